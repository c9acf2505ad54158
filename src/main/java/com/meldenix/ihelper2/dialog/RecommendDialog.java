/*
 * Shows one recommended dish from intent extras: id, imageUrl, title, price and features are read
 * in onCreate, then initViews fills the texts, loads the picture through ImageLoader and wires the
 * two buttons. The sure button opens WaimaiActivity with id, title and price only when its label
 * reads 下单; cancel just closes.
 */
package com.meldenix.ihelper2.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.CommonActivity;
import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.WaimaiActivity;
import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.ImageLoader;

public class RecommendDialog extends CommonActivity implements View.OnClickListener{
	
	private int id;
	private String imageUrl;
	
	private TextView sureTv;
	private TextView cancelTv;
	private TextView titleTv;
	private TextView priceTv;
	private TextView featuresTv;

	
	private float price;
	private String title,features;
	private String action;
	private LinearLayout sureLayout;
	private LinearLayout cancelLayout;
	
	ImageView imageView ;
	private ImageLoader imageLoader;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		setContentView(R.layout.recommend_dialog);
		imageLoader = new ImageLoader();
		Intent intent = getIntent();
		id = intent.getIntExtra("id", 0);
		imageUrl = intent.getStringExtra("imageUrl");
		title = intent.getStringExtra("title");
		price = intent.getFloatExtra("price", 0);
		features = intent.getStringExtra("features");
		
		
		initViews();
	}
	
	private void initViews(){
		titleTv = (TextView) findViewById(R.id.recommend_dishes_title_Tv);
		priceTv = (TextView) findViewById(R.id.recommend_dishes_price_Tv);
		featuresTv = (TextView) findViewById(R.id.recommend_dishes_features);
		sureTv = (TextView) findViewById(R.id.recommend_dishes_sureTV);
		cancelTv = (TextView) findViewById(R.id.recommend_dishes_cancelTV);
		// The action is taken from the sure label as the layout defines it, and onClick compares
		// against this string.
		action = sureTv.getText().toString();
		
		titleTv.setText(title);
		// Float concatenation keeps the decimal: a price of 12 shows as 12.0元, 12.5 as 12.5元, and
		// a missing extra as 0.0元.
		priceTv.setText(price+"元");
		if(features == null){
			features = "暂无简介";
		}
		featuresTv.setText("描述："+features);
		imageView = (ImageView) findViewById(R.id.recommend_dishes_image_Iv);
		imageView.setTag(imageUrl);
		// A non-null result is shown at once below; a null result leaves the view without an image
		// at this point.
		Drawable cachedImage = imageLoader.load(imageUrl, 
				new RecommendImageCallback(this));
		if(cachedImage != null){
			// Assumes the loader returns a BitmapDrawable; any other Drawable would throw
			// ClassCastException.
			Bitmap bitmap = ((BitmapDrawable) cachedImage).getBitmap();
		    imageView.setImageBitmap(bitmap);
		} 
		
		sureLayout = (LinearLayout) findViewById(R.id.recommend_dishes_sure);
		cancelLayout = (LinearLayout) findViewById(R.id.recommend_dishes_cancel);
		sureLayout.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
	
	}
	
	@Override
	public void onClick(View v) {
         	if(v.getId() == R.id.recommend_dishes_sure){
         		// Any other label makes the sure button do nothing.
         		if(action.equals("下单")){
         			Intent intent = new Intent(this,WaimaiActivity.class);
         			Bundle bundle = new Bundle();
         	        bundle.putInt("id", id);
         	        bundle.putString("title", title);
         	        bundle.putFloat("price", price);
         	        // Price keeps its float type in the Bundle, so the receiver must read it with
         	        // getFloat.
         	        intent.putExtras(bundle);
         	        startActivity(intent);
         	        finish();
         		}
         
         	} else if(v.getId() == R.id.recommend_dishes_cancel){
         		finish();
         	}
	}
}
