// Stand-in for the app's backend (tests and local runs only), not the real server: data.json in
// memory plus helpers.
package stub.backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The data of the stand-in: the tables of data.json, changed in memory by the actions, and the
 * SMS codes the stand-in has issued. Callers hold the Db lock while they read or change it.
 */
final class Db {

	/** Result of one action: ret_code, ret_msg and the JSON value that goes Base64 into data. */
	static final class Reply {
		final boolean ok;
		final String msg;
		final Object data;

		private Reply(boolean ok, String msg, Object data) {
			this.ok = ok;
			this.msg = msg;
			this.data = data;
		}

		static Reply ok(String msg, Object data) {
			return new Reply(true, msg, data);
		}

		static Reply ok(String msg) {
			return new Reply(true, msg, new JSONObject());
		}

		static Reply fail(String msg) {
			return new Reply(false, msg, new JSONObject());
		}

		static Reply fail(String msg, Object data) {
			return new Reply(false, msg, data);
		}

		/** The answer to a guest or unknown user_id where an action needs a logged-in user. */
		static Reply needLogin() {
			return fail("请先登录");
		}
	}

	/** Guest user of the app (WelcomeActivity sets user_id 1 until someone logs in). */
	static final int GUEST = 1;

	final JSONObject root;
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final SecureRandom random = new SecureRandom();

	Db(JSONObject root) {
		this.root = root;
	}

	static Db load(Path file) throws IOException, JSONException {
		String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
		return new Db(new JSONObject(text));
	}

	JSONArray list(String name) {
		JSONArray a = root.optJSONArray(name);
		if (a == null) {
			a = new JSONArray();
			try {
				root.put(name, a);
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
		return a;
	}

	JSONObject settings() {
		return root.optJSONObject("settings");
	}

	/** First row of the table whose fields equal the values, given as field, value, field, value... (numbers compared as text). */
	JSONObject find(String table, Object... fieldValues) {
		List<JSONObject> rows = where(table, fieldValues);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** Rows of the table whose fields equal the values, given as field, value, field, value... (numbers compared as text). */
	List<JSONObject> where(String table, Object... fieldValues) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		JSONArray a = list(table);
		for (int i = 0; i < a.length(); i++) {
			JSONObject row = a.optJSONObject(i);
			if (row != null && matches(row, fieldValues)) {
				out.add(row);
			}
		}
		return out;
	}

	private static boolean matches(JSONObject row, Object[] fieldValues) {
		for (int i = 0; i + 1 < fieldValues.length; i += 2) {
			if (!String.valueOf(fieldValues[i + 1]).equals(row.optString((String) fieldValues[i], null))) {
				return false;
			}
		}
		return true;
	}

	/** Rows of a table that belong to the community com_id, or to every community (com_id 0). */
	List<JSONObject> ofCommunity(String table, int comId) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		JSONArray a = list(table);
		for (int i = 0; i < a.length(); i++) {
			JSONObject row = a.optJSONObject(i);
			if (inCommunity(row, comId)) {
				out.add(row);
			}
		}
		return out;
	}

	/** true for a row of the community com_id or of every community (com_id 0). */
	static boolean inCommunity(JSONObject row, int comId) {
		int c = row.optInt("com_id", 0);
		return c == 0 || c == comId;
	}

	int nextId(String table, String field, int first) {
		int max = first - 1;
		JSONArray a = list(table);
		for (int i = 0; i < a.length(); i++) {
			max = Math.max(max, a.optJSONObject(i).optInt(field, 0));
		}
		return max + 1;
	}

	void add(String table, JSONObject row) {
		list(table).put(row);
	}

	JSONObject user(int userId) {
		return find("users", "user_id", userId);
	}

	JSONObject userByMobile(String mobile) {
		if (mobile == null || mobile.length() == 0) {
			return null;
		}
		return find("users", "mobile", mobile);
	}

	/** The logged-in user of a request, or null for the guest and unknown ids. */
	JSONObject member(JSONObject q) {
		int id = q.optInt("user_id", 0);
		if (id == GUEST) {
			return null;
		}
		return user(id);
	}

	JSONObject community(int comId) {
		return find("communities", "com_id", comId);
	}

	JSONObject store(int storeId) {
		return find("stores", "store_id", storeId);
	}

	// ---- SMS codes -------------------------------------------------------------------------

	/** A new random six-digit SMS code. */
	String newCode() {
		return String.format("%06d", random.nextInt(1000000));
	}

	/** Issues a new six-digit code for the mobile; the last one issued is the valid one. */
	String issueCode(String mobile) {
		String code = newCode();
		smsCodes.put(mobile, code);
		System.out.println("[backend stand-in] SMS code for " + mobile + ": " + code);
		return code;
	}

	boolean checkCode(String mobile, String code) {
		String issued = smsCodes.get(mobile);
		return issued != null && issued.equals(code);
	}

	void useCode(String mobile) {
		smsCodes.remove(mobile);
	}

	String code(String mobile) {
		return smsCodes.get(mobile);
	}

	static boolean isMobile(String s) {
		return s != null && s.matches("1\\d{10}");
	}

	// ---- small JSON and text helpers --------------------------------------------------------

	static JSONObject obj(Object... kv) throws JSONException {
		JSONObject o = new JSONObject();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1]);
		}
		return o;
	}

	/** Copies the named fields that the row has. */
	static JSONObject pick(JSONObject row, String... fields) throws JSONException {
		JSONObject o = new JSONObject();
		for (String f : fields) {
			if (row.has(f)) {
				o.put(f, row.get(f));
			}
		}
		return o;
	}

	static boolean contains(JSONArray a, Object value) {
		String v = String.valueOf(value);
		for (int i = 0; a != null && i < a.length(); i++) {
			if (v.equals(a.optString(i))) {
				return true;
			}
		}
		return false;
	}

	static boolean empty(String s) {
		return s == null || s.trim().length() == 0;
	}

	static String money(double v) {
		return String.format("%.2f", v);
	}

	static double round2(double v) {
		return Math.round(v * 100.0) / 100.0;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** Orders rows newest first by a time text (yyyy-MM-dd HH:mm:ss sorts as text). */
	static Comparator<JSONObject> newestFirst(String timeField) {
		return (a, b) -> b.optString(timeField).compareTo(a.optString(timeField));
	}

	/** true once the date text (yyyy-MM-dd...) lies before today. */
	static boolean expired(String date) {
		return date != null && date.length() >= 10 && date.substring(0, 10).compareTo(today()) < 0;
	}
}
