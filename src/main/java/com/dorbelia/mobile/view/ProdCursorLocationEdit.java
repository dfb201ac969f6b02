/*
 * Edit text that keeps the caret at the end of its text and caps input length. All three
 * constructors share init, which installs a length watcher plus focus, touch and click listeners
 * that each move the caret to the end. The limit defaults to 100 characters and is read on every
 * change, so setSizeSum applies from the next edit.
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
import com.dorbelia.mobile.utility.EmojiDetector;
import com.dorbelia.mobile.utility.ToastUtil;

public class ProdCursorLocationEdit extends AppCompatEditText  {
    private int sizeSum = 100; //默认最大长度为一百
    public ProdCursorLocationEdit(Context context) {
        super(context);
        init(context);
    }

    public ProdCursorLocationEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProdCursorLocationEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context){
        addLengthWatcher(context);

        // Runs on both gaining and losing focus, moving the caret to the end either way.
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e("zy_keyBoardShow","获取焦点");
                ((EditText)v).setSelection(((EditText)v).getText().length());
         }
        });

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocus();
                ((EditText)v).setSelection(((EditText)v).getText().length());

                // Returning false lets the default touch handling run after the caret has been
                // moved.
                return false;
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.requestFocus();
                ((EditText)v).setSelection(((EditText)v).getText().length());
            }
        });
    }

    private void addLengthWatcher(final Context context){
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String txt = s.toString();
                int txtlength = txt.length();
                // Example: with a limit of 100, pasting 120 characters shows a toast and keeps the
                // first 100.
                if (txtlength > getSizeSum()) {

                    ToastUtil.showToast(context, context.getString(R.string.str_input_max_large) + getSizeSum() + context.getString(R.string.str_wei));

                    String str = txt.substring(0, getSizeSum());
                    // Replacing the text fires this watcher again, but that pass sees exactly the
                    // limit and does not truncate.
                    getText().clear();
                    getText().append(str);
                }
                // Emoji are only reported, not removed, and the check uses the text as it was
                // before any truncation.
                if (EmojiDetector.containsEmoji(txt)) {
                    ToastUtil.showToast(context, context.getString(R.string.str_input_not_support_emoji));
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
