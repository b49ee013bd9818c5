// Stand-in replacement of the B4A runtime (not the original library): the activity's root panel.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    private BA activityBA;

    public ActivityWrapper() {
    }

    public ActivityWrapper(BA ba, String name) {
        this.activityBA = ba;
        this.ba = ba;
        this.eventName = name;
        setObject(ba.vg);
    }

    protected BALayout createView(Context context) {
        return activityBA.vg;
    }

    public void reinitializeForShell(BA ba, String name) {
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    @Override
    public int getWidth() {
        return getObject().getWidth();
    }

    @Override
    public int getHeight() {
        return getObject().getHeight();
    }

    public void Finish() {
        activityBA.activity.finish();
    }
}
