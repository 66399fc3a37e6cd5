/*
 * Shows a placeholder drawable in an ImageView at once and queues the URL with that view on a
 * lock-guarded list shared with a background thread, which is started on the first enqueue.
 * Bitmaps come from a cache directory, keyed by the URL's hash, or are downloaded into it first.
 * They are decoded with a power-of-two sample size derived from the ratio field. Every
 * DisplayImage call overwrites ratio and decodeFile reads it, so the most recent caller's ratio
 * applies to every later decode.
 */
package brirolix.grasys.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;

import red.shc.R;

import unnamed.PhotoLoaderThread;
import unnamed.PhotoQueue;
import unnamed.PhotoToLoad;

public class GifLoader
{
    /**
     * Nothing in this class adds entries; only the four-argument DisplayImage reads it and
     * clearCache empties it.
     */
    public final HashMap<String, Bitmap> memoryCache = new HashMap<String, Bitmap>();
    /**
     * Fraction of the image's longer side used as the target size in decodeFile; shared by all
     * queued requests.
     */
    public double ratio;
	public boolean fragActivity;
    public Context context;
    public PhotoQueue queue = new PhotoQueue(this);
    public PhotoLoaderThread loaderThread = new PhotoLoaderThread(this);
    public File cacheDir;

    public GifLoader(Context context)
    {
        this.context = context;
        // Priority 4 is one step below Thread.NORM_PRIORITY, so loading yields to the UI thread.
        loaderThread.setPriority(4);

        // Find the dir to save cached images
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
            cacheDir = new File(android.os.Environment.getExternalStorageDirectory(), "LazyLoadBriroLix");
        else
            cacheDir = context.getCacheDir();
        if (!cacheDir.exists())
            cacheDir.mkdirs();
    }

    public void DisplayImage(String url, ImageView imageView, double ratioWidth)
    {
        ratio = ratioWidth;
        if (url == null || "".equals(url.trim())) {
            imageView.setImageResource(R.drawable.loader);
        } else {
            queuePhoto(url, imageView);
            // The placeholder is set even when a load was queued, so the view shows it until the
            // queued load replaces it.
            imageView.setImageResource(R.drawable.loader);
        }
    }

    public void DisplayImage(String url, ImageView imageView, double ratioWidth, boolean fragActivity)
    {
        ratio = ratioWidth;
        if (url == null || "".equals(url.trim())) {
            imageView.setImageResource(R.drawable.loader);
        } else {
            // The fragActivity parameter shadows the field, which this method leaves unchanged;
            // the memory map is consulted only when the argument is true.
            if (fragActivity && memoryCache.containsKey(url)) {
                imageView.setImageBitmap(memoryCache.get(url));

            } else {
                queuePhoto(url, imageView);
                imageView.setImageResource(R.drawable.loader);
            }
        }
    }

    public final void queuePhoto(String url, ImageView imageView)
    {
        PhotoQueue photoQueue = queue;
        int j = 0;
        synchronized (photoQueue.photosToLoad) {
        // j advances only when nothing was removed, because remove(j) shifts the next element into
        // index j; this drops every earlier request for a recycled view, so only its latest URL is
        // loaded.
        do {

            // This removal pass holds the same lock that guards the push below and the loader
            // thread's removal.
            if (j >= photoQueue.photosToLoad.size())
                break;
            // remove task if it's with the same image view
            if (photoQueue.photosToLoad.get(j).imageView == imageView) {
                photoQueue.photosToLoad.remove(j);
            } else {
            	j++;
            }
        } while (true);
        }
        
        PhotoToLoad photoToLoad = new PhotoToLoad(this,url, imageView);
        synchronized (queue.photosToLoad) {
            queue.photosToLoad.push(photoToLoad);
            queue.photosToLoad.notifyAll();
        }

        // start thread if it's not started yet
        if (loaderThread.getState() == Thread.State.NEW) {
            // A Thread can be started only once; after stopThread ends it, its state is no longer
            // NEW, so later calls queue work without starting it again.
            loaderThread.start();
        }
    }

    public void clearCache() {
        memoryCache.clear();

        // delete all cache directory files
        File files[] = cacheDir.listFiles();
        for (File f : files) {
            f.delete();
        }
    }

    public void stopThread()
    {
        // Only sets the interrupt flag; the thread stops only if its own loop reacts to it.
        loaderThread.interrupt();
    }

    // decode image and scale it to reduce memory consumption
    public final Bitmap decodeFile(File file)
    {
        double sqrWidth;
        long squareSize;
        // Becomes the inSampleSize and only ever doubles, so it stays a power of two.
        int k = 1;
        try {
            // decode image size
            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, no pixels are decoded; only outWidth and outHeight are
            // filled in.
            android.graphics.BitmapFactory.decodeStream(new FileInputStream(file), null, options);
            
            // Find the needed size
            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;
            sqrWidth = ratio * imageWidth;
            // The longer side sets the target; for example, with ratio 0.25 and an 800x600 image,
            // squareSize is floor(200.0) = 200.
            if (imageWidth < imageHeight) {
            	double sqrHeight = this.ratio * imageHeight;
                squareSize = Math.round(Math.floor(sqrHeight));
            } else {
            	squareSize = Math.round(Math.floor(sqrWidth));
            }
            
            while (true) {
                // Continuing the example: 400 and 300 are both at least 200, so it halves to
                // 400x300 with k=2; next, 150 < 200 stops the loop, leaving k=2.
                if (imageWidth / 2 < squareSize || imageHeight / 2 < squareSize || imageWidth / 2 <= 0 || imageHeight / 2 <= 0) {
                    break;
                }
                imageWidth /= 2;
                imageHeight /= 2;
                k *= 2;
            }
            // decode with inSampleSize
            android.graphics.BitmapFactory.Options decodeOptions = new android.graphics.BitmapFactory.Options();
            decodeOptions.inSampleSize = k;
            return android.graphics.BitmapFactory.decodeStream(new FileInputStream(file), null, decodeOptions);
        } catch (FileNotFoundException ex) {
            // A missing cache file returns null, which makes fetchBitmap fall through to the
            // download.
            return null;
        }
    }


	public static Bitmap fetchBitmap(GifLoader gifLoader, String url) {
        // The file name is the decimal hashCode of the URL, so two URLs with equal hashes share
        // one cache file.
        String fileName = String.valueOf(url.hashCode());
        File file = new File(gifLoader.cacheDir, fileName);

        // from SD cache
        Bitmap b = gifLoader.decodeFile(file);
        if (b != null)
            return b;

        // from web
        try {
            InputStream inputStream = new URL(url).openStream();
            OutputStream outputStream = new FileOutputStream(file);
            ImageHelper.CopyStream(inputStream, outputStream);
            // The output is closed before decoding so the whole download is on disk when
            // decodeFile reopens it.
            outputStream.close();
            return gifLoader.decodeFile(file);
        } catch (Exception exception) {
            exception.printStackTrace();
            // Any download, copy or decode failure yields null instead of propagating.
            return null;
        }
    }
}
