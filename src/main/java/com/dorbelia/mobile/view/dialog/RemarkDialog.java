/*
 * Shows a modal dialog with an info field and a remark field and hands their text to a
 * ConfirmListener. Setters called before the first show only store values, which bindViews applies
 * after onCreate inflates the layout; setters that touch a view need it bound. Two watchers
 * truncate input past maxInfoLength (32 unless changed) and maxRemarkLength (500), showing a toast
 * with the limit each time. Both buttons clear the info field after reading it. Confirm reports
 * without validating or dismissing, and cancel reports and then dismisses.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.ToastUtil;

public class RemarkDialog<T extends EditText> extends Dialog implements View.OnClickListener {

    private T remarkEdit;

    private T infoEdit;

    private TextView titleView;

    private Button positiveButton;

    private Button negativeButton;

    private ConfirmListener listener;

    private String title; //对话框标题

    private String positiveText;

    private String negativeText;

    private String digits; //允许输入的范围

    private String infoHint; //提示信息

    private String remarkText;

    private boolean digitsOnly = false;

    private boolean passwordMode;

    private String extra;

    /**
     * Limit for the info field, used by infoWatcher and by the cursor rule in setInfo.
     * setMaxInfoLength changes both.
     */
    private int maxInfoLength = 32;
    /**
     * Limit for the remark field, enforced by the watcher that onCreate adds.
     */
    private int maxRemarkLength = 500;

    public RemarkDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public RemarkDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public RemarkDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Needs titleView bound, so call it after creation. An empty title hides the view.
     */
    public void setTitleText(String titleText) {
        this.title = titleText;
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        }
    }

    /**
     * Needs infoEdit bound. The stored value is also reapplied by infoWatcher whenever the field
     * empties.
     */
    public void setInfoHint(String hint) {
        this.infoHint = hint;
        infoEdit.setHint(hint);
        Log.e("ch_set_hint", "--- hint == " + hint);
    }

    public void useTextInput() {
        infoEdit.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    /**
     * Moves the cursor to the end only for non-empty text of at most maxInfoLength characters.
     */
    public void setInfo(String info) {
        infoEdit.setText(info);
        if (!TextUtils.isEmpty(info) && info.length() <= maxInfoLength) {
            infoEdit.setSelection(info.length());
        }
    }

    /**
     * Sets the remark text directly and needs the field bound. bindViews uses the stored value
     * only as a hint.
     */
    public RemarkDialog setRemark(String remark) {
        this.remarkText = remark;
        remarkEdit.setText(remark);
        return this;
    }

    public RemarkDialog setPositiveText(String text) {
        this.positiveText = text;
        return this;
    }

    public RemarkDialog setNegativeText(String text) {
        this.negativeText = text;
        return this;
    }


    /**
     * Inflates the same layout file as AmountDialog but wires no amount field. Watchers are added
     * after bindViews because the fields are null before it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remark_custom_layout);
        setCanceledOnTouchOutside(false);

        bindViews();

        infoEdit.addTextChangedListener(infoWatcher);
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Pasting 510 characters shows the limit toast and keeps the first 500. The truncation
            // re-enters this watcher, which then finds 500 characters and does nothing.
            @Override public void afterTextChanged(Editable s) {

                if (TextUtils.isEmpty(s.toString())) {
                    if (!TextUtils.isEmpty(remarkText)) {
                        remarkEdit.setHint(remarkText);
                    }
                }
                String content = s.toString();
                if (content.length() > maxRemarkLength) {
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.str_input_max_num, maxRemarkLength));
                    content = content.substring(0, maxRemarkLength);
                    s.clear();
                    s.append(content);
                }
            }
        });
    }

    /**
     * Applies values stored before creation, each only when non-empty. remarkText goes in as a
     * hint, not as text.
     */
    protected void bindViews() {
        infoEdit = (T) findViewById(R.id.edit_info);
        remarkEdit = (T) findViewById(R.id.edit_remark);
        titleView = (TextView) findViewById(R.id.title);
        positiveButton = (Button) findViewById(R.id.positiveButton);
        negativeButton = (Button) findViewById(R.id.negativeButton);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(infoHint)) {
            infoEdit.setHint(infoHint);
        }
        if (!TextUtils.isEmpty(remarkText)) {
            remarkEdit.setHint(remarkText);
        }
        if (passwordMode) {
            infoEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            infoEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (digitsOnly) {
            infoEdit.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
        // On Go, hides the soft keyboard and consumes the action. Other actions fall through to
        // default handling.
        infoEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_GO) {
                    InputMethodManager imeManager = (InputMethodManager) v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imeManager.isActive()) {
                        imeManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    TextWatcher infoWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Restores infoHint when the field empties. Text past maxInfoLength is truncated with a
        // toast naming the limit, so with the default, 40 characters keep the first 32.
        @Override public void afterTextChanged(Editable s) {

            if (TextUtils.isEmpty(s.toString())) {
                if (!TextUtils.isEmpty(infoHint)) {
                    infoEdit.setHint(infoHint);
                }
            }
            String content = s.toString();
            if (content.length() > maxInfoLength) {
                ToastUtil.showToast(getContext(), getContext().getString(R.string.str_input_max_num, maxInfoLength));
                content = content.substring(0, maxInfoLength);
                s.clear();
                s.append(content);
            }
        }
    };

    /**
     * Returns this for chaining. The new limit applies on the next text change, so text already
     * longer is not cut until it is edited.
     */
    public RemarkDialog setMaxInfoLength(int maxLength) {
        this.maxInfoLength = maxLength;
        return this;
    }

    /**
     * Captures both texts untrimmed before clearing infoEdit, so the listener still gets what was
     * typed. The clearing also runs infoWatcher, which restores the info hint.
     */
    @Override
    public void onClick(View v) {
        String info = infoEdit.getText().toString();
        String remark = remarkEdit.getText().toString();
        switch (v.getId()) {
            case R.id.positiveButton:
                infoEdit.setText("");
                if (listener != null) {
                    listener.onResult(this, true, info, remark, extra);
                }
                break;
            // Cancel reports with confirmed set to false, then dismisses. Confirm leaves closing
            // to the listener.
            case R.id.negativeButton:
                infoEdit.setText("");
                if (listener != null) {
                    listener.onResult(this, false, info, remark, extra);
                }
                dismiss();
                break;
            default:
                break;

        }
    }

    /**
     * text0 is the info text and text1 the remark text, in that order.
     */
    public interface ConfirmListener {

        public void onResult(Dialog dialog, boolean confirmed, String text0, String text1, String extra);
    }

}
