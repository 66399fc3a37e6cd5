package unnamed;

import android.view.View;

import red.shc.AppMain;

/**
 * A tab of the main tab bar: shows that tab with the top of its stack.
 */
public class MainTabClickListener implements View.OnClickListener {
    public final AppMain app;
    public final int index;

    public MainTabClickListener(AppMain app, int index) {
        this.app = app;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        app.showTab(index);
    }
}
