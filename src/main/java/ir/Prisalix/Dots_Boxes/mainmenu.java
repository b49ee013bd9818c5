/*
 * Runs the game's main menu screen: an Android activity whose lifecycle callbacks are passed as
 * named events to the BA runtime, which dispatches them to the static _activity_create,
 * _activity_pause, _activity_resume and click or touch handlers below. Creation waits until the
 * root layout has a non-zero width. It then builds per-instance wrappers in _globals and lays out
 * every view in _activity_create as percentages of screen width. The player picks a game type, an
 * opponent level and a board size; these selections live in static fields here and in game, are
 * drawn on two scrollable canvases, and are written to the settings map and Setting.txt on every
 * pause. The about, start and exit dialogs run as resumable state machines that continue when
 * msgbox_result is raised.
 */
package ir.Prisalix.Dots_Boxes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import flm.b4a.animationplus.AnimationPlusWrapper;
import flm.b4a.animationplus.AnimationSet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Instance fields hold views that _globals recreates for each new activity instance. Static fields
 * (selections, slot geometry, timers, processBA) last for the whole process, and the static
 * handlers reach the live views through mostCurrent.
 */
public class mainmenu extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so it is null while the screen is
	 * paused; ResumeMessage, WaitForLayout and afterFirstLayout compare against it to drop
	 * callbacks for an instance that is no longer current.
	 */
	public static mainmenu mostCurrent;
	/**
	 * Guards WaitForLayout so afterFirstLayout runs once per onCreate; onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the process raises its first activity_create, then false, so later instances
	 * receive firstTime false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, created by the first onCreate and reused by later instances; every
	 * event raise and hook call goes through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing, so the next onCreate can finish it;
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
/**
 * Both timers are created once in _process_globals and reinitialized in each _activity_create:
 * tim1 disables itself after its first tick one second later, and timAdv repeats every five
 * seconds.
 */
public static Timer _refreshtimer = null;
public static Timer _advtimer = null;
/**
 * Index 0 to 3 of the highlighted opponent slot. It is derived from game._partnerid on create and
 * turned back into -(index+1) on pause.
 */
public static int _partner_selectedindex = 0;
/**
 * Slot edge in pixels, 25% of screen width. _slotgap is 20% of it and _slottop equals the gap, so
 * on a 1000 px wide screen the slots are 250 px wide with 50 px gaps and sit 50 px from the top.
 */
public static int _slotsize = 0;
public static int _slotgap = 0;
public static int _slottop = 0;
/**
 * Index 0 to 5 of the highlighted board-size slot; index k means game._boardcolumns = k + 5, e.g.
 * index 2 stores 7.
 */
public static int _gamesize_selectedindex = 0;
/**
 * Set just before the game activity starts so the pause that follows keeps the music playing;
 * _activity_pause clears it again.
 */
public static boolean _bloading_nextactivity = false;
public Common __c = null;
public ButtonWrapper[] _btngametype = null;
public HorizontalScrollViewWrapper _phsv = null;
public PanelWrapper _phsv_panel = null;
public LabelWrapper _lbldifficulty = null;
public List _android_level = null;
public HorizontalScrollViewWrapper _gshsv = null;
public PanelWrapper _gshsv_panel = null;
public LabelWrapper _lblgridsize = null;
public ButtonWrapper _btnstart = null;
public ButtonWrapper _btnsetting = null;
public ButtonWrapper _btnabout = null;
public ButtonWrapper _btnshare = null;
public ImageViewWrapper[] _imgbanner = null;
public LabelWrapper _lblmoregame = null;
public ad _ad2 = null;
public main _main = null;
public game _game = null;
public starter _starter = null;
public g _g = null;
public cpu _cpu = null;
public profile _profile = null;
public httputils2service _httputils2service = null;

/**
 * Collects items before the options menu is built; onCreateOptionsMenu turns each one into a
 * platform MenuItem.
 */
public void addMenuItem(B4AMenuItem item) {
if (menuItems == null)
	menuItems = new ArrayList<B4AMenuItem>();
menuItems.add(item);
}
@Override
 public boolean onCreateOptionsMenu(Menu menu) {
 super.onCreateOptionsMenu(menu);
 try {
     // The home button is enabled through reflection, and only when an activity_actionbarhomeclick
     // handler exists; any failure is printed and ignored, so menu building continues.
     if (processBA.subExists("activity_actionbarhomeclick")) {
         Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
             getClass().getMethod("getActionBar").invoke(this), true);
     }
 } catch (Exception e) {
     e.printStackTrace();
 }
// A hook that returns true takes over the menu entirely, and the registered items are skipped.
if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
 return true;
// With no registered items it returns false, which tells the platform to show no menu.
if (menuItems == null)
	return false;
