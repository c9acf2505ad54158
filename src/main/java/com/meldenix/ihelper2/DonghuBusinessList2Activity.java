/*
 * Shows eight category tiles whose labels come from the layout and, on a tap, asks the
 * DonghuBusinessActivity held in the inherited business_context to filter by that label. onCreate
 * inflates the layout and calls the shared setup. initViews then binds each tile and its label and
 * makes this activity the single click listener for all eight tiles. No list or Intent extra is
 * read here, and this class sets no text, so the labels are whatever the layout defines.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.util.ActivityHelper;

/**
 * 东湖中介二级页面
 */
public class DonghuBusinessList2Activity extends CommonActivity implements
		View.OnClickListener {
	/**
	 * Tile containers; each tap is routed through onClick by the tile's view id.
	 */
	private RelativeLayout rlItem1, rlItem2, rlItem3, rlItem4, rlItem5,
			rlItem6, rlItem7, rlItem8;
	/**
	 * Labels read back on a tap; their text is the category name handed on.
	 */
	private TextView tvItem1, tvItem2, tvItem3, tvItem4, tvItem5, tvItem6,
			tvItem7, tvItem8;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested
		// afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.donghu_business_list2);
		getInfo();
		ActivityHelper.addActivity(this);
		ActivityHelper.addTabActivity(this);
		initViews();
	}

	private void initViews() {
		rlItem1 = (RelativeLayout) findViewById(R.id.business_Rl1);
		rlItem2 = (RelativeLayout) findViewById(R.id.business_Rl2);
		rlItem3 = (RelativeLayout) findViewById(R.id.business_Rl3);
		rlItem4 = (RelativeLayout) findViewById(R.id.business_Rl4);
		rlItem5 = (RelativeLayout) findViewById(R.id.business_Rl5);
		rlItem6 = (RelativeLayout) findViewById(R.id.business_Rl6);
		rlItem7 = (RelativeLayout) findViewById(R.id.business_Rl7);
		rlItem8 = (RelativeLayout) findViewById(R.id.business_Rl8);
		rlItem1.setOnClickListener(this);
		rlItem2.setOnClickListener(this);
		rlItem3.setOnClickListener(this);
		rlItem4.setOnClickListener(this);
		rlItem5.setOnClickListener(this);
		rlItem6.setOnClickListener(this);
		rlItem7.setOnClickListener(this);
		rlItem8.setOnClickListener(this);
		tvItem1 = (TextView) findViewById(R.id.business_Tv1);
		tvItem2 = (TextView) findViewById(R.id.business_Tv2);
		tvItem3 = (TextView) findViewById(R.id.business_Tv3);
		tvItem4 = (TextView) findViewById(R.id.business_Tv4);
		tvItem5 = (TextView) findViewById(R.id.business_Tv5);
		tvItem6 = (TextView) findViewById(R.id.business_Tv6);
		tvItem7 = (TextView) findViewById(R.id.business_Tv7);
		tvItem8 = (TextView) findViewById(R.id.business_Tv8);
	}

	@Override
	public void onClick(View v) {
		// Every branch casts business_context to DonghuBusinessActivity, so it must hold that
		// activity when a tile is tapped or a ClassCastException follows; the label text is passed
		// as it is, even when empty.
		if (v.getId() == R.id.business_Rl1) {
			((DonghuBusinessActivity) business_context)
					.filterByCategory(tvItem1.getText().toString());

		} else if (v.getId() == R.id.business_Rl2) {
			((DonghuBusinessActivity) business_context)
					.filterByCategory(tvItem2.getText().toString());
		} else if (v.getId() == R.id.business_Rl3) {
			((DonghuBusinessActivity) business_context)
					.filterByCategory(tvItem3.getText().toString());
		} else if (v.getId() == R.id.business_Rl4) {
			((DonghuBusinessActivity) business_context)
					.filterByCategory(tvItem4.getText().toString());
		} else if (v.getId() == R.id.business_Rl5) {
			((DonghuBusinessActivity) business_context)
					.filterByCategory(tvItem5.getText().toString());
		} else if (v.getId() == R.id.business_Rl6) {
			((DonghuBusinessActivity) business_context)
					.filterByCategory(tvItem6.getText().toString());
		} else if (v.getId() == R.id.business_Rl7) {
			((DonghuBusinessActivity) business_context)
					.filterByCategory(tvItem7.getText().toString());
		} else if (v.getId() == R.id.business_Rl8) {
			((DonghuBusinessActivity) business_context)
					.filterByCategory(tvItem8.getText().toString());
		}
	}
}
