/*
 * Takes the first item of a server message response, builds a MessageEntity from it and stores it
 * in the chat history database. It then appends the message to the fragment's message list and
 * refreshes the list view. When the creation time is present, a date separator entry holding the
 * local date is placed before the message. If the passed entity is being resent and is in the
 * list, it is removed and its database row is replaced by the new message; otherwise the message's
 * row is created or updated by id. The database is closed in finally before the list is changed.
 */
package unnamed;

import android.database.Cursor;

import brirolix.grasys.utils.DateUtils;
import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import red.shc.ChatBoxFragment;
import red.shc.adapter.MessageAdapter;
import red.shc.model.MessageEntity;
import red.shc.parser.MessageParser;

public class MessageSyncTask implements Runnable {
	
	public final ChatBoxFragment fragment;
	public final MessageParser parser;
	public final MessageEntity entity;
	
	public MessageSyncTask(ChatBoxFragment chatBoxFragment, MessageParser messageParser, MessageEntity messageEntity) {
		this.fragment = chatBoxFragment;
		this.parser = messageParser;
		this.entity = messageEntity;
	}
	
	@Override
	public void run() {
		if (parser == null || parser.getCountItem() < 1) {
			return;
		}

		boolean resending = entity != null
				&& "true".equalsIgnoreCase(entity.getResending());

		MessageEntity dateHeader = null;
		ArrayList<MessageEntity> newMessages = new ArrayList<MessageEntity>();
		try {
			if (fragment.historyDb == null) {
				fragment.createHistoryDb();
			}
			fragment.openHistoryDb();

			if (fragment.messageList == null) {
				fragment.messageList = new ArrayList<MessageEntity>();
			}

			String localTime;

			JSONObject jsonObject = parser.getItems().getJSONObject(0);
			MessageEntity newMessage = new MessageEntity(jsonObject,
					StringUtils.nullToEmpty(fragment.mActivity.getDeviceInfo().getImei()), entity.getRoom(),
					entity.getFolderOwner());
			if (!StringUtils.isEmptyOrNull(newMessage.getTimeCreated())) {
				// The local time keeps the 'T' form, so the text before the first 'T' is the local
				// date, which becomes the separator's time.
				localTime = DateUtils.convertJapanTimeToLocal(
						StringUtils.nullToEmpty(newMessage.getTimeCreated()),
						"yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ssZ");

				// Date separator entry placed before the message
				if (!"".equalsIgnoreCase(localTime.substring(0, localTime.indexOf("T")))) {
					localTime = localTime.substring(0, localTime.indexOf("T"));
					// The separator reuses the message's id and fields, with "NEWGROUP" added to
					// the end of the uiid, the parser's room and the status "sent".
					dateHeader = new MessageEntity(newMessage.get_id(),
							newMessage.getUiid() + "NEWGROUP",
							newMessage.getFolderOwner(),
							newMessage.getMessage(),
							newMessage.getContentType(), parser.getRoom(),
							newMessage.getUser(), localTime, "sent");
					newMessages.add(dateHeader);
				}
			}

			if (resending && fragment.messageList != null
					&& fragment.messageAdapter != null
					&& fragment.messageList.indexOf(entity) > -1) {
				// Removing the old entry from the list and its row from the database lets the
				// resent message take its place instead of appearing twice.
				int deleteIndex = fragment.messageList.indexOf(entity);
				fragment.messageList.remove(deleteIndex);
				newMessages.add(newMessage);

				fragment.historyDb.delete(entity.get_id());
				fragment.historyDb.create(newMessage.get_id(),
						newMessage.getUiid(), newMessage.getFolderOwner(),
						parser.getRoom(), newMessage.getMessage(),
						newMessage.getContentType(), newMessage.getUser(),
						newMessage.getTimeCreated(), newMessage.getResending());

			} else {
				newMessages.add(newMessage);
				Cursor cursor = fragment.historyDb.exists(newMessage
						.get_id());

				// A missing or empty cursor means the id is new, so a row is created; otherwise
				// the stored row is overwritten.
				if (cursor == null || cursor.getCount() < 1) {
					fragment.historyDb.create(newMessage.get_id(),
							newMessage.getUiid(), newMessage.getFolderOwner(),
							parser.getRoom(), newMessage.getMessage(),
							newMessage.getContentType(), newMessage.getUser(),
							newMessage.getTimeCreated(),
							newMessage.getResending());
				} else {
					fragment.historyDb.update(newMessage.get_id(),
							newMessage.getUiid(), newMessage.getFolderOwner(),
							parser.getRoom(), newMessage.getMessage(),
							newMessage.getContentType(), newMessage.getUser(),
							newMessage.getTimeCreated(),
							newMessage.getResending());
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			fragment.closeHistoryDb();
		}

		try {
			dateHeader.getTimeCreated();

			// If the separator's time already appears in the existing list, the new separator is
			// dropped so that each date is shown only once.
			int dupIndex = fragment.indexOfByTime(dateHeader, newMessages);
			int existingIndex = fragment.indexOfByTime(dateHeader, fragment.messageList);
			if (dupIndex > -1 && existingIndex > -1) {
				newMessages.remove(dupIndex);
			}

			if (fragment.messageList.size() > 0) {
				fragment.messageList.addAll(fragment.messageList.size(),
						newMessages);
			} else {
				fragment.messageList.addAll(newMessages);
			}

			if (fragment.messageAdapter == null) {
				fragment.messageAdapter = new MessageAdapter(fragment.mActivity, fragment.mActivity,
						fragment, fragment.messageList, fragment.mHandler);
				fragment.listView.setAdapter(fragment.messageAdapter);
			} else {
				fragment.messageAdapter.notifyDataSetChanged();
			}

			// Stacking from the bottom and moving the selection to the end keep the newest message
			// in view.
			fragment.listView.setStackFromBottom(true);
			if (fragment.messageAdapter.getCount() > 0) {
				fragment.listView.setSelection(fragment.messageAdapter
						.getCount());
			}
		} catch (Exception excp) {
			excp.printStackTrace();
		}
	}
}
