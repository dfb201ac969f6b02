/*
 * Sales-order detail screen built on BaseSalesDetailActivity. It sets module flags, relabels the
 * shared order layout for sales, chooses the bottom-bar layout for locked, return and normal
 * modes, and gates the reject switch by permission. refreshOrderView reinstalls the reject switch
 * on every refresh. The two create methods build intents for the follow-up sale and purchase
 * pages. State such as order, isLocked and isReturnMode is shared with the base class and read
 * here.
 */
package com.dorbelia.mobile.activity.sales;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.utility.PermissionChecker;
import com.dorbelia.mobile.view.SlideSwitch;

import java.util.ArrayList;
import java.util.List;

public class SalesDetailActivity extends BaseSalesDetailActivity {

    @BindView(R.id.ll_sales_return_bottom_operate)
    protected LinearLayout ll_sales_return_bottom_operate;
    @BindView(R.id.ll_delete_2)
    protected LinearLayout ll_delete_2; /*删除 草稿按钮*/
    @BindView(R.id.iv_sales_return_delete)
    protected ImageView iv_sales_return_delete;
    @BindView(R.id.ll_create_purchase_return)
    protected LinearLayout ll_create_purchase_return; /*保存到退货单按钮*/
    @BindView(R.id.iv_create_purchase_return)
    protected ImageView iv_create_purchase_return;
    @BindView(R.id.ll_sale_return_copyadd)
    protected LinearLayout ll_sale_return_copyadd;
    @BindView(R.id.tv_create_purchase_return)
    protected TextView tv_create_purchase_return;
    @BindView(R.id.tv_save_2)
    protected TextView tv_save_2;


    private boolean isDraftFlag = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These three values are set before super.onCreate so they are already in place while the
        // base creation steps run.
        pageModule = "sales"; // set page module.
        allowReject = true;
        allowCopy = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageRouteName() {
        return "SalesDetailActivity";
    }


    @Override
    protected void refreshButtonStates() {
        /*锁*/
        if (isLocked) {
            // A locked order uses the base class's buttons unchanged.
            super.refreshButtonStates();
        }
        /*退货*/
        else if (isReturnMode) {
            /*标题*/
            title_txt.setText(returnTitle);
            /* 底部“更多”按鈕 */
            ll_submit.setVisibility(View.VISIBLE);
            // In return mode the submit slot shows a "more" icon and the print slot shows a
            // sale-list icon, so those buttons keep their positions but change meaning.
            iv_submit.setImageResource(R.mipmap.more);
            /*销售单列表*/
            iv_print.setImageResource(R.mipmap.v26_icon_order_sale_list);
            // The reject and linked-receipt rows are hidden, and so are the normal content and the
            // normal bottom bar, leaving only the return bar.
            rl_reject.setVisibility(View.GONE);
            rl_associate_receive.setVisibility(View.GONE);

            ll_normal.setVisibility(View.GONE);
            ll_normal_bottom_operate.setVisibility(View.GONE);

            rl_paid_amt.setVisibility(View.VISIBLE);
            ll_sales_return_bottom_operate.setVisibility(View.VISIBLE);
            /*草稿打印*/
            iv_sales_return_delete.setImageResource(R.mipmap.v26_icon_order_sales_draft_print);
            /*保存到退货单*/
            ll_create_purchase_return.setVisibility(View.VISIBLE);
            // The copy-add entry and the text label are hidden, so this button shows only its
            // draft-save icon.
            ll_sale_return_copyadd.setVisibility(View.GONE);
            tv_create_purchase_return.setVisibility(View.GONE);
            iv_create_purchase_return.setImageResource(R.mipmap.v26_icon_order_sales_save_draft);

            /*保存草稿到正式销售单*/
            tv_save_2.setText(getString(R.string.save_to_sale_order));
            ll_delete_2.setVisibility(View.VISIBLE);
        }
        /*正常*/
        else {
            // Normal mode runs the base layout first, then forces the paid-amount row on and the
            // return-only bar off, overriding whatever the base set for them.
            super.refreshButtonStates();
            rl_paid_amt.setVisibility(View.VISIBLE);
            ll_sales_return_bottom_operate.setVisibility(View.GONE);
        }
    }


