// Stand-in replacement of the B4A runtime (not the original library): the keywords the generated
// code calls, written on the Android API.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.util.Arrays;
import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1;
    public static final Colors Colors = null;
    public static final Gravity Gravity = null;
    public static final TypefaceWrapper Typeface = null;
    public static final File File = null;
    public static final Bit Bit = null;
    public static final Regex Regex = null;
    public static final DateTime DateTime = null;
    public static final B4AApplication Application = null;
    private static final Random random = new Random();
    private static ProgressDialog progress;

    public static class DialogResponse {
        public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
        public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
        public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
    }

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    private static int size(BA ba, boolean width) {
        BA a = ba;
        if (a != null && a.vg == null && a.sharedProcessBA.activityBA != null)
            a = a.sharedProcessBA.activityBA.get();
        if (a != null && a.vg != null && a.vg.getWidth() > 0)
            return width ? a.vg.getWidth() : a.vg.getHeight();
        android.util.DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return width ? dm.widthPixels : dm.heightPixels;
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (size(ba, true) * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (size(ba, false) * percent / 100);
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * BA.applicationContext.getResources().getDisplayMetrics().density);
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static double Abs(double v) {
        return Math.abs(v);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static double Power(double base, double exponent) {
        return Math.pow(base, exponent);
    }

    public static double Sqrt(double v) {
        return Math.sqrt(v);
    }

    public static double Floor(double v) {
        return Math.floor(v);
    }

    public static double Cos(double radians) {
        return Math.cos(radians);
    }

    public static double ATanD(double v) {
        return Math.toDegrees(Math.atan(v));
    }

    /** A random integer from min (inclusive) to max (exclusive). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.setObject(Arrays.asList(array));
        return l;
    }

    /**
     * The id and color arguments are ignored, and the message goes to Android's log at info level
     * under the tag B4A. B4A instead passes the colour on to the log in its IDE.
     */
    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.getLastException());
        return e;
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static void Sleep(final BA ba, final BA.ResumableSub sub, int milliseconds) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                ba.runWhenResumed(new Runnable() {
                    public void run() {
                        try {
                            sub.resume(ba, null);
                        } catch (Exception e) {
                            throw BA.unchecked(e);
                        }
                    }
                });
            }
        }, milliseconds);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object sender) {
        BA.waitFor(event, ba, sub, sender instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) sender).getObject() : sender);
    }

    public static void ReturnFromResumableSub(BA.ResumableSub sub, Object value) {
        BA.complete(sub, value);
    }

    public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
        return CallSubNew2(ba, component, sub, new Object[0]);
    }

    /** Calls a sub of a module (its Class) or of a class instance; nothing when the sub or module is not there. */
    public static Object CallSubNew2(BA ba, Object component, String sub, Object... args) throws Exception {
        if (component instanceof Class) {
            BA target = (BA) ((Class<?>) component).getField("processBA").get(null);
            return target == null ? null : target.raiseEvent2(null, false, sub, false, args);
        }
        if (component instanceof BA.SubDelegator) {
            Object res = ((BA.SubDelegator) component).callSub(sub, ba, args);
            if (res != BA.SubDelegator.SubNotFound)
                return res;
        }
        if (component instanceof B4AClass && ((B4AClass) component).IsInitialized())
            return ((B4AClass) component).getBA().raiseEvent2(null, true, sub, false, args);
        return null;
    }

    private static Context activityContext(BA ba) {
        if (ba.activity != null)
            return ba.activity;
        BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        return a != null && a.activity != null ? a.activity : BA.applicationContext;
    }

    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        Intent i = activity instanceof Intent ? (Intent) activity
                : new Intent(BA.applicationContext, activity instanceof Class ? (Class<?>) activity
                        : Class.forName(BA.applicationContext.getPackageName() + "." + String.valueOf(activity).toLowerCase(BA.cul)));
        Context c = activityContext(ba);
        if (!(c instanceof Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    public static void StopService(BA ba, Object service) {
        BA.applicationContext.stopService(new Intent(BA.applicationContext, (Class<?>) service));
    }

    public static void ExitApplication() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        progress = new ProgressDialog(activityContext(ba));
        progress.setMessage(text);
        // Unlike B4A, where the Back key closes this dialog, here it cannot be cancelled. It stays
        // until ProgressDialogHide or the next ProgressDialogShow.
        progress.setCancelable(false);
        progress.show();
        Msgbox.track(progress);
    }

    public static void ProgressDialogHide() {
        if (progress != null)
            progress.dismiss();
        progress = null;
    }

    /** B4A's modal message box; here it does not block, the caller goes on at once. */
    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        MsgboxAsync(message, title, ba);
    }

    public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }

    /** Shows a dialog; its answer comes as msgbox_result(DialogResponse) from the returned object. Empty button texts show no button. */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
            CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        final Object[] sender = new Object[1];
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                ba.raiseEvent2(sender[0], true, "msgbox_result", false, which);
            }
        };
        AlertDialog.Builder b = new AlertDialog.Builder(activityContext(ba)).setMessage(message).setTitle(title).setCancelable(cancelable);
        if (positive.length() > 0)
            b.setPositiveButton(positive, click);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, click);
        if (negative.length() > 0)
            b.setNegativeButton(negative, click);
        if (icon != null && icon.IsInitialized())
            b.setIcon(new BitmapDrawable(BA.applicationContext.getResources(), icon.getObject()));
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface d) {
                ba.raiseEvent2(sender[0], true, "msgbox_result", false, DialogResponse.CANCEL);
            }
        });
        AlertDialog d = b.create();
        sender[0] = d;
        d.show();
        Msgbox.track(d);
        return d;
    }
}
