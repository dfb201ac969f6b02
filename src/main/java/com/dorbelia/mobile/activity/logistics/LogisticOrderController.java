/*
 * Drives a logistics order detail screen: it builds or loads one working order, sends the screen's
 * HTTP requests, and turns their responses back into order changes and screen callbacks. The
 * shared state is the `order` field, which most methods read or replace, and `currentUrl`, which
 * `isSupportedUrl` records and `handleResult` dispatches on, so a response's URL must be passed to
 * `isSupportedUrl` before its result reaches `handleResult`. `init` must run first, and
 * `loadOrder`, `setOrder` or `clearFeeFields` must set `order` before `isSupportedUrl` is called,
 * since that method reads the order's id. Typical flows are: fee query, then `recalculateAmount`,
 * then `onOrderChanged`; and client existence check, then either `submitOrder` or
 * `onClientNotExist`.
 */
package com.dorbelia.mobile.activity.logistics;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.client.ClientInParamVOSubmit;
import com.dorbelia.mobile.bean.crm.client.ClientInfoVO;
import com.dorbelia.mobile.bean.crm.client.UserInfoVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerOtherUpdateVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerOtherVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.logistic.DiscountQueryVO;
import com.dorbelia.mobile.bean.logistic.DiscountVO;
import com.dorbelia.mobile.bean.logistic.EnterpriseSpeciallineUnloadVO;
import com.dorbelia.mobile.bean.logistic.EnterpriseSpeciallineVO;
import com.dorbelia.mobile.bean.logistic.LocalLogisticsParam;
import com.dorbelia.mobile.bean.logistic.LogisticDefaultQueryVO;
import com.dorbelia.mobile.bean.logistic.LogisticDefaultVO;
import com.dorbelia.mobile.bean.logistic.LogisticFeeQueryVO;
import com.dorbelia.mobile.bean.logistic.LogisticFeeVO;
import com.dorbelia.mobile.bean.logistic.LogisticOrderCancelVO;
import com.dorbelia.mobile.bean.logistic.LogisticOrderDetailVO;
import com.dorbelia.mobile.bean.logistic.LogisticOrderDiscountVO;
import com.dorbelia.mobile.bean.logistic.LogisticOrderUpdateLogQueryVO;
import com.dorbelia.mobile.bean.logistic.LogisticOrderVO;
import com.dorbelia.mobile.bean.logistic.LogisticOrderVOSubmit;
import com.dorbelia.mobile.bean.logistic.PageVOOrderUpdateLogVO;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.bean.sys.CheckPassVO;
import com.dorbelia.mobile.bean.sys.NumberGetVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.utility.SpUtil;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 物流订单主控制类.
 */
public class LogisticOrderController {
    /**
     * The screen that owns this controller; it is cast to LogisticsDetailActivity wherever its
     * matching, expansion and address-picker state is read or changed.
     */
    protected Activity activity;
    /**
     * Cleared by release; every query method dereferences it, so no request may be issued after
     * release.
     */
    private HttpRequestClient httpClient = null;
    /**
     * Passed with every request so the client can label the request and its response for this
     * screen.
     */
    protected String requestTag;
    /**
     * The same object as `activity`, obtained by the cast in init; it receives every parsed
     * result.
     */
    private LogisticsDetailCallback detailCallback;
    /**
     * The working order. loadOrder, setOrder, clearFeeFields and checkClientExists replace it, and
     * the client-info response path can replace it too.
     */
    protected LogisticOrderVO order;
    /**
     * The last URL given to isSupportedUrl; handleResult picks its branch from this value alone.
     */
    private String currentUrl;
    private Gson gson = new Gson();
    /**
     * Pay way and wait flag held by checkClientExists until the existence check answers, then
     * passed to submitOrder or to onClientNotExist.
     */
    private String pendingPayWay;
    private boolean pendingWait;
    /**
     * Gson can only deserialize a generic HttpResult<T> with the right data class when given a
     * captured Type. handleResult later casts getData() to the class named in these tokens.
     */
    private Type defaultInitType = new TypeToken<HttpResult<LogisticDefaultVO>>() {
    }.getType();
    private Type feeType = new TypeToken<HttpResult<LogisticFeeVO>>() {
    }.getType();
    private Type discountListType = new TypeToken<HttpResult<List<DiscountVO>>>() {
    }.getType();
    private Type updateLogType = new TypeToken<HttpResult<PageVOOrderUpdateLogVO>>() {
    }.getType();
    private Type orderType = new TypeToken<HttpResult<LogisticOrderVO>>() {
    }.getType();
    private Type booleanType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    protected Type numberType = new TypeToken<HttpResult<String>>() {
    }.getType();
    protected Type passwordCheckType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    protected Type ownerOtherUpdateType = new TypeToken<HttpResult<OwnerOtherUpdateVO>>() {
    }.getType();
    private Type clientInfoType = new TypeToken<HttpResult<ClientInfoVO>>() {
    }.getType();

