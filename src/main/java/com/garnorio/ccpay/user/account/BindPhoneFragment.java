/*
 * Lets the user bind a phone number, following the same flow as the email binding screen on the
 * shared person_code layout. A code is sent through ValidateCodeBtn once the number passes
 * UserService.isPhoneNumber. Confirm re-validates the number and the code, then calls
 * UserService.updateProfileWithCode with the field name "phone". initViews must run from
 * onCreateView before any click, since both handlers read the fields it sets.
 */
package com.garnorio.ccpay.user.account;

import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.fragment.BaseFragment;
import com.garnorio.ccpay.user.session.UserService;
import com.garnorio.ccpay.view.EdittextDeleteLayout;
import com.garnorio.ccpay.view.ValidateCodeBtn;

public class BindPhoneFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private EdittextDeleteLayout phoneLayout;
    private EditText codeEdit;
    private ValidateCodeBtn codeButton;

    /**
     * Wires the code button and confirm to onClick and reuses the generic edittext slot of the
     * shared layout as the phone field.
     */
    private void initViews() {
        codeButton = (ValidateCodeBtn) rootView.findViewById(R.id.get_code);
        codeButton.setOnClickListener(this);
        phoneLayout = (EdittextDeleteLayout) rootView.findViewById(R.id.edittext);
        phoneLayout.editText.setHint(getString(R.string.phone_number));
        // Number-only input shows a numeric keyboard, but the text is still checked with
        // isPhoneNumber before use.
        phoneLayout.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeEdit = (EditText) rootView.findViewById(R.id.edite_code);
        rootView.findViewById(R.id.confirm).setOnClickListener(this);
        TextView title =(TextView) rootView.findViewById(R.id.title);
        title.setText(R.string.bind_phone);
    }

    /**
     * Runs three checks in order and stops at the first failure. The first check is for a blank
     * number, the second for a number isPhoneNumber rejects, and the third for a blank code.
     * Unlike the email screen, the format is checked again here, so confirm cannot submit a
     * malformed number even if a code was never sent.
     */
    private boolean checkInput() {
        boolean valid = false;
        if (phoneLayout.editText.getText().toString().trim().equals("")) {
            phoneLayout.editText.setError(Html.fromHtml(
                    "<font color = '#333333'>"
                            + getActivity().getResources().getString(
                            R.string.print_phone) + "</font>"));
            phoneLayout.editText.requestFocus();
        } else if (!UserService
                .isPhoneNumber(phoneLayout.editText.getText().toString()
                        .trim())) {
            phoneLayout.editText.setError(Html.fromHtml(
                    "<font color = '#333333'>"
                            + getActivity().getResources().getString(
                            R.string.phone_format) + "</font>"));
            phoneLayout.editText.requestFocus();
        } else if (codeEdit.getText().toString().trim()
                .equals("")) {
            codeEdit.setError(Html.fromHtml(
                    "<font color = '#333333'>"
                            + getActivity().getResources().getString(
                            R.string.code_null) + "</font>"));
            codeEdit.requestFocus();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Submits only validated, trimmed values, and the server call receives this fragment as well
     * as its activity.
     */
    private void submit() {
        if (checkInput()) {
            UserService.updateProfileWithCode(this,
                    getActivity(),
                    "phone",
                    phoneLayout.editText
                            .getText().toString().trim(),
                    codeEdit.getText().toString().trim());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.confirm) {
            submit();
        } else if (id == R.id.get_code) {
            // The code button also checks the format, showing the phone_format error and focusing
            // the field instead of sending.
            if (!UserService.isPhoneNumber(phoneLayout.editText
                    .getText().toString().trim())) {
                phoneLayout.editText.setError(Html
                        .fromHtml("<font color = '#333333'>"
                                + getActivity().getResources().getString(
                                R.string.phone_format) + "</font>"));
                phoneLayout.editText.requestFocus();
            } else {
                // The number is trimmed the same way as on submit, so the code is sent to the same
                // string that is later bound.
                codeButton.sendCode(phoneLayout.editText
                        .getText().toString().trim(), true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, then initViews looks up children inside the returned view.
        rootView = inflater.inflate(R.layout.person_code, container, false);
        initViews();
        return rootView;
    }

}
