package unnamed;

import android.widget.Toast;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import red.shc.MyPageFeedbackFragment;
import red.shc.R;

/**
 * Answer to a new feedback: on status 1 the form is cleared, the user is thanked and the history
 * list is loaded again; otherwise the network-unstable message shows.
 */
public class SendFeedbackResponseHandler extends TextHttpResponseHandler {
    public final MyPageFeedbackFragment fragment;

    public SendFeedbackResponseHandler(MyPageFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject json = new JSONObject(responseString);
            if (json.has("status") && json.getInt("status") == 1) {
                fragment.contentEdit.setText("");
                fragment.customAlertDialog(fragment.mActivity.getString(2131493538),
                        fragment.mActivity.getString(R.string.feedback_sent),
                        fragment.mActivity.getString(2131493297), 17, 17);
                fragment.loadMyFeedbackFromServer();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(fragment.mActivity, fragment.mActivity.getString(R.string.std_network_unstable),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Toast.makeText(fragment.mActivity, fragment.mActivity.getString(R.string.std_network_unstable),
                Toast.LENGTH_LONG).show();
    }
}
