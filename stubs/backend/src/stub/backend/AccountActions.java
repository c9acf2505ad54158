// Stand-in for the app's backend (tests and local runs only), not the real server: accounts,
// communities, profile, app-level actions.
package stub.backend;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stub.backend.Db.Reply;

/**
 * ApiClient actions about users and communities: SMS codes, register, login, passwords, community
 * search and binding, community home data, home address, profile, the app-side card binding,
 * Wi-Fi, version check, protocol, BBS links, feedback, crash and portrait uploads.
 */
final class AccountActions {

	private final Db db;

	AccountActions(Db db) {
		this.db = db;
	}

	/** The reply to the action, or null when the action is not one of these. */
	Reply handle(String action, JSONObject q) throws JSONException {
		switch (action) {
		case "get_verifycode":
			return sendCode(q.optString("mobile"), q.optString("type"));
		case "user-send_code":
			return sendCode(q.optString("phone"), q.optString("card"));
		case "user-check_code":
			return db.checkCode(q.optString("phone"), q.optString("code")) ? Reply.ok("验证码正确") : Reply.fail("验证码错误");
		case "user-update_paypass":
			return updatePayPassword(q);
		case "register":
			return register(q);
		case "re_password":
			return resetPassword(q);
		case "login":
			return login(q);
		case "edit_password":
			return editPassword(q);
		case "search_community":
			return searchCommunity(q);
		case "add_user_community":
			return addUserCommunity(q);
		case "community-detail":
			return communityDetail(q);
		case "get_user_community":
			return userCommunity(q);
		case "edit_user_community":
			return editUserCommunity(q);
		case "user_info_search":
			return userInfo(q);
		case "user_info_edit":
			return editUserInfo(q);
		case "update_user_portrait":
			return portrait(q);
		case "user_tag":
			return userTag(q);
		case "ds_binding":
			return bindCard(q);
		case "ds_unbinding":
			return unbindCard(q);
		case "user-account_info":
			return accountInfo(q);
		case "charge_list":
			return chargeList(q);
		case "ds_account_charge":
			return charge(q);
		case "user-withdraw":
			return withdraw(q);
		case "get_surf_wifi":
			return wifiList(q);
		case "set_surf_wifi":
			return wifiAuth(q);
		case "get_version":
			return version(q);
		case "user_protocl":
			return Reply.ok("成功", Db.obj("protocl_url", db.settings().optString("protocol_url")));
		case "get_bbs":
			return bbs(q);
		case "complain_app":
			return feedback(q);
		case "app_exception":
			return crash(q);
		case "upload_app_info":
			return Reply.ok("已记录");
		default:
			return null;
		}
	}

	// ---- SMS codes and accounts ----------------------------------------------------------------

	/**
	 * get_verifycode (type "" = forgotten login password, else a card number) and user-send_code
	 * (card "register" = sign-up, else a card number for the payment password).
	 */
	private Reply sendCode(String mobile, String purpose) {
		if (!Db.isMobile(mobile)) {
			return Reply.fail("手机号格式不正确");
		}
		JSONObject user = db.userByMobile(mobile);
		if ("register".equals(purpose) && user != null) {
			return Reply.fail("该手机号已注册");
		}
		if ("".equals(purpose) && user == null) {
			return Reply.fail("该手机号未注册");
		}
		db.issueCode(mobile);
		return Reply.ok("验证码已发送，请注意查收");
	}

	private Reply register(JSONObject q) throws JSONException {
		String mobile = q.optString("mobile");
		String password = q.optString("password");
		if (!Db.isMobile(mobile)) {
			return Reply.fail("手机号格式不正确");
		}
		if (db.userByMobile(mobile) != null) {
			return Reply.fail("该手机号已注册");
		}
		if (password.length() < 6) {
			return Reply.fail("密码不能少于6位");
		}
		if (!db.checkCode(mobile, q.optString("verifycode"))) {
			return Reply.fail("验证码错误");
		}
		db.useCode(mobile);
		int id = db.nextId("users", "user_id", 2);
		JSONObject user = Db.obj("user_id", id, "mobile", mobile, "password", password, "com_ids", new JSONArray(),
				"com_id", 0, "store_ids", new JSONArray(), "homes", new JSONObject(), "favourites", new JSONArray(),
				"tags", new JSONArray());
		db.add("users", user);
		return Reply.ok("注册成功", Db.obj("user_id", id));
	}

	private Reply resetPassword(JSONObject q) throws JSONException {
		String mobile = q.optString("mobile");
		JSONObject user = db.userByMobile(mobile);
		if (user == null) {
			return Reply.fail("该手机号未注册");
		}
		if (q.optString("new_pwd").length() < 6) {
			return Reply.fail("密码不能少于6位");
		}
		if (!db.checkCode(mobile, q.optString("verifycode"))) {
			return Reply.fail("验证码错误");
		}
		db.useCode(mobile);
		user.put("password", q.optString("new_pwd"));
		return Reply.ok("密码重置成功，请重新登录");
	}

