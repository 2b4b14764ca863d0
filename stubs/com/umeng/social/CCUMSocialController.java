package com.umeng.social;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the Umeng share SDK's CCUMSocialController: it keeps the share descriptor the game
 * sets up. No share platform or SSO sign-in exists here, so no activity result belongs to it.
 */
public class CCUMSocialController {

	private static String descriptor;

	/** 初始化分享 */
	public static void initSocialSDK(Activity activity, String descriptor) {
		CCUMSocialController.descriptor = descriptor;
		Log.i("CCUMSocialController", descriptor + " for " + activity.getClass().getName());
	}

	/** SSO 授权回调：没有发起过 SSO 授权，结果不属于分享 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("CCUMSocialController", descriptor + ": no SSO request, result " + requestCode
				+ "/" + resultCode + " left to the activity");
	}
}
