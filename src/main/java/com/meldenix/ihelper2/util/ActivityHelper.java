/*
 * Keeps a static registry of open activities: one list of all of them, named groups that can be
 * closed together, and one main activity that is spared when going home. Every add first drops
 * entries that are already finishing, so closed screens do not pile up. Most public methods are
 * thin aliases: the group adds call addToGroup, the other add and setup methods only register in
 * the full list, and the go-home and exit names call finishToMainPage or finishAll. The list and
 * map have no locking, so calls must come from one thread, as Activity callbacks do.
 */
package com.meldenix.ihelper2.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 管理打开的页面：每个页面登记后可按分组一起关闭，或回到首页、退出程序
 */
public class ActivityHelper {

	/**
	 * Holds strong references to every registered activity until it is finished through this class
	 * or is seen finishing during a later add.
	 */
	private static final List<Activity> activities = new ArrayList<Activity>();
	/**
	 * Maps a group name to its activities; a group's list is created on the first add and removed
	 * whole when the group is finished.
	 */
	private static final Map<String, List<Activity>> groups = new HashMap<String, List<Activity>>();
	/**
	 * Null until register runs; finishToMainPage spares only this activity.
	 */
	private static Activity mainActivity;

	public static void addActivity(Activity activity) {
		// Pruning on each add keeps the full list and every group free of finishing activities,
		// because an activity that closes on its own is not removed any other way here.
		removeFinished(activities);
		for (List<Activity> list : groups.values()) {
			removeFinished(list);
		}
		// The contains check makes repeated adds from several setup calls harmless, so an activity
		// is listed only once.
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	private static void removeFinished(List<Activity> list) {
		for (Iterator<Activity> it = list.iterator(); it.hasNext();) {
			// isFinishing is true once finish has been called, so an activity that is still
			// visible but closing is dropped.
			if (it.next().isFinishing()) {
				it.remove();
			}
		}
	}

	/**
	 * 登记首页，回到首页时它不会被关闭
	 */
	public static void register(Activity activity) {
		// The first registered activity stays main until it is finishing. Example: register(A)
		// then register(B) keeps A as main; after A finishes, register(C) makes C main.
		if (mainActivity == null || mainActivity.isFinishing()) {
			mainActivity = activity;
		}
		addActivity(activity);
	}

	private static void addToGroup(String group, Activity activity) {
		// Also adds the activity to the full list, so finishToMainPage and finishAll reach grouped
		// activities too.
		addActivity(activity);
		List<Activity> list = groups.get(group);
		if (list == null) {
			list = new ArrayList<Activity>();
			groups.put(group, list);
		}
		if (!list.contains(activity)) {
			list.add(activity);
		}
	}

	private static void finishGroup(String group) {
		// Removing the group first means a later add under the same name starts a fresh list.
		List<Activity> list = groups.remove(group);
		if (list != null) {
			finish(list);
		}
	}

	private static void finish(List<Activity> list) {
		// Iterates over a copy because the loop removes from activities, and finishAll passes
		// activities itself; removing from the list being iterated would throw
		// ConcurrentModificationException.
		for (Activity activity : new ArrayList<Activity>(list)) {
			// Skips finish for activities already closing, but still drops them from the full
			// list.
			if (!activity.isFinishing()) {
				activity.finish();
			}
			// Group lists are not touched here: finishGroup has already removed its list, and the
			// other callers clear all groups afterwards.
			activities.remove(activity);
		}
	}

	public static void addAccountPage(Activity activity) {
		// Each group add here pairs with a finish method on the same group name. Group names are
		// plain string literals, so a new group needs the same literal in both methods.
		addToGroup("account", activity);
	}

	public static void closeAccountPages() {
		finishGroup("account");
	}

	/**
	 * Closes the same account group as closeAccountPages.
	 */
	public static void closeAfterBind() {
		finishGroup("account");
	}

	/**
	 * Closes account pages, then bbs pages; an activity in both groups is finished only once,
	 * because the second pass sees it already finishing.
	 */
	public static void closeAfterBbsLogin() {
		finishGroup("account");
		finishGroup("bbs");
	}

	public static void addBbs(Activity activity) {
		addToGroup("bbs", activity);
	}

	public static void addAnnounceActivity(Activity activity) {
		addToGroup("announce", activity);
	}

	public static void finishAnnounceActivities() {
		finishGroup("announce");
	}

	public static void addCardActivity(Activity activity) {
		addToGroup("card", activity);
	}

	public static void finishCardActivities() {
		finishGroup("card");
	}

	public static void addConvenienceActivity(Activity activity) {
		addToGroup("convenience", activity);
	}

	public static void finishConvenienceActivities() {
		finishGroup("convenience");
	}

	public static void addMerchantActivity(Activity activity) {
		addToGroup("merchant", activity);
	}

	public static void finishMerchantActivities() {
		finishGroup("merchant");
	}

	public static void addPageActivity(Activity activity) {
		addToGroup("page", activity);
	}

	public static void finishPageActivities() {
		finishGroup("page");
	}

	public static void addPayActivity(Activity activity) {
		addToGroup("pay", activity);
	}

	public static void finishPayActivities() {
		finishGroup("pay");
	}

	public static void addPersonalPage(Activity activity) {
		addToGroup("personal", activity);
	}

	public static void finishPersonalPages() {
		finishGroup("personal");
	}

	public static void addPropertyDetailPage(Activity activity) {
		addToGroup("propertyDetail", activity);
	}

	public static void finishPropertyDetailPages() {
		finishGroup("propertyDetail");
	}

	public static void addToSecondaryStack(Activity activity) {
		addToGroup("secondary", activity);
	}

	public static void finishSecondaryStack() {
		finishGroup("secondary");
	}

	public static void addServiceActivity(Activity activity) {
		addToGroup("service", activity);
	}

	public static void finishServiceActivities() {
		finishGroup("service");
	}

	public static void addSubPage(Activity activity) {
		addToGroup("sub", activity);
	}

	/**
	 * Uses the same group as addSubPage, so pages added through either one close together in
	 * finishSubPages.
	 */
	public static void addSubPageActivity(Activity activity) {
		addToGroup("sub", activity);
	}

	public static void finishSubPages() {
		finishGroup("sub");
	}

	public static void addUserActivity(Activity activity) {
		addToGroup("user", activity);
	}

	public static void finishUserActivities() {
		finishGroup("user");
	}

	public static void registerBusinessActivity(Activity activity) {
		// Joins the business group only; unlike register, it never sets mainActivity.
		addToGroup("business", activity);
	}

	public static void finishBusinessActivities() {
		finishGroup("business");
	}

	public static void addChildActivity(Activity activity) {
		// This method and the add and setup methods after it, up to initTabHostStyle, only
		// register in the full list and join no group, so only finishToMainPage and finishAll
		// close them.
		addActivity(activity);
	}

	public static void addFaxianActivity(Activity activity) {
		addActivity(activity);
	}

	public static void addHomeReturnActivity(Activity activity) {
		addActivity(activity);
	}

	public static void addPaymentActivity(Activity activity) {
		addActivity(activity);
	}

	public static void addPropertyServicePage(Activity activity) {
		addActivity(activity);
	}

	public static void addRecommendPage(Activity activity) {
		addActivity(activity);
	}

	public static void addReservationActivity(Activity activity) {
		addActivity(activity);
	}

	public static void addSearchActivity(Activity activity) {
		addActivity(activity);
	}

	public static void addSelectActivity(Activity activity) {
		addActivity(activity);
	}

	public static void addSettingsActivity(Activity activity) {
		addActivity(activity);
	}

	public static void addShopActivity(Activity activity) {
		addActivity(activity);
	}

	public static void addTabActivity(Activity activity) {
		addActivity(activity);
	}

	public static void addToBrowseStack(Activity activity) {
		addActivity(activity);
	}

	public static void addToDetailStack(Activity activity) {
		addActivity(activity);
	}

	public static void addToHistoryStack(Activity activity) {
		addActivity(activity);
	}

	public static void addToHomeStack(Activity activity) {
		addActivity(activity);
	}

	public static void addToPaymentStack(Activity activity) {
		addActivity(activity);
	}

	public static void addToReadingStack(Activity activity) {
		addActivity(activity);
	}

	public static void setupWindow(Activity activity) {
		addActivity(activity);
	}

	public static void initScreen(Activity activity) {
		addActivity(activity);
	}

	public static void setupStatusBar(Activity activity) {
		addActivity(activity);
	}

	public static void setupTitleBar(Activity activity) {
		addActivity(activity);
	}

	public static void initActivity(Activity activity) {
		addActivity(activity);
	}

	public static void setupActivity(Activity activity) {
		addActivity(activity);
	}

	public static void configure(Activity activity) {
		addActivity(activity);
	}

	public static void applyLayout(Activity activity) {
		addActivity(activity);
	}

	public static void applyNavigation(Activity activity) {
		addActivity(activity);
	}

	public static void initGoBack(Activity activity) {
		addActivity(activity);
	}

	public static void setupBackKey(Activity activity) {
		addActivity(activity);
	}

	public static void initTabPage(Activity activity) {
		addActivity(activity);
	}

	public static void initTabHost(Activity activity) {
		addActivity(activity);
	}

	public static void initTabHostStyle(Activity activity) {
		addActivity(activity);
	}

	public static void hideSoftInput(Activity activity) {
		addActivity(activity);
		// Keeps the soft keyboard hidden when the window gains focus.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	public static void hideStatusBar(Activity activity) {
		addActivity(activity);
		// Passing the flag as both the value and the mask turns full screen on without changing
		// other window flags.
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public static void lockPortrait(Activity activity) {
		addActivity(activity);
		// Fixes the activity to portrait, so rotating the device no longer changes its
		// orientation.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * 关闭除首页以外的所有页面
	 */
	public static void finishToMainPage() {
		// Works on a copy, so removing the main activity keeps it in the registry; if no main
		// activity is set, nothing is removed from the copy and every activity is finished.
		List<Activity> list = new ArrayList<Activity>(activities);
		list.remove(mainActivity);
		finish(list);
		// Clears every group, including any the main activity belonged to, so each group name
		// starts empty afterwards.
		groups.clear();
	}

	public static void finishActivities() {
		// finishActivities and the go-home names below all run finishToMainPage, so none of them
		// closes the main activity.
		finishToMainPage();
	}

	public static void backToHome() {
		finishToMainPage();
	}

	public static void backToMain() {
		finishToMainPage();
	}

	public static void backToMainPage() {
		finishToMainPage();
	}

	public static void goHome() {
		finishToMainPage();
	}

	public static void navigateHome() {
		finishToMainPage();
	}

	public static void returnToHome() {
		finishToMainPage();
	}

	/**
	 * 关闭所有页面
	 */
	public static void finishAll() {
		// Passes the live list; finish iterates over a copy, so removing from activities inside
		// the loop is allowed and leaves the list empty.
		finish(activities);
		groups.clear();
		// Clearing main lets the next register call set a new main activity.
		mainActivity = null;
	}

	public static void finishAllActivities() {
		finishAll();
	}

	/**
	 * Only finishes registered activities; the process itself is not ended here.
	 */
	public static void exitApp() {
		finishAll();
	}
}
