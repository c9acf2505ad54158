/*
 * Drives the coupon screens under Robolectric against the backend data that AppTestBase provides.
 * Each test logs a user in with loginAs, starts an activity, and waits for the asynchronous reply
 * to fill an adapter or show a toast. It then checks rows built through the adapter and the
 * intents that clicks start. Chained screens are started from the intent the previous click
 * produced, so each one gets exactly the extras its parent put. The private helpers read and write
 * the same state the activities use: user 2's favourites record in the backend and the MyUserInfo
 * preferences.
 */
package com.meldenix.ihelper2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The coupon index, vouchers, saved coupons, a store's promotions and in-house coupons,
 * and the two coupon details with their favourite star.
 */
public class CouponsTest extends AppTestBase {

	/**
	 * Mobile number stored for user 2 in every loginAs here; user 3 uses another number and the
	 * guest, user 1, an empty one.
	 */
	private static final String MOBILE = "13800000001";

	/** Row i of a list view, built by its adapter as the list would. */
	private static View row(ListView list, int i) {
		// Passing null as convertView makes the adapter inflate a fresh row on every call, so two
		// calls for the same index give two different views; clicks reach only the instance the
		// test holds.
		return list.getAdapter().getView(i, null, list);
	}

	/** The drawable resource the favourite star shows. */
	private static int star(Activity activity) {
		// Robolectric's drawable shadow keeps the resource id the drawable was created from, so
		// the star is compared with R.drawable.shoucang (lit) or qxshoucang (off) rather than by
		// its pixels.
		return shadowOf(((ImageView) activity.findViewById(R.id.nextIv)).getDrawable()).getCreatedFromResId();
	}

	/** Whether the stand-in holds the favourite (type community or global) of user 2. */
	private boolean saved(String type, int id) throws Exception {
		// Reads the favourites array straight from user 2's backend record, so it reports what the
		// favourite requests stored, not what the screen shows.
		JSONArray favs = backend.find("users", "user_id", 2).getJSONArray("favourites");
		for (int i = 0; i < favs.length(); i++) {
			JSONObject f = favs.getJSONObject(i);
			// Both the type and the id must match; the same id under the other type does not
			// count.
			if (type.equals(f.getString("type")) && f.getInt("id") == id) {
				return true;
			}
		}
		return false;
	}

