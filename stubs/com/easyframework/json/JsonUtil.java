package com.easyframework.json;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * Stand-in for easyframework's JsonUtil: JSON to and from objects, over Gson.
 */
public class JsonUtil {

	private static final Gson GSON = new Gson();

	public static String toJson(Object object) {
		return GSON.toJson(object);
	}

	/** 空字符串返回 null */
	public static <T> T fromJson(String json, Class<T> type) {
		if (json == null || TextUtils.getTrimmedLength(json) == 0) {
			return null;
		}
		return GSON.fromJson(json, type);
	}
}
