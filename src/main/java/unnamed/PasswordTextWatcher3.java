/*
 * Watches a settings text field and enforces a length on its text after kana conversion.
 * beforeTextChanged keeps the prior text. afterTextChanged measures the converted text, restores
 * the prior text when it is too long, and sets an error that a delayed LengthErrorResetRunnable
 * later handles.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import brirolix.grasys.utils.JapaneseValidator;
import brirolix.grasys.utils.KanaConverter;
import brirolix.grasys.utils.StringUtils;

import red.shc.MyPageSettingsFragment;

public class PasswordTextWatcher3 implements TextWatcher {
    public final MyPageSettingsFragment fragment;
    public final EditText editText;
    public CharSequence previousText;
    public int selectionEnd;
    public int selectionStart;

    public PasswordTextWatcher3(MyPageSettingsFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Keeps a reference to the text before the edit, so afterTextChanged can restore it.
        previousText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            selectionStart = this.editText.getSelectionStart();
            selectionEnd = this.editText.getSelectionEnd();

            String ts = StringUtils.nullToEmpty(s);
            // Length is measured on the converted text, so it can differ from the raw field
            // length.
            String tss = StringUtils.nullToEmpty(KanaConverter.convertKana(ts, 272));

            int length = tss.length();

            // allowed length is 3 to 10 characters; longer input is reverted
            if (length < 3 || length > 10) {
                if (length > 10) {
                    s.delete(selectionStart - 1, selectionEnd);
                    // The cursor position is saved before setText, which fires this watcher again
                    // and resets the selection; afterwards it is clamped to the restored length.
                    int tempSelection = selectionStart;
                    this.editText.setText(previousText);
                    this.editText.setSelection(Math.min(tempSelection, this.editText.length()));
                }
                // The delay depends on the case: 2000 ms when too long, 5000 ms for a single
                // character and 3000 ms otherwise. For example, two characters or empty text
                // (length 0) wait 3000 ms.
                this.editText.postDelayed(new LengthErrorResetRunnable(this), length > 10 ? 2000L : length == 1 ? 5000 : 3000);
                // The error is set only when none is showing, so repeated edits do not replace a
                // message already shown.
                if (this.editText.getError() == null) {
                    this.editText.setError(this.fragment.mActivity.getString(2131493278));
                }
            }
        } catch (Exception ignored) {}
    }
}
