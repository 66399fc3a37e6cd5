/*
 * Drives GIF playback frame by frame through Glide. The constructor builds one request that
 * decodes bitmaps straight from the GIF decoder through a decoder backed by Glide's bitmap pool,
 * with caching off and the size fixed to the target. scheduleNextFrame advances the decoder and
 * sends that request into a delayed target. The target carries the main-looper handler, the frame
 * index and the uptime at which the frame is due. The isStarted and isRunning flags gate
 * scheduling, and a callback on the handler receives its messages.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.NullEncoder;
import com.bumptech.glide.load.resource.gif.GifFrameLoader$FrameCallback;

/**
 * A class for loading frames to animate a GIF.
 */
public class GifFrameLoader {
    public final GifFrameLoader$FrameCallback frameCallback;
    public final GifDecoder gifDecoder;
    public final Handler handler;
    public boolean isStarted;
    public boolean isRunning;
    public boolean isDone;
    public GenericRequestBuilder requestBuilder;
    public DelayedFrameTarget delayTarget;

    public GifFrameLoader(Context context, GifFrameLoader$FrameCallback callback, GifDecoder gifDecoder, int targetWidth, int targetHeight) {
        Glide glide = Glide.get(context);
        BitmapPool bitmapPool = glide.getBitmapPool();
        GifFrameBitmapDecoder frameDecoder = new GifFrameBitmapDecoder(bitmapPool);
        GifDecoderModelLoader modelLoader = new GifDecoderModelLoader();
        Encoder encoder = NullEncoder.get();
        this.isStarted = false;
        this.isRunning = false;
        // The handler is bound to the main looper whatever thread builds the loader, so its
        // messages are handled on the UI thread.
        Handler mainHandler = new Handler(Looper.getMainLooper() , new FrameHandlerCallback(this, null));
        this.frameCallback = callback;
        this.gifDecoder = gifDecoder;
        this.handler = mainHandler;
        // skipMemoryCache and DiskCacheStrategy.NONE make every frame request decode afresh from
        // the decoder. NullEncoder writes nothing for the source, and override fixes the output to
        // targetWidth by targetHeight.
        this.requestBuilder = Glide.with(context).using(modelLoader, GifDecoder.class).load(gifDecoder).as(Bitmap.class).sourceEncoder(encoder).decoder(frameDecoder).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).override(targetWidth, targetHeight);
    }

    /**
     * Swaps in a request that applies the transformation. A null argument throws instead of being
     * stored.
     */
    public void setTransformation(Transformation transformation) {
        if(transformation == null) {
            throw new NullPointerException("Transformation must not be null");
        } else {
            this.requestBuilder = this.requestBuilder.transform(new Transformation[]{transformation});
        }
    }

    /**
     * Does nothing unless the loader is started and no frame load is under way. isRunning is set
     * before the decoder advances, so a repeat call cannot advance it twice. Example: a next delay
     * of 100 ms at uptime 5000 gives a due time of 5100.
     */
    public final void scheduleNextFrame() {
        if(this.isStarted && !this.isRunning) {
            this.isRunning = true;
            this.gifDecoder.advance();
            long targetTime = SystemClock.uptimeMillis() + this.gifDecoder.getNextDelay();
            DelayedFrameTarget target = new DelayedFrameTarget(this.handler , this.gifDecoder.getCurrentFrameIndex() , targetTime);
            // A new signature object is attached to the shared request on every frame.
            this.requestBuilder.signature(new FrameCacheKey()).into(target);
        }
    }
}
