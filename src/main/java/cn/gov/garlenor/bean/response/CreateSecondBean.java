/*
 * Read-only bean for the second application step. The two lists offer countries and purposes,
 * while purpose_descript, country_code, fee and itemlist carry what was already saved.
 */
package cn.gov.garlenor.bean.response;

import java.util.List;

/**
 * 申请第二步的选项与已填内容：国家、用途 (gzyt)、已选事项与费用.
 */
public class CreateSecondBean {

	private List<Country> country_list;
	private List<UseWayBean> gzyt;
	private String purpose_descript;
	private String country_code;
	private String fee;
	private List<NatorizationMatter> itemlist;

	public List<Country> getCountry_list() {
		return country_list;
	}

	public List<UseWayBean> getGzyt() {
		return gzyt;
	}

	public String getPurpose_descript() {
		return purpose_descript;
	}

	public String getCountry_code() {
		return country_code;
	}

	public String getFee() {
		return fee;
	}

	public List<NatorizationMatter> getItemlist() {
		return itemlist;
	}
}
