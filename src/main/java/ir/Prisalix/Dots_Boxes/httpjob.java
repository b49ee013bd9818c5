/*
 * Describes one HTTP request and carries its outcome. _initialize records the job name and the
 * object to notify. _download or _poststring then sets the method, URL and body and hands the job
 * to httputils2service._submitjob. That call fills _success, _result or _errormessage on a
 * background thread and afterwards calls JobDone on the target. _getstring and _getbitmap decode
 * _result after that call, and _release drops it. _initialize must run first, because it creates
 * ba, which submission uses.
 */
package ir.Prisalix.Dots_Boxes;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * One HTTP request. httputils2service sends it and then calls JobDone(job) on the target module
 * or class. When the system property dotsboxes.server is set (for example http://127.0.0.1:8080),
 * it takes the place of each URL's scheme and host.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first instance to initialize loads the sub table from the
     * class, and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.Prisalix.Dots_Boxes.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
           
        }
        // Both branches run _class_globals, so every field below is reset on each initialization.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", ir.Prisalix.Dots_Boxes.httpjob.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public String _link = "";
public String _method = "";
public byte[] _postdata = null;
public byte[] _result = null;
public ir.Prisalix.Dots_Boxes.main _main = null;
public ir.Prisalix.Dots_Boxes.starter _starter = null;
public ir.Prisalix.Dots_Boxes.g _g = null;
public ir.Prisalix.Dots_Boxes.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_target = new Object();
_link = "";
_method = "";
_postdata = null;
_result = null;
return "";
}
/**
 * Calling this again on the same instance keeps the existing ba but still resets all fields
 * through _class_globals before it sets the name and target.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _setlink(String _url) throws Exception{
String _base = System.getProperty("dotsboxes.server","");
if (_base.length()>0) { 
_url = _base+_url.replaceFirst("^[A-Za-z]+://[^/?#]*","");};
_link = _url;
return "";
}
public String  _poststring(String _url,String _text) throws Exception{
_setlink(_url);
_method = "POST";
// The service writes a body only when _postdata is non-null, so setting it here is what turns the
// request into an upload.
_postdata = _text.getBytes("UTF8");
_httputils2service._submitjob(ba,this);
return "";
}
public String  _download(String _url) throws Exception{
_setlink(_url);
_method = "GET";
// Submission returns at once; the response arrives later through the target's JobDone.
_httputils2service._submitjob(ba,this);
return "";
}
/**
 * Needs a successful job: _result stays null after a failure or after _release.
 */
public String  _getstring() throws Exception{
return new String(_result,"UTF8");
}
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getbitmap() throws Exception{
return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), android.graphics.BitmapFactory.decodeByteArray(_result,0,_result.length)));
}
public String  _release() throws Exception{
_result = null;
return "";
}
/**
 * Dispatches no subs: it records the sender and reports SubNotFound for every name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