for (B4AMenuItem bmi : menuItems) {
	MenuItem mi = menu.add(bmi.title);
	if (bmi.drawable != null)
		mi.setIcon(bmi.drawable);
	// setShowAsAction is called reflectively and only on API 11 or later; items not marked
	// addToBar are left with the default placement.
	if (Build.VERSION.SDK_INT >= 11) {
		try {
            if (bmi.addToBar) {
				MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	// Event names are lower-cased with the runtime's locale, so an item named Help raises
	// help_click.
	mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
}
return true;
}   
@Override
 public boolean onOptionsItemSelected(MenuItem item) {
 // Only the action bar home item is handled here; every other item goes to its own click listener
 // or to the platform.
 if (item.getItemId() == android.R.id.home) {
     processBA.raiseEvent(null, "activity_actionbarhomeclick");
     return true;
 }
 return super.onOptionsItemSelected(item);        
}
@Override
public boolean onPrepareOptionsMenu(Menu menu) {
super.onPrepareOptionsMenu(menu);
// Always returns true so the menu is shown; the hook can still change it before display.
processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
return true;
}
 @Override
 protected void onStart() {
     super.onStart();
processBA.runHook("onstart", this, null);
}
@Override
 protected void onStop() {
    super.onStop();
processBA.runHook("onstop", this, null);
}
     @Override
     public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler exists, which skips a dispatch on every
       // focus change otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The item's title is passed as the event sender, so one handler can serve several items.
        processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
	    return true;
    }
}
    public static Class<?> getObject() {
		return mainmenu.class;
	}
    /**
     * Cached handler lookups start as null and are filled on the first key event, so subExists
     * runs at most once per instance for each.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
        return true;
    if (onKeySubExist == null)
        onKeySubExist = processBA.subExists("activity_keypress");
	if (onKeySubExist) {
        // On API 18 and later the back key is consumed at once, and the keypress handler runs on a
        // later handler turn, after this key event has returned.
        if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                Build.VERSION.SDK_INT >= 18) {
            HandleKeyDelayed hke = new HandleKeyDelayed();
            hke.kc = keyCode;
            BA.handler.post(hke);
            return true;
        }
        // Other keys are raised synchronously and are consumed only when the handler's result says
        // so.
        if (new HandleKeyDelayed().runDirectly(keyCode))
            return true;
	}
	return super.onKeyDown(keyCode, event);
}
private class HandleKeyDelayed implements Runnable {
    int kc;
    @Override
    public void run() {
        runDirectly(kc); 
    }
    public boolean runDirectly(int keyCode) {
        // The handler's Boolean decides the outcome: null or true consumes the key, while false
        // makes back finish the activity and lets other keys fall through. _activity_keypress
        // returns true for back after opening the exit dialog, so pressing back does not finish
        // this screen by itself.
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
        if (res == null || res == true) {
            return true;
        }
        else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }
    
}
@Override
public boolean onKeyUp(int keyCode, KeyEvent event) {
    if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
        return true;
    if (onKeyUpSubExist == null)
        onKeyUpSubExist = processBA.subExists("activity_keyup");
	if (onKeyUpSubExist) {
		// Same rule as key down: a null or true result from activity_keyup consumes the key.
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
		if (res == null || res == true)
            return true;
	}
	return super.onKeyUp(keyCode, event);
}
@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
	// Replaces the stored intent so later getIntent calls see the newest one.
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
 @Override 
 public void onPause() {
 super.onPause();
 // Nothing is raised if the activity never finished its first layout, or if a newer instance has
 // already become current.
 if (_activity == null)
     return;
 if (this != mostCurrent)
	return;
// Open message boxes are dismissed before the pause event is raised.
Msgbox.dismiss(true);
    BA.LogInfo("** Activity (mainmenu) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    // activity_pause receives isFinishing as its UserClosed flag; _activity_pause uses true to log
    // the close and try an interstitial.
    if (mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
    processBA.setActivityPaused(true);
    // From here until the next onResume, mostCurrent is null.
    mostCurrent = null;
    // An instance that is paused but not finishing is remembered, so a later onCreate can finish
    // it.
    if (!activityBA.activity.isFinishing())
	    previousOne = new WeakReference<Activity>(this);
    Msgbox.isDismissing = false;
    processBA.runHook("onpause", this, null);
}

@Override
 public void onDestroy() {
     super.onDestroy();
	previousOne = null;
    processBA.runHook("ondestroy", this, null);
}
 @Override
public void onResume() {
    super.onResume();
    mostCurrent = this;
    Msgbox.isDismissing = false;
    if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        // activity_resume is raised on a later handler turn through ResumeMessage, after onResume
        // has returned.
        ResumeMessage rm = new ResumeMessage(mostCurrent);
        BA.handler.post(rm);
    }
    processBA.runHook("onresume", this, null);
}
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    @Override
    public void run() {
        // The weakly held instance must still be mostCurrent both before and after unpausing; if a
        // pause happens in between, activity_resume is not raised.
        mainmenu mc = mostCurrent;
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mainmenu) Resume **");
        if (mc != mostCurrent)
            return;
	    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
    }
}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The runtime routes the result first, and then the hook receives the request and result
		// codes without the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the globals event, which runs _globals and gives this instance fresh view
		// wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // The two arrays are read in parallel by index.
            Object[] res = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            // One activity_permissionresult event is raised per permission, carrying its name and
            // a granted flag.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, res);			
        }
            
    }
    private void afterFirstLayout() {
        // A layout callback that arrives for a replaced instance is dropped.
        if (this != mostCurrent)
			return;
		// The activity-level runtime is created only after the layout has a size, so the
		// percentage-based sizes in _activity_create use real dimensions.
		activityBA = new BA(this, layout, processBA, "ir.Prisalix.Dots_Boxes", "ir.Prisalix.Dots_Boxes.mainmenu");
		
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart at 0 for every new activity instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the new activity before the normal create
        // sequence runs.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.Prisalix.Dots_Boxes.mainmenu", processBA, activityBA, _activity, Common.Density, mostCurrent);		
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters: process globals, then per-instance globals, then activity_create.
        // This way _activity_create finds the timers and wrappers already created.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (mainmenu) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have replaced this instance; resume is raised only if it is still
		// current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mainmenu) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The options menu is invalidated reflectively on API 11 and later, so items added during
        // create are shown.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in a process builds processBA and records the display density.
		// Later creations reuse it and finish any remembered earlier instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.Prisalix.Dots_Boxes", "ir.Prisalix.Dots_Boxes.mainmenu");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mainmenu).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout unpauses it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features have to be requested before setContentView below. Both flags are
		// constants here, so the window is always untitled and full screen.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // The shared activity reference stays cleared until afterFirstLayout sets the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is scheduled here only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// Polls every 5 ms until the root layout has been measured, then writes the measured
			// size into its layout params before creating the views.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    public static void initializeProcessGlobals() {
         try {
             // Process globals are initialized reflectively through the main class; any failure is
             // rethrown as an unchecked RuntimeException, which stops creation.
             Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
         } catch (Exception e) {
             throw new RuntimeException(e);
         }
    }

/**
 * Builds the whole menu in code from top to bottom, keeping the next free y position in _top.
 * Sizes are percentages of screen width, so the layout scales with width; only the banner row is
 * tied to screen height.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _i = 0;
String _bg = "";
int _top = 0;
int _mtop = 0;
// The shared globals object is initialized once per process; later creations reuse it.
if (!g._globals.IsInitialized()) {
g._globals._initialize(processBA,mainmenu.mostCurrent._activity);
}
// Binds the new ad helper to this instance's runtime and activity under the event prefix Ad2.
mainmenu.mostCurrent._ad2._initialize(mainmenu.mostCurrent.activityBA,getObject(),mainmenu.mostCurrent._activity,"Ad2",0,g._globals._advtype[3],0);
mainmenu.mostCurrent._activity.setBackground(g._gradientradialdrawable(mainmenu.mostCurrent.activityBA,mainmenu.mostCurrent._activity.getWidth()).getObject());
// The size index is restored from the board width: 5 columns gives index 0, and 10 gives index 5.
_gamesize_selectedindex = game._boardcolumns-5;
// The level index is restored from the negative partner id: -1 gives 0, and -4 gives 3.
_partner_selectedindex = (int) (-game._partnerid-1L);
for (_i = 0; _i <= 2; _i++) {
mainmenu.mostCurrent._btngametype[_i].Initialize(mainmenu.mostCurrent.activityBA,"btnGameType");
// Three square buttons, each 22%X wide, placed at 2%X, 26%X and 50%X from the left and 4%X from
// the top.
mainmenu.mostCurrent._activity.AddView(mainmenu.mostCurrent._btngametype[_i].getObject(),Common.PerXToCurrent(2.0F,mainmenu.mostCurrent.activityBA)+Common.PerXToCurrent(24.0F,mainmenu.mostCurrent.activityBA)*_i,Common.PerXToCurrent(4.0F,mainmenu.mostCurrent.activityBA),Common.PerXToCurrent(22.0F,mainmenu.mostCurrent.activityBA),Common.PerXToCurrent(22.0F,mainmenu.mostCurrent.activityBA));
// Image names use the type number plus one, e.g. GameType_2 for type 1.
_bg = "GameType_"+BA.NumberToString(_i+1);
// unselected game types use the "_0" image
if (_i!=game._gametype) { 
_bg = _bg+"_0";};
mainmenu.mostCurrent._btngametype[_i].SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),_bg+".webp").getObject());
}
_slotsize = Common.PerXToCurrent(25.0F,mainmenu.mostCurrent.activityBA);
_slotgap = (int) (_slotsize*0.2);
_slottop = _slotgap;
// The opponent strip starts 6%X below the game type buttons; its caption is placed 4%X above that
// point.
_top = mainmenu.mostCurrent._btngametype[0].getTop()+mainmenu.mostCurrent._btngametype[0].getHeight()+Common.PerXToCurrent(6.0F,mainmenu.mostCurrent.activityBA);
// Language 1 selects a second five-entry list of level names; the opponent strip reads entries 0
// to 3.
if (g._globals._language==1) { 
mainmenu.mostCurrent._android_level.Initialize2(Common.ArrayToList(new String[]{"\u062e\u0646\u06af","\u0645\u0628\u062a\u062f\u06cc","\u0645\u0639\u0645\u0648\u0644\u06cc","\u062d\u0631\u0641\u0647 \u0627\u06cc","\u0628\u0646 \u062f\u0633 \u0644\u06cc\u06af\u0627"}));
 }else {
mainmenu.mostCurrent._android_level.Initialize2(Common.ArrayToList(new String[]{"Very Easy","Easy","Normal","Hard","Very Hard"}));
 };
// The scrollable content holds four slots with their gaps, e.g. 4 x 300 = 1200 px on a 1000 px
// screen, while the view itself is 96%X wide.
mainmenu.mostCurrent._phsv.Initialize(mainmenu.mostCurrent.activityBA,(_slotsize+_slotgap)*4,"");
mainmenu.mostCurrent._phsv_panel.Initialize(mainmenu.mostCurrent.activityBA,"PHSV_Panel");
// The height fits the top gap, a slot, and 10%X below it for the caption drawn under each slot.
mainmenu.mostCurrent._activity.AddView(mainmenu.mostCurrent._phsv.getObject(),Common.PerXToCurrent(2.0F,mainmenu.mostCurrent.activityBA),_top,Common.PerXToCurrent(96.0F,mainmenu.mostCurrent.activityBA),_slotsize+_slottop+Common.PerXToCurrent(10.0F,mainmenu.mostCurrent.activityBA));
// The drawing panel fills the scroll content, so the canvas in _draw_partner_slider covers every
// slot.
mainmenu.mostCurrent._phsv.getPanel().AddView(mainmenu.mostCurrent._phsv_panel.getObject(),0,0,mainmenu.mostCurrent._phsv.getPanel().getWidth(),mainmenu.mostCurrent._phsv.getHeight());
// Drawn immediately with the restored index; _tim1_tick draws it again one second later.
_draw_partner_slider(_partner_selectedindex);
mainmenu.mostCurrent._lbldifficulty.Initialize(mainmenu.mostCurrent.activityBA,"");
mainmenu.mostCurrent._lbldifficulty.setTextSize((float) (3.2*g._globals._textsizefactor));
mainmenu.mostCurrent._lbldifficulty.setTypeface(g._globals._mainfont.getObject());
mainmenu.mostCurrent._lbldifficulty.setTextColor(g._globals._themecolor);
if (g._globals._language==1) { 
mainmenu.mostCurrent._lbldifficulty.setGravity(Common.Gravity.RIGHT);
 }else {
mainmenu.mostCurrent._lbldifficulty.setGravity(Common.Gravity.LEFT);
 };
// Caption text comes from the shared language string table: index 15 here and 16 for the grid
// size.
mainmenu.mostCurrent._lbldifficulty.setText(BA.ObjectToCharSequence(g._globals._languagestrings[15]));
mainmenu.mostCurrent._activity.AddView(mainmenu.mostCurrent._lbldifficulty.getObject(),Common.PerXToCurrent(5.0F,mainmenu.mostCurrent.activityBA),_top-Common.PerXToCurrent(4.0F,mainmenu.mostCurrent.activityBA),Common.PerXToCurrent(90.0F,mainmenu.mostCurrent.activityBA),Common.PerXToCurrent(10.0F,mainmenu.mostCurrent.activityBA));
// The board-size strip follows 6%X below the opponent strip, whether or not the opponent strip is
// visible.
_top = mainmenu.mostCurrent._phsv.getHeight()+_top+Common.PerXToCurrent(6.0F,mainmenu.mostCurrent.activityBA);
// Six board-size slots, giving 1800 px of content on a 1000 px screen.
mainmenu.mostCurrent._gshsv.Initialize(mainmenu.mostCurrent.activityBA,(_slotsize+_slotgap)*6,"");
mainmenu.mostCurrent._gshsv_panel.Initialize(mainmenu.mostCurrent.activityBA,"GSHSV_Panel");
mainmenu.mostCurrent._activity.AddView(mainmenu.mostCurrent._gshsv.getObject(),Common.PerXToCurrent(2.0F,mainmenu.mostCurrent.activityBA),_top,Common.PerXToCurrent(96.0F,mainmenu.mostCurrent.activityBA),_slotsize+_slottop+Common.PerXToCurrent(10.0F,mainmenu.mostCurrent.activityBA));
mainmenu.mostCurrent._gshsv.getPanel().AddView(mainmenu.mostCurrent._gshsv_panel.getObject(),0,0,mainmenu.mostCurrent._gshsv.getPanel().getWidth(),mainmenu.mostCurrent._gshsv.getHeight());
_draw_gamesize_slider(_gamesize_selectedindex);
mainmenu.mostCurrent._lblgridsize.Initialize(mainmenu.mostCurrent.activityBA,"");
mainmenu.mostCurrent._lblgridsize.setTextSize((float) (3.2*g._globals._textsizefactor));
mainmenu.mostCurrent._lblgridsize.setTypeface(g._globals._mainfont.getObject());
mainmenu.mostCurrent._lblgridsize.setTextColor(g._globals._themecolor);
if (g._globals._language==1) { 
mainmenu.mostCurrent._lblgridsize.setGravity(Common.Gravity.RIGHT);
 }else {
mainmenu.mostCurrent._lblgridsize.setGravity(Common.Gravity.LEFT);
 };
mainmenu.mostCurrent._lblgridsize.setText(BA.ObjectToCharSequence(g._globals._languagestrings[16]));
mainmenu.mostCurrent._activity.AddView(mainmenu.mostCurrent._lblgridsize.getObject(),Common.PerXToCurrent(5.0F,mainmenu.mostCurrent.activityBA),_top-Common.PerXToCurrent(4.0F,mainmenu.mostCurrent.activityBA),Common.PerXToCurrent(90.0F,mainmenu.mostCurrent.activityBA),Common.PerXToCurrent(10.0F,mainmenu.mostCurrent.activityBA));
_top = mainmenu.mostCurrent._gshsv.getHeight()+_top+Common.PerXToCurrent(2.0F,mainmenu.mostCurrent.activityBA);
mainmenu.mostCurrent._btnstart.Initialize(mainmenu.mostCurrent.activityBA,"btnStart");
mainmenu.mostCurrent._btnstart.setText(BA.ObjectToCharSequence(g._globals._languagestrings[0]));
mainmenu.mostCurrent._btnstart.setTypeface(g._globals._mainfont.getObject());
mainmenu.mostCurrent._btnstart.setTextColor(Common.Colors.White);
mainmenu.mostCurrent._btnstart.setTextSize((float) (g._globals._textsizefactor*2.5));
// The start button takes the right half, 47%X wide and 14%X tall; the three small icon buttons
// share its row on the left, 2.5%X lower.
mainmenu.mostCurrent._activity.AddView(mainmenu.mostCurrent._btnstart.getObject(),Common.PerXToCurrent(50.0F,mainmenu.mostCurrent.activityBA),_top,Common.PerXToCurrent(47.0F,mainmenu.mostCurrent.activityBA),Common.PerXToCurrent(14.0F,mainmenu.mostCurrent.activityBA));
mainmenu.mostCurrent._btnstart.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"img_btn_menu.webp").getObject());
_mtop = _top+Common.PerXToCurrent(2.5F,mainmenu.mostCurrent.activityBA);
mainmenu.mostCurrent._btnshare.Initialize(mainmenu.mostCurrent.activityBA,"btnShare");
mainmenu.mostCurrent._activity.AddView(mainmenu.mostCurrent._btnshare.getObject(),Common.PerXToCurrent(4.0F,mainmenu.mostCurrent.activityBA),_mtop,Common.PerXToCurrent(8.0F,mainmenu.mostCurrent.activityBA),Common.PerXToCurrent(8.0F,mainmenu.mostCurrent.activityBA));
mainmenu.mostCurrent._btnshare.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"img_share.png").getObject());
mainmenu.mostCurrent._btnabout.Initialize(mainmenu.mostCurrent.activityBA,"btnAbout");
mainmenu.mostCurrent._activity.AddView(mainmenu.mostCurrent._btnabout.getObject(),Common.PerXToCurrent(15.0F,mainmenu.mostCurrent.activityBA),_mtop,Common.PerXToCurrent(8.0F,mainmenu.mostCurrent.activityBA),Common.PerXToCurrent(8.0F,mainmenu.mostCurrent.activityBA));
mainmenu.mostCurrent._btnabout.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"img_Help.png").getObject());
mainmenu.mostCurrent._btnsetting.Initialize(mainmenu.mostCurrent.activityBA,"btnSetting");
mainmenu.mostCurrent._activity.AddView(mainmenu.mostCurrent._btnsetting.getObject(),Common.PerXToCurrent(26.0F,mainmenu.mostCurrent.activityBA),_mtop,Common.PerXToCurrent(8.0F,mainmenu.mostCurrent.activityBA),Common.PerXToCurrent(8.0F,mainmenu.mostCurrent.activityBA));
// The settings button is created and laid out but kept hidden.
mainmenu.mostCurrent._btnsetting.setVisible(Common.False);
mainmenu.mostCurrent._btnsetting.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"img_Setting.png").getObject());
// The next row starts 2%X below the start button.
_top = mainmenu.mostCurrent._btnstart.getHeight()+_mtop+Common.PerXToCurrent(2.0F,mainmenu.mostCurrent.activityBA);
// keep the banner row at least at the bottom of the screen
if (_top<Common.PerYToCurrent(100.0F,mainmenu.mostCurrent.activityBA)-Common.PerXToCurrent(14.0F,mainmenu.mostCurrent.activityBA)) { 
_top = Common.PerYToCurrent(100.0F,mainmenu.mostCurrent.activityBA)-Common.PerXToCurrent(14.0F,mainmenu.mostCurrent.activityBA);};
// 11: Google Play
if (g._globals._appstoreid==11) { 
mainmenu.mostCurrent._lblmoregame.Initialize(mainmenu.mostCurrent.activityBA,"");
mainmenu.mostCurrent._lblmoregame.setText(BA.ObjectToCharSequence("More Games"));
mainmenu.mostCurrent._lblmoregame.setTypeface(g._globals._mainfont.getObject());
mainmenu.mostCurrent._lblmoregame.setTextColor(Common.Colors.Gray);
mainmenu.mostCurrent._lblmoregame.setTextSize((float) (2.5*g._globals._textsizefactor));
// The caption sits 6%X above the banner row.
mainmenu.mostCurrent._activity.AddView(mainmenu.mostCurrent._lblmoregame.getObject(),Common.PerXToCurrent(1.0F,mainmenu.mostCurrent.activityBA),_top-Common.PerXToCurrent(6.0F,mainmenu.mostCurrent.activityBA),Common.PerXToCurrent(98.0F,mainmenu.mostCurrent.activityBA),Common.PerXToCurrent(7.0F,mainmenu.mostCurrent.activityBA));
 };
for (_i = 0; _i <= 6; _i++) {
mainmenu.mostCurrent._imgbanner[_i].Initialize(mainmenu.mostCurrent.activityBA,"imgBanner");
mainmenu.mostCurrent._imgbanner[_i].setGravity(Common.Gravity.FILL);
mainmenu.mostCurrent._imgbanner[_i].setBitmap(Common.LoadBitmap(File.getDirAssets(),"img_Banner"+BA.NumberToString(_i+1)+".png").getObject());
// Seven 14%X banners are placed 14.2%X apart starting at 0.3%X, so the last one ends at 99.5%X.
mainmenu.mostCurrent._activity.AddView(mainmenu.mostCurrent._imgbanner[_i].getObject(),Common.PerXToCurrent(14.2F,mainmenu.mostCurrent.activityBA)*_i+Common.PerXToCurrent(0.3F,mainmenu.mostCurrent.activityBA),_top,Common.PerXToCurrent(14.0F,mainmenu.mostCurrent.activityBA),Common.PerXToCurrent(14.0F,mainmenu.mostCurrent.activityBA));
// For store 3 the banners stay hidden while _before_market_checking is set.
if (g._globals._appstoreid==3 && g._globals._before_market_checking) { 
mainmenu.mostCurrent._imgbanner[_i].setVisible(Common.False);
 };
}
// The five-second timer raises timAdv and the one-second timer raises tim1; both start
// immediately.
_advtimer.Initialize(processBA,"timAdv",5000L);
_advtimer.setEnabled(Common.True);
_refreshtimer.Initialize(processBA,"tim1",1000L);
_refreshtimer.setEnabled(Common.True);
// update the game type buttons
_btngametype_click();
return "";
}
/**
 * Back is always consumed and opens the exit dialog; any other key returns false, so the platform
 * handles it.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) { 
_shouldcloseactivity();
return Common.True;
 }
return Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Turns the size index back into a square board: index 2 gives 7 columns and 7 rows.
game._boardcolumns = _gamesize_selectedindex+5;
game._boardrows = game._boardcolumns;
// Type 0 stores the chosen level as a negative partner id, type 1 sets -6, and type 2 leaves
// game._partnerid unchanged.
if (game._gametype==0) { 
game._partnerid = -(_partner_selectedindex+1);};
if (game._gametype==1) { 
game._partnerid = -6L;};
g._globals._settings.Put("GameType",game._gametype);
// The saved PartnerID always comes from the opponent strip, whatever the game type, so the level
// is restored on the next create.
g._globals._settings.Put("PartnerID",-(_partner_selectedindex+1));
g._globals._settings.Put("GameSize",game._boardcolumns);
// The whole settings map is written on every pause, including the pause caused by starting the
// game.
File.WriteMap(File.getDirInternal(),"Setting.txt",g._globals._settings);
// Music is paused unless the pause comes from starting the game; the flag is then cleared so the
// next pause behaves normally.
if (!_bloading_nextactivity) { 
Common.CallSubNew(mainmenu.processBA,starter.getObject(),"PauseMusic");
 };
_bloading_nextactivity = Common.False;
// Only a user close logs event -9, marks the main module for closing and tries an interstitial.
// Status 2 is the only value that shows it, and both outcomes are logged with the ad SDK id.
if (_userclosed) { 
g._add_event_server(mainmenu.mostCurrent.activityBA,-9,0);
g._close_main_module = true;
if (mainmenu.mostCurrent._ad2._interstitial_status==2) {
mainmenu.mostCurrent._ad2._show_interstitial();
g._add_event_server(mainmenu.mostCurrent.activityBA,10,mainmenu.mostCurrent._ad2._interstitial_sdk_id);
} else {
Common.LogImpl("47405591","Try to show Interstitial but isnot exist.",0);
g._add_event_server(mainmenu.mostCurrent.activityBA,11,mainmenu.mostCurrent._ad2._interstitial_sdk_id);
}
};
return "";
}
public static String  _activity_resume() throws Exception{
// Music restarts on every resume. Unless an interstitial is at status 2, status 1 is reset to 0
// and a new one is requested.
Common.CallSubNew(mainmenu.processBA,starter.getObject(),"PlayMusic");
if (mainmenu.mostCurrent._ad2._interstitial_status!=2) {
if (mainmenu.mostCurrent._ad2._interstitial_status==1) {
mainmenu.mostCurrent._ad2._interstitial_status = 0;
}
mainmenu.mostCurrent._ad2._request_interstitial();
}
return "";
}
/**
 * Starts the about flow, which runs until its first WaitFor and then returns to the caller.
 */
