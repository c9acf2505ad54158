/*
 * Drives the app's shop screens under Robolectric against the `backend` data and asserts what the
 * user sees and which screen each tap starts. The static helpers turn laid-out views into rows,
 * cells and label strings, so most assertions compare plain lists of text. The private helpers put
 * the user, community and store into the CommonActivity statics and the "MyUserInfo" preferences
 * that the screens read, so signIn and chooseStore must run before a screen is started. The tests
 * share process-wide state: those statics, the `http.proxyPort` system property and the backend's
 * data. For that reason each test sets its own user, community and store first.
 */
package com.meldenix.ihelper2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.IOException;
import java.io.Serializable;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.meldenix.ihelper2.dialog.BusinessDialog;
import com.meldenix.ihelper2.model.CategoryItem;
import com.meldenix.ihelper2.zhifu.WebPageActivity;
import com.sliding.menu.SlidingMenuItem;

/**
 * The shop screens: lists, search, store pages, reviews, nearby shops.
 */
public class ShopsTest extends AppTestBase {

	/** The item rows a list view shows (not its header or footer), laid out as the user sees them. */
	static List<View> rows(ListView list) {
		// populateItems makes the shadow list create its adapter's rows as child views; without it
		// the loop below could find no children to read.
		shadowOf(list).populateItems();
		List<View> out = new ArrayList<View>();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Child indices restart at the first visible position, so that offset is added to map
			// child i back to an adapter position that still counts the header views.
			int position = list.getFirstVisiblePosition() + i;
			// Only adapter positions between the headers and the footers are kept. For example,
			// one header, five shops and a footer give a count of 7: positions 1 to 5 are
			// returned, and 0 and 6 are dropped.
			if (position >= list.getHeaderViewsCount() && position < list.getCount() - list.getFooterViewsCount()) {
				out.add(list.getChildAt(i));
			}
		}
		return out;
	}

	/** The cells a grid shows, laid out as the user sees them. */
	static List<View> cells(GridView grid) {
		// The grid gets an exact 480×1600 px size and is then laid out, which is what makes it
		// create its cell views; cells that would fall below that height are not created and so
		// are not returned.
		grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 480, 1600);
		List<View> out = new ArrayList<View>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			out.add(grid.getChildAt(i));
		}
		return out;
	}

	/** The first view under root of the given type that the test accepts, or null. */
	static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
		// The search is depth-first with the root tested before its children, so the first match
		// in tree order wins; isInstance guards the cast.
		if (type.isInstance(root) && test.test(type.cast(root))) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = find(group.getChildAt(i), type, test);
				if (found != null) {
					return found;
				}
			}
		}
		// Callers that chain performClick on the result get a NullPointerException when nothing
		// matches, which fails the test.
		return null;
	}

	/** The user taps into a field and types (Robolectric keeps the focused view itself). */
	static void typeInto(Activity activity, TextView field, String text) {
		// The field is focused before the text is set, so the text arrives while the field is both
		// the focused view and the activity's current focus.
		field.requestFocus();
		shadowOf(activity).setCurrentFocus(field);
		field.setText(text);
	}

	/** The user taps the list's "加载更多" footer. */
	static void loadMore(ListView list) {
		// The rows are populated first so the footer exists as a child that find can reach;
		// without a "加载更多" footer, the click below throws.
		shadowOf(list).populateItems();
		find(list, TextView.class, t -> "加载更多".equals(t.getText().toString())).performClick();
	}

	/** Sends the app's requests to a closed port, as when the network is down. */
	static void offline() throws IOException {
		// Port 0 lets the system pick a free port; the socket is closed at the end of the block,
		// so nothing listens on that port afterwards.
		try (ServerSocket socket = new ServerSocket(0)) {
			// The property is set here and never restored in this class, so it stays in force for
			// the rest of the test.
			System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
		}
	}

	/**
	 * Every screen checked this way is expected to have a titleTV text view; a screen without one
	 * makes this cast or read fail.
	 */
	static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.titleTV)).getText().toString();
	}

	/** Logs in as the app does, and loads the shared fields as the main screen has by then (getInfo). */
	private void signIn(int userId, int comId) {
		// Only user 2 gets a phone number; any other id logs in with an empty one, and the tests
		// use user 1 as the guest.
		loginAs(userId, comId, userId == 2 ? "13800000001" : "");
		// The statics are written after loginAs, so they hold these ids whatever loginAs left
		// there.
		CommonActivity.user_id = userId;
		CommonActivity.com_id = comId;
	}

	/** Picks a store as a tapped row does (setStore_id: the shared field and the preferences). */
	private void chooseStore(int storeId) {
		// commit writes synchronously, so the store id is in the preferences before the next
		// screen starts; the static is set as well because screens may read either copy.
		context().getSharedPreferences("MyUserInfo", 0).edit().putInt("store_id", storeId).commit();
		CommonActivity.store_id = storeId;
	}

	private BusinessActivity business(String clickname) {
		// The "clickname" extra picks the screen's mode: in these tests "周边商家" fills shopAdapter,
		// and "优惠活动" fills couponAdapter.
		Intent intent = new Intent(context(), BusinessActivity.class);
		intent.putExtra("clickname", clickname);
		return start(BusinessActivity.class, intent);
	}

	/** Picks a name in the BusinessDialog the screen opened and hands the result back. */
	private void pick(BusinessActivity activity, String name) {
		// The screen is expected to have just started BusinessDialog for a result; the request
		// intent is kept so the result can be delivered against it.
		Intent request = nextStarted(activity);
		assertEquals(BusinessDialog.class.getName(), request.getComponent().getClassName());
		BusinessDialog dialog = start(BusinessDialog.class, request);
		ListView list = (ListView) dialog.findViewById(R.id.Merchants_classificationLv);
		// Every row whose label matches is clicked, not only the first, and the loop keeps going
		// after a click.
		for (View row : rows(list)) {
			TextView label = (TextView) row.findViewById(R.id.Merchants_classification_nameTv);
			if (label.getText().toString().equals(name)) {
				row.findViewById(R.id.Merchants_classificationRl).performClick();
			}
		}
		// The dialog must finish with result code 3000; that code and its result intent are then
		// handed to the activity as the answer to the original request.
		assertEquals(3000, shadowOf(dialog).getResultCode());
		shadowOf(activity).receiveResult(request, 3000, shadowOf(dialog).getResultIntent());
	}

	/**
	 * id chooses which text view in each row is read, so the same helper serves shop names, dish
	 * names and review contents.
	 */
	static List<String> names(ListView list, int id) {
		List<String> out = new ArrayList<String>();
		for (View row : rows(list)) {
			out.add(((TextView) row.findViewById(id)).getText().toString());
		}
		return out;
	}

	/** The user taps a store row: it opens the store's home under the store's name, and picks the store. */
	private void assertRowOpensStore(Activity from, View row, String name, int storeId) {
		// The click goes to the row's business_ll view, the part that carries the click handler,
		// not to the row itself.
		row.findViewById(R.id.business_ll).performClick();
		Intent store = nextStarted(from);
		assertEquals(BusinessMainActivity.class.getName(), store.getComponent().getClassName());
		assertEquals(name, store.getStringExtra("name"));
		// The shared store_id static proves that the row also selected the store, not only that it
		// opened its home.
		assertEquals(storeId, CommonActivity.store_id);
	}

	// ---- job 1: shop and coupon list --------------------------------------------------------------

	@Test
	public void shopListPicksCategoryAndOpensStore() {
		// User 2 in community 46; the backend's data for this community gives five shops.
		signIn(2, 46);
		BusinessActivity activity = business("周边商家");
		ListView list = (ListView) activity.refreshListView.getRefreshableView();
		// Loading runs in the background, so the test polls until the adapter exists and holds all
		// five shops.
		waitFor("the shops", () -> activity.shopAdapter != null && activity.shopAdapter.getCount() == 5);
		// The title comes from the category the list opens on, not from the clickname passed in.
		assertEquals("生活服务", title(activity));
		assertTrue(names(list, R.id.business_name).contains("好味餐厅"));

		// The all_coupon button opens the category dialog; the picked name replaces its label, and
		// the list narrows to that category's one shop.
		activity.findViewById(R.id.all_coupon).performClick();
		pick(activity, "超市便利");
		assertEquals("超市便利", ((TextView) activity.findViewById(R.id.all_coupon)).getText().toString());
		assertEquals(List.of("便民超市"), names(list, R.id.business_name));

		// The rows are read again after the filter, because the row views from before it may have
		// been reused or removed.
		assertRowOpensStore(activity, rows(list).get(0), "便民超市", 102);
	}

	@Test
	public void sideMenuAndKeywordSearchFilterShops() {
		signIn(2, 46);
		BusinessActivity activity = business("周边商家");
		ListView list = (ListView) activity.refreshListView.getRefreshableView();
		waitFor("the shops", () -> activity.shopAdapter != null && activity.shopAdapter.getCount() == 5);

		// nextIv opens the sliding classification menu.
		activity.findViewById(R.id.nextIv).performClick();
		assertTrue(activity.classifyMenu.isOpened());
		// The whole decor view is searched, because the menu items are not guaranteed to sit under
		// the activity's content view.
		find(activity.getWindow().getDecorView(), SlidingMenuItem.class, item -> item.getTitle().equals("生活服务")).performClick();
		assertEquals("生活服务", title(activity));
		assertEquals(List.of("快洁洗衣", "东升科技园物业服务中心"), names(list, R.id.business_name));
		// 吃货宝典 lists the restaurants, as it does for the coupons
		find(activity.getWindow().getDecorView(), SlidingMenuItem.class, item -> item.getTitle().equals("吃货宝典")).performClick();
		assertEquals("吃货宝典", title(activity));
		assertEquals(List.of("好味餐厅"), names(list, R.id.business_name));

		// The keyword search reloads allShops from the server, so the test waits on its size
		// before reading the rows.
		typeInto(activity, activity.searchInput, "超市");
		activity.findViewById(R.id.searchIv).performClick();
		waitFor("the search", () -> activity.allShops.size() == 1);
		assertEquals(List.of("便民超市"), names(list, R.id.business_name));

		// nothing matches: an empty list
		activity.searchInput.setText("火锅");
		activity.findViewById(R.id.searchIv).performClick();
		waitFor("the empty search", () -> activity.allShops.isEmpty());
		assertEquals(0, activity.shopAdapter.getCount());
	}

	@Test
	public void couponListSortsByVisitsAndOpensStore() throws Exception {
		signIn(2, 46);
		BusinessActivity activity = business("优惠活动");
		ListView list = (ListView) activity.refreshListView.getRefreshableView();
		// The coupons arrive in the server's default order, four of them for community 46.
		waitFor("the coupons", () -> activity.couponAdapter != null && activity.couponAdapter.getCount() == 4);
		assertEquals(List.of("好味餐厅午餐8折", "便民超市满100减10", "快洁洗衣第二件半价", "好味餐厅全市代金券"), names(list, R.id.business_name));
		assertEquals("地址：东升科技园B座1层", ((TextView) rows(list).get(0).findViewById(R.id.business_address)).getText().toString());

		activity.findViewById(R.id.default_sort).performClick();
		// After "浏览最多" the coupon with the most visits comes first: the 洗衣 coupon moves from third
		// to first.
		pick(activity, "浏览最多");
		assertEquals(List.of("快洁洗衣第二件半价", "好味餐厅午餐8折", "便民超市满100减10", "好味餐厅全市代金券"), names(list, R.id.business_name));

		assertRowOpensStore(activity, rows(list).get(0), "快洁洗衣", 103);

		// the city-wide row shows the store's phone and opens the store's coupons
		View global = rows(list).get(3);
		assertEquals("客服电话：010-62000101", ((TextView) global.findViewById(R.id.business_address)).getText().toString());
		global.findViewById(R.id.business_ll).performClick();
		Intent intent = nextStarted(activity);
		assertEquals(CouponGlobalActivity.class.getName(), intent.getComponent().getClassName());
		CouponGlobalActivity coupons = start(CouponGlobalActivity.class, intent);
		assertEquals("好味餐厅", title(coupons));
		waitFor("the store's coupons", () -> coupons.adapter != null);
		assertEquals("[代金券好味餐厅10元代金券, 2030-12-31, ￥10]", texts(rows(coupons.pullListView.getRefreshableView()).get(0)).toString());

		// a pull reloads the coupons and keeps the chosen order
		backend.data().getJSONArray("store_ads").put(new JSONObject().put("ad_id", 305).put("com_id", 46).put("store_id", 101)
				.put("title", "好味餐厅晚餐9折").put("notice", "17:00后").put("visit_count", 99).put("store_type", "community"));
		activity.refreshListView.refresh();
		waitFor("the new coupon", () -> activity.couponAdapter.getCount() == 5);
		assertEquals("好味餐厅晚餐9折", names(list, R.id.business_name).get(0));
		// The refresh header must be hidden again once the reload is done.
		assertFalse(headerShown(activity.refreshListView));
	}

	@Test
	public void couponRowOpensTheCouponOutsideTheHomeCommunity() {
		// In community 67 the only coupon belongs to a store outside the home community, so its
		// row opens CouponActivity, carrying the ad id, push status, store name and notice as
		// extras.
		signIn(2, 67);
		BusinessActivity activity = business("优惠活动");
		ListView list = (ListView) activity.refreshListView.getRefreshableView();
		waitFor("the coupons", () -> activity.couponAdapter != null && activity.couponAdapter.getCount() == 1);
		rows(list).get(0).findViewById(R.id.business_ll).performClick();
		Intent coupon = nextStarted(activity);
		assertEquals(CouponActivity.class.getName(), coupon.getComponent().getClassName());
		assertEquals(311, coupon.getIntExtra("ad_id", 0));
		assertEquals(1, coupon.getIntExtra("push_status", 0));
		assertEquals("湖畔果园", coupon.getStringExtra("store_name"));
		assertEquals("首单可用", coupon.getStringExtra("notice"));
	}

	@Test
	public void shopListPagesFifteenAtATime() throws Exception {
		signIn(2, 46);
		JSONArray stores = backend.data().getJSONArray("stores");
		// Fifteen added stores plus the five existing ones make 20 for this community.
		for (int i = 0; i < 15; i++) {
			stores.put(new JSONObject().put("store_id", 900 + i).put("com_id", 46).put("store_name", "小店" + i)
					.put("cate_name", "生活服务").put("address", "东升科技园").put("score", 4));
		}
		BusinessActivity activity = business("周边商家");
		ListView list = (ListView) activity.refreshListView.getRefreshableView();
		// All 20 shops are loaded into allShops at once, while the adapter shows only the first
		// 15.
		waitFor("the first page", () -> activity.shopAdapter != null && activity.allShops.size() == 20);
		assertEquals(15, activity.shopAdapter.getCount());

		// The first "加载更多" shows the remaining 5 (15 + 5 = 20); the second finds nothing left and
		// reports it with a toast, leaving the count at 20.
		loadMore(list);
		waitFor("the second page", () -> activity.shopAdapter.getCount() == 20);
		loadMore(list);
		waitFor("the end of the list", () -> "已加载完全".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(20, activity.shopAdapter.getCount());
		// loadingShown must be false so the footer does not stay in its loading state at the end
		// of the list.
		assertFalse(loadingShown(list));
	}

	@Test
	public void shopListWithoutNetworkSaysSo() throws Exception {
		signIn(2, 46);
		// offline runs before the screen starts, so the very first request fails; the adapter is
		// never created.
		offline();
		BusinessActivity activity = business("周边商家");
		waitFor("the failure", () -> "请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, activity.shopAdapter);
	}

	// ---- job 2: search shops, service-type shop list -------------------------------------------------

	@Test
	public void serviceShopListSearchesTheCallersKeyword() {
		signIn(2, 46);
		// as the main screen's 上门服务 entry builds it
		Intent intent = new Intent(context(), ShopListActivity.class);
		// Empty coordinates are passed exactly as the main screen's entry builds them; the list
		// still comes back, found by the caller's keyword.
		intent.putExtra("longitude", "");
		intent.putExtra("latitude", "");
		intent.putExtra("clickname", "上门服务");
		ShopListActivity activity = start(ShopListActivity.class, intent);
		ListView list = (ListView) activity.listView.getRefreshableView();
		waitFor("the shops", () -> activity.adapter != null);
		assertEquals("上门服务", title(activity));
		assertEquals(List.of("快洁洗衣", "东升科技园物业服务中心"), names(list, R.id.business_name));

		assertRowOpensStore(activity, rows(list).get(0), "快洁洗衣", 103);
		// the property office's home is its property page
		assertRowOpensStore(activity, rows(list).get(1), "东升科技园物业服务中心", 108);
		BusinessMainActivity home = storeHome(108, "东升科技园物业服务中心");
		assertEquals(1, home.pageViews.size());
		Activity office = page(home, 0);
		assertTrue(office instanceof PropertyDetailActivity);
		// The page loads its own data, so the test waits for business before reading the address,
		// phone and introduction.
		waitFor("the office", () -> ((PropertyDetailActivity) office).business != null);
		assertEquals("东升科技园A座1层", text(office, R.id.business_detail_address));
		assertEquals("010-62000108", text(office, R.id.business_detail_num));
		assertEquals("介绍：园区物业：报修、保洁、绿化、安保。", text(office, R.id.business_detail_jieshao_Tv));
	}

	@Test
	public void searchScreenFindsShopsAndOpensOne() throws Exception {
		signIn(2, 46);
		Intent intent = new Intent(context(), SearchActivity.class);
		intent.putExtra("longitude", "116.3300");
		intent.putExtra("latitude", "40.0500");
		SearchActivity activity = start(SearchActivity.class, intent);
		// A search with an empty field sends nothing; shops stays null.
		activity.findViewById(R.id.searchIv).performClick();
		assertEquals(null, activity.shops);

		typeInto(activity, activity.searchInput, "餐饮");
		activity.findViewById(R.id.searchIv).performClick();
		waitFor("the results", () -> activity.adapter != null);
		assertEquals("您搜索到的商家", activity.searchResultTv.getText().toString());
		ListView list = (ListView) activity.shopListView.getRefreshableView();
		assertEquals(List.of("好味餐厅"), names(list, R.id.business_name));

		rows(list).get(0).findViewById(R.id.business_ll).performClick();
		Intent store = nextStarted(activity);
		assertEquals(BusinessMainActivity.class.getName(), store.getComponent().getClassName());
		assertEquals(101, CommonActivity.store_id);
		// Opening a store from the search results also finishes the search screen.
		assertTrue(activity.isFinishing());

		// After a success, a failed search shows the network toast and replaces the result heading
		// with the no-result text.
		offline();
		activity.findViewById(R.id.searchIv).performClick();
		waitFor("the failure", () -> "请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("抱歉，没有找到结果", activity.searchResultTv.getText().toString());
	}

	// ---- job 3: store home by template ---------------------------------------------------------------

	/** Opens a store's home as the list rows do: the id through setStore_id, the name as extra. */
	private BusinessMainActivity storeHome(int storeId, String name) {
		// The store is chosen before the start because the home reads the store id as it loads;
		// the name travels as an extra and becomes the title.
		chooseStore(storeId);
		Intent intent = new Intent(context(), BusinessMainActivity.class);
		intent.putExtra("name", name);
		BusinessMainActivity activity = start(BusinessMainActivity.class, intent);
		waitFor("the store's pages", () -> activity.pageViews != null);
		return activity;
	}

	/** The child activity shown as page i of the store home. */
	static Activity page(BusinessMainActivity home, int i) {
		// Each page view holds a hosted activity's window; the first child of its content view was
		// inflated with that activity as its context, which is how the activity is recovered.
		ViewGroup content = (ViewGroup) home.pageViews.get(i).findViewById(android.R.id.content);
		return (Activity) content.getChildAt(0).getContext();
	}

	@Test
	public void storeHomeShowsDetailAndTakeAwayTabs() {
		signIn(2, 46);
		BusinessMainActivity home = storeHome(101, "好味餐厅");
		assertEquals("好味餐厅", title(home));
		// Store 101 has two pages, detail then 外卖 (WaimaiActivity), and the template switcher
		// typeLayout is visible.
		assertEquals(2, home.pageViews.size());
		assertTrue(page(home, 0) instanceof BusinessDetailActivity);
		assertTrue(page(home, 1) instanceof WaimaiActivity);
		assertEquals(View.VISIBLE, home.typeLayout.getVisibility());

		// Tapping radio_button1 moves the pager to page 1 and updates currentIndex to match.
		home.findViewById(R.id.radio_button1).performClick();
		assertEquals(1, home.viewPager.getCurrentItem());
		assertEquals(1, home.currentIndex);
	}

	@Test
	public void storeHomeOpensTheTemplatesPage() {
		signIn(2, 46);
		// The page class depends on the store's template: store 102 gets BusinessOnlineActivity,
		// and store 103 gets a web page.
		assertTrue(page(storeHome(102, "便民超市"), 0) instanceof BusinessOnlineActivity);
		Activity web = page(storeHome(103, "快洁洗衣"), 0);
		String url = shadowOf(find(web.getWindow().getDecorView(), WebView.class, w -> true)).getLastLoadedUrl();
		// The web page's URL carries the user, store and community ids, a timestamp and a sign
		// parameter; only a prefix is compared because the timestamp and sign change with each
		// run.
		assertTrue(url, url.startsWith("http://web.service.example/store/103.html?from=app&user_id=2&store_id=103&com_id=46&timestamp="));
		assertTrue(url, url.contains("&sign="));

		// Stores 105 and 106 belong to community 67, so the user is signed in again there before
		// their homes are opened.
		signIn(2, 67);
		assertTrue(page(storeHome(106, "东湖快餐"), 0) instanceof BusinessShdjActivity);
		assertTrue(page(storeHome(105, "湖畔果园"), 0) instanceof DonghuShdjActivity);
	}

	@Test
	public void unknownStoreSaysSo() {
		signIn(2, 46);
		// Store 999 does not exist in the backend's data; the home shows "商家不存在" and pageViews
		// stays null.
		chooseStore(999);
		BusinessMainActivity home = start(BusinessMainActivity.class, new Intent(context(), BusinessMainActivity.class).putExtra("name", "?"));
		waitFor("the failure", () -> "商家不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, home.pageViews);
	}

	// ---- job 4: store detail -------------------------------------------------------------------------

	@Test
	public void storeDetailShowsTheStoreAndItsLinks() {
		signIn(2, 46);
		chooseStore(101);
		// The "type" preference is set to 1 before the detail starts. With it, store 101 hides the
		// add-member button and opens MemberCardActivity with is_member 1.
		context().getSharedPreferences("MyUserInfo", 0).edit().putInt("type", 1).commit();
		BusinessDetailActivity detail = start(BusinessDetailActivity.class, new Intent(context(), BusinessDetailActivity.class));
		waitFor("the detail", () -> detail.business != null);
		assertEquals("东升科技园B座1层", text(detail, R.id.business_detail_address));
		assertEquals("010-62000101", text(detail, R.id.business_detail_num));
		assertEquals("10:00-21:00", text(detail, R.id.business_detail_time));
		// The score is shown with one decimal place and the review count with its own suffix.
		assertEquals("3.9分", text(detail, R.id.business_detail_grade));
		assertEquals("2人评论", text(detail, R.id.business_detail_comment));
		assertEquals("介绍：家常菜、盖饭，园区内送餐。", text(detail, R.id.business_detail_jieshao_Tv));
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.business_detail_addMember).getVisibility());

		detail.findViewById(R.id.business_detail_num_Iv).performClick();
		Intent dial = nextStarted(detail);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-62000101", dial.getDataString());
		detail.findViewById(R.id.business_detail_memberRl).performClick();
		Intent card = nextStarted(detail);
		assertEquals(MemberCardActivity.class.getName(), card.getComponent().getClassName());
		assertEquals(1, card.getIntExtra("is_member", 0));
		detail.findViewById(R.id.business_detail_comment_Rl).performClick();
		assertEquals(AllCommentsActivity.class.getName(), nextStarted(detail).getComponent().getClassName());

		// The picture opens a DonghuWebPageActivity titled "全景" that loads the store's panorama
		// page.
		detail.findViewById(R.id.business_detail_image_Iv).performClick();
		Intent panorama = nextStarted(detail);
		assertEquals(DonghuWebPageActivity.class.getName(), panorama.getComponent().getClassName());
		DonghuWebPageActivity web = start(DonghuWebPageActivity.class, panorama);
		assertEquals("全景", title(web));
		assertEquals("http://web.service.example/pano/101.html", shadowOf(web.webView).getLastLoadedUrl());
	}

	@Test
	public void shopInfoShowsTheAddressAndOffersMembership() {
		signIn(2, 46);
		chooseStore(102);
		// With the same "type" value, store 102 offers "免费申请", and the member row opens
		// MemberApplyActivity with the store's privileges as a list.
		context().getSharedPreferences("MyUserInfo", 0).edit().putInt("type", 1).commit();
		BusinessOnlineShopDetailActivity detail = start(BusinessOnlineShopDetailActivity.class,
				new Intent(context(), BusinessOnlineShopDetailActivity.class));
		waitFor("the detail", () -> detail.shopInfo != null);
		assertEquals("东升科技园A座B1层", text(detail, R.id.business_detail_address));
		assertEquals("免费申请", text(detail, R.id.business_detail_addMember));
		detail.findViewById(R.id.business_detail_memberRl).performClick();
		Intent apply = nextStarted(detail);
		assertEquals(MemberApplyActivity.class.getName(), apply.getComponent().getClassName());
		assertEquals(List.of("满100减10"), apply.getSerializableExtra("privilege"));
		// no panorama: the picture opens nothing
		detail.findViewById(R.id.business_detail_image_Iv).performClick();
		// Store 102 has no panorama, so tapping the picture starts nothing.
		assertEquals(null, nextStarted(detail));
	}

	@Test
	public void detailScreensIgnoreTapsWhenTheirDataFailedToLoad() throws Exception {
		signIn(2, 46);
		chooseStore(102);
		// Each screen starts while offline, so its data never loads. The checks show that its taps
		// then start nothing, without crashing.
		offline();
		BusinessDetailActivity detail = start(BusinessDetailActivity.class, new Intent(context(), BusinessDetailActivity.class));
		PropertyServicesTest.waitForToast(this, "请检查网络连接");
		detail.findViewById(R.id.business_detail_num_Iv).performClick();
		assertEquals(null, nextStarted(detail));

		// The toasts are cleared between screens, so each waitForToast sees only the toast of the
		// screen just started.
		ShadowToast.reset();
		BusinessOnlineActivity shop = start(BusinessOnlineActivity.class, new Intent(context(), BusinessOnlineActivity.class));
		PropertyServicesTest.waitForToast(this, "请检查网络连接");
		shop.findViewById(R.id.goods_Btn).performClick();
		assertEquals(null, nextStarted(shop));

		ShadowToast.reset();
		BusinessOnlineShopDetailActivity info = start(BusinessOnlineShopDetailActivity.class,
				new Intent(context(), BusinessOnlineShopDetailActivity.class));
		PropertyServicesTest.waitForToast(this, "请检查网络连接");
		info.findViewById(R.id.business_detail_num_Iv).performClick();
		info.findViewById(R.id.business_detail_image_Iv).performClick();
		assertEquals(null, nextStarted(info));
	}

	// ---- job 5: online shop front, category goods grid with cart -------------------------------------

	@Test
	public void onlineShopListsCategoriesAndOrdersFromTheGrid() {
		signIn(2, 46);
		chooseStore(102);
		BusinessOnlineActivity shop = start(BusinessOnlineActivity.class, new Intent(context(), BusinessOnlineActivity.class));
		// Both the category list and the store record must be loaded before the recommendations
		// panel shows categories and their goods.
		waitFor("the goods", () -> shop.categories != null && shop.business != null);
		assertEquals("010-62000102", text(shop, R.id.business_detail_num));
		List<String> shown = texts(shop.findViewById(R.id.recommend_LL));
		assertTrue(shown.toString(), shown.containsAll(List.of("饮料", "矿泉水 550ml", "零食", "薯片")));

		ViewGroup rows = (ViewGroup) shop.findViewById(R.id.recommend_LL);
		// The first item of the first category row opens WaimaiRecommendActivity with that item's
		// id; the second row's "more" opens that category's full grid.
		rows.getChildAt(0).findViewById(R.id.recommend_ll1).performClick();
		Intent goods = nextStarted(shop);
		assertEquals(WaimaiRecommendActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals(1021, goods.getIntExtra("id", 0));
		shop.findViewById(R.id.business_detail_image_Iv).performClick();
		assertEquals(BusinessOnlineShopDetailActivity.class.getName(), nextStarted(shop).getComponent().getClassName());
		rows.getChildAt(1).findViewById(R.id.more).performClick();
		Intent more = nextStarted(shop);
		assertEquals(BusinessOnlineDetailActivity.class.getName(), more.getComponent().getClassName());
		assertEquals("零食", more.getStringExtra("cate_name"));

		BusinessOnlineDetailActivity detail = start(BusinessOnlineDetailActivity.class, more);
		GridView grid = (GridView) detail.refreshGrid.getRefreshableView();
		View crisps = cells(grid).get(0);
		assertEquals("薯片", ((TextView) crisps.findViewById(R.id.recommend_name)).getText().toString());
		// Two crisps cost ￥13.0, so each costs ￥6.5; removing one leaves ￥6.5.
		crisps.findViewById(R.id.order_add).performClick();
		crisps.findViewById(R.id.order_add).performClick();
		assertEquals("2", text(detail, R.id.all_has_choice_num));
		assertEquals("￥13.0", text(detail, R.id.all_has_choice_money));
		crisps.findViewById(R.id.order_reduction).performClick();
		assertEquals("￥6.5", text(detail, R.id.all_has_choice_money));

		// the category picker switches to 饮料; the cart keeps what was picked
		detail.findViewById(R.id.select_Ll).performClick();
		// The category picker is a dialog, not an activity, so it is reached through ShadowDialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView cates = (ListView) dialog.findViewById(R.id.cate_Lv);
		rows(cates).get(0).findViewById(R.id.waimai_dishes_name).performClick();
		assertEquals("饮料", title(detail));
		// The cells are read again because switching category rebinds the grid. Adding one water
		// brings the total from ￥6.5 to ￥8.0, so a water costs ￥1.5 and the crisps stayed in the
		// cart.
		assertEquals("矿泉水 550ml", ((TextView) cells(grid).get(0).findViewById(R.id.recommend_name)).getText().toString());
		cells(grid).get(0).findViewById(R.id.order_add).performClick();
		assertEquals("￥8.0", text(detail, R.id.all_has_choice_money));

		detail.findViewById(R.id.immediately_order_Btn).performClick();
		Intent order = nextStarted(detail);
		assertEquals(OrderFormActivity.class.getName(), order.getComponent().getClassName());
		// The order carries one line per chosen product, crisps and water, so two lines.
		List<?> lines = (List<?>) order.getSerializableExtra("list");
		assertEquals(2, lines.size());
	}

	// ---- job 6: order-by-category home, Donghu store home and category ordering -----------------------

	/** The labels of the grid's tiles. */
	static List<String> tiles(GridView grid) {
		List<String> out = new ArrayList<String>();
		for (View cell : cells(grid)) {
			// Each cell's home_text label is read, in grid order.
			out.add(((TextView) cell.findViewById(R.id.home_text)).getText().toString());
		}
		return out;
	}

	/** Taps grid cell i. */
	static void tap(GridView grid, int i) {
		View cell = cells(grid).get(i);
		// performItemClick passes the cell, its position and the adapter's id, so the grid's item
		// listener runs as it would for a real tap.
		grid.performItemClick(cell, i, grid.getAdapter().getItemId(i));
	}

	@Test
	public void orderByCategoryHomeOpensShopInfoPagesAndCategories() {
		signIn(2, 67);
		// Store 106 is chosen first because the page reads the current store as it loads, as it
		// does when BusinessMainActivity hosts it.
		chooseStore(106);
		// as BusinessMainActivity builds the page for template 4
		BusinessShdjActivity home = start(BusinessShdjActivity.class,
				new Intent(context(), BusinessShdjActivity.class).putExtra("name", "东湖快餐"));
		waitFor("the categories", () -> home.adapter != null);
		GridView grid = (GridView) home.gridRefresh.getRefreshableView();
		// Tile 0 is the store itself and opens its shop info; the rest are categories, each
		// opening either DonghuShdjDetailActivity or a web menu page.
		assertEquals(List.of("东湖快餐", "快餐", "特色"), tiles(grid));

		tap(grid, 0);
		assertEquals(BusinessOnlineShopDetailActivity.class.getName(), nextStarted(home).getComponent().getClassName());
		tap(grid, 1);
		Intent category = nextStarted(home);
		assertEquals(DonghuShdjDetailActivity.class.getName(), category.getComponent().getClassName());
		assertEquals(61, category.getIntExtra("cate_id", 0));
		assertEquals("快餐", category.getStringExtra("cate_name"));
		tap(grid, 2);
		Intent web = nextStarted(home);
		assertEquals(WebPageActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("东湖快餐", web.getStringExtra("name"));
		// Category 62 opens as a web page named after the store, with the store, user, category
		// and community ids in the URL; the timestamp varies, so only a prefix is compared.
		assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith(
				"http://web.service.example/menu/62.html?store=106&user_id=2&cate_id=62&store_id=106&com_id=67&timestamp="));

		// a guest is sent to log in
		CommonActivity.user_id = 1;
		tap(grid, 1);
		assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	@Test
	public void donghuStoreHomeShowsAdsStoresAndCategories() {
		signIn(2, 67);
		// The activity is built through a controller so that the finally block can pause, stop and
		// destroy it even when an assertion fails.
		ActivityController<DonghuShdjActivity> controller = Robolectric.buildActivity(DonghuShdjActivity.class,
				new Intent(context(), DonghuShdjActivity.class)).setup();
		DonghuShdjActivity home = controller.get();
		try {
			waitFor("the home", () -> home.gridAdapter != null && home.pageViews != null);
			assertEquals("生活到家，新鲜直达", text(home, R.id.btSecond));
			GridView grid = (GridView) home.pullRefreshGrid.getRefreshableView();
			assertEquals(List.of("秒杀 赣南脐橙 5斤", "时令水果"), tiles(grid));

			tap(grid, 1);
			Intent category = nextStarted(home);
			assertEquals(DonghuShdjDetailActivity.class.getName(), category.getComponent().getClassName());
			assertEquals(51, category.getIntExtra("cate_id", 0));

			// the ad opens the store it advertises
			home.gallery.performItemClick(home.gallery.getSelectedView(), 0, 0);
			assertEquals(BusinessOnlineShopDetailActivity.class.getName(), nextStarted(home).getComponent().getClassName());
			assertEquals(105, CommonActivity.store_id);

			// the store pager: one page with 湖畔果园
			assertEquals(1, home.pageViews.size());
			View store = home.pageViews.get(0).findViewById(R.id.shdj_store_Ll1);
			assertEquals("湖畔果园", ((TextView) home.pageViews.get(0).findViewById(R.id.shdj_store_Tv1)).getText().toString());
			// The store is reset to 0 first, so the assertion after the click proves that the
			// click itself set 105.
			chooseStore(0);
			store.performClick();
			// The pager's store views belong to a hosted activity, so the started intent is read
			// from that activity's shadow, not from the home's.
			Intent open = shadowOf((Activity) store.getContext()).getNextStartedActivity();
			assertEquals(BusinessMainActivity.class.getName(), open.getComponent().getClassName());
			assertEquals(105, CommonActivity.store_id);
		} finally {
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void categoryOrderingFillsTheCartUpToTheMinimum() {
		signIn(2, 67);
		List<CategoryItem> cates = new ArrayList<CategoryItem>();
		CategoryItem fruit = new CategoryItem();
		fruit.setTitle("时令水果");
		fruit.setCateId(51);
		cates.add(fruit);
		CategoryItem fast = new CategoryItem();
		fast.setTitle("快餐");
		fast.setCateId(61);
		cates.add(fast);
		Intent intent = new Intent(context(), DonghuShdjDetailActivity.class);
		intent.putExtra("cate_id", 51);
		intent.putExtra("cate_name", "时令水果");
		// The category list is passed as a Serializable extra; it is what the picker below offers,
		// row 1 being 快餐 with id 61.
		intent.putExtra("cateList", (Serializable) cates);
		DonghuShdjDetailActivity detail = start(DonghuShdjDetailActivity.class, intent);
		waitFor("the goods", () -> detail.dishAdapter != null);
		ListView dishes = (ListView) detail.dishesList.getRefreshableView();
		assertEquals(List.of("赣南脐橙 5斤", "红富士苹果 3斤"), names(dishes, R.id.recommend_name));
		// Category 51 starts with an empty cart and a 25.0 minimum, so the button shows the whole
		// minimum as missing.
		assertEquals("还差25.0元", detail.orderButton.getText().toString());

		rows(dishes).get(1).findViewById(R.id.order_add).performClick();
		// One apple (row 1) costs 19.8, so 25.0 − 19.8 leaves 5.2; only the prefix is compared
		// because the float difference may carry trailing digits.
		assertTrue(detail.orderButton.getText().toString().startsWith("还差5.2"));
		detail.findViewById(R.id.immediately_order_Btn).performClick();
		// Ordering below the minimum is refused with a toast and starts nothing.
		assertEquals("订单满25.0元起送", ShadowToast.getTextOfLatestToast());
		// A second apple makes 39.6, which is above 25.0, so the button turns into "下一步" and the
		// order goes through with min_consume 25.0.
		rows(dishes).get(1).findViewById(R.id.order_add).performClick();
		assertEquals("下一步", detail.orderButton.getText().toString());
		assertEquals("￥39.6", text(detail, R.id.all_has_choice_money));
		detail.findViewById(R.id.immediately_order_Btn).performClick();
		Intent order = nextStarted(detail);
		assertEquals(OrderFormActivity.class.getName(), order.getComponent().getClassName());
		assertEquals(25.0f, order.getFloatExtra("min_consume", 0), 0.001);

		// the picker loads another category
		detail.findViewById(R.id.select_Ll).performClick();
		ListView picker = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.cate_Lv);
		rows(picker).get(1).findViewById(R.id.waimai_dishes_name).performClick();
		// The picker's row 1 switches cateId to 61 and reloads the goods, which takes a moment, so
		// the test waits for both.
		waitFor("the other category", () -> detail.cateId == 61 && detail.dishAdapter.getCount() == 1);
		assertEquals("快餐", title(detail));
		assertEquals(List.of("牛肉面"), names(dishes, R.id.recommend_name));
	}

	// ---- job 7: write and read reviews -----------------------------------------------------------------

	/** The user moves a rating bar one step down with the keyboard. */
	static void stepDown(RatingBar bar) {
		bar.requestFocus();
		// DPAD_LEFT on a focused rating bar lowers it by one step, as a keyboard user would.
		bar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
	}

	@Test
	public void reviewIsStoredWithItsScores() throws Exception {
		signIn(2, 67);
		chooseStore(105);
		AddCommentActivity add = start(AddCommentActivity.class, new Intent(context(), AddCommentActivity.class));
		// Every bar starts at 5. One step on bar 1 gives 4.0, and two steps on bar 4 give 3.0; the
		// stored review shows these as kouwei 4 and huanjing 3, with the untouched fuwu and sheshi
		// at 5.
		stepDown((RatingBar) add.findViewById(1));
		stepDown((RatingBar) add.findViewById(4));
		stepDown((RatingBar) add.findViewById(4));
		assertEquals("4.0分", text(add, R.id.evaluate_01_grade));
		assertEquals("3.0分", text(add, R.id.evaluate_04_grade));

		add.findViewById(R.id.publish).performClick();
		// Publishing without any text is refused with "请填写评语", before any request is sent.
		assertEquals("请填写评语", ShadowToast.getTextOfLatestToast());

		((TextView) add.findViewById(R.id.myReturnOp_edit)).setText("苹果很脆");
		add.findViewById(R.id.publish).performClick();
		// The screen finishes only after the server accepts the review, so isFinishing marks that
		// the upload is done.
		waitFor("the review", () -> add.isFinishing());
		assertEquals("发表评论成功", ShadowToast.getTextOfLatestToast());
		JSONObject stored = backend.find("comments", "content", "苹果很脆");
		assertEquals(105, stored.getInt("store_id"));
		assertEquals(4.0, stored.getDouble("kouwei"), 0.001);
		assertEquals(5.0, stored.getDouble("fuwu"), 0.001);
		assertEquals(5.0, stored.getDouble("sheshi"), 0.001);
		assertEquals(3.0, stored.getDouble("huanjing"), 0.001);
	}

	@Test
	public void guestCannotReview() {
		signIn(1, 46);
		chooseStore(101);
		AddCommentActivity add = start(AddCommentActivity.class, new Intent(context(), AddCommentActivity.class));
		((TextView) add.findViewById(R.id.myReturnOp_edit)).setText("不错");
		add.findViewById(R.id.publish).performClick();
		// A guest's review is refused after the publish tap; the screen stays open and nothing is
		// stored.
		waitFor("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(add.isFinishing());
		assertEquals(null, backend.find("comments", "content", "不错"));
	}

	@Test
	public void reviewsShowTheScoresAndNewestFirst() {
		signIn(2, 46);
		chooseStore(101);
		AllCommentsActivity all = start(AllCommentsActivity.class, new Intent(context(), AllCommentsActivity.class));
		waitFor("the reviews", () -> all.adapter != null);
		assertEquals("全部点评", title(all));
		// The average score and the review count come from the store's reviews; each sub-score is
		// shown both on a bar and as text.
		assertEquals("评分:3.9分", text(all, R.id.comment_score));
		assertEquals("2人评论", text(all, R.id.comment_num));
		assertEquals(4.5f, ((RatingBar) all.findViewById(R.id.t_evaluate_01_bar)).getRating(), 0.01);
		assertEquals("3.5", text(all, R.id.t_evaluate_03_grade));
		ListView list = (ListView) all.refreshListView.getRefreshableView();
		// The newest review comes first, and its author's phone is shown masked.
		assertEquals(List.of("分量足。", "味道不错，送得快。"), names(list, R.id.comment_content));
		assertEquals("138****0002", ((TextView) rows(list).get(0).findViewById(R.id.comment_number)).getText().toString());
	}

	// ---- job 8: nearby shops by category -----------------------------------------------------------

	static List<String> shownNames(ViewGroup rows) {
		// The rows are direct children of a plain view group, not list items, so they are read as
		// they are without populating anything.
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < rows.getChildCount(); i++) {
			out.add(((TextView) rows.getChildAt(i).findViewById(R.id.business_name)).getText().toString());
		}
		return out;
	}

	@Test
	public void nearbyShopsShowCategoryTilesAndStores() {
		signIn(2, 67);
		// as the Donghu main tiles build it
		DonghuBusinessActivity nearby = start(DonghuBusinessActivity.class,
				new Intent(context(), DonghuBusinessActivity.class).putExtra("clickname", "周边商家"));
		ViewGroup rows = (ViewGroup) nearby.findViewById(R.id.business_LL);
		// The stores and the category pager load separately, so the test waits for both.
		waitFor("the stores and categories", () -> rows.getChildCount() == 3 && nearby.pageViews != null);
		assertEquals("周边商家", title(nearby));
		assertEquals(List.of("东湖宾馆", "湖畔果园", "东湖快餐"), shownNames(rows));

		assertRowOpensStore(nearby, rows.getChildAt(1), "湖畔果园", 105);

		assertEquals(1, nearby.pageViews.size());
		View tiles = nearby.pageViews.get(0);
		// The single tile page lists three categories; business_Rl2 is the second one, 超市便利.
		assertEquals(List.of("餐饮美食", "超市便利", "酒店住宿"), texts(tiles));
		View tile = tiles.findViewById(R.id.business_Rl2);
		tile.performClick();
		// The tile's context is the activity hosting the page, so the start is recorded on that
		// activity's shadow.
		Intent category = shadowOf((Activity) tile.getContext()).getNextStartedActivity();
		assertEquals(BusinessActivity.class.getName(), category.getComponent().getClassName());
		assertEquals("超市便利", category.getStringExtra("clickname"));

		// The category's own BusinessActivity then lists only that category's store in community
		// 67.
		BusinessActivity shops = start(BusinessActivity.class, category);
		waitFor("the category's shops", () -> shops.shopAdapter != null);
		assertEquals("超市便利", title(shops));
		assertEquals(List.of("湖畔果园"), names((ListView) shops.refreshListView.getRefreshableView(), R.id.business_name));
	}

	@Test
	public void nearbyShopsSearchByKeyword() {
		signIn(2, 67);
		DonghuBusinessActivity nearby = start(DonghuBusinessActivity.class,
				new Intent(context(), DonghuBusinessActivity.class).putExtra("clickname", "周边商家"));
		ViewGroup rows = (ViewGroup) nearby.findViewById(R.id.business_LL);
		waitFor("the stores", () -> rows.getChildCount() == 3);
		typeInto(nearby, nearby.searchEt, "快餐");
		nearby.findViewById(R.id.searchIv).performClick();
		// The keyword search replaces the three rows with the one matching store.
		waitFor("the search", () -> rows.getChildCount() == 1);
		assertEquals(List.of("东湖快餐"), shownNames(rows));
	}

	@Test
	public void nearbyShopsSearchWithNothingTypedListsAllStores() {
		signIn(2, 67);
		DonghuBusinessActivity nearby = start(DonghuBusinessActivity.class,
				new Intent(context(), DonghuBusinessActivity.class).putExtra("clickname", "周边商家"));
		ViewGroup rows = (ViewGroup) nearby.findViewById(R.id.business_LL);
		waitFor("the stores", () -> rows.getChildCount() == 3);
		// no field focused, nothing typed
		nearby.findViewById(R.id.searchIv).performClick();
		waitFor("the search", () -> CommonActivity.mDialog == null);
		assertEquals(List.of("东湖宾馆", "湖畔果园", "东湖快餐"), shownNames(rows));
	}

	// ---- job 9: business services menu -------------------------------------------------------------

	@Test
	public void serviceMenuGatesTheHotelOnLoginAndActivation() {
		signIn(1, 46);
		// The menu's gate has three steps: a guest goes to login, a signed-in user with if_allow
		// false goes to activation with status 0, and only an allowed user reaches the hotel
		// screen.
		BusinessServiceActivity menu = start(BusinessServiceActivity.class);
		assertEquals("商务服务", title(menu));
		menu.findViewById(R.id.zhuanshu1RL).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted(menu).getComponent().getClassName());

		// logged in (LoginActivity stores the user), card not activated yet
		CommonActivity.user_id = 2;
		CommonActivity.if_allow = false;
		menu.findViewById(R.id.zhuanshu1RL).performClick();
		Intent activation = nextStarted(menu);
		assertEquals(ActivationAccountActivity.class.getName(), activation.getComponent().getClassName());
		assertEquals(0, activation.getIntExtra("status", -1));

		CommonActivity.if_allow = true;
		menu.findViewById(R.id.zhuanshu1RL).performClick();
		assertEquals(DongshengJiudianActivity.class.getName(), nextStarted(menu).getComponent().getClassName());

		// zhuanshu3 is not available: it shows a toast and starts nothing, while the timer and age
		// rows open their screens with no login check.
		menu.findViewById(R.id.zhuanshu3RL).performClick();
		assertEquals("该服务暂未开通", ShadowToast.getTextOfLatestToast());
		assertEquals(null, nextStarted(menu));
		menu.findViewById(R.id.timerRL).performClick();
		assertEquals(ServicesReservationActivity.class.getName(), nextStarted(menu).getComponent().getClassName());
		menu.findViewById(R.id.ageRL).performClick();
		assertEquals(ServiceComplaintsActivity.class.getName(), nextStarted(menu).getComponent().getClassName());
	}
}
