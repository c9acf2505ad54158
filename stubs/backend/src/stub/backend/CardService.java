// Stand-in for the card web service (tests and local runs only), not the real server: SOAP 1.2 as
// model/JunCardApi speaks it.
package stub.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The card web service behind model/JunCardApi (endpoint = the community's account_info_url, e.g.
 * http://cards.service.example/IHelperService.asmx; any POST whose body is a SOAP envelope lands
 * here, whatever the host or path).
 *
 * <p>Request (JunCardApi.buildSoapMessage), POST, Content-Type application/soap+xml; charset=utf-8:
 * <pre>
 * &lt;soap12:Envelope xmlns:soap12="http://www.w3.org/2003/05/soap-envelope" ...&gt;&lt;soap12:Body&gt;
 *   &lt;M xmlns="http://api.example/webservices/"&gt;&lt;action&gt;M&lt;/action&gt;&lt;request_time&gt;T&lt;/request_time&gt;
 *   &lt;data&gt;Base64(JSON)&lt;/data&gt;&lt;token&gt;sign&lt;/token&gt;&lt;/M&gt;
 * &lt;/soap12:Body&gt;&lt;/soap12:Envelope&gt;
 * </pre>
 * M is the method (IHelperService.BindAccount ...); it is read from &lt;action&gt;; the token is not
 * checked.
 *
 * <p>Reply, always HTTP 200, Content-Type application/soap+xml; charset=utf-8, one line:
 * <pre>
 * &lt;?xml version="1.0" encoding="utf-8"?&gt;&lt;soap12:Envelope xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance"
 *  xmlns:xsd="http://www.w3.org/2001/XMLSchema" xmlns:soap12="http://www.w3.org/2003/05/soap-envelope"&gt;&lt;soap12:Body&gt;
 *  &lt;MResponse xmlns="http://api.example/webservices/"&gt;&lt;MResult&gt;JSON&lt;/MResult&gt;&lt;/MResponse&gt;
 * &lt;/soap12:Body&gt;&lt;/soap12:Envelope&gt;
 * </pre>
 * JSON is XML-escaped (&amp;amp; &amp;lt; &amp;gt;) and pure ASCII (non-ASCII as \\uXXXX):
 * {@code {"error": bool, "code": int, "message": "text", "data": {...}}} - data is left out when a
 * method has none or on error. It maps one to one onto WebResponse: error, code, message, and
 * getData() = the text of the data object. Codes: 0 ok, 1 bad card/mobile or input, 2 wrong
 * password or SMS code, 3 trade declined (not paid), 4 balance too low.
 *
 * <p>data per method (keys of JsonKeys have the value of their name without the _n suffix:
 * CardNo "CardNo", Mobile "Mobile", TotalAmt "TotalAmt", AvailableAmt "AvailableAmt", BonusAmt
 * "BonusAmt", PageId_2 "PageId", Data_1 "Data", TotalCount "TotalCount", TradeID "TradeID",
 * TradeTypeID "TradeTypeID", TradeTypeName "TradeTypeName", TradeTime "TradeTime", Remark "Remark",
 * MerchantName "MerchantName"):
 * <ul>
 * <li>LoginInfo = {CardNo, Mobile, TotalAmt, AvailableAmt, BonusAmt, bank_amt (decimal text),
 * CardTypeID (int: 0 not activated, 1 activated), CardTypeName}</li>
 * <li>IHelperService.BindAccount {card_no, mobile}: {status: CardTypeID, param: LoginInfo as JSON
 * text}</li>
 * <li>IHelperService.GetSmsExtCode {cardNo, mobile}: no data (the code goes to the card's
 * mobile)</li>
 * <li>IHelperService.ActivateAccount {cardNo, mobile, loginPwd, smsExtCode}: LoginInfo</li>
 * <li>IHelperService.QueryAccount {cardNo, mobile}: LoginInfo</li>
 * <li>IHelperService.QueryTradeRecord {cardNo, mobile}: {PageId: 1, Data: [{TradeID (long),
 * TradeTypeID (int: 10 payment, 1 top-up, ... as AccountDetailAdapter labels them), TradeTypeName
 * (int sub-type: 24 online top-up), TradeTime (int, Unix seconds), TotalAmt (decimal text, negative
 * for a payment), Remark, MerchantName}], TotalCount} newest first</li>
 * <li>IHelperService.DoAppTrade {cardNo, mobile, billNo, tradePwd, tradeAmt, fromIP, agentCode}:
 * declined (error, code 3) unless BackendServer.setTradePaid(true) was called; then {billNo,
 * status: 1, tradeNo (long), r_total, r_amt, r_bonus (decimal text)} and the balance goes
 * down.</li>
 * </ul>
 */
