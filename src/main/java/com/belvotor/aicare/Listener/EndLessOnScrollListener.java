/*
 * Asks a subclass for the next page through onLoadMore once a RecyclerView laid out by the given
 * LinearLayoutManager has scrolled to its last item. The loading flag gates requests. It is set
 * after each request and cleared only when the adapter's item count grows past the count recorded
 * at the previous load. It starts as true with a recorded count of 0, so the first scroll over any
 * items clears it.
 */
package com.belvotor.aicare.Listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView 滑动到底部时加载下一页
 */
public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager mLinearLayoutManager;
    //当前页，从0开始
    private int currentPage = 0;
    //上次加载完成时的总条数
    private int previousTotal = 0;
    //是否正在等待数据加载
    private boolean loading = true;

    /**
     * The manager must be the one attached to the scrolled RecyclerView, because item count and
     * first visible position are read from it, while the visible count is read from the view.
     */
    public EndLessOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        // 条数变多说明上一页已到达
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // 最后一条可见时加载下一页
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem) {
            currentPage++;
            // currentPage is incremented before the call, so the first request passes 1.
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int currentPage);
}
