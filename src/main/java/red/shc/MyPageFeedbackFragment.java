/*
 * Drives the feedback tab, which has a form for sending new feedback and a history list of past
 * feedback that the user can select and delete. onCreateView inflates the layout once and keeps it
 * in mView, so later calls reuse the same view and widgets. The server calls all post their
 * results to handler classes, which call back into displayFeedbacks, displayTopics or
 * removeSelectedFeedbacks on this fragment. The selection state is shared by selectedCount,
 * selectedItems, each entity's selected flag and the adapter's delete mode. The reset blocks keep
 * all four in step.
 */
package red.shc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

import red.shc.adapter.FeedbackAdapter;
import red.shc.model.FeedbackEntity;
import red.shc.model.TopicFeedbackEntity;
import red.shc.parser.FeebackParser;
import red.shc.parser.FeebackTopicParser;

import unnamed.DeleteDialogCancelListener;
import unnamed.DeleteDialogConfirmListener;
import unnamed.FeedbackSubmitClickListener;
import unnamed.DebugLog;
import unnamed.TopicSelectClickListener;
import unnamed.SendFeedbackResponseHandler;
import unnamed.FeedbackFragmentHandler;
import unnamed.DeleteFeedbackResponseHandler;
import unnamed.FeedbackListResponseHandler;
import unnamed.TopicListResponseHandler;
import unnamed.SubmitButtonTouchListener;
import unnamed.FeedbackTabTouchListener;
import unnamed.TopicRightLayoutTouchListener;
import unnamed.ActionTextTouchListener;
import unnamed.CountTextTouchListener;
import unnamed.DeleteFeedbackClickListener;

/**
 * The class that implements feedback on the screen
 */
public class MyPageFeedbackFragment extends BaseFragment {
    public EditText contentEdit;
    public Button sendButton;
    public Spinner topicSpinner;
    /**
     * Holds topic display names in server order and backs the spinner; displayTopics replaces it
     * only when at least one topic arrives.
     */
    public ArrayList topicNames;
    /**
     * Maps a topic display name to its id. sendFeedback reads it with the spinner's selected text,
     * so the key must match the name exactly as shown.
     */
    public HashMap topicIdMap;
    public TextView countText;
    public TextView actionText;
    public RelativeLayout tabLeftLayout;
    public RelativeLayout tabRightLayout;
    public RelativeLayout emptyLayout;
    public ListView feedbackList;
    public FeedbackAdapter feedbackAdapter;
    public ArrayList<FeedbackEntity> feedbackEntities;
    /**
     * Counts how many history rows are selected for deletion; each reset path sets it back to 0
     * together with the adapter's own count.
     */
    public int selectedCount = 0;
    /**
     * Keeps the ids picked for deletion. It is final and only ever cleared, so listeners that hold
     * this fragment always see the same list instance.
     */
    public final List<String> selectedItems = new ArrayList<String>();
    public TextView tabLeftLabel;
    public TextView tabRightLabel;
    public TextView badgeText;
    public Boolean enabledFlag = true;
    /** The main view page on a screen */
    public View mView;

    /** The Handler object */
    public Handler mHandler = new FeedbackFragmentHandler(this);

    /**
     * Inflates with attachToRoot false because the fragment manager attaches the returned view
     * itself.
     */
    public final View createView(final LayoutInflater inflater,
            final ViewGroup container) {
        return inflater.inflate(R.layout.rel_tab_feedback, container, false);
    }

