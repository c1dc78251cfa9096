/*
 * Read-only holder that Gson fills by field name with one downloadable form's name, its download
 * path and its file type.
 */
package cn.gov.garlenor.bean.response;

/**
 * 可下载的表格：名称、下载地址与扩展名 (e.g. "doc").
 */
public class DoloadBean {

	private String ATTA_NAME;
	private String ATTA_PATH;
	private String TYPE;

	public String getATTA_NAME() {
		return ATTA_NAME;
	}

	public String getATTA_PATH() {
		return ATTA_PATH;
	}

	public String getTYPE() {
		return TYPE;
	}
}
