// Stand-in for the app's backend (tests and local runs only), not the real server: shops, goods,
// coupons, members, orders.
package stub.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stub.backend.Db.Reply;

/**
 * ApiClient actions of the shops: store lists and details, menus and goods, the "生活到家" pages,
 * hotels, store ads and coupons with favourites, member cards, comments, order check, coupons and
 * discount for an order, orders (placed unpaid; a card payment counts only once the card service
 * booked it), the second-hand goods POST.
 */
final class ShopActions {

	/** Order status codes the order screens show. */
	static final int CANCELLED = 0, CASH_ON_DELIVERY = 10, PENDING = 11, PAID = 20, SHIPPED = 30, DONE = 40;
	/** payment_id of the pay methods: 2 online bank, 3 community card, 4 cash on delivery. */
	static final int PAY_BANK = 2, PAY_CARD = 3, PAY_CASH = 4;

	private final Db db;

	ShopActions(Db db) {
		this.db = db;
	}

	Reply handle(String action, JSONObject q) throws JSONException {
		switch (action) {
		case "store_list":
			return storeList(q);
		case "store_detail":
			return storeDetail(q);
		case "store_template":
			return storeTemplate(q);
		case "community_store_category":
			return communityCategories(q);
		case "store_category_list":
			return storeCategories(q);
		case "store_category_list_for_donghu":
			return shdjStores(q);
		case "recommend_store":
			return shdjHome(q);
		case "store_menulist":
			return menu(q);
		case "store_menulist_for_shdj":
			return menuCategory(q);
		case "store_goodslist":
			return recommended(q);
		case "goods-detail":
			return goodsDetail(q);
		case "store_goods_count":
			return goodsHit(q);
		case "hotel_special":
			return hotels(q);
		case "user_trace":
			db.add("traces", Db.obj("user_id", q.optInt("user_id"), "com_id", q.optInt("com_id"), "column", q.opt("column"),
					"child_column", q.opt("child_column"), "ip", q.optString("ip"), "source", q.optString("source"),
					"sys", q.optString("sys"), "time", Db.now()));
			return Reply.ok("已记录");
		case "store_adlist":
			return adList(q);
		case "store_ad":
			return ad(q);
		case "store_ad_count":
			return adCount(q);
		case "update_user_ad":
			return favourite(q);
		case "my_adlist":
			return favourites(q);
		case "get_global_coupons":
			return globalCoupons(q);
		case "my_couponlist":
			return myCoupons(q);
		case "my_cardlist":
			return myCards(q);
		case "store_member_add":
			return memberCard(q);
		case "store_orderpwd_edit":
			return editOrderPassword(q);
		case "store_orderpwd_reset":
			return resetOrderPassword(q);
		case "store_orderlist":
			return memberRecords(q);
		case "store_comments_add":
			return addComment(q);
		case "store_comments_search":
			return comments(q);
		case "order_check":
			return checkOrder(q);
		case "get_coupon":
			return orderCoupons(q);
		case "ds_get_type_rate":
			return typeRate(q);
		case "order_confirm":
			return orderConfirm(q);
		case "store_menu_order":
			return placeOrder(q);
		case "ds_order_state":
			return orderState(q);
		case "store_order_detail":
			return orderDetail(q);
		case "order-listing":
			return orderList(q);
		case "order_repay":
			return repay(q);
		case "market_goods_add":
			return marketGoods(q);
		default:
			return null;
		}
	}

	// ---- stores --------------------------------------------------------------------------------

	private List<JSONObject> stores(int comId) {
		return db.where("stores", "com_id", comId);
	}

	private List<JSONObject> storeComments(int storeId) {
		return db.where("comments", "store_id", storeId);
	}

	private static double commentScore(JSONObject c) {
		return (c.optDouble("kouwei", 0) + c.optDouble("fuwu", 0) + c.optDouble("huanjing", 0) + c.optDouble("sheshi", 0)) / 4;
	}

	/** Average of the store's comments' scores, or the score of the data while there is no comment. */
	private static double score(JSONObject store, List<JSONObject> cs) {
		if (cs.isEmpty()) {
			return store.optDouble("score", 0);
		}
		double sum = 0;
		for (JSONObject c : cs) {
			sum += commentScore(c);
		}
		return Math.round(sum / cs.size() * 10) / 10.0;
	}

	private JSONObject storeRow(JSONObject s) throws JSONException {
		JSONObject o = Db.pick(s, "store_id", "store_name", "address", "store_logo", "cate_name", "is_pay", "tel", "store_type");
		List<JSONObject> cs = storeComments(s.optInt("store_id"));
		o.put("score", score(s, cs));
		o.put("comment_num", cs.size());
		return o;
	}

	private static double distance(JSONObject s, double lon, double lat) {
		double r = 6371000;
		double dLat = Math.toRadians(s.optDouble("latitude", 0) - lat);
		double dLon = Math.toRadians(s.optDouble("longitude", 0) - lon);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
				* Math.cos(Math.toRadians(s.optDouble("latitude", 0))) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * r * Math.asin(Math.sqrt(a));
	}