    /**
     * 根据驳回权限设置驳回开关的触摸监听。
     */
    private void setupRejectSwitch() {
        /*驳回*/
        canReject = PermissionChecker.checkPermission(activity, getCurrentUserName(), gson, "biz:sales:reject", order.getCreateBy(), true, false, false, "", "");
        // The working listener is installed only when the switch is showing and the user holds the
        // sales reject permission, checked against the order's creator.
        if (slide_reject.getVisibility() == View.VISIBLE && canReject) {
            /*驳回按钮*/
            slide_reject.setTouchListener(new SlideSwitch.SlideTouchListener() {
                @Override
                public void onClick(View view) {
                    /*该订单不是已终止状态*/
                    if (!"stop".equals(order.getOrderStatus())) {
                        // Records which action the confirm dialog should carry out; an order
                        // already in "stop" status ignores the tap.
                        pendingDialogAction = 5;
                        showConfirmDialog(getString(R.string.str_reject_this_order_tip));
                    }
                }
            });
        } else {
            // Without permission the switch is held at "no", and a tap only sends a request for a
            // different reject permission for this order number.
            slide_reject.setNo(true);
            slide_reject.setTouchListener(new SlideSwitch.SlideTouchListener() {
                @Override
                public void onClick(View view) {
                    /*检验驳回权限*/
                    sendRequestWithProgress(gson, "biz:salesdelivery:reject", orderNumber, true);
                }
            });
        }

    }


    @Override
    protected void initLists() {
        super.initLists();
        iv_client_right.setVisibility(View.VISIBLE);
        // Page state is refreshed right after the base lists are built and before the sales labels
        // and rows below are set.
        refreshPageState();

        /*交货日期*/
        rl_plan_date.setVisibility(View.VISIBLE);
        /*进货日期*/
        rl_sale_purchase_date.setVisibility(View.VISIBLE);
        /*交货日期-》销售日期*/
        tv_delivery_date_label.setText(getString(R.string.sale_date));
        /*订单编号-》销售单号*/
        tv_order_number.setText(getString(R.string.sale_order_number));
        /*订单编号hint-》销售单号*/
        et_order_number.setHint(getString(R.string.sale_order_number));

        /*增值税差额开关*/
        rl_vat.setVisibility(View.VISIBLE);
        iv_add_product.setVisibility(View.VISIBLE);
        // Return settings and other amounts stay hidden on this page, while adding products stays
        // available.
        ll_return_bill_other_setting.setVisibility(View.GONE);
        /*销售单对应进货单*/
        ll_sale_purchase_bill.setVisibility(View.VISIBLE);
        rl_other_amt.setVisibility(View.GONE);
        /*驳回*/
        rl_reject.setVisibility(View.VISIBLE);
        /*关联收款*/
        rl_associate_receive.setVisibility(View.VISIBLE);
        /*销售对应进货单*/
        tv_sales_to_purchase_label.setText(getResources().getString(R.string.about_purchase_order));
    }

    @Override
    protected void refreshOrderView() {
        super.refreshOrderView();
        // Resets the switch to "no" on every refresh before setupRejectSwitch reinstalls the tap
        // listener.
        slide_reject.setNo(true);
        setupRejectSwitch();
    }


    //进入到新建销售单页面
    @Override
    public Intent createReturnIntent() {
        // Collects the product id of each detail line; with no details the list stays empty.
        List<Long> localPostProIdList = new ArrayList<>();
        if (order != null && order.getDetails() != null && !order.getDetails().isEmpty()) {
            for (OrderDetailVO detailVO : order.getDetails()) {
                /*产品id*/
                localPostProIdList.add(detailVO.getProduct().getId());
            }
        }
        // The ids and the cleared numbers are written into this page's own order, so the order
        // object shown here changes as soon as this is called.
        order.setLocalPostProIdList(localPostProIdList);
        /* 把订单编号置为空（不赋值） */
        order.setOrderNumber("");
        /*对比用的订单编号也置为空*/
        order.setCompareOrderNumber("");
        // The intent carries no extras.
        return new Intent(this, SaleActivity.class);
    }

    @Override
    public Intent createPurchaseIntent() {
        // Returns a bare intent for the purchase page with no extras set.
        return new Intent(this, PurchaseActivity.class);
    }

}
