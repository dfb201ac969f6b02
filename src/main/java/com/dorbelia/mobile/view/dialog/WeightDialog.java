/*
 * Dialog with two either-or choices, the kg or g row and the single or container row. Each row is
 * marked by a select or unselected icon drawn to the left of its text. A tap on a row sets its
 * pair's flag and redraws both icons of that pair. Either button sends the flags to WeightListener
 * as one "kgChecked:singleChecked" string with the tag. It also sets the hosting activity's
 * adapter editable state.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.BaseCompanyIndustrySettingActivity;

public class WeightDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private WeightListener listener;

    private Button positiveButton;
    private Button negativeButton;

    private TextView kgText;
    private TextView gText;
    private TextView singleText;
    private TextView containerText;

    private String tag;

    /**
     * Both default to true, which onClick reports as "true:true" if neither setChecked nor a row
     * tap has changed them. The icons only reflect these values after setChecked.
     */
    private boolean kgChecked = true;
    private boolean singleChecked = true;

    public WeightDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public WeightDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public WeightDialog setListener(WeightListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Needs the views bound by onCreate. For example, (false, true) marks the g row and the single
     * row.
     */
    public void setChecked(boolean kg, boolean single) {
        updateKgIcons(kg);
        updateSingleIcons(single);
    }

    /**
     * Fresh drawables are loaded on each call. setCompoundDrawables uses each drawable's current
     * bounds, so setBounds to the minimum size is needed, or the icon would have empty bounds.
     */
    private void updateKgIcons(boolean kg) {
        this.kgChecked = kg;
        Log.e("ch_chens", "---tv_weight_kg == " + kgText);
        Drawable selectDrawable = context.getResources().getDrawable(R.mipmap.staff_select);
        selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
        Drawable unselectDrawable = context.getResources().getDrawable(R.mipmap.radio_unselected);
        unselectDrawable.setBounds(0, 0, unselectDrawable.getMinimumWidth(), unselectDrawable.getMinimumHeight());
        // The pair is kept exclusive: exactly one of the kg and g rows shows the select icon.
        if (kgChecked) {
            kgText.setCompoundDrawables(selectDrawable, null, null, null);
            gText.setCompoundDrawables(unselectDrawable, null, null, null);
        } else {
            kgText.setCompoundDrawables(unselectDrawable, null, null, null);
            gText.setCompoundDrawables(selectDrawable, null, null, null);
        }
    }

    private void updateSingleIcons(boolean single) {
        this.singleChecked = single;
        Drawable selectDrawable = context.getResources().getDrawable(R.mipmap.staff_select);
        selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
        Drawable unselectDrawable = context.getResources().getDrawable(R.mipmap.radio_unselected);
        unselectDrawable.setBounds(0, 0, unselectDrawable.getMinimumWidth(), unselectDrawable.getMinimumHeight());
        if (singleChecked) {
            singleText.setCompoundDrawables(selectDrawable, null, null, null);
            containerText.setCompoundDrawables(unselectDrawable, null, null, null);
        } else {
            singleText.setCompoundDrawables(unselectDrawable, null, null, null);
            containerText.setCompoundDrawables(selectDrawable, null, null, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_weight_layout);
        // A tap outside does not cancel the dialog.
        setCanceledOnTouchOutside(false);
        bindViews();
    }

    private void bindViews() {
        kgText = (TextView) findViewById(R.id.tv_weight_kg);
        gText = (TextView) findViewById(R.id.tv_weight_g);
        singleText = (TextView) findViewById(R.id.tv_weight_single);
        containerText = (TextView) findViewById(R.id.tv_weight_container);

        kgText.setOnClickListener(this);
        gText.setOnClickListener(this);
        singleText.setOnClickListener(this);
        containerText.setOnClickListener(this);

        positiveButton = (Button) findViewById(R.id.positiveButton);
        negativeButton = (Button) findViewById(R.id.negativeButton);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Built from the current flags before the switch. For example, choosing kg and container
        // gives "true:false".
        String checkedValue = kgChecked + ":" + singleChecked;
        switch (v.getId()) {
            // Confirm leaves the dialog open for the listener to close. The cast requires the
            // context to be a BaseCompanyIndustrySettingActivity, and it is skipped without a
            // listener.
            case R.id.positiveButton:
                if (listener != null) {
                    listener.onResult(this, true, checkedValue, tag);
                    ((BaseCompanyIndustrySettingActivity) context).setAdapterEditable(false);
                }
                break;
            case R.id.negativeButton:
                if (listener != null) {
                    listener.onResult(this, false, checkedValue, tag);
                    ((BaseCompanyIndustrySettingActivity) context).setAdapterEditable(true);
                }
                // Cancel dismisses whether or not a listener is set.
                dismiss();
                break;
            // Row taps set the flag rather than toggle it, so tapping an already selected row only
            // redraws it.
            case R.id.tv_weight_kg:
                updateKgIcons(true);
                break;
            case R.id.tv_weight_single:
                updateSingleIcons(true);
                break;
            case R.id.tv_weight_g:
                updateKgIcons(false);
                break;
            case R.id.tv_weight_container:
                updateSingleIcons(false);
                break;
        }
    }

    public interface WeightListener {
        void onResult(Dialog dialog, boolean confirm, String checkedValue, String tag);
    }
}
