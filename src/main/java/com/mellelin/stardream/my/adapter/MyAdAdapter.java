/*
 * Binds a list of MyAdBean items to rows inflated from item_my_ad. Each row shows the event's
 * title, start time, content and venue, plus the score, name and image of whichever organiser the
 * item carries. getView reuses a row's Holder through the view tag, points it at the current item
 * and calls refresh, which writes the views from that item. Images are loaded through the shared
 * ImageLoader instance.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.MyAdBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.BigDecimalUtils;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class MyAdAdapter extends AfinalAdapter<MyAdBean> {

	public MyAdAdapter(Context context, List<MyAdBean> mData) {
		super(context, mData);
	}

	@Override
	public View getView(int position, View view, ViewGroup paramViewGroup) {
		Holder holder;
		// A new row is inflated only when the list passes no recycled view. The Holder is stored
		// as the tag so later calls skip the view lookups.
		if (view == null) {
			view = View.inflate(context, R.layout.item_my_ad, null);
			holder = new Holder(view);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		// The holder must be pointed at the current item before refresh runs, because refresh
		// reads only myAdBean.
		holder.myAdBean = getItem(position);
		holder.position = position;
		holder.refresh();
		return view;
	}

	class Holder {
		ImageView img_logo;
		TextView tv_username;
		TextView tv_title;
		TextView tv_score;
		TextView tv_date;
		TextView tv_address;
		TextView tv_content;

		MyAdBean myAdBean;
		int position = 0;

		public Holder(View view) {
			img_logo = (ImageView) ViewUtils.find(view, R.id.img_logo);
			tv_username = (TextView) ViewUtils.find(view, R.id.tv_username);
			tv_title = (TextView) ViewUtils.find(view, R.id.tv_title);
			tv_score = (TextView) ViewUtils.find(view, R.id.tv_score);
			tv_date = (TextView) ViewUtils.find(view, R.id.tv_date);
			tv_address = (TextView) ViewUtils.find(view, R.id.tv_address);
			tv_content = (TextView) ViewUtils.find(view, R.id.tv_content);
		}

		public void refresh() {
			// Any exception, such as a null myAdBean, is printed, and the views not yet written
			// keep their previous contents.
			try {
				tv_title.setText(myAdBean.title);
				tv_date.setText("开始时间：" + myAdBean.starttime);
				tv_content.setText("活动内容：" + myAdBean.details);
				tv_address.setText("举办地点：" + myAdBean.address);

				// The artist is used when both are set. When neither is set, the score, name and
				// logo are not written, so a recycled row keeps the earlier item's values.
				if (myAdBean.artist != null) {
					tv_score.setText("评分："
							+ BigDecimalUtils.getBigDesimalf(myAdBean.artist.getGrade()));
					tv_username.setText(myAdBean.artist.getNickname());

					ImageLoader.getInstance().displayImage(myAdBean.artist.getImage(),
							img_logo);
				} else if (myAdBean.enterprise != null) {
					tv_score.setText("评分："
							+ BigDecimalUtils.getBigDesimalf(myAdBean.enterprise.getGrade()));
					tv_username.setText(myAdBean.enterprise.getName());

					ImageLoader.getInstance().displayImage(
							myAdBean.enterprise.getImage(), img_logo);
				} 
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
