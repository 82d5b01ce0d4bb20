/*
 * Binds a list of Matchs to rows inflated from item_vote_match and fills in only each match's
 * title. As in the other adapters here, getView reuses the Holder kept in a recycled view's tag,
 * rebinds the item and position on every call and then calls refresh. Here the Holder is also the
 * row's click listener.
 */
package com.mellelin.stardream.xmb98.activity.vote.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.xmb98.activity.vote.response.Matchs;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class MatchHomeAdapter extends AfinalAdapter<Matchs> {

    public MatchHomeAdapter(Context context, List<Matchs> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder = null;
        try {
            if (view != null) {
                holder = (Holder) view.getTag();
            } else {
                view = View.inflate(context, R.layout.item_vote_match, null);
                holder = new Holder(view);
                view.setTag(holder);
                // The listener is attached once, at inflation. The same Holder stays with the view
                // through recycling, so it keeps serving the row under its newest item.
                view.setOnClickListener(holder);
            }
            holder.matchs = getItem(position);
            holder.position = position;
            holder.refresh();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return view;
    }

    class Holder implements View.OnClickListener{

        TextView tv_create_time;
        TextView tv_begin_sign_date;
        TextView tv_begin_vote_date;
        TextView tv_end_sign_date;
        TextView tv_end_vote_date;
        TextView tv_title;
        Matchs matchs;
        int position;
        public Holder(View view){
            // Only the title view is looked up, so refresh touches nothing else in the layout.
            tv_title=ViewUtils.find(view,R.id.tv_title);
        }
        public void refresh(){
            tv_title.setText(matchs.getTitle());
        }

        @Override
        public void onClick(View v) {
        }
    }
}
