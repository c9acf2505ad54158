/*
 * Routes a tap on one of MyCardTypeActivity's card-type entries, chosen by the index given at
 * construction. Index 0 and 1 open MyCardActivity with a title and one of the activity's two card
 * lists. Index 2 leads into the account screens, depending on static state of MyCardTypeActivity.
 * Any other index does nothing.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class MyCardTypeClickListener implements android.view.View.OnClickListener {

	private final int index;
	final MyCardTypeActivity activity;

	MyCardTypeClickListener(MyCardTypeActivity mycardtypeactivity1, int i) {
		activity = mycardtypeactivity1;
		index = i;
	}

	public void onClick(View v) {
		if (index == 0) {
			Intent intent = new Intent(activity, MyCardActivity.class);
			intent.putExtra("cardname", "会员卡");
			// putExtra needs a Serializable here; if the list's runtime class is not Serializable,
			// the cast throws ClassCastException.
			intent.putExtra("list", (Serializable) activity.cardList);
			activity.startActivity(intent);
		} else if (index == 1) {
			Intent intent = new Intent(activity, MyCardActivity.class);
			intent.putExtra("cardname", "计次卡");
			intent.putExtra("list", (Serializable) activity.typeCards);
			activity.startActivity(intent);
		} else if (index == 2) {
			// Index 2 acts only while type is 0. When user_id equals 1, the login screen opens and
			// this activity finishes; otherwise if_allow chooses between the account screen, which
			// gets the card mobile, and the activation screen, which gets status 1.
			if (MyCardTypeActivity.type == 0) {
				if (MyCardTypeActivity.user_id == 1) {
					Intent intent = new Intent(activity, LoginActivity.class);
					activity.startActivity(intent);
					activity.finish();
				} else {
					if (MyCardTypeActivity.if_allow == true) {
						Intent intent = new Intent(activity, AccountActivity.class);
						intent.putExtra("card_mobile", MyCardTypeActivity.card_mobile);
						System.out.println("card_mobile+++++++++++++++++++++++"+MyCardTypeActivity.card_mobile);
						activity.startActivity(intent);
					} else {
						Intent intent = new Intent(activity, ActivationAccountActivity.class);
						intent.putExtra("status", 1 );
						activity.startActivity(intent);
					}
				}
			}
		}
	}
}
