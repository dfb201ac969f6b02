/*
 * Shows and edits the purchase and sale prices of each product dimension and its units.
 * loadIntentData takes the product from TransDataStore and the permission flags from the intent,
 * then builds a ProdDimIndexMap over the dimension list. setupViews hides rows, presets the sync
 * mode and binds PriceManageAdapter, whose callbacks pass string keys back here. Tapping a price
 * opens KeyboardPopup; on submit the callback writes the price into prodDimList, may fill sibling
 * unit prices by rate, and may copy it to other dimensions through DimBatchApplier. Leaving hands
 * the list back through TransDataStore. loadIntentData must run before setupViews, which reads
 * priceHelper and the flags.
 */
package com.dorbelia.mobile.product.ui.activity;

import com.dorbelia.mobile.utility.CallThrottle;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.dorbelia.mobile.bean.prod.ProdDimensionUnitVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdUnitVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdVOSubmit;
import com.dorbelia.mobile.cache.TransDataStore;
import com.dorbelia.mobile.dialog.KeyboardCallback;
import com.dorbelia.mobile.dialog.KeyboardPopup;
import com.dorbelia.mobile.product.dimension.ProdDimIndexMap;
import com.dorbelia.mobile.product.dimension2.DimBatchApplier;
import com.dorbelia.mobile.product.ui.adapter.PriceManageAdapter;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.view.SlideSwitch;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * Implements the adapter's ActionListener, so row taps for favorite unit, deletion and both price
 * kinds arrive here as keys that priceHelper.parseKey turns into a dimension index and a unit
 * index.
 */