public static void  _btnabout_click() throws Exception{
ResumableSub_btnAbout_Click rsub = new ResumableSub_btnAbout_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine for the about dialog. Each case sets the next state before it acts, and leaving
 * the switch through break returns to the caller. The runtime calls resume again with the dialog
 * result when msgbox_result is raised.
 */
public static class ResumableSub_btnAbout_Click extends BA.ResumableSub {
public ResumableSub_btnAbout_Click(mainmenu parent) {
this.parent = parent;
}
mainmenu parent;
String _smsg = "";
String _spositive = "";
String _snegative = "";
String _scancel = "";
int _fivestar = 0;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
break;

case 0:
state = 1;
_smsg = "";
_spositive = "";
_snegative = "";
_scancel = "";
_smsg = g._globals._languagestrings[17];
_smsg = _smsg+BA.ObjectToString(Common.Chr(10))+g._globals._languagestrings[18];
_fivestar = 0;
continue;

case 1:
state = 4;
// Players with at least five finished games get a third button and an extra line, and _fivestar
// becomes 10, which shifts the logged codes.
if (g._globals._totalgame>=5) { 
state = 3;
}
continue;

case 3:
state = 4;
_snegative = g._globals._languagestrings[20];
_smsg = _smsg+BA.ObjectToString(Common.Chr(10))+g._globals._languagestrings[19];
_fivestar = 10;
continue;

case 4:
state = 5;
_smsg = _smsg+BA.ObjectToString(Common.Chr(10))+BA.ObjectToString(Common.Chr(10))+"Sample Author (2018)"+BA.ObjectToString(Common.Chr(10))+"info@author.example";
_spositive = g._globals._languagestrings[21];
_scancel = g._globals._languagestrings[22];
// The dialog does not block. WaitFor suspends this flow, and state 13 reads the answer when the
// flow resumes.
Common.Msgbox2Async(BA.ObjectToCharSequence(_smsg),BA.ObjectToCharSequence(B4AApplication.getLabelName()),_spositive,_scancel,_snegative,(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),mainmenu.processBA,Common.False);
Common.WaitFor("msgbox_result", mainmenu.processBA, this, null);
state = 13;
break;

case 5:
state = 12;
// Positive goes to state 7, negative to state 9, and any other answer, such as cancel, to state
// 11.
if (_result==Common.DialogResponse.POSITIVE) {
state = 7;
continue;
}
if (_result==Common.DialogResponse.NEGATIVE) {
state = 9;
continue;
}
state = 11;
continue;

case 7:
state = 12;
// Logs event -8 with 1, or with 11 when the extra button was offered, then opens the support
// contact.
g._add_event_server(mainmenu.mostCurrent.activityBA,-8,_fivestar+1);
g._contact_support(mainmenu.mostCurrent.activityBA);
continue;

case 9:
state = 12;
// The negative button, which exists only when _fivestar is 10, logs 2 and opens the app's store
// page.
g._add_event_server(mainmenu.mostCurrent.activityBA,-8,2);
g._open_market(mainmenu.mostCurrent.activityBA,g._globals._appstoreid,B4AApplication.getPackageName(),1);
continue;

case 11:
state = 12;
// Cancel logs 3, or 13 when the extra button was offered.
g._add_event_server(mainmenu.mostCurrent.activityBA,-8,_fivestar+3);
continue;

case 12:
state = -1;
continue;

case 13:
state = 5;
// The first result element holds the DialogResponse value.
_result = (Integer) result[0];
continue;

default:
continue;
            }
            return;
        }
    }
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Called by the three type buttons and also directly at the end of _activity_create. The sender is
 * compared with each button wrapper; when it matches none, game._gametype stays unchanged, but
 * visibility and images are still refreshed.
 */
