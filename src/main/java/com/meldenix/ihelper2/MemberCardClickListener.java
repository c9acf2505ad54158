/*
 * Click listener for one member-card row: it records the row's store id on the owning activity and
 * opens MemberCardActivity with is_member set to 1 and the activity's card name. After that it
 * sets the member-card status to 1.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

class MemberCardClickListener implements android.view.View.OnClickListener {

	private final int storeId;
	final CardListAdapter owner;

	MemberCardClickListener(CardListAdapter cardListAdapter1, int i) {
		owner = cardListAdapter1;
		storeId = i;
	}

	public void onClick(View v) {
		Intent intent = new Intent(owner.activity, MemberCardActivity.class);
		intent.putExtra("is_member", 1);
		intent.putExtra("cardname", owner.activity.cardName);
		owner.activity.setStore_id(storeId);
		owner.activity.startActivity(intent);
		owner.activity.setMemberCardStatus(1);
	}
}
