/*
 * Keeps app-wide settings and shared state as public fields, persisting them as a key/value map in
 * Setting.txt in the internal directory. _initialize resets every field through innerInitialize
 * and class_globals, then, only when the package checksum is accepted, gathers device data through
 * _g and calls _load_setting. _load_setting reads the map and fills local and game fields through
 * _getsetting, then _load_language fills the string table and fonts for the chosen language. Both
 * _getsetting and _savesetting rewrite the whole map to disk when they store a key.
 */
package ir.Prisalix.Dots_Boxes;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class variables extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table loaded by the first instance through loadHtSubs is reused by every
     * later instance.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Builds the BA wrapper only on the first call, but runs class_globals on every call, so
     * calling _initialize again resets all fields, including _settings, to their defaults.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.Prisalix.Dots_Boxes.variables");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked by reflection with a null argument; otherwise
        // it is raised as the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", variables.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public int _appid = 0;
public anywheresoftware.b4a.objects.collections.Map _settings = null;
public int _scene = 0;
public int _music = 0;
public int _sound = 0;
public String _countrycode = "";
public int _language = 0;
public int _gamespeed = 0;
public int _contactchannel = 0;
public int _totalrun = 0;
public int _totalgame = 0;
public int _dontask5star = 0;
public boolean _premium = false;
public int[] _advtype = null;
public boolean _before_market_checking = false;
/**
 * Holds 37 slots, indices 0 to 36; _load_language never assigns indices 1, 2, 24 or 25, so those
 * keep the empty string from class_globals.
 */
public String[] _languagestrings = null;
/**
 * Starts at -1, which is outside any valid index.
 */
public int _selectedindex = 0;
public String _deviceid = "";
public String _operatorname = "";
public int _versioncode = 0;
public int _apilevel = 0;
public int _appstoreid = 0;
/**
 * Stays 0 until _initialize computes it, so it remains 0 when the package check fails.
 */
public float _textsizefactor = 0f;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mainfont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _boldfont = null;
public int _themecolor = 0;
public boolean _updateavailable = false;
public boolean _showdetailspage = false;
public ir.Prisalix.Dots_Boxes.main _main = null;
public ir.Prisalix.Dots_Boxes.game _game = null;
public ir.Prisalix.Dots_Boxes.starter _starter = null;
public ir.Prisalix.Dots_Boxes.mainmenu _mainmenu = null;
public ir.Prisalix.Dots_Boxes.g _g = null;
public ir.Prisalix.Dots_Boxes.cpu _cpu = null;
public ir.Prisalix.Dots_Boxes.profile _profile = null;
public ir.Prisalix.Dots_Boxes.httputils2service _httputils2service = null;
/**
 * Restores every field to its default value. Non-primitive fields get fresh objects here, which
 * also ends any aliasing between the two font wrappers that _load_language may create.
 */
