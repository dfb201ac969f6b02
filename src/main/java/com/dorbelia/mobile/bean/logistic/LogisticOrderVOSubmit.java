/*
 * Holds the data for submitting a logistics order: enterprise and carrier ids, order numbers,
 * dates, amounts, payment and status strings, client and attachment fields, a detail object and
 * discount lists. Callers fill and read it through plain getters and setters, none of which
 * validates or converts a value. clone makes a copy in which detailVO and each entry of a
 * non-empty discountVOList are separate objects, so the copy can be edited without touching those
 * parts of the source. Other reference fields stay as the parent clone left them.
 */
package com.dorbelia.mobile.bean.logistic;

import com.dorbelia.mobile.bean.http.BaseVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 提交物流开单
 */
public class LogisticOrderVOSubmit extends BaseVO implements Cloneable {

    /**
     * Enterprise id, stored apart from enterpriseVO; nothing here keeps the two in step.
     */
    Long enterpriseId;

    EnterpriseVO enterpriseVO;

    //承运商
    Long enterpriseSpeciallineId;

    //卸货网点
    Long enterpriseSpeciallineUnloadId;

    Long relateOrderId;

    String orderNo;

    String deliveryNo;

    /**
     * Order, delivery and arrival dates are plain strings; nothing in this class parses them or
     * checks their format.
     */
    String orderDate;

    String delyDate;

    // 送达时间
    String arriveDate;

    /**
     * Total, pay and discount amounts are carried as strings, unlike proxyAmt, so no arithmetic or
     * rounding happens here.
     */
    String totalAmt;

    String payAmt;

    String discountAmt;

    // 支付方式
    private String payWay;

    // 支付状态
    String paymentStatus;

    // 是否申报
    boolean declared;

    //详情信息
    LogisticOrderDetailVO detailVO;

    /**
     * Order, finance and payment statuses are free strings; no set of allowed values is enforced
     * by this class.
     */
    String orderStatus;

    String financeStatus;

    String rejectReason;

    // 客户信息
    private Long clientId;

    private String clientName;

    /**
     * Maps string keys to Boolean flags; the setter stores the caller's map and the getter returns
     * that same object, so both sides share it.
     */
    private Map<String, Boolean> relatedBizMap;

    private BigDecimal proxyAmt;

    /**
     * Client attachment ids held in one string; the logistic, cloud shop and general id strings
     * below are set on their own, with no link kept between them.
     */
    private String clientFileInfoIds;

    private String xsUsername;

    // 物流附件id
    private String logisticFileInfoIds;

    // 云店附件id
    private String cloudShopFileInfoIds;

    private String fileInfoIds;

    // 来源
    private String source;

    private String relateOrderNo;

    // 下单人
    private String createByName;

    /**
     * Starts at -1 rather than null, so a new instance reports -1 until a setter changes it; the
     * setter also accepts null.
     */
    private Integer localLogisticsOrderStatus = -1;

    // 参与优惠id
    private List<Long> discountIdList;

    /**
     * clone copies each entry of this list when it has at least one element.
     */
    List<LogisticOrderDiscountVO> discountVOList; // 优惠列表

    /**
     * Boxed, so it has three states: null when never set, true or false.
     */
    private Boolean amtRecalculated;

    /**
     * Also boxed, and reached through getWait and setWait.
     */
    private Boolean isWait;

    // 是否是网点报价单
    private boolean isDoorQuotn;

    public String getClientFileInfoIds() {
        return clientFileInfoIds;
    }

    public void setClientFileInfoIds(String clientFileInfoIds) {
        this.clientFileInfoIds = clientFileInfoIds;
    }

    /**
     * Primitive, so false until set; this is/set pair gives the bean property the name doorQuotn.
     */
    public boolean isDoorQuotn() {
        return isDoorQuotn;
    }

    public void setDoorQuotn(boolean doorQuotn) {
        isDoorQuotn = doorQuotn;
    }

    public Map<String, Boolean> getRelatedBizMap() {
        return relatedBizMap;
    }

    public void setRelatedBizMap(Map<String, Boolean> relatedBizMap) {
        this.relatedBizMap = relatedBizMap;
    }

    public Boolean getAmtRecalculated() {
        return amtRecalculated;
    }

    public void setAmtRecalculated(Boolean amtRecalculated) {
        this.amtRecalculated = amtRecalculated;
    }

    public String getXsUsername() {
        return xsUsername;
    }

    public void setXsUsername(String xsUsername) {
        this.xsUsername = xsUsername;
    }

    public String getLogisticFileInfoIds() {
        return logisticFileInfoIds;
    }

    public void setLogisticFileInfoIds(String logisticFileInfoIds) {
        this.logisticFileInfoIds = logisticFileInfoIds;
    }

    public String getCloudShopFileInfoIds() {
        return cloudShopFileInfoIds;
    }

