package unnamed;

import android.widget.Toast;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import red.shc.ChatBoxFragment;
import red.shc.R;
import red.shc.model.MessageEntity;

/**
 * Answer to deleting a message on the server: on status "1" the message leaves the chat and the
 * local history.
 */
public class MessageIdResponseHandler extends TextHttpResponseHandler {
    public final ChatBoxFragment fragment;
    public final MessageEntity entity;
    public final int position;

    public MessageIdResponseHandler(ChatBoxFragment fragment, MessageEntity entity, int position) {
        this.fragment = fragment;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            if ("1".equals(new JSONObject(responseString).optString("status"))) {
                int index = fragment.messageList.indexOf(entity);
                if (index > -1) {
                    fragment.messageList.remove(index);
                }
                if (fragment.historyDb == null) {
                    fragment.createHistoryDb();
                }
                fragment.openHistoryDb();
                fragment.historyDb.delete(entity.get_id());
                fragment.closeHistoryDb();
                if (fragment.messageAdapter != null) {
                    fragment.messageAdapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(fragment.mActivity, fragment.mActivity.getString(R.string.servererror),
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Toast.makeText(fragment.mActivity, fragment.mActivity.getString(R.string.servererror),
                Toast.LENGTH_LONG).show();
    }
}
