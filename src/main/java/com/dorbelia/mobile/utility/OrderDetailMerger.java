/*
 * Collapses order detail rows that share a spec or a colour into one printable row. Each merge
 * method first labels rows as "name/qty". It then folds each later matching row into the earlier
 * one through mergeDetail and appends the later row's label. mergeDetail marks the absorbed row,
 * removeUnmergedRows drops it, and a final pass strips the "/qty" suffix from rows that never
 * merged. Both methods change the passed list and its rows in place.
 */
package com.dorbelia.mobile.utility;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.zalvania.base.util.text.TextUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 合并打印报表规格，颜色的公共方法
 */

public final class OrderDetailMerger {

    /***
     * 根据规格将List中相同规格的数据合并为一条并修改相应数值
     * @param orderDetailVOList 需要合并的
     * @param type  单据类型
     */
    public static void mergeSpecs(List<OrderDetailVO> orderDetailVOList, String type) {

        // Every row must carry a dim unit and attribute object. The label quantity is display plus
        // balance quantity, so spec L with 5 and 2 gives "L/7". Rows without a spec name keep
        // whatever print spec they already had.
        for (OrderDetailVO orderDetailVO : orderDetailVOList) {
            String specName = orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getSpecName();
            if (!TextUtil.isEmpty(specName)) {
                orderDetailVO.setPrintSpec(specName + "/" + DecimalUtil.toPlainAmount(
                        orderDetailVO.getDisplayQty().add(orderDetailVO.getBalanceQty())));
            }
        }

        //合并数组
        //遍历合并规格相同的对象
        int size = orderDetailVOList.size();
        for (int i = 0; i < size; i++) {
            //当前规格比较的vo
            OrderDetailVO vo1 = orderDetailVOList.get(i);
            // For delivery and receive the running total restarts from the row's own delivered
            // amount, before mergeDetail adds any later row to it.
            if ("delivery".equals(type) || "receive".equals(type)) {
                vo1.setRawTotalAmt(vo1.getRawDeldAmt());
            }
            //排除规格为null不合并
            if (!TextUtil.isEmpty(vo1.getPrintSpec())) {
                // Only later rows are compared, and both rows must still be unmerged, so a row
                // absorbed earlier can neither absorb nor be absorbed again. Once the head's merge
                // count is 9 it stops absorbing, and further matches stay unmarked and can head
                // their own group at a later i.
                for (int j = i + 1; j < size; j++) {
                    // 被合并的规格
                    OrderDetailVO vo2 = orderDetailVOList.get(j);
                    if (!TextUtil.isEmpty(vo2.getPrintSpec())) {
                        // 比较规格是否相同, HaveMerges 是否已经合并了
                        if (vo1.mergeSpec().equals(vo2.mergeSpec()) && Boolean.FALSE.equals(vo2.isHaveMerges()) && Boolean.FALSE.equals(vo1.isHaveMerges())) {
                            //合并操作
                            if (vo1.getMergeCount() != 9) {
                                mergeDetail(vo1, vo2, type);
                                // Labels accumulate, e.g. "L/7" absorbing "L/3" becomes "L/7,L/3".
                                vo1.setPrintSpec(vo1.getPrintSpec() + "," + vo2.getPrintSpec());
                                vo1.setMergeCount(vo1.getMergeCount() + 1);
                            }

                        }
                    }
                }
            }
        }

        //遍历删除被合并的对象
        removeUnmergedRows(orderDetailVOList);

        // A label with exactly one slash belongs to a row that absorbed nothing, so "L/7" is cut
        // to "L" while "L/7,L/3" keeps its quantities.
        for (int i = 0; i < orderDetailVOList.size(); i++) {
            OrderDetailVO orderDetailVO = orderDetailVOList.get(i);
            String printColor = orderDetailVO.getPrintSpec();
            if (!TextUtil.isEmpty(printColor)) {
                if (hasSingleSlash(printColor)) {
                    orderDetailVO.setPrintSpec(printColor.substring(0, printColor.lastIndexOf("/")));
                }
            }
        }
    }

