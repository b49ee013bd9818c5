/*
 * Manages one screen's ads for a callback module. `_initialize` must run first, because it creates
 * `ba` and stores the callback, the activity, the event prefix and the three ad ids. The
 * interstitial and rewarded flows each track a status field: a request sets it to 1, and the ad
 * network's completion runnable sets it to 2. A show resets it to 0. Interstitial timing and count
 * live in statics of `g`, so every instance shares them. A rewarded video is reported as watched
 * only when `_ontapsellvideoclosed` runs after the network has set `_videoclosed`.
 */
package ir.Prisalix.Dots_Boxes;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * The ad manager of one screen: the house-ad banner (hadiad) and the interstitial and rewarded
 * video of the ad network. An id of 0 means no ad of that kind. Its events go to the callback
 * module as <eventName>_InterstitialShowed and <eventName>_RewardedVideo...
 */
public class ad extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded by reflection once, by the first instance, and reused by
     * the rest.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // A second `_initialize` on the same instance keeps the first `BA`.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.Prisalix.Dots_Boxes.ad");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
           
        }
        // Both branches run `_class_globals`, which resets every field to its default.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", ir.Prisalix.Dots_Boxes.ad.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Object _callbackmodule = null;
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
public String _eventname = "";
public int _bannerid = 0;
public int _interstitialid = 0;
public int _rewardedid = 0;
public int _interstitial_status = 0;
public int _interstitial_sdk_id = 0;
public int _rewarded_status = 0;
public int _rewarded_sdk_id = 0;
public boolean _progressvisible = false;
public boolean _videoclosed = false;
public anywheresoftware.b4a.objects.PanelWrapper _bannerpanel = null;
public ir.Prisalix.Dots_Boxes.hadiad _banner = null;
public ir.Prisalix.Dots_Boxes.main _main = null;
public ir.Prisalix.Dots_Boxes.game _game = null;
public ir.Prisalix.Dots_Boxes.starter _starter = null;
public ir.Prisalix.Dots_Boxes.mainmenu _mainmenu = null;
public ir.Prisalix.Dots_Boxes.g _g = null;
public ir.Prisalix.Dots_Boxes.cpu _cpu = null;
public ir.Prisalix.Dots_Boxes.profile _profile = null;
public ir.Prisalix.Dots_Boxes.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_callbackmodule = new Object();
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_eventname = "";
_bannerid = 0;
_interstitialid = 0;
_rewardedid = 0;
// Status 0 none, 1 loading, 2 ready.
_interstitial_status = 0;
_interstitial_sdk_id = 0;
_rewarded_status = 0;
_rewarded_sdk_id = 0;
_progressvisible = false;
_videoclosed = false;
_bannerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_banner = new ir.Prisalix.Dots_Boxes.hadiad();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,anywheresoftware.b4a.objects.ActivityWrapper _act,String _event,int _bannertype,int _interstitialtype,int _rewardedtype) throws Exception{
// Must come first, because every other method uses the `ba` it creates.
innerInitialize(_ba);
_callbackmodule = _callback;
_activity = _act;
_eventname = _event;
_bannerid = _bannertype;
_interstitialid = _interstitialtype;
_rewardedid = _rewardedtype;
_interstitial_sdk_id = _interstitialtype;
_rewarded_sdk_id = _rewardedtype;
return "";
}
/**
 * The house-ad banner in a panel along the bottom edge.
 */
