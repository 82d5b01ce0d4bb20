/*
 * Binds Music items from the ListBaseAdapter data list to item_my_music rows, showing title,
 * upload time, play count and cover. Each row also has one operation icon. On each bind, the
 * artistId passed to the constructor is compared with App.getMemberId(): a match shows a delete
 * icon, and anything else shows a share icon. Either way, a tap on the icon passes that row's
 * Music to the listener set through setOnClickListenerAd, so the caller decides what the tap does.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.ListBaseAdapter;
import com.mellelin.stardream.adapter.SuperViewHolder;
import com.mellelin.stardream.music.model.Music;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyMusicAdapter extends ListBaseAdapter<Music> {

	private Context mContext;
	String artistId;

	public MyMusicAdapter(Context context, String artistId) {
		super(context);
		this.mContext = context;
		this.artistId = artistId;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_my_music;
	}

	@Override
	public void onBindItemHolder(SuperViewHolder holder, int i) {
		// Views are looked up on every bind rather than cached. Any exception, such as a null
		// artistId, is printed and skips the remaining binding steps.
		try {
			final Music personalMusic;
			ImageView imgOperation;
			ImageView imgLogo;
			TextView tvTitle;
			TextView tvDate;
			TextView tvPlayNum;
			
			//控件初始化
			imgOperation = holder.itemView.findViewById(R.id.img_operation);
			imgLogo = holder.itemView.findViewById(R.id.img_logo);
			tvTitle = holder.itemView.findViewById(R.id.tv_title);
			tvDate = holder.itemView.findViewById(R.id.tv_date);
			tvPlayNum = holder.itemView.findViewById(R.id.tv_play_num);
			//获取数据
			personalMusic = (Music) getDataList().get(i);
			//填充控件
			tvTitle.setText(personalMusic.getTitle());
			tvDate.setText("上传时间："+personalMusic.getCreationtime());
			tvPlayNum.setText("播放量："+personalMusic.getPlayNum());
			ImageLoader.getInstance().displayImage(personalMusic.getCoverPath(), imgLogo);
            if(artistId.equals(App.getMemberId())){//如果时自己
				//改变图标
				imgOperation.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_del_001));
			}else{//如果不是自己，需要分享
				imgOperation.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_share_001));
			}
			// A new listener is attached on each bind and captures this row's Music, so a recycled
			// row reports the item it currently shows.
			imgOperation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onClickListenerAd.setOnClickListener(personalMusic);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Receives icon taps and needs to be set before the first tap.
	 */
	OnClickListenerAd onClickListenerAd;

	public void setOnClickListenerAd(
			OnClickListenerAd onClickListenerAd) {
		this.onClickListenerAd = onClickListenerAd;
	}

	/**
	 * Called with the Music whose operation icon was tapped.
	 */
	public interface OnClickListenerAd {
		void setOnClickListener(Music musicEntity);
	}
}
