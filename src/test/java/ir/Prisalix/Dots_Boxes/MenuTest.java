package ir.Prisalix.Dots_Boxes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.Map;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import standin.device.Device;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * The server's answer for "init"; the update tests pass no answers and wait for the update
     * flag instead.
     */
    private static final Map<String, String> NO_UPDATE = Map.of("init", "0,0,0,0,0,0");
    private static final String OWN_PAGE = "market://details?id=ir.Prisalix.Dots_Boxes";

    @After
    public void end() {
        App.end();
    }

    private static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    private static Properties settings() throws Exception {
        Properties p = new Properties();
        // FileReader decodes with the platform's default charset.
        try (FileReader r = new FileReader(file("Setting.txt"))) {
            p.load(r);
        }
        return p;
    }

    private static AlertDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog exists and is still showing.
        assertTrue(d != null && d.isShowing());
        return (AlertDialog) d;
    }

    private static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void answer(Device d, int which) {
        App.tap(d, dialog().getButton(which));
    }

    private static void event(Device d, int ec1, int ec2) throws InterruptedException {
        // The trailing "&" keeps the match exact: waiting for EC2=1 does not accept a request with
        // EC2=13; App.until gives up after 5 s.
        String e = "EC1=" + ec1 + "&EC2=" + ec2 + "&";
        App.until(d, () -> App.server.requests().stream().anyMatch(r -> r.contains(e)));
    }

    private static Intent outside(Device d) {
        return d.outside.get(d.outside.size() - 1);
    }

    private static void assertStorePage(String url, Intent i) {
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(url, i.getDataString());
        // Store links must be addressed to the store app's package, not to any handler of the
        // scheme.
        assertEquals("com.android.vending", i.getPackage());
    }

    private static Bitmap background(View v) {
        return ((BitmapDrawable) v.getBackground()).getBitmap();
    }

    private static boolean shows(View v, String asset) throws Exception {
        // Compares pixels, not objects, against the asset decoded fresh.
        return background(v).sameAs(BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(asset)));
    }

    /** A tap on the middle of slot i of a slider panel, through the screen. */
    private static void tapSlot(Device d, View panel, int i) {
        int[] at = new int[2];
        panel.getLocationOnScreen(at);
        // Slot i starts i steps of size plus gap in, after half a gap: with size 200 and gap 20,
        // slot 3's centre is 3 * 220 + 10 + 100 = 770 px right of the panel.
        int step = mainmenu._slotsize + mainmenu._slotgap;
        d.tap(at[0] + i * step + mainmenu._slotgap / 2f + mainmenu._slotsize / 2f, at[1] + mainmenu._slottop + mainmenu._slotsize / 2f);
    }

    private static View start() {
        return mainmenu.mostCurrent._btnstart.getObject();
    }

    @Test
    public void launcherStartsStarterWithMusicAndShowsMenu() throws Exception {
        Device d = App.start(NO_UPDATE);
        // App.start() skips the setup, so this is the plain launch path.
        assertTrue(d.services.containsKey(starter.class));
        MediaPlayer mp = starter._backgroundmusic.getObject();
        ShadowMediaPlayer.State s = shadowOf(mp).getState();
        // The music may be prepared or already started by now; either way it loops.
        assertTrue(String.valueOf(s), s == ShadowMediaPlayer.State.PREPARED || s == ShadowMediaPlayer.State.STARTED);
        assertTrue(mp.isLooping());
        assertTrue(d.stack.get(0).get() instanceof main);
        assertTrue(d.front() instanceof mainmenu);
        assertTrue(start().isShown());
        assertTrue(mainmenu.mostCurrent._imgbanner[6].getObject().isShown());
        Bitmap type = background(mainmenu.mostCurrent._btngametype[0].getObject());
        assertEquals(200, type.getWidth());
        assertEquals(200, type.getHeight());
    }

    @Test
    public void menuTextsAndFontComeFromTheLoadedLanguage() throws Exception {
        App.startBehindCheck(NO_UPDATE);
        TextView label = mainmenu.mostCurrent._lblgridsize.getObject();
        assertEquals("Game Size", g._globals._languagestrings[16]);
        assertEquals(g._globals._languagestrings[16], label.getText().toString());
        Typeface font = g._globals._mainfont.getObject();
        assertSame(font, label.getTypeface());
        Paint p = new Paint();
        p.setTextSize(100);
        // Measures "Game Size" at 100 px with the default and the loaded typeface; a gap above 1
        // px shows the font really applies.
        float plain = p.measureText("Game Size");
        p.setTypeface(font);
        assertNotEquals(plain, p.measureText("Game Size"), 1f);
        assertFalse(starter._backgroundmusic.IsPlaying());
    }

    @Test
    public void persianSettingShowsPersianTexts() throws Exception {
        // Language=1 written before launch selects the Persian strings checked below.
        Files.writeString(file("Setting.txt").toPath(), "Language=1\n");
        App.startBehindCheck(NO_UPDATE);
        assertEquals("\u0627\u0628\u0639\u0627\u062f \u0628\u0627\u0632\u06cc", mainmenu.mostCurrent._lblgridsize.getObject().getText().toString());
        assertEquals("\u0634\u0631\u0648\u0639", ((Button) start()).getText().toString());
    }

    @Test
    public void musicPlaysInMenuAndPausesWhenTheAppIsLeft() throws Exception {
        // Music=0 in Setting.txt turns the music on.
        Files.writeString(file("Setting.txt").toPath(), "Music=0\n");
        Device d = App.startBehindCheck(NO_UPDATE);
        assertTrue(starter._backgroundmusic.IsPlaying());
        ActivityController<?> menu = d.stack.get(d.stack.size() - 1);
        // Pausing and stopping the menu pauses the music; restarting and resuming it plays it
        // again.
        menu.pause().stop();
        d.settle();
        assertFalse(starter._backgroundmusic.IsPlaying());
        menu.restart().resume();
        d.settle();
        assertTrue(starter._backgroundmusic.IsPlaying());
    }

    @Test
    public void gameTypeButtonsChooseTheVariantAndOnlineIsNotAvailable() throws Exception {
        Device d = App.startBehindCheck(NO_UPDATE);
        View[] b = new View[3];
        for (int i = 0; i < 3; i++)
            b[i] = mainmenu.mostCurrent._btngametype[i].getObject();
        // Two-player mode marks its button, unmarks the CPU button and hides the partner slider;
        // choosing CPU again shows it.
        App.tap(d, b[1]);
        assertEquals(1, game._gametype);
        assertTrue(shows(b[1], "GameType_2.webp"));
        assertTrue(shows(b[0], "GameType_1_0.webp"));
        assertFalse(mainmenu.mostCurrent._phsv.getVisible());
        App.tap(d, b[0]);
        assertEquals(0, game._gametype);
        assertTrue(shows(b[0], "GameType_1.webp"));
        assertTrue(mainmenu.mostCurrent._phsv.getVisible());
        App.tap(d, b[2]);
        assertEquals(2, game._gametype);
        App.tap(d, start());
        // B4A's modal Msgbox does not block here: the message shows, then the game starts.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(x -> x.findViewById(android.R.id.message) != null
                && "Online game is not available in this version.".equals(((TextView) x.findViewById(android.R.id.message)).getText().toString())));
        assertTrue(d.front() instanceof game);
        assertEquals(2, game._gametype);
    }

    @Test
    public void partnerSliderSelectsRedrawsAndIsRemembered() throws Exception {
        Device d = App.startBehindCheck(NO_UPDATE);
        // Lets 1.1 s of device clock pass before the slider is tapped.
        d.idle(1100);
        View panel = mainmenu.mostCurrent._phsv_panel.getObject();
        // A copy keeps the old pixels even if the panel's bitmap is redrawn in place.
        Bitmap before = background(panel).copy(Bitmap.Config.ARGB_8888, false);
        tapSlot(d, panel, 3);
        assertEquals(3, mainmenu._partner_selectedindex);
        assertFalse(background(panel).sameAs(before));
        // The choice reaches game and Setting.txt only when the menu pauses: slot 3 becomes
        // partner id -4.
        d.stack.get(d.stack.size() - 1).pause();
        d.settle();
        assertEquals(-4, game._partnerid);
        assertEquals("-4", settings().getProperty("PartnerID"));
    }

    @Test
    public void boardSizeSliderChoosesASquareBoard() throws Exception {
        Device d = App.startBehindCheck(NO_UPDATE);
        d.idle(1100);
        tapSlot(d, mainmenu.mostCurrent._gshsv_panel.getObject(), 2);
        assertEquals(2, mainmenu._gamesize_selectedindex);
        App.tap(d, start());
        assertTrue(d.front() instanceof game);
        // Slot 2 gives a 7 by 7 board, saved as "7".
        assertEquals(7, game._boardcolumns);
        assertEquals(7, game._boardrows);
        assertEquals("7", settings().getProperty("GameSize"));
    }

    @Test
    public void startOpensTheGameWithTheChoicesSaved() throws Exception {
        Device d = App.startBehindCheck(NO_UPDATE);
        App.tap(d, mainmenu.mostCurrent._btngametype[1].getObject());
        App.tap(d, start());
        assertTrue(d.front() instanceof game);
        assertEquals(1, game._gametype);
        // With the slider untouched the partner id is -6 and the board 5 columns; the type is
        // saved as "1".
        assertEquals(-6, game._partnerid);
        assertEquals(5, game._boardcolumns);
        assertEquals("1", settings().getProperty("GameType"));
    }

    @Test
    public void updatePromptYesOpensTheStorePage() throws Exception {
        // With no "init" answer the server offers an update; the test waits for the flag.
        Device d = App.startBehindCheck(Map.of());
        App.until(d, () -> g._globals._updateavailable);
        App.tap(d, start());
        // Start raises the update prompt, language string 28.
        assertEquals(g._globals._languagestrings[28], message());
        // Yes opens the app's own store page, the game still opens, and event -10 is sent with 1.
        answer(d, AlertDialog.BUTTON_POSITIVE);
        assertStorePage(OWN_PAGE, outside(d));
        assertTrue(d.front() instanceof game);
        event(d, -10, 1);
    }

    @Test
    public void updatePromptLaterStartsTheGame() throws Exception {
        Device d = App.startBehindCheck(Map.of());
        App.until(d, () -> g._globals._updateavailable);
        App.tap(d, start());
        // Later sends event -10 with 2, nothing outside, and opens the game.
        answer(d, AlertDialog.BUTTON_NEGATIVE);
        event(d, -10, 2);
        assertTrue(d.outside.isEmpty());
        assertTrue(d.front() instanceof game);
    }

    @Test
    public void shareOffersTheStoreLinkAndLongPressShowsCounters() throws Exception {
        Device d = App.startBehindCheck(NO_UPDATE);
        View share = mainmenu.mostCurrent._btnshare.getObject();
        // Share sends a chooser wrapping a SEND intent whose text names the game with its store
        // link, and event -13.
        App.tap(d, share);
        Intent c = outside(d);
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        Intent s = c.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, s.getAction());
        assertEquals("Play 'Dots & Boxes'\nhttps://play.google.com/store/apps/details?id=ir.Prisalix.Dots_Boxes",
                s.getStringExtra(Intent.EXTRA_TEXT));
        event(d, -13, 0);
        int[] at = new int[2];
        share.getLocationOnScreen(at);
        // A long press shows a toast with the run, game and store counters and sends no intent, so
        // only the chooser is outside.
        d.longtap(at[0] + share.getWidth() / 2f, at[1] + share.getHeight() / 2f);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("TotalRun: 1 - TotalGame: 0 - AppStore: 11"));
        assertEquals(1, d.outside.size());
    }

    @Test
    public void aboutFeedbackWritesMailAndOkCloses() throws Exception {
        Device d = App.startBehindCheck(NO_UPDATE);
        View about = mainmenu.mostCurrent._btnabout.getObject();
        App.tap(d, about);
        // Under five games the about text leaves out string 19, the five-star line.
        assertTrue(message().startsWith(g._globals._languagestrings[17]));
        assertFalse(message().contains(g._globals._languagestrings[19]));
        // The positive button writes a mail through a chooser wrapping a mailto SENDTO intent;
        // event -8 with 1.
        answer(d, AlertDialog.BUTTON_POSITIVE);
        Intent mail = outside(d).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@gamestudio.example", mail.getDataString());
        event(d, -8, 1);
        App.tap(d, about);
        // The neutral button closes the dialog with event -8 and 3 and sends nothing.
        answer(d, AlertDialog.BUTTON_NEUTRAL);
        event(d, -8, 3);
        assertEquals(1, d.outside.size());
    }

    @Test
    public void aboutAfterFiveGamesOffersFiveStars() throws Exception {
        // Five games played adds the five-star line to the about text.
        Files.writeString(file("Statistics.txt").toPath(), "TotalGame=5\n");
        Device d = App.startBehindCheck(NO_UPDATE);
        View about = mainmenu.mostCurrent._btnabout.getObject();
        App.tap(d, about);
        assertTrue(message().contains(g._globals._languagestrings[19]));
        // Now the negative button opens the store page (-8 with 2), and neutral sends 13 instead
        // of 3.
        answer(d, AlertDialog.BUTTON_NEGATIVE);
        assertStorePage(OWN_PAGE, outside(d));
        event(d, -8, 2);
        App.tap(d, about);
        answer(d, AlertDialog.BUTTON_NEUTRAL);
        event(d, -8, 13);
    }

    @Test
    public void bannerOpensItsStorePageAndBannersBounceEveryFiveSeconds() throws Exception {
        Device d = App.startBehindCheck(NO_UPDATE);
        View first = mainmenu.mostCurrent._imgbanner[0].getObject();
        // No banner animates at first; tapping the first opens another app's store page.
        assertTrue(shadowOf(first).getAnimations().isEmpty());
        App.tap(d, first);
        assertStorePage("market://details?id=ir.prisalix.mench", outside(d));
        // After 5 s each of the 7 banners has one animation, after 10 s the first has two: one per
        // 5 s.
        d.idle(5000);
        for (int i = 0; i < 7; i++)
            assertEquals(1, shadowOf(mainmenu.mostCurrent._imgbanner[i].getObject()).getAnimations().size());
        d.idle(5000);
        assertEquals(2, shadowOf(first).getAnimations().size());
        event(d, -1, 1);
    }

    @Test
    public void backAsksBeforeExitAndOnlyYesClosesMenuAndMain() throws Exception {
        Device d = App.startBehindCheck(NO_UPDATE);
        // Back opens the exit prompt; the neutral button dismisses it.
        d.back();
        assertEquals("Are you sure you want to exit?", message());
        answer(d, AlertDialog.BUTTON_NEUTRAL);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The first back reopens the prompt and the second closes it, leaving the menu in front.
        d.back();
        d.back();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(d.front() instanceof mainmenu);
        d.back();
        // Yes closes both menu and main, emptying the stack, and sends event -9.
        answer(d, AlertDialog.BUTTON_POSITIVE);
        assertTrue(d.stack.isEmpty());
        event(d, -9, 0);
    }
}
