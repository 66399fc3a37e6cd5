package unnamed;

import android.view.View;

import red.shc.MyPageSettingsFragment;

/**
 * A click on the download notification row flips its switch.
 */
public class DownloadLayoutClickListener implements View.OnClickListener {
    public final MyPageSettingsFragment fragment;

    public DownloadLayoutClickListener(MyPageSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.downloadToggle != null) {
            fragment.downloadToggle.toggle();
        }
    }
}
