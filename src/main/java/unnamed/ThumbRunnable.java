package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import brirolix.grasys.utils.VideoThumbLoader;

/**
 * Makes one thumbnail off the UI thread, caches it and hands it to the view through the loader's
 * handler, unless the view has meanwhile been bound to another path.
 */
public class ThumbRunnable implements Runnable {
    public final VideoThumbLoader loader;
    public final ThumbTask task;

    public ThumbRunnable(VideoThumbLoader loader, ThumbTask task) {
        this.loader = loader;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            if (loader.isRequestStale(task)) return;
            Bitmap bitmap = null;
            if (task.videoId > 0) {
                bitmap = MediaStore.Video.Thumbnails.getThumbnail(loader.context.getContentResolver(),
                        task.videoId, MediaStore.Video.Thumbnails.MINI_KIND, null);
            }
            if (bitmap == null) {
                bitmap = android.media.ThumbnailUtils.createVideoThumbnail(task.path, MediaStore.Video.Thumbnails.MINI_KIND);
            }
            if (bitmap == null) {
                // not a video: the path is decoded as an image, at a quarter of its size
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 4;
                bitmap = BitmapFactory.decodeFile(task.path, options);
            }
            if (bitmap == null) return;
            loader.memoryCache.put(task.path, bitmap);
            if (loader.isRequestStale(task)) return;
            loader.handler.post(new ThumbDisplayRunnable(loader, task, bitmap));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
