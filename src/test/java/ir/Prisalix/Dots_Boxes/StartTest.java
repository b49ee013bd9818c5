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
    public void launcherStartsStarterAndMenu() throws Exception {
        Device d = App.startBehindCheck(null);
        assertTrue(d.front() instanceof mainmenu);
        assertNotNull(starter.mostCurrent);
        assertEquals("Play", mainmenu.mostCurrent._neutbtnstart.getText());
        d.tap(540, 1300);
        d.idle(3000);
        System.out.println(d.front() + " " + App.server.requests());
    }
}
