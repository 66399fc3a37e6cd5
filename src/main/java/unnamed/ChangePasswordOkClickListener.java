package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import brirolix.grasys.utils.StringUtils;

import red.shc.MyPageSettingsFragment;

/**
 * OK on the change-password dialog: the current and the new password (6 to 30 characters each)
 * and the same new password again close it and go to the settings handler (1535040515);
 * otherwise the first bad field is marked.
 */
public class ChangePasswordOkClickListener implements View.OnClickListener {
    public final MyPageSettingsFragment fragment;
    public final EditText currentField;
    public final EditText newField;
    public final EditText confirmField;
    public final Dialog dialog;

    public ChangePasswordOkClickListener(MyPageSettingsFragment fragment, EditText currentField, EditText newField,
                                         EditText confirmField, Dialog dialog) {
        this.fragment = fragment;
        this.currentField = currentField;
        this.newField = newField;
        this.confirmField = confirmField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String current = StringUtils.nullToEmpty(currentField.getText());
        String password = StringUtils.nullToEmpty(newField.getText());
        if (current.length() < 6 || current.length() > 30) {
            currentField.requestFocus();
            currentField.setError(fragment.mActivity.getString(2131493326));
            return;
        }
        if (password.length() < 6 || password.length() > 30) {
            newField.requestFocus();
            newField.setError(fragment.mActivity.getString(2131493326));
            return;
        }
        if (!password.equals(StringUtils.nullToEmpty(confirmField.getText()))) {
            confirmField.requestFocus();
            confirmField.setError(fragment.mActivity.getString(2131493325));
            return;
        }
        dialog.dismiss();
        Message msg = Message.obtain();
        msg.what = 1535040515;
        Bundle bundle = new Bundle();
        bundle.putString(fragment.mActivity.getString(2131493224), current);
        bundle.putString(fragment.mActivity.getString(2131493222), password);
        msg.setData(bundle);
        fragment.mHandler.sendMessage(msg);
    }
}
