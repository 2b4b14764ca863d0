/*
 * Holds the adapter's list and answers count, item and id from it. setItems replaces the list by
 * reference and refreshes the view.
 */
package com.garnorio.component;

import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 列表适配器的父类，持有一组数据<br>
 * 子类只需实现getView
 */
public abstract class BaseListAdapter<T> extends BaseAdapter implements ItemAdapter<T> {

	private ArrayList<T> items;

	/** 设置数据并刷新列表 */
	public void setItems(ArrayList<T> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The adapter reports zero rows until setItems is called.
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
