/*
 * A plain EditText that keeps the caret at the end of its text and caps the text's length. Focus
 * changes, touches and clicks each move the selection to the end of the text, and gaining focus
 * also toggles the soft keyboard. A text watcher compares every edit with sizeSum. When the text
 * is too long, it shows a toast and keeps only the first sizeSum characters.
 */
package com.dorbelia.mobile.view.compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.ToastUtil;

/**
 * 不带Material风格
 * <p/>
 * Touch、点击、获取焦点时，光标在文字最后
 * <p/>
 * 超过最大长度自动截取后加Toast提示
 */
@SuppressLint("AppCompatCustomView")
public class CursorLocationEditOld extends EditText {

    /**
     * The watcher reads this cap through getSizeSum on each edit. A value set with setSizeSum
     * therefore applies from the next change, and text that is already longer is not trimmed until
     * then.
     */
    private int sizeSum = 32;//默认输入字符串长度

    public CursorLocationEditOld(Context context) {
        super(context);
        init(context);
    }

    public CursorLocationEditOld(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CursorLocationEditOld(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors and run after the superclass is built, so every creation
     * path installs the same listeners.
     */
    private void init(final Context context) {
        addMaxLengthWatcher(context);
        //获取焦点时，光标在文字最后
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {//弹出键盘
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
                            0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                ((EditText) v).setSelection(((EditText) v).getText().length());//光标在文字最后
            }
        });

        //点击、触摸时，光标在文字最后
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocus();
                ((EditText) v).setSelection(((EditText) v).getText().length());//光标在文字最后
                // Returning false leaves the touch to the EditText's own handling, so the view
                // still processes it and click events can follow.
                return false;
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.requestFocus();
                ((EditText) v).setSelection(((EditText) v).getText().length());//光标在文字最后
            }
        });
    }


    private void addMaxLengthWatcher(final Context context) {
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
                if (editInputString.length() > getSizeSum()) {//如果输入内容超过最大长度
                    ToastUtil.showToast(context, context.getString(R.string.str_input_max_large) + getSizeSum() + context.getString(R.string.str_wei));
                    String newInputString = editInputString.substring(0, getSizeSum());//从下标为0开始截取
                    // Example: with sizeSum 32 and a paste that leaves 40 characters, indexes 0 to
                    // 31 are kept. Clearing and appending fire this watcher again, but the
                    // 32-character text then passes the check, so it does not repeat.
                    getText().clear();
                    getText().append(newInputString);
                }
            }
        });
    }


    public int getSizeSum() {
        return sizeSum;
    }

    public void setSizeSum(int sizeSum) {
        this.sizeSum = sizeSum;
    }
}
