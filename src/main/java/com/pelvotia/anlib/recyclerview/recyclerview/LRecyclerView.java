/*
 * RecyclerView that drives a pull-to-refresh header and a load-more footer, both plain TextViews
 * it creates and hands to LRecyclerViewAdapter in setAdapter. onTouchEvent grows the header while
 * the list is at the top and starts a refresh when the pull is released past refreshHeight.
 * onScrollStateChanged starts a load-more when scrolling stops on the last row. The refreshing,
 * loadingMore and noMore flags keep the two apart, and callers must end each one with
 * refreshComplete or setNoMore. Both views are shown or hidden by changing their height, never by
 * adding or removing rows.
 */
package com.pelvotia.anlib.recyclerview.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvotia.anlib.R;
import com.pelvotia.anlib.recyclerview.interfaces.OnLoadMoreListener;
import com.pelvotia.anlib.recyclerview.interfaces.OnRefreshListener;

/**
 * 可下拉刷新、滑到底加载更多的 RecyclerView，适配器为 LRecyclerViewAdapter。
 * 加载结束后调用 refreshComplete；没有更多时 setNoMore(true)。
 */
public class LRecyclerView extends RecyclerView {

    /**
     * Both views start at height 0 and are resized through their LayoutParams; the adapter places
     * them as its first and last rows.
     */
    private final TextView refreshHeader;
    private final TextView loadMoreFooter;
    /**
     * Pull distance in pixels at which a release triggers a refresh, and the height the header
     * holds while refreshing.
     */
    private final int refreshHeight;
    private boolean pullRefreshEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    /**
     * Raw Y of the previous touch event; -1 means no gesture is being tracked.
     */
    private float lastY = -1;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private LRecyclerViewAdapter wrapAdapter;
    private View emptyView;

    /**
     * LRecyclerViewAdapter reports every inner change as a full data-set change, so onChanged
     * alone keeps the empty view current.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }
    };

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        refreshHeader = (TextView) inflater.inflate(R.layout.anlib_refresh_footer, null);
        // Explicit LayoutParams are needed so setHeaderHeight and showFooter can read and change
        // params.height before the first layout.
        refreshHeader.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        loadMoreFooter = (TextView) inflater.inflate(R.layout.anlib_refresh_footer, null);
        loadMoreFooter.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        refreshHeight = context.getResources().getDimensionPixelSize(R.dimen.anlib_refresh_height);
    }

    public void setAdapter(LRecyclerViewAdapter adapter) {
        // The observer moves to the new adapter, so a replaced adapter stops updating the empty
        // view.
        if (wrapAdapter != null) {
            wrapAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        wrapAdapter = adapter;
        // Handing the views over before super.setAdapter means the first item count already
        // includes the two extra rows.
        adapter.setRefreshViews(refreshHeader, loadMoreFooter);
        adapter.registerAdapterDataObserver(emptyObserver);
        super.setAdapter(adapter);
        updateEmptyView();
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * 数据为空时显示 view
     */
    public void setEmptyView(View view) {
        emptyView = view;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView != null && wrapAdapter != null) {
            // Only the inner data count decides emptiness; header, footer and extra views are
            // ignored.
            emptyView.setVisibility(wrapAdapter.getInnerAdapter().getItemCount() == 0 ? VISIBLE : GONE);
        }
    }

    /**
     * 没有更多时不再加载更多
     */
    public void setNoMore(boolean noMore) {
        // This also ends a running load-more; with noMore true the footer stays visible and shows
        // the no-more text.
        this.noMore = noMore;
        loadingMore = false;
        showFooter();
    }

    /**
     * 结束刷新或加载更多
     *
     * @param pageSize 本次请求的条数（是否还有更多由 setNoMore 决定）
     */
    public void refreshComplete(int pageSize) {
        // The header collapses only when a refresh was running; either way any load-more ends, and
        // the footer then stays visible only if noMore is set.
        if (refreshing) {
            refreshing = false;
            setHeaderHeight(0);
        }
        loadingMore = false;
        showFooter();
    }

    /**
     * 加载中或没有更多时显示底部，否则高度为 0
     */
    private void showFooter() {
        loadMoreFooter.setText(loadingMore ? R.string.anlib_loading : R.string.anlib_no_more);
        ViewGroup.LayoutParams params = loadMoreFooter.getLayoutParams();
        // Example: loadingMore and noMore both false give height 0, which hides the footer; either
        // flag true gives WRAP_CONTENT.
        params.height = loadingMore || noMore ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        loadMoreFooter.setLayoutParams(params);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = refreshHeader.getLayoutParams();
        // Negative heights from an upward drag are clamped to 0.
        params.height = Math.max(0, height);
        refreshHeader.setLayoutParams(params);
        // The text follows the state: the refreshing text wins; otherwise the release text shows
        // at or past refreshHeight and the pull text below it. Example with refreshHeight 120:
        // height 130 shows release and 80 shows pull.
        refreshHeader.setText(refreshing ? R.string.anlib_refreshing
                : height >= refreshHeight ? R.string.anlib_release_refresh : R.string.anlib_pull_refresh);
    }

    /**
     * 刷新头部在屏幕上，即列表在最顶部
     */
    private boolean isOnTop() {
        // The header is adapter row 0, so having a parent means it is attached and the list is
        // scrolled to the top.
        return refreshHeader.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // lastY is -1 after an up or cancel, or when no ACTION_DOWN arrived here, so the first
        // event of a gesture seeds it and gives a dy of 0.
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is measured against the previous event rather than the gesture start, so each
                // move adds only its own step.
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && !refreshing && isOnTop()) {
                    int height = refreshHeader.getLayoutParams().height;
                    // The header reacts to a downward pull, or to any move once it is already
                    // open, so dragging back up shrinks it. Halving dy adds resistance: a 100 px
                    // drag opens it 50 px. Returning true consumes the move, so the list does not
                    // scroll at the same time.
                    if (height > 0 || dy > 0) {
                        setHeaderHeight(height + (int) (dy / 2));
                        return true;
                    }
                }
                break;
            default:
                // Every other action, including up and cancel, ends tracking and settles the
                // header.
                lastY = -1;
                if (pullRefreshEnabled && !refreshing && isOnTop()) {
                    // A refresh starts only past refreshHeight and never during a load-more.
                    // Starting one clears noMore so paging can resume, and the header holds at
                    // refreshHeight while the listener runs.
                    if (refreshHeader.getLayoutParams().height >= refreshHeight && !loadingMore) {
                        refreshing = true;
                        noMore = false;
                        showFooter();
                        setHeaderHeight(refreshHeight);
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    } else {
                        // A short pull springs the header back to 0.
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // Events not consumed above still reach RecyclerView for normal scrolling.
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more starts only when scrolling stops, a listener and an adapter are set, no
        // refresh or load is running, noMore is false and there is at least one data item.
        if (state != SCROLL_STATE_IDLE || loadMoreListener == null || wrapAdapter == null
                || refreshing || loadingMore || noMore || wrapAdapter.getInnerAdapter().getItemCount() == 0) {
            return;
        }
        // ViewGroup.getChildAt returns null for index -1, so a list with no children is skipped by
        // the null check.
        View last = getChildAt(getChildCount() - 1);
        // The load-more footer is the wrapper's last row, so this fires when it is on screen.
        // Example: refresh header, 10 items and the footer make 12 rows, so the last child must be
        // at position 11.
        if (last != null && getChildAdapterPosition(last) >= wrapAdapter.getItemCount() - 1) {
            loadingMore = true;
            showFooter();
            loadMoreListener.onLoadMore();
        }
    }
}
