package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import brirolix.grasys.utils.StringUtils;

import org.apache.commons.validator.routines.EmailValidator;

import red.shc.MyPageSettingsFragment;
import red.shc.R;

/**
 * OK on the change-email dialog: the current password (6 to 30 characters), a valid new email and
 * the same email again close it and go to the settings handler (1533040515); otherwise the bad
 * field is marked for two seconds.
 */
public class ChangeEmailOkClickListener implements View.OnClickListener {
    public final MyPageSettingsFragment fragment;
    public final EditText passwordField;
    public final EditText newEmailField;
    public final EditText confirmEmailField;
    public final Dialog dialog;
    /** The field whose error mark ClearErrorRunnable clears. */
    public EditText inputEdit;

    public ChangeEmailOkClickListener(MyPageSettingsFragment fragment, EditText passwordField, EditText newEmailField,
                                      EditText confirmEmailField, Dialog dialog) {
        this.fragment = fragment;
        this.passwordField = passwordField;
        this.newEmailField = newEmailField;
        this.confirmEmailField = confirmEmailField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String password = StringUtils.nullToEmpty(passwordField.getText());
        String newEmail = StringUtils.nullToEmpty(newEmailField.getText());
        if (password.length() < 6 || password.length() > 30) {
            showError(passwordField, fragment.mActivity.getString(2131493326));
            return;
        }
        if (!EmailValidator.getInstance().isValid(newEmail)) {
            showError(newEmailField, fragment.mActivity.getString(2131493208));
            return;
        }
        if (!newEmail.equals(StringUtils.nullToEmpty(confirmEmailField.getText()))) {
            showError(confirmEmailField, fragment.mActivity.getString(R.string.email_not_match));
            return;
        }
        dialog.dismiss();
        Message msg = Message.obtain();
        msg.what = 1533040515;
        Bundle bundle = new Bundle();
        bundle.putString(fragment.mActivity.getString(2131493221), newEmail);
        bundle.putString(fragment.mActivity.getString(2131493224), password);
        msg.setData(bundle);
        fragment.mHandler.sendMessage(msg);
    }

    public final void showError(EditText field, String message) {
        inputEdit = field;
        field.requestFocus();
        field.setError(message);
        field.postDelayed(new ClearErrorRunnable(this), 2000L);
    }
}
