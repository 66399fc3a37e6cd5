/*
 * Calls the settings fragment's static showInputDialog with the fragment and its activity. Any
 * exception is printed instead of reaching the click dispatch.
 */
package unnamed;

import android.view.View;

import red.shc.MyPageSettingsFragment;

/**
 * Opens the nickname dialog of the settings fragment.
 */
public class SettingsClickListener implements View.OnClickListener {

    public final MyPageSettingsFragment settingsFragment;

    public SettingsClickListener(MyPageSettingsFragment fragment){
        this.settingsFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try{
            MyPageSettingsFragment.showInputDialog(this.settingsFragment, this.settingsFragment.mActivity);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
