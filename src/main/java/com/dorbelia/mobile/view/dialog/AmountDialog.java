/*
 * Shows a modal dialog with an info field, a remark field and an optional amount field, and
 * reports the entered values to an AmountConfirmListener. Setters called before the dialog is
 * first shown only store values, and bindViews applies them once onCreate has inflated the layout.
 * Setters that touch a view need that view bound, so they must run after creation. Two text
 * watchers cap typed input: the amount to 17 integer digits and two decimals, the info to 64
 * characters. The positive button validates info and amount before calling the listener, while the
 * negative button reports and dismisses.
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
import com.dorbelia.mobile.utility.SpUtil;

import java.text.DecimalFormat;

public class AmountDialog<T extends EditText> extends Dialog implements View.OnClickListener {

    private T remarkEdit;

    private T infoEdit;

    private T amountEdit;

    private TextView titleView;

    private Button positiveButton;

    private Button negativeButton;

    private AmountConfirmListener listener;

    private String title; //对话框标题

    private String positiveText;

    private String negativeText;

    private String digits; //允许输入的范围

    private String infoHint; //提示信息

    private String remarkText;

    /**
     * Read only in bindViews, so showAmountField has an effect only if called before the dialog is
     * first created. It can make the amount field visible but never hides it.
     */
    private boolean amountVisible;

    private boolean digitsOnly;

    private boolean passwordMode;

    private String extra;
    /**
     * Chooses the layout in onCreate, so it must be set before the dialog is first shown.
     */
    protected boolean useAppCompat = false;

    private DecimalFormat amountFormat = new DecimalFormat("################0.00");

    public AmountDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public AmountDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public AmountDialog setListener(AmountConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Needs titleView bound, so call it after the dialog is created. A null or empty title hides
     * the title view rather than showing blank text.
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
     * Passed back unchanged as the last argument of the listener callback on both buttons.
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Writes infoHint, the same field setAmountHint writes, so whichever was called last is the
     * hint that bindViews and the watchers reapply. Needs infoEdit bound.
     */
    public void setInfoHint(String hint) {

        this.infoHint = hint;
        infoEdit.setHint(hint);
        Log.e("ch_set_hint", "--- hint == " + hint);
    }

    public void setAmountHint(String hint) {
        this.infoHint = hint;
        amountEdit.setHint(hint);
        Log.e("ch_set_hint", "--- hint == " + hint);
    }


    public void useTextInput() {
        infoEdit.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    public void useMultilineInput() {
        remarkEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    }
    /**
     * 数字有小数位 InputType.TYPE_NUMBER_FLAG_DECIMAL
     * 数字 InputType.TYPE_CLASS_NUMBER
     */
    public void setAmountInputType(int inputType){
        amountEdit.setInputType(inputType);
    }

    /**
     * Puts the cursor after the text only for non-empty values of at most 32 characters; for "abc"
     * the cursor lands at 3. Longer or empty values keep whatever selection setText left.
     */
    public void setInfo(String info) {
        infoEdit.setText(info);
        if (!TextUtils.isEmpty(info) && info.length() <= 32) {
            infoEdit.setSelection(info.length());
        }
    }

    /**
     * Same cursor rule as setInfo, but the cursor position is measured on the text the field ends
     * up holding. setText already ran the amount watcher, so "12.345" is stored as "12.34" and the
     * cursor goes to 5.
     */
    public void setAmount(String amount) {
            amountEdit.setText(amount);
        if (!TextUtils.isEmpty(amount) && amount.length() <= 32) {
            amountEdit.setSelection(amountEdit.getText().length());
        }
    }

    public AmountDialog setPositiveText(String text) {
        this.positiveText = text;
        return this;
    }

    public AmountDialog setNegativeText(String text) {
        this.negativeText = text;
        return this;
    }

    /**
     * When called directly this sets the remark field's text and needs the field bound. bindViews
     * reuses the stored value only as a hint.
     */
    public AmountDialog setRemark(String remark) {
        this.remarkText = remark;
        remarkEdit.setText(remark);
        return this;
    }
    /**
     * Runs on the first show. The watchers are attached only after bindViews has looked up the
     * fields, since the fields are null before that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(useAppCompat){
            setContentView(R.layout.dialog_remark_custom_layout_app_compat);
        }else {
            setContentView(R.layout.dialog_remark_custom_layout);
        }
        setCanceledOnTouchOutside(false);

        bindViews();

        amountEdit.addTextChangedListener(amountWatcher);
        infoEdit.addTextChangedListener(infoWatcher);
    }

    /**
     * Looks up the views with unchecked casts to T, so the layout decides the actual field class.
     * Values stored by setters before creation are applied here, each only when non-empty, so
     * layout defaults stay in place otherwise.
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
            amountEdit.setKeyListener(DigitsKeyListener.getInstance(digits));
        }

        // On the keyboard's Go action, hides the soft keyboard and consumes the event. Any other
        // action returns false, so default handling still runs.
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


        // Same Go handling as the amount field.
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
     * Rewrites the amount text in place. Each rewrite of s runs this watcher again, and that pass
     * finds the text within limits and leaves it unchanged.
     */
    TextWatcher amountWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override public void afterTextChanged(Editable s) {

            if (TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(infoHint)) {
                amountEdit.setHint(infoHint);
            }
            String content = s.toString();
            int length = content.length();
            int floatIndex = content.indexOf(".");

            // A leading point is replaced with "0.".
            if (floatIndex == 0) {
                s.clear();
                s.append("0.");
            }

            if (content.contains(".")) {
                // at most two decimal places
                if ((length - floatIndex) > 3) {
                    // For "12.345", floatIndex is 2 and length is 6, so 6 - 2 = 4 > 3 and the text
                    // becomes substring(0, 5), which is "12.34".
                    content = content.substring(0, floatIndex + 3);
                    s.clear();
                    s.append(content);
                }

                // at most 17 integer digits, keep the fraction part
                if (floatIndex > 17) {
                    // Re-reads s because the decimal step may have shortened it; that step never
                    // moves the point. With 18 digits before ".5", floatIndex is 18, so the first
                    // 17 digits are kept and ".5" is appended.
                    content = s.toString();
                    String num = content.substring(floatIndex);
                    content = content.substring(0, 17);
                    s.clear();
                    s.append(content);
                    s.append(num);
                }
                // Text containing a point stops here, so the plain length limit below applies only
                // to whole numbers.
                return;
            }

            // Without a point, anything past 17 characters is cut; 20 digits become the first 17.
            if (length > 17) {
                content = content.substring(0, 17);
                s.clear();
                s.append(content);
            }
        }
    };

    /**
     * Truncates info text in place at 64 characters. When the text is emptied, it puts infoHint on
     * the amount field, not on the info field.
     */
    TextWatcher infoWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override public void afterTextChanged(Editable s) {

            if (TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(infoHint)) {
                amountEdit.setHint(infoHint);
            }

            String content = s.toString();
            if (content.length() > 64) {
                content = content.substring(0, 64);
                s.clear();
                s.append(content);

            }
        }
    };

    public void showAmountField() {
        amountVisible = true;
    }

    /**
     * Reads and trims all three fields before branching, so the listener always gets trimmed
     * values.
     */
    @Override
    public void onClick(View v) {
        String info = infoEdit.getText().toString().trim();
        String remark = remarkEdit.getText().toString().trim();
        String amount = amountEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.positiveButton:

                // Confirm stops with a toast at the first failed check, in this order: empty info,
                // empty amount, then an amount SpUtil.isNumber rejects. Passing all checks calls
                // the listener but leaves the dialog open, so dismissing on confirm is up to the
                // listener through the dialog it is passed.
                if (info.length() <= 0) {
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.str_data_not_null));
                    return;
                }
                if (amount.length() <= 0) {
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.str_amt_not_null));
                    return;
                }
                boolean flag = SpUtil.isNumber(amount);
                if (!flag) {
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.str_please_input_number_type));
                    return;
                }
                if (listener != null) {
                    listener.onResult(this, true, info, remark, amount, extra);
                }
                break;
            // Cancel skips validation, reports the current values with confirmed set to false,
            // then dismisses.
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

    /**
     * Receives the dialog, whether confirm was pressed, the trimmed info, remark and amount texts,
     * and the value set with setExtra.
     */
    public interface AmountConfirmListener {

        public void onResult(Dialog dialog, boolean confirmed, String name, String remark, String amt, String extra);
    }

}
