/*
 * Binds FeedbackEntity records to list rows, inflating a layout only when no recycled view is
 * given and caching its child views in a FeedbackViewHolder kept in the tag. Each bind shows the
 * topic name, the question text with line-break and paragraph tags removed, a converted creation
 * time and an unread count styled by whether it is positive. A selection checkbox appears only
 * while deleteAction is true. Row clicks and checkbox clicks go to listener objects that receive
 * this adapter.
 */
package red.shc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import brirolix.grasys.utils.DateUtils;
import brirolix.grasys.utils.StringUtils;

import java.util.ArrayList;

import red.shc.AppMain;
import red.shc.R;
import red.shc.model.FeedbackEntity;

import unnamed.FeedbackCheckListener;
import unnamed.FeedbackItemClickListener;
import unnamed.FeedbackViewHolder;

public class FeedbackAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public AppMain app;
    public ArrayList<FeedbackEntity> items;
    public boolean deleteAction = false;
    public int numberSelected = 0;
    public Handler handler;

    public FeedbackAdapter(AppMain app, Handler handler, ArrayList<FeedbackEntity> items) {
        try {
            this.app = app;
            this.context = app.getApplicationContext();
            this.handler = handler;
            this.items = items;
            inflater = LayoutInflater.from(context);

        } catch (Exception e) {
        }
    }

    @Override
    public FeedbackEntity getItem(int position) {
        // Returns null only for a null list; an empty list or an out-of-range position makes
        // ArrayList.get throw.
        return items != null ? items.get(position) : null;
    }

    @Override
    public int getCount() {
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getNumberSelected() {
        return numberSelected;
    }

    public boolean isDeleteAction() {
        return deleteAction;
    }

    public void setDeleteAction(boolean deleteAction) {
        this.deleteAction = deleteAction;
    }

    public void setNumberSelected(int numberSelected) {
        this.numberSelected = numberSelected;
    }

    /**
     * Everything after the holder step runs in one try, so an exception stops the rest of that
     * binding without notice. The checkbox state and tag are set after the try.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedbackViewHolder holder;
        View view = convertView;
        FeedbackEntity item = getItem(position);
        if (view == null) {
            view = inflater.inflate(2131361843, parent, false);
            holder = new FeedbackViewHolder(this, null);
            holder.titleView = (TextView) view.findViewById(R.id.feedback_title);
            holder.contentView = (TextView) view.findViewById(R.id.feedback_content);
            holder.dateView = (TextView) view.findViewById(R.id.feedback_date_result);
            holder.selectCheckBox = (CheckBox) view.findViewById(R.id.feedback_select_checkbox);
            holder.countView = (TextView) view.findViewById(R.id.feedback_question_no_read);
            holder.authorView = (TextView) view.findViewById(R.id.author_info);
            view.setTag(holder);
        } else {
            holder = (FeedbackViewHolder) view.getTag();
        }
        try {

            view.setOnClickListener(new FeedbackItemClickListener(this, item));
            holder.selectCheckBox.setOnClickListener(new FeedbackCheckListener(this));

            // In delete mode, the wheel animation is set again on every bind; clearAnimation first
            // drops any animation left from a recycled row.
            if (isDeleteAction()) {

                try {
                    holder.selectCheckBox.clearAnimation();
                    holder.selectCheckBox.setAnimation(AnimationUtils.loadAnimation(app, R.anim.anim_wheel));
                    holder.selectCheckBox.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            } else {
                holder.selectCheckBox.setVisibility(View.GONE);
            }
            long dateTime = item.getDateCreate();
            // The topic goes into contentView with a resource label in front, while the question
            // text goes into titleView.
            String titleData = app.getString(2131493159) + ": " + item.getTopicName();
            holder.contentView.setText(titleData);
            // A null question becomes empty. "<br>", "<br/>" and "<br />" become newlines, and
            // "<p>" and "</p>" are removed. For example, "a<br/>b<p>c</p>" becomes "a\nbc".
            String feedbackMsgContent = StringUtils.replaceAll(StringUtils.replaceAll(StringUtils.replaceAll(StringUtils.replaceAll(StringUtils.replaceAll(StringUtils.nullToEmpty(item.getFeedbackQuestion()), "<br>", "\n"), "<br/>", "\n"), "<br />", "\n"), "<p>", ""), "</p>", "");

            holder.titleView.setText(feedbackMsgContent);

            // The creation timestamp is converted into a local time shown in the same pattern.
            holder.dateView.setText(DateUtils.convertJapanTimestampToLocal(dateTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
            holder.countView.setText(item.getUnreadTotal());

            // Unread counts above zero use red bold text and an HTML author line with the count in
            // bold red, rendered through Html.fromHtml. A count of zero or less uses gray plain
            // text.
            if (item.unreadTotalToInt() > 0) {

                holder.countView.setTextColor(Color.RED);
                holder.countView.setTypeface(null, Typeface.BOLD);

                String no = "<b><font color=\"#fd0000\">" + item.getUnreadTotal() + "</font></b>";
                String authorInfo = app.getString(2131493504) + ": " + no;
                holder.authorView.setText(Html.fromHtml(authorInfo));
            } else {
                holder.countView.setTextColor(Color.GRAY);
                holder.countView.setTypeface(null, Typeface.NORMAL);

                holder.authorView.setText(app.getString(2131493504) + ": " + item.getUnreadTotal());
            }

            // The count view is always hidden after styling, so only the author line shows the
            // count.
            holder.countView.setVisibility(View.GONE);

        } catch (Exception e) {
        }

        holder.selectCheckBox.setChecked(item.isSelected());
        holder.selectCheckBox.setTag(item);

        return view;
    }

}
