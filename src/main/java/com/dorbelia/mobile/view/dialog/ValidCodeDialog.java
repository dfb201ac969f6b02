/*
 * Asks for a picture code and a verification code, working with a host through ValidCodeListener
 * and PicCodeListener. Tapping the picture asks the host for a new image via onRefresh, and the
 * host hands back an image file through onPicCodeReady. Tapping the request label sends the typed
 * picture code out through onInputCode, and startCountDown then shows a sixty-second wait on that
 * label. The label's text gates new requests: a request is sent only while it reads the get-code
 * string. Confirm checks both fields and returns the verification code.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.CompanyPropertySettingActivity;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.CursorLocationEdit;

import java.io.File;

/**
 * desc : 输入验证码的dialog
 */

public class ValidCodeDialog extends Dialog implements View.OnClickListener, CompanyPropertySettingActivity.PicCodeListener {

    private Button positiveButton;
    private Button negativeButton;

    private ImageView pictureCodeView;
    private TextView validCodeText;

    private ValidCodeListener listener;
    private CursorLocationEdit pictureCodeEdit;
    private CursorLocationEdit validCodeEdit;

    /**
     * Created lazily by startCountDown and cleared when the dialog leaves the window.
     */
    private CountDownTimer countDownTimer;

    /**
     * Last confirmed verification code; cancel reports it, or null if confirm has not yet
     * succeeded.
     */
    private String inputCode;

    public ValidCodeDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public ValidCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ValidCodeDialog setListener(ValidCodeListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_valid_code_layout);
        setCanceledOnTouchOutside(false);

        bindViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks that would keep writing to the label after the dialog is gone, and drops the
        // timer so that a later start builds a new one.
        stopCountDown();
    }

    private void bindViews() {
        positiveButton = (Button) findViewById(R.id.positiveButton);
        negativeButton = (Button) findViewById(R.id.negativeButton);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        pictureCodeEdit = (CursorLocationEdit) findViewById(R.id.et_picture_code);
        validCodeEdit = (CursorLocationEdit) findViewById(R.id.et_input_valid);

        pictureCodeView = (ImageView) findViewById(R.id.iv_picture_code);
        validCodeText = (TextView) findViewById(R.id.tv_input_valid);

        pictureCodeView.setOnClickListener(this);
        validCodeText.setOnClickListener(this);
    }

    public void showPicture(String picCodePath) {
        // An empty path changes nothing. A path to a missing file still resets the label and stops
        // the countdown, so a new code can be requested.
        if (!TextUtils.isEmpty(picCodePath)) {
            File picCodeFile = new File(picCodePath);
            if (picCodeFile != null && picCodeFile.exists() && picCodeFile.isFile()) {
                pictureCodeView.setImageURI(Uri.fromFile(picCodeFile));
            }
            validCodeText.setText(getContext().getString(R.string.get_verification_code));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    public void clearInputs() {
        pictureCodeEdit.setText("");
        validCodeEdit.setText("");
    }

    /**
     * Each call restarts from the full sixty seconds, because any running countdown is cancelled
     * first.
     */
    public void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the remainder, so 59400 ms left shows as "59s".
                    int seconds = (int) (millisUntilFinished / 1000);
                    String restSeconds = String.valueOf(seconds);
                    validCodeText.setText(restSeconds + "s");
                }

                @Override
                public void onFinish() {
                    // Restoring the get-code text lets the label accept requests again.
                    validCodeText.setText(getContext().getString(R.string.get_verification_code));
                }
            };
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.negativeButton:
                if (listener != null) {
                    listener.onResult(ValidCodeDialog.this, false, inputCode);
                }
                dismiss();
                break;
            case R.id.positiveButton:
                if (listener != null) {
                    // Both fields are trimmed, so input made only of spaces counts as empty.
                    String pictureCode = pictureCodeEdit.getText().toString().trim();
                    String validCode = validCodeEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(pictureCode)) {
                        ToastUtil.showToast(v.getContext(), getContext().getString(R.string.str_input_picture_valid_code));
                    } else if (TextUtils.isEmpty(validCode)) {
                        ToastUtil.showToast(v.getContext(), getContext().getString(R.string.edit_code));
                    } else {
                        // Only the verification code is returned, not the picture code, and the
                        // dialog stays open.
                        inputCode = validCode;
                        listener.onResult(ValidCodeDialog.this, true, inputCode);
                    }
                }
                break;
            case R.id.iv_picture_code:
                // A listener must be set before the picture or the label can be tapped, because
                // both taps call it directly.
                listener.onRefresh();
                break;
            case R.id.tv_input_valid:
                String textInputValid = validCodeText.getText().toString();
                // While the countdown shows seconds, the text differs from the get-code string, so
                // taps are ignored.
                if (getContext().getString(R.string.get_verification_code).equals(textInputValid)) {
                    String pictureCode = pictureCodeEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(pictureCode)) {
                        ToastUtil.showToast(v.getContext(), getContext().getString(R.string.str_input_picture_valid_code));
                    } else {
                        listener.onInputCode(pictureCode);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPicCodeReady(String picCodePath) {
        // Host callback that forwards the image path to showPicture.
        showPicture(picCodePath);
    }

    /**
     * onRefresh asks for a new picture, onInputCode receives the picture code for requesting a
     * verification code, and onResult reports cancel or confirm.
     */
    public interface ValidCodeListener {

        void onRefresh();

        void onResult(Dialog dialog, boolean result, String code);

        void onInputCode(String code);
    }
}
