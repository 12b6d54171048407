/*
 * Holds one color as an int, fixed at construction and read back with getColor.
 */
package com.renletix.xixuetang.uitls;

/**
 * 调色板中的一种颜色
 */
public class ColorPanel {
	private int color;

	public ColorPanel(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}
}
