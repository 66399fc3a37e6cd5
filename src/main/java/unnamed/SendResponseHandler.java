package unnamed;

import android.widget.Toast;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import red.shc.FeedbackConversationBoxFragment;
import red.shc.R;
import red.shc.model.FeedbackConversationEntity;

/**
 * Answer to a text reply: on status 1 the message joins the conversation (with the server's id);
 * otherwise it stays as a message to resend.
 */
public class SendResponseHandler extends TextHttpResponseHandler {
    public final FeedbackConversationBoxFragment fragment;
    public final boolean isResend;
    public final String message;
    public final FeedbackConversationEntity entity;

    public SendResponseHandler(FeedbackConversationBoxFragment fragment, boolean isResend, String message, FeedbackConversationEntity entity) {
        this.fragment = fragment;
        this.isResend = isResend;
        this.message = message;
        this.entity = entity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject json = new JSONObject(responseString);
            if (json.has("status") && json.getInt("status") == 1) {
                if (json.has("id")) {
                    entity.set_id(json.getString("id"));
                }
                fragment.updateOnUiThread(entity);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onFailure(statusCode, headers, responseString, null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (isResend) {
            fragment.markResendFailed(entity);
        } else {
            fragment.addEntity(message, contentType(), fragment.feedbackId);
        }
        Toast.makeText(fragment.mActivity, fragment.mActivity.getString(R.string.std_network_unstable),
                Toast.LENGTH_LONG).show();
    }

    /** The content type a failed new message is kept as. */
    protected int contentType() {
        return FeedbackConversationEntity.TXT_CONTENT;
    }
}
