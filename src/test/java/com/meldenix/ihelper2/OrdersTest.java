/*
 * Drives the take-away order form through its dialog screens, submits orders, and checks both what
 * the screens show and what the backend stored. The dialog screens are started for a result, so
 * each one is launched from the caller's recorded intent and its result is handed back by hand.
 * form() builds one order for a single dish, and fill(), payWith() and submit() are then called in
 * that order. The later tests read the orders the backend already holds: the user's order list,
 * paging, detail actions, and paying again.
 */
package com.meldenix.ihelper2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.meldenix.ihelper2.dialog.CommitDialog;
import com.meldenix.ihelper2.dialog.CommitTwoDialog;
import com.meldenix.ihelper2.dialog.YouhuiDialog;
import com.meldenix.ihelper2.dialog.ZhifuDialog;
import com.meldenix.ihelper2.zhifu.WangyinZhifuActivity;

/**
 * Placing an order, paying it (card, pay page) and the user's orders, against the backend stand-in.
 */
public class OrdersTest extends OrderTestBase {

	/** The order form for one 宫保鸡丁 (28.0) of 好味餐厅, as the menu's order button opens it. */
	private OrderFormActivity form() {
		// Store 101 is the one whose first menu row holds the dish the form expects.
		WaimaiActivity waimai = menu(101);
		// Row 0's add button puts one portion in the cart; the order button only opens the form
		// once something is in it.
		row(waimai.dishesListView.getRefreshableView(), 0).findViewById(R.id.order_add).performClick();
		waimai.orderButton.performClick();
		OrderFormActivity form = start(OrderFormActivity.class, nextStarted(waimai));
		// Both parts load separately after the form opens, so the test waits for the coupon list
		// and the discount text before it reads either.
		waitFor("pay methods, discount and coupons", () -> form.coupons != null && form.discountText.getText().length() > 0);
		return form;
	}

