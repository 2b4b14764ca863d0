/*
 * Shows an order's payment page and dispatches the chosen payment method. onCreate takes the
 * transaction number and a prepared OrderPageVo from the intent and looks up the SDK's PayListener
 * for that transaction. It then fills in the prices, product, notice, one button per supported pay
 * way, and the support contacts. A tap on a pay-way button starts Alipay, UnionPay or 畅币 through
 * callbacks that share this activity's orderInfo and payListener; results with request codes 10
 * and 20 go to UnionPayHelper and PayManager. Back goes through a confirmation dialog, and
 * finishing removes the listener from the SDK's map.
 */
package com.garnorio.ccpay.pay.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyframework.util.DensityUtil;
import com.garnorio.ccpay.CCPaySdk;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.app.BaseActivity;
import com.garnorio.ccpay.app.BrowserActivity;
import com.garnorio.ccpay.dialog.MessageDialog;
import com.garnorio.ccpay.model.AlipayHelper;
import com.garnorio.ccpay.model.PayManager;
import com.garnorio.ccpay.model.UnionPayHelper;
import com.garnorio.ccpay.pay.PayListener;
import com.garnorio.ccpay.pay.PaymentChannelEnum;
import com.garnorio.ccpay.pay.vo.OrderInfoVo;
import com.garnorio.ccpay.pay.vo.OrderPageVo;
import com.garnorio.ccpay.pay.vo.PayWayVo;
import com.garnorio.ccpay.user.app.UserInfoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单支付
 */