    /**
     * init touch listeners of the buttons and labels.
     */
    public void bindTouchListeners() {
        // Each listener is attached only when its widget was found, so a layout without one of
        // these ids still binds the rest.
        if (sendButton != null) {
            sendButton.setOnTouchListener(new SubmitButtonTouchListener(this));
        }
        if (tabLeftLayout != null) {
            tabLeftLayout.setOnTouchListener(new FeedbackTabTouchListener(this));
        }
        if (tabRightLayout != null) {
            tabRightLayout.setOnTouchListener(new TopicRightLayoutTouchListener(
                    this));
        }
        if (actionText != null) {
            actionText.setOnTouchListener(new ActionTextTouchListener(this));
        }
        if (countText != null) {
            countText.setOnTouchListener(new CountTextTouchListener(this));
        }
        // countText gets a click listener as well as the touch listener set just above.
        if (countText != null) {
            countText
                    .setOnClickListener(new DeleteFeedbackClickListener(this));
        }
    }

    /**
     * initialize UI components
     */
    public void initComponents() {
        try {
            // Any failed cast or lookup here jumps to the outer catch, which leaves all later
            // widget fields unassigned.
            contentEdit = (EditText) mView.findViewById(R.id.editTextContent);
            sendButton = (Button) mView.findViewById(R.id.buttonSend);
            topicSpinner = (Spinner) mView.findViewById(R.id.spinnerTopic);
            tabLeftLayout = (RelativeLayout) mView
                    .findViewById(R.id.tab_left_layout);
            tabRightLayout = (RelativeLayout) mView
                    .findViewById(R.id.tab_right_layout);
            emptyLayout = (RelativeLayout) mView
                    .findViewById(R.id.empty_layout);
            badgeText = (TextView) mView.findViewById(R.id.badge_text);
            actionText = (TextView) mView.findViewById(R.id.action_text);
            countText = (TextView) mView.findViewById(R.id.count_text);
            // The select-all and edit/delete controls start hidden and only appear once the
            // history tab shows a non-empty list.
            if (countText != null) {
                countText.setText(mActivity
                        .getString(R.string.select_all));
                countText.setVisibility(View.GONE);
            }
            if (actionText != null) {
                actionText.setVisibility(View.GONE);
            }
            tabLeftLabel = (TextView) mView.findViewById(R.id.tab_left_label);
            tabRightLabel = (TextView) mView.findViewById(R.id.tab_right_label);
            feedbackList = (ListView) mView.findViewById(R.id.my_feedback_list);
            // check the mRelFeedbackHistoryFocus flag
            Bundle b = getArguments();
            // Continues to the history-tab setup only when the arguments hold
            // mRelFeedbackHistoryFocus set to true. A missing bundle, a missing key or false all
            // leave the form tab as the default.
            if (b != null) {
                if (b.containsKey("mRelFeedbackHistoryFocus")) {
                    if (!b.getBoolean("mRelFeedbackHistoryFocus")) {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
            // switch to the feedback history tab
            try {
                // Sets the history tab's colours and shows the list instead of the empty layout. A
                // null widget throws into the silent inner catch, so the later resets are skipped.
                tabRightLayout.setBackgroundResource(R.drawable.round_rec_btn);
                tabLeftLayout
                        .setBackgroundResource(R.drawable.round_rec_btn_blue);
                tabRightLabel.setTextColor(mActivity.getResources().getColor(
                        R.color.action_text_color_white));
                tabLeftLabel.setTextColor(mActivity.getResources().getColor(
                        R.color.action_text_color_enable));
                emptyLayout.setVisibility(View.GONE);
                feedbackList.setVisibility(View.VISIBLE);
                if (feedbackEntities != null) {
                    actionText.setVisibility(View.VISIBLE);
                    actionText.setText(mActivity.getString(R.string.edit_delete));
                }
                // resets all states
                selectedCount = 0;
                // Runs only if an adapter already exists. It clears the selection in the adapter
                // count, each entity's flag and selectedItems, then leaves delete mode so no stale
                // checkmarks survive the tab switch.
                if (feedbackAdapter != null) {
                    feedbackAdapter.setNumberSelected(0);
                    actionText.setText(mActivity
                            .getString(R.string.edit_delete));
                    // remove the selected state from the entity
                    if (feedbackEntities != null) {
                        for (FeedbackEntity entity : feedbackEntities) {
                            if (entity != null) {
                                entity.setSelected(false);
                            }
                        }
                    }
                    selectedItems.clear();
                    countText
                            .setText(mActivity.getString(R.string.select_all));
                    countText.setVisibility(View.GONE);
                    feedbackAdapter.setDeleteAction(false);
                    feedbackAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        try {
            // Set current tab of AppMain.
            mActivity.setCurrentTab(AppConstant.TAB_MY_OPTION_IDX);
            // The tab index and identifier are set on every call, including when the cached view
            // is reused.
            mActivity.setmCurrentTab("tab_my_option_identifier");
            if (mView == null) {
                mView = createView(inflater, container);
                initComponents();
                bindTouchListeners();
                if (sendButton != null) {
                    sendButton
                            .setOnClickListener(new FeedbackSubmitClickListener(
                                    this));
                }
                if (tabRightLayout != null) {
                    tabRightLayout
                            .setOnClickListener(new TopicSelectClickListener(
                                    this));
                }
                // Starts a ResolveDnsCheck with this fragment and mHandler, and only on the first
                // creation of the view.
                new ResolveDnsCheck(this, mHandler).start();
            } else {
                try {
                    // Detaches the cached view from its previous container, because Android
                    // refuses to add a view that still has a parent.
                    if (mView.getParent() != null) {
                        ((ViewGroup) mView.getParent()).removeView(mView);
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Copies the activity's tab badge text into this screen's badge. Empty or null text hides
        // the badge, so the two badges match.
        if (mActivity != null && badgeText != null
                && mActivity.tabBadgeCount != null) {
            badgeText.setText(mActivity.tabBadgeCount.getText());
            badgeText.setVisibility(View.VISIBLE);
            if (StringUtils.isEmptyOrNull(mActivity.tabBadgeCount.getText())) {
                badgeText.setVisibility(View.GONE);
            }
        }
        super.onResume();
    }

    /**
     * on Update
     * 
     * @param fragment
     * @param intent
     */
    @Override
    public void onUpdate(final BaseFragment fragment, final Intent intent) {
        super.onUpdate(fragment, intent);
        if (intent == null) {
            return;
        }
        try {
            final String action = intent.getAction();
            // Handles only the badge-count broadcast. A null action throws and is absorbed by the
            // catch below, so nothing changes.
            if (!action.equals("red.shc.UPDATE.BADGE.COUNT.ACTION")) {
                return;
            }
            // The extra keys come from string resources, so the sender must use the same resource
            // values for count and id.
            String count = intent
                    .getStringExtra(mActivity.getString(R.string.ex_count));
            final String feedbackId = intent
                    .getStringExtra(mActivity.getString(R.string.ex_id));
            // Shows the badge only for an integer other than "0". For example, "3" shows 3, while
            // "0", "abc" or null hide it. In every case the matching row's unread total is then
            // raised by one.
            if (badgeText != null && StringUtils.isInteger(count)
                    && !"0".equalsIgnoreCase(count)) {
                badgeText.setText(count);
                badgeText.setVisibility(View.VISIBLE);
            } else {
                badgeText.setVisibility(View.GONE);
            }
            // update unread number for all feedback list
            updateUnreadTotal(feedbackId, 1);
        } catch (Exception e) {
            // Do nothing.
        }
    }

    /**
     * on Update
     * 
     * @param tag
     * @param intent
     */
    @Override
    public void onUpdate(final String tag, final Intent intent) {
        super.onUpdate(tag, intent);
        if (intent == null) {
            return;
        }
        try {
            final String action = intent.getAction();
            // Handles the single-feedback badge action. It sets the matching row's unread total to
            // the sent count instead of adding to it.
            if (!action.equals("com.tokyo.okazu.UPDATE.BADGE.COUNT.SINGLE.ACTION")) {
                return;
            }
            final String count = intent
                    .getStringExtra(mActivity.getString(R.string.ex_count));
            final String feedbackId = intent
                    .getStringExtra(mActivity.getString(R.string.ex_id));
            // Matches on feedback id ignoring case and stops at the first match. An entity whose
            // id is null throws, and the catch skips the refresh.
            if (feedbackAdapter != null && feedbackEntities != null
                    && !feedbackEntities.isEmpty()) {
                // update total count of feedback is new
                for (FeedbackEntity entity : feedbackEntities) {
                    if (entity != null
                            && entity.getFeedbackId().equalsIgnoreCase(
                                    feedbackId)) {
                        entity.setUnreadTotal(count);
                        break;
                    }
                }
                feedbackAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Do nothing.
        }
    }

    /**
     * update number of unread messages
     * 
     * @param feedbackId
     * @param count
     */
    public final void updateUnreadTotal(final String feedbackId, final int count) {
        // Adds count to the unread total of the first entity whose id matches, ignoring case.
        // Nothing happens until displayFeedbacks has built the adapter and list.
        if (feedbackAdapter != null && feedbackEntities != null
                && !feedbackEntities.isEmpty()) {
            // update total count of feedback is new
            for (FeedbackEntity entity : feedbackEntities) {
                if (entity != null
                        && entity.getFeedbackId().equalsIgnoreCase(feedbackId)) {
                    // Stores the new total as text. For example, an unread total of 2 with count 1
                    // is saved as 3.
                    entity.setUnreadTotal(DebugLog.i("")
                            .append(entity.unreadTotalToInt() + count).toString());
                    break;
                }
            }
            feedbackAdapter.notifyDataSetChanged();
        }
    }

    /**
     * load my feedback list (http request to server)
     */
    public void loadMyFeedbackFromServer() {
        try {
            AsyncHttpClient client = CustomHttpClient.createHttpClient();
            // 20 * 1000 is a 20000 ms timeout for the request.
            client.setTimeout(20 * 1000);
            RequestParams params = new RequestParams();
            // The device IMEI is sent as uiid, so the server keys feedback and topics to this
            // device.
            params.put("uiid",
                    StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()));
            client.get(mActivity,
                    mActivity.getString(R.string.action_feedback_list), params,
                    new FeedbackListResponseHandler(this));
        } catch (Exception e) {
        }
    }

    /**
     * load topic from server
     */
    public void loadTopicFromServer() {
        try {
            AsyncHttpClient client = CustomHttpClient.createHttpClient();
            client.setTimeout(20 * 1000);
            RequestParams params = new RequestParams();
            params.put("uiid",
                    StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()));
            // Asks for topics only (topic=1, feedback=0) in the device language, so the names that
            // fill the spinner come back localized.
            params.put("topic", "1");
            params.put("feedback", "0");
            params.put("lang",
                    StringUtils.nullToEmpty(Locale.getDefault().getLanguage()));
            client.get(mActivity,
                    mActivity.getString(R.string.action_feedback_topic), params,
                    new TopicListResponseHandler(this));
        } catch (Exception e) {
        }
    }

    /**
     * send delete feedback to server
     * 
     * @param feedbackSelect
     *            the selected feedback by user.
     */
    public void sendDeleteFeedbackToServer(final String feedbackSelect) {
        try {
            AsyncHttpClient client = CustomHttpClient.createHttpClient();
            client.setTimeout(20 * 1000);
            RequestParams params = new RequestParams();
            params.put("uiid",
                    StringUtils.nullToEmpty(mActivity.getDeviceInfo().getImei()));
            // ids holds the selected feedback ids as one string built by the caller; null is sent
            // through nullToEmpty.
            params.put("ids", StringUtils.nullToEmpty(feedbackSelect));
            client.post(mActivity,
                    mActivity.getString(R.string.action_feedback_delete),
                    params, new DeleteFeedbackResponseHandler(this));
        } catch (Exception e) {
        }
    }

    /**
     * send feedback (http request to server)
     */
    public static void sendFeedback(final MyPageFeedbackFragment fragment) {
        try {
            AsyncHttpClient client = CustomHttpClient.createHttpClient();
            client.setTimeout(20 * 1000);
            RequestParams params = new RequestParams();
            params.put("uiid",
                    StringUtils.nullToEmpty(fragment.mActivity.getDeviceInfo()
                            .getImei()));
            // Sends the text as typed, plus the app version for the server's records.
            params.put("content",
                    StringUtils.nullToEmpty(fragment.contentEdit.getText()));
            params.put("version", fragment.mActivity.getAppVersionName());
            try {
                // Finds the id by looking up the spinner's selected text in topicIdMap.
                final int position = fragment.topicSpinner
                        .getSelectedItemPosition();
                String _selected = StringUtils
                        .nullToEmpty(fragment.topicSpinner
                                .getItemAtPosition(position));
                params.put("topic_id", StringUtils.nullToEmpty(fragment.topicIdMap
                        .get(_selected)));
            } catch (Exception ex) {
                // If the lookup throws, for example because no topics loaded and topicIdMap is
                // still null, the feedback is sent with topic id 0.
                params.put("topic_id", "0");
            }
            client.post(fragment.mActivity,
                    fragment.mActivity.getString(R.string.action_feedback),
                    params, new SendFeedbackResponseHandler(fragment));
        } catch (Exception e) {
        }
    }

    /**
     * remove the selected feedbacks from the list and reset the delete state
     * 
     * @param fragment
     */
    public static void removeSelectedFeedbacks(final MyPageFeedbackFragment fragment) {
        try {
            // Works on a CopyOnWriteArrayList copy because its iterator runs over a snapshot, so
            // removing selected entities inside the for-each cannot cause a
            // ConcurrentModificationException. A null feedbackEntities makes addAll throw, and the
            // catch leaves all state as it was.
            CopyOnWriteArrayList<FeedbackEntity> remaining = new CopyOnWriteArrayList<FeedbackEntity>();
            remaining.addAll(fragment.feedbackEntities);
            if (!remaining.isEmpty()) {
                for (FeedbackEntity entity : remaining) {
                    if (entity != null) {
                        try {
                            if (entity.isSelected()) {
                                // The copy compares with equals, so this removes the first element
                                // equal to the selected entity.
                                remaining.remove(entity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Refills the existing list object in place rather than replacing the field, so
            // anything holding a reference to feedbackEntities sees the shorter list.
            if (fragment.feedbackEntities != null) {
                fragment.feedbackEntities.clear();
                fragment.feedbackEntities.addAll(remaining);
            }
            // resets all states
            fragment.selectedCount = 0;
            // Leaves delete mode and clears every selection counter, the same reset that
            // initComponents runs when the history tab opens.
            if (fragment.feedbackAdapter != null) {
                fragment.feedbackAdapter.setNumberSelected(0);
                fragment.feedbackAdapter.setDeleteAction(false);
                fragment.feedbackAdapter.notifyDataSetChanged();
            }
            fragment.actionText.setText(fragment.mActivity
                    .getString(R.string.edit_delete));
            fragment.countText.setText(fragment.mActivity
                    .getString(R.string.select_all));
            fragment.countText.setVisibility(View.GONE);
            if (fragment.selectedItems != null) {
                fragment.selectedItems.clear();
            }
            // The edit/delete action stays visible only while rows remain. Deleting the last one
            // hides it.
            if (fragment.feedbackEntities != null
                    && !fragment.feedbackEntities.isEmpty()) {
                fragment.actionText.setVisibility(View.VISIBLE);
            } else {
                fragment.actionText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * display list of feedback
     * 
     * @param feedback
     */
    public void displayFeedbacks(final FeebackParser feedback) {
        try {
            // A count of 0 returns with nothing changed, so an empty response keeps the list and
            // adapter already shown.
            if (feedback.getCount() >= 1) {
                final int count = feedback.getCount();
                JSONArray array = feedback.getItems();
                // Builds a new entity list and adapter on each load rather than updating the old
                // ones. This drops any earlier selection state.
                feedbackEntities = new ArrayList<FeedbackEntity>();
                for (int i = 0; i < count; i++) {
                    FeedbackEntity entity = new FeedbackEntity(
                            array.getJSONObject(i));
                    feedbackEntities.add(entity);
                }
                // The adapter receives mHandler, which lets row actions reach this fragment.
                feedbackAdapter = new FeedbackAdapter(mActivity,
                        mHandler,
                        feedbackEntities);
                feedbackList.setAdapter(feedbackAdapter);
                // Shows the action text only when the list is on screen and holds at least one
                // row. While the form tab is active it stays hidden.
                if (feedbackList != null
                        && feedbackList.getVisibility() == View.VISIBLE) {
                    if (feedbackEntities != null && feedbackEntities.size() > 0) {
                        actionText.setVisibility(View.VISIBLE);
                    } else {
                        actionText.setVisibility(View.GONE);
                    }
                } else {
                    actionText.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * show the dialog confirm after pressed delete button.
     * 
     * @param ctx
     * @param title
     * @param message
     */
    public void confirmDelItemFeedbackSelected(final Context ctx,
            final String title, final String message,
            final String textNo, final String textYes,
            final int gravityTitle,
            final int gravityMessage) {
        try {
            // Builds a title-less custom dialog from delete_popup_dialog. Labels, gravity and
            // buttons are set only for the views found in that layout.
            final Dialog detailDialog = new Dialog(ctx);
            detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            detailDialog.setContentView(R.layout.delete_popup_dialog);
            // set values for the dialog
            TextView caption = (TextView) detailDialog
                    .findViewById(R.id.text_title);
            TextView body = (TextView) detailDialog.findViewById(R.id.all_text);
            if (caption != null) {
                caption.setText(title);
            }
            if (body != null) {
                body.setText(message);
            }
            // set gravity
            if (caption != null) {
                caption.setGravity(gravityTitle);
            }
            if (body != null) {
                body.setGravity(gravityMessage);
            }
            // set label for the buttons
            Button buttonNo = (Button) detailDialog
                    .findViewById(R.id.button_no);
            Button buttonYes = (Button) detailDialog
                    .findViewById(R.id.button_yes);
            if (buttonNo != null) {
                buttonNo.setText(textNo);
                // Both button listeners receive the dialog along with this fragment, so the dialog
                // reaches the cancel and confirm paths.
                buttonNo.setOnClickListener(new DeleteDialogCancelListener(
                        this, detailDialog));
            }
            if (buttonYes != null) {
                buttonYes.setText(textYes);
                buttonYes.setOnClickListener(new DeleteDialogConfirmListener(
                        this, detailDialog));
            }
            detailDialog.show();
        } catch (Exception e) {
            // Do nothing.
        }
    }

    /**
     * display list of topic
     * 
     * @param topic
     */
    public void displayTopics(final FeebackTopicParser topic) {
        try {
            // Rebuilds names and the id map only when at least one topic arrives; otherwise the
            // spinner keeps its previous adapter.
            if (topic.getTopicCount() >= 1) {
                final int count = topic.getTopicCount();
                JSONArray array = topic.getTopics();
                topicNames = new ArrayList();
                topicIdMap = new HashMap();
                for (int i = 0; i < count; i++) {
                    final TopicFeedbackEntity entity = new TopicFeedbackEntity(
                            array.getJSONObject(i));
                    topicNames.add(entity.getName());
                    // Topics are keyed by name, so two topics with the same name both show in the
                    // spinner but map to the id of the later one.
                    topicIdMap.put(entity.getName(), entity.getId());
                }
                // Uses the stock spinner layouts for the closed item and the drop-down rows.
                ArrayAdapter adapter = new ArrayAdapter<String>(mActivity,
                        android.R.layout.simple_spinner_item, topicNames);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                topicSpinner.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
