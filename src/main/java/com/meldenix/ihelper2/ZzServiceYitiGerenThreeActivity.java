/*
 * Shows a list of tappable rows from its layout, and tapping one of the handled rows pops up the
 * same fixed short toast message rather than opening anything. onCreate hides the title bar,
 * inflates the layout, registers the screen with ActivityHelper and then calls initViews.
 * initViews looks up the rows and makes this activity their click listener, and onClick tells them
 * apart only by view id.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meldenix.ihelper2.util.ActivityHelper;

public class ZzServiceYitiGerenThreeActivity extends CommonActivity implements OnClickListener {
	
	/**
	 * Row containers filled by initViews. Their references are used only to attach this activity
	 * as the click listener, since onClick compares view ids rather than these fields.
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
		// The no-title feature has to be requested before setContentView, because Android rejects
		// window feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zz_service_yiti_geren_three);
		
		ActivityHelper.addActivity(this);
		ActivityHelper.initTabPage(this);
	
		// Runs after setContentView so that findViewById can search the inflated layout. Called
		// earlier, the lookups would return null and the listener calls would throw.
		initViews();
	}

	private void initViews() {
		// If a row id is absent from this layout, this returns null and the matching
		// setOnClickListener call below throws a NullPointerException.
		rowLayout = (RelativeLayout) findViewById(R.id.zz_service_yiti_geren_three1RL);
		rowLayout2 = (RelativeLayout) findViewById(R.id.zz_service_yiti_geren_three2RL);
		rowLayout3 = (RelativeLayout) findViewById(R.id.zz_service_yiti_geren_three3RL);
		rowLayout4 = (RelativeLayout) findViewById(R.id.zz_service_yiti_geren_three4RL);
		rowLayout5 = (RelativeLayout) findViewById(R.id.zz_service_yiti_geren_three5RL);
		rowLayout6 = (RelativeLayout) findViewById(R.id.zz_service_yiti_geren_three6RL);
		rowLayout7 = (RelativeLayout) findViewById(R.id.zz_service_yiti_geren_three7RL);
		rowLayout8 = (RelativeLayout) findViewById(R.id.zz_service_yiti_geren_three8RL);
		rowLayout9 = (RelativeLayout) findViewById(R.id.zz_service_yiti_geren_three9RL);
		rowLayout10 = (RelativeLayout) findViewById(R.id.zz_service_yiti_geren_three10RL);
		rowLayout11 = (RelativeLayout) findViewById(R.id.zz_service_yiti_geren_three11RL);
		
		// One shared listener sends all these rows' taps through the single onClick dispatch
		// below.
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
		// Dispatch is by resource id, so a branch fires only for the view whose id matches. A new
		// branch also needs its row registered in initViews to ever be reached.
		if (v.getId() == R.id.zz_service_yiti_geren_three1RL) {
			// Short-duration toast with the same fixed text used by the other row branches; the
			// screen itself is left unchanged.
			Toast.makeText(ZzServiceYitiGerenThreeActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		} 
		else if (v.getId() == R.id.zz_service_yiti_geren_three2RL) {
			Toast.makeText(ZzServiceYitiGerenThreeActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_geren_three3RL) {
			Toast.makeText(ZzServiceYitiGerenThreeActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_geren_three4RL) {
			Toast.makeText(ZzServiceYitiGerenThreeActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_geren_three5RL) {
			Toast.makeText(ZzServiceYitiGerenThreeActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_geren_three6RL) {
			Toast.makeText(ZzServiceYitiGerenThreeActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_geren_three8RL) {
			Toast.makeText(ZzServiceYitiGerenThreeActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_geren_three9RL) {
			Toast.makeText(ZzServiceYitiGerenThreeActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_geren_three10RL) {
			Toast.makeText(ZzServiceYitiGerenThreeActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_geren_three11RL) {
			Toast.makeText(ZzServiceYitiGerenThreeActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.goBackIv) {
			finish();
		}
	}

}
