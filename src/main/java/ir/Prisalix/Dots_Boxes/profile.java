/*
 * Profile activity showing one player's picture and five statistics. Its lifecycle matches main's.
 * After the shared process globals it also raises globals, which creates the image view and five
 * label wrappers before activity_create initializes and places them. _playerid is a process global
 * that the caller sets before starting this activity. activity_create turns that id into a
 * statistics file name and reads the file with File.ReadMap.
 */
package ir.Prisalix.Dots_Boxes;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The profile screen: the picture and the statistics of one player, _playerid 0 for the human,
 * -1 to -5 for the CPU levels and -6 for the friend. Back closes it.
 */
public class profile extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. The callbacks ignore any instance that
	 * is not this one.
	 */
	public static profile mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
public Common __c = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgplayer = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lblstats = null;
public main _main = null;
public starter _starter = null;
public mainmenu _mainmenu = null;
public game _game = null;
public g _g = null;
public cpu _cpu = null;
public httputils2service _httputils2service = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first activity of the process creates the process BA; a recreated one finishes the
		// instance that onPause left in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.Prisalix.Dots_Boxes", "ir.Prisalix.Dots_Boxes.profile");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (profile).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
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
			// Until the layout has a width, the check reschedules itself every 5 ms.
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
    /**
     * Raises the globals event, which runs _globals, so each new instance gets fresh view
     * wrappers. It must come before activity_create, which initializes those wrappers.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public static void initializeProcessGlobals() {
         try {
             // Called through reflection on main, so main's run-once guard applies. Any failure,
             // including a missing method, becomes a RuntimeException.
             Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
         } catch (Exception e) {
             throw new RuntimeException(e);
         }
    }
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ir.Prisalix.Dots_Boxes", "ir.Prisalix.Dots_Boxes.profile");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (profile) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If onPause ran during activity_create, the resume event is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (profile) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return profile.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (profile) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is kept, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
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
		public void run() {
			// Ignores a resume posted for an instance that was paused or replaced in the meantime.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (profile) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
/**
 * Persists across instances and is reset to 0 only by _process_globals. A caller must set it
 * before every start, or the previous player is shown again.
 */
public static long _playerid = 0L;
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.Map _stats = null;
String _fname = "";
String[] _keys = null;
int _i = 0;
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (21),(int) (57),(int) (93)));
mostCurrent._imgplayer.Initialize(mostCurrent.activityBA,"");
mostCurrent._imgplayer.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._imgplayer.setBitmap((android.graphics.Bitmap)(g._get_profile_bitmap(mostCurrent.activityBA,(int) (_playerid)).getObject()));
// All four values are percentages of the screen width: a square 30% wide, centred horizontally (35
// + 30 + 35 = 100), 8% of the width from the top.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imgplayer.getObject()),Common.PerXToCurrent((float) (35),mostCurrent.activityBA),Common.PerXToCurrent((float) (8),mostCurrent.activityBA),Common.PerXToCurrent((float) (30),mostCurrent.activityBA),Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
// The same files game's _statistics_scors writes: Statistics.txt for the human, Statistics<n>.txt
// for player -n.
_fname = "Statistics.txt";
if (_playerid!=0) { 
// The sign is flipped, so _playerid -3 gives Statistics3.txt.
_fname = "Statistics"+BA.NumberToString(-_playerid)+".txt";};
// With no file the map stays empty and every label shows 0.
_stats = new anywheresoftware.b4a.objects.collections.Map();
_stats.Initialize();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_fname)) { 
_stats = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_fname);};
// Five keys, matching the five labels from _globals and the loop bound of 4.
_keys = new String[]{"TotalGame","Total_Win","Total_Loos","Total_Equal","Total_Score"};
for (_i = 0; _i <= 4; _i++) {
mostCurrent._lblstats[_i].Initialize(mostCurrent.activityBA,"");
mostCurrent._lblstats[_i].setTypeface(g._globals._mainfont.getObject());
mostCurrent._lblstats[_i].setTextSize((float) (3.2*g._globals._textsizefactor));
mostCurrent._lblstats[_i].setTextColor(g._globals._themecolor);
// A missing key shows 0.
mostCurrent._lblstats[_i].setText(BA.ObjectToCharSequence(_keys[_i]+": "+(_stats.ContainsKey((Object)(_keys[_i])) ? BA.ObjectToString(_stats.Get((Object)(_keys[_i]))) : "0")));
// Each label is 80% wide and 10% tall, with its top at 45% plus 12% per row, all in width units.
// The fifth label (i = 4) therefore starts at 45 + 48 = 93% of the screen width.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblstats[_i].getObject()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.PerXToCurrent((float) (45),mostCurrent.activityBA)+Common.PerXToCurrent((float) (12),mostCurrent.activityBA)*_i,Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
}
return "";
}
public static String  _globals() throws Exception{
// Only wrappers are created here; Initialize in _activity_create creates the actual views.
mostCurrent._imgplayer = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblstats = new anywheresoftware.b4a.objects.LabelWrapper[(int) (5)];
{
int d0 = mostCurrent._lblstats.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lblstats[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
return "";
}
/**
 * Runs once per process from main.initializeProcessGlobals.
 */
public static String  _process_globals() throws Exception{
_playerid = 0L;
return "";
}
}
