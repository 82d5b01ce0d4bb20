/*
 * Renders OrderBean entries in item_my_order rows and turns each order's state into a status label
 * and a set of pay, cancel and message buttons. refresh first hides all three buttons. It then
 * shows the ones that fit the state and whether GlobalData.type marks the user as seller or buyer.
 * Each button forwards the row's order to one of three callbacks that the caller registers with
 * the setters. Images come from the shared ImageLoader, with bundled drawables as fallbacks.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.OrderBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.GlobalData;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class MyOrderAdapter extends AfinalAdapter<OrderBean> {

	public MyOrderAdapter(Context context, List<OrderBean> list,int status) {
		super(context, list);
		this.status = status;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Holder holder;
		if (view == null) {
			view = View.inflate(context, R.layout.item_my_order, null);
			holder = new Holder(view);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		holder.orderBean = getItem(position);
		holder.position = position;
		holder.refresh();
		return view;
	}

	class Holder{
		ImageView img_logo;
		ImageView img_order_pic;
		TextView tv_username;
		TextView tv_status;
		TextView tv_total;
		TextView tv_title;
		TextView tv_min_title;
		
		TextView tv_pay;
		TextView tv_cancel;
		
		
		TextView tv_message;
		
		OrderBean orderBean;
		int position = 0;

		public Holder(View view) {
			img_logo = (ImageView) ViewUtils.find(view, R.id.img_logo);
			img_order_pic = (ImageView) ViewUtils.find(view, R.id.img_order_pic);
			tv_username = (TextView) ViewUtils.find(view, R.id.tv_username);
			tv_status = (TextView) ViewUtils.find(view, R.id.tv_status);
			tv_total = (TextView) ViewUtils.find(view, R.id.tv_total);
			tv_title = (TextView) ViewUtils.find(view, R.id.tv_title);
			tv_min_title = (TextView) ViewUtils.find(view, R.id.tv_min_title);
			
			tv_pay = (TextView) ViewUtils.find(view, R.id.tv_pay);
			tv_cancel = (TextView) ViewUtils.find(view, R.id.tv_cancel);
			
			tv_message = (TextView) ViewUtils.find(view, R.id.tv_message);
		}
		
		public void refresh(){
			try {
				// The state string is parsed into the adapter-wide status field, overwriting the
				// earlier value on every bind. A non-numeric or null state throws here, is caught,
				// and leaves the rest of the row as it was.
				status = Integer.parseInt(orderBean.state);
				// Hiding every button first means a recycled row does not keep buttons from its
				// previous order. State 4 and unknown states rely on this reset.
				tv_cancel.setVisibility(View.GONE);
				tv_message.setVisibility(View.GONE);
				tv_pay.setVisibility(View.GONE);
				// In state 1, a seller (type "1") sees awaiting receipt with no buttons. A buyer
				// sees awaiting payment with cancel and pay shown.
				if(status == 1){
					if(GlobalData.type.equals("1")){//商家
						tv_status.setText("待收款");
						tv_cancel.setVisibility(View.GONE);
						tv_message.setVisibility(View.GONE);
						tv_pay.setVisibility(View.GONE);
					}else{//买家
						tv_cancel.setVisibility(View.VISIBLE);
						tv_message.setVisibility(View.GONE);
						tv_pay.setVisibility(View.VISIBLE);
						tv_status.setText("待付款");
					}
				}else if(status == 2){
					// State 2 shows only the message button. The label reads received for a seller
					// and paid for a buyer.
					tv_cancel.setVisibility(View.GONE);
					tv_message.setVisibility(View.VISIBLE);
					tv_pay.setVisibility(View.GONE);
					if(GlobalData.type.equals("1")){//商家
						 tv_status.setText("已收款");
					}else{
						 tv_status.setText("已付款");
					}
				}else if(status == 3){
					tv_status.setText("已完成");
					tv_cancel.setVisibility(View.GONE);
					tv_message.setVisibility(View.GONE);
					tv_pay.setVisibility(View.GONE);
				}else if(status == 4){
					// State 4 marks the order cancelled and keeps all buttons hidden from the
					// reset above. Any other state leaves the label unchanged.
					tv_status.setText("已取消");
				}
				
				// Only deal type "1" with an annunciate object shows its thumbnail. Every other
				// case shows the bundled placeholder image.
				if(orderBean.dealtype.equals("1")){
					if(orderBean.annunciate != null){
						ImageLoader.getInstance().displayImage(orderBean.annunciate.getThumbnail(), img_order_pic);
					}else{
						img_order_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.xx_000_xxx));
					}
				}else{
					img_order_pic.setImageDrawable(context.getResources().getDrawable(R.mipmap.xx_000_xxx));
				}
				tv_username.setText(orderBean.memberName);
				// A null or empty memberImage falls back to the bundled default avatar instead of
				// loading a URL.
				if(orderBean.memberImage != null && orderBean.memberImage.length() > 0){
					ImageLoader.getInstance().displayImage(orderBean.memberImage, img_logo);
				}else{
					img_logo.setImageDrawable(context.getResources().getDrawable(R.mipmap.xxxx_e));
				}
				
				tv_total.setText("￥"+orderBean.amount);
				
				// Listeners are replaced on each bind and read the holder's orderBean when tapped,
				// so after recycling they report the order now shown.
				tv_message.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						onClickListenerEvaluates.setOnClickListener(orderBean);
					}
				});
				
				tv_pay.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						onClickListenerAd.setOnClickListener(orderBean);
					}
				});
				
				tv_cancel.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						onClickListenerCancel.setOnClickListener(orderBean);
					}
				});
				
				// Type "1" is full payment, "2" is deposit and "3" is balance. Other values leave
				// the title text as it was.
				if(orderBean.type.equals("1")){
					tv_title.setText("全款");
				}else if(orderBean.type.equals("2")){
					tv_title.setText("定金");
				}else if(orderBean.type.equals("3")){
					tv_title.setText("尾款");
				}
				
				tv_min_title.setText(orderBean.orderCode);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Callbacks for pay, message and cancel taps. Each needs to be set before its button is
	 * tapped.
	 */
	OnClickListenerAd onClickListenerAd;
	OnClickListenerEvaluates onClickListenerEvaluates;
	OnClickListenerCancel onClickListenerCancel;

	public void setOnClickListenerAd(OnClickListenerAd onClickListenerAd) {
		this.onClickListenerAd = onClickListenerAd;
	}
	
	public void setOnClickListenerEvaluates(OnClickListenerEvaluates onClickListenerEvaluates) {
		this.onClickListenerEvaluates = onClickListenerEvaluates;
	}
	
	public void setOnClickListenerCancel(OnClickListenerCancel onClickListenerCancel) {
		this.onClickListenerCancel = onClickListenerCancel;
	}
	
	/**
	 * Starts at 1, is then replaced by the constructor argument, and afterwards by each row's
	 * parsed state, so it holds the value of the most recently bound row.
	 */
	private int status = 1;

	/**
	 * Called with the order whose pay button was tapped.
	 */
	public interface OnClickListenerAd {
		void setOnClickListener(OrderBean orderBean);
	}
	
	/**
	 * Called with the order whose message button was tapped.
	 */
	public interface OnClickListenerEvaluates {
		void setOnClickListener(OrderBean orderBean);
	}
	
	/**
	 * Called with the order whose cancel button was tapped.
	 */
	public interface OnClickListenerCancel {
		void setOnClickListener(OrderBean orderBean);
	}
	
}
