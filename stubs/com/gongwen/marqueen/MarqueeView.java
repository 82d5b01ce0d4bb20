package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

/**
 * Stand-in for marqueelibrary's MarqueeView (com.gongwen.marqueen, not served here): a
 * ViewFlipper that rolls the views of its MarqueeFactory upwards one after another and reports a
 * click on the shown item.
 */
public class MarqueeView extends ViewFlipper implements View.OnClickListener {

    private MarqueeFactory factory;
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(500);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
        setOnClickListener(this);
    }

    public void setMarqueeFactory(MarqueeFactory factory) {
        this.factory = factory;
        factory.attach(this);
        refreshChildViews();
    }

    void refreshChildViews() {
        removeAllViews();
        if (factory == null) {
            return;
        }
        for (Object view : factory.mViews) {
            addView((View) view);
        }
    }

    /** rolls on only when there is another notice to roll to */
    @Override
    public void showNext() {
        if (getChildCount() > 1) {
            super.showNext();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        int position = getDisplayedChild();
        if (onItemClickListener != null && factory != null && position < factory.dataList.size()) {
            onItemClickListener.onItemClickListener(getCurrentView(), factory.dataList.get(position), position);
        }
    }
}
