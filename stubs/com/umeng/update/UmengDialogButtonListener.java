package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK's UmengDialogButtonListener: told which button of the
 * update dialog was pressed.
 */
public interface UmengDialogButtonListener {

	void onClick(int status);
}
