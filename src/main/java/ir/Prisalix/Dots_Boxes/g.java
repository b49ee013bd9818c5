/*
 * Gathers process-wide helpers for the game: device and network facts, reports posted to a remote
 * server, store and support links, drawing and color utilities, and a short vibration.
 * _process_globals creates the shared _globals object and resets the flags, so it must run before
 * any helper that reads _globals. _get_device_info fills the id and operator fields that
 * _add_event_server later sends. The server requests hand their replies to the starter service
 * under job names such as EventJob, Init_Variable, Get_CountryCode and SendCrash. _contact_support
 * and _open_market catch their own exceptions, and the second falls back to a store web page.
 */
package ir.Prisalix.Dots_Boxes;

import anywheresoftware.b4a.BA;

public class g {
	private static g mostCurrent = new g();
	public static Object getObject() {
		 throw new RuntimeException("Code module does not support this method.");
	}
	/**
	 * Runs _vibrate as a resumable state machine: each resume call continues from state, and
	 * Common.Sleep returns control, then resumes at state 7 to cancel the vibration without
	 * blocking the caller. State -1 ends it.
	 */
	static public class ResumableSub_Vibrate extends BA.ResumableSub {
		public ResumableSub_Vibrate(ir.Prisalix.Dots_Boxes.g parent,BA _ba,int _mode) {
			this.parent = parent;
			this._ba = _ba;
			this._mode = _mode;
		}
		ir.Prisalix.Dots_Boxes.g parent;
		BA _ba;
		int _mode;
		/**
		 * Kept as fields rather than locals because resume returns during the sleep, and the
		 * reflection target and timing must survive until state 7 cancels.
		 */
		anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
		long[] _pattern = null;
		long _delayms = 0L;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = 1;
						_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
						_pattern = new long[4];
						_delayms = 0L;
						// The target becomes the app context and then the system vibrator service,
						// so later RunMethod calls go to the vibrator; processBA is used whenever
						// it is set.
						_r.Target = _r.GetContext(_ba.processBA == null ? _ba : _ba.processBA);
						_r.Target = _r.RunMethod2("getSystemService","vibrator","java.lang.String");
						break;

					case 1:
						// Mode 0 picks the longer pulse; any other value, including negatives,
						// picks the shorter one.
						this.state = 6;
						if (_mode==0) { 
							this.state = 3;
						}
						else {
							this.state = 5;
						}
						break;

					case 3:
						this.state = 6;
						// Slots alternate pause and buzz in milliseconds, starting with a pause;
						// slots 2 and 3 stay zero from array creation. Mode 0 gives a 75 ms pause
						// and a 75 ms buzz, cancelled at 150 ms, so about one cycle plays.
						_pattern[(int) (0)] = (long) (75);
						_pattern[(int) (1)] = (long) (75);
						_delayms = (long) (150);
						break;

					case 5:
						this.state = 6;
						// Same shape at a third of the length: 25 ms pause, 25 ms buzz, cancel at
						// 50 ms.
						_pattern[(int) (0)] = (long) (25);
						_pattern[(int) (1)] = (long) (25);
						_delayms = (long) (50);
						break;

					case 6:
						this.state = -1;
						// Repeats the pattern from index 0 until it is cancelled after the delay
						_r.RunMethod4("vibrate",new Object[]{(Object)(_pattern),(Object)(0)}, new String[]{"[J","java.lang.int"});
						// Sleep schedules this object to resume after the delay, and the return
						// below hands control back; state 7 is where execution continues.
						anywheresoftware.b4a.keywords.Common.Sleep(_ba, this, (int) (_delayms));
						this.state = 7;
						return;
					case 7:
						this.state = -1;
						// Without this cancel the repeating pattern would keep buzzing, since
						// repeat index 0 loops the whole pattern.
						_r.RunMethod("cancel");
						break;

			}
		}
	}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static ir.Prisalix.Dots_Boxes.variables _globals = null;
public ir.Prisalix.Dots_Boxes.main _main = null;
public ir.Prisalix.Dots_Boxes.game _game = null;
public ir.Prisalix.Dots_Boxes.starter _starter = null;
public ir.Prisalix.Dots_Boxes.mainmenu _mainmenu = null;
public ir.Prisalix.Dots_Boxes.cpu _cpu = null;
public ir.Prisalix.Dots_Boxes.profile _profile = null;
public ir.Prisalix.Dots_Boxes.httputils2service _httputils2service = null;
/**
 * Only gates logging of the query strings built below.
 */