	private static double number(JSONObject q, String key) {
		try {
			return Double.parseDouble(q.optString(key).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** store_list: the community's stores whose name or category holds store_name, or tagged with it; nearest first when a position is sent. */
	private Reply storeList(JSONObject q) throws JSONException {
		String key = q.optString("store_name").trim();
		final double lon = number(q, "longitude"), lat = number(q, "latitude");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject s : stores(q.optInt("com_id"))) {
			if (key.length() == 0 || s.optString("store_name").contains(key) || s.optString("cate_name").contains(key)
					|| Db.contains(s.optJSONArray("tags"), key)) {
				found.add(s);
			}
		}
		if (lon != 0 || lat != 0) {
			found.sort((a, b) -> Double.compare(distance(a, lon, lat), distance(b, lon, lat)));
		}
		JSONArray out = new JSONArray();
		for (JSONObject s : found) {
			out.put(storeRow(s));
		}
		return Reply.ok(out.length() == 0 ? "没有找到相关商家" : "获取成功", out);
	}

	private JSONObject membership(int userId, int storeId) {
		return db.find("members", "user_id", userId, "store_id", storeId);
	}

	private Reply storeDetail(JSONObject q) throws JSONException {
		JSONObject s = db.store(q.optInt("store_id"));
		if (s == null) {
			return Reply.fail("商家不存在");
		}
		JSONObject o = storeRow(s);
		o.put("store_banner", s.optString("store_banner"));
		o.put("work_time", s.optString("work_time"));
		o.put("desc", s.optString("desc"));
		o.put("is_export", s.optBoolean("is_export"));
		o.put("is_member", membership(q.optInt("user_id"), s.optInt("store_id")) != null);
		o.put("privilege", s.optJSONArray("privilege"));
		o.put("panorama_url", s.optString("panorama_url"));
		return Reply.ok("获取成功", o);
	}

	private Reply storeTemplate(JSONObject q) throws JSONException {
		JSONObject s = db.store(q.optInt("store_id"));
		if (s == null) {
			return Reply.fail("商家不存在");
		}
		return Reply.ok("获取成功", Db.pick(s, "kind", "template", "template_url", "sale_state"));
	}

	/** community_store_category: the store categories that have a store in the community. */
	private Reply communityCategories(JSONObject q) throws JSONException {
		JSONArray out = new JSONArray();
		List<JSONObject> here = stores(q.optInt("com_id"));
		for (JSONObject c : db.ofCommunity("store_categories", q.optInt("com_id"))) {
			for (JSONObject s : here) {
				if (s.optInt("cate_id") == c.optInt("cate_id")) {
					out.put(Db.pick(c, "cate_id", "cate_name", "cate_img_url"));
					break;
				}
			}
		}
		return Reply.ok("获取成功", out);
	}

	private Reply storeCategories(JSONObject q) throws JSONException {
		JSONObject s = db.store(q.optInt("store_id"));
		if (s == null) {
			return Reply.fail("商家不存在");
		}
		// the first tile is the store itself: the app opens the store's details for grid position 0
		JSONArray cates = new JSONArray().put(Db.obj("cate_id", 0, "cate_name", s.optString("store_name"), "logo_url",
				s.optString("store_logo"), "template_url", ""));
		for (JSONObject m : db.where("menus", "store_id", s.optInt("store_id"))) {
			cates.put(Db.pick(m, "cate_id", "cate_name", "logo_url", "template_url"));
		}
		JSONArray ads = new JSONArray().put(Db.obj("ad_image", s.optString("store_banner")));
		return Reply.ok("获取成功", Db.obj("ad_image", ads, "category", cates));
	}

	private List<JSONObject> shdj(int comId) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject s : stores(comId)) {
			if (s.optBoolean("shdj")) {
				out.add(s);
			}
		}
		return out;
	}

