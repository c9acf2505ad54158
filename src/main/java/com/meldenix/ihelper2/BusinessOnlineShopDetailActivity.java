/*
 * Shows one shop's detail page: onCreate sets up the window and title-bar buttons, then initViews
 * binds the rows and starts ShopDetailLoadThread, and refreshView copies shopInfo into the
 * address, phone, hours, membership, grade, comment and intro rows. The loading thread and
 * ShopDetailHandler are both built with this activity. shopInfo, url, handler and imageIv are
 * package-private, so classes in this package that hold the activity can read and set them.
 * onClick routes taps to the dialer, membership, coupon, comment and panorama screens, and the
 * dial and member taps do nothing while shopInfo is still null.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.model.BusinessInfo;
import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.ImageLoader;

import java.io.Serializable;

/**
 * Shop detail screen. shopInfo is null until it is assigned; refreshView reads it without a null
 * check.
 */
public class BusinessOnlineShopDetailActivity extends CommonActivity implements OnClickListener{

	private ImageLoader imageLoader;
	ImageView imageIv;
	private ImageView numIv;
	private TextView addressTv;
	private TextView numTv;
	private TextView timeTv;
	private TextView addMemberTv;
	private TextView gradeTv;
	private TextView commentTv;
	private TextView introTv;
	private RelativeLayout memberRl;
	private RelativeLayout couponRl;
	private RelativeLayout commentRl;
	private RelativeLayout introRl;
	private View memberLine;
	private View introLine;
	
	private View line;
	private ImageView goBackIv;
	private ImageView nextIv;
	
	private String imageUrl;
	
	Handler handler = new ShopDetailHandler(this);
	
