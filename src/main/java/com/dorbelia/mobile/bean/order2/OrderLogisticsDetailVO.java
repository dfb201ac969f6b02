/*
 * Describes one line of a logistics record: a detail id, display quantity text, remark, warehouse
 * batch id, sequence, carton count and the yards records located for it.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OrderLogisticsDetailVO implements Serializable {
    private Long id; // 详情主键
    /**
     * The quantity is kept as display text, separate from any numeric total, so it is shown
     * exactly as set.
     */
    private String displayQty; // 显示的数量
    private String remark; // 备注
    private Long invBatchId; // 仓库批次ID
    private Integer sequence; // 顺序
    private BigDecimal cartons; // 箱数
    /**
     * setDetailYards stores the given list itself, so the caller and this object share it. A null
     * list is stored as null.
     */
    private List<OrderDetailYardsVO> detailYards; //定位记录列表


    public BigDecimal getCartons() {
        return cartons;
    }

    public void setCartons(BigDecimal cartons) {
        this.cartons = cartons;
    }

    public Long getInvBatchId() {
        return invBatchId;
    }

    public void setInvBatchId(Long invBatchId) {
        this.invBatchId = invBatchId;
    }

    public List<OrderDetailYardsVO> getDetailYards() {
        return detailYards;
    }

    public void setDetailYards(List<OrderDetailYardsVO> detailYards) {
        this.detailYards = detailYards;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDisplayQty() {
        return displayQty;
    }

    public void setDisplayQty(String displayQty) {
        this.displayQty = displayQty;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }
}
