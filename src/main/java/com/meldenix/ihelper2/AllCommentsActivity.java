/*
 * Shows all reviews of a merchant. onCreate builds the title bar, starts FetchCommentsThread
 * behind a progress dialog and binds the four rating bars and grade labels. setupList shows the
 * first page of allComments and attaches refresh and load-more listeners. showSummary writes the
 * overall score, the reviewer count and the four per-aspect scores from summary and scores. Those
 * data fields are package-private and are never assigned in this class, so they must be set before
 * either method runs.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meldenix.ihelper2.model.Comment;
import com.meldenix.ihelper2.model.CommentSummary;
import com.meldenix.ihelper2.refresh.PullToRefreshListView;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class AllCommentsActivity extends CommonActivity implements View.OnClickListener {


	CommentSummary summary;
	private ListView listView;
	PullToRefreshListView refreshListView;
	List<Comment> allComments;
	ArrayList<Comment> displayComments;
	CommentAdapter adapter;
	ArrayList<NameScore> scores;


	private ImageView goBackView;
	private ImageView nextView;
	private TextView scoreText; // 评分
	private TextView countText;// 评价人数
	private RatingBar ratingBar1;
	private TextView gradeText1;
	private RatingBar ratingBar2;
	private TextView gradeText2;
	private RatingBar ratingBar3;
	private TextView gradeText3;
	private RatingBar ratingBar4;
	private TextView gradeText4;

	Handler handler = new AllCommentsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_comments_detail);
		ActivityHelper.addActivity(this);
		ActivityHelper.addMerchantActivity(this);

		initTitle(false, "全部点评");
		goBackView = (ImageView) findViewById(R.id.goBackIv);
		goBackView.setOnClickListener(this);
		goBackView.setImageResource(R.drawable.goback);
		goBackView.setVisibility(View.VISIBLE);
		nextView = (ImageView) findViewById(R.id.nextIv);
		nextView.setOnClickListener(this);
		nextView.setImageResource(R.drawable.comment);
		// The right-hand button is hidden, and its case in onClick does nothing.
		nextView.setVisibility(View.INVISIBLE);

		fetchComments();
		showProgressDialog(this, "正在获取点评信息");
		bindViews();   

	}

	/**
	 * showSummary uses the bars and labels bound here, so it must not run before this method.
	 */
	private void bindViews(){
		ratingBar1 = (RatingBar) findViewById(R.id.t_evaluate_01_bar);
		ratingBar2 = (RatingBar) findViewById(R.id.t_evaluate_02_bar);
		ratingBar3 = (RatingBar) findViewById(R.id.t_evaluate_03_bar);
		ratingBar4 = (RatingBar) findViewById(R.id.t_evaluate_04_bar);

		gradeText1 = (TextView) findViewById(R.id.t_evaluate_01_grade);
		gradeText2 = (TextView) findViewById(R.id.t_evaluate_02_grade);
		gradeText3 = (TextView) findViewById(R.id.t_evaluate_03_grade);
		gradeText4 = (TextView) findViewById(R.id.t_evaluate_04_grade);
	}

	final void setupList() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.comment_lv);
		refreshListView.setOnRefreshListener(new RefreshListener(this));
		refreshListView.setOnLoadMoreListener(new LoadMoreListener(this));

		listView = refreshListView.getRefreshableView();
		listView.setDivider(null);

		// the first page shows at most 15 comments
		displayComments = new ArrayList<Comment>();
		// With 30 comments the loop copies comments 0 to 14. With none the page starts empty, but
		// allComments itself must still be non-null.
		for (int i = 0; i < 15; i++) {
			if (i < allComments.size()) {
				displayComments.add(allComments.get(i));
			}
		}
		adapter = new CommentAdapter(this, this, displayComments);
		listView.setAdapter(adapter);
	}

	public void fetchComments() {
		new FetchCommentsThread(this).start();
	}

	/**
	 * summary must be non-null and scores must hold at least four entries. Entries 0 to 3 go to
	 * bars and labels 1 to 4 in that order.
	 */
	final void showSummary() {
		scoreText = (TextView) findViewById(R.id.comment_score);
		countText = (TextView) findViewById(R.id.comment_num);
		scoreText.setText("评分:" + summary.getScore() + "分");
		countText.setText(summary.getCount() + "人评论");
		// A step of 0.1 lets an average such as 4.3 show as 4.3 stars rather than being snapped to
		// RatingBar's default half-star step.
		ratingBar1.setStepSize(0.1f);
		ratingBar2.setStepSize(0.1f);
		ratingBar3.setStepSize(0.1f);
		ratingBar4.setStepSize(0.1f);
		ratingBar1.setRating(scores.get(0).score);
		ratingBar2.setRating(scores.get(1).score);
		ratingBar3.setRating(scores.get(2).score);
		ratingBar4.setRating(scores.get(3).score);
		// The labels show the raw score, so 4.3 appears as "4.3" without the "分" suffix used in
		// the header.
		gradeText1.setText(""+scores.get(0).score);
		gradeText2.setText(""+scores.get(1).score);
		gradeText3.setText(""+scores.get(2).score);
		gradeText4.setText(""+scores.get(3).score);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nextIv:{
			
			break;
		}
		case R.id.goBackIv:{
			finish();
			break;
		}


		}
	}
}
