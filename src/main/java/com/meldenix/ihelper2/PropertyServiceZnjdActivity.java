/*
 * Shows a title-less menu page of five tappable rows plus a back arrow, and one click handler
 * serves all six views. onCreate drops the title bar before it sets the layout, registers the page
 * with ActivityHelper as an activity and as a sub-page, then wires the views. A tap on any row
 * shows the same short toast and leaves the page open; only the back arrow finishes it.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meldenix.ihelper2.util.ActivityHelper;

/**
 * 智能家电界面
 */
public class PropertyServiceZnjdActivity extends CommonActivity implements
		OnClickListener {

	private ImageView goBackImage; // 返回按钮
	private RelativeLayout item0Layout;
	private RelativeLayout item1Layout;
	private RelativeLayout item2Layout;
	private RelativeLayout item3Layout;
	private RelativeLayout item4Layout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, because Android throws once content
		// has been added to the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 取消窗口头部
		setContentView(R.layout.property_service_znjd); // 设置布局文件
		ActivityHelper.addActivity(this);
		ActivityHelper.addSubPage(this);
		initViews();

	}

	/**
	 * Must run after setContentView, since every lookup reads the layout set there; a missing id
	 * gives null from findViewById, and the setOnClickListener call on it then throws.
	 */
	private void initViews() {
		initTitle(false, "智能家电");
		goBackImage = (ImageView) findViewById(R.id.goBackIv);
		goBackImage.setOnClickListener(this);
		goBackImage.setImageResource(R.drawable.goback);
		goBackImage.setVisibility(View.VISIBLE);
		item0Layout = (RelativeLayout) findViewById(R.id.item0_RL);
		item1Layout = (RelativeLayout) findViewById(R.id.item1_RL);
		item2Layout = (RelativeLayout) findViewById(R.id.item2_RL);
		item3Layout = (RelativeLayout) findViewById(R.id.item3_RL);
		item4Layout = (RelativeLayout) findViewById(R.id.item4_RL);
		
		item0Layout.setOnClickListener(this);
		item1Layout.setOnClickListener(this);
		item2Layout.setOnClickListener(this);
		item3Layout.setOnClickListener(this);
		item4Layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One listener is attached to all five rows and the back arrow, so the view id picks the
		// branch; ids not listed are ignored.
		int id = v.getId();
		if (id == R.id.item0_RL) {
			Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
			// Each row branch returns right after its toast, so the page stays open and no later
			// id is compared.
			return;
		} else if (id == R.id.item1_RL) {
			Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
			return;
		} else if (id == R.id.item2_RL) {
			Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
			return;
		} else if (id == R.id.item3_RL) {
			Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
			return;
		} else if (id == R.id.item4_RL) {
			Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
			return;
		} else if (id == R.id.goBackIv) {
			// The only branch here that leaves the page.
			finish();
		}
	}

}