	String url;
	
   	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.business_online_shop_detail);
		// Runs before initViews, which reads type and then starts the data load.
		getInfo();
		ActivityHelper.setupWindow(this);
		ActivityHelper.setupTitleBar(this);
		
		// Created before initViews so the loader is in place before the detail load is started
		// there.
		imageLoader = new ImageLoader();
        goBackIv = (ImageView)findViewById(R.id.goBackIv);
        goBackIv.setOnClickListener(this);
        goBackIv.setImageResource(R.drawable.goback);
        goBackIv.setVisibility(View.VISIBLE);
        nextIv = (ImageView)findViewById(R.id.nextIv);
        nextIv.setOnClickListener(this);
        nextIv.setImageResource(R.drawable.main_page);
        nextIv.setVisibility(View.VISIBLE);
		initViews();
	}
    
   private void initViews() {
	   addressTv = (TextView)findViewById(R.id.business_detail_address);
	   numTv = (TextView)findViewById(R.id.business_detail_num);
	   timeTv = (TextView)findViewById(R.id.business_detail_time);
	   addMemberTv = (TextView)findViewById(R.id.business_detail_addMember);
	   gradeTv = (TextView)findViewById(R.id.business_detail_grade);
	   commentTv = (TextView)findViewById(R.id.business_detail_comment);
	   introTv = (TextView)findViewById(R.id.business_detail_jieshao_Tv);
	   memberRl = (RelativeLayout)findViewById(R.id.business_detail_memberRl);
	   couponRl = (RelativeLayout)findViewById(R.id.business_detail_RL);
	   // The coupon row starts hidden, so its branch in onClick can only fire if something shows
	   // the row again.
	   couponRl.setVisibility(View.GONE);
	   commentRl = (RelativeLayout)findViewById(R.id.business_detail_comment_Rl);
	   memberLine = findViewById(R.id.business_detail_memberLine);
	   line = findViewById(R.id.business_detail_line);
	   memberRl.setOnClickListener(this);
	   couponRl.setOnClickListener(this);
	   commentRl.setOnClickListener(this);
	   imageIv = (ImageView)findViewById(R.id.business_detail_image_Iv);
	   imageIv.setOnClickListener(this);
	   numIv = (ImageView)findViewById(R.id.business_detail_num_Iv);
	   numIv.setOnClickListener(this);
	   introRl = (RelativeLayout)findViewById(R.id.business_detail_jieshao_Rl);
	   introLine = findViewById(R.id.business_detail_jieshao_line);
	   // the member row is hidden for type 0
	   if (type == 0) {
		memberRl.setVisibility(View.GONE);
		memberLine.setVisibility(View.GONE);
	  }
	   
	   // Called last, after every view has been looked up and every listener set.
	   loadData();
   }

    final void refreshView() {
    	// The URL is used both as the image view's tag and as the load key; an empty URL hides the
    	// image, but the load call below still runs.
    	imageUrl = shopInfo.getImageUrl();
    	if (imageUrl.equals("")) {
    		imageIv.setVisibility(View.GONE);
		}else {
			imageIv.setVisibility(View.VISIBLE);
		}
		System.out.println("imageUrl++++++++"+imageUrl);
		imageIv.setTag(imageUrl);
		// When load returns a Drawable it is cast to BitmapDrawable and shown at once; on null
		// this method leaves the image view as it is.
		Drawable cachedImage = imageLoader.load(imageUrl, new ShopImageCallback(this));
		if (null!=cachedImage) {
			Bitmap bitmap=((BitmapDrawable)cachedImage).getBitmap();
			imageIv.setImageBitmap(bitmap);
		}
		addressTv.setText(shopInfo.getAddress());
		numTv.setText(shopInfo.getPhone());
		timeTv.setText(shopInfo.getTime());
		// Non-members see the free-apply label (免费申请); members get INVISIBLE rather than GONE, so
		// the label still keeps its space in the row.
		if (!shopInfo.isMember()) {
			addMemberTv.setVisibility(View.VISIBLE);
			addMemberTv.setText("免费申请");
		}else if (shopInfo.isMember()) {
			addMemberTv.setVisibility(View.INVISIBLE);
		}
		// Grade and count get a unit suffix, e.g. grade 4.5 shows "4.5分" and 12 comments shows
		// "12人评论".
		gradeTv.setText(shopInfo.getGrade()+"分");
		commentTv.setText(shopInfo.getCommentCount()+"人评论");
		
		// null, the literal "null" and "" all hide both the intro row and its divider; any other
		// text is shown after the "介绍：" prefix.
		if (shopInfo.getIntro() != null) {
			if (shopInfo.getIntro().equals("null") || shopInfo.getIntro().equals("")) {
				introRl.setVisibility(View.GONE);
				introLine.setVisibility(View.GONE);
			}else {
				introTv.setText("介绍："+shopInfo.getIntro());
			}
		}else {
			introRl.setVisibility(View.GONE);
			introLine.setVisibility(View.GONE);
		}
	}
   
  	public void loadData(){
 		// Each call starts one more thread; nothing here stops overlapping loads.
 		new ShopDetailLoadThread(this).start();
 	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.business_detail_num_Iv) {
			// ACTION_DIAL only opens the dialer with the number filled in and places no call.
			// Like the member branch below, the tap is ignored while shopInfo is null.
			if (shopInfo == null) {
				return;
			}
			Uri uri = Uri.parse("tel:"+shopInfo.getPhone());
			Intent intent = new Intent(Intent.ACTION_DIAL,uri);
			startActivity(intent);
		}else if (v.getId() == R.id.business_detail_memberRl) {
			if (shopInfo != null) {
				// Non-members go to the apply screen with the privileges under "privilege"; the
				// cast throws ClassCastException unless getPrivileges returns a Serializable
				// object.
				if (!shopInfo.isMember()) {
					Intent intent = new Intent(this, MemberApplyActivity.class);
					intent.putExtra("privilege", (Serializable)shopInfo.getPrivileges());
					startActivity(intent);
				}else if (shopInfo.isMember()) {
					// Members go straight to the card screen with is_member 1 and cardname "card".
					Intent intent = new Intent(this, MemberCardActivity.class);
					intent.putExtra("is_member", 1);
					intent.putExtra("cardname", "card");
					startActivity(intent);
				}
			}
		}else if (v.getId() == R.id.business_detail_RL) {
			Intent intent = new Intent(this, CouponEventActivity.class);
			startActivity(intent);
		}else if (v.getId() == R.id.business_detail_comment_Rl) {
			Intent intent = new Intent(this, AllCommentsActivity.class);
			startActivity(intent);
		}else if(v.getId() == R.id.business_detail_image_Iv){
			// null, "null" and "" all mean there is no panorama link, so the tap
			// does nothing.
			if (url != null && !url.equals("null") && !url.equals("")) {
				Intent intent = new Intent(this, DonghuWebPageActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("name", "全景");
				startActivity(intent);
			}
		}
		// A separate if rather than another else-if; because the ids differ, at most one branch
		// acts for any view.
		if (v.getId() == R.id.goBackIv) {
			finish();
		}
	}
	
	BusinessInfo shopInfo;
}
