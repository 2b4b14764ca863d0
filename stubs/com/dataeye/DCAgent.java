package com.dataeye;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

/**
 * Stand-in for the DataEye analytics SDK's DCAgent: there is no analytics server here, so the
 * events it would report (pages shown, time spent, exit) are written to the log instead.
 */
public class DCAgent {

	private static final String TAG = "DCAgent";
	private static int reportMode;
	private static long resumedAt;

	/** 设置上报模式 */
	public static void setReportMode(int mode) {
		reportMode = mode;
	}

	/** 页面开始显示 */
	public static void onResume(Context context) {
		resumedAt = SystemClock.elapsedRealtime();
		Log.i(TAG, "mode " + reportMode + ": resume " + context.getClass().getName());
	}

	/** 页面离开，上报停留时长 */
	public static void onPause(Context context) {
		Log.i(TAG, "mode " + reportMode + ": pause " + context.getClass().getName() + " after "
				+ (SystemClock.elapsedRealtime() - resumedAt) + " ms");
	}

	/** 退出前上报 */
	public static void onKillProcessOrExit() {
		Log.i(TAG, "mode " + reportMode + ": exit");
	}
}
