/*
 * Robolectric tests that drive the community-service screens as a user would: each test starts a
 * screen, taps views by id, follows the started intent into the next screen, and checks toasts,
 * intent extras, list contents and the records in the fake backend. Backend rows and the
 * MyUserInfo preferences are put in place before the screen under test is started, and loginAs
 * sets the user and community those screens see. The helpers share one queue of started intents:
 * mainScreen drops what the main screen opened by itself, so opened and nextStarted see only what
 * the test's own taps started. Background work is awaited through waitFor conditions.
 */
package com.meldenix.ihelper2;

import static com.meldenix.ihelper2.PropertyServicesTest.drainStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import com.meldenix.ihelper2.J_courtbooking.ui.CourtBookingActivity;
import com.meldenix.ihelper2.J_courtbooking.ui.CourtBookingUerInfoActivity;
import com.meldenix.ihelper2.dialog.CommitDialog;
import com.meldenix.ihelper2.util.ZCalendar;
import com.meldenix.ihelper2.zhifu.WebPageActivity;
import com.zenbevio.ytmall.activity.YT_Main;

/**
 * Community services: parcels, public queries and hubs, subway map, messages, court
 * booking, one-stop services, one-tap Wi-Fi, the card payment password reset and the hotel list.
 */
public class CommunityServicesTest extends AppTestBase {

	/**
	 * Typed into the reset screens and also stored as card_no before they open; a number differing
	 * in one digit is refused as wrong.
	 */
	private static final String CARD = "6001000000000001";
	/**
	 * Used both for logging in and as the SMS target whose code the backend records.
	 */
	private static final String MOBILE = "13800000001";

	// ---- helpers --------------------------------------------------------------------------------

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** The next intent the activity started, checked to open the given screen. */
	private Intent opened(Activity activity, Class<?> screen) {
		Intent intent = nextStarted(activity);
		assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
		// Compares the full class name, so only the exact screen class passes.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private MainActivity mainScreen() {
		MainActivity main = start(MainActivity.class);
		// The title fills in only after the community data arrives, so waiting on it means the
		// main screen is ready to be tapped.
		waitFor("the community name", () -> text(main, R.id.titleTV).length() > 0);
		// drops what the main screen opened by itself (notice dialog)
		drainStarted(main);
		return main;
	}

	/**
	 * Builds a touch event from flat x,y pairs, one pair per pointer, with pointer ids 0, 1 and so
	 * on; touch(ACTION_MOVE, 50, 100, 250, 100) gives two pointers at (50,100) and (250,100). A
	 * trailing odd value is ignored because n counts whole pairs.
	 */
	private static MotionEvent touch(int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Down time and event time are the same instant, which is enough for views that read only
		// pointer positions.
		long now = SystemClock.uptimeMillis();
		// Meta state, button state, device, edge flags, source and flags are all zero, with
		// precision 1 on both axes.
		return MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
	}

	// ---- 1. parcel tracking --------------------------------------------------------------------

