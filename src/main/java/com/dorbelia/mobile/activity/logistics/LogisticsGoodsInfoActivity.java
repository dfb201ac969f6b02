/*
 * Lets the user edit a logistics order's goods name, box count, weight and volume, then returns
 * the edited LogisticOrderDetailVO as the activity result. onCreate reads the object and an
 * optional box-count label from the intent extras, sets up the views and a numeric KeyboardPopup,
 * then fills the fields. Tapping a numeric field opens the popup with a type code (0 box count, 1
 * weight, 2 volume), and onSubmit uses that code to write the value back into the same field. Save
 * and the estimated-cost button both run submitGoodsInfo, which checks more strictly for save.
 */
package com.dorbelia.mobile.activity.logistics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.bean.logistic.LogisticOrderDetailVO;
import com.dorbelia.mobile.dialog.KeyboardCallback;
import com.dorbelia.mobile.dialog.KeyboardPopup;
import com.dorbelia.mobile.utility.ToastUtil;
import com.zalvania.base.bus.EventObject;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogisticsGoodsInfoActivity extends BaseActivity {
    private Activity activity2;

    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.et_goods_name)
    protected EditText et_goods_name;
    @BindView(R.id.tv_goods_total_box_label)
    protected TextView tv_goods_total_box_label;
    @BindView(R.id.et_goods_total_box)
    protected TextView et_goods_total_box;
    @BindView(R.id.et_weight)
    protected TextView et_weight;
    @BindView(R.id.et_volume)
    protected TextView et_volume;

    @BindColor(R.color.color_FDBB00)
    protected int color_FDBB00;
    @BindColor(R.color.color_EFEFF4)
    protected int color_EFEFF4;
    @BindColor(R.color.color_333333)
    protected int color_333333;

    protected Unbinder unbinder = null;
    protected KeyboardPopup inputPopup;
    protected KeyboardCallback inputListener;

    InputMethodManager inputMethodManager;
    private String totalBoxLabel;
    /**
     * Comes from the intent or from a refresh event; submitGoodsInfo writes the edits into this
     * same instance without a null check, so it must be set before save is tapped.
     */
    private LogisticOrderDetailVO goodsInfo; // 商品信息

    /**
     * No grouping, at most six fraction digits and trailing zeros dropped, e.g. 12.500 shows as
     * "12.5" and 0.00 as "0"; US symbols keep '.' as the separator on any device locale. Because
     * zero always renders as "0", the literal "0" checks elsewhere can detect zero values.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("##################0.######", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Set by the click handler just before submitGoodsInfo; true skips the required-field checks
     * and is sent back in the result bundle.
     */
    private boolean toVisitGetPrice = false; // 是否点击'查看预估费用'

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(true);

        setContentView(R.layout.pop_logistics_goods_info);
        ButterKnife.bind(this);

        initStatusBar();
        activity2 = this;

        // Extras must be read before initViews, which uses totalBoxLabel for the label and the
        // hint.
        readGoodsExtras();
        initViews();
        refreshViews();
    }

    public void readGoodsExtras() {
        totalBoxLabel = getIntent().getStringExtra("totalBoxLabel");
        goodsInfo = (LogisticOrderDetailVO) getIntent().getSerializableExtra("goodsInfo");
    }

    public void refreshViews() {
        fillGoodsInfo();
    }

    private void initViews() {
        title_txt.setText(getString(R.string.pro_info));

        if (!TextUtils.isEmpty(totalBoxLabel)) {
            tv_goods_total_box_label.setText(totalBoxLabel);
            // The box-count click handler later passes this hint to the popup as its content text.
            String hint = activity2.getString(R.string.hint_input) + totalBoxLabel;
            et_goods_total_box.setHint(hint);
        }

        et_weight.setHint(getString(R.string.str_input));
        et_volume.setHint(getString(R.string.str_input));

        inputMethodManager = (InputMethodManager) activity2.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputListener = new KeyboardCallback() {
            @Override
            public void onCancel() {
                inputPopup.dismiss();
            }

            @Override
            public void onSubmit(String inputContent, String productId, int type) {
                if (type == 0) {
                    if (!TextUtils.isEmpty(inputContent)) {
                        BigDecimal number = new BigDecimal(inputContent);
                        et_goods_total_box.setText(decimalFormat.format(number));
                        inputPopup.dismiss();
                    }
                } else if (type == 1) {
                    if (!TextUtils.isEmpty(inputContent)) {
                        BigDecimal number = new BigDecimal(inputContent);
                        et_weight.setText(decimalFormat.format(number));
                        inputPopup.dismiss();
                    }
                } else if (type == 2) {
                    if (!TextUtils.isEmpty(inputContent)) {
                        BigDecimal number = new BigDecimal(inputContent);
                        et_volume.setText(decimalFormat.format(number));
                        inputPopup.dismiss();
                    }
                }
            }
        };
        inputPopup = new KeyboardPopup(activity2, inputListener, 1);
    }

    /**
     * Hides the system keyboard for the tapped view so it does not sit over the popup, then opens
     * the popup with the field's current text so the existing value can be edited.
     */
    protected void showInputDialog(final String content, final int type, TextView editText, final int minDecimalDight, final int maxDecimalDight) {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        inputPopup.setInputMode(minDecimalDight);
        inputPopup.show("", type, String.valueOf(editText.getText()), content, maxDecimalDight);
    }

    @OnClick({R.id.title_back_img, R.id.et_goods_total_box, R.id.et_weight, R.id.et_volume, R.id.tv_save, R.id.tv_visit})
    protected void onLogisticsGoodsInfoClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.et_goods_total_box:
                // Codes 0, 1 and 2 must match the branches in onSubmit; only the box count passes
                // its hint as content.
                showInputDialog(et_goods_total_box.getHint().toString(), 0, et_goods_total_box, 1, 1);
                break;
            case R.id.et_weight:
                showInputDialog("", 1, et_weight, 1, 1);
                break;
            case R.id.et_volume:
                showInputDialog("", 2, et_volume, 1, 1);
                break;
            case R.id.tv_save:
                toVisitGetPrice = false;
                submitGoodsInfo();
                break;
            case R.id.tv_visit:
                toVisitGetPrice = true;
                submitGoodsInfo();
                break;
        }
    }

    /**
     * Checks run in order and each value is copied into goodsInfo as soon as it passes, so a later
     * failed check leaves earlier setters, such as the name, already applied. On success the
     * result goes back with RESULT_OK.
     */
    private void submitGoodsInfo() {
        String goodsName = et_goods_name.getText().toString().trim();
        String goodsTotalBox = et_goods_total_box.getText().toString().trim();
        String weight = et_weight.getText().toString().trim();
        String volume = et_volume.getText().toString().trim();

        if (TextUtils.isEmpty(goodsName)) {
            ToastUtil.showToast(activity2, getString(R.string.please_edit_name));
            return;
        } else {
            goodsInfo.setGoodsName(goodsName);
        }

        // 保存时商品总箱数为必填，查看预估费用时可不填
        if (!toVisitGetPrice && (TextUtils.isEmpty(goodsTotalBox) || "0".equals(goodsTotalBox))) {
            ToastUtil.showToast(activity2, getString(R.string.please_write_all_goods_info));
            return;
        } else {
            // In either mode a trailing point is stripped, e.g. "12." becomes "12", and a value
            // that is then "0" is stored as null; an empty count is stored as the empty string.
            if (!TextUtils.isEmpty(goodsTotalBox)) {
                if (goodsTotalBox.endsWith(".")) {
                    goodsTotalBox = goodsTotalBox.substring(0, goodsTotalBox.length() - 1);
                }
                if ("0".equals(goodsTotalBox)) {
                    goodsTotalBox = null;
                }
            }
        }
        goodsInfo.setGoodsQty(goodsTotalBox);

        // 保存时商品重量和体积不能同时为空，查看预估费用时可不填（为空时按0处理）
        if (!toVisitGetPrice &&
                ((TextUtils.isEmpty(weight) && TextUtils.isEmpty(volume))
                        || (TextUtils.isEmpty(weight) && "0".equals(volume))
                        || ("0".equals(weight) && TextUtils.isEmpty(volume))
                        || ("0".equals(weight) && "0".equals(volume)))) {
            ToastUtil.showToast(activity2, activity2.getString(R.string.str_input_weight_or_volume));
            return;
        }
        // Stored with exactly six decimals, rounding half up, e.g. "1.2345675" becomes 1.234568
        // and "2" becomes 2.000000. An empty field becomes zero, which in save mode only happens
        // when the other field is non-zero.
        if (!TextUtils.isEmpty(weight)) {
            goodsInfo.setGoodsWeight(new BigDecimal(weight).setScale(6, BigDecimal.ROUND_HALF_UP));
        } else {
            goodsInfo.setGoodsWeight(BigDecimal.ZERO);
        }
        if (!TextUtils.isEmpty(volume)) {
            goodsInfo.setGoodsVolume(new BigDecimal(volume).setScale(6, BigDecimal.ROUND_HALF_UP));
        } else {
            goodsInfo.setGoodsVolume(BigDecimal.ZERO);
        }

        // Reuses the launching intent as the result carrier; the goodsInfo extra replaces the
        // incoming one under the same key.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodsInfo", goodsInfo);
        bundle.putBoolean("toVisitGetPrice", toVisitGetPrice);
        intent.putExtras(bundle);
        // 商品信息修改成功
        setResult(Activity.RESULT_OK, intent);

        // The isFinishing check skips the call if the screen was closed during the 200 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity2 != null && !isFinishing()) {
                    finish();
                }
            }
        }, 200);
    }

    /**
     * 填充商品信息
     */
    public void fillGoodsInfo() {
        // A null goodsInfo leaves the fields untouched. The box count is cleared when empty or
        // "0", but a null or zero weight or volume keeps whatever text the field already shows.
        if (null != goodsInfo) {
            et_goods_name.setText(goodsInfo.getGoodsName());
            if (!TextUtils.isEmpty(goodsInfo.getGoodsQty()) && !"0".equals(goodsInfo.getGoodsQty())) {
                et_goods_total_box.setText(decimalFormat.format(new BigDecimal(goodsInfo.getGoodsQty())));
            } else {
                et_goods_total_box.setText("");
            }
            if (null != goodsInfo.getGoodsWeight() && goodsInfo.getGoodsWeight().compareTo(BigDecimal.ZERO) != 0) {
                et_weight.setText(decimalFormat.format(goodsInfo.getGoodsWeight()));
            }
            if (null != goodsInfo.getGoodsVolume() && goodsInfo.getGoodsVolume().compareTo(BigDecimal.ZERO) != 0) {
                et_volume.setText(decimalFormat.format(goodsInfo.getGoodsVolume()));
            }
        }
    }

    // 收到商品信息刷新事件时重新填充
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onGoodsInfoRefresh(EventObject eventObject) {
        // Delivered on the main thread, so the views can be updated here. The tag must be a
        // LogisticOrderDetailVO; it replaces goodsInfo, so a later save writes into the new
        // object.
        if ("preOrderGoodsName".equals(eventObject.getEventCode())) {
            goodsInfo = (LogisticOrderDetailVO) eventObject.getEventTag();
            fillGoodsInfo();
        }
    }
}
