/*
 * Shows each PersonalVedioBean from the inherited list as a full-page video item.
 * onCreateViewHolder inflates the item layout into a MyHolder, which looks up its views once.
 * onBindViewHolder first lets BaseVideoListAdapter do its own binding, then fills in the counts,
 * name, text, avatar, like icon, follow controls and match panel. MyHolder gives the base class
 * its cover image and container through getCoverView and getContainerView. Binding a match entry
 * also writes its vote count into the shared XMBGlobalData.MatchAll map, keyed by artist id.
 */
package com.mellelin.stardream.video.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.response.PersonalVedioBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.video.video.videolist.BaseVideoListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.CommonUtils;

import pl.droidsonroids.gif.GifImageView;

public class LittleVideoListAdapter extends BaseVideoListAdapter<LittleVideoListAdapter.MyHolder, PersonalVedioBean> {
    public static final String TAG = "LittleVideoListAdapter";


    /**
     * Callback for a per-item download button; it receives the adapter position.
     */
    public interface OnItemBtnClick {
        void onDownloadClick(int position);
    }

    private OnItemBtnClick mItemBtnClick;

    public LittleVideoListAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public LittleVideoListAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the item the parent's layout params
        // without adding it to the parent; the adapter's container adds it later.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_pager_xx, parent, false);
        return new LittleVideoListAdapter.MyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The base class binds its part before this method fills in the item-specific fields.
        super.onBindViewHolder(holder, position);
        PersonalVedioBean personalVedioBean = list.get(position);
        //喜欢
        holder.tv_love_num.setText(personalVedioBean.likes + "");
        //转发
        holder.tv_forwards.setText(personalVedioBean.forwards + "");
        //留言
        holder.tv_message_num.setText(personalVedioBean.appraise + "");
        //个人歌曲总数
        if (personalVedioBean.personalMusicCount > 0) {
            // GONE removes the row from layout. The count text below is still set whether or not
            // the row is shown.
            holder.ll_personal_music_count.setVisibility(View.VISIBLE);
        } else {
            holder.ll_personal_music_count.setVisibility(View.GONE);
        }
        holder.tv_personal_music_count.setText(personalVedioBean.personalMusicCount + "");
        //海报总数
        if (personalVedioBean.posterCount > 0) {
            holder.ll_poster_count.setVisibility(View.VISIBLE);
        } else {
            holder.ll_poster_count.setVisibility(View.GONE);
        }
        if (personalVedioBean.artistName != null) {
            // Holders are reused, so a null name is cleared explicitly; without this the previous
            // item's name would stay on screen.
            holder.tv_username.setText(personalVedioBean.artistName);
        } else {
            holder.tv_username.setText("");

        }
        holder.tv_poster.setText(personalVedioBean.posterCount + "");
        //文字详情

        if (personalVedioBean.details != null && personalVedioBean.details.length() > 0) {
            holder.tv_message.setVisibility(View.VISIBLE);
            holder.tv_message.setText(personalVedioBean.details);
        } else {
            holder.tv_message.setVisibility(View.VISIBLE);
            holder.tv_message.setText("草根变大咖,就上星梦吧");
        }
        // The avatar loads asynchronously from the artistImage URL through the Universal Image
        // Loader singleton.
        ImageLoader.getInstance().
                displayImage(personalVedioBean.artistImage, holder.img_head_pic);
        // Either love icon is set on every bind, so a recycled holder never keeps the previous
        // item's like state.
        if (personalVedioBean.like) {
            holder.img_love.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_love_high));
        } else {
            holder.img_love.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_love_xx));
        }
        //关注加号
        if (!personalVedioBean.attention && !App.getMemberId().equals(personalVedioBean.artistId + "")) {
            holder.img_add_find.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the layout space, so swapping the plus icon and the attention block
            // does not move the views next to them.
            holder.ll_attention.setVisibility(View.INVISIBLE);
        } else {
            holder.img_add_find.setVisibility(View.INVISIBLE);
            holder.ll_attention.setVisibility(View.VISIBLE);

        }
        //比赛作品信息
        if (personalVedioBean.matchId > 0L) {
            holder.rl_ticket.setVisibility(View.VISIBLE);
            holder.tv_total_ticket.setVisibility(View.VISIBLE);
            holder.tv_rank.setText("No." + personalVedioBean.rank);
            // Each bind overwrites this artist's entry, so the map holds the count from the most
            // recently bound item for that artist.
            XMBGlobalData.MatchAll.put(personalVedioBean.artistId, personalVedioBean.num);
            holder.tv_nums.setText(CommonUtils.getVoteNum(personalVedioBean.num));
            holder.tv_match_title.setText("" + personalVedioBean.title);

        } else {
            holder.rl_ticket.setVisibility(View.GONE);
            holder.tv_total_ticket.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any listener stored earlier.
     */
    public void setItemBtnClick(OnItemBtnClick clickListener) {
        mItemBtnClick = clickListener;
    }

    /**
     * Keeps direct references to the item's child views so that binding does not search the view
     * tree again.
     */
    public final class MyHolder extends BaseVideoListAdapter.BaseHolder {
        public TextView tv_match_title, tv_total_ticket, tv_rank, tv_nums,
                tv_message, tv_username;

        public LinearLayout ll_attention;

        private ImageView thumb;
        public LinearLayout ll_personal_music_count, ll_poster_count,
                ll_message, ll_forwards, ll_love;


        public TextView tv_forwards, tv_message_num, tv_love_num, tv_poster, tv_personal_music_count;
        public FrameLayout playerView;
        private ViewGroup mRootView;
        public ImageView img_head_pic, img_love;
        private ImageView img_add_find;
        public RelativeLayout rl_ticket;

        public GifImageView gif_iv;


        /**
         * Each id is looked up once when the holder is created.
         */
        MyHolder(@NonNull View v) {
            super(v);
            Log.d(TAG, "new PlayerManager");
            tv_match_title = v.findViewById(R.id.tv_match_title);
            thumb = v.findViewById(R.id.img_thumb);
            tv_total_ticket = v.findViewById(R.id.tv_total_ticket);
            tv_rank = v.findViewById(R.id.tv_rank);
            tv_nums = v.findViewById(R.id.tv_nums);
            rl_ticket = v.findViewById(R.id.rl_ticket);
            img_add_find = v.findViewById(R.id.img_add_find);
            ll_attention = v.findViewById(R.id.ll_attention);
            tv_message = v.findViewById(R.id.tv_message);
            tv_username = v.findViewById(R.id.tv_username);
            ll_personal_music_count = v.findViewById(R.id.ll_personal_music_count);
            ll_poster_count = v.findViewById(R.id.ll_poster_count);
            playerView = v.findViewById(R.id.player_view);
            mRootView = v.findViewById(R.id.root_view);
            img_head_pic = v.findViewById(R.id.img_head_pic);
            ll_message = v.findViewById(R.id.ll_message);
            ll_forwards = v.findViewById(R.id.ll_forwards);
            ll_love = v.findViewById(R.id.ll_love);
            tv_forwards = v.findViewById(R.id.tv_forwards);
            tv_message_num = v.findViewById(R.id.tv_message_num);
            tv_love_num = v.findViewById(R.id.tv_love_num);
            tv_poster = v.findViewById(R.id.tv_poster);
            tv_personal_music_count = v.findViewById(R.id.tv_personal_music_count);
            img_love = v.findViewById(R.id.img_love);
            gif_iv = v.findViewById(R.id.gif_iv);
        }

        @Override
        public ImageView getCoverView() {
            return thumb;
        }

        @Override
        public ViewGroup getContainerView() {
            return mRootView;
        }
    }
}
