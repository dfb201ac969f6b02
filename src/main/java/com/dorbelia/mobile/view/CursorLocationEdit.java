/*
 * EditText that moves the cursor to the end of its text on focus, touch and click, scrolls its own
 * text inside scrolling parents, and can cap its text length. Every constructor calls setup, which
 * installs the focus, touch and click listeners and a TextWatcher. The watcher truncates text
 * longer than sizeSum, except while sizeSum is still 32. It then passes the resulting text to the
 * InputListener if one is set.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.ToastUtil;

public class CursorLocationEdit extends AppCompatEditText {
    /**
     * Maximum length; the watcher treats the default 32 as no limit, so a cap of exactly 32 cannot
     * be set.
     */
    private int sizeSum=32;

    public CursorLocationEdit(Context context) {
        super(context);
        setup(context);
    }

    public CursorLocationEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public CursorLocationEdit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    private void setup(Context context) {
        addLengthWatcher(context);
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e("zy_keyBoardShow_edit", "获取焦点");
                ((EditText) v).setSelection(((EditText) v).getText().length());
            }
        });
        //获取触摸事件
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocus();
                ((EditText) v).setSelection(((EditText) v).getText().length());
                // While the text can scroll, parents are asked not to intercept so that a drag
                // scrolls this field; the request is released on ACTION_UP. Returning false lets
                // normal EditText touch handling continue.
                if(canScroll()){
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if(event.getAction() == MotionEvent.ACTION_UP){
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        // 截取监听事件
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.requestFocus();
                ((EditText) v).setSelection(((EditText) v).getText().length());
            }
        });
    }

    /**
     * Set through setInputListener; while it is null, text changes are not reported.
     */
    InputListener inputListener;
    /**
     * 限制输入长度，并通知输入变化
     */
    private void addLengthWatcher(final Context context) {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String charSequence = s.toString();
                // Example: with sizeSum 10 and 12 characters typed, a toast appears and the first
                // 10 are kept. Clearing and appending fires afterTextChanged again, and that
                // nested pass finds length 10 and already reports it, so the listener receives the
                // truncated text twice.
                if (charSequence.length() > getSizeSum()&&getSizeSum()!=32) {
                    ToastUtil.showToast(context,context.getString(R.string.str_input_max_large)+getSizeSum()+context.getString(R.string.str_wei));
                    charSequence = charSequence.substring(0, getSizeSum());
                    getText().clear();
                    //在这里设置，通知修改UI;
                    getText().append(charSequence);
                }
                if(inputListener!=null){
                    inputListener.onTextChanged2(getText().toString());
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

    /**
     * Returns true when the layout height differs from the padded view height and the offset is
     * either past the top or more than one pixel short of the bottom. Example: inner 500 and outer
     * 200 give a range of 300, so scrollY 0 returns true. If the content is shorter, the range is
     * negative and scrollY 0 returns false.
     */
    private boolean canScroll() {
        int scrollY  = getScrollY();
        int innerH = getLayout().getHeight();
        int outerH = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if(innerH - outerH!=0){
            if (scrollY>0||scrollY <innerH - outerH-1) {
                return true;
            }
        }
        return false;
    }
    public void setInputListener(InputListener listener){
        inputListener=listener;
    }
    /**
     * Receives the full text after each change, including any truncation.
     */
    public interface InputListener{
        void onTextChanged2(String input);
    }
}
