/*
 * Robolectric tests that drive the activities list, the lottery wheel, the shake screen, the
 * market and goods posting, sharing, the callback screen and the QR scanner against the fake
 * backend of AppTestBase. Each test logs in with loginAs, starts screens, taps their views and
 * checks the next started intent, toasts, dialogs or the records the backend now holds. Some
 * screens report back through activity results, which the tests pass on by hand with
 * receiveResult. The shake tests share the accelerometer and shakeX fields, so shakeScreen must
 * reset shakeX before each new screen's first shake.
 */
package com.meldenix.ihelper2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.meldenix.ihelper2.dialog.ChangeDialog;
import com.meldenix.ihelper2.util.QrCodeUtil;
import com.meldenix.ihelper2.wxapi.WXEntryActivity;
import com.zijunlin.Zxing.Demo.camera.CameraManager;

/**
 * The activities list, the lottery wheel (also from the discover page) and the reading
 * menu, shake to win, the second-hand market and posting goods, sharing the app and the WeChat
 * callback, and the QR scanner.
 */
public class ActivitiesTest extends AppTestBase {

	/**
	 * Mobile number for signed-in users; guests log in with user 1 and an empty number.
	 */
	private static final String MOBILE = "13800000001";

	/**
	 * Reads a text view inside a dialog; the activity overload used elsewhere comes from the base
	 * class.
	 */
	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** Row i of the activities list, built by its adapter as the list would. */
	private static View row(ChoujiangActivity list, int i) {
		// Passing a null convertView makes the adapter build a fresh row each call, so a view
		// taken here always reflects the adapter's current data.
		return list.adapter.getView(i, null, list.prizeRefresh.getRefreshableView());
	}

	// ---- activities list --------------------------------------------------------------------------

	@Test
	public void activitiesListOpensSurveyShakeAndWheel() {
		// User 2 in community 67: the backend gives that community three activities, a survey, a
		// shake and a wheel, in that order.
		loginAs(2, 67, MOBILE);
		ChoujiangActivity list = start(ChoujiangActivity.class);
		waitFor("the activities", () -> list.adapter != null);
		assertEquals(3, list.adapter.getCount());
		assertEquals("[社区问卷有奖, 距离结束：2030-12-31, 马上参加]", texts(row(list, 0)).toString());
		assertEquals("[幸运大转盘, 距离结束：2030-12-31, 马上参加]", texts(row(list, 2)).toString());

		// Tapping the whole row opens survey and shake screens and keeps the list open; only the
		// wheel row's button below also finishes the list.
		row(list, 0).findViewById(R.id.announce_item_Rl).performClick();
		Intent survey = nextStarted(list);
		assertEquals(WenjuanActivity.class.getName(), component(survey));
		assertEquals(1, survey.getIntExtra("id", 0));

		row(list, 1).findViewById(R.id.announce_item_Rl).performClick();
		Intent shake = nextStarted(list);
		assertEquals(DonghuYaoyiyaoActivity.class.getName(), component(shake));
		assertEquals(2, shake.getIntExtra("id", 0));
		assertFalse(list.isFinishing());

		row(list, 2).findViewById(R.id.announce_Button).performClick();
		Intent wheel = nextStarted(list);
		assertEquals(DonghuChoujiangActivity.class.getName(), component(wheel));
		assertEquals(3, wheel.getIntExtra("id", 0));
		assertTrue(list.isFinishing());
	}

	/**
	 * Community 46 holds two activities; its second is a shake that has not started yet.
	 */
	@Test
	public void activitiesListSendsGuestsToLoginAndUnactivatedUsersToActivation() {
		// User 1 with no mobile number acts as a guest, so the button sends it to login.
		loginAs(1, 46, "");
		ChoujiangActivity guest = start(ChoujiangActivity.class);
		waitFor("the activities", () -> guest.adapter != null);
		assertEquals(2, guest.adapter.getCount());
		// not started yet: the start date and 即将开始
		assertEquals("[园区摇一摇, 距离开始：2030-01-01, 即将开始]", texts(row(guest, 1)).toString());
		row(guest, 1).findViewById(R.id.announce_Button).performClick();
		assertEquals(LoginActivity.class.getName(), component(nextStarted(guest)));

		// User 2 in community 46 is signed in but not activated, so a row tap leads to activation
		// with status 0.
		loginAs(2, 46, MOBILE);
		ChoujiangActivity user = start(ChoujiangActivity.class);
		waitFor("the activities", () -> user.adapter != null);
		row(user, 1).findViewById(R.id.announce_item_Rl).performClick();
		Intent activation = nextStarted(user);
		assertEquals(ActivationAccountActivity.class.getName(), component(activation));
		assertEquals(0, activation.getIntExtra("status", -1));
	}

