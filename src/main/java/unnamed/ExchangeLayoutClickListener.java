package unnamed;

import android.view.View;

import red.shc.MyPageSettingsFragment;

/**
 * A click on the exchange notification row flips its switch.
 */
public class ExchangeLayoutClickListener implements View.OnClickListener {
    public final MyPageSettingsFragment fragment;

    public ExchangeLayoutClickListener(MyPageSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.exchangeToggle != null) {
            fragment.exchangeToggle.toggle();
        }
    }
}
