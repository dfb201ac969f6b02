/*
 * Drives the title bar of a bill detail screen from the shared ProcessDataModel. On construction
 * it grows the action bar by the status bar height, then onInit sets the title text and icons from
 * the order type and whether the order is new. Taps on the bar and on a popup menu become
 * REQUEST_ACTION values passed to a BillDetailTitleRequestListener, which performs the actual
 * work. Without that listener, every click is ignored. refresh simply reruns onInit against the
 * current model state.
 */
package com.dorbelia.mobile.process.reconsitution.viewbinding;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.process.reconsitution.ProcessDataModel;
import com.dorbelia.mobile.process.reconsitution.request.BillDetailTitleRequestListener;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.BillFilterButton;
import com.dorbelia.mobile.view.CustomPopupWindow;
import com.dorbelia.mobile.view.ViewUtils;

public class BillDetailTitleVBinding extends BaseActivityVBinding {

    @BindView(R.id.title_back_img)
    protected LinearLayout titleBackImg;
    @BindView(R.id.iv_print)
    protected ImageView iv_print;
    @BindView(R.id.ll_print)
    protected LinearLayout ll_print;
    @BindView(R.id.filter_button)
    protected BillFilterButton filterButton;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.title_txt)
    protected TextView titleTxt;

    /**
     * Assigned only after initActionBar in the one-argument constructor, so anything that
     * initActionBar calls must not use it.
     */
    ProcessDataModel dataModel;
    private CustomPopupWindow popupWindow;
    private BillDetailTitleRequestListener actionHandler;
    

    /**
     * This constructor neither sets actionHandler nor runs onInit; only the two-argument
     * constructor does both, in that order.
     */
    protected BillDetailTitleVBinding(Activity activity) {
        super(activity);
        initActionBar();
        dataModel = ProcessDataModel.getInstance();
    }

    protected BillDetailTitleVBinding(Activity activity, BillDetailTitleRequestListener actionHandler) {
        this(activity);
        this.actionHandler = actionHandler;
        // onInit runs after the handler is stored, once the model reference exists.
        onInit();
    }

    public static BillDetailTitleVBinding create(Activity activity, BillDetailTitleRequestListener actionHandler) {
        return new BillDetailTitleVBinding(activity, actionHandler);
    }

    @Override
    protected int getLayoutId() {
        return R.id.bill_detail_actionbar;
    }

    @Override
    protected String getLogTag() {
        return "BillDetailTitleVBinding";
    }

    void initActionBar() {
        RelativeLayout topLayout = (RelativeLayout) activity.findViewById(R.id.bill_detail_actionbar);
        adjustActionBarHeight(topLayout);
    }

    // Extends the action bar by the status bar height
    void adjustActionBarHeight(View topLayout) {
        int statusHeight = ViewUtils.getStatusBarHeight(activity);
        // The status bar height is added to the current layout height, so each call grows the bar
        // again; for example, a 48 px bar with a 24 px status bar becomes 72 px, and a second call
        // would make it 96 px.
        topLayout.getLayoutParams().height += statusHeight;
        topLayout.setLayoutParams(topLayout.getLayoutParams());
    }


    @Override
    public void onInit() {
        super.onInit();

        // An empty or null order type logs an error and returns before either the title or the
        // submit button is touched.
        if (TextUtils.isEmpty(dataModel.orderType)) {
            Log.e(logTag, ">>> initView ERROR orderType = NULL");
            return;
        }

        // Order types other than these three leave the title text as it already is.
        switch (dataModel.orderType) {
            case "process":
                if (dataModel.isNewOrder)
                    titleTxt.setText(getStringRes(R.string.new_process));
                else
                    titleTxt.setText(getStringRes(R.string.detail_process));

                break;
            case "sales":
                if (dataModel.isNewOrder)
                    titleTxt.setText(getStringRes(R.string.crerate_sale_order));
                else
                    titleTxt.setText(getStringRes(R.string.str_sales_order_detail));
                break;
            case "purchase":
                if (dataModel.isNewOrder)
                    titleTxt.setText(getStringRes(R.string.create_Purchase));
                else
                    titleTxt.setText(getStringRes(R.string.str_purchase_order_detail));
                break;
            default:
                break;
        }
        // Existing orders show the submit button and switch both icons, so the print slot now
        // serves as a list entry point.
        if (!dataModel.isNewOrder){
            ll_submit.setVisibility(View.VISIBLE);
            iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_more);
            iv_print.setImageResource(R.mipmap.v26_icon_order_sale_list);
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        onInit();
    }


    /**
     * filter_button and title_txt are wired to this method but have no case in the switch below,
     * so tapping them does nothing.
     */
    @OnClick({R.id.title_back_img, R.id.ll_print, R.id.filter_button, R.id.ll_submit, R.id.title_txt})
    public void onViewClicked(View view) {

        // The back button also goes through this check, so without an action handler it does not
        // navigate back either.
        if (actionHandler == null){
            return;
        }


        switch (view.getId()){
            case R.id.title_back_img:
                activity.onBackPressed();
                break;

            case R.id.ll_print:
                // Reads the same singleton as dataModel; when the order detail is missing, a toast
                // is shown and no request is sent.
                if (ProcessDataModel.getInstance().orderDetailVo == null) {
                    ToastUtil.showToast(activity, getStringRes(R.string.order_data_no_receive));
                    break;
                }
                // For an existing order the print slot requests the list screen; for a new order
                // it requests printing.
                if (!dataModel.isNewOrder) {
                    // 跳转至列表
                    requestJumpList();
                } else {
                    requestPrint();
                }
                break;
            case R.id.ll_submit:
                showPopupMenu();
                break;
        }
    }

    protected void showPopupMenu() {

        View popupView = LayoutInflater.from(activity).inflate(R.layout.popu_window, null);

        // For order types containing "refund" whose owner has the cancel flag unset, the
        // save-and-create entry and its divider are hidden.
        if (dataModel.orderType.contains("refund") &&
                !dataModel.ownerVO.getOwnerBizVO().isOrderCancelFlag()) {
            popupView.findViewById(R.id.ll_save_create).setVisibility(View.GONE);
            popupView.findViewById(R.id.line).setVisibility(View.GONE);
        }

            // Share-picture is shown for every order type, while share-order and its separator are
            // shown only for "sales".
            popupView.findViewById(R.id.ll_share_picture).setVisibility(View.VISIBLE);

            if ("sales".equals(dataModel.orderType)) {
                popupView.findViewById(R.id.view_sperate_line_2).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.ll_share_order).setVisibility(View.VISIBLE);
            } else {
                popupView.findViewById(R.id.view_sperate_line_2).setVisibility(View.GONE);
                popupView.findViewById(R.id.ll_share_order).setVisibility(View.GONE);
            }

        bindPopupClicks(popupView);

        // The popup is anchored below the title bar's print area, offset 20 px down, and dims the
        // background to 0.7.
        popupWindow = new CustomPopupWindow.Builder(activity)
                .setContentView(popupView)
                .setDimBackground(true)
                .setDimAmount(0.7f)
                .build().showAsDropDown(ll_print, 0, 20);
    }

    private void bindPopupClicks(View popupView) {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the action is sent, and this still happens when no
                // handler is set.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                if (actionHandler == null)
                    return;

                switch (v.getId()) {
                    case R.id.ll_print:
                        requestPrint();
                        break;
                    case R.id.ll_share_picture:
                        requestSharePicture();
                        break;
                    case R.id.ll_share_order:
                        requestShareOrder();
                        break;
                    case R.id.ll_email:
                        requestSendEmail();
                        break;
                    case R.id.ll_save_create:
                        requestSaveAndCreate();
                        break;
                }
            }
        };

        // This ll_print is looked up inside the popup view, separate from the title bar's ll_print
        // that shares the same id.
        popupView.findViewById(R.id.ll_print).setOnClickListener(clickListener);
        popupView.findViewById(R.id.ll_email).setOnClickListener(clickListener);
        popupView.findViewById(R.id.ll_save_create).setOnClickListener(clickListener);
        popupView.findViewById(R.id.ll_share_picture).setOnClickListener(clickListener);
        popupView.findViewById(R.id.ll_share_order).setOnClickListener(clickListener);
    }

    /**
     * These values are passed to the listener's handleRequest to tell it which action the user
     * picked.
     */
    public enum REQUEST_ACTION {
        jumpListActivity, saveAndCreate, print, sharePicture, shareOrder, sendEmail
    }

    /**
     * The request methods call actionHandler directly, relying on their callers having already
     * checked it for null.
     */
    void requestJumpList() {
        actionHandler.handleRequest(REQUEST_ACTION.jumpListActivity);
    }

    void requestSaveAndCreate() {
        actionHandler.handleRequest(REQUEST_ACTION.saveAndCreate);
    }

    void requestPrint() {
        actionHandler.handleRequest(REQUEST_ACTION.print);
    }

    void requestSharePicture() {
        actionHandler.handleRequest(REQUEST_ACTION.sharePicture);
    }

    void requestShareOrder() {
        actionHandler.handleRequest(REQUEST_ACTION.shareOrder);
    }

    void requestSendEmail() {
        actionHandler.handleRequest(REQUEST_ACTION.sendEmail);
    }

}
