package brirolix.grasys.utils;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

	private static final TimeZone JAPAN = TimeZone.getTimeZone("Asia/Tokyo");

	private static SimpleDateFormat format(String pattern, TimeZone timeZone, Locale locale) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, locale);
		f.setTimeZone(timeZone);
		return f;
	}

	/** Now, formatted in the device zone. */
	public static String getTodayDateString(String pattern) {
		return getTodayDateString(pattern, TimeZone.getDefault(), Locale.getDefault());
	}

	public static String getTodayDateString(String pattern, TimeZone timeZone, Locale locale) {
		return format(pattern, timeZone, locale).format(new Date());
	}

	/** Now, formatted with the pattern and parsed back (so "yyyy-MM-dd" gives the start of today), in ms. */
	public static long getTodayTimeLong(String pattern, TimeZone timeZone, Locale locale) {
		return getTimeLong(getTodayDateString(pattern, timeZone, locale), pattern, timeZone, locale);
	}

	public static long getTodayTimeLongSeconds(String pattern, TimeZone timeZone, Locale locale) {
		return getTodayTimeLong(pattern, timeZone, locale) / 1000;
	}

	/** The date parsed with the pattern, in ms; 0 when it cannot be parsed. */
	public static long getTimeLong(String date, String pattern, TimeZone timeZone, Locale locale) {
		try {
			return format(pattern, timeZone, locale).parse(date).getTime();
		} catch (Exception e) {
			return 0;
		}
	}

	public static long getTimeLongSeconds(String date, String pattern, TimeZone timeZone, Locale locale) {
		return getTimeLong(date, pattern, timeZone, locale) / 1000;
	}

	/** A Japan time text re-formatted in the device zone; "" when it cannot be parsed. */
	public static String convertJapanTimeToLocal(String date, String inPattern, String outPattern) {
		try {
			Date d = format(inPattern, JAPAN, Locale.JAPAN).parse(date);
			return format(outPattern, TimeZone.getDefault(), Locale.getDefault()).format(d);
		} catch (Exception e) {
			return "";
		}
	}

	/** A timestamp in seconds formatted in the device zone. */
	public static String convertJapanTimestampToLocal(long timestamp, String inPattern, String outPattern) {
		return format(outPattern, TimeZone.getDefault(), Locale.getDefault()).format(new Date(timestamp * 1000));
	}

	/** A timestamp in seconds formatted in Japan time. */
	public static String convertJapanTimestampToString(long timestamp, String inPattern, String outPattern) {
		return format(outPattern, JAPAN, Locale.JAPAN).format(new Date(timestamp * 1000));
	}

	/** The day header in Japanese, e.g. "2020年1月2日(木)", from a text starting "yyyy-MM-dd". */
	public static String convert2JapanFormat(String date, Context context) {
		try {
			Date d = format("yyyy-MM-dd", TimeZone.getDefault(), Locale.JAPAN).parse(date);
			return format("yyyy年M月d日(E)", TimeZone.getDefault(), Locale.JAPAN).format(d);
		} catch (Exception e) {
			return date;
		}
	}

	/** The date parsed with the pattern and formatted with it again in Japan time (e.g. ending "+0900"). */
	public static String convert2JapanFormat(String date, String pattern) {
		try {
			Date d = format(pattern, TimeZone.getDefault(), Locale.JAPAN).parse(date);
			return format(pattern, JAPAN, Locale.JAPAN).format(d);
		} catch (Exception e) {
			return date;
		}
	}

	/** The date in the date format of the app's locale. */
	public static String convertFormatByLocale(String date, String parsePattern, Context context) {
		Locale locale = context.getResources().getConfiguration().locale;
		try {
			Date d = format(parsePattern, TimeZone.getDefault(), locale).parse(date);
			DateFormat out = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
			return out.format(d);
		} catch (Exception e) {
			return date;
		}
	}
}
