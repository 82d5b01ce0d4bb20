/*
 * Fills a list with one row per Music entry, showing a one-based number, a title, artist and album
 * text, an asynchronously loaded cover and an optional video button. Rows are recycled through a
 * ViewHolder stored as the row's tag, so child lookups happen once per inflated row. When the
 * adapter is flagged as a playlist, the row whose index equals the shared player's play position
 * shows a playing marker. Tapping the video button stops the player and opens CommentActivity with
 * the track's identifiers.
 */
package com.mellelin.stardream.music.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.CommentActivity;
import com.mellelin.stardream.music.model.Music;
import com.mellelin.stardream.music.service.AudioPlayer;
import com.mellelin.stardream.music.utils.FileUtils;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.ViewUtils;

import java.util.List;

public class PlaylistAdapter extends BaseAdapter {

    private List<Music> musicList;
    /**
     * Defaults to false, so the marker stays hidden until setIsPlaylist(true) is called; rows
     * already drawn keep their old marker until getView runs for them again.
     */
    private boolean isPlaylist;
    private Context context;

    public PlaylistAdapter(List<Music> musicList,  Context context) {
        this.musicList = musicList;
        this.context = context;
    }

    public void setIsPlaylist(boolean isPlaylist) {
        this.isPlaylist = isPlaylist;
    }

    @Override
    public int getCount() {
        return musicList.size();
    }

    @Override
    public Object getItem(int position) {
        return musicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder viewHolder;
            if (convertView != null) {
                // A recycled row already carries the holder set in the inflate branch below.
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_music, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            // Compares indices only, so the marker is right only when index i here is index i in
            // the player's list; INVISIBLE keeps the marker's space so the row layout doesn't
            // shift.
            viewHolder.vPlaying.setVisibility(isPlaylist && position ==  AudioPlayer.get().getPlayPosition() ? View.VISIBLE : View.INVISIBLE);

            final Music music = musicList.get(position);
            // getDimension returns pixels as a float, truncated here; height is capped at that
            // value and width at three times it, e.g. a 60px dimension gives at most 180x60.
            int coverSize =  (int) context.getResources().getDimension(R.dimen.lrc_pop_item_height);

            viewHolder.ivCover.setMaxHeight(coverSize);
            viewHolder.ivCover.setMaxWidth(coverSize*3);

            ImageLoader.getInstance().displayImage(music.getCoverPath(),viewHolder.ivCover);
            viewHolder.tvTitle.setText(music.getTitle());
            // Hidden first because a recycled row may still show the button from a previous track.
            viewHolder.tv_mv.setVisibility(View.GONE);
            if(music.getMv()!=null&&music.getMv().length()>0){
                viewHolder.tv_mv.setVisibility(View.VISIBLE);
                viewHolder.tv_mv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops the shared player, then passes the video URL, artist id and track
                        // id as extras.
                        AudioPlayer.get().stopPlayer();
                        Intent i = new Intent(context,CommentActivity.class);
                        i.putExtra("videoUrl",music.getMv());
                        i.putExtra("artistid",music.getArtistid());
                        i.putExtra("personalMusicId",""+music.getPersonalMusicId());
                        // Static fields are set alongside the extras and keep this track's id
                        // until something else overwrites them.
                        XMBGlobalData.replyId = ""+music.getPersonalMusicId();XMBGlobalData.type="6";
                        context.startActivity(i);

                    }
                });
            }else{
                viewHolder.tv_mv.setVisibility(View.GONE);
            }
            String artistAndAlbum = FileUtils.getArtistAndAlbum(music.getArtist(), music.getAlbum());
            viewHolder.tvArtist.setText(artistAndAlbum);
            // Numbering is one-based, so position 0 shows "1".
            viewHolder.tv_num.setText((position+1)+"");
            viewHolder.vDivider.setVisibility(isShowDivider(position) ? View.VISIBLE : View.GONE);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    

    /**
     * Every row but the last shows a divider; with 5 tracks, positions 0 to 3 return true and
     * position 4 returns false.
     */
    private boolean isShowDivider(int position) {
        return position != musicList.size() - 1;
    }

    /**
     * Holds the row's child views, cast from ViewUtils.find to the type each one is used as.
     */
    private static class ViewHolder {
        View vPlaying;
        ImageView ivCover;
        TextView tv_num;
        TextView tvTitle;
        TextView tvArtist;
        TextView tv_mv;
        View vDivider;

        public ViewHolder(View view) {
            vPlaying = (View) ViewUtils.find(view, R.id.v_playing);
            ivCover = (ImageView) ViewUtils.find(view, R.id.iv_cover);
            tv_num = (TextView) ViewUtils.find(view, R.id.tv_num);
            tvTitle = (TextView) ViewUtils.find(view, R.id.tv_title);
            tvArtist = (TextView) ViewUtils.find(view, R.id.tv_artist);
            tv_mv = (TextView) ViewUtils.find(view, R.id.tv_mv);
            vDivider = (View) ViewUtils.find(view, R.id.v_divider);
        }
    }
}
