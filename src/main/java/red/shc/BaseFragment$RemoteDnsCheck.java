package red.shc;

import android.os.AsyncTask;

import java.net.InetAddress;

// RemoteDnsCheck
public class BaseFragment$RemoteDnsCheck extends AsyncTask<Void, Integer, Void> {
    public final BaseFragment fragment;

    public BaseFragment$RemoteDnsCheck(BaseFragment source) {
        fragment = source;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Void doInBackground(Void... params) {
        try {
            // Reset so a result from an earlier check cannot count for this one.
            fragment.dnsOkay = false;
            // Any resolution failure leaves dnsOkay false, which the polling thread treats as a
            // timeout.
            InetAddress remote = InetAddress.getByName(fragment.mActivity.getString(R.string.url_dns_resolved_check));
            if (remote != null) {
                fragment.dnsOkay = true;
            }
        } catch (Exception ex) { }
        return null;
    }
}
