package brirolix.grasys.utils;

import java.util.regex.Pattern;

public class ImageValidator {

	private static final Pattern IMAGE = Pattern.compile("([^\\s]+(\\.(?i)(jpg|jpeg|png|gif|bmp|webp))$)");

	/** True when the text names an image file by its extension. */
	public static boolean validate(String image) {
		return image != null && IMAGE.matcher(image.trim()).matches();
	}
}
