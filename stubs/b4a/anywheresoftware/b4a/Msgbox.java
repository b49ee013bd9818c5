// Stand-in replacement of the B4A runtime (not the original library): the open dialogs of the app.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    static final ArrayList<Dialog> open = new ArrayList<Dialog>();

    /** Closes the dialogs an activity left open when it pauses. */
    public static void dismiss(boolean all) {
        isDismissing = true;
        for (Dialog d : new ArrayList<Dialog>(open))
            d.dismiss();
        open.clear();
    }

    public static void track(final Dialog d) {
        open.add(d);
    }
}
