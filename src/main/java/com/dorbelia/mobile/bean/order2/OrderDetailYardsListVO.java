/*
 * Extends the yards record with a group header: batch and warehouse names, summed pieces and
 * quantity, a group type and a batch id.
 */
package com.dorbelia.mobile.bean.order2;

import com.dorbelia.mobile.utility.DataUtil;

import java.math.BigDecimal;

public class OrderDetailYardsListVO extends OrderDetailYardsVO {
    private String batchName; // 批次号
    private String warehouseName; // 仓库名称
    private BigDecimal sumPiece; // 合计匹数
    private BigDecimal sumQty; // 合计数量
    private int groupType; // 分组类型
    private Long batchId; // 批次 id

    public OrderDetailYardsListVO() {
    }

    /**
     * Leaves batchId null and selected false; getBatchId then hands that null to
     * DataUtil.nullToZeroLong.
     */
    public OrderDetailYardsListVO(String warehouseName, String batchName, int groupType) {
        this.warehouseName = warehouseName;
        this.batchName = batchName;
        this.groupType = groupType;
    }

    public OrderDetailYardsListVO(boolean selected, String warehouseName, String batchName, int groupType, long batchId) {
        // selected is the protected field inherited from OrderDetailYardsVO, so it is the same
        // flag that isSelected reads.
        this.selected = selected;
        this.warehouseName = warehouseName;
        this.batchName = batchName;
        this.groupType = groupType;
        // The primitive long is boxed when stored, so this constructor never leaves batchId null.
        this.batchId = batchId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getBatchName() {
        return batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public BigDecimal getSumPiece() {
        return DataUtil.nullToZeroDecimal(sumPiece);
    }

    public void setSumPiece(BigDecimal sumPiece) {
        this.sumPiece = sumPiece;
    }

    public BigDecimal getSumQty() {
        return DataUtil.nullToZeroDecimal(sumQty);
    }

    public void setSumQty(BigDecimal sumQty) {
        this.sumQty = sumQty;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    /**
     * Returns a primitive long while the setter takes a Long, so the helper's result is unboxed
     * here.
     */
    public long getBatchId() {
        return DataUtil.nullToZeroLong(batchId);
    }

    public void setBatchId(Long batchId) {
        this.batchId = batchId;
    }
}
