package brirolix.grasys.utils;

public class TimeUtils {

	/** "HH:MM" with the hours not capped: 432,000,000 ms gives "120:00". */
	public static String convertMillisToHourMinuteString(long millis) {
		long minutes = millis / 60000;
		return String.format("%02d:%02d", minutes / 60, minutes % 60);
	}

	/** "H:MM:SS" (or "H:MM") to milliseconds. */
	public static long convertStringHourMinuteToMilliseconds(String time) {
		String[] parts = StringUtils.splits(time.trim(), ":");
		long seconds = 0;
		for (int i = 0; i < parts.length && i < 3; i++) {
			seconds += Long.parseLong(parts[i].trim()) * (i == 0 ? 3600 : i == 1 ? 60 : 1);
		}
		return seconds * 1000;
	}

	/** A duration as "HH:MM:SS". */
	public static String convertMillisToTimeString(long millis) {
		long seconds = millis / 1000;
		return String.format("%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
	}
}
