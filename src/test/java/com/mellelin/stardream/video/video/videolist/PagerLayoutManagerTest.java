/*
 * Lays out a RecyclerView of two full-screen pages under PagerLayoutManager and logs every
 * listener call as a string, so the whole sequence can be compared at once. After the first layout
 * only onInitComplete has fired. After a scroll of seven tenths of the height and an idle state
 * change, page 1 is selected as the bottom page, and no release is logged.
 */
package com.mellelin.stardream.video.video.videolist;

import android.app.Activity;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video list plays the page that PagerLayoutManager reports: the first page once it is laid
 * out, then the page that a scroll comes to rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class PagerLayoutManagerTest {

    @Test
    public void reportsTheFirstPageAndThenThePageTheScrollRestsOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recycler = new RecyclerView(activity);
        PagerLayoutManager manager = new PagerLayoutManager(activity);
        final List<String> calls = new ArrayList<>();
        // The listener is set before the manager is attached, so the onInitComplete of the first
        // layout is not missed.
        manager.setOnViewPagerListener(new PagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                calls.add("init");
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                calls.add("release " + position);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                calls.add("selected " + position + (isBottom ? " bottom" : ""));
            }
        });
        recycler.setLayoutManager(manager);
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View page = new View(parent.getContext());
                // Each page fills the recycler, so one page covers the screen and the scroll below
                // is measured against one page height.
                page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // With two items page 1 is the last one, which is why its selection is expected to
                // carry the bottom flag.
                return 2;
            }
        });
        activity.setContentView(recycler);
        // setContentView only requests a layout; idling the main looper runs it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[init]", calls.toString());

        // a drag that ends with the next page covering most of the screen
        recycler.scrollBy(0, recycler.getHeight() * 7 / 10);
        // For an 800 px recycler the scroll above moves 560 px, leaving page 1 on most of the
        // screen; the idle state is handed to the manager directly, in place of the end of a real
        // drag.
        manager.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // Page 0 leaving the screen produces no release entry here, only the selection of page 1.
        assertEquals("[init, selected 1 bottom]", calls.toString());
    }
}
