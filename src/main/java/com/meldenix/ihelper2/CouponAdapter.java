/*
 * Binds Coupon2 items to business_item rows of the coupon list. getView reuses a row's ViewHolder
 * from its tag and fills in the title and a shortened notice. Depending on the store type it then
 * shows either the phone number or a shortened address. It tags the image view with the image URL
 * and asks ImageLoader for the picture, and AdImageCallback fills in any image that is not yet
 * cached. The ads list is kept by reference, and addAd appends to it for AdLoadTask, which then
 * calls notifyDataSetChanged.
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

/**
 * 商家券listview 的adapter
 */
public class CouponAdapter extends BaseAdapter
{
	/**
	 * Used only to inflate new rows.
	 */
	private Context context;
	/* 商家券列表 */
	List<Coupon2> ads;
	/* 图片加载ImageLoader */
	private ImageLoader imageLoader;

	/**
	 * getView reads the store type and phone number from this activity's filteredCoupons, by the
	 * same position index.
	 */
	final  BusinessActivity activity;

	/**
	 * The list is stored as given, so later changes to it through addAd or by its owner show up in
	 * getCount and getView.
	 */
	public CouponAdapter(BusinessActivity activity, Context context, List ads) {
		super();
		this.activity = activity;
		this.ads = ads;
		this.context = context;
		imageLoader = new ImageLoader();
	}

	@Override
	public int getCount() {
		return ads.size();
	}

	@Override
	public Object getItem(int position) {
		return ads.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	/* 添加新的广告项 */
	public void addAd(Coupon2 adItem)
	{
		ads.add(adItem);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		/* 如果对应position的view为空，生成对应的layout并将其Tag元素设置为holder */
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(
					R.layout.business_item, null);
			holder = new ViewHolder(this);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.business_imageUrl);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.business_name);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.business_grade);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.business_comment);
			holder.distanceView = (TextView) convertView
					.findViewById(R.id.business_address);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.business_ll);

			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		/* 获取图片的url */
		String imageUrl = null;
		imageUrl = ads.get(position).getAdImage();
		String title = ads.get(position).getTitle();
		String notice = ads.get(position).getNotice();
		String address = ads.get(position).getAddress();
		// store_type and tel come from activity.filteredCoupons at this position, not from ads.
		String store_type = activity.filteredCoupons.get(position).getStoreType();
		String tel = activity.filteredCoupons.get(position).getTel();
	
		/* 隐藏价格控件 */
		holder.priceView.setVisibility(View.INVISIBLE);
		
		holder.nameView.setText(title);

		/* 调整notice显示的长度 */
		if(notice.length() > 15)
		{
			notice = notice.substring(0, 14);
			notice = notice + "...";
		}
		holder.addressView.setText(notice);
		
		/*区分 全市活动券、社区活动券的不同*/
		if(store_type.equals("global"))
		{
			holder.distanceView.setText("客服电话：" + tel);
		}
		else if(store_type.equals("community"))
		{
			// For example, a 13-character address becomes its first 11 characters plus "..."; an
			// address of 12 characters or fewer is kept whole.
			if(address.length() > 12)
			{
				address = address.substring(0, 11);
				address = address+ "...";
			}
			holder.distanceView.setText("地址：" + address);
		}
		// The tag is set before the load so a late callback can match the row; once a recycled row
		// gets a new URL, an image arriving for the old URL no longer finds it.
		holder.imageView.setTag(imageUrl);
		/* 从imageLoader获取有网络图片的Drawable */
		Drawable cachedImage = imageLoader.load(imageUrl,
				new AdImageCallback(this,holder));
		/* 如果已有图片，直接显示 */
		if (cachedImage != null)
		{
			// The cast assumes ImageLoader hands back a BitmapDrawable.
			Bitmap bit = ((BitmapDrawable) cachedImage).getBitmap();
			holder.imageView.setImageBitmap(bit);
		} else
		{
			// Clears the picture so a recycled row does not show the previous coupon's image while
			// the new one loads.
			holder.imageView.setImageDrawable(null);
		}

		/* 设置holder.container的单击事件 */
		holder.container.setOnClickListener(new CouponClickListener(this,store_type,position));

		return convertView;
	}
}
