/*
 * Covers the bills flows by launching activities directly, tapping their views and checking the
 * started intents, the latest toast or the server's JSON. The helpers make up for what Robolectric
 * leaves out: giving a typed field the focus, and passing a dialog activity's result back to its
 * caller with receiveResult. Queries, orders and the forum page all go over HTTP on background
 * threads, so those steps wait with waitFor. Order counts rely on the server holding a single
 * seeded water order.
 */
package com.meldenix.ihelper2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.meldenix.ihelper2.dialog.BlurDialog;
import com.meldenix.ihelper2.zhifu.BbsActivity;
import com.meldenix.ihelper2.zhifu.WangyinZhifuActivity;
import com.sliding.menu.SlidingMenuItem;
import com.zenbevio.ytmall.activity.YT_Main;

/**
 * Utility bills (menu, bill payment, history), the pay page a bill order opens, and the
 * neighbourhood forum, against the backend stand-in.
 */
public class BillsTest extends AppTestBase {

	// ---- helpers --------------------------------------------------------------------------------

	/** Taps the n-th entry of the bills menu (水, 电, 燃气, 话费, 历史缴费). */
	private Intent menuItem(int n) {
		// A fresh BlurActivity is started on every call, and n indexes the children of blur_Ll;
		// for example, 0 gives water and 4 gives the history.
		BlurActivity blur = start(BlurActivity.class);
		LinearLayout items = (LinearLayout) blur.findViewById(R.id.blur_Ll);
		items.getChildAt(n).findViewById(R.id.blur_ll).performClick();
		return nextStarted(blur);
	}

	private BlurDetailActivity openBill(Intent intent) {
		BlurDetailActivity detail = start(BlurDetailActivity.class, intent);
		// The regions arrive from the server asynchronously; picking a province before the list
		// fills would find no rows.
		waitFor("the regions", () -> detail.provinces.size() > 0);
		return detail;
	}

	/** Puts the cursor in the field, as typing in it does (Robolectric keeps the focus apart). */
	private static void focus(Activity a, int id) {
		View v = a.findViewById(id);
		v.requestFocus();
		shadowOf(a).setCurrentFocus(v);
	}

	/** Taps 省份, picks the row in BlurDialog and hands its result back as the platform does. */
	private void pickProvince(BlurDetailActivity detail, int row) {
		detail.findViewById(R.id.blur_province_Rl).performClick();
		Intent open = shadowOf(detail).getNextStartedActivityForResult().intent;
		// The same intent object sits in both the for-result record and the plain started record.
		// Reading the plain one here drains it, so a later nextStarted(detail) returns the pay
		// page rather than this dialog.
		assertEquals(open, nextStarted(detail));
		assertEquals(BlurDialog.class.getName(), open.getComponent().getClassName());
		BlurDialog dialog = start(BlurDialog.class, open);
		ListView list = (ListView) dialog.findViewById(R.id.choice_Lv);
		// The row is built off-screen through the adapter, and its click listener may sit on a
		// child view, so clickable finds the view to tap.
		View item = list.getAdapter().getView(row, null, list);
		clickable(item).performClick();
		assertTrue(dialog.isFinishing());
		// Passes the dialog's result code and intent to the detail's onActivityResult, as the
		// platform does once the dialog has finished.
		shadowOf(detail).receiveResult(open, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
	}

	/** The view of a list row that carries the click listener. */
	private static View clickable(View v) {
		// Depth first; the first view that has a listener wins, and null means no view under this
		// row has one.
		if (v.hasOnClickListeners()) {
			return v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View c = clickable(g.getChildAt(i));
				if (c != null) {
					return c;
				}
			}
		}
		return null;
	}

	/** The forum page of the 邻里互动 plate. */
	private BbsActivity openForum() {
		Intent intent = new Intent(context(), BbsActivity.class);
		intent.putExtra("plate", "邻里互动");
		return start(BbsActivity.class, intent);
	}

