/*
 * Drives an options-wheel dialog for picking a product unit, or for typing a new one. init builds
 * the dialog, captures its input row and wheel container from the custom layout, and wires the
 * finish and cancel buttons. setData fills the wheel, optionally adding a conversion rate to each
 * name, picks the initial row and shows the dialog. A wheel choice reports the entry text and its
 * index to the callback, while a typed unit is reported with position -1. The cards list is shared
 * by the setter, the wheel listener and the duplicate check.
 */
package com.dorbelia.mobile.picker;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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
import com.dorbelia.mobile.bean.prod.ProdDimensionUnitVO;
import com.dorbelia.mobile.bean.util.CardBean;
import com.dorbelia.mobile.utility.ToastUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DimensionUnitPickerHelper {
    private Activity activity;
    private OptionsPickerView pickerView;
    private OnDimensionUnitSelectedListener callback;

    /**
     * Gate for hideKeyboard; it starts false and is reset to false after each toggle.
     */
    private boolean keyboardPending = false;
    private LinearLayout inputLayout;
    private LinearLayout pickerLayout;
    /**
     * Holds the shown entries in wheel order, so a wheel index from the listener indexes straight
     * into it.
     */
    private ArrayList<CardBean> cards = new ArrayList<>();
    private boolean withRate = false;
    private DecimalFormat rateFormat = new DecimalFormat("0.####");

    public interface OnDimensionUnitSelectedListener {
        void onDimensionSelected(String unit, int position);
    }

    public static DimensionUnitPickerHelper create() {
        return new DimensionUnitPickerHelper();
    }

    /**
     * Needs init first, because pickerLayout, inputLayout and pickerView are only set there, and
     * units must not be null. An empty list hides the wheel and shows an empty picker.
     */
    public void setData(boolean withRate, String baseUnit, List<ProdDimensionUnitVO> units, String selected, boolean hideAdd) {
        cards.clear();
        this.withRate = withRate;
        // HALF_UP with the pattern "0.####" gives at most four decimals and drops trailing zeros,
        // e.g. 0.123456 becomes "0.1235" and 1.0 becomes "1".
        rateFormat.setRoundingMode(RoundingMode.HALF_UP);
        ArrayList<CardBean> newCards = new ArrayList<>();
        if (units.size() > 0) {
            pickerLayout.setVisibility(View.VISIBLE);
            int index = 0;
            for (ProdDimensionUnitVO item : units) {
                double rate = item.getRate();
                // With rates and baseUnit "kg", a unit "box" with rate 12.5 shows as
                // "box(12.5kg)", and the base unit itself shows bare as "kg". With no base unit,
                // the first unit's name is the suffix for every entry, including the first one.
                String displayText = withRate
                        ? (!TextUtils.isEmpty(baseUnit)
                            ? (baseUnit.equals(item.getName()) ? item.getName() : item.getName() + "(" + rateFormat.format(rate) + baseUnit + ")")
                            : item.getName() + "(" + rateFormat.format(rate) + units.get(0).getName() + ")")
                        : item.getName();
                CardBean cardBean = new CardBean(index++, displayText);
                newCards.add(cardBean);
                cards.add(cardBean);
            }
        } else {
            pickerLayout.setVisibility(View.GONE);
        }
        pickerView.setPicker(newCards);
        // The match is made against the built entries, so with rates on, selected must equal the
        // decorated text for a row other than the first to be picked.
        pickerView.setSelectOptions(findSelectedIndex(newCards, selected));

        // Typing a new unit is offered only when rates are off and the caller does not ask to hide
        // it.
        if (withRate || hideAdd) {
            inputLayout.setVisibility(View.GONE);
        } else {
            inputLayout.setVisibility(View.VISIBLE);
        }
        pickerView.show();
    }

    /**
     * Returns the first row whose card number equals selected. An empty selected, an empty list or
     * no match all give row 0.
     */
    private int findSelectedIndex(List<CardBean> items, String selected) {
        if (TextUtils.isEmpty(selected) || items == null || items.size() <= 0) {
            return 0;
        }
        for (int i = 0; i < items.size(); i++) {
            if (selected.equals(items.get(i).getCardNo())) {
                return i;
            }
        }
        return 0;
    }

    public void init(Activity activity) {
        this.activity = activity;
        // options1 is the wheel row, so it indexes cards. The reported text is the entry as built
        // in setData, including any rate suffix.
        pickerView = new OptionsPickerBuilder(this.activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (callback != null) {
                    callback.onDimensionSelected(cards.get(options1).getPickerViewText(), options1);
                }
            }
        })
                .setLayoutRes(R.layout.dialog_unit, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final EditText etUnit = (EditText) v.findViewById(R.id.et_unit);
                        // These views exist only inside the custom layout, so they are captured
                        // here while the picker is built; setData depends on them being set.
                        inputLayout = (LinearLayout) v.findViewById(R.id.ll_unit);
                        pickerLayout = (LinearLayout) v.findViewById(R.id.optionspicker);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String unit = etUnit.getText().toString();
                                // Typed text takes priority over the wheel. Text made only of
                                // whitespace is rejected and cleared, and the dialog stays open.
                                if (!TextUtils.isEmpty(unit)) {
                                    if (TextUtils.isEmpty(unit.trim())) {
                                        ToastUtil.showToast(DimensionUnitPickerHelper.this.activity, DimensionUnitPickerHelper.this.activity.getString(R.string.str_input_unit_not_null));
                                        etUnit.setText("");
                                    } else {
                                        // An exact match against an existing entry's text is
                                        // rejected and the dialog stays open. With rates on,
                                        // entries carry a suffix, so a bare name like "box" does
                                        // not match "box(12.5kg)".
                                        if (cards.size() > 0) {
                                            for (int i = 0; i < cards.size(); i++) {
                                                if (cards.get(i).getPickerViewText().equals(unit)) {
                                                    ToastUtil.showToast(DimensionUnitPickerHelper.this.activity, DimensionUnitPickerHelper.this.activity.getString(R.string.str_input_unit_has_exist));
                                                    etUnit.setText("");
                                                    return;
                                                }
                                            }
                                        }
                                        if (callback != null) {
                                            // -1 tells the listener that the unit was typed and
                                            // has no wheel row.
                                            callback.onDimensionSelected(unit, -1);
                                        }
                                        etUnit.setText("");
                                        pickerView.dismiss();
                                    }
                                } else {
                                    // With no text, the current wheel row is returned through the
                                    // selection listener. With an empty wheel the button does
                                    // nothing and the dialog stays open.
                                    if (cards.size() > 0) {
                                        pickerView.returnData();
                                        pickerView.dismiss();
                                    }
                                }
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel clears any typed text so the next opening starts blank,
                                // and closes without calling back.
                                etUnit.setText("");
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();

        // The keyboard is hidden on every close path, including finish, cancel and release.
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

    public void setCallback(OnDimensionUnitSelectedListener callback) {
        this.callback = callback;
    }

    private void hideKeyboard() {
        // Toggles the soft input only while the activity is still held and the flag is set. The
        // flag is then cleared so a second dismissal does not toggle it back.
        if (activity != null && keyboardPending) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            keyboardPending = false;
        }
    }
}
