/*
 * Builds a list screen in code: a ListView inside a PtrClassicFrameLayout inside a LinearLayout. A
 * RefreshLoad is wired to it with a listener that keeps pageIndex the way the screens do and logs
 * each requested page. The test plays the server through answer(...), which fills the adapter and
 * calls complete. It plays the user through showLoading, showRefresh, showReset, a scroll coming
 * to rest and a click, and compares the logged pages after each step.
 */
package com.pelvotia.anlib.widget.mvc;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * RefreshLoad's paging as its list screens use it: the first load and a pull refresh ask for page
 * 1, reaching the end asks for the next page while complete(...) said there is more, and a failed
 * first page offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshLoadTest {

    private ListView listView;
    private PtrClassicFrameLayout ptr;
    private ArrayAdapter<String> adapter;
    private RefreshLoad refreshLoad;
    /**
     * pages that the screen asked for, as the screens do with pageIndex
     */
    private final List<Integer> requests = new ArrayList<>();
    /**
     * Reset to 1 by a first load or a refresh, and raised by each load more.
     */
    private int pageIndex = 1;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        listView = new ListView(activity);
        // The initializer adds the list as the frame's content and calls onFinishInflate by hand,
        // since the frame is built in code rather than inflated.
        ptr = new PtrClassicFrameLayout(activity) {
            {
                addView(listView);
                onFinishInflate();
            }
        };
        // -1 is MATCH_PARENT in both directions.
        root.addView(ptr, new LinearLayout.LayoutParams(-1, -1));
        activity.setContentView(root);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        refreshLoad = new RefreshLoad(activity, ptr, root, new RefreshLoadListener() {
            @Override
            public void onLoading(boolean loaded) {
                // loaded true means the first page has arrived and the list is shown. false means
                // a first load starts, so page 1 is asked for and the list is hidden.
                if (loaded) {
                    ptr.setVisibility(View.VISIBLE);
                } else {
                    pageIndex = 1;
                    ptr.setVisibility(View.GONE);
                    requests.add(pageIndex);
                }
            }

            @Override
            public void onRefresh(boolean busy) {
                // A busy call asks for nothing and leaves pageIndex alone.
                if (!busy) {
                    pageIndex = 1;
                    requests.add(pageIndex);
                }
            }

            @Override
            public void onLoadmore(boolean busy) {
                if (!busy) {
                    pageIndex++;
                    requests.add(pageIndex);
                }
            }
        }, listView);
        // The screen starts with no more pages and an empty list.
        refreshLoad.complete(false, adapter.isEmpty());
    }

    /**
     * the page arrives as the screens handle it: appended on load more, replacing otherwise
     */
    private void answer(boolean more, String... rows) {
        // isLoadMore separates an appended page from a first page or refresh, which replaces the
        // rows.
        if (!refreshLoad.isLoadMore()) {
            adapter.clear();
        }
        adapter.addAll(Arrays.asList(rows));
        refreshLoad.complete(more, adapter.isEmpty());
        // lays the screen out at once: the header's scrolling would keep the looper busy
        View root = (View) ptr.getParent();
        // An exact 480 by 800 size gives the frame its layout without waiting on the looper.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    private void scrollToEnd() {
        AbsListView.OnScrollListener listener = shadowOf(listView).getOnScrollListener();
        // Brings the list to rest through RefreshLoad's own scroll listener, as the end of a fling
        // would.
        listener.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void pagesUntilNoMoreAndRefreshStartsOver() {
        refreshLoad.showLoading();
        assertEquals(Arrays.asList(1), requests);
        assertEquals(View.GONE, ptr.getVisibility());

        answer(true, "a", "b");
        assertEquals(View.VISIBLE, ptr.getVisibility());
        scrollToEnd();
        // Page 1 came with more = true, so coming to rest asks for page 2 and marks a load more as
        // running.
        assertEquals(Arrays.asList(1, 2), requests);
        assertTrue(refreshLoad.isLoadMore());
        // still loading page 2: reaching the end again asks for nothing
        scrollToEnd();
        assertEquals(Arrays.asList(1, 2), requests);

        // "c" is appended to a and b, giving three rows; more = false, so the scroll after it asks
        // for nothing.
        answer(false, "c");
        assertEquals(3, adapter.getCount());
        scrollToEnd();
        assertEquals(Arrays.asList(1, 2), requests);

        refreshLoad.showRefresh();
        // A refresh starts over at page 1 and ends the load more.
        assertEquals(Arrays.asList(1, 2, 1), requests);
        assertFalse(refreshLoad.isLoadMore());
        answer(true, "d");
        // The refresh answer replaced the three rows with d alone; it said there is more, so the
        // next scroll asks for page 2 again.
        assertEquals(1, adapter.getCount());
        scrollToEnd();
        assertEquals(Arrays.asList(1, 2, 1, 2), requests);
    }

    @Test
    public void failedFirstPageRetriesOnTap() {
        refreshLoad.showLoading();
        // The first page fails; coming to rest after that asks for nothing.
        refreshLoad.showReset("网络错误");
        scrollToEnd();
        assertEquals(Arrays.asList(1), requests);

        // Child 1 of the root can only be the view RefreshLoad added next to the frame, and it is
        // shown after the failure.
        View state = ((LinearLayout) ptr.getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, state.getVisibility());
        state.performClick();
        // Clicking it starts a first load again, asking for page 1.
        assertEquals(Arrays.asList(1, 1), requests);
    }
}
