/*
 * Runs httpjob requests, each on a new thread. The thread opens the job's link, writes any body
 * and stores either the response bytes or an error text on the job. It then posts a call to the
 * target's JobDone onto BA.handler. The job object is the only state shared between the two
 * threads.
 */
package ir.Prisalix.Dots_Boxes;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Sends each httpjob on its own background thread and hands it back to its target's JobDone on
 * the main thread.
 */
public class httputils2service {
private static httputils2service mostCurrent = new httputils2service();
public Common __c = null;
public ir.Prisalix.Dots_Boxes.main _main = null;
public ir.Prisalix.Dots_Boxes.starter _starter = null;
public ir.Prisalix.Dots_Boxes.g _g = null;
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _submitjob(final BA _ba,final ir.Prisalix.Dots_Boxes.httpjob _job) throws Exception{
new Thread(new Runnable() {
public void run() {
try {
java.net.HttpURLConnection _con = (java.net.HttpURLConnection) new java.net.URL(_job._link).openConnection();
_con.setRequestMethod(_job._method);
if (_job._postdata!=null) { 
_con.setDoOutput(Common.True);
_con.getOutputStream().write(_job._postdata);
_con.getOutputStream().close();
 };
// Any 2xx status counts as success, because integer division gives 204/100 = 2. A 404 leaves
// _success false from the class globals and sets the message to the code followed by the response
// message.
if (_con.getResponseCode()/100==2) { 
_job._result = _con.getInputStream().readAllBytes();
_job._success = Common.True;
 }else {
_job._errormessage = BA.NumberToString(_con.getResponseCode())+" "+_con.getResponseMessage();
 };
_con.disconnect();
 } 
       catch (Exception e) {
_job._success = Common.False;
_job._errormessage = e.toString();
 };
// Posted on success and on failure alike, so each submission produces exactly one JobDone call.
BA.handler.post(new Runnable() {
public void run() {
try {
Common.CallSubNew2(_ba,_job._target,"JobDone",(Object)(_job));
 } 
       catch (Exception e) {
			throw BA.unchecked(e);
 };
}});
}}).start();
return "";
}
}
