package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import red.shc.AppConstant;
import red.shc.BaseFragment;
import red.shc.ChatBoxFragment;

/**
 * UI messages of the folder chat: 5555 (nothing cached) checks the network, 1983 loads the history
 * from the server, -1983 reports no network; 62, 65 and 64 drive the photo upload dialog.
 */
public class ChatHandler extends Handler {
    public final ChatBoxFragment fragment;

    public ChatHandler(ChatBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case AppConstant.RESOLVE_DNS_CHECK:
                fragment.dnsOkay = false;
                new BaseFragment.ResolveDnsCheck(fragment, fragment.mHandler).start();
                break;
            case 1983:
                fragment.loadChatHistoryFromServer();
                break;
            case AppConstant.FAILURE: {
                Activity mActivity = fragment.mActivity;
                Toast.makeText(mActivity, mActivity.getString(2131493280), Toast.LENGTH_LONG).show();
                break;
            }
            case AppConstant.UPLOAD_INPROGRESS_ACTION:
                fragment.uploadDialog();
                break;
            case AppConstant.PROGRESS: {
                Bundle data = msg.getData();
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.setProgress((int) data.getDouble("percent"));
                }
                break;
            }
            case AppConstant.UPLOAD_FINISHED_ACTION:
                fragment.popUpload();
                break;
        }
    }
}
