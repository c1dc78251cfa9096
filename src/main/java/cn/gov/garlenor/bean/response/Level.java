/*
 * Holds a key and value pair whose string form is a working-day label picked from the key alone.
 */
package cn.gov.garlenor.bean.response;

public class Level {
	private String DD_KEY;
	private String DD_VALUE;
	
	/**
	 * Takes the value first and the key second.
	 */
	public Level(String dD_VALUE, String dD_KEY) {
		super();
		DD_VALUE = dD_VALUE;
		DD_KEY = dD_KEY;
	}
	
	public String getDD_KEY() {
		return DD_KEY;
	}

	public String getDD_VALUE() {
		return DD_VALUE;
	}

	public void setDD_KEY(String dD_KEY) {
		DD_KEY = dD_KEY;
	}

	public void setDD_VALUE(String dD_VALUE) {
		DD_VALUE = dD_VALUE;
	}

	/**
	 * Key "1002" gives "6个工作日" (six working days), "1012" gives four, and any other key two.
	 * DD_VALUE is ignored, and a null key throws NullPointerException from equals.
	 */
	@Override
	public String toString() {
		return DD_KEY.equals("1002") ? "6个工作日" : DD_KEY.equals("1012") ? "4个工作日" : "2个工作日";
	}
}
