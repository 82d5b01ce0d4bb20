/*
 * Hosts a ViewPager that fills the layout, builds its pages from the subclass through a new
 * adapter on each setSource, and reports every selected page to setCurrentIndicators. Automatic
 * paging is a runnable on a main-looper handler that reposts itself. startScroll, pauseScroll and
 * the attach and detach callbacks add or remove that runnable, and the scrolling flag records
 * whether paging should resume after the view is attached again.
 */
package com.pelvotia.anlib.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每页由 onCreateItemView 生成，startScroll 后每 period 秒翻一页（首次等 delay 秒），
 * 翻到的页通过 setCurrentIndicators 告诉子类。
 *
 * @param <E> 每页的数据
 * @param <T> 子类本身，setXxx 返回它以便连写
 */
@SuppressWarnings("unchecked")
public abstract class BaseIndicaorBanner<E, T extends BaseIndicaorBanner<E, T>> extends RelativeLayout {

    protected Context context;
    /**
     * Never null after setSource, which replaces null with an empty list; the adapter reads it for
     * its count.
     */
    protected List<E> list = new ArrayList<>();

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long delay = 5;
    private long period = 5;
    /**
     * True from startScroll until pauseScroll; detaching keeps it set, so attaching starts paging
     * again.
     */
    private boolean scrolling;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With one page or none there is no move, but the runnable still reposts. With three
            // pages, page 2 moves to (2 + 1) % 3 = 0 and wraps to the start.
            if (list.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % list.size());
            }
            handler.postDelayed(this, period * 1000);
        }
    };

    public BaseIndicaorBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentIndicators(position);
            }
        });
    }

    /**
     * 第 position 页的视图
     */
    public abstract View onCreateItemView(int position);

    /**
     * 翻到了第 position 页
     */
    public abstract void setCurrentIndicators(int position);

    public T setSource(List<E> list) {
        this.list = list != null ? list : new ArrayList<E>();
        // A new adapter on each call, so the pager rebuilds its pages from onCreateItemView for
        // the new list.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return BaseIndicaorBanner.this.list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = onCreateItemView(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (!this.list.isEmpty()) {
            // Marks the first page as current right away, so the indicators match the new data
            // before any page change.
            setCurrentIndicators(0);
        }
        return (T) this;
    }

    /**
     * 首次翻页前等待的秒数
     */
    public T setDelay(long delay) {
        this.delay = delay;
        return (T) this;
    }

    /**
     * 翻页间隔（秒）
     */
    public T setPeriod(long period) {
        this.period = period;
        return (T) this;
    }

    public void startScroll() {
        // Any pending post is removed first, so repeated calls never run two paging chains at
        // once; the first move waits delay seconds, not period.
        pauseScroll();
        scrolling = true;
        handler.postDelayed(next, delay * 1000);
    }

    public void pauseScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops paging while the view is off screen but leaves scrolling set, and
        // onAttachedToWindow checks that flag.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            startScroll();
        }
    }
}
