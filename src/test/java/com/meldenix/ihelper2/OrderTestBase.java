/*
 * Builds the shared starting points for the order tests: the logged-in main screen, a store marked
 * as entered, and the menu screen once its dishes are loaded. It also reads list rows after
 * forcing a layout, and menu() builds on home() while row() lays the list out through shown().
 */
package com.meldenix.ihelper2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Helpers of the take-away and order tests: the logged-in main screen, a store entered, lists laid
 * out.
 */
abstract class OrderTestBase extends AppTestBase {

	/** The main screen of user 13800000001 in 东升科技园, loaded as the app starts it. */
	MainActivity home() {
		MainActivity main = MainScreenTest.openMain(this, 2, 46, MainScreenTest.MEMBER);
		assertEquals("东升科技园", ((TextView) main.findViewById(R.id.titleTV)).getText().toString());
		// the notice popup the main screen opens is not part of these jobs
		MainScreenTest.started(main);
		return main;
	}

	/** What a tap on a shop and its store home (MainInfoHandler) leave behind. */
	static void enterStore(MainActivity main, int storeId) {
		main.setStore_id(storeId);
		main.setSale_state("1");
	}

	WaimaiActivity menu(int storeId) {
		enterStore(home(), storeId);
		WaimaiActivity waimai = start(WaimaiActivity.class);
		waitFor("the menu", () -> waimai.dishAdapter != null);
		// The adapter only shows that the reply arrived; idling the main looper runs the work it
		// posted, so the rows exist before tests read them.
		shadowOf(Looper.getMainLooper()).idle();
		return waimai;
	}

	/** Lays the list out as the screen would and gives its rows' texts. */
	static List<String> shown(ListView list) {
		// A ListView has no child views until it is measured and laid out, and a 2000-pixel height
		// leaves room for many rows.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
		return texts(list);
	}

	static View row(ListView list, int position) {
		shown(list);
		// getChildAt counts only laid-out children, so the position is shifted by the first
		// visible one: at the top of the list, position 8 is child 8.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}
}
