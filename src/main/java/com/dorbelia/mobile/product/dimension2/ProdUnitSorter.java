package com.dorbelia.mobile.product.dimension2;

import com.dorbelia.mobile.bean.prod.ProdDimensionUnitVO;
import com.dorbelia.mobile.bean.prod.ProdUnitVO;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProdUnitSorter {

    // 根据多单位换算率降序排列，换算率相同时按id降序
    public static void sortUnitsByRate(List<ProdDimensionUnitVO> dataList) {
        Collections.sort(dataList, new Comparator() {
            @Override
            public int compare(Object obj, Object obj2) {
                return compareUnits((ProdDimensionUnitVO) obj, (ProdDimensionUnitVO) obj2);
            }

            public int compareUnits(ProdDimensionUnitVO obj, ProdDimensionUnitVO obj2) {
                BigDecimal arc = BigDecimal.valueOf(obj.getRate());
                BigDecimal arc1 = BigDecimal.valueOf(obj2.getRate());
                // Rates compare equal by value. For example, rates 10, 1 and 10 with ids 5 and 7
                // on the two 10s sort as (10,id 7), (10,id 5), (1).
                if (arc1.compareTo(arc) == 0) {
                    Long id1 = obj.getId();
                    Long id2 = Long.valueOf(obj2.getId());
                    return id2.compareTo(id1);
                }
                return arc1.compareTo(arc);
            }
        });
    }

    // 根据多单位换算率降序排列，换算率相同时按id降序
    public static void sortUnitsByRate2(List<ProdUnitVO> dataList) {
        Collections.sort(dataList, new Comparator() {
            @Override
            public int compare(Object obj, Object obj2) {
                return compareUnits((ProdUnitVO) obj, (ProdUnitVO) obj2);
            }

            public int compareUnits(ProdUnitVO obj, ProdUnitVO obj2) {
                BigDecimal arc = BigDecimal.valueOf(obj.getRate());
                BigDecimal arc1 = BigDecimal.valueOf(obj2.getRate());
                if (arc1.compareTo(arc) == 0) {
                    Long id1 = obj.getId();
                    Long id2 = Long.valueOf(obj2.getId());
                    return id2.compareTo(id1);
                }
                return arc1.compareTo(arc);
            }
        });
    }
}
