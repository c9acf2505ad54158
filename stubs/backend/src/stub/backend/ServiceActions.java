// Stand-in for the app's backend (tests and local runs only), not the real server: property
// services, surveys, bills, activities.
package stub.backend;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stub.backend.Db.Reply;

/**
 * ApiClient actions of the property and community services: service directory, bookings, staff,
 * complaints, surveys, articles, utility bills (pay_life*), activities with shake draws and the
 * lottery wheel.
 */
final class ServiceActions {

	/** Booking status the booking screens show: 11 pending, 40 done. */
	static final int BOOKING_PENDING = 11;

	private final Db db;

	ServiceActions(Db db) {
		this.db = db;
	}

	Reply handle(String action, JSONObject q) throws JSONException {
		switch (action) {
		case "get_service":
			return directory(q);
		case "store_services":
			return serviceTypes(q);
		case "store_service_order":
			return book(q);
		case "store_service_search":
			return bookings(q);
		case "store_workers":
			return staff(q);
		case "store_service_types":
			return complaintTypes(q);
		case "store_service_complain":
			return complain(q);
		case "com_question":
			return survey(q);
		case "com_question_add":
			return answer(q);
		case "get_artclelist":
			return articles(q);
		case "pay_life":
			return lifeItem(q);
		case "pay_life_info":
			return bill(q);
		case "pay_life_order":
			return lifeOrder(q);
		case "pay_life_orderlist":
			return lifeOrders(q);
		case "get_activities_list":
			return activities(q);
		case "activities_info":
			return activity(q);
		case "get_prize":
			return shake(q);
		case "receive_prize":
			return receivePrize(q);
		case "get_prize_info":
			return wheel(q);
		case "add_prize":
			return wheelResult(q);
		default:
			return null;
		}
	}

	private int comId(JSONObject q) {
		return q.optInt("com_id", 0);
	}

	// ---- directory, bookings, staff, complaints ---------------------------------------------------

	private Reply directory(JSONObject q) throws JSONException {
		String cate = q.optString("cate_name");
		JSONArray out = new JSONArray();
		for (JSONObject s : db.ofCommunity("services", comId(q))) {
			if (cate.length() == 0 || cate.equals(s.optString("cate_name"))) {
				out.put(Db.pick(s, "ser_id", "ser_name", "ser_info", "ser_timeinfo", "province", "city", "area",
						"ser_address", "ser_tel"));
			}
		}
		return Reply.ok("获取成功", out);
	}