public static String  _btngametype_click() throws Exception{
ButtonWrapper _btn = null;
int _i = 0;
String _bg = "";
_btn = new ButtonWrapper();
_btn.setObject((Button)(Common.Sender(mainmenu.mostCurrent.activityBA)));
if (_btn.equals(mainmenu.mostCurrent._btngametype[0])) { 
game._gametype = 0;}
else if(_btn.equals(mainmenu.mostCurrent._btngametype[1])) { 
game._gametype = 1;}
else if(_btn.equals(mainmenu.mostCurrent._btngametype[2])) { 
game._gametype = 2;}
;
// The opponent strip is shown only for type 0.
if (game._gametype==0) { 
mainmenu.mostCurrent._phsv.setVisible(Common.True);
 }else {
mainmenu.mostCurrent._phsv.setVisible(Common.False);
 };
// The difficulty caption always follows the partner slider's visibility, so it shows only for game type
// 0.
mainmenu.mostCurrent._lbldifficulty.setVisible(mainmenu.mostCurrent._phsv.getVisible());
// All three images are reloaded, so only the current type shows its selected image.
for (_i = 0; _i <= 2; _i++) {
_bg = "GameType_"+BA.NumberToString(_i+1);
if (_i!=game._gametype) { 
_bg = _bg+"_0";};
mainmenu.mostCurrent._btngametype[_i].SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),_bg+".webp").getObject());
}
return "";
}
public static String  _btnsetting_click() throws Exception{
return "";
}
public static String  _btnshare_click() throws Exception{
int _store = 0;
String _str_buy = "";
IntentWrapper _sh = null;
_store = g._globals._appstoreid;
// Unless the store is 11 or the pre-check flag is set, the id becomes 1, which the switch handles
// through its default link.
if (_store!=11 && !g._globals._before_market_checking) { 
_store = 1;
 };
// Each store id chooses its own link built from the package name; ids without a case get the
// default link.
switch (_store) {
case 2: {
_str_buy = "https://myket.ir/app/"+B4AApplication.getPackageName();
 break; }
case 3: {
_str_buy = "https://www.charkhoneh.com/content/930563875";
 break; }
case 4: {
_str_buy = "https://iranapps.ir/app/"+B4AApplication.getPackageName();
 break; }
case 6: {
_str_buy = "https://www.avvalmarket.ir/frontpage/apps/"+B4AApplication.getPackageName();
 break; }
case 11: {
_str_buy = "https://play.google.com/store/apps/details?id="+B4AApplication.getPackageName();
 break; }
default: {
_str_buy = "https://cafebazaar.ir/app/"+B4AApplication.getPackageName();
 break; }
}
;
_sh = new IntentWrapper();
_sh.Initialize("android.intent.action.SEND","");
_sh.SetType("text/plain");
// The shared text is language string 33, a newline and the link, offered through a chooser titled
// with string 3.
_sh.PutExtra("android.intent.extra.TEXT",g._globals._languagestrings[33]+BA.ObjectToString(Common.Chr(10))+_str_buy);
_sh.WrapAsIntentChooser(g._globals._languagestrings[3]);
Common.StartActivity(mainmenu.processBA,_sh.getObject());
g._add_event_server(mainmenu.mostCurrent.activityBA,-13,0);
return "";
}
public static String  _btnshare_longclick() throws Exception{
// A long press shows a diagnostic toast with run and game counts, the store id, the four ad type
// values and the country code.
Common.ToastMessageShow(BA.ObjectToCharSequence("TotalRun: "+BA.NumberToString(g._globals._totalrun)+" - TotalGame: "+BA.NumberToString(g._globals._totalgame)+" - AppStore: "+BA.NumberToString(g._globals._appstoreid)+" - AdvType: "+BA.NumberToString(g._globals._advtype[0])+"."+BA.NumberToString(g._globals._advtype[1])+"."+BA.NumberToString(g._globals._advtype[2])+"."+BA.NumberToString(g._globals._advtype[3])+" - CC: "+g._globals._countrycode),Common.False);
return "";
}
/**
 * Starts the start flow, which may show dialogs before opening the game screen.
 */
