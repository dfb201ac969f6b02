/*
 * Lets the user switch the company's business attributes on and off, and saves them as one
 * settings object to the server. A tap on a row toggles that row's selection in
 * allSelectedIndustries, opens a mode dialog for some rows, and greys out rows that conflict.
 * submit() compares the current selections with the baseline taken in fillIndustries. It then
 * walks a chain of risk dialogs: a production-order check when the yards setting changes, one tip
 * per closed feature, and an optional captcha plus SMS or email code. Only when every pending flag
 * has been cleared does updateBizSettings post the object.
 */
package com.dorbelia.mobile.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.owner.OwnerBizVO;
import com.dorbelia.mobile.bean.crm.owner.UserTokenVO;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.bean.sys.CheckPassVO;
import com.dorbelia.mobile.bean.sys.ValidCodeVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.databinding.CaptchaDownloader;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.codec.DeviceIdHelper;
import com.dorbelia.mobile.view.TaxPriceDialog;
import com.dorbelia.mobile.view.dialog.InventoryWarningDialog;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.dorbelia.mobile.view.dialog.UnitDialog;
import com.dorbelia.mobile.view.dialog.ValidCodeDialog;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.util.activity.ThreadPoolManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each attribute row is a CompanyIndustryBean keyed by its name string. All the branches below
 * match on those exact names, so renaming a row on the server side breaks its special handling
 * here.
 */
public class CompanyPropertySettingActivity extends BaseCompanyIndustrySettingActivity {
    private UnitDialog yardsModeDialog;
    private UnitDialog compositeProcessingDialog;
    private InventoryWarningDialog inventoryWarningDialog;
    private TipDialog validCodeChoiceDialog;
    private ValidCodeDialog captchaDialog;

    /**
     * Holds the same object as captchaDialog, seen through the PicCodeListener interface; the
     * assignment in showCaptchaDialog compiles only because ValidCodeDialog implements it.
     */
    private PicCodeListener captchaDialogRef;
    private TaxPriceDialog taxPriceDialog;
    /**
     * Working copy of the settings. The dialogs and the custom-digits screen write into it
     * directly, and updateBizSettings sends it as the request body.
     */
    OwnerBizVO bizVO;
    /**
     * Baseline selections recorded by fillIndustries; isFlagTurnedOff and isYardsChanged compare
     * the live rows against these values.
     */
    private boolean logisticsSelected = false;
    private boolean orderCancelSelected = false;
    private boolean separateWareSelected = false;
    private boolean yardsSelected = false;
    private boolean compositeProcessingSelected = false;

    /**
     * Response type for the production-order check and for the code send and check endpoints, all
     * of which answer with a bare boolean.
     */
    protected Type booleanResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();

    // 图形验证码实体
    private ValidCodeVO validCodeVO = new ValidCodeVO();

    /**
     * Reused in onActivityResult as the expected result code, so the custom-digits screen has to
     * finish with this value for its edited object to be taken.
     */
    private int customDigitsRequestCode = 6;

    /**
     * Set by onItemClick before the inventory-warning dialog can confirm, because the dialog's
     * listener writes the final selection back to this index.
     */
    private int inventoryWarningIndex = -1;

