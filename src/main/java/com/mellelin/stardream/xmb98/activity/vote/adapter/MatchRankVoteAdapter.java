/*
 * Shows a ranking of MatchPlayer entries in rows from item_match_vote_rank, with a medal image for
 * the first three list positions, a numeric rank for the rest, and a formatted vote count. getView
 * recycles rows through a Holder kept in the view tag and rebinds it each time through refresh.
 * Each refresh also sets tap handlers on the vote and forward areas. These play the alpha_action
 * animation and then hand the bound player to one of two callbacks registered on the adapter
 * through its setters.
 */
package com.mellelin.stardream.xmb98.activity.vote.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.xmb98.activity.vote.response.MatchPlayer;
import com.pelvotia.anlib.utils.CommonUtils;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class MatchRankVoteAdapter extends AfinalAdapter<MatchPlayer> {
    /**
     * Receives vote taps. It is read at tap time, so it must be set before a vote area is tapped,
     * but it may be set after rows are shown.
     */
    OnClickListenerAd onClickListenerAd;
    /**
     * Receives forward taps, under the same timing rule as the vote callback.
     */
    OnClickListenerAd01 onClickListenerAd01;

    public void setOnClickListenerAd(OnClickListenerAd onClickListenerAd) {
        this.onClickListenerAd = onClickListenerAd;
    }

    public void setOnClickListenerAd01(OnClickListenerAd01 onClickListenerAd01) {
        this.onClickListenerAd01 = onClickListenerAd01;
    }

    public MatchRankVoteAdapter(Context context, List<MatchPlayer> matchPlayerList) {
        super(context,matchPlayerList);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder=null;
        try {
            if (view != null) {
                holder = (Holder) view.getTag();
            } else {
                view = View.inflate(context, R.layout.item_match_vote_rank, null);
                holder = new Holder(view);
                view.setTag(holder);
            }
            holder.matchPlayer = getItem(position);
            holder.position = position;
            holder.refresh();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return view;
    }

    class Holder {
        TextView tv_title;//标题
        TextView tv_vote_num;
        TextView tv_num;
        TextView tv_hit;//点击量
        ImageView img_vote_num;
        LinearLayout ll_vote;//投票
        LinearLayout fl_forwards;//转发
        MatchPlayer matchPlayer;
        int position;
        public Holder(View view) {
            tv_title = ViewUtils.find(view, R.id.tv_title);
            tv_vote_num = ViewUtils.find(view, R.id.tv_vote_num);
            tv_num = ViewUtils.find(view, R.id.tv_num);
            tv_hit = ViewUtils.find(view, R.id.tv_hit);
            img_vote_num = ViewUtils.find(view, R.id.img_vote_num);
            ll_vote = ViewUtils.find(view, R.id.ll_vote);
            fl_forwards = ViewUtils.find(view, R.id.fl_forwards);

        }

        public void refresh() {
            tv_title.setText(matchPlayer.getUsername());

            // The medal is chosen by list position, not by getRank. Position 0 gets icon_vote_001,
            // position 1 gets icon_vote_002 and position 2 gets icon_vote_003, while position 5
            // shows its getRank value as text.
            if (position == 0) {
                // Each branch sets the visibility of both views because a recycled row may come
                // from the other case. A row last used at position 0 and reused at position 4
                // would otherwise keep the number hidden.
                tv_vote_num.setVisibility(View.GONE);
                img_vote_num.setVisibility(View.VISIBLE);
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_vote_001);
                img_vote_num.setImageDrawable(drawable);

            } else if (position == 1) {
                tv_vote_num.setVisibility(View.GONE);
                img_vote_num.setVisibility(View.VISIBLE);
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_vote_002);
                img_vote_num.setImageDrawable(drawable);
            } else if (position == 2) {
                tv_vote_num.setVisibility(View.GONE);
                img_vote_num.setVisibility(View.VISIBLE);
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_vote_003);
                img_vote_num.setImageDrawable(drawable);
            } else {
                tv_vote_num.setVisibility(View.VISIBLE);
                img_vote_num.setVisibility(View.GONE);
                tv_vote_num.setText(""+matchPlayer.getRank());
            }
            tv_num.setText(CommonUtils.getVoteNum(matchPlayer.getNum()));
            // The listeners are replaced on every refresh. They read the Holder's matchPlayer
            // field when tapped, so they act on the item currently bound to the row.
            ll_vote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_action));
                    // The count TextView is passed along with the player so the callback can reach
                    // the count shown in this row.
                    onClickListenerAd.setOnClickListener(matchPlayer,tv_num);
                }
            });
            fl_forwards.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_action));
                    onClickListenerAd01.setOnClickListener(matchPlayer);
                }
            });

        }
    }

    public interface OnClickListenerAd {
        void setOnClickListener(MatchPlayer matchPlayer,TextView textView);
    }

    public interface OnClickListenerAd01 {
        void setOnClickListener(MatchPlayer matchPlayer);
    }
}
