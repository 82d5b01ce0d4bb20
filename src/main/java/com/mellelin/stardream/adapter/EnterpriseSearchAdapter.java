/*
 * Turns EnterpriseBean search results into rows showing a name, a rating or description, a price,
 * an approximate distance and up to three labels. getView inflates item_enterprise_search for new
 * rows and keeps a Holder in the view tag. Before calling refresh it sets the position and then
 * the item at that position. refresh reads the bean's fields directly, and rebuilds the label
 * strip on every call.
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
import com.mellelin.stardream.response.EnterpriseBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.BigDecimalUtils;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class EnterpriseSearchAdapter extends AfinalAdapter<EnterpriseBean> {
    public EnterpriseSearchAdapter(Context context, List<EnterpriseBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_enterprise_search, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.position = position;
        // The item is fetched with the position stored on the line above.
        holder.enterpriseBean = getItem(holder.position);
        holder.refresh();
        return convertView;
    }

    class Holder {
        EnterpriseBean enterpriseBean;
        int position = 0;
        ImageView iv_head;
        TextView tv_about;
        TextView tv_username;
        TextView tv_grade;
        TextView tv_distance;
        LinearLayout ll_label_body;

        public Holder(View v) {
            iv_head = (ImageView) ViewUtils.find(v, R.id.iv_head);
            tv_about = (TextView) ViewUtils.find(v, R.id.tv_about);
            tv_username = (TextView) ViewUtils.find(v, R.id.tv_username);
            tv_grade = (TextView) ViewUtils.find(v, R.id.tv_grade);
            tv_distance = (TextView) ViewUtils.find(v, R.id.tv_distance);
            ll_label_body = (LinearLayout) ViewUtils.find(v, R.id.ll_label_body);
        }

        public void refresh() {
            try {
                tv_username.setText(enterpriseBean.name);
                // The rating is shown as 评分 plus the formatted grade. The content check further
                // down can replace it.
                tv_grade.setText("评分" + BigDecimalUtils.getBigDesimalf(enterpriseBean.grade));
                ImageLoader.getInstance().displayImage(enterpriseBean.image, iv_head);
                // The distance text is cleared first, so a row with a missing or unparseable
                // distance shows nothing instead of the previous row's value.
                tv_distance.setText("");
                if (enterpriseBean.distance != null && enterpriseBean.distance.length() > 0) {
                    try {
                        // round to the nearest 100 m, never below 100 m
                        Double d = Double.valueOf(Double.parseDouble(enterpriseBean.distance) / 100);
                        // A distance of "1234" gives 12.34, which rounds to 12 and becomes 1200.
                        // That is at least 1000, so it shows (1200 + 999) / 1000 = 2 千米内. A
                        // distance of "30" gives 0.3, which rounds to 0 and is raised to 100 米内.
                        long i = Math.round(d);
                        i = i * 100;
                        if (i < 1000) {
                            if (i < 100) {
                                i = 100;
                            }
                            tv_distance.setText(i + "米内");
                        } else {
                            // Kilometres are rounded up, so 1900 m is shown as 2 km.
                            tv_distance.setText((i + 999) / 1000 + "千米内");
                        }
                    } catch (NumberFormatException e) {
                        // A non-numeric distance is printed, and the distance text stays empty.
                        e.printStackTrace();
                    }
                }

                // Labels from the previous binding are removed first. Without this, a recycled row
                // would gather more labels each time it is bound.
                ll_label_body.removeAllViews();

                // An empty price clears the price text left by an earlier row on a recycled view.
                if (enterpriseBean.price != null && enterpriseBean.price.length() > 0) {
                    tv_about.setText("¥" + enterpriseBean.price);
                } else {
                    tv_about.setText("");
                }

                if (enterpriseBean.content != null && enterpriseBean.content.length() > 0) {
                    // Non-empty content replaces the rating text in tv_grade.
                    tv_grade.setText(enterpriseBean.content);
                }

                if (enterpriseBean.labelsList != null && enterpriseBean.labelsList.size() > 0) {
                    // At most three labels are inflated; a list of five shows only the first
                    // three.
                    int num = enterpriseBean.labelsList.size();
                    if (num > 3) {
                        num = 3;
                    }
                    for (int i = 0; i < num; i++) {
                        View v1 = LayoutInflater.from(context).inflate(R.layout.item_ad_label, null);
                        TextView tv_lable_title = v1.findViewById(R.id.tv_lable_title);
                        // A null lableStr leaves the label with its layout's default text.
                        if (enterpriseBean.labelsList.get(i).lableStr != null) {
                            tv_lable_title.setText(enterpriseBean.labelsList.get(i).lableStr);
                        }
                        ll_label_body.addView(v1);
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();

            }

        }

    }

    OnClickListenerChild onClickListenerChild;

    public void setOnClickListenerChild(OnClickListenerChild onClickListenerChild) {
        this.onClickListenerChild = onClickListenerChild;
    }


    /**
     * Callback type that receives an EnterpriseBean together with its row position.
     */
    public interface OnClickListenerChild {
        void setOnClickListener(EnterpriseBean enterpriseBean, int position);
    }

}
