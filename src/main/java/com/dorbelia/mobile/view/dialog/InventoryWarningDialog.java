/*
 * Lets the user turn two stock warnings on or off: falling below the minimum and going above the
 * maximum, each shown as a select icon beside a row. onCreate binds the rows and resets both
 * icons. setWarning then loads the saved flags from an OwnerBizVO, and taps on the rows flip the
 * flags and icons through toggleOption and updateIcon. Both buttons report the two flags through
 * InventoryWarningListener and also switch editing on the hosting activity, which must be a
 * BaseCompanyIndustrySettingActivity.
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
import com.dorbelia.mobile.bean.crm.owner.OwnerBizVO;

/**
 * 库存预警，自定义的Dialog
 */
public class InventoryWarningDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    /**
     * Despite its name, this row shows the below-minimum warning text, option 0.
     */
    private TextView sumQtyText;
    /**
     * Shows the above-maximum warning text, option 1.
     */
    private TextView secondUnitQtyText;
    private LinearLayout sumQtyLayout;
    private LinearLayout secondUnitLayout;
    private Button positiveButton;
    private Button negativeButton;
    private InventoryWarningDialog.InventoryWarningListener listener;
    private String title;

    private ImageView sumQtySelectIcon;
    private ImageView secondUnitSelectIcon;

    /**
     * Flag for option 0, below the minimum; it pairs with the sumQty icon.
     */
    private boolean belowMinChecked;
    /**
     * Flag for option 1, above the maximum; it pairs with the secondUnit icon.
     */
    private boolean aboveMaxChecked;
    private Context context;

    /**
     * The title is stored here and applied when onCreate runs, so it has to be set before show, as
     * this constructor does.
     */
    public InventoryWarningDialog(Context context, String title) {
        this(context, R.style.Dialog);
        this.title = title;
    }


    public InventoryWarningDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public InventoryWarningDialog setListener(InventoryWarningListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置图标为初始未选择状态
     */
    private void resetIcons() {
        sumQtySelectIcon.setImageResource(R.mipmap.radio_unselected);
        secondUnitSelectIcon.setImageResource(R.mipmap.radio_unselected);
    }

    /**
     * 预警选项是否选择
     *
     * @param ownerBizVO 返回的数据
     */
    public void setWarning(OwnerBizVO ownerBizVO) {
        // Uses the icons bound in onCreate, so it runs after the dialog is first shown; a null
        // warning object clears both options.
        if (ownerBizVO.getInventoryWarningVO() != null) {
            // Icon and flag are set together so that the next toggle starts from the state on
            // screen.
            if (ownerBizVO.getInventoryWarningVO().isAboveMaxWarningFlag()) {
                secondUnitSelectIcon.setImageResource(R.mipmap.staff_select);
                aboveMaxChecked = true;
            } else {
                secondUnitSelectIcon.setImageResource(R.mipmap.radio_unselected);
                aboveMaxChecked = false;
            }

            if (ownerBizVO.getInventoryWarningVO().isBelowMinWarningFlag()) {
                belowMinChecked = true;
                sumQtySelectIcon.setImageResource(R.mipmap.staff_select);
            } else {
                belowMinChecked = false;
                sumQtySelectIcon.setImageResource(R.mipmap.radio_unselected);
            }
        } else {
            secondUnitSelectIcon.setImageResource(R.mipmap.radio_unselected);
            aboveMaxChecked = false;
            sumQtySelectIcon.setImageResource(R.mipmap.radio_unselected);
            belowMinChecked = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unit_layout);
        setCanceledOnTouchOutside(false);

        initViews(title);
        // Both options start unselected on screen; the flags stay false until setWarning or a tap
        // changes them.
        resetIcons();
    }

    private void initViews(String title) {

        secondUnitLayout = (LinearLayout) findViewById(R.id.ll_second_unit_qty);
        titleView = (TextView) findViewById(R.id.title);
        sumQtyText = (TextView) findViewById(R.id.tv_sum_qty);
        secondUnitQtyText = (TextView) findViewById(R.id.tv_second_unit_qty);
        sumQtyLayout = (LinearLayout) findViewById(R.id.ll_tv_sum_qty);

        sumQtySelectIcon = (ImageView) findViewById(R.id.iv_tv_sum_qty_select);
        secondUnitSelectIcon = (ImageView) findViewById(R.id.iv_second_unit_qty_select);

        titleView.setText(title);
        sumQtyText.setText(context.getResources().getString(R.string.under_floor_of_the_stock_warning));
        secondUnitQtyText.setText(context.getResources().getString(R.string.exceed_unlimited_of_the_stock_warning));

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
            case R.id.negativeButton:
                if (listener != null) {
                    // With a listener set, cancel reports the flags and makes the host's adapter
                    // editable again; the dialog closes either way.
                    listener.onResult(InventoryWarningDialog.this, false, belowMinChecked, aboveMaxChecked);
                    ((BaseCompanyIndustrySettingActivity) context).setAdapterEditable(true);
                }
                dismiss();
                break;
            case R.id.positiveButton:
                if (listener != null) {
                    // Confirm reports the flags and locks the host's adapter against edits, but
                    // leaves the dialog open for the listener to close.
                    listener.onResult(InventoryWarningDialog.this, true, belowMinChecked, aboveMaxChecked);
                    ((BaseCompanyIndustrySettingActivity) context).setAdapterEditable(false);
                }
                break;
            case R.id.ll_tv_sum_qty:
                toggleOption(0);
                break;
            case R.id.ll_second_unit_qty:
                toggleOption(1);
                break;
        }
    }

    /**
     * 选择选项
     *
     * @param option 0为低于下限预警，1为超过上限预警
     */
    private void toggleOption(int option) {
        if (option == 0) {
            // The icon gets the new value before the flag flips. For example, with belowMinChecked
            // false, updateIcon(true, 0) shows the selected icon and the flag then becomes true.
            updateIcon(!belowMinChecked, option);
            belowMinChecked = !belowMinChecked;
        } else {
            updateIcon(!aboveMaxChecked, option);
            aboveMaxChecked = !aboveMaxChecked;
        }
    }

    /**
     * 改变图标
     *
     * @param selected 是否选中
     * @param option   选择的选项
     */
    public void updateIcon(boolean selected, int option) {
        // Any option other than 0 drives the above-maximum icon.
        if (option == 0) {
            if (selected) {
                sumQtySelectIcon.setImageResource(R.mipmap.staff_select);
            } else {
                sumQtySelectIcon.setImageResource(R.mipmap.radio_unselected);
            }
        } else {
            if (selected) {
                secondUnitSelectIcon.setImageResource(R.mipmap.staff_select);
            } else {
                secondUnitSelectIcon.setImageResource(R.mipmap.radio_unselected);
            }
        }
    }

    public interface InventoryWarningListener {
        /**
         * sumQtyIsChecked carries the below-minimum flag, and secondUnitQtyIsChecked carries the
         * above-maximum flag.
         */
        void onResult(Dialog dialog, boolean result, boolean sumQtyIsChecked, boolean secondUnitQtyIsChecked);
    }
}
