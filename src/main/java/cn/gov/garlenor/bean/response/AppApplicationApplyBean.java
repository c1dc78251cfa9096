/*
 * Bean for one in-progress application row, filled from parsed data. STATUS is the only field with
 * a setter, so it is the one value the client can change after parsing.
 */
package cn.gov.garlenor.bean.response;

/**
 * 一条正在办理的申请。TOTAL is text, since it goes straight into setText; BH lists the numbers
 * of the returned steps (e.g. "1,4").
 */
public class AppApplicationApplyBean {

	private String APP_ID;
	private String APP_TIME;
	private String MATTER_NAME;
	private String TOTAL;
	private String STATUS;
	private String BH;
	private int DRAFT_STATUS;

	public String getAPP_ID() {
		return APP_ID;
	}

	public String getAPP_TIME() {
		return APP_TIME;
	}

	public String getMATTER_NAME() {
		return MATTER_NAME;
	}

	public String getTOTAL() {
		return TOTAL;
	}

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}

	public String getBH() {
		return BH;
	}

	public int getDRAFT_STATUS() {
		return DRAFT_STATUS;
	}
}
