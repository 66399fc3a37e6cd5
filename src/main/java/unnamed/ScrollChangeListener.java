/*
 * On every nested scroll change, has ScrollVisibilityHelper update the top and bottom indicator
 * views.
 */
package unnamed;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

public class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {

    public final View topView;

    public final View bottomView;

    public ScrollChangeListener(final ScrollVisibilityHelper helper, final View topView, final View bottomView) {
        this.topView = topView;
        this.bottomView = bottomView;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The offsets are ignored. The helper receives the scroll view itself and reads its
        // current state.
        ScrollVisibilityHelper.updateScrollIndicators(v, this.topView, this.bottomView);
    }
}
