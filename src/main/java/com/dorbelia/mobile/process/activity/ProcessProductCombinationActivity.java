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
 * Edits the component lines of one combined order item and hands them back through the activity
 * result under "product"; each line's quantity is derived from the parent's quantity and the
 * line's part rate.
 */
public class ProcessProductCombinationActivity extends BaseHttpActivity implements View.OnClickListener, PriceUnitPicker.OnPriceSelectListener, DimensionUnitPickerHelper.OnDimensionUnitSelectedListener, ProdPhotoPresenter.UploadCallback {
    /**
     * Shared statics: refreshYards reconfigures both formats from the current order's digit
     * settings, so every open instance formats with the last loaded order's digits.
     */
    public static YCDecimalFormat priceFormat = YCDecimalFormat.newInstance();
    public static YCDecimalFormat qtyFormat = YCDecimalFormat.newInstance();
    private KeyboardCallback inputListener;
    private String inputTitle;
    private DimensionUnitPickerHelper unitSelector;

    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    private OrderProductAdapter adapter;
    private KeyboardPopup editDialog;
    protected PriceUnitPicker purchasePriceHelper;
    private TipDialog deleteDialog;
    private ProdPhotoPresenter photoHelper;
    private String currentUrl;
    private String userRole;

    @BindView(R.id.iv_submit)
    ImageView iv_submit;

    @BindView(R.id.list_view)
    ListView list_view;

    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    @BindView(R.id.title_txt)
    TextView title_txt;
    private OrderDetailVO orderDetail;
    private LocalOrderPermission permission = new LocalOrderPermission();
    /**
     * Working copy of the parent's decompdDetail; every row index passed around this class
     * (selectedIndex, editor orderFlag, adapter positions) is an index into this list.
     */
    private List<OrderDetailVO> childItems = new ArrayList();
    private String inputValue = "";
    /**
     * Row the pending picker, dialog or request acts on; -1 means none. Several async callbacks
     * read it after a request returns, so it must not be reset before the response arrives.
     */
    private int selectedIndex = -1;
    /**
     * Set when the purchase-price row was tapped: the attribute response then keeps the current
     * unit price and opens the price picker instead of clearing selectedIndex.
     */
    private boolean needPurchasePriceUpdate = false;
    protected List<ProdSpecVOSubmit> colorOptions = new ArrayList();
    protected List<ProdSpecVOSubmit> specOptions = new ArrayList();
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
     * Either "color" or "spec" while a spec/color choice is pending; decides which list is filled
     * and which fields the picker result writes.
     */
    private String currentSpecType = "";

    // units offered in the unit picker for the selected item
    private List<ProdDimensionUnitVO> unitOptions = new ArrayList();

    // single units loaded from the unit list request
    private List<ProdDimensionUnitVO> singleUnits = new ArrayList();

    /**
     * Formats existing values shown in the editor, keeping up to six decimals and dropping
     * trailing zeros, e.g. 2.500000 shows as "2.5".
     */
    protected DecimalFormat inputFormat = new DecimalFormat("0.######");

    private Type inventoryType = new TypeToken<HttpResult<List<ProdAttrVO>>>() {
    }.getType();

    protected CallThrottle clickThrottle = new CallThrottle();

    protected String newUnitName;

    protected DecimalFormat plainFormat;
    public int priceDigits;
    public int qtyDigits;

    OrderProductAdapter.OrderProductListener itemListener;

    /**
     * Receives values from the numeric/text editor; orderFlag carries the row index as a string
     * and mode says which field was edited.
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
            // An empty submission changes nothing but still closes the editor.
            if (!TextUtils.isEmpty(val)) {
                // Mode 3 is part rate; zero or negative rates are rejected with a toast and the
                // editor stays open.
                if (mode == 3) {
                    if (!TextUtils.isEmpty(val) && new BigDecimal(val).compareTo(BigDecimal.ZERO) != 1) {
                        ToastUtil.showToast(ProcessProductCombinationActivity.this.activity, ProcessProductCombinationActivity.this.getResources().getString(R.string.input_prod_group_rate));
                        return;
                    }
                    ProcessProductCombinationActivity.this.childItems.get(Integer.parseInt(orderFlag)).setPartRate(new BigDecimal(val));
                    // A part-rate change drives quantity and, with boxes on, cartons.
                    ProcessProductCombinationActivity.this.recalcItem(1, Integer.parseInt(orderFlag));
                } else if (mode == 2) {
                    ProcessProductCombinationActivity.this.childItems.get(Integer.parseInt(orderFlag)).setOriginalPrice(new BigDecimal(val));
                    // Price modes feed recalcPrice, which works on selectedIndex rather than
                    // orderFlag, so the click handler must have set selectedIndex to the same row.
                    ProcessProductCombinationActivity.this.recalcPrice(0);
                } else if (mode == 4) {
                    ProcessProductCombinationActivity.this.childItems.get(Integer.parseInt(orderFlag)).setEachCarton(new BigDecimal(val));
                    ProcessProductCombinationActivity.this.recalcItem(2, Integer.parseInt(orderFlag));
                } else if (mode == 5) {
                    ProcessProductCombinationActivity.this.childItems.get(Integer.parseInt(orderFlag)).setRemark(val);
                } else if (mode == 9) {
                    ProcessProductCombinationActivity.this.childItems.get(Integer.parseInt(orderFlag)).setUnitPrice(new BigDecimal(val));
                    ProcessProductCombinationActivity.this.recalcPrice(2);
                } else if (mode == 8) {
                    // discount is entered as a percentage
                    ProcessProductCombinationActivity.this.childItems.get(Integer.parseInt(orderFlag)).setDiscount(new BigDecimal(val).divide(new BigDecimal("100")));
                    ProcessProductCombinationActivity.this.recalcPrice(1);
                }
                ProcessProductCombinationActivity.this.adapter.setItems(ProcessProductCombinationActivity.this.childItems);
                ProcessProductCombinationActivity.this.adapter.notifyDataSetChanged();
            }
            ProcessProductCombinationActivity.this.editDialog.dismiss();
        }
    }

    /**
     * Per-row actions from the adapter; each records the row in selectedIndex or passes it to the
     * editor as a string before acting.
     */
    class ChildItemListener implements OrderProductAdapter.OrderProductListener {
        ChildItemListener() {
        }

        @Override
        public void onAdd(int i2) {
            // Caps the combination at 100 child lines.
            if (ProcessProductCombinationActivity.this.childItems.size() >= 100) {
                ToastUtil.showToast(ProcessProductCombinationActivity.this.activity, ProcessProductCombinationActivity.this.getResources().getString(R.string.child_product_max_count));
            } else {
                ProcessProductCombinationActivity.this.copyItem(i2);
            }
        }

        @Override
        public void onDelete(int i2) {
            ProcessProductCombinationActivity.this.selectedIndex = i2;
            // The prompt names the parent product, not the row being deleted.
            ProcessProductCombinationActivity.this.showDeleteConfirm(ProcessProductCombinationActivity.this.getResources().getString(R.string.clear_binding_before) + ProcessProductCombinationActivity.this.orderDetail.getProdDimUnitVO().getProdDimAttrVO().getProdName() + ProcessProductCombinationActivity.this.getResources().getString(R.string.clear_binding_after));
        }

        @Override
        public void onPhoto(int i2) {
            ProcessProductCombinationActivity.this.showItemPhoto(i2);
        }

        @Override
        public void onRate(int i2) {
            ProcessProductCombinationActivity processProductCombinationActivity = ProcessProductCombinationActivity.this;
            processProductCombinationActivity.inputTitle = processProductCombinationActivity.getResources().getString(R.string.input_prod_group_rate);
            // A missing or zero rate opens the editor empty rather than showing "0".
            if (ProcessProductCombinationActivity.this.childItems.get(i2).getPartRate() == null || ProcessProductCombinationActivity.this.childItems.get(i2).getPartRate().doubleValue() == 0.0d) {
                ProcessProductCombinationActivity.this.inputValue = "";
            } else {
                ProcessProductCombinationActivity processProductCombinationActivity2 = ProcessProductCombinationActivity.this;
                processProductCombinationActivity2.inputValue = processProductCombinationActivity2.inputFormat.format(ProcessProductCombinationActivity.this.childItems.get(i2).getPartRate());
            }
            ProcessProductCombinationActivity.this.editDialog.setInputMode(1);
            ProcessProductCombinationActivity.this.editDialog.showWithOptions(String.valueOf(i2), 3, ProcessProductCombinationActivity.this.inputValue, ProcessProductCombinationActivity.this.inputTitle, 6, null, null);
        }

