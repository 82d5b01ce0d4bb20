/*
 * Turns a list of DynamicPersonalBean posts into list rows built from item_new_dynamic. getView
 * inflates a row only when the list offers no recycled view, keeps a Holder in the view's tag,
 * then hands that Holder the item and position and calls refresh. refresh writes the author name,
 * text, counters and time, shows up to six image slots and up to three label chips, and loads the
 * author avatar. Because rows are reused, refresh first hides every image slot and clears the
 * label container before filling them for the new item.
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
import com.mellelin.stardream.response.DynamicPersonalBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class MyAboutAdapter extends AfinalAdapter<DynamicPersonalBean> {
    public MyAboutAdapter(Context context, List<DynamicPersonalBean> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A row is inflated and its Holder cached in the tag only when there is no view to
        // recycle; a reused view already carries its Holder, so the view lookups in the Holder
        // constructor run once per row view, not once per item.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_new_dynamic, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
            convertView.setOnClickListener(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Item and position are reassigned on every call because a recycled Holder still points at
        // the post it showed last.
        holder.personalNews = getItem(position);
        holder.position = position;
        holder.refresh();
        return convertView;
    }

    /**
     * Keeps the view references of one row so refresh can rebind them without searching the layout
     * again.
     */
    class Holder implements View.OnClickListener {
        TextView tv_title,//头部艺术家名字
                tv_share,//动态转发
                tv_love, // 点赞
                tv_date,// 时间戳
                tv_message,//动态评论数
                tv_content;//动态内容
        ImageView img_logo; //头像
        DynamicPersonalBean personalNews;
        int position = 0;
        LinearLayout ll_label_body;//标签结合
        ImageView img_01,//图片
                img_02,//图片
                img_03, //图片
                img_04, //图片
                img_05, //图片
                img_06; //图片


        public Holder(View view) {
            tv_title = (TextView) ViewUtils.find(view, R.id.tv_title);
            tv_share = (TextView) ViewUtils.find(view, R.id.tv_share);
            tv_love = (TextView) ViewUtils.find(view, R.id.tv_love);
            tv_date = (TextView) ViewUtils.find(view, R.id.tv_date);
            tv_message = (TextView) ViewUtils.find(view, R.id.tv_message);
            tv_content = (TextView) ViewUtils.find(view, R.id.tv_content);

            img_logo = (ImageView) ViewUtils.find(view, R.id.img_logo);
            ll_label_body = (LinearLayout) ViewUtils.find(view, R.id.ll_label_body);
            img_01 = (ImageView) ViewUtils.find(view, R.id.img_01);
            img_02 = (ImageView) ViewUtils.find(view, R.id.img_02);
            img_03 = (ImageView) ViewUtils.find(view, R.id.img_03);
            img_04 = (ImageView) ViewUtils.find(view, R.id.img_04);
            img_05 = (ImageView) ViewUtils.find(view, R.id.img_05);
            img_06 = (ImageView) ViewUtils.find(view, R.id.img_06);
        }

        /**
         * Binds personalNews into the cached views; all steps share one try block, so an exception
         * skips every later step, leaves those views showing their earlier content, and is only
         * printed.
         */
        public void refresh() {
            try {
                // The name is written only when an artist is attached; otherwise the title keeps
                // whatever text the recycled row already had.
                if (personalNews.artist != null)
                    tv_title.setText(personalNews.artist.getNickname());
                tv_content.setText(personalNews.content);
                // Concatenating with an empty string turns each counter into its text form, so a
                // value of 12 is shown as "12".
                tv_love.setText(personalNews.likes + "");
                tv_message.setText(personalNews.appraise + "");
                tv_share.setText(personalNews.forwards + "");
                // The text shown is timeMark, but it is written only when creationtime is set.
                if (personalNews.creationtime != null)
                    tv_date.setText(personalNews.timeMark + "");
                // All six slots are hidden first so a recycled row never keeps pictures from the
                // post it showed before; the checks below reopen only the slots that have a URL.
                img_01.setVisibility(View.GONE);
                img_02.setVisibility(View.GONE);
                img_03.setVisibility(View.GONE);
                img_04.setVisibility(View.GONE);
                img_05.setVisibility(View.GONE);
                img_06.setVisibility(View.GONE);

                // Each slot is shown only for a non-null, non-empty URL, and the slots are checked
                // independently: with image1 and image3 set, img_01 and img_03 are shown while
                // img_02 stays hidden.
                if (personalNews.image1 != null && personalNews.image1.length() > 0) {
                    img_01.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(personalNews.image1, img_01);
                }
                if (personalNews.image2 != null && personalNews.image2.length() > 0) {
                    img_02.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(personalNews.image2, img_02);
                }
                if (personalNews.image3 != null && personalNews.image3.length() > 0) {
                    img_03.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(personalNews.image3, img_03);
                }
                if (personalNews.image4 != null && personalNews.image4.length() > 0) {
                    img_04.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(personalNews.image4, img_04);
                }
                if (personalNews.image5 != null && personalNews.image5.length() > 0) {
                    img_05.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(personalNews.image5, img_05);
                }
                if (personalNews.image6 != null && personalNews.image6.length() > 0) {
                    img_06.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(personalNews.image6, img_06);
                }

                // Chips are inflated anew on every bind, so the container is emptied first;
                // without this a reused row would pile up chips from earlier posts.
                ll_label_body.removeAllViews();
                if (personalNews.artistB != null && personalNews.artistB.size() > 0) {
                    int count = personalNews.artistB.size();
                    // At most three labels are shown: a post with five artistB entries shows
                    // entries 0, 1 and 2.
                    if (count > 3) count = 3;
                    for (int i = 0; i < count; i++) {
                        View views = LayoutInflater.from(context).inflate(R.layout.item_ad_label, null);
                        TextView tvs = views.findViewById(R.id.tv_lable_title);
                        // A null artLable leaves the chip with the default text of its layout.
                        if (personalNews.artistB.get(i).artLable != null)
                            tvs.setText(personalNews.artistB.get(i).artLable);
                        ll_label_body.addView(views);
                    }
                }

                if (personalNews.artist != null)
                    ImageLoader.getInstance().displayImage(personalNews.artist.getImage(), img_logo);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
            }
        }
    }

}
