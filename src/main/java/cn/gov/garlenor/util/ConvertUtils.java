/*
 * Lenient conversions for form input that never throw.
 */
package cn.gov.garlenor.util;

/**
 * 类型转换工具。
 */
public final class ConvertUtils {

	/** Trimmed text of s; "" for null. */
	public static String toText(CharSequence s) {
		return s == null ? "" : s.toString().trim();
	}

	/** s as an int; 0 for null or text that is not a whole number. */
	public static int toInt(String s) {
		try {
			// The text is trimmed first, so " 12 " gives 12. The catch also covers null, whose
			// trim throws a NullPointerException.
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
