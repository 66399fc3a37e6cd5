/*
 * VideoView whose size comes from the width and height given to its constructor rather than from
 * the layout's measure specs.
 */
package red.shc.model;

import android.content.Context;
import android.widget.VideoView;

public class MyVideoView extends VideoView {
	public int width;
	public int height;

	public MyVideoView(Context context, int width, int height) {
		super(context);
		try {
			this.width = width;
			this.height = height;
		} catch (Exception e) {
		}
	}

	public MyVideoView(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores both measure specs. After the single-argument constructor both sizes are 0, so
		// the view measures 0 by 0 until the public fields are set.
		setMeasuredDimension(width, height);
		return;
	}
}
