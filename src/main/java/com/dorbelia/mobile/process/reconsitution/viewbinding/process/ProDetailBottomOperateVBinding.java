/*
 * Drives the bottom action bar of a processing-order detail screen. It shows one of three button
 * groups: for a new order, an order linked to another order, or a plain existing order. The choice
 * comes from the shared ProcessDataModel singleton. Button clicks become REQUEST_ACTION values
 * passed to the listener, filtered by ClickGuard. The receive buttons first check the user's role
 * and the line quantities locally. Construction binds the views, stores the listener, then runs
 * onInit. refresh reads dataModel.orderDetailVo, so for an existing order it must be loaded before
 * refresh is called.
 */
package com.dorbelia.mobile.process.reconsitution.viewbinding.process;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.payreceive.ui.widget.ForbiddenFrameView;
import com.dorbelia.mobile.process.reconsitution.ProcessDataModel;
import com.dorbelia.mobile.process.reconsitution.request.ProDetailBottomOperateRequestListener;
import com.dorbelia.mobile.process.reconsitution.viewbinding.BaseActivityVBinding;
import com.dorbelia.mobile.utility.ClickGuard;
import com.dorbelia.mobile.utility.ValueUtil;
import com.dorbelia.mobile.view.dialog.TipDialog;

//加工 编辑
public class ProDetailBottomOperateVBinding extends BaseActivityVBinding {

    /**
     * The bar's root is bound to itself because getLayoutId returns this same id as the binding
     * root.
     */
    @BindView(R.id.pro_detail_bottom_operate)
    LinearLayout proDetailBottomOperate;
    @BindView(R.id.ll_continue_operate)
    LinearLayout llContinueOperate;
    @BindView(R.id.iv_process_over_get)
    ImageView ivProcessOverGet;
    @BindView(R.id.iv_process_continue)
    TextView ivProcessContinue;
    @BindView(R.id.tv_continue_save)
    TextView tvContinueSave;
    @BindView(R.id.iv_process_delete)
    ImageView ivProcessDelete;
    @BindView(R.id.iv_process_copyadd)
    ImageView ivProcessCopyadd;
    @BindView(R.id.ll_common_operate)
    LinearLayout llNormalOperate;
    @BindView(R.id.tv_common_cancel)
    TextView tvCommonCancel;
    @BindView(R.id.tv_common_save)
    TextView tvCommonSave;

    @BindView(R.id.ll_update_operate)
    LinearLayout llUpdateOperate;
    @BindView(R.id.iv_over_get)
    ImageView ivOverGet;

    @BindView(R.id.iv_update_delete)
    ImageView ivUpdateDelete;
    @BindView(R.id.iv_update_coppyadd)
    ImageView ivUpdateCoppyadd;
    @BindView(R.id.tv_update_save)
    TextView tvUpdateSave;

    /**
     * These three are looked up across the whole activity in onInit, not through the bound root.
     */
    RelativeLayout billToBillLayout;
    TextView relatedLabel;
    ForbiddenFrameView forbiddenFrame;

    protected boolean operateFlag = false;

    /**
     * Shared singleton. Each refresh and click reads its current isNewOrder, orderDetailVo and
     * roleName rather than a copy.
     */
    ProcessDataModel dataModel = ProcessDataModel.getInstance();

    ProDetailBottomOperateRequestListener processListener;

    ClickGuard clickGuard=ClickGuard.newInstance();

    public static ProDetailBottomOperateVBinding create(Activity activity,ProDetailBottomOperateRequestListener listener){
        return new ProDetailBottomOperateVBinding(activity,listener);
    }
    protected ProDetailBottomOperateVBinding(Activity activity,ProDetailBottomOperateRequestListener listener) {
        // The super constructor binds the views and sets logTag. onInit must come after the
        // listener is stored because its click handler uses processListener.
        super(activity);
        processListener = listener;
        onInit();
    }

    @Override
    protected int getLayoutId() {
        return R.id.pro_detail_bottom_operate;
    }

