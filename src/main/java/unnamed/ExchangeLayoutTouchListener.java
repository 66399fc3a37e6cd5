package unnamed;

import red.shc.MyPageSettingsFragment;

/**
 * Press feedback for the exchange notification row: dims the row while it is held; the click goes on to the row's click
 * listener.
 */
public class ExchangeLayoutTouchListener extends ViewDimTouchListener {
    public final MyPageSettingsFragment fragment;

    public ExchangeLayoutTouchListener(MyPageSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
