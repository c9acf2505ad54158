/*
 * Lists the transactions of a merchant card. onCreate reads card_id and card_type, builds the
 * title bar, starts AccountDetailsThread and shows a progress dialog; setupList later fills the
 * first page. It uses the same account_detail layout as AccountDetailDSActivity. It joins the
 * merchant group rather than the card group, so the home button closes merchant screens.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meldenix.ihelper2.model.AccountDetail;
import com.meldenix.ihelper2.refresh.PullToRefreshListView;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

//交易明细
public class AccountDetailsActivity extends CommonActivity implements View.OnClickListener {
	
	
	private ImageView goBackView;
	private ImageView nextView;
	private ListView listView;
	PullToRefreshListView refreshListView;
	TextView totalText;
	TextView noRecordText;
	List<AccountDetail> details;
	ArrayList<AccountDetail> displayDetails;
	AccountDetailsAdapter adapter;
	int cardId;
	String cardType;
	
	Handler handler = new AccountDetailsHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		ActivityHelper.addMerchantActivity(this);
		
		setContentView(R.layout.account_detail);
		Intent intent = getIntent();
		// card_id falls back to 0 and card_type to null when those extras are absent.
		cardId = intent.getIntExtra("card_id", 0);
		cardType = intent.getStringExtra("card_type");
		initViews();
		// Here loadDetails and the dialog come after initViews returns. AccountDetailDSActivity
		// instead starts loading from inside initViews.
		loadDetails();
		showProgressDialog(this, "正在获取交易详情");
	}
	
	private void initViews() {
		
		initTitle(false, "交易明细");
		goBackView = (ImageView) findViewById(R.id.goBackIv);
		goBackView.setOnClickListener(this);
		goBackView.setImageResource(R.drawable.goback);
		goBackView.setVisibility(View.VISIBLE);
		
		nextView = (ImageView) findViewById(R.id.nextIv);
		nextView.setOnClickListener(this);
		nextView.setImageResource(R.drawable.main_page);
		nextView.setVisibility(View.VISIBLE);
		noRecordText = (TextView) findViewById(R.id.noRecordTv);
	}
	/**
	 * Each call starts a new AccountDetailsThread and hands it this activity.
	 */
	public void loadDetails(){		
		new AccountDetailsThread(this).start();
	}
	
	/**
	 * details must be non-null. With 20 entries the loop copies entries 0 to 14, and with 3 it
	 * copies all 3.
	 */
	final void setupList() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.AccountLv);
		refreshListView.setOnRefreshListener(new AccountDetailsRefreshListener(this));
		refreshListView.setOnLoadMoreListener(new AccountDetailsLoadMoreListener(this));
		listView = refreshListView.getRefreshableView();
		listView.setDivider(null);
		// the first page shows at most 15 entries
		displayDetails = new ArrayList<AccountDetail>();
		for(int i = 0; i < 15; i++){
			if(i < details.size()){
				displayDetails.add(details.get(i));
			}
		}
		adapter = new AccountDetailsAdapter(this,this,displayDetails);
		listView.setAdapter(adapter);
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.goBackIv){
			finish();
		}else if(v.getId() == R.id.nextIv){
			ActivityHelper.finishMerchantActivities();
		}
	}

}
