package com.umeng.mobclickcpp;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics SDK's MobClickCppHelper, the Java side of the engine's C++
 * analytics calls: it keeps the application context those calls would report with. There is
 * no analytics server here.
 */
public class MobClickCppHelper {

	private static Context context;

	/** 保存上下文，供统计使用 */
	public static void init(Context ctx) {
		context = ctx.getApplicationContext();
		Log.i("MobClickCppHelper", "analytics for " + context.getPackageName());
	}
}
