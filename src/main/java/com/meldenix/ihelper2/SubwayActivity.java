/*
 * Shows a subway map image fetched from a fixed URL through ImageLoader. A progress dialog is
 * shown first, the loader is handed a callback that receives this activity, and a touch listener
 * is attached to the image view. The back button closes the screen.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.meldenix.ihelper2.util.ImageLoader;

/**
 * 地铁图界面
 */
public class SubwayActivity extends CommonActivity {
	
	ImageView subwayImage;
	private ImageLoader imageLoader;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subway);
		// Shown with an empty message before loading starts.
		showProgressDialog(SubwayActivity.this, "");
		
		imageLoader = new ImageLoader();
		
		subwayImage = (ImageView) findViewById(R.id.imageView);
		// The tag carries the exact URL passed to the loader on the next line, so the two strings
		// must change together.
		subwayImage.setTag("http://app.example/api/image/subway.png");
		imageLoader.load("http://app.example/api/image/subway.png", new SubwayImageCallback(SubwayActivity.this));
		
		subwayImage.setOnTouchListener(new ImageTouchListener(SubwayActivity.this));
		// The back view uses this activity as its click listener, which routes the tap to onClick
		// below.
		findViewById(R.id.goBackIv).setOnClickListener(this);
		
	}

	/* (non-Javadoc)
	 * @see com.meldenix.ihelper2.CommonActivity#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goBackIv:
			finish();
			break;

		default:
			break;
		}
		
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Asks the VM to collect garbage after the screen is torn down; the request is not
		// guaranteed to run.
		System.gc();
	}
	
}
