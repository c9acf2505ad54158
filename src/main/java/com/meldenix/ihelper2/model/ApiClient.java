/*
 * Wraps a remote JSON API: each public method packs its arguments into a JSONObject under fixed
 * key names and passes it, with an action name, to request. request adds the version and the two
 * ids stored on the shared instance. It Base64-encodes and then URL-encodes the JSON, signs the
 * action, timestamp and data together, and sends all of it as query parameters of an HTTP GET to
 * one of two hosts chosen by a flag. The reply is read as JSON whose data field is Base64-decoded
 * into the returned ApiResponse. Callers should call setVersionInfo, setUserId and setComId first,
 * because those values go into every later request, and every call blocks until the network
 * answers.
 */
package com.meldenix.ihelper2.model;

import android.util.Log;

import com.base.common.ApiResponse;
import com.base.common.Base64Util;
import com.base.common.JsonUtil;
import com.base.common.SignUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-call state: the version string and the two ids are the only mutable data, and every
 * method reads them through request.
 */
public class ApiClient {

	/**
	 * Created eagerly when the class loads, so getInstance never returns null and every caller
	 * shares this one object and its version and id fields.
	 */
	private static ApiClient instance = new ApiClient();

	/**
	 * Nothing in this class assigns it after initialization, so request always takes the first
	 * host branch here.
	 */
	private boolean useProductionServer = true;

	public static ApiClient getInstance() {
		return instance;
	}

	/**
	 * Protected rather than private, so a subclass can construct its own instance; such an
	 * instance keeps its own version and ids, separate from the shared one.
	 */
	protected ApiClient() {
	}
	
	protected JSONObject extraParams = null;

	/**
	 * Sent as version_info with every request; while it is still null, org.json's put removes the
	 * key instead of storing null, so the field is simply absent from the payload.
	 */
	protected String versionInfo = null;

	public void setVersionInfo(String info) {
		this.versionInfo = info;
	}

	/**
	 * Both default to 0 until setUserId and setComId run; request writes them into every payload,
	 * replacing any user_id or com_id that a method already put.
	 */
	protected int userId;
	protected int comId;

	public void setUserId(int id) {
		this.userId = id;
	}

	public void setComId(int id) {
		this.comId = id;
	}

