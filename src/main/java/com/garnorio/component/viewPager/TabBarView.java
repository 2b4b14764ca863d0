/*
 * Shows a horizontal row of equal-width text tabs built from an array of labels. setData rebuilds
 * every tab and hides the row when given null. selectTab marks one tab selected and clears the
 * rest, and a click selects the clicked tab and reports its label and index to the listener from
 * setCallBack. setData selects no tab, so callers choose the first one with selectTab.
 */
package com.garnorio.component.viewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.R;

/**
 * tab 页签布局控件
 */
public class TabBarView extends LinearLayout implements View.OnClickListener {
    /**
     * 文本框列表
     */
    private TextView[] tabViews;

    /**
     * 回调
     */
    private TabBarListener callBack;

    public TabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置数据
     *
     * @param labels 页签文字，为 null 时隐藏控件
     */
    public void setData(CharSequence[] labels) {
        // Old tabs are removed first, so repeated calls do not pile up views; an empty array shows
        // an empty row.
        removeAllViews();
        if (labels != null) {
            tabViews = new TextView[labels.length];
            int length = labels.length;
            for (int i = 0; i < length; i++) {
                CharSequence label = labels[i];
                addTab(label, i);
            }
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    private void addTab(final CharSequence label, int index) {
        TextView tab = new TextView(getContext());
        // Width 0 with weight 1 splits the row evenly; for example, three tabs each get a third.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        tab.setLayoutParams(layoutParams);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(18);
        tab.setBackgroundResource(R.drawable.tab_bar_bg);
        tab.setText(label);
        tab.setTextColor(getResources().getColorStateList(R.drawable.tab_bar_color));
        tab.setOnClickListener(this);
        tabViews[index] = tab;
        addView(tab);
    }

    public void selectTab(int index) {
        // Indexes at or past the tab count, or calls before setData, are ignored. A negative index
        // passes the check and deselects every tab.
        if(tabViews != null && tabViews.length > index){
            for (int i = 0; i < tabViews.length; i++) {
                if (index == i) {
                    tabViews[i].setSelected(true);
                } else {
                    tabViews[i].setSelected(false);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Matches the clicked view by identity, and the callback is optional.
        for (int i = 0; i < tabViews.length; i++) {
            if (view == tabViews[i]) {
                selectTab(i);
                // 回调事件
                if (callBack != null) {
                    callBack.onTabSelected(((TextView) view).getText().toString(), i);
                }
            }
        }
    }

    /**
     * tab 事件监听
     * @param callBack 值
     */
    public void setCallBack(TabBarListener callBack) {
        this.callBack = callBack;
    }
}
