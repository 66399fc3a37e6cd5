package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import brirolix.grasys.utils.Md5;
import brirolix.grasys.utils.StringUtils;

import red.shc.AppConstant;
import red.shc.R;
import red.shc.adapter.PasscodeLockAdapter;

/**
 * Digit keys of the change-passcode dialog: the new four-digit code is typed twice. When both
 * entries match, the adapter's handler gets 49 with the code's MD5 hash (bundle key 2131493223)
 * and the dialog closes; when they differ, the error shows, input is locked and a reset runnable
 * starts over after 500 ms.
 */
public class UpdatePasscodeDialogListener implements View.OnClickListener {
    public final PasscodeLockAdapter host;
    public final TextView[] codeViews;
    public final TextView messageView;
    public final Dialog dialog;
    public final int doneWhat;

    public UpdatePasscodeDialogListener(PasscodeLockAdapter host, TextView[] codeViews, TextView messageView, Dialog dialog) {
        this(host, codeViews, messageView, dialog, AppConstant.PASSCODE_UPDATE);
    }

    public UpdatePasscodeDialogListener(PasscodeLockAdapter host, TextView[] codeViews, TextView messageView, Dialog dialog, int doneWhat) {
        this.host = host;
        this.codeViews = codeViews;
        this.messageView = messageView;
        this.dialog = dialog;
        this.doneWhat = doneWhat;
    }

    /** The runnable that clears the boxes and unlocks input after a mismatch. */
    public Runnable resetRunnable() {
        return new ResetErrorRunnable(this);
    }

    @Override
    public void onClick(View v) {
        if (host.passcodeEnabled || host.inputPasscode.length() >= 4) {
            return;
        }
        String s = StringUtils.nullToEmpty(((Button) v).getText());
        host.inputPasscode = DebugLog.concat(new StringBuilder(), host.inputPasscode, s);
        codeViews[host.inputPasscode.length() - 1].setText(s);
        if (host.inputPasscode.length() < 4) {
            return;
        }
        if (host.confirmPasscode.length() == 0) {
            // First entry: keep it and ask for the same code again.
            host.confirmPasscode = host.inputPasscode;
            host.inputPasscode = "";
            for (TextView codeView : codeViews) {
                codeView.setText("");
            }
            messageView.setText(host.app.getString(R.string.confirm_new_passcode));
            return;
        }
        if (host.confirmPasscode.equals(host.inputPasscode)) {
            Message msg = Message.obtain();
            msg.what = doneWhat;
            Bundle bundle = new Bundle();
            bundle.putString(host.app.getString(2131493223), Md5.Hash(host.inputPasscode));
            msg.setData(bundle);
            host.handler.sendMessage(msg);
            dialog.dismiss();
            return;
        }
        host.inputPasscode = "";
        host.confirmPasscode = "";
        DebugLog.setTextColor(host.app, 2131034257, messageView);
        messageView.setText(host.app.getString(R.string.passcode_not_match));
        host.passcodeEnabled = true;
        host.handler.postDelayed(resetRunnable(), 500);
    }
}
