/*
 * Collects a feedback type and feedback text, then starts a background submission. The type is
 * never typed by the user. Tapping the type row calls showFeedBackDialog, and onActivityResult
 * copies the f_style extra into styleText when request 1000 comes back with result 2000. On
 * submit, onClick reads both fields and starts FeedBackThread with the progress dialog only when
 * neither field is empty.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenix.ihelper2.util.ActivityHelper;

public class FeedBackActivity extends CommonActivity implements View.OnClickListener {

	private RelativeLayout styleLayout;
	private TextView styleText;
	private EditText contentEdit;
	private Button submitButton;

	/**
	 * Starts as the empty string and is overwritten from styleText on every submit tap, so the
	 * empty check tests what the screen currently shows.
	 */
	String style = "";
	String content;

	private ImageView goBackImage;
	private ImageView nextImage;

	/**
	 * Package-private and built with this activity, so other classes in the package can post to
	 * it.
	 */
	Handler handler = new FeedBackHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws when the window
		// feature is requested too late.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.feedback);
		ActivityHelper.addActivity(this);
		ActivityHelper.addServiceActivity(this);
		initViews();
	}

	private void initViews() {
		initTitle(false, "APP反馈");

		goBackImage = (ImageView) findViewById(R.id.goBackIv);
		goBackImage.setOnClickListener(this);
		goBackImage.setImageResource(R.drawable.goback);
		goBackImage.setVisibility(View.VISIBLE);
		nextImage = (ImageView) findViewById(R.id.nextIv);
		nextImage.setOnClickListener(this);
		nextImage.setImageResource(R.drawable.main_page);
		nextImage.setVisibility(View.VISIBLE);

		styleText = (TextView) findViewById(R.id.feedback_style);
		contentEdit = (EditText) findViewById(R.id.feedback_contentET);
		styleLayout = (RelativeLayout) findViewById(R.id.feedback_style_RL);
		styleLayout.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.feedback_Btn);
		submitButton.setOnClickListener(this);
	}

	/**
	 * The thread receives this activity, not the values themselves, so onClick must store content
	 * and style before calling this.
	 */
	private void submitFeedback() {
		FeedBackThread feedBackThread = new FeedBackThread(this);
		feedBackThread.start();
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.feedback_style_RL) {
			showFeedBackDialog();
		} else if (v.getId() == R.id.feedback_Btn) {
			content = contentEdit.getText().toString();
			style = styleText.getText().toString();

			// Type is checked before content, so when both are empty only the type toast appears.
			if (style.equals("")) {
				Toast.makeText(this, "反馈类型为空", Toast.LENGTH_SHORT).show();
			} else if (content.equals("")) {
				Toast.makeText(this, "反馈内容为空", Toast.LENGTH_SHORT).show();
			} else {
				submitFeedback();
				showProgressDialog(this, "正在提交反馈信息");
			}
		} else if (v.getId() == R.id.goBackIv) {
			finish();
		} else if (v.getId() == R.id.nextIv) {
			ActivityHelper.finishServiceActivities();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 1000 with result 2000 carries the chosen type, and result 3000 closes this
		// screen. Any other pair is ignored.
		if (requestCode == 1000 && resultCode == 2000) {
			String style = data.getStringExtra("f_style");

			styleText.setText(style);
		} else if (requestCode == 1000 && resultCode == 3000) {
			finish();
		}
	}

}
