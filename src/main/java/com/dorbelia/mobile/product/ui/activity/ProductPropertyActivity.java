/*
 * Lets the user edit per-row product values (initial stock, piece count, minimum and maximum
 * warning quantities, box length, width, height, volume and units per carton) and delete rows,
 * working on a product object taken from TransDataStore. loadIntentData reads that product, its
 * dimension list and the owner, edit and volume flags from the intent; initViews uses the owner's
 * color and spec flags to choose which sync switch to show and sets the starting syncMode. Adapter
 * callbacks open one shared KeyboardPopup keyed by the row position and a type code from 1 to 10,
 * and onSubmit writes the entered value into the matching field before syncDimsForPosition may
 * copy it to other rows through ProdDimSync. Clicks with type 21 open ProductFineCodeActivity,
 * whose result is totalled back into the row. Leaving the screen puts the dimension list back into
 * TransDataStore and returns RESULT_OK.
 */
package com.dorbelia.mobile.product.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.prod.ProdColorVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdDimVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdInventoryBatchDetailVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdVOSubmit;
import com.dorbelia.mobile.bean.product.ProdRxbusBean;
import com.dorbelia.mobile.cache.TransDataStore;
import com.dorbelia.mobile.dialog.KeyboardCallback;
import com.dorbelia.mobile.dialog.KeyboardPopup;
import com.dorbelia.mobile.product.dimension.ProdDimHelper;
import com.dorbelia.mobile.product.dimension2.ProdDimSync;
import com.dorbelia.mobile.product.ui.adapter.ProductDimAdapter;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.RxBus;
import com.dorbelia.mobile.view.SlideSwitch;
import com.dorbelia.mobile.view.dialog.MultiTipDialog;
import com.dorbelia.mobile.view.dialog.TipDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * 产品属性
 */
