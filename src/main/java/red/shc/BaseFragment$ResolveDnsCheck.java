package red.shc;

import android.os.Handler;
import android.os.Message;

// ResolveDnsCheck
public class BaseFragment$ResolveDnsCheck extends Thread {
    public final BaseFragment fragment;
    public final Handler handler;
    public BaseFragment$RemoteDnsCheck remoteDnsCheck = null;

    public BaseFragment$ResolveDnsCheck(BaseFragment source, Handler h) {
        fragment = source;
        handler = h;
        fragment.dnsOkay = false;
        remoteDnsCheck = new BaseFragment$RemoteDnsCheck(fragment);
    }

    @Override
    public void run() {
        try {
            // Registers this thread on the fragment so it can be found while the check runs.
            fragment.resolveDnsCheck = this;
            if (remoteDnsCheck == null) return;
            remoteDnsCheck.execute();
            int t = 0;
            // Waits until dnsOkay turns true or 10000 ms have passed, checking every 250 ms.
            while (!fragment.dnsOkay && t < BaseFragment.DNS_TIME0UT) {
                Thread.sleep(BaseFragment.DNS_SLEEP_WAIT);
                t += BaseFragment.DNS_SLEEP_WAIT;
            }

            if (!fragment.dnsOkay) {
                Message msg = Message.obtain();
                // -1983 reports failure and 1983 success to the handler; the receiving code must
                // match these values.
                msg.what = -1983;
                handler.sendMessage(msg);
                // Cancel is requested after the failure message is sent, so the lookup may still
                // be running when the handler sees it.
                remoteDnsCheck.cancel(true);
            } else {
                Message msg = Message.obtain();
                msg.what = 1983;
                handler.sendMessage(msg);
            }
            remoteDnsCheck = null;
        } catch (Exception ex) { }
    }
}
