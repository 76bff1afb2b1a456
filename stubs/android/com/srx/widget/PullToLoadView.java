/*
 * Small working replacement for the PullToLoadView widget (not served here): a frame holding a
 * RecyclerView that asks its callback for the next page once the last item has been scrolled
 * into view, unless a load is running or all items are in.
 */
package com.srx.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PullToLoadView extends FrameLayout {
    private final RecyclerView recyclerView;
    private PullCallback callback;

    public PullToLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                int count = manager.getItemCount();
                if (callback != null && count > 0 && manager.findLastVisibleItemPosition() == count - 1
                        && !callback.isLoading() && !callback.hasLoadedAllItems()) {
                    callback.onLoadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setPullCallback(PullCallback callback) {
        this.callback = callback;
    }

    public interface PullCallback {
        void onLoadMore();

        boolean isLoading();

        boolean hasLoadedAllItems();
    }
}
