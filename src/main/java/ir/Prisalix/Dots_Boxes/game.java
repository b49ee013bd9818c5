/*
 * Runs one dots-and-boxes match on Android, from screen setup to the end-of-game statistics. The
 * lifecycle code waits for the first layout and then raises activity_create. _activity_create
 * sizes three stacked panels, builds a grid of pline objects with their neighbour links, and adds
 * one image view per box, line and dot. A touch on the game panel becomes a tap or a drag, which
 * _find_line_by_point or _find_line_by_dragline turns into a pline. _hit_pline claims it, scores
 * the boxes it closes, passes the turn only when none closed, animates it through
 * _draw_pline_mohre and, in CPU mode, hands the reply to _play_cpu. Board geometry, scores, the
 * current player and the input lock are static fields shared by all these methods, while views and
 * bitmaps are reached through mostCurrent.
 */
package ir.Prisalix.Dots_Boxes;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.audio.SoundPoolWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import flm.b4a.animationplus.AnimationPlusWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class game extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. onCreate and onResume set it and onPause clears it, and
	 * every static handler below reaches views and wrappers through it, so those handlers assume a
	 * live, resumed instance.
	 */
	public static game mostCurrent;
	/**
	 * Set once the root layout has a non-zero width; WaitForLayout checks it so the post-layout
	 * setup runs at most once per create.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised; it is passed to that
	 * event as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * Both flags are read in onCreate before setContentView, because Android only accepts
	 * requestFeature before content is set.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so that only one game activity stays alive.
     */
    public static WeakReference<Activity> previousOne;

public Common __c = null;
/**
 * Dot counts across and down. A board of C dot columns has C - 1 boxes in each row.
 */
public static int _boardcolumns = 0;
public static int _boardrows = 0;
public static int[] _colorids = null;
/**
 * Centre x of each dot column in game-panel pixels, filled by _activity_create; _rowy holds the
 * matching y values for the rows.
 */
public static anywheresoftware.b4a.objects.collections.List _columnx = null;
public static anywheresoftware.b4a.objects.collections.List _rowy = null;
/**
 * Flat list of every pline on the board, in row, column, direction order; it holds the same
 * objects as _plinegrid.
 */
public static anywheresoftware.b4a.objects.collections.List _plinelist = null;
/**
 * Opponent id. Values -1 to -5 select a CPU mode, and the value also picks player 2's avatar,
 * profile and statistics file name.
 */
public static long _partnerid = 0L;
/**
 * When 1, touches are also accepted on player 2's turn (see _pnlgame_touch).
 */
public static int _gametype = 0;
public static float _cellwidth = 0f;
public static float _cellheight = 0f;
public static float _mincellsize = 0f;
/**
 * 1 or 2; _hit_pline keeps it when a move closes a box and switches it otherwise.
 */
public static int _currentplayer = 0;
/**
 * Slot 0 is the neutral grey and slots 1 and 2 are the players' colours, used for avatar rings,
 * score bars and theme 0 drawings.
 */
public static int[] _linecolors = null;
public static int _panelcolor = 0;
/**
 * Indexed [player][direction], with direction 1 for horizontal and 2 for vertical; row 0 and
 * column 0 are never drawn into.
 */
public CanvasWrapper.BitmapWrapper[][] _tiebitmaps = null;
/**
 * Box fill image per player, indexed 1 or 2.
 */
public CanvasWrapper.BitmapWrapper[] _fillbitmaps = null;
public CanvasWrapper.BitmapWrapper _dotbitmap = null;
public CanvasWrapper.BitmapWrapper _backgroundbitmap = null;
public static int _cpu_mode = 0;
public static float _mousedown_x = 0f;
public static float _mousedown_y = 0f;
/**
 * Boxes won, indexed by player number 1 or 2; slot 0 is never written.
 */
public static int[] _scores = null;
public static int _totalboxes = 0;
public flm.b4a.animationplus.AnimationPlusWrapper _alphaanimation = null;
public MediaPlayerWrapper[] _clapplayers = null;
public SoundPoolWrapper _soundpool = null;
public static int _beepsoundid = 0;
public anywheresoftware.b4a.objects.PanelWrapper _toppanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _gamepanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _bottompanel = null;
public CanvasWrapper.BitmapWrapper[] _avatarbackbitmaps = null;
public CanvasWrapper.BitmapWrapper[] _avatarringbitmaps = null;
public CanvasWrapper.BitmapWrapper[] _avatarhighlightbitmaps = null;
/**
 * Avatar geometry in pixels: horizontal offset of each avatar centre from the panel middle,
 * vertical centre, picture radius, ring thickness and glow width.
 */
public static int _x_avt = 0;
public static int _y_avt = 0;
public static int _r_avt = 0;
public static int _t_avt = 0;
public static int _hl_avt = 0;
/**
 * Indexed [column][row] of the box's top-left dot.
 */
public ImageViewWrapper[][] _cellviews = null;
/**
 * Indexed [column][row][direction - 1] of the line's left or top dot.
 */
public ImageViewWrapper[][][] _lineviews = null;
public anywheresoftware.b4a.objects.collections.List _dotimagelist = null;
/**
 * Indexed [column][row][direction] with direction 1 or 2, so slot 0 of the last dimension is never
 * used for a board line.
 */
public pline[][][] _plinegrid = null;
/**
 * The line view that was drawn last; _highlight_last_pline compares it with its own view to decide
 * whether to blink.
 */
public ImageViewWrapper _ivh = null;
public ButtonWrapper _btnscene = null;
public ButtonWrapper _btnmusic = null;
public ButtonWrapper _btnsound = null;
public ButtonWrapper _btnvideo = null;
public ButtonWrapper _btnendofgame = null;
public ad _ad1 = null;
/**
 * Side of a dot view in pixels, which is also the thickness of a line view.
 */
public static int _dotsize = 0;
public AnimationPlusWrapper _scaleanimation = null;
/**
 * Counts consecutive box-closing lines in one turn; it raises the beep pitch and resets when the
 * turn passes.
 */
public static int _chaincount = 0;
/**
 * Milliseconds for a line to stretch; fills and CPU pauses are timed in halves or wholes of it.
 */
public static int _animationduration = 0;
/**
 * True while a move is being applied and animated; touches are ignored until _hit_pline clears it.
 */
