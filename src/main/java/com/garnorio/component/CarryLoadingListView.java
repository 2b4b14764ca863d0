/*
 * Adds a list with a no-data view to CarryLoadingView. Linking a BasicApiRequest both routes the
 * request's progress here and shows its adapter in the list.
 */
package com.garnorio.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.api.BasicApiRequest;

/**
 * 自带加载状态的列表<br>
 * 列表为空时显示无数据提示
 */
public class CarryLoadingListView extends CarryLoadingView {

	private final ListView listView;

	public CarryLoadingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 列表和无数据提示在同一内容层里，由ListView按数据切换
		FrameLayout content = new FrameLayout(context);
		listView = new ListView(context);
		View empty = LayoutInflater.from(context).inflate(R.layout.no_data, content, false);
		content.addView(listView);
		content.addView(empty);
		// ListView itself switches between the list and the no-data view as the adapter's count
		// changes.
		listView.setEmptyView(empty);
		// Index 0 places the content beneath the loading and error views that the parent
		// constructor added.
		addView(content, 0);
	}

	/**
	 * 关联列表请求，列表显示请求的数据
	 */
	public void setLoadingHelper(BasicApiRequest request) {
		super.setLoadingHelper(request);
		listView.setAdapter(request.getAdapter());
	}

	public ListView getListView() {
		return listView;
	}
}
