/*
 * Copies prices from one dimension row to later rows of the same list, editing those row objects
 * in place and returning the list. applyToDims reads a numeric code to pick a path. The selected
 * string names the source row and whether all units or just the first unit are copied. One path
 * copies to every later row, and the others copy only to later rows whose color or spec equals the
 * source's. The all-units case goes through copyPricesToDim, which pairs units by position. The
 * first-unit case replaces only the price lists of unit 0.
 */
package com.dorbelia.mobile.product.dimension2;

import android.text.TextUtils;

import com.dorbelia.mobile.bean.prod.ProdBeanConvertManager;
import com.dorbelia.mobile.bean.prod.ProdDimVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdDimensionUnitVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdMultiPriceVOSubmit;
import com.dorbelia.mobile.utility.DataUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 维度价格批量设置
 */
public class DimBatchApplier extends DataUtil {

    private static DecimalFormat decimalFormat = new DecimalFormat("0.####");

    /**
     * 将选中行的价格批量应用到后续行
     */
    public static List<ProdDimVOSubmit> applyToDims(int applyFrom, List<ProdDimVOSubmit> dimList, String selected) {
        // A null or empty input returns a new empty list, so callers must use the returned list
        // rather than the argument.
        if (dimList == null || dimList.isEmpty()) {
            dimList = new ArrayList<>();
        } else {
            // An empty selection returns the list untouched, with no parsing attempted.
            if (TextUtils.isEmpty(selected)) {
                return dimList;
            }

            // Codes 20 and 23 both take the index path, 21 matches on color and 22 on spec. Any
            // other code returns the list unchanged.
            if (applyFrom == 20) {
                dimList = copyPricesFromIndex(dimList, selected);
            } else if (applyFrom == 21) {
                dimList = copyPricesByColor(dimList, selected);
            } else if (applyFrom == 22) {
                dimList = copyPricesBySpec(dimList, selected);
            } else if (applyFrom == 23) {
                dimList = copyPricesFromIndex(dimList, selected);
            }
        }
        return dimList;
    }

