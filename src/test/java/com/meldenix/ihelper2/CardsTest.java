/*
 * Drives the card screens end to end under Robolectric against the backend fixture. Each test logs
 * a user in, seeds preferences or backend records, and starts an activity. It then clicks views
 * and follows each started Intent into the next screen with start(). Assertions check both what
 * the screens show and what the backend data now holds, so every flow is verified on both sides.
 * waitFor guards every asynchronous load, while checks that a screen does locally are asserted
 * right after performClick.
 */
package com.meldenix.ihelper2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.meldenix.ihelper2.J_recharge_online.ui.RechargeOnlineActivity;
import com.meldenix.ihelper2.dialog.CommitTwoDialog;
import com.meldenix.ihelper2.model.JunCardApi;
import com.meldenix.ihelper2.zhifu.WebPageActivity;

/**
 * Store cards, the stored-value card (一卡通), its records and the online recharge.
 */
public class CardsTest extends AppTestBase {

	/**
	 * CARD is the card the fixture ties to user 2 and MOBILE. Binding it goes straight to the
	 * account screen, so it is already active.
	 */
	private static final String CARD = "6001000000000001";
	private static final String MOBILE = "13800000001";
	/**
	 * NEW_CARD and NEW_MOBILE are the inactive pair, and binding them needs an SMS code. NEW_CARD
	 * paired with MOBILE, or CARD paired with NEW_MOBILE, is refused by the card service, which
	 * gives the error-path tests their failing query.
	 */
	private static final String NEW_CARD = "6001000000000002";
	private static final String NEW_MOBILE = "13800000002";

	/** Row i of a list view, built by its adapter as the list would. */
	private static View row(ListView list, int i) {
		// Passing null as convertView makes the adapter inflate a fresh row, so its texts can be
		// read without laying the list out. The index goes into list.getAdapter(), which also
		// counts any footer views; the tests subtract getFooterViewsCount for that reason.
		return list.getAdapter().getView(i, null, list);
	}

