/*
 * Abstract list screen that shows rows of T with a swipe menu on each row, an add button and a
 * placeholder for when there is no data; loading, saving and deleting are left to subclasses.
 * onCreate binds the views, then runs initBaseView, initView and initListView in that order.
 * initListView calls loadData, installs a two-item swipe menu whose second item depends on the
 * row's view type, and sets the placeholder's visibility from dataList. The add and delete flows
 * record their kind in actionType and the swiped row in menuPosition before they reach the
 * abstract saveNewItem, deleteItem and doDelete, so subclasses read those fields to see what
 * triggered them. Each dialog is built on first use and reused.
 */
package com.dorbelia.mobile.activity.product;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.view.ProdColorNoRollSwipeMenuListView;
import com.dorbelia.mobile.view.SlideSwitch;
import com.dorbelia.mobile.view.dialog.CheckDialog;
import com.dorbelia.mobile.view.dialog.CommonDialog;
import com.dorbelia.mobile.view.dialog.InputDialog;
import com.dorbelia.mobile.view.dialog.InputDialogCallbacks;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenu;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuCreator;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuItem;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuListView;
import com.zalvania.base.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the row type held in dataList; this class never inspects elements, only whether the list is
 * empty.
 */
public abstract class BaseRollListActivity<T> extends BaseHttpActivity {

    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.smlv_data)
    protected ProdColorNoRollSwipeMenuListView smlv_data;
    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;
    @BindView(R.id.color_button_switch)
    protected SlideSwitch colorButtonSwitch;
    @BindView(R.id.ll_color_button_switch)
    protected RelativeLayout ll_color_button_switch;

    /**
     * Not assigned anywhere in this class.
     */
    protected BaseAdapter adapter;
    /**
     * refreshEmptyView only checks whether this is empty, so list and placeholder switch only when
     * that method runs after the list changes.
     */
    protected List<T> dataList = new ArrayList<>();


    /**
     * Built on the first call to showInputDialog and reused after that; null before then.
     */
    protected InputDialog inputDialog;
    private CheckDialog reasonDialog;
    private CommonDialog confirmDialog; //确认对话框
    /**
     * Holds actionAdd (11) when the add button starts the input flow and actionDelete (12) when
     * the first swipe item is tapped; nothing here resets it, so it keeps the last action.
     */
    protected int actionType;
    protected final int actionAdd = 11;
    protected final int actionDelete = 12;
    /**
     * Set to null whenever the input dialog is dismissed; nothing else in this class writes it.
     */
    protected String pendingInput = null;
    protected String currentName = null;
    /**
     * Row index of the last swipe-menu tap, stored before any dialog opens so that doDelete, which
     * takes no position, can find the row later.
     */
    protected int menuPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roll_list);
        ButterKnife.bind(this); // 让ButterKnife工作
        // Set before the init methods because every dialog built later takes activity as its
        // context.
        activity = this;
        // initListView reads the bound views, so binding has to come first; initView runs before
        // initListView, so a subclass's initView sees the views but loadData has not run yet.
        initBaseView();
        initView();
        initListView();
    }

    /**
     * Left empty, so HTTP results get no handling at this level.
     */
    @Override
    protected void onHttpResult(HttpResult result) {

    }

    /**
     * Back closes the screen through onBackPressed; the add button marks the action as an add and
     * goes to showInputDialog.
     */
    @OnClick({R.id.title_back_img, R.id.ll_submit})
    protected void rollClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                this.onBackPressed();
                break;

            case R.id.ll_submit:
                actionType = actionAdd;
                showInputDialog(); //添加
                break;

            default:
                break;

        }

    }

    /**
     * 对页面进行赋值操作
     */
    protected void initView() {

    }

    /**
     * Shows exactly one of the placeholder and the list, based on dataList at the moment of the
     * call; it does not watch the list, so the display changes only when it is called again.
     */
    protected void refreshEmptyView() {
        if (dataList.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
            smlv_data.setVisibility(View.GONE);
        } else {
            rl_no_data.setVisibility(View.GONE);
            smlv_data.setVisibility(View.VISIBLE);
        }
    }

    protected void initListView() {
        // The submit area becomes an add button with the add icon.
        ll_submit.setVisibility(View.VISIBLE);
        iv_submit.setImageResource(R.mipmap.icon_addclient);

        // Data is requested before the menu and listeners are set up; the closing refreshEmptyView
        // reflects whatever dataList holds by then.
        loadData();

        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // Every known view type gets the same two items and only the second title differs:
                // type 0 uses other_swipe_delete, type 1 uses noes, type 2 uses delete. Any other
                // type gets no items.
                switch (menu.getViewType()) {
                    case 0:
                        addMenuItems(menu, getString(R.string.other_swipe_delete));
                        break;

                    case 1:
                        addMenuItems(menu, getString(R.string.noes));
                        break;

                    case 2:
                        addMenuItems(menu, getString(R.string.delete));
                        break;
                }
            }
        };
        // set creator
        smlv_data.setMenuCreator(creator);

        // step 2. listener item click event
        smlv_data.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Saved first so that every branch below, including dialogs confirmed later, sees
                // the tapped row.
                menuPosition = position;
                // index follows the order in addMenuItems: 0 is the grey item, 1 is the red item.
                switch (index) {
                    // The grey item marks a delete action and hands the row to the subclass's
                    // deleteItem.
                    case 0:
                        actionType = actionDelete;
                        deleteItem(position);
                        break;

                    case 1:
                        // What the red item does depends on the row's view type: confirm asks
                        // first, risk opens the risk dialog with the row position, and direct
                        // deletes at once. Other types do nothing.
                        if (menu.getViewType() == ProdColorNoRollSwipeMenuListView.VIEW_TYPE_CONFIRM) {
                            showConfirmDialog(getString(R.string.product_tip_delete_color));
                        } else if (menu.getViewType() == ProdColorNoRollSwipeMenuListView.VIEW_TYPE_RISK) {
                            showRiskDialog(getString(R.string.order_color_unavailable_tip), false, position);
                        } else if (menu.getViewType() == ProdColorNoRollSwipeMenuListView.VIEW_TYPE_DIRECT) {
                            doDelete();
                        }
                        break;
                }

                return false;
            }
        });
        // set SwipeListener
        smlv_data.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // swipe start
            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
            }
        });
        refreshEmptyView();
    }

    /**
     * Adds two items, each 90dp wide, to one swipe menu: first a grey item titled
     * other_swipe_update, then a red item with the given title. This order fixes the indexes the
     * click listener switches on.
     */
    private void addMenuItems(SwipeMenu menu, String title) {
        // 编辑
        SwipeMenuItem updateMenuItem = new SwipeMenuItem(getApplicationContext());
        updateMenuItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
        updateMenuItem.setWidth(DisplayUtil.dip2px(getApplicationContext(), 90));
        updateMenuItem.setTitle(getString(R.string.other_swipe_update));
        updateMenuItem.setTitleSize(14);
        updateMenuItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(updateMenuItem);

        // 删除
        SwipeMenuItem delMenuItem = new SwipeMenuItem(getApplicationContext());
        delMenuItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
        delMenuItem.setWidth(DisplayUtil.dip2px(getApplicationContext(), 90));
        delMenuItem.setTitle(title);
        delMenuItem.setTitleSize(14);
        delMenuItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(delMenuItem);

    }

    protected abstract void loadData();

    protected abstract void deleteItem(int position);

    /**
     * Builds the confirm dialog on the first call and reuses it; a call made while it is showing
     * is ignored, new message included. Confirm calls doDelete, either button dismisses, and
     * setCancelable(false) means only the buttons close it.
     */
    protected void showConfirmDialog(String msg) {
        if (confirmDialog == null) {
            confirmDialog = new CommonDialog(activity).setPositiveButton(activity.getResources().getString(R.string.ok))
                    .setNegativeButton(activity.getResources().getString(R.string.cancel))
                    .setDialogListener(new CommonDialog.DialogListener() {
                        @Override
                        public void onConfirm(Dialog dialog, boolean isConfirm, String
                                inputValue) {
                            if (isConfirm) {
                                doDelete();
                            }
                            dialog.dismiss();
                        }
                    });
            confirmDialog.setCancelable(false);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            // The message is set after show() on every display, so the reused dialog always shows
            // the latest text.
            confirmDialog.setMessage(msg);
        }
    }

    /**
     * 风险提示对话框，确认后执行删除
     */
    protected void showRiskDialog(String msg, boolean showReasonState, int position) {
        // Built once and reused, like the confirm dialog; the listener looks only at ok, ignores
        // the reason and both state flags, and calls doDelete.
        if (reasonDialog == null) {
            reasonDialog = new CheckDialog(activity).setPositiveButton(getString(R.string.continues))
                    .setNegativeButton(getString(R.string.think))
                    .setCheckListener(new CheckDialog.OnCheckConfirmListener() {
                        @Override
                        public void onCheckConfirm(Dialog dialog, boolean ok, String reason,
                                                   boolean currentState, boolean outState) {
                            if (ok) {
                                doDelete();
                            }
                            dialog.dismiss();
                        }
                    });
            reasonDialog.setCancelable(false);
        }

        if (!reasonDialog.isShowing()) {
            reasonDialog.show();
            reasonDialog.setMessage(msg);
            // The check value joins the flag and the position with a slash; for example false and
            // row 3 give "false/3".
            reasonDialog.setCheckValue(showReasonState + "/" + position);
            reasonDialog.setCheckTip(getString(R.string.risk_tip));
        }
    }

    protected void showInputDialog() {
        // Created only on the first call and kept in inputDialog; later calls leave it as it is.
        if (inputDialog == null) {
            inputDialog = new InputDialog(activity);
            inputDialog.setPositiveButton(activity.getResources().getString(R.string.ok))
                    .setNegativeButton(activity.getResources().getString(R.string.cancel))
                    .setInputListener(new InputDialogCallbacks.OnInputConfirmListener() {
                        @Override
                        public void onInputConfirm(Dialog dialog, boolean ok, String inputValue, String extraData) {
                            // On confirm the text is trimmed. A blank value such as "   " shows a
                            // toast and keeps the dialog open; anything else goes to saveNewItem
                            // and closes it. Cancel just closes it.
                            if (ok) {
                                if (inputValue != null)
                                    inputValue = inputValue.trim();
                                if (!TextUtils.isEmpty(inputValue)) {
                                    saveNewItem(inputValue);
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(activity, activity.getResources().getString(R.string.info_no_null), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
            inputDialog.setCancelable(false); // 外部无法取消
            // Every dismissal, whether after a save or a cancel, clears pendingInput.
            inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    BaseRollListActivity.this.pendingInput = null;
                }
            });
        }
    }

    /**
     * Receives the trimmed, non-empty text from the input dialog.
     */
    protected abstract void saveNewItem(String name);

    /**
     * Called with no arguments from the confirm, risk and direct paths; the row to delete is in
     * menuPosition.
     */
    protected abstract void doDelete();
}
