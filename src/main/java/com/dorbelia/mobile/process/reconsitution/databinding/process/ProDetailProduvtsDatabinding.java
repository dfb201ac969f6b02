/*
 * Holds one order's in-stock and out-stock detail lists in the shared ProcessDataModel and runs
 * the one-key process, disassemble, assemble and confirm-assemble operations on them, plus row
 * delete, copy and sort. startOneKey checks the guard flag, points productList at one side through
 * selectDetailList, and dispatches on the type. The start methods build a stripped request with
 * buildQueryVO and ask for confirmation, then oneKeyDeal posts it. refreshAfterHttp appends the
 * returned rows to the opposite side, marks the order, recalculates and notifies the callback,
 * while oneKeyDeal tells responseHandler to refresh amounts and the adapter. processFlag and
 * dealType are set before a request and read again when its response arrives, and recalcTotals
 * rebuilds every derived total after each list change.
 */
package com.dorbelia.mobile.process.reconsitution.databinding.process;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdFormulaVO;
import com.dorbelia.mobile.bean.prod.ProdVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.http.container.HttpCallInfo;
import com.dorbelia.mobile.http.container.HttpContainerCallback;
import com.dorbelia.mobile.http.container.HttpContainerFactory;
import com.dorbelia.mobile.http.container.HttpTask;
import com.dorbelia.mobile.process.bean.ProdProcessQueryVO;
import com.dorbelia.mobile.process.event.OneKeyRequestEvent;
import com.dorbelia.mobile.process.reconsitution.ProcessDataModel;
import com.dorbelia.mobile.process.reconsitution.requests.ProDetailProductsResponseListener;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.DialogUtils2;
import com.dorbelia.mobile.utility.ExpressionCalculator;
import com.dorbelia.mobile.utility.FormulaCalculator;
import com.dorbelia.mobile.utility.ProductNameBuilder;
import com.dorbelia.mobile.utility.ValueUtil;
import com.dorbelia.mobile.utility.sort.ChineseNameComparator;
import com.dorbelia.mobile.utility.sort.DecimalFormatter;
import com.dorbelia.mobile.utility.swipedrag.FirstCharChecker;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Extends BaseDataBinding, which supplies the activity, showToast and getString used throughout;
 * all list state lives in the shared dataModel rather than in this object.
 */