	@Test
	public void activitiesListPagesBy15AndRefreshes() throws Exception {
		loginAs(2, 67, MOBILE);
		// The list shows 3 activities of community 67; adding 14 more makes 17, so the first page
		// of 15 leaves 2 for the next.
		JSONArray all = backend.data().getJSONArray("activities");
		for (int i = 0; i < 14; i++) {
			all.put(new JSONObject().put("id", 10 + i).put("com_id", 67).put("title", "活动" + i).put("method", "turn")
					.put("start_time", "2025-06-01").put("expire_time", "2030-12-31").put("state", 0));
		}
		ChoujiangActivity list = start(ChoujiangActivity.class);
		waitFor("the activities", () -> list.adapter != null);
		assertEquals(15, list.adapter.getCount());
		list.prizeRefresh.loadMore();
		// After loadMore the count is 15 + 2 = 17, and the footer must be gone so the next load is
		// not still running.
		waitFor("the next page", () -> list.adapter.getCount() == 17 && !loadingShown(list.prizeRefresh.getRefreshableView()));

		all.getJSONObject(0).put("title", "社区问卷有奖（新）");
		// A refresh reloads only the first page, so the count drops back from 17 to 15 and row 0
		// shows the changed title.
		list.prizeRefresh.refresh();
		waitFor("the refresh", () -> !headerShown(list.prizeRefresh) && list.adapter.getCount() == 15
				&& texts(row(list, 0)).contains("社区问卷有奖（新）"));
	}

	// ---- lottery wheel, discover and reading ---------------------------------------------------------

	@Test
	public void wheelSpinsByTheOddsAndRecordsThePrize() throws Exception {
		// The wheel reads the odds from the backend's lottery entry; with only second at 1, every
		// turn must land there.
		loginAs(2, 67, MOBILE);
		// every turn stops at the second prize
		backend.data().getJSONObject("lottery").put("first", 0).put("second", 1).put("third", 0).put("fourth", 0);
		Intent intent = new Intent(context(), DonghuChoujiangActivity.class);
		intent.putExtra("id", 3);
		DonghuChoujiangActivity wheel = start(DonghuChoujiangActivity.class, intent);
		waitFor("the odds", () -> "您还有1次机会".equals(text(wheel, R.id.number)));
		assertEquals("暂未中奖", text(wheel, R.id.jiang));
		assertEquals("每人1次机会：一等奖 五常大米，二等奖 舒达源水，三等奖 柴鸡蛋", text(wheel, R.id.detail));

		// The chance counter drops to 0 as soon as the button is pressed, before the wheel stops
		// and the prize text appears.
		wheel.findViewById(R.id.id_start_btn).performClick();
		assertEquals("您还有0次机会", text(wheel, R.id.number));
		waitFor("the wheel to stop", () -> "您中了舒达源水".equals(text(wheel, R.id.jiang)));
		// The play is recorded only after the wheel stops; user_prize 2 is the prize index the
		// wheel landed on.
		waitFor("the prize to be recorded", () -> backend.data().optJSONArray("lottery_plays").length() == 1);
		assertEquals(2, backend.find("lottery_plays", "user_id", 2).getInt("user_prize"));

		// back on the wheel: the turn is used and the prize shows
		DonghuChoujiangActivity again = start(DonghuChoujiangActivity.class, intent);
		waitFor("the odds", () -> "您中了舒达源水".equals(text(again, R.id.jiang)));
		assertEquals("您还有0次机会", text(again, R.id.number));
		again.findViewById(R.id.id_start_btn).performClick();
		// With no chance left, pressing start must not set the wheel turning; 300 ms gives it time
		// to start if it did.
		Thread.sleep(300);
		assertFalse(again.luckyPan.isSpinning());
	}