public String  _class_globals() throws Exception{
_appid = (int) (4);
_settings = new anywheresoftware.b4a.objects.collections.Map();
_scene = 0;
_music = 0;
_sound = 0;
_countrycode = "";
_language = 0;
_gamespeed = 0;
_contactchannel = 0;
_totalrun = 0;
_totalgame = 0;
_dontask5star = 0;
_premium = __c.False;
_advtype = new int[(int) (4)];
_before_market_checking = false;
_languagestrings = new String[(int) (37)];
// Fills every slot so entries never set by _load_language read as empty strings rather than null.
java.util.Arrays.fill(_languagestrings,"");
_selectedindex = (int) (-1);
_deviceid = "";
_operatorname = "";
_versioncode = (int) (0);
_apilevel = (int) (0);
// _appstoreid is fixed to 11 and never reassigned in this class, which decides the branches in
// _load_setting.
_appstoreid = (int) (11);
_textsizefactor = (float) (0f);
_mainfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_boldfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_themecolor = __c.Colors.RGB((int) (239),(int) (166),(int) (24));
_updateavailable = __c.False;
_showdetailspage = __c.False;
return "";
}
// Returns the stored value for the key; otherwise stores the given default and saves the settings file.
public Object  _getsetting(String _keysetting,Object _value) throws Exception{
// The stored value wins even when the caller passes a different default, so changing a default in
// code has no effect for users who already have the key.
if (_settings.ContainsKey((Object)(_keysetting))) { 
_value = _settings.Get((Object)(_keysetting));
 }else {
_settings.Put((Object)(_keysetting),_value);
// The whole map is written for each missing key, so a first run with no Setting.txt writes the
// file once per key that _load_setting asks for.
__c.File.WriteMap(__c.File.getDirInternal(),"Setting.txt",_settings);
 };
return _value;
}
/**
 * Order matters: fields are reset first, the text scale and _g data are computed next, and
 * settings are loaded last. If the checksum is not accepted, every field keeps its class_globals
 * value, the strings stay empty and no fonts are loaded.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity) throws Exception{
innerInitialize(_ba);
long _packagecode = _g._calcchecksum(getActivityBA(),__c.Application.getPackageName());
// Setup only runs when the package check gives one of the accepted results
if (_packagecode==2134L || _packagecode==0) { 
_textsizefactor = _g._calc_textsizecalibrator(getActivityBA(),_activity);
_g._get_device_info(getActivityBA());
_g._get_init_variable(getActivityBA());
// _before_market_checking is still false at this point because it is set only afterwards. With
// _appstoreid at 11, a blank country code therefore always triggers the _g lookup during this
// load.
_load_setting();
// The format is set just before parsing so that the fixed date string is read as month/day/year.
__c.DateTime.setDateFormat("MM/dd/yyyy");
// The flag becomes true only while the current time is earlier than the parsed fixed date.
if (__c.DateTime.DateParse("08/01/2019")>__c.DateTime.getNow()) { 
_before_market_checking = __c.True;
 };
 };
return "";
}
/**
 * Reads _language, so it must run after the language setting is loaded; _load_setting calls it
 * right after that.
 */
