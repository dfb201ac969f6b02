package com.dorbelia.mobile.product.dimension;

import com.dorbelia.mobile.bean.prod.ProdUnitGroupVO;
import com.dorbelia.mobile.bean.prod.ProdUnitVO;
import com.dorbelia.mobile.bean.prod.ProdUnitVOSubmit;
import com.dorbelia.mobile.product.model.ProdUnitGroupVOSubmit;

import java.util.ArrayList;
import java.util.List;

public class ProdUnitConverter {
    /**
     * obj must not be null. Units are converted one by one; a null unit list stays unset instead
     * of becoming empty.
     */
    public static ProdUnitGroupVOSubmit toGroupSubmit(ProdUnitGroupVO obj) {
        ProdUnitGroupVOSubmit submit = new ProdUnitGroupVOSubmit();
        submit.setId(obj.getId());
        submit.setBizFlag(obj.getBizFlag());
        submit.setCanOperate(obj.getCanOperate());
        submit.setCreateBy(obj.getCreateBy());
        submit.setParentId(obj.getParentId());
        submit.setSingle(obj.isSingle());
        submit.setUnitGroupName(obj.getUnitGroupName());

        if (obj.getUnitGroup() != null) {
            List<ProdUnitVOSubmit> list = new ArrayList<ProdUnitVOSubmit>();
            for (ProdUnitVO x : obj.getUnitGroup()) {
                list.add(toUnitSubmit(x));
            }
            submit.setUnitGroup(list);
        }
        return submit;
    }

    public static ProdUnitVOSubmit toUnitSubmit(ProdUnitVO obj) {
        ProdUnitVOSubmit submit;
        // A null unit still yields an empty submit object, so the list keeps its length.
        if (obj == null) {
            submit = new ProdUnitVOSubmit();
        } else {
            submit = new ProdUnitVOSubmit();
            // An id of 0 is sent as null, marking a unit with no id.
            submit.setId(obj.getId() == 0L ? null : Long.valueOf(obj.getId()));
            submit.setName(obj.getName());
            submit.setParentId(obj.getParentId());
            submit.setGroupName(obj.getGroupName());
            // Rate is rounded half up to 4 decimals, e.g. 0.33333 becomes 0.3333.
            submit.setRate( NumberFormatter.toBigDecimal(obj.getRate(), 4));
        }
        return submit;
    }
}
