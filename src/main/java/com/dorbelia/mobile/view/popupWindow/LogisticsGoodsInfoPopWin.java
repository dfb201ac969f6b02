/*
 * A popup form for the goods of a logistics order: name, box count, weight and volume. The name is
 * typed into an EditText. Tapping the count, weight or volume field hides the system keyboard and
 * opens the KeyboardPopup with that field's current text. Saving copies the name and count into
 * orderDetail, then requires a weight or volume that is not "0". When that holds, both values are
 * written at scale 6, onSave receives orderDetail and the popup closes. Views and colors are
 * injected by the matching _ViewBinding class.
 */
package com.dorbelia.mobile.view.popupWindow;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.logistic.LogisticOrderDetailVO;
import com.dorbelia.mobile.dialog.KeyboardPopup;
import com.dorbelia.mobile.utility.ToastUtil;

import java.math.BigDecimal;

public class LogisticsGoodsInfoPopWin extends PopupWindow {
    @BindColor(R.color.color_FDBB00)
    protected int color_FDBB00;
    @BindColor(R.color.color_EFEFF4)
    protected int color_EFEFF4;
    @BindColor(R.color.color_333333)
    protected int color_333333;
    @BindView(R.id.et_goods_name)
    protected EditText et_goods_name;
    @BindView(R.id.et_volume)
    protected TextView et_volume;
    @BindView(R.id.et_goods_total_box)
    protected TextView et_goods_total_box;
    @BindView(R.id.et_weight)
    protected TextView et_weight;
    @BindView(R.id.tv_goods_total_box_label)
    protected TextView tv_goods_total_box_label;
    private Activity activity;
    private LogisticOrderDetailVO orderDetail;
    private OnSaveListener saveListener;
    protected KeyboardPopup inputPresenter;
    InputMethodManager inputMethodManager;

    /**
     * inputTitle, inputType, cursorMode and holdTimes are forwarded as given. The first argument
     * to show3 is always empty, and the field's current text is passed as its starting value.
     */
    protected void openFieldInput(String inputTitle, int inputType,
                                  TextView textView, int cursorMode, int holdTimes) {
        inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
        inputPresenter.setInputMode(cursorMode);
        inputPresenter.show3("", inputType, String.valueOf(textView.getText()), inputTitle, holdTimes);
    }

    @OnClick({R.id.rl_close, R.id.et_goods_total_box, R.id.tv_save, R.id.et_weight, R.id.et_volume})
    protected void onLogisticsGoodsInfoClick(View view) {
        switch (view.getId()) {
            case R.id.rl_close:
                dismiss();
                break;
            case R.id.et_goods_total_box:
                // The box count field uses its own hint as the input title; weight and volume pass
                // an empty title.
                openFieldInput(et_goods_total_box.getHint().toString(), 0, et_goods_total_box, 1, 1);
                break;
            case R.id.et_weight://重量
                openFieldInput("", 1, et_weight, 1, 1);
                break;
            case R.id.et_volume://体积
                openFieldInput("", 2, et_volume, 1, 1);
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    private void save() {
        String goodsName = et_goods_name.getText().toString().trim();
        String goodsTotalBox = et_goods_total_box.getText().toString().trim();
        String weight = et_weight.getText().toString().trim();
        String volume = et_volume.getText().toString().trim();

        // The name and count are set before the weight/volume check, so they are already in
        // orderDetail even when the save is refused.
        orderDetail.setGoodsName(goodsName);
        if (!TextUtils.isEmpty(goodsTotalBox)) {
            // A trailing point is dropped, so "12." becomes "12", and "0." becomes "0", which is
            // then stored as null. An empty count is stored as the empty string.
            if (goodsTotalBox.endsWith(".")) {
                goodsTotalBox = goodsTotalBox.substring(0, goodsTotalBox.length() - 1);
            }
            if ("0".equals(goodsTotalBox)) {
                goodsTotalBox = null;
            }
        }
        orderDetail.setGoodsQty(goodsTotalBox);

        // 当货物重量和体积都为空或为0时，提示用户
        if ((TextUtils.isEmpty(weight) && TextUtils.isEmpty(volume))
                || (TextUtils.isEmpty(weight) && "0".equals(volume))
                || ("0".equals(weight) && TextUtils.isEmpty(volume))
                || ("0".equals(weight) && "0".equals(volume))) {
            // Only the exact text "0" counts as zero here, so "0.0" with an empty volume goes on
            // to the save branch.
            ToastUtil.showToast(activity, activity.getString(R.string.str_input_weight_or_volume));
        } else {
            if (!TextUtils.isEmpty(weight)) {
                // Example: "1.23456789" becomes 1.234568 and "2" becomes 2.000000.
                BigDecimal weightVal = new BigDecimal(weight).setScale(6, BigDecimal.ROUND_HALF_UP);
                orderDetail.setGoodsWeight(weightVal);
            } else {
                orderDetail.setGoodsWeight(BigDecimal.ZERO);
            }

            if (!TextUtils.isEmpty(volume)) {
                BigDecimal volumeVal = new BigDecimal(volume).setScale(6, BigDecimal.ROUND_HALF_UP);
                orderDetail.setGoodsVolume(volumeVal);
            } else {
                orderDetail.setGoodsVolume(BigDecimal.ZERO);
            }
            saveListener.onSave(orderDetail);
            dismiss();
        }
    }

    public interface OnSaveListener {
        void onSave(LogisticOrderDetailVO goodsInfo);
    }
}