public static boolean _inputlocked = false;
public main _main = null;
public starter _starter = null;
public mainmenu _mainmenu = null;
public g _g = null;
public cpu _cpu = null;
public profile _profile = null;
public httputils2service _httputils2service = null;

         @Override
	public void onCreate(Bundle savedInstanceState) {
		// Only the first create in a process builds processBA and records the screen density;
		// later creates reuse both.
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.Prisalix.Dots_Boxes", "ir.Prisalix.Dots_Boxes.game");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (game).");
				p.finish();
			}
		}
		// Marked paused until afterFirstLayout raises activity_resume, so events are not delivered
		// to a half-built screen.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
        // Cleared until afterFirstLayout builds the new activity BA, because the layout has no
        // size yet.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper, and when the helper returns true it is also posted
        // to run after 5 ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, copies the measured size into its layout
	 * params, and then runs afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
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
	 * Order matters here: _globals allocates the view wrappers that _activity_create initializes,
	 * and it reads activityBA for the dot size, so both must follow the new BA.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ir.Prisalix.Dots_Boxes", "ir.Prisalix.Dots_Boxes.game");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    // In shell mode the CREATE event hands the new objects to the runtime before the
		    // activity wrapper is reinitialized.
		    processBA.raiseEvent2(null, true, "CREATE", true, "ir.Prisalix.Dots_Boxes.game", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come from main by reflection, then the per-activity globals are reset,
        // and only then is activity_create raised.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (game) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became mostCurrent while activity_create ran, this one does not
		// raise resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (game) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and later, so the menu is
        // rebuilt from the items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Menu items are collected here and turned into real menu entries in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        // A hook that returns true takes over menu building entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each entry's click raises "<eventname>_click", lower-cased with BA.cul.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button raises activity_actionbarhomeclick; every other item goes to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
     @Override
     public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    	    super.onPrepareOptionsMenu(menu);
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return game.class;
	}
	/**
	 * subExists results, looked up on the first key event and then cached for later events.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key before any sub is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is handled on a posted runnable, and onKeyDown
			// reports it consumed at once.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result on the
		 * back key finishes the activity, and on any other key it lets Android handle the key.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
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
			// Same rule for key-up: a null or true result from activity_keyup consumes it.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null while create still waits for layout, so there is nothing to pause yet.
        if (_activity == null)
            return;
        // A paused instance that is no longer in front raises no pause event.
        if (mostCurrent != this)
            return;
	    anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (game) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared so that WaitForLayout, ResumeMessage and static handlers stop using this
        // instance.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next create can finish it.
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
        	// Resume is raised from a posted message rather than inline.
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
			// The resume is dropped if a different instance came to front before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (game) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results are forwarded to processBA before the hook sees them.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals sub, which resets this activity's fields through _globals.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // grantResults is read at the same index as permissions, and one activity_permissionresult
        // event is raised per entry with the name and a granted flag.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

public static void initializeProcessGlobals() {
             try {
                // Process globals are initialized through main by reflection, and any failure is
                // rethrown unchecked so that create stops.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
}
public static String  _activity_create(boolean _firsttime) throws Exception{
pline _pl = null;
CanvasWrapper _canvas = null;
int _xy = 0;
int[] _argb = null;
int _a = 0;
ImageViewWrapper _img = null;
// Only pnlTop and pnlGame get event prefixes, so only those two panels raise touch events
// (_pnltop_touch and _pnlgame_touch).
mostCurrent._toppanel.Initialize(mostCurrent.activityBA,"pnlTop");
mostCurrent._gamepanel.Initialize(mostCurrent.activityBA,"pnlGame");
mostCurrent._bottompanel.Initialize(mostCurrent.activityBA,"");
// The top panel takes half of the height left under a square board: on a 1000 by 1800 screen it is
// (1800 - 1000) / 2 = 400 px high.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._toppanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA))/(double)2));
// The board panel is a square as wide as the screen, placed directly under the top panel.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._gamepanel.getObject()),(int) (0),mostCurrent._toppanel.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// The bottom panel takes the rest: 1800 - 400 - 1000 = 400 px in the example.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bottompanel.getObject()),(int) (0),(int) (mostCurrent._toppanel.getHeight()+mostCurrent._gamepanel.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._toppanel.getHeight()-mostCurrent._gamepanel.getHeight()));
// Ads are set up before the board, so _ad1 exists before any touch or pause handler uses it.
_adv_banner();
_linecolors[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_linecolors[(int) (1)] = mostCurrent._g._color_board(mostCurrent.activityBA,_colorids[(int) (1)]);
_linecolors[(int) (2)] = mostCurrent._g._color_board(mostCurrent.activityBA,_colorids[(int) (2)]);
_panelcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (21),(int) (57),(int) (93));
// Scores start at zero on every create; _reset_game does the same for later rounds.
_scores[(int) (1)] = (int) (0);
_scores[(int) (2)] = (int) (0);
mostCurrent._toppanel.setColor(_panelcolor);
mostCurrent._bottompanel.setColor(_panelcolor);
_columnx.Initialize();
_rowy.Initialize();
{
final int step396 = 1;
final int limit396 = _boardcolumns;
// Each dot sits in the centre of its column slot: x = width * (2i - 1) / (2 * columns). With a
// 1000 px panel and 5 columns, the dots fall at 100, 300, 500, 700 and 900.
for (int _i = (int) (1) ; (step396 > 0 && _i <= limit396) || (step396 < 0 && _i >= limit396); _i = ((int)(0 + _i + step396)) ) {
_columnx.Add((Object)((mostCurrent._gamepanel.getWidth()*(_i*2-1))/(double)(_boardcolumns*2)));
 }
};
{
final int step401 = 1;
final int limit401 = _boardrows;
for (int _i = (int) (1) ; (step401 > 0 && _i <= limit401) || (step401 < 0 && _i >= limit401); _i = ((int)(0 + _i + step401)) ) {
_rowy.Add((Object)((mostCurrent._gamepanel.getHeight()*(_i*2-1))/(double)(_boardrows*2)));
 }
};
// A board of C by R dots has (C - 1) * (R - 1) boxes, so 5 by 5 dots give 16; _isgameover compares
// the scores against this count.
_totalboxes = (int) (((_boardcolumns-1)*(_boardrows-1)));
_plinelist.Initialize();
{
// Builds one pline per segment: k 1 is the horizontal line from dot (j, i) to (j + 1, i), and k 2
// is the vertical line from (j, i) to (j, i + 1). A 5 by 5 board gives 20 of each, 40 in all.
final int step406 = 1;
final int limit406 = (int) (_boardrows-1);
for (int _i = (int) (0) ; (step406 > 0 && _i <= limit406) || (step406 < 0 && _i >= limit406); _i = ((int)(0 + _i + step406)) ) {
{
final int step407 = 1;
final int limit407 = (int) (_boardcolumns-1);
for (int _j = (int) (0) ; (step407 > 0 && _j <= limit407) || (step407 < 0 && _j >= limit407); _j = ((int)(0 + _j + step407)) ) {
{
final int step408 = 1;
final int limit408 = (int) (2);
for (int _k = (int) (1) ; (step408 > 0 && _k <= limit408) || (step408 < 0 && _k >= limit408); _k = ((int)(0 + _k + step408)) ) {
// Horizontal lines (k=1) stop one column early, vertical lines (k=2) one row early
if (_k==2 || _j<_boardcolumns-1) { 
if (_k==1 || _i<_boardrows-1) { 
_pl = new pline();
_pl._initialize(processBA,_j,_i,_k);
// The grid and the list hold the same objects, so flags set through one are seen through the
// other.
mostCurrent._plinegrid[_j][_i][_k] = _pl;
_plinelist.Add((Object)(_pl));
 };
 };
 };
 };
 };
 };
 };
 };
{
// Neighbour links can only be set once every pline exists, hence this second pass.
final anywheresoftware.b4a.BA.IterableList group418 = _plinelist;
final int groupLen418 = group418.getSize()
;int index418 = 0;
;
for (; index418 < groupLen418;index418++){
_pl = (pline)(group418.Get(index418));
_find_neighbors(_pl);
 }
};
mostCurrent._cpu._initialize(mostCurrent.activityBA);
// Partner ids -1 to -5 select CPU mode 1 to 5. Any other value gives mode 0, a two-player game.
if (_partnerid<=-1 && _partnerid>=-5) { 
_cpu_mode = (int) ((_partnerid*-1));
 }else {
_cpu_mode = (int) (0);
 };
// Cell size is the gap between the first two dots: 300 - 100 = 200 px in the example. Get(1) needs
// at least two columns and two rows.
_cellwidth = (float) ((BA.ObjectToNumber(_columnx.Get((int) (1)))-BA.ObjectToNumber(_columnx.Get((int) (0)))));
_cellheight = (float) ((BA.ObjectToNumber(_rowy.Get((int) (1)))-BA.ObjectToNumber(_rowy.Get((int) (0)))));
// The smaller cell side sets the tolerances of both hit tests and the theme 0 fill circle.
_mincellsize = (float) (anywheresoftware.b4a.keywords.Common.Min(_cellwidth,_cellheight));
_currentplayer = (int) (1);
// The clap sound is loaded from assets each create; _activity_pause releases it when the user
// closes the screen.
mostCurrent._clapplayers[(int) (0)].Initialize();
mostCurrent._clapplayers[(int) (0)].Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"snd_clapping.mp3");
_canvas = new CanvasWrapper();
// On a 1000 px wide screen this gives r = 75, t = (int) 8.25 = 8, hl = (int) 41.25 = 41 and an x
// offset of 150. With a 400 px top panel, y = 400 - 124 - 20 = 256.
_r_avt = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7.5),mostCurrent.activityBA);
_t_avt = (int) ((0.11*_r_avt));
_hl_avt = (int) (0.55*_r_avt);
_x_avt = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA);
_y_avt = (int) (mostCurrent._toppanel.getHeight()-(_r_avt+_t_avt+_hl_avt)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
// If two avatars with glow plus a 2% margin would not fit, the radius is derived from the panel
// instead: a 200 px panel gives 200 / 2 / 1.66, so r = 60, and y = 100.
if (mostCurrent._toppanel.getHeight()<(_r_avt+_t_avt+_hl_avt)*2+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)) { 
_r_avt = (int) (mostCurrent._toppanel.getHeight()/(double)2/(double)1.66);
_t_avt = (int) ((0.11*_r_avt));
_hl_avt = (int) (0.55*_r_avt);
_y_avt = (int) (mostCurrent._toppanel.getHeight()/(double)2);
 };
{
final int step450 = 1;
final int limit450 = (int) (1);
// One pass per player: avatar slot 0 uses player 1's colour and slot 1 uses player 2's.
for (int _i = (int) (0) ; (step450 > 0 && _i <= limit450) || (step450 < 0 && _i >= limit450); _i = ((int)(0 + _i + step450)) ) {
// The bitmap is (r + t) * 2 square, so a circle of radius r + t centred at half its width fits
// exactly.
mostCurrent._avatarringbitmaps[_i].InitializeMutable((int) ((_r_avt+_t_avt)*2),(int) ((_r_avt+_t_avt)*2));
_canvas.Initialize2((android.graphics.Bitmap)(mostCurrent._avatarringbitmaps[_i].getObject()));
_xy = (int) ((mostCurrent._avatarringbitmaps[_i].getWidth()/(double)2));
_canvas.DrawCircle((float) (_xy),(float) (_xy),(float) (_r_avt+_t_avt),_linecolors[(int) (_i+1)],anywheresoftware.b4a.keywords.Common.True,(float) (0));
_canvas.DrawCircle((float) (_xy),(float) (_xy),(float) (_r_avt),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)),anywheresoftware.b4a.keywords.Common.True,(float) (0));
mostCurrent._avatarhighlightbitmaps[_i].InitializeMutable((int) ((_r_avt+_t_avt+_hl_avt)*2),(int) ((_r_avt+_t_avt+_hl_avt)*2));
_canvas.Initialize2((android.graphics.Bitmap)(mostCurrent._avatarhighlightbitmaps[_i].getObject()));
_xy = (int) ((mostCurrent._avatarhighlightbitmaps[_i].getWidth()/(double)2));
// Elements 1 to 3 of the returned array are used below as red, green and blue.
_argb = mostCurrent._g._colortoargb(mostCurrent.activityBA,_linecolors[(int) (_i+1)]);
// Glow that fades out from the ring
{
final int step473 = 1;
final int limit473 = _hl_avt;
for (int _t = (int) (0) ; (step473 > 0 && _t <= limit473) || (step473 < 0 && _t >= limit473); _t = ((int)(0 + _t + step473)) ) {
// Alpha falls linearly from 255 at the ring to 0 at the outer edge. With hl 41, the circle at t =
// 20 gets (41 - 20) / 41 * 255 = 130.
_a = (int) ((anywheresoftware.b4a.keywords.Common.Power(((_hl_avt-_t)/(double)_hl_avt),1)*255));
_canvas.DrawCircle((float) (_xy),(float) (_xy),(float) ((_r_avt+_t_avt+_t)),anywheresoftware.b4a.keywords.Common.Colors.ARGB(_a,_argb[(int) (1)],_argb[(int) (2)],_argb[(int) (3)]),anywheresoftware.b4a.keywords.Common.False,(float) (1));
 }
};
 }
};
// Player 1's image uses id 0 and player 2's uses _partnerid, the same ids _pnltop_touch passes to
// the profile.
mostCurrent._avatarbackbitmaps[(int) (0)] = mostCurrent._g._get_profile_bitmap(mostCurrent.activityBA,(int) (0));
mostCurrent._avatarbackbitmaps[(int) (1)] = mostCurrent._g._get_profile_bitmap(mostCurrent.activityBA,(int) (_partnerid));
// The local canvas is dropped once the avatar bitmaps are drawn.
_canvas = (anywheresoftware.b4a.objects.drawable.CanvasWrapper) (anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._btnscene.Initialize(mostCurrent.activityBA,"btnScene");
mostCurrent._btnscene.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_btn_scene.png").getObject()));
// The scene button is a 10% square at 1% from the top-left; music and sound follow to its right
// with a 1.4% gap and the same size.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnscene.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._btnmusic.Initialize(mostCurrent.activityBA,"btnMusic");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnmusic.getObject()),(int) (mostCurrent._btnscene.getLeft()+mostCurrent._btnscene.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1.4),mostCurrent.activityBA)),mostCurrent._btnscene.getTop(),mostCurrent._btnscene.getWidth(),mostCurrent._btnscene.getHeight());
// The click handler advances the setting, so step back first to keep it unchanged
mostCurrent._g._globals._music = (int) (mostCurrent._g._globals._music-1);
_btnmusic_click();
mostCurrent._btnsound.Initialize(mostCurrent.activityBA,"btnSound");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnsound.getObject()),(int) (mostCurrent._btnmusic.getLeft()+mostCurrent._btnmusic.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1.4),mostCurrent.activityBA)),mostCurrent._btnscene.getTop(),mostCurrent._btnscene.getWidth(),mostCurrent._btnscene.getHeight());
// With sound at 0, stepping back to -1 and then clicking brings it back to 0 and loads
// img_btn_sound1.png.
mostCurrent._g._globals._sound = (int) (mostCurrent._g._globals._sound-1);
_btnsound_click();
mostCurrent._btnvideo.Initialize(mostCurrent.activityBA,"btnVideo");
mostCurrent._btnvideo.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_btn_video.png").getObject()));
if (mostCurrent._g._globals._appstoreid==11 && mostCurrent._g._globals._countrycode.equals("IR") == false) { 
mostCurrent._btnvideo.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_btn_video2.png").getObject()));
 };
// The video button mirrors the scene button at the right edge: 89% plus 10% leaves a 1% margin.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnvideo.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (89),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._btnendofgame.Initialize(mostCurrent.activityBA,"btnEndOfGame");
mostCurrent._btnendofgame.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_btn_menu.webp").getObject()));
mostCurrent._btnendofgame.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._btnendofgame.setTypeface((android.graphics.Typeface)(mostCurrent._g._globals._mainfont.getObject()));
mostCurrent._btnendofgame.setTextSize((float) (2.5*mostCurrent._g._globals._textsizefactor));
// Starts off-screen and slides in when the game ends
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnendofgame.getObject()),(int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA)),(int) (mostCurrent._gamepanel.getTop()+mostCurrent._gamepanel.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
// Dots shrink on larger boards: 56 px on a 1000 px screen becomes (int)(56 / 1.21) = 46 with 8
// columns. Boards under 7 columns keep the full size.
if (_boardcolumns==7) { 
_dotsize = (int) (_dotsize/(double)1.10);};
if (_boardcolumns==8) { 
_dotsize = (int) (_dotsize/(double)1.21);};
if (_boardcolumns==9) { 
_dotsize = (int) (_dotsize/(double)1.33);};
if (_boardcolumns>=10) { 
_dotsize = (int) (_dotsize/(double)1.50);};
{
// One box view per box, with its top-left at dot (j, i) and one cell in size, so it covers the
// square up to the next dots.
final int step552 = 1;
final int limit552 = (int) ((_boardrows-2));
for (int _i = (int) (0) ; (step552 > 0 && _i <= limit552) || (step552 < 0 && _i >= limit552); _i = ((int)(0 + _i + step552)) ) {
{
final int step553 = 1;
final int limit553 = (int) ((_boardcolumns-2));
for (int _j = (int) (0) ; (step553 > 0 && _j <= limit553) || (step553 < 0 && _j >= limit553); _j = ((int)(0 + _j + step553)) ) {
mostCurrent._cellviews[_j][_i].Initialize(mostCurrent.activityBA,"");
mostCurrent._cellviews[_j][_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._gamepanel.AddView((android.view.View)(mostCurrent._cellviews[_j][_i].getObject()),(int) (BA.ObjectToNumber(_columnx.Get(_j))),(int) (BA.ObjectToNumber(_rowy.Get(_i))),(int) (_cellwidth),(int) (_cellheight));
 }
};
 }
};
{
// Horizontal line views reach half a dot past each end dot, so each is cell + dot wide and one dot
// high. They start without an image.
final int step560 = 1;
final int limit560 = (int) ((_boardrows-1));
for (int _i = (int) (0) ; (step560 > 0 && _i <= limit560) || (step560 < 0 && _i >= limit560); _i = ((int)(0 + _i + step560)) ) {
{
final int step561 = 1;
final int limit561 = (int) ((_boardcolumns-2));
for (int _j = (int) (0) ; (step561 > 0 && _j <= limit561) || (step561 < 0 && _j >= limit561); _j = ((int)(0 + _j + step561)) ) {
mostCurrent._lineviews[_j][_i][(int) (0)].Initialize(mostCurrent.activityBA,"");
mostCurrent._lineviews[_j][_i][(int) (0)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._gamepanel.AddView((android.view.View)(mostCurrent._lineviews[_j][_i][(int) (0)].getObject()),(int) ((BA.ObjectToNumber(_columnx.Get(_j))-_dotsize/(double)2)),(int) ((BA.ObjectToNumber(_rowy.Get(_i))-_dotsize/(double)2)),(int) (_cellwidth+_dotsize),_dotsize);
 }
};
 }
};
{
// Vertical line views are the same shape turned: one dot wide and cell + dot high.
final int step568 = 1;
final int limit568 = (int) ((_boardrows-2));
for (int _i = (int) (0) ; (step568 > 0 && _i <= limit568) || (step568 < 0 && _i >= limit568); _i = ((int)(0 + _i + step568)) ) {
{
final int step569 = 1;
final int limit569 = (int) ((_boardcolumns-1));
for (int _j = (int) (0) ; (step569 > 0 && _j <= limit569) || (step569 < 0 && _j >= limit569); _j = ((int)(0 + _j + step569)) ) {
mostCurrent._lineviews[_j][_i][(int) (1)].Initialize(mostCurrent.activityBA,"");
mostCurrent._lineviews[_j][_i][(int) (1)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._gamepanel.AddView((android.view.View)(mostCurrent._lineviews[_j][_i][(int) (1)].getObject()),(int) ((BA.ObjectToNumber(_columnx.Get(_j))-_dotsize/(double)2)),(int) ((BA.ObjectToNumber(_rowy.Get(_i))-_dotsize/(double)2)),_dotsize,(int) (_cellheight+_dotsize));
 }
};
 }
};
// Dot views are added after the line views, so they draw over the line ends they overlap.
mostCurrent._dotimagelist.Initialize();
{
final int step576 = 1;
final int limit576 = (int) (_boardrows-1);
for (int _i = (int) (0) ; (step576 > 0 && _i <= limit576) || (step576 < 0 && _i >= limit576); _i = ((int)(0 + _i + step576)) ) {
{
final int step577 = 1;
final int limit577 = (int) (_boardcolumns-1);
for (int _j = (int) (0) ; (step577 > 0 && _j <= limit577) || (step577 < 0 && _j >= limit577); _j = ((int)(0 + _j + step577)) ) {
_img = new ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._dotimagelist.Add((Object)(_img.getObject()));
mostCurrent._gamepanel.AddView((android.view.View)(_img.getObject()),(int) ((BA.ObjectToNumber(_columnx.Get(_j))-(_dotsize/(double)2))),(int) ((BA.ObjectToNumber(_rowy.Get(_i))-(_dotsize/(double)2))),_dotsize,_dotsize);
 }
};
 }
};
// The sound pool is created with a limit of one stream.
mostCurrent._soundpool.Initialize((int) (1));
_beepsoundid = mostCurrent._soundpool.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Beep.wav");
// Grows a view from zero to full size around its centre. It is built on the first cell view and
// later started on whichever cell view was filled.
mostCurrent._scaleanimation.InitializeScaleCenter(mostCurrent.activityBA,"",(float) (0),(float) (0),(float) (1),(float) (1),(android.view.View)(mostCurrent._cellviews[(int) (0)][(int) (0)].getObject()));
mostCurrent._scaleanimation.SetInterpolator((int) (3));
mostCurrent._scaleanimation.setDuration((long) (_animationduration));
// Used to blink the last line: it runs once and repeats 20 times at 800 ms each, about 16.8 s in
// all.
mostCurrent._alphaanimation.InitializeAlpha(mostCurrent.activityBA,"",(float) (1),(float) (0.3));
mostCurrent._alphaanimation.setDuration((long) (800));
mostCurrent._alphaanimation.setRepeatCount((int) (20));
// _loadtheme reads _columnx, _rowy, the line colours and the dot list, so it must come after all
// of them.
_loadtheme(mostCurrent._g._globals._scene);
// Board columns, CPU mode and game type are packed as decimal digits: 6 columns, mode 3 and type
// 0 give 630.
mostCurrent._g._add_event_server(mostCurrent.activityBA,(int) (1),_boardcolumns*100+_cpu_mode*10+_gametype);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Scene, music and sound are copied into the settings map, and the whole map is written to
// Setting.txt on every pause, including the DontAsk5Star value that _ask5star put there.
mostCurrent._g._globals._settings.Put((Object)("Scene"),(Object)(mostCurrent._g._globals._scene));
mostCurrent._g._globals._settings.Put((Object)("Music"),(Object)(mostCurrent._g._globals._music));
mostCurrent._g._globals._settings.Put((Object)("Sound"),(Object)(mostCurrent._g._globals._sound));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Setting.txt",mostCurrent._g._globals._settings);
// A pause that is not the user closing only pauses the music; closing also frees the sound pool
// and the clap player.
if (_userclosed==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._starter.getObject()),"PauseMusic");
 }else {
// The next create makes them anew.
mostCurrent._soundpool.Release();
mostCurrent._clapplayers[(int) (0)].Release();
 };
// An interstitial is considered only when the user closes the screen more than 240 seconds after
// the last one. It is shown when _interstitial_status is 2 and only logged otherwise.
if (_userclosed && mostCurrent._ad1._getsecondssinceinterstitial()>240) {
if (mostCurrent._ad1._interstitial_status==2) {
mostCurrent._ad1._show_interstitial();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("41179660","Try to show Interstitial but isnot exist.",0);
 };
 };
return "";
}
public static String  _activity_resume() throws Exception{
// On every resume _ad1 is notified first, then the starter is asked to PlayMusic.
mostCurrent._ad1._ontapsellvideoclosed();
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._starter.getObject()),"PlayMusic");
return "";
}
/**
 * The ad callbacks pass a code and _ad1's sdk id to _add_event_server; the three empty ones exist
 * so that their events have a target.
 */
