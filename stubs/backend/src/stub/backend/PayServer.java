// Stand-in for the phone top-up / bank-card pay server of the payment module (tests and local runs
// only), not the real server.
package stub.backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server com.zenbevio.secure.custom.net.HttpPostTask posts to: ConfigManager's address, which
 * the system property zenbevio.server.url points here (http://127.0.0.1:PORT/). The module's
 * HttpClient does not go through the JVM proxy, so these requests arrive with a plain path.
 *
 * <p>Every request body is {"pay_load": ciphertext}: the module encrypts the whole request and the
 * stand-in does not decrypt it. So it reads nothing from the body and answers by path, from its
 * data (data.json: topup, pay_banks, pay_card_bin) and from what earlier requests stored
 * (topup_orders, pay_agreements, pay_sms). Replies are JSON with ret_code ("0000" = done), ret_msg
 * and transcode:
 * <ul>
 * <li>ytmall/querygoods.htm (2020): prv_mb, name_belong, code_belong, productlist of topup;</li>
 * <li>ytmall/createorder.htm (5020): a new unpaid order in topup_orders, as orderJsonPay;</li>
 * <li>ytmall/consumelist.htm (5030): orderlist, the stored orders newest first;</li>
 * <li>securepay/banklist.htm (8001): banklist = pay_banks;</li>
 * <li>securepay/querycardbin.htm (8002): the issuer of pay_card_bin (card numbers can't be read),
 * refused unless pay_banks lists it;</li>
 * <li>securepay/signapply.htm (8003): a new agreement in pay_agreements for that issuer;</li>
 * <li>securepay/sendsms.htm (8004): a new code in pay_sms;</li>
 * <li>securepay/verifysms.htm (8008): refused until a code has been sent;</li>
 * <li>securepay/checkidcode.htm (8007), unbindcard.htm (8006): done;</li>
 * <li>securepay/pay.htm (8005): always declined (billing is not rebuilt: nothing is ever paid).</li>
 * </ul>
 */
final class PayServer {

	static final String DECLINED = "1005";

	private final Db db;

	PayServer(Db db) {
		this.db = db;
	}

	static boolean handles(String path) {
		return path.startsWith("/ytmall/") || path.startsWith("/securepay/");
	}

	String handle(String path) throws JSONException {
		JSONObject r;
		synchronized (db) {
			r = answer(path.substring(path.lastIndexOf('/') + 1));
		}
		System.out.println("[pay stand-in] " + path + " -> " + r.optString("ret_code") + " " + r.optString("ret_msg"));
		return BackendServer.ascii(r.toString());
	}

	private JSONObject answer(String name) throws JSONException {
		switch (name) {
		case "querygoods.htm":
			return goods();
		case "createorder.htm":
			return createOrder();
		case "consumelist.htm":
			return orders();
		case "banklist.htm":
			return done("8001", "查询成功").put("banklist", db.list("pay_banks"));
		case "querycardbin.htm":
			return cardBin();
		case "signapply.htm":
			return signApply();
		case "sendsms.htm":
			return sendSms();
		case "verifysms.htm":
			return db.list("pay_sms").length() > 0 ? done("8008", "验证成功") : fail("8008", "9001", "请先获取短信验证码");
		case "checkidcode.htm":
			return done("8007", "验证成功");
		case "unbindcard.htm":
			return done("8006", "解绑成功");
		case "pay.htm":
			return fail("8005", DECLINED, "银行卡支付未成功，请更换银行卡或稍后重试");
		default:
			return fail("", "9999", "未知的交易");
		}
	}

	private static JSONObject done(String transcode, String msg) throws JSONException {
		return Db.obj("ret_code", "0000", "ret_msg", msg, "transcode", transcode);
	}

	private static JSONObject fail(String transcode, String code, String msg) throws JSONException {
		return Db.obj("ret_code", code, "ret_msg", msg, "transcode", transcode);
	}

	private JSONObject goods() throws JSONException {
		JSONObject t = db.root.getJSONObject("topup");
		JSONObject r = done("2020", "查询成功");
		for (String f : new String[] { "prv_mb", "name_belong", "code_belong" }) {
			r.put(f, t.optString(f));
		}
		return r.put("productlist", t.getJSONArray("goods"));
	}

	private JSONObject createOrder() throws JSONException {
		JSONObject t = db.root.getJSONObject("topup");
		int id = db.nextId("topup_orders", "id", 1);
		Date now = new Date();
		String noOrder = "YT" + new SimpleDateFormat("yyyyMMdd").format(now) + String.format("%06d", id);
		String dtOrder = new SimpleDateFormat("yyyyMMddHHmmss").format(now);
		JSONObject pay = Db.obj("no_order", noOrder, "dt_order", dtOrder, "oid_partner", t.optString("oid_partner"),
				"notify_url", t.optString("notify_url"), "name_goods", t.optString("name_goods"),
				"info_order", t.optString("name_goods"), "sign_type", "MD5");
		pay.put("sign", md5(t.optString("oid_partner") + noOrder + dtOrder));
		db.add("topup_orders", Db.obj("id", id, "no_order", noOrder, "dt_order", dtOrder,
				"name_goods", t.optString("name_goods"), "result_order", "未支付"));
		return done("5020", "下单成功").put("orderJsonPay", pay);
	}

	private JSONObject orders() throws JSONException {
		JSONArray all = db.list("topup_orders");
		JSONArray out = new JSONArray();
		for (int i = all.length() - 1; i >= 0; i--) {
			out.put(Db.pick(all.getJSONObject(i), "dt_order", "name_goods", "result_order"));
		}
		return done("5030", "查询成功").put("orderlist", out);
	}

	/** The issuer of pay_card_bin as pay_banks lists it, or null. */
	private JSONObject cardBank() throws JSONException {
		JSONObject bin = db.root.getJSONObject("pay_card_bin");
		return db.find("pay_banks", "bankcode", bin.optString("bank_code"), "cardtype", bin.optString("card_type"));
	}

	private JSONObject cardBin() throws JSONException {
		JSONObject b = cardBank();
		if (b == null) {
			return fail("8002", "3001", "暂不支持该银行卡");
		}
		return done("8002", "查询成功").put("bank_code", b.optString("bankcode")).put("bank_name", b.optString("bankname"))
				.put("card_type", b.optString("cardtype"));
	}

	private JSONObject signApply() throws JSONException {
		JSONObject b = cardBank();
		if (b == null) {
			return fail("8003", "3001", "暂不支持该银行卡");
		}
		int id = db.nextId("pay_agreements", "id", 1);
		String agreement = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%08d", id);
		db.add("pay_agreements", Db.obj("id", id, "agreementno", agreement, "bank_code", b.optString("bankcode"),
				"card_type", b.optString("cardtype"), "time", Db.now()));
		return done("8003", "签约成功").put("id", id).put("agreementno", agreement).put("bank_code", b.optString("bankcode"))
				.put("bank_name", b.optString("bankname")).put("card_type", b.optString("cardtype"));
	}

	private JSONObject sendSms() throws JSONException {
		String code = db.newCode();
		db.add("pay_sms", Db.obj("code", code, "time", Db.now()));
		System.out.println("[pay stand-in] SMS code " + code);
		return done("8004", "短信验证码已发送");
	}

	private static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
