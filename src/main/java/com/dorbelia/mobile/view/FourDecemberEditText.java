/*
 * Numeric EditText that caps integer and decimal digits according to inputMode, which setDf sets.
 * After each edit a TextWatcher trims over-long input and shows a toast, unless initializing is
 * true, which callers set through setInitTextFlag while they fill the text themselves. Losing
 * focus drops trailing zeros from a decimal value, keeping at most four decimals. Modes other than
 * 1, 2 and 4 get only the leading-dot rule. Each trim clears and appends to the text, which runs
 * the watcher again on the shorter text.
 */
package com.dorbelia.mobile.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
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

@SuppressLint("AppCompatCustomView")
public class FourDecemberEditText extends EditText {
    /**
     * Used on focus loss; '#' drops trailing zeros, e.g. "12.5000" becomes "12.5" and "3.0"
     * becomes "3".
     */
    private DecimalFormat fourPlacesFormat = new DecimalFormat("0.####", DecimalFormatSymbols.getInstance(Locale.US));
    private DecimalFormat optionalTwoPlacesFormat = new DecimalFormat("0.##");
    private DecimalFormat twoPlacesFormat = new DecimalFormat("0.00");
    /**
     * While true the watcher changes nothing; every constructor starts it false.
     */
    private boolean initializing;

    public FourDecemberEditText(Context context) {
        super(context);
        initializing = false;
        setupListeners(context);
    }

    public FourDecemberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializing = false;
        setupListeners(context);
    }

    public FourDecemberEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializing = false;
        setupListeners(context);
    }

    public void setInitTextFlag(boolean initTextFlag) {
        this.initializing = initTextFlag;
    }

    private int inputMode = 4;    // 1:六位小数、十三位整数, 2:两位小数、十七位整数, 4:两位小数且不超过1000

    public void setDf(int inputMode) {
        this.inputMode = inputMode;
    }

    private void setupListeners(final Context context) {
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String s = FourDecemberEditText.this.getText().toString();
                // Runs only for text with a dot that ends in 0, e.g. "2.50" becomes "2.5"; "2." is
                // left as it is.
                if (!hasFocus && s.contains(".") && s.endsWith("0")) {
                    String asd = fourPlacesFormat.format(new BigDecimal(s));
                    FourDecemberEditText.this.getText().clear();
                    FourDecemberEditText.this.getText().append(asd);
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
            public void afterTextChanged(Editable s) {
                if (!initializing) {
                    String charSequence = s.toString();

                    int len = charSequence.length();
                    int dotIdx = charSequence.indexOf(".");
                    // A dot typed first replaces the whole text with "0.", e.g. ".5" becomes "0.";
                    // charSequence, len and dotIdx still describe ".5" in the checks below.
                    if (dotIdx == 0) {
                        s.clear();
                        s.append("0.");
                    }
                    if (inputMode == 1) {// 六位小数
                        if (charSequence.contains(".")) {
                            // len - dotIdx counts the dot plus the decimals, so more than 7 means
                            // over six decimals; e.g. "1.1234567" (len 9, dot at 1) is cut to
                            // "1.123456".
                            if (len - dotIdx > 7) {
                                ToastUtil.showToast(context,context.getString(R.string.str_input_max_six_decimal_2));
                                charSequence = charSequence.substring(0, dotIdx + 7);
                                s.clear();
                                //在这里设置，通知修改UI
                                s.append(charSequence);
                            }
                            // dotIdx equals the number of integer digits. s is read again so that
                            // any decimal cut above is kept; the first 13 digits are followed by
                            // the dot and decimals again, e.g. 14 digits then ".5" loses the 14th
                            // digit.
                            if (dotIdx > 13) {
                                ToastUtil.showToast(context,context.getString(R.string.str_input_max_thirteen_integer));
                                String temp = s.toString();
                                String cut = temp.substring(dotIdx);
                                charSequence = temp.substring(0, 13);
                                s.clear();
                                s.append(charSequence);
                                s.append(cut);
                            }

                        } else {
                            // Without a dot the whole length is integer digits, so a 14th digit is
                            // removed.
                            if (len > 13) {
                                ToastUtil.showToast(context,context.getString(R.string.str_input_max_thirteen_integer));
                                charSequence = charSequence.substring(0, 13);
                                s.clear();
                                s.append(charSequence);
                            }
                        }
                    } else if (inputMode == 2) {// 两位小数、十七位整数
                        if (charSequence.contains(".")) {
                            // More than 3 means over two decimals, e.g. "3.456" becomes "3.45".
                            if (len - dotIdx > 3) {
                                ToastUtil.showToast(context,context.getString(R.string.str_input_max_two_decimal_2));
                                charSequence = charSequence.substring(0, dotIdx + 3);
                                s.clear();
                                //在这里设置，通知修改UI
                                s.append(charSequence);
                            }
                            // Same integer cut as mode 1, at 17 digits.
                            if (dotIdx > 17) {
                                ToastUtil.showToast(context,context.getString(R.string.str_input_max_17_integer));
                                String temp = s.toString();
                                String cut = temp.substring(dotIdx);
                                charSequence = temp.substring(0, 17);
                                s.clear();
                                s.append(charSequence);
                                s.append(cut);
                            }

                        } else {
                            if (len > 17) {
                                ToastUtil.showToast(context,context.getString(R.string.str_input_max_17_integer));
                                charSequence = charSequence.substring(0, 17);
                                s.clear();
                                s.append(charSequence);
                            }
                        }
                    } else if (inputMode == 4) { // 不超过1000限制
                        // max is parsed before the decimal trim, so "1000.001" counts as over 1000
                        // and the field is cleared, even though the trim alone would leave
                        // "1000.00".
                        double max = 0;
                        if (!TextUtils.isEmpty(s.toString())) {
                            max = Double.valueOf(s.toString());
                        }
                        if (charSequence.contains(".")) {
                            if (len - dotIdx > 3) {
                                ToastUtil.showToast(context,context.getString(R.string.str_input_max_two_decimal_2));
                                charSequence = charSequence.substring(0, dotIdx + 3);
                                s.clear();
                                //在这里设置，通知修改UI
                                s.append(charSequence);
                            }
                            // Exceeding 1000 clears the whole field rather than the extra digits,
                            // e.g. "1001" leaves it empty; the nested pass then sees empty text
                            // and keeps max at 0.
                            if (max > 1000) {
                                ToastUtil.showToast(context,context.getString(R.string.str_input_value_large_1000));
                                s.clear();
                            }
                        } else {
                            if (max > 1000) {
                                ToastUtil.showToast(context,context.getString(R.string.str_input_value_large_1000));
                                s.clear();
                            }
                        }
                    }

                }

            }
        });
    }
}
