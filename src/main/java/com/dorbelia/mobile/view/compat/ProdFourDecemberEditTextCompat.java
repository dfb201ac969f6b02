/*
 * A FourDecemberEditTextCompat whose init override replaces the parent's listeners, because the
 * parent constructors call init. Losing focus still strips trailing zeros from text that holds a
 * point. Edits are cut to sizeSum only when initTextFlag is set, and decimal places are not
 * limited. Any emoji in the text raises a toast but stays in the field.
 */
package com.dorbelia.mobile.view.compat;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.EmojiDetector;
import com.dorbelia.mobile.utility.ToastUtil;

import java.math.BigDecimal;

public class ProdFourDecemberEditTextCompat extends FourDecemberEditTextCompat {

    public ProdFourDecemberEditTextCompat(Context context) {
        super(context);
    }

    public ProdFourDecemberEditTextCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ProdFourDecemberEditTextCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs from the parent constructor after the parent's field initializers, so fourDecimalFormat
     * is already built when the focus listener uses it.
     */
    @Override
    protected void init(final Context context) {
        //添加EditText焦点控件
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //失去焦点时去掉小数末尾的0
                String editInputString = getText().toString();
                if (!hasFocus && editInputString.contains(".") && editInputString.endsWith("0")) {
                    // Parsing happens before the clear here, so the text is replaced only after it
                    // has parsed.
                    editInputString = fourDecimalFormat.format(new BigDecimal(editInputString));
                    getText().clear();
                    getText().append(editInputString);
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

                }

                //判断输入表情
                if (EmojiDetector.containsEmoji(editInputString)) {
                    ToastUtil.showToast(context, context.getString(R.string.str_input_not_support_emoji));
                }
            }
        });
    }
}
