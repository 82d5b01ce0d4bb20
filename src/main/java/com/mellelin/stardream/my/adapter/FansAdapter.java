/*
 * Shows a list of fans with avatar, name, score and a follow button. getView reuses the Holder
 * kept in a recycled view's tag, binds the item and position, and attaches a row tap handler that
 * reports to the home listener. refresh fills the views and attaches a follow tap handler that
 * reports to the follow listener. Both listeners must be set before taps, since the handlers call
 * them without a null check.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.Fans;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.BigDecimalUtils;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class FansAdapter extends AfinalAdapter<Fans> {

    /**
     * Host callbacks; each is null until its setter runs.
     */
    OnClickListenerAdd onClickListenerAdd;
    OnClickListenerHome onClickListenerHome;
    public void setOnClickListenerAdd(OnClickListenerAdd onClickListenerAdd) {
        this.onClickListenerAdd = onClickListenerAdd;
    }
    public void setOnClickListenerHome(OnClickListenerHome onClickListenerHome) {
        this.onClickListenerHome = onClickListenerHome;
    }

    public FansAdapter(Context context, List<Fans> lists) {
        super(context, lists);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_fans, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final Fans fans = getItem(position);
        holder.fans = fans;
        // A new handler is attached on every call, so it captures this call's fans and position
        // and a recycled row does not report its earlier item.
        holder.ll_base_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //实现点击监听
                onClickListenerHome.setOnClickListener(fans,position);
            }
        });
        // position is written after the handler above is created; that handler uses its own
        // captured copy, while the follow handler reads this field at tap time.
        holder.position = position;
        holder.refresh();
        return convertView;
    }

    class Holder implements View.OnClickListener {

        ImageView iv_head;
        TextView tv_username;
        TextView tv_about;
        TextView tv_message;
        TextView tv_grade;
        LinearLayout ll_base_go;
        Fans fans;
        /**
         * Both are set on every getView before refresh; the follow handler reads them when tapped,
         * so it reports the item last bound to this row.
         */
        int position = 0;

        public Holder(View convertView) {
            iv_head = (ImageView) ViewUtils.find(convertView, R.id.iv_head);//头像
            tv_username = ViewUtils.find(convertView, R.id.tv_username);//用户名称
            tv_about = ViewUtils.find(convertView, R.id.tv_about);//关注
            tv_message = ViewUtils.find(convertView, R.id.tv_message);//信息
            tv_grade = ViewUtils.find(convertView, R.id.tv_grade);//评分
            ll_base_go = ViewUtils.find(convertView, R.id.ll_base_go);//跳转主页
        }

        public void refresh() {
            try {
                // A null image URL shows the default avatar; an empty but non-null URL still goes
                // to the image loader.
                if (fans.image != null) {
                    ImageLoader.getInstance().displayImage(fans.image, iv_head);
                } else {
                    iv_head.setImageDrawable(context.getResources().getDrawable(R.mipmap.xxxx_e));
                }
                tv_username.setText(fans.name);
                // A missing grade shows 评分0.0; otherwise the grade is formatted by
                // BigDecimalUtils.getBigDesimalf after the 评分 prefix.
                if (fans.grade != null) {
                    tv_grade.setText("评分" + BigDecimalUtils.getBigDesimalf(fans.grade));//评分
                } else {
                    tv_grade.setText("评分0.0");
                }
                // The button text shows whether the user already follows this fan.
                if (fans.isAttention) {
                    tv_about.setText("已关注");//关注
                } else {
                    tv_about.setText("+关注");
                }
                //关注监听
                tv_about.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view.startAnimation(AnimationUtils.loadAnimation(context,R.anim.alpha_action));
                        //实现点击监听
                        onClickListenerAdd.setOnClickListener(fans,position);
                    }
                });
                // The message line is cleared on every refresh.
                tv_message.setText("");
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                default:
                    break;
            }
        }
    }

    /**
     * 关注监听
     */
    public interface OnClickListenerAdd {
        /**
         * The follow and home callbacks both receive the fan and its list position.
         */
        void setOnClickListener(Fans fans, int postion);
    }
    /**
     * 主页点击监听
     */
    public interface OnClickListenerHome {
        void setOnClickListener(Fans fans, int postion);
    }
}
