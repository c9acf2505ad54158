/*
 * Shows the nine-tile property-service menu. Tile 1 opens PropertyServiceYuyueActivity and tile 6
 * opens PropertyServiceZnjdActivity. The other seven show the same short toast and open nothing.
 * The back arrow finishes only this page.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meldenix.ihelper2.util.ActivityHelper;

/**
 * 物业服务大类别主页
 */
public class PropertyServiceActivity extends CommonActivity implements
        OnClickListener {

    private RelativeLayout item1Layout;
    private RelativeLayout item2Layout;
    private RelativeLayout item3Layout;
    private RelativeLayout item4Layout;
    private RelativeLayout item5Layout;
    private RelativeLayout item6Layout;
    private RelativeLayout item7Layout;
    private RelativeLayout item8Layout;
    private RelativeLayout item9Layout;

    private ImageView goBackView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, or the window feature request throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.property_service);
        ActivityHelper.addActivity(this);
        // Joins the property-service page group, the same group PropertyServiceYuyueActivity
        // joins, so finishing that group closes both.
        ActivityHelper.addPropertyServicePage(this);
        initViews();
    }

    private void initViews() {
        // Only goBackIv gets a listener here; no home button is wired on this page.
        initTitle(false, "乐居生活");
        goBackView = (ImageView) findViewById(R.id.goBackIv);
        goBackView.setOnClickListener(this);
        goBackView.setImageResource(R.drawable.goback);
        goBackView.setVisibility(View.VISIBLE);

        // If the property_service layout lacks one of these ids, findViewById returns null and the
        // listener calls below throw.
        item1Layout = (RelativeLayout) findViewById(R.id.item1_RL);
        item2Layout = (RelativeLayout) findViewById(R.id.item2_RL);
        item3Layout = (RelativeLayout) findViewById(R.id.item3_RL);
        item4Layout = (RelativeLayout) findViewById(R.id.item4_RL);
        item5Layout = (RelativeLayout) findViewById(R.id.item5_RL);
        item6Layout = (RelativeLayout) findViewById(R.id.item6_RL);
        item7Layout = (RelativeLayout) findViewById(R.id.item7_RL);
        item8Layout = (RelativeLayout) findViewById(R.id.item8_RL);
        item9Layout = (RelativeLayout) findViewById(R.id.item9_RL);

        // All tiles share this activity as their listener, and onClick tells them apart by view
        // id.
        item1Layout.setOnClickListener(this);
        item2Layout.setOnClickListener(this);
        item3Layout.setOnClickListener(this);
        item4Layout.setOnClickListener(this);
        item5Layout.setOnClickListener(this);
        item6Layout.setOnClickListener(this);
        item7Layout.setOnClickListener(this);
        item8Layout.setOnClickListener(this);
        item9Layout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item1_RL) {
            // The started activity opens on top, so this menu stays in the back stack beneath it.
            startActivity(new Intent(this, PropertyServiceYuyueActivity.class));
        } else if (v.getId() == R.id.item2_RL) {
            // A tile without a destination shows the toast; giving it one means replacing the
            // toast with a startActivity call, as for tiles 1 and 6.
            Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.item3_RL) {
            Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.item4_RL) {
            Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.item5_RL) {
            Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.item6_RL) {
            startActivity(new Intent(this, PropertyServiceZnjdActivity.class));
        } else if (v.getId() == R.id.item7_RL) {
            Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.item8_RL) {
            Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.item9_RL) {
            Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.goBackIv) {
            finish();
        }
    }

}
