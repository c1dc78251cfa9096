/*
 * Read-only holder that Gson fills by field name with one document category, its name and its
 * images.
 */
package cn.gov.garlenor.bean.response;

import java.util.List;

/**
 * 个人证件资料的一类及其已上传图片 (ATTR_LIST may be absent).
 */
public class Documents {

	private String DD_KEY;
	private String DD_VALUE;
	/**
	 * Gson leaves this null when the key is missing, so callers must null-check it before
	 * iterating.
	 */
	private List<DocumentImage> ATTR_LIST;

	public String getDD_KEY() {
		return DD_KEY;
	}

	public String getDD_VALUE() {
		return DD_VALUE;
	}

	public List<DocumentImage> getATTR_LIST() {
		return ATTR_LIST;
	}
}
