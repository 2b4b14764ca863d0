package com.umeng.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Umeng update SDK's UmengUpdateAgent. There is no update server here, so a
 * check finds no newer version: it answers "no update" (or "not on wifi" when asked to check on
 * wifi only), later on the main thread like the real SDK, to the listener registered by then.
 * With no update there is no update dialog, so the dialog listener is never told of a button.
 */
public class UmengUpdateAgent {

	private static boolean updateOnlyWifi = true;
	private static UmengUpdateListener updateListener;
	private static UmengDialogButtonListener dialogListener;

	/** 设置是否只在 wifi 下检查更新 */
	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
		dialogListener = listener;
	}

	/** 检查更新，结果异步交给更新监听 */
	public static void forceUpdate(Context context) {
		// The real SDK can also answer 3 (time out) when its server does not reply; this stub
		// never does.
		final int status = updateOnlyWifi && !isWifi(context) ? 2 : 1;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (updateListener != null) {
					updateListener.onUpdateReturned(status, new UpdateResponse(false));
				}
			}
		});
	}

	private static boolean isWifi(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
