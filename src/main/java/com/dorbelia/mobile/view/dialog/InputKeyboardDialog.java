/*
 * Shows a numeric entry dialog in which the user picks one of three operation types
 * ("plusOrMinus", "times", "division") and types an amount. onCreate inflates the layout, binds
 * the views in initViews and then adds a text watcher that caps input at 13 characters before the
 * dot and 6 after it. The type buttons switch yardsType, the keyboard input type and the
 * highlight, then clear any entry that is invalid for the new type. The confirm button checks the
 * amount, normalises it through decimalFormat and passes it with yardsType to the InputCallback;
 * the dialog stays open, and the callback, which receives the dialog, decides whether to dismiss
 * it.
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
import android.widget.Toast;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.ToastUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 自定义软键盘
 */

public class InputKeyboardDialog extends Dialog implements View.OnClickListener {

    private EditText inputEdit;
    private TextView titleView;
    private Button positiveButton;
    private Button negativeButton;
    private TextView normalTypeView;
    private TextView multiplicationTypeView;
    private TextView divisionTypeView;
    private InputCallback listener;
    private String positiveText;
    private String negativeText;
    private String titleText;
    private String hintText;
    private String digitsRange;
    private boolean passwordMode;
    private boolean digitsOnly;
    private String resultTag;
    /**
     * The selected operation. Only "plusOrMinus", "times" and "division" get a highlighted button,
     * and this value is sent as the tag of a confirmed result.
     */
    private String yardsType = "plusOrMinus";

    public InputKeyboardDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public InputKeyboardDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Formats confirmed amounts without grouping, with at least one integer digit and at most six
     * fraction digits, so 007.50 becomes "7.5". The US symbols keep the decimal separator a dot in
     * every locale.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("############0.######", DecimalFormatSymbols.getInstance(Locale.US));


    /**
     * On confirm it receives true, the formatted amount and yardsType. On cancel it receives
     * false, the unformatted text and resultTag.
     */
    public interface InputCallback {
        void onInputResult(Dialog dialog, boolean confirm, String input, String tag);
    }

