/*
 * Pairs an int M_KEY with a string M_NAME; the key is a primitive and so can never be null, unlike
 * the name.
 */
package cn.gov.garlenor.bean.response;

public class LoginBean {
	private int M_KEY;
	private String M_NAME;
	
	public LoginBean(int m_KEY, String m_NAME) {
		super();
		M_KEY = m_KEY;
		M_NAME = m_NAME;
	}

	public int getM_KEY() {
		return M_KEY;
	}

	public String getM_NAME() {
		return M_NAME;
	}

	public void setM_KEY(int m_KEY) {
		M_KEY = m_KEY;
	}

	public void setM_NAME(String m_NAME) {
		M_NAME = m_NAME;
	}
}
