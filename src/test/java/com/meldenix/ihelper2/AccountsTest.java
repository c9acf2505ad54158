/*
 * Robolectric tests that drive the account screens through clicks and typed text, checking both
 * the UI and the records held by the backend object inherited from AppTestBase. Each test logs in
 * with loginAs or main, starts screens with start, and follows the intents a screen launches:
 * nextStarted gives the newest one, while waitStarted buffers every launch and picks out the first
 * of a given class. Dialog activities are started from the intent that opened them, and their
 * result is handed back with answer. Before each test freshScreens calls ActivityHelper.finishAll
 * and resets CommonActivity.select_status.
 */
package com.meldenix.ihelper2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldenix.ihelper2.util.ActivityHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Accounts: log in, register, passwords, community address, personal data, feedback and the
 * community picker, each reached the way the app reaches it, against the backend stand-in.
 */
public class AccountsTest extends AppTestBase {

	@Before
	public void freshScreens() {
		ActivityHelper.finishAll();
		// select_status is static, so a value left by an earlier test would otherwise carry into
		// the next one.
		CommonActivity.select_status = 0;
	}

	// ---- helpers ------------------------------------------------------------------------------

	/** The main screen as the given user, with its community loaded. */
	MainActivity main(int userId, int comId, String mobile) {
		loginAs(userId, comId, mobile);
		MainActivity main = start(MainActivity.class);
		TextView title = (TextView) main.findViewById(R.id.titleTV);
		// The title filling in shows that the community answer has arrived, so callers can rely on
		// the community being loaded.
		waitFor("the community", () -> title.getText().length() > 0);
		return main;
	}

