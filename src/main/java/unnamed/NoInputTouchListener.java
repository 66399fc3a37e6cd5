/*
 * On any touch, sets the text field's input type to TYPE_NULL and makes it unfocusable, so it
 * takes no typed input. Returning false leaves the touch event unconsumed for the view's other
 * handlers.
 */
package unnamed;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import red.shc.adapter.PasscodeLockAdapter;

public class NoInputTouchListener implements View.OnTouchListener {
    public final EditText textField;

    public NoInputTouchListener(PasscodeLockAdapter adapter, EditText textField) {
        this.textField = textField;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        textField.setInputType(InputType.TYPE_NULL);
        textField.setFocusable(false);
        return false;
    }
}
