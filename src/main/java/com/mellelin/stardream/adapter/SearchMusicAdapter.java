/*
 * Lists Music items as rows from item_search_music, showing the title, a cover image and, only for
 * items with an MV link, an MV button. getView reuses a Holder kept in the row's tag, sets the
 * current item and calls refresh. Tapping the MV button stops the shared AudioPlayer and records
 * the item's id and a type value in the static XMBGlobalData fields. It then opens CommentActivity
 * with the video URL, artist id and item id as extras.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.CommentActivity;
import com.mellelin.stardream.music.model.Music;
import com.mellelin.stardream.music.service.AudioPlayer;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class SearchMusicAdapter extends AfinalAdapter<Music> {

    public SearchMusicAdapter(Context context, List<Music> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_search_music, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        holder.personalMusic = getItem(i);
        holder.position = i;
        holder.refresh();
        return view;
    }


    class Holder implements View.OnClickListener {
        private TextView title;
        private TextView creationtime;
        private TextView tv_mv;

        private ImageView imgLogo;
        Music personalMusic;
        private int position;


        public Holder(View view) {
            title = (TextView) ViewUtils.find(view, R.id.tv_title);
            tv_mv = (TextView) ViewUtils.find(view, R.id.tv_mv);
            creationtime = (TextView) ViewUtils.find(view, R.id.tv_creationtime);
            imgLogo = (ImageView) ViewUtils.find(view, R.id.img_logo);
        }

        public void refresh() {
            try {
                title.setText(personalMusic.getTitle());

                // The MV button is shown and given a listener only for a non-null, non-empty MV
                // string; otherwise it is hidden, which also covers recycled rows that had one
                // before.
                if(personalMusic.getMv()!=null&&personalMusic.getMv().length()>0){
                    tv_mv.setVisibility(View.VISIBLE);
                    tv_mv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                //停止播放MUSIC
                                AudioPlayer.get().stopPlayer();
                                Intent intent=new Intent(context, CommentActivity.class);
                                intent.putExtra("videoUrl",personalMusic.getMv());
                                intent.putExtra("artistid",personalMusic.getArtistid());
                                // The numeric id is turned into a string by concatenating it with
                                // an empty string, both for this extra and for
                                // XMBGlobalData.replyId, so the receiver reads a String.
                                intent.putExtra("personalMusicId",""+personalMusic.getPersonalMusicId());
                                // replyId and type are static shared fields set before
                                // startActivity, so they are already in place when CommentActivity
                                // starts; type is always "6" on this path.
                                XMBGlobalData.replyId=""+personalMusic.getPersonalMusicId();
                                XMBGlobalData.type="6";
                                context.startActivity(intent);
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                    });
                }else{
                    tv_mv.setVisibility(View.GONE);
                }

                // A null cover path is treated like an empty one.
                if(personalMusic.getCoverPath()!=null&&personalMusic.getCoverPath().length()>0){
                    ImageLoader.getInstance().displayImage(personalMusic.getCoverPath(), imgLogo);
                }else{
                    // Rows with no cover show the bundled xxxx_e drawable, which also replaces any
                    // cover left over from a recycled row.
                    imgLogo.setImageDrawable(context.getResources().getDrawable(R.mipmap.xxxx_e));
                }

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                default:
                    break;
            }
        }
    }
}
