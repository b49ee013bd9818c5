// Stand-in for the phone (not a rebuild of Android): under Robolectric it plays the part Android
// plays for the app. It starts the app with the launcher intent, creates and starts the services the
// app starts, creates and resumes the activities the app starts over the one below (which pauses
// and stops), destroys an activity that finishes and resumes the one below, runs the main looper's
// clock, takes touches and Back through the windows like a screen, and tells what a person would
// notice. Intents for other apps are printed, not opened.
package standin.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUiAutomation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class Device {
    public final Application app = RuntimeEnvironment.getApplication();
    public final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final HashMap<Class<?>, Service> services = new HashMap<>();
    public final ArrayList<Intent> outside = new ArrayList<>();
    private final PrintStream out;
    private int startId, toasts, logs;
    private Dialog lastDialog;
    private boolean vibrating;

    /** out: where what a person would notice is told; null keeps quiet. */
    public Device(PrintStream out) {
        this.out = out;
        ShadowLog.setCaptureLogsEnabled(true);
        // The phone plays any sound it is given; each lasts a day here (a looping track that ends
        // at once would keep the clock from moving on).
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(86_400_000, 0));
        // Like every phone, it has an ANDROID_ID.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5ea1d0000000d1ce");
    }

    /** Starts the app as Android does: the launcher intent. */
    public Device launch() {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        return this;
    }

    public Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private boolean ours(Intent i) {
        return i.getComponent() != null && app.getPackageName().equals(i.getComponent().getPackageName());
    }

    /** Creates and resumes the activity over the one in front, which pauses and stops. */
    public void open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (below != null && !below.get().isFinishing())
                below.pause();
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            if (below != null && !below.get().isFinishing())
                below.stop();
            say("screen: " + cls.getSimpleName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private void startService(Intent intent) {
        try {
            Class<?> cls = Class.forName(intent.getComponent().getClassName());
            if (!services.containsKey(cls)) {
                @SuppressWarnings("unchecked")
                Service s = Robolectric.buildService((Class<Service>) cls, intent).create().get();
                services.put(cls, s);
            }
            services.get(cls).onStartCommand(intent, 0, ++startId);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Plays Android's part for one thing the app asked (a service or an activity to start, an
     * activity that finished); when nothing is asked, runs what is due on the main looper. False
     * when that too left nothing to do.
     */
    public boolean step() {
        Intent i = shadowOf(app).getNextStartedService();
        if (i != null) {
            if (ours(i))
                startService(i);
            else
                say("outside service: " + i);
            return true;
        }
        i = shadowOf(app).getNextStartedActivity();
        if (i != null) {
            if (ours(i))
                open(i);
            else {
                outside.add(i);
                say("outside intent: " + describe(i));
            }
            return true;
        }
        for (int k = stack.size() - 1; k >= 0; k--) {
            ActivityController<? extends Activity> c = stack.get(k);
            if (c.get().isFinishing()) {
                boolean top = k == stack.size() - 1;
                if (top)
                    c.pause();
                c.stop().destroy();
                stack.remove(k);
                if (top && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                    say("screen: " + front().getClass().getSimpleName());
                }
                return true;
            }
        }
        idleLooper();
        return shadowOf(app).peekNextStartedService() != null || shadowOf(app).peekNextStartedActivity() != null
                || stack.stream().anyMatch(c -> c.get().isFinishing());
    }

    /** Runs what is due and plays Android's part until nothing more is asked, then lets three frames pass. */
    public void settle() {
        while (step())
            ;
        for (int f = 0; f < 3; f++)
            frame(16);
        report();
    }

    private void frame(long ms) {
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        } catch (RuntimeException e) {
            uncaught(e);
        }
        while (step())
            ;
    }

    private void idleLooper() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException e) {
            uncaught(e);
        }
    }

    /** Android hands an error nobody caught to the process's handler; here it is told too. */
    private void uncaught(Throwable e) {
        say("uncaught error: " + e);
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }

    public boolean ended() {
        return ShadowProcess.wasKilled(android.os.Process.myPid()) || stack.isEmpty();
    }

    /** Lets the clock run for ms, in frames of 16 ms. */
    public void idle(long ms) {
        for (long t = 0; t < ms; t += 16)
            frame(Math.min(16, ms - t));
        report();
    }

    private void touch(int action, float x, float y, long down) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        ShadowUiAutomation.injectInputEvent(e);
        e.recycle();
    }

    public void tap(float x, float y) {
        press(x, y, 50);
    }

    public void longtap(float x, float y) {
        press(x, y, 800);
    }

    private void press(float x, float y, long hold) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y, down);
        idle(hold);
        touch(MotionEvent.ACTION_UP, x, y, down);
        settle();
    }

    public void drag(float x1, float y1, float x2, float y2) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x1, y1, down);
        for (int s = 1; s <= 5; s++) {
            idle(16);
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * s / 5, y1 + (y2 - y1) * s / 5, down);
        }
        touch(MotionEvent.ACTION_UP, x2, y2, down);
        settle();
    }

    /** Back goes to a dialog that is showing, else to the screen in front. */
    public void back() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing())
            d.onBackPressed();
        else if (front() != null) {
            front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    /** Every window, dialogs on top, as a picture of the screen. */
    public void shot(String file) throws IOException {
        Point size = new Point();
        ShadowDisplay.getDefaultDisplay().getRealSize(size);
        Bitmap b = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.BLACK);
        List<View> views = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        views.sort(Comparator.comparingInt(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type));
        for (View v : views) {
            if (!v.isShown())
                continue;
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0)
                c.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            c.save();
            c.translate(at[0], at[1]);
            v.draw(c);
            c.restore();
        }
        try (FileOutputStream f = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        say("shot: " + file);
    }

    private static String describe(Intent i) {
        Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT);
        String s = i.getAction() + (i.getData() != null ? " " + i.getData() : "") + (i.getPackage() != null ? " package " + i.getPackage() : "");
        if (i.getStringExtra(Intent.EXTRA_TEXT) != null)
            s += " text \"" + i.getStringExtra(Intent.EXTRA_TEXT) + "\"";
        return inner != null ? s + " of " + describe(inner) : s;
    }

    private void say(String s) {
        if (out != null)
            out.println(s);
    }

    /** Tells new toasts, dialogs (text and buttons with their places), vibrations and the app's log lines. */
    public void report() {
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            say("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d != lastDialog && d.isShowing()) {
            lastDialog = d;
            StringBuilder s = new StringBuilder("dialog: ");
            TextView msg = d.findViewById(android.R.id.message);
            if (msg != null)
                s.append('"').append(msg.getText()).append('"');
            if (d instanceof AlertDialog) {
                for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
                    Button b = ((AlertDialog) d).getButton(which);
                    if (b != null && b.getVisibility() == View.VISIBLE) {
                        int[] at = new int[2];
                        b.getLocationOnScreen(at);
                        s.append(" [").append(b.getText()).append(" at ").append(at[0] + b.getWidth() / 2).append(' ').append(at[1] + b.getHeight() / 2).append(']');
                    }
                }
            }
            say(s.toString());
        }
        android.os.Vibrator v = (android.os.Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        boolean now = shadowOf(v).isVibrating();
        if (now && !vibrating)
            say("vibration");
        vibrating = now;
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("B4A");
        for (; logs < items.size(); logs++)
            say("log: " + items.get(logs).msg);
    }
}