	private Reply serviceTypes(JSONObject q) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject t : db.ofCommunity("service_types", comId(q))) {
			out.put(Db.pick(t, "cate_id", "cate_name", "products", "workers"));
		}
		return Reply.ok("获取成功", out);
	}

	/** store_service_order: a booking of one product of a service type, pending (11). */
	private Reply book(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		JSONObject type = db.find("service_types", "cate_id", q.optInt("cate_id"));
		if (type == null || !Db.inCommunity(type, comId(q))) {
			return Reply.fail("请选择服务类型");
		}
		JSONObject product = null;
		JSONArray products = type.getJSONArray("products");
		for (int i = 0; i < products.length(); i++) {
			if (products.getJSONObject(i).optInt("goods_id") == q.optInt("product_id")) {
				product = products.getJSONObject(i);
			}
		}
		if (product == null) {
			return Reply.fail("请选择服务项目");
		}
		if (Db.empty(q.optString("reg_time"))) {
			return Reply.fail("请选择预约时间");
		}
		int id = db.nextId("bookings", "order_id", 6001);
		db.add("bookings", Db.obj("order_id", id, "user_id", user.getInt("user_id"), "com_id", comId(q),
				"cate_id", type.getInt("cate_id"), "cate_name", type.optString("cate_name"),
				"product_id", product.getInt("goods_id"), "goods_name", product.optString("goods_name"),
				"price", product.optDouble("price", 0), "service_time", q.optString("reg_time"), "add_time", Db.now(),
				"status", BOOKING_PENDING, "msg", "", "tel", type.optString("tel"), "worker_name", "",
				"user_name", q.optString("user_name"), "user_building", q.optString("user_building"),
				"user_unit", q.optString("user_unit"), "user_roomid", q.optString("user_roomid")));
		return Reply.ok("预约成功");
	}

	private Reply bookings(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		List<JSONObject> rows = db.where("bookings", "user_id", user.getInt("user_id"), "com_id", comId(q));
		rows.sort(Db.newestFirst("add_time"));
		JSONArray out = new JSONArray();
		for (JSONObject b : rows) {
			out.put(Db.pick(b, "order_id", "cate_name", "service_time", "add_time", "status", "goods_name", "msg",
					"tel", "price", "worker_name"));
		}
		return Reply.ok("获取成功", out);
	}

	private Reply staff(JSONObject q) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject s : db.where("staff", "com_id", comId(q))) {
			out.put(Db.pick(s, "name", "phone", "worktime", "job", "img_url"));
		}
		return Reply.ok("获取成功", out);
	}

	private Reply complaintTypes(JSONObject q) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject t : db.ofCommunity("complaint_types", comId(q))) {
			out.put(Db.pick(t, "cate_id", "cate_name"));
		}
		return Reply.ok("获取成功", out);
	}

	private Reply complain(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		if (db.find("complaint_types", "cate_id", q.optInt("class_id")) == null) {
			return Reply.fail("请选择投诉类型");
		}
		if (Db.empty(q.optString("content"))) {
			return Reply.fail("投诉内容不能为空");
		}
		db.add("complaints", Db.obj("user_id", user.getInt("user_id"), "com_id", comId(q), "class_id",
				q.optInt("class_id"), "content", q.optString("content"), "time", Db.now()));
		return Reply.ok("投诉已提交，我们会尽快处理");
	}

	// ---- surveys and articles ------------------------------------------------------------------------

	private Reply survey(JSONObject q) throws JSONException {
		List<JSONObject> surveys = db.where("surveys", "com_id", comId(q));
		if (surveys.isEmpty()) {
			return Reply.fail("暂无问卷");
		}
		JSONObject s = surveys.get(0);
		JSONObject data = Db.pick(s, "title", "content", "image_url", "question_id", "q");
		data.put("answer_count", answers(q.optInt("user_id"), s.getInt("question_id")));
		return Reply.ok("获取成功", data);
	}

	private int answers(int userId, int questionId) {
		return db.where("answers", "question_id", questionId, "user_id", userId).size();
	}

	private Reply answer(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		int qid = q.optInt("question_id");
		JSONObject survey = db.find("surveys", "question_id", qid);
		if (survey == null) {
			return Reply.fail("问卷不存在");
		}
		if (answers(user.getInt("user_id"), qid) > 0) {
			return Reply.fail("您已参与过该问卷");
		}
		// content: "题目id:答案;" for every question, e.g. "1:0;2:0,2;"
		String content = ";" + q.optString("content");
		JSONArray questions = survey.getJSONArray("q");
		for (int i = 0; i < questions.length(); i++) {
			if (!content.matches("(?s).*;" + questions.getJSONObject(i).optInt("id") + ":[^;]+;.*")) {
				return Reply.fail("请完成所有题目");
			}
		}
		db.add("answers", Db.obj("user_id", user.getInt("user_id"), "question_id", qid, "content",
				q.optString("content"), "time", Db.now()));
		return Reply.ok("提交成功，感谢参与");
	}

	private Reply articles(JSONObject q) throws JSONException {
		String name = q.optString("service_name");
		JSONArray out = new JSONArray();
		for (JSONObject a : db.ofCommunity("articles", comId(q))) {
			if (name.equals(a.optString("service_name"))) {
				out.put(Db.pick(a, "ser_id", "ser_name"));
			}
		}
		return Reply.ok("获取成功", out);
	}

	// ---- utility bills: the order stays unpaid (billing is not rebuilt) --------------------------------

	private Reply lifeItem(JSONObject q) {
		JSONObject item = db.find("life_items", "item_id", q.optInt("item_id"));
		if (item == null) {
			return Reply.fail("暂不支持该缴费项目");
		}
		return Reply.ok("获取成功", item.optJSONArray("provinces"));
	}

	private JSONObject findBill(int proId, String account) {
		return db.find("bills", "proID", proId, "account", account);
	}

	/** pay_life_info: the amount owed on the account; flag = something to pay. */
	private Reply bill(JSONObject q) throws JSONException {
		if (Db.empty(q.optString("account"))) {
			return Reply.fail("请输入缴费户号");
		}
		JSONObject b = findBill(q.optInt("proID"), q.optString("account"));
		if (b == null) {
			return Reply.fail("未查询到该户号");
		}
		double amount = b.optDouble("amount", 0);
		String message = amount > 0 ? "户名：" + b.optString("user_name") + "，应缴 " + Db.money(amount) + " 元" : "该户号暂无欠费";
		return Reply.ok("查询成功", Db.obj("message", message, "amount", amount, "flag", amount > 0));
	}

	private Reply lifeOrder(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		JSONObject item = db.find("life_items", "item_id", q.optInt("item_id"));
		JSONObject b = findBill(q.optInt("proID"), q.optString("account"));
		double money = q.optDouble("pay_money", 0);
		if (item == null || b == null) {
			return Reply.fail("未查询到该户号");
		}
		if (!(money > 0)) {
			return Reply.fail("缴费金额不正确");
		}
		int id = db.nextId("life_orders", "order_id", 8001);
		db.add("life_orders", Db.obj("order_id", id, "user_id", user.getInt("user_id"), "item_id", item.getInt("item_id"),
				"item_name", item.optString("item_name"), "CityName", q.optString("CityName"), "pay_money", money,
				"account", q.optString("account"), "user_name", b.optString("user_name"), "order_time", Db.now(),
				"lifepay_state", "未支付", "order_ident", q.optString("order_ident")));
		String url = db.settings().optString("pay_url") + "?life_order=" + id + "&money=" + Db.money(money);
		return Reply.ok("订单已生成", Db.obj("message", "订单已生成，请完成支付", "url", url, "flag", true));
	}

	private Reply lifeOrders(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		List<JSONObject> rows = db.where("life_orders", "user_id", user.getInt("user_id"));
		rows.sort(Db.newestFirst("order_time"));
		JSONArray out = new JSONArray();
		for (JSONObject o : rows) {
			out.put(Db.pick(o, "item_id", "item_name", "CityName", "pay_money", "account", "user_name", "order_time",
					"lifepay_state"));
		}
		return Reply.ok("获取成功", out);
	}

	// ---- activities: shake draws and the lottery wheel ------------------------------------------------

	private Reply activities(JSONObject q) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject a : db.ofCommunity("activities", comId(q))) {
			out.put(Db.pick(a, "id", "title", "images", "method", "start_time", "expire_time", "state"));
		}
		return Reply.ok("获取成功", out);
	}

	private int shakes(int userId, int activityId) {
		return db.where("shakes", "user_id", userId, "activity_id", activityId).size();
	}

	private String wonNames(int userId, int activityId) {
		StringBuilder sb = new StringBuilder();
		for (JSONObject w : db.where("prize_wins", "user_id", userId, "activity_id", activityId)) {
			sb.append(sb.length() == 0 ? "" : "、").append(w.optString("prize_name"));
		}
		return sb.toString();
	}

	/** activities_info: prize_desc, remain_num (draws left; -1 before the start), user_prize (text about the user's wins). */
	private Reply activity(JSONObject q) throws JSONException {
		JSONObject a = db.find("activities", "id", q.optInt("id"));
		if (a == null) {
			return Reply.fail("活动不存在");
		}
		int userId = q.optInt("user_id");
		int remain = a.optInt("state") == -1 ? -1 : Math.max(0, a.optInt("times") - shakes(userId, a.getInt("id")));
		String won = wonNames(userId, a.getInt("id"));
		return Reply.ok("获取成功", Db.obj("prize_desc", a.optString("prize_desc"), "remain_num", remain,
				"user_prize", won.length() == 0 ? "您还没有中奖" : "您已获得：" + won, "desc_url", a.optString("desc_url")));
	}

	/** get_prize: one draw; every win_every-th draw of the user wins the next prize of the list. */
	private Reply shake(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		JSONObject a = db.find("activities", "id", q.optInt("id"));
		if (a == null || !"shake".equals(a.optString("method"))) {
			return Reply.fail("活动不存在");
		}
		if (a.optInt("state") == -1) {
			return Reply.fail("活动尚未开始");
		}
		int userId = user.getInt("user_id");
		int done = shakes(userId, a.getInt("id"));
		if (done >= a.optInt("times")) {
			return Reply.fail("次数已用完");
		}
		db.add("shakes", Db.obj("user_id", userId, "activity_id", a.getInt("id"), "time", Db.now()));
		int every = a.optInt("win_every");
		JSONArray prizes = a.getJSONArray("prizes");
		int draw = done + 1;
		if (every > 0 && draw % every == 0 && prizes.length() > 0) {
			JSONObject p = prizes.getJSONObject((draw / every - 1) % prizes.length());
			db.add("prize_wins", Db.obj("user_id", userId, "activity_id", a.getInt("id"), "prize_id", p.getInt("prize_id"),
					"prize_name", p.optString("prize_name"), "received", false, "time", Db.now()));
			return Reply.ok("恭喜中奖", Db.obj("prize_id", p.getInt("prize_id"), "prize_name", p.optString("prize_name"),
					"prize_image", p.optString("prize_image"), "prize_state", 1));
		}
		return Reply.ok("很遗憾没有中奖", Db.obj("prize_id", 0, "prize_name", "", "prize_image", "", "prize_state", 0));
	}

	private Reply receivePrize(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		for (JSONObject w : db.where("prize_wins", "user_id", user.getInt("user_id"), "prize_id", q.optInt("prize_id"))) {
			if (!w.optBoolean("received")) {
				w.put("received", true);
				return Reply.ok("领取成功，请到物业服务中心兑换");
			}
		}
		return Reply.fail("没有可领取的奖品");
	}

	private List<JSONObject> wheelPlays(int userId) {
		return db.where("lottery_plays", "user_id", userId);
	}

	/**
	 * get_prize_info: the wheel's odds first..fourth (prize 1, 2, 3, none; the app spins locally),
	 * times = turns the user has had (the app gives a turn only at 0), user_prize = the prize code of
	 * the user's last turn (0 none).
	 */
	private Reply wheel(JSONObject q) throws JSONException {
		JSONObject l = db.root.getJSONObject("lottery");
		List<JSONObject> plays = wheelPlays(q.optInt("user_id"));
		JSONObject data = Db.pick(l, "prize_desc", "first", "second", "third", "fourth");
		data.put("times", plays.size());
		data.put("user_prize", plays.isEmpty() ? 0 : plays.get(plays.size() - 1).optInt("user_prize"));
		return Reply.ok("获取成功", data);
	}

	/** add_prize: records the prize code (0 to 3) the user's turn stopped at, within the turns allowed. */
	private Reply wheelResult(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		JSONObject l = db.root.getJSONObject("lottery");
		int userId = user.getInt("user_id");
		if (wheelPlays(userId).size() >= l.optInt("times")) {
			return Reply.fail("抽奖次数已用完");
		}
		int prize = q.optInt("user_prize", -1);
		if (prize < 0 || prize > 3) {
			return Reply.fail("抽奖结果无效");
		}
		db.add("lottery_plays", Db.obj("user_id", userId, "user_prize", prize, "time", Db.now()));
		return Reply.ok(l.getJSONObject("names").optString(String.valueOf(prize), "已记录"));
	}
}
