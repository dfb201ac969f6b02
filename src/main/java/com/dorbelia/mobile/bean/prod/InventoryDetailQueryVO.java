/*
 * Criteria for an inventory detail query: product, color, spec and warehouse ids, a single batch
 * id and a list of batch ids, order detail yards entries, a quantity string and paging numbers.
 * Unlike the other query classes it does not extend PageParams and keeps its own pageNum and
 * pageSize.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;

import java.io.Serializable;
import java.util.List;

public class InventoryDetailQueryVO implements Serializable {
    private Long colorId;
    private Long invBatchId;
    /**
     * invBatchId and invBatchIds are separate fields, and nothing here keeps one in line with the
     * other.
     */
    private List<Long> invBatchIds;
    private List<OrderDetailYardsVO> orderDetailYardsVOs;
    /**
     * Boxed Integers, so the paging values can be left null.
     */
    private Integer pageNum;
    private Integer pageSize;
    private Long prodId;
    private Long prodWHId;
    /**
     * The quantity is a string, so no numeric parsing happens here.
     */
    private String qtyStr;
    private Long specId;

    public Long getColorId() {
        return colorId;
    }

    public void setColorId(Long colorId) {
        this.colorId = colorId;
    }

    public Long getInvBatchId() {
        return invBatchId;
    }

    public void setInvBatchId(Long invBatchId) {
        this.invBatchId = invBatchId;
    }

    public List<Long> getInvBatchIds() {
        return invBatchIds;
    }

    public void setInvBatchIds(List<Long> invBatchIds) {
        this.invBatchIds = invBatchIds;
    }

    public List<OrderDetailYardsVO> getOrderDetailYardsVOs() {
        return orderDetailYardsVOs;
    }

    public void setOrderDetailYardsVOs(List<OrderDetailYardsVO> orderDetailYardsVOs) {
        this.orderDetailYardsVOs = orderDetailYardsVOs;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Long getProdId() {
        return prodId;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public String getQtyStr() {
        return qtyStr;
    }

    public void setQtyStr(String qtyStr) {
        this.qtyStr = qtyStr;
    }

    public Long getSpecId() {
        return specId;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

}
