/*
 * Handles one press of a passcode keypad button. The button's text is appended to the adapter's
 * inputPasscode and shown in the digit view at that position. At four characters the MD5 hash of
 * the input is compared with savedPasscode. A match sends LOGIN_PASSCODE_LOCK_SUCCESS to the
 * adapter's handler and dismisses the dialog. A mismatch clears the input, shows an error message
 * and sets passcodeEnabled, which blocks presses until PasscodeRetryRunnable runs 500 ms later.
 */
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

public class PasscodeClickListener implements View.OnClickListener {
    public final PasscodeLockAdapter adapter;
    public final TextView[] digitViews;
    public final Dialog dialog;
    public final TextView messageView;

    public PasscodeClickListener(PasscodeLockAdapter adapter, TextView[] text, Dialog dialog, TextView message) {
        this.adapter = adapter;
        this.digitViews = text;
        this.dialog = dialog;
        this.messageView = message;
    }

    @Override
    public void onClick(View v) {
        // While passcodeEnabled is true, every press is ignored.
        if (!this.adapter.passcodeEnabled && this.adapter.inputPasscode.length() <= 4) {
            String s = StringUtils.nullToEmpty(((Button) v).getText());
            this.adapter.inputPasscode = DebugLog.concat(new StringBuilder(), this.adapter.inputPasscode, s);
            // Example: input "12" plus button "3" gives "123", which is written to digitViews[2].
            this.digitViews[this.adapter.inputPasscode.length() - 1].setText(s);
            if (this.adapter.inputPasscode.length() == 4) {
                // Only the hash of the entered code is compared, so savedPasscode must hold an
                // Md5.Hash result, not the plain code.
                if (adapter.savedPasscode.equals(Md5.Hash(adapter.inputPasscode))) {
                    Message message = Message.obtain();
                    message.what = AppConstant.LOGIN_PASSCODE_LOCK_SUCCESS;
                    this.adapter.handler.sendMessage(message);
                    this.dialog.dismiss();
                    return;
                }
                this.adapter.inputPasscode = "";
                DebugLog.setTextColor(this.adapter.app, 2131034257, this.messageView);
                this.messageView.setText(this.adapter.app.getString(2131493311));
                this.adapter.passcodeEnabled = true;
                this.adapter.handler.postDelayed(new PasscodeRetryRunnable(this), 500);
            }
        }
    }
}
