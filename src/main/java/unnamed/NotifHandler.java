package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import red.shc.AppConstant;
import red.shc.MyPageNotifFragment;
import red.shc.R;

/**
 * Messages of the notice list: START_REQUEST and FINISH_REQUEST show and hide the loading bar,
 * 1983 (server reached) loads the notices, -1983 says the server cannot be reached.
 */
public class NotifHandler extends Handler {
    public final MyPageNotifFragment fragment;

    public NotifHandler(MyPageNotifFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case AppConstant.START_REQUEST:
                fragment.showLoading();
                break;
            case AppConstant.FINISH_REQUEST:
                fragment.dismissLoading();
                break;
            case 1983:
                fragment.loadNotifyFromServer();
                break;
            case AppConstant.FAILURE:
                fragment.dismissLoading();
                Toast.makeText(fragment.mActivity, fragment.mActivity.getString(R.string.cant_connect), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
