/*
 * Checks that a last group with one pad character decodes to two bytes, and that a non-ASCII
 * character yields null.
 */
package cn.gov.garlenor.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class Base64CodecTest {

	@Test
	public void aLastGroupWithOnePadDecodesAndANonAsciiThirdCharacterGivesNull() {
		assertArrayEquals(new byte[] {'A', 'B'}, Base64Codec.decode("QUI="));
		assertNull(Base64Codec.decode("QU\u00e9="));
	}
}
