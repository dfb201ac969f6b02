/*
 * A decimal EditText that limits how many digits may follow the point, or only the total length
 * when initTextFlag is set. Its text watcher checks every edit. In length mode it trims the text
 * to sizeSum with a toast. Otherwise it turns a leading point into "0." and cuts the fraction to
 * four places, or to two when decimalPlaces holds any other value. On losing focus, text that has
 * a point and ends in zero is reparsed and reformatted to drop the trailing zeros. The
 * constructors call init, which subclasses can override to install their own listeners instead.
 */
package com.dorbelia.mobile.view.compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.ToastUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 小数输入框
 * <p/>
 * 默认最多四位小数（可设为两位）；initTextFlag为true时只限制输入长度sizeSum（默认500）
 */
@SuppressLint("AppCompatCustomView")
public class FourDecemberEditTextCompat extends EditText {
    /**
     * US symbols keep the separator as "." whatever the device locale, which matches the "." the
     * watcher searches for. The "#" digits drop trailing zeros, so 1.500 becomes 1.5 and 2.0
     * becomes 2.
     */
    protected DecimalFormat fourDecimalFormat = new DecimalFormat("0.####", DecimalFormatSymbols.getInstance(Locale.US));//保留四位小数
    private DecimalFormat twoDecimalFormat = new DecimalFormat("0.##");//保留两位小数
    /**
     * Only the value 4 selects four places; any other value takes the two-place branch.
     */
    protected int decimalPlaces = 4;//保留小数的位数，默认四位
    private int sizeSum = 500;//默认输入字符串长度不能超过500;
    protected boolean initTextFlag = false; //true: 只限制长度，false: 限制小数位数

    public FourDecemberEditTextCompat(Context context) {
        super(context);
        init(context);
    }

    public FourDecemberEditTextCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FourDecemberEditTextCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    public int getSizeSum() {
        return sizeSum;
    }

    public void setSizeSum(int sizeSum) {
        this.sizeSum = sizeSum;
    }

    public void setInitTextFlag(boolean initTextFlag) {
        this.initTextFlag = initTextFlag;
    }

    /**
     * Takes effect on the next edit; text already in the field is not recut.
     */
    public void setDf(int df) {
        decimalPlaces = df;
    }

    protected void init(final Context context) {
        //添加EditText焦点控件
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //失去焦点时去掉小数末尾的0
                String editInputString = getText().toString();
                // Only text that contains "." and ends in "0" is reformatted, so "10" is left as
                // it is; in length-only mode (initTextFlag) the text is kept as typed.
                if (!hasFocus && !initTextFlag && editInputString.contains(".") && editInputString.endsWith("0")) {
                    // The text is cleared before parsing, so if BigDecimal rejects it the field is
                    // left empty.
                    getText().clear();
                    try {
                        editInputString = fourDecimalFormat.format(new BigDecimal(editInputString));
                        getText().append(editInputString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        //添加EditText输入控件
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String editInputString = s.toString();
                if (initTextFlag) {
                    if (editInputString.length() > getSizeSum()) {//如果输入内容超过最大长度
                        ToastUtil.showToast(context, context.getString(R.string.str_input_max_large) + getSizeSum() + context.getString(R.string.str_wei));
                        String newInputString = editInputString.substring(0, getSizeSum());//从下标为0开始截取
                        getText().clear();
                        getText().append(newInputString);
                    }

                } else {
                    int len = editInputString.length();
                    int index = editInputString.indexOf(".");
                    // A point typed first, such as ".", becomes "0.". Editing s fires this watcher
                    // again for the new text.
                    if (index == 0) {
                        s.clear();
                        s.append("0.");
                    }
                    if (decimalPlaces == 4) {
                        // Example: "12.34567" has index 2 and length 8, so 8 - 2 = 6 > 5, and
                        // substring(0, 7) keeps "12.3456", which has four places.
                        if (editInputString.contains(".") && len - index > 5) {
                            ToastUtil.showToast(context, context.getString(R.string.str_input_max_four_decimal));
                            String newInputString = editInputString.substring(0, index + 5);
                            getText().clear();
                            getText().append(newInputString);
                        }
                    } else {
                        // Example: "1.234" gives 5 - 1 = 4 > 3, so substring(0, 4) keeps "1.23".
                        if (editInputString.contains(".") && len - index > 3) {
                            ToastUtil.showToast(context, context.getString(R.string.str_input_max_two_decimal));
                            String newInputString = editInputString.substring(0, index + 3);
                            getText().clear();
                            getText().append(newInputString);
                        }
                    }
                }
            }
        });
    }
}
