/*
 * Handles questionnaire load and submit results on the UI thread, branching on msg.what. A load
 * success carries an ApiResponse whose data is parsed into the activity's title, description,
 * cover URL, ids and a fresh list of QuestionItem objects. The cover image is then requested
 * through imageLoader, using a SurveyImageCallback for a later download. Failure codes carry a
 * String and show it as a toast. A commit success opens DonghuChoujiangActivity with the
 * questionnaire id and finishes this activity.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.QuestionItem;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调查问卷加载与提交结果处理句柄
 */
class SurveyHandler extends Handler {
	final WenjuanActivity activity;

	SurveyHandler(WenjuanActivity activity) {
        super();
        this.activity = activity;
	}

	@Override
    public void handleMessage(Message msg) {
        if (msg.what == RequestCodes.failure) {
            activity.dismissDialog();

            String bm = (String) msg.obj;
            Toast.makeText(activity, bm, Toast.LENGTH_SHORT).show();
            // After a load failure the next button is removed from the layout.
            activity.nextButton.setVisibility(View.GONE);
        } else if (msg.what == RequestCodes.success) {
            ApiResponse response = (ApiResponse) msg.obj;

            // The list is replaced before parsing, so a JSON error leaves it empty or holding only
            // the questions parsed so far.
            activity.questions = new ArrayList<QuestionItem>();

            String returnData = (String) response.getData();
			
			try {
				JSONObject jsonObject=new JSONObject(returnData);
				activity.coverDesc = JsonUtil.getString(jsonObject, "title");
				activity.remark = JsonUtil.getString(jsonObject, "content");
				activity.extraInfo = JsonUtil.getString(jsonObject, "image_url");
                // A missing question_id or answer_count becomes 0.
                activity.pageNo = JsonUtil.getInt(jsonObject, "question_id", 0);
				activity.pageState = JsonUtil.getInt(jsonObject, "answer_count", 0);

                // This is set before "q" is read, so it stays true even when the array is missing
                // and getJSONArray throws.
                activity.submitReady = true;
				JSONArray jsonArray=jsonObject.getJSONArray("q");
				int length=jsonArray.length();
				for(int i=0;i<length;i++){
					QuestionItem qc=new QuestionItem();
					JSONObject q_jsonObject=jsonArray.getJSONObject(i);

					// In each question, cate_id defaults to 0 and the other fields come from
					// JsonUtil.getString.
					String title = JsonUtil.getString(q_jsonObject, "title");
					int checkType = JsonUtil.getInt(q_jsonObject, "cate_id", 0);
					String options = JsonUtil.getString(q_jsonObject, "options");
					String imageUrl = JsonUtil.getString(q_jsonObject, "image_url");

                    int id = JsonUtil.getInt(q_jsonObject, "id", 0);
                    qc.setId(id);
					qc.setTitle(title);
					qc.setCateId(checkType);
					qc.setOptions(options);
					qc.setImageUrl(imageUrl);
					
					activity.questions.add(qc);
				}				
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// With no questions, none of the cover views are filled, but the dialog is still
			// dismissed below.
			if (activity.questions == null || activity.questions.size() == 0) {			
				
			} else {
                activity.questionnaireTitleTv.setText(activity.coverDesc);

                // The tag must be set before load so the callback can find this view by URL when
                // the download finishes.
                activity.coverImageView.setTag(activity.extraInfo);
                // A non-null return is a cached image and is shown at once; otherwise the callback
                // sets it later.
                Drawable cachedImage = activity.imageLoader.load(activity.extraInfo,
                        new SurveyImageCallback(this));
                if (cachedImage != null) {
                    // The cast requires the cached drawable to be a BitmapDrawable.
                    Bitmap coverImage = ((BitmapDrawable) cachedImage).getBitmap();
                    activity.coverImageView.setImageBitmap(coverImage);
                }

                activity.questionnaireDescTv.setText(activity.remark);
			}

            activity.dismissDialog();
        } else if (msg.what == RequestCodes.commitFailure) {
            activity.dismissDialog();

            String bm = (String) msg.obj;
            Toast.makeText(activity, bm, Toast.LENGTH_SHORT).show();
        } else if (msg.what == RequestCodes.commitSuccess) {
            activity.dismissDialog();

            String bm = (String) msg.obj;
            Toast.makeText(activity, bm, Toast.LENGTH_SHORT).show();

            // The questionnaire id is passed on, and finish removes this screen from the back
            // stack.
            Intent intent = new Intent(activity, DonghuChoujiangActivity.class);
            intent.putExtra("id", activity.questionnaireId);
            activity.startActivity(intent);

            activity.finish();
        }
	}
}
