/*
 * Header for the vote ranking list. Each constructor inflates head_match_vote_rank into this
 * RelativeLayout, so children such as img_logo can be found right after construction.
 */
package com.mellelin.stardream.xmb98.activity.vote;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mellelin.stardream.R;

/**
 * 排行标头部
 */
public class MatchVoteRankHeader extends RelativeLayout {

    public MatchVoteRankHeader(Context context) {
        super(context);
        init(context);
    }

    public MatchVoteRankHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MatchVoteRankHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Attaches the inflated layout to this view as its parent, so a second call would add a second
     * copy.
     */
    public void init(Context context) {
        inflate(context, R.layout.head_match_vote_rank, this);

    }
}
