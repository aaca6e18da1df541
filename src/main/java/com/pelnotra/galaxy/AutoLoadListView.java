/*
 * Turns scrolling into one load request at a time. The view registers itself as its own scroll
 * listener, and the public loading flag is the only state linking onScroll to the host. The host
 * must call onLoadComplete() once new rows are in, or no further request is ever made.
 */
package com.pelnotra.galaxy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its OnLoadListener for more rows once its last row is shown, and asks
 * again only after onLoadComplete().
 */
public class AutoLoadListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadListener {
        void onLoad();
    }

    public OnLoadListener onLoadListener;
    public boolean loading;

    public AutoLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ListView holds one scroll listener, so a later setOnScrollListener call from outside
        // replaces this one and stops auto-loading.
        setOnScrollListener(this);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void onLoadComplete() {
        loading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty list never fires. Example: first visible 15 plus 5 visible equals the total of
        // 20, so the last row is on screen and a load starts.
        if (!loading && onLoadListener != null && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Set before the callback so that a scroll event raised during onLoad cannot call it a
            // second time.
            loading = true;
            onLoadListener.onLoad();
        }
    }
}
