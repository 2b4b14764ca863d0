/*
 * Wraps a login listener so that a successful result first shows the SDK's bar on the stored
 * activity, then hands every result on to the wrapped listener.
 */
package com.garnorio.ccpay;

import android.app.Activity;

import com.garnorio.ccpay.login.LoginListener;
import com.garnorio.ccpay.user.vo.LoginResult;

class LoginForwarder implements LoginListener {

	private final LoginListener listener;

	private final Activity activity;

	final CCPaySdk sdk;

	LoginForwarder(CCPaySdk sdk, Activity activity, LoginListener listener) {
		this.sdk = sdk;
		this.activity = activity;
		this.listener = listener;
	}

	public void handleResult(LoginResult result) {
		if (result.isSuccess) {
			sdk.showBar(activity);
		}
		// Reached for failed results too, and only after the bar call on success.
		listener.onComplete(result);
	}

	@Override
	public void onComplete(LoginResult result) {
		this.handleResult(result);
	}

}
