/*
 * Binds Coupon2 items to business_item rows. Each row shows the store name, a shortened coupon
 * title, a shortened address after a label, and the store logo from ImageLoader. Rows are recycled
 * through a CouponEventViewHolder kept in the row's tag. The image URL is set as the ImageView's
 * tag, which CouponEventImageCallback later matches. Each row's click goes to a
 * CouponEventClickListener carrying that row's position.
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

import com.meldenix.ihelper2.model.Coupon2;
import com.meldenix.ihelper2.util.ImageLoader;

import java.util.List;

public class CouponEventAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so addItem appends to the caller's list and getCount follows its size.
     */
    private List<Coupon2> items;
    private ImageLoader imageLoader;
    final CouponEventActivity activity;

    public CouponEventAdapter(CouponEventActivity activity, Context context,
	    List<Coupon2> items) {
	this.activity = activity;
	this.items = items;
	this.context = context;
	imageLoader = new ImageLoader();
    }

    @Override
    public int getCount() {
	return this.items.size();
    }

    @Override
    public Object getItem(int arg0) {
	return this.items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
	// The id is just the position.
	return arg0;
    }

    public void addItem(Coupon2 coupon) {
	this.items.add(coupon);
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
	CouponEventViewHolder holder;
	// A null arg1 means no recycled row: inflate one, look its views up once and store them in the
	// holder tag.
	if (arg1 == null) {
	    arg1 = LayoutInflater.from(context).inflate(R.layout.business_item,
		    null);
	    holder = new CouponEventViewHolder(this);
	    holder.imageView = (ImageView) arg1
		    .findViewById(R.id.business_imageUrl);
	    holder.nameView = (TextView) arg1.findViewById(R.id.business_name);
	    holder.gradeView = (TextView) arg1.findViewById(R.id.business_grade);
	    holder.commentView = (TextView) arg1
		    .findViewById(R.id.business_comment);
	    holder.addressView = (TextView) arg1
		    .findViewById(R.id.business_address);
	    holder.layout = (LinearLayout) arg1.findViewById(R.id.business_ll);
	    arg1.setTag(holder);
	} else {
	    holder = (CouponEventViewHolder) arg1.getTag();
	}

	String imageUrl = items.get(arg0).getStoreLogo();
	String title = items.get(arg0).getStoreName();
	String coupontag = items.get(arg0).getTitle();
	String address = items.get(arg0).getAddress();

	// The comment view is always hidden in this list.
	holder.commentView.setVisibility(TextView.INVISIBLE);

	holder.nameView.setText(title);
	// Titles longer than 15 characters are cut to their first 14 with no ellipsis, so a
	// 16-character title shows 14, and a 15-character title stays whole.
	if (coupontag.length() > 15)
	    coupontag = coupontag.substring(0, 14);

	holder.gradeView.setText(coupontag);
	// Addresses longer than 12 characters keep their first 11 plus "...", so a 20-character
	// address shows as 14 characters.
	if (address.length() > 12) {
	    address = address.substring(0, 11);
	    address = new StringBuilder(String.valueOf(address)).append("...")
		    .toString();
	}
	holder.addressView.setText(new StringBuilder("地址：").append(address)
		.toString());
	// Tagging before the load lets the callback find this view; a recycled row gets the new URL,
	// so a late result for its old URL no longer matches.
	holder.imageView.setTag(imageUrl);
	Drawable cachedImage = this.imageLoader
		.load(imageUrl, new CouponEventImageCallback(this, holder));
	// A cached image is set at once and must be a BitmapDrawable. Otherwise the image is cleared
	// until the callback runs.
	if (cachedImage != null) {
	    Bitmap input = ((BitmapDrawable) cachedImage).getBitmap();
	    holder.imageView.setImageBitmap(input);
	} else {
	    holder.imageView.setImageDrawable(null);
	}

	// A new listener is set on each bind so a recycled row clicks through to its current position.
	holder.layout
		.setOnClickListener(new CouponEventClickListener(this, arg0));
	return arg1;
    }
}