    /**
     * Writes at most two decimals with '.' as the separator whatever the device locale, so its
     * output can be parsed back as a number; for example 10.0 gives "10" and 220.50 gives "220.5".
     */
    private DecimalFormat quantityFormat = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Uses the device's default locale and time zone. updatePlanArriveDate both parses and formats
     * with it.
     */
    protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Writes up to six decimals with no grouping and '.' as the separator, so the text parses
     * cleanly into BigDecimal; for example 1.23456789 gives "1.234568".
     */
    protected DecimalFormat measureFormat = new DecimalFormat("############0.######", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Returns an unconfigured controller; init must be called before any other method.
     */
    public static LogisticOrderController create() {
        return new LogisticOrderController();
    }

    /**
     * Throws ClassCastException unless the activity is a LogisticsDetailActivity, because it also
     * serves as the callback.
     */
    public void init(Activity activity, HttpRequestClient httpRequestClient, String requestTag) {
        this.activity = activity;
        this.httpClient = httpRequestClient;
        this.requestTag = requestTag;
        detailCallback = (LogisticsDetailActivity) activity;
    }

    public void release() {
        httpClient = null;
    }

    /**
     * The URL is recorded even when the method returns false. Matching is by substring, so the
     * templated entries match only URLs carrying the current order's id, and `order` must not be
     * null here.
     */
    public boolean isSupportedUrl(String url) {
        this.currentUrl = url;
        if (url.contains("/order/logistic/fee/query") ||
                url.contains("/order/logistic/discount/available/list") ||
                url.contains(UrlUtils.fillPlaceholder("/order/logistic/{logisticOrderId}/get", String.valueOf(order.getId()))) ||
                url.contains("/order/logistic/create/init") ||
                url.contains("/order/logistic/create") ||
                url.contains("/order/logistic/{logisticOrderId}/delete") ||
                url.contains("/order/logistic/update") ||
                url.contains("/sys/common/number/get") ||
                url.contains(UrlUtils.fillPlaceholder("/order/logistic/{id}/cancel", String.valueOf(order.getId()))) ||
                url.contains("/crm/owner/settings/ownerOther/update") ||
                url.contains(UrlUtils.fillPlaceholder("/order/logistic/{id}/clone", String.valueOf(order.getId()))) ||
                url.contains("/crm/client/get") ||
                url.contains("/order/logistic/updatelog/get") ||
                url.contains("/crm/client/exist/check")) {
            return true;
        }
        return false;
    }

    /**
     * Replaces any existing detail object with a new one, so this must run before
     * fillConsignorInfo, which writes into it. Weight and volume are rounded to six decimals
     * through measureFormat, for example 2.5 stays 2.5. The box count becomes text with at most
     * two decimals; volume and box count stay unset when the param has none.
     */
    private void fillGoodsDetail(LocalLogisticsParam param) {
        LogisticOrderDetailVO detailVO = new LogisticOrderDetailVO();
        detailVO.setGoodsWeight(param.getTotalWeight() != null ?
                new BigDecimal(measureFormat.format(param.getTotalWeight())) : null);
        if (param.getTotalVolume() != null) {
            detailVO.setGoodsVolume(new BigDecimal(measureFormat.format(param.getTotalVolume())));
        }
        if (param.getTotalBox() != null) {
            detailVO.setGoodsQty(quantityFormat.format(param.getTotalBox()));
        }
        order.setDetailVO(detailVO);
    }

    /**
     * Fills the sender side from the cached owner: the first enterprise address becomes the
     * delivery address, its id is remembered, and the enterprise name and contact become the
     * consignor. Client info on the param is then applied to the receiver side.
     */
    private void fillConsignorInfo(LocalLogisticsParam param) {
        OwnerVO ownerVO = AppDataCache.getInstance().getOwner();
        if (ownerVO != null) {
            List<AddressVO> addressVOList = ownerVO.getEnterpriseInfoVO().getAddressVOs();
            if (addressVOList != null && !addressVOList.isEmpty()) {
                order.getDetailVO().setDelyAddressVO(addressVOList.get(0));
                if (order.getDetailVO() != null && order.getDetailVO().getDelyAddressVO() != null) {
                    order.getDetailVO()
                            .setLocalLastDefaultSendAddressId(order.getDetailVO().getDelyAddressVO().getId());
                }
            }
            Log.e("ch_testcc",
                    "--- getName == " + ownerVO.getEnterpriseInfoVO().getName());
            order.getDetailVO().setConsignor(ownerVO.getEnterpriseInfoVO().getName());
            order.getDetailVO().setConsignorContactNo(ownerVO.getEnterpriseInfoVO().getContactNo());
        }
        if (param.getClientInfoVO() != null) {
            applyClientInfo(param.getClientInfoVO());
        }
    }

    /**
     * A delivery address whose id is missing, or differs from the remembered default id, clears
     * delyAddrDefault. Its id then becomes the remembered one; for example, remembered 7 and
     * passed 9 sets the flag false and remembers 9. A passed receiver address overrides the one
     * set from client info, and local selection flags are cleared on both addresses.
     */
    private void applyAddresses(AddressVO delyAddressVO, AddressVO recvAddressVO) {
        if (delyAddressVO != null) {
            delyAddressVO.setLocalIsCheckFlag(null);
            delyAddressVO.setFlag(null);
            if (delyAddressVO.getId() == null || !delyAddressVO.getId().equals(
                    order.getDetailVO().getLocalLastDefaultSendAddressId())) {
                order.getDetailVO().setDelyAddrDefault(false);
            }
            order.getDetailVO()
                    .setLocalLastDefaultSendAddressId(delyAddressVO.getId());
            order.getDetailVO().setDelyAddressVO(delyAddressVO);
        }
        if (recvAddressVO != null) {
            recvAddressVO.setLocalIsCheckFlag(null);
            recvAddressVO.setFlag(null);
            order.getDetailVO().setRecvAddressVO(recvAddressVO);
        }
    }

    /**
     * Has three entry paths: an existing order is adopted as the working order; a param with no
     * orderId builds a new order from sales-order data; a param with an orderId creates a shell
     * holding only the id, and the full order is fetched from the server. It returns the working
     * order at once, and responses arrive later through handleResult.
     */
    public LogisticOrderVO loadOrder(LogisticOrderVO orderVO,
                                     LocalLogisticsParam param,
                                     AddressVO delyAddressVO,
                                     AddressVO recvAddressVO) {
        if (orderVO != null) {
            order = orderVO;
            // Clearing the status makes the adopted order behave as editable on this screen.
            order.setOrderStatus(null);
            // Remembering the current delivery address id lets applyAddresses detect a later
            // change of address.
            if (order.getDetailVO() != null && order.getDetailVO().getDelyAddressVO() != null) {
                order.getDetailVO()
                        .setLocalLastDefaultSendAddressId(order.getDetailVO().getDelyAddressVO().getId());
            }
            ((LogisticsDetailActivity) activity).setMatching(false);
        } else {
            // A null param becomes an empty one, so its orderId is empty and the new-order path is
            // taken. This also keeps the check after the branch from dereferencing null.
            if (param == null) {
                param = new LocalLogisticsParam();
            }
            order = new LogisticOrderVO();
            if (TextUtils.isEmpty(param.getOrderId())) {
                fillGoodsDetail(param);
                order.setDeclared(true);
                order.setRelateOrderNo(param.getSalesOrderNumber());
                order.setRelateOrderId(param.getSalesOrderId());
                order.setOrderStatus(null);
                fillConsignorInfo(param);
                applyAddresses(delyAddressVO, recvAddressVO);
            } else {
                // Throws NumberFormatException if the id is not numeric.
                order.setId(Long.parseLong(param.getOrderId()));
                ((LogisticsDetailActivity) activity).setMatching(false);
            }
        }
        // param is non-null whenever orderVO is null, because of the replacement above.
        if (orderVO == null && !TextUtils.isEmpty(param.getOrderId())) {
            queryOrder();
        } else {
            // These three requests go out back to back, and each response must pass through
            // isSupportedUrl before handleResult for its branch to be chosen.
            fetchOrderNumber();
            queryDiscounts();
            refreshView();
        }
        return order;
    }

    /**
     * Sets the client id and takes the client's first address as the receiver address, or null
     * when the client has none. The client's name and telephone become the consignee and the
     * client name. Requires the order's detail object to exist.
     */
    public LogisticOrderVO applyClientInfo(ClientInfoVO clientInfoVO) {
        order.setClientId(clientInfoVO.getId());
        List<AddressVO> addressVOs = clientInfoVO.getAddressVOs();
        if (addressVOs == null || addressVOs.isEmpty()) {
            order.getDetailVO().setRecvAddressVO(null);
        } else {
            order.getDetailVO().setRecvAddressVO(addressVOs.get(0));
        }
        UserInfoVO userInfoVO = clientInfoVO.getUserInfoVO();
        if (userInfoVO != null) {
            order.getDetailVO().setConsignee(userInfoVO.getName());
            order.getDetailVO().setConsigneeContactNo(userInfoVO.getTelephone());
            order.setClientName(userInfoVO.getName());
        }
        return order;
    }

    /**
     * Adopts the given order as the working order and clears the special line, the fee and
     * discount amounts, the distance and the goods type. A new client or route therefore starts
     * with no fee shown until one is queried again.
     */
    public LogisticOrderVO clearFeeFields(LogisticOrderVO orderVO) {
        order = orderVO;
        orderVO.setEnterpriseSpeciallineId(null);
        orderVO.setLocalUserPay(null);
        orderVO.getDetailVO().setDistance(null);
        orderVO.getDetailVO().setSysGoodsType(null);
        orderVO.setTotalAmt(null);
        orderVO.setEstimateAmtByFormula(null);
        orderVO.setDiscountAmt(null);
        return orderVO;
    }

    /**
     * With onlyCheck, it compares the estimate with balance minus proxy, for example estimate 80,
     * balance 90 and proxy 10 leaves the flag false. It then sets the user's pay to payAmt plus
     * balance when paid, or to balance otherwise, and those amounts must be non-null. Without
     * onlyCheck, it computes the full payable amount from the formula fee, the discounts, the
     * special line minimum and the proxy amount.
     */
    public LogisticOrderVO recalculateAmount(boolean onlyCheck) {
        order.setAmtUpdateFlag(false);
        if (onlyCheck) {
            if ("unpaid".equals(order.getPaymentStatus()) &&
                    order.getEstimateAmt().compareTo(order.getBalanceAmt().subtract(order.getProxyAmt())) != 0) {
                order.setAmtUpdateFlag(true);
            }
            if ("paid".equals(order.getPaymentStatus())) {
                order.setLocalUserPay(order.getPayAmt().add(order.getBalanceAmt()));
            } else {
                order.setLocalUserPay(order.getBalanceAmt());
            }
        } else {
            order.setAmtRecalculated(true);
            // With no formula fee the payable amount is zero, and only the proxy amount is added
            // below.
            if (order.getEstimateAmtByFormula() == null) {
                order.setLocalUserPay(BigDecimal.ZERO);
            } else {
                if (order.getDiscountVOList() == null || order.getDiscountVOList().isEmpty()) {
                    order.setDiscountAmt(BigDecimal.ZERO);
                } else {
                    BigDecimal afterDiscountAmt = order.getEstimateAmtByFormula();
                    int latestDiscountIndex = -1;
                    // Every "discount" entry with a positive rate multiplies the running amount,
                    // and the last one found supplies the caps. Example: fee 200 with rates 0.9
                    // and 0.8 gives 144, a discount of 56. A non-negative maximum of 50 lowers
                    // that to 50, and a minimum of 60 would raise it to 60. With no matching entry
                    // the discount is zero.
                    for (int i = 0; i < order.getDiscountVOList().size(); i++) {
                        LogisticOrderDiscountVO orderDiscountVO = order.getDiscountVOList().get(i);
                        if (orderDiscountVO.getDiscountRate() != null &&
                                orderDiscountVO.getDiscountRate().compareTo(BigDecimal.ZERO) > 0 &&
                                "discount".equals(orderDiscountVO.getDiscountType())) {
                            afterDiscountAmt = afterDiscountAmt.multiply(orderDiscountVO.getDiscountRate());
                            latestDiscountIndex = i;
                        }
                    }
                    BigDecimal discountAmt = order.getEstimateAmtByFormula().subtract(afterDiscountAmt);
                    if (latestDiscountIndex != -1) {
                        LogisticOrderDiscountVO orderDiscountVO = order.getDiscountVOList().get(latestDiscountIndex);
                        BigDecimal maxDiscountAmt = orderDiscountVO.getMaxDiscountAmt();
                        BigDecimal minDiscountAmt = orderDiscountVO.getMinDiscountAmt();
                        if (maxDiscountAmt != null && maxDiscountAmt.compareTo(BigDecimal.ZERO) != -1 &&
                                maxDiscountAmt.compareTo(discountAmt) == -1) {
                            discountAmt = maxDiscountAmt;
                        }
                        if (minDiscountAmt != null && minDiscountAmt.compareTo(discountAmt) != -1) {
                            discountAmt = minDiscountAmt;
                        }
                    }
                    order.setDiscountAmt(discountAmt);
                }

                BigDecimal calcZero = BigDecimal.ZERO;
                // The discounted amount is rounded to two places half-up, for example 144.005
                // becomes 144.01. It is then raised to the special line minimum from the screen
                // when it falls below it, for example 144 becomes 150 when the minimum is 150.
                BigDecimal afterDiscountAmt = order.getDiscountAmt() == null ? order.getEstimateAmtByFormula() :
                        order.getEstimateAmtByFormula().subtract(order.getDiscountAmt()).setScale(2, RoundingMode.HALF_UP);
                BigDecimal minMoneyAmt = ((LogisticsDetailActivity) activity).getSpecialLineAmount();
                // 最终应付 >= 最小金额
                if (afterDiscountAmt.compareTo(minMoneyAmt) != -1) {
                    order.setLocalUserPay(afterDiscountAmt);
                } else {
                    order.setLocalUserPay(minMoneyAmt);
                }
            }

            // The proxy amount is added after the minimum is applied, so the minimum never counts
            // it; for example 150 plus 20 gives 170.
            if (order.getProxyAmt() != null) {
                order.setLocalUserPay(order.getLocalUserPay().add(order.getProxyAmt()));
            }
            // For a paid order the remaining balance is the new payable minus what was already
            // paid, for example 170 minus 100 gives 70.
            if ("paid".equals(order.getPaymentStatus())) {
                order.setBalanceAmt(order.getLocalUserPay().subtract(order.getPayAmt()));
            }
            // The total is the undiscounted formula fee plus the proxy amount, for example 200
            // plus 20 gives 220. With no formula fee, the proxy amount is added to any total
            // already present, or becomes the total.
            if (order.getEstimateAmtByFormula() != null) {
                order.setTotalAmt(order.getEstimateAmtByFormula());
            }
            if (order.getProxyAmt() != null) {
                if (order.getTotalAmt() != null) {
                    order.setTotalAmt(order.getTotalAmt().add(order.getProxyAmt()));
                } else {
                    order.setTotalAmt(order.getProxyAmt());
                }
            }
        }
        return order;
    }

    public void setOrder(LogisticOrderVO orderVO) {
        order = orderVO;
    }

    // 查询客户信息
    public void queryClient(String id) {
        // An empty id sends nothing; a non-numeric id throws NumberFormatException. The response
        // is handled in the client-info branch of handleResult.
        if (!TextUtils.isEmpty(id)) {
            ClientInParamVOSubmit clientParam = new ClientInParamVOSubmit();
            clientParam.setId(Long.parseLong(id));
            clientParam.setClientType("customer");
            httpClient.putRequest("/crm/client/get", gson.toJson(clientParam), clientInfoType, requestTag);
        }
    }

    public void queryLogisticsFreight() {
        // A fee query needs a weight or a volume and a chosen special line; otherwise it only logs
        // and sends no request. An empty goods quantity is sent as 0, and text such as "10" is
        // parsed into a number.
        if (order.getDetailVO().getGoodsWeight() != null || order.getDetailVO().getGoodsVolume() != null) {
            LogisticFeeQueryVO feeQueryVO = new LogisticFeeQueryVO();
            feeQueryVO.setFromAddressVO(order.getDetailVO().getDelyAddressVO());
            feeQueryVO.setToAddressVO(order.getDetailVO().getRecvAddressVO());
            if (TextUtils.isEmpty(order.getDetailVO().getGoodsQty())) {
                feeQueryVO.setGoodsQty(BigDecimal.valueOf(0.0));
            } else {
                feeQueryVO.setGoodsQty(new BigDecimal(order.getDetailVO().getGoodsQty()));
            }
            feeQueryVO.setGoodsWeight(order.getDetailVO().getGoodsWeight());
            feeQueryVO.setGoodsVolume(order.getDetailVO().getGoodsVolume());
            if (order.getEnterpriseSpeciallineId() == null) {
                Log.e("ch_logistics", "--- queryLogisticsFreight EnterpriseSpeciallineId is NULL ---");
            } else {
                feeQueryVO.setEnterpriseSpeciallineId(order.getEnterpriseSpeciallineId());
                feeQueryVO.setDoorQuotn(order.isDoorQuotn());
                httpClient.putRequest("/order/logistic/fee/query", gson.toJson(feeQueryVO), feeType, requestTag);
            }
        } else {
            Log.e("ch_logistics", "--- queryLogisticsFreight goodsWeight and goodsVolume are NULL ---");
        }
    }

    public void queryUpdateLog() {
        // Only orders that already have an id have an update log.
        if (order.getId() != null) {
            LogisticOrderUpdateLogQueryVO queryVO = new LogisticOrderUpdateLogQueryVO();
            queryVO.setOrderId(order.getId());
            httpClient.putRequest("/order/logistic/updatelog/get", gson.toJson(queryVO), updateLogType, requestTag);
        }
    }

    public void queryDiscounts() {
        // Also copies the cached owner id onto the order itself. The order id is added only for
        // orders already saved.
        DiscountQueryVO queryVO = new DiscountQueryVO();
        OwnerVO ownerVO = AppDataCache.getInstance().getOwner();
        if (ownerVO != null) {
            queryVO.setOwnerId(ownerVO.getId());
            order.setOwnerId(ownerVO.getId());
        }
        if (order.getId() != null) {
            queryVO.setOrderId(order.getId());
        }
        httpClient.putRequest("/order/logistic/discount/available/list", gson.toJson(queryVO), discountListType,
                requestTag);
    }

    public void queryOrder() {
        // Fetches the full order by id. handleResult has no branch for this URL, so its caller
        // must handle the response.
        httpClient.get(
                UrlUtils.fillPlaceholder("/order/logistic/{logisticOrderId}/get", String.valueOf(order.getId())),
                orderType, requestTag);
    }

    public void queryDefaults() {
        // Asks the server for defaults for the client and route. This is issued from refreshView
        // and the client-info path while the screen is matching.
        LogisticDefaultQueryVO queryVO = new LogisticDefaultQueryVO();
        queryVO.setClientId(order.getClientId());
        queryVO.setFromAddressVO(order.getDetailVO().getDelyAddressVO());
        queryVO.setToAddressVO(order.getDetailVO().getRecvAddressVO());
        httpClient.putRequest("/order/logistic/create/init", gson.toJson(queryVO), defaultInitType, requestTag);
    }

    public void checkClientExists(LogisticOrderVO orderVO, String payWay, boolean wait) {
        // Adopts the given order and stores the pay arguments. The consignee name is checked as a
        // customer, and the answer in handleResult either submits with the stored arguments or
        // reports that the client is missing.
        order = orderVO;
        pendingPayWay = payWay;
        pendingWait = wait;
        Type type = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        Map<String, String> map = new HashMap<>();
        map.put("clientName", orderVO.getDetailVO().getConsignee());
        map.put("clientType", "customer");
        httpClient.putRequest("/crm/client/exist/check", gson.toJson(map), type, requestTag);
    }

    public boolean submitOrder(LogisticOrderVO orderVO, String payWay, boolean wait) {
        try {
            // Only the file id lists are taken from the argument; everything else is submitted
            // from the working order.
            order.setFileInfoIds(orderVO.getFileInfoIds());
            order.setCloudShopFileInfoIds(orderVO.getCloudShopFileInfoIds());
            order.setLogisticFileInfoIds(orderVO.getLogisticFileInfoIds());
            order.setClientFileInfoIds(orderVO.getClientFileInfoIds());

            // The submit object is built by writing the clone to JSON and reading it back as
            // LogisticOrderVOSubmit. Clearing fields below therefore changes only the newly parsed
            // objects, not `order`.
            LogisticOrderVO copyVO = order.clone();
            Type type = new TypeToken<LogisticOrderVOSubmit>() {
            }.getType();
            LogisticOrderVOSubmit submitVO = gson.fromJson(gson.toJson(copyVO), type);
            submitVO.setPayWay(payWay);
            submitVO.setWait(wait);
            submitVO.getDetailVO().setMaxPlanDelyDate(submitVO.getDetailVO().getMinPlanDelyDate()); // 最大计划发货日期设置为最小发货日期

            if (submitVO.getDetailVO().getDelyAddressVO() != null) {
                submitVO.getDetailVO().getDelyAddressVO().setFlag(null);
                submitVO.getDetailVO().getDelyAddressVO().setLocalIsCheckFlag(null);
            }
            // Fields used only by this screen are cleared, so they are left out of the request or
            // sent as null.
            submitVO.getDetailVO().setLocalLastDefaultSendAddressId(null);
            if (submitVO.getDetailVO().getRecvAddressVO() != null) {
                submitVO.getDetailVO().getRecvAddressVO().setFlag(null);
                submitVO.getDetailVO().getRecvAddressVO().setLocalIsCheckFlag(null);
            }
            submitVO.getDetailVO().setLocalSpecialCostTime(null);
            // A null remark or goods name is sent as an empty string.
            if (submitVO.getDetailVO().getRemark() == null) {
                submitVO.getDetailVO().setRemark("");
            }
            if (submitVO.getDetailVO().getGoodsName() == null) {
                submitVO.getDetailVO().setGoodsName("");
            }

            // 设置空订单状态
            submitVO.setLocalLogisticsOrderStatus(null);

            // 优惠券信息处理
            List<Long> discountList = new ArrayList<>();
            // Only the ids of the chosen discounts are sent, and entries without an id are
            // skipped. The full discount objects are removed from the request.
            if (order.getDiscountVOList() != null && !order.getDiscountVOList().isEmpty()) {
                for (LogisticOrderDiscountVO orderDiscountVO : order.getDiscountVOList()) {
                    if (orderDiscountVO.getDiscountId() != null) {
                        discountList.add(orderDiscountVO.getDiscountId());
                    }
                }
            }
            submitVO.setDiscountIdList(discountList);
            submitVO.setDiscountVOList(null);

            // 企业专线列表
            if (submitVO.getEnterpriseVO() != null && submitVO.getEnterpriseVO().getEnterpriseSpeciallineVOList() != null
                    && !submitVO.getEnterpriseVO().getEnterpriseSpeciallineVOList().isEmpty()) {
                for (EnterpriseSpeciallineVO enterpriseSpeciallineVO : submitVO.getEnterpriseVO().getEnterpriseSpeciallineVOList()) {
                    enterpriseSpeciallineVO.setEnterpriseName(null);
                    if (enterpriseSpeciallineVO.getEnterpriseSpeciallineUnloadVOList() != null && !enterpriseSpeciallineVO.getEnterpriseSpeciallineUnloadVOList().isEmpty()) {
                        for (EnterpriseSpeciallineUnloadVO spciallineUnloadVO : enterpriseSpeciallineVO.getEnterpriseSpeciallineUnloadVOList()) {
                            spciallineUnloadVO.setLocalEnterpriseId(null);
                            spciallineUnloadVO.setLocalEnterpriseName(null);
                            spciallineUnloadVO.setLocalSelectFlag(null);
                        }
                    }
                }
            }

            // Amounts are sent as text with at most two decimals, for example 220.50 becomes
            // "220.5". The paid amount is never sent.
            if (copyVO.getTotalAmt() != null) {
                submitVO.setTotalAmt(quantityFormat.format(copyVO.getTotalAmt()));
            }
            submitVO.setPayAmt(null);
            if (copyVO.getDiscountAmt() != null) {
                submitVO.setDiscountAmt(quantityFormat.format(copyVO.getDiscountAmt()));
            }
            // An order without an id is created, tagged with the source and the saved username, or
            // a guest name when none is stored. An order with an id is updated. In both cases true
            // only means the request was queued; false means building it threw, and the stack
            // trace was printed.
            if (order.getId() == null) {
                submitVO.setSource("xs");
                String username = SpUtil.getString(activity, "saved_username");
                if (TextUtils.isEmpty(username)) {
                    username = "xs_guest";
                    if ("india".equals("expense")) {
                        username = "xs_guest_intl";
                    }
                }
                submitVO.setXsUsername(username);
                httpClient.putRequest("/order/logistic/create", gson.toJson(submitVO), orderType, requestTag);
            } else {
                httpClient.putRequest("/order/logistic/update", gson.toJson(submitVO), orderType, requestTag);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void cloneOrder() {
        // Sends an empty body; the server derives the copy from the id in the URL.
        httpClient.putRequest(UrlUtils.fillPlaceholder("/order/logistic/{id}/clone", String.valueOf(order.getId())),
                "", orderType, requestTag);
    }

    /**
     * 取消订单
     */
    public void cancelOrder() {
        // The order id is sent both in the URL and in the body.
        LogisticOrderCancelVO submitVO = new LogisticOrderCancelVO();
        submitVO.setId(order.getId());
        httpClient.putRequest(UrlUtils.fillPlaceholder("/order/logistic/{id}/cancel", String.valueOf(order.getId())),
                gson.toJson(submitVO), orderType, requestTag);
    }

    protected void checkPassword(String password) {
        // Verifies the password under the check type used for cancelling logistics orders.
        CheckPassVO checkPassVO = new CheckPassVO();
        checkPassVO.setCheckPasswordType("cancelLogisticsOrders");
        checkPassVO.setPassword(password);
        httpClient.putRequest("/sys/common/passowrd/check", gson.toJson(checkPassVO), passwordCheckType, requestTag);
    }

    public void fetchOrderNumber() {
        // Asks for a number with the given prefix and length. handleResult uses the response only
        // when its eventParam contains that same prefix.
        NumberGetVO numberGetVO = new NumberGetVO();
        numberGetVO.setLength("4");
        numberGetVO.setPrefix("WL");
        httpClient.putRequest("/sys/common/number/get", gson.toJson(numberGetVO), numberType, requestTag);
    }

    /**
     * 更新物流变更开关
     */
    public void updateLogisticsAlterFlag(boolean flag) {
        // Sends only this one owner setting. On success, handleResult copies the returned flag
        // into the app cache.
        OwnerOtherUpdateVO updateVO = new OwnerOtherUpdateVO();
        OwnerOtherVO ownerOtherVO = new OwnerOtherVO();
        ownerOtherVO.setLogisticsAlterFlag(flag);
        updateVO.setOwnerOtherVO(ownerOtherVO);
        updateVO.setOtherOwnerUpdateType("logisticsAlter");
        httpClient.putRequest("/crm/owner/settings/ownerOther/update", gson.toJson(updateVO), ownerOtherUpdateType, requestTag);
    }

    /**
     * 更新计划到达日期
     */
    public LogisticOrderVO updatePlanArriveDate() {
        // The arrival time is the planned shipping day plus the end time of the slot plus the cost
        // time in hours; for example day D with slot "09:00-12:00" and 5.5 hours gives D 17:30. A
        // missing date, slot or cost time clears the arrival date. A parse failure, such as a slot
        // that yields no time to append, leaves the previous value unchanged.
        String planDelyDate = order.getDetailVO().getMinPlanDelyDate();
        String timeRange = order.getDetailVO().getTimeRange();
        if (TextUtils.isEmpty(planDelyDate) || TextUtils.isEmpty(timeRange)) {
            order.getDetailVO().setPlanArriveDate(null);
        } else if (order.getDetailVO().getLocalSpecialCostTime() == null) {
            order.getDetailVO().setPlanArriveDate(null);
        } else {
            double costTime = order.getDetailVO().getLocalSpecialCostTime();
            try {
                String temp = parseTimeRange(timeRange);
                if (!TextUtils.isEmpty(temp)) {
                    planDelyDate += " " + temp;
                }
                long costTimeMillis = (long) (dateFormat.parse(planDelyDate).getTime() + costTime * 3600000);
                order.getDetailVO().setPlanArriveDate(dateFormat.format(new Date(costTimeMillis)));
            } catch (Exception e) {
            }
        }
        return order;
    }

    public String parseTimeRange(String timeRange) {
        // The two-hour option gives the current time plus two hours as HH:mm. A slot containing
        // '-' gives the text after the first '-', for example "09:00-12:00" gives "12:00".
        // Anything else gives an empty string. timeRange must not be null.
        String temp = "";
        if (activity.getString(R.string.str_time_two_submit).equals(timeRange)) {
            long time = System.currentTimeMillis() + 2 * 60 * 60 * 1000;
            Date date = new Date(time);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            temp = sdf.format(date);
        } else if (timeRange.contains("-")) {
            temp = timeRange.substring(timeRange.indexOf("-") + 1);
        }
        return temp;
    }

    /**
     * 处理请求结果
     */
    public boolean handleResult(HttpResult result) {
        // Returns false for URLs without a branch here, such as order get, create, update, clone
        // and cancel, so the caller can handle those itself.
        if (currentUrl.contains("/sys/common/number/get")) {
            if (!TextUtils.isEmpty(result.getEventParam()) && result.getEventParam().contains("WL")) {
                String number = (String) result.getData();
                order.setOrderNo(number);
                ((LogisticsDetailActivity) activity).setLogisticOrder(order);
                detailCallback.onOrderNumberLoaded(order);
            }
        } else if (currentUrl.contains("/order/logistic/discount/available/list")) { // 查询可用优惠券
            // Every returned discount is forwarded. Those already attached to the order are first
            // marked as selected, and a null or empty response still sends an empty list.
            List<DiscountVO> discountList = (List<DiscountVO>) result.getData();
            List<DiscountVO> sendList = new ArrayList<>();
            if (discountList != null && !discountList.isEmpty()) {
                if (order.getDiscountVOList() == null || order.getDiscountVOList().isEmpty()) {
                    sendList.addAll(discountList);
                } else {
                    List<DiscountVO> select = new ArrayList<>();
                    for (DiscountVO discountVO : discountList) {
                        for (LogisticOrderDiscountVO orderDiscountVO : order.getDiscountVOList()) {
                            if (discountVO.getId().equals(orderDiscountVO.getDiscountId())) {
                                discountVO.setLocalSelect(true);
                                select.add(discountVO);
                            }
                        }
                        sendList.add(discountVO);
                    }
                }
            }
            detailCallback.onDiscountsLoaded(sendList);
        } else if (currentUrl.contains("/crm/client/get")) {
            // The fee fields are cleared even when no client data came back. Line expansion is
            // reset, then either the match state and defaults or the special line check follow,
            // depending on whether a receiver address exists.
            ClientInfoVO clientInfoVO = (ClientInfoVO) result.getData();
            if (clientInfoVO != null) {
                order = applyClientInfo(clientInfoVO);
                detailCallback.onClientInfoLoaded(order);
            }
            // 清空费用字段
            order = clearFeeFields(order);
            detailCallback.onOrderChanged(order, false);
            if (((LogisticsDetailActivity) activity).isLineExpanded()) {
                ((LogisticsDetailActivity) activity).setLineExpanded(false);
                ((LogisticsDetailActivity) activity).setFirstLoad(true);
            }
            if (order.getDetailVO().getRecvAddressVO() == null) {
                ((LogisticsDetailActivity) activity).findMatchIndex((List) null);
                if (((LogisticsDetailActivity) activity).isMatching()) {
                    queryDefaults();
                }
            } else {
                refreshView();
            }
            // The address picker opens in its first mode only when there is no delivery address.
            if (order.getDetailVO().getDelyAddressVO() == null) {
                ((LogisticsDetailActivity) activity).openAddressPicker(true);
            } else {
                Log.e("TAG","---2、jump to select address activity");
                ((LogisticsDetailActivity) activity).openAddressPicker(false);
            }
        } else if (currentUrl.contains("/crm/owner/settings/ownerOther/update")) {
            OwnerOtherUpdateVO ownerOtherUpdateVO = (OwnerOtherUpdateVO) result.getData();
            if (ownerOtherUpdateVO != null && ownerOtherUpdateVO.getOwnerOtherVO() != null) {
                AppDataCache.getInstance().updateLogisticsAlter(ownerOtherUpdateVO.getOwnerOtherVO().isLogisticsAlterFlag());
            }
        } else if (currentUrl.contains("/order/logistic/fee/query")) {
            LogisticFeeVO logisticFeeVO = (LogisticFeeVO) result.getData();
            // The returned cost becomes the formula fee, and recalculateAmount derives the payable
            // amount and totals from it before the screen is told of the change.
            order.setEstimateAmtByFormula(logisticFeeVO.getCost());
            order.getDetailVO().setSysGoodsType(logisticFeeVO.getSysGoodsType());
            // 重新计算金额
            order = recalculateAmount(false);
            detailCallback.onOrderChanged(order, true);
        } else if (currentUrl.contains("/order/logistic/updatelog/get")) {
            PageVOOrderUpdateLogVO orderUpdateLogVO = (PageVOOrderUpdateLogVO) result.getData();
            // An empty page is stored as null rather than an empty list.
            if (orderUpdateLogVO != null && orderUpdateLogVO.getList() != null && orderUpdateLogVO.getList().size() > 0) {
                order.setUpdateLog(orderUpdateLogVO.getList());
            } else {
                order.setUpdateLog(null);
            }
            detailCallback.onUpdateLogLoaded(order);
        } else if (currentUrl.contains("/crm/client/exist/check")) {
            // If the client exists, the order is submitted with the pay arguments stored by
            // checkClientExists; otherwise the screen receives them back.
            boolean exists = (boolean) result.getData();
            if (exists) { // 如果客户已存在
                submitOrder(order, pendingPayWay, pendingWait);
            } else {
                detailCallback.onClientNotExist(pendingPayWay, pendingWait);
            }
        } else {
            return false;
        }
        return true;
    }

    public void refreshView() {
        // Once both addresses are set, the screen checks special lines for the order; otherwise
        // defaults are requested only while the screen is in matching mode.
        if (order.getDetailVO().getDelyAddressVO() != null && order.getDetailVO().getRecvAddressVO() != null) {
            // 已选择发货和收货地址
            ((LogisticsDetailActivity) activity).checkSpecialLine(order);
        } else {
            if (((LogisticsDetailActivity) activity).isMatching()) {
                queryDefaults();
            }
        }
    }

}
