/*
 * Contract for a pull-to-refresh header view: it reports its view, type and visible size, and is
 * told about reset, prepare, refreshing, moves and completion.
 */
package com.pelvotia.anlib.recyclerview.interfaces;

import android.view.View;

/**
 * 下拉刷新头部
 */
public interface IRefreshHeader {

    View getHeaderView();

    int getType();

    int getVisibleWidth();

    int getVisibleHeight();

    void onReset();

    void onPrepare();

    void onRefreshing();

    void onMove(float offsetX, float offsetY);

    /**
     * 松手；返回 true 时开始刷新
     */
    boolean onRelease();

    void refreshComplete();
}
