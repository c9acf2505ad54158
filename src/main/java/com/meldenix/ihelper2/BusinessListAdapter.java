/*
 * Binds a list of BusinessInfo records to rows of dongsheng_jiudian_item for
 * DongshengJiudianActivity. getView reuses recycled rows through a BusinessViewHolder stored as
 * the view tag, shortens long names and addresses, formats the distance and asks ImageLoader for
 * the picture. A cache hit is shown at once; otherwise BusinessImageCallback fills it in later.
 * Each row's container gets a BusinessClickListener for its position, which reads the same
 * businesses list and activity.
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

public class BusinessListAdapter extends BaseAdapter
{

	private Context context;// 运行上下文
	private ImageLoader imageLoader; // 图片加载器
	/**
	 * Held exactly as passed to the constructor; addBusiness and BusinessClickListener use this
	 * same list.
	 */
	List<BusinessInfo> businesses;
	final DongshengJiudianActivity activity;

	// 实例化Adapter
	public BusinessListAdapter(final DongshengJiudianActivity activity,
			Context context, List businesses) {
		this.activity = activity;
		this.businesses = businesses;
		this.context = context;
		imageLoader = new ImageLoader();
	}

	// 获取条目的个数
	@Override
	public int getCount()
	{
		return businesses.size();
	}

	// 获取指定位置的条目
	@Override
	public Object getItem(int position)
	{
		return businesses.get(position);
	}

	// 获取条目ID
	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Appends to the shared list without notifying the adapter's observers.
	 */
	public void addBusiness(BusinessInfo business)
	{
		businesses.add(business);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		BusinessViewHolder holder;
		// Only a freshly inflated row looks up its child views; a recycled row gets them back from
		// the tag set below.
		if (convertView == null)
		{
			// 通过LayoutInflater实例化布局
			convertView = LayoutInflater.from(context).inflate(
					R.layout.dongsheng_jiudian_item, null);
			holder = new BusinessViewHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.business_imageUrl);
			holder.name = (TextView) convertView
					.findViewById(R.id.business_name);
			holder.grade = (TextView) convertView
					.findViewById(R.id.business_grade);
			holder.address = (TextView) convertView
					.findViewById(R.id.business_address);
			holder.price = (TextView) convertView
					.findViewById(R.id.business_price);
			holder.distance = (TextView) convertView
					.findViewById(R.id.business_distance);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.business_ll);
			convertView.setTag(holder);
		}
		else
		{
			holder = (BusinessViewHolder) convertView.getTag();
		}

		String business_imageUrl = businesses.get(position).getImageUrl();
		String business_name = businesses.get(position).getName();
		float business_grade = businesses.get(position).getScore();
		businesses.get(position).getOpenTime();
		String business_address = businesses.get(position).getAddress();
		float business_price = businesses.get(position).getPrice();
		int business_distance = businesses.get(position).getDistance();

		String tempName = business_name;
		// Names longer than 16 chars keep their first 15 plus "...", so a 20-char name becomes 18
		// chars; a name of exactly 16 chars stays whole.
		if(tempName.length()>16){
			tempName = tempName.substring(0, 15);
			tempName = tempName + "...";
		}
		holder.name.setText(tempName);

		holder.grade.setText(business_grade + "\u5206");

		String tempAddress = business_address;
		// Addresses follow the same rule at 10: more than 10 chars keeps the first 9 plus "...".
		if(tempAddress.length()>10){
			tempAddress = tempAddress.substring(0, 9);
			tempAddress = tempAddress + "...";
		}
		holder.price.setText(business_price + "");
		holder.address.setText("" + tempAddress);
		// Distance text is set only when at least one of the activity's static longitude or
		// latitude strings is non-empty; otherwise the row keeps whatever distance text it already
		// had.
		if(!DongshengJiudianActivity.longitude.equals("")||!DongshengJiudianActivity.latitude.equals("")){
			// From 1000 m up the value is shown in km with one truncated decimal: 2345 gives key 2
			// and value 3, shown as "2.3km"; 850 shows "850m".
			if(business_distance >= 1000){
				int key = (business_distance / 1000);
				int value = (business_distance % 1000) / 100;
				holder.distance.setText(key + "." + value + "km");
			}else{
				holder.distance.setText(business_distance + "m");
			}
		}
		
		// The tag ties this ImageView to the URL so BusinessImageCallback can tell whether the row
		// still wants the image when it arrives.
		holder.image.setTag(business_imageUrl);
		Drawable cacheImage = imageLoader.load(business_imageUrl,
				new BusinessImageCallback(this,holder));

		// 已缓存的图片直接显示
		if (cacheImage != null) {
			// A cached image is cast to BitmapDrawable; any other Drawable type would throw here.
			Bitmap bitmap = ((BitmapDrawable) cacheImage).getBitmap();
			holder.image.setImageBitmap(bitmap);
		} else {
			// Clearing the image on a cache miss keeps a recycled row from showing the previous
			// business's picture while the load runs.
			holder.image.setImageDrawable(null);
		}

		// 设置点击事件
		holder.container.setOnClickListener(new BusinessClickListener(this,position));
		return convertView;
	}

}