public static boolean _debugmode = false;
public static boolean _close_main_module = false;
public static boolean _kill_starter_service = false;
public static long _interstitial_last_time = 0L;
public static long _interstitial_no = 0L;
/**
 * Posts one usage event to the game server, with the two event codes plus device, settings and
 * store fields from _globals. _get_device_info must run first so the id and operator name are
 * filled, and _globals._countrycode must be set. The reply goes to the starter service under the
 * job name EventJob.
 */
public static String _add_event_server(BA _ba,int _eventcode1,int _eventcode2) throws Exception{
ir.Prisalix.Dots_Boxes.httpjob _hjob = null;
String _data = "";
// Sends only when the country code is IR or market checking is not pending; otherwise nothing is
// posted and the method returns at once.
if ((_globals._countrycode.equals("IR") || anywheresoftware.b4a.keywords.Common.Not(_globals._before_market_checking))) { 
_hjob = new ir.Prisalix.Dots_Boxes.httpjob();
_hjob._initialize(_ba.processBA == null ? _ba : _ba.processBA,"EventJob",ir.Prisalix.Dots_Boxes.starter.getObject());
// Values are concatenated without encoding, but for the operator name. The fields filled in
// get_device_info have already had spaces replaced and been cut to length for this reason.
_data = "ID="+_globals._deviceid+"&"+"EC1="+BA.NumberToString(_eventcode1)+"&"+"EC2="+BA.NumberToString(_eventcode2)+"&"+"GM="+BA.NumberToString(_globals._premium)+"&"+"VC="+BA.NumberToString(_globals._versioncode)+"&"+"AV="+BA.NumberToString(_globals._apilevel)+"&"+"OP="+java.net.URLEncoder.encode(_globals._operatorname,"UTF-8")+"&"+"Sc="+BA.NumberToString(_globals._scene)+"&"+"Mu="+BA.NumberToString(_globals._music)+"&"+"So="+BA.NumberToString(_globals._sound)+"&"+"AS="+BA.NumberToString(_globals._appstoreid);
try {
// All data travels in the query string; the post body is empty. A failure here is logged, not
// rethrown.
_hjob._poststring("https://www.gamestudio.example/Game/DotBox/getdata.aspx?"+_data,"");
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("49437194",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
if (_debugmode) { 
anywheresoftware.b4a.keywords.Common.LogImpl("49437196",_data,0);};
 };
return "";
}
/**
 * Treats a package as installed when the package manager yields a launch intent for it, so an app
 * without a launchable activity reports false.
 */
public static boolean _application_installed(BA _ba,String _pkgname) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in = _pm.GetApplicationIntent(_pkgname);
return _in.IsInitialized();
}
/**
 * Maps store ids 1 to 5 and 11 to their store app package names, the same ids _open_market
 * accepts, and checks that app through _application_installed.
 */
public static boolean _appstore_installed(BA _ba,int _appstoreid) throws Exception{
String _pkgname = "";
switch (_appstoreid) {
case 1: {
_pkgname = "com.farsitel.bazaar";
 break; }
case 2: {
_pkgname = "ir.mservices.market";
 break; }
case 3: {
_pkgname = "net.jhoobin.jhub.charkhune";
 break; }
case 4: {
_pkgname = "ir.tgbs.android.iranapp";
 break; }
case 5: {
_pkgname = "com.ada.market";
 break; }
case 11: {
_pkgname = "com.android.vending";
 break; }
}
;
return _application_installed(_ba,_pkgname);
}
/**
 * Returns the text size at which "0123456789" in bold default type spans 10% of the activity
 * width. Text width grows linearly with size, so measuring at size 100 and scaling by the target
 * gives it: with a 720 px activity the target is 72 px, and if the string measures 560 px at size
 * 100 the result is 100 / 560 × 72 ≈ 12.86.
 */
public static float _calc_textsizecalibrator(BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _act) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs1 = null;
float _rslt = 0f;
double _fontsizepx = 0;
_cvs1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs1.Initialize(_act.getObject());
_rslt = 0f;
_fontsizepx = 0;
_fontsizepx = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),_ba);
_rslt = (float) (100/(double)_cvs1.MeasureStringWidth("0123456789",anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (100))*_fontsizepx);
_cvs1 = (anywheresoftware.b4a.objects.drawable.CanvasWrapper) (anywheresoftware.b4a.keywords.Common.Null);
return _rslt;
}
/**
 * Sums the ASCII byte values of the string. Java encodes characters outside ASCII as '?', so each
 * adds 63. Example: "AB" gives 65 + 66 = 131; an empty string gives 0.
 */