	private Reply login(JSONObject q) throws JSONException {
		JSONObject user = db.userByMobile(q.optString("mobile"));
		if (user == null) {
			return Reply.fail("用户不存在");
		}
		if (!user.optString("password").equals(q.optString("password"))) {
			return Reply.fail("密码错误");
		}
		int comId = user.optInt("com_id", 0);
		JSONObject com = db.community(comId);
		JSONObject data = Db.obj("if_allow", hasCard(user), "user_id", user.getInt("user_id"),
				"com_id", com == null ? 0 : comId);
		if (com != null) {
			data.put("com_name", com.optString("com_name"));
		}
		copy(user, data, "head_image", "nick_name");
		return Reply.ok("登录成功", data);
	}

	private Reply editPassword(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		if (!user.optString("password").equals(q.optString("old_pwd"))) {
			return Reply.fail("原密码错误");
		}
		if (q.optString("new_pwd").length() < 6) {
			return Reply.fail("新密码不能少于6位");
		}
		user.put("password", q.optString("new_pwd"));
		return Reply.ok("密码修改成功");
	}

	/** user-update_paypass: the payment password of a card, after an SMS code sent to its mobile. */
	private Reply updatePayPassword(JSONObject q) throws JSONException {
		String phone = q.optString("phone");
		String password = q.optString("password");
		if (!db.checkCode(phone, q.optString("code"))) {
			return Reply.fail("验证码错误");
		}
		if (password.length() < 6) {
			return Reply.fail("支付密码不能少于6位");
		}
		if (!password.equals(q.optString("repassword"))) {
			return Reply.fail("两次输入的密码不一致");
		}
		JSONObject card = db.find("cards", "card_no", q.optString("card"), "mobile", phone);
		if (card == null) {
			return Reply.fail("一卡通卡号与手机号不匹配");
		}
		db.useCode(phone);
		card.put("pay_pwd", password);
		return Reply.ok("支付密码修改成功");
	}

	// ---- communities ---------------------------------------------------------------------------

	private Reply searchCommunity(JSONObject q) throws JSONException {
		String key = q.optString("searchkey").trim();
		JSONArray out = new JSONArray();
		JSONArray all = db.list("communities");
		for (int i = 0; i < all.length(); i++) {
			JSONObject c = all.getJSONObject(i);
			String text = c.optString("com_name") + c.optString("province") + c.optString("city") + c.optString("area");
			if (key.length() == 0 || text.contains(key)) {
				out.put(Db.pick(c, "com_id", "com_name", "province", "city", "area"));
			}
		}
		if (out.length() == 0) {
			return Reply.fail("抱歉，没有找到结果");
		}
		return Reply.ok("查询成功", out);
	}

	/** Binds the user to a community and makes it the current one; "该社区已绑定" when bound before. */
	private Reply addUserCommunity(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		int comId = q.optInt("com_id", 0);
		if (db.community(comId) == null) {
			return Reply.fail("该社区不存在");
		}
		user.put("com_id", comId);
		JSONArray bound = user.getJSONArray("com_ids");
		if (Db.contains(bound, comId)) {
			return Reply.fail("该社区已绑定");
		}
		bound.put(comId);
		return Reply.ok("绑定成功");
	}

	private Reply communityDetail(JSONObject q) throws JSONException {
		JSONObject user = db.user(q.optInt("user_id", 0));
		int comId = q.optInt("com_id", 0);
		if (comId == 0 && user != null) {
			comId = user.optInt("com_id", 0);
		}
		JSONObject com = db.community(comId);
		if (com == null) {
			return Reply.fail("该社区不存在");
		}
		JSONObject data = Db.pick(com, "com_id", "com_name", "if_question", "type", "price_name",
				"account_charge_desc", "account_info_url", "get_bbs");
		boolean member = user != null && user.optInt("user_id") != Db.GUEST;
		data.put("if_allow", member && hasCard(user));
		if (member && hasCard(user)) {
			copy(user, data, "card_sn", "bind_mobile");
		}
		JSONArray ads = new JSONArray();
		for (JSONObject b : db.where("banners", "com_id", comId)) {
			ads.put(Db.pick(b, "ad_image", "store_id", "store_name", "store_type", "go_way", "goods_id",
					"article_id", "article_url"));
		}
		data.put("ad", ads);
		List<JSONObject> notices = db.where("notices", "com_id", comId);
		notices.sort(Db.newestFirst("add_time"));
		JSONArray notice = new JSONArray();
		for (JSONObject n : notices) {
			notice.put(Db.pick(n, "article_id", "title", "content", "add_time", "not_type", "link", "active_time",
					"cover_img", "child_community"));
		}
		data.put("notice", notice);
		return Reply.ok("获取成功", data);
	}