    public InputKeyboardDialog setListener(InputCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Writes to titleView directly, so the views must already be bound by onCreate. An empty title
     * hides the title row.
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        }

    }

    /**
     * Like setTitleText, this needs the bound EditText. The stored hint is also set again by the
     * watcher whenever the field becomes empty.
     */
    public void setHintText(String hint) {
        this.hintText = hint;
        inputEdit.setHint(hint);
        Log.e("ch_set_hint", "--- hint == " + hint);
    }

    /**
     * Mode 1 allows unsigned decimals (used for times and division), 2 signed decimals (used for
     * plusOrMinus), 3 signed integers, and any other value plain text.
     */
    public void setInputMode(int inputType) {
        switch (inputType) {
            case 1:
                inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case 2:
                inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case 3:
                inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                break;
            default:
                inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                break;

        }

    }

    /**
     * The text is only stored, and initViews applies it when it is non-empty, so it must be set
     * before the dialog is first shown.
     */
    public InputKeyboardDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public InputKeyboardDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_keyboard_layout);
        setCanceledOnTouchOutside(false);
        // The views must be bound before the watcher is added, because addTextWatcher uses
        // inputEdit.
        initViews();
        addTextWatcher();
    }

    protected void initViews() {
        inputEdit = (EditText) findViewById(R.id.edit_info);
        titleView = (TextView) findViewById(R.id.title);
        positiveButton = (Button) findViewById(R.id.positiveButton);
        negativeButton = (Button) findViewById(R.id.negativeButton);
        normalTypeView = (TextView) findViewById(R.id.tv_yards_type_normal);
        multiplicationTypeView = (TextView) findViewById(R.id.tv_yards_type_multiplication);
        divisionTypeView = (TextView) findViewById(R.id.tv_yards_type_division);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        normalTypeView.setOnClickListener(this);
        multiplicationTypeView.setOnClickListener(this);
        divisionTypeView.setOnClickListener(this);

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
            inputEdit.setHint(hintText);
        }
        if (passwordMode) {
            inputEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            inputEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (digitsOnly) {
            inputEdit.setKeyListener(DigitsKeyListener.getInstance(digitsRange));
        }
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The GO action only hides the soft keyboard and consumes the action; it does not
                // confirm. Other actions return false, so the editor handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(
                                v.getApplicationWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * An empty value falls back to "plusOrMinus". All three buttons are first reset to the
     * unselected style, so exactly one is highlighted for a known type and none for any other
     * value.
     */
    public void setYardsType(String yardsType) {
        if(!TextUtils.isEmpty(yardsType)){
            this.yardsType = yardsType;
        }else{
            this.yardsType = "plusOrMinus";
        }
        normalTypeView.setBackgroundResource(R.drawable.bg_yards_type);
        normalTypeView.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        multiplicationTypeView.setBackgroundResource(R.drawable.bg_yards_type);
        multiplicationTypeView.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        divisionTypeView.setBackgroundResource(R.drawable.bg_yards_type);
        divisionTypeView.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        if("plusOrMinus".equals(this.yardsType)){
            normalTypeView.setBackgroundResource(R.drawable.bg_yards_type_selected);
            normalTypeView.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
        }else if("times".equals(this.yardsType)){
            multiplicationTypeView.setBackgroundResource(R.drawable.bg_yards_type_selected);
            multiplicationTypeView.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
        }else if("division".equals(this.yardsType)){
            divisionTypeView.setBackgroundResource(R.drawable.bg_yards_type_selected);
            divisionTypeView.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
        }
    }

    /**
     * Sets the highlight again, then clears the field when its text is empty, unparseable, zero,
     * or negative while the type is times or division. For example "-3" is kept under plusOrMinus
     * but cleared after switching to times.
     */
    protected void refreshInputState() {
        setYardsType(yardsType);
        BigDecimal bigDecimal = BigDecimal.ZERO;
        if (!TextUtils.isEmpty(inputEdit.getText().toString())) {
            try {
                bigDecimal = new BigDecimal(inputEdit.getText().toString());
            } catch (Exception e) {
                // Unparseable text leaves bigDecimal at zero, so the check below clears it.
                e.printStackTrace();
            }
        }
        if (bigDecimal.compareTo(BigDecimal.ZERO) == -1 && ("times".equals(yardsType) || "division".equals(yardsType))) {
            bigDecimal = BigDecimal.ZERO;
        }
        if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
            inputEdit.setText(null);
        }
    }

    private void addTextWatcher() {
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Puts the hint back each time the user empties the field.
                if (TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(hintText)) {
                    inputEdit.setHint(hintText);
                }
                // The text is read once here. The clear and append calls below edit the buffer and
                // re-enter this watcher; that nested pass sees the shortened text and makes no
                // further change.
                String value = editable.toString();
                int zoneLength = value.length();
                int groupLength = value.indexOf(".");

                // A leading dot becomes "0.", so typing "." first shows "0.".
                if (groupLength == 0) {
                    editable.clear();
                    //在前面加0占位
                    editable.append(0 + ".");
                }
                //小数处理
                if (value.contains(".")) {
                    // The count includes the dot, so a value above 7 means more than six fraction
                    // digits. For example "1.1234567" has length 9 with the dot at 1, giving 8,
                    // and is cut to "1.123456".
                    int decimalLen = zoneLength - groupLength;//小数点后几位
                    if (decimalLen > 7) {
                        ToastUtil.showToast(getContext(), getContext().getString(R.string.str_input_max_six_decimal_2));
                        String substringValue = value.substring(0, groupLength + 7);
                        editable.clear();
                        editable.append(substringValue);
                    }
                    // More than 13 characters before the dot keeps the first 13 and re-attaches
                    // everything from the dot, so "12345678901234.5" becomes "1234567890123.5".
                    // The buffer is read again so that a fraction cut made above is kept, and
                    // groupLength stays valid because that cut leaves the dot in place.
                    if (groupLength > 13) {
                        ToastUtil.showToast(getContext(), getContext().getString(R.string.str_input_max_thirteen_integer));
                        String end = editable.toString().substring(groupLength);
                        String substringValue = editable.toString().substring(0, 13);
                        editable.clear();
                        editable.append(substringValue);
                        editable.append(end);
                    }

                } else {
                    //整数最多13位
                    if (zoneLength > 13) {
                        // Without a dot the whole text, including any sign, is limited to 13
                        // characters.
                        ToastUtil.showToast(getContext(), getContext().getString(R.string.str_input_max_thirteen_integer));
                        String substringValue = value.substring(0, 13);
                        editable.clear();
                        editable.append(substringValue);
                    }

                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        // The text is read before the switch, so the cancel branch reports it as it was before
        // clearing.
        String inputValue = inputEdit.getText().toString();
        switch (v.getId()) {
            case R.id.positiveButton:
                try {
                    // An empty field or a lone sign is rejected with a toast. Text such as "1-2"
                    // instead fails in the BigDecimal constructor and is only logged, and the
                    // dialog is left unchanged.
                    if (inputValue.length() > 0 && !"-".equals(inputValue) && !"+".equals(inputValue)) {
                        if (!TextUtils.isEmpty(inputValue)) {
                            BigDecimal bigDecimal = new BigDecimal(inputValue);
                            if(bigDecimal!=null){
                                // Zero is refused as a divisor, and the entry is kept so the user
                                // can correct it.
                                if("division".equals(yardsType) && bigDecimal.compareTo(BigDecimal.ZERO)==0){
                                    Toast.makeText(getContext(), getContext().getString(R.string.str_divisor_not_0), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            // The callback gets the normalised text; for example "-0.50" is sent
                            // as "-0.5".
                            inputValue = decimalFormat.format(bigDecimal);
                        }
                        if (listener != null) {
                            listener.onInputResult(InputKeyboardDialog.this, true, inputValue, yardsType);
                        }
                        // The field is cleared after a confirmed result, but the dialog is not
                        // dismissed here.
                        inputEdit.setText("");
                    } else {
                        Toast.makeText(getContext(), getContext().getString(R.string.str_content_not_null), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.negativeButton:
                inputEdit.setText("");
                if (listener != null) {
                    listener.onInputResult(InputKeyboardDialog.this, false, inputValue, resultTag);
                }
                // Cancel always dismisses, after notifying the listener.
                dismiss();
                break;
            // Each type button sets yardsType before refreshInputState reads it. plusOrMinus
            // allows a sign, while times and division use unsigned decimal input.
            case R.id.tv_yards_type_normal:
                yardsType = "plusOrMinus";
                setInputMode(2);
                refreshInputState();
                break;
            case R.id.tv_yards_type_multiplication:
                yardsType = "times";
                setInputMode(1);
                refreshInputState();
                break;
            case R.id.tv_yards_type_division:
                yardsType = "division";
                setInputMode(1);
                refreshInputState();
                break;

        }
    }
}
