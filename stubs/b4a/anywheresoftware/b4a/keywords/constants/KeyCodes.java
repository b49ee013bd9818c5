// Stand-in replacement of the B4A runtime (not the original library): key codes, Android's values.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
    public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
}
