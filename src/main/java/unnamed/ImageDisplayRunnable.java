package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import brirolix.grasys.utils.ImageLoader;

public class ImageDisplayRunnable implements Runnable {
    public final ImageLoader loader;
    public final Bitmap bitmap;
    public final ImageView imageView;

    public ImageDisplayRunnable(ImageLoader loader, Bitmap bitmap, ImageView imageView) {
        this.loader = loader;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    public void run() {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
