/*
 * Lets the user choose the rounding unit for amounts and the decimal places for quantities and
 * unit prices, then hands the result back to the caller. initDigitList reads an OwnerBizVO from
 * the launching intent and builds three CustomDigitsVO rows for the list. It also wires up a
 * DigitsPicker: tapping a row opens the picker at that row's current choice, and onDigitsSelected
 * writes the picked value back into the row. Leaving the screen by either back path runs
 * saveDigits, which copies the rows into the OwnerBizVO and returns it as the activity result. The
 * row order (0 amount, 1 quantity, 2 price) is assumed everywhere.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.picker.DigitsPicker;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.adapter.me.CustomDigitAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.owner.OwnerBizVO;
import com.dorbelia.mobile.bean.me.CustomDigitsVO;

import java.util.ArrayList;
import java.util.List;

public class CustomDigitsActivity extends BaseHttpActivity implements DigitsPicker.DigitsCallback, CustomDigitAdapter.OnRoundedChangedListener {

    @BindView(R.id.title_txt)
    TextView title_txt;

    @BindView(R.id.lv_digit)
    ListView lv_digit;

    /**
     * Rows shown by the list. Their positions are fixed by initDigitList and read by index in
     * getDigitIndex, onDigitsSelected, onRoundedChanged and saveDigits, so reordering the adds
     * breaks all of them.
     */
    private List<CustomDigitsVO> digitItems = new ArrayList<>();

    private OwnerBizVO ownerBizVO;

    private CustomDigitAdapter adapter;

    private DigitsPicker digitPicker;

    /**
     * These three objects are the same instances that are added to digitItems. getDigitIndex reads
     * amtDigits directly and sees what onDigitsSelected wrote through digitItems.get(0).
     */
    private CustomDigitsVO amtDigits = new CustomDigitsVO();

    private CustomDigitsVO priceDigits = new CustomDigitsVO();

    private CustomDigitsVO qtyDigits = new CustomDigitsVO();

    private boolean digitsChanged = false;

    /**
     * Result code that saveDigits passes to setResult, so the caller has to check for this value.
     */
    private int resultCode = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it already holds the class name while the base class's
        // onCreate runs.
        flavor = CustomDigitsActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_digit);
        ButterKnife.bind(this);
        // Must be assigned before initDigitList, which uses activity for strings, the adapter and
        // the picker.
        activity = this;

        initStatusBar();

        initDigitList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initDigitList() {
        // The launching intent must carry an OwnerBizVO under "customBizVO", because every later
        // step dereferences it.
        ownerBizVO = (OwnerBizVO) getIntent().getSerializableExtra("customBizVO");

        title_txt.setText(activity.getString(R.string.company_setting_biz_custom_digit));

        // 金额小数位数
        amtDigits.setDigitType(activity.getString(R.string.amt_rounded_digits));
        // When the owner has no saved digits, each row falls back to a default: amount "bits" with
        // automatic rounding off, and "6" for both quantity and price.
        amtDigits.setAmtRoundedDigits(ownerBizVO.getCustomDigitsVO() != null ? ownerBizVO.getCustomDigitsVO().getAmtRoundedDigits() : "bits");
        amtDigits.setAutomaticRoundedFlag(ownerBizVO.getCustomDigitsVO() != null ? ownerBizVO.getCustomDigitsVO().isAutomaticRoundedFlag() : false);
        digitItems.add(amtDigits);

        // 数量小数位数
        qtyDigits.setDigitType(activity.getString(R.string.qty_min_digits));
        qtyDigits.setQtyMinDigits(ownerBizVO.getCustomDigitsVO() != null ? ownerBizVO.getCustomDigitsVO().getQtyMinDigits() : "6");
        digitItems.add(qtyDigits);

        // 单价小数位数
        priceDigits.setDigitType(activity.getString(R.string.price_min_digits));
        priceDigits.setPriceMinDigits(ownerBizVO.getCustomDigitsVO() != null ? ownerBizVO.getCustomDigitsVO().getPriceMinDigits() : "6");
        digitItems.add(priceDigits);

        adapter = new CustomDigitAdapter(activity, digitItems);
        adapter.setOnRoundedChangedListener(this);

        lv_digit.setAdapter(adapter);

        digitPicker = DigitsPicker.newInstance();
        digitPicker.init(activity);
        digitPicker.setCallback(this);

        // The tapped position selects the picker mode. Any position other than 0 or 1 is treated
        // as price.
        lv_digit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    digitPicker.show(getDigitIndex("amt"), activity.getString(R.string.amt_rounded_digits), "amt");
                } else if (position == 1) {
                    digitPicker.show(getDigitIndex("qty"), activity.getString(R.string.qty_min_digits), "qty");
                } else {
                    digitPicker.show(getDigitIndex("price"), activity.getString(R.string.price_min_digits), "price");
                }
            }
        });
    }

    /**
     * Converts a row's stored value into the picker's starting position. Amount keywords map to
     * 0–3, and an unrecognised value stays 0. Quantity and price are digit counts, so "6" gives
     * index 5; a non-numeric string makes parseInt throw NumberFormatException.
     */
    private int getDigitIndex(String digitType) {
        int index = 0;

        if ("amt".equals(digitType)) {
            if ("bits".equals(amtDigits.getAmtRoundedDigits())) {
                index = 0;
            } else if ("ten".equals(amtDigits.getAmtRoundedDigits())) {
                index = 1;
            } else if ("oneHundredBit".equals(amtDigits.getAmtRoundedDigits())) {
                index = 2;
            } else if ("tenths".equals(amtDigits.getAmtRoundedDigits())) {
                index = 3;
            }
        } else if ("qty".equals(digitType)) {
            index = Integer.parseInt(digitItems.get(1).getQtyMinDigits()) - 1;
        } else {
            index = Integer.parseInt(digitItems.get(2).getPriceMinDigits()) - 1;
        }

        return index;
    }

    /**
     * Called by DigitsPicker with its option list. The option at position is copied into the
     * matching row and the list is redrawn. For the amount row only the rounding value changes;
     * the automatic flag is left alone.
     */
    @Override
    public void onDigitsSelected(String digitType, int position, List<CustomDigitsVO> digitList, Long styleColorId) {
        digitsChanged = true;

        if ("amt".equals(digitType)) {
            digitItems.get(0).setAmtRoundedDigits(digitList.get(position).getAmtRoundedDigits());
        } else if ("qty".equals(digitType)) {
            digitItems.get(1).setQtyMinDigits(digitList.get(position).getQtyMinDigits());
        } else {
            digitItems.get(2).setPriceMinDigits(digitList.get(position).getPriceMinDigits());
        }

        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_back_img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
        }
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        return false;
    }

    @Override
    protected void handleResult(HttpResult result) {

    }

    /**
     * Creates the owner's CustomDigitsVO on the first save and copies all three rows into it. It
     * then returns the owner under the same "customBizVO" key it was read from, and finishes.
     */
    private void saveDigits() {
        if (ownerBizVO.getCustomDigitsVO() == null) {
            ownerBizVO.setCustomDigitsVO(new CustomDigitsVO());
        }
        ownerBizVO.getCustomDigitsVO().setAmtRoundedDigits(digitItems.get(0).getAmtRoundedDigits());
        ownerBizVO.getCustomDigitsVO().setAutomaticRoundedFlag(digitItems.get(0).isAutomaticRoundedFlag());
        ownerBizVO.getCustomDigitsVO().setQtyMinDigits(digitItems.get(1).getQtyMinDigits());
        ownerBizVO.getCustomDigitsVO().setPriceMinDigits(digitItems.get(2).getPriceMinDigits());

        Intent intent = new Intent();
        intent.setClass(activity, CompanyPropertySettingActivity.class);
        intent.putExtra("customBizVO", ownerBizVO);
        setResult(resultCode, intent);
        finish();
    }

    /**
     * Stores the inverse of the switch state reported by the adapter as the amount row's
     * automatic-rounding flag.
     */
    @Override
    public void onRoundedChanged(boolean isChecked) {
        digitItems.get(0).setAutomaticRoundedFlag(!isChecked);
        adapter.notifyDataSetChanged();
    }

    /**
     * Never calls super. saveDigits finishes the activity itself, so leaving this screen always
     * returns the edited values.
     */
    @Override
    public void onBackPressed() {
        saveDigits();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