public static String  _ad1_interstitialshowed() throws Exception{
mostCurrent._g._add_event_server(mostCurrent.activityBA,(int) (14),mostCurrent._ad1._interstitial_sdk_id);
return "";
}
public static String  _ad1_rewardedvideoclosed() throws Exception{
return "";
}
public static String  _ad1_rewardedvideodone() throws Exception{
mostCurrent._g._add_event_server(mostCurrent.activityBA,(int) (13),mostCurrent._ad1._rewarded_sdk_id);
return "";
}
public static String  _ad1_rewardedvideofailedtoreceived(boolean _haserroroccured) throws Exception{
// A failed rewarded video is reported with id -1, and a message box appears only when an error
// occurred.
mostCurrent._g._add_event_server(mostCurrent.activityBA,(int) (13),(int) (-1));
if (_haserroroccured) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._g._globals._languagestrings[(int) (30)]),BA.ObjectToCharSequence(""),processBA);
 };
return "";
}
public static String  _ad1_rewardedvideoreceived() throws Exception{
return "";
}
public static String  _ad1_rewardedvideotryingtoload() throws Exception{
return "";
}
public static String  _adv_banner() throws Exception{
// _ad1 is set up with this activity and the three _advtype entries, then its banner, interstitial
// and rewarded video are all requested up front.
mostCurrent._ad1._initialize(mostCurrent.activityBA,game.getObject(),mostCurrent._activity,"Ad1",mostCurrent._g._globals._advtype[(int) (0)],mostCurrent._g._globals._advtype[(int) (1)],mostCurrent._g._globals._advtype[(int) (2)]);
mostCurrent._ad1._show_banner();
mostCurrent._ad1._request_interstitial();
mostCurrent._ad1._request_videoreward();
return "";
}
public static Common.ResumableSubWrapper  _ask5star() throws Exception{
// Starts the dialog flow and returns a wrapper at once; _updatestatistics waits on its complete
// event for the True result.
ResumableSub_Ask5Star rsub = new ResumableSub_Ask5Star(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Shows up to two dialogs in sequence. Each Msgbox2Async is followed by a WaitFor on msgbox_result
 * and a return. The next resume lands in state 21, 22 or 23, which copies the pressed button into
 * _ret1, _ret2 or _ret3 and goes back to the state that branches on it.
 */
public static class ResumableSub_Ask5Star extends BA.ResumableSub {
public ResumableSub_Ask5Star(ir.Prisalix.Dots_Boxes.game parent) {
this.parent = parent;
}
ir.Prisalix.Dots_Boxes.game parent;
Object _sf1 = null;
int _ret1 = 0;
Object _sf2 = null;
int _ret2 = 0;
Object _sf3 = null;
int _ret3 = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// The first dialog has three buttons: positive leads to state 3, negative to state 11, and
// anything else to state 19.
_sf1 = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent.mostCurrent._g._globals._languagestrings[(int) (17)]+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+parent.mostCurrent._g._globals._languagestrings[(int) (36)]),BA.ObjectToCharSequence(parent.mostCurrent._g._globals._languagestrings[(int) (8)]),parent.mostCurrent._g._globals._languagestrings[(int) (5)],parent.mostCurrent._g._globals._languagestrings[(int) (23)],parent.mostCurrent._g._globals._languagestrings[(int) (6)],(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, _sf1);
this.state = 21;
return;

case 1:
this.state = 20;
if (_ret1==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
this.state = 3;
}else if (_ret1==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) {
this.state = 11;
}else {
this.state = 19;
}
break;

case 3:
this.state = 4;
// Second dialog, reached from a positive first answer; only its positive button counts as
// acceptance.
_sf2 = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent.mostCurrent._g._globals._languagestrings[(int) (19)]),BA.ObjectToCharSequence(parent.mostCurrent._g._globals._languagestrings[(int) (8)]),parent.mostCurrent._g._globals._languagestrings[(int) (20)],"Cancel","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, _sf2);
this.state = 22;
return;

case 4:
this.state = 9;
if (_ret2==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
// Accepting opens the store page for this package and sets _dontask5star, which _updatestatistics
// checks before prompting again; declining in state 8 only reports -7 with 5.
parent.mostCurrent._g._add_event_server(parent.mostCurrent.activityBA,(int) (-7),(int) (1));
parent.mostCurrent._g._open_market(parent.mostCurrent.activityBA,parent.mostCurrent._g._globals._appstoreid,anywheresoftware.b4a.keywords.Common.Application.getPackageName(),(int) (1));
parent.mostCurrent._g._globals._dontask5star = (int) (1);
break;

case 8:
this.state = 9;
parent.mostCurrent._g._add_event_server(parent.mostCurrent.activityBA,(int) (-7),(int) (5));
break;

case 9:
this.state = 20;
break;

case 11:
this.state = 12;
// Third dialog, reached from a negative first answer; this one can be cancelled.
_sf3 = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent.mostCurrent._g._globals._languagestrings[(int) (34)]),BA.ObjectToCharSequence(parent.mostCurrent._g._globals._languagestrings[(int) (8)]),parent.mostCurrent._g._globals._languagestrings[(int) (35)],"","Cancel",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, _sf3);
this.state = 23;
return;

case 12:
this.state = 17;
if (_ret3==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 14;
}else {
this.state = 16;
}
break;

case 14:
this.state = 17;
parent.mostCurrent._g._add_event_server(parent.mostCurrent.activityBA,(int) (-7),(int) (2));
// A positive third answer reports -7 with 2 and calls _contact_support; any other answer reports
// -7 with 3.
parent.mostCurrent._g._contact_support(parent.mostCurrent.activityBA);
break;

case 16:
this.state = 17;
parent.mostCurrent._g._add_event_server(parent.mostCurrent.activityBA,(int) (-7),(int) (3));
break;

case 17:
this.state = 20;
// Both branches of the third dialog end here, so either answer stops future prompts.
parent.mostCurrent._g._globals._dontask5star = (int) (1);
break;

case 19:
this.state = 20;
// Closing the first dialog without a positive or negative answer reports -7 with 4 and leaves
// _dontask5star unchanged.
parent.mostCurrent._g._add_event_server(parent.mostCurrent.activityBA,(int) (-7),(int) (4));
break;

case 20:
this.state = -1;
// The flag goes into the settings map here and reaches Setting.txt on the next _activity_pause.
parent.mostCurrent._g._globals._settings.Put((Object)("DontAsk5Star"),(Object)(parent.mostCurrent._g._globals._dontask5star));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 21:
this.state = 1;
// The dialog result arrives as the first element of result and is stored before branching.
_ret1 = (Integer) result[0];
break;

case 22:
this.state = 4;
_ret2 = (Integer) result[0];
break;

