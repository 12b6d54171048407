/*
 * ButterKnife's generated binder looks up the list, empty view and page label by id in the source.
 * It then casts them into the activity's @Bind fields. findRequiredView and castView report the
 * quoted field name when a view is missing or has the wrong type.
 */
package com.renletix.xixuetang.ui.paper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.xixuetang.R;

public class SchoolSharePaperListActivity$$ViewBinder<T extends SchoolSharePaperListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'ptrlistView'");
    target.ptrlistView = finder.castView(view, R.id.listView, "field 'ptrlistView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears the view fields so the activity no longer refers to the unbound views.
    target.ptrlistView = null;
    target.llEmpty = null;
    target.pageTv = null;
  }
}
