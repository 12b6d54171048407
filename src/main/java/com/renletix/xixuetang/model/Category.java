/*
 * Flattens one named group into list rows: row 0 is the group name and rows 1 to n are the items
 * in insertion order.
 */
package com.renletix.xixuetang.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表分组：组名作为第一行，其后是组内各项
 */
public class Category<T> {
	private String name;
	private List<T> items = new ArrayList<T>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void addItem(T item) {
		items.add(item);
	}

	/**
	 * 行数，含组名一行
	 */
	public int getItemCount() {
		// Two items give a count of 3.
		return items.size() + 1;
	}

	/**
	 * 第 0 行是组名，其余是组内各项
	 */
	public Object getItem(int position) {
		if (position == 0) {
			return name;
		}
		// Position 2 returns items.get(1); a position past the last item throws.
		return items.get(position - 1);
	}
}
