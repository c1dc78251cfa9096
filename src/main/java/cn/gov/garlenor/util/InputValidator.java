/*
 * Static checks for form input. Every check treats null as invalid, and each pattern is compiled
 * once and must match the whole string.
 */
package cn.gov.garlenor.util;

import java.util.regex.Pattern;

/**
 * 输入校验：手机号、身份证号、密码、邮箱。
 */
public final class InputValidator {

	/**
	 * Exactly 11 digits with a leading 1, with no spaces, dashes or country prefix.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
	/** 居民身份证: 15 digits, or 17 digits and a digit or X. */
	private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
	/** 字母开头的8-12位字母及数字 */
	private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z][A-Za-z0-9]{7,11}$");
	/**
	 * At least one dot is required after the @, so a bare host name such as name@localhost fails.
	 */
	private static final Pattern EMAIL = Pattern
			.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");

	/**
	 * Does not trim, so a string of spaces is not empty.
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isValidMobile(String s) {
		return s != null && MOBILE.matcher(s).matches();
	}

	/**
	 * isPhone and isValidIdNumber only forward to isValidMobile and isValidIdCard.
	 */
	public static boolean isPhone(String s) {
		return isValidMobile(s);
	}

	public static boolean isValidIdCard(String s) {
		return s != null && ID_CARD.matcher(s).matches();
	}

	public static boolean isValidIdNumber(String s) {
		return isValidIdCard(s);
	}

	public static boolean isValidPassword(String s) {
		return s != null && PASSWORD.matcher(s).matches();
	}

	public static boolean isValidEmail(String s) {
		return s != null && EMAIL.matcher(s).matches();
	}
}
