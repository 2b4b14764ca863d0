/*
 * Handles the reply to a coupon exchange sent from VoucherFragment. On success it toasts, hands
 * the new coupon to the fragment's list loader and empties the code field. It then copies the
 * adapter's item count into the stored user's coupon_count and saves it through UserService. A
 * failed reply shows the server message, and a null reply shows toast_2.
 */
package com.garnorio.ccpay.user.account;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.user.session.UserService;
import com.garnorio.ccpay.user.vo.UserCoupon;
import com.garnorio.ccpay.user.vo.UserInfo;
import com.garnorio.ccpay.view.MessageToast;
import com.garnorio.component.vo.ResultVo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
class CouponExchangeCallback implements ResultCallback {

    /**
     * Gives access to couponLoader and couponEdit, which the fragment keeps package-private for
     * this class.
     */
    final VoucherFragment fragment;

    CouponExchangeCallback(VoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result, int resultCode) {
        if (result != null) {
            ResultVo<UserCoupon> couponResult = (ResultVo<UserCoupon>) result;
            if (couponResult != null
                    && couponResult.isSuccess
                    && couponResult.results != null) {
                MessageToast.makeText(fragment.getActivity(),
                        fragment.getActivity().getResources()
                                .getString(R.string.get_coupon),
                        1500).show();
                // The single returned coupon is wrapped in a list because addData takes a list,
                // together with the loader's current data and 1.
                List<UserCoupon> newCoupons = new ArrayList<UserCoupon>();
                newCoupons.add(couponResult.results);
                fragment.couponLoader.addData(newCoupons,
                        fragment.couponLoader.getData(), 1);
                // Empties the field only after a successful exchange, so a failed code stays
                // visible for correction.
                fragment.couponEdit.setText("");
                // Keep the stored coupon count in step with the list
                UserInfo currentUser = UserService.getUserInfo();
                // With no stored user there is nothing to update, so the count sync and save are
                // skipped.
                if (currentUser != null) {
                    currentUser.coupon_count = fragment.couponLoader.getAdapter()
                            .getCount();
                    UserService.saveUserInfo(fragment.getActivity(), currentUser);
                }
            } else {
                MessageToast.makeText(fragment.getActivity(),
                        couponResult.msg, 1500).show();
            }
        } else {
            MessageToast.makeText(fragment.getActivity(),
                    R.string.toast_2, 1500)
                    .show();
        }
    }
}
