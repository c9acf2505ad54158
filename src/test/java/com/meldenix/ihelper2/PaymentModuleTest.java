/*
 * Drives the phone top-up screen and the card-pay screens through Robolectric and checks each step
 * against the inherited backend test server, whose data() the tests read and edit. Most tests
 * start at the bills menu with openTopUp, type a number, wait for the goods reply, then tap 下一步
 * and walk each started intent with follow and waitForStart. State is shared through a system
 * property and static fields of MobileSecurePayer and BaseActivity. So setup points the server URL
 * at the backend's port and clears the pay overrides, and teardown clears them and the session so
 * no test sees another's leftovers. Contacts answers the contact picker, and draw feeds touches to
 * the pattern view.
 */
package com.meldenix.ihelper2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.zenbevio.pay.utils.MobileSecurePayer;
import com.zenbevio.secure.custom.activity.LLAuthCardID;
import com.zenbevio.secure.custom.activity.LLBindCardDetail;
import com.zenbevio.secure.custom.activity.LLBindCardInit;
import com.zenbevio.secure.custom.activity.LLPayAuthSMS;
import com.zenbevio.secure.custom.activity.LLPayBankList;
import com.zenbevio.secure.custom.activity.LLPayCheckPatternLock;
import com.zenbevio.secure.custom.activity.LLPayFailure;
import com.zenbevio.secure.custom.activity.LLPayPatternLock;
import com.zenbevio.secure.custom.activity.LLPaySetPatternAuthSMS;
import com.zenbevio.secure.custom.common.BaseActivity;
import com.zenbevio.secure.custom.domain.BankCard;
import com.zenbevio.secure.custom.util.ConfigManager;
import com.zenbevio.secure.custom.widget.LLLockPatternView;
import com.zenbevio.ytmall.activity.YT_CosumeList;
import com.zenbevio.ytmall.activity.YT_Main;

/**
 * The phone top-up (YT_Main) and the bank-card pay screens that the secure-pay stand-in opens
 * through the app's callback, against the pay server stand-in (PayServer of the backend).
 */
public class PaymentModuleTest extends AppTestBase {

	/**
	 * One signed card as a JSON array. Its agreementno is what the SMS screen's PAY_CARD_REQ must
	 * carry, and its bank name and card_no end the unbind prompt in
	 * signedCardPaysBySmsAndCanBeUnbound.
	 */
	private static final String SIGNED_CARD = "[{\"id\":7,\"bank_code\":\"01050000\",\"card_type\":\"0\","
			+ "\"bank_name\":\"建设银行\",\"card_no\":\"6789\",\"bind_phone\":\"13800000001\",\"agreementno\":\"2015000007\"}]";

	@Before
	public void pointModuleAtStandIn() {
		// Every request the module sends goes to this base URL, so it must be set before any
		// screen opens; the tests that need a failure later swap it for an unreachable port.
		System.setProperty(ConfigManager.SERVER_URL_PROPERTY, "http://127.0.0.1:" + backend.getPort() + "/");
		// Null clears a preset pay result or card list that an earlier test left in these static
		// fields, so the default flow opens a pay screen.
		MobileSecurePayer.setTestResult(null);
		MobileSecurePayer.setSignedCards(null);
	}

	@After
	public void clearModule() {
		// Teardown undoes everything a test may have set, including the passwd value only the
		// gesture test sets. clearSession drops order data, so getSessionData starts null in the
		// next test.
		System.clearProperty(ConfigManager.SERVER_URL_PROPERTY);
		MobileSecurePayer.setSignedCards(null);
		MobileSecurePayer.setModPasswd(null);
		BaseActivity.clearSession();
	}

	// ---- helpers --------------------------------------------------------------------------------

	/** YT_Main as the bills menu opens it (话费, no extras). */
	private YT_Main openTopUp() {
		BlurActivity blur = start(BlurActivity.class);
		LinearLayout items = (LinearLayout) blur.findViewById(R.id.blur_Ll);
		// Child 3 of the menu is the item that opens YT_Main; if the menu order changes, follow's
		// class check fails here.
		items.getChildAt(3).findViewById(R.id.blur_ll).performClick();
		return follow(blur, YT_Main.class);
	}

