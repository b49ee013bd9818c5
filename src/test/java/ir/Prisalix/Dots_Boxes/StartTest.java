package ir.Prisalix.Dots_Boxes;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.device.Device;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void end() {
        App.end();
    }

    @Test
    public void explore() throws Exception {
        Device d = App.startBehindCheck(java.util.Map.of("init", "0,0,0,0,0,0"));
        App.tap(d, mainmenu.mostCurrent._neutbtnstart.getObject());
        d.idle(1000);
        System.out.println(d.front() + " " + App.server.requests());
        d.shot("/tmp/game.png");
        System.out.println("cols " + game._boardcolumns + " rows " + game._boardrows + " x " + game._columnx.getObject() + " y " + game._rowy.getObject());
        float x0 = (float) (double) (Double) game._columnx.Get(0), y0 = (float) (double) (Double) game._rowy.Get(0);
        int top = game.mostCurrent._toppanel.getHeight();
        d.tap(x0 + 100, top + y0);
        d.idle(3000);
        d.shot("/tmp/game2.png");
        System.out.println("scores " + game._scores[1] + " " + game._scores[2] + " cur " + game._currentplayer + " " + App.server.requests());
        for (org.robolectric.shadows.ShadowLog.LogItem li : org.robolectric.shadows.ShadowLog.getLogsForTag("B4A")) System.out.println("LOG " + li.msg);
    }
}
