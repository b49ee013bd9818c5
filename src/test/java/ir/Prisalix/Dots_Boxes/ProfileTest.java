/*
 * Checks that the profile opened from each avatar in a game shows that side's statistics. avatar
 * taps an avatar, joins the profile's five labels into one string and goes back, asserting the
 * screen changes both ways. counts builds the string expected after exactly one finished game, so
 * a test compares the two.
 */
package ir.Prisalix.Dots_Boxes;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.device.Device;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @After
    public void end() {
        App.end();
    }

    /** Taps the left (side -1) or right (+1) avatar and returns the profile's five labels. */
    static String avatar(Device d, int side) {
        // Side -1 taps left of x 540 and +1 right of it, by _x_avt; with _x_avt at 300 the taps
        // land at x 240 and 840.
        d.tap(540 + side * game._x_avt, game._y_avt);
        assertTrue(d.front() instanceof profile);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 5; i++)
            s.append(profile.mostCurrent._lblstats[i].getObject().getText().toString()).append(i < 4 ? ", " : "");
        d.back();
        assertTrue(d.front() instanceof game);
        return s.toString();
    }

    static String counts(int me, int other) {
        // Exactly one of win, loss and equal is 1. For example, me 10 and other 6 give Total_Win
        // 1, Total_Loos 0, Total_Equal 0 and Total_Score 2.
        return "TotalGame: 1, Total_Win: " + (me > other ? 1 : 0) + ", Total_Loos: " + (me < other ? 1 : 0)
                + ", Total_Equal: " + (me == other ? 1 : 0) + ", Total_Score: " + (me - 8);
    }

    @Test
    public void afterAGameAgainstLevel3TheAvatarsShowEachSidesStatistics() throws Exception {
        Device d = GameTest.game(0);
        assertEquals(-3, game._partnerid);
        GameTest.playOut(d);
        int human = game._scores[1], cpu = game._scores[2];
        // Index 1 is read as the human's score and 2 as the CPU's. The right avatar swaps the
        // arguments, so each side's win is the other's loss.
        assertEquals(counts(human, cpu), avatar(d, -1));
        assertEquals(counts(cpu, human), avatar(d, 1));
    }

    @Test
    public void withNoStatisticsYetTheProfileShowsZeros() throws Exception {
        Device d = GameTest.game(0);
        assertEquals("TotalGame: 0, Total_Win: 0, Total_Loos: 0, Total_Equal: 0, Total_Score: 0", avatar(d, -1));
        assertEquals("TotalGame: 0, Total_Win: 0, Total_Loos: 0, Total_Equal: 0, Total_Score: 0", avatar(d, 1));
    }
}
