package com.garnorio.component;

/**
 * 列表的一行，由适配器把数据绑定上来
 */
public interface ListItemView {

	/**
	 * 绑定一行的数据
	 * 
	 * @param item
	 *            这一行的数据
	 * @param position
	 *            行号
	 * @param adapter
	 *            所在的适配器
	 */
	void setData(Object item, int position, ItemAdapter<?> adapter);
}