public static long _calcchecksum(BA _ba,String _data) throws Exception{
long _total = 0L;
byte[] _bc = null;
byte _b = (byte) 0;
byte[] group;
int index;
int groupLen;
_total = 0L;
_bc = _data.getBytes("ASCII");
group = _bc;
groupLen = group.length;
for (index = 0;index < groupLen;index++){
_b = group[index];
_total = (long) (_total+_b);
 }
;
return _total;
}
/**
 * Scheme 1 is yellow, scheme 2 a light blue (100, 100, 255); any other value falls back to black.
 */
public static int _color_board(BA _ba,int _cs) throws Exception{
int _c = 0;
_c = 0;
switch (_cs) {
case 1: {
_c = anywheresoftware.b4a.keywords.Common.Colors.Yellow;
 break; }
case 2: {
_c = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (100),(int) (100),(int) (255));
 break; }
default: {
_c = anywheresoftware.b4a.keywords.Common.Colors.Black;
 break; }
}
;
return _c;
}
// Cosine ease-in-out; any progress from 1 upward yields 1
public static float _ease_inout(BA _ba,float _progress) throws Exception{
if (_progress>=1) { 
return 1f;};
// Progress 0 gives (1 − cos 0) / 2 = 0, and 0.5 gives (1 − cos π/2) / 2 = 0.5, so motion is slow
// at both ends and fastest in the middle.
return (float) ((1-anywheresoftware.b4a.keywords.Common.Cos(_progress*3.14159265359))/(double)2);
}
/**
 * Opens the support channel chosen by _globals._contactchannel: channel 1 is a messaging link, any
 * other value an e-mail chooser. Errors are only logged, so the user sees nothing when no app can
 * handle the intent.
 */
public static String _contact_support(BA _ba) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
try {
if (_globals._contactchannel==1) { 
_intent = new anywheresoftware.b4a.phone.PackageManagerWrapper().GetApplicationIntent("com.hanista.mobogram");
// When the specific client package has a launch intent, the link is opened as a web URL pinned to
// that package; otherwise the resolve-scheme link goes to whichever app registers it.
if (_intent.IsInitialized()) { 
_intent.Initialize("android.intent.action.VIEW","https://telegram.me/GameStudio");
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((java.lang.Object)(_intent.getObject()));
_jo.RunMethod("setPackage",new Object[]{(Object)("com.hanista.mobogram")});
 }else {
_intent.Initialize("android.intent.action.VIEW","tg://resolve?domain=GameStudio");
 };
 }else {
_intent.Initialize("android.intent.action.SENDTO","mailto:support@gamestudio.example");
// The subject joins label and version code with no separator, so label "Dots" at version 12 gives
// "Dots12 'Suggestion'".
_intent.PutExtra("android.intent.extra.SUBJECT",(Object)(anywheresoftware.b4a.keywords.Common.Application.getLabelName()+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Application.getVersionCode())+" 'Suggestion'"));
_intent.PutExtra("android.intent.extra.TEXT",(Object)("Hi, I have some suggestions that I believe would greatly improve "+anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
_intent.WrapAsIntentChooser("Send E-mail");
 };
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_intent.getObject()));
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("49830424",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
return "";
}
/**
 * Index 0 loads GameSize_3 and index 2 loads GameSize_5.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _get_gamesize_bitmap(BA _ba,int _index) throws Exception{
// Asset numbering starts three above the index
return anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_mnu_GameSize_"+BA.NumberToString(_index+3)+".png");
}
/**
 * Creates a fresh globals object and clears the flags and interstitial counters; anything that
 * reads _globals before this call finds null.
 */
