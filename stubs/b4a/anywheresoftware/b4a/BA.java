// Stand-in replacement of the B4A runtime (not the original library): the module and event core
// that the generated code calls, written on the Android API.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
    public static Application applicationContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final BA processBA;
    public final String className;
    public final SharedProcessBA sharedProcessBA;
    public final Object eventsTarget;
    public HashMap<String, Method> htSubs;
    public Service service;
    private boolean paused;
    private Exception lastException;
    private final ArrayList<Runnable> onResume = new ArrayList<Runnable>();

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();
        Object Get(int index);
    }

    /** A resumable sub: resume is called again, in its saved state, when what it waits for comes. */
    public abstract static class ResumableSub {
        public int state;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    /** A process module's BA (layout null) or an activity's BA (processBA given). */
    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        if (context != null && applicationContext != context.getApplicationContext())
            applicationContext = (Application) context.getApplicationContext();
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        this.eventsTarget = null;
        this.htSubs = processBA == null ? null : processBA.htSubs;
    }

    /** A class instance's BA: events go to the instance's subs. */
    public BA(BA parent, Object instance, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.vg = parent.vg;
        this.processBA = parent.processBA == null ? parent : parent.processBA;
        this.className = className;
        this.sharedProcessBA = parent.sharedProcessBA;
        this.eventsTarget = instance;
        this.htSubs = htSubs;
    }

    public void loadHtSubs(Class<?> c) {
        htSubs = new HashMap<String, Method>();
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().startsWith("_") && Modifier.isPublic(m.getModifiers()))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
        if (processBA == null && htSubs.containsKey("application_error"))
            installErrorHandler();
    }

    /** Uncaught errors go to Application_Error; it returns whether the default handler still runs. */
    private void installErrorHandler() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                Object res = null;
                try {
                    anywheresoftware.b4a.objects.B4AException err = new anywheresoftware.b4a.objects.B4AException();
                    err.setObject(e instanceof Exception ? (Exception) e : new RuntimeException(e));
                    res = raiseEvent2(null, true, "application_error", false, err, Log.getStackTraceString(e));
                } catch (Throwable inner) {
                    Log.e("B4A", "Application_Error failed", inner);
                }
                if (!Boolean.FALSE.equals(res) && previous != null)
                    previous.uncaughtException(t, e);
            }
        });
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        String name = event.toLowerCase(cul);
        if (Waiter.dispatch(root(), name, sender, params))
            return null;
        if (root().paused && !allowDuringPause) {
            LogInfo("ignoring event: " + name);
            return null;
        }
        Method m = htSubs == null ? null : htSubs.get(name);
        if (m == null) {
            if (throwErrorIfMissingSub)
                throw new RuntimeException("Sub " + name + " was not found.");
            return null;
        }
        senderHolder.set(sender);
        try {
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, params);
        } catch (InvocationTargetException e) {
            throw unchecked(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static RuntimeException unchecked(Throwable e) {
        if (e instanceof RuntimeException)
            return (RuntimeException) e;
        if (e instanceof Error)
            throw (Error) e;
        return new RuntimeException(e);
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent(sender, event, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, throwErrorIfMissingSub, params);
            }
        });
    }

    private BA root() {
        return processBA == null ? this : processBA;
    }

    /** Work that came while paused (a Sleep that ended) runs when the module resumes. */
    public void setActivityPaused(boolean value) {
        paused = value;
        if (!value && !onResume.isEmpty()) {
            ArrayList<Runnable> l = new ArrayList<Runnable>(onResume);
            onResume.clear();
            for (Runnable r : l)
                handler.post(r);
        }
    }

    public void runWhenResumed(Runnable r) {
        if (root().paused)
            root().onResume.add(r);
        else
            r.run();
    }

    /**
     * This stub always returns false and never calls a hook sub, unlike B4A, which calls a
     * matching sub in the module when there is one.
     */
    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    /**
     * The body is empty in this stub, so a result is dropped, unlike B4A, which passes it on to
     * the object that started the activity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setLastException(Exception e) {
        root().lastException = e;
    }

    public Exception getLastException() {
        return root().lastException;
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static long ObjectToLongNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).longValue();
        return (long) ObjectToNumber(o);
    }

    public static String NumberToString(double value) {
        return value == Math.rint(value) && !Double.isInfinite(value) ? Long.toString((long) value) : Double.toString(value);
    }

    public static String NumberToString(long value) {
        return Long.toString(value);
    }

    public static String NumberToString(boolean value) {
        return String.valueOf(value);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (test == values[i] || (test != null && test.equals(values[i])))
                return i;
        }
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    public static boolean fastSubCompare(String sub, String name) {
        return sub.equalsIgnoreCase(name);
    }

    /** Subs parked by Common.WaitFor until an event comes from a sender (any sender when null). */
    static class Waiter {
        static final ArrayList<Waiter> waiting = new ArrayList<Waiter>();
        final BA ba;
        final ResumableSub sub;
        final String event;
        final Object sender;

        Waiter(BA ba, ResumableSub sub, String event, Object sender) {
            this.ba = ba;
            this.sub = sub;
            this.event = event;
            this.sender = sender;
        }

        static boolean dispatch(BA root, String event, Object sender, Object[] params) {
            for (Iterator<Waiter> it = waiting.iterator(); it.hasNext();) {
                Waiter w = it.next();
                if (w.event.equals(event) && (w.sender == null ? w.ba.root() == root : w.sender == sender)) {
                    it.remove();
                    try {
                        w.sub.resume(w.ba, params);
                    } catch (Exception e) {
                        throw unchecked(e);
                    }
                    return true;
                }
            }
            return false;
        }
    }

    public static void waitFor(String event, BA ba, ResumableSub sub, Object sender) {
        Waiter.waiting.add(new Waiter(ba, sub, event.toLowerCase(cul), sender));
    }

    /** Raises complete(value) for a waiter on that sub; posted, so a waiter registered after the call still gets it. */
    public static void complete(final ResumableSub sub, final Object value) {
        handler.post(new Runnable() {
            public void run() {
                Waiter.dispatch(null, "complete", sub, new Object[] {value});
            }
        });
    }
}