public class ProductPropertyActivity extends BaseActivity implements ProductDimAdapter.ItemActionListener {
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;
    @BindView(R.id.lv_data)
    protected ListView lv_data;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.rl_color_type)
    RelativeLayout rlColorType;
    @BindView(R.id.view_div_color)
    View view_div_color;
    @BindView(R.id.color_switch)
    SlideSwitch colorSwitch;
    @BindView(R.id.rl_spe_type)
    RelativeLayout rlSpeType;
    @BindView(R.id.view_div_spec)
    View view_div_spec;
    @BindView(R.id.spe_type_switch)
    SlideSwitch specTypeSwitch;
    @BindView(R.id.rl_batch_type)
    RelativeLayout rlBatchType;
    @BindView(R.id.view_div_batch)
    View view_div_batch;
    @BindView(R.id.batch_switch)
    SlideSwitch batchSwitch;

    /**
     * Set from the owner's item settings in initViews; both stay false when the owner or its item
     * VO is null.
     */
    private boolean colorFlag, specFlag;//颜色，规格是否启用
    /**
     * True when either flag is set; passed to the ProductDimAdapter constructor.
     */
    private boolean hasColorOrSpec;//颜色 或者 规格 是否启用
    private ProductDimAdapter adapter;
    /**
     * Starts as the list object returned by prodVO.getProdDimList(); syncDimsForPosition may
     * reassign it to the list ProdDimSync returns, and returnResult stores whatever this field
     * holds at exit.
     */
    private List<ProdDimVOSubmit> dims;
    private OwnerVO owner;
    /**
     * From the intent extra hasProductInitVolumeByPer, defaulting to true, and handed to
     * adapter.setOwner.
     */
    private boolean hasInitVolume;
    /**
     * When true, initViews starts with syncMode 0 and the visible sync switch off instead of on.
     */
    private boolean isEdit;
    private ProdVOSubmit prodVO;
    private MultiTipDialog riskDialog;
    private TipDialog tipDialog;
    /**
     * Request code for ProductFineCodeActivity; onActivityResult handles only results that carry
     * it.
     */
    private final int batchRequestCode = 11;
    // 同步方式：0 不同步，10 颜色或规格单独启用，11 颜色开关，12 规格开关
    private int syncMode = 0;

    /**
     * The popup receives keyboardCallback in its constructor, so initViews builds the callback
     * first.
     */
    private KeyboardPopup keyboardPopup;
    private KeyboardCallback keyboardCallback;

    /**
     * Up to six decimals with no trailing zeros, and US symbols so the decimal separator is '.' on
     * every locale, which new BigDecimal needs when the text is parsed back; e.g. 3.0 gives "3"
     * and 1.25 gives "1.25".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.######", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Sent with each delete event posted from deleteDim.
     */
    private String rxBusTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        setContentView(R.layout.activity_property_manager);
        // Views must be bound before loadIntentData, which sets the list and no-data visibility.
        ButterKnife.bind(this);
        activity = this;
        initStatusBar();
        // Must run before initViews, which reads owner, isEdit and dims set here.
        loadIntentData();
        initViews();
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    private void initViews() {
        // 隐藏提交按钮
        ll_submit.setVisibility(View.GONE);
        title_txt.setText(getString(R.string.attribute_manager));

        // Without owner item settings both flags keep their default false, so no switch is hidden
        // and syncMode stays 0.
        if (owner != null && owner.getOwnerItemVO() != null) {
            colorFlag = owner.getOwnerItemVO().isColorFlag();
            specFlag = owner.getOwnerItemVO().isSpecFlag();
        }

        hasColorOrSpec = colorFlag || specFlag;

        // With both color and spec enabled, the color and spec switches stay visible; a new
        // product starts syncing by spec (mode 12) with that switch on, while editing starts with
        // sync off.
        if (colorFlag && specFlag) {
            // 颜色，规格同时启用时，隐藏批量生成，
            rlBatchType.setVisibility(View.GONE);
            view_div_batch.setVisibility(View.GONE);
            syncMode = isEdit ? 0 : 12;
            specTypeSwitch.setState(isEdit ? false : true);
        } else if (colorFlag || specFlag) {
            // 颜色，规格分别单独启用时，隐藏颜规格切换，
            rlSpeType.setVisibility(View.GONE);
            view_div_spec.setVisibility(View.GONE);
            rlColorType.setVisibility(View.GONE);
            view_div_color.setVisibility(View.GONE);
            // With only one of color or spec enabled, only the batch switch remains; a new product
            // starts in mode 10 with it on, editing starts in mode 0.
            syncMode = isEdit ? 0 : 10;
            batchSwitch.setState(isEdit ? false : true);
        }
        // Builds the callback before the popup that takes it.
        initKeyboardCallback();
        keyboardPopup = new KeyboardPopup(this, keyboardCallback, 1);

        adapter = new ProductDimAdapter(activity, dims, hasColorOrSpec);
        adapter.setOwner(owner, hasInitVolume);
        adapter.setListener(this);
        lv_data.setAdapter(adapter);


        // The spec and color switches act as a pair: turning one on turns the other off and sets
        // mode 12 or 11, and turning either off sets syncMode back to 0.
        specTypeSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onSwitchOn(SlideSwitch ss) {
                Toast.makeText(activity, getString(R.string.product_batch_sync), Toast.LENGTH_SHORT).show();
                colorSwitch.setState(false);
                syncMode = 12;

            }

            @Override
            public void onSwitchOff(SlideSwitch ss) {
                syncMode = 0;
            }
        });
        colorSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onSwitchOn(SlideSwitch ss) {
                Toast.makeText(activity, getString(R.string.product_batch_sync), Toast.LENGTH_SHORT).show();
                specTypeSwitch.setState(false);
                syncMode = 11;
            }

            @Override
            public void onSwitchOff(SlideSwitch ss) {
                syncMode = 0;
            }
        });
        // Used when only one of color or spec is enabled; on means mode 10, off means 0.
        batchSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onSwitchOn(SlideSwitch ss) {
                Toast.makeText(activity, getString(R.string.product_batch_sync), Toast.LENGTH_SHORT).show();
                syncMode = 10;
            }

            @Override
            public void onSwitchOff(SlideSwitch ss) {
                syncMode = 0;
            }
        });
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    protected void priceClick(View view) {
        // Returns early when screenHelper.isFastClick reports true for this view id.
        if (screenHelper.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.title_back_img:
                returnResult();
                finish();
                break;
            case R.id.ll_submit:
                // The submit bar is hidden in initViews and this case does nothing.
                break;

        }
    }

    @Override
    public void onBackPressed() {
        returnResult();
        finish();
    }

    private void returnResult() {
        Intent successIntent = new Intent();
        // The list travels through TransDataStore; the intent extra carries only the marker "temp"
        // under product_property_list.
        TransDataStore.getInstance(true).putData(dims);
        successIntent.putExtra("product_property_list", "temp");
        setResult(RESULT_OK, successIntent);
        finish();
    }

    private void loadIntentData() {
        rxBusTag = getIntent().getStringExtra("rxBusTag");
        // The caller must have stored a ProdVOSubmit here beforehand; its dimension list is used
        // directly, not copied.
        prodVO = TransDataStore.getInstance(false).getData(ProdVOSubmit.class);
        dims = prodVO.getProdDimList();
        owner = (OwnerVO) getIntent().getSerializableExtra("permission");
        hasInitVolume = getIntent().getBooleanExtra("hasProductInitVolumeByPer", true);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        // A null or empty list shows the no-data view instead of the list.
        if (dims == null || dims.isEmpty()) {
            lv_data.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            lv_data.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == batchRequestCode) {
            // -1 is the default when no position came back; such results are ignored.
            int currentPosition = data.getIntExtra("CurrentPosition", -1);
            List<ProdInventoryBatchDetailVOSubmit> batchDetailVOs = (List<ProdInventoryBatchDetailVOSubmit>) data.getSerializableExtra("BatchList");
            boolean isDataChange = data.getBooleanExtra("isDataChange", false);
            if (currentPosition != -1 && batchDetailVOs != null && isDataChange) {
                // Detail quantities are summed into initQty and invStatus values into
                // initPieceQty; e.g. two details with quantities 1.5 and 2.25 and invStatus 1 each
                // give initQty 3.75 and initPieceQty 2.
                double sumAllQty = 0;
                int sumInvStatus = 0;
                for (ProdInventoryBatchDetailVOSubmit batchDetailVO : batchDetailVOs) {
                    sumAllQty = sumAllQty + batchDetailVO.getDetailQty().doubleValue();
                    sumInvStatus = sumInvStatus + batchDetailVO.getInvStatus().intValue();
                }
                dims.get(currentPosition).setInitPieceQty((long) sumInvStatus);
                // Passing the double sum through decimalFormat removes floating-point noise and
                // rounds to six places, e.g. 0.1 + 0.2 = 0.30000000000000004 becomes "0.3" before
                // it becomes a BigDecimal.
                dims.get(currentPosition).setInitQty(new BigDecimal(decimalFormat.format(BigDecimal.valueOf(sumAllQty))));
                dims.get(currentPosition).setInvBatDtlList(batchDetailVOs);
                // Syncs after the row is updated, so copied rows get the new totals, then
                // refreshes the list.
                syncDimsForPosition(currentPosition);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Starts deleting the row at this position after a confirmation dialog.
     */
    @Override
    public void onExpandClick(int position) {
        ProdDimVOSubmit dimVOSubmit = dims.get(position);
        String spec = dimVOSubmit.getSpec();
        String color = dimVOSubmit.getColor();
        // Rows with neither spec nor color cannot be deleted this way.
        if (TextUtils.isEmpty(spec) && TextUtils.isEmpty(color)) {
            return;
        }
        // Counts rows sharing this row's color and this row's spec, the row itself included; a
        // count of 1 means this is the last row with that value, so its deletion also posts a
        // group delete. E.g. rows (red,S), (red,M), (blue,S): deleting (blue,S) gives colors 1 and
        // specs 2, so only the color text is built.
        int colors = 0;
        int specs = 0;
        for (int i = 0; i < dims.size(); i++) {
            ProdDimVOSubmit vo = dims.get(i);
            if (vo != null) {
                if (!TextUtils.isEmpty(vo.getColor()) && vo.getColor().equals(color)) {
                    colors++;
                }
                if (!TextUtils.isEmpty(vo.getSpec()) && vo.getSpec().equals(spec)) {
                    specs++;
                }
            }
        }

        // Rows with bizFlag set get the risk dialog whose message depends on which of the color
        // and spec texts were built; other rows get the plain confirm dialog.
        if (dimVOSubmit.getBizFlag()) {
            String textColor = "";
            String textSpec = "";
            if (colors == 1) {
                textColor = getString(R.string.relate) + getString(R.string.open_bracket_cn) + color +
                        getString(R.string.close_bracket_cn) +
                        getString(R.string.color_group_has_been_deleted) + getString(R.string.open_bracket_cn) + color + getString(R.string.close_bracket_cn) + getString(R.string.color_in_order_to_be_forbidden);
            }
            if (specs == 1) {
                textSpec = getString(R.string.relate) + getString(R.string.open_bracket_cn) + spec +
                        getString(R.string.close_bracket_cn) +
                        getString(R.string.spec_group_has_been_deleted) + getString(R.string.open_bracket_cn) + spec + getString(R.string.close_bracket_cn) + getString(R.string.spec_in_order_to_be_forbidden);
            }
            String message;
            if (!TextUtils.isEmpty(textSpec) && !TextUtils.isEmpty(textColor)) {
                message = getString(R.string.hello) + textSpec + textColor + getString(R.string.prod_color_and_spec_unavailable_tip);
            } else if (!TextUtils.isEmpty(textColor) && TextUtils.isEmpty(textSpec)) {
                message = getString(R.string.hello) + textColor + getString(R.string.prod_color_unavailable_tip);
            } else if (TextUtils.isEmpty(textColor) && !TextUtils.isEmpty(textSpec)) {
                message = getString(R.string.hello) + textSpec + getString(R.string.prod_spec_unavailable_tip);
            } else {
                // Neither value is the last of its group, so only the common tip is shown.
                message = getString(R.string.prod_common_unavailable_tip);
            }
            showRiskDialog(message, false, position, textColor, textSpec, color, spec);
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(getString(R.string.product_confirm_delete_info));
            String textColor = "";
            String textSpec = "";
            if (colors == 1) {
                textColor = getString(R.string.delete_relate_to_color) + color + getString(R.string.close_bracket_cn);
            }
            if (specs == 1) {
                textSpec = getString(R.string.delete_relate_to_sepc) + spec + getString(R.string.close_bracket_cn);
            }
            // An empty spec or color text still adds its line break, leaving a blank line in the
            // message.
            builder.append("\n").append(textSpec).append("\n").append(textColor);
            showTipDialog(builder.toString(), position, textColor, textSpec, color, spec);
        }
    }

    @Override
    public void onStockClick(int position, int type) {
        // Type 21 opens the batch detail screen with this row's batch list and position; the title
        // joins spec and color with '-', e.g. spec "L" and color "Red" give "L-Red", and only
        // color gives "Red".
        if (type == 21) {
            Intent intent = new Intent(ProductPropertyActivity.this, ProductFineCodeActivity.class);
            intent.putExtra("ProdInventoryBatchDetailVO", (Serializable) prodVO.getProdDimList().get(position).getInvBatDtlList());
            intent.putExtra("CurrentPosition", position);
            ProdDimVOSubmit prodDimVOSubmit = prodVO.getProdDimList().get(position);
            String spec = TextUtils.isEmpty(prodDimVOSubmit.getSpec()) ? "" : prodDimVOSubmit.getSpec();
            String color = TextUtils.isEmpty(prodDimVOSubmit.getColor()) ? "" : prodDimVOSubmit.getColor();
            String specAndColor = "";
            if (!TextUtils.isEmpty(spec) && !TextUtils.isEmpty(color)) {
                specAndColor = spec + "-" + color;
            } else {
                specAndColor = spec + color;
            }
            intent.putExtra("titleName", specAndColor);
            startActivityForResult(intent, batchRequestCode);
            return;
        }
        // Type code 1 in onSubmit writes the entered value to initQty.
        double initStock =
                dims.get(position).getInitQty().doubleValue() == 0 ? 0 : dims.get(position).getInitQty().doubleValue();
        // The row position goes to the popup as a string and comes back in onSubmit, where it is
        // parsed to pick the row.
        keyboardPopup.setInputMode(2);
        keyboardPopup.show3(String.valueOf(position), 1, "",
                hintFor(formatNumber(initStock), 1), 1);
    }

    @Override
    public void onWarnClick(int position) {
        // Type code 2 writes the minimum warning quantity, the same field as code 10 but with the
        // stock_warn hint.
        double warnMinQty =
                dims.get(position).getWarnMinQty().doubleValue() == 0 ? 0 : dims.get(position).getWarnMinQty().doubleValue();
        keyboardPopup.setInputMode(1);
        keyboardPopup.show3(String.valueOf(position), 2, "",
                hintFor(formatNumber(warnMinQty), 2), 1);

    }

    @Override
    public void onLengthClick(int position) {
        double length =
                dims.get(position).getProdDimBox().getLength() == null ? 0 : DataUtil.nullToZeroDecimal(dims.get(position).getProdDimBox().getLength()).doubleValue();
        keyboardPopup.setInputMode(1);
        keyboardPopup.show3(String.valueOf(position), 3, "",
                hintFor(formatNumber(length), 3), 1);
    }

    @Override
    public void onWidthClick(int position) {
        double width =
                dims.get(position).getProdDimBox().getWidth() == null ? 0 : DataUtil.nullToZeroDecimal(dims.get(position).getProdDimBox().getWidth()).doubleValue();
        keyboardPopup.setInputMode(1);
        keyboardPopup.show3(String.valueOf(position), 4, "",
                hintFor(formatNumber(width), 4), 1);
    }

    @Override
    public void onHeightClick(int position) {
        double height =
                dims.get(position).getProdDimBox().getHeight() == null ? 0 : DataUtil.nullToZeroDecimal(dims.get(position).getProdDimBox().getHeight()).doubleValue();
        keyboardPopup.setInputMode(1);
        keyboardPopup.show3(String.valueOf(position), 5, "",
                hintFor(formatNumber(height), 5), 1);
    }

    @Override
    public void onVolumeClick(int position) {
        double volume =
                dims.get(position).getProdDimBox().getVolume() == null ? 0 : DataUtil.nullToZeroDecimal(dims.get(position).getProdDimBox().getVolume()).doubleValue();
        keyboardPopup.setInputMode(1);
        keyboardPopup.show3(String.valueOf(position), 6, "",
                hintFor(formatNumber(volume), 6), 1);
    }

    @Override
    public void onBoxClick(int position) {
        double eachCarton =
                dims.get(position).getProdDimBox().getEachCarton() == null ? 0 : DataUtil.nullToZeroDecimal(dims.get(position).getProdDimBox().getEachCarton()).doubleValue();
        keyboardPopup.setInputMode(1);
        keyboardPopup.show3(String.valueOf(position), 7, "", hintFor(formatNumber(eachCarton), 7), 1);
    }

    @Override
    public void onBatchClick(int position, int type) {
        // Same batch detail launch as onStockClick, with the same title rule.
        if (type == 21) {
            Intent intent = new Intent(ProductPropertyActivity.this, ProductFineCodeActivity.class);
            intent.putExtra("CurrentPosition", position);
            intent.putExtra("ProdInventoryBatchDetailVO", (Serializable) prodVO.getProdDimList().get(position).getInvBatDtlList());
            ProdDimVOSubmit prodDimVOSubmit = prodVO.getProdDimList().get(position);
            String spec = TextUtils.isEmpty(prodDimVOSubmit.getSpec()) ? "" : prodDimVOSubmit.getSpec();
            String color = TextUtils.isEmpty(prodDimVOSubmit.getColor()) ? "" : prodDimVOSubmit.getColor();
            String specAndColor = "";
            if (!TextUtils.isEmpty(spec) && !TextUtils.isEmpty(color)) {
                specAndColor = spec + "-" + color;
            } else {
                specAndColor = spec + color;
            }
            intent.putExtra("titleName", specAndColor);
            startActivityForResult(intent, batchRequestCode);
            return;
        }
        double initStock =
                dims.get(position).getInitPieceQty() == 0 ? 0 : dims.get(position).getInitPieceQty();
        keyboardPopup.setInputMode(3);
        keyboardPopup.show3(String.valueOf(position), 8, "",
                hintFor(formatNumber(initStock), 8), 1);
    }

    @Override
    public void onHighLimitClick(int position) {
        // Type code 9 writes the maximum warning quantity.
        double warnMaxQty =
                dims.get(position).getWarnMaxQty().doubleValue() == 0 ? 0 : dims.get(position).getWarnMaxQty().doubleValue();
        keyboardPopup.setInputMode(1);
        keyboardPopup.show3(String.valueOf(position), 9, "",
                hintFor(formatNumber(warnMaxQty), 9), 1);
    }

    @Override
    public void onLowLimitClick(int position) {
        // Type code 10 writes the minimum warning quantity with the low-limit hint.
        double warnMinQty =
                dims.get(position).getWarnMinQty().doubleValue() == 0 ? 0 : dims.get(position).getWarnMinQty().doubleValue();
        keyboardPopup.setInputMode(1);
        keyboardPopup.show3(String.valueOf(position), 10, "",
                hintFor(formatNumber(warnMinQty), 10), 1);
    }

    public void initKeyboardCallback() {
        keyboardCallback = new KeyboardCallback() {
            @Override
            public void onCancel() {
                keyboardPopup.dismiss();
            }

            @Override
            public void onSubmit(String value, String position, int type) {
                // Empty input returns before dismiss, leaving the popup open.
                if (TextUtils.isEmpty(value) || TextUtils.isEmpty(position)) {
                    return;
                }

                int index = Integer.valueOf(position);

                BigDecimal decimal = new BigDecimal(value);

                try {
                    // Type codes match those passed to show3: 1 initial stock, 2 and 10 minimum
                    // warning, 3 to 7 box length, width, height, volume and units per carton, 8
                    // piece count, 9 maximum warning.
                    if (type == 2) {
                        dims.get(index).setWarnMinQty(decimal);
                    } else if (type == 1) {
                        dims.get(index).setInitQty(decimal);
                    } else if (type == 3) {
                        dims.get(index).getProdDimBox().setLength(decimal);
                    } else if (type == 4) {
                        dims.get(index).getProdDimBox().setWidth(decimal);
                    } else if (type == 5) {
                        dims.get(index).getProdDimBox().setHeight(decimal);
                    } else if (type == 6) {
                        dims.get(index).getProdDimBox().setVolume(decimal);
                    } else if (type == 7) {
                        dims.get(index).getProdDimBox().setEachCarton(decimal);
                    } else if (type == 8) {
                        // Parsed from the raw text, so input such as "2.5" throws
                        // NumberFormatException, which the catch below takes; the row keeps its
                        // old count and the popup is still dismissed.
                        dims.get(index).setInitPieceQty(Long.parseLong(value));
                    } else if (type == 9) {
                        dims.get(index).setWarnMaxQty(decimal);
                    } else if (type == 10) {
                        dims.get(index).setWarnMinQty(decimal);
                    }
                    // The edit is written before syncing so ProdDimSync copies the new value, then
                    // the list redraws.
                    syncDimsForPosition(index);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                keyboardPopup.dismiss();
            }
        };
    }


    // 健盘输入 展示数量

    private String formatNumber(double data) {
        // Zero or negative values give an empty string so the popup shows a prompt instead, e.g. 0
        // gives "" and 12.5 gives "12.5".
        if (data > 0) {
            return decimalFormat.format(data);
        }
        return
                "";
    }

    // 设置健盘输入 健盘提示语句

    private String hintFor(String input, int index) {
        // Only an empty input is replaced with the prompt for that type code; a formatted number
        // is returned as is.
        if (TextUtils.isEmpty(input)) {
            if (index == 1) {
                input = getString(R.string.init_stock_hint);
            } else if (index == 2) {
                input = activity.getResources().getString(R.string.stock_warn);
            } else if (index == 3) {
                input = getString(R.string.product_tip_input_long);
            } else if (index == 4) {
                input = getString(R.string.product_input_width);
            } else if (index == 5) {
                input = getString(R.string.product_input_height);
            } else if (index == 7) {
                input = getString(R.string.every_boxsum_hint);
            } else if (index == 6) {
                input = getString(R.string.allot_volume_hint);
            } else if (index == 8) {
                input = getString(R.string.product_tip_input_batch);
            } else if (index == 9) {
                input = getString(R.string.hint_stock_limit_high);
            } else if (index == 10) {
                input = getString(R.string.hint_stock_limit_low);
            } else {
                // An unknown type code gets an empty hint.
                input = "";
            }
        }
        return input;
    }

    private void showRiskDialog(String message, boolean bizFlag, final int position, final String textColor, final String textSpec, final String color, final String spec) {
        // A new dialog is built on each call and bound to this call's row and texts.
        riskDialog = new MultiTipDialog(activity).setPositiveText(getString(R.string.continues)).setNegativeText(getString(R.string.think))
                .setListener(new MultiTipDialog.MultiTipCallback() {
                    @Override
                    public void onTipResult(Dialog dialog, boolean isLeft, String messageStr, boolean param1, boolean param2) {
                        // The row is deleted only when the callback reports isLeft; either way the
                        // dialog closes.
                        if (isLeft) {
                            deleteDim(position, textColor, textSpec, color, spec);
                        }
                        dialog.dismiss();
                    }
                });
        riskDialog.setCancelable(false);
        if (!riskDialog.isShowing()) {
            riskDialog.show();
            riskDialog.setPlainContent(message);
            // Stored as "flag/position", e.g. "false/3", since onExpandClick passes false.
            riskDialog.setResultValue(bizFlag + "/" + position);
            riskDialog.setTitleText(getString(R.string.risk_tip));
        }
    }


    private void showTipDialog(String message, final int position, final String textColor, final String textSpec, final String color, final String spec) {
        // The tip dialog is created only once. Its listener is set on every call, so it holds
        // the position, texts, color and spec of the current call.
        if (tipDialog == null) {
            tipDialog = new TipDialog(this);
            tipDialog.setCancelable(false);
        }
        tipDialog.setListener(new TipDialog.TipCallback() {
            @Override
            public void onTipResult(Dialog dialog, boolean isLeft, String message) {
                if (isLeft) {
                    deleteDim(position, textColor, textSpec, color, spec);
                }
                dialog.dismiss();
            }
        });
        // If the dialog is already showing, its text is left as it was, though the listener above
        // has been replaced.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
            tipDialog.setContentText(message);
        }
    }

    /**
     * 删除该规格/颜色 组的维度
     */
    private void deleteDim(int position, String textColor, String textSpec, String color, String spec) {
        // Removes by index before posting, so the adapter sees the shorter list on the next
        // refresh.
        dims.remove(position);
        if (!TextUtils.isEmpty(textColor)) {
            // A group delete for the color or spec is posted only when its text was built, meaning
            // this was the last row with that value.
            RxBus.getInstance().post(new ProdRxbusBean("TYPE_DELETE_COLOR", color, rxBusTag));
        }
        if (!TextUtils.isEmpty(textSpec)) {
            RxBus.getInstance().post(new ProdRxbusBean("TYPE_DELETE_SPEC", spec, rxBusTag));
        }
        // Keeps at least one row by adding a fresh dimension from ProdDimHelper when the list
        // becomes empty.
        if (dims.isEmpty()) {
            dims.add(ProdDimHelper.newProdDim());
        }
        adapter.notifyDataSetChanged();
    }

    private void syncDimsForPosition(int position) {
        // 根据编辑类型同步或者不同步
        if (syncMode == 10) {
            if (position == 0) {
                dims = ProdDimSync.syncDimsByMode(syncMode, dims, position);
            }
            return;
        }
        List<ProdColorVOSubmit> colorVOSubmitList = prodVO.getColorList();
        List<ProdSpecVOSubmit> specVOSubmitList = prodVO.getSpecList();
        boolean isSpecEmpty = (specVOSubmitList == null || specVOSubmitList.isEmpty());
        boolean isColorEmpty = (colorVOSubmitList == null || colorVOSubmitList.isEmpty());
        // Mode 11 with no colors, or mode 12 with no specs, falls back to mode-10 behaviour driven
        // from row 0.
        if ((syncMode == 11 && isColorEmpty)
                || (syncMode == 12 && isSpecEmpty)) {
            if (position == 0) {
                dims = ProdDimSync.syncDimsByMode(10, dims, position);
            }
            return;
        }
        // When either list is empty (and the fallback above did not apply), nothing is synced.
        if (isSpecEmpty || isColorEmpty) {
            return;//颜色或规格为空,直接返回
        }

        // size is the color count; mode 11 syncs from positions below size and mode 12 from
        // multiples of size. E.g. with 3 colors and 6 rows, mode 11 syncs from rows 0, 1 and 2,
        // mode 12 from rows 0 and 3.
        int size = colorVOSubmitList.size();
        if (syncMode == 0 || size == 0) return;
        boolean needSync = false;
        switch (syncMode) {
            case 11:
                needSync = position / size == 0;
                break;
            case 12:
                needSync = position % size == 0;
                break;
        }
        // 需要同步数据
        if (needSync) {
            // The returned list replaces dims, so later edits and returnResult use it.
            dims = ProdDimSync.syncDimsByMode(syncMode, dims, position);
        }
    }

}
