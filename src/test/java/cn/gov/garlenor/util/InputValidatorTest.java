/*
 * Pins InputValidator's rules with one or two passing examples and several failing ones for each
 * field: mobile numbers, ID numbers, passwords and e-mail addresses.
 */
package cn.gov.garlenor.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InputValidatorTest {

	@Test
	public void mobileIsElevenDigitsStartingWithOne() {
		assertTrue(InputValidator.isValidMobile("13800138000"));
		// Fails on the leading 2 alone; the next two cases fail on length (ten digits) and on a
		// letter in the last place.
		assertFalse(InputValidator.isValidMobile("23800138000"));
		assertFalse(InputValidator.isValidMobile("1380013800"));
		assertFalse(InputValidator.isValidMobile("1380013800a"));
		// Empty input is refused by isPhone rather than causing an exception.
		assertFalse(InputValidator.isPhone(""));
	}

	@Test
	public void idCardIsFifteenDigitsOrSeventeenAndACheckCharacter() {
		assertTrue(InputValidator.isValidIdCard("110101199001150012"));
		// Eighteen characters: seventeen digits followed by a digit or an X.
		assertTrue(InputValidator.isValidIdCard("11010119900115001X"));
		// isValidIdNumber also takes the fifteen-digit form.
		assertTrue(InputValidator.isValidIdNumber("110101900115001"));
		// Seventeen digits with no check character fail, and so does a Y among the digits in the
		// next case.
		assertFalse(InputValidator.isValidIdCard("11010119900115001"));
		assertFalse(InputValidator.isValidIdCard("1101011990011500Y2"));
		// null gives false instead of a NullPointerException.
		assertFalse(InputValidator.isValidIdNumber(null));
	}

	@Test
	public void passwordIsEightToTwelveLettersOrDigitsStartingWithALetter() {
		assertTrue(InputValidator.isValidPassword("a1234567"));
		assertTrue(InputValidator.isValidPassword("Abcdef123456"));
		// Fails for starting with a digit; the next three fail on seven characters (too short),
		// fourteen (too long) and an underscore.
		assertFalse(InputValidator.isValidPassword("1abcdefg"));
		assertFalse(InputValidator.isValidPassword("a123456"));
		assertFalse(InputValidator.isValidPassword("a1234567890123"));
		assertFalse(InputValidator.isValidPassword("a123_4567"));
	}

	@Test
	public void emailNeedsAUserAndADottedDomain() {
		assertTrue(InputValidator.isValidEmail("li.ming@example.com.cn"));
		// A domain with no dot fails, as do a space in the user part and an empty user.
		assertFalse(InputValidator.isValidEmail("li.ming@example"));
		assertFalse(InputValidator.isValidEmail("li ming@example.com"));
		assertFalse(InputValidator.isValidEmail("@example.com"));
	}
}
