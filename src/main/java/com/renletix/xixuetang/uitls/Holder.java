/*
 * Caches the child views of one list row. The constructor tags the row view with the holder so an
 * adapter can get it back from a recycled row, and getView finds each id once and reuses the
 * result.
 */
package com.renletix.xixuetang.uitls;

import android.util.SparseArray;
import android.view.View;

/**
 * 通用列表行：按 id 缓存行内控件
 */
public class Holder {
	private final View convertView;
	private final SparseArray<View> views = new SparseArray<View>();

	public Holder(View convertView) {
		this.convertView = convertView;
		convertView.setTag(this);
	}

	public View getConvertView() {
		return convertView;
	}

	/**
	 * A missing id stores null, so that id is searched again on every call.
	 */
	public View getView(int id) {
		View view = views.get(id);
		if (view == null) {
			view = convertView.findViewById(id);
			views.put(id, view);
		}
		return view;
	}
}
