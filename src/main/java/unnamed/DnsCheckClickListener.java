/*
 * On click, unless an upload is already pending, shows a conversion message and starts a
 * background DNS check thread. The thread reports through the fragment's handler.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import brirolix.grasys.alert.MyToast;

import red.shc.BaseFragment;
import red.shc.FolderFragment;
import red.shc.R;

public class DnsCheckClickListener implements View.OnClickListener {
    public final FolderFragment fragment;

    public DnsCheckClickListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            // The pending flag is set before the thread starts, so repeated clicks do nothing
            // while it stays true.
            if (!fragment.uploadPending) {
                MyToast.showToast(fragment.mActivity, fragment.mActivity.getString(R.string.upload_name_convert_message), 0, Gravity.CENTER, 0, 0);
                // Cleared before the check starts so that a true value from an earlier run does
                // not persist.
                fragment.dnsOkay = false;
                fragment.uploadPending = true;
                BaseFragment.ResolveDnsCheck runnable = new BaseFragment.ResolveDnsCheck(fragment, fragment.mHandler);
                runnable.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
