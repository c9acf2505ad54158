/*
 * Builds a list screen at runtime from the "service_name" extra. The name becomes the title, a
 * label array is derived from it, and one inflated row per label is added to a LinearLayout, each
 * row with a ServiceItemClickListener that carries its zero-based index. The back icon finishes
 * only this screen, while the home icon calls ActivityHelper.finishServiceActivities.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.util.ActivityHelper;

/**
 * Second level of 政务服务: the items of the service named by the "service_name" extra, one row
 * each. ServiceItemClickListener decides which rows open ZzServiceSanjiActivity.
 */
public class ZzServiceErjiActivity extends CommonActivity implements OnClickListener {

	String serviceName;
	String[] itemNames;

	private ImageView goBackIv, nextIv;
	private LinearLayout itemsLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zz_service_erji);
		ActivityHelper.addActivity(this);
		ActivityHelper.addServiceActivity(this);

		serviceName = getIntent().getStringExtra("service_name");
		initTitle(false, serviceName);
		goBackIv = (ImageView) findViewById(R.id.goBackIv);
		goBackIv.setOnClickListener(this);
		goBackIv.setImageResource(R.drawable.goback);
		goBackIv.setVisibility(View.VISIBLE);
		nextIv = (ImageView) findViewById(R.id.nextIv);
		nextIv.setOnClickListener(this);
		nextIv.setImageResource(R.drawable.main_page);
		nextIv.setVisibility(View.VISIBLE);

		// 我的预约 is one list under its own name; any other service has nine numbered items, of
		// which ServiceItemClickListener opens item 8
		int count = "我的预约".equals(serviceName) ? 1 : 9;
		// For example, "周边公共配套" gives labels 周边公共配套1 through 周边公共配套9 at indexes 0 to 8. A missing
		// extra leaves serviceName null, so the equals test fails and the labels become null1 to
		// null9.
		itemNames = new String[count];
		for (int i = 0; i < count; i++) {
			itemNames[i] = count == 1 ? serviceName : serviceName + (i + 1);
		}
		itemsLayout = (LinearLayout) findViewById(R.id.zz_service_erji_LL);
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < itemNames.length; i++) {
			// Inflating with the parent but attachToRoot false gives the row the parent's layout
			// params while returning the row itself, so the row can be labelled and then added
			// once by addView.
			View row = inflater.inflate(R.layout.home_appliance_repair_item, itemsLayout, false);
			((TextView) row.findViewById(R.id.service_titleTv)).setText(itemNames[i]);
			row.setOnClickListener(new ServiceItemClickListener(this, i));
			itemsLayout.addView(row);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.goBackIv) {
			finish();
		} else if (v.getId() == R.id.nextIv) {
			ActivityHelper.finishServiceActivities();
		}
	}
}
