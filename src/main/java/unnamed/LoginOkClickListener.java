package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import brirolix.grasys.utils.StringUtils;

import org.apache.commons.validator.routines.EmailValidator;

import red.shc.MyPageSettingsFragment;

/**
 * OK on the email login (take-over) dialog: a valid email and a password of 6 to 30 characters
 * close it and go to the settings handler (1070093), which logs in with them; otherwise the bad
 * field is marked for two seconds.
 */
public class LoginOkClickListener implements View.OnClickListener {
    public final MyPageSettingsFragment fragment;
    public final EditText passwordField;
    public final EditText emailField;
    public final Dialog dialog;
    /** The field whose error mark ClearErrorTextRunnable clears. */
    public EditText inputEdit;

    public LoginOkClickListener(MyPageSettingsFragment fragment, EditText passwordField, EditText emailField, Dialog dialog) {
        this.fragment = fragment;
        this.passwordField = passwordField;
        this.emailField = emailField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String email = StringUtils.nullToEmpty(emailField.getText());
        String password = StringUtils.nullToEmpty(passwordField.getText());
        if (!EmailValidator.getInstance().isValid(email)) {
            showError(emailField, 2131493208);
            return;
        }
        if (password.length() < 6 || password.length() > 30) {
            showError(passwordField, 2131493326);
            return;
        }
        dialog.dismiss();
        Message msg = Message.obtain();
        msg.what = 1070093;
        Bundle bundle = new Bundle();
        bundle.putString(fragment.mActivity.getString(2131493217), email);
        bundle.putString(fragment.mActivity.getString(2131493224), password);
        msg.setData(bundle);
        fragment.mHandler.sendMessage(msg);
    }

    public final void showError(EditText field, int message) {
        inputEdit = field;
        field.requestFocus();
        field.setError(fragment.mActivity.getString(message));
        field.postDelayed(new ClearErrorTextRunnable(this), 2000L);
    }
}
