/*
 * Switches pages by hiding the current fragment and adding the next one over the activity content.
 */
package com.garnorio.ccpay.fragment;

import android.support.v4.app.Fragment;

/**
 * SDK 碎片的基类，负责页面切换
 */
public class BaseFragment extends Fragment {

	/**
	 * 隐藏当前页面，显示新页面<br>
	 * 新页面放入返回栈，栈名为新页面的类名，按返回键回到当前页面
	 */
	public void switchFragment(Fragment from, Fragment to) {
		String name = to.getClass().getName();
		// Hiding keeps the current fragment alive, so popping the back stack restores it.
		getFragmentManager().beginTransaction()
				.hide(from)
				.add(android.R.id.content, to, name)
				.addToBackStack(name)
				.commitAllowingStateLoss();
	}
}