public String  _load_language() throws Exception{
String _fontname = "";
// Language 0 uses the English texts, any other value the Persian ones
if (_language==0) { 
_languagestrings[(int) (0)] = "Play";
_languagestrings[(int) (3)] = "Share the 'Dots And Boxes' with your friends";
_languagestrings[(int) (4)] = "Wait until your turn comes.";
_languagestrings[(int) (5)] = "Yes";
_languagestrings[(int) (6)] = "No";
_languagestrings[(int) (7)] = "Online game is not available in this version.";
_languagestrings[(int) (8)] = "Feedback";
_languagestrings[(int) (9)] = "Play Again";
_languagestrings[(int) (10)] = "Player1 WIN";
_languagestrings[(int) (11)] = "Player2 WIN";
_languagestrings[(int) (12)] = "YOU WIN!";
_languagestrings[(int) (13)] = "YOU LOSE!";
_languagestrings[(int) (14)] = "Draw";
_languagestrings[(int) (15)] = "Game Difficulty";
_languagestrings[(int) (16)] = "Game Size";
_languagestrings[(int) (17)] = "'Dots & Boxes' is free game. I developed and published this game to make you happy.";
_languagestrings[(int) (18)] = "Please leave feedback if you have any suggestions or questions!";
_languagestrings[(int) (19)] = "If you like it, please support me by giving a 5 star rating and left a positive comment. Thanks!";
_languagestrings[(int) (20)] = "5 Star";
_languagestrings[(int) (21)] = "feedback";
_languagestrings[(int) (22)] = "OK";
_languagestrings[(int) (23)] = "later";
_languagestrings[(int) (26)] = "Empty Cells finished.";
_languagestrings[(int) (27)] = "The Market is not installed yet.";
_languagestrings[(int) (28)] = "You Have Old Version of Game, Do You Want Update To New Version?";
_languagestrings[(int) (29)] = "Are you sure you want to exit?";
_languagestrings[(int) (30)] = "Sorry, there is no video just now, please try later.";
_languagestrings[(int) (31)] = "For video, please connect to internet.";
_languagestrings[(int) (32)] = "Wait for loading video";
// The app label is read at runtime and placed inside single quotes.
_languagestrings[(int) (33)] = "Play '"+__c.Application.getLabelName()+"'";
_languagestrings[(int) (34)] = "If you have any comments or suggestions please let me know.";
_languagestrings[(int) (35)] = "Email";
_languagestrings[(int) (36)] = "Do you like it?";
 }else {
_languagestrings[(int) (0)] = "\u0634\u0631\u0648\u0639";
_languagestrings[(int) (3)] = "\u0628\u0627\u0632\u06cc '\u0646\u0642\u0637\u0647 \u062e\u0637' \u0631\u0648 \u0648\u0627\u0633\u0647 \u062f\u0648\u0633\u062a\u0627\u062a \u0628\u0641\u0631\u0633\u062a";
_languagestrings[(int) (4)] = "\u0648\u0627\u0633\u062a\u0627 \u0646\u0648\u0628\u062a\u062a \u0634\u0647 \u0639\u0632\u06cc\u0632\u0645";
_languagestrings[(int) (5)] = "\u0628\u0644\u06cc";
_languagestrings[(int) (6)] = "\u062e\u06cc\u0631";
_languagestrings[(int) (7)] = "\u0627\u0645\u06a9\u0627\u0646 \u0628\u0627\u0632\u06cc \u0622\u0646\u0644\u0627\u06cc\u0646 \u062f\u0631 \u0627\u06cc\u0646 \u0646\u0633\u062e\u0647 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f";
_languagestrings[(int) (8)] = "\u0646\u0638\u0631\u0633\u0646\u062c\u06cc";
_languagestrings[(int) (9)] = "\u0628\u0627\u0632\u06cc \u062f\u0648\u0628\u0627\u0631\u0647";
_languagestrings[(int) (10)] = "\u0628\u0627\u0632\u06cc\u06a9\u0646 1 \u0628\u0631\u062f";
_languagestrings[(int) (11)] = "\u0628\u0627\u0632\u06cc\u06a9\u0646 2 \u0628\u0631\u062f";
_languagestrings[(int) (12)] = "\u0634\u0645\u0627 \u0628\u0631\u062f\u06cc\u062f!";
_languagestrings[(int) (13)] = "\u0634\u0645\u0627 \u0628\u0627\u062e\u062a\u06cc\u062f!";
_languagestrings[(int) (14)] = "\u0645\u0633\u0627\u0648\u06cc";
_languagestrings[(int) (15)] = "\u0633\u062e\u062a\u06cc \u0628\u0627\u0632\u06cc";
_languagestrings[(int) (16)] = "\u0627\u0628\u0639\u0627\u062f \u0628\u0627\u0632\u06cc";
_languagestrings[(int) (17)] = "\u0627\u06cc\u0646 \u0628\u0627\u0632\u06cc \u0631\u0648 \u0646\u0648\u0634\u062a\u0645 \u0648 \u0628\u0635\u0648\u0631\u062a \u06a9\u0627\u0645\u0644\u0627 \u0631\u0627\u06cc\u06af\u0627\u0646 \u062f\u0631 \u0627\u062e\u062a\u06cc\u0627\u0631 \u0634\u0645\u0627 \u0642\u0631\u0627\u0631 \u062f\u0627\u062f\u0645 \u062a\u0627 \u0644\u062d\u0638\u0627\u062a \u062e\u0648\u0634\u06cc \u0631\u0648 \u062f\u0631 \u06a9\u0646\u0627\u0631 \u062f\u0648\u0633\u062a\u0627\u0646 \u0648 \u062e\u0627\u0646\u0648\u0627\u062f\u0647 \u0628\u0631\u0627\u062a\u0648\u0646 \u0628\u0633\u0627\u0632\u0645";
_languagestrings[(int) (18)] = ".\u0627\u06af\u0631 \u0646\u0638\u0631 \u06cc\u0627 \u067e\u06cc\u0634\u0646\u0647\u0627\u062f\u06cc \u062f\u0627\u0631\u06cc\u062f \u062e\u0648\u0634\u062d\u0627\u0644 \u0645\u06cc\u0634\u0645 \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0627\u0631\u062a\u0628\u0627\u0637 \u0645\u0633\u062a\u0642\u06cc\u0645 \u0628\u0627 \u0645\u0646 \u062f\u0631\u0645\u06cc\u0648\u0646 \u0628\u06af\u0630\u0627\u0631\u06cc\u062f";
_languagestrings[(int) (19)] = "\u0627\u06af\u0647 \u0627\u06cc\u0646 \u0628\u0627\u0632\u06cc \u0648 \u062f\u0648\u0633\u062a \u062f\u0627\u0631\u06cc \u0628\u0627 5 \u062a\u0627 \u0633\u062a\u0627\u0631\u0647\u060c \u0633\u062a\u0627\u0631\u0647 \u0628\u0627\u0631\u0648\u0646\u0645 \u06a9\u0646";
_languagestrings[(int) (20)] = "\u067e\u0646\u0686 \u0633\u062a\u0627\u0631\u0647";
_languagestrings[(int) (21)] = "\u0627\u0631\u062a\u0628\u0627\u0637 \u0645\u0633\u062a\u0642\u06cc\u0645";
_languagestrings[(int) (22)] = "\u0628\u0627\u0634\u0647";
_languagestrings[(int) (23)] = "\u0628\u0639\u062f\u0627 \u0627\u06cc\u0634\u0627\u0644\u0627";
_languagestrings[(int) (26)] = "\u062e\u0648\u0646\u0647 \u0647\u0627\u06cc \u062e\u0627\u0644\u06cc \u062a\u0645\u0648\u0645 \u0634\u062f";
_languagestrings[(int) (27)] = "\u0645\u0627\u0631\u06a9\u062a \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0646\u0635\u0628 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f";
_languagestrings[(int) (28)] = "\u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f \u0628\u0627\u0632\u06cc \u0627\u0648\u0645\u062f\u0647\u060c \u0628\u0647\u062a\u0631\u0647 \u06a9\u0647 \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u06a9\u0646\u06cc";
_languagestrings[(int) (29)] = "\u062e\u0631\u0648\u062c \u0627\u0632 \u0628\u0627\u0632\u06cc";
_languagestrings[(int) (30)] = "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u0627\u0644\u0627\u0646 \u0648\u06cc\u062f\u06cc\u0648 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u0647\u060c \u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646";
_languagestrings[(int) (31)] = "\u0648\u0627\u0633\u0647 \u062f\u06cc\u062f\u0646 \u0641\u06cc\u0644\u0645\u060c \u0627\u06cc\u0646\u062a\u0631\u0646\u062a\u062a \u0628\u0627\u06cc\u062f \u0648\u0635\u0644 \u0628\u0627\u0634\u0647";
_languagestrings[(int) (32)] = "\u0644\u0637\u0641\u0627 \u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f";
_languagestrings[(int) (33)] = "'"+__c.Application.getLabelName()+"' \u0628\u0627\u0632\u06cc \u06a9\u0646\u06cc\u062f";
_languagestrings[(int) (34)] = "\u0644\u0637\u0641\u0627 \u0646\u0638\u0631 \u0648 \u0627\u0646\u062a\u0642\u0627\u062f\u062a\u0648\u0646 \u0631\u0648 \u0628\u0647 \u0645\u0646 \u0628\u06af\u06cc\u062f \u062a\u0627 \u0628\u062a\u0648\u0646\u0645 \u0627\u06cc\u0646 \u0628\u0627\u0632\u06cc \u0631\u0648 \u0628\u0647\u062a\u0631\u0634 \u06a9\u0646\u0645.";
_languagestrings[(int) (35)] = "\u062a\u0644\u06af\u0631\u0627\u0645";
_languagestrings[(int) (36)] = "\u0627\u06cc\u0646 \u0628\u0627\u0632\u06cc \u0631\u0648 \u062f\u0648\u0633\u062a \u062f\u0627\u0631\u06cc\u062f\u061f";
 };
// For a nonzero language, _boldfont is made to refer to the same wrapper object as _mainfont, so
// both fields then change together until class_globals creates new wrappers.
if (_language==0) { 
_fontname = "mikado_medium.otf";
_mainfont.setObject(__c.Typeface.LoadFromAssets(_fontname));
_fontname = "mikado_black.otf";
_boldfont.setObject(__c.Typeface.LoadFromAssets(_fontname));
 }else {
_fontname = "bkoodb.ttf";
_mainfont.setObject(__c.Typeface.LoadFromAssets(_fontname));
_boldfont = _mainfont;
 };
return "";
}
/**
 * Everything runs inside one try block. If any step throws, the exception is logged, the remaining
 * assignments are skipped, and the fields keep whatever values were set up to that point.
 */
