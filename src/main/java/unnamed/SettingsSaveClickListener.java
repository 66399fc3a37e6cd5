/*
 * When clicked, checks the email, password and confirmation fields of a settings dialog. If all
 * pass, it dismisses the dialog and posts the email and password to the fragment's handler. Checks
 * run in the order email, password length, then match, and only the first failure marks its field:
 * focus, an error text, and a reset runnable posted 2000 ms later. The bundle keys come from
 * string resources, so the receiving handler must read them through the same resources.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import brirolix.grasys.utils.StringUtils;

import org.apache.commons.validator.routines.EmailValidator;

import red.shc.MyPageSettingsFragment;

public class SettingsSaveClickListener implements View.OnClickListener {
    public final MyPageSettingsFragment fragment;
    public final EditText emailField;
    public final EditText passwordField;
    public final EditText confirmField;
    public final Dialog dialog;

    public SettingsSaveClickListener(MyPageSettingsFragment fragment, EditText emailField,
                                     EditText passwordField, EditText confirmField,
                                     Dialog dialog) {
        this.fragment = fragment;
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // nullToEmpty turns the field's text into a String first; an empty field, for example,
        // fails validation here.
        if (EmailValidator.getInstance().isValid(StringUtils.nullToEmpty((emailField.getText())))) {
            // password must be 6 to 30 characters long
            if (!StringUtils.isEmptyOrNull(StringUtils.nullToEmpty(passwordField.getText())) &&
                    (StringUtils.nullToEmpty(passwordField.getText()).length() >= 6 &&
                            StringUtils.nullToEmpty(passwordField.getText()).length() <= 30)) {
                // The comparison is exact and case-sensitive, so "secret1" and "Secret1" do not
                // match.
                if (StringUtils.nullToEmpty(passwordField.getText()).equals(StringUtils.nullToEmpty(confirmField.getText()))) {
                    // The dialog closes only when every check passes; after any failure it stays
                    // open for correction.
                    dialog.dismiss();
                    Message msg = Message.obtain();
                    msg.what = 1070093;
                    Bundle bundle = new Bundle();
                    bundle.putString(this.fragment.mActivity.getString(2131493217), StringUtils.nullToEmpty((emailField.getText())));
                    bundle.putString(this.fragment.mActivity.getString(2131493224), StringUtils.nullToEmpty(passwordField.getText()));
                    msg.setData(bundle);
                    fragment.mHandler.sendMessage(msg);
                } else {
                    confirmField.postDelayed(new ConfirmErrorResetRunnable(this), 2000L);
                    // setFocusable(true) comes before requestFocus, since requestFocus has no
                    // effect on a view that is not focusable.
                    confirmField.setFocusable(true);
                    confirmField.requestFocus();
                    confirmField.setError(fragment.mActivity.getString(2131493325));
                }
            } else {
                passwordField.postDelayed(new PasswordErrorResetRunnable(this), 2000L);
                passwordField.setFocusable(true);
                passwordField.requestFocus();
                passwordField.setError(fragment.mActivity.getString(2131493326));

            }
        } else {
            emailField.postDelayed(new EmailErrorResetRunnable(this), 2000L);
            emailField.setFocusable(true);
            emailField.requestFocus();
            emailField.setError(fragment.mActivity.getString(2131493208));
        }
    }
}
