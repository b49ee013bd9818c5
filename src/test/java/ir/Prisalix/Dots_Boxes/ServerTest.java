/*
 * Tests what the app sends to its server and what it keeps: the game-start event, the init reply's
 * flags, the country lookup, failed requests, crash reports through Application_Error, saved
 * choices and the language setting. App.startBehindCheck starts the app with a map of canned
 * server replies. App.until waits for a condition, and sent and logged search the recorded
 * requests and the B4A log tag. The default uncaught-exception handler is saved when the test
 * object is built and restored after each test, because the crash tests replace it.
 */
package ir.Prisalix.Dots_Boxes;

import static org.junit.Assert.*;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Process;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import standin.device.Device;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    /**
     * An init reply with all six fields 0. It is used where a test needs no update flag, ad ids or
     * premium.
     */
    static final Map<String, String> NONE = Map.of("init", "0,0,0,0,0,0");

    /**
     * This is read when the test object is built, before startBehindCheck or defaultHandlerGets
     * replace the handler.
     */
    final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void end() {
        App.end();
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    /**
     * This is a substring match over every request the canned server has recorded so far.
     */
    static boolean sent(String part) {
        return App.server.requests().stream().anyMatch(r -> r.contains(part));
    }

    static boolean logged(String part) {
        return ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.contains(part));
    }

    static Properties settings(Device d) throws Exception {
        Properties p = new Properties();
        try (FileReader r = new FileReader(new File(d.app.getFilesDir(), "Setting.txt"))) {
            p.load(r);
        }
        return p;
    }

    @Test
    public void startingAGameReportsBoardCpuModeAndVariant() throws Exception {
        Device d = App.startBehindCheck(NONE);
        App.tap(d, mainmenu.mostCurrent._btnstart.getObject());
        App.until(d, () -> sent("&EC1=1&EC2=530&"));
    }

    @Test
    public void initReplySetsUpdateFlagAdIdsAndPremium() throws Exception {
        // The fields as these tests read them: the first sets the update flag, and the next four
        // become _advtype in order. With the last field, 25 here and 10 in the crash test give
        // premium, while 9 does not.
        Device d = App.startBehindCheck(Map.of("init", "1,5,3,2,4,25"));
        App.until(d, () -> g._globals._premium);
        assertTrue(g._globals._updateavailable);
        assertArrayEquals(new int[] {5, 3, 2, 4}, g._globals._advtype);
    }

    @Test
    public void blankCountryCodeIsLookedUpAndSavedThenKept() throws Exception {
        Device d = App.startBehindCheck(Map.of("init", "0,0,0,0,0,0", "country", "DE"));
        App.until(d, () -> "DE".equals(g._globals._countrycode));
        assertEquals("DE", settings(d).getProperty("CountryCode"));
        // The second start has no country reply. The code must still be DE, read back from
        // Setting.txt, and no /geoip request may be sent.
        App.startBehindCheck(NONE);
        assertEquals("DE", g._globals._countrycode);
        assertFalse(sent("/geoip"));
    }

    @Test
    public void failedRequestReachesJobDoneWithItsMessage() throws Exception {
        Device d = App.startBehindCheck(NONE);
        // Waiting for init first makes sure the failure seen later belongs to the start button's
        // EventJob, not to the init request.
        App.until(d, () -> logged("Init_Variable:"));
        // Stopping the server makes the next request fail with a ConnectException, which JobDone
        // logs with its message.
        App.server.stop();
        App.tap(d, mainmenu.mostCurrent._btnstart.getObject());
        App.until(d, () -> logged("JobName = EventJob, Success = false"));
        assertTrue(logged("Error: java.net.ConnectException"));
    }

    static List<Throwable> defaultHandlerGets() {
        List<Throwable> got = new ArrayList<>();
        // BA.installErrorHandler keeps the handler it finds as the one to chain to. Setting this
        // one before the app starts is what lets the test see which crashes fall through.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> got.add(e));
        return got;
    }

    static void crash(Device d, Throwable e) {
        // The handler is called directly instead of throwing, so the test thread survives.
        // idle(500) lets any posted report run.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        d.idle(500);
    }

    @Test
    public void crashWithPremiumIsReportedOnlyWithAConnectionThenAppExits() throws Exception {
        List<Throwable> got = defaultHandlerGets();
        Device d = App.startBehindCheck(Map.of("init", "0,0,0,0,0,10"));
        App.until(d, () -> g._globals._premium);
        RuntimeException offline = new RuntimeException("offline");
        // This crash comes before AdTest.online, so no CrashLog is sent and it falls through to
        // the recorded handler. The second crash, online, is reported and the process killed
        // without falling through, so got holds only offline.
        crash(d, offline);
        assertFalse(sent("CrashLog"));
        AdTest.online(d);
        crash(d, new RuntimeException("boom"));
        App.until(d, () -> ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(sent("/Android/CrashLog/getdata.aspx?ID="));
        // In the expected text, each space of the trace appears as "-" and the line break with its
        // tab as "__".
        assertTrue(sent("&ST=java.lang.RuntimeException:-boom__at-ir.Prisalix.Dots_Boxes.ServerTest."));
        assertEquals(List.of(offline), got);
    }

    @Test
    public void crashWithoutPremiumGoesToTheDefaultHandler() throws Exception {
        List<Throwable> got = defaultHandlerGets();
        Device d = App.startBehindCheck(Map.of("init", "0,0,0,0,0,9"));
        App.until(d, () -> logged("Init_Variable:"));
        AdTest.online(d);
        RuntimeException boom = new RuntimeException("boom");
        crash(d, boom);
        assertEquals(List.of(boom), got);
        // Without premium, a crash is neither reported nor kills the process. It only reaches the
        // default handler.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()) || sent("CrashLog"));
    }

    @Test
    public void choicesSavedAreReadBackByTheNextProcess() throws Exception {
        Device d = App.startBehindCheck(NONE);
        // _totalrun is 1 on the first start and 2 after the restart below.
        assertEquals(1, g._globals._totalrun);
        mainmenu m = mainmenu.mostCurrent;
        int[] at = new int[2];
        m._phsv_panel.getObject().getLocationOnScreen(at);
        // The two taps hit the same offset in the two scroll panels. After the restart the test
        // expects partner id -2 and 6 board columns.
        d.tap(at[0] + 324 + 135, at[1] + 50);
        m._gshsv_panel.getObject().getLocationOnScreen(at);
        d.tap(at[0] + 324 + 135, at[1] + 50);
        App.tap(d, m._btngametype[1].getObject());
        App.tap(d, m._btnstart.getObject());
        game gm = game.mostCurrent;
        for (Object b : new Object[] {gm._btnscene.getObject(), gm._btnmusic.getObject(), gm._btnsound.getObject()})
            App.tap(d, (android.view.View) b);
        // Going back leaves the game. The next startBehindCheck is a new start that must read
        // every choice back from Setting.txt.
        d.back();
        App.startBehindCheck(NONE);
        variables v = g._globals;
        // The setting is stored as the text "2", and _scene holds the number 2.
        assertEquals("2", v._settings.Get("Scene"));
        assertArrayEquals(new int[] {2, 0, 1, 2}, new int[] {v._scene, v._music, v._sound, v._totalrun});
        assertArrayEquals(new long[] {1, -2, 6}, new long[] {game._gametype, game._partnerid, game._boardcolumns});
    }

    @Test
    public void languageOneGivesPersianTextsAndFont() throws Exception {
        // The file is written before the app starts, so the first read of the settings already
        // sees Language=1.
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "Setting.txt");
        try (FileWriter w = new FileWriter(f)) {
            w.write("Language=1\n");
        }
        Device d = App.startBehindCheck(NONE);
        variables v = g._globals;
        // The first language string is compared with a fixed escaped text.
        assertEquals("\u0634\u0631\u0648\u0639", v._languagestrings[0]);
        assertSame(v._mainfont, v._boldfont);
        // The font is checked by width: the same string measured with bkoodb.ttf from the assets
        // and with _mainfont must agree within 0.01.
        Paint p = new Paint();
        p.setTypeface(Typeface.createFromAsset(d.app.getAssets(), "bkoodb.ttf"));
        float w = p.measureText(v._languagestrings[29]);
        p.setTypeface(v._mainfont.getObject());
        assertEquals(w, p.measureText(v._languagestrings[29]), 0.01);
    }
}
