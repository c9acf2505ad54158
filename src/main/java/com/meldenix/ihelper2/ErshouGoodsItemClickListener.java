/*
 * Handles taps on the goods image grid. Position 0 opens ChoosePhotoActivity for a result with
 * request code 3000. Any other position records the tapped index and opens the activity's popup at
 * that cell's position in the window.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ErshouGoodsItemClickListener implements AdapterView.OnItemClickListener{

	final ErshouGoodsActivity activity;
	
	ErshouGoodsItemClickListener(ErshouGoodsActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(position==0){
			// With 8 or more images already held, a tap at position 0 does nothing.
			if(activity.imageCount<8){
				Intent intent = new Intent(activity,ChoosePhotoActivity.class);
				activity.startActivityForResult(intent, 3000);
			}
		}else{
			activity.selectedIndex = position;
			int[] localtion = new int[2];
			view.getLocationInWindow(localtion);
			activity.showPopupAt(localtion[0], localtion[1]);
		}
	}
	
}
