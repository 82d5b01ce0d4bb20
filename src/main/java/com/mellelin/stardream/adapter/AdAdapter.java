/*
 * Binds a list of XXAnnunciateBean items to list rows, each showing a shortened title, up to three
 * labels, up to five artist thumbnails, a cover image and a sign-up status area. getView reuses a
 * Holder kept in the row's tag, stores the position in it and calls refresh. refresh reads the
 * item back through getItem and rebuilds every part of the row. A click on any row hands that item
 * to the OnClickListenerAd set through setOnClickListenerAd.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.response.XXAnnunciateBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class AdAdapter extends AfinalAdapter<XXAnnunciateBean> {
	/**
	 * Set by the constructor and appended as the w_ value of the cover image URL built in
	 * Holder.refresh.
	 */
	int w = 0;
	public AdAdapter(Context context, List<XXAnnunciateBean> myAdBeans,int w) {
		super(context, myAdBeans);
		this.w = w;
		dw = context.getResources().getDrawable(R.mipmap.xx_add_001);
		dws = context.getResources().getDrawable(R.mipmap.xx_add_001s);
	}
	/**
	 * Callback invoked by Holder.onClick with the item of the tapped row.
	 */
	public interface OnClickListenerAd {
		public void setOnClickListener(XXAnnunciateBean myAdBean);
	}
	
	Drawable dw;
	Drawable dws;
	
	OnClickListenerAd onClickListenerAd;
	
	public void setOnClickListenerAd(OnClickListenerAd onClickListenerAd) {
		this.onClickListenerAd = onClickListenerAd;
	}
	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		try {
			Holder holder;
			if (view == null) {
				view = View.inflate(context, R.layout.item_ad, null);
				holder = new Holder(view);
				view.setTag(holder);
				view.setOnClickListener(holder);
			} else {
				holder = (Holder) view.getTag();
			}
			XXAnnunciateBean myAdBean = getItem(position);
			// The position must be stored before refresh, which reads the item with
			// getItem(position); onClick uses it as well.
			holder.position = position;
			holder.refresh();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Caches the row's child views and the current position; one Holder stays with its row view
	 * across recycling.
	 */
	class Holder implements View.OnClickListener {
		ImageView img_logo,image_ad;
		TextView tv_title, tv_num, tv_date,tv_min_title;
		LinearLayout ll_label_body, ll_arit_body,ll_ads;
	 

		int position;

		public Holder(View view) {
			img_logo = ViewUtils.find(view, R.id.img_logo);
			image_ad = ViewUtils.find(view, R.id.image_ad);
			tv_title = ViewUtils.find(view, R.id.tv_title);
			tv_num = ViewUtils.find(view, R.id.tv_num);
			tv_date = ViewUtils.find(view, R.id.tv_date);
			ll_label_body = ViewUtils.find(view, R.id.ll_label_body);
			ll_arit_body = ViewUtils.find(view, R.id.ll_arit_body);
			ll_ads = ViewUtils.find(view, R.id.ll_ads);
			tv_min_title = ViewUtils.find(view, R.id.tv_min_title);
		}

		public void refresh() {
			
			
			
			
			XXAnnunciateBean myAdBean = getItem(position);
			try {
				// Titles of up to 22 characters are shown whole; longer ones are cut to 19
				// characters plus three dots, so a 30-character title is shown as 22 characters.
				if(myAdBean.title.length()<=22){
					tv_title.setText(myAdBean.title);
				}else{
					String s = myAdBean.title.substring(0,19)+"...";
					tv_title.setText(s);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} 
			
			
			// Both containers are emptied first because a recycled row still holds the children
			// added for its previous item.
			ll_label_body.removeAllViews();
			ll_arit_body.removeAllViews();
			try {
			if(myAdBean.annunciateArtistList!=null){
			 if(myAdBean!=null&&myAdBean.annunciateArtistList!=null&&myAdBean.annunciateArtistList.size()>0){
				 // At most three labels are added: a list of 5 gives 3, a list of 2 gives 2.
				 int length = myAdBean.annunciateArtistList.size()>3?3:myAdBean.annunciateArtistList.size();
				 for (int i=0;i<length;i++) {
					 View view = LayoutInflater.from(context).inflate(R.layout.item_ad_label, null);
					 TextView tv_d =  view.findViewById(R.id.tv_lable_title);
					 // A null label leaves the freshly inflated text view with its layout default.
					 if(myAdBean.annunciateArtistList.get(i).labelStr!=null){
						 tv_d.setText(myAdBean.annunciateArtistList.get(i).labelStr);
					 }
					 ll_label_body.addView(view); 
				}
			 }
			}
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			 

			
			 
			// size counts the full artist list for the count text, while the loop below shows at
			// most five thumbnails, so 7 artists give 5 images and a count of 7.
			int size = 0;
			
			try {
				if(myAdBean.artistList!=null){
				   size = myAdBean.artistList.size();
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if(myAdBean.artistList!=null&&myAdBean.artistList.size()>0){
					int length = myAdBean.artistList.size()>5?5:myAdBean.artistList.size();
					for (int i=0;i<length;i++) {
						View view = LayoutInflater.from(context).inflate(R.layout.item_arit_love, null); 
						ImageView img_artist =  view.findViewById(R.id.img_artist);
						String f = myAdBean.artistList.get(i).artist.getImage();
						// Each artist image URL gets a resize query string asking for a fixed 80
						// by 80 image.
						ImageLoader.getInstance().displayImage(f+"?x-oss-process=image/resize,m_fixed,h_80,w_80", img_artist); 
						ll_arit_body.addView(view); 
						
						
					}
				}
			 
			}catch (Exception e) {
				e.printStackTrace();
			}  
			
				try {
					tv_num.setText("已接单("+size+"人)");
					if (myAdBean.thumbnail != null) {
						// The cover's maximum width and height both use ad_w times 1.5. The URL
						// asks for l_ set to the rounded ad_h and w_ set to the adapter field,
						// reached as AdAdapter.this.w because the local w shadows it.
						int chick = (int)Math.round(context.getResources().getDimension(R.dimen.ad_h));
						int w=(int)(Math.round(context.getResources().getDimension(R.dimen.ad_w))*1.5);
						img_logo.setMaxWidth(w);
						img_logo.setMaxHeight(w);
						String f = myAdBean.thumbnail+"?x-oss-process=image/resize,l_"+chick+",w_"+AdAdapter.this.w;
					 
						RequestOptions options3 =new RequestOptions().placeholder(R.mipmap.xx_add_001).error(R.mipmap.xx_add_001s).diskCacheStrategy(DiskCacheStrategy.ALL);//缓存全尺寸 本地磁盘 .error(error) 加载失败的图片 .placeholder(placeholder) 预加载占位图
						Glide.with((Context) context).load(f).apply(options3).into(img_logo) ;  
						
						
						 
					} 
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				}
			 
			
			
				
				try {
					// The border, strike-through flag, text colour and image_ad visibility are
					// first reset to the default look, because only the closed branch below
					// changes them and a recycled row may still carry that look.
					ll_ads.setBackground(context.getResources().getDrawable(R.drawable.blue_border));
					tv_min_title.getPaint().setFlags(0); 
					tv_min_title.invalidate();
					tv_min_title.setTextColor(context.getResources().getColor(R.color.font_3));
					image_ad.setVisibility(View.GONE);
					// Branches are checked in order. An item already joined shows the joined text
					// with no countdown. A positive exceed shows a countdown and an action text.
					// Anything else hides ll_ads, shows image_ad and uses the struck-through red
					// closed look.
					if(myAdBean.isInJoin){
						tv_min_title.setText("已报名");
						tv_date.setVisibility(View.GONE);
						ll_ads.setVisibility(View.VISIBLE);
					}else if(myAdBean.exceed>0){
						ll_ads.setVisibility(View.VISIBLE);
						if(myAdBean.artist!=null){
							// The action text is the details text when the artist's id equals
							// App.getMemberId(), otherwise the one-tap sign-up text.
							if(myAdBean.artist.getArtistid().equals(App.getMemberId())){
								tv_min_title.setText("查看详情");
							}else{
								tv_min_title.setText("一键报名");
							}
							tv_date.setVisibility(View.VISIBLE);
						
							// exceed is split with integer division into whole hours and leftover
							// minutes: 7500 gives 2 hours with 300 left over, which is 5 minutes;
							// seconds below a full minute are dropped.
							int all_hours = Math.round(myAdBean.exceed/3600);//一共多少小时
							long other = myAdBean.exceed - all_hours*3600;
							int minutes = other>0?Math.round(other/60):0;
							
							 
							tv_date.setText("倒计时"+all_hours+"小时"+minutes+"分");
						}else if(myAdBean.enterprise!=null){
							// The enterprise id is turned into a string by concatenation before it
							// is compared with the member id.
							if(App.getMemberId().equals(""+myAdBean.enterprise.getEnterpriseId())){
								tv_min_title.setText("查看详情");
							}else{
								tv_min_title.setText("一键报名");
							}
							tv_date.setVisibility(View.VISIBLE);
						
							int all_hours = Math.round(myAdBean.exceed/3600);//一共多少小时
							long other = myAdBean.exceed - all_hours*3600;
							int minutes = other>0?Math.round(other/60):0;
							
							 
							tv_date.setText("倒计时"+all_hours+"小时"+minutes+"分");
						
						}
						
						tv_min_title.setTextColor(context.getResources().getColor(R.color.font_3));
						ll_ads.setVisibility(View.VISIBLE);
					}else{
						ll_ads.setVisibility(View.GONE);
						image_ad.setVisibility(View.VISIBLE);
						ll_ads.setBackground(context.getResources().getDrawable(R.drawable.xx_red_border));
						tv_min_title.setText("报名截止");
						tv_min_title.setTextColor(context.getResources().getColor(R.color.red));
						tv_min_title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
						
						tv_date.setVisibility(View.GONE);
					}
				
				} catch (Exception e) {
					e.printStackTrace();
				}
			 
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			
			}
			
			// Forwards the item at the holder's current position. setOnClickListenerAd must have
			// been called before the first tap, because a null listener throws
			// NullPointerException here.
			onClickListenerAd.setOnClickListener(getItem(position));
		}
	}
}
