/*
 * Edits one order line for one product: it loads the product's detail, fills the spec, colour,
 * unit, price, quantity and photo columns through `binding`, and writes every choice back into the
 * shared `orderDetail`. `readIntentExtras` works out the product id and requests the detail URL,
 * and `onHttpResult` then routes each response by a substring of `eventCode`. The detail response
 * runs `applyProductDetail` and then `loadYardsData`, which rebuilds the spec and colour lists and
 * the header. `colorList` and `specList` hold every available entry, while the display lists hold
 * only the first five shown inline. `selectedIndex` and `isSpecAction` carry a long-pressed entry
 * through the in-use check, the password check and the delete request, and the empty hooks at the
 * end are left for subclasses.
 */
package com.dorbelia.mobile.activity.delivery;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.activity.OrderProduct.BaseOrderProductInfoViewBinding;
import com.dorbelia.mobile.activity.OrderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.activity.OrderProduct.OrderProductActions;
import com.dorbelia.mobile.activity.product.ShowImageActivity2;
import com.dorbelia.mobile.activity.refund.OrderSpecColorMoreActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderProductStatusBean;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdBomPartVO;
import com.dorbelia.mobile.bean.prod.ProdCheckBizStatusVO;
import com.dorbelia.mobile.bean.prod.ProdDimAttrQueryVO;
import com.dorbelia.mobile.bean.prod.ProdDimAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimensionUnitVO;
import com.dorbelia.mobile.bean.prod.ProdMultiPriceVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdPhotoUpdateVO;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdUnitGroupVO;
import com.dorbelia.mobile.bean.prod.ProdUnitVO;
import com.dorbelia.mobile.bean.prod.ProdVO;
import com.dorbelia.mobile.bean.prod.UnitSaveVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseCacheVO;
import com.dorbelia.mobile.bean.sys.SysUserVO;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.picker.DimensionUnitPickerHelper;
import com.dorbelia.mobile.picker.PriceUnitPicker;
import com.dorbelia.mobile.picker.WarehousePickerHelper;
import com.dorbelia.mobile.product.dimension.ProdUnitConverter;
import com.dorbelia.mobile.product.model.ProdUnitGroupVOSubmit;
import com.dorbelia.mobile.utility.FormulaCalculator;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.AddOtherAmtDialog2;
import com.dorbelia.mobile.view.OrderProduct.BaseOrderProductColumnView;
import com.dorbelia.mobile.view.OrderProductHeaderView.OrderProductHeaderNewView;
import com.dorbelia.mobile.view.dialog.InputDialog;
import com.dorbelia.mobile.view.dialog.MultiTipDialog;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.util.data.CurrencySymbols;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * T is the view binding that draws every column and dialog. The class also implements the price,
 * dimension-unit and warehouse picker listeners, so the binding can hand the user's picks straight
 * back to this activity.
 */
