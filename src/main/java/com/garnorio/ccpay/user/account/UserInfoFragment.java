/*
 * Shows the signed-in user's profile and routes to the account screens. onCreateView builds the
 * view through createView, and initViews wires the click targets, registers UserPrefChangeListener
 * and requests user.getProfile. The reply reaches onResult, which saves the user through
 * UserService and redraws. Later changes to the user preferences also redraw through
 * refreshUserInfo, until onDestroy unregisters the listener. Taps open sub-fragments, refresh the
 * balance, fetch top-up data or log out.
 */
package com.garnorio.ccpay.user.account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.app.BrowserActivity;
import com.garnorio.ccpay.fragment.LoadingFragment;
import com.garnorio.ccpay.model.PaymentApi;
import com.garnorio.ccpay.api.SdkApiRequest;
import com.garnorio.ccpay.user.session.UserService;
import com.garnorio.ccpay.user.vo.UserInfo;
import com.garnorio.component.vo.ResultVo;

/**
 * 用户信息
 *
 */
public class UserInfoFragment extends LoadingFragment implements View.OnClickListener {
	private View rootView;
	/**
	 * Package-private because UserPrefChangeListener also writes it. onClick reads it to choose
	 * between the update and bind screens for phone and email.
	 */
	UserInfo userInfo;
	private TextView userNameText;
	private TextView nickNameText;
	private TextView phoneText;
	private TextView emailText;
	private TextView balanceText;// 余额
	private TextView voucherNumText;// 抵用券
	private Animation loadingAnimation;
	private ImageView refreshIcon;
	private LinearLayout refreshLayout;
	/**
	 * Kept in a field because SharedPreferences holds registered listeners only weakly. The same
	 * instance is needed to unregister in onDestroy.
	 */
	private SharedPreferences.OnSharedPreferenceChangeListener prefListener;

