/*
 * List adapter for the coupon screen; each row shows a store logo, a name, expiry text and a value
 * taken from one ProfileInfo in the coupons list. Rows are recycled through CouponViewHolder tags.
 * Logos come from ImageLoader, either at once from its return value or later through
 * MyCouponImageCallback. Each row's container opens the coupon detail screen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.model.ProfileInfo;
import com.meldenix.ihelper2.util.ImageLoader;

import java.util.List;

public class MyCouponAdapter extends BaseAdapter {

	/**
	 * The constructor stores the caller's list itself, so addCoupon grows that same list and
	 * getCount follows it.
	 */
	private List<ProfileInfo> coupons;
	private Context context;
	private ImageLoader imageLoader;
	final MyCouponActivity activity;

	public MyCouponAdapter(MyCouponActivity mycouponactivity1, Context context,
			List couponsIn) {
		activity = mycouponactivity1;
		coupons = couponsIn;
		this.context = context;
		imageLoader = new ImageLoader();
	}

	public int getCount() {
		return coupons.size();
	}

	public Object getItem(int position) {
		return coupons.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public void addCoupon(ProfileInfo profile) {
		coupons.add(profile);
	}

	/**
	 * A null convertView means a new row is inflated and its holder attached; otherwise the holder
	 * stored on the recycled view is reused.
	 */
	public View getView(int i, View convertView, ViewGroup viewgroup) {
		CouponViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mycoupon_item, null);
			holder = new CouponViewHolder(this);
			holder.logo = (ImageView) convertView
					.findViewById(R.id.mycard_imageUrl);
			holder.name = (TextView) convertView.findViewById(R.id.mycard_name);
			holder.value = (TextView) convertView.findViewById(R.id.mycard_value);
			holder.sn=(TextView)convertView.findViewById(R.id.mycard_sn);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.mycard_ll);
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}
		
		coupons.get(i).getSerial();
		String url = coupons.get(i).getName();
		String name = coupons.get(i).getPhone();
		// MyCouponHandler fills nickname from expire_time, shown after the period label, and city
		// from coupon_value, shown in the value view.
		String sn = coupons.get(i).getNickname();
		String expire = coupons.get(i).getCity();
		coupons.get(i).getRegion();
		String content=coupons.get(i).getPostcode();
		holder.name.setText(name);
		holder.value.setText(expire);
		holder.sn.setText("使用期限："+sn);
		// tag the view with its URL so the async callback can find the right row
		holder.logo.setTag(url);
		Drawable cacheImage = imageLoader.load(url, new MyCouponImageCallback(
				this, holder));
		// A non-null result is taken to be a BitmapDrawable; any other Drawable type would throw
		// ClassCastException at the cast.
		if (cacheImage != null) {
			Bitmap bm = ((BitmapDrawable) cacheImage).getBitmap();
			holder.logo.setImageBitmap(bm);
		} else {
			// Clearing the image keeps a recycled row from showing the previous coupon's logo
			// until the callback delivers this one.
			holder.logo.setImageDrawable(null);
		}
		// postcode carries the coupon's content text, which the click listener passes on as the
		// features extra.
		holder.container.setOnClickListener(new CouponItemClickListener(this,
				content));
		return convertView;
	}
}
