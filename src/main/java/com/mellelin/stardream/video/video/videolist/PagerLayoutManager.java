/*
 * Lays a RecyclerView out vertically and snaps it to one page per gesture through a
 * PagerSnapHelper. scrollVerticallyBy records the scroll direction, the idle scroll state reads
 * the snapped page, and the child attach callbacks mark lone layouts and released pages. All three
 * share selectedPosition, so a page is reported selected only once until it is released.
 */
package com.mellelin.stardream.video.video.videolist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical list that moves one full page at a time and tells its listener about the pages:
 * onInitComplete when a page is laid out alone (first layout, new data, a jump), onPageSelected
 * when a scroll comes to rest on another page (or on one that had been released), onPageRelease
 * when a page leaves the screen.
 */
public class PagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener onViewPagerListener;
    /**
     * Direction of the last scroll: above 0 towards the next page.
     */
    private int drift;
    /**
     * Page last reported; NO_POSITION after it was released.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public PagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public interface OnViewPagerListener {
        void onInitComplete();

        void onPageRelease(boolean isNext, int position);

        void onPageSelected(int position, boolean isBottom);
    }

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        this.onViewPagerListener = onViewPagerListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // PagerSnapHelper refuses to attach to a RecyclerView that already has a fling listener,
        // so it is attached only when none is set.
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
        // Registered here and removed on detach, so child callbacks reach this manager only while
        // it is on a window.
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(this);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Saved before scrolling; a swipe up gives a dy such as 40, so a page detached after it
        // counts as left towards the next.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Only a finished scroll is reported, not every frame of a drag or fling.
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View snapView = snapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        // Example: coming to rest on page 3 after page 3 was already reported does nothing;
        // resting on page 4 of 5 items reports position 4 with isBottom true.
        if (position != selectedPosition) {
            selectedPosition = position;
            if (onViewPagerListener != null) {
                onViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // A count of 1 means no other page is on screen; that page is taken as selected without an
        // onPageSelected call.
        if (getChildCount() == 1) {
            selectedPosition = getPosition(view);
            if (onViewPagerListener != null) {
                onViewPagerListener.onInitComplete();
            }
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        int position = getPosition(view);
        if (position == selectedPosition) {
            selectedPosition = RecyclerView.NO_POSITION;
        }
        if (onViewPagerListener != null) {
            // A drift of 0 counts as next, so a page detached before any scroll is reported as
            // passed going forward.
            onViewPagerListener.onPageRelease(drift >= 0, position);
        }
    }
}
