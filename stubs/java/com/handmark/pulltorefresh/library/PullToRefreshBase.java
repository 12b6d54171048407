/* Stand-in for the handmark pull-to-refresh library, which no registry serves: only the members this app calls. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame holding one refreshable view. Once the mode is PULL_FROM_END, reaching the end of the
 * content calls the OnRefreshListener once; it is not called again until onRefreshComplete().
 * No indicator or header is drawn.
 */
public abstract class PullToRefreshBase<V extends View> extends FrameLayout {

    public enum Mode {
        PULL_FROM_END
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private V refreshableView;
    private Mode mode;
    private OnRefreshListener<V> onRefreshListener;
    private boolean refreshing;

    public PullToRefreshBase(Context context) {
        super(context);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called once by the subclass constructor with the view it wraps. */
    protected void setRefreshableView(V view) {
        refreshableView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public V getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** There is no indicator in this stand-in, so this does nothing. */
    public void setShowIndicator(boolean showIndicator) {
    }

    public void setOnRefreshListener(OnRefreshListener<V> onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    /** The subclass calls this when the user has reached or pulled past the end of the content. */
    protected void onPulledFromEnd() {
        if (mode == Mode.PULL_FROM_END && !refreshing && onRefreshListener != null) {
            refreshing = true;
            onRefreshListener.onRefresh(this);
        }
    }
}
