/*
 * A scan screen that returns its result to the caller. The scan callback stores the code and the
 * tip flag, then reuses the back-press path, which puts both into an Intent, sets result code 6
 * and closes the screen.
 */
package com.dorbelia.mobile.activity.reg;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dorbelia.mobile.activity.zxing.ZxingScanActivity;

public class EmployeeCodeZxingActivity extends ZxingScanActivity {
    private String employeeCode;

    private boolean resultsTip = false;

    @Override
    public void onScanResult(boolean resultsTip, String barCode) {
        employeeCode = barCode;
        this.resultsTip = resultsTip;
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        Log.i("employeeCode", String.valueOf(employeeCode));
        bundle.putString("employeeCode", employeeCode);
        bundle.putBoolean("resultsTip", resultsTip);
        intent.putExtras(bundle);
        setResult(6, intent);
        finish();
    }
}
