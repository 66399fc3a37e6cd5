/*
 * Handles a back press by popping every entry off the activity's support fragment back stack,
 * returning to the root fragment; any exception from the pop is printed and swallowed.
 */
package red.shc;

import android.support.v4.app.FragmentManager;

public class BaseBackPressedListener implements OnBackPressedListener {
    public final AppMain activity;

    public BaseBackPressedListener(AppMain activity) {
        this.activity = activity;
    }

    @Override
    public void doBack() {
        try {
            activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
