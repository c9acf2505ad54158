/*
 * Drives each pop-up that a screen opens through CommonActivity's show methods, and checks the
 * answer the pop-up sends back. Every test calls a show method on a logged-in MoreActivity host.
 * It then takes the intent the host queued for a result and starts the pop-up from that intent. It
 * taps a row or button and reads the finishing pop-up's result code and extras. The helpers
 * consume the host's started-for-result queue one entry per call, so each show call must be
 * followed by exactly one popup call before the next show.
 */
package com.meldenix.ihelper2;

import static com.meldenix.ihelper2.MainScreenTest.MEMBER;
import static com.meldenix.ihelper2.MainScreenTest.assertOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.meldenix.ihelper2.dialog.BlurDialog;
import com.meldenix.ihelper2.dialog.BlurProDialog;
import com.meldenix.ihelper2.dialog.BusinessDialog;
import com.meldenix.ihelper2.dialog.ChangeDialog;
import com.meldenix.ihelper2.dialog.ChoiceDialog;
import com.meldenix.ihelper2.dialog.CommitDialog;
import com.meldenix.ihelper2.dialog.CommitTwoDialog;
import com.meldenix.ihelper2.dialog.DishesDialog;
import com.meldenix.ihelper2.dialog.FeedBackDialog;
import com.meldenix.ihelper2.dialog.LoadingToast;
import com.meldenix.ihelper2.dialog.LoginDialog;
import com.meldenix.ihelper2.dialog.RecommendDialog;
import com.meldenix.ihelper2.dialog.ReservationDialog;
import com.meldenix.ihelper2.dialog.SelectCommunityDialog;
import com.meldenix.ihelper2.dialog.SelectDialog;
import com.meldenix.ihelper2.dialog.YouhuiDialog;
import com.meldenix.ihelper2.dialog.ZhifuDialog;
import com.meldenix.ihelper2.model.AccountInfo;
import com.meldenix.ihelper2.model.AppointmentType;
import com.meldenix.ihelper2.model.AreaFilter;
import com.meldenix.ihelper2.model.BusinessUnit;
import com.meldenix.ihelper2.model.Community;
import com.meldenix.ihelper2.model.Community2;
import com.meldenix.ihelper2.model.Coupon;
import com.meldenix.ihelper2.model.PayMethod;
import com.meldenix.ihelper2.model.Region;

/**
 * The shared pop-ups that screens open through CommonActivity.show*: each answers its caller with
 * its result code and extras (request 1000).
 */
public class ShellDialogsTest extends AppTestBase {

	/** A screen that opens the pop-ups. */
	private MoreActivity host;

	/**
	 * Every test starts from a member session and a fresh host, so show calls have a real activity
	 * to start from.
	 */
	@Before
	public void openHost() {
		loginAs(2, 46, MEMBER);
		host = start(MoreActivity.class);
	}

	/** Starts the pop-up the host just asked for, checking it went out with request 1000. */
	private <T extends Activity> T popup(Class<T> type) {
		// Pops the oldest pending start from the host's queue, so a test that shows two pop-ups
		// without reading the first would check the wrong one here.
		ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(1000, asked.requestCode);
		assertEquals(type.getName(), asked.intent.getComponent().getClassName());
		// Builds the pop-up from the very intent the host sent, so the extras the show method
		// packed are what the pop-up sees.
		return start(type, asked.intent);
	}

	/** Taps the row of the pop-up's list at the position, as shown. */
	private static void tapRow(Activity dialog, int listId, int position) {
		// Robolectric lays out no list on its own; populateItems makes the adapter's child views,
		// so child index equals adapter position (position 2 is the third row).
		ListView list = (ListView) dialog.findViewById(listId);
		shadowOf(list).populateItems();
		clickable(list.getChildAt(position)).performClick();
	}

