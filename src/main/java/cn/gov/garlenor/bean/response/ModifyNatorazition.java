/*
 * Carries five string values, MATTER, COPY, LANG, LEVEL and TRAN, together with lists of Level,
 * Languages and Matter, the same three list types that ThirdInfo holds. Every member is set
 * through the constructor or a setter with no checks, and the lists are kept by reference.
 */
package cn.gov.garlenor.bean.response;

import java.util.List;

public class ModifyNatorazition {
	private String MATTER;
	private String COPY;
	private String LANG;
	private String LEVEL;
	private String TRAN;
	private List<Level> LEVELLIST;
	private List<Languages> LANGLIST;
	private List<Matter> MATTERLIST;
	
	/**
	 * Parameters follow field order. Five of them are Strings, so swapping two still compiles and
	 * stores each value in the wrong field.
	 */
	public ModifyNatorazition(String mATTER, String cOPY, String lANG,
			String lEVEL, String tRAN, List<Level> lEVELLIST,
			List<Languages> lANGLIST, List<Matter> mATTERLIST) {
		super();
		MATTER = mATTER;
		COPY = cOPY;
		LANG = lANG;
		LEVEL = lEVEL;
		TRAN = tRAN;
		LEVELLIST = lEVELLIST;
		LANGLIST = lANGLIST;
		MATTERLIST = mATTERLIST;
	}

	public String getCOPY() {
		return COPY;
	}

	public String getLANG() {
		return LANG;
	}

	public List<Languages> getLANGLIST() {
		return LANGLIST;
	}

	public String getLEVEL() {
		return LEVEL;
	}

	public List<Level> getLEVELLIST() {
		return LEVELLIST;
	}

	public String getMATTER() {
		return MATTER;
	}

	public List<Matter> getMATTERLIST() {
		return MATTERLIST;
	}

	public String getTRAN() {
		return TRAN;
	}

	public void setCOPY(String cOPY) {
		COPY = cOPY;
	}

	public void setLANG(String lANG) {
		LANG = lANG;
	}

	public void setLANGLIST(List<Languages> lANGLIST) {
		LANGLIST = lANGLIST;
	}

	public void setLEVEL(String lEVEL) {
		LEVEL = lEVEL;
	}

	public void setLEVELLIST(List<Level> lEVELLIST) {
		LEVELLIST = lEVELLIST;
	}

	public void setMATTER(String mATTER) {
		MATTER = mATTER;
	}

	public void setMATTERLIST(List<Matter> mATTERLIST) {
		MATTERLIST = mATTERLIST;
	}

	public void setTRAN(String tRAN) {
		TRAN = tRAN;
	}
}
