/*
 * Shows a warehouse-choosing options wheel inside the same dialog layout used for units, with the
 * typed-input row always hidden. init builds the dialog, relabels it for warehouses and captures
 * the layout rows. setData turns warehouse records into wheel beans, preselects the default
 * warehouse and shows the dialog. Finishing returns the current row, which the listener maps back
 * through options to a name and id for the callback. Cancel closes without a result.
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
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseCacheVO;
import com.dorbelia.mobile.bean.util.SelectWareHouseBean;

import java.util.ArrayList;
import java.util.List;

public class WarehousePickerHelper {
    private Activity activity;
    private OptionsPickerView pickerView;
    private OnWarehouseSelectedListener callback;

    /**
     * Gate for hideKeyboard; it starts false and is reset to false after each toggle.
     */
    private boolean keyboardPending = false;
    private LinearLayout inputLayout;
    private LinearLayout pickerLayout;
    /**
     * Holds the shown beans in wheel order, so the listener can turn a row index into a name and
     * id.
     */
    private ArrayList<SelectWareHouseBean> options = new ArrayList<>();

    public interface OnWarehouseSelectedListener {
        void onWarehouseSelected(String name, long id);
    }

    public static WarehousePickerHelper create() {
        return new WarehousePickerHelper();
    }

    /**
     * Needs init first, because pickerLayout, inputLayout and pickerView are set there. warehouses
     * must not be null, and defaultId must not be null either, since it is unboxed to long when
     * passed on.
     */
    public void setData(List<WarehouseCacheVO> warehouses, Long defaultId) {
        options.clear();
        ArrayList<SelectWareHouseBean> models = new ArrayList<>();
        if (warehouses.size() > 0) {
            pickerLayout.setVisibility(View.VISIBLE);
            for (WarehouseCacheVO item : warehouses) {
                SelectWareHouseBean bean = new SelectWareHouseBean(item.getId(), item.getName());
                models.add(bean);
                options.add(bean);
            }
        } else {
            pickerLayout.setVisibility(View.GONE);
        }
        pickerView.setPicker(models);
        // E.g. ids 3, 7 and 9 with defaultId 7 select row 1. An unknown id selects row 0.
        pickerView.setSelectOptions(findSelectedIndex(warehouses, defaultId));
        inputLayout.setVisibility(View.GONE);
        pickerView.show();
    }

    private int findSelectedIndex(List<WarehouseCacheVO> warehouses, long selected) {
        // Ids of zero or less mean no default, so row 0 is used, as it is for an empty list or no
        // match.
        if (selected <= 0 || warehouses == null || warehouses.size() <= 0) {
            return 0;
        }
        for (int i = 0; i < warehouses.size(); i++) {
            if (warehouses.get(i).getId() == selected) {
                return i;
            }
        }
        return 0;
    }

    public void init(Activity activity) {
        this.activity = activity;
        pickerView = new OptionsPickerBuilder(this.activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The bounds check covers an empty list, where finishing may still report row 0
                // with nothing to map it to.
                if (callback != null && options1 < options.size()) {
                    callback.onWarehouseSelected(options.get(options1).getPickerViewText(), options.get(options1).getId());
                }
            }
        })
                .setLayoutRes(R.layout.dialog_unit, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvUnit = (TextView) v.findViewById(R.id.tv_unit);
                        // The shared unit layout's label is replaced with the warehouse caption,
                        // since this dialog reuses that layout.
                        tvUnit.setText(WarehousePickerHelper.this.activity.getString(R.string.company_setting_repertory));
                        final EditText etUnit = (EditText) v.findViewById(R.id.et_unit);
                        inputLayout = (LinearLayout) v.findViewById(R.id.ll_unit);
                        pickerLayout = (LinearLayout) v.findViewById(R.id.optionspicker);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Finish always returns the current wheel row and closes, because
                                // no typed input is offered here.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Closing without returnData means the listener, and so the
                                // callback, is not called.
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();

        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                hideKeyboard();
            }
        });
    }

    /**
     * Drops the view and activity, so init must run again before setData.
     */
    public void release() {
        if (pickerView != null) {
            if (pickerView.isShowing()) {
                pickerView.dismiss();
            }
            pickerView = null;
        }
        this.activity = null;
    }

    public void setCallback(OnWarehouseSelectedListener callback) {
        this.callback = callback;
    }

    private void hideKeyboard() {
        // Toggles the soft input only while the activity is held and the flag is set. The flag is
        // then cleared so repeated dismissals do not toggle it back.
        if (activity != null && keyboardPending) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            keyboardPending = false;
        }
    }
}
