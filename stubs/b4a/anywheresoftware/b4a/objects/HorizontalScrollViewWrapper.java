// Stand-in replacement of the B4A runtime (not the original library): a horizontal scroll view around one panel of a given width.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import anywheresoftware.b4a.BA;

public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
    private final PanelWrapper panel = new PanelWrapper();

    protected HorizontalScrollView createView(Context context) {
        return new HorizontalScrollView(context);
    }

    public void Initialize(BA ba, int innerWidth, String eventName) {
        super.Initialize(ba, eventName);
        panel.Initialize(ba, "");
        getObject().addView(panel.getObject(), new FrameLayout.LayoutParams(innerWidth, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public PanelWrapper getPanel() {
        return panel;
    }

    public void setScrollPosition(int x) {
        getObject().scrollTo(x, 0);
    }
}
