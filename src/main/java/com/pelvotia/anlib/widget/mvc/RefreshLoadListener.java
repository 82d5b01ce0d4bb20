package com.pelvotia.anlib.widget.mvc;

/**
 * RefreshLoad 的回调
 */
public interface RefreshLoadListener {

    /**
     * loaded 为 false：开始加载第一页（列表先隐藏）；为 true：加载完成，显示列表
     */
    void onLoading(boolean loaded);

    /**
     * 下拉刷新；busy 为 true 时还有请求未完成，本次不用加载，那次请求结束后再以 false 调用
     */
    void onRefresh(boolean busy);

    /**
     * 滑到底加载下一页；busy 为 true 时还有请求未完成，本次不用加载
     */
    void onLoadmore(boolean busy);
}
