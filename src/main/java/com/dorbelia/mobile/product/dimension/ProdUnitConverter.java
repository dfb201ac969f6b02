/*
 * Copies unit-group and unit objects into their submit counterparts. toGroupSubmit copies the
 * group's own fields and hands each listed unit to toUnitSubmit.
 */
package com.dorbelia.mobile.product.dimension;

import com.dorbelia.mobile.bean.prod.ProdUnitGroupVO;
import com.dorbelia.mobile.bean.prod.ProdUnitVO;
import com.dorbelia.mobile.bean.prod.ProdUnitVOSubmit;
import com.dorbelia.mobile.product.model.ProdUnitGroupVOSubmit;

import java.util.ArrayList;
import java.util.List;

public class ProdUnitConverter {
    /**
     * group must not be null. Units are converted one by one; a null unit list stays unset instead
     * of becoming empty.
     */
    public static ProdUnitGroupVOSubmit toGroupSubmit(ProdUnitGroupVO group) {
        ProdUnitGroupVOSubmit submit = new ProdUnitGroupVOSubmit();
        submit.setId(group.getId());
        submit.setBizFlag(group.getBizFlag());
        submit.setCanOperate(group.getCanOperate());
        submit.setCreateBy(group.getCreateBy());
        submit.setParentId(group.getParentId());
        submit.setSingle(group.isSingle());
        submit.setUnitGroupName(group.getUnitGroupName());

        if (group.getUnitGroup() != null) {
            List<ProdUnitVOSubmit> list = new ArrayList<ProdUnitVOSubmit>();
            for (ProdUnitVO unit : group.getUnitGroup()) {
                // A null unit becomes an empty submit object, so the list keeps the same size and
                // order.
                list.add(toUnitSubmit(unit));
            }
            submit.setUnitGroup(list);
        }
        return submit;
    }

    public static ProdUnitVOSubmit toUnitSubmit(ProdUnitVO unit) {
        ProdUnitVOSubmit submit;
        if (unit == null) {
            submit = new ProdUnitVOSubmit();
        } else {
            submit = new ProdUnitVOSubmit();
            // An id of 0 is sent as null.
            submit.setId(unit.getId() == 0L ? null : Long.valueOf(unit.getId()));
            submit.setName(unit.getName());
            submit.setParentId(unit.getParentId());
            submit.setGroupName(unit.getGroupName());
            // The rate is rounded to four decimals with HALF_UP before conversion, so 0.33333
            // becomes 0.3333.
            submit.setRate( NumberFormatter.toBigDecimal(unit.getRate(), 4));
        }
        return submit;
    }
}