	@Test
	public void discoverOpensTheWheelAndReadingItsColumns() {
		// The discover page's first row opens the wheel with no extras needed for the check.
		loginAs(2, 46, MOBILE);
		DonghuFaxianActivity discover = start(DonghuFaxianActivity.class);
		discover.findViewById(R.id.next_RL1).performClick();
		assertEquals(DonghuChoujiangActivity.class.getName(), component(nextStarted(discover)));

		DonghuYueduActivity reading = start(DonghuYueduActivity.class);
		// Each reading row opens BanshiActivity with the column name shown in columns at the same
		// index.
		int[] rows = { R.id.next_RL1, R.id.next_RL2, R.id.next_RL3 };
		String[] columns = { "轻松一刻", "星座解读", "原创阅读" };
		for (int i = 0; i < rows.length; i++) {
			reading.findViewById(rows[i]).performClick();
			Intent column = nextStarted(reading);
			assertEquals(BanshiActivity.class.getName(), component(column));
			assertEquals(columns[i], column.getStringExtra("service_name"));
		}
	}

	// ---- shake to win -----------------------------------------------------------------------------

	private Sensor accelerometer;
	/**
	 * Below zero means the current screen has had no reading yet, so the next shake must send a
	 * baseline first.
	 */
	private float shakeX = -1;

