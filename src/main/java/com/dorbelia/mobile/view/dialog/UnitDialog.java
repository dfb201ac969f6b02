/*
 * Two-row choice dialog whose row labels are picked by the title it was built with, plus confirm
 * and cancel buttons. It works in one of two modes. Until setCheckedState is called, the rows act
 * as a single switch held in secondUnitChecked. Afterwards each row has its own flag, and those
 * flags are prefixed onto the tag string whenever a button is pressed with a listener set. Views
 * are bound in onCreate, so both state setters must follow the first show. Either button reports
 * to UnitListener and sets the hosting activity's adapter editable state.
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
import com.dorbelia.mobile.activity.me.BaseCompanyIndustrySettingActivity;

public class UnitDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private UnitListener listener;

    private Button positiveButton;
    private Button negativeButton;

    private TextView titleView;

    private TextView sumQtyText;
    private LinearLayout secondUnitLayout;
    private TextView secondUnitQtyText;
    /**
     * Starts null, and nothing but saveUnitKey assigns it.
     */
    private String unitKey;
    private ImageView secondUnitSelect;

    private LinearLayout sumQtyLayout;
    private ImageView sumQtySelect;

    private String title;

    private boolean secondUnitChecked = false;
    /**
     * Set by setCheckedState and never cleared. It switches selectMode and saveUnitKey to the
     * two-flag mode.
     */
    private boolean initialized = false;
    private boolean sumQtyChecked = false;
    private boolean secondUnitQtyChecked = false;

    /**
     * Stays -1 until setCheckedState, which always sets it to 0. In the one-switch mode it stays
     * -1, so the guard in selectMode passes for both rows.
     */
    private int selectedIndex = -1;


    public UnitDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * The title picks the row labels in initViews, and it must not be null there.
     */
    public UnitDialog(Context context, String mTitle) {
        this(context, R.style.Dialog);
        this.title = mTitle;
    }

    public UnitDialog setListener(UnitListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Runs in onCreate, so both icons start unselected until one of the state setters is called.
     */
    private void resetSelection() {
        sumQtySelect.setImageResource(R.mipmap.radio_unselected);
        secondUnitSelect.setImageResource(R.mipmap.radio_unselected);
    }

    /**
     * One-switch display: true selects the second row and unselects the sum row, and false does
     * the reverse. It does not set initialized.
     */
    public void setSecondUnitChecked(boolean checked) {
        this.secondUnitChecked = checked;
        if (secondUnitChecked) {
            sumQtySelect.setImageResource(R.mipmap.radio_unselected);
            secondUnitSelect.setImageResource(R.mipmap.staff_select);
        } else {
            sumQtySelect.setImageResource(R.mipmap.staff_select);
            secondUnitSelect.setImageResource(R.mipmap.radio_unselected);
        }
    }

    // 更新是否显示库存总数或库存第二单位
    public void setCheckedState(boolean sumQtyCheced, boolean checked) {
        // 初始化标志位
        this.initialized = true;
        // 0表示选中是库存总数
        this.selectedIndex = 0;
        // 显示库存总数按钮标志位
        this.sumQtyChecked = sumQtyCheced;
        // 显示库存第二单位总数按钮标志位
        this.secondUnitQtyChecked = checked;
        // Unlike setSecondUnitChecked, each icon follows its own flag, so both rows may show
        // selected or both unselected.
        if (sumQtyChecked) {
            sumQtySelect.setImageResource(R.mipmap.staff_select);
        } else {
            sumQtySelect.setImageResource(R.mipmap.radio_unselected);
        }
        if (secondUnitQtyChecked) {
            secondUnitSelect.setImageResource(R.mipmap.staff_select);
        } else {
            secondUnitSelect.setImageResource(R.mipmap.radio_unselected);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unit_layout);
        setCanceledOnTouchOutside(false);
        // initViews must run after setContentView, and resetSelection uses the icon views it
        // binds.
        initViews(title);
        resetSelection();
    }

    private void initViews(String mTitle) {
        secondUnitLayout = (LinearLayout) this.findViewById(R.id.ll_second_unit_qty);

        titleView = (TextView) this.findViewById(R.id.title);
        sumQtyText = (TextView) this.findViewById(R.id.tv_sum_qty);
        secondUnitQtyText = (TextView) this.findViewById(R.id.tv_second_unit_qty);
        sumQtyLayout = (LinearLayout) this.findViewById(R.id.ll_tv_sum_qty);
        sumQtySelect = (ImageView) this.findViewById(R.id.iv_tv_sum_qty_select);
        secondUnitSelect = (ImageView) this.findViewById(R.id.iv_second_unit_qty_select);

        // Label pairs are picked by comparing mTitle with string resources. A title that matches
        // none leaves the layout's labels, and a null title throws at the first equals call.
        titleView.setText(mTitle);

        // 设置库存显示单位
        if (mTitle.equals(context.getResources().getString(R.string.setting_unit_show))) {
            sumQtyText.setText(context.getResources().getString(R.string.only_show_selected_unit));
            secondUnitQtyText.setText(context.getResources().getString(R.string.all_show_units));
        }

        // 设置库存显示总数
        if (mTitle.equals(context.getResources().getString(R.string.setting_stock_show))) {
            sumQtyText.setText(context.getResources().getString(R.string.only_show_sum_qty));
            secondUnitQtyText.setText(context.getResources().getString(R.string.show_unit2_qty));

        }

        // 选择码单模式
        if (mTitle.equals(context.getResources().getString(R.string.select_yards_mode))) {
            sumQtyText.setText(context.getResources().getString(R.string.fine_manage_every_cloth));
            secondUnitQtyText.setText(context.getResources().getString(R.string.only_manage_total_number));
        }

        // 设置合成加工管理模式
        if (context.getString(R.string.select_composite_processing_model).equals(mTitle)) {
            sumQtyText.setText(context.getResources().getString(R.string.composite_processing_model_order_child_stock));
            secondUnitQtyText.setText(context.getResources().getString(R.string.composite_processing_model_total_stock));
        }

        //箱规类型
        if (mTitle.equals(context.getResources().getString(R.string.select_box_type))) {
            sumQtyText.setText(context.getResources().getString(R.string.sale_and_purchase_by_packing));
            secondUnitQtyText.setText(context.getResources().getString(R.string.delivery_and_receive_by_packing));
        }

        secondUnitLayout.setOnClickListener(this);
        sumQtyLayout.setOnClickListener(this);

        positiveButton = (Button) findViewById(R.id.positiveButton);
        negativeButton = (Button) findViewById(R.id.negativeButton);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel saves the key and reports confirm false only when a listener is set, but it
            // dismisses in every case. The cast requires the context to be a
            // BaseCompanyIndustrySettingActivity.
            case R.id.negativeButton:
                if (listener != null) {
                    saveUnitKey();
                    listener.onResult(this, false, secondUnitChecked, unitKey);
                    ((BaseCompanyIndustrySettingActivity) context).setAdapterEditable(true);
                }
                dismiss();
                break;
            case R.id.positiveButton:
                // Confirm reports the same values with confirm true and leaves the dialog open. In
                // two-flag mode, taps do not update secondUnitChecked, so the choices travel only
                // in the tag.
                if (listener != null) {
                    saveUnitKey();
                    listener.onResult(this, true, secondUnitChecked, unitKey);
                    ((BaseCompanyIndustrySettingActivity) context).setAdapterEditable(false);
                }
                break;
            case R.id.ll_second_unit_qty:
                // 选中第二单位
                selectMode(1);
                break;
            case R.id.ll_tv_sum_qty:
                // 选中库存总数
                selectMode(0);
                break;
        }
    }


    /**
     * In two-flag mode each call prefixes the current flags. For example, with sum on and second
     * off, the first press yields "true:false:null" and a second press yields
     * "true:false:true:false:null". In one-switch mode unitKey is left unchanged.
     */
    private void saveUnitKey() {
        if (initialized) {
            // 记录库存显示方式
            unitKey = sumQtyChecked + ":" + secondUnitQtyChecked + ":" + unitKey;
        }

    }

    /**
     * In one-switch mode, a tap on either row flips secondUnitChecked, whichever row was tapped.
     * For example, false becomes true and the second row shows as selected.
     */
    private void selectMode(int positon) {
        // selectedIndex is -1 until setCheckedState sets it to 0; once initialized, a tap on
        // either row toggles that row's flag regardless of selectedIndex.
        if (initialized || selectedIndex != positon) {
            if (initialized) {
                // 已经初始化
                if (positon == 0) {
                    // 显示总数
                    setCheckedState(!sumQtyChecked, secondUnitQtyChecked);
                } else {
                    // 第二单位数
                    setCheckedState(sumQtyChecked, !secondUnitQtyChecked);
                }
            } else {
                if (!secondUnitChecked) {
                    // 设置库存显示单位
                    setSecondUnitChecked(!secondUnitChecked);
                    // Assigns the same value that setSecondUnitChecked has just stored.
                    secondUnitChecked = true;
                } else {
                    setSecondUnitChecked(!secondUnitChecked);
                    secondUnitChecked = false;
                }
            }
        }
    }

    public interface UnitListener {
        void onResult(Dialog dialog, boolean confirm, boolean secondUnitChecked, String tag);
    }
}