public String  _load_setting() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m2 = null;
try { if (__c.File.Exists(__c.File.getDirInternal(),"Setting.txt")) { 
// ReadMap replaces the map created in class_globals. When there is no file, the existing map is
// initialized empty instead, so every later _getsetting call stores its default.
_settings = __c.File.ReadMap(__c.File.getDirInternal(),"Setting.txt");
 }else {
_settings.Initialize();
 };
_countrycode = BA.ObjectToString(_getsetting("CountryCode",(Object)("")));
// A blank code starts a lookup, except when _appstoreid is 11 and _before_market_checking is true.
if (_countrycode.trim().equals("")) { 
if (_appstoreid==11) { 
if (_before_market_checking==__c.False) { 
_g._get_countrycode(getActivityBA());
 };
 }else {
_g._get_countrycode(getActivityBA());
 };
 };
// The default language is 0 when _appstoreid is 11 or 8 and 1 otherwise. It only applies when no
// value is stored.
if (_appstoreid==11 || _appstoreid==8) { 
_language = (int)(BA.ObjectToNumber(_getsetting("Language",(Object)(0))));
 }else {
_language = (int)(BA.ObjectToNumber(_getsetting("Language",(Object)(1))));
 };
_load_language();
// Only color slots 1 and 2 are loaded here, with defaults 1 and 2.
_game._colorids[(int) (1)] = (int)(BA.ObjectToNumber(_getsetting("ColorIndex1",(Object)(1))));
_game._colorids[(int) (2)] = (int)(BA.ObjectToNumber(_getsetting("ColorIndex2",(Object)(2))));
_game._gametype = (int)(BA.ObjectToNumber(_getsetting("GameType",(Object)(0))));
// Uses the long conversion because the partner id is a long. The default is -3.
_game._partnerid = BA.ObjectToLongNumber(_getsetting("PartnerID",(Object)(-3)));
_game._boardcolumns = (int)(BA.ObjectToNumber(_getsetting("GameSize",(Object)(5))));
_gamespeed = (int)(BA.ObjectToNumber(_getsetting("GameSpeed",(Object)(5))));
_dontask5star = (int)(BA.ObjectToNumber(_getsetting("DontAsk5Star",(Object)(0))));
_scene = (int)(BA.ObjectToNumber(_getsetting("Scene",(Object)(1))));
_music = (int)(BA.ObjectToNumber(_getsetting("Music",(Object)(1))));
_sound = (int)(BA.ObjectToNumber(_getsetting("Sound",(Object)(0))));
_totalrun = (int)(BA.ObjectToNumber(_getsetting("TotalRun",(Object)(0))));
// The run count is incremented and put into the map without a disk write here. It reaches
// Setting.txt only with the next _getsetting miss or _savesetting call.
_totalrun = (int) (_totalrun+1);
_settings.Put((Object)("TotalRun"),(Object)(_totalrun));
// Statistics are only read here, never written. When the file is absent, _totalgame keeps its
// default of 0.
if (__c.File.Exists(__c.File.getDirInternal(),"Statistics.txt")) { 
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m2 = __c.File.ReadMap(__c.File.getDirInternal(),"Statistics.txt");
_totalgame = (int)(BA.ObjectToNumber(_m2.Get((Object)("TotalGame"))));
 };
 } 
       catch (Exception e180) {
			ba.setLastException(e180);
// The stored exception is logged as text, and the method still returns normally.
__c.LogImpl("48585258",BA.ObjectToString(__c.LastException(getActivityBA())),0);
 };
return "";
}
/**
 * Overwrites any existing value and rewrites the whole file on every call, even when the value has
 * not changed.
 */
public String  _savesetting(String _keysetting,Object _value) throws Exception{
_settings.Put((Object)(_keysetting),_value);
__c.File.WriteMap(__c.File.getDirInternal(),"Setting.txt",_settings);
return "";
}
/**
 * Dispatches no subs: it records the sender and reports every name as not found.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
