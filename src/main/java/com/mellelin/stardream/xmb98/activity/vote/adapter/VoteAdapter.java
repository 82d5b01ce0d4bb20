/*
 * Binds MatchPlayer entries to rows from item_player_vote for the ListBaseAdapter base, which asks
 * getLayoutId for the layout and onBindItemHolder to fill a row. Each bind looks the views up
 * again from the holder's itemView and reads the item straight from getDataList.
 */
package com.mellelin.stardream.xmb98.activity.vote.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.ListBaseAdapter;
import com.mellelin.stardream.adapter.SuperViewHolder;
import com.mellelin.stardream.utils.GlideUtils;
import com.mellelin.stardream.xmb98.activity.vote.response.MatchPlayer;
import com.pelvotia.anlib.utils.CommonUtils;
import com.pelvotia.anlib.utils.ViewUtils;

/**
 * 投票适配器
 */

public class VoteAdapter extends ListBaseAdapter<MatchPlayer> {
    private Context mContext;

    public VoteAdapter(Context context, int w) {
        super(context);
        mContext = context;
        this.w = w;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_player_vote;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tv_title = ViewUtils.find(holder.itemView, R.id.tv_title);
        TextView tv_player_num = ViewUtils.find(holder.itemView, R.id.tv_player_num);
        TextView tv_num = ViewUtils.find(holder.itemView, R.id.tv_num);
        ImageView imageView_1 = ViewUtils.find(holder.itemView, R.id.img_user_logo);
        ImageView imageView_2 = ViewUtils.find(holder.itemView, R.id.img_cover_image);
        // The position indexes directly into getDataList, so it must lie within that list.
        MatchPlayer matchPlayer = getDataList().get(position);
        tv_title.setText(matchPlayer.getUsername());
        // The rank gets an NO. prefix, so rank 7 shows as NO.7.
        tv_player_num.setText("NO." + matchPlayer.getRank());
        tv_num.setText(CommonUtils.getVoteNum(matchPlayer.getNum()));
        // Both images are loaded through GlideUtils with the same extra drawable resource,
        // R.mipmap.xxxx_e.
        GlideUtils.load(matchPlayer.getUserLogo(), imageView_1, R.mipmap.xxxx_e);
        GlideUtils.load(matchPlayer.getCoverImage(), imageView_2, R.mipmap.xxxx_e);
    }

    int w;
}
