/*
 * Shows InviteBean entries in item_my_invitation rows with the invitee's name, avatar and join
 * time. getView creates one Holder per inflated row, stores it as the tag and also registers it as
 * the row's click listener. Each call then hands the holder the current item and position before
 * refresh writes the views.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.InviteBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class MyInvitationAdapter extends AfinalAdapter<InviteBean> {

	public MyInvitationAdapter(Context context, List<InviteBean> mData) {
		super(context, mData);
	}

	@Override
	public View getView(int position, View view, ViewGroup paramViewGroup) {
		Holder holder;
		if (view == null) {
			view = View.inflate(context, R.layout.item_my_invitation, null);
			holder = new Holder(view);
			view.setTag(holder);
			view.setOnClickListener(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		holder.inviteBean = getItem(position);
		holder.position = position;
		holder.refresh();
		return view;
	}

	class Holder implements View.OnClickListener {
		ImageView iv_head;
		TextView tv_username;
		TextView tv_date;

		InviteBean inviteBean;
		private int position;

		public Holder(View view) {
			iv_head = (ImageView) ViewUtils.find(view, R.id.iv_head);
			tv_username = (TextView) ViewUtils.find(view, R.id.tv_username);
			tv_date = (TextView) ViewUtils.find(view, R.id.tv_date);
		}

		public void refresh() {
			try {
				// The join time is written only when createTime is non-null. Otherwise the text
				// view keeps what it last showed, which on a recycled row is the earlier item's
				// date.
				if (inviteBean.createTime != null) {
					tv_date.setText("加入时间 " + inviteBean.createTime);
				}
				tv_username.setText(inviteBean.name);
				
				// The avatar URL goes to the shared ImageLoader instance, which fills iv_head.
				ImageLoader.getInstance().displayImage(inviteBean.image, iv_head);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onClick(View view) {
		}
	}
}
