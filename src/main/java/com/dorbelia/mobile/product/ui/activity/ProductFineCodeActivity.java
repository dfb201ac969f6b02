/*
 * Edits a list of inventory batch rows passed in by the caller; each row holds a batch number, a
 * quantity and a status taken from the quantity's sign. Rows are added through a three-field
 * dialog, copied or removed through the adapter callbacks, and edited in place through a keypad
 * popup whose tag carries the row position. After each change refreshTotal recomputes the summary
 * from every row and dataChanged is set. Back returns the whole list, the caller's CurrentPosition
 * unchanged, and the change flag.
 */
package com.dorbelia.mobile.product.ui.activity;

import com.dorbelia.mobile.utility.CallThrottle;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.prod.ProdInventoryBatchDetailVOSubmit;
import com.dorbelia.mobile.dialog.KeyboardCallback;
import com.dorbelia.mobile.dialog.KeyboardPopup;
import com.dorbelia.mobile.product.ui.adapter.BatchDetailAdapter;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.NoRollSwipeMenuListView;
import com.dorbelia.mobile.view.dialog.AmountDialog;
import com.dorbelia.mobile.view.dialog.ThreeLineDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProductFineCodeActivity extends BaseHttpActivity implements BatchDetailAdapter.BatchListener {
    protected CallThrottle clickThrottle = new CallThrottle();
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.lv_classify)
    NoRollSwipeMenuListView lv_classify;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;
    @BindView(R.id.rl_total)
    RelativeLayout rl_total;
    @BindView(R.id.tv_total_batch)
    TextView tv_total_batch;
    @BindView(R.id.tv_total_inventory)
    TextView tv_total_inventory;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.srv_list_container)
    ScrollView srv_list_container;

    private BatchDetailAdapter adapter;
    private List<ProdInventoryBatchDetailVOSubmit> batchList;
    /**
     * Read from the intent and returned as-is, so the caller can match the result to its own row.
     */
    private int currentPosition;

    private ThreeLineDialog inputDialog;
    private String titleName = "";
    /**
     * Locale.US keeps '.' as the decimal separator on every device, and up to six fraction digits
     * are kept without trailing zeros: 3.0 becomes "3", and 3.1234567 becomes "3.123457" with the
     * HALF_UP mode set in onCreate.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.######", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Set as soon as any edit is attempted, even if the value ends up unchanged or fails to parse.
     */
    private boolean dataChanged;

    private KeyboardPopup batchEditor;
    private KeyboardCallback batchListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        setContentView(R.layout.activity_product_fine_code);
        ButterKnife.bind(this);
        activity = this;
        this.initStatusBar();
        // Intent data is loaded first because initViews needs titleName and batchList, and
        // refreshTotal then sets which views are visible.
        loadIntentData();
        initViews();
        refreshTotal();
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    protected void click(View view) {
        if (clickThrottle.isFastClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.title_back_img:
                // The result is set before finish so that the caller receives it.
                returnResult();
                finish();
                break;
            case R.id.ll_submit:
                showBatchDialog(false, -1);
                break;
        }
    }

    /**
     * No requests are sent from this screen, so no URL is claimed.
     */
    @Override
    protected boolean acceptsEventCode(String url) {
        return false;
    }

    @Override
    protected void handleResult(HttpResult result) {
    }

    @Override
    public void onBackPressed() {
        returnResult();
        super.onBackPressed();
    }

    @Override
    public void onAddClick(int position) {
        if (batchList.get(position) != null) {
            dataChanged = true;
            // The copy is appended at the end of the list, not next to the row it was copied from.
            ProdInventoryBatchDetailVOSubmit vo = batchList.get(position).clone();
            batchList.add(vo);
            adapter.notifyDataSetChanged();
            refreshTotal();
        }
    }

    @Override
    public void onDeleteClick(int position) {
        // Positions at or past the end are ignored, so a stale callback cannot remove a row.
        if (batchList.size() > position) {
            dataChanged = true;
            batchList.remove(position);
            adapter.notifyDataSetChanged();
            refreshTotal();
        }
    }

    @Override
    public void onBatchClick(int position) {
        // The row's current number becomes the hint; an empty number is replaced by the edit_batch
        // text in hintFor.
        String number = "";
        if (!TextUtils.isEmpty(batchList.get(position).getNumber())) {
            number = batchList.get(position).getNumber();
        }
        batchEditor.setInputMode(4);
        // The position string is the tag that onSubmit parses back into a row index, and 11
        // selects the batch-number mode.
        batchEditor.show3(String.valueOf(position), 11, "",
                hintFor(number, 11), 0);
    }

    @Override
    public void onInventoryClick(int position) {
        double inventoryValue = 0;
        // formatQty turns 0 or any negative quantity into "", so in those cases the popup shows
        // the init_stock_hint text.
        if (batchList.get(position).getDetailQty().doubleValue() != 0) {
            inventoryValue = batchList.get(position).getDetailQty().doubleValue();
        }
        batchEditor.setInputMode(2);
        batchEditor.show3(String.valueOf(position), 12,
                "", hintFor(formatQty(inventoryValue), 12), 1);
    }

    private void loadIntentData() {
        // A missing extra becomes an empty list, so the rest of the code can iterate without null
        // checks.
        batchList = (List<ProdInventoryBatchDetailVOSubmit>) getIntent().getSerializableExtra("ProdInventoryBatchDetailVO");
        if (batchList == null) {
            batchList = new ArrayList<>();
        }
        titleName = getIntent().getStringExtra("titleName");
        currentPosition = getIntent().getIntExtra("CurrentPosition", -1);
    }

    private void returnResult() {
        Intent intent = new Intent();
        // The edited list object itself is returned, including rows added, copied or removed here.
        intent.putExtra("BatchList", (Serializable) batchList);
        intent.putExtra("CurrentPosition", currentPosition);
        intent.putExtra("isDataChange", dataChanged);
        setResult(RESULT_OK, intent);
    }

    private void addBatch(boolean isEdit, int editPosition, String batchName, String newAmount) {
        if (isEdit == false) {
            // A new row takes its status from the sign of the amount, its quantity from the
            // formatted string, and is marked with setIsInit(true).
            ProdInventoryBatchDetailVOSubmit vo = new ProdInventoryBatchDetailVOSubmit();
            vo.setInvStatus(toInvStatus(Double.valueOf(newAmount)));
            vo.setDetailQty(new BigDecimal(newAmount));
            vo.setNumber(batchName);
            vo.setIsInit(true);
            batchList.add(vo);
            adapter.notifyDataSetChanged();
            refreshTotal();
        }
    }

    /**
     * Maps the sign of a quantity to 1, 0 or -1; refreshTotal adds these up as the batch count, so
     * quantities 5, 0 and -2 count as 1 + 0 - 1 = 0 batches.
     */
    private int toInvStatus(double value) {
        int invStatus;
        if (value > 0) {
            invStatus = 1;
        } else if (value == 0) {
            invStatus = 0;
        } else {
            invStatus = -1;
        }
        return invStatus;
    }

    public void initBatchListener() {
        batchListener = new KeyboardCallback() {
            @Override
            public void onCancel() {
                batchEditor.dismiss();
            }

            @Override
            public void onSubmit(String inputValue, String tag, int mode) {
                // Empty input or an empty tag returns without dismissing the popup.
                if (TextUtils.isEmpty(inputValue) || TextUtils.isEmpty(tag)) {
                    return;
                }

                dataChanged = true;
                // the tag carries the list position of the edited row
                int indexPosition = Integer.valueOf(tag);
                // A value that fails to parse is caught and logged, and the popup still closes and
                // the list redraws with the row unchanged.
                try {
                    if (mode == 11) {
                        batchList.get(indexPosition).setNumber(inputValue);
                    } else {
                        // The input is parsed for every non-number mode, but the row is updated
                        // only in mode 12.
                        BigDecimal quantity = new BigDecimal(inputValue);
                        if (mode == 12) {
                            batchList.get(indexPosition).setInvStatus(toInvStatus(DataUtil.nullToZeroDecimal(quantity).doubleValue()));
                            batchList.get(indexPosition).setDetailQty(quantity);
                        }
                    }
                    refreshTotal();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
                batchEditor.dismiss();
            }
        };
    }

    /**
     * Zero and negative values give "" so the caller can show a hint instead.
     */
    private String formatQty(double value) {
        return value > 0 ? decimalFormat.format(value) : "";
    }

    private void showBatchDialog(boolean isEdit, int position) {
        // The dialog and its listener are built once and reused; later calls only reset texts and
        // the extra.
        if (inputDialog == null) {
            inputDialog = new ThreeLineDialog(activity);
            inputDialog
                    .setPositiveText(activity.getResources().getString(R.string.ok))
                    .setNegativeText(activity.getResources().getString(R.string.cancel))
                    .setListener(new AmountDialog.AmountConfirmListener() {
                        @Override
                        public void onResult(Dialog dialog, boolean confirm, String editBatch, String remark, String newAmount, String gridPosition) {
                            if (confirm) { // 保存

                                // The flag is set before any validation, so a rejected entry still
                                // counts as a change.
                                dataChanged = true;
                                // emoji and symbol characters are not allowed in batch names
                                Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]|[\\x{10000}-\\x{10ffff}\ud800-\udfff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                                if (!TextUtils.isEmpty(editBatch)) {
                                    editBatch = editBatch.trim();
                                    Matcher emojiMatcher = emojiPattern.matcher(editBatch);
                                    // An emoji in the batch name shows a toast and keeps the
                                    // dialog open for correction.
                                    if (emojiMatcher.find()) {
                                        ToastUtil.showToast(activity, getResources().getString(R.string.edit_fine_words));
                                        return;
                                    } else {
                                        dialog.dismiss();
                                    }
                                }

                                if (TextUtils.isEmpty(newAmount)) {
                                    Toast.makeText(activity, getResources().getString(R.string.info_no_null),
                                            Toast.LENGTH_SHORT).show();

                                } else {
                                    if (!TextUtils.isEmpty(newAmount)) {
                                        newAmount = newAmount.trim();
                                        // Signed number input accepts a lone "-", which is not a
                                        // number, so it is rejected here.
                                        if ("-".equals(newAmount)) {
                                            ToastUtil.showToast(activity, getResources().getString(R.string.edit_fine_words));
                                            return;
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }

                                    // the extra has the form "position:isEdit"
                                    String[] _tag = gridPosition.split(":");
                                    int editPosition = Integer.parseInt(_tag[0]);
                                    boolean isEdit = "true".equals(_tag[1]) ? true : false;
                                    BigDecimal bigDecimal;
                                    try {
                                        bigDecimal = new BigDecimal(newAmount);
                                    } catch (NumberFormatException e) {
                                        ToastUtil.showToast(activity, getResources().getString(R.string.edit_fine_words));
                                        return;
                                    }
                                    // The amount is rounded to at most six decimals before it is
                                    // stored: "2.1234567" becomes "2.123457".
                                    String adjusted = decimalFormat.format(bigDecimal);
                                    addBatch(isEdit, editPosition, editBatch, adjusted);
                                }

                            } else { // 取消
                                dialog.dismiss();
                            }
                        }
                    });
            // Not cancelable, so only the dialog's own buttons close it.
            inputDialog.setCancelable(false);
            inputDialog.showAmountField();
        }

        // A second tap while the dialog is open leaves the current entry untouched.
        if (inputDialog.isShowing()) {
            return;
        }

        inputDialog.show();
        inputDialog.useTextInput();
        inputDialog.setInfoHint(getString(R.string.text_batch));
        inputDialog.setRemarkVisible(false);

        // The amount field allows decimals and a leading sign, so negative stock can be entered.
        inputDialog.setAmountInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

        inputDialog.setAmountHint(getString(R.string.init_stock));
        inputDialog.setExtra(position + ":" + isEdit);
        String title = isEdit ? getResources().getString(R.string.product_edit_inventory)
                : getResources().getString(R.string.product_new_inventory);

        // In edit mode the fields are filled from the row at position; otherwise they start empty.
        String infoText = isEdit ? batchList.get(position).getNumber() : "";

        String amountText = isEdit ? decimalFormat.format(batchList.get(position).getDetailQty()) : "";

        inputDialog.setTitleText(title);
        inputDialog.setInfo(infoText);
        inputDialog.setAmount(String.valueOf(amountText));
    }

    /**
     * Keeps a non-empty value; an empty one becomes the hint for the mode: 11 for the batch
     * number, 12 for stock, and "" for any other mode.
     */
    private String hintFor(String value, int mode) {
        if (TextUtils.isEmpty(value)) {
            if (mode == 11) {
                value = getString(R.string.edit_batch);
            } else if (mode == 12) {
                value = getString(R.string.init_stock_hint);
            } else {
                value = "";
            }
        }
        return value;
    }

    private void initViews() {
        ll_submit.setVisibility(View.VISIBLE);
        iv_submit.setImageResource(R.mipmap.v26_icon_order_add);

        if (TextUtils.isEmpty(titleName)) {
            titleName = getResources().getString(R.string.detail_yards_name);
        }
        title_txt.setText(titleName);

        if (batchList != null) {
            adapter = new BatchDetailAdapter(this, batchList, R.layout.listview_product_fine_code);
            adapter.setActionListener(this);
            lv_classify.setAdapter(adapter);
        }

        // The listener must exist before KeyboardPopup is built, because the popup receives it in
        // its constructor.
        initBatchListener();
        batchEditor = new KeyboardPopup(this, batchListener, 1);
    }

    private void refreshTotal() {
        // An empty list shows only the no-data view; otherwise both the totals and the list are
        // shown.
        if (batchList == null || batchList.size() == 0) {
            rl_no_data.setVisibility(View.VISIBLE);
            rl_total.setVisibility(View.GONE);
            srv_list_container.setVisibility(View.GONE);
        } else {
            rl_no_data.setVisibility(View.GONE);
            rl_total.setVisibility(View.VISIBLE);
            srv_list_container.setVisibility(View.VISIBLE);
            int totalBatch = 0;
            double totalInventory = 0;
            for (ProdInventoryBatchDetailVOSubmit _vo : batchList) {
                // Rows with a null quantity or status are skipped, so they add nothing to either
                // total.
                if (_vo.getDetailQty() != null) {
                    totalInventory = totalInventory + _vo.getDetailQty().doubleValue();
                }
                if (_vo.getInvStatus() != null) {
                    totalBatch = totalBatch + _vo.getInvStatus();
                }
            }

            tv_total_batch.setText(getResources().getString(R.string.product_fine_code_total_batch)
                    + totalBatch + getResources().getString(R.string.product_fine_code_batch));
            tv_total_inventory.setText(getResources().getString(R.string.product_fine_code_total_inventory)
                    + decimalFormat.format(totalInventory));
        }
    }
}
