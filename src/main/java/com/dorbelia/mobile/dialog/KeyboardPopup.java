/*
 * Shows a full-width bottom popup with one text field and submit and cancel buttons, and passes
 * the input to a KeyboardCallback. createPopup builds the window and views and sets the format
 * types once, on the first show or setInputMode call. Every show overload ends in show3, which
 * stores the business id and type, hint, default text and number type; a nonzero number type adds
 * a TextWatcher that trims digits or clears out-of-range values while typing. On submit the number
 * type picks a format, and the text is parsed as a BigDecimal, optionally refused when zero,
 * formatted and sent to onSubmit.
 */
package com.dorbelia.mobile.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.ToastUtil;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.math.BigDecimal;

public class KeyboardPopup implements View.OnClickListener {

    private EditText commentInput;
    private Button submitButton;
    private Button cancelButton;
    private PopupWindow popupWindow;
    private View contentView;
    private KeyboardCallback callback;
    private int inputMode = 1;
    private String bizId;
    private int bizType;
    private Activity activity;
    private String hintText = "";
    private String defaultText = "";
    private boolean rejectZero = false;//是否拒绝保存 0 这个值
    private YCDecimalFormat countFormat = new YCDecimalFormat();
    private YCDecimalFormat amountFormat = new YCDecimalFormat();
    private YCDecimalFormat discountFormat = new YCDecimalFormat();//整单折扣显示 两位小数
    private YCDecimalFormat lossRateFormat = new YCDecimalFormat();//损耗率 两位小数 但是最大100
    private YCDecimalFormat childRatioFormat = new YCDecimalFormat();//组合比率/产出比率 四位小数, 但是最大 100000
    private YCDecimalFormat unitRatioFormat = new YCDecimalFormat();//与基本单位比率 最大 1000000000 最多4位小数
    private YCDecimalFormat taxRateFormat = new YCDecimalFormat();//增值税率 两位小数 小于等于100

    private YCDecimalFormat customFormat; // 外部传进来的带小数精度
    private YCDecimalFormat activeFormat;//当前精度类型
    /**
     * Beyond 0 and 1, the values 2, 4, 5, 6, 7 and 8 select amountFormat, discountFormat,
     * lossRateFormat, childRatioFormat, unitRatioFormat and taxRateFormat. The same value drives
     * both the TextWatcher limits and the submit format.
     */
    private int numberType;// 0为不做数字处理,1为带小数点位数的普通数字精度
    /**
     * null means six decimals while typing and countFormat on submit; a value sets the typing
     * limit and makes type 1 submit through customFormat.
     */
    private Integer decimalPlaces;//小数位数

    /**
     * Only stores its arguments; no view is built until the first show or setInputMode call.
     */
    public KeyboardPopup(Activity activity, KeyboardCallback callback, int inputMode) {
        this.activity = activity;
        this.callback = callback;
        this.inputMode = inputMode;
    }