public static String _process_globals() throws Exception{
_globals = new ir.Prisalix.Dots_Boxes.variables();
_debugmode = anywheresoftware.b4a.keywords.Common.False;
_close_main_module = anywheresoftware.b4a.keywords.Common.False;
_kill_starter_service = anywheresoftware.b4a.keywords.Common.False;
_interstitial_last_time = (long) (0);
_interstitial_no = (long) (0);
return "";
}
/**
 * Opens a store page for _appid. Button type 0 is the app's page, 1 its rating or comment page,
 * and 2 the publisher or collection page. Types outside 0 to 2 open nothing for the stores that
 * check them, and stores 6 and 8 ignore the type entirely.
 */
public static String _open_market(BA _ba,int _marketid,String _appid,int _buttontype) throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _ph = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
try {
_ph = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
switch (_marketid) {
case 1: {
if (_buttontype==0) { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// Pinning the intent to the store package keeps the link from opening in another handler.
_i.Initialize(_i.ACTION_VIEW,"bazaar://details?id="+_appid);
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((java.lang.Object)(_i.getObject()));
_jo.RunMethod("setPackage",new Object[]{(Object)("com.farsitel.bazaar")});
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_i.getObject()));
 };
if (_buttontype==1) { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.EDIT","bazaar://details?id="+_appid);
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_i.getObject()));
 };
if (_buttontype==2) { 
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_ph.OpenBrowser("bazaar://collection?slug=by_author&aid=YOUR_BAZAAR_AUTHOR_ID")));
 };
 break; }
case 2: {
if (_buttontype==0) { 
// The shared flag picks between the plain details page and the download page with comments.
if (_globals._showdetailspage) { 
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_ph.OpenBrowser("myket://details?id="+_appid)));
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_ph.OpenBrowser("myket://download/#Intent;scheme=comment;pac"+"kage="+_appid+";end")));
 };
 };
if (_buttontype==1) { 
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_ph.OpenBrowser("myket://comment/#Intent;scheme=comment;package="+_appid+";end")));
 };
if (_buttontype==2) { 
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_ph.OpenBrowser("myket://developer/"+_appid)));
 };
 break; }
case 3: {
if (_buttontype==0) { 
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_ph.OpenBrowser("parshub://search?q="+_appid)));
 };
if (_buttontype==1) { 
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_ph.OpenBrowser("parshub://comment?q="+_appid)));
 };
if (_buttontype==2) { 
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_ph.OpenBrowser("parshub://collection?type=GAME&id=YOUR_PARSHUB_COLLECTION_ID")));
 };
 break; }
case 4: {
if (_buttontype==0) { 
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_ph.OpenBrowser("iranapps://app/"+_appid)));
 };
if (_buttontype==1) { 
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_ph.OpenBrowser("iranapps://app/"+_appid+"?a=comment&r=5")));
 };
if (_buttontype==2) { 
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_ph.OpenBrowser("iranapps://user/GameStudio")));
 };
 break; }
case 5: {
if (_buttontype==0) { 
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_ph.OpenBrowser("cando://appdetails?id="+_appid)));
 };
if (_buttontype==1) { 
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_ph.OpenBrowser("cando://reviews?id="+_appid)));
 };
if (_buttontype==2) { 
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_ph.OpenBrowser("cando://publisher?id=YOUR_CANDO_PUBLISHER_ID")));
 };
 break; }
case 6: {
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_ph.OpenBrowser("market://rate?id="+_appid)));
 break; }
case 8: {
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_ph.OpenBrowser("amzn://apps/android?p="+_appid)));
 break; }
case 11: {
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// Types 0 and 1 both open the details page here; any other type builds an intent with an empty
// URI.
_i.Initialize(_i.ACTION_VIEW,_buttontype==2 ? "market://search?q=pub:GameStudio" : ((_buttontype==0 || _buttontype==1) ? "market://details?id="+_appid : ""));
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((java.lang.Object)(_i.getObject()));
_jo.RunMethod("setPackage",new Object[]{(Object)("com.android.vending")});
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_i.getObject()));
 break; }
}
;
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// Any exception from the block above shows language string 27 as a long toast, then tries the
// store's web page instead.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_globals._languagestrings[(int) (27)]),anywheresoftware.b4a.keywords.Common.True);
// Fall back to the web page; other markets use the Bazaar page unless market checking is pending
if (_marketid!=11 && anywheresoftware.b4a.keywords.Common.Not(_globals._before_market_checking)) { 
_marketid = (int) (1);};
// Store 5 shares the web page of store 1. Store 6 has no case here, so it opens a page only when
// the check above has turned it into 1.
switch (_marketid) {
case 1: 
case 5: {
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_ph.OpenBrowser("https://cafebazaar.ir/app/"+_appid)));
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_ph.OpenBrowser("https://www.myket.ir/app/"+_appid)));
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_ph.OpenBrowser("https://www.charkhoneh.com/content/YOUR_CHARKHONEH_CONTENT_ID")));
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_ph.OpenBrowser("https://iranapps.ir/app/"+_appid)));
 break; }
