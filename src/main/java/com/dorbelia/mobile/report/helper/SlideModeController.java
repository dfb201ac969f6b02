/*
 * Decides from a report mode and type whether a SlideTitleView shows its full-look control, and
 * passes clicks on it to a TitleClickListener. The constructor derives searchMode from a fixed set
 * of modes. bind applies it by either registering the click handler or hiding the control, and
 * setMode replaces the flag and binds again. Nothing is applied on creation, so bind must be
 * called once.
 */
package com.dorbelia.mobile.report.helper;

import android.text.TextUtils;

import com.dorbelia.mobile.view.SlideView.SlideTitleView;

/**
 * 滑窗标题控制器
 * 管理标题模式切换
 */
public class SlideModeController {

    private SlideTitleView titleView;
    private boolean searchMode;
    private TitleClickListener listener;

    private SlideModeController(SlideTitleView titleView, String mode, String type) {
        this.titleView = titleView;
        // mode must not be null, because a switch on a null String throws NullPointerException.
        this.searchMode = isDateMode(mode, type);
    }

    /**
     * 创建控制器
     */
    public static SlideModeController create(SlideTitleView titleView, String mode, String type) {
        return new SlideModeController(titleView, mode, type);
    }

    /**
     * 设置点击监听
     */
    public void setListener(TitleClickListener listener) {
        this.listener = listener;
    }

    /**
     * 绑定标题
     */
    public void bind() {
        if (searchMode) {
            titleView.setFullLookListener(new SlideTitleView.FullLookClickListener() {
                @Override
                public void onFullLookClick() {
                    // The listener is read at click time, so setListener may come after bind.
                    if (listener != null) {
                        listener.onTitleClick();
                    }
                }
            });
        } else {
            titleView.hideFullLook();
        }
    }

    /**
     * 设置模式
     */
    public void setMode(boolean mode) {
        this.searchMode = mode;
        bind();
    }

    /**
     * 判断是否需要日期模式
     */
    private boolean isDateMode(String mode, String type) {
        switch (mode) {
            case "Income":
            case "Expense":
            case "FundFlowReportActivity":
            case "SaleDebt":
            case "PurchaseArrears":
            case "deliveryDetail":
            case "ReceivingDetail":
                return true;
            case "clientAccount":
            case "supplierAccount":
                // The two account modes count only when type equals "sumStatement", and a null or
                // empty type gives false.
                return !TextUtils.isEmpty(type) && "sumStatement".equals(type);
            default:
                return false;
        }
    }

    /**
     * 标题点击监听
     */
    public interface TitleClickListener {
        void onTitleClick();
    }
}
