/*
 * Base adapter that flattens a list of categories into one list, where each category's first
 * position reports the disabled header type and the rest report the item type; subclasses supply
 * getView.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.renletix.xixuetang.model.Category;

import java.util.ArrayList;
import java.util.List;

public abstract class CategoryAdapter<T> extends BaseAdapter {
    protected static final int TYPE_CATEGORY_ITEM = 0;
    protected static final int TYPE_ITEM = TYPE_CATEGORY_ITEM + 1;

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<Category<T>> mListData = new ArrayList<Category<T>>();

    public CategoryAdapter(Context context, List<Category<T>> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mListData = data;
    }

    @Override
    public int getCount() {
        // The count is the sum of every category's getItemCount(), so an empty category list gives
        // 0.
        int total = 0;
        for (Category<T> category : mListData) {
            total += category.getItemCount();
        }
        return total;
    }

    @Override
    public Object getItem(int position) {
        if (mListData == null || position < 0 || position > getCount()) {
            return null;
        }
        // Walks the categories while keeping the offset of each one's first position. With sizes 3
        // and 2, position 4 skips the first category (4 - 0 ≥ 3), then maps to index 1 of the
        // second.
        int categoryFirstIndex = 0;
        for (Category category : mListData) {
            int size = category.getItemCount();
            int categoryIndex = position - categoryFirstIndex;
            if (categoryIndex < size) {
                return category.getItem(categoryIndex);
            }
            categoryFirstIndex += size;
        }
        return null;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (mListData == null || position < 0 || position > getCount()) {
            return TYPE_ITEM;
        }
        int categoryFirstIndex = 0;
        for (Category category : mListData) {
            int size = category.getItemCount();
            int categoryIndex = position - categoryFirstIndex;
            // A position is a header exactly when it equals some category's starting offset, for
            // example 0 and 3 for sizes 3 and 2.
            if(categoryIndex ==0)
                return TYPE_CATEGORY_ITEM;
            categoryFirstIndex += size;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows report disabled so the list does not treat them as clickable.
        return getItemViewType(position) != TYPE_CATEGORY_ITEM;
    }
}
