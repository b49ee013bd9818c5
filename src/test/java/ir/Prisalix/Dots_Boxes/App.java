package ir.Prisalix.Dots_Boxes;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import standin.device.Device;
import standin.server.StandInServer;

/**
 * Test helper: a new process for each test, the server stand-in on loopback with the app's URLs
 * pointed at it, the app started on the device stand-in, and the setup behind the package check.
 */
final class App {
    static StandInServer server;

    private App() {
    }

    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Robolectric keeps static fields between tests; a new process starts with none of them. */
    private static void newProcess(Map<String, String> given) throws Exception {
        for (Class<?> c : new Class<?>[] {main.class, mainmenu.class, game.class, profile.class, starter.class}) {
            for (String f : new String[] {"processBA", "mostCurrent", "previousOne"})
                if (c != starter.class || !f.equals("previousOne"))
                    field(c, f).set(null, null);
            if (c != starter.class) {
                field(c, "isFirst").set(null, true);
                field(c, "afterFirstLayout").set(null, false);
            }
        }
        field(main.class, "processGlobalsRun").set(null, false);
        Class<?> sh = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class;
        field(sh, "created").set(null, false);
        field(sh, "requested").set(null, false);
        ((Collection<?>) field(sh, "waiting").get(null)).clear();
        ((Collection<?>) field(Class.forName("anywheresoftware.b4a.BA$Waiter"), "waiting").get(null)).clear();
        end();
        server = StandInServer.start(0, given);
        System.setProperty("dotsboxes.server", server.base());
    }

    static void end() {
        if (server != null)
            server.stop();
        server = null;
        System.clearProperty("dotsboxes.server");
    }

    /** Starts the app as Android does; the package check skips the setup. */
    static Device start(Map<String, String> given) throws Exception {
        newProcess(given);
        return new Device(null).launch();
    }

    /**
     * Starts the app, and once main has asked for the menu, does what variables._initialize does
     * only when the package check passes (on this package it does not), then lets the menu come.
     */
    static Device startBehindCheck(Map<String, String> given) throws Exception {
        newProcess(given);
        Device d = new Device(null);
        d.open(d.app.getPackageManager().getLaunchIntentForPackage(d.app.getPackageName()));
        for (Intent i; (i = shadowOf(d.app).peekNextStartedActivity()) == null || !i.getComponent().getClassName().endsWith(".mainmenu");)
            if (!d.step())
                throw new AssertionError("main did not open the menu");
        g._globals._initialize(main.processBA, main.mostCurrent._activity);
        BA ba = g._globals.getActivityBA();
        g._globals._textsizefactor = g._calc_textsizecalibrator(ba, main.mostCurrent._activity);
        g._get_device_info(ba);
        g._get_init_variable(ba);
        g._globals._load_setting();
        Common.DateTime.setDateFormat("MM/dd/yyyy");
        if (Common.DateTime.DateParse("08/01/2019") > Common.DateTime.getNow())
            g._globals._before_market_checking = true;
        d.settle();
        return d;
    }

    /** Lets the clock run until cond holds (HTTP answers come from other threads), at most 5 s. */
    static void until(Device d, java.util.function.BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            d.idle(16);
            Thread.sleep(10);
        }
    }

    /** A tap at the middle of the view, through the screen. */
    static void tap(Device d, android.view.View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        d.tap(at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
    }
}
