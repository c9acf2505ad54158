/*
 * Runs a prize-wheel draw. The layout's LuckyPanView is the wheel, the start button gets a
 * LotteryClickListener, and separate threads load the user's draw data, prepare a draw and submit
 * its result. onCreate reads the "id" extra, binds the views, starts the user-data load and shows
 * a progress dialog. Prize state lives in prizeCode: rollPrize maps the wheel's raw code to a
 * display code from 0 to 3 and submits it, and refreshDisplay turns that code into prize text.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.LuckyPanView;

/**
 * 东湖抽奖页面
 */
public class DonghuChoujiangActivity extends CommonActivity {
	private int itemId;
	LuckyPanView luckyPan;
	private ImageView startButton;
	private ImageView backButton;
	TextView numberText;
	private TextView prizeText;
	private TextView detailView;
	/**
	 * Stays -1 until a draw result is set; any value outside 1 to 3 makes refreshDisplay show the
	 * no-prize text.
	 */
	int prizeCode = -1;
	int chances;
	boolean chanceGranted = false;
	public static double prizeWeight1;
	public static double prizeWeight2;
	public static double prizeWeight3;
	public static double prizeWeight4;
	public static double prizeWeight5;
	public static double prizeWeight6;
	String detailContent;
	Double spinAngle1;

	Double spinAngle2;
	Double spinAngle3;
	Double spinAngle4;

	Handler resultHandler = new LotteryHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.donghu_choujiang);
		ActivityHelper.addActivity(this);
		initTitle(false, "抽奖");
		Intent intent = getIntent();
		itemId = intent.getIntExtra("id", 0);

		backButton = (ImageView) findViewById(R.id.goBackIv);
		backButton.setOnClickListener(this);
		backButton.setImageResource(R.drawable.goback);
		backButton.setVisibility(View.VISIBLE);
		luckyPan = (LuckyPanView) findViewById(R.id.id_luckypan);
		startButton = (ImageView) findViewById(R.id.id_start_btn);
		numberText = (TextView) findViewById(R.id.number);
		prizeText = (TextView) findViewById(R.id.jiang);
		detailView = (TextView) findViewById(R.id.detail);

		loadInfo();
		// 加载用户抽奖信息
		showProgressDialog(this, "正在加载抽奖信息");
		startButton.setOnClickListener(new LotteryClickListener(this));
	}

	protected void refreshDisplay() {
		// Flips the chance count between 0 and 1: zero becomes one and sets chanceGranted, and any
		// other value becomes zero.
		if (chances == 0) {
			chances = 1;
			chanceGranted = true;
		} else {
			chances = 0;
		}
		numberText.setText("您还有" + chances + "次机会");
		detailView.setText(detailContent);
		if (prizeCode == 1) {
			prizeText.setText("您中了五常大米");
		} else if (prizeCode == 2) {
			prizeText.setText("您中了舒达源水");
		} else if (prizeCode == 3) {
			prizeText.setText("您中了柴鸡蛋");
		} else
			prizeText.setText("暂未中奖");
	}

	/**
	 * Maps raw codes 0 to 1, 3 to 2, 1 or 4 to 3, and anything else to 0. It must run once per
	 * draw, because the outputs reuse input values: a second call would turn 1 into 3.
	 */
	protected void rollPrize() {
		// 根据抽奖结果代码显示奖品，然后提交结果
		if (prizeCode == 0) {
			prizeText.setText("您中了五常大米");
			prizeCode = 1;
		} else if (prizeCode == 3) {
			prizeText.setText("您中了舒达源水");
			prizeCode = 2;
		} else if (prizeCode == 1 || prizeCode == 4) {
			prizeText.setText("您中了柴鸡蛋");
			prizeCode = 3;
		} else {
			prizeText.setText("谢谢参与");
			prizeCode = 0;
		}
		refreshResult();
	}

	public void loadInfo() {
		new ChoujiangUserThread(this).start();
	}

	public void refreshResult() {
		new ChoujiangSubmitThread(this).start();
	}

	public void startDraw() {
		new ChoujiangInitThread(this).start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.goBackIv) {
			finish();
		}
	}
}
