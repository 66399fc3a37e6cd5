/*
 * Worker thread that serves the image loader's request queue. It waits on the queue's list until a
 * request is present, takes one, downloads the bitmap for its URL and caches it under that URL. If
 * the target ImageView's tag still equals that URL, it hands the bitmap to the UI thread for
 * display. The loop ends when the thread is interrupted.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import brirolix.grasys.utils.ImageLoader;

public class ImageLoaderThread extends Thread {
    public final ImageLoader loader;

    public ImageLoaderThread(ImageLoader imageLoader) {
        super();
        this.loader = imageLoader;
    }

    @Override
    public void run() {
        while (true) {
            try {
                // wait() needs the list's monitor, so the emptiness check and the wait share one
                // synchronized block.
                synchronized (loader.requestQueue.requests) {
                    if (loader.requestQueue.requests.size() == 0) {
                        loader.requestQueue.requests.wait();
                    }
                }
                // Checked again after waking, because wait can return without a request having
                // been added.
                if (loader.requestQueue.requests.size() != 0) {
                    ImageRequest imageToLoad;
                    synchronized (loader.requestQueue.requests) {
                        imageToLoad = (ImageRequest) loader.requestQueue.requests.pop();
                    }
                    Bitmap bmp = ImageLoader.downloadBitmap(loader, imageToLoad.url);
                    loader.bitmapCache.put(imageToLoad.url, bmp);
                    Object tag = imageToLoad.imageView.getTag();
                    // Only display if the view has not been reused for another image meanwhile
                    if (tag != null && ((String) tag).equals(imageToLoad.url)) {
                        ((Activity) loader.context).runOnUiThread(new ImageDisplayRunnable(loader, bmp, imageToLoad.imageView));
                    }
                }
                // Thread.interrupted also clears the flag. An interrupt during wait arrives
                // instead as InterruptedException, which is caught below and ends the thread the
                // same way.
                if (Thread.interrupted()) {
                    return;
                }
                System.gc();
                Runtime.getRuntime().gc();
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
