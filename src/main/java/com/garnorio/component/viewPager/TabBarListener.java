package com.garnorio.component.viewPager;

/**
 * 标签栏选中回调
 */
public interface TabBarListener {
	/** label 为选中标签的文字，index 为它的位置 */
	void onTabSelected(String label, int index);
}
