/*
 * Shows the coupons from the list extra under a title from the title extra, bound through
 * CouponAdapter in a divider-less ListView. The activity's onClick does nothing, so any choice
 * handling belongs to CouponAdapter.
 */
package com.meldenix.ihelper2.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.meldenix.ihelper2.CommonActivity;
import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.model.Coupon;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.List;

public class YouhuiDialog extends CommonActivity implements View.OnClickListener{
	
	private ListView listView;
	private CouponAdapter adapter;
	private List<Coupon> items;
	private String title;
	private TextView titleTv;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		setContentView(R.layout.youhui_dialog);
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
        // Unchecked cast; a missing list reaches CouponAdapter as null.
        items = (List<Coupon>) intent.getSerializableExtra("list");
		
		initViews();
	}
	
	private void initViews(){
		titleTv = (TextView) findViewById(R.id.commit_titleTV);
		// A missing title extra is null, which setText shows as empty text.
		titleTv.setText(title);
		listView = (ListView) findViewById(R.id.choice_Lv);
		listView.setDivider(null);
		adapter = new CouponAdapter(this,this,items);
		listView.setAdapter(adapter);
	}
	
	@Override
	public void onClick(View v) {
	   
	}
}
