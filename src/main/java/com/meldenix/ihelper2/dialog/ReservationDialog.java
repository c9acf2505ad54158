/*
 * Shows the details of one service reservation passed in as intent extras, choosing which rows
 * appear from the status code. onCreate copies style, money, staff, number, time, reason and
 * status out of the intent, and initViews blanks placeholder values and then fills and hides rows
 * for status 40 or 11. The close row finishes the screen and the number icon opens the dialer with
 * the stored number.
 */
package com.meldenix.ihelper2.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.CommonActivity;
import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.util.ActivityHelper;

public class ReservationDialog extends CommonActivity implements View.OnClickListener {
	
	private TextView styleTv,moneyTv,staffTv,numTv,timeTv,reasonTv,titleTv;
	private RelativeLayout tipLayout,moneyLayout,staffLayout,timeLayout,reasonLayout,closeLayout;
	private ImageView numIcon;
	private View line1,line3,line4,line5,line6,line7;
	
	private String style,staff,num,time,reason;
	private float money ;
	
	private int status  ;
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		setContentView(R.layout.reservation_dialog);
		Intent intent = getIntent();
		style = intent.getStringExtra("reservation_style");
		money = intent.getFloatExtra("reservation_money", 0);
		staff  =intent.getStringExtra("staff");
		num = intent.getStringExtra("reservation_num");
		time = intent.getStringExtra("time");
		reason = intent.getStringExtra("accept_reason");
		// Defaults to 0, which matches neither branch in initViews, so the rows keep the layout's
		// default texts and visibility.
		status = intent.getIntExtra("status", 0);
		initViews();
	}
	
	private void initViews(){
		titleTv = (TextView) findViewById(R.id.reservation_titleTV);
		styleTv = (TextView) findViewById(R.id.reservation_styleTv);
		moneyTv = (TextView) findViewById(R.id.reservation_moneyTv);
		staffTv = (TextView) findViewById(R.id.staffTv);
		numTv = (TextView) findViewById(R.id.reservation_numTv);
		timeTv = (TextView) findViewById(R.id.timeTv);
		reasonTv = (TextView) findViewById(R.id.accept_reasonTv);
		tipLayout = (RelativeLayout) findViewById(R.id.reservation_tipRl);
		moneyLayout = (RelativeLayout) findViewById(R.id.moneyRl);
		staffLayout = (RelativeLayout) findViewById(R.id.staffRl);
		timeLayout = (RelativeLayout) findViewById(R.id.reservation_timeRl);
		reasonLayout = (RelativeLayout) findViewById(R.id.accept_reasonRl);
		closeLayout = (RelativeLayout) findViewById(R.id.reservation_close);
		closeLayout.setOnClickListener(this);
		line1 = findViewById(R.id.reservation_line1);
		line3 = findViewById(R.id.reservation_line3);
		line4 = findViewById(R.id.reservation_line4);
		line5 = findViewById(R.id.reservation_line5);
		line6 = findViewById(R.id.reservation_line6);
		line7 = findViewById(R.id.reservation_line7);
		numIcon = (ImageView) findViewById(R.id.reservation_numIv);
		numIcon.setOnClickListener(this);
		// Placeholder values become empty text: a staff of "0" and the literal string "null" for
		// number, time and reason. Each of these extras must be present, since calling equals on a
		// missing one throws NullPointerException.
		if(staff.equals("0")){
			staff = "";
		}
		if(num.equals("null")){
			num = "";
		}
		if(time.equals("null")){
			time = "";
		}
		if(reason.equals("null")){
			reason = "";
		}
		
		// Status 40 fills the accepted view and hides only the reason row and its line; style,
		// money, staff, number and time all show, e.g. money 30 appears as 30.0元/次.
		if(status == 40){
			titleTv.setText("已受理预约");
			styleTv.setText(style);
			moneyTv.setText(money + "元/次");
			staffTv.setText(staff);
			numTv.setText(num);
			timeTv.setText(time);
			
			reasonLayout.setVisibility(View.GONE);
			line5.setVisibility(View.GONE);
		} else if(status == 11){
			titleTv.setText("未受理预约");
			styleTv.setText(style);
			reasonTv.setText("物业员工暂时繁忙");
			numTv.setText(num);
			
			tipLayout.setVisibility(View.GONE);
			moneyLayout.setVisibility(View.GONE);
			staffLayout.setVisibility(View.GONE);
			timeLayout.setVisibility(View.GONE);
			line1.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
			line4.setVisibility(View.GONE);
			line6.setVisibility(View.GONE);
			line7.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
        if(v.getId() == R.id.reservation_close){
        	finish();
        } else if(v.getId() == R.id.reservation_numIv){
        	// ACTION_DIAL only fills the dialer with tel: plus num; when num was blanked the URI
        	// is just tel:.
        	Uri  uri = Uri.parse("tel:"+num); 
          	Intent intent = new Intent(Intent.ACTION_DIAL, uri);  
         	startActivity(intent); 
        }
		
	}
}
