/*
 * Caches the five text views of a comment row, so CommentAdapter looks them up only when the row
 * is first inflated.
 */
package com.meldenix.ihelper2;

import android.widget.TextView;

class CommentViewHolder {

    final CommentAdapter adapter;

    CommentViewHolder(CommentAdapter adapter) {
        this.adapter = adapter;
    }

	public TextView totalScore;
    public TextView sortScore;
    public TextView commentNumber;
	public TextView commentTime;
	public TextView commentContent;

}
