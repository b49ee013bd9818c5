// Stand-in replacement of the B4A runtime (not the original library): a panel that holds views at absolute positions and raises
// <eventName>_touch(action, x, y) with the action 0 down, 1 up, 2 move and x, y relative to it.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<BALayout> {
    protected BALayout createView(Context context) {
        return new BALayout(context);
    }

    @Override
    public void Initialize(anywheresoftware.b4a.BA ba, String eventName) {
        super.Initialize(ba, eventName);
        final String touch = this.eventName + "_touch";
        if (ba.subExists(touch))
            getObject().setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent e) {
                    PanelWrapper.this.ba.raiseEvent(v, touch, e.getActionMasked(), e.getX(), e.getY());
                    return true;
                }
            });
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }
}
