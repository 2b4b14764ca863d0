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

    final VoucherFragment outer;

    CouponExchangeCallback(VoucherFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(Object model, int resultCode) {
        if (model != null) {
            // A result of any other type would fail this cast.
            ResultVo<UserCoupon> couponResult = (ResultVo<UserCoupon>) model;
            if (couponResult != null
                    && couponResult.isSuccess
                    && couponResult.results != null) {
                MessageToast.makeText(outer.getActivity(),
                        outer.getActivity().getResources()
                                .getString(R.string.get_coupon),
                        1500).show();
                // Adds the new coupon to the existing list data.
                List<UserCoupon> gifts = new ArrayList<UserCoupon>();
                gifts.add(couponResult.results);
                outer.couponLoader.addData(gifts,
                        outer.couponLoader.getData(), 1);
                outer.couponEdit.setText("");
                // Keep the stored coupon count in step with the list
                UserInfo currentUser = UserService.getUserInfo();
                // The count is taken from the adapter after the add, so it includes the new
                // coupon.
                if (currentUser != null) {
                    currentUser.coupon_count = outer.couponLoader.getAdapter()
                            .getCount();
                    UserService.saveUserInfo(outer.getActivity(), currentUser);
                }
            } else {
                // Reports the server message when the exchange fails.
                MessageToast.makeText(outer.getActivity(),
                        couponResult.msg, 1500).show();
            }
        } else {
            MessageToast.makeText(outer.getActivity(),
                    R.string.toast_2, 1500)
                    .show();
        }
    }
}
