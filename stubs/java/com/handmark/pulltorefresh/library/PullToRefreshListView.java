/* Stand-in for the handmark pull-to-refresh library, which no registry serves: only the members this app calls. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Wraps a ListView. The end counts as reached when a scroll or layout shows the last row of a
 * list that is scrolled away from its top (once per arrival there), or when the user drags
 * upwards while the list cannot scroll further down.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
        setRefreshableView(new EndAwareListView(context));
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshableView(new EndAwareListView(context));
    }

    /**
     * A ListView that watches its own scrolling. The app sets its own OnScrollListener on it, so
     * that listener is kept and called from the one installed here.
     */
    private class EndAwareListView extends ListView {

        private final int touchSlop;
        private OnScrollListener appScrollListener;
        private boolean lastRowWasShown;
        private float downY;

        private final OnScrollListener endWatcher = new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (appScrollListener != null) {
                    appScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                if (appScrollListener != null) {
                    appScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                boolean lastRowShown = totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount
                        && view.canScrollList(-1);
                if (lastRowShown && !lastRowWasShown) {
                    onPulledFromEnd();
                }
                lastRowWasShown = lastRowShown;
            }
        };

        EndAwareListView(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            super.setOnScrollListener(endWatcher);
        }

        @Override
        public void setOnScrollListener(OnScrollListener l) {
            appScrollListener = l;
            super.setOnScrollListener(endWatcher);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP
                    && downY - ev.getY() > touchSlop && !canScrollList(1)) {
                onPulledFromEnd();
            }
            return super.dispatchTouchEvent(ev);
        }
    }
}
