/*
 * Edits the print options of one order and saves them to the server at "/order/printCfg/update".
 * onCreate wires the remote-print row in cancelUpload, then shutdownExecutor loads the template,
 * order id, owner config, email data and share flag from the launching intent and calls
 * refreshPrintSettings. Submit goes through uploadSelectedImages, postPrintConfig and
 * buildPrintVO. The reply reaches handleResult, which reads the keyword that acceptsEventCode
 * stored. remoteUsers and remotePrintEnabled are shared by the switch, the picker result, the
 * request and the returned intent. On a true reply the settings go to the cached sales print
 * model, and then either the email screen opens or the result goes back to the caller.
 */
package com.dorbelia.mobile.activity.print;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.crm.owner.OwnerItemVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.crm.owner.RemotePrintUser;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.bean.sales.SalesPrintModel;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.print.PrintHelper;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.dorbelia.mobile.view.SlideItemView;
import com.dorbelia.mobile.view.SlideSwitch;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PrintDetailSettingActivity extends BasePrintCheckActivity {

    @BindView(R.id.print_layout1)
    protected LinearLayout print_layout;

    /**
     * Non-null only when the intent carried "emailData". In that case the remote row is hidden,
     * the title becomes the email-setting string, and a save opens SendEmailActivity instead of
     * returning a result.
     */
    protected EmailData emailData;
    /**
     * Read from the "isShare" extra (default false). When true the remote row is hidden, and the
     * value is echoed back in the result intent.
     */
    protected boolean shareFlag;

    @BindView(R.id.ll_print_remote)
    protected LinearLayout ll_print_remote;
    @BindView(R.id.siv_remote_print)
    protected SlideItemView siv_remote_print;

    /**
     * Set by the slide switch, or from printParamVO in refreshPrintSettings. At submit, if it is
     * true, remoteUsers must be non-empty, and the value is returned as "remotePrint".
     */
    private boolean remotePrintEnabled;
    /**
     * Taken from the intent, else from printParamVO, and replaced by the picker result for request
     * 1007. It may stay null; postPrintConfig then sends an empty list.
     */
    private List<RemotePrintUser> remoteUsers = null;

    /**
     * The Gson type used to parse the reply to the save request. handleResult casts its data to
     * Boolean on this basis.
     */
    protected Type responseType = new TypeToken<HttpResult<Boolean>>() {}.getType();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs. The same value is passed as the last argument of
        // postJson.
        flavor = PrintDetailSettingActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_setting);
        ButterKnife.bind(this);
        
        initViews();
        // The order matters. cancelUpload forces the remote row visible, and the next call may
        // hide it again through refreshPrintSettings. Swapping the two would leave the row showing
        // in email or share mode.
        cancelUpload();
        shutdownExecutor();
    }

    @Override
    protected void cancelUpload() {
        super.cancelUpload();
        // The row is shown unconditionally here; refreshPrintSettings later decides whether it
        // stays.
        ll_print_remote.setVisibility(View.VISIBLE);
        siv_remote_print.setItemText(getString(R.string.str_remote_print));
        siv_remote_print.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch ss) {
                remotePrintEnabled = true;
                // Opening the switch sets the flag first and then starts the picker. If the user
                // backs out of the picker, the switch stays on with the old list, and submit then
                // blocks while that list is empty.
                SelectRemotePrintAccountActivity.startForResult(activity, remoteUsers, 1007, "order");
            }

            @Override
            public void onClose(SlideSwitch ss) {
                remotePrintEnabled = false;
            }
        });
    }

    @Override
    protected void refreshPrintSettings() {
        super.refreshPrintSettings();
        // True in share or email mode. Remote printing is never offered for these two modes, so
        // the row is hidden either way.
        boolean remotePrint = shareFlag || null != emailData;
        Boolean remotePrintFlag = false;
        if (!remotePrint) {
            if (null != printParamVO) {
                remotePrintFlag = printParamVO.isPrintAsstFlag();
            }
            // The row stays visible only when the print parameters exist and their assistant flag
            // is true. The switch is then preset from the stored remote-print flag.
            if (remotePrintFlag) {
                remotePrintEnabled = printParamVO.isRemotePrintFlag();
                siv_remote_print.setSlideState(remotePrintEnabled);
            } else {
                ll_print_remote.setVisibility(View.GONE);
            }
        } else {
            ll_print_remote.setVisibility(View.GONE);
        }


        // The label is rebuilt from remoteUsers in every branch, so it reflects the list even when
        // the row is hidden.
        String defaultUserText = getString(R.string.str_remote_print);
        String itemText = PrintPdfHelper.buildUserListLabel(defaultUserText, remoteUsers);
        siv_remote_print.setItemText(itemText);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1007 is the request code both startForResult calls use for the remote-user picker. Every
        // other code goes to the base class.
        if (1007 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // The list is replaced only on RESULT_OK, and data is read without a null check. A
                // cancelled pick keeps the previous list and leaves remotePrintEnabled unchanged.
                remoteUsers = (List<RemotePrintUser>) data.getSerializableExtra("userList");
                String defaultUserText = getString(R.string.str_remote_print);
                String itemText = PrintPdfHelper.buildUserListLabel(defaultUserText, remoteUsers);
                siv_remote_print.setItemText(itemText);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * ButterKnife routes all three views here through the generated binding. Tapping the remote
     * row reopens the picker without touching the switch state.
     */
    @OnClick({R.id.title_back_img, R.id.ll_submit, R.id.siv_remote_print})
    protected void printClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.siv_remote_print:
                SelectRemotePrintAccountActivity.startForResult(activity, remoteUsers, 1007, "order");
                break;
            case R.id.ll_submit:
                uploadSelectedImages();
                break;
        }
    }

    @Override
    protected boolean acceptsEventCode(String keyword) {
        // The keyword is stored for handleResult, which tests it again. Only the save path is
        // accepted, so replies to other requests are ignored here.
        this.keyword = keyword;
        return keyword.contains("/order/printCfg/update");
    }

    @Override
    protected void handleResult(HttpResult result) {
        if (keyword.contains("/order/printCfg/update")) {
            // The reply data is cast straight to Boolean. True means saved; false shows the
            // failure toast and keeps the screen open.
            if ((Boolean)result.getData()) {
                ToastUtil.showToast(context, getString(R.string.save_ok));

                // The cached sales print model is updated only if one is already cached. It gets
                // this.printVO, which buildPrintVO filled in alongside the object that was posted.
                SalesPrintModel model = AppDataCache.getInstance().getSalesPrint();
                if (null != model) {
                    model.setOwnerPrintVO(printVO);
                    model.setPrintSize(printMode);
                    AppDataCache.getInstance().setSalesPrint(model);
                }

                // In email mode, the chosen size travels inside emailData to SendEmailActivity,
                // and this screen closes without setting a result.
                if (null != emailData) {
                    emailData.setPrintSize(printMode);
                    Intent intent = new Intent(getApplicationContext(), SendEmailActivity.class);
                    intent.putExtra("emailData", emailData);
                    startActivity(intent);
                    onBackPressed();
                } else {
                    // Otherwise the caller gets the edited template, the size, the share flag, the
                    // remote switch state and the user list. The list may be null.
                    Intent intent = new Intent();
                    intent.putExtra("ownerPrintVO", printVO);
                    intent.putExtra("printSize", printMode);
                    intent.putExtra("isShare", shareFlag);
                    intent.putExtra("remotePrint", remotePrintEnabled);
                    intent.putExtra("remoteUsers", (Serializable) remoteUsers);
                    setResult(Activity.RESULT_OK, intent);
                    onBackPressed();
                }
            } else {
                ToastUtil.showToast(context, getString(R.string.save_fail));
            }

        }
    }

    @Override
    protected void uploadSelectedImages() {
        // Submit is blocked only when remote printing is on and no user is chosen. For example,
        // the switch is on but the picker returned an empty list, so a toast appears and no
        // request is sent.
        if (remotePrintEnabled && (remoteUsers == null || remoteUsers.isEmpty())) {
            ToastUtil.showDebugToast(context, getString(R.string.str_please_set_remote_users));
        } else {
            // printMode is stored in the field before posting, because handleResult later copies
            // it into the cache and the result intent.
            printMode = getSelectedSize();
            postPrintConfig(printMode);
        }
    }

    private void postPrintConfig(String printMode) {
        PostOrderVO postOrder = new PostOrderVO();
        // goodsText comes from the "printId" extra and must be a decimal long. A null or
        // non-numeric value makes parseLong throw before any request is sent.
        postOrder.setId(Long.parseLong(goodsText));
        postOrder.setOrderType(printType);
        // buildPrintVO runs here and, as a side effect, replaces ownerVO3 with the owner from
        // AppDataCache. The object changed and sent below is that cached owner, not the intent
        // extra.
        postOrder.setPrint(buildPrintVO(printMode));

        // The server always receives a list: an empty one when no users were chosen.
        if (remoteUsers != null) {
            postOrder.setRemoteUsers(remoteUsers);
        } else {
            postOrder.setRemoteUsers(new ArrayList<RemotePrintUser>());
        }

        // clientSkuFlag is set to null on the owner item before the whole owner config is
        // serialized into the payload.
        ownerVO3.getOwnerItemVO().setClientSkuFlag(null);
        postOrder.setOwnerCfg(ownerVO3);

        // The loading indicator is shown just before the asynchronous post. The reply arrives
        // through acceptsEventCode and handleResult.
        showLoading();
        Log.e("ch_print_detail", "--- print model == " + gson.toJson(postOrder));
        // The path string must match acceptsEventCode and handleSaveResult.
        httpClient.postJson("/order/printCfg/update", gson.toJson(postOrder), responseType, flavor);
    }

    @Override
    protected void shutdownExecutor() {
        super.shutdownExecutor();
        // this.printVO must be non-null, because buildPrintVO writes every selected flag into it
        // as well as into the object it posts.
        printVO = (OwnerPrintVO)getIntent().getSerializableExtra("printSettingTemplate");
        remoteUsers = (List<RemotePrintUser>)getIntent().getSerializableExtra("remoteUsers");
        goodsText = getIntent().getStringExtra("printId");
        ownerVO3 = (OwnerVO)getIntent().getSerializableExtra("ownerCompanyVO");
        emailData = (EmailData)getIntent().getSerializableExtra("emailData");
        shareFlag = getIntent().getBooleanExtra("isShare", false);

        // printType is used here without being set in this class.
        printParamVO = PrintHelper.getPrintParam(printType);
        // Stored parameters supply the user list only when the intent gave none. An empty list
        // from the intent is kept as it is.
        if (null == remoteUsers && null != printParamVO) {
            remoteUsers = printParamVO.getRemoteUsers();
        }

        // ownerVO3 and its item config are dereferenced without null checks, so the
        // "ownerCompanyVO" extra is required.
        OwnerItemVO ownerItemVO = ownerVO3.getOwnerItemVO();
        // Each owner-item feature that is on adds a key to excludedFlags: "imgFlag", "weightFlag"
        // or "printOfGoodsFlag".
        if (ownerItemVO.isImgFlag()) {
            excludedFlags.add("imgFlag");
        }
        if (ownerItemVO.isWeightFlag()) {
            excludedFlags.add("weightFlag");
        }
        // isClientSkuFlag returns a Boolean that may be null, and null counts as off.
        if (ownerItemVO.isClientSkuFlag() != null && ownerItemVO.isClientSkuFlag()) {
            excludedFlags.add("printOfGoodsFlag");
        }
        if (null != emailData) {
            title_txt.setText(getResources().getString(R.string.email_setting));
        }
        // This runs last, after printParamVO, remoteUsers, emailData and shareFlag are all set,
        // because the row visibility and label depend on them.
        refreshPrintSettings();
    }

    private OwnerPrintVO buildPrintVO(String printMode) {
        // Each toggle in flagMap is read once and its isSelected value is written both to this new
        // object, which is posted, and to this.printVO, which is cached and returned. A key
        // missing from flagMap writes false to both, except for the yard flags below.
        OwnerPrintVO printVO = new OwnerPrintVO();

        if (flagMap.get("printPictureFlag") != null) {
            boolean printPictureFlag = flagMap.get("printPictureFlag").isSelected();
            printVO.setPrintPictureFlag(printPictureFlag);
            this.printVO.setPrintPictureFlag(printPictureFlag);
        } else {
            printVO.setPrintPictureFlag(false);
            this.printVO.setPrintPictureFlag(false);
        }
        if (flagMap.get("englishFlag") != null) {
            boolean englishFlag = flagMap.get("englishFlag").isSelected();
            printVO.setPrintEnglishFlag(englishFlag);
            this.printVO.setPrintEnglishFlag(englishFlag);
        } else {
            printVO.setPrintEnglishFlag(false);
            this.printVO.setPrintEnglishFlag(false);
        }

        if (flagMap.get("printPriceFlag") != null) {
            boolean printPriceFlag = flagMap.get("printPriceFlag").isSelected();
            printVO.setPrintPriceFlag(printPriceFlag);
            this.printVO.setPrintPriceFlag(printPriceFlag);
        } else {
            printVO.setPrintPriceFlag(false);
            this.printVO.setPrintPriceFlag(false);
        }
        if (flagMap.get("printWeightFlag") != null) {
            boolean printWeightFlag = flagMap.get("printWeightFlag").isSelected();
            printVO.setPrintWeightFlag(printWeightFlag);
            this.printVO.setPrintWeightFlag(printWeightFlag);
        } else {
            printVO.setPrintWeightFlag(false);
            this.printVO.setPrintWeightFlag(false);
        }
        if (flagMap.get("printProductFeeFlag") != null) {
            boolean printProductFeeFlag = flagMap.get("printProductFeeFlag").isSelected();
            // The key "printProductFeeFlag" sets the non-product-cost flag.
            printVO.setPrintNonProductCostFlag(printProductFeeFlag);
            this.printVO.setPrintNonProductCostFlag(printProductFeeFlag);
        } else {
            printVO.setPrintNonProductCostFlag(false);
            this.printVO.setPrintNonProductCostFlag(false);
        }
        if (flagMap.get("printNameNoFlag") != null) {
            boolean printNameNoFlag = flagMap.get("printNameNoFlag").isSelected();
            // The key "printNameNoFlag" sets the client SKU flag.
            printVO.setPrintClientSkuFlag(printNameNoFlag);
            this.printVO.setPrintClientSkuFlag(printNameNoFlag);
        } else {
            printVO.setPrintClientSkuFlag(false);
            this.printVO.setPrintClientSkuFlag(false);
        }
        if (flagMap.get("printItemFlag") != null) {
            boolean printItemFlag = flagMap.get("printItemFlag").isSelected();
            // The key "printItemFlag" sets the term flag.
            printVO.setPrintTermFlag(printItemFlag);
            this.printVO.setPrintTermFlag(printItemFlag);
        } else {
            printVO.setPrintTermFlag(false);
            this.printVO.setPrintTermFlag(false);
        }
        if (flagMap.get("printAttachment") != null) {
            boolean attachment = flagMap.get("printAttachment").isSelected();
            printVO.setPrintAttachmentFlag(attachment);
            this.printVO.setPrintAttachmentFlag(attachment);
        } else {
            printVO.setPrintAttachmentFlag(false);
            this.printVO.setPrintAttachmentFlag(false);
        }
        if (flagMap.get("barCodeFlag") != null) {
            boolean barCodeFlag = flagMap.get("barCodeFlag").isSelected();
            printVO.setPrintBarCodeFlag(barCodeFlag);
            this.printVO.setPrintBarCodeFlag(barCodeFlag);
        } else {
            printVO.setPrintBarCodeFlag(false);
            this.printVO.setPrintBarCodeFlag(false);
        }
        // Total balance ("sumDebt") is written only for sales and sales refunds. For other types,
        // the posted object keeps its default and this.printVO keeps its template value.
        if ("sales".equals(printType) || "salesRefund".equals(printType)) {
            if (flagMap.get("sumDebt") != null) {
                boolean sumDebt = flagMap.get("sumDebt").isSelected();
                printVO.setPrintTotalBalanceFlag(sumDebt);
                this.printVO.setPrintTotalBalanceFlag(sumDebt);
            } else {
                printVO.setPrintTotalBalanceFlag(false);
                this.printVO.setPrintTotalBalanceFlag(false);
            }
        }
        if (flagMap.get("printColorFlag") != null) {
            boolean printColorFlag = flagMap.get("printColorFlag").isSelected();
            printVO.setPrintColorFlag(printColorFlag);
            this.printVO.setPrintColorFlag(printColorFlag);
        } else {
            printVO.setPrintColorFlag(false);
            this.printVO.setPrintColorFlag(false);
        }
        if (flagMap.get("printMergeColorFlag") != null) {
            boolean printMergeColorFlag = flagMap.get("printMergeColorFlag").isSelected();
            // A gray merge toggle counts as off even when it is selected. For example, selected
            // and gray gives false. The same rule applies to the spec merge toggle below.
            printMergeColorFlag = flagMap.get("printMergeColorFlag").isGray() ? false : printMergeColorFlag;
            printVO.setPrintMergeColorFlag(printMergeColorFlag);
            this.printVO.setPrintMergeColorFlag(printMergeColorFlag);
        } else {
            printVO.setPrintMergeColorFlag(false);
            this.printVO.setPrintMergeColorFlag(false);
        }
        if (flagMap.get("printSpecFlag") != null) {
            boolean printSpecFlag = flagMap.get("printSpecFlag").isSelected();
            printVO.setPrintSpecFlag(printSpecFlag);
            this.printVO.setPrintSpecFlag(printSpecFlag);
        } else {
            printVO.setPrintSpecFlag(false);
            this.printVO.setPrintSpecFlag(false);
        }
        if (flagMap.get("printMergeSpecFlag") != null) {
            boolean printMergeSpecFlag = flagMap.get("printMergeSpecFlag").isSelected();
            printMergeSpecFlag = flagMap.get("printMergeSpecFlag").isGray() ? false : printMergeSpecFlag;
            printVO.setPrintMergeSpecFlag(printMergeSpecFlag);
            this.printVO.setPrintMergeSpecFlag(printMergeSpecFlag);
        } else {
            printVO.setPrintMergeSpecFlag(false);
            this.printVO.setPrintMergeSpecFlag(false);
        }
        if (flagMap.get("printPaymentRecordDetailFlag") != null) {
            boolean printPaymentRecordDetailFlag = flagMap.get("printPaymentRecordDetailFlag").isSelected();
            printVO.setPrintPaymentRecordDetailFlag(printPaymentRecordDetailFlag);
            this.printVO.setPrintPaymentRecordDetailFlag(printPaymentRecordDetailFlag);
        } else {
            printVO.setPrintPaymentRecordDetailFlag(false);
            this.printVO.setPrintPaymentRecordDetailFlag(false);
        }
        if (flagMap.get("printTimeFlag") != null) {
            boolean printTimeFlag = flagMap.get("printTimeFlag").isSelected();
            printVO.setPrintTimeFlag(printTimeFlag);
            this.printVO.setPrintTimeFlag(printTimeFlag);
        } else {
            printVO.setPrintTimeFlag(false);
            this.printVO.setPrintTimeFlag(false);
        }
        // ownerVO3 is replaced here by the cached owner. The ware flag is written only when that
        // owner exists and has separate-ware on; otherwise it is left as it was.
        ownerVO3 = AppDataCache.getInstance().getOwner();
        if (ownerVO3 != null && ownerVO3.getOwnerBizVO().isSeparateWareFlag()) {
            if (flagMap.get("printWareFlag") != null) {
                boolean printWareFlag = flagMap.get("printWareFlag").isSelected();
                printVO.setPrintWareFlag(printWareFlag);
                this.printVO.setPrintWareFlag(printWareFlag);
            } else {
                printVO.setPrintWareFlag(false);
                this.printVO.setPrintWareFlag(false);
            }
        }
        if (flagMap.get("printSkuFlag") != null) {
            boolean printSkuFlag = flagMap.get("printSkuFlag").isSelected();
            printVO.setPrintSkuFlag(printSkuFlag);
            this.printVO.setPrintSkuFlag(printSkuFlag);
        } else {
            printVO.setPrintSkuFlag(false);
            this.printVO.setPrintSkuFlag(false);
        }


        if (flagMap.get("printDeputyUnitFlag") != null) {
            boolean printDeputyUnitFlag = flagMap.get("printDeputyUnitFlag").isSelected();
            printVO.setPrintDeputyUnitFlag(printDeputyUnitFlag);
            this.printVO.setPrintDeputyUnitFlag(printDeputyUnitFlag);
        } else {
            printVO.setPrintDeputyUnitFlag(false);
            this.printVO.setPrintDeputyUnitFlag(false);
        }
        //主辅单位换算值
        if (flagMap.get("printUnitRadioFlag") != null) {
            boolean printUnitRadioFlag = flagMap.get("printUnitRadioFlag").isSelected();
            printVO.setPrintUnitRadioFlag(printUnitRadioFlag);
            this.printVO.setPrintUnitRadioFlag(printUnitRadioFlag);
        } else {
            printVO.setPrintUnitRadioFlag(false);
            this.printVO.setPrintUnitRadioFlag(false);
        }


        if (flagMap.get("printProductDiscountFlag") != null) {
            boolean printProductDiscountFlag = flagMap.get("printProductDiscountFlag").isSelected();
            printVO.setPrintProductDiscountFlag(printProductDiscountFlag);
            this.printVO.setPrintProductDiscountFlag(printProductDiscountFlag);
        } else {
            printVO.setPrintProductDiscountFlag(false);
            this.printVO.setPrintProductDiscountFlag(false);
        }
        if (flagMap.get("printOrderDiscountFlag") != null) {
            boolean printOrderDiscountFlag = flagMap.get("printOrderDiscountFlag").isSelected();
            printVO.setPrintOrderDiscountFlag(printOrderDiscountFlag);
            this.printVO.setPrintOrderDiscountFlag(printOrderDiscountFlag);
        } else {
            printVO.setPrintOrderDiscountFlag(false);
            this.printVO.setPrintOrderDiscountFlag(false);
        }
        if (flagMap.get("printSubproductFlag") != null) {
            boolean printSubproductFlag = flagMap.get("printSubproductFlag").isSelected();
            printVO.setPrintSubproductFlag(printSubproductFlag);
            this.printVO.setPrintSubproductFlag(printSubproductFlag);
        } else {
            printVO.setPrintSubproductFlag(false);
            this.printVO.setPrintSubproductFlag(false);
        }
        if (flagMap.get("printLotNoFlag") != null) {
            boolean printLotNoFlag = flagMap.get("printLotNoFlag").isSelected();
            printVO.setPrintLotNoFlag(printLotNoFlag);
            this.printVO.setPrintLotNoFlag(printLotNoFlag);
        } else {
            printVO.setPrintLotNoFlag(false);
            this.printVO.setPrintLotNoFlag(false);
        }
        if (flagMap.get("printEmptyErrorFlag") != null) {
            boolean printEmptyErrorFlag = flagMap.get("printEmptyErrorFlag").isSelected();
            printVO.setPrintEmptyErrorFlag(printEmptyErrorFlag);
            this.printVO.setPrintEmptyErrorFlag(printEmptyErrorFlag);
        } else {
            printVO.setPrintEmptyErrorFlag(false);
            this.printVO.setPrintEmptyErrorFlag(false);
        }
        if (flagMap.get("printForecastOutQtyFlag") != null) {
            boolean printForecastOutQtyFlag = flagMap.get("printForecastOutQtyFlag").isSelected();
            printVO.setPrintForecastOutQtyFlag(printForecastOutQtyFlag);
            this.printVO.setPrintForecastOutQtyFlag(printForecastOutQtyFlag);
        } else {
            printVO.setPrintForecastOutQtyFlag(false);
            this.printVO.setPrintForecastOutQtyFlag(false);
        }
        if (flagMap.get("printForecastOutAndValuationQtyFlag") != null) {
            boolean printForecastOutAndValuationQtyFlag = flagMap.get("printForecastOutAndValuationQtyFlag").isSelected();
            printVO.setPrintForecastOutAndValuationQtyFlag(printForecastOutAndValuationQtyFlag);
            this.printVO.setPrintForecastOutAndValuationQtyFlag(printForecastOutAndValuationQtyFlag);
        } else {
            printVO.setPrintForecastOutAndValuationQtyFlag(false);
            this.printVO.setPrintForecastOutAndValuationQtyFlag(false);
        }
        if (flagMap.get("printFlowFlag") != null) {
            boolean printFlowFlag = flagMap.get("printFlowFlag").isSelected();
            printVO.setPrintFlowFlag(printFlowFlag);
            this.printVO.setPrintFlowFlag(printFlowFlag);
        } else {
            printVO.setPrintFlowFlag(false);
            this.printVO.setPrintFlowFlag(false);
        }
        // The payment record, delivery quantity and delivery-only flags are written only for
        // sales, purchase and process. The key "printDeliveryProductFlag" sets the only-delivery
        // flag.
        if ("sales".equals(printType) || "purchase".equals(printType)|| "process".equals(printType)) {
            //收款记录
            if (flagMap.get("printPaymentRecordFlag") != null) {
                boolean printPaymentRecordFlag = flagMap.get("printPaymentRecordFlag").isSelected();
                printVO.setPrintPaymentRecordFlag(printPaymentRecordFlag);
                this.printVO.setPrintPaymentRecordFlag(printPaymentRecordFlag);
            } else {
                printVO.setPrintPaymentRecordFlag(false);
                this.printVO.setPrintPaymentRecordFlag(false);
            }

            if (flagMap.get("printDeliveryQtyFlag") != null) {
                boolean printDeliveryQtyFlag = flagMap.get("printDeliveryQtyFlag").isSelected();
                printVO.setPrintDeliveryQtyFlag(printDeliveryQtyFlag);
                this.printVO.setPrintDeliveryQtyFlag(printDeliveryQtyFlag);
            } else {
                printVO.setPrintDeliveryQtyFlag(false);
                this.printVO.setPrintDeliveryQtyFlag(false);
            }


            if (flagMap.get("printDeliveryProductFlag") != null) {
                boolean printDeliveryProductFlag = flagMap.get("printDeliveryProductFlag").isSelected();
                printVO.setPrintOnlyDeliveryFlag(printDeliveryProductFlag);
                this.printVO.setPrintOnlyDeliveryFlag(printDeliveryProductFlag);
            } else {
                printVO.setPrintOnlyDeliveryFlag(false);
                this.printVO.setPrintOnlyDeliveryFlag(false);
            }
        }

        if (flagMap.get("printYardsCommonMergeFlag") != null) {
            printVO.setPrintYardsCommonMergeFlag(flagMap.get("printYardsCommonMergeFlag").isSelected());
            this.printVO.setPrintYardsCommonMergeFlag(flagMap.get("printYardsCommonMergeFlag").isSelected());
        } else {
            printVO.setPrintYardsCommonMergeFlag(false);
            this.printVO.setPrintYardsCommonMergeFlag(false);
        }

        // Unlike the other flags, a missing ten-yard key defaults to true.
        if (flagMap.get("printYardsTenFlag") != null) {
            printVO.setPrintYardsTenFlag(flagMap.get("printYardsTenFlag").isSelected());
            this.printVO.setPrintYardsTenFlag(flagMap.get("printYardsTenFlag").isSelected());
        } else {
            printVO.setPrintYardsTenFlag(true);
            this.printVO.setPrintYardsTenFlag(true);
        }

        if (flagMap.get("printYardsOneFlag") != null) {
            printVO.setPrintYardsOneFlag(flagMap.get("printYardsOneFlag").isSelected());
            this.printVO.setPrintYardsOneFlag(flagMap.get("printYardsOneFlag").isSelected());
        } else {
            // A missing one-yard key takes the opposite of the ten-yard value already set on the
            // posted object. If both keys are missing, ten is true and one is false. If ten is
            // present but unselected and one is missing, one becomes true.
            printVO.setPrintYardsOneFlag(!printVO.isPrintYardsTenFlag() ? true : false);
            this.printVO.setPrintYardsOneFlag(!printVO.isPrintYardsTenFlag() ? true : false);
        }

        if (flagMap.get("printRemarkFlag") != null) {
            printVO.setPrintRemarkFlag(flagMap.get("printRemarkFlag").isSelected());
            this.printVO.setPrintRemarkFlag(flagMap.get("printRemarkFlag").isSelected());
        } else {
            printVO.setPrintRemarkFlag(false);
            this.printVO.setPrintRemarkFlag(false);
        }

        if (flagMap.get("printUnitSummaryFlag") != null) {
            printVO.setPrintUnitSummaryFlag(flagMap.get("printUnitSummaryFlag").isSelected());
            this.printVO.setPrintUnitSummaryFlag(flagMap.get("printUnitSummaryFlag").isSelected());
        } else {
            printVO.setPrintUnitSummaryFlag(false);
            this.printVO.setPrintUnitSummaryFlag(false);
        }

        // The size is set on both objects, so the cache, the result intent and the posted payload
        // all agree with printMode.
        printVO.setPrintSize(printMode);
        this.printVO.setPrintSize(printMode);
        return printVO;
    }
}
