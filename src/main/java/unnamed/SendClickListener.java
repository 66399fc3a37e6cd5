package unnamed;

import android.view.View;

import brirolix.grasys.utils.DateUtils;
import brirolix.grasys.utils.StringUtils;

import java.util.Locale;
import java.util.TimeZone;

import red.shc.ChatBoxFragment;
import red.shc.FeedbackConversationBoxFragment;
import red.shc.model.FeedbackConversationEntity;
import red.shc.model.MessageEntity;

/**
 * Send button of the folder chat and of the feedback conversation: takes the typed text (blank
 * sends nothing), clears the input and sends the text as a new message.
 */
public class SendClickListener implements View.OnClickListener {
    public final ChatBoxFragment fragment;
    public final FeedbackConversationBoxFragment feedbackFragment;

    public SendClickListener(ChatBoxFragment fragment) {
        this.fragment = fragment;
        this.feedbackFragment = null;
    }

    public SendClickListener(FeedbackConversationBoxFragment feedbackFragment) {
        this.fragment = null;
        this.feedbackFragment = feedbackFragment;
    }

    @Override
    public void onClick(View view) {
        try {
            if (fragment != null) {
                final String text = StringUtils.nullToEmpty(fragment.messageInput.getText().toString()).trim();
                if (StringUtils.isEmptyOrNull(text)) {
                    return;
                }
                fragment.messageInput.setText("");
                final String imei = StringUtils.nullToEmpty(fragment.mActivity.getDeviceInfo().getImei());
                final String timeCreated = DateUtils.getTodayDateString(
                        "yyyy-MM-dd'T'HH:mm:ssZ", TimeZone.getTimeZone("Asia/Tokyo"), Locale.JAPAN);
                ChatBoxFragment.sendMessage(fragment, new MessageEntity("0", imei, imei, text,
                        MessageEntity.TXT_CONTENT, fragment.folderName, fragment.getNickname(),
                        timeCreated, "unsent"));
            } else if (feedbackFragment != null) {
                final String text = StringUtils.nullToEmpty(feedbackFragment.messageInput.getText().toString()).trim();
                if (StringUtils.isEmptyOrNull(text)) {
                    return;
                }
                feedbackFragment.messageInput.setText("");
                final long timestamp = DateUtils.getTodayTimeLongSeconds(
                        "yyyy-MM-dd'T'HH:mm:ssZ", TimeZone.getTimeZone("Asia/Tokyo"), Locale.JAPAN);
                FeedbackConversationBoxFragment.sendMessage(feedbackFragment, new FeedbackConversationEntity("0",
                        StringUtils.nullToEmpty(feedbackFragment.mActivity.getDeviceInfo().getImei()), text,
                        FeedbackConversationEntity.TXT_CONTENT, feedbackFragment.feedbackId, timestamp, "unsent"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
