/*
 * Shows one member card with its header, QR code, sub-account rows and payment-password rows.
 * onCreate turns the incoming "cardname" label into a type key in cardName. That key later decides
 * which rows addCardItems builds and whether bindCardInfo draws a QR code. initViews wires the
 * rows, picks a background by store, starts MemberCardLoadThread and shows a progress dialog.
 * bindCardInfo reads memberCard and addCardItems reads cardList, so both fields must be set before
 * those calls. onStop resets the member-card status to 0.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.meldenix.ihelper2.model.MemberClass;
import com.meldenix.ihelper2.model.ProfileInfo;
import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.ImageLoader;
import com.meldenix.ihelper2.util.QrCodeUtil;

import java.util.List;

public class MemberCardActivity extends CommonActivity implements
		View.OnClickListener {
	private LinearLayout accountLayout, passwordLinearLayout;
	private RelativeLayout cardCodeLayout, passwordLayout,
			findPasswordLayout, cardDetailLayout;
	private TextView titleText, nameDetailText, numberDetailText,
			accountNameText, balanceText, accountDetailText;
	private ImageView goBackImage, nextImage, cardCodeImage;
	ImageView storeLogoImage;
	Handler handler = new MemberCardHandler(this);
	// 卡名
	String cardName;
	//初始化布局item
	private View cardItemView;
	/**
	 * Header data: getName feeds the logo key, getPhone the title, and getAddress plus getEmail
	 * the account text and QR content.
	 */
	ProfileInfo memberCard;
	List<MemberClass> cardList;
	int isMember;
	private ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.member_card);
		ActivityHelper.addActivity(this);
		ActivityHelper.addHomeReturnActivity(this);
		// 切换界面类型
		Intent intent = getIntent();
		isMember = intent.getIntExtra("is_member", 0);
		cardName = intent.getStringExtra("cardname");
		// Display labels map to type keys: 会员卡 to charge, 计次卡 to timecard, 代金券 to coupon, and card
		// stays card. Any other value is kept as it is and sets no title here.
		if (cardName.equals("会员卡")) {
			initTitle(false, "会员卡");
			cardName = "charge";
		} else if (cardName.equals("计次卡")) {
			initTitle(false, "计次卡");
			cardName = "timecard";
		} else if (cardName.equals("代金券")) {
			initTitle(false, "代金券");
			cardName = "coupon";
		} else if (cardName.equals("card")) {
			initTitle(false, "会员卡");
			cardName = "card";
		}
		// 返回
		goBackImage = (ImageView) findViewById(R.id.goBackIv);
		goBackImage.setOnClickListener(this);
		goBackImage.setImageResource(R.drawable.goback);
		goBackImage.setVisibility(View.VISIBLE);
		// 下一个
		nextImage = (ImageView) findViewById(R.id.nextIv);
		nextImage.setOnClickListener(this);
		nextImage.setImageResource(R.drawable.main_page);
		nextImage.setVisibility(View.VISIBLE);
		initViews();

	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.member_card_title);
		nameDetailText = (TextView) findViewById(R.id.member_card_name_detail);
		numberDetailText = (TextView) findViewById(R.id.member_card_num_detail);
		cardCodeLayout = (RelativeLayout) findViewById(R.id.member_card_code_Rl);
		passwordLayout = (RelativeLayout) findViewById(R.id.member_card_possword);
		findPasswordLayout = (RelativeLayout) findViewById(R.id.member_card_find_possword);
		cardCodeLayout.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
		findPasswordLayout.setOnClickListener(this);
		accountLayout = (LinearLayout) findViewById(R.id.member_card_account_Ll);
		passwordLinearLayout = (LinearLayout) findViewById(R.id.member_card_password_Ll);
		storeLogoImage = (ImageView)findViewById(R.id.mycard_imageUrl);
		cardCodeImage = (ImageView) findViewById(R.id.member_card_code);
        // Background comes from the last decimal digit of the inherited store_id; for example, 23
        // % 10 = 3 selects card_back3. A negative id gives a negative remainder, matches no branch
        // and keeps the layout's own background.
        if(store_id % 10 == 0){
        	cardCodeLayout.setBackgroundResource(R.drawable.card_back0);
        }else if(store_id  % 10 == 1){
        	cardCodeLayout.setBackgroundResource(R.drawable.card_back1);
        }else if(store_id  % 10 == 2){
        	cardCodeLayout.setBackgroundResource(R.drawable.card_back2);
        }else if(store_id  % 10 == 3){
        	cardCodeLayout.setBackgroundResource(R.drawable.card_back3);
        }else if(store_id  % 10 == 4){
        	cardCodeLayout.setBackgroundResource(R.drawable.card_back4);
        }else if(store_id  % 10 == 5){
        	cardCodeLayout.setBackgroundResource(R.drawable.card_back5);
        }else if(store_id  % 10 == 6){
        	cardCodeLayout.setBackgroundResource(R.drawable.card_back6);
        }else if(store_id  % 10 == 7){
        	cardCodeLayout.setBackgroundResource(R.drawable.card_back7);
        }else if(store_id  % 10 == 8){
        	cardCodeLayout.setBackgroundResource(R.drawable.card_back8);
        }else if(store_id  % 10 == 9){
        	cardCodeLayout.setBackgroundResource(R.drawable.card_back9);
        }
		// Loading runs on the MemberCardLoadThread started here, and the dialog is shown right
		// after start returns.
		loadCards();
		showProgressDialog(MemberCardActivity.this, "正在获取会员卡详情");
	}
	final void bindCardInfo() {
		imageLoader = new ImageLoader();
		String store_logo = memberCard.getName();
		System.out.println("store_logo" + store_logo);
		// The view is tagged with the same key that is passed to load.
		storeLogoImage.setTag(store_logo);
		Drawable cachedImage = imageLoader.load(
				store_logo, new MemberCardImageCallback(this));
		// A drawable returned straight from load is shown at once. On a null return nothing is set
		// here, and only the callback passed to load can fill the view.
		if (cachedImage != null) {
			BitmapDrawable bd = (BitmapDrawable) cachedImage;
			Bitmap map = bd.getBitmap();
			storeLogoImage.setImageBitmap(map);
		}
		titleText.setText(memberCard.getPhone());
		// Both detail lines are hidden but still given text, so making them visible later shows
		// account and card number without refilling them.
		nameDetailText.setVisibility(View.GONE);
		numberDetailText.setVisibility(View.GONE);
		nameDetailText.setText("账号：" + memberCard.getAddress());
		numberDetailText.setText("卡号：" + memberCard.getEmail());
		if (memberCard.isVerified() == true) {
			passwordLinearLayout.setVisibility(View.VISIBLE);
		} else {
			passwordLinearLayout.setVisibility(View.GONE);
		}
		// 生成二维码
		if (cardName.equals("coupon")) {
			cardCodeImage.setVisibility(View.GONE);
		} else {
			Bitmap qrBitmap = null;
			try {
				qrBitmap = QrCodeUtil.createQrCode(
						memberCard.getAddress() + memberCard.getEmail(), 100);
			} catch (WriterException e) {
				e.printStackTrace();
			}
			if (qrBitmap != null) {
				cardCodeImage.setImageBitmap(qrBitmap);

			}

		}
	}
	/**
	 * Inflates one member_card_item per matching cardList entry into accountLayout. The container
	 * is not cleared first, so each call appends rows.
	 */
	final void addCardItems(){
		// 只显示指定类型的卡
		if(!cardName.equals("card")){
			for (int i = 0; i < cardList.size(); i++) {
				if(cardName.equals(cardList.get(i).getCardType())){
					// The shared view fields are reassigned on every row and end up pointing at
					// the last one; each listener gets its own values through its constructor.
					cardItemView = View.inflate(this,
							R.layout.member_card_item, null);
					accountLayout.addView(cardItemView);
					cardDetailLayout = (RelativeLayout) cardItemView
							.findViewById(R.id.member_card_detail_Rl);
					accountNameText = (TextView) cardItemView
							.findViewById(R.id.member_card_account_name);
					balanceText = (TextView) cardItemView
							.findViewById(R.id.member_card_account_balance);
					accountDetailText = (TextView) cardItemView
							.findViewById(R.id.member_card_account_detail);
					String Card_name = cardList.get(i).getCardName();
					String num = cardList.get(i).getNum();
					int id = cardList.get(i).getId();
					String Card_type = cardList.get(i).getCardType();
					String Valid_time = cardList.get(i).getValidTime();
					System.out.println("Card_name" + Card_name);
					accountNameText.setText(Card_name);
					// The balance suffix follows the page type: 元 for charge, 次 for timecard, and
					// both texts are blanked for coupon.
					if (cardName.equals("charge")) {
						balanceText.setText(num + "元");
					} else if (cardName.equals("timecard")) {
						balanceText.setText(num + "次");
					} else if (cardName.equals("coupon")) {
						balanceText.setText("");
						accountDetailText.setText("");
					}
					cardDetailLayout
							.setOnClickListener(new CardClickListener(this,
									Valid_time, id, Card_type));
				}
			}
		}else{//会员卡主卡时
			// Main-card mode lists every entry except coupons, and its rows open
			// CardDetailsClickListener instead.
			for (int i = 0; i < cardList.size(); i++) {
				if (!cardList.get(i).getCardType().equals("coupon")) {
					cardItemView = View.inflate(this,
							R.layout.member_card_item, null);
					accountLayout.addView(cardItemView);
					cardDetailLayout = (RelativeLayout) cardItemView
							.findViewById(R.id.member_card_detail_Rl);
					accountNameText = (TextView) cardItemView
							.findViewById(R.id.member_card_account_name);
					balanceText = (TextView) cardItemView
							.findViewById(R.id.member_card_account_balance);
					String Card_name = cardList.get(i).getCardName();
					String num = cardList.get(i).getNum();
					int id = cardList.get(i).getId();
					String Card_type = cardList.get(i).getCardType();
					System.out.println("Card_name" + Card_name);
					accountNameText.setText(Card_name);
					// Here the suffix follows each entry's own type; any type other than charge or
					// timecard leaves the balance text as inflated.
					if (Card_type.equals("charge")) {
						balanceText.setText(num + "元");
					} else if (Card_type.equals("timecard")) {
						balanceText.setText(num + "次");
					}
					cardDetailLayout
							.setOnClickListener(new CardDetailsClickListener(
									this, id, Card_type));
				}
			}
		}
	}

	
	public void loadCards() {
		new MemberCardLoadThread(MemberCardActivity.this).start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.goBackIv) {
			finish();
		} else if (v.getId() == R.id.nextIv) {
			ActivityHelper.returnToHome();
		} else if (v.getId() == R.id.member_card_code_Rl) {
			// The QR page opens only for non-coupon types, and only when memberCard, its address
			// and its email are all non-null. The code screen then encodes the same two strings
			// that bindCardInfo used.
			if (!cardName.equals("coupon")) {
				if (memberCard != null && memberCard.getAddress() != null
						&& memberCard.getEmail() != null) {
					Intent intent_member_code = new Intent(this,
							MemberCardCodeActivity.class);
					// The address goes under Phone_mob and the email under Card_sn, which are the
					// keys MemberCardCodeActivity reads.
					intent_member_code.putExtra("Phone_mob",
							memberCard.getAddress());
					intent_member_code.putExtra("Card_sn",
							memberCard.getEmail());
					intent_member_code.putExtra("cardname", cardName);
					startActivity(intent_member_code);
				}
			}
		} else if (v.getId() == R.id.member_card_possword) {
			startActivity(new Intent(MemberCardActivity.this,
					ResetPayPasswordActivity.class));
		} else if (v.getId() == R.id.member_card_find_possword) {
			startActivity(new Intent(MemberCardActivity.this,
					ForgetPaymentPasswordActivity.class));
		}
	}

	@Override
	protected void onStop() {
		// The status is reset before super.onStop() on every stop, including when another screen
		// covers this one.
		setMemberCardStatus(0);
		super.onStop();
	}

}
