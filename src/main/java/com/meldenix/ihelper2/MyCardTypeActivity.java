/*
 * Card wallet screen that lists card categories as tappable rows. onCreate binds the container,
 * creates empty card lists, starts MyCardTypeLoadThread and builds the rows right away without
 * waiting for it. refreshCardItems draws three rows when the inherited type is 0 and two
 * otherwise. Each row hands its index to MyCardTypeClickListener.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.model.ProfileInfo;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class MyCardTypeActivity extends CommonActivity implements
		View.OnClickListener {
	Handler handler = new MyCardTypeHandler(this);
	List<ProfileInfo> cardList;
	List<ProfileInfo> typeCards;
	private ImageView goBackImage;
	private LinearLayout cardContainer;
	private View itemView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		ActivityHelper.addSubPageActivity(this);
		ActivityHelper.addHomeReturnActivity(this);
		setContentView(R.layout.mycard_bag);
		initViews();
		// Both lists exist as empty lists before loadCards starts the thread.
		cardList = new ArrayList<ProfileInfo>();
		typeCards = new ArrayList<ProfileInfo>();
		loadCards();
		refreshCardItems();
	}

	private void initViews() {
		initTitle(false, "我的卡包");
		// 返回
		goBackImage = (ImageView) findViewById(R.id.goBackIv);
		goBackImage.setOnClickListener(this);
		goBackImage.setImageResource(R.drawable.goback);
		goBackImage.setVisibility(View.VISIBLE);
		cardContainer = (LinearLayout) findViewById(R.id.mycard_Ll);
	}

	public void refreshCardItems() {
		// Clearing first means each call rebuilds the rows instead of appending to them.
		cardContainer.removeAllViews();
		int num = 0;
		// type 为 0 时多显示一卡通
		if (type == 0) {
			num = 3;
		} else {
			num = 2;
		}
		for (int i = 0; i < num; i++) {
			itemView = View.inflate(this, R.layout.mycard_bag_item, null);
			cardContainer.addView(itemView);
			RelativeLayout mycard_bag_detail = (RelativeLayout) itemView
					.findViewById(R.id.mycard_ll);
			ImageView imageUrl = (ImageView) itemView
					.findViewById(R.id.mycard_imageUrl);
			TextView cardName = (TextView) itemView
					.findViewById(R.id.mycard_name);
			if (i == 0) {
				cardName.setText("会员卡");
				imageUrl.setBackgroundResource(R.drawable.vip);

			} else if (i == 1) {
				cardName.setText("计次卡");
				imageUrl.setBackgroundResource(R.drawable.metering);

			} else if (i == 2) {
				cardName.setText("一卡通");
				imageUrl.setBackgroundResource(R.drawable.ds_card);

			}
			// The listener gets the loop index, 0 to 2, which matches the category label set
			// above.
			mycard_bag_detail
					.setOnClickListener(new MyCardTypeClickListener(this, i));
		}
	}

	public void loadCards() {
		new MyCardTypeLoadThread(MyCardTypeActivity.this).start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.goBackIv) {
			finish();
		} else if (v.getId() == R.id.nextIv) {
			ActivityHelper.finishSubPages();
		}
	}

}
