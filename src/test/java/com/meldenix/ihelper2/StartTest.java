/*
 * Walks a cold start: throughSplash starts WelcomeActivity, checks the push and share SDKs are set
 * up, advances the main looper and starts the intro from the intent the splash fired. tapStart
 * jumps the intro pager to its last page and clicks its button. The two tests differ only in
 * whether a network is reported before that tap. That decides whether MainActivity is launched and
 * the "introduce" flag is written to MyUserInfo.
 */
package com.meldenix.ihelper2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

/**
 * The app as a user starts it: splash, the first-run intro, then the community's main screen.
 */
public class StartTest extends AppTestBase {

	private ViewPagerIntroduce throughSplash() {
		WelcomeActivity welcome = start(WelcomeActivity.class);
		assertTrue(JPushInterface.isInitialized());
		assertTrue(ShareSDK.getAppKey() != null);
		// Runs tasks queued on the main looper up to 2.1 s of virtual time; the hand-off to the
		// intro must be due within it, or nextStarted finds nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		Intent next = nextStarted(welcome);
		assertEquals(ViewPagerIntroduce.class.getName(), component(next));
		assertTrue(welcome.isFinishing());
		return start(ViewPagerIntroduce.class, next);
	}

	/** Swipes to the last intro page and taps its button. */
	static void tapStart(ViewPagerIntroduce intro) {
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) intro.findViewById(R.id.introduce_viewpager);
		pager.setCurrentItem(intro.pages.size() - 1);
		// Lets the page change settle, so the last page's view exists before its button is
		// clicked.
		shadowOf(Looper.getMainLooper()).idle();
		intro.pages.get(intro.pages.size() - 1).findViewById(R.id.introduce_start).performClick();
	}

	@Test
	public void splashIntroThenMainScreenShowsTheCommunity() {
		ViewPagerIntroduce intro = throughSplash();
		tapStart(intro);
		Intent main = nextStarted(intro);
		assertEquals(MainActivity.class.getName(), component(main));
		assertTrue(context().getSharedPreferences("MyUserInfo", Context.MODE_PRIVATE).getBoolean("introduce", false));

		MainActivity activity = start(MainActivity.class, main);
		TextView title = (TextView) activity.findViewById(R.id.titleTV);
		waitFor("the community name", () -> "东升科技园".equals(title.getText().toString()));
	}

	@Test
	public void introWithoutNetworkStays() {
		ViewPagerIntroduce intro = throughSplash();
		ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the start tap must leave the intro open and show a toast instead.
		shadowOf(manager).setActiveNetworkInfo(null);
		tapStart(intro);
		assertNull(nextStarted(intro));
		assertEquals("请检查网络设置", ShadowToast.getTextOfLatestToast());
	}
}
