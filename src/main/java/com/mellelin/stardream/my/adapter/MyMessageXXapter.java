/*
 * Displays ImMessageBean entries in item_my_messagexx rows with an avatar, a sender, the message
 * text and a time. This Holder keeps no item reference. getView stores only the position, and
 * refresh fetches the item from the enclosing adapter with getItem(position) each time it runs.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.ImMessageBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

/**
 * 即时通信
 */
public class MyMessageXXapter extends AfinalAdapter<ImMessageBean> {

	public MyMessageXXapter(Context context, List<ImMessageBean> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Holder holder;
		if (view == null) {
			view = View.inflate(context, R.layout.item_my_messagexx, null);
			holder = new Holder(view);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		holder.position = position;
		holder.refresh();
		return view;
	}

	class Holder implements View.OnClickListener{
		TextView tv_username;
		ImageView iv_head;
		TextView tv_time;
		TextView tv_grade;
		TextView tv_message;
		
		private int position;

		public Holder(View view) {
			tv_username = (TextView) ViewUtils.find(view, R.id.tv_username);
			iv_head = (ImageView) ViewUtils.find(view, R.id.iv_head);
			tv_time = (TextView) ViewUtils.find(view, R.id.tv_time);
			tv_grade = (TextView) ViewUtils.find(view, R.id.tv_grade);
			tv_message = (TextView) ViewUtils.find(view, R.id.tv_message);
		}
		
		public void refresh(){
			try {
				// The item is looked up by position when refresh runs, so the holder's position
				// must be set first, as getView does.
				ImMessageBean imMessageBean = getItem(position);
				
				ImageLoader.getInstance().displayImage(imMessageBean.img, iv_head);
				// The name is shown when it is non-null and non-empty. Otherwise the phone field
				// is shown, so an empty name falls back to the phone number.
				if(imMessageBean.name != null && imMessageBean.name.length() > 0){
					tv_username.setText(imMessageBean.name);
				}else{
					tv_username.setText(imMessageBean.phone);
				}
				
				tv_message.setText(imMessageBean.message);
				tv_time.setText(imMessageBean.time);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onClick(View v) {
			v.getId();
		}
	}
}
