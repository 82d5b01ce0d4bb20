/*
 * Keeps four flags consistent across every entry point. busy is set when a request starts and is
 * cleared only by complete, showError or showReset, so the page must call one of these for every
 * request it starts. loadMore records which kind of request ran, hasMore gates next-page loads,
 * and refreshAsked holds a refresh requested while busy until refreshIfAsked starts it.
 */
package com.pelvotia.anlib.widget.mvc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvotia.anlib.R;
import com.pelvotia.anlib.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 列表的下拉刷新与分页加载：
 * showLoading 显示加载中并让页面加载第一页；下拉（或 showRefresh）刷新；滑到底且还有更多时加载下一页；
 * 请求成功后页面调用 complete(是否还有更多, 是否为空)，失败时加载更多调用 showError，其他调用 showReset（点击重试）。
 * 加载中与失败的提示显示在 ptr 所在的位置，列表底部显示“加载中/没有更多/暂无数据”。
 */
public class RefreshLoad {

    private final Context context;
    private final PtrFrameLayout ptr;
    private final RefreshLoadListener listener;
    private final ListView listView;
    private final View stateView;
    private final View stateProgress;
    private final TextView stateText;
    private final TextView footer;

    /**
     * 当前（最近一次）的请求是加载更多
     */
    private boolean loadMore;
    /**
     * Off until complete reports another page; showReset turns it off again, so scroll and footer
     * loads wait for a successful answer.
     */
    private boolean hasMore;
    private boolean busy;
    /**
     * 加载中要求的刷新：这次加载结束（完成或失败）后进行
     */
    private boolean refreshAsked;

    /**
     * @param root 页面根视图
     */
    public RefreshLoad(Context context, PtrFrameLayout ptr, View root, RefreshLoadListener listener, ListView listView) {
        this.context = context;
        this.ptr = ptr;
        this.listener = listener;
        this.listView = listView;

        LayoutInflater inflater = LayoutInflater.from(context);
        stateView = inflater.inflate(R.layout.anlib_refresh_state, null);
        stateProgress = stateView.findViewById(R.id.anlib_state_progress);
        stateText = stateView.findViewById(R.id.anlib_state_text);
        stateView.setVisibility(View.GONE);
        stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while a request runs, so tapping retry cannot start a second one.
                if (!busy) {
                    showLoading();
                }
            }
        });
        // 提示与 ptr 同一位置、同样大小，ptr 隐藏时显示
        ViewGroup parent = (ViewGroup) ptr.getParent();
        if (parent != null) {
            // Inserted just after ptr with ptr's own layout parameters, so it takes the same
            // place; when ptr has no parent the status view is never shown.
            parent.addView(stateView, parent.indexOfChild(ptr) + 1, ptr.getLayoutParams());
        }

        footer = (TextView) inflater.inflate(R.layout.anlib_refresh_footer, listView, false);
        footer.setVisibility(View.GONE);
        // The footer is not selectable, and adding it makes the list wrap its adapter.
        listView.addFooterView(footer, null, false);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After showError the footer shows the retry text, and a tap reloads that page;
                // loadNextPage ignores the tap once hasMore is false.
                loadNextPage();
            }
        });

        ptr.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the list rather than the content view passed in, so a pull starts only
                // when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, RefreshLoad.this.listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (busy) {
                    // A request is already running: the pull header closes at once, the refresh
                    // waits for refreshIfAsked, and the page only hears onRefresh(true).
                    frame.refreshComplete();
                    refreshAsked = true;
                    RefreshLoad.this.listener.onRefresh(true);
                    return;
                }
                loadMore = false;
                busy = true;
                RefreshLoad.this.listener.onRefresh(false);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getCount includes the footer. With 20 rows the count is 21, and reaching
                // position 20, the footer, loads the next page once scrolling stops.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1) {
                    loadNextPage();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void loadNextPage() {
        if (!hasMore) {
            return;
        }
        if (busy) {
            // Not queued, unlike a refresh; the page is only told that a request is running.
            listener.onLoadmore(true);
            return;
        }
        loadMore = true;
        busy = true;
        showFooter(context.getString(R.string.anlib_loading));
        listener.onLoadmore(false);
    }

    private void showFooter(String text) {
        footer.setText(text);
        footer.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    private void showState(boolean loading, String text) {
        stateProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        stateText.setText(text);
        stateView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示加载中，从第一页重新加载
     */
    public void showLoading() {
        loadMore = false;
        busy = true;
        // Starts even while busy, hiding the footer and showing the spinner where ptr is.
        showFooter(null);
        showState(true, context.getString(R.string.anlib_loading));
        listener.onLoading(false);
    }

    /**
     * 刷新第一页：立即开始，不做下拉头部的滚动（那段滚动每帧都重新投递自己）；加载中时等这次加载结束后进行
     */
    public void showRefresh() {
        if (busy) {
            refreshAsked = true;
            return;
        }
        loadMore = false;
        busy = true;
        listener.onRefresh(false);
    }

    public boolean isLoadMore() {
        // Lets the page tell, when an answer arrives, whether it answers a next-page request or a
        // first-page one.
        return loadMore;
    }

    /**
     * 请求成功后调用
     *
     * @param hasMore 还有下一页
     * @param isEmpty 列表为空
     */
    public void complete(boolean hasMore, boolean isEmpty) {
        complete(hasMore, isEmpty, null);
    }

    /**
     * @param emptyMsg 列表为空时底部的文字，为空时显示“暂无数据”
     */
    public void complete(boolean hasMore, boolean isEmpty, String emptyMsg) {
        if (emptyMsg == null || emptyMsg.length() == 0) {
            emptyMsg = context.getString(R.string.anlib_empty);
        }
        this.hasMore = hasMore;
        busy = false;
        ptr.refreshComplete();
        stateView.setVisibility(View.GONE);
        // An empty list wins over everything else. Otherwise, when more pages remain the footer is
        // hidden, and on the last page it shows the no-more text.
        showFooter(isEmpty ? emptyMsg
                : hasMore ? null : context.getString(R.string.anlib_no_more));
        listener.onLoading(true);
        refreshIfAsked();
    }

    /**
     * 加载更多失败：提示 msg，点底部重试
     */
    public void showError(String msg) {
        // hasMore is kept, so tapping the footer's retry text leads to loadNextPage again.
        busy = false;
        ToastUtil.showToast(context, msg);
        showFooter(context.getString(R.string.anlib_retry));
        refreshIfAsked();
    }

    /**
     * 第一页或刷新失败：显示 msg，点击重新加载
     */
    public void showReset(String msg) {
        busy = false;
        // Stops scroll and footer loads until the status view's retry succeeds.
        hasMore = false;
        ptr.refreshComplete();
        showFooter(null);
        // A message of timeout becomes timeout, a line break and the retry text; a null message
        // leaves only the retry text.
        showState(false, (msg != null ? msg + "\n" : "") + context.getString(R.string.anlib_retry));
        refreshIfAsked();
    }

    /**
     * 加载中要求过刷新时，等页面处理完这次的结果再从第一页刷新
     */
    private void refreshIfAsked() {
        if (!refreshAsked) {
            return;
        }
        refreshAsked = false;
        // Posted, so the page finishes handling the result that led here before the refresh
        // starts.
        listView.post(new Runnable() {
            @Override
            public void run() {
                loadMore = false;
                busy = true;
                listener.onRefresh(false);
            }
        });
    }
}