public class BaseOrderProductInfoActivity<T extends BaseOrderProductInfoViewBinding>
        extends BaseHttpOrderProductActivity<T>
        implements PriceUnitPicker.OnPriceSelectListener,
        DimensionUnitPickerHelper.OnDimensionUnitSelectedListener,
        WarehousePickerHelper.OnWarehouseSelectedListener,
        OrderProductActions {

    /**
     * Product whose detail is loaded. It comes from the "productId" extra, or else from the line's
     * product id. When it is non-empty, readIntentExtras starts the detail request.
     */
    protected String productId;
    protected long cachedSpecId = -1L;
    protected long cachedColorId = -1L;
    /**
     * Gson Type tokens for the generic HttpResult payloads. Each one is passed to `httpHelper`
     * with its endpoint so the response data is parsed into the type that `onHttpResult` casts to.
     * The Boolean tokens answer the password check, the in-use check, the delete and the photo
     * update.
     */
    protected Type passwordCheckType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    protected Type prodAttrType = new TypeToken<HttpResult<ProdAttrVO>>() {
    }.getType();

    protected Type orderDetailType = new TypeToken<HttpResult<OrderDetailVO>>() {
    }.getType();
    protected Type prodType = new TypeToken<HttpResult<ProdVO>>() {
    }.getType();
    protected Type usedCheckType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    protected Type deleteType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    protected Type photoUpdateType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    /**
     * The unit save endpoint answers with the product's unit groups. `onHttpResult` searches these
     * groups for the name kept in `unitName`.
     */
    protected Type unitSaveType = new TypeToken<HttpResult<List<ProdUnitGroupVO>>>() {
    }.getType();
    protected Type createSpecType = new TypeToken<HttpResult<ProdSpecVOSubmit>>() {
    }.getType();
    protected Type createColorType = new TypeToken<HttpResult<ProdSpecVOSubmit>>() {
    }.getType();
    /**
     * Name passed to `createUnit`, kept so the unit-save response can find the id of the group
     * that was just created.
     */
    protected String unitName;
    /**
     * Every available colour, in display order. Its first five entries are the same objects, at
     * the same indexes, as `colorDisplayList`, and the click, create and delete code writes to
     * both lists by one shared index.
     */
    protected List<ProdSpecVOSubmit> colorList = new ArrayList<>();
    protected List<ProdSpecVOSubmit> specList = new ArrayList<>();
    /**
     * At most five colours, shown inline by the binding. The adapter position equal to this list's
     * size is the extra "add" cell.
     */
    protected List<ProdSpecVOSubmit> colorDisplayList = new ArrayList<>();
    protected List<ProdSpecVOSubmit> specDisplayList = new ArrayList<>();
    /**
     * Index of the entry that was long-pressed. The in-use check, the delete request and the local
     * removal all read it, and `isSpecAction` tells which list it indexes. Long-press only accepts
     * positions below the display size, so the index is valid in both the full list and the
     * display list.
     */
    protected int selectedIndex = -1;
    /**
     * True when the pending in-use, password or delete flow concerns a spec, false for a colour.
     * It is set in `checkItemInUse` and read when the response arrives.
     */
    protected boolean isSpecAction = false;
    /**
     * Set by `onNormalTypeClick`. `onBindingReady` only closes the screen when this flag is set.
     */
    protected boolean finishRequested = false;
    /**
     * Order shared through AppDataCache. Finishing with `dataChanged` set stores this same object
     * back in the cache.
     */
    protected OrderVO order = null;
    /**
     * Set when the user picks a spec, colour or unit, and cleared when a new unit is created.
     * `refreshUnitState` reads it to choose between `onUnitChanged` and just ending the loading
     * state.
     */
    protected boolean subTypeSelected = false;
    /**
     * Photo id returned by the upload screen. It is kept until the photo-update response confirms
     * it, and then `applyUploadedPhoto` applies it.
     */
    protected String uploadedPhotoId = null;
    protected boolean hasUpdatePricePermission = true;
    /**
     * Set when the user picks a unit, so the next `refreshUnitState` does not overwrite that pick
     * with the product's default unit. `refreshUnitState` resets it each time it runs.
     */
    protected boolean unitChangedByUser = false;
    /**
     * Once true, any `finish` returns RESULT_OK and puts `order` back into the cache.
     */
    protected boolean dataChanged = false;
    /**
     * Starts as a placeholder and becomes the real detail endpoint in `readIntentExtras`. Both
     * `hasAmountPermission` and `onHttpResult` match it with `contains`.
     */
    protected String detailUrl = "prodDetailUrl";
    protected boolean refreshPending = false;
    protected boolean autoRefresh = true;
    /**
     * Header status items. The list is cleared and rebuilt by `refreshHeader` through the
     * `addStatusBeans` hook.
     */
    protected List<OrderProductStatusBean> statusList = new ArrayList<>();

    @Override
    protected void readIntentExtras() {
        // `orderDetail` and `yardsReady` are inherited fields that the code below reads, so the
        // parent's extras are read first.
        super.readIntentExtras();

        productId = getIntent().getStringExtra("productId");
        hasUpdatePricePermission = getIntent().getBooleanExtra(
                "hasUpdatePricePermission", true);

        // The cached order is used without a null check in `loadYardsData` and
        // `refreshCartSummary`, so it must be present when this screen opens.
        order = AppDataCache.getInstance().getOrder();

        // The hook runs before the product request is sent, so a subclass can prepare the line
        // first.
        if (yardsReady) {
            onYardsReady();
        }

        // A product id of 0 on the line counts as no product. When the extra is empty and the
        // line's id is 0, no detail request is made.
        if (TextUtils.isEmpty(productId)) {
            if (orderDetail != null && orderDetail.getProdId() != 0) {
                productId = String.valueOf(orderDetail.getProdId());
            }
        }
        // Refreshes stay suppressed and the loading dialog stays up until the response arrives.
        // For example, product id "42" fills the path as "/prod/42/unrelatedOwnerSetting/get", and
        // the response is handled by the detailUrl branch of `onHttpResult`.
        if (!TextUtils.isEmpty(productId)) {
            setSuppressRefresh(true);
            binding.showDialog();
            detailUrl = UrlUtils.fillPlaceholder("/prod/{prodId}/unrelatedOwnerSetting/get", productId);
            httpHelper.request(detailUrl, prodType, eventTag);
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        // The binding keeps these exact list objects. The code below changes them in place with
        // clear, add, set and remove, and `clearSelections` returns its argument, so the binding
        // always draws the current entries.
        binding.setColorItems(colorDisplayList);
        binding.setSpecItems(specDisplayList);
        binding.setDimensionUnitListener(this);
        binding.setWarehouseListener(this);
        binding.setBatchCallback(null);
        binding.setPriceListener(this);

        // 处理尺寸输入
        binding.setBelowViewListener(new BaseOrderProductColumnView.BelowViewListener() {
            @Override
            public void onLeftClick() {
                showInputDialog(getString(R.string.hint_input_long),
                        "", false, 5, binding.getColumnText(BaseOrderProductViewBinding.ID_OUTER_SIZE_A),
                        1, 1, null, null);
            }

            @Override
            public void onMiddleClick() {
                showInputDialog(getString(R.string.hint_input_width),
                        "", false, 6, binding.getColumnText(BaseOrderProductViewBinding.ID_HEADER_EXTRA_A),
                        1, 1, null, null);
            }

            @Override
            public void onRightClick() {
                showInputDialog(getString(R.string.hint_input_height),
                        "", false, 7, binding.getColumnText(BaseOrderProductViewBinding.ID_HEADER_EXTRA_B),
                        1, 1, null, null);
            }
        }, BaseOrderProductViewBinding.ID_OUTER_SIZE_B);

        // 处理产品单价输入
        binding.setNormalViewListener(new BaseOrderProductColumnView.NormalViewListener() {
            @Override
            public void onCountClick() {
                // 修改「产品单价」的金额
                if (inputEnabled) {
                    // The unit price can only be edited while `inputEnabled` is true. The dialog
                    // is limited by `priceMinDigits` and `priceFormat`.
                    showInputDialog(getString(R.string.input_prod_group_price),
                            "", false, 12, binding.getColumnText(BaseOrderProductViewBinding.ID_PRODUCT_UNIT_PRICE),
                            1, 1, priceMinDigits, BaseOrderProductActivity2.priceFormat);
                }
            }
        }, BaseOrderProductViewBinding.ID_PRODUCT_UNIT_PRICE);

        // The arrow on the unit price column opens the multi-price list built from the loaded
        // inventory attributes.
        binding.setPullListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputEnabled) {
                    showMultiPricePicker();
                }
            }
        }, BaseOrderProductViewBinding.ID_PRODUCT_UNIT_PRICE);

        // 处理仓库点击
        binding.setNormalViewListener(new BaseOrderProductColumnView.NormalViewListener() {
            @Override
            public void onCountClick() {
                // Only warehouses marked available are offered. The line's current warehouse id is
                // passed so the picker can mark it.
                List<WarehouseCacheVO> availableWarehouses = filterAvailableWarehouses(owner.getWarehouseList());
                binding.loadWarehouses(availableWarehouses, Long.valueOf(orderDetail.getProdWHId()));
            }
        }, BaseOrderProductViewBinding.ID_WAREHOUSE);

        binding.setNormalViewListener(new BaseOrderProductColumnView.NormalViewListener() {
            @Override
            public void onCountClick() {
                onLossRateClick();
            }
        }, BaseOrderProductViewBinding.ID_LOSS_RATE);

        // 处理重量加减
        binding.setPlusMinusViewListener(new BaseOrderProductColumnView.PlusMinusViewListener() {
            // For `validateInput`, the second argument is 1 from the minus button, 0 from the plus
            // button and 2 from `validateAll`. The third argument is the column code, here 0 for
            // weight, matching the code the input dialog gets.
            @Override
            public void onSubtractClick() {
                validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_WEIGHT), 1, 0);
            }

            @Override
            public void onAddClick() {
                validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_WEIGHT), 0, 0);
            }

            @Override
            public void onCountClick() {
                showInputDialog(getString(R.string.hint_weight),
                        "", false, 0, binding.getColumnText(BaseOrderProductViewBinding.ID_WEIGHT),
                        1, 1, null, null);
            }
        }, BaseOrderProductViewBinding.ID_WEIGHT);

        // 处理箱数加减
        binding.setPlusMinusViewListener(new BaseOrderProductColumnView.PlusMinusViewListener() {
            @Override
            public void onSubtractClick() {
                validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_TOTAL_BOX), 1, 1);
            }

            @Override
            public void onAddClick() {
                validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_TOTAL_BOX), 0, 1);
            }

            // The box count is the only count dialog whose input mode comes from `getInputMode()`.
            // The other counts pass a fixed 1.
            @Override
            public void onCountClick() {
                // 修改「箱数」
                showInputDialog(getString(R.string.hint_input_total_box),
                        "", false, 1, binding.getColumnText(BaseOrderProductViewBinding.ID_TOTAL_BOX),
                        getInputMode(), 1, qtyMinDigits, BaseOrderProductActivity2.countFormat);
            }
        }, BaseOrderProductViewBinding.ID_TOTAL_BOX);

        // 处理每箱数量加减
        binding.setPlusMinusViewListener(new BaseOrderProductColumnView.PlusMinusViewListener() {
            @Override
            public void onSubtractClick() {
                validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_EVERY_BOX), 1, 2);
            }

            @Override
            public void onAddClick() {
                validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_EVERY_BOX), 0, 2);
            }

            @Override
            public void onCountClick() {
                // 修改「每箱数量」
                showInputDialog(getString(R.string.every_boxsum_hint),
                        "", false, 2, binding.getColumnText(BaseOrderProductViewBinding.ID_EVERY_BOX),
                        1, 1, qtyMinDigits, BaseOrderProductActivity2.countFormat);
            }
        }, BaseOrderProductViewBinding.ID_EVERY_BOX);

        // 处理体积加减
        binding.setPlusMinusViewListener(new BaseOrderProductColumnView.PlusMinusViewListener() {
            @Override
            public void onSubtractClick() {
                validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_TIJI), 1, 3);
            }

            @Override
            public void onAddClick() {
                validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_TIJI), 0, 3);
            }

            @Override
            public void onCountClick() {
                // 修改「体积」
                showInputDialog(getString(R.string.allot_volume_hint),
                        "", false, 3, binding.getColumnText(BaseOrderProductViewBinding.ID_TIJI),
                        1, 1, null, null);
            }
        }, BaseOrderProductViewBinding.ID_TIJI);

        // 处理单位点击
        binding.setNormalViewListener(new BaseOrderProductColumnView.NormalViewListener() {
            @Override
            public void onCountClick() {
                // The multi-unit flag is read from the line's own dimension attributes, not from
                // `prodAttr`, so the line must already have its dimension unit object.
                boolean multiUnit = orderDetail.getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag();
                if (prodAttr != null
                        && prodAttr.getProdDimensionUnitVOList() != null
                        && !prodAttr.getProdDimensionUnitVOList().isEmpty()) {
                    binding.updateUnitPicker(prodAttr, multiUnit);
                } else {
                    binding.updateUnitPicker(prodAttr, multiUnit);
                }
            }
        }, BaseOrderProductViewBinding.ID_UNIT);

        // 处理批次点击
        binding.setNormalViewListener(new BaseOrderProductColumnView.NormalViewListener() {
            @Override
            public void onCountClick() {
                onBatchClick();
            }
        }, BaseOrderProductViewBinding.ID_BATCH);

        // A subclass can put the order-type switch into the header before the item-type listener
        // is attached.
        setupOrderTypeHeader();

        binding.setOnItemTypeClickListener(new OrderProductHeaderNewView.OnItemTypeClickListener() {
            @Override
            public void onItemTypeClick(int itemType) {
                // Each header item type opens the input dialog with the same number it was tapped
                // with: 9, 14, 8, 17 or 18.
                if (itemType == 9) {
                    // 成本价
                    if (canEdit(true)) {
                        // In fast-purchase mode the cost dialog is limited by the price digits and
                        // price format, and otherwise it is not.
                        if (orderProductFlags.isFastPurchaseFlag()) {
                            showInputDialog(getString(R.string.prod_sub_purchase_hint),
                                    "", false, 9, weightFormat.format(orderDetail.getPurchasePrice()), 1, 1, priceMinDigits, BaseOrderProductActivity2.priceFormat);
                        } else {
                            showInputDialog(getString(R.string.prod_sub_purchase_hint),
                                    "", false, 9, weightFormat.format(orderDetail.getPurchasePrice()), 1, 1, null, null);
                        }
                    }
                } else if (itemType == 14) {
                    // 处理客户SKU
                    if (hasCheckedState()) {
                        // The client SKU dialog opens only while `hasCheckedState()` holds, and it
                        // passes modes 0 and 0 instead of 1 and 1.
                        showInputDialog(getString(R.string.edit_client_sku),
                                "", false, 14, orderDetail.getClientSku(), 0, 0, null, null);
                    }
                } else if (itemType == 8) {
                    // 处理折扣
                    if (("sales".equals(orderType) && canUpdateSalesDiscount(true))
                            || ("purchase".equals(orderType) && canUpdatePurchaseDiscount(true))) {
                        showInputDialog(getString(R.string.edit_discount_per),
                                "", false, 8, discountFormat.format(orderDetail.getDiscount().multiply(BigDecimal.valueOf(100))), 1, 4, null, null);
                    }
                } else if (itemType == 17) {
                    // 产品折扣
                    if (("sales".equals(orderType) && canUpdateSalesDiscount(true))
                            || ("purchase".equals(orderType) && canUpdatePurchaseDiscount(true))) {
                        // Type 17 edits the line's unit price. Type 18 edits the purchase price,
                        // with no digit limits.
                        showInputDialog(getString(R.string.hint_discount_sale),
                                "", false, 17, weightFormat.format(orderDetail.getUnitPrice()), 1, 1, priceMinDigits, BaseOrderProductActivity2.priceFormat);
                    }
                } else if (itemType == 18) {
                    // 采购成本
                    if (canEdit(true)) {
                        showInputDialog(getString(R.string.input_per_price),
                                "", false, 18, weightFormat.format(orderDetail.getPurchasePrice()), 1, 1, null, null);
                    }
                }
            }
        });
    }

    @Override
    public void onBackClick() {
        // The inline row shows five colours, so the full-list screen opens only when there are
        // more than five.
        if (colorList.size() > 5) {
            openSpecColorMore("color");
        }
    }

    @Override
    public void onSubmitClick() {
        if (specList.size() > 5) {
            openSpecColorMore("spec");
        }
    }

    @Override
    public void onNormalTypeClick() {
        // `onBindingReady` only closes the screen when `canSave()` returns true. That is never the
        // case here, so the close depends on a subclass override.
        finishRequested = true;
        onBindingReady();
    }

    @Override
    public void onDivisionTypeClick() {
        onDivisionTypeSelected();
    }

    @Override
    public void onMultiplicationTypeClick() {
        onMultiplicationTypeSelected();
    }

    @Override
    protected void loadYardsData() {
        super.loadYardsData();

        // The binding fills the shared columns first. Everything after it needs a loaded line and
        // a non-null `order`.
        binding.fillProductInfo(orderDetail, localOrderPermission, position);

        if (orderDetail != null) {
            if (orderDetail.getProduct() != null) {
                // OCR-created orders and orders waiting to be received keep their spec and colour
                // fixed. The lists are still built, but they can't be changed.
                if ((!TextUtils.isEmpty(order.getType()) && ("ocred").equals(order.getType()))
                        || (!TextUtils.isEmpty(order.getCloudStatus()) && "waitReceive".equals(order.getCloudStatus()))) {
                    binding.setColorEnabled(false);
                    binding.setSpecEnabled(false);
                }

                // Both lists are rebuilt from the line's product, and the line's own spec and
                // colour ids decide which entry is marked.
                setupColorList(orderDetail.getProduct());
                setupSpecList(orderDetail.getProduct());
            }

            refreshHeader(orderDetail);

            if (orderProductFlags.isUnitFlag()) {
                refreshAssistantUnit();
            }

            // The cached order total is passed in. When it is zero, `refreshCartSummary` adds up
            // the lines again.
            refreshCartSummary(order.getLocalTotalProductAmt(), false);

            // The photo depends on the selected colour, so it is refreshed after the colour list
            // has been built.
            refreshColorPhoto();

            onDataChanged();
        }
    }

    @Override
    protected boolean hasAmountPermission(String apiPath) {
        // Widens the parent's permission check to the endpoints this screen calls. The match is a
        // substring match, and `detailUrl` is included so the product detail request is allowed.
        return super.hasAmountPermission(apiPath)
                || apiPath.contains("/prod/color/create")
                || apiPath.contains("/prod/spec/create")
                || apiPath.contains("/prod/status/used/check")
                || apiPath.contains("/sys/user/pwd/check")
                || apiPath.contains("/prod/spec/delete")
                || apiPath.contains("/prod/color/delete")
                || apiPath.contains("/prod/unit/save")
                || apiPath.contains("/prod/inventory/attr/get")
                || apiPath.contains("/order/intelligentRecord/get")
                || apiPath.contains("/prod/photo/update")
                || apiPath.contains(detailUrl);
    }

    @Override
    protected void onHttpResult(HttpResult httpResult) {
        // Responses are routed by substring, in this order. Anything not matched falls through to
        // the parent handler.
        if (eventCode.contains("/prod/spec/create")) {
            handleCreateResult(true, (HttpResult<ProdSpecVOSubmit>) httpResult);
        } else if (eventCode.contains("/prod/color/create")) {
            handleCreateResult(false, (HttpResult<ProdSpecVOSubmit>) httpResult);
        } else if (eventCode.contains("/prod/status/used/check")) {
            // A true answer means the entry is in use and can only be reported. A false answer
            // leads to a delete confirmation, via `showUnavailableTip`.
            boolean inUse = (Boolean) httpResult.getData();
            if (isSpecAction) {
                showUnavailableTip(getString(R.string.spect), inUse);
            } else {
                showUnavailableTip(getString(R.string.color), inUse);
            }
        } else if (eventCode.contains("/sys/user/pwd/check")) {
            boolean valid = (Boolean) httpResult.getData();
            // A correct password closes the password dialog and sends the delete request at once.
            if (valid) {
                binding.dismissDialog2();
                showDeleteDialog();
            } else {
                ToastUtil.showToast(activity, getString(R.string.password_error));
            }
        } else if (eventCode.contains("/prod/spec/delete")
                || eventCode.contains("/prod/color/delete")) {
            // The loading dialog opened by `showDeleteDialog` is closed before the list is updated
            // or the failure is shown.
            resetLoadingState();
            handleDeleteResult((Boolean) httpResult.getData());
        } else if (eventCode.contains("/prod/unit/save")) {
            // The new unit is a single unit created with rate 1, so the line's rate is reset to
            // ONE. Its id is found by matching the group name to `unitName`. If no group matches,
            // the id stays 0.
            List<ProdUnitGroupVO> result = (List<ProdUnitGroupVO>) httpResult.getData();
            if (result != null && result.size() > 0) {
                binding.setColumnText(unitName, BaseOrderProductViewBinding.ID_UNIT);
                orderDetail.getProdDimUnitVO().setUnitName(unitName);
                orderDetail.setUnitRate(BigDecimal.ONE);

                long newUnitId = 0L;
                for (ProdUnitGroupVO group : result) {
                    if (unitName.equals(group.getUnitGroupName())) {
                        newUnitId = group.getId();
                        break;
                    }
                }
                orderDetail.setUnitId(newUnitId);
                orderDetail.getProdDimUnitVO().setUnitId(newUnitId);
                orderDetail.getProdDimUnitVO().setMainUnitName(unitName);
                onDataChanged();
            } else {
                ToastUtil.showToast(activity, getString(R.string.tip_failed_create_unit));
            }
        } else if (eventCode.contains("/order/intelligentRecord/get")) {
            // Suppression and loading are cleared before the hook gets the record, so the hook can
            // trigger a refresh itself.
            setSuppressRefresh(false);
            resetLoadingState();
            OrderDetailVO data = (OrderDetailVO) httpResult.getData();
            onOrderDetailLoaded(data);
        } else if (eventCode.contains("/prod/photo/update")) {
            boolean success = (Boolean) httpResult.getData();
            if (success) {
                applyUploadedPhoto();
            } else {
                ToastUtil.showToast(activity, getString(R.string.tip_failed_update_image));
            }
        } else if (eventCode.contains("/prod/inventory/attr/get")) {
            resetLoadingState();
            // The inventory attributes drive the stock colour and the default unit, and they also
            // decide whether the current unit is kept. `refreshUnitState` applies all three.
            prodAttr = (ProdAttrVO) httpResult.getData();
            refreshUnitState();
        } else if (eventCode.contains(detailUrl)) {
            resetLoadingState();
            // `applyProductDetail` must run before `loadYardsData`, because `loadYardsData` reads
            // the product's spec and colour lists from the line.
            ProdVO prod = (ProdVO) httpResult.getData();
            applyProductDetail(prod);
            loadYardsData();
        } else {
            super.onHttpResult(httpResult);
        }
    }

    /**
     * Builds the sale and purchase price lists for the price picker from `prodAttr`. Sales and
     * sales refunds get the sale prices, purchases and purchase refunds get the purchase prices,
     * and other order types, or a null `prodAttr`, show nothing. For multi-unit products the
     * prices come from the dimension unit that matches the line's unit.
     */
    protected void showMultiPricePicker() {
        List<ProdMultiPriceVOSubmit> purchasePriceList = null;
        List<ProdMultiPriceVOSubmit> salePriceList = null;

        if (prodAttr != null) {
            if (prodAttr.isMultiUnitFlag()) {
                List<ProdDimensionUnitVO> dimUnitList = prodAttr.getProdDimensionUnitVOList();
                if (dimUnitList == null || dimUnitList.size() == 0) {
                    salePriceList = null;
                    purchasePriceList = null;
                } else {
                    // A unit id of 0, on either side, never matches. For example, with dimension
                    // unit ids [3, 7], a line unit of 7 picks index 1, while a line unit of 5 or 0
                    // falls back to index 0.
                    int matchedIndex = 0;
                    boolean found = false;
                    for (int j = 0; j < dimUnitList.size(); ++j) {
                        ProdDimensionUnitVO dimUnit = dimUnitList.get(j);
                        if (dimUnit != null && dimUnit.getUnitId() != 0 && orderDetail.getUnitId() != 0
                                && dimUnit.getUnitId() == orderDetail.getUnitId()) {
                            found = true;
                            matchedIndex = j;
                            break;
                        }
                    }
                    if (!found) {
                        matchedIndex = 0;
                    }

                    // If the chosen entry is null, both lists stay null and the binding gets null
                    // along with the current price text.
                    if (dimUnitList.get(matchedIndex) != null) {
                        salePriceList = prodAttr.getProdDimensionUnitVOList().get(matchedIndex).getProdSalePriceVOList();
                        purchasePriceList = prodAttr.getProdDimensionUnitVOList().get(matchedIndex).getProdPurchasePriceVOList();
                    }
                }
            } else {
                salePriceList = prodAttr.getProdSalePriceVOList();
                purchasePriceList = prodAttr.getProdPurchasePriceVOList();
            }

            if ("salesRefund".equals(orderType) || "sales".equals(orderType)) {
                String amountText = binding.getColumnText(BaseOrderProductViewBinding.ID_PRODUCT_UNIT_PRICE);
                binding.applyMultiPrices(salePriceList, amountText);
            } else if ("purchaseRefund".equals(orderType) || "purchase".equals(orderType)) {
                String amountText = binding.getColumnText(BaseOrderProductViewBinding.ID_PRODUCT_UNIT_PRICE);
                binding.applyMultiPrices(purchasePriceList, amountText);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 102 comes from the photo preview started in `openPhotoPreview`. Request
        // code 0 comes from the spec/colour list screen, and also from the direct call in
        // `selectExistingItem`.
        if (102 == requestCode && RESULT_OK == resultCode) {
            String photoId = data.getStringExtra("uploadPhotoId");

            if (!TextUtils.isEmpty(photoId)) {
                uploadedPhotoId = photoId;
                ProdPhotoUpdateVO updateVO = new ProdPhotoUpdateVO();
                // The photo is set on the selected colour when the line has one, and on the
                // product otherwise. The id extra must be a decimal number, or `Long.valueOf`
                // throws NumberFormatException.
                if (orderDetail.getColorId() > 0L) {
                    if (!TextUtils.isEmpty(photoId)) {
                        updateVO.setId(orderDetail.getColorId());
                        updateVO.setPhoto(Long.valueOf(photoId));
                        updateVO.setPhotoUpdateType("color");
                    }
                } else {
                    if (!TextUtils.isEmpty(photoId)) {
                        updateVO.setId(orderDetail.getProdId());
                        updateVO.setPhoto(Long.valueOf(photoId));
                        updateVO.setPhotoUpdateType("product");
                    }
                }
                // The update's response reaches the photo-update branch of `onHttpResult`. That
                // branch applies `uploadedPhotoId` only when the server answers true.
                httpHelper.requestWithBody("/prod/photo/update", gson.toJson(updateVO), photoUpdateType, eventTag);
            }
        } else if (requestCode == 0 && RESULT_OK == resultCode) {
            // The returned list replaces both lists. Each entry is unselected and added again
            // through `addSpec`/`addColor`, which keep only available entries and cap the display
            // at five. When "check" is true, the chosen entry is expected first:
            // `selectExistingItem` moves it to index 0 before making this call.
            List<ProdSpecVOSubmit> resultList = (List<ProdSpecVOSubmit>) data.getSerializableExtra("list");
            String from = data.getStringExtra("from");
            boolean hasSelection = data.getBooleanExtra("check", false);

            if ("spec".equals(from)) {
                if (resultList != null && resultList.size() > 0) {
                    specDisplayList.clear();
                    specList.clear();
                    for (ProdSpecVOSubmit item : resultList) {
                        item.setLocalSelected(false);
                        addSpec(item);
                    }
                    if (hasSelection) {
                        specDisplayList.get(0).setLocalSelected(true);
                        specList.get(0).setLocalSelected(true);
                    }
                }

                // When "check" is true, the first spec becomes the line's spec. Otherwise the
                // line's spec is cleared.
                if (hasSelection) {
                    orderDetail.setSpecId(specList.get(0).getId());
                    orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecId(specList.get(0).getId());
                    orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecName(specList.get(0).getName());
                } else {
                    orderDetail.setSpecId(0L);
                    orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecName(null);
                    orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecId(0L);
                }

                binding.refreshSpecs();
                // The product's spec list now points at `specList`, so later single-item
                // auto-selection reads the same objects.
                orderDetail.getProduct().setSpecList(specList);

                subTypeSelected = true;
                yardsReady = true;
                onDataChanged();

                updateMoreVisibility(true);
                // With reorder off, this call only clears the line's selection when the selected
                // id is no longer in the list.
                showSpecOrColorList(specList, orderDetail.getSpecId(), true, false);
            } else {
                if (resultList != null && resultList.size() > 0) {
                    colorDisplayList.clear();
                    colorList.clear();
                    for (ProdSpecVOSubmit item : resultList) {
                        item.setLocalSelected(false);
                        addColor(item);
                    }
                    if (hasSelection) {
                        colorDisplayList.get(0).setLocalSelected(true);
                        colorList.get(0).setLocalSelected(true);
                    }
                }

                if (hasSelection) {
                    orderDetail.setColorId(colorList.get(0).getId());
                    orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(colorList.get(0).getPhoto());
                    orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorId(colorList.get(0).getId());
                    orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorName(colorList.get(0).getName());
                } else {
                    orderDetail.setColorId(0L);
                    orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorName(null);
                    orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(0L);
                    orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorId(0L);
                }

                binding.refreshColors();
                // The product's colour list now points at `colorList`, and the photo is refreshed
                // because the selected colour may have its own photo.
                orderDetail.getProduct().setColorList(colorList);
                refreshColorPhoto();
                subTypeSelected = true;
                yardsReady = true;
                onDataChanged();

                updateMoreVisibility(false);
                showSpecOrColorList(colorList, orderDetail.getColorId(), false, false);
            }
        }
    }

    /**
     * Does nothing unless `canSave()` returns true. When it does, `dataChanged` is forced on, and
     * if closing was requested the order is stored and RESULT_OK is set.
     */
    @Override
    protected void onBindingReady() {
        if (canSave()) {
            if (!dataChanged) {
                dataChanged = true;
            }
            if (finishRequested) {
                if (dataChanged) {
                    Intent resultIntent = new Intent();
                    AppDataCache.getInstance().setOrder(order);
                    setResult(RESULT_OK, resultIntent);
                }
                // The pop-up image is hidden and released from Glide, the memory cache is cleared,
                // and the loading dialog is shown. The screen then closes 200 ms later, through a
                // Handler on the current thread's looper.
                binding.getPopImageView().setVisibility(View.GONE);
                Glide.with(activity).clear(binding.getPopImageView());
                Glide.get(activity).clearMemory();
                binding.showDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetLoadingState();
                        binding.hidePopContainer();
                        finish();
                    }
                }, 200L);
            }
        }
    }

    @Override
    public void finish() {
        // Every exit path, including a plain back press, returns RESULT_OK and re-stores the order
        // whenever something changed. This repeats what `onBindingReady` does.
        if (dataChanged) {
            Intent resultIntent = new Intent();
            AppDataCache.getInstance().setOrder(order);
            setResult(RESULT_OK, resultIntent);
        }

        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The binding is torn down before the parent's onDestroy.
        binding.destroy();
        super.onDestroy();
    }

    /**
     * Opens the full spec or colour list. It sends a copy of the whole list, the currently
     * selected id, the product id and the strict-mode flag. The result comes back in
     * `onActivityResult` with request code 0.
     */
    private void openSpecColorMore(String from) {
        Intent intent = new Intent(activity, OrderSpecColorMoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromOrder", true);
        bundle.putString("from", from);
        bundle.putString("productId", String.valueOf(orderDetail.getProdId()));
        bundle.putBoolean("isStrictEntry", orderProductFlags.isStrictModeFlag());
        List<ProdSpecVOSubmit> list = new ArrayList<>();

        if ("spec".equals(from)) {
            list.addAll(specList);
            bundle.putLong("selectedId", orderDetail.getSpecId());
        } else {
            list.addAll(colorList);
            bundle.putLong("selectedId", orderDetail.getColorId());
        }
        // ArrayList is Serializable, so the copy can travel as a Bundle extra.
        bundle.putSerializable("list", (Serializable) list);

        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    /**
     * Shows the colour row when colours are enabled and there is at least one colour, or when
     * strict mode is off. Outside strict mode the row is shown even when empty, so the add cell
     * can create the first colour.
     */
    protected void setupColorList(ProdVO product) {
        if (orderProductFlags.isColorFlag()) {
            loadSpecsOrColors(product, false);

            if ((colorDisplayList != null && colorDisplayList.size() != 0) || !orderProductFlags.isStrictModeFlag()) {
                binding.setColorContainerVisible(true);

                binding.setColorItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == colorDisplayList.size()) { // "新增" view
                            showCreateDialog(true);
                        } else {
                            // Every flag is cleared first, so at most one colour is marked after
                            // the tap.
                            colorList = clearSelections(colorList);
                            colorDisplayList = clearSelections(colorDisplayList);

                            ProdSpecVOSubmit item = colorDisplayList.get(position);
                            // Tapping the colour that is already selected unselects it and resets
                            // the line's colour id, name and photo id to 0 or null.
                            if (item.getId() == orderDetail.getColorId()) {
                                item.setLocalSelected(false);
                                orderDetail.setColorId(0L);
                                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorName(null);
                                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(0L);
                                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorId(0L);
                            } else {
                                item.setLocalSelected(true);
                                orderDetail.setColorId(item.getId());
                                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorName(item.getName());
                                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(item.getPhoto());
                                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorId(item.getId());
                            }

                            // The changed entry is written back at the same position in both
                            // lists. This relies on both lists sharing their first five entries.
                            colorDisplayList.set(position, item);
                            colorList.set(position, item);

                            binding.refreshColors();
                            refreshColorPhoto();

                            subTypeSelected = true;
                            yardsReady = true;
                            onDataChanged();
                        }
                    }
                });

                // Long-press is only enabled outside strict mode. It records the index and starts
                // the in-use check, and returning true keeps the click listener from also firing.
                if (!orderProductFlags.isStrictModeFlag()) {
                    binding.setColorItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                            if (position < colorDisplayList.size()) {
                                selectedIndex = position;
                                checkItemInUse(false);
                            }
                            return true;
                        }
                    });
                }
            } else {
                binding.setColorContainerVisible(false);
            }
        } else {
            binding.setColorContainerVisible(false);
        }
    }

    /**
     * Same layout as `setupColorList`, for specs. Specs have no photo, so only the id and name are
     * copied to the line.
     */
    private void setupSpecList(ProdVO product) {
        if (orderProductFlags.isSpecFlag()) {
            loadSpecsOrColors(product, true);

            if ((specDisplayList != null && specDisplayList.size() != 0) || !orderProductFlags.isStrictModeFlag()) {
                binding.setSpecContainerVisible(true);

                binding.setSpecItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == specDisplayList.size()) { // "新增" view
                            showCreateDialog(false);
                        } else {
                            specList = clearSelections(specList);
                            specDisplayList = clearSelections(specDisplayList);

                            ProdSpecVOSubmit item = specDisplayList.get(position);
                            // Tapping the spec that is already selected unselects it and resets
                            // the line's spec id and name.
                            if (item.getId() == orderDetail.getSpecId()) {
                                item.setLocalSelected(false);
                                orderDetail.setSpecId(0L);
                                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecName(null);
                                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecId(0L);
                            } else {
                                item.setLocalSelected(true);
                                orderDetail.setSpecId(item.getId());
                                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecName(item.getName());
                                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecId(item.getId());
                            }

                            specDisplayList.set(position, item);
                            specList.set(position, item);

                            binding.refreshSpecs();

                            subTypeSelected = true;
                            yardsReady = true;
                            onDataChanged();
                        }
                    }
                });

                if (!orderProductFlags.isStrictModeFlag()) {
                    binding.setSpecItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                            if (position < specDisplayList.size()) {
                                selectedIndex = position;
                                checkItemInUse(true);
                            }
                            return true;
                        }
                    });
                }
            } else {
                binding.setSpecContainerVisible(false);
            }
        } else {
            binding.setSpecContainerVisible(false);
        }
    }

    /**
     * Rebuilds either the spec lists or the colour lists, never both in one call. The target lists
     * are cleared and refilled from the product's list through `addSpec`/`addColor`, and each
     * entry is marked against the line's selected id. A null or empty product list is replaced by
     * an empty list, so later code can iterate it.
     */
    protected void loadSpecsOrColors(ProdVO product, boolean loadSpecs) {
        List<ProdSpecVOSubmit> specs = null;
        List<ProdSpecVOSubmit> colors = null;
        long selectedId = 0L;

        if (loadSpecs) {
            specs = product.getSpecList();
            specList.clear();
            specDisplayList.clear();
            if (orderDetail != null) {
                selectedId = orderDetail.getSpecId();
            }

            if (specs == null || specs.isEmpty()) {
                List<ProdSpecVOSubmit> emptyList = new ArrayList<>();
                product.setSpecList(emptyList);
            }
        } else {
            colors = product.getColorList();
            colorList.clear();
            colorDisplayList.clear();
            if (orderDetail != null) {
                selectedId = orderDetail.getColorId();
            }

            if (colors == null || colors.isEmpty()) {
                List<ProdSpecVOSubmit> emptyList = new ArrayList<>();
                product.setColorList(emptyList);
            }
        }

        // 处理规格
        if (specs != null && !specs.isEmpty()) {
            // Reordering with `showSpecOrColorList` changes the product's own list. A selected
            // entry at index 5 or beyond moves to the front, so it lands inside the five
            // displayed. For example, a selected spec at index 7 becomes index 0.
            if (specList != null && specList.size() > 0) {
                showSpecOrColorList(specList, selectedId, true, true);

                for (ProdSpecVOSubmit spec : specList) {
                    addSpec(markSelected(spec, selectedId));
                }
            } else {
                showSpecOrColorList(specs, selectedId, true, true);

                for (ProdSpecVOSubmit spec : specs) {
                    addSpec(markSelected(spec, selectedId));
                }
            }
        }

        // 处理颜色
        if (colors != null && !colors.isEmpty()) {
            if (colorList != null && colorList.size() > 0) {
                showSpecOrColorList(colorList, selectedId, false, true);

                for (ProdSpecVOSubmit color : colorList) {
                    addColor(markSelected(color, selectedId));
                }
            } else {
                showSpecOrColorList(colors, selectedId, false, true);

                for (ProdSpecVOSubmit color : colors) {
                    addColor(markSelected(color, selectedId));
                }
            }
        }

        // 刷新视图
        if (loadSpecs) {
            binding.refreshSpecs();
        } else {
            binding.refreshColors();
        }

        // The "more" button appears only when the rebuilt full list has more than five entries.
        updateMoreVisibility(loadSpecs);

        Log.e("ch_order_product", "--- productSpecsList == " + gson.toJson(specList));
        Log.e("ch_order_product", "--- productColorsList == " + gson.toJson(colorList));
        Log.e("ch_order_product", "--- selectedColor == " + selectedId + ", isSpec == " + loadSpecs);
    }

    private void showCreateDialog(final boolean isColor) {
        // Asks for a new colour or spec name. Blank input only shows a toast. A name that already
        // exists selects that entry instead of creating it. Otherwise a create request is sent,
        // and its response is handled in `handleCreateResult`.
        final String label = isColor ? getString(R.string.color) : getString(R.string.spect);

        final AddOtherAmtDialog2.Builder builder = new AddOtherAmtDialog2.Builder(activity);
        builder.setTitle(getString(R.string.tip_custom_dialog));
        builder.setMessage(getString(R.string.str_create) + label);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The name is trimmed, so " Red " and "Red" count as the same name when checking
                // for duplicates.
                String text = builder.getInputText().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showToast(activity, getString(R.string.hint_yards_every_cut) + label);
                } else {
                    boolean exists = hasSpecOrColorNamed(isColor, text);
                    if (exists) {
                        selectExistingItem(isColor, text);
                        dialog.dismiss();
                    } else {
                        if (isColor) {
                            createColor(text);
                        } else {
                            createSpec(text);
                        }
                        dialog.dismiss();
                    }
                }
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Handles a name that already exists: it shows a toast, then does nothing if the entry is
     * already selected. An entry in the first five is tapped through the binding. Any later entry
     * is moved to the front, and the list-screen result path is reused with "check" true, so the
     * entry ends up selected and shown.
     */
    private void selectExistingItem(boolean isColor, String name) {
        if (isColor) {
            for (int i = 0; i < colorList.size(); ++i) {
                ProdSpecVOSubmit item = colorList.get(i);
                if (item.getName().equals(name)) {
                    ToastUtil.showToast(activity, activity.getString(R.string.sku_spe_is_repeat3));
                    if (item.getLocalSelected()) {
                        return;
                    } else if (i < 5) {
                        binding.clickColorItem(i);
                        return;
                    } else {
                        // For example, a colour at index 8 moves to index 0. `onActivityResult`
                        // then rebuilds both lists from this order and selects the first entry.
                        colorList.remove(item);
                        colorList.add(0, item);

                        Intent intent = new Intent();
                        intent.putExtra("list", new ArrayList<ProdSpecVOSubmit>(colorList));
                        intent.putExtra("from", "color");
                        intent.putExtra("check", true);
                        onActivityResult(0, RESULT_OK, intent);
                        return;
                    }
                }
            }
        } else {
            for (int i = 0; i < specList.size(); ++i) {
                ProdSpecVOSubmit item = specList.get(i);
                if (item.getName().equals(name)) {
                    ToastUtil.showToast(activity, activity.getString(R.string.sku_spe_is_repeat2));
                    if (item.getLocalSelected()) {
                        return;
                    } else if (i < 5) {
                        binding.clickSpecItem(i);
                        return;
                    } else {
                        specList.remove(item);
                        specList.add(0, item);

                        Intent intent = new Intent();
                        intent.putExtra("list", new ArrayList<ProdSpecVOSubmit>(specList));
                        intent.putExtra("from", "spec");
                        intent.putExtra("check", true);
                        onActivityResult(0, RESULT_OK, intent);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Searches the full lists, not just the displayed ones. The match is exact and case-sensitive.
     */
    private boolean hasSpecOrColorNamed(boolean isColor, String name) {
        if (isColor) {
            for (ProdSpecVOSubmit item : colorList) {
                if (item.getName().equals(name)) {
                    return true;
                }
            }
        } else {
            for (ProdSpecVOSubmit item : specList) {
                if (item.getName().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears the flags in place and returns the same list object, so the assignments at the call
     * sites keep the binding's reference valid.
     */
    protected List<ProdSpecVOSubmit> clearSelections(List<ProdSpecVOSubmit> items) {
        if (!items.isEmpty()) {
            for (ProdSpecVOSubmit item : items) {
                item.setLocalSelected(false);
            }
        }
        return items;
    }

    /**
     * Asks the server whether the long-pressed spec or colour is in use. Only one of the two ids
     * is sent; the other is null. `isSpecAction` records which kind was asked about, for the
     * response.
     */
    private void checkItemInUse(boolean isSpec) {
        ProdCheckBizStatusVO params = new ProdCheckBizStatusVO();
        if (isSpec) {
            params.setSpecId(specList.get(selectedIndex).getId());
            params.setColorId(null);
        } else {
            params.setColorId(colorList.get(selectedIndex).getId());
            params.setSpecId(null);
        }
        isSpecAction = isSpec;
        httpHelper.requestWithBody("/prod/status/used/check", gson.toJson(params), usedCheckType, eventTag);
    }

    /**
     * Finds the selected id in the list; the loop has no break, so the last match wins, and an id
     * of 0 or less never matches. With reorder on, a match at index 5 or beyond moves to the
     * front. When nothing matches, the line's spec or colour is cleared. The same list is
     * returned.
     */
    public List<ProdSpecVOSubmit> showSpecOrColorList(List<ProdSpecVOSubmit> items, long selectedId, boolean isSpec, boolean reorder) {
        if (items != null && items.size() > 0) {
            int selectedIndex = -1;
            for (int i = 0; i < items.size(); ++i) {
                if (selectedId > 0 && items.get(i).getId() == selectedId) {
                    selectedIndex = i;
                }
            }

            if (reorder) {
                if (selectedIndex > -1) {
                    if (selectedIndex > 4) {
                        ProdSpecVOSubmit item = items.get(selectedIndex);
                        items.remove(selectedIndex);
                        items.add(0, item);
                    }
                }
            }

            if (selectedIndex == -1) {
                clearSelectedItem(isSpec);
            }
        }

        return items;
    }

    /**
     * An entry's flag is only rewritten when there is a selected id. With an id of 0, any flag the
     * entry already carries is kept.
     */
    private ProdSpecVOSubmit markSelected(ProdSpecVOSubmit item, long selectedId) {
        if (selectedId > 0L) {
            item.setLocalSelected(false);
            if (item.getId() == selectedId) {
                item.setLocalSelected(true);
            }
        }
        return item;
    }

    /**
     * Unavailable specs are dropped from both lists, and the display list stops at five. For
     * example, seven available specs give a full list of seven and a display of the first five.
     */
    protected void addSpec(ProdSpecVOSubmit item) {
        if (item.getAvailable()) {
            specList.add(item);
        }
        if (specDisplayList.size() < 5 && item.getAvailable()) {
            specDisplayList.add(item);
        }
    }

    protected void addColor(ProdSpecVOSubmit item) {
        if (item.getAvailable()) {
            colorList.add(item);
        }
        if (colorDisplayList.size() < 5 && item.getAvailable()) {
            colorDisplayList.add(item);
        }
    }

    /**
     * The more button is shown only when the full list has more than five entries; five or fewer
     * fit inline.
     */
    protected void updateMoreVisibility(boolean isSpec) {
        if (isSpec) {
            binding.setSpecMoreVisible(specList.size() <= 5 ? false : true);
        } else {
            binding.setColorMoreVisible(colorList.size() <= 5 ? false : true);
        }
    }

    /**
     * Asks the server to create an available colour with this name on the line's product. The
     * created entry comes back in `handleCreateResult`.
     */
    private void createColor(String name) {
        ProdSpecVOSubmit request = new ProdSpecVOSubmit();
        request.setProdId(orderDetail.getProdId());
        request.setName(name);
        request.setAvailable(true);
        httpHelper.requestWithBody("/prod/color/create", gson.toJson(request), createColorType, eventTag);
    }

    private void createSpec(String name) {
        ProdSpecVOSubmit request = new ProdSpecVOSubmit();
        request.setProdId(orderDetail.getProdId());
        request.setName(name);
        request.setAvailable(true);
        httpHelper.requestWithBody("/prod/spec/create", gson.toJson(request), createSpecType, eventTag);
    }

    /**
     * Clears the line's spec, or its colour with its photo id, but only when one is set.
     */
    private void clearSelectedItem(boolean isSpec) {
        if (isSpec) {
            if (orderDetail.getSpecId() > 0) {
                orderDetail.setSpecId(0L);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecName(null);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecId(0L);
            }
        } else {
            if (orderDetail.getColorId() > 0) {
                orderDetail.setColorId(0L);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorName(null);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(0L);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorId(0L);
            }
        }
    }

    /**
     * The created entry is put first in both lists and becomes the line's selection. The display
     * list is trimmed back to five, so a full display of five grows to six and then loses the
     * entry at index 5.
     */
    private void handleCreateResult(boolean isSpec, HttpResult<ProdSpecVOSubmit> result) {
        ProdSpecVOSubmit created = result.getData();
        if (isSpec) {
            specDisplayList = clearSelections(specDisplayList);
            specList = clearSelections(specList);

            specList.add(0, created);
            specDisplayList.add(0, created);
            if (specDisplayList.size() > 5) {
                specDisplayList.remove(5);
            }

            binding.refreshSpecs();

            orderDetail.setSpecId(created.getId());
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecId(created.getId());
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecName(created.getName());
            orderDetail.getProduct().setSpecList(specList);

            updateMoreVisibility(true);

            subTypeSelected = true;
            yardsReady = true;
            onDataChanged();
        } else {
            colorDisplayList = clearSelections(colorDisplayList);
            colorList = clearSelections(colorList);

            colorList.add(0, created);
            colorDisplayList.add(0, created);
            if (colorDisplayList.size() > 5) {
                colorDisplayList.remove(5);
            }

            binding.refreshColors();

            orderDetail.setColorId(created.getId());
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(created.getPhoto());
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorId(created.getId());
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorName(created.getName());
            orderDetail.getProduct().setColorList(colorList);

            updateMoreVisibility(false);
            refreshColorPhoto();

            subTypeSelected = true;
            yardsReady = true;
            onDataChanged();
        }

        // The new entry is marked selected after the lists and the line are updated. Both lists
        // hold this same object, so the mark shows on the next redraw.
        created.setLocalSelected(true);
    }

    /**
     * Selects the only available spec, and separately the only available colour, when the line has
     * none and that kind is enabled. For example, specs [A unavailable, B available] select B,
     * using B's index 1 in the product list. If B is not among the displayed entries, the line's
     * ids are still set, but the lists are not redrawn and `onDataChanged` is not called.
     */
    protected void autoSelectSingleItems() {
        int selectedSpecId = 0;
        if (orderDetail.getSpecId() <= 0L && orderProductFlags.isSpecFlag()) {
            if (orderDetail.getProduct() != null && orderDetail.getProduct().getSpecList() != null
                    && !orderDetail.getProduct().getSpecList().isEmpty()) {
                List<ProdSpecVOSubmit> available = new ArrayList<>();
                for (ProdSpecVOSubmit spec : orderDetail.getProduct().getSpecList()) {
                    if (spec.getAvailable()) {
                        available.add(spec);
                    }
                }
                if (available.size() == 1) {
                    ProdSpecVOSubmit spec = available.get(0);
                    selectedSpecId = orderDetail.getProduct().getSpecList().indexOf(spec);
                    int specDisplayIndex = -1;
                    for (int d = 0; d < specDisplayList.size(); ++d) {
                        if (specDisplayList.get(d).getId() == spec.getId()) {
                            specDisplayIndex = d;
                            break;
                        }
                    }

                    if (selectedSpecId != -1) {
                        orderDetail.setSpecId(orderDetail.getProduct().getSpecList().get(selectedSpecId).getId());
                        orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecName(orderDetail.getProduct().getSpecList().get(selectedSpecId).getName());
                        orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecId(orderDetail.getProduct().getSpecList().get(selectedSpecId).getId());
                        spec.setLocalSelected(true);
                    }

                    if (specDisplayIndex != -1) {
                        specDisplayList.set(specDisplayIndex, spec);
                        // The display index is also used for the full list. This works because
                        // both lists share their first five entries.
                        specList.set(specDisplayIndex, spec);

                        binding.refreshSpecs();

                        subTypeSelected = true;
                        yardsReady = true;
                        onDataChanged();
                    }
                }
            }
        }

        int selectedColorId = 0;
        if (orderDetail.getColorId() <= 0L && orderProductFlags.isColorFlag()) {
            if (orderDetail.getProduct().getColorList() != null && !orderDetail.getProduct().getColorList().isEmpty()) {
                List<ProdSpecVOSubmit> available = new ArrayList<>();
                for (ProdSpecVOSubmit color : orderDetail.getProduct().getColorList()) {
                    if (color.getAvailable()) {
                        available.add(color);
                    }
                }
                if (available.size() == 1) {
                    ProdSpecVOSubmit color = available.get(0);
                    selectedColorId = orderDetail.getProduct().getColorList().indexOf(color);
                    int colorDisplayIndex = -1;
                    // Unlike the spec loop this one has no break, so the last colour with a
                    // matching id wins.
                    for (int d = 0; d < colorDisplayList.size(); ++d) {
                        colorDisplayIndex = colorDisplayList.get(d).getId() == color.getId() ? d : colorDisplayIndex;
                    }

                    if (selectedColorId != -1) {
                        orderDetail.setColorId(orderDetail.getProduct().getColorList().get(selectedColorId).getId());
                        orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorName(orderDetail.getProduct().getColorList().get(selectedColorId).getName());
                        orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(orderDetail.getProduct().getColorList().get(selectedColorId).getPhoto());
                        orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorId(orderDetail.getProduct().getColorList().get(selectedColorId).getId());
                        color.setLocalSelected(true);
                    }

                    if (colorDisplayIndex != -1) {
                        colorDisplayList.set(colorDisplayIndex, color);
                        colorList.set(colorDisplayIndex, color);

                        binding.refreshColors();
                        refreshColorPhoto();

                        subTypeSelected = true;
                        yardsReady = true;
                        onDataChanged();
                    }
                }
            }
        }
    }

    /**
     * Picks the photo id to show: the selected colour's photo if it has one, otherwise the product
     * photo. For example, a selected colour with photo id 0 falls back to the product photo.
     * `productPhotoUrl` holds the id as a decimal string.
     */
    protected void refreshColorPhoto() {
        if (orderDetail.getColorId() > 0) {
            if (orderDetail.getProdDimUnitVO().getProdDimAttrVO().getColorPhotoId() > 0) {
                productPhotoUrl = String.valueOf(orderDetail.getProdDimUnitVO().getProdDimAttrVO().getColorPhotoId());
            } else {
                productPhotoUrl = String.valueOf(orderDetail.getProdDimUnitVO().getProdDimAttrVO().getProdPhotoId());
            }
        } else {
            productPhotoUrl = String.valueOf(orderDetail.getProdDimUnitVO().getProdDimAttrVO().getProdPhotoId());
        }
        binding.loadPicture(productPhotoUrl);
    }

    /**
     * Applies a confirmed upload. It sets the photo on the selected colour in both lists, which
     * may hold the same object, and on the line's attributes. With no colour selected it sets the
     * product photo instead, then reloads the picture.
     */
    private void applyUploadedPhoto() {
        String photoId = uploadedPhotoId;
        if (!TextUtils.isEmpty(photoId)) {
            if (orderDetail.getColorId() > 0L) {
                for (ProdSpecVOSubmit color : colorList) {
                    if (orderDetail.getColorId() == color.getId()) {
                        color.setPhoto(Long.valueOf(photoId));
                        break;
                    }
                }
                for (ProdSpecVOSubmit color : colorDisplayList) {
                    if (orderDetail.getColorId() == color.getId()) {
                        color.setPhoto(Long.valueOf(photoId));
                        break;
                    }
                }
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(Long.valueOf(photoId));
            } else {
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setProdPhotoId(Long.valueOf(photoId));
            }

            productPhotoUrl = photoId;
            binding.loadPicture(productPhotoUrl);
        }
    }

    @Override
    protected void openPhotoPreview() {
        // The photo can be replaced only while both states hold. The preview returns with request
        // code 102 to `onActivityResult`, and otherwise the parent's preview is shown.
        if (hasPendingState() && hasCheckedState()) {
            Intent intent = new Intent(activity, ShowImageActivity2.class);
            intent.putExtra("prodPhoto", productPhotoUrl);
            activity.startActivityForResult(intent, 102);
        } else {
            super.openPhotoPreview();
        }
    }

    /**
     * Returns the line's amount, or zero for a null line. With a custom formula, the base quantity
     * is the quantity times the unit rate when the rate is above zero: 3 × 12 = 36 goes to
     * `FormulaCalculator`, and the result is read back from the line. Without a formula it is the
     * quantity times the unit price, e.g. 3 × 2.50 = 7.50.
     */
    protected BigDecimal calculateAmount(OrderDetailVO detail) {
        BigDecimal amount;
        if (detail == null) {
            amount = BigDecimal.ZERO;
        } else {
            if (orderProductFlags.isCustFormulaFlag()) {
                amount = BigDecimal.ZERO;
                BigDecimal baseQty = (detail.getUnitRate().compareTo(BigDecimal.ZERO) == 1)
                        ? detail.getLocalUseQty().multiply(detail.getUnitRate()) : detail.getLocalUseQty();
                FormulaCalculator.calculate(detail, baseQty, orderProductFlags, false, true);
                amount = detail.getLocalFormulaAmount();
            } else {
                amount = detail.getLocalUseQty().multiply(detail.getUnitPrice());
            }
        }
        return amount;
    }

    /**
     * A true `hasStock` means the spec or colour is in use, so only a message is shown. Otherwise
     * the user is asked to confirm the delete. The type label is compared with the spec string to
     * pick the right message.
     */
    protected void showUnavailableTip(String type, boolean hasStock) {
        if (hasStock) {
            if (getString(R.string.spect).equals(type)) {
                showTipDialog(getString(R.string.order_spec_unavailable_tip), "false", false);
            } else {
                showTipDialog(getString(R.string.order_color_unavailable_tip), "false", false);
            }
        } else {
            String message = getString(R.string.is_delete_this) + type + getString(R.string.str_question);
            showRiskDialog(message, "false", false);
        }
    }

    protected void showRiskDialog(String message, String flag, boolean isScan) {
        binding.showRiskDialog(message, flag, isScan, new TipDialog.TipCallback() {
            @Override
            public void onTipResult(Dialog dialog, boolean confirmed, String extra) {
                if (confirmed) {
                    // The callback's extra is split on "/", and anything with fewer than two parts
                    // does nothing. If the first part is "true", the password prompt opens. If the
                    // second part is "true", every line of the order is cleared. Anything else
                    // deletes the long-pressed entry at once.
                    String[] parts = extra.split("/");
                    if (parts != null && parts.length > 1) {
                        if ("true".equals(parts[0])) {
                            showPasswordInput();
                        } else {
                            if ("true".equals(parts[1])) {
                                boolean isPartDetail = false;
                                // Process-in orders keep their lines in the in-details list, so
                                // that list is cleared, and the cart total is recounted over the
                                // same list.
                                if ("processIn".equals(orderType)) {
                                    order.getInDetails().clear();
                                    isPartDetail = true;
                                } else if ("processOut".equals(orderType)) {
                                    order.getOutDetails().clear();
                                } else {
                                    order.getDetails().clear();
                                }

                                dataChanged = true;
                                refreshCartSummary(BigDecimal.ZERO, isPartDetail);

                                // Setting position to -1 detaches the screen from a line index.
                                // `refreshUnitState` then takes the `onUnitChanged` path.
                                position = -1;
                            } else {
                                showDeleteDialog();
                            }
                        }
                    }
                }
                dialog.dismiss();
            }
        });
    }

    protected void showTipDialog(String message, String flag, boolean isScan) {
        // Reads the extra the same way as `showRiskDialog`. The two extra flags from the multi-tip
        // dialog are not read.
        binding.showTipDialog(message, flag, isScan, new MultiTipDialog.MultiTipCallback() {
            @Override
            public void onTipResult(Dialog dialog, boolean confirmed, String extra, boolean hasFlag1, boolean hasFlag2) {
                if (confirmed) {
                    String[] parts = extra.split("/");
                    if (parts != null && parts.length > 1) {
                        if ("true".equals(parts[0])) {
                            showPasswordInput();
                        } else {
                            if ("true".equals(parts[1])) {
                                boolean isPartDetail = false;
                                if ("processIn".equals(orderType)) {
                                    order.getInDetails().clear();
                                    isPartDetail = true;
                                } else if ("processOut".equals(orderType)) {
                                    order.getOutDetails().clear();
                                } else {
                                    order.getDetails().clear();
                                }

                                dataChanged = true;
                                refreshCartSummary(BigDecimal.ZERO, isPartDetail);

                                position = -1;
                            } else {
                                showDeleteDialog();
                            }
                        }
                    }
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    protected void showPasswordInput() {
        binding.showInputDialog(new InputDialog.ResultListener() {
            @Override
            public void onResult(Dialog dialog, boolean confirmed, String text, String remark) {
                if (confirmed) {
                    if (!TextUtils.isEmpty(text)) {
                        // Removes all whitespace, not only at the ends: " ab c " becomes "abc".
                        // Input that is empty after this only shows a toast.
                        String password = text.trim().replaceAll("\\s*", "");
                        if (!TextUtils.isEmpty(password)) {
                            verifyPassword(password);
                            dialog.dismiss();
                        } else {
                            ToastUtil.showToast(activity, getString(R.string.password_not_null));
                        }
                    } else {
                        ToastUtil.showToast(activity, getString(R.string.password_not_null));
                    }
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends the stored user id and name with the typed password. The id must parse as a long, or
     * `Long.valueOf` throws. The result comes back in the password-check branch of `onHttpResult`.
     */
    protected void verifyPassword(String password) {
        SysUserVO user = new SysUserVO();
        if (!TextUtils.isEmpty(SpUtil.getString(activity, "SP_JPUSH_USER_ID"))) {
            user.setId(Long.valueOf(SpUtil.getString(activity, "SP_JPUSH_USER_ID")));
        }
        if (!TextUtils.isEmpty(SpUtil.getString(activity, "SP_USER_NAME"))) {
            user.setUsername(SpUtil.getString(activity, "SP_USER_NAME"));
        }
        user.setPassword(password);
        httpHelper.requestWithBody("/sys/user/pwd/check", gson.toJson(user), passwordCheckType, eventTag);
    }

    /**
     * Sends the delete request for the long-pressed entry right away, with divide type "order".
     * The index is checked against the display list, since long-press only accepts displayed
     * positions. The result comes back in `handleDeleteResult`.
     */
    protected void showDeleteDialog() {
        Log.e("ch_order_product", "--- delete show dialog----");
        binding.showDialog();
        ProdSpecVOSubmit request = new ProdSpecVOSubmit();
        request.setProdDivideType("order");
        if (isSpecAction) {
            if (selectedIndex < specDisplayList.size()) {
                request.setId(specDisplayList.get(selectedIndex).getId());
                httpHelper.requestWithBody("/prod/spec/delete", gson.toJson(request), deleteType, eventTag);
            }
        } else {
            if (selectedIndex < colorDisplayList.size()) {
                request.setId(colorDisplayList.get(selectedIndex).getId());
                httpHelper.requestWithBody("/prod/color/delete", gson.toJson(request), deleteType, eventTag);
            }
        }
    }

    private void handleDeleteResult(boolean success) {
        if (success) {
            removeItemLocally();
        } else {
            ToastUtil.showToast(activity, getString(R.string.do_fail_please_again));
        }
    }

    /**
     * The deleted entry's index is removed from both lists. If it was the line's selection, that
     * selection is cleared first. The display list is not refilled from the full list. If the line
     * now lacks a spec or colour, a single remaining available entry is auto-selected.
     */
    protected void removeItemLocally() {
        if (isSpecAction) {
            if (specList.get(selectedIndex).getId() == orderDetail.getSpecId()) {
                orderDetail.setSpecId(0L);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecName(null);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSpecId(0L);
            }
            specList.remove(selectedIndex);
            specDisplayList.remove(selectedIndex);
            orderDetail.getProduct().setSpecList(specList);
            binding.refreshSpecs();
        } else {
            if (colorList.get(selectedIndex).getId() == orderDetail.getColorId()) {
                orderDetail.setColorId(0L);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorName(null);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(0L);
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().setColorId(0L);
            }
            colorList.remove(selectedIndex);
            colorDisplayList.remove(selectedIndex);
            orderDetail.getProduct().setColorList(colorList);
            binding.refreshColors();
        }

        updateMoreVisibility(isSpecAction);
        ToastUtil.showToast(activity, getString(R.string.operation_ok));

        if (orderDetail.getSpecId() <= 0 || orderDetail.getColorId() <= 0) {
            autoSelectSingleItems();
        }
    }

    /**
     * Builds a save request for one new single-unit group with rate 1.0, converts it with
     * `ProdUnitConverter` and shows the loading dialog. The name is kept in `unitName` so the
     * response can find the new group's id.
     */
    protected void createUnit(String unitName) {
        binding.showDialog();
        UnitSaveVO request = new UnitSaveVO();
        ProdUnitGroupVO unitGroup = new ProdUnitGroupVO();

        ProdUnitVO item = new ProdUnitVO();
        item.setName(unitName);
        item.setRate(1.0);

        List<ProdUnitVO> unitList = new ArrayList<>();
        unitList.add(item);
        unitGroup.setUnitGroup(unitList);
        unitGroup.setSingle(true);

        List<ProdUnitGroupVOSubmit> createList = new ArrayList<>();
        createList.add(ProdUnitConverter.toGroupSubmit(unitGroup));
        request.setCreate(createList);

        this.unitName = unitName;

        httpHelper.requestWithBody("/prod/unit/save", gson.toJson(request), unitSaveType, eventTag);
    }

    /**
     * Shows the cart badge and total for the order's lines. Process-in flows use the in-details
     * list, and the rest use details. An empty or null list hides the badge and stores zero.
     */
    protected void refreshCartSummary(BigDecimal totalAmount, boolean isPartDetail) {
        List<OrderDetailVO> detailList = new ArrayList<>();
        if (isPartDetail) {
            detailList = order.getInDetails();
        } else {
            detailList = order.getDetails();
        }

        if (detailList == null || detailList.isEmpty()) {
            binding.hideCartBadge();
            order.setLocalTotalProductAmt(BigDecimal.ZERO);
            binding.setAmountText(CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(0L));
        } else {
            binding.setCartBadgeVisible(true);
            binding.setCartBadgeText(String.valueOf(detailList.size()));
            if (totalAmount == null || totalAmount.compareTo(BigDecimal.ZERO) == 0) {
                BigDecimal sum = BigDecimal.ZERO;
                BigDecimal baseQty = BigDecimal.ZERO;
                for (OrderDetailVO detail : detailList) {
                    if (orderProductFlags.isCustFormulaFlag()) {
                        baseQty = (detail.getUnitRate().compareTo(BigDecimal.ZERO) == 1)
                                ? detail.getLocalUseQty().multiply(detail.getUnitRate()) : detail.getLocalUseQty();
                        FormulaCalculator.calculate(detail, baseQty, orderProductFlags, false, true);
                        sum = sum.add(detail.getLocalFormulaAmount());
                    } else {
                        baseQty = detail.getLocalUseQty();
                        sum = sum.add(baseQty.multiply(detail.getUnitPrice()));
                    }
                }
                binding.setAmountText(CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(sum));
                order.setLocalTotalProductAmt(sum);
            } else {
                binding.setAmountText(CurrencySymbols.getCurrencySymbol(activity) + amountFormat.format(totalAmount));
            }
        }
    }

    /**
     * Returns a new list of the warehouses marked available, in their original order. The input
     * list must not be null.
     */
    private List<WarehouseCacheVO> filterAvailableWarehouses(List<WarehouseCacheVO> warehouses) {
        List<WarehouseCacheVO> available = new ArrayList<>();
        for (WarehouseCacheVO warehouse : warehouses) {
            if (warehouse.isAvailable()) {
                available.add(warehouse);
            }
        }
        return available;
    }

    /**
     * Returns the unit with this id, or a new empty ProdUnitVO when there is none. It never
     * returns null, so callers check for an id above 0.
     */
    protected ProdUnitVO findUnitById(List<ProdUnitVO> unitList, long unitId) {
        ProdUnitVO matched = new ProdUnitVO();
        if (unitList != null && unitList.size() > 0) {
            for (ProdUnitVO item : unitList) {
                if (item.getId() == unitId) {
                    matched = item;
                    break;
                }
            }
        }
        return matched;
    }

    /**
     * Called after inventory attributes load. The count turns red when stock is at or below the
     * warning minimum, or at or below 0: qty 3 with a minimum of 5 is red. A line unit not among
     * the product's dimension units is dropped, leaving rate 0 and id 0.
     */
    protected void refreshUnitState() {
        if (prodAttr != null) {
            double qty = prodAttr.getQty();
            if (qty <= prodAttr.getWarnMinimum() || qty <= 0) {
                binding.setCountTextColor(getResources().getColor(R.color.red_font_bg));
            } else {
                binding.setCountTextColor(getResources().getColor(R.color.info_text));
            }
        }

        if (prodAttr != null && prodAttr.getProdDimensionUnitVOList() != null
                && prodAttr.getProdDimensionUnitVOList().size() > 0) {
            boolean found = false;
            for (ProdDimensionUnitVO unit : prodAttr.getProdDimensionUnitVOList()) {
                if (unit.getUnitId() == orderDetail.getUnitId()) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                orderDetail.setUnitRate(BigDecimal.ZERO);
                orderDetail.getProdDimUnitVO().setUnitName(null);
                orderDetail.getProdDimUnitVO().setUnitId(0L);
                orderDetail.setUnitId(0L);
            }
        }

        // Sets a default unit only when the user has not just picked one, yards data is ready,
        // units are enabled and attributes are loaded. The first common-flagged dimension unit
        // wins. When it differs from the main container it shows like "Box(12Piece)" for rate 12.
        // Otherwise the first dimension unit is used. With no main container, nothing changes.
        if (!unitChangedByUser && yardsReady && orderProductFlags.isUnitFlag() && prodAttr != null) {
            // 找到默认单位，如果未设置
            String defaultUnit = null;
            long defaultUnitId = 0L;
            BigDecimal defaultRate = BigDecimal.ONE;
            String mainUnit = prodAttr.getMainContainer();

            List<ProdDimensionUnitVO> dimensionUnits = prodAttr.getProdDimensionUnitVOList();
            if (dimensionUnits != null && !dimensionUnits.isEmpty()) {
                for (ProdDimensionUnitVO dim : dimensionUnits) {
                    if (dim.isCommonFlag()) {
                        defaultUnit = dim.getName();
                        defaultRate = BigDecimal.valueOf(dim.getRate());
                        defaultUnitId = dim.getUnitId();
                        break;
                    }
                }

                if (!TextUtils.isEmpty(mainUnit)) {
                    if (!TextUtils.isEmpty(defaultUnit) && !defaultUnit.equals(mainUnit)) {
                        String displayText = defaultUnit + "(" + weightFormat.format(defaultRate) + mainUnit + ")";
                        binding.setColumnText(displayText, BaseOrderProductViewBinding.ID_UNIT);
                        orderDetail.setUnitRate(defaultRate);
                        orderDetail.getProdDimUnitVO().setUnitName(defaultUnit);
                        orderDetail.getProdDimUnitVO().setUnitId(defaultUnitId);
                        orderDetail.setUnitId(defaultUnitId);
                        orderDetail.getProdDimUnitVO().setMainUnitName(mainUnit);
                    } else {
                        if (dimensionUnits != null && dimensionUnits.size() > 0) {
                            binding.setColumnText(dimensionUnits.get(0).getName(), BaseOrderProductViewBinding.ID_UNIT);
                            orderDetail.setUnitRate(BigDecimal.valueOf(dimensionUnits.get(0).getRate()));
                            orderDetail.getProdDimUnitVO().setUnitName(dimensionUnits.get(0).getName());
                            orderDetail.getProdDimUnitVO().setUnitId(dimensionUnits.get(0).getUnitId());
                            orderDetail.setUnitId(dimensionUnits.get(0).getUnitId());
                            orderDetail.getProdDimUnitVO().setMainUnitName(dimensionUnits.get(0).getName());
                        }
                    }
                }
            }
        }

        unitChangedByUser = false;

        refreshAssistantUnit();
        refreshProcessingDesc();
        onUnitStateUpdated();

        Log.e("ch_intellij", "---position == " + position + ", isSelectProductSubType == " + subTypeSelected);

        // Runs `onUnitChanged` when position is -1, or when position is 0 or more and a spec,
        // colour or unit was picked. Any other case ends suppression and loading. For example,
        // position 2 with nothing picked only ends loading.
        if (position != -1 && (position <= -1 || !subTypeSelected)) {
            setSuppressRefresh(false);
            resetLoadingState();
        } else {
            onUnitChanged();
        }
    }

    /**
     * When yards data is ready, the product is attached to the line and the line's defaults are
     * set. Otherwise only the product's spec and colour lists are filtered down to available
     * entries and copied onto the product the line already has.
     */
    protected void applyProductDetail(ProdVO data) {
        if (yardsReady) {
            orderDetail.setProduct(data);
            orderDetail.setProdId(data.getId());

            orderDetail.setLocalOrderProductFlags(orderProductFlags);
            orderDetail.setAmountFormula(data.getAmountFormula());
            orderDetail.setInventoryFormula(data.getInventoryFormula());
            orderDetail.setDiscount(BigDecimal.valueOf(data.getDefaultDiscount()));
            orderDetail.setBom(data.isIsBom());

            // Yards lines copy the order's balance sign and quantity.
            if (orderProductFlags.isYards()) {
                orderDetail.setInputBalanceSign(order.getInputBalanceSign());
                orderDetail.setInputBalanceQty(order.getInputBalanceQty());
            }

            buildCompositeDetails(data.getProdBomPartList());

            // A new dimension attribute object replaces the line's old one, so spec and colour
            // names must be filled in again after this point.
            ProdDimAttrQueryVO dimUnit = new ProdDimAttrQueryVO();
            ProdDimAttrVO dimAttr = new ProdDimAttrVO();
            dimAttr.setProdName(data.getName());
            dimAttr.setProdPhotoId(data.getPhoto());
            dimAttr.setMultiUnitFlag(data.isMultiUnitFlag());
            dimUnit.setProdDimAttrVO(dimAttr);
            orderDetail.setProdDimUnitVO(dimUnit);
            orderDetail.getProdDimUnitVO().getProdDimAttrVO().setSubProdFlag(data.isSubProdFlag());

            // Box lines start at 1 carton of 0 each with quantity 0. Lines that are neither box
            // nor yards start at quantity 1.
            if (orderProductFlags.isBoxFlag()) {
                orderDetail.setCartons(BigDecimal.ONE);
                orderDetail.setEachCarton(BigDecimal.ZERO);
                orderDetail.setLocalUseQty(BigDecimal.ZERO);
            }

            if (!orderProductFlags.isBoxFlag() && !orderProductFlags.isYards()) {
                orderDetail.setLocalUseQty(BigDecimal.ONE);
            }

            // Must run after the new dimension attributes are attached, because auto-selection
            // writes names into them.
            if (orderDetail.getSpecId() <= 0 || orderDetail.getColorId() <= 0) {
                autoSelectSingleItems();
            }

            // The product's own unit is applied only if it is found in its unit list and units are
            // enabled. With no product unit and units enabled, the first unit in the list is used
            // instead.
            if ((data.getUnitId() != null && data.getUnitId() != 0L) || !orderProductFlags.isUnitFlag()) {
                ProdUnitVO unit = findUnitById(data.getUnitList(), data.getUnitId() != null ? data.getUnitId() : 0L);
                if (unit != null && unit.getId() > 0L && orderProductFlags.isUnitFlag()) {
                    orderDetail.setUnitId(data.getUnitId());
                    orderDetail.getProdDimUnitVO().setUnitId(data.getUnitId());
                    orderDetail.getProdDimUnitVO().setUnitName(unit.getName());
                    orderDetail.setUnitRate(BigDecimal.valueOf(unit.getRate()));
                }
            } else {
                List<ProdUnitVO> unitList = data.getUnitList();
                if (unitList != null && unitList.size() > 0) {
                    orderDetail.setUnitId(unitList.get(0).getId());
                    orderDetail.getProdDimUnitVO().setUnitId(unitList.get(0).getId());
                    orderDetail.getProdDimUnitVO().setUnitName(unitList.get(0).getName());
                    orderDetail.setUnitRate(BigDecimal.valueOf(unitList.get(0).getRate()));
                }
            }

            if ("sales".equals(orderType) || "purchase".equals(orderType)) {
                // 启用自动出货
                if (orderProductFlags.isAutomaticRecDelFlag()) {
                    if (orderProductFlags.isLogisticsFlag()) {
                        orderDetail.setDisplayDelyQtyNow(orderDetail.getLocalUseQty());
                        binding.setColumnText(countFormat.format(orderDetail.getDisplayDelyQtyNow()), BaseOrderProductViewBinding.ID_DELIVERY_QTY_NOW);
                    } else {
                        orderDetail.setDisplayDeldQty(orderDetail.getLocalUseQty());
                        binding.setColumnText(countFormat.format(orderDetail.getDisplayDeldQty()), BaseOrderProductViewBinding.ID_DELIVERY_QTY);
                    }
                }
            }
            refreshProcessingDesc();
        } else {
            List<ProdSpecVOSubmit> availableSpecs = new ArrayList<>();
            if (data.getSpecList() != null) {
                for (ProdSpecVOSubmit spec : data.getSpecList()) {
                    if (spec.getAvailable()) {
                        availableSpecs.add(spec);
                    }
                }
            }
            data.setSpecList(availableSpecs);

            List<ProdSpecVOSubmit> availableColors = new ArrayList<>();
            if (data.getColorList() != null) {
                for (ProdSpecVOSubmit color : data.getColorList()) {
                    if (color.getAvailable()) {
                        availableColors.add(color);
                    }
                }
            }
            data.setColorList(availableColors);

            // Here the line already has its product; only its lists are swapped for the filtered
            // available ones.
            orderDetail.getProduct().setColorList(data.getColorList());
            orderDetail.getProduct().setSpecList(data.getSpecList());
        }
    }

    /**
     * Checks the seven numeric columns in a fixed order, each with mode 2 and its column code, and
     * stops at the first failure. In strict mode a spec, colour or unit is also required whenever
     * there are any to choose from, and the first missing one shows its toast.
     */
    protected boolean validateAll() {
        if (!validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_WEIGHT), 2, 0)) {
            return false;
        } else if (!validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_TOTAL_BOX), 2, 1)) {
            return false;
        } else if (!validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_EVERY_BOX), 2, 2)) {
            return false;
        } else if (!validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_TIJI), 2, 3)) {
            return false;
        } else if (!validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_OUTER_SIZE_A), 2, 5)) {
            return false;
        } else if (!validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_HEADER_EXTRA_A), 2, 6)) {
            return false;
        } else if (!validateInput(binding.getColumnText(BaseOrderProductViewBinding.ID_HEADER_EXTRA_B), 2, 7)) {
            return false;
        } else {
            if (orderProductFlags.isStrictModeFlag()) {
                if (orderProductFlags.isSpecFlag() && specDisplayList != null && specDisplayList.size() > 0
                        && orderDetail.getSpecId() <= 0) {
                    ToastUtil.showToast(activity, getString(R.string.order_spec_tip));
                    return false;
                }

                if (orderProductFlags.isColorFlag() && colorDisplayList != null && colorDisplayList.size() > 0
                        && orderDetail.getColorId() <= 0) {
                    ToastUtil.showToast(activity, getString(R.string.order_color_tip));
                    return false;
                }

                if (orderProductFlags.isUnitFlag() && prodAttr != null && prodAttr.getProdDimensionUnitVOList() != null
                        && !prodAttr.getProdDimensionUnitVOList().isEmpty() && orderDetail.getUnitId() <= 0) {
                    ToastUtil.showToast(activity, getString(R.string.order_unit_tip));
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public void onDimensionSelected(String unitName, int index) {
        // An index of -1 means the typed name is not an existing unit, so it is created and the
        // picked flag is cleared. Otherwise `prodAttr` must be loaded, since its dimension list is
        // read without a null check.
        if (!TextUtils.isEmpty(unitName) && index != -1) {
            unitChangedByUser = true;

            List<ProdDimensionUnitVO> dimUnits = prodAttr.getProdDimensionUnitVOList();
            if (dimUnits != null && index < dimUnits.size()) {
                String mainUnit = prodAttr.getMainContainer();
                String name = dimUnits.get(index).getName();
                long unitId = dimUnits.get(index).getUnitId();
                double rate = dimUnits.get(index).getRate();

                // For multi-unit lines a unit other than the main one shows its rate, e.g.
                // "Box(12Piece)" for name Box, rate 12, main Piece. Single-unit lines use the
                // picked name as both the unit and the main unit.
                if (orderDetail.getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag()) {
                    if (!name.equals(mainUnit)) {
                        String displayText = name + "(" + weightFormat.format(rate) + mainUnit + ")";
                        binding.setColumnText(displayText, BaseOrderProductViewBinding.ID_UNIT);
                    } else {
                        binding.setColumnText(unitName, BaseOrderProductViewBinding.ID_UNIT);
                    }

                    orderDetail.setUnitRate(BigDecimal.valueOf(rate));
                    orderDetail.setUnitId(unitId);
                    orderDetail.getProdDimUnitVO().setUnitName(name);
                    orderDetail.getProdDimUnitVO().setUnitId(unitId);
                    orderDetail.getProdDimUnitVO().setMainUnitName(mainUnit);
                } else {
                    binding.setColumnText(unitName, BaseOrderProductViewBinding.ID_UNIT);
                    orderDetail.setUnitRate(BigDecimal.valueOf(rate));
                    orderDetail.getProdDimUnitVO().setUnitName(unitName);
                    orderDetail.setUnitId(unitId);
                    orderDetail.getProdDimUnitVO().setUnitId(unitId);
                    orderDetail.getProdDimUnitVO().setMainUnitName(unitName);
                }

                subTypeSelected = true;

                refreshAssistantUnit();
                onDataChanged();
            }
        }

        if (index == -1) {
            createUnit(unitName);
            subTypeSelected = false;
        }
    }

    /**
     * Only with composite processing enabled. It replaces the line's decomposed details with one
     * new line per available BOM part, or with an empty list when there are no parts. Each
     * sub-line copies the part's product, spec, colour, unit, photos, warehouse quantities and
     * remark.
     */
    public void buildCompositeDetails(List<ProdBomPartVO> partList) {
        if (orderProductFlags.isCompositeProcessingFlag()) {
            List<OrderDetailVO> details = new ArrayList<>();
            if (partList != null && partList.size() > 0) {
                for (ProdBomPartVO part : partList) {
                    if (part.isSubProdAvailable()) {
                        OrderDetailVO detail = new OrderDetailVO();
                        ProdDimAttrVO dimAttr = detail.getProdDimUnitVO().getProdDimAttrVO();

                        detail.setProdId(part.getSubProdId());
                        detail.setPurchasePriceJson(part.getPurchasePriceJson());

                        // Original and unit price come from the first purchase price, rounded
                        // through `priceFormat`, with no discount (rate 1). With no purchase
                        // prices these stay unset.
                        if (part.getPurchasePriceJson() != null && part.getPurchasePriceJson().size() > 0) {
                            detail.setOriginalPrice(new BigDecimal(priceFormat.format(part.getPurchasePriceJson().get(0).getPrice())));
                            detail.setUnitPrice(new BigDecimal(priceFormat.format(part.getPurchasePriceJson().get(0).getPrice())));
                            detail.setDiscount(BigDecimal.ONE);
                        }

                        dimAttr.setProdId(part.getSubProdId());
                        dimAttr.setProdName(part.getSubProdName());

                        detail.setSpecId(part.getSubProdSpecId());
                        dimAttr.setSpecId(part.getSubProdSpecId());
                        dimAttr.setSpecName(part.getSubProdSpec());

                        detail.setColorId(part.getSubProdColorId());
                        dimAttr.setColorId(part.getSubProdColorId());
                        dimAttr.setColorName(part.getSubProdColor());

                        detail.setUnitId(part.getSubProdUnitId());
                        detail.getProdDimUnitVO().setUnitId(part.getSubProdUnitId());
                        detail.getProdDimUnitVO().setUnitName(part.getSubProdUnitName());
                        detail.setUnitRate(new BigDecimal(part.getSubProdUnitRate()));
                        detail.getProdDimUnitVO().setMainUnitName(part.getMainUnitName());
                        dimAttr.setMultiUnitFlag(part.isMultiUnitFlag());
                        detail.getProdDimUnitVO().setUnitGroup(part.getUnitGroup());
                        dimAttr.setProdPhotoId(part.getPhoto());
                        dimAttr.setColorPhotoId(part.getColorPhoto());

                        // Cartons equal the part's per-carton count times its part rate, e.g. 4 ×
                        // 2.5 = 10, rounded through `countFormat`.
                        detail.setEachCarton(new BigDecimal(countFormat.format(Double.valueOf(part.getSubProdEachCarton()))));
                        detail.setPartRate(new BigDecimal(part.getPartRate()));
                        detail.setCartons(new BigDecimal(countFormat.format(Double.valueOf(part.getSubProdEachCarton() * part.getPartRate()))));

                        detail.setRemark(part.getSubProdRemark());
                        detail.setPartRate(new BigDecimal(part.getPartRate()));

                        detail.setProdDimWarehouseQtyVOList(part.getProdDimWarehouseQtyVOList());

                        details.add(detail);
                    }
                }
            }
            orderDetail.setDecompdDetail(details);
        }
    }

    /**
     * Gives every decomposed sub-line the parent line's warehouse id and description, and marks
     * each one available.
     */
    public void applyWarehouseToDecomposed() {
        if (orderDetail.getDecompdDetail() != null && orderDetail.getDecompdDetail().size() > 0) {
            for (OrderDetailVO detail : orderDetail.getDecompdDetail()) {
                detail.setProdWHId(orderDetail.getProdWHId());
                detail.setProdWHDescr(orderDetail.getProdWHDescr());
                detail.setProdWHAvailable(true);
            }
        }
    }

    /**
     * Gives every decomposed sub-line the order's source and destination warehouses.
     */
    public void applyWarehouseTransfer() {
        if (orderDetail.getDecompdDetail() != null && orderDetail.getDecompdDetail().size() > 0) {
            for (OrderDetailVO detail : orderDetail.getDecompdDetail()) {
                detail.setSrcWHId(order.getSrcWHId());
                detail.setDestWHId(order.getDestWHId());
            }
        }
    }

    @Override
    public void onWarehouseSelected(String name, long id) {
    }

    /**
     * The picked price is rounded through priceFormat before it is stored as both the original and
     * the unit price. Discounted sales and purchase orders then recalculate through
     * syncPrices(0).
     */
    @Override
    public void onPriceSelected(double price) {
        BigDecimal newPrice = new BigDecimal(priceFormat.format(Double.valueOf(price)));
        binding.setColumnText(priceFormat.format(newPrice), BaseOrderProductViewBinding.ID_PRODUCT_UNIT_PRICE);

        orderDetail.setOriginalPrice(newPrice);
        orderDetail.setUnitPrice(newPrice);

        if ((orderProductFlags.isDiscountFlag()
                && (orderType.equals("sales") || orderType.equals("purchase")))) {
            syncPrices(0);
        }
    }

    /**
     * The list is cleared first so repeated refreshes don't pile up items. The hook then fills it,
     * and the binding draws it for this line.
     */
    protected void refreshHeader(OrderDetailVO detail) {
        statusList.clear();
        addStatusBeans();
        binding.bindNewHeaderStatus(statusList, detail);
    }

    /** Adds the header status items (cost, printed goods, discount) this line type shows. */
    protected void addStatusBeans() {
    }

    /**
     * Hook called from `readIntentExtras` when yards data is already ready, before the product
     * request.
     */
    protected void onYardsReady() {
    }

    /**
     * Hook called after each spec, colour, unit or product change to the line.
     */
    protected void onDataChanged() {
    }

    /**
     * Hook called at the end of `refreshUnitState` when a selection or a detached position needs a
     * recalculation.
     */
    protected void onUnitChanged() {
    }

    /**
     * Hook that gets the line returned by the intelligent-record request.
     */
    protected void onOrderDetailLoaded(OrderDetailVO detail) {
    }

    /**
     * Hook called after the assistant unit and processing text are refreshed, before the final
     * branch in `refreshUnitState`.
     */
    protected void onUnitStateUpdated() {
    }

    /**
     * Returns false here, so `onBindingReady` does nothing unless a subclass says the line can be
     * saved.
     */
    protected boolean canSave() {
        return false;
    }

    /**
     * Hook for a tap on the batch column.
     */
    protected void onBatchClick() {
    }

    /**
     * Hooks for the division and multiplication type buttons in the header.
     */
    protected void onDivisionTypeSelected() {
    }

    /**
     * Hook for a tap on the loss rate column.
     */
    protected void onLossRateClick() {
    }

    protected void onMultiplicationTypeSelected() {
    }

    /**
     * Hook called in `setupViews` before the header item listener is attached.
     */
    protected void setupOrderTypeHeader() {
    }
}