	/** Opens the dialog-style screen the form started for a result, acts in it, hands its result back. */
	private <T extends Activity> void answer(Activity caller, Class<T> type, Consumer<T> act) {
		// The intent is taken from the caller's started list, so each answer() uses up exactly one
		// started screen.
		Intent request = nextStarted(caller);
		assertEquals(type.getName(), request.getComponent().getClassName());
		T dialog = start(type, request);
		act.accept(dialog);
		// receiveResult delivers the dialog's result code and intent to the caller as
		// onActivityResult would, which is how the form learns the choice.
		shadowOf(caller).receiveResult(request, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
	}

	/** The row of the list showing the text. */
	private static View rowWith(ListView list, String text) {
		// Rows are searched only among laid-out children, so the text must sit in a row that fits
		// in the 2000-pixel layout.
		shown(list);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		// Failing with the texts that were shown makes it clear which rows did appear.
		throw new AssertionError(text + " not in " + shown(list));
	}

	private void fill(OrderFormActivity form, String name, String address) {
		((EditText) form.findViewById(R.id.my_name)).setText(name);
		((EditText) form.findViewById(R.id.my_address)).setText(address);
		form.findViewById(R.id.my_timeLl).performClick();
		// Wheel items 12 and 30 become the arrive time the first test expects, 12:30.
		answer(form, ShowTimePicker.class, picker -> {
			picker.hourWheel.setCurrentItem(12);
			picker.minuteWheel.setCurrentItem(30);
			picker.findViewById(R.id.Rl_datetime_sure).performClick();
		});
	}

	private void payWith(OrderFormActivity form, String method) {
		form.findViewById(R.id.my_zhifuLl).performClick();
		answer(form, ZhifuDialog.class, dialog -> rowWith((ListView) dialog.findViewById(R.id.choice_Lv), method)
				.findViewById(R.id.zhifustyleRL).performClick());
		// The form's pay text changes only when the dialog's result reaches it, so this confirms
		// the round trip.
		assertEquals(method, form.payText.getText().toString());
	}

	/** Submits: the check (order_check) asks to confirm, and confirming places the order. */
	private Intent submit(OrderFormActivity form) {
		form.findViewById(R.id.immediately_order_Btn).performClick();
		// peekNextStartedActivity does not take the intent, so answer() can still find it; the
		// wait covers the backend's stock check.
		waitFor("the check", () -> shadowOf(form).peekNextStartedActivity() != null);
		// The commit_cancel view is the one that confirms in this dialog: after tapping it, the
		// order is placed.
		answer(form, CommitTwoDialog.class, confirm -> confirm.findViewById(R.id.commit_cancel).performClick());
		waitFor("the order", () -> shadowOf(form).peekNextStartedActivity() != null);
		// Which screen comes next depends on the pay method: the done dialog, the card screen, or
		// the pay page.
		return nextStarted(form);
	}

	private JSONObject lastOrder() throws Exception {
		JSONArray orders = backend.data().getJSONArray("orders");
		// New orders are added at the end of the backend's list, so the last entry is the one just
		// placed.
		return orders.getJSONObject(orders.length() - 1);
	}

	@Test
	public void cashOnDeliveryWithCouponAndCardDiscount() throws Exception {
		OrderFormActivity form = form();
		assertEquals("网银支付", form.payText.getText().toString());
		// A 9.5折 discount multiplies the price by 0.95.
		assertEquals("居民卡  9.5折", form.discountText.getText().toString());
		assertEquals("请选择优惠券", form.couponText.getText().toString());
		fill(form, "张伟", "A区3号楼2单元301");
		assertEquals("12:30", ((TextView) form.findViewById(R.id.my_time)).getText().toString());
		payWith(form, "货到付款");
		form.findViewById(R.id.my_youhuiLl).performClick();
		answer(form, YouhuiDialog.class, dialog -> rowWith((ListView) dialog.findViewById(R.id.choice_Lv), "宫保鸡丁立减3元")
				.findViewById(R.id.youhuiRL).performClick());
		assertEquals("宫保鸡丁立减3元(3.0元)", form.couponText.getText().toString());
		// The card discount comes before the coupon: 28.0 × 0.95 = 26.6, and 26.6 − 3.0 = 23.6.
		assertEquals("￥23.6", form.allChoiceMoney.getText().toString());

		Intent done = submit(form);
		assertEquals(CommitDialog.class.getName(), done.getComponent().getClassName());
		assertEquals("订单完成", done.getStringExtra("title"));
		JSONObject order = lastOrder();
		assertEquals(10, order.getInt("status"));
		// Choosing 货到付款 stores payment_id 4 and status 10, and the coupon is marked used.
		assertEquals(4, order.getInt("payment_id"));
		assertEquals("张伟", order.getString("consignee"));
		assertEquals("A区3号楼2单元301", order.getString("address"));
		assertEquals("12:30", order.getString("arrive_time"));
		assertEquals(23.6, order.getDouble("order_amount"), 0.001);
		assertTrue(backend.find("coupons", "coupon_sn", "CP2025000102").getBoolean("used"));

		CommitDialog dialog = start(CommitDialog.class, done);
		dialog.findViewById(R.id.dialog_close).performClick();
		assertEquals(MyOrdersActivity.class.getName(), nextStarted(dialog).getComponent().getClassName());
	}

	@Test
	public void formChecksItsFieldsAndTheStoreCheck() throws Exception {
		OrderFormActivity form = form();
		// An empty address stops the order before any request, so only a toast appears and no
		// screen starts.
		fill(form, "张伟", "");
		form.findViewById(R.id.immediately_order_Btn).performClick();
		assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(form));

		// the store's check refuses what is no longer in stock; the form can be sent again
		((EditText) form.findViewById(R.id.my_address)).setText("A区3号楼2单元301");
		// The stock is changed in the backend's data after the form loaded, so only the server
		// check can catch it.
		backend.find("goods", "goods_id", 1011).put("stock", 0);
		form.findViewById(R.id.immediately_order_Btn).performClick();
		// canSubmit turning true again shows that the check's reply was handled and the form can
		// be sent again.
		waitFor("the check", () -> form.canSubmit);
		// This toast uses a custom view, so its text is read from toast_text and not from the
		// plain toast text.
		TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
		assertEquals("宫保鸡丁库存不足", toast.getText().toString());
		assertNull(nextStarted(form));
		// The order count does not change, which shows the refused check placed nothing.
		assertEquals(16, backend.data().getJSONArray("orders").length());
	}