	/**
	 * Never throws and never returns null: any failure comes back as a response marked
	 * unsuccessful. It does blocking network I/O on the calling thread, so it has to run off
	 * Android's main thread; there the platform throws, and the catch below would only report a
	 * failure.
	 */
	public ApiResponse request(String action, JSONObject jsonObject) {
		ApiResponse m_result = new ApiResponse();
		try {
			// JSONObject.put replaces an existing key, so these three puts override any
			// version_info, user_id or com_id the caller set, and they modify the caller's object
			// in place.
			jsonObject.put("version_info", this.versionInfo);
			jsonObject.put("user_id", this.userId);
			jsonObject.put("com_id", this.comId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			// One timestamp, in wall-clock milliseconds, feeds both the signature and the query
			// string, so the two always carry the same value.
			Long time = System.currentTimeMillis();
			// getBytes uses the platform default charset; the bytes are Base64-encoded and then
			// URL-encoded so that no character of the result is read as a query separator.
			byte[] data = jsonObject.toString().getBytes();
			String da = URLEncoder.encode(Base64Util.encode(data));
			// The signed text is the same action, request_time and data sequence that the URL
			// carries, followed by a fixed suffix; for action login at time 12345 it starts
			// "action=login&request_time=12345&data=" and continues with the encoded data and the
			// suffix. The URLs below must carry the same three values in the same form.
			String token = SignUtil.sign("action=" + action + "&request_time="
					+ time + "&data=" + da + "||SIGN_SECRET");
			URL url;

			// Both branches build the same query and differ only in host; the action name and
			// token are appended without further encoding.
			if (useProductionServer) {
				url = new URL(
						"http://app2.service.example/?action=" + action
								+ "&request_time=" + time + "&token=" + token
								+ "&data=" + da);
			} else {
				url = new URL(
						"http://test-api1.service.example/?action="
								+ action
								+ "&request_time="
								+ time + "&token=" + token + "&data=" + da);
			}
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Both timeouts are 5 × 60 × 1000 = 300000 ms, so connecting and each wait for data
			// may take up to five minutes before an exception ends the call.
			conn.setConnectTimeout(5 * 60 * 1000);
			conn.setReadTimeout(5 * 60 * 1000);
			// System.setProperty changes a process-wide setting, so it affects every later
			// HttpURLConnection in the app, not only this one.
			System.setProperty("http.keepAlive", "false");
			// getInputStream is where the request actually goes out; for an HTTP error status it
			// throws IOException, which skips parsing and reaches the outer catch.
			BufferedReader in = new BufferedReader(new InputStreamReader(
					conn.getInputStream()));
			StringBuffer sb = new StringBuffer();
			String line = "";

			// readLine drops line endings, so a multi-line body is joined without newlines before
			// parsing; each line is turned into bytes and decoded again as UTF-8.
			while ((line = in.readLine()) != null) {
				sb.append(new String(line.getBytes(), "utf-8"));
			}
			in.close();
			// A body that is not valid JSON is caught here only: the result then keeps whatever
			// ApiResponse holds by default, and the code still goes on to disconnect.
			try {
				JSONObject json = null;
				System.out.println("sb++++" + sb.toString());
				json = new JSONObject(sb.toString());
				// ret_code is read as the success flag and ret_msg as the message; both are copied
				// into the result unchanged.
				boolean code = JsonUtil.getBoolean(json, "ret_code");
				String successmessage = JsonUtil.getString(json, "ret_msg");
				String data1 = JsonUtil.getString(json, "data");
				System.out.println("data1" + data1);
				// The data field is itself Base64 text, decoded and turned into a String with the
				// default charset. If JsonUtil returns null for it, getBytes throws
				// NullPointerException, which is not a JSONException, so the outer catch reports
				// the call as failed.
				String returnData = new String(Base64Util.decode(data1
						.getBytes()));
				m_result.setSuccess(code);
				m_result.setMessage(successmessage);
				m_result.setData(returnData);
				System.out.println(sb);
				System.out.println("ret_code" + code);
				System.out.println("ret_msg" + successmessage);
				System.out.println("returnData" + returnData);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Reached only on the path where the body was read; the outer catch does not call
			// disconnect or close the reader.
			conn.disconnect();
		} catch (Exception e) {
			// Any other failure, such as an unreachable host, a timeout, an HTTP error status or
			// an unchecked exception while decoding, yields success false with a fixed
			// network-check message.
			e.printStackTrace();
			m_result.setSuccess(false);
			m_result.setMessage("请检查网络连接");
		}
		return m_result;
	}

	/**
	 * 获取验证码
	 * 
	 * @param mobile
	 * @param type
	 * @return
	 */
	public ApiResponse getVerifyCode(String mobile, String type) {
		// Builds the payload for action get_verifycode; type is forwarded exactly as given, and
		// nothing here checks its value.
		JSONObject jsonObject = new JSONObject();
		try {
			// With a literal key and a String value, Android's put cannot throw, so this catch
			// exists only because JSONException is checked; the same holds for the other
			// string-only methods below.
			jsonObject.put("mobile", mobile);
			jsonObject.put("type", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("get_verifycode", jsonObject);
	}

	/**
	 * 用户注册
	 * 
	 * @param mobile
	 * @param password
	 * @param verifycode
	 * @return
	 */
	public ApiResponse register(String mobile, String password,
			String verifycode) {
		// The mobile number and code are printed to standard output before the request; the
		// password is not.
		System.out.println("mobile" + mobile);
		System.out.println("verifycode" + verifycode);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("mobile", mobile);
			jsonObject.put("password", password);
			jsonObject.put("verifycode", verifycode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// request also adds user_id and com_id here, which are still 0 if setUserId and setComId
		// have not been called.
		return request("register", jsonObject);
	}

	/**
	 * 重置密码
	 * 
	 * @param mobile
	 * @param new_pwd
	 * @param verifycode
	 * @return
	 */
	public ApiResponse resetPassword(String mobile, String new_pwd,
			String verifycode) {
		System.out.println("mobile" + mobile);
		System.out.println("verifycode" + verifycode);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("mobile", mobile);
			// The new password goes under new_pwd, not password as in register; keys are matched
			// as exact strings, so renaming one changes what is sent.
			jsonObject.put("new_pwd", new_pwd);
			jsonObject.put("verifycode", verifycode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("re_password", jsonObject);
	}

	/**
	 * 搜索小区
	 * 
	 * @param searchkey
	 * @param user_id
	 * @return
	 */
	public ApiResponse searchCommunity(String searchkey, int user_id,
			String type) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("searchkey", searchkey);
			// user_id is put only when it is non-zero, but request later adds the stored id
			// anyway, so the payload always carries a user_id, taken from the instance and not
			// from this argument.
			if (user_id != 0)
				jsonObject.put("user_id", user_id);
			jsonObject.put("type", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("search_community", jsonObject);
	}

	/**
	 * 用户登录
	 * 
	 * @param mobile
	 * @param password
	 * @return
	 */
	public ApiResponse login(String mobile, String password) {
		JSONObject jsonObject = new JSONObject();
		try {
			// The same mobile and password keys as register, without a verification code.
			jsonObject.put("mobile", mobile);
			jsonObject.put("password", password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("login", jsonObject);
	}

	/**
	 * 绑定用户小区
	 * 
	 * @param user_id
	 * @param com_id
	 * @return
	 */
	public ApiResponse addUserCommunity(int user_id, int com_id) {
		// This prints the arguments, but the ids actually sent are the ones stored on the
		// instance, because request overwrites both keys.
		System.out.println(user_id + "+++++++++++" + com_id);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user_id", user_id);
			jsonObject.put("com_id", com_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("add_user_community", jsonObject);
	}

	/**
	 * 获取小区详情
	 * 
	 * @param user_id
	 * @param com_id
	 * @return
	 */
	public ApiResponse getCommunityDetail(int user_id, int com_id) {
		System.out.println("user_id" + user_id);
		System.out.println("com_id" + com_id);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user_id", user_id);
			jsonObject.put("com_id", com_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This action name uses a hyphen, community-detail, unlike the underscore names of most
		// calls; it is sent exactly as written.
		return request("community-detail", jsonObject);
	}

	/**
	 * 获取用户小区
	 * 
	 * @param user_id
	 * @param com_id
	 * @return
	 */
	public ApiResponse getUserCommunity(int user_id, int com_id) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user_id", user_id);
			jsonObject.put("com_id", com_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Same two-key payload as getCommunityDetail under a different action; in both cases only
		// the stored ids survive request.
		return request("get_user_community", jsonObject);
	}

	/**
	 * 修改用户小区
	 * 
	 * @param name
	 * @param lower_community
	 * @param address_building
	 * @param address_unit
	 * @param address_roomid
	 * @param user_id
	 * @param com_id
	 * @return
	 */
	public ApiResponse editUserCommunity(String name, String lower_community,
			String address_building, String address_unit,
			String address_roomid, int user_id, int com_id) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Each address string is sent as given; a null one makes put remove the key, so it is
			// missing from the payload rather than null.
			jsonObject.put("name", name);
			jsonObject.put("lower_community", lower_community);
			jsonObject.put("address_building", address_building);
			jsonObject.put("address_unit", address_unit);
			jsonObject.put("address_roomid", address_roomid);
			jsonObject.put("user_id", user_id);
			jsonObject.put("com_id", com_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("edit_user_community", jsonObject);
	}

	/**
	 * 修改密码
	 * 
	 * @param old_pwd
	 * @param new_pwd
	 * @param user_id
	 * @return
	 */
	public ApiResponse editPassword(String old_pwd, String new_pwd, int user_id) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Unlike resetPassword, this sends the old password and no verification code, and it
			// identifies the user only through user_id, which request replaces with the stored id.
			jsonObject.put("old_pwd", old_pwd);
			jsonObject.put("new_pwd", new_pwd);
			jsonObject.put("user_id", user_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("edit_password", jsonObject);
	}

	/**
	 * 获取服务
	 * 
	 * @param cate_name
	 * @param com_id
	 * @return
	 */
	public ApiResponse getService(String cate_name, int com_id) {
		JSONObject jsonObject = new JSONObject();
		try {
			// cate_name is a free string; nothing here checks it against a list of categories.
			jsonObject.put("cate_name", cate_name);
			jsonObject.put("com_id", com_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("get_service", jsonObject);
	}

	/**
	 * 获取小区商家服务列表
	 * 
	 * @param com_id
	 * @return
	 */
	public ApiResponse getStoreServices(int com_id) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Only com_id is set here, and request overwrites it with the stored community id.
			jsonObject.put("com_id", com_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("store_services", jsonObject);
	}

	/**
	 * 提交商家预约服务
	 * 
	 * @param com_id
	 * @param cate_id
	 * @param product_id
	 * @param reg_time
	 * @param user_id
	 * @param user_name
	 * @param user_building
	 * @param user_unit
	 * @param user_roomid
	 * @return
	 */
	public ApiResponse createStoreServiceOrder(int com_id, int cate_id,
			int product_id, String reg_time, int user_id, String user_name,
			String user_building, String user_unit, String user_roomid) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("com_id", com_id);
			jsonObject.put("cate_id", cate_id);
			jsonObject.put("product_id", product_id);
			// reg_time is passed through as a string, so its format is whatever the caller built;
			// nothing here parses or checks it.
			jsonObject.put("reg_time", reg_time);
			jsonObject.put("user_id", user_id);
			jsonObject.put("user_name", user_name);
			jsonObject.put("user_building", user_building);
			jsonObject.put("user_unit", user_unit);
			jsonObject.put("user_roomid", user_roomid);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Nine fields are sent, and user_id and com_id among them are replaced by the stored
		// values.
		return request("store_service_order", jsonObject);
	}

	/**
	 * 查找商家服务
	 * 
	 * @param com_id
	 * @param user_id
	 * @return
	 */
	public ApiResponse searchStoreService(int com_id, int user_id) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("com_id", com_id);
			jsonObject.put("user_id", user_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Same ids as getStoreWorkers plus user_id, under the store_service_search action.
		return request("store_service_search", jsonObject);
	}

	/**
	 * 获取商家工作人员列表
	 * 
	 * @param com_id
	 * @return
	 */
	public ApiResponse getStoreWorkers(int com_id) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("com_id", com_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Uses the same com_id-only payload as getStoreServiceTypes; only the action name tells
		// the two calls apart.
		return request("store_workers", jsonObject);
	}

	/**
	 * 获取商家服务类型
	 * 
	 * @param com_id
	 * @return
	 */
	public ApiResponse getStoreServiceTypes(int com_id) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("com_id", com_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("store_service_types", jsonObject);
	}

	/**
	 * 提交投诉
	 * 
	 * @param class_id
	 * @param content
	 * @param user_id
	 * @param com_id
	 * @return
	 */
	public ApiResponse submitStoreServiceComplaint(int class_id,
			String content, int user_id, int com_id) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("class_id", class_id);
			// content is sent as is, including an empty string; class_id is a plain number with no
			// range check here.
			jsonObject.put("content", content);
			jsonObject.put("user_id", user_id);
			jsonObject.put("com_id", com_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("store_service_complain", jsonObject);
	}

	/**
	 * 获取商家商品列表
	 * 
	 * @param store_id
	 * @return
	 */
	public ApiResponse getStoreGoodsList(int store_id) {
		JSONObject jsonObject = new JSONObject();
		try {
			// store_id is the only key this method sets; request still adds the stored version and
			// ids.
			jsonObject.put("store_id", store_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("store_goodslist", jsonObject);
	}

	/**
	 * 获取商家菜单列表
	 * 
	 * @param store_id
	 * @param com_id
	 * @param user_id
	 * @return
	 */
	public ApiResponse getStoreMenuList(int store_id, int com_id, int user_id) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("store_id", store_id);
			jsonObject.put("com_id", com_id);
			jsonObject.put("user_id", user_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("store_menulist", jsonObject);
	}

	/**
	 * 商家列表
	 * 
	 * @param com_id
	 * @param user_id
	 * @param store_name
	 * @param longitude
	 * @param latitude
	 * @return
	 */
	public ApiResponse getStoreList(int com_id, int user_id, String store_name,
			String longitude, String latitude) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("com_id", com_id);
			jsonObject.put("user_id", user_id);
			jsonObject.put("store_name", store_name);
			// Longitude and latitude are strings, so their precision and format come from the
			// caller unchanged.
			jsonObject.put("longitude", longitude);
			jsonObject.put("latitude", latitude);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("store_list", jsonObject);
	}

	/**
	 * 商家广告点击量
	 * 
	 * @param ad_id
	 * @param user_id
	 * @return
	 */
	public ApiResponse getStoreAdCount(int ad_id, int user_id) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Same ad_id and user_id payload as getStoreAd; only the action differs.
			jsonObject.put("ad_id", ad_id);
			jsonObject.put("user_id", user_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("store_ad_count", jsonObject);
	}

	/**
	 * 获取商家信息
	 * 
	 * @param store_id
	 * @param user_id
	 * @return
	 */
	public ApiResponse getStoreDetail(int store_id, int user_id) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("store_id", store_id);
			// store_id is not touched by request, so unlike the user and community ids it is
			// always the argument's value.
			jsonObject.put("user_id", user_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("store_detail", jsonObject);
	}

	/**
	 * 获取商家广告列表
	 * 
	 * @param com_id
	 * @param user_id
	 * @param store_id
	 * @param longitude
	 * @param latitude
	 * @param place
	 * @return
	 */
	public ApiResponse getStoreAdList(int com_id, int user_id, int store_id,
			String longitude, String latitude, String place) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("com_id", com_id);
			jsonObject.put("user_id", user_id);
			jsonObject.put("store_id", store_id);
			jsonObject.put("longitude", longitude);
			jsonObject.put("latitude", latitude);
			// place is forwarded as a free string alongside the location strings.
			jsonObject.put("place", place);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("store_adlist", jsonObject);
	}

	/**
	 * 提交商家菜单订单
	 * 
	 * @param user_id
	 * @param store_id
	 * @return
	 */
	public ApiResponse createStoreMenuOrder(int user_id, int store_id,
			String mobile, List<AccountInfo> goods, String consignee,
			String phone_mob, String address, String arrive_time, String memo,
			int payment_id, int com_id, String coupon_no, float coupon_price) {
		// Builds a menu order from the list of AccountInfo items plus delivery, payment and coupon
		// fields; the coupon price is converted through its decimal string.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user_id", user_id);
			jsonObject.put("store_id", store_id);
			jsonObject.put("mobile", mobile);
			JSONArray jsonArray = new JSONArray();
			// Each item maps AccountInfo getters to order keys: getCode to goods_id, getCount to
			// goods_num, getMessage to goods_name and getPageNo to spec_id. An empty list sends an
			// empty goods array; a null list throws NullPointerException out of the method, since
			// only JSONException is caught.
			for (int i = 0; i < goods.size(); i++) {
				JSONObject jsonObject2 = new JSONObject();
				jsonObject2.put("goods_id", goods.get(i).getCode());
				jsonObject2.put("goods_num", goods.get(i).getCount());

				jsonObject2.put("goods_name", goods.get(i).getMessage());
				// The price is rounded to two decimals with banker's rounding: 0.125 becomes 0.12
				// and 0.375 becomes 0.38, because a dropped 5 rounds to the even neighbour.
				jsonObject2.put("goods_price",
						new BigDecimal(goods.get(i).getRate()).setScale(2,
								BigDecimal.ROUND_HALF_EVEN));
				jsonObject2.put("spec_id", goods.get(i).getPageNo());
				jsonArray.put(jsonObject2);
			}
			jsonObject.put("goods", jsonArray);
			// store_id was already put above; putting the same value again just replaces it.
			jsonObject.put("store_id", store_id);
			jsonObject.put("consignee", consignee);
			jsonObject.put("phone_mob", phone_mob);
			jsonObject.put("address", address);
			jsonObject.put("arrive_time", arrive_time);
			jsonObject.put("memo", memo);
			jsonObject.put("payment_id", payment_id);
			jsonObject.put("com_id", com_id);
			jsonObject.put("coupon_no", coupon_no);
			// Float.toString gives the shortest decimal that maps back to the float, so 0.1f
			// becomes exactly 0.1 instead of the 0.100000001490116… that new BigDecimal(0.1f)
			// would give. NaN or infinity makes the constructor throw NumberFormatException, which
			// leaves this method uncaught.
			jsonObject.put("coupon_price", new BigDecimal(Float.toString(coupon_price)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("store_menu_order", jsonObject);
	}

	/**
	 * 提交评论
	 * 
	 * @param store_id
	 * @param user_id
	 * @param com_id
	 * @param kouwei
	 * @param fuwu
	 * @param huanjing
	 * @param sheshi
	 * @param content
	 * @param mobile
	 * @return
	 */
	public ApiResponse addStoreComment(int store_id, int user_id, int com_id,
			float kouwei, float fuwu, float huanjing, float sheshi,
			String content, String mobile) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("store_id", store_id);
			jsonObject.put("user_id", user_id);
			jsonObject.put("com_id", com_id);
			// The ratings are floats widened to double by put, so 4.1f is sent as
			// 4.099999904632568 while 4.5f stays 4.5. A NaN or infinite rating makes put throw;
			// the keys after it are then left out, but the request is still sent.
			jsonObject.put("kouwei", kouwei);
			jsonObject.put("fuwu", fuwu);
			jsonObject.put("huanjing", huanjing);
			jsonObject.put("sheshi", sheshi);
			jsonObject.put("content", content);
			jsonObject.put("mobile", mobile);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("store_comments_add", jsonObject);
	}

	/**
	 * 搜索评论
	 * 
	 * @param store_id
	 * @return
	 */
	public ApiResponse getStoreComments(int store_id) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Only store_id identifies which comments are returned; no paging values are sent.
			jsonObject.put("store_id", store_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("store_comments_search", jsonObject);
	}

	/**
	 * 获取我的卡列表
	 * 
	 * @param user_id
	 * @return
	 */
	public ApiResponse getMyCardList(int user_id) {
		JSONObject jsonObject = new JSONObject();
		try {
			// The user_id set here is replaced inside request, so the list always belongs to the
			// stored user.
			jsonObject.put("user_id", user_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("my_cardlist", jsonObject);
	}

	/**
	 * 设置是否成为会员
	 * 
	 * @param store_id
	 * @param user_id
	 * @param is_member
	 * @return
	 */
	public ApiResponse addStoreMember(int store_id, int user_id, int is_member) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("store_id", store_id);
			jsonObject.put("user_id", user_id);
			// is_member is an int sent as is; nothing here limits it to 0 or 1.
			jsonObject.put("is_member", is_member);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("store_member_add", jsonObject);
	}

	/**
	 * 修改商家订单密码
	 * 
	 * @param user_id
	 * @param store_id
	 * @param old_pwd
	 * @param new_pwd
	 * @return
	 */
	public ApiResponse editStoreOrderPassword(int user_id, int store_id,
			String old_pwd, String new_pwd) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Changing the store order password needs old_pwd; the reset variant below replaces it
			// with mobile and verifycode.
			jsonObject.put("store_id", store_id);
			jsonObject.put("user_id", user_id);
			jsonObject.put("old_pwd", old_pwd);
			jsonObject.put("new_pwd", new_pwd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("store_orderpwd_edit", jsonObject);
	}

	/**
	 * 重置商家订单密码
	 * 
	 * @param user_id
	 * @param store_id
	 * @param mobile
	 * @param new_pwd
	 * @param verifycode
	 * @return
	 */
	public ApiResponse resetStoreOrderPassword(int user_id, int store_id,
			String mobile, String new_pwd, String verifycode) {
		JSONObject jsonObject = new JSONObject();
		try {
			// This sends mobile and verifycode next to the new password, the same pair that
			// resetPassword uses for the account password.
			jsonObject.put("user_id", user_id);
			jsonObject.put("store_id", store_id);
			jsonObject.put("mobile", mobile);
			jsonObject.put("new_pwd", new_pwd);
			jsonObject.put("verifycode", verifycode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("store_orderpwd_reset", jsonObject);
	}

	/**
	 * 商家订单列表
	 * 
	 * @param store_id
	 * @param user_id
	 * @param card_id
	 * @param card_type
	 * @return
	 */
	public ApiResponse getStoreOrderList(int store_id, int user_id,
			int card_id, String card_type) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user_id", user_id);
			jsonObject.put("store_id", store_id);
			// card_id is an int here, while the binding calls below take a String card number and
			// send it under card_sn.
			jsonObject.put("card_id", card_id);
			jsonObject.put("card_type", card_type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("store_orderlist", jsonObject);
	}

	/**
	 * 提交客户反馈
	 * 
	 * @param user_id
	 * @param type
	 * @param content
	 * @return
	 */
	public ApiResponse submitAppComplaint(int user_id, String type,
			String content) {
		JSONObject jsonObject = new JSONObject();
		try {
			// type and content are free strings; an empty content is not rejected here.
			jsonObject.put("user_id", user_id);
			jsonObject.put("type", type);
			jsonObject.put("content", content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("complain_app", jsonObject);
	}

	/**
	 * 获取版本信息
	 * 
	 * @param user_id
	 * @param source
	 * @return
	 */

	public ApiResponse getVersion(int user_id, String source) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user_id", user_id);
			jsonObject.put("source", source);
			// sys is fixed to android, so this call always reports the platform, whatever source
			// holds.
			jsonObject.put("sys", "android");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("get_version", jsonObject);
	}

	/**
	 * 获取商品点击量
	 * 
	 * @param user_id
	 * @param goods_id
	 * @return
	 */
	public ApiResponse getStoreGoodsCount(int user_id, int goods_id) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Same user_id and goods_id shape as the ad counter, under store_goods_count.
			jsonObject.put("user_id", user_id);
			jsonObject.put("goods_id", goods_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("store_goods_count", jsonObject);

	}

	/**
	 * 获取用户标签
	 * 
	 * @param user_id
	 * @return
	 */
	public ApiResponse getUserTag(int user_id) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Only user_id is put, and request replaces it with the stored id, so the argument has
			// no effect on the payload.
			jsonObject.put("user_id", user_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("user_tag", jsonObject);
	}

	/**
	 * 获取商家广告
	 * 
	 * @param ad_id
	 * @param user_id
	 * @return
	 */
	public ApiResponse getStoreAd(int ad_id, int user_id) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Keys are put in a different order from the parameters; only the key names matter.
			jsonObject.put("user_id", user_id);
			jsonObject.put("ad_id", ad_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("store_ad", jsonObject);
	}

	/**
	 * 卡绑定
	 * 
	 * @param card_id
	 * @param mobile
	 * @param user_id
	 * @param com_id
	 * @param type_id
	 * @param type_name
	 * @return
	 */
	public ApiResponse bindDsCard(String card_id, String mobile, int user_id,
			int com_id, int type_id, String type_name) {
		JSONObject jsonObject = new JSONObject();
		try {
			// The card_id parameter is sent under card_sn and mobile under bind_mobile; parameter
			// names and payload keys differ, so renaming a key changes what is sent.
			jsonObject.put("card_sn", card_id);
			jsonObject.put("bind_mobile", mobile);
			jsonObject.put("user_id", user_id);
			jsonObject.put("com_id", com_id);
			jsonObject.put("type_id", type_id);
			jsonObject.put("type_name", type_name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("ds_binding", jsonObject);
	}

	/**
	 * 卡解绑
	 * 
	 * @param card_id
	 * @param user_id
	 * @param com_id
	 * @return
	 */
	public ApiResponse unbindDsCard(String card_id, int user_id, int com_id) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Unbinding sends the same card_sn key as bindDsCard but no mobile or type fields.
			jsonObject.put("card_sn", card_id);
			jsonObject.put("user_id", user_id);
			jsonObject.put("com_id", com_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("ds_unbinding", jsonObject);
	}

	/**
	 * 修改订单支付状态
	 * 
	 * @param order_id
	 * @param ds_order_sn
	 * @param order_amount
	 * @param status
	 * @return
	 */
	public ApiResponse updateDsOrderState(int order_id, String ds_order_sn,
			Float order_amount, int status) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("order_id", order_id);
			jsonObject.put("ds_order_sn", ds_order_sn);
			// order_amount is a boxed Float: null removes the key, and a NaN or infinite value
			// makes put throw, which also drops status because it is put afterwards.
			jsonObject.put("order_amount", order_amount);
			jsonObject.put("status", status);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("ds_order_state", jsonObject);
	}

	/**
	 * 获取订单详情
	 * 
	 * @param user_id
	 * @param order_id
	 * @return
	 */
	public ApiResponse getStoreOrderDetail(int user_id, int order_id) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user_id", user_id);
			// order_id is not overwritten by request, so it is always the argument's value.
			jsonObject.put("order_id", order_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("store_order_detail", jsonObject);

	}

	/**
	 * 获取用户广告列表
	 * 
	 * @param user_id
	 * @return
	 */
	public ApiResponse getMyAdList(int user_id) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Only the stored user id reaches the server, since request replaces this one.
			jsonObject.put("user_id", user_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("my_adlist", jsonObject);

	}

	/**
	 * 更新用户广告记录
	 * 
	 * @param ad_id
	 * @param user_id
	 * @param type
	 * @return
	 */
	public ApiResponse updateUserAd(int ad_id, int user_id, String type) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("ad_id", ad_id);
			jsonObject.put("user_id", user_id);
			// type is a free string that tells the server which kind of ad update this is; nothing
			// here checks it.
			jsonObject.put("type", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("update_user_ad", jsonObject);

	}

	/**
	 * Looks up user data with action user_info_search; the user_id put here is replaced by the
	 * stored id inside request.
	 */
	public ApiResponse getUserInfo(int user_id) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user_id", user_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("user_info_search", jsonObject);
	}

	/**
	 * 修改用户信息
	 * 
	 * @param nick_name
	 * @param sex
	 * @param job
	 * @param interest
	 * @param contact
	 * @param address
	 * @param user_id
	 * @return
	 */
	public ApiResponse editUserInfo(String nick_name, String sex, String job,
			String interest, String contact, String address, int user_id) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Every profile field is sent on each call; a null argument removes its key rather
			// than sending null.
			jsonObject.put("user_id", user_id);
			jsonObject.put("nick_name", nick_name);
			jsonObject.put("sex", sex);
			jsonObject.put("job", job);
			jsonObject.put("interest", interest);
			jsonObject.put("contact", contact);
			jsonObject.put("address", address);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("user_info_edit", jsonObject);
	}

	/**
	 * 获取小区问答列表
	 * 
	 * @param com_id
	 * @param user_id
	 * @return
	 */
	public ApiResponse getComQuestion(int com_id, int user_id) {
		JSONObject jsonObject = new JSONObject();
		try {
			// The same com_id and user_id pair as several other calls, so only the stored ids are
			// sent.
			jsonObject.put("com_id", com_id);
			jsonObject.put("user_id", user_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("com_question", jsonObject);
	}

	/**
	 * 提交问题
	 * 
	 * @param com_id
	 * @param user_id
	 * @param question_id
	 * @param content
	 * @return
	 */
	public ApiResponse addComQuestion(int com_id, int user_id,
			int question_id, String content) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("com_id", com_id);
			jsonObject.put("user_id", user_id);
			// question_id is sent even when it is 0; nothing here treats 0 specially.
			jsonObject.put("question_id", question_id);
			jsonObject.put("content", content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("com_question_add", jsonObject);
	}

	/***
	 * 生活缴费
	 * 
	 * @param comId
	 * @param userId
	 * @param itemId
	 * @return
	 */
	public ApiResponse payLife(int comId, int userId, int itemId) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("com_id", comId);
			jsonObject.put("user_id", userId);
			// item_id is the only value here that request does not overwrite.
			jsonObject.put("item_id", itemId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("pay_life", jsonObject);
	}

	/**
	 * 获取代缴业务信息
	 * 
	 * @param proId
	 * @param account
	 * @return
	 */
	public ApiResponse getPayLifeInfo(int proId, String account) {
		JSONObject jsonObject = new JSONObject();
		try {
			// The key proID keeps its capital letters; keys are compared exactly, so proId would
			// be a different field.
			jsonObject.put("proID", proId);
			jsonObject.put("account", account);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("pay_life_info", jsonObject);
	}
	/**
	 * Builds a payment order whose keys mix styles (CityID, ProvinceName, proID, client_ip), sent
	 * exactly as written; proviceId and proviceName go out under ProvinceID and ProvinceName.
	 */
	public ApiResponse createPayLifeOrder(int userId, int itemId, int cityId,
			String cityName, int proviceId, String proviceName, int proId,
			String proName, String clientIp, float payMoney, String userName,
			String account, String orderIdent) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user_id", userId);
			jsonObject.put("item_id", itemId);
			jsonObject.put("CityID", cityId);
			jsonObject.put("CityName", cityName);
			jsonObject.put("ProvinceID", proviceId);
			jsonObject.put("ProvinceName", proviceName);
			jsonObject.put("proID", proId);
			jsonObject.put("proName", proName);
			jsonObject.put("client_ip", clientIp);
			// Uses the same Float.toString conversion as coupon_price, so 99.9f is sent as 99.9;
			// NaN or infinity throws NumberFormatException out of the method.
			jsonObject.put("pay_money", new BigDecimal(Float.toString(payMoney)));
			jsonObject.put("user_name", userName);
			jsonObject.put("account", account);
			jsonObject.put("order_ident", orderIdent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("pay_life_order", jsonObject);
	}

	/**
	 * 代缴业务订单列表
	 * 
	 * @param userId
	 *            用户Id
	 * @return
	 */
	public ApiResponse getPayLifeOrderList(int userId) {
		JSONObject jsonObject = new JSONObject();
		try {
			// A list call with no paging fields; request's stored user id decides whose orders are
			// listed.
			jsonObject.put("user_id", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("pay_life_orderlist", jsonObject);
	}

	/***
	 * 订单重新支付
	 * 
	 * @param orderId
	 *            订单ID
	 * @param userId
	 *            用户Id
	 * @return
	 */
	public ApiResponse repayOrder(int orderId, int userId) {
		JSONObject jsonObject = new JSONObject();
		try {
			// order_id is taken from the argument, while user_id is replaced by the stored one.
			jsonObject.put("order_id", orderId);
			jsonObject.put("user_id", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("order_repay", jsonObject);
	}

	/**
	 * 获取网点费率类型
	 * 
	 * @param userId
	 *            用户id
	 * @param storeId
	 *            网点id
	 * @param comId
	 *            小区ID
	 * @return
	 */
	public ApiResponse getDsTypeRate(int userId, int storeId, int comId) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Unlike getDiscountRate, this includes com_id, though request overwrites that with
			// the stored value.
			jsonObject.put("store_id", storeId);
			jsonObject.put("user_id", userId);
			jsonObject.put("com_id", comId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("ds_get_type_rate", jsonObject);
	}

	/**
	 * 获取网点下单说明及支付方式
	 * 
	 * @param storeId
	 *            网点id
	 * @param userId
	 *            用户id
	 * @return
	 */
	public ApiResponse getDiscountRate(int storeId, int userId) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("store_id", storeId);
			jsonObject.put("user_id", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This sends action order_confirm with store and user ids, whatever the method name says.
		return request("order_confirm", jsonObject);
	}

	/***
	 * 获取全局优惠券列表
	 * 
	 * @param storeId
	 *            网点ID
	 * @param couponId
	 *            优惠卷ID
	 * @return
	 */
	public ApiResponse getGlobalCoupons(int storeId, int couponId) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("store_id", storeId);
			// coupon_id is sent even when it is 0; nothing here treats 0 as absent, unlike the
			// user_id check in searchCommunity.
			jsonObject.put("coupon_id", couponId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("get_global_coupons", jsonObject);
	}

	/***
	 * 获取小区商家类别列表
	 * 
	 * @param comId
	 *            小区ID
	 * @param userId
	 *            用户ID
	 * @return
	 */
	public ApiResponse getStoreCategoryListByCommunity(int comId, int userId) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("com_id", comId);
			jsonObject.put("user_id", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The action name carries a fixed suffix and is sent verbatim.
		return request("store_category_list_for_donghu", jsonObject);
	}

	/**
	 * 按类别获取商家菜单列表
	 * 
	 * @param cateId
	 *            类别id
	 * @param comId
	 *            小区id
	 * @param userId
	 *            用户id
	 * @return
	 */
	public ApiResponse getStoreMenuListByCategory(int cateId, int comId, int userId) {
		JSONObject jsonObject = new JSONObject();
		try {
			// cate_id is the only key here that request leaves as given.
			jsonObject.put("cate_id", cateId);
			jsonObject.put("com_id", comId);
			jsonObject.put("user_id", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("store_menulist_for_shdj", jsonObject);
	}

	/**
	 * 获取奖品信息
	 * 
	 * @param userId
	 *            用户id
	 * @return
	 */
	public ApiResponse getPrizeInfo(int userId) {
		JSONObject jsonObject = new JSONObject();
		try {
			// The argument is replaced by the stored user id.
			jsonObject.put("user_id", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("get_prize_info", jsonObject);
	}

	/**
	 * 添加抽奖
	 * 
	 * @param userId
	 *            用户id
	 * @param userPrize
	 * @return
	 */
	public ApiResponse addPrize(int userId, int userPrize) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user_id", userId);
			// user_prize is sent as a plain int with no range check.
			jsonObject.put("user_prize", userPrize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request("add_prize", jsonObject);
	}
	/**
	 * 获取文章列表
	 * @param comId 小区id
	 * @param serviceName 文章类型
	 * @return
	 */
	public ApiResponse getArticleList(int comId,String serviceName){
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("com_id", comId);
			jsonObject.put("service_name", serviceName);
		}catch (JSONException e){
			e.printStackTrace();
		}
		// The action name get_artclelist is sent exactly as written.
		return request("get_artclelist", jsonObject);
	}
	/**
	 * 获取用户协议
	 * @return
	 */
	public ApiResponse getUserProtocol(){
		// Sends an otherwise empty object; after request fills it, the data holds only
		// version_info, user_id and com_id.
		JSONObject jsonObject = new JSONObject();
		return request("user_protocl", jsonObject);
	}
	/**
	 * 获取优惠卷列表
	 * @param userId 用户id
	 * @return
	 */
	public ApiResponse getMyCouponList(int userId){
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("user_id", userId);
		}catch (JSONException e){
			e.printStackTrace();
		}
		return request("my_couponlist", jsonObject);
	}
	/**
	 * 获取社区的论坛信息
	 * @param userId 用户id
	 * @param comId 小区id
	 * @param plate
	 * @param returnUrl
	 * @param place
	 * @return
	 */
	public ApiResponse getBbs(int userId,int comId,String plate,
			                   String returnUrl,String place){
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("user_id", userId);
			jsonObject.put("com_id", comId);
			jsonObject.put("plate", plate);
			// return_url sits inside the JSON, so it is Base64- and URL-encoded with the rest of
			// the data rather than escaped on its own.
			jsonObject.put("return_url", returnUrl);
			jsonObject.put("place", place);
		}catch (JSONException e){
			e.printStackTrace();
		}
		return request("get_bbs", jsonObject);
	}
	
	/**
	 * 获取活动列表接口
	 * @param userId 用户id
	 * @param comId 小区ID
	 * @return
	 */
	public ApiResponse getActivitiesList(int userId,int comId){
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("user_id", userId);
			jsonObject.put("com_id", comId);
		}catch (JSONException e){
			e.printStackTrace();
		}
		// No paging values are sent; the stored ids decide whose list is returned.
		return request("get_activities_list", jsonObject);
	}
	/**
	 * 查看活动详情
	 * @param id 活动id
	 * @param userId 用户id
	 * @param comId 小区ID
	 * @return
	 */
	public ApiResponse getActivityInfo(int id,int userId,int comId){
		JSONObject jsonObject = new JSONObject();
		try{
			// id is taken from the argument; user_id and com_id come from the instance.
			jsonObject.put("id", id);
			jsonObject.put("user_id", userId);
			jsonObject.put("com_id", comId);
		}catch (JSONException e){
			e.printStackTrace();
		}
		return request("activities_info", jsonObject);
	}
	/**
	 * 查看获奖记录
	 * @param id
	 * @param userId 用户id
	 * @param comId 小区id
	 * @return
	 */
	public ApiResponse getPrize(int id,int userId,int comId){
		JSONObject jsonObject = new JSONObject();
		try{
			// Same three-key shape as getActivityInfo under get_prize.
			jsonObject.put("id", id);
			jsonObject.put("user_id", userId);
			jsonObject.put("com_id", comId);
		}catch (JSONException e){
			e.printStackTrace();
		}
		return request("get_prize", jsonObject);
	}
	/**
	 * 领取奖品
	 * @param prizeId 获奖id
	 * @param userId 用户id
	 * @param comId 小区id
	 * @return
	 */
	public ApiResponse  receivePrize(int prizeId,int userId,int comId){
		JSONObject jsonObject = new JSONObject();
		try{
			// prize_id is the argument's value; the other two ids come from the instance.
			jsonObject.put("prize_id", prizeId);
			jsonObject.put("user_id", userId);
			jsonObject.put("com_id", comId);
		}catch (JSONException e){
			e.printStackTrace();
		}
		return request("receive_prize", jsonObject);
	}
	/**
	 * 获取推荐的商家列表
	 * @param comId 小区id
	 * @return
	 */
	public ApiResponse  getRecommendStores(int comId){
		JSONObject jsonObject = new JSONObject();
		try{
			// Only com_id is set, and it is overwritten by the stored community id.
			jsonObject.put("com_id", comId);
		}catch (JSONException e){
			e.printStackTrace();
		}
		return request("recommend_store", jsonObject);
	}
	/**
	 * 用户统计接口
	 * 
	 * @param comId
	 * @param userId
	 * @param column
	 * @param childColumn
	 * @param ip
	 * @param source
	 * @param sys
	 * @return
	 */
	public ApiResponse  traceUser(int comId,int userId,int column,
			                                int childColumn,String ip,
			                                String source,String sys){
		JSONObject jsonObject = new JSONObject();
		try{
			// ip and sys come from the caller here, unlike getVersion, which fixes sys to android.
			jsonObject.put("com_id", comId);
			jsonObject.put("user_id", userId);
			jsonObject.put("column", column);
			jsonObject.put("child_column", childColumn);
			jsonObject.put("ip", ip);
			jsonObject.put("source", source);
			jsonObject.put("sys", sys);
		}catch (JSONException e){
			e.printStackTrace();
		}
		return request("user_trace", jsonObject);
	}
	/**
	 * 获取社区店家类别
	 * @param comId 小区id
	 * @return
	 */
	public ApiResponse  getCommunityStoreCategory(int comId){
		JSONObject jsonObject = new JSONObject();
		try{
			// A com_id-only payload under community_store_category.
			jsonObject.put("com_id", comId);
		}catch (JSONException e){
			e.printStackTrace();
		}
		return request("community_store_category", jsonObject);
	}
	/**
	 * 获取商家模板
	 * @param storeId 网点id
	 * @param userId 用户id
	 * @param comId 小区id
	 * @return
	 */
	public ApiResponse  getStoreTemplate(int storeId,int userId,int comId){
		JSONObject jsonObject = new JSONObject();
		try{
			// store_id comes from the argument; the user and community ids come from the instance.
			jsonObject.put("store_id", storeId);
			jsonObject.put("user_id", userId);
			jsonObject.put("com_id", comId);
		}catch (JSONException e){
			e.printStackTrace();
		}
		return request("store_template", jsonObject);
	}
	/**
	 * 检查订单
	 * @param userId 用户id
	 * @param listAccountGoods 订单商品列表
	 * @return
	 */
	public ApiResponse  checkOrder(int userId,List<AccountInfo> listAccountGoods){
		JSONObject jsonObject = new JSONObject();
		try
		{
			jsonObject.put("user_id", userId);
			JSONArray jsonArray = new JSONArray();
			// Uses the same getter mapping as createStoreMenuOrder but under goods_list and
			// without names or prices, so the check sends only the id, count and spec of each
			// item. A null list throws NullPointerException out of the method.
			for (int i = 0; i < listAccountGoods.size(); i++) {
				JSONObject jsonObject2 = new JSONObject();
				jsonObject2.put("goods_id", listAccountGoods.get(i).getCode());
				jsonObject2.put("goods_num", listAccountGoods.get(i).getCount());
				jsonObject2.put("spec_id", listAccountGoods.get(i).getPageNo());
				jsonArray.put(jsonObject2);
			}
			jsonObject.put("goods_list", jsonArray);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return request("order_check", jsonObject);
	}
	
	/**
	 * 获取商家菜单类别
	 * @param storeId 网点id
	 * @param userId 用户id
	 * @return
	 */
	public ApiResponse  getStoreCategoryList(int storeId,int userId){
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("store_id", storeId);
			jsonObject.put("user_id", userId);
		}catch (JSONException e){
			e.printStackTrace();
		}
		return request("store_category_list", jsonObject);
	}
	/**
	 * 获取单个订单可用的优惠券
	 * @param userId 用户id
	 * @param storeId 网点id
	 * @param goods 商品详细列表
	 * @return
	 */
	public ApiResponse  getCoupon(int userId,int storeId,List<AccountInfo> goods){
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("user_id", userId);
			jsonObject.put("store_id", storeId);
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < goods.size(); i++) {
				JSONObject jsonObject2 = new JSONObject();
				jsonObject2.put("goods_id", goods.get(i).getCode());
				// Here the count goes under quantity, not goods_num as in checkOrder, so the two
				// item payloads are not interchangeable.
				jsonObject2.put("quantity", goods.get(i).getCount());
				jsonObject2.put("spec_id", goods.get(i).getPageNo());
				jsonArray.put(jsonObject2);
			}
			jsonObject.put("goods_list", jsonArray);
		}catch (JSONException e){
			e.printStackTrace();
		}
		return request("get_coupon", jsonObject);
	}
	/**
	 * 获取上网设置状态
	 * @param userId 用户id
	 * @return
	 */
	public ApiResponse  getSurfWifi(int userId){
		JSONObject jsonObject = new JSONObject();
		try{
			// The stored user id decides whose setting is read.
			jsonObject.put("user_id", userId);
		}catch (JSONException e){
			e.printStackTrace();
		}
		return request("get_surf_wifi", jsonObject);
	}
	/**
	 * 设置上网地址
	 * @param userId 用户id
	 * @param url 设置的url
	 * @return
	 */
	public ApiResponse  setSurfWifi(int userId,String url){
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("user_id", userId);
			// url is carried inside the encoded data, not as its own query parameter.
			jsonObject.put("url", url);
		}catch (JSONException e){
			e.printStackTrace();
		}
		return request("set_surf_wifi", jsonObject);
	}
	/**
	 * 获取商家特价
	 * @param com_id 小区id
	 * @param longitude 经度
	 * @param latitude 纬度
	 * @param user_id 用户id
	 * @return
	 */
	public ApiResponse  getHotelSpecial(int com_id,String longitude,String latitude,int user_id){
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("com_id", com_id);
			// Location strings are forwarded unchanged, as in getStoreList.
			jsonObject.put("longitude", longitude);
			jsonObject.put("latitude", latitude);
			jsonObject.put("user_id", user_id);
		}catch (JSONException e){
			e.printStackTrace();
		}
		return request("hotel_special", jsonObject);
	}
	/**
	 * 获取充值额度列表
	 * @param comId 小区id
	 * @return
	 */
	public ApiResponse  getChargeList(int comId){
		JSONObject jsonObject = new JSONObject();
		try{
			// A com_id-only payload; the stored community id is what gets sent.
			jsonObject.put("com_id", comId);
		}catch (JSONException e){
			e.printStackTrace();
		}
		return request("charge_list", jsonObject);
	}
	/**
	 * 生成在线充值交易订单数据
	 * @param comId 小区id
	 * @param userId 用户id
	 * @param money 充值金额
	 * @return
	 */
	public ApiResponse  chargeDsAccount(int comId,int userId,float money){
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("com_id", comId);
			jsonObject.put("user_id", userId);
			// 50.0f becomes "50.0" and so a BigDecimal with one decimal place; NaN or infinity
			// throws NumberFormatException out of the method.
			jsonObject.put("money", new BigDecimal(Float.toString(money)));
		}catch (JSONException e){
			e.printStackTrace();
		}
		return request("ds_account_charge", jsonObject);
	}
	/**
	 * 发送验证码
	 * @param phone
	 * @param type
	 * @return
	 */
	public ApiResponse  sendVerifyCode(String phone,String type){
		JSONObject jsonObject = new JSONObject();
		try{
			// The type argument goes under key card, and the number under phone rather than the
			// mobile key of getVerifyCode. This catch takes any Exception, not only JSONException.
			jsonObject.put("phone", phone);
			jsonObject.put("card", type);
		}catch (Exception e){
			e.printStackTrace();
		}
		return request("user-send_code", jsonObject);
	}
	/**
	 * 检测验证码
	 * @param type
	 * @param phone
	 * @param code
	 * @return
	 */
	public ApiResponse checkVerifyCode(String type,String phone,String code){
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("phone", phone);
			jsonObject.put("card", type);
			// Uses the same phone and card keys as sendVerifyCode, plus the code to check.
			jsonObject.put("code", code);
		}catch (Exception e){
			e.printStackTrace();
		}
		return request("user-check_code", jsonObject);
	}
	/**
	 * 更新支付密码
	 * @param type
	 * @param phone
	 * @param code
	 * @param password
	 * @param repassword
	 * @return
	 */
	public ApiResponse updatePayPassword(String type,String phone,
			                             String code,String password,String repassword){
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("phone", phone);
			jsonObject.put("card", type);
			jsonObject.put("code", code);
			// Both password and repassword are sent; nothing here compares them.
			jsonObject.put("password", password);
			jsonObject.put("repassword", repassword);
		}catch (Exception e){
			e.printStackTrace();
		}
		return request("user-update_paypass", jsonObject);
	}
	/**
	 * 获取订单列表
	 * @param offset 分页偏移量
     * @param page_size 每页大小
	 * @return
	 */
	public ApiResponse  getOrderList(int offset,int page_size){
		JSONObject jsonObject = new JSONObject();
		try{
			// offset and page_size are sent as given; nothing here checks for zero or negative
			// values.
			jsonObject.put("offset", offset);
			jsonObject.put("page_size", page_size);
		}catch (JSONException e){
			e.printStackTrace();
		}
		return request("order-listing", jsonObject);
	}
	/**
	 * 提现申请
	 * @return
	 */
	public ApiResponse  withdraw(){
		// No amount or account is sent: the payload holds only what request adds, so the stored
		// user and community ids identify the withdrawal.
		JSONObject jsonObject = new JSONObject();
		return request("user-withdraw", jsonObject);
	}
	/**
	 * 获取物品详情
	 * @return
	 */
	public ApiResponse  getGoodsDetail(int goods_id){
		JSONObject jsonObject = new JSONObject();
		try{
			// goods_id is the only value set; request adds the usual stored fields.
			jsonObject.put("goods_id", goods_id);
		}catch (Exception e){
			e.printStackTrace();
		}
		return request("goods-detail", jsonObject);
	}
	/***
	 * 生成在线充值交易订单数据
	 * @param comId
	 * @param userId
	 * @param money
	 * @return
	 */
	public ApiResponse  chargeDsAccountAmount(int comId,int userId,BigDecimal money){
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("com_id", comId);
			jsonObject.put("user_id", userId);
			// Unlike chargeDsAccount, the BigDecimal is sent unchanged and keeps its scale, so 50
			// and 50.00 go out differently. On failure this logs a fixed tag instead of a stack
			// trace.
			jsonObject.put("money", money);
		}catch (Exception e){
			Log.i("生成在线充值提交的数据", "+++ERROR++");
		}
		return request("ds_account_charge", jsonObject);
	}
}
