/*
 * Binds each dish row in the right-hand list: image, name, price, struck-through market price,
 * cart count and status label. Rows reuse a GoodsViewHolder kept in the view tag. Each bind makes
 * the image open the detail screen and connects the icons to the cart add and remove listeners.
 * Row data comes from activity.dishList by position, while getCount and addDish use the list
 * passed to the constructor, so the two must match position for position.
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

public class WaimaiDishAdapter extends BaseAdapter {
	final WaimaiActivity activity;
	private List<AccountInfo> dishes;
	private Context context;
	private ImageLoader imageCache;

	public WaimaiDishAdapter(WaimaiActivity activity, Context context,
                             List dishes) {
		this.activity = activity;
		this.dishes = dishes;
		this.context = context;
		// Each adapter creates its own ImageLoader, which serves the row images in getView.
		imageCache = new ImageLoader();
	}

	@Override
	public int getCount() {
		return dishes.size();
	}

	@Override
	public Object getItem(int position) {
		return dishes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 添加菜品
	 *
	 * @param dish
	 *            菜品
	 */
	public void addDish(AccountInfo dish) {
		// Only adds to the list; the caller must call notifyDataSetChanged afterwards, as
		// WaimaiMoreTask does.
		dishes.add(dish);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.waimai_recommend_item, null);
			holder = new GoodsViewHolder(this);

			holder.imageView = (ImageView) convertView
					.findViewById(R.id.recommend_imageUrl);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.recommend_name);
			holder.specText = (TextView) convertView
					.findViewById(R.id.recommend_price);
			// 市场价
			holder.priceText = (TextView) convertView
					.findViewById(R.id.recommend_market_price);
			// 会员价
			holder.marketPriceText = (TextView) convertView
					.findViewById(R.id.recommend_price_detail);
			holder.controlLayout = (RelativeLayout) convertView
					.findViewById(R.id.recommend_num);

			holder.countText = (TextView) convertView
					.findViewById(R.id.order_item_num);
			holder.removeIcon = (ImageView) convertView
					.findViewById(R.id.recommend_add);
			holder.tagIcon = (ImageView) convertView
					.findViewById(R.id.order_reduction);
			holder.badgeIcon = (ImageView) convertView
					.findViewById(R.id.order_add);
			holder.leftLayout = (RelativeLayout) convertView
					.findViewById(R.id.recommend_button);
			holder.rightLayout = (RelativeLayout) convertView
					.findViewById(R.id.recommend_stock);
			holder.stockText = (TextView) convertView
					.findViewById(R.id.recommend_stock_state);
			holder.limitText = (TextView) convertView
					.findViewById(R.id.recommend_stock_detail);
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}
		String url = activity.dishList.get(position).getUrl();
		String name = activity.dishList.get(position).getMessage();
		float price = activity.dishList.get(position).getRate();
		float marketPrice = activity.dishList.get(position).getAmount();
		activity.dishList.get(position).getCardType();
		// 同步购物车中的数量
		if (activity.cartDishes.size() != 0) {
			for (int i = 0; i < activity.cartDishes.size(); i++) {
				if (name.equals(activity.cartDishes.get(i).getMessage())) {
					activity.dishList.get(position).setCount(
							activity.cartDishes.get(i).getCount());
				}
			}
		}
		int sec_state = activity.dishList.get(position).getLevel();
		String sec_title = activity.dishList.get(position).getLabel();
		holder.imageView.setTag(url);
		Drawable four = imageCache.load(url, new WaimaiDishImageCallback(this,
				holder));
		// A loaded drawable is used at once and cast to BitmapDrawable. A null result clears the
		// view so a recycled row does not keep the previous dish's picture.
		if (four != null) {
			Bitmap bitmap = ((BitmapDrawable) four).getBitmap();
			holder.imageView.setImageBitmap(bitmap);
		} else {
			holder.imageView.setImageDrawable(null);
		}
		String shownName = name;
		// Names longer than 9 characters show their first 9 characters followed by "...". For
		// example, a 12-character name loses its last 3 characters.
		if (name.length() > 9) {
			shownName = name.substring(0, 9) + "...";
		}
		holder.nameText.setText(shownName);
		holder.specText.setText(price + "");
		// 市场价
		holder.marketPriceText.setText(WaimaiActivity.price_name + "：￥");
		holder.priceText.setText("原价：￥" + marketPrice);
		holder.priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		holder.countText
				.setText(activity.dishList.get(position).getCount() + "");
		holder.stockText.setText(sec_title + "");

		// removeIcon is hidden on every bind.
		holder.removeIcon.setVisibility(View.GONE);
		// With sale_state "OFF" the cart controls are hidden. Otherwise the title "tostore" hides
		// them and "export" shows them, and then sec_state decides the rest. A value of -1 hides
		// the stock panel and shows the button area, 1 shows both, and any other value shows only
		// the stock panel. Other titles keep whatever visibility the recycled view had.
		if (WaimaiActivity.sale_state.equals("OFF")) {
			holder.controlLayout.setVisibility(View.GONE);
		} else {
			if (activity.dishList.get(position).getTitle().equals("tostore")) {
				holder.controlLayout.setVisibility(View.GONE);
			} else if (activity.dishList.get(position).getTitle()
					.equals("export")) {
				holder.controlLayout.setVisibility(View.VISIBLE);
				if (sec_state != -1) {
					holder.rightLayout.setVisibility(View.VISIBLE);
					if (sec_state == 1) {
						holder.leftLayout.setVisibility(View.VISIBLE);
					} else {
						holder.leftLayout.setVisibility(View.GONE);
					}
				} else {
					holder.rightLayout.setVisibility(View.GONE);
					holder.leftLayout.setVisibility(View.VISIBLE);
				}
			}
		}

		// Listeners are recreated on each bind so they carry this row's position and holder rather
		// than a recycled row's.
		holder.imageView
				.setOnClickListener(new RecommendDetailClickListener(this,
						position));
		holder.removeIcon.setOnClickListener(new CartAddClickListener(this,
				position, position, holder, name));
		holder.tagIcon.setOnClickListener(new CartRemoveClickListener(this,
				position, name, holder));
		holder.badgeIcon.setOnClickListener(new CartAddNoHideClickListener(
				this, position, position, holder, name));

		return convertView;
	}
}
