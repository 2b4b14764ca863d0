/*
 * Singleton entry point that keeps the application context, rebinds the library's generated
 * resource-id fields to the host package, and routes login and payment requests. Login reuses a
 * stored token and user info when both exist, reporting success at once and showing a floating
 * bar. Otherwise it opens a login dialog whose forwarder receives the outcome. Payment hands order
 * creation to PaymentApi with a callback bound to the caller's listener.
 */
package com.garnorio.ccpay;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;

import com.garnorio.ccpay.login.LoginListener;
import com.garnorio.ccpay.model.PaymentApi;
import com.garnorio.ccpay.pay.PayListener;
import com.garnorio.ccpay.user.dialog.LoginDialog;
import com.garnorio.ccpay.user.session.UserService;
import com.garnorio.ccpay.user.vo.LoginResult;
import com.garnorio.ccpay.view.BarLayout;

import java.lang.reflect.Field;
import java.util.HashMap;

public class CCPaySdk {
	/**
	 * Created by the first getInstance call; the synchronized getter makes concurrent first calls
	 * share one instance.
	 */
	private static CCPaySdk self;

	private CCPaySdk() {
	}

	public HashMap<String, PayListener> payListeners = new HashMap<String, PayListener>();
	public BarLayout barLayout;

	public static synchronized CCPaySdk getInstance() {
		if (self == null)
			self = new CCPaySdk();
		return self;
	}

	public Context context;

	public void init(Context context) {
		// Keeps the application context rather than the argument so the long-lived singleton does
		// not hold an Activity.
		this.context = context.getApplicationContext();
		CCPaySdk.disposeResourctID(context);
	}

	// Points the SDK's R fields at the resource ids of the host application.
	public static void disposeResourctID(Context context) {
		String packageName = context.getPackageName();
		// Inside the library's own package the generated ids already match, so rebinding is
		// skipped.
		if (!TextUtils.equals(packageName, "com.garnorio.ccpay")) {
			Resources resources = context.getResources();
			try {
				String[] classNames = { "com.garnorio.ccpay.R$id",
						"com.garnorio.ccpay.R$layout",
						"com.garnorio.ccpay.R$string",
						"com.garnorio.ccpay.R$drawable",
						"com.garnorio.ccpay.R$style",
						"com.garnorio.ccpay.R$anim",
						"com.garnorio.ccpay.R$color" };
				for (String name : classNames) {
					Class clazz = Class.forName(name);
					Field[] fields = clazz.getDeclaredFields();
					String className = clazz.getSimpleName();
					// For a name such as "R$layout" this yields "layout", the resource type
					// getIdentifier expects.
					if (className.indexOf("$") != -1)
						className = className.split("\\$")[1];

					for (int i = 0; i < fields.length; i++) {
						Field field = fields[i];
						// Yields 0 when the host has no resource of that name and type.
						int resourceId = resources.getIdentifier(field.getName(),
								className, packageName);
						field.setAccessible(true);
						field.set(clazz, resourceId);
					}

				}
			} catch (Exception ex) {
			}
		}
	}

	public void login(final Activity activity, LoginListener listener) {
		// A null or empty token, or missing user info, counts as logged out.
		if (UserService.getToken() == null || UserService.getToken().equals("")
				|| UserService.getUserInfo() == null) {

			LoginDialog loginDialog = new LoginDialog(activity,
					new LoginForwarder(this, activity, listener));
			loginDialog.show();
		} else {
			listener.onComplete(new LoginResult(true, UserService.getUserInfo().id,
					UserService.getUserInfo().display_name));
			showBar(activity);
		}
	}

	final void showBar(final Activity activity) {
		if (barLayout == null) {
			// new Handler() binds to the calling thread's Looper, so the bar is built there one
			// second later.
			new Handler().postDelayed(new BarLayoutLoader(this, activity), 1000L);
		} else
			barLayout.show();
	}

	public void pay(Context context, String productId, String orderNo,
			PayListener listener) {
		PaymentApi.createOrder(context, productId, orderNo, new OrderCallback(
				this, listener, context));

	}

}
