/*
 * Edits the child lines of a combined product on an order. The parent order line arrives in the
 * intent; the user adds, copies, deletes and edits the children's ratio, carton size, price,
 * discount, unit, colour, spec, warehouse, remark and photo, and the parent goes back with its new
 * child list as the activity result. Loading runs a request chain: the unit list, then intelligent
 * records unless the parent is already marked modified, then inventory for requisition orders.
 * Most row callbacks store the row in selectedIndex before opening a popup, picker, request or
 * child screen, and the handler that completes that step reads selectedIndex rather than a
 * position of its own. acceptsEventCode records the request path and handleResult branches on it.
 */
package com.dorbelia.mobile.process.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.activity.refund.OrderSpecColorMoreActivity;
import com.dorbelia.mobile.activity.warehouse.WarehouseListSketchyActivity;
import com.dorbelia.mobile.adapter.sales.OrderProductAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.local.LocalOrderPermission;
import com.dorbelia.mobile.bean.order2.IntelligentRecordVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bean.prod.ProdDimWarehouseQtyVO;
import com.dorbelia.mobile.bean.prod.ProdDimensionUnitVO;
import com.dorbelia.mobile.bean.prod.ProdListVO;
import com.dorbelia.mobile.bean.prod.ProdSpecColorVO;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdUnitGroupVO;
import com.dorbelia.mobile.bean.prod.ProdUnitVO;
import com.dorbelia.mobile.bean.prod.SubProdAttrQueryVO;
import com.dorbelia.mobile.bean.prod.SubProdAttrVO;
import com.dorbelia.mobile.bean.prod.UnitSaveVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseListVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.dialog.KeyboardCallback;
import com.dorbelia.mobile.dialog.KeyboardPopup;
import com.dorbelia.mobile.picker.DimensionUnitPickerHelper;
import com.dorbelia.mobile.picker.PriceUnitPicker;
import com.dorbelia.mobile.presenter.ProdPhotoPresenter;
import com.dorbelia.mobile.product.dimension.ProdUnitConverter;
import com.dorbelia.mobile.product.model.ProdUnitGroupVOSubmit;
import com.dorbelia.mobile.product.ui.activity.ProductSubActivity;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.PermissionChecker;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.binding.ViewInjector;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Besides its own row callbacks, the activity receives the purchase-price picker's choice in
 * onPriceSelected, the unit picker's choice in onDimensionSelected and the photo presenter's
 * callback in onFavoriteToggle.
 */
public class ProcessProductCombinationActivity extends BaseHttpActivity implements View.OnClickListener, PriceUnitPicker.OnPriceSelectListener, DimensionUnitPickerHelper.OnDimensionUnitSelectedListener, ProdPhotoPresenter.UploadCallback {
    /**
     * Shared statics: loadDigitSettings reconfigures both formats from the current order's digit
     * settings, so every open instance formats with the last loaded order's digits.
     */
    public static YCDecimalFormat priceFormat = YCDecimalFormat.newInstance();
    public static YCDecimalFormat qtyFormat = YCDecimalFormat.newInstance();
    /**
     * Created in initInputCallback, which onCreate calls before it builds editDialog, because the
     * popup is constructed with this listener.
     */
    private KeyboardCallback inputListener;
    /**
     * Title for the next keyboard popup; each row callback sets it just before showing the popup.
     */
    private String inputTitle;
    /**
     * Unit picker built in initUnitSelector; showUnitSelector fills it for the selected row and
     * onDimensionSelected receives the choice.
     */
    private DimensionUnitPickerHelper unitSelector;

    /**
     * Its visibility is set in loadData and again by the binding injector that loadData runs last.
     */
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    /**
     * Created in loadData with childItems and the parent's flags; most edits only call
     * notifyDataSetChanged afterwards, while InputCallback also passes childItems in again through
     * setItems.
     */
    private OrderProductAdapter adapter;
    /**
     * One keyboard popup serves every typed edit. showWithOptions is given the row position as a
     * string and a mode code, and InputCallback.onSubmit gets both back to find the row and the
     * field.
     */
    private KeyboardPopup editDialog;
    protected PriceUnitPicker purchasePriceHelper;
    /**
     * Created on the first delete request and kept for later ones; onDestroy dismisses it and
     * drops the reference.
     */
    private TipDialog deleteDialog;
    /**
     * Attached in onCreate after loadData and detached in onDestroy, so photo actions depend on
     * onCreate having finished.
     */
    private ProdPhotoPresenter photoHelper;
    /**
     * Path of the last URL handed to acceptsEventCode; handleResult picks its branch from it.
     */
    private String currentUrl;
    /**
     * Role name read from shared preferences in onCreate and passed to every PermissionChecker
     * call.
     */
    private String userRole;

    @BindView(R.id.iv_submit)
    ImageView iv_submit;

    @BindView(R.id.list_view)
    ListView list_view;

    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    @BindView(R.id.title_txt)
    TextView title_txt;
    /**
     * Parent line from the "product" extra; finishWithResult replaces its child list with
     * childItems and returns it.
     */
    private OrderDetailVO orderDetail;
    /**
     * Defaults to a fresh object when the intent carries no "localOrderPermission"; loadData then
     * overwrites its OCR and purchase price/discount flags before handing it to the adapter.
     */
    private LocalOrderPermission permission = new LocalOrderPermission();
    /**
     * Rows edited here. Their order matters: the intelligent-record and inventory requests send
     * one entry per row, and the responses are written back by list position.
     */
    private List<OrderDetailVO> childItems = new ArrayList();
    private String inputValue = "";
    /**
     * Row targeted by the pending step, or -1 for none. Delete confirmation, completed unit and
     * price choices, and a sub-product attribute response without a pending price pick reset it.
     */
    private int selectedIndex = -1;
    /**
     * Set only by onPriceSelect. The next sub-product attribute response then keeps the row's unit
     * price and opens the price picker instead of overwriting the price.
     */
    private boolean needPurchasePriceUpdate = false;
    /**
     * Colour choices for the chooser screen; handleResult clears the list before
     * buildSpecColorOptions refills it from the spec/colour response.
     */
    protected List<ProdSpecVOSubmit> colorOptions = new ArrayList();
    protected List<ProdSpecVOSubmit> specOptions = new ArrayList();
    /**
     * Gson types for parsing each response; every request passes the type matching its path.
     */
    private Type unitGroupType = new TypeToken<HttpResult<List<ProdUnitGroupVO>>>() {
    }.getType();
    protected Type specColorType = new TypeToken<HttpResult<List<ProdSpecColorVO>>>() {
    }.getType();

    protected Type subProdAttrType = new TypeToken<HttpResult<SubProdAttrVO>>() {
    }.getType();

    protected Type unitSaveType = new TypeToken<HttpResult<List<ProdUnitGroupVO>>>() {
    }.getType();

    protected Type intelligentRecordType = new TypeToken<HttpResult<List<OrderDetailVO>>>() {
    }.getType();
    /**
     * "color" or "spec" while a chooser round trip is under way; it picks the list to rebuild, the
     * chooser mode and which fields a chooser result changes, and is cleared after a sub-product
     * attribute response.
     */
    private String currentSpecType = "";

    // units offered in the unit picker for the selected item
    private List<ProdDimensionUnitVO> unitOptions = new ArrayList();

    // single units loaded from the unit list request
    private List<ProdDimensionUnitVO> singleUnits = new ArrayList();

    /**
     * Prefill format for the popup, up to six decimals with trailing zeros dropped, e.g. a ratio
     * of 2.500000 shows as "2.5".
     */
    protected DecimalFormat inputFormat = new DecimalFormat("0.######");

    private Type inventoryType = new TypeToken<HttpResult<List<ProdAttrVO>>>() {
    }.getType();

    /**
     * Checked per view id in onClick before a click is acted on.
     */
    protected CallThrottle clickThrottle = new CallThrottle();

    /**
     * Name sent by createUnit; the unit-save branch of handleResult looks for the saved group with
     * this name to learn the new unit id.
     */
    protected String newUnitName;

    /**
     * Locale.US symbols keep a dot as decimal separator, so savePurchasePrice can parse the text
     * back with Double.valueOf under any device locale.
     */
    protected DecimalFormat plainFormat;
    /**
     * Decimal digits for price and quantity entry in the popup; loadDigitSettings overrides the
     * constructor's six when the order's settings give a value.
     */
    public int priceDigits;
    public int qtyDigits;

    OrderProductAdapter.OrderProductListener itemListener;

    /**
     * Receives the popup's result. orderFlag is the row position given to showWithOptions and mode
     * selects the field: 3 ratio, 2 original price, 4 per-carton quantity, 5 remark, 9 price after
     * discount, 8 discount.
     */
    class InputCallback implements KeyboardCallback {
        InputCallback() {
        }

        @Override
        public void onCancel() {
            ProcessProductCombinationActivity.this.editDialog.dismiss();
        }

        @Override
        public void onSubmit(String val, String orderFlag, int mode) {
            // An empty value changes nothing, but the popup is still dismissed at the end.
            if (!TextUtils.isEmpty(val)) {
                if (mode == 3) {
                    // A ratio must be above zero: "0" or "-1" gives compareTo results 0 or -1,
                    // shows the hint and returns before the dismiss, so the popup stays open for
                    // another try.
                    if (!TextUtils.isEmpty(val) && new BigDecimal(val).compareTo(BigDecimal.ZERO) != 1) {
                        ToastUtil.showToast(ProcessProductCombinationActivity.this.activity, ProcessProductCombinationActivity.this.getResources().getString(R.string.input_prod_group_rate));
                        return;
                    }
                    ProcessProductCombinationActivity.this.childItems.get(Integer.parseInt(orderFlag)).setPartRate(new BigDecimal(val));
                    // Recomputes the row's quantity from the parent quantity and the new ratio,
                    // and its cartons when the order uses cartons.
                    ProcessProductCombinationActivity.this.recalcItem(1, Integer.parseInt(orderFlag));
                } else if (mode == 2) {
                    ProcessProductCombinationActivity.this.childItems.get(Integer.parseInt(orderFlag)).setOriginalPrice(new BigDecimal(val));
                    // recalcPrice works on selectedIndex, which onPrice set to this same row
                    // before opening the popup.
                    ProcessProductCombinationActivity.this.recalcPrice(0);
                } else if (mode == 4) {
                    ProcessProductCombinationActivity.this.childItems.get(Integer.parseInt(orderFlag)).setEachCarton(new BigDecimal(val));
                    // Mode 2 of recalcItem recomputes only cartons from the existing quantity and
                    // the new per-carton value.
                    ProcessProductCombinationActivity.this.recalcItem(2, Integer.parseInt(orderFlag));
                } else if (mode == 5) {
                    ProcessProductCombinationActivity.this.childItems.get(Integer.parseInt(orderFlag)).setRemark(val);
                } else if (mode == 9) {
                    ProcessProductCombinationActivity.this.childItems.get(Integer.parseInt(orderFlag)).setUnitPrice(new BigDecimal(val));
                    // recalcPrice(2) treats the unit price as the changed value and derives the
                    // discount or original price from it.
                    ProcessProductCombinationActivity.this.recalcPrice(2);
                } else if (mode == 8) {
                    // discount is entered as a percentage
                    ProcessProductCombinationActivity.this.childItems.get(Integer.parseInt(orderFlag)).setDiscount(new BigDecimal(val).divide(new BigDecimal("100")));
                    // e.g. typing 85 stores 0.85, and recalcPrice(1) then derives the unit price
                    // from the original price.
                    ProcessProductCombinationActivity.this.recalcPrice(1);
                }
                // Passes the list to the adapter again before the refresh.
                ProcessProductCombinationActivity.this.adapter.setItems(ProcessProductCombinationActivity.this.childItems);
                ProcessProductCombinationActivity.this.adapter.notifyDataSetChanged();
            }
            ProcessProductCombinationActivity.this.editDialog.dismiss();
        }
    }

