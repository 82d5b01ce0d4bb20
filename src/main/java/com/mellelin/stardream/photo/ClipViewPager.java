/*
 * A ViewPager that turns a short tap on a neighbouring page into a page switch. dispatchTouchEvent
 * remembers where a press began. On release within DISTANCE of that point, viewOfClickOnScreen
 * finds the image under the finger, and the pager selects that image's tag as its current item.
 * Every event is still passed on to ViewPager, so swipes behave as usual.
 */
package com.mellelin.stardream.photo;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.mellelin.stardream.R;

public class ClipViewPager extends ViewPager {

    private float downX;
    private float downY;
    /**
     * Tap tolerance in pixels: a release no more than 10 from the press on both axes counts as a
     * tap.
     */
    private static final float DISTANCE = 10.0f;


    public ClipViewPager(Context context) {
        super(context);
    }

    public ClipViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 1.按下的时候，记录x、y坐标
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            downX = ev.getX();
            downY = ev.getY();

        }else if(ev.getAction() == MotionEvent.ACTION_UP){
            // 2.松开的时候，记录x、y坐标
            float upX = ev.getX();
            float upY = ev.getY();
            // 判断是否在有效的误差范围内
            if(Math.abs(upX - downX) > DISTANCE || Math.abs(upY - downY) > DISTANCE){
                return super.dispatchTouchEvent(ev);
            }
            // 3.判断点击的坐标对应的位置是哪张图片
            // a)计算出点击的坐标对应的view对象
            // b)判断当前点击的view标记的位置和当前ClipViewPager所选中的位置是否相等
            View view = viewOfClickOnScreen(ev);
            if(null != view){
                // The tag holds an Integer page position. It was already unboxed once in
                // viewOfClickOnScreen, so this cast can't fail.
                int tag = (int) view.getTag();
                // c)如果不相等就切换到被点击的页面
                if(getCurrentItem() != tag){
                    setCurrentItem(tag);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns the img_logo ImageView under the raw touch point, or null. It also returns null when
     * a child lacks that image or an integer tag, because the exception is caught.
     */
    private View viewOfClickOnScreen(MotionEvent ev) {
        try {
            int childCount = getChildCount();
            int currentPager = getCurrentItem();
            int[] location = new int[2];
            for (int i = 0; i < childCount; i++) {
                ImageView childView = (ImageView) getChildAt(i).findViewById(R.id.img_logo);
                int position = (int) childView.getTag();
                childView.getLocationOnScreen(location);
                //获取view对应的四个范围的坐标（左上角坐标、右下角角坐标）
                int left = location[0];
                int top = location[1];
                int right = location[0] + childView.getWidth();
                int bottom = location[1] + childView.getHeight();

                // Shifts the hit box using ScalePageTransformer's scale limits. With a
                // 200-pixel-wide image, a page before the current one moves 60 left (200·0.4·0.5 +
                // 200·0.2·0.5). The current page's left edge moves about 40 right, and a later
                // page moves 20 left. Each compound assignment truncates to int.
                if (position < currentPager) {
                    right-=((childView.getWidth() * (1 - ScalePageTransformer.MIN_SCALE))*0.5+childView.getWidth()*Math.abs(1 - ScalePageTransformer.MAX_SCALE)*0.5);
                    left-=((childView.getWidth() * (1 - ScalePageTransformer.MIN_SCALE))*0.5+childView.getWidth()*Math.abs(1 - ScalePageTransformer.MAX_SCALE)*0.5);
                } else if (position == currentPager) {
                    left += childView.getWidth() * Math.abs(1 - ScalePageTransformer.MAX_SCALE);

                } else if (position > currentPager) {
                    right -= childView.getWidth() * Math.abs(1 - ScalePageTransformer.MAX_SCALE) * 0.5;
                    left -= childView.getWidth() * Math.abs(1 - ScalePageTransformer.MAX_SCALE) * 0.5;

                }

                float touchX = ev.getRawX();
                float touchY = ev.getRawY();
                // 判断touch坐标是否落在当前view对象的范围内
                if (touchX > left && touchX < right && touchY > top && touchY < bottom) {
                    return childView;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