        @Override
        public void onEachCarton(int i2) {
            ProcessProductCombinationActivity processProductCombinationActivity = ProcessProductCombinationActivity.this;
            processProductCombinationActivity.inputTitle = processProductCombinationActivity.getResources().getString(R.string.input_prod_group_eachCarton);
            if (ProcessProductCombinationActivity.this.childItems.get(i2).getEachCarton() == null || ProcessProductCombinationActivity.this.childItems.get(i2).getEachCarton().compareTo(BigDecimal.ZERO) != 1) {
                ProcessProductCombinationActivity.this.inputValue = "";
            } else {
                ProcessProductCombinationActivity processProductCombinationActivity2 = ProcessProductCombinationActivity.this;
                processProductCombinationActivity2.inputValue = processProductCombinationActivity2.inputFormat.format(ProcessProductCombinationActivity.this.childItems.get(i2).getEachCarton());
            }
            ProcessProductCombinationActivity.this.editDialog.setInputMode(1);
            // Cartons per box use the order's quantity digit count and format.
            ProcessProductCombinationActivity.this.editDialog.showWithOptions(String.valueOf(i2), 4, ProcessProductCombinationActivity.this.inputValue, ProcessProductCombinationActivity.this.inputTitle, 1, Integer.valueOf(ProcessProductCombinationActivity.this.qtyDigits), ProcessProductCombinationActivity.qtyFormat);
        }

        @Override
        public void onColor(int i2) {
            ProcessProductCombinationActivity.this.selectedIndex = i2;
            ProcessProductCombinationActivity processProductCombinationActivity = ProcessProductCombinationActivity.this;
            processProductCombinationActivity.currentSpecType = "color";
            processProductCombinationActivity.requestSpecColorList();
        }

        @Override
        public void onSpec(int i2) {
            ProcessProductCombinationActivity.this.selectedIndex = i2;
            ProcessProductCombinationActivity processProductCombinationActivity = ProcessProductCombinationActivity.this;
            processProductCombinationActivity.currentSpecType = "spec";
            processProductCombinationActivity.requestSpecColorList();
        }

        @Override
        public void onUnit(int i2) {
            ProcessProductCombinationActivity.this.selectedIndex = i2;
            ProcessProductCombinationActivity.this.showUnitSelector();
        }

        @Override
        public void onPrice(int i2) {
            if (ProcessProductCombinationActivity.this.canEditPurchasePrice(true)) {
                ProcessProductCombinationActivity.this.selectedIndex = i2;
                ProcessProductCombinationActivity processProductCombinationActivity = ProcessProductCombinationActivity.this;
                processProductCombinationActivity.inputTitle = processProductCombinationActivity.getResources().getString(R.string.input_prod_group_price);
                if (ProcessProductCombinationActivity.this.childItems.get(i2).getOriginalPrice() == null || ProcessProductCombinationActivity.this.childItems.get(i2).getOriginalPrice().compareTo(BigDecimal.ZERO) != 1) {
                    ProcessProductCombinationActivity.this.inputValue = "";
                } else {
                    ProcessProductCombinationActivity processProductCombinationActivity2 = ProcessProductCombinationActivity.this;
                    processProductCombinationActivity2.inputValue = processProductCombinationActivity2.inputFormat.format(ProcessProductCombinationActivity.this.childItems.get(i2).getOriginalPrice());
                }
                ProcessProductCombinationActivity.this.editDialog.setInputMode(1);
                ProcessProductCombinationActivity.this.editDialog.showWithOptions(String.valueOf(i2), 2, ProcessProductCombinationActivity.this.inputValue, ProcessProductCombinationActivity.this.inputTitle, 1, Integer.valueOf(ProcessProductCombinationActivity.this.priceDigits), ProcessProductCombinationActivity.priceFormat);
            }
        }

        @Override
        public void onDiscount(int i2) {
            if (ProcessProductCombinationActivity.this.canEditPurchaseDiscount(true)) {
                ProcessProductCombinationActivity.this.selectedIndex = i2;
                ProcessProductCombinationActivity.this.inputTitle = "";
                // getDiscount is dereferenced without a null check, so a row must carry a discount
                // before this is tapped.
                if (ProcessProductCombinationActivity.this.childItems.get(i2).getDiscount().compareTo(BigDecimal.ZERO) != 1) {
                    ProcessProductCombinationActivity.this.inputValue = "";
                } else {
                    ProcessProductCombinationActivity processProductCombinationActivity = ProcessProductCombinationActivity.this;
                    // Stored discount 0.85 is shown as 85 for editing.
                    processProductCombinationActivity.inputValue = processProductCombinationActivity.inputFormat.format(ProcessProductCombinationActivity.this.childItems.get(i2).getDiscount().multiply(new BigDecimal("100")));
                }
                ProcessProductCombinationActivity.this.editDialog.setInputMode(1);
                ProcessProductCombinationActivity.this.editDialog.showWithOptions(String.valueOf(i2), 8, ProcessProductCombinationActivity.this.inputValue, ProcessProductCombinationActivity.this.inputTitle, 4, null, null);
            }
        }

        @Override
        public void onPriceAfterDiscount(int i2) {
            // The unit-price editor is gated by the discount permission, not the price permission.
            if (ProcessProductCombinationActivity.this.canEditPurchaseDiscount(true)) {
                ProcessProductCombinationActivity.this.selectedIndex = i2;
                ProcessProductCombinationActivity processProductCombinationActivity = ProcessProductCombinationActivity.this;
                processProductCombinationActivity.inputTitle = processProductCombinationActivity.getResources().getString(R.string.hint_discount_sale);
                if (ProcessProductCombinationActivity.this.childItems.get(i2).getUnitPrice() == null || ProcessProductCombinationActivity.this.childItems.get(i2).getUnitPrice().compareTo(BigDecimal.ZERO) != 1) {
                    ProcessProductCombinationActivity.this.inputValue = "";
                } else {
                    ProcessProductCombinationActivity processProductCombinationActivity2 = ProcessProductCombinationActivity.this;
                    processProductCombinationActivity2.inputValue = processProductCombinationActivity2.inputFormat.format(ProcessProductCombinationActivity.this.childItems.get(i2).getUnitPrice());
                }
                ProcessProductCombinationActivity.this.editDialog.setInputMode(1);
                ProcessProductCombinationActivity.this.editDialog.showWithOptions(String.valueOf(i2), 9, ProcessProductCombinationActivity.this.inputValue, ProcessProductCombinationActivity.this.inputTitle, 1, Integer.valueOf(ProcessProductCombinationActivity.this.priceDigits), ProcessProductCombinationActivity.priceFormat);
            }
        }

        @Override
        public void onPriceSelect(int i2) {
            if (ProcessProductCombinationActivity.this.canEditPurchasePrice(true)) {
                // The flag must be set before the request so the response opens the price picker
                // instead of overwriting the unit price.
                ProcessProductCombinationActivity.this.needPurchasePriceUpdate = true;
                ProcessProductCombinationActivity.this.selectedIndex = i2;
                ProcessProductCombinationActivity.this.requestSubProdAttr();
            }
        }

        @Override
        public void onWarehouse(int i2) {
            ProcessProductCombinationActivity.this.selectedIndex = i2;
            // Request code 6 returns to onActivityResult with the chosen warehouse.
            WarehouseListSketchyActivity.start(ProcessProductCombinationActivity.this.activity, 6, 0L, 0L, String.valueOf(ProcessProductCombinationActivity.this.childItems.get(ProcessProductCombinationActivity.this.selectedIndex).getProdWHId()));
        }