case 8: {
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_ph.OpenBrowser("https://www.amazon.com/gp/mas/dl/android?p="+_appid)));
 break; }
case 11: {
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_ph.OpenBrowser("https://play.google.com/store/apps/details?id="+_appid)));
 break; }
}
;
 };
return "";
}
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _get_profile_bitmap(BA _ba,int _index) throws Exception{
// switchObjectToInt returns the position of the index among 0, -1 … -6, so index -3 gives case 3
// and loads Android_3.
switch (BA.switchObjectToInt(_index,(int) (0),(int) (-1),(int) (-2),(int) (-3),(int) (-4),(int) (-5),(int) (-6))) {
case 0: {
return anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_Profile_Default.webp");
 }
case 1: {
return anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_Profile_Android_1.webp");
 }
case 2: {
return anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_Profile_Android_2.webp");
 }
case 3: {
return anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_Profile_Android_3.webp");
 }
case 4: {
return anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_Profile_Android_4.webp");
 }
case 5: {
return anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_Profile_Android_5.webp");
 }
case 6: {
return anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_Profile_Friend.webp");
 }
default: {
// Any other index, including every positive one, returns a wrapper around a null bitmap rather
// than throwing.
return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
 }
}
}
/**
 * Queries two geolocation services in parallel under the same job name, so the starter's handler
 * receives two replies and must cope with either arriving first or failing. The method returns
 * before either reply arrives.
 */
public static String _get_countrycode(BA _ba) throws Exception{
ir.Prisalix.Dots_Boxes.httpjob _httpjob1 = null;
ir.Prisalix.Dots_Boxes.httpjob _httpjob2 = null;
_httpjob1 = new ir.Prisalix.Dots_Boxes.httpjob();
_httpjob2 = new ir.Prisalix.Dots_Boxes.httpjob();
_httpjob1._initialize(_ba.processBA == null ? _ba : _ba.processBA,"Get_CountryCode",ir.Prisalix.Dots_Boxes.starter.getObject());
_httpjob1._poststring("https://api.myip.com","");
_httpjob2._initialize(_ba.processBA != null ? _ba.processBA : _ba,"Get_CountryCode",ir.Prisalix.Dots_Boxes.starter.getObject());
_httpjob2._poststring("https://api.ip.sb/geoip","");
return "";
}
/**
 * Fills the device id, version code, API level and operator name in _globals, cut to lengths that
 * fit the server query strings.
 */
public static String _get_device_info(BA _ba) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
_globals._deviceid = _get_deviceid(_ba);
if (_globals._deviceid.length()>20) { 
_globals._deviceid = _globals._deviceid.substring((int) (0),(int) (20));};
_globals._versioncode = anywheresoftware.b4a.keywords.Common.Application.getVersionCode();
_globals._apilevel = _p.getSdkVersion();
// Trimming, then replacing spaces and cutting to 10 characters, turns "My Net Operator" into
// "My-Net-Ope".
_globals._operatorname = _p.GetNetworkOperatorName().trim().replace(" ","-");
if (_globals._operatorname.length()>10) { 
_globals._operatorname = _globals._operatorname.substring((int) (0),(int) (10));};
return "";
}
/**
 * Asks the server for start-up settings for this app id, version and store, under the same country
 * and market-check gate as _add_event_server. The reply goes to the starter under job name
 * Init_Variable.
 */
