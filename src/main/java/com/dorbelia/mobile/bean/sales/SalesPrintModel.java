/*
 * Holds the data for one printed order and turns it into ready-to-print text. Most scalar getters
 * put a localized label in front of the stored value, often choosing the label by printOrderType,
 * and return an empty string when the value is missing so the caller can skip that line.
 * getPrintProductInfos builds the product table as a header row followed by one row per product,
 * with columns chosen by the ownerPrintVO flags and the flag argument. getProductsBottomTotalInfos
 * then reads that header to place total rows under the matching columns. Localized labels come
 * from the resources of the activity held by ActivityHolder, and ownerPrintVO and printOrderType
 * should be set before the table or label getters run.
 */
package com.dorbelia.mobile.bean.sales;

import android.text.TextUtils;
import android.util.Log;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintVO;
import com.dorbelia.mobile.bean.logistic.LogisticOrderListVO;
import com.dorbelia.mobile.bean.product.BluePrintModel;
import com.dorbelia.mobile.bean.sys.PayWayVO;
import com.zalvania.base.util.activity.ActivityHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Setters store raw values unchanged and the formatting happens in the getters, so a getter can
 * return text that differs from what was set, for example the order number with its label in
 * front.
 */
public class SalesPrintModel implements Serializable {
    private String orderNumber;// 订单编号 (正常单据)
    private String orderDate;// 订货日期 (正常单据)
    private String clientName;// 客户名称/生产厂家(正常单据)
    private String stuffName;// 经手人(正常单据)
    private String remark;// 订单备注 (正常单据)
    private String companyName;// 公司名称 (p)
    private String orderPhone;// 联系电话 (正常单据)
    private String orderQQ;// 联系QQ (正常单据)
    private String orderAddress;// 收货地址 (正常单据)
    private String deliveryAddress;// 送货地址 (送货单)
    private String footContent;// 页脚打印内容

    private String headType;// 表头打印信息类型
    /**
     * Many getters compare this by exact string, and a value that matches none of their cases
     * falls through to the default sales wording.
     */
    private String printOrderType;// 销售单(sales)、销售退货单(salesRefund)、进货单(purchase)、退货单(purchaseRefund)、生产单(process)收发货单(delivery)(p)
    private String logoPhotoUrl;// 打印表头logo图片地址
    private String codePhotoUrl;// 二维码Url地址
    private String headContent;// 表头打印内容
    private String printSize;// 打印纸张大小类型
    private String otherPayWay; // 收款/付款方式

    private OwnerPrintVO ownerPrintVO;
    /**
     * The four detail models start as new instances, so the table and total builders can call them
     * without null checks unless a setter later replaces one with null.
     */
    private PrintOrderDetailModel normalProductDetails = new PrintOrderDetailModel();// 正常货品详情
    private PrintOrderDetailModel childProductDetails = new PrintOrderDetailModel();// 生产的材料详情
    private PrintOrderDetailModel inProductDetails = new PrintOrderDetailModel(); // 生产入库货品详情
    private PrintOrderDetailModel outProductDetails = new PrintOrderDetailModel();// 生产出库货品详情
    private String processStep; // 生产单打印的工序

    //*****************金额相关*****************
    private String paymentSaveListStr;// 收款/付款记录String
    private List<LogisticOrderListVO> logisticList;

    private String payWayList;
    private String payBy;// 已收款/已付款 (当前这次单据的收款金额)
    private String otherAmt;// 其他费用(正常单据)
    private String cheapAmt;// 折扣金额(正常单据)
    private String discountRate;// 折扣率(正常单据)
    private String taxAmt;// 总税额(正常单据)
    private boolean isShowRefundAndTax ;// 是否显示退款和税额

    private String telephone;// 电话显示

    //******************欠款相关******************
    private String preDebt;// 上期欠款
    private String sumDebt;// 总欠款
    private String notReceiveAmt;// 本次欠款
    private String ReceivedAmt;// 本次收款
    private String writeOffMoney; // 核销金额

    //********************备注方式************************
    private String refundPathType; // 直接退款/核销退款

