package brirolix.grasys.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	/** The length of a media file in ms; 0 when it cannot be read. */
	public static long getDuration(String path, Context context) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(context, Uri.fromFile(new File(path)));
			String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			return duration == null ? 0 : Long.parseLong(duration);
		} catch (Exception e) {
			return 0;
		} finally {
			try {
				retriever.release();
			} catch (Exception ignored) {
			}
		}
	}

	private static long getVideoId(Context context, File file) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
					new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + "=?",
					new String[]{file.getAbsolutePath()}, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getLong(0);
			}
		} catch (Exception ignored) {
		} finally {
			if (cursor != null) cursor.close();
		}
		return -1;
	}

	/** The path of the MediaStore thumbnail of a video file, or null. */
	public static String getThumbPathVideoFromFile(Context context, File file) {
		long id = getVideoId(context, file);
		if (id < 0) return null;
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
					new String[]{MediaStore.Video.Thumbnails.DATA}, MediaStore.Video.Thumbnails.VIDEO_ID + "=?",
					new String[]{String.valueOf(id)}, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(0);
			}
		} catch (Exception ignored) {
		} finally {
			if (cursor != null) cursor.close();
		}
		return null;
	}

	/** The MediaStore content Uri of a video file, else its file Uri. */
	public static Uri getUriVideoFromFile(Context context, File file) {
		long id = getVideoId(context, file);
		if (id < 0) return Uri.fromFile(file);
		return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
	}

	public static void copy(String src, String dst) throws IOException {
		InputStream in = new FileInputStream(src);
		try {
			OutputStream out = new FileOutputStream(dst);
			try {
				ImageHelper.CopyStream(in, out);
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
