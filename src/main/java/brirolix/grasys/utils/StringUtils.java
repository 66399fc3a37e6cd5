package brirolix.grasys.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

public class StringUtils {

	private static final Random RANDOM = new Random();
	private static final Pattern URL = Pattern.compile("^(https?|ftp)://[^\\s/$.?#][^\\s]*$", Pattern.CASE_INSENSITIVE);

	public static boolean isEmptyOrNull(CharSequence s) {
		return s == null || s.length() == 0;
	}

	public static boolean isEmptyOrNull(Object[] array) {
		return array == null || array.length == 0;
	}

	/** null gives "", anything else its String.valueOf. */
	public static String nullToEmpty(Object o) {
		return o == null ? "" : String.valueOf(o);
	}

	/** A whole number (optional sign) that fits in a long, so a 10-digit id passes. */
	public static boolean isInteger(String s) {
		if (isEmptyOrNull(s)) return false;
		try {
			Long.parseLong(s.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** A whole or decimal number such as "4.5". */
	public static boolean isNumber(String s) {
		if (isEmptyOrNull(s)) return false;
		return s.trim().matches("[+-]?(\\d+(\\.\\d*)?|\\.\\d+)");
	}

	public static boolean isUrl(String s) {
		return s != null && URL.matcher(s.trim()).matches();
	}

	public static boolean isAlphabet(String s) {
		return !isEmptyOrNull(s) && s.matches("[a-zA-Z]+");
	}

	/** Literal replacement of every occurrence. */
	public static String replace(String s, String oldStr, String newStr) {
		return replaceAll(s, oldStr, newStr);
	}

	/** Literal replacement of every occurrence (not a regex). */
	public static String replaceAll(String s, String oldStr, String newStr) {
		if (s == null || isEmptyOrNull(oldStr)) return s;
		return s.replace(oldStr, nullToEmpty(newStr));
	}

	/** Splits on a literal separator; trailing empty parts are dropped. */
	public static String[] splits(String s, String sep) {
		if (s == null) return new String[0];
		return s.split(Pattern.quote(sep));
	}

	/** Splits on a character; max 0 means no limit, else at most max parts (the last keeps the rest). */
	public static String[] split(String s, char sep, int max) {
		ArrayList<String> list = new ArrayList<String>();
		if (s == null) return new String[0];
		int start = 0;
		int i;
		while ((max == 0 || list.size() < max - 1) && (i = s.indexOf(sep, start)) >= 0) {
			list.add(s.substring(start, i));
			start = i + 1;
		}
		list.add(s.substring(start));
		return list.toArray(new String[list.size()]);
	}

	/** Strips one trailing \r\n, \n or \r. */
	public static String chomp(String s) {
		if (s == null) return null;
		if (s.endsWith("\r\n")) return s.substring(0, s.length() - 2);
		if (s.endsWith("\n") || s.endsWith("\r")) return s.substring(0, s.length() - 1);
		return s;
	}

	/** A new list holding the items from index from to index toIncl. */
	public static ArrayList<String> copyArrayList(int from, int toIncl, ArrayList<String> list) {
		ArrayList<String> copy = new ArrayList<String>();
		if (list == null) return copy;
		for (int i = Math.max(0, from); i <= toIncl && i < list.size(); i++) {
			copy.add(list.get(i));
		}
		return copy;
	}

	/** "a=1&b=2" to a map; null or empty gives an empty map. */
	public static Map<String, String> getQueryMap(String query) {
		Map<String, String> map = new HashMap<String, String>();
		if (isEmptyOrNull(query)) return map;
		for (String param : query.split("&")) {
			if (param.length() == 0) continue;
			int i = param.indexOf('=');
			if (i < 0) map.put(param, "");
			else map.put(param.substring(0, i), param.substring(i + 1));
		}
		return map;
	}

	public static String randNumberString(int length) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) sb.append(RANDOM.nextInt(10));
		return sb.toString();
	}

	public static String randNumberStringNotStartWithsZero(int length) {
		if (length <= 0) return "";
		return (1 + RANDOM.nextInt(9)) + randNumberString(length - 1);
	}

	/** A random int from min to max, both included. */
	public static int randomIntInBetween(int min, int max) {
		return min + RANDOM.nextInt(max - min + 1);
	}

	public static int stringToInt(String s, int def) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return def;
		}
	}
}
