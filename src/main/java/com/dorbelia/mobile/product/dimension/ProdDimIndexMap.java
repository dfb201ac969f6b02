/*
 * Maps flat list positions to dimension index keys for a list of ProdDimVOSubmit. This lets a list
 * show one row per dimension or per unit, and parseKey maps a row back to its indexes. The
 * constructor's type picks the layout, and setDimensions must run before getLabel or getCount
 * return anything. selectedKey and flagged are only stored for callers.
 */
package com.dorbelia.mobile.product.dimension;

import android.text.TextUtils;

import com.dorbelia.mobile.bean.prod.ProdDimVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdDimensionUnitVOSubmit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 把列表位置映射为维度下标键("维度下标" 或 "维度下标#单位下标")
 */

public class ProdDimIndexMap {
    private HashMap<Integer, String> indexLabels = new HashMap<Integer, String>();
    private List<ProdDimVOSubmit> dimList = new ArrayList<ProdDimVOSubmit>();
    private int dimType = 10;
    private String selectedKey;
    private boolean flagged;

    public ProdDimIndexMap(int type) {
        this.dimType = type;
    }

    /**
     * A null list is ignored and the previous mapping is kept; otherwise the mapping is rebuilt
     * from scratch.
     */
    public void setDimensions(List<ProdDimVOSubmit> prodDimList) {
        if (prodDimList == null) {
            return;
        }
        this.dimList = prodDimList;
        indexLabels.clear();
        // 类型 11、12 按单位展开,类型 10 只按维度
        if (dimType == 12 ||
                dimType == 11) {
            // Positions count only rows actually added. For dimensions [two units, null, one
            // unit], position 0 maps to "0#0", position 1 to "0#1" and position 2 to "2#0".
            int ikey = 0;
            for (int i = 0; i < prodDimList.size(); i++) {
                ProdDimVOSubmit dimension = prodDimList.get(i);
                if (dimension == null) {
                    continue;
                }

                List<ProdDimensionUnitVOSubmit> unitList = dimension.getProdDimUnitList();
                if (unitList == null || unitList.isEmpty()) {
                    continue;
                }

                for (int j = 0; j < dimension.getProdDimUnitList().size(); j++) {
                    ProdDimensionUnitVOSubmit unit = dimension.getProdDimUnitList().get(j);
                    if (unit == null) {
                        continue;
                    }
                    String unitKey = String.valueOf(i) + "#" + String.valueOf(j);
                    indexLabels.put(ikey++, unitKey);
                }
            }
        } else if (dimType == 10) {
            // Every position gets a key here, even a null entry. Types other than 10, 11 or 12
            // leave the map empty.
            for (int i = 0; i < prodDimList.size(); i++) {
                indexLabels.put(i, String.valueOf(i));
            }
        }
    }

    public String getLabel(int index) {
        // Returns "" when nothing is mapped, but null for an index outside the mapped range.
        return (indexLabels == null || indexLabels.size()==0) ? "" : indexLabels.get(index);
    }

    /**
     * "2#0" gives {2, 0} and "3" gives {3, 0}. An empty key gives {0, 0}, and non-numeric parts
     * throw NumberFormatException.
     */
    public int[] parseKey(String lbl) {
        int[] indexes = new int[2];
        if (TextUtils.isEmpty(lbl)) {
            return indexes;
        }

        String[] arr = lbl.split("#");
        if (!TextUtils.isEmpty(arr[0])) {
            indexes[0] = Integer.parseInt(arr[0]);
        }
        if (arr.length>1 && !TextUtils.isEmpty(arr[1])) {
            indexes[1] = Integer.parseInt(arr[1]);
        }

        return indexes;
    }

    public int getCount() {
        return indexLabels == null ? 0 : indexLabels.size();
    }

    public List<ProdDimVOSubmit> getDimList() {
        return dimList;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public String getSelectedKey() {
        return selectedKey;
    }

    public void setSelectedKey(String key) {
        this.selectedKey = key;
    }

    public int getDimType() {
        return dimType;
    }
}
