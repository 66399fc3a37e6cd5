package unnamed;

import brirolix.grasys.utils.DateUtils;
import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;

import red.shc.ChatBoxFragment;
import red.shc.adapter.MessageAdapter;
import red.shc.model.MessageEntity;

/**
 * Shows the messages kept in the local history: each day gets its header before its first
 * message, then the list scrolls to the newest message.
 */
public class ShowMessagesRunnable implements Runnable {
    public final ChatBoxFragment fragment;
    public final ArrayList messages;

    public ShowMessagesRunnable(ChatBoxFragment fragment, ArrayList messages) {
        this.fragment = fragment;
        this.messages = messages;
    }

    @Override
    public void run() {
        try {
            for (int i = 0; i < messages.size(); i++) {
                MessageEntity entity = (MessageEntity) messages.get(i);
                if (fragment.containsMessage(entity)) {
                    continue;
                }
                String localTime = DateUtils.convertJapanTimeToLocal(
                        StringUtils.nullToEmpty(entity.getTimeCreated()),
                        "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ssZ");
                if (localTime.indexOf("T") > 0) {
                    MessageEntity dateHeader = new MessageEntity(entity.get_id(),
                            entity.getUiid() + "NEWGROUP", entity.getFolderOwner(),
                            entity.getMessage(), entity.getContentType(), entity.getRoom(),
                            entity.getUser(), localTime.substring(0, localTime.indexOf("T")), "sent");
                    if (fragment.indexOfByTime(dateHeader, fragment.messageList) < 0) {
                        fragment.messageList.add(dateHeader);
                    }
                }
                fragment.messageList.add(entity);
            }

            if (fragment.messageAdapter == null) {
                fragment.messageAdapter = new MessageAdapter(fragment.mActivity, fragment.mActivity,
                        fragment, fragment.messageList, fragment.mHandler);
                fragment.listView.setAdapter(fragment.messageAdapter);
            } else {
                fragment.messageAdapter.notifyDataSetChanged();
            }
            if (fragment.messageAdapter.getCount() > 0) {
                fragment.listView.setStackFromBottom(true);
                fragment.listView.setSelection(fragment.messageAdapter.getCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