public class ProductPriceActivity extends BaseActivity implements PriceManageAdapter.ActionListener {
    /**
     * Keyed by view id in priceClick, so a fast second tap on the same view is dropped before any
     * action runs.
     */
    protected CallThrottle clickThrottle = new CallThrottle();

    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.lv_data)
    protected ListView lv_data;
    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;

    @BindView(R.id.color_switch)
    SlideSwitch colorSwitch;
    @BindView(R.id.batch_switch)
    SlideSwitch batchSwitch;
    @BindView(R.id.spe_type_switch)
    SlideSwitch speTypeSwitch;
    @BindView(R.id.unit_switch)
    SlideSwitch unitSwitch;

    @BindView(R.id.rl_color_type)
    RelativeLayout rlColorType;
    @BindView(R.id.rl_batch_type)
    RelativeLayout rlBatchType;
    @BindView(R.id.rl_unit_type)
    RelativeLayout rlUnitType;
    @BindView(R.id.rl_spec_type)
    RelativeLayout rlSpecType;

    @BindView(R.id.view_div_color)
    View view_div_color;
    @BindView(R.id.view_div_batch)
    View view_div_batch;
    @BindView(R.id.view_div_unit)
    View view_div_unit;
    @BindView(R.id.view_div_spec)
    View view_div_spec;

    private KeyboardPopup keyboard;
    /**
     * All four permission flags default to true and are overwritten from intent extras that also
     * default to true; setupViews passes them to the adapter in edit-purchase, view-purchase,
     * edit-sale, view-sale order.
     */
    private boolean hasEditPurchasePer = true;
    private boolean hasViewPurchasePer = true;
    private boolean hasEditSalesPer = true;
    private boolean hasViewSalesPer = true;
    private PriceManageAdapter priceAdapter;
    private KeyboardCallback keyboardListener;
    private ProdVOSubmit prodVO;
    private OwnerVO permission;
    private boolean colorEnabled;
    private boolean specEnabled;
    private boolean unitEnabled;
    private boolean isEdit;
    private String minUnitName;
    private ProdDimIndexMap priceHelper;
    private List<ProdDimVOSubmit> prodDimList;
    private boolean multiUnitFlag;
    /**
     * Sync mode read by the keyboard submit handler. 0 means no copying to other dimensions.
     * Initial setup picks 20, 21 or 22 when not editing; the switches set 21 (color), 22 (spec)
     * and 23 (unit or batch) when opened, and any switch sets 0 when closed.
     */
    private int priceMode = 0;
    /**
     * Up to six fraction digits with trailing zeros dropped, and US symbols so the decimal mark is
     * always '.', which new BigDecimal(String) can parse back. With HALF_UP from onCreate,
     * 1.23456789 prints as "1.234568" and 10.0 as "10".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.######", DecimalFormatSymbols.getInstance(Locale.US));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rounding is set before anything is formatted; until then DecimalFormat uses HALF_EVEN.
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        setContentView(R.layout.activity_price_manage);
        // Views must be bound first because loadIntentData already changes the visibility of
        // lv_data and rl_no_data.
        ButterKnife.bind(this);
        activity = this;
        initStatusBar();
        loadIntentData();
        setupViews();
    }

    /**
     * Hides the switch rows that don't apply and, for a new product (isEdit false), turns one sync
     * switch on with its matching priceMode. For example, with color and spec both enabled and
     * isEdit false, priceMode becomes 22 and the spec switch is on. When editing, the mode stays 0
     * and the visible switch is off.
     */
    private void setupViews() {
        ll_submit.setVisibility(View.GONE);
        title_txt.setText(getString(R.string.price_manager));

        // The unit row is shown only when units are enabled and several units are in use, and only
        // then is priceHelper flagged.
        if (unitEnabled && multiUnitFlag) {
            priceHelper.setFlagged(true);
        } else {
            rlUnitType.setVisibility(View.GONE);
            view_div_unit.setVisibility(View.GONE);
        }
        // 规格，颜色都开启
        if (colorEnabled && specEnabled) {
            rlBatchType.setVisibility(View.GONE);
            view_div_batch.setVisibility(View.GONE);
            if (isEdit) {
                priceMode = 0;
                speTypeSwitch.setState(false);
            } else {
                priceMode = 22;
                speTypeSwitch.setState(true);
            }

        } else if (!colorEnabled && !specEnabled) {
            rlSpecType.setVisibility(View.GONE);
            view_div_spec.setVisibility(View.GONE);
            rlColorType.setVisibility(View.GONE);
            view_div_color.setVisibility(View.GONE);
            rlUnitType.setVisibility(View.GONE);
            view_div_unit.setVisibility(View.GONE);
            rlBatchType.setVisibility(View.GONE);
            view_div_batch.setVisibility(View.GONE);
        } else {
            if (unitEnabled && multiUnitFlag) {
                rlBatchType.setVisibility(View.GONE);
                view_div_batch.setVisibility(View.GONE);

                if (colorEnabled) {
                    if (isEdit) {
                        priceMode = 0;
                        colorSwitch.setState(false);
                    } else {
                        priceMode = 21;
                        colorSwitch.setState(true);
                    }
                } else {
                    rlColorType.setVisibility(View.GONE);
                    view_div_color.setVisibility(View.GONE);
                }
                if (specEnabled) {
                    if (isEdit) {
                        priceMode = 0;
                        speTypeSwitch.setState(false);
                    } else {
                        priceMode = 22;
                        speTypeSwitch.setState(true);
                    }
                } else {
                    rlSpecType.setVisibility(View.GONE);
                    view_div_spec.setVisibility(View.GONE);
                }
            } else {
                rlSpecType.setVisibility(View.GONE);
                view_div_spec.setVisibility(View.GONE);
                rlColorType.setVisibility(View.GONE);
                view_div_color.setVisibility(View.GONE);
                rlUnitType.setVisibility(View.GONE);
                view_div_unit.setVisibility(View.GONE);
                if (isEdit) {
                    priceMode = 0;
                    batchSwitch.setState(false);
                } else {
                    priceMode = 20;
                    batchSwitch.setState(true);
                }
            }
        }

        // initKeyboardListener must run before the KeyboardPopup is created, because the popup is
        // handed keyboardListener. Reordering them would pass null.
        initKeyboardListener();
        keyboard = new KeyboardPopup(this, keyboardListener, 1);
        // The adapter reads rows from priceHelper, which must already hold prodDimList from
        // initHelper.
        priceAdapter = new PriceManageAdapter(activity, priceHelper);

        priceAdapter.setPriceVisibility(hasEditPurchasePer, hasViewPurchasePer, hasEditSalesPer, hasViewSalesPer);
        priceAdapter.setActionListener(this);
        lv_data.setAdapter(priceAdapter);


        // Opening the spec, color or unit switch turns the other two of them off, so at most one
        // drives priceMode. The batch switch does not touch the others, and it sets 23 on open,
        // while the initial non-edit setup gives it 20; onSubmit treats 20 and 23 alike.
        speTypeSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                Toast.makeText(activity, R.string.product_batch_sync, Toast.LENGTH_SHORT).show();
                colorSwitch.setState(false);
                unitSwitch.setState(false);
                priceMode = 22;
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {
                priceMode = 0;
            }
        });
        colorSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                Toast.makeText(activity, getString(R.string.product_batch_sync), Toast.LENGTH_SHORT).show();
                speTypeSwitch.setState(false);
                unitSwitch.setState(false);
                priceMode = 21;
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {
                priceMode = 0;
            }
        });
        unitSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                Toast.makeText(activity, getString(R.string.product_batch_sync), Toast.LENGTH_SHORT).show();
                colorSwitch.setState(false);
                speTypeSwitch.setState(false);
                priceMode = 23;
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {
                priceMode = 0;
            }
        });
        batchSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                Toast.makeText(activity, getString(R.string.product_batch_sync), Toast.LENGTH_SHORT).show();
                priceMode = 23;
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {
                priceMode = 0;
            }
        });

    }

    @OnClick({R.id.title_back_img, R.id.tv_goto_prod_add_page})
    protected void priceClick(View view) {
        // The throttle check comes first, so repeated taps on the back arrow cannot run
        // returnResult twice in quick succession.
        if (clickThrottle.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_back_img:
                returnResult();
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        returnResult();
        finish();
    }

    /**
     * Always reports RESULT_OK with the "product_price_list" marker; the edited list itself
     * travels through TransDataStore, not the intent. prodDimList may be a list that
     * DimBatchApplier returned rather than the one taken from prodVO.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("product_price_list", "ok");
        TransDataStore.getInstance(true).putData(prodDimList);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Picks the index map type: 10 by default, 12 when units are enabled and multiUnitFlag is set,
     * and 11 when units are enabled without multi-unit and the product has exactly one unit. With
     * units enabled, no multi-unit and two units, the type stays 10. The prices in formatPrice and
     * onSubmit go to unit 0 unless the type is 11 or 12.
     */
    private void initHelper() {
        List<ProdUnitVOSubmit> list = prodVO.getUnitList();
        int type = 10;
        if (unitEnabled) {
            if (multiUnitFlag) {
                type = 12;
            } else if (list != null && list.size() == 1) {
                type = 11;
            }
        }

        // Must run after prodDimList, minUnitName and the enable flags are set, since it reads all
        // of them.
        priceHelper = new ProdDimIndexMap(type);
        priceHelper.setSelectedKey(minUnitName);
        priceHelper.setDimensions(prodDimList);
    }

    /**
     * Reads the intent extras and the product object, then derives the feature flags. When
     * permission or its owner item is null, color, spec and unit all stay false, which leads
     * setupViews to hide every switch row.
     */
    private void loadIntentData() {

        hasEditSalesPer = getIntent().getBooleanExtra("hasEditSalesPer", true);
        hasViewSalesPer = getIntent().getBooleanExtra("hasViewSalesPer", true);
        hasEditPurchasePer = getIntent().getBooleanExtra("hasEditPurchasePer", true);
        hasViewPurchasePer = getIntent().getBooleanExtra("hasViewPurchasePer", true);
        multiUnitFlag = getIntent().getBooleanExtra("multiUnitFlag", false);
        permission = (OwnerVO) getIntent().getSerializableExtra("permission");
        minUnitName = getIntent().getStringExtra("minUnitName");
        // The product must already be stored in TransDataStore; the next use calls getProdDimList
        // on it without a null check.
        prodVO = TransDataStore.getInstance(false).getData(ProdVOSubmit.class);
        isEdit = getIntent().getBooleanExtra("isEdit", false);

        prodDimList = prodVO.getProdDimList();
        if (permission != null && permission.getOwnerItemVO() != null) {
            colorEnabled = permission.getOwnerItemVO().isColorFlag();
            specEnabled = permission.getOwnerItemVO().isSpecFlag();
            unitEnabled = permission.getOwnerItemVO().isUnitFlag();
        }

        initHelper();

        // A null or empty list shows the no-data layout instead of the list; the adapter is still
        // created later and simply has nothing to show.
        if (prodDimList == null || prodDimList.isEmpty()) {
            lv_data.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            lv_data.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the tapped unit the only common unit of its dimension. An already common unit returns
     * early with no refresh. Otherwise every flag in the dimension is cleared before the chosen
     * one is set, so exactly one stays set.
     */
    @Override
    public void onFavoriteToggle(String key) {
        Log.d("ProductPriceActivity", "selectClick/" + key);

        int[] pos = priceHelper.parseKey(key);
        int dimIndex = pos[0];
        int unitIndex = pos[1];

        if (prodDimList.get(dimIndex) != null) {
            List<ProdDimensionUnitVOSubmit> units = prodDimList.get(dimIndex).getProdDimUnitList();
            ProdDimensionUnitVOSubmit unit = units.get(unitIndex);
            if (unit.isCommonFlag()) {
                return;
            }

            for (int i = 0; i < units.size(); i++) {
                units.get(i).setCommonFlag(false);
            }
            units.get(unitIndex).setCommonFlag(true);
            priceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The key is expected as "dimKey:priceIndex". Type 2 is what formatPrice, getPriceHint and
     * onSubmit map to the sale price list and the sale hint.
     */
    @Override
    public void onPurchasePriceChanged(String key) {
        Log.d("ProductPriceActivity", "salePriceClick/" + key);
        // A stored price of zero gives an empty initial value, so the hint falls back to the
        // prompt string instead of showing a number.
        String initialValue = formatPrice(key, 2);
        String hint = getPriceHint(initialValue, 2);
        keyboard.showWithOptions(key, 2, initialValue, hint, 1);
    }

    /**
     * Type 1 selects the purchase price list and the purchase hint in formatPrice, getPriceHint
     * and onSubmit.
     */
    @Override
    public void onSalePriceChanged(String key) {
        Log.d("ProductPriceActivity", "purchasePriceClick/" + key);
        String initialValue = formatPrice(key, 1);
        String hint = getPriceHint(initialValue, 1);
        keyboard.showWithOptions(key, 1, initialValue, hint, 1);
    }

    /**
     * Removes one unit from a dimension but refuses when it is the last one, so each dimension
     * keeps at least one unit.
     */
    @Override
    public void onDeleteUnit(String key) {
        Log.d("ProductPriceActivity", "deleteClick/" + key);

        int[] pos = priceHelper.parseKey(key);
        int dimIndex = pos[0];
        int unitIndex = pos[1];
        List<ProdDimensionUnitVOSubmit> units = prodDimList.get(dimIndex).getProdDimUnitList();
        if (units.size() <= 1) {
            Toast.makeText(this, R.string.product_tip_delete_group, Toast.LENGTH_SHORT).show();
            return;
        }

        boolean isFavorite = units.get(unitIndex).isCommonFlag();
        // 删除计价单位
        units.remove(unitIndex);

        if (isFavorite) {
            // Safe to take index 0: the size check above guarantees at least one unit remains
            // after removal. This keeps the dimension with a common unit when the common one was
            // deleted.
            units.get(0).setCommonFlag(true);
        }

        // Indices after the removed unit shift down by one, so the helper is rebuilt to keep the
        // adapter's keys pointing at the right units.
        priceHelper.setDimensions(prodDimList);
        priceAdapter.notifyDataSetChanged();
    }

    /**
     * Splits the key at ':' into a dimension key, which parseKey turns into dimension and unit
     * indexes, and a price index. When the dimension type is neither 11 nor 12, unit 0 is always
     * read. A stored 12.50 returns "12.5" and 0 returns "". A key with no ':' throws
     * ArrayIndexOutOfBoundsException, and a non-numeric price index throws NumberFormatException.
     */
    public String formatPrice(String key, int type) {
        String[] parts = key.split(":");
        String key2 = parts[0];
        int[] pos2 = priceHelper.parseKey(key2);
        int dimIndex = pos2[0];
        int unitIndex = pos2[1];
        int priceIndex = Integer.parseInt(parts[1]);

        double price = 0;
        int dimType = priceHelper.getDimType();
        // Type 2 reads sale prices and type 1 reads purchase prices; any other type leaves price
        // at 0 and returns an empty string.
        if (type == 2) {
            if (dimType != 12 && dimType != 11) {
                double oriPrice = prodDimList.get(dimIndex).getProdDimUnitList().get(0).getProdSalePriceVOList().get(priceIndex).getPrice().doubleValue();
                if (oriPrice != 0) {
                    price = prodDimList.get(dimIndex).getProdDimUnitList().get(0).getProdSalePriceVOList().get(priceIndex).getPrice().doubleValue();
                }
            } else {
                double oriPrice = prodDimList.get(dimIndex).getProdDimUnitList().get(unitIndex).getProdSalePriceVOList().get(priceIndex).getPrice().doubleValue();
                if (oriPrice != 0) {
                    price = prodDimList.get(dimIndex).getProdDimUnitList().get(unitIndex).getProdSalePriceVOList().get(priceIndex).getPrice().doubleValue();
                }
            }
        } else if (type == 1) {
            if (dimType != 12 && dimType != 11) {
                double oriPrice = prodDimList.get(dimIndex).getProdDimUnitList().get(0).getProdPurchasePriceVOList().get(priceIndex).getPrice().doubleValue();
                if (oriPrice != 0) {
                    price = prodDimList.get(dimIndex).getProdDimUnitList().get(0).getProdPurchasePriceVOList().get(priceIndex).getPrice().doubleValue();
                }
            } else {
                double oriPrice = prodDimList.get(dimIndex).getProdDimUnitList().get(unitIndex).getProdPurchasePriceVOList().get(priceIndex).getPrice().doubleValue();
                if (oriPrice != 0) {
                    price = prodDimList.get(dimIndex).getProdDimUnitList().get(unitIndex).getProdPurchasePriceVOList().get(priceIndex).getPrice().doubleValue();
                }
            }
        }

        return price > 0 ? decimalFormat.format(price) : "";
    }

    /**
     * Must run before the KeyboardPopup is built. Cancel only dismisses the popup; submit applies
     * the entered value as described below.
     */
    public void initKeyboardListener() {
        keyboardListener = new KeyboardCallback() {

            @Override
            public void onCancel() {
                keyboard.dismiss();
            }

            // Receives the typed value with the same key and type that showWithOptions was given.
            // An empty value changes nothing, but the popup is dismissed either way.
            @Override
            public void onSubmit(String value, String key, int type) {

                System.out.println("Keyboard execute");
                if (!TextUtils.isEmpty(value)) {
                    System.out.println("Keyboard position:" + key);

                    // Parsed before the try block, so a value BigDecimal cannot read throws here
                    // rather than reaching the catch below.
                    BigDecimal price = new BigDecimal(value);

                    // Any failure during the lookup, the rate fill or the batch copy, such as a
                    // bad index or a null price, is printed and swallowed, leaving the updates
                    // already made in place.
                    try {
                        String[] parts = key.split(":");
                        String key2 = parts[0];
                        int[] pos2 = priceHelper.parseKey(key2);
                        int dimIndex = pos2[0];
                        int unitIndex = pos2[1];
                        int priceIndex = Integer.parseInt(parts[1]);

                        int dimType = priceHelper.getDimType();

                        // The same unit choice as formatPrice: unit 0 unless the type is 11 or 12,
                        // so a value shown from one unit is saved back to that unit.
                        if (type == 2) {
                            if (dimType != 12 && dimType != 11) {
                                prodDimList.get(dimIndex).getProdDimUnitList().get(0)
                                        .getProdSalePriceVOList().get(priceIndex).setPrice(price);

                            } else {
                                prodDimList.get(dimIndex).getProdDimUnitList().get(unitIndex)
                                        .getProdSalePriceVOList().get(priceIndex).setPrice(price);
                            }
                        } else if (type == 1) {
                            if (dimType != 12 && dimType != 11) {
                                prodDimList.get(dimIndex).getProdDimUnitList().get(0)
                                        .getProdPurchasePriceVOList().get(priceIndex).setPrice(price);
                            } else {
                                prodDimList.get(dimIndex).getProdDimUnitList().get(unitIndex)
                                        .getProdPurchasePriceVOList().get(priceIndex).setPrice(price);
                            }
                        }
                        // 对自动计算比率的单位价格赋值
                        if (type == 2 && dimType == 12) {
                            List<ProdDimensionUnitVOSubmit> submits = prodDimList.get(dimIndex).getProdDimUnitList();
                            BigDecimal basePriceDB = prodDimList.get(dimIndex).getProdDimUnitList().get(unitIndex).getProdSalePriceVOList().get(priceIndex).getPrice();
                            // Derives a per-rate base by dividing the entered price by the edited
                            // unit's rate. Each other unit with a rate and a current price of
                            // exactly 0 gets base × its rate, rounded to six decimals. For
                            // example, 24 entered on a unit of rate 12 gives base 2, so a rate-6
                            // unit priced 0 becomes 12, while a unit already priced 5 keeps 5.
                            double basePrice = basePriceDB.doubleValue() / DataUtil.nullToZeroDecimal(prodDimList.get(dimIndex).getProdDimUnitList().get(unitIndex).getRate()).doubleValue();
                            for (int i = 0; i < submits.size(); i++) {
                                if (i != unitIndex) {
                                    ProdDimensionUnitVOSubmit prodDimensionUnitVOSubmit = submits.get(i);
                                    if (prodDimensionUnitVOSubmit.getRate() != null) {
                                        double nowPrice = prodDimensionUnitVOSubmit.getProdSalePriceVOList().get(priceIndex).getPrice().doubleValue();
                                        if (nowPrice == 0) {   // 如果原来价格为0则为其赋新值，否则不赋值
                                            double newPriceDouble = basePrice * DataUtil.nullToZeroDecimal(prodDimensionUnitVOSubmit.getRate()).doubleValue();
                                            // 格式化
                                            prodDimensionUnitVOSubmit.getProdSalePriceVOList().get(priceIndex).setPrice(new BigDecimal(decimalFormat.format(newPriceDouble)));
                                        }
                                    }
                                }
                            }
                        } else if (type == 1 && dimType == 12) {
                            List<ProdDimensionUnitVOSubmit> submits = prodDimList.get(dimIndex).getProdDimUnitList();
                            BigDecimal basePriceDB = prodDimList.get(dimIndex).getProdDimUnitList().get(unitIndex).getProdPurchasePriceVOList().get(priceIndex).getPrice();
                            // The purchase-price version of the sale-price fill above, with the
                            // same base-times-rate rule and the same rule of filling only prices
                            // that are still 0.
                            double basePrice = basePriceDB.doubleValue() / DataUtil.nullToZeroDecimal(prodDimList.get(dimIndex).getProdDimUnitList().get(unitIndex).getRate()).doubleValue();
                            for (int i = 0; i < submits.size(); i++) {
                                if (i != unitIndex) {
                                    ProdDimensionUnitVOSubmit prodDimensionUnitVOSubmit = submits.get(i);
                                    if (prodDimensionUnitVOSubmit.getRate() != null) {
                                        double nowPrice = prodDimensionUnitVOSubmit.getProdPurchasePriceVOList().get(priceIndex).getPrice().doubleValue();
                                        if (nowPrice == 0) {   // 如果原来价格为0则为其赋新值，否则不赋值
                                            double newPriceDouble = basePrice * DataUtil.nullToZeroDecimal(prodDimensionUnitVOSubmit.getRate()).doubleValue();
                                            // 格式化
                                            prodDimensionUnitVOSubmit.getProdPurchasePriceVOList().get(priceIndex).setPrice(new BigDecimal(decimalFormat.format(newPriceDouble)));
                                        }
                                    }
                                }
                            }
                        }

                        // In modes 20 and 23 the entered prices are copied to other dimensions
                        // only when the edit was made on dimension 0. The returned list replaces
                        // prodDimList.
                        if (priceMode == 20 || priceMode == 23) {
                            if (dimIndex == 0) {
                                prodDimList = DimBatchApplier.applyToDims(priceMode, prodDimList, key2);
                            }
                        } else if (priceMode == 21 || priceMode == 22) {
                            // Modes 21 and 22 copy only when color and spec are both enabled. If
                            // the list that drives the mode is empty (colors for 21, specs for
                            // 22), it falls back to mode 20 rules, again only from dimension 0.
                            if (colorEnabled && specEnabled) {
                                List<ProdColorVOSubmit> colorVOSubmits = prodVO.getColorList();
                                List<ProdSpecVOSubmit> prodSpecVOSubmits = prodVO.getSpecList();
                                boolean isColorEmpty = colorVOSubmits == null || colorVOSubmits.isEmpty();
                                boolean isSpecEmpty = prodSpecVOSubmits == null || prodSpecVOSubmits.isEmpty();
                                if (priceMode == 21 && isColorEmpty || priceMode == 22 && isSpecEmpty) {
                                    if (dimIndex == 0) {
                                        prodDimList = DimBatchApplier.applyToDims(20, prodDimList, key2);
                                    }
                                } else if (!isColorEmpty && !isSpecEmpty) {
                                    // With s colors, mode 21 copies when dimIndex / s is 0 and
                                    // mode 22 when dimIndex % s is 0. With s = 3, mode 21 copies
                                    // from dimensions 0, 1 and 2, and mode 22 copies from 0, 3 and
                                    // 6.
                                    int s = colorVOSubmits.size();
                                    boolean shouldApply = false;
                                    if (priceMode == 21) {
                                        if (dimIndex / s == 0) {
                                            shouldApply = true;
                                        }
                                    } else if (priceMode == 22) {
                                        if (dimIndex % s == 0) {
                                            shouldApply = true;
                                        }
                                    } else if (priceMode == 23) {
                                        if (dimIndex == 0) {
                                            shouldApply = true;
                                        }

                                    }
                                    if (shouldApply) {
                                        prodDimList = DimBatchApplier.applyToDims(priceMode, prodDimList, key2);
                                    }
                                }

                            }
                        }
                        // Runs after any successful update, so the rate-filled and batch-copied
                        // prices show at once.
                        priceAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Runs whether or not the value was empty and after any swallowed exception, so
                // the popup always closes on submit.
                keyboard.dismiss();
            }
        };
    }


    /**
     * Returns the formatted price itself when there is one. An empty price gets the sale prompt
     * for type 2, the purchase prompt for type 1, and an empty string otherwise.
     */
    private String getPriceHint(String price, int type) {
        String hint = price;
        if (TextUtils.isEmpty(price)) {
            if (type == 2) {
                hint = getString(R.string.prod_sub_sell_hint);
            } else if (type == 1) {
                hint = getString(R.string.prod_sub_purchase_hint);
            } else {
                hint = "";
            }
        }
        return hint;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // keyboard is created only in setupViews, hence the null check. Dismissing closes the
        // popup if it is still open, and clearing the field drops the reference when the activity
        // goes away.
        if (keyboard != null) {
            keyboard.dismiss();
            keyboard = null;
        }
    }
}
