/*
 * Holds an attachment's id, name, path and file name, all strings set by the constructor. toString
 * returns the attachment name, so string conversion shows that name rather than the path or file
 * name.
 */
package cn.gov.garlenor.bean.response;

public class SelectedImage {
	
	private String ATTACHMENT_ID;
	private String ATTACHMENT_NAME;
	private String ATTA_PATH;
	private String FILE_NAME;
	
	/**
	 * Parameters follow field order. Four Strings in a row means a swapped pair still compiles.
	 */
	public SelectedImage(String aTTACHMENT_ID, String aTTACHMENT_NAME,
			String aTTA_PATH, String fILE_NAME) {
		super();
		ATTACHMENT_ID = aTTACHMENT_ID;
		ATTACHMENT_NAME = aTTACHMENT_NAME;
		ATTA_PATH = aTTA_PATH;
		FILE_NAME = fILE_NAME;
	}

	public String getATTACHMENT_ID() {
		return ATTACHMENT_ID;
	}
	public String getATTACHMENT_NAME() {
		return ATTACHMENT_NAME;
	}
	public String getATTA_PATH() {
		return ATTA_PATH;
	}
	public String getFILE_NAME() {
		return FILE_NAME;
	}
	public void setATTACHMENT_ID(String aTTACHMENT_ID) {
		ATTACHMENT_ID = aTTACHMENT_ID;
	}
	public void setATTACHMENT_NAME(String aTTACHMENT_NAME) {
		ATTACHMENT_NAME = aTTACHMENT_NAME;
	}
	public void setATTA_PATH(String aTTA_PATH) {
		ATTA_PATH = aTTA_PATH;
	}
	public void setFILE_NAME(String fILE_NAME) {
		FILE_NAME = fILE_NAME;
	}
	
	@Override
	public String toString() {
		return ATTACHMENT_NAME;
	}
}
