/*
 * Renders the recommended-item list: image, shortened name, prices, ordered count, stock text and
 * quantity controls. The row count comes from the adapter's own list, but each row reads its data
 * from the activity's currentDishes at the same position. Before a row is drawn, its ordered count
 * is refreshed from the cart entry with the same name. Views are recycled through a
 * RecommendViewHolder kept in the row tag. Each bind attaches new click listeners that change the
 * activity's shared cart and totals.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.util.ImageLoader;

import java.util.List;

public class RecommendAdapter extends BaseAdapter {

	final DonghuShdjDetailActivity activity;

	private List<AccountInfo> dishes;

	private Context context;
	private ImageLoader imageLoader;

	public RecommendAdapter(DonghuShdjDetailActivity activity, Context context, List dishes) {
		this.activity = activity;
		this.dishes = dishes;
		this.context = context;
		this.imageLoader = new ImageLoader();
	}

	public int getCount() {
		return this.dishes.size();
	}

	public Object getItem(int position) {
		return this.dishes.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Appends to the same list object passed to the constructor, so the caller's list grows too.
	 */
	public void addDish(AccountInfo dish) {
		this.dishes.add(dish);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.waimai_recommend_item, null);
			holder = new RecommendViewHolder(this);
			holder.image = ((ImageView) convertView
					.findViewById(R.id.recommend_imageUrl));
			holder.name = ((TextView) convertView
					.findViewById(R.id.recommend_name));
			holder.price = ((TextView) convertView
					.findViewById(R.id.recommend_price));
			holder.marketPrice = ((TextView) convertView
					.findViewById(R.id.recommend_market_price));
			holder.priceDetail = ((TextView) convertView
					.findViewById(R.id.recommend_price_detail));
			holder.numLayout = ((RelativeLayout) convertView
					.findViewById(R.id.recommend_num));
			holder.itemNum = ((TextView) convertView
					.findViewById(R.id.order_item_num));
			holder.addButton = ((ImageView) convertView
					.findViewById(R.id.recommend_add));
			holder.reduceButton = ((ImageView) convertView
					.findViewById(R.id.order_reduction));
			holder.plusButton = ((ImageView) convertView
					.findViewById(R.id.order_add));
			holder.buttonLayout = ((RelativeLayout) convertView
					.findViewById(R.id.recommend_button));
			holder.stockLayout = ((RelativeLayout) convertView
					.findViewById(R.id.recommend_stock));
			holder.stockState = ((TextView) convertView
					.findViewById(R.id.recommend_stock_state));
			holder.stockDetail = ((TextView) convertView
					.findViewById(R.id.recommend_stock_detail));
			convertView.setTag(holder);
		} else {
			holder = (RecommendViewHolder) convertView.getTag();
		}
		// currentDishes must hold at least getCount() entries, since rows index it by the same
		// position.
		String url = activity.currentDishes.get(position)
				.getUrl();

		String name = activity.currentDishes.get(position)
				.getMessage();
		float price = activity.currentDishes.get(position)
				.getRate();
		float marketPrice = activity.currentDishes.get(position)
				.getAmount();
		activity.currentDishes.get(position).getCardType();

		// take the ordered count from the cart entry with the same name
		if (activity.cart.size() != 0) {
			for (int i = 0; i < activity.cart.size(); i++) {
				if (name.equals(activity.cart.get(i)
						.getMessage())) {
					activity.currentDishes.get(position)
							.setCount(activity.cart.get(i)
									.getCount());
				}
			}
		}
		int level = activity.currentDishes.get(position)
				.getLevel();
		String num = activity.currentDishes.get(position)
				.getLabel();

		// The URL tag lets RecommendImageCallback ignore a late image once this recycled view has
		// been rebound to another URL.
		holder.image.setTag(url);
		Drawable cachedImage = this.imageLoader.load(url,
				new RecommendImageCallback(this, holder));
		// A non-null result from load is drawn at once and must be a BitmapDrawable. On null the
		// old picture is cleared, so a recycled row does not show the previous item's image until
		// the callback arrives.
		if (cachedImage != null) {
			Bitmap bm = ((BitmapDrawable) cachedImage).getBitmap();
			holder.image.setImageBitmap(bm);
		} else {
			holder.image.setImageDrawable(null);
		}

		String smallName;
		// Names over 9 characters are cut to their first 9 plus "..."; a 12-character name becomes
		// 9 characters and the ellipsis, while a 9-character name is shown whole.
		if (name.length() > 9)
			smallName = name.substring(0, 9) + "...";
		else {
			smallName = name;
		}
		holder.name.setText(smallName);
		holder.price.setText(price + "");
		holder.priceDetail.setText(DonghuShdjDetailActivity.price_name + "：￥");
		holder.marketPrice.setText("原价：￥" + marketPrice);
		holder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		holder.itemNum
				.setText(activity.currentDishes.get(position)
						.getCount() + "");
		holder.stockState.setText(num + "");

		// The add button is hidden on every bind; the quantity is changed through the plus and
		// reduce buttons in numLayout.
		holder.addButton.setVisibility(View.GONE);
		// Sale state OFF hides the quantity controls for every row. Otherwise the item's title
		// picks the case, and a title other than tostore or export leaves the layouts as the
		// recycled view had them.
		if (DonghuShdjDetailActivity.sale_state.equals("OFF")) {
			holder.numLayout.setVisibility(View.GONE);
		} else if (activity.currentDishes.get(position)
				.getTitle().equals("tostore")) {
			holder.numLayout.setVisibility(View.GONE);
		} else if (activity.currentDishes.get(position)
				.getTitle().equals("export")) {
			holder.numLayout.setVisibility(View.VISIBLE);
			// For export items, level -1 hides the stock text and shows the buttons, level 1 shows
			// both, and any other level shows the stock text but hides the buttons.
			if (level != -1) {
				holder.stockLayout.setVisibility(View.VISIBLE);
				if (level != 1) {
					holder.buttonLayout.setVisibility(View.GONE);
				} else {
					holder.buttonLayout.setVisibility(View.VISIBLE);
				}
			} else {
				holder.stockLayout.setVisibility(View.GONE);
				holder.buttonLayout.setVisibility(View.VISIBLE);
			}
		}
		holder.image.setOnClickListener(new RecommendImageClickListener(this, position));
		// The add and reduce listeners receive position twice, as both the row index and the index
		// into currentDishes.
		holder.addButton.setOnClickListener(new RecommendAddClickListener(this, position, 
				position, holder, name));
		holder.reduceButton.setOnClickListener(new RecommendReduceClickListener(this, position, 
				name, holder, position));
		holder.plusButton.setOnClickListener(new RecommendPlusClickListener(this, position, 
				holder, name));
		return convertView;
	}
}
