/*
 * Binds BackMusicBean background-music entries to rows showing the track name, the author, an
 * image loaded from the bean's file field through Universal Image Loader, and a selection icon.
 * getView reuses a Holder from the row's tag, gives it the item and position, then calls refresh.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.BackMusicBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class AddBackMusicAdapter extends AfinalAdapter<BackMusicBean> {

	public AddBackMusicAdapter(Context context, List<BackMusicBean> myAdBeans) {
		super(context, myAdBeans);

	}

	public interface OnClickListenerAd {
		public void setOnClickListener(BackMusicBean download);
	}

	OnClickListenerAd onClickListenerAd;

	public void setOnClickListenerAd(OnClickListenerAd onClickListenerAd) {
		this.onClickListenerAd = onClickListenerAd;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		Holder holder;
		if (view == null) {
			view = View.inflate(context, R.layout.item_add_back_music, null);
			holder = new Holder(view);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}

		// The item is stored on the holder before refresh, which reads myAdBean instead of calling
		// getItem.
		holder.myAdBean = getItem(position);
		holder.position = position;
		holder.refresh();
		return view;
	}

	class Holder implements View.OnClickListener {
		ImageView img_logo, img_right;
		TextView tv_title, tv_num, tv_date, tv_username;
		BackMusicBean myAdBean;

		int position;

		public Holder(View view) {
			img_logo = (ImageView) ViewUtils.find(view, R.id.img_logo);
			tv_title = (TextView) ViewUtils.find(view, R.id.tv_title);
			tv_num = (TextView) ViewUtils.find(view, R.id.tv_num);
			tv_date = (TextView) ViewUtils.find(view, R.id.tv_date);
			tv_username = (TextView) ViewUtils.find(view, R.id.tv_username);
			img_right = (ImageView) ViewUtils.find(view, R.id.img_right);

		}

		public void refresh() {
			try {
				tv_title.setText(myAdBean.music);
				tv_username.setText(myAdBean.author);
				ImageLoader.getInstance().displayImage(myAdBean.file, img_logo);

				// Both branches set an icon, so a recycled row never keeps the previous item's
				// selection icon.
				if (myAdBean.isCheck) {
					img_right.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_selected_at));
				} else {
					img_right.setImageDrawable(context.getResources().getDrawable(R.mipmap.btn_blue_selcted));
				}

			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onClick(View v) {

			switch (v.getId()) {

			}

		}
	}
}
