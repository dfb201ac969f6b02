/*
 * Lets the user redeem a coupon code. Tapping the validate text posts the trimmed code as JSON to
 * "/bss/account/coupon/update". acceptsEventCode widens the parent's URL filter so this response
 * reaches handleResult, which is chosen by requestUrl. For the coupon URL, handleResult counts the
 * days of the returned order and shows a dialog that cannot be dismissed by tapping outside;
 * confirming it logs the user out. Other results and errors go to the parent, and both error paths
 * then call saveChanges.
 */
package com.dorbelia.mobile.activity.pay;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.bss.AccountOrderAndProductVO;
import com.dorbelia.mobile.utility.DateUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BasePayActivity2 {

	@BindView(R.id.et_accountcoupon)
	protected EditText et_accountcoupon;

	@BindView(R.id.tv_validatecode_pay)
	protected TextView tv_validatecode_pay;

	@BindView(R.id.title_txt)
	protected TextView title_txt;

	private TipDialog couponDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// flavor is set before super.onCreate, so it is already in place for the parent's setup;
		// it is also the tag passed with the coupon request.
		flavor = PayActivity.class.getSimpleName();
		super.onCreate(savedInstanceState);
		// Pan mode moves the window rather than resizing it, which keeps the focused coupon field
		// visible above the keyboard.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_pay);
		ButterKnife.bind(this);
		initStatusBar();
		refreshYards();
	}

	private void refreshYards() {
		title_txt.setText(getString(R.string.recharge_buy));
	}

	@OnClick({R.id.title_back_img, R.id.tv_validatecode_pay})
	public void payClick(View view) {
		switch (view.getId()) {
			case R.id.title_back_img:
				onBackPressed();
				break;
			case R.id.tv_validatecode_pay:
				requestWalletBalance();
				break;
			default:
				break;
		}
	}

    @Override
    protected boolean acceptsEventCode(String url) {
        // Adds the coupon URL to what the parent accepts, so a request to that URL passes even
        // when the parent rejects it.
        return super.acceptsEventCode(url) || url.contains("/bss/account/coupon/update");
    }

	@Override
	protected void handleResult(com.dorbelia.mobile.bean.HttpResult result) {
		if (requestUrl.contains("/bss/account/coupon/update")) {

			// This cast depends on the type token given in requestWalletBalance.
			AccountOrderAndProductVO order = (AccountOrderAndProductVO) result.getData();
			// 总购买时间
			int date = Math.abs(DateUtil.daysBetween(order.getOrderBeginDate(), order.getOrderEndDate()));
			// The dialog and its listener are created once and reused for later coupon responses.
			if (couponDialog == null) {
				couponDialog = new TipDialog(activity);
				couponDialog.setListener(new TipDialog.TipCallback() {
					@Override
					public void onTipResult(Dialog dialog, boolean confirmed, String result) {
						// Only a confirmed result logs out, using the shared http client, and
						// dismisses the dialog.
						if (confirmed) {
							MyApplication.getInstance().logout(httpClient, activity);
							dialog.dismiss();
						}
					}
				});
				// 不允许点击界面其他区域取消
				couponDialog.setCanceledOnTouchOutside(false);
			}
			// The isShowing check stops a second response from showing the dialog twice; text is
			// set after show with the latest day count.
			if (!couponDialog.isShowing()) {
				couponDialog.show();
				couponDialog.setTitleText(activity.getResources().getString(R.string.dialog_title));
				couponDialog.setContentText(getString(R.string.user_ticket_tip, date));
			}
		} else {
			super.handleResult(result);
		}
	}

    @Override
    public void onNetRequestSuccessed(final MZResponsePacking packing) {
        super.onNetRequestSuccessed(packing);
    }

	@Override
	public void onNetRequestFailed(HttpErrorEvent responseError) {
		super.onNetRequestFailed(responseError);
		// saveChanges runs only after the parent has handled the failure.
		saveChanges();
	}

	@Override
	protected void handleRequestError(HttpErrorEvent httpErrorEvent) {
		super.handleRequestError(httpErrorEvent);
		saveChanges();
	}

	private void requestWalletBalance() {
		// Trimming makes input that is only spaces count as empty, which shows the toast and sends
		// no request.
		String codeOfTicket = et_accountcoupon.getText().toString().trim();

		if (TextUtils.isEmpty(codeOfTicket)) {
			ToastUtil.showToast(activity, getString(R.string.please_edit_coupon_code));
			return;
		}

		Map<String, String> fields = new HashMap<>();
		fields.put("couponcode", codeOfTicket);
		// A code "ABC" becomes {"couponcode":"ABC"}.
		String postData = gson.toJson(fields);
        Log.e("-- postData == ", postData);
		// The anonymous TypeToken subclass keeps the generic type, so the parsed data is an
		// AccountOrderAndProductVO.
		Type type = new TypeToken<HttpResult<AccountOrderAndProductVO>>() {
		}.getType();
		httpClient.post("/bss/account/coupon/update", postData, type, flavor);
	}


}
