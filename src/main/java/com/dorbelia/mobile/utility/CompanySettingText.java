/*
 * Turns a company-setting key into the text shown for it, using a label to pick the setting group:
 * industry, biz, item, print, assistant, service or customDigits. Within the group, a chain of
 * exact, case-sensitive string comparisons maps the key to a localized string resource fetched
 * through the given Context, and the first match wins. A key the group does not list, or a label
 * outside these groups, comes back unchanged, so a raw key is still returned as printable text.
 * The class holds no state, and its single method is static.
 */
package com.dorbelia.mobile.utility;

import android.content.Context;

import com.dorbelia.mobile.R;

public class CompanySettingText {

    /**
     * Resolves key within the group named by label and returns the display text. Example: (ctx,
     * "toyFlag", "industry") returns the company_setting_industry_toy string, while (ctx,
     * "toyFlag", "biz") returns "toyFlag" itself because the biz chain has no such key. The key
     * parameter is reassigned in place and returned at the end, which is why every unmatched path
     * falls through to the raw key.
     */
    public static String getSettingLabel(Context context, String key, String label) {
        // Without a Context no resource can be read, so an empty string is returned before label
        // or key is touched; a null key is therefore harmless only here or under an unknown label.
        if (context == null) {
            return "";
        }
        // label is dereferenced directly, so it must be non-null whenever a context is present.
        // Group names are compared case-sensitively, so "Industry" matches no group and the key is
        // returned as is.
        if (label.equals("industry")) {
            // Inside a matched group key.equals runs first, so key must be non-null from here on.
            // The industry keys are flag names whose text comes from the
            // company_setting_industry_* resources.
            if (key.equals("metalMachineryFlag")) {
                key = context.getString(R.string.company_setting_industry_metalMachinery);
            } else if (key.equals("plasticFlag")) {
                key = context.getString(R.string.company_setting_industry_plastic);
            } else if (key.equals("toyFlag")) {
                key = context.getString(R.string.company_setting_industry_toy);
            } else if (key.equals("scarfDressFlag")) {
                key = context.getString(R.string.company_setting_industry_scarfDress);
            } else if (key.equals("hatBoxFlag")) {
                key = context.getString(R.string.company_setting_industry_hatBox);
            } else if (key.equals("glassClockFlag")) {
                key = context.getString(R.string.company_setting_industry_glassClockh);
            } else if (key.equals("stationeryFlag")) {
                key = context.getString(R.string.company_setting_industry_stationery);
            } else if (key.equals("packagePaperFlag")) {
                key = context.getString(R.string.company_setting_industry_packagePaper);
            } else if (key.equals("rainGearFlag")) {
                key = context.getString(R.string.company_setting_industry_rainGear);
            } else if (key.equals("otherFlag")) {
                // otherFlag is an ordinary entry in the chain, not a fallback: a key that matches
                // nothing here still leaves the method unchanged rather than being shown as the
                // other-industry text.
                key = context.getString(R.string.company_setting_industry_other);
            } else if (key.equals("beautyFlag")) {
                key = context.getString(R.string.company_setting_industry_beauty);
            } else if (key.equals("beddingFlag")) {
                key = context.getString(R.string.company_setting_industry_beddin);
            } else if (key.equals("electronicFlag")) {
                key = context.getString(R.string.company_setting_industry_electronic);
            } else if (key.equals("homeApplianceFlag")) {
                key = context.getString(R.string.company_setting_industry_homeAppliance);
            } else if (key.equals("dailyArticlesFlag")) {
                key = context.getString(R.string.company_setting_industry_dailyArticles);
            } else if (key.equals("textileFlag")) {
                key = context.getString(R.string.company_setting_industry_textile);
            } else if (key.equals("lightAccessFlag")) { // 行业设置：灯饰配件
                key = context.getString(R.string.company_setting_industry_lighting_accessories);
            } else if (key.equals("furnitDecoratFlag")) { // 行业设置：家具灯饰
                // This is the last industry entry; an unlisted industry flag drops out of the
                // chain here with key untouched.
                key = context.getString(R.string.company_setting_industry_furnitDecorat);
            }
        } else if (label.equals("biz")) {
            if (key.equals("contractAmount")) {
                key = context.getString(R.string.company_setting_biz_contractAmount);
            } else if (key.equals("deliveryAmount")) {
                key = context.getString(R.string.company_setting_biz_deliveryAmount);
            } else if (key.equals("custNoFlag")) {
                key = context.getString(R.string.company_setting_biz_custNo);
            } else if (key.equals("logisticsFlag")) {
                key = context.getString(R.string.company_setting_biz_logistics);
            } else if (key.equals("orderCancelFlag")) {
                key = context.getString(R.string.company_setting_biz_orderCancel);
            } else if (key.equals("fastPurchaseFlag")) {
                key = context.getString(R.string.company_setting_biz_fastPurchase);
            } else if (key.equals("custFormulaFlag")) {
                key = context.getString(R.string.company_setting_biz_custFormula);
            } else if (key.equals("separateWareFlag")) {
                key = context.getString(R.string.company_setting_biz_separateWare);
            } else if (key.equals("yardsFlag")) {
                // yardsFlag sits in the biz chain yet reads the company_setting_item_yards
                // resource, so changing that item resource also changes this biz label.
                key = context.getString(R.string.company_setting_item_yards);
            } else if (key.equals("strictModeFlag")) {
                key = context.getString(R.string.company_setting_biz_strict_mode);
            } else if (key.equals("salesAbovePurchaseFlag")) {
                key = context.getString(R.string.company_setting_biz_sales_above_purchase);
            } else if (key.equals("compositeProcessingFlag")) {
                key = context.getString(R.string.company_setting_biz_compositeProcessingFlag);
            } else if (key.equals("morePriceFlag")) {
                key = context.getString(R.string.company_setting_biz_multi_price);
            } else if (key.equals("customDigitsFlag")) {
                key = context.getString(R.string.company_setting_biz_custom_digit);
            } else if (key.equals("inventoryWarningFlag")) {
                key = context.getString(R.string.company_setting_biz_stock_warning);
            } else if (key.equals("automaticRecDelFlag")) {
                key = context.getString(R.string.company_setting_biz_automatic_RecDel);
            } else if (key.equals("taxPriceType")) {
                key = context.getString(R.string.company_setting_biz_tax_PriceType);
            }

        } else if (label.equals("item")) {
            if (key.equals("specFlag")) {
                key = context.getString(R.string.company_setting_item_spec);
            } else if (key.equals("boxFlag")) {
                key = context.getString(R.string.company_setting_item_box);
            } else if (key.equals("skuFlag")) {
                key = context.getString(R.string.company_setting_item_sku);
            } else if (key.equals("colorFlag")) {
                key = context.getString(R.string.company_setting_item_color);
            } else if (key.equals("remarkFlag")) {
                key = context.getString(R.string.company_setting_item_remark);
            } else if (key.equals("weightFlag")) {
                key = context.getString(R.string.company_setting_item_weight);
            } else if (key.equals("barcodeFlag")) {
                key = context.getString(R.string.company_setting_item_barcode);
            } else if (key.equals("boxCustFlag")) {
                key = context.getString(R.string.company_setting_item_boxCust);
            } else if (key.equals("colorUnifyFlag")) {
                key = context.getString(R.string.company_setting_item_colorUnify);
            } else if (key.equals("specUnifyFlag")) {
                key = context.getString(R.string.company_setting_item_specUnify);
            } else if (key.equals("measFlag")) {
                key = context.getString(R.string.company_setting_item_meas);
            } else if (key.equals("size")) {
                key = context.getString(R.string.company_setting_item_size);
            } else if (key.equals("volume")) {
                key = context.getString(R.string.company_setting_item_volume);
            } else if (key.equals("disInvCountFlag")) {
                key = context.getString(R.string.company_setting_item_disInvCount);
            } else if (key.equals("unitFlag")) {
                key = context.getString(R.string.company_setting_item_unit);
            } else if (key.equals("shortcutBilling")) {
                key = context.getString(R.string.company_setting_item_shortcutBilling);
            } else if (key.equals("imgFlag")) {
                key = context.getString(R.string.company_setting_item_img);
            } else if (key.equals("unitUnifyFlag")) {
                key = context.getString(R.string.company_setting_item_unitUnify);
            } else if (key.equals("nultiUnitFlag")) {
                key = context.getString(R.string.company_setting_item_nultiUnit);
            } else if (key.equals("discountFlag")) {
                key = context.getString(R.string.company_setting_item_discount);
            } else if (key.equals("productTypeFlag")) {
                key = context.getString(R.string.company_setting_product_classify);
            }

        } else if (label.equals("print")) {
            if (key.equals("englishFlag")) {
                key = context.getString(R.string.company_setting_print_englishzh); //打印英文/中文选单
            } else if (key.equals("printPriceFlag")) {
                key = context.getString(R.string.company_setting_print_price);   //打印价格选单
            } else if (key.equals("printNameNoFlag")) {
                key = context.getString(R.string.company_setting_print_NameNo);   //打印名称金额选单
            } else if (key.equals("printProductFeeFlag")) {
                key = context.getString(R.string.company_setting_print_noproductFee);   //不打印商品费用选单
            } else if (key.equals("printPictureFlag")) {
                key = context.getString(R.string.company_setting_print_pic);  //打印图片选单
            } else if (key.equals("printTermFlag")) {
                // printTermFlag and printItemFlag further down both read
                // company_setting_print_item, so the two keys display the same text.
                key = context.getString(R.string.company_setting_print_item); //打印条款选单
            } else if (key.equals("printAttachment")) {
                key = context.getString(R.string.company_setting_print_Attachment);  //打印凭证
            } else if (key.equals("printWeightFlag")) {
                key = context.getString(R.string.company_setting_print_weight); //打印重量选单
            } else if (key.equals("printDeliveryProductFlag")) {
                key = context.getString(R.string.company_setting_print_DeliveryProduct); //打印出货商品
            } else if (key.equals("printDeliveryQtyFlag")) {
                key = context.getString(R.string.company_setting_print_DeliveryQty); //打印出货数量
            } else if (key.equals("printPaymentRecordFlag")) {
                key = context.getString(R.string.company_setting_print_PaymentRecord); //打印款记录
            } else if (key.equals("printItemFlag")) {
                key = context.getString(R.string.company_setting_print_item); //打印条款选单
            } else if (key.equals("sumDebt")) {
                key = context.getString(R.string.company_setting_print_sumDebt); //打印账款汇总
            } else if (key.equals("barCodeFlag")) {
                key = context.getString(R.string.company_setting_print_barCode); //打印条形码
            } else if (key.equals("printPaymentRecordDetailFlag")) {
                key = context.getString(R.string.company_setting_print_PaymentRecordDetail); //打印款详情
            } else if (key.equals("printTimeFlag")) {
                key = context.getString(R.string.company_setting_print_time); //打印日期
            } else if (key.equals("printSkuFlag")) {
                key = context.getString(R.string.company_setting_print_sku); //打印货号
            } else if (key.equals("printDeputyUnitFlag")) {
                key = context.getString(R.string.company_setting_print_DeputyUnit); //按商品辅单位汇总
            } else if (key.equals("printProductDiscountFlag")) {
                // This entry and printOrderDiscountFlag read the general product_discount and
                // order_discount resources rather than company_setting_print_* ones, so these
                // print labels follow any change made to those shared strings.
                key = context.getString(R.string.product_discount); //打印商品优惠
            } else if (key.equals("printSpecFlag")) {
                key = context.getString(R.string.company_setting_print_spec); //打印规格
            } else if (key.equals("printColorFlag")) {
                key = context.getString(R.string.company_setting_print_color); //打印颜色
            } else if (key.equals("printMergeSpecFlag")) {
                key = context.getString(R.string.company_setting_print_MergeSpec); //单品多规格汇总
            } else if (key.equals("printMergeColorFlag")) {
                key = context.getString(R.string.company_setting_print_MergeColor); //单品多颜色汇总
            } else if (key.equals("printWareFlag")) {
                key = context.getString(R.string.company_setting_print_Ware); //打印仓库
            } else if (key.equals("printOrderDiscountFlag")) {
                key = context.getString(R.string.order_discount); //打印单据优惠
            } else if (key.equals("printSubproductFlag")) {
                key = context.getString(R.string.company_setting_print_sub_product); //打印子品
            } else if (key.equals("printLotNoFlag")) {
                key = context.getString(R.string.company_setting_print_lot_no); //打印批号
            } else if (key.equals("printEmptyErrorFlag")) {
                key = context.getString(R.string.company_setting_print_empty_error); //打印空打
            } else if (key.equals("printForecastOutQtyFlag")) {
                key = context.getString(R.string.company_setting_print_forecast_out_qty); //印预计出库数
            } else if (key.equals("printForecastOutAndValuationQtyFlag")) {
                key = context.getString(R.string.company_setting_print_forecast_out_and_valuation_qty); //印预计出库级及估价
            } else if (key.equals("printdeliveryCratonFlag")) {
                key = context.getString(R.string.company_setting_print_delivery_carton); //打印出货外箱
            } else if (key.equals("printUnitRadioFlag")) {
                key = context.getString(R.string.company_setting_print_unit_radio); //打印辅单位与基本单位转换比
            } else {
                if (key.equals("printFlowFlag")) {
                    key = context.getString(R.string.company_setting_print_flow);
                } else if (key.equals("printYardsCommonMergeFlag")) { //开平打印通用汇总
                    key = context.getString(R.string.me_company_setting_yards_merge);
                } else if (key.equals("printYardsTenFlag")) { //开平打印10匹汇总
                    key = context.getString(R.string.me_company_setting_yards_ten);
                } else if (key.equals("printYardsOneFlag")) { //开平打印1匹汇总
                    key = context.getString(R.string.me_company_setting_yards_one);
                } else if (key.equals("printRemarkFlag")) { //单据备注
                    key = context.getString(R.string.me_company_setting_print_remark);
                } else if (key.equals("printUnitSummaryFlag")) { //按辅单位汇总
                    key = context.getString(R.string.me_company_setting_print_unit);
                } else if (key.equals("BT110")) {
                    key = "110mm";
                } else if (key.equals("BT80")) {
                    key = "80mm";
                } else if (key.equals("A4")) {
                    key = "A4";
                } else if (key.equals("A42")) {
                    key = context.getString(R.string.company_setting_A42);
                } else if (key.equals("A43")) {
                    key = context.getString(R.string.company_setting_A43);
                } else if (key.equals("A4Cross")) {
                    key = context.getString(R.string.company_setting_A4Cross);
                } else if (key.equals("A40")) {
                    key = context.getString(R.string.company_setting_A40);
                } else if (key.equals("quickPrintFlag")) {
                    key = context.getString(R.string.company_setting_quickPrint);
                } else if (key.equals("superQuickPrintFlag")) {
                    key = context.getString(R.string.me_supper_quick_print);
                } else if (key.equals("printAsstFlag")) {
                    key = context.getString(R.string.str_print_assistant);
                } else if (key.equals("remotePrintFlag")) {
                    key = context.getString(R.string.str_remote_print);
                } else if (key.equals("printFarFlag")) {
                    key = context.getString(R.string.str_print_far);
                } else if (key.equals("pinBtFlag")) {
                    key = context.getString(R.string.company_setting_pinBtPointer);
                } else if (key.equals("sales")) {  //销售单
                    key = context.getString(R.string.menu_xiaoshoudan);
                } else if (key.equals("purchase")) { //采购单
                    key = context.getString(R.string.menu_caigoudan);
                } else if (key.equals("process")) { //生产单
                    key = context.getString(R.string.menu_process);
                } else if (key.equals("clientStatement")) { //客户对账单
                    key = context.getString(R.string.client_account);
                } else if (key.equals("vendorStatement")) { //供应商对账单
                    key = context.getString(R.string.supplier_account);
                } else if (key.equals("salesRefund")) { //销售单退货
                    key = context.getString(R.string.company_setting_salesRefund);
                } else if (key.equals("purchaseRefund")) { //采购单退货
                    key = context.getString(R.string.company_setting_purchaseRefund);
                } else if (key.equals("delivery")) { //出库
                    key = context.getString(R.string.print_send_order);
                } else if (key.equals("receive")) { //入库
                    key = context.getString(R.string.print_receive_order);
                } else if (key.equals("transfer")) { //调拨
                    key = context.getString(R.string.allot_name);
                }
            }
        } else if (label.equals("assistant")) {
            if (key.equals("repertory")) { //仓库
                key = context.getString(R.string.company_setting_repertory);
            } else if (key.equals("payAccount")) {
                key = context.getString(R.string.company_setting_pay_account);
            } else if (key.equals("productClassify")) {
                key = context.getString(R.string.company_setting_product_classify);
            } else if (key.equals("intelligentRecord")) {
                key = context.getString(R.string.intellij_record);
            } else if (key.equals("morePriceFlag")) {
                key = context.getString(R.string.company_setting_biz_multi_price);
            } else if (key.equals("preferenceSetting")) {
                key = context.getString(R.string.company_setting_biz_preference_setting);
            }
        } else if (label.equals("service")) {
            if (key.equals("mzLogisticsFlag")) {
                key = context.getString(R.string.company_setting_service_logistics);
            }
        } else if (label.equals("customDigits")) {
            if (key.equals("bits")) {
                key = context.getString(R.string.bits);
            } else if (key.equals("ten")) {
                key = context.getString(R.string.ten);
            } else if (key.equals("oneHundredBit")) {
                key = context.getString(R.string.oneHundredBit);
            } else if (key.equals("tenths")) {
                key = context.getString(R.string.tenths);
            }
        }
        // The result is the resolved resource text, a fixed literal for the BT110, BT80 and A4
        // formats, or the original key when nothing in the chosen group matched.
        return key;
    }

}
