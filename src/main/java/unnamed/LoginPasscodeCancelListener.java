package unnamed;

import android.os.Message;
import android.view.View;

import red.shc.AppConstant;
import red.shc.adapter.PasscodeLockAdapter;

/**
 * Cancel on the start-up passcode dialog: the passcode screen was left without the code (52), so
 * the app's handler closes the app.
 */
public class LoginPasscodeCancelListener implements View.OnClickListener {
    public final PasscodeLockAdapter adapter;

    public LoginPasscodeCancelListener(PasscodeLockAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Message msg = Message.obtain();
        msg.what = AppConstant.EXIT_PASSCODE_SCREEN;
        adapter.handler.sendMessage(msg);
    }
}
