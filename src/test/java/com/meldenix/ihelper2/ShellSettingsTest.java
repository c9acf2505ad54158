/*
 * Checks the app shell around the main screen against the test backend, whose records the tests
 * edit before opening a screen. The version check runs when MainActivity opens: it offers an
 * update dialog that downloads into external storage, or closes the app when the update is forced.
 * The crash handler writes a report file under external storage, uploads it and deletes it.
 * Leftover files are sent when the application starts again. The settings screen's rows start
 * other screens, flip the push switch and log out back to a guest main screen.
 */
package com.meldenix.ihelper2;

import static com.meldenix.ihelper2.MainScreenTest.MEMBER;
import static com.meldenix.ihelper2.MainScreenTest.assertOpens;
import static com.meldenix.ihelper2.MainScreenTest.menuItem;
import static com.meldenix.ihelper2.MainScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.meldenix.ihelper2.util.CrashApplication;
import com.meldenix.ihelper2.util.CrashHandler;
import com.meldenix.ihelper2.util.UpdateManager;

/**
 * The shell around the main screen: the version check and update, crash reports and the settings
 * page with its logout.
 */
public class ShellSettingsTest extends AppTestBase {

	/**
	 * Delegates to the main screen tests' helper, which logs in with these ids and starts
	 * MainActivity.
	 */
	private MainActivity openMain(int userId, int comId, String mobile) {
		return MainScreenTest.openMain(this, userId, comId, mobile);
	}

