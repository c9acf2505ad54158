/*
 * Routes a tap on the home banner by the go_way of the first entry in MainActivity.adImageList. A
 * value of 1 opens a goods page after login and activation checks, 2 opens the article URL in
 * WebPageActivity, and 3 opens the store's main page. Only index 0 is read, so the list must hold
 * at least one entry. Other go_way values and zero ids do nothing.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

import com.meldenix.ihelper2.zhifu.WebPageActivity;

class AdBannerClickListener implements View.OnClickListener {
	final MainActivity activity;

	@Override
	public void onClick(View view) {

		if (MainActivity.adImageList.get(0).getGoWay() == 1) {
			// A user_id of 1 is sent to LoginActivity instead of the goods page.
			if (MainActivity.user_id == 1) {
				// 跳转到登录界面
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
			} else {
				// if_allow is set from the configuration response; when it is false, activation
				// opens with status 0.
				if (!MainActivity.if_allow) {
					Intent intent = new Intent(activity,
							ActivationAccountActivity.class);
					intent.putExtra("status", 0);
					activity.startActivity(intent);
				} else {
					if (MainActivity.adImageList.get(0).getGoodsId() != 0) {
						Intent intent = new Intent(activity,
								WaimaiRecommendActivity.class);
						intent.putExtra("id", MainActivity.adImageList.get(0).getGoodsId());
						activity.setStore_id(MainActivity.adImageList.get(0).getStoreId());
						intent.putExtra("from", 1);
						activity.startActivity(intent);
					}
				}
			}

		} else if (MainActivity.adImageList.get(0).getGoWay() == 2) {
			//文章
			if (MainActivity.adImageList.get(0).getArticleId() != 0) {
				Intent intent = new Intent(activity,
						WebPageActivity.class);
				intent.putExtra("name", "公告");
				// user_id is appended after "&", so article_url must already carry a query string.
				intent.putExtra("url", MainActivity.adImageList.get(0).getArticleUrl()+"&user_id="+MainActivity.user_id);
				activity.startActivity(intent);
			}

		} else if (MainActivity.adImageList.get(0).getGoWay() == 3) {
			//店铺id
			if (MainActivity.adImageList.get(0).getStoreId() != 0) {
				Intent intent = new Intent(activity,
						BusinessMainActivity.class);
				intent.putExtra("name", MainActivity.adImageList.get(0).getStoreName());
				activity.setStore_id(MainActivity.adImageList.get(0).getStoreId());
				activity.startActivity(intent);
			}
		}

	}

	AdBannerClickListener(MainActivity activity) {
		this.activity = activity;
	}
}
