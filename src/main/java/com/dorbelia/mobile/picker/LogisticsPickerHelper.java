/*
 * Builds a dialog-style picker with one visible wheel over two logistics options and reports the
 * chosen string to a listener. init fills the options and builds the picker, show opens it, and
 * release dismisses it and drops the references. init must therefore run before show.
 */
package com.dorbelia.mobile.picker;

import android.app.Activity;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorbelia.mobile.R;

import java.util.ArrayList;

/**
 * 物流选择器
 */

public class LogisticsPickerHelper {

    private OptionsPickerView pickerView;

    private Activity activity;

    /**
     * Holds the two option strings; each init call appends both again, so a second init on the
     * same instance shows four entries.
     */
    private ArrayList<String> logisticsOptions = new ArrayList<>();

    private OnLogisticsSelectListener listener;

    public static LogisticsPickerHelper create() {
        return new LogisticsPickerHelper();
    }

    public void init(Activity activity, final OnLogisticsSelectListener listener) {
        this.activity = activity;
        this.listener = listener;

        logisticsOptions.add(activity.getString(R.string.logistics_self));
        logisticsOptions.add(activity.getString(R.string.logistics_mz));

        buildPicker();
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

    public interface OnLogisticsSelectListener {
        void onSelected(String option);
    }

    /**
     * Needs init first, and pickerView is null again after release.
     */
    public void show() {
        if (!pickerView.isShowing()) {
            pickerView.show();
        }
    }

    private void buildPicker() {
        pickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                if (listener != null) {
                    // The options sit in the middle column passed to setNPicker, so the choice is
                    // read from option2.
                    listener.onSelected(logisticsOptions.get(option2));
                }
            }
        })
                .setTitleBgColor(activity.getResources().getColor(R.color.statusBar_bg))
                .setTitleColor(activity.getResources().getColor(R.color.white))
                .setTitleText(activity.getString(R.string.logistics_way))
                .setCancelColor(activity.getResources().getColor(R.color.white))
                .setSubmitColor(activity.getResources().getColor(R.color.white))
                .setSubmitText(activity.getString(R.string.ok))
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();
        // Empty outer lists leave only the middle wheel, which holds the options; the selection
        // starts at the first entry.
        pickerView.setNPicker(new ArrayList(), logisticsOptions, new ArrayList());
        pickerView.setSelectOptions(0, 0, 0);
    }
}
