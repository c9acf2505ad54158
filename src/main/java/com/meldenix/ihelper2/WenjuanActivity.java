/*
 * Runs a questionnaire as a series of screens in one layout: a cover, then one question at a time,
 * then submission. onCreate starts SurveyLoadThread, and its result comes back through
 * submitHandler. The next button only moves on once questions is filled and submitReady is set,
 * and until loginPrompted is set it checks the user's details first. goNext saves each answer into
 * answerBuffer, advances current and starts WenjuanSubmitThread after the last question.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenix.ihelper2.model.QuestionItem;
import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区问卷调查：封面（标题、图片、说明）→ 确认用户信息 → 逐题作答 → 提交后进入抽奖
 */
public class WenjuanActivity extends CommonActivity {

	/**
	 * A value of 1 makes going back open MainActivity first. Any other value, including the
	 * default 0, only finishes the activity.
	 */
	int from;
	// 抽奖活动id，提交成功后传给抽奖页
	int questionnaireId;

	Handler submitHandler = new SurveyHandler(this);	// 问卷加载、提交结果
	Handler accountHandler = new AccountInfoHandler(this);	// 用户信息查询结果
	ImageLoader imageLoader = new ImageLoader();

	Button nextButton;
	TextView questionnaireTitleTv, questionnaireDescTv;
	ImageView coverImageView, itemImageView;
	private View coverLayout, questionLayout;
	private TextView questionTitleTv;
	private RadioGroup optionGroup;
	private LinearLayout checkLayout;

	List<QuestionItem> questions;
	String coverDesc, remark, extraInfo;	// 问卷标题、说明、封面图片地址
	String options;			// 当前题目的选项，以&分隔
	String choiceAnswer;	// 单选题答案（选项下标）
	String answerBuffer = "";	// 已答题目，格式 "题目id:答案;"
	List<String> checkedOptions = new ArrayList<String>();	// 多选题答案（选项下标）
	int pageNo;		// 问卷id（question_id），提交时带回
	int pageState;	// 问卷已答人数（answer_count）
	private int current = -1;	// 当前题目下标，-1为封面
	boolean submitReady;	// 问卷已加载
	boolean loginPrompted;	// 用户信息已确认

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		setContentView(R.layout.wenjuan);
		Intent intent = getIntent();
		from = intent.getIntExtra("from", 0);
		// 抽奖列表里问卷抽奖的id为1，公告、首页入口不带id
		questionnaireId = intent.getIntExtra("id", 1);

		initTitle(false, "问卷调查");
		ImageView backButton = (ImageView) findViewById(R.id.goBackIv);
		backButton.setOnClickListener(this);
		backButton.setImageResource(R.drawable.goback);
		backButton.setVisibility(View.VISIBLE);

		coverLayout = findViewById(R.id.wenjuan_cover_Ll);
		questionnaireTitleTv = (TextView) findViewById(R.id.wenjuan_title_Tv);
		coverImageView = (ImageView) findViewById(R.id.wenjuan_cover_Iv);
		questionnaireDescTv = (TextView) findViewById(R.id.wenjuan_desc_Tv);
		questionLayout = findViewById(R.id.wenjuan_question_Ll);
		questionTitleTv = (TextView) findViewById(R.id.wenjuan_question_Tv);
		itemImageView = (ImageView) findViewById(R.id.wenjuan_question_Iv);
		optionGroup = (RadioGroup) findViewById(R.id.wenjuan_option_Rg);
		checkLayout = (LinearLayout) findViewById(R.id.wenjuan_check_Ll);
		nextButton = (Button) findViewById(R.id.wenjuan_next_Btn);
		nextButton.setOnClickListener(this);

