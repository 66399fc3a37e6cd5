package brirolix.grasys.utils;

public class KanaConverter {

	/** Half-width katakana to full-width katakana, joining a following voiced (ﾞ) or semi-voiced (ﾟ) mark. */
	private static final int HAN_KATA_TO_ZEN_KATA = 0x10;
	/** Full-width ASCII letters, digits and signs to half-width. */
	private static final int ZEN_ASCII_TO_HAN_ASCII = 0x100;

	private static final String HAN_KATA = "ｦｧｨｩｪｫｬｭｮｯｰｱｲｳｴｵｶｷｸｹｺｻｼｽｾｿﾀﾁﾂﾃﾄﾅﾆﾇﾈﾉﾊﾋﾌﾍﾎﾏﾐﾑﾒﾓﾔﾕﾖﾗﾘﾙﾚﾛﾜﾝ";
	private static final String ZEN_KATA = "ヲァィゥェォャュョッーアイウエオカキクケコサシスセソタチツテトナニヌネノハヒフヘホマミムメモヤユヨラリルレロワン";
	private static final String VOICED_FROM = "ウカキクケコサシスセソタチツテトハヒフヘホ";
	private static final String VOICED_TO = "ヴガギグゲゴザジズゼゾダヂヅデドバビブベボ";
	private static final String SEMI_FROM = "ハヒフヘホ";
	private static final String SEMI_TO = "パピプペポ";

	/** Converts s by the flags (272 = both conversions); null gives "". */
	public static String convertKana(String s, int flags) {
		if (s == null) return "";
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((flags & HAN_KATA_TO_ZEN_KATA) != 0 && HAN_KATA.indexOf(c) >= 0) {
				char z = ZEN_KATA.charAt(HAN_KATA.indexOf(c));
				char next = i + 1 < s.length() ? s.charAt(i + 1) : 0;
				if (next == 'ﾞ' && VOICED_FROM.indexOf(z) >= 0) {
					z = VOICED_TO.charAt(VOICED_FROM.indexOf(z));
					i++;
				} else if (next == 'ﾟ' && SEMI_FROM.indexOf(z) >= 0) {
					z = SEMI_TO.charAt(SEMI_FROM.indexOf(z));
					i++;
				}
				sb.append(z);
			} else if ((flags & HAN_KATA_TO_ZEN_KATA) != 0 && (c == 'ﾞ' || c == 'ﾟ')) {
				sb.append(c == 'ﾞ' ? '゛' : '゜');
			} else if ((flags & ZEN_ASCII_TO_HAN_ASCII) != 0 && c >= '！' && c <= '～') {
				sb.append((char) (c - 0xFEE0));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