case 23:
this.state = 12;
_ret3 = (Integer) result[0];
break;

            }
        }
    }
}
/**
 * Empty on purpose: it gives WaitFor the msgbox_result event name to wait on.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _btnendofgame_click() throws Exception{
// The end-of-game button slides back to -80% of the width over 500 ms while the board is cleared
// for a new round.
mostCurrent._btnendofgame.SetLayoutAnimated((int) (500),(int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA)),mostCurrent._btnendofgame.getTop(),mostCurrent._btnendofgame.getWidth(),mostCurrent._btnendofgame.getHeight());
_reset_game();
return "";
}
public static String  _btnmusic_click() throws Exception{
// Music cycles 0, 1, 0. The image number is the setting + 1, so 0 shows img_btn_music1.png and
// starts music, and 1 shows img_btn_music2.png and pauses it.
mostCurrent._g._globals._music = (int) (mostCurrent._g._globals._music+1);
if (mostCurrent._g._globals._music==2) { 
mostCurrent._g._globals._music = (int) (0);};
mostCurrent._btnmusic.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_btn_music"+BA.NumberToString(mostCurrent._g._globals._music+1)+".png").getObject()));
if (mostCurrent._g._globals._music==0) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._starter.getObject()),"PlayMusic");
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._starter.getObject()),"PauseMusic");
 };
return "";
}
public static String  _btnscene_click() throws Exception{
// Scene cycles 0 to 3 and back to 0, and the theme is reloaded at once, including the lines
// already drawn.
mostCurrent._g._globals._scene = (int) (mostCurrent._g._globals._scene+1);
if (mostCurrent._g._globals._scene>=4) { 
mostCurrent._g._globals._scene = (int) (0);};
_loadtheme(mostCurrent._g._globals._scene);
return "";
}
public static String  _btnsound_click() throws Exception{
// Sound cycles 0, 1, 2. Beeps and claps need 0, and 2 also stops the vibration on an invalid move
// in _hit_pline.
mostCurrent._g._globals._sound = (int) (mostCurrent._g._globals._sound+1);
if (mostCurrent._g._globals._sound==3) { 
mostCurrent._g._globals._sound = (int) (0);};
mostCurrent._btnsound.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img_btn_sound"+BA.NumberToString(mostCurrent._g._globals._sound+1)+".png").getObject()));
return "";
}
public static String  _btnvideo_click() throws Exception{
boolean _isvideoshow = false;
_isvideoshow = anywheresoftware.b4a.keywords.Common.True;
// With _rewarded_status at 2 the video is shown at once. Otherwise the user is told when offline,
// or a progress dialog is shown and a new video is requested unless the status is already 1.
if (mostCurrent._ad1._rewarded_status==2) {
mostCurrent._ad1._show_rewardedvideo();
 }else 
{ if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._g._is_online(mostCurrent.activityBA))) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._g._globals._languagestrings[(int) (31)]),BA.ObjectToCharSequence(""),processBA);
_isvideoshow = anywheresoftware.b4a.keywords.Common.False;
 }else {
mostCurrent._ad1._progressvisible = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._g._globals._languagestrings[(int) (32)]));
if (mostCurrent._ad1._rewarded_status!=1) {
mostCurrent._ad1._request_videoreward();
 };
 }};
// The request is reported only when a video was shown or awaited, not when offline.
if (_isvideoshow) { 
mostCurrent._g._add_event_server(mostCurrent.activityBA,(int) (12),mostCurrent._ad1._rewarded_sdk_id);
 };
return "";
}
public static boolean  _isgameover() throws Exception{
// The game ends when the two scores add up to the box count; the scores grow only by closed boxes,
// so this happens on the last box.
if (true) return ((_scores[(int) (1)]+_scores[(int) (2)])==(_totalboxes));
return false;
}
public static Common.ResumableSubWrapper  _draw_pline_mohre(ir.Prisalix.Dots_Boxes.pline _pl,boolean _banimation) throws Exception{
// Starts the drawing and returns at once; _hit_pline waits on its complete event, while _loadtheme
// does not wait.
ResumableSub_Draw_PLine_Mohre rsub = new ResumableSub_Draw_PLine_Mohre(null,_pl,_banimation);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Paints one claimed line and any boxes it closed. With animation, the line view starts as a
 * dot-sized square at its starting end and stretches to full length, the fills scale in, and a
 * beep may play. Without animation, as on a theme reload, the final images are set at once. It
 * returns False for an unclaimed line and True otherwise.
 */
public static class ResumableSub_Draw_PLine_Mohre extends BA.ResumableSub {
public ResumableSub_Draw_PLine_Mohre(ir.Prisalix.Dots_Boxes.game parent,ir.Prisalix.Dots_Boxes.pline _pl,boolean _banimation) {
this.parent = parent;
this._pl = _pl;
this._banimation = _banimation;
}
ir.Prisalix.Dots_Boxes.game parent;
ir.Prisalix.Dots_Boxes.pline _pl;
boolean _banimation;
ImageViewWrapper _img = null;
int _xx = 0;
int _yy = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
// An unclaimed line (player 0) is left untouched.
if (_pl._player==0) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 6:
this.state = 7;
_img = new ImageViewWrapper();
// Line views are indexed by direction - 1, while tie bitmaps are indexed by direction itself.
_img = parent.mostCurrent._lineviews[_pl._column][_pl._row][_pl._direction-1];
_img.SetBackgroundImageNew((android.graphics.Bitmap)(parent.mostCurrent._tiebitmaps[_pl._player][_pl._direction].getObject()));
// Each drawn line becomes the candidate for the delayed blink.
parent._highlight_last_pline(_img);
break;

case 7:
this.state = 32;
if (_banimation) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_xx = (int) (0);_yy = (int) (0);
break;

case 10:
this.state = 31;
// A horizontal line keeps its y and starts from its left or right dot; a vertical line keeps its x
// and starts from its top or bottom dot.
if (_pl._direction==1) { 
this.state = 12;
}else {
this.state = 22;
}
break;

case 12:
this.state = 13;
break;

case 13:
// The line grows from the end the player dragged from
this.state = 20;
if (_pl._fromrightdown==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 15;
}else {
this.state = 17;
}
break;

case 15:
this.state = 20;
// With the left dot at x 100 and a 46 px dot, the start square's left edge is 100 - 23 = 77.
_xx = (int) (_pl._getleftx()-(parent._dotsize/(double)2));
break;

case 17:
this.state = 20;
_xx = (int) (_pl._getrightx()-(parent._dotsize/(double)2));
break;

case 20:
this.state = 31;
_yy = (int) (_pl._getlefty()-(parent._dotsize/(double)2));
break;

case 22:
this.state = 23;
_xx = (int) (_pl._getleftx()-(parent._dotsize/(double)2));
break;

case 23:
this.state = 30;
if (_pl._fromrightdown==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 25;
}else {
this.state = 27;
}
break;

case 25:
this.state = 30;
_yy = (int) (_pl._getlefty()-(parent._dotsize/(double)2));
break;

case 27:
this.state = 30;
_yy = (int) (_pl._getrighty()-(parent._dotsize/(double)2));
break;

case 30:
this.state = 31;
break;

case 31:
this.state = 32;
// The view snaps to a dot-sized square and then grows to the full line rectangle. For dots at x
// 300 and 500 on row y 100 with a 46 px dot, that is left 277, top 77, 246 wide and 46 high.
_img.SetLayout(_xx,_yy,parent._dotsize,parent._dotsize);
_img.SetLayoutAnimated(parent._animationduration,(int) (_pl._getleftx()-(parent._dotsize/(double)2)),(int) (_pl._getlefty()-(parent._dotsize/(double)2)),(int) (_pl._getrightx()-_pl._getleftx()+parent._dotsize),(int) (_pl._getrighty()-_pl._getlefty()+parent._dotsize));
// Waits half the stretch time before filling, so the fills begin while the line is still growing.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (parent._animationduration/(double)2));
this.state = 68;
return;

case 68:
this.state = 32;
break;

case 32:
this.state = 49;
// The fill flags come from _find_new_fill and stay set until _reset_game, so a theme reload
// repaints filled boxes too.
if (_pl._blefttop_fill) { 
this.state = 34;
}
break;

case 34:
this.state = 35;
break;

case 35:
this.state = 42;
if (_pl._direction==1) { 
this.state = 37;
}else {
this.state = 39;
}
break;

case 37:
this.state = 42;
// The box above a horizontal line on row r is the cell of row r - 1; the box left of a vertical
// line in column c is the cell of column c - 1.
_img = parent.mostCurrent._cellviews[_pl._column][_pl._row-1];
break;

case 39:
this.state = 42;
_img = parent.mostCurrent._cellviews[_pl._column-1][_pl._row];
break;

case 42:
this.state = 43;
_img.SetBackgroundImageNew((android.graphics.Bitmap)(parent.mostCurrent._fillbitmaps[_pl._player].getObject()));
break;

case 43:
this.state = 48;
if (_banimation) { 
this.state = 45;
}
break;

case 45:
this.state = 48;
parent.mostCurrent._scaleanimation.Start((android.view.View)(_img.getObject()));
break;

case 48:
this.state = 49;
break;

case 49:
this.state = 58;
if (_pl._brightdown_fill) { 
this.state = 51;
}
break;

case 51:
this.state = 52;
// The box below or to the right shares the line's own column and row.
_img = parent.mostCurrent._cellviews[_pl._column][_pl._row];
_img.SetBackgroundImageNew((android.graphics.Bitmap)(parent.mostCurrent._fillbitmaps[_pl._player].getObject()));
break;

case 52:
this.state = 57;
if (_banimation) { 
this.state = 54;
}
break;

case 54:
this.state = 57;
parent.mostCurrent._scaleanimation.Start((android.view.View)(_img.getObject()));
break;

case 57:
this.state = 58;
break;

case 58:
this.state = 67;
// The chain count rises once per line that closes a box, even when it closes two.
if (_banimation && (_pl._blefttop_fill || _pl._brightdown_fill)) { 
this.state = 60;
}
break;

case 60:
this.state = 61;
parent._chaincount = (int) (parent._chaincount+1);
break;

case 61:
this.state = 66;
if (parent.mostCurrent._g._globals._sound==0) { 
this.state = 63;
}
break;

case 63:
this.state = 66;
// Each box in a chain plays the beep a little faster
parent.mostCurrent._soundpool.Play(parent._beepsoundid,(float) (1),(float) (1),(int) (1),(int) (0),(float) (0.75+(parent._chaincount/(double)5)));
break;

case 66:
this.state = 67;
// A second half-duration wait lets the fill animation run before the move counts as done.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (parent._animationduration/(double)2));
this.state = 69;
return;

case 69:
this.state = 67;
break;

case 67:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

            }
        }
    }
}
/**
 * Maps a drag to a line. The drag's direction must lie within 20 degrees of up, right, down or
 * left, and its start must be near a dot; the line leaving that dot in that direction is returned,
 * or null.
 */
