/*
 * Binds a list of picked photos in which a null entry stands for the add slot. An add slot shows
 * img_add and hides the picture and delete button, while a real BitmapDataBean shows its bitmap
 * together with a delete button. Tapping delete reports the position and bean to
 * OnClickListenerAd.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.BitmapDataBean;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class AddDynamicAdapter extends AfinalAdapter<BitmapDataBean> {

	public AddDynamicAdapter(Context context, List<BitmapDataBean> myAdBeans) {
		super(context, myAdBeans);

	}

	public interface OnClickListenerAd {
		public void setOnClickListener(int position, BitmapDataBean bitmap);
	}

	OnClickListenerAd onClickListenerAd;

	public void setOnClickListenerAd(OnClickListenerAd onClickListenerAd) {
		this.onClickListenerAd = onClickListenerAd;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		Holder holder;
		try {

			if (view == null) {
				view = View.inflate(context, R.layout.item_add_dynamic_photo, null);
				holder = new Holder();
				holder.init(view, position);
				view.setTag(holder);
			} else {

				holder = (Holder) view.getTag();
			}
			final BitmapDataBean bitmap = getItem(position);
			if (bitmap != null) {
				holder.img_add.setVisibility(View.GONE);
				holder.img_del.setVisibility(View.VISIBLE);
				holder.img_pic.setVisibility(View.VISIBLE);
				// The value returned by getImgUrl is what gets passed to setImageBitmap.
				holder.img_pic.setImageBitmap(bitmap.getImgUrl());
			} else {
				holder.img_add.setVisibility(View.VISIBLE);
				holder.img_del.setVisibility(View.GONE);
				holder.img_pic.setVisibility(View.GONE);
			}
			// The delete listener is rebound on every call so it captures this call's position and
			// bitmap, not those of the cell's earlier use. An add slot gets it too, but its delete
			// button is hidden.
			holder.img_del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickListenerAd.setOnClickListener(position, bitmap);
				}
			});
		} catch (Exception e) {
			// Exceptions while binding are printed, and the view is returned as it stands.
			e.printStackTrace();
		}
		return view;
	}

	class Holder {
		ImageView img_pic, img_add, img_del;
		int pos = 0;

		void init(View view, int pos) {
			img_pic = ViewUtils.find(view, R.id.img_pic);
			img_add = ViewUtils.find(view, R.id.img_add);
			img_del = ViewUtils.find(view, R.id.img_del);
			this.pos = pos;
		}
	}
}
