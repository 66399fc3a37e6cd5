package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import red.shc.AppConstant;
import red.shc.BaseFragment;
import red.shc.MyPageFeedbackFragment;
import red.shc.R;

/**
 * Messages of the feedback page: the DNS check's answer (1983 loads the topics and the feedback
 * list, -1983 tells the network is down, 5555 checks again) and the number of selected rows (56).
 */
public class FeedbackFragmentHandler extends Handler {
    public final MyPageFeedbackFragment fragment;

    public FeedbackFragmentHandler(MyPageFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1983:
                fragment.loadTopicFromServer();
                fragment.loadMyFeedbackFromServer();
                break;
            case AppConstant.FAILURE: {
                Activity mActivity = fragment.mActivity;
                Toast.makeText(mActivity, mActivity.getString(2131493280), Toast.LENGTH_LONG).show();
                break;
            }
            case AppConstant.RESOLVE_DNS_CHECK:
                fragment.dnsOkay = false;
                new BaseFragment.ResolveDnsCheck(fragment, fragment.mHandler).start();
                break;
            case AppConstant.NUMBER_ITEM_SELECTED:
                fragment.selectedCount = msg.getData().getInt("numberSelected");
                fragment.countText.setText(fragment.mActivity.getString(
                        fragment.selectedCount > 0 ? R.string.std_delete : R.string.select_all));
                break;
        }
    }
}
