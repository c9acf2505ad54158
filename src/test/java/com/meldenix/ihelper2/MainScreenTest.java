/*
 * Exercises MainActivity under Robolectric against the backend data. openMain logs a user in,
 * clears the push tags and alias, starts the screen, and waits for both the community reply and
 * the recommend-list reply. The static helpers take an AppTestBase so other tests can reuse them.
 * tap drains earlier started intents, clicks, idles the main looper and returns the single intent
 * the click started, and assertOpens checks that intent's class and its extras, given as
 * name/value pairs. Tests change backend rows before openMain because the screen reads them on
 * start. The location tests set a system property and clear it in finally.
 */
package com.meldenix.ihelper2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.meldenix.ihelper2.dialog.AnnounceDialog;
import com.meldenix.ihelper2.dialog.ExitDialog;
import com.meldenix.ihelper2.zhifu.WebPageActivity;
import com.sliding.menu.SlidingMenuItem;

import cn.jpush.android.api.JPushInterface;

/**
 * The main screen as the splash leaves it: the community page with its banner, notices, tiles,
 * recommend list, weather and location, the push tags, the account menu and the exit.
 */
public class MainScreenTest extends AppTestBase {

	/**
	 * Mobile number of user 2, the carded member most tests log in as.
	 */
	static final String MEMBER = "13800000001";

	/** Starts the main screen for the stored user and waits for the community page and its list. */
	static MainActivity openMain(AppTestBase test, int userId, int comId, String mobile) {
		// Tags and alias are reset before start, so the push checks see only what this
		// MainActivity sets and nothing left by an earlier openMain in the same test.
		test.loginAs(userId, comId, mobile);
		JPushInterface.setTags(test.context(), new HashSet<String>());
		JPushInterface.setAlias(test.context(), null);
		MainActivity main = test.start(MainActivity.class);
		TextView title = (TextView) main.findViewById(R.id.titleTV);
		// Both conditions are needed: the title is set by the community reply and businessData by
		// the recommend-list reply, and these arrive separately.
		test.waitFor("the community page", () -> title.getText().length() > 0 && main.businessData != null);
		return main;
	}

	private MainActivity openMain(int userId, int comId, String mobile) {
		return openMain(this, userId, comId, mobile);
	}

