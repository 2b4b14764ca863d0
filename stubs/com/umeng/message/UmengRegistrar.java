package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the Umeng push SDK's UmengRegistrar: answers the registration id (device token)
 * that PushAgent.enable() made on this device, or null before the device is registered.
 */
public class UmengRegistrar {

	static final String KEY_ID = "registration_id";

	public static String getRegistrationId(Context context) {
		return prefs(context).getString(KEY_ID, null);
	}

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
	}
}
