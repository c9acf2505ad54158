/*
 * Shows AccountInfo dishes in DishesDialog, each with a name, a price, a choice marker and an
 * image fetched through ImageLoader. Rows are reused through a DishesViewHolder tag. The image
 * view is tagged with its URL so DishesImageCallback can find the right view when loading ends.
 * Tapping a row runs a DishesClickListener that toggles the dish in the dialog's selectedDishes
 * and in the item's selected flag.
 */
package com.meldenix.ihelper2.dialog;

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

import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.util.ImageLoader;

import java.util.List;

public class DishesAdapter extends BaseAdapter
{
	List<AccountInfo> items;
	private Context context;
	private ImageLoader imageLoader;
	final DishesDialog dialog;

	/**
	 * The raw list is kept as passed, and its elements must be AccountInfo.
	 */
	public DishesAdapter(DishesDialog dialog, Context context, List items) {
		this.dialog = dialog;
		this.items = items;
		this.context = context;
		this.imageLoader = new ImageLoader();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DishesViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.dishes_item, null);
			holder = new DishesViewHolder(this);
			holder.name = (TextView) convertView.findViewById(R.id.dishes_name);
			holder.price = (TextView) convertView
					.findViewById(R.id.dishes_price);
			holder.choice = convertView.findViewById(R.id.choice_Iv);
			holder.image = (ImageView) convertView.findViewById(R.id.dishes_image);
			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.dishes_choice_Rl);
			convertView.setTag(holder);
		} else {
			holder = (DishesViewHolder) convertView.getTag();
		}

		String name = items.get(position).getName();
		float price = items.get(position).getPrice();
		String imageUrl = items.get(position).getImageUrl();

		holder.name.setText(name);
		// A price of 12.5 displays as "12.5元/份".
		holder.price.setText(price + "元/份");
		// The marker is reset to unchoice on every bind, whatever the item's flag, so a reused row
		// never keeps an earlier row's mark.
		holder.choice.setBackgroundResource(R.drawable.unchoice);
		// Tagging the image with its URL before loading lets the callback ignore a view that has
		// since been rebound to another URL.
		holder.image.setTag(imageUrl);
		Drawable cachedImage = imageLoader.load(imageUrl,new DishesImageCallback(this,holder));
		// A non-null result is shown at once. On null the view is cleared, so no earlier picture
		// shows until the callback sets one.
		if (cachedImage != null){
    		// The cast requires the loader to return a BitmapDrawable.
    		Bitmap img = ((BitmapDrawable)cachedImage).getBitmap(); 		
    		holder.image.setImageBitmap(img);
		} else {
			holder.image.setImageDrawable(null);
		}
		
		holder.layout.setOnClickListener(new DishesClickListener(this,position,holder));
		return convertView;
	}

}
