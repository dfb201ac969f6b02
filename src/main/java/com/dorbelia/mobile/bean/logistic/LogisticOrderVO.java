/*
 * Holds one complete logistic order, combining flat fields (ids, dates, statuses, amounts,
 * attachment id strings) with nested objects: an EnterpriseVO, a LogisticOrderDetailVO, a list of
 * LogisticOrderDiscountVO entries, an update log and a String-to-Boolean map. Five amount getters
 * (payAmt, balanceAmt, proxyAmt, localUserPay, estimateAmt) pass their field through
 * DataUtil.nullToZeroDecimal, and getWait passes isWait through DataUtil.nullToFalse; the rest
 * return fields as stored. clone() takes a field-by-field copy from super.clone(), then gives the
 * copy its own HashMap copy of relatedBizMap, the result of detailVO.clone(), and a new list of
 * cloned discount entries. Every other reference is left as super.clone() set it.
 */
package com.dorbelia.mobile.bean.logistic;

import com.dorbelia.mobile.bean.http.BaseVO;
import com.dorbelia.mobile.bean.order2.OrderUpdateLogVO;
import com.dorbelia.mobile.utility.DataUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Private fields are mixed with package-private ones (relateOrderId, enterpriseId, orderNo and
 * others), so same-package code can write the latter without going through the setters.
 */
public class LogisticOrderVO extends BaseVO implements Cloneable{
    private Long clientId;
    private String clientName;
    private String clientFileInfoIds;
    private String createByName;
    Long relateOrderId;
    private String relateOrderNo;
    Long enterpriseId;
    /**
     * The enterpriseVO object sits alongside the enterpriseId number; nothing here keeps the two
     * in step, and clone() does not replace this reference.
     */
    EnterpriseVO enterpriseVO;
    /**
     * The special-line ids are Long here, whereas LogisticOrderListVO keeps
     * enterpriseSpeciallineId as a String.
     */
    Long enterpriseSpeciallineId;
    Long enterpriseSpeciallineUnloadId;
    String orderNo;
    String deliveryNo;
    String orderDate;
    String delyDate;
    String arriveDate;
    boolean declared;
    LogisticOrderDetailVO detailVO;
    String orderStatus;
    String paymentStatus;
    String financeStatus;
    String rejectReason;
    /**
     * discountVOList carries discount objects and discountIdList carries bare ids; the two are set
     * independently, and clone() rebuilds only discountVOList.
     */
    List<LogisticOrderDiscountVO> discountVOList;
    private List<Long> discountIdList;
    /**
     * getTotalAmt and getDiscountAmt return their fields raw and may give null, while getPayAmt
     * goes through DataUtil.nullToZeroDecimal.
     */
    BigDecimal totalAmt;
    BigDecimal payAmt;
    private BigDecimal balanceAmt;
    private BigDecimal proxyAmt;
    /**
     * isWait is a Boolean wrapper, so it can hold null; getWait hands it to DataUtil.nullToFalse
     * and returns a primitive.
     */
    private Boolean isWait;
    private String fileInfoIds;
    private String logisticFileInfoIds;
    private String cloudShopFileInfoIds;

    /**
     * localUserPay and estimateAmt are read through DataUtil.nullToZeroDecimal, while
     * estimateAmtByFormula is returned as stored.
     */
    private BigDecimal localUserPay;
    private BigDecimal estimateAmt;
    private BigDecimal estimateAmtByFormula;
    /**
     * 是否在他人店里被引用
     */
    private boolean isShared;

    private String payWay;
    BigDecimal discountAmt;

    private String shareUrl;
    private List<OrderUpdateLogVO> updateLog;
    private String source;

    private boolean isDoorQuotn;

    private String logisticRemind;

    /**
     * clone() copies this map by casting it to HashMap, so whatever map is stored here has to be a
     * HashMap or a subclass for cloning to succeed.
     */
    private Map<String, Boolean> relatedBizMap;

    /**
     * Starts at -1 rather than null, so getLocalLogisticsOrderStatus returns -1 until a setter
     * stores another value; storing null makes it return null.
     */
    private Integer localLogisticsOrderStatus = -1;

    public static final String TYPE_ATTACH_DRIVER = "logistic";
    public static final String TYPE_ATTACH_CLIENT = "client_logistic";
    public static final String TYPE_ATTACH_CLOUD = "cloudShop";
    public static final String TYPE_ATTACH_STORE = "";

    /**
     * amtRecalculated is a nullable Boolean returned as is, unlike isWait, so callers of
     * getAmtRecalculated must handle null themselves.
     */
    private Boolean amtRecalculated;

    private String xsUsername;

    /**
     * A primitive flag, false until setAmtUpdateFlag stores true.
     */
    private boolean amtUpdateFlag;

    public String getClientFileInfoIds() {
        return clientFileInfoIds;
    }

    public void setClientFileInfoIds(String clientFileInfoIds) {
        this.clientFileInfoIds = clientFileInfoIds;
    }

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

    public String getLogisticRemind() {
        return logisticRemind;
    }

