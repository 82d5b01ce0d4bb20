/*
 * Turns a list of Matchs into rows built from item_vote_match, each showing a title, hit count,
 * cover image and end-vote date. getView inflates a row only when no recycled view is offered and
 * keeps a Holder in its tag. Every call then stores the item and position in that holder and has
 * refresh copy the item's fields into the cached views.
 */
package com.mellelin.stardream.xmb98.activity.vote.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.utils.GlideUtils;
import com.mellelin.stardream.xmb98.activity.vote.response.Matchs;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class MatchAdapter extends AfinalAdapter<Matchs> {

    public MatchAdapter(Context context, List<Matchs> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder = null;
        try {
            if (view != null) {
                // A recycled view is one this adapter inflated, so its tag holds the Holder set
                // below.
                holder = (Holder) view.getTag();
            } else {
                view = View.inflate(context, R.layout.item_vote_match, null);
                holder = new Holder(view);
                view.setTag(holder);
            }
            holder.matchs = getItem(position);
            holder.position = position;
            holder.refresh();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return view;
    }

    class Holder{

        TextView tv_title;
        TextView tv_begin_vote_date;
        TextView tv_hit;
        ImageView img_logo;
        Matchs matchs;
        int position;
        public Holder(View view){
            tv_title=ViewUtils.find(view,R.id.tv_title);
            tv_begin_vote_date=ViewUtils.find(view,R.id.tv_begin_vote_date);
            tv_hit=ViewUtils.find(view,R.id.tv_hit);
            img_logo=ViewUtils.find(view,R.id.img_logo);
        }
        public void refresh(){
            tv_title.setText(matchs.getTitle());
            // Concatenating with an empty string turns the hit count into a string before it
            // reaches setText.
            tv_hit.setText(""+matchs.getHit());
            GlideUtils.load(matchs.getCoverImage(),img_logo);
            // The view named for the begin date receives the end-vote date, after a fixed label.
            tv_begin_vote_date.setText("结束时间:"+matchs.getEndVoteDate());
        }
    }
}