        @Override
        public void onRemark(int i2) {
            ProcessProductCombinationActivity processProductCombinationActivity = ProcessProductCombinationActivity.this;
            processProductCombinationActivity.inputTitle = processProductCombinationActivity.getResources().getString(R.string.input_prod_group_remark);
            if (!TextUtils.isEmpty(ProcessProductCombinationActivity.this.childItems.get(i2).getRemark())) {
                ProcessProductCombinationActivity processProductCombinationActivity2 = ProcessProductCombinationActivity.this;
                processProductCombinationActivity2.inputValue = processProductCombinationActivity2.childItems.get(i2).getRemark();
            } else {
                ProcessProductCombinationActivity.this.inputValue = "";
            }
            ProcessProductCombinationActivity.this.editDialog.setInputMode(0);
            ProcessProductCombinationActivity.this.editDialog.showWithOptions(String.valueOf(i2), 5, ProcessProductCombinationActivity.this.inputValue, ProcessProductCombinationActivity.this.inputTitle, 0, null, null);
        }
    }

    /**
     * Defaults of six decimal places until refreshYards reads the order's own digit settings.
     */
    public ProcessProductCombinationActivity() {
        DecimalFormat decimalFormat = new DecimalFormat("############0.######", DecimalFormatSymbols.getInstance(Locale.US));
        this.plainFormat = decimalFormat;
        this.priceDigits = 6;
        this.qtyDigits = 6;
        this.itemListener = new ChildItemListener();
    }

    /**
     * Writes the edited lines back into the parent and sets RESULT_OK; the parent's old list is
     * cleared first, then replaced by childItems itself, not a copy.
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
        setResult(-1, intent);
    }

    private boolean hasSonProductPermission() {
        if (sendRequestNoTip(this.gson, "son:product:update", "", false)) {
            return true;
        }
        return false;
    }

    /**
     * Reads the parent and permissions from the intent, copies its child lines, starts the
     * unit-list request chain and configures the screen. refreshYards runs before the null check,
     * so a missing "product" extra fails there.
     */
    private void loadData() {
        this.orderDetail = (OrderDetailVO) getIntent().getSerializableExtra("product");
        refreshYards();
        if (getIntent().getSerializableExtra("localOrderPermission") != null) {
            this.permission = (LocalOrderPermission) getIntent().getSerializableExtra("localOrderPermission");
        }
        if (this.orderDetail != null && this.orderDetail.getDecompdDetail() != null) {
            this.childItems.addAll(this.orderDetail.getDecompdDetail());
        }
        if (this.orderDetail != null) {
            requestUnitList();
            this.purchasePriceHelper = PriceUnitPicker.create();
            this.purchasePriceHelper.init(this.activity);
            this.purchasePriceHelper.setDecimalFormat(priceFormat);
            this.purchasePriceHelper.setListener(this);
            // Index -1 recomputes every row's quantity, cartons, unit name and stock.
            recalcItem(1, -1);
            initUnitSelector();
            this.title_txt.setText(this.orderDetail.getProdDimUnitVO().getProdDimAttrVO().getProdName() + "-" + getResources().getString(R.string.prod_group_name));
            this.adapter = new OrderProductAdapter(this.activity, this.childItems, this.orderDetail.getOrderProductFlags());
            this.list_view.setAdapter(this.adapter);
            // Adding lines is offered only outside delivery and receive orders, with the
            // sub-product update permission, and when the incoming OCR permission flag is off; the
            // OCR flag is then rewritten to record that decision.
            if (!"delivery".equals(this.orderDetail.getOrderProductFlags().getOrderType()) && !"receive".equals(this.orderDetail.getOrderProductFlags().getOrderType()) && hasSonProductPermission() && !this.permission.isOcrPermission()) {
                this.ll_submit.setVisibility(View.VISIBLE);
                this.iv_submit.setImageResource(R.mipmap.v26_icon_order_add);
                this.permission.setOcrPermission(false);
            } else {
                this.permission.setOcrPermission(true);
            }
            this.permission.setViewOrderPurchasePricePermission(canViewPurchasePrice());
            this.permission.setViewOrderPurchaseDiscountPermission(canViewPurchaseDiscount());
            this.permission.setEditOrderPurchaseDiscountPermission(canEditPurchaseDiscount(false));
            this.permission.setEditOrderPurchasePricePermission(canEditPurchasePrice(false));
            this.adapter.setListenerAndPermission(this.itemListener, this.permission);
            refreshEmptyView();
            // Runs the generated injector, which may hide ll_submit again from the permission
            // flags set just above.
            ViewInjector.bind(this);
        }
    }

    private void initUnitSelector() {
        this.unitSelector = DimensionUnitPickerHelper.create();
        this.unitSelector.init(this.activity);
        this.unitSelector.setCallback(this);
    }

    /**
     * First step of the load chain: unit list, then intelligent record (unless the parent is
     * already marked modified), then inventory for requisitions, then saveChanges. Loading stays
     * locked until that chain ends.
     */
    private void requestUnitList() {
        refreshList();
        setLoadingLocked(true);
        this.httpClient.request("/prod/unit/list", "", this.unitGroupType, this.flavor);
    }