    public void setLogisticRemind(String logisticRemind) {
        this.logisticRemind = logisticRemind;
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

    /**
     * Writes estimateAmt; setShortAmt further down writes the same field, so getEstimateAmt
     * returns whichever of the two ran last.
     */
    public void setEstimateAmt(BigDecimal estimateAmt) {
        this.estimateAmt = estimateAmt;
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

    public BigDecimal getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(BigDecimal totalAmt) {
        this.totalAmt = totalAmt;
    }

    public BigDecimal getPayAmt() {
        return DataUtil.nullToZeroDecimal(payAmt);
    }

    public void setPayAmt(BigDecimal payAmt) {
        this.payAmt = payAmt;
    }

    public BigDecimal getDiscountAmt() {
        return discountAmt;
    }

    public void setDiscountAmt(BigDecimal discountAmt) {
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

    public BigDecimal getBalanceAmt() {
        return DataUtil.nullToZeroDecimal(balanceAmt);
    }

    public void setBalanceAmt(BigDecimal balanceAmt) {
        this.balanceAmt = balanceAmt;
    }

    public BigDecimal getProxyAmt() {
        return DataUtil.nullToZeroDecimal(proxyAmt);
    }

    public void setProxyAmt(BigDecimal proxyAmt) {
        this.proxyAmt = proxyAmt;
    }

    /**
     * Returns a primitive boolean; the Boolean field goes to DataUtil.nullToFalse here, because
     * unboxing a null Boolean directly would throw NullPointerException.
     */
    public boolean getWait() {
        return DataUtil.nullToFalse(isWait);
    }

    public void setWait(Boolean wait) {
        isWait = wait;
    }

    public String getFileInfoIds() {
        return fileInfoIds;
    }

    public void setFileInfoIds(String fileInfoIds) {
        this.fileInfoIds = fileInfoIds;
    }

    public String getLogisticFileInfoIds() {
        return logisticFileInfoIds;
    }

    public void setLogisticFileInfoIds(String logisticFileInfoIds) {
        this.logisticFileInfoIds = logisticFileInfoIds;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public BigDecimal getLocalUserPay() {
        return DataUtil.nullToZeroDecimal(localUserPay);
    }

    public void setLocalUserPay(BigDecimal localUserPay) {
        this.localUserPay = localUserPay;
    }

    public BigDecimal getEstimateAmtByFormula() {
        return estimateAmtByFormula;
    }

    public void setEstimateAmtByFormula(BigDecimal estimateAmtByFormula) {
        this.estimateAmtByFormula = estimateAmtByFormula;
    }

    public boolean isShared() {
        return isShared;
    }

    public void setShared(boolean shared) {
        isShared = shared;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<OrderUpdateLogVO> getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(List<OrderUpdateLogVO> updateLog) {
        this.updateLog = updateLog;
    }

    /**
     * Reads estimateAmt through DataUtil.nullToZeroDecimal; the field can be written by either
     * setEstimateAmt or setShortAmt.
     */
    public BigDecimal getEstimateAmt() {
        return DataUtil.nullToZeroDecimal(estimateAmt);
    }

    /**
     * Takes a parameter named estimateAmt and stores it in estimateAmt, the same field that
     * setEstimateAmt writes.
     */
    public void setShortAmt(BigDecimal estimateAmt) {
        this.estimateAmt = estimateAmt;
    }

    public boolean isAmtUpdateFlag() {
        return amtUpdateFlag;
    }

    public void setAmtUpdateFlag(boolean amtUpdateFlag) {
        this.amtUpdateFlag = amtUpdateFlag;
    }

    /**
     * Builds the copy in steps: a field-by-field copy from super.clone(), then replacement of the
     * map, detail and discount-list references so the copy owns those containers. Fields not
     * touched below keep whatever super.clone() gave them.
     */
    @Override
    public LogisticOrderVO clone() throws CloneNotSupportedException {
        LogisticOrderVO logisticOrderVO=null;
        try {
         logisticOrderVO = (LogisticOrderVO) super.clone();
         if (relatedBizMap != null) {
             // HashMap.clone gives a new map with the same Boolean entries, so putting or removing
             // keys on the copy leaves the original map alone; the raw HashMap cast throws
             // ClassCastException for any other Map type.
             logisticOrderVO.setRelatedBizMap((Map<String, Boolean>) ((HashMap)relatedBizMap).clone());
         }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Runs after the try block; a null detailVO stays null on the copy and is not cloned.
        if (this.detailVO != null) {
            logisticOrderVO.setDetailVO(this.detailVO.clone());
        }
        // For example, an original with two discount entries gets a new ArrayList holding two
        // clones, so adding or removing entries on the copy leaves the original list unchanged; a
        // null or empty list is skipped, and the copy keeps the list reference that super.clone()
        // copied.
        if(discountVOList!=null && !discountVOList.isEmpty()){
            // The new list has to be set before the loop because the loop appends through
            // getDiscountVOList() on the copy; without it the clones would be appended to the list
            // reference that super.clone() copied from the original.
            logisticOrderVO.setDiscountVOList(new ArrayList<>());
            for(LogisticOrderDiscountVO discountVO:discountVOList){
                logisticOrderVO.getDiscountVOList().add(discountVO.clone());
            }
        }
        return logisticOrderVO;
    }

}