public static String _get_init_variable(BA _ba) throws Exception{
ir.Prisalix.Dots_Boxes.httpjob _hjob = null;
String _data = "";
if ((_globals._countrycode.equals("IR") || anywheresoftware.b4a.keywords.Common.Not(_globals._before_market_checking))) { 
_hjob = new ir.Prisalix.Dots_Boxes.httpjob();
_hjob._initialize(_ba.processBA != null ? _ba.processBA : _ba,"Init_Variable",ir.Prisalix.Dots_Boxes.starter.getObject());
_data = "AppID="+BA.NumberToString(_globals._appid)+"&"+"AppVer="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Application.getVersionCode())+"&"+"AppStoreID="+BA.NumberToString(_globals._appstoreid);
_hjob._poststring("https://www.gamestudio.example/Game/Report/InitVariable.aspx?"+_data,"");
if (_debugmode) { 
anywheresoftware.b4a.keywords.Common.LogImpl("49502729",_data,0);};
 };
return "";
}
/**
 * Splits a packed color into [alpha, red, green, blue], each 0 to 255.
 */
public static int[] _colortoargb(BA _ba,int _colora) throws Exception{
int[] _argb = null;
_argb = new int[(int) (4)];
{
int len = _argb.length;
for (int idx = 0;idx < len;idx++) {
_argb[idx] = 0;
}
}
;
// The unsigned shift keeps alpha positive even though the int is negative: 0xFF204060 gives [255,
// 32, 64, 96].
_argb[(int) (0)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_colora,(int) (0xff000000)),(int) (24));
_argb[(int) (1)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_colora,(int) (0xff0000)),(int) (16));
_argb[(int) (2)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_colora,(int) (0xff00)),(int) (8));
_argb[(int) (3)] = anywheresoftware.b4a.keywords.Common.Bit.And(_colora,(int) (0xff));
return _argb;
}
/**
 * Returns the build serial where available, else the android_id setting, else a stored random id.
 * Callers cut the result to 20 characters.
 */
public static String _get_deviceid(BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String _deviceid = "";
anywheresoftware.b4a.phone.Phone _p = null;
int _a = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_deviceid = "";
// Before API 9 there is no serial number, so a random id is kept in internal storage
if ((int)(BA.ObjectToNumber(_r.GetStaticField("android.os.Build$VERSION","SDK_INT")))<9) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__id")==anywheresoftware.b4a.keywords.Common.True) { 
_deviceid = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__id");
 }else {
// Rnd excludes the upper bound, so the id is a nine- or ten-digit decimal; writing it out keeps
// the same id on later runs.
_a = anywheresoftware.b4a.keywords.Common.Rnd((int) (0x10000000),(int) (0x7fffffff));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__id",BA.NumberToString(_a));
_deviceid = BA.NumberToString(_a);
 };
 }else {
_p = new anywheresoftware.b4a.phone.Phone();
_deviceid = BA.ObjectToString(_r.GetStaticField("android.os.Build","SERIAL"));
// The comparison ignores case, so "UNKNOWN" also triggers the settings fallback.
if (_deviceid.toLowerCase().equals("unknown")) { 
_deviceid = _p.GetSettings("android_id");};
 };
return _deviceid;
}
/**
 * Builds a blue gradient drawable, then switches it to radial through reflection because the
 * wrapper's Initialize only takes a linear orientation. The two colors then run from the center
 * outward.
 */
public static anywheresoftware.b4a.objects.drawable.GradientDrawable _gradientradialdrawable(BA _ba,float _radiuspercent) throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (32),(int) (86),(int) (140)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (17),(int) (46),(int) (74))});
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _gd.getObject();
_r.RunMethod2("setGradientType",BA.NumberToString(android.graphics.drawable.GradientDrawable.RADIAL_GRADIENT),"java.lang.int");
// RunMethod2 parses the string back into a float, so the value reaches setGradientRadius
// unchanged.
_r.RunMethod2("setGradientRadius",BA.NumberToString(_radiuspercent),"java.lang.float");
return _gd;
}
/**
 * Judges connectivity from local addresses only, and no remote host is contacted. Port 0 lets the
 * system pick any free port, so opening the socket does not clash with other listeners.
 */
