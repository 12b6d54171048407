/*
 * Generic page holder: the rows of one page plus an int pc, which defaults to 0.
 */
package com.renletix.xixuetang.model;

import java.util.List;

/**
 * 分页列表：当前页数据和总页数
 */
public class PageList<T> {
	private List<T> list;
	private int pc;

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public int getPc() {
		return pc;
	}

	public void setPc(int pc) {
		this.pc = pc;
	}
}
