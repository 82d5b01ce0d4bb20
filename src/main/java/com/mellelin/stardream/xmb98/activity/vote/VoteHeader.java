/*
 * A RelativeLayout that fills itself from R.layout.head_vote_player in all three constructors, so
 * it works whether it is built in code or inflated from XML.
 */
package com.mellelin.stardream.xmb98.activity.vote;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mellelin.stardream.R;

public class VoteHeader extends RelativeLayout {

    public VoteHeader(Context context) {
        super(context);
        init(context);
    }

    public VoteHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoteHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 初始化
     * @param context
     */

    public void init(Context context) {
        // Passing this as root attaches the inflated content as children of this view.
        inflate(context, R.layout.head_vote_player, this);
    }

}