public static boolean _is_online(BA _ba) throws Exception{
anywheresoftware.b4a.phone.Phone _p1 = null;
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _pingsocket = null;
boolean _rslt = false;
_p1 = new anywheresoftware.b4a.phone.Phone();
_pingsocket = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
_rslt = anywheresoftware.b4a.keywords.Common.False;
try {
_pingsocket.Initialize(_ba.processBA == null ? _ba : _ba.processBA,(int) (0),"");
// Online needs a non-loopback main address, and in addition either mobile data in the CONNECTED
// state or a non-loopback Wi-Fi address. Any exception leaves the result false.
_rslt = anywheresoftware.b4a.keywords.Common.Not(_pingsocket.GetMyIP().equals("127.0.0.1") || (anywheresoftware.b4a.keywords.Common.Not((_p1.GetDataState()).equalsIgnoreCase("CONNECTED")) ? _pingsocket.GetMyWifiIP().equals("127.0.0.1") : anywheresoftware.b4a.keywords.Common.False));
_pingsocket.Close();
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
 };
return _rslt;
}
/**
 * Reduces a crash stack trace to its first line plus one app frame and posts it with device
 * details to the crash log server. A failure while doing so is logged and ends the application.
 */
public static String _process_crash_log(BA _ba,String _stacktrace) throws Exception{
ir.Prisalix.Dots_Boxes.httpjob _httpjob1 = null;
anywheresoftware.b4a.phone.Phone _p = null;
String[] _parts = null;
String _id = "";
int _version = 0;
int _apilevel = 0;
String _devicemodel = "";
String _data = "";
int _i = 0;
try {
_parts = new String[(int) (0)];
java.util.Arrays.fill(_parts,"");
// Splitting on a line feed makes part 0 the exception message and later parts the frames.
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))),_stacktrace);
_stacktrace = _parts[(int) (0)].trim();
// Append the first stack line that points into this app
{
final int limit = (int) (_parts.length-1);
for (_i = (int) (1) ; _i <= limit; _i++) {
// lastIndexOf must be above 0, so the package name has to appear after the first character, which
// a tab-indented frame satisfies. "NullPointerException: x" and "\tat
// ir.Prisalix.Dots_Boxes.game._draw" become "NullPointerException: x__at
// ir.Prisalix.Dots_Boxes.game._draw".
if (_parts[_i].lastIndexOf(anywheresoftware.b4a.keywords.Common.Application.getPackageName())>0) { 
_stacktrace = _stacktrace+"__"+_parts[_i].trim();
break;
 };
 }
};
_httpjob1 = new ir.Prisalix.Dots_Boxes.httpjob();
_httpjob1._initialize(_ba.processBA == null ? _ba : _ba.processBA,"SendCrash",ir.Prisalix.Dots_Boxes.starter.getObject());
_p = new anywheresoftware.b4a.phone.Phone();
_id = _get_deviceid(_ba);
if (_id.length()>20) { 
_id = _id.substring((int) (0),(int) (20));};
_version = anywheresoftware.b4a.keywords.Common.Application.getVersionCode();
_apilevel = _p.getSdkVersion();
_devicemodel = _p.getManufacturer()+"-"+_p.getModel();
if (_devicemodel.length()>30) { 
_devicemodel = _devicemodel.substring((int) (0),(int) (30));};
_data = "ID="+_id+"&"+"DM="+_devicemodel+"&"+"AI="+BA.NumberToString(_globals._appid)+"&"+"VC="+BA.NumberToString(_version)+"&"+"AV="+BA.NumberToString(_apilevel)+"&"+"AS="+BA.NumberToString(_globals._appstoreid)+"&"+"ST="+_stacktrace;
// Replacing spaces and double quotes across the whole query keeps the unencoded values readable in
// the URL; the example above becomes "NullPointerException:-x__at-ir…".
_data = _data.replace(" ","-").replace("\"","!");
anywheresoftware.b4a.keywords.Common.LogImpl("410092572","Crash Details: "+_data,0);
_httpjob1._poststring("https://www.gamestudio.example/Android/CrashLog/getdata.aspx?"+_data,"");
return "";
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("410092575",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
// Reached when building or sending the report fails; the process ends rather than continuing after
// the crash.
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
return "";
}
/**
 * Starts the vibration state machine and returns as soon as the first sleep begins; the cancel
 * runs later on resume.
 */
public static void _vibrate(BA _ba,int _mode) throws Exception{
new ir.Prisalix.Dots_Boxes.g.ResumableSub_Vibrate(null,_ba,_mode).resume(_ba.processBA != null ? _ba.processBA : _ba, null);
}
}
