package unnamed;

import android.view.View;

import brirolix.grasys.utils.StringUtils;

import red.shc.R;
import red.shc.adapter.MyPageNotifExchangePointAdapter;
import red.shc.model.NotifyFromAdminEntity;

/**
 * A long press on an exchange history row copies its gift card code, or its text when it has none.
 */
public class NotifLongClickListener implements View.OnLongClickListener {
    public final MyPageNotifExchangePointAdapter adapter;
    public final NotifyFromAdminEntity item;

    public NotifLongClickListener(MyPageNotifExchangePointAdapter adapter, NotifyFromAdminEntity item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        String value = StringUtils.isEmptyOrNull(item.getGift_card()) ? item.getContent() : item.getGift_card();
        adapter.copyCaption2Clipboard(adapter.app, value, adapter.app.getString(R.string.mypage_copied));
        return true;
    }
}
