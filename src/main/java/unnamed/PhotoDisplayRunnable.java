package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class PhotoDisplayRunnable implements Runnable {
    public final Bitmap bitmap;
    public final ImageView imageView;

    public PhotoDisplayRunnable(Bitmap bitmap, ImageView imageView) {
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    public void run() {
        imageView.setImageBitmap(bitmap);
    }
}
