/*
 * Paged list request. Each reply whose results field is a List is merged into the adapter's data:
 * it replaces the data on page 1 and is appended on later pages. The merge happens before the base
 * class updates the loading view and the callback.
 */
package com.garnorio.ccpay.api;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnorio.component.BaseListAdapter;
import com.garnorio.component.ListItemView;
import com.garnorio.component.vo.ResultVo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 列表请求<br>
 * 返回结果中的列表成为适配器的数据：第一页替换，后面的页追加
 */
public class BasicApiRequest extends ParamApiRequest {

	/** 每行的布局，根布局实现ListItemView；目前每行都用第一个布局 */
	private int[] itemLayouts;
	private ArrayList<Object> data = new ArrayList<Object>();

	private final BaseListAdapter<Object> adapter = new BaseListAdapter<Object>() {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, and new rows always inflate itemLayouts[0]. So
			// setItemLayouts must be called before the list draws, and each row root must
			// implement ListItemView.
			View view = convertView != null ? convertView
					: LayoutInflater.from(context).inflate(itemLayouts[0], parent, false);
			((ListItemView) view).setData(getItem(position), position, this);
			return view;
		}
	};

	public BasicApiRequest(Context context, Type type, String path) {
		super(context, type, path);
	}

	public void setItemLayouts(int[] itemLayouts) {
		this.itemLayouts = itemLayouts;
	}

	/**
	 * 合并数据并刷新列表<br>
	 * 第一页：新数据在前，旧数据在后；其它页：新数据追加在旧数据后
	 */
	public void addData(List<?> newItems, List<?> oldItems, int page) {
		// Page 2 with old [a, b] and new [c] gives [a, b, c]. Page 1 puts the new items first, but
		// onResult passes an empty old list there, so that page simply replaces the data.
		ArrayList<Object> merged = new ArrayList<Object>(page > 1 ? oldItems : newItems);
		merged.addAll(page > 1 ? newItems : oldItems);
		data = merged;
		adapter.setItems(merged);
	}

	/** 当前列表的数据 */
	public List<Object> getData() {
		return data;
	}

	public BaseListAdapter<Object> getAdapter() {
		return adapter;
	}

	@Override
	protected void onResult(Object result, int code) {
		if (result instanceof ResultVo && ((ResultVo<?>) result).results instanceof List) {
			List<?> items = (List<?>) ((ResultVo<?>) result).results;
			addData(items, page > 1 ? data : Collections.emptyList(), page);
		}
		super.onResult(result, code);
	}
}
