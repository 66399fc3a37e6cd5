package unnamed;

import android.widget.Toast;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import red.shc.MyPageFeedbackFragment;
import red.shc.R;

/**
 * Answer to the delete request: on status 1 the selected rows leave the list; otherwise the
 * network-unstable message shows and the list stays as it is.
 */
public class DeleteFeedbackResponseHandler extends TextHttpResponseHandler {
    public final MyPageFeedbackFragment fragment;

    public DeleteFeedbackResponseHandler(MyPageFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject json = new JSONObject(responseString);
            if (json.has("status") && json.getInt("status") == 1) {
                MyPageFeedbackFragment.removeSelectedFeedbacks(fragment);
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