public static pline  _find_line_by_dragline(float _x1,float _y1,float _x2,float _y2) throws Exception{
float _degree = 0f;
int _extra = 0;
int _i = 0;
int _j = 0;
int _x = 0;
int _y = 0;
float _min_ = 0f;
float _d = 0f;
_degree = 0f;
// The angle is measured clockwise from straight up in screen coordinates. For example, dx 0 and dy
// -50 give 0 (up); dx 100 and dy -10 give atan(10) ≈ 84.3 (right); dx -100 and dy 10 give 84.3 +
// 180 = 264.3 (left).
if (_y1!=_y2) { 
_degree = (float) (anywheresoftware.b4a.keywords.Common.ATanD((-(_x2-_x1)/(double)(_y2-_y1))));
if (_y2>_y1) { 
_degree = (float) (_degree+180);};
 }else {
// A purely horizontal drag skips the division: leftward is 270 and rightward is 90.
if (_x1>_x2) { 
_degree = (float) (270);
 }else {
_degree = (float) (90);
 };
 };
// extra: -2 up, 1 right, 2 down, -1 left
_extra = (int) (0);
if (anywheresoftware.b4a.keywords.Common.Abs(_degree-0)<20) { 
_extra = (int) (-2);};
if (anywheresoftware.b4a.keywords.Common.Abs(_degree-90)<20) { 
_extra = (int) (1);};
if (anywheresoftware.b4a.keywords.Common.Abs(_degree-180)<20) { 
_extra = (int) (2);};
// Leftward drags can come out near -90 or near 270, depending on whether they slant up or down, so
// both are accepted.
if (anywheresoftware.b4a.keywords.Common.Abs(_degree-(-90))<20 || anywheresoftware.b4a.keywords.Common.Abs(_degree-270)<20) { 
_extra = (int) (-1);};
// A drag more than 20 degrees off every axis selects no line.
if (_extra==0) { 
if (true) return (pline)(anywheresoftware.b4a.keywords.Common.Null);};
// Find the dot nearest to where the drag started
_i = -1;
_j = -1;
// Only dots closer than 0.4 of the smaller cell side count as the start; with 200 px cells that is
// 80 px, and the nearest such dot wins.
_min_ = (float) ((_mincellsize*0.4));
_d = 0f;
{
final int step929 = 1;
final int limit929 = (int) (_boardrows-1);
for (_y = (int) (0) ; (step929 > 0 && _y <= limit929) || (step929 < 0 && _y >= limit929); _y = ((int)(0 + _y + step929)) ) {
{
final int step930 = 1;
final int limit930 = (int) (_boardcolumns-1);
for (_x = (int) (0) ; (step930 > 0 && _x <= limit930) || (step930 < 0 && _x >= limit930); _x = ((int)(0 + _x + step930)) ) {
_d = (float) (anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.Power(_x1-BA.ObjectToNumber(_columnx.Get(_x)),2)+anywheresoftware.b4a.keywords.Common.Power(_y1-BA.ObjectToNumber(_rowy.Get(_y)),2)));
if (_d<_min_) { 
_j = _y;
_i = _x;
_min_ = _d;};
 }
};
 }
};
if (_i==-1) { 
if (true) return (pline)(anywheresoftware.b4a.keywords.Common.Null);};
// A drag off the board from an edge dot gives no line, for example a leftward drag from column 0.
if ((_i==0 && _extra==-1) || (_j==0 && _extra==-2) || (_i==_boardcolumns-1 && _extra==1) || (_j==_boardrows-1 && _extra==2)) { 
if (true) return (pline)(anywheresoftware.b4a.keywords.Common.Null);
 }else {
// Left and up map to the line owned by the previous dot, drawn from its far end
if (_extra==-1) { 
_i = (int) (_i-1);
_extra = (int) (1);
// With _fromrightdown set, _draw_pline_mohre grows the line from its right or bottom end, which is
// the dot the drag started at. The flag stays until _reset_game.
mostCurrent._plinegrid[_i][_j][(int) (1)]._fromrightdown = anywheresoftware.b4a.keywords.Common.True;
 }else if(_extra==-2) { 
// An upward drag from dot (2, 3) becomes the vertical line owned by dot (2, 2),
// plinegrid[2][2][2], flagged to grow from its bottom end.
_j = (int) (_j-1);
_extra = (int) (2);
mostCurrent._plinegrid[_i][_j][(int) (2)]._fromrightdown = anywheresoftware.b4a.keywords.Common.True;
 };
// extra is now 1 or 2, the direction index into _plinegrid; right and down use the line owned by
// the start dot itself.
if (true) return mostCurrent._plinegrid[_i][_j][_extra];
 };
return null;
}
/**
 * Maps a tap to the line whose middle it is in. A horizontal line matches when the tap is between
 * its dots and its distance to the nearer dot exceeds its distance to the line by more than a
 * sixth of the smaller cell side. With 200 px cells, a tap 100 px from each dot and 20 px off the
 * line scores 80 > 33.3, a hit, while a box centre scores 0 on all four sides.
 */
public static pline  _find_line_by_point(float _x,float _y) throws Exception{
int _i = 0;
int _j = 0;
float _yx = 0f;
float _ax = 0f;
{
final int step889 = 1;
final int limit889 = (int) (_boardrows-1);
for (_i = (int) (0) ; (step889 > 0 && _i <= limit889) || (step889 < 0 && _i >= limit889); _i = ((int)(0 + _i + step889)) ) {
{
final int step890 = 1;
final int limit890 = (int) (_boardcolumns-2);
for (_j = (int) (0) ; (step890 > 0 && _j <= limit890) || (step890 < 0 && _j >= limit890); _j = ((int)(0 + _j + step890)) ) {
// The bounds are strict, so a tap exactly on a dot's column matches no horizontal line in that
// span.
if ((_x>BA.ObjectToNumber(_columnx.Get(_j)) && _x<BA.ObjectToNumber(_columnx.Get((int) (_j+1))))) { 
_yx = (float) (anywheresoftware.b4a.keywords.Common.Abs(_y-BA.ObjectToNumber(_rowy.Get(_i))));
_ax = (float) (anywheresoftware.b4a.keywords.Common.Min(_x-BA.ObjectToNumber(_columnx.Get(_j)),BA.ObjectToNumber(_columnx.Get((int) (_j+1)))-_x));
// Horizontal lines are tested first, so when both kinds pass, the horizontal one is returned.
if (_ax-_yx>_mincellsize/(double)6) { 
if (true) return mostCurrent._plinegrid[_j][_i][(int) (1)];};
 };
 }
};
 }
};
{
final int step898 = 1;
final int limit898 = (int) (_boardrows-2);
for (_i = (int) (0) ; (step898 > 0 && _i <= limit898) || (step898 < 0 && _i >= limit898); _i = ((int)(0 + _i + step898)) ) {
{
final int step899 = 1;
final int limit899 = (int) (_boardcolumns-1);
for (_j = (int) (0) ; (step899 > 0 && _j <= limit899) || (step899 < 0 && _j >= limit899); _j = ((int)(0 + _j + step899)) ) {
// The vertical pass repeats the test with x and y swapped, over rows 0 to R - 2 and columns 0 to C
// - 1.
if ((_y>BA.ObjectToNumber(_rowy.Get(_i)) && _y<BA.ObjectToNumber(_rowy.Get((int) (_i+1))))) { 
_yx = (float) (anywheresoftware.b4a.keywords.Common.Abs(_x-BA.ObjectToNumber(_columnx.Get(_j))));
_ax = (float) (anywheresoftware.b4a.keywords.Common.Min(_y-BA.ObjectToNumber(_rowy.Get(_i)),BA.ObjectToNumber(_rowy.Get((int) (_i+1)))-_y));
if (_ax-_yx>_mincellsize/(double)6) { 
if (true) return mostCurrent._plinegrid[_j][_i][(int) (2)];};
 };
 }
};
 }
};
if (true) return (pline)(anywheresoftware.b4a.keywords.Common.Null);
return null;
}
/**
 * Links a line to the three other lines of each box it borders; _find_new_fill and the neighbour
 * list depend on it, and it must run after the whole grid is built.
 */
public static String  _find_neighbors(ir.Prisalix.Dots_Boxes.pline _pl) throws Exception{
int _i = 0;
int _j = 0;
_i = 0;
_j = 0;
_i = _pl._column;
_j = _pl._row;
// An edge line has a box on one side only. _find_new_fill reads both flags to
// decide which sides to test.
_pl._haslefttop = anywheresoftware.b4a.keywords.Common.False;
_pl._hasrightdown = anywheresoftware.b4a.keywords.Common.False;
// For a horizontal line at column i, row j, the box above is closed by the verticals at (i, j - 1)
// and (i + 1, j - 1) and the horizontal at (i, j - 1); the box below by the verticals at (i, j)
// and (i + 1, j) and the horizontal at (i, j + 1).
if (_pl._direction==1) { 
if (_j>0) { 
_pl._haslefttop = anywheresoftware.b4a.keywords.Common.True;
_pl._lefttop_pls[(int) (0)] = mostCurrent._plinegrid[_i][_j-1][(int) (2)];
_pl._lefttop_pls[(int) (1)] = mostCurrent._plinegrid[_i][_j-1][(int) (1)];
_pl._lefttop_pls[(int) (2)] = mostCurrent._plinegrid[(int) (_i+1)][_j-1][(int) (2)];
 };
if (_j<_boardrows-1) { 
_pl._hasrightdown = anywheresoftware.b4a.keywords.Common.True;
_pl._rightdown_pls[(int) (0)] = mostCurrent._plinegrid[_i][_j][(int) (2)];
_pl._rightdown_pls[(int) (1)] = mostCurrent._plinegrid[_i][_j+1][(int) (1)];
_pl._rightdown_pls[(int) (2)] = mostCurrent._plinegrid[(int) (_i+1)][_j][(int) (2)];
 };
 }else {
// For a vertical line at (i, j), the box to the left is closed by the horizontals at (i - 1, j)
// and (i - 1, j + 1) and the vertical at (i - 1, j); the box to the right by the horizontals at
// (i, j) and (i, j + 1) and the vertical at (i + 1, j).
if (_i>0) { 
_pl._haslefttop = anywheresoftware.b4a.keywords.Common.True;
_pl._lefttop_pls[(int) (0)] = mostCurrent._plinegrid[_i-1][_j][(int) (1)];
_pl._lefttop_pls[(int) (1)] = mostCurrent._plinegrid[_i-1][_j][(int) (2)];
_pl._lefttop_pls[(int) (2)] = mostCurrent._plinegrid[_i-1][_j+1][(int) (1)];
 };
if (_i<_boardcolumns-1) { 
_pl._hasrightdown = anywheresoftware.b4a.keywords.Common.True;
_pl._rightdown_pls[(int) (0)] = mostCurrent._plinegrid[_i][_j][(int) (1)];
_pl._rightdown_pls[(int) (1)] = mostCurrent._plinegrid[(int) (_i+1)][_j][(int) (2)];
_pl._rightdown_pls[(int) (2)] = mostCurrent._plinegrid[_i][_j+1][(int) (1)];
 };
 };
// The list holds the right or lower box's three lines first, then the left or upper box's three,
// so an edge line has three entries and an inner line six.
_pl._lst_neighbor_plines.Initialize();
if (_pl._hasrightdown) { 
_pl._lst_neighbor_plines.Add((Object)(_pl._rightdown_pls[(int) (0)]));
_pl._lst_neighbor_plines.Add((Object)(_pl._rightdown_pls[(int) (1)]));
_pl._lst_neighbor_plines.Add((Object)(_pl._rightdown_pls[(int) (2)]));
 };
if (_pl._haslefttop) { 
_pl._lst_neighbor_plines.Add((Object)(_pl._lefttop_pls[(int) (0)]));
_pl._lst_neighbor_plines.Add((Object)(_pl._lefttop_pls[(int) (1)]));
_pl._lst_neighbor_plines.Add((Object)(_pl._lefttop_pls[(int) (2)]));
 };
return "";
}
/**
 * Counts the boxes this line closes: a side counts when it exists and its other three lines all
 * have a player. A line whose two boxes each lacked only this line scores 2. The count is added to
 * _currentplayer's score, so the turn switch in _hit_pline must come after this call.
 */
public static int  _find_new_fill(ir.Prisalix.Dots_Boxes.pline _pl) throws Exception{
int _result = 0;
_result = (int) (0);
if ((_pl._haslefttop==anywheresoftware.b4a.keywords.Common.True && _pl._lefttop_pls[(int) (0)]._player>0 && _pl._lefttop_pls[(int) (1)]._player>0 && _pl._lefttop_pls[(int) (2)]._player>0)) { 
// The fill flags are set only here and cleared only by _reset_game.
_pl._blefttop_fill = anywheresoftware.b4a.keywords.Common.True;
_result = (int) (_result+1);
 };
if ((_pl._hasrightdown==anywheresoftware.b4a.keywords.Common.True && _pl._rightdown_pls[(int) (0)]._player>0 && _pl._rightdown_pls[(int) (1)]._player>0 && _pl._rightdown_pls[(int) (2)]._player>0)) { 
_pl._brightdown_fill = anywheresoftware.b4a.keywords.Common.True;
_result = (int) (_result+1);
 };
_scores[_currentplayer] = (int) (_scores[_currentplayer]+_result);
if (true) return _result;
return 0;
}
public static String  _game_ended() throws Exception{
String _s = "";
// Statistics are recorded before the result text is chosen.
_updatestatistics();
_s = "";
// Strings 10 and 11 are used for a two-player result, 12 and 13 against the CPU, and 14 for a
// draw; string 9 is appended to each.
if (_scores[(int) (1)]>_scores[(int) (2)]) { 
if (_cpu_mode==0) { 
_s = mostCurrent._g._globals._languagestrings[(int) (10)];}
else {
_s = mostCurrent._g._globals._languagestrings[(int) (12)];
 };
 }else if(_scores[(int) (1)]<_scores[(int) (2)]) { 
if (_cpu_mode==0) { 
_s = mostCurrent._g._globals._languagestrings[(int) (11)];}
else {
_s = mostCurrent._g._globals._languagestrings[(int) (13)];
 };
 }else {
_s = mostCurrent._g._globals._languagestrings[(int) (14)];
 };
mostCurrent._btnendofgame.setText(BA.ObjectToCharSequence(_s+" -  "+mostCurrent._g._globals._languagestrings[(int) (9)]));
// The button slides from -80% to 20% of the width over one second.
mostCurrent._btnendofgame.SetLayoutAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),mostCurrent._btnendofgame.getTop(),mostCurrent._btnendofgame.getWidth(),mostCurrent._btnendofgame.getHeight());
return "";
}
/**
 * Resets this activity's fields before each activity_create and allocates every wrapper up front.
 * The sizes (9 by 9 box views, 10 by 10 by 2 line views, 10 by 10 by 3 plines) fit boards of up to
 * 10 by 10 dots.
 */
