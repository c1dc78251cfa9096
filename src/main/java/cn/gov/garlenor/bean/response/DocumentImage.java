/*
 * Read-only bean for one uploaded document picture, identified by ATTACHMENT_ID.
 */
package cn.gov.garlenor.bean.response;

/**
 * 一张已上传的证件图片; file_path is the picture's full url.
 */
public class DocumentImage {

	private String ATTACHMENT_ID;
	private String file_path;

	public String getATTACHMENT_ID() {
		return ATTACHMENT_ID;
	}

	public String getFile_path() {
		return file_path;
	}
}