    /**
     * Row-level actions reported by the adapter, each given the row position.
     */
    class ChildItemListener implements OrderProductAdapter.OrderProductListener {
        ChildItemListener() {
        }

        @Override
        public void onAdd(int position) {
            // At most 100 child rows; at 100 the tap only shows a hint, below it the tapped row is
            // copied and appended.
            if (ProcessProductCombinationActivity.this.childItems.size() >= 100) {
                ToastUtil.showToast(ProcessProductCombinationActivity.this.activity, ProcessProductCombinationActivity.this.getResources().getString(R.string.child_product_max_count));
            } else {
                ProcessProductCombinationActivity.this.copyItem(position);
            }
        }

        @Override
        public void onDelete(int position) {
            ProcessProductCombinationActivity.this.selectedIndex = position;
            // Only the message is built here; the row stored in selectedIndex is removed in the
            // dialog's confirm callback.
            ProcessProductCombinationActivity.this.showDeleteConfirm(ProcessProductCombinationActivity.this.getResources().getString(R.string.clear_binding_before) + ProcessProductCombinationActivity.this.orderDetail.getProdDimUnitVO().getProdDimAttrVO().getProdName() + ProcessProductCombinationActivity.this.getResources().getString(R.string.clear_binding_after));
        }

        @Override
        public void onPhoto(int position) {
            ProcessProductCombinationActivity.this.showItemPhoto(position);
        }

        @Override
        public void onRate(int position) {
            ProcessProductCombinationActivity processProductCombinationActivity = ProcessProductCombinationActivity.this;
            processProductCombinationActivity.inputTitle = processProductCombinationActivity.getResources().getString(R.string.input_prod_group_rate);
            // A missing or zero ratio opens the popup empty instead of showing 0.
            if (ProcessProductCombinationActivity.this.childItems.get(position).getPartRate() == null || ProcessProductCombinationActivity.this.childItems.get(position).getPartRate().doubleValue() == 0.0d) {
                ProcessProductCombinationActivity.this.inputValue = "";
            } else {
                ProcessProductCombinationActivity processProductCombinationActivity2 = ProcessProductCombinationActivity.this;
                processProductCombinationActivity2.inputValue = processProductCombinationActivity2.inputFormat.format(ProcessProductCombinationActivity.this.childItems.get(position).getPartRate());
            }
            ProcessProductCombinationActivity.this.editDialog.setInputMode(1);
            // Mode 3 routes the submitted value to the ratio branch of InputCallback, which also
            // validates it.
            ProcessProductCombinationActivity.this.editDialog.showWithOptions(String.valueOf(position), 3, ProcessProductCombinationActivity.this.inputValue, ProcessProductCombinationActivity.this.inputTitle, 6, null, null);
        }

        @Override
        public void onEachCarton(int position) {
            ProcessProductCombinationActivity processProductCombinationActivity = ProcessProductCombinationActivity.this;
            processProductCombinationActivity.inputTitle = processProductCombinationActivity.getResources().getString(R.string.input_prod_group_eachCarton);
            // Only a positive per-carton value is prefilled; entry uses the quantity digits and
            // the shared quantity format.
            if (ProcessProductCombinationActivity.this.childItems.get(position).getEachCarton() == null || ProcessProductCombinationActivity.this.childItems.get(position).getEachCarton().compareTo(BigDecimal.ZERO) != 1) {
                ProcessProductCombinationActivity.this.inputValue = "";
            } else {
                ProcessProductCombinationActivity processProductCombinationActivity2 = ProcessProductCombinationActivity.this;
                processProductCombinationActivity2.inputValue = processProductCombinationActivity2.inputFormat.format(ProcessProductCombinationActivity.this.childItems.get(position).getEachCarton());
            }
            ProcessProductCombinationActivity.this.editDialog.setInputMode(1);
            ProcessProductCombinationActivity.this.editDialog.showWithOptions(String.valueOf(position), 4, ProcessProductCombinationActivity.this.inputValue, ProcessProductCombinationActivity.this.inputTitle, 1, Integer.valueOf(ProcessProductCombinationActivity.this.qtyDigits), ProcessProductCombinationActivity.qtyFormat);
        }

        @Override
        public void onColor(int position) {
            ProcessProductCombinationActivity.this.selectedIndex = position;
            ProcessProductCombinationActivity processProductCombinationActivity = ProcessProductCombinationActivity.this;
            // The type is stored before the request because the response handler and the chooser
            // screen both read it.
            processProductCombinationActivity.currentSpecType = "color";
            processProductCombinationActivity.requestSpecColorList();
        }

        @Override
        public void onSpec(int position) {
            ProcessProductCombinationActivity.this.selectedIndex = position;
            ProcessProductCombinationActivity processProductCombinationActivity = ProcessProductCombinationActivity.this;
            processProductCombinationActivity.currentSpecType = "spec";
            processProductCombinationActivity.requestSpecColorList();
        }

        @Override
        public void onUnit(int position) {
            ProcessProductCombinationActivity.this.selectedIndex = position;
            // showUnitSelector reads the row from selectedIndex, so the index is set first.
            ProcessProductCombinationActivity.this.showUnitSelector();
        }

        @Override
        public void onPrice(int position) {
            // The permission check runs with its toast flag on; without update rights the popup
            // does not open.
            if (ProcessProductCombinationActivity.this.canEditPurchasePrice(true)) {
                ProcessProductCombinationActivity.this.selectedIndex = position;
                ProcessProductCombinationActivity processProductCombinationActivity = ProcessProductCombinationActivity.this;
                processProductCombinationActivity.inputTitle = processProductCombinationActivity.getResources().getString(R.string.input_prod_group_price);
                if (ProcessProductCombinationActivity.this.childItems.get(position).getOriginalPrice() == null || ProcessProductCombinationActivity.this.childItems.get(position).getOriginalPrice().compareTo(BigDecimal.ZERO) != 1) {
                    ProcessProductCombinationActivity.this.inputValue = "";
                } else {
                    ProcessProductCombinationActivity processProductCombinationActivity2 = ProcessProductCombinationActivity.this;
                    processProductCombinationActivity2.inputValue = processProductCombinationActivity2.inputFormat.format(ProcessProductCombinationActivity.this.childItems.get(position).getOriginalPrice());
                }
                ProcessProductCombinationActivity.this.editDialog.setInputMode(1);
                ProcessProductCombinationActivity.this.editDialog.showWithOptions(String.valueOf(position), 2, ProcessProductCombinationActivity.this.inputValue, ProcessProductCombinationActivity.this.inputTitle, 1, Integer.valueOf(ProcessProductCombinationActivity.this.priceDigits), ProcessProductCombinationActivity.priceFormat);
            }
        }

        @Override
        public void onDiscount(int position) {
            if (ProcessProductCombinationActivity.this.canEditPurchaseDiscount(true)) {
                ProcessProductCombinationActivity.this.selectedIndex = position;
                ProcessProductCombinationActivity.this.inputTitle = "";
                // Discount is kept as a fraction and shown as a percentage, e.g. 0.85 prefills
                // "85"; zero or negative opens the popup empty.
                if (ProcessProductCombinationActivity.this.childItems.get(position).getDiscount().compareTo(BigDecimal.ZERO) != 1) {
                    ProcessProductCombinationActivity.this.inputValue = "";
                } else {
                    ProcessProductCombinationActivity processProductCombinationActivity = ProcessProductCombinationActivity.this;
                    processProductCombinationActivity.inputValue = processProductCombinationActivity.inputFormat.format(ProcessProductCombinationActivity.this.childItems.get(position).getDiscount().multiply(new BigDecimal("100")));
                }
                ProcessProductCombinationActivity.this.editDialog.setInputMode(1);
                ProcessProductCombinationActivity.this.editDialog.showWithOptions(String.valueOf(position), 8, ProcessProductCombinationActivity.this.inputValue, ProcessProductCombinationActivity.this.inputTitle, 4, null, null);
            }
        }

        @Override
        public void onPriceAfterDiscount(int position) {
            // The price after discount is gated by the discount update permission, not the
            // purchase price one.
            if (ProcessProductCombinationActivity.this.canEditPurchaseDiscount(true)) {
                ProcessProductCombinationActivity.this.selectedIndex = position;
                ProcessProductCombinationActivity processProductCombinationActivity = ProcessProductCombinationActivity.this;
                processProductCombinationActivity.inputTitle = processProductCombinationActivity.getResources().getString(R.string.hint_discount_sale);
                if (ProcessProductCombinationActivity.this.childItems.get(position).getUnitPrice() == null || ProcessProductCombinationActivity.this.childItems.get(position).getUnitPrice().compareTo(BigDecimal.ZERO) != 1) {
                    ProcessProductCombinationActivity.this.inputValue = "";
                } else {
                    ProcessProductCombinationActivity processProductCombinationActivity2 = ProcessProductCombinationActivity.this;
                    processProductCombinationActivity2.inputValue = processProductCombinationActivity2.inputFormat.format(ProcessProductCombinationActivity.this.childItems.get(position).getUnitPrice());
                }
                ProcessProductCombinationActivity.this.editDialog.setInputMode(1);
                ProcessProductCombinationActivity.this.editDialog.showWithOptions(String.valueOf(position), 9, ProcessProductCombinationActivity.this.inputValue, ProcessProductCombinationActivity.this.inputTitle, 1, Integer.valueOf(ProcessProductCombinationActivity.this.priceDigits), ProcessProductCombinationActivity.priceFormat);
            }
        }

