/*
 * Carries a width and height and, when run, passes them to onVideoSizeChanged on the media
 * system's jzvd field, so the size change can be posted and delivered later.
 */
package unnamed;

import cn.jzvd.JZMediaSystem;

public final class VideoSizeChangedRunnable implements Runnable {
    public final JZMediaSystem mediaSystem;
    public final int width;
    public final int height;

    @Override
    public final void run() {
        mediaSystem.jzvd.onVideoSizeChanged(width, height);
    }

    public VideoSizeChangedRunnable(JZMediaSystem mediaSystem, int width, int height) {
        this.mediaSystem = mediaSystem;
        this.width = width;
        this.height = height;
    }

}
