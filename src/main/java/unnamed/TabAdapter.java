/*
 * List adapter over the tabs of a ScrollingTabContainerView. Its count and items come from the
 * child views of the container's d field, and each child is cast to a TabView whose mTab is the
 * item.
 */
package unnamed;

import android.support.v7.widget.ScrollingTabContainerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class TabAdapter extends BaseAdapter {
    public final ScrollingTabContainerView tabContainer;

    public TabAdapter(ScrollingTabContainerView tabContainer) {
        this.tabContainer = tabContainer;
    }

    @Override
    public int getCount() {
        return tabContainer.d.getChildCount();
    }

    @Override
    public Object getItem(int position) {
        return ((TabView) tabContainer.d.getChildAt(position)).mTab;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply positions, so they do not stay attached to a tab when tabs change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new view comes from the container's a method. A reused convertView is cast to
            // TabView, given the tab at this position, and refreshed with update().
            convertView = tabContainer.a(((TabView) tabContainer.d.getChildAt(position)).mTab, true);
        } else {
            // reuse the view: rebind it to the tab at this position
            TabView view = (TabView) convertView;
            view.mTab = ((TabView) tabContainer.d.getChildAt(position)).mTab;
            view.update();
        }
        return convertView;
    }
}
