package unnamed;

import android.database.Cursor;

import com.loopj.android.http.TextHttpResponseHandler;

import brirolix.grasys.utils.DateUtils;
import brirolix.grasys.utils.StringUtils;

import org.apache.http.Header;
import org.json.JSONArray;

import red.shc.ChatBoxFragment;
import red.shc.adapter.MessageAdapter;
import red.shc.model.MessageEntity;
import red.shc.parser.MessageParser;

/**
 * History of the chat room from the server: each message not yet in the list is added (after a
 * day header when its day has none yet) and stored in the local history.
 */
public class ChatHistoryResponseHandler extends TextHttpResponseHandler {
    public final ChatBoxFragment fragment;

    public ChatHistoryResponseHandler(ChatBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.isLoading = true;
    }

    @Override
    public void onFinish() {
        fragment.isLoading = false;
        if (fragment.pullToRefreshListView != null) {
            fragment.pullToRefreshListView.onRefreshComplete();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            MessageParser parser = new MessageParser(responseString);
            JSONArray items = parser.getItems();
            if (fragment.historyDb == null) {
                fragment.createHistoryDb();
            }
            fragment.openHistoryDb();
            int added = 0;
            try {
                for (int i = 0; i < items.length(); i++) {
                    MessageEntity entity = new MessageEntity(items.getJSONObject(i));
                    if (fragment.containsMessage(entity)) {
                        continue;
                    }
                    String localTime = DateUtils.convertJapanTimeToLocal(
                            StringUtils.nullToEmpty(entity.getTimeCreated()),
                            "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ssZ");
                    if (localTime.indexOf("T") > 0) {
                        MessageEntity dateHeader = new MessageEntity(entity.get_id(),
                                entity.getUiid() + "NEWGROUP", entity.getFolderOwner(),
                                entity.getMessage(), entity.getContentType(), fragment.folderName,
                                entity.getUser(), localTime.substring(0, localTime.indexOf("T")), "sent");
                        if (fragment.indexOfByTime(dateHeader, fragment.messageList) < 0) {
                            fragment.messageList.add(dateHeader);
                        }
                    }
                    fragment.messageList.add(entity);
                    added++;

                    Cursor cursor = fragment.historyDb.exists(entity.get_id());
                    if (cursor == null || cursor.getCount() < 1) {
                        fragment.historyDb.create(entity.get_id(), entity.getUiid(), entity.getFolderOwner(),
                                fragment.folderName, entity.getMessage(), entity.getContentType(),
                                entity.getUser(), entity.getTimeCreated(), entity.getResending());
                    } else {
                        fragment.historyDb.update(entity.get_id(), entity.getUiid(), entity.getFolderOwner(),
                                fragment.folderName, entity.getMessage(), entity.getContentType(),
                                entity.getUser(), entity.getTimeCreated(), entity.getResending());
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } finally {
                fragment.closeHistoryDb();
            }

            if (fragment.messageAdapter == null) {
                fragment.messageAdapter = new MessageAdapter(fragment.mActivity, fragment.mActivity,
                        fragment, fragment.messageList, fragment.mHandler);
                fragment.listView.setAdapter(fragment.messageAdapter);
            } else if (added > 0) {
                fragment.messageAdapter.notifyDataSetChanged();
            } else {
                return;
            }
            if (fragment.messageAdapter.getCount() > 0) {
                fragment.listView.setStackFromBottom(true);
                fragment.listView.setSelection(fragment.messageAdapter.getCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }
}