	/**
	 * Registers the preference listener before loading the profile, so a save made by
	 * loadProfile's reply also triggers a refresh.
	 */
	private void initViews() {
		rootView.findViewById(R.id.layout_nickName).setOnClickListener(this);
		rootView.findViewById(R.id.layout_phone).setOnClickListener(this);
		rootView.findViewById(R.id.layout_email).setOnClickListener(this);
		rootView.findViewById(R.id.layout_updatepwd).setOnClickListener(this);
		rootView.findViewById(R.id.layout_voucher).setOnClickListener(this);
		rootView.findViewById(R.id.layout_help).setOnClickListener(this);
		rootView.findViewById(R.id.exit_login).setOnClickListener(this);
		userNameText = (TextView) rootView.findViewById(R.id.userName);
		refreshLayout = (LinearLayout) rootView.findViewById(R.id.refresh_layout);
		nickNameText = (TextView) rootView.findViewById(R.id.nickName);
		phoneText = (TextView) rootView.findViewById(R.id.phone);
		emailText = (TextView) rootView.findViewById(R.id.email);
		refreshIcon = (ImageView) rootView.findViewById(R.id.refresh);
		balanceText = (TextView) rootView.findViewById(R.id.balance);
		voucherNumText = (TextView) rootView.findViewById(R.id.voucher_num);
		rootView.findViewById(R.id.btn_topup).setOnClickListener(this);
		refreshLayout.setOnClickListener(this);
		((TextView) rootView.findViewById(R.id.title)).setText(R.string.person_info);
		registerPrefListener();
		loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.img_bar_loading);
		loadProfile();
	}

	/**
	 * 注销登录
	 */
	private void logout() {
		SdkApiRequest sdkRequest = new SdkApiRequest(getActivity());
		// The returned map is not used: logout adds nothing beyond what getParams prepares.
		sdkRequest.getParams("user.logout");
		// Logout goes through UserService.sendRequest rather than PaymentApi.
		UserService.sendRequest(getActivity(), "user.logout", sdkRequest, true, null, new LogoutCallback(this));
	}

	private void registerPrefListener() {
		prefListener = new UserPrefChangeListener(this);
		UserService.getUserPrefs().registerOnSharedPreferenceChangeListener(prefListener);
	}

	/**
	 * 加载用户信息
	 */
	private void loadProfile() {
		SdkApiRequest sdkRequest = new SdkApiRequest(getActivity());
		sdkRequest.getParams("user.getProfile");
		// The type token gives requestData the full generic reply type, and the result comes back
		// through onResult.
		requestData(new ProfileTypeToken().getType(), sdkRequest, "user.getProfile");
	}

	/**
	 * Rereads the user from UserService instead of trusting the field, so the view shows whatever
	 * was saved last. With no saved user, the views keep their old text.
	 */
	final void refreshUserInfo() {
		userInfo = UserService.getUserInfo();
		if (userInfo != null) {
			userNameText.setText(userInfo.username);
			nickNameText.setText(userInfo.nick_name);
			// Phone and email show only bound or not-bound text, never the value. The selected
			// state follows the same test, so an empty or null phone gives the nobind text and an
			// unselected view.
			phoneText.setText((userInfo.phone != null && !userInfo.phone.equals("")) ? getResources().getString(R.string.isbind) : getResources().getString(R.string.nobind));
			phoneText.setSelected(userInfo.phone != null && !userInfo.phone.equals(""));
			emailText.setText((userInfo.email != null && !userInfo.email.equals("")) ? getResources().getString(R.string.isbind) : getResources().getString(R.string.nobind));
			emailText.setSelected(userInfo.email != null && !userInfo.email.equals(""));
			// The balance is the money value followed by the coin unit and a trailing space. The
			// voucher line is the count followed by its label.
			balanceText.setText(userInfo.ccplay_money + getResources().getString(R.string.cc_coin) + " ");
			voucherNumText.setText(userInfo.coupon_count + getResources().getString(R.string.voucher_num));
		}
	}

	@Override
	public void onResult(ResultVo<?> vo) {
		// A failed or empty reply is ignored, so the previous display stays.
		if (vo != null && vo.isSuccess && vo.results != null) {
			userInfo = (UserInfo) vo.results;
			UserService.saveUserInfo(getActivity(), userInfo);
			// Called directly in addition to any redraw the listener makes after the save.
			refreshUserInfo();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.layout_nickName) {
			UpdateNicknameFragment updateNicknameFragment = new UpdateNicknameFragment();
			// Without a loaded user, the nickname screen gets no arguments.
			if (userInfo != null) {
				Bundle bundle = new Bundle();
				bundle.putString("nick_name", userInfo.nick_name);
				updateNicknameFragment.setArguments(bundle);
			}
			switchFragment(this, updateNicknameFragment);
		} else if (v.getId() == R.id.layout_phone) {
			// A non-empty phone opens DataUpdateFragment with the value under "data" and type 1.
			// Otherwise BindPhoneFragment opens. The email branch below uses type 2.
			if (userInfo != null && userInfo.phone != null && !userInfo.phone.equals("")) {
				DataUpdateFragment dataUpdateFragment = new DataUpdateFragment();
				Bundle bundle = new Bundle();
				bundle.putString("data", userInfo.phone);
				bundle.putInt("type", 1);
				dataUpdateFragment.setArguments(bundle);
				switchFragment(this, dataUpdateFragment);
			} else {
				switchFragment(this, new BindPhoneFragment());
			}
		} else if (v.getId() == R.id.layout_email) {
			if (userInfo != null && userInfo.email != null && !userInfo.email.equals("")) {
				DataUpdateFragment dataUpdateFragment = new DataUpdateFragment();
				Bundle bundle = new Bundle();
				bundle.putString("data", userInfo.email);
				bundle.putInt("type", 2);
				dataUpdateFragment.setArguments(bundle);
				switchFragment(this, dataUpdateFragment);
			} else {
				BindEmailFragment emailFragment = new BindEmailFragment();
				switchFragment(this, emailFragment);
			}
		} else if (v.getId() == R.id.layout_updatepwd) {
			UpdatePwdFragment updatePwdFragment = new UpdatePwdFragment();
			switchFragment(this, updatePwdFragment);
		} else if (v.getId() == R.id.refresh_layout) {
			// The spinner starts here. UserService.loadWealth receives the icon, so that call can
			// stop it.
			refreshIcon.startAnimation(loadingAnimation);
			UserService.loadWealth(getActivity(), refreshIcon);
		} else if (v.getId() == R.id.layout_voucher) {
			switchFragment(this, new VoucherFragment());
		} else if (v.getId() == R.id.layout_help) {
			Intent intent = new Intent(getActivity(), BrowserActivity.class);
			intent.putExtra("httpUrl", "http://android-api.paysdk.example/help/payment/QA");
			startActivity(intent);
		} else if (v.getId() == R.id.btn_topup) {
			// TopUpCallback opens the top-up screen only when the fetched data is usable.
			PaymentApi.fetchRebateInfo(getActivity(), new TopUpCallback(this));
		} else if (v.getId() == R.id.exit_login) {
			logout();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = createView(inflater, container, R.layout.person_info_layout);
		initViews();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering the stored instance stops later preference changes from reaching this
		// fragment's views.
		UserService.getUserPrefs().unregisterOnSharedPreferenceChangeListener(prefListener);
	}
}
