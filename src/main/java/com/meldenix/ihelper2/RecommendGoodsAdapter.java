/*
 * Lists recommended goods for RecommendActivity. getView inflates recommend_item only when no view
 * is recycled and caches its views in a RecommendGoodsViewHolder kept as the tag. It then binds
 * name from getMessage, price from getRate, level from getCardType and the image from the URL. The
 * adapter keeps the caller's list, so addItem and changes made outside both show after
 * notifyDataSetChanged.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.util.ImageLoader;

import java.util.List;

public class RecommendGoodsAdapter extends BaseAdapter {
	
	final RecommendActivity activity;

	private Context context;

	List<AccountInfo> items;
	
	private ImageLoader imageLoader;

	/**
	 * The raw List is stored as it is, not copied.
	 */
	public RecommendGoodsAdapter(RecommendActivity activity, Context context, List items) {
		this.activity = activity;
		this.items = items;
		this.context = context;
		imageLoader = new ImageLoader();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int paramInt) {
		return items.get(paramInt);
	}

	/**
	 * The id is the position.
	 */
	public long getItemId(int paramInt) {
		return paramInt;
	}

	public void addItem(AccountInfo a) {
		items.add(a);
	}

	public View getView(int paramInt, View view, ViewGroup paramViewGroup) {
		RecommendGoodsViewHolder localViewHolder;
		
		if (view == null) {

			// Inflating with a null parent drops the root layout params from the XML.
			view = LayoutInflater.from(this.context).inflate(
					R.layout.recommend_item, null);
			
			localViewHolder = new RecommendGoodsViewHolder(this);
			localViewHolder.image = (ImageView) view.findViewById(R.id.recommend_imageUrl);
			localViewHolder.name = (TextView) view.findViewById(R.id.recommend_name);
			localViewHolder.price = (TextView) view.findViewById(R.id.recommend_price);
			localViewHolder.level = (TextView) view.findViewById(R.id.recommend_level);
			localViewHolder.button = (Button) view.findViewById(R.id.recommend_btn);
			localViewHolder.layout = (RelativeLayout) view.findViewById(R.id.recommend_ll);
			view.setTag(localViewHolder);
		} else {
			localViewHolder = (RecommendGoodsViewHolder) view.getTag();
		}
		
		String url = items.get(paramInt).getUrl();
		String name = items.get(paramInt).getMessage();
		float price = items.get(paramInt).getRate();
		int level = items.get(paramInt).getCardType();
		
		// Names longer than 11 characters keep their first 10 and gain "...", so a 12-character
		// name becomes 13 characters. An 11-character name stays whole. getMessage must not return
		// null.
		if(name.length() > 11)
		{
			name = name.substring(0, 10)+"...";
		}

		localViewHolder.name.setText(name);
		// A float prints with a decimal, so 3 becomes "3.0元" and 12.5 becomes "12.5元".
		localViewHolder.price.setText(price+"元");
		localViewHolder.level.setText("推荐指数："+level);
		
		// 给图片视图设置一个唯一标识便于在回调函数中区分
		localViewHolder.image.setTag(url);

		// 图片加载回调
		Drawable drawable = imageLoader.load(url, new RecommendGoodsImageCallback(this,
				localViewHolder));
		
		// On a miss the image is cleared, so a reused row does not show the last item's picture
		// while the callback is pending.
		if (drawable != null) {
			Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
			localViewHolder.image.setImageBitmap(bm);
		} else {
			localViewHolder.image.setImageDrawable(null);
		}
		
		// New listeners are made on every bind. Only the button's listener receives the position.
		localViewHolder.layout.setOnClickListener(new RecommendItemClickListener(this));
		
		localViewHolder.button.setOnClickListener(new RecommendButtonClickListener(this, paramInt));

		return view;
	}

}
