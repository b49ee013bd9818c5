/*
 * Robolectric tests of the in-game ads. Each test starts the app through App.startBehindCheck with
 * server replies keyed by name. It waits with App.until for the state those replies set, then
 * drives taps and back presses. It checks the dialogs shown, the intents sent outside the app, and
 * the request strings recorded by App.server. The helpers fake connectivity, read and dismiss
 * dialogs, and count requests that contain a fragment.
 */
package ir.Prisalix.Dots_Boxes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.device.Device;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    /**
     * JUnit runs this after every test, whether the test passed or failed.
     */
    @After
    public void end() {
        App.end();
    }

    /** A connection: an IPv4 address on the active network and mobile data connected. */
    static void online(Device d) {
        // Both shadows are changed on the device's application context, so only code that asks
        // that context's services sees the connection.
        ConnectivityManager cm = d.app.getSystemService(ConnectivityManager.class);
        LinkProperties lp = new LinkProperties();
        lp.addLinkAddress(new LinkAddress("192.0.2.5/24"));
        shadowOf(cm).setLinkProperties(cm.getActiveNetwork(), lp);
        shadowOf(d.app.getSystemService(TelephonyManager.class)).setDataState(TelephonyManager.DATA_CONNECTED);
    }

    /**
     * Starts with the given init reply, waits until the ready condition holds, then taps start.
     * The tests afterwards use game.mostCurrent.
     */
    static Device inGame(String init, java.util.function.BooleanSupplier ready) throws Exception {
        Device d = App.startBehindCheck(Map.of("init", init));
        App.until(d, ready);
        App.tap(d, mainmenu.mostCurrent._btnstart.getObject());
        return d;
    }

    /**
     * Fails if the latest dialog is not showing, and dismisses it, so consecutive calls each check
     * a newly shown dialog.
     */
    static String message() {
        Dialog dl = ShadowDialog.getLatestDialog();
        assertTrue(dl.isShowing());
        String s = ((TextView) dl.findViewById(android.R.id.message)).getText().toString();
        dl.dismiss();
        return s;
    }

    static String title() {
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString();
    }

    /**
     * Matches the fragment anywhere in a request, so fragments carry their & delimiters: &EC1=1&
     * does not match &EC1=13&.
     */
    static long count(String part) {
        return App.server.requests().stream().filter(r -> r.contains(part)).count();
    }

    @Test
    public void videoButtonShowsVideoAndReportsItWatchedOnResume() throws Exception {
        // Ready once the init reply has put 7 into slot 2 of _advtype.
        Device d = inGame("0,0,0,7,0,0", () -> g._globals._advtype[2] == 7);
        online(d);
        d.idle(600);
        App.tap(d, game.mostCurrent._btnvideo.getObject());
        assertEquals("Stand-in video", title());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.settle();
        // Taps at 1080 / 2 - _x_avt, _y_avt, which the next line expects to open the profile
        // screen.
        d.tap(1080 / 2 - game._x_avt, game._y_avt);
        assertTrue(d.front() instanceof profile);
        // No report with EC1=13 is sent while the profile covers the game; one with EC2=7 arrives
        // only after back resumes the game.
        assertEquals(0, count("&EC1=13&"));
        d.back();
        App.until(d, () -> count("&EC1=13&EC2=7&") == 1);
    }

    @Test
    public void videoButtonWithoutConnectionOrVideoShowsMessage() throws Exception {
        // There is no _advtype value to wait on, so the test waits for the init log line instead.
        Device d = inGame("0,0,0,0,0,0", () -> ServerTest.logged("Init_Variable:"));
        App.tap(d, game.mostCurrent._btnvideo.getObject());
        assertEquals(g._globals._languagestrings[31], message());
        // Offline, the button shows language string 31; online with no video loaded, it shows
        // string 30.
        online(d);
        App.tap(d, game.mostCurrent._btnvideo.getObject());
        assertEquals(g._globals._languagestrings[30], message());
    }

    @Test
    public void bannerShowsPictureOpensClickUrlRefreshesAndCloses() throws Exception {
        Device d = App.startBehindCheck(Map.of("init", "0,4,0,0,0,0", "ad", "7&https://example.org/game&banner.png&1"));
        App.until(d, () -> g._globals._advtype[0] == 4);
        App.tap(d, mainmenu.mostCurrent._btnstart.getObject());
        ad a = game.mostCurrent._ad1;
        ImageView img = a._banner._bannerimage.getObject();
        // Waits for the first ActionCode=2 request before checking that the image sits in the
        // banner panel and is 640x100.
        App.until(d, () -> count("ActionCode=2") == 1);
        assertSame(a._bannerpanel.getObject(), img.getParent());
        android.graphics.Bitmap b = ((BitmapDrawable) img.getDrawable()).getBitmap();
        assertArrayEquals(new int[] {640, 100}, new int[] {b.getWidth(), b.getHeight()});
        // The first fetch sends CAID=0; the following fetch sends the 7 that begins the ad reply
        // as CAID.
        assertEquals(1, count("/Ads/Main/GetAdv.aspx?ZID=4&CAID=0&"));
        App.until(d, () -> count("/Ads/Main/GetAdv.aspx?ZID=4&CAID=7&") == 1);
        App.tap(d, img);
        assertEquals("https://example.org/game", d.outside.get(d.outside.size() - 1).getDataString());
        App.until(d, () -> count("ActionCode=3") == 1);
        App.tap(d, a._banner._closebutton.getObject());
        assertFalse(a._bannerpanel.getVisible());
        App.until(d, () -> count("ZoneID=4&AdvID=7&ActionCode=10&") == 1);
    }

    @Test
    public void bannerApkLinkIsDownloadedAndHandedToTheInstallerAndTheWaitEnds() throws Exception {
        // The click link carries an .apk name, so tapping shows a progress dialog. The file is
        // downloaded and handed out with the package archive MIME type, and its bytes must equal
        // the served banner.png.
        Device d = App.startBehindCheck(Map.of("init", "0,4,0,0,0,0", "ad", "7&https://adserver.example/ads/banners/banner.png?f=app.apk&banner.png&60"));
        App.until(d, () -> g._globals._advtype[0] == 4);
        App.tap(d, mainmenu.mostCurrent._btnstart.getObject());
        App.until(d, () -> count("ActionCode=2") == 1);
        App.tap(d, game.mostCurrent._ad1._banner._bannerimage.getObject());
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof ProgressDialog);
        App.until(d, () -> !d.outside.isEmpty());
        assertFalse(wait.isShowing());
        Intent i = d.outside.get(0);
        assertEquals("application/vnd.android.package-archive", i.getType());
        try (InputStream in = d.app.getContentResolver().openInputStream(i.getData())) {
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/banner.png")), in.readAllBytes());
        }
    }

    /**
     * Presses back, confirms the dialog, and waits until there are n requests with EC1=-9 and n
     * with EC1=10 or EC1=11 combined.
     */
    static void leave(Device d, int n) throws InterruptedException {
        d.back();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.settle();
        App.until(d, () -> count("&EC1=-9&") == n && count("&EC1=10&") + count("&EC1=11&") == n);
    }

    @Test
    public void leavingTheMenuShowsTheLoadedInterstitialElseReports11() throws Exception {
        Device d = App.startBehindCheck(Map.of("init", "0,0,0,0,9,0"));
        App.until(d, () -> g._globals._advtype[3] == 9);
        leave(d, 1);
        // Counts after the first leave serve as baselines, because either code may have been sent
        // that first time.
        long shown = count("&EC1=10&EC2=9&"), not = count("&EC1=11&EC2=9&");
        d.launch();
        leave(d, 2);
        App.until(d, () -> count("&EC1=11&EC2=9&") == not + 1);
        d.launch();
        // Idling 600 gives the interstitial time to load, so the third leave shows it and adds one
        // EC1=10 report.
        d.idle(600);
        leave(d, 3);
        assertEquals("Stand-in interstitial", title());
        App.until(d, () -> count("&EC1=10&EC2=9&") == shown + 1);
    }
}
