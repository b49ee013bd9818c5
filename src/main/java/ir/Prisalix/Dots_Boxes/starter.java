/*
 * Runs as an Android service that starts the B4A process runtime, owns the background music player
 * and handles finished HTTP jobs. onCreate builds the process-wide runtime once, calls main's
 * initializeProcessGlobals by reflection and loads this class's subs, then raises service_create.
 * onStartCommand either starts at once or queues the start until layouts are ready; both paths end
 * in handleStart, which raises service_start. _jobdone reads the job's name and applies its result
 * to the shared globals in _g: update and ad settings, the country code, or the exit after a crash
 * report.
 */
package ir.Prisalix.Dots_Boxes;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.util.Arrays;

public class starter extends Service{
    /**
     * Forwards each broadcast to the service, with the original intent attached under
     * "b4a_internal_intent".
     */
    public static class starter_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            Intent in = new Intent(context, starter.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver
                (context, in, true, BA.class);
        }

    }
    /**
     * Holds the most recently created instance; the static subs reach _g through it.
     */
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first instance in a process builds processBA and runs the reflective setup;
        // later instances reuse it.
        if (processBA == null) {
		processBA = new BA(this, null, null, "ir.Prisalix.Dots_Boxes", "ir.Prisalix.Dots_Boxes.starter");
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
        try {
            Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
            c.getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
		throw new RuntimeException(e);
	}
		processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.Prisalix.Dots_Boxes.starter", processBA, _service, Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(Intent intent, int startId) {
		// Forwards to onStartCommand with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// When StarterHelper.onStartCommand returns false, a task is queued that raises
    	// service_create, handles the start and then leaves the wait queue.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
        	ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
            public void run() {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Service (starter) Create **");
                processBA.raiseEvent(null, "service_create");
                handleStart(intent);
                ServiceHelper.StarterHelper.removeWaitForLayout();
            }
        });
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // Android does not restart the service on its own after it is killed.
        return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Called by Android when the app's task is removed; the service_taskremoved event is
        // raised.
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (starter) Start **");
        Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            // The intent is passed only if the service_start sub takes a parameter; if there is no
            // such sub, nothing is raised.
            if (startEvent.getParameterTypes().length > 0) {
                IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Logs only; no service_destroy event is raised.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

    @Override
	public IBinder onBind(Intent intent) {
		return null;
	}
public static MediaPlayerWrapper _backgroundmusic = null;
public Common __c = null;
public ir.Prisalix.Dots_Boxes.main _main = null;
public ir.Prisalix.Dots_Boxes.game _game = null;
public ir.Prisalix.Dots_Boxes.mainmenu _mainmenu = null;
public ir.Prisalix.Dots_Boxes.g _g = null;
public ir.Prisalix.Dots_Boxes.cpu _cpu = null;
public ir.Prisalix.Dots_Boxes.profile _profile = null;
public ir.Prisalix.Dots_Boxes.httputils2service _httputils2service = null;
/**
 * Music is paused first. Returns False after the stack trace is handed to the crash report, True
 * otherwise.
 */
public static boolean  _application_error(B4AException _error,String _stacktrace) throws Exception{
_pausemusic();
// Report the crash only for premium users with a network connection; the report handler exits the app.
if (mostCurrent._g._globals._premium==Common.True && mostCurrent._g._is_online(processBA)==Common.True) { 
mostCurrent._g._process_crash_log(processBA,_stacktrace);
return Common.False;
 }
return Common.True;
}
public static String  _jobdone(ir.Prisalix.Dots_Boxes.httpjob _job) throws Exception{
// The service is stopped whenever the kill flag is set, but the job is still processed below.
if (mostCurrent._g._kill_starter_service) { 
Common.StopService(processBA,getObject());};
Common.LogImpl("47077890","JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success),0);
if (_job._success) { 
// Maps the job name to case 0 to 3; any other name matches no case and only reaches the release at
// the end.
switch (BA.switchObjectToInt(_job._jobname,"EventJob","Init_Variable","Get_CountryCode","SendCrash")) {
case 0: {
// For EventJob only an empty reply is acted on, with an early release; a reply with content is
// released at the end.
if (_job._getstring().trim().equals("")) { 
if (mostCurrent._g._debugmode) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Error 123"),Common.True);
 };
_job._release();
return "";
 };
 break; }
case 1: {
Common.LogImpl("47077905","Init_Variable: "+_job._getstring(),0);
try {
String[] _b = new String[0];
Arrays.fill(_b,"");
// With "1,5,3,2,4,25" the update flag is set, the ad types become 5,3,2,4, and floor(25/10) = 2 sets
// premium. With fewer than six fields an index error is caught, and fields already applied stay
// set.
_b = Regex.Split(",",_job._getstring());
// The update flag is set only when the first field is exactly "1".
if ((_b[(int) (0)]).equals(BA.NumberToString(1))) { 
mostCurrent._g._globals._updateavailable = Common.True;};
if (Common.IsNumber(_b[(int) (1)])) { 
mostCurrent._g._globals._advtype[(int) (0)] = (int) (Double.parseDouble(_b[(int) (1)]));};
if (Common.IsNumber(_b[(int) (2)])) { 
mostCurrent._g._globals._advtype[(int) (1)] = (int) (Double.parseDouble(_b[(int) (2)]));};
if (Common.IsNumber(_b[(int) (3)])) { 
mostCurrent._g._globals._advtype[(int) (2)] = (int) (Double.parseDouble(_b[(int) (3)]));};
if (Common.IsNumber(_b[(int) (4)])) { 
mostCurrent._g._globals._advtype[(int) (3)] = (int) (Double.parseDouble(_b[(int) (4)]));};
// A non-numeric sixth value counts as zero.
if (Common.Floor((Common.IsNumber(_b[(int) (5)]) ? (int) (Double.parseDouble(_b[(int) (5)])) : 0)/(double)10)>0) { 
mostCurrent._g._globals._premium = Common.True;};
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("47077922",BA.ObjectToString(Common.LastException(processBA)),0);
 };
 break; }
case 2: {
// Lookup is skipped when a country code is already stored, unless it is empty or the two-backslash
// value.
if (mostCurrent._g._globals._countrycode.equals("") == false && mostCurrent._g._globals._countrycode.equals("\\\\") == false) { 
_job._release();
return "";
 };
String _rs = _job._getstring();
int _index = _rs.indexOf("countryCode");
// Offset from the key's start to the two-letter code in the response.
int _skip = (int) (14);
// Keys are tried in order and the first one found wins. For example, with "countryCode":"IR" the
// 11-letter key plus three quote and colon characters gives the offset 14, which lands on I.
if (_index==-1) { 
_index = _rs.indexOf("country_code");
_skip = (int) (15);};
if (_index==-1) { 
_index = _rs.indexOf("cc");
_skip = (int) (5);};
if (_index==-1) { 
_index = _rs.indexOf("country");
_skip = (int) (11);};
if (_index==-1) { 
_job._release();
return "";};
// Takes exactly two characters and stores them in upper case.
mostCurrent._g._globals._countrycode = _rs.substring((int) (_index+_skip),(int) (_index+_skip+2)).toUpperCase();
Common.LogImpl("47077949","CountryCode: "+mostCurrent._g._globals._countrycode,0);
if (mostCurrent._g._debugmode) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._g._globals._countrycode),Common.False);};
mostCurrent._g._globals._settings.Put((Object)("CountryCode"),(Object)(mostCurrent._g._globals._countrycode));
// Saved to Setting.txt in the internal directory along with the rest of _settings.
File.WriteMap(File.getDirInternal(),"Setting.txt",mostCurrent._g._globals._settings);
 break; }
case 3: {
Common.LogImpl("47077955","Crash has been Sent.",0);
// SendCrash ends the app once the report has been sent.
Common.ExitApplication();
 break; }
}
;
 }else {
Common.LogImpl("47077959","Error: "+_job._errormessage,0);
if (mostCurrent._g._debugmode) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Error: "+_job._errormessage),Common.True);
 };
 };
// Every path that did not already return releases the job here.
_job._release();
return "";
}
public static String  _load_music(String _name) throws Exception{
// _backgroundmusic must be set up first through Initialize2, as in _service_start; the track then
// loops.
_backgroundmusic.Load(File.getDirAssets(),_name);
_backgroundmusic.setLooping(Common.True);
return "";
}
public static String  _pausemusic() throws Exception{
if (_backgroundmusic.IsPlaying()) { 
_backgroundmusic.Pause();};
return "";
}
public static String  _playmusic() throws Exception{
// Plays only when _music is 0.
if (mostCurrent._g._globals._music==0) { 
_backgroundmusic.Play();};
return "";
}
public static String  _process_globals() throws Exception{
// Creates the player only; it is not set up until _service_start runs.
_backgroundmusic = new MediaPlayerWrapper();
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// Music is prepared only when the kill flag is off, at volume 0.1 on both channels.
if (mostCurrent._g._kill_starter_service==Common.False) { 
_backgroundmusic.Initialize2(processBA,"BackMusic");
_load_music("snd_music_MediterraneanMelancholy.mp3");
_backgroundmusic.SetVolume((float) (0.1),(float) (0.1));
 }
return "";
}
}
