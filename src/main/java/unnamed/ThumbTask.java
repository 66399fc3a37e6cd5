package unnamed;

import android.widget.ImageView;

import brirolix.grasys.utils.VideoThumbLoader;

/** One thumbnail request of VideoThumbLoader: a video (by MediaStore id when known) or image path and its view. */
public class ThumbTask {
    public final VideoThumbLoader loader;
    public final int videoId;
    public final String path;
    public final String size;
    public final ImageView imageView;

    public ThumbTask(VideoThumbLoader loader, int videoId, String path, ImageView imageView) {
        this.loader = loader;
        this.videoId = videoId;
        this.path = path;
        this.size = null;
        this.imageView = imageView;
    }

    public ThumbTask(VideoThumbLoader loader, String path, String size, ImageView imageView) {
        this.loader = loader;
        this.videoId = -1;
        this.path = path;
        this.size = size;
        this.imageView = imageView;
    }

    public ThumbTask(VideoThumbLoader loader, String path, ImageView imageView) {
        this(loader, path, null, imageView);
    }
}
