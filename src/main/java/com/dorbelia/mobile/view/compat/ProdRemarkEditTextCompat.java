/*
 * A remark EditText whose text watcher enforces a length cap and reports each change. After every
 * edit, text longer than sizeSum is cut to its first sizeSum characters and a toast is shown. A
 * second toast appears if the text contains an emoji. The text is then passed to the TextListener,
 * if one is set.
 */
package com.dorbelia.mobile.view.compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.EmojiDetector;
import com.dorbelia.mobile.utility.ToastUtil;

/**
 * 备注输入框
 * <p>
 * 输入字符长度不能超过sizeSum（默认500），输入表情时提示
 */
@SuppressLint("AppCompatCustomView")
public class ProdRemarkEditTextCompat extends EditText {

    private int sizeSum = 500;//默认输入字符串长度不能超过500;
    /**
     * Optional; null means no callback is made.
     */
    private TextListener textListener;

    public ProdRemarkEditTextCompat(Context context) {
        super(context);
        init(context);
    }

    public ProdRemarkEditTextCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProdRemarkEditTextCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    public int getSizeSum() {
        return sizeSum;
    }

    public void setTextListener(TextListener textListener) {
        this.textListener = textListener;
    }

    public void setSizeSum(int sizeSum) {
        this.sizeSum = sizeSum;
    }

    protected void init(final Context context) {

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
                // When trimming, clear and append each re-enter this watcher. The nested calls
                // therefore send textListener "" and then the trimmed text, and after that this
                // outer call passes the untrimmed editInputString.
                if (editInputString.length() > getSizeSum()) {//如果输入内容超过最大长度
                    ToastUtil.showToast(context, context.getString(R.string.str_input_max_large) + getSizeSum() + context.getString(R.string.str_wei));
                    String newInputString = editInputString.substring(0, getSizeSum());//从下标为0开始截取
                    getText().clear();
                    getText().append(newInputString);
                }
                //判断输入表情
                if (EmojiDetector.containsEmoji(editInputString)) {
                    ToastUtil.showToast(context, context.getString(R.string.str_input_not_support_emoji));
                }
                if (textListener != null) {
                    textListener.onTextChange(editInputString);
                }
            }
        });
    }

    /**
     * Callback for text changes; when text is trimmed it receives several calls in the order
     * described in the watcher.
     */
    public interface TextListener {
        void onTextChange(String text);
    }

}
