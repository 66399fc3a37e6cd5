package unnamed;

import android.widget.ImageView;

public class ImageRequest {
    public final String url;
    public final ImageView imageView;

    public ImageRequest(String url, ImageView imageView) {
        this.url = url;
        this.imageView = imageView;
    }
}
