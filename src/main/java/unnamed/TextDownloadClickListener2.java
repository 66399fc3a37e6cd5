package unnamed;

import red.shc.adapter.MessageAdapter;
import red.shc.model.MessageEntity;

/**
 * Download icon of a received text: opens the Download tab with the text as the folder password.
 */
public class TextDownloadClickListener2 extends RetryDownloadListener {
    public TextDownloadClickListener2(MessageAdapter adapter, MessageEntity entity) {
        super(adapter, entity);
    }
}
