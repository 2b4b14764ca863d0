/*
 * Binds each coupon in CouponSelectDialog's list to a GiftCouponItem row, inflating a new row only
 * when the ListView has none to recycle.
 */
package com.garnorio.ccpay.pay.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.user.vo.UserCoupon;
import com.garnorio.ccpay.view.GiftCouponItem;
import com.garnorio.component.BaseListAdapter;

class CouponAdapter extends BaseListAdapter<UserCoupon> {
    private LayoutInflater inflater;
    final CouponSelectDialog dialog;

    public CouponAdapter(CouponSelectDialog dialog) {
        this.dialog = dialog;
        // The Dialog superclass has already been built when the dialog initialises its adapter
        // field, so the dialog's inflater is available here.
        this.inflater = dialog.getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftCouponItem item;
        if (convertView == null) {
            // 加载布局
            item = (GiftCouponItem) inflater.inflate(R.layout.gift_coupon_item_layout, parent, false);
        } else item = (GiftCouponItem) convertView;
        // dialog.adapter is this same adapter, handed to the row along with its coupon and
        // position.
        item.setData(getItem(position), position, dialog.adapter);
        return item;
    }
}
