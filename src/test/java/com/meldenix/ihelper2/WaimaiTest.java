/*
 * Tests the take-away flow with OrderTestBase helpers: menu(101) yields the menu of store 101, and
 * nextStarted captures the intent an activity fired. Each step clicks real views, then checks
 * button text, totals and the extras passed on. This pins the store's minimum of 20, the order of
 * cart items and the result code 2000 from DishesDialog. Dialogs and detail screens are started by
 * hand from the captured intents. Results go back to the menu through receiveResult.
 */
package com.meldenix.ihelper2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.meldenix.ihelper2.dialog.DishesDialog;
import com.meldenix.ihelper2.dialog.RecommendDialog;
import com.meldenix.ihelper2.model.AccountInfo;

/**
 * Take-away menu and cart, the dialogs leading to it, goods detail and the recommended goods, against
 * the backend stand-in.
 */
public class WaimaiTest extends OrderTestBase {

	@Test
	public void menuCartAndMinimumOrder() {
		WaimaiActivity waimai = menu(101);
		ListView types = (ListView) waimai.findViewById(R.id.type_Lv);
		ListView dishes = waimai.dishesListView.getRefreshableView();
		// With an empty cart the button shows the whole minimum as the shortfall.
		assertEquals("还差20.0元", waimai.orderButton.getText().toString());
		assertTrue(shown(types).containsAll(List.of("热菜", "主食")));
		assertTrue(shown(dishes).toString(), shown(dishes).contains("宫保鸡丁"));

		// 主食: one rice is under the store's minimum of 20
		row(types, 1).findViewById(R.id.waimai_dishes_name).performClick();
		assertTrue(shown(dishes).contains("米饭"));
		row(dishes, 0).findViewById(R.id.order_add).performClick();
		// One rice at 2.0 leaves 20 − 2 = 18.0 to go.
		assertEquals("还差18.0元", waimai.orderButton.getText().toString());
		assertEquals("￥2.0", waimai.totalMoney.getText().toString());
		waimai.orderButton.performClick();
		assertEquals("订单满20.0元起送", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(waimai));
		// Going back to zero restores the 20.0 shortfall and hides countButton; the rice is then
		// added again for the order below.
		row(dishes, 0).findViewById(R.id.order_reduction).performClick();
		assertEquals("还差20.0元", waimai.orderButton.getText().toString());
		assertEquals(View.GONE, waimai.countButton.getVisibility());
		row(dishes, 0).findViewById(R.id.order_add).performClick();

		row(types, 0).findViewById(R.id.waimai_dishes_name).performClick();
		// One 宫保鸡丁 at 28.0 lifts the cart to 30.0, past the minimum, so the button turns to 下一步
		// and countButton shows 2 items.
		row(dishes, 0).findViewById(R.id.order_add).performClick();
		assertEquals("下一步", waimai.orderButton.getText().toString());
		assertEquals("2", waimai.countButton.getText().toString());
		waimai.orderButton.performClick();
		Intent order = nextStarted(waimai);
		assertEquals(OrderFormActivity.class.getName(), order.getComponent().getClassName());
		assertEquals(20f, order.getFloatExtra("min_consume", 0), 0);
		// The list keeps the order items were added in: the rice first, then the dish.
		List<AccountInfo> list = (List<AccountInfo>) order.getSerializableExtra("list");
		assertEquals(2, list.size());
		assertEquals("米饭", list.get(0).getGoodsName());
		assertEquals("宫保鸡丁", list.get(1).getGoodsName());
		assertEquals(1, list.get(1).getCount());
	}