	private static SlidingMenuItem menuEntry(View root, String title) {
		// Depth-first search by the entry's title; a missing title returns null, which the callers
		// would hit as a NullPointerException.
		if (root instanceof SlidingMenuItem && title.equals(((SlidingMenuItem) root).getTitle())) {
			return (SlidingMenuItem) root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				SlidingMenuItem found = menuEntry(g.getChildAt(i), title);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	// ---- job: bills menu ------------------------------------------------------------------------

	@Test
	public void billsMenuOpensEachBillAndTheHistory() {
		Intent water = menuItem(0);
		assertEquals(BlurDetailActivity.class.getName(), water.getComponent().getClassName());
		assertEquals("水", water.getStringExtra("item_name"));
		// Menu row 0 is water with item_id 1; row 2 carries item_id 3, and row 4 opens the history
		// rather than a bill.
		assertEquals(1, water.getIntExtra("item_id", 0));
		assertEquals(3, menuItem(2).getIntExtra("item_id", 0));
		assertEquals(BlurHistoryActivity.class.getName(), menuItem(4).getComponent().getClassName());
	}

	// ---- job: pay a utility bill ----------------------------------------------------------------

	@Test
	public void waterBillIsQueriedOrderedAndOpensThePayPage() throws Exception {
		loginAs(2, 46, "13800000001");
		BlurDetailActivity detail = openBill(menuItem(0));
		pickProvince(detail, 0);
		assertEquals("北京市", text(detail, R.id.blur_province));
		// one city with one unit: both chosen at once
		assertEquals("北京市", text(detail, R.id.blur_city));
		assertEquals("北京市自来水集团", text(detail, R.id.blur_pro));

		type(detail, R.id.blur_number, "100200300");
		focus(detail, R.id.blur_number);
		detail.findViewById(R.id.query_blurButton).performClick();
		// The query runs in the background, so the test waits for the amount. It shows one decimal
		// (56.8) while the toast shows two (56.80).
		waitFor("the amount", () -> "￥56.8".equals(text(detail, R.id.blur_money)));
		assertEquals("户名：张伟，应缴 56.80 元", ShadowToast.getTextOfLatestToast());

		type(detail, R.id.blur_username, "张伟");
		detail.findViewById(R.id.commit_blurButton).performClick();
		// Ordering is asynchronous; peek leaves the intent in place, so nextStarted below still
		// returns it.
		waitFor("the pay page", () -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent pay = nextStarted(detail);
		assertEquals(WangyinZhifuActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(1, pay.getIntExtra("status", 0));
		JSONArray orders = backend.data().getJSONArray("life_orders");
		// The last element is the order that commit just created; its order_id and the amount,
		// written with two decimals, make up the expected pay URL.
		JSONObject order = orders.getJSONObject(orders.length() - 1);
		assertEquals("http://pay.service.example/pay?life_order=" + order.getInt("order_id") + "&money=56.80",
				pay.getStringExtra("url"));
		assertEquals(2, order.getInt("user_id"));
		assertEquals("未支付", order.getString("lifepay_state"));
		assertEquals("56.8", order.getString("pay_money"));
		assertTrue(detail.isFinishing());
	}

	@Test
	public void billWithMissingFieldsOrNothingOwedIsNotOrdered() throws Exception {
		loginAs(2, 46, "13800000001");
		Intent gas = menuItem(2);
		BlurDetailActivity detail = openBill(gas);
		detail.findViewById(R.id.query_blurButton).performClick();
		// Validation runs synchronously and checks the province before the account number, so each
		// toast is readable at once.
		assertEquals("未选择省份", ShadowToast.getTextOfLatestToast());

		pickProvince(detail, 0);
		detail.findViewById(R.id.query_blurButton).performClick();
		assertEquals("请填写用户编号", ShadowToast.getTextOfLatestToast());

		type(detail, R.id.blur_number, "999999");
		focus(detail, R.id.blur_number);
		detail.findViewById(R.id.query_blurButton).performClick();
		// An unknown account number gives a failure toast and no amount.
		waitFor("the failed query", () -> "未查询到该户号".equals(ShadowToast.getTextOfLatestToast()));

		type(detail, R.id.blur_number, "300400500");
		detail.findViewById(R.id.query_blurButton).performClick();
		// This number owes nothing, so the amount is 0.0.
		waitFor("the amount", () -> "￥0.0".equals(text(detail, R.id.blur_money)));
		type(detail, R.id.blur_username, "张伟");
		detail.findViewById(R.id.commit_blurButton).performClick();
		assertEquals("该户号暂无欠费", ShadowToast.getTextOfLatestToast());
		// A zero amount is refused before any order is placed; no intent fires, and life_orders
		// still holds only its one seeded entry.
		assertNull(nextStarted(detail));
		assertEquals(1, backend.data().getJSONArray("life_orders").length());
	}

	// ---- job: bill history ----------------------------------------------------------------------

	@Test
	public void historyListsTheOrdersFiltersByTypeAndPages() throws Exception {
		loginAs(2, 46, "13800000001");
		JSONArray orders = backend.data().getJSONArray("life_orders");
		for (int i = 0; i < 15; i++) {
			// Each copy is the seeded order relabelled as electricity with its own order time,
			// giving 16 orders in all.
			orders.put(new JSONObject(orders.getJSONObject(0).toString()).put("item_id", 2).put("item_name", "电")
					.put("order_time", "2025-04-" + (10 + i) + " 10:00:00"));
		}
		BlurHistoryActivity history = start(BlurHistoryActivity.class, menuItem(4));
		waitFor("the orders", () -> history.adapter != null);
		ListView list = (ListView) history.historyListView.getRefreshableView();
		// The first page holds 15 of the 16 orders, and its first row is the seeded water order,
		// not one of the copies.
		assertEquals(15, history.adapter.getCount());
		View first = history.adapter.getView(0, null, list);
		assertEquals(Arrays.asList("水:", "￥43.2", "北京市", "张伟:100200300", "2025-05-10 10:00:00"), texts(first));

		// 加载更多 shows the 16th order after the list's own 2 s wait
		history.historyListView.loadMore();
		waitFor("the next page", () -> history.adapter.getCount() == 16);

		View root = history.getWindow().getDecorView();
		// The side-menu entries filter the list by type: gas has no orders, so the list empties
		// with a toast; water keeps its one order; the phone bill opens YT_Main instead of
		// filtering.
		menuEntry(root, "燃气费").performClick();
		assertEquals("暂无燃气费历史记录", ShadowToast.getTextOfLatestToast());
		assertEquals(0, history.adapter.getCount());
		menuEntry(root, "水费").performClick();
		assertEquals(1, history.adapter.getCount());
		menuEntry(root, "话费").performClick();
		assertEquals(YT_Main.class.getName(), nextStarted(history).getComponent().getClassName());
	}

	// ---- job: the pay page for a bill -----------------------------------------------------------

	@Test
	public void payPageOfABillLoadsTheOrderUrlAndClosesWhenThePageIsDone() {
		Intent intent = new Intent(context(), WangyinZhifuActivity.class);
		intent.putExtra("url", "http://pay.service.example/pay?life_order=8002&money=56.80");
		intent.putExtra("status", 1);
		WangyinZhifuActivity page = start(WangyinZhifuActivity.class, intent);
		WebView web = (WebView) page.findViewById(R.id.WebView);
		// The page loads the url extra unchanged as soon as it is set up.
		assertEquals("http://pay.service.example/pay?life_order=8002&money=56.80", shadowOf(web).getLastLoadedUrl());

		// With status 1, orderlist finishes the page without starting another activity.
		page.orderlist();
		assertTrue(page.isFinishing());
		assertNull(nextStarted(page));
	}

	// ---- job: the neighbourhood forum -----------------------------------------------------------

	@Test
	public void forumOpensTheUsersPageAndAsksToLogInWithTheReturnUrl() {
		loginAs(2, 46, "13800000001");
		BbsActivity bbs = openForum();
		WebView web = (WebView) bbs.findViewById(R.id.WebView);
		waitFor("the forum page", () -> shadowOf(web).getLastLoadedUrl() != null);
		// The forum URL is built from the stored user_id and com_id plus the plate extra.
		assertEquals("http://bbs.service.example/forum.php?user_id=2&com_id=46&plate=邻里互动&place=bbs",
				shadowOf(web).getLastLoadedUrl());

		// gologin forwards the plate and the given return URL to LoginActivity, marked with status
		// 2.
		bbs.gologin("http://bbs.service.example/thread.php?tid=5");
		Intent login = nextStarted(bbs);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(2, login.getIntExtra("status", 0));
		assertEquals("邻里互动", login.getStringExtra("plate"));
		assertEquals("http://bbs.service.example/thread.php?tid=5", login.getStringExtra("return_url"));
	}

	@Test
	public void forumPicksAnImageForThePage() throws Exception {
		loginAs(2, 46, "13800000001");
		BbsActivity bbs = openForum();
		WebView web = (WebView) bbs.findViewById(R.id.WebView);
		final List<Uri> picked = new ArrayList<Uri>();
		ValueCallback<Uri> upload = value -> picked.add(value);
		Object chrome = shadowOf(web).getWebChromeClient();
		// The two-argument openFileChooser is looked up by reflection on the app's chrome client
		// class, and setAccessible allows the call even if that class is not public.
		Method open = chrome.getClass().getMethod("openFileChooser", ValueCallback.class, String.class);
		open.setAccessible(true);
		open.invoke(chrome, upload, "image/*");
		Intent chooser = shadowOf(bbs).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent content = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", content.getType());

		Uri image = Uri.parse("content://media/external/images/media/7");
		// An OK result with data hands the picked uri to the callback exactly once.
		shadowOf(bbs).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
		assertEquals(Collections.singletonList(image), picked);
	}

	@Test
	public void forumThatCannotBeReachedSaysSo() {
		// Pointing the proxy at port 1 makes every connection fail. System properties are
		// JVM-wide, so finally restores the proxy for later tests even when an assertion fails.
		System.setProperty("http.proxyPort", "1");
		try {
			BbsActivity bbs = openForum();
			waitFor("the failure", () -> "请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
			assertNull(shadowOf((WebView) bbs.findViewById(R.id.WebView)).getLastLoadedUrl());
		} finally {
			backend.useAsProxy();
		}
	}
}