	@Test
	public void parcelTrackingShowsItsThreeTabsAndTheCompanyList() {
		// nothing in the app starts this screen (the main screen's 快递 opens a web page)
		KuaidiActivity kuaidi = start(KuaidiActivity.class);
		// The pager and the radio group follow each other both ways: checking radio_button2 moves
		// to page 2, and moving the pager to page 1 checks radio_button1.
		assertEquals(3, kuaidi.pages.size());
		kuaidi.radioGroup.check(R.id.radio_button2);
		assertEquals(2, kuaidi.viewPager.getCurrentItem());
		kuaidi.viewPager.setCurrentItem(1);
		assertEquals(R.id.radio_button1, kuaidi.radioGroup.getCheckedRadioButtonId());

		// Page 0 is the query page; its company field and its query button each start their own
		// screen.
		View query = kuaidi.pages.get(0);
		query.findViewById(R.id.kuaidi_companyTv).performClick();
		Intent company = opened(kuaidi, KuaidiCompanyActivity.class);
		query.findViewById(R.id.immediately_chaxun).performClick();
		opened(kuaidi, KuaidiDetailActivity.class);

		// The company list is started with the intent the query page sent.
		KuaidiCompanyActivity list = start(KuaidiCompanyActivity.class, company);
		ExpandableListView groups = (ExpandableListView) list.findViewById(R.id.expandablelist);
		assertEquals(23, groups.getExpandableListAdapter().getGroupCount());
		assertTrue(groups.isGroupExpanded(0));
		List<String> shown = texts(list);
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("快递公司", "常用快递", "A")));
	}

	// ---- 2. public queries and convenience hubs ----------------------------------------------------

	@Test
	public void publicQueryTilesOpenTheirPagesWhichStopAtLoadUrl() {
		// nothing in the app starts these screens; the pages are not fetched (loadUrl only)
		PublicInquiryDsActivity ds = start(PublicInquiryDsActivity.class);
		// The tile's target is passed as the url extra; the web page screen is then started with
		// that intent to show it hands the address to loadUrl unchanged.
		click(ds, R.id.handle_with_care_RL);
		Intent page = opened(ds, WebPageActivity.class);
		assertEquals("http://203.0.113.10:808/", page.getStringExtra("url"));
		WebPageActivity web = start(WebPageActivity.class, page);
		WebView view = (WebView) web.findViewById(R.id.WebView);
		assertEquals("http://203.0.113.10:808/", shadowOf(view).getLastLoadedUrl());

		click(ds, R.id.passenger_RL);
		assertEquals("http://cha.wcar.net.cn/mobile", opened(ds, WebPageActivity.class).getStringExtra("url"));
		click(ds, R.id.key_RL);
		assertEquals("开锁", opened(ds, HomeApplianceRepairActivity.class).getStringExtra("cate_name"));
		click(ds, R.id.two_smartphones_RL);
		opened(ds, YT_Main.class);
		// This tile starts nothing, so the intent queue is still empty after the tap.
		click(ds, R.id.money_RL);
		assertNull(nextStarted(ds));

		// The plain variant has tiles of its own and its own title.
		PublicInquiryActivity plain = start(PublicInquiryActivity.class);
		assertEquals("公共查询", text(plain, R.id.titleTV));
		click(plain, R.id.partly_cloudy_day_RL);
		assertEquals("http://m.weathercn.com/index.do", opened(plain, WebPageActivity.class).getStringExtra("url"));
	}

	@Test
	public void convenienceHubsOpenTheirServiceLists() {
		// nothing in the app starts the two hubs
		ConvenienceServiceActivity convenience = start(ConvenienceServiceActivity.class);
		// Each hub tile sends a cate_name or service_name extra naming the list the next screen
		// shows.
		click(convenience, R.id.iron_RL);
		assertEquals("家政", opened(convenience, HomeApplianceRepairActivity.class).getStringExtra("cate_name"));
		click(convenience, R.id.two_smartphones_RL);
		opened(convenience, YT_Main.class);

		DonghuServiceActivity donghu = start(DonghuServiceActivity.class);
		click(donghu, R.id.donghu_bm1RL);
		assertEquals("最美东湖", opened(donghu, BanshiActivity.class).getStringExtra("service_name"));
		// A tile whose module is not open only shows a toast.
		click(donghu, R.id.donghu_bm5RL);
		assertEquals("该模块暂未开通", ShadowToast.getTextOfLatestToast());
		// The nearby tile opens a second hub, started here with the intent it sent, whose tiles
		// open the same list screen under their own names.
		click(donghu, R.id.donghu_bm4RL);
		DonghuZhoubianServiceActivity nearby = start(DonghuZhoubianServiceActivity.class,
				opened(donghu, DonghuZhoubianServiceActivity.class));
		click(nearby, R.id.donghu_zhoubian1RL);
		assertEquals("学校", opened(nearby, BanshiActivity.class).getStringExtra("service_name"));
	}

	// ---- 3. subway map -------------------------------------------------------------------------

	@Test
	public void subwayMapFromTheMainScreenLoadsThenDragsAndZooms() {
		// ImageLoader keeps images on the external storage
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Logging in as user 2 of community 46 lets the main screen load and show the subway tile.
		loginAs(2, 46, MOBILE);
		MainActivity main = mainScreen();
		click(main, R.id.subway);
		SubwayActivity subway = start(SubwayActivity.class, opened(main, SubwayActivity.class));
		// The map loads in the background, so the drawable is awaited before any touch.
		waitFor("the map image", () -> subway.subwayImage.getDrawable() != null);

		View image = subway.subwayImage;
		// A one-finger drag from (10,10) to (40,30) moves the image matrix by the difference, 30
		// across and 20 down, with no change of scale.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 30));
		float[] v = new float[9];
		subway.subwayImage.getImageMatrix().getValues(v);
		assertEquals(30f, v[Matrix.MTRANS_X], 0.01f);
		assertEquals(20f, v[Matrix.MTRANS_Y], 0.01f);

		// a second finger close to the first zooms nothing, even when they spread
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// ORing the index into the action marks pointer 1 as the finger going down; here the
		// fingers start 5 px apart and spread to 150 px apart, yet the scale stays 1.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 105, 100));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 250, 100));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 100));
		subway.subwayImage.getImageMatrix().getValues(v);
		assertEquals(1f, v[Matrix.MSCALE_X], 0.01f);

		// Fingers 100 px apart at (100,100) and (200,100) spread to 200 px apart at (50,100) and
		// (250,100), so the expected scale is 200 / 100 = 2. No ACTION_UP follows, so the matrix
		// is read mid-gesture.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
		subway.subwayImage.getImageMatrix().getValues(v);
		assertEquals(2f, v[Matrix.MSCALE_X], 0.01f);

		// The back arrow only finishes the screen.
		click(subway, R.id.goBackIv);
		assertTrue(subway.isFinishing());
	}

	// ---- 4. my messages ------------------------------------------------------------------------

	@Test
	public void myMessagesLoadTheGivenPageAndGoBackInsideIt() {
		// nothing in the app starts this screen
		String start = "http://bbs.service.example/letter?user_id=2";
		// The screen takes its first address from the url extra and loads it at once.
		Intent intent = new Intent(context(), MyletterActivity.class).putExtra("url", start);
		MyletterActivity letters = start(MyletterActivity.class, intent);
		assertEquals(start, shadowOf(letters.webView).getLastLoadedUrl());

		// The test calls the web view client itself, because Robolectric's web view fetches no
		// page and reports no page starts.
		android.webkit.WebViewClient client = shadowOf(letters.webView).getWebViewClient();
		// Starting the first address sets the screen's title; the second call moves the web view
		// on to a deeper page.
		client.onPageStarted(letters.webView, start, null);
		assertEquals("我的私信", text(letters, R.id.titleTV));
		client.onPageStarted(letters.webView, "http://bbs.service.example/letter/7", null);
		// With history present, the back arrow steps back inside the web view once and leaves the
		// screen open.
		shadowOf(letters.webView).setCanGoBack(true);
		click(letters, R.id.goBackIv);
		assertEquals(1, shadowOf(letters.webView).getGoBackInvocations());
		assertFalse(letters.isFinishing());
	}

	// ---- 5. court booking ----------------------------------------------------------------------

	private static ListView popupList() {
		// The popup is looked up through the application shadow as the most recent one shown, and
		// it must still be showing.
		PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return (ListView) popup.getContentView().findViewById(R.id.court_booking_place_listview);
	}

	/**
	 * Taps the row at the given position, passing the position also as the row id; getChildAt
	 * needs the list laid out, so the main looper is idled before this is called.
	 */
	private static void clickRow(ListView list, int position) {
		list.performItemClick(list.getChildAt(position), position, position);
	}

	@Test
	public void courtBookingNeedsCourtDateAndSessionThenOpensTheUserInfo() {
		// nothing in the app starts this screen
		CourtBookingActivity booking = start(CourtBookingActivity.class);
		// Idling the main looper runs the posted work that shows the court popup and lays out its
		// rows.
		click(booking, R.id.court_booking_place_Rl);
		shadowOf(Looper.getMainLooper()).idle();
		clickRow(popupList(), 3);
		shadowOf(Looper.getMainLooper()).idle();
		// Choosing row 3 fills the court field's hint; after the colon it is expected to hold the
		// court name and 30.
		assertEquals("球场选择：球场3,30", ((TextView) booking.findViewById(R.id.court_choice)).getHint().toString());

		// With only a court chosen, confirming shows the court-info error and starts nothing.
		click(booking, R.id.court_booking_confirm);
		assertEquals("球场信息有误", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(booking));

		click(booking, R.id.court_booking_place_R2);
		ZCalendar calendar = (ZCalendar) shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.myZCalendar);
		// Child 1 of the calendar holds the week rows; row 2, cell 3 is tapped, and
		// getDateString(2, 3) reads the date of that same cell so the hint can be checked against
		// it.
		ViewGroup week = (ViewGroup) ((ViewGroup) calendar.getChildAt(1)).getChildAt(2);
		week.getChildAt(3).performClick();
		String day = calendar.getDateString(2, 3);
		assertTrue(((TextView) booking.findViewById(R.id.court_time)).getHint().toString().endsWith(day));

		// After the date is picked a session list pops up; its first row is taken before
		// confirming.
		shadowOf(Looper.getMainLooper()).idle();
		clickRow(popupList(), 0);
		click(booking, R.id.court_booking_confirm);
		shadowOf(Looper.getMainLooper()).idle();
		// The confirmation toast includes the chosen date, and the user-info screen it opens must
		// start without error.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("时间：" + day));
		start(CourtBookingUerInfoActivity.class, opened(booking, CourtBookingUerInfoActivity.class));
	}

	@Test
	public void courtBookingOpenedAgainShowsItsOwnList() {
		// setup runs the screen through create, start and resume, so its popup can be opened and
		// the screen then torn down with the popup still showing.
		ActivityController<CourtBookingActivity> first = Robolectric.buildActivity(CourtBookingActivity.class).setup();
		click(first.get(), R.id.court_booking_place_Rl);
		// left with the court list open
		first.pause().stop().destroy();

		CourtBookingActivity again = start(CourtBookingActivity.class);
		click(again, R.id.court_booking_place_Rl);
		PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// The popup shown must belong to the new screen: its content view's context is that
		// screen, not the destroyed one.
		assertEquals(again, popup.getContentView().getContext());
	}

	// ---- 6. one-stop services ------------------------------------------------------------------

	@Test
	public void oneStopServicesFromTheMainScreenOpenTheEnterpriseAndPersonalTabs() {
		loginAs(2, 46, MOBILE);
		MainActivity main = mainScreen();
		// This one-stop tile leads to a screen offering enterprise and personal tabs.
		click(main, R.id.dongsheng_Rl1);
		ZhuanshuKejiActivity keji = start(ZhuanshuKejiActivity.class, opened(main, ZhuanshuKejiActivity.class));

		click(keji, R.id.zhuanshu_keji1RL);
		ZzServiceYitiQiyeMainActivity qiye = start(ZzServiceYitiQiyeMainActivity.class,
				opened(keji, ZzServiceYitiQiyeMainActivity.class));
		assertEquals("企业办事", text(qiye, R.id.titleTV));
		// Three tab pages are built; the third tab's button is radio_button2, and checking it
		// moves the pager to item 2.
		assertEquals(3, qiye.pageViews.size());
		assertEquals("类别三", text(qiye, R.id.radio_button2));
		qiye.tabRadioGroup.check(R.id.radio_button2);
		assertEquals(2, qiye.contentPager.getCurrentItem());
		// The first row on page 2 holds a single text, and tapping it only shows the coming-soon
		// toast.
		View row = qiye.pageViews.get(2).findViewById(R.id.zz_service_yiti_qiye_three1RL);
		assertEquals(Arrays.asList("事项1"), texts(row));
		row.performClick();
		assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());

		click(keji, R.id.zhuanshu_keji2RL);
		// Built with a controller rather than start so the screen can later be paused, stopped and
		// destroyed.
		ActivityController<ZzServiceYitiGerenMainActivity> host = Robolectric.buildActivity(
				ZzServiceYitiGerenMainActivity.class, opened(keji, ZzServiceYitiGerenMainActivity.class)).setup();
		ZzServiceYitiGerenMainActivity geren = host.get();
		// Two pages here, and moving the pager to page 1 checks radio_button1.
		assertEquals(2, geren.pages.size());
		assertEquals("类别二", text(geren, R.id.radio_button1));
		geren.pager.setCurrentItem(1);
		assertEquals(R.id.radio_button1, geren.tabRadioGroup.getCheckedRadioButtonId());
		// Clearing toasts makes sure the next toast checked comes from this row, not from the
		// enterprise row's earlier one.
		ShadowToast.reset();
		row = geren.pages.get(1).findViewById(R.id.zz_service_yiti_geren_three2RL);
		assertEquals(Arrays.asList("事项2"), texts(row));
		row.performClick();
		assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());

		// closing the screen ends its tabs too
		geren.finish();
		host.pause().stop().destroy();
		// The row's context is the activity hosting its tab page, which is destroyed together with
		// the host.
		assertTrue(((Activity) row.getContext()).isDestroyed());
	}

	@Test
	public void oneStopServiceListsOpenTheirItems() throws Exception {
		// A booking article for community 46 under the service name 我的预约 is added before login, so
		// the booking list holds exactly this one entry.
		backend.data().getJSONArray("articles").put(new JSONObject()
				.put("ser_id", 990).put("com_id", 46).put("service_name", "我的预约").put("ser_name", "预约记录一"));
		loginAs(2, 46, MOBILE);
		// reached from the main screen in other communities than 46 and from its two list tabs
		ZzServiceActivity zz = start(ZzServiceActivity.class);

		// Tile 4 opens a second-level list named 周边公共配套 with nine rows.
		click(zz, R.id.zz_service4RL);
		ZzServiceErjiActivity nearby = start(ZzServiceErjiActivity.class, opened(zz, ZzServiceErjiActivity.class));
		assertEquals("周边公共配套", nearby.serviceName);
		ViewGroup rows = (ViewGroup) nearby.findViewById(R.id.zz_service_erji_LL);
		assertEquals(9, rows.getChildCount());
		// Row 0 only shows a toast; row 8 opens the third-level list with that row's name as the
		// name extra.
		rows.getChildAt(0).performClick();
		assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(nearby));
		rows.getChildAt(8).performClick();
		assertEquals(nearby.itemNames[8], opened(nearby, ZzServiceSanjiActivity.class).getStringExtra("name"));

		// Tile 3 opens the list whose first row leads to the booking added above.
		click(zz, R.id.zz_service3RL);
		ZzServiceErjiActivity mine = start(ZzServiceErjiActivity.class, opened(zz, ZzServiceErjiActivity.class));
		((ViewGroup) mine.findViewById(R.id.zz_service_erji_LL)).getChildAt(0).performClick();
		ZzServiceSanjiActivity list = start(ZzServiceSanjiActivity.class, opened(mine, ZzServiceSanjiActivity.class));
		assertEquals("我的预约", text(list, R.id.titleTV));
		// The adapter is created only once the fetch ends, so it is awaited before counting.
		waitFor("the booking list", () -> list.adapter != null);
		assertEquals(1, list.adapter.getCount());
		assertTrue(texts(list).contains("预约记录一"));
	}

	// ---- 7. one-tap Wi-Fi ------------------------------------------------------------------------

	private WifiManager wifi() {
		// The application context's Wi-Fi manager is shared with the screen, so the shadow's scan
		// results and saved networks are what it sees.
		return (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * Builds a scan entry on 2412 MHz with the given SSID, capabilities and level in dBm; the
	 * address's last group is derived from the level.
	 */
	private static ScanResult scanned(String ssid, String capabilities, int level) {
		return ShadowScanResult.newInstance(ssid, "00:11:22:33:44:" + (10 + level % 50), capabilities, level, 2412);
	}

	/**
	 * The Wi-Fi screen is reached through the main screen's dongsheng_Rl7 tile after a login in
	 * community 46.
	 */
	private DongshengWifiActivity wifiScreen() {
		loginAs(2, 46, MOBILE);
		MainActivity main = mainScreen();
		click(main, R.id.dongsheng_Rl7);
		return start(DongshengWifiActivity.class, opened(main, DongshengWifiActivity.class));
	}

	@Test
	public void wifiListsTheScannedNetworksTheServerKnowsAndConnectsTheTappedOne() {
		// A network saved before the screen starts lets the test tell connecting by saved id from
		// adding a new entry; the SSID is quoted, as WifiConfiguration stores it.
		WifiConfiguration saved = new WifiConfiguration();
		saved.SSID = "\"DS-Office\"";
		int savedId = wifi().addNetwork(saved);
		// the open network comes first in the scan, but the list shows only the two known ones
		shadowOf(wifi()).setScanResults(new ArrayList<ScanResult>(Arrays.asList(
				scanned("Cafe", "[ESS]", -40), scanned("DS-Office", "[WPA2-PSK-CCMP][ESS]", -60),
				scanned("DS-Free", "[ESS]", -80))));
		DongshengWifiActivity screen = wifiScreen();
		ListView list = (ListView) screen.findViewById(R.id.wifiListView);
		// The list is filled in the background, so its count is awaited; Wi-Fi is expected to be
		// switched on by then.
		waitFor("the known networks", () -> list.getAdapter().getCount() == 2);
		assertTrue(wifi().isWifiEnabled());
		// The entries join each SSID to its level, -60 and -80, in scan order.
		assertEquals(Arrays.asList("DS-Office---60", "DS-Free---80"), screen.listItems);
		// populateItems creates the row views so getChildAt can reach them.
		shadowOf(list).populateItems();

		try {
			// DS-Office is saved and secured: connected by its saved id, not added again
			list.getChildAt(0).findViewById(R.id.wifi_ll).performClick();
			assertEquals(savedId, (int) shadowOf(wifi()).getLastEnabledNetwork().first);
			assertEquals(1, wifi().getConfiguredNetworks().size());
			// DS-Free is open and new: added, then connected
			list.getChildAt(1).findViewById(R.id.wifi_ll).performClick();
			assertEquals(2, wifi().getConfiguredNetworks().size());
			// The id from the last enable call must point to a new saved entry whose SSID is
			// quoted.
			int added = shadowOf(wifi()).getLastEnabledNetwork().first;
			assertEquals("\"DS-Free\"", shadowOf(wifi()).getWifiConfiguration(added).SSID);
		} finally {
			// the connect thread waits for this flag, which the app never clears
			screen.isRunning = false;
		}
	}

	@Test
	public void wifiWithoutAKnownNetworkInRangeCloses() {
		// Only a network the server does not list is in range, so the screen shows the no-hotspot
		// toast and closes.
		shadowOf(wifi()).setScanResults(new ArrayList<ScanResult>(Arrays.asList(scanned("Cafe", "[ESS]", -40))));
		DongshengWifiActivity screen = wifiScreen();
		waitFor("the screen to close", () -> screen.isFinishing());
		assertEquals("无可用wifi热点", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wifiPortalLoginSendsThePortalAddressForAMemberOnly() throws Exception {
		// nothing in the app opens the portal page; the web view reports the pages it starts
		String portal = "http://portal.wifi.example/login?mkcode=7f3a&userip=10.1.2.3&usermac=aa-bb-cc-dd-ee-ff";
		// A member, user 2, opens the portal screen, and the url extra is loaded as given.
		loginAs(2, 46, MOBILE);
		DongshengWifiWebActivity web = start(DongshengWifiWebActivity.class,
				new Intent(context(), DongshengWifiWebActivity.class).putExtra("url", "http://portal.wifi.example/"));
		assertEquals("http://portal.wifi.example/", shadowOf(web.webView).getLastLoadedUrl());
		android.webkit.WebViewClient client = shadowOf(web.webView).getWebViewClient();
		client.onPageStarted(web.webView, "http://portal.wifi.example/", null);
		// A page start whose address carries the portal's query triggers the login; loadState 0
		// marks it done.
		client.onPageStarted(web.webView, portal, null);
		waitFor("the login", () -> web.loadState == 0);
		// The backend must hold one record for this exact address, tied to user 2.
		JSONObject auth = backend.find("wifi_auth", "url", portal);
		assertEquals(2, auth.optInt("user_id"));
		assertEquals(1, backend.data().getJSONArray("wifi_auth").length());

		// User 1 with no phone number is the guest case: loadState turns 1 and the backend gains
		// no second record.
		loginAs(1, 46, "");
		DongshengWifiWebActivity guest = start(DongshengWifiWebActivity.class,
				new Intent(context(), DongshengWifiWebActivity.class).putExtra("url", portal));
		shadowOf(guest.webView).getWebViewClient().onPageStarted(guest.webView, portal, null);
		waitFor("the refusal", () -> guest.loadState == 1);
		assertEquals(1, backend.data().getJSONArray("wifi_auth").length());
	}

	// ---- 8. card payment password reset --------------------------------------------------------

	private DongshengPasswordActivity passwordScreen() {
		loginAs(2, 46, MOBILE);
		// The card number is stored in MyUserInfo before the screens open, since step one compares
		// the typed number with it.
		context().getSharedPreferences("MyUserInfo", Context.MODE_PRIVATE).edit().putString("card_no", CARD).commit();
		AccountActivity account = start(AccountActivity.class);
		click(account, R.id.resetRl);
		// The reset is reached from the account screen's reset row.
		return start(DongshengPasswordActivity.class, opened(account, DongshengPasswordActivity.class));
	}

	@Test
	public void paymentPasswordResetBySmsCode() {
		DongshengPasswordActivity step1 = passwordScreen();
		type(step1, R.id.CardNoET, CARD);
		type(step1, R.id.mobileET, MOBILE);
		click(step1, R.id.register_get_codeBtn);
		// The backend records the code it sends, so the test reads the same code the user would
		// receive.
		waitFor("the SMS code", () -> backend.smsCode(MOBILE) != null);
		String code = backend.smsCode(MOBILE);
		try {
			// The countdown has begun once the button reads 59; a tap during it must not issue a
			// new code.
			waitFor("the countdown", () -> step1.getCodeBtn.getText().toString().startsWith("59"));
			// a second tap during the countdown sends nothing
			click(step1, R.id.register_get_codeBtn);
			assertEquals(code, backend.smsCode(MOBILE));
		} finally {
			// Done in finally so it happens even when an assert above fails.
			step1.countdownState = 0;
		}

		type(step1, R.id.sms_codeET, code);
		click(step1, R.id.Reset_payment_Button);
		// Step two starts only after the server accepts the code, so the started intent is
		// awaited.
		waitFor("step two", () -> shadowOf(step1).peekNextStartedActivity() != null);
		Intent next = opened(step1, DongshengPasswordResetActivity.class);
		// Step one hands phone, card number and SMS code on to step two.
		assertEquals(MOBILE, next.getStringExtra("phone"));
		assertEquals(CARD, next.getStringExtra("no"));
		assertEquals(code, next.getStringExtra("smsExtCode"));

		DongshengPasswordResetActivity step2 = start(DongshengPasswordResetActivity.class, next);
		type(step2, R.id.new_payment_passwordEt, "654321");
		type(step2, R.id.new_payment_password_againEt, "654321");
		click(step2, R.id.Reset_payment_Button);
		// The backend's card row is polled until it holds the new password.
		waitFor("the new password", () -> "654321".equals(backend.find("cards", "card_no", CARD).optString("pay_pwd")));
		waitFor("the confirmation", () -> {
			// Request code 1000 is the one the confirmation dialog is expected to be started with;
			// its result is fed back below.
			org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(step2).getNextStartedActivityForResult();
			return r != null && r.intent.getComponent().getClassName().equals(CommitDialog.class.getName()) && r.requestCode == 1000;
		});

		// the confirmation's close (2000) ends both steps
		shadowOf(step2).receiveResult(new Intent(step2, CommitDialog.class), 2000, null);
		// The dialog's result finishes step two and step one as well.
		assertTrue(step2.isFinishing());
		assertTrue(step1.isFinishing());
	}

	@Test
	public void paymentPasswordResetChecksItsFieldsAndTheServerAnswer() {
		DongshengPasswordActivity step1 = passwordScreen();
		// Step one checks its fields in order and stops at the first failure: empty card, card not
		// matching the stored one, empty phone.
		click(step1, R.id.register_get_codeBtn);
		assertEquals("卡号不能为空", ShadowToast.getTextOfLatestToast());
		type(step1, R.id.CardNoET, "6001000000000002");
		click(step1, R.id.register_get_codeBtn);
		assertEquals("卡号输入错误", ShadowToast.getTextOfLatestToast());
		type(step1, R.id.CardNoET, CARD);
		click(step1, R.id.register_get_codeBtn);
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		// None of these taps reached the server, so no code exists for the phone.
		assertNull(backend.smsCode(MOBILE));

		// a code the server never sent is refused and the screen stays
		type(step1, R.id.mobileET, MOBILE);
		type(step1, R.id.sms_codeET, "123456");
		click(step1, R.id.Reset_payment_Button);
		waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(nextStarted(step1));

		// Step two is started directly with an empty SMS code to check its own field rules.
		Intent next = new Intent(context(), DongshengPasswordResetActivity.class)
				.putExtra("phone", MOBILE).putExtra("no", CARD).putExtra("smsExtCode", "");
		DongshengPasswordResetActivity step2 = start(DongshengPasswordResetActivity.class, next);
		click(step2, R.id.Reset_payment_Button);
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		// Setting the field directly gets past the empty-code check, so the password checks come
		// next.
		step2.smsCode = "123456";
		type(step2, R.id.new_payment_passwordEt, "654321");
		// Passwords differing in the last digit are refused before any request.
		type(step2, R.id.new_payment_password_againEt, "654322");
		click(step2, R.id.Reset_payment_Button);
		assertEquals("输入密码不一致", ShadowToast.getTextOfLatestToast());
		type(step2, R.id.new_payment_password_againEt, "654321");
		click(step2, R.id.Reset_payment_Button);
		// With matching passwords the request goes out and the server refuses the code; the card's
		// password stays 123456 and the screen remains open.
		waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("123456", backend.find("cards", "card_no", CARD).optString("pay_pwd"));
		assertFalse(step2.isFinishing());
	}

	// ---- 9. hotels -----------------------------------------------------------------------------

	private void addHotel(int id, String name, double score, int price, double lon, double lat) throws Exception {
		// Adds a store row flagged as a hotel in community 46, with a score, a minimum price and a
		// position.
		backend.data().getJSONArray("stores").put(new JSONObject().put("store_id", id).put("com_id", 46)
				.put("store_name", name).put("address", "东升科技园").put("store_logo", "http://img.service.example/store/" + id + ".png")
				.put("score", score).put("min_price", price).put("longitude", lon).put("latitude", lat).put("hotel", true));
	}

	/**
	 * Reads names in adapter order, which is the order the list shows after each sort.
	 */
	private static List<String> hotelNames(DongshengJiudianActivity hotels) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < hotels.hotelAdapter.getCount(); i++) {
			names.add(((com.meldenix.ihelper2.model.BusinessInfo) hotels.hotelAdapter.getItem(i)).getName());
		}
		return names;
	}

	private DongshengJiudianActivity hotelList() throws Exception {
		// 东升商务酒店 (data): score 4.6, 288, at 116.335,40.052
		addHotel(9101, "近店", 3.9, 199, 116.3351, 40.0521);
		addHotel(9102, "远店", 4.9, 399, 116.50, 40.20);
		loginAs(2, 46, MOBILE);
		// if_allow and the stored position, the same point as 东升商务酒店, give the list a user
		// location to measure distances from.
		context().getSharedPreferences("MyUserInfo", Context.MODE_PRIVATE).edit().putBoolean("if_allow", true)
				.putString("longitude", "116.335").putString("latitude", "40.052").commit();
		BusinessServiceActivity service = start(BusinessServiceActivity.class);
		click(service, R.id.zhuanshu1RL);
		DongshengJiudianActivity hotels = start(DongshengJiudianActivity.class, opened(service, DongshengJiudianActivity.class));
		// Three hotels are expected: the one in the data and the two added here.
		waitFor("the hotels", () -> hotels.hotelAdapter != null && hotels.hotelAdapter.getCount() == 3);
		return hotels;
	}

	@Test
	public void hotelsSortByDistanceScoreAndPriceAndOpenTheStore() throws Exception {
		DongshengJiudianActivity hotels = hotelList();
		// Distance sort puts the hotel at the user's point first, then the near and the far one;
		// score sort is highest first, 4.9, 4.6, 3.9.
		click(hotels, R.id.dongsheng_jiudian_select2);
		assertEquals(Arrays.asList("东升商务酒店", "近店", "远店"), hotelNames(hotels));
		click(hotels, R.id.dongsheng_jiudian_select3);
		assertEquals(Arrays.asList("远店", "东升商务酒店", "近店"), hotelNames(hotels));
		// Price sort starts lowest first, 199, 288, 399, and a second tap on the same tab reverses
		// it.
		click(hotels, R.id.dongsheng_jiudian_select4);
		assertEquals(Arrays.asList("近店", "东升商务酒店", "远店"), hotelNames(hotels));
		click(hotels, R.id.dongsheng_jiudian_select4);
		assertEquals(Arrays.asList("远店", "东升商务酒店", "近店"), hotelNames(hotels));

		ListView list = hotels.refreshList.getRefreshableView();
		shadowOf(list).populateItems();
		// Tapping a row opens the store screen with its name and saves its store_id, 9102 here, in
		// MyUserInfo.
		list.getChildAt(0).findViewById(R.id.business_ll).performClick();
		Intent store = opened(hotels, BusinessMainActivity.class);
		assertEquals("远店", store.getStringExtra("name"));
		assertEquals(9102, context().getSharedPreferences("MyUserInfo", Context.MODE_PRIVATE).getInt("store_id", 0));

		// a hotel's home: its detail and its 订房间 page
		list.getChildAt(1).findViewById(R.id.business_ll).performClick();
		BusinessMainActivity hotel = start(BusinessMainActivity.class, opened(hotels, BusinessMainActivity.class));
		// The hotel's pages are built once its data arrives, so pageViews is awaited; page 0 is
		// the detail and page 1 the room page.
		waitFor("the hotel's pages", () -> hotel.pageViews != null);
		assertEquals(2, hotel.pageViews.size());
		assertTrue(ShopsTest.page(hotel, 1) instanceof WaimaiActivity);
		BusinessDetailActivity detail = (BusinessDetailActivity) ShopsTest.page(hotel, 0);
		waitFor("the hotel's detail", () -> detail.business != null);
		assertEquals("东升商务酒店", text(hotel, R.id.titleTV));
		assertEquals("东升科技园东门", text(detail, R.id.business_detail_address));
	}

	@Test
	public void aHotelWithoutAPriceIsListedWithTheHotelsAfterIt() throws Exception {
		// Store 107 loses its min_price before the list loads; the list still holds three hotels
		// and the distance order is unchanged.
		backend.find("stores", "store_id", 107).remove("min_price");
		DongshengJiudianActivity hotels = hotelList();
		click(hotels, R.id.dongsheng_jiudian_select2);
		assertEquals(Arrays.asList("东升商务酒店", "近店", "远店"), hotelNames(hotels));
	}

	@Test
	public void hotelListRefreshFetchesAgainAndLoadMoreEnds() throws Exception {
		DongshengJiudianActivity hotels = hotelList();
		// Added after the first load, so only a refresh can show it.
		addHotel(9103, "新店", 4.0, 150, 116.40, 40.10);
		hotels.refreshList.refresh();
		// The refresh counts as done once the fourth hotel appears and the header is hidden.
		waitFor("the refreshed list", () -> hotels.hotelAdapter.getCount() == 4 && !headerShown(hotels.refreshList));
		assertTrue(hotelNames(hotels).contains("新店"));

		// Loading more finds nothing new: the footer disappears, the end-of-list toast shows and
		// the count stays 4.
		hotels.refreshList.loadMore();
		waitFor("the end of the list", () -> !loadingShown(hotels.refreshList.getRefreshableView()));
		assertEquals("已加载完全", ShadowToast.getTextOfLatestToast());
		assertEquals(4, hotels.hotelAdapter.getCount());
	}
}
