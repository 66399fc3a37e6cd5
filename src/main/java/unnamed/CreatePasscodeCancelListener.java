package unnamed;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

import red.shc.AppConstant;
import red.shc.adapter.PasscodeLockAdapter;

/**
 * Cancel on the create passcode dialog: closes it and tells the adapter's handler that the passcode
 * screen was left (52), so the settings switch shows the kept state again.
 */
public class CreatePasscodeCancelListener implements View.OnClickListener {
    public final PasscodeLockAdapter adapter;
    public final Dialog dialog;

    public CreatePasscodeCancelListener(PasscodeLockAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Message msg = Message.obtain();
        msg.what = AppConstant.EXIT_PASSCODE_SCREEN;
        adapter.handler.sendMessage(msg);
    }
}
