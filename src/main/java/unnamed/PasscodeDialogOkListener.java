package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import brirolix.grasys.utils.KanaConverter;
import brirolix.grasys.utils.StringUtils;

import red.shc.MyPageSettingsFragment;

/**
 * OK on the nickname dialog: a nickname of 3 to 10 characters (counted as PasswordTextWatcher3
 * counts them) closes the dialog and goes to the settings handler (29042015), which sends it to
 * the server; any other length is refused with the length message.
 */
public class PasscodeDialogOkListener implements View.OnClickListener {
    public final MyPageSettingsFragment fragment;
    public final EditText nicknameField;
    public final Dialog dialog;

    public PasscodeDialogOkListener(MyPageSettingsFragment fragment, EditText nicknameField, Dialog dialog) {
        this.fragment = fragment;
        this.nicknameField = nicknameField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String name = StringUtils.nullToEmpty(nicknameField.getText());
        int length = StringUtils.nullToEmpty(KanaConverter.convertKana(name, 272)).length();
        if (length < 3 || length > 10) {
            nicknameField.requestFocus();
            nicknameField.setError(fragment.mActivity.getString(2131493278));
            return;
        }
        dialog.dismiss();
        Message msg = Message.obtain();
        msg.what = 29042015;
        Bundle bundle = new Bundle();
        bundle.putString(fragment.mActivity.getString(2131493225), name);
        msg.setData(bundle);
        fragment.mHandler.sendMessage(msg);
    }
}
