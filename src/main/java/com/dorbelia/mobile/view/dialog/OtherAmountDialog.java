/*
 * Collects an extra charge as a type label and an amount, and returns them with a caller-supplied
 * integer code through OtherAmountListener. Callers set the title and the starting values with
 * setDialogTitle and setup before show. show lets onCreate bind the views, then fills them and
 * puts hints in empty fields. Confirm requires a type and turns an empty amount into "0"; cancel
 * returns the values held before editing.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.compat.ProdFourDecemberEditTextCompat;

public class OtherAmountDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private Button positiveButton;
    private Button negativeButton;

    /**
     * Starting values from setup; they are replaced with the edited text only when confirm
     * succeeds.
     */
    private String typeText;
    private String amountText;
    private String negativeText;
    private String positiveText;
    private String titleText;

    private ProdFourDecemberEditTextCompat typeEdit;
    private ProdFourDecemberEditTextCompat amountEdit;
    private OtherAmountListener listener;
    /**
     * Code from setup, passed back unchanged in every result.
     */
    private int type;
    private Activity activity;

    public OtherAmountDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public OtherAmountDialog(Context context, int styleResId) {
        super(context, styleResId);
    }

    public OtherAmountDialog setListener(OtherAmountListener listener) {
        this.listener = listener;
        return this;
    }

    public void setDialogTitle(String title) {
        this.titleText = title;
    }

    /**
     * Must run before show whenever either value is empty, because show reads the activity for the
     * hint strings.
     */
    public void setup(Activity activity, String type, String amount, int amtType) {
        this.activity = activity;
        this.typeText = type;
        this.amountText = amount;
        this.type = amtType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_other_amt2);
        setCanceledOnTouchOutside(false);

        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_other_title);
        positiveButton = (Button) findViewById(R.id.bt_positive);
        negativeButton = (Button) findViewById(R.id.bt_negative);
        typeEdit = (ProdFourDecemberEditTextCompat) findViewById(R.id.et_amt_type);
        typeEdit.setSizeSum(32);
        amountEdit = (ProdFourDecemberEditTextCompat) findViewById(R.id.et_amt);
        amountEdit.setDf(2);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        // super.show runs onCreate on first display, so the views below exist before they are
        // filled.
        super.show();
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        }
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }

        if (!TextUtils.isEmpty(typeText)) {
            typeEdit.setText(typeText);
        } else {
            typeEdit.setHint(activity.getResources().getString(R.string.other_typ_hint));
        }

        if (!TextUtils.isEmpty(amountText)) {
            amountEdit.setText(amountText);
        } else {
            amountEdit.setHint(activity.getResources().getString(R.string.other_amt_hint));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_negative:
                if (listener != null) {
                    // Cancel returns the stored values rather than the edit fields, so unconfirmed
                    // edits are dropped.
                    listener.onResult(OtherAmountDialog.this, false, typeText, amountText, type);
                }
                dismiss();
                break;
            case R.id.bt_positive:
                // Without a listener, confirm does nothing, not even the type check.
                if (listener != null) {
                    String s = typeEdit.getText().toString();
                    // An empty type shows the hint as a toast and keeps the dialog open without
                    // calling the listener.
                    if (!TextUtils.isEmpty(s)) {
                        typeText = String.valueOf(typeEdit.getText());
                        if (!TextUtils.isEmpty(amountEdit.getText().toString())) {
                            amountText = String.valueOf(amountEdit.getText());
                        } else {
                            // A blank amount is reported as "0", so the listener never receives an
                            // empty amount.
                            amountText = "0";
                        }
                        // The dialog stays open after confirm; closing is left to the listener.
                        listener.onResult(OtherAmountDialog.this, true, typeText, amountText, type);
                    } else {
                        ToastUtil.showToast(activity, activity.getResources().getString(R.string.other_typ_hint));
                    }
                }
                break;
        }
    }

    public interface OtherAmountListener {
        void onResult(Dialog dialog, boolean result, String type, String amount, int amountType);
    }
}
