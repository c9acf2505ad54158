/*
 * Convenience-service menu of nine tiles plus a back arrow, all handled by one onClick that
 * branches on the view id. Tiles 1, 2, 3, 7 and 8 open BanshiActivity with a "service_name" extra
 * naming the section. Tile 4 opens DonghuZhoubianServiceActivity, and tiles 5, 6 and 9 only show a
 * short toast saying the module is not yet available. The back arrow finishes the activity.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meldenix.ihelper2.util.ActivityHelper;

public class DonghuServiceActivity extends CommonActivity implements
		View.OnClickListener {
	/**
	 * Nine tiles bound to the ids donghu_bm1RL to donghu_bm9RL; the number in each field name
	 * matches the number in its id.
	 */
	private RelativeLayout rlService1;
	private RelativeLayout rlService2;
	private RelativeLayout rlService3;
	private RelativeLayout rlService4;
	private RelativeLayout rlService5;
	private RelativeLayout rlService6;
	private RelativeLayout rlService7;
	private RelativeLayout rlService8;
	private RelativeLayout rlService9;

	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Requested before setContentView, because Android throws if a window feature is requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.donghu_service);
		
		ActivityHelper.addActivity(this);
		ActivityHelper.addServiceActivity(this);
		initViews();
	}

	private void initViews() {
		initTitle(false, "便民服务");
		backButton = (ImageView) findViewById(R.id.goBackIv);
		backButton.setOnClickListener(this);
		backButton.setImageResource(R.drawable.goback);
		backButton.setVisibility(View.VISIBLE);
		rlService1 = (RelativeLayout) findViewById(R.id.donghu_bm1RL);
		rlService2 = (RelativeLayout) findViewById(R.id.donghu_bm2RL);
		rlService3 = (RelativeLayout) findViewById(R.id.donghu_bm3RL);
		rlService4 = (RelativeLayout) findViewById(R.id.donghu_bm4RL);
		rlService5 = (RelativeLayout) findViewById(R.id.donghu_bm5RL);
		rlService6 = (RelativeLayout) findViewById(R.id.donghu_bm6RL);
		rlService7 = (RelativeLayout) findViewById(R.id.donghu_bm7RL);
		rlService8 = (RelativeLayout) findViewById(R.id.donghu_bm8RL);
		rlService9 = (RelativeLayout) findViewById(R.id.donghu_bm9RL);
		rlService1.setOnClickListener(this);
		rlService2.setOnClickListener(this);
		rlService3.setOnClickListener(this);
		rlService4.setOnClickListener(this);
		rlService5.setOnClickListener(this);
		rlService6.setOnClickListener(this);
		rlService7.setOnClickListener(this);
		rlService8.setOnClickListener(this);
		rlService9.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One listener serves all nine tiles and the back arrow; an id that matches none of the
		// branches does nothing.
		int id=v.getId();
		 if (id == R.id.donghu_bm1RL) {
			Intent intent = new Intent(this, BanshiActivity.class);
			// The section name is the only data passed on, and tiles 1, 2, 3, 7 and 8 differ only
			// in this string.
			intent.putExtra("service_name", "最美东湖");
			startActivity(intent);

		} else if (id == R.id.donghu_bm2RL) {
			Intent intent = new Intent(this, BanshiActivity.class);
			intent.putExtra("service_name", "办事指南");
			startActivity(intent);
		} else if (id == R.id.donghu_bm3RL) {
			Intent intent = new Intent(this, BanshiActivity.class);
			intent.putExtra("service_name", "答疑解惑");
			startActivity(intent);
		} else if (id == R.id.donghu_bm4RL) {
			// Tile 4 opens a different screen and passes no extra.
			Intent intent = new Intent(this, DonghuZhoubianServiceActivity.class);
			startActivity(intent);
		} else if (id == R.id.donghu_bm5RL) {
			// Tiles 5, 6 and 9 do no navigation; the toast text says the module is not yet open.
			Toast.makeText(this,"该模块暂未开通",Toast.LENGTH_SHORT).show();
		} else if (id == R.id.donghu_bm6RL) {
			Toast.makeText(this,"该模块暂未开通",Toast.LENGTH_SHORT).show();
		} else if (id == R.id.donghu_bm7RL) {
			Intent intent = new Intent(this, BanshiActivity.class);
			intent.putExtra("service_name", "科技东湖");
			startActivity(intent);
		} else if (id == R.id.donghu_bm8RL) {
			Intent intent = new Intent(this, BanshiActivity.class);
			intent.putExtra("service_name", "金融服务");
			startActivity(intent);
		} else if (id == R.id.donghu_bm9RL) {
			Toast.makeText(this,"该模块暂未开通",Toast.LENGTH_SHORT).show();
		}
		else if(id==R.id.goBackIv)
		{
			finish();
		}
	}
}