		showProgressDialog(this, "正在加载问卷");
		new SurveyLoadThread(this).start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.goBackIv) {
			goBack();
		} else if (v.getId() == R.id.wenjuan_next_Btn) {
			if (!submitReady || questions == null || questions.size() == 0) {
				Toast.makeText(this, "暂无问卷题目", Toast.LENGTH_SHORT).show();
			} else if (loginPrompted) {
				goNext();
			} else {
				// 先确认用户信息完整，AccountInfoHandler 再调用 goNext
				showProgressDialog(this, "正在获取用户信息");
				new AccountInfoThread(this).start();
			}
		}
	}

	/**
	 * 记下当前题目的答案并显示下一题，答完最后一题后提交
	 */
	void goNext() {
		// Nothing is saved while current is -1, the cover. For example, the first press on the
		// cover saves nothing and moves current to 0.
		if (current >= 0 && current < questions.size()) {
			// Type 2 is multiple choice, and its answer is checkedOptions joined with commas.
			// Every other type uses choiceAnswer.
			String answer = questions.get(current).getCateId() == 2
					? TextUtils.join(",", checkedOptions) : choiceAnswer;
			// An empty answer leaves current unchanged and keeps the same question on screen.
			if (TextUtils.isEmpty(answer)) {
				Toast.makeText(this, "请选择答案", Toast.LENGTH_SHORT).show();
				return;
			}
			// For example, question id 7 with answer 2 appends "7:2;".
			answerBuffer += questions.get(current).getId() + ":" + answer + ";";
		}
		// current is capped at questions.size(), and reaching it means every question is answered.
		// For example, with 3 questions, current 2 moves to 3 and starts submission.
		current = Math.min(current + 1, questions.size());
		if (current < questions.size()) {
			showQuestion(questions.get(current));
		} else {
			showProgressDialog(this, "正在提交问卷");
			new WenjuanSubmitThread(this).start();
		}
	}

	private void showQuestion(QuestionItem question) {
		coverLayout.setVisibility(View.GONE);
		questionLayout.setVisibility(View.VISIBLE);
		questionTitleTv.setText((current + 1) + "." + question.getTitle());

		// The view is tagged with the URL before the load so WenjuanImageCallback can match it.
		// Whatever load returns is shown at once.
		itemImageView.setTag(question.getImageUrl());
		Drawable cachedImage = imageLoader.load(question.getImageUrl(), new WenjuanImageCallback(this));
		itemImageView.setImageDrawable(cachedImage);

		options = question.getOptions();
		// Answers from the previous question are reset, so each question starts unanswered.
		choiceAnswer = null;
		checkedOptions.clear();
		// The listener is removed before clearCheck so that clearing the old selection does not
		// fire WenjuanOptionListener. It is attached again once the new buttons exist.
		optionGroup.setOnCheckedChangeListener(null);
		optionGroup.clearCheck();
		optionGroup.removeAllViews();
		checkLayout.removeAllViews();
		// Options are separated by '&', so "a&b&c" gives three choices labelled A. to C. An empty
		// options string still gives one choice, "A.".
		String[] choices = options.split("&");
		for (int i = 0; i < choices.length; i++) {
			// 选项前缀 "A." 占两个字符，WenjuanOptionListener 取答案时去掉
			String text = (char) ('A' + i) + "." + choices[i];
			if (question.getCateId() == 2) {
				CheckBox checkBox = new CheckBox(this);
				checkBox.setText(text);
				checkBox.setOnCheckedChangeListener(new WenjuanCheckListener(this, i));
				checkLayout.addView(checkBox);
			} else {
				RadioButton radioButton = new RadioButton(this);
				// Option i gets id i + 1, so no button uses -1, which a RadioGroup reports when
				// nothing is checked.
				radioButton.setId(i + 1);
				radioButton.setText(text);
				optionGroup.addView(radioButton);
			}
		}
		optionGroup.setOnCheckedChangeListener(new WenjuanOptionListener(this));
		// The last question's button reads "提交" (submit) and earlier ones read "下一题" (next
		// question).
		nextButton.setText(current == questions.size() - 1 ? "提交" : "下一题");
	}

	private void goBack() {
		if (from == 1) {
			startActivity(new Intent(this, MainActivity.class));
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
