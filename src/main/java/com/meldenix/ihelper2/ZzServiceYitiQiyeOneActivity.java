/*
 * Lists enterprise service rows from its layout, and a tap on one of the handled rows shows one
 * short toast with a fixed message. onCreate drops the title bar, inflates the layout, registers
 * the screen with ActivityHelper and calls initViews. initViews fetches the rows by id and makes
 * this activity their single click listener. onClick then walks a chain of id comparisons to pick
 * the branch for the tapped view, so the row fields matter only during setup.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meldenix.ihelper2.util.ActivityHelper;

public class ZzServiceYitiQiyeOneActivity extends CommonActivity implements OnClickListener {
	
	/**
	 * Row containers, numbered to match the 1RL to 25RL ids in zz_service_yiti_qiye_one. Each
	 * field is assigned once in initViews.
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
	private RelativeLayout rowLayout12;
	private RelativeLayout rowLayout13;
	private RelativeLayout rowLayout14;
	private RelativeLayout rowLayout15;
	private RelativeLayout rowLayout16;
	private RelativeLayout rowLayout17;
	private RelativeLayout rowLayout18;
	private RelativeLayout rowLayout19;
	private RelativeLayout rowLayout20;
	private RelativeLayout rowLayout21;
	private RelativeLayout rowLayout22;
	private RelativeLayout rowLayout23;
	private RelativeLayout rowLayout24;
	private RelativeLayout rowLayout25;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, or Android throws an
		// exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zz_service_yiti_qiye_one);
		
		ActivityHelper.addActivity(this);
		// Registration with ActivityHelper happens before initViews, so the rows are wired after
		// the helper has seen this activity.
		ActivityHelper.initTabPage(this);
	
		// Must follow setContentView, since every lookup in initViews searches the inflated
		// layout.
		initViews();
	}

	private void initViews() {
		// The field numbers follow the id numbers, so rowLayout12 holds
		// zz_service_yiti_qiye_one12RL. Renumbering rows in the layout means updating this list,
		// the registrations and the onClick branches together.
		rowLayout = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_one1RL);
		rowLayout2 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_one2RL);
		rowLayout3 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_one3RL);
		rowLayout4 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_one4RL);
		rowLayout5 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_one5RL);
		rowLayout6 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_one6RL);
		rowLayout7 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_one7RL);
		rowLayout8 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_one8RL);
		rowLayout9 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_one9RL);
		rowLayout10 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_one10RL);
		rowLayout11 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_one11RL);
		// Any id here that the layout lacks gives null, and the matching registration below then
		// throws during onCreate.
		rowLayout12 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_one12RL);
		rowLayout13 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_one13RL);
		rowLayout14 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_one14RL);
		rowLayout15 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_one15RL);
		rowLayout16 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_one16RL);
		rowLayout17 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_one17RL);
		rowLayout18 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_one18RL);
		rowLayout19 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_one19RL);
		rowLayout20 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_one20RL);
		rowLayout21 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_one21RL);
		rowLayout22 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_one22RL);
		rowLayout23 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_one23RL);
		rowLayout24 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_one24RL);
		// Last lookup. Adding a row means a new field, a lookup here, a registration below and a
		// branch in onClick.
		rowLayout25 = (RelativeLayout) findViewById(R.id.zz_service_yiti_qiye_one25RL);
		
		// Registration turns each row into a click source for onClick. A row that is looked up but
		// not registered never reaches it.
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
		// The same single listener instance serves all rows, so no state is kept per row.
		rowLayout12.setOnClickListener(this);
		rowLayout13.setOnClickListener(this);
		rowLayout14.setOnClickListener(this);
		rowLayout15.setOnClickListener(this);
		rowLayout16.setOnClickListener(this);
		rowLayout17.setOnClickListener(this);
		rowLayout18.setOnClickListener(this);
		rowLayout19.setOnClickListener(this);
		rowLayout20.setOnClickListener(this);
		rowLayout21.setOnClickListener(this);
		rowLayout22.setOnClickListener(this);
		rowLayout23.setOnClickListener(this);
		rowLayout24.setOnClickListener(this);
		// After this registration, taps on any of these rows end up in onClick.
		rowLayout25.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		// Branches are tried in order and the first matching id wins. With up to two dozen
		// comparisons, a tap near the end of the list passes through most of the earlier checks.
		if (v.getId() == R.id.zz_service_yiti_qiye_one1RL) {
			// LENGTH_SHORT keeps the message on screen briefly, and the activity is the toast's
			// context.
			Toast.makeText(ZzServiceYitiQiyeOneActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		} 
		else if (v.getId() == R.id.zz_service_yiti_qiye_one2RL) {
			Toast.makeText(ZzServiceYitiQiyeOneActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_qiye_one3RL) {
			Toast.makeText(ZzServiceYitiQiyeOneActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_qiye_one4RL) {
			Toast.makeText(ZzServiceYitiQiyeOneActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_qiye_one5RL) {
			Toast.makeText(ZzServiceYitiQiyeOneActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_qiye_one6RL) {
			Toast.makeText(ZzServiceYitiQiyeOneActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_qiye_one8RL) {
			Toast.makeText(ZzServiceYitiQiyeOneActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_qiye_one9RL) {
			Toast.makeText(ZzServiceYitiQiyeOneActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_qiye_one10RL) {
			Toast.makeText(ZzServiceYitiQiyeOneActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_qiye_one11RL) {
			Toast.makeText(ZzServiceYitiQiyeOneActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_qiye_one12RL) {
			// Rows from here on behave like the earlier ones: the same fixed toast text, with no
			// navigation.
			Toast.makeText(ZzServiceYitiQiyeOneActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_qiye_one13RL) {
			Toast.makeText(ZzServiceYitiQiyeOneActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_qiye_one14RL) {
			Toast.makeText(ZzServiceYitiQiyeOneActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_qiye_one15RL) {
			Toast.makeText(ZzServiceYitiQiyeOneActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_qiye_one16RL) {
			Toast.makeText(ZzServiceYitiQiyeOneActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_qiye_one17RL) {
			Toast.makeText(ZzServiceYitiQiyeOneActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_qiye_one18RL) {
			Toast.makeText(ZzServiceYitiQiyeOneActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_qiye_one19RL) {
			Toast.makeText(ZzServiceYitiQiyeOneActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_qiye_one20RL) {
			Toast.makeText(ZzServiceYitiQiyeOneActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_qiye_one21RL) {
			Toast.makeText(ZzServiceYitiQiyeOneActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_qiye_one22RL) {
			Toast.makeText(ZzServiceYitiQiyeOneActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_qiye_one23RL) {
			Toast.makeText(ZzServiceYitiQiyeOneActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_qiye_one24RL) {
			Toast.makeText(ZzServiceYitiQiyeOneActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.zz_service_yiti_qiye_one25RL) {
			// Last row branch before the back handling.
			Toast.makeText(ZzServiceYitiQiyeOneActivity.this,"敬请期待", Toast.LENGTH_SHORT).show();
		}
		else if (v.getId() == R.id.goBackIv) {
			// If a click from the back image view reaches this listener, it closes the screen.
			// That view is not registered in initViews.
			finish();
		}
	}

}
