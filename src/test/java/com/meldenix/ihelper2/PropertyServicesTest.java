/*
 * Robolectric tests for the community screens (notices, the services hub and its menus, the
 * property company page, staff, home-service providers, guides and complaints), plus static
 * helpers that PropertyBookingTest reuses. rows reads the laid-out rows of a list after idling the
 * main looper. tap and drainStarted manage the queue of started activities, which all activities
 * share. pick plays a ChoiceDialog round trip, and assertDials checks a dial Intent. Each test
 * seeds or edits the fake backend, logs in, starts a screen, and waits for its asynchronous load
 * before asserting on texts, toasts, started Intents and stored records.
 */
package com.meldenix.ihelper2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.meldenix.ihelper2.dialog.ChoiceDialog;
import com.meldenix.ihelper2.dialog.CommitDialog;
import com.meldenix.ihelper2.refresh.PullToRefreshListView;

/**
 * Property and community services: notices, the services hub, the property company, staff,
 * complaints, home-service providers and guides.
 */
public class PropertyServicesTest extends AppTestBase {

	/** The list's rows on screen, footer left out. */
	static List<View> rows(ListView listView) {
		// Running the main looper's pending tasks first lets adapter updates and layout finish
		// before the children are read.
		shadowOf(Looper.getMainLooper()).idle();
		List<View> out = new ArrayList<View>();
		// Footer views are left out by position: a child counts only while first visible position
		// plus its index stays below this count. With 16 adapter entries and one footer the count
		// is 15, so a 16th child on screen (the footer) is dropped. Items scrolled off screen are
		// never returned.
		int items = listView.getAdapter().getCount() - listView.getFooterViewsCount();
		for (int i = 0; i < listView.getChildCount(); i++) {
			if (listView.getFirstVisiblePosition() + i < items) {
				out.add(listView.getChildAt(i));
			}
		}
		return out;
	}

	static List<View> rows(Activity activity, int pullListId) {
		// Unwraps the pull-to-refresh wrapper to reach the ListView inside it.
		return rows(((PullToRefreshListView) activity.findViewById(pullListId)).getRefreshableView());
	}

