package ir.Prisalix.Dots_Boxes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.keywords.Common;
import standin.device.Device;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Screen y of the board's top edge; tap() and the raw taps below add it to every board y.
     */
    static final int TOP = 420;

    @After
    public void end() {
        App.end();
    }

    /** Menu, game type button (0 vs CPU, 1 two players), Start: a 5 by 5 board. */
    static Device game(int type) throws Exception {
        Device d = App.startBehindCheck(Map.of("init", "0,0,0,0,0,0"));
        // Type 0 taps no type button and keeps the menu's current choice, which the CPU tests rely
        // on being the first button.
        if (type > 0)
            App.tap(d, mainmenu.mostCurrent._btngametype[type].getObject());
        App.tap(d, mainmenu.mostCurrent._btnstart.getObject());
        d.idle(1000);
        return d;
    }

    /** Taps the middle of the line from dot (c, r) right (dir 1) or down (dir 2). */
    static void tap(Device d, int c, int r, int dir) {
        // Dots sit 216 px apart starting 108 px in, and a line's middle is 108 px past its dot
        // along its direction: tap(d, 1, 0, 1) hits x 432, y TOP + 108, and tap(d, 1, 0, 2) hits x
        // 324, y TOP + 216.
        d.tap(108 + 216 * c + (dir == 1 ? 108 : 0), TOP + 108 + 216 * r + (dir == 2 ? 108 : 0));
        d.idle(1500);
    }

    static pline free() {
        // Walks the list in its own order, so repeated calls pick lines deterministically; returns
        // null once every line is taken.
        for (Object o : game._plinelist.getObject())
            if (((pline) o)._player == 0)
                return (pline) o;
        return null;
    }

    static int taken(int player) {
        int n = 0;
        for (Object o : game._plinelist.getObject())
            n += ((pline) o)._player == player ? 1 : 0;
        return n;
    }

    /** Human taps free lines until the game is over (the CPU, if any, answers). */
    static void playOut(Device d) {
        // At most 100 turns, more than the 40 lines of a 5 by 5 dot board; on the CPU's turn in a
        // game against it the loop only lets the clock run.
        for (int i = 0; i < 100 && !isOver(); i++) {
            if (game._currentplayer == 1 || game._gametype == 1) {
                pline p = free();
                tap(d, p._column, p._row, p._direction);
            } else
                d.idle(1000);
        }
        // A turn that never comes back to a tapping player ends the loop here, naming the player
        // to move.
        assertTrue("stuck with player " + game._currentplayer + " to move", isOver());
        d.idle(1500);
    }

    static boolean isOver() {
        try {
            // Any exception from _isgameover is rethrown unchecked, so isOver() fits in loop
            // conditions and asserts.
            return game._isgameover();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static Bitmap bg(View v) {
        // Null when the view has no background, as for an untaken line or cell; any other
        // background must be a BitmapDrawable or the cast fails.
        return v.getBackground() == null ? null : ((BitmapDrawable) v.getBackground()).getBitmap();
    }

    static Properties read(Device d, String name) throws Exception {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(new java.io.File(d.app.getFilesDir(), name))) {
            p.load(in);
        }
        return p;
    }

    static boolean vibrating(Device d) {
        // Reads the state from Robolectric's Vibrator shadow, so a buzz can be seen to start and
        // end with the device clock.
        return shadowOf((Vibrator) d.app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    @Test
    public void boardShowsThemeDotsAndTheGlowFollowsTheTurn() throws Exception {
        Device d = game(1);
        assertEquals(25, game.mostCurrent._dotimagelist.getSize());
        for (Object v : game.mostCurrent._dotimagelist.getObject())
            assertSame(game.mostCurrent._dotbitmap.getObject(), bg((View) v));
        assertSame(game.mostCurrent._backgroundbitmap.getObject(), bg(game.mostCurrent._gamepanel.getObject()));
        // Two points at avatar height, 110 px outside each avatar and mirrored about x 540: left
        // beside player 1, right beside player 2.
        int panel = game._panelcolor, y = game._y_avt, left = 540 - game._x_avt - 110, right = 540 + game._x_avt + 110;
        Bitmap top = bg(game.mostCurrent._toppanel.getObject());
        // Before any move only the left point differs from the panel colour; after player 1's line
        // the two swap.
        assertNotEquals(panel, top.getPixel(left, y));
        assertEquals(panel, top.getPixel(right, y));
        tap(d, 0, 0, 1);
        top = bg(game.mostCurrent._toppanel.getObject());
        assertEquals(panel, top.getPixel(left, y));
        assertNotEquals(panel, top.getPixel(right, y));
    }

    @Test
    public void tapAndDragCloseTheRightBoxAndTheMoverPlaysAgain() throws Exception {
        Device d = game(1);
        // Player 1 takes the top of box (1,0), player 2 its bottom and player 1 its left side; no
        // box closes, so the turn passes to player 2.
        tap(d, 1, 0, 1);
        tap(d, 1, 1, 1);
        tap(d, 1, 0, 2);
        assertEquals(2, game._currentplayer);
        // Before any box is scored, the point near the top panel's right edge shows the panel
        // colour.
        assertEquals(game._panelcolor, bg(game.mostCurrent._toppanel.getObject()).getPixel(1075, 415));
        // Drags down column x 540 (dot column 2) from row 1 up to row 0, drawing the right side of
        // box (1,0) without a tap.
        d.drag(540, TOP + 324, 540, TOP + 108);
        d.idle(1500);
        // The drag is stored as the down line from dot (2,0) though it ran upwards; closing the
        // box gives player 2 a point and another move.
        assertEquals(2, game.mostCurrent._plinegrid[2][0][2]._player);
        assertEquals(1, game._scores[2]);
        assertEquals(2, game._currentplayer);
        assertNotNull(game.mostCurrent._cellviews[1][0].getObject().getBackground());
        assertNull(game.mostCurrent._cellviews[0][1].getObject().getBackground());
        // The point now shows player 2's line colour with its alpha forced opaque.
        assertEquals(game._linecolors[2] | 0xff000000, bg(game.mostCurrent._toppanel.getObject()).getPixel(1075, 415));
    }

    @Test
    public void badMovesVibrateUnlessSoundIsSilent() throws Exception {
        Device d = game(1);
        tap(d, 0, 0, 1);
        // After player 1's line this tap lands on dot (1,0) itself, which is no line, so it
        // buzzes, and the buzz ends within 500 ms.
        d.tap(324, TOP + 108);
        assertTrue(vibrating(d));
        d.idle(500);
        assertFalse(vibrating(d));
        // x 216, y TOP + 216 is the centre of box (0,0), also no line.
        d.tap(216, TOP + 216);
        assertTrue(vibrating(d));
        d.idle(500);
        // Two taps step sound from 0 through 1 to 2; at 2 a bad tap no longer buzzes.
        App.tap(d, game.mostCurrent._btnsound.getObject());
        App.tap(d, game.mostCurrent._btnsound.getObject());
        assertEquals(2, g._globals._sound);
        d.tap(216, TOP + 216);
        assertFalse(vibrating(d));
        // None of the bad taps took a line: player 1 still owns only the first.
        assertEquals(1, taken(1));
    }

    @Test
    public void aTouchDuringAMoveShowsTheWaitToastAndTheCpuAnswersAfterIt() throws Exception {
        Device d = game(0);
        // Taps the top line of box (0,0); input locks while the move plays out.
        d.tap(216, TOP + 108);
        assertTrue(game._inputlocked);
        // A tap during the lock, on the next row's line, only raises the toast and takes nothing.
        d.tap(216, TOP + 324);
        assertEquals("Wait until your turn comes.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, taken(2));
        // After 3 s the lock is gone, the CPU has answered with one line and the turn is back to
        // player 1.
        d.idle(3000);
        assertFalse(game._inputlocked);
        assertEquals(1, taken(1));
        assertEquals(1, taken(2));
        assertEquals(1, game._currentplayer);
        // Line views are indexed by column, row and direction minus one, so [0][0][0] is the
        // tapped top line.
        assertNotNull(game.mostCurrent._lineviews[0][0][0].getObject().getBackground());
    }

    @Test
    public void cpuLevelsOneToFiveEachAnswerWithAFreeLine() throws Exception {
        Device d = game(0);
        for (int level = 1; level <= 5; level++) {
            // Each level is set on the running game, then player 1 plays the first line of the
            // CPU's free list, which keeps the move legal and the vibration off.
            game._cpu_mode = level;
            int before = taken(2);
            pline p = (pline) cpu._freeplines.Get(0);
            tap(d, p._column, p._row, p._direction);
            d.idle(3000);
            assertEquals(1, game._currentplayer);
            // taken(2) grows by at least one, more if the CPU closes boxes and moves again; the
            // turn must still end with player 1.
            assertTrue("level " + level, taken(2) > before);
            assertFalse(vibrating(d));
        }
        assertEquals(5, taken(1));
    }

    @Test
    public void chainSearchSeesAClosedChainAndLevel3TakesItOnce() throws Exception {
        Device d = game(1);
        // boxes (0,0) and (1,1) get three sides, (0,1) between them one: a closed chain of 3 whose last line h(0,2) is still rated free
        for (int[] m : new int[][] {{0, 0, 1}, {0, 0, 2}, {1, 0, 2}, {1, 1, 1}, {1, 2, 1}, {2, 1, 2}, {0, 1, 2}, {3, 0, 1}})
            tap(d, m[0], m[1], m[2]);
        // The eighth move, h(3,0), touches none of the three boxes and leaves player 1 to move.
        anywheresoftware.b4a.objects.collections.List chains = new anywheresoftware.b4a.objects.collections.List();
        // find_chains fills the given list; its first chain must be this closed one of three boxes
        // with h(0,2) as its third line.
        cpu._find_chains(game.mostCurrent.activityBA, chains);
        chain ch = (chain) chains.Get(0);
        assertTrue(ch._closed);
        assertEquals(3, ch._boxcount);
        pline last = game.mostCurrent._plinegrid[0][2][1];
        assertSame(last, ch._chain_plines.Get(2));
        // Copies the CPU's free lines without h(3,4), the line player 1 is about to take; the seed
        // search below counts on level 3 drawing one index with nextInt over this list.
        java.util.List<Object> free = new java.util.ArrayList<>(cpu._freeplines.getObject());
        free.remove(game.mostCurrent._plinegrid[3][4][1]);
        long seed = 0;
        // Tries seeds until the first draw hits h(0,2)'s index: with 30 free lines and h(0,2) at
        // index 7, until new Random(seed).nextInt(30) returns 7.
        while (new Random(seed).nextInt(free.size()) != free.indexOf(last))
            seed++;
        // Common's private static Random is reached through reflection and given that seed, so
        // level 3's next draw returns that index.
        Field f = Common.class.getDeclaredField("random");
        f.setAccessible(true);
        ((Random) f.get(null)).setSeed(seed);
        game._cpu_mode = 3;
        tap(d, 3, 4, 1);
        d.idle(4000);
        // Level 3 ends with all three chain boxes for player 2 and the turn back with player 1.
        assertEquals(3, game._scores[2]);
        assertEquals(1, game._currentplayer);
        for (int[] b : new int[][] {{0, 0}, {0, 1}, {1, 1}})
            assertNotNull(game.mostCurrent._cellviews[b[0]][b[1]].getObject().getBackground());
    }

    @Test
    public void twoPlayersTakeTurnsOnOneDevice() throws Exception {
        Device d = game(1);
        // The partner id the game gets in two-player mode; MenuTest expects the same -6.
        assertEquals(-6, game._partnerid);
        tap(d, 0, 0, 1);
        // Three seconds pass with no CPU move: player 2 moves only through taps here.
        d.idle(3000);
        assertEquals(2, game._currentplayer);
        assertEquals(0, taken(2));
        tap(d, 0, 0, 2);
        assertEquals(2, game.mostCurrent._plinegrid[0][0][2]._player);
        assertEquals(1, game._currentplayer);
    }

    @Test
    public void aFullGameShowsTheResultSavesStatisticsAndPlayAgainClears() throws Exception {
        Device d = game(1);
        playOut(d);
        String[] t = g._globals._languagestrings;
        int s1 = game._scores[1], s2 = game._scores[2];
        // A 5 by 5 dot board has 4 by 4 boxes, so the final scores add up to 16.
        assertEquals(16, s1 + s2);
        // Builds the expected label from language strings; the literal below pins this fixed
        // playout's result to a player 1 win.
        String result = s1 > s2 ? t[10] : s1 < s2 ? t[11] : t[14];
        assertEquals(result + " -  " + t[9], game.mostCurrent._btnendofgame.getObject().getText().toString());
        assertEquals("Player1 WIN -  Play Again", game.mostCurrent._btnendofgame.getObject().getText().toString());
        // Both files are read as properties; Statistics6.txt must hold a loss and player 2's score
        // minus 8, half the boxes, so 7 boxes store -1.
        Properties p = read(d, "Statistics.txt"), q = read(d, "Statistics6.txt");
        assertEquals("1", p.getProperty("TotalGame"));
        assertEquals("1", p.getProperty("Total_Win"));
        assertEquals("1", q.getProperty("Total_Loos"));
        assertEquals(String.valueOf(s2 - 8), q.getProperty("Total_Score"));
        // The first game ends with no dialog; fourthGame covers the prompt that comes later.
        assertNull(ShadowDialog.getLatestDialog());
        // Play Again resets scores, line owners, line views and cells on the same screen.
        App.tap(d, game.mostCurrent._btnendofgame.getObject());
        assertEquals(0, game._scores[1] + game._scores[2]);
        assertEquals(0, taken(1) + taken(2));
        for (Object o : game._plinelist.getObject()) {
            pline l = (pline) o;
            assertNull(game.mostCurrent._lineviews[l._column][l._row][l._direction - 1].getObject().getBackground());
        }
        assertNull(game.mostCurrent._cellviews[0][0].getObject().getBackground());
    }

    /** A fourth two-player game ends: the rate prompt, answered with button, then the next dialog's positive button. */
    static Device fourthGame(int button) throws Exception {
        Device d = App.startBehindCheck(Map.of("init", "0,0,0,0,0,0"));
        // Writes three earlier games, so the one played here counts as the fourth and raises the
        // rate prompt.
        try (FileWriter w = new FileWriter(new java.io.File(d.app.getFilesDir(), "Statistics.txt"))) {
            w.write("TotalGame=3\n");
        }
        App.tap(d, mainmenu.mostCurrent._btngametype[1].getObject());
        App.tap(d, mainmenu.mostCurrent._btnstart.getObject());
        d.idle(1000);
        playOut(d);
        AlertDialog a = (AlertDialog) ShadowDialog.getLatestDialog();
        String[] t = g._globals._languagestrings;
        // The prompt's message is two language strings joined by a newline.
        assertEquals(t[17] + "\n" + t[36], ((TextView) a.findViewById(android.R.id.message)).getText().toString());
        // Each answer must replace the prompt with another dialog, whose positive button is then
        // pressed; both paths leave the don't-ask flag at 1.
        a.getButton(button).performClick();
        d.idle(100);
        assertNotSame(a, ShadowDialog.getLatestDialog());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.idle(100);
        assertEquals(1, g._globals._dontask5star);
        return d;
    }

    static String positive() {
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString();
    }

    @Test
    public void rateYesThenFiveStarOpensTheStorePage() throws Exception {
        Device d = fourthGame(DialogInterface.BUTTON_POSITIVE);
        assertEquals("5 Star", positive());
        Intent i = d.outside.get(d.outside.size() - 1);
        assertEquals("market://details?id=ir.Prisalix.Dots_Boxes", String.valueOf(i.getData()));
        // Setting.txt records 4, the game count when five stars were asked for.
        assertEquals("4", read(d, "Setting.txt").getProperty("Last_Request_5Star"));
    }

    @Test
    public void rateNoThenEmailOpensTheContactIntent() throws Exception {
        Device d = fourthGame(DialogInterface.BUTTON_NEGATIVE);
        // After No the follow-up offers Email, sent as a chooser whose wrapped intent is a mailto
        // SENDTO.
        assertEquals("Email", positive());
        Intent inner = d.outside.get(d.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, inner.getAction());
        assertEquals("mailto", inner.getData().getScheme());
    }

    @Test
    public void themeButtonCyclesFourThemes() throws Exception {
        Device d = game(1);
        // Takes a line first, so a line view has a theme bitmap to check.
        tap(d, 0, 0, 1);
        Bitmap last = bg(game.mostCurrent._gamepanel.getObject());
        // The theme index starts at 1 and wraps from 3 to 0.
        for (int s : new int[] {2, 3, 0, 1}) {
            App.tap(d, game.mostCurrent._btnscene.getObject());
            assertEquals(s, g._globals._scene);
            Bitmap b = bg(game.mostCurrent._gamepanel.getObject());
            // Each tap puts a new bitmap with different pixels on the panel, the one the game
            // holds.
            assertNotSame(last, b);
            assertFalse(last.sameAs(b));
            assertSame(game.mostCurrent._backgroundbitmap.getObject(), b);
            // The taken line follows the theme too, showing the current tiebitmaps[1][1].
            assertSame(game.mostCurrent._tiebitmaps[1][1].getObject(), bg(game.mostCurrent._lineviews[0][0][0].getObject()));
            last = b;
        }
    }

    @Test
    public void soundButtonCyclesAndMusicButtonToggles() throws Exception {
        Device d = game(1);
        // Sound cycles 0, 1, 2, 0; each state shows the img_btn_sound asset numbered one higher,
        // compared by pixels.
        for (int s : new int[] {1, 2, 0}) {
            App.tap(d, game.mostCurrent._btnsound.getObject());
            assertEquals(s, g._globals._sound);
            Bitmap want = BitmapFactory.decodeStream(d.app.getAssets().open("img_btn_sound" + (s + 1) + ".png"));
            assertTrue(want.sameAs(bg(game.mostCurrent._btnsound.getObject())));
        }
        // With no Music setting the music is off; the taps show 0 plays it and 1 stops it.
        assertFalse(starter._backgroundmusic.IsPlaying());
        App.tap(d, game.mostCurrent._btnmusic.getObject());
        assertEquals(0, g._globals._music);
        assertTrue(starter._backgroundmusic.IsPlaying());
        App.tap(d, game.mostCurrent._btnmusic.getObject());
        assertEquals(1, g._globals._music);
        assertFalse(starter._backgroundmusic.IsPlaying());
    }
}
