/*
 * Shows the user's coupons in a loading list and lets them redeem a coupon code. onCreateView
 * inflates the layout, then initViews wires confirm and calls loadCoupons. loadCoupons builds the
 * list request, binds it to the CarryLoadingListView and sends it. Confirm with a non-blank code
 * runs exchangeCoupon, whose CouponExchangeCallback then updates couponLoader and couponEdit.
 */
package com.garnorio.ccpay.user.account;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easyframework.util.DensityUtil;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.api.BasicApiRequest;
import com.garnorio.ccpay.api.ParamApiRequest;
import com.garnorio.ccpay.api.SdkApiRequest;
import com.garnorio.ccpay.fragment.BaseFragment;
import com.garnorio.ccpay.model.PaymentApi;
import com.garnorio.ccpay.user.session.UserService;
import com.garnorio.component.CarryLoadingListView;

public class VoucherFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;
	private CarryLoadingListView couponListView;
	/**
	 * Package-private so CouponExchangeCallback can clear it after a successful exchange.
	 */
	EditText couponEdit;
	/**
	 * Package-private because CouponExchangeCallback adds the redeemed coupon to it and reads its
	 * adapter count.
	 */
	BasicApiRequest couponLoader;

	private void initViews() {
		TextView title = (TextView) rootView.findViewById(R.id.title);
		title.setText(R.string.my_voucher);
		rootView.findViewById(R.id.confirm).setOnClickListener(this);
		couponEdit = (EditText) rootView.findViewById(R.id.edittext);
		loadCoupons();
	}

	@SuppressWarnings("all")
	private void loadCoupons() {
		// Created with the list type token, so replies parse into a map of ResultVo holding
		// ArrayList<UserCoupon>.
		couponLoader = UserService.createRequest(getActivity(),
				new CouponListResultType()
						.getType(),
				"activity.getUserCoupons");
		couponLoader.setItemLayouts(new int[] { R.layout.gift_coupon_item_layout });
		couponListView = (CarryLoadingListView) rootView
				.findViewById(R.id.CarryLoadingListView);
		// The list view drives its loading through this request, so the request must exist before
		// the list is bound.
		couponListView.setLoadingHelper(couponLoader);
		ListView listView = couponListView
				.getListView();
		listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
		// DensityUtil.dp converts density-independent pixels to pixels, giving a transparent 10dp
		// gap between items and 20dp padding on both sides.
		listView.setDividerHeight(DensityUtil.dp(getActivity(), 10));
		listView.setPadding(DensityUtil.dp(getActivity(), 20), 0,
				DensityUtil.dp(getActivity(), 20), 0);
		// Parameters are set before send, with the same argument 1 that exchangeCoupon passes.
		couponLoader.setParams(buildCouponRequest());
		couponLoader.send(1);
	}

	/**
	 * getParams is called for its effect on the request with the method name, and the returned map
	 * is not used here.
	 */
	private SdkApiRequest buildCouponRequest() {
		SdkApiRequest request = new SdkApiRequest(getActivity());
		request.getParams(
				"activity.getUserCoupons");
		return request;
	}

	@SuppressWarnings("unchecked")
	private void exchangeCoupon() {
		SdkApiRequest request = new SdkApiRequest(
				getActivity());
		// The code is sent as typed, without trimming, although onClick checked the trimmed text
		// for blankness.
		request.getParams("activity.couponExchange")
				.put("couponCode",
						couponEdit.getText().toString());
		ParamApiRequest exchangeRequest = PaymentApi.createRequest(
				getActivity(),
				new CouponResultType()
						.getType(), true, null,
				"activity.couponExchange");
		// The callback gets this fragment so it can update the list and the field after the reply.
		exchangeRequest
				.setCallback(new CouponExchangeCallback(
						this));
		exchangeRequest.setParams(request);
		exchangeRequest.send(1);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.confirm) {
			// A blank or all-space code shows the print_coupon error and focus instead of sending
			// a request.
			if (couponEdit.getText().toString().trim().equals("")) {
				couponEdit.setError(Html.fromHtml(
		    		"<font color = '#333333'>"+
		    			getActivity().getResources().getString(R.string.print_coupon)+"</font>"));
				couponEdit.requestFocus();
			} else {
				exchangeCoupon();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.person_voucher_layout, container,
				false);
		initViews();
		return rootView;
	}

}
