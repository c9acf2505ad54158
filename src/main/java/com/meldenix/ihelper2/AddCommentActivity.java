/*
 * Lets the user score a merchant on four aspects and write a comment. initRatingBars sets each bar
 * to its full 5-point value, numbers the bars 1 to 4 and registers this activity as their
 * listener. onRatingChanged uses that number to update the matching score field and grade label
 * when the user changes a bar. Publishing needs non-empty text; it then stores the text in comment
 * and starts AddCommentThread with this activity behind a progress dialog.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenix.ihelper2.util.ActivityHelper;

public class AddCommentActivity extends CommonActivity implements View.OnClickListener,RatingBar.OnRatingBarChangeListener {
	private RatingBar tasteBar;
	private RatingBar serviceBar;
	private RatingBar facilitiesBar;
	private RatingBar environmentBar;
	private TextView tasteGrade;
	private TextView serviceGrade;
	private TextView facilitiesGrade;
	private TextView environmentGrade;
	
	private Button publishBtn;
	private EditText commentEt;
	
	private ImageView goBackView;
	private ImageView nextView;
	String comment;
	/**
	 * The score fields are package-private, like comment, so code in the same package can read
	 * them.
	 */
	float tasteScore;
	float serviceScore;
	float environmentScore;
	float facilitiesScore;

	private final String environmentalTag = "Environmental";
	private final String tasteTag = "Taste";
	private final String facilitiesTag = "Facilities";
	private final String serviceTag = "Service";
	
	Handler handler = new AddCommentHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_comment);
		ActivityHelper.addActivity(this);
		ActivityHelper.addMerchantActivity(this);
		
		initTitle(false, "添加评论");
		goBackView = (ImageView) findViewById(R.id.goBackIv);
		goBackView.setOnClickListener(this);
		goBackView.setImageResource(R.drawable.goback);
		goBackView.setVisibility(View.VISIBLE);
		
		nextView = (ImageView) findViewById(R.id.nextIv);
		nextView.setOnClickListener(this);
		nextView.setImageResource(R.drawable.main_page);
		nextView.setVisibility(View.VISIBLE);
		
		// initRatingBars, which runs next, overwrites these with 5.0. That value stays in effect
		// until the user moves a bar.
		facilitiesScore = 2.5f;
		environmentScore = 2.5f;
		serviceScore = 2.5f;
		tasteScore = 2.5f;
		
		initRatingBars();
	}
	
	private void initRatingBars() {
		
		tasteBar   = (RatingBar)findViewById(R.id.evaluate_01_bar);
		serviceBar = (RatingBar)findViewById(R.id.evaluate_02_bar);
		facilitiesBar = (RatingBar)findViewById(R.id.evaluate_03_bar);
		environmentBar = (RatingBar)findViewById(R.id.evaluate_04_bar);
		facilitiesScore = 5.0f;
		tasteScore = 5.0f;
		environmentScore = 5.0f;
		serviceScore = 5.0f;
		// setMax(5) together with setProgress(5) puts each bar at its full value, which matches
		// the 5.0 scores and the "5.0分" labels.
		tasteBar.setMax(5);
		serviceBar.setMax(5);
		facilitiesBar.setMax(5);
		environmentBar.setMax(5);
		tasteBar.setProgress(5);
		serviceBar.setProgress(5);
		facilitiesBar.setProgress(5);
		environmentBar.setProgress(5);
		
		tasteGrade = (TextView)findViewById(R.id.evaluate_01_grade);
		tasteGrade.setText("5.0分");
		serviceGrade = (TextView)findViewById(R.id.evaluate_02_grade);
		serviceGrade.setText("5.0分");
		facilitiesGrade = (TextView)findViewById(R.id.evaluate_03_grade);
		facilitiesGrade.setText("5.0分");
		environmentGrade = (TextView)findViewById(R.id.evaluate_04_grade);
		environmentGrade.setText("5.0分");
		
		tasteGrade.setTag(tasteTag);
		serviceGrade.setTag(serviceTag);
		facilitiesGrade.setTag(facilitiesTag);
		environmentGrade.setTag(environmentalTag);
		
		// the ids tell the bars apart in onRatingChanged
		tasteBar.setId(1);
		serviceBar.setId(2);
		facilitiesBar.setId(3);
		environmentBar.setId(4);
	
		// The ids set above replace the layout ids, so findViewById with R.id.evaluate_0x_bar no
		// longer finds these bars. The switch in onRatingChanged depends on the numbers 1 to 4.
		tasteBar.setOnRatingBarChangeListener(this);
		serviceBar.setOnRatingBarChangeListener(this);
		facilitiesBar.setOnRatingBarChangeListener(this);
		environmentBar.setOnRatingBarChangeListener(this);
		
		commentEt = (EditText) findViewById(R.id.myReturnOp_edit);
		publishBtn = (Button) findViewById(R.id.publish);
		publishBtn.setOnClickListener(this);
		
	}
	
	public void submitComment(){
		new AddCommentThread(this).start();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.publish:{
			String cmt = commentEt.getText().toString();
			// An empty comment only shows a toast; nothing is submitted in that case.
			if(cmt.length() > 0){
				comment = cmt;
				// Each score is logged with its value inside the tag and an empty message.
				Log.d("kouwei+++"+tasteScore,"");
				Log.d("fuwu+++"+serviceScore,"");
				Log.d("huanjing+++"+environmentScore,"");
				Log.d("sheshi+++"+facilitiesScore,"");
				submitComment();
				showProgressDialog(this, "正在提交评论");
			}else {
				Toast.makeText(this, "请填写评语", 0).show();
			}
			
			break;
		}
		case R.id.nextIv:{
			ActivityHelper.finishMerchantActivities(); 
			break;
		}
		case R.id.goBackIv:{
			finish();
			break;
		}
		
		}
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// The fromUser check stops the setRating call below from being handled a second time,
		// since that call reports with fromUser false.
		if(fromUser){
			ratingBar.setRating(rating);
			// For example, dragging the service bar to 3.5 sets serviceScore to 3.5 and its label
			// to "3.5分". Ids other than 1 to 4 are ignored.
			switch(ratingBar.getId()){
			case 1:{
				tasteScore = rating;
				tasteGrade.setText(rating + "分");
				break;
			}
			case 2:{
				serviceScore = rating;
				serviceGrade.setText(rating + "分");
				break;
			}
			case 3:{
				facilitiesScore = rating;
				facilitiesGrade.setText(rating + "分");
				break;
			}
			case 4:{
				environmentScore = rating;
				environmentGrade.setText(rating + "分");
				break;
			}
			}
		}
	}

}
