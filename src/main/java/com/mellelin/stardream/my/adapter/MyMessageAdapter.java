/*
 * Renders MessageBean entries in item_my_message rows with an avatar, a sender label fixed by the
 * adapter-wide type, the showstart time and a shortened guidetype text. getView reuses the Holder
 * from the row tag and sets its item before calling refresh. refresh reads the outer type field
 * directly.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.MessageBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class MyMessageAdapter extends AfinalAdapter<MessageBean> {

	public MyMessageAdapter(Context context, List<MessageBean> list, int type) {
		super(context, list);
		this.type = type;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Holder holder;
		if (view == null) {
			view = View.inflate(context, R.layout.item_my_message, null);
			holder = new Holder(view);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		holder.messageBean = getItem(position);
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
		
		MessageBean messageBean;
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
				ImageLoader.getInstance().displayImage(messageBean.image, iv_head);
				if(type == 1){
					tv_username.setText("系统消息");
				}else{
					tv_username.setText("交易消息");
				}
				tv_time.setText(messageBean.showstart);
				
				try {
					// Texts shorter than 22 characters appear whole. Longer ones keep their first
					// 19 characters and gain "...", so a 30-character text shows as 22 characters.
					// A null guidetype throws inside this inner try, so the grade line below is
					// still cleared.
					if(messageBean.guidetype.length() < 22){
						tv_message.setText(messageBean.guidetype);
					}else{
						tv_message.setText(messageBean.guidetype.substring(0, 19) + "...");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The grade line is blanked on each bind that reaches this step.
				tv_grade.setText("");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onClick(View v) {
			v.getId();
		}
	}
	
	/**
	 * Set by the constructor. A value of 1 labels every row as a system message, and any other
	 * value labels it as a trade message.
	 */
	int type = 0;
}
