/*
 * Binds each Comment to a row of the all-comments list, reusing rows through a CommentViewHolder
 * kept in the view's tag. Each row shows the total score, the four category scores on one line,
 * the number with its middle masked, the time and the text.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldenix.ihelper2.model.Comment;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

	private Context context;
	private List<Comment> comments;

	final AllCommentsActivity activity;

	public CommentAdapter(AllCommentsActivity activity, Context context, List comments) {

        this.activity = activity;

		this.comments = comments;
		this.context = context;
		
	}

	public int getCount() {
		return comments.size();
	}


	public Object getItem(int position) {
		return comments.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only adds to the list; the list view redraws once the caller calls notifyDataSetChanged.
	 */
	public void addComment(Comment comment) {
		comments.add(comment);
	}


	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder viewHolder = null;
		// Only new rows are inflated and searched with findViewById; recycled rows reuse their
		// holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.all_comments_list_item, null);
			viewHolder = new CommentViewHolder(this);
			viewHolder.totalScore = (TextView) convertView.findViewById(R.id.comment_total_score);
			viewHolder.sortScore = (TextView) convertView.findViewById(R.id.comment_sort_score);
			viewHolder.commentNumber = (TextView) convertView.findViewById(R.id.comment_number);
			viewHolder.commentTime = (TextView) convertView.findViewById(R.id.comment_time);
			viewHolder.commentContent = (TextView) convertView.findViewById(R.id.comment_content);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CommentViewHolder) convertView.getTag();
		}

		float totalScore = comments.get(position).getTotalScore();
        float descScore = comments.get(position).getDescScore();
        float serviceScore = comments.get(position).getServiceScore();
        float envScore = comments.get(position).getEnvScore();
        float facilityScore = comments.get(position).getFacilityScore();
        String number = comments.get(position).getNumber();
        String time = comments.get(position).getTime();
        String content = comments.get(position).getContent();

		//设置内容
		viewHolder.totalScore.setText(totalScore + "");
        viewHolder.sortScore.setText("描述:" + descScore + " 服务:" + serviceScore + " 环境:" + envScore + " 设施:" + facilityScore);

        // mask the middle digits of an 11-digit number
        if (number.length() == 11) {
            number = number.substring(0, 3) + "****" + number.substring(7,11);
        }

        viewHolder.commentNumber.setText(number);
        viewHolder.commentTime.setText(time);
        viewHolder.commentContent.setText(content);

		return convertView;
	}
}
