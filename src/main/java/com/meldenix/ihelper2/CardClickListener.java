/*
 * Handles a click on a member card, routing by the activity's cardName: "coupon" opens
 * MemberCardCodeActivity and any other name opens AccountDetailsActivity. The serial, id and type
 * are fixed when the listener is built, while cardName and memberCard are read from the activity
 * at click time.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

class CardClickListener implements View.OnClickListener{
		
	final MemberCardActivity activity;
	
	CardClickListener(MemberCardActivity activity, String cardSn, int cardId, String cardType){
		this.activity = activity;
		this.cardSn = cardSn;
		this.cardId	= cardId;
		this.cardType = cardType;
	}
	
		private final String cardSn;
		private final int cardId;
		private final String cardType;
		
		public void onClick(View v) {
			if(activity.cardName.equals("coupon")){
				// Until memberCard and both its address and email are set, a coupon click opens
				// nothing.
				if(activity.memberCard != null && activity.memberCard.getAddress() != null && activity.memberCard.getEmail() != null ){
					Intent intent = new Intent(activity,MemberCardCodeActivity.class);
					intent.putExtra("Phone_mob", activity.memberCard.getAddress());
					intent.putExtra("Card_sn", cardSn);
					intent.putExtra("cardname", activity.cardName);
					activity.startActivity(intent);
				}
			}else{
				Intent intent = new Intent(activity,AccountDetailsActivity.class);
				intent.putExtra("card_id", cardId);
				intent.putExtra("card_type", cardType);
				activity.startActivity(intent);
			}	
		}
		
}