    /***
     * 根据颜色将List中相同颜色的数据合并为一条并修改相应数值
     * @param orderDetailVOList 需要合并的
     * @param type  单据类型
     */
    public static void mergeColors(List<OrderDetailVO> orderDetailVOList, String type) {
        //修改颜色属性 添加 xxx/qty 格式的值
        for (OrderDetailVO orderDetailVO : orderDetailVOList) {
            String colorName = orderDetailVO.getProdDimUnitVO().getProdDimAttrVO().getColorName();
            if (!TextUtil.isEmpty(colorName)) {
                orderDetailVO.setPrintColor(colorName + "/" + DecimalUtil.toPlainAmount(
                        orderDetailVO.getDisplayQty().add(orderDetailVO.getBalanceQty())));
            }
        }

        //备份合并的数组
        List<OrderDetailVO> rawOrderVOList = new ArrayList<>();
        // This second list holds the same row objects. Removal happens only after the loop, so
        // index j here refers to the same row as in the original list.
        rawOrderVOList.addAll(orderDetailVOList);

        //合并打印数组
        //遍历合并颜色相同的对象
        int size = orderDetailVOList.size();
        for (int i = 0; i < size; i++) {
            //当前颜色比较的vo
            OrderDetailVO vo1 = orderDetailVOList.get(i);
            if ("delivery".equals(type) || "receive".equals(type)) {
                vo1.setRawTotalAmt(vo1.getRawDeldAmt());
            }

            //排除颜色为null不合并
            if (!TextUtil.isEmpty(vo1.getPrintColor())) {
                // Same pairing rule as mergeSpecs, keyed on mergeColor(). It shares the haveMerges
                // flag and the merge count with any spec merge already run on these rows.
                for (int j = i + 1; j < size; j++) {
                    // 被合并的颜色
                    OrderDetailVO vo2 = rawOrderVOList.get(j);
                    if (!TextUtil.isEmpty(vo2.getPrintColor())) {
                        // 比较颜色是否相同
                        vo1.mergeColor();
                        vo2.mergeColor();
                        if (vo1.mergeColor().equals(vo2.mergeColor())
                                && Boolean.FALSE.equals(vo2.isHaveMerges())
                                && Boolean.FALSE.equals(vo1.isHaveMerges())) {

                            if (vo1.getMergeCount() != 9) {
                                mergeDetail(vo1, vo2, type);
                                vo1.setPrintColor(vo1.getPrintColor() + "," + vo2.getPrintColor());
                                vo1.setMergeCount(vo1.getMergeCount() + 1);//合并计数
                            }
                        }
                    }
                }
            }
        }

        //遍历删除被合并的对象
        removeUnmergedRows(orderDetailVOList);

        // Unmerged colours lose their quantity suffix, e.g. "Red/4" becomes "Red".
        for (int i = 0; i < orderDetailVOList.size(); i++) {
            OrderDetailVO orderDetailVO = orderDetailVOList.get(i);
            String printColor = orderDetailVO.getPrintColor();
            if (!TextUtil.isEmpty(printColor)) {
                if (hasSingleSlash(printColor)) {
                    orderDetailVO.setPrintColor(printColor.substring(0, printColor.lastIndexOf("/")));
                }

            }
        }
    }

    /**
     * 是否有单斜杆
     */
    public static Boolean hasSingleSlash(String string) {
        // Counts slashes as the drop in length after removing them. "L/7" goes from 3 to 2
        // characters, one slash, so the result is true; "L/7,L/3" drops by 2, so it is false. Null
        // or empty text gives false.
        if (TextUtil.isEmpty(string)) {
            return false;
        }
        int len = string.length();
        string = string.replaceAll("/", "");
        int len1 = string.length();

        if (len - len1 == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除已被合并到其他行的对象
     */
    public static void removeUnmergedRows(List<OrderDetailVO> orderDetailVOList) {
        // Absorbed rows are marked haveMerges with a zero merge count, while heads that absorbed
        // others have a positive count and stay. Rows are collected first and removed in one call,
        // rather than removed while indexing.
        List<OrderDetailVO> needRemoves = new ArrayList<>();
        for (int i = 0; i < orderDetailVOList.size(); i++) {
            OrderDetailVO vo2 = orderDetailVOList.get(i);
            if (vo2.isHaveMerges() && vo2.getMergeCount() == 0) {
                needRemoves.add(vo2);
            }
        }
        orderDetailVOList.removeAll(needRemoves);
    }

    static void mergeDetail(OrderDetailVO vo1, OrderDetailVO vo2, String type) {
        // Marks vo2 as absorbed so it is removed later. Display, base and balance quantities are
        // summed unconditionally and must be non-null, and the new display quantity also becomes
        // the local use quantity. Optional quantities are summed only when both rows have them.
        vo2.setHaveMerges(true);
        BigDecimal qty = vo1.getDisplayQty().add(vo2.getDisplayQty());
        vo1.setDisplayQty(qty);
        vo1.setLocalUseQty(qty);
        vo1.setQty(vo1.getQty().add(vo2.getQty()));
        vo1.setBalanceQty(vo1.getBalanceQty().add(vo2.getBalanceQty()));
        if (vo1.getExpectedOutboundQty() != null && vo2.getExpectedOutboundQty() != null && vo1.getExpectedOutboundQty() != BigDecimal.ZERO) {
            vo1.setExpectedOutboundQty(vo1.getExpectedOutboundQty().add(vo2.getExpectedOutboundQty()));
        }
        if (vo1.getPieceQty() != null && vo2.getPieceQty() != null) {
            vo1.setPieceQty(vo1.getPieceQty().add(vo2.getPieceQty()));
        }
        BigDecimal amount = BigDecimal.ZERO;
        // rawTotalAmt is held as text and parsed with BigDecimal, so it must be numeric. Delivery
        // and receive rows add the other row's delivered amount; other types add its local formula
        // amount.
        if ("delivery".equals(type) || "receive".equals(type)) {
            vo1.setRawTotalAmt(new BigDecimal(vo1.getRawTotalAmt()).add(new BigDecimal(vo2.getRawDeldAmt())).toString()); //自身合计 = 原始金额 + 被合并的原始金额
        } else {
            vo1.setRawTotalAmt(new BigDecimal(vo1.getRawTotalAmt()).add(vo2.getLocalFormulaAmount()).toString()); //自身合计 = 原始金额 + 被合并的原始金额
        }
        BigDecimal deldNumber = BigDecimal.ZERO;
        BigDecimal number = BigDecimal.ZERO;
        if (vo1.getDisplayDeldQty() != null && vo2.getDisplayDeldQty() != null) {
            vo1.setDisplayDeldQty(vo1.getDisplayDeldQty().add(vo2.getDisplayDeldQty()));
        }
        if (vo1.getCartons() != null && vo2.getCartons() != null) {
            vo1.setCartons(vo1.getCartons().add(vo2.getCartons()));
        }

        // Yards are text, so they are joined with a comma rather than summed.
        if (vo1.getYards() != null && vo2.getYards() != null) {
            vo1.setYards(vo1.getYards() + "," + vo2.getYards());
        }
    }
}
