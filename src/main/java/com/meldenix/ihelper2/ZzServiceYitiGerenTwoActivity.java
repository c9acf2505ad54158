/*
 * Presents a second list of tappable rows built from its own layout, where each handled row
 * answers a tap with one short toast holding a fixed message. The call order is onCreate, which
 * sets the window feature, inflates the layout and registers with ActivityHelper, then initViews,
 * which finds the rows and attaches this activity to them. onClick is the single entry point for
 * taps and branches on the id of the tapped view.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meldenix.ihelper2.util.ActivityHelper;

public class ZzServiceYitiGerenTwoActivity extends CommonActivity implements OnClickListener {
	
	/**
	 * Filled once in initViews. After that only the listener registration uses them, because
	 * onClick works from the view passed in.
	 */
	private RelativeLayout rowLayout;
	private RelativeLayout rowLayout2;
	private RelativeLayout rowLayout3;
	private RelativeLayout rowLayout4;
	private RelativeLayout rowLayout5;
	private RelativeLayout rowLayout6;
	private RelativeLayout rowLayout7;
	private RelativeLayout rowLayout8;
	private RelativeLayout rowLayout9;
	private RelativeLayout rowLayout10;
	private RelativeLayout rowLayout11;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws once the content
		// view exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zz_service_yiti_geren_two);
		
		ActivityHelper.addActivity(this);
		ActivityHelper.initTabPage(this);
	
		// The lookups in initViews depend on the layout already being set just above.
		initViews();
	}

	private void initViews() {
		// findViewById yields null for an id not present in zz_service_yiti_geren_two, which would
		// make the registration below fail.
		rowLayout = (RelativeLayout) findViewById(R.id.zz_service_yiti_geren_two1RL);
		rowLayout2 = (RelativeLayout) findViewById(R.id.zz_service_yiti_geren_two2RL);
		rowLayout3 = (RelativeLayout) findViewById(R.id.zz_service_yiti_geren_two3RL);
		rowLayout4 = (RelativeLayout) findViewById(R.id.zz_service_yiti_geren_two4RL);
		rowLayout5 = (RelativeLayout) findViewById(R.id.zz_service_yiti_geren_two5RL);
		rowLayout6 = (RelativeLayout) findViewById(R.id.zz_service_yiti_geren_two6RL);
		rowLayout7 = (RelativeLayout) findViewById(R.id.zz_service_yiti_geren_two7RL);
		rowLayout8 = (RelativeLayout) findViewById(R.id.zz_service_yiti_geren_two8RL);
		rowLayout9 = (RelativeLayout) findViewById(R.id.zz_service_yiti_geren_two9RL);
		rowLayout10 = (RelativeLayout) findViewById(R.id.zz_service_yiti_geren_two10RL);
		rowLayout11 = (RelativeLayout) findViewById(R.id.zz_service_yiti_geren_two11RL);
		
		// The activity itself is the listener, so no per-row listener objects are created.
		rowLayout.setOnClickListener(this);
		rowLayout2.setOnClickListener(this);
		rowLayout3.setOnClickListener(this);
		rowLayout4.setOnClickListener(this);
		rowLayout5.setOnClickListener(this);
		rowLayout6.setOnClickListener(this);
		rowLayout7.setOnClickListener(this);
		rowLayout8.setOnClickListener(this);
		rowLayout9.setOnClickListener(this);
		rowLayout10.setOnClickListener(this);
		rowLayout11.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		// Ids are compared one after another, and the first match wins. A tap on a view with none
		// of these ids falls through without effect.
		if (v.getId() == R.id.zz_service_yiti_geren_two1RL) {
			// Uses the activity as the toast's context and shows the message briefly
			// (LENGTH_SHORT).
			Toast.makeText(ZzServiceYitiGerenTwoActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		} 
		else if (v.getId() == R.id.zz_service_yiti_geren_two2RL) {
			Toast.makeText(ZzServiceYitiGerenTwoActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_geren_two3RL) {
			Toast.makeText(ZzServiceYitiGerenTwoActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_geren_two4RL) {
			Toast.makeText(ZzServiceYitiGerenTwoActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_geren_two5RL) {
			Toast.makeText(ZzServiceYitiGerenTwoActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_geren_two6RL) {
			Toast.makeText(ZzServiceYitiGerenTwoActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_geren_two8RL) {
			Toast.makeText(ZzServiceYitiGerenTwoActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_geren_two9RL) {
			Toast.makeText(ZzServiceYitiGerenTwoActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_geren_two10RL) {
			Toast.makeText(ZzServiceYitiGerenTwoActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_geren_two11RL) {
			Toast.makeText(ZzServiceYitiGerenTwoActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.goBackIv) {
			finish();
		}
	}

}
