package com.garnorio.component;

/**
 * 提供列表数据的适配器
 */
public interface ItemAdapter<T> {

	/** 某一行的数据 */
	T getItem(int position);
}
