// Stand-in for the ad network behind the interstitial and the rewarded video (not an ad SDK, no
// network): a request is answered on the main looper a moment later with an ad; showing one opens a
// plain dialog that says it is a stand-in ad, and closing the dialog ends the ad (a video counts as
// watched).
package standin.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class StandInAdNetwork {
    public static final long ANSWER_MS = 500;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /** Answers a request for an ad of the given zone a moment later. */
    public static void request(String zoneId, Runnable loaded) {
        handler.postDelayed(loaded, ANSWER_MS);
    }

    /** Shows the ad; closed runs when the person closes it. */
    public static void show(Context activity, String kind, final Runnable closed) {
        new AlertDialog.Builder(activity).setTitle("Stand-in " + kind)
                .setMessage("A stand-in ad: no ad network is reached.")
                .setPositiveButton("Close", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface d) {
                        closed.run();
                    }
                }).show();
    }
}
