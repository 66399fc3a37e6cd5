/*
 * Handles a confirm click by dismissing both this dialog and the adapter's own dialog, then asking
 * the adapter to send the exchange request for the stored list position.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import red.shc.adapter.MyPageExchangePointAdapter;

public class ExchangeDialogClickListener implements View.OnClickListener {
    public final MyPageExchangePointAdapter adapter;
    public final Dialog dialog;
    public final int position;

    public ExchangeDialogClickListener(MyPageExchangePointAdapter adapter, Dialog dialog, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.adapter.dialog.dismiss();
        // Both dialogs are closed before the request is sent.
        this.adapter.sendExchangeRequest(this.position);
    }
}
