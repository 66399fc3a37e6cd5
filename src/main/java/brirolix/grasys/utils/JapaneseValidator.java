package brirolix.grasys.utils;

public class JapaneseValidator {

	/** True when the text holds only letters, digits and Japanese characters (kana, kanji, long mark). */
	public static boolean validatePassword(String password) {
		return password != null && password.matches("[0-9A-Za-z\\u3040-\\u30FF\\u4E00-\\u9FFF\\uFF10-\\uFF19\\uFF21-\\uFF3A\\uFF41-\\uFF5A\\uFF66-\\uFF9F]+");
	}
}
