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
 * OK on the delete-account dialog: a valid email and a password of 6 to 30 characters close it and
 * open the delete confirm (1002040615); otherwise the first bad field is marked.
 */
public class DeleteAccountOkClickListener implements View.OnClickListener {
    public final MyPageSettingsFragment fragment;
    public final EditText emailField;
    public final EditText passwordField;
    public final Dialog dialog;

    public DeleteAccountOkClickListener(MyPageSettingsFragment fragment, EditText emailField, EditText passwordField, Dialog dialog) {
        this.fragment = fragment;
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String email = StringUtils.nullToEmpty(emailField.getText());
        String password = StringUtils.nullToEmpty(passwordField.getText());
        if (!EmailValidator.getInstance().isValid(email)) {
            emailField.requestFocus();
            emailField.setError(fragment.mActivity.getString(2131493208));
            return;
        }
        if (password.length() < 6 || password.length() > 30) {
            passwordField.requestFocus();
            passwordField.setError(fragment.mActivity.getString(2131493326));
            return;
        }
        dialog.dismiss();
        Message msg = Message.obtain();
        msg.what = 1002040615;
        Bundle bundle = new Bundle();
        bundle.putString(fragment.mActivity.getString(2131493217), email);
        bundle.putString(fragment.mActivity.getString(2131493224), password);
        msg.setData(bundle);
        fragment.mHandler.sendMessage(msg);
    }
}
