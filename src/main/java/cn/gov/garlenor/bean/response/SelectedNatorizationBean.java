/*
 * Pairs a fee kept as a String with a list of NatorizationMatter items. Because the class is
 * Serializable, an instance serializes only if the list object itself is serializable, as
 * ArrayList is.
 */
package cn.gov.garlenor.bean.response;

import java.io.Serializable;
import java.util.List;

public class SelectedNatorizationBean implements Serializable {

	private static final long serialVersionUID = -2278347508821548562L;

	private String fee;
	
	private List<NatorizationMatter> itemlist;
	
	public SelectedNatorizationBean(String fee,
			List<NatorizationMatter> itemlist) {
		super();
		this.fee = fee;
		this.itemlist = itemlist;
	}

	public String getFee() {
		return fee;
	}

	public List<NatorizationMatter> getItemlist() {
		return itemlist;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public void setItemlist(List<NatorizationMatter> itemlist) {
		this.itemlist = itemlist;
	}

}
