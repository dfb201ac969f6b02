/*
 * Shows an options-wheel dialog of unit names taken from the caller's cards, optionally with a
 * typed-unit input row. init builds the dialog and captures its input row and wheel container.
 * setUnitData copies the card texts into new beans for the wheel and, when input is hidden, adds
 * each unit's conversion rate against the base unit. A wheel choice reports text from the caller's
 * cards with its index. A typed unit is reported with position -1 after the same empty and
 * duplicate checks used by the wheel's entries.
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
import com.dorbelia.mobile.bean.sales.UnitModel;
import com.dorbelia.mobile.bean.util.CardBean;
import com.dorbelia.mobile.utility.ToastUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UnitPickerHelper {
    private Activity activity;
    private OptionsPickerView pickerView;
    private OnUnitSelectedListener callback;

    /**
     * Gate for hideKeyboard; it starts false and is reset to false after each toggle.
     */
    private boolean keyboardPending = false;
    private boolean showInput;
    private LinearLayout inputLayout;
    private LinearLayout pickerLayout;
    /**
     * Replaced by the caller's own list in setUnitData, not copied, so later changes the caller
     * makes to that list reach the listener and the duplicate check.
     */
    private ArrayList<CardBean> cards = new ArrayList<>();
    /**
     * Read during setUnitData for per-row rates. It is stored but not read anywhere else here.
     */
    private List<UnitModel> units;

    private DecimalFormat rateFormat = new DecimalFormat("0.####");
    private String baseUnit = "";

    public interface OnUnitSelectedListener {
        void onUnitSelected(String unit, int position);
    }

    public static UnitPickerHelper create() {
        return new UnitPickerHelper();
    }

    /**
     * Needs init first, since pickerLayout, inputLayout and pickerView are set there. cards must
     * not be null. When units is not null it must have at least as many entries as cards, because
     * rates are read by the same index.
     */
    public void setUnitData(ArrayList<CardBean> cards, boolean showInput, List<UnitModel> units, String baseUnit) {
        this.cards = cards;
        this.showInput = showInput;
        this.baseUnit = baseUnit;
        this.units = units;
        rateFormat.setRoundingMode(RoundingMode.HALF_UP);
        ArrayList<CardBean> newCards = new ArrayList<>();
        if (this.cards.size() > 0) {
            pickerLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < this.cards.size(); i++) {
                // Fresh beans are made so the rate suffix below changes only what the wheel shows,
                // and leaves the caller's cards untouched.
                CardBean cardBean = new CardBean(i, this.cards.get(i).getCardNo());
                newCards.add(cardBean);
            }
            // Rates are added only when the input row is hidden, so in typed-input mode the wheel
            // shows the plain names.
            if (!showInput) {
                if (newCards.size() > 0) {
                    for (int i = 0; i < newCards.size(); i++) {
                        if (units != null) {
                            CardBean cardBean = newCards.get(i);
                            BigDecimal rate = units.get(i).getRate();
                            String cardNo = cardBean.getCardNo();
                            // With baseUnit "kg", a card "box" with rate 2.5 becomes "box(2.5kg)".
                            // The base unit itself, a null rate or an empty base unit leave the
                            // text as it is.
                            if (rate != null && !TextUtils.isEmpty(cardNo) && !TextUtils.isEmpty(baseUnit) && !baseUnit.equals(cardNo)){
                                cardBean.setCardNo(cardBean.getCardNo() + "(" + rateFormat.format(rate) + baseUnit + ")");
                            }else {
                                cardBean.setCardNo(cardBean.getCardNo());
                            }
                            newCards.remove(i);
                            newCards.add(i, cardBean);
                        }
                    }
                }
            }
        } else {
            pickerLayout.setVisibility(View.GONE);
        }
        // No initial row is set here, so the wheel opens where the picker library places it.
        pickerView.setPicker(newCards);
        if (this.showInput) {
            inputLayout.setVisibility(View.VISIBLE);
        }else {
            inputLayout.setVisibility(View.GONE);
        }
        pickerView.show();
    }

    public void init(Activity activity) {
        this.activity = activity;
        pickerView = new OptionsPickerBuilder(this.activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (callback != null) {
                    // Reads the caller's cards, not the suffixed copies, so the reported text
                    // lacks any rate suffix shown on the wheel.
                    callback.onUnitSelected(cards.get(options1).getPickerViewText(), options1);
                }
            }
        })
                .setLayoutRes(R.layout.dialog_unit, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final EditText etUnit = (EditText) v.findViewById(R.id.et_unit);
                        // These views exist only in the custom layout, so they are captured while
                        // the picker is built; setUnitData depends on them.
                        inputLayout = (LinearLayout) v.findViewById(R.id.ll_unit);
                        pickerLayout = (LinearLayout) v.findViewById(R.id.optionspicker);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String unit = etUnit.getText().toString();
                                if (!TextUtils.isEmpty(unit)){
                                    // Text made only of whitespace is rejected and cleared, and
                                    // the dialog stays open.
                                    if (TextUtils.isEmpty(unit.trim())) {
                                        ToastUtil.showToast(UnitPickerHelper.this.activity, UnitPickerHelper.this.activity.getString(R.string.str_input_unit_not_null));
                                        etUnit.setText("");
                                    } else {
                                        // Typed text that exactly equals an existing card's text
                                        // is rejected and the dialog stays open.
                                        if (cards.size() > 0) {
                                            for (int i = 0; i < cards.size(); i++) {
                                                if (cards.get(i).getPickerViewText().equals(unit)) {
                                                    ToastUtil.showToast(UnitPickerHelper.this.activity, UnitPickerHelper.this.activity.getString(R.string.str_input_unit_has_exist));
                                                    etUnit.setText("");
                                                    return;
                                                }
                                            }
                                        }
                                        if (callback != null) {
                                            // -1 marks a typed unit that has no wheel row.
                                            callback.onUnitSelected(unit, -1);
                                        }
                                        etUnit.setText("");
                                        pickerView.dismiss();
                                    }
                                }else {
                                    // With no text, the current wheel row is returned through the
                                    // selection listener. With an empty list the button does
                                    // nothing.
                                    if (cards.size() > 0) {
                                        pickerView.returnData();
                                        pickerView.dismiss();
                                    }
                                }
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel clears the typed text and closes without calling back.
                                etUnit.setText("");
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
     * Drops the view and activity, so init must run again before setUnitData.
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

    public void setCallback(OnUnitSelectedListener callback) {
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
