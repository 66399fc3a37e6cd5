package unnamed;

import android.view.View;

import red.shc.MyPageSettingsFragment;

/**
 * A click on the upload notification row flips its switch.
 */
public class UploadLayoutClickListener implements View.OnClickListener {
    public final MyPageSettingsFragment fragment;

    public UploadLayoutClickListener(MyPageSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.uploadToggle != null) {
            fragment.uploadToggle.toggle();
        }
    }
}