    @SuppressLint("WrongConstant")
    private void createPopup() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.keyboard_popupwindow, (ViewGroup) null);
        commentInput = contentView.findViewById(R.id.comment);
        submitButton = contentView.findViewById(R.id.submit_button);
        cancelButton = contentView.findViewById(R.id.cancel_button);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // The last argument makes the window focusable, so the EditText can take keyboard input.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // popupWindow was assigned on the line above, so setInputMode finds it non-null and does
        // not call back into createPopup.
        setInputMode(inputMode);
        popupWindow.setTouchable(true);
        // Returning false lets every touch go on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Colour 0 gives a fully transparent background behind the inflated layout.
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the text on every dismissal, including one from an outside touch, so the
                // next show starts empty.
                if (commentInput != null) {
                    commentInput.setText("");
                }
            }
        });

        // createPopup runs once per instance, because later calls see popupWindow set, so there is
        // one watcher per popup; its callbacks only log.
        SoftKeyboardWatcher.register(activity, new SoftKeyboardWatcher.Listener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                Log.e("zy_keyBoardShow", "显示键盘");
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                Log.e("zy_keyBoardShow", "隐藏键盘");
            }
        });

        // Format types are set here, so they are ready before any submit, which can only happen
        // after createPopup.
        countFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_NORMAL_COUNT);
        amountFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_NORMAL_AMOUNT);
        discountFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_NORMAL_DISCOUNT);
        lossRateFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_LOSS_RATE);
        childRatioFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_CHILD_PRODUCT_RATIO);
        unitRatioFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_NORMAL_UNIT_RATIO);
        taxRateFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_NORMAL_TAX_RATE);
    }

    /**
     * Stores the decimal places and custom format that type 1 uses on submit and in the watcher,
     * then shows.
     */
    public void showWithOptions(String bizId, int bizType, String default_text, String hint_text, int numberType, Integer decimalPlaces, YCDecimalFormat customFormat) {
        this.decimalPlaces = decimalPlaces;
        this.customFormat = customFormat;
        show3(bizId, bizType, default_text, hint_text, numberType);
    }

    public void show3(String bizId, int bizType, String default_text, String hint_text, int numberType) {
        this.bizId = bizId;
        this.bizType = bizType;
        this.hintText = hint_text;
        this.defaultText = default_text;
        this.numberType = numberType;
        if (popupWindow == null) {
            createPopup();
        }
        if (numberType != 0) {
            addTextWatcher();
        }
        // With empty default text, the hint is shown. For type 0 the default is filled in with the
        // cursor at its end; for numeric types it is only a hint, so a default of "12.5" appears
        // greyed and an untouched submit sends nothing and shows the empty-content toast.
        if (TextUtils.isEmpty(default_text)) {
            commentInput.setHint(hint_text);
        } else {
            if (numberType == 0) {
                commentInput.setText(default_text);
                commentInput.setSelection(commentInput.getText().length());
            } else {
                commentInput.setHint(default_text);
            }
        }
        // toggleSoftInput flips the keyboard state, so this opens the keyboard only if it was
        // closed before the show.
        toggleKeyboard();
        // contentView serves as the parent that supplies the window token, and setAnchorView can
        // replace it.
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The same show under the names other screens call it by.
     */
    public void show(String bizId, int bizType, String default_text, String hint_text, int numberType) {
        show3(bizId, bizType, default_text, hint_text, numberType);
    }

    public void showInput(String bizId, int bizType, String default_text, String hint_text, int numberType) {
        show3(bizId, bizType, default_text, hint_text, numberType);
    }

    public void showAmountInput(String bizId, int bizType, String default_text, String hint_text, int numberType) {
        show3(bizId, bizType, default_text, hint_text, numberType);
    }

    /**
     * Unlike the seven-argument form, this keeps decimalPlaces and customFormat as an earlier call
     * left them.
     */
    public void showWithOptions(String bizId, int bizType, String default_text, String hint_text, int numberType) {
        show3(bizId, bizType, default_text, hint_text, numberType);
    }

    /**
     * Called when the owning screen is destroyed: closes the popup if it is open.
     */
    public void release() {
        dismiss();
    }

    /**
     * contentView is read only as the showAtLocation parent after createPopup, which overwrites
     * it; so this lasts only when called after the popup exists.
     */
    public void setAnchorView(View anchorView) {
        contentView = anchorView;
    }


    /**
     * Resets the stored hint and default only while the popup is open; the onDismiss listener then
     * clears the text.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            defaultText = "";
            hintText = "";
            popupWindow.dismiss();
        }
    }

    private void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Valid only after the popup exists, since commentInput is assigned in createPopup.
     */
    public void setHint(String hint) {
        commentInput.setHint(hint);
    }

    /**
     * Mode 1 allows unsigned decimals, 2 signed decimals, 3 signed integers and anything else free
     * text. This builds the popup first if needed, so it may be called before any show.
     */
    public void setInputMode(int inputMode) {
        this.inputMode = inputMode;
        if (popupWindow == null) {
            createPopup();
        }
        if (inputMode == 1) {
            commentInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (inputMode == 2) {
            commentInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (inputMode == 3) {
            commentInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        } else {
            commentInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * 设置为 true, 拒绝零值
     */
    public void setRejectZero(boolean rejectZero) {
        this.rejectZero = rejectZero;
    }

    @Override
    public void onClick(View view) {
        // Submit and cancel both clear the field, but this method never closes the popup.
        switch (view.getId()) {
            case R.id.submit_button:
                String commentText = commentInput.getText().toString().trim();
                // Blank text or a lone sign is refused with a toast, and nothing reaches the
                // callback.
                if (commentText.length() > 0 && !"-".equals(commentText) && !"+".equals(commentText)) {
                    try {
                        //仅对数字类型做价格处理
                        if (numberType != 0) {
                            // Type 3 and values above 8 match no branch, so activeFormat stays as
                            // an earlier submit set it.
                            if (numberType == 1) {
                                if (decimalPlaces == null) {
                                    activeFormat = countFormat;
                                } else {
                                    activeFormat = customFormat;
                                }
                            } else if (numberType == 2) {
                                activeFormat = amountFormat;
                            } else if (numberType == 4) {//1000以内
                                activeFormat = discountFormat;
                            } else if (numberType == 5) {//100以内
                                activeFormat = lossRateFormat;
                            } else if (numberType == 6) {//10万以内
                                activeFormat = childRatioFormat;
                            } else if (numberType == 7) {//10亿以内
                                activeFormat = unitRatioFormat;
                            } else if (numberType == 8) {//100以内
                                activeFormat = taxRateFormat;
                            }
                            if (!TextUtils.isEmpty(commentText)) {
                                // Text that BigDecimal cannot read, such as "1.2.3", throws and
                                // lands in the catch, which shows the input-type toast and keeps
                                // the text.
                                BigDecimal num = new BigDecimal(commentText);
                                // compareTo ignores scale, so "0", "0.00" and "-0" are all refused
                                // when rejectZero is set. The return skips the callback and keeps
                                // the text.
                                if (num != null && rejectZero && num.compareTo(BigDecimal.ZERO) == 0) {
                                    Toast.makeText(activity, activity.getString(R.string.str_divisor_not_0), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                commentText = activeFormat.format(num);
                            }
                        }
                        // Type 0 skips all of the above and sends the trimmed text as typed; the
                        // field is cleared only after the callback returns.
                        callback.onSubmit(commentText, bizId, bizType);
                        commentInput.setText("");
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, activity.getString(R.string.str_input_type_wrong), Toast.LENGTH_SHORT).show();
                        break;
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.str_content_not_null), Toast.LENGTH_SHORT).show();
                    break;
                }
            case R.id.cancel_button:
                callback.onCancel();
                commentInput.setText("");
                break;
        }
    }


    /**
     * Runs after every edit and enforces, per numberType, a maximum number of decimals, a maximum
     * number of integer digits or a maximum value. Editing s here fires afterTextChanged again on
     * the new text, while the outer call goes on with its earlier src, length and index.
     */
    private void addTextWatcher() {
        commentInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(final CharSequence s, final int start,
                                      final int before, final int count) {
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start,
                                          final int count, final int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Restores the hint of the last show once the field is emptied. dismiss blanks
                // hintText first, so the clear on dismissal restores nothing.
                if (TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(hintText)) {
                    commentInput.setHint(hintText);
                }

                // Stays 0 when the text cannot be parsed, so the range checks then pass.
                double currentVal = 0;
                String src = s.toString();
                int length = src.length();
                int decimalPointIndex = src.indexOf(".");
                // Text that starts with a point becomes just "0.": typing "." yields "0.", and any
                // digits after the point at that moment are dropped.
                if (decimalPointIndex == 0) {
                    s.clear();
                    s.append("0.");
                }
                // For type 1 without decimalPlaces, more than six digits after the point are cut
                // to six. For example, "1.1234567" has length 9 and its point at 1; 9 - 1 = 8 > 7,
                // so substring(0, 8) keeps "1.123456".
                if (numberType == 1) {
                    if (src.contains(".")) {
                        if (decimalPlaces == null) {
                            if (length - decimalPointIndex > 7) {
                                ToastUtil.showToast(activity, activity.getString(R.string.str_input_max_six_decimal_2));
                                String subValue = src.substring(0, decimalPointIndex + 7);
                                s.clear();
                                s.append(subValue);
                            }
                        } else {
                            // With decimalPlaces d, the cut keeps d digits: for d = 2, "3.145"
                            // gives 5 - 1 = 4 > 3, so "3.14" remains.
                            int decimalIntValue = decimalPlaces;
                            if (length - decimalPointIndex > decimalIntValue + 1) {
                                ToastUtil.showToast(activity, activity.getString(R.string.str_input_max_large) + decimalIntValue + activity.getString(R.string.str_decimal_count));
                                String subValue = src.substring(0, decimalIntValue + decimalPointIndex + 1);
                                s.clear();
                                s.append(subValue);
                            }
                        }
                        // With more than 13 digits before the point, the first 13 are kept and the
                        // point and decimals are appended, so 15 digits then ".5" become 13 digits
                        // plus ".5".
                        if (decimalPointIndex > 13) {
                            ToastUtil.showToast(activity, activity.getString(R.string.str_input_max_thirteen_integer));
                            String perString = s.toString();
                            String lastPreString = perString.substring(decimalPointIndex);
                            String oldPerString = perString.substring(0, 13);

                            s.clear();
                            s.append(oldPerString);
                            s.append(lastPreString);
                        }
                    } else {
                        // Without a point, the whole text is capped at 13 characters.
                        if (length > 13) {
                            ToastUtil.showToast(activity, activity.getString(R.string.str_input_max_thirteen_integer));
                            String subValue = src.substring(0, 13);
                            s.clear();
                            s.append(subValue);
                        }
                    }
                } else if (numberType == 2) {
                    if (src.contains(".")) {
                        if (length - decimalPointIndex > 3) {
                            ToastUtil.showToast(activity, activity.getString(R.string.str_input_max_two_decimal_2));
                            String subValue = src.substring(0, decimalPointIndex + 3);
                            s.clear();
                            s.append(subValue);
                        }
                        if (decimalPointIndex > 17) {
                            ToastUtil.showToast(activity, activity.getString(R.string.str_input_max_seventeen_integer));
                            String perString = s.toString();
                            String lastPreString = perString.substring(decimalPointIndex);
                            String oldPerString = perString.substring(0, 17);

                            s.clear();
                            s.append(oldPerString);
                            s.append(lastPreString);
                        }
                    } else {
                        if (length > 17) {
                            ToastUtil.showToast(activity, activity.getString(R.string.str_input_max_seventeen_integer));
                            String subValue = src.substring(0, 17);
                            s.clear();
                            s.append(subValue);
                        }
                    }
                } else if (numberType == 4) {//整单折扣
                    if (isParsable(s.toString())) {
                        // currentVal is read before the decimal cut, so the range test uses the
                        // typed value.
                        currentVal = Double.valueOf(s.toString());
                    }
                    if (src.contains(".")) {
                        if (length - decimalPointIndex > 3) {
                            ToastUtil.showToast(activity, activity.getString(R.string.str_input_max_two_decimal_2));
                            String subValue = src.substring(0, decimalPointIndex + 3);
                            s.clear();
                            s.append(subValue);
                        }
                        if (currentVal > 1000) {
                            ToastUtil.showToast(activity, activity.getString(R.string.str_input_discount_tip));
                            s.clear();
                        }
                    } else if (currentVal > 1000) {
                        ToastUtil.showToast(activity, activity.getString(R.string.str_input_discount_tip));
                        s.clear();
                    }

                } else if (numberType == 5) {//损耗率
                    if (isParsable(s.toString())) {
                        currentVal = Double.valueOf(s.toString());
                    }
                    if (src.contains(".")) {
                        if (length - decimalPointIndex > 3) {
                            ToastUtil.showToast(activity, activity.getString(R.string.str_input_max_two_decimal_2));
                            String subValue = src.substring(0, decimalPointIndex + 3);
                            s.clear();
                            s.append(subValue);
                        }
                        // With a cap of 100, "100" stays and "100.5" is cleared.
                        if (currentVal > 100) {
                            ToastUtil.showToast(activity, activity.getString(R.string.str_input_max_100));
                            s.clear();
                        }
                    } else if (currentVal > 100) {
                        ToastUtil.showToast(activity, activity.getString(R.string.str_input_max_100));
                        s.clear();
                    }
                } else if (numberType == 6) {//组合比率/产出比率
                    if (isParsable(s.toString())) {
                        currentVal = Double.valueOf(s.toString());
                    }
                    if (src.contains(".")) {
                        // Four decimals: length - point > 5 cuts "1.23456" to "1.2345".
                        if (length - decimalPointIndex > 5) {
                            ToastUtil.showToast(activity, activity.getString(R.string.str_input_max_four_decimal_2));
                            String subValue = src.substring(0, decimalPointIndex + 5);
                            s.clear();
                            s.append(subValue);
                        }
                        if (currentVal > 100000) {
                            ToastUtil.showToast(activity, activity.getString(R.string.str_input_max_100000));
                            s.clear();
                        }
                    } else if (currentVal > 100000) {
                        ToastUtil.showToast(activity, activity.getString(R.string.str_input_max_100000));
                        s.clear();
                    }
                } else if (numberType == 7) {//与基本单位比率
                    if (isParsable(s.toString())) {
                        currentVal = Double.valueOf(s.toString());
                    }
                    if (src.contains(".")) {
                        if (length - decimalPointIndex > 5) {
                            ToastUtil.showToast(activity, activity.getString(R.string.str_input_max_four_decimal_2));
                            String subValue = src.substring(0, decimalPointIndex + 5);
                            s.clear();
                            s.append(subValue);
                        }
                        if (currentVal > 1000000000) {
                            ToastUtil.showToast(activity, activity.getString(R.string.str_input_max_1000000000));
                            s.clear();
                        }
                    } else if (currentVal > 1000000000) {
                        ToastUtil.showToast(activity, activity.getString(R.string.str_input_max_1000000000));
                        s.clear();
                    }
                } else if (numberType == 8) {//增值税率
                    if (isParsable(s.toString())) {
                        currentVal = Double.valueOf(s.toString());
                    }
                    if (src.contains(".")) {
                        if (length - decimalPointIndex > 3) {
                            ToastUtil.showToast(activity, activity.getString(R.string.str_input_max_two_decimal_2));
                            String subValue = src.substring(0, decimalPointIndex + 3);
                            s.clear();
                            s.append(subValue);
                        }
                        if (currentVal > 100) {
                            ToastUtil.showToast(activity, activity.getString(R.string.str_input_vat_tip));
                            s.clear();
                        }
                    } else if (currentVal > 100) {
                        ToastUtil.showToast(activity, activity.getString(R.string.str_input_vat_tip));
                        s.clear();
                    }
                }
            }
        });

    }

    /** Typed text that Double.valueOf can read: not empty, and not a lone "-" or "-.", which would throw. */
    private static boolean isParsable(String text) {
        return !TextUtils.isEmpty(text) && !"-".equals(text) && !"-.".equals(text);
    }
}