	/** Waits for the update offer of the version check and returns it. */
	private AlertDialog updateOffer() {
		// Polls because the version check answers from a background request; the title check tells
		// the update offer apart from any other alert.
		waitFor("the update offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("软件版本更新", shadowOf(offer).getTitle().toString());
		return offer;
	}

	private SharedPreferences userPrefs() {
		return context().getSharedPreferences("MyUserInfo", Context.MODE_PRIVATE);
	}

	// ---- 6. version check and update --------------------------------------------------------

	@Test
	public void newVersionIsOfferedAndDownloadedIntoStorage() throws Exception {
		MainActivity home = openMain(2, 46, MEMBER);
		// The offer appears on opening the main screen, with no tap; the backend's version record
		// must be newer than the app.
		AlertDialog offer = updateOffer();
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the queued main-thread work so the progress dialog started by the positive button
		// exists before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("软件下载", shadowOf(progress).getTitle().toString());
		// The progress dialog closes when the download ends, so its hiding marks a finished
		// download.
		waitFor("the download", () -> !progress.isShowing());

		// <external storage>/download/iHelper.apk, as the class worked it out when first loaded
		java.lang.reflect.Field path = UpdateManager.class.getDeclaredField("APK_PATH");
		path.setAccessible(true);
		File apk = new File((String) path.get(null));
		assertTrue(apk.getPath().endsWith("/download/iHelper.apk"));
		// The downloaded file is read as a zip; its first entry's text must name the path of the
		// offered version.
		try (ZipInputStream zip = new ZipInputStream(new java.io.FileInputStream(apk))) {
			assertNotNull(zip.getNextEntry());
			String text = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(text, text.contains("/d/ihelper1.12.apk"));
		}
		// not signed as this app: the installer is not opened
		for (Intent intent : MainScreenTest.started(home)) {
			assertFalse(Intent.ACTION_VIEW.equals(intent.getAction()));
		}
	}

	@Test
	public void laterKeepsTheAppUnlessTheUpdateIsForced() throws Exception {
		MainActivity home = openMain(2, 46, MEMBER);
		AlertDialog offer = updateOffer();
		offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(offer.isShowing());
		assertFalse(home.isFinishing());

		// Setting flag to 1 on the version record makes the update forced for the next check.
		backend.find("versions", "source", "dongsheng").put("flag", 1);
		// Clears the remembered latest dialog so updateOffer waits for the new offer instead of
		// returning the one already dismissed.
		ShadowDialog.reset();
		MainActivity forced = openMain(2, 46, MEMBER);
		updateOffer().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// When the update is forced, declining finishes the main screen.
		assertTrue(forced.isFinishing());
	}

	@Test
	public void failedDownloadIsReported() throws Exception {
		// Pointing the version url at a host with nothing to serve makes the download fail, and a
		// failure dialog replaces the progress.
		backend.find("versions", "source", "dongsheng").put("url", "http://nothing.example/ihelper.bin");
		openMain(2, 46, MEMBER);
		updateOffer().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("the failure", () -> "下载失败！".equals(String.valueOf(
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
	}

	@Test
	public void checkFromSettingsSaysWhenTheAppIsCurrent() throws Exception {
		JSONArray versions = backend.data().getJSONArray("versions");
		for (int i = 0; i < versions.length(); i++) {
			// Every version record gets version_sn 1, so none is newer than the installed app and
			// the check reports it is current.
			versions.getJSONObject(i).put("version_sn", 1);
		}
		loginAs(2, 46, MEMBER);
		MoreActivity more = start(MoreActivity.class);
		more.findViewById(R.id.next_RL3).performClick();
		waitFor("the answer", () -> "当前版本已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
	}

	// ---- 7. crash reports -------------------------------------------------------------------

	/** Reports are written only to mounted storage (mounted here only: the main screen's images would load then). */
	private File crashDir() {
		// Reports are written only when storage is mounted. The state is set here alone because a
		// mounted store would also let the main screen load images.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return new File(Environment.getExternalStorageDirectory(), "crashexception");
	}

	@Test
	public void crashIsWrittenUploadedAndItsFileDeleted() throws Exception {
		File dir = crashDir();
		// handleException is private; it is called through reflection so no real uncaught
		// exception ends the test thread.
		Method handle = CrashHandler.class.getDeclaredMethod("handleException", Throwable.class);
		handle.setAccessible(true);
		assertTrue((Boolean) handle.invoke(CrashHandler.getInstance(), new IllegalStateException("boom in test")));
		// Upload runs in the background; exactly one stored record is awaited, and its content
		// carries the version name and the exception text.
		waitFor("the report", () -> backend.data().optJSONArray("crashes").length() == 1);
		String content = backend.data().getJSONArray("crashes").getJSONObject(0).getString("content");
		assertTrue(content.contains("versionName=1.0"));
		assertTrue(content.contains("IllegalStateException: boom in test"));
		// The local file is removed only after the upload, so an empty folder shows the whole
		// cycle ran.
		waitFor("the file to go", () -> dir.list().length == 0);
	}

	@Test
	public void leftoverReportsAreSentAtTheNextStartAndKeptWhenRefused() throws Exception {
		File dir = crashDir();
		dir.mkdirs();
		File old = new File(dir, "crashexception-old.log");
		File empty = new File(dir, "crashexception-empty.log");
		try (FileOutputStream out = new FileOutputStream(old)) {
			out.write("old report".getBytes(StandardCharsets.UTF_8));
		}
		// A zero-length report is placed beside the real one to check that empty files are handled
		// apart.
		empty.createNewFile();
		((CrashApplication) context()).onCreate();
		waitFor("the old report", () -> !old.exists());
		JSONObject stored = backend.data().getJSONArray("crashes").getJSONObject(0);
		assertEquals("old report", stored.getString("content"));
		// The wait gives the empty file's upload time to happen. It must still exist afterwards,
		// and the backend must hold only the one record, so an empty report is refused and kept.
		Thread.sleep(300);
		assertTrue(empty.exists());
		assertEquals(1, backend.data().getJSONArray("crashes").length());
	}

	// ---- 9. settings ------------------------------------------------------------------------

	@Test
	public void settingsRowsDoTheirJobs() {
		loginAs(2, 46, MEMBER);
		MoreActivity more = start(MoreActivity.class);
		assertEquals("13800000001", ((TextView) more.findViewById(R.id.next_Tv0)).getText().toString());
		assertEquals("当前版本v1.0", ((TextView) more.findViewById(R.id.versonName)).getText().toString());
		SharedPreferences push = context().getSharedPreferences("Open", Context.MODE_PRIVATE);
		// Defaults are opposite to the expected values, so each assertion passes only if the tap
		// really stored the flag: first false, then true again.
		more.findViewById(R.id.next_Iv1).performClick();
		assertFalse(push.getBoolean("hasOpen", true));
		more.findViewById(R.id.next_Iv1).performClick();
		assertTrue(push.getBoolean("hasOpen", false));

		assertOpens(tap(more, R.id.next_RL2), ResetLoginPasswordActivity.class);
		assertOpens(tap(more, R.id.next_RL4), FeedBackActivity.class);
		assertOpens(tap(more, R.id.next_RL5), BanshiActivity.class, "service_name", "使用帮助");
		// The service row starts a dial intent, not a screen, so its action and number are checked
		// directly.
		Intent call = tap(more, R.id.next_RL6);
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());
		assertOpens(tap(more, R.id.next_RL7), FenxiangActivity.class);
		more.findViewById(R.id.goBackIv).performClick();
		assertTrue(more.isFinishing());
	}

	@Test
	public void logoutReturnsToTheGuestMainScreen() {
		// Nickname and password are stored first so logout visibly blanks them.
		userPrefs().edit().putString("nickname", "小张").putString("password", "123456").commit();
		MainActivity home = openMain(2, 46, MEMBER);
		Intent settings = tap(home, menuItem(home, "设置"));
		MoreActivity more = start(MoreActivity.class, settings);
		Intent again = tap(more, R.id.logoutButton);
		assertOpens(again, MainActivity.class);
		// Logout falls back to user 1 and stores empty strings. The null defaults prove the keys
		// were written empty, not removed.
		assertEquals(1, userPrefs().getInt("user_id", 0));
		assertEquals("", userPrefs().getString("mobile", null));
		assertEquals("", userPrefs().getString("nickname", null));
		assertEquals("", userPrefs().getString("password", null));
		assertTrue(more.isFinishing());
		// Both settings and the main screen finish, and the returned intent starts a fresh main
		// screen as guest.
		assertTrue(home.isFinishing());

		MainActivity guest = start(MainActivity.class, again);
		// businessData being set marks the end of the guest page's loading; the menu is only read
		// after that.
		waitFor("the guest page", () -> guest.businessData != null);
		assertEquals("立即登录/注册", menuItem(guest, "立即登录/注册").getTitle());
		// For a guest the settings item opens login instead of settings.
		assertOpens(tap(guest, menuItem(guest, "设置")), LoginActivity.class);
	}

	@Test
	public void guestsCannotChangePasswordOrLogOut() {
		loginAs(1, 46, "");
		MoreActivity more = start(MoreActivity.class);
		// A null tap result means no screen was started; the guest gets the login toast instead.
		assertNull(tap(more, R.id.next_RL2));
		assertEquals("请登录/注册账户", ShadowToast.getTextOfLatestToast());
		// The toast record is cleared so the next assertion can only pass on a toast from the
		// logout tap.
		ShadowToast.reset();
		assertNull(tap(more, R.id.logoutButton));
		assertEquals("请登录/注册账户", ShadowToast.getTextOfLatestToast());
		// The guest session is untouched: user id stays 1.
		assertEquals(1, userPrefs().getInt("user_id", 0));
	}
}
