/*
 * Bridges native game code and Java. Native code calls EventHandler with an event code and two
 * strings, and the matching zbMainActivity action runs through getInstance. The native methods
 * carry results back, such as login and upgrade outcomes, and need the native library loaded
 * before they are called.
 */
package com.alsatro;

import android.util.Log;

import com.alsatro.activity.zbMainActivity;

public class zbNativeHelper {
	
	private static String LOG_TAG = "zbNativeHelper";
	public static int NATIVE_EVENT_START_CHAECK_PACKAGE_UPDATE = 1001;
	public static int NATIVE_EVENT_USER_LOGIN = 1002;
	public static int NATIVE_EVENT_USER_PAY = 1003;
	public static int NATIVE_EVENT_EXIT_GAME =1004;
	
	/**
	 * Needs zbMainActivity's onCreate to have run, since getInstance is null before then. For
	 * example, 1002 runs onLogin, while codes other than 1001, 1002 and 1004 only log; param1 and
	 * param2 are only logged.
	 */
	public static void EventHandler( int nEvent, String param1, String param2){
		
		Log.d(LOG_TAG, "nEvent: " + nEvent);
		Log.d(LOG_TAG, "param1: " + param1);
		Log.d(LOG_TAG, "param1: " + param2);
		
		if( nEvent ==  NATIVE_EVENT_START_CHAECK_PACKAGE_UPDATE ){
			zbMainActivity.getInstance().startPackageUpdate();			
		}
		else if(nEvent==NATIVE_EVENT_USER_LOGIN){
			zbMainActivity.getInstance().onLogin();
		}else if(nEvent==NATIVE_EVENT_USER_PAY){			
			
		}else if(nEvent==NATIVE_EVENT_EXIT_GAME){
			zbMainActivity.getInstance().exitGame();
		}
	}

	/**
	 * Implemented in the library that zbMainActivity.loadNativeLib loads; calling one before it is
	 * loaded throws UnsatisfiedLinkError.
	 */
	public static native void DoPause();
	public static native void DoResume();	
	public static native void LoginResult(boolean bResult, int uin, String nick);
	public static native void StartPackageUpdate();
	public static native void ShowFloatIcon(boolean bShow, int gravity);
	public static native void ExitGame();	
	public static native void FinishPackageUpgrade(int type);
	public static native void StopVideo();
	public static native void SetVersionName(String versionName);
	public static native void SetChannelName(String channelName);
	public static native void SetShareResult(int result, int type);	
}
