/*
 * Binds BusinessInfo stores to business_item rows of the shop list. getView reuses a
 * StoreViewHolder from the row tag and sets the name, score and a shortened address. It toggles
 * the pay badge by is_pay and three more badges by category. It then tags the image view with the
 * logo URL and loads the logo through ImageLoader, and StoreImageCallback fills in logos that
 * arrive later. The stores list is held by reference: addStore appends to it for StoreLoadTask,
 * and StoreClickListener reads it by position when a row is tapped.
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

/**
 * 商家信息adapter类
 */
public class ShopAdapter extends BaseAdapter
{
	/**
	 * Used only to inflate new rows.
	 */
	private Context context;
	/**
	 * Read by StoreClickListener by position at click time, so it must still hold the bound item
	 * then.
	 */
	List<BusinessInfo> stores;
	/*图片加载ImageLoader*/
	private ImageLoader imageLoader;
	/**
	 * getView reads its category, and StoreClickListener uses it to set the store id and start the
	 * next screen.
	 */
	final BusinessActivity activity;

	public ShopAdapter(BusinessActivity activity,Context context, List stores) {
		super();
		this.activity = activity;
		this.stores = stores;
		this.context = context;
		imageLoader = new ImageLoader();
	}

	@Override
	public int getCount() {
		return stores.size();
	}

	@Override
	public Object getItem(int position) {
		return stores.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Appends without notifying; StoreLoadTask calls notifyDataSetChanged after its batch.
	 */
	public void addStore(BusinessInfo adItem)
	{
		stores.add(adItem);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final StoreViewHolder holder;
		/*如果对应position的view为空，生成对应的layout并将其Tag元素设置为holder*/
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(
					R.layout.business_item, null);
			holder = new StoreViewHolder(this);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.business_imageUrl);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.business_name);
			holder.gradeView = (TextView) convertView
					.findViewById(R.id.business_grade);
			holder.commentView = (TextView) convertView
					.findViewById(R.id.business_comment);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.business_address);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.business_ll);
			holder.fuView = (ImageView) convertView
					.findViewById(R.id.business_fu);
			holder.peiView = (ImageView) convertView
					.findViewById(R.id.business_pei);
			holder.huiView = (ImageView) convertView
					.findViewById(R.id.business_hui);
			holder.dingView = (ImageView) convertView
					.findViewById(R.id.business_ding);
			holder.waiView = (ImageView) convertView
					.findViewById(R.id.business_wai);
			holder.quanView = (ImageView) convertView
					.findViewById(R.id.business_quan);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (StoreViewHolder) convertView.getTag();
		}
		
		/*隐藏评论数控件*/
		holder.commentView.setVisibility(View.INVISIBLE);
		/*获取图片的url*/
		String imageUrl = null;
		imageUrl = stores.get(position).getLogo();
		String name = stores.get(position).getName();
		float score = stores.get(position).getScore();
		int commentNum = stores.get(position).getCommentNum();
		String address = stores.get(position).getAddress();
		int is_pay = stores.get(position).getIsPay();
		
		/*如果is_pay>0显示付标*/
		if(is_pay > 0)
			holder.fuView.setVisibility(View.VISIBLE);
		else if(is_pay == 0)
			holder.fuView.setVisibility(View.GONE);
		// These three badges are made visible only for this category. No branch here hides them,
		// so for other categories they keep the layout's or the reused row's visibility.
		if(activity.category.equals("吃货宝典"))
		{
			holder.dingView.setVisibility(View.VISIBLE);
			holder.waiView.setVisibility(View.VISIBLE);
			holder.quanView.setVisibility(View.VISIBLE);
		}
		
		holder.nameView.setText(name);
		// String concatenation prints the float as Java formats it, for example 4.5f gives "4.5分"
		// and 4f gives "4.0分".
		holder.gradeView.setText(score + "分");
		holder.commentView.setText(commentNum + "人评论");
		
		/*调整地址长度*/
		if(address.length() > 12)
		{
			address = address.substring(0, 11);
			address = address + "...";
		}
		holder.addressView.setText("地址：" + address);
		
		/*设置holder的Tag*/
		holder.imageView.setTag(imageUrl);
		/*从imageLoader获取有网络图片的Drawable*/
		Drawable cachedImage = imageLoader.load(imageUrl,
				new StoreImageCallback(this,holder));
		/*如果已有图片，直接显示*/
		if (cachedImage != null)
		{
			// The cast assumes ImageLoader returns a BitmapDrawable.
			Bitmap bit = ((BitmapDrawable) cachedImage).getBitmap();
			holder.imageView.setImageBitmap(bit);
		}
		else
		{
			// Clears the old logo so a recycled row does not show another store's picture while
			// loading.
			holder.imageView.setImageDrawable(null);
		}
		
		/*设置holder.container的单击事件*/
		holder.container.setOnClickListener(new StoreClickListener(this,position,name));

		return convertView;
	}
}
