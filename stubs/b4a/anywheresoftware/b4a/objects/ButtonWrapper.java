// Stand-in replacement of the B4A runtime (not the original library): a button.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
    protected Button createView(Context context) {
        return new Button(context);
    }
}
