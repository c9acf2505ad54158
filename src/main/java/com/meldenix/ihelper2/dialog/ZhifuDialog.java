/*
 * Lets the user pick a payment method: onCreate takes the title and a list of PayMethod from the
 * intent and drops every method whose status parses to 0. initViews then shows the rest through
 * PaymentStyleAdapter under that title.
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
import com.meldenix.ihelper2.model.PayMethod;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.List;

public class ZhifuDialog extends CommonActivity implements View.OnClickListener{
	
	private ListView listView;
	private PaymentStyleAdapter adapter;
	private List<PayMethod> payments;
	private String title;
	private TextView titleTv;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		setContentView(R.layout.zhifu_dialog);
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		payments = (List<PayMethod>) intent.getSerializableExtra("list");
		// drop payment methods whose status is 0
		for(int i = 0 ; i < payments.size();i++){
			// A status that is not an integer string makes parseInt throw NumberFormatException,
			// and a missing list fails at size().
			if(Integer.parseInt(payments.get(i).getStatus()) == 0){
				payments.remove(i);
				// Removing shifts later items left, so i is stepped back to recheck the same
				// index: statuses 1,0,0,2 become 1,2 with both zeros caught.
				i--;
			}
		}
		initViews();
	}
	
	private void initViews(){
		titleTv = (TextView) findViewById(R.id.commit_titleTV);
		titleTv.setText(title);
		listView = (ListView) findViewById(R.id.choice_Lv);
		listView.setDivider(null);
		adapter = new PaymentStyleAdapter(this,this,payments);
		listView.setAdapter(adapter);
	}
	
	@Override
	public void onClick(View v) {
	   
	}
}