    @Override
    protected String getLogTag() {
        return "ProDetailBottomOperateVBinding";
    }

    @Override
    public void onInit() {
        super.onInit();
        billToBillLayout = activity.findViewById(R.id.bill_to_bill);
        relatedLabel = activity.findViewById(R.id.tv_sales_to_purchase_label);
        forbiddenFrame = activity.findViewById(R.id.id_ForbiddenFrameView);
        // The activity must contain bill_to_bill, since the listener is set without a null check.
        billToBillLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwarded directly, without the ClickGuard or null-listener check that
                // onViewClicked applies.
                processListener.handleRequest(REQUEST_ACTION.relativeOtherBill);
            }
        });

    }


    /**
     * Requests sent to ProDetailBottomOperateRequestListener. In this class, onCancel,
     * createOrder, updateOrder, deleteOrder, copyOrder, continueProcess and oneKeyReceive come
     * from onViewClicked, and relativeOtherBill from the related-bill row.
     */
    public enum REQUEST_ACTION{
        onCancel,
        postData,
        print,
        createOrder,
        updateOrder,
        deleteOrder,
        continueProcess,copyOrder,oneKeyReceive,relativeOtherBill
    }


    /**
     * For an existing order, the related-bill row shows only when the related type is exactly
     * "sales" or "purchase", with the matching label. Null or any other value hides it. For
     * example, "Sales" hides it, since the match is case-sensitive.
     */
    @Override
    public void refresh() {
        super.refresh();
        updateOperateVisibility();
        if(dataModel.isNewOrder){
            //新建单据 隐藏 关联单据
            billToBillLayout.setVisibility(View.GONE);
        }else{
            if(dataModel.orderDetailVo.getRelatedOrderType()!=null){
                billToBillLayout.setVisibility(View.VISIBLE);
                if("sales".equals(dataModel.orderDetailVo.getRelatedOrderType())){
                    relatedLabel.setText(getStringRes(R.string.about_sale_order));
                }else if("purchase".equals(dataModel.orderDetailVo.getRelatedOrderType())){
                    relatedLabel.setText(getStringRes(R.string.about_purchase_order));
                }else{
                    billToBillLayout.setVisibility(View.GONE);
                }
            }else{
                billToBillLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Exactly one of the three groups ends up visible. A new order shows the common group. An
     * existing order with related id 12 shows the continue group. A related id of null, 0 or below
     * shows the update group.
     */
    public void updateOperateVisibility() {
        if(dataModel.isNewOrder){
            llNormalOperate.setVisibility(View.VISIBLE);
            llContinueOperate.setVisibility(View.GONE);
            llUpdateOperate.setVisibility(View.GONE);
        }else{
            llNormalOperate.setVisibility(View.GONE);
            if(dataModel.orderDetailVo.getRelatedOrderId()!=null&&dataModel.orderDetailVo.getRelatedOrderId()>0){//关联了订单
                llContinueOperate.setVisibility(View.VISIBLE);
                llUpdateOperate.setVisibility(View.GONE);
            }else{
                llContinueOperate.setVisibility(View.GONE);
                llUpdateOperate.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * True as soon as one inbound line has a smaller absolute delivered quantity than its absolute
     * use quantity. For example, delivered -3 against use 5 compares 3 with 5 and returns true. A
     * null or empty list, or all lines fully delivered, returns false.
     */
    protected boolean hasUnreceivedItems() {
        if(!ValueUtil.isEmptyValue((Object) dataModel.orderDetailVo.getInDetails())){
            for (OrderDetailVO detail : dataModel.orderDetailVo.getInDetails()) {
                if(detail.getDisplayDeldQty().abs().compareTo(detail.getLocalUseQty().abs())==-1){
                    return true;
                }
            }
        }
        return false;
    }

    @OnClick({R.id.tv_common_cancel, R.id.tv_common_save,
            R.id.iv_update_delete, R.id.iv_update_coppyadd,
            R.id.iv_over_get, R.id.tv_update_save, R.id.iv_process_delete,
            R.id.iv_process_copyadd, R.id.iv_process_continue, R.id.tv_continue_save,R.id.iv_process_over_get})
    public void onViewClicked(View view) {
        // Clicks are dropped when no listener is set or when ClickGuard reports a rapid repeat for
        // this view id.
        if(null!=processListener&&!clickGuard.isRapidClick(view.getId())) {
            switch (view.getId()) {
                case R.id.tv_common_cancel://加工 取消
                    Log.e(logTag, ">>> click tv_common_cancel");
                    processListener.handleRequest(REQUEST_ACTION.onCancel);
                    break;
                case R.id.tv_common_save://加工 保存
                    Log.e(logTag, ">>> click tv_common_save");
                    processListener.handleRequest(REQUEST_ACTION.createOrder);
                    break;


                case R.id.iv_update_delete: //加工 删除
                    processListener.handleRequest(REQUEST_ACTION.deleteOrder);
                    break;
                case R.id.iv_update_coppyadd://加工 复制添加
                    processListener.handleRequest(REQUEST_ACTION.copyOrder);
                    break;

                // Both receive buttons share one path: role check, then quantity check, then the
                // request.
                case R.id.iv_over_get://全部收货
                case R.id.iv_process_over_get://确认到货
                    // A user whose role name equals the investment-staff role only gets a
                    // no-permission toast. Everyone else reaches the quantity check.
                    if (!TextUtils.isEmpty(dataModel.roleName) && dataModel.roleName.equals(RoleNames.investmentStaffRole(activity))) {//业务员不能确认到货
                        showToast(getStringRes(R.string.no_this_permission));
                    } else if (hasUnreceivedItems()){
                        processListener.handleRequest(REQUEST_ACTION.oneKeyReceive);
                    }else{
                        // Nothing is left to receive, so the request is not sent and the user is
                        // told instead.
                        showToast(getStringRes(R.string.all_receiving_not_repeat));
                    }
                    break;

                case R.id.tv_update_save://加工 编辑按钮 保存
                    processListener.handleRequest(REQUEST_ACTION.updateOrder);
                    break;


                // Same delete request as the update group's button. Only the visible group's
                // buttons can be tapped.
                case R.id.iv_process_delete://加工 加工继续 编辑按钮 删除
                    processListener.handleRequest(REQUEST_ACTION.deleteOrder);
                    break;
                case R.id.iv_process_copyadd://加工 加工继续 编辑状态 复制添加
                    processListener.handleRequest(REQUEST_ACTION.copyOrder);
                    break;
                case R.id.iv_process_continue://加工 加工继续
                    processListener.handleRequest(REQUEST_ACTION.continueProcess);
                    break;
                // Saves via updateOrder, like the update group, because the order already exists.
                case R.id.tv_continue_save://加工 加工继续 保存
                    processListener.handleRequest(REQUEST_ACTION.updateOrder);
                    break;
            }
        }
    }


    /**
     * The dialog cannot be cancelled by back or outside taps. Confirming finishes the activity,
     * and declining only dismisses the dialog.
     */
    public void showSaveConfirmDialog() {
        final TipDialog tipDialog = new TipDialog(activity);
        tipDialog.setListener(new TipDialog.TipCallback() {
            @Override
            public void onTipResult(Dialog dialog, boolean b, String s) {
                if (b) {
                    activity.finish();
                } else {
                    dialog.dismiss();
                }
            }
        });
        tipDialog.setCancelable(false);
        tipDialog.show();
        // getStringRes returns null if the activity is already finishing.
        tipDialog.setContentText(getStringRes(R.string.info_sure_save));
    }

    /**
     * Requires onInit to have found id_ForbiddenFrameView. The locking itself is delegated to the
     * frame.
     */
    public void resetForbiddenFrame() {
        forbiddenFrame.lockChildrenDelayed();
    }

}