	/** Every activity the given one started so far, in order. */
	static List<Intent> started(Activity activity) {
		// Robolectric queues every started intent; draining the queue both lists the intents and
		// empties it, which is how tap and the exit test forget earlier starts.
		List<Intent> out = new ArrayList<Intent>();
		Intent intent;
		while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
			out.add(intent);
		}
		return out;
	}

	/** Clicks the view and returns what the activity started for it (null if nothing). */
	static Intent tap(Activity activity, View view) {
		// Clears any intents queued before this click, so the one returned belongs to this click
		// alone.
		started(activity);
		view.performClick();
		// Idling the main looper runs work the click posted, so starts made from a posted task are
		// also queued before the read; the read returns null if nothing started.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	static Intent tap(Activity activity, int id) {
		return tap(activity, activity.findViewById(id));
	}

	/**
	 * The extras alternate key and expected value and so must have an even count, e.g. "store_id",
	 * 101. Values are compared as boxed objects, so an int extra must be expected as an Integer,
	 * not a String. A null intent fails with an exception rather than an assertion message.
	 */
	static void assertOpens(Intent intent, Class<?> type, Object... extras) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		for (int i = 0; i < extras.length; i += 2) {
			assertEquals(type.getSimpleName() + " " + extras[i], extras[i + 1], intent.getExtras().get((String) extras[i]));
		}
	}

	/**
	 * optJSONObject returns null for an index past the end, so put on the result would then throw.
	 */
	static JSONObject row(JSONArray table, int index) {
		return table.optJSONObject(index);
	}

	/**
	 * Walks the whole sliding menu tree depth first and returns the first SlidingMenuItem with
	 * that title. The empty title selects the head item, whose first child holds the portrait.
	 */
	static SlidingMenuItem menuItem(MainActivity main, String title) {
		List<View> all = new ArrayList<View>();
		collectViews(main.slidingMenu, all);
		for (View v : all) {
			if (v instanceof SlidingMenuItem && title.equals(((SlidingMenuItem) v).getTitle())) {
				return (SlidingMenuItem) v;
			}
		}
		throw new AssertionError("no menu item " + title);
	}

	private static void collectViews(View view, List<View> out) {
		out.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectViews(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** The pager's page that shows the given embedded activity. */
	static View page(ViewPager pager, Class<?> type) {
		// A page is recognised by the context of its second_business2 view, which is the embedded
		// activity that inflated it, so the order of the pager's children does not matter.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View tile = pager.getChildAt(i).findViewById(R.id.second_business2);
			if (tile != null && type.isInstance(tile.getContext())) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page of " + type.getSimpleName());
	}

	// ---- 1. community home --------------------------------------------------------------------

	@Test
	public void communityHomeShowsItsLayoutBannerAndNoticeOnce() throws Exception {
		// Before start, banner 0 gets a goods_id and banner 1 go_way 2, so the first slide opens
		// the goods recommend page and the second opens a web page.
		JSONArray banners = backend.data().getJSONArray("banners");
		row(banners, 0).put("goods_id", 2051);
		row(banners, 1).put("go_way", 2);
		MainActivity main = openMain(2, 46, MEMBER);

		assertEquals("东升科技园", text(main, R.id.titleTV));
		assertEquals(View.VISIBLE, main.findViewById(R.id.ihelper_dongsheng).getVisibility());
		// Community 46 uses its own layout, so both pagers used by type-one communities stay
		// hidden.
		assertEquals(View.GONE, main.viewPager.getVisibility());
		assertEquals(View.GONE, main.viewPager1.getVisibility());
		assertEquals("优惠券", text(main, R.id.blurTv));

		// the newest notice: strip text and the pop-up, once per notice id
		assertEquals("园区停水通知", text(main, R.id.titleTv));
		assertEquals("6月20日9:00-12:00B区停水检修，请提前储水。...", text(main, R.id.detailTv));
		// Exactly one start, the notice pop-up; the second MainActivity at the end must start
		// nothing, since the pop-up shows once per notice id.
		List<Intent> opened = started(main);
		assertEquals(1, opened.size());
		assertOpens(opened.get(0), AnnounceDialog.class);
		AnnounceDialog popup = start(AnnounceDialog.class, opened.get(0));
		String link = backend.find("notices", "article_id", 1001).getString("link");
		assertEquals("公告:园区停水通知...", text(popup, R.id.announce_title));
		// The pop-up's detail link sends not_type 1 with the notice link; the notice strip opens
		// the same link without that flag being checked.
		assertOpens(tap(popup, R.id.announce_detail), AnnounceDsDetailActivity.class, "not_type", 1, "url", link);
		assertOpens(tap(main, R.id.community_Announce), AnnounceDsDetailActivity.class, "url", link);

		// two ads: the slide show, sliding by itself; each picture opens its target
		View slideShow = main.findViewById(R.id.slideshowView);
		assertEquals(View.VISIBLE, slideShow.getVisibility());
		// its layout once: no empty second copy drawn over the pictures
		assertEquals(1, ((ViewGroup) slideShow).getChildCount());
		assertEquals(View.GONE, main.findViewById(R.id.gallery_linear).getVisibility());
		ViewPager pager = (ViewPager) slideShow.findViewById(R.id.viewPager);
		// instantiateItem builds the slide views as the pager would, so they can be clicked
		// without scrolling; each view's tag carries its picture URL.
		View first = (View) pager.getAdapter().instantiateItem(pager, 0);
		View second = (View) pager.getAdapter().instantiateItem(pager, 1);
		assertEquals("http://img.service.example/banner/46-1.jpg", first.getTag());
		assertOpens(tap(main, first), WaimaiRecommendActivity.class, "id", 2051, "from", 1);
		assertEquals(101, CommonActivity.store_id);
		assertOpens(tap(main, second), WebPageActivity.class, "url",
				"http://web.service.example/article/1001.html&user_id=2");
		waitFor("the banner to slide", () -> pager.getCurrentItem() > 0);

		// This second MainActivity finds the static announceList already filled and does not show
		// the pop-up again.
		MainActivity again = start(MainActivity.class);
		waitFor("the second page", () -> again.businessData != null && MainActivity.announceList != null);
		assertEquals(new ArrayList<Intent>(), started(again));
	}

	@Test
	public void tilesOpenTheirScreensAndAreTraced() throws Exception {
		// Each row holds the view id, the expected activity, and then key/value extra pairs, which
		// are handed to assertOpens through copyOfRange.
		MainActivity main = openMain(2, 46, MEMBER);
		Object[][] tiles = {
				{ R.id.donghu_sqhd, AnnounceActivity.class },
				{ R.id.donghu_xyzp, ChoujiangActivity.class },
				{ R.id.dongsheng_Rl1, ZhuanshuKejiActivity.class },
				{ R.id.dongsheng_Rl3, BusinessServiceActivity.class },
				{ R.id.dongsheng_Rl4, BusinessActivity.class, "clickname", "周边商家" },
				{ R.id.dongsheng_Rl6, BanshiActivity.class, "service_name", "公益活动" },
				{ R.id.dongsheng_Rl7, DongshengWifiActivity.class },
				{ R.id.dongsheng_Rl8, com.meldenix.ihelper2.J_recharge_online.ui.RechargeOnlineActivity.class, "account_charge_desc", "充值金额实时存入一卡通账户" },
				{ R.id.yuanqu_coupon, BusinessActivity.class, "clickname", "优惠活动", "longitude", "" },
				{ R.id.yuanqu_businesses, BusinessActivity.class, "clickname", "周边商家", "latitude", "" },
				{ R.id.yuanqu_service, BusinessServiceActivity.class },
				{ R.id.blur, BusinessActivity.class, "clickname", "优惠活动" },
				{ R.id.epress, WebPageActivity.class, "url", "http://m.kiees.cn/", "name", "快递" },
				{ R.id.transport_query, WebPageActivity.class, "url", "http://gj.aibang.com", "name", "公交查询" },
				{ R.id.subway, SubwayActivity.class },
				{ R.id.their_guide, BanshiActivity.class, "service_name", "办事指南" },
				{ R.id.passenger, ShopListActivity.class, "clickname", "上门服务" },
				{ R.id.dh_tab1, WenjuanActivity.class },
				{ R.id.dh_tab2, DonghuFaxianActivity.class },
				{ R.id.dh_tab3, DonghuYueduActivity.class } };
		for (Object[] tile : tiles) {
			Intent intent = tap(main, (Integer) tile[0]);
			assertOpens(intent, (Class<?>) tile[1], Arrays.copyOfRange(tile, 2, tile.length));
		}
		// the service menu shares the tiles' branches
		assertOpens(tap(main, menuItem(main, "快递")), WebPageActivity.class, "url", "http://m.kiees.cn/");
		assertOpens(tap(main, menuItem(main, "办事指南")), BanshiActivity.class, "service_name", "办事指南");
		// Tiles for services that are not open yet start nothing and only show a toast.
		assertNull(tap(main, R.id.dongsheng_Rl2));
		assertEquals("该服务暂未开通", ShadowToast.getTextOfLatestToast());
		assertNull(tap(main, R.id.yuanqu_bbs));
		assertEquals("该模块暂未开通", ShadowToast.getTextOfLatestToast());
		// each dongsheng tile is counted under its column (Rl4 is column 5)
		waitFor("the tile traces", () -> backend.find("traces", "column", 5) != null);
		assertEquals(2, backend.find("traces", "column", 5).getInt("user_id"));
	}

	@Test
	public void guestsLogInAndMembersWithoutCardActivateFirst() throws Exception {
		// For guest user 1, some tiles open login and others only toast. After the coupon tile
		// opens login, the main screen is finishing, so that tile is the last one tapped on this
		// screen.
		MainActivity guest = openMain(1, 46, "");
		assertOpens(tap(guest, R.id.dongsheng_Rl4), LoginActivity.class);
		assertOpens(tap(guest, R.id.dongsheng_Rl8), LoginActivity.class);
		assertNull(tap(guest, R.id.yuanqu_service));
		assertEquals("请登录/注册账户", ShadowToast.getTextOfLatestToast());
		assertNull(tap(guest, R.id.blur));
		assertEquals("请登录/注册账户", ShadowToast.getTextOfLatestToast());
		assertOpens(tap(guest, R.id.yuanqu_coupon), LoginActivity.class);
		assertTrue(guest.isFinishing());

		// User 3 has no card, so the static if_allow is false and member-only tiles open
		// activation with status 0 while the main screen stays open.
		MainActivity noCard = openMain(3, 46, "13800000002");
		assertFalse(MainActivity.if_allow);
		assertOpens(tap(noCard, R.id.dongsheng_Rl4), ActivationAccountActivity.class, "status", 0);
		assertOpens(tap(noCard, R.id.yuanqu_businesses), ActivationAccountActivity.class, "status", 0);
		assertFalse(noCard.isFinishing());
	}

	@Test
	public void typeOneCommunitiesShowTheirPagesAndASingleBanner() throws Exception {
		// Banner 2 becomes an article link. Mounted external storage lets the single picture be
		// saved and then loaded into galleryImage.
		JSONObject banner = row(backend.data().getJSONArray("banners"), 2);
		banner.put("article_id", 1101);
		banner.put("article_url", "http://web.service.example/article?id=1101");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Community 67 is a type-one community: the first pager holds the embedded list pages, its
		// own layout is hidden, and the blur tile shows another label and opens BlurActivity.
		MainActivity donghu = openMain(2, 67, MEMBER);
		assertEquals("东湖社区", text(donghu, R.id.titleTV));
		assertEquals(View.VISIBLE, donghu.viewPager.getVisibility());
		assertEquals(View.GONE, donghu.findViewById(R.id.ihelper_dongsheng).getVisibility());
		assertEquals("生活缴费", text(donghu, R.id.blurTv));
		assertOpens(tap(donghu, R.id.blur), BlurActivity.class);
		// In this layout their_guide opens the coupon business list rather than the guide it opens
		// in community 46.
		assertOpens(tap(donghu, R.id.their_guide), BusinessActivity.class, "clickname", "优惠活动");
		// the two embedded pages
		View page2 = page(donghu.viewPager, MainList2Activity.class);
		assertOpens(tap(donghu, page2.findViewById(R.id.second_business2)), ShopListActivity.class, "clickname", "特约商户");
		View page1 = page(donghu.viewPager, MainList1Activity.class);
		assertOpens(tap(donghu, page1.findViewById(R.id.business_coupon2)), com.meldenix.ihelper2.zhifu.BbsActivity.class,
				"plate", "邻里互动");
		// one ad: a single picture, loaded into storage, opening the article
		assertEquals(View.GONE, donghu.findViewById(R.id.slideshowView).getVisibility());
		waitFor("the picture", () -> donghu.galleryImage.getDrawable() != null);
		assertOpens(tap(donghu, R.id.gallery_linear), WebPageActivity.class, "url",
				"http://web.service.example/article?id=1101&user_id=2");

		// Community 52 uses the second pager with MainList0Activity and has no ad, so adImageList
		// holds only the default picture.
		MainActivity other = openMain(2, 52, MEMBER);
		assertEquals(View.GONE, other.viewPager.getVisibility());
		assertEquals(View.VISIBLE, other.viewPager1.getVisibility());
		View page = page(other.viewPager1, MainList0Activity.class);
		assertOpens(tap(other, page.findViewById(R.id.peripheral_businesses2)), DonghuShdjActivity.class);
		// no ad: the default picture
		assertEquals(1, MainActivity.adImageList.size());
		assertEquals(View.VISIBLE, other.findViewById(R.id.gallery_linear).getVisibility());
	}

	@Test
	public void failedCommunityReplyToastsAndStillLoadsTheList() {
		// Community 999 does not exist in the backend, so the title never fills and openMain's
		// wait would not end; the activity is started directly. The failure toast appears, yet the
		// recommend-list request still runs.
		loginAs(2, 999, MEMBER);
		MainActivity main = start(MainActivity.class);
		waitFor("the failure", () -> "该社区不存在".equals(ShadowToast.getTextOfLatestToast()));
		waitFor("the list", () -> main.businessData != null);
		assertEquals("", text(main, R.id.titleTV));
	}

	// ---- 2. home recommend list -------------------------------------------------------------

	@Test
	public void recommendRowsOpenTheirTargets() throws Exception {
		// Ad row 2 gets store_type choujiang and place homepage, which makes it the third home row
		// and makes it open WenjuanActivity. Each of the four rows shows three texts: name, title,
		// and an address or phone line.
		JSONArray ads = backend.data().getJSONArray("store_ads");
		row(ads, 2).put("store_type", "choujiang").put("place", "homepage");
		MainActivity main = openMain(2, 46, MEMBER);
		LinearLayout list = main.recommendLayout;
		waitFor("four rows", () -> list.getChildCount() == 4);
		List<String> shown = texts(list);
		assertEquals(Arrays.asList("好味餐厅", "好味餐厅午餐8折", "地址：东升科技园B座1层", "便民超市", "便民超市满100减10",
				"地址：东升科技园A座B1层", "快洁洗衣", "快洁洗衣第二件半价", "地址：东升科技园C座1层", "好味餐厅", "好味餐厅全市代金券",
				"客服电话：010-62000101"), shown);
		assertOpens(tap(main, list.getChildAt(0).findViewById(R.id.business_ll)), CouponActivity.class, "push_status", 1,
				"ad_id", 301, "store_id", 101, "title", "好味餐厅午餐8折", "tel", "010-62000101");
		assertOpens(tap(main, list.getChildAt(2).findViewById(R.id.business_ll)), WenjuanActivity.class);
		// the city-wide row opens the store's coupons
		assertOpens(tap(main, list.getChildAt(3).findViewById(R.id.business_ll)), CouponGlobalActivity.class,
				"store_id", 101, "store_name", "好味餐厅");
	}

	// ---- 3. weather -------------------------------------------------------------------------

	@Test
	public void weatherShowsThreeDays() {
		MainActivity main = openMain(2, 46, MEMBER);
		// The forecast arrives after the page, hence the wait on the third day's temperature. Day
		// one is labelled with the device date, the month unpadded and the day padded to two
		// digits, e.g. 6月05日.
		waitFor("the forecast", () -> text(main, R.id.weather3_temper).length() > 0);
		java.util.Calendar day = java.util.Calendar.getInstance();
		assertEquals("今天 " + (day.get(java.util.Calendar.MONTH) + 1) + "月"
				+ String.format("%02d", day.get(java.util.Calendar.DAY_OF_MONTH)) + "日", text(main, R.id.weather1_data));
		assertEquals("20～31℃", text(main, R.id.weather1_temper));
		assertTrue(text(main, R.id.weather2_data).startsWith("明天 "));
		assertEquals("多云", text(main, R.id.weather2_weather));
		assertEquals("19～29℃", text(main, R.id.weather2_temper));
		assertTrue(text(main, R.id.weather3_data).startsWith("后天 "));
		assertEquals("小雨", text(main, R.id.weather3_weather));
		assertEquals("18～26℃", text(main, R.id.weather3_temper));
	}

	// ---- 4. location ------------------------------------------------------------------------

	@Test
	public void locationFixIsSavedAndTheListReloads() {
		// The location system property drives the fix in these tests: none gives no fix, and a
		// "lng,lat" pair gives that fix.
		System.setProperty("amap.location", "none");
		try {
			MainActivity main = openMain(2, 46, MEMBER);
			// Cleared so the later wait proves the list was reloaded after the fix, not kept from
			// the first load.
			main.businessData = null;
			System.setProperty("amap.location", "116.31,40.05");
			// Advancing the main looper by 5100 ms lets delayed location work run; the fix is then
			// saved as strings in MyUserInfo and the list is reloaded.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
			waitFor("the reloaded list", () -> main.businessData != null);
			assertEquals("116.31", context().getSharedPreferences("MyUserInfo", Context.MODE_PRIVATE).getString("longitude", ""));
			assertEquals("40.05", context().getSharedPreferences("MyUserInfo", Context.MODE_PRIVATE).getString("latitude", ""));
		} finally {
			System.clearProperty("amap.location");
		}
	}

	@Test
	public void withoutAFixListeningStopsAfterTwelveSeconds() {
		System.setProperty("amap.location", "none");
		try {
			MainActivity main = openMain(2, 46, MEMBER);
			// 12100 ms passes the twelve-second limit without a fix, so listening stops. A fix
			// offered afterwards is never taken, even over 10 more seconds: lastLocation stays
			// null and no longitude is saved.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(12100));
			System.setProperty("amap.location", "116.31,40.05");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
			assertNull(main.lastLocation);
			assertEquals("", context().getSharedPreferences("MyUserInfo", Context.MODE_PRIVATE).getString("longitude", ""));
		} finally {
			System.clearProperty("amap.location");
		}
	}

	// ---- 5. push tags -----------------------------------------------------------------------

	@Test
	public void membersTagsAndAliasGoToPush() {
		// A member's tags list the communities as com_ entries and the store as a store_ entry,
		// and the alias is the user id as text.
		openMain(2, 46, MEMBER);
		waitFor("the tags", () -> !JPushInterface.getTags().isEmpty());
		assertEquals(new HashSet<String>(Arrays.asList("com_46", "com_67", "store_101")), JPushInterface.getTags());
		assertEquals("2", JPushInterface.getAlias());
	}

	@Test
	public void guestsSetNoTagsAndAFailedTagReplyIsShown() {
		// After half a second of looper time, a guest still has no tags or alias. User 99 is
		// unknown, so the refused tag reply shows as a toast, which showedToast finds among all
		// toasts, not only the latest.
		openMain(1, 46, "");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(JPushInterface.getTags().isEmpty());
		assertNull(JPushInterface.getAlias());

		openMain(99, 46, "");
		waitFor("the failed tag reply", () -> ShadowToast.showedToast("请先登录"));
		assertTrue(JPushInterface.getTags().isEmpty());
	}

	// ---- 8. account menu and the hidden BBS page --------------------------------------------

	@Test
	public void accountMenuOpensTheMembersPages() throws Exception {
		// The portrait bytes are stored Base64-encoded in MyUserInfo together with the nickname;
		// the menu head decodes them into a 48-pixel-wide bitmap.
		byte[] portrait;
		try (java.io.InputStream in = new java.net.URL("http://img.service.example/head/2.png").openStream()) {
			portrait = in.readAllBytes();
		}
		context().getSharedPreferences("MyUserInfo", Context.MODE_PRIVATE).edit().putString("nickname", "小张")
				.putString("head_image", android.util.Base64.encodeToString(portrait, android.util.Base64.DEFAULT)).commit();
		MainActivity main = openMain(2, 46, MEMBER);
		// goBackIv opens the sliding menu on the main screen.
		main.findViewById(R.id.goBackIv).performClick();
		assertTrue(main.slidingMenu.isOpened());
		// the head shows the stored portrait, the next item the nickname
		android.widget.ImageView head = (android.widget.ImageView) menuItem(main, "").getChildAt(0);
		assertEquals(48, ((android.graphics.drawable.BitmapDrawable) head.getDrawable()).getBitmap().getWidth());
		assertOpens(tap(main, menuItem(main, "")), PersonalDataActivity.class);
		assertOpens(tap(main, menuItem(main, "小张")), PersonalDataActivity.class);
		assertOpens(tap(main, menuItem(main, "我的社区")), BindingSubdistrictActivity.class);
		assertOpens(tap(main, menuItem(main, "我的卡包")), MyCardTypeActivity.class);
		assertOpens(tap(main, menuItem(main, "我的优惠券")), MyCouponTypeActivity.class);
		assertOpens(tap(main, menuItem(main, "我的订单")), MyOrdersActivity.class);
		assertOpens(tap(main, menuItem(main, "设置")), MoreActivity.class);
	}

	@Test
	public void guestMenuAsksToLogIn() {
		// For a guest, the head, the login item and settings open LoginActivity, while the member
		// pages only toast.
		MainActivity main = openMain(1, 46, "");
		assertOpens(tap(main, menuItem(main, "立即登录/注册")), LoginActivity.class);
		assertOpens(tap(main, menuItem(main, "")), LoginActivity.class);
		assertOpens(tap(main, menuItem(main, "设置")), LoginActivity.class);
		for (String item : new String[] { "我的社区", "我的卡包", "我的优惠券", "我的订单" }) {
			assertNull(tap(main, menuItem(main, item)));
			assertEquals("请登录/注册账户", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void hiddenBbsPageLoadsItsGoUrl() throws Exception {
		// With get_bbs set to 1 on community 46, the main screen loads the forum URL built from
		// the user id, the community id, an empty plate and place=home into its web view.
		backend.find("communities", "com_id", 46).put("get_bbs", 1);
		MainActivity main = openMain(2, 46, MEMBER);
		waitFor("the BBS page", () -> shadowOf(main.webView).getLastLoadedUrl() != null);
		assertEquals("http://bbs.service.example/forum.php?user_id=2&com_id=46&plate=&place=home",
				shadowOf(main.webView).getLastLoadedUrl());
	}

	// ---- 10. exit ---------------------------------------------------------------------------

	@Test
	public void backOnMainAsksToExitAndExitFinishesTheApp() {
		// Back is caught by dispatchKeyEvent and opens ExitDialog. Cancel finishes only the
		// dialog, while confirm finishes both the dialog and main; both dialog instances are
		// started from the same intent.
		MainActivity main = openMain(2, 46, MEMBER);
		// Drained first so that the exit dialog is the next started intent.
		started(main);
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent exit = shadowOf(main).getNextStartedActivity();
		assertOpens(exit, ExitDialog.class);
		ExitDialog stay = start(ExitDialog.class, exit);
		stay.findViewById(R.id.exitDialog_tvCancel).performClick();
		assertTrue(stay.isFinishing());
		assertFalse(main.isFinishing());

		ExitDialog leave = start(ExitDialog.class, exit);
		leave.findViewById(R.id.Rl_datetime_sure).performClick();
		assertTrue(leave.isFinishing());
		assertTrue(main.isFinishing());
	}

	@Test
	public void backWhileLoadingClosesTheLoadingToastFirst() {
		// reloadCommunity shows the shared static loading dialog. Back then closes it and sets
		// CommonActivity.mDialog to null without starting the exit dialog, so leaving during a
		// load takes two presses of back.
		MainActivity main = openMain(2, 46, MEMBER);
		main.reloadCommunity();
		assertTrue(CommonActivity.mDialog.isShowing());
		started(main);
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(CommonActivity.mDialog);
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