    // mode 1 recalculates quantity and cartons, otherwise only cartons; index -1 recalculates all items
    private void recalcItem(int i2, int i3) {
        if (i3 > -1) {
            if (i2 == 1) {
                if (this.orderDetail.getOrderProductFlags().isUnitFlag() && this.orderDetail.getUnitRate().compareTo(BigDecimal.ZERO) != 0) {
                    this.childItems.get(i3).setDisplayQty(new BigDecimal(qtyFormat.format(this.orderDetail.getLocalUseQty().multiply(this.childItems.get(i3).getPartRate()).multiply(this.orderDetail.getUnitRate()))));
                } else {
                    this.childItems.get(i3).setDisplayQty(new BigDecimal(qtyFormat.format(this.orderDetail.getLocalUseQty().multiply(this.childItems.get(i3).getPartRate()))));
                }
                if (this.orderDetail.getOrderProductFlags().isBoxFlag()) {
                    if (this.childItems.get(i3).getEachCarton().compareTo(BigDecimal.ZERO) != 0) {
                        this.childItems.get(i3).setCartons(new BigDecimal(qtyFormat.format(this.childItems.get(i3).getDisplayQty().divide(this.childItems.get(i3).getEachCarton(), 6, RoundingMode.HALF_UP))));
                    } else {
                        this.childItems.get(i3).setCartons(BigDecimal.ZERO);
                    }
                }
            } else if (this.childItems.get(i3).getEachCarton().compareTo(BigDecimal.ZERO) != 0) {
                this.childItems.get(i3).setCartons(new BigDecimal(qtyFormat.format(this.childItems.get(i3).getDisplayQty().divide(this.childItems.get(i3).getEachCarton(), 6, RoundingMode.HALF_UP))));
            } else {
                this.childItems.get(i3).setCartons(BigDecimal.ZERO);
            }
        } else {
            for (int i4 = 0; i4 < this.childItems.size(); i4++) {
                if (this.orderDetail.getOrderProductFlags().isUnitFlag() && this.orderDetail.getUnitRate().compareTo(BigDecimal.ZERO) != 0) {
                    this.childItems.get(i4).setDisplayQty(new BigDecimal(qtyFormat.format(this.orderDetail.getLocalUseQty().multiply(this.childItems.get(i4).getPartRate()).multiply(this.orderDetail.getUnitRate()))));
                } else {
                    this.childItems.get(i4).setDisplayQty(new BigDecimal(qtyFormat.format(this.orderDetail.getLocalUseQty().multiply(this.childItems.get(i4).getPartRate()))));
                }
                if (this.orderDetail.getOrderProductFlags().isBoxFlag()) {
                    if (this.childItems.get(i4).getEachCarton().compareTo(BigDecimal.ZERO) != 0) {
                        this.childItems.get(i4).setCartons(new BigDecimal(qtyFormat.format(this.childItems.get(i4).getDisplayQty().divide(this.childItems.get(i4).getEachCarton(), 6, RoundingMode.HALF_UP))));
                    } else {
                        this.childItems.get(i4).setCartons(BigDecimal.ZERO);
                    }
                }
                // Copies the row's unit id into its dimension data and, for multi-unit products,
                // takes the matching group entry's name.
                if (this.childItems.get(i4).getUnitId() > 0) {
                    this.childItems.get(i4).getProdDimUnitVO().setUnitId(this.childItems.get(i4).getUnitId());
                    if (this.childItems.get(i4).getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag() && this.childItems.get(i4).getProdDimUnitVO().getUnitGroup().size() > 0) {
                        for (int i5 = 0; i5 < this.childItems.get(i4).getProdDimUnitVO().getUnitGroup().size(); i5++) {
                            if (this.childItems.get(i4).getUnitId() == this.childItems.get(i4).getProdDimUnitVO().getUnitGroup().get(i5).getId()) {
                                this.childItems.get(i4).getProdDimUnitVO().setUnitName(this.childItems.get(i4).getProdDimUnitVO().getUnitGroup().get(i5).getName());
                            }
                        }
                    }
                }
                // New orders with per-warehouse stock take the qty of the entry matching the row's
                // warehouse; otherwise the dimension qty is used. Requisitions never set stock
                // here.
                if (!this.orderDetail.getOrderProductFlags().isNewOrder() || this.childItems.get(i4).getProdDimWarehouseQtyVOList() == null || this.childItems.get(i4).getProdDimWarehouseQtyVOList().size() <= 0) {
                    if (!"requisition".equals(this.orderDetail.getOrderProductFlags().getOrderType())) {
                        this.childItems.get(i4).setInventoryQty(new BigDecimal(this.childItems.get(i4).getProdDimUnitVO().getQty()));
                    }
                } else {
                    for (int i6 = 0; i6 < this.childItems.get(i4).getProdDimWarehouseQtyVOList().size(); i6++) {
                        ProdDimWarehouseQtyVO prodDimWarehouseQtyVO = this.childItems.get(i4).getProdDimWarehouseQtyVOList().get(i6);
                        if (!"requisition".equals(this.orderDetail.getOrderProductFlags().getOrderType()) && this.childItems.get(i4).getProdWHId() != 0 && Long.valueOf(this.childItems.get(i4).getProdWHId()).equals(prodDimWarehouseQtyVO.getProdWHId())) {
                            this.childItems.get(i4).setInventoryQty(prodDimWarehouseQtyVO.getQty());
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the unit picker from the shared single-unit list, or from the row's own unit group for
     * multi-unit products.
     */
    private void showUnitSelector() {
        boolean z = this.childItems.get(this.selectedIndex).getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag();
        this.unitOptions.clear();
        if (!z) {
            this.unitOptions.addAll(this.singleUnits);
        } else {
            List<ProdUnitVO> unitGroup = this.childItems.get(this.selectedIndex).getProdDimUnitVO().getUnitGroup();
            if (unitGroup != null && unitGroup.size() > 0) {
                for (int i2 = 0; i2 < unitGroup.size(); i2++) {
                    ProdDimensionUnitVO prodDimensionUnitVO = new ProdDimensionUnitVO();
                    prodDimensionUnitVO.setName(unitGroup.get(i2).getName());
                    prodDimensionUnitVO.setId(unitGroup.get(i2).getId());
                    prodDimensionUnitVO.setRate(unitGroup.get(i2).getRate());
                    this.unitOptions.add(prodDimensionUnitVO);
                }
            }
        }
        if (this.unitOptions != null && this.unitOptions.size() > 0) {
            String mainUnitName = this.childItems.get(this.selectedIndex).getProdDimUnitVO().getMainUnitName();
            // A row without a main unit adopts the first option's name, and this is written into
            // the row itself.
            if (TextUtils.isEmpty(mainUnitName)) {
                String name = this.unitOptions.get(0).getName();
                this.childItems.get(this.selectedIndex).getProdDimUnitVO().setMainUnitName(name);
                mainUnitName = name;
            }
            this.unitSelector.setData(z, mainUnitName, this.unitOptions, this.childItems.get(this.selectedIndex).getProdDimUnitVO().getUnitName(), this.orderDetail.getOrderProductFlags().isStrictModeFlag());
        } else {
            this.unitSelector.setData(z, this.childItems.get(this.selectedIndex).getProdDimUnitVO().getMainUnitName(), new ArrayList(), this.childItems.get(this.selectedIndex).getProdDimUnitVO().getUnitName(), this.orderDetail.getOrderProductFlags().isStrictModeFlag());
        }
    }

    /**
     * Appends a deep copy of a row with delivery amounts zeroed and all order and detail ids
     * cleared, so it is stored as a new line. A failed copy is logged and nothing is added.
     */
    private void copyItem(int i2) {
        OrderDetailVO orderDetailVO;
        OrderDetailVO orderDetailVO2 = this.childItems.get(i2);
        try {
            orderDetailVO = DataUtil.copyOrderDetail(orderDetailVO2);
        } catch (Exception e2) {
            e2.printStackTrace();
            orderDetailVO = null;
        }
        if (orderDetailVO != null) {
            orderDetailVO.setDisplayDeldCartons(BigDecimal.ZERO);
            orderDetailVO.setDisplayDelyCartonsNow(BigDecimal.ZERO);
            orderDetailVO.setDisplayDelyQtyNow(BigDecimal.ZERO);
            orderDetailVO.setDisplayDeldQty(BigDecimal.ZERO);
            orderDetailVO.setId(null);
            orderDetailVO.setSalesOrderDetailId(null);
            orderDetailVO.setSalesOrderId(null);
            orderDetailVO.setPurOrderId(null);
            orderDetailVO.setSalesRefundOrderDetailId(null);
            orderDetailVO.setPurOrderDetailId(null);
            this.childItems.add(orderDetailVO);
            refreshEmptyView();
            this.adapter.notifyDataSetChanged();
        }
    }

    private void showItemPhoto(int i2) {
        this.selectedIndex = i2;
        // Prefers the color photo when the row has a color and that color has a photo, then the
        // product photo, else an empty id.
        String valueOf = (this.childItems.get(i2).getColorId() <= 0 || this.childItems.get(i2).getProdDimUnitVO().getProdDimAttrVO().getColorPhotoId() <= 0) ? this.childItems.get(i2).getProdDimUnitVO().getProdDimAttrVO().getProdPhotoId() > 0 ? String.valueOf(this.childItems.get(i2).getProdDimUnitVO().getProdDimAttrVO().getProdPhotoId()) : "" : String.valueOf(this.childItems.get(i2).getProdDimUnitVO().getProdDimAttrVO().getColorPhotoId());
        this.photoHelper.showPhoto(valueOf, this.childItems.get(i2).getColorId() <= 0);
        overridePendingTransition(0, 0);
    }

    /**
     * The empty view shows whenever there is no parent or no child line.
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
        // Acts only when the throttle returns false for this view id.
        if (!this.clickThrottle.isAllowed(Integer.valueOf(view.getId()))) {
            switch (view.getId()) {
                case R.id.ll_submit:
                    // Opens the sub-product chooser for the parent's client and warehouses (source
                    // and destination for requisitions), excluding the parent product itself; the
                    // choice returns on request code 1.
                    SubProdAttrQueryVO intelligentRecordVO = new SubProdAttrQueryVO();
                    intelligentRecordVO.setRequestSource("order");
                    intelligentRecordVO.setClientId(this.orderDetail.getClientId());
                    intelligentRecordVO.setFastPurchaseFlag(this.orderDetail.getOrderProductFlags().isFastPurchaseFlag());
                    intelligentRecordVO.setOrderType(this.orderDetail.getOrderType());
                    if ("requisition".equals(this.orderDetail.getOrderType())) {
                        intelligentRecordVO.setProdWHId(this.orderDetail.getSrcWHId());
                        intelligentRecordVO.setProdDestWHId(this.orderDetail.getDestWHId());
                    } else {
                        intelligentRecordVO.setProdWHId(this.orderDetail.getProdWHId());
                    }
                    Intent intent = new Intent(this.activity, ProductSubActivity.class);
                    intent.putExtra("isFromBill", true);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("IntelligentRecordVO", intelligentRecordVO);
                    bundle.putLong("exceptProdId", this.orderDetail.getProdId());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                    return;
                case R.id.title_back_img:
                    // The result must be set before finish or the caller receives no edits.
                    finishWithResult();
                    finish();
                    return;
                default:
                    return;
            }
        }
    }

    private void savePurchasePrice() {
        this.purchasePriceHelper.show(this.childItems.get(this.selectedIndex).getProdDimUnitVO().getProdDimAttrVO().getPurchasePriceJson(), Double.valueOf(this.plainFormat.format(this.childItems.get(this.selectedIndex).getUnitPrice())).doubleValue());
    }

    /**
     * Picks the purchase price list for the row: the entry matching the row's unit id when it has
     * one, else the first entry, else the top-level list. With a unit id and no match, nothing is
     * set. A null response throws here.
     */
    private void applyPurchasePriceJson(SubProdAttrVO subProdAttrVO, int i2) {
        if (subProdAttrVO.getProdDimensionUnitVOList() != null && subProdAttrVO.getProdDimensionUnitVOList().size() > 0) {
            if (this.childItems.get(i2).getUnitId() > 0) {
                for (int i3 = 0; i3 < subProdAttrVO.getProdDimensionUnitVOList().size(); i3++) {
                    if (this.childItems.get(i2).getUnitId() == subProdAttrVO.getProdDimensionUnitVOList().get(i3).getUnitId()) {
                        this.childItems.get(i2).getProdDimUnitVO().getProdDimAttrVO().setPurchasePriceJson(subProdAttrVO.getProdDimensionUnitVOList().get(i3).getProdPurchasePriceVOList());
                    }
                }
                return;
            }
            this.childItems.get(i2).getProdDimUnitVO().getProdDimAttrVO().setPurchasePriceJson(subProdAttrVO.getProdDimensionUnitVOList().get(0).getProdPurchasePriceVOList());
            return;
        }
        this.childItems.get(i2).getProdDimUnitVO().getProdDimAttrVO().setPurchasePriceJson(subProdAttrVO.getProdPurchasePriceVOList());
    }

    /**
     * Inventory rows are matched to child lines by position, relying on the request rows being
     * sent in list order; extra child lines keep their old values.
     */
    protected void applyInventoryList(List<ProdAttrVO> list) {
        if (list != null && list.size() > 0) {
            for (int i2 = 0; i2 < this.childItems.size(); i2++) {
                if (i2 < list.size()) {
                    this.childItems.get(i2).setInventoryQty(new BigDecimal(list.get(i2).getQty()));
                    this.childItems.get(i2).setDestQty(new BigDecimal(list.get(i2).getDestQty()));
                }
            }
        }
    }

    /**
     * Turns the spec or color list into picker options, marking the row's current choice; only
     * colors carry a photo. The callers clear the matching list first.
     */
    private void buildSpecColorOptions(String str, List<ProdSpecColorVO> list) {
        if (list != null && list.size() > 0) {
            for (int i2 = 0; i2 < list.size(); i2++) {
                ProdSpecColorVO prodSpecColorVO = list.get(i2);
                ProdSpecVOSubmit prodSpecVOSubmit = new ProdSpecVOSubmit();
                prodSpecVOSubmit.setId(prodSpecColorVO.getId());
                prodSpecVOSubmit.setName(prodSpecColorVO.getName());
                prodSpecVOSubmit.setProdId(prodSpecColorVO.getProdId());
                if ("spec".equals(str)) {
                    if (this.childItems.get(this.selectedIndex).getSpecId() != 0 && this.childItems.get(this.selectedIndex).getSpecId() == prodSpecColorVO.getId()) {
                        prodSpecVOSubmit.setLocalSelected(true);
                    }
                } else {
                    prodSpecVOSubmit.setPhoto(prodSpecColorVO.getPhoto());
                    if (this.childItems.get(this.selectedIndex).getColorId() != 0 && this.childItems.get(this.selectedIndex).getColorId() == prodSpecColorVO.getId()) {
                        prodSpecVOSubmit.setLocalSelected(true);
                    }
                }
                if ("spec".equals(str)) {
                    this.specOptions.add(prodSpecVOSubmit);
                } else {
                    this.colorOptions.add(prodSpecVOSubmit);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int i2, int i3, Intent intent) {
        // Code 1: builds new child lines from the shared sub-product cache; prodList and orderList
        // are read at the same index, so they must be the same length and order.
        if (i2 == 1 && -1 == i3) {
            if (intent != null && intent.getBooleanExtra("isRateSelected", false)) {
                List<SubProdAttrVO> orderList = AppDataCache.getInstance().getProdSub().getOrderList();
                List<ProdListVO> prodList = AppDataCache.getInstance().getProdSub().getProdList();
                if (orderList != null && orderList.size() > 0) {
                    for (int i4 = 0; i4 < prodList.size(); i4++) {
                        OrderDetailVO orderDetailVO = new OrderDetailVO();
                        orderDetailVO.setProdId(prodList.get(i4).getId());
                        orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setProdName(prodList.get(i4).getName());
                        orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setProdPhotoId(prodList.get(i4).getPhoto());
                        orderDetailVO.getProdDimUnitVO().setMainUnitName(orderList.get(i4).getMainContainer());
                        orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setMultiUnitFlag(orderList.get(i4).isMultiUnitFlag());
                        orderDetailVO.setEachCarton(orderList.get(i4).getEachCarton());
                        orderDetailVO.setInventoryQty(orderList.get(i4).getQty());
                        orderDetailVO.setDestQty(orderList.get(i4).getDestQty());
                        orderDetailVO.setPartRate(new BigDecimal(orderList.get(i4).getPartRate()));
                        orderDetailVO.setProdWHId(this.orderDetail.getProdWHId());
                        orderDetailVO.setProdWHDescr(this.orderDetail.getProdWHDescr());
                        if (orderList.get(i4).getProdPurchasePriceVOList() != null && orderList.get(i4).getProdPurchasePriceVOList().size() > 0) {
                            orderDetailVO.setPurchasePriceJson(orderList.get(i4).getProdPurchasePriceVOList());
                        }
                        orderDetailVO.setUnitPrice(orderList.get(i4).getUnitPrice());
                        orderDetailVO.setDiscount(orderList.get(i4).getDiscount());
                        orderDetailVO.setOriginalPrice(orderList.get(i4).getOriginalPrice());
                        if (orderList.get(i4).getProdColorVO() != null) {
                            orderDetailVO.setColorId(orderList.get(i4).getProdColorVO().getId());
                            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorName(orderList.get(i4).getProdColorVO().getName());
                            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(orderList.get(i4).getProdColorVO().getPhoto());
                            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setColorId(orderList.get(i4).getProdColorVO().getId());
                        }
                        if (orderList.get(i4).getProdSpecVO() != null) {
                            orderDetailVO.setSpecId(orderList.get(i4).getProdSpecVO().getId());
                            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setSpecName(orderList.get(i4).getProdSpecVO().getName());
                            orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().setSpecId(orderList.get(i4).getProdSpecVO().getId());
                        }
                        List<ProdDimensionUnitVO> prodDimensionUnitVOList = orderList.get(i4).getProdDimensionUnitVOList();
                        List<ProdUnitVO> arrayList2 = new ArrayList<>();
                        boolean commonFound = false;
                        // For multi-unit products a common unit, once found, is kept. Until then
                        // each entry overwrites the unit chosen so far: the common unit, the
                        // main-container unit, or else the first unit. Single-unit products always
                        // take the first unit.
                        for (int i5 = 0; i5 < prodDimensionUnitVOList.size(); i5++) {
                            ProdUnitVO prodUnitVO = new ProdUnitVO();
                            prodUnitVO.setName(prodDimensionUnitVOList.get(i5).getName());
                            prodUnitVO.setGroupName(prodDimensionUnitVOList.get(i5).getGroupName());
                            prodUnitVO.setRate(prodDimensionUnitVOList.get(i5).getRate());
                            prodUnitVO.setId(prodDimensionUnitVOList.get(i5).getUnitId());
                            if (orderList.get(i4).isMultiUnitFlag()) {
                                if (prodDimensionUnitVOList.get(i5).isCommonFlag()) {
                                    commonFound = true;
                                    orderDetailVO.setUnitId(prodDimensionUnitVOList.get(i5).getUnitId());
                                    orderDetailVO.setUnitRate(new BigDecimal(prodDimensionUnitVOList.get(i5).getRate()));
                                    orderDetailVO.getProdDimUnitVO().setUnitName(prodDimensionUnitVOList.get(i5).getName());
                                } else if (!commonFound && prodDimensionUnitVOList.get(i5).getName().equals(orderList.get(i4).getMainContainer())) {
                                    orderDetailVO.setUnitId(prodDimensionUnitVOList.get(i5).getUnitId());
                                    orderDetailVO.setUnitRate(new BigDecimal(prodDimensionUnitVOList.get(i5).getRate()));
                                    orderDetailVO.getProdDimUnitVO().setUnitName(prodDimensionUnitVOList.get(i5).getName());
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
                            arrayList2.add(prodUnitVO);
                        }
                        orderDetailVO.getProdDimUnitVO().setUnitGroup(arrayList2);
                        this.childItems.add(orderDetailVO);
                        // Marks the parent as changed so a reload skips the intelligent-record
                        // request.
                        this.orderDetail.setBomPartModified(true);
                    }
                    refreshEmptyView();
                    for (int i6 = 0; i6 < this.childItems.size(); i6++) {
                        // Every row is recomputed, not just the added ones.
                        recalcItem(1, i6);
                    }
                    this.adapter.notifyDataSetChanged();
                    // The cache is cleared so the same selection is not added twice.
                    AppDataCache.getInstance().getProdSub().getOrderList().clear();
                    AppDataCache.getInstance().getProdSub().getProdList().clear();
                }
            }
        } else if (i2 == 6 && -1 == i3) {
            // Code 6: warehouse picked. Stock and prices are reloaded for the row even if nothing
            // came back.
            if (intent.getSerializableExtra("warehouseListVO") != null) {
                WarehouseListVO warehouseListVO = (WarehouseListVO) intent.getSerializableExtra("warehouseListVO");
                this.childItems.get(this.selectedIndex).setProdWHDescr(warehouseListVO.getName());
                this.childItems.get(this.selectedIndex).setProdWHId(warehouseListVO.getId());
                this.adapter.notifyDataSetChanged();
            }
            requestSubProdAttr();
        } else if (i2 == 7 && -1 == i3) {
            // Code 7: spec/color picker. A confirmed pick uses the first list item; no pick clears
            // the current spec or color.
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
        } else if (-1 == i3) {
            // Any other successful result goes to the photo helper, keyed by color id, else
            // product id, else null.
            this.photoHelper.onPhotoResult(i2, i3, intent, this.childItems.get(this.selectedIndex).getColorId() > 0 ? Long.valueOf(this.childItems.get(this.selectedIndex).getColorId()) : this.childItems.get(this.selectedIndex).getProdId() > 0 ? Long.valueOf(this.childItems.get(this.selectedIndex).getProdId()) : null);
        }
    }

    /**
     * Asks for the selected row's attributes: price, stock, carton size and units. Zero ids go as
     * null, and requisitions are queried as sales.
     */
    private void requestSubProdAttr() {
        Long l2 = null;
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
            l2 = Long.valueOf(this.childItems.get(this.selectedIndex).getUnitId());
        }
        subProdAttrQueryVO.setUnitId(l2);
        this.httpClient.request("/prod/facade/subprod/attr/get", this.gson.toJson(subProdAttrQueryVO), this.subProdAttrType, this.flavor);
    }

    /**
     * Requests remembered prices and carton sizes for all rows at once; the 1-based sequence keeps
     * the response in row order, since results are applied by list position.
     */
    private void requestIntelligentRecord() {
        ArrayList arrayList = new ArrayList();
        for (int i2 = 0; i2 < this.childItems.size(); i2++) {
            IntelligentRecordVO intelligentRecordVO = new IntelligentRecordVO();
            OrderDetailVO orderDetailVO = this.childItems.get(i2);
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
            intelligentRecordVO.setSequence(i2 + 1L);
            arrayList.add(intelligentRecordVO);
        }
        this.httpClient.request("/order/intelligentRecord/list", this.gson.toJson(arrayList), this.intelligentRecordType, this.flavor);
    }

    /**
     * A single confirm dialog is reused; on confirm it removes the row at selectedIndex.
     * selectedIndex is reset either way.
     */
    private void showDeleteConfirm(String str) {
        if (this.deleteDialog == null) {
            this.deleteDialog = new TipDialog(this.activity).setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean z, String str2) {
                    if (z) {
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
            this.deleteDialog.setContentText(str);
        }
    }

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
    protected boolean isPasswordRequest(String str) {
        this.currentUrl = str;
        // Lists the paths whose responses this screen handles itself in handleResult; the URL is
        // saved so handleResult can dispatch on it.
        if (str.contains("/prod/specColor/list") || str.contains("/prod/facade/subprod/attr/get") || str.contains("/prod/unit/list") || str.contains("/prod/inventory/attr/list") || str.contains("/prod/unit/save") || str.contains("/order/intelligentRecord/list")) {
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
            // The returned list's own type decides which options are built; an empty list builds
            // none but still opens the picker.
            String type = (list == null || list.size() <= 0) ? "" : list.get(0).getType();
            if (type.equals("color")) {
                buildSpecColorOptions("color", list);
            } else if (type.equals("spec")) {
                buildSpecColorOptions("spec", list);
            }
            startSpecColorMore();
        } else if (this.currentUrl.contains("/prod/facade/subprod/attr/get")) {
            SubProdAttrVO subProdAttrVO = (SubProdAttrVO) httpResult.getData();
            applyPurchasePriceJson(subProdAttrVO, this.selectedIndex);
            if (subProdAttrVO != null) {
                if ("purchase".equals(this.orderDetail.getOrderProductFlags().getOrderType()) || "purchaseRefund".equals(this.orderDetail.getOrderProductFlags().getOrderType()) || "receive".equals(this.orderDetail.getOrderProductFlags().getOrderType())) {
                    // For purchase, purchase refund and receive orders the server unit price
                    // replaces the row's, except during a purchase-price pick.
                    if (!this.needPurchasePriceUpdate) {
                        this.childItems.get(this.selectedIndex).setUnitPrice(subProdAttrVO.getUnitPrice());
                    }
                }
                this.childItems.get(this.selectedIndex).setInventoryQty(subProdAttrVO.getQty());
                this.childItems.get(this.selectedIndex).setDestQty(subProdAttrVO.getDestQty());
                // A carton size is taken only when positive, so an existing value is not wiped by
                // zero.
                if (subProdAttrVO.getEachCarton() != null && subProdAttrVO.getEachCarton().compareTo(BigDecimal.ZERO) == 1) {
                    this.childItems.get(this.selectedIndex).setEachCarton(subProdAttrVO.getEachCarton());
                }
                if (subProdAttrVO.isMultiUnitFlag()) {
                    List<ProdDimensionUnitVO> prodDimensionUnitVOList = subProdAttrVO.getProdDimensionUnitVOList();
                    ArrayList arrayList = new ArrayList();
                    for (int i2 = 0; i2 < prodDimensionUnitVOList.size(); i2++) {
                        ProdUnitVO prodUnitVO = new ProdUnitVO();
                        prodUnitVO.setName(prodDimensionUnitVOList.get(i2).getName());
                        prodUnitVO.setGroupName(prodDimensionUnitVOList.get(i2).getGroupName());
                        prodUnitVO.setRate(prodDimensionUnitVOList.get(i2).getRate());
                        prodUnitVO.setId(prodDimensionUnitVOList.get(i2).getUnitId());
                        // The multi-unit purchase price overrides the unit price only for the
                        // row's current unit, and again not during a purchase-price pick.
                        if (this.childItems.get(this.selectedIndex).getUnitId() > 0 && this.childItems.get(this.selectedIndex).getUnitId() == prodDimensionUnitVOList.get(i2).getUnitId() && !this.needPurchasePriceUpdate) {
                            this.childItems.get(this.selectedIndex).setUnitPrice(new BigDecimal(prodDimensionUnitVOList.get(i2).getPurchasePrice()));
                        }
                        arrayList.add(prodUnitVO);
                    }
                    this.childItems.get(this.selectedIndex).getProdDimUnitVO().setUnitGroup(arrayList);
                }
                recalcItem(2, this.selectedIndex);
                this.adapter.notifyDataSetChanged();
                if (this.needPurchasePriceUpdate) {
                    this.needPurchasePriceUpdate = false;
                    savePurchasePrice();
                } else {
                    this.selectedIndex = -1;
                }
                this.currentSpecType = "";
            }
        } else if (this.currentUrl.contains("/prod/unit/list")) {
            List<ProdUnitGroupVO> list2 = (List) httpResult.getData();
            if (list2 != null && list2.size() > 0) {
                this.singleUnits.clear();
                for (int i3 = 0; i3 < list2.size(); i3++) {
                    if (list2.get(i3).isSingle()) {
                        ProdDimensionUnitVO prodDimensionUnitVO = new ProdDimensionUnitVO();
                        prodDimensionUnitVO.setUnitId(list2.get(i3).getId());
                        prodDimensionUnitVO.setName(list2.get(i3).getUnitGroup().get(0).getName());
                        this.singleUnits.add(prodDimensionUnitVO);
                    }
                }
            }
            // Continues the load chain started by requestUnitList.
            if (!this.orderDetail.isBomPartModified()) {
                requestIntelligentRecord();
            } else {
                setLoadingLocked(false);
                saveChanges();
            }
        } else if (this.currentUrl.contains("/prod/unit/save")) {
            List<ProdUnitGroupVO> list3 = (List) httpResult.getData();
            if (list3 != null && list3.size() > 0) {
                this.childItems.get(this.selectedIndex).getProdDimUnitVO().setUnitName(this.newUnitName);
                this.childItems.get(this.selectedIndex).setUnitRate(BigDecimal.ONE);
                Iterator<ProdUnitGroupVO> it2 = list3.iterator();
                long j2 = 0;
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    ProdUnitGroupVO next = it2.next();
                    // Finds the saved group by name to get its new id; with no match the row gets
                    // unit id 0.
                    if (this.newUnitName.equals(next.getUnitGroupName())) {
                        j2 = next.getId();
                        ProdDimensionUnitVO prodDimensionUnitVO2 = new ProdDimensionUnitVO();
                        prodDimensionUnitVO2.setUnitId(next.getId());
                        prodDimensionUnitVO2.setName(next.getUnitGroup().get(0).getName());
                        this.singleUnits.add(prodDimensionUnitVO2);
                        break;
                    }
                }
                this.childItems.get(this.selectedIndex).setUnitId(j2);
                this.childItems.get(this.selectedIndex).getProdDimUnitVO().setUnitId(j2);
                this.childItems.get(this.selectedIndex).getProdDimUnitVO().setMainUnitName(this.newUnitName);
                this.selectedIndex = -1;
                this.adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(this.activity, getString(R.string.new_unit_failed));
            }
        } else if (this.currentUrl.contains("/prod/inventory/attr/list")) {
            setLoadingLocked(false);
            // The edits are saved before the inventory values are applied.
            saveChanges();
            applyInventoryList((List) httpResult.getData());
        } else if (this.currentUrl.contains("/order/intelligentRecord/list")) {
            List<OrderDetailVO> list4 = (List) httpResult.getData();
            if (list4 != null && list4.size() > 0) {
                for (int i4 = 0; i4 < list4.size(); i4++) {
                    // Only positive remembered prices and carton sizes replace row values; result
                    // i is applied to row i.
                    if (list4.get(i4).getUnitPrice().compareTo(BigDecimal.ZERO) == 1) {
                        this.childItems.get(i4).setUnitPrice(list4.get(i4).getUnitPrice());
                        this.childItems.get(i4).setOriginalPrice(list4.get(i4).getOriginalPrice());
                        this.childItems.get(i4).setDiscount(list4.get(i4).getDiscount());
                    }
                    if (list4.get(i4).getEachCarton().compareTo(BigDecimal.ZERO) == 1) {
                        this.childItems.get(i4).setEachCarton(list4.get(i4).getEachCarton());
                    }
                }
                this.orderDetail.setBomPartModified(true);
            }
            if ("requisition".equals(this.orderDetail.getOrderProductFlags().getOrderType())) {
                requestInventory();
            } else {
                setLoadingLocked(false);
                saveChanges();
            }
            this.adapter.notifyDataSetChanged();
        }
    }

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
     * Loads the order's price and quantity formats and minimum digit counts. The counts are parsed
     * with Integer.valueOf, so a non-numeric value throws.
     */
    public void refreshYards() {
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

    private void requestSpecColorList() {
        ProdSpecColorVO prodSpecColorVO = new ProdSpecColorVO();
        prodSpecColorVO.setProdId(this.childItems.get(this.selectedIndex).getProdId());
        prodSpecColorVO.setType(this.currentSpecType);
        prodSpecColorVO.setAvailable(true);
        refreshList();
        this.httpClient.request("/prod/specColor/list", this.gson.toJson(prodSpecColorVO), this.specColorType, this.flavor);
    }

    /**
     * Sends one stock query per row, tagged with its row index, using the parent's source and
     * destination warehouses. With no rows it goes straight to saving.
     */
    public void requestInventory() {
        if (this.childItems != null && this.childItems.size() > 0) {
            ArrayList arrayList = new ArrayList();
            for (int i2 = 0; i2 < this.childItems.size(); i2++) {
                OrderDetailVO orderDetailVO = this.childItems.get(i2);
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
                prodDimForOrderVO.setRow(String.valueOf(i2));
                arrayList.add(prodDimForOrderVO);
            }
            refreshList();
            this.httpClient.request("/prod/inventory/attr/list", this.gson.toJson(arrayList), this.inventoryType, this.flavor);
            return;
        }
        setLoadingLocked(false);
        saveChanges();
    }

    @Override
    public void onDimensionSelected(String str, int i2) {
        // A valid pick sets the row's unit and rate. Multi-unit rows then reload attributes, which
        // keeps selectedIndex; single-unit rows finish here and clear it.
        if (!TextUtils.isEmpty(str) && i2 != -1 && this.unitOptions != null && i2 < this.unitOptions.size()) {
            String mainUnitName = this.childItems.get(this.selectedIndex).getProdDimUnitVO().getMainUnitName();
            String name = this.unitOptions.get(i2).getName();
            double rate = this.unitOptions.get(i2).getRate();
            if (this.childItems.get(this.selectedIndex).getProdDimUnitVO().getProdDimAttrVO().isMultiUnitFlag()) {
                long id = this.unitOptions.get(i2).getId();
                this.childItems.get(this.selectedIndex).setUnitRate(BigDecimal.valueOf(rate));
                this.childItems.get(this.selectedIndex).setUnitId(id);
                this.childItems.get(this.selectedIndex).getProdDimUnitVO().setUnitName(name);
                this.childItems.get(this.selectedIndex).getProdDimUnitVO().setUnitId(id);
                this.childItems.get(this.selectedIndex).getProdDimUnitVO().setMainUnitName(mainUnitName);
                requestSubProdAttr();
            } else {
                long unitId = this.unitOptions.get(i2).getUnitId();
                this.childItems.get(this.selectedIndex).setUnitRate(BigDecimal.valueOf(rate));
                this.childItems.get(this.selectedIndex).getProdDimUnitVO().setUnitName(str);
                this.childItems.get(this.selectedIndex).setUnitId(unitId);
                this.childItems.get(this.selectedIndex).getProdDimUnitVO().setUnitId(unitId);
                this.childItems.get(this.selectedIndex).getProdDimUnitVO().setMainUnitName(str);
                this.selectedIndex = -1;
                this.adapter.notifyDataSetChanged();
            }
        }
        // index -1 means a new unit name was typed in
        if (i2 == -1) {
            createUnit(str);
        }
    }

    /**
     * Saves a typed name as a new single unit group at rate 1; the response is matched by this
     * name.
     */
    protected void createUnit(String unitGroupName) {
        refreshList();
        UnitSaveVO unitSaveVO = new UnitSaveVO();
        ProdUnitGroupVO prodUnitGroupVO = new ProdUnitGroupVO();
        ProdUnitVO prodUnitVO = new ProdUnitVO();
        prodUnitVO.setName(unitGroupName);
        prodUnitVO.setRate(1.0d);
        List<ProdUnitVO> arrayList2 = new ArrayList<>();
        arrayList2.add(prodUnitVO);
        prodUnitGroupVO.setUnitGroup(arrayList2);
        prodUnitGroupVO.setSingle(true);
        List<ProdUnitGroupVOSubmit> arrayList3 = new ArrayList<>();
        arrayList3.add(ProdUnitConverter.toGroupSubmit(prodUnitGroupVO));
        unitSaveVO.setCreate(arrayList3);
        this.newUnitName = unitGroupName;
        this.httpClient.request("/prod/unit/save", this.gson.toJson(unitSaveVO), this.unitSaveType, this.flavor);
    }

    // mode 0: original price changed, 1: discount changed, other: unit price changed
    public void recalcPrice(int i2) {
        boolean z3 = !"processIn".equals(this.orderDetail.getOrderType()) && !"processOut".equals(this.orderDetail.getOrderType());
        boolean z4 = false;
        if (z3) {
            // Each price field of the selected row is dereferenced without a null check.
            boolean z5 = this.childItems.get(this.selectedIndex).getOriginalPrice().compareTo(BigDecimal.ZERO) != 0;
            boolean z6 = this.childItems.get(this.selectedIndex).getDiscount().compareTo(BigDecimal.ZERO) != 0;
            if (this.childItems.get(this.selectedIndex).getUnitPrice().compareTo(BigDecimal.ZERO) != 0) {
                z4 = true;
            }
            if (z5 && z6 && z4) {
                if (i2 == 0 || i2 == 1) {
                    this.childItems.get(this.selectedIndex).setUnitPrice(new BigDecimal(priceFormat.format(this.childItems.get(this.selectedIndex).getOriginalPrice().multiply(this.childItems.get(this.selectedIndex).getDiscount()))));
                } else {
                    this.childItems.get(this.selectedIndex).setDiscount(this.childItems.get(this.selectedIndex).getUnitPrice().divide(this.childItems.get(this.selectedIndex).getOriginalPrice(), 4, 4));
                }
            } else if (z5 && z6 || z5 && z4 || z6 && z4) {
                if (i2 == 0) {
                    if (z6) {
                        this.childItems.get(this.selectedIndex).setUnitPrice(new BigDecimal(priceFormat.format(this.childItems.get(this.selectedIndex).getOriginalPrice().multiply(this.childItems.get(this.selectedIndex).getDiscount()))));
                    } else if (z5) {
                        this.childItems.get(this.selectedIndex).setDiscount(this.childItems.get(this.selectedIndex).getUnitPrice().divide(this.childItems.get(this.selectedIndex).getOriginalPrice(), 4, 4));
                    }
                } else if (i2 == 1) {
                    if (z5) {
                        this.childItems.get(this.selectedIndex).setUnitPrice(new BigDecimal(priceFormat.format(this.childItems.get(this.selectedIndex).getOriginalPrice().multiply(this.childItems.get(this.selectedIndex).getDiscount()))));
                    } else if (z6) {
                        this.childItems.get(this.selectedIndex).setOriginalPrice(new BigDecimal(priceFormat.format(this.childItems.get(this.selectedIndex).getUnitPrice().divide(this.childItems.get(this.selectedIndex).getDiscount(), 6, 4))));
                    }
                } else if (z5) {
                    this.childItems.get(this.selectedIndex).setDiscount(this.childItems.get(this.selectedIndex).getUnitPrice().divide(this.childItems.get(this.selectedIndex).getOriginalPrice(), 4, 4));
                } else if (z6) {
                    this.childItems.get(this.selectedIndex).setOriginalPrice(new BigDecimal(priceFormat.format(this.childItems.get(this.selectedIndex).getUnitPrice().divide(this.childItems.get(this.selectedIndex).getDiscount(), 6, 4))));
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // The flavor tags this screen's HTTP requests and must be set before super.onCreate.
        this.flavor = ProcessProductCombinationActivity.class.getSimpleName();
        super.onCreate(bundle);
        setContentView(R.layout.activity_process_product_combination);
        ButterKnife.bind(this);
        this.activity = this;
        initInputCallback();
        this.userRole = SpUtil.getString(this.activity, "roleName");
        // The input callback must exist before the editor is built with it.
        this.editDialog = new KeyboardPopup(this.activity, this.inputListener, 1);
        initStatusBar();
        loadData();
        // The photo helper is created after loadData, so nothing in loading may use it.
        this.photoHelper = new ProdPhotoPresenter();
        this.photoHelper.attach(this, this);
    }

    protected boolean canEditPurchasePrice(boolean z) {
        return PermissionChecker.checkPermission(this.activity, this.userRole, this.gson, "biz:prod:update:purchasePrice", "", false, z, false, "", "");
    }

    protected boolean canViewPurchaseDiscount() {
        boolean checkPermission = PermissionChecker.checkPermission(this.activity, this.userRole, this.gson, "view:product:purchase:discount", "", false, false, false, "", "");
        boolean checkPermission2 = PermissionChecker.checkPermission(this.activity, this.userRole, this.gson, "update:product:purchase:discount", "", false, false, false, "", "");
        if (checkPermission || checkPermission2) {
            return true;
        }
        return false;
    }

    protected boolean canEditPurchaseDiscount(boolean z) {
        return PermissionChecker.checkPermission(this.activity, this.userRole, this.gson, "update:product:purchase:discount", "", false, z, false, "", "");
    }

    protected boolean canViewPurchasePrice() {
        boolean checkPermission = PermissionChecker.checkPermission(this.activity, this.userRole, this.gson, "biz:prod:view:purchasePrice", "", false, false, false, "", "");
        boolean checkPermission2 = PermissionChecker.checkPermission(this.activity, this.userRole, this.gson, "biz:prod:update:purchasePrice", "", false, false, false, "", "");
        if (checkPermission || checkPermission2) {
            return true;
        }
        return false;
    }

    @Override
    public void onPriceSelected(double d2) {
        // A picked price sets both original and unit price; only purchase orders with discounts on
        // then recompute through recalcPrice.
        BigDecimal bigDecimal = new BigDecimal(priceFormat.format(Double.toString(d2)));
        this.childItems.get(this.selectedIndex).setOriginalPrice(bigDecimal);
        this.childItems.get(this.selectedIndex).setUnitPrice(bigDecimal);
        if (this.orderDetail.getOrderProductFlags().isDiscountFlag() && this.orderDetail.getOrderProductFlags().getOrderType().equals("purchase")) {
            recalcPrice(0);
        }
        this.adapter.notifyDataSetChanged();
        this.selectedIndex = -1;
    }

    @Override
    public void onFavoriteToggle(String str) {
        // The photo id is stored on the color when the row has one, else on the product. A
        // non-numeric id throws.
        if (this.childItems.get(this.selectedIndex).getColorId() > 0) {
            this.childItems.get(this.selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setColorPhotoId(Long.parseLong(str));
        } else {
            this.childItems.get(this.selectedIndex).getProdDimUnitVO().getProdDimAttrVO().setProdPhotoId(Long.parseLong(str));
        }
        this.adapter.notifyDataSetChanged();
    }

    public boolean canEditSubProduct() {
        Log.e("ch_sub_permission", "--- editSubProduct == " + this.permission.isEditOrderPermission());
        return this.permission.isEditOrderPermission();
    }

    /**
     * True when the OCR permission flag is off.
     */
    public boolean isOcrRestricted() {
        Log.e("ch_sub_permission", "--- ocrSubProduct == " + this.permission.isOcrPermission());
        return !this.permission.isOcrPermission();
    }
}
