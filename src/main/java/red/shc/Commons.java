package red.shc;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import io.vov.vitamio.ThumbnailUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.MediaFileFilter;

public class Commons {
	
	/**
	 * Matching is a plain substring test, so for example "/Androidx" is also excluded.
	 */
	private static final String excluded_folders[] = { "/Android", "/pokerCasino", "/DroidhenPoker", "/emulated", "/tencent/MicroMsg"};

	/**
	 * Images path that should be excluded
	 * @param path
	 * @return
	 */
	public static boolean isAllowedPath(final String path) {
		for (String s : excluded_folders) {
			// A null path throws NullPointerException.
			if (path.contains(s)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Get all media files on the device.
	 *
	 * @param context
	 * @return
	 */
	public static List getAllMediaFilesOnDevice(final Context context) {
		List medias = new ArrayList();
		final String status = Environment.getExternalStorageState();
		// Scanning starts at the fixed root /mnt and only while external storage is mounted, even
		// read-only; otherwise the list is empty.
		if (status.contentEquals(Environment.MEDIA_MOUNTED) || status.contentEquals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
			collectMediaFiles(new File("/mnt"), medias);
		}
		return medias;
	}

	/**
	 * Get child images.
	 * @param dir
	 * @param medias
	 */
	public static void collectMediaFiles(final File dir, final List medias) {
		if (!dir.isHidden() && dir.exists() && dir.canRead()) {
			// Only the direct children accepted by the filter are added here; the filter also
			// receives medias.
			File[] listOfFiles = dir.listFiles(new MediaFileFilter(medias));
			if (listOfFiles != null) {
				for (File f : listOfFiles) {
					medias.add(f);
				}
			}
		}
	}
	
	/**
	 * Get mime type from url.
	 *
	 * @param url
	 * @return
	 */
	public static String getMimeType(final String url) {
		String type = null;
		try {
			final String extension = MimeTypeMap.getFileExtensionFromUrl(url);
			if (!isEmptyOrNull(extension)) {
				type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
			}
		} catch (Exception e) {
			// The result is null when there is no extension or no known type, but an empty string
			// when an exception is thrown.
			type = "";
		}
		return type;
	}
	
	/**
	 * Convert video file to image file
	 * @param context
	 * @param vidFile
	 * @return thumb image file
	 */
	public static Uri getThumbVideoUri(Context context, File vidFile){

		String albumDir = context.getExternalCacheDir().getPath();
		// The cache name combines the file name, its length and its modification time, so a
		// changed video gets a new thumbnail.
		String imageid = albumDir+"/"+vidFile.getName() + "_" + vidFile.length() + "_" + vidFile.lastModified();
		File imgFile = new File(imageid);
		Uri thumb_uri = null;
		if (imgFile.exists()) {
			thumb_uri = Uri.fromFile(imgFile);
		} else {

			try {
				// The empty file is created before decoding; if the thumbnail is null, the
				// empty file is removed again and no thumbnail is returned.
				imgFile.createNewFile();
				Bitmap thumb_bitmap = ThumbnailUtils.createVideoThumbnail(context, vidFile.getAbsolutePath(), 1);
				if (thumb_bitmap == null) {
					imgFile.delete();
					return null;
				}
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();

				thumb_bitmap.compress(Bitmap.CompressFormat.PNG, 0/*ignored for PNG*/, bytes);

				FileOutputStream fo = new FileOutputStream(imgFile);
				fo.write(bytes.toByteArray());
				fo.close();

				thumb_uri = Uri.fromFile(imgFile);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return thumb_uri;


	}
	
	/**
	 * Check whether a string is null or empty
	 * @param input
	 * @return
	 */
	public static boolean isEmptyOrNull(final String input) {
		if (input == null) {
			return true;
		}

		// Text that is only whitespace counts as empty.
		if ("".equals(input.trim())) {
			return true;
		}

		return false;
	}

}
