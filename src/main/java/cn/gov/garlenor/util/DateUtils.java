/*
 * Turns the server's timestamp text into Date objects.
 */
package cn.gov.garlenor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。
 */
public final class DateUtils {

	/**
	 * Parses the server's time text "yyyy-MM-dd HH:mm:ss" (anything after the seconds, such as
	 * ".0", is ignored). Never null: text in another form gives the epoch, 1970-01-01.
	 */
	public static Date parse(String s) {
		try {
			// A new formatter is made per call because SimpleDateFormat is not thread-safe.
			// Locale.US makes parsing independent of the device language, and the time is read in
			// the device's time zone. A null s throws instead of returning the epoch.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(s);
		} catch (ParseException e) {
			return new Date(0);
		}
	}
}
