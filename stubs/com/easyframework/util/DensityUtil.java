package com.easyframework.util;

import android.content.Context;

/**
 * Stand-in for easyframework's DensityUtil: dp to pixels by the display's density.
 */
public class DensityUtil {

	/** dp 转 px，四舍五入 */
	public static int dp(Context context, float dpValue) {
		return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
	}
}
