/*
 * Binds AnnunciateEnroll sign-up entries to rows showing the applicant's avatar and name (from the
 * artist, or else the enterprise), a joined marker, up to five artist labels, a grade and a pair
 * of action buttons. getView stores the entry and position in the row's reused Holder and calls
 * refresh, which rebuilds the row inside one try block. The action buttons appear only when the
 * public artistid field equals App.getMemberId(), so the caller sets artistid before the list is
 * shown. Tapping a button passes the entry to the cancel listener or the ad listener.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.mellelin.stardream.my.MyHomeActivitys;
import com.mellelin.stardream.response.AnnunciateEnroll;
import com.mellelin.stardream.response.Artist;
import com.mellelin.stardream.response.ArtistB;
import com.pelvotia.anlib.utils.BigDecimalUtils;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

/**
 * 广告详情adapter
 */
public class AdDetailAdapter extends AfinalAdapter<AnnunciateEnroll> {
 

	
	public AdDetailAdapter(Context context, List<AnnunciateEnroll> myAdBeans) {
		super(context, myAdBeans);  
	}
	public interface OnClickListenerAd {
		public void setOnClickListener(AnnunciateEnroll enroll);
	}
	public interface OnClickListenerCancel {
		public void setOnClickListener(AnnunciateEnroll enroll);
	}

	/**
	 * Compared with App.getMemberId() in refresh; a null value never matches, which keeps both
	 * action buttons hidden.
	 */
	public String artistid;
	OnClickListenerAd onClickListenerAd;
	OnClickListenerCancel onClickListenerCancel;

	public void setOnClickListenerAd(OnClickListenerAd onClickListenerAd) {
	
		this.onClickListenerAd = onClickListenerAd;
	}

	public void setOnClickListenerCancel(OnClickListenerCancel onClickListenerCancel) {
		
		this.onClickListenerCancel = onClickListenerCancel;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		Holder holder;
		if (view == null) {
			view = View.inflate(context, R.layout.item_ad_detail, null);
			holder = new Holder(view);
			view.setTag(holder);
			view.setOnClickListener(holder);
		} else {
			holder = (Holder) view.getTag();
		}

		holder.attention = getItem(position);
		holder.position = position;
		holder.refresh();
		return view;
	}

	/**
	 * Holds the row views and the entry being shown; refresh reads attention directly rather than
	 * going through getItem.
	 */
	class Holder implements View.OnClickListener {
		ImageView iv_head;

		TextView tv_username, tv_about,tv_grade;
		LinearLayout ll_label_body;
		TextView tv_cancel, tv_ok;
		AnnunciateEnroll attention;
		int position = 0;

		public Holder(View view) {
			iv_head = (ImageView) ViewUtils.find(view, R.id.iv_head);
			tv_username = (TextView) ViewUtils.find(view, R.id.tv_username);
			ll_label_body = (LinearLayout) ViewUtils.find(view, R.id.ll_label_body);
			tv_grade = (TextView) ViewUtils.find(view, R.id.tv_grade);
			tv_about = (TextView) ViewUtils.find(view, R.id.tv_about);
			tv_cancel = (TextView) ViewUtils.find(view, R.id.tv_cancel);
			tv_ok = (TextView) ViewUtils.find(view, R.id.tv_ok);
		}

