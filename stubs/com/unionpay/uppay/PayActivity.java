package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the UnionPay SDK's pay activity. There is no UnionPay here, so no payment is made:
 * it closes at once with the extra pay_result "cancel". Only a test's own call of
 * answerNextPaid() makes the next one answer "success".
 */
public class PayActivity extends Activity {

	private static final AtomicBoolean nextPaid = new AtomicBoolean();

	/** For tests only: the next pay activity answers "success"; later ones "cancel" again. */
	public static void answerNextPaid() {
		nextPaid.set(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The real UnionPay SDK can also answer "fail", which this stub never gives.
		setResult(RESULT_OK, new Intent().putExtra("pay_result",
				nextPaid.getAndSet(false) ? "success" : "cancel"));
		finish();
	}
}
