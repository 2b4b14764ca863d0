package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK's UmengUpdateListener: receives the result of an update check
 * (status 0 update, 1 no update, 2 not on wifi, 3 time out).
 */
public interface UmengUpdateListener {

	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
