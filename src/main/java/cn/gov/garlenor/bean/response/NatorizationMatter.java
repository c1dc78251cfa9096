/*
 * Describes one item by id and name plus eight fees stored as doubles. The class is Serializable,
 * and every field is a String or a primitive, so an instance serializes whole. The fee-taking
 * constructor accepts ints, which are widened to doubles, while the setters mostly take doubles
 * directly.
 */
package cn.gov.garlenor.bean.response;

import java.io.Serializable;

public class NatorizationMatter implements Serializable {

	/**
	 * Fixed version id; changing it makes instances serialized before the change fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 550553949060277027L;

	private String OUT_ITEM_ID;
	private String ITEM_NAME;
	private double MATTER_FEE;//事项申请费
	private double TRANSLATE_FEE;//翻译费
	private double ATTA_TRANSLATE_FEE;//附件译文费
	private double COPY_FEE; //复印费
	private double POST_FEE; //邮寄费
	private double OTHER_FEE;//其他费用
	private double LAW_SERVE_FEE;//法务送达费
	private double DELIVERY_FEE;//加急费
	
	/**
	 * Leaves both strings null and every fee at 0.0 until the setters fill them.
	 */
	public NatorizationMatter() {
		super();
	}
	
	/**
	 * Each int fee is widened exactly to double, so fractional fees cannot be given here; for
	 * example, 15 is stored as 15.0.
	 */
	public NatorizationMatter(String oUT_ITEM_ID, String iTEM_NAME,
			int mATTER_FEE, int tRANSLATE_FEE, int aTTA_TRANSLATE_FEE,
			int cOPY_FEE, int pOST_FEE, int oTHER_FEE, int lAW_SERVE_FEE,
			int dELIVERY_FEE) {
		super();
		OUT_ITEM_ID = oUT_ITEM_ID;
		ITEM_NAME = iTEM_NAME;
		MATTER_FEE = mATTER_FEE;
		TRANSLATE_FEE = tRANSLATE_FEE;
		ATTA_TRANSLATE_FEE = aTTA_TRANSLATE_FEE;
		COPY_FEE = cOPY_FEE;
		POST_FEE = pOST_FEE;
		OTHER_FEE = oTHER_FEE;
		LAW_SERVE_FEE = lAW_SERVE_FEE;
		DELIVERY_FEE = dELIVERY_FEE;
	}

	public double getATTA_TRANSLATE_FEE() {
		return ATTA_TRANSLATE_FEE;
	}

	public double getCOPY_FEE() {
		return COPY_FEE;
	}

	public double getDELIVERY_FEE() {
		return DELIVERY_FEE;
	}

	public String getITEM_NAME() {
		return ITEM_NAME;
	}

	public double getLAW_SERVE_FEE() {
		return LAW_SERVE_FEE;
	}

	public double getMATTER_FEE() {
		return MATTER_FEE;
	}

	public double getOTHER_FEE() {
		return OTHER_FEE;
	}

	public String getOUT_ITEM_ID() {
		return OUT_ITEM_ID;
	}

	public double getPOST_FEE() {
		return POST_FEE;
	}

	public double getTRANSLATE_FEE() {
		return TRANSLATE_FEE;
	}

	public void setATTA_TRANSLATE_FEE(double aTTA_TRANSLATE_FEE) {
		ATTA_TRANSLATE_FEE = aTTA_TRANSLATE_FEE;
	}

	public void setCOPY_FEE(double cOPY_FEE) {
		COPY_FEE = cOPY_FEE;
	}
	
	/**
	 * Overloaded with an int version below. A call with an int argument picks that one and a
	 * double argument picks this one; both end with the same stored double.
	 */
	public void setDELIVERY_FEE(double dELIVERY_FEE) {
		DELIVERY_FEE = dELIVERY_FEE;
	}

	public void setDELIVERY_FEE(int dELIVERY_FEE) {
		DELIVERY_FEE = dELIVERY_FEE;
	}

	public void setITEM_NAME(String iTEM_NAME) {
		ITEM_NAME = iTEM_NAME;
	}

	public void setLAW_SERVE_FEE(double lAW_SERVE_FEE) {
		LAW_SERVE_FEE = lAW_SERVE_FEE;
	}

	public void setMATTER_FEE(double mATTER_FEE) {
		MATTER_FEE = mATTER_FEE;
	}

	public void setOTHER_FEE(double oTHER_FEE) {
		OTHER_FEE = oTHER_FEE;
	}

	public void setOUT_ITEM_ID(String oUT_ITEM_ID) {
		OUT_ITEM_ID = oUT_ITEM_ID;
	}

	public void setPOST_FEE(double pOST_FEE) {
		POST_FEE = pOST_FEE;
	}

	public void setTRANSLATE_FEE(double tRANSLATE_FEE) {
		TRANSLATE_FEE = tRANSLATE_FEE;
	}
}