    /**
     * Always returns at least the process-step label and a colon, so a null step prints as a bare
     * label instead of being hidden like the other empty fields.
     */
    public String getProcessStep() {
        return null == processStep ? getString(R.string.process_step) + ":" : getString(R.string.process_step) + ":" + processStep;
    }

    public void setProcessStep(String processStep) {
        this.processStep = processStep;
    }

    //****************others****************
    public String getOtherPayWay() {
        return getNoNullString(otherPayWay);
    }

    public void setOtherPayWay(String otherPayWay) {
        this.otherPayWay = otherPayWay;
    }

    public List<LogisticOrderListVO> getLogisticList() {
        return logisticList;
    }

    public void setLogisticList(List<LogisticOrderListVO> logisticList) {
        this.logisticList = logisticList;
    }

    public String getPrintSize() {
        return printSize;
    }

    public void setPrintSize(String printSize) {
        this.printSize = printSize;
    }

    public OwnerPrintVO getOwnerPrintVO() {
        return ownerPrintVO;
    }

    public void setOwnerPrintVO(OwnerPrintVO ownerPrintVO) {
        this.ownerPrintVO = ownerPrintVO;
    }

    public String getPaymentSaveListStr() {
        return paymentSaveListStr;
    }

    public void setPaymentSaveListStr(String paymentSaveListStr) {
        this.paymentSaveListStr = paymentSaveListStr;
    }

    /**
     * Only null is turned into an empty string, and no label is added, unlike the debt and
     * discount getters.
     */
    public String getPayBy() {
        return null == payBy ? "" : payBy;
    }

    public void setPayBy(String payBy) {
        this.payBy = payBy;
    }

    public String getOtherAmt() {
        return otherAmt;
    }

    public void setOtherAmt(String otherAmt) {
        this.otherAmt = otherAmt;
    }

