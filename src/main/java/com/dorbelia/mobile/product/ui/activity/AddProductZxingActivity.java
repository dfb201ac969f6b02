/*
 * Returns a scanned code to the screen that started the scan: the code goes under "resultsCode"
 * and the tip flag under "resultsTip", with RESULT_OK, and every scan closes the scanner.
 */
package com.dorbelia.mobile.product.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.dorbelia.mobile.activity.zxing.ZxingScanActivity;

/**
 * 产品扫码：扫到的条码以 "resultsCode"（及 "resultsTip"）返回给打开它的产品、库存界面。
 */
public class AddProductZxingActivity extends ZxingScanActivity {

    @Override
    public void onScanResult(boolean resultsTip, String result) {
        Intent intent = new Intent();
        intent.putExtra("resultsCode", result);
        intent.putExtra("resultsTip", resultsTip);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
