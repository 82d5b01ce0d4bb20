/*
 * Lists ArtistB entries in item_my_art rows, showing each entry's artLable and a status label
 * chosen from its state code. Rows reuse their Holder through the view tag, and refresh rewrites
 * both text views for the item that getView assigned.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.ArtistB;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class MyArtAdapter extends AfinalAdapter<ArtistB> {

	public MyArtAdapter(Context context, List<ArtistB> mData) {
		super(context, mData);
	}

	@Override
	public View getView(int position, View view, ViewGroup paramViewGroup) {
		Holder holder;
		if (view == null) {
			view = View.inflate(context, R.layout.item_my_art, null);
			holder = new Holder(view);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		holder.artistB = getItem(position);
		holder.position = position;
		holder.refresh();
		return view;
	}

	class Holder implements View.OnClickListener {
		private TextView tv_title;
		private TextView tv_status;

		ArtistB artistB;
		private int position;

		public Holder(View view) {
			tv_title = (TextView) ViewUtils.find(view, R.id.tv_title);
			tv_status = (TextView) ViewUtils.find(view, R.id.tv_status);
		}

		public void refresh() {
			try {
				tv_title.setText(artistB.artLable);
				// State "0" maps to applying, "1" to awaiting certification and "2" to certified.
				// Any other value, such as "5", maps to rejected. A null state throws, is caught,
				// and leaves the status text unchanged.
				if (artistB.getState().equals("0")) {
					tv_status.setText("申请中");
				} else if (artistB.getState().equals("1")) {
					tv_status.setText("待认证");
				} else if (artistB.getState().equals("2")) {
					tv_status.setText("已认证");
				} else {
					tv_status.setText("驳回");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onClick(View view) {
			view.getId();
		}
	}
}