public static String  _globals() throws Exception{
_cellwidth = 0f;
_cellheight = 0f;
_mincellsize = 0f;
_currentplayer = 0;
_linecolors = new int[(int) (3)];
;
_panelcolor = 0;
mostCurrent._tiebitmaps = new CanvasWrapper.BitmapWrapper[(int) (3)][];
{
int d0 = mostCurrent._tiebitmaps.length;
int d1 = (int) (3);
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._tiebitmaps[i0] = new CanvasWrapper.BitmapWrapper[d1];
for (int i1 = 0;i1 < d1;i1++) {
mostCurrent._tiebitmaps[i0][i1] = new CanvasWrapper.BitmapWrapper();
}
}
}
;
mostCurrent._fillbitmaps = new CanvasWrapper.BitmapWrapper[(int) (3)];
{
int d0 = mostCurrent._fillbitmaps.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._fillbitmaps[i0] = new CanvasWrapper.BitmapWrapper();
}
}
;
mostCurrent._dotbitmap = new CanvasWrapper.BitmapWrapper();
mostCurrent._backgroundbitmap = new CanvasWrapper.BitmapWrapper();
mostCurrent._cellviews = new ImageViewWrapper[(int) (9)][];
{
int d0 = mostCurrent._cellviews.length;
int d1 = (int) (9);
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._cellviews[i0] = new ImageViewWrapper[d1];
for (int i1 = 0;i1 < d1;i1++) {
mostCurrent._cellviews[i0][i1] = new ImageViewWrapper();
}
}
}
;
mostCurrent._lineviews = new ImageViewWrapper[(int) (10)][][];
{
int d0 = mostCurrent._lineviews.length;
int d1 = (int) (10);
int d2 = (int) (2);
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lineviews[i0] = new ImageViewWrapper[d1][];
for (int i1 = 0;i1 < d1;i1++) {
mostCurrent._lineviews[i0][i1] = new ImageViewWrapper[d2];
for (int i2 = 0;i2 < d2;i2++) {
mostCurrent._lineviews[i0][i1][i2] = new ImageViewWrapper();
}
}
}
}
;
mostCurrent._dotimagelist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._plinegrid = new pline[(int) (10)][][];
{
int d0 = mostCurrent._plinegrid.length;
int d1 = (int) (10);
int d2 = (int) (3);
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._plinegrid[i0] = new pline[d1][];
for (int i1 = 0;i1 < d1;i1++) {
mostCurrent._plinegrid[i0][i1] = new pline[d2];
for (int i2 = 0;i2 < d2;i2++) {
// Every slot gets a fresh pline, and _activity_create overwrites only the slots that are lines on
// the current board.
mostCurrent._plinegrid[i0][i1][i2] = new pline();
}
}
}
}
;
mostCurrent._ivh = new ImageViewWrapper();
mostCurrent._alphaanimation = new AnimationPlusWrapper();
_cpu_mode = 0;
_mousedown_x = 0f;
_mousedown_y = 0f;
_scores = new int[(int) (3)];
;
_totalboxes = 0;
mostCurrent._clapplayers = new MediaPlayerWrapper[(int) (1)];
{
int d0 = mostCurrent._clapplayers.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._clapplayers[i0] = new MediaPlayerWrapper();
}
}
;
mostCurrent._soundpool = new SoundPoolWrapper();
_beepsoundid = 0;
mostCurrent._toppanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._gamepanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bottompanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._avatarbackbitmaps = new CanvasWrapper.BitmapWrapper[(int) (2)];
{
int d0 = mostCurrent._avatarbackbitmaps.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._avatarbackbitmaps[i0] = new CanvasWrapper.BitmapWrapper();
}
}
;
mostCurrent._avatarringbitmaps = new CanvasWrapper.BitmapWrapper[(int) (2)];
{
int d0 = mostCurrent._avatarringbitmaps.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._avatarringbitmaps[i0] = new CanvasWrapper.BitmapWrapper();
}
}
;
mostCurrent._avatarhighlightbitmaps = new CanvasWrapper.BitmapWrapper[(int) (2)];
{
int d0 = mostCurrent._avatarhighlightbitmaps.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._avatarhighlightbitmaps[i0] = new CanvasWrapper.BitmapWrapper();
}
}
;
_x_avt = 0;
_y_avt = 0;
_r_avt = 0;
_t_avt = 0;
_hl_avt = 0;
mostCurrent._btnscene = new ButtonWrapper();
mostCurrent._btnmusic = new ButtonWrapper();
mostCurrent._btnsound = new ButtonWrapper();
mostCurrent._btnvideo = new ButtonWrapper();
mostCurrent._btnendofgame = new ButtonWrapper();
mostCurrent._ad1 = new ir.Prisalix.Dots_Boxes.ad();
// The dot size is 5.6% of the screen width, 56 px on a 1000 px screen, before _activity_create
// shrinks it for large boards.
_dotsize = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5.6),mostCurrent.activityBA);
mostCurrent._scaleanimation = new AnimationPlusWrapper();
_chaincount = (int) (0);
// Half of this value paces the fills and beeps, and the full value spaces a CPU reply.
_animationduration = (int) (500);
_inputlocked = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Marks the newest line. After 5 s, if no newer line was drawn and the game is not over, that line
 * blinks with _alphaanimation.
 */
public static void  _highlight_last_pline(ImageViewWrapper _img) throws Exception{
ResumableSub_HighLight_Last_PLine rsub = new ResumableSub_HighLight_Last_PLine(null,_img);
rsub.resume(processBA, null);
}
public static class ResumableSub_HighLight_Last_PLine extends BA.ResumableSub {
public ResumableSub_HighLight_Last_PLine(ir.Prisalix.Dots_Boxes.game parent,ImageViewWrapper _img) {
this.parent = parent;
this._img = _img;
}
ir.Prisalix.Dots_Boxes.game parent;
ImageViewWrapper _img;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (parent.mostCurrent._ivh.IsInitialized()) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
// Any blink still running on the previous line stops at once.
AnimationPlusWrapper.Stop((android.view.View)(parent.mostCurrent._ivh.getObject()));
break;

case 6:
this.state = 7;
parent.mostCurrent._ivh = _img;
// The 5 s wait runs without blocking; meanwhile newer lines replace _ivh.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (5000));
this.state = 13;
return;

case 13:
this.state = 7;
break;

case 7:
// Blink the line only if no newer line was drawn meanwhile
this.state = 12;
if (parent.mostCurrent._ivh.equals((Object)(_img)) && anywheresoftware.b4a.keywords.Common.Not(parent._isgameover())) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
parent.mostCurrent._alphaanimation.Start((android.view.View)(_img.getObject()));
break;

case 12:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Plays one move. A null or already claimed line only vibrates, unless the sound setting is 2.
 * Otherwise the line is given to the current player, its boxes are scored, and the turn passes
 * only when none closed; the drawing is awaited before the CPU is told of the line. A true
 * cpu_serial_mode keeps this call from starting the CPU's reply.
 */
public static Common.ResumableSubWrapper  _hit_pline(ir.Prisalix.Dots_Boxes.pline _pl,boolean _cpu_serial_mode) throws Exception{
ResumableSub_Hit_PLine rsub = new ResumableSub_Hit_PLine(null,_pl,_cpu_serial_mode);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Hit_PLine extends BA.ResumableSub {
public ResumableSub_Hit_PLine(ir.Prisalix.Dots_Boxes.game parent,ir.Prisalix.Dots_Boxes.pline _pl,boolean _cpu_serial_mode) {
this.parent = parent;
this._pl = _pl;
this._cpu_serial_mode = _cpu_serial_mode;
}
ir.Prisalix.Dots_Boxes.game parent;
ir.Prisalix.Dots_Boxes.pline _pl;
boolean _cpu_serial_mode;
boolean _ret = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (_pl!= null && _pl._player>0) { 
this.state = 3;
}
break;

case 3:
// The line is already taken
this.state = 6;
_pl = (pline)(anywheresoftware.b4a.keywords.Common.Null);
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 44;
if (_pl!= null) { 
this.state = 9;
}else {
this.state = 37;
}
break;

case 9:
this.state = 10;
// Input stays locked from here until state 35, covering the animation and any CPU reply.
parent._inputlocked = anywheresoftware.b4a.keywords.Common.True;
_pl._player = parent._currentplayer;
break;

case 10:
this.state = 19;
// _find_new_fill scores for _currentplayer, which is why the switch below comes after it.
if (parent._find_new_fill(_pl)==0) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
// 1 goes to 2, and 2 goes to 3 and wraps to 1.
parent._currentplayer = (int) (parent._currentplayer+1);
break;

case 13:
this.state = 18;
if (parent._currentplayer>2) { 
this.state = 15;
}
break;

case 15:
this.state = 18;
parent._currentplayer = (int) (1);
break;

case 18:
this.state = 19;
// The chain count restarts whenever the turn passes.
parent._chaincount = (int) (0);
break;

case 19:
this.state = 20;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(parent._draw_pline_mohre(_pl,anywheresoftware.b4a.keywords.Common.True)));
this.state = 45;
return;

case 45:
this.state = 20;
_ret = (Boolean) result[0];
// The CPU is told of the line only after its drawing finishes, and the top panel then shows the
// new scores and turn.
parent.mostCurrent._cpu._after_add_new_pline(parent.mostCurrent.activityBA,_pl);
parent._render_toppanel();
break;

case 20:
this.state = 25;
if (parent._isgameover()) { 
this.state = 22;
}
break;

case 22:
this.state = 25;
parent._game_ended();
break;

case 25:
this.state = 26;
break;

case 26:
this.state = 35;
// The CPU moves when it is now player 2's turn in CPU mode, the game is not over, and this call is
// not itself one of the CPU's serial moves.
if ((parent._currentplayer==2 && parent._cpu_mode>0) && parent._isgameover()==anywheresoftware.b4a.keywords.Common.False && _cpu_serial_mode==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 28;
}
break;

case 28:
this.state = 29;
break;

case 29:
this.state = 34;
// An extra pause of one animation length follows a move by player 1 before the CPU replies.
if (_pl._player==1) { 
this.state = 31;
}
break;

case 31:
this.state = 34;
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,parent._animationduration);
this.state = 46;
return;

case 46:
this.state = 34;
break;

case 34:
this.state = 35;
// The CPU's whole reply is awaited before input is unlocked.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(parent._play_cpu()));
this.state = 47;
return;

case 47:
this.state = 35;
_ret = (Boolean) result[0];
break;

case 35:
this.state = 44;
parent._inputlocked = anywheresoftware.b4a.keywords.Common.False;
break;

case 37:
this.state = 38;
break;

case 38:
this.state = 43;
// An invalid move vibrates unless the sound setting is 2.
if (parent.mostCurrent._g._globals._sound!=2) { 
this.state = 40;
}
break;

case 40:
this.state = 43;
parent.mostCurrent._g._vibrate(parent.mostCurrent.activityBA,(int) (0));
break;

case 43:
this.state = 44;
break;

case 44:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

            }
        }
    }
}
/**
 * Empty on purpose: it gives WaitFor the complete event name to wait on.
 */
public static void  _complete(boolean _value) throws Exception{
}
public static String  _mouse_down(float _x,float _y) throws Exception{
_mousedown_x = _x;
_mousedown_y = _y;
return "";
}
public static String  _mouse_up(float _x,float _y) throws Exception{
double _n = 0;
pline _pl = null;
// The distance between the down and up points decides between a tap and a drag.
_n = anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.Power(_mousedown_x-_x,2)+anywheresoftware.b4a.keywords.Common.Power(_mousedown_y-_y,2));
_pl = new pline();
// A short movement counts as a tap, a longer one as a drag
if (_n<anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA)) { 
// A tap is tested at the midpoint of the down and up points.
_pl = _find_line_by_point((float) ((_mousedown_x+_x)/(double)2),(float) ((_mousedown_y+_y)/(double)2));
 }else {
_pl = _find_line_by_dragline(_mousedown_x,_mousedown_y,_x,_y);
 };
// A null result is passed on too, and _hit_pline turns it into a vibration.
_hit_pline(_pl,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _pnlgame_touch(int _action,float _x,float _y) throws Exception{
// Moves are ignored; only the down and up points matter.
if (_action==android.view.MotionEvent.ACTION_MOVE) { 
if (true) return "";};
// A press while a move is still playing shows string 4 as a toast and is otherwise dropped.
if (_inputlocked==anywheresoftware.b4a.keywords.Common.True && _action==android.view.MotionEvent.ACTION_DOWN) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._g._globals._languagestrings[(int) (4)]),anywheresoftware.b4a.keywords.Common.False);
 };
