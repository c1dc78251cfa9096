/*
 * Holds a matter name and id. toString returns only the name, so string conversion shows the name
 * and not the id.
 */
package cn.gov.garlenor.bean.response;

public class Matter {
	private String MATTER_NAME;
	private String MATTER_ID;
	
	/**
	 * The name comes first, then the id.
	 */
	public Matter(String mATTER_NAME, String mATTER_ID) {
		super();
		MATTER_NAME = mATTER_NAME;
		MATTER_ID = mATTER_ID;
	}

	public String getMATTER_ID() {
		return MATTER_ID;
	}

	public String getMATTER_NAME() {
		return MATTER_NAME;
	}

	public void setMATTER_ID(String mATTER_ID) {
		MATTER_ID = mATTER_ID;
	}

	public void setMATTER_NAME(String mATTER_NAME) {
		MATTER_NAME = mATTER_NAME;
	}
	
	@Override
	public String toString() {
		return MATTER_NAME;
	}
}