	/** Starts the activity the given one started, checking its class. */
	private <T extends Activity> T follow(Activity from, Class<T> type) {
		// Takes the next intent started from the given activity; the class check compares names,
		// and the same intent is passed on so its extras reach the new screen.
		Intent intent = nextStarted(from);
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return start(type, intent);
	}

	private void waitForStart(Activity from) {
		// Only peeks at the started intent, leaving it for follow to take; it is needed after
		// clicks whose screen opens only once a network reply arrives.
		waitFor("a screen started by " + from.getClass().getSimpleName(),
				() -> shadowOf(from).peekNextStartedActivity() != null);
	}

	/** Types the number and waits for the goods of the stand-in. */
	private YT_Main topUpWithGoods() {
		YT_Main yt = openTopUp();
		type(yt, R.id.input_phonenumb, "13800000001");
		// The belong line turns visible only when the goods reply has been applied; for a rejected
		// number it stays INVISIBLE.
		waitFor("the goods", () -> yt.findViewById(R.id.yt_txt_belong).getVisibility() == View.VISIBLE);
		return yt;
	}

	/** From the goods to the first pay screen the secure-pay stand-in opens. */
	private <T extends Activity> T payOrder(YT_Main yt, Class<T> firstScreen) {
		// Ordering goes over the network, so the next screen is waited for before follow checks
		// which pay screen opened.
		yt.findViewById(R.id.yt_next_step).performClick();
		waitForStart(yt);
		return follow(yt, firstScreen);
	}

