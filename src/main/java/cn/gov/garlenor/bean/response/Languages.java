/*
 * Holds a language name and code. toString yields only the name, so any string conversion of an
 * instance shows the name and hides the code.
 */
package cn.gov.garlenor.bean.response;

public class Languages {
	private String LANG_CODE;
	private String LANG_NAME;
	
	/**
	 * Arguments come name first and code second, the reverse of the field order.
	 */
	public Languages(String lANG_NAME, String lANG_CODE) {
		super();
		LANG_NAME = lANG_NAME;
		LANG_CODE = lANG_CODE;
	}

	public String getLANG_CODE() {
		return LANG_CODE;
	}

	public String getLANG_NAME() {
		return LANG_NAME;
	}

	public void setLANG_CODE(String lANG_CODE) {
		LANG_CODE = lANG_CODE;
	}

	public void setLANG_NAME(String lANG_NAME) {
		LANG_NAME = lANG_NAME;
	}
	
	@Override
	public String toString() {
		return LANG_NAME;
	}
	
}
