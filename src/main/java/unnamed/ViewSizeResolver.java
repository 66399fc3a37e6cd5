package unnamed;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves a target size for a view from its current size or its layout params.
 */
public class ViewSizeResolver {

    /**
     * Raw list; the element type is not fixed here.
     */
    public final List callbacks = new ArrayList();
    public final View view;
    public SizeLayoutListener layoutParamsHolder;
    public Point displaySize;

    public ViewSizeResolver(View view) {
        this.view = view;
    }

    /** Resolves WRAP_CONTENT to the display size, otherwise returns the given size. */
    public final int getTargetDimension(int size, boolean isHeight) {
        // Only WRAP_CONTENT is mapped; other values, including MATCH_PARENT, come back unchanged.
        if(size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // The display size is fetched once and cached for later calls.
            if(this.displaySize == null) {
                Display display = ((WindowManager)this.view.getContext().getSystemService("window")).getDefaultDisplay();
                this.displaySize = new Point();
                display.getSize(this.displaySize);
            }

            size = isHeight?this.displaySize.y:this.displaySize.x;
        }

        return size;
    }

    /** Returns the current target height. */
    public final int getTargetHeight() {
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        // Prefers the measured height; else layout params; 0 when there are no params.
        return this.isValidDimension(this.view.getHeight())?this.view.getHeight():(layoutParams != null?this.getTargetDimension(layoutParams.height, true):0);
    }

    /** Returns the current target width. */
    public final int getTargetWidth() {
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        // Same order as height: measured width, then layout params, then 0.
        return this.isValidDimension(this.view.getWidth())?this.view.getWidth():(layoutParams != null?this.getTargetDimension(layoutParams.width, false):0);
    }

    /** Returns true if the dimension is greater than 0 or WRAP_CONTENT. */
    public final boolean isValidDimension(int dimen) {
        // Zero and MATCH_PARENT are invalid; WRAP_CONTENT is valid.
        return dimen > 0 || dimen == ViewGroup.LayoutParams.WRAP_CONTENT;
    }

}
