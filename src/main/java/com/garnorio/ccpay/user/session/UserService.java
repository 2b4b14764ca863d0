/*
 * Keeps the logged-in user's state in two private SharedPreferences files, "userInfo" (token,
 * UserId and the whole UserInfo as JSON) and "username". It also starts the wealth and
 * profile-update API calls. Their callbacks write results back through saveUserInfo and
 * updateUserField. Every preference access goes through CCPaySdk.getInstance().context, so the SDK
 * must hold a context before any method here runs.
 */
package com.garnorio.ccpay.user.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.easyframework.json.JsonUtil;
import com.garnorio.ccpay.CCPaySdk;
import com.garnorio.ccpay.api.ParamApiRequest;
import com.garnorio.ccpay.api.SdkApiRequest;
import com.garnorio.ccpay.model.PaymentApi;
import com.garnorio.ccpay.model.RequestHelper;
import com.garnorio.ccpay.user.vo.UserInfo;

import java.lang.reflect.Field;
import java.util.TreeMap;

/**
 * 用户信息服务
 * 
 */
public class UserService extends RequestHelper {
	
	/**
	 * 清除本地保存的用户信息
	 */
	public static void clearUserInfo() {
		// The first commit drops the three known keys. The clear and second commit then empty
		// whatever else is left in "userInfo". The "username" file is separate and keeps the
		// remembered name.
		SharedPreferences.Editor editor = getUserPrefs().edit();
		editor.remove("token");
		editor.remove("userinfo");
		editor.remove("UserId");
		editor.commit();
		editor.clear();
		editor.commit();
	}

	/**
	 * 校验邮箱
	 * @param str
	 */
	public static boolean isEmail(String str) {
		// True for any string containing '@', for example "a@b". A null argument throws
		// NullPointerException.
		return str.contains("@");
	}

	/**
	 * 校验手机号码
	 * @param str
	 */
	public static boolean isPhoneNumber(String str) {
		// Only the length is checked, so any 11-character string passes, digits or not.
		return str.length() == 11;
	}
	
	/**
	 * 读取用户信息存储的sharePreference对象
	 */
	public static SharedPreferences getUserPrefs() {
		// The application context is used, so callers' own context arguments play no part in which
		// file is opened.
		Context context = CCPaySdk.getInstance().context;
		return context.getApplicationContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	}
	
	public static SharedPreferences getUsernamePrefs() {
		Context context = CCPaySdk.getInstance().context;
		return context.getApplicationContext().getSharedPreferences("username", Context.MODE_PRIVATE);
	}
	/**
	 * 保存登录成功的用途信息
	 * @param context
	 * @param userInfo
	 */
	public static void saveUserInfo(Context context,UserInfo userInfo) {
		// All three keys go in one commit. The token and id are also kept as separate keys so
		// getToken and getUserId avoid parsing JSON. The id is stored as a decimal string, for
		// example 42 becomes "42".
		SharedPreferences.Editor editor = getUserPrefs().edit();
		editor.putString("userinfo", JsonUtil.toJson(userInfo));
		editor.putString("token", userInfo.token);
		editor.putString("UserId", userInfo.id + "");
		editor.commit();
	}
	
	/**
	 * 获取token
	 */
	public static String getToken() {
		return getUserPrefs().getString("token", "");
	}
	
	public static String getUserId() {
		return getUserPrefs().getString("UserId", "");
	}
	
	public static UserInfo getUserInfo() {
		// Callers (updateUserField, WealthCallback) treat a null result as "no saved user" and
		// then write nothing.
		String json = getUserPrefs().getString("userinfo", "");
		return JsonUtil.fromJson(json, UserInfo.class);
	}
	
	public static void saveUsername(Context context,String username) {
		SharedPreferences.Editor editor = getUsernamePrefs().edit();
		editor.putString("username", username);
		editor.commit();
	}
	
	public static String getUsername() {
		return getUsernamePrefs().getString("username", "");
	}
	
	public static void loadWealth(Context context, final ImageView loadIcon) {
		SdkApiRequest sdkRequest = new SdkApiRequest(context);
		sdkRequest.getParams("user.getWealth");
		// The reply is parsed with UserInfoResultType. WealthCallback stops the icon's animation
		// and copies only the money figure into the cached user.
		ParamApiRequest request = PaymentApi.createRequest(context, new UserInfoResultType().getType(), false, null,
				"user.getWealth");
		request.setCallback(new WealthCallback(loadIcon, context));
		request.setParams(sdkRequest);
		request.send(1);
	}
	
	public static void updateProfile(Fragment fragment,Context context,final String key,final String value) {
		SdkApiRequest sdkRequest = new SdkApiRequest(context);
		TreeMap<String, String> params = sdkRequest.getParams("user.updateProfile");
		// The key serves both as the request parameter name and, in UpdateProfileCallback, as the
		// UserInfo field name to update locally.
		params.put(key, value);
		PaymentApi.sendRequest(context, "user.updateProfile", sdkRequest, true, null, new UpdateProfileCallback(context,key,value,fragment));
	}
	public static void updateProfileWithCode(Fragment fragment,Context context,final String key,final String value,final String code) {
		SdkApiRequest sdkRequest = new SdkApiRequest(context);
		TreeMap<String, String> params = sdkRequest.getParams("user.updateProfile");
		// This variant also sends the saved token as authorization_token and the verification code
		// alongside the changed field.
		String token = UserService.getToken();
		params.put("authorization_token",token);
		params.put(key, value);
		params.put("code", code);
		PaymentApi.sendRequest(context, "user.updateProfile", sdkRequest, true, null, new UpdateProfileWithCodeCallback(context,key,value,fragment));
	}
	
	public static void updateUserField(Context context,String field,String value) {
		UserInfo userInfo = getUserInfo();
		if (userInfo != null) {
			try {
				// getField finds public fields only. For example, "email" is set, but "id" is an
				// int, so setting it from a String throws IllegalArgumentException. The exception
				// is caught and the unchanged info is still saved.
				Field f = UserInfo.class.getField(field);
				f.set(userInfo, value);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			saveUserInfo(context, userInfo);
		}
	}
}
