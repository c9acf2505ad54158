/*
 * An extended public-services menu with ten rows plus a back arrow, all handled by one onClick
 * keyed on view id. Three rows open WebPageActivity with a fixed "url" extra, one opens YT_Main,
 * and four open HomeApplianceRepairActivity with a "cate_name" extra that names the service
 * category. Taps on the money and blur rows are consumed with no action. onCreate hides the title
 * bar before setting the layout, registers the page with ActivityHelper, then wires every view in
 * initViews.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.zhifu.WebPageActivity;
import com.zenbevio.ytmall.activity.YT_Main;

/**
 * 公共查询
 *
 *
 */
public class PublicInquiryDsActivity extends CommonActivity implements OnClickListener{

// 以下定义了十个布局及相关的点击处理
    //1
	private RelativeLayout passengerLayout;
	//2
	private RelativeLayout handleCareLayout;
	//3
	private RelativeLayout partlyCloudyLayout;
    //4
	private RelativeLayout moneyLayout;
	//5
	private RelativeLayout blurLayout;
	//6
	private RelativeLayout twoSmartphonesLayout;
	//7
	private RelativeLayout hammerLayout; // 家电维修
	//8
	private RelativeLayout truckLayout; // 搬家
	//9
	private RelativeLayout keyLayout; // 开锁
	//10
	private RelativeLayout ironLayout; // 家政
	
	private ImageView goBackImage; // 返回按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.public_inquiry_ds);
		ActivityHelper.addActivity(this);
		initViews();
	}

	/**
	 * Looks up all ten rows and the back arrow, then attaches this activity to each; every id must
	 * exist in public_inquiry_ds or the matching setOnClickListener call gets a null view and
	 * throws. Listeners can only be set after the lookups finish.
	 */
	private void initViews() {
		initTitle(false, "公共查询");
		goBackImage = (ImageView) findViewById(R.id.goBackIv);
		goBackImage.setOnClickListener(this);
		goBackImage.setImageResource(R.drawable.goback);
		goBackImage.setVisibility(View.VISIBLE);
      // 初始化10个布局对象
		//1
		passengerLayout = (RelativeLayout) findViewById(R.id.passenger_RL);
		//2
		handleCareLayout = (RelativeLayout) findViewById(R.id.handle_with_care_RL);
		//3
		partlyCloudyLayout = (RelativeLayout) findViewById(R.id.partly_cloudy_day_RL);
		//4
		moneyLayout = (RelativeLayout) findViewById(R.id.money_RL);
		//5
		blurLayout = (RelativeLayout) findViewById(R.id.blur_RL);
		//6
		twoSmartphonesLayout = (RelativeLayout) findViewById(R.id.two_smartphones_RL);
		//7
		hammerLayout = (RelativeLayout) findViewById(R.id.hammer_RL);
		//8
		truckLayout = (RelativeLayout) findViewById(R.id.truck_RL);
		//9
		keyLayout = (RelativeLayout) findViewById(R.id.key_RL);
		//10
		ironLayout = (RelativeLayout) findViewById(R.id.iron_RL);

		// 为10个布局对象设置对应的点击处理
		//1
		passengerLayout.setOnClickListener(this);
	
		//2
		handleCareLayout.setOnClickListener(this);
	
		//3
		partlyCloudyLayout.setOnClickListener(this);
	
		//4
		moneyLayout.setOnClickListener(this);
	
		//5
		blurLayout.setOnClickListener(this);
	
		//6
		twoSmartphonesLayout.setOnClickListener(this);
	
		//7
		hammerLayout.setOnClickListener(this);
	
		//8
		truckLayout.setOnClickListener(this);
	
		//9
		keyLayout.setOnClickListener(this);
	
		//10
		ironLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The if-chain is tested from top to bottom and the first id that matches wins.
		int id = v.getId();
		if (id == R.id.passenger_RL) {
			Intent intent = new Intent(this, WebPageActivity.class);
			// The "url" extra carries the page that WebPageActivity is asked to open; each web row
			// differs only in this value.
			intent.putExtra("url", "http://cha.wcar.net.cn/mobile"); // 把链接传给 WebPageActivity
			startActivity(intent);
			return;
		} else if (id == R.id.handle_with_care_RL) {
			Intent intent = new Intent(this, WebPageActivity.class);
			intent.putExtra("url", "http://203.0.113.10:808/"); // 把链接传给 WebPageActivity
			startActivity(intent);
			return;
		} else if (id == R.id.partly_cloudy_day_RL) {
			Intent intent = new Intent(this, WebPageActivity.class);
			intent.putExtra("url", "http://m.weathercn.com/index.do"); // 把链接传给 WebPageActivity
			startActivity(intent);
			return;
		}
		
		else if (id == R.id.goBackIv) {
			// Closes the page only on the back arrow; every other branch leaves it in place.
			finish();
		}else if(id == R.id.money_RL || id == R.id.blur_RL){
			// These two ids are caught on purpose so that a tap returns with the page left
			// unchanged.
			return;
		}else if(id == R.id.two_smartphones_RL){
		    // Starts YT_Main with no extras.
		    Intent intent = new Intent(this,YT_Main.class);
			 startActivity(intent);
			
			return;
		}else if(id == R.id.hammer_RL){
			// The four service rows share one target activity and differ only in the cate_name
			// value. Example: a tap on truck_RL starts HomeApplianceRepairActivity with cate_name
			// set to the moving category string. A new category therefore needs a row in the
			// layout, a lookup and listener in initViews, and one more branch here.
			Intent intent = new Intent(this, HomeApplianceRepairActivity.class);
	        intent.putExtra("cate_name", "家电维修");
			startActivity(intent);
			return;
		}else if(id == R.id.truck_RL){
			Intent intent = new Intent(this, HomeApplianceRepairActivity.class);
	        intent.putExtra("cate_name", "搬家");
			startActivity(intent);
			return;
		}else if(id == R.id.key_RL){
			Intent intent = new Intent(this, HomeApplianceRepairActivity.class);
	        intent.putExtra("cate_name", "开锁");
			startActivity(intent);
			return;
		}else if(id == R.id.iron_RL){
			Intent intent = new Intent(this, HomeApplianceRepairActivity.class);
	        intent.putExtra("cate_name", "家政");
			startActivity(intent);
			return;
		}else if (id == R.id.goBackIv) {
			finish();
		}
	}
	
}
