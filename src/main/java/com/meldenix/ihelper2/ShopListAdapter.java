/*
 * Adapts the activity's list of stores into rows that show the logo, name, score, shortened
 * address and feature icons. Rows are recycled through a view holder kept in each view's tag.
 * Logos come from ImageLoader, which either returns a cached drawable at once or reports later
 * through ShopListImageCallback. Each bound row gets a click listener for its position.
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
import android.widget.TextView;

import com.meldenix.ihelper2.model.BusinessInfo;
import com.meldenix.ihelper2.util.ImageLoader;

import java.util.List;

public class ShopListAdapter extends BaseAdapter {
	final ShopListActivity activity;
	private Context context;
	private ImageLoader imageLoader;
	/**
	 * The list passed to the constructor is kept by reference, so addStore changes the caller's
	 * list too.
	 */
	List<BusinessInfo> stores;

	public ShopListAdapter(ShopListActivity activity,Context context, List stores) {
		this.activity = activity;
		this.stores = stores;
		this.context = context;
		this.imageLoader = new ImageLoader();
	}

	@Override
	public int getCount() {
		return this.stores.size();
	}

	@Override
	public Object getItem(int position) {
		return stores.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids are not stable when the list changes.
		return position;
	}
	
	public void addStore(BusinessInfo store){
		this.stores.add(store);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		StoreViewHolder viewHolder;
		// The layout is inflated and its views are looked up only for a new row; recycled rows
		// reuse the holder stored in their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.business_item, null);
			viewHolder = new StoreViewHolder(this);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.business_imageUrl);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.business_name);
			viewHolder.gradeView = (TextView) convertView
					.findViewById(R.id.business_grade);
			viewHolder.commentView = (TextView) convertView
					.findViewById(R.id.business_comment);
			viewHolder.addressView = (TextView) convertView
					.findViewById(R.id.business_address);
			viewHolder.container = (LinearLayout) convertView
					.findViewById(R.id.business_ll);
			viewHolder.funIcon = (ImageView) convertView
					.findViewById(R.id.business_fu);
			viewHolder.peiIcon = (ImageView) convertView
					.findViewById(R.id.business_pei);
			viewHolder.huiIcon = (ImageView) convertView
					.findViewById(R.id.business_hui);
			viewHolder.dingIcon = (ImageView) convertView
					.findViewById(R.id.business_ding);
			viewHolder.waiIcon = (ImageView) convertView
					.findViewById(R.id.business_wai);
			viewHolder.quanIcon = (ImageView) convertView
					.findViewById(R.id.business_quan);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (StoreViewHolder) convertView.getTag();
		}
		
		// The comment count is always hidden, even though its text is filled in below.
		viewHolder.commentView.setVisibility(View.INVISIBLE);
		String imageUrl = stores.get(position).getLogo();
		String businessName = stores.get(position).getName();
		float grade = stores.get(position).getScore();
		int comment = stores.get(position).getCommentNum();
		String address = stores.get(position).getAddress();
		int is_pay = stores.get(position).getIsPay();
		// A negative is_pay leaves the icon as the recycled row had it.
		if (is_pay > 0) {
			viewHolder.funIcon.setVisibility(View.VISIBLE);
		} else if (is_pay == 0) {
			viewHolder.funIcon.setVisibility(View.GONE);
		}
		// These icons are only ever made visible here, never hidden, so a recycled row keeps them
		// visible.
		if (this.activity.clickName.equals("吃货宝典")) {
			viewHolder.dingIcon.setVisibility(View.VISIBLE);
			viewHolder.waiIcon.setVisibility(View.VISIBLE);
			viewHolder.quanIcon.setVisibility(View.VISIBLE);
		}
		viewHolder.nameView.setText(businessName);
		viewHolder.gradeView.setText(grade + "分");
		viewHolder.commentView.setText(comment + "人评论");
		String userAddress = null;
		// Addresses up to 12 characters are shown whole. A 13-character address is cut to its
		// first 11 characters plus "...".
		if (address.length() <= 12) {
			userAddress = address;
		} else {
			userAddress = address.substring(0, 11);
			userAddress = userAddress + "...";
		}
		viewHolder.addressView.setText("地址：" + userAddress);
		// The tag records which URL this row last requested.
		viewHolder.imageView.setTag(imageUrl);
		Drawable cachedImage = this.imageLoader.load(imageUrl,
				new ShopListImageCallback(this,viewHolder));
		// A drawable returned directly is applied now. An image delivered later goes through
		// ShopListImageCallback.
		if (cachedImage != null) {
			// The cast assumes the loader returns a BitmapDrawable.
			Bitmap bitmap = ((BitmapDrawable) cachedImage).getBitmap();
			viewHolder.imageView.setImageBitmap(bitmap);
		} else {
			// This clears any logo left from a recycled row until the callback delivers the new
			// one.
			viewHolder.imageView.setImageDrawable(null);
		}
		// A fresh listener is attached on each bind, so it carries this row's current position and
		// name.
		viewHolder.container.setOnClickListener(new ShopItemClickListener(this,position,businessName));
		
		return convertView;
	}
}
