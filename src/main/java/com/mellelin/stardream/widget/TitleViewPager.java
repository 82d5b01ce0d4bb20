/*
 * Keeps a row of tab TextViews, a ViewPager of fragments and a sliding indicator line in step. Tab
 * clicks and page changes both go through switchTab. switchTab records mSelectIndex, moves the
 * pager, marks the matching tab selected and caches the current fragment. While the pager scrolls,
 * the indicator's parent is shifted by a share of titleWidth that matches the fractional page
 * position. Both constructors end by selecting page 0 before any listener can be set, so
 * setOnClickListener only sees later selections.
 */
package com.mellelin.stardream.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.widget.FragmentAdapter;

import java.util.List;

/**
 * Tab titles bound to a ViewPager of fragments, with a sliding bottom indicator line.
 */
public class TitleViewPager implements View.OnClickListener{
    ViewPager viewPager;
    int titleWidth;
    TextView[] tabs;
    FragmentAdapter adapter;
    /**
     * Starts at -1 so the constructor's switchTab(0) is not mistaken for a repeat selection.
     */
    int mSelectIndex = -1;
    View iv_bottom_line;
    OnClickListener onClickListener;
    /**
     * Fragment of the selected page, refreshed by each successful switchTab.
     */
    Fragment nowFragment;

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener{
        void setOnClickListener(int index);
    }

    public TitleViewPager(View parent, FragmentManager fm, List<Fragment> data, int titleWidth) {
        this.titleWidth = titleWidth;
        ViewGroup v = parent.findViewById(R.id.title_tabll);
        if (v != null) {
            // One tab per child of the title row, and each child is cast to TextView; its tag
            // holds the index that onClick passes to switchTab.
            tabs = new TextView[v.getChildCount()];
            for (int  i = 0; i < tabs.length; i++){
                tabs[i] = (TextView) v.getChildAt(i);
                tabs[i].setTag(i);
                tabs[i].setOnClickListener(this);
            }
        }

        iv_bottom_line = parent.findViewById(R.id.iv_bottom_line);
        if (iv_bottom_line != null)
        {
            ViewGroup.LayoutParams mParends = iv_bottom_line.getLayoutParams();
            // The indicator spans one page's share of the title width: 1080 over 3 fragments gives
            // 360. An empty fragment list throws ArithmeticException here.
            mParends.width = this.titleWidth/data.size();
            iv_bottom_line.setLayoutParams(mParends);
        }

        adapter = new FragmentAdapter(fm, data);
        viewPager = parent.findViewById(R.id.title_vp);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Page index plus offset gives a fractional position: page 1 at offset 0.5 with
                // width 1080 and 3 pages yields h = 540.
                float tagecurrent = position + positionOffset;
                try {
                    int h = (int) (tagecurrent * TitleViewPager.this.titleWidth / adapter.getCount());
                    if (iv_bottom_line != null)
                    {
                        View t = (View) iv_bottom_line.getParent();
                        // Scrolling the parent to a negative x moves its content right, so the
                        // line slides under the tab being approached.
                        t.scrollTo(-h, iv_bottom_line.getScrollY());
                    }
                }catch (Exception e){
                    // Any failure is printed and that scroll step is skipped.
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Skips pages that switchTab already selected, such as after a tab click, which
                // avoids running switchTab twice.
                if (position != mSelectIndex){
                    switchTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        switchTab(0);
    }

    /**
     * Uses the fixed tab ids o1_txt to o4_txt instead of child order; rolls of 0 means 4, and
     * counts above 4 leave the extra slots null.
     */
    public TitleViewPager(View parent, FragmentManager fm, List<Fragment> data, int titleWidth, int rolls) {
        this.titleWidth = titleWidth;
        ViewGroup v = parent.findViewById(R.id.title_tabll);
        if (rolls == 0){
            rolls = 4;
        }
        tabs = new TextView[rolls];
        tabs[0] = v.findViewById(R.id.o1_txt);
        tabs[0].setTag(0);
        tabs[0].setOnClickListener(this);
        if (rolls >= 2) {
            tabs[1] = v.findViewById(R.id.o2_txt);
            tabs[1].setTag(1);
            tabs[1].setOnClickListener(this);
        }
        if (rolls >= 3) {
            tabs[2] = v.findViewById(R.id.o3_txt);
            tabs[2].setTag(2);
            tabs[2].setOnClickListener(this);
        }
        if (rolls >= 4){
            tabs[3] = v.findViewById(R.id.o4_txt);
            // Only the fourth tab may be absent from the layout; the first three must exist once
            // rolls asks for them.
            if (tabs[3] != null){
                tabs[3].setTag(3);
                tabs[3].setOnClickListener(this);
            }
        }
        iv_bottom_line = parent.findViewById(R.id.iv_bottom_line);
        ViewGroup.LayoutParams mParends = iv_bottom_line.getLayoutParams();
        mParends.width = this.titleWidth/data.size();
        iv_bottom_line.setLayoutParams(mParends);

        adapter = new FragmentAdapter(fm, data);
        viewPager = parent.findViewById(R.id.title_vp);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                float tagecurrent = position + positionOffset;
                // Same offset math as the first constructor, with no exception guard.
                int h = (int) (tagecurrent * TitleViewPager.this.titleWidth / adapter.getCount());
                View t = (View) iv_bottom_line.getParent();
                t.scrollTo(-h, iv_bottom_line.getScrollY());
            }

            @Override
            public void onPageSelected(int position) {
                if (position != mSelectIndex){
                    switchTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        switchTab(0);
    }

    /**
     * 切换page
     * @param index
     */
    public boolean switchTab(int index) {
        // The listener hears every request, including one for the index that is already selected,
        // because it runs before the early return.
        if (onClickListener !=null){
            onClickListener.setOnClickListener(index);
        }
        if (mSelectIndex == index) {
            return false;
        }
        mSelectIndex = index;
        // Smooth scrolling fires onPageSelected, which finds mSelectIndex already updated and does
        // not call back in.
        viewPager.setCurrentItem(mSelectIndex,true);
        adapter.notifyDataSetChanged();

        if (tabs != null){
            for (int i = 0; i < tabs.length; i++){
                if (tabs[i] != null){
                    tabs[i].setSelected(mSelectIndex == i);
                }
            }
        }
        // The index must be within the adapter's fragment list, or get throws.
        nowFragment = (Fragment) adapter.getFragments().get(mSelectIndex);
        return true;
    }


    public Fragment getNowFragment(){
        return nowFragment;
    }

    @Override
    public void onClick(View v) {
        // The tag was set to the tab's index in the constructor.
        switchTab((int)v.getTag());
    }

    /**
     * 更改一級View的文字
     */
    public void setTitle(int pos ,String title) {
        // A position outside the tab array, or a slot left null, is caught and printed, and no
        // title changes.
        try {
            tabs[pos].setText(title);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
