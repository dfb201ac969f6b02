/*
 * Shows a single SearchPopWindow at the top of an Activity's content, dims the window behind it
 * and toggles the soft keyboard. Its clear, search and option callbacks all go to one
 * SearchTextListener. The popup is created on the first show and reused after that, so searchText
 * is used only on that first call. As a DrawerStateListener it learns whether the input view
 * should show: with no popup yet, the wish is stored in visible and applied on show, otherwise it
 * is applied directly and visible is cleared. Dismissing the popup restores full window opacity.
 */
package com.dorbelia.mobile.report.helper;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.dorbelia.mobile.view.TitleSimpleSelectView;
import com.dorbelia.mobile.view.popupWindow.SearchPopWindow;

/**
 * 搜索弹窗控制器
 * 封装 SearchPopWindow 的显示、回调管理和窗口透明度处理
 */
public class SearchPopupController implements SlideSelectPresenter.DrawerStateListener {

    private SearchTextListener listener;
    private SearchPopWindow popup;
    /**
     * null means there is no pending wish, and true or false is the wish onOpen or onClose
     * recorded before any popup existed.
     */
    private Boolean visible = null;

    private SearchPopupController() {

    }

    /**
     * 创建控制器
     */
    public static SearchPopupController create() {
        return new SearchPopupController();
    }

    /**
     * 设置搜索监听
     */
    public void setListener(SearchTextListener listener) {
        this.listener = listener;
    }

    /**
     * 显示搜索弹窗
     */
    public void show(Activity activity, String searchText) {
        if (popup == null) {
            popup = new SearchPopWindow(activity, searchText);
        }

        // Returning here avoids dimming the window and toggling the keyboard a second time.
        if (popup.isShowing()) {
            return;
        }

        if (null != visible) {
            if (visible) {
                popup.showInputView();
            } else {
                popup.hideInputView();
            }
        }

        View parentView = activity.getWindow().findViewById(android.R.id.content);
        popup.showAtLocation(parentView, Gravity.TOP, 0, 0);

        // 使背景变暗
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // 0.4 makes the activity window mostly transparent while the popup is up.
        params.alpha = 0.4f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);

        // 切换软键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // This toggles rather than shows, so the result depends on whether the keyboard is
            // already up.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // 关闭时恢复透明度
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreWindow(activity);
            }
        });

        // 清除按钮监听
        popup.titleSelectView.setClearListener(new TitleSimpleSelectView.OnClearListener() {
            @Override
            public void onClear() {
                if (listener != null) {
                    // A clear reports a null key through onSelect.
                    listener.onSelect(null);
                }
            }
        });

        // 搜索回调
        popup.setSearchListener(new SearchPopWindow.SearchListener() {
            @Override
            public void onSearch(String key) {
                if (listener != null) {
                    // A submitted search goes to onSelect, while a picked option goes to onInput.
                    listener.onSelect(key);
                }
            }
        }).setSelectListener(new SearchPopWindow.OptionSelectListener() {
            @Override
            public void onOptionSelected(String text) {
                if (listener != null) {
                    listener.onInput(text);
                }
            }
        });
    }

    /**
     * 恢复窗口透明度
     */
    private void restoreWindow(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Full opacity goes together with clearing the dim flag that show added.
        params.alpha = 1f;
        if (params.alpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(params);
    }

    /**
     * 检查是否正在显示
     */
    public boolean isShowing() {
        // Reports the popup's title-selected state, not whether it is on screen, and is false
        // before the first show.
        return popup != null && popup.isTitleSelected();
    }

    /**
     * 清空搜索
     */
    public void dismiss() {
        if (popup != null) {
            // Clears the text and resets the title, but leaves the popup window open or closed as
            // it is.
            popup.setSearchText(null);
            popup.resetTitleView();
        }
    }

    @Override
    public void onOpen() {
        if (popup != null) {
            // The popup exists, so the wish is applied now and nothing is kept for later.
            visible = null;
            popup.showInputView();
        } else {
            visible = true;
        }
    }

    @Override
    public void onClose() {
        if (popup != null) {
            visible = null;
            popup.hideInputView();
        } else {
            visible = false;
        }
    }

    /**
     * 搜索监听接口
     */
    public interface SearchTextListener {
        void onSelect(String key);

        void onInput(String key);
    }
}
