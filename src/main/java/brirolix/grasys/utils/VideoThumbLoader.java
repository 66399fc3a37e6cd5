/*
 * Loads thumbnails into ImageViews. It checks a memory cache first and otherwise queues a
 * ThumbTask on a five-thread pool while a placeholder icon is shown. pendingViews records the
 * latest path asked for each view. Running tasks call isRequestStale to detect a view that was
 * reused for another path. Its weak keys let views that are no longer used drop out of the map.
 */
package brirolix.grasys.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import red.shc.R;

import unnamed.ThumbTask;
import unnamed.ThumbRunnable;

public class VideoThumbLoader {
	public MemoryCache memoryCache=new MemoryCache();
	public FileCache fileCache;
	public final Map pendingViews = Collections.synchronizedMap(new WeakHashMap());//Map<ImageView, String>
	public ExecutorService executor;
	/**
	 * A Handler made with no Looper binds to the constructing thread's Looper, so the loader must
	 * be built on a thread that has one.
	 */
	public Handler handler=new Handler();
	public String cacheName;
	
	public VideoThumbLoader(Context context){
		this.context = context;
		fileCache=new FileCache(context);
		executor=Executors.newFixedThreadPool(5);
	}
	
	public VideoThumbLoader(Context context, String cacheName){
		this.context = context;
		this.cacheName = cacheName; 
		fileCache=new FileCache(context, cacheName);
		executor=Executors.newFixedThreadPool(5);
	}
	
	public final Context context;
    
    /**
     * The three overloads differ only in the ThumbTask constructor they call. The cache is keyed
     * by path alone, so different kinds or sizes for one path share one entry.
     */
    public void DisplayThumb(int kind, String path, ImageView imageView)
    {
    	// The view is tagged before the cache check, so even on a cache hit any earlier task still
    	// running for this view becomes stale.
    	pendingViews.put(imageView, path);
        Bitmap bitmap=memoryCache.get(path);
    	    if(bitmap!=null)
    	        imageView.setImageBitmap(bitmap);
    	    else
    	    {
    	        ThumbTask task=new ThumbTask(this, kind, path, imageView);
    	        executor.submit(new ThumbRunnable(this, task));
    	        imageView.setImageResource(R.drawable.camera_switch_icon);
    	    }
    }
    
    public void DisplayThumb(String path, String stringSize, ImageView imageView)
    {
    	pendingViews.put(imageView, path);
        Bitmap bitmap=memoryCache.get(path);
    	    if(bitmap!=null)
    	        imageView.setImageBitmap(bitmap);
    	    else
    	    {
    	        ThumbTask task=new ThumbTask(this, path, stringSize, imageView);
    	        executor.submit(new ThumbRunnable(this, task));
    	        imageView.setImageResource(R.drawable.camera_switch_icon);
    	    }
    }

    
    public void DisplayThumb(String path, ImageView imageView)
    {
    	pendingViews.put(imageView, path);
        Bitmap bitmap=memoryCache.get(path);
    	    if(bitmap!=null)
    	        imageView.setImageBitmap(bitmap);
    	    else
    	    {
    	        ThumbTask task=new ThumbTask(this, path, imageView);
    	        executor.submit(new ThumbRunnable(this, task));
    	        imageView.setImageResource(R.drawable.camera_switch_icon);
    	    }
    }
    
    /**
     * Example: a view shown "a.mp4" and then "b.mp4" now holds the tag "b.mp4", so the task for
     * "a.mp4" is stale. A view with no tag also counts as stale.
     */
    public boolean isRequestStale(ThumbTask task){
        String tag = (String) pendingViews.get(task.imageView);
        if(tag == null || !tag.equals(task.path))
            return true;
        return false;
    }

	/**
	 * Empties both caches but leaves pendingViews and the running tasks as they are.
	 */
	public void clearCache() {
		memoryCache.clear();
        fileCache.clear();
	}
}
