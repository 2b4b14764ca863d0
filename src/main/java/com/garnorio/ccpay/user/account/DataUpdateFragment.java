/*
 * Shows the currently bound phone or email and, on confirm, opens the page that verifies it. The
 * arguments decide everything: "type" picks the mode and the title, and "data" is shown and then
 * passed on unchanged as the "data" argument of UpdatePhoneFragment or UpdateEmailFragment.
 */
package com.garnorio.ccpay.user.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.fragment.BaseFragment;

/**
 * 更换手机号和邮箱显示当前绑定的信息等待验证
 *
 */
public class DataUpdateFragment extends BaseFragment implements View.OnClickListener{
	
	/**
	 * 需要显示的数据
	 */
	private TextView dataText;
	
	/**
	 * 更新类型，1是更新手机号，2是更新邮箱
	 */
	private int updateType;
	
	/**
	 * 布局View
	 */
	private View rootView;
	
	/**
	 * 初始化
	 */
	private void initViews(){
		dataText=(TextView) rootView.findViewById(R.id.edittext);
		if (getArguments()!=null) {
			// Bundle.getInt returns 0 when "type" is missing, and updateType also stays 0 when
			// there are no arguments at all; with 0 the title is left as laid out and confirm
			// opens nothing.
			updateType=getArguments().getInt("type");
			dataText.setText(getArguments().getString("data"));
		}
		rootView.findViewById(R.id.confirm).setOnClickListener(this);
		if(updateType==1){
			((TextView)rootView.findViewById(R.id.title)).setText(R.string.phone);
		}
		else if(updateType==2){
			((TextView)rootView.findViewById(R.id.title)).setText(R.string.email);
		}
	}
	
	/**
	 * 到达修改手机号/邮箱页面
	 */
	private void openUpdatePage(){
		Bundle bundle=new Bundle();
		// The value forwarded is the text shown in dataText, which is the "data" argument set in
		// initViews.
		bundle.putString("data", dataText.getText().toString());
		if(updateType==1){
			UpdatePhoneFragment fragment=new UpdatePhoneFragment();
			fragment.setArguments(bundle);
			switchFragment(this, fragment);
		}
		else if(updateType==2){
			UpdateEmailFragment fragment=new UpdateEmailFragment();
			fragment.setArguments(bundle);
			switchFragment(this, fragment);
		}

	}
	
	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(id==R.id.confirm){
			openUpdatePage();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initViews needs rootView to be inflated first, because every lookup goes through it.
		rootView=inflater.inflate(R.layout.person_data_update, container,false);
		initViews();
		return rootView;
	}

}
