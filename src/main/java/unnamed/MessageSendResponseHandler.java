package unnamed;

import android.widget.Toast;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import red.shc.ChatBoxFragment;
import red.shc.R;
import red.shc.model.MessageEntity;
import red.shc.parser.MessageParser;

/**
 * Answer to a sent text: the server's copy joins the chat. When the request fails, a new text
 * becomes a local message that can be resent, and a resent one is marked for resending again.
 */
public class MessageSendResponseHandler extends TextHttpResponseHandler {
    public final ChatBoxFragment fragment;
    public final boolean isResending;
    public final String message;
    public final MessageEntity entity;

    public MessageSendResponseHandler(ChatBoxFragment fragment, boolean isResending, String message, MessageEntity entity) {
        this.fragment = fragment;
        this.isResending = isResending;
        this.message = message;
        this.entity = entity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            MessageParser parser = new MessageParser(responseString, fragment.folderName);
            if (parser.getCountItem() > 0
                    && "1".equalsIgnoreCase(new MessageEntity(parser.getItems().getJSONObject(0)).getStatus())) {
                fragment.mActivity.runOnUiThread(new MessageSyncTask(fragment, parser, entity));
            } else {
                Toast.makeText(fragment.mActivity, fragment.mActivity.getString(R.string.cannot_send_message),
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (isResending) {
            fragment.markResendPending(entity);
        } else {
            fragment.addLocalMessage(message, contentType(), entity.getFolderOwner(),
                    entity.getRoom(), entity.getUser());
        }
        Toast.makeText(fragment.mActivity, fragment.mActivity.getString(R.string.servererror),
                Toast.LENGTH_LONG).show();
    }

    /** The content type a failed new message is kept as. */
    protected int contentType() {
        return MessageEntity.TXT_CONTENT;
    }
}