	/** A private view field of the activity (menu items are built in code). */
	static View field(Activity activity, String name) {
		try {
			// getDeclaredField looks only at the activity's own class, so the field must be
			// declared there and not inherited. Any reflection failure becomes a test failure.
			java.lang.reflect.Field f = activity.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (View) f.get(activity);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Opens the screen with the main screen's menu item of that field name. */
	<T extends Activity> T openFromMenu(MainActivity main, String item, Class<T> screen) {
		// The click must start exactly the screen asked for; follow fails when nothing was started
		// or a different class was.
		field(main, item).performClick();
		return follow(nextStarted(main), screen);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Starts the activity the intent names, checking it is the expected one. */
	<T extends Activity> T follow(Intent intent, Class<T> type) {
		assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
		// Compares class names rather than Class objects, because the intent carries only the
		// component name.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return start(type, intent);
	}

	/** Intents started so far and not yet looked at (the platform hands them out newest first). */
	private final java.util.List<Intent> started = new java.util.ArrayList<Intent>();

	/**
	 * Drains every newly started intent into started, inserting each one at the front, which turns
	 * one drain's newest-first order into oldest-first. It then takes the first entry of the
	 * requested class and removes it, leaving the rest buffered. This lets one login be checked
	 * for MainActivity and then SelectActivity in order.
	 */
	Intent waitStarted(Activity activity, Class<?> type) {
		// A one-element array, because the lambda can only write through an effectively final
		// local.
		final Intent[] found = new Intent[1];
		waitFor(type.getSimpleName() + " to start", () -> {
			Intent next;
			while ((next = nextStarted(activity)) != null) {
				started.add(0, next);
			}
			for (Intent i : started) {
				if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
					found[0] = i;
					// Removing inside the for-each only works because the method returns right
					// after; letting the loop continue would throw
					// ConcurrentModificationException.
					started.remove(i);
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	void waitToast(String text) {
		waitFor("toast " + text, () -> ShadowToast.showedToast(text));
	}

	/** Asks for an SMS code with the button and waits for its countdown to tick. */
	void requestCode(Activity screen, int button) {
		click(screen, button);
		waitToast("验证码已发送，请注意查收");
		// The button reading 59秒 shows the send succeeded and the countdown started; callers then
		// read the issued code from backend.smsCode.
		waitFor("the countdown", () -> text(screen, button).equals("59秒"));
	}

	/** Clicks the button and checks the toast that refuses it. */
	static void assertRefused(Activity activity, int button, String toast) {
		click(activity, button);
		// Compares with the latest toast and does not wait, so the refusal must be shown
		// synchronously on the click.
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/** Hands the answer of the dialog the screen opened back to the screen. */
	static void answer(Activity screen, Intent opened, Activity dialog) {
		// Delivers the dialog's result code and intent to the screen as if the platform had
		// returned them. opened must be the very intent the screen started for a result, so that
		// its request code is matched.
		shadowOf(screen).receiveResult(opened, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
	}

	/** Closes the CommitDialog the screen opened and hands its answer back. */
	void closeCommitDialog(Activity screen, Intent opened) {
		Activity commit = start(com.meldenix.ihelper2.dialog.CommitDialog.class, opened);
		// dialog_close closes the CommitDialog, and its result is what the screen needs in order
		// to finish or move on.
		click(commit, R.id.dialog_close);
		answer(screen, opened, commit);
	}

	// ---- 1. log in ----------------------------------------------------------------------------

	@Test
	public void logInFromTheMenuStoresTheUserAndOpensTheMainScreen() {
		// Starts as user 1 in community 46 with no mobile; the login then switches to the account
		// behind 13800000001, which the backend keys as user 2.
		MainActivity main = main(1, 46, "");
		LoginActivity login = openFromMenu(main, "loginItem", LoginActivity.class);
		type(login, R.id.phone_num, "13800000001");
		type(login, R.id.passwordET, "123456");
		click(login, R.id.loginButton);

		waitStarted(login, MainActivity.class);
		assertTrue(login.isFinishing());
		// The login stores the new user's id, community, community name, mobile and nickname in
		// prefs.
		assertEquals(2, prefs().getInt("user_id", 0));
		assertEquals(46, prefs().getInt("com_id", 0));
		assertEquals("东升科技园", prefs().getString("com_name", ""));
		assertEquals("13800000001", prefs().getString("mobile", ""));
		assertEquals("小张", prefs().getString("nickname", ""));
		// the number is offered next time; its password is not kept there
		assertEquals("", context().getSharedPreferences("AllUserInfo", 0).getString("13800000001", null));
	}

	LoginActivity login(Intent intent, String phone, String password) {
		LoginActivity login = start(LoginActivity.class, intent);
		type(login, R.id.phone_num, phone);
		type(login, R.id.passwordET, password);
		click(login, R.id.loginButton);
		return login;
	}

	/**
	 * status tells LoginActivity where the login came from; the next test covers 0, 1 and 2.
	 */
	Intent loginIntent(int status) {
		return new Intent(context(), LoginActivity.class).putExtra("status", status);
	}

	@Test
	public void logInBranchesByStatusAndAccount() throws Exception {
		main(1, 46, "");
		// status 1 (shake screen): the lake community is chosen and the screen just closes
		LoginActivity login = login(loginIntent(1), "13800000001", "123456");
		waitFor("login to close", login::isFinishing);
		assertEquals(67, prefs().getInt("com_id", 0));
		assertEquals("东湖i帮手", prefs().getString("com_name", ""));

		// status 2 (forum page): back to the forum with its return address and board
		loginAs(1, 46, "");
		Intent bbs = loginIntent(2).putExtra("return_url", "http://bbs.service.example/t/9").putExtra("plate", "跳蚤市场");
		Intent forum = waitStarted(login(bbs, "13800000001", "123456"), com.meldenix.ihelper2.zhifu.BbsActivity.class);
		assertEquals("http://bbs.service.example/t/9", forum.getStringExtra("return_url"));
		assertEquals("跳蚤市场", forum.getStringExtra("plate"));
		// Unlike status 1, status 2 leaves the stored community as it was.
		assertEquals(46, prefs().getInt("com_id", 0));

		// no community bound yet: the main screen, then the community picker
		loginAs(1, 46, "");
		// 13800000002 is user 3, who has no community yet.
		login = login(loginIntent(0), "13800000002", "abc123");
		waitStarted(login, MainActivity.class);
		// The SelectActivity intent stays buffered while MainActivity is matched first, so the two
		// starts are checked in launch order.
		waitStarted(login, SelectActivity.class);
		assertEquals(3, prefs().getInt("user_id", 0));

		// a community but no activated card: the main screen, then card activation (status 0)
		backend.find("users", "user_id", 3).put("com_id", 52);
		loginAs(1, 46, "");
		login = login(loginIntent(0), "13800000002", "abc123");
		waitStarted(login, MainActivity.class);
		Intent activation = waitStarted(login, ActivationAccountActivity.class);
		assertEquals(0, activation.getIntExtra("status", -1));
		assertEquals(52, prefs().getInt("com_id", 0));
		assertEquals("阳光花园", prefs().getString("com_name", ""));
	}

	@Test
	public void logInRejectsBadInputAndAWrongPassword() {
		main(1, 46, "");
		// A 10-digit number is refused at once with a toast.
		LoginActivity login = login(loginIntent(0), "1380000000", "123456");
		assertEquals("手机号输入错误", ShadowToast.getTextOfLatestToast());
		type(login, R.id.phone_num, "13800000001");
		assertRefused(login, R.id.loginButton, "密码不能为空");
		type(login, R.id.passwordET, "12345");
		assertRefused(login, R.id.loginButton, "密码不能低于6位");

		type(login, R.id.passwordET, "654321");
		click(login, R.id.loginButton);
		waitToast("密码错误");
		// A wrong password leaves the screen open and the stored user unchanged, still user 1.
		assertFalse(login.isFinishing());
		assertEquals(1, prefs().getInt("user_id", 0));
		// the button works again after the failure
		type(login, R.id.passwordET, "123456");
		click(login, R.id.loginButton);
		waitStarted(login, MainActivity.class);
		assertEquals(2, prefs().getInt("user_id", 0));
	}

	@Test
	public void logInOffersSavedPhoneNumbers() {
		// AllUserInfo maps saved phone numbers to passwords; the login field's suggestions are
		// expected to hold its keys.
		context().getSharedPreferences("AllUserInfo", 0).edit().putString("13800000001", "123456")
				.putString("13800000002", "abc123").commit();
		main(1, 46, "");
		LoginActivity login = start(LoginActivity.class, loginIntent(0));
		// A prefix is typed so the suggestion adapter holds the matching numbers. They are
		// compared as a set because their order is not checked.
		type(login, R.id.phone_num, "138");
		android.widget.ListAdapter saved = login.phoneInput.getAdapter();
		java.util.Set<Object> numbers = new java.util.HashSet<Object>();
		for (int i = 0; i < saved.getCount(); i++) {
			numbers.add(saved.getItem(i));
		}
		assertEquals(new java.util.HashSet<Object>(java.util.Arrays.asList("13800000001", "13800000002")), numbers);
	}

	/**
	 * The dialog variant: nothing in the app opens it (showLogineDialog has no caller); its status 3
	 * result names the web page as the screen it answers, so it is opened from there here.
	 */
	@Test
	public void logInDialogAnswersTheWebPageThatOpenedIt() {
		main(1, 46, "");
		// A web page is the screen that opens the login dialog here; the test expects request code
		// 1000 from showLogineDialog(3).
		Activity page = start(com.meldenix.ihelper2.zhifu.WebPageActivity.class, new Intent(context(),
				com.meldenix.ihelper2.zhifu.WebPageActivity.class).putExtra("url", "http://web.service.example/a.html"));
		((CommonActivity) page).showLogineDialog(3);
		org.robolectric.shadows.ShadowActivity.IntentForResult open = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(1000, open.requestCode);
		Activity dialog = follow(open.intent, com.meldenix.ihelper2.dialog.LoginDialog.class);
		type(dialog, R.id.phone_num, "13800000001");
		type(dialog, R.id.passwordET, "000000");
		click(dialog, R.id.loginButton);
		waitToast("密码错误");
		assertFalse(dialog.isFinishing());

		type(dialog, R.id.passwordET, "123456");
		click(dialog, R.id.loginButton);
		waitFor("the dialog to close", dialog::isFinishing);
		// 2000 is the dialog's success result code, the same code FeedBackDialog returns in the
		// feedback test.
		assertEquals(2000, shadowOf(dialog).getResultCode());
		assertEquals(2, prefs().getInt("user_id", 0));
		assertEquals(46, prefs().getInt("com_id", 0));
		assertEquals("", context().getSharedPreferences("AllUserInfo", 0).getString("13800000001", null));
	}

	// ---- 2. register ----------------------------------------------------------------------------

	/** The register screen as the log-in screen opens it. */
	RegisterActivity register(Intent loginIntent) {
		// The register link finishes the login screen before the register screen starts.
		LoginActivity login = start(LoginActivity.class, loginIntent);
		click(login, R.id.registerRL);
		assertTrue(login.isFinishing());
		return follow(nextStarted(login), RegisterActivity.class);
	}

	@Test
	public void registerWithAnSmsCodeBindsTheCommunityForTheNewUser() {
		main(1, 46, "");
		RegisterActivity register = register(loginIntent(0));

		// The service-agreement link opens a WebPageActivity whose name extra is its title.
		// Starting that intent checks which page is loaded.
		click(register, R.id.yonghu_xieyi);
		Intent page = waitStarted(register, com.meldenix.ihelper2.zhifu.WebPageActivity.class);
		assertEquals("用户服务协议", page.getStringExtra("name"));
		Activity agreement = start(com.meldenix.ihelper2.zhifu.WebPageActivity.class, page);
		assertEquals("http://web.service.example/protocol.html",
				shadowOf((android.webkit.WebView) agreement.findViewById(R.id.WebView)).getLastLoadedUrl());

		type(register, R.id.register_your_phonenumET, "13900000009");
		requestCode(register, R.id.register_get_codeBtn);
		// backend.smsCode returns the code issued for the number, so the right one can be typed.
		type(register, R.id.register_sms_codeET, backend.smsCode("13900000009"));
		type(register, R.id.setting_login_passwordET, "pass123");
		click(register, R.id.next_stepBtn);
		waitFor("register to close", register::isFinishing);

		org.json.JSONObject user = backend.find("users", "mobile", "13900000009");
		assertEquals("pass123", user.optString("password"));
		// The new user is bound only to the community the main screen was on, 46.
		assertEquals("[46]", user.optJSONArray("com_ids").toString());
		assertEquals(user.optInt("user_id"), prefs().getInt("user_id", 0));
		assertEquals(46, prefs().getInt("com_id", 0));
		assertEquals("13900000009", prefs().getString("phone_num", ""));
	}

	@Test
	public void registerInTheLakeCommunityAsksForTheAccountInfo() {
		main(1, 67, "");
		RegisterActivity register = register(loginIntent(0));
		type(register, R.id.register_your_phonenumET, "13900000008");
		requestCode(register, R.id.register_get_codeBtn);
		type(register, R.id.register_sms_codeET, backend.smsCode("13900000008"));
		type(register, R.id.setting_login_passwordET, "pass123");
		click(register, R.id.next_stepBtn);
		// In community 67 registration goes on to PerfectInformationActivity instead of only
		// closing.
		waitStarted(register, PerfectInformationActivity.class);
		assertTrue(register.isFinishing());
		assertEquals("[67]", backend.find("users", "mobile", "13900000008").optJSONArray("com_ids").toString());
	}

	@Test
	public void registerRejectsBadInputAFailedSendAndAWrongCode() {
		main(1, 46, "");
		RegisterActivity register = register(loginIntent(0));
		type(register, R.id.register_your_phonenumET, "1390000000");
		assertRefused(register, R.id.register_get_codeBtn, "手机号输入错误");

		// a registered phone gets no code and no countdown
		type(register, R.id.register_your_phonenumET, "13800000001");
		click(register, R.id.register_get_codeBtn);
		waitToast("该手机号已注册");
		assertEquals("获取验证码", text(register, R.id.register_get_codeBtn));
		// codeState -1 shows that no countdown was started, so the button keeps its 获取验证码 label.
		assertEquals(-1, register.codeState);

		type(register, R.id.register_your_phonenumET, "13900000007");
		assertRefused(register, R.id.next_stepBtn, "密码不能为空");
		type(register, R.id.setting_login_passwordET, "12345");
		assertRefused(register, R.id.next_stepBtn, "密码不能低于6位");
		type(register, R.id.setting_login_passwordET, "123456");
		assertRefused(register, R.id.next_stepBtn, "验证码不能为空");

		type(register, R.id.register_your_phonenumET, "13900000007");
		requestCode(register, R.id.register_get_codeBtn);
		// Picks a code sure to differ from the issued one: 111111 if the backend issued 000000,
		// otherwise 000000.
		type(register, R.id.register_sms_codeET, "000000".equals(backend.smsCode("13900000007")) ? "111111" : "000000");
		click(register, R.id.next_stepBtn);
		waitToast("验证码错误");
		assertFalse(register.isFinishing());
		assertEquals(null, backend.find("users", "mobile", "13900000007"));
		register.codeState = 0; // ends the countdown thread
	}

	// ---- 3. forgotten and changed login password ------------------------------------------------

	ForgetPasswordActivity forgetPassword() {
		LoginActivity login = start(LoginActivity.class, loginIntent(0));
		click(login, R.id.forgetRL);
		return follow(nextStarted(login), ForgetPasswordActivity.class);
	}

	@Test
	public void forgottenLoginPasswordIsResetWithAnSmsCode() {
		main(1, 46, "");
		ForgetPasswordActivity forget = forgetPassword();
		type(forget, R.id.your_phonenumET, "13800000001");
		requestCode(forget, R.id.get_codeBtn);
		type(forget, R.id.sms_codeET, backend.smsCode("13800000001"));
		type(forget, R.id.setting_new_passwordET, "newpass1");
		click(forget, R.id.forget_passwordBtn);
		waitFor("the screen to close", forget::isFinishing);
		assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals("newpass1", backend.find("users", "user_id", 2).optString("password"));
	}

	@Test
	public void forgottenLoginPasswordRefusesAnUnknownPhoneAndAWrongCode() {
		main(1, 46, "");
		ForgetPasswordActivity forget = forgetPassword();
		type(forget, R.id.your_phonenumET, "13900000001");
		click(forget, R.id.get_codeBtn);
		waitToast("该手机号未注册");
		// countdown -1 shows the code request was refused before any countdown began.
		assertEquals(-1, forget.countdown);

		type(forget, R.id.your_phonenumET, "13800000001");
		type(forget, R.id.setting_new_passwordET, "newpass1");
		type(forget, R.id.sms_codeET, "999999");
		click(forget, R.id.forget_passwordBtn);
		waitToast("验证码错误");
		assertFalse(forget.isFinishing());
		// The stored password is unchanged after the wrong code.
		assertEquals("123456", backend.find("users", "user_id", 2).optString("password"));
	}

	ResetLoginPasswordActivity changePassword(MainActivity main) {
		// The password screen is reached as the app reaches it: the settingsItem menu, then
		// next_RL2.
		MoreActivity more = openFromMenu(main, "settingsItem", MoreActivity.class);
		click(more, R.id.next_RL2);
		return follow(nextStarted(more), ResetLoginPasswordActivity.class);
	}

	@Test
	public void changedLoginPasswordAsksToLogInAgain() {
		MainActivity main = main(2, 46, "13800000001");
		// A saved phone and password are put in prefs, so the change can be seen clearing the
		// password.
		prefs().edit().putString("phone_num", "13800000001").putString("password", "123456").commit();
		ResetLoginPasswordActivity reset = changePassword(main);
		type(reset, R.id.login_old_passwordEt, "123456");
		type(reset, R.id.login_new_passwordEt, "654321");
		click(reset, R.id.Reset_Login_Button);

		Intent dialog = waitStarted(reset, com.meldenix.ihelper2.dialog.CommitDialog.class);
		assertEquals("修改登录密码", dialog.getStringExtra("title"));
		assertEquals("654321", backend.find("users", "user_id", 2).optString("password"));
		// After the change the saved login password is emptied, and this happens before the
		// confirmation dialog is closed.
		assertEquals("", prefs().getString("password", null));

		closeCommitDialog(reset, dialog);
		waitStarted(reset, LoginActivity.class);
		assertTrue(reset.isFinishing());
	}

	@Test
	public void changedLoginPasswordNeedsTheOldOneAndANewOne() {
		MainActivity main = main(2, 46, "13800000001");
		ResetLoginPasswordActivity reset = changePassword(main);
		type(reset, R.id.login_old_passwordEt, "123456");
		// Checks run in this order: an empty new password, then a new password equal to the old
		// one, then the server's check of the old password.
		assertRefused(reset, R.id.Reset_Login_Button, "新密码不能为空");
		type(reset, R.id.login_new_passwordEt, "123456");
		assertRefused(reset, R.id.Reset_Login_Button, "修改密码不可和原密码一致");
		type(reset, R.id.login_old_passwordEt, "000000");
		click(reset, R.id.Reset_Login_Button);
		waitToast("原密码错误");
		assertFalse(reset.isFinishing());
	}

	// ---- 4. store-card payment password ---------------------------------------------------------

	/** The member card of store 101 as the card list opens it. */
	MemberCardActivity memberCard() {
		main(2, 46, "13800000001");
		// store_id 101 is put in prefs before the card screen starts.
		prefs().edit().putInt("store_id", 101).commit();
		Intent card = new Intent(context(), MemberCardActivity.class).putExtra("is_member", 1).putExtra("cardname", "会员卡");
		return start(MemberCardActivity.class, card);
	}

	String orderPassword() {
		// Reads member 501's payment password straight from the backend, so changes are checked at
		// the source.
		return backend.find("members", "member_id", 501).optString("orderpwd");
	}

	@Test
	public void paymentPasswordIsChangedWithTheOldOne() {
		MemberCardActivity card = memberCard();
		click(card, R.id.member_card_possword);
		// waitStarted returns the intent and follow starts it, also checking its class.
		ResetPayPasswordActivity reset = follow(waitStarted(card, ResetPayPasswordActivity.class), ResetPayPasswordActivity.class);
		type(reset, R.id.login_old_passwordEt, "000000");
		type(reset, R.id.login_new_passwordEt, "666666");
		click(reset, R.id.Reset_Login_Button);
		waitToast("原支付密码错误");
		// 888888 is the starting payment password, and a wrong old password leaves it unchanged.
		assertEquals("888888", orderPassword());

		type(reset, R.id.login_old_passwordEt, "888888");
		click(reset, R.id.Reset_Login_Button);
		Intent dialog = waitStarted(reset, com.meldenix.ihelper2.dialog.CommitDialog.class);
		assertEquals("修改支付密码", dialog.getStringExtra("title"));
		assertEquals("666666", orderPassword());
		closeCommitDialog(reset, dialog);
		assertTrue(reset.isFinishing());
	}

	@Test
	public void forgottenPaymentPasswordIsResetWithAnSmsCode() {
		MemberCardActivity card = memberCard();
		click(card, R.id.member_card_find_possword);
		ForgetPaymentPasswordActivity forget = follow(waitStarted(card, ForgetPaymentPasswordActivity.class), ForgetPaymentPasswordActivity.class);
		assertRefused(forget, R.id.forget_passwordBtn, "密码不能为空");
		type(forget, R.id.setting_new_payment_passwordET, "777777");
		assertRefused(forget, R.id.forget_passwordBtn, "验证码不能为空");

		requestCode(forget, R.id.get_codeBtn);
		// The code goes to the logged-in user's phone, 13800000001, which this screen does not ask
		// for.
		type(forget, R.id.sms_codeET, backend.smsCode("13800000001"));
		click(forget, R.id.forget_passwordBtn);
		Intent dialog = waitStarted(forget, com.meldenix.ihelper2.dialog.CommitDialog.class);
		assertEquals("设置新密码", dialog.getStringExtra("title"));
		assertEquals("777777", orderPassword());
	}

	// ---- 5. account info and community address ----------------------------------------------------

	/** Clicks the view with the id inside the list row, as the user taps a row. */
	static void clickRow(android.widget.ListView list, int position, int id) {
		// getView with a null convertView builds a fresh row from the adapter; clicking the inner
		// view runs the listener the adapter attached to it.
		View row = list.getAdapter().getView(position, null, list);
		row.findViewById(id).performClick();
	}

	/** Picks the named sub-community in the dialog the screen opened and hands the result back. */
	void pickSubCommunity(Activity screen, int flag, String name) {
		Intent intent = waitStarted(screen, com.meldenix.ihelper2.dialog.SelectCommunityDialog.class);
		// flag names the opener: 1 for account info and 2 for my community, as the two callers
		// pass it.
		assertEquals(flag, intent.getIntExtra("flag", 0));
		Activity dialog = start(com.meldenix.ihelper2.dialog.SelectCommunityDialog.class, intent);
		android.widget.ListView list = (android.widget.ListView) dialog.findViewById(R.id.selectLv);
		// Every row with the name is clicked; the dialog must have finished after the click.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((com.meldenix.ihelper2.model.Community2) list.getAdapter().getItem(i)).getName().equals(name)) {
				clickRow(list, i, R.id.select_Rl);
			}
		}
		assertTrue(dialog.isFinishing());
		answer(screen, intent, dialog);
	}

	org.json.JSONObject home(int userId, int comId) {
		// homes is keyed by community id as a string, with one address record per community.
		return backend.find("users", "user_id", userId).optJSONObject("homes").optJSONObject(String.valueOf(comId));
	}

	@Test
	public void accountInfoIsCompletedWithASubCommunity() {
		main(2, 67, "13800000001");
		PerfectInformationActivity info = start(PerfectInformationActivity.class, new Intent(context(), PerfectInformationActivity.class));
		// communities being set shows the sub-community list has arrived.
		waitFor("the sub-communities", () -> info.communities != null);
		assertEquals("13800000001", text(info, R.id.my_accountET));
		// Refusals come in field order: name, then sub-community, building and room number.
		assertRefused(info, R.id.commit_changeBtn, "姓名为空");
		type(info, R.id.my_nameET, "张伟");
		assertRefused(info, R.id.commit_changeBtn, "小区为空");

		click(info, R.id.my_xiaoquLL);
		pickSubCommunity(info, 1, "东湖二期");
		assertEquals("东湖二期", text(info, R.id.my_xiaoquET));
		assertRefused(info, R.id.commit_changeBtn, "栋为空");
		type(info, R.id.buildingET, "5");
		assertRefused(info, R.id.commit_changeBtn, "号为空");
		type(info, R.id.numET, "501");
		click(info, R.id.commit_changeBtn);
		waitFor("the screen to close", info::isFinishing);
		assertEquals("信息保存成功", ShadowToast.getTextOfLatestToast());
		org.json.JSONObject home = home(2, 67);
		assertEquals("张伟", home.optString("name"));
		assertEquals("东湖二期", home.optString("lower_community"));
		assertEquals("5", home.optString("address_building"));
		assertEquals("501", home.optString("address_roomid"));
	}

	@Test
	public void accountInfoForACommunityWithoutSubCommunitiesClosesTheLoadingDialog() {
		// Without lower_community_list there is nothing to list. Only the loading dialog's
		// dismissal is checked, through the static CommonActivity.mDialog.
		backend.find("communities", "com_id", 67).remove("lower_community_list");
		main(2, 67, "13800000001");
		start(PerfectInformationActivity.class, new Intent(context(), PerfectInformationActivity.class));
		waitFor("the loading dialog to close", () -> CommonActivity.mDialog == null);
	}

	@Test
	public void accountInfoThatFailedToLoadStillSubmitsAndShowsTheError() {
		// User 1 has no mobile, so loading the info fails with 请先登录; the form still submits and
		// shows the same error.
		main(1, 67, "");
		PerfectInformationActivity info = start(PerfectInformationActivity.class, new Intent(context(), PerfectInformationActivity.class));
		waitToast("请先登录");
		type(info, R.id.my_nameET, "张伟");
		type(info, R.id.buildingET, "5");
		type(info, R.id.numET, "501");
		// Clears earlier toasts so the wait can only be met by a toast from the submit.
		ShadowToast.reset();
		click(info, R.id.commit_changeBtn);
		waitToast("请先登录");
		assertFalse(info.isFinishing());
	}

	@Test
	public void myCommunityAddressIsLoadedAndSaved() {
		MainActivity main = main(2, 46, "13800000001");
		// com_name is set so the current-community label has a value to show.
		prefs().edit().putString("com_name", "东升科技园").commit();
		BindingSubdistrictActivity binding = openFromMenu(main, "communityItem", BindingSubdistrictActivity.class);
		// The room number arriving shows the whole address has been filled in.
		waitFor("the address", () -> text(binding, R.id.numET).equals("301"));
		assertEquals("东升科技园", text(binding, R.id.present_subdistrict));
		assertEquals("张伟", text(binding, R.id.my_nameET));
		assertEquals("A区", text(binding, R.id.my_xiaoquET));
		assertEquals("3", text(binding, R.id.buildingET));
		assertEquals("2", text(binding, R.id.unitET));

		click(binding, R.id.my_xiaoquLL);
		pickSubCommunity(binding, 2, "C区");
		type(binding, R.id.numET, "302");
		click(binding, R.id.commit_changeBtn);
		Intent done = waitStarted(binding, com.meldenix.ihelper2.dialog.CommitDialog.class);
		assertEquals("完善账号信息", done.getStringExtra("title"));
		assertEquals("C区", home(2, 46).optString("lower_community"));
		assertEquals("302", home(2, 46).optString("address_roomid"));

		type(binding, R.id.my_nameET, "");
		assertRefused(binding, R.id.commit_changeBtn, "姓名为空");
	}

	// ---- 6. personal data and portrait ----------------------------------------------------------

	/** Clicks the shown text, or the nearest view around it that takes clicks. */
	static void clickText(Activity activity, String text) {
		// Searches the whole window depth first for a TextView with exactly this text, then climbs
		// to the first ancestor with a click listener. A label inside a clickable row therefore
		// clicks the row.
		View view = find(activity.getWindow().getDecorView(), text);
		assertNotNull("no view shows " + text, view);
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	private static View find(View view, String text) {
		// Children are visited in order and the first match wins.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	PersonalDataActivity personalData(MainActivity main) {
		PersonalDataActivity data = openFromMenu(main, "userHeadItem", PersonalDataActivity.class);
		// The address field filling in shows the personal data has loaded.
		waitFor("the personal data", () -> text(data, R.id.addressET).length() > 0);
		return data;
	}

	@Test
	public void personalDataIsLoadedEditedAndSaved() {
		PersonalDataActivity data = personalData(main(2, 46, "13800000001"));
		assertEquals("小张", text(data, R.id.nichengET));
		assertEquals("男", text(data, R.id.sexTV));
		assertEquals("工程师", text(data, R.id.jobTV));
		assertEquals("跑步", text(data, R.id.HobbiesTV));
		assertEquals("13800000001", text(data, R.id.Contact_informationET));

		click(data, R.id.sex_ll);
		Intent choice = waitStarted(data, com.meldenix.ihelper2.dialog.ChangeDialog.class);
		Activity dialog = start(com.meldenix.ihelper2.dialog.ChangeDialog.class, choice);
		// The sex option is picked by its label, because the options are found by text rather than
		// by id.
		clickText(dialog, "女");
		answer(data, choice, dialog);
		assertEquals("女", text(data, R.id.sexTV));
		type(data, R.id.nichengET, "张先生");
		click(data, R.id.commit_changeBtn);
		Intent done = waitStarted(data, com.meldenix.ihelper2.dialog.CommitDialog.class);
		assertEquals("完善个人信息", done.getStringExtra("title"));
		org.json.JSONObject user = backend.find("users", "user_id", 2);
		assertEquals("女", user.optString("sex"));
		assertEquals("张先生", user.optString("nick_name"));
		// The nickname is also cached in prefs.
		assertEquals("张先生", prefs().getString("nickname", ""));

		type(data, R.id.Contact_informationET, "");
		// Required-field checks run on submit: contact information first, then address.
		assertRefused(data, R.id.commit_changeBtn, "联系方式为空");
		type(data, R.id.Contact_informationET, "13800000001");
		type(data, R.id.addressET, "");
		assertRefused(data, R.id.commit_changeBtn, "地址为空");
	}

	/** Chooses the photo source in the picker the screen opened and hands the choice back. */
	Intent choosePhoto(PersonalDataActivity data, int button) {
		// commit_photo opens ChoosePhotoActivity for a result, and 4000 is its result code for a
		// chosen source. After the answer the screen starts the album or camera intent, which
		// nextStarted returns.
		click(data, R.id.commit_photo);
		Intent pick = waitStarted(data, ChoosePhotoActivity.class);
		Activity chooser = start(ChoosePhotoActivity.class, pick);
		click(chooser, button);
		assertEquals(4000, shadowOf(chooser).getResultCode());
		answer(data, pick, chooser);
		return nextStarted(data);
	}

	@Test
	public void portraitFromTheAlbumIsUploadedAndBecomesTheMenuHead() {
		// Built with a controller so the main screen can be paused and resumed later to refresh
		// its menu.
		org.robolectric.android.controller.ActivityController<MainActivity> mainScreen = org.robolectric.Robolectric
				.buildActivity(MainActivity.class);
		loginAs(2, 46, "13800000001");
		MainActivity main = mainScreen.setup().get();
		PersonalDataActivity data = personalData(main);

		Intent album = choosePhoto(data, R.id.choosePhoto_albumBtn);
		assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
		assertEquals("image/*", album.getType());
		// outputX 100 asks for a 100-pixel-wide crop, so a 100×100 bitmap is returned in the data
		// extra.
		assertEquals(100, album.getIntExtra("outputX", 0));
		android.graphics.Bitmap cropped = android.graphics.Bitmap.createBitmap(100, 100, android.graphics.Bitmap.Config.ARGB_8888);
		cropped.eraseColor(android.graphics.Color.RED);
		shadowOf(data).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

		// The upload sends headImageBase64 and caches a rounded copy in prefs; head_image becoming
		// non-empty marks the end.
		waitFor("the portrait upload", () -> !prefs().getString("head_image", "").equals(""));
		assertEquals(data.headImageBase64, backend.find("users", "user_id", 2).optString("head_image"));
		assertEquals(data.roundedHeadImageBase64, prefs().getString("head_image", ""));

		// back on the main screen the menu shows the new head image
		android.widget.ImageView icon = (android.widget.ImageView) ((ViewGroup) field(main, "userHeadItem")).getChildAt(0);
		android.graphics.drawable.Drawable before = icon.getDrawable();
		// The menu head is expected to be refreshed on resume, which replaces its drawable with a
		// new bitmap.
		mainScreen.pause().resume();
		assertTrue(icon.getDrawable() != before);
		assertTrue(icon.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
	}

	@Test
	public void portraitFromTheCameraIsCroppedFirst() {
		// the camera needs the SD card
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		PersonalDataActivity data = personalData(main(2, 46, "13800000001"));
		Intent camera = choosePhoto(data, R.id.choosePhoto_takePhotoBtn);
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		android.net.Uri photo = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		// The photo goes to an IMG_ file under DCIM/Camera, and the same Uri must then reach the
		// crop intent.
		assertTrue(photo.getPath().contains("/DCIM/Camera/IMG_"));
		shadowOf(data).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = nextStarted(data);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(photo, crop.getData());
		// return-data true asks the crop to return the bitmap in the result, which is how the
		// album test supplies it.
		assertTrue(crop.getBooleanExtra("return-data", false));
	}

	// ---- 7. app feedback ------------------------------------------------------------------------

	@Test
	public void feedbackWithAChosenTypeIsSent() throws Exception {
		MainActivity main = main(2, 46, "13800000001");
		MoreActivity more = openFromMenu(main, "settingsItem", MoreActivity.class);
		click(more, R.id.next_RL4);
		FeedBackActivity feedback = follow(nextStarted(more), FeedBackActivity.class);

		type(feedback, R.id.feedback_contentET, "希望增加夜间模式");
		// With no type picked, the type check refuses the feedback before the content check.
		assertRefused(feedback, R.id.feedback_Btn, "反馈类型为空");

		click(feedback, R.id.feedback_style_RL);
		Intent types = waitStarted(feedback, com.meldenix.ihelper2.dialog.FeedBackDialog.class);
		Activity dialog = start(com.meldenix.ihelper2.dialog.FeedBackDialog.class, types);
		// Row 2 of the feedback types is 您的新需求; choosing a row returns 2000.
		clickRow((android.widget.ListView) dialog.findViewById(R.id.feedback_styleLv), 2, R.id.checkmarkRL);
		assertEquals(2000, shadowOf(dialog).getResultCode());
		answer(feedback, types, dialog);
		assertEquals("您的新需求", text(feedback, R.id.feedback_style));

		type(feedback, R.id.feedback_contentET, "");
		assertRefused(feedback, R.id.feedback_Btn, "反馈内容为空");
		type(feedback, R.id.feedback_contentET, "希望增加夜间模式");
		click(feedback, R.id.feedback_Btn);
		Intent thanks = waitStarted(feedback, com.meldenix.ihelper2.dialog.CommitDialog.class);
		assertEquals("意见反馈", thanks.getStringExtra("title"));
		org.json.JSONObject sent = backend.find("feedback", "content", "希望增加夜间模式");
		assertEquals("您的新需求", sent.optString("type"));
		assertEquals(2, sent.optInt("user_id"));

		closeCommitDialog(feedback, thanks);
		assertTrue(feedback.isFinishing());
	}

	// ---- 8. search and bind a community ---------------------------------------------------------

	SelectActivity picker(Intent intent) {
		SelectActivity select = start(SelectActivity.class, intent);
		// adapter is set once the first page of communities has arrived.
		waitFor("the communities", () -> select.adapter != null);
		return select;
	}

	/** Taps the row of the named community. */
	static void choose(SelectActivity select, String name) {
		for (int i = 0; i < select.adapter.getCount(); i++) {
			if (((com.meldenix.ihelper2.model.Community) select.adapter.getItem(i)).getName().equals(name)) {
				// Builds the row at position i and clicks its select_Rl as a tap would; a name
				// that is not listed fails the test.
				View row = select.adapter.getView(i, null, null);
				row.findViewById(R.id.select_Rl).performClick();
				return;
			}
		}
		throw new AssertionError(name + " is not listed");
	}

	@Test
	public void aNewUserBindsTheChosenCommunityNotTheCurrentOne() {
		main(1, 46, "");
		LoginActivity login = login(loginIntent(0), "13800000002", "abc123");
		SelectActivity select = picker(waitStarted(login, SelectActivity.class));
		// A user without a community sees the search-results title and three communities in the
		// backend's order.
		assertEquals("您搜索到的小区", text(select, R.id.searchTv));
		assertEquals(3, select.adapter.getCount());
		assertEquals("北京市海淀区", ((com.meldenix.ihelper2.model.Community) select.adapter.getItem(0)).getAddress());
		assertEquals("湖北省武汉市洪山区", ((com.meldenix.ihelper2.model.Community) select.adapter.getItem(1)).getAddress());

		choose(select, "阳光花园");
		waitFor("the picker to close", select::isFinishing);
		assertTrue(ShadowToast.showedToast("绑定成功"));
		// Binding gives the new user a community list holding only the chosen one.
		assertEquals("[52]", backend.find("users", "user_id", 3).optJSONArray("com_ids").toString());
		assertEquals(52, prefs().getInt("com_id", 0));
		assertEquals("阳光花园", prefs().getString("com_name", ""));
	}

	@Test
	public void addingACommunityFromMyCommunityConfirmsAndCountsABoundOneAsBound() {
		MainActivity main = main(2, 46, "13800000001");
		BindingSubdistrictActivity binding = openFromMenu(main, "communityItem", BindingSubdistrictActivity.class);
		// nextIv opens the picker. Its intent is kept so the picker can be opened a second time
		// below.
		click(binding, R.id.nextIv);
		Intent open = nextStarted(binding);
		SelectActivity select = picker(open);
		choose(select, "阳光花园");
		Intent confirm = waitStarted(select, com.meldenix.ihelper2.dialog.CommitDialog.class);
		assertEquals("添加绑定小区", confirm.getStringExtra("title"));
		// The new community is appended after the two that user 2 already had.
		assertEquals("[46,67,52]", backend.find("users", "user_id", 2).optJSONArray("com_ids").toString());
		closeCommitDialog(select, confirm);
		assertEquals(52, prefs().getInt("com_id", 0));
		assertTrue(select.isFinishing());

		// a community bound before: the server says so, and it is taken as the current one
		select = picker(open);
		// Choosing a community bound before adds no entry and makes it the current one in prefs
		// and on the server.
		choose(select, "东湖社区");
		waitFor("the picker to close", select::isFinishing);
		assertEquals(67, prefs().getInt("com_id", 0));
		assertEquals("东湖社区", prefs().getString("com_name", ""));
		assertEquals(67, backend.find("users", "user_id", 2).optInt("com_id"));
		assertEquals("[46,67,52]", backend.find("users", "user_id", 2).optJSONArray("com_ids").toString());
	}

	@Test
	public void communitiesArePagedAndSearched() throws Exception {
		org.json.JSONArray all = backend.data().getJSONArray("communities");
		// Twenty extra communities make 23 in all, so the list needs two pages: 15 first, then the
		// remaining 8.
		for (int i = 1; i <= 20; i++) {
			all.put(new org.json.JSONObject().put("com_id", 900 + i).put("com_name", "测试小区" + i)
					.put("province", "河北省").put("city", "廊坊市").put("area", "广阳区"));
		}
		main(2, 46, "13800000001");
		SelectActivity select = picker(new Intent(context(), SelectActivity.class));
		assertEquals(15, select.adapter.getCount());
		android.widget.ListView list = select.shopListView.getRefreshableView();
		// populateItems lays out the list so that the 加载更多 footer exists as a view to click.
		shadowOf(list).populateItems();
		clickText(select, "加载更多");
		waitFor("the next page", () -> select.adapter.getCount() == 23);
		ShadowToast.reset();
		shadowOf(list).populateItems();
		clickText(select, "加载更多");
		// A third load finds nothing more, and the count stays at 23.
		waitToast("已加载完全");
		assertEquals(23, select.adapter.getCount());
		// A pull refresh starts over from the first page of 15.
		select.shopListView.refresh();
		waitFor("the list to start over", () -> select.adapter.getCount() == 15);

		type(select, R.id.searchET, "阳光");
		click(select, R.id.searchIv);
		waitFor("the search", () -> select.adapter.getCount() == 1);
		assertEquals("阳光花园", ((com.meldenix.ihelper2.model.Community) select.adapter.getItem(0)).getName());
		type(select, R.id.searchET, "不存在的小区");
		click(select, R.id.searchIv);
		// An empty search shows the same text both in a toast and in the result title.
		waitToast("抱歉，没有找到结果");
		assertEquals("抱歉，没有找到结果", text(select, R.id.searchTv));
	}
}
