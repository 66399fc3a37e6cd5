package brirolix.grasys.utils;

import java.util.HashMap;
import java.util.Locale;

public class MimeTypeMap {

	private static final HashMap<String, String> TYPES = new HashMap<String, String>();

	static {
		String[] pairs = {"jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "gif", "image/gif",
				"bmp", "image/bmp", "webp", "image/webp", "mp4", "video/mp4", "3gp", "video/3gpp",
				"mkv", "video/x-matroska", "mov", "video/quicktime", "avi", "video/x-msvideo",
				"txt", "text/plain", "pdf", "application/pdf"};
		for (int i = 0; i < pairs.length; i += 2) TYPES.put(pairs[i], pairs[i + 1]);
	}

	/** The mime type of a path by its extension; never null ("application/octet-stream" when unknown). */
	public static String getMimeType(String path) {
		String type = null;
		if (path != null) {
			int dot = path.lastIndexOf('.');
			if (dot >= 0) {
				String ext = path.substring(dot + 1).toLowerCase(Locale.US);
				type = TYPES.get(ext);
				if (type == null) {
					type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
				}
			}
		}
		return type == null ? "application/octet-stream" : type;
	}

	public static boolean isImagePath(String path) {
		return getMimeType(path).startsWith("image/");
	}
}