public static void  _btnstart_click() throws Exception{
ResumableSub_btnStart_Click rsub = new ResumableSub_btnStart_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine for starting: an optional notice for type 2, an optional update prompt, and then
 * the game activity on every path.
 */
public static class ResumableSub_btnStart_Click extends BA.ResumableSub {
public ResumableSub_btnStart_Click(mainmenu parent) {
this.parent = parent;
}
mainmenu parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
break;

case 0:
state = 1;
continue;

case 1:
state = 4;
if (game._gametype==2) { 
state = 3;
}
continue;

case 3:
state = 4;
// This Msgbox is modal, so the flow continues only after it closes.
Common.Msgbox(BA.ObjectToCharSequence(g._globals._languagestrings[7]),BA.ObjectToCharSequence(""),mainmenu.mostCurrent.activityBA);
continue;

case 4:
state = 13;
// Without an update the flow goes straight to state 13 and starts the game.
if (g._globals._updateavailable) { 
state = 6;
}
continue;

case 6:
state = 7;
// Positive text is string 22, negative text is string 23, and no cancel text is given.
Common.Msgbox2Async(BA.ObjectToCharSequence(g._globals._languagestrings[28]),BA.ObjectToCharSequence(B4AApplication.getLabelName()),g._globals._languagestrings[22],"",g._globals._languagestrings[23],(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),mainmenu.processBA,Common.False);
Common.WaitFor("msgbox_result", mainmenu.processBA, this, null);
state = 14;
break;

case 7:
state = 12;
// Positive logs -10 with 1 and opens the store page; any other answer logs -10 with 2. Both paths
// continue to the game.
if (_result==Common.DialogResponse.POSITIVE) {
state = 9;
continue;
}
state = 11;
continue;

case 9:
state = 12;
g._add_event_server(mainmenu.mostCurrent.activityBA,-10,1);
g._open_market(mainmenu.mostCurrent.activityBA,g._globals._appstoreid,B4AApplication.getPackageName(),0);
continue;

case 11:
state = 12;
g._add_event_server(mainmenu.mostCurrent.activityBA,-10,2);
continue;

case 12:
state = 13;
continue;

case 13:
state = -1;
// Set before StartActivity so the pause that follows keeps the music playing.
mainmenu._bloading_nextactivity = Common.True;
Common.StartActivity(mainmenu.processBA,game.getObject());
continue;

case 14:
state = 7;
_result = (Integer) result[0];
continue;

default:
continue;
            }
            return;
        }
    }
}
/**
 * Redraws the whole board-size strip on the panel's canvas: background, six slot images, dimming,
 * labels and a frame around the selected slot, then scrolls to centre that slot.
 */
