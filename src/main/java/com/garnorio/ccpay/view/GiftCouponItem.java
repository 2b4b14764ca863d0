/*
 * One row of a coupon list, filled through ListItemView.setData from a UserCoupon. The explain and
 * validity texts inflated from the layout are kept as format strings and refilled for each coupon.
 * The coupon's status chooses a background, text colors and an optional mark image. For an
 * exchanged coupon, couponType picks between the ccplay and other color sets.
 */
package com.garnorio.ccpay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.user.vo.UserCoupon;
import com.garnorio.component.ItemAdapter;
import com.garnorio.component.ListItemView;

public class GiftCouponItem extends RelativeLayout implements ListItemView {

	private TextView priceText;
	private TextView explainText;
	private TextView titleText;
	private TextView validityText;
	private ImageView markImage;
	/** 布局里的说明文字是格式，行被复用时仍按它填写 */
	private String explainFormat;
	private String validityFormat;
	
	/**
	 * Each pair holds {title and explain color, validity color} as ARGB ints with full alpha.
	 */
	private int[] ccplayColors = {0xffaf490b,0xffcbaf8a};
	private int[] otherColors = {0xff208d53,0xff89c2a2};
	private int[] disabledColors = {0xffa5a5a5,0xffcbcbcb};

	public GiftCouponItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		priceText = (TextView) findViewById(R.id.price);
		explainText = (TextView) findViewById(R.id.user_explain);
		titleText = (TextView) findViewById(R.id.title);
		validityText = (TextView) findViewById(R.id.validity_explain);
		markImage = (ImageView) findViewById(R.id.mark);
		// The texts are read once, before any data is set, so a reused row formats from the layout
		// text rather than from the previous coupon's filled text.
		explainFormat = explainText.getText().toString();
		validityFormat = validityText.getText().toString();
	}

	@Override
	public void setData(Object item, int position,
			ItemAdapter<?> adapter) {
		UserCoupon couponInfo  = (UserCoupon) item;
		if(couponInfo != null){
			priceText.setText(couponInfo.values + "");
			titleText.setText(couponInfo.name);
			// limitValues is an int, so the layout's explain text must use an integer placeholder.
			// For example, "%d" with 100 gives "100".
			explainText.setText(String.format(explainFormat,couponInfo.limitValues));
			validityText.setText(String.format(validityFormat,couponInfo.expiryDatetime));
			// Exchanged coupons hide the mark. Used and expired coupons share the grey background
			// and disabled colors, and differ only in the mark image.
			if(couponInfo.status.equals("exchanged")){
				markImage.setVisibility(View.GONE);
				if(couponInfo.couponType.equals("ccplay")){
					explainText.setTextColor(ccplayColors[0]);
					titleText.setTextColor(ccplayColors[0]);
					validityText.setTextColor(ccplayColors[1]);
					setBackgroundResource(R.drawable.ccplay_cc_daijinquan);
				}else{
					explainText.setTextColor(otherColors[0]);
					titleText.setTextColor(otherColors[0]);
					validityText.setTextColor(otherColors[1]);
					setBackgroundResource(R.drawable.ccplay_qita_daijinquan);
				}
			}else if(couponInfo.status.equals("used")){
				markImage.setVisibility(View.VISIBLE);
				explainText.setTextColor(disabledColors[0]);
				titleText.setTextColor(disabledColors[0]);
				validityText.setTextColor(disabledColors[1]);
				setBackgroundResource(R.drawable.ccplay_huise_daijinquan);
				markImage.setImageResource(R.drawable.ccplay_biaoqian_shiyong);
			}else if(couponInfo.status.equals("expired")){
				markImage.setVisibility(View.VISIBLE);
				markImage.setImageResource(R.drawable.ccplay_biaoqian_shixiao);
				setBackgroundResource(R.drawable.ccplay_huise_daijinquan);
				explainText.setTextColor(disabledColors[0]);
				titleText.setTextColor(disabledColors[0]);
				validityText.setTextColor(disabledColors[1]);
			}
		}
	}
}
