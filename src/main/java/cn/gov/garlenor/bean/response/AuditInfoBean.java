/*
 * Read-only bean for one audit entry; it has getters only, so its values stay as parsed.
 */
package cn.gov.garlenor.bean.response;

/**
 * 一条审核信息：日期、审核人与 HTML 备注.
 */
public class AuditInfoBean {

	private String ADD_TIME;
	private String user_name;
	private String REMARK;

	public String getADD_TIME() {
		return ADD_TIME;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getREMARK() {
		return REMARK;
	}
}
