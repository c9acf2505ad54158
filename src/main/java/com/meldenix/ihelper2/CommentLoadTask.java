/*
 * Waits two seconds off the main thread. Then, on the main thread, it has the activity fetch its
 * comments and ends the list view's loading state.
 */
package com.meldenix.ihelper2;

import android.os.AsyncTask;

import com.meldenix.ihelper2.model.Comment;

import java.util.ArrayList;

class CommentLoadTask extends AsyncTask<Void,Void,ArrayList<Comment>> {

    final AllCommentsActivity activity;

    CommentLoadTask(AllCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<Comment> doInBackground(Void... params) {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {

        }
        // The returned list only flows into onPostExecute; showComments reloads through
        // fetchComments instead of reading it.
        return (ArrayList<Comment>) activity.allComments;
    }

    @Override
    protected void onPostExecute(ArrayList<Comment> comments) {
        showComments(comments);
    }

    protected void showComments(ArrayList<Comment> comments) {
        activity.fetchComments();
        activity.refreshListView.onLoadComplete();
        super.onPostExecute(comments);
    }

}