    /**
     * Per-submit flags. submit recomputes them, and handleCloseTips clears each one as it shows
     * the matching tip, so repeated calls move on to the next tip.
     */
    boolean orderCancelClosed = false;
    boolean logisticsClosed = false;
    boolean arrearsTypeChanged = false;
    boolean separateWareClosed = false;
    boolean yardsFlagChanged = false;
    boolean yardsModeChanged;
    boolean compositeProcessingClosed;
    /**
     * The arrears type as it was when the screen opened, trimmed. It is compared in
     * isArrearsTypeChanged and restored in onRiskCancelled.
     */
    private String originalArrearsType;
    /**
     * Yards mode as loaded from the incoming object. The live choice lives in bizVO, so a
     * difference between the two means the mode was changed.
     */
    private String yardsMode;
    /**
     * Snapshot of yardsMode taken after loading; it is restored into both yardsMode and bizVO when
     * the yards row is switched off.
     */
    private String originalYardsMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor tags the HTTP requests sent below, and resultType is the type the update response
        // is parsed into. Both are assigned before super.onCreate runs.
        flavor = CompanyPropertySettingActivity.class.getSimpleName();
        resultType = new TypeToken<HttpResult<OwnerBizVO>>() {
        }.getType();
        super.onCreate(savedInstanceState);
        title_txt.setText(getString(R.string.select_business_attribute));
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed and their references dropped, so no dialog stays attached to a
        // finished activity.
        super.onDestroy();
        dismissYardsDialog();
        dismissCompositeDialog();
        dismissValidCodeChoice();
        dismissCaptchaDialog();
        captchaDialog = null;
        captchaDialogRef = null;
    }

    @Override
    protected void loadIndustries() {
        // Marks the shared adapter for business settings before the base class loads the rows.
        industryAdapter.setSettingType("biz");
        cancelText = getString(R.string.think);
        super.loadIndustries();
        // The settings object comes in as the "bizVO" extra. Without it, bizVO stays null, and
        // updateBizSettings then returns without sending anything.
        if (getIntent().getSerializableExtra("bizVO") != null) {
            bizVO = (OwnerBizVO) getIntent().getSerializableExtra("bizVO");
            if (!TextUtils.isEmpty(bizVO.getArrearsType())) {
                originalArrearsType = bizVO.getArrearsType().trim();
            }
            if (!TextUtils.isEmpty(bizVO.getYardsMode())) {
                yardsMode = bizVO.getYardsMode();
            }
        }
        // Copied even when no mode was supplied, so originalYardsMode can be null and a later
        // restore puts null back into bizVO.
        this.originalYardsMode = this.yardsMode;
    }

    @Override
    protected void fillIndustries(boolean initial) {
        // With no rows loaded, the baseline flags keep their false defaults.
        if (allSelectedIndustries.isEmpty()) {
            return;
        }
        // industries is refilled with the same bean objects, in the same order, as
        // allSelectedIndustries. This is why an index from findIndustryIndex can be used on either
        // list, and why toggling one list's bean changes the other.
        industries.clear();
        for (CompanyIndustryBean industry : allSelectedIndustries) {
            if ("logisticsFlag".equals(industry.getCompanyIndustryName())) {
                logisticsSelected = industry.isSelected();
            }
            if ("orderCancelFlag".equals(industry.getCompanyIndustryName())) {
                orderCancelSelected = industry.isSelected();
            }
            if ("separateWareFlag".equals(industry.getCompanyIndustryName())) {
                separateWareSelected = industry.isSelected();
            }
            if ("yardsFlag".equals(industry.getCompanyIndustryName())) {
                yardsSelected = industry.isSelected();
            }
            if ("compositeProcessingFlag".equals(industry.getCompanyIndustryName())) {
                compositeProcessingSelected = industry.isSelected();
            }

            industries.add(industry);
        }

        // Applies the mutual-exclusion greying to the loaded state. Yards on greys out and clears
        // fast purchase and composite processing; composite processing on greys out and clears
        // yards.
        int yardsIndex = findIndustryIndex("yardsFlag");
        if (yardsIndex > -1) {
            updateFastPurchaseGray(allSelectedIndustries.get(yardsIndex).isSelected());
        }

        int compositeIndex = findIndustryIndex("compositeProcessingFlag");
        if (compositeIndex > -1) {
            updateYardsGray(allSelectedIndustries.get(compositeIndex).isSelected());
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // From here on, item is the same bean as allSelectedIndustries.get(indexInAll), so
        // item.isSelected() read after a toggle already gives the new state.
        super.onItemClick(view, position);
        CompanyIndustryBean item = industries.get(position);
        int indexInAll = findIndustryIndex(item.getCompanyIndustryName());

        // 灰色属性不做处理。
        if (indexInAll <= -1 || item.isGray()) {
            return;
        }

        // The two arrears rows act like radio buttons. Tapping the selected one does nothing;
        // tapping the other selects it and clears its partner. For example, with contractAmount
        // on, a tap on deliveryAmount turns that row on, and because both are then on,
        // contractAmount is turned off.
        if ("contractAmount".equals(item.getCompanyIndustryName())
                || "deliveryAmount".equals(item.getCompanyIndustryName())) {
            if (item.isSelected()) {
                return; // 不可取消
            } else {
                allSelectedIndustries.get(indexInAll).setSelected(!item.isSelected());
            }
            int anotherIndex;
            if ("contractAmount".equals(item.getCompanyIndustryName())) {
                anotherIndex = findIndustryIndex("deliveryAmount");
            } else {
                anotherIndex = findIndustryIndex("contractAmount");
            }
            if (anotherIndex > -1) {
                CompanyIndustryBean anotherItem = allSelectedIndustries.get(anotherIndex);
                if (anotherItem.isSelected() && item.isSelected()) {
                    allSelectedIndustries.get(anotherIndex).setSelected(!anotherItem.isSelected());
                }
            }
        } else if ("yardsFlag".equals(item.getCompanyIndustryName())) { // 码单
            // The mode dialog opens only when the row is being turned on. It preselects its second
            // option when the current mode is empty or "countSum".
            if (!item.isSelected()) {
                String content = activity.getResources().getString(R.string.select_yards_mode);
                boolean bCountSum = TextUtils.isEmpty(bizVO.getYardsMode()) || bizVO.getYardsMode().equals("countSum");

                showYardsModeDialog(content, bCountSum);
            }

            // 设置属性为选中状态,如果属性已经选中则置为不选中
            allSelectedIndustries.get(indexInAll).setSelected(item.isSelected() ? false : true);
            // Switching yards off throws away any mode picked in the dialog by restoring the
            // snapshot taken at load time.
            if (!allSelectedIndustries.get(indexInAll).isSelected()) {
                yardsMode = originalYardsMode;
                bizVO.setYardsMode(originalYardsMode);
            }

            // item now holds the new state, so turning yards on greys out fast purchase and
            // composite processing, and turning it off releases them.
            updateFastPurchaseGray(item.isSelected());
            updateCompositeGray(item.isSelected());
        } else if ("compositeProcessingFlag".equals(item.getCompanyIndustryName())) { // 合成加工
            if (!item.isSelected()) {
                String content = activity.getResources().getString(R.string.select_composite_processing_model);
                // Preselects the dialog's second option when the stored composite type is
                // "sumCompositeInventory".
                boolean bCountSum = bizVO.getCompositeProcessingType().equals("sumCompositeInventory");

                showCompositeDialog(content, bCountSum);
            }


            // 设置属性为选中状态,如果属性已经选中则置为不选中
            allSelectedIndustries.get(indexInAll).setSelected(item.isSelected() ? false : true);

            // Composite processing and yards exclude each other, so selecting composite greys out
            // and clears yards.
            updateYardsGray(item.isSelected());
        } else if ("customDigitsFlag".equals(item.getCompanyIndustryName())) { // 自定义小数位数
            // The custom-digits screen edits a serialized copy of bizVO. The row is forced on, and
            // the edited copy comes back through onActivityResult.
            Intent intent = new Intent();
            intent.setClass(activity, CustomDigitsActivity.class);
            intent.putExtra("customBizVO", bizVO);
            startActivityForResult(intent, customDigitsRequestCode);
            allSelectedIndustries.get(indexInAll).setSelected(true);
        } else if ("inventoryWarningFlag".equals(item.getCompanyIndustryName())) { // 库存预警
            // The row is toggled at once, but if the dialog is confirmed its listener overwrites
            // the selection from the two warning checkboxes.
            if (!item.isSelected()) {
                String content = activity.getResources().getString(R.string.select_stock_warning_model);
                showInventoryWarningDialog(content, bizVO);
            }

            inventoryWarningIndex = indexInAll;
            allSelectedIndustries.get(indexInAll).setSelected(item.isSelected() ? false : true);
        } else if ("taxPriceType".equals(item.getCompanyIndustryName())) { // 售价含增值税
            // The tax dialog always opens and the row is always forced on. The dialog starts
            // checked when the stored tax price type is "preTex".
            boolean beforTaxFlag = false;
            if ("preTex".equals(bizVO.getTaxPriceType())) {
                beforTaxFlag = true;
            }

            showTaxPriceDialog(bizVO, beforTaxFlag);
            allSelectedIndustries.get(indexInAll).setSelected(true);
        } else { // 一般属性,设置属性为选中状态,如果属性已经选中则置为不选中
            allSelectedIndustries.get(indexInAll).setSelected(item.isSelected() ? false : true);
        }

        // Pushes the changed selection and grey states to the list.
        industryAdapter.setData(industries);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a matching result code together with a data intent replaces bizVO; any other return
        // keeps the current object.
        if (resultCode == customDigitsRequestCode && null != data) {
            bizVO = (OwnerBizVO) data.getSerializableExtra("customBizVO");
        }
    }

    // 快速采购、合成加工灰色属性
    private void updateFastPurchaseGray(boolean enable) {
        // Greys out and clears fast purchase and composite processing when yards is turned on
        // (enable true). When it is turned off they lose the grey state, but their selection is
        // not restored.
        int fastIndexInAll = findIndustryIndex("fastPurchaseFlag");
        if (fastIndexInAll > -1) {
            if(!enable){
                allSelectedIndustries.get(fastIndexInAll).setGray(false);
            }else{
                allSelectedIndustries.get(fastIndexInAll).setSelected(false);
                allSelectedIndustries.get(fastIndexInAll).setGray(true);
            }
        }

        int compositeIndex = findIndustryIndex("compositeProcessingFlag");
        if (compositeIndex > -1) {
            if(!enable){
                allSelectedIndustries.get(compositeIndex).setGray(false);
            }else{
                allSelectedIndustries.get(compositeIndex).setSelected(false);
                allSelectedIndustries.get(compositeIndex).setGray(true);
            }
        }
    }

    // 合成加工灰色属性
    private void updateCompositeGray(boolean enable) {
        // Applies the same grey-and-clear rule to the composite-processing row alone.
        int compositeProcessingIndex = findIndustryIndex("compositeProcessingFlag");
        if (compositeProcessingIndex > -1) {
            if(!enable){
                allSelectedIndustries.get(compositeProcessingIndex).setGray(false);
            }else{
                allSelectedIndustries.get(compositeProcessingIndex).setSelected(false);
                allSelectedIndustries.get(compositeProcessingIndex).setGray(true);
            }
        }
    }

    // 码单灰色属性
    private void updateYardsGray(boolean enable) {
        // Greys out and clears the yards row while composite processing is on, and releases it
        // otherwise.
        int yardsIndexInAll = findIndustryIndex("yardsFlag");
        if (yardsIndexInAll > -1) {
            if(!enable){
                allSelectedIndustries.get(yardsIndexInAll).setGray(false);
            }else{
                allSelectedIndustries.get(yardsIndexInAll).setSelected(false);
                allSelectedIndustries.get(yardsIndexInAll).setGray(true);
            }
        }
    }

    // 把属性选中状态写入bizVO并提交保存
    private void updateBizSettings() {
        // Without an incoming settings object there is nothing to update, so the save is skipped
        // silently.
        if (bizVO == null) {
            return;
        }
        // Copies every known row into its matching setter. Rows with other names, such as
        // taxPriceType, are not copied here; their values are set directly on bizVO by their
        // dialogs.
        for (CompanyIndustryBean industry : allSelectedIndustries) {
            String name = industry.getCompanyIndustryName();
            boolean selected = industry.isSelected();
            // Only the selected arrears row is written. If neither is selected, bizVO keeps its
            // previous arrears type.
            if ("contractAmount".equals(name) || "deliveryAmount".equals(name)) {
                if (selected) {
                    bizVO.setArrearsType(name);
                }
            } else if ("custNoFlag".equals(name)) {
                bizVO.setCustNoFlag(selected);
            } else if ("logisticsFlag".equals(name)) {
                bizVO.setLogisticsFlag(selected);
            } else if ("orderCancelFlag".equals(name)) {
                Log.e("ch_property", "--- orderCancelFlag == " + selected);
                bizVO.setOrderCancelFlag(selected);
            } else if ("fastPurchaseFlag".equals(name)) {
                bizVO.setFastPurchaseFlag(selected);
            } else if ("custFormulaFlag".equals(name)) {
                bizVO.setCustFormulaFlag(selected);
            } else if ("separateWareFlag".equals(name)) {
                bizVO.setSeparateWareFlag(selected);
            } else if ("yardsFlag".equals(name)) {
                bizVO.setYardsFlag(selected);
            } else if ("strictModeFlag".equals(name)) {
                bizVO.setStrictModeFlag(selected);
            } else if ("salesAbovePurchaseFlag".equals(name)) {
                bizVO.setSalesAbovePurchaseFlag(selected);
            } else if ("compositeProcessingFlag".equals(name)) {
                bizVO.setCompositeProcessingFlag(selected);
            } else if ("morePriceFlag".equals(name)) {
                bizVO.setMorePriceFlag(selected);
            } else if ("automaticRecDelFlag".equals(name)) {
                bizVO.setAutomaticRecDelFlag(selected);
            } else if ("customDigitsFlag".equals(name)) {
                bizVO.setCustomDigitsFlag(selected);
            } else if ("inventoryWarningFlag".equals(name)) {
                bizVO.setInventoryWarningFlag(selected);
            }
        }

        Log.e("ch_property", "---params == " + gson.toJson(bizVO));
        refreshList();
        // The answer is routed back through handleResult, which caches the saved object and closes
        // the screen.
        httpClient.post("/crm/owner/settings/biz/update", gson.toJson(bizVO), resultType, flavor);
    }

    @Override
    protected void submit() {
        // Reads both rows by index with no range check, so the screen expects both the logistics
        // and the order-cancel row to be present when submitting.
        int logisticsFlag = findIndustryIndex("logisticsFlag");
        int orderCancelFlag = findIndustryIndex("orderCancelFlag");
        Log.e("ch_property", "---logisticsFlagPos == " + allSelectedIndustries.get(logisticsFlag).isSelected() + ", orderCancelFlagPos == " + allSelectedIndustries.get(orderCancelFlag).isSelected());

        // The flags are reset first and then recomputed from the baseline, so a submit retried
        // after a cancelled dialog starts fresh.
        orderCancelClosed = false;
        logisticsClosed = false;
        separateWareClosed = false;
        compositeProcessingClosed = false;
        arrearsTypeChanged = false;
        yardsFlagChanged = false;
        yardsModeChanged = false;
        orderCancelClosed = isFlagTurnedOff("orderCancelFlag");
        logisticsClosed = isFlagTurnedOff("logisticsFlag");
        separateWareClosed = isFlagTurnedOff("separateWareFlag");
        compositeProcessingClosed = isFlagTurnedOff("compositeProcessingFlag");
        arrearsTypeChanged = isArrearsTypeChanged();
        yardsFlagChanged = isYardsChanged(false);
        yardsModeChanged = isYardsChanged(true);

        // The server is asked about production-order data only when the yards switch itself
        // changed, or when yards stays on and its mode changed. Every other submit goes straight
        // to the close tips.
        if (yardsFlagChanged || (isYardsFlagOn() && yardsModeChanged)) {
            refreshList();
            // The operation is named from the baseline. Example: yards was off (yardsSelected
            // false) and is now on, so "open" is sent. If only the mode changed, "change" is sent.
            String openType = yardsFlagChanged ? (!yardsSelected ? "open" : "close") : "change";
            Map<String, Object> map = new HashMap();
            map.put("ownerOperation", openType);
            httpClient.post("/sys/common/prodOrderData/check", gson.toJson(map), booleanResultType, flavor);
        } else {
            handleCloseTips();
        }
    }

    private void handleYardsChange() {
        // Any change to the yards switch shows the open or close tip. A change to the mode alone
        // shows the tip named for the move away from the baseline mode, for example
        // "yards_to_detail" when the old mode was "countSum".
        if (yardsFlagChanged && yardsModeChanged) {
            showYardsSwitchTip();
        } else if (yardsFlagChanged) {
            showYardsSwitchTip();
        } else if ("countSum".equals(yardsMode)) {
            showRiskDialog("yards_to_detail", 2, false, false);
        } else {
            showRiskDialog("yards_to_count", 2, false, false);
        }
    }

    private void showYardsSwitchTip() {
        // yardsSelected is the state before editing, so false means yards is being switched on.
        if (!yardsSelected) {
            showRiskDialog("open_yards", 2, false, false);
        } else {
            showRiskDialog("close_yards", 2, false, false);
        }
    }

    private void handleCloseTips() {
        int logisticsFlag = 0;
        // The local acts as a yes/no marker that at least one feature is being closed. It is
        // passed on so the arrears tip knows whether more tips follow.
        if (logisticsClosed || orderCancelClosed || separateWareClosed || compositeProcessingClosed) {
            logisticsFlag = 1;
        }

        // The arrears tip comes first and clears its own flag. The closure tips then come on the
        // next call of this method, made from onRiskSkipped or onRiskCancelled.
        if (arrearsTypeChanged) {
            arrearsTypeChanged = false;
            if (logisticsFlag != 0) {
                showRiskDialog(getString(R.string.company_setting_arreas_change_tip), 1, true, true);
            } else {
                showRiskDialog(getString(R.string.company_setting_arreas_change_tip), 1, false, true);
            }

            return;
        }

        if (logisticsFlag != 0) {
            // Only the shown tips clear their flags. A separate-warehouse or composite closure
            // rides along as the boolean argument and stays set, so a later call reaches its own
            // branch. Example: logistics and separate warehouse closed shows the logistics tip
            // first and the warehouse tip on the next pass.
            if (orderCancelClosed && logisticsClosed) { // 同时关闭退款和物流
                boolean switchWarehouse = separateWareClosed || compositeProcessingClosed;
                showRiskDialog(getString(R.string.company_setting_logistic_refund_close_tip), 1, switchWarehouse, false);
                orderCancelClosed = false;
                logisticsClosed = false;
            } else if (orderCancelClosed) { // 关闭退款
                boolean switchWarehouse = separateWareClosed || compositeProcessingClosed;
                showRiskDialog(getString(R.string.company_setting_refund_close_tip), 1, switchWarehouse, false);
                orderCancelClosed = false;
            } else if (logisticsClosed) { // 关闭物流
                boolean switchWarehouse = separateWareClosed || compositeProcessingClosed;
                showRiskDialog(getString(R.string.company_setting_logistic_close_tip), 1, switchWarehouse, false);
                logisticsClosed = false;
            } else if (compositeProcessingClosed) { // 关闭合成加工
                boolean switchWarehouse = separateWareClosed;
                showRiskDialog(getString(R.string.company_setting_composite_processing_close_tip), 1, switchWarehouse, false);
                compositeProcessingClosed = false;
            } else { // 仅关闭分仓
                showRiskDialog(getString(R.string.company_setting_ware_house_close_tip), 1, false, false);
                separateWareClosed = false;
            }
        } else {
            // Nothing is left to warn about, so the settings are saved directly.
            updateBizSettings();
        }
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // Matching is by substring, so these endpoints are routed to handleResult and
        // showResultError below in addition to whatever the base class accepts.
        return super.acceptsEventCode(url) || url.contains("/crm/owner/settings/biz/update")
                || url.contains("/sys/common/prodOrderData/check") || url.contains("/direct/sys/common/validcode/sms/send")
                || url.contains("/direct/sys/common/validcode/email/send/") || url.contains("/direct/sys/common/validcode/sms/check")
                || url.contains("/direct/sys/common/validcode/email/check");
    }

    @Override
    protected void handleResult(HttpResult result) {
        if (requestUrl.contains("/crm/owner/settings/biz/update")) { // 保存结果
            // This local shadows the field and holds the server's saved copy, which is what goes
            // into the cache.
            OwnerBizVO bizVO = (OwnerBizVO) result.getData();
            AppDataCache.getInstance().updateOwnerBiz(bizVO);

            if (bizVO != null && !TextUtils.isEmpty(bizVO.getArrearsType())) {
                // The arrears type string is stored under a key equal to its own value.
                SpUtil.put(activity, bizVO.getArrearsType(), bizVO.getArrearsType());
            }
            ToastUtil.showToast(activity, getString(R.string.operation_ok));
            finish();
        } else if (requestUrl.contains("/sys/common/prodOrderData/check")) { // 是否可以关闭
            // A true answer shows the yards risk tip. A false answer skips it and continues with
            // the close tips.
            boolean yesOrNo = (Boolean) result.getData();
            if (yesOrNo) {
                handleYardsChange();
            } else {
                handleCloseTips();
            }
        } else if (requestUrl.contains("/direct/sys/common/validcode/sms/send")
                || requestUrl.contains("/direct/sys/common/validcode/email/send/")) { // 发送验证码
            // On a failed send, a fresh captcha is loaded, since the old image code is not reused.
            boolean isSuccess = (Boolean) result.getData();
            if (isSuccess) {
                ToastUtil.showToast(activity, getString(R.string.code_send));
                captchaDialog.startCountDown();
            } else {
                ToastUtil.showToast(activity, getString(R.string.jpg_code_error));
                loadCaptchaImage();
            }
        } else if (requestUrl.contains("/direct/sys/common/validcode/sms/check")
                || requestUrl.contains("/direct/sys/common/validcode/email/check")) { // 校验验证码
            // Only a confirmed code closes the captcha dialog and resumes the tip chain. A wrong
            // code triggers a new image.
            if ((Boolean) result.getData()) {
                dismissCaptchaDialog();
                handleCloseTips();
            } else {
                ToastUtil.showToast(activity, getString(R.string.jpg_code_error_please_edit));
                loadCaptchaImage();
            }
        } else {
            super.handleResult(result);
        }
    }

    @Override
    protected void showResultError(MZResponsePacking result) {
        super.showResultError(result);
        // A transport error on the send step also reloads the captcha image; the check step only
        // logs.
        if (requestUrl.contains("/direct/sys/common/validcode/sms/send")
                || requestUrl.contains("/direct/sys/common/validcode/email/send/")) {
            Log.e("ch_testt", "--- http error password check ---");
            loadCaptchaImage();
        } else if (requestUrl.contains("/direct/sys/common/validcode/sms/check")
                || requestUrl.contains("/direct/sys/common/validcode/email/check")) {
            Log.e("ch_testt", "--- http error sms check ---");
        }
    }

    private boolean isFlagTurnedOff(String flag) {
        // Any flag name not listed falls back to the order-cancel baseline, which is how
        // "orderCancelFlag" itself is handled. The result is true only when the row exists, was on
        // at load, and is now off; for example, logistics on at load and now unchecked gives true.
        boolean oldFlag = orderCancelSelected;
        if ("logisticsFlag".equals(flag)) {
            oldFlag = logisticsSelected;
        } else if ("separateWareFlag".equals(flag)) {
            oldFlag = separateWareSelected;
        } else if ("yardsFlag".equals(flag)) {
            oldFlag = yardsSelected;
        } else if ("compositeProcessingFlag".equals(flag)) {
            oldFlag = compositeProcessingSelected;
        }

        int indexInAll = findIndustryIndex(flag);
        return indexInAll > -1 && !allSelectedIndustries.get(indexInAll).isSelected() && oldFlag;
    }

    private boolean isArrearsTypeChanged() {
        int contractIndex = findIndustryIndex("contractAmount");
        // If contractAmount is missing or unselected, the new type is taken to be deliveryAmount.
        // If no original type was loaded, the comparison with null always reports a change.
        String newArrearsType = contractIndex > -1 && allSelectedIndustries.get(contractIndex)
                .isSelected() ? "contractAmount" : "deliveryAmount";
        return !newArrearsType.equals(originalArrearsType);
    }

    private boolean isYardsChanged(boolean flag) {
        // With flag true the loaded mode is compared with the mode now in bizVO, after null is
        // turned into "" so equals can be called. With flag false the yards row's live selection
        // is compared with its baseline.
        if (flag) {
            String mode = bizVO.getYardsMode();
            if (yardsMode == null) {
                yardsMode = "";
            }

            return !yardsMode.equals(mode);
        } else {
            int yardsIndexInAll = findIndustryIndex("yardsFlag");
            return yardsIndexInAll > -1 && allSelectedIndustries.get(yardsIndexInAll)
                    .isSelected() != yardsSelected;
        }
    }

    private boolean isYardsFlagOn() {
        int yardsIndexInAll = findIndustryIndex("yardsFlag");
        return yardsIndexInAll > -1 && allSelectedIndustries.get(yardsIndexInAll)
                .isSelected();
    }

    @Override
    protected void onPasswordVerified(String password) {
        // The password value is not used; passing verification simply continues to the save.
        updateBizSettings();
    }

    @Override
    protected void onRiskSkipped() {
        // A skipped risk tip moves on to the next pending tip, or to the save once none remain.
        handleCloseTips();
    }

    @Override
    protected void onRiskCancelled(boolean switchWarehouse, boolean onlyArrearType) {
        // When the arrears change is cancelled, the loaded arrears type is selected again and its
        // partner cleared. This uses industries with indexes from findIndustryIndex, relying on
        // both lists holding the same order.
        if (onlyArrearType) {
            int indexInAll = findIndustryIndex(originalArrearsType);
            if (indexInAll > -1) {
                industries.get(indexInAll).setSelected(true);
                if ("contractAmount".equals(originalArrearsType)) {
                    int otherIndex = findIndustryIndex("deliveryAmount");
                    industries.get(otherIndex).setSelected(false);
                } else {
                    int otherIndex = findIndustryIndex("contractAmount");
                    industries.get(otherIndex).setSelected(false);
                }
            }

            industryAdapter.setData(industries);
        }

        // When switchWarehouse is true, further closure tips are still pending, so the chain
        // continues after the cancel.
        if (switchWarehouse) {
            handleCloseTips();
        }
    }

    @Override
    protected void onRiskConfirmed(String type) {
        super.onRiskConfirmed(type);

        // Type "0" saves directly, and type "2" starts the captcha and code flow. Any other type
        // is a password check, skipped once an SMS or email code has been entered in this session.
        if ("0".equals(type)) {
            updateBizSettings();
        } else if ("2".equals(type)) {
            loadCaptchaImage();
        } else {
            if(!TextUtils.isEmpty(validCodeVO.getValidcode())){
                onPasswordVerified(null);
            }else{
                showPasswordDialog();
            }
        }
    }

    private void prepareValidCode() {
        UserTokenVO vo = AppDataCache.getInstance().getUserToken();
        // The phone is preferred over the email. A user with neither, or with no cached token,
        // skips verification and goes straight on to the close tips.
        if (vo != null) { // 手机、邮箱 有任意一个。
            if (TextUtils.isEmpty(vo.getTelephone())) {
                if (TextUtils.isEmpty(vo.getEmail())) {
                    handleCloseTips();
                } else {
                    showValidCodeChoice(false, vo.getEmail());
                }
            } else {
                // The area code is stored only for phones. showValidCodeChoice uses it to decide
                // whether to mask the number, and sendValidCodeRequest sends it along.
                if (!TextUtils.isEmpty(vo.getNationalCode())) {
                    validCodeVO.setAreacode(vo.getNationalCode());
                }

                showValidCodeChoice(true, vo.getTelephone());
            }
        } else {
            handleCloseTips();
        }
    }

    // 发送短信或邮件验证码
    private void sendValidCodeRequest() {
        // A fresh request object carries the image answer (pic) and the captcha id (code) from
        // loadCaptchaImage. Whether the phone or the email endpoint is used depends on which of
        // the two showValidCodeChoice filled in.
        ValidCodeVO codeVO = new ValidCodeVO();
        codeVO.setCheckPasswordType("ownerBizMsg");
        codeVO.setOwnerValidcodeFlag(true);
        codeVO.setPic(validCodeVO.getPic());
        codeVO.setCode(validCodeVO.getCode());

        if (!TextUtils.isEmpty(validCodeVO.getPhone())) {
            codeVO.setPhone(validCodeVO.getPhone());
            codeVO.setAreacode(validCodeVO.getAreacode());
            httpClient.post("/direct/sys/common/validcode/sms/send", gson.toJson(codeVO), booleanResultType, flavor);
        } else {
            codeVO.setEmail(validCodeVO.getEmail());
            httpClient.post("/direct/sys/common/validcode/email/send/", gson.toJson(codeVO), booleanResultType, flavor);
        }
    }

    private void showYardsModeDialog(String title, boolean b) {
        // The dialog is built once per opening, because its listener drops the reference on either
        // outcome. The next opening then builds a new one with the current title.
        if (yardsModeDialog == null) {
            yardsModeDialog = new UnitDialog(activity, title).setListener(new UnitDialog.UnitListener() {
                @Override
                public void onResult(Dialog dialog, boolean confirmed, boolean firstUnitEnabled, String text) {
                    if (confirmed) {
                        // The first option maps to "countSum" and the second to "detailed".
                        // Cancelling leaves bizVO's mode unchanged, although onItemClick has
                        // already turned the row on.
                        if (firstUnitEnabled) {
                            bizVO.setYardsMode("countSum");
                        } else {
                            bizVO.setYardsMode("detailed");
                        }

                        dialog.dismiss();
                        yardsModeDialog = null;
                    } else {
                        dialog.dismiss();
                        yardsModeDialog = null;
                    }
                }
            });

            yardsModeDialog.setCancelable(false);
        }

        // The preselection is applied after show.
        if (!yardsModeDialog.isShowing()) {
            yardsModeDialog.show();
            yardsModeDialog.setSecondUnitChecked(b);
        }
    }


    @Override
    protected CheckPassVO buildPasswordCheck(String url) {
        CheckPassVO vo = super.buildPasswordCheck(url);
        // Password checks from this screen carry their own type tag, which differs from the
        // "ownerBizMsg" tag used for the SMS and email code.
        vo.setCheckPasswordType("ownerBizPwd");
        return vo;
    }

    private void showCompositeDialog(String title, boolean b) {
        if (compositeProcessingDialog == null) {
            compositeProcessingDialog = new UnitDialog(activity, title).setListener(new UnitDialog.UnitListener() {
                @Override
                public void onResult(Dialog dialog, boolean confirmed, boolean firstUnitEnabled, String text) {
                    if (confirmed) {
                        // The first option maps to "sumCompositeInventory" and the second to
                        // "combinationAddSubproductsDown".
                        if (firstUnitEnabled) {
                            bizVO.setCompositeProcessingType("sumCompositeInventory");
                        } else {
                            bizVO.setCompositeProcessingType("combinationAddSubproductsDown");
                        }

                        dialog.dismiss();
                        compositeProcessingDialog = null;
                    } else {
                        dialog.dismiss();
                        compositeProcessingDialog = null;
                    }
                }
            });

            compositeProcessingDialog.setCancelable(false);
        }

        if (!compositeProcessingDialog.isShowing()) {
            compositeProcessingDialog.show();
            compositeProcessingDialog.setSecondUnitChecked(b);
        }
    }

    private void showInventoryWarningDialog(String title, OwnerBizVO vo) {
        // Unlike the yards and composite dialogs, this one is kept after it closes and reused, and
        // setWarning reloads it from the object passed in.
        if (inventoryWarningDialog == null) {
            inventoryWarningDialog = new InventoryWarningDialog(activity, title)
                    .setListener(new InventoryWarningDialog.InventoryWarningListener() {
                        @Override
                        public void onResult(Dialog dialog, boolean confirmed, boolean bBelowInventoryChecked, boolean bMoreInventoryChecked) {
                            if (confirmed) {
                                if (bBelowInventoryChecked) {
                                    bizVO.getInventoryWarningVO().setBelowMinWarningFlag(true);
                                } else {
                                    bizVO.getInventoryWarningVO().setBelowMinWarningFlag(false);
                                }

                                if (bMoreInventoryChecked) {
                                    bizVO.getInventoryWarningVO().setAboveMaxWarningFlag(true);
                                } else {
                                    bizVO.getInventoryWarningVO().setAboveMaxWarningFlag(false);
                                }

                                // 添加库存预警判断
                                if (bizVO.getInventoryWarningVO().isBelowMinWarningFlag() || bizVO.getInventoryWarningVO().isAboveMaxWarningFlag()) {
                                    bizVO.setInventoryWarningFlag(true);
                                    allSelectedIndustries.get(inventoryWarningIndex).setSelected(true);
                                } else {
                                    bizVO.setInventoryWarningFlag(false);
                                    allSelectedIndustries.get(inventoryWarningIndex).setSelected(false);
                                }

                                // Refreshes the adapter in place, because this runs after
                                // onItemClick has already pushed its data.
                                industryAdapter.notifyDataSetChanged();

                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });

            inventoryWarningDialog.setCancelable(false);
        }

        if (!inventoryWarningDialog.isShowing()) {
            inventoryWarningDialog.show();
            inventoryWarningDialog.setWarning(vo);
        }
    }

    private void showTaxPriceDialog(OwnerBizVO bizVO, boolean isBeforInventoryChecked) {
        // The dialog is built from the object given on its first opening and then cached. Its
        // listener writes to the activity field through the outer this, because the parameter
        // shadows it.
        if (taxPriceDialog == null) {
            taxPriceDialog = new TaxPriceDialog(this.activity, bizVO).setListener(new TaxPriceDialog.TaxPriceConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean bConfirm, String defaultTaxStr, boolean isSellPriceTaxAfter, String sellPriceTaxStr) {
                    if (bConfirm) {
                        // A checked "after" box is stored as "preTex", which is also the value
                        // onItemClick reads to precheck the box.
                        if (isSellPriceTaxAfter) {
                            CompanyPropertySettingActivity.this.bizVO.setTaxPriceType("preTex");
                        } else {
                            CompanyPropertySettingActivity.this.bizVO.setTaxPriceType("afterTex");
                        }

                        CompanyPropertySettingActivity.this.bizVO.setDefaultTax(defaultTaxStr);

                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            });

            taxPriceDialog.setCancelable(false);
        }

        if (!taxPriceDialog.isShowing()) {
            taxPriceDialog.show();
            taxPriceDialog.setAfterTaxChecked(isBeforInventoryChecked);
        }
    }

    // 选择验证码
    private void showValidCodeChoice(boolean isPhone, String account) {
        if (validCodeChoiceDialog == null) {
            // The listener reads the account back from the raw tip set below, rather than from
            // this method's arguments, so a reused dialog always sends to the account it last
            // showed.
            validCodeChoiceDialog = new TipDialog(this.activity).setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean confirmed, String result) {
                    if (confirmed) {
                        // The tip has the form "true:account" or "false:account". The part before
                        // the colon picks phone or email, and the part after it is the address.
                        String[] item = result.split(":");
                        if (Boolean.parseBoolean(item[0])) {
                            validCodeVO.setPhone(item[1]);
                        } else {
                            validCodeVO.setEmail(item[1]);
                        }

                        dialog.dismiss();
                        refreshList();
                        sendValidCodeRequest();
                    }
                }
            });

            validCodeChoiceDialog.setCancelable(false);
        }

        if (!validCodeChoiceDialog.isShowing()) {
            validCodeChoiceDialog.show();

            String emailStr = account + getString(R.string.email);
            // A phone with area code "86" is masked by keeping characters 0 to 2 and 8 to 10, so
            // an eleven-digit number such as 13812345678 shows as 138*****678. Other phones are
            // shown in full, and emails always are.
            String phoneStr = isPhone ? "86".equals(validCodeVO.getAreacode()) ? (account.substring(0, 3) + "*****" + account.substring(8, 11) + getString(R.string.number)) :
                    account + getString(R.string.number) : emailStr;
            validCodeChoiceDialog.setContentText(getString(R.string.send_code_to) + phoneStr);
            validCodeChoiceDialog.setTitleText(isPhone ? getString(R.string.sure_phone) : getString(R.string.sure_email));
            // 保存数据，"true:" 前缀区分手机还是邮箱
            validCodeChoiceDialog.setRawTip(String.valueOf(isPhone) + ":" + account);
        }
    }

    private void dismissValidCodeChoice() {
        // Dropped only when it was showing. A dialog that is no longer showing keeps its reference
        // and is reused.
        if (validCodeChoiceDialog != null && validCodeChoiceDialog.isShowing()) {
            validCodeChoiceDialog.dismiss();
            validCodeChoiceDialog = null;
        }
    }

    // 请求图形验证码
    private void loadCaptchaImage() {
        refreshList();
        // The helper is created for its side effect only, before generate() is called, and the new
        // id is stored as the captcha code for the later send request.
        new DeviceIdHelper(activity);
        String uuid = DeviceIdHelper.generate().toString();  //图形验证码唯一标识
        validCodeVO.setCode(uuid);

        Log.e("ch_testt", "--- uuid == " + uuid);

        // 下载验证码图片
        Observable.create((Observable.OnSubscribe<String>) subscriber -> subscriber.onNext(
                        CaptchaDownloader.getInstance().downloadCaptcha(uuid)
                )).subscribeOn(Schedulers.from(ThreadPoolManager.getInstance().getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> {
                    Log.e("ch_testt", "--- 2、Thread == " + Thread.currentThread().getName());
                    saveChanges();
                    showCaptchaDialog(code);
                });
    }

    /**
     * Implemented by ValidCodeDialog, which lets an already open dialog take a new image without
     * being shown again.
     */
    public interface PicCodeListener {
        void onPicCodeReady(String picCode);
    }

    // 输入验证码
    private void showCaptchaDialog(String fileName) {
        Log.e("ch_tests", "--- showInputValidCodeDialog fileName == " + fileName);

        if (captchaDialog == null) {
            // The dialog drives the code flow in three steps: onInputCode stores the image answer
            // and picks the phone or email, onResult sends the typed code to be checked, and
            // onRefresh fetches a new image.
            captchaDialog = new ValidCodeDialog(this.activity).setListener(new ValidCodeDialog.ValidCodeListener() {
                @Override
                public void onResult(Dialog dialog, boolean confirmed, String result) {
                    if (confirmed) {
                        // The code is stored before the server checks it, so a later password-type
                        // risk confirm is skipped whenever any code has been entered.
                        validCodeVO.setValidcode(result);
                        validCodeVO.setOwnerValidcodeFlag(true);
                        refreshList();

                        if (TextUtils.isEmpty(result)) {
                            ToastUtil.showToast(activity, getString(R.string.edit_code));
                        } else {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("validcode", result);
                            map.put("ownerValidcodeFlag", true);
                            map.put("checkPasswordType", "ownerBizMsg");
                            if (!TextUtils.isEmpty(validCodeVO.getPhone())) {
                                map.put("phone", validCodeVO.getPhone());
                                httpClient.post("/direct/sys/common/validcode/sms/check", gson.toJson(map), booleanResultType, flavor);
                            } else {
                                map.put("email", validCodeVO.getEmail());
                                httpClient.post("/direct/sys/common/validcode/email/check", gson.toJson(map), booleanResultType, flavor);
                            }
                        }
                    }
                }

                @Override
                public void onInputCode(String code) {
                    validCodeVO.setPic(code);
                    prepareValidCode();
                }

                @Override
                public void onRefresh() {
                    loadCaptchaImage();
                }
            });

            captchaDialog.setCancelable(false);
            captchaDialogRef = captchaDialog;
        }

        // A first showing loads the image directly. If the dialog is already open, the new image
        // is handed over through the listener interface instead, and the inputs are cleared either
        // way.
        if (!captchaDialog.isShowing()) {
            captchaDialog.show();
            captchaDialog.showPicture(fileName);
            captchaDialog.clearInputs();
        } else {
            captchaDialogRef.onPicCodeReady(fileName);
            captchaDialog.clearInputs();
        }

    }

    private void dismissCaptchaDialog() {
        // The reference is kept here so the dialog can be reopened with a new image; onDestroy is
        // what drops it.
        if (captchaDialog != null && captchaDialog.isShowing()) {
            captchaDialog.dismiss();
        }
    }

    private void dismissYardsDialog() {
        // The reference is dropped even when the dialog is not showing, so the next opening builds
        // a new dialog.
        if (yardsModeDialog != null && yardsModeDialog.isShowing()) {
            yardsModeDialog.dismiss();
        }
        yardsModeDialog = null;
    }

    private void dismissCompositeDialog() {
        // Like the yards dialog, the reference is cleared unconditionally.
        if (compositeProcessingDialog != null && compositeProcessingDialog.isShowing()) {
            compositeProcessingDialog.dismiss();
        }
        compositeProcessingDialog = null;
    }
}
