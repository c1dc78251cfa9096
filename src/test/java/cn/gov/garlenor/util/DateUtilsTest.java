/*
 * Checks that DateUtils.parse reads server times written as yyyy-MM-dd HH:mm:ss, with or without a
 * trailing .0, and falls back to the epoch for any other text.
 */
package cn.gov.garlenor.util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;

import org.junit.Test;

public class DateUtilsTest {

	@Test
	public void parsesServerTimeAndGivesTheEpochForOtherText() {
		SimpleDateFormat shown = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		assertEquals("2015年06月01日 09:05:30", shown.format(DateUtils.parse("2015-06-01 09:05:30")));
		assertEquals("2015年06月01日 09:05:30", shown.format(DateUtils.parse("2015-06-01 09:05:30.0")));
		// Slashes instead of dashes give a Date with getTime() 0 rather than an exception; so does
		// the empty string.
		assertEquals(0L, DateUtils.parse("2015/06/01").getTime());
		assertEquals(0L, DateUtils.parse("").getTime());
	}
}
