/*
 * Used by ButterKnife.bind to connect PaperDetaileItemFragment's annotated fields and click
 * handler to the views of its inflated layout. bind looks up every annotated view ID in the
 * source, casts it to the field's type and stores it on the fragment, then wires btnItem and
 * btnType to the fragment's onClick. unbind clears those field references again.
 */
package com.renletix.xixuetang.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.xixuetang.R;
import com.renletix.xixuetang.ui.widget.NoScrollGridView;

/**
 * T is bounded by PaperDetaileItemFragment so that bind can assign the fragment's package-private
 * view fields directly.
 */
public class PaperDetaileItemFragment$$ViewBinder<T extends PaperDetaileItemFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an error naming the quoted field or method when the ID is
		// missing from the layout, so every view listed here must exist in
		// fragment_score_detaileitem. castView then converts the found view to the field's
		// declared type.
		view = finder.findRequiredView(source, R.id.scoreinfo, "field 'scoreinfo'");
		target.scoreinfo = finder.castView(view, R.id.scoreinfo, "field 'scoreinfo'");
		view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
		target.userName = finder.castView(view, R.id.userName, "field 'userName'");
		view = finder.findRequiredView(source, R.id.txtview, "field 'txtView'");
		target.txtView = finder.castView(view, R.id.txtview, "field 'txtView'");
		view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
		target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
		view = finder.findRequiredView(source, R.id.txtview1, "field 'txtView1'");
		target.txtView1 = finder.castView(view, R.id.txtview1, "field 'txtView1'");
		view = finder.findRequiredView(source, R.id.gridView1, "field 'gridView1'");
		target.gridView1 = finder.castView(view, R.id.gridView1, "field 'gridView1'");
		view = finder.findRequiredView(source, R.id.txtview2, "field 'txtView2'");
		target.txtView2 = finder.castView(view, R.id.txtview2, "field 'txtView2'");
		view = finder.findRequiredView(source, R.id.gridView2, "field 'gridView2'");
		target.gridView2 = finder.castView(view, R.id.gridView2, "field 'gridView2'");
		view = finder.findRequiredView(source, R.id.txtview3, "field 'txtView3'");
		target.txtView3 = finder.castView(view, R.id.txtview3, "field 'txtView3'");
		view = finder.findRequiredView(source, R.id.gridView3, "field 'gridView3'");
		target.gridView3 = finder.castView(view, R.id.gridView3, "field 'gridView3'");
		view = finder.findRequiredView(source, R.id.txtview4, "field 'txtView4'");
		target.txtView4 = finder.castView(view, R.id.txtview4, "field 'txtView4'");
		view = finder.findRequiredView(source, R.id.gridView4, "field 'gridView4'");
		target.gridView4 = finder.castView(view, R.id.gridView4, "field 'gridView4'");
		view = finder.findRequiredView(source, R.id.lineItem, "field 'lineItem'");
		target.lineItem = finder.castView(view, R.id.lineItem, "field 'lineItem'");
		view = finder.findRequiredView(source, R.id.lineType, "field 'lineType'");
		target.lineType = finder.castView(view, R.id.lineType, "field 'lineType'");
		view = finder.findRequiredView(source, R.id.llItem1, "field 'llItem1'");
		target.llItem1 = finder.castView(view, R.id.llItem1, "field 'llItem1'");
		view = finder.findRequiredView(source, R.id.llItem2, "field 'llItem2'");
		target.llItem2 = finder.castView(view, R.id.llItem2, "field 'llItem2'");
		view = finder.findRequiredView(source, R.id.llItem3, "field 'llItem3'");
		target.llItem3 = finder.castView(view, R.id.llItem3, "field 'llItem3'");
		view = finder.findRequiredView(source, R.id.llItem4, "field 'llItem4'");
		target.llItem4 = finder.castView(view, R.id.llItem4, "field 'llItem4'");
		// Both buttons pass the clicked view to the single onClick, which switches on its ID. The
		// debouncing listener drops a second click that arrives before the first one has been
		// handled.
		view = finder.findRequiredView(source, R.id.btnItem, "method 'onClick'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(View p0) {
						target.onClick(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.btnType, "method 'onClick'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(View p0) {
						target.onClick(p0);
					}
				});
	}

	@Override
	public void unbind(T target) {
		target.scoreinfo = null;
		target.userName = null;
		target.txtView = null;
		target.gridView = null;
		target.txtView1 = null;
		target.gridView1 = null;
		target.txtView2 = null;
		target.gridView2 = null;
		target.txtView3 = null;
		target.gridView3 = null;
		target.txtView4 = null;
		target.gridView4 = null;
		target.lineItem = null;
		target.lineType = null;
		target.llItem1 = null;
		target.llItem2 = null;
		target.llItem3 = null;
		target.llItem4 = null;
	}
}
