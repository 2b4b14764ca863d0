/*
 * Hosts a single account fragment in the content area. On first creation it shows the Fragment
 * class named by the "fragmentClass" extra, or UserInfoFragment if there is none, and passes the
 * intent extras to it as arguments. Pressing back hides the soft keyboard before the normal back
 * handling.
 */
package com.garnorio.ccpay.user.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.inputmethod.InputMethodManager;

import com.garnorio.ccpay.app.BaseActivity;
import com.garnorio.ccpay.user.account.UserInfoFragment;

public class UserInfoActivity extends BaseActivity {

    public DrawerLayout drawerLayout = null;
    private FragmentManager fragmentManager;

    /**
     * Instantiates through the no-argument constructor, so the class needs a public one. Any
     * failure is printed and swallowed, leaving the content area empty. The tag is the class name,
     * so the fragment can later be found by that name.
     */
    private void startFragment(Class<Fragment> fragmentClass){
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragmentClass.newInstance();
            fragment.setArguments(getIntent().getExtras());
            transaction.replace(android.R.id.content, fragment,
                    fragmentClass.getName());
            // Allows the commit even after the activity state was saved, at the cost of losing
            // this change if the state is restored.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getCurrentFocus returns null when nothing has focus. The resulting NullPointerException is
     * caught and printed, and the keyboard is left as it is.
     */
    public void hideKeyboard(){
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

    @Override
    public void onBackPressed() {
        hideKeyboard();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        // A recreated activity keeps the fragments that its fragment manager restored
        if (savedInstanceState != null) {
            return;
        }
        // Show the requested fragment, or the user info page by default
        Class<Fragment> fragmentClass = (Class<Fragment>) getIntent().getSerializableExtra(
                "fragmentClass");
        if (fragmentClass != null) {
            startFragment(fragmentClass);
        } else {
            FragmentTransaction transaction = fragmentManager
                    .beginTransaction();
            UserInfoFragment userInfoFragment = new UserInfoFragment();
            userInfoFragment.setArguments(getIntent().getExtras());
            // Tagged by class name like startFragment, so both paths register the fragment the
            // same way.
            transaction.replace(android.R.id.content, userInfoFragment,
                    userInfoFragment.getClass().getName());
            transaction.commitAllowingStateLoss();
        }
    }
}
