/*
 * Drives the app from its splash activity through the intro, which only a first run shows, to the
 * main screen, then prints that screen's texts and renders its window to a PNG. Each step takes
 * the intent the previous activity fired from Robolectric's record and launches the named class
 * with that same intent, so any extras carry over.
 */
package com.meldenix.ihelper2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way a user does, from the manifest's launcher activity, against the backend
 * stand-in: splash, the intro on a first run, then the main screen. Prints the activity on screen
 * with its texts and saves a picture of it as target/start-screen.png.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

	@Test
	public void run() throws Exception {
		Activity activity = start(WelcomeActivity.class);
		// Advances the main looper's clock by 2.1 s so the splash's delayed work runs; if no
		// activity has been started by then, next is null and component(next) fails.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		Intent next = nextStarted(activity);
		// On a first run the splash opens the intro and the Start tap yields the main screen's
		// intent; otherwise next already names the main screen.
		if (component(next).equals(ViewPagerIntroduce.class.getName())) {
			ViewPagerIntroduce intro = start(ViewPagerIntroduce.class, next);
			StartTest.tapStart(intro);
			next = nextStarted(intro);
		}
		final MainActivity main = start(MainActivity.class, next);
		waitFor("the community to load", () -> text(main, R.id.titleTV).length() > 0);
		// A further half second lets work posted after the title arrives settle before the
		// snapshot.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

		System.out.println("Showing: " + main.getClass().getName());
		System.out.println("Texts: " + texts(main));
		View decor = main.getWindow().getDecorView();
		// Both sides are clamped to at least 1 because createBitmap rejects a zero size, which a
		// decor that was never laid out reports.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to target/start-screen.png");
	}
}
