/*
 * Shows the recharge order history. onCreate sends a 5030 request for the shared user_id with a
 * loading message. The answer fills a plain text list with one two-line row per order, or shows
 * the empty label. A failure puts the server's ret_msg in that label.
 */
package com.zenbevio.ytmall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevio.ytmall.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 话费充值的消费明细（交易码 5030） */
public class YT_CosumeList extends YT_BaseActivity implements View.OnClickListener {

	private ListView listView;
	private TextView emptyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId("yt_activity_cosume_list"));
		listView = (ListView) findViewById(viewId("yt_consume_list"));
		emptyText = (TextView) findViewById(viewId("yt_consume_empty"));
		findViewById(viewId("yt_btn_back")).setOnClickListener(this);

		JSONObject json = new JSONObject();
		JsonUtils.putString(json, "transcode", "5030");
		JsonUtils.putString(json, "user_id", user_id);
		sendRequest(json, "正在加载中");
	}

	@Override
	public void onClick(View v) {
		// The close animation is set right after finish so the screen slides out instead of using
		// the default transition.
		finish();
		overridePendingTransition(animId("ll_slide_close_enter"), animId("ll_slide_close_exit"));
	}

	@Override
	public void onRequestSuccess(JSONObject json) {
		super.onRequestSuccess(json);
		// Answers for any other transaction code are ignored, leaving the list unchanged.
		if (!"5030".equals(JsonUtils.getString(json, "transcode"))) {
			return;
		}
		List<String> rows = new ArrayList<String>();
		JSONArray orders = json.optJSONArray("orderlist");
		// A missing orderlist or a non-object entry adds no row, so an answer without orders shows
		// the empty label.
		for (int i = 0; orders != null && i < orders.length(); i++) {
			JSONObject order = orders.optJSONObject(i);
			if (order == null) {
				continue;
			}
			// An order with dt_order D, mb_cust M, name_goods N, money_order 10 and result_order R
			// becomes "D  M" above "N  实付10元  R".
			rows.add(JsonUtils.getString(order, "dt_order") + "  "
					+ JsonUtils.getString(order, "mb_cust") + "\n"
					+ JsonUtils.getString(order, "name_goods") + "  实付"
					+ JsonUtils.getString(order, "money_order") + "元  "
					+ JsonUtils.getString(order, "result_order"));
		}
		listView.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, rows));
		emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onRequestFailure(JSONObject json) {
		super.onRequestFailure(json);
		emptyText.setVisibility(View.VISIBLE);
		String msg = JsonUtils.getString(json, "ret_msg");
		emptyText.setText(msg.length() > 0 ? msg : "暂无消费记录");
	}
}
