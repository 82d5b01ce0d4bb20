/*
 * Renders MatchPlayer entries as rows from item_vote_rank, each showing a name, a rank number, a
 * formatted vote count and a user logo. getView reuses rows through the Holder kept in each view's
 * tag and rebinds it with the current item and position before calling refresh. refresh sets all
 * displayed fields and installs tap handlers on the vote and forward areas. Each handler plays the
 * alpha_action animation and then forwards the bound player to the callback registered through the
 * matching setter.
 */
package com.mellelin.stardream.xmb98.activity.vote.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.utils.GlideUtils;
import com.mellelin.stardream.xmb98.activity.vote.response.MatchPlayer;
import com.pelvotia.anlib.utils.CommonUtils;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class RankVoteAdapter extends AfinalAdapter<MatchPlayer> {
    /**
     * Vote tap callback. It is looked up when a tap happens, so it has to be set before the first
     * vote tap.
     */
    OnClickListenerAd onClickListenerAd;
    /**
     * Forward tap callback, read the same way at tap time.
     */
    OnClickListenerAd01 onClickListenerAd01;

    public void setOnClickListenerAd(OnClickListenerAd onClickListenerAd) {
        this.onClickListenerAd = onClickListenerAd;
    }

    public void setOnClickListenerAd01(OnClickListenerAd01 onClickListenerAd01) {
        this.onClickListenerAd01 = onClickListenerAd01;
    }

    public RankVoteAdapter(Context context, List<MatchPlayer> matchPlayerList) {
        super(context, matchPlayerList);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder=null;
       try {
           if (view != null) {
               holder = (Holder) view.getTag();
           } else {
               // A new Holder is made only here, so each inflated row owns exactly one Holder for
               // its lifetime.
               view = View.inflate(context, R.layout.item_vote_rank, null);
               holder = new Holder(view);
               view.setTag(holder);
           }
           holder.matchPlayer = getItem(position);
           holder.position = position;
           holder.refresh();
       }catch (Exception exception){
           exception.printStackTrace();
       }
        return view;
    }

    class Holder {
        TextView tv_title;//标题
        TextView tv_vote_num;
        TextView tv_num;
        TextView tv_hit;//点击量
        ImageView img_logo;
        LinearLayout ll_vote;//投票
        FrameLayout fl_forwards;//转发
        MatchPlayer matchPlayer;
        int position;

        public Holder(View view) {
            tv_title = ViewUtils.find(view, R.id.tv_title);
            tv_vote_num = ViewUtils.find(view, R.id.tv_vote_num);
            tv_num = ViewUtils.find(view, R.id.tv_num);
            tv_hit = ViewUtils.find(view, R.id.tv_hit);
            img_logo = ViewUtils.find(view, R.id.img_logo);
            ll_vote = ViewUtils.find(view, R.id.ll_vote);
            fl_forwards = ViewUtils.find(view, R.id.fl_forwards);

        }

        public void refresh() {
            tv_title.setText(matchPlayer.getUsername());
            // Unlike the medal-based ranking adapter, every row here, including the first three,
            // shows getRank as text.
            tv_vote_num.setText(""+matchPlayer.getRank());
            tv_num.setText(CommonUtils.getVoteNum(matchPlayer.getNum()));
            GlideUtils.load(matchPlayer.getUserLogo(),img_logo);
            // New listeners are set on each refresh and read matchPlayer from the Holder when
            // tapped, so a recycled row reports the player it now shows.
            ll_vote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_action));
                    // The row's count view travels with the player so the callback can work on the
                    // count shown in this row.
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