	/**
	 * Depth-first search that returns the view itself if it has a click listener, otherwise the
	 * first descendant that has one, otherwise null. A row whose listener sits on an inner button
	 * still gets tapped through the button.
	 */
	private static View clickable(View view) {
		if (view.hasOnClickListeners()) {
			return view;
		}
		// The instanceof test in the loop condition makes a leaf view skip the loop and fall
		// through to null.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = clickable(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Extras come as alternating key and value, e.g. "id", 46 checks that extra "id" equals
	 * Integer 46. An extra stored as a long or a string would fail even with the same digits.
	 */
	private static void assertAnswered(Activity dialog, int code, Object... extras) {
		assertTrue(dialog.isFinishing());
		assertEquals(code, shadowOf(dialog).getResultCode());
		Intent data = shadowOf(dialog).getResultIntent();
		for (int i = 0; i < extras.length; i += 2) {
			// The key doubles as the assertion message, so a mismatch names the extra that
			// differed.
			assertEquals((String) extras[i], extras[i + 1], data.getExtras().get((String) extras[i]));
		}
	}

	@Test
	public void communityPickersAnswerWithTheChosenCommunity() {
		// SelectDialog answers 2000 with the community's id and name; the address is shown but not
		// sent back.
		Community east = new Community();
		east.setId(46);
		east.setName("东升科技园");
		east.setAddress("海淀区");
		host.showSelectDialog(new ArrayList<Community>(Arrays.asList(east)));
		SelectDialog select = popup(SelectDialog.class);
		tapRow(select, R.id.selectLv, 0);
		assertAnswered(select, 2000, "id", 46, "name", "东升科技园");

		Community2 part = new Community2();
		part.setName("A区");
		// Both flag values are run because SelectCommunityDialog gives the same 3000 answer with
		// only the name for either flag.
		for (int flag = 1; flag <= 2; flag++) {
			host.showSelectCommunityDialog(new ArrayList<Community2>(Arrays.asList(part)), flag);
			SelectCommunityDialog community = popup(SelectCommunityDialog.class);
			tapRow(community, R.id.selectLv, 0);
			assertAnswered(community, 3000, "name", "A区");
		}
	}

	@Test
	public void chosenCommunityReloadsTheMainScreen() {
		// Here the pop-up's answer is fed back into MainActivity by hand, so the test covers the
		// main screen's handling of result 2000 as well as the dialog.
		MainActivity main = MainScreenTest.openMain(this, 2, 46, MEMBER);
		Community lake = new Community();
		lake.setId(67);
		lake.setName("东湖社区");
		main.showSelectDialog(new ArrayList<Community>(Arrays.asList(lake)));
		ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		SelectDialog select = start(SelectDialog.class, asked.intent);
		tapRow(select, R.id.selectLv, 0);
		// receiveResult hands the pop-up's code and data to the main screen's result handler, as
		// the platform would after the pop-up finishes.
		shadowOf(main).receiveResult(asked.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		assertEquals(67, context().getSharedPreferences("MyUserInfo", Context.MODE_PRIVATE).getInt("com_id", 0));
		// A visible view pager marks the end of the reload for community 67; the title is only
		// checked after it.
		waitFor("the other community", () -> main.viewPager.getVisibility() == View.VISIBLE);
		assertEquals("东湖社区", ((TextView) main.findViewById(R.id.titleTV)).getText().toString());
	}

	@Test
	public void servicePickersAnswerWithTheChosenItem() {
		AppointmentType cleaning = new AppointmentType();
		cleaning.setId(3);
		cleaning.setStyle("保洁");
		cleaning.setServicePrice(25f);
		List<AppointmentType> types = new ArrayList<AppointmentType>(Arrays.asList(cleaning));
		// The second argument picks the answer: 0 gives code 2000 with style and id, 1 gives 3000
		// with product id, style and price. The same row thus yields two differently keyed
		// answers.
		host.showChoiceDialog(types, 0);
		ChoiceDialog choice = popup(ChoiceDialog.class);
		tapRow(choice, R.id.choice_Lv, 0);
		assertAnswered(choice, 2000, "reservation_style", "保洁", "reservation_id", 3);
		host.showChoiceDialog(types, 1);
		choice = popup(ChoiceDialog.class);
		tapRow(choice, R.id.choice_Lv, 0);
		// Price goes back as a Float, so 25f must match the extra exactly.
		assertAnswered(choice, 3000, "product_id", 3, "service_style", "保洁", "price", 25f);

		Region beijing = new Region();
		beijing.setProvinceId(1);
		beijing.setProvinceName("北京市");
		beijing.setCityId(10);
		beijing.setCityName("北京");
		List<Region> regions = new ArrayList<Region>(Arrays.asList(beijing));
		// Mode 0 answers with the province (2000, 北京市, 1) and mode 1 with the city of the same
		// Region (3000, 北京, 10).
		host.showBlurDialog(regions, 0);
		BlurDialog blur = popup(BlurDialog.class);
		tapRow(blur, R.id.choice_Lv, 0);
		assertAnswered(blur, 2000, "name", "北京市", "id", 1);
		host.showBlurDialog(regions, 1);
		blur = popup(BlurDialog.class);
		tapRow(blur, R.id.choice_Lv, 0);
		assertAnswered(blur, 3000, "name", "北京", "id", 10);

		BusinessUnit water = new BusinessUnit();
		water.setProId(5);
		water.setProName("自来水公司");
		host.showBlurProDialog(new ArrayList<BusinessUnit>(Arrays.asList(water)));
		BlurProDialog unit = popup(BlurProDialog.class);
		tapRow(unit, R.id.choice_Lv, 0);
		assertAnswered(unit, 4000, "name", "自来水公司", "id", 5);

		AreaFilter food = new AreaFilter();
		food.setName("餐饮美食");
		// The classification list is set on the host before the call, so the pop-up has a row to
		// show.
		host.setClassifyList(new ArrayList<AreaFilter>(Arrays.asList(food)));
		host.showBusinessDialog("商家分类");
		BusinessDialog business = popup(BusinessDialog.class);
		tapRow(business, R.id.Merchants_classificationLv, 0);
		assertAnswered(business, 3000, "name", "餐饮美食", "title", "商家分类");

		host.showChangeDialog(new ArrayList<String>(Arrays.asList("男", "女")));
		ChangeDialog change = popup(ChangeDialog.class);
		// ChangeDialog builds its rows as children of a plain layout rather than a ListView, so
		// the row is searched for directly, without populateItems. Child 1 is the second string
		// passed in.
		ViewGroup rows = (ViewGroup) change.findViewById(R.id.change_Ll);
		clickable(rows.getChildAt(1)).performClick();
		assertAnswered(change, 2000, "name", "女");

		host.showFeedBackDialog();
		FeedBackDialog feedback = popup(FeedBackDialog.class);
		// No list is passed to showFeedBackDialog; the third row's style name comes from the
		// pop-up itself.
		tapRow(feedback, R.id.feedback_styleLv, 2);
		assertAnswered(feedback, 2000, "f_style", "您的新需求");
	}

	@Test
	public void orderPickersAnswerWithTheChosenCouponPaymentOrDishes() {
		Coupon coupon = new Coupon();
		coupon.setCouponNo("CP2025000101");
		coupon.setCouponName("满50减5");
		coupon.setPrice("5");
		coupon.setGoodsId(0);
		host.showYouhuiDialog("选择优惠券", new ArrayList<Coupon>(Arrays.asList(coupon)));
		YouhuiDialog youhui = popup(YouhuiDialog.class);
		tapRow(youhui, R.id.choice_Lv, 0);
		// Price comes back as the coupon's String ("5"), while goods_id is compared as Integer 0.
		assertAnswered(youhui, 8000, "coupon_no", "CP2025000101", "coupon_name", "满50减5", "price", "5", "goods_id", 0);

		List<PayMethod> methods = new ArrayList<PayMethod>();
		// Three methods go in, but the pop-up lists only two: the one with code "0" is left out.
		// Row 1 of the shown list is therefore the third method given.
		for (String[] m : new String[][] { { "0", "停用的方式" }, { "2", "网银支付" }, { "4", "货到付款" } }) {
			PayMethod method = new PayMethod();
			method.setCode(m[0]);
			method.setName(m[1]);
			methods.add(method);
		}
		host.showZhifuDialog("选择支付方式", methods);
		ZhifuDialog zhifu = popup(ZhifuDialog.class);
		assertEquals(2, ((ListView) zhifu.findViewById(R.id.choice_Lv)).getAdapter().getCount());
		tapRow(zhifu, R.id.choice_Lv, 1);
		assertAnswered(zhifu, 6000, "zhifu", "货到付款");

		AccountInfo rice = new AccountInfo();
		rice.setGoodsName("米饭");
		rice.setGoodsPrice(2f);
		AccountInfo soup = new AccountInfo();
		soup.setGoodsName("例汤");
		soup.setGoodsPrice(5f);
		host.showDishesDialog("主食", new ArrayList<AccountInfo>(Arrays.asList(rice, soup)));
		DishesDialog dishes = popup(DishesDialog.class);
		assertEquals("选择主食", ((TextView) dishes.findViewById(R.id.choice_dishes)).getText().toString());
		// Each tap toggles a dish: row 0 on, row 1 on, row 0 off. Confirming then returns only the
		// second dish.
		tapRow(dishes, R.id.choice_Lv, 0);
		tapRow(dishes, R.id.choice_Lv, 1);
		tapRow(dishes, R.id.choice_Lv, 0);
		// Nothing is answered on the row taps themselves; only the confirm button finishes the
		// pop-up with 2000.
		dishes.findViewById(R.id.pitch_up).performClick();
		assertTrue(dishes.isFinishing());
		assertEquals(2000, shadowOf(dishes).getResultCode());
		List<?> chosen = (List<?>) shadowOf(dishes).getResultIntent().getSerializableExtra("list");
		assertEquals(1, chosen.size());
		assertEquals("例汤", ((AccountInfo) chosen.get(0)).getName());
	}

	@Test
	public void commitDialogsAnswerByTheirTitleOrLabel() {
		// The answer depends on the title passed in. One title answers 2000 and another 4000. The
		// order title opens the orders screen and finishes. Any other title leaves the pop-up open
		// on close.
		host.showCommitDialog("修改登录密码", "密码已修改", "确定");
		CommitDialog commit = popup(CommitDialog.class);
		assertEquals("密码已修改", ((TextView) commit.findViewById(R.id.dialog_tipTV)).getText().toString());
		commit.findViewById(R.id.dialog_close).performClick();
		assertAnswered(commit, 2000);
		host.showCommitDialog("添加绑定小区", "绑定成功", "确定");
		commit = popup(CommitDialog.class);
		commit.findViewById(R.id.dialog_close).performClick();
		assertAnswered(commit, 4000);
		host.showCommitDialog("订单完成", "下单成功", "查看订单");
		commit = popup(CommitDialog.class);
		commit.findViewById(R.id.dialog_close).performClick();
		assertOpens(shadowOf(commit).getNextStartedActivity(), MyOrdersActivity.class);
		assertTrue(commit.isFinishing());
		host.showCommitDialog("别的标题", "提示", "关闭");
		commit = popup(CommitDialog.class);
		commit.findViewById(R.id.dialog_close).performClick();
		// An unknown title neither finishes nor answers, so the caller's result handler is never
		// reached.
		assertFalse(commit.isFinishing());

		host.showCommitTwoDialog("提示", "确认提交？", "关闭", "确定");
		CommitTwoDialog two = popup(CommitTwoDialog.class);
		two.findViewById(R.id.commit_cancel).performClick();
		// Cancel on the generic title answers 7000, while cancel on the unbind title answers 2000.
		// The result code again follows the title, not the button.
		assertAnswered(two, 7000);
		host.showCommitTwoDialog("解除绑定", "确认解绑？", "取消", "确定");
		two = popup(CommitTwoDialog.class);
		two.findViewById(R.id.commit_cancel).performClick();
		assertAnswered(two, 2000);
		host.showCommitTwoDialog("预约成功", "可在预约查询中查看", "预约查询", "返回");
		two = popup(CommitTwoDialog.class);
		// On the booking title the confirm button opens the inquiry screen and also answers 5000.
		two.findViewById(R.id.commit_sure).performClick();
		assertOpens(shadowOf(two).getNextStartedActivity(), BookingInquiryActivity.class);
		assertAnswered(two, 5000);
	}

	@Test
	public void reservationDialsTheStaffAndRecommendOrders() {
		// The price 25f is shown through Float's text form, so it reads 25.0 before the per-visit
		// suffix. The phone number argument becomes the dial URI.
		host.showReservationDialog("保洁", "2025-06-20 10:00", 40, "null", "13900000000", 25f, "王师傅");
		ReservationDialog reservation = popup(ReservationDialog.class);
		assertEquals("已受理预约", ((TextView) reservation.findViewById(R.id.reservation_titleTV)).getText().toString());
		assertEquals("25.0元/次", ((TextView) reservation.findViewById(R.id.reservation_moneyTv)).getText().toString());
		reservation.findViewById(R.id.reservation_numIv).performClick();
		Intent dial = shadowOf(reservation).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900000000", dial.getDataString());
		reservation.findViewById(R.id.reservation_close).performClick();
		assertTrue(reservation.isFinishing());

		host.showRecommendDialog(2051, "http://img.service.example/goods/2051.jpg", "招牌套餐", 28f, null);
		// The recommend pop-up is started with a plain startActivity rather than for result, so
		// the popup helper, which expects request 1000, does not fit here.
		Intent asked = shadowOf(host).getNextStartedActivity();
		RecommendDialog recommend = start(RecommendDialog.class, asked);
		// A null description is replaced by the default text rather than shown as null.
		assertEquals("描述：暂无简介", ((TextView) recommend.findViewById(R.id.recommend_dishes_features)).getText().toString());
		recommend.findViewById(R.id.recommend_dishes_sure).performClick();
		assertOpens(shadowOf(recommend).getNextStartedActivity(), WaimaiActivity.class, "id", 2051, "title", "招牌套餐",
				"price", 28f);
		assertTrue(recommend.isFinishing());
	}

	@Test
	public void loginDialogLogsInAndAnswersOrRefuses() {
		// The host starts as guest user 1 with no phone, so a successful login must write the
		// member's ids into the prefs.
		loginAs(1, 46, "");
		host.showLogineDialog(3);
		LoginDialog login = popup(LoginDialog.class);
		((EditText) login.findViewById(R.id.phone_num)).setText(MEMBER);
		((EditText) login.findViewById(R.id.passwordET)).setText("654321");
		login.findViewById(R.id.loginButton).performClick();
		// The refusal arrives as a toast after the login request answers, and the pop-up stays
		// open for another try.
		waitFor("the refusal", () -> ShadowToast.showedToast("密码错误"));
		assertFalse(login.isFinishing());

		((EditText) login.findViewById(R.id.passwordET)).setText("123456");
		login.findViewById(R.id.loginButton).performClick();
		waitFor("the login", () -> login.isFinishing());
		// On success the pop-up answers 2000, and the session prefs now hold user 2 and community
		// 46.
		assertEquals(2000, shadowOf(login).getResultCode());
		assertEquals(2, context().getSharedPreferences("MyUserInfo", Context.MODE_PRIVATE).getInt("user_id", 0));
		assertEquals(46, context().getSharedPreferences("MyUserInfo", Context.MODE_PRIVATE).getInt("com_id", 0));

		// With argument 1 the same login ends in community 67 and its name in the prefs instead of
		// 46.
		host.showLogineDialog(1);
		LoginDialog donghu = popup(LoginDialog.class);
		((EditText) donghu.findViewById(R.id.phone_num)).setText("1380000000");
		donghu.findViewById(R.id.loginButton).performClick();
		// A ten-digit number is refused at once, without waiting, so the phone check runs before
		// any request is made.
		assertEquals("手机号输入错误", ShadowToast.getTextOfLatestToast());
		((EditText) donghu.findViewById(R.id.phone_num)).setText(MEMBER);
		((EditText) donghu.findViewById(R.id.passwordET)).setText("123456");
		donghu.findViewById(R.id.loginButton).performClick();
		waitFor("the login", () -> donghu.isFinishing());
		assertEquals(67, context().getSharedPreferences("MyUserInfo", Context.MODE_PRIVATE).getInt("com_id", 0));
		assertEquals("东湖i帮手", context().getSharedPreferences("MyUserInfo", Context.MODE_PRIVATE).getString("com_name", ""));
	}

	@Test
	public void loadingToastShowsUntilDismissed() throws Exception {
		// mDialog is a static shared by all CommonActivity screens; it is cleared first so the
		// pop-up checked is the one shown here.
		host.dismissDialog();
		host.showProgressDialog(host, "正在加载");
		LoadingToast toast = CommonActivity.mDialog;
		assertTrue(toast.isShowing());
		// LoadingToast shows its text as repeated system toasts. Real time must pass for the first
		// toast to appear.
		Thread.sleep(200);
		assertTrue(ShadowToast.shownToastCount() > 0);
		host.dismissDialog();
		assertNull(CommonActivity.mDialog);
		assertFalse(toast.isShowing());
		int shown = ShadowToast.shownToastCount();
		// After dismissal the static is null and the count stays flat over a longer wait, which
		// shows the repeating toasts stopped.
		Thread.sleep(1700);
		assertEquals(shown, ShadowToast.shownToastCount());
	}
}
