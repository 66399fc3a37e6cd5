package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import brirolix.grasys.utils.KanaConverter;
import brirolix.grasys.utils.StringUtils;

import red.shc.R;
import red.shc.UploadSettingFragment;

/**
 * Text watcher that keeps the folder password at 4 to 40 characters after kana conversion,
 * reverting longer input.
 */
public class PasswordTextWatcher2 implements TextWatcher {
    public final UploadSettingFragment fragment;
    public CharSequence previousText;

    public PasswordTextWatcher2(UploadSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            int selectionStart = fragment.titleEditText.getSelectionStart();
            int length = StringUtils.nullToEmpty(KanaConverter.convertKana(StringUtils.nullToEmpty(s), 272)).length();
            if (length < 4 || length > 40) {
                if (length > 40) {
                    // setText runs this watcher again with the restored text.
                    fragment.titleEditText.setText(previousText);
                    fragment.titleEditText.setSelection(Math.min(Math.max(selectionStart - 1, 0), previousText.length()));
                }
                fragment.titleEditText.postDelayed(new LengthErrorRunnable(fragment, length), length > 40 ? 2000L : 3000L);
                if (fragment.titleEditText.getError() == null) {
                    fragment.titleEditText.setError(fragment.mActivity.getString(R.string.dialog_error_empty_title));
                }
            }
        } catch (Exception ignored) {}
    }
}
