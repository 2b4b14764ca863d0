/*
 * Follows an order from CCPaySdk.pay through PayOrderActivity to each payment channel, with the
 * stub API server selling gem60 at 6.00. PayResult reports reach the listener and collect in
 * results, which tests read by index. Helpers wait for the next started activity, build it from
 * the recorded intent and hand its result back through onActivityResult, since activities built
 * here are not linked to each other. Each test signs up its own user name, because TestSupport
 * keeps one server instance in a static field.
 */
package com.garnorio.ccpay.pay.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alsatro.activity.zbMainActivity;
import com.garnorio.ccpay.CCPaySdk;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.TestSupport;
import com.garnorio.ccpay.pay.PayListener;
import com.garnorio.ccpay.pay.vo.OrderPageVo;
import com.garnorio.ccpay.pay.vo.PayResult;
import com.garnorio.ccpay.pay.vo.PayWayVo;
import com.garnorio.ccpay.user.app.UserTopUpActivity;
import com.garnorio.ccpay.user.session.UserService;
import com.unionpay.uppay.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayOrderActivityTest {

	private zbMainActivity game;
	private final List<PayResult> results = new ArrayList<PayResult>();
	/**
	 * Every report is appended, so results.get(0) is the first report of a test.
	 */
	private final PayListener listener = r -> results.add(r);

	@Before
	public void startGame() {
		game = TestSupport.startGame();
		// The 6.00 price drives the amounts asserted below, such as "￥6.00" and a shortfall of 6.0
		// coins for an empty account.
		TestSupport.server().addProduct("gem60", "60宝石", "6.00");
	}

	/** The signed-in user pays for gem60: the order page's intent. */
	private Intent order() {
		// Needs a signed-in user; the order page starts only after the server's reply, which next
		// waits for.
		CCPaySdk.getInstance().pay(game, "gem60", "game-1", listener);
		return next(game).intent;
	}

	private PayOrderActivity openOrder(String newUser) {
		TestSupport.signUp(newUser, "secret1");
		return Robolectric.buildActivity(PayOrderActivity.class, order()).setup().get();
	}

	/** The next activity started, once the reply that starts it arrived. */
	private static IntentForResult next(Activity from) {
		// Peek first so the wait does not consume the intent, then take it.
		TestSupport.await(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
		return shadowOf(from).getNextStartedActivityForResult();
	}

	/** Clicks a pay-way button: 0 alipay, 2 unionpay, 4 coins (lines between them). */
	private static void choose(PayOrderActivity page, int index) {
		((LinearLayout) page.findViewById(R.id.pay_way_box)).getChildAt(index).performClick();
	}

	/** UnionPay: the stand-in's pay activity answers, its result returns to the order page. */
	private static void payByUnionPay(PayOrderActivity page) {
		choose(page, 2);
		IntentForResult started = next(page);
		// Built from the very intent the order page sent, so PayActivity can answer; its result
		// code and intent go back to the page.
		Activity union = Robolectric.buildActivity(PayActivity.class, started.intent).setup().get();
		page.onActivityResult(started.requestCode, shadowOf(union).getResultCode(), shadowOf(union).getResultIntent());
	}

	/** Platform coins: the balance page, started for request code 20. */
	private static CBPayActivity openCoinPay(PayOrderActivity page, IntentForResult[] started) {
		choose(page, 4);
		started[0] = next(page);
		// Request code 20 identifies the coin page's answer when it returns through
		// onActivityResult.
		assertEquals(20, started[0].requestCode);
		return Robolectric.buildActivity(CBPayActivity.class, started[0].intent).setup().get();
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	@Test
	public void payOpensTheOrderPage() {
		TestSupport.signUp("order1", "secret1");
		game.onPay("gem60", "game-1");
		PayOrderActivity page = Robolectric.buildActivity(PayOrderActivity.class, next(game).intent).setup().get();
		assertEquals("￥6.00", text(page.findViewById(R.id.pay_money)));
		// With no discount, the original total stays invisible and only the pay price shows.
		assertEquals(View.INVISIBLE, page.findViewById(R.id.total_money).getVisibility());
		assertEquals("60宝石", text(page.findViewById(R.id.goods_name)));
		assertEquals("order1", text(page.findViewById(R.id.displayUserName)));
		assertEquals("com.zenrerex.alsatro", text(page.findViewById(R.id.app_name)));
		LinearLayout ways = (LinearLayout) page.findViewById(R.id.pay_way_box);
		assertEquals(5, ways.getChildCount()); // three channels, two lines between them
		assertEquals("电话：400-000-0000", text(page.findViewById(R.id.cc_s_mobile)));
		assertEquals("邮箱：game@ccplay.example", text(page.findViewById(R.id.game_s_email)));
		// The listener is kept under the order's transaction number until a final result is
		// reported.
		assertTrue(CCPaySdk.getInstance().payListeners.containsKey(page.orderInfo.transactionNo));
	}

	@Test
	public void orderPageShowsDiscountNoticeAndOnlyChannelsWithIcons() {
		TestSupport.signUp("order2", "secret1");
		Intent intent = order();
		// The page reads everything from the serialized OrderPageVo extra, so editing it and
		// putting it back changes what the page shows.
		OrderPageVo vo = (OrderPageVo) intent.getSerializableExtra("mOrderPageVo");
		// A pay price of 5.00 below the 6.00 total makes the total visible and struck through.
		vo.orderInfo.results.payPrice = "5.00";
		vo.orderInfo.results.globalNotification = "今日八折";
		PayWayVo qq = new PayWayVo();
		qq.code = "qqpay";
		// A prepended channel with a code but no icon yields no button, so child 0 is still 支付宝.
		vo.payWay.results.add(0, qq);
		PayOrderActivity page = Robolectric.buildActivity(PayOrderActivity.class, intent.putExtra("mOrderPageVo", vo)).setup().get();
		TextView total = (TextView) page.findViewById(R.id.total_money);
		assertEquals(View.VISIBLE, total.getVisibility());
		assertTrue((total.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("今日八折", text(page.findViewById(R.id.globalNotification)));
		assertEquals(View.GONE, page.findViewById(R.id.global_layout).getVisibility());
		LinearLayout ways = (LinearLayout) page.findViewById(R.id.pay_way_box);
		assertEquals(5, ways.getChildCount()); // qqpay has no icon: no button
		assertEquals("支付宝", text(ways.getChildAt(0)));
	}

	@Test
	public void alipayAnswersUnpaidUnlessTheStandInIsToldPaid() {
		final int[] runs = new int[1];
		// Each AsyncTask runs inline and is counted, so the test can wait until exactly one more
		// payment attempt has finished.
		ShadowPausedAsyncTask.overrideExecutor(r -> {
			r.run();
			runs[0]++;
		});
		PayOrderActivity page = openOrder("alipay1");
		choose(page, 0);
		TestSupport.await(() -> runs[0] == 1);
		// By default PayTask answers unpaid: nothing is reported and the page stays open for
		// another try.
		assertTrue(results.isEmpty());
		assertFalse(page.isFinishing());

		// Only the next PayTask answer is paid; the listener then gets "0000", price 6.00 and the
		// transaction number.
		PayTask.answerNextPaid();
		choose(page, 0);
		TestSupport.await(() -> runs[0] == 2);
		assertEquals("0000", results.get(0).statusCode);
		assertEquals("6.00", results.get(0).price);
		assertEquals(page.orderInfo.transactionNo, results.get(0).tradeNo);
		assertTrue(page.isFinishing());
		// The listener is removed once the order is reported.
		assertNull(CCPaySdk.getInstance().payListeners.get(page.orderInfo.transactionNo));
	}

	@Test
	public void unionPayReturnsWithCode10() {
		PayOrderActivity page = openOrder("union1");
		payByUnionPay(page);
		assertTrue(results.isEmpty());
		assertFalse(page.isFinishing());

		PayActivity.answerNextPaid();
		payByUnionPay(page);
		assertEquals("0000", results.get(0).statusCode);
		assertEquals(page.orderInfo.transactionNo, results.get(0).tradeNo);
		assertTrue(page.isFinishing());
	}

	@Test
	public void coinsAndAChosenCouponPayTheOrder() {
		TestSupport.signUp("coins1", "secret1");
		// The account gets 2 coins plus a 5 coupon against the 6.00 price; the coupon is exchanged
		// through the API with the signed-in token, so it belongs to coins1.
		TestSupport.server().credit("coins1", 2);
		TestSupport.server().addCouponCode("FIVE-1", 5, 0, "五元券");
		TestSupport.call(Object.class, "activity.couponExchange", "couponCode", "FIVE-1");

		PayOrderActivity page = Robolectric.buildActivity(PayOrderActivity.class, order()).setup().get();
		IntentForResult[] started = new IntentForResult[1];
		CBPayActivity coins = openCoinPay(page, started);
		assertEquals("2.00 虫币", text(coins.findViewById(R.id.account_residue)));
		assertEquals("有 1 张代金券可用", text(coins.findViewById(R.id.selected_coupon_name)));

		coins.findViewById(R.id.coupon_btn_box).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		ListView list = (ListView) picker.findViewById(android.R.id.list);
		// Clicks the first row through the adapter's own view; choosing it ticks the use-coupon
		// box, names the coupon and closes the picker.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertTrue(((CheckBox) coins.findViewById(R.id.check_use_coupon)).isChecked());
		assertEquals("5元--五元券", text(coins.findViewById(R.id.selected_coupon_name)));
		assertFalse(picker.isShowing());

		coins.findViewById(R.id.submitBtn).performClick();
		// Payment goes through the server, so wait until the coin page finishes before passing its
		// result to the order page.
		TestSupport.await(() -> coins.isFinishing());
		page.onActivityResult(started[0].requestCode, shadowOf(coins).getResultCode(), shadowOf(coins).getResultIntent());
		assertEquals("0000", results.get(0).statusCode);
		assertTrue(page.isFinishing());
		// The server records the order as paid, not only the client.
		assertTrue(TestSupport.server().isPaid(page.orderInfo.transactionNo));
	}

	@Test
	public void tooFewCoinsAskToRechargeAndANewBalanceIsUsed() {
		CBPayActivity coins = openCoinPay(openOrder("poor1"), new IntentForResult[1]);
		// A new account has no coupons, so the coupon row is hidden.
		assertEquals(View.GONE, coins.findViewById(R.id.coupon_btn_box).getVisibility());
		coins.findViewById(R.id.submitBtn).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		// The shortfall is price minus balance: 6.00 − 0 = 6.0 coins.
		assertEquals("账户余额不足，还差 6.0 虫币，是否立即充值？", text(ask.findViewById(R.id.content)));
		ask.findViewById(R.id.cancel).performClick();
		assertFalse(ask.isShowing());
		// Cancel only closes the dialog; no recharge page starts.
		assertNull(shadowOf(coins).peekNextStartedActivityForResult());

		coins.findViewById(R.id.submitBtn).performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		again.findViewById(R.id.confirm).performClick(); // recharge
		assertEquals(UserTopUpActivity.class.getName(), next(coins).intent.getComponent().getClassName());
		assertFalse(again.isShowing());

		// the stored balance changes (a recharge arrived): the page shows it and pays with it
		TestSupport.server().credit("poor1", 6);
		// loadWealth refreshes the stored balance from the server; the open coin page shows 6.0,
		// which now covers the 6.00 price.
		UserService.loadWealth(game, null);
		TestSupport.await(() -> text(coins.findViewById(R.id.account_residue)).equals("6.0 虫币"));
		coins.findViewById(R.id.submitBtn).performClick();
		TestSupport.await(() -> coins.isFinishing());
	}

	@Test
	public void failuresShowTheServerMessage() {
		CCPaySdk.getInstance().pay(game, "gem60", "game-1", listener);
		// Before any sign-up in this test, the server's refusal shows as a toast and no order page
		// starts.
		TestSupport.await(() -> "请先登录".equals(TestSupport.latestToast()));
		assertNull(shadowOf(game).peekNextStartedActivityForResult());

		PayOrderActivity page = openOrder("fail1");
		TestSupport.server().markPaid(page.orderInfo.transactionNo); // paid elsewhere meanwhile
		// A channel is chosen after the order was marked paid: the refusal shows as a toast and
		// the page stays open.
		choose(page, 0);
		TestSupport.await(() -> "订单不存在或已支付".equals(TestSupport.latestToast()));
		assertFalse(page.isFinishing());
	}

	@Test
	public void withoutTheOrderDetailsThePageStillPaysAndQuits() {
		TestSupport.signUp("bare1", "secret1");
		Intent intent = order();
		// Read from the intent, because the page gets no orderInfo results to take it from.
		String transactionNo = intent.getStringExtra("transactionNo");
		OrderPageVo vo = (OrderPageVo) intent.getSerializableExtra("mOrderPageVo");
		// With a failed, empty orderInfo, the page must still build, offer channels and report
		// when the user quits.
		vo.orderInfo.isSuccess = false;
		vo.orderInfo.results = null;
		PayOrderActivity page = Robolectric.buildActivity(PayOrderActivity.class, intent.putExtra("mOrderPageVo", vo)).setup().get();
		choose(page, 4);
		assertEquals(20, next(page).requestCode);
		page.onBackPressed();
		// Quitting from the back dialog reports "0003" with the intent's transaction number.
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
		assertEquals("0003", results.get(0).statusCode);
		assertEquals(transactionNo, results.get(0).tradeNo);
		assertTrue(page.isFinishing());
	}

	@Test
	public void leavingAsksAndThenReportsCancelled() {
		PayOrderActivity page = openOrder("quit1");
		page.onBackPressed();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("退出支付", text(ask.findViewById(R.id.title)));
		ask.findViewById(R.id.confirm).performClick(); // continue paying
		assertFalse(ask.isShowing());
		assertFalse(page.isFinishing());

		page.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick(); // quit
		// Quitting reports "0003" with the order's transaction number, finishes the page and drops
		// its listener.
		assertEquals("0003", results.get(0).statusCode);
		assertEquals(page.orderInfo.transactionNo, results.get(0).tradeNo);
		assertTrue(page.isFinishing());
		assertNull(CCPaySdk.getInstance().payListeners.get(page.orderInfo.transactionNo));
	}
}
