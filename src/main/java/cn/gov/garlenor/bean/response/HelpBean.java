/*
 * Gson fills both fields by reflection, so the class has getters only and no setters.
 */
package cn.gov.garlenor.bean.response;

/**
 * 办证指南条目：名称与 HTML 内容 (JSON keys name, content).
 */
public class HelpBean {

	private String name;
	private String content;

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}
}
