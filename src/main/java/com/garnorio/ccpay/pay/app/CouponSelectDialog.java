/*
 * Shows a list of UserCoupon entries in a dialog anchored to the bottom of the screen. The
 * constructor puts the items on the adapter, while the ListView, its height and the item click
 * listener are wired in onCreate, which runs on the first show(). A listener therefore has to be
 * set before that first show to take effect. Each show() makes the dialog cancelable by back or
 * outside touch and stretches its window to full width.
 */
package com.garnorio.ccpay.pay.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.user.vo.UserCoupon;

import java.util.ArrayList;

/**
 * 优惠券选择对话框
 */
public class CouponSelectDialog extends Dialog {

    private AdapterView.OnItemClickListener itemClickListener;

    private DisplayMetrics displayMetrics;

    /**
     * Built during field initialisation, before the constructor body runs, so the constructor can
     * fill it.
     */
    CouponAdapter adapter = new CouponAdapter(this);

    public CouponSelectDialog(Context context, ArrayList<UserCoupon> data) {
        super(context, R.style.lion_dialog);
        adapter.setItems(data);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.lion_dialog_anim);
        setContentView(R.layout.coupon_select_layout);
        View content = findViewById(R.id.coupon_layout);
        // The list area takes 75% of the screen height, truncated to int, e.g. 1440 px on a 1920
        // px tall display.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (displayMetrics.heightPixels * 0.75));
        content.setLayoutParams(lp);
        ListView listview = (ListView) findViewById(android.R.id.list);
        listview.setAdapter(adapter);
        // The listener field is read at this point, so a later setOnItemClickListener call does
        // not reach the list.
        listview.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void show() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        super.show();
        // Set after super.show() so the full-width, wrap-height size applies to the window that
        // show has just set up.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
