/*
 * Handles the results of two requests that share this handler, on the handler's looper. SUCCESS
 * and FAILURE carry the community configuration. Its JSON sets company, permission, card and tab
 * fields on MainActivity and its statics, rebuilds the ad and notice lists, then refreshes the
 * community view. SECOND_SUCCESS and SECOND_FAILURE carry the user's community and store ids,
 * which are joined into cityName and registered with the user alias through JPushHelper. Each
 * failure shows its error string as a toast.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.jpushdemo.JPushHelper;
import com.meldenix.ihelper2.model.AdImage;
import com.meldenix.ihelper2.model.Announce;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ConfigMessageHandler extends Handler {
	final MainActivity activity;

	ConfigMessageHandler(MainActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {

		// On FAILURE, obj is only the error string. 0 is Toast.LENGTH_SHORT.
		if (message.what == RequestCodes.FAILURE) {

			activity.dismissDialog();
			String errorText = (String) message.obj;
			Toast.makeText(activity, errorText, 0).show();

			// Ad loading starts even though no configuration was parsed.
			activity.startAdLoad();

		} else if (message.what == RequestCodes.SUCCESS) {

			// On SUCCESS, obj is the ApiResponse, whose data must be a JSON object string.
			ApiResponse response = (ApiResponse) message.obj;
			String data = (String) response.getData();

			try {
				JSONObject root = new JSONObject(data);

				// Numeric fields go through JsonUtil with 0 as the fallback argument. The
				// getBoolean and getJSONArray calls below use org.json directly, which throws
				// JSONException when the key is missing.
				int comId = JsonUtil.getInt(root, "com_id", 0);
				activity.setCom_id(comId);

				String comName = JsonUtil.getString(root, "com_name");
				activity.setCom_name(comName);

				// Without LocalVersion the title is prefixed with "test": a com_name of "Block A"
				// shows as "testBlock A".
				if (activity.LocalVersion) {
					activity.initTitle(false, comName);
				} else {
					activity.initTitle(false, "test" + comName);
				}

				// if_allow and if_question are kept both as MainActivity statics, which
				// AdBannerClickListener reads, and through the activity's setters.
				MainActivity.if_allow = root
						.getBoolean("if_allow");
				activity.setIf_allow(MainActivity.if_allow);
				MainActivity.if_question = JsonUtil.getInt(root, "if_question", 0);
				activity.setIf_question(MainActivity.if_question);
				int type = JsonUtil.getInt(root, "type", 0);
				// The server's type becomes currentTab before setType is called with it.
				activity.currentTab = type;
				activity.setType(activity.currentTab);

				MainActivity.price_name = JsonUtil.getString(root, "price_name");
				activity.setPrice_name(MainActivity.price_name);

				activity.accountChargeDesc = JsonUtil.getString(
						root, "account_charge_desc");
				String url = JsonUtil.getString(root, "account_info_url");
				// Fields assigned before a later JSONException, such as this nfcKaApi setup, stay
				// in effect.
				activity.nfcKaApi.init(activity, url);

				int getBbs = JsonUtil.getInt(root, "get_bbs", 0);
				// Only get_bbs equal to 1 starts the init thread; a missing key reads as 0.
				if (getBbs == 1) {
					activity.startInitThread();
				}
				MainActivity.card_no = JsonUtil.getString(root, "card_sn");
				activity.setCard_no(MainActivity.card_no);

				String mobile = JsonUtil.getString(root, "bind_mobile");
				activity.setCard_mobile(mobile);

				// Both lists are replaced before parsing, so a repeated SUCCESS does not append to
				// old entries. If parsing stops midway, the lists keep only the items added so far
				// and are still passed on below.
				MainActivity.announceList = new ArrayList<Announce>();
				MainActivity.adImageList = new ArrayList<AdImage>();
				// A missing "ad" or "notice" array throws and skips everything after it in the try
				// block.
				JSONArray adArray = root.getJSONArray("ad");
				int adCount = adArray.length();
				for (int i = 0; i < adCount; i++) {
					AdImage adImage = new AdImage();
					JSONObject ad = adArray.getJSONObject(i);

					String ad_image = JsonUtil.getString(ad, "ad_image");
					int store_id = JsonUtil.getInt(ad, "store_id", 0);
					String store_name = JsonUtil.getString(ad, "store_name");
					int store_type = JsonUtil.getInt(ad, "store_type", 0);
					int go_way = JsonUtil.getInt(ad, "go_way", 0);
					int goods_id = JsonUtil.getInt(ad, "goods_id", 0);
					int article_id = JsonUtil.getInt(ad, "article_id", 0);
					String act_url = JsonUtil.getString(ad, "article_url");

					Log.d("ad_image:" + ad_image, "\n"); 
					Log.d("store_id" + store_id, "\n"); 
					Log.d("store_name" + store_name, "\n");
					Log.d("store_type" + store_type, "\n"); 

					adImage.setImage(ad_image);
					adImage.setStoreId(store_id);
					adImage.setStoreName(store_name);
					adImage.setStoreType(store_type);
					adImage.setGoWay(go_way);
					adImage.setGoodsId(goods_id);
					adImage.setArticleId(article_id);
					adImage.setArticleUrl(act_url);

					MainActivity.adImageList.add(adImage);
				}

				JSONArray noticeArray = root
						.getJSONArray("notice");
				int noticeCount = noticeArray.length();
				for (int i = 0; i < noticeCount; i++) {

					Announce announce = new Announce();
					JSONObject noticeObject = noticeArray.getJSONObject(i);

					int articleId = JsonUtil.getInt(noticeObject, "article_id", 0);
					announce.setId(articleId);

					String title = JsonUtil.getString(noticeObject, "title");
					announce.setTitle(title);

					String content = JsonUtil.getString(noticeObject, "content");
					announce.setContent(content);

					String addTime = JsonUtil.getString(noticeObject, "add_time");
					announce.setAddTime(addTime);

					int notType = JsonUtil.getInt(noticeObject, "not_type", 0);
					announce.setType(notType);

					String link = JsonUtil.getString(noticeObject, "link");
					announce.setLink(link);

					String activeTime = JsonUtil.getString(noticeObject, "active_time");
					announce.setActiveTime(activeTime);

					String coverImg = JsonUtil.getString(noticeObject, "cover_img");
					announce.setCoverImg(coverImg);

					String childCommunity = JsonUtil.getString(noticeObject,"child_community");
					announce.setChildCommunity(childCommunity);

					MainActivity.announceList.add(announce);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// This runs after the try/catch, so the dialog closes and the view refreshes even when
			// the JSON was malformed.
			activity.dismissDialog();

			activity.setAdImageList(MainActivity.adImageList);
			activity.setAnnounceList(MainActivity.announceList);

			activity.refreshCommunityView();

		} else if (message.what == RequestCodes.SECOND_FAILURE) {
			// SECOND_FAILURE only toasts; unlike FAILURE, it does not close the dialog.
			String errorText = (String) message.obj;
			Toast.makeText(activity, errorText, 0).show();
		} else if (message.what == RequestCodes.SECOND_SUCCESS) {
			ApiResponse response = (ApiResponse) message.obj;
			String data = (String) response.getData();

			try {
				JSONObject root = new JSONObject(data);

				// com_id and store_id are arrays of objects, each holding that key. Every id is
				// appended to cityName, comma-separated, with a test_ prefix when LocalVersion is
				// false. For example, an empty cityName with com_id [5] and store_id [7] under
				// LocalVersion gives "com_5,store_7".
				JSONArray comArray = root.getJSONArray("com_id");
				int comLength = comArray.length();
				for (int i = 0; i < comLength; i++) {
					JSONObject comObject = comArray.getJSONObject(i);
					int comId = JsonUtil.getInt(comObject, "com_id", 0);

					Log.d("com_id" + comId, "\n");

					// cityName is only appended to here, never reset, so each SECOND_SUCCESS adds
					// to whatever it already holds.
					if (activity.LocalVersion) {
						if (activity.cityName.equals("")) {
							activity.cityName = "com_" + comId;
						} else {
							activity.cityName = activity.cityName + "," + "com_" + comId;
						}
					} else {
						if (activity.cityName.equals("")) {
							activity.cityName = "test_com_" + comId;
						} else {
							activity.cityName = activity.cityName + "," + "test_com_" + comId;
						}
					}
				}

				// Store ids follow the community ids in the same string; a missing com_id array
				// throws first and skips this loop.
				JSONArray storeArray = root.getJSONArray("store_id");
				int storeLength = storeArray.length();
				for (int i = 0; i < storeLength; i++) {
					JSONObject storeObject = storeArray.getJSONObject(i);
					int storeId = JsonUtil.getInt(storeObject, "store_id", 0);

					Log.d("store_id" + storeId, "\n");

					if (activity.LocalVersion) {
						if (activity.cityName.equals("")) {
							activity.cityName = "store_" + storeId;
						} else {
							activity.cityName = activity.cityName + "," + "store_" + storeId;
						}
					} else {
						if (activity.cityName.equals("")) {
							activity.cityName = "test_store_" + storeId;
						} else {
							activity.cityName = activity.cityName + "," + "test_store_" + storeId;
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			Log.d("Alias+++" + activity.cityName, "\n");

			// Tags and alias are registered even if parsing failed, using whatever cityName holds.
			// The alias is user_id, prefixed with test_ when LocalVersion is false.
			JPushHelper jPushHelper = new JPushHelper(activity);
			jPushHelper.setTags(activity.cityName + "");
			if (activity.LocalVersion) {
				jPushHelper.setAlias(MainActivity.user_id + "");
			} else {
				jPushHelper.setAlias("test_" + MainActivity.user_id);
			}

		}

	}

}