    private static List<ProdDimVOSubmit> copyPricesFromIndex(List<ProdDimVOSubmit> dimList, String selected) {
        // The part before the first '#' must be a valid row index, or parseInt or get throws to
        // the caller. For example, "3" selects row 3.
        String[] arrs = selected.split("#");
        int index = Integer.parseInt(arrs[0]);
        ProdDimVOSubmit fromDim = dimList.get(index);
        if (fromDim != null) {
            // 处理单位换算，批量设置
            boolean setAllUnit = false;
            // Java's split drops trailing empty strings, so "3#" gives one part and copies only
            // unit 0, while "3#x" gives two parts and copies all units. Three or more parts also
            // fall to the unit-0 branch.
            if (arrs.length == 2) {
                setAllUnit = true;
            }
            if (setAllUnit) {
                // 批量设置所有单位价格
                for (int i = index + 1; i < dimList.size(); i++) {
                    copyPricesToDim(fromDim.getProdDimUnitList(), dimList, i);
                }
            } else {
                // The source row must have a unit 0. This read sits outside the try, so a source
                // row with no units throws to the caller before any row changes.
                List<ProdMultiPriceVOSubmit> fromSalePricelist = fromDim.getProdDimUnitList().get(0).getProdSalePriceVOList();
                List<ProdMultiPriceVOSubmit> fromPurPricelist = fromDim.getProdDimUnitList().get(0).getProdPurchasePriceVOList();
                // 只设置主单位
                for (int i = index + 1; i < dimList.size(); i++) {
                    ProdDimVOSubmit toExecuteDim = dimList.get(i);
                    if (null == toExecuteDim) {
                        toExecuteDim = new ProdDimVOSubmit();
                    }
                    // Each row has its own catch. A row missing unit 0 or its price lists is
                    // logged and skipped, and later rows are still processed.
                    try {
                        // The target's existing list objects are cleared and refilled rather than
                        // replaced, so any other holder of those list references sees the new
                        // prices.
                        toExecuteDim.getProdDimUnitList().get(0).getProdSalePriceVOList().clear();
                        toExecuteDim.getProdDimUnitList().get(0).getProdSalePriceVOList().addAll(DataUtil.copyList(fromSalePricelist));
                        toExecuteDim.getProdDimUnitList().get(0).getProdPurchasePriceVOList().clear();
                        toExecuteDim.getProdDimUnitList().get(0).getProdPurchasePriceVOList().addAll(DataUtil.copyList(fromPurPricelist));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return dimList;
    }

    private static List<ProdDimVOSubmit> copyPricesByColor(List<ProdDimVOSubmit> dimList,String selected) {
        String[] arrs = selected.split("#");
        int index = Integer.parseInt(arrs[0]);
        ProdDimVOSubmit fromDim = dimList.get(index);
        if (fromDim != null){

            // 处理单位换算，批量设置
            boolean setAllUnit = false;
            if (arrs.length == 2) {
                setAllUnit = true;
            }

            if (setAllUnit) {
                String fromColor = fromDim.getColor();
                // With an empty source color nothing is changed, even if later rows also have
                // empty colors.
                if (!TextUtils.isEmpty(fromColor)) {
                    // 批量设置所有单位价格
                    for (int i = index+1; i < dimList.size(); i++) {
                        ProdDimVOSubmit dim = dimList.get(i);
                        // The match is exact and case-sensitive String.equals, and rows with a
                        // null or empty color are skipped.
                        if (dim != null && !TextUtils.isEmpty(dim.getColor()) && dim.getColor().equals(fromColor)) {
                            copyPricesToDim(fromDim.getProdDimUnitList(), dimList, i);
                        }
                    }
                }
            } else {
                String fromColor = fromDim.getColor();
                List<ProdMultiPriceVOSubmit> fromSalePricelist = fromDim.getProdDimUnitList().get(0).getProdSalePriceVOList();
                List<ProdMultiPriceVOSubmit> fromPurPricelist = fromDim.getProdDimUnitList().get(0).getProdPurchasePriceVOList();
                // 只设置主单位
                if (!TextUtils.isEmpty(fromColor)) {
                    for (int i = index+1; i < dimList.size(); i++) {
                        ProdDimVOSubmit dim = dimList.get(i);
                        if (dim != null && !TextUtils.isEmpty(dim.getColor()) && dim.getColor().equals(fromColor)) {
                            // There is no try in this branch, so a matching row without unit 0
                            // throws out of applyToDims.
                            ProdDimensionUnitVOSubmit toExecuteVO = dim.getProdDimUnitList().get(0);
                            ProdBeanConvertManager.getInstance().deepCopyPriceList(toExecuteVO,fromSalePricelist,fromPurPricelist);
                        }
                    }
                }
            }

        }
        return dimList;
    }

    private static List<ProdDimVOSubmit> copyPricesBySpec(List<ProdDimVOSubmit> dimList,String selected) {
        String[] arrs = selected.split("#");
        int index = Integer.parseInt(arrs[0]);
        ProdDimVOSubmit fromDim = dimList.get(index);
        if (fromDim != null){

            // 处理单位换算，批量设置
            boolean setAllUnit = false;
            if (arrs.length == 2) {
                setAllUnit = true;
            }

            if (setAllUnit) {
                String fromSpec = fromDim.getSpec();
                // Same rules as the color path, but matched on spec: an empty source spec changes
                // nothing.
                if (!TextUtils.isEmpty(fromSpec)) {
                    // 批量设置所有单位价格
                    for (int i = index+1; i < dimList.size(); i++) {
                        ProdDimVOSubmit dim = dimList.get(i);
                        if (dim != null && !TextUtils.isEmpty(dim.getSpec()) && dim.getSpec().equals(fromSpec)) {
                            copyPricesToDim(fromDim.getProdDimUnitList(), dimList, i);
                        }
                    }
                }
            } else {
                String fromSpec = fromDim.getSpec();
                List<ProdMultiPriceVOSubmit> fromSalePricelist = fromDim.getProdDimUnitList().get(0).getProdSalePriceVOList();
                List<ProdMultiPriceVOSubmit> fromPurPricelist = fromDim.getProdDimUnitList().get(0).getProdPurchasePriceVOList();
                // 只设置主单位
                if (!TextUtils.isEmpty(fromSpec)) {
                    for (int i = index+1; i < dimList.size(); i++) {
                        ProdDimVOSubmit dim = dimList.get(i);
                        if (dim != null && !TextUtils.isEmpty(dim.getSpec()) && dim.getSpec().equals(fromSpec)) {
                            // Only unit 0 of each matching row is passed to deepCopyPriceList,
                            // together with the source's unit-0 sale and purchase lists.
                            ProdDimensionUnitVOSubmit toExecuteVO = dim.getProdDimUnitList().get(0);
                            ProdBeanConvertManager.getInstance().deepCopyPriceList(toExecuteVO,fromSalePricelist,fromPurPricelist);
                        }
                    }
                }
            }

        }
        return dimList;
    }

    private static void copyPricesToDim(List<ProdDimensionUnitVOSubmit> fromUnitList, List<ProdDimVOSubmit> dimList, int index) {
        // Returns silently when there is nothing to copy from or into.
        if (fromUnitList == null || fromUnitList.isEmpty() || dimList == null || dimList.isEmpty()) return;
        try {
            ProdDimVOSubmit toExecuteDim = dimList.get(index);
            if (null == toExecuteDim) {
                return;
            }

            List<ProdDimensionUnitVOSubmit> toExecuteUnitlist = toExecuteDim.getProdDimUnitList();
            if (toExecuteUnitlist != null) {
                // Target unit i takes prices from source unit i, so prices line up by position,
                // not by unit identity.
                for (int i = 0; i < toExecuteUnitlist.size(); i++) {
                    ProdDimensionUnitVOSubmit toExecuteUnit = toExecuteUnitlist.get(i);
                    // A null target unit stops the loop, so units after it keep their old prices.
                    if (toExecuteUnit == null) {
                        break;
                    }
                    // If the target has more units than the source, get(i) throws and the catch
                    // ends this row. Units already handled keep their new prices.
                    List<ProdMultiPriceVOSubmit> fromSalePricelist = fromUnitList.get(i).getProdSalePriceVOList();
                    List<ProdMultiPriceVOSubmit> fromPurPricelist = fromUnitList.get(i).getProdPurchasePriceVOList();
                    // A source unit with either price list null stops the copy for this row at
                    // that position.
                    if(fromSalePricelist == null || fromPurPricelist == null){
                        break;
                    }
                    ProdBeanConvertManager.getInstance().deepCopyPriceList(toExecuteUnit, fromSalePricelist, fromPurPricelist);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