public class ProDetailProduvtsDatabinding extends BaseDataBinding {
    /**
     * Set by create. Each create replaces it, and getInstance returns null until create has run
     * once.
     */
    private static ProDetailProduvtsDatabinding instance;
    /**
     * Set by selectDetailList. It picks which side a request reads (1 sends in-details) and where
     * refreshAfterHttp and appendDetails put the results (1 appends to out-details, 2 to
     * in-details).
     */
    private int processFlag = 1;//1-入库 2-出库
    /**
     * Remembered across the asynchronous request, so refreshAfterHttp and clearTransientFields
     * still know which operation is running. It is compared against "PROCESS",
     * "CONFIIRM_ASSEMBLE", "DISASSEMBLE" and "ASSEMBLE".
     */
    private String dealType = "PROCESS";//处理一键类型
    /**
     * Guards against starting a second operation. startOneKey sets it, and it is cleared on
     * cancel, validation failure, request error, or in refreshAfterHttp. While it is true,
     * startOneKey returns without doing anything.
     */
    private boolean oneKeyDealing = false;//一键处理进行中
    /**
     * Replaced on every startOneKey call and may be null; each use checks for null first.
     */
    private OneKeyCallback callback;
    /**
     * US symbols force a dot as the decimal separator. The pattern has no grouping and keeps at
     * most six fraction digits, dropping trailing zeros, so 1.50000 formats as "1.5" and 0.0000001
     * formats as "0".
     */
    protected DecimalFormat decimalFormat = new DecimalFormat("############0.######", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Filled by getProdIds with in-details first, then out-details. applyFormulas matches formulas
     * to rows by this order.
     */
    public List<OrderDetailVO> allDetails = null;//存储所有的里面数据
    /**
     * Receives RESPONSE_ACTION messages after one-key responses, so the screen can update amounts,
     * refresh the list or open the picker.
     */
    private ProDetailProductsResponseListener responseHandler;
    /**
     * Shared singleton that holds the order, its flags, productList and the displayed totals.
     * Other screens reading the same model see every change made here.
     */
    protected ProcessDataModel dataModel;

    /**
     * Protected, so callers go through create, which also records the static instance.
     */
    protected ProDetailProduvtsDatabinding(BaseActivity activity, ProDetailProductsResponseListener responder) {
        super(activity);
        responseHandler = responder;
        dataModel = ProcessDataModel.getInstance();
    }

    //instance
    public static ProDetailProduvtsDatabinding create(BaseActivity activity, ProDetailProductsResponseListener responseHandler) {
        instance = new ProDetailProduvtsDatabinding(activity, responseHandler);
        return instance;
    }

    public static ProDetailProduvtsDatabinding getInstance() {
        return instance;
    }

    @Override
    protected String getTag() {
        return "ProDetailProduvtsDatabinding";
    }

    /**
     * 执行订单一键加工
     */
    public void oneKeyDeal(OneKeyRequestEvent oneKeyRequestEvent) {
        // Maps dealWhat to an endpoint. Confirm-assemble also gets its own tag so onResult can
        // branch on it. An unknown value leaves action null.
        Log.i("TAG", ">>>>>>>>>>>> oneKeyDeal " + oneKeyRequestEvent.dealWhat);
        String action = null;
        String httpTag = "oneKeyDeal";
        switch (oneKeyRequestEvent.dealWhat) {
            case "PROCESS":
                action = "/prod/processInfo/list";
                break;
            case "DISASSEMBLE":
                action = "/prod/disassemblyInfo/list";
                break;
            case "CONFIIRM_ASSEMBLE":
                action = "/prod/packageInfo/list";
                httpTag = "oneKeyDeal_PACKAGEINFO";
                break;
            default:
                break;
        }
        HttpTask task = new HttpTask<>();
        // The anonymous TypeToken subclass captures the full generic type, so the response data is
        // parsed as a List of OrderDetailVO.
        Type type = new TypeToken<HttpResult<List<OrderDetailVO>>>() {
        }.getType();
        task.setUrl(action).setType(type).setBody(oneKeyRequestEvent.prodProcessQueryVO).setTag(httpTag);
        HttpContainerFactory.create(activity, false).request(task).setCallback(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, HttpCallInfo callinfo) {
                // May be null or empty. The branches below pass it on to refreshAfterHttp, which
                // handles both cases.
                List<OrderDetailVO> details = (List<OrderDetailVO>) result.getData();
                if (!ValueUtil.isEmptyList(details)) {
                    for (OrderDetailVO detailVO : details) {//一键 赋值 添加项
                        // Returned rows start with their use quantity equal to the server's
                        // display quantity, because the amount, quantity and weight totals read
                        // getLocalUseQty.
                        detailVO.setLocalUseQty(detailVO.getDisplayQty());
                    }

                    // Uses the same naming rule as fillProductInfo, so returned rows carry a
                    // ProdVO and prodId before they are appended and totalled.
                    if (dataModel.orderProductFlags.isColorFlag() || dataModel.orderProductFlags.isSpecFlag()) {
                        for (OrderDetailVO detailVO : details) {
                            ProdVO prod = ProductNameBuilder.buildProductName(detailVO, dataModel.orderProductFlags);
                            detailVO.setProduct(prod);
                            detailVO.setProdId(prod.getId());
                        }
                    }
                }

                // For confirm-assemble, one returned row is appended at once. Several returned
                // rows go to a picker screen instead of being appended here. An empty result
                // still goes through refreshAfterHttp, which clears oneKeyDealing and hides the
                // loading dialog.
                if (callinfo.tag.equals("oneKeyDeal_PACKAGEINFO")) {
                    if (ValueUtil.isEmptyList(details)) {
                        refreshAfterHttp(details, false);
                        return false;
                    }
                    if (details.size() == 1) {
                        // Appends the single row and recalculates. The product total is null when
                        // the order has no in-details (calcAmount returns null then), and in that
                        // case the displayed amounts are left alone.
                        dataModel.orderDetailVo = refreshAfterHttp(details, true);
                        if (dataModel.orderDetailVo.getLocalTotalProductAmt() != null) {
                            dataModel.totalProductsAmt = dataModel.orderDetailVo.getLocalTotalProductAmt();
                            dataModel.totalDeliveryAmt = dataModel.orderDetailVo.getLocalTotalDeliveryAmt();
                            responseHandler.handleResponse(RESPONSE_ACTION.refreshCalculateOrderAmt, true);
                        }
                        responseHandler.handleResponse(RESPONSE_ACTION.updateAdapter);
                    } else {
                        refreshAfterHttp(details, false);
                        // needCalc false means nothing is appended and the callback gets false.
                        // The rows go to the picker as a fresh ArrayList, together with the side
                        // that was used.
                        responseHandler.handleResponse(RESPONSE_ACTION.go_CheckCombinationProActivity, new ArrayList<OrderDetailVO>(details), processFlag);
                    }
                } else {
                    // Runs even for an empty result. refreshAfterHttp then skips appending and
                    // recalculation but still reports needCalc true to the callback.
                    dataModel.orderDetailVo = refreshAfterHttp(details, true);
                    if (dataModel.orderDetailVo.getLocalTotalProductAmt() != null) {
                        dataModel.totalProductsAmt = dataModel.orderDetailVo.getLocalTotalProductAmt();
                        dataModel.totalDeliveryAmt = dataModel.orderDetailVo.getLocalTotalDeliveryAmt();
                        responseHandler.handleResponse(RESPONSE_ACTION.refreshCalculateOrderAmt, true);
                    }
                    responseHandler.handleResponse(RESPONSE_ACTION.updateAdapter);
                }
                return false;
            }

            @Override
            public void onRequestError(HttpCallInfo callinfo) {
                // Only the guard is reset here. The callback is not told about the failure.
                oneKeyDealing = false;
            }
        });
    }

    /**
     * Recomputes everything and copies the amounts into the model. Unlike oneKeyDeal, it sends no
     * responseHandler message, so the caller refreshes the view itself.
     */
    public void refreshTotals() {
        recalcTotals();

        if (dataModel.orderDetailVo.getLocalTotalProductAmt() != null) {
            dataModel.totalProductsAmt = dataModel.orderDetailVo.getLocalTotalProductAmt();
            dataModel.totalDeliveryAmt = dataModel.orderDetailVo.getLocalTotalDeliveryAmt();
        }
    }

    /**
     * 用缓存中的出入库明细更新订单，并刷新合计数据
     */
    public OrderVO saveAndGetOrder() {
        //缓存中没有订单时先存入当前订单
        if (AppDataCache.getInstance().getOrder() == null) {
            AppDataCache.getInstance().setOrder(dataModel.orderDetailVo);
        }
        // The order takes its detail lists from the cached order. When the cache was empty, it was
        // just filled from this same order above.
        dataModel.orderDetailVo.setInDetails(AppDataCache.getInstance().getOrder().getInDetails());
        dataModel.orderDetailVo.setOutDetails(AppDataCache.getInstance().getOrder().getOutDetails());

        //更新合计数据
        recalcTotals();

        return dataModel.orderDetailVo;
    }

    /**
     * fillProductInfo runs first because getTotalVolume reads the volume it sets when the size
     * flag is on. Amounts are computed over in-details only, and the box, volume and weight totals
     * per side. Each getDetailList call repoints productList, so afterwards it refers to whichever
     * side was read last.
     */
    private void recalcTotals() {
        fillProductInfo(dataModel.orderDetailVo.getInDetails());
        fillProductInfo(dataModel.orderDetailVo.getOutDetails());

        //刷新一下总箱数
        dataModel.orderDetailVo.setLocalTotalBox(getTotalCartons(1));
        dataModel.orderDetailVo.setLocalTotalVolume(getTotalVolume(1));
        dataModel.orderDetailVo.setLocalTotalWeight(getTotalWeight(1));
        dataModel.orderDetailVo.setLocalTotalProductAmt(getTotalProductAmt());
        //刷新一下总交货金额
        dataModel.orderDetailVo.setLocalTotalDeliveryAmt(getTotalDeliveryAmt());

        dataModel.orderDetailVo.setLocalOutTotalBox(getTotalCartons(2));
        getOutTotalQty(true);
        dataModel.orderDetailVo.setLocalOutTotalVolume(getTotalVolume(2));
        dataModel.orderDetailVo.setLocalOutTotalWeight(getTotalWeight(2));

        // Without the custom formula flag, the two inventory reduction totals keep their previous
        // values.
        if (dataModel.orderProductFlags.isCustFormulaFlag()) {
            dataModel.orderDetailVo.setLocalInTotalInventoryReduction(getInventoryReduction(1));
            dataModel.orderDetailVo.setLocalOutTotalInventoryReduction(getInventoryReduction(2));
        }
    }

    public OrderVO getOrderVO() {
        return dataModel.orderDetailVo;
    }

    public OrderProductFlags getOrderProductFlags() {
        return dataModel.orderProductFlags;
    }

    /**
     * Passed as the first argument to responseHandler.handleResponse.
     * go_CheckCombinationProActivity carries the rows and the side, and refreshCalculateOrderAmt
     * carries true.
     */
    public enum RESPONSE_ACTION {
        go_CheckCombinationProActivity, refreshCalculateOrderAmt, updateAdapter,
    }

    /**
     * 订单中相应的商品列表（结果）
     *
     * @param io_type 1-入库 2-出库
     * @return
     */
    public synchronized List<OrderDetailVO> getDetailList(int io_type) {
        // Side effect: productList is repointed to the requested side. Returns null when there is
        // no order; 1 gives in-details and any other value out-details.
        List<OrderDetailVO> details = null;
        if (dataModel.orderDetailVo == null) {
        } else {
            dataModel.productList = io_type == 1 ? dataModel.orderDetailVo.getInDetails() : dataModel.orderDetailVo.getOutDetails();
            details = dataModel.productList;
        }
        return details;
    }

    /**
     * 填充明细的体积、商品信息和原价
     *
     * @param details
     */
    protected void fillProductInfo(List<OrderDetailVO> details) {
        // Null or empty lists are left untouched, so callers can pass either side unchecked.
        if (details == null || details.isEmpty()) {
            return;
        }

        //填充体积、名称、原价
        if (dataModel.orderProductFlags.isSize()) {
            for (OrderDetailVO detailVO : details) {
                // Divides the product of the three dimensions by one million, which always
                // terminates, so no rounding mode is needed. For example, 100 × 50 × 20 = 100000,
                // giving 0.1 and a display string of "0.1".
                BigDecimal volume = detailVO.getExtent().multiply(detailVO.getWidth()).multiply(detailVO.getHeight()).divide(BigDecimal.valueOf(1000000));
                detailVO.setVolume(volume);
                detailVO.setLocalVolume(decimalFormat.format(volume));
            }
        }
        // With color or spec enabled, ProductNameBuilder builds the product. Otherwise a bare
        // ProdVO gets the name from the dimension attribute and keeps the row's prodId.
        if (dataModel.orderProductFlags.isColorFlag() || dataModel.orderProductFlags.isSpecFlag()) {
            for (OrderDetailVO detailVO : details) {
                ProdVO prod = ProductNameBuilder.buildProductName(detailVO, dataModel.orderProductFlags);
                detailVO.setProduct(prod);
                detailVO.setProdId(prod.getId());
            }
        } else {
            for (OrderDetailVO detailVO : details) {
                ProdVO prod = new ProdVO();
                prod.setChenName(detailVO.getProdDimUnitVO().getProdDimAttrVO().getProdName());
                prod.setId(detailVO.getProdId());
                detailVO.setProduct(prod);
                detailVO.setProdId(prod.getId());
            }
        }

        //填原价
        for (OrderDetailVO detailVO : details) {
            // Runs on every recalculation, so originalPrice always tracks the current unit price.
            detailVO.setOriginalPrice(detailVO.getUnitPrice());
        }

    }

    /**
     * 接口回调
     */
    public interface OneKeyCallback {
        /**
         * type is the dealType string; succ is false when the request could not be built, and for
         * refreshAfterHttp it equals needCalc.
         */
        void onOneKeyFinished(String type, boolean succ);
    }

    /**
     * 开始一键操作
     *
     * @param io_type
     */
    public synchronized void startOneKey(int io_type, String type, OneKeyCallback callback) {
        // A second tap while a request or dialog is pending is ignored.
        if (oneKeyDealing) {
            Log.i("TAG", ">>>>> oneKeyDeal oneKeyDealling");
            return;
        }
        if (!hasDetails(io_type)) {
            return;
        }
        // Must run before dispatch, because every start method reads productList and processFlag.
        selectDetailList(io_type);
        oneKeyDealing = true;
        dealType = type;
        this.callback = callback;
        // Only ASSEMBLE finishes locally. The other three show a dialog and end asynchronously.
        switch (dealType) {
            case "CONFIIRM_ASSEMBLE":
                confirmAssemble();
                break;
            case "PROCESS":
                startProcess();
                break;
            case "ASSEMBLE":
                finishAssemble();
                break;
            case "DISASSEMBLE":
                startDisassemble();
                break;
            default:
                break;

        }
    }

    /**
     * 是否存在订单中
     *
     * @param io_type
     * @return
     */
    boolean hasDetails(int io_type) {
        // Any io_type other than 1 or 2 counts as having details whenever an order exists.
        boolean hasDetail = true;
        if (dataModel.orderDetailVo == null) {
            Log.i("TAG", ">>>>> oneKeyDeal orderDetailVo == null");
            hasDetail = false;

        } else if (io_type == 1 && (dataModel.orderDetailVo.getInDetails() == null || dataModel.orderDetailVo.getInDetails().isEmpty())) {
            Log.i("TAG", ">>>>> oneKeyDeal orderDetailVo.getInDetails() == null");
            hasDetail = false;

        } else if (io_type == 2 && (dataModel.orderDetailVo.getOutDetails() == null || dataModel.orderDetailVo.getOutDetails().isEmpty())) {
            Log.i("TAG", ">>>>> oneKeyDeal orderDetailVo.getOutDetails() == null");
            hasDetail = false;
        }
        return hasDetail;
    }

    /**
     * 选择 操作 出货 入货 商品选择
     *
     * @param io_type 1-入库 2-出库
     */
    void selectDetailList(int io_type) {
        processFlag = io_type;
        dataModel.productList = io_type == 1 ? dataModel.orderDetailVo.getInDetails() : dataModel.orderDetailVo.getOutDetails();
    }

    /**
     * 完成组合  仅仅把details的选择值清空一下
     */
    void finishAssemble() {
        // ASSEMBLE sends no request. It only clears selection marks and reports success.
        for (OrderDetailVO detailVO : dataModel.productList) {
            detailVO.setLocalProductSelected(false);//保存清空选择框
        }
        if (callback != null) {
            callback.onOneKeyFinished("ASSEMBLE", true);
            oneKeyDealing = false;
        }
    }

    /**
     * 结束选择 清空数据
     */
    public void clearSelection() {
        // Assumes productList has been set, by selectDetailList or getDetailList, before this is
        // called.
        for (OrderDetailVO detailVO : dataModel.productList) {
            detailVO.setLocalProductSelected(false);//清空选择
        }
    }

    void confirmAssemble() {
        //确认组合
        int selectNum = 0;
        // Selection is a nullable Boolean, and null counts as unselected.
        for (OrderDetailVO detailVO : dataModel.productList) {
            if (detailVO.isLocalProductSelected() != null && detailVO.isLocalProductSelected()) {
                ++selectNum;
            }
        }
        // Needs at least two selected rows. Below that, a toast is shown and the guard is cleared
        // without calling the callback.
        if (selectNum < 2) {
            showToast(getString(R.string.atleast2));
            oneKeyDealing = false;
            return;
        }
        final ProdProcessQueryVO prodProcessQueryVO = buildQueryVO();
        // When no request could be built, selections are cleared and the callback gets false.
        if (prodProcessQueryVO == null) {
            for (OrderDetailVO detailVO : dataModel.productList) {
                detailVO.setLocalProductSelected(false);//保存清空选择框
            }
            if (callback != null) {
                callback.onOneKeyFinished("CONFIIRM_ASSEMBLE", false);
            }
            oneKeyDealing = false;
            return;
        }
        // Yes sends the confirm-assemble request with the captured query. No just clears the
        // guard.
        DialogUtils2.showBooleanConfirmDialog(getString(R.string.onekey_combination_stock_details_tip_dialog_more), new DialogUtils2.BooleanCallback() {

            @Override
            public void onResult(boolean yes) {
                if (yes) {
                    oneKeyDeal(new OneKeyRequestEvent("CONFIIRM_ASSEMBLE", prodProcessQueryVO));

                } else {
                    oneKeyDealing = false;
                }
            }
        });
    }

    /**
     * 返回当前订单中的详情数量是否是大于等于2
     *
     * @return
     */
    public boolean hasMultipleDetails() {
        // Counts rows on both sides, for example 1 in-detail and 1 out-detail gives true. Both
        // lists must be non-null.
        return dataModel.orderDetailVo.getOutDetails().size() + dataModel.orderDetailVo.getInDetails().size() >= 2;
    }

    void startProcess() {
        clearSelection();
        // The processed flag is set by refreshAfterHttp after a successful PROCESS, so an order
        // can be processed only once; later attempts just show a toast.
        if (dataModel.orderDetailVo.getProcessed()) {
            showToast(getString(R.string.just_process_1));
            oneKeyDealing = false;
            return;
        }
        final ProdProcessQueryVO prodProcessQueryVO = buildQueryVO();
        if (prodProcessQueryVO == null) {
            if (callback != null) {
                callback.onOneKeyFinished("PROCESS", false);
            }
            oneKeyDealing = false;
            return;
        }
        // The prompt text depends on which side is being processed.
        DialogUtils2.showBooleanConfirmDialog(processFlag == 1 ? getString(R.string.onekey_process_in_stock_details_tip_dialog_more) : getString(R.string.onekey_process_out_stock_details_tip_dialog_more), new DialogUtils2.BooleanCallback() {
            @Override
            public void onResult(boolean yes) {
                if (yes) {//开始订单一键处理
                    oneKeyDeal(new OneKeyRequestEvent("PROCESS", prodProcessQueryVO));

                } else {
                    oneKeyDealing = false;
                }

            }
        });
    }

    void startDisassemble() {
        clearSelection();
        // Each side has its own disassembled flag, so disassembling in-details does not block a
        // later disassembly of out-details.
        if (processFlag == 1 && dataModel.orderDetailVo.getInDecompd()) {
            showToast(getString(R.string.indetail_dis_1));
            oneKeyDealing = false;
            return;
        }
        if (processFlag == 2 && dataModel.orderDetailVo.getOutDecompd()) {
            showToast(getString(R.string.outdetail_dis_1));
            oneKeyDealing = false;
            return;
        }
        final ProdProcessQueryVO prodProcessQueryVO = buildQueryVO();
        if (prodProcessQueryVO == null) {
            if (callback != null) {
                callback.onOneKeyFinished("DISASSEMBLE", false);
            }
            oneKeyDealing = false;
            return;
        }
        DialogUtils2.showBooleanConfirmDialog(processFlag == 1 ? getString(R.string.onekey_disassembly_in_stock_details_tip_dialog_more) : getString(R.string.onekey_disassembly_out_stock_details_tip_dialog_more), new DialogUtils2.BooleanCallback() {
            @Override
            public void onResult(boolean yes) {
                if (yes) {
                    oneKeyDeal(new OneKeyRequestEvent("DISASSEMBLE", prodProcessQueryVO));
                } else {
                    oneKeyDealing = false;
                }
            }
        });
    }

    /**
     * Clears the guard and hides the loading dialog before anything else, so every response path
     * resets the UI state even when nothing is appended.
     */
    public synchronized OrderVO refreshAfterHttp(List<OrderDetailVO> details, boolean needCalc) {
        oneKeyDealing = false;
        DialogUtils2.getInstance().hideLoadingDialog();
        Log.i("TAG", ">>>>>> refreshDataAfterHttpRequest " + needCalc + "   processFlag = " + processFlag);
        if (needCalc && details != null && !details.isEmpty()) {
            Log.i("TAG", ">>>>>> refreshDataAfterHttpRequest details.SIZE = " + details.size());
            if (AppDataCache.getInstance().getOrder() == null) {
                AppDataCache.getInstance().setOrder(dataModel.orderDetailVo);
            }
            // Results land on the side opposite the request. Processing in-details produces
            // out-details, and the reverse.
            if (processFlag == 1) {//入库加工
                dataModel.orderDetailVo.getOutDetails().addAll(details);
            } else if (processFlag == 2) {//出库加工
                dataModel.orderDetailVo.getInDetails().addAll(details);
            }

            // Maps dealType to a case number. ASSEMBLE and unknown types hit no case, so no flag
            // or toast follows.
            int type = -1;
            switch (dealType) {
                case "PROCESS":
                    type = 0;
                    break;
                case "CONFIIRM_ASSEMBLE":
                    type = 1;
                    break;
                case "DISASSEMBLE":
                    type = 2;
                    break;
                default:
                    break;
            }

            switch (type) {
                case 0:
                    dataModel.orderDetailVo.setProcessed(true);
                    showToast(getString(R.string.onekey_process_suc));
                    break;
                case 1:
                    // Clears the marks left by the confirm-assemble selection.
                    for (OrderDetailVO detailVO : dataModel.productList) {
                        detailVO.setLocalProductSelected(false);//保存清空选择框
                    }
                    showToast(getString(R.string.onekey_assemble_suc));
                    break;
                case 2:
                    if (processFlag == 1) {
                        dataModel.orderDetailVo.setInDecompd(true);
                    } else if (processFlag == 2) {
                        dataModel.orderDetailVo.setOutDecompd(true);
                    }
                    showToast(getString(R.string.onekey_dis_suc));
                    break;
                default:
                    break;
            }

            // Recalculates only when rows were appended, so the empty and picker paths keep the
            // old totals.
            recalcTotals();
        }
        if (callback != null) {
            // The callback gets needCalc as its success value, so the picker and empty paths
            // report false.
            callback.onOneKeyFinished(dealType, needCalc);
        }

        return dataModel.orderDetailVo;
    }

    /**
     * 一键的时候需要
     */
    public OrderVO appendDetails(List<OrderDetailVO> details) {
        // Uses the same opposite-side placement as refreshAfterHttp, but sets no flags, shows no
        // toast and does no recalculation; callers recompute totals themselves.
        if (processFlag == 1) {//入库加工
            dataModel.orderDetailVo.getOutDetails().addAll(details);
        } else if (processFlag == 2) {//出库加工
            dataModel.orderDetailVo.getInDetails().addAll(details);
        }
        return dataModel.orderDetailVo;
    }


    /**
     * 删除指定位置的商品并刷新合计
     *
     * @param po
     */
    public synchronized void deleteProduct(int po, int io_type, List<OrderDetailVO> sourceDetails) {
        // po indexes the chosen side. Nothing happens when the order or that side is empty, or
        // when po is past the end.
        if (!hasDetails(io_type)) {
            return;
        }
        selectDetailList(io_type);
        if (ValueUtil.isEmptyList(dataModel.productList) || po >= dataModel.productList.size()) {
            Log.i("TAG", ">>>>>>>>>>> deleteProduct ERROR");
            return;
        }
        OrderDetailVO detailVO = dataModel.productList.get(po);
        // The row is removed by object from both the model list and the caller's list, so each
        // list loses that row even if the two are different objects.
        dataModel.productList.remove(detailVO);
        sourceDetails.remove(detailVO);
        if (dataModel.orderDetailVo.getLocalTotalProductAmt() != null) {
            BigDecimal totalProductAmt = dataModel.orderDetailVo.getLocalTotalProductAmt().subtract(calcItemAmount(detailVO));
            dataModel.orderDetailVo.setLocalTotalProductAmt(totalProductAmt);
        }
        // Rebuilds all totals from the shortened lists.
        recalcTotals();

    }

    /**
     * 复制
     */
    public synchronized void copyProduct(int po, int io_type, List<OrderDetailVO> sourceDetails) {
        if (!hasDetails(io_type)) {
            return;
        }
        selectDetailList(io_type);
        if (ValueUtil.isEmptyList(dataModel.productList) || po >= dataModel.productList.size()) {
            Log.i("TAG", ">>>>>>>>>>> copyProduct ERROR");
            return;
        }
        // The copy is appended after the last row of the chosen side and of the caller's list.
        OrderDetailVO detailVO = dataModel.productList.get(po);
        try {
            OrderDetailVO copyOrderDetailVO = DataUtil.copyOrderDetail(detailVO);
            // Delivered and delivering counts are zeroed, so the copy starts with nothing
            // delivered.
            copyOrderDetailVO.setDisplayDeldQty(BigDecimal.ZERO);
            copyOrderDetailVO.setDisplayDeldCartons(BigDecimal.ZERO);
            copyOrderDetailVO.setDisplayDelyCartonsNow(BigDecimal.ZERO);
            copyOrderDetailVO.setDisplayDelyQtyNow(BigDecimal.ZERO);

            // The copy carries none of the row or order identifiers of the source row.
            copyOrderDetailVO.setId(null);
            copyOrderDetailVO.setSalesOrderDetailId(null);
            copyOrderDetailVO.setSalesOrderId(null);
            copyOrderDetailVO.setPurOrderId(null);

            //处理单订单明细中的清空主键去除
            copyOrderDetailVO.setSalesRefundOrderDetailId(null);
            copyOrderDetailVO.setPurOrderDetailId(null);

            //清空分解明细的主键
            if (copyOrderDetailVO.getDecompdDetail() != null && copyOrderDetailVO.getDecompdDetail().size() > 0) {
                for (int i = 0; i < copyOrderDetailVO.getDecompdDetail().size(); i++) {
                    copyOrderDetailVO.getDecompdDetail().get(i).setId(null);
                }
            }

            dataModel.productList.add(copyOrderDetailVO);
            sourceDetails.add(copyOrderDetailVO);
            if (dataModel.orderDetailVo.getLocalTotalProductAmt() != null) {
                BigDecimal totalProductAmt = dataModel.orderDetailVo.getLocalTotalProductAmt().add(calcItemAmount(copyOrderDetailVO));
                dataModel.orderDetailVo.setLocalTotalProductAmt(totalProductAmt);
            }
            recalcTotals();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按商品名称排序
     *
     * @param io_type
     */
    public synchronized void sortProducts(int io_type) {
        if (!hasDetails(io_type)) {
            return;
        }
        selectDetailList(io_type);
        //按名称首字符分成两组
        List<OrderDetailVO> enList = new ArrayList<>();
        List<OrderDetailVO> cnList = new ArrayList<>();
        List<OrderDetailVO> noNameList = new ArrayList<>();
        // Rows with no name from either source are left unsorted and placed after all other rows.
        for (OrderDetailVO detailVO : dataModel.productList) {
            // Uses the product name set by fillProductInfo and falls back to the dimension
            // attribute name. getProduct must be non-null here.
            String prodName = detailVO.getProduct().getName();
            if (TextUtils.isEmpty(prodName)) {
                prodName = detailVO.getProdDimUnitVO().getProdDimAttrVO().getProdName();
            }
            if (TextUtils.isEmpty(prodName)) {
                noNameList.add(detailVO);
                continue;
            }
            // 先把第一个字取出来
            String header = prodName.substring(0, 1);
            // Rows passing FirstCharChecker.isDigit are sorted with DecimalFormatter, and all
            // others with ChineseNameComparator. The final order is the second group, then the
            // first, then unnamed rows.
            if (FirstCharChecker.isDigit(header)) {
                cnList.add(detailVO);
            } else {
                enList.add(detailVO);
            }
        }
        //两组分别排序
        Collections.sort(enList, new ChineseNameComparator());
        Collections.sort(cnList, new DecimalFormatter());
        //清空实际的List
        dataModel.productList.clear();
        //按顺序插入实际的List
        dataModel.productList.addAll(enList);
        dataModel.productList.addAll(cnList);
        dataModel.productList.addAll(noNameList);
    }

    /**
     * 取出商品总金额
     *
     * @return
     */
    protected BigDecimal getTotalProductAmt() {
        // Type 0 sums use quantities over in-details.
        return calcAmount(0);

    }

    protected BigDecimal getTotalDeliveryAmt() {
        return calcAmount(1);
    }

    /**
     * 计算 商品或交货金额
     *
     * @param type 0-商品金额 1-交货金额
     * @return
     */
    protected BigDecimal calcAmount(int type) {
        // Returns null, not zero, when there are no in-details. The null checks in oneKeyDeal and
        // refreshTotals depend on this.
        if (!hasDetails(1)) {
            return null;
        }
        // Only in-details are totalled, whatever side is selected.
        List<OrderDetailVO> list = getDetailList(1);
        BigDecimal totalAmount = BigDecimal.ZERO;
        BigDecimal modelCount = null;
        BigDecimal deliveredCount = null;
        BigDecimal useQty = null;
        for (OrderDetailVO orderDetail : list) {
            if (1 == type) {//交货金额
                if (dataModel.orderProductFlags.isBoxFlag() && dataModel.orderProductFlags.isBoxDeliveryReceiveFlag()) {// 箱数交货
                    // In box delivery mode, delivered cartons are converted to units, for example
                    // 3 cartons × 12 per carton = 36.
                    deliveredCount = orderDetail.getDisplayDeldCartons().multiply(orderDetail.getEachCarton());
                } else {//标准单位数交货
                    deliveredCount = orderDetail.getDisplayDeldQty();
                }
                modelCount = deliveredCount;
            } else {//商品金额
                useQty = orderDetail.getLocalUseQty();
                modelCount = useQty;
            }

            BigDecimal unitRate = orderDetail.getUnitRate();
            // The rate-converted count feeds only the formula product-amount path. The plain path
            // and the delivery formula use unconverted counts.
            modelCount = modelCount.multiply(unitRate);
            if (dataModel.orderProductFlags.isCustFormulaFlag()) {
                BigDecimal result = BigDecimal.ZERO;
                if (1 == type) {
                    // The delivery amount evaluates the expression built from the row's
                    // amountFormula with the delivered count. isInventory false means minus signs
                    // are kept as written.
                    result = parseQty(FormulaCalculator.buildAmountExpression(false, orderDetail.getAmountFormula(),
                            orderDetail, deliveredCount, dataModel.orderProductFlags, true, true), false);
                    totalAmount = totalAmount.add(result);
                } else {
                    // applyFormula stores its result in localFormulaAmount, which is read straight
                    // back.
                    FormulaCalculator.applyFormula(orderDetail, modelCount, dataModel.orderProductFlags, false, true);
                    totalAmount = totalAmount.add(orderDetail.getLocalFormulaAmount());
                }

            } else {
                // Price and quantity are each rounded to at most six decimals before multiplying,
                // for example 2.5 × 4 = 10.0. Since the delivery pass runs after the product pass
                // in recalcTotals, localFormulaAmount ends up holding the delivery value on this
                // path.
                BigDecimal itemTotal = new BigDecimal(decimalFormat.format(orderDetail.getUnitPrice())).multiply(new BigDecimal(decimalFormat.format(1 == type ? deliveredCount : useQty)));
                orderDetail.setLocalFormulaAmount(itemTotal);
                totalAmount = totalAmount.add(itemTotal);
            }
        }
        return totalAmount;
    }

    /**
     * 取出总数量
     *
     * @return
     */
    public BigDecimal getTotalQty(boolean reduction) {
        // With reduction, each use quantity is multiplied by its unit rate, for example 5 × 12 =
        // 60. A zero rate gives zero here, unlike the weight total.
        if (!hasDetails(1)) {
            return BigDecimal.ZERO;
        }
        List<OrderDetailVO> list = getDetailList(1);
        BigDecimal totalQty = BigDecimal.ZERO;
        for (OrderDetailVO OrderDetail : list) {
                if(reduction){
                    totalQty = totalQty.add(OrderDetail.getLocalUseQty().multiply(OrderDetail.getUnitRate()));
                }else{
                    totalQty = totalQty.add(OrderDetail.getLocalUseQty());
                }

        }
        return totalQty;
    }

    /**
     * 取出总交货量
     *
     * @return
     */
    public BigDecimal getTotalDeliveredQty() {
        BigDecimal totalQty = BigDecimal.ZERO;
        if (!hasDetails(1)) {
            return totalQty;
        }
        List<OrderDetailVO> list = getDetailList(1);
        BigDecimal total;
        for (OrderDetailVO OrderDetail : list) {
            if (dataModel.orderProductFlags.isBoxFlag() && dataModel.orderProductFlags.isBoxDeliveryReceiveFlag()) {
                 // With box delivery, the carton multiplier is applied to delivered cartons.
                 total = OrderDetail.getDisplayDeldCartons()
                        .multiply(OrderDetail.getEachCarton())
                        .multiply(OrderDetail.getUnitRate());
            } else {
                // Standard mode: delivered units times unit rate.
                total = OrderDetail.getDisplayDeldQty().multiply(OrderDetail.getUnitRate());
            }
            totalQty = totalQty.add(total);
        }
        return totalQty;
    }

    /**
     * Same rule as getTotalQty, but over out-details.
     */
    public BigDecimal getOutTotalQty(boolean reduction) {
        BigDecimal totalQty = BigDecimal.ZERO;
        if (!hasDetails(2)) {
            return totalQty;
        }
        List<OrderDetailVO> list = getDetailList(2);
        for (OrderDetailVO OrderDetail : list) {
            if(reduction){
                totalQty = totalQty.add(OrderDetail.getLocalUseQty().multiply(OrderDetail.getUnitRate()));
            }else{
                totalQty = totalQty.add(OrderDetail.getLocalUseQty());
            }
        }
        return totalQty;
    }




    public BigDecimal getInventoryReduction(int orderPro) {
        BigDecimal totalQty = BigDecimal.ZERO;
        if (!hasDetails(orderPro)) {
            return totalQty;
        }
        List<OrderDetailVO> list = orderPro == 1 ?  dataModel.orderDetailVo.getInDetails() : dataModel.orderDetailVo.getOutDetails();
        for (OrderDetailVO orderDetail:list ) {
            // The existing comment's rule in numbers: use 2 with rate 0 gives 2, and use 2 with
            // rate 3 gives 6.
            BigDecimal modelCount = orderDetail.getUnitRate(); //获取单位换算量，为0时按1计
            modelCount = (modelCount.compareTo(BigDecimal.ZERO) == 0) ? BigDecimal.ONE : modelCount;
            BigDecimal useQty = orderDetail.getLocalUseQty().multiply(modelCount); //单位交易数 * 单位换算量   商品数量
            // Called with its last flag false, the formula result is an inventory quantity, and
            // these results are summed.
            BigDecimal inventoryQty = FormulaCalculator.applyFormula(orderDetail,useQty,
                    dataModel.orderProductFlags,false,false);
            totalQty = totalQty.add(inventoryQty);
        }
        return totalQty;
    }

    /**
     * 取出总箱数
     *
     * @return
     */
    public BigDecimal getTotalCartons(int where) {
        BigDecimal totalCartons = BigDecimal.ZERO;
        if (!hasDetails(where)) {
            return totalCartons;
        }
        List<OrderDetailVO> list = getDetailList(where);
        for(OrderDetailVO orderDetailVo : list){
            // A null cartons value on any row would stop the sum.
            totalCartons = totalCartons.add(orderDetailVo.getCartons());
        }
        return totalCartons;
    }

    /**
     * 取出总体积
     * @return
     */
    public BigDecimal getTotalVolume(int where) {
        BigDecimal totalVolume = BigDecimal.ZERO;
        if (!hasDetails(where)) {
            return totalVolume;
        }
        List<OrderDetailVO> list = getDetailList(where);
        BigDecimal cartonCount = null;

        // 总箱数和体积累计
        for (OrderDetailVO orderDetailVo : list) {
            // 订单明细里面的箱数
            cartonCount = orderDetailVo.getCartons();
            // 体积
            BigDecimal vol = orderDetailVo.getVolume();
            // In box mode, the row volume counts per carton, for example 3 cartons × 0.1 = 0.3.
            // Otherwise each row's volume is added once.
            if (dataModel.orderProductFlags.isBoxFlag()) {
                // 有箱数累计箱数和体积
                vol = cartonCount.multiply(vol);
                totalVolume = totalVolume.add(vol);
            } else {
                totalVolume = totalVolume.add(vol);
            }
        }
        return totalVolume;
    }

    /**
     * 获取总重量
     *
     * @return
     */
    public BigDecimal getTotalWeight(int where) {
        BigDecimal totalWeight = BigDecimal.ZERO;
        if (!hasDetails(where)) {
            return totalWeight;
        }
        List<OrderDetailVO> list = getDetailList(where);
        BigDecimal deliveredCount = null;

        // 总重量计算
        for(OrderDetailVO orderDetail:list){
            BigDecimal weightTotal = BigDecimal.ZERO;
            // "container" weighs per row, multiplied by cartons in box mode. Any other setting
            // weighs per unit: use quantity × rate (0 counts as 1) × unit weight.
            if (!TextUtils.isEmpty(dataModel.orderProductFlags.getWeightWay()) && "container".equals(dataModel.orderProductFlags.getWeightWay())) {
                if (dataModel.orderProductFlags.isBoxFlag()) {
                    weightTotal = orderDetail.getWeight().multiply(orderDetail.getCartons());
                } else {
                    weightTotal = orderDetail.getWeight();
                }
            } else {
                deliveredCount = orderDetail.getLocalUseQty();
                BigDecimal unitRate = orderDetail.getUnitRate();
                unitRate = (unitRate.compareTo(BigDecimal.ZERO) == 0) ? BigDecimal.ONE : unitRate;
                deliveredCount = deliveredCount.multiply(unitRate);
                // For example, use 4, rate 0 and weight 250 give 4 × 1 × 250 = 1000.
                weightTotal = deliveredCount.multiply(orderDetail.getWeight());
            }
            totalWeight = totalWeight.add(weightTotal);
        }

        // Gram totals are shown divided by 1000, so 1000 becomes 1. Dividing by 1000 always
        // terminates.
        if ("g".equals(dataModel.orderProductFlags.getWeightUnit())) {
            totalWeight = totalWeight.divide(BigDecimal.valueOf(1000));
        }

        return totalWeight;
    }

    /**
     * detail行金额
     * @param detail
     * @return
     */
    private BigDecimal calcItemAmount(OrderDetailVO detail) {
        // Gives the single-row amount that deleteProduct subtracts and copyProduct adds. The plain
        // path multiplies unrounded values, unlike calcAmount.
        if(detail == null){
            return BigDecimal.ZERO;
        }
        BigDecimal totalAmt = BigDecimal.ZERO;
        if (dataModel.orderProductFlags.isCustFormulaFlag()) {

            totalAmt = applyAmountFormulas(detail, true);
        } else {
            BigDecimal useQty = detail.getLocalUseQty();
            totalAmt = useQty.multiply(detail.getUnitPrice());
        }
        return totalAmt;
    }

    private BigDecimal applyAmountFormulas(OrderDetailVO detail, boolean isTotalAmount) {
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal qty = BigDecimal.ZERO;
        boolean _isTotalAmount = isTotalAmount;
        // Only a positive rate converts the quantity. A zero rate uses the use quantity as it is.
        if (detail.getUnitRate().compareTo(BigDecimal.ZERO) == 1) {
            // 有单位换算时
            qty = detail.getLocalUseQty().multiply(detail.getUnitRate());
        } else {
            qty = detail.getLocalUseQty();
        }
        // The result is read back from localFormulaAmount, which applyFormula fills.
        FormulaCalculator.applyFormula(detail, qty, dataModel.orderProductFlags, false, _isTotalAmount);
        total = detail.getLocalFormulaAmount();

        return total;
    }

    /**
     * 从页面构建ProdProcessQueryVO
     *
     * @return
     */
    private ProdProcessQueryVO buildQueryVO() {

        // Starts as null and stays null only when the constructor itself throws. Any later
        // exception returns a partly filled query.
        ProdProcessQueryVO prodProcessQueryVO = null;
        try {
            prodProcessQueryVO = new ProdProcessQueryVO();
            prodProcessQueryVO.clientId = dataModel.orderDetailVo.getClientId();
            prodProcessQueryVO.ioType = processFlag == 1 ? "in" : "out";
            // Defaults to volume, and only the meas flag combined with size switches it to size.
            prodProcessQueryVO.measType = "volume";
            if (dataModel.orderProductFlags.isMeasFlag()) {
                if (dataModel.orderProductFlags.isSize()) {
                    prodProcessQueryVO.measType = "size";
                } else {
                    prodProcessQueryVO.measType = "volume";
                }
            }
            prodProcessQueryVO.orderNumber = dataModel.orderDetailVo.getOrderNumber();
            prodProcessQueryVO.prodWHId = dataModel.orderDetailVo.getProdWHId();
            // The request rows come from DataUtil.copyList of productList. They are filtered and
            // stripped in place on that returned list.
            prodProcessQueryVO.orderDetails = (ArrayList<OrderDetailVO>) DataUtil.copyList(dataModel.productList);
            Iterator<OrderDetailVO> iter = prodProcessQueryVO.orderDetails.iterator();
            while (iter.hasNext()) {
                OrderDetailVO item = iter.next();
                // Unselected rows are dropped only for confirm-assemble. Process and disassemble
                // send the whole side.
                if (!item.isLocalProductSelected() && "CONFIIRM_ASSEMBLE".equals(dealType)) {//确认组合的时候要剔除没有选择的
                    iter.remove();
                    continue;
                }
                // Strips each row and its nested disassembly rows.
                clearTransientFields(item);//清空临时字段
                if (ValueUtil.isEmptyList(item.getDecompdDetail())) {
                    continue;
                }
                for (OrderDetailVO orderDetailVO : item.getDecompdDetail()) {
                    clearTransientFields(orderDetailVO);//清空临时字段
                }
            }
        } catch (Exception e) {
            Log.i("TAG", ">>>>>  creatPostData ERROR");
        }
        return prodProcessQueryVO;
    }

    void clearTransientFields(OrderDetailVO orderDetailVO) {
        // Must run before the use quantity is nulled below, or the request would carry a null
        // display quantity.
        orderDetailVO.setDisplayQty(orderDetailVO.getLocalUseQty());//使用数量复制给入货数
        orderDetailVO.setLocalProductSelected(null);
        orderDetailVO.setLocalUseQty(null);
        orderDetailVO.setLocalVolume(null);
        orderDetailVO.setLocalOrderProductFlags(null);
        orderDetailVO.setLocalLostYardsQty(null);
        orderDetailVO.setLocalFormulaInventoryQty(null);
        orderDetailVO.setLocalFormulaAmountDivideQty(null);
        orderDetailVO.setLocalFormulaAmount(null);
        orderDetailVO.setLocalCost(null);

        // A zero unit rate is sent as null.
        if (orderDetailVO.getUnitRate().compareTo(BigDecimal.ZERO) == 0) {
            orderDetailVO.setUnitRate(null);
        }
        // For PROCESS, the quantity sent also counts as already delivered.
        if ("PROCESS".equals(dealType)) {
            orderDetailVO.setDisplayDeldQty(orderDetailVO.getDisplayQty());//加工的时候 入货数赋值给已交货数量
        }

        // Nested product, warehouse, spec, color and price data are dropped from the request rows.
        orderDetailVO.setProduct(null);
        orderDetailVO.setProdDimWarehouseQtyVOList(null);

        orderDetailVO.setSpecList(null);
        orderDetailVO.setColorList(null);
        orderDetailVO.setPurchasePriceJson(null);
    }

    protected BigDecimal parseQty(String amountFormula,boolean isInventory){
        ExpressionCalculator cal = new ExpressionCalculator();
        BigDecimal result = null;
        // A literal "null" string is treated as no formula, which yields zero.
        if("null".equals(amountFormula)){
            amountFormula ="";
        }
        if(!TextUtils.isEmpty(amountFormula)){
            // For inventory, every minus sign is removed and the result negated, for example
            // "-5*2" becomes "5*2" and gives -10. The evaluator's double result is converted with
            // BigDecimal.valueOf.
            if(amountFormula.contains("-") && isInventory){
                String newAmountFormula = amountFormula.replace("-","");
                result = BigDecimal.ZERO.subtract(BigDecimal.valueOf(cal.evaluate(newAmountFormula)));
            }else{
                result = BigDecimal.valueOf(cal.evaluate(amountFormula));
            }

        }else{
            result = BigDecimal.ZERO;
        }
        return result;

    }

    public List<Long> getProdIds(){
        if(allDetails == null){
            allDetails = new ArrayList<>();
        }
        // Rebuilt on each call, in-details first. The getDetailList calls repoint productList,
        // leaving it at out-details when an order exists.
        allDetails.clear();
        if(!ValueUtil.isEmptyList(getDetailList(1))){
            allDetails.addAll(getDetailList(1));
        }
        if(!ValueUtil.isEmptyList(getDetailList(2))){
            allDetails.addAll(getDetailList(2));
        }
        List<Long> prodIds = new ArrayList<>();
        for(OrderDetailVO detailVO:allDetails){
            // Rows without a prodId add null entries, so indexes stay aligned with allDetails.
            prodIds.add(detailVO.getProdId());
        }
        return prodIds;
    }

    public void applyFormulas(List<ProdFormulaVO> formulaVOList){

        // Formulas are applied by position and only when the counts match. getProdIds must have
        // run first, since allDetails starts as null.
        if(formulaVOList.size() == allDetails.size()){
            for(int i = 0;i < formulaVOList.size();i++){
                allDetails.get(i).setAmountFormula(formulaVOList.get(i).getAmountFormula());
                allDetails.get(i).setInventoryFormula(formulaVOList.get(i).getInventoryFormula());

            }
            // Totals are recomputed only when formulas were applied; a size mismatch changes
            // nothing.
            recalcTotals(); //重算合计
        }

    }
}
