package unnamed;

import java.util.Stack;

import brirolix.grasys.utils.GifLoader;

/** GifLoader's pending requests; the loader thread waits on photosToLoad for new work. */
public class PhotoQueue {
    public final GifLoader loader;
    public final Stack<PhotoToLoad> photosToLoad = new Stack<PhotoToLoad>();

    public PhotoQueue(GifLoader loader) {
        this.loader = loader;
    }
}
