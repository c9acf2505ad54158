/*
 * Gives each test a fresh BackendServer as the JVM's HTTP proxy, clears shared static state
 * afterwards, and supplies helpers that launch activities, follow the intents they fire and read
 * shown texts. The app does its network work on background threads that post back to the main
 * looper, so tests poll with waitFor, which alternates draining that looper with short real
 * sleeps. Launch helpers return fully resumed activities, and nextStarted consumes the recorded
 * intents one at a time.
 */
package com.meldenix.ihelper2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.backend.BackendServer;

/**
 * Runs each test against a fresh backend stand-in reached through the JVM proxy setting, and gives
 * the tests a few ways to wait for the app's background threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Started before each test and stopped after it, so no test sees another test's orders; tests
	 * read and seed its JSON through data().
	 */
	protected BackendServer backend;

	static {
		// On Android URL.getContent() of an image is its InputStream; the JDK would build an AWT
		// image source instead, so the host is made to answer as Android does.
		try {
			// Returning null for any non-image type leaves the JDK's own handling in place. The
			// factory can be set only once per JVM, and a second call throws an Error, which the
			// catch below swallows.
			URLConnection.setContentHandlerFactory(mime -> !mime.startsWith("image/") ? null : new ContentHandler() {
				@Override
				public Object getContent(URLConnection connection) throws IOException {
					return connection.getInputStream();
				}
			});
		} catch (Error alreadySet) {
			// set once per JVM
		}
	}

	@Before
	public void startBackend() {
		// Routes the app's HTTP through this server; forumThatCannotBeReachedSaysSo breaks the
		// proxy port and calls useAsProxy again to restore it.
		backend = BackendServer.start(0);
		backend.useAsProxy();
		// The app's crash handler ends the process; a test run reports the exception instead.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
	}

	@After
	public void stopBackend() {
		backend.stop();
		// The shared loading toast re-shows itself from a thread until dismissed.
		if (CommonActivity.mDialog != null) {
			CommonActivity.mDialog.dismiss();
			// Clearing the static field stops the next test from finding a stale dialog still
			// showing.
			CommonActivity.mDialog = null;
		}
	}

	protected Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Stores the user as a log-in does (prefs "MyUserInfo"). */
	protected void loginAs(int userId, int comId, String mobile) {
		SharedPreferences.Editor editor = prefs().edit();
		editor.putInt("user_id", userId);
		editor.putInt("com_id", comId);
		editor.putString("mobile", mobile);
		// commit writes synchronously, so an activity started right afterwards already reads these
		// values.
		editor.commit();
	}

	protected SharedPreferences prefs() {
		return context().getSharedPreferences("MyUserInfo", Context.MODE_PRIVATE);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static String component(Intent intent) {
		return intent.getComponent().getClassName();
	}

	/** Runs the main looper until the condition holds (background threads post to it). */
	protected void waitFor(String what, BooleanSupplier condition) {
		// Wall-clock deadline of 15 s; each pass runs every due main-looper task, tests the
		// condition, then sleeps 20 ms of real time so the background threads can progress.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// The condition is checked once more here, so one that turned true during the last sleep
		// still passes instead of timing out.
		assertTrue("timed out waiting for " + what, condition.getAsBoolean());
	}

	protected <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		// setup() moves the activity through create, start and resume and makes it visible, so its
		// views exist and have been laid out when it is returned.
		return controller.setup().get();
	}

	protected <T extends Activity> T start(Class<T> type) {
		// An explicit intent naming the class itself, with no extras.
		return start(type, new Intent(context(), type));
	}

	/** The next activity the given one started, or null. */
	protected Intent nextStarted(Activity activity) {
		// Each call removes the intent it returns, so a second call yields the following one or
		// null; BillsTest relies on this draining.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Every shown text under the view, in order. */
	protected static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// A view that is INVISIBLE or GONE is skipped together with all its children; visible ones
		// are visited depth first in child order.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) {
				out.add(text.toString());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** Whether a pull-to-refresh list shows its header, as it does while refreshing. */
	protected static boolean headerShown(ViewGroup refreshList) {
		// Child 0 is taken to be the header, so a group without children would throw.
		return refreshList.getChildAt(0).getVisibility() == View.VISIBLE;
	}

	/** Whether the list's footer says that the next page is loading. */
	protected static boolean loadingShown(ListView list) {
		// Populating the items makes the list create its row and footer views, so their texts can
		// be collected.
		shadowOf(list).populateItems();
		return texts(list).contains("正在加载...");
	}

	protected static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}
}
