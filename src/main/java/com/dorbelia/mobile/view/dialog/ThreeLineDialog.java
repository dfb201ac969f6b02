/*
 * Shows a modal dialog with info, remark and optional amount fields from its own layout and
 * reports them through the listener type declared in AmountDialog. Values set before the first
 * show are stored and applied by bindViews after onCreate; setters that touch a view need it
 * bound. No text watchers are attached here, so input length is not capped in this class. Confirm
 * reports the trimmed values without validating or dismissing, then leaves the info and amount
 * fields empty; cancel reports and dismisses.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorbelia.mobile.R;

public class ThreeLineDialog<T extends EditText> extends Dialog implements View.OnClickListener {

    private T remarkEdit;

    private T infoEdit;

    private T amountEdit;

    private TextView titleView;

    private Button positiveButton;

    private Button negativeButton;

    private AmountDialog.AmountConfirmListener listener;

    private String title; //对话框标题

    private String positiveText;

    private String negativeText;

    private String digits; //允许输入的范围

    /**
     * Shared by setInfoHint and setAmountHint, so the last one called wins. bindViews applies it
     * only to the info field.
     */
    private String hint; //提示信息

    private String remarkHint;

    /**
     * Read only in bindViews, so showAmountField must be called before the first show to take
     * effect.
     */
    private boolean amountVisible = false;

    private boolean digitsOnly = false;

    private String extra;

    public ThreeLineDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ThreeLineDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public ThreeLineDialog setListener(AmountDialog.AmountConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Needs titleView bound. An empty title hides the view rather than showing blank text.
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

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setInfoHint(String hint) {

        this.hint = hint;
        infoEdit.setHint(hint);
        Log.e("ch_set_hint", "--- hint == " + hint);
    }

    public void setAmountHint(String hint) {
        this.hint = hint;
        amountEdit.setHint(hint);
        Log.e("ch_set_hint", "--- hint == " + hint);
    }


    public void useTextInput() {
        infoEdit.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    public void setAmountInputType(int inputType){
        amountEdit.setInputType(inputType);
    }

    public void showAmountField() {
        amountVisible = true;
    }

    /**
     * Works on the bound view, so call it after creation. Unlike showAmountField, it can also hide
     * its field.
     */
    public void setRemarkVisible(boolean isVisible){
        if(isVisible){
            remarkEdit.setVisibility(View.VISIBLE);
        }else {
            remarkEdit.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the cursor to the end only for non-empty text of at most 32 characters.
     */
    public void setInfo(String info) {
        infoEdit.setText(info);
        if (!TextUtils.isEmpty(info) && info.length() <= 32) {
            infoEdit.setSelection(info.length());
        }
    }

    /**
     * Same cursor rule, measured on the string passed in, since no watcher changes amount text
     * here.
     */
    public void setAmount(String amount) {
        amountEdit.setText(amount);
        if (!TextUtils.isEmpty(amount) && amount.length() <= 32) {
            amountEdit.setSelection(amount.length());
        }
    }

    public ThreeLineDialog setPositiveText(String text) {
        this.positiveText = text;
        return this;
    }

    public ThreeLineDialog setNegativeText(String text) {
        this.negativeText = text;
        return this;
    }


    /**
     * Runs on the first show and binds the views, after which the view-touching setters become
     * usable.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_three_line);
        setCanceledOnTouchOutside(false);

        bindViews();
    }

    /**
     * Casts to T are unchecked, so the layout decides the field class. Each stored value is
     * applied only when non-empty, keeping layout defaults otherwise.
     */
    protected void bindViews() {
        infoEdit = (T) findViewById(R.id.edit_info);
        remarkEdit = (T) findViewById(R.id.edit_remark);
        amountEdit = (T) findViewById(R.id.edit_amt);
        titleView = (TextView) findViewById(R.id.title);
        positiveButton = (Button) findViewById(R.id.positiveButton);
        negativeButton = (Button) findViewById(R.id.negativeButton);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        if (amountVisible) {
            amountEdit.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(hint)) {
            infoEdit.setHint(hint);
        }
        if (!TextUtils.isEmpty(remarkHint)) {
            remarkEdit.setHint(remarkHint);
        }
        if (digitsOnly) {
            infoEdit.setKeyListener(DigitsKeyListener.getInstance(digits));
            amountEdit.setKeyListener(DigitsKeyListener.getInstance(digits));
        }

        // On Go, hides the soft keyboard and consumes the action. Other actions return false for
        // default handling.
        amountEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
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

    /**
     * Trims all three values before branching. Confirm clears info and amount after they were
     * read, so the listener still gets the typed values, and the dialog stays open.
     */
    @Override
    public void onClick(View v) {
        String info = infoEdit.getText().toString().trim();
        String remark = remarkEdit.getText().toString().trim();
        String amount = amountEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.positiveButton:
                infoEdit.setText("");
                amountEdit.setText("");
                if (listener != null) {
                    listener.onResult(this, true, info, remark, amount, extra);
                }
                break;
            // Cancel leaves the fields filled, reports with confirmed set to false, and dismisses.
            case R.id.negativeButton:
                if (listener != null) {
                    listener.onResult(this, false, info, remark, amount, extra);
                }
                dismiss();
                break;
            default:
                break;

        }
    }

}