public String  _show_banner() throws Exception{
// With id 0 the panel is never initialized or added, so nothing appears.
if (_bannerid==0) { 
return "";};
_bannerpanel.Initialize(ba,"");
// Height is 16% of the screen width and the top is that far above the bottom. For example,
// 720x1280 gives a height of 115 and a top of 1280 - 115 = 1165.
_activity.AddView((android.view.View)(_bannerpanel.getObject()),(int) (0),(int) (__c.PerYToCurrent((float) (100),ba)-__c.PerXToCurrent((float) (16),ba)),__c.PerXToCurrent((float) (100),ba),__c.PerXToCurrent((float) (16),ba));
_banner._initialize(ba,this,_eventname);
_banner._setupbanner(_bannerpanel,BA.NumberToString(_bannerid));
return "";
}
public String  _request_interstitial() throws Exception{
if (_interstitialid==0) { 
// Status 0 here means a caller waiting for 2 never sees a ready interstitial.
_interstitial_status = 0;
return "";};
_interstitial_status = (int) (1);
// Status stays 1 until the network runs this runnable.
standin.ads.StandInAdNetwork.request(BA.NumberToString(_interstitialid),new Runnable() {
public void run() {
_interstitial_status = (int) (2);
}});
return "";
}
public String  _show_interstitial() throws Exception{
// Reset before showing, so another show needs a fresh request to reach status 2.
_interstitial_status = (int) (0);
ir.Prisalix.Dots_Boxes.g._interstitial_last_time = __c.DateTime.getNow();
ir.Prisalix.Dots_Boxes.g._interstitial_no = (long) (ir.Prisalix.Dots_Boxes.g._interstitial_no+1);
standin.ads.StandInAdNetwork.show(ba.activity,"interstitial",new Runnable() {
public void run() {
}});
// Raised right after the show call returns, not from the network's runnable, which is empty.
__c.CallSubNew(ba,_callbackmodule,_eventname+"_InterstitialShowed");
return "";
}
public long  _getsecondssinceinterstitial() throws Exception{
// For example, 95,500 ms elapsed truncates to 95. Before any interstitial, the last time is 0, so
// the result is seconds since the epoch.
return (long) ((__c.DateTime.getNow()-ir.Prisalix.Dots_Boxes.g._interstitial_last_time)/(double)1000);
}
public String  _request_videoreward() throws Exception{
// Raised before the id check, so callers get this event even when the failure event follows at
// once.
__c.CallSubNew(ba,_callbackmodule,_eventname+"_RewardedVideoTryingToLoad");
if (_rewardedid==0) { 
_rewarded_status = 0;
_hideprogress();
__c.CallSubNew2(ba,_callbackmodule,_eventname+"_RewardedVideoFailedToReceived",(Object)(__c.True));
return "";};
_rewarded_status = (int) (1);
standin.ads.StandInAdNetwork.request(BA.NumberToString(_rewardedid),new Runnable() {
public void run() {
// The runnable cannot throw checked exceptions, so any failure is rethrown unchecked.
try {
_rewarded_status = (int) (2);
_hideprogress();
__c.CallSubNew(ba,_callbackmodule,_eventname+"_RewardedVideoReceived");
 } 
       catch (Exception e) {
			throw BA.unchecked(e);
 };
}});
return "";
}
public String  _hideprogress() throws Exception{
// Clears the flag after hiding, so a second call does nothing.
if (_progressvisible) { 
__c.ProgressDialogHide();
_progressvisible = __c.False;
 };
return "";
}
public String  _show_rewardedvideo() throws Exception{
_rewarded_status = (int) (0);
standin.ads.StandInAdNetwork.show(ba.activity,"video",new Runnable() {
public void run() {
// Only sets the flag; the events are raised later by `_ontapsellvideoclosed`.
_videoclosed = __c.True;
}});
return "";
}
/**
 * Called when the screen resumes: a video that was shown and closed counts as watched.
 */
public String  _ontapsellvideoclosed() throws Exception{
if (_videoclosed) { 
// Cleared first, so a repeated resume raises nothing until another video closes. Done is raised
// before Closed.
_videoclosed = __c.False;
__c.CallSubNew(ba,_callbackmodule,_eventname+"_RewardedVideoDone");
__c.CallSubNew(ba,_callbackmodule,_eventname+"_RewardedVideoClosed");
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then answers `SubNotFound` for every name, so no sub is dispatched through
// here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
