/*
 * Header view that inflates head_vote_rank into itself from each of its three constructors, so
 * building it in code or from XML gives the same children.
 */
package com.mellelin.stardream.xmb98.activity.vote;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mellelin.stardream.R;

public class RankHeader extends RelativeLayout {

    public RankHeader(Context context) {
        super(context);
        init(context);
    }

    public RankHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RankHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Adds the layout's views as children of this view.
     */
    public void init(Context context) {
        inflate(context, R.layout.head_vote_rank, this);

    }
}
