/*
 * Bundles lists of Level, Languages and Matter, the same three list types that ModifyNatorazition
 * carries, without its five string values. The lists are stored and returned by reference, so
 * edits made through a getter's result change this object's data.
 */
package cn.gov.garlenor.bean.response;

import java.util.List;

public class ThirdInfo {
	private List<Level> LEVELLIST;
	private List<Languages> LANGLIST;
	private List<Matter> MATTERLIST;
	
	public ThirdInfo(List<Level> lEVELLIST, List<Languages> lANGLIST,
			List<Matter> mATTERLIST) {
		super();
		LEVELLIST = lEVELLIST;
		LANGLIST = lANGLIST;
		MATTERLIST = mATTERLIST;
	}

	public List<Languages> getLANGLIST() {
		return LANGLIST;
	}

	public List<Level> getLEVELLIST() {
		return LEVELLIST;
	}

	public List<Matter> getMATTERLIST() {
		return MATTERLIST;
	}

	public void setLANGLIST(List<Languages> lANGLIST) {
		LANGLIST = lANGLIST;
	}

	public void setLEVELLIST(List<Level> lEVELLIST) {
		LEVELLIST = lEVELLIST;
	}

	public void setMATTERLIST(List<Matter> mATTERLIST) {
		MATTERLIST = mATTERLIST;
	}
	
}
