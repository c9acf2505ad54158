package com.meldenix.ihelper2;

import android.view.View;

/**
 * Every click opens the left menu of slidingMenu, no matter which view was clicked.
 */
class MainPageClickListener implements View.OnClickListener {
		
		final MainActivity activity;
		
		MainPageClickListener(MainActivity activity){
			this.activity = activity;
		}
	
		 public void onClick(View v) {
			 activity.slidingMenu.openMenu(0);	
		 }

}
