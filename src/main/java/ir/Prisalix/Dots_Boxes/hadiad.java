package ir.Prisalix.Dots_Boxes;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class hadiad extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.Prisalix.Dots_Boxes.hadiad");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
           
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", ir.Prisalix.Dots_Boxes.hadiad.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _callbackmodule = null;
public anywheresoftware.b4a.objects.ButtonWrapper _closebutton = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _bannerimage = null;
public String _clickurl = "";
public String _bannerfilename = "";
public int _refreshseconds = 0;
public int _advid = 0;
public int _zoneid = 0;
public anywheresoftware.b4a.objects.Timer _refreshtimer = null;
public String _imei = "";
public String _operatorname = "";
public anywheresoftware.b4a.objects.PanelWrapper _hostpanel = null;
public ir.Prisalix.Dots_Boxes.main _main = null;
public ir.Prisalix.Dots_Boxes.game _game = null;
public ir.Prisalix.Dots_Boxes.starter _starter = null;
public ir.Prisalix.Dots_Boxes.mainmenu _mainmenu = null;
public ir.Prisalix.Dots_Boxes.g _g = null;
public ir.Prisalix.Dots_Boxes.cpu _cpu = null;
public ir.Prisalix.Dots_Boxes.profile _profile = null;
public ir.Prisalix.Dots_Boxes.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_eventname = "";
_callbackmodule = new Object();
_closebutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_bannerimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_clickurl = "";
_bannerfilename = "";
_refreshseconds = 0;
_advid = 0;
_zoneid = 0;
_refreshtimer = new anywheresoftware.b4a.objects.Timer();
_imei = "";
_operatorname = "";
_hostpanel = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public String  _cmdclose_click() throws Exception{
_hostpanel.setVisible(__c.False);
_set_actioncode((int) (10));
return "";
}
public String  _doawnload_apk() throws Exception{
ir.Prisalix.Dots_Boxes.httpjob _httpjobdownloadapk = null;
_httpjobdownloadapk = new ir.Prisalix.Dots_Boxes.httpjob();
_httpjobdownloadapk._initialize(ba,"Get_apk",hadiad.this);
_httpjobdownloadapk._download(_clickurl);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(ba,BA.ObjectToCharSequence("Wait please ..."));
anywheresoftware.b4a.keywords.Common.LogImpl("412451845","Downloding APK ...",0);
return "";
}
public String  _setupbanner(anywheresoftware.b4a.objects.PanelWrapper _refreshpanel,String _zid) throws Exception{
_hostpanel = _refreshpanel;
_zoneid = (int) (Double.parseDouble(_zid));
_bannerimage.Initialize(ba,"picMain");
_closebutton.Initialize(ba,"cmdClose");
_refreshtimer.Initialize(ba,"timChange",(long) (60000));
_advid = (int) (0);
_bannerimage.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_closebutton.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"close.png").getObject()));
_refreshpanel.AddView((android.view.View)(_bannerimage.getObject()),(int) (0),(int) (0),_refreshpanel.getWidth(),_refreshpanel.getHeight());
_refreshpanel.AddView((android.view.View)(_closebutton.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),ba));
_imei = ir.Prisalix.Dots_Boxes.g._get_deviceid(ba);
if (_imei.length()>20) { 
_imei = _imei.substring((int) (0),(int) (20));};
_operatorname = anywheresoftware.b4a.phone.Phone.GetNetworkOperatorName().trim().replace(" ","-");
if (_operatorname.length()>10) { 
_operatorname = _operatorname.substring((int) (0),(int) (10));};
_requestadv();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callbackobject,String _eventname) throws Exception{
innerInitialize(_ba);
this._eventname = _eventname;
_callbackmodule = _callbackobject;
return "";
}
public String  _jobdone(ir.Prisalix.Dots_Boxes.httpjob _job) throws Exception{
String[] _splittedstat = null;
ir.Prisalix.Dots_Boxes.httpjob _httpjobnewpic = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.IntentWrapper _install = null;
anywheresoftware.b4a.keywords.Common.LogImpl("412189697","JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success),0);
if ((_job._jobname).equals("Get_apk")) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();};
if (_job._success) { 
switch (BA.switchObjectToInt(_job._jobname,"Get_Adv","Get_Pic","Get_apk")) {
case 0: {
anywheresoftware.b4a.keywords.Common.LogImpl("412189701",_job._getstring(),0);
_splittedstat = new String[(int) (0)];
java.util.Arrays.fill(_splittedstat,"");
// Response: AdvID&ClickURL&BannerFileName&RefreshSeconds
_splittedstat = anywheresoftware.b4a.keywords.Common.Regex.Split("&",_job._getstring());
if (anywheresoftware.b4a.keywords.Common.Not(_splittedstat.length==4)) { 
_refreshtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callbackmodule,_eventname+"_onError");
if (true) return "";
 };
_advid = (int) (Double.parseDouble(_splittedstat[(int) (0)]));
_clickurl = _splittedstat[(int) (1)];
_bannerfilename = _splittedstat[(int) (2)];
_refreshseconds = (int) (Double.parseDouble(_splittedstat[(int) (3)]));
_httpjobnewpic = new ir.Prisalix.Dots_Boxes.httpjob();
_httpjobnewpic._initialize(ba,"Get_Pic",hadiad.this);
_httpjobnewpic._download("https://adserver.example/ads/banners/"+_bannerfilename);
_refreshtimer.setInterval((long) (_refreshseconds*1000));
_refreshtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callbackmodule,_eventname+"_onAdAvailable");
 break; }
case 1: {
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = _job._getbitmap();
// Fit the banner inside the panel keeping its aspect ratio
if ((double)(_hostpanel.getWidth())/(double)_hostpanel.getHeight()<(double)(_bmp.getWidth())/(double)_bmp.getHeight()) { 
_bannerimage.setWidth(_hostpanel.getWidth());
_bannerimage.setHeight((int) (_hostpanel.getWidth()/(double)((double)(_bmp.getWidth())/(double)_bmp.getHeight())));
_bannerimage.setLeft((int) (0));
_bannerimage.setTop((int) (_hostpanel.getHeight()-_bannerimage.getHeight()));
 }else {
_bannerimage.setWidth((int) (_hostpanel.getHeight()*((double)(_bmp.getWidth())/(double)_bmp.getHeight())));
_bannerimage.setHeight(_hostpanel.getHeight());
_bannerimage.setLeft((int) ((_hostpanel.getWidth()-_bannerimage.getWidth())/(double)2));
_bannerimage.setTop((int) (0));
 };
_bannerimage.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_closebutton.setTop(_bannerimage.getTop());
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callbackmodule,_eventname+"_onPicReceived");
_set_actioncode((int) (2));
 break; }
