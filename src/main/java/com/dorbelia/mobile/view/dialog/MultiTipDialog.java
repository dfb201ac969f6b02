/*
 * Shows a two-button confirmation dialog whose message is either set by the caller or, in
 * countdown mode, chosen from string resources by a key. In countdown mode the confirm button
 * cannot be clicked for ten seconds while its label counts down, and dismiss cancels the timer.
 * Both buttons report through MultiTipCallback with resultValue and the two flags stored by the
 * setters. Neither button dismisses the dialog; that is left to the callback.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorbelia.mobile.R;

public class MultiTipDialog extends Dialog implements View.OnClickListener {

    private TextView contentView;
    private TextView subContentView;
    private TextView tipTitleView;
    private Button positiveButton;
    private Button negativeButton;
    private MultiTipCallback listener;
    private String positiveText;
    private String negativeText;
    private String titleText;
    private String contentText;
    private String resultValue;
    private boolean firstFlag;
    private boolean secondFlag;
    private CountDownTimer mTimer;
    private boolean isTimerNeed=false;

    public MultiTipDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public MultiTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The dialog only calls onTipResult, which by default forwards to onResult, so a screen may
     * override either one. If neither is overridden the callback does nothing.
     */
    public interface MultiTipCallback {
        // Some screens implement the result as onResult; the dialog calls onTipResult.
        default void onTipResult(Dialog dialog, boolean confirm, String result, boolean firstFlag, boolean secondFlag) {
            onResult(dialog, confirm, result, firstFlag, secondFlag);
        }

        default void onResult(Dialog dialog, boolean confirm, String result, boolean firstFlag, boolean secondFlag) { }
    }

    // The names the screens use for the setters of this dialog.

    public MultiTipDialog setCallback(MultiTipCallback listener) {
        return setListener(listener);
    }

    public MultiTipDialog setConfirmText(String positiveText) {
        return setPositiveText(positiveText);
    }

    public MultiTipDialog setCancelText(String negativeText) {
        return setNegativeText(negativeText);
    }

    /** The value handed back as the result, e.g. "edit/position". */
    public void setTag(String resultValue) {
        setResultValue(resultValue);
    }

    public void setMessage(String content) {
        setPlainContent(content);
    }

    public void setCountdownEnabled(boolean enabled) {
        setIsTimerNeed(enabled);
    }

    public MultiTipDialog setListener(MultiTipCallback listener) {
        this.listener = listener;
        return this;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        if (TextUtils.isEmpty(titleText)) {
            tipTitleView.setVisibility(View.GONE);
        } else {
            tipTitleView.setVisibility(View.VISIBLE);
            tipTitleView.setText(titleText);
        }

    }

    public void setResultValue(String resultValue) {
        this.resultValue = resultValue;
    }

    public void setFirstFlag(boolean firstFlag) {
        this.firstFlag = firstFlag;
    }

    public void setSecondFlag(boolean secondFlag) {
        this.secondFlag = secondFlag;
    }

    /**
     * Touches the buttons, so it needs the views bound in onCreate. Enabling greys the confirm
     * label and starts the countdown. Disabling restores the label (the ok string when no positive
     * text is stored), makes it clickable and colours both buttons blue.
     */
    public void setIsTimerNeed(boolean isTimerNeed){
        this.isTimerNeed=isTimerNeed;
        if(isTimerNeed){
            positiveButton.setTextColor(getContext().getResources().getColor(R.color.color_666));
            negativeButton.setTextColor(getContext().getResources().getColor(R.color.red));
            startCountDown();
        }else{
            positiveButton.setText(TextUtils.isEmpty(positiveText) ? getContext().getString(R.string.ok) : positiveText);
            positiveButton.setClickable(true);
            positiveButton.setTextColor(getContext().getResources().getColor(R.color.blue_word));
            negativeButton.setTextColor(getContext().getResources().getColor(R.color.blue_word));
        }
    }

    /**
     * Before onCreate the text is only stored, and initViews later shows it as plain text, so HTML
     * and countdown keys need a call after creation. In countdown mode contentText is read as a
     * key: "open_yards", "close_yards" and "yards_to_count" select their own messages, and any
     * other value selects the generic one. setIsTimerNeed(true) therefore has to come first.
     */
    public void setContentText(String contentText, boolean isHtml) {
        this.contentText = contentText;
        if (contentView == null) {
            return;
        }
        if(isTimerNeed){
            String tipContent="";
            if("open_yards".equals(contentText)){
                tipContent=getContext().getResources().getString(R.string.dialog_open_yards_tips);
            }else if ("close_yards".equals(contentText)){
                tipContent=getContext().getResources().getString(R.string.dialog_close_yards_tips);
            }
            else if ("yards_to_count".equals(contentText)){//计码数量条码
                tipContent=getContext().getResources().getString(R.string.dialog_yards_to_count_tips);
            }
            else{
                tipContent=getContext().getResources().getString(R.string.dialog_yards_other_tips);
            }
            contentView.setText(Html.fromHtml(tipContent));
        }else{
            if (isHtml) {
                contentView.setText(Html.fromHtml(contentText));
            } else {
                contentView.setText(contentText);
            }
        }
    }

    public void setPlainContent(String plainContent) {
        setContentText(plainContent, false);
    }

    /**
     * Needs the bound views. renewTip is inserted into the formatted resource string, which is
     * rendered as HTML, and the second content line is made visible.
     */
    public void showRenewTip(String renewTip) {
        contentView.setTextColor(Color.parseColor("#000000"));
        contentView.setText(Html.fromHtml(getContext().getResources().getString(R.string.str_renew_tip_title_1, renewTip + "")));
        subContentView.setVisibility(View.VISIBLE);
        subContentView.setText(getContext().getString(R.string.str_renew_tip));
    }

    /**
     * Empty values are ignored, so an earlier text stays. The text is only stored and is applied
     * by initViews.
     */
    public MultiTipDialog setPositiveText(String positiveText) {
        if (!TextUtils.isEmpty(positiveText)) {
            this.positiveText = positiveText;
        }

        return this;
    }

    public MultiTipDialog setNegativeText(String negativeText) {
        if (!TextUtils.isEmpty(negativeText)) {
            this.negativeText = negativeText;
        }

        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_multi_tip_layout);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        cancelCountDown();
    }

    private void initViews() {
        contentView = (TextView) findViewById(R.id.tv_dialog_content);
        subContentView = (TextView) findViewById(R.id.tv_dialog_content_2);
        tipTitleView = (TextView) findViewById(R.id.tv_dialog_title);
        positiveButton = (Button) findViewById(R.id.positiveButton);
        negativeButton = (Button) findViewById(R.id.negativeButton);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        }
        if (!TextUtils.isEmpty(titleText)) {
            tipTitleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
        // Adds 1 pixel plus a 1.2 multiplier to the line height.
        contentView.setLineSpacing(1, 1.2f);//行间距设置
        contentView.setGravity(Gravity.LEFT);
    }

    /**
     * Runs for 10000 ms with a tick every 1000 ms, and each tick shows the whole seconds left,
     * truncated, so 6500 ms gives "(6S)". Calling it again while it runs cancels and restarts from
     * ten seconds. The confirm button stays unclickable until onFinish makes it clickable again.
     */
    public void startCountDown() {
        if (mTimer == null) {
            mTimer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.valueOf((int) (millisUntilFinished / 1000));
                    positiveButton.setText(getContext().getString(R.string.ok)+"(" + time + "S)");
                }

                @Override
                public void onFinish() {
                    positiveButton.setText(getContext().getString(R.string.ok));
                    positiveButton.setClickable(true);
                    positiveButton.setTextColor(getContext().getResources().getColor(R.color.red));
                }
            };
        }
        if (mTimer != null) {
            positiveButton.setClickable(false);
            mTimer.cancel();
            mTimer.start();
        }
    }

    private void cancelCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons only notify the listener with the stored result value and flags.
        switch (v.getId()) {
            case R.id.positiveButton:
                if (listener != null) {
                    listener.onTipResult(MultiTipDialog.this, true, resultValue, firstFlag, secondFlag);
                }
                break;
            case R.id.negativeButton:
                if (listener != null) {
                    listener.onTipResult(MultiTipDialog.this, false, resultValue, firstFlag, secondFlag);
                }
                break;
        }
    }


}