public static String  _draw_gamesize_slider(int _index) throws Exception{
CanvasWrapper _cnv = null;
CanvasWrapper.RectWrapper _rct = null;
int _i = 0;
int _l = 0;
int _color = 0;
String _text = "";
int _shadow = 0;
int _glow = 0;
_cnv = new CanvasWrapper();
_rct = new CanvasWrapper.RectWrapper();
// The scroll view's inner panel is set to the view's height before drawing.
mainmenu.mostCurrent._gshsv.getPanel().setHeight(mainmenu.mostCurrent._gshsv.getHeight());
_cnv.Initialize(mainmenu.mostCurrent._gshsv_panel.getObject());
_rct.Initialize(0,0,mainmenu.mostCurrent._gshsv_panel.getWidth(),mainmenu.mostCurrent._gshsv_panel.getHeight());
_cnv.DrawRect(_rct.getObject(),Colors.RGB(21,57,93),Common.True,0.0F);
for (_i = 1; _i <= 6; _i++) {
// Slot i (1 to 6) starts at (i-1)*(size+gap)+gap/2: with 250 px slots and 50 px gaps, slot 3
// starts at 625.
_l = (int) ((_i-1)*(_slotsize+_slotgap)+_slotgap/2.0);
_rct.Initialize(_l,_slottop,_slotsize+_l,_slotsize+_slottop);
_cnv.DrawBitmap(g._get_gamesize_bitmap(mainmenu.mostCurrent.activityBA,_i).getObject(),(Rect)(Common.Null),_rct.getObject());
// dim the unselected slots
if (_i-1!=_index) { 
_cnv.DrawRect(_rct.getObject(),Colors.ARGB(150,21,57,93),Common.True,0.0F);
 };
_color = _i-1==_index ? Common.Colors.Yellow : Common.Colors.Gray;
// Labels run from 4 x 4 for slot 1 to 9 x 9 for slot 6, one less than the columns stored on pause;
// index 0 shows 4 x 4 and stores 5.
_text = BA.NumberToString(_i+3)+" x "+BA.NumberToString(_i+3);
_cnv.DrawText(mainmenu.mostCurrent.activityBA,_text,(float) (_l+_slotsize/2.0),_slotsize+_slottop+Common.PerXToCurrent(6.0F,mainmenu.mostCurrent.activityBA),Common.Typeface.DEFAULT_BOLD,(float) (2.8*g._globals._textsizefactor),_color,BA.getEnumFromString(Paint.Align.class,"CENTER"));
}
// _shadow is the left edge of the selected slot, using the same formula as the slots.
_shadow = (int) ((_slotsize+_slotgap)*_index+_slotgap/2.0);
_glow = Common.PerXToCurrent(3.0F,mainmenu.mostCurrent.activityBA);
// fading frame around the selected slot
for (_i = 0; _i <= _glow; _i++) {
_rct.Initialize(_shadow-_i,_slottop-_i,_slotsize+_shadow+_i,_slotsize+_slottop+_i);
// Each outer frame is one pixel larger and fainter. Alpha falls linearly from 200 at the slot edge
// to 0 at 3%X out; with a 30 px glow, frame 15 has alpha 100.
_cnv.DrawRect(_rct.getObject(),Colors.ARGB((int) ((double) (Common.PerXToCurrent(3.0F,mainmenu.mostCurrent.activityBA)-_i)/Common.PerXToCurrent(3.0F,mainmenu.mostCurrent.activityBA)*200.0),230,200,200),Common.False,0.0F);
}
// Scrolls so the selected slot is centred: with a 960 px view and 250 px slots, index 2 (left edge
// 625) scrolls to 270.
mainmenu.mostCurrent._gshsv.setScrollPosition((int) (_shadow-(mainmenu.mostCurrent._phsv.getWidth()-_slotsize)/2.0));
_cnv = (CanvasWrapper)(Common.Null);
return "";
}
/**
 * Same drawing steps as the size strip, but with four opponent slots, level names from
 * _android_level as labels, and circular rings instead of square frames.
 */
