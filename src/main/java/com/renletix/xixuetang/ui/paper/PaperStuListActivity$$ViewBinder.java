/*
 * Binds PaperStuListActivity's annotated views and click handlers. bind looks up each required
 * view in source by id, casts it into the matching activity field, and attaches a debounced
 * listener to the search and select buttons that forwards to the activity's onClick. unbind clears
 * the view fields afterwards. Fields are assigned directly, so they must stay non-private in the
 * activity.
 */
package com.renletix.xixuetang.ui.paper;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.xixuetang.R;

@SuppressWarnings("unchecked")
public class PaperStuListActivity$$ViewBinder<T extends PaperStuListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    // findRequiredView fails if the layout lacks the id, and the description string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.listView, "field 'ptrlistView'");
    target.ptrlistView = finder.castView(view, R.id.listView, "field 'ptrlistView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.hsv_container, "field 'hsvContainer'");
    target.hsvContainer = finder.castView(view, R.id.hsv_container, "field 'hsvContainer'");
    view = finder.findRequiredView(source, R.id.hsv, "field 'hsv'");
    target.hsv = finder.castView(view, R.id.hsv, "field 'hsv'");
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.llStuNames, "field 'llStuNames'");
    target.llStuNames = finder.castView(view, R.id.llStuNames, "field 'llStuNames'");
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
    // Debouncing ignores a rapid repeat click; both buttons share target.onClick, which chooses
    // its action by view id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnSelect, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(final T target) {
    // Only the view fields are cleared; the click listeners set in bind stay attached to their
    // views.
    target.ptrlistView = null;
    target.llEmpty = null;
    target.pageTv = null;
    target.hsvContainer = null;
    target.hsv = null;
    target.etKey = null;
    target.llStuNames = null;
    target.tvTip = null;
  }
}
