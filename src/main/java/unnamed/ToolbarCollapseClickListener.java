/*
 * Click listener that collapses the toolbar's expanded action view.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.View;

public class ToolbarCollapseClickListener implements View.OnClickListener {
    public final Toolbar toolbar;

    public ToolbarCollapseClickListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        toolbar.collapseActionView();
    }
}
