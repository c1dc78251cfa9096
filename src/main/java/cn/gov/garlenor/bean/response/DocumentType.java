/*
 * Gson fills this holder for one document type from the server: DD_KEY is its code and DD_VALUE
 * its name. The spinner shows the name through toString, and list carries the images.
 */
package cn.gov.garlenor.bean.response;

import java.util.List;

/**
 * 证件类型（DD_KEY 编号, DD_VALUE 名称）; for an application, list holds its uploaded images.
 */
public class DocumentType {

	private String DD_KEY;
	private String DD_VALUE;
	/**
	 * Gson leaves this null when the JSON has no list key.
	 */
	private List<DocumentImage> list;

	public String getDD_KEY() {
		return DD_KEY;
	}

	public String getDD_VALUE() {
		return DD_VALUE;
	}

	public List<DocumentImage> getList() {
		return list;
	}

	/**
	 * The spinner shows the name.
	 */
	@Override
	public String toString() {
		return DD_VALUE;
	}
}
