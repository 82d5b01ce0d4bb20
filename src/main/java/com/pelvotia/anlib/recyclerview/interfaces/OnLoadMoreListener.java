/*
 * Called by LRecyclerView when an idle scroll reaches the last row.
 */
package com.pelvotia.anlib.recyclerview.interfaces;

/**
 * LRecyclerView 滑到底加载更多
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