	static void waitForToast(AppTestBase test, String text) {
		// Polls until the most recent toast has exactly this text.
		test.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static void assertDials(Intent intent, String number) {
		// A dial Intent is expected, with the number as a tel: URI rather than a direct call.
		assertEquals(Intent.ACTION_DIAL, intent.getAction());
		assertEquals("tel:" + number, intent.getData().toString());
	}

	@Test
	public void noticesListOpensTextAndWebNotices() {
		loginAs(2, 46, "13800000001");
		AnnounceActivity list = start(AnnounceActivity.class);
		waitFor("the notices", () -> list.adapter != null);
		assertEquals("公告专栏", text(list, R.id.titleTV));
		List<View> rows = rows(list, R.id.AnnounceLv);
		assertEquals(3, rows.size());
		assertEquals("[公告, 园区停水通知, 发布日期：2025-06-18 09:00:00, B区, 查看]", texts(rows.get(0)).toString());

		// Tapping a row opens the text detail and finishes the list. The row views stay usable, so
		// row 0's button can still be clicked afterwards.
		rows.get(1).findViewById(R.id.announce_item_Rl).performClick();
		Intent text = nextStarted(list);
		assertEquals(AnnounceDetailActivity.class.getName(), component(text));
		assertTrue(list.isFinishing());
		AnnounceDetailActivity detail = start(AnnounceDetailActivity.class, text);
		assertEquals("公告详情", text(detail, R.id.titleTV));
		assertEquals("消防演练", text(detail, R.id.titleTv));
		assertEquals("本周五下午在A区广场举行消防演练。", text(detail, R.id.contentTv));

		// The button on a web notice opens a page whose URL carries both the article_id and the
		// user_id.
		rows.get(0).findViewById(R.id.announce_Button).performClick();
		Intent web = nextStarted(list);
		assertEquals(AnnounceDsDetailActivity.class.getName(), component(web));
		AnnounceDsDetailActivity page = start(AnnounceDsDetailActivity.class, web);
		assertEquals("公告详情", text(page, R.id.titleTV));
		assertEquals("http://web.service.example/article/1001.html?article_id=1001&user_id=2",
				shadowOf(page.webView).getLastLoadedUrl());
	}

	@Test
	public void noticesComeFifteenAtATimeAndReloadOnPull() throws Exception {
		// The seed already holds 3 notices for community 46. Adding 17 makes 20, so the first page
		// is 15 and one loadMore brings the rest.
		JSONArray notices = backend.data().getJSONArray("notices");
		for (int i = 0; i < 17; i++) {
			notices.put(new JSONObject().put("article_id", 2000 + i).put("com_id", 46).put("title", "通知" + i)
					.put("content", "").put("add_time", "2025-01-01 08:00:00").put("not_type", 0).put("link", ""));
		}
		loginAs(2, 46, "13800000001");
		AnnounceActivity list = start(AnnounceActivity.class);
		waitFor("the notices", () -> list.adapter != null);
		assertEquals(15, list.adapter.getCount());

		// what scrolling to the end of the list does
		list.refreshListView.loadMore();
		waitFor("the second page", () -> list.adapter.getCount() == 20);
		// Once the last page has arrived, the loading footer is hidden.
		assertFalse(loadingShown(list.refreshListView.getRefreshableView()));

		// a pull from the top reloads the notices and shows the first page again
		list.refreshListView.refresh();
		// A refresh drops the second page and shows 15 rows again, with the pull header hidden
		// once the reload is done.
		waitFor("the reloaded list", () -> list.adapter.getCount() == 15 && !headerShown(list.refreshListView));
	}

	@Test
	public void noticesOfAnUnknownCommunityShowTheReply() {
		// Community 99 is not in the backend, so its reply is shown as a toast and no adapter is
		// ever set.
		loginAs(2, 99, "13800000001");
		AnnounceActivity list = start(AnnounceActivity.class);
		waitForToast(this, "该社区不存在");
		assertNull(list.adapter);
	}

	/** Taps the view and returns the screen it opens, or null after a toast. */
	static Intent tap(Activity activity, int id) {
		// Draining first ensures the returned Intent belongs to this click. A tap that only shows
		// a toast starts nothing, so null is returned.
		drainStarted(activity);
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Forgets the screens started so far (the list is shared by all activities). */
	static void drainStarted(Activity activity) {
		// The body is empty on purpose: each getNextStartedActivity call removes one Intent, so
		// the loop stops when the queue is empty.
		while (shadowOf(activity).getNextStartedActivity() != null) {
		}
	}

	/** A view of an embedded page (a child activity's window, which findViewById does not enter). */
	static View inPages(ViewGroup pager, int id) {
		// Each pager child is searched in turn, and the first match wins. If no page holds the id,
		// null is returned.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View found = pager.getChildAt(i).findViewById(id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The 物业服务 tile of MainList2Activity, a page of the main screen's pager. */
	private View servicesTile(MainActivity main) {
		ViewGroup pager = (ViewGroup) main.findViewById(R.id.viewpager);
		// The page is attached after the main screen starts, so the tile may be missing until a
		// later frame.
		waitFor("the services tile", () -> inPages(pager, R.id.property_services2) != null);
		return inPages(pager, R.id.property_services2);
	}

	@Test
	public void servicesHubAndItsMenusFromTheMainScreen() {
		// the tile is on the second page of the main screen's pager, shown for community 67 (type 1)
		loginAs(2, 67, "13800000001");
		MainActivity main = start(MainActivity.class);
		View tile = servicesTile(main);
		// Drains the screens the main screen opened while loading, so nextStarted returns only
		// what the tile opened.
		drainStarted(main);
		tile.performClick();
		Intent hubIntent = nextStarted(main);
		assertEquals(PropertyServiceActivity.class.getName(), component(hubIntent));

		PropertyServiceActivity hub = start(PropertyServiceActivity.class, hubIntent);
		assertEquals("乐居生活", text(hub, R.id.titleTV));
		// Item 2 only shows a toast, so tap returns null.
		assertNull(tap(hub, R.id.item2_RL));
		assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
		assertEquals(PropertyServiceZnjdActivity.class.getName(), component(tap(hub, R.id.item6_RL)));
		Intent yuyueIntent = tap(hub, R.id.item1_RL);
		assertEquals(PropertyServiceYuyueActivity.class.getName(), component(yuyueIntent));

		PropertyServiceYuyueActivity yuyue = start(PropertyServiceYuyueActivity.class, yuyueIntent);
		assertEquals("物业服务", text(yuyue, R.id.titleTV));
		assertEquals(ServicesReservationActivity.class.getName(), component(tap(yuyue, R.id.item1_RL)));
		assertEquals(BookingInquiryMainActivity.class.getName(), component(tap(yuyue, R.id.item2_RL)));
		assertEquals(PropertyStaffActivity.class.getName(), component(tap(yuyue, R.id.item3_RL)));
		assertEquals(ServiceComplaintsActivity.class.getName(), component(tap(yuyue, R.id.item5_RL)));
		// Resetting toasts first ensures the 敬请期待 checked next comes from this tap and not from
		// the hub's earlier one.
		ShadowToast.reset();
		assertNull(tap(yuyue, R.id.item4_RL));
		assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());

		PropertyServiceZnjdActivity znjd = start(PropertyServiceZnjdActivity.class);
		assertEquals("智能家电", text(znjd, R.id.titleTV));
		ShadowToast.reset();
		assertNull(tap(znjd, R.id.item0_RL));
		assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aGuestIsNotLetIntoTheServicesHub() {
		// User 1 with an empty phone number is logged in as a guest, and the tile refuses such a
		// user with a toast.
		loginAs(1, 67, "");
		MainActivity main = start(MainActivity.class);
		View tile = servicesTile(main);
		drainStarted(main);
		ShadowToast.reset();
		tile.performClick();
		assertEquals("请登录/注册账户", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(main));
	}

	@Test
	public void propertyCompanyPageShowsTheStoreAndDials() {
		loginAs(2, 46, "13800000001");
		// The store page reads store_id from the MyUserInfo preferences. Store 101 is in the
		// backend, and the next test uses 999, which is not.
		context().getSharedPreferences("MyUserInfo", 0).edit().putInt("store_id", 101).commit();
		// the page BusinessMainActivity embeds for a property store (template 2)
		PropertyDetailActivity page = start(PropertyDetailActivity.class);
		waitFor("the store", () -> page.business != null);
		assertEquals("东升科技园B座1层", text(page, R.id.business_detail_address));
		assertEquals("010-62000101", text(page, R.id.business_detail_num));
		assertEquals("介绍：家常菜、盖饭，园区内送餐。", text(page, R.id.business_detail_jieshao_Tv));
		page.findViewById(R.id.business_detail_num_Iv).performClick();
		assertDials(nextStarted(page), "010-62000101");
	}

	@Test
	public void anUnknownPropertyCompanyShowsTheReply() {
		loginAs(2, 46, "13800000001");
		context().getSharedPreferences("MyUserInfo", 0).edit().putInt("store_id", 999).commit();
		PropertyDetailActivity page = start(PropertyDetailActivity.class);
		waitForToast(this, "商家不存在");
		assertNull(page.business);
		// no number to call: the call icon does nothing
		page.findViewById(R.id.business_detail_num_Iv).performClick();
		assertNull(nextStarted(page));
	}

	@Test
	public void staffListShowsTheCommunitysStaffAndDials() {
		loginAs(2, 46, "13800000001");
		PropertyStaffActivity staff = start(PropertyStaffActivity.class);
		waitFor("the staff", () -> staff.staffAdapter != null);
		List<View> rows = rows(staff, R.id.property_staff_Lv);
		assertEquals(3, rows.size());
		// Row texts run as name, position, phone and hours. The phone icon on the same row dials
		// that number.
		assertEquals("[孙师傅, 职务：水电工, 联系电话：010-62009002, 工作时间：08:00-17:00]", texts(rows.get(1)).toString());
		rows.get(1).findViewById(R.id.staff_phone_Iv).performClick();
		assertDials(nextStarted(staff), "010-62009002");
	}

	@Test
	public void homeServiceProvidersOfACategoryAndTheirDetail() {
		loginAs(2, 46, "13800000001");
		// as ConvenienceServiceActivity opens the 家电维修 tile
		Intent intent = new Intent(context(), HomeApplianceRepairActivity.class);
		intent.putExtra("cate_name", "家电维修");
		HomeApplianceRepairActivity list = start(HomeApplianceRepairActivity.class, intent);
		waitFor("the providers", () -> list.adapter != null);
		assertEquals("家电维修", text(list, R.id.titleTV));
		List<View> rows = rows(list, R.id.convenience_lv);
		assertEquals(2, rows.size());
		// Each provider row shows only its name. Tapping row 0 opens its detail page.
		assertEquals("[诚信电器维修]", texts(rows.get(1)).toString());

		rows.get(0).findViewById(R.id.service_forword_RL).performClick();
		Intent detailIntent = nextStarted(list);
		assertEquals(HomeApplianceRepairDetailActivity.class.getName(), component(detailIntent));
		HomeApplianceRepairDetailActivity detail = start(HomeApplianceRepairDetailActivity.class, detailIntent);
		assertEquals("海淀家电快修", text(detail, R.id.service_title));
		assertEquals("空调、冰箱、洗衣机维修", text(detail, R.id.service_content));
		assertEquals("08:00-20:00", text(detail, R.id.service_time));
		assertEquals("北京市海淀区上地三街9号", text(detail, R.id.service_address));
		detail.findViewById(R.id.service_num_Iv).performClick();
		assertDials(nextStarted(detail), "010-62001801");
	}

	@Test
	public void guideSectionListsItsArticlesAndOpensThePage() {
		loginAs(2, 46, "13800000001");
		// as the main screen opens 办事指南
		Intent intent = new Intent(context(), BanshiActivity.class);
		intent.putExtra("service_name", "办事指南");
		BanshiActivity list = start(BanshiActivity.class, intent);
		waitFor("the articles", () -> list.adapter != null);
		assertEquals("办事指南", text(list, R.id.titleTV));
		List<View> rows = rows(list, R.id.convenience_lv);
		assertEquals(2, rows.size());
		assertEquals("[新生儿落户指南]", texts(rows.get(1)).toString());

		// Tapping an article opens a web page whose URL carries its service_id.
		rows.get(1).findViewById(R.id.service_forword_RL).performClick();
		Intent pageIntent = nextStarted(list);
		assertEquals(BanshiDetailActivity.class.getName(), component(pageIntent));
		BanshiDetailActivity page = start(BanshiDetailActivity.class, pageIntent);
		assertEquals("办事指南", text(page, R.id.titleTV));
		assertEquals("http://mch.portal.example/index.php?app=service&act=view_app&service_id=902",
				shadowOf(page.webView).getLastLoadedUrl());
	}

	@Test
	public void complaintIsFiledWithItsTypeAndClosesTheForm() throws Exception {
		loginAs(2, 46, "13800000001");
		ServiceComplaintsActivity form = start(ServiceComplaintsActivity.class);
		// The complaint types load asynchronously, and the picker rows come from those 3 types.
		waitFor("the complaint types", () -> form.types.size() == 3);
		form.findViewById(R.id.complaints_Btn).performClick();
		assertEquals("投诉类型为空", ShadowToast.getTextOfLatestToast());

		form.findViewById(R.id.complaints_style_RL).performClick();
		Intent choice = nextStarted(form);
		// Row 1 is 安保服务, which is stored as class_id 42.
		pick(form, choice, 1);
		assertEquals("安保服务", text(form, R.id.complaints_style));
		form.findViewById(R.id.complaints_Btn).performClick();
		assertEquals("投诉内容为空", ShadowToast.getTextOfLatestToast());

		((TextView) form.findViewById(R.id.complaints_contentET)).setText("夜间巡逻太少");
		form.findViewById(R.id.complaints_Btn).performClick();
		// Submitting is asynchronous, so this waits for the form to start the thanks dialog or to
		// finish.
		waitFor("the thanks", () -> form.isFinishing() || shadowOf(form).peekNextStartedActivity() != null);
		Intent thanks = nextStarted(form);
		assertEquals(CommitDialog.class.getName(), component(thanks));
		assertEquals("服务投诉", thanks.getStringExtra("title"));
		JSONObject complaint = backend.find("complaints", "user_id", 2);
		assertEquals(42, complaint.getInt("class_id"));
		assertEquals("夜间巡逻太少", complaint.getString("content"));

		CommitDialog dialog = start(CommitDialog.class, thanks);
		dialog.findViewById(R.id.dialog_close).performClick();
		// Once the closed dialog's result is handed back, the form finishes.
		shadowOf(form).receiveResult(thanks, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
		assertTrue(form.isFinishing());
	}

	@Test
	public void aGuestsComplaintIsRefused() {
		// For a guest (user 1, no phone) a full form is still refused on submit with a toast, and
		// nothing reaches the backend.
		loginAs(1, 46, "");
		ServiceComplaintsActivity form = start(ServiceComplaintsActivity.class);
		waitFor("the complaint types", () -> form.types.size() == 3);
		form.findViewById(R.id.complaints_style_RL).performClick();
		pick(form, nextStarted(form), 0);
		((TextView) form.findViewById(R.id.complaints_contentET)).setText("垃圾没有及时清运");
		form.findViewById(R.id.complaints_Btn).performClick();
		waitForToast(this, "请先登录");
		assertNull(nextStarted(form));
		assertNull(backend.find("complaints", "content", "垃圾没有及时清运"));
	}

	/**
	 * Opens the ChoiceDialog the screen asked for, taps a row and hands its result back as the
	 * platform would.
	 */
	static void pick(Activity caller, Intent choice, int row) {
		// The dialog is built with setup so its list is created and laid out before a row is
		// tapped. The tapped row's checkmark finishes the dialog. Its result is then delivered
		// with the original choice Intent as the request, so the caller matches it to the picker
		// it opened.
		assertEquals(ChoiceDialog.class.getName(), component(choice));
		ChoiceDialog dialog = Robolectric.buildActivity(ChoiceDialog.class, choice).setup().get();
		ListView options = (ListView) dialog.findViewById(R.id.choice_Lv);
		rows(options).get(row).findViewById(R.id.checkmarkRL).performClick();
		assertTrue(dialog.isFinishing());
		shadowOf(caller).receiveResult(choice, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
	}
}
