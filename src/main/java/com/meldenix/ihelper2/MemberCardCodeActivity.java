/*
 * Shows a full-screen QR code built from the Phone_mob and Card_sn extras. For the coupon type
 * only, it also shows the card number as text. onCreate reads the three extras, sets up the back
 * and home icons, binds the views, then calls generateQrCode, which needs qrCodeImage already
 * bound.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.QrCodeUtil;

public class MemberCardCodeActivity extends CommonActivity implements
		View.OnClickListener {
	private ImageView goBackImage, nextImage, qrCodeImage;
	private TextView cardNumberText;
	private String phoneNumber, cardSn,cardName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.member_cardcord);
		ActivityHelper.addActivity(this);
		ActivityHelper.addHomeReturnActivity(this);
		// 切换界面类型
		Intent intent = getIntent();
		phoneNumber = intent.getStringExtra("Phone_mob");
		cardSn = intent.getStringExtra("Card_sn");
		cardName = intent.getStringExtra("cardname");

		initTitle(false, "我的二维码");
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
		qrCodeImage = (ImageView) findViewById(R.id.member_card_code);
		cardNumberText = (TextView) findViewById(R.id.member_card_Tv);
		// For any other card name the number text keeps its layout value.
		if (cardName.equals("coupon")) {
			cardNumberText.setText("卡号：" + cardSn);
		}
		generateQrCode();
	}

	// 生成二维码
	private void generateQrCode() {
		// The content is the two extras joined with no separator, the same string
		// MemberCardActivity encodes. String concatenation turns a null extra into the text null.
		// On WriterException the trace is printed and the image stays empty.
		Bitmap qrBitmap = null;
		try {
			System.out.println("卡数据" + phoneNumber + cardSn);
			qrBitmap = QrCodeUtil.createQrCode(
					phoneNumber + cardSn, 100);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		if (qrBitmap != null) {
			qrCodeImage.setImageBitmap(qrBitmap);		
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.goBackIv) {
			finish();
		} else if (v.getId() == R.id.nextIv) {
			ActivityHelper.returnToHome();
		} 
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
}
