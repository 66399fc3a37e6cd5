/*
 * Forwards each change and invalidation notice from an observed data set to the chooser view's
 * member a, after the base observer's own handling has run.
 */
package unnamed;

import android.database.DataSetObserver;
import android.support.v7.widget.ActivityChooserView;

public class ActivityChooserDataObserver extends DataSetObserver {

    public final ActivityChooserView chooserView;

    public ActivityChooserDataObserver(ActivityChooserView view) {
        super();
        this.chooserView = view;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        this.chooserView.a.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
        super.onInvalidated();
        this.chooserView.a.notifyDataSetInvalidated();
    }
}
