/*
 * Offers a choice between combination and processing, drawn as a pair of radio icons, and reports
 * it through ProcessTypeListener. onCreate binds the views and draws processing as chosen, which
 * matches the default combinationSelected of false. Taps on either row call selectOption, which
 * moves the mark and sets the flag. Cancel reports and closes the dialog, while confirm only
 * reports and leaves closing to the listener.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;

/**
 * 加工类型自定义Dialog
 */

public class ProcessTypeDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private LinearLayout combinationLayout;
    private LinearLayout processLayout;

    private Button positiveButton;
    private Button negativeButton;

    private ImageView combinationSelectIcon;
    private ImageView processSelectIcon;

    private ProcessTypeListener listener;

    /**
     * Passed back unchanged with every result.
     */
    private String typeValue;
    /**
     * true for combination and false for processing; only selectOption changes it.
     */
    private boolean combinationSelected = false;
    private Context context;

    public ProcessTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public ProcessTypeDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public ProcessTypeDialog setListener(ProcessTypeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Matches the default state: processing is marked and combination is unmarked.
     */
    private void refreshIcons() {
        combinationSelectIcon.setImageResource(R.mipmap.radio_unselected);
        processSelectIcon.setImageResource(R.mipmap.radio_selected);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_process_type_layout);
        setCanceledOnTouchOutside(false);

        initViews();
        refreshIcons();
    }

    private void initViews() {
        combinationLayout = (LinearLayout) findViewById(R.id.ll_combination);
        titleView = (TextView) findViewById(R.id.tv_title);
        processLayout = (LinearLayout) findViewById(R.id.ll_process);

        combinationSelectIcon = (ImageView) findViewById(R.id.iv_combination);
        processSelectIcon = (ImageView) findViewById(R.id.iv_process);

        combinationLayout.setOnClickListener(this);
        processLayout.setOnClickListener(this);

        positiveButton = (Button) findViewById(R.id.positiveButton);
        negativeButton = (Button) findViewById(R.id.negativeButton);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
  }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.negativeButton:
                if (listener != null) {
                    listener.onResult(ProcessTypeDialog.this, false, combinationSelected, typeValue);
                }
                dismiss();
                break;
            case R.id.positiveButton:
                if (listener != null) {
                    listener.onResult(ProcessTypeDialog.this, true, combinationSelected, typeValue);
                }
                break;
            case R.id.ll_combination:
                selectOption(0);
                break;
            case R.id.ll_process:
                selectOption(1);
                break;
        }
    }

    /**
     * Option 0 selects combination and any other value selects processing; both icons are set each
     * time, so exactly one shows as chosen.
     */
    private void selectOption(int option) {
        if (option == 0) {
            combinationSelectIcon.setImageResource(R.mipmap.staff_select);
            processSelectIcon.setImageResource(R.mipmap.radio_unselected);
            combinationSelected = true;
        } else {
            combinationSelectIcon.setImageResource(R.mipmap.radio_unselected);
            processSelectIcon.setImageResource(R.mipmap.staff_select);
            combinationSelected = false;
        }
    }

    public interface ProcessTypeListener {

        /**
         * combinationSelected is false when processing is chosen, including when the user never
         * taps a row.
         */
        void onResult(Dialog dialog, boolean result, boolean combinationSelected, String value);
    }
}