    public void setCloudShopFileInfoIds(String cloudShopFileInfoIds) {
        this.cloudShopFileInfoIds = cloudShopFileInfoIds;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public Integer getLocalLogisticsOrderStatus() {
        return localLogisticsOrderStatus;
    }

    public void setLocalLogisticsOrderStatus(Integer localLogisticsOrderStatus) {
        this.localLogisticsOrderStatus = localLogisticsOrderStatus;
    }

    public List<Long> getDiscountIdList() {
        return discountIdList;
    }

    public void setDiscountIdList(List<Long> discountIdList) {
        this.discountIdList = discountIdList;
    }

    public String getRelateOrderNo() {
        return relateOrderNo;
    }

    public void setRelateOrderNo(String relateOrderNo) {
        this.relateOrderNo = relateOrderNo;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(String payAmt) {
        this.payAmt = payAmt;
    }

    public String getDiscountAmt() {
        return discountAmt;
    }

    public void setDiscountAmt(String discountAmt) {
        this.discountAmt = discountAmt;
    }

    public Long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(Long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public EnterpriseVO getEnterpriseVO() {
        return enterpriseVO;
    }

    public void setEnterpriseVO(EnterpriseVO enterpriseVO) {
        this.enterpriseVO = enterpriseVO;
    }

    public Long getEnterpriseSpeciallineId() {
        return enterpriseSpeciallineId;
    }

    public void setEnterpriseSpeciallineId(Long enterpriseSpeciallineId) {
        this.enterpriseSpeciallineId = enterpriseSpeciallineId;
    }

    public Long getEnterpriseSpeciallineUnloadId() {
        return enterpriseSpeciallineUnloadId;
    }

    public void setEnterpriseSpeciallineUnloadId(Long enterpriseSpeciallineUnloadId) {
        this.enterpriseSpeciallineUnloadId = enterpriseSpeciallineUnloadId;
    }

    public Long getRelateOrderId() {
        return relateOrderId;
    }

    public void setRelateOrderId(Long relateOrderId) {
        this.relateOrderId = relateOrderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getDelyDate() {
        return delyDate;
    }

    public void setDelyDate(String delyDate) {
        this.delyDate = delyDate;
    }

    public String getArriveDate() {
        return arriveDate;
    }

    public void setArriveDate(String arriveDate) {
        this.arriveDate = arriveDate;
    }

    public boolean isDeclared() {
        return declared;
    }

    public void setDeclared(boolean declared) {
        this.declared = declared;
    }

    public LogisticOrderDetailVO getDetailVO() {
        return detailVO;
    }

    public void setDetailVO(LogisticOrderDetailVO detailVO) {
        this.detailVO = detailVO;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getFinanceStatus() {
        return financeStatus;
    }

    public void setFinanceStatus(String financeStatus) {
        this.financeStatus = financeStatus;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public List<LogisticOrderDiscountVO> getDiscountVOList() {
        return discountVOList;
    }

    public void setDiscountVOList(List<LogisticOrderDiscountVO> discountVOList) {
        this.discountVOList = discountVOList;
    }

    public BigDecimal getProxyAmt() {
        return proxyAmt;
    }

    public void setProxyAmt(BigDecimal proxyAmt) {
        this.proxyAmt = proxyAmt;
    }

    public String getFileInfoIds() {
        return fileInfoIds;
    }

    public void setFileInfoIds(String fileInfoIds) {
        this.fileInfoIds = fileInfoIds;
    }

    /**
     * Returns the boxed value as stored, so it can be null.
     */
    public Boolean getWait() {
        return isWait;
    }

    public void setWait(Boolean wait) {
        isWait = wait;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Copies the order so that the detail and the discount entries of the copy are separate
     * objects. For example, a source with two discount entries yields a copy holding a new
     * ArrayList with two fresh clones in the same order, while a source with none keeps its own
     * list reference.
     */
    @Override
    public LogisticOrderVOSubmit clone() throws CloneNotSupportedException {
        LogisticOrderVOSubmit newOrderVO = null;
        try {
            newOrderVO = (LogisticOrderVOSubmit) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Clones the detail so changes to the copy's detail do not reach the source; this call
        // needs detailVO to be set, because it is not checked first.
        newOrderVO.detailVO = this.detailVO.clone();
        // Only a non-empty list is rebuilt; a null or empty list stays as the parent clone
        // produced it, so an empty list is shared between source and copy.
        if (discountVOList != null && !discountVOList.isEmpty()) {
            // Uses a new list, so adding or removing entries on the copy leaves the source list
            // unchanged.
            newOrderVO.discountVOList = new ArrayList<>();
            for (LogisticOrderDiscountVO discountVO : discountVOList) {
                newOrderVO.discountVOList.add(discountVO.clone());
            }
        }
        return newOrderVO;
    }
}