	private Reply shdjStores(JSONObject q) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject s : shdj(q.optInt("com_id"))) {
			out.put(Db.pick(s, "store_id", "store_name", "store_logo"));
		}
		return Reply.ok("获取成功", out);
	}

	/** recommend_store: the "生活到家" home of the community, built from its shdj stores. */
	private Reply shdjHome(JSONObject q) throws JSONException {
		JSONObject com = db.community(q.optInt("com_id"));
		if (com == null) {
			return Reply.fail("该社区不存在");
		}
		JSONArray ads = new JSONArray(), seckill = new JSONArray(), cates = new JSONArray();
		for (JSONObject s : shdj(com.optInt("com_id"))) {
			ads.put(Db.obj("ad_image", s.optString("store_banner"), "store_id", s.optInt("store_id")));
			for (JSONObject m : db.where("menus", "store_id", s.optInt("store_id"))) {
				cates.put(Db.pick(m, "cate_id", "cate_name", "logo_url"));
			}
			for (JSONObject g : db.where("goods", "store_id", s.optInt("store_id"))) {
				if (g.optInt("sec_state") == 1) {
					seckill.put(Db.obj("title", g.optString("sec_title") + " " + g.optString("goods_name"), "img",
							g.optString("goods_image"), "state", 1, "cate_id", g.optInt("cate_id")));
				}
			}
		}
		return Reply.ok("获取成功", Db.obj("ad_text", com.optString("ad_text"), "sale_state", com.optString("sale_state"),
				"ad_image", ads, "seckill", seckill, "category", cates));
	}

	// ---- goods ---------------------------------------------------------------------------------

	/** One goods item as the menu, goods and detail handlers read it (prices as text). */
	private static JSONObject goods(JSONObject g) throws JSONException {
		JSONObject o = Db.pick(g, "goods_id", "goods_name", "goods_image", "recommended", "level", "content", "description",
				"spec_id", "attribute", "stock", "per_max_number", "sec_state", "sec_title", "com_member_class");
		o.put("price", Db.money(g.optDouble("price", 0)));
		o.put("market_price", Db.money(g.optDouble("market_price", 0)));
		o.put("big_image", g.optString("goods_image"));
		o.put("big_image_list", new JSONArray().put(g.optString("goods_image")));
		if (!o.has("description")) {
			o.put("description", g.optString("content"));
		}
		return o;
	}

	private JSONObject menuEntry(JSONObject m) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject g : db.where("goods", "cate_id", m.optInt("cate_id"))) {
			list.put(goods(g));
		}
		return Db.obj("cate_id", m.optInt("cate_id"), "cate_name", m.optString("cate_name"), "goods_num", list.length(),
				"min_consume", m.optDouble("min_consume", 0), "goods", list);
	}

	private Reply menu(JSONObject q) throws JSONException {
		if (db.store(q.optInt("store_id")) == null) {
			return Reply.fail("商家不存在");
		}
		JSONArray out = new JSONArray();
		for (JSONObject m : db.where("menus", "store_id", q.optInt("store_id"))) {
			out.put(menuEntry(m));
		}
		return Reply.ok("获取成功", out);
	}

	private Reply menuCategory(JSONObject q) throws JSONException {
		JSONObject m = db.find("menus", "cate_id", q.optInt("cate_id"));
		if (m == null) {
			return Reply.fail("分类不存在");
		}
		return Reply.ok("获取成功", new JSONArray().put(menuEntry(m)));
	}

	private Reply recommended(JSONObject q) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject g : db.where("goods", "store_id", q.optInt("store_id"))) {
			if (g.optInt("recommended") > 0) {
				out.put(goods(g));
			}
		}
		return Reply.ok("获取成功", out);
	}

	private Reply goodsDetail(JSONObject q) throws JSONException {
		JSONObject g = db.find("goods", "goods_id", q.optInt("goods_id"));
		return g == null ? Reply.fail("商品不存在") : Reply.ok("获取成功", goods(g));
	}

	private Reply goodsHit(JSONObject q) throws JSONException {
		JSONObject g = db.find("goods", "goods_id", q.optInt("goods_id"));
		if (g == null) {
			return Reply.fail("商品不存在");
		}
		g.put("hits", g.optInt("hits") + 1);
		return Reply.ok("已记录");
	}

	private Reply hotels(JSONObject q) throws JSONException {
		double lon = number(q, "longitude"), lat = number(q, "latitude");
		JSONArray out = new JSONArray();
		for (JSONObject s : stores(q.optInt("com_id"))) {
			if (s.optBoolean("hotel")) {
				JSONObject o = Db.pick(s, "store_id", "store_name", "address", "store_logo", "min_price");
				o.put("score", score(s, storeComments(s.optInt("store_id"))));
				o.put("distance", lon == 0 && lat == 0 ? 0 : (int) Math.round(distance(s, lon, lat)));
				out.put(o);
			}
		}
		return Reply.ok("获取成功", out);
	}

	// ---- store ads, coupons, favourites ----------------------------------------------------------

	/** Position of the favourite (type, id) in the list, or -1. */
	private static int favouriteIndex(JSONArray favs, String type, int id) {
		for (int i = 0; favs != null && i < favs.length(); i++) {
			JSONObject f = favs.optJSONObject(i);
			if (type.equals(f.optString("type")) && f.optInt("id") == id) {
				return i;
			}
		}
		return -1;
	}

	private boolean isFavourite(int userId, String type, int id) {
		JSONObject user = db.user(userId);
		return user != null && favouriteIndex(user.optJSONArray("favourites"), type, id) >= 0;
	}

	private JSONObject adRow(JSONObject a) throws JSONException {
		JSONObject o = Db.pick(a, "ad_id", "store_id", "title", "ad_image", "end_time", "notice", "visit_count", "sort", "store_type");
		JSONObject s = db.store(a.optInt("store_id"));
		if (s != null) {
			o.put("store_name", s.optString("store_name"));
			o.put("address", s.optString("address"));
			o.put("store_logo", s.optString("store_logo"));
			o.put("tel", s.optString("tel"));
			o.put("cate_name", s.optString("cate_name"));
		}
		o.put("store_type", a.optString("store_type", "community"));
		return o;
	}

	/** store_adlist: live ads of the community, of one store when store_id is set, of one place when place is set. */
	private Reply adList(JSONObject q) throws JSONException {
		int storeId = q.optInt("store_id");
		String place = q.optString("place");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject a : db.where("store_ads", "com_id", q.optInt("com_id"))) {
			if ((storeId == 0 || a.optInt("store_id") == storeId) && (place.length() == 0 || place.equals(a.optString("place")))
					&& !Db.expired(a.optString("end_time"))) {
				rows.add(a);
			}
		}
		rows.sort((a, b) -> a.optInt("sort") - b.optInt("sort"));
		JSONArray out = new JSONArray();
		for (JSONObject a : rows) {
			out.put(adRow(a));
		}
		return Reply.ok("获取成功", out);
	}

	private Reply ad(JSONObject q) throws JSONException {
		JSONObject a = db.find("store_ads", "ad_id", q.optInt("ad_id"));
		if (a == null) {
			return Reply.fail("优惠信息不存在");
		}
		JSONObject o = adRow(a);
		o.put("is_collect", isFavourite(q.optInt("user_id"), "community", a.optInt("ad_id")) ? 1 : 0);
		return Reply.ok("获取成功", o);
	}

	private Reply adCount(JSONObject q) throws JSONException {
		JSONObject a = db.find("store_ads", "ad_id", q.optInt("ad_id"));
		if (a == null) {
			return Reply.fail("优惠信息不存在");
		}
		a.put("visit_count", a.optInt("visit_count") + 1);
		return Reply.ok("已记录");
	}

	/** update_user_ad: adds the ad (type community) or global coupon (type global) to the favourites, or takes it out again. */
	private Reply favourite(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		String type = "global".equals(q.optString("type")) ? "global" : "community";
		int id = q.optInt("ad_id");
		if (("global".equals(type) ? db.find("global_coupons", "id", id) : db.find("store_ads", "ad_id", id)) == null) {
			return Reply.fail("优惠信息不存在");
		}
		JSONArray favs = user.getJSONArray("favourites");
		int at = favouriteIndex(favs, type, id);
		if (at >= 0) {
			favs.remove(at);
			return Reply.ok("已取消收藏");
		}
		favs.put(Db.obj("type", type, "id", id));
		return Reply.ok("收藏成功");
	}

	private JSONObject couponRow(JSONObject c, int userId) throws JSONException {
		JSONObject o = Db.pick(c, "id", "store_id", "icname", "pic", "expire_time", "price", "tag");
		JSONObject s = db.store(c.optInt("store_id"));
		if (s != null) {
			o.put("store_name", s.optString("store_name"));
			o.put("store_logo", s.optString("store_logo"));
		}
		o.put("is_collect", isFavourite(userId, "global", c.optInt("id")) ? 1 : 0);
		return o;
	}

	private Reply favourites(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		JSONArray out = new JSONArray();
		JSONArray favs = user.getJSONArray("favourites");
		for (int i = 0; i < favs.length(); i++) {
			JSONObject f = favs.getJSONObject(i);
			JSONObject row = null;
			if ("global".equals(f.optString("type"))) {
				JSONObject c = db.find("global_coupons", "id", f.optInt("id"));
				row = c == null ? null : couponRow(c, user.getInt("user_id"));
			} else {
				JSONObject a = db.find("store_ads", "ad_id", f.optInt("id"));
				row = a == null ? null : adRow(a);
			}
			if (row != null) {
				row.put("store_type", f.optString("type"));
				out.put(row);
			}
		}
		return Reply.ok("获取成功", out);
	}

	private Reply globalCoupons(JSONObject q) throws JSONException {
		int storeId = q.optInt("store_id"), couponId = q.optInt("coupon_id");
		JSONArray out = new JSONArray();
		JSONArray all = db.list("global_coupons");
		for (int i = 0; i < all.length(); i++) {
			JSONObject c = all.getJSONObject(i);
			if ((storeId == 0 || c.optInt("store_id") == storeId) && (couponId == 0 || c.optInt("id") == couponId)) {
				out.put(couponRow(c, q.optInt("user_id")));
			}
		}
		if (couponId != 0 && out.length() == 0) {
			return Reply.fail("优惠券不存在");
		}
		return Reply.ok("获取成功", out);
	}

	private List<JSONObject> userCoupons(int userId) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : db.where("coupons", "user_id", userId)) {
			if (!c.optBoolean("used")) {
				out.add(c);
			}
		}
		return out;
	}

	private Reply myCoupons(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		JSONArray out = new JSONArray();
		for (JSONObject c : userCoupons(user.getInt("user_id"))) {
			JSONObject o = Db.pick(c, "store_id", "expire_time", "coupon_value", "coupon_sn", "content");
			JSONObject s = db.store(c.optInt("store_id"));
			o.put("store_name", s == null ? "" : s.optString("store_name"));
			o.put("store_logo", s == null ? "" : s.optString("store_logo"));
			o.put("expire", Db.expired(c.optString("expire_time")) ? 1 : 0);
			out.put(o);
		}
		return Reply.ok("获取成功", Db.obj("card_coupon", out));
	}

	/** my_cardlist: member cards (card_member) and the stores where the user holds coupons (card_coupon, expire 1 = all expired). */
	private Reply myCards(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		int userId = user.getInt("user_id");
		JSONArray members = new JSONArray();
		for (JSONObject m : db.where("members", "user_id", userId)) {
			JSONObject s = db.store(m.optInt("store_id"));
			if (s != null) {
				members.put(Db.pick(s, "store_id", "store_name", "store_logo"));
			}
		}
		Map<Integer, Boolean> allExpired = new LinkedHashMap<Integer, Boolean>();
		for (JSONObject c : userCoupons(userId)) {
			Boolean before = allExpired.get(c.optInt("store_id"));
			allExpired.put(c.optInt("store_id"), (before == null || before) && Db.expired(c.optString("expire_time")));
		}
		JSONArray coupons = new JSONArray();
		for (Map.Entry<Integer, Boolean> e : allExpired.entrySet()) {
			JSONObject s = db.store(e.getKey());
			if (s != null) {
				JSONObject o = Db.pick(s, "store_id", "store_name", "store_logo");
				o.put("expire", e.getValue() ? 1 : 0);
				coupons.put(o);
			}
		}
		return Reply.ok("获取成功", Db.obj("card_member", members, "card_coupon", coupons));
	}

	// ---- member cards ----------------------------------------------------------------------------

	/** store_member_add: the user's member card of the store; joins first when not a member yet. */
	private Reply memberCard(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		JSONObject s = db.store(q.optInt("store_id"));
		if (s == null) {
			return Reply.fail("商家不存在");
		}
		int userId = user.getInt("user_id"), storeId = s.getInt("store_id");
		JSONObject m = membership(userId, storeId);
		String msg = "获取成功";
		if (m == null) {
			int id = db.nextId("members", "member_id", 501);
			m = Db.obj("member_id", id, "user_id", userId, "store_id", storeId, "card_sn", "M" + storeId + String.format("%06d", id),
					"orderpwd", "");
			db.add("members", m);
			user.getJSONArray("store_ids").put(storeId);
			msg = "加入会员成功";
		}
		JSONArray cards = new JSONArray();
		JSONArray defs = s.optJSONArray("member_cards");
		for (int i = 0; defs != null && i < defs.length(); i++) {
			cards.put(Db.pick(defs.getJSONObject(i), "card_id", "card_name", "card_money", "card_type"));
		}
		for (JSONObject c : userCoupons(userId)) {
			if (c.optInt("store_id") == storeId && !Db.expired(c.optString("expire_time"))) {
				cards.put(Db.obj("card_id", 0, "card_name", c.optString("coupon_name"), "card_money", c.optString("coupon_value"),
						"card_type", "coupon", "coupon_sn", c.optString("coupon_sn")));
			}
		}
		return Reply.ok(msg, Db.obj("member_id", m.getInt("member_id"), "store_logo", s.optString("store_logo"),
				"store_name", s.optString("store_name"), "phone_mob", user.optString("mobile"),
				"is_orderpwd", !Db.empty(m.optString("orderpwd")), "card_sn", m.optString("card_sn"), "cards", cards));
	}

	private Reply editOrderPassword(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		JSONObject m = membership(user.getInt("user_id"), q.optInt("store_id"));
		if (m == null) {
			return Reply.fail("您还不是该店会员");
		}
		if (!Db.empty(m.optString("orderpwd")) && !m.optString("orderpwd").equals(q.optString("old_pwd"))) {
			return Reply.fail("原支付密码错误");
		}
		if (q.optString("new_pwd").length() < 6) {
			return Reply.fail("支付密码不能少于6位");
		}
		m.put("orderpwd", q.optString("new_pwd"));
		return Reply.ok("支付密码修改成功");
	}

	private Reply resetOrderPassword(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		String mobile = q.optString("mobile");
		if (!mobile.equals(user.optString("mobile"))) {
			return Reply.fail("手机号与账号不一致");
		}
		JSONObject m = membership(user.getInt("user_id"), q.optInt("store_id"));
		if (m == null) {
			return Reply.fail("您还不是该店会员");
		}
		if (!db.checkCode(mobile, q.optString("verifycode"))) {
			return Reply.fail("验证码错误");
		}
		if (q.optString("new_pwd").length() < 6) {
			return Reply.fail("支付密码不能少于6位");
		}
		db.useCode(mobile);
		m.put("orderpwd", q.optString("new_pwd"));
		return Reply.ok("支付密码重置成功");
	}

	private Reply memberRecords(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		List<JSONObject> rows = db.where("member_records", "user_id", user.getInt("user_id"), "store_id", q.optInt("store_id"),
				"card_id", q.optInt("card_id"));
		if (rows.isEmpty()) {
			return Reply.fail("暂无记录");
		}
		rows.sort(Db.newestFirst("add_time"));
		JSONArray out = new JSONArray();
		for (JSONObject r : rows) {
			out.put(Db.pick(r, "type", "add_time", "money"));
		}
		return Reply.ok("获取成功", out);
	}

	// ---- comments -------------------------------------------------------------------------------

	private Reply addComment(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		if (db.store(q.optInt("store_id")) == null) {
			return Reply.fail("商家不存在");
		}
		for (String f : new String[] { "kouwei", "fuwu", "huanjing", "sheshi" }) {
			double v = q.optDouble(f, 0);
			if (!(v >= 1 && v <= 5)) {
				return Reply.fail("请为每一项打分");
			}
		}
		if (Db.empty(q.optString("content"))) {
			return Reply.fail("评论内容不能为空");
		}
		String mobile = user.optString("mobile");
		String shown = mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
		db.add("comments", Db.obj("store_id", q.optInt("store_id"), "user_id", user.getInt("user_id"), "mobile", shown,
				"kouwei", q.optDouble("kouwei"), "fuwu", q.optDouble("fuwu"), "huanjing", q.optDouble("huanjing"),
				"sheshi", q.optDouble("sheshi"), "content", q.optString("content"), "create_time", Db.now()));
		return Reply.ok("评论成功");
	}

	private Reply comments(JSONObject q) throws JSONException {
		List<JSONObject> cs = storeComments(q.optInt("store_id"));
		cs.sort(Db.newestFirst("create_time"));
		String[] parts = { "kouwei", "fuwu", "huanjing", "sheshi" };
		double[] tot = new double[4];
		double score = 0;
		JSONArray list = new JSONArray();
		for (JSONObject c : cs) {
			JSONObject o = Db.pick(c, "kouwei", "fuwu", "huanjing", "sheshi", "content", "create_time", "mobile");
			o.put("score", commentScore(c));
			list.put(o);
			for (int i = 0; i < 4; i++) {
				tot[i] += c.optDouble(parts[i], 0);
			}
			score += commentScore(c);
		}
		int n = Math.max(1, cs.size());
		JSONObject data = Db.obj("num", cs.size(), "comments", list, "tot_score", Math.round(score / n * 10) / 10.0);
		for (int i = 0; i < 4; i++) {
			data.put("tot_" + parts[i], Math.round(tot[i] / n * 10) / 10.0);
		}
		return Reply.ok("获取成功", data);
	}

	// ---- ordering -----------------------------------------------------------------------------------

	/** order_check: every line must exist, be in stock and within the per-person limit. */
	private Reply checkOrder(JSONObject q) throws JSONException {
		JSONArray lines = q.optJSONArray("goods_list");
		if (lines == null || lines.length() == 0) {
			return Reply.fail("请选择商品");
		}
		for (int i = 0; i < lines.length(); i++) {
			JSONObject l = lines.getJSONObject(i);
			String problem = lineProblem(db.find("goods", "goods_id", l.optInt("goods_id")), l.optInt("goods_num"));
			if (problem != null) {
				return Reply.fail(problem);
			}
		}
		return Reply.ok("商品可以购买");
	}

	/** What keeps num of the goods row g (null = not found) from being bought, or null. */
	private static String lineProblem(JSONObject g, int num) {
		if (g == null) {
			return "商品已下架";
		}
		if (num <= 0) {
			return g.optString("goods_name") + "数量不正确";
		}
		if (num > g.optInt("stock")) {
			return g.optString("goods_name") + "库存不足";
		}
		if (g.optInt("per_max_number") > 0 && num > g.optInt("per_max_number")) {
			return g.optString("goods_name") + "每人限购" + g.optInt("per_max_number") + "件";
		}
		return null;
	}

	private boolean couponFits(JSONObject c, int storeId, List<Integer> goodsIds) {
		return c.optInt("store_id") == storeId && !Db.expired(c.optString("expire_time"))
				&& (c.optInt("goods_id") == 0 || goodsIds.contains(c.optInt("goods_id")));
	}

	private static List<Integer> goodsIds(JSONArray lines) {
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; lines != null && i < lines.length(); i++) {
			ids.add(lines.optJSONObject(i).optInt("goods_id"));
		}
		return ids;
	}

	/** get_coupon: the user's unused coupons that fit the store and the goods of the order. */
	private Reply orderCoupons(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		List<Integer> ids = goodsIds(q.optJSONArray("goods_list"));
		JSONArray out = new JSONArray();
		for (JSONObject c : userCoupons(user.getInt("user_id"))) {
			if (couponFits(c, q.optInt("store_id"), ids)) {
				out.put(Db.obj("goods_id", c.optInt("goods_id"), "coupon_no", c.optString("coupon_sn"), "coupon_name",
						c.optString("coupon_name"), "price", c.optString("coupon_value")));
			}
		}
		return Reply.ok(out.length() == 0 ? "暂无可用优惠券" : "获取成功", out);
	}

	/** The discount of the user's card type at the store (rate 1 = none). */
	private JSONObject rate(JSONObject user, JSONObject store) throws JSONException {
		int type = user == null ? 0 : user.optInt("type_id", 0);
		JSONArray rates = store.optJSONArray("rates");
		for (int i = 0; type != 0 && rates != null && i < rates.length(); i++) {
			if (rates.getJSONObject(i).optInt("type_id") == type) {
				return rates.getJSONObject(i);
			}
		}
		return Db.obj("type_id", 0, "type_name", "普通用户", "rate", 1);
	}

	private Reply typeRate(JSONObject q) throws JSONException {
		JSONObject s = db.store(q.optInt("store_id"));
		if (s == null) {
			return Reply.fail("商家不存在");
		}
		return Reply.ok("获取成功", Db.pick(rate(db.member(q), s), "type_id", "type_name", "rate"));
	}

	/** order_confirm (ApiClient.getDiscountRate): the store's order note and pay methods [[code, name]]. */
	private Reply orderConfirm(JSONObject q) throws JSONException {
		JSONObject s = db.store(q.optInt("store_id"));
		if (s == null) {
			return Reply.fail("商家不存在");
		}
		return Reply.ok("获取成功", Db.obj("order_confirm_desc", s.optString("order_confirm_desc"), "pay_method",
				s.optJSONArray("pay_method")));
	}

	private String payUrl(String orderSn, int paymentId) {
		return db.settings().optString("pay_url") + "?order_sn=" + orderSn + (paymentId == PAY_CARD ? "&way=card" : "&way=bank");
	}

	/**
	 * store_menu_order: prices from the data, the card-type discount, one coupon; the order is
	 * placed unpaid (cash on delivery: status 10, otherwise 11 with a payment page URL).
	 */
	private Reply placeOrder(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		JSONObject s = db.store(q.optInt("store_id"));
		if (s == null) {
			return Reply.fail("商家不存在");
		}
		JSONArray lines = q.optJSONArray("goods");
		if (lines == null || lines.length() == 0) {
			return Reply.fail("请选择商品");
		}
		int paymentId = q.optInt("payment_id");
		if (!Db.contains(payCodes(s), paymentId)) {
			return Reply.fail("请选择支付方式");
		}
		for (String f : new String[] { "consignee", "phone_mob", "address" }) {
			if (Db.empty(q.optString(f))) {
				return Reply.fail("请填写收货信息");
			}
		}
		JSONArray goods = new JSONArray();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		double original = 0;
		for (int i = 0; i < lines.length(); i++) {
			JSONObject l = lines.getJSONObject(i);
			JSONObject g = db.find("goods", "goods_id", l.optInt("goods_id"));
			if (g != null && g.optInt("store_id") != s.optInt("store_id")) {
				return Reply.fail(g.optString("goods_name") + "不属于该商家");
			}
			String problem = lineProblem(g, l.optInt("goods_num"));
			if (problem != null) {
				return Reply.fail(problem);
			}
			rows.add(g);
			original += g.optDouble("price") * l.optInt("goods_num");
			goods.put(Db.obj("goods_id", g.getInt("goods_id"), "goods_num", l.optInt("goods_num"), "goods_name",
					g.optString("goods_name"), "goods_price", g.optDouble("price"), "spec_id", g.optInt("spec_id")));
		}
		JSONObject coupon = null;
		String couponNo = q.optString("coupon_no");
		if (!Db.empty(couponNo)) {
			for (JSONObject c : userCoupons(user.getInt("user_id"))) {
				if (c.optString("coupon_sn").equals(couponNo) && couponFits(c, s.getInt("store_id"), goodsIds(goods))) {
					coupon = c;
				}
			}
			if (coupon == null) {
				return Reply.fail("优惠券不可用");
			}
		}
		double discount = rate(user, s).optDouble("rate", 1);
		double couponPrice = coupon == null ? 0 : coupon.optDouble("coupon_value", 0);
		double amount = Math.max(0, Db.round2(original * discount - couponPrice));
		for (int i = 0; i < rows.size(); i++) {
			JSONObject g = rows.get(i);
			g.put("stock", g.optInt("stock") - goods.getJSONObject(i).getInt("goods_num"));
		}
		if (coupon != null) {
			coupon.put("used", true);
		}
		int id = db.nextId("orders", "order_id", 7001);
		String sn = "D" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id % 10000);
		db.add("orders", Db.obj("order_id", id, "order_sn", sn, "user_id", user.getInt("user_id"), "store_id", s.getInt("store_id"),
				"add_time", Db.now(), "goods", goods, "status", paymentId == PAY_CASH ? CASH_ON_DELIVERY : PENDING,
				"consignee", q.optString("consignee"), "phone_mob", q.optString("phone_mob"), "address", q.optString("address"),
				"arrive_time", q.optString("arrive_time"), "memo", q.optString("memo"), "original_amount", Db.round2(original),
				"discount", discount, "coupon_name", coupon == null ? "" : coupon.optString("coupon_name"),
				"coupon_price", Db.money(couponPrice), "order_amount", amount, "payment_id", paymentId, "pay_status", "unpay",
				"reserve_info", ""));
		return Reply.ok("下单成功", Db.obj("order_id", id, "order_sn", sn, "order_amount", amount, "ds_store_id",
				s.optInt("ds_store_id"), "url", paymentId == PAY_CASH ? "" : payUrl(sn, paymentId)));
	}

	private static JSONArray payCodes(JSONObject s) {
		JSONArray codes = new JSONArray();
		JSONArray methods = s.optJSONArray("pay_method");
		for (int i = 0; methods != null && i < methods.length(); i++) {
			codes.put(methods.optJSONArray(i).optString(0));
		}
		return codes;
	}

	private JSONObject userOrder(JSONObject q, JSONObject user) {
		return db.find("orders", "order_id", q.optInt("order_id"), "user_id", user.optInt("user_id"));
	}

	/**
	 * ds_order_state: the app moves an order on. 20 (paid) is taken only when the card service
	 * booked a paid trade for the order's number (DoAppTrade pays only after setTradePaid(true));
	 * 40 (received) only from 30 (shipped); 0 (cancelled) only from an unpaid 10 or 11.
	 */
	private Reply orderState(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		JSONObject o = userOrder(q, user);
		if (o == null) {
			return Reply.fail("订单不存在");
		}
		int to = q.optInt("status", -1), from = o.optInt("status");
		boolean unpaid = !"pay".equals(o.optString("pay_status"));
		if (to == PAID) {
			if (db.find("trades", "bill_no", o.optString("order_sn")) == null) {
				return Reply.fail("未查询到支付记录，订单未支付");
			}
			o.put("pay_status", "pay");
			o.put("ds_order_sn", q.optString("ds_order_sn"));
		} else if (to == DONE && from == SHIPPED) {
			o.put("status", DONE);
			return Reply.ok("已确认收货");
		} else if (to == CANCELLED && unpaid && (from == CASH_ON_DELIVERY || from == PENDING)) {
			o.put("status", CANCELLED);
			return Reply.ok("订单已取消");
		} else {
			return Reply.fail("订单当前状态不能进行该操作");
		}
		o.put("status", PAID);
		return Reply.ok("订单状态已更新");
	}

	private JSONObject orderRow(JSONObject o, boolean detail) throws JSONException {
		JSONObject r = Db.pick(o, "store_id", "add_time", "order_id", "order_sn", "status", "consignee", "phone_mob", "address",
				"arrive_time", "memo", "order_amount", "payment_id", "pay_status");
		JSONObject s = db.store(o.optInt("store_id"));
		r.put("store_name", s == null ? "" : s.optString("store_name"));
		r.put("store_tel", s == null ? "" : s.optString("tel"));
		JSONArray goods = new JSONArray();
		JSONArray lines = o.getJSONArray("goods");
		for (int i = 0; i < lines.length(); i++) {
			JSONObject l = Db.pick(lines.getJSONObject(i), "goods_id", "goods_num", "goods_name", "goods_price");
			JSONObject g = db.find("goods", "goods_id", l.optInt("goods_id"));
			l.put("goods_image", g == null ? "" : g.optString("goods_image"));
			goods.put(l);
		}
		r.put("goods", goods);
		if (detail) {
			for (String f : new String[] { "original_amount", "discount", "coupon_name", "coupon_price", "reserve_info" }) {
				r.put(f, o.opt(f));
			}
		}
		return r;
	}

	private Reply orderDetail(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		JSONObject o = userOrder(q, user);
		return o == null ? Reply.fail("订单不存在") : Reply.ok("获取成功", orderRow(o, true));
	}

	/** order-listing: the user's orders, newest first, from offset, page_size of them. */
	private Reply orderList(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		List<JSONObject> rows = db.where("orders", "user_id", user.getInt("user_id"));
		rows.sort(Db.newestFirst("add_time").thenComparing((a, b) -> b.optInt("order_id") - a.optInt("order_id")));
		int offset = Math.max(0, q.optInt("offset", 0));
		int size = q.optInt("page_size", 15) > 0 ? q.optInt("page_size", 15) : 15;
		JSONArray out = new JSONArray();
		for (int i = offset; i < rows.size() && i < offset + size; i++) {
			out.put(orderRow(rows.get(i), false));
		}
		return Reply.ok(out.length() == 0 ? "没有更多订单了" : "获取成功", out);
	}

	/** order_repay: the payment page of an unpaid online order; err_code 1 = already paid. */
	private Reply repay(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		JSONObject o = userOrder(q, user);
		if (o == null) {
			return Reply.fail("订单不存在", Db.obj("err_code", 2));
		}
		if ("pay".equals(o.optString("pay_status"))) {
			return Reply.fail("订单已支付", Db.obj("err_code", 1));
		}
		if (o.optInt("status") != PENDING) {
			return Reply.fail("该订单无需在线支付", Db.obj("err_code", 3));
		}
		return Reply.ok("获取成功", Db.obj("url", payUrl(o.optString("order_sn"), o.optInt("payment_id")), "err_code", 0));
	}

	/** POST market_goods_add (second-hand goods), body {user_id, com_id, title, content, price, old_price, cate_name, recency, goods_image, thumbnail}. */
	private Reply marketGoods(JSONObject q) throws JSONException {
		JSONObject user = db.member(q);
		if (user == null) {
			return Reply.needLogin();
		}
		for (String f : new String[] { "title", "content", "price", "cate_name", "goods_image" }) {
			if (Db.empty(q.optString(f))) {
				return Reply.fail("请完整填写宝贝信息");
			}
		}
		int id = db.nextId("market_goods", "goods_id", 1);
		JSONObject row = Db.pick(q, "com_id", "title", "content", "price", "old_price", "cate_name", "recency", "goods_image",
				"thumbnail");
		row.put("goods_id", id);
		row.put("user_id", user.getInt("user_id"));
		row.put("add_time", Db.now());
		db.add("market_goods", row);
		return Reply.ok("发布成功", Db.obj("goods_id", id));
	}
}
