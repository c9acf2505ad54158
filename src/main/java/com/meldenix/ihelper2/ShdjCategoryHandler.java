/*
 * Handles the store category result posted by ShdjCategoryLoadThread. FAILURE dismisses the dialog
 * and shows the message as a toast. SUCCESS parses a JSON object: its ad_image array goes into
 * bannerList and its category array into shdjList. It then dismisses the dialog, passes the static
 * dh_adImageList on, binds the header and builds the grid.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.AdImage;
import com.meldenix.ihelper2.model.CategoryItem;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShdjCategoryHandler extends Handler {
	final BusinessShdjActivity activity;

	ShdjCategoryHandler(BusinessShdjActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == RequestCodes.FAILURE) {
			activity.dismissDialog();
			String message = (String) msg.obj;
			// The duration 0 is Toast.LENGTH_SHORT.
			Toast.makeText(activity, message, 0).show();
		} else if (msg.what == RequestCodes.SUCCESS) {
			ApiResponse response = (ApiResponse) msg.obj;
			String returnData = (String) response.getData();
			try {
				JSONObject data = new JSONObject(returnData);
				// Both lists are replaced rather than cleared. If ad_image is missing, the
				// exception skips the category parse, so shdjList keeps whatever it held before.
				activity.bannerList = new ArrayList();
				JSONArray advArray = data.getJSONArray("ad_image");
				int length = advArray.length();

				for (int x = 0; x < length; x++) {
					AdImage ad = new AdImage();
					JSONObject adObject = advArray.getJSONObject(x);
					String image = JsonUtil.getString(adObject, "ad_image");
					ad.setImageUrl(image);
					activity.bannerList.add(ad);
				}
				activity.shdjList = new ArrayList();
				JSONArray categoryArray = data.getJSONArray("category");
				int count = categoryArray.length();
				for (int y = 0; y < count; y++) {
					CategoryItem category = new CategoryItem();
					JSONObject categoryObject = categoryArray.getJSONObject(y);
					String categoryName = JsonUtil.getString(categoryObject,
							"cate_name");
					String categoryLogo = JsonUtil.getString(categoryObject,
							"logo_url");
					// A missing cate_id becomes 0.
					int categoryId = JsonUtil.getInt(categoryObject, "cate_id",
							0);
					// An empty template_url later makes a tap open the native detail screen
					// instead of a web page.
					String templateUrl = JsonUtil.getString(categoryObject,
							"template_url");
					category.setName(categoryName);
					category.setLogoUrl(categoryLogo);
					category.setId(categoryId);
					category.setTemplateUrl(templateUrl);
					activity.shdjList.add(category);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			activity.dismissDialog();
			// The banner data handed over is the static dh_adImageList, not the bannerList parsed
			// above.
			activity.setDhAdImageList(BusinessShdjActivity.dh_adImageList);

			activity.bindHeader();
			// The grid is skipped only when shdjList was never set, which happens when parsing
			// fails before the category array on a first load.
			if (activity.shdjList != null)
				activity.initGrid();
		}
	}
}
