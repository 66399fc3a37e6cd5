package brirolix.grasys.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

public class StorageUtils {

	public static String getTotalInternalMemorySize(Context context) {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		return Formatter.formatFileSize(context, stat.getBlockCountLong() * stat.getBlockSizeLong());
	}

	public static String getAvailableInternalMemorySize(Context context) {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		return Formatter.formatFileSize(context, stat.getAvailableBlocksLong() * stat.getBlockSizeLong());
	}

	/** The size of the app's own folder plus its caches. */
	public static String getUsedMyApp(Context context) {
		long size = sizeOf(new File(context.getApplicationInfo().dataDir));
		size += sizeOf(context.getExternalCacheDir());
		return Formatter.formatFileSize(context, size);
	}

	private static long sizeOf(File file) {
		if (file == null || !file.exists()) return 0;
		if (file.isFile()) return file.length();
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) size += sizeOf(f);
		}
		return size;
	}
}
