/*
 * Builds the life-payment menu: five inflated rows for water, electricity, gas, phone and payment
 * history. Each row gets a BlurClickListener carrying its index 0 to 4. The activity is registered
 * in the general, user and payment groups, so each group's finish call can close it. Back finishes
 * only this screen.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.util.ActivityHelper;

public class BlurActivity extends CommonActivity implements OnClickListener{

	private ImageView backButton;
	private LinearLayout blurLayout;
	/**
	 * After initItems it holds the last inflated row, index 4.
	 */
	private View itemView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		ActivityHelper.addUserActivity(this);
		ActivityHelper.addPaymentActivity(this);
		setContentView(R.layout.blur);
		initViews();
		initItems();
	}
	
	private void initViews() {
		initTitle(false, "生活缴费");
		backButton = (ImageView)findViewById(R.id.goBackIv);
		backButton.setOnClickListener(this);
		backButton.setImageResource(R.drawable.goback);
		backButton.setVisibility(View.VISIBLE);
		
		blurLayout = (LinearLayout)findViewById(R.id.blur_Ll);
		
	}
	
	public void initItems() {
		//缴费事项数目
		int num = 5;
		// Clearing first keeps repeated calls from adding a second set of rows.
		blurLayout.removeAllViews();
		for (int i = 0; i < num; i++) {
			// Inflated with a null parent and then added, so blurLayout supplies the row's layout
			// parameters.
			itemView = View.inflate(BlurActivity.this, R.layout.blur_item, null);
			blurLayout.addView(itemView);
			RelativeLayout blurRL = (RelativeLayout) itemView.findViewById(R.id.blur_ll);
			ImageView blurIv = (ImageView) itemView.findViewById(R.id.blur_imageUrl);
			TextView blurTv = (TextView) itemView.findViewById(R.id.blur_name);
			// The index decides both the label and the icon, and the same index goes to the
			// listener. For example, i=2 gives the gas row, and BlurClickListener receives 2.
			if(i==0){
				blurTv.setText("水费");
				blurIv.setBackgroundResource(R.drawable.blur_image1);
			}else if(i==1){
				blurTv.setText("电费");
				blurIv.setBackgroundResource(R.drawable.blur_image2);
			}else if(i==2){
				blurTv.setText("燃气费");
				blurIv.setBackgroundResource(R.drawable.blur_image3);
			}else if(i==3){
				blurTv.setText("话费");
				blurIv.setBackgroundResource(R.drawable.blur_image4);
			}else if(i==4){
				blurTv.setText("历史缴费");
				blurIv.setBackgroundResource(R.drawable.blur_image5);
			}
			// The listener goes on the row's RelativeLayout, so taps anywhere on the row are
			// handled by it.
			blurRL.setOnClickListener(new BlurClickListener(BlurActivity.this, i));
		}
		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.goBackIv) {
			finish();
		} else if (id == R.id.nextIv) {
			ActivityHelper.finishUserActivities();
		}
	}
	
}