		public void refresh() {
			try {
				 
				 
				// Placeholder and error image are both xxxx_e, so a failed load looks the same as
				// a pending one.
				RequestOptions options3 =new RequestOptions().placeholder(R.mipmap.xxxx_e).error(R.mipmap.xxxx_e).diskCacheStrategy(DiskCacheStrategy.ALL);//缓存全尺寸 本地磁盘 .error(error) 加载失败的图片 .placeholder(placeholder) 预加载占位图
				 
				 
				// Artist takes precedence over enterprise for name and avatar, and both avatars
				// are requested as fixed 200 by 200 images through the resize query.
				if(attention.artist!=null){
					
					tv_username.setText(attention.artist.getNickname());
					Glide.with((Context) context).load(attention.artist.getImage()+"?x-oss-process=image/resize,m_fixed,h_200,w_200").apply(options3).into(iv_head) ;  
				}else if(attention.enterprise!=null){
					
					tv_username.setText(attention.enterprise.getName());
					Glide.with((Context) context).load(attention.enterprise.getImage()+"?x-oss-process=image/resize,m_fixed,h_200,w_200").apply(options3).into(iv_head) ;  
				}
			
				if(attention.annArtist!=null){
					tv_about.setText("已报名");
					tv_about.setVisibility(View.VISIBLE);
				}else{
					// The view is hidden here and made visible again when the item has annArtist.
					tv_about.setVisibility(View.GONE);
				}
			
				 
				
				
				ll_label_body.removeAllViews();
				// Labels come from the artist only; an enterprise-only sign-up shows none.
				if(attention.artist!=null&&attention.artist.getArtistBList()!=null&&attention.artist.getArtistBList().size()>0){
					// At most five labels are shown, so a list of 8 shows 5. Each list element is
					// cast to ArtistB to read artLable.
					int length =attention.artist.getArtistBList().size()>5?5:attention.artist.getArtistBList().size();
					for (int i=0;i<length;i++) {
						View view = LayoutInflater.from(context).inflate(R.layout.item_ad_label, null);
						TextView tv_d =  view.findViewById(R.id.tv_lable_title);
						 if(((ArtistB) attention.artist.getArtistBList().get(i)).artLable!=null){
							 tv_d.setText(((ArtistB) attention.artist.getArtistBList().get(i)).artLable);
						 }
						ll_label_body.addView(view); 
					}
				}
				
				
				
				 
				// Both buttons start hidden so that only the state branches below can show them
				// for this entry.
				tv_cancel.setVisibility(View.GONE);
				tv_ok.setVisibility(View.GONE);
			 
				
				
				if(App.getMemberId().equals(artistid)){
					// With a matching artistid, state "1" shows only tv_ok as a green accepted
					// label, "2" shows the reject and hire pair, "3" shows only tv_cancel as a
					// rejected label, and any other value hides both.
					if(attention.state.equals("1")){
						tv_cancel.setText("");
						tv_cancel.setBackgroundColor(context.getResources().getColor(R.color.red));
						tv_cancel.setVisibility(View.GONE);
						tv_ok.setBackgroundColor(context.getResources().getColor(R.color.green));
						tv_ok.setText("已录取");
						tv_ok.setVisibility(View.VISIBLE);
					}else if(attention.state.equals("2")){
						tv_cancel.setText("拒绝");
						tv_ok.setText("录用");
						tv_ok.setVisibility(View.VISIBLE);
						tv_cancel.setVisibility(View.VISIBLE);
						tv_cancel.setBackgroundColor(context.getResources().getColor(R.color.font_6));
						tv_ok.setBackgroundColor(context.getResources().getColor(R.color.orange));
					}else if(attention.state.equals("3")){
						tv_cancel.setText("已拒绝");
						tv_cancel.setVisibility(View.VISIBLE);
						tv_ok.setVisibility(View.GONE);
					
					}else{
						tv_cancel.setVisibility(View.GONE);
						tv_ok.setVisibility(View.GONE);
					} 
				}else{
					tv_cancel.setVisibility(View.GONE);
					tv_ok.setVisibility(View.GONE);
				}
				
				// The cancel click is rebound on every refresh so it passes this row's current
				// entry; onClickListenerCancel must be set before the first tap.
				tv_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						 onClickListenerCancel.setOnClickListener(attention);
					}
				});
				// Tapping the avatar opens MyHomeActivitys with the artist id under the extra key
				// id, and does nothing for an entry without an artist.
				iv_head.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Artist artists = attention.artist;
						if (artists == null) {
							return;
						}
				        Intent intents = new Intent();
				        intents.putExtra("id", artists.getArtistid());
				        intents.setClass(context, MyHomeActivitys.class);
				        context.startActivity(intents);
					}
				});
				// tv_ok gets the accept listener only for state "2", the one state where it shows
				// the hire action.
				if(attention.state.equals("2")){
					tv_ok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							 onClickListenerAd.setOnClickListener(attention);
						}
					});
				}
				if(attention.artist!=null){

					// The grade is formatted by BigDecimalUtils.getBigDesimalf and set only for
					// entries with an artist.
					tv_grade.setText("评分"+ BigDecimalUtils.getBigDesimalf(attention.artist.getGrade()));
				}
			} catch (Exception e) {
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
