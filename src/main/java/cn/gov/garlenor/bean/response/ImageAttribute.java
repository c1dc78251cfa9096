/*
 * Pairs an Android Drawable with an int flag and, optionally, a string id and path. Three
 * constructors cover these combinations and leave any omitted string null.
 */
package cn.gov.garlenor.bean.response;

import android.graphics.drawable.Drawable;

public class ImageAttribute {
	private Drawable drawable;
	private int flag;
	private String id;
	private String path;
	
	/**
	 * id and path stay null here, so callers of getId or getPath must allow for null.
	 */
	public ImageAttribute(int flag, Drawable drawable) {
		super();
		this.flag = flag;
		this.drawable = drawable;
	}
	
	/**
	 * path stays null; only the four-argument constructor sets it.
	 */
	public ImageAttribute(int flag, Drawable drawable, String id) {
		super();
		this.flag = flag;
		this.drawable = drawable;
		this.id = id;
	}
	
	public ImageAttribute(int flag, Drawable drawable, String id, String path) {
		super();
		this.flag = flag;
		this.drawable = drawable;
		this.id = id;
		this.path = path;
	}
	
	public Drawable getDrawable() {
		return drawable;
	}

	public int getFlag() {
		return flag;
	}
	
	public String getId() {
		return id;
	}

	public String getPath() {
		return path;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setPath(String path) {
		this.path = path;
	}
}
