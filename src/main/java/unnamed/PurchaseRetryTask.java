package unnamed;

import java.util.TimerTask;

import red.shc.MyPageWithPayPalFragment;

/**
 * The purchase timer's tick: asks the fragment's handler to re-send the stored failed
 * verifications (45).
 */
public class PurchaseRetryTask extends TimerTask {
    public final MyPageWithPayPalFragment fragment;

    public PurchaseRetryTask(MyPageWithPayPalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mHandler.sendEmptyMessage(45);
    }
}
