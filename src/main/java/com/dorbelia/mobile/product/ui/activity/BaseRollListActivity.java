/*
 * Abstract base for list screens whose rows carry a two-button swipe menu: update at index 0, and
 * a second button titled operate for existing rows or delete for new ones. onCreate binds the
 * layout, calls refreshYards and then initListView, which asks the subclass for its adapter,
 * installs the menus and shows either the list or the no-data view. Subclasses supply editing,
 * adding by name, the adapter, and the action run when a confirm or risk dialog is accepted.
 * requestCode tells them whether the current input is an add or an edit.
 */
package com.dorbelia.mobile.product.ui.activity;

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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.view.ProdColorNoRollSwipeMenuListView;
import com.dorbelia.mobile.view.SlideSwitch;
import com.dorbelia.mobile.view.dialog.InputDialog;
import com.dorbelia.mobile.view.dialog.MultiTipDialog;
import com.dorbelia.mobile.view.dialog.PlainInputDialog;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenu;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuCreator;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuItem;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuListView;
import com.zalvania.base.util.DensityUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseRollListActivity<T> extends BaseHttpActivity {
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.smlv_data)
    protected ProdColorNoRollSwipeMenuListView smlv_data;
    @BindView(R.id.color_button_switch)
    protected SlideSwitch colorButtonSwitch;
    @BindView(R.id.ll_color_button_switch)
    protected RelativeLayout ll_color_button_switch;
    @BindView(R.id.sv_list_container)
    protected ScrollView listContainerView;
    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;

    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    protected PlainInputDialog inputDialog;
    /**
     * requestCode holds addRequestCode or editRequestCode for the current input; selectedPosition
     * is the row whose swipe menu was tapped last.
     */
    protected int requestCode, selectedPosition;
    protected String message;
    protected BaseAdapter adapter;
    private MultiTipDialog riskDialog;
    private TipDialog confirmDialog;
    private final int operateMenuId = 0;
    private final int deleteMenuId = 1;
    protected final int addRequestCode = 11, editRequestCode = 12;
    /**
     * Rows shown by the list; refreshEmptyState picks the empty view from its size.
     */
    protected List<T> items = new ArrayList();
    /**
     * pendingName is reset to null whenever the input dialog is dismissed.
     */
    protected String pendingName = null, currentName = null;
    protected Type resultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();

    /**
     * Empty, so responses are dropped unless a subclass overrides this.
     */
    @Override
    protected void handleResult(HttpResult result) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_roll_list);
        ButterKnife.bind(this);
        // Set before initListView, since the dialogs are built with activity.
        activity = this;

        initStatusBar();
        // Empty hook run before the list is set up, so a subclass can fill items before the
        // empty-state check.
        refreshYards();
        initListView();

    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    protected void rollClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.ll_submit:
                // The add button marks the input as an add before the input dialog is prepared.
                requestCode = addRequestCode;
                showInputDialog();
                break;
        }
    }

    protected void refreshYards() {

    }


    /**
     * With no rows, the no-data view replaces the scroll container; call again whenever items
     * changes.
     */
    protected void refreshEmptyState() {
        if (items.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
            listContainerView.setVisibility(View.GONE);
        } else {
            rl_no_data.setVisibility(View.GONE);
            listContainerView.setVisibility(View.VISIBLE);
        }
    }

    protected void initListView() {
        ll_submit.setVisibility(View.VISIBLE);
        iv_submit.setImageResource(R.mipmap.icon_addclient);

        // The adapter is installed before the menus and before the empty-state check.
        setupListAdapter();
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // View types other than these two get no menu buttons.
                if (menu.getViewType() == ProdColorNoRollSwipeMenuListView.TYPE_EXISTING) {
                    addSwipeButtons(menu, getString(R.string.operate));
                } else if (menu.getViewType() == ProdColorNoRollSwipeMenuListView.TYPE_NEW) {
                    addSwipeButtons(menu, getString(R.string.delete));
                }
            }
        };

        // set creator
        smlv_data.setMenuCreator(creator);

        // step 2. listener item click event
        smlv_data.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // index follows the order in which addSwipeButtons adds the buttons: 0 is update,
                // 1 is the operate or delete button.
                selectedPosition = position;
                switch (index) {
                    case 0:
                        // Edit is marked before onEditItem runs, so a subclass can read
                        // requestCode there.
                        requestCode = editRequestCode;
                        onEditItem(position);
                        break;
                    case 1:
                        onSwipeSecondaryAction();
                        break;
                }
                return false;
            }
        });

        smlv_data.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {

            }

            @Override
            public void onSwipeEnd(int position) {

            }

        });


        // Runs last, once the subclass adapter and items are in place.
        refreshEmptyState();

    }

    /**
     * Adds two 90dp buttons in a fixed order, grey update first and red second with the given
     * title; onMenuItemClick depends on this order.
     */
    private void addSwipeButtons(SwipeMenu menu, String text) {
        // create "edit" item
        SwipeMenuItem editItem = new SwipeMenuItem(getApplicationContext());
        editItem.setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));
        editItem.setWidth(DensityUtil.dp2px(getApplicationContext(), 90));
        editItem.setTitle(getString(R.string.other_swipe_update));
        editItem.setTitleSize(14);
        editItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(editItem);

        // create the second item, titled with the given text
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
        deleteItem.setWidth(DensityUtil.dp2px(getApplicationContext(), 90));
        deleteItem.setTitle(text);
        deleteItem.setTitleSize(14);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
    }

    protected abstract void onEditItem(int position);

    protected abstract void addItemByName(String name);

    protected abstract void setupListAdapter();

    protected abstract void onConfirmed();

    /**
     * Empty hook for the second swipe button.
     */
    protected void onSwipeSecondaryAction() {
    }

    /**
     * The confirm dialog is built once and reused; confirm calls onConfirmed and either button
     * closes it. The message is set only when the dialog was not already open.
     */
    protected void onFavoriteToggle(String message) {
        if (confirmDialog == null) {
            confirmDialog = new TipDialog(activity).setPositiveText(activity.getResources().getString(R.string.ok)).setNegativeText(activity.getResources().getString(R.string.cancel)).setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean confirm, String result) {
                    if (confirm) {
                        onConfirmed();
                    }
                    dialog.dismiss();
                }
            });
            confirmDialog.setCancelable(false);
        }

        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setContentText(message);
        }
    }

    /**
     * Reused risk dialog whose continue button calls onConfirmed. The result value joins isCreate
     * and the position, so true and 4 give "true/4".
     */
    protected void showRiskDialog(String message, boolean isCreate, int selectedPosition) {
        if (riskDialog == null) {
            riskDialog = new MultiTipDialog(activity).setPositiveText(getString(R.string.continues)).setNegativeText(getString(R.string.think)).setListener(new MultiTipDialog.MultiTipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean confirm, String result, boolean isCreate, boolean noRemind) {
                    if (confirm) {
                        onConfirmed();
                    }
                    dialog.dismiss();
                }
            });
            riskDialog.setCancelable(false);
        }

        if (!riskDialog.isShowing()) {
            riskDialog.show();
            riskDialog.setPlainContent(message);
            riskDialog.setResultValue(String.valueOf(isCreate) + "/" + selectedPosition);
            riskDialog.setTitleText(getString(R.string.risk_tip));
        }
    }

    /**
     * Creates the input dialog and its listeners once. A confirmed name is trimmed; a non-empty
     * one goes to addItemByName and closes the dialog, an empty one shows a toast and leaves it
     * open, and cancel just closes it.
     */
    protected void showInputDialog() {
        if (inputDialog == null) {
            inputDialog = new PlainInputDialog(activity);
            inputDialog.setPositiveText(activity.getResources().getString(R.string.ok)).setNegativeText(activity.getResources().getString(R.string.cancel)).setListener(new InputDialog.ResultListener() {
                @Override
                public void onResult(Dialog dialog, boolean confirm, String result, String position) {
                    if (confirm) {
                        if (result != null) {
                            result = result.trim();
                        }

                        if (!TextUtils.isEmpty(result)) {
                            addItemByName(result);
                            dialog.dismiss();
                        } else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.info_no_null), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            inputDialog.setCancelable(false);
            inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Every dismissal, whether after confirm or cancel, clears pendingName.
                    pendingName = null;
                }
            });
        }
    }
}