        @Override
        public void onPriceSelect(int position) {
            if (ProcessProductCombinationActivity.this.canEditPurchasePrice(true)) {
                // Fetches the row's current sub-product attributes first; the response handler
                // then opens the price picker because this flag is set.
                ProcessProductCombinationActivity.this.needPurchasePriceUpdate = true;
                ProcessProductCombinationActivity.this.selectedIndex = position;
                ProcessProductCombinationActivity.this.requestSubProdAttr();
            }
        }

        @Override
        public void onWarehouse(int position) {
            ProcessProductCombinationActivity.this.selectedIndex = position;
            // Opens the warehouse list with the row's current warehouse id; the choice comes back
            // to the request-code-6 branch of onActivityResult for selectedIndex.
            WarehouseListSketchyActivity.start(ProcessProductCombinationActivity.this.activity, 6, 0L, 0L, String.valueOf(ProcessProductCombinationActivity.this.childItems.get(ProcessProductCombinationActivity.this.selectedIndex).getProdWHId()));
        }

        @Override
        public void onRemark(int position) {
            ProcessProductCombinationActivity processProductCombinationActivity = ProcessProductCombinationActivity.this;
            processProductCombinationActivity.inputTitle = processProductCombinationActivity.getResources().getString(R.string.input_prod_group_remark);
            if (!TextUtils.isEmpty(ProcessProductCombinationActivity.this.childItems.get(position).getRemark())) {
                ProcessProductCombinationActivity processProductCombinationActivity2 = ProcessProductCombinationActivity.this;
                processProductCombinationActivity2.inputValue = processProductCombinationActivity2.childItems.get(position).getRemark();
            } else {
                ProcessProductCombinationActivity.this.inputValue = "";
            }
            // Input mode 0 is used for the free-text remark, while the numeric fields use mode 1.
            ProcessProductCombinationActivity.this.editDialog.setInputMode(0);
            ProcessProductCombinationActivity.this.editDialog.showWithOptions(String.valueOf(position), 5, ProcessProductCombinationActivity.this.inputValue, ProcessProductCombinationActivity.this.inputTitle, 0, null, null);
        }
    }

    /**
     * Defaults of six decimal places until loadDigitSettings reads the order's own digit settings.
     */
    public ProcessProductCombinationActivity() {
        // Up to six decimals with rounding, e.g. 12.5 gives "12.5" and 3.1234567 gives "3.123457".
        DecimalFormat decimalFormat = new DecimalFormat("############0.######", DecimalFormatSymbols.getInstance(Locale.US));
        this.plainFormat = decimalFormat;
        this.priceDigits = 6;
        this.qtyDigits = 6;
        // The row listener is created here so loadData can hand it to the adapter.
        this.itemListener = new ChildItemListener();
    }

    /**
     * Puts the edited rows into the parent and sets RESULT_OK with the parent under "product". It
     * does not finish the screen, so both callers follow it with finish() or
     * super.onBackPressed(). With no parent the result carries null.
     */
    protected void finishWithResult() {
        if (this.orderDetail != null) {
            if (this.orderDetail.getDecompdDetail() != null) {
                this.orderDetail.getDecompdDetail().clear();
            }
            this.orderDetail.setDecompdDetail(this.childItems);
        }
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putSerializable("product", this.orderDetail);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
    }

    /**
     * True only when sendRequestNoTip accepts the "son:product:update" code; decides whether the
     * add button is shown.
     */
    private boolean hasSonProductPermission() {
        if (sendRequestNoTip(this.gson, "son:product:update", "", false)) {
            return true;
        }
        return false;
    }

    /**
     * Reads the parent and permissions from the intent, copies its child lines, starts the
     * unit-list request chain and configures the screen. loadDigitSettings runs before the null check,
     * so a missing "product" extra fails there.
     */
    private void loadData() {
        this.orderDetail = (OrderDetailVO) getIntent().getSerializableExtra("product");
        loadDigitSettings();
        if (getIntent().getSerializableExtra("localOrderPermission") != null) {
            this.permission = (LocalOrderPermission) getIntent().getSerializableExtra("localOrderPermission");
        }
        if (this.orderDetail != null && this.orderDetail.getDecompdDetail() != null) {
            // The parent's child list is copied into childItems here, and finishWithResult clears
            // that list before setting the edited one.
            this.childItems.addAll(this.orderDetail.getDecompdDetail());
        }
        if (this.orderDetail != null) {
            // Starts the request chain, which locks loading until its last step unlocks it.
            requestUnitList();
            this.purchasePriceHelper = PriceUnitPicker.create();
            this.purchasePriceHelper.init(this.activity);
            this.purchasePriceHelper.setDecimalFormat(priceFormat);
            this.purchasePriceHelper.setListener(this);
            // Index -1 recalculates every row once: quantity, cartons, unit name and stock.
            recalcItem(1, -1);
            initUnitSelector();
            this.title_txt.setText(this.orderDetail.getProdDimUnitVO().getProdDimAttrVO().getProdName() + "-" + getResources().getString(R.string.prod_group_name));
            this.adapter = new OrderProductAdapter(this.activity, this.childItems, this.orderDetail.getOrderProductFlags());
            this.list_view.setAdapter(this.adapter);
            // The add button appears only for orders other than delivery or receive, with
            // sub-product update rights and no OCR restriction. The OCR flag is then overwritten,
            // so afterwards true means the button is hidden, which isOcrRestricted and the
            // injector rely on.
            if (!"delivery".equals(this.orderDetail.getOrderProductFlags().getOrderType()) && !"receive".equals(this.orderDetail.getOrderProductFlags().getOrderType()) && hasSonProductPermission() && !this.permission.isOcrPermission()) {
                this.ll_submit.setVisibility(View.VISIBLE);
                this.iv_submit.setImageResource(R.mipmap.v26_icon_order_add);
                this.permission.setOcrPermission(false);
            } else {
                this.permission.setOcrPermission(true);
            }
            // The adapter's price and discount flags come from role checks made without toasts.
            this.permission.setViewOrderPurchasePricePermission(canViewPurchasePrice());
            this.permission.setViewOrderPurchaseDiscountPermission(canViewPurchaseDiscount());
            this.permission.setEditOrderPurchaseDiscountPermission(canEditPurchaseDiscount(false));
            this.permission.setEditOrderPurchasePricePermission(canEditPurchasePrice(false));
            this.adapter.setListenerAndPermission(this.itemListener, this.permission);
            refreshEmptyView();
            // Runs last because the generated injector reads canEditSubProduct and
            // isOcrRestricted, which need the permission flags set above.
            ViewInjector.bind(this);
        }
    }

    private void initUnitSelector() {
        this.unitSelector = DimensionUnitPickerHelper.create();
        this.unitSelector.init(this.activity);
        this.unitSelector.setCallback(this);
    }

    /**
     * Locks loading at the head of the chain. It is unlocked by the unit-list branch when the
     * parent is already modified, by the intelligent-record branch for non-requisition orders, by
     * the inventory branch, or by requestInventory when there are no rows.
     */
    private void requestUnitList() {
        refreshList();
        setLoadingLocked(true);
        this.httpClient.request("/prod/unit/list", "", this.unitGroupType, this.flavor);
    }

    // mode 1 recalculates quantity and cartons, otherwise only cartons; index -1 recalculates all items
    private void recalcItem(int mode, int index) {
        // With a row index, mode 1 sets quantity = parent quantity × ratio, times the unit rate
        // when the order uses units and that rate is not zero. e.g. parent quantity 10, ratio 2,
        // unit rate 0.5 gives 10; with 4 per carton the cartons are 10 / 4 = 2.5, rounded through
        // qtyFormat.
        if (index > -1) {
            if (mode == 1) {
                if (this.orderDetail.getOrderProductFlags().isUnitFlag() && this.orderDetail.getUnitRate().compareTo(BigDecimal.ZERO) != 0) {
                    this.childItems.get(index).setDisplayQty(new BigDecimal(qtyFormat.format(this.orderDetail.getLocalUseQty().multiply(this.childItems.get(index).getPartRate()).multiply(this.orderDetail.getUnitRate()))));
                } else {
                    this.childItems.get(index).setDisplayQty(new BigDecimal(qtyFormat.format(this.orderDetail.getLocalUseQty().multiply(this.childItems.get(index).getPartRate()))));
                }
                if (this.orderDetail.getOrderProductFlags().isBoxFlag()) {
                    // The division keeps six digits HALF_UP before qtyFormat rounds to the order's
                    // digits; a per-carton value of zero sets cartons to zero instead of dividing.
                    if (this.childItems.get(index).getEachCarton().compareTo(BigDecimal.ZERO) != 0) {
                        this.childItems.get(index).setCartons(new BigDecimal(qtyFormat.format(this.childItems.get(index).getDisplayQty().divide(this.childItems.get(index).getEachCarton(), 6, RoundingMode.HALF_UP))));
                    } else {
                        this.childItems.get(index).setCartons(BigDecimal.ZERO);
                    }
                }
            } else if (this.childItems.get(index).getEachCarton().compareTo(BigDecimal.ZERO) != 0) {
                this.childItems.get(index).setCartons(new BigDecimal(qtyFormat.format(this.childItems.get(index).getDisplayQty().divide(this.childItems.get(index).getEachCarton(), 6, RoundingMode.HALF_UP))));
            } else {
                this.childItems.get(index).setCartons(BigDecimal.ZERO);
            }
        } else {
            // The all-rows pass ignores mode; besides quantity and cartons it syncs unit names and
            // stock for each row.
            for (int i = 0; i < this.childItems.size(); i++) {
                if (this.orderDetail.getOrderProductFlags().isUnitFlag() && this.orderDetail.getUnitRate().compareTo(BigDecimal.ZERO) != 0) {
                    this.childItems.get(i).setDisplayQty(new BigDecimal(qtyFormat.format(this.orderDetail.getLocalUseQty().multiply(this.childItems.get(i).getPartRate()).multiply(this.orderDetail.getUnitRate()))));
                } else {
                    this.childItems.get(i).setDisplayQty(new BigDecimal(qtyFormat.format(this.orderDetail.getLocalUseQty().multiply(this.childItems.get(i).getPartRate()))));
                }
                if (this.orderDetail.getOrderProductFlags().isBoxFlag()) {
                    if (this.childItems.get(i).getEachCarton().compareTo(BigDecimal.ZERO) != 0) {
                        this.childItems.get(i).setCartons(new BigDecimal(qtyFormat.format(this.childItems.get(i).getDisplayQty().divide(this.childItems.get(i).getEachCarton(), 6, RoundingMode.HALF_UP))));
                    } else {
                        this.childItems.get(i).setCartons(BigDecimal.ZERO);
                    }
                }
                // A row with a unit id copies it to its dimension unit and, for multi-unit
                // products, takes the name of the matching unit in its unit group.
                if (this.childItems.get(i).getUnitId() > 0) {
                    this.childItems.get(i).getProdDimUnitVO().setUnitId(this.childItems.get(i).getUnitId());
                    if (this.childItems.get(i).getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag() && this.childItems.get(i).getProdDimUnitVO().getUnitGroup().size() > 0) {
                        for (int unitIndex = 0; unitIndex < this.childItems.get(i).getProdDimUnitVO().getUnitGroup().size(); unitIndex++) {
                            if (this.childItems.get(i).getUnitId() == this.childItems.get(i).getProdDimUnitVO().getUnitGroup().get(unitIndex).getId()) {
                                this.childItems.get(i).getProdDimUnitVO().setUnitName(this.childItems.get(i).getProdDimUnitVO().getUnitGroup().get(unitIndex).getName());
                            }
                        }
                    }
                }
                // Rows of existing orders, or rows without per-warehouse stock, take stock from
                // the dimension unit quantity. Otherwise stock comes from the warehouse entry
                // matching the row's warehouse id. Requisition rows are left alone either way;
                // their stock comes from requestInventory.
                if (!this.orderDetail.getOrderProductFlags().isNewOrder() || this.childItems.get(i).getProdDimWarehouseQtyVOList() == null || this.childItems.get(i).getProdDimWarehouseQtyVOList().size() <= 0) {
                    if (!"requisition".equals(this.orderDetail.getOrderProductFlags().getOrderType())) {
                        this.childItems.get(i).setInventoryQty(new BigDecimal(this.childItems.get(i).getProdDimUnitVO().getQty()));
                    }
                } else {
                    for (int warehouseIndex = 0; warehouseIndex < this.childItems.get(i).getProdDimWarehouseQtyVOList().size(); warehouseIndex++) {
                        ProdDimWarehouseQtyVO prodDimWarehouseQtyVO = this.childItems.get(i).getProdDimWarehouseQtyVOList().get(warehouseIndex);
                        if (!"requisition".equals(this.orderDetail.getOrderProductFlags().getOrderType()) && this.childItems.get(i).getProdWHId() != 0 && Long.valueOf(this.childItems.get(i).getProdWHId()).equals(prodDimWarehouseQtyVO.getProdWHId())) {
                            this.childItems.get(i).setInventoryQty(prodDimWarehouseQtyVO.getQty());
                        }
                    }
                }
            }
        }
    }