    /**
     * Uses the pattern shared by most label getters here: TextUtils.isEmpty treats null and an
     * empty string alike, and only a present value gets its localized label in front.
     */
    public String getDiscountRate() {
        return TextUtils.isEmpty(discountRate) ? "" : getString(R.string.me_print_discount_rate) + discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public boolean isShowRefundAndTax() {
        return isShowRefundAndTax;
    }

    public void setShowRefundAndTax(boolean showRefundAndTax) {
        isShowRefundAndTax = showRefundAndTax;
    }

    public String getTelephone() {
        return TextUtils.isEmpty(telephone) ? "" : telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getPayWayList() {
        return payWayList;
    }

    public void setPayWayList(String payWayList) {
        this.payWayList = payWayList;
    }

    public String getCheapAmt() {
        return TextUtils.isEmpty(cheapAmt) ? "" : getString(R.string.me_print_chap_amt) + cheapAmt;
    }

    public void setCheapAmt(String cheapAmt) {
        this.cheapAmt = cheapAmt;
    }

    public String getTaxAmt() {
        return TextUtils.isEmpty(taxAmt) ? "" : getString(R.string.me_print_tax_amt) + taxAmt;
    }

    public void setTaxAmt(String taxAmt) {
        this.taxAmt = taxAmt;
    }

    public String getHeadType() {
        return headType;
    }

    public void setHeadType(String headType) {
        this.headType = headType;
    }

    public String getPrintOrderType() {
        return printOrderType;
    }

    public void setPrintOrderType(String printOrderType) {
        this.printOrderType = printOrderType;
    }

    public String getHeadContent() {
        return headContent;
    }

    public void setHeadContent(String headContent) {
        this.headContent = headContent;
    }

    public String getFootContent() {
        return footContent;
    }

    public void setFootContent(String footContent) {
        this.footContent = footContent;
    }

    public String getNotReceiveAmt() {
        return notReceiveAmt;
    }

    public void setNotReceiveAmt(String notReceiveAmt) {
        this.notReceiveAmt = notReceiveAmt;
    }

    public String getReceivedAmt() {
        return ReceivedAmt;
    }

    public void setReceivedAmt(String receivedAmt) {
        ReceivedAmt = receivedAmt;
    }

    public String getPreDebt() {
        return TextUtils.isEmpty(preDebt) ? "" : getString(R.string.me_print_pre_debt) + preDebt;
    }

    public void setPreDebt(String preDebt) {
        this.preDebt = preDebt;
    }

    public String getSumDebt() {
        return TextUtils.isEmpty(sumDebt) ? "" : getString(R.string.me_print_sum_debt) + sumDebt;
    }

    public void setSumDebt(String sumDebt) {
        this.sumDebt = sumDebt;
    }

    public String getLogoPhotoUrl() {
        return TextUtils.isEmpty(logoPhotoUrl)?"":logoPhotoUrl;
    }

    public void setLogoPhotoUrl(String logoPhotoUrl) {
        this.logoPhotoUrl = logoPhotoUrl;
    }

    public String getCodePhotoUrl() {
        return TextUtils.isEmpty(codePhotoUrl)?"":codePhotoUrl;
    }

    public void setCodePhotoUrl(String codePhotoUrl) {
        this.codePhotoUrl = codePhotoUrl;
    }

    public String getCompanyName() {
        return TextUtils.isEmpty(companyName) ? "" : companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * The label depends on printOrderType: both refund types share one label, receive and purchase
     * use the receive-address label, process uses its own, and any other type, including null,
     * keeps the send-address label; the label is looked up even when the address is empty and is
     * then dropped.
     */
    public String getDeliveryAddress() {
        String text = getString(R.string.me_print_send_address);
        if ("salesRefund".equals(printOrderType) || "purchaseRefund".equals(printOrderType)) {
            text = getString(R.string.me_print_purchase_refund);
        } else if ("receive".equals(printOrderType) || "purchase".equals(printOrderType)) {
            text = getString(R.string.me_print_receive_address); // 收货地址:
        } else if ("process".equals(printOrderType)) {
            text = getString(R.string.me_print_process_address); // 生产地址:
        }
        return TextUtils.isEmpty(deliveryAddress) ? "" : text + deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getOrderNumber() {
        return TextUtils.isEmpty(orderNumber) ? "" : getString(R.string.me_print_order_number) + orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderDate() {
        // For delivery and receive the stored date text is printed whole, while every other type
        // keeps only its first ten characters, so on that path the stored value needs at least ten
        // characters or substring throws.
        return TextUtils.isEmpty(orderDate) ? "" : "delivery".equals(printOrderType) || "receive".equals(printOrderType) ? getString(R.string.me_print_date) + orderDate : getString(R.string.me_print_date) + orderDate.substring(0, 10);
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getClientName() {
        String text = "";
        // Returns early on an empty name before printOrderType is read, so the type check below
        // runs only when there is a name to print.
        if (TextUtils.isEmpty(clientName)) {
            return text;
        }

        text = getString(R.string.client) + ":";
        // printOrderType is dereferenced directly here, so it must be set whenever a client name
        // is present; process gets its own label and the purchase-side types get the supplier
        // label.
        if (printOrderType.equals("process")) {
            text = getString(R.string.me_print_process_company); // 生产厂家/材料商:

        } else if ("purchase".equals(printOrderType) || "receive".equals(printOrderType) || "purchaseRefund".equals(printOrderType)) {
            text = getString(R.string.menu_gongyshang) + ":";
        }
        return text + clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getStuffName() {
        return TextUtils.isEmpty(stuffName) ? "" : getString(R.string.stuff) + ":" + stuffName;
    }

    public void setStuffName(String stuffName) {
        this.stuffName = stuffName;
    }

    public String getRemark() {
        return TextUtils.isEmpty(remark) ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrderPhone() {
        String text = getString(R.string.me_print_order_produce); // 订货联系
        if ("purchase".equals(printOrderType) || "receive".equals(printOrderType) || "purchaseRefund".equals(printOrderType)) {
            text = getString(R.string.me_print_contact); // 联系
        } else if ("process".equals(printOrderType)) {
            text = getString(R.string.me_print_receive_product);
        }
        // The result is the chosen prefix, the call tip and the number joined with no separator
        // added here; purchase, receive and purchaseRefund use the contact prefix and process the
        // receive-product prefix.
        return TextUtils.isEmpty(orderPhone) ? "" : text + getString(R.string.call_tip) + orderPhone;
    }

    public void setOrderPhone(String orderPhone) {
        this.orderPhone = orderPhone;
    }

    public String getOrderQQ() {
        return TextUtils.isEmpty(orderQQ) ? "" : getString(R.string.me_print_contact_qq) + orderQQ;
    }

    public void setOrderQQ(String orderQQ) {
        this.orderQQ = orderQQ;
    }

    public String getOrderAddress() {
        String text = getString(R.string.me_print_order_produce); // 订货地址
        if ("purchase".equals(printOrderType) || "receive".equals(printOrderType) || "purchaseRefund".equals(printOrderType)) {
            text = getString(R.string.me_print_send_product); // 送货
        } else if ("process".equals(printOrderType)) {
            text = getString(R.string.me_print_receive_product); // 收货
        }

        // Same layout as the phone getter, a type-dependent prefix followed by the address label
        // and the value, but purchase-side types use the send prefix here.
        return TextUtils.isEmpty(orderAddress) ? "" : text + getString(R.string.me_print_address) + orderAddress;
    }

    public void setOrderAddress(String orderAddress) {
        this.orderAddress = orderAddress;
    }

    public PrintOrderDetailModel getNormalProductDetails() {
        return normalProductDetails;
    }

    public void setNormalProductDetails(PrintOrderDetailModel normalProductDetails) {
        this.normalProductDetails = normalProductDetails;
    }

    public PrintOrderDetailModel getChildProductDetails() {
        return childProductDetails;
    }

    public void setChildProductDetails(PrintOrderDetailModel childProductDetails) {
        this.childProductDetails = childProductDetails;
    }

    public PrintOrderDetailModel getInProductDetails() {
        return inProductDetails;
    }

    public void setInProductDetails(PrintOrderDetailModel inProductDetails) {
        this.inProductDetails = inProductDetails;
    }

    public PrintOrderDetailModel getOutProductDetails() {
        return outProductDetails;
    }

    public void setOutProductDetails(PrintOrderDetailModel outProductDetails) {
        this.outProductDetails = outProductDetails;
    }

    /**
     * Hides the refund path only when paymentBy is exactly the text "0.00"; any other text, such
     * as "0", returns the stored prefix, which is still null if setRefundPathType was never
     * called, and paymentBy must not be null.
     */
    public String getRefundPathType(String paymentBy) {
        return paymentBy.equals("0.00") ? "" : refundPathType;
    }

    // Builds the "(label) " prefix from the flags, or from the pay way whose id matches the account
    public void setRefundPathType(boolean cash, boolean payment, List<PayWayVO> payWayVOList, Long account, boolean writeOff) {
        String type = "";
        if (cash || payment) {
            // cash is checked first, so when both cash and payment are true the write-off label
            // wins and writeOff is ignored.
            if (cash) {
                type = getString(R.string.str_writeoff);
            } else if (payment) {
                // writeOff matters only on the payment path, where it chooses between the two
                // payment labels.
                if (writeOff) {
                    type = getString(R.string.to_payreceive);
                } else {
                    type = getString(R.string.to_payment);
                }
            }
        } else  {
            // Without cash or payment, the label is the account text of the first pay way whose id
            // equals account; null entries and null ids are skipped, and a null account or list
            // leaves the type empty.
            if (null != account && null != payWayVOList) {
                for (int i = 0; i < payWayVOList.size(); i++) {
                    PayWayVO payWayVO = payWayVOList.get(i);
                    if (payWayVO != null && payWayVO.getId() != null) {
                        // Ids are compared as long values rather than as Long objects, so equal
                        // ids held in different boxed instances still match.
                        if (account.longValue() == payWayVO.getId().longValue()) {
                            type = payWayVO.getAccount();
                            break;
                        }
                    }
                }
            }
        }
        // Example: a matching pay way whose account text is A gives "(A) " with a trailing space,
        // while no match or an empty account gives an empty string, so getRefundPathType then adds
        // nothing.
        refundPathType = TextUtils.isEmpty(type) ? "" : "(" + type + ") ";
    }

    public String getNoNullString(String string) {
        return TextUtils.isEmpty(string) ? "" : string;
    }


    public String getWriteOffMoney() {
        return TextUtils.isEmpty(writeOffMoney) ? "" : getString(R.string.write_off_tip) + writeOffMoney;
    }

    public void setWriteOffMoney(String writeOffMoney) {
        this.writeOffMoney = writeOffMoney;
    }

    /**
     * flag selects the table: 1 the outgoing production details, 2 the incoming ones, 3 the child
     * material details, and any other value the normal product details. The first returned row is
     * the header and each later row must have the same columns in the same order, so every header
     * added below has a matching add in the row loop under the same conditions. Returns null when
     * ownerPrintVO is missing.
     */
    public List<List<String>> getPrintProductInfos(int flag) {
        if (null == ownerPrintVO) {
            Log.i("TAG", "error getPrintProductInfos : ownerPrintVO == null || productDetails == null");
            return null;
        }
        List<List<String>> printInfoList = new ArrayList<>();
        boolean printSpecFlag = ownerPrintVO.isPrintSpecFlag();
        boolean printColorFlag = ownerPrintVO.isPrintColorFlag();
        boolean printPriceFlag = ownerPrintVO.isPrintPriceFlag();
        // Per-item discount columns are allowed only for sales, delivery, purchase and receive,
        // and for any other type the ownerPrintVO setting is ignored.
        boolean printProductDiscountFlag = ownerPrintVO.isPrintProductDiscountFlag() &&
                ("sales".equals(printOrderType) || "delivery".equals(printOrderType)
                        || "purchase".equals(printOrderType) || "receive".equals(printOrderType));
        boolean printWareFlag = ownerPrintVO.isPrintWareFlag();

        List<String> stringTitleList = new ArrayList<>();
        String prefix = "";
        // The prefix goes only on the product, spec and color headers, while the quantity headers
        // for flags 1 and 2 carry their own wording.
        if (1 == flag) {
            prefix = getString(R.string.out);
        } else if (2 == flag) {
            prefix = getString(R.string.in);
        }
        stringTitleList.add(prefix + getString(R.string.product));

        if (printSpecFlag) {
            stringTitleList.add(prefix + getString(R.string.prod_group_spec)); // 规格
        }
        if (printColorFlag) {
            stringTitleList.add(prefix + getString(R.string.prod_group_color)); // 颜色
        }
        // getProductsBottomTotalInfos finds the quantity column by matching this exact header
        // text, so a change here needs the same change there.
        if (1 == flag) {
            stringTitleList.add(getString(R.string.print_out_own_product_number)); // 出货数
        }else  if (2 == flag) {
            stringTitleList.add(getString(R.string.print_plan_in_own_product_number)); // 入库数
        } else {
            stringTitleList.add(getString(R.string.qty)); // 数量
        }
        if (1 == flag) {
            // For flag 1 the loss-rate column is always present, whatever the print flags are.
            stringTitleList.add(getString(R.string.print_product_lose_rate)); // 损耗率

            if (printWareFlag) {
                stringTitleList.add(getString(R.string.company_setting_repertory)); // 仓库
            }
        } else if (2 == flag) {
            // printPriceFlag adds the processing fee column and the subtotal column together.
            if (printPriceFlag) {
                stringTitleList.add(getString(R.string.print_process_one_price)); // 加工费
            }
            if (printPriceFlag) {
                stringTitleList.add(getString(R.string.print_money_little_sum)); // 小计
            }
            if (printWareFlag) {
                stringTitleList.add(getString(R.string.company_setting_repertory)); // 仓库
            }

        } else if (3 == flag) {
            // For flag 3 the unit price appears only on purchase-side types, while the part rate
            // column is always shown.
            if (printPriceFlag && ("purchase".equals(printOrderType) ||
                    "purchaseRefund".equals(printOrderType) ||
                    "receive".equals(printOrderType))) {
                stringTitleList.add(getString(R.string.prod_price)); // 单价
            }
            stringTitleList.add(getString(R.string.prod_group_rate_title));

            if (printWareFlag) {
                stringTitleList.add(getString(R.string.company_setting_repertory)); // 仓库
            }
        } else {
            // Worked example for the default table with spec and price on, discount allowed, and
            // color and warehouse off: the header is product, spec, quantity, unit price,
            // discount, discounted price and subtotal, seven columns in all, and each row holds
            // print name, spec, qty, original price, discount, sale price and total price.
            if (printPriceFlag) {
                stringTitleList.add(getString(R.string.prod_price)); // 单价

                if (printProductDiscountFlag) {
                    stringTitleList.add(getString(R.string.company_setting_item_discount));
                    stringTitleList.add(getString(R.string.print_discount_after_price));
                }

                stringTitleList.add(getString(R.string.print_money_little_sum)); // 小计
            }

            if (printWareFlag) {
                stringTitleList.add(getString(R.string.company_setting_repertory)); // 仓库
            }
        }
        printInfoList.add(stringTitleList);

        //商品信息
        List<BluePrintModel> productDetails = null;
        // The same flag mapping picks the row source, and getProductDetails must return a non-null
        // list because its size is read without a check.
        if (1 == flag) {
            productDetails = outProductDetails.getProductDetails();
        } else if (2 == flag) {
            productDetails = inProductDetails.getProductDetails();
        } else if (3 == flag) {
            productDetails = childProductDetails.getProductDetails();
        } else {
            productDetails = normalProductDetails.getProductDetails();
        }
        for (int i = 0; i < productDetails.size(); i++) {
            List<String> stringList = new ArrayList<>();
            // Only material rows fall back to the product name when the print name is empty, and
            // the other tables use the print name as it is.
            if (3 == flag) {
                if (!TextUtils.isEmpty(productDetails.get(i).getPrintName())) {
                    stringList.add(productDetails.get(i).getPrintName());
                } else {
                    stringList.add(productDetails.get(i).getProName());
                }
            } else {
                stringList.add(productDetails.get(i).getPrintName());
            }
            if (printSpecFlag) {
                stringList.add(productDetails.get(i).getSpec());
            }
            if (printColorFlag) {
                stringList.add(productDetails.get(i).getColor());
            }
            // Quantity text is built in two steps: the yards quantity replaces the plain quantity
            // when the forecast flag is on, and the unit rate text is then appended directly with
            // no separator.
            String qty = productDetails.get(i).getQty();
            if (ownerPrintVO.isPrintForecastOutQtyFlag()) {
                // 码
                qty = productDetails.get(i).getYardsQty();
            }
            if (ownerPrintVO.isPrintUnitRadioFlag()) {
                // 关联单位
                qty = qty + productDetails.get(i).getUnitRateStr();
            }
            stringList.add(qty);
            if (1 == flag) {
                // Reads outProductDetails directly, which is the same list productDetails refers
                // to when flag is 1, so indices line up with the loop.
                stringList.add(outProductDetails.getProductDetails().get(i).getLossRateStr());

                if (printWareFlag) {
                    stringList.add(outProductDetails.getProductDetails().get(i).getProdWHDescr());
                }
            } else if (2 == flag) {
                if (printPriceFlag) {
                    stringList.add(productDetails.get(i).getSalePrice());
                }
                if (printPriceFlag) {
                    stringList.add(productDetails.get(i).getTotalPrice());
                }
                if (printWareFlag) {
                    stringList.add(productDetails.get(i).getProdWHDescr());
                }

            } else if (3 == flag) {
                if (printPriceFlag && ("purchase".equals(printOrderType) ||
                        "purchaseRefund".equals(printOrderType) ||
                        "receive".equals(printOrderType))) {
                    stringList.add(productDetails.get(i).getSalePrice());
                }
                stringList.add(productDetails.get(i).getPartRate());
                if (printWareFlag) {
                    stringList.add(productDetails.get(i).getProdWHDescr());
                }
            } else {
                if (printPriceFlag) {
                    // With discounts on, the price column shows the original price and the sale
                    // price moves to the discounted-price column; otherwise the sale price is the
                    // only price shown.
                    if (printProductDiscountFlag) {
                        stringList.add(productDetails.get(i).getOriginalPrice()); // 原单价
                    } else {
                        stringList.add(productDetails.get(i).getSalePrice()); // 单价
                    }

                    if (printProductDiscountFlag) {
                        stringList.add(productDetails.get(i).getDiscount()); // 折扣率

                        stringList.add(productDetails.get(i).getSalePrice()); // 折后单价
                    }

                    stringList.add(productDetails.get(i).getTotalPrice());
                }

                if (printWareFlag) {
                    stringList.add(productDetails.get(i).getProdWHDescr());
                }
            }
            printInfoList.add(stringList);
        }

        return printInfoList;
    }

    /**
     * Expects printInfos to be the table returned by getPrintProductInfos for the same flag,
     * because its first row is the header that sizes every total row and locates the quantity and
     * subtotal columns. Returns one or three rows, each with its label in column 0, or null when
     * ownerPrintVO is missing.
     */
    public List<List<String>> getProductsBottomTotalInfos(List<List<String>> printInfos, int flag) {
        if (null == ownerPrintVO) {
            Log.i("TAG", "error getProductsBottomTotalInfos : ownerPrintVO == null || productDetails == null");
            return null;
        }
        List<List<String>> printInfoList = new ArrayList<>();

        // This label heads only the sales-count row added for flag 0 and is replaced by the out or
        // in wording for flags 1 and 2; the last row always uses the general total label.
        String text = "delivery".equals(printOrderType)? getString(R.string.print_send_product_total) : getString(R.string.print_sale_total_count); // 合计:
        if (1 == flag) { // 出货数
            text = getString(R.string.print_out_own_product_number);
        }else if (2 == flag) { // 计划入库数
            text = getString(R.string.print_plan_in_own_product_number);
        }

        int priceIndex = -1;
        int totalQtyIndex = -1;
        // Columns are found by header text, so a table without a subtotal header, such as flag 1
        // or 3, leaves priceIndex at -1 and no amount is written.
        if (null != printInfos && null != printInfos.get(0)) {
            if (printInfos.get(0).contains(getString(R.string.print_money_little_sum))) {
                priceIndex = printInfos.get(0).indexOf(getString(R.string.print_money_little_sum));
            }

            String totalQtyString = getString(R.string.qty);
            if (1 == flag) { // 出货数
                totalQtyString = getString(R.string.print_out_own_product_number);
            }else if (2 == flag) { // 计划入库数
                totalQtyString = getString(R.string.print_plan_in_own_product_number);
            }
            totalQtyIndex = printInfos.get(0).indexOf(totalQtyString);
        }


        // The amount always comes from the normal details whatever the flag, while the quantity
        // total follows the detail model chosen below.
        String totalPrice = normalProductDetails.getTotalAmt();

        PrintOrderDetailModel qtyDetails = normalProductDetails;
        if (2 == flag) { // 计划入库数
            qtyDetails = inProductDetails;
        } else if (3 == flag) { /*生产商材料*/
            qtyDetails = childProductDetails;
        } else if (1 == flag) { // 出货数
            qtyDetails = outProductDetails;
        }
        String totalQty = qtyDetails.getTotalQty();

        // Both counts come from the normal details, and both must be non-empty for the separate
        // sales and refund rows to be added.
        String localCountQty = normalProductDetails.getLocalCount();
        String localRefundCountQty = normalProductDetails.getLocalRefundCount();
        // With the forecast flag all three quantities switch to their yards versions, matching the
        // yards quantities printed in the rows.
        if (ownerPrintVO.isPrintForecastOutQtyFlag()) {
            // 码
            totalQty = qtyDetails.getTotalYardsQty();
            localCountQty = normalProductDetails.getLocalYardsCount();
            localRefundCountQty = normalProductDetails.getLocalYardsRefundCount();
        }
        String[] lastProductTtotalInfo;
        if (ownerPrintVO.isPrintPriceFlag()) {
            // Example with a seven-column header where quantity is column 2 and subtotal column 6:
            // for flag 0 with both local counts present this adds a sales row, a refund row and a
            // total row, each seven cells long with empty cells everywhere except the label,
            // quantity and amount.
            if (0 == flag && !TextUtils.isEmpty(localRefundCountQty) && !TextUtils.isEmpty(localCountQty)) {
                lastProductTtotalInfo = new String[printInfos.get(0).size()];
                lastProductTtotalInfo[0] = text;
                if (totalQtyIndex > -1) {
                    lastProductTtotalInfo[totalQtyIndex] = localCountQty;
                }
                if (priceIndex > -1) {
                    lastProductTtotalInfo[priceIndex] = normalProductDetails.getLocalCountAmt();
                }
                addArrayToList(printInfoList, lastProductTtotalInfo);

                lastProductTtotalInfo = new String[printInfos.get(0).size()];
                lastProductTtotalInfo[0] = getString(R.string.print_total_refund_count); // 退货合计:
                if (totalQtyIndex > -1) {
                    lastProductTtotalInfo[totalQtyIndex] = localRefundCountQty;
                }
                if (priceIndex > -1) {
                    lastProductTtotalInfo[priceIndex] = normalProductDetails.getLocalRefundCountAmt();
                }
                addArrayToList(printInfoList, lastProductTtotalInfo);
            }
            lastProductTtotalInfo = new String[printInfos.get(0).size()];
            lastProductTtotalInfo[0] = getString(R.string.print_total_title);
            if (totalQtyIndex > -1) {
                lastProductTtotalInfo[totalQtyIndex] = totalQty;
            }
            if (priceIndex > -1) {
                lastProductTtotalInfo[priceIndex] = totalPrice;
            }
            addArrayToList(printInfoList, lastProductTtotalInfo);
        } else {
            // Same row layout as above, but only quantities are filled in and no amount cell is
            // written.
            if (0 == flag && !TextUtils.isEmpty(localRefundCountQty) && !TextUtils.isEmpty(localCountQty)) {
                lastProductTtotalInfo = new String[printInfos.get(0).size()];
                lastProductTtotalInfo[0] = text;
                if (totalQtyIndex > -1) {
                    lastProductTtotalInfo[totalQtyIndex] = localCountQty;
                }
                addArrayToList(printInfoList, lastProductTtotalInfo);

                lastProductTtotalInfo = new String[printInfos.get(0).size()];
                lastProductTtotalInfo[0] = getString(R.string.print_total_refund_count); // 退货合计:
                if (totalQtyIndex > -1) {
                    lastProductTtotalInfo[totalQtyIndex] = localRefundCountQty;
                }
                addArrayToList(printInfoList, lastProductTtotalInfo);
            }
            lastProductTtotalInfo = new String[printInfos.get(0).size()];
            lastProductTtotalInfo[0] = getString(R.string.print_total_title);
            if (totalQtyIndex > -1) {
                lastProductTtotalInfo[totalQtyIndex] = totalQty;
            }
            addArrayToList(printInfoList, lastProductTtotalInfo);

        }

        return printInfoList;
    }

    /**
     * Cells the builders did not fill are null in a new String array, so they are replaced with
     * empty strings in place before wrapping; Arrays.asList returns a fixed-size list backed by
     * that array, so the stored row cannot grow or shrink.
     */
    public void addArrayToList(List<List<String>> list, String[] array) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == null) {
                array[i] = "";
            }
        }
        list.add(Arrays.asList(array));
    }

    /**
     * Reads from the resources of the activity that ActivityHolder currently returns, so labels
     * follow that activity's locale and every getter that uses this needs an activity to be held.
     */
    private String getString(int resId) {
        return ActivityHolder.getInstance().getActivity().getResources().getString(resId);
    }
}
