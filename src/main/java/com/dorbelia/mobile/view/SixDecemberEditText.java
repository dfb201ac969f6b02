/*
 * Number input box that limits a value to six or two decimal places. A focus listener strips
 * trailing zeros from a decimal value when the box loses focus. A text watcher rewrites the text
 * after each edit: a leading point becomes "0.", and extra fraction digits are cut off with a
 * toast. Every constructor installs both listeners. setInitTextFlag(true) lets a caller set a
 * starting value without the watcher running, and it must be set back to false for the limits to
 * apply again.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.ToastUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 类描述：带0-6位小数点的输入框
 */
public class SixDecemberEditText extends AppCompatEditText {

    /**
     * The pattern keeps up to six fraction digits and drops trailing zeros, so "1.2500" formats as
     * "1.25" and "3.0" as "3".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.######");
    // 设置默认值的时候，不参与afterTextChanged方法
    private boolean initTextFlag = false;
    // 小数位数 6：六位小数，其他：两位小数
    private int decimalPlaces = 6;

    //下面三个方法都,需要调用到initListeners方法
    public SixDecemberEditText(Context context) {
        super(context);
        initListeners(context);
    }

    public SixDecemberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners(context);
    }

    public SixDecemberEditText(Context context,
                               AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners(context);
    }

    /***
     * 设置默认值的时候，不参与afterTextChanged方法
     */
    public void setInitTextFlag(boolean initTextFlag){
        // Only afterTextChanged reads this flag; the focus listener still trims zeros while it is
        // true.
        this.initTextFlag = initTextFlag;
    }

    /***
     * 设置小数位数
     */
    public void setDf(int decimalPlaces){
        // Any value other than 6 selects the two-place limit, so 4 still cuts to two places.
        this.decimalPlaces = decimalPlaces;
    }

    /**
     * 初始化监听
     *
     * @param context 上下文
     */
    private void initListeners(final Context context) {
        // 当这个焦点改变的时候就会来到这个方法中
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String inputValue = getText().toString();
                // Only values with a point that end in 0 are reformatted; "2." and "12" are left
                // as they are.
                if (!hasFocus && inputValue.contains(".")) {
                    // 当不是焦点(即 失去焦点）
                    if (inputValue.endsWith("0")) {
                        //去掉末尾多余的零
                        String newInputValue = decimalFormat.format(new BigDecimal(inputValue));
                        // Clearing and appending edits the text, so the text watcher runs again on
                        // the shorter value.
                        getText().clear();
                        getText().append(newInputValue);
                    }
                }
            }
        });
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 设置默认值的时候，不参与afterTextChanged方法
                if(initTextFlag){
                    return;
                }

                // The string is read once here, and every check below uses this snapshot, even
                // after the text has been rewritten above them.
                String editTextStr = editable.toString();
                int length = editTextStr.length();
                int pointIndex = editTextStr.indexOf(".");
                if (pointIndex == 0) {
                    // 首位输入为小数点时，自动补0
                    editable.clear();
                    editable.append("0.");
                } else if (length > 0 && pointIndex == length - 1){
                    editable.delete(pointIndex, pointIndex);
                }
                if(decimalPlaces == 6){
                    // A gap over 7 between length and point means more than six fraction digits:
                    // "1.1234567" has length 9 and point 1, 9 - 1 = 8 > 7, so it is cut to
                    // substring(0, 8) = "1.123456".
                    if (editTextStr.contains(".") && length - pointIndex > 6 + 1) {
                        ToastUtil.showToast(context, context.getString(R.string.str_input_max_six_decimal));
                        String newEditTextStr = editTextStr.substring(0, pointIndex + 6 + 1);
                        getText().clear();
                        getText().append(newEditTextStr);
                    }
                } else if (editTextStr.contains(".") && length - pointIndex > 2 + 1) {
                    ToastUtil.showToast(context, context.getString(R.string.str_input_max_two_decimal));
                    String newEditTextStr = editTextStr.substring(0, pointIndex + 2 + 1);
                    getText().clear();
                    getText().append(newEditTextStr);
                }
            }
        });
    }
}
