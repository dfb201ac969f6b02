/*
 * Carries a unit entry as a serializable bean whose rate is an exact BigDecimal. The static
 * getUnitGroup builds such an entry from a ProdDimensionUnitVO, turning that row's rate into a
 * BigDecimal along the way.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProdUnitVOSubmit implements Serializable {
    private long parentId;
    private String name;
    private BigDecimal rate;
    private Long id;
    private String groupName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    /**
     * The unit of a dimension unit row as a unit entry: its unit id, name, rate and group.
     */
    public static ProdUnitVOSubmit getUnitGroup(ProdDimensionUnitVO dimensionUnit) {
        // parentId is never set here, so the returned entry always has parentId 0.
        ProdUnitVOSubmit unit = new ProdUnitVOSubmit();
        // The new entry takes the row's unit id as its own id.
        unit.setId(dimensionUnit.getUnitId());
        unit.setName(dimensionUnit.getName());
        // When the rate is a double, BigDecimal.valueOf goes through Double.toString, so 0.1
        // becomes exactly 0.1. new BigDecimal(0.1) would instead give the long binary expansion.
        unit.setRate(BigDecimal.valueOf(dimensionUnit.getRate()));
        unit.setGroupName(dimensionUnit.getGroupName());
        return unit;
    }
}
