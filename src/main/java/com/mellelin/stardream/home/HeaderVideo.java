/*
 * Inflates item_my_video as this layout's children. Every constructor calls init, so the view gets
 * the same content whether it is created in code or from XML.
 */
package com.mellelin.stardream.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mellelin.stardream.R;

public class HeaderVideo extends RelativeLayout {
    public HeaderVideo(Context context) {
        super(context);
        init(context);
    }

    public HeaderVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeaderVideo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context mContext) {
        inflate(mContext, R.layout.item_my_video, this);
    }
}
