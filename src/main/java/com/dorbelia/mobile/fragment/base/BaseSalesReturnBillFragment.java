/*
 * Edits one bill held in an OrderVO, for several bill kinds chosen by orderType. It keeps the
 * order's detail lines, running product total and settings flags, and passes the order to other
 * screens through AppDataCache before starting them for a result. onActivityResult then uses the
 * request code to decide whether the returned order replaces or merges into the current one, and
 * refreshDetails redraws the panel. Barcodes from the scan receiver or the scanner screen go to
 * /prod/getByBarcode, and the tagged reply comes back through the network event subscribers.
 * salesView, order, productFlags and orderType must be set before the view is created.
 */
package com.dorbelia.mobile.fragment.base;

import static android.app.Activity.RESULT_OK;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.cache.TransDataStore;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.cache3.LogCacheManager;
import com.dorbelia.mobile.fragment.BaseNetFragment;
import com.dorbelia.mobile.order.product.ProductListPanel;
import com.dorbelia.mobile.payreceive.controller.ClientAmtPresenter;
import com.dorbelia.mobile.picker.DatePickerHelper;
import com.dorbelia.mobile.picker.ScanReceiverHelper;
import com.dorbelia.mobile.activity.client.SelectClientSupplierActivity2;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.refund.OrderProductActivity;
import com.dorbelia.mobile.activity.sales.SelectProductZxingActivity;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.crm.client.ClientInfoVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.event.PayReceiveAmtEvent;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseCacheVO;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseListVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.process.activity.ProcessProductCombinationActivity2;
import com.dorbelia.mobile.product.ui.activity.AbsProductDetailActivity;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.FormulaCalculator;
import com.dorbelia.mobile.utility.ProductNameBuilder;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.ValueUtil;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseSalesReturnBillFragment extends BaseNetFragment implements ScanReceiverHelper.OnScanResultListener, DatePickerHelper.OnDateSelectedListener, BillPresenter, LogCacheManager.CrashListener, ClientAmtPresenter.ClientAmtCallback {

    /**
     * Shared LogCacheManager registered under orderType and eventTag in onCreateView and nulled in
     * onDestroyView. It is also used to delete the cached log file for orderType when a bill is
     * cleared, saved or abandoned.
     */
    protected LogCacheManager orderCacheManager;
    /**
     * Scan receiver created in onActivityCreated and unregistered in onDestroyView; its results
     * arrive in onScanResult.
     */
    private ScanReceiverHelper advanceHelper;
    /**
     * Start time in nanoseconds for the timing logs; it is reset before each measured step.
     */
    private long timerStart;
    /**
     * Static, so one formatter is shared by every instance; each initOrderFlags call reconfigures
     * it with the owner's custom digits. resetDetailCopy uses it to round yard quantities.
     */
    public static YCDecimalFormat numberFormat = YCDecimalFormat.newInstance();
    /**
     * Date picker created in initBarcodeHelper; setTitle shows it and the chosen date comes back
     * through onDateSelected.
     */
    protected DatePickerHelper barcodeHelper;
    /**
     * Built or refreshed from the owner's settings by initOrderFlags and toggled by
     * setSelectionState; sent as an extra to every product screen.
     */
    protected OrderProductFlags productFlags;
    /**
     * Formats order dates as a four-digit year, two-digit month and two-digit day joined by
     * hyphens.
     */
    protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Current bill; several result branches replace it outright with the cached order, so other
     * code should not keep references to an earlier instance.
     */
    protected OrderVO order = null;
    /**
     * Index of the detail opened by selectDetail; the request code 10 result replaces the detail
     * at this index, and -1 means no detail has been opened.
     */
    private int editingIndex = -1;
    protected OrderBillView salesView;
    protected String orderType;
    protected String lastRequestUrl;
    protected String barcode;
    /**
     * Copied from the owner's item settings in initOrderFlags and reported by isRequisition.
     */
    protected boolean barcodeFlag = false;
    /**
     * When true, product-screen results replace only the details (and on request code 1 the total)
     * and keep the rest of the current order; initFlagsMap then uses the cached flags. A completed
     * save sets it back to false.
     */
    protected boolean fromSalesOrder = false;
    /**
     * Null until initFlagsMap first runs in sales-order mode; after that they pin the order's own
     * box and measure flags, until a completed save resets them to null.
     */
    protected Boolean boxingFlagCache, measFlagCache;
    /**
     * Whether the product detail screen should show its results tip; set by lookupBarcode and
     * cleared by resetBarcodeState.
     */
    protected boolean barcodeResultTip = false;
    /**
     * JSON of the freshly reset order, taken after a save. onBackPressed compares it with the
     * current order to decide between leaving quietly and asking first.
     */
    protected String savedOrderJson;
    protected boolean initialized = false;
    /**
     * Created once and reused; the type passed to showTipDialog is stored as its raw tip, so the
     * single listener knows which action the OK button runs.
     */
    protected TipDialog tipDialog;
    /**
     * Set by a hardware scan; when the request code 6 result returns it is cleared instead of
     * reopening the scanner screen. Camera scans therefore loop back to the scanner, and hardware
     * scans do not.
     */
    protected boolean suppressSaveTip = false;
    protected String clientLabel;
    /**
     * Rebuilt by initFlagsMap with the keys isBoxFlag, isMeasFlag and isYardsFlag; exposed through
     * getSelectionMap.
     */
    protected Map<String, Boolean> productFlagsMap = new HashMap<>();
    /**
     * Created in onCreateView with this fragment's eventTag; setClient drives it, and its totals
     * come back through onAmtLoaded.
     */
    ClientAmtPresenter payReceiveHelper;
    /**
     * Both amounts go back to zero when a saved bill is replaced by a new one.
     */
    protected BigDecimal localAmt = BigDecimal.ZERO;
    protected BigDecimal localAmtCopy = BigDecimal.ZERO;

    /**
     * Releases what onCreateView and onActivityCreated set up. salesView must be a
     * ProductListPanel, or the cast fails. Any use of orderCacheManager after this point finds
     * null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ProductListPanel) salesView).release();
        orderCacheManager.unregister(eventTag);
        orderCacheManager = null;
        advanceHelper.unregister();
        barcodeHelper.release();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates whatever getLayoutId returns, so an override can swap the layout without
        // overriding this method.
        View view = inflater.inflate(getLayoutId(), container, false);
        orderCacheManager = LogCacheManager.getInstance();
        // orderType must already be set, because it is the key this fragment is registered under.
        orderCacheManager.register(orderType, eventTag, this);
        // The presenter gets the same eventTag, so its replies pass the tag filter in the network
        // event subscribers.
        payReceiveHelper = new ClientAmtPresenter(getActivity(), this,eventTag);
        return view;
    }

    public int getLayoutId() {
        return R.layout.fragment_sales_return_bill;
    }

    /**
     * Binds the panel first, then gives it the flags, then the detail list. Process bills show
     * their inDetails with the total, and other bills show details. order must be non-null here.
     */
    public void setupViews(View view) {
        ((ProductListPanel) salesView).bindFragment(this, view, this, orderType, order);
        ((ProductListPanel) salesView).initViews(view, productFlags);
        ((ProductListPanel) salesView).setDetailsAndRefresh(order.getDetails(),false);
        if (!"process".equals(orderType)) {
            salesView.setDetailsWithAmount(order.getDetails(),order.getLocalTotalProductAmt());
        } else {
            salesView.setDetailsWithAmount(order.getInDetails(),order.getLocalTotalProductAmt());
        }
    }

    /**
     * Marks the fragment initialized, then registers the scan receiver and builds the date picker,
     * which onDestroyView releases later.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialized = true;
        advanceHelper = ScanReceiverHelper.create();
        advanceHelper.register(getActivity(), this);
        initBarcodeHelper();
    }

    /**
     * Stores the URL so onResult can branch on it. A request counts when its URL contains any of
     * the three paths as a substring.
     */
    @Override
    protected boolean acceptsEventCode(String lastRequestUrl) {
        this.lastRequestUrl = lastRequestUrl;
        return lastRequestUrl.contains("/prod/getByBarcode") ||
                lastRequestUrl.contains("/prod/inventory/attr/list") ||
                lastRequestUrl.contains("/prod/label/cacheList");
    }

    /**
     * Branches on the URL recorded by acceptsEventCode. Barcode replies go to handleBarcodeResult.
     * Attribute lists hide the loading indicator and go to onAttrsLoaded, which does nothing in
     * this class.
     */
    @Override
    protected void onResult(HttpResult result) {
        if (lastRequestUrl.contains("/prod/getByBarcode")) {
            handleBarcodeResult((List<ProdVO>) result.getData());
        } else if (lastRequestUrl.contains("/prod/inventory/attr/list")) {
            hideLoading();
            onAttrsLoaded((List<ProdAttrVO>) result.getData());
        }
    }

    /**
     * Uses the process bill's outDetails, or its inDetails when outDetails is empty; other bills
     * use details. With products present it asks before clearing the cache. Without products it
     * leaves quietly only if the order still matches the saved snapshot, and otherwise warns that
     * the bill is unsaved. With no order at all it goes straight to the main screen.
     */
    public void onBackPressed() {
        List<OrderDetailVO> details;

            if (order != null) {

                if ("process".equals(orderType)) {
                    details = order.getOutDetails();
                    if (ValueUtil.isEmptyList(details)){
                        details = order.getInDetails();
                    }
                }else{
                    details = order.getDetails();
                }
                if (!ValueUtil.isEmptyList(details)) {

                    Log.e("ch_why","---444 SaleActivity onBackPressed");
                    showTipDialog("clearCache");

                } else {

                    // For example, an empty new bill whose client or date was changed no longer
                    // serializes to savedOrderJson, so the noSave tip appears instead of leaving.
                    if (gson2.toJson(order).equals(savedOrderJson)){
                        Log.e("ch_why","---222 SaleActivity onBackPressed");
                        getActivity().finish();
                        startActivity(new Intent(getActivity(), MainActivity2.class));
                    }else{
                        Log.e("ch_why","---333 SaleActivity onBackPressed");
                        showTipDialog("noSave");
                    }
                }

            } else {
                Log.e("ch_why","---111 SaleActivity onBackPressed");
                getActivity().finish();
                startActivity(new Intent(getActivity(), MainActivity2.class));
            }

    }

    /**
     * responseType must be set before any barcode request, because it is what parses the reply;
     * setupViews runs last, once the view exists.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.e("ch_test2018","--- BaseSalesReturnBillFragment view == "+view+", fragment == "+BaseSalesReturnBillFragment.this);

        // The anonymous TypeToken subclass keeps the generic type, so Gson parses the result data
        // as a list of ProdVO.
        responseType = new TypeToken<HttpResult<List<ProdVO>>>() {
        }.getType();

        clientLabel = getString(R.string.client);

        setupViews(view);
    }

    /**
     * Hook called with the Boolean passed to setPriceEditable, setBarcodeEnabled and
     * setDetailSelected, before they start their screens; it does nothing here.
     */
    public void onPayReceiveChanged(Boolean show){

    }

    /**
     * Stores the client id and object on the order and shows the client. It then gives the
     * presenter the id and client type (newOrder forces a fresh load) and asks for totals, which
     * arrive at onAmtLoaded.
     */
    protected void setClient(final ClientInfoVO client, boolean newOrder) {
        String clientName = client.getUserInfoVO() != null ? client.getUserInfoVO().getName() : "";
        long clientId = client.getId();
        String clientType = client.getClientClassifyVO() != null ? client.getClientClassifyVO().getClientClassify() : "";
        order.setClientId(clientId);
        order.setClient(client);
        salesView.setClientInfo(client);
        payReceiveHelper.setClientWithForce(String.valueOf(clientId), client.getClientType(),newOrder);
        payReceiveHelper.requestTotalAmts();
    }

    /**
     * Only runs when the host is a BaseActivity, because the event carries that activity's flavor;
     * other hosts only log.
     */
    public void updatePayReceiveAmt(ClientAmt amtInfo, Boolean forceRefreshAdvanceAmt) {
        if (getActivity() instanceof BaseActivity){

            final BaseActivity activity = (BaseActivity) getActivity();

            // && binds tighter than ||, so the event is posted when the force flag is non-null and
            // true, or when the advance amount is not equal to zero. For example, advance 0 with a
            // null flag posts nothing, while advance 12.5 posts.
            if (forceRefreshAdvanceAmt != null && forceRefreshAdvanceAmt
                    || !DataUtil.isEqual(amtInfo.advanceAmt, BigDecimal.ZERO)) {
                EventBus.getDefault().post(new PayReceiveAmtEvent(amtInfo.advanceAmt,amtInfo.unpaidAmt,activity.flavor));
            }
        }else{
            Log.i(eventTag,">>>>>>>   updatePayReceiveAmt ERROR");
        }
    }

    /**
     * A null data Intent returns early for every request code. After that, the request code and
     * result code pick the branch: client picker, product list, detail edit, scanner, new product,
     * product by id, save, cancelled product list, warehouse pickers or combination detail.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        // Result of the client picker started by save.
        if (1005 == requestCode && RESULT_OK == resultCode) {
            setClient((ClientInfoVO) data.getSerializableExtra("clientModel"), true);
        } else if (1 == requestCode && resultCode == RESULT_OK) {
            // The product list screen left its order in AppDataCache.
            timerStart = System.nanoTime();
            OrderVO orderVO = AppDataCache.getInstance().getOrder();
            // In sales-order mode the current header, including client and warehouses, is kept and
            // only the lines and total are taken; otherwise the whole cached order is used.
            if (fromSalesOrder) {
                order.setDetails(orderVO.getDetails());
                order.setLocalTotalProductAmt(orderVO.getLocalTotalProductAmt());
            } else {
                order = orderVO;
            }
            // Requisition bills in detailed yards mode also push the order and flags back into the
            // panel.
            if ("requisition".equals(orderType)) {
                if (productFlags.isYards() && productFlags.isYardsMode()){
                    salesView.setOrderModel(order);
                    salesView.setOrderWithFlags(order, productFlags, true);
                }
            }
            // Nanoseconds divided by 1,000,000 give whole milliseconds; for example, 3,500,000 ns
            // logs 3.
            Log.e("ch_load", "--- handle data1 takes: " + (System.nanoTime()-timerStart)/1000000);
            timerStart = System.nanoTime();

            Log.e("ch_load", "--- local total product amt == " + order.getLocalTotalProductAmt().doubleValue());
            refreshDetails(order.getDetails(),order.getLocalTotalProductAmt());

            Log.e("ch_load", "--- handle data10 takes: " + (System.nanoTime()-timerStart)/1000000);
            timerStart = System.nanoTime();

            Log.e("ch_load", "--- handle data11 takes: " + (System.nanoTime()-timerStart)/1000000);
            timerStart = System.nanoTime();
        } else if (4 == requestCode && RESULT_OK == resultCode) {
            // Detail-edit result. It applies only when the cached order has details, and takes its
            // total and lines; for requisition in detailed yards mode it also copies the source
            // warehouse.
            if (null != data) {
                OrderVO orderVO = AppDataCache.getInstance().getOrder();
                if (orderVO != null) {
                    if (orderVO.getDetails() != null) {
                        order.setLocalTotalProductAmt(orderVO.getLocalTotalProductAmt());
                        order.setDetails(orderVO.getDetails());
                        if ("requisition".equals(orderType)) {
                            if (productFlags.isYards() && productFlags.isYardsMode()) {
                                order.setSrcWHId(orderVO.getSrcWHId());
                                order.setSrcWHDescr(orderVO.getSrcWHDescr());
                                salesView.setOrderModel(order);
                                salesView.setOrderWithFlags(orderVO, productFlags, true);
                            }
                        }
                        refreshDetails(orderVO.getDetails(), orderVO.getLocalTotalProductAmt());
                    }
                }
            }
        } else if (2 == requestCode && 21 == resultCode) {
            if (null != data) {
                lookupBarcode(data.getStringExtra("result"), data.getBooleanExtra("resultsTip", false));
            }
        } else if (5 == requestCode && RESULT_OK == resultCode) {
            if (null != data) {
                // A product id of 0 means no product was created, so the user is told; otherwise
                // the new product is opened by its id.
                long productId = data.getLongExtra("productId", 0);
                if (productId == 0) {
                    ToastUtil.showToast(getActivity(), getString(R.string.create_pro_no_sucess_plesase_too));
                }else{
                    openProductById(String.valueOf(productId));
                    String result = data.getStringExtra("result");
                }
            }
        } else if (6 == requestCode && resultCode == RESULT_OK) {
            if (null != data) {
                OrderVO orderModel = AppDataCache.getInstance().getOrder();
                order = orderModel;
                if ("requisition".equals(orderType)) {
                    if (productFlags.isYards() && productFlags.isYardsMode()) {
                        salesView.setOrderModel(order);
                        salesView.setOrderWithFlags(orderModel, productFlags, true);
                    }
                }
                refreshDetails(order.getDetails(), order.getLocalTotalProductAmt());
                if (suppressSaveTip) {
                    suppressSaveTip= false;
                } else {
                    setBarcodeEnabled(true);
                }
            }
        } else if (3 == requestCode && RESULT_OK == resultCode) {
            if (data.getBooleanExtra("NEW_ORDER_BACK", false)) {
                if (AppDataCache.getInstance().getOrder() != null) {
                    order = AppDataCache.getInstance().getOrder();
                }
                    Log.e("ch_load", "--- new order back set result ok2 ---");
                    salesView.setOrderModel(order);
                    salesView.setDetailsAndRefresh(order.getDetails(),false);
                    salesView.setDetailsWithAmount(order.getDetails(),order.getLocalTotalProductAmt());
            } else {
                // Reset order: the new OrderVO must exist before initOrderFlags and initFlagsMap,
                // because both write flags onto it. The date and, for non-requisition bills, the
                // default warehouse are filled in before the JSON snapshot. That way an untouched
                // new bill later counts as saved in onBackPressed.
                order = new OrderVO();
                localAmt = BigDecimal.ZERO;
                localAmtCopy = BigDecimal.ZERO;
                initOrderFlags();
                initFlagsMap();
                order.setDetails(new ArrayList<OrderDetailVO>());
                setOrderDate();
                if (!"requisition".equals(orderType)) {
                    initWarehouse();
                }
                salesView.setOrderModel(order);
                salesView.setDetailsAndRefresh(null,true);
                salesView.setDetailsWithAmount(order.getDetails(),null);
                salesView.setOrderWithFlags(order, productFlags, false);
                salesView.setClientInfo(null);
                savedOrderJson = gson2.toJson(order);
                // Clears the cached log, leaves sales-order mode and forgets pinned flags, so the
                // next initFlagsMap reads fresh values. Posting the event resets the pay and
                // receive amounts.
                orderCacheManager.deleteLogFile(orderType);
                fromSalesOrder = false;
                boxingFlagCache = null;
                measFlagCache = null;
                postPayReceiveAmtEvent();
                // The save screen's extras decide whether this activity reports RESULT_OK to its
                // caller or finishes.
                if (data != null && data.getBooleanExtra("salesReturnCreatePurchaseDetail", false)) {
                    getActivity().setResult(RESULT_OK);
                }else if (data != null && data.getBooleanExtra("salesReturnCreatePurchase", false)){
                    getActivity().finish();
                }
            }
        } else if (1 == requestCode && 0 == resultCode) {
            OrderVO orderVO = (OrderVO) data.getSerializableExtra("list");
            if (fromSalesOrder) {
                order.setDetails(orderVO.getDetails());
            } else {
                order = orderVO;
            }
            refreshDetails(order.getDetails(), order.getLocalTotalProductAmt());
        } else if (1010 == requestCode) {
            if (RESULT_OK == resultCode) {
                onWarehouseSelected(true, true, (WarehouseListVO) data.getSerializableExtra("warehouseListVO"));
            }
        } else if (1011 == requestCode) {
            if (RESULT_OK == resultCode) {
                onWarehouseSelected(true, false, (WarehouseListVO) data.getSerializableExtra("warehouseListVO"));
            }
        } else if (1012 == requestCode) {
            if (RESULT_OK == resultCode) {
                onWarehouseSelected(false, false, (WarehouseListVO) data.getSerializableExtra("warehouseListVO"));
            }
        } else if (10 == requestCode) { // go to product Detail
            if (RESULT_OK == resultCode) {
                OrderDetailVO prod = TransDataStore.getInstance(false).getData(OrderDetailVO.class);
                if (prod != null && editingIndex != -1) {
                    order.getDetails().set(editingIndex, prod);
                    refreshDetails(order.getDetails(), order.getLocalTotalProductAmt());
                }
            }
        }
    }

    /**
     * Posts the reset form of the pay and receive event, flagged true, only when the host is a
     * BaseActivity.
     */
    protected void postPayReceiveAmtEvent() {
        if (getActivity() instanceof BaseActivity){
            EventBus.getDefault().post(new PayReceiveAmtEvent(true, ((BaseActivity) getActivity()).flavor));
        }
    }

    /**
     * Stamps the order with today's date in dateFormat's pattern.
     */
    protected void setOrderDate() {
        order.setOrderDate(dateFormat.format(new Date()));
    }

    /**
     * Only acts when the warehouse flag is on and the order has no positive warehouse id yet. It
     * fills in the user's common warehouse only if that id appears in the owner's warehouse list
     * with a non-empty name. For example, with common id 7 and a list holding ids 3 and 7, the
     * order gets 7 and its name; if 7 is missing, nothing is set.
     */
    public void initWarehouse() {
        if (productFlags != null && productFlags.isWareHouseFlag()) {
            if (order.getProdWHId() > 0) {
                return;
            }
            OwnerVO ownerVO = getOwnerVO();
            if (AppDataCache.getInstance().getUserToken() != null && AppDataCache.getInstance().getUserToken().getSelfBizDataJson() != null && AppDataCache.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId() > 0) {
                if (ownerVO.getWarehouseList() != null && ownerVO.getWarehouseList().size() > 0) {
                    String warehouseName = "";
                    for (WarehouseCacheVO warehouseCacheVO : ownerVO.getWarehouseList()) {
                        if (warehouseCacheVO.getId() == AppDataCache.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId()) {
                            warehouseName = warehouseCacheVO.getName();
                            break;
                        }
                    }

                    if (!TextUtils.isEmpty(warehouseName)) {
                        order.setProdWHId(AppDataCache.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId());
                        order.setProdWHDescr(warehouseName);
                    }
                }
            }
        }

    }

    /**
     * The tag is ignored; the picked date replaces the order date and the order is redrawn.
     */
    @Override
    public void onDateSelected(String tag, Date date) {
        order.setOrderDate(dateFormat.format(date));
        salesView.showOrder(order);
    }

    /**
     * The order goes to the product screen through AppDataCache, not as an extra; the flags, order
     * type and current barcode go as extras.
     */
    protected Intent buildProductIntent() {
        Intent intent = new Intent();
        intent.putExtra("from",orderType);
        AppDataCache.getInstance().setOrder(order);
        intent.putExtra("orderProductFlags", productFlags);
        intent.putExtra("orderType", orderType);
        intent.putExtra("barcode",barcode);
        return intent;
    }

    /**
     * Calls the hook, then opens the product screen with request code 1, whose result
     * onActivityResult merges into the order.
     */
    @Override
    public void setPriceEditable(Boolean show) {
        onPayReceiveChanged(show);
        final Intent intent = buildProductIntent();
        startActivityForResult(intent, 1);
    }

    /**
     * Opens the barcode scanner screen; its answer returns with request code 2 and result code 21.
     */
    @Override
    public void setBarcodeEnabled(Boolean show) {
        onPayReceiveChanged(show);
        Intent intent = new Intent();
        intent.setClass(getActivity(), SelectProductZxingActivity.class);
        intent.putExtra("from","salesSaoma");
        startActivityForResult(intent, 2);
    }

    /**
     * Runs the save checks in trySaveOrder, which start the save screen only when every check
     * passes.
     */
    @Override
    public void refreshTotals() {
                trySaveOrder();
    }

    /**
     * Any orderType containing sales opens the picker in sales mode, and any other in purchase
     * mode; for example, purchaseRefund gives purchase. The current client id is passed along, and
     * the choice returns with request code 1005.
     */
    @Override
    public void save() {
        Map<String, String> params = new HashMap<>();
        if (orderType.contains("sales")) {
            params.put("from", "sales");
        } else {
            params.put("from", "purchase");
        }
        params.put("clientId", String.valueOf(order.getClientId()));
        SelectClientSupplierActivity2.launchFromFragment(fragment, params, 1005);
    }

    /**
     * Shows the date picker with the given title; the picked date comes back in onDateSelected.
     */
    @Override
    public void setTitle(String title) {
        barcodeHelper.show("", null, title);
    }

    /**
     * Toggles one flag per key. The box, measure and client SKU toggles are mirrored onto the
     * order, while the cost and yards cut toggles change only productFlags. Unknown keys change
     * nothing, and show is not read.
     */
    @Override
    public void setSelectionState(String extra, boolean show) {
        if ("ORDER_BOX".equals(extra)) {
            boolean flag = productFlags.isBoxFlag();
            productFlags.setBoxFlag(!flag);
            order.setBoxingFlag(!flag);
        } else if ("ORDER_MEAS".equals(extra)) {
            boolean flag = productFlags.isMeasFlag();
            productFlags.setMeasFlag(!flag);
            order.setMeasFlag(!flag);
        } else if ("ORDER_CLIENT_SKU".equals(extra)) {
            boolean printOfGoodsFlag = productFlags.isPrintOfGoodsFlag();
            productFlags.setPrintOfGoodsFlag(!printOfGoodsFlag);
            order.setClientSkuFlag(!printOfGoodsFlag);
        } else if ("ORDER_COST".equals(extra)) {
            boolean costFlag = productFlags.isCostFlag();
            productFlags.setCostFlag(!costFlag);
        } else if ("ORDER_YARDS".equals(extra)) {
            boolean yardsCutFlag = productFlags.isYardsCutFlag();
            productFlags.setYardsCutFlag(!yardsCutFlag);
        }
    }

    /**
     * Clears the stored barcode and tip after a barcode has led to a product or a list.
     */
    private void resetBarcodeState() {
        barcode = "";
        barcodeResultTip = false;
    }

    /**
     * Copies the owner's business and item settings into productFlags, creating it if needed.
     * After the guarded block, owner, its settings and productFlags are read without that null
     * check, so they must all be set; order must also be non-null.
     */
    protected void initOrderFlags() {
        if (owner != null && owner.getOwnerBizVO() != null) {
            if (productFlags == null) {
                productFlags = new OrderProductFlags();
            }

            productFlags.setCustomDigitsVO(owner.getOwnerBizVO().getCustomDigitsVO());
            productFlags.setCustomDigitsFlag(owner.getOwnerBizVO().isCustomDigitsFlag());
            productFlags.setCustFormulaFlag(owner.getOwnerBizVO().isCustFormulaFlag());
            productFlags.setCustNoFlag(owner.getOwnerBizVO().isCustNoFlag());
            productFlags.setColorFlag(owner.getOwnerItemVO().isColorFlag());
            productFlags.setMorePriceFlag(owner.getOwnerBizVO().isMorePriceFlag());
            productFlags.setSpecFlag(owner.getOwnerItemVO().isSpecFlag());
            productFlags.setWeightFlag(owner.getOwnerItemVO().isWeightFlag());
            productFlags.setImgFlag(owner.getOwnerItemVO().isImgFlag());
            productFlags.setBoxFlag(owner.getOwnerItemVO().isBoxFlag());
            productFlags.setYards(owner.getOwnerBizVO().isYardsFlag());
            productFlags.setUnitFlag(owner.getOwnerItemVO().isUnitFlag());
            productFlags.setMeasFlag(owner.getOwnerItemVO().isMeasFlag());
            // Size mode is on only when the measure type is exactly size; prepareDetails then
            // computes each line's volume.
            productFlags.setSize("size".equals(owner.getOwnerItemVO().getMeasType()));
            productFlags.setRemarkFlag(owner.getOwnerItemVO().isRemarkFlag());
            productFlags.setDisInvCountFlag(owner.getOwnerItemVO().isDisInvCountFlag());
            productFlags.setDiscountFlag(owner.getOwnerItemVO().isProductDiscountFlag());
            productFlags.setLogisticsFlag(owner.getOwnerBizVO().isLogisticsFlag());
            productFlags.setWareHouseFlag(owner.getOwnerBizVO().isSeparateWareFlag());
            productFlags.setFastPurchaseFlag(owner.getOwnerBizVO().isFastPurchaseFlag());
            productFlags.setShowDeputyUnit("showDeputyUnit".equals(owner.getOwnerItemVO().getShowQtyType()));
            productFlags.setShowSelectAndDeputyUnit("showSelectAndDeputyUnit".equals(owner.getOwnerItemVO().getShowUnitType()));
            productFlags.setOrderDiscountFlag(owner.getOwnerItemVO().isOrderDiscountFlag());
            productFlags.setStrictModeFlag(owner.getOwnerBizVO().isStrictModeFlag());
            // Detailed yards mode is on only when the owner's yards mode is exactly detailed.
            productFlags.setYardsMode(!TextUtils.isEmpty(owner.getOwnerBizVO().getYardsMode()) && "detailed".equals(owner.getOwnerBizVO().getYardsMode()));
            productFlags.setMzLogisticsFlag(owner.getOwnerMZServiceVO().isMzLogisticsFlag());
            productFlags.setSalesAbovePurchaseFlag(owner.getOwnerBizVO().isSalesAbovePurchaseFlag());//销售价是否高于进价
            productFlags.setCompositeProcessingFlag(owner.getOwnerBizVO().isCompositeProcessingFlag());//加工单明细显示复合加工


            // The new order takes its box and measure flags from the owner, which later drive the
            // panel and the flags map.
            order.setBoxingFlag(owner.getOwnerItemVO().isBoxFlag());
            order.setMeasFlag(owner.getOwnerItemVO().isMeasFlag());

            productFlags.setBoxDeliveryReceiveFlag(owner.getOwnerItemVO().isBoxDeliveryReceiveFlag());
            productFlags.setBoxSalesPurchaseFlag(owner.getOwnerItemVO().isBoxSalesPurchaseFlag());
            productFlags.setDeliveryCratonsNameCn(owner.getOwnerItemVO().getDeliveryCratonsNameCn());
            productFlags.setDeliveryCratonsNameEn(owner.getOwnerItemVO().getDeliveryCratonsNameEn());
            productFlags.setReceiveCratonsNameCn(owner.getOwnerItemVO().getReceiveCratonsNameCn());
            productFlags.setReceiveCratonsNameEn(owner.getOwnerItemVO().getReceiveCratonsNameEn());
            productFlags.setDeliveryedCratonsNameCn(owner.getOwnerItemVO().getDeliveryedCratonsNameCn());
            productFlags.setReceivedCratonsNameCn(owner.getOwnerItemVO().getReceivedCratonsNameCn());


            // After-tax pricing is on only for the exact value afterTex.
            if (!TextUtils.isEmpty(owner.getOwnerBizVO().getTaxPriceType()) && "afterTex".equals(owner.getOwnerBizVO().getTaxPriceType())) {
                productFlags.setAfterTax(true);
            } else {
                productFlags.setAfterTax(false);
            }
        }

        productFlags.setDefaultTax(owner.getOwnerBizVO().getDefaultTax());

        // With custom box captions, blank custom names fall back to the resource strings; without
        // them, the standard captions are used.
        if (owner.getOwnerItemVO().isBoxCustFlag()) {
            productFlags.setBoxCustFlag(true);
            productFlags.setTittltNameCn(!TextUtils.isEmpty(owner.getOwnerItemVO().getTittltNameCn()) ? owner.getOwnerItemVO().getTittltNameCn() : getString(R.string.totalboxsum));
            productFlags.setDetailNameCn(!TextUtils.isEmpty(owner.getOwnerItemVO().getDetailNameCn()) ? owner.getOwnerItemVO().getDetailNameCn() : getString(R.string.every_boxsum));
        }else{
            productFlags.setBoxCustFlag(false);
            productFlags.setTittltNameCn(getString(R.string.str_total_box));
            productFlags.setDetailNameCn(getString(R.string.every_boxsum));
        }

        // A blank weight unit defaults to kg, and a blank measuring method defaults to single.
        String weightUnit = owner.getOwnerItemVO().getWeightUnit();
        if(TextUtils.isEmpty(weightUnit)){
            weightUnit = "kg";
        }
        productFlags.setWeightUnit(weightUnit);

        String measurMethod = owner.getOwnerItemVO().getMeasurMethod();
        if(TextUtils.isEmpty(measurMethod)){
            measurMethod = "single";
        }
        productFlags.setWeightWay(measurMethod);

        productFlags.setAutomaticRecDelFlag(owner.getOwnerBizVO().isAutomaticRecDelFlag());
        // Reconfigures the shared static formatter for order counts with the owner's custom
        // digits.
        numberFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT).setOrderDecimalFormat(productFlags.getCustomDigitsVO());

        if (owner != null && owner.getOwnerItemVO() != null) {
            barcodeFlag = owner.getOwnerItemVO().isBarcodeFlag();
        }

        // Without preferences, auto-use of advance defaults to true, and the client SKU print flag
        // keeps its current value.
        if (owner.getPreferencesVO() != null) {
            productFlags.setAutoUseAdvanceFlag(owner.getPreferencesVO().getOwnerPreferencesOrderVO().getAutoUseAdvanceFlag());
        } else {
            productFlags.setAutoUseAdvanceFlag(true);
        }
        if (owner.getPreferencesVO() != null) {
            productFlags.setPrintOfGoodsFlag(owner.getPreferencesVO().getOwnerPreferencesOrderVO().getClientSkuFlag());
        }
    }

    /**
     * Reads the owner's flags, but in sales-order mode the first call caches the order's own box
     * and measure flags and later calls reuse them. For example, an order with boxing false under
     * an owner with box true gives isBoxFlag false until a save clears the cache. It then copies
     * the print flag onto the order.
     */
    protected void initFlagsMap() {
        boolean boxFlag = getOwnerVO().getOwnerItemVO().isBoxFlag();
        boolean measFlag = getOwnerVO().getOwnerItemVO().isMeasFlag();
        if (fromSalesOrder) {
            if (boxingFlagCache == null) {
                boxingFlagCache = order.isBoxingFlag();
            }
            if (measFlagCache == null) {
                measFlagCache = order.isMeasFlag();
            }
            boxFlag = boxingFlagCache;
            measFlag = measFlagCache;
        }
        boolean isYardsFlag = getOwnerVO().getOwnerBizVO().isYardsFlag();

        productFlagsMap.clear();
        productFlagsMap.put("isBoxFlag", boxFlag);
        productFlagsMap.put("isMeasFlag", measFlag);
        productFlagsMap.put("isYardsFlag", isYardsFlag);
        order.setClientSkuFlag(productFlags.isPrintOfGoodsFlag());
    }

    /**
     * A null detail counts as zero. Without formulas the amount is quantity times unit price; for
     * example, 3 times 2.50 gives 7.50.
     */
    private BigDecimal calcItemAmt(OrderDetailVO goods) {
        if (goods == null) {
            return BigDecimal.ZERO;
        } else {
            if (productFlags.isCustFormulaFlag()) {
                BigDecimal useQty = BigDecimal.ZERO;
                // With a positive unit rate the quantity is scaled first, so 3 units at rate 12 go
                // to the calculator as 36. The calculator stores the result on the detail, and
                // that stored amount is returned.
                if (goods.getUnitRate().compareTo(BigDecimal.ZERO) == 1) {
                    useQty = goods.getLocalUseQty().multiply(goods.getUnitRate());
                } else {
                    useQty = goods.getLocalUseQty();
                }
                FormulaCalculator.calculateFormula(goods, useQty, productFlags, false, true);

                return goods.getLocalFormulaAmount();
            } else {
                return goods.getLocalUseQty().multiply(goods.getUnitPrice());
            }
        }
    }

    /**
     * One dialog is reused for every tip. Its single listener dispatches on the raw tip set when
     * it was shown, and it cannot be cancelled, so the user must press a button.
     */
    private void showTipDialog(final String type) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(getActivity());
            tipDialog.setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialog,
                                        boolean okClicked,
                                        String rawTip) {
                    if (okClicked) {
                        // Empties the lines (and for process bills also inDetails, zeroing the
                        // total), redraws with a zero amount and deletes the cached log.
                        if ("clearCart".equals(rawTip)) {
                            if (order.getDetails() != null) {
                                order.getDetails().clear();
                            }
                            if ("process".equals(orderType)) {
                                if (order.getInDetails() != null){
                                    order.getInDetails().clear();
                                    order.setLocalTotalProductAmt(BigDecimal.ZERO);
                                }
                            }
                            salesView.setDetailsAndRefresh(null,true);
                            if ("process".equals(orderType)) {
                                salesView.setDetailsWithAmount(order.getInDetails(),BigDecimal.ZERO);
                            }else{
                                salesView.setDetailsWithAmount(order.getDetails(),BigDecimal.ZERO);
                            }
                            orderCacheManager.deleteLogFile(orderType);
                            dialog.dismiss();
                        }else if ("clearCache".equals(rawTip)) {
                            orderCacheManager.deleteLogFile(orderType);
                            dialog.dismiss();
                            BaseSalesReturnBillFragment.this.startActivity(new Intent(BaseSalesReturnBillFragment.this.getActivity(), MainActivity2.class));
                            BaseSalesReturnBillFragment.this.getActivity().finish();
                        } else if ("noSave".equals(rawTip)) {
                            dialog.dismiss();
                            BaseSalesReturnBillFragment.this.startActivity(new Intent(BaseSalesReturnBillFragment.this.getActivity(), MainActivity2.class));
                            BaseSalesReturnBillFragment.this.getActivity().finish();
                        } else if ("barcode".equals(rawTip)) {
                            dialog.dismiss();
                            BaseSalesReturnBillFragment.this.startActivityForResult(buildProductDetailIntent(), 5);
                            resetBarcodeState();
                        } else if ("repeatBarcode".endsWith(rawTip)) {
                            dialog.dismiss();
                            setPriceEditable(null);
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            }
            );
            tipDialog.setCancelable(false);
        }
        Log.e("ch_why","--- 333 SaleActivity onBackPressed tipDialogType == "+type);
        // A tip requested while the dialog is already showing is dropped, and the earlier tip
        // stays. The raw tip and text are set after show; a type with no matching text keeps the
        // previous text.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
            tipDialog.setRawTip(type);
            if ("clearCart".equals(type)) {
                tipDialog.setContentText(getString(R.string.sure_clear_shopping_car));
            }else if ("clearCache".equals(type)) {
                tipDialog.setContentText(getString(R.string.info_no_save_click_sure_clear));
            }else if ("noSave".equals(type)) {
                tipDialog.setContentText(getString(R.string.info_sure_save));
            } else if ("barcode".equals(type)) {
                tipDialog.setContentText(getString(R.string.dialog_create));
            }else if ("repeatBarcode".endsWith(type)) {
                tipDialog.setContentText(getString(R.string.tip_barcode_repeat));
            }
        }
    }

    @Override
    public void updateUi() {
        // asks before clearing the cart when it holds products
        if (!hasNoProducts()) {
            showTipDialog("clearCart");
        }
    }

    /**
     * Deep-copies the detail so the bill's line does not share state with the source. If copying
     * throws, the copy is null: resetDetailCopy skips it and calcItemAmt adds zero, so null is
     * returned and the total is unchanged. The total is only updated when it is already non-null.
     */
    @Override
    public OrderDetailVO addDetail(OrderDetailVO goods) {

        OrderDetailVO goodsCopy = null;
        try {
            goodsCopy = DataUtil.copyOrderDetail(goods);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        resetDetailCopy(goodsCopy,productFlags);

        if (order.getLocalTotalProductAmt() != null) {
            BigDecimal totalAmt = order.getLocalTotalProductAmt().add(calcItemAmt(goodsCopy));
            order.setLocalTotalProductAmt(totalAmt);
        }

        return goodsCopy;
    }

    /**
     * Replaces the target list's contents and redraws with the stored total; the total is not
     * recalculated here.
     */
    @Override
    public void setDetailList(List<OrderDetailVO> list) {
        addDetails(list);
        if ("process".equals(orderType)) {
            salesView.setDetailsWithAmount(order.getInDetails(),order.getLocalTotalProductAmt());
        }else{
            salesView.setDetailsWithAmount(order.getDetails(),order.getLocalTotalProductAmt());
        }
    }

    /**
     * Ignores an index beyond the list. It stamps the detail with the shared flags (marking them
     * as a new order of this type), the client and both warehouses, then opens the combination
     * screen with request code 10.
     */
    @Override
    public void selectDetail(int index) {
        if (order.getDetails() != null && order.getDetails().size() > index) {
            editingIndex = index;
            OrderDetailVO orderDetailVO = order.getDetails().get(index);

            productFlags.setOrderType(orderType);
            productFlags.setNewOrder(true);
            orderDetailVO.setOrderProductFlags(productFlags);
            orderDetailVO.setClientId(order.getClientId());
            orderDetailVO.setOrderType(orderType);
            orderDetailVO.setSrcWHId(order.getSrcWHId());
            orderDetailVO.setDestWHId(order.getDestWHId());

            Intent createIntent = ProcessProductCombinationActivity2.createIntent(getActivity(), orderDetailVO);
            startActivityForResult(createIntent, 10);
        }
    }

    @Override
    public OrderProductFlags getProductFlags() {
        return productFlags;
    }

    /**
     * Returns the owner's barcode setting read in initOrderFlags.
     */
    @Override
    public boolean isRequisition() {
        return barcodeFlag;
    }

    @Override
    public Map<String, Boolean> getSelectionMap() {
        return productFlagsMap;
    }

    /**
     * Process bills fill inDetails and others fill details. Clears and refills the existing list
     * in place, so the target list must be non-null and must not be the same list as details, or
     * it ends up empty.
     */
    @Override
    public void addDetails(List<OrderDetailVO> details) {
        if ("process".equals(orderType)){
            order.getInDetails().clear();
            for (OrderDetailVO orderDetailVO : details){
                order.getInDetails().add(orderDetailVO);
            }
        }else{
            order.getDetails().clear();
            for (OrderDetailVO orderDetailVO : details){
                order.getDetails().add(orderDetailVO);
            }
        }
    }

    /**
     * Prepares a copied line for a new bill. It clears ids that tie it to source orders and zeroes
     * delivered cartons. Without automatic receiving both delivered quantities are zeroed. With
     * automatic logistics only the delivered quantity is zeroed; otherwise only the quantity now.
     */
    protected void resetDetailCopy(OrderDetailVO goodsCopy, OrderProductFlags productFlags) {
        if (goodsCopy != null){
            goodsCopy.setId(null);
            goodsCopy.setSalesOrderDetailId(null);
            goodsCopy.setSalesOrderId(null);
            goodsCopy.setPurOrderId(null);
            goodsCopy.setSalesRefundOrderDetailId(null);
            goodsCopy.setPurOrderDetailId(null);
            goodsCopy.setDisplayDeldCartons(BigDecimal.ZERO);
            goodsCopy.setDisplayDelyCartonsNow(BigDecimal.ZERO);
            if (!productFlags.isAutomaticRecDelFlag()){//非自动接收出库
                goodsCopy.setDisplayDeldQty(BigDecimal.ZERO);
                goodsCopy.setDisplayDelyQtyNow(BigDecimal.ZERO);
            }else{//自动接收出库
                if (productFlags.isLogisticsFlag()){//自动物流
                    goodsCopy.setDisplayDeldQty(BigDecimal.ZERO);
                }else{//自动自提
                    goodsCopy.setDisplayDelyQtyNow(BigDecimal.ZERO);
                }
            }



            BigDecimal priece = BigDecimal.ZERO;
            BigDecimal sumQty = BigDecimal.ZERO;
            // In detailed yards mode, sales, purchaseRefund and requisition bills drop the input
            // balance.
            if (productFlags.isYards()){
                if (productFlags.isYardsMode()) {
                    if ("sales".equals(orderType) || "purchaseRefund".equals(orderType) || "requisition".equals(orderType)) {
                        goodsCopy.setInputBalanceQty(null);
                        goodsCopy.setInputBalanceSign(null);
                    }
                }
                ///商品明细计算数量和匹数
                BigDecimal totalExpectedOutboundQty = BigDecimal.ZERO;
                // For those bill types in detailed mode, a cut yard takes its cut quantity as both
                // yards and quantity, and an uncut yard folds its balance into its quantity. For
                // example, quantity 10 with balance 0.5 becomes 10.5 after rounding. Balance and
                // cut data are then cleared and cut is set false.
                if (goodsCopy.getDetailYards() != null && goodsCopy.getDetailYards().size() > 0) {
                    for (int i = 0; i < goodsCopy.getDetailYards().size(); i++) {
                        if (productFlags.isYardsMode() && ("sales".equals(orderType) || "purchaseRefund".equals(orderType) || "requisition".equals(orderType))) {
                            goodsCopy.setBalanceQty(BigDecimal.ZERO);
                            BigDecimal balanceQty = goodsCopy.getDetailYards().get(i).getBalanceQty();
                            BigDecimal cutDetailQty = goodsCopy.getDetailYards().get(i).getCutDetailQty();

                            if (goodsCopy.getDetailYards().get(i).getCut()) {
                                goodsCopy.getDetailYards().get(i).setYardsQty(cutDetailQty);
                                goodsCopy.getDetailYards().get(i).setQty(new BigDecimal(numberFormat.format(cutDetailQty)));
                            } else {
                                goodsCopy.getDetailYards().get(i).setQty(new BigDecimal(numberFormat.format(goodsCopy.getDetailYards().get(i).getQty().add(balanceQty))));
                            }
                            goodsCopy.getDetailYards().get(i).setBalanceQty(BigDecimal.ZERO);
                            goodsCopy.getDetailYards().get(i).setCutDetailQty(BigDecimal.ZERO);
                            goodsCopy.getDetailYards().get(i).setCut(false);

                        }
                        // Each yard becomes fresh, unselected input not linked to an inventory
                        // detail, and its quantity joins the line total.
                        goodsCopy.getDetailYards().get(i).setId(null);
                        goodsCopy.getDetailYards().get(i).setSelected(false);
                        goodsCopy.getDetailYards().get(i).setLogistics(false);
                        goodsCopy.getDetailYards().get(i).setInvDetailId(null);
                        goodsCopy.getDetailYards().get(i).setInput(true);
                        goodsCopy.getDetailYards().get(i).setLogisticsNow(false);
                        sumQty = sumQty.add(goodsCopy.getDetailYards().get(i).getQty()); //总数量

                        // With automatic receiving, logistics bills mark each yard as shipped now
                        // and shipped; other bills mark it shipped only.
                        if (productFlags.isAutomaticRecDelFlag()) {//自动接收出库
                            if (productFlags.isLogisticsFlag()){//自动物流
                                goodsCopy.getDetailYards().get(i).setLogisticsNow(true);
                                goodsCopy.getDetailYards().get(i).setLogistics(true);
                            } else {//自动自提
                                goodsCopy.getDetailYards().get(i).setLogistics(true);
                            }
                        }

                    }

                    // Pieces count every yard on requisition bills and only uncut yards elsewhere.
                    // For example, three yards with one cut give 3 or 2. In detailed mode the
                    // first loop has already cleared every cut flag for those bill types, so all
                    // yards count.
                    for (OrderDetailYardsVO goodsYards : goodsCopy.getDetailYards()) {
                        // cut yards add their cut quantity instead of the yards quantity
                        if(goodsYards.getCut()){
                            totalExpectedOutboundQty = totalExpectedOutboundQty.add(goodsYards.getCutDetailQty());
                        }else{
                            totalExpectedOutboundQty = totalExpectedOutboundQty.add(goodsYards.getYardsQty());
                        }
                        if ("requisition".equals(orderType)) {
                            priece = priece.add(BigDecimal.ONE);
                        } else {
                            if (!goodsYards.getCut()) {
                                priece = priece.add(BigDecimal.ONE);
                            }
                        }
                    }
                }


                // A yards line with no yard rows ends with quantity, pieces and expected outbound
                // all zero.
                goodsCopy.setDisplayQty(sumQty);
                goodsCopy.setLocalUseQty(sumQty);
                goodsCopy.setPieceQty(priece);
                goodsCopy.setDestPieceQty(priece);
                goodsCopy.setExpectedOutboundQty(totalExpectedOutboundQty);

                // With automatic receiving, the summed yard quantity becomes the quantity shipped
                // now for logistics bills, or the delivered quantity otherwise.
                if (productFlags.isAutomaticRecDelFlag()) {//自动接收出库
                    if (productFlags.isLogisticsFlag()){//自动物流
                        goodsCopy.setDisplayDelyQtyNow(new BigDecimal(numberFormat.format(sumQty)));
                    }else{//自动自提
                        goodsCopy.setDisplayDeldQty(new BigDecimal(numberFormat.format(sumQty)));
                    }
                }

            }

        }
    }

    /**
     * Subtracts the amount recomputed now through calcItemAmt, so formula lines rerun the
     * calculator; a null total is left as is.
     */
    @Override
    public void removeDetail(OrderDetailVO goods) {
        if (order.getLocalTotalProductAmt() != null) {
            BigDecimal totalAmt = order.getLocalTotalProductAmt().subtract(calcItemAmt(goods));
            order.setLocalTotalProductAmt(totalAmt);
        }
    }

    /**
     * Stores the barcode and tip for later Intents, then posts a JSON object holding the barcode.
     * The tagged reply comes back through onNetRequestSuccessed and onResult.
     */
    private void lookupBarcode(String barcode, boolean showResultsTip) {
        barcodeResultTip = showResultsTip;
        this.barcode = barcode;

        prepareRequest();
        Map<String, String> params = new HashMap<>();
        params.put("barcode", this.barcode);
        httpManager.post("/prod/getByBarcode", gson2.toJson(params), responseType, eventTag);
    }

    /**
     * No match shows a toast in strict mode, or otherwise offers to create a product while keeping
     * the barcode. One match opens the product when it is available with a positive id, and warns
     * when it is disabled. Several matches open the product list before clearing the barcode, so
     * that list still receives it.
     */
    private void handleBarcodeResult(List<ProdVO> prods) {
        if (prods == null || prods.isEmpty()) {
            if(productFlags.isStrictModeFlag()) {
                ToastUtil.showToast(getActivity(), getString(R.string.order_no_product_tip));
            } else {
                showTipDialog("barcode");
            }
        } else {
            if (prods.size() == 1) {
                resetBarcodeState();
                ProdVO prod = prods.get(0);
                if (prod != null && prod.isAvailable() && prod.getId() != null && prod.getId() > 0) {
                    openProductById(String.valueOf(prod.getId()));
                } else if (!prod.isAvailable()) {
                    ToastUtil.showToast(getActivity(), getString(R.string.order_product_disable));
                }
            } else {
                setPriceEditable(null);
                resetBarcodeState();
            }
        }
    }

    /**
     * Carries the scanned barcode and tip to the product detail screen, flagged with
     * resultLocation.
     */
    protected Intent buildProductDetailIntent() {
        Intent intent = new Intent(getActivity(), AbsProductDetailActivity.class);
        intent.putExtra("result", barcode);
        intent.putExtra("resultsTip", barcodeResultTip);
        intent.putExtra("resultLocation", true);
        intent.putExtra("from", orderType);
        return intent;
    }

    /**
     * Takes the line from the panel at the given index and hands the order over through
     * AppDataCache.
     */
    protected Intent buildOrderProductIntent(int index) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), OrderProductActivity.class);
        intent.putExtra("product", salesView.getDetailAt(index));
        intent.putExtra("position", index);
        intent.putExtra("orderType", orderType);
        AppDataCache.getInstance().setOrder(order);
        intent.putExtra("orderProductFlags", productFlags);
        return intent;
    }

    /**
     * Same payload as buildOrderProductIntent, but with a caller-supplied line and no target
     * class.
     */
    protected Intent buildPositionIntent(OrderDetailVO prodVO, int position) {
        Intent intent = new Intent();
        intent.putExtra("product", prodVO);
        intent.putExtra("position", position);
        intent.putExtra("orderType", orderType);
        AppDataCache.getInstance().setOrder(order);
        intent.putExtra("orderProductFlags", productFlags);
        return intent;
    }

    /**
     * Carries the product id as a string, plus the flags and order type, with the order handed
     * over through AppDataCache.
     */
    protected Intent buildProductIdIntent(String prodId) {
        Intent intent = new Intent();
        intent.putExtra("productId", prodId);
        AppDataCache.getInstance().setOrder(order);
        intent.putExtra("orderProductFlags", productFlags);
        intent.putExtra("orderType", orderType);
        return intent;
    }

    /**
     * Result returns with request code 6, where the cached order replaces the current one.
     */
    private void openProductById(String id) {
        final Intent intent = buildProductIdIntent(id);
        startActivityForResult(intent, 6);
    }

    /**
     * Runs on the main thread with priority 100, and handles only replies carrying this fragment's
     * eventTag and a non-empty event code.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestSuccessed(MZResponsePacking<HttpResult> response) {
        if (response != null && response.getEventTag() != null &&
                eventTag.equals(response.getEventTag()) &&
                !TextUtils.isEmpty(response.getEventCode())) {
            handleResponse(response);
        }
    }

    /**
     * Failures pass the same tag and event code filter before reaching onRequestError.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onNetRequestFailed(HttpErrorEvent event) {
        if (event != null && event.getEventTag() != null &&
                eventTag.equals(event.getEventTag()) && !TextUtils.isEmpty(event.getEventCode())) {
            onRequestError(event);
        }
    }

    /**
     * Volume is extent times width times height divided by 1,000,000; for example, 200 by 100 by
     * 50 gives 1. The divisor is a power of ten, so the exact BigDecimal division always
     * terminates. totalAmt is not read.
     */
    protected void prepareDetails(List<OrderDetailVO> details, BigDecimal totalAmt) {
        if (details != null && !details.isEmpty()) {
            if (productFlags.isSize()) {
                for (OrderDetailVO d : details) {
                    d.setVolume(d.getExtent().multiply(d.getWidth()).multiply(d.getHeight()).divide(
                            BigDecimal.valueOf(1000000)));
                }
            }

            // A blank yards text is filled from a positive use quantity; for example, 12.50
            // becomes the text 12.50.
            if (productFlags.isYards()) {
                for (OrderDetailVO d : details) {
                    if (TextUtils.isEmpty(d.getYards())) {
                        if (d.getLocalUseQty().compareTo(BigDecimal.ZERO) == 1) {
                            String yards = String.valueOf(d.getLocalUseQty());
                            d.setYards(yards);
                        }
                    }
                }
            }
            // With color or spec on, each line's product and product id are rebuilt from the line.
            if (productFlags.isColorFlag() || productFlags.isSpecFlag()) {
                for (OrderDetailVO d : details) {
                    ProdVO newProd = ProductNameBuilder.buildProductName(d, productFlags);
                    d.setProduct(newProd);
                    d.setProdId(newProd.getId());
                }
            }
        }

        // Stores the list on the order even when it is null or empty.
        setDetails(details);
    }


    /**
     * Prepares the lines, then gives the panel the order and lines, then the amount, and finally
     * hides the loading indicator; each step is timed in the log.
     */
    protected void refreshDetails(List<OrderDetailVO> details, BigDecimal totalAmt) {
        timerStart = System.nanoTime();
        prepareDetails(details, totalAmt);

        salesView.setOrderModel(order);
        salesView.setDetailsAndRefresh(details,false);

        Log.e("ch_load", "--- handle data3 takes: " + (System.nanoTime()-timerStart)/1000000);

        timerStart = System.nanoTime();
        salesView.setDetailsWithAmount(details,totalAmt);
        Log.e("ch_load", "--- handle data4 takes: " + (System.nanoTime()-timerStart)/1000000);

        timerStart = System.nanoTime();
        hideLoading();
        Log.e("ch_load", "--- handle data5 takes: " + (System.nanoTime()-timerStart)/1000000);
    }

    /**
     * Overridable so a bill type can store the lines elsewhere; here it sets the order's details.
     */
    protected void setDetails(List<OrderDetailVO> details) {
        order.setDetails(details);
    }

    /**
     * The save screen gets the order through AppDataCache and learns whether this bill came from a
     * sales order.
     */
    protected Intent buildNewOrderIntent() {
        Intent intent = new Intent();
        intent.putExtra("from",orderType);
        AppDataCache.getInstance().setOrder(order);
        Log.e("ch_sku_flag","--- 1、sku flag == "+order.isClientSkuFlag());
        intent.putExtra("orderProductFlags", productFlags);
        intent.putExtra("isNewReturnOrder", true);
        intent.putExtra("isSalesOrderCreatePurchase", fromSalesOrder);
        return intent;
    }

    /**
     * Requisition bills need both a source and a destination warehouse; other bills need a client
     * and, with the warehouse flag on, a warehouse. For example, client id 0 shows the
     * select-first message followed by clientLabel. Only then are products checked and the save
     * screen opened with request code 3.
     */
    private void trySaveOrder() {
        if ("requisition".equals(orderType)) {
            if (order == null || order.getSrcWHId() == 0) {
                ToastUtil.showToast(getActivity(), getString(R.string.select_warehouse_out));
                return;
            }
            if (order == null || order.getDestWHId() == 0) {
                ToastUtil.showToast(getActivity(), getString(R.string.select_warehouse_enter));
                return;
            }
        } else {
            if (order == null || order.getClientId() == 0) {
                ToastUtil.showToast(getActivity(), getString(R.string.select_priority) + clientLabel);
                return;
            }
            if (productFlags.isWareHouseFlag() && (order == null || order.getProdWHId() == 0)) {
                ToastUtil.showToast(getActivity(), getString(R.string.select_priority_defaults_warehouse));
                return;
            }
        }

        if (hasNoProducts()) {
            ToastUtil.showToast(getActivity(), getString(R.string.please_select_product));
        } else {
            onBeforeNewOrder();
            startActivityForResult(buildNewOrderIntent(), 3);
        }
    }

    /**
     * Hook run just before the save screen opens; it does nothing here.
     */
    protected void onBeforeNewOrder() {

    }

    /**
     * Returns the panel's isLoaded result, which the callers treat as true when the bill has no
     * products.
     */
    protected boolean hasNoProducts() {
        return salesView.isLoaded();
    }

    /**
     * Reports the user-visible hint of this fragment.
     */
    @Override
    public boolean isActive() {
        return getUserVisibleHint();
    }

    /**
     * Warehouse picker hook with two boolean flags from the request code; it does nothing here.
     */
    protected void onWarehouseSelected(boolean isSrc, boolean onlyEmpty, WarehouseListVO whVO) {
    }

    protected void onAttrsLoaded(List<ProdAttrVO> attrs) {
    }

    /**
     * Hardware scans set suppressSaveTip, so the request code 6 result does not reopen the scanner
     * screen.
     */
    @Override
    public void onScanResult(String result) {
        suppressSaveTip = true;
        lookupBarcode(result, false);
    }

    /**
     * Sets up the date picker with two false options and registers this fragment for its date
     * callback.
     */
    private void initBarcodeHelper() {
        barcodeHelper = DatePickerHelper.create();
        barcodeHelper.setup(getActivity(), false, false);
        barcodeHelper.setCallback(this);
    }

    /**
     * Uses the same per-line rule as calcItemAmt; for example, lines of 3 at 2.00 and 1 at 4.50
     * total 10.50. The order's total is overwritten only for a non-empty list; a null or empty
     * list returns zero and leaves it unchanged.
     */
    @Override
    public BigDecimal calculateTotal(List<OrderDetailVO> details) {
        BigDecimal totalSum = BigDecimal.ZERO;
        BigDecimal amt = BigDecimal.ZERO;
        if (details != null && !details.isEmpty()) {
            for (OrderDetailVO vo : details) {
                if (productFlags.isCustFormulaFlag()) { //公式
                    BigDecimal useQty = BigDecimal.ZERO;
                    if (vo.getUnitRate().compareTo(BigDecimal.ZERO) == 1) {
                        useQty = vo.getLocalUseQty().multiply(vo.getUnitRate());
                    } else {
                        useQty = vo.getLocalUseQty();
                    }
                    FormulaCalculator.calculateFormula(vo, useQty, productFlags, false, true);
                    amt = vo.getLocalFormulaAmount();
                } else {
                    amt = vo.getLocalUseQty().multiply(vo.getUnitPrice());
                }
                totalSum = totalSum.add(amt);
            }
            order.setLocalTotalProductAmt(totalSum);
        }
        return totalSum;
    }

    /**
     * Opens the line editor for the given position with request code 4, whose result replaces the
     * lines and total.
     */
    @Override
    public void setDetailSelected(Boolean show, int position) {
        onPayReceiveChanged(show);
        final Intent intent = buildOrderProductIntent(position);
        startActivityForResult(intent, 4);
    }

    /**
     * Forwards the presenter's force flag, so a forced refresh posts the event even when the
     * advance is zero.
     */
    @Override
    public void onAmtLoaded(ClientAmt amtInfo) {
        updatePayReceiveAmt(amtInfo,amtInfo.forceRefreshAdvanceAmt);
    }
}
