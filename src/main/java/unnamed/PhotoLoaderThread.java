package unnamed;

import android.graphics.Bitmap;

import brirolix.grasys.utils.GifLoader;

/**
 * GifLoader's worker thread: takes requests off the queue, fetches them, caches them and shows
 * them on their views.
 */
public class PhotoLoaderThread extends Thread {
    public final GifLoader loader;

    public PhotoLoaderThread(GifLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void run() {
        try {
            while (true) {
                // Waits on the queue's monitor until something is queued.
                synchronized (loader.queue.photosToLoad) {
                    if (loader.queue.photosToLoad.size() == 0) {
                        loader.queue.photosToLoad.wait();
                    }
                }
                if (loader.queue.photosToLoad.size() != 0) {
                    PhotoToLoad photoToLoad;
                    synchronized (loader.queue.photosToLoad) {
                        photoToLoad = loader.queue.photosToLoad.pop();
                    }
                    Bitmap bmp = GifLoader.fetchBitmap(loader, photoToLoad.url);
                    if (bmp != null) {
                        loader.memoryCache.put(photoToLoad.url, bmp);
                        photoToLoad.imageView.post(new PhotoDisplayRunnable(bmp, photoToLoad.imageView));
                    }
                }
                if (Thread.interrupted()) {
                    return;
                }
            }
        } catch (InterruptedException e) {
            // stopThread ends the loop
        }
    }
}
