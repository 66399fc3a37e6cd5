package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import red.shc.adapter.OptionExchangePointAdapter;
import red.shc.model.OptionExchangeEntity;

/**
 * An exchange choice: for XRP (83) it becomes the checked choice and is reported to the reply
 * handler; any other choice is sent at once.
 */
public class OptionItemClickListener implements View.OnClickListener {
    public final OptionExchangePointAdapter adapter;
    public final OptionExchangeEntity item;
    public final int position;

    public OptionItemClickListener(OptionExchangePointAdapter adapter, OptionExchangeEntity item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.messageCode == 83) {
            adapter.setCheckedOption(position);
            adapter.notifyDataSetChanged();
            Message msg = Message.obtain();
            Bundle data = new Bundle();
            data.putInt("exchangeId", Integer.parseInt(item.getIdx()));
            msg.setData(data);
            adapter.replyHandler.sendMessage(msg);
        } else {
            adapter.sendOptionSelected(Integer.parseInt(item.getIdx()));
        }
    }
}