// Touches are taken only when input is unlocked and it is player 1's turn, or on any turn when
// _gametype is 1.
if (_inputlocked==anywheresoftware.b4a.keywords.Common.False && (_currentplayer!=2 || _gametype==1)) { 
if (_action==android.view.MotionEvent.ACTION_DOWN) { 
_mouse_down(_x,_y);};
if (_action==android.view.MotionEvent.ACTION_UP) { 
_mouse_up(_x,_y);};
 };
return "";
}
/**
 * Opens the profile of the avatar tapped. The hit area is a square of side 2 r around each avatar
 * centre. The left avatar passes id 0 and the right one _partnerid. Only the
 * finger's lift (action 1) opens it.
 */
public static String  _pnltop_touch(int _action,float _x,float _y) throws Exception{
int _center = 0;
if (_action==android.view.MotionEvent.ACTION_UP && _y>_y_avt-_r_avt && _y<_y_avt+_r_avt) { 
// The left avatar centre is half the width minus _x_avt: 500 - 150 = 350 on a 1000 px panel, so a
// lift between x 275 and 425 opens id 0.
_center = (int) ((mostCurrent._toppanel.getWidth()/(double)2-_x_avt));
if (_x>_center-_r_avt && _x<_center+_r_avt) { 
mostCurrent._profile._playerid = (long) (0);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._profile.getObject()));
 };
_center = (int) ((mostCurrent._toppanel.getWidth()/(double)2+_x_avt));
if (_x>_center-_r_avt && _x<_center+_r_avt) { 
mostCurrent._profile._playerid = _partnerid;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._profile.getObject()));
 };
 };
return "";
}
public static String  _process_globals() throws Exception{
// Process-wide board settings; the class only reads them after this reset.
_boardcolumns = 0;
_boardrows = 0;
_colorids = new int[(int) (3)];
;
_columnx = new anywheresoftware.b4a.objects.collections.List();
_rowy = new anywheresoftware.b4a.objects.collections.List();
_plinelist = new anywheresoftware.b4a.objects.collections.List();
_partnerid = 0L;
_gametype = 0;
return "";
}
/**
 * Redraws the whole top panel: background, both avatars, a glow around the current player's
 * avatar, both scores and two score bars.
 */
public static String  _render_toppanel() throws Exception{
CanvasWrapper _c = null;
CanvasWrapper.RectWrapper _rt = null;
int _y2 = 0;
int _i = 0;
int _x2 = 0;
int _r = 0;
_c = new CanvasWrapper();
_rt = new CanvasWrapper.RectWrapper();
_c.Initialize((android.view.View)(mostCurrent._toppanel.getObject()));
_c.DrawColor(_panelcolor);
_y2 = 0;
{
final int step1014 = 1;
final int limit1014 = (int) (1);
for (_i = (int) (0) ; (step1014 > 0 && _i <= limit1014) || (step1014 < 0 && _i >= limit1014); _i = ((int)(0 + _i + step1014)) ) {
// Avatar centres sit at the middle ∓ _x_avt: 350 and 650 on a 1000 px panel.
_x2 = (int) ((mostCurrent._toppanel.getWidth()/(double)2-_x_avt));
if (_i==1) { 
_x2 = _x2+_x_avt*2;};
_r = _r_avt;
// Each layer is drawn into a square of its own radius: the picture at r, the ring at r + t and the
// glow at r + t + hl.
_rt.Initialize(_x2-_r,_y_avt-_r,_x2+_r,_r+_y_avt);
_c.DrawBitmap((android.graphics.Bitmap)(mostCurrent._avatarbackbitmaps[_i].getObject()),(Rect)(anywheresoftware.b4a.keywords.Common.Null),(Rect)(_rt.getObject()));
_r = _r_avt+_t_avt;
_rt.Initialize(_x2-_r,_y_avt-_r,_x2+_r,_r+_y_avt);
_c.DrawBitmap((android.graphics.Bitmap)(mostCurrent._avatarringbitmaps[_i].getObject()),(Rect)(anywheresoftware.b4a.keywords.Common.Null),(Rect)(_rt.getObject()));
_y2 = (int) ((_r_avt+_t_avt+_hl_avt));
_rt.Initialize((int) (_x2-_y2),(int) (_y_avt-_y2),(int) (_x2+_y2),(int) (_y_avt+_y2));
// Only the current player's avatar gets the glow, so this redraw shows whose turn it is.
if (_currentplayer==(_i+1)) { 
_c.DrawBitmap((android.graphics.Bitmap)(mostCurrent._avatarhighlightbitmaps[_i].getObject()),(Rect)(anywheresoftware.b4a.keywords.Common.Null),(Rect)(_rt.getObject()));};
 }
};
// Scores sit just outside the glow: with r + t + hl = 124, an offset of 150 and 1% = 10, the
// offset is 284, so player 1's score is right-aligned at 500 - 284 = 216 and player 2's is
// left-aligned at 784.
_x2 = (int) (_y2+_x_avt+(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA)));
_c.DrawText(mostCurrent.activityBA,BA.NumberToString(_scores[(int) (1)]),(float) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-_x2)),(float) (_y_avt+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1.5),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (2.5*mostCurrent._g._globals._textsizefactor),anywheresoftware.b4a.keywords.Common.Colors.White,BA.getEnumFromString(Paint.Align.class,"RIGHT"));
_c.DrawText(mostCurrent.activityBA,BA.NumberToString(_scores[(int) (2)]),(float) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)+_x2)),(float) (_y_avt+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1.5),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (2.5*mostCurrent._g._globals._textsizefactor),anywheresoftware.b4a.keywords.Common.Colors.White,BA.getEnumFromString(Paint.Align.class,"LEFT"));
// Score bars: player 1 grows from the left, player 2 from the right
_c.DrawLine((float) (0),(float) (mostCurrent._bottompanel.getHeight()),(float) (((double)_scores[(int) (1)]/(double)_totalboxes*anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA))),(float) (mostCurrent._bottompanel.getHeight()),_linecolors[(int) (1)],anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2.5),mostCurrent.activityBA));
// Each bar's length is score / box count of the width: with 16 boxes, a score of 4 spans 250 px,
// from 1000 back to 750 for player 2.
_c.DrawLine(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(float) (mostCurrent._bottompanel.getHeight()),(float) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-((double)_scores[(int) (2)]/(double)_totalboxes*anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)))),(float) (mostCurrent._bottompanel.getHeight()),_linecolors[(int) (2)],anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2.5),mostCurrent.activityBA));
_c = (anywheresoftware.b4a.objects.drawable.CanvasWrapper) (anywheresoftware.b4a.keywords.Common.Null);
return "";
}
/**
 * Starts a new round on the same board by clearing box and line images, scores, the turn and every
 * line's flags. The dot views and the neighbour links are kept.
 */
public static String  _reset_game() throws Exception{
int _i = 0;
int _j = 0;
pline _pl = null;
{
final int step970 = 1;
final int limit970 = (int) (_boardrows-2);
for (_i = (int) (0) ; (step970 > 0 && _i <= limit970) || (step970 < 0 && _i >= limit970); _i = ((int)(0 + _i + step970)) ) {
{
final int step971 = 1;
final int limit971 = (int) (_boardcolumns-2);
for (_j = (int) (0) ; (step971 > 0 && _j <= limit971) || (step971 < 0 && _j >= limit971); _j = ((int)(0 + _j + step971)) ) {
mostCurrent._cellviews[_j][_i].SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 }
};
 }
};
{
final int step975 = 1;
final int limit975 = (int) (_boardrows-1);
for (_i = (int) (0) ; (step975 > 0 && _i <= limit975) || (step975 < 0 && _i >= limit975); _i = ((int)(0 + _i + step975)) ) {
{
final int step976 = 1;
final int limit976 = (int) (_boardcolumns-2);
for (_j = (int) (0) ; (step976 > 0 && _j <= limit976) || (step976 < 0 && _j >= limit976); _j = ((int)(0 + _j + step976)) ) {
mostCurrent._lineviews[_j][_i][(int) (0)].SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 }
};
 }
};
{
final int step980 = 1;
final int limit980 = (int) (_boardrows-2);
for (_i = (int) (0) ; (step980 > 0 && _i <= limit980) || (step980 < 0 && _i >= limit980); _i = ((int)(0 + _i + step980)) ) {
{
final int step981 = 1;
final int limit981 = (int) (_boardcolumns-1);
for (_j = (int) (0) ; (step981 > 0 && _j <= limit981) || (step981 < 0 && _j >= limit981); _j = ((int)(0 + _j + step981)) ) {
mostCurrent._lineviews[_j][_i][(int) (1)].SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 }
};
 }
};
_currentplayer = (int) (1);
_scores[(int) (1)] = (int) (0);
_scores[(int) (2)] = (int) (0);
{
final anywheresoftware.b4a.BA.IterableList group991 = _plinelist;
final int groupLen991 = group991.getSize()
;int index991 = 0;
;
for (; index991 < groupLen991;index991++){
_pl = (pline)(group991.Get(index991));
_pl._blefttop_fill = anywheresoftware.b4a.keywords.Common.False;
_pl._brightdown_fill = anywheresoftware.b4a.keywords.Common.False;
// _fromrightdown is cleared too, so a line dragged from its far end in an earlier round does not
// animate from that end again.
_pl._fromrightdown = anywheresoftware.b4a.keywords.Common.False;
_pl._player = (int) (0);
 }
};
// The CPU is reinitialized before the panel is redrawn for player 1.
mostCurrent._cpu._initialize(mostCurrent.activityBA);
_render_toppanel();
return "";
}
/**
 * Loads one of four themes into the fill, tie, dot and background bitmaps, then applies them to
 * the panel, every dot and every claimed line.
 */
