/*
 * Shows the five-entry property-service booking menu opened from tile 1 of
 * PropertyServiceActivity. Entries 1, 2, 3 and 5 open the reservation, booking inquiry, staff and
 * complaints screens. Entry 4 only shows a toast.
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
 * 物业服务预约一级页
 */
public class PropertyServiceYuyueActivity extends CommonActivity implements
        OnClickListener {

    private RelativeLayout item1Layout;
    private RelativeLayout item2Layout;
    private RelativeLayout item3Layout;
    private RelativeLayout item4Layout;
    private RelativeLayout item5Layout;

    private ImageView goBackView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, or the window feature request throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.property_service_yuyue);
        ActivityHelper.addActivity(this);
        // Joins the same property-service page group as the parent menu, so both close together
        // when that group is finished.
        ActivityHelper.addPropertyServicePage(this);
        initViews();
    }

    private void initViews() {
        initTitle(false, "物业服务");
        goBackView = (ImageView) findViewById(R.id.goBackIv);
        goBackView.setOnClickListener(this);
        goBackView.setImageResource(R.drawable.goback);
        goBackView.setVisibility(View.VISIBLE);

        item1Layout = (RelativeLayout) findViewById(R.id.item1_RL);
        item2Layout = (RelativeLayout) findViewById(R.id.item2_RL);
        item3Layout = (RelativeLayout) findViewById(R.id.item3_RL);
        item4Layout = (RelativeLayout) findViewById(R.id.item4_RL);
        item5Layout = (RelativeLayout) findViewById(R.id.item5_RL);

        // The five tiles share this activity as listener, and onClick dispatches on the view id.
        item1Layout.setOnClickListener(this);
        item2Layout.setOnClickListener(this);
        item3Layout.setOnClickListener(this);
        item4Layout.setOnClickListener(this);
        item5Layout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item1_RL) {
            startActivity(new Intent(this, ServicesReservationActivity.class));
        } else if (v.getId() == R.id.item2_RL) {
            startActivity(new Intent(this, BookingInquiryMainActivity.class));
        } else if (v.getId() == R.id.item3_RL) {
            startActivity(new Intent(this, PropertyStaffActivity.class));
        } else if (v.getId() == R.id.item4_RL) {
            // Entry 4 has no destination and shows the same toast the parent menu uses.
            Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.item5_RL) {
            startActivity(new Intent(this, ServiceComplaintsActivity.class));
        } else if (v.getId() == R.id.goBackIv) {
            // Finishes only this page and returns to whatever started it.
            finish();
        }
    }

}