	private SensorManager sensors() {
		return (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
	}

	/** The phone gets an accelerometer (Robolectric's has none). */
	private void withAccelerometer() {
		// Robolectric reports no sensors by default, so the test registers one the shake screen
		// can find and listen to.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors()).addSensor(accelerometer);
	}

	/**
	 * One shake: a jolt of 20000 on x, at least 70 ms after the reading before (a new screen's
	 * first reading counts as none).
	 */
	private void shake() throws InterruptedException {
		// The baseline at x = 0 gives the screen a previous reading; its first reading alone never
		// counts as a shake.
		if (shakeX < 0) {
			shakeX = 0;
			jolt();
		}
		// Sleeping 100 ms keeps the gap above the 70 ms the screen needs between readings.
		Thread.sleep(100);
		// shakeX flips between 0 and 20000: from 0 it becomes 20000, next time 20000 - 20000 = 0,
		// so every shake changes x by 20000.
		shakeX = 20000 - shakeX;
		jolt();
	}

	private void jolt() {
		// Real nanoTime timestamps let the screen measure the sleep between readings; z stays at
		// gravity.
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { shakeX, 0, 9.8f }).setTimestamp(System.nanoTime()).build());
	}

	/** The shown prize dialog once its title is the given one. */
	private AlertDialog prizeDialog(String title) {
		// A one-element array lets the lambda hand the dialog back, since a lambda cannot assign a
		// local variable.
		AlertDialog[] shown = new AlertDialog[1];
		waitFor("the dialog " + title, () -> {
			shown[0] = ShadowAlertDialog.getLatestAlertDialog();
			// Checking the title too skips an older dialog that is still the latest one while the
			// new one is on its way.
			return shown[0] != null && shown[0].isShowing() && title.equals(text(shown[0], R.id.dialog_titleTV));
		});
		return shown[0];
	}

	/** The shake sound plays for its second (a user answers the dialog after it). */
	private void heardShakeSound(DonghuYaoyiyaoActivity screen) {
		// Waits for the sound to start, then for the screen to drop it, so the dialog is only
		// answered after the sound ends.
		waitFor("the shake sound", () -> {
			MediaPlayer sound = screen.shakeSound;
			return sound != null && sound.isPlaying();
		});
		waitFor("the end of the sound", () -> screen.shakeSound == null);
	}

	private ActivityController<DonghuYaoyiyaoActivity> shakeScreen(int id) {
		// Resets the sentinel so this new screen gets its own baseline reading on the first shake.
		shakeX = -1;
		Intent intent = new Intent(context(), DonghuYaoyiyaoActivity.class);
		intent.putExtra("id", id);
		// Returns the controller, not the activity, so a test can pause, stop and destroy one
		// screen before opening the next.
		return Robolectric.buildActivity(DonghuYaoyiyaoActivity.class, intent).setup();
	}

	@Test
	public void shakeWinsOnTheSecondShakeUntilNoChanceIsLeft() throws Exception {
		// Activity 2 in community 67 gives three chances a day and makes the second shake win.
		loginAs(2, 67, MOBILE);
		withAccelerometer();
		// the shake sound lasts longer than the second the screen plays it for
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		DonghuYaoyiyaoActivity screen = shakeScreen(2).get();
		waitFor("the activity", () -> "3次机会".equals(text(screen, R.id.number)));
		assertEquals("您还没有中奖", text(screen, R.id.jiang));
		assertEquals("每人每天3次机会，第2次必中", text(screen, R.id.detail));

		shake();
		// The count drops as soon as the shake is sensed, before the sound and the dialog.
		assertEquals("2次机会", text(screen, R.id.number));
		heardShakeSound(screen);
		AlertDialog none = prizeDialog("很遗憾没有中奖");
		assertEquals("再摇一次", text(none, R.id.dialog_closeTV));
		// Closing the losing dialog with 再摇一次 keeps the screen open for the next shake.
		none.findViewById(R.id.dialog_close).performClick();

		shake();
		heardShakeSound(screen);
		AlertDialog won = prizeDialog("  恭喜！您中奖了！");
		assertEquals("红富士苹果 3斤", text(won, R.id.dialog_name_Tv));
		assertEquals("领取", text(won, R.id.dialog_closeTV));
		// Tapping 领取 marks the win received in the backend and writes the prize name onto the
		// screen.
		won.findViewById(R.id.dialog_close).performClick();
		assertEquals("红富士苹果 3斤", text(screen, R.id.jiang));
		waitFor("the prize to be received", () -> {
			JSONObject win = backend.find("prize_wins", "user_id", 2);
			return win != null && win.optBoolean("received");
		});
		// Prize 21 is the prize the backend holds for this activity's winning shake.
		assertEquals(21, backend.find("prize_wins", "user_id", 2).getInt("prize_id"));

		shake();
		heardShakeSound(screen);
		AlertDialog last = prizeDialog("次数已用完");
		assertEquals("看看其他福利", text(last, R.id.dialog_closeTV));
		last.findViewById(R.id.dialog_close).performClick();
		// Every one of the three shakes, won or lost, left one record in the backend.
		assertTrue(screen.isFinishing());
		assertEquals(3, backend.data().getJSONArray("shakes").length());
	}

	@Test
	public void shakeWithoutChancesBeforeTheStartOrAsGuest() throws Exception {
		withAccelerometer();
		JSONArray shakes = backend.data().getJSONArray("shakes");
		// Three shakes already recorded for user 2 on activity 2 use up all of today's chances
		// before the screen opens.
		for (int i = 0; i < 3; i++) {
			shakes.put(new JSONObject().put("user_id", 2).put("activity_id", 2));
		}
		loginAs(2, 67, MOBILE);
		ActivityController<DonghuYaoyiyaoActivity> usedUp = shakeScreen(2);
		DonghuYaoyiyaoActivity screen = usedUp.get();
		waitFor("the activity", () -> "0次机会".equals(text(screen, R.id.number)));
		ImageView icon = (ImageView) screen.findViewById(R.id.id_start_btn);
		// With no chances left the screen shows the yaoyiyao_null icon instead of its normal one.
		assertEquals(R.drawable.yaoyiyao_null, shadowOf(icon.getDrawable()).getCreatedFromResId());
		shake();
		assertEquals("您的次数已用完", ShadowToast.getTextOfLatestToast());
		// A shake with no chances only shows a toast; no new shake record is added.
		assertEquals(3, shakes.length());
		usedUp.pause().stop().destroy();

		// not started yet, with a description page
		backend.find("activities", "id", 4).put("desc_url", "http://act.service.example/4.html");
		loginAs(2, 46, MOBILE);
		ActivityController<DonghuYaoyiyaoActivity> early = shakeScreen(4);
		waitFor("the activity", () -> "即将开始".equals(text(early.get(), R.id.number)));
		assertEquals("http://act.service.example/4.html", shadowOf(early.get().webView).getLastLoadedUrl());
		assertEquals(View.GONE, early.get().findViewById(R.id.detail).getVisibility());
		early.pause().stop().destroy();

		// As a guest the chances still show, but a shake sends the user to login with status 1 and
		// closes the screen.
		loginAs(1, 67, "");
		DonghuYaoyiyaoActivity guest = shakeScreen(2).get();
		waitFor("the activity", () -> "3次机会".equals(text(guest, R.id.number)));
		shake();
		assertEquals("请登录/注册账户", ShadowToast.getTextOfLatestToast());
		Intent login = nextStarted(guest);
		assertEquals(LoginActivity.class.getName(), component(login));
		assertEquals(1, login.getIntExtra("status", 0));
		assertTrue(guest.isFinishing());
	}

	// ---- second-hand market ----------------------------------------------------------------------

	private static final String MARKET = "http://market.service.example/index.html";

	/**
	 * The market screen loads whatever page its url extra names.
	 */
	private ErshouActivity market() {
		Intent intent = new Intent(context(), ErshouActivity.class);
		intent.putExtra("url", MARKET);
		return start(ErshouActivity.class, intent);
	}

	/** Opens the market's menu and taps one of its entries. */
	private static void menu(ErshouActivity market, int entry) {
		// nextIv opens the menu dialog; the entry is then found in the latest dialog shown.
		market.findViewById(R.id.nextIv).performClick();
		ShadowDialog.getLatestDialog().findViewById(entry).performClick();
	}

	@Test
	public void marketPageAndItsMenu() {
		loginAs(1, 46, "");
		ErshouActivity guest = market();
		assertEquals(MARKET, shadowOf(guest.webView).getLastLoadedUrl());
		assertEquals("二手市场", text(guest, R.id.titleTV));
		// A guest's refresh entry only shows the login toast and starts nothing.
		menu(guest, R.id.refresh);
		assertEquals("请登录/注册账户", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(guest));

		loginAs(2, 67, MOBILE);
		ErshouActivity user = market();
		menu(user, R.id.refresh);
		assertEquals(ErshouGoodsActivity.class.getName(), component(nextStarted(user)));
		// The export entry closes the market screen.
		menu(user, R.id.export);
		assertTrue(user.isFinishing());
	}

	/** Taps a picker row (type or degree) and picks entry i of the list it opens. */
	private void pick(ErshouGoodsActivity goods, int row, int i) {
		goods.findViewById(row).performClick();
		Intent request = nextStarted(goods);
		assertEquals(ChangeDialog.class.getName(), component(request));
		// ChangeDialog is an activity, so it is started from the captured request and its result
		// handed back to the goods screen by hand.
		ChangeDialog dialog = start(ChangeDialog.class, request);
		LinearLayout rows = (LinearLayout) dialog.findViewById(R.id.change_Ll);
		rows.getChildAt(i).findViewById(R.id.change_nameLl).performClick();
		// Robolectric does not pass results between activities started this way; receiveResult
		// delivers the dialog's code and intent to onActivityResult.
		shadowOf(goods).receiveResult(request, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
	}

	private static void tapCell(ErshouGoodsActivity goods, int position) {
		GridView grid = (GridView) goods.findViewById(R.id.gridview);
		// performItemClick needs a view, so one is built from the grid's adapter for that
		// position.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
	}

	/** Adds a photo as a user does: the add cell, 拍照 in the chooser, then the camera's picture. */
	private void addPhoto(ErshouGoodsActivity goods) {
		Intent picture = new Intent();
		// ACTION_IMAGE_CAPTURE with no output file returns its picture as the data bitmap extra;
		// this one is 480 × 360.
		picture.putExtra("data", Bitmap.createBitmap(480, 360, Bitmap.Config.ARGB_8888));
		addPhoto(goods, picture);
	}

	/** The same steps, the camera answering OK with the given result. */
	private void addPhoto(ErshouGoodsActivity goods, Intent picture) {
		// Cell 0 is the add cell; photos follow it, so a grid with one photo has 2 cells.
		tapCell(goods, 0);
		Intent request = nextStarted(goods);
		assertEquals(ChoosePhotoActivity.class.getName(), component(request));
		ChoosePhotoActivity chooser = start(ChoosePhotoActivity.class, request);
		chooser.findViewById(R.id.choosePhoto_takePhotoBtn).performClick();
		// The chooser's choice goes back first; only then does the goods screen ask for the
		// camera.
		shadowOf(goods).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		Intent camera = nextStarted(goods);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera answers RESULT_OK with whatever intent the caller gives, letting a test send
		// one without a bitmap.
		shadowOf(goods).receiveResult(camera, Activity.RESULT_OK, picture);
	}

	private static int cells(ErshouGoodsActivity goods) {
		return ((GridView) goods.findViewById(R.id.gridview)).getAdapter().getCount();
	}

	@Test
	public void postingGoodsWithAPhoto() throws Exception {
		loginAs(2, 67, MOBILE);
		ErshouGoodsActivity goods = start(ErshouGoodsActivity.class);
		type(goods, R.id.titleET, "自行车");
		type(goods, R.id.detailET, "骑了一年，车况良好");
		type(goods, R.id.Transfer_priceET, "200");
		type(goods, R.id.original_priceET, "800");
		// Index 10 of the type list is 交通工具 and index 1 of the degree list is 九成新.
		pick(goods, R.id.type_RL, 10);
		assertEquals("交通工具", text(goods, R.id.type_detail_Tv));
		pick(goods, R.id.degrees_RL, 1);
		assertEquals("九成新", text(goods, R.id.degrees_detail_Tv));
		addPhoto(goods);
		assertEquals(2, cells(goods));

		goods.findViewById(R.id.commit_changeBtn).performClick();
		waitFor("the answer", () -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject posted = backend.find("market_goods", "title", "自行车");
		assertEquals(2, posted.getInt("user_id"));
		assertEquals(67, posted.getInt("com_id"));
		assertEquals("骑了一年，车况良好", posted.getString("content"));
		assertEquals("200", posted.getString("price"));
		assertEquals("800", posted.getString("old_price"));
		assertEquals("交通工具", posted.getString("cate_name"));
		assertEquals("九成新", posted.getString("recency"));
		// One photo gives a single entry with no comma; the payload the screen built is what the
		// backend stored.
		assertEquals(goods.imagesPayload, posted.getString("goods_image"));
		assertFalse(posted.getString("goods_image").isEmpty() || posted.getString("goods_image").contains(","));
		assertFalse(posted.getString("thumbnail").isEmpty());
	}

	@Test
	public void postingGoodsChecksItsFieldsAndADeletedPhoto() throws Exception {
		loginAs(2, 67, MOBILE);
		ErshouGoodsActivity goods = start(ErshouGoodsActivity.class);
		// The checks run in order: title, then type after title, detail and prices are filled,
		// then the picture.
		goods.findViewById(R.id.commit_changeBtn).performClick();
		assertEquals("宝贝标题为空", ShadowToast.getTextOfLatestToast());
		type(goods, R.id.titleET, "台灯");
		type(goods, R.id.detailET, "护眼台灯");
		type(goods, R.id.Transfer_priceET, "30");
		type(goods, R.id.original_priceET, "99");
		goods.findViewById(R.id.commit_changeBtn).performClick();
		assertEquals("宝贝类型为空", ShadowToast.getTextOfLatestToast());
		pick(goods, R.id.type_RL, 6);
		pick(goods, R.id.degrees_RL, 0);
		goods.findViewById(R.id.commit_changeBtn).performClick();
		assertEquals("宝贝图片为空", ShadowToast.getTextOfLatestToast());

		// a photo added, then deleted from its cell's popup, is not posted
		addPhoto(goods);
		// Cell 1 is the added photo; tapping it opens a popup whose delete entry removes it again.
		tapCell(goods, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.position_delete_Tv).performClick();
		assertEquals(1, cells(goods));
		goods.findViewById(R.id.commit_changeBtn).performClick();
		assertEquals("宝贝图片为空", ShadowToast.getTextOfLatestToast());
		// Advancing the clock 100 ms runs any post still queued, so the empty market proves
		// nothing was sent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(0, backend.data().getJSONArray("market_goods").length());
	}

	@Test
	public void aCameraThatReturnsNoPictureAddsNoCell() {
		loginAs(2, 67, MOBILE);
		ErshouGoodsActivity goods = start(ErshouGoodsActivity.class);
		// An OK answer without the data extra must add no cell and leave the payload empty.
		addPhoto(goods, new Intent());
		assertEquals(1, cells(goods));
		assertEquals("", goods.imagesPayload);
	}

	// ---- share and the WeChat callback -------------------------------------------------------------

	@Test
	public void shareTheAppFromSettings() {
		loginAs(2, 46, MOBILE);
		MoreActivity more = start(MoreActivity.class);
		// Settings row next_RL7 opens the share screen, whose button shows the one-key share.
		more.findViewById(R.id.next_RL7).performClick();
		Intent intent = nextStarted(more);
		assertEquals(FenxiangActivity.class.getName(), component(intent));
		FenxiangActivity share = start(FenxiangActivity.class, intent);
		share.findViewById(R.id.hasgetButton).performClick();
		OnekeyShare shown = OnekeyShare.getLastShown();
		assertEquals("YOUR_SHARESDK_APP_KEY", ShareSDK.getAppKey());
		assertEquals("分享", shown.get("title"));
		assertEquals("i帮手  http://img.appshare.example/attach/2015-11-16/1447639554PRWR.png", shown.get("text"));
		assertEquals("http://img.appshare.example/attach/2015-11-16/1447639554PRWR.png", shown.get("url"));
		assertEquals("欢迎使用i帮手", shown.get("comment"));
		assertEquals(share.getString(R.string.app_name), shown.get("site"));
		// the logo the share carries was written where the share looks for it
		assertTrue(new File((String) shown.get("imagePath")).length() > 0);
	}

	@Test
	public void weChatCallbackShowsTheMessageOrOpensTheApp() {
		Intent show = new Intent(context(), WXEntryActivity.class);
		// show makes the screen toast ext_info and finish; get starts the welcome screen instead.
		show.putExtra("wx_req", "show");
		show.putExtra("ext_info", "邻居分享的活动");
		WXEntryActivity shown = start(WXEntryActivity.class, show);
		assertEquals("邻居分享的活动", ShadowToast.getTextOfLatestToast());
		assertTrue(shown.isFinishing());

		Intent get = new Intent(context(), WXEntryActivity.class);
		get.putExtra("wx_req", "get");
		WXEntryActivity asked = start(WXEntryActivity.class, get);
		assertEquals(WelcomeActivity.class.getName(), component(nextStarted(asked)));
	}

	// ---- QR scan -------------------------------------------------------------------------------

	private static final String CODE = "http://app.service.example/s?store_id=101";

	/** The preview surface comes up, as the camera screen's surface does on a device. */
	private static void surfaceReady(CaptureActivity scan) {
		SurfaceView preview = (SurfaceView) scan.findViewById(R.id.preview_view);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		// The callbacks are copied first, so callbacks added or removed during surfaceCreated
		// cannot disturb the loop.
		for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
			callback.surfaceCreated(holder);
		}
	}

	/** The host's media player plays the beep (res/raw/beep), a short sound, as a phone's does. */
	private static void beepPlayable() {
		// A 200 ms clip makes the beep playable and short, as it is on a phone.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	private static Vibrator vibrator() {
		return (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
	}

	@Test
	public void scanReadsAQrCodeBeepsAndVibrates() throws Exception {
		beepPlayable();
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Every MediaPlayer made during the test is collected, so the beep's player can be
		// checked.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// The scanner's camera will deliver this 300 × 300 QR code as its frame.
		CameraManager.setFrame(QrCodeUtil.createQrCode(CODE, 300));
		CaptureActivity scan = start(CaptureActivity.class);
		surfaceReady(scan);
		waitFor("the code", () -> text(scan, R.id.txtResult).length() > 0);
		assertEquals("QR_CODE:" + CODE, text(scan, R.id.txtResult));
		// The scan vibrates for 200 ms; the result text has the barcode format, a colon and the
		// content.
		assertEquals(200, shadowOf(vibrator()).getMilliseconds());
		// the ringer is on: the beep plays
		assertEquals(1, players.size());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
	}

	@Test
	public void scanRetriesAnUnreadableCode() throws Exception {
		beepPlayable();
		// a code with its middle torn off: found, but not readable
		Bitmap whole = QrCodeUtil.createQrCode(CODE, 300);
		Bitmap torn = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		int[] pixels = new int[300 * 300];
		whole.getPixels(pixels, 0, 300, 0, 0, 300, 300);
		// Blanks rows 110–189 and columns 80–219, an 80 × 140 white block at the middle of the 300
		// × 300 code; index y * 300 + x walks the row-major pixel array.
		for (int y = 110; y < 190; y++) {
			for (int x = 80; x < 220; x++) {
				pixels[y * 300 + x] = Color.WHITE;
			}
		}
		torn.setPixels(pixels, 0, 300, 0, 0, 300, 300);
		CameraManager.setFrame(torn);
		CaptureActivity scan = start(CaptureActivity.class);
		surfaceReady(scan);
		// time to decode the frame and find nothing
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", text(scan, R.id.txtResult));
		// A failed decode leaves the text empty and does not vibrate.
		assertFalse(shadowOf(vibrator()).isVibrating());

		// the next frame, half a second later, holds the whole code
		CameraManager.setFrame(whole);
		// Moving the clock 500 ms lets the scanner ask for its next frame, which now holds the
		// whole code.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		waitFor("the code", () -> text(scan, R.id.txtResult).length() > 0);
		assertEquals("QR_CODE:" + CODE, text(scan, R.id.txtResult));
	}
}
