/*
 * Copies one product dimension's initial stock, warning limits, box measurements and inventory
 * batch details onto later dimensions in the same list. It can copy to all later dimensions, or
 * only to those sharing the source's color or spec. syncDimsByMode is the single public entry and
 * picks one of three private helpers by a numeric mode. Each helper reads the source at the given
 * index once, then writes into each non-null matching element after it. The list is edited in
 * place and the same reference is returned, so callers holding it see the changes.
 */
package com.dorbelia.mobile.product.dimension2;

import android.text.TextUtils;

import com.dorbelia.mobile.bean.prod.ProdDimVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdInventoryBatchDetailVOSubmit;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProdDimSync {
    /**
     * 辅助 逻辑
     *
     * @param inputType 输入根据  类型 判断
     * @param mList     原数据
     */
    public static List<ProdDimVOSubmit> syncDimsByMode(int inputType, List<ProdDimVOSubmit> mList, int index) {
        // Null or empty input yields a fresh empty list rather than null, so the result can always
        // be iterated. Otherwise index must lie within the list, because each helper calls
        // get(index) and would throw IndexOutOfBoundsException.
        List<ProdDimVOSubmit> mDimVos = null;
        if (mList == null || mList.isEmpty()) {
            mDimVos = new ArrayList<>();
        } else {
            // Mode 10 ignores attributes. With four dims and index 1, elements 2 and 3 receive the
            // values, and elements 0 and 1 stay as they were.
            if (inputType == 10) {// 同步后面所有维度
                mDimVos = syncFollowingDims(mList, index);
            } else if (inputType == 11) {// 同步相同颜色的维度
                mDimVos = syncDimsByColor(mList, index);
            } else if (inputType == 12) {// 同步相同规格的维度
                mDimVos = syncDimsBySpec(mList, index);
            } else {
                // Any other mode number returns the input list itself, untouched.
                mDimVos = mList;
            }
        }

        return mDimVos;
    }


    /**
     * All source values are read into locals before the loop, so every target gets the same
     * snapshot. BigDecimal and Long are immutable, so dims that end up holding the same references
     * cannot see one another's later changes through them.
     */
    private static List<ProdDimVOSubmit> syncFollowingDims(List<ProdDimVOSubmit> datas, int index) {
        List<ProdDimVOSubmit> mDimVos = datas;
        ProdDimVOSubmit currentDim = mDimVos.get(index);
        if (currentDim != null) {
            BigDecimal initQty = currentDim.getInitQty(); // 期初默认库存数
            BigDecimal minQty = currentDim.getWarnMinQty();
            // getProdDimBox() is dereferenced directly on the source and on each target, so every
            // dim involved must carry a non-null box or a NullPointerException follows.
            BigDecimal eachCarton = currentDim.getProdDimBox().getEachCarton();
            BigDecimal length = currentDim.getProdDimBox().getLength();
            BigDecimal width = currentDim.getProdDimBox().getWidth();
            BigDecimal erigh = currentDim.getProdDimBox().getHeight();
            BigDecimal mVolume = currentDim.getProdDimBox().getVolume();

            Long initPieceQty = currentDim.getInitPieceQty(); //期初匹数
            BigDecimal warnMaxQty = currentDim.getWarnMaxQty();
            BigDecimal warnMinQty = currentDim.getWarnMinQty();

            List<ProdInventoryBatchDetailVOSubmit> invBatDtlList = currentDim.getInvBatDtlList();

            // The loop starts at index + 1, so the source and any earlier dims are never changed.
            // When index is the last position, the loop body never runs.
            for (int i = index + 1; i < mDimVos.size(); i++) {
                ProdDimVOSubmit dimVO = mDimVos.get(i);
                if (dimVO == null) {
                    dimVO = new ProdDimVOSubmit();
                }
                dimVO.setInitQty(initQty);
                dimVO.setWarnMinQty(minQty);
                dimVO.getProdDimBox().setEachCarton(eachCarton);
                dimVO.getProdDimBox().setWidth(width);
                dimVO.getProdDimBox().setHeight(erigh);
                dimVO.getProdDimBox().setLength(length);
                dimVO.getProdDimBox().setVolume(mVolume);
                dimVO.setInitPieceQty(initPieceQty);
                dimVO.setWarnMaxQty(warnMaxQty);
                dimVO.setWarnMinQty(warnMinQty);

                // When the source has no batch list, targets keep whatever batch list they already
                // had. Otherwise each target gets its own new list holding a clone of every source
                // batch, so adding or removing entries in one dim's list does not change
                // another's.
                if (invBatDtlList != null) {
                    List<ProdInventoryBatchDetailVOSubmit> list = new ArrayList<>();
                    for (int j = 0; j < invBatDtlList.size(); j++) {
                        ProdInventoryBatchDetailVOSubmit batch = invBatDtlList.get(j);
                        ProdInventoryBatchDetailVOSubmit clone = batch.clone();
                        list.add(clone);
                    }
                    dimVO.setInvBatDtlList(list);
                }
            }
        }
        return mDimVos;
    }

    /**
     * Matching uses exact, case-sensitive String.equals on color. A source with a null or empty
     * color returns the list unchanged, and a target with an empty color never matches. With
     * colors [red, blue, red, red] and index 0, elements 2 and 3 are updated and element 1 is
     * skipped.
     */
    private static List<ProdDimVOSubmit> syncDimsByColor(List<ProdDimVOSubmit> datas, int index) {
        List<ProdDimVOSubmit> mDimVos = datas;
        ProdDimVOSubmit currentDim = mDimVos.get(index);
        if (currentDim != null) {
            String color = currentDim.getColor();
            if (TextUtils.isEmpty(color)) {
                return mDimVos;
            }
            BigDecimal initQty = currentDim.getInitQty(); // 期初默认库存数
            BigDecimal minQty = currentDim.getWarnMinQty();
            BigDecimal eachCarton = currentDim.getProdDimBox().getEachCarton();
            BigDecimal length = currentDim.getProdDimBox().getLength();
            BigDecimal width = currentDim.getProdDimBox().getWidth();
            BigDecimal erigh = currentDim.getProdDimBox().getHeight();
            BigDecimal mVolume = currentDim.getProdDimBox().getVolume();

            Long initPieceQty = currentDim.getInitPieceQty(); //期初匹数
            BigDecimal warnMaxQty = currentDim.getWarnMaxQty();
            BigDecimal warnMinQty = currentDim.getWarnMinQty();

            List<ProdInventoryBatchDetailVOSubmit> invBatDtlList = currentDim.getInvBatDtlList();
            // Only elements after the index are checked, so a same-colored dim placed before the
            // source is left alone.
            for (int i = index + 1; i < mDimVos.size(); i++) {
                ProdDimVOSubmit dimVO = mDimVos.get(i);
                if (dimVO != null
                        && !TextUtils.isEmpty(dimVO.getColor())
                        && dimVO.getColor().equals(color)) {
                    dimVO.setInitQty(initQty);
                    dimVO.setWarnMinQty(minQty);
                    dimVO.getProdDimBox().setEachCarton(eachCarton);
                    dimVO.getProdDimBox().setWidth(width);
                    dimVO.getProdDimBox().setHeight(erigh);
                    dimVO.getProdDimBox().setLength(length);
                    dimVO.getProdDimBox().setVolume(mVolume);
                    dimVO.setInitPieceQty(initPieceQty);
                    dimVO.setWarnMaxQty(warnMaxQty);
                    dimVO.setWarnMinQty(warnMinQty);
                    if (invBatDtlList != null) {
                        List<ProdInventoryBatchDetailVOSubmit> list = new ArrayList<>();
                        for (int j = 0; j < invBatDtlList.size(); j++) {
                            ProdInventoryBatchDetailVOSubmit batch = invBatDtlList.get(j);
                            ProdInventoryBatchDetailVOSubmit clone = batch.clone();
                            list.add(clone);
                        }
                        dimVO.setInvBatDtlList(list);
                    }
                }
            }
        }
        return mDimVos;
    }

    /**
     * This works like syncDimsByColor but is keyed on spec: an empty source spec returns early,
     * and only later non-null dims with an equal, non-empty spec are overwritten. With specs [S,
     * M, S] and index 0, only element 2 changes.
     */
    private static List<ProdDimVOSubmit> syncDimsBySpec(List<ProdDimVOSubmit> datas, int index) {
        List<ProdDimVOSubmit> mDimVos = datas;
        ProdDimVOSubmit currentDim = mDimVos.get(index);
        if (currentDim != null) {
            String spec = currentDim.getSpec();
            if (TextUtils.isEmpty(spec))
                return mDimVos;
            BigDecimal initQty = currentDim.getInitQty(); // 期初默认库存数
            BigDecimal minQty = currentDim.getWarnMinQty();
            BigDecimal eachCarton = currentDim.getProdDimBox().getEachCarton();
            BigDecimal length = currentDim.getProdDimBox().getLength();
            BigDecimal width = currentDim.getProdDimBox().getWidth();
            BigDecimal erigh = currentDim.getProdDimBox().getHeight();
            BigDecimal mVolume = currentDim.getProdDimBox().getVolume();

            Long initPieceQty = currentDim.getInitPieceQty(); //期初匹数
            BigDecimal warnMaxQty = currentDim.getWarnMaxQty();
            BigDecimal warnMinQty = currentDim.getWarnMinQty();

            List<ProdInventoryBatchDetailVOSubmit> invBatDtlList = currentDim.getInvBatDtlList();

            if (!TextUtils.isEmpty(spec)) {
                for (int i = index + 1; i < mDimVos.size(); i++) {
                    ProdDimVOSubmit dimVO = mDimVos.get(i);
                    if (dimVO != null && !TextUtils.isEmpty(dimVO.getSpec()) && dimVO.getSpec().equals(spec)) {
                        dimVO.setInitQty(initQty);
                        dimVO.setWarnMinQty(minQty);
                        dimVO.getProdDimBox().setEachCarton(eachCarton);
                        dimVO.getProdDimBox().setWidth(width);
                        dimVO.getProdDimBox().setHeight(erigh);
                        dimVO.getProdDimBox().setLength(length);
                        dimVO.getProdDimBox().setVolume(mVolume);
                        dimVO.setInitPieceQty(initPieceQty);
                        dimVO.setWarnMaxQty(warnMaxQty);
                        dimVO.setWarnMinQty(warnMinQty);
                        if (invBatDtlList != null) {
                            List<ProdInventoryBatchDetailVOSubmit> list = new ArrayList<>();
                            for (int j = 0; j < invBatDtlList.size(); j++) {
                                ProdInventoryBatchDetailVOSubmit batch = invBatDtlList.get(j);
                                ProdInventoryBatchDetailVOSubmit clone = batch.clone();
                                list.add(clone);
                            }
                            dimVO.setInvBatDtlList(list);
                        }
                    }
                }
            }
        }
        return mDimVos;
    }
}
