/*
 * Inflates item_my_muis as this layout's children. Every constructor calls init, so the view gets
 * the same content whether it is built in code or from XML.
 */
package com.mellelin.stardream.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mellelin.stardream.R;

public class HeaderMuis  extends RelativeLayout {
    public HeaderMuis(Context context) {
        super(context);
        init(context);
    }

    public HeaderMuis(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeaderMuis(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context mContext) {
        inflate(mContext, R.layout.item_my_muis, this);
    }
}
