package unnamed;

import com.loopj.android.http.TextHttpResponseHandler;

import brirolix.grasys.utils.DateUtils;
import brirolix.grasys.utils.StringUtils;

import org.apache.http.Header;
import org.json.JSONArray;

import red.shc.FeedbackConversationBoxFragment;
import red.shc.adapter.FeedbackConversationAdapter;
import red.shc.model.FeedbackConversationEntity;
import red.shc.parser.FeebackDetailParser;

/**
 * Answer to the conversation request: every message not shown yet joins the list, with a date
 * header before the first message of each day. Messages of another feedback are dropped first.
 * The list then scrolls to its end, and the pull-to-refresh ends.
 */
public class FetchResponseHandler extends TextHttpResponseHandler {
    public final FeedbackConversationBoxFragment fragment;
    public final String feedbackId;

    public FetchResponseHandler(FeedbackConversationBoxFragment fragment, String feedbackId) {
        this.fragment = fragment;
        this.feedbackId = feedbackId;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            FeebackDetailParser parser = new FeebackDetailParser(responseString);
            if (!fragment.entities.isEmpty()
                    && !StringUtils.nullToEmpty(feedbackId).equals(fragment.entities.get(0).getRoom())) {
                fragment.entities.clear();
            }
            String lastDay = "";
            if (!fragment.entities.isEmpty()) {
                lastDay = day(fragment.entities.get(fragment.entities.size() - 1));
            }
            JSONArray answers = parser.getConversationList();
            for (int i = 0; i < parser.getCount(); i++) {
                FeedbackConversationEntity entity = new FeedbackConversationEntity(answers.getJSONObject(i), feedbackId);
                if (FeedbackConversationBoxFragment.containsEntity(fragment, entity)) {
                    continue;
                }
                String entityDay = day(entity);
                if (!entityDay.equals(lastDay)) {
                    lastDay = entityDay;
                    fragment.entities.add(new FeedbackConversationEntity(entity.get_id(),
                            StringUtils.nullToEmpty(entity.getUiid()) + "NEWGROUP", entity.getMessage(),
                            entity.getContentType(), feedbackId, entity.getTimeCreated(), "sent"));
                }
                fragment.entities.add(entity);
            }
            if (fragment.adapter == null) {
                fragment.adapter = new FeedbackConversationAdapter(fragment.mActivity, fragment.mActivity,
                        fragment, fragment.entities, fragment.mHandler);
                fragment.listView.setAdapter(fragment.adapter);
            } else {
                fragment.adapter.notifyDataSetChanged();
            }
            fragment.listView.post(new ScrollToBottomRunnable(new FeedbackFragmentHolder(fragment)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String day(FeedbackConversationEntity entity) {
        return DateUtils.convertJapanTimestampToLocal(entity.getTimeCreated(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }

    @Override
    public void onFinish() {
        if (fragment.refreshListView != null) {
            fragment.refreshListView.onRefreshComplete();
        }
    }
}
