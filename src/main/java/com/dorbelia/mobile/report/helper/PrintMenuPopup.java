/*
 * Builds a print menu popup below an anchor view and passes taps on its four rows to a
 * MenuActionListener. Each show call inflates a fresh layout, wires the clicks and makes four
 * views visible. It then calls the MenuShowListener and only after that builds the
 * CustomPopupWindow, keeping what showAsDropDown returns in popup so that a tap can dismiss it.
 * showListener must be set before show. menuListener is read at tap time, so it may be set later.
 */
package com.dorbelia.mobile.report.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CustomPopupWindow;

/**
 * 打印菜单弹窗控制器
 * 封装打印菜单的显示和交互
 */
public class PrintMenuPopup {

    /**
     * Null until the first show, and the click handler skips dismissing while it is null.
     */
    private CustomPopupWindow popup;
    private MenuActionListener menuListener;
    private MenuShowListener showListener;
    private View contentView;

    private PrintMenuPopup() {
    }

    /**
     * 创建控制器
     */
    public static PrintMenuPopup create() {
        return new PrintMenuPopup();
    }

    /**
     * 设置菜单项点击监听
     */
    public void setMenuListener(MenuActionListener listener) {
        this.menuListener = listener;
    }

    /**
     * 设置显示监听
     */
    public void setShowListener(MenuShowListener listener) {
        this.showListener = listener;
    }

    /**
     * 显示打印菜单
     */
    public void show(Activity activity, View anchor) {
        // A new view is made on every call, so contentView and getContentView always refer to the
        // latest menu.
        contentView = LayoutInflater.from(activity).inflate(R.layout.popwindow_data_2, null);
        bindClicks(contentView);

        contentView.findViewById(R.id.ll_email).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.view_sperate_line_1).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.view).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.ll_share_picture).setVisibility(View.VISIBLE);

        if (showListener != null) {
            // Runs before the popup is built, so the listener can still adjust the rows that
            // getContentView exposes.
            showListener.onMenuShown();
        }

        // popup holds the value that showAsDropDown returns, and the click handler dismisses it.
        popup = new CustomPopupWindow.Builder(activity)
                .setContentView(contentView)
                .setDimAmount(0.7f)
                .setDimBackground(true)
                .build().showAsDropDown(anchor, -90, -30);
    }

    /**
     * 绑定菜单项点击事件
     */
    protected void bindClicks(View view) {
        // One listener serves all four rows and chooses the action by the clicked view's id.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the action runs, including for ids that match no case.
                if (popup != null) {
                    popup.dismiss();
                }

                switch (v.getId()) {
                    case R.id.ll_print:
                        if (menuListener != null) {
                            menuListener.onPrint();
                        }
                        break;
                    case R.id.ll_search:
                        if (menuListener != null) {
                            menuListener.onSearch();
                        }
                        break;
                    case R.id.ll_email:
                        if (menuListener != null) {
                            menuListener.onEmail();
                        }
                        break;
                    case R.id.ll_share_picture:
                        if (menuListener != null) {
                            menuListener.onSharePicture();
                        }
                        break;
                }
            }
        };

        view.findViewById(R.id.ll_print).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_email).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_search).setOnClickListener(clickListener);
        view.findViewById(R.id.ll_share_picture).setOnClickListener(clickListener);
    }

    /**
     * 获取内容视图
     */
    public View getContentView() {
        // Null until show has been called.
        return contentView;
    }

    /**
     * 菜单项点击监听
     */
    public interface MenuActionListener {
        void onPrint();

        void onEmail();

        void onSearch();

        void onSharePicture();
    }

    /**
     * 菜单显示监听
     */
    public interface MenuShowListener {
        void onMenuShown();
    }
}
