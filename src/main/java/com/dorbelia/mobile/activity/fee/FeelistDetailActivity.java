/*
 * Shows one income or expense record by hosting FeeDetailFragment, and adds a header "more" popup
 * with print, save-and-create and share-as-image actions. initViews reads the ids from the
 * launching intent, and onCreate hands them to the fragment. The print action only raises
 * printPending, and onResume carries out the reload. Sharing opens ShowImageActivity with request
 * code 1009, and a successful return reloads the fragment's detail too.
 */
package com.dorbelia.mobile.activity.fee;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.product.ShowImageActivity;
import com.dorbelia.mobile.fragment.fee.FeeDetailFragment;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.permission.PermissionManager;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.view.CustomPopupWindow;
import com.lzy.imagepicker.ImagePicker;

import java.util.concurrent.atomic.AtomicBoolean;

public class FeelistDetailActivity extends BaseFeeActivity {
/**
 * Kept so the popup's shared click listener can dismiss the window it came from.
 */
protected CustomPopupWindow popupWindow;
private FeeDetailFragment detailFragment;
protected CallThrottle clickFilter = new CallThrottle();
/**
 * Raised by the popup's print action and consumed once in onResume.
 */
private AtomicBoolean printPending = new AtomicBoolean(false);

@Override
public void onCreate(@Nullable Bundle savedInstanceState) {
// Assigned before super.onCreate, so both values are already in place while the base class is
// created.
flavor = FeelistDetailActivity.class.getSimpleName();
feeType = "feeDetail";
super.onCreate(savedInstanceState);
// On first creation the fragment is built from billId, feeId and paymentType, which must already
// be read from the intent. After recreation the fragment manager restores the fragment itself, so
// it is looked up in the container rather than added a second time.
if (savedInstanceState == null) {
FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
detailFragment = FeeDetailFragment.newInstance(billId, feeId, paymentType);
ft.add(R.id.ll_fragment_containner, detailFragment).commit();
} else {
detailFragment = (FeeDetailFragment) getSupportFragmentManager().findFragmentById(R.id.ll_fragment_containner);
}
}

@Override
protected void onResume() {
super.onResume();

// 打印处理
if (printPending != null && printPending.get()) {
// The flag is cleared before the reload, so one print request gives exactly one reload.
printPending.set(false);
if (detailFragment != null) {
detailFragment.loadFeeDetail(true);
}
}
}

@Override
protected void initViews() {
drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
String orderId = getIntent().getStringExtra("orderId");

// A non-empty orderId takes precedence over cashFlowId and must be a decimal number, or
// Long.parseLong throws. Without it, cashFlowId is used, with 0 as the default.
if (TextUtils.isEmpty(orderId)) {
billId = getIntent().getLongExtra("cashFlowId", 0L);
} else {
billId = TextUtils.isEmpty(orderId) ? 0L : Long.parseLong(orderId);
}
feeId = getIntent().getLongExtra("detailId", 0L);
paymentType = getIntent().getStringExtra("cashFlowType");
ll_pageChange.setVisibility(View.GONE);
title_txt.setVisibility(View.VISIBLE);

iv_print.setImageResource(R.mipmap.v26_icon_order_sale_list);
ll_print.setVisibility(View.VISIBLE);
iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_more);
ll_submit.setVisibility(View.VISIBLE);

// Only the exact value expensePayment gets the expense title, and every other value gets the
// income title. The cashFlowType extra must be present because equals is called on it.
if (paymentType.equals("expensePayment")) {
title_txt.setText(getResources().getString(R.string.fee_expense));
} else {
title_txt.setText(getResources().getString(R.string.fee_income));
}
ll_fragment_containner.setVisibility(View.VISIBLE);
}


@Override
protected void onSubmitClick() {
// 显示更多
showPopupWindow(ll_submit);
}

protected void showPopupWindow(View parent) {
View contentView = LayoutInflater.from(activity).inflate(R.layout.popu_window, null);
bindPopupListeners(contentView);
popupWindow = new CustomPopupWindow.Builder(activity)
.setContentView(contentView)
.setDimAmount(0.7f)
.setDimBackground(true)
.build()
.showAsDropDown(parent, -90, -30);
}