public static String  _draw_partner_slider(int _index) throws Exception{
CanvasWrapper _cnv = null;
CanvasWrapper.RectWrapper _rct = null;
int _i = 0;
int _l = 0;
int _color = 0;
int _shadow = 0;
int _glow = 0;
_cnv = new CanvasWrapper();
_rct = new CanvasWrapper.RectWrapper();
mainmenu.mostCurrent._phsv.getPanel().setHeight(mainmenu.mostCurrent._phsv.getHeight());
_cnv.Initialize(mainmenu.mostCurrent._phsv_panel.getObject());
_rct.Initialize(0,0,mainmenu.mostCurrent._phsv_panel.getWidth(),mainmenu.mostCurrent._phsv_panel.getHeight());
_cnv.DrawRect(_rct.getObject(),Colors.RGB(21,57,93),Common.True,0.0F);
for (_i = 1; _i <= 4; _i++) {
_l = (int) ((_i-1)*(_slotsize+_slotgap)+_slotgap/2.0);
_rct.Initialize(_l,_slottop,_slotsize+_l,_slotsize+_slottop);
// Profile images use the negative level id, -1 to -4, matching game._partnerid.
_cnv.DrawBitmap(g._get_profile_bitmap(mainmenu.mostCurrent.activityBA,-_i).getObject(),(Rect)(Common.Null),_rct.getObject());
// dim the unselected slots
if (_i-1!=_index) { 
_cnv.DrawRect(_rct.getObject(),Colors.ARGB(150,21,57,93),Common.True,0.0F);
 };
_color = _i-1==_index ? Common.Colors.Yellow : Common.Colors.Gray;
// Slot i is labelled with list entry i-1, drawn in the shared main font.
_cnv.DrawText(mainmenu.mostCurrent.activityBA,BA.ObjectToString(mainmenu.mostCurrent._android_level.Get(_i-1)),(float) (_l+_slotsize/2.0),_slotsize+_slottop+Common.PerXToCurrent(6.0F,mainmenu.mostCurrent.activityBA),g._globals._mainfont.getObject(),(float) (2.8*g._globals._textsizefactor),_color,BA.getEnumFromString(Paint.Align.class,"CENTER"));
}
_shadow = (int) ((_slotsize+_slotgap)*_index+_slotgap/2.0);
_glow = Common.PerXToCurrent(3.0F,mainmenu.mostCurrent.activityBA);
// fading rings around the selected slot
for (_i = 0; _i <= _glow; _i++) {
_rct.Initialize(_shadow-_i,_slottop-_i,_slotsize+_shadow+_i,_slotsize+_slottop+_i);
_cnv.DrawCircle((float) (_shadow+_slotsize/2.0),(float) (_slottop+_slotsize/2.0),(float) (_slotsize/2.0+_i),Colors.ARGB((int) ((double) (Common.PerXToCurrent(3.0F,mainmenu.mostCurrent.activityBA)-_i)/Common.PerXToCurrent(3.0F,mainmenu.mostCurrent.activityBA)*200.0),230,200,200),Common.False,1.0F);
}
// Centres the selected opponent slot within the 96%X view, using the same formula as the size
// strip.
mainmenu.mostCurrent._phsv.setScrollPosition((int) (_shadow-(mainmenu.mostCurrent._phsv.getWidth()-_slotsize)/2.0));
_cnv = (CanvasWrapper)(Common.Null);
return "";
}
/**
 * Runs through the globals event before every _activity_create and gives this instance new,
 * uninitialized wrappers. The indices and slot sizes set to 0 here are restored from game's state
 * in _activity_create.
 */
public static String  _globals() throws Exception{
mainmenu.mostCurrent._btngametype = new ButtonWrapper[3];
{
int d0 = mainmenu.mostCurrent._btngametype.length;
for (int i0 = 0;i0 < d0;i0++) {
mainmenu.mostCurrent._btngametype[i0] = new ButtonWrapper();
}
}
;
mainmenu.mostCurrent._phsv = new HorizontalScrollViewWrapper();
mainmenu.mostCurrent._phsv_panel = new PanelWrapper();
mainmenu.mostCurrent._lbldifficulty = new LabelWrapper();
_partner_selectedindex = 0;
mainmenu.mostCurrent._android_level = new List();
mainmenu.mostCurrent._gshsv = new HorizontalScrollViewWrapper();
mainmenu.mostCurrent._gshsv_panel = new PanelWrapper();
mainmenu.mostCurrent._lblgridsize = new LabelWrapper();
_slotsize = 0;
_slotgap = 0;
_slottop = 0;
_gamesize_selectedindex = 0;
mainmenu.mostCurrent._btnstart = new ButtonWrapper();
mainmenu.mostCurrent._btnsetting = new ButtonWrapper();
mainmenu.mostCurrent._btnabout = new ButtonWrapper();
mainmenu.mostCurrent._btnshare = new ButtonWrapper();
mainmenu.mostCurrent._imgbanner = new ImageViewWrapper[7];
{
int d0 = mainmenu.mostCurrent._imgbanner.length;
for (int i0 = 0;i0 < d0;i0++) {
mainmenu.mostCurrent._imgbanner[i0] = new ImageViewWrapper();
}
}
;
mainmenu.mostCurrent._lblmoregame = new LabelWrapper();
_bloading_nextactivity = Common.False;
// Each instance gets a new ad helper, which _activity_create initializes.
mainmenu.mostCurrent._ad2 = new ad();
return "";
}
/**
 * Only a finger lift selects a slot. The x position in the content divided by one slot plus gap
 * gives the index; e.g. x = 650 with 300 px steps gives 2.
 */
public static String  _gshsv_panel_touch(int _action,float _x,float _y) throws Exception{
if (_action==android.view.MotionEvent.ACTION_UP) {
_gamesize_selectedindex = (int) (_x/(double)(_slotsize+_slotgap));
_draw_gamesize_slider(_gamesize_selectedindex);
 };
return "";
}
/**
 * If the configured store is neither 11 nor 1 and its app is not installed, the links fall back to
 * store 1.
 */
