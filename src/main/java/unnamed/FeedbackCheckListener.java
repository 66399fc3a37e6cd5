package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;

import red.shc.AppConstant;
import red.shc.adapter.FeedbackAdapter;
import red.shc.model.FeedbackEntity;

/**
 * A row's checkbox in delete mode: selects or unselects its feedback (the checkbox's tag) and
 * tells the page the new number selected (message 56).
 */
public class FeedbackCheckListener implements View.OnClickListener {
    public final FeedbackAdapter adapter;

    public FeedbackCheckListener(FeedbackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        FeedbackEntity entity = (FeedbackEntity) v.getTag();
        if (entity != null) {
            setSelected(adapter, entity, ((CheckBox) v).isChecked());
        }
    }

    public static void setSelected(FeedbackAdapter adapter, FeedbackEntity entity, boolean selected) {
        if (entity.isSelected() != selected) {
            entity.setSelected(selected);
            adapter.numberSelected += selected ? 1 : -1;
        }
        Message msg = Message.obtain();
        msg.what = AppConstant.NUMBER_ITEM_SELECTED;
        Bundle data = new Bundle();
        data.putInt("numberSelected", adapter.numberSelected);
        msg.setData(data);
        adapter.handler.sendMessage(msg);
    }
}
