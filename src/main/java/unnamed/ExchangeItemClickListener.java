package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import brirolix.grasys.customdialog.DialogSingleTitleEntity;
import brirolix.grasys.customdialog.OptionExchangePointAdapter;

/** Sends the picked option's idx under "exchangeId" to the adapter's handler, with the adapter's limit as the message code. */
public class ExchangeItemClickListener implements View.OnClickListener {
    public final OptionExchangePointAdapter adapter;
    public final DialogSingleTitleEntity entity;

    public ExchangeItemClickListener(OptionExchangePointAdapter adapter, DialogSingleTitleEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Message msg = Message.obtain();
        msg.what = adapter.limit;
        Bundle data = new Bundle();
        data.putInt("exchangeId", Integer.parseInt(entity.getIdx()));
        msg.setData(data);
        adapter.handler.sendMessage(msg);
    }
}
