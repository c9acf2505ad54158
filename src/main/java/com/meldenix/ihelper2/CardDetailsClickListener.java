/*
 * Opens AccountDetailsActivity for one card on every click, whatever view was clicked, passing the
 * card id and type captured at construction as the "card_id" and "card_type" extras.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

class CardDetailsClickListener implements View.OnClickListener{
		
	final MemberCardActivity activity;
	
	CardDetailsClickListener(MemberCardActivity activity,int cardId, String cardType){
		this.activity = activity;
		this.cardId	= cardId;
		this.cardType = cardType;
	}
	
		private final int cardId;
		private final String cardType;
		
		public void onClick(View v) {
			Intent intent = new Intent(activity,AccountDetailsActivity.class);
			intent.putExtra("card_id", cardId);
			intent.putExtra("card_type", cardType);
			activity.startActivity(intent);
		}
		
}
