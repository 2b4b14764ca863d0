package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK's UpdateResponse: the answer of an update check.
 */
public class UpdateResponse {

	/** 是否有新版本 */
	public final boolean hasUpdate;

	public UpdateResponse(boolean hasUpdate) {
		this.hasUpdate = hasUpdate;
	}
}
