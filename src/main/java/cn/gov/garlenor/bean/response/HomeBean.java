/*
 * Holds two lists side by side, Notice items under GGLIST and HomeItem items under SYLIST, stored
 * and returned by reference with no copying.
 */
package cn.gov.garlenor.bean.response;

import cn.gov.garlenor.entity.HomeItem;
import cn.gov.garlenor.entity.Notice;

import java.util.List;

public class HomeBean {
	
	private List<Notice> GGLIST;
	
	private List<HomeItem> SYLIST;
	
	/**
	 * Either list may be null; nothing here checks it.
	 */
	public HomeBean(List<Notice> gGLIST, List<HomeItem> sYLIST) {
		super();
		GGLIST = gGLIST;
		SYLIST = sYLIST;
	}

	public List<Notice> getGGLIST() {
		return GGLIST;
	}

	public List<HomeItem> getSYLIST() {
		return SYLIST;
	}

	public void setGGLIST(List<Notice> gGLIST) {
		GGLIST = gGLIST;
	}

	public void setSYLIST(List<HomeItem> sYLIST) {
		SYLIST = sYLIST;
	}
}
