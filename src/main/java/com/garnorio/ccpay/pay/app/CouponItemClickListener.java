/*
 * Applies a coupon picked in CouponSelectDialog to CBPayActivity. The position indexes the same
 * discountCouponList the dialog shows, and the label becomes value, currency text, "--" and name.
 * The use-coupon box is then checked and the dialog closed.
 */
package com.garnorio.ccpay.pay.app;

import android.view.View;
import android.widget.AdapterView;

import com.garnorio.ccpay.R;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final CBPayActivity activity;

    CouponItemClickListener(CBPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.selectedCoupon = activity.payInfo.discountCouponList.get(position);
        activity.selectedCouponView.setText(activity.selectedCoupon.values + activity.getString(R.string.ccp_yuan) + "--" + activity.selectedCoupon.name);
        activity.useCouponCheck.setChecked(true);
        activity.couponDialog.dismiss();
    }
}
