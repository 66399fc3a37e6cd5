package unnamed;

import android.os.Message;
import android.view.Gravity;

import com.loopj.android.http.TextHttpResponseHandler;

import red.shc.MyPageSettingsFragment;

/**
 * Shared part of the settings screen's account requests: the wait spinner shows while the request runs, and each
 * answer is told in an alert.
 */
public abstract class SettingsRequestHandler extends TextHttpResponseHandler {
    public final MyPageSettingsFragment fragment;

    public SettingsRequestHandler(MyPageSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            Message msg = Message.obtain();
            msg.what = 1421040515;
            fragment.mHandler.sendMessage(msg);
        } catch (Exception e) {
        }
    }

    @Override
    public void onFinish() {
        try {
            Message msg = Message.obtain();
            msg.what = 1423040515;
            fragment.mHandler.sendMessage(msg);
        } catch (Exception e) {
        }
        super.onFinish();
    }

    public final void alert(int message) {
        try {
            fragment.customAlertDialog(fragment.mActivity.getString(2131493292), fragment.mActivity.getString(message),
                    fragment.mActivity.getString(2131493297), Gravity.CENTER, Gravity.CENTER);
        } catch (Exception e) {
        }
    }
}