protected void bindPopupListeners(View popupView) {
// One listener serves every row. It closes the popup first, even when the click is then dropped
// because clickFilter.isAllowed reports true for that view id.
View.OnClickListener listener = new View.OnClickListener() {
public void onClick(View v) {
if (popupWindow != null) {
popupWindow.dismiss();
}
if (clickFilter.isAllowed(v.getId())) {
return;
}
switch (v.getId()) {
case R.id.ll_print:
// Print only raises the flag and closes the fragment's delete dialog; the reload happens later, in
// onResume.
printPending.set(true);
detailFragment.dismissDeleteDialog();
break;
case R.id.ll_save_create:
onSaveCreateClick();
break;
case R.id.ll_share_picture:
shareImage();
break;
}
}
};

// 打印
TextView custom_view = (TextView) popupView.findViewById(R.id.tv_print) ;
custom_view.setText(getResources().getString(R.string.share_print));
popupView.findViewById(R.id.ll_print).setOnClickListener(listener);

popupView.findViewById(R.id.ll_email).setVisibility(View.GONE);

// The save-and-create row gets its listener only when hasPermission returns true; otherwise the
// row and its separator are hidden.
if (PermissionManager.getInstance().hasPermission(activity, "", false)) {
popupView.findViewById(R.id.ll_save_create).setVisibility(View.VISIBLE);
popupView.findViewById(R.id.ll_save_create).setOnClickListener(listener);
popupView.findViewById(R.id.view_sperate_line_1).setVisibility(View.VISIBLE);
} else {
popupView.findViewById(R.id.ll_save_create).setVisibility(View.GONE);
popupView.findViewById(R.id.view_sperate_line_1).setVisibility(View.GONE);
}

popupView.findViewById(R.id.ll_share_picture).setVisibility(View.VISIBLE);
popupView.findViewById(R.id.ll_share_picture).setOnClickListener(listener);
}

private void onSaveCreateClick() {
detailFragment.saveAndPrint();
}

private void shareImage() {
Intent intent = new Intent(activity, ShowImageActivity.class);
// pro[0], the title, goes out as printName and pro[1], the URL, as printUrl; request code 1009 is
// matched again in onActivityResult.
String[] pro = buildPrintParams();
intent.putExtra("printName", pro[0]);
intent.putExtra("printUrl", pro[1]);
startActivityForResult(intent, 1009);
}

private String[] buildPrintParams() {
// Base64 output has '/', '+' and '=' replaced by _a, _b and _c, and the line break that
// Base64.DEFAULT appends is removed; an encoded "ab+/=" would become "ab_b_a_c".
String pageId = Base64.encodeToString("%20".getBytes(), Base64.DEFAULT).replace("/", "_a").replace("+", "_b")
.replace("=", "_c").replace("\n", "");
String token = SpUtil.getString(activity, "SP_USER_TOKEN");
String[] pro = new String[2];

if (paymentType.equals("expensePayment")) {
pro[0] = getResources().getString(R.string.fee_expense);
} else {
pro[0] = getResources().getString(R.string.fee_income);
}
pro[1] = UrlConfig.getBaseUrl2() + "page/print/printHtml2.jsp?reportName=CostOut&costOutId="
+ billId.toString()+ "&printType=pdf&mobileSearch=" + pageId + "&access_token=" + token;
return pro;
}

@Override
protected void onPrintClick() {
// Opens the fee list and finishes this screen.
Intent intent = new Intent(activity, FeeListActivity.class);
startActivity(intent);
finish();
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
super.onActivityResult(requestCode, resultCode, data);
// The image picker's two result codes are passed to the fragment whatever the request code was.
if (ImagePicker.RESULT_CODE_ITEMS == resultCode || ImagePicker.RESULT_CODE_BACK == resultCode) {
if (detailFragment != null) {
detailFragment.onActivityResult(requestCode, resultCode, data);
}
} else if (1009 == requestCode && Activity.RESULT_OK == resultCode) {
if (detailFragment != null) {
detailFragment.loadFeeDetail(true);
}
}
}
}
