/*
 * Reusable text-entry dialog, generic over the EditText subclass in its layout, with a title, a
 * hint and confirm and cancel buttons. Button texts and digits are kept in fields and only applied
 * by bindViews during onCreate. Setters that touch views (title, hint, text, password mode, focus)
 * need onCreate to have run. Either button clears the field and passes the typed text and the tag
 * to ResultListener. Many public methods just forward to another setter.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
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

public class InputDialog<T extends EditText> extends Dialog implements View.OnClickListener {

    private final static String TAG = InputDialog.class.getSimpleName();

    /**
     * 为 true 时使用 AppCompat 布局
     */
    protected boolean appCompat = false;

    private ResultListener listener;

    /**
     * Declared as T but assigned by an unchecked cast in bindViews; by erasure, only the EditText
     * part is checked at runtime.
     */
    private T editText;
    private String titleText;
    private TextView titleView;
    private String hintText;

    private Button positiveButton;
    private Button negativeButton;

    private String positiveText;
    private String negativeText;

    private boolean passwordMode;

    private boolean digitsOnly = false;
    private String digits;

    /**
     * Passed back unchanged with every result. Two specific values also change how confirm is
     * handled in onClick.
     */
    private String tagKey;

    public InputDialog(Context context, int theme) {
        super(context, theme);
    }

    public InputDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public InputDialog setListener(ResultListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * An empty or null title hides the title row. Needs titleView, which onCreate binds.
     */
    public void setTitle(String title) {
        this.titleText = title;
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public void setTag(String tagKey) {
        this.tagKey = tagKey;
    }

    public void setHint(String hint) {
        this.hintText = hint;
        this.editText.setHint(hint);
        Log.e("ch_set_hint", "--- hint == " + hint);
    }

    /**
     * Passing false keeps taps and keys from focusing the field, so nothing can be typed.
     * initInput and resetInput turn both flags back on.
     */
    public void setFocusable(boolean canFocus) {
        this.editText.setFocusable(canFocus);
        this.editText.setFocusableInTouchMode(canFocus);
    }

    /**
     * Replaces the whole input type with the caps flag alone, dropping any class bits or password
     * variation set earlier.
     */
    public void disableSuggestions() {
        this.editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    /**
     * Moves the cursor to the end only for non-empty text of at most 32 chars. For example, "abc"
     * puts it at 3, while a 40-char text leaves the selection where setText put it.
     */
    public void setText(String text) {
        editText.setText(text);
        if (!TextUtils.isEmpty(text)) {
            if (text.length() <= 32) {
                editText.setSelection(text.length());
            }
        }
    }

    /**
     * With mode false, only the stored title and hint are applied again. The title row is made
     * visible even when titleText is empty.
     */
    public void setPasswordMode(boolean mode) {
        this.passwordMode = mode;
        if (passwordMode) {
            titleText = getContext().getString(R.string.str_please_input_password_tip);
            hintText = getContext().getString(R.string.str_please_input_password);

            // Uses the text class with the password variation and a masking transformation;
            // bindViews uses TYPE_TEXT_VARIATION_PASSWORD alone when the mode was set before creation.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(titleText);
        editText.setHint(hintText);
    }

    /**
     * Hides the soft keyboard for the field's window. Any exception is logged, not thrown.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager service = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (service != null) {
                service.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }
    }

    /**
     * An empty value keeps the layout's label. A change made after the first show does not reach
     * the button, because bindViews has already run.
     */
    public InputDialog setPositiveText(String string) {
        this.positiveText = string;
        return this;
    }

    public InputDialog setNegativeText(String string) {
        this.negativeText = string;
        return this;
    }

    // The names the screens use for the setters above.

    public InputDialog setConfirmText(String string) {
        return setPositiveText(string);
    }

    public InputDialog setCancelText(String string) {
        return setNegativeText(string);
    }

    public InputDialog setResultListener(ResultListener listener) {
        return setListener(listener);
    }

    public InputDialog setInputListener(ResultListener listener) {
        return setListener(listener);
    }

    public InputDialog setPositiveButton(String string) {
        return setPositiveText(string);
    }

    public InputDialog setNegativeButton(String string) {
        return setNegativeText(string);
    }

    /** Empties the input before the dialog is reused; call it after show. */
    public void reset() {
        setText("");
    }

    public void setContent(String text) {
        setText(text);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setInputText(String text) {
        setText(text);
    }

    public void setHintText(String hint) {
        setHint(hint);
    }

    public void setInfoHint(String hint) {
        setHint(hint);
    }

    /** Puts the current name (when editing) into the input. */
    public void setAmountHint(String text) {
        setText(text);
    }

    /** The value handed back with the result, e.g. "position:type". */
    public void setExtraParams(String tagKey) {
        setTag(tagKey);
    }

    /** Makes the input editable again before the dialog is reused. */
    public void initInput() {
        setFocusable(true);
    }

    public void resetInput() {
        setFocusable(true);
    }

    /**
     * Replaces the input type with the plain text class, clearing any caps flag or password
     * variation from earlier calls.
     */
    public void useTextInput() {
        setInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appCompat is read here, so subclasses set it before calling super.onCreate.
        if (appCompat) {
            setContentView(R.layout.dialog_custom_layout_app_compat);
        } else {
            setContentView(R.layout.dialog_custom_layout);
        }
        setCanceledOnTouchOutside(false);
        // bindViews must follow setContentView, since it looks up views in the layout just set.
        bindViews();
    }

    protected void bindViews() {
        editText = (T) findViewById(R.id.edit_info);
        titleView = (TextView) findViewById(R.id.title);
        positiveButton = (Button) findViewById(R.id.positiveButton);
        negativeButton = (Button) findViewById(R.id.negativeButton);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        // Each stored value is applied only when non-empty, so anything left unset keeps the
        // layout's defaults.
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        }
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(hintText)) {
            editText.setHint(hintText);
        }
        if (passwordMode) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        if (digitsOnly) {
            // DigitsKeyListener then lets only the characters in digits be typed.
            editText.setKeyListener(DigitsKeyListener.getInstance(digits));
        }

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // 输入法点击“前往”时收起键盘
                boolean flag = false;
                // Only the GO action is consumed (returns true), after closing the keyboard. Every
                // other action returns false, so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    flag = true;
                }
                return flag;
            }
        });
    }

    public void setDigits(String digits) {
        digitsOnly = true;
        this.digits = digits;
    }

    @Override
    public void onClick(View v) {
        // The text is read before either branch clears the field, so the listener gets what was
        // typed.
        String value = editText.getText().toString();
        switch (v.getId()) {
            case R.id.positiveButton:
                editText.setText("");
                // Confirm is swallowed when the tag is "et_this_refund" or "et_cheap" and the text
                // contains "+", or when no listener is set. For example, tag "et_cheap" with "5+3"
                // clears the field, fires no callback and leaves the dialog open.
                if ((!TextUtils.isEmpty(tagKey) && ("et_this_refund".equals(tagKey) || "et_cheap".equals(tagKey))
                        && value.contains("+")) || null == listener) {
                    break;
                }
                // Confirm does not dismiss; the listener gets the dialog and can close it.
                listener.onResult(this, true, value, tagKey);
                break;
            case R.id.negativeButton:
                editText.setText("");
                if (listener != null) {
                    listener.onResult(this, false, value, tagKey);
                }
                // Cancel dismisses even without a listener.
                dismiss();
                break;
        }
    }

    public interface ResultListener {
        void onResult(Dialog dialog, boolean confirm, String input, String tagKey);
    }
}
