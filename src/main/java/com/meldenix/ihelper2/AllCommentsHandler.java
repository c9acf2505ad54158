/*
 * Parses the store comment list returned by FetchCommentsThread and hands it to the comments
 * screen. Both paths dismiss the progress dialog first, and a failure only toasts the message. On
 * success the handler rebuilds the activity's summary, four category scores and full comment list
 * from the JSON. It then asks the activity to draw the summary chart and the list.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.meldenix.ihelper2.model.Comment;
import com.meldenix.ihelper2.model.CommentSummary;
import com.meldenix.ihelper2.util.RequestCodes;
import com.base.common.ApiResponse;
import com.base.common.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取评论列表的主线程
 */
class AllCommentsHandler extends Handler {

	final AllCommentsActivity activity;

	AllCommentsHandler(AllCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		if (msg.what == RequestCodes.REQUEST_FAILURE) { // 网络异常错误信息
			activity.dismissDialog();

			// 返回错误信息
			String msg1 = (String) msg.obj;
			Toast.makeText(activity, msg1, Toast.LENGTH_SHORT).show();

		} else if (msg.what == RequestCodes.REQUEST_SUCCESS) {
			activity.dismissDialog();

			ApiResponse response = (ApiResponse) msg.obj;
			String returnData = (String) response.getData();
			System.out.println("returnData:" + returnData);
			try {
				// The payload must be a JSON object with numeric tot_kouwei, tot_fuwu,
				// tot_huanjing, tot_sheshi and tot_score, plus a comments array. A missing
				// required key throws JSONException and skips the rest of the update.
				JSONObject obj = new JSONObject(returnData);
				// Fresh objects replace the activity's earlier summary, scores and list, so a
				// repeated fetch does not add to old data.
				activity.summary = new CommentSummary();
				activity.scores = new ArrayList();
				// 处理描述,服务,环境等
				float tot_kouwei = (float) obj.getDouble("tot_kouwei");
				float tot_fuwu = (float) obj.getDouble("tot_fuwu");
				float tot_huanjing = (float) obj.getDouble("tot_huanjing");
				float tot_sheshi = (float) obj.getDouble("tot_sheshi");
				// 处理综合评分
				float tot_score = (float) obj.getDouble("tot_score");
				// 处理评分总人数
				int num = JsonUtil.getInt(obj, "num", 0);

				JSONArray comments = obj.getJSONArray("comments");
				activity.allComments = new ArrayList();
				int len = comments.length();
				// Every entry needs numeric score, kouwei, fuwu, huanjing and sheshi; content,
				// create_time and mobile are read through JsonUtil.getString.
				for (int i = 0; i < len; i++) {
					Comment comment = new Comment();
					JSONObject comment_json = comments.getJSONObject(i);
					float score = (float) comment_json.getDouble("score");
					float kouwei = (float) comment_json.getDouble("kouwei");
					float fuwu = (float) comment_json.getDouble("fuwu");
					float huanjing = (float) comment_json.getDouble("huanjing");
					float sheshi = (float) comment_json.getDouble("sheshi");
					String content = JsonUtil.getString(comment_json, "content");
					String create_time = JsonUtil.getString(comment_json, "create_time");
					String user_mobile = JsonUtil.getString(comment_json, "mobile");
					comment.setScore(score);
					comment.setTaste(kouwei);
					comment.setService(fuwu);
					comment.setEnvironment(huanjing);
					comment.setFacilities(sheshi);
					comment.setMobile(user_mobile);
					comment.setCreateTime(create_time);
					comment.setContent(content);
					activity.allComments.add(comment);
				}
				// The four category averages are added in a fixed order: kouwei, then fuwu,
				// huanjing and sheshi.
				activity.scores.add(new NameScore("描述", tot_kouwei));
				activity.scores.add(new NameScore("服务", tot_fuwu));
				activity.scores.add(new NameScore("环境", tot_huanjing));
				activity.scores.add(new NameScore("设施", tot_sheshi));
				activity.summary.setTotalScore(tot_score);
				activity.summary.setCount(num);

				// scores always holds four entries here, so a successful parse always shows the
				// chart; the list is set up only when at least one comment came back.
				if (activity.scores != null && activity.scores.size() != 0) {
					// 处理总得分统计图表
					activity.showSummary();
				}
				if (activity.allComments != null && activity.allComments.size() != 0) {
					// 处理单个评论及每条评论各项评分
					activity.setupList();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}
}
