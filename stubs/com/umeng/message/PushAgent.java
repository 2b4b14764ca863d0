package com.umeng.message;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the Umeng push SDK's PushAgent: there is no push server here, so enable()
 * registers the device locally, giving it a registration id that UmengRegistrar then answers.
 */
public class PushAgent {

	private static PushAgent instance;
	private final Context context;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent(context);
		}
		return instance;
	}

	/** 开启推送：首次开启时为本机生成注册 id */
	public void enable() {
		// Umeng registers with its server asynchronously; here the id exists immediately.
		if (UmengRegistrar.getRegistrationId(context) == null) {
			UmengRegistrar.prefs(context).edit()
					.putString(UmengRegistrar.KEY_ID, UUID.randomUUID().toString().replace("-", ""))
					.commit();
		}
	}

	/** 应用启动统计 */
	public void onAppStart() {
		Log.i("PushAgent", "app start, device token " + UmengRegistrar.getRegistrationId(context));
	}
}
