/*
 * Shows a dialog with one wheel of product prices and reports the chosen price as a double. init
 * builds the picker from the shared dialog_unit layout and captures its option and price sections.
 * show loads a price list, preselects the entry that matches a given price and opens the dialog.
 * The finish button feeds the selection back through the select listener. Both setDecimalFormat
 * and init must run before show, and release drops the picker, so init must run again after it.
 */
package com.dorbelia.mobile.picker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.ProdMultiPriceVOSubmit;
import com.dorbelia.mobile.utility.DataUtil;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * 单价单位选择
 */

public class PriceUnitPicker {

    private OptionsPickerView picker;

    private OnPriceSelectListener listener;

    private LinearLayout optionsLayout;

    private LinearLayout priceLayout;

    private ArrayList<ProdMultiPriceVOSubmit> priceList = new ArrayList<>();

    private Activity activity;

    private boolean inputPending = false;

    /**
     * Used in show to normalise each list price before comparing it with the selected price; it
     * must be set before show runs.
     */
    public YCDecimalFormat decimalFormat;

    public static PriceUnitPicker create() {
        return new PriceUnitPicker();
    }

    public void setDecimalFormat(YCDecimalFormat decimalFormat){
        this.decimalFormat = decimalFormat;
    }

    public void show(List<ProdMultiPriceVOSubmit> priceVOSubmits, double selectedPrice) {
        // A null list leaves the picker untouched; an empty list hides the wheel but still opens
        // the dialog.
        if (priceVOSubmits == null) {
            return;
        }
        priceList.clear();

        if (priceVOSubmits.size() > 0) {
            optionsLayout.setVisibility(View.VISIBLE);
            priceList.addAll(priceVOSubmits);
        } else {
            optionsLayout.setVisibility(View.GONE);
        }

        picker.setPicker(priceList);

        int position = 0;
        // Preselects the first entry whose formatted price equals selectedPrice, and entry 0
        // otherwise. For example, with prices 5 and 12.5 and selectedPrice 12.5, position becomes
        // 1, provided the format renders 12.5 back to 12.5.
        for (int i = 0; i < priceVOSubmits.size(); i++) {
            ProdMultiPriceVOSubmit prodMultiPriceVOSubmit = priceVOSubmits.get(i);
            if(prodMultiPriceVOSubmit != null && prodMultiPriceVOSubmit.getPrice() != null){
                double price = Double.valueOf(decimalFormat.format(prodMultiPriceVOSubmit.getPrice()));
                if (selectedPrice == price) {
                    position = i;
                    break;
                }
            }
        }
        picker.setSelectOptions(position);
        // The ll_unit section is hidden, leaving only the wheel.
        priceLayout.setVisibility(View.GONE);
        picker.show();
    }

    public void init(Activity activity) {
        this.activity = activity;

        picker = new OptionsPickerBuilder(this.activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                // The size check covers a finish tap on an empty list; the chosen price goes
                // through DataUtil.nullToZeroDecimal before becoming a double.
                if (listener != null && priceList.size() > 0) {
                    listener.onPriceSelected(DataUtil.nullToZeroDecimal(priceList.get(option1).getPrice()).doubleValue());
                }
            }
        })
                .setLayoutRes(R.layout.dialog_unit, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                        final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tv_title = (TextView) v.findViewById(R.id.tv_unit);
                        final EditText et_unit = (EditText) v.findViewById(R.id.et_unit);

                        tv_title.setText(activity.getString(R.string.price));

                        // These views exist only after this layout callback runs inside build,
                        // which is why show must follow init.
                        priceLayout = (LinearLayout) v.findViewById(R.id.ll_unit);
                        optionsLayout = (LinearLayout) v.findViewById(R.id.optionspicker);

                        //确定按钮关闭选择器
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData fires onOptionsSelect with the current wheel position
                                // before the dialog closes.
                                picker.returnData();
                                picker.dismiss();
                            }
                        });

                        //点击取消
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                picker.dismiss();
                            }
                        });
                    }
                })
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();

        // Every dismissal, whether by finish, cancel or release, runs hideKeyboard.
        picker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                hideKeyboard();
            }
        });
    }

    /**
     * Dismisses an open dialog and drops the picker and the activity; show needs init again after
     * this.
     */
    public void release() {
        if (picker != null) {
            if (picker.isShowing()) {
                picker.dismiss();
            }
            picker = null;
        }
        activity = null;
    }

    public void setListener(OnPriceSelectListener l) {
        listener = l;
    }

    public interface OnPriceSelectListener {
        void onPriceSelected(double price);
    }

    private void hideKeyboard() {
        // Acts only while inputPending is set, and clears it, so one dismissal toggles the soft
        // keyboard at most once.
        if (activity != null && inputPending) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            inputPending = false;
        }
    }
}
