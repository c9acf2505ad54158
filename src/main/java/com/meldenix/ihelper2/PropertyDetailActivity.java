/*
 * Shows one property business in detail: its picture, address, phone and an optional introduction,
 * with a dial shortcut. onCreate takes the title from the name extra, sets up the back and home
 * buttons, binds the views and then starts PropertyDetailLoadThread. bindDetail fills the views
 * from the business field, so it must run only after business is set and initViews has bound the
 * views. The phone icon ignores taps until business is available.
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

/**
 * 物业服务详情页
 *
 */
public class PropertyDetailActivity extends CommonActivity implements
        OnClickListener {

    // 数据变量
    private String imageUrl;
    private String title;
    /**
     * Null until the detail has loaded; bindDetail and the dial action both read it.
     */
    BusinessInfo business;

    private ImageLoader imageLoader;

    private ImageView callIv;
    private ImageView nextView;
    private ImageView goBackView;
    private TextView addressTv;
    private TextView phoneTv;
    private TextView introTv;
    private RelativeLayout introLayout;
    private View introLine;

    ImageView imageView;

    Handler uiHandler = new PropertyDetailHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, or the window feature request throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.property_detail);
        getInfo();
        ActivityHelper.addActivity(this);
        // Registering in the property-detail group lets the nextIv home button close all such
        // pages at once.
        ActivityHelper.addPropertyDetailPage(this);

        Intent intent = getIntent();
        // The name extra becomes the title; if it is absent, null is passed to initTitle as is.
        title = intent.getStringExtra("name");

        initTitle(false, title);
        goBackView = (ImageView) findViewById(R.id.goBackIv);
        goBackView.setOnClickListener(this);
        goBackView.setImageResource(R.drawable.goback);
        goBackView.setVisibility(View.VISIBLE);

        nextView = (ImageView) findViewById(R.id.nextIv);
        nextView.setOnClickListener(this);
        nextView.setImageResource(R.drawable.main_page);
        nextView.setVisibility(View.VISIBLE);

        imageLoader = new ImageLoader();

        initViews();
    }

    private void initViews() {
        addressTv = (TextView) findViewById(R.id.business_detail_address);
        phoneTv = (TextView) findViewById(R.id.business_detail_num);

        introTv = (TextView) findViewById(R.id.business_detail_jieshao_Tv);
        imageView = (ImageView) findViewById(R.id.business_detail_image_Iv);
        callIv = (ImageView) findViewById(R.id.business_detail_num_Iv);
        callIv.setOnClickListener(this);
        introLayout = (RelativeLayout) findViewById(R.id.business_detail_jieshao_Rl);
        introLine = findViewById(R.id.business_detail_jieshao_line);

        // Loading starts only after every view is bound, since bindDetail writes to them.
        loadDetail();
    }

    final void bindDetail() {
        imageUrl = business.getImageUrl();
        System.out.println("imageUrl++++++++"+imageUrl);

        // The URL is put on the view's tag before the load is requested, so the tag is already set
        // whenever PropertyImageCallback runs.
        imageView.setTag(imageUrl);
        Drawable drawable = imageLoader.load(imageUrl,
                new PropertyImageCallback(this));
        // A non-null return is an image ready now and is shown at once; null leaves the view for
        // the callback. The cast assumes the loader returns a BitmapDrawable.
        if (drawable != null) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            imageView.setImageBitmap(bitmap);
        }
        addressTv.setText(business.getAddress());
        phoneTv.setText(business.getPhone());
        // The introduction row and its divider line are hidden when the value is null, empty, or
        // the four-letter text null.
        if (business.getIntroduction() != null) {
            if (business.getIntroduction().equals("null") || business.getIntroduction().equals("")) {
                introLayout.setVisibility(View.GONE);
                introLine.setVisibility(View.GONE);
            } else {
                introTv.setText("介绍：" + business.getIntroduction());
            }
        } else {
            introLayout.setVisibility(View.GONE);
            introLine.setVisibility(View.GONE);
        }
    }

    /**
     * 加载详情
     */
    public void loadDetail() {
        new PropertyDetailLoadThread(this).start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.business_detail_num_Iv) {
            if (business == null) {
                return;
            }
            // ACTION_DIAL opens the dialer with the number filled in; the user still places the
            // call.
            Uri uri = Uri.parse("tel:" + business.getPhone());
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
        } else if (v.getId() == R.id.goBackIv) {
            finish();
        } else if (v.getId() == R.id.nextIv) {
            ActivityHelper.finishPropertyDetailPages();
        }
    }

}
