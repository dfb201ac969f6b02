/*
 * Shows a single-wheel dialog listing inventory batches and reports the chosen batch's number and
 * id. init builds the dialog once; showBatches refills the list, preselects a batch by id and
 * displays the dialog. Confirm calls returnData, which runs the selection listener that reads the
 * shared batch list and invokes the callback. Outside taps do not close the dialog.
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
import com.dorbelia.mobile.bean.order2.InventoryBatchVO;

import java.util.ArrayList;
import java.util.List;

public class BatchPicker {
    private Activity activity;
    private OptionsPickerView pickerView;
    private BatchCallback callback;

    private boolean keyboardPending = false;
    private LinearLayout batchLayout;
    private LinearLayout optionsLayout;

    /**
     * Backing list of the wheel, cleared and refilled on each showBatches; the selection listener
     * indexes into it.
     */
    private ArrayList<InventoryBatchVO> batches = new ArrayList<InventoryBatchVO>();

    public interface BatchCallback {
        /**
         * The batch number is passed as unitName, and its id as unitId.
         */
        void onBatchSelected(String unitName, long unitId);
    }

    public static BatchPicker newInstance() {
        return new BatchPicker();
    }

    public void init(Activity context) {
        activity = context;
        buildPicker();
    }

    private void buildPicker() {
        // 选择器
        pickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (callback != null && batches.size() > 0) {
                    callback.onBatchSelected(batches.get(options1).getNumber(), batches.get(options1).getId());
                }
            }
        })
                .setLayoutRes(R.layout.dialog_unit, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvTitle = (TextView) v.findViewById(R.id.tv_unit);
                        // Reuses the unit dialog layout under a batch title.
                        tvTitle.setText(activity.getString(R.string.text_batch));
                        final EditText addEdit = (EditText) v.findViewById(R.id.et_unit);

                        batchLayout = (LinearLayout) v.findViewById(R.id.ll_unit);
                        optionsLayout = (LinearLayout) v.findViewById(R.id.optionspicker);

                        // 完成
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires the selection listener, and with it the
                                // callback, before the dialog closes.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        // 取消
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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

    public void release() {
        if (pickerView != null) {
            if (pickerView.isShowing()) {
                pickerView.dismiss();
            }
            pickerView = null;
        }
        activity = null;
    }

    public void setCallback(BatchCallback callback) {
        this.callback = callback;
    }

    /**
     * Hides through toggleSoftInput with HIDE_NOT_ALWAYS, and only when the pending flag is set.
     */
    private void hideKeyboard() {
        if (activity != null && keyboardPending) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            keyboardPending = false;
        }
    }

    /**
     * Requires a non-null list and a non-null pickedId, since both are dereferenced; init must
     * have run so the layout fields exist.
     */
    public void showBatches(List<InventoryBatchVO> vos, Long pickedId) {
        batches.clear();
        // An empty list hides the wheel area but still shows the dialog with its buttons.
        if (vos.size() > 0) {
            optionsLayout.setVisibility(View.VISIBLE);
            batches.addAll(vos);
        } else {
            optionsLayout.setVisibility(View.GONE);
        }
        pickerView.setPicker(batches);
        // 默认选中名称
        int idx = findBatchIndex(vos, pickedId);
        pickerView.setSelectOptions(idx);
        // The add-unit row of the shared layout is not used here.
        batchLayout.setVisibility(View.GONE);
        pickerView.show();
    }

    /**
     * Returns the position of the batch whose id equals pickedId, else 0; for ids [5, 9, 12],
     * pickedId 9 gives 1, and 7 or 0 gives 0.
     */
    private int findBatchIndex(List<InventoryBatchVO> vos, Long pickedId) {
        int result = 0;
        if (pickedId <= 0 || vos == null || vos.size() <= 0) {
            return result;
        }

        for (int i = 0; i < vos.size(); i++) {
            // Each batch id must be non-null, since it is unboxed here.
            if (vos.get(i).getId().longValue() == pickedId.longValue()) {
                result = i;
                break;
            }
        }
        return result;
    }

}
