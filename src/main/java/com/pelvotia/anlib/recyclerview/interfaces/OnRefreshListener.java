/*
 * Called by LRecyclerView when a pull past the trigger height is released.
 */
package com.pelvotia.anlib.recyclerview.interfaces;

/**
 * LRecyclerView 下拉刷新
 */
public interface OnRefreshListener {

    void onRefresh();
}
