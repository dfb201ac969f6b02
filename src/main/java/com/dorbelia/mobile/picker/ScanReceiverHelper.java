/*
 * Connects scanner hardware to a listener through broadcasts, choosing behaviour by device model.
 * register installs a result receiver only on the two models it recognises, and unregister removes
 * whichever receivers were created. On any other model the listener is never called. The static
 * startScan and stopScan send control broadcasts to the scanner service and work independently of
 * register.
 */
package com.dorbelia.mobile.picker;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dorbelia.mobile.R;

/**
 * 扫码器帮助类
 */

public class ScanReceiverHelper {

    private OnScanResultListener listener;

    private BroadcastReceiver scanReceiver;

    private BroadcastReceiver nlsReceiver;

    private Activity activity;

    public static ScanReceiverHelper create() {
        return new ScanReceiverHelper();
    }

    /**
     * 打开扫码
     */
    public static void startScan(Activity context) {
        enableScanMode(context);
        enableScanner(context);
    }

    /**
     * 结束扫码
     */
    public static void stopScan(Activity context) {
        disableScanner(context);
    }

    public void register(@NonNull Activity context, @NonNull OnScanResultListener listener) {
        activity = context;
        this.listener = listener;
        if (context != null) {
            Log.e("ch_scan", "--- model == " + Build.MODEL);
            if ("C5000L".equals(Build.MODEL)) {
                scanReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Only this action is accepted, and its Scan_context extra is passed on
                        // unchanged.
                        if (intent.getAction().equals("com.android.scancontext")) {
                            String scanResult = intent.getStringExtra("Scan_context");
                            ScanReceiverHelper.this.listener.onScanResult(scanResult);
                        }
                    }
                };
                // Registered on the calling Activity, so unregister must run before that Activity
                // is destroyed.
                context.registerReceiver(scanReceiver, new IntentFilter("com.android.scancontext"));
            }

            if ("NLS-MT66".equals(Build.MODEL)) {
                nlsReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String scanResult_1 = intent.getStringExtra("SCAN_BARCODE1");
                        String scanResult_2 = intent.getStringExtra("SCAN_BARCODE2");
                        int type = intent.getIntExtra("SCAN_BARCODE_TYPE", -1);

                        String s = intent.getStringExtra("SCAN_STATE");
                        // A result counts only when SCAN_STATE is "ok". SCAN_BARCODE1 is preferred
                        // and SCAN_BARCODE2 is the fallback; a failure toast shows when both are
                        // empty or when the state is anything else.
                        if ("ok".equals(s)) {
                            if (TextUtils.isEmpty(scanResult_1)) {
                                if (TextUtils.isEmpty(scanResult_2)) {
                                    Toast.makeText(activity, R.string.qr_code_fail, Toast.LENGTH_SHORT).show();
                                } else {
                                    ScanReceiverHelper.this.listener.onScanResult(scanResult_2);
                                }
                            } else {
                                ScanReceiverHelper.this.listener.onScanResult(scanResult_1);
                            }
                        } else {
                            Toast.makeText(activity, R.string.qr_code_fail, Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                context.registerReceiver(nlsReceiver, new IntentFilter("nlscan.action.SCANNER_RESULT"));
            }
        }
    }

    /**
     * Acts only while an activity is held, so a second call does nothing; the receiver fields keep
     * their values.
     */
    public void unregister() {
        if (activity != null) {
            if (scanReceiver != null) {
                activity.unregisterReceiver(scanReceiver);
            }
            if (nlsReceiver != null) {
                activity.unregisterReceiver(nlsReceiver);
            }
            activity = null;
        }
    }

    public interface OnScanResultListener {
        void onScanResult(String result);
    }

    private static void enableScanMode(Activity context) {
        // Only on the model matched here, a scan-configuration broadcast with EXTRA_SCAN_MODE 3 is
        // sent before the scanner is switched on.
        if ("NLS-MT66".equals(Build.MODEL)) {
            Intent scanIntent = new Intent("ACTION_BAR_SCANCFG");
            scanIntent.putExtra("EXTRA_SCAN_MODE", 3);
            context.sendBroadcast(scanIntent);
        }
    }

    private static void enableScanner(Activity context) {
        // Sent on every model as three separate broadcasts: one switches scanning on, one enables
        // the scan button, and one sets output to the foreground.
        context.sendBroadcast(new Intent("com.android.scanservice.scan.on"));
        Intent intent1 = new Intent("com.android.scanservice.scan.button.enabled");
        intent1.putExtra("Scan_button_enabled", true);
        context.sendBroadcast(intent1);
        Intent intent = new Intent("com.android.scanservice.output.foreground");
        intent.putExtra("Scan_output_foreground", true);
        context.sendBroadcast(intent);
    }

    private static void disableScanner(Activity context) {
        // Only the scan-off broadcast is sent; receivers installed by register stay registered.
        context.sendBroadcast(new Intent("com.android.scanservice.scan.off"));
    }
}