	@Test
	public void recommendAndDishesDialogsLeadToTheMenu() {
		WaimaiActivity waimai = menu(101);
		AccountInfo dish = waimai.dishList.get(0);
		// Shows the recommend dialog for the first dish; the dialog is then started from the
		// intent this captured.
		waimai.showRecommendDialog(dish.getCode(), dish.getUrl(), dish.getMessage(), dish.getRate(), dish.getToken());
		RecommendDialog recommend = start(RecommendDialog.class, nextStarted(waimai));
		assertTrue(texts(recommend).containsAll(List.of("宫保鸡丁", "28.0元", "描述：花生、鸡丁，微辣。")));
		recommend.findViewById(R.id.recommend_dishes_sure).performClick();
		Intent order = nextStarted(recommend);
		assertEquals(WaimaiActivity.class.getName(), order.getComponent().getClassName());
		// Confirming reopens the menu with goods 1011 at 28.0, and the dialog finishes itself.
		assertEquals(1011, order.getIntExtra("id", 0));
		assertEquals(28f, order.getFloatExtra("price", 0), 0);
		assertTrue(recommend.isFinishing());

		waimai.showDishesDialog("热菜", waimai.dishList);
		Intent choose = nextStarted(waimai);
		DishesDialog dishes = start(DishesDialog.class, choose);
		ListView list = (ListView) dishes.findViewById(R.id.choice_Lv);
		assertTrue(texts(dishes).contains("选择热菜"));
		assertTrue(shown(list).containsAll(List.of("鱼香肉丝", "26.0元/份")));
		// Selects the second row (鱼香肉丝) and confirms; the result code 2000 and its list are then
		// fed back to the menu.
		row(list, 1).findViewById(R.id.dishes_choice_Rl).performClick();
		dishes.findViewById(R.id.pitch_up).performClick();
		assertEquals(2000, shadowOf(dishes).getResultCode());
		List<AccountInfo> chosen = (List<AccountInfo>) shadowOf(dishes).getResultIntent().getSerializableExtra("list");
		assertEquals("鱼香肉丝", chosen.get(0).getGoodsName());
		shadowOf(waimai).receiveResult(choose, 2000, shadowOf(dishes).getResultIntent());
		assertTrue(shown(waimai.dishesListView.getRefreshableView()).contains("宫保鸡丁"));
	}

	@Test
	public void goodsDetailFromTheMenuAndBuyingOneFromABanner() {
		WaimaiActivity waimai = menu(101);
		// Tapping a dish's image opens its detail; opened this way, goods_Btn stays hidden, unlike
		// the banner case with from 1 below.
		row(waimai.dishesListView.getRefreshableView(), 0).findViewById(R.id.recommend_imageUrl).performClick();
		Intent detail = nextStarted(waimai);
		assertEquals(WaimaiRecommendActivity.class.getName(), detail.getComponent().getClassName());
		WaimaiRecommendActivity goods = start(WaimaiRecommendActivity.class, detail);
		waitFor("the goods", () -> goods.dish != null);
		assertTrue(texts(goods).toString(), texts(goods).containsAll(List.of("宫保鸡丁", "￥28.0", "原价： ￥32.0", "会员价 ￥25.20")));
		assertEquals(View.GONE, goods.findViewById(R.id.goods_Btn).getVisibility());

		// a banner of the main screen (AdBannerClickListener) opens a seckill goods with from 1
		waimai.setStore_id(105);
		Intent banner = new Intent(context(), WaimaiRecommendActivity.class);
		banner.putExtra("id", 2051);
		banner.putExtra("from", 1);
		WaimaiRecommendActivity seckill = start(WaimaiRecommendActivity.class, banner);
		waitFor("the goods", () -> seckill.dish != null);
		seckill.findViewById(R.id.goods_Btn).performClick();
		Intent order = nextStarted(seckill);
		assertEquals(OrderFormActivity.class.getName(), order.getComponent().getClassName());
		List<AccountInfo> list = (List<AccountInfo>) order.getSerializableExtra("list");
		assertEquals(1, list.size());
		assertEquals("赣南脐橙 5斤", list.get(0).getGoodsName());
		assertEquals(1, list.get(0).getCount());
		// A single bought goods carries no minimum: 0 is checked against a default of -1, so a
		// missing extra would fail.
		assertEquals(0f, order.getFloatExtra("min_consume", -1), 0);
	}

	@Test
	public void recommendedGoodsAndTheirHitCounter() {
		enterStore(home(), 101);
		RecommendActivity recommend = start(RecommendActivity.class);
		waitFor("the list", () -> recommend.adapter != null);
		ListView list = recommend.pullListView.getRefreshableView();
		assertTrue(shown(list).toString(), shown(list).containsAll(List.of("宫保鸡丁", "28.0元", "推荐指数：5", "鱼香肉丝")));
		row(list, 0).findViewById(R.id.recommend_btn).performClick();
		// One tap moves the shown index from 5 to 6; backend's hits for goods 1011 is checked on
		// its own, at 13.
		waitFor("the counter", () -> shown(list).contains("推荐指数：6"));
		assertEquals(13, backend.find("goods", "goods_id", 1011).optInt("hits"));
	}
}
