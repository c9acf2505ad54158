/*
 * Shows one card account. onCreate builds the title bar and wires the clickable rows, then starts
 * NfcCardThread with this activity and opens a progress dialog. fillAccountInfo later copies card
 * fields into the text views and loads the card-type picture; these fields (card number, name,
 * balances, card type) are not declared in this class. Clicks open the transaction list, the
 * password screen or an unbind confirmation. A result with request code 1000 and result code 2000
 * starts a fresh card-info fetch. Both handlers are built during field initialisation, so they
 * exist before onCreate starts any thread.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.ImageLoader;

public class AccountActivity extends CommonActivity implements View.OnClickListener{
	
	private ImageView goBackView;
	private ImageView nextView;
	private RelativeLayout tixianLayout;
	private RelativeLayout resetLayout;
	private RelativeLayout unbindLayout;
	private Button checkBtn;
	ImageView accountImage;
	Handler handler = new AccountHandler(this);
	Handler handler2 = new AccountNfcWithdrawHandler(this);
	
	private TextView cardNoText;
	private TextView nameText;
	private TextView moneyText;
	private TextView rechargeText;
	private TextView subsidiesText;
	private TextView bankAmountText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because Android rejects window
		// features that are requested after the content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		ActivityHelper.addCardActivity(this);
		setContentView(R.layout.account);
		initViews();
	}
	
	private void initViews() {
		
		initTitle(false, "博展一卡通账户");
		goBackView = (ImageView) findViewById(R.id.goBackIv);
		goBackView.setOnClickListener(this);
		goBackView.setImageResource(R.drawable.goback);
		goBackView.setVisibility(View.VISIBLE);
		
		nextView = (ImageView) findViewById(R.id.nextIv);
		nextView.setOnClickListener(this);
		nextView.setImageResource(R.drawable.main_page);
		nextView.setVisibility(View.VISIBLE);
		
		checkBtn = (Button) findViewById(R.id.CheckBtn);
		checkBtn.setOnClickListener(this);
		
		tixianLayout = (RelativeLayout) findViewById(R.id.tixianRl);
		tixianLayout.setOnClickListener(this);
		// The row gets a listener but is set to GONE, so it takes no taps until something makes it
		// visible. Its onClick branch starts loadAccount behind a progress dialog.
		tixianLayout.setVisibility(View.GONE);
		resetLayout  = (RelativeLayout) findViewById(R.id.resetRl);
		resetLayout.setOnClickListener(this);
		unbindLayout = (RelativeLayout) findViewById(R.id.unbingdingBtn);
		unbindLayout.setOnClickListener(this);
		startNfcCard();
		showProgressDialog(this, "正在加载账户信息");
	}
	
	final void fillAccountInfo(){
		accountImage = (ImageView) findViewById(R.id.account_name_Iv);
		ImageLoader asyncImageLoader = new ImageLoader();
		String pictureName = "http://test-mch.example/photo/ds_card/" + CardTypeID + ".png";
		accountImage.setTag(pictureName);
		// The tag records the URL this view expects. A non-null return is drawn at once, and a
		// null return leaves the picture to the AccountImageCallback. The cast needs the returned
		// drawable to be a BitmapDrawable.
		Drawable cachedImage = asyncImageLoader.load(pictureName,new AccountImageCallback(this));
		if (cachedImage != null) {
			Bitmap bitmap = ((BitmapDrawable)cachedImage).getBitmap();	
			accountImage.setImageBitmap(bitmap);
		}
		cardNoText  = (TextView) findViewById(R.id.account_cardnumTv);
		nameText    = (TextView) findViewById(R.id.account_nameTv);
		moneyText   = (TextView) findViewById(R.id.account_moneyTv);
		rechargeText= (TextView) findViewById(R.id.account_rechargeTv);
		subsidiesText= (TextView)findViewById(R.id.account_subsidiesTv);
		bankAmountText = (TextView)findViewById(R.id.bank_amtTv);	

		// The card number needs at least 16 characters. For example "6212340000001234" becomes
		// "621**********234", and any shorter string throws StringIndexOutOfBoundsException.
		if(card_no!=null){
			// only the first and last three digits of the card number are shown
			String cardNo = card_no.substring(0,3)+"**********"+card_no.substring(13,16);
			cardNoText.setText(cardNo);
		}
		if(real_name!=null){
			nameText.setText(real_name);
		}
		// Each value is written only when it is non-null, so a missing value keeps whatever text
		// the layout gives the view.
		if(total_amt!=null){
			moneyText.setText(total_amt.toString());
		}
		if(r_amt!=null){
			rechargeText.setText(r_amt.toString());
		}
		if(r_bonus!=null){
			
			subsidiesText.setText(r_bonus.toString());
		}
		if(bank_amt!=null){
			bankAmountText.setText(bank_amt.toString());
		}
		System.out.println("卡类别名："+CardTypeName+CardTypeID);
	}
	
	private void startNfcCard() {
		new NfcCardThread(this).start();
	}
	
	private void fetchCardInfo(){
		new CardInfoFetcher(this).start();
	}
	
	private void loadAccount(){
		new AccountLoadThread(
				this).start();
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.goBackIv){
			finish();
		}else if(v.getId() == R.id.nextIv){
			// This screen joined the card group through addCardActivity in onCreate, and
			// finishCardActivities is called on that group.
			ActivityHelper.finishCardActivities();
		}else if(v.getId() == R.id.CheckBtn){
			Intent intent = new Intent(AccountActivity.this,AccountDetailDSActivity.class);
			// These extras use the keys that AccountDetailDSActivity reads in its onCreate. If a
			// value is null here, it is also null there.
			intent.putExtra("card_mobile", card_mobile);
			intent.putExtra("card_no", card_no);
			startActivity(intent);
		}else if(v.getId() == R.id.unbingdingBtn){
			showCommitTwoDialog("解绑", "是否确定解绑？", "取消","确定");
		}else if(v.getId() == R.id.resetRl){
			startActivity(new Intent(AccountActivity.this,DongshengPasswordActivity.class));
		}else if(v.getId() == R.id.tixianRl){
			loadAccount();
			showProgressDialog(this, "正在跳转");
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request and result pair is ignored.
		if(requestCode == 1000 && resultCode == 2000){
			fetchCardInfo();
		}
	}

}
