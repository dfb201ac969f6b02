/*
 * Lets the user choose which of the passed-in combination products to take back to the calling
 * screen, and edit each one's quantity. The product list and a process flag arrive in the intent;
 * the flag controls the adapter and the keypad label. The adapter reports checkbox and stock taps
 * through CheckListener; a stock tap opens a numeric keypad, and its submit callback writes the
 * quantity back to the row whose position was passed in. Submitting returns the checked rows under
 * "assembleProducts" with RESULT_OK, and is refused with a toast when no row is checked.
 */
package com.dorbelia.mobile.process.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.dialog.KeyboardCallback;
import com.dorbelia.mobile.dialog.KeyboardPopup;
import com.dorbelia.mobile.process.adapter.CheckCombinationProAdapter;
import com.dorbelia.mobile.utility.ToastUtil;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CheckCombinationProActivity extends BaseRefreshListActivity<OrderDetailVO> implements CheckCombinationProAdapter.CheckListener {

    @BindView(R.id.title_txt)
    protected TextView title_txt;

    @BindView(R.id.ll_ignore_message)
    protected LinearLayout ll_ignore_message;

    @BindView(R.id.tv_ignore)
    protected TextView tv_ignore;

    @BindView(R.id.tv_submit)
    protected TextView tv_submit;

    @BindView(R.id.tv_cancel)
    protected TextView tv_cancel;

    @BindView(R.id.title_back_img)
    protected LinearLayout title_back_img;

    /**
     * Starts false. toggleSelectAll flips it and chooses which branch runs.
     */
    private boolean allSelected;

    /**
     * Read from the intent, defaulting to 0. A value of 1 gives the process-out keypad label; any
     * other value gives the process-in label.
     */
    private int processFlag;
    private String processLabel;
    /**
     * A single list reused as a buffer: toggleSelectAll and getSelectedProducts clear and refill
     * it rather than allocate a new one.
     */
    private ArrayList<OrderDetailVO> selectedProducts = new ArrayList<>();
    private KeyboardPopup numberKeypad;
    private KeyboardCallback keypadListener;
    private String qtyText = "";

    /**
     * The precision passed to the keypad. It is recomputed on every stock tap.
     */
    public int qtyMinDigits;
    /**
     * Configured in initSearchView with the owner's custom digits and the order-count type. It is
     * used both to show the quantity and to parse what is entered.
     */
    private YCDecimalFormat qtyFormat = YCDecimalFormat.newInstance();
    // region onClick事件
    @OnClick({R.id.title_back_img, R.id.tv_submit, R.id.tv_cancel, R.id.ll_ignore_message})
    protected void proClick(View v) {
        // 防止连续点击
        if (screenHelper.isFastClick(v.getId())) {
            return;
        }
        // Submit goes through this class's onBackPressed, which returns the selection. Back and
        // cancel call the superclass version, so they close without setting a result.
        switch (v.getId()) {
            case R.id.title_back_img:
                super.onBackPressed();
                break;

            case R.id.tv_submit:// 提交
                onBackPressed();
                break;

            case R.id.tv_cancel:// 取消
                super.onBackPressed();
                break;

            case R.id.ll_ignore_message:// 全选
                toggleSelectAll();
                break;
        }
    }

    /**
     * Flips allSelected. If it was true, every row is marked selected and copied into
     * selectedProducts, and the label becomes cancel. If it was false, every row is unmarked and
     * the label becomes select all. The adapter is refreshed in both cases.
     */
    private void toggleSelectAll() {
        if (allSelected) {
            allSelected = false;
            tv_ignore.setText(getResources().getString(R.string.cancel));// 取消全选

            if (selectedProducts.size() > 0) {
                selectedProducts.clear();
            }
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setLocalProductSelected(true);
                selectedProducts.add(dataList.get(i));
            }
        } else {
            allSelected = true;
            tv_ignore.setText(getResources().getString(R.string.all_select));
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setLocalProductSelected(false);
            }
        }
        if (null != listAdapter) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the shared list from the rows' selected flags on each call, and returns that same
     * list instance.
     */
    private ArrayList<OrderDetailVO> getSelectedProducts() {
        if (selectedProducts.size() > 0) {
            selectedProducts.clear();
        }
        if (dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isLocalProductSelected()) {
                    selectedProducts.add(dataList.get(i));
                }
            }
        }
        return selectedProducts;
    }

    @Override
    protected void refreshYards() {
        // Supplies this screen's layout to the base list activity.
        setContentView(R.layout.activity_check_process_procedure);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor is assigned before super.onCreate, so it is already set while the base class's
        // onCreate runs.
        flavor = CheckCombinationProActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        activity = this;
        // The listener must exist before the keypad is built, because it is passed in. The
        // listener itself reads numberKeypad only when a callback fires.
        initKeypadListener();
        numberKeypad = new KeyboardPopup(activity, keypadListener, 3);
        initStatusBar();
    }

    private void initKeypadListener() {
        keypadListener = new KeyboardCallback() {
            @Override
            public void onCancel() {
                numberKeypad.dismiss();
            }

            @Override
            public void onSubmit(String inputVal, String itemPos, int mode) {
                // Empty input becomes zero. Any other input is formatted by qtyFormat and then
                // parsed, so the stored quantity has the configured precision.
                BigDecimal unitPrice = !TextUtils.isEmpty(inputVal) ?
                        new BigDecimal(qtyFormat.format(inputVal)) : BigDecimal.ZERO;
                // itemPos is the row position that onStockClick passed to the keypad as a string.
                dataList.get(Integer.parseInt(itemPos)).setLocalUseQty(unitPrice);
                listAdapter.notifyDataSetChanged();
                numberKeypad.dismiss();
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initSearchView() {
        activityType = "CheckCombinationProActivity";
        // The format has to be configured before any stock tap shows or parses a quantity.
        qtyFormat.setOrderDecimalFormat(getOwnerInfo().getOwnerBizVO().getCustomDigitsVO())
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT);
        Intent intent = getIntent();
        // The product list and the flag come from the caller's intent; the flag defaults to 0 when
        // absent.
        List<OrderDetailVO> list = (List<OrderDetailVO>) intent.getSerializableExtra("assembleProducts");
        processFlag = intent.getIntExtra("process_flag", 0);
        dataList.addAll(list);
        ll_ignore_message.setVisibility(View.VISIBLE);
        tv_ignore.setText(getString(R.string.all_select));
        title_txt.setText(getString(R.string.check_combination_pro));
        // The adapter shares dataList, so changes to the rows appear after notifyDataSetChanged.
        listAdapter = new CheckCombinationProAdapter(activity, dataList, processFlag);
        lv_data.setAdapter(listAdapter);
        if (dataList != null && dataList.size() > 0) {
            rl_no_data.setVisibility(View.GONE);
            srv_list_container.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.VISIBLE);
            srv_list_container.setVisibility(View.GONE);
        }
        ((CheckCombinationProAdapter) listAdapter).setListener(this);
    }

    @Override
    protected boolean acceptsEventCode(String requestTag) {
        return super.acceptsEventCode(requestTag);
    }

    @Override
    protected void handleResult(HttpResult listHttpResult) {

    }

    @Override
    public void onCheckChanged(int pos, boolean checked) {
        // The row's flag is flipped from its current value.
        if (!dataList.get(pos).isLocalProductSelected()) {
            dataList.get(pos).setLocalProductSelected(true);
        } else {
            dataList.get(pos).setLocalProductSelected(false);
        }
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStockClick(int position) {
        // Builds the keypad label from processFlag, and seeds the input with the row's quantity,
        // or "0" when it has none.
        processLabel = processFlag == 1 ? activity.getString(R.string.process_out_label) : activity.getString(R.string.process_in_label);
        if (dataList.get(position).getLocalUseQty() != null) {
            qtyText = dataList.get(position).getLocalUseQty().toString();
        } else {
            qtyText = "0";
        }

        // Uses the owner's custom minimum digits when the custom-digits flag is on; otherwise the
        // precision is 6.
        qtyMinDigits = Integer.parseInt(getOwnerInfo().getOwnerBizVO().isCustomDigitsFlag() ? getOwnerInfo().getOwnerBizVO().getCustomDigitsVO().getQtyMinDigits() : "6");

        numberKeypad.setInputMode(1);
        // The position is passed as a string so that onSubmit can parse it back and find the row.
        numberKeypad.showWithOptions(String.valueOf(position), position, qtyFormat.format(new BigDecimal(qtyText)), processLabel, 1, qtyMinDigits, qtyFormat);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key calls the superclass onBackPressed directly, skipping the
        // selection check and setResult in this class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onBackPressed();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The selection is rebuilt twice, once for the check and once for the bundle, and both
        // calls yield the same list. With nothing checked, the screen stays open and shows a
        // toast.
        if (getSelectedProducts().size() > 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("assembleProducts", getSelectedProducts());
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            super.onBackPressed();
        } else {
            ToastUtil.showToast(activity, getString(R.string.please_check_combination_pro));
        }
    }
}
