/*
 * Shows a confirmation dialog with an optional title, a tip line, a "do not show again" check box
 * row, and a logistics protocol row that gates the confirm button. Most setters only store values
 * that initViews applies in onCreate, while a few write to views and so need the dialog to be
 * created first. setRawTip sets both check boxes, from either a JSON object with
 * "logistic_protocol" and "not_pop_flag" or a plain "true"/"false". The buttons report through
 * TipCallback with resultValue; cancel also dismisses, while confirm leaves that to the callback.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.print.BluetoothPrintPreviewActivity;
import com.zalvania.base.util.resource.RichTextUtil;

import java.util.Map;

public class TipDialog extends Dialog implements View.OnClickListener {

    private TextView contentView;
    private TextView tipView;
    private TextView titleView;
    private LinearLayout receiveDeliveryLayout;
    private CheckBox selectedCheckBox;
    private TextView receiveDeliveryView;
    private LinearLayout logisticProtocolLayout;
    private CheckBox logisticProtocolCheckBox;
    private TextView protocolNameView;
    private Button positiveButton;
    private Button negativeButton;
    private TipCallback listener;
    private String positiveText;
    private String negativeText;
    private String titleText;
    private String contentText;
    private String resultValue;
    /**
     * Mirrors the "do not show again" check box. On confirm it is returned as "true"/"false" when
     * the check box row is shown.
     */
    private boolean notPopFlag = false;
    private String rawTip;
    private String receiveDeliveryLabel;
    /**
     * Mirrors the protocol check box. Once the protocol row is shown, the confirm button stays
     * disabled while this is false.
     */
    private boolean logisticAgreed = false;

    private View dividerView;

    /**
     * Read only in onCreate, so enableAltLayout must run before the first show.
     */
    private boolean useAltLayout = false;

    public TipDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The dialog only calls onTipResult, which by default forwards to onResult, so a screen may
     * override either one.
     */
    public interface TipCallback {
        // Some screens implement the result as onResult; the dialog calls onTipResult.
        default void onTipResult(Dialog dialog, boolean confirm, String result) {
            onResult(dialog, confirm, result);
        }

        default void onResult(Dialog dialog, boolean confirm, String result) { }
    }

    /**
     * Lets screens pass a listener under this name; it adds nothing to TipCallback.
     */
    public interface OnResultListener extends TipCallback {
    }

    public TipDialog setListener(TipCallback listener) {
        this.listener = listener;
        return this;
    }

    // The names the screens use for the setters of this dialog.

    public TipDialog setCallback(TipCallback listener) {
        return setListener(listener);
    }

    public TipDialog setTipCallback(TipCallback listener) {
        return setListener(listener);
    }

    public TipDialog setOnResultListener(OnResultListener listener) {
        return setListener(listener);
    }

    public TipDialog setConfirmText(String positiveText) {
        return setPositiveText(positiveText);
    }

    public TipDialog setCancelText(String negativeText) {
        return setNegativeText(negativeText);
    }

    /** As setContentText. */
    public void setMessage(String contentText) {
        setContentText(contentText);
    }

    public void setContent(String contentText) {
        setContentText(contentText);
    }

    /** The label of the check box row ("do not show again"); call it before show. */
    public void setCheckText(String label) {
        setReceiveDeliveryLabel(label);
    }

    public void setPayload(String payload) {
        setRawTip(payload);
    }

    public void setTipVisible(boolean visible, String tip) {
        setTipText(visible, tip);
    }

    public void setTipText(String tip) {
        setTipText(true, tip);
    }

    /**
     * Writes to titleView, so it needs the views bound in onCreate. An empty title hides the title
     * row.
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        }

    }

    /**
     * Must run before show, because initViews copies the parsed flags into the check boxes. For
     * example {"logistic_protocol":false,"not_pop_flag":true} sets logisticAgreed to false,
     * notPopFlag to true and resultValue to "true". Without the key the raw string becomes the
     * result, and only "true" or "false" change notPopFlag.
     */
    public void setRawTip(String logisticProtocol) {
        this.rawTip = logisticProtocol;
        resultValue = logisticProtocol;
        if (!TextUtils.isEmpty(logisticProtocol) && logisticProtocol.contains("logistic_protocol")) {
            // Gson reads JSON booleans as Boolean, which the casts below depend on. A non-boolean
            // value under either key fails the cast.
            Map<String, Boolean> logisticProtocolMap = new Gson().fromJson(logisticProtocol, Map.class);
            if (logisticProtocolMap != null) {
                if (logisticProtocolMap.containsKey("logistic_protocol") && logisticProtocolMap.get("logistic_protocol") != null) {
                    logisticAgreed = (boolean) logisticProtocolMap.get("logistic_protocol");
                }
                if (logisticProtocolMap.containsKey("not_pop_flag") && logisticProtocolMap.get("not_pop_flag") != null) {
                    notPopFlag = (boolean) logisticProtocolMap.get("not_pop_flag");
                    resultValue = String.valueOf(notPopFlag);
                }
            }
        } else {
            if ("true".equals(logisticProtocol)) {
                notPopFlag = true;
            } else if ("false".equals(logisticProtocol)) {
                notPopFlag = false;
            }
        }
    }

    public void enableAltLayout() {
        useAltLayout = true;
    }

    public void setReceiveDeliveryLabel(String label) {
        this.receiveDeliveryLabel = label;
    }

    /**
     * Before show the text is only stored; initViews applies it. Gravity is recomputed because it
     * depends on the line count.
     */
    public void setContentText(String contentText) {
        this.contentText = contentText;
        if (contentView == null) {
            return;
        }
        contentView.setText(contentText);

        adjustContentGravity();
    }

    /**
     * Needs the bound contentView. It colours and scales the characters from startIdx (inclusive)
     * to endIdx (exclusive); a ratio of 1.5 draws them at 150% size, and indices outside the text
     * make setSpan throw. It skips adjustContentGravity and always aligns the text left.
     */
    public void setStyledContent(String content, int startIdx, int endIdx, int color, float ratio) {
        this.contentText = content;
        SpannableString sp = new SpannableString(content);
        sp.setSpan(new ForegroundColorSpan(color), startIdx, endIdx, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(new RelativeSizeSpan(ratio), startIdx, endIdx, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        contentView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        contentView.setText(sp);
    }

    /**
     * Sets both labels immediately, unlike setPositiveText and setNegativeText, which only take
     * effect in initViews.
     */
    public void setButtonTexts(String positive, String negative) {
        this.positiveText = positive;
        this.negativeText = negative;
        positiveButton.setText(positive);
        negativeButton.setText(negative);
    }

    public TipDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    /**
     * Does nothing before onCreate, because tipView is still null then.
     */
    public void setTipText(boolean visible, String tip) {
        if (tipView != null) {
            if (visible) {
                tipView.setVisibility(View.VISIBLE);
                tipView.setText(tip);
            } else {
                tipView.setVisibility(View.GONE);
            }
        }
    }

    public TipDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    /**
     * Hiding the negative button also hides the divider, so a single confirm button is left.
     */
    public void setNegativeEnabled(boolean enabled) {
        if (!enabled) {
            negativeButton.setEnabled(false);
            negativeButton.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        } else {
            negativeButton.setEnabled(true);
            negativeButton.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useAltLayout) {
            setContentView(R.layout.dialog_custom_tip_layout2);
        } else {
            setContentView(R.layout.dialog_custom_tip_layout);
        }
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        receiveDeliveryLayout = (LinearLayout) findViewById(R.id.receive_delivery);
        selectedCheckBox = (CheckBox) findViewById(R.id.iv_selected);
        receiveDeliveryView = (TextView) findViewById(R.id.tv_receive_delivery);
        contentView = (TextView) findViewById(R.id.tv_dialog_content);
        tipView = (TextView) findViewById(R.id.tv_dialog_tip);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        positiveButton = (Button) findViewById(R.id.positiveButton);
        negativeButton = (Button) findViewById(R.id.negativeButton);

        dividerView = findViewById(R.id.v_1);

        logisticProtocolLayout = (LinearLayout) findViewById(R.id.ll_logistic_protocol);
        logisticProtocolCheckBox = (CheckBox) findViewById(R.id.iv_logistic_protocol_selected);
        protocolNameView = (TextView) findViewById(R.id.tv_protocol_name);

        logisticProtocolLayout.setOnClickListener(this);
        // The stored state is set before the listener is added, so this first setChecked does not
        // toggle logisticAgreed.
        logisticProtocolCheckBox.setChecked(logisticAgreed);
        logisticProtocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The tap has already changed the box, and flipping the field makes it equal to
                // isChecked. The setChecked that follows sets the same state, so the listener does
                // not fire again.
                logisticAgreed = !logisticAgreed;
                logisticProtocolCheckBox.setChecked(logisticAgreed);

                refreshProtocolState();
            }
        });
        // The protocol row, and its gating of the confirm button, appear only when setRawTip
        // received the JSON form.
        if (!TextUtils.isEmpty(rawTip) && rawTip.contains("logistic_protocol")) {
            logisticProtocolLayout.setVisibility(View.VISIBLE);
            refreshProtocolState();
        }

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        selectedCheckBox.setChecked(notPopFlag);
        selectedCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                notPopFlag = !notPopFlag;
                selectedCheckBox.setChecked(notPopFlag);
            }
        });
        // A non-empty label shows the check box row and makes confirm return notPopFlag as
        // "true"/"false".
        if (!TextUtils.isEmpty(receiveDeliveryLabel)) {
            receiveDeliveryLayout.setVisibility(View.VISIBLE);
            receiveDeliveryView.setText(receiveDeliveryLabel);
        }

        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        }
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
            adjustContentGravity();
        }
    }

    /**
     * Chooses start alignment for text that wraps and centred alignment for a single line. The
     * content root is measured with unspecified specs, and the text is laid out at that width with
     * the TextView's paint; a message that needs two lines there is aligned to the start. Without
     * a window nothing changes.
     */
    private void adjustContentGravity() {
        if (contentView != null && getWindow() != null) {
            TextPaint paint = contentView.getPaint();
            View view = getWindow().findViewById(android.R.id.content);
            view.measure(0, 0);
            String str = contentView.getText().toString();
            DynamicLayout layout = new DynamicLayout(str, paint, view.getMeasuredWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            if (layout.getLineCount() > 1) {
                contentView.setGravity(Gravity.START);
            } else {
                contentView.setGravity(Gravity.CENTER);
            }
        }
    }

    /**
     * Blue and enabled when the protocol is agreed, grey and disabled otherwise.
     */
    private void refreshProtocolState() {
        if (logisticAgreed) {
            positiveButton.setTextColor(RichTextUtil.getColor3(getContext(), R.color.blue_word));
            positiveButton.setEnabled(true);
        } else {
            positiveButton.setTextColor(RichTextUtil.getColor3(getContext(), R.color.color_999999));
            positiveButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.positiveButton:
                // Confirm sends the current flag only when the check box row is shown. Otherwise
                // it sends what setRawTip derived.
                if (!TextUtils.isEmpty(receiveDeliveryLabel)) {//收货管理
                    resultValue = String.valueOf(notPopFlag);
                }

                if (listener != null) {
                    listener.onTipResult(TipDialog.this, true, resultValue);
                }
                break;
            case R.id.negativeButton:
                if (listener != null) {
                    listener.onTipResult(TipDialog.this, false, resultValue);
                }
                // Cancel dismisses after notifying the listener; confirm does not.
                dismiss();
                break;
            case R.id.ll_logistic_protocol:
                // Opens the protocol document in the preview screen, and the dialog stays open.
                BluetoothPrintPreviewActivity.start(getContext(), "logisticUserServiceProtocol.pdf");
                break;
        }
    }

    /**
     * Hides the tip line when a dismiss listener is registered, not when the dialog is dismissed.
     */
    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
    }
}
