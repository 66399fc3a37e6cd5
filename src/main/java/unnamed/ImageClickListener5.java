package unnamed;

import red.shc.adapter.MessageAdapter;
import red.shc.model.MessageEntity;

/**
 * Tap on a photo of one's own: shows it full screen.
 */
public class ImageClickListener5 extends FileOpenClickListener {
    public ImageClickListener5(MessageAdapter adapter, MessageEntity entity) {
        super(adapter, entity);
    }
}
