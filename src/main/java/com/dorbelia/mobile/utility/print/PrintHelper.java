/*
 * Static helpers that classify order types and paper sizes, build the server URLs from which an
 * order's printable PDF is fetched, name the resulting file and pick a custom template.
 * getPrintParam reads the cached print settings for all business types and returns the section for
 * one order type. getDefaultTemplateId builds on that section, and buildPrintUrl chooses among the
 * three order URL builders using the custom-template flag and isBluetoothPrintType. Each URL
 * builder reads the access token from shared preferences at call time, so a URL built earlier
 * keeps the token it was built with.
 */
package com.dorbelia.mobile.utility.print;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.product.ShowImageActivity;
import com.dorbelia.mobile.bean.crm.owner.OwnerALLPrintVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintParamVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.print.OwnerPrintCustomVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.utility.SpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrintHelper {

    /**
     * The literal is the receiver of equals, so a null size yields false instead of throwing; the
     * same holds for the order-type checks below.
     */
    public static boolean isBt80(String printSize) {
        return "BT80".equals(printSize);
    }

    public static boolean isBt110(String printSize) {
        return "BT110".equals(printSize);
    }
    public static boolean isDeliveryOrReceive(String orderType) {
        return "delivery".equals(orderType) || "receive".equals(orderType);
    }
    public static boolean isSalesPurchaseProcess(String orderType) {
        return "sales".equals(orderType) || "purchase".equals(orderType) || "process".equals(orderType);
    }
    public static boolean isSalesRefundOrDelivery(String orderType) {
        return "sales".equals(orderType) || "salesRefund".equals(orderType) || "delivery".equals(orderType);
    }
    /**
     * Requests the OrderPrintBT report, the layout the Bluetooth paths use. Order id and type are
     * concatenated without URL encoding.
     */
    public static String buildPreviewUrl(String orderId, String orderType) {
        return UrlConfig.getBaseUrl2() +
                "page/print/printHtml.jsp?reportName=OrderPrintBT&orderId=" + orderId + "&printType=pdf&orderType=" + orderType + "&access_token="
                + SpUtil.getString(MyApplication.getInstance(), "SP_USER_TOKEN");
    }
    /**
     * Custom-template PDF served from the CXF base URL. The path is the order segment filled by
     * UrlUtils.fillPlaceholder, then the order type, the template id and a fixed file name, with
     * the token appended as a query parameter.
     */
    public static String buildCustomPdfUrl(String orderId, String orderType, long templateId) {
        return UrlConfig.getCxfUrl() +
                UrlUtils.fillPlaceholder("/custom/print/order/{orderId}/", orderId) + orderType + "/" + templateId + "/xxx.pdf?access_token="
                + SpUtil.getString(MyApplication.getInstance(), "SP_USER_TOKEN");
    }
    /**
     * Same server page as buildPreviewUrl, but it requests the OrderPrint report instead of
     * OrderPrintBT.
     */
    public static String buildOrderPrintUrl(String orderId, String orderType) {
        return UrlConfig.getBaseUrl2() +
                UrlUtils.fillPlaceholder("page/print/printHtml.jsp?reportName=OrderPrint&orderId={orderId}&printType=pdf&orderType=", orderId) + orderType + "&access_token="
                + SpUtil.getString(MyApplication.getInstance(), "SP_USER_TOKEN");
    }

    /*
     功能：构建pdf名称
     */
    public static String buildPdfFileName(Context context, String clientType, String fileName) {
        // Only "customer" selects the receive title; any other value, null included, selects the
        // pay title. For a fileName of "A1" the result is "<receive title>_A1.pdf".
        String pdfName = "customer".equals(clientType) ? context.getResources().getString(R.string.pay_receive_receive_title)
                : context.getResources().getString(R.string.pay_receive_pay_title);
        pdfName += "_" + fileName + ".pdf";
        return pdfName;
    }

    public static String buildStatementUrl(String clientType, String fileName) {
        // Customers get the receive-payment order type and all other client types get the
        // pay-payment type. The query values are serialised by Gson as one JSON object, and
        // PrintPdfHelper.encodeFileName encodes that JSON before it is appended as searchJson.
        String orderType = "customer".equals(clientType) ? "orderReceivePaymentAmt" : "orderPayPaymentAmt";
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("id", fileName);
        queryMap.put("opType", "view");
        queryMap.put("clientType", clientType);
        String searchJson = new Gson().toJson(queryMap);
        searchJson = PrintPdfHelper.encodeFileName(searchJson);
        return UrlConfig.getBaseUrl2() +
                UrlUtils.fillPlaceholder("page/print/printHtml.jsp?reportName={reportName}&&searchJson=", "OrderPrint")
                + searchJson + "&orderType=" + orderType + "&printType=pdf" + "&access_token="
                + SpUtil.getString(MyApplication.getInstance(), "SP_USER_TOKEN");
    }

    /*
     功能：根据业务、订单信息，创建pdf名称
     @param orderType
     @param orderVO
    */
    public static String buildPdfName(String orderType, OrderVO orderVO) {
        String pdfName = "";

        // orderType must be non-null because equals is called on it. For a transfer with source
        // "A", destination "B" and number "T01", the name is "A-BT01&&.pdf". Missing parts become
        // empty strings, but the dash and the suffix stay.
        if (orderType.equals("transfer")) {
            pdfName = !TextUtils.isEmpty(orderVO.getSrcWHDescr()) ? orderVO.getSrcWHDescr() : "";
            pdfName += "-";
            pdfName += !TextUtils.isEmpty(orderVO.getDestWHDescr()) ? orderVO.getDestWHDescr() : "";
            pdfName += !TextUtils.isEmpty(orderVO.getOrderNumber()) ? orderVO.getOrderNumber() : "";
            pdfName += "&&.pdf";
        } else {

            // With client user info the name is "<client name>-<number>". Without it, the type and
            // number are joined directly, so "sales" and "S01" give "salesS01". A null number
            // becomes the text "null" through string concatenation.
            if (orderVO.getClient() != null && orderVO.getClient().getUserInfoVO() != null) {
                pdfName = orderVO.getClient().getUserInfoVO().getName() + "-" + orderVO.getOrderNumber();
            } else {
                pdfName = orderType + orderVO.getOrderNumber();
            }
        }
        return pdfName;
    }

    /*
     功能：根据业务类型，获取默认模板Id
    */
    public static long getDefaultTemplateId(String orderType) {
        // 0 means "no template". PrintManager.print checks for this value before it downloads a
        // custom PDF.
        long templateId = 0;
        OwnerPrintParamVO ownerPrintParamVO = PrintHelper.getPrintParam(orderType);

        // 无模板直接返回 0
        List<OwnerPrintCustomVO> customVOList = ownerPrintParamVO.getOwnerPrintCustomVO();
        if (customVOList == null || customVOList.size() <= 0) {
            return templateId;
        }

        // 先找默认值
        for (OwnerPrintCustomVO vo : customVOList) {
            if (vo != null && vo.isCommonUsedFlag()) {
                templateId = vo.getExcelTmplFileId();
                break;
            }
        }

        // 再找第一个
        if ( templateId == 0) {
            if (customVOList.get(0) != null) {
                templateId = customVOList.get(0).getExcelTmplFileId();
            }
        }

        return templateId;
    }

    public static String buildPrintUrl(boolean customExcelTmplFlag, String printId, String orderType, String printSize, boolean pinFlag, long templateId) {
        String printUrl;

        // The custom-template flag takes precedence over paper size. With the flag set, a BT80
        // order still gets the custom PDF URL.
        if (customExcelTmplFlag) {
            printUrl = buildCustomPdfUrl(printId, orderType, templateId);
        } else {
            if (isBluetoothPrintType(printSize, pinFlag)) {
                printUrl = buildPreviewUrl(printId, orderType);
            } else {
                printUrl = buildOrderPrintUrl(printId, orderType);
            }
        }

        return printUrl;
    }

    public static boolean isBluetoothPrintType(String printSize, boolean pinFlag) {
        // The pin flag alone counts as Bluetooth, whatever the paper size is.
        return isBt110(printSize) || isBt80(printSize) || pinFlag;
    }

    public static void openImagePreview(Activity context, String pdfName, String printUrl, int requestCode) {
        Intent intent = new Intent(context, ShowImageActivity.class);
        intent.putExtra("printName", pdfName);
        intent.putExtra("printUrl", printUrl);
        // The caller's onActivityResult receives the result under requestCode. This differs from
        // PrintManager.showImage, which starts the same screen without a result.
        context.startActivityForResult(intent, requestCode);
    }

    /*
     功能：获取对应业务的打印配置
    */
    public static OwnerPrintParamVO getPrintParam(String orderType) {
        OwnerPrintParamVO printParamVO;
        // A missing cache yields null, so callers must check for it. Any type not listed below
        // falls back to the sales section.
        OwnerALLPrintVO allPrintVO = AppDataCache.getInstance().getAllPrint(MyApplication.getInstance());
        if (allPrintVO != null) {
            if ("sales".equals(orderType)) {
                printParamVO = allPrintVO.getSales();
            } else if ("purchase".equals(orderType)) {
                printParamVO = allPrintVO.getPurchase();
            } else if ("salesRefund".equals(orderType)) {
                printParamVO = allPrintVO.getSalesRefund();
            } else if ("purchaseRefund".equals(orderType)) {
                printParamVO = allPrintVO.getPurchaseRefund();
            } else if ("process".equals(orderType)) {
                printParamVO = allPrintVO.getProcess();
            } else if ("receive".equals(orderType)) {
                printParamVO = allPrintVO.getReceive();
            } else if ("delivery".equals(orderType)) {
                printParamVO = allPrintVO.getDelivery();
            } else if ("transfer".equals(orderType)) {
                printParamVO = allPrintVO.getTransfer();
            } else if ("clientStatement".equals(orderType)) {
                printParamVO = allPrintVO.getClientStatement();
            } else if ("vendorStatement".equals(orderType)) {
                printParamVO = allPrintVO.getVendorStatement();
            } else {
                printParamVO = allPrintVO.getSales();
            }
        } else {
            printParamVO = null;
        }
        return printParamVO;
    }
}
