package brirolix.grasys.utils;

import java.security.MessageDigest;

public class Md5 {

	/** The MD5 of the UTF-8 text as lowercase hex. */
	public static String Hash(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