public static String  _loadtheme(int _id) throws Exception{
CanvasWrapper _c = null;
int _i = 0;
int _j = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _cr = null;
ImageViewWrapper _img = null;
pline _pl = null;
_i = 0;
_j = 0;
// An id below 0 or above 3 falls back to theme 1.
switch ((_id<0 || _id>3) ?1:_id) {
case 0: {
// This theme is drawn at runtime from the player colors
_c = new CanvasWrapper();
{
final int step960 = 1;
final int limit960 = (int) (2);
for (_i = (int) (1) ; (step960 > 0 && _i <= limit960) || (step960 < 0 && _i >= limit960); _i = ((int)(0 + _i + step960)) ) {
// Theme 0 fills are one cell in size, with a circle of radius 0.4 of the smaller cell side in the
// player's colour.
mostCurrent._fillbitmaps[_i].InitializeMutable((int) (BA.ObjectToNumber(_columnx.Get((int) (1)))-BA.ObjectToNumber(_columnx.Get((int) (0)))),(int) (BA.ObjectToNumber(_rowy.Get((int) (1)))-BA.ObjectToNumber(_rowy.Get((int) (0)))));
_c.Initialize2((android.graphics.Bitmap)(mostCurrent._fillbitmaps[_i].getObject()));
_c.DrawCircle((float) (mostCurrent._fillbitmaps[_i].getWidth()/(double)2),(float) (mostCurrent._fillbitmaps[_i].getHeight()/(double)2),(float) (_mincellsize*0.4),_linecolors[_i],anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
 }
};
mostCurrent._backgroundbitmap.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_c.Initialize2((android.graphics.Bitmap)(mostCurrent._backgroundbitmap.getObject()));
_c.DrawColor((int) (-15256255));
mostCurrent._dotbitmap.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_c.Initialize2((android.graphics.Bitmap)(mostCurrent._dotbitmap.getObject()));
_c.DrawCircle(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.True,(float) (0));
{
final int step972 = 1;
final int limit972 = (int) (2);
for (_i = (int) (1) ; (step972 > 0 && _i <= limit972) || (step972 < 0 && _i >= limit972); _i = ((int)(0 + _i + step972)) ) {
{
final int step973 = 1;
final int limit973 = (int) (2);
for (_j = (int) (1) ; (step973 > 0 && _j <= limit973) || (step973 < 0 && _j >= limit973); _j = ((int)(0 + _j + step973)) ) {
// Theme 0 ties are 5 dip squares; j = 1 draws a band across from 2 to 3 dip high for horizontal
// lines, and j = 2 draws the same band upright for vertical lines.
mostCurrent._tiebitmaps[_i][_j].InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_c.Initialize2((android.graphics.Bitmap)(mostCurrent._tiebitmaps[_i][_j].getObject()));
_cr = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
if (_j==1) { 
_cr.Initialize((int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));}
else {
_cr.Initialize(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 };
_c.DrawRect((android.graphics.Rect)(_cr.getObject()),_linecolors[_i],anywheresoftware.b4a.keywords.Common.True,(float) (0));
 }
};
 }
};
_c = (anywheresoftware.b4a.objects.drawable.CanvasWrapper) (anywheresoftware.b4a.keywords.Common.Null);
 break; }
case 1: {
// In themes 1 to 3 player 1 uses the *_4 files and player 2 the *_3 files; the last digit of each
// tie file is the direction.
mostCurrent._fillbitmaps[(int) (1)].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem1_fill_4.webp");
mostCurrent._fillbitmaps[(int) (2)].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem1_fill_3.webp");
// These themes replace the bitmap wrappers with freshly loaded ones instead of drawing into the
// existing ones.
mostCurrent._backgroundbitmap = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem1_BG.jpg");
mostCurrent._dotbitmap = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem1_dot.webp");
mostCurrent._tiebitmaps[(int) (1)][(int) (1)] = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem1_tie_41.webp");
mostCurrent._tiebitmaps[(int) (1)][(int) (2)] = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem1_tie_42.webp");
mostCurrent._tiebitmaps[(int) (2)][(int) (1)] = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem1_tie_31.webp");
mostCurrent._tiebitmaps[(int) (2)][(int) (2)] = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem1_tie_32.webp");
 break; }
case 2: {
mostCurrent._fillbitmaps[(int) (1)].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem2_fill_4.webp");
mostCurrent._fillbitmaps[(int) (2)].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem2_fill_3.webp");
mostCurrent._backgroundbitmap = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem2_BG.jpg");
mostCurrent._dotbitmap = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem2_dot.webp");
mostCurrent._tiebitmaps[(int) (1)][(int) (1)] = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem2_tie_41.webp");
mostCurrent._tiebitmaps[(int) (1)][(int) (2)] = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem2_tie_42.webp");
mostCurrent._tiebitmaps[(int) (2)][(int) (1)] = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem2_tie_31.webp");
mostCurrent._tiebitmaps[(int) (2)][(int) (2)] = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem2_tie_32.webp");
 break; }
case 3: {
mostCurrent._fillbitmaps[(int) (1)].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem3_fill_4.webp");
mostCurrent._fillbitmaps[(int) (2)].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem3_fill_3.webp");
mostCurrent._backgroundbitmap = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem3_BG.webp");
mostCurrent._dotbitmap = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem3_dot.webp");
mostCurrent._tiebitmaps[(int) (1)][(int) (1)] = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem3_tie_41.webp");
mostCurrent._tiebitmaps[(int) (1)][(int) (2)] = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem3_tie_42.webp");
mostCurrent._tiebitmaps[(int) (2)][(int) (1)] = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem3_tie_31.webp");
mostCurrent._tiebitmaps[(int) (2)][(int) (2)] = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem3_tie_32.webp");
 break; }
}
;
mostCurrent._gamepanel.SetBackgroundImageNew((android.graphics.Bitmap)(mostCurrent._backgroundbitmap.getObject()));
_img = new ImageViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList group1012 = mostCurrent._dotimagelist;
final int groupLen1012 = group1012.getSize()
;int index1012 = 0;
;
for (; index1012 < groupLen1012;index1012++){
// One wrapper is rebound to each dot view in turn instead of creating a wrapper per view.
_img.setObject((ImageView)(group1012.Get(index1012)));
_img.SetBackgroundImageNew((android.graphics.Bitmap)(mostCurrent._dotbitmap.getObject()));
 }
};
{
final anywheresoftware.b4a.BA.IterableList group1013 = _plinelist;
final int groupLen1013 = group1013.getSize()
;int index1013 = 0;
;
for (; index1013 < groupLen1013;index1013++){
_pl = (pline)(group1013.Get(index1013));
// Claimed lines are redrawn without animation, filled boxes included. Each redraw resets the
// highlight, so only the last claimed line in list order can blink afterwards.
if (_pl._player>0) { 
_draw_pline_mohre(_pl,anywheresoftware.b4a.keywords.Common.False);};
 }
};
_render_toppanel();
return "";
}
public static void  _updatestatistics() throws Exception{
ResumableSub_UpdateStatistics rsub = new ResumableSub_UpdateStatistics(null);
rsub.resume(processBA, null);
}
/**
 * Records the finished game in both players' statistics files, then may show the rating prompt.
 * Player 1's result goes to Statistics.txt, and player 2's to Statistics<n>.txt, where n is
 * -_partnerid. For example, partner id -3 writes Statistics3.txt.
 */
public static class ResumableSub_UpdateStatistics extends BA.ResumableSub {
public ResumableSub_UpdateStatistics(ir.Prisalix.Dots_Boxes.game parent) {
this.parent = parent;
}
ir.Prisalix.Dots_Boxes.game parent;
Map _mapstatistics = null;
long _last_request_5star = 0L;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Player 1's file receives _partnerid as the difficulty, and player 2's file receives 0.
parent._statistics_scors(parent._scores[(int) (1)],parent._scores[(int) (2)],"Statistics.txt",(int) (parent._partnerid));
parent._statistics_scors(parent._scores[(int) (2)],parent._scores[(int) (1)],"Statistics"+BA.NumberToString(-parent._partnerid)+".txt",(int) (0));
_mapstatistics = new Map();
_last_request_5star = (long) (0);
// TotalGame is read back from Statistics.txt after the increment above.
_mapstatistics = File.ReadMap(File.getDirInternal(),"Statistics.txt");
parent.mostCurrent._g._globals._totalgame = (int) (BA.ObjectToNumber(_mapstatistics.Get((Object)("TotalGame"))));
_last_request_5star = BA.ObjectToLongNumber(parent.mostCurrent._g._globals._getsetting("Last_Request_5Star",(int) (0)));
break;

case 1:
// Ask for a rating at most every 4 games, and only after a win or a two-player game
this.state = 10;
if (parent.mostCurrent._g._globals._totalgame-_last_request_5star>=4 && parent.mostCurrent._g._globals._dontask5star==0 && (parent._scores[(int) (1)]>parent._scores[(int) (2)] || parent._cpu_mode==0)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 9;
// The clap plays only with the sound setting at 0.
if (parent.mostCurrent._g._globals._sound==0) { 
this.state = 6;
}
break;

case 6:
this.state = 9;
parent.mostCurrent._clapplayers[(int) (0)].Play();
break;

case 9:
this.state = 10;
// The rating dialog is awaited before the request is stamped.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(parent._ask5star()));
this.state = 11;
return;

case 11:
this.state = 10;
// Saving the current TotalGame restarts the four-game count: with 12 stored, the next prompt can
// come at 16.
parent.mostCurrent._g._globals._savesetting("Last_Request_5Star",parent.mostCurrent._g._globals._totalgame);
break;

case 10:
this.state = -1;
// Every finished game is reported with code 2 and the updated total.
parent.mostCurrent._g._add_event_server(parent.mostCurrent.activityBA,(int) (2),parent.mostCurrent._g._globals._totalgame);
break;

            }
        }
    }
}
/**
 * Adds one finished game to a statistics map file: the game count, one of win, loss or draw, a
 * running score and a per-board win or loss counter. A missing file is created empty first, so
 * every counter starts at zero.
 */
public static String  _statistics_scors(int _myscore,int _otherscore,String _fname,int _diff) throws Exception{
Map _stats = null;
long _totalgame = 0L;
long _total_win = 0L;
long _total_loos = 0L;
long _total_equal = 0L;
long _total_score = 0L;
int _x = 0;
String _sdiff = "";
_stats = new Map();
_totalgame = (long) (0);
_total_win = (long) (0);
_total_loos = (long) (0);
_total_equal = (long) (0);
_total_score = (long) (0);
// An empty map is written first so that the ReadMap just below finds a file.
if (File.Exists(File.getDirInternal(),_fname)==anywheresoftware.b4a.keywords.Common.False) { 
_stats.Initialize();
File.WriteMap(File.getDirInternal(),_fname,_stats);
 };
_stats = File.ReadMap(File.getDirInternal(),_fname);
if (_stats.ContainsKey((Object)("TotalGame"))) { 
_totalgame = BA.ObjectToLongNumber(_stats.Get((Object)("TotalGame")));};
if (_stats.ContainsKey((Object)("Total_Win"))) { 
_total_win = BA.ObjectToLongNumber(_stats.Get((Object)("Total_Win")));};
if (_stats.ContainsKey((Object)("Total_Loos"))) { 
_total_loos = BA.ObjectToLongNumber(_stats.Get((Object)("Total_Loos")));};
if (_stats.ContainsKey((Object)("Total_Equal"))) { 
_total_equal = BA.ObjectToLongNumber(_stats.Get((Object)("Total_Equal")));};
if (_stats.ContainsKey((Object)("Total_Score"))) { 
_total_score = BA.ObjectToLongNumber(_stats.Get((Object)("Total_Score")));};
if (_stats.ContainsKey((Object)("Total_Coin"))) { 
BA.ObjectToLongNumber(_stats.Get((Object)("Total_Coin")));};
_stats.Put((Object)("TotalGame"),(Object)(_totalgame+1));
if (_myscore>_otherscore) { 
_stats.Put((Object)("Total_Win"),(Object)(_total_win+1));};
if (_myscore<_otherscore) { 
_stats.Put((Object)("Total_Loos"),(Object)(_total_loos+1));};
if (_myscore==_otherscore) { 
_stats.Put((Object)("Total_Equal"),(Object)(_total_equal+1));};
// Each game adds the winner's margin over half the boxes: 10 of 16 adds 2. On a 9-box board, 5
// adds 0.5, which truncates with the total; from 0 that stays 0.
_total_score = (long) (_total_score+(_myscore-_totalboxes/(double)2));
_stats.Put((Object)("Total_Score"),(Object)(_total_score));
// The coin total is overwritten with the same running score.
_stats.Put((Object)("Total_Coin"),(Object)(_total_score));
// A draw updates no per-board counter.
if (_myscore!=_otherscore) { 
if (_myscore>_otherscore) { 
_x = (int) (1);}
else {
_x = (int) (2);};
// Per board size, difficulty and outcome
_sdiff = "Of_"+BA.NumberToString((_boardcolumns-4))+BA.NumberToString((-_diff))+BA.NumberToString(_x);
_stats.Put((Object)(_sdiff),(Object)((_stats.ContainsKey((Object)(_sdiff)) ? BA.ObjectToLongNumber(_stats.Get((Object)(_sdiff))) : 0L)+1L));
 };
File.WriteMap(File.getDirInternal(),_fname,_stats);
return "";
}
/**
 * Runs the CPU's turn without blocking and returns a wrapper whose complete event fires after the
 * last move.
 */
public static Common.ResumableSubWrapper  _play_cpu() throws Exception{
ResumableSub_Play_CPU rsub = new ResumableSub_Play_CPU(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Asks the CPU for a list of moves, then plays them one by one, waiting for each move's animation
 * before the next.
 */
public static class ResumableSub_Play_CPU extends BA.ResumableSub {
public ResumableSub_Play_CPU(ir.Prisalix.Dots_Boxes.game parent) {
this.parent = parent;
}
ir.Prisalix.Dots_Boxes.game parent;
List _cpu_plays = null;
int _i = 0;
Object _pl = null;
boolean _ret = false;
BA.IterableList group4;
int index4;
int groupLen4;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_cpu_plays = new List();
_i = (int) (0);
_cpu_plays.Initialize();
// The CPU mode (1 to 5) is passed to _cpu_game, and the returned list replaces the empty one made
// above.
_cpu_plays = parent.mostCurrent._cpu._cpu_game(parent.mostCurrent.activityBA,parent._cpu_mode);
break;

case 1:
this.state = 4;
group4 = _cpu_plays;
index4 = 0;
groupLen4 = group4.getSize();
this.state = 5;
break;

case 3:
this.state = 6;
_i = (int) (_i+1);
// Every move but the last is played in serial mode so the CPU does not restart itself
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(parent._hit_pline((pline)(_pl),(_i>=_cpu_plays.getSize()?anywheresoftware.b4a.keywords.Common.False:anywheresoftware.b4a.keywords.Common.True))));
this.state = 7;
return;

case 7:
this.state = 6;
_ret = (Boolean) result[0];
break;

case 5:
this.state = 4;
// Moves are taken in list order; an empty list ends the turn without a move.
if (index4 < groupLen4) {
this.state = 3;
_pl = group4.Get(index4);}
break;

case 6:
this.state = 5;
index4++;
break;

case 4:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

            }
        }
    }
}
}
