/*
 * Click listener for tabs in a ScrollingTabContainerView: it selects the clicked tab and marks
 * only that child view as selected.
 */
package unnamed;

import android.support.v7.widget.ScrollingTabContainerView;
import android.view.View;

public class TabClickListener implements View.OnClickListener {
    public final ScrollingTabContainerView tabContainer;

    public TabClickListener(ScrollingTabContainerView tabContainer) {
        this.tabContainer = tabContainer;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must be a TabView, or the cast throws.
        TabView tabView = (TabView) v;
        tabView.mTab.select();
        final int tabCount = tabContainer.mTabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = tabContainer.mTabLayout.getChildAt(i);
            // Exactly one child ends up selected: the one clicked.
            child.setSelected(child == v);
        }
    }
}
