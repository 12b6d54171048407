/*
 * Grade entry of display text and a value; toString returns the text, or null if it is unset.
 */
package com.renletix.xixuetang.model;

/**
 * 年级：显示文本和取值
 */
public class GradeInfo {
	private String text;
	/**
	 * Public, so it can be written directly as well as through setValue.
	 */
	public String value;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return text;
	}
}
