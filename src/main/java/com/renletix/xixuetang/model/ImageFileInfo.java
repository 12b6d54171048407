/*
 * Describes one image with two URI strings and an int orientation, plus two boolean flags that
 * callers flip through setters. It is Serializable so an instance can be passed whole.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;

public class ImageFileInfo implements Serializable {
	private String normalUri;

	private String thumbNailUri;

	/**
	 * Stored exactly as given with no range check, and nothing in this class uses it to rotate or
	 * transform anything.
	 */
	private int orientation;

	/**
	 * Both flags start false explicitly, so a new instance is unselected and not in edit mode
	 * until a setter changes it.
	 */
	private boolean isSelected = false;
	
	private boolean isEditModel = false;

	public String getNormalUri() {
		return normalUri;
	}

	public void setNormalUri(String normalUri) {
		this.normalUri = normalUri;
	}

	public String getThumbNailUri() {
		return thumbNailUri;
	}

	public void setThumbNailUri(String thumbNailUri) {
		this.thumbNailUri = thumbNailUri;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public boolean isEditModel() {
		return isEditModel;
	}

	public void setEditModel(boolean isEditModel) {
		this.isEditModel = isEditModel;
	}
	
}