    /**
     * Single-unit products are offered the account's single units from the unit list; multi-unit
     * products are offered their own unit group converted to picker options.
     */
    private void showUnitSelector() {
        boolean isMultiUnit = this.childItems.get(this.selectedIndex).getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag();
        this.unitOptions.clear();
        if (!isMultiUnit) {
            this.unitOptions.addAll(this.singleUnits);
        } else {
            List<ProdUnitVO> unitGroup = this.childItems.get(this.selectedIndex).getProdDimUnitVO().getUnitGroup();
            if (unitGroup != null && unitGroup.size() > 0) {
                for (int i = 0; i < unitGroup.size(); i++) {
                    ProdDimensionUnitVO prodDimensionUnitVO = new ProdDimensionUnitVO();
                    prodDimensionUnitVO.setName(unitGroup.get(i).getName());
                    prodDimensionUnitVO.setId(unitGroup.get(i).getId());
                    prodDimensionUnitVO.setRate(unitGroup.get(i).getRate());
                    this.unitOptions.add(prodDimensionUnitVO);
                }
            }
        }
        if (this.unitOptions != null && this.unitOptions.size() > 0) {
            String mainUnitName = this.childItems.get(this.selectedIndex).getProdDimUnitVO().getMainUnitName();
            // A row without a main unit name takes the first option's name, and the row keeps it,
            // so the picker always has a main unit when options exist.
            if (TextUtils.isEmpty(mainUnitName)) {
                String name = this.unitOptions.get(0).getName();
                this.childItems.get(this.selectedIndex).getProdDimUnitVO().setMainUnitName(name);
                mainUnitName = name;
            }
            this.unitSelector.setData(isMultiUnit, mainUnitName, this.unitOptions, this.childItems.get(this.selectedIndex).getProdDimUnitVO().getUnitName(), this.orderDetail.getOrderProductFlags().isStrictModeFlag());
        } else {
            // No options still opens the picker, with an empty list and the row's stored names.
            this.unitSelector.setData(isMultiUnit, this.childItems.get(this.selectedIndex).getProdDimUnitVO().getMainUnitName(), new ArrayList(), this.childItems.get(this.selectedIndex).getProdDimUnitVO().getUnitName(), this.orderDetail.getOrderProductFlags().isStrictModeFlag());
        }
    }

    /**
     * Appends a deep copy of the tapped row at the end of the list. A failed copy is only logged
     * and nothing is added.
     */
    private void copyItem(int position) {
        OrderDetailVO copy;
        OrderDetailVO original = this.childItems.get(position);
        try {
            copy = DataUtil.copyOrderDetail(original);
        } catch (Exception e) {
            e.printStackTrace();
            copy = null;
        }
        if (copy != null) {
            // Delivered and now-delivered quantities and cartons are zeroed and every record id is
            // cleared, so the copy carries none of the source row's ids or delivery amounts.
            copy.setDisplayDeldCartons(BigDecimal.ZERO);
            copy.setDisplayDelyCartonsNow(BigDecimal.ZERO);
            copy.setDisplayDelyQtyNow(BigDecimal.ZERO);
            copy.setDisplayDeldQty(BigDecimal.ZERO);
            copy.setId(null);
            copy.setSalesOrderDetailId(null);
            copy.setSalesOrderId(null);
            copy.setPurOrderId(null);
            copy.setSalesRefundOrderDetailId(null);
            copy.setPurOrderDetailId(null);
            this.childItems.add(copy);
            refreshEmptyView();
            this.adapter.notifyDataSetChanged();
        }
    }

    private void showItemPhoto(int position) {
        this.selectedIndex = position;
        // A row with a colour that has a colour photo shows that photo; otherwise the product
        // photo id is used if positive, else "". e.g. colour 5 with colour photo 0 and product
        // photo 42 gives "42".
        String photoId = (this.childItems.get(position).getColorId() <= 0 || this.childItems.get(position).getProdDimUnitVO().getProdDimAttrVO().getColorPhotoId() <= 0) ? this.childItems.get(position).getProdDimUnitVO().getProdDimAttrVO().getProdPhotoId() > 0 ? String.valueOf(this.childItems.get(position).getProdDimUnitVO().getProdDimAttrVO().getProdPhotoId()) : "" : String.valueOf(this.childItems.get(position).getProdDimUnitVO().getProdDimAttrVO().getColorPhotoId());
        // The second argument is true when the row has no colour, matching the choice
        // onFavoriteToggle makes when it stores a picked photo.
        this.photoHelper.showPhoto(photoId, this.childItems.get(position).getColorId() <= 0);
        overridePendingTransition(0, 0);
    }

    /**
     * The list shows only when a parent exists and there is at least one row; otherwise the empty
     * view shows.
     */
    private void refreshEmptyView() {
        if (this.orderDetail != null && this.childItems != null && this.childItems.size() != 0) {
            this.rl_no_data.setVisibility(View.GONE);
            this.list_view.setVisibility(View.VISIBLE);
            return;
        }
        this.rl_no_data.setVisibility(View.VISIBLE);
        this.list_view.setVisibility(View.GONE);
    }