public static String  _imgbanner_click() throws Exception{
int _store = 0;
String _appid = "";
_store = g._globals._appstoreid;
if (_store!=11 && _store!=1) {
if (!g._appstore_installed(mainmenu.mostCurrent.activityBA,_store)) {
_store = 1;
}
}
// The sender is matched against the seven banners in order, giving 0 to 6; any other sender
// reaches the empty default.
switch (BA.switchObjectToInt(Common.Sender(mainmenu.mostCurrent.activityBA),mainmenu.mostCurrent._imgbanner[0].getObject(),mainmenu.mostCurrent._imgbanner[1].getObject(),mainmenu.mostCurrent._imgbanner[2].getObject(),mainmenu.mostCurrent._imgbanner[3].getObject(),mainmenu.mostCurrent._imgbanner[4].getObject(),mainmenu.mostCurrent._imgbanner[5].getObject(),mainmenu.mostCurrent._imgbanner[6].getObject())) {
case 0: {
// Banners 0, 1, 2 and 6 pick their app id by store; banner 0 uses its dotted lower-case id for
// both stores 11 and 5.
if (_store==11 || _store==5) { 
_appid = "ir.prisalix.mench";}
else {
_appid = "Prisalix.Mench";};
// Each banner logs event -1 with its own code: 1, 2, 3, 6, 7, 8 and 9 for banners 0 to 6.
g._open_market(mainmenu.mostCurrent.activityBA,_store,_appid,0);
g._add_event_server(mainmenu.mostCurrent.activityBA,-1,1);
 break; }
case 1: {
if (_store==11) { 
_appid = "ir.Prisalix.Bulldozer";}
else {
_appid = "Prisalix.Bulldozer";};
g._open_market(mainmenu.mostCurrent.activityBA,_store,_appid,0);
g._add_event_server(mainmenu.mostCurrent.activityBA,-1,2);
 break; }
case 2: {
if (_store==11) { 
_appid = "ir.Prisalix.Snake_Ladder";}
else {
_appid = "Prisalix.Snake_Ladder";};
g._open_market(mainmenu.mostCurrent.activityBA,_store,_appid,0);
g._add_event_server(mainmenu.mostCurrent.activityBA,-1,3);
 break; }
case 3: {
// Banners 3 to 5 use the same id for every store.
g._open_market(mainmenu.mostCurrent.activityBA,_store,"ir.prisalix.connect",0);
g._add_event_server(mainmenu.mostCurrent.activityBA,-1,6);
 break; }
case 4: {
g._open_market(mainmenu.mostCurrent.activityBA,_store,"ir.prisalix.fourinarow",0);
g._add_event_server(mainmenu.mostCurrent.activityBA,-1,7);
 break; }
case 5: {
g._open_market(mainmenu.mostCurrent.activityBA,_store,"ir.prisalix.backgammon",0);
g._add_event_server(mainmenu.mostCurrent.activityBA,-1,8);
 break; }
case 6: {
if (_store==11) { 
_appid = "ir.prisalix.bricksbreaker2";}
else {
_appid = "ir.prisalix.bricksbreaker";};
g._open_market(mainmenu.mostCurrent.activityBA,_store,_appid,0);
g._add_event_server(mainmenu.mostCurrent.activityBA,-1,9);
 break; }
default:
 break;
}
;
return "";
}
/**
 * Same index rule as the size strip, with four slots.
 */
public static String  _phsv_panel_touch(int _action,float _x,float _y) throws Exception{
if (_action==android.view.MotionEvent.ACTION_UP) {
_partner_selectedindex = (int) (_x/(double)(_slotsize+_slotgap));
_draw_partner_slider(_partner_selectedindex);
 };
return "";
}
/**
 * Runs once per process, so every instance of this screen shares both timers.
 */
public static String  _process_globals() throws Exception{
_refreshtimer = new Timer();
_advtimer = new Timer();
return "";
}
/**
 * Opens the exit confirmation; the activity finishes only on a positive answer.
 */
public static void  _shouldcloseactivity() throws Exception{
ResumableSub_ShouldCloseActivity rsub = new ResumableSub_ShouldCloseActivity(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ShouldCloseActivity extends BA.ResumableSub {
public ResumableSub_ShouldCloseActivity(mainmenu parent) {
this.parent = parent;
}
mainmenu parent;
Object _sf = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
break;

case 0:
state = 1;
// The dialog is cancelable, and the object it returns is passed to WaitFor as the sender to match,
// so the right msgbox_result resumes this flow.
_sf = Common.Msgbox2Async(BA.ObjectToCharSequence(g._globals._languagestrings[29]),BA.ObjectToCharSequence(""),g._globals._languagestrings[5],g._globals._languagestrings[6],"",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),mainmenu.processBA,Common.True);
Common.WaitFor("msgbox_result", mainmenu.processBA, this, _sf);
state = 7;
break;

case 1:
state = 6;
// A negative answer or a dismissal ends the flow, and the menu stays open.
if (_result==Common.DialogResponse.POSITIVE) { 
state = 3;
}
continue;

case 3:
state = 6;
mainmenu.mostCurrent._activity.Finish();
continue;

case 6:
state = -1;
continue;

case 7:
state = 1;
_result = (Integer) result[0];
continue;

default:
continue;
            }
            return;
        }
    }
}
/**
 * Disables itself on the first tick, so both strips are redrawn exactly once, one second after
 * create.
 */
public static String  _tim1_tick() throws Exception{
_refreshtimer.setEnabled(Common.False);
_draw_partner_slider(_partner_selectedindex);
_draw_gamesize_slider(_gamesize_selectedindex);
return "";
}
/**
 * Every five seconds each banner rises 4%X and drops back. Each banner starts 100 ms after the
 * previous one, its drop starts 400 ms after its rise, and each set lasts 1200 ms.
 */
public static String  _timadv_tick() throws Exception{
AnimationPlusWrapper _popup1 = null;
AnimationPlusWrapper _anm2 = null;
AnimationSet _popupset = null;
int _i = 0;
_popup1 = new AnimationPlusWrapper();
_anm2 = new AnimationPlusWrapper();
_popupset = new AnimationSet();
// bounce the banners one after another
for (_i = 0; _i <= 6; _i++) {
_popup1.InitializeTranslate(mainmenu.mostCurrent.activityBA,"",0.0F,0.0F,0.0F,-Common.PerXToCurrent(4.0F,mainmenu.mostCurrent.activityBA));
_popup1.setPersistAfter(Common.True);
_anm2.InitializeTranslate(mainmenu.mostCurrent.activityBA,"",0.0F,0.0F,0.0F,Common.PerXToCurrent(4.0F,mainmenu.mostCurrent.activityBA));
_anm2.setPersistAfter(Common.True);
_popup1.setStartOffset(_i*100+0);
_anm2.setStartOffset(_i*100+400);
// Initialize(True) starts a fresh set whose animations share the interpolator chosen on the next
// line; each banner gets its own set.
_popupset.Initialize(Common.True);
_popupset.SetInterpolator(2);
_popupset.AddAnimation(_popup1);
_popupset.AddAnimation(_anm2);
_popupset.setDuration(1200L);
_popupset.Start(mainmenu.mostCurrent._imgbanner[_i].getObject());
// The More Games caption moves with the first banner, but only if it was created, which
// _activity_create does for store 11.
if (_i==0 && mainmenu.mostCurrent._lblmoregame.IsInitialized()) { 
_popupset.Start(mainmenu.mostCurrent._lblmoregame.getObject());};
}
return "";
}
}
