/*
 * Lets the user edit their nickname, prefilled from the "nick_name" argument. Confirm rejects an
 * empty or blank value with an inline error and otherwise passes the trimmed text to
 * UserService.updateProfile under the "nick_name" key, together with this fragment and its
 * activity.
 */
package com.garnorio.ccpay.user.account;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.fragment.BaseFragment;
import com.garnorio.ccpay.user.session.UserService;
import com.garnorio.ccpay.view.EdittextDeleteLayout;

/**
 * 更换昵称界面
 *
 */
public class UpdateNicknameFragment extends BaseFragment implements View.OnClickListener{
	
	private View rootView;
	
	/**
	 * 昵称布局
	 */
	private EdittextDeleteLayout nicknameLayout;
	
	/**
	 * 上传昵称
	 */
	private void submitNickname(){
		// Blank input, such as only spaces, trims to "" and is rejected here, so it never reaches
		// updateProfile.
		if (nicknameLayout.editText.getText().toString().trim().equals("")) {
			nicknameLayout.editText.setError(Html.fromHtml("<font color = '#333333'>"+getString(R.string.print_nickname)+"</font>"));
			nicknameLayout.editText.requestFocus();
		}
		else{
			//提交昵称
			UserService.updateProfile(this, getActivity(), "nick_name", nicknameLayout.editText.getText().toString().trim());
		}
	}
	
	
	/**
	 * 初始化
	 */
	private void initViews(){
		nicknameLayout=(EdittextDeleteLayout) rootView.findViewById(R.id.edittext);
		rootView.findViewById(R.id.confirm).setOnClickListener(this);
		
		((TextView)rootView.findViewById(R.id.title)).setText(R.string.update_nickname);
		//昵称显示
		String nickname="";
		// A missing Bundle, a missing key or an empty value all leave the field empty instead of
		// failing.
		if(getArguments()!=null&&getArguments().getString("nick_name")!=null&&!getArguments().getString("nick_name").equals("")){
			nickname=getArguments().getString("nick_name");
		}
		nicknameLayout.editText.setText(nickname);
	}


	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(id==R.id.confirm){
			submitNickname();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.person_update_nickname, container,false);
		initViews();
		return rootView;
	}

}
