/*
 * Delivers an asynchronously loaded card image to a CardListAdapter row. The drawable is set only
 * if the row's image view, or a child, still carries the loaded URL as its tag, so a late result
 * for a row that has since been rebound is dropped.
 */
package com.meldenix.ihelper2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageCallback;

class CardImageCallback implements ImageCallback {
		
		final CardListAdapter adapter;
		
		private final CardListViewHolder holder;
		
		CardImageCallback(CardListAdapter adapter, CardListViewHolder holder){
			this.adapter = adapter;
			this.holder = holder;
		}

		public void onImageLoaded(Drawable imageDrawable, String imageUrl) {

			ImageView img = (ImageView) this.holder.image.findViewWithTag(imageUrl);
			if (img != null) {
				img.setImageDrawable(imageDrawable);
			}
		}

}
