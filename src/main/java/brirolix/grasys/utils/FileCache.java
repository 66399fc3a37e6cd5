package brirolix.grasys.utils;

import android.content.Context;

import java.io.File;

public class FileCache {

	private final File cacheDir;

	public FileCache(Context context) {
		this(context, null);
	}

	/** dir names the cache folder (a path or a folder name under the app's cache); null uses the app's cache. */
	public FileCache(Context context, String dir) {
		if (dir == null) {
			cacheDir = context.getCacheDir();
		} else if (dir.startsWith(File.separator)) {
			cacheDir = new File(dir);
		} else {
			cacheDir = new File(context.getCacheDir(), dir);
		}
		if (!cacheDir.exists()) cacheDir.mkdirs();
	}

	/** The cache file of a key, named by its hash. */
	public File getFile(String key) {
		return new File(cacheDir, String.valueOf(key.hashCode()));
	}

	public void clear() {
		File[] files = cacheDir.listFiles();
		if (files == null) return;
		for (File f : files) f.delete();
	}
}
