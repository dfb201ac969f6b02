/*
 * Turns one PSIReportVO into the display model for the stock detail list: five titled sections
 * (beginning stock, inbound, outbound, stocktake and ending stock) are appended in that order to a
 * caller-supplied LinkedHashMap, whose insertion order becomes the display order. Each section
 * maps its localized title to a list holding one inner list of ViewItemModel rows, the first row
 * single-line and red. Beginning and ending figures are replaced by "- -" for day queries and for
 * months before the cutoff, decided once per build by isBeforeCutoffMonth. Amounts go through
 * formatMoney and most other figures through formatQuantity, and both render null as zero.
 */
package com.dorbelia.mobile.report.purchaseandsale.detail;

import android.app.Activity;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.PSIReportVO;
import com.dorbelia.mobile.report.helper.ReportUtils;
import com.zalvania.base.view.fill.ViewItemModel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class PurchaseAndSaleDetailBuilder {

    /**
     * Appends to datas without clearing it; date is parsed only when isDayType is false and is
     * then expected as yyyy-MM. Each section is keyed by its title string, so if two sections had
     * the same localized title, only the later one's list would remain in the map, at the earlier
     * one's position.
     */
    public static void buildSections(Activity context, PSIReportVO psiReportVO,
                                     String date, LinkedHashMap<String, List<List<ViewItemModel>>> datas,
                                     boolean isDayType) {
        // Computed once and shared by the beginning and ending sections; it is already true for
        // every day query.
        boolean isBeforeCutoffMonth = isBeforeCutoffMonth(isDayType, date);
        // 期初
        addBeginningSection(context, psiReportVO, datas, isDayType, isBeforeCutoffMonth);
        // 入库
        addWarehousingSection(context, psiReportVO, datas, isDayType);
        // 出库
        addOutOfStockSection(context, psiReportVO, datas, isDayType);
        // 盘点
        addInventorySection(context, psiReportVO, datas, isDayType);
        // 期末
        addEndSection(context, psiReportVO, datas, isDayType, isBeforeCutoffMonth);

    }


    /**
     * 期初
     */
    private static void addBeginningSection(Activity context, PSIReportVO psiReportVO,
                                            LinkedHashMap<String, List<List<ViewItemModel>>> datas,
                                            boolean isDayType, boolean isBeforeCutoffMonth) {
        List<List<ViewItemModel>> groupViewModels = new ArrayList<>();
        int resId;
        if (isDayType) {
            resId = R.string.the_beginning_of_this_date;
        } else {
            resId = R.string.the_beginning_of_this_month;
        }
        String title = context.getString(resId);
        // The group list is put into the map before it is filled; the rows added afterwards still
        // show because the map holds the same list object.
        datas.put(title, groupViewModels);

        List<ViewItemModel> itemViewModels = new ArrayList<>();
        // Every section holds exactly one inner row list, so each group's data is a single list of
        // rows.
        groupViewModels.add(itemViewModels);
        /*
         * 期初
         */
        // 期初 --- 显示库存总价
        BigDecimal invTotalPriceBegin = psiReportVO.getInvTotalPriceBegin();
        String invTotalPriceBeginS;
        // Masked for day queries and pre-cutoff months: a month of 2019-03 shows "- -", while
        // 2019-04 shows the stored figure.
        if (isDayType || isBeforeCutoffMonth) {
            invTotalPriceBeginS = "- -";
        } else {
            // Formatted as a quantity, so a total price of 1234.5 shows as "1234.5" with up to six
            // decimals rather than two.
            invTotalPriceBeginS = formatQuantity(invTotalPriceBegin);
        }
        ViewItemModel itemModel = new ViewItemModel();
        itemModel.setFillText(context.getString(R.string.display_total_inventory_price) + " " +
                invTotalPriceBeginS);
        // Each section's first row is the single-line red headline; later rows keep the item
        // model's default styling.
        itemModel.setSingleLine(true);
        itemModel.setColorId(R.color.red);
        itemViewModels.add(itemModel);

        // 期初 --- 库存总数
        BigDecimal invQtyBegin = psiReportVO.getInvQtyBegin();
        String invQtyBeginS;
        if (isDayType || isBeforeCutoffMonth) {
            invQtyBeginS = "- -";
        } else {
            invQtyBeginS = formatQuantity(invQtyBegin);
        }
        itemModel = new ViewItemModel();
        // Unlike the neighbouring rows, the label and value here are concatenated with no space or
        // colon between them.
        itemModel.setFillText(context.getString(R.string.stock_sum) + invQtyBeginS);
        itemViewModels.add(itemModel);

        // 期初 --- 平均库存单价
        BigDecimal invAvePriceBegin = psiReportVO.getInvAvePriceBegin();
        String invAvePriceBeginS;
        if (isDayType || isBeforeCutoffMonth) {
            invAvePriceBeginS = "- -";
        } else {
            invAvePriceBeginS = formatQuantity(invAvePriceBegin);
        }
        itemModel = new ViewItemModel();
        itemModel.setFillText(context.getString(R.string.display_average_stock_price) + " " +
                invAvePriceBeginS);
        itemViewModels.add(itemModel);
    }


    /**
     * 入库
     */
    private static void addWarehousingSection(Activity context, PSIReportVO psiReportVO,
                                              LinkedHashMap<String, List<List<ViewItemModel>>> datas,
                                              boolean isDayType) {
        List<List<ViewItemModel>> groupViewModels = new ArrayList<>();
        int resId;
        if (isDayType) {
            resId = R.string.warehousing_today;
        } else {
            resId = R.string.warehousing_this_month;
        }
        String title = context.getString(resId);
        datas.put(title, groupViewModels);

        List<ViewItemModel> itemViewModels = new ArrayList<>();
        groupViewModels.add(itemViewModels);
        /*
         * 入库
         */
        // 入库 --- 入库金额
        BigDecimal invInAmt = psiReportVO.getInvInAmt();
        ViewItemModel itemModel = new ViewItemModel();
        // Money rows show exactly two decimals rounded away from zero, so 10.001 becomes "10.01"
        // and null becomes "0.00".
        itemModel.setFillText(context.getString(R.string.in_money) + ": " + formatMoney(invInAmt));
        itemModel.setSingleLine(true);
        itemModel.setColorId(R.color.red);
        itemViewModels.add(itemModel);

        // 入库 --- 入库数量
        BigDecimal invInQty = psiReportVO.getInvInQty();
        itemModel = new ViewItemModel();
        // Inbound quantity goes through formatQuantity, so 20 shows as "20" and 2.5 as "2.5".
        itemModel.setFillText(context.getString(R.string.display_in_qty) + " " + formatQuantity
                (invInQty));
        itemViewModels.add(itemModel);

        // 入库 --- 入库订货单价
        BigDecimal invInPrice = psiReportVO.getInvInPrice();
        itemModel = new ViewItemModel();
        itemModel.setFillText(context.getString(R.string.in_order_purchase_price) + ": " +
                formatQuantity(invInPrice));
        itemViewModels.add(itemModel);
    }


    /**
     * 出库
     */
    private static void addOutOfStockSection(Activity context, PSIReportVO psiReportVO,
                                             LinkedHashMap<String, List<List<ViewItemModel>>> datas,
                                             boolean isDayType) {
        List<List<ViewItemModel>> groupViewModels = new ArrayList<>();
        int resId;
        if (isDayType) {
            resId = R.string.out_of_stock_today;
        } else {
            resId = R.string.out_of_stock_this_month;
        }
        String title = context.getString(resId);
        datas.put(title, groupViewModels);

        List<ViewItemModel> itemViewModels = new ArrayList<>();
        groupViewModels.add(itemViewModels);

        /*
         * 出库
         */
        // 出库 --- 出库数量
        BigDecimal invOutQty = psiReportVO.getInvOutQty();
        ViewItemModel itemModel = new ViewItemModel();
        itemModel.setFillText(context.getString(R.string.displayOutQty) + " " + formatQuantity
                (invOutQty));
        itemViewModels.add(itemModel);

        // 出库 --- 销货数量
        BigDecimal salesQty = psiReportVO.getSalesQty();
        itemModel = new ViewItemModel();
        itemModel.setFillText(context.getString(R.string.sale_sum_tip) + " " + formatQuantity
                (salesQty));
        itemViewModels.add(itemModel);

        // 出库 --- 出货金额
        BigDecimal salesAmt = psiReportVO.getSalesAmt();
        itemModel = new ViewItemModel();
        itemModel.setFillText(context.getString(R.string.sale_money) + ": " + formatMoney
                (salesAmt));
        // Sales amount is coloured red like each section's first row but, unlike that row, is not
        // forced onto a single line.
        itemModel.setColorId(R.color.red);
        itemViewModels.add(itemModel);

        // 出库 --- 销货成本
        BigDecimal salesCost = psiReportVO.getSalesCost();
        itemModel = new ViewItemModel();
        // Cost, profit and average price in this section all use formatQuantity, so they are not
        // padded to two decimals; a profit of 3.10 shows as "3.1".
        itemModel.setFillText(context.getString(R.string.sale_cost) + ": " + formatQuantity
                (salesCost));
        itemViewModels.add(itemModel);

        // 出库 --- 销货利润
        BigDecimal salesProfits = psiReportVO.getSalesProfits();
        itemModel = new ViewItemModel();
        itemModel.setFillText(context.getString(R.string.sale_gross_profit) + ": " + formatQuantity
                (salesProfits));
        itemViewModels.add(itemModel);

        // 出库 --- 平均销售单价
        BigDecimal salesAvePrice = psiReportVO.getSalesAvePrice();
        itemModel = new ViewItemModel();
        itemModel.setFillText(context.getString(R.string.sale_order_purchase_price) + ": " +
                formatQuantity(salesAvePrice));
        itemViewModels.add(itemModel);
    }

    /**
     * 盘点
     */
    private static void addInventorySection(Activity context, PSIReportVO psiReportVO,
                                            LinkedHashMap<String, List<List<ViewItemModel>>> datas,
                                            boolean isDayType) {
        List<List<ViewItemModel>> groupViewModels = new ArrayList<>();
        int resId;
        if (isDayType) {
            resId = R.string.inventory_today;
        } else {
            resId = R.string.take_inventory_this_month;
        }
        String title = context.getString(resId);
        datas.put(title, groupViewModels);

        List<ViewItemModel> itemViewModels = new ArrayList<>();
        groupViewModels.add(itemViewModels);

        /*
         * 盘点
         */
        // 盘点 --- 损耗金额
        BigDecimal lossAmt = psiReportVO.getLossAmt();
        ViewItemModel itemModel = new ViewItemModel();
        // Loss amount is this section's headline row: money format, single line, red.
        itemModel.setFillText(context.getString(R.string.loss_amount) + ": " + formatMoney
                (lossAmt));
        itemModel.setSingleLine(true);
        itemModel.setColorId(R.color.red);
        itemViewModels.add(itemModel);

        // 盘点 --- 盘盈数量
        BigDecimal profitsQty = psiReportVO.getProfitsQty();
        itemModel = new ViewItemModel();
        // Stocktake gain and loss quantities are read from separate getters, and neither is netted
        // against the other.
        itemModel.setFillText(context.getString(R.string.volume_of_inventory) + ": " +
                formatQuantity(profitsQty));
        itemViewModels.add(itemModel);

        // 盘点 --- 损耗数量
        BigDecimal lossQty = psiReportVO.getLossQty();
        itemModel = new ViewItemModel();
        itemModel.setFillText(context.getString(R.string.quantity_of_inventory_losses) + ": " +
                formatQuantity(lossQty));
        itemViewModels.add(itemModel);

    }


    /**
     * 期末
     */
    private static void addEndSection(Activity context, PSIReportVO psiReportVO,
                                      LinkedHashMap<String, List<List<ViewItemModel>>> datas,
                                      boolean isDayType, boolean isBeforeCutoffMonth) {
        List<List<ViewItemModel>> groupViewModels = new ArrayList<>();
        int resId;
        if (isDayType) {
            resId = R.string.end_of_the_current_day;
        } else {
            resId = R.string.end_of_this_month;
        }
        String title = context.getString(resId);
        datas.put(title, groupViewModels);

        List<ViewItemModel> itemViewModels = new ArrayList<>();
        groupViewModels.add(itemViewModels);

        /*
         * 期末
         */
        // 期末 --- 显示库存总价
        BigDecimal invTotalPriceEnd = psiReportVO.getInvTotalPriceEnd();
        String invTotalPriceEndS;
        if (isDayType || isBeforeCutoffMonth) {
            invTotalPriceEndS = "- -";
        } else {
            // Uses the same masking rule as the beginning section, so within one build the two
            // sections always show or hide their figures together.
            invTotalPriceEndS = formatQuantity(invTotalPriceEnd);
        }

        ViewItemModel itemModel = new ViewItemModel();
        itemModel.setFillText(context.getString(R.string.display_total_inventory_price) + " "
                + invTotalPriceEndS);
        itemModel.setSingleLine(true);
        itemModel.setColorId(R.color.red);
        itemViewModels.add(itemModel);

        // 期末 --- 库存总数
        BigDecimal invQtyEnd = psiReportVO.getInvQtyEnd();
        String invQtyEndS;
        if (isDayType || isBeforeCutoffMonth) {
            invQtyEndS = "- -";
        } else {
            invQtyEndS = formatQuantity(invQtyEnd);
        }
        itemModel = new ViewItemModel();
        // As in the beginning section, the stock-sum label is joined to its value without a
        // separator.
        itemModel.setFillText(context.getString(R.string.stock_sum) + invQtyEndS);
        itemViewModels.add(itemModel);

        // 期末 --- 平均库存单价
        BigDecimal invAvePriceEnd = psiReportVO.getInvAvePriceEnd();
        String invAvePriceEndS;
        if (isDayType || isBeforeCutoffMonth) {
            invAvePriceEndS = "- -";
        } else {
            invAvePriceEndS = formatQuantity(invAvePriceEnd);
        }
        itemModel = new ViewItemModel();
        itemModel.setFillText(context.getString(R.string.display_average_stock_price) + " " +
                invAvePriceEndS);
        itemViewModels.add(itemModel);
    }

    /**
     * Replaces null with zero and fixes the scale at two with ROUND_UP, which rounds away from
     * zero (-1.231 becomes -1.24, 1.2 becomes 1.20), then formats with "0.00"; the value already
     * has two decimals, so DecimalFormat's own rounding never changes it. The decimal separator
     * follows the default locale's DecimalFormat symbols.
     */
    private static String formatMoney(BigDecimal bd) {
        if (bd == null) {
            bd = new BigDecimal(0);
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        BigDecimal rounded = bd.setScale(2, BigDecimal.ROUND_UP);
        return decimalFormat.format(rounded);
    }

    /**
     * Replaces null with zero and rounds away from zero at six decimals; "0.######" then drops
     * trailing zeros and a bare decimal point, so 5 shows "5", 3.1400 shows "3.14", 0.0000001
     * shows "0.000001" and null shows "0".
     */
    private static String formatQuantity(BigDecimal bd) {
        if (bd == null) {
            bd = new BigDecimal(0);
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.######");
        return decimalFormat.format(bd.setScale(6, BigDecimal.ROUND_UP));
    }


    /**
     * 期初、期末数据是否显示为"- -"：按天查询时，或查询月份早于 2019-04 时
     *
     * @param isDayType 当前查看是否天查询状态
     * @param textDay   查询月份，格式 yyyy-MM
     * @return 是否不显示期初、期末数据
     */
    public static boolean isBeforeCutoffMonth(boolean isDayType, String textDay) {
        //天时等同与 直接不显示
        if (isDayType) return true;

        // Stays false when either parse returns null, and in that case the beginning and ending
        // figures are shown.
        boolean result = false;
        // The query month and the cutoff are parsed with the same yyyy-MM format, so both sides of
        // the comparison are produced the same way.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        Date textDate = ReportUtils.parseDate(df, textDay);
        Date cutoffDate = ReportUtils.parseDate(df, "2019-04");

        if (textDate != null && cutoffDate != null) {
            // True only for strictly earlier months: 2019-03 returns true, while 2019-04 itself
            // and any later month return false.
            if (textDate.getTime() < cutoffDate.getTime())
                result = true;
        }
        return result;
    }
}
