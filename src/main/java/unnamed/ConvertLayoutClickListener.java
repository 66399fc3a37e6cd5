package unnamed;

import android.view.View;

import red.shc.MyPageSettingsFragment;

/**
 * A click on the convert notification row flips its switch.
 */
public class ConvertLayoutClickListener implements View.OnClickListener {
    public final MyPageSettingsFragment fragment;

    public ConvertLayoutClickListener(MyPageSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.convertToggle != null) {
            fragment.convertToggle.toggle();
        }
    }
}
