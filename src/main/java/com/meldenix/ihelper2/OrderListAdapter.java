/*
 * Binds the order history list to rows. getView reuses each row through an OrderViewHolder kept in
 * its tag. It shows either one goods picture with a menu line or up to three thumbnails, maps the
 * numeric status and the pay status to labels, and shows an action button for some states.
 * Pictures come from ImageLoader: they are set at once when cached, and otherwise applied later by
 * a callback that checks the view's URL tag. Both click listeners are rebuilt on each bind so they
 * carry the row's current position and status.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.model.OrderItem;
import com.meldenix.ihelper2.util.ImageLoader;

import java.util.List;

public class OrderListAdapter extends BaseAdapter{
	/**
	 * This is the caller's list itself, not a copy, so addOrder and the listeners work on that
	 * same list.
	 */
	List<OrderItem> orders;
	private Context context;
	final MyOrdersActivity activity;
	
	public OrderListAdapter(MyOrdersActivity activity,Context context, List list) {
		this.activity = activity;
		this.orders = list;
		this.context = context;
	}

	public int getCount() {
		return orders.size();
	}

	public Object getItem(int arg0) {
		return orders.get(arg0);
	}

	public long getItemId(int arg0) {
		// Uses the position as the id, so an order's id changes if earlier orders are added or
		// removed.
		return arg0;
	}
	public void addOrder(OrderItem info){
		orders.add(info);
	}


	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder = null;
		// On a row's first use, inflate it and look up its views once; later binds get the holder
		// back from the tag.
		if (convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.my_orders_item,
					null);
			holder = new OrderViewHolder(this);
			holder.statusText = (TextView) convertView.findViewById(R.id.my_status_Tv);
			holder.payText = (TextView) convertView.findViewById(R.id.my_pay_Tv);
			holder.orderText = (TextView) convertView.findViewById(R.id.my_order_Tv);
			holder.nameText = (TextView) convertView.findViewById(R.id.myorders_item_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.myorders_item_time);
			holder.menuText = (TextView) convertView.findViewById(R.id.myorders_item_menu);
			holder.priceText = (TextView) convertView.findViewById(R.id.myorders_item_price);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.my_orders_itemRl);
			holder.statusLayout = (RelativeLayout) convertView.findViewById(R.id.my_status_RL);
			holder.imageLayout1 = (LinearLayout) convertView.findViewById(R.id.myorders_item_image_LL1);
			holder.imageLayout2 = (LinearLayout) convertView.findViewById(R.id.myorders_item_image_LL2);
			holder.goodsImage = (ImageView) convertView.findViewById(R.id.myorders_item_goodsImageUrl);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		String nameStr = orders.get(position).getStoreName();
		String timeStr = orders.get(position).getOrderTime();
		final List<AccountInfo> goodsList = orders.get(position).getGoodsList();
		final float price = orders.get(position).getOrderAmount();
		final int status = orders.get(position).getStatus();
		final String pay = orders.get(position).getPayStatus();
		String menuStr;
		String imageUrl;
		Bitmap bitmap;
		OrderGoodsImageCallback callback2;
		Drawable cachedImage;
		// More than one goods item switches to the thumbnail strip. The strip is emptied first
		// because a recycled row still holds the previous order's thumbnails.
		if(goodsList.size() >1){
			holder.menuText.setVisibility(View.GONE);
			holder.imageLayout1.setVisibility(View.GONE);
			holder.imageLayout2.setVisibility(View.VISIBLE);
			holder.imageLayout2.removeAllViews();
			if(goodsList != null && goodsList.size() >0){
				// at most three goods images are shown
				for(int i=0;i<goodsList.size();i++){
					// Only the first three goods get a thumbnail; with five goods, items 3 and 4
					// are skipped.
					if(i < 3){
						View more_view = View.inflate(activity,R.layout.my_orders_image_item, null);
						holder.imageLayout2.addView(more_view);
						ImageView iv = (ImageView) more_view.findViewById(R.id.myorders_item_imageUrl);
						imageUrl = goodsList.get(i).getUrl();
						ImageLoader imageLoader = new ImageLoader();
						// The tag is set before load so the callback can find this view by its
						// URL.
						iv.setTag(imageUrl);
						callback2 = new OrderGoodsImageCallback(this,iv);
						cachedImage = imageLoader.load(imageUrl, callback2);
						if(cachedImage != null){
							// A cached image must be a BitmapDrawable, or this cast throws.
							iv.setImageBitmap(((BitmapDrawable)cachedImage).getBitmap());
						}
					}
				}
			}
		}else{
			holder.menuText.setVisibility(View.VISIBLE);
			holder.imageLayout1.setVisibility(View.VISIBLE);
			holder.imageLayout2.setVisibility(View.GONE);
			holder.imageLayout2.removeAllViews();
			if(goodsList != null && goodsList.size() >0){
				imageUrl = goodsList.get(0).getUrl();
				ImageLoader imageLoader = new ImageLoader();
				holder.goodsImage.setTag(imageUrl);
				final OrderViewHolder viewhold = holder;
				ItemCoverCallback callback = new ItemCoverCallback(this,viewhold);
				cachedImage = imageLoader.load(imageUrl, callback);
				if( cachedImage != null){
					bitmap = ((BitmapDrawable)cachedImage).getBitmap();
					holder.goodsImage.setImageBitmap(bitmap);
				}else{
					// Clears the picture while the image loads, so a recycled row does not keep
					// the previous order's image.
					holder.goodsImage.setImageDrawable(null);
				}
			}
		}
		holder.nameText.setText(nameStr);
		holder.timeText.setText(timeStr);
		if(goodsList != null && goodsList.size() >0){
			menuStr = goodsList.get(0).getMessage();
			// Text of nine characters or more is cut to eight plus "...": a ten-character message
			// shows its first eight, while an eight-character one is shown whole.
			if(menuStr.length() >= 9){
				holder.menuText.setText(menuStr.substring(0,8)+"...");
			}else{
				holder.menuText.setText(menuStr);
			}
		}
		if( status == 0){
			holder.statusText.setText("已取消");
		}else if( status == 10){
			holder.statusText.setText("货到付款");
		}else if(status == 11){
			holder.priceText.setText(price+"元");
			holder.statusText.setText("未处理");
		}else if(status == 20){
			holder.statusText.setText("已支付");
		}else if(status == 30){
			holder.statusText.setText("已发货");
		}else if(status == 40){
			holder.statusText.setText("交易完成");
		}else if(status == 50){
			holder.statusText.setText("处理中");
		}else if(status == 60){
			holder.statusText.setText("拒绝交易");
		}else{
			holder.statusText.setText("未处理");
		}
		// Runs for every status, so the price text always ends as "￥" followed by the amount.
		holder.priceText.setText("￥"+price);
		if( pay.equals("pay") ){
			// Paid orders get a blank pay label for statuses 10, 20 and 40 and "已支付" otherwise;
			// unpaid ones are blank for 0, 10, 20 and 40.
			if( status == 10 || status == 20 || status == 40)
				holder.payText.setText("");
			else
				holder.payText.setText("已支付");
		}else if( pay.equals("unpay") ){
			if( status == 0 || status == 10 || status == 20 || status == 40)
				holder.payText.setText("");
			else
				holder.payText.setText("未支付");
		}else if( pay.equals("refund") ){
			holder.payText.setText("已退款");
		}else{
			holder.payText.setText("");
		}
		// The action button appears only for unpaid status 11, for 30 and for 40; any other status
		// hides it.
		if( status == 11 && pay.equals("unpay") ){
			holder.orderText.setText("去支付");
			holder.statusLayout.setVisibility(View.VISIBLE);
		}else if( status == 30 ){
			holder.orderText.setText("确认收货");
			holder.statusLayout.setVisibility(View.VISIBLE);
		}else if( status == 40 ){
			holder.orderText.setText("去评价");
			holder.statusLayout.setVisibility(View.VISIBLE);
		}else{
			holder.statusLayout.setVisibility(View.GONE);
		}
		// New listeners are set on each bind, because a recycled row now shows a different
		// position and status.
		holder.statusLayout.setOnClickListener(new OrderButtonClickListener(this,status,position));
		holder.itemLayout.setOnClickListener(new OrderItemClickListener(this,position) );
			
		return convertView;
	}
}
