/*
 * Draws an action bar container's background by delegating to drawables held on the container, and
 * answers outline queries the same way on API 21 and up. The container's split and stacked flags
 * decide which drawables are used, and they are read on every call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.ActionBarContainer;

public class ActionBarBackgroundDrawable extends Drawable {

    public final ActionBarContainer container;

    public ActionBarBackgroundDrawable(ActionBarContainer container) {
        this.container = container;
    }

    @Override
    public void draw(Canvas canvas) {
        // In split mode only the split background is drawn. Otherwise the main background is drawn
        // first and the stacked background is painted over it, but only while the container is
        // stacked, so the drawing order decides which one shows on top.
        if (this.container.mIsSplit) {
            if (this.container.mSplitBackground != null) {
                this.container.mSplitBackground.draw(canvas);
            }
        } else {
            if (this.container.mBackground != null) {
                this.container.mBackground.draw(canvas);
            }
            if (this.container.mStackedBackground != null && this.container.mIsStacked) {
                this.container.mStackedBackground.draw(canvas);
            }
        }
    }

    @RequiresApi(21)
    @Override
    public void getOutline(@NonNull Outline outline) {
        // The outline comes from the split background in split mode, else from the main
        // background. The stacked background never supplies it, and a null choice leaves the
        // outline untouched.
        if (this.container.mIsSplit) {
            if (this.container.mSplitBackground != null) {
                this.container.mSplitBackground.getOutline(outline);
            }
        } else if (this.container.mBackground != null) {
            this.container.mBackground.getOutline(outline);
        }
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // 0 is PixelFormat.UNKNOWN. The alpha and color filter calls above are accepted and
        // ignored.
        return 0;
    }
}
