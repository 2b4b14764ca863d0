package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the UnionPay SDK's UPPayAssistEx: starts the SDK's pay activity for the order's
 * transaction number (tn); its answer comes back to the caller's onActivityResult, request code 10.
 */
public class UPPayAssistEx {

	public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId,
			String sysProvider, String tn, String mode) {
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra("paydata", tn);
		activity.startActivityForResult(intent, 10);
	}
}