	/** get_user_community: the user's home in the community; invalid = true once it is complete. */
	private Reply userCommunity(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		int comId = q.optInt("com_id", 0);
		JSONObject com = db.community(comId);
		if (com == null) {
			return Reply.fail("该社区不存在");
		}
		JSONObject home = user.getJSONObject("homes").optJSONObject(String.valueOf(comId));
		JSONObject data = home == null ? new JSONObject() : new JSONObject(home.toString());
		data.put("lower_community_list", com.optJSONArray("lower_community_list"));
		boolean complete = home != null;
		for (String f : new String[] { "name", "address_building", "address_unit", "address_roomid" }) {
			complete = complete && !Db.empty(home.optString(f));
		}
		data.put("invalid", complete);
		return Reply.ok("获取成功", data);
	}

	private Reply editUserCommunity(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		int comId = q.optInt("com_id", 0);
		if (db.community(comId) == null) {
			return Reply.fail("该社区不存在");
		}
		if (Db.empty(q.optString("name"))) {
			return Reply.fail("姓名不能为空");
		}
		JSONObject homes = user.getJSONObject("homes");
		JSONObject home = homes.optJSONObject(String.valueOf(comId));
		if (home == null) {
			home = new JSONObject();
			homes.put(String.valueOf(comId), home);
		}
		for (String f : new String[] { "name", "lower_community", "address_building", "address_unit", "address_roomid" }) {
			String v = q.optString(f);
			if (!Db.empty(v) || !f.equals("lower_community")) {
				home.put(f, v);
			}
		}
		return Reply.ok("信息保存成功");
	}

	// ---- profile ---------------------------------------------------------------------------

	private Reply userInfo(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		JSONObject data = Db.pick(user, "nick_name", "sex", "job", "interest", "contact", "address", "head_image");
		return Reply.ok("获取成功", data);
	}

	private Reply editUserInfo(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		if (Db.empty(q.optString("contact")) || Db.empty(q.optString("address"))) {
			return Reply.fail("联系方式和地址不能为空");
		}
		for (String f : new String[] { "nick_name", "sex", "job", "interest", "contact", "address" }) {
			if (q.has(f)) {
				user.put(f, q.optString(f));
			}
		}
		return Reply.ok("个人资料修改成功");
	}

	/** POST update_user_portrait, body {user_id, head_image: Base64 JPEG}. */
	private Reply portrait(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		if (Db.empty(q.optString("head_image"))) {
			return Reply.fail("头像数据为空");
		}
		user.put("head_image", q.optString("head_image"));
		return Reply.ok("头像上传成功");
	}

	private Reply userTag(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		JSONObject data = Db.obj("tag", user.optJSONArray("tags"));
		JSONArray coms = new JSONArray();
		JSONArray bound = user.getJSONArray("com_ids");
		for (int i = 0; i < bound.length(); i++) {
			coms.put(Db.obj("com_id", bound.getInt(i)));
		}
		JSONArray stores = new JSONArray();
		JSONArray memberOf = user.getJSONArray("store_ids");
		for (int i = 0; i < memberOf.length(); i++) {
			stores.put(Db.obj("store_id", memberOf.getInt(i)));
		}
		data.put("com_id", coms);
		data.put("store_id", stores);
		return Reply.ok("获取成功", data);
	}

	// ---- the app side of the card --------------------------------------------------------------

	static boolean hasCard(JSONObject user) {
		return user != null && !Db.empty(user.optString("card_sn"));
	}

	/** ds_binding: records a card of the card service (card_sn + bind_mobile) on the user. */
	private Reply bindCard(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		String cardNo = q.optString("card_sn");
		String mobile = q.optString("bind_mobile");
		JSONObject card = db.find("cards", "card_no", cardNo, "mobile", mobile);
		if (card == null) {
			return Reply.fail("一卡通卡号与手机号不匹配");
		}
		user.put("card_sn", cardNo);
		user.put("bind_mobile", mobile);
		user.put("type_id", q.optInt("type_id", 0));
		user.put("type_name", q.optString("type_name"));
		return Reply.ok("一卡通绑定成功");
	}

	private Reply unbindCard(JSONObject q) {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		if (!hasCard(user) || !user.optString("card_sn").equals(q.optString("card_sn"))) {
			return Reply.fail("未绑定该一卡通");
		}
		for (String f : new String[] { "card_sn", "bind_mobile", "type_id", "type_name" }) {
			user.remove(f);
		}
		return Reply.ok("解除绑定成功");
	}

