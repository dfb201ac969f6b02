/*
 * Offers a one-wheel choice of decimal precision and reports it through DigitsCallback. show
 * rebuilds the options for a type: "amt" gives four rounding keys labelled through
 * CompanySettingText, "qty" gives 1 to 6 stored as qtyMinDigits, and any other type gives 1 to 6
 * stored as priceMinDigits. init must run first, since show uses the views found during build.
 * Confirm calls returnData, which runs the listener that passes the type, index, list and id back.
 */
package com.dorbelia.mobile.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.me.CustomDigitsVO;
import com.dorbelia.mobile.utility.CompanySettingText;

import java.util.ArrayList;
import java.util.List;

public class DigitsPicker {
    private Activity activity;
    private OptionsPickerView pickerView;

    /**
     * Set by each show; picks which VO field is filled and is echoed back in the callback.
     */
    private String digitType;
    private TextView cancelView;
    private TextView confirmView;
    private TextView titleView;
    private LinearLayout optionsLayout;
    /**
     * Rebuilt on each show and passed to the callback as the live list.
     */
    private ArrayList<CustomDigitsVO> digits = new ArrayList<CustomDigitsVO>();
    private DigitsCallback callback;

    public interface DigitsCallback {
        /**
         * The id equals pickerIndex as a Long, since show sets each id to its position.
         */
        void onDigitsSelected(String digitType, int pickerIndex, List<CustomDigitsVO> readyList, Long id);
    }

    public static DigitsPicker newInstance() {
        return new DigitsPicker();
    }

    public void init(Activity ac) {
        activity = ac;
        buildPicker();
    }

    private void buildPicker() {
        // 选择器
        pickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (callback != null) {
                    // options1 indexes digits, which show always fills with four or six entries.
                    callback.onDigitsSelected(digitType, options1, digits, digits.get(options1).getId());
                }
            }
        })
                .setLayoutRes(R.layout.dialog_unit, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        cancelView = (TextView) v.findViewById(R.id.tv_cancel);
                        confirmView = (TextView) v.findViewById(R.id.tv_finish);
                        titleView = (TextView) v.findViewById(R.id.tv_unit);
                        // The unit input row of the shared layout is hidden.
                        v.findViewById(R.id.ll_unit).setVisibility(View.GONE);
                        optionsLayout = (LinearLayout) v.findViewById(R.id.optionspicker);

                        // 完成
                        confirmView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View vv) {
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        // 取消
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .setOutSideCancelable(false)
                .build();
    }

    /**
     * pickedIndex is a position in the list built here: 0 to 3 for "amt", 0 to 5 otherwise.
     */
    public void show(int pickedIndex, String title, String digitType) {
        this.digitType = digitType;
        digits.clear();
        List<String> amtDigitsList = new ArrayList<String>();
        amtDigitsList.add("bits");
        amtDigitsList.add("ten");
        amtDigitsList.add("oneHundredBit");
        amtDigitsList.add("tenths");
        List<String> qtyDigitsList = new ArrayList<String>();
        qtyDigitsList.add("1");
        qtyDigitsList.add("2");
        qtyDigitsList.add("3");
        qtyDigitsList.add("4");
        qtyDigitsList.add("5");
        qtyDigitsList.add("6");
        ArrayList<CustomDigitsVO> options = new ArrayList<CustomDigitsVO>();
        optionsLayout.setVisibility(View.VISIBLE);

        // The count is 4 for "amt" and 6 for any other type; for example type "price" at i = 2
        // gives id 2, a label of "3" plus the wei string, and priceMinDigits "3".
        for (int i = 0; i < ("amt".equals(this.digitType) ? amtDigitsList.size() : qtyDigitsList.size()); i++) {
            CustomDigitsVO vo = new CustomDigitsVO();
            vo.setId((long) i);
            if ("amt".equals(this.digitType)) {
                // The label is looked up by key in the "customDigits" group, while the raw key is
                // what gets stored.
                vo.setDigit(CompanySettingText.getSettingLabel(activity, amtDigitsList.get(i),  "customDigits"));
                vo.setAmtRoundedDigits(amtDigitsList.get(i));
            } else if ("qty".equals(this.digitType)) {
                vo.setDigit(qtyDigitsList.get(i) + activity.getString(R.string.wei));
                vo.setQtyMinDigits(qtyDigitsList.get(i));
            } else {
                vo.setDigit(qtyDigitsList.get(i) + activity.getString(R.string.wei));
                vo.setPriceMinDigits(qtyDigitsList.get(i));
            }
            options.add(vo);
            digits.add(vo);
        }
        // options and digits hold the same VOs; the wheel shows options and the callback reads
        // digits.
        pickerView.setPicker(options);
        // 默认选中名称
        pickerView.setSelectOptions(pickedIndex);
        titleView.setText(title);
        // Button texts are reset on every show.
        confirmView.setText(activity.getString(R.string.ok));
        cancelView.setText(activity.getString(R.string.cancel));
        pickerView.show();
    }

    public void setCallback(DigitsCallback callback) {
        this.callback = callback;
    }

}
