/*
 * Acts as a pull-to-refresh header through IRefreshHeader, showing the home_head layout at full
 * width and content height. The refresh callbacks only record a state number: onReset sets 0,
 * onPrepare 1 and onRefreshing 2. refreshComplete sets 3 after 200 ms. Both constructors create
 * the WeakHandler before building the layout.
 */
package com.mellelin.stardream.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.recyclerview.interfaces.IRefreshHeader;
import com.pelvotia.anlib.recyclerview.util.WeakHandler;

public class QzoneRefreshHeader extends FrameLayout implements IRefreshHeader {
    /**
     * Current state; it starts at 0, which matches the reset state.
     */
    private int mState = 0;
    private WeakHandler mHandler;
    public QzoneRefreshHeader(Context context) {
        super(context);
        mHandler=new WeakHandler();
        initView();
    }

    public QzoneRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler=new WeakHandler();

        initView();
    }

    private void initView() {
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        this.setLayoutParams(lp);
        this.setPadding(0, 0, 0, 0);

        inflate(getContext(), R.layout.home_head, this);
        measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View getHeaderView() {
        return this;
    }

    /**
     * A call with the current value returns early, so repeated callbacks for one phase change
     * nothing.
     */
    public void setState(int state) {
        if (state == mState) return ;
        mState =state;
    }

    @Override
    public int getType() {
        return  1;
    }

    @Override
    public int getVisibleWidth() {
        return 0;
    }

    /**
     * Reports the header's whole laid-out height as visible.
     */
    @Override
    public int getVisibleHeight() {
        return getHeight();
    }

    @Override
    public void onReset() {
        setState(0);
    }

    @Override
    public void onPrepare() {
        setState(1);
    }

    @Override
    public void onRefreshing() {
        setState(2);
    }

    @Override
    public void onMove(float offsetX, float offsetY) {
        int top=getTop();
        int height=getHeaderViewHeight();

    }

    /**
     * Returns false on every release.
     */
    @Override
    public boolean onRelease() {

        return false;
    }

    @Override
    public void refreshComplete() {
        // Delayed 200 ms through the WeakHandler built in the constructor.
        mHandler.postDelayed(() -> setState(3) , 200);

    }
    private int getHeaderViewHeight(){
        return 100;
    }
}
