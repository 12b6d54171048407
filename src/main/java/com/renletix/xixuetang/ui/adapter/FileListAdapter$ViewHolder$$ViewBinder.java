/*
 * Binds a FileListAdapter.ViewHolder's four fields to the views of a row, looked up by id, and
 * clears them on unbind. Because each lookup goes through findRequiredView and castView, a row
 * layout that lacks one of these ids, or has a view of the wrong type, fails during binding with
 * an error naming the field.
 */
package com.renletix.xixuetang.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.xixuetang.R;

public class FileListAdapter$ViewHolder$$ViewBinder<T extends FileListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fileIcon, "field 'fileIcon'");
    target.fileIcon = finder.castView(view, R.id.fileIcon, "field 'fileIcon'");
    view = finder.findRequiredView(source, R.id.fileName, "field 'fileName'");
    target.fileName = finder.castView(view, R.id.fileName, "field 'fileName'");
    view = finder.findRequiredView(source, R.id.fileDesc, "field 'fileDesc'");
    target.fileDesc = finder.castView(view, R.id.fileDesc, "field 'fileDesc'");
    view = finder.findRequiredView(source, R.id.isSelected, "field 'isSelected'");
    target.isSelected = finder.castView(view, R.id.isSelected, "field 'isSelected'");
  }

  /**
   * Nulls all four references so the holder stops pointing at the row's views.
   */
  @Override public void unbind(T target) {
    target.fileIcon = null;
    target.fileName = null;
    target.fileDesc = null;
    target.isSelected = null;
  }
}
