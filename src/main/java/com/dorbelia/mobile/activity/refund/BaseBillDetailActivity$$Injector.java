/*
 * Hides and disables widgets on a bill detail screen based on permission checks exposed by
 * BaseBillDetailActivity. The single inject method asks the activity each check and, for each
 * check that returns false, looks views up by id through the Finder in source and either sets them
 * GONE or strips their click handling. Visibility is handled in a first pass (edit, view amount,
 * paid amount, OCR) and click disabling in a second pass (edit, edit amount, paid amount, OCR), so
 * several checks are called twice. The code only ever hides or disables; nothing here restores a
 * view when a check passes.
 */
package com.dorbelia.mobile.activity.refund;

import android.view.View;

import com.dorbelia.mobile.R;
import com.zalvania.base.binding.Injector;
import com.zalvania.base.inject.finder.Finder;

/**
 * 根据权限隐藏或禁用单据详情页面控件的 Injector
 */
public class BaseBillDetailActivity$$Injector implements Injector<BaseBillDetailActivity> {
    /**
     * Must run once the views in source exist, since every lookup finds by id at call time; each
     * block calls its check anew, so the answers reflect the activity's state at that moment.
     */
    @Override
    public void inject(BaseBillDetailActivity baseBillDetailActivity, Object source, Finder finder) {
        //修改权限
        if (!baseBillDetailActivity.checkEditPermission()) {
            //客户新建
            View add = finder.findView(source, R.id.iv_client_right);
            // A null lookup means source holds no view with that id, and that step is skipped; the
            // same null guard precedes every view change below, so a layout lacking any one id
            // does not stop the rest of the pass.
            if (add != null) {
                add.setVisibility(View.GONE);
            }
            //联系人新建
            View addContact = finder.findView(source, R.id.iv_im_address_right);
            if (addContact != null) {
                addContact.setVisibility(View.GONE);
            }

            //交货日期
            View deliveryPath = finder.findView(source, R.id.delivery_path);
            // The edit and OCR blocks hide an overlapping set of views; setting GONE again leaves
            // a view GONE, so for the shared ids denying both checks gives the same result as
            // denying either one.
            if (deliveryPath != null) {
                deliveryPath.setVisibility(View.GONE);
            }
            //计划出货日期
            View planPath = finder.findView(source, R.id.plan_path);
            if (planPath != null) {
                planPath.setVisibility(View.GONE);
            }
            //实际出货日期
            View salePurchasePath = finder.findView(source, R.id.iv_sale_purchase_path);
            if (salePurchasePath != null) {
                salePurchasePath.setVisibility(View.GONE);
            }

            //仓库新建
            View addWarehouseFunc = finder.findView(source, R.id.iv_warehouse_path);
            if (addWarehouseFunc != null) {
                addWarehouseFunc.setVisibility(View.GONE);
            }
            //商品新建
            View addProductFunc = finder.findView(source, R.id.iv_add_product);
            if (addProductFunc != null) {
                addProductFunc.setVisibility(View.GONE);
            }
            //产品清空
            View refundClear = finder.findView(source, R.id.iv_refund_clear);
            if (refundClear != null) {
                refundClear.setVisibility(View.GONE);
            }

            //产品金额
            View cheap1 = finder.findView(source, R.id.yshjine_click2);
            // Under edit denial this hides yshjine_click2, while the paid-amount check below hides
            // yshjine_click and the OCR check hides both yshjine_click2 and yshjine_click1; each
            // id answers only to the checks that name it.
            if (cheap1 != null) {
                cheap1.setVisibility(View.GONE);
            }

            //优惠信息
            View clearIv = finder.findView(source, R.id.iv_clear);
            if (clearIv != null) {
                clearIv.setVisibility(View.GONE);
            }

            //物流
            View logistics = finder.findView(source, R.id.logistics_click);
            if (logistics != null) {
                logistics.setVisibility(View.GONE);
            }

            //余数平衡
            View libFaceIv = finder.findView(source, R.id.iv_yards_balance_edit);
            if (libFaceIv != null) {
                libFaceIv.setVisibility(View.GONE);
            }

            //加工工序
            View arrProcessStepAav = finder.findView(source,R.id.arr_process_step);
            // Only the edit block hides arr_process_step and iv_yards_balance_edit; the OCR block
            // does not touch them, so with edit allowed and OCR denied both stay as the layout
            // left them.
            if(arrProcessStepAav != null){
                arrProcessStepAav.setVisibility(View.GONE);
            }
        }
        //金额权限
        if (!baseBillDetailActivity.checkViewAmtPermission()) {
            //订单金额
            View sales_orderAmt = finder.findView(source, R.id.rl_sales_order_amt);
            // The view-amount check only hides these rows; the second pass never disables their
            // clicks, so a hidden row keeps whatever listener it had.
            if (sales_orderAmt != null) {
                sales_orderAmt.setVisibility(View.GONE);
            }

            //优惠
            View cheap2 = finder.findView(source,R.id.rl_cheap_2);
            if(cheap2 != null){
                cheap2.setVisibility(View.GONE);
            }

            //合同金额
            View contractOrderAmt = finder.findView(source, R.id.rl_contract_order_amt);
            if (contractOrderAmt != null) {
                contractOrderAmt.setVisibility(View.GONE);
            }

            //退货订单金额
            View orderAmt = finder.findView(source, R.id.rl_return_order_amt);
            if (orderAmt != null) {
                orderAmt.setVisibility(View.GONE);
            }

            //退货优惠
            View cheap = finder.findView(source, R.id.rl_cheap_return);
            if (cheap != null) {
                cheap.setVisibility(View.GONE);
            }

            //退货实际金额
            View actualAmt = finder.findView(source, R.id.rl_return_actual_amt);
            if (actualAmt != null) {
                actualAmt.setVisibility(View.GONE);
            }
        }

        // 实收实付
        if(!baseBillDetailActivity.canShowPaidAmt()){
            // 1 实收实付信息
            View paidAmtInfo = finder.findView(source, R.id.yshjine_click);
            // canShowPaidAmt is checked again in the second pass, where rl_paid_amt, hidden here,
            // is also made unclickable.
            if (paidAmtInfo != null) {
                paidAmtInfo.setVisibility(View.GONE);
            }

            //2 使用预收款
            View cv8 = finder.findView(source,R.id.fl_use_pre_fund);
            if(cv8 != null){
                cv8.setVisibility(View.GONE);
            }

            View rvPaidAmt = finder.findView(source,R.id.rl_paid_amt);
            if(rvPaidAmt != null){
                rvPaidAmt.setVisibility(View.GONE);
            }
        }

        //扫描权限
        if (!baseBillDetailActivity.checkOcrPermission()) {
            //客户新建
            View add = finder.findView(source, R.id.iv_client_right);
            // For OCR denial the same creation, date and clear icons as the edit block are hidden
            // again; each is looked up afresh because the locals of the edit block are scoped to
            // that block.
            if (add != null) {
                add.setVisibility(View.GONE);
            }
            //联系人新建
            View addContact = finder.findView(source, R.id.iv_im_address_right);
            if (addContact != null) {
                addContact.setVisibility(View.GONE);
            }

            //交货日期
            View deliveryPath = finder.findView(source, R.id.delivery_path);
            if (deliveryPath != null) {
                deliveryPath.setVisibility(View.GONE);
            }
            //计划出货日期
            View planPath = finder.findView(source, R.id.plan_path);
            if (planPath != null) {
                planPath.setVisibility(View.GONE);
            }
            //实际出货日期
            View salePurchasePath = finder.findView(source, R.id.iv_sale_purchase_path);
            if (salePurchasePath != null) {
                salePurchasePath.setVisibility(View.GONE);
            }

            //仓库新建
            View addWarehouseFunc = finder.findView(source, R.id.iv_warehouse_path);
            if (addWarehouseFunc != null) {
                addWarehouseFunc.setVisibility(View.GONE);
            }

            //商品新建
            View addProductFunc = finder.findView(source, R.id.iv_add_product);
            if (addProductFunc != null) {
                addProductFunc.setVisibility(View.GONE);
            }
            //产品清空
            View refundClear = finder.findView(source, R.id.iv_refund_clear);
            if (refundClear != null) {
                refundClear.setVisibility(View.GONE);
            }

            //产品金额
            View cheap1 = finder.findView(source, R.id.yshjine_click2);
            if (cheap1 != null) {
                cheap1.setVisibility(View.GONE);
            }

            //优惠信息
            View clearIv = finder.findView(source, R.id.iv_clear);
            if (clearIv != null) {
                clearIv.setVisibility(View.GONE);
            }

            //物流
            View logistics = finder.findView(source, R.id.logistics_click);
            if (logistics != null) {
                logistics.setVisibility(View.GONE);
            }

            // yshjine_click1 is hidden only when OCR is denied; the edit block above hides
            // yshjine_click2 but never this one.
            View infoItem = finder.findView(source, R.id.yshjine_click1);
            if (infoItem != null) {
                infoItem.setVisibility(View.GONE);
            }
        }
        //修改权限
        if (!baseBillDetailActivity.checkEditPermission()){
            //客户信息
            View clientInfoRightBown= finder.findView(source, R.id.rl_client);
            // Second pass: these views stay visible but stop responding to taps. Worked case: edit
            // denied, so rl_client is shown with its listener removed and clickable set to false.
            if (clientInfoRightBown != null) {
                clientInfoRightBown.setOnClickListener(null);
            }
            // setClickable(false) has to follow setOnClickListener, because Android's
            // setOnClickListener makes a view clickable even when given null; swapping the two
            // calls would leave the view clickable. For the same reason, any listener attached to
            // these views after inject would turn clicking back on.
            if (clientInfoRightBown != null) {
                clientInfoRightBown.setClickable(false);
            }


            //客户名称
            View clientNameKb= finder.findView(source, R.id.tv_client_name);
            // tv_client_name, tv_vat, tv_vat_amt and rl_process_steps are disabled only under the
            // edit check; the OCR block further down leaves them untouched.
            if (clientNameKb != null) {
                clientNameKb.setOnClickListener(null);
            }
            if (clientNameKb != null) {
                clientNameKb.setClickable(false);
            }

            //联系人
            View clientAddress= finder.findView(source, R.id.rl_address);
            if (clientAddress != null) {
                clientAddress.setOnClickListener(null);
            }
            if (clientAddress != null) {
                clientAddress.setClickable(false);
            }

            //交货日期
            View deliveryDate= finder.findView(source, R.id.rl_delivery_date);
            if (deliveryDate != null) {
                deliveryDate.setOnClickListener(null);
            }
            if (deliveryDate != null) {
                deliveryDate.setClickable(false);
            }

            //计划出货日期
            View planRightBown= finder.findView(source, R.id.rl_plan_date);
            if (planRightBown != null) {
                planRightBown.setOnClickListener(null);
            }
            if (planRightBown != null) {
                planRightBown.setClickable(false);
            }

            //实际出货日期
            View salePurchaseRightBown= finder.findView(source, R.id.rl_sale_purchase_date);
            if (salePurchaseRightBown != null) {
                salePurchaseRightBown.setOnClickListener(null);
            }
            if (salePurchaseRightBown != null) {
                salePurchaseRightBown.setClickable(false);
            }

            //仓库地址
            View warehouseRightBown= finder.findView(source, R.id.rl_warehouse);
            if (warehouseRightBown != null) {
                warehouseRightBown.setOnClickListener(null);
            }
            if (warehouseRightBown != null) {
                warehouseRightBown.setClickable(false);
            }

            //订单号
            View orderNumberEt= finder.findView(source, R.id.et_order_number);
            if (orderNumberEt != null) {
                orderNumberEt.setOnClickListener(null);
            }
            if (orderNumberEt != null) {
                orderNumberEt.setClickable(false);
            }

            //修改单据分享金额
            View editShareMoneyTv = finder.findView(source,R.id.tv_share_money);
            // tv_share_money is disabled by three separate checks: edit, edit amount and OCR.
            // Example: edit allowed, edit amount denied, OCR allowed still reaches the edit-amount
            // block and disables it.
            if(editShareMoneyTv != null){
                editShareMoneyTv.setOnClickListener(null);
            }
            if(editShareMoneyTv != null){
                editShareMoneyTv.setClickable(false);
            }

            //增值税统一设置税率
            View vatTv = finder.findView(source, R.id.tv_vat);
            if(vatTv != null){
                vatTv.setOnClickListener(null);
            }
            if(vatTv != null){
                vatTv.setClickable(false);
            }

            //增值税统一设置税额
            View vatAmtTv = finder.findView(source, R.id.tv_vat_amt);
            if(vatAmtTv != null){
                vatAmtTv.setOnClickListener(null);
            }
            if(vatAmtTv != null){
                vatAmtTv.setClickable(false);
            }

            // 修改加工流程
            View rlProcessSteps = finder.findView(source, R.id.rl_process_steps);
            if(rlProcessSteps != null){
                rlProcessSteps.setOnClickListener(null);
            }
            if(rlProcessSteps != null){
                rlProcessSteps.setClickable(false);
            }
        }

        // The edit-amount check governs only the share money view here; it hides nothing, and the
        // amount rows fall under checkViewAmtPermission in the first pass instead.
        if (!baseBillDetailActivity.checkEditAmtPermission()) {
            //修改单据分享金额
            View editShareMoneyTv = finder.findView(source,R.id.tv_share_money);
            if(editShareMoneyTv != null){
                editShareMoneyTv.setOnClickListener(null);
            }
            if(editShareMoneyTv != null){
                editShareMoneyTv.setClickable(false);
            }

        }

        // 修改实收实付
        if(!baseBillDetailActivity.canShowPaidAmt()){
            // Same condition as the first-pass paid amount block, so when paid amount can't be
            // shown rl_paid_amt ends both GONE and unclickable.
            View rvPaidAmt = finder.findView(source, R.id.rl_paid_amt);
            if(rvPaidAmt != null){
                rvPaidAmt.setOnClickListener(null);
            }
            if(rvPaidAmt != null){
                rvPaidAmt.setClickable(false);
            }
        }

        //修改ocr权限
        if (!baseBillDetailActivity.checkOcrPermission()){
            //客户信息
            View clientInfoRightBown= finder.findView(source, R.id.rl_client);
            // The OCR block disables the same rows as the edit block except the client name, VAT
            // and process step views; rl_client is covered by both, so it ends unclickable if
            // either check fails.
            if (clientInfoRightBown != null) {
                clientInfoRightBown.setOnClickListener(null);
            }
            if (clientInfoRightBown != null) {
                clientInfoRightBown.setClickable(false);
            }

            //联系人
            View clientAddress= finder.findView(source, R.id.rl_address);
            if (clientAddress != null) {
                clientAddress.setOnClickListener(null);
            }
            if (clientAddress != null) {
                clientAddress.setClickable(false);
            }

            //交货日期
            View deliveryDate= finder.findView(source, R.id.rl_delivery_date);
            if (deliveryDate != null) {
                deliveryDate.setOnClickListener(null);
            }
            if (deliveryDate != null) {
                deliveryDate.setClickable(false);
            }

            //计划出货日期
            View planRightBown= finder.findView(source, R.id.rl_plan_date);
            if (planRightBown != null) {
                planRightBown.setOnClickListener(null);
            }
            if (planRightBown != null) {
                planRightBown.setClickable(false);
            }

            //实际出货日期
            View salePurchaseRightBown= finder.findView(source, R.id.rl_sale_purchase_date);
            if (salePurchaseRightBown != null) {
                salePurchaseRightBown.setOnClickListener(null);
            }
            if (salePurchaseRightBown != null) {
                salePurchaseRightBown.setClickable(false);
            }

            //仓库地址
            View warehouseRightBown= finder.findView(source, R.id.rl_warehouse);
            if (warehouseRightBown != null) {
                warehouseRightBown.setOnClickListener(null);
            }
            if (warehouseRightBown != null) {
                warehouseRightBown.setClickable(false);
            }

            //订单号
            View orderNumberEt= finder.findView(source, R.id.et_order_number);
            if (orderNumberEt != null) {
                orderNumberEt.setOnClickListener(null);
            }
            if (orderNumberEt != null) {
                orderNumberEt.setClickable(false);
            }

            //修改单据分享金额
            View editShareMoneyTv = finder.findView(source,R.id.tv_share_money);
            // After any of the three blocks that disable tv_share_money has run, nothing later in
            // inject re-enables it, so the strictest denied check wins.
            if(editShareMoneyTv != null){
                editShareMoneyTv.setOnClickListener(null);
            }
            if(editShareMoneyTv != null){
                editShareMoneyTv.setClickable(false);
            }
        }

        // 无需处理的控件，仅检查权限
        if (!baseBillDetailActivity.checkEditAmtPermission()) {}
    }
}
