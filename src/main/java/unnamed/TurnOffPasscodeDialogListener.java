package unnamed;

import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import brirolix.grasys.utils.Md5;
import brirolix.grasys.utils.StringUtils;

import red.shc.AppConstant;
import red.shc.adapter.PasscodeLockAdapter;

/**
 * Digit keys of the turn-off dialog: as the login check (PasscodeClickListener), but the saved
 * code entered right sends 50 (passcode lock turned off).
 */
public class TurnOffPasscodeDialogListener extends PasscodeClickListener {
    public TurnOffPasscodeDialogListener(PasscodeLockAdapter adapter, TextView[] text, Dialog dialog, TextView message) {
        super(adapter, text, dialog, message);
    }

    @Override
    public void onClick(View v) {
        if (adapter.passcodeEnabled || adapter.inputPasscode.length() >= 4) {
            return;
        }
        String s = StringUtils.nullToEmpty(((Button) v).getText());
        adapter.inputPasscode = DebugLog.concat(new StringBuilder(), adapter.inputPasscode, s);
        digitViews[adapter.inputPasscode.length() - 1].setText(s);
        if (adapter.inputPasscode.length() == 4) {
            if (adapter.savedPasscode.equals(Md5.Hash(adapter.inputPasscode))) {
                Message message = Message.obtain();
                message.what = AppConstant.PASSCODE_OFF;
                adapter.handler.sendMessage(message);
                dialog.dismiss();
                return;
            }
            adapter.inputPasscode = "";
            DebugLog.setTextColor(adapter.app, 2131034257, messageView);
            messageView.setText(adapter.app.getString(2131493311));
            adapter.passcodeEnabled = true;
            adapter.handler.postDelayed(new PasscodeRetryRunnable(this), 500);
        }
    }
}