    @Override
    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void onClick(View view) {
        // The click goes ahead only when this throttle check on the view id comes out false.
        if (!this.clickThrottle.isAllowed(Integer.valueOf(view.getId()))) {
            switch (view.getId()) {
                case R.id.ll_submit:
                    // The query sent to the product chooser carries the parent's client, order
                    // type and fast-purchase flag, plus source and destination warehouses for
                    // requisitions or the single warehouse otherwise. The parent's own product id
                    // is passed as excluded, and the chosen products return under request code 1.
                    SubProdAttrQueryVO subProdAttrQueryVO = new SubProdAttrQueryVO();
                    subProdAttrQueryVO.setRequestSource("order");
                    subProdAttrQueryVO.setClientId(this.orderDetail.getClientId());
                    subProdAttrQueryVO.setFastPurchaseFlag(this.orderDetail.getOrderProductFlags().isFastPurchaseFlag());
                    subProdAttrQueryVO.setOrderType(this.orderDetail.getOrderType());
                    if ("requisition".equals(this.orderDetail.getOrderType())) {
                        subProdAttrQueryVO.setProdWHId(this.orderDetail.getSrcWHId());
                        subProdAttrQueryVO.setProdDestWHId(this.orderDetail.getDestWHId());
                    } else {
                        subProdAttrQueryVO.setProdWHId(this.orderDetail.getProdWHId());
                    }
                    Intent intent = new Intent(this.activity, ProductSubActivity.class);
                    intent.putExtra("isFromBill", true);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("IntelligentRecordVO", subProdAttrQueryVO);
                    bundle.putLong("exceptProdId", this.orderDetail.getProdId());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                    return;
                case R.id.title_back_img:
                    finishWithResult();
                    finish();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Opens the price picker with the row's purchase price list and current unit price;
     * plainFormat makes the price text parseable by Double.valueOf. The choice arrives in
     * onPriceSelected for the same selectedIndex.
     */
    private void savePurchasePrice() {
        this.purchasePriceHelper.show(this.childItems.get(this.selectedIndex).getProdDimUnitVO().getProdDimAttrVO().getPurchasePriceJson(), Double.valueOf(this.plainFormat.format(this.childItems.get(this.selectedIndex).getUnitPrice())).doubleValue());
    }

    /**
     * Picks the price list for the row: from the dimension-unit entry whose unit id equals the
     * row's unit, from the first entry when the row has no unit, or from the product-level list
     * when there are no unit entries. With a unit but no matching entry, the row keeps its old
     * list.
     */
    private void applyPurchasePriceJson(SubProdAttrVO subProdAttrVO, int position) {
        if (subProdAttrVO.getProdDimensionUnitVOList() != null && subProdAttrVO.getProdDimensionUnitVOList().size() > 0) {
            if (this.childItems.get(position).getUnitId() > 0) {
                for (int i = 0; i < subProdAttrVO.getProdDimensionUnitVOList().size(); i++) {
                    if (this.childItems.get(position).getUnitId() == subProdAttrVO.getProdDimensionUnitVOList().get(i).getUnitId()) {
                        this.childItems.get(position).getProdDimUnitVO().getProdDimAttrVO().setPurchasePriceJson(subProdAttrVO.getProdDimensionUnitVOList().get(i).getProdPurchasePriceVOList());
                    }
                }
                return;
            }
            this.childItems.get(position).getProdDimUnitVO().getProdDimAttrVO().setPurchasePriceJson(subProdAttrVO.getProdDimensionUnitVOList().get(0).getProdPurchasePriceVOList());
            return;
        }
        this.childItems.get(position).getProdDimUnitVO().getProdDimAttrVO().setPurchasePriceJson(subProdAttrVO.getProdPurchasePriceVOList());
    }

    /**
     * Inventory results are matched to rows by position; rows beyond the response's length keep
     * their values, and an empty or null list changes nothing.
     */
    protected void applyInventoryList(List<ProdAttrVO> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < this.childItems.size(); i++) {
                if (i < list.size()) {
                    this.childItems.get(i).setInventoryQty(new BigDecimal(list.get(i).getQty()));
                    this.childItems.get(i).setDestQty(new BigDecimal(list.get(i).getDestQty()));
                }
            }
        }
    }

    /**
     * Appends one option per server entry to the spec or colour list and marks the row's current
     * spec or colour as selected; only colours carry a photo. The caller clears the target list
     * first.
     */
    private void buildSpecColorOptions(String specType, List<ProdSpecColorVO> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ProdSpecColorVO prodSpecColorVO = list.get(i);
                ProdSpecVOSubmit prodSpecVOSubmit = new ProdSpecVOSubmit();
                prodSpecVOSubmit.setId(prodSpecColorVO.getId());
                prodSpecVOSubmit.setName(prodSpecColorVO.getName());
                prodSpecVOSubmit.setProdId(prodSpecColorVO.getProdId());
                if ("spec".equals(specType)) {
                    if (this.childItems.get(this.selectedIndex).getSpecId() != 0 && this.childItems.get(this.selectedIndex).getSpecId() == prodSpecColorVO.getId()) {
                        prodSpecVOSubmit.setLocalSelected(true);
                    }
                } else {
                    prodSpecVOSubmit.setPhoto(prodSpecColorVO.getPhoto());
                    if (this.childItems.get(this.selectedIndex).getColorId() != 0 && this.childItems.get(this.selectedIndex).getColorId() == prodSpecColorVO.getId()) {
                        prodSpecVOSubmit.setLocalSelected(true);
                    }
                }
                if ("spec".equals(specType)) {
                    this.specOptions.add(prodSpecVOSubmit);
                } else {
                    this.colorOptions.add(prodSpecVOSubmit);
                }
            }
        }
    }

    /**
     * Request code 1 brings chosen products, 6 a warehouse, 7 a spec or colour, and any other
     * successful result is passed to the photo presenter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1 && RESULT_OK == resultCode) {
            if (intent != null && intent.getBooleanExtra("isRateSelected", false)) {
                // The chooser leaves its picks in the shared cache as two lists used in parallel
                // by index: product basics in prodList and order attributes in orderList.
                List<SubProdAttrVO> orderList = AppDataCache.getInstance().getProdSub().getOrderList();
                List<ProdListVO> prodList = AppDataCache.getInstance().getProdSub().getProdList();
                if (orderList != null && orderList.size() > 0) {
                    for (int i = 0; i < prodList.size(); i++) {
                        OrderDetailVO orderDetailVO = new OrderDetailVO();
                        orderDetailVO.setProdId(prodList.get(i).getId());
                        orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setProdName(prodList.get(i).getName());
                        orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setProdPhotoId(prodList.get(i).getPhoto());
                        // New rows get name, photo, units, carton size, stock, ratio, prices and
                        // discount from the chooser, and inherit the parent's warehouse.
                        orderDetailVO.getProdDimUnitVO().setMainUnitName(orderList.get(i).getMainContainer());
                        orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setMultiUnitFlag(orderList.get(i).isMultiUnitFlag());
                        orderDetailVO.setEachCarton(orderList.get(i).getEachCarton());
                        orderDetailVO.setInventoryQty(orderList.get(i).getQty());
                        orderDetailVO.setDestQty(orderList.get(i).getDestQty());
                        orderDetailVO.setPartRate(new BigDecimal(orderList.get(i).getPartRate()));
                        orderDetailVO.setProdWHId(this.orderDetail.getProdWHId());
                        orderDetailVO.setProdWHDescr(this.orderDetail.getProdWHDescr());
                        if (orderList.get(i).getProdPurchasePriceVOList() != null && orderList.get(i).getProdPurchasePriceVOList().size() > 0) {
                            orderDetailVO.setPurchasePriceJson(orderList.get(i).getProdPurchasePriceVOList());
                        }
                        orderDetailVO.setUnitPrice(orderList.get(i).getUnitPrice());
                        orderDetailVO.setDiscount(orderList.get(i).getDiscount());
                        orderDetailVO.setOriginalPrice(orderList.get(i).getOriginalPrice());
                        if (orderList.get(i).getProdColorVO() != null) {
                            orderDetailVO.setColorId(orderList.get(i).getProdColorVO().getId());
                            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorName(orderList.get(i).getProdColorVO().getName());
                            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(orderList.get(i).getProdColorVO().getPhoto());
                            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorId(orderList.get(i).getProdColorVO().getId());
                        }
                        if (orderList.get(i).getProdSpecVO() != null) {
                            orderDetailVO.setSpecId(orderList.get(i).getProdSpecVO().getId());
                            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setSpecName(orderList.get(i).getProdSpecVO().getName());
                            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setSpecId(orderList.get(i).getProdSpecVO().getId());
                        }
                        List<ProdDimensionUnitVO> prodDimensionUnitVOList = orderList.get(i).getProdDimensionUnitVOList();
                        List<ProdUnitVO> unitGroup = new ArrayList<>();
                        boolean commonFound = false;
                        // For multi-unit products a common unit, once found, is kept. Until then
                        // each entry overwrites the unit chosen so far: the common unit, the
                        // main-container unit, or else the first unit. Single-unit products always
                        // take the first unit.
                        for (int unitIndex = 0; unitIndex < prodDimensionUnitVOList.size(); unitIndex++) {
                            ProdUnitVO prodUnitVO = new ProdUnitVO();
                            prodUnitVO.setName(prodDimensionUnitVOList.get(unitIndex).getName());
                            prodUnitVO.setGroupName(prodDimensionUnitVOList.get(unitIndex).getGroupName());
                            prodUnitVO.setRate(prodDimensionUnitVOList.get(unitIndex).getRate());
                            prodUnitVO.setId(prodDimensionUnitVOList.get(unitIndex).getUnitId());
                            if (orderList.get(i).isMultiUnitFlag()) {
                                if (prodDimensionUnitVOList.get(unitIndex).isCommonFlag()) {
                                    commonFound = true;
                                    orderDetailVO.setUnitId(prodDimensionUnitVOList.get(unitIndex).getUnitId());
                                    orderDetailVO.setUnitRate(new BigDecimal(prodDimensionUnitVOList.get(unitIndex).getRate()));
                                    orderDetailVO.getProdDimUnitVO().setUnitName(prodDimensionUnitVOList.get(unitIndex).getName());
                                } else if (!commonFound && prodDimensionUnitVOList.get(unitIndex).getName().equals(orderList.get(i).getMainContainer())) {
                                    orderDetailVO.setUnitId(prodDimensionUnitVOList.get(unitIndex).getUnitId());
                                    orderDetailVO.setUnitRate(new BigDecimal(prodDimensionUnitVOList.get(unitIndex).getRate()));
                                    orderDetailVO.getProdDimUnitVO().setUnitName(prodDimensionUnitVOList.get(unitIndex).getName());
                                } else if (!commonFound) {
                                    orderDetailVO.setUnitId(prodDimensionUnitVOList.get(0).getUnitId());
                                    orderDetailVO.setUnitRate(new BigDecimal(prodDimensionUnitVOList.get(0).getRate()));
                                    orderDetailVO.getProdDimUnitVO().setUnitName(prodDimensionUnitVOList.get(0).getName());
                                }
                            } else {
                                orderDetailVO.setUnitId(prodDimensionUnitVOList.get(0).getUnitId());
                                orderDetailVO.setUnitRate(new BigDecimal(prodDimensionUnitVOList.get(0).getRate()));
                                orderDetailVO.getProdDimUnitVO().setUnitName(prodDimensionUnitVOList.get(0).getName());
                            }
                            unitGroup.add(prodUnitVO);
                        }
                        orderDetailVO.getProdDimUnitVO().setUnitGroup(unitGroup);
                        this.childItems.add(orderDetailVO);
                        // Marks the parent as changed; the flag goes back with the parent and, in
                        // the unit-list branch, skips the intelligent-record request.
                        this.orderDetail.setBomPartModified(true);
                    }
                    refreshEmptyView();
                    // Every row, old and new, is recomputed in mode 1, so quantities follow the
                    // current parent quantity and ratios.
                    for (int row = 0; row < this.childItems.size(); row++) {
                        recalcItem(1, row);
                    }
                    this.adapter.notifyDataSetChanged();
                    // Clearing the cache keeps these picks from being added again by a later
                    // result.
                    AppDataCache.getInstance().getProdSub().getOrderList().clear();
                    AppDataCache.getInstance().getProdSub().getProdList().clear();
                }
            }
        } else if (requestCode == 6 && RESULT_OK == resultCode) {
            // A missing warehouse extra leaves the row as it is, but its attributes are still
            // re-requested.
            if (intent.getSerializableExtra("warehouseListVO") != null) {
                WarehouseListVO warehouseListVO = (WarehouseListVO) intent.getSerializableExtra("warehouseListVO");
                this.childItems.get(this.selectedIndex).setProdWHDescr(warehouseListVO.getName());
                this.childItems.get(this.selectedIndex).setProdWHId(warehouseListVO.getId());
                this.adapter.notifyDataSetChanged();
            }
            // Refreshes price and stock for the row in its new warehouse; the response is applied
            // to selectedIndex.
            requestSubProdAttr();
        } else if (requestCode == 7 && RESULT_OK == resultCode) {
            // With "check" true the first chosen entry sets colour or spec by currentSpecType and
            // attributes are re-requested; otherwise the row's colour or spec is cleared and ids
            // reset to zero.
            if (intent.getBooleanExtra("check", false)) {
                List list = (List) intent.getSerializableExtra("list");
                if ("color".equals(this.currentSpecType)) {
                    this.childItems.get(this.selectedIndex).setColorId(((ProdSpecVOSubmit) list.get(0)).getId());
                    this.childItems.get(this.selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setColorName(((ProdSpecVOSubmit) list.get(0)).getName());
                    this.childItems.get(this.selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(((ProdSpecVOSubmit) list.get(0)).getPhoto());
                    this.childItems.get(this.selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setColorId(((ProdSpecVOSubmit) list.get(0)).getId());
                } else {
                    this.childItems.get(this.selectedIndex).setSpecId(((ProdSpecVOSubmit) list.get(0)).getId());
                    this.childItems.get(this.selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setSpecName(((ProdSpecVOSubmit) list.get(0)).getName());
                    this.childItems.get(this.selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setSpecId(((ProdSpecVOSubmit) list.get(0)).getId());
                }
                this.adapter.notifyDataSetChanged();
                requestSubProdAttr();
            } else {
                if ("color".equals(this.currentSpecType)) {
                    this.childItems.get(this.selectedIndex).setColorId(null);
                    this.childItems.get(this.selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setColorName(null);
                    this.childItems.get(this.selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(0L);
                    this.childItems.get(this.selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setColorId(0L);
                } else {
                    this.childItems.get(this.selectedIndex).setSpecId(null);
                    this.childItems.get(this.selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setSpecName(null);
                    this.childItems.get(this.selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setSpecId(0L);
                }
                this.adapter.notifyDataSetChanged();
            }
        } else if (RESULT_OK == resultCode) {
            // Photo results are keyed by the row's colour id when it has one, else its product id,
            // else null.
            this.photoHelper.onPhotoResult(requestCode, resultCode, intent, this.childItems.get(this.selectedIndex).getColorId() > 0 ? Long.valueOf(this.childItems.get(this.selectedIndex).getColorId()) : this.childItems.get(this.selectedIndex).getProdId() > 0 ? Long.valueOf(this.childItems.get(this.selectedIndex).getProdId()) : null);
        }
    }

    /**
     * Queries attributes for the selectedIndex row. Zero colour, spec, warehouse and unit ids are
     * sent as null, and requisitions query as "sales". The reply is handled by the sub-product
     * attribute branch of handleResult.
     */
    private void requestSubProdAttr() {
        Long unitId = null;
        SubProdAttrQueryVO subProdAttrQueryVO = new SubProdAttrQueryVO();
        if (this.orderDetail.getClientId() != null && this.orderDetail.getClientId().longValue() > 0) {
            subProdAttrQueryVO.setClientId(this.orderDetail.getClientId());
        }
        subProdAttrQueryVO.setRequestSource("order");
        subProdAttrQueryVO.setProdId(this.childItems.get(this.selectedIndex).getProdId());
        subProdAttrQueryVO.setColorId(this.childItems.get(this.selectedIndex).getColorId() == 0 ? null : Long.valueOf(this.childItems.get(this.selectedIndex).getColorId()));
        subProdAttrQueryVO.setSpecId(this.childItems.get(this.selectedIndex).getSpecId() == 0 ? null : Long.valueOf(this.childItems.get(this.selectedIndex).getSpecId()));
        subProdAttrQueryVO.setProdWHId(this.childItems.get(this.selectedIndex).getProdWHId() == 0 ? null : Long.valueOf(this.childItems.get(this.selectedIndex).getProdWHId()));
        if ("requisition".equals(this.orderDetail.getOrderProductFlags().getOrderType())) {
            subProdAttrQueryVO.setOrderType("sales");
        } else {
            subProdAttrQueryVO.setOrderType(this.orderDetail.getOrderProductFlags().getOrderType());
        }
        subProdAttrQueryVO.setFastPurchaseFlag(this.orderDetail.getOrderProductFlags().isFastPurchaseFlag());
        if (this.childItems.get(this.selectedIndex).getUnitId() != 0) {
            unitId = Long.valueOf(this.childItems.get(this.selectedIndex).getUnitId());
        }
        subProdAttrQueryVO.setUnitId(unitId);
        this.httpClient.request("/prod/facade/subprod/attr/get", this.gson.toJson(subProdAttrQueryVO), this.subProdAttrType, this.flavor);
    }

    /**
     * Sends one record per row in list order with a 1-based sequence; handleResult writes the
     * reply back to rows by list position.
     */
    private void requestIntelligentRecord() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < this.childItems.size(); i++) {
            IntelligentRecordVO intelligentRecordVO = new IntelligentRecordVO();
            OrderDetailVO orderDetailVO = this.childItems.get(i);
            if (this.orderDetail.getClientId() != null && this.orderDetail.getClientId().longValue() > 0) {
                intelligentRecordVO.setClientId(this.orderDetail.getClientId());
            }
            intelligentRecordVO.setProdId(orderDetailVO.getProdId());
            intelligentRecordVO.setColorId(orderDetailVO.getColorId() == 0 ? null : Long.valueOf(orderDetailVO.getColorId()));
            intelligentRecordVO.setSpecId(orderDetailVO.getSpecId() == 0 ? null : Long.valueOf(orderDetailVO.getSpecId()));
            if ("requisition".equals(this.orderDetail.getOrderProductFlags().getOrderType())) {
                intelligentRecordVO.setOrderType("sales");
            } else {
                intelligentRecordVO.setOrderType(this.orderDetail.getOrderProductFlags().getOrderType());
            }
            intelligentRecordVO.setFastPurchaseFlag(this.orderDetail.getOrderProductFlags().isFastPurchaseFlag());
            intelligentRecordVO.setUnitId(orderDetailVO.getUnitId() != 0 ? Long.valueOf(orderDetailVO.getUnitId()) : null);
            intelligentRecordVO.setCustomDigitsFlag(this.orderDetail.getOrderProductFlags().isCustFormulaFlag());
            intelligentRecordVO.setCustomDigitsVO(this.orderDetail.getOrderProductFlags().getCustomDigitsVO());
            // e.g. the third row is sent with sequence 3.
            intelligentRecordVO.setSequence(i + 1L);
            arrayList.add(intelligentRecordVO);
        }
        this.httpClient.request("/order/intelligentRecord/list", this.gson.toJson(arrayList), this.intelligentRecordType, this.flavor);
    }

    private void showDeleteConfirm(String message) {
        if (this.deleteDialog == null) {
            // The callback removes the selectedIndex row only on confirm and resets the index
            // either way; the dialog is not cancelable, so it closes only through this callback.
            this.deleteDialog = new TipDialog(this.activity).setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean confirm, String result) {
                    if (confirm) {
                        ProcessProductCombinationActivity.this.childItems.remove(ProcessProductCombinationActivity.this.selectedIndex);
                        ProcessProductCombinationActivity.this.refreshEmptyView();
                        ProcessProductCombinationActivity.this.adapter.notifyDataSetChanged();
                    }
                    ProcessProductCombinationActivity.this.selectedIndex = -1;
                    ProcessProductCombinationActivity.this.deleteDialog.dismiss();
                }
            });
            this.deleteDialog.setCancelable(false);
        }
        if (!this.deleteDialog.isShowing()) {
            this.deleteDialog.show();
            // The text is set after show, on the dialog built by the first call.
            this.deleteDialog.setContentText(message);
        }
    }

    /**
     * Releases the dialog, picker and photo presenter before unbinding the injector and calling
     * the base class.
     */
    @Override
    protected void onDestroy() {
        dismissDeleteDialog();
        this.deleteDialog = null;
        this.unitSelector = null;
        this.photoHelper.detach();
        this.photoHelper = null;
        ViewInjector.unbind(this);
        super.onDestroy();
    }

    private void dismissDeleteDialog() {
        TipDialog tipDialog = this.deleteDialog;
        if (tipDialog != null && tipDialog.isShowing()) {
            this.deleteDialog.dismiss();
        }
    }

    public void initInputCallback() {
        this.inputListener = new InputCallback();
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // Every URL asked about is recorded, matched or not, so handleResult branches on the most
        // recent one; true only for the six paths this screen requests.
        this.currentUrl = url;
        if (url.contains("/prod/specColor/list") || url.contains("/prod/facade/subprod/attr/get") || url.contains("/prod/unit/list") || url.contains("/prod/inventory/attr/list") || url.contains("/prod/unit/save") || url.contains("/order/intelligentRecord/list")) {
            return true;
        }
        return false;
    }

    @Override
    protected void handleResult(HttpResult httpResult) {
        if (this.currentUrl.contains("/prod/specColor/list")) {
            List<ProdSpecColorVO> list = (List) httpResult.getData();
            if ("spec".equals(this.currentSpecType)) {
                this.specOptions.clear();
            } else {
                this.colorOptions.clear();
            }
            // The list's type is taken from its first entry; an empty or null list builds no
            // options, and the chooser opens with the just-cleared list.
            String type = (list == null || list.size() <= 0) ? "" : list.get(0).getType();
            if (type.equals("color")) {
                buildSpecColorOptions("color", list);
            } else if (type.equals("spec")) {
                buildSpecColorOptions("spec", list);
            }
            // Opens the chooser for selectedIndex; its answer returns as request code 7.
            startSpecColorMore();
        } else if (this.currentUrl.contains("/prod/facade/subprod/attr/get")) {
            SubProdAttrVO subProdAttrVO = (SubProdAttrVO) httpResult.getData();
            applyPurchasePriceJson(subProdAttrVO, this.selectedIndex);
            if (subProdAttrVO != null) {
                // For purchase, purchase-refund and receive orders the server price replaces the
                // unit price, except while a price pick is pending.
                if ("purchase".equals(this.orderDetail.getOrderProductFlags().getOrderType()) || "purchaseRefund".equals(this.orderDetail.getOrderProductFlags().getOrderType()) || "receive".equals(this.orderDetail.getOrderProductFlags().getOrderType())) {
                    if (!this.needPurchasePriceUpdate) {
                        this.childItems.get(this.selectedIndex).setUnitPrice(subProdAttrVO.getUnitPrice());
                    }
                }
                this.childItems.get(this.selectedIndex).setInventoryQty(subProdAttrVO.getQty());
                this.childItems.get(this.selectedIndex).setDestQty(subProdAttrVO.getDestQty());
                // Only a positive per-carton value replaces the row's own.
                if (subProdAttrVO.getEachCarton() != null && subProdAttrVO.getEachCarton().compareTo(BigDecimal.ZERO) == 1) {
                    this.childItems.get(this.selectedIndex).setEachCarton(subProdAttrVO.getEachCarton());
                }
                // For multi-unit products the unit group is rebuilt from the response, and the
                // price of the unit matching the row's unit replaces the unit price unless a price
                // pick is pending.
                if (subProdAttrVO.isMultiUnitFlag()) {
                    List<ProdDimensionUnitVO> prodDimensionUnitVOList = subProdAttrVO.getProdDimensionUnitVOList();
                    ArrayList arrayList = new ArrayList();
                    for (int i = 0; i < prodDimensionUnitVOList.size(); i++) {
                        ProdUnitVO prodUnitVO = new ProdUnitVO();
                        prodUnitVO.setName(prodDimensionUnitVOList.get(i).getName());
                        prodUnitVO.setGroupName(prodDimensionUnitVOList.get(i).getGroupName());
                        prodUnitVO.setRate(prodDimensionUnitVOList.get(i).getRate());
                        prodUnitVO.setId(prodDimensionUnitVOList.get(i).getUnitId());
                        if (this.childItems.get(this.selectedIndex).getUnitId() > 0 && this.childItems.get(this.selectedIndex).getUnitId() == prodDimensionUnitVOList.get(i).getUnitId() && !this.needPurchasePriceUpdate) {
                            this.childItems.get(this.selectedIndex).setUnitPrice(new BigDecimal(prodDimensionUnitVOList.get(i).getPurchasePrice()));
                        }
                        arrayList.add(prodUnitVO);
                    }
                    this.childItems.get(this.selectedIndex).getProdDimUnitVO().setUnitGroup(arrayList);
                }
                // Cartons are recomputed for the row because the per-carton value or units may
                // have changed.
                recalcItem(2, this.selectedIndex);
                this.adapter.notifyDataSetChanged();
                // A pending price pick keeps selectedIndex for onPriceSelected and opens the
                // picker; otherwise the row is released.
                if (this.needPurchasePriceUpdate) {
                    this.needPurchasePriceUpdate = false;
                    savePurchasePrice();
                } else {
                    this.selectedIndex = -1;
                }
                this.currentSpecType = "";
            }
        } else if (this.currentUrl.contains("/prod/unit/list")) {
            // Only single unit groups are kept, each named after its first unit. e.g. three groups
            // of which two are single give two options.
            List<ProdUnitGroupVO> unitGroups = (List) httpResult.getData();
            if (unitGroups != null && unitGroups.size() > 0) {
                this.singleUnits.clear();
                for (int i = 0; i < unitGroups.size(); i++) {
                    if (unitGroups.get(i).isSingle()) {
                        ProdDimensionUnitVO prodDimensionUnitVO = new ProdDimensionUnitVO();
                        prodDimensionUnitVO.setUnitId(unitGroups.get(i).getId());
                        prodDimensionUnitVO.setName(unitGroups.get(i).getUnitGroup().get(0).getName());
                        this.singleUnits.add(prodDimensionUnitVO);
                    }
                }
            }
            // An unmodified parent goes on to intelligent records; a modified one ends the chain
            // here and unlocks loading.
            if (!this.orderDetail.isBomPartModified()) {
                requestIntelligentRecord();
            } else {
                setLoadingLocked(false);
                saveChanges();
            }
        } else if (this.currentUrl.contains("/prod/unit/save")) {
            List<ProdUnitGroupVO> savedGroups = (List) httpResult.getData();
            if (savedGroups != null && savedGroups.size() > 0) {
                // Saving succeeded when groups came back. The row gets the new name and a rate of
                // 1 even before the new id is found.
                this.childItems.get(this.selectedIndex).getProdDimUnitVO().setUnitName(this.newUnitName);
                this.childItems.get(this.selectedIndex).setUnitRate(BigDecimal.ONE);
                Iterator<ProdUnitGroupVO> iterator = savedGroups.iterator();
                long newUnitId = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    ProdUnitGroupVO group = iterator.next();
                    // The new group is found by name; if none matches, the row's unit id becomes
                    // 0.
                    if (this.newUnitName.equals(group.getUnitGroupName())) {
                        newUnitId = group.getId();
                        ProdDimensionUnitVO newUnit = new ProdDimensionUnitVO();
                        newUnit.setUnitId(group.getId());
                        newUnit.setName(group.getUnitGroup().get(0).getName());
                        this.singleUnits.add(newUnit);
                        break;
                    }
                }
                this.childItems.get(this.selectedIndex).setUnitId(newUnitId);
                this.childItems.get(this.selectedIndex).getProdDimUnitVO().setUnitId(newUnitId);
                this.childItems.get(this.selectedIndex).getProdDimUnitVO().setMainUnitName(this.newUnitName);
                this.selectedIndex = -1;
                this.adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(this.activity, getString(R.string.new_unit_failed));
            }
        } else if (this.currentUrl.contains("/prod/inventory/attr/list")) {
            // Last step of the chain for requisitions: loading is unlocked and changes saved
            // before the stock values are written to the rows.
            setLoadingLocked(false);
            saveChanges();
            applyInventoryList((List) httpResult.getData());
        } else if (this.currentUrl.contains("/order/intelligentRecord/list")) {
            List<OrderDetailVO> records = (List) httpResult.getData();
            if (records != null && records.size() > 0) {
                for (int i = 0; i < records.size(); i++) {
                    // Record i updates row i. A positive unit price brings unit price, original
                    // price and discount together; a positive carton value brings the carton size.
                    if (records.get(i).getUnitPrice().compareTo(BigDecimal.ZERO) == 1) {
                        this.childItems.get(i).setUnitPrice(records.get(i).getUnitPrice());
                        this.childItems.get(i).setOriginalPrice(records.get(i).getOriginalPrice());
                        this.childItems.get(i).setDiscount(records.get(i).getDiscount());
                    }
                    if (records.get(i).getEachCarton().compareTo(BigDecimal.ZERO) == 1) {
                        this.childItems.get(i).setEachCarton(records.get(i).getEachCarton());
                    }
                }
                // Any returned record marks the parent as changed, which later lets a reload of
                // the unit list skip this request.
                this.orderDetail.setBomPartModified(true);
            }
            // Requisition orders also need stock for both warehouses, so the chain continues;
            // other orders finish here.
            if ("requisition".equals(this.orderDetail.getOrderProductFlags().getOrderType())) {
                requestInventory();
            } else {
                setLoadingLocked(false);
                saveChanges();
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Passes the current option list, the row's product and current spec or colour id, and the
     * strict-entry flag.
     */
    private void startSpecColorMore() {
        Intent intent = new Intent(this.activity, OrderSpecColorMoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", this.currentSpecType);
        bundle.putString("productId", String.valueOf(this.childItems.get(this.selectedIndex).getProdId()));
        bundle.putBoolean("isStrictEntry", this.orderDetail.getOrderProductFlags().isStrictModeFlag());
        ArrayList arrayList = new ArrayList();
        if ("spec".equals(this.currentSpecType)) {
            arrayList.addAll(this.specOptions);
            bundle.putLong("selectedId", this.childItems.get(this.selectedIndex).getSpecId());
        } else {
            arrayList.addAll(this.colorOptions);
            bundle.putLong("selectedId", this.childItems.get(this.selectedIndex).getColorId());
        }
        bundle.putBoolean("isFromOrder", true);
        bundle.putSerializable("list", arrayList);
        intent.putExtras(bundle);
        startActivityForResult(intent, 7);
    }

    /**
     * Configures the shared static formats from the parent's digit settings, so other open
     * instances format with these digits too. Minimum digits are parsed as integers, e.g. "2"
     * gives two, and empty values keep the constructor's six.
     */
    public void loadDigitSettings() {
        priceFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE).setOrderDecimalFormat(this.orderDetail.getOrderProductFlags().getCustomDigitsVO());
        qtyFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT).setOrderDecimalFormat(this.orderDetail.getOrderProductFlags().getCustomDigitsVO());
        String qtyMinDigits = this.orderDetail.getOrderProductFlags().getCustomDigitsVO().getQtyMinDigits();
        String priceMinDigits = this.orderDetail.getOrderProductFlags().getCustomDigitsVO().getPriceMinDigits();
        if (!TextUtils.isEmpty(qtyMinDigits)) {
            this.qtyDigits = Integer.valueOf(qtyMinDigits).intValue();
        }
        if (!TextUtils.isEmpty(priceMinDigits)) {
            this.priceDigits = Integer.valueOf(priceMinDigits).intValue();
        }
    }

    /**
     * Asks only for available specs or colours of the row's product, of the type in
     * currentSpecType.
     */
    private void requestSpecColorList() {
        ProdSpecColorVO prodSpecColorVO = new ProdSpecColorVO();
        prodSpecColorVO.setProdId(this.childItems.get(this.selectedIndex).getProdId());
        prodSpecColorVO.setType(this.currentSpecType);
        prodSpecColorVO.setAvailable(true);
        refreshList();
        this.httpClient.request("/prod/specColor/list", this.gson.toJson(prodSpecColorVO), this.specColorType, this.flavor);
    }

    /**
     * Sends one entry per row with its position as "row" and only positive ids; warehouses come
     * from the parent's source and destination. With no rows it ends the chain at once.
     */
    public void requestInventory() {
        if (this.childItems != null && this.childItems.size() > 0) {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < this.childItems.size(); i++) {
                OrderDetailVO orderDetailVO = this.childItems.get(i);
                ProdDimForOrderVO prodDimForOrderVO = new ProdDimForOrderVO();
                if (orderDetailVO.getProdId() > 0) {
                    prodDimForOrderVO.setProdId(orderDetailVO.getProdId());
                }
                if (orderDetailVO.getSpecId() > 0) {
                    prodDimForOrderVO.setSpecId(orderDetailVO.getSpecId());
                }
                if (orderDetailVO.getColorId() > 0) {
                    prodDimForOrderVO.setColorId(orderDetailVO.getColorId());
                }
                prodDimForOrderVO.setSourceType("mobile");
                if (this.orderDetail != null && this.orderDetail.getSrcWHId() > 0) {
                    prodDimForOrderVO.setProdWHId(Long.valueOf(this.orderDetail.getSrcWHId()));
                }
                if (this.orderDetail != null && this.orderDetail.getDestWHId() > 0) {
                    prodDimForOrderVO.setProdDestWHId(Long.valueOf(this.orderDetail.getDestWHId()));
                }
                if (orderDetailVO.getInvBatchId() > 0) {
                    prodDimForOrderVO.setProdBatchId(Long.valueOf(orderDetailVO.getInvBatchId()));
                }
                prodDimForOrderVO.setRow(String.valueOf(i));
                arrayList.add(prodDimForOrderVO);
            }
            refreshList();
            this.httpClient.request("/prod/inventory/attr/list", this.gson.toJson(arrayList), this.inventoryType, this.flavor);
            return;
        }
        setLoadingLocked(false);
        saveChanges();
    }

    /**
     * A valid option updates the selectedIndex row's unit and rate. Multi-unit rows use the option
     * id and re-request attributes so price and stock follow the unit, keeping the index.
     * Single-unit rows use the option's unit id, take the picked name as both unit and main unit
     * name, and are released.
     */
    @Override
    public void onDimensionSelected(String unit, int position) {
        if (!TextUtils.isEmpty(unit) && position != -1 && this.unitOptions != null && position < this.unitOptions.size()) {
            String mainUnitName = this.childItems.get(this.selectedIndex).getProdDimUnitVO().getMainUnitName();
            String name = this.unitOptions.get(position).getName();
            double rate = this.unitOptions.get(position).getRate();
            if (this.childItems.get(this.selectedIndex).getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag()) {
                long id = this.unitOptions.get(position).getId();
                this.childItems.get(this.selectedIndex).setUnitRate(BigDecimal.valueOf(rate));
                this.childItems.get(this.selectedIndex).setUnitId(id);
                this.childItems.get(this.selectedIndex).getProdDimUnitVO().setUnitName(name);
                this.childItems.get(this.selectedIndex).getProdDimUnitVO().setUnitId(id);
                this.childItems.get(this.selectedIndex).getProdDimUnitVO().setMainUnitName(mainUnitName);
                requestSubProdAttr();
            } else {
                long unitId = this.unitOptions.get(position).getUnitId();
                this.childItems.get(this.selectedIndex).setUnitRate(BigDecimal.valueOf(rate));
                this.childItems.get(this.selectedIndex).getProdDimUnitVO().setUnitName(unit);
                this.childItems.get(this.selectedIndex).setUnitId(unitId);
                this.childItems.get(this.selectedIndex).getProdDimUnitVO().setUnitId(unitId);
                this.childItems.get(this.selectedIndex).getProdDimUnitVO().setMainUnitName(unit);
                this.selectedIndex = -1;
                this.adapter.notifyDataSetChanged();
            }
        }
        // index -1 means a new unit name was typed in
        if (position == -1) {
            createUnit(unit);
        }
    }

    /**
     * Creates one single unit group holding one unit with rate 1; the reply is applied to
     * selectedIndex in the unit-save branch of handleResult.
     */
    protected void createUnit(String unitGroupName) {
        refreshList();
        UnitSaveVO unitSaveVO = new UnitSaveVO();
        ProdUnitGroupVO prodUnitGroupVO = new ProdUnitGroupVO();
        ProdUnitVO prodUnitVO = new ProdUnitVO();
        prodUnitVO.setName(unitGroupName);
        prodUnitVO.setRate(1.0d);
        List<ProdUnitVO> unitGroup = new ArrayList<>();
        unitGroup.add(prodUnitVO);
        prodUnitGroupVO.setUnitGroup(unitGroup);
        prodUnitGroupVO.setSingle(true);
        List<ProdUnitGroupVOSubmit> groupSubmits = new ArrayList<>();
        groupSubmits.add(ProdUnitConverter.toGroupSubmit(prodUnitGroupVO));
        unitSaveVO.setCreate(groupSubmits);
        this.newUnitName = unitGroupName;
        this.httpClient.request("/prod/unit/save", this.gson.toJson(unitSaveVO), this.unitSaveType, this.flavor);
    }

    // mode 0: original price changed, 1: discount changed, other: unit price changed
    public void recalcPrice(int mode) {
        // Only orders that are neither processIn nor processOut are recalculated, always on the
        // selectedIndex row; zero counts as missing for all three prices.
        boolean notProcessOrder = !"processIn".equals(this.orderDetail.getOrderType()) && !"processOut".equals(this.orderDetail.getOrderType());
        boolean hasUnitPrice = false;
        if (notProcessOrder) {
            boolean hasOriginalPrice = this.childItems.get(this.selectedIndex).getOriginalPrice().compareTo(BigDecimal.ZERO) != 0;
            boolean hasDiscount = this.childItems.get(this.selectedIndex).getDiscount().compareTo(BigDecimal.ZERO) != 0;
            if (this.childItems.get(this.selectedIndex).getUnitPrice().compareTo(BigDecimal.ZERO) != 0) {
                hasUnitPrice = true;
            }
            // With all three present, modes 0 and 1 set unit price = original × discount, e.g. 20
            // × 0.85 = 17; other modes set discount = unit ÷ original to four places HALF_UP, e.g.
            // 15 ÷ 20 = 0.7500.
            if (hasOriginalPrice && hasDiscount && hasUnitPrice) {
                if (mode == 0 || mode == 1) {
                    this.childItems.get(this.selectedIndex).setUnitPrice(new BigDecimal(priceFormat.format(this.childItems.get(this.selectedIndex).getOriginalPrice().multiply(this.childItems.get(this.selectedIndex).getDiscount()))));
                } else {
                    this.childItems.get(this.selectedIndex).setDiscount(this.childItems.get(this.selectedIndex).getUnitPrice().divide(this.childItems.get(this.selectedIndex).getOriginalPrice(), 4, 4));
                }
            } else if (hasOriginalPrice && hasDiscount || hasOriginalPrice && hasUnitPrice || hasDiscount && hasUnitPrice) {
                if (mode == 0) {
                    if (hasDiscount) {
                        this.childItems.get(this.selectedIndex).setUnitPrice(new BigDecimal(priceFormat.format(this.childItems.get(this.selectedIndex).getOriginalPrice().multiply(this.childItems.get(this.selectedIndex).getDiscount()))));
                    } else if (hasOriginalPrice) {
                        this.childItems.get(this.selectedIndex).setDiscount(this.childItems.get(this.selectedIndex).getUnitPrice().divide(this.childItems.get(this.selectedIndex).getOriginalPrice(), 4, 4));
                    }
                } else if (mode == 1) {
                    if (hasOriginalPrice) {
                        this.childItems.get(this.selectedIndex).setUnitPrice(new BigDecimal(priceFormat.format(this.childItems.get(this.selectedIndex).getOriginalPrice().multiply(this.childItems.get(this.selectedIndex).getDiscount()))));
                    } else if (hasDiscount) {
                        // Six places HALF_UP before priceFormat, e.g. 17 ÷ 0.85 gives 20.
                        this.childItems.get(this.selectedIndex).setOriginalPrice(new BigDecimal(priceFormat.format(this.childItems.get(this.selectedIndex).getUnitPrice().divide(this.childItems.get(this.selectedIndex).getDiscount(), 6, 4))));
                    }
                } else if (hasOriginalPrice) {
                    this.childItems.get(this.selectedIndex).setDiscount(this.childItems.get(this.selectedIndex).getUnitPrice().divide(this.childItems.get(this.selectedIndex).getOriginalPrice(), 4, 4));
                } else if (hasDiscount) {
                    this.childItems.get(this.selectedIndex).setOriginalPrice(new BigDecimal(priceFormat.format(this.childItems.get(this.selectedIndex).getUnitPrice().divide(this.childItems.get(this.selectedIndex).getDiscount(), 6, 4))));
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the result before the base class finishes the screen.
        finishWithResult();
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // The flavor is set before super.onCreate and is passed with every request this screen
        // sends.
        this.flavor = ProcessProductCombinationActivity.class.getSimpleName();
        super.onCreate(bundle);
        setContentView(R.layout.activity_process_product_combination);
        ButterKnife.bind(this);
        this.activity = this;
        initInputCallback();
        this.userRole = SpUtil.getString(this.activity, "roleName");
        this.editDialog = new KeyboardPopup(this.activity, this.inputListener, 1);
        initStatusBar();
        // loadData runs after ButterKnife binding and after the keyboard popup exists, since it
        // uses the bound views and sets up the adapter.
        loadData();
        this.photoHelper = new ProdPhotoPresenter();
        this.photoHelper.attach(this, this);
    }

    /**
     * hasToast controls whether the check may report a refusal; row actions pass true, the setup
     * in loadData passes false.
     */
    protected boolean canEditPurchasePrice(boolean hasToast) {
        return PermissionChecker.checkPermission(this.activity, this.userRole, this.gson, "biz:prod:update:purchasePrice", "", false, hasToast, false, "", "");
    }

    /**
     * Viewing is allowed with either the view or the update discount permission.
     */
    protected boolean canViewPurchaseDiscount() {
        boolean canView = PermissionChecker.checkPermission(this.activity, this.userRole, this.gson, "view:product:purchase:discount", "", false, false, false, "", "");
        boolean canUpdate = PermissionChecker.checkPermission(this.activity, this.userRole, this.gson, "update:product:purchase:discount", "", false, false, false, "", "");
        if (canView || canUpdate) {
            return true;
        }
        return false;
    }

    protected boolean canEditPurchaseDiscount(boolean hasToast) {
        return PermissionChecker.checkPermission(this.activity, this.userRole, this.gson, "update:product:purchase:discount", "", false, hasToast, false, "", "");
    }

    /**
     * Viewing is allowed with either the view or the update purchase-price permission.
     */
    protected boolean canViewPurchasePrice() {
        boolean canView = PermissionChecker.checkPermission(this.activity, this.userRole, this.gson, "biz:prod:view:purchasePrice", "", false, false, false, "", "");
        boolean canUpdate = PermissionChecker.checkPermission(this.activity, this.userRole, this.gson, "biz:prod:update:purchasePrice", "", false, false, false, "", "");
        if (canView || canUpdate) {
            return true;
        }
        return false;
    }

    @Override
    public void onPriceSelected(double price) {
        // The picked price becomes both original and unit price, rounded through priceFormat; for
        // discount-enabled purchase orders recalcPrice(0) then applies the discount to the unit
        // price.
        BigDecimal selectedPrice = new BigDecimal(priceFormat.format(Double.toString(price)));
        this.childItems.get(this.selectedIndex).setOriginalPrice(selectedPrice);
        this.childItems.get(this.selectedIndex).setUnitPrice(selectedPrice);
        if (this.orderDetail.getOrderProductFlags().isDiscountFlag() && this.orderDetail.getOrderProductFlags().getOrderType().equals("purchase")) {
            recalcPrice(0);
        }
        this.adapter.notifyDataSetChanged();
        // Ends the price pick started by onPriceSelect.
        this.selectedIndex = -1;
    }

    @Override
    public void onFavoriteToggle(String photoId) {
        // The picked photo goes to the colour when the row has one, else to the product, the same
        // choice showItemPhoto makes.
        if (this.childItems.get(this.selectedIndex).getColorId() > 0) {
            this.childItems.get(this.selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(Long.parseLong(photoId));
        } else {
            this.childItems.get(this.selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setProdPhotoId(Long.parseLong(photoId));
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Called by the generated injector in ViewInjector.bind; logs each call.
     */
    public boolean canEditSubProduct() {
        Log.e("ch_sub_permission", "--- editSubProduct == " + this.permission.isEditOrderPermission());
        return this.permission.isEditOrderPermission();
    }

    /**
     * True when the OCR flag is false, which loadData sets exactly when it shows the add button.
     */
    public boolean isOcrRestricted() {
        Log.e("ch_sub_permission", "--- ocrSubProduct == " + this.permission.isOcrPermission());
        return !this.permission.isOcrPermission();
    }
}
