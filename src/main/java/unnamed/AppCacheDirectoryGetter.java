/*
 * Gives Glide's disk LRU cache factory the directory where it should store its cache, under the
 * app's cache directory.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import java.io.File;

public class AppCacheDirectoryGetter implements DiskLruCacheFactory.CacheDirectoryGetter {
    public final String cacheName;
    public final Context context;

    public AppCacheDirectoryGetter(Context context, String cacheName) {
        this.context = context;
        this.cacheName = cacheName;
    }

    public File getCacheDirectory() {
        File cacheDir = this.context.getCacheDir();
        // If there is no app cache dir, the result is null. A null cacheName uses the cache dir
        // itself; a name such as "img" gives <cacheDir>/img, and that folder is not created here.
        if (cacheDir == null) {
            return null;
        }
        String name = this.cacheName;
        if (name != null) {
            return new File(cacheDir, name);
        }
        return cacheDir;
    }
}