	/** user-account_info (ApiClient.getAccountInfo): merchant and balances of the bound card. */
	private Reply accountInfo(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		JSONObject card = hasCard(user) ? db.find("cards", "card_no", user.optString("card_sn")) : null;
		if (card == null) {
			return Reply.fail("未绑定一卡通");
		}
		return Reply.ok("获取成功", Db.obj("merchant_id", card.optString("merchant_id"), "merchant_name",
				card.optString("merchant_name"), "balance", card.optString("total"), "available",
				card.optString("available"), "frozen", card.optString("frozen")));
	}

	private Reply chargeList(JSONObject q) throws JSONException {
		JSONObject com = db.community(q.optInt("com_id", 0));
		if (com == null) {
			return Reply.fail("该社区不存在");
		}
		return Reply.ok("获取成功", Db.obj("account_charge_desc", com.optString("account_charge_desc"),
				"money_list", com.optJSONArray("money_list")));
	}

	/** ds_account_charge: books an unpaid top-up of the bound card and answers its payment page. */
	private Reply charge(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		if (!hasCard(user)) {
			return Reply.fail("请先绑定一卡通");
		}
		double money = q.optDouble("money", 0);
		if (!(money > 0)) {
			return Reply.fail("充值金额不正确");
		}
		int id = db.nextId("charges", "charge_id", 1);
		String sn = "C" + System.currentTimeMillis() + id;
		db.add("charges", Db.obj("charge_id", id, "charge_sn", sn, "user_id", user.getInt("user_id"),
				"card_sn", user.optString("card_sn"), "money", Db.money(money), "status", "unpay", "add_time", Db.now()));
		String url = db.settings().optString("pay_url") + "?charge_sn=" + sn + "&money=" + Db.money(money);
		return Reply.ok("充值订单已生成", Db.obj("charge_url", url));
	}

	private Reply withdraw(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		if (!hasCard(user)) {
			return Reply.fail("请先绑定一卡通");
		}
		return Reply.ok("获取成功", Db.obj("withdraw_url", db.settings().optString("withdraw_url") + "?user_id="
				+ user.getInt("user_id") + "&card_sn=" + user.optString("card_sn")));
	}

	// ---- Wi-Fi, version, links, feedback, crash ----------------------------------------------

	private Reply wifiList(JSONObject q) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject w : db.where("wifi", "com_id", q.optInt("com_id", 0))) {
			out.put(Db.pick(w, "id", "ssid"));
		}
		return Reply.ok("获取成功", out);
	}

	/** set_surf_wifi: state 0 = online (logged-in user and a portal URL), 1 = refused. */
	private Reply wifiAuth(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		String url = q.optString("url");
		int state = user != null && !Db.empty(url) ? 0 : 1;
		if (state == 0) {
			db.add("wifi_auth", Db.obj("user_id", user.getInt("user_id"), "url", url, "time", Db.now()));
		}
		return Reply.ok(state == 0 ? "认证成功" : "认证失败", Db.obj("state", state));
	}

	private Reply version(JSONObject q) throws JSONException {
		JSONObject v = db.find("versions", "source", q.optString("source"));
		if (v == null) {
			v = db.find("versions", "source", "");
		}
		if (v == null) {
			return Reply.fail("暂无版本信息");
		}
		return Reply.ok("获取成功", Db.pick(v, "version_sn", "url", "flag"));
	}

	private Reply bbs(JSONObject q) throws JSONException {
		JSONObject s = db.settings();
		String who = "user_id=" + q.optInt("user_id") + "&com_id=" + q.optInt("com_id");
		String go = s.optString("bbs_url") + "?" + who + "&plate=" + q.optString("plate") + "&place=" + q.optString("place");
		if (!Db.empty(q.optString("return_url"))) {
			go = q.optString("return_url") + (q.optString("return_url").contains("?") ? "&" : "?") + who;
		}
		return Reply.ok("获取成功", Db.obj("go_url", go, "home_url", s.optString("bbs_home_url") + "?" + who));
	}

	private Reply feedback(JSONObject q) throws JSONException {
		if (Db.empty(q.optString("content"))) {
			return Reply.fail("反馈内容不能为空");
		}
		db.add("feedback", Db.obj("user_id", q.optInt("user_id"), "type", q.optString("type"), "content",
				q.optString("content"), "time", Db.now()));
		return Reply.ok("感谢您的反馈");
	}

	/** POST app_exception (CrashHandler), body URL-encoded Base64 of {content}. */
	private Reply crash(JSONObject q) throws JSONException {
		if (Db.empty(q.optString("content"))) {
			return Reply.fail("内容为空");
		}
		db.add("crashes", Db.obj("content", q.optString("content"), "time", Db.now()));
		return Reply.ok("已收到");
	}

	// ---- helpers -------------------------------------------------------------------------------

	private static void copy(JSONObject from, JSONObject to, String... fields) throws JSONException {
		for (String f : fields) {
			if (from.has(f) && !from.isNull(f)) {
				to.put(f, from.get(f));
			}
		}
	}
}
