/*
 * End-to-end Robolectric test of the top-up flow. It fetches the rebate page data through
 * PaymentApi and starts UserTopUpActivity with it. It then checks amount selection and input
 * validation and follows the recharge into PayOrderActivity and the payment activity's result. At
 * the end it checks the success toast, that the top-up page finishes and that the stored balance
 * rises by the paid amount.
 */
package com.garnorio.ccpay.user.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.TestSupport;
import com.garnorio.ccpay.model.PaymentApi;
import com.garnorio.ccpay.pay.app.PayOrderActivity;
import com.garnorio.ccpay.user.session.UserService;
import com.garnorio.ccpay.view.EdittextDeleteLayout;
import com.garnorio.ccpay.view.FlowLayout;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.Serializable;

@RunWith(RobolectricTestRunner.class)
public class UserTopUpActivityTest {

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void topUpPicksAnAmountAndPaysTheRecharge() {
		Activity game = TestSupport.startGame();
		TestSupport.signUp("topup1", "secret1");
		// A one-slot array because a lambda can only capture effectively final locals; the
		// callback fills it and the wait below polls it.
		final Object[] pageVo = new Object[1];
		PaymentApi.fetchRebateInfo(game, (result, status) -> pageVo[0] = result);
		TestSupport.await(() -> pageVo[0] != null);
		// The cast picks the Serializable putExtra overload; the activity reads it back under the
		// same key.
		Intent intent = new Intent().putExtra("mRechargePageVo", (Serializable) pageVo[0]);
		UserTopUpActivity topUp = Robolectric.buildActivity(UserTopUpActivity.class, intent).setup().get();
		View root = topUp.getWindow().getDecorView();
		assertEquals("充值比例：1元 = 1畅币", text(root, R.id.rechargeRatio_txt));
		assertEquals(View.VISIBLE, root.findViewById(R.id.rebateRule_txt).getVisibility());
		EditText userId = ((EdittextDeleteLayout) root.findViewById(R.id.edittext)).editText;
		// The account field is prefilled with the signed-in user's name.
		assertEquals("topup1", userId.getText().toString());

		// a preset amount, then a typed one that drops the preset
		View fifty = ((FlowLayout) root.findViewById(R.id.topup_number)).getChildAt(1);
		// Child 1 of the preset grid is the 50 amount, as the price assertion below shows.
		fifty.performClick();
		assertTrue(fifty.isSelected());
		assertEquals("50", text(root, R.id.topup_price));
		// Typing a custom amount deselects the preset and the price follows the typed text.
		topUp.otherEdit.setText("12");
		assertFalse(fifty.isSelected());
		assertEquals("12", text(root, R.id.topup_price));

		// empty user id, then an empty amount: each its toast, nothing sent
		userId.setText("");
		topUp.topUpButton.performClick();
		assertEquals("请输入充值账号", TestSupport.latestToast());
		userId.setText("topup1");
		fifty.performClick();
		// Selecting the preset and then focusing the custom field deselects it again and resets
		// the price to "0.00", so the next click has no amount.
		topUp.otherEdit.requestFocus();
		assertFalse(fifty.isSelected());
		assertEquals("0.00", text(root, R.id.topup_price));
		topUp.topUpButton.performClick();
		assertEquals("请选择或输入充值金额", TestSupport.latestToast());
		// Neither failed check started the order activity.
		assertNull(shadowOf(topUp).peekNextStartedActivityForResult());

		topUp.otherEdit.setText("20");
		topUp.topUpButton.performClick();
		// The order activity is started for a result only after the order is created, so the test
		// waits for it.
		TestSupport.await(() -> shadowOf(topUp).peekNextStartedActivityForResult() != null);
		Intent orderIntent = shadowOf(topUp).getNextStartedActivityForResult().intent;
		PayOrderActivity order = Robolectric.buildActivity(PayOrderActivity.class, orderIntent).setup().get();
		View orderRoot = order.getWindow().getDecorView();
		// The amount is shown with two decimals after a currency sign.
		assertEquals("￥20.00", text(orderRoot, R.id.pay_money));
		assertEquals("com.zenrerex.alsatro", text(orderRoot, R.id.app_name));
		LinearLayout ways = (LinearLayout) orderRoot.findViewById(R.id.pay_way_box);
		assertEquals(3, ways.getChildCount()); // alipay, unionpay: no coins for a recharge

		// UnionPay answers paid and the stand-in credits the recharge: the balance refreshes
		ways.getChildAt(2).performClick();
		TestSupport.await(() -> shadowOf(order).peekNextStartedActivityForResult() != null);
		IntentForResult started = shadowOf(order).getNextStartedActivityForResult(); // request code 10
		// Marks the order paid on the test server so the later profile refresh finds the 20
		// credited.
		TestSupport.server().markPaid(orderIntent.getStringExtra("transactionNo"));
		// Makes the next payment activity built here report a paid result.
		PayActivity.answerNextPaid();
		PayActivity union = Robolectric.buildActivity(PayActivity.class, started.intent).setup().get();
		// Robolectric does not deliver results between activities, so the payment activity's
		// result code and intent are passed back by hand with the recorded request code.
		order.onActivityResult(started.requestCode, shadowOf(union).getResultCode(), shadowOf(union).getResultIntent());
		assertEquals("充值成功", TestSupport.latestToast());
		// After a successful recharge the top-up page finishes itself.
		assertTrue(topUp.isFinishing());
		TestSupport.await(() -> UserService.getUserInfo().ccplay_money == 20f);
	}
}