public class PayOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Replaced by the server's order in bindOrderInfo when the page has one; it is package-visible
     * because the callbacks and QuitConfirmListener read it.
     */
    OrderInfoVo orderInfo = new OrderInfoVo();
    /**
     * Null when the SDK holds no listener for this transaction; QuitConfirmListener checks for
     * that.
     */
    PayListener payListener;
    private String transactionNo;
    private OrderPageVo orderPage;
    /**
     * Maps a pay-way code to its icon; onCreate fills it before bindOrderInfo reads it.
     */
    private HashMap<String, Integer> payIconMap = new HashMap<String, Integer>();

    // 添加支付方式视图
    private void addPayWayViews(LinearLayout parent, ArrayList<PayWayVo> data) {
        PayWayVo wayItem = null;
        for (int i = 0; i < data.size(); i++) {
            wayItem = data.get(i);
            Integer iconId = payIconMap.get(wayItem.code);
            // Codes without an icon, such as qqpay or weixinpay, get no button, so only the three
            // mapped channels can be chosen.
            int iconIdValue = iconId == null ? 0 : iconId.intValue();
            if (iconIdValue > 0) {
                TextView wayBut = new TextView(this);
                wayBut.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(this, 50.0F)));
                wayBut.setBackgroundResource(R.drawable.default_pressed_btn);
                Drawable wayLogo = getResources().getDrawable(iconIdValue);
                wayLogo.setBounds(0, 0, wayLogo.getMinimumWidth(), wayLogo.getMinimumHeight());
                wayBut.setCompoundDrawables(wayLogo, null, null, null);
                wayBut.setCompoundDrawablePadding(DensityUtil.dp(this, 10.0F));
                wayBut.setGravity(Gravity.CENTER_VERTICAL);
                wayBut.setTextSize(16);
                wayBut.setPadding(DensityUtil.dp(this, 13.0F), 0, 0, 0);
                wayBut.setTextColor(getResources().getColor(R.color.c_333333));
                wayBut.setText(wayItem.name);
                // onClick reads this tag, not the view id, to tell which channel was tapped.
                wayBut.setTag(wayItem.code);
                wayBut.setOnClickListener(this);
                // Every pay-way button shares this id, which onClick tests before it reads the
                // tag.
                wayBut.setId(1000000);
                parent.addView(wayBut);
                // 添加分隔线
                if (i != data.size() - 1) {
                    View lineView = getLayoutInflater().inflate(R.layout.line_layout, parent, false);
                    parent.addView(lineView);
                }
            }
        }
    }

    // 填充客服信息
    private void fillServiceInfo(Map<String, Map<String, String>> serviceInfo) {
        if (serviceInfo != null) {
            Map<String, String> ccplay = serviceInfo.get("ccplay");
            Map<String, String> game = serviceInfo.get("game");
            // The layout's email and mobile texts act as format templates. They are read before
            // the ccplay block overwrites them, so the game block formats with the same templates.
            String emailStr = ((TextView) findViewById(R.id.cc_s_email)).getText().toString();
            String mobileStr = ((TextView) findViewById(R.id.cc_s_mobile)).getText().toString();
            if (ccplay != null) {
                ((TextView) findViewById(R.id.cc_s_title)).setText(ccplay.get("title"));
                ((TextView) findViewById(R.id.cc_s_email)).setText(String.format(emailStr, ccplay.get("email")));
                ((TextView) findViewById(R.id.cc_s_mobile)).setText(String.format(mobileStr, ccplay.get("mobile")));
            }
            if (game != null) {
                ((TextView) findViewById(R.id.game_s_title)).setText(game.get("title"));
                ((TextView) findViewById(R.id.game_s_email)).setText(String.format(emailStr, game.get("email")));
                ((TextView) findViewById(R.id.game_s_mobile)).setText(String.format(mobileStr, game.get("mobile")));
            }
        }
    }

    // 退出支付提示框
    private void showQuitDialog() {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setCancelText(getString(R.string.confirm_quit));
        dialog.setConfirmText(getString(R.string.agree_pay));
        dialog.setTitleText(getString(R.string.confirm_quit_title));
        dialog.setContentText(getString(R.string.confirm_quit_msg));
        // Confirm (the agree-to-pay text) only closes the dialog and keeps the user here; cancel
        // (the confirm-quit text) reports and closes the page.
        dialog.setConfirmListener(new QuitDismissListener(dialog));
        dialog.setCancelListener(new QuitConfirmListener(this));
        dialog.show();
    }

    private void bindOrderInfo() {
        ((TextView) findViewById(R.id.total_money)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        findViewById(R.id.hlpe).setOnClickListener(this);
        findViewById(R.id.user_protocol).setOnClickListener(this);
        if (orderPage != null) {
            if (orderPage.orderInfo != null && orderPage.orderInfo.results != null) {
                orderInfo = orderPage.orderInfo.results;
                // 填充数据
                ((TextView) findViewById(R.id.pay_money)).setText("￥" + orderInfo.payPrice);
                final TextView totalPriceView = (TextView) findViewById(R.id.total_money);
                totalPriceView.setText("￥" + orderInfo.orderPrice);
                // Compared as strings: payPrice "8" with orderPrice "10" shows a struck "￥10",
                // while "8" and "8" hide it.
                totalPriceView.setVisibility(TextUtils.equals(orderInfo.payPrice, orderInfo.orderPrice) ? View.INVISIBLE : View.VISIBLE);
                ((TextView) findViewById(R.id.goods_name)).setText(orderInfo.productName); // 商品名称
                ((TextView) findViewById(R.id.displayUserName)).setText(orderInfo.displayUserName); // 显示的用户名
                ((TextView) findViewById(R.id.app_name)).setText(orderInfo.packageName); // 游戏包名
                // A non-empty global notification replaces global_layout with the notification
                // row.
                if(orderInfo.globalNotification!=null && !orderInfo.globalNotification.equals("")){
                    findViewById(R.id.globalNotification_layout).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.globalNotification)).setText(orderInfo.globalNotification);
                    findViewById(R.id.global_layout).setVisibility(View.GONE);
                }
            }
            // Pay ways and service info are each shown only when their own part of the page
            // succeeded.
            if (orderPage.payWay != null && orderPage.payWay.isSuccess && orderPage.payWay.results != null) {
                addPayWayViews((LinearLayout) findViewById(R.id.pay_way_box), orderPage.payWay.results);
            }
            if (orderPage.serviceInfo != null && orderPage.serviceInfo.isSuccess) {
                fillServiceInfo(orderPage.serviceInfo.results);
            }
        }
    }

    /**
     * 支付宝支付
     */
    private void payWithAlipay() {
        AlipayHelper.payWithAlipay(this, orderInfo.transactionNo, new ChannelPayCallback(this));
    }

    /**
     * 银联支付
     */
    private void payWithUnionpay() {
        UnionPayHelper.payWithUnionPay(this, orderInfo.transactionNo, new OrderPayCallback(this));
    }

    /**
     * 畅币支付
     */
    private void payWithCcplay() {
        PayManager.queryPayInfo(this, orderInfo.transactionNo, new CBPayStartCallback(this));
    }

    // 退出页面
    @Override
    public void finish() {
        super.finish();
        // Runs on every finish of this screen, so the SDK no longer holds a listener under this
        // transaction number.
        CCPaySdk.getInstance().payListeners.remove(transactionNo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_OK is ignored.
        if (resultCode == Activity.RESULT_OK) {
            // CBPayStartCallback uses code 20; both handlers receive the current orderInfo and
            // payListener.
            if (requestCode == 10) {
                // 银联支付结果
                UnionPayHelper.onUnionPayResult(this, data, orderInfo, payListener);
            } else if (requestCode == 20) {
                // 畅币支付结果
                PayManager.onPayResult(this, data, orderInfo, payListener);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the page directly; only the dialog's quit button finishes the
        // activity.
        showQuitDialog();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the pay-way buttons added in addPayWayViews carry this id.
        if (id == 1000000) {
            String payValue = (String) v.getTag();
            // A tag that matches none of the three channels does nothing.
            if (TextUtils.equals(payValue, PaymentChannelEnum.alipay.name())) {
                // 支付宝支付
                payWithAlipay();
            } else if (TextUtils.equals(payValue, PaymentChannelEnum.unionpay.name())) {
                // 银联支付
                payWithUnionpay();
            } else if (TextUtils.equals(payValue, PaymentChannelEnum.ccplaypay.name())) {
                // 畅币支付
                payWithCcplay();
            }
        } else if (id == R.id.hlpe) {
            startActivity(new Intent(this, UserInfoActivity.class));
        } else if (id == R.id.user_protocol) {
            // Opens the service terms page in the in-app browser.
            Intent intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("httpUrl", "http://pay-api.example/help/payment/serviceterm");
            intent.putExtra("title", getString(R.string.cc_protocol));
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        transactionNo = intent.getStringExtra("transactionNo");
        // Without the order details, the order is still known by its transaction number.
        orderInfo.transactionNo = transactionNo;
        // Looked up before any payment flow starts; finish removes the same key.
        payListener = CCPaySdk.getInstance().payListeners.get(transactionNo);
        orderPage = (OrderPageVo) intent.getSerializableExtra("mOrderPageVo");
        // 添加支付icon
        payIconMap.put(PaymentChannelEnum.alipay.name(), R.drawable.ccplay_zhifubao);
        payIconMap.put(PaymentChannelEnum.unionpay.name(), R.drawable.ccplay_yinlian);
        payIconMap.put(PaymentChannelEnum.ccplaypay.name(), R.drawable.ccplay_chongbi);
        // The layout must be set before bindOrderInfo, which looks up its views.
        setContentView(R.layout.order_layout);
        bindOrderInfo();
    }
}
