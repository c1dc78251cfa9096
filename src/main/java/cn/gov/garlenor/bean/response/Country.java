/*
 * Country option bean. toString returns COUNTRY_NAME, so any widget that prints the object shows
 * the name, or null when the name is missing.
 */
package cn.gov.garlenor.bean.response;

/**
 * 使用国家。IS 1 means the country has a service agreement, CONTENT its text.
 */
public class Country {

	private String COUNTRY_CODE;
	private String COUNTRY_NAME;
	private int IS;
	private String CONTENT;

	public String getCOUNTRY_CODE() {
		return COUNTRY_CODE;
	}

	public int getIS() {
		return IS;
	}

	public String getCONTENT() {
		return CONTENT;
	}

	/**
	 * The spinner shows the name.
	 */
	@Override
	public String toString() {
		return COUNTRY_NAME;
	}
}
