/*
 * The Jyw editions, each opening to its books; the book tapped last is the one JywEditionActivity
 * returns.
 */
package com.renletix.xixuetang.ui.adapter;

import android.content.Context;

import com.renletix.xixuetang.model.Book;
import com.renletix.xixuetang.model.Edition;

import java.util.List;

public class EditionListAdapter extends SelectableExpandableAdapter<Edition, Book> {

    public EditionListAdapter(Context context, List<Edition> data) {
        super(context, data);
    }

    public Book getSelectedBook() {
        return selectedChild();
    }

    @Override
    protected List<Book> childrenOf(Edition group) {
        return group.getBookList();
    }

    @Override
    protected String groupName(Edition group) {
        return group.getName();
    }

    @Override
    protected String childName(Book child) {
        return child.getName();
    }
}
