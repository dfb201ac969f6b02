/*
 * Sorts two kinds of unit lists in place by conversion rate, largest first. Ties are broken by id,
 * largest first.
 */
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
        // Sorts the caller's list in place. Rates are compared as BigDecimal, so 2.0 and 2.00
        // count as equal. For example, rates 1, 12, 12 with ids 5, 7, 9 sort to 12/id9, 12/id7,
        // 1/id5.
        Collections.sort(dataList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareUnits((ProdDimensionUnitVO) o1, (ProdDimensionUnitVO) o2);
            }

            public int compareUnits(ProdDimensionUnitVO unit1, ProdDimensionUnitVO unit2) {
                BigDecimal rate1 = BigDecimal.valueOf(unit1.getRate());
                BigDecimal rate2 = BigDecimal.valueOf(unit2.getRate());
                // Ids are read only when rates tie, so those units need non-null ids.
                if (rate2.compareTo(rate1) == 0) {
                    Long id1 = unit1.getId();
                    Long id2 = Long.valueOf(unit2.getId());
                    return id2.compareTo(id1);
                }
                return rate2.compareTo(rate1);
            }
        });
    }

    // 根据多单位换算率降序排列，换算率相同时按id降序
    public static void sortUnitsByRate2(List<ProdUnitVO> dataList) {
        // Same ordering as the method above, applied to ProdUnitVO lists.
        Collections.sort(dataList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareUnits((ProdUnitVO) o1, (ProdUnitVO) o2);
            }

            public int compareUnits(ProdUnitVO unit1, ProdUnitVO unit2) {
                BigDecimal rate1 = BigDecimal.valueOf(unit1.getRate());
                BigDecimal rate2 = BigDecimal.valueOf(unit2.getRate());
                if (rate2.compareTo(rate1) == 0) {
                    Long id1 = unit1.getId();
                    Long id2 = Long.valueOf(unit2.getId());
                    return id2.compareTo(id1);
                }
                return rate2.compareTo(rate1);
            }
        });
    }
}
