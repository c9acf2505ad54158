/*
 * Courier query form, hosted as the first page of KuaidiActivity and recorded with ActivityHelper
 * as a child activity. Tapping the company row or its label opens KuaidiCompanyActivity, and the
 * query button opens KuaidiDetailActivity.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.util.ActivityHelper;

public class KuaidiChaxunActivity extends CommonActivity implements OnClickListener {

	private EditText numberEditText;
	private TextView companyTextView;
	private RelativeLayout companyLayout;
	private Button queryButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to run before setContentView, or Android throws when the feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.kuaidi_chaxun);
		ActivityHelper.addChildActivity(this);

		numberEditText = (EditText) findViewById(R.id.kuaidi_numberET);
		companyTextView = (TextView) findViewById(R.id.kuaidi_companyTv);
		companyLayout = (RelativeLayout) findViewById(R.id.kuaidi_company);
		queryButton = (Button) findViewById(R.id.immediately_chaxun);
		
		companyTextView.setOnClickListener(this);
		companyLayout.setOnClickListener(this);
		queryButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The label has its own listener as well as the row, so a tap on either one opens the same
		// picker.
		if (v.getId() == R.id.kuaidi_company || v.getId() == R.id.kuaidi_companyTv) {
			Intent intent = new Intent(this, KuaidiCompanyActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.immediately_chaxun) {
			// The intent carries no extras; the number field and company label are not read here.
			Intent intent = new Intent(this, KuaidiDetailActivity.class);
			startActivity(intent);
		}
	}
}
