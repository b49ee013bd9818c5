// Stand-in replacement of the B4A runtime (not the original library): gravity constants, Android's values.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
    public static final int FILL = android.view.Gravity.FILL, LEFT = android.view.Gravity.LEFT,
            RIGHT = android.view.Gravity.RIGHT;
}
