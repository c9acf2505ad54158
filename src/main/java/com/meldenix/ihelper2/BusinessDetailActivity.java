/*
 * Shows one business's detail page. onCreate reads the launch info, sets up the views and starts a
 * StoreDetailFetcher thread. bindData later copies the fields of the shared business object into
 * the address, phone, hours, member, rating, comment and intro rows, and asks an ImageLoader for
 * the header image. onClick turns taps into follow-up screens: a dial prompt, member apply or
 * member card, coupons, all comments, or a panorama web page. The business field stays null until
 * it is assigned, so the tap branches that use it check for null first, while bindData assumes it
 * is set.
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
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.model.BusinessInfo;
import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.ImageLoader;

import java.io.Serializable;

public class BusinessDetailActivity extends CommonActivity implements
		View.OnClickListener {

	private TextView addressText;
	private TextView numText;
	private TextView timeText;
	private TextView addMemberText;
	private TextView gradeText;
	private TextView commentText; // 评分，评论
	private TextView introText; // 简介文本框

	private RelativeLayout memberLayout; // 加入会员
	private RelativeLayout couponLayout; 
	private RelativeLayout commentLayout; // 评论
	private RelativeLayout introLayout;

	private View memberLine;
	private View line;
	private View introLine;
	private String imageUrl;// 获取图片的路径
	String panoramaUrl;
	ImageView imageView;

	private ImageView callImage;

	private ImageLoader imageLoader;
	BusinessInfo business;
	Handler handler = new StoreDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.business_detail);
		// getInfo runs before initViews, which reads the inherited type field to decide whether
		// the member row is shown.
		getInfo();
		ActivityHelper.addActivity(this);
		ActivityHelper.initScreen(this);
		// The loader is created before initViews because initViews ends by starting the detail
		// fetch, and bindData needs imageLoader once it runs.
		imageLoader = new ImageLoader();
		initViews();
	}

	private void initViews() {
		addressText = (TextView) findViewById(R.id.business_detail_address);
		numText = (TextView) findViewById(R.id.business_detail_num);
		timeText = (TextView) findViewById(R.id.business_detail_time);

		addMemberText = (TextView) findViewById(R.id.business_detail_addMember);
		gradeText = (TextView) findViewById(R.id.business_detail_grade);
		commentText = (TextView) findViewById(R.id.business_detail_comment);
		introText = (TextView) findViewById(R.id.business_detail_jieshao_Tv);

		memberLayout = (RelativeLayout) findViewById(R.id.business_detail_memberRl);
		couponLayout = (RelativeLayout) findViewById(R.id.business_detail_RL);
		
		// The coupon row is hidden from the start, so its click branch in onClick is not reached
		// while it stays GONE.
		couponLayout.setVisibility(View.GONE);

		commentLayout = (RelativeLayout) findViewById(R.id.business_detail_comment_Rl);

		memberLine = findViewById(R.id.business_detail_memberLine);
		line = findViewById(R.id.business_detail_line);

		memberLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);

		commentLayout.setOnClickListener(this);

		imageView = (ImageView) findViewById(R.id.business_detail_image_Iv);
		imageView.setOnClickListener(this);

		callImage = (ImageView) findViewById(R.id.business_detail_num_Iv);
		callImage.setOnClickListener(this);

		introLayout = (RelativeLayout) findViewById(R.id.business_detail_jieshao_Rl);
		introLine = findViewById(R.id.business_detail_jieshao_line);

		// A type of 0 hides the member row and its divider; any other value leaves them as the
		// layout declares.
		if (type == 0) {
			memberLayout.setVisibility(View.GONE);
			memberLine.setVisibility(View.GONE);
		}

		// Started last, so every view field above is assigned before the fetch begins.
		loadDetail();

	}

	// 显示详细页面上的信息
	final void bindData() {

		// Requires business to be set and its image URL to be non-null, since equals is called on
		// it; an empty URL hides the image view and any other value shows it.
		imageUrl = business.getImageUrl();
		if (imageUrl.equals("")) {
			imageView.setVisibility(View.GONE);
		} else {
			imageView.setVisibility(View.VISIBLE);
		}
		System.out.println("imageUrl++++++++" + imageUrl);
		// The view is tagged with the URL it should show. The loader returns a cached Drawable at
		// once or null, and on null the image is left to the StoreDetailImageCallback passed in.
		imageView.setTag(imageUrl);

		Drawable cachedImage = imageLoader.load(imageUrl,
				new StoreDetailImageCallback(this));
		if (cachedImage != null) {
			// The cast assumes the loader hands back a BitmapDrawable.
			Bitmap bitmap = ((BitmapDrawable) cachedImage).getBitmap();
			imageView.setImageBitmap(bitmap);
		}

		addressText.setText(business.getAddress());
		numText.setText(business.getPhone());
		timeText.setText(business.getOpenTime());
		// Non-members see the free-application label. For members the label is made INVISIBLE
		// rather than GONE, so it still keeps its space in the row.
		if (!business.isMember()) {
			addMemberText.setVisibility(View.VISIBLE);
			addMemberText.setText("免费申请");
		} else if (business.isMember()) {
			addMemberText.setVisibility(View.INVISIBLE);
		}
		// Counts are joined to fixed suffixes, e.g. 12 comments give "12人评论".
		gradeText.setText(business.getGrade() + "分");
		commentText.setText(business.getCommentCount() + "人评论");

		// A null intro, an empty one or the literal text "null" hides both the intro row and its
		// divider; anything else is shown after the "介绍：" prefix.
		if (business.getIntro() != null) {
			if (business.getIntro().equals("null") || business.getIntro().equals("")) {
				introLayout.setVisibility(View.GONE);
				introLine.setVisibility(View.GONE);
			} else {
				introText.setText("介绍：" + business.getIntro());
			}
		} else {
			introLayout.setVisibility(View.GONE);
			introLine.setVisibility(View.GONE);
		}

	}

	/**
	 * Starts a StoreDetailFetcher on its own thread and returns at once; nothing here waits for or
	 * binds the result.
	 */
	public void loadDetail() {
		new StoreDetailFetcher(this).start();

	}

	@Override
	public void onClick(View v) {
		// Each branch matches one clicked view id; ids not listed are ignored.
		if (v.getId() == R.id.business_detail_num_Iv) {
			if (business != null) {
				// ACTION_DIAL opens the dialer with the number filled in and leaves placing the
				// call to the user; the branch is skipped while business is still null.
				Uri uri = Uri.parse("tel:" + business.getPhone());
				Intent intent = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(intent);// 调用拨号
			}
		} else if (v.getId() == R.id.business_detail_memberRl) {
			if (business != null) {
				if (!business.isMember()) {
					Intent memberApply = new Intent(this,
							MemberApplyActivity.class);
					// The privileges object must implement Serializable for this cast to succeed.
					memberApply.putExtra("privilege",
							(Serializable) business.getPrivileges());
					startActivity(memberApply);

				} else if (business.isMember()) {
					Intent memberCard = new Intent(this,
							MemberCardActivity.class);
					// Members go straight to the card screen with fixed extras instead of the
					// privilege list.
					memberCard.putExtra("is_member", 1);
					memberCard.putExtra("cardname", "card");
					startActivity(memberCard);
				}
			}

		} else if (v.getId() == R.id.business_detail_RL) {
			startActivity(new Intent(this, CouponEventActivity.class));

		} 
		
		else if (v.getId() == R.id.business_detail_comment_Rl) {
			startActivity(new Intent(this, AllCommentsActivity.class));

		} else if (v.getId() == R.id.business_detail_image_Iv) {
			// The panorama page opens only when panoramaUrl is non-null and neither empty nor the
			// literal text "null".
			if (panoramaUrl != null) {
				if (!panoramaUrl.equals("null") && !panoramaUrl.equals("")) {
					Intent intent = new Intent(this, DonghuWebPageActivity.class);
					intent.putExtra("url", panoramaUrl);
					intent.putExtra("name", "全景");
					startActivity(intent);
				}
			}
			
			
		}
	}

}
