/*
 * Abstract scanning screen that drives a QRCodeView and passes a result to the subclass through
 * onScanResult. Scanning starts, with its vote state cleared, each time the window gains focus. It
 * stops on pause, when the manual input dialog opens, and once three readings have arrived. The
 * scan callback stores the first two readings, asks the preview for the next one, and on the third
 * picks a result. needAnim is false only when all three readings agree. A code typed into the
 * dialog skips the vote and goes straight to onScanResult with needAnim false. The header's right
 * button toggles the flash.
 */
package com.dorbelia.mobile.activity.zxing;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.CameraUtil;
import com.dorbelia.mobile.utility.camera.ScanCallback;
import com.dorbelia.mobile.view.QRCodeView;
import com.dorbelia.mobile.view.dialog.InputDialog;
import com.dorbelia.mobile.view.dialog.PlainInputDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * zxing 条码扫描类, 连续扫描三次后比较结果并输出
 */
public abstract class ZxingScanActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    protected TextView title_txt;

    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;

    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;

    @BindView(R.id.capture_preview)
    protected QRCodeView capture_preview;

    @BindView(R.id.client_header)
    protected RelativeLayout client_header;

    private PlainInputDialog inputDialog;
    /**
     * Tracks the flash state so the icon and the preview flash stay in step.
     */
    private boolean flashOn = false;
    /**
     * Counts the readings stored in scanResults; resetScan sets it back to 0.
     */
    private int scanCount = 0;
    /**
     * Holds only the first two readings; the third arrives as the callback argument and is never
     * stored.
     */
    private List<String> scanResults = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_addproduct_scan);

        ButterKnife.bind(this);
        // activity is used below as the context for the input dialog and its toasts.
        activity = this;

        initStatusBar();

        initViews();

        // A missing back camera only shows a toast; the screen stays open.
        if (!CameraUtil.hasBackCamera()) {
            Toast.makeText(this, R.string.no_back_camera, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.title_back_img, R.id.lledit_zxing, R.id.ll_submit})
    protected void zxingClicked(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.lledit_zxing:
                showInputDialog();
                break;

            // The header's submit area is used as the flash switch on this screen.
            case R.id.ll_submit:
                toggleFlash();
                break;
            default:
                break;
        }
    }

    private void toggleFlash() {
        if (flashOn) {
            iv_submit.setImageResource(R.mipmap.light_off);
            flashOn = false;
        } else {
            iv_submit.setImageResource(R.mipmap.light_on);
            flashOn = true;
        }
        capture_preview.setFlashEnabled(flashOn);
    }

    /**
     * 显示输入条码dialog
     */
    private void showInputDialog() {
        // Scanning stops first, so no readings arrive while the user is typing.
        stopScan();

        // The dialog and its listener are built once and reused every time the dialog is shown.
        if (inputDialog == null) {
            inputDialog = new PlainInputDialog(activity);
            inputDialog.setDigits(getString(R.string.scan_digits));
            inputDialog.setConfirmText(getResources().getString(R.string.ok)).setCancelText(getResources().getString(R.string.cancel))
                    .setResultListener(new InputDialog.ResultListener() {
                        @Override
                        public void onResult(Dialog dialog, boolean ok, String value, String remarkText) {
                            if (ok) {
                                if (!TextUtils.isEmpty(value)) {
                                    // The pattern removes all whitespace, including inner spaces;
                                    // for example " 12 34 " becomes "1234".
                                    value = value.trim().replaceAll("\\s*", "");//过滤空格
                                    // This second check catches input that was only whitespace.
                                    if (!TextUtils.isEmpty(value)) {
                                        // Input over 50 characters shows a toast and leaves the
                                        // dialog open so the user can edit it.
                                        if (value.length() > 50) {
                                            ToastUtil.showToast(activity, getString(R.string.str_enter_bar_over_50));
                                        } else {
                                            onScanResult(false, value);

                                            dialog.dismiss();
                                        }
                                    } else {
                                        ToastUtil.showToast(activity, getString(R.string.str_input_null_tip));
                                    }

                                } else {
                                    ToastUtil.showToast(activity, getString(R.string.str_input_null_tip));
                                }
                            } else {
                                // Cancel only dismisses the dialog; scanning restarts through
                                // onWindowFocusChanged when the activity window gets focus back.
                                dialog.dismiss();
                            }
                        }
                    });
            inputDialog.setCancelable(false);
        }


        // The title and hint are set again each time the dialog is shown, after show().
        if (!inputDialog.isShowing()) {
            inputDialog.show();

            inputDialog.setTitleText(getString(R.string.hand_input));
            inputDialog.setHintText(getString(R.string.please_edit_bar_code));
        }
    }

    @Override
    protected void onDestroy() {
        if (null != capture_preview) {
            // The preview is released before super.onDestroy() and the field is cleared, so the
            // null check stops a second release.
            capture_preview.release();
            capture_preview = null;
        }
        super.onDestroy();

        iv_submit = null;

        System.gc();

        Log.e("ch_zxing_activity", "---zxing activity release---");
    }


    private void initViews() {
        client_header.setBackgroundColor(getResources().getColor(R.color.transparent));

        title_txt.setText(R.string.str_zxing_scanning);
        ll_submit.setVisibility(View.VISIBLE);
        iv_submit.setImageResource(R.mipmap.light_off);

        // 设置二维码扫描的回调监听
        capture_preview.setScanCallback(scanCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("ch_zxing", "---onResume----");
    }

    /**
     * 界面获得焦点的时候回调此函数
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time focus is gained, for example on first display or after the dialog closes, the
        // vote state is cleared, so one vote never mixes readings from separate sessions.
        if (hasFocus) {
            Log.e("ch_zxing", "---onWindowFocusChanged----");
            resetScan();
        }
    }

    @Override
    public void onPause() {
        Log.e("ch_zxing", "----onPause---");
        // Scanning stops before super.onPause(), so nothing is scanned while the screen is in the
        // background.
        stopScan();

        super.onPause();
    }

    /**
     * 扫描成功时震动提示
     */
    private void vibrate2() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * 扫码回调监听
     */
    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanned(String result) {
            // On the third reading: A,A,A gives (false, A); A,A,B gives (true, A); A,B,A gives
            // (true, A); A,B,B gives (true, B); A,B,C gives (true, B).
            if (scanCount >= 2) {  //连续扫描2次后，进行结果判断
                // Scanning is stopped and not restarted here, so more readings come only after
                // resetScan.
                stopScan();

                vibrate2();
                Log.e("ch_zxing", "2、scan result == " + result);

                if (scanResults.get(0).equals(scanResults.get(1))) { //两次结果相同
                    if (scanResults.get(0).equals(result)) { // 第三次和前2次结果相同
                        onScanResult(false, scanResults.get(0));
                    } else { //第3次和前2次结果不同
                        onScanResult(true, scanResults.get(1));
                    }
                } else {  //两次结果不同
                    if (scanResults.get(0).equals(result)) {
                        onScanResult(true, scanResults.get(0));
                    } else {
                        onScanResult(true, scanResults.get(1));
                    }
                }
            } else {
                scanResults.add(result);
                // scanNext asks the preview for another reading, which leads to the next call of
                // this callback.
                capture_preview.scanNext();
                Log.e("ch_zxing", "1、scan result == " + result);
                scanCount++;
            }

        }
    };

    /**
     * 重置扫描
     */
    private void resetScan() {
        // Clearing the count and the list together keeps scanCount equal to the number of stored
        // readings.
        scanCount = 0;
        scanResults.clear();
        capture_preview.startScan();
    }

    /**
     * 停止扫描
     */
    private void stopScan() {
        capture_preview.stopScan();
    }

    /**
     * 扫码完成，回调监听
     *
     * @param needAnim 多次扫描结果不完全一致时为 true
     * @param result   扫码结果
     */
    public abstract void onScanResult(boolean needAnim, String result);
}