final class CardService {

	private static final Pattern ACTION = Pattern.compile("<action>\\s*([^<]*?)\\s*</action>");
	private static final Pattern DATA = Pattern.compile("<data>\\s*([^<]*?)\\s*</data>");
	private static final List<String> METHODS = Arrays.asList("BindAccount", "GetSmsExtCode", "ActivateAccount",
			"QueryAccount", "QueryTradeRecord", "DoAppTrade");
	private static final Pattern FIRST = Pattern.compile("<(?:\\w+:)?Body[^>]*>\\s*<([\\w.]+)");

	private final Db db;
	/** Set only by BackendServer.setTradePaid; false = DoAppTrade declines. */
	boolean paid;

	CardService(Db db) {
		this.db = db;
	}

	/** Answers one SOAP request body with the reply envelope. */
	String handle(String envelope) {
		String method = find(ACTION, envelope);
		if (method == null) {
			method = find(FIRST, envelope);
		}
		if (method == null || !method.matches("[\\w.]+")) {
			method = "Unknown";
		}
		JSONObject result;
		try {
			String data = find(DATA, envelope);
			JSONObject q = data == null || data.length() == 0 ? new JSONObject() : BackendServer.base64Json(unescape(data));
			synchronized (db) {
				result = call(method, q);
			}
		} catch (JSONException | IllegalArgumentException e) {
			result = error(1, "请求数据格式错误");
		}
		System.out.println("[card stand-in] " + method + " -> " + result.optString("message"));
		String json = BackendServer.ascii(result.toString()).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap12:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
				+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap12=\"http://www.w3.org/2003/05/soap-envelope\">"
				+ "<soap12:Body><" + method + "Response xmlns=\"http://api.example/webservices/\"><" + method + "Result>" + json
				+ "</" + method + "Result></" + method + "Response></soap12:Body></soap12:Envelope>";
	}

	private static String find(Pattern p, String text) {
		Matcher m = p.matcher(text);
		return m.find() ? unescape(m.group(1)) : null;
	}

	private static String unescape(String s) {
		return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
	}

