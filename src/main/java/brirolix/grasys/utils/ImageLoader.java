package brirolix.grasys.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.Stack;

import unnamed.ImageRequest;

/** Loads images from URLs on a worker thread (unnamed.ImageLoaderThread) and keeps them in bitmapCache. */
public class ImageLoader {

    public final Context context;
    public final RequestQueue requestQueue = new RequestQueue();
    public final MemoryCache bitmapCache = new MemoryCache();

    public ImageLoader(Context context) {
        this.context = context;
    }

    /** The bitmap at url, or null when it cannot be fetched or decoded. */
    public static Bitmap downloadBitmap(ImageLoader loader, String url) {
        try {
            InputStream in = new URL(url).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static class RequestQueue {
        public final Stack<ImageRequest> requests = new Stack<ImageRequest>();
    }
}
