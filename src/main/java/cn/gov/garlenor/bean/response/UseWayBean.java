/*
 * Holds a key and a value with no constructor, so both start null until set. toString returns the
 * value, which is null before setDD_VALUE is called.
 */
package cn.gov.garlenor.bean.response;

public class UseWayBean {
	
	private String DD_KEY;
	
	private String DD_VALUE;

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
	
	@Override
	public String toString() {
		return DD_VALUE;
	}
}