	private static JSONObject error(int code, String message) {
		try {
			return Db.obj("error", true, "code", code, "message", message);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static JSONObject ok(String message, JSONObject data) throws JSONException {
		JSONObject r = Db.obj("error", false, "code", 0, "message", message);
		if (data != null) {
			r.put("data", data);
		}
		return r;
	}

	private JSONObject call(String method, JSONObject q) throws JSONException {
		String name = method.substring(method.lastIndexOf('.') + 1);
		if (!METHODS.contains(name)) {
			return error(1, "不支持的接口：" + method);
		}
		String cardNo = q.has("card_no") ? q.optString("card_no") : q.optString("cardNo");
		JSONObject card = db.find("cards", "card_no", cardNo, "mobile", q.optString("mobile"));
		if (card == null) {
			return error(1, "一卡通卡号或手机号不正确");
		}
		switch (name) {
		case "BindAccount":
			return ok("验证成功", Db.obj("status", card.optInt("status"), "param", loginInfo(card).toString()));
		case "GetSmsExtCode":
			db.issueCode(card.optString("mobile"));
			return ok("短信验证码已发送", null);
		case "ActivateAccount":
			return activate(card, q);
		case "QueryAccount":
			return ok("查询成功", loginInfo(card));
		case "QueryTradeRecord":
			return trades(card);
		case "DoAppTrade":
			return trade(card, q);
		default:
			return error(1, "不支持的接口：" + method);
		}
	}

	private static JSONObject loginInfo(JSONObject card) throws JSONException {
		return Db.obj("CardNo", card.optString("card_no"), "Mobile", card.optString("mobile"), "TotalAmt",
				card.optString("total"), "AvailableAmt", card.optString("available"), "BonusAmt", card.optString("bonus"),
				"bank_amt", card.optString("bank"), "CardTypeID", card.optInt("status"), "CardTypeName",
				card.optString("card_type_name"));
	}

	private JSONObject activate(JSONObject card, JSONObject q) throws JSONException {
		String mobile = card.optString("mobile");
		if (!db.checkCode(mobile, q.optString("smsExtCode"))) {
			return error(2, "短信验证码错误");
		}
		if (q.optString("loginPwd").length() < 6) {
			return error(1, "登录密码不能少于6位");
		}
		db.useCode(mobile);
		card.put("login_pwd", q.optString("loginPwd"));
		card.put("status", 1);
		return ok("激活成功", loginInfo(card));
	}

	private JSONObject trades(JSONObject card) throws JSONException {
		List<JSONObject> rows = db.where("trades", "card_no", card.optString("card_no"));
		rows.sort((a, b) -> Long.compare(b.optLong("time"), a.optLong("time")));
		JSONArray list = new JSONArray();
		for (JSONObject t : rows) {
			list.put(Db.obj("TradeID", t.optLong("trade_id"), "TradeTypeID", t.optInt("type_id"), "TradeTypeName",
					t.optInt("type_name"), "TradeTime", t.optLong("time"), "TotalAmt", t.optString("amount"), "Remark",
					t.optString("remark"), "MerchantName", t.optString("merchant_name")));
		}
		return ok("查询成功", Db.obj("PageId", 1, "Data", list, "TotalCount", list.length()));
	}

	/** DoAppTrade: declined and nothing booked unless a test called setTradePaid(true). */
	private JSONObject trade(JSONObject card, JSONObject q) throws JSONException {
		if (!paid) {
			return error(3, "交易未完成：本服务未开通支付，未扣款");
		}
		if (card.optInt("status") != 1) {
			return error(1, "一卡通未激活");
		}
		if (!card.optString("pay_pwd").equals(q.optString("tradePwd"))) {
			return error(2, "交易密码错误");
		}
		BigDecimal amount = new BigDecimal(q.optString("tradeAmt", "0")).setScale(2, RoundingMode.HALF_UP);
		BigDecimal available = new BigDecimal(card.optString("available"));
		if (amount.signum() <= 0) {
			return error(1, "交易金额不正确");
		}
		if (amount.compareTo(available) > 0) {
			return error(4, "余额不足");
		}
		String billNo = q.optString("billNo");
		if (db.find("trades", "bill_no", billNo) != null) {
			return error(1, "该订单已支付");
		}
		card.put("available", available.subtract(amount).toPlainString());
		card.put("total", new BigDecimal(card.optString("total")).subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
		long tradeNo = db.nextId("trades", "trade_id", 30001);
		JSONObject store = db.find("stores", "ds_store_id", q.optString("agentCode"));
		String merchant = store == null ? card.optString("merchant_name") : store.optString("store_name");
		db.add("trades", Db.obj("trade_id", tradeNo, "card_no", card.optString("card_no"), "type_id", 10, "type_name", 0,
				"time", System.currentTimeMillis() / 1000, "amount", amount.negate().toPlainString(), "remark", "订单" + billNo,
				"merchant_name", merchant, "bill_no", billNo));
		return ok("交易成功", Db.obj("billNo", billNo, "status", 1, "tradeNo", tradeNo, "r_total", card.optString("total"),
				"r_amt", card.optString("available"), "r_bonus", card.optString("bonus")));
	}
}
