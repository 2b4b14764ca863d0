/*
 * Recharge screen that reads a RechargePageVo from the "mRechargePageVo" extra and the logged-in
 * username. It shows the ratio and rebate text and offers four preset amount buttons plus a custom
 * field, then submits through PaymentApi.recharge. The amount to charge lives in one field, set
 * through showAmount. Three paths set it: TopUpClickListener for presets, UserTopUpFocusListener
 * when the custom field gains focus, and TopUpTextWatcher. submitRecharge reads that field
 * together with the username box.
 */
package com.garnorio.ccpay.user.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyframework.util.DensityUtil;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.app.BaseActivity;
import com.garnorio.ccpay.model.PaymentApi;
import com.garnorio.ccpay.pay.vo.RechargePageVo;
import com.garnorio.ccpay.user.session.UserService;
import com.garnorio.ccpay.view.EdittextDeleteLayout;
import com.garnorio.ccpay.view.FlowLayout;
import com.garnorio.ccpay.view.MessageToast;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class UserTopUpActivity extends BaseActivity {

    /**
     * Package-private, like topUpButton and payListener, so the helper listener classes can reach
     * them.
     */
    EditText otherEdit;
    private FlowLayout numberLayout;
    private EditText usernameEdit;
    private TextView priceText;
    private ArrayList<String> amounts;
    Button topUpButton;
    private RechargePageVo pageVo;
    private String userName;
    private String amount;
    private TopUpClickListener clickListener;
    TopUpPayListener payListener;

    /**
     * Marks only the given view as selected and clears every other child, so passing null
     * deselects all presets. Every child of numberLayout must be a Button for the cast to hold.
     */
    void updateSelection(View view) {
        int childCount = numberLayout.getChildCount();
        for (int index = 0; index < childCount; index++) {
            Button selectButton = (Button) numberLayout.getChildAt(index);
            selectButton.setSelected(selectButton == view);
        }
    }

    /**
     * Empty or null text displays "0.00" but is stored as is, so submitRecharge still sees no
     * amount and asks for one.
     */
    void showAmount(String newAmount) {
        priceText.setText(TextUtils.isEmpty(newAmount) ? "0.00" : newAmount);
        amount = newAmount;
    }

    private void initViews() {
        // Without a page object the method returns before any view is looked up, so no listeners
        // or buttons are set.
        if (pageVo == null) {
            return;
        }
        if (pageVo.rechargeRatio.isSuccess
                && pageVo.rechargeRatio.results != null) {
            String rate = pageVo.rechargeRatio.results.get("desc");
            TextView rateView = (TextView) findViewById(R.id.rechargeRatio_txt);
            // The layout's existing ratio text is used as a format pattern, with the "desc" entry
            // filled in.
            rateView.setText(String.format(rateView.getText().toString(), rate));
        }
        // The rebate section stays hidden unless the server reports success, in which case its
        // four views are made visible.
        if (pageVo.rebateRule != null && pageVo.rebateRule.isSuccess) {
            TextView rebateRuleView = (TextView) findViewById(R.id.rebateRule_txt);
            rebateRuleView.setText(pageVo.rebateRule.results);
            findViewById(R.id.rebateRule_title_line).setVisibility(View.VISIBLE);
            findViewById(R.id.rebateRule_title).setVisibility(View.VISIBLE);
            findViewById(R.id.rebateRule_txt_line).setVisibility(View.VISIBLE);
            findViewById(R.id.rebateRule_txt).setVisibility(View.VISIBLE);
        }

        otherEdit = (EditText) findViewById(R.id.other);
        EdittextDeleteLayout deleteLayout = (EdittextDeleteLayout) findViewById(R.id.edittext);
        usernameEdit = deleteLayout.editText;
        priceText = (TextView) findViewById(R.id.topup_price);
        topUpButton = (Button) findViewById(R.id.topup);
        clickListener = new TopUpClickListener(this);
        numberLayout = (FlowLayout) findViewById(R.id.topup_number);
        TextView title =(TextView) findViewById(R.id.title);
        title.setText(R.string.user_topup);
        // Must come after numberLayout, topUpButton and clickListener are assigned, since
        // initAmountButtons uses all three.
        initAmountButtons();
        usernameEdit.setText(userName);
        otherEdit.setOnFocusChangeListener(new UserTopUpFocusListener(this));
        otherEdit.addTextChangedListener(new TopUpTextWatcher(this));
    }

    /**
     * Builds one button per preset amount, in list order, inside the flow layout.
     */
    private void initAmountButtons() {
        amounts = new ArrayList<String>();
        amounts.add("30");
        amounts.add("50");
        amounts.add("80");
        amounts.add("100");
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Worked example for the button width: on a 1080px-wide screen at density 3 the margin is
        // 45px, so each button is (1080 - 135) / 2 = 472px wide by integer division.
        int margin = DensityUtil.dp(this, 15);
        for (int i = 0; i < amounts.size(); i++) {
            Button button = new Button(this);
            button.setTextColor(getResources().getColorStateList(
                    R.drawable.topup_btn_text));
            button.setBackgroundResource(R.drawable.topup_btn);
            // The label adds a fixed suffix to the amount, while the tag keeps the bare value that
            // is later read as the amount.
            button.setText(amounts.get(i) + "虫币");
            button.setTextSize(14);

            // Two buttons per row, with a margin on the left of each and at the right edge
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    (metrics.widthPixels - margin * 3) / 2, DensityUtil.dp(
                    this, 40));
            param.leftMargin = margin;
            param.bottomMargin = margin;
            button.setLayoutParams(param);
            button.setOnClickListener(clickListener);
            button.setTag(amounts.get(i));
            numberLayout.addView(button);
        }
        // The top-up button shares this listener, which tells it apart from the presets by
        // identity.
        topUpButton.setOnClickListener(clickListener);
    }

    /**
     * The username is read without trimming and checked before the amount, so only the first
     * missing value is reported.
     */
    final void submitRecharge() {
        String username = usernameEdit.getText().toString();
        if (TextUtils.isEmpty(username)) {
            MessageToast.makeText(this, R.string.recharge_userid_isnull, 1500).show();
        } else if (TextUtils.isEmpty(amount)) {
            MessageToast.makeText(this, R.string.recharge_money_isnull, 1500).show();
        } else {
            // The order reply goes to TopUpOrderCallback, which opens the pay page.
            PaymentApi.recharge(this, amount, username, new TopUpOrderCallback(this));

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageVo = (RechargePageVo) getIntent().getSerializableExtra(
                "mRechargePageVo");
        // Captured once here, then placed in the username field by initViews.
        userName = UserService.getUserInfo().username;
        // The content view must be set before initViews, which looks up every widget in it.
        setContentView(R.layout.person_topup_layout);
        initViews();
    }
}