case 2: {
// Saved where apkprovider serves it, then handed to the package installer.
java.nio.file.Files.write(new java.io.File(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Adv.apk").toPath(),_job._result);
_install = new anywheresoftware.b4a.objects.IntentWrapper();
_install.Initialize(_install.ACTION_VIEW,"content://ir.Prisalix.Dots_Boxes.apk/Adv.apk");
_install.SetType("application/vnd.android.package-archive");
_install.setFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_install.getObject()));
 break; }
}
;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("412189741","Error: "+_job._errormessage,0);
// A failed banner request turns the timer back on, so the banners are asked for again.
if ((_job._jobname).equals("Get_Adv")) { 
_refreshtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);};
 };
_job._release();
return "";
}
public String  _picmain_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _amarket = null;
try { 
if ((_clickurl.length()>3 ? _clickurl.substring(_clickurl.length()-3).toUpperCase() : "").equals("APK")) { 
_doawnload_apk();
 }else {
_amarket = new anywheresoftware.b4a.objects.IntentWrapper();
_amarket.Initialize(_amarket.ACTION_VIEW,_clickurl);
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_amarket.getObject()));
 };
_set_actioncode((int) (3));
 } 
       catch (Exception e17) {
			ba.setLastException(e17);
anywheresoftware.b4a.keywords.Common.LogImpl("412124180",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_set_actioncode((int) (10));
 };
return "";
}
public String  _requestadv() throws Exception{
ir.Prisalix.Dots_Boxes.httpjob _job = null;
String _data = "";
_job = new ir.Prisalix.Dots_Boxes.httpjob();
_job._initialize(ba,"Get_Adv",hadiad.this);
_data = "";
_data = "ZID="+BA.NumberToString(_zoneid)+"&CAID="+BA.NumberToString(_advid)+"&IMEI="+_imei+"&OP="+java.net.URLEncoder.encode(_operatorname,"UTF-8");
_job._poststring("https://www.adserver.example/Ads/Main/GetAdv.aspx?"+_data,"");
return "";
}
public String  _set_actioncode(int _acode) throws Exception{
ir.Prisalix.Dots_Boxes.httpjob _job = null;
String _data = "";
_job = new ir.Prisalix.Dots_Boxes.httpjob();
_job._initialize(ba,"ActionCode",hadiad.this);
_data = "";
_data = "ZoneID="+BA.NumberToString(_zoneid)+"&"+"AdvID="+BA.NumberToString(_advid)+"&"+"ActionCode="+BA.NumberToString(_acode)+"&"+"IMEI="+_imei;
_job._poststring("https://www.adserver.example/Ads/Main/SetAction.aspx?"+_data,"");
return "";
}
public String  _timchange_tick() throws Exception{
_requestadv();
_refreshtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/** Serves the downloaded Adv.apk from the internal folder to the package installer. */
public static class apkprovider extends android.content.ContentProvider {
@Override public boolean onCreate() { return true; }
@Override public android.os.ParcelFileDescriptor openFile(android.net.Uri _uri,String _mode) throws java.io.FileNotFoundException {
return android.os.ParcelFileDescriptor.open(new java.io.File(getContext().getFilesDir(),"Adv.apk"),android.os.ParcelFileDescriptor.MODE_READ_ONLY);
}
@Override public String getType(android.net.Uri _uri) { return "application/vnd.android.package-archive"; }
@Override public android.database.Cursor query(android.net.Uri _uri,String[] _projection,String _selection,String[] _args,String _order) { return null; }
@Override public android.net.Uri insert(android.net.Uri _uri,android.content.ContentValues _values) { return null; }
@Override public int delete(android.net.Uri _uri,String _selection,String[] _args) { return 0; }
@Override public int update(android.net.Uri _uri,android.content.ContentValues _values,String _selection,String[] _args) { return 0; }
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.fastSubCompare(sub, "JOBDONE") ? _jobdone((ir.Prisalix.Dots_Boxes.httpjob) args[0]) : BA.SubDelegator.SubNotFound;
}
}
