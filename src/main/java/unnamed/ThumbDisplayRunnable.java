package unnamed;

import android.graphics.Bitmap;

import brirolix.grasys.utils.VideoThumbLoader;

/** Sets a finished thumbnail on its view, unless the view has since been bound to another path. */
public class ThumbDisplayRunnable implements Runnable {
    public final VideoThumbLoader loader;
    public final ThumbTask task;
    public final Bitmap bitmap;

    public ThumbDisplayRunnable(VideoThumbLoader loader, ThumbTask task, Bitmap bitmap) {
        this.loader = loader;
        this.task = task;
        this.bitmap = bitmap;
    }

    public void run() {
        if (!loader.isRequestStale(task)) {
            task.imageView.setImageBitmap(bitmap);
        }
    }
}