	/** Taps the star twice: the favourite is saved and the star lit, then both taken back. */
	private void starOnAndOff(Activity detail, String type, int id) throws Exception {
		// Each backend and star check runs only after the toast for the asynchronous reply
		// appears. The second tap is expected to remove the favourite because the first one lit
		// the star, so callers first assert that the star starts off.
		detail.findViewById(R.id.nextIv).performClick();
		waitFor("the favourite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(saved(type, id));
		assertEquals(R.drawable.shoucang, star(detail));
		detail.findViewById(R.id.nextIv).performClick();
		waitFor("the favourite taken out", () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(saved(type, id));
		assertEquals(R.drawable.qxshoucang, star(detail));
	}

	/**
	 * Committed synchronously, so the value is already stored when the next activity starts and
	 * reads it; storePromotionsOpenTheCoupon sets store 102 this way before starting
	 * CouponEventActivity.
	 */
	private void storeId(int id) {
		context().getSharedPreferences("MyUserInfo", Context.MODE_PRIVATE).edit().putInt("store_id", id).commit();
	}

	/**
	 * The index shows two tiles: the first opens the saved coupons, the second the vouchers. The
	 * vouchers intent is reused to start MyCouponActivity, and the first row's click intent to
	 * start the detail, so each screen sees the extras its parent really sent.
	 */
	@Test
	public void indexVouchersAndTheirDetail() {
		loginAs(2, 46, MOBILE);
		MyCouponTypeActivity index = start(MyCouponTypeActivity.class);
		LinearLayout tiles = (LinearLayout) index.findViewById(R.id.mycard_Ll);
		assertEquals("[展示券, 代金券]", texts(tiles).toString());
		tiles.getChildAt(0).findViewById(R.id.mycard_ll).performClick();
		assertEquals(CouponPersonalActivity.class.getName(), component(nextStarted(index)));
		tiles.getChildAt(1).findViewById(R.id.mycard_ll).performClick();
		Intent vouchers = nextStarted(index);
		assertEquals(MyCouponActivity.class.getName(), component(vouchers));

		MyCouponActivity list = start(MyCouponActivity.class, vouchers);
		waitFor("the vouchers", () -> list.adapter != null);
		// User 2 holds three vouchers in the backend data.
		assertEquals(3, list.adapter.getCount());
		View first = row(list.refreshListView.getRefreshableView(), 0);
		assertEquals("[好味餐厅, 5, 使用期限：2030-12-31]", texts(first).toString());
		first.findViewById(R.id.mycard_ll).performClick();
		Intent detail = nextStarted(list);
		assertEquals(MyCouponDetailActivity.class.getName(), component(detail));
		MyCouponDetailActivity shown = start(MyCouponDetailActivity.class, detail);
		assertEquals("单笔满50元可用", text(shown, R.id.coupon_detailTv));
	}

	/**
	 * The 17 added vouchers plus user 2's three make 20. The first request returns a page of 15,
	 * the load-more row fetches the remaining 5 (15 + 5 = 20), and a further request finds nothing
	 * and ends with the all-loaded toast.
	 */
	@Test
	public void vouchersPageByFifteen() throws Exception {
		loginAs(2, 46, MOBILE);
		JSONArray all = backend.data().getJSONArray("coupons");
		for (int i = 0; i < 17; i++) {
			all.put(new JSONObject().put("coupon_sn", "CPX" + i).put("user_id", 2).put("store_id", 102)
					.put("coupon_value", "1").put("content", "").put("expire_time", "2030-12-31").put("used", false));
		}
		MyCouponActivity list = start(MyCouponActivity.class);
		waitFor("the vouchers", () -> list.adapter != null);
		assertEquals(15, list.adapter.getCount());
		ListView lv = list.refreshListView.getRefreshableView();
		// The list view's own adapter wraps the coupon adapter together with its extra rows, so
		// its last position is the load-more row, not the fifteenth voucher.
		View more = row(lv, lv.getAdapter().getCount() - 1);
		assertEquals("加载更多", ((TextView) more).getText().toString());
		more.performClick();
		waitFor("the next page", () -> list.adapter.getCount() == 20);
		// the first load-more ended, so a second one runs and finds nothing left
		more.performClick();
		waitFor("the end of the list", () -> "已加载完全".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(20, list.adapter.getCount());
	}

	/**
	 * User 3 has no vouchers: the reply sets coupons but no adapter is made. The guest is refused
	 * with a toast and coupons stays null, which tells an empty answer apart from a refusal.
	 */
	@Test
	public void vouchersOfAUserWithoutAndOfAGuest() {
		loginAs(3, 46, "13800000002");
		MyCouponActivity none = start(MyCouponActivity.class);
		waitFor("the empty answer", () -> none.coupons != null);
		assertNull(none.adapter);

		loginAs(1, 46, "");
		MyCouponActivity guest = start(MyCouponActivity.class);
		waitFor("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(guest.coupons);
	}

	/**
	 * Row 0 is a saved community store ad and row 1 a saved global coupon; they use different row
	 * layouts, hence the two click targets business_ll and global_ll.
	 */
	@Test
	public void savedCouponsOpenTheStoreOrTheGlobalCoupon() {
		loginAs(2, 46, MOBILE);
		CouponPersonalActivity saved = start(CouponPersonalActivity.class);
		waitFor("the saved coupons", () -> saved.adapter != null);
		ListView list = saved.pullListView.getRefreshableView();
		assertEquals(2, saved.adapter.getCount());
		View community = row(list, 0);
		assertEquals("[好味餐厅, 好味餐厅午餐8折, 地址：东升科技园B座1层]", texts(community).toString());
		View global = row(list, 1);
		assertEquals("[代金券好味餐厅10元代金券, 2030-12-31, ￥10]", texts(global).toString());

		// in community 46 a saved store ad opens the store
		community.findViewById(R.id.business_ll).performClick();
		Intent store = nextStarted(saved);
		assertEquals(BusinessMainActivity.class.getName(), component(store));
		assertEquals("好味餐厅", store.getStringExtra("name"));
		// Opening the store also sets the static CommonActivity.store_id to the ad's store 101,
		// where later screens read it.
		assertEquals(101, CommonActivity.store_id);

		global.findViewById(R.id.global_ll).performClick();
		Intent detail = nextStarted(saved);
		assertEquals(GlobalDetailActivity.class.getName(), component(detail));
		assertEquals(401, detail.getIntExtra("id", 0));
		// is_collect 1 tells the detail that the coupon is already a favourite; the in-house list
		// below sends 0 instead.
		assertEquals(1, detail.getIntExtra("is_collect", 0));
		assertEquals("好味餐厅", detail.getStringExtra("store_name"));
	}

	/**
	 * Same saved row as above, but with community 67 logged in the click opens the coupon detail
	 * for ad 301 instead of the store.
	 */
	@Test
	public void savedStoreAdOutsideCommunity46OpensTheCoupon() {
		loginAs(2, 67, MOBILE);
		CouponPersonalActivity saved = start(CouponPersonalActivity.class);
		waitFor("the saved coupons", () -> saved.adapter != null);
		row(saved.pullListView.getRefreshableView(), 0).findViewById(R.id.business_ll).performClick();
		Intent coupon = nextStarted(saved);
		assertEquals(CouponActivity.class.getName(), component(coupon));
		assertEquals(1, coupon.getIntExtra("push_status", 0));
		assertEquals(301, coupon.getIntExtra("ad_id", 0));
	}

	/**
	 * Store 102 has one promotion, ad 302; its click passes both the ad and store ids and also
	 * sets the static store_id.
	 */
	@Test
	public void storePromotionsOpenTheCoupon() {
		loginAs(2, 46, MOBILE);
		storeId(102);
		CouponEventActivity promotions = start(CouponEventActivity.class);
		waitFor("the promotions", () -> promotions.adapter != null);
		assertEquals(1, promotions.adapter.getCount());
		View first = row(promotions.pullListView.getRefreshableView(), 0);
		// Checked with contains, with the full text list as the failure message, because the row
		// shows more texts than the title.
		assertTrue(texts(first).toString(), texts(first).contains("便民超市满100减10"));
		first.findViewById(R.id.business_ll).performClick();
		Intent coupon = nextStarted(promotions);
		assertEquals(CouponActivity.class.getName(), component(coupon));
		assertEquals(302, coupon.getIntExtra("ad_id", 0));
		assertEquals(102, coupon.getIntExtra("store_id", 0));
		assertEquals(102, CommonActivity.store_id);
	}

	/**
	 * The title comes straight from the store_name extra, before any reply. The list then holds
	 * the store's single in-house coupon 402, whose detail starts with the star off, so
	 * starOnAndOff can turn it on and back off.
	 */
	@Test
	public void inHouseCouponAndItsFavourite() throws Exception {
		loginAs(2, 46, MOBILE);
		Intent intent = new Intent(context(), CouponGlobalActivity.class);
		intent.putExtra("store_id", 102);
		intent.putExtra("store_name", "便民超市");
		CouponGlobalActivity coupons = start(CouponGlobalActivity.class, intent);
		assertEquals("便民超市", text(coupons, R.id.titleTV));
		waitFor("the coupons", () -> coupons.adapter != null);
		assertEquals(1, coupons.adapter.getCount());
		View first = row(coupons.pullListView.getRefreshableView(), 0);
		assertEquals("[满减便民超市5元券, 2030-12-31, ￥5]", texts(first).toString());
		first.findViewById(R.id.global_ll).performClick();
		Intent detail = nextStarted(coupons);
		assertEquals(GlobalDetailActivity.class.getName(), component(detail));
		assertEquals(402, detail.getIntExtra("id", 0));
		// The default is 1, so a missing extra fails here instead of passing as 0.
		assertEquals(0, detail.getIntExtra("is_collect", 1));

		GlobalDetailActivity shown = start(GlobalDetailActivity.class, detail);
		assertEquals("[便民超市, 满减便民超市5元券, 有效期至：2030-12-31, ￥5]", texts(shown).toString());
		assertEquals(R.drawable.qxshoucang, star(shown));

		starOnAndOff(shown, "global", 402);
	}

	/**
	 * Starting with push_status 1 and ad_id 302 loads the ad, and opening it also counts a visit
	 * in the backend; 12 is the stored visit_count after this single open.
	 */
	@Test
	public void couponDetailFavouriteOnAndOffAndItsLinks() throws Exception {
		loginAs(2, 46, MOBILE);
		Intent intent = new Intent(context(), CouponActivity.class);
		intent.putExtra("push_status", 1);
		intent.putExtra("ad_id", 302);
		CouponActivity coupon = start(CouponActivity.class, intent);
		waitFor("the coupon", () -> "[便民超市优惠券]便民超市满100减10".equals(text(coupon, R.id.coupon_title)));
		assertEquals("每人每日限用一次", text(coupon, R.id.coupon_activity_detail));
		assertEquals("010-62000102", text(coupon, R.id.coupon_num));
		waitFor("the visit", () -> backend.find("store_ads", "ad_id", 302).optInt("visit_count") == 12);
		assertEquals(R.drawable.qxshoucang, star(coupon));

		starOnAndOff(coupon, "community", 302);

		// The phone icon starts a dial intent carrying the shown number as a tel: URI. The store
		// row then opens the store, sets the static store_id to 102 and finishes this detail.
		coupon.findViewById(R.id.coupon_num_Iv).performClick();
		Intent dial = nextStarted(coupon);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-62000102", dial.getDataString());
		coupon.findViewById(R.id.coupon_name_Rl).performClick();
		Intent store = nextStarted(coupon);
		assertEquals(BusinessMainActivity.class.getName(), component(store));
		assertEquals("便民超市", store.getStringExtra("name"));
		assertEquals(102, CommonActivity.store_id);
		assertTrue(coupon.isFinishing());
	}

	/**
	 * Ad 399 has no record, so the reply is the not-found toast. A guest may still view ad 301,
	 * but the favourite request is refused and the star must stay on qxshoucang.
	 */
	@Test
	public void couponDetailRefusals() throws Exception {
		loginAs(2, 46, MOBILE);
		Intent gone = new Intent(context(), CouponActivity.class);
		gone.putExtra("push_status", 1);
		gone.putExtra("ad_id", 399);
		start(CouponActivity.class, gone);
		waitFor("the missing coupon", () -> "优惠信息不存在".equals(ShadowToast.getTextOfLatestToast()));

		// a guest's star is refused by the stand-in and stays off
		loginAs(1, 46, "");
		Intent intent = new Intent(context(), CouponActivity.class);
		intent.putExtra("push_status", 1);
		intent.putExtra("ad_id", 301);
		CouponActivity coupon = start(CouponActivity.class, intent);
		// Only a non-empty title is awaited: the page just has to be loaded before the star is
		// tapped.
		waitFor("the coupon", () -> text(coupon, R.id.coupon_title).length() > 0);
		coupon.findViewById(R.id.nextIv).performClick();
		waitFor("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.qxshoucang, star(coupon));
	}
}