	/** The new-card screen of a top-up order, with its 支持的银行 list loaded from the stand-in. */
	private LLBindCardInit bindCardWithBankList() {
		LLBindCardInit init = payOrder(topUpWithGoods(), LLBindCardInit.class);
		init.findViewById(R.id.ll_support_bank).performClick();
		ListView banks = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.ll_support_bank_list);
		// The dialog's list fills after a reply; 3 is the number of banks the backend data lists,
		// so editing that data means changing this count.
		waitFor("the bank list", () -> banks.getAdapter().getCount() == 3);
		return init;
	}

	/** Draws a pattern through the cells (0..8, row by row) on the lock view. */
	private static void draw(LLLockPatternView view, int... cells) {
		// Cell size is a third of the shorter side. With a 300 by 300 view the size is 100, so
		// cell 5 (row 1, column 2) is touched at x 250, y 150.
		float size = Math.min(view.getWidth(), view.getHeight()) / 3f;
		assertTrue("the pattern view has no size", size > 0);
		// All events share one timestamp; only their positions and actions make the pattern.
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < cells.length; i++) {
			float x = (cells[i] % 3 + 0.5f) * size;
			float y = (cells[i] / 3 + 0.5f) * size;
			// The first cell is a DOWN and each later one a MOVE. An UP at the last point ends the
			// pattern, so a single cell gives DOWN then UP.
			MotionEvent e = MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0);
			view.dispatchTouchEvent(e);
			if (i == cells.length - 1) {
				view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
	}

	// ---- job: phone top-up ----------------------------------------------------------------------

	@Test
	public void topUpOffersTheGoodsOrdersAndListsTheUnpaidOrder() throws Exception {
		YT_Main yt = topUpWithGoods();
		assertEquals("号码归属：北京移动", text(yt, R.id.yt_txt_belong));
		// Child 1 of each amount option holds its discount label.
		LinearLayout ten = (LinearLayout) yt.findViewById(R.id.lay_mony10);
		assertEquals("【9.98折】", ((TextView) ten.getChildAt(1)).getText().toString());
		// no 200 product: that option stays grey and takes no click
		assertFalse(yt.findViewById(R.id.lay_mony200).isClickable());
		// the 50 option is chosen by itself
		assertEquals("充值面额50元 实付金额49.8元", text(yt, R.id.txt_hint));
		ten.performClick();
		assertEquals("充值面额10元 实付金额9.98元", text(yt, R.id.txt_hint));

		// Tapping 下一步 writes an order record on the backend; the session must hold that record's
		// no_order, which ties the pay screens to it.
		LLBindCardInit card = payOrder(yt, LLBindCardInit.class);
		JSONObject order = backend.data().getJSONArray("topup_orders").getJSONObject(0);
		JSONObject session = BaseActivity.getSessionData();
		assertEquals(order.getString("no_order"), session.getString("no_order"));
		assertEquals("101001", session.getString("busi_partner"));
		assertEquals("添加银行卡", text(card, R.id.ll_title_text));

		// The right title button opens the consumption list; the order just made shows as unpaid
		// because no card payment was completed.
		yt.findViewById(R.id.yt_btn_right).performClick();
		YT_CosumeList list = follow(yt, YT_CosumeList.class);
		ListView rows = (ListView) list.findViewById(R.id.yt_consume_list);
		waitFor("the consumption list", () -> rows.getAdapter() != null);
		assertEquals(1, rows.getAdapter().getCount());
		assertTrue(rows.getAdapter().getItem(0).toString().contains("未支付"));
	}

	@Test
	public void wrongNumberIsMarkedAndNotQueried() {
		YT_Main yt = openTopUp();
		// A number starting with 2 is rejected on the device, so amounts and 下一步 stay disabled and
		// no goods query is sent.
		type(yt, R.id.input_phonenumb, "23800000001");
		assertEquals(yt.getString(R.string.yt_error_input), text(yt, R.id.txt_hint));
		assertFalse(yt.findViewById(R.id.lay_mony50).isClickable());
		assertFalse(yt.findViewById(R.id.yt_next_step).isClickable());
		assertEquals(View.INVISIBLE, yt.findViewById(R.id.yt_txt_belong).getVisibility());
		// no request went out (it would show the loading dialog)
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void failedOrderRequestIsToldAndNextCanBeTappedAgain() {
		YT_Main yt = topUpWithGoods();
		// Port 1 refuses the connection. The button is disabled while the order request is
		// pending, re-enabled once it fails, and no screen is started.
		System.setProperty(ConfigManager.SERVER_URL_PROPERTY, "http://127.0.0.1:1/");
		yt.findViewById(R.id.yt_next_step).performClick();
		assertFalse(yt.findViewById(R.id.yt_next_step).isClickable());
		waitFor("the failure", () -> yt.findViewById(R.id.yt_next_step).isClickable());
		assertEquals("连接服务时发生未知错误，请稍后重试！", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(yt));
	}

	@Test
	public void unreadableGoodsReplyIsToldAndTheScreenStays() throws Exception {
		// Dropping oid_goodsitem from the second goods item makes the reply unreadable; the screen
		// must only toast, not finish or enable 下一步.
		backend.data().getJSONObject("topup").getJSONArray("goods").getJSONObject(1).remove("oid_goodsitem");
		YT_Main yt = openTopUp();
		type(yt, R.id.input_phonenumb, "13800000001");
		waitFor("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
		assertFalse(yt.isFinishing());
		assertFalse(yt.findViewById(R.id.yt_next_step).isClickable());
	}

	/** A new number clears the chosen amount: after its goods fail, 下一步 orders nothing. */
	@Test
	public void changedNumberWhoseGoodsFailOrdersNothing() {
		YT_Main yt = topUpWithGoods();
		// A 10-digit number first clears the chosen amount; the URL is then broken so the full
		// number's goods query fails and no amount is chosen again.
		type(yt, R.id.input_phonenumb, "1390000000");
		System.setProperty(ConfigManager.SERVER_URL_PROPERTY, "http://127.0.0.1:1/");
		type(yt, R.id.input_phonenumb, "13900000002");
		View next = yt.findViewById(R.id.yt_next_step);
		waitFor("the failure", () -> next.isClickable());
		next.performClick();
		// an order request would block the button until its reply
		assertTrue("下一步 ordered with no amount chosen", next.isClickable());
		assertNull(nextStarted(yt));
	}

	/** Only a result the test itself sets is paid; then no pay screen opens and the user is told. */
	@Test
	public void paidResultIsToldAsPaid() {
		// With a result preset, paying returns it directly instead of opening a pay screen, and
		// the app shows its success toast.
		MobileSecurePayer.setTestResult("{\"ret_code\":\"0000\",\"ret_msg\":\"交易成功\"}");
		YT_Main yt = topUpWithGoods();
		yt.findViewById(R.id.yt_next_step).performClick();
		waitFor("the result", () -> "充值支付成功，话费将很快到账".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(nextStarted(yt));
	}

	/** 通讯录: one number fills the input; several are offered in a list. */
	@Test
	public void contactPickerFillsTheNumber() {
		// Registers Contacts under the contacts authority, so the picked contact URI and its phone
		// rows are answered by the class below.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		YT_Main yt = openTopUp();
		yt.findViewById(R.id.btn_commu_book).performClick();
		Intent pick = shadowOf(yt).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		shadowOf(yt).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1")));
		// The stored "+86 138-0000-0001" is shown without the country code and dashes and
		// regrouped as 3, 4 and 4 digits.
		assertEquals("138 0000 0001", text(yt, R.id.input_phonenumb));
		waitFor("the goods", () -> yt.findViewById(R.id.yt_txt_belong).getVisibility() == View.VISIBLE);

		yt.findViewById(R.id.btn_commu_book).performClick();
		pick = shadowOf(yt).getNextStartedActivityForResult().intent;
		shadowOf(yt).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "2")));
		// Contact 2 has two numbers, so a choice dialog opens instead of filling the input; item 1
		// is the mobile number, and picking it closes the dialog.
		Dialog choose = ShadowDialog.getLatestDialog();
		ListView numbers = (ListView) choose.findViewById(R.id.ll_phone_numb_view);
		assertEquals(2, numbers.getAdapter().getCount());
		shadowOf(numbers).performItemClick(1);
		assertEquals("139 0000 0002", text(yt, R.id.input_phonenumb));
		assertFalse(choose.isShowing());
		// Picking a number starts a goods query whose loading dialog must close before the test
		// ends.
		waitFor("the goods", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
	}

	/** Contact 1 has one number, contact 2 has two. */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Phone rows are told apart from the contact row by URI prefix. The app's selection
			// ending in "= 1" means contact 1; any other selection gets contact 2's two numbers.
			if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
				MatrixCursor c = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER });
				if (selection.endsWith("= 1")) {
					c.addRow(new Object[] { "+86 138-0000-0001" });
				} else {
					c.addRow(new Object[] { "010-62000000" });
					c.addRow(new Object[] { "139 0000 0002" });
				}
				return c;
			}
			// Any other URI is the picked contact itself, answered with its id taken from the URI
			// and HAS_PHONE_NUMBER set to 1.
			MatrixCursor c = new MatrixCursor(new String[] { ContactsContract.Contacts._ID,
					ContactsContract.Contacts.HAS_PHONE_NUMBER });
			c.addRow(new Object[] { uri.getLastPathSegment(), 1 });
			return c;
		}

		@Override
		public String getType(Uri uri) {
			// The picker flow only queries, so the writing calls do nothing.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	// ---- job: the LL pay screens ----------------------------------------------------------------

	@Test
	public void newCardIsBoundThenPaymentIsDeclinedAndEndsUnpaid() throws Exception {
		// Walks a new card through bin lookup, holder details and SMS; the backend then declines
		// the payment.
		LLBindCardInit init = bindCardWithBankList();
		type(init, R.id.ll_card_number, "6222020200001234");
		init.findViewById(R.id.ll_card_submit).performClick();
		waitForStart(init);
		LLBindCardDetail detail = follow(init, LLBindCardDetail.class);
		// The bank line combines the bank name, card kind and last four digits from the bin reply.
		assertEquals("工商银行 储蓄卡 尾号1234", text(detail, R.id.ll_bank_info));
		type(detail, R.id.ll_user_name, "张伟");
		type(detail, R.id.ll_id_number, "11010119800101123X");
		type(detail, R.id.ll_bind_phone, "13800000001");
		detail.findViewById(R.id.ll_card_detail_submit).performClick();
		waitForStart(detail);
		Intent smsIntent = shadowOf(detail).peekNextStartedActivity();
		// The SMS screen receives the card as a serialized BankCard, whose agreementno must equal
		// the one the backend recorded when binding.
		BankCard card = (BankCard) smsIntent.getSerializableExtra("PAY_CARD_REQ");
		assertEquals(backend.data().getJSONArray("pay_agreements").getJSONObject(0).getString("agreementno"),
				card.getAgreementno());

		LLPayAuthSMS sms = follow(detail, LLPayAuthSMS.class);
		// Opening the SMS screen sends a code by itself; the backend logs each code in pay_sms, so
		// one entry means exactly one send.
		waitFor("the SMS code", () -> backend.data().optJSONArray("pay_sms").length() == 1);
		assertEquals("验证码已发送至 138****0001", text(sms, R.id.ll_sms_hint));
		((CheckBox) sms.findViewById(R.id.ll_agreement_check)).setChecked(true);
		type(sms, R.id.ll_sms_code, backend.data().getJSONArray("pay_sms").getJSONObject(0).getString("code"));
		waitForStart(sms);
		LLPayFailure failure = follow(sms, LLPayFailure.class);
		assertEquals("银行卡支付未成功，请更换银行卡或稍后重试", text(failure, R.id.ll_failure_msg));

		failure.findViewById(R.id.ll_failure_cancel).performClick();
		// Runs the work posted to the main looper so the finish and the cancel toast take effect
		// before the checks.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(failure.isFinishing());
		assertEquals("支付未完成：用户中途取消支付", ShadowToast.getTextOfLatestToast());
		assertNull(BaseActivity.getSessionData());
	}

	@Test
	public void cardOfABankUnderMaintenanceIsRefused() throws Exception {
		// The bin reply is changed to this bank code, which the app refuses with the maintenance
		// toast before any detail screen opens.
		backend.data().getJSONObject("pay_card_bin").put("bank_code", "01030000");
		LLBindCardInit init = bindCardWithBankList();
		type(init, R.id.ll_card_number, "6228480000001234");
		init.findViewById(R.id.ll_card_submit).performClick();
		waitFor("the refusal", () -> "该银行系统维护暂停受理，请使用其它银行卡或稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(nextStarted(init));
	}

	@Test
	public void creditCardExpiryShowsMonthAndYearAndIsKeptAsYearMonth() throws Exception {
		// Card type 1 makes the card a credit card, so the detail screen shows the expiry field.
		backend.data().getJSONObject("pay_card_bin").put("bank_code", "03080000").put("card_type", "1");
		LLBindCardInit init = bindCardWithBankList();
		type(init, R.id.ll_card_number, "6222020200001234");
		init.findViewById(R.id.ll_card_submit).performClick();
		waitForStart(init);
		LLBindCardDetail detail = follow(init, LLBindCardDetail.class);
		detail.findViewById(R.id.ll_valid_date).performClick();
		// The picker layout is the first child of the dialog's content; tapping its child 1
		// accepts the date.
		ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		picker.getChildAt(1).performClick();
		String shown = text(detail, R.id.ll_valid_date);
		assertTrue(shown, shown.matches("\\d{1,2}月  / \\d{4}年"));
		// Splitting "M月  / YYYY年" gives the month and year. The hidden field must hold the year
		// followed by the month padded to two digits, so month 3 gives YYYY03.
		String[] monthYear = shown.split("月  / |年");
		assertEquals(monthYear[1] + String.format("%02d", Integer.parseInt(monthYear[0])), text(detail, R.id.ll_vali_date));
	}

	@Test
	public void signedCardPaysBySmsAndCanBeUnbound() {
		MobileSecurePayer.setSignedCards(SIGNED_CARD);
		LLPayBankList list = payOrder(topUpWithGoods(), LLPayBankList.class);
		ListView cards = (ListView) list.findViewById(R.id.ll_bank_listview);
		// Lays out the list rows so getChildAt(0) returns a real row for the long-click below.
		shadowOf(cards).populateItems();
		assertEquals(1, cards.getAdapter().getCount());
		// no gesture password yet: the list offers to set one
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ll_gesture_set));
		ShadowDialog.getLatestDialog().dismiss();

		// Without a gesture password, tapping a card goes straight to the SMS screen with that
		// card's agreementno.
		shadowOf(cards).performItemClick(0);
		Intent pay = nextStarted(list);
		assertEquals(LLPayAuthSMS.class.getName(), pay.getComponent().getClassName());
		assertEquals("2015000007", ((BankCard) pay.getSerializableExtra("PAY_CARD_REQ")).getAgreementno());

		View row = cards.getChildAt(0);
		cards.getOnItemLongClickListener().onItemLongClick(cards, row, 0, 0);
		Dialog unbind = ShadowDialog.getLatestDialog();
		assertEquals("确定解绑建设银行尾号6789的银行卡？", ((TextView) unbind.findViewById(R.id.ll_unbind_msg)).getText().toString());
		unbind.findViewById(R.id.ll_unbind_confirm).performClick();
		// The row disappears only after the backend confirms the unbinding.
		waitFor("the unbinding", () -> cards.getAdapter().getCount() == 0);
		assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gesturePasswordIsSetThenGuardsThePayment() throws Exception {
		MobileSecurePayer.setSignedCards(SIGNED_CARD);
		MobileSecurePayer.setModPasswd("1");
		LLPayBankList list = payOrder(topUpWithGoods(), LLPayBankList.class);
		list.findViewById(R.id.ll_title_more).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ll_menu_set_pattern).performClick();
		LLAuthCardID auth = follow(list, LLAuthCardID.class);
		// The ID check takes the last four characters of the ID number.
		type(auth, R.id.ll_idcode_input, "123X");
		auth.findViewById(R.id.ll_auth_submit).performClick();
		waitForStart(auth);
		LLPaySetPatternAuthSMS sms = follow(auth, LLPaySetPatternAuthSMS.class);
		type(sms, R.id.ll_sms_code, "123456");
		// Confirming before any code was sent is refused with a toast, so the code has to be
		// requested first.
		sms.findViewById(R.id.ll_sms_confirm).performClick();
		waitFor("the refusal", () -> "请先获取短信验证码".equals(ShadowToast.getTextOfLatestToast()));
		sms.findViewById(R.id.ll_sms_send).performClick();
		waitFor("the SMS code", () -> backend.data().optJSONArray("pay_sms").length() == 1);
		type(sms, R.id.ll_sms_code, backend.data().getJSONArray("pay_sms").getJSONObject(0).getString("code"));
		sms.findViewById(R.id.ll_sms_confirm).performClick();
		waitForStart(sms);
		LLPayPatternLock lock = follow(sms, LLPayPatternLock.class);
		LLLockPatternView view = (LLLockPatternView) lock.findViewById(R.id.ll_pattern_view);
		// The pattern is drawn once and again to confirm it; the lock screen finishes only when
		// both drawings match.
		draw(view, 0, 1, 2, 5, 8);
		draw(view, 0, 1, 2, 5, 8);
		assertTrue(lock.isFinishing());

		ListView cards = (ListView) list.findViewById(R.id.ll_bank_listview);
		shadowOf(cards).populateItems();
		// With a pattern now set, tapping a card opens the pattern check instead of the SMS
		// screen.
		shadowOf(cards).performItemClick(0);
		LLPayCheckPatternLock check = follow(list, LLPayCheckPatternLock.class);
		LLLockPatternView checkView = (LLLockPatternView) check.findViewById(R.id.ll_pattern_view);
		// A wrong pattern shows the remaining tries and starts nothing; the right one leads on to
		// the payment, which the backend declines.
		draw(checkView, 0, 3, 6, 7);
		assertEquals("手势密码错误，还可以再输入4次", text(check, R.id.ll_pattern_header));
		assertNull(nextStarted(check));
		draw(checkView, 0, 1, 2, 5, 8);
		waitForStart(check);
		LLPayFailure failure = follow(check, LLPayFailure.class);
		assertEquals("银行卡支付未成功，请更换银行卡或稍后重试", text(failure, R.id.ll_failure_msg));
	}
}
