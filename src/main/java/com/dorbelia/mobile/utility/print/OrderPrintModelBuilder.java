/*
 * Turns a billing contract parameter into a SalesPrintModel, the data behind a printed order,
 * receipt, refund or process slip. The private constructor copies the order, owner, flags,
 * addresses and logistics list from the parameter and configures three static number formats.
 * build() then runs computeTotals, which writes per-row quantities and amounts plus order-level
 * totals back onto the OrderVO. After that, a fixed chain of fill methods reads those totals into
 * the model. orderType decides which branches apply, such as refund amounts, address source,
 * logistics and the in/out product lists of process orders.
 */
package com.dorbelia.mobile.utility.print;

import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintParamVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.logistic.LogisticOrderListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.print.BillBluePrintContractParam;
import com.dorbelia.mobile.bean.product.BluePrintModel;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bean.sales.PrintOrderDetailModel;
import com.dorbelia.mobile.bean.sales.SalesPrintModel;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.utility.FormulaCalculator;
import com.dorbelia.mobile.utility.OrderDetailMerger;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ValueUtil;
import com.zalvania.base.util.activity.ActivityHolder;
import com.zalvania.base.util.data.StringUtils;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class OrderPrintModelBuilder {
    /**
     * These formats are static and shared by every builder, so each constructor call reconfigures
     * them; the digits from the most recently created builder's owner apply to all later
     * formatting.
     */
    private static YCDecimalFormat amountFormat = YCDecimalFormat.newInstance();
    private static YCDecimalFormat priceFormat = YCDecimalFormat.newInstance();
    private static YCDecimalFormat quantityFormat = YCDecimalFormat.newInstance();

    /**
     * The owner must be non-null with a non-null OwnerBizVO, because the constructor reads its
     * custom digits unconditionally.
     */
    private OwnerVO owner;
    private OrderVO order;
    private List<AddressVO> addresses;
    private String printSize;
    private String orderType;
    private OrderProductFlags orderProductFlags;
    private Date deliveryDate;
    private boolean hasUpdatePricePermission;
    private List<LogisticOrderListVO> logisticOrders;

    /**
     * Only way to obtain a builder; each call reconfigures the shared static formats before
     * build() runs.
     */
    public static OrderPrintModelBuilder create(BillBluePrintContractParam contractParam) {
        return new OrderPrintModelBuilder(contractParam);
    }

    private OrderPrintModelBuilder(BillBluePrintContractParam contractParam) {
        this.orderType = contractParam.getOrderType();
        this.printSize = contractParam.getPrintSize();
        this.owner = contractParam.getOwnerVO();
        this.order = contractParam.getOrderDetailVo();
        this.addresses = contractParam.getAddresses();
        this.deliveryDate = contractParam.getDeliveryDate();
        this.orderProductFlags = contractParam.getOrderProductFlags();
        this.hasUpdatePricePermission = contractParam.isHasViewUpdatePricePermission();
        this.logisticOrders = contractParam.getLogisticOrderListAll();

        amountFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_NORMAL_AMOUNT);
        // Price and quantity digits follow the owner's custom digit settings, while amounts use
        // the plain normal-amount format.
        priceFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE).setOrderDecimalFormat(this.owner.getOwnerBizVO().getCustomDigitsVO());
        quantityFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT).setOrderDecimalFormat(this.owner.getOwnerBizVO().getCustomDigitsVO());
    }

    /**
     * 构造打印数据
     */
    public SalesPrintModel build() {
        // Must run first: it sets each row's qty and LocalFormulaAmount, and the order's Local*
        // totals and LocalActualReturnAmt, which fillProductDetails and fillAmounts read later.
        computeTotals();
        SalesPrintModel salesPrintModel = new SalesPrintModel();
        // 通用
        fillHeader(salesPrintModel);
        // fillHeader has to precede fillProductDetails, because buildProductModels reads the
        // OwnerPrintVO it places on the model to choose merged spec and color output.
        fillPrintTemplate(salesPrintModel);
        fillParties(salesPrintModel);
        fillProductDetails(salesPrintModel);
        fillLogistics(salesPrintModel);
        fillAmounts(salesPrintModel);
        // 特殊
        fillProcessStep(salesPrintModel);
        return salesPrintModel;
    }

    // 单据类型、打印尺寸、打印设置
    private void fillHeader(SalesPrintModel salesPrintModel) {
        salesPrintModel.setPrintOrderType(orderType);
        salesPrintModel.setPrintSize(printSize);
        salesPrintModel.setOwnerPrintVO(order.getPrint());
    }

    //  物流
    private void fillLogistics(SalesPrintModel salesPrintModel) {
        // Receive and delivery slips never carry the logistics list; every other type, including a
        // null orderType, gets it as given.
        if ("receive".equals(orderType) || "delivery".equals(orderType)) return;
        salesPrintModel.setLogisticList(logisticOrders);
    }

    //  金额
    private void fillAmounts(SalesPrintModel salesPrintModel) {
        BigDecimal unpaidAmt;
        BigDecimal paidAmt;
        // Sales-like types print unpaid and paid amounts; every other type (the refund types)
        // prints LocalActualReturnAmt, computed in computeTotals, as unpaid and RefundAmt as paid.
        if ("sales".equals(orderType) || "purchase".equals(orderType) || "receive".equals(orderType) || "delivery".equals(orderType) || "process".equals(orderType)) {
            unpaidAmt = order.getUnpaidAmt();
            paidAmt = order.getPaidAmt();
        } else {
            unpaidAmt = order.getLocalActualReturnAmt();
            paidAmt = order.getRefundAmt();
        }

        // True when orderType is null or does not contain "purchase"; it is passed as the last
        // argument of setRefundPathType.
        boolean isPurchase = orderType == null || !orderType.contains("purchase");

        salesPrintModel.setNotReceiveAmt(amountFormat.format(unpaidAmt));// 未收
        salesPrintModel.setReceivedAmt(amountFormat.format(paidAmt));// 已收
        salesPrintModel.setRemark(order.getRemark());//订单备注

        // 付款方式列表
        if (!"receive".equals(orderType) && !"delivery".equals(orderType) && null != order && null != order.getPaymentSaveList()) {
            // Entries are joined as "payWay:amt" with the raw amount, unlike paymentSaveListStr
            // below, which formats each amount.
            List<PaymentProxyVO> orderVOList = order.getPaymentSaveList().getPaymentOrderVOEditList();
            if (orderVOList != null && orderVOList.size() > 0) {
                List<String> payList = new ArrayList<>();
                for (int i = 0; i < orderVOList.size(); i++) {
                    payList.add(orderVOList.get(i).getPayWay() + ":" + orderVOList.get(i).getAmt());
                }
                salesPrintModel.setPayWayList(StringUtils.joinList(payList));
            }
        }


        // 税金
        if (null != order && order.getTaxAmt().compareTo(BigDecimal.ZERO) != 0) {
            // Tax, cheap amount and prepaid write-off are set only when non-zero, so a zero leaves
            // the field unset; each getter must return non-null, since compareTo is called
            // directly on it.
            salesPrintModel.setTaxAmt(amountFormat.format(order.getTaxAmt()));
        }

        // 优惠
        if (null != order && order.getCheapAmt().compareTo(BigDecimal.ZERO) != 0) {
            salesPrintModel.setCheapAmt(amountFormat.format(order.getCheapAmt()));
        }

        // 预付款
        if (null != order && order.getWriteoffPrepaidAmt().compareTo(BigDecimal.ZERO) != 0) {
            salesPrintModel.setWriteOffMoney(amountFormat.format(order.getWriteoffPrepaidAmt()));
        }

        // 退款方式
        if (null != order && null != owner) {
            // Requires the owner's pay way list and the order's write-off flags; the model decides
            // the refund path text from these.
            salesPrintModel.setRefundPathType(order.isWriteoffFlag(), order.getWriteoffPrepaidFlag(), owner.getPayWayList(), order.getPayWayId(), isPurchase);
        }

        // 折扣率
        if (orderProductFlags.isOrderDiscountFlag()) {
            // The stored rate is a fraction scaled by 100 before formatting, so 0.85 becomes 85
            // and prints with a trailing "%".
            String discountRate = YCDecimalFormat.newInstance().setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_NORMAL_DISCOUNT).format(order.getDiscountRate().multiply(BigDecimal.valueOf(100))) + "%";
            salesPrintModel.setDiscountRate(discountRate);
        }

        // Only users with the update-price permission see refund and tax on the print.
        salesPrintModel.setShowRefundAndTax(hasUpdatePricePermission);

        // 服务商收付款
        String otherAmtyTypeNames = "";
        // Service-provider expenses print only when a payer is set; computeTotals may have filled
        // the payer from the first other-amount entry.
        if (!TextUtils.isEmpty(order.getPayBy())) {

            if (order.getOtherAmtList() != null && order.getOtherAmtList().size() > 0) {
                for (int i = 0; i < order.getOtherAmtList().size(); i++) {
                    // Each entry contributes "name:amount " with a trailing space, so two entries
                    // A=10 and B=5 yield "A:10 B:5 " before trimming.
                    otherAmtyTypeNames += order.getOtherAmtList().get(i).getAmtTypeName() + ":" +
                            amountFormat.format(order.getOtherAmtList().get(i).getAmt()) + " ";
                }
                if (!TextUtils.isEmpty(otherAmtyTypeNames)) {
                    // Wraps the trimmed list in parentheses, e.g. "(A:10 B:5)", which is appended
                    // to the expense amount below.
                    otherAmtyTypeNames = "(" + otherAmtyTypeNames.trim() + ")";
                }
            }
            // "selfPay" uses the self-expense amount and label; any other non-empty payer value
            // falls to the partner label and amount.
            if ("selfPay".equals(order.getPayBy())) {
                salesPrintModel.setPayBy(ActivityHolder.getInstance().getActivity().getResources().getString(R.string.other_amt_self_str));
                salesPrintModel.setOtherAmt(amountFormat.format(order.getSelfExpensesAmt()) + otherAmtyTypeNames);

            } else {
                salesPrintModel.setPayBy(ActivityHolder.getInstance().getActivity().getResources().getString(R.string.other_amt_partner_str));
                salesPrintModel.setOtherAmt(amountFormat.format(order.getPartnerExpensesAmt()) + otherAmtyTypeNames);
            }
        }

        // 付款列表
        if (null != order.getPaymentSaveList() && null != order.getPaymentSaveList().getPaymentOrderVOEditList() && !order.getPaymentSaveList().getPaymentOrderVOEditList().isEmpty()) {
            // Builds "way:amount,way:amount" with formatted amounts, then drops the final comma;
            // an empty list never reaches here.
            List<PaymentProxyVO> orderVOList = order.getPaymentSaveList().getPaymentOrderVOEditList();
            String paymentStr = "";
            for (int i = 0; i < orderVOList.size(); i++) {
                paymentStr += orderVOList.get(i).getPayWay() + ":" + amountFormat.format(orderVOList.get(i).getAmt()) + ",";
            }
            if (!TextUtils.isEmpty(paymentStr) && paymentStr.endsWith(",")) {
                paymentStr = paymentStr.substring(0, paymentStr.length() - 1);
            }
            salesPrintModel.setPaymentSaveListStr(paymentStr);
        }
        // 其他费用、开支帐户
        if (order.getOtherAmtList() != null && order.getOtherAmtList().size() > 0) {
            // Only the first other-amount entry's pay way is printed, after the localized account
            // label.
            salesPrintModel.setOtherPayWay(ActivityHolder.getInstance().getActivity().getResources().getString(R.string.other_pay_account) + order.getOtherAmtList().get(0).getPayWay());
        }

        // This is the same object that fillProductDetails already filled with rows and totals, so
        // the setters below add to it rather than replace it.
        PrintOrderDetailModel productDetails = salesPrintModel.getNormalProductDetails();

        // 正常商品--开单
        if (null != order.getLocalCount() && order.getLocalCount().compareTo(BigDecimal.ZERO) != 0) {
            // The four Local* counts and amounts come from computeTotals and are printed only when
            // non-null and non-zero; the total product amount below is always set.
            productDetails.setLocalCount(quantityFormat.format(order.getLocalCount()));
        }
        // 正常商品--退货
        if (null != order.getLocalRefundCount() && order.getLocalRefundCount().compareTo(BigDecimal.ZERO) != 0) {
            productDetails.setLocalRefundCount(quantityFormat.format(order.getLocalRefundCount()));
        }
        // 正常商品 开单合计
        if (null != order.getLocalCountAmt() && order.getLocalCountAmt().compareTo(BigDecimal.ZERO) != 0) {
            productDetails.setLocalCountAmt(amountFormat.format(order.getLocalCountAmt()));
        }
        // 正常商品 退货合计
        if (null != order.getLocalRefundCountAmt() && order.getLocalRefundCountAmt().compareTo(BigDecimal.ZERO) != 0) {
            productDetails.setLocalRefundCountAmt(amountFormat.format(order.getLocalRefundCountAmt()));
        }

        productDetails.setTotalAmt(amountFormat.format(order.getLocalTotalProductAmt()));//金额

        salesPrintModel.setNormalProductDetails(productDetails);
    }

    // 商品明细
    private void fillProductDetails(SalesPrintModel salesPrintModel) {
        // 正常商品
        List<BluePrintModel> productDetails = buildProductModels(salesPrintModel, filterDetails(order.getDetails(), order.getPrint()), 0);
        // Normal rows use detailsFlag 0, so their quantity sums land on the normal details.
        salesPrintModel.getNormalProductDetails().setProductDetails(productDetails);

        // 子级商品
        List<OrderDetailVO> details = new ArrayList<>();
        // Flattens every top-level detail's decomposed children into one list; details without
        // children add nothing.
        for (int i = 0; i < order.getDetails().size(); i++) {
            if (null != order.getDetails().get(i).getDecompdDetail() && order.getDetails().get(i).getDecompdDetail().size() > 0) {
                details.addAll(order.getDetails().get(i).getDecompdDetail());
            }
        }
        // filterDetails removes rows from the list it receives, so this built list is filtered
        // directly.
        productDetails = buildProductModels(salesPrintModel, filterDetails(details, order.getPrint()), 3);
        PrintOrderDetailModel childProductDetails = salesPrintModel.getChildProductDetails();
        childProductDetails.setProductDetails(productDetails);
        salesPrintModel.setChildProductDetails(childProductDetails);

        // orderType must be non-null here, since equals is called on it; only process orders get
        // input (flag 2) and output (flag 1) sections.
        if (orderType.equals("process")) {
            // 投入商品
            PrintOrderDetailModel inPrintOrderDetailModel = salesPrintModel.getInProductDetails();
            List<BluePrintModel> detailModels = buildProductModels(salesPrintModel, filterDetails(order.getInDetails(), order.getPrint()), 2);
            inPrintOrderDetailModel.setProductDetails(detailModels);
            salesPrintModel.setInProductDetails(inPrintOrderDetailModel);

            //产出商品
            PrintOrderDetailModel outPrintOrderDetailModel = salesPrintModel.getOutProductDetails();
            detailModels = buildProductModels(salesPrintModel, filterDetails(order.getOutDetails(), order.getPrint()), 1);
            outPrintOrderDetailModel.setProductDetails(detailModels);
            salesPrintModel.setOutProductDetails(outPrintOrderDetailModel);
        }
    }

    // 特殊
    private void fillProcessStep(SalesPrintModel salesPrintModel) {
        // Process step name is copied only for process orders; orderType must be non-null.
        if (orderType.equals("process")) {
            salesPrintModel.setProcessStep(order.getProcessStepName());
        }
    }

    private void fillPrintTemplate(SalesPrintModel salesPrintModel) {
        // When no print parameter exists for this order type, logo, code image, header and footer
        // are all left unset.
        OwnerPrintParamVO ownerPrintParamVO = PrintHelper.getPrintParam(orderType);
        if (ownerPrintParamVO != null) {
            if (ownerPrintParamVO.getPhotoLogoId() != null) {
                // The image URL is the original-resource base, then the photo id, then
                // "/get?access_token=", then the stored user token.
                String logoPhotoUrl = UrlConfig.getOriginalUrl() + ownerPrintParamVO.getPhotoLogoId() + "/get?access_token=" + SpUtil.getString(MyApplication.getInstance(), "SP_USER_TOKEN");
                salesPrintModel.setLogoPhotoUrl(logoPhotoUrl);
            }
            if (ownerPrintParamVO.getPhotoCodeId() != null) {
                String codePhotoUrl = UrlConfig.getOriginalUrl() + ownerPrintParamVO.getPhotoCodeId() + "/get?access_token=" + SpUtil.getString(MyApplication.getInstance(), "SP_USER_TOKEN");
                salesPrintModel.setCodePhotoUrl(codePhotoUrl);
            }
            salesPrintModel.setHeadContent(ownerPrintParamVO.getHeaderContent());
            salesPrintModel.setHeadType(ownerPrintParamVO.getHeaderType());
            salesPrintModel.setFootContent(ownerPrintParamVO.getFooterContent());
        }
    }

    // 公司、客户及地址信息
    private void fillParties(SalesPrintModel salesPrintModel) {
        // Company name comes from shared preferences, not from the owner object.
        salesPrintModel.setCompanyName(SpUtil.getString(MyApplication.getInstance(), "SP_USER_COMPANY_NAME"));// 公司名称
        salesPrintModel.setOrderNumber(order.getOrderNumber());// 订单号码

        salesPrintModel.setClientName(order.getClient().getUserInfoVO().getName());//姓名
        // Telephone prints as "(number)" or as an empty string when missing.
        salesPrintModel.setTelephone(TextUtils.isEmpty(order.getClient().getUserInfoVO().getTelephone()) ? "" : "(" + order.getClient().getUserInfoVO().getTelephone() + ")");//电话

        //下单日期: 采购单收货, 销售单发货: 使用时间选择器时间, 如果采购单收货, 销售单发货以外, 使用列表页面时间
        if ("receive".equals(orderType) || "delivery".equals(orderType)) {
            // Receive and delivery slips print the delivery date chosen by the caller, which must
            // be non-null, formatted like "2024-01-31 14:05"; other types print the order's own
            // date string unchanged.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String time = simpleDateFormat.format(deliveryDate);
            salesPrintModel.setOrderDate(time);
        } else {
            salesPrintModel.setOrderDate(order.getOrderDate());
        }

        StringBuffer deliveryAddress = new StringBuffer("");
        // Each address becomes "(type)provincecitydistrictdetail;", with empty parts skipped; the
        // final semicolon is cut and all whitespace is removed, so two addresses print as
        // "(A)P1C1;(B)P2C2".
        if (addresses != null && addresses.size() > 0) {
            for (AddressVO addressVO : addresses) {
                if (!TextUtils.isEmpty(addressVO.getAddressType()))
                    deliveryAddress.append("(" + addressVO.getAddressType() + ")");
                if (!TextUtils.isEmpty(addressVO.getProvince())) deliveryAddress.append(addressVO.getProvince());
                if (!TextUtils.isEmpty(addressVO.getCity())) deliveryAddress.append(addressVO.getCity());
                if (!TextUtils.isEmpty(addressVO.getDistrict())) deliveryAddress.append(addressVO.getDistrict());
                if (!TextUtils.isEmpty(addressVO.getAddressDetail())) deliveryAddress.append(addressVO.getAddressDetail());
                deliveryAddress.append(";");
            }
            salesPrintModel.setDeliveryAddress(deliveryAddress.substring(0, deliveryAddress.length() - 1).replaceAll("\\s*", ""));//送货地址 去空格
        }
        //地址(来源)
        List<AddressVO> addressVOs = null;
        // The printed source address is the owner's enterprise address for these types and the
        // client's address for all others, such as purchase and receive.
        if ("sales".equals(orderType)
                || "salesRefund".equals(orderType)
                || "purchaseRefund".equals(orderType)
                || "process".equals(orderType)
                || "delivery".equals(orderType)) {
            if (owner != null && owner.getEnterpriseInfoVO() != null)
                addressVOs = owner.getEnterpriseInfoVO().getAddressVOs();
        } else {
            addressVOs = order.getClient().getAddressVOs();
        }
        StringBuffer orderAddress = new StringBuffer("");
        if (null != addressVOs && addressVOs.size() > 0) {
            // Only the first address is used, without an address-type prefix.
            AddressVO addressVO = addressVOs.get(0);
            if (!TextUtils.isEmpty(addressVO.getProvince())) orderAddress.append(addressVO.getProvince());
            if (!TextUtils.isEmpty(addressVO.getCity())) orderAddress.append(addressVO.getCity());
            if (!TextUtils.isEmpty(addressVO.getDistrict())) orderAddress.append(addressVO.getDistrict());
            if (!TextUtils.isEmpty(addressVO.getAddressDetail())) orderAddress.append(addressVO.getAddressDetail());
        }
        // Set even when no address exists, in which case it is an empty string.
        salesPrintModel.setOrderAddress(orderAddress.toString().replaceAll("\\s*", ""));//地址

        // Phone and QQ come from the owner's enterprise info, not from the client.
        if (owner != null && owner.getEnterpriseInfoVO() != null) {
            salesPrintModel.setOrderPhone(owner.getEnterpriseInfoVO().getContactNo());// 电话号码
            salesPrintModel.setOrderQQ(owner.getEnterpriseInfoVO().getQqNumber()); // QQ
        }
    }


    /**
     * 构造打印内容bean
     * detailsFlag 0产品详情 1产出详情 2投入详情 3子级商品
     */
    protected List<BluePrintModel> buildProductModels(SalesPrintModel salesPrintModel, List<OrderDetailVO> list, int detailsFlag) {
        // Quantities are summed per call into either the child, input, output or normal details,
        // depending on detailsFlag.
        List<BluePrintModel> products = new ArrayList<>();
        BigDecimal quantitiesSum = BigDecimal.ZERO;
        BigDecimal baseQtySum = BigDecimal.ZERO;

        YCDecimalFormat ratioFormat = YCDecimalFormat.newInstance().setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_CHILD_PRODUCT_RATIO);
        YCDecimalFormat discountFormat = YCDecimalFormat.newInstance().setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_NORMAL_DISCOUNT);
        YCDecimalFormat unitRateFormat = YCDecimalFormat.newInstance().setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_NORMAL_UNIT_RATIO);
        YCDecimalFormat lossRateFormat = YCDecimalFormat.newInstance().setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_LOSS_RATE);
        // Inside this loop, order names the current detail row and hides the order field.
        for (OrderDetailVO order : list) {
            BluePrintModel model = new BluePrintModel();
            String platImgUrl = "";
            String clinetSku = order.getClientSku();


            // With the goods-print flag, the client SKU is prefixed to the printed product name.
            if (orderProductFlags.isPrintOfGoodsFlag()) {
                platImgUrl = clinetSku;
            }
            String colorName = order.getProdDimUnitVO().getProdDimAttrVO().getColorName();// 颜色
            String specName = order.getProdDimUnitVO().getProdDimAttrVO().getSpecName();// 规格

            String productName = order.getProduct().getChenName();

            model.setProdWHDescr(order.getProdWHDescr());// 货号
            model.setProSku(order.getProdDimUnitVO().getProdDimAttrVO().getProdSku());// 商品SKU
            model.setClientSku(order.getClientSku());//商品条码
            model.setProName(order.getProdDimUnitVO().getProdDimAttrVO().getProdName());// prodName
            // Child-product ratio is formatted even for rows that are not child products.
            model.setPartRate(ratioFormat.format(order.getPartRate()));//子级换算比例

            // Provisional quantity; it is overwritten below once unit handling is decided.
            model.setQty(quantityFormat.format(order.getDisplayQty()));//数量

            // With merge-spec printing, the merged print spec replaces the attribute spec name;
            // colors follow the same rule below.
            if (null != salesPrintModel.getOwnerPrintVO() && salesPrintModel.getOwnerPrintVO().isPrintMergeSpecFlag()) {
                model.setSpec(order.getPrintSpec());// 规格
            } else {
                model.setSpec(order.getProdDimUnitVO().getProdDimAttrVO().getSpecName());// 规格
            }

            if (null != salesPrintModel.getOwnerPrintVO() && salesPrintModel.getOwnerPrintVO().isPrintMergeColorFlag()) {
                model.setColor(order.getPrintColor());// 颜色
            } else {
                model.setColor(order.getProdDimUnitVO().getProdDimAttrVO().getColorName());// 颜色
            }

            // Weight prints only when positive, with the order's weight unit appended when one is
            // set.
            if (order.getWeight().compareTo(BigDecimal.ZERO) == 1) {
                model.setWeight(quantityFormat.format(order.getWeight()) + (orderProductFlags.getWeightUnit() == null ? "" : orderProductFlags
                        .getWeightUnit()));//重量
            }

            // Discount is stored as a fraction and printed ×100 with "%", so the default 1 from
            // computeTotals prints as 100%; null discount or price stays null.
            model.setDiscount((order.getDiscount() == null ? null : discountFormat
                    .format(order.getDiscount().multiply(BigDecimal.valueOf(100))) + "%"));//产品折扣
            model.setOriginalPrice((order.getOriginalPrice() == null ? null : priceFormat.format(order
                    .getOriginalPrice())));//产品原价

            // Name order: Chinese product name, else spec plus color, else the dimension
            // attribute's product name.
            if (TextUtils.isEmpty(productName)) {// 中文名为空时,取中文规格+中文颜色
                if (!TextUtils.isEmpty(specName)) {
                    productName += specName;
                }
                if (!TextUtils.isEmpty(colorName)) {
                    productName += colorName;
                }
            }
            if (TextUtils.isEmpty(productName)) {// 还为空时,取商品名称
                productName = platImgUrl + order.getProdDimUnitVO().getProdDimAttrVO().getProdName();
            }

            // Applies the SKU prefix, which is empty unless the goods-print flag is on.
            productName = platImgUrl + productName;
            model.setName(productName);// name

            BigDecimal unitPrice = order.getUnitPrice();
            model.setSalePrice(priceFormat.format(unitPrice));// "售价"
            BigDecimal currentQty = order.getDisplayQty();

            if (detailsFlag == 3) {
                currentQty = order.getDisplayQty();
            }

            // Yards start from the row quantity for non-child rows and from zero for child rows
            // (flag 3), before balances are added.
            BigDecimal yardsQty = BigDecimal.ZERO;
            if (null != currentQty && detailsFlag != 3) {
                yardsQty = currentQty;
            }

            // With merge flags, non-child rows switch to qty (set to displayQty by computeTotals
            // unless a merge changed it) and yards become qty plus the row balance.
            if (null != salesPrintModel.getOwnerPrintVO() && (salesPrintModel.getOwnerPrintVO().isPrintMergeColorFlag() ||
                    salesPrintModel.getOwnerPrintVO().isPrintMergeSpecFlag())) {
                if (detailsFlag != 3) {
                    currentQty = order.getQty();
                }
                yardsQty = currentQty.add(order.getBalanceQty());
            } else if (null != order.getDetailYards()) {
                if (!order.getDetailYards().isEmpty()) {
                    // Otherwise every yard balance is added; on delivery and receive slips only
                    // yards marked for logistics count, so qty 10 with balances 2 and 3 gives 15
                    // yards.
                    for (OrderDetailYardsVO detailYardsVO : order.getDetailYards()) {
                        if ("delivery".equals(orderType) || "receive".equals(orderType)) {
                            if (detailYardsVO.getLogistics()) {
                                yardsQty = yardsQty.add(detailYardsVO.getBalanceQty());
                            }
                        } else {
                            yardsQty = yardsQty.add(detailYardsVO.getBalanceQty());
                        }
                    }
                }
            }

            String unitString = order.getProdDimUnitVO().getUnitName();
            BigDecimal unitRate = order.getUnitRate();
            // Unit names are appended only when unit printing is on and the row has a unit id
            // other than 0.
            if (orderProductFlags.isUnitFlag() && order.getUnitId() != 0) {
                model.setQty(quantityFormat.format(currentQty) + unitString);//数量

                model.setYardsQty(quantityFormat.format(yardsQty) + unitString); // 码数

                // A rate is shown, e.g. "(12)", only when it is positive and not 1.
                if (unitRate.compareTo(BigDecimal.ONE) != 0 && unitRate.compareTo(BigDecimal.ZERO) == 1) {
                    model.setUnitRateStr("(" + unitRateFormat.format(unitRate) + ")");
                }
            } else {
                model.setQty(quantityFormat.format(currentQty));

                model.setYardsQty(quantityFormat.format(yardsQty));
            }

            // Totals are in base units: 3 boxes at rate 12 add 36, while a rate of 1, 0 or below
            // adds the raw 3.
            if (unitRate.compareTo(BigDecimal.ONE) != 0 && unitRate.compareTo(BigDecimal.ZERO) == 1) {
                quantitiesSum = quantitiesSum.add(currentQty.multiply(unitRate));
                baseQtySum = baseQtySum.add(yardsQty.multiply(unitRate));

            } else {
                quantitiesSum = quantitiesSum.add(currentQty);
                baseQtySum = baseQtySum.add(yardsQty);
            }

            // Loss rate, like discount, is a fraction printed ×100 with "%"; it must be non-null.
            model.setLossRateStr(lossRateFormat.format(order.getLossRate().multiply(BigDecimal.valueOf(100))) + "%");
            BigDecimal totalPrice;
            // Formula pricing reuses the amount FormulaCalculator stored on the row during
            // computeTotals.
            if (orderProductFlags.isCustFormulaFlag()) {
                //公式计价
                totalPrice = order.getLocalFormulaAmount();
            } else {
                totalPrice = order.getUnitPrice().multiply(order.getDisplayQty()); // 售价 x 数量
            }

            //合计
            model.setTotalPrice(amountFormat.format(totalPrice));

            // With merge flags, non-child rows print the raw total string instead, and "0.00" when
            // it is empty.
            if (null != salesPrintModel.getOwnerPrintVO() && (salesPrintModel.getOwnerPrintVO().isPrintMergeColorFlag() ||
                    salesPrintModel.getOwnerPrintVO().isPrintMergeSpecFlag())) {

                if (detailsFlag != 3) {
                    if (TextUtils.isEmpty(order.getRawTotalAmt())) {
                        model.setTotalPrice("0.00");
                    } else {
                        model.setTotalPrice(amountFormat.format(new BigDecimal(order.getRawTotalAmt())));//合计
                    }
                }
            }

            products.add(model);

        }
        // Flag 3 goes to child, 2 to input, 1 to output, and any other value to the normal
        // details.
        if (detailsFlag == 3) {
            salesPrintModel.getChildProductDetails().setTotalQty(quantityFormat.format(quantitiesSum));//共计数量
            salesPrintModel.getChildProductDetails().setTotalYardsQty(quantityFormat.format(baseQtySum));//共计码数
        } else if (detailsFlag == 2) {
            salesPrintModel.getInProductDetails().setTotalQty(quantityFormat.format(quantitiesSum));//共计数量
            salesPrintModel.getInProductDetails().setTotalYardsQty(quantityFormat.format(baseQtySum));//共计码数
        } else if (detailsFlag == 1) {
            salesPrintModel.getOutProductDetails().setTotalQty(quantityFormat.format(quantitiesSum));//共计数量
            salesPrintModel.getOutProductDetails().setTotalYardsQty(quantityFormat.format(baseQtySum));//共计码数
        } else {
            salesPrintModel.getNormalProductDetails().setTotalQty(quantityFormat.format(quantitiesSum));//共计数量
            salesPrintModel.getNormalProductDetails().setTotalYardsQty(quantityFormat.format(baseQtySum));//共计码数
        }
        return products;
    }

    // 过滤发货
    private List<OrderDetailVO> filterDetails(List<OrderDetailVO> list, OwnerPrintVO print) {
        // The only-delivery check reads the order's own print settings, not the print argument;
        // null rows are kept.
        if (list != null && order.getPrint() != null && order.getPrint().isPrintOnlyDeliveryFlag()) {
            Iterator<OrderDetailVO> iterator = list.iterator();
            while (iterator.hasNext()) {
                OrderDetailVO detailVO = iterator.next();
                if (detailVO != null) {
                    if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
                        // When box delivery tracking is on, rows are dropped by delivered cartons;
                        // otherwise they are dropped by delivered quantity, in both cases when the
                        // value is zero or less.
                        if (detailVO.getDisplayDeldCartons().floatValue() <= 0) {
                            iterator.remove();
                        }
                    } else {
                        if (detailVO.getDisplayDeldQty().floatValue() <= 0) {
                            iterator.remove();
                        }
                    }
                }
            }
        }
        // 打印一寸标签, 并且开启包含规格或包含颜色, 对已填sku进行合并, 有颜色的不进行合并
        if (PrintHelper.isBt110(printSize)) {
            // For sizes that PrintHelper.isBt110 accepts, spec merging wins over color merging;
            // the print argument must then be non-null.
            if (print.isPrintMergeSpecFlag()) {
                OrderDetailMerger.mergeSpecs(list, orderType);
            } else if (print.isPrintMergeColorFlag()) {
                OrderDetailMerger.mergeColors(list, orderType);
            }
        }
        // Returns the same list it received, after any removals and merges.
        return list;
    }


    /**
     * Public, so callers can run it alone; calling it again recomputes every total from the rows
     * and overwrites the same fields.
     */
    public OrderVO computeTotals() {
        // 数量
        BigDecimal quantities = BigDecimal.ZERO;
        BigDecimal refundQuantities = BigDecimal.ZERO;
        BigDecimal orderTotalAmount = BigDecimal.ZERO;
        BigDecimal backTotalAmount = BigDecimal.ZERO;
        BigDecimal totalpriceforproduct = BigDecimal.ZERO;

        // 没有其他费用对象时, 取第一条其他费用的付款方
        if (order.getOtherAmtVO() == null && !ValueUtil.isEmptyValue(order.getOtherAmtList()) && order.getOtherAmtList().get(0) != null) {
            // When no single other-amount object exists, the first list entry's payer becomes the
            // order's payer, which fillAmounts and the advance rule below read.
            order.setPayBy(order.getOtherAmtList().get(0).getPayBy());
        }

        if (null != order.getDetails() && order.getDetails().size() > 0) {
            List<OrderDetailVO> details = order.getDetails();
            // Rows are skipped by the same delivered-quantity rule as filterDetails, so the totals
            // match the printed rows.
            for (OrderDetailVO detail : details) {
                // 只打印发货时, 未发货的不计入
                if (order.getPrint() != null && order.getPrint().isPrintOnlyDeliveryFlag()) {
                    boolean zeroFlag = false;
                    if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
                        if (detail.getDisplayDeldCartons().floatValue() <= 0) {
                            zeroFlag = true;
                        }
                    } else {
                        if (detail.getDisplayDeldQty().floatValue() <= 0) {
                            zeroFlag = true;
                        }
                    }
                    if (zeroFlag) {
                        continue;
                    }
                }
                // Row qty is reset to the displayed quantity before pricing; buildProductModels
                // reads this qty for merged printing.
                detail.setLocalUseQty(detail.getDisplayQty());
                detail.setQty(detail.getDisplayQty());

                BigDecimal quantity = detail.getDisplayQty().multiply(detail.getUnitRate());
                // Positive base quantities count as sold; zero and negative ones go to the refund
                // count, so -2 at rate 1 adds -2 there.
                if (quantity.compareTo(BigDecimal.ZERO) == 1) {
                    quantities = quantities.add(quantity); // 数量
                } else {
                    refundQuantities = refundQuantities.add(quantity);//退货数量
                }
                quantity = detail.getDisplayQty().multiply(detail.getUnitRate());
                // In formula mode, FormulaCalculator writes LocalFormulaAmount onto the row, and
                // that amount feeds all three totals.
                if (orderProductFlags.isCustFormulaFlag()) {
                    // 公式计价
                    FormulaCalculator.calculateFormula(detail, quantity, orderProductFlags, false, true);

                    totalpriceforproduct = totalpriceforproduct.add(detail.getLocalFormulaAmount());
                    if (detail.getLocalFormulaAmount().compareTo(BigDecimal.ZERO) == 1) {
                        orderTotalAmount = orderTotalAmount.add(detail.getLocalFormulaAmount()); // 开单总价
                    } else {
                        backTotalAmount = backTotalAmount.add(detail.getLocalFormulaAmount());//退货总计
                    }
                } else {
                    // 单价 x 数量
                    BigDecimal price = new BigDecimal(priceFormat.format(detail.getUnitPrice()))
                            .multiply(new BigDecimal(quantityFormat.format(detail.getDisplayQty())));

                    // Price and quantity are rounded through their display formats before
                    // multiplying, so the stored amount matches printed price times printed
                    // quantity.
                    detail.setLocalFormulaAmount(price);
                    totalpriceforproduct = totalpriceforproduct.add(price);
                    // Positive row amounts add to the order total and the rest to the refund
                    // total; the product total gets both.
                    if (price.compareTo(BigDecimal.ZERO) == 1) {
                        orderTotalAmount = orderTotalAmount.add(price);
                    } else {
                        backTotalAmount = backTotalAmount.add(price);
                    }
                }

                // Types other than sales, delivery, purchase and receive print their unit price as
                // the original price with no discount.
                if (!"sales".equals(orderType) && !"delivery".equals(orderType)
                        && !"purchase".equals(orderType) && !"receive".equals(orderType)) {
                    detail.setOriginalPrice(detail.getUnitPrice());
                    detail.setDiscount(BigDecimal.ONE);//销售单才有折扣,默认为100%
                }
            }
        }

        // Only the refund types compute an actual return amount; fillAmounts prints it as the
        // unpaid amount.
        if (orderType.equals("salesRefund") || orderType.equals("purchaseRefund")) {
            BigDecimal cheapAmt;
            if (orderProductFlags.isOrderDiscountFlag()) { //订单折扣之后的 折后 折后税 优惠
                // With an order discount and a total of 200, tax 10, rate 0.9 and cheap amount 5,
                // the tax-inclusive branch gives 210 × 0.9 − 5 = 184, while the after-tax branch
                // gives 200 × 0.9 − 5 = 175.
                if (orderProductFlags.isAfterTax()) {
                    // 折后不含税
                    cheapAmt = totalpriceforproduct.multiply(order.getDiscountRate()).subtract(order.getCheapAmt());
                } else {
                    // 折后含税
                    cheapAmt = totalpriceforproduct.add(order.getTaxAmt())
                            .multiply(order.getDiscountRate()).subtract(order.getCheapAmt());
                }
            } else {
                // 计算出来的优惠
                if (orderProductFlags.isAfterTax()) {
                    // 折后不含税
                    cheapAmt = totalpriceforproduct.subtract(order.getCheapAmt());
                } else {
                    // 折后含税
                    cheapAmt = totalpriceforproduct.add(order.getTaxAmt()).subtract(order.getCheapAmt());
                }
            }
            // Values between -0.005 and 0 become zero, so rounding leftovers never print as a
            // negative zero amount.
            if (cheapAmt.compareTo(BigDecimal.ZERO) == -1 && cheapAmt.compareTo(BigDecimal.valueOf(-0.005)) == 1) {
                cheapAmt = BigDecimal.ZERO;
            }

            //销售 返现 计算退款金额,采购 付全款 计算应退金额.
            if (null != order.getPayBy() && "advance".equals(order.getPayBy())) {
                // For the "advance" payer, a sales refund subtracts the partner expenses and a
                // purchase refund adds them.
                BigDecimal expensesAmt = order.getPartnerExpensesAmt();
                if ("salesRefund".equals(orderType)) {
                    cheapAmt = cheapAmt.subtract(expensesAmt);
                } else {
                    cheapAmt = cheapAmt.add(expensesAmt);
                }
            }
            // The amount is formatted and parsed back, so the stored value carries only the normal
            // amount digits.
            order.setLocalActualReturnAmt(new BigDecimal(amountFormat.format(cheapAmt)));
        }

        if (orderType.equals("process")) {
            //金额
            totalpriceforproduct = computeInProductAmount();
            // Process orders use the input-product amount as the product total, not the sum of
            // their normal rows.
            order.setLocalTotalProductAmt(totalpriceforproduct);
        } else {
            order.setLocalTotalProductAmt(totalpriceforproduct);
        }
        // 记录计算好的值
        order.setLocalCount(quantities);
        // These four values are read back by fillAmounts and printed only when non-zero.
        order.setLocalRefundCount(refundQuantities);
        order.setLocalCountAmt(orderTotalAmount);
        order.setLocalRefundCountAmt(backTotalAmount);

        return order;
    }

    /**
     * 计算加工单投入商品的总金额
     */
    protected BigDecimal computeInProductAmount() {
        // Returns zero when the input list is empty.
        BigDecimal price = BigDecimal.ZERO;
        if (ValueUtil.isEmptyList(order.getInDetails())) {
            return price;
        }

        // Unlike computeTotals, qty fields are set before the only-delivery skip, so skipped input
        // rows still get qty set to their displayed quantity.
        for (OrderDetailVO detail : order.getInDetails()) {
            detail.setLocalUseQty(detail.getDisplayQty());
            detail.setQty(detail.getDisplayQty());
            // 只打印发货时, 未发货的不计入
            if (order.getPrint() != null && order.getPrint().isPrintOnlyDeliveryFlag()) {
                boolean zeroFlag = false;
                if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
                    if (detail.getDisplayDeldCartons().floatValue() <= 0) {
                        zeroFlag = true;
                    }
                } else {
                    if (detail.getDisplayDeldQty().floatValue() <= 0) {
                        zeroFlag = true;
                    }
                }
                if (zeroFlag) {
                    continue;
                }
            }

            // Pricing matches computeTotals: formula amount or rounded price times rounded
            // quantity, with the result stored on the row.
            BigDecimal quantity = detail.getDisplayQty().multiply(detail.getUnitRate());
            if (orderProductFlags.isCustFormulaFlag()) {
                // 公式计价
                FormulaCalculator.calculateFormula(detail, quantity, orderProductFlags, false, true);
                price = price.add(detail.getLocalFormulaAmount());
            } else {
                // 单价 x 数量
                BigDecimal tempPrice = new BigDecimal(priceFormat.format(detail.getUnitPrice()))
                        .multiply(new BigDecimal(quantityFormat.format(detail.getDisplayQty())));
                detail.setLocalFormulaAmount(tempPrice);
                price = price.add(tempPrice);
            }
        }
        // Sum of all counted input rows, positive and negative alike.
        return price;
    }

}
