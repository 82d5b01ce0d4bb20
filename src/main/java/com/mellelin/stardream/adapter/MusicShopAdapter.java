/*
 * Fills a list of PersonalMusic entries that mixes title rows and music rows, choosing by each
 * entry's groupId. getItemViewType maps groupId "1" to a title row and anything else to a music
 * row, and getViewTypeCount tells the list there are two kinds. getView reuses or inflates the
 * matching layout and holder before calling its refresh. A music row lists each child
 * PersonalMusic as a numbered line and shows the entry's play count and cover image.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.PersonalMusic;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class MusicShopAdapter extends AfinalAdapter<PersonalMusic> {
    public MusicShopAdapter(Context context, List<PersonalMusic> list) {
        super(context, list);
    }

    public static final int CART_MODEL_UL_TYPE_TITLE = 10;

    @Override
    public int getItemViewType(int position) {
        // groupId must not be null, since equals is called on it directly.
        if (getItem(position).getGroupId().equals("1")) {
            return 1;
        }

        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Returning 2 makes the list keep recycled views apart by type, so the tag of a reused
        // view always matches the holder class it is cast to below.
        return 2; //两种布局
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PersonalMusic fanMusic = getItem(i);

        // Any exception while binding is logged and the view is returned as it stands.
        try {
            if (getItemViewType(i) == 1) { //头部
                TitleHolder holder;
                if (view == null) {
                    view = View.inflate(context, R.layout.item_music_shop_title, null);
                    holder = new TitleHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (TitleHolder) view.getTag();
                }
                holder.personalMusic = getItem(i);
                holder.refresh();
            } else {
                Holder holder;
                if (view == null) {
                    view = View.inflate(context, R.layout.item_music_shop, null);
                    holder = new Holder(view);
                    view.setTag(holder);
                } else {
                    holder = (Holder) view.getTag();
                }
                // A null item returns the row once its holder exists, but without calling refresh.
                if (fanMusic == null) return view;
                holder.personalMusics = fanMusic;
                holder.refresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    class TitleHolder implements View.OnClickListener {
        TextView tv_title;

        PersonalMusic personalMusic;
        int position = 0;

        public TitleHolder(View view) {
            tv_title = (TextView) ViewUtils.find(view, R.id.tv_title);
        }

        public void refresh() {
            tv_title.setText(personalMusic.getName());
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

            }

        }

    }

    class Holder implements View.OnClickListener {
        ImageView user_logo;

        LinearLayout ll_body;
        TextView tv_num;

        PersonalMusic personalMusics;
        int position = 0;

        public Holder(View view) {
            user_logo = (ImageView) ViewUtils.find(view, R.id.user_logo);
            ll_body = (LinearLayout) ViewUtils.find(view, R.id.ll_body);
            tv_num = (TextView) ViewUtils.find(view, R.id.tv_num);
        }

        public void refresh() {
            try {
                // The child lines are cleared first because a reused row still holds the previous
                // entry's lines.
                ll_body.removeAllViews();
                if (personalMusics.getList() != null && personalMusics.getList().size() > 0) {
                    for (int i = 0; i < personalMusics.getList().size(); i++) {
                        // Each child line has its own try block, so a failing child is logged and
                        // skipped while later ones are still added.
                        try {
                            View viewItem = LayoutInflater.from(context).inflate(R.layout.item_music_shop_child, null);

                            TextView tv_title = (TextView) ViewUtils.find(viewItem, R.id.tv_title);
                            // These locals shadow the holder's fields of the same name, so tv_num
                            // here is the child line's number, not the row's play count.
                            TextView tv_num = (TextView) ViewUtils.find(viewItem, R.id.tv_num);
                            TextView tv_name = (TextView) ViewUtils.find(viewItem, R.id.tv_name);

                            tv_title.setText(((PersonalMusic) personalMusics.getList().get(i)).getName());

                            tv_name.setText(((PersonalMusic) personalMusics.getList().get(i)).getSinger1());
                            // Numbers start at one: the child at index 0 shows "1" and the child
                            // at index 4 shows "5".
                            tv_num.setText((i + 1) + "");
                            ll_body.addView(viewItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // This runs after the loop, so a failure in any child line does not stop the play
                // count or the cover image from being shown.
                tv_num.setText(personalMusics.getPlayNum());

                ImageLoader.getInstance().displayImage(personalMusics.getCoverImage(), user_logo);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {

            }

        }

    }
}