	/** A trade time (Unix seconds) as the records show it, in this machine's time zone. */
	private static String time(long seconds) {
		// Date takes milliseconds, hence the multiplication by 1000. Building the expected text
		// with the default zone keeps the asserted row text the same on any machine.
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(seconds * 1000));
	}

	/** The card service address, as MainActivity hands it on from the community's account_info_url. */
	private void cardService() throws Exception {
		// Takes community 46's account_info_url from the backend data and hands it to the
		// JunCardApi singleton. Tests call this before starting any screen that queries the card
		// service.
		JunCardApi.getInstance().init(context(), backend.find("communities", "com_id", 46).getString("account_info_url"));
	}

	/** User 2 with the bound card in the preferences, as MainActivity stores them from community-detail. */
	private void boundUser() throws Exception {
		loginAs(2, 46, MOBILE);
		// commit() writes synchronously, so if_allow, card_no and card_mobile are in place before
		// the account or recharge screen starts and reads them.
		prefs().edit().putBoolean("if_allow", true).putString("card_no", CARD).putString("card_mobile", MOBILE).commit();
		cardService();
	}

	@Test
	public void walletMemberCardAndItsCode() {
		loginAs(2, 46, MOBILE);
		MyCardTypeActivity wallet = start(MyCardTypeActivity.class);
		// The wallet fills cardList in the background, and user 2 in community 46 gets exactly one
		// entry.
		waitFor("the card list", () -> wallet.cardList.size() == 1);
		LinearLayout tiles = (LinearLayout) wallet.findViewById(R.id.mycard_Ll);
		// Tile order matters below: index 2 is the stored-value tile and index 0 the member-card
		// tile.
		assertEquals("[会员卡, 计次卡, 一卡通]", texts(tiles).toString());
		tiles.getChildAt(2).findViewById(R.id.mycard_ll).performClick();
		Intent bind = nextStarted(wallet);
		assertEquals(ActivationAccountActivity.class.getName(), component(bind));
		// status 1 marks a bind started from the wallet. The SMS test starts the bind screen
		// without it and expects no account screen at the end.
		assertEquals(1, bind.getIntExtra("status", 0));
		tiles.getChildAt(0).findViewById(R.id.mycard_ll).performClick();
		Intent cards = nextStarted(wallet);
		assertEquals(MyCardActivity.class.getName(), component(cards));

		MyCardActivity list = start(MyCardActivity.class, cards);
		assertEquals("会员卡", text(list, R.id.titleTV));
		View first = row(list.cardRefreshList.getRefreshableView(), 0);
		assertTrue(texts(first).contains("好味餐厅"));
		first.findViewById(R.id.mycard_ll).performClick();
		Intent member = nextStarted(list);
		assertEquals(MemberCardActivity.class.getName(), component(member));
		assertEquals(1, member.getIntExtra("is_member", 0));
		// Clicking a store row stores its id in the static CommonActivity.store_id, and 101 is the
		// store whose card is shown next.
		assertEquals(101, CommonActivity.store_id);

		MemberCardActivity card = start(MemberCardActivity.class, member);
		waitFor("the member card", () -> card.cardList != null);
		List<String> shown = texts(card);
		// the 会员卡 tile lists only the store's charge cards
		assertTrue(shown.toString(), shown.contains("好味储值卡") && shown.contains("120.00元"));
		assertFalse(shown.toString(), shown.contains("午餐计次卡"));
		// The code image is checked only by drawable type; a BitmapDrawable means a bitmap was set
		// on the view.
		assertTrue(((ImageView) card.findViewById(R.id.member_card_code)).getDrawable() instanceof BitmapDrawable);
		card.findViewById(R.id.member_card_code_Rl).performClick();
		Intent code = nextStarted(card);
		assertEquals(MemberCardCodeActivity.class.getName(), component(code));
		// The member card hands the user's mobile and the card number on to the code screen as
		// extras.
		assertEquals(MOBILE, code.getStringExtra("Phone_mob"));
		assertEquals("M101000501", code.getStringExtra("Card_sn"));
		MemberCardCodeActivity qr = start(MemberCardCodeActivity.class, code);
		assertTrue(((ImageView) qr.findViewById(R.id.member_card_code)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void applyingJoinsTheStore() throws Exception {
		loginAs(2, 46, MOBILE);
		// MemberApplyActivity takes its store from the store_id preference, here 105.
		prefs().edit().putInt("store_id", 105).commit();
		Intent apply = new Intent(context(), MemberApplyActivity.class);
		// privilege must be an ArrayList<String> extra; its entries appear on the apply page.
		apply.putExtra("privilege", new java.util.ArrayList<String>(java.util.Arrays.asList("会员95折")));
		MemberApplyActivity screen = start(MemberApplyActivity.class, apply);
		assertTrue(texts(screen).contains("会员95折"));
		screen.findViewById(R.id.free_joinButton).performClick();
		Intent member = nextStarted(screen);
		assertEquals(MemberCardActivity.class.getName(), component(member));
		// The apply screen finishes itself once it has handed over to the member card.
		assertTrue(screen.isFinishing());

		MemberCardActivity card = start(MemberCardActivity.class, member);
		waitFor("the new member card", () -> card.cardList != null);
		assertEquals("会员卡", text(card, R.id.titleTV));
		assertTrue(texts(card).contains("果园会员卡"));
		JSONObject joined = null;
		// Scans the live members array for user 2 in store 105; a match proves the join reached
		// the backend and not just the screen.
		for (int i = 0; i < backend.data().getJSONArray("members").length(); i++) {
			JSONObject m = backend.data().getJSONArray("members").getJSONObject(i);
			if (m.getInt("user_id") == 2 && m.getInt("store_id") == 105) {
				joined = m;
			}
		}
		assertNotNull(joined);
	}

	@Test
	public void storeCardTransactionsAndNoRecords() {
		loginAs(2, 46, MOBILE);
		prefs().edit().putInt("store_id", 101).commit();
		// Opened directly with is_member 1 and a cardname, the extras the store list passes when a
		// member card is opened.
		Intent member = new Intent(context(), MemberCardActivity.class);
		member.putExtra("is_member", 1);
		member.putExtra("cardname", "会员卡");
		MemberCardActivity card = start(MemberCardActivity.class, member);
		waitFor("the member card", () -> card.cardList != null);
		LinearLayout rows = (LinearLayout) card.findViewById(R.id.member_card_account_Ll);
		rows.getChildAt(0).findViewById(R.id.member_card_detail_Rl).performClick();
		Intent details = nextStarted(card);
		assertEquals(AccountDetailsActivity.class.getName(), component(details));
		// Row 0 of store 101's account list is card_id 3, and its detail row passes that id on.
		assertEquals(3, details.getIntExtra("card_id", 0));

		AccountDetailsActivity records = start(AccountDetailsActivity.class, details);
		waitFor("the records", () -> records.adapter != null);
		ListView list = records.refreshListView.getRefreshableView();
		// Only data rows are counted: the footer views the list adds are subtracted.
		assertEquals(3, list.getAdapter().getCount() - list.getFooterViewsCount());
		// Each row reads type, time, amount; a consumption carries a minus sign and a deposit a
		// plus sign.
		assertEquals("[消费, 2025-06-08 12:30:00, -52.00]", texts(row(list, 0)).toString());
		assertEquals("[储值, 2025-05-30 18:00:00, +200.00]", texts(row(list, 2)).toString());

		// Card 4 as a timecard has no records. noRecordTv becomes visible only after the empty
		// answer arrives, hence the wait rather than an immediate check.
		Intent none = new Intent(context(), AccountDetailsActivity.class);
		none.putExtra("card_id", 4);
		none.putExtra("card_type", "timecard");
		AccountDetailsActivity empty = start(AccountDetailsActivity.class, none);
		TextView placeholder = (TextView) empty.findViewById(R.id.noRecordTv);
		waitFor("the placeholder", () -> placeholder.getVisibility() == View.VISIBLE);
		assertEquals("暂无记录，到商家储值消费，享折扣哦!", placeholder.getText().toString());
	}

	@Test
	public void bindingAnActivatedCardGoesToTheAccount() throws Exception {
		loginAs(2, 46, MOBILE);
		cardService();
		// user is the live backend record. Removing card_sn and bind_mobile makes user 2 unbound,
		// so the later card_sn assertion proves the bind wrote it.
		JSONObject user = backend.find("users", "user_id", 2);
		user.remove("card_sn");
		user.remove("bind_mobile");
		Intent intent = new Intent(context(), ActivationAccountActivity.class);
		intent.putExtra("status", 1);
		ActivationAccountActivity bind = start(ActivationAccountActivity.class, intent);
		type(bind, R.id.card_accountEt, CARD);
		type(bind, R.id.mobileEt, MOBILE);
		// For an already active card, the get-code button performs the whole bind: no SMS step
		// follows and the screen finishes.
		bind.findViewById(R.id.Get_Code_Button).performClick();
		waitFor("the account screen", () -> bind.isFinishing());
		Intent account = nextStarted(bind);
		assertEquals(AccountActivity.class.getName(), component(account));
		assertEquals(MOBILE, account.getStringExtra("card_mobile"));
		assertEquals(CARD, user.getString("card_sn"));
		assertTrue(prefs().getBoolean("if_allow", false));
		assertEquals(CARD, prefs().getString("card_no", ""));
		assertEquals("一卡通绑定成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bindingANewCardAsksForTheSmsCode() throws Exception {
		loginAs(3, 46, NEW_MOBILE);
		cardService();
		ActivationAccountActivity bind = start(ActivationAccountActivity.class);
		type(bind, R.id.card_accountEt, NEW_CARD);
		type(bind, R.id.mobileEt, NEW_MOBILE);
		bind.findViewById(R.id.Get_Code_Button).performClick();
		waitFor("the code screen", () -> bind.isFinishing());
		Intent next = nextStarted(bind);
		assertEquals(ActivationCodeActivity.class.getName(), component(next));
		assertEquals(NEW_MOBILE, next.getStringExtra("card_mobile"));
		// smsCode returns the code the fixture recorded as sent to that mobile, and non-null
		// proves the code was requested.
		String sms = backend.smsCode(NEW_MOBILE);
		assertNotNull(sms);

		ActivationCodeActivity code = start(ActivationCodeActivity.class, next);
		type(code, R.id.setting_login_passwordET, "12345");
		code.findViewById(R.id.Activation_Button).performClick();
		// The password length is checked locally before any request, so five characters are
		// refused at once.
		assertEquals("密码不能低于6位", ShadowToast.getTextOfLatestToast());
		type(code, R.id.setting_login_passwordET, "654321");
		// Types any six digits that differ from the real code, so the server must reject it and
		// leave the card's status at 0.
		type(code, R.id.Activation_codeEt, "000000".equals(sms) ? "111111" : "000000");
		code.findViewById(R.id.Activation_Button).performClick();
		waitFor("the wrong code", () -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject card = backend.find("cards", "card_no", NEW_CARD);
		assertEquals(0, card.getInt("status"));

		type(code, R.id.Activation_codeEt, sms);
		code.findViewById(R.id.Activation_Button).performClick();
		waitFor("the activation", () -> code.isFinishing());
		// card is the live record, so status and login_pwd show the server's write without a new
		// lookup.
		assertEquals(1, card.getInt("status"));
		assertEquals("654321", card.getString("login_pwd"));
		assertEquals(NEW_CARD, backend.find("users", "user_id", 3).getString("card_sn"));
		assertTrue(prefs().getBoolean("if_allow", false));
		// opened from the main screen (status 0): back there, no account screen
		assertNull(nextStarted(code));
	}

	@Test
	public void bindingChecksCardAndMobile() throws Exception {
		loginAs(2, 46, MOBILE);
		cardService();
		ActivationAccountActivity bind = start(ActivationAccountActivity.class);
		View button = bind.findViewById(R.id.Get_Code_Button);
		button.performClick();
		assertEquals("一卡通账号不能为空", ShadowToast.getTextOfLatestToast());
		// Fifteen digits: the length check wants sixteen.
		type(bind, R.id.card_accountEt, "600100000000001");
		button.performClick();
		assertEquals("一卡通账号不是16位", ShadowToast.getTextOfLatestToast());
		type(bind, R.id.card_accountEt, CARD);
		// Ten digits: the mobile is rejected locally before any request.
		type(bind, R.id.mobileEt, "1380000000");
		button.performClick();
		assertEquals("办卡手机号输入错误", ShadowToast.getTextOfLatestToast());
		// a card that is not this mobile's: the card service's answer is shown, nothing is bound
		type(bind, R.id.mobileEt, NEW_MOBILE);
		button.performClick();
		waitFor("the card service's answer", () -> "一卡通卡号或手机号不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(nextStarted(bind));
		assertFalse(bind.isFinishing());
	}

	@Test
	public void accountShowsTheCardAndItsTradeRecords() throws Exception {
		boundUser();
		Intent intent = new Intent(context(), AccountActivity.class);
		intent.putExtra("card_mobile", MOBILE);
		AccountActivity account = start(AccountActivity.class, intent);
		// All card fields come from the same answer, so waiting for one is enough. The 258.50
		// balance plus the 10.00 subsidy gives the 268.50 total asserted next.
		waitFor("the card", () -> "258.50".equals(text(account, R.id.account_rechargeTv)));
		// The card number is masked, leaving its first three and last three digits.
		assertEquals("600**********001", text(account, R.id.account_cardnumTv));
		assertEquals("268.50", text(account, R.id.account_moneyTv));
		assertEquals("10.00", text(account, R.id.account_subsidiesTv));
		assertEquals(View.GONE, account.findViewById(R.id.tixianRl).getVisibility());

		account.findViewById(R.id.CheckBtn).performClick();
		Intent records = nextStarted(account);
		assertEquals(AccountDetailDSActivity.class.getName(), component(records));
		AccountDetailDSActivity trades = start(AccountDetailDSActivity.class, records);
		waitFor("the trade records", () -> trades.adapter != null);
		ListView list = trades.refreshListView.getRefreshableView();
		assertEquals(3, list.getAdapter().getCount() - list.getFooterViewsCount());
		// Trade rows show type, time, place and amount. time() renders the fixture's seconds the
		// way the screen does.
		assertEquals("[消费, " + time(1749200400) + ", 便民超市, -13.50元]", texts(row(list, 0)).toString());
		assertEquals("[卡储值(在线充值), " + time(1748746800) + ", 东升科技园一卡通, 300.00元]", texts(row(list, 2)).toString());
	}

	@Test
	public void unbindingTheCard() throws Exception {
		boundUser();
		AccountActivity account = start(AccountActivity.class);
		waitFor("the card", () -> "258.50".equals(text(account, R.id.account_rechargeTv)));
		account.findViewById(R.id.unbingdingBtn).performClick();
		Intent ask = nextStarted(account);
		// The confirmation is an activity started for a result. The test starts it itself and
		// later hands its result back to the account screen.
		assertEquals(CommitTwoDialog.class.getName(), component(ask));
		CommitTwoDialog dialog = start(CommitTwoDialog.class, ask);
		dialog.findViewById(R.id.commit_cancel).performClick();
		// Clicking commit_cancel sets result code 2000, and the account screen answers that code
		// by unbinding.
		assertEquals(2000, shadowOf(dialog).getResultCode());
		shadowOf(account).receiveResult(ask, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
		waitFor("the unbinding", () -> account.isFinishing());
		assertEquals("解除绑定成功", ShadowToast.getTextOfLatestToast());
		assertFalse(backend.find("users", "user_id", 2).has("card_sn"));
		assertFalse(prefs().getBoolean("if_allow", true));
		// card_mobile is overwritten with an empty string rather than removed, so a read with a
		// null default still returns an empty string.
		assertEquals("", prefs().getString("card_mobile", null));
	}

	@Test
	public void accountOfAnUnknownCardShowsTheServiceAnswer() throws Exception {
		boundUser();
		// card_no becomes NEW_CARD while card_mobile stays MOBILE, a pair the card service
		// rejects.
		prefs().edit().putString("card_no", NEW_CARD).commit();
		AccountActivity account = start(AccountActivity.class);
		waitFor("the card service's answer", () -> "一卡通卡号或手机号不正确".equals(ShadowToast.getTextOfLatestToast()));
		// The refused query leaves the balance fields empty.
		assertEquals("", text(account, R.id.account_rechargeTv));
	}

	@Test
	public void mainScreenRechargeOpensTheOnlineRecharge() throws Exception {
		boundUser();
		MainActivity main = start(MainActivity.class);
		waitFor("the community", () -> "东升科技园".equals(text(main, R.id.titleTV)));
		// Drains every intent the main screen started on its own, so the next nextStarted is the
		// one from the tile click.
		while (nextStarted(main) != null) {
		}
		main.findViewById(R.id.dongsheng_Rl8).performClick();
		Intent intent = nextStarted(main);
		assertEquals(RechargeOnlineActivity.class.getName(), component(intent));
		// The community's account_charge_desc travels to the recharge screen as an extra.
		assertEquals("充值金额实时存入一卡通账户", intent.getStringExtra("account_charge_desc"));

		RechargeOnlineActivity recharge = start(RechargeOnlineActivity.class, intent);
		assertEquals("充值金额实时存入一卡通账户", text(recharge, R.id.recharge_detail));
		waitFor("the card", () -> ("卡号：" + CARD).equals(text(recharge, R.id.recharge_account)));
		assertEquals("268.50元", text(recharge, R.id.recharge_total_remain));
		recharge.findViewById(R.id.recharge_money_button).performClick();
		assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
		recharge.findViewById(R.id.recharge_money_50_button).performClick();
		// The 50 button writes the amount with a leading space.
		assertEquals(" 50.00元", text(recharge, R.id.recharge_money_text));
		recharge.findViewById(R.id.recharge_money_button).performClick();
		// A one-element array lets the waitFor lambda keep the intent it polls, since a lambda can
		// only capture effectively final locals.
		Intent[] page = new Intent[1];
		waitFor("the charge page", () -> (page[0] = nextStarted(recharge)) != null);
		assertEquals(WebPageActivity.class.getName(), component(page[0]));
		assertEquals("在线充值", page[0].getStringExtra("name"));
		// charges[0] is the order the button created. The page URL must end with its charge_sn and
		// then its money.
		JSONObject charge = backend.data().getJSONArray("charges").getJSONObject(0);
		assertEquals(CARD, charge.getString("card_sn"));
		assertTrue(page[0].getStringExtra("url").endsWith("?charge_sn=" + charge.getString("charge_sn") + "&money=" + charge.get("money")));
		assertEquals(50.0, charge.getDouble("money"), 0.001);
	}

	@Test
	public void onlineRechargeOfAFailedQueryCloses() throws Exception {
		boundUser();
		prefs().edit().putString("card_no", NEW_CARD).commit();
		Intent intent = new Intent(context(), RechargeOnlineActivity.class);
		intent.putExtra("account_charge_desc", "");
		RechargeOnlineActivity recharge = start(RechargeOnlineActivity.class, intent);
		waitFor("the close", () -> recharge.isFinishing());
		// A failed card query is shown with an ERROR: prefix, and the screen closes itself.
		assertEquals("ERROR:一卡通卡号或手机号不正确", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rechargeByTheCommunitysAmounts() throws Exception {
		boundUser();
		RechargeActivity recharge = start(RechargeActivity.class);
		// The amount grid and the card line load separately, so both are awaited.
		waitFor("the amounts and the card", () -> recharge.adapter != null && text(recharge, R.id.recharge_account).length() > 0);
		assertEquals("卡号：600**********001", text(recharge, R.id.recharge_account));
		assertEquals("充值金额实时存入一卡通账户", text(recharge, R.id.recharge_detail));
		GridView grid = (GridView) recharge.findViewById(R.id.recharge_grid);
		// The community offers three amounts, and position 1 reads 100元.
		assertEquals(3, grid.getAdapter().getCount());
		recharge.findViewById(R.id.recharge_money_button).performClick();
		assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
		assertEquals("[100元]", texts(grid.getAdapter().getView(1, null, grid)).toString());
		// Passing position and id 1 selects the item as a tap would.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		assertEquals("100元", text(recharge, R.id.recharge_money_text));
		recharge.findViewById(R.id.recharge_money_button).performClick();
		Intent[] page = new Intent[1];
		waitFor("the charge page", () -> (page[0] = nextStarted(recharge)) != null);
		assertEquals(WebPageActivity.class.getName(), component(page[0]));
		JSONObject charge = backend.data().getJSONArray("charges").getJSONObject(0);
		assertEquals(100.0, charge.getDouble("money"), 0.001);
		assertTrue(page[0].getStringExtra("url").contains("charge_sn=" + charge.getString("charge_sn")));
	}

	@Test
	public void rechargeRefusedIsShownAndMayBeRetried() throws Exception {
		boundUser();
		RechargeActivity recharge = start(RechargeActivity.class);
		waitFor("the amounts", () -> recharge.adapter != null);
		// card_sn is removed only after the screen has loaded, so the server refuses the charge
		// while the screen still shows a card.
		backend.find("users", "user_id", 2).remove("card_sn");
		GridView grid = (GridView) recharge.findViewById(R.id.recharge_grid);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		recharge.findViewById(R.id.recharge_money_button).performClick();
		waitFor("the refusal", () -> "请先绑定一卡通".equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal, canSubmit is true again so the button can be retried, and no page was
		// opened.
		assertTrue(recharge.canSubmit);
		assertNull(nextStarted(recharge));
	}
}
