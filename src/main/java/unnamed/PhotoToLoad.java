package unnamed;

import android.widget.ImageView;

import brirolix.grasys.utils.GifLoader;

public class PhotoToLoad {
    public final GifLoader loader;
    public final String url;
    public final ImageView imageView;

    public PhotoToLoad(GifLoader loader, String url, ImageView imageView) {
        this.loader = loader;
        this.url = url;
        this.imageView = imageView;
    }
}
