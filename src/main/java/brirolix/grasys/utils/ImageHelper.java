package brirolix.grasys.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageHelper {

	public static void CopyStream(InputStream is, OutputStream os) throws IOException {
		final int bufferSize = 1024;
		byte[] bytes = new byte[bufferSize];
		for (;;) {
			int count = is.read(bytes, 0, bufferSize);
			if (count == -1) break;
			os.write(bytes, 0, count);
		}
	}

	public static String getMimeType(String path) {
		return MimeTypeMap.getMimeType(path);
	}

	/** Saves the bitmap as a JPEG in the app's cache folder, named after the last part of name. */
	public static File bitmapToFile(Context context, Bitmap bitmap, String name) throws IOException {
		File file = new File(context.getCacheDir(), new File(name).getName() + ".jpg");
		OutputStream os = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
			os.flush();
		} finally {
			os.close();
		}
		return file;
	}
}
