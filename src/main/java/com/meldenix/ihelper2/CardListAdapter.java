/*
 * Binds ProfileInfo records to card rows in MyCardActivity's list. getView gives the last row the
 * mycard_item_last layout and every other row mycard_item. It colours the card by the last decimal
 * digit of its serial and requests the image through this adapter's ImageLoader, with
 * CardImageCallback setting it when it arrives later. Clicking a card goes to a
 * MemberCardClickListener built with that card's serial, and addCard appends to the same list that
 * getCount reads.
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

public class CardListAdapter extends BaseAdapter {
	
	final MyCardActivity activity;
	
	/**
	 * The caller's own list, not a copy, so every getCount, getItem and getView call reads its
	 * current contents.
	 */
	private List<ProfileInfo> cards;
	private Context context;
	private ImageLoader imageLoader;
	
	public CardListAdapter(MyCardActivity activity, Context context, List cards){
		this.activity = activity;
		this.cards = cards;
		this.context = context;
		imageLoader = new ImageLoader();
	}
	
	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it names a slot in the list rather than a particular card.
		return position;
	}
	
	/**
	 * The caller must call notifyDataSetChanged afterwards, as MyCardLoadMoreTask does.
	 */
	public void addCard(ProfileInfo card){
		cards.add(card);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	
		
		CardListViewHolder holder = null;
		
		if(convertView == null){
		
			if(position == cards.size()-1){
			
				convertView = LayoutInflater.from(context).inflate(R.layout.mycard_item_last,null);
				holder = new CardListViewHolder(this);
				holder.image = (ImageView)convertView.findViewById(R.id.mycard_imageUrl);
				holder.text = (TextView)convertView.findViewById(R.id.mycard_name);
				holder.container = (RelativeLayout) convertView.findViewById(R.id.mycard_ll);
				convertView.setTag(holder);
			}else{
				convertView = LayoutInflater.from(context).inflate(R.layout.mycard_item,null);
				holder = new CardListViewHolder(this);
				holder.image = (ImageView)convertView.findViewById(R.id.mycard_imageUrl);
				holder.text = (TextView)convertView.findViewById(R.id.mycard_name);
				holder.container = (RelativeLayout) convertView.findViewById(R.id.mycard_ll);
				convertView.setTag(holder);
			}
		}
		else{
			// The last row never reuses a recycled view: it always inflates mycard_item_last,
			// because the recycled view may have come from mycard_item.
			if(position == cards.size()-1){
			convertView = LayoutInflater.from(context).inflate(R.layout.mycard_item_last,null);
			holder = new CardListViewHolder(this);
			holder.image = (ImageView)convertView.findViewById(R.id.mycard_imageUrl);
			holder.text = (TextView)convertView.findViewById(R.id.mycard_name);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.mycard_ll);
			convertView.setTag(holder);
			}else{
				holder = (CardListViewHolder)convertView.getTag();
			}
	}
		// Here the ProfileInfo name field serves as the image URL and the phone field as the card
		// text.
		final int serial = cards.get(position).getSerial();
		String imageUrl = cards.get(position).getName();
		String cardText = cards.get(position).getPhone();
		
		// serial % 10 picks the background, card_backN for the last row and card_groundN for the
		// others: serial 1234 gives 4, so card_back4 or card_ground4. A negative serial gives a
		// negative remainder in Java, matches no branch and keeps whatever background the view
		// already had.
		if(position == cards.size()-1){
			if(serial % 10 == 0){
				holder.container.setBackgroundResource(R.drawable.card_back0);
			}else if(serial % 10 == 1){
				holder.container.setBackgroundResource(R.drawable.card_back1);
			}else if(serial % 10 == 2){
				holder.container.setBackgroundResource(R.drawable.card_back2);
			}else if(serial % 10 == 3){
				holder.container.setBackgroundResource(R.drawable.card_back3);
			}else if(serial % 10 == 4){
				holder.container.setBackgroundResource(R.drawable.card_back4);
			}else if(serial % 10 == 5){
				holder.container.setBackgroundResource(R.drawable.card_back5);
			}else if(serial % 10 == 6){
				holder.container.setBackgroundResource(R.drawable.card_back6);
			}else if(serial % 10 == 7){
				holder.container.setBackgroundResource(R.drawable.card_back7);
			}else if(serial % 10 == 8){
				holder.container.setBackgroundResource(R.drawable.card_back8);
			}else if(serial % 10 == 9){
				holder.container.setBackgroundResource(R.drawable.card_back9);
			}
			
		}else{
			if(serial % 10 == 0){
				holder.container.setBackgroundResource(R.drawable.card_ground0);
			}else if(serial % 10 == 1){
				holder.container.setBackgroundResource(R.drawable.card_ground1);
			}else if(serial % 10 == 2){
				holder.container.setBackgroundResource(R.drawable.card_ground2);
			}else if(serial % 10 == 3){
				holder.container.setBackgroundResource(R.drawable.card_ground3);
			}else if(serial % 10 == 4){
				holder.container.setBackgroundResource(R.drawable.card_ground4);
			}else if(serial % 10 == 5){
				holder.container.setBackgroundResource(R.drawable.card_ground5);
			}else if(serial % 10 == 6){
				holder.container.setBackgroundResource(R.drawable.card_ground6);
			}else if(serial % 10 == 7){
				holder.container.setBackgroundResource(R.drawable.card_ground7);
			}else if(serial % 10 == 8){
				holder.container.setBackgroundResource(R.drawable.card_ground8);
			}else if(serial % 10 == 9){
				holder.container.setBackgroundResource(R.drawable.card_ground9);
			}
		}

		holder.text.setText(cardText);
		// The tag has to be set before load, since CardImageCallback finds its target view by this
		// URL when the image arrives.
		holder.image.setTag(imageUrl);
		// A non-null result is shown at once. The cast requires the cached drawable to be a
		// BitmapDrawable. Otherwise the image is cleared and left to CardImageCallback.
		Drawable cachedImage = imageLoader.load(imageUrl, new CardImageCallback(this,holder));
		if (cachedImage != null) {
			Bitmap bitmap=((BitmapDrawable)cachedImage).getBitmap();
			holder.image.setImageBitmap(bitmap);
		} else {
			// Clearing keeps a recycled row from showing the previous card's image while this
			// card's image loads.
			holder.image.setImageDrawable(null);
		}
		
		// Each bind sets a new listener for this row's serial, replacing the one left from the
		// view's earlier use.
		holder.container.setOnClickListener(new MemberCardClickListener(this,serial));
		
		return convertView;
	}

	
}
