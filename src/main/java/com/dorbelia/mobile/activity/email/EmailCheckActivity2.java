/*
 * Lets the user pick print options for an order before emailing it, then opens SendEmailActivity.
 * onCreate reads the order's email data, print template and print type from the launching intent
 * and refreshes the base class's print settings. Submit turns the selected flags in flagMap into a
 * SubPrintCheckModel and posts it as JSON to a sales or purchase update endpoint chosen by
 * printType. A successful reply passes the order details and the chosen print size on to
 * SendEmailActivity.
 */
package com.dorbelia.mobile.activity.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.print.BasePrintCheckActivity;
import com.dorbelia.mobile.bean.FlagResult1;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintParamVO;
import com.dorbelia.mobile.bean.print.SubPrintCheckModel;
import com.dorbelia.mobile.utility.ToastUtil;

import java.lang.reflect.Type;

/**
 * @title 邮件相关打印设置页
 */
public class EmailCheckActivity2 extends BasePrintCheckActivity {

    @BindView(R.id.print_layout1)
    protected LinearLayout print_layout;

    //FlagResult
    protected Type flagResultType = new TypeToken<FlagResult1>() {
    }.getType();

    /**
     * Order details from the launching intent, copied into the mail data that handleResult
     * forwards.
     */
    private EmailData emailData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so it is in place while the base class initializes; it also
        // tags the post request.
        flavor = EmailCheckActivity2.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_setting);
        ButterKnife.bind(this);
        initViews();
        // shutdownExecutor, which here reads the intent extras, must run before cancelUpload, so
        // that its refreshPrintSettings call comes after printParamVO and printType are set.
        shutdownExecutor();
        cancelUpload();
    }

    @Override
    protected void cancelUpload() {
        super.cancelUpload();
        refreshPrintSettings();
    }

    @Override
    protected void shutdownExecutor() {
        super.shutdownExecutor();
        // The intent must carry emailData and printSettingTemplate; printParamVO is dereferenced
        // on the next line.
        emailData = (EmailData) getIntent().getSerializableExtra("emailData");
        printParamVO = (OwnerPrintParamVO) getIntent().getSerializableExtra("printSettingTemplate");
        printParamVO.isFastPrintFlag();
        printType = getIntent().getStringExtra("printType");

    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    protected void printClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.ll_submit:
                uploadSelectedImages();
                break;
        }
    }

    @Override
    protected boolean acceptsEventCode(String y) {
        // Kept so handleResult can tell which accepted request a result is for.
        keyword = y;
        return y.contains("order/updateForPrint") || y.contains("order/updateForPurchasePrint") || y.contains("orderdeal/selectPrintOwner/");
    }

    @Override
    protected void handleResult(HttpResult result) {
        // Only a true flag from either update endpoint continues; the owner lookup URL and a false
        // flag do nothing here.
        if ((keyword.contains("order/updateForPrint") || keyword.contains("order/updateForPurchasePrint")) && ((FlagResult1) result).isFlag()) {
            ToastUtil.showToast(context, getString(R.string.save_ok));
            Intent intent = new Intent(getApplicationContext(), SendEmailActivity.class);
            EmailData emailData1 = new EmailData();
            emailData1.setClientId(emailData.getClientId());
            emailData1.setClientName(emailData.getClientName());
            emailData1.setOrderId(emailData.getOrderId());
            emailData1.setOrderNumber(emailData.getOrderNumber());
            emailData1.setOrderType(emailData.getOrderType());
            emailData1.setCreateBy(emailData.getCreateBy());
            emailData1.setPrintSize(printMode);
            intent.putExtra("emailData", emailData1);
            startActivity(intent);
        }
    }

    private void submitWithPrintSize(String printSize) {
        String uploadPicUrl = "order/updateForPrint";
        // Null-safe test: "CG" selects the purchase endpoint; any other printType, including null,
        // keeps order/updateForPrint.
        if ("CG".equals(printType)) {
            uploadPicUrl = "order/updateForPurchasePrint";
        }
        postPrintCheck(printSize, uploadPicUrl);
    }

    @Override
    protected void uploadSelectedImages() {
        submitWithPrintSize(printMode);
    }

    private void postPrintCheck(String printSize, String uploadPicUrl) {
        SubPrintCheckModel subPrintCheck = new SubPrintCheckModel();
        // Keys read behind a null check are optional and are left unset when absent; keys read
        // directly, such as englishFlag, must be present in flagMap.
        if (flagMap.get("printPictureFlag") != null) {
            subPrintCheck.setPrintPictureFlag(flagMap.get("printPictureFlag").isSelected());
        }

        subPrintCheck.setEnglishFlag(flagMap.get("englishFlag").isSelected());
        subPrintCheck.setPrintPriceFlag(flagMap.get("printPriceFlag").isSelected());

        if (flagMap.get("printWeightFlag") != null) {
            subPrintCheck.setPrintWeightFlag(flagMap.get("printWeightFlag").isSelected());
        }
        subPrintCheck.setPrintProductFeeFlag(flagMap.get("printProductFeeFlag").isSelected());

        if (flagMap.get("printNameNoFlag") != null) {
            subPrintCheck.setPrintNameNoFlag(flagMap.get("printNameNoFlag").isSelected());
        }
        subPrintCheck.setPrintItemFlag(flagMap.get("printItemFlag").isSelected());
        subPrintCheck.setPrintAttachment(flagMap.get("printAttachment").isSelected());
        // Only sales ("XS") requests carry the payment record, delivery and bar code flags, with
        // sumDebt optional.
        if ("XS".equals(printType)) {
            subPrintCheck.setPrintPaymentRecordFlag(flagMap.get("printPaymentRecordFlag").isSelected());
            subPrintCheck.setPrintDeliveryQtyFlag(flagMap.get("printDeliveryQtyFlag").isSelected());
            subPrintCheck.setPrintDeliveryProductFlag(flagMap.get("printDeliveryProductFlag").isSelected());
            subPrintCheck.setBarCodeFlag(flagMap.get("barCodeFlag").isSelected());
            if (flagMap.get("sumDebt") != null) {
                subPrintCheck.setSumDebt(flagMap.get("sumDebt").isSelected());
            }
        }
        subPrintCheck.setPrintSize(printSize);
        subPrintCheck.setId(goodsText);
        showLoading();
        httpClient.post(uploadPicUrl, gson.toJson(subPrintCheck), flagResultType, flavor);
    }

}
