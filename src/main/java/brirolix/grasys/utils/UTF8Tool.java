/*
 * Strips accents from Vietnamese letters by replacing each precomposed accented char with its bare
 * ASCII base letter, one lookup table per base letter and case. coDau2KoDau runs replaceChars once
 * per table. Replacement is one char for one char, so length is kept and chars outside the tables
 * pass through unchanged.
 */
package brirolix.grasys.utils;

public class UTF8Tool {
	
	/**
	 * Each table lists single-char precomposed forms and pairs with exactly one replacement letter
	 * in coDau2KoDau.
	 */
	public static final char[] lowerAVariants = {'á','à','ã','ạ','ả','â','ầ','ẫ','ậ','ẩ','ă','ắ','ằ','ẵ','ặ','ẳ','ấ'};
	public static final char[] upperAVariants = {'Á','À','Ã','Ạ','Ả','Â','Ầ','Ẫ','Ậ','Ẩ','Ă','Ắ','Ằ','Ẵ','Ặ','Ẳ','Ấ'};
	public static final char[] upperOVariants = {'Ó','Ò','Õ','Ọ','Ỏ','Ô','Ố','Ồ','Ỗ','Ộ','Ổ','Ơ','Ớ','Ờ','Ỡ','Ợ','Ở'};
	public static final char[] upperEVariants = {'É','È','Ẽ','Ẹ','Ẻ','Ê','Ế','Ề','Ễ','Ệ','Ể'};
	public static final char[] upperIVariants = {'Í','Ì','Ĩ','Ị','Ỉ'};
	public static final char[] upperUVariants = {'Ú','Ù','Ũ','Ư','Ụ','Ủ','Ứ','Ừ','Ử','Ữ','Ự'};
	public static final char[] upperYVariants = {'Ý','Ỳ','Ỹ','Ỵ','Ỷ'};
	public static final char[] upperDStroke = {'Đ'};
	
	public static final char[] lowerDStroke = {'đ'};
	public static final char[] lowerEVariants = {'é','è','ẽ','ẹ','ẻ','ê','ế','ề','ễ','ệ','ể'};
	public static final char[] lowerOVariants = {'ó','ò','õ','ọ','ỏ','ô','ố','ồ','ỗ','ộ','ổ','ơ','ớ','ờ','ỡ','ợ','ở'};
	public static final char[] lowerIVariants = {'í','ì','ĩ','ị','ỉ'};
	public static final char[] lowerUVariants = {'ú','ù','ủ','ụ','ư','ứ','ừ','ử','ự','ũ','ữ'};
	public static final char[] lowerYVariants = {'ý','ỳ','ỹ','ỵ','ỷ'};
	
	
	/**
	 * Replaces every occurrence of each char in originChars with replacement. A null str returns
	 * null, and an empty array returns str unchanged. Only the listed precomposed chars match, so
	 * a base letter followed by a separate combining mark passes through untouched.
	 */
	public static String replaceChars(String str, char[] originChars, char replacement){
		
		if(str == null){
			return null;
		}
		
		// Each pass builds a new String, so the cost grows with table size times string length.
		for(int i = 0; i < originChars.length; i++){
			str = str.replace(originChars[i],replacement);
		}
		return str;
	}
	
	/**
	 * Null input stays null through every call. The replacement letters appear in no table, so the
	 * order of the calls does not change the result. Example: "Đường" maps 'Đ' to 'D', 'ư' to 'u'
	 * and 'ờ' to 'o', giving "Duong".
	 */
	public static String coDau2KoDau(String ketQua){
		ketQua = replaceChars(ketQua, lowerAVariants, 'a');
		ketQua = replaceChars(ketQua, upperAVariants, 'A');
		
		ketQua = replaceChars(ketQua, upperOVariants, 'O');
		ketQua = replaceChars(ketQua, upperEVariants, 'E');
		ketQua = replaceChars(ketQua, upperIVariants, 'I');
		ketQua = replaceChars(ketQua, upperUVariants, 'U');
		
		ketQua = replaceChars(ketQua, upperYVariants, 'Y');
		ketQua = replaceChars(ketQua, upperDStroke, 'D');
		ketQua = replaceChars(ketQua, lowerDStroke, 'd');
		
		ketQua = replaceChars(ketQua, lowerEVariants, 'e');
		ketQua = replaceChars(ketQua, lowerOVariants, 'o');
		ketQua = replaceChars(ketQua, lowerIVariants, 'i');
		ketQua = replaceChars(ketQua, lowerUVariants, 'u');
		
		ketQua = replaceChars(ketQua, lowerYVariants, 'y');
		
		return ketQua;
	}
}
