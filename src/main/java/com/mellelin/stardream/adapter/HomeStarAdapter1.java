/*
 * Feeds a RecyclerView for the home screen from a list of MyBean, where each bean's type picks the
 * row: type 0 becomes a header and every other type becomes a plain item. getItemViewType reads
 * the type, onCreateViewHolder inflates home_head or home_item to match, and onBindViewHolder
 * fills the matching holder. The header gets ten generated rows plus two tappable sections, and
 * each plain item shows the bean's name and drawable. All three click paths play the alpha_action
 * animation on the tapped view and then start an activity from mContext.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.HotRecommendActivity;
import com.mellelin.stardream.activity.TodayHotActivity;
import com.mellelin.stardream.activity.UserLogoActivity;
import com.mellelin.stardream.response.MyBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.ViewUtils;

import java.util.List;

public class HomeStarAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MyBean> mDatas;
    private Context mContext;

    /**
     * These are the row types returned by MyBean.getType; only ONE is tested, so TWO, THREE and
     * any other value all get the plain item layout.
     */
    public static final int ONE = 0;
    public static final int TWO = 1;
    public static final int THREE = 2;


    public HomeStarAdapter1(Context context, List<MyBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    //需要重写这个方法，根据不同的Type，返回不同的viewType值
    @Override
    public int getItemViewType(int position) {
        // The list must have an entry at position; RecyclerView asks only for positions below
        // getItemCount, which is the list size.
        return mDatas.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //根据不同的viewType，加载不同的布局文件
        if (viewType == ONE) {
            View headView = LayoutInflater.from(mContext).inflate(R.layout.home_head, parent, false);
            return new HeaderHolder(headView);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.home_item, null, false);
            return new HomeHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ONE) {
            HeaderHolder holder1 = (HeaderHolder) holder;
            // The header holder can be bound again, so its old rows are cleared first; without
            // this each bind would append another ten rows.
            holder1.ll_head_body.removeAllViews();


            // Builds ten rows numbered from the loop index: i = 0 shows "100" and i = 9 shows
            // "109", and every row loads the same logo image.
            for (int i = 0; i < 10; i++) {
                // Each row has its own try block, so a row that fails to inflate or load is logged
                // and skipped while the rest are still added.
                try {
                    View v = LayoutInflater.from(mContext).inflate(R.layout.item_home_today, null);
                    TextView tvNum = (TextView) ViewUtils.find(v, R.id.tv_num);
                    ImageView imgLogo = (ImageView) ViewUtils.find(v, R.id.img_logo);

                    tvNum.setText("10" + i);

                    ImageLoader.getInstance().displayImage("https://timgsa.baidu.com/xx_timg?image&quality=80&size=b9999_10000&sec=1562907764217&di=9a4ca41bf5be1f306d8e9d0a8d0517ac&imgtype=0&src=http%3A%2F%2Fhbimg.b0.upaiyun.com%2F261aaf99404b1b91b6ac0656d6935b9e40fd64b4194868-MKuHKf_fw658", imgLogo);

                    holder1.ll_head_body.addView(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            // Listeners are set again on every bind and replace the earlier ones, so a reused
            // header never keeps duplicate handlers.
            holder1.ll_hot_recommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(
                            mContext, R.anim.alpha_action));
                    Intent mIntent = new Intent();
                    mIntent.setClass(mContext, HotRecommendActivity.class);

                    mContext.startActivity(mIntent);
                }
            });

            holder1.ll_today.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(
                            mContext, R.anim.alpha_action));
                    Intent mIntent = new Intent();
                    mIntent.setClass(mContext, TodayHotActivity.class);

                    mContext.startActivity(mIntent);
                }
            });
        } else {
            HomeHolder homeHolder = (HomeHolder) holder;

            final MyBean bean = mDatas.get(position);
            homeHolder.tv_title.setText(bean.getName());
            // getSrc must return a drawable resource id; it is resolved through mContext's
            // resources each time the row is bound.
            homeHolder.img_logo.setImageDrawable(mContext.getResources().getDrawable(bean.getSrc()));

            // Every plain item opens the same UserLogoActivity; the bound bean is not put into the
            // intent.
            homeHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(
                            mContext, R.anim.alpha_action));

                    Intent mIntent = new Intent();
                    mIntent.setClass(mContext, UserLogoActivity.class);

                    mContext.startActivity(mIntent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The header is itself one of the beans with type 0, so it takes up a position in mDatas
        // like any item.
        return mDatas.size();
    }

    // 内部类 ViewHolder
    class HomeHolder extends RecyclerView.ViewHolder {
        ImageView img_logo;
        TextView tv_title;
        LinearLayout ll_item;

        public HomeHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder here, so binding only sets their contents.
            ll_item = (LinearLayout) ViewUtils.find(itemView, R.id.ll_item);
            tv_title = (TextView) ViewUtils.find(itemView, R.id.tv_title);
            img_logo = (ImageView) ViewUtils.find(itemView, R.id.img_logo);

        }
    }

    // 内部类 ViewHolder
    class HeaderHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_head_body;
        LinearLayout ll_hot_recommend;
        LinearLayout ll_today;


        public HeaderHolder(View itemView) {
            super(itemView);

            // ll_head_body receives the generated rows, while ll_hot_recommend and ll_today are
            // the two tappable sections.
            ll_head_body = (LinearLayout) ViewUtils.find(itemView, R.id.ll_head_body);
            ll_hot_recommend = (LinearLayout) ViewUtils.find(itemView, R.id.ll_hot_recommend);
            ll_today = (LinearLayout) ViewUtils.find(itemView, R.id.ll_today);
        }

    }

}