	@Test
	public void cardPaymentIsDeclinedUntilTheCardServicePays() throws Exception {
		OrderFormActivity form = form();
		fill(form, "张伟", "A区3号楼2单元301");
		payWith(form, "博展一卡通");
		Intent pay = submit(form);
		assertEquals(MyOrderZhifuAccountActivity.class.getName(), pay.getComponent().getClassName());
		JSONObject order = lastOrder();
		assertEquals(order.getString("order_sn"), pay.getStringExtra("order_sn"));
		// The card is charged the discounted price without any coupon: 28.0 × 0.95 = 26.6.
		assertEquals(26.6f, pay.getFloatExtra("goods_price", 0), 0.001);

		MyOrderZhifuAccountActivity card = start(MyOrderZhifuAccountActivity.class, pay);
		assertTrue(texts(card).contains("订单号：" + order.getString("order_sn")));
		card.findViewById(R.id.next_Button).performClick();
		// An empty password is refused on the screen itself before any request is made.
		assertEquals("支付密码不能为空", ShadowToast.getTextOfLatestToast());

		((EditText) card.findViewById(R.id.passwordEt)).setText("123456");
		card.findViewById(R.id.next_Button).performClick();
		// By default the backend's card service refuses the trade, so the order stays unpaid and
		// the card balance is unchanged.
		waitFor("the card service", () -> "交易未完成：本服务未开通支付，未扣款".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(nextStarted(card));
		assertEquals("unpay", order.getString("pay_status"));
		assertEquals("258.50", backend.find("cards", "card_no", "6001000000000001").getString("available"));

		// From here on the card service reports the trade as paid, and the same button is tapped
		// again.
		backend.setTradePaid(true);
		card.findViewById(R.id.next_Button).performClick();
		// This polls the JSONObject that lastOrder() returned, so it relies on the backend
		// updating that object in place.
		waitFor("the paid order", () -> order.optInt("status") == 20);
		assertEquals("订单支付", shadowOf(card).peekNextStartedActivity().getStringExtra("title"));
		assertEquals("pay", order.getString("pay_status"));
		// 258.50 − 26.60 = 231.90: exactly the order's price is taken from the card.
		assertEquals("231.90", backend.find("cards", "card_no", "6001000000000001").getString("available"));
		answer(card, CommitDialog.class, dialog -> {
			assertTrue(texts(dialog).contains("交易已成功..."));
			dialog.findViewById(R.id.dialog_close).performClick();
			assertEquals(MyOrdersActivity.class.getName(), nextStarted(dialog).getComponent().getClassName());
		});
		// After the result dialog is answered, the card screen closes itself.
		assertTrue(card.isFinishing());
	}

	@Test
	public void payPageLoadsTheOrdersUrlAndLeadsToMyOrders() throws Exception {
		OrderFormActivity form = form();
		fill(form, "张伟", "A区3号楼2单元301");
		// Without payWith() the default 网银支付 stays chosen, which leads to the pay page with
		// way=bank.
		Intent pay = submit(form);
		assertEquals(WangyinZhifuActivity.class.getName(), pay.getComponent().getClassName());
		String url = "http://pay.service.example/pay?order_sn=" + lastOrder().getString("order_sn") + "&way=bank";
		assertEquals(url, pay.getStringExtra("url"));

		WangyinZhifuActivity page = start(WangyinZhifuActivity.class, pay);
		assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.WebView)).getLastLoadedUrl());
		// orderlist() and the back key further down both end on the order list and close the page.
		page.orderlist();
		assertEquals(MyOrdersActivity.class.getName(), nextStarted(page).getComponent().getClassName());
		assertTrue(page.isFinishing());

		WangyinZhifuActivity again = start(WangyinZhifuActivity.class, pay);
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MyOrdersActivity.class.getName(), nextStarted(again).getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	/** An order's detail as its row's button opens it (OrderButtonClickListener). */
	private MyOrderDetailActivity detail(int orderId) {
		Intent intent = new Intent(context(), MyOrderDetailActivity.class);
		// The detail screen is opened with push_status 1 and the order id, the same extras the row
		// button puts in.
		intent.putExtra("push_status", 1);
		intent.putExtra("id", orderId);
		return detail(intent);
	}

	/** The order's detail as the intent opens it, once loaded. */
	private MyOrderDetailActivity detail(Intent open) {
		MyOrderDetailActivity detail = start(MyOrderDetailActivity.class, open);
		// items is set only once the detail reply has been read, so the screen is complete after
		// this wait.
		waitFor("the order", () -> detail.items != null);
		return detail;
	}

	@Test
	public void myOrdersNewestFirstInPagesOfFifteen() {
		home();
		MyOrdersActivity orders = start(MyOrdersActivity.class);
		waitFor("the orders", () -> orders.ordersAdapter != null);
		ListView list = orders.listView.getRefreshableView();
		// The first page holds 15 orders, newest first; the backend has 16, so one is left for the
		// next page.
		assertEquals(15, orders.ordersAdapter.getCount());
		assertTrue(texts(row(list, 0)).toString(), texts(row(list, 0)).containsAll(List.of("湖畔果园", "未处理", "去支付", "￥39.9")));
		assertTrue(texts(row(list, 8)).toString(), texts(row(list, 8)).containsAll(List.of("好味餐厅", "已发货", "确认收货")));

		orders.listView.loadMore();
		// The only order on the second page is the oldest one, and the loading footer is gone once
		// it arrives.
		waitFor("the next page", () -> orders.ordersAdapter.getCount() == 16);
		assertEquals("D202506010001", orders.pageOrders.get(15).getOrderSn());
		assertFalse(loadingShown(list));
		OrderListAdapter paged = orders.ordersAdapter;
		orders.listView.refresh();
		// A refresh replaces the adapter instead of adding to it, so a new adapter with the header
		// hidden marks the reload as finished.
		waitFor("the first page again", () -> orders.ordersAdapter != paged && !headerShown(orders.listView));
		assertEquals(15, orders.ordersAdapter.getCount());

		row(list, 0).findViewById(R.id.my_orders_itemRl).performClick();
		Intent open = nextStarted(orders);
		// Row 0 is the newest order, 7016, the unpaid one that is paid by card.
		assertEquals(7016, open.getIntExtra("id", 0));
		MyOrderDetailActivity detail = detail(open);
		assertTrue(texts(detail).toString(), texts(detail).containsAll(List.of(" 订单号：D202506160001", "未处理", "湖畔果园",
				"赣南脐橙 5斤(39.9元/份)", "1份", "￥39.9(未支付)", "博展一卡通", "去支付")));
	}

	@Test
	public void orderDetailActions() throws Exception {
		home();
		MyOrderDetailActivity shipped = detail(7008);
		shipped.actionButton.performClick();
		waitFor("the receipt", () -> "已确认收货".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("交易完成！", ((TextView) shipped.findViewById(R.id.order_progress_info)).getText().toString());
		// Confirming receipt moves the order to status 40, and the screen shows the trade as
		// complete.
		assertEquals(40, backend.find("orders", "order_id", 7008).getInt("status"));

		MyOrderDetailActivity unpaid = detail(7016);
		unpaid.actionButton.performClick();
		waitFor("the pay page", () -> shadowOf(unpaid).peekNextStartedActivity() != null);
		Intent pay = nextStarted(unpaid);
		assertEquals(WangyinZhifuActivity.class.getName(), pay.getComponent().getClassName());
		// Order 7016 was paid by card, so its pay page URL carries way=card, where the new order
		// in the earlier test used way=bank.
		assertEquals("http://pay.service.example/pay?order_sn=D202506160001&way=card", pay.getStringExtra("url"));

		MyOrderDetailActivity done = detail(7001);
		// A finished order's action button offers a review instead of payment.
		assertEquals("去评价", done.actionButton.getText().toString());
		done.actionButton.performClick();
		assertEquals(AddCommentActivity.class.getName(), nextStarted(done).getComponent().getClassName());
	}

	@Test
	public void repayingAnOrderPaidMeanwhileShowsItPaid() throws Exception {
		home();
		MyOrderDetailActivity unpaid = detail(7016);
		// The backend marks the order paid after the detail loaded, so the screen still offers
		// payment until the reply says otherwise.
		backend.find("orders", "order_id", 7016).put("pay_status", "pay");
		unpaid.actionButton.performClick();
		waitFor("the reply", () -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已付款！", ((TextView) unpaid.findViewById(R.id.order_progress_info)).getText().toString());
		// Once the reply says paid, the screen updates its progress text and hides the button, and
		// no pay page starts.
		assertEquals(View.GONE, unpaid.actionButton.getVisibility());
		assertNull(nextStarted(unpaid));
	}
}
