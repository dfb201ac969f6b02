/*
 * Runs a screen for editing a product's list of specs: the list arrives in the launching intent
 * and is shown in a swipe-menu list, where each row can be renamed or deleted, and a header button
 * adds a new one. Every change updates the shared specList, refreshes the adapter and the
 * empty-state views, and posts an RxBus event carrying rxBusTag, so the caller learns of edits
 * through the bus rather than through the activity result. Deleting a spec with a nonzero id first
 * sends a usage check to the server; its answer comes back through acceptsEventCode and
 * handleResult and decides which confirmation dialog appears. On leaving, only the sync switch
 * state is returned as the result.
 */
package com.dorbelia.mobile.product.ui.activity;

import com.dorbelia.mobile.utility.CallThrottle;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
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
import com.dorbelia.mobile.bean.prod.ProdCheckBizStatusVO;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;
import com.dorbelia.mobile.bean.product.ProdRefreshData;
import com.dorbelia.mobile.bean.product.ProdRxbusBean;
import com.dorbelia.mobile.product.ui.adapter.ProdSpecAdapter;
import com.dorbelia.mobile.utility.RxBus;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.ProdSpecNoRollSwipeMenuListView;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditProductXHActivity extends BaseHttpActivity {
    /**
     * Keyed by view id: specClicked drops a click when isFastClick reports it came too soon after
     * the last one on that same id.
     */
    protected CallThrottle clickThrottle = new CallThrottle();
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;
    @BindView(R.id.listview_xh)
    protected ProdSpecNoRollSwipeMenuListView listview_xh;
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.xh_sc)
    protected ScrollView xh_sc;
    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.spe_type_switch)
    SlideSwitch speTypeSwitch;

    private Context context;
    /**
     * These indexes match the order of items added in createSwipeMenu, with update added first (0)
     * and delete second (1); reordering the items there means changing these values too.
     */
    private final int menuEditIndex = 0;
    private final int menuDeleteIndex = 1;
    /**
     * Row from the most recent swipe-menu click, kept in a field because the server's used-check
     * answer reaches showUsedTip with no position of its own.
     */
    private int selectedPosition;
    /**
     * Written by acceptsEventCode for every URL; handleResult reads it to tell which request a
     * result belongs to.
     */
    private String lastRequestUrl;
    private PlainInputDialog specDialog;
    private MultiTipDialog riskDialog;
    private TipDialog confirmDialog;
    private ProdSpecAdapter adapter;
    /**
     * Parses the used-check response as HttpResult<Boolean>; handleResult casts its data to
     * boolean.
     */
    private Type resultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    /**
     * The same instance is handed to the adapter and the list view in initAdapter, so edits here
     * appear after notifyDataSetChanged.
     */
    private List<ProdSpecVOSubmit> specList = new ArrayList<>();
    private String inputName; //规格名
    /**
     * Read from the editProductCountPer extra; it decides whether the dialog input is focusable
     * and whether the adapter is editable.
     */
    private boolean editCountPer = true;
    private String rxBusTag = "";
    private boolean syncSpec;
    private ProdSpecVOSubmit pendingSpec; //缓存新添的规格数据

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // flavor is the tag passed with the httpClient.send call in requestDelete.
        flavor = EditProductXHActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_xh);
        ButterKnife.bind(this);
        context = this;
        initStatusBar();
        // Extras are loaded before initViews so that syncSpec and editCountPer are known when the
        // switch and adapter are set up, and so that specList is already filled when the adapter
        // wraps it.
        loadIntentExtras();
        refreshYards();
        initViews();
    }

    private void refreshYards() {
    }

    private void loadIntentExtras() {
        // rxBusTag is posted unchanged in every RxBus event this screen sends.
        rxBusTag = getIntent().getStringExtra("rxBusTag");
        editCountPer = getIntent().getBooleanExtra("editProductCountPer", true);
        syncSpec = getIntent().getBooleanExtra("syncSpecFlag", false);
        List<ProdSpecVOSubmit> originList = (List<ProdSpecVOSubmit>) getIntent().getSerializableExtra("prodspec_list");
        // A null or empty list leaves specList empty and skips refreshEmptyState here.
        if (originList != null && !originList.isEmpty()) {
            specList.clear();
            specList.addAll(originList);
            refreshEmptyState();
        }
    }

    private void refreshEmptyState() {
        // Exactly one of the no-data panel and the scroll view is visible after this call.
        if (specList == null || specList.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
            xh_sc.setVisibility(View.GONE);
        } else {
            xh_sc.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // The URL is stored even when it is not accepted; only the used-check URL returns true.
        this.lastRequestUrl = url;
        if (url.contains("/prod/status/used/check")) {
            return true;
        }
        return false;
    }

    @Override
    protected void handleResult(HttpResult result) {
        if (lastRequestUrl.contains("/prod/status/used/check")) {
            // True means the spec is in use, which leads to the risk dialog; false leads to the
            // plain delete confirmation.
            showUsedTip((boolean) result.getData());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initMenu() {
        SwipeMenuCreator swipeCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                createSwipeMenu(menu, getString(R.string.operate));
            }
        };

        listview_xh.setMenuCreator(swipeCreator);
        listview_xh.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // The position is stored before dispatch so that the asynchronous delete path,
                // which ends in showUsedTip, can find the row.
                selectedPosition = position;
                switch (index) {
                    case menuEditIndex:
                        showEditDialog(position);
                        break;
                    case menuDeleteIndex:
                        requestDelete(position);
                        break;
                }
                return false;
            }
        });
    }

    private void requestDelete(int position) {
        long specId = specList.get(position).getId();
        // An id of zero skips the server check and goes straight to the plain confirmation; any
        // other id asks the server first, and the answer arrives in handleResult.
        if (specId == 0) {
            showConfirmDialog(getString(R.string.product_tip_delete_spec), selectedPosition); //仅弹出普通删除提示框
        } else {
            ProdCheckBizStatusVO prodCheckBizStatusVO = new ProdCheckBizStatusVO();
            prodCheckBizStatusVO.setSpecId(specId);
            httpClient.send("/prod/status/used/check", gson.toJson(prodCheckBizStatusVO), resultType, flavor);
        }
    }

    private void showUsedTip(boolean checkUsed) {
        // Both branches act on selectedPosition, the row from the most recent menu click.
        if (checkUsed) {
            showRiskDialog(getString(R.string.order_spec_unavailable_tip), false, selectedPosition);
        } else {
            showConfirmDialog(getString(R.string.product_tip_delete_spec), selectedPosition);
        }
    }

    /**
     * Adds two items per row, update first and then delete, titled menuDel; their order must match
     * menuEditIndex and menuDeleteIndex.
     */
    private void createSwipeMenu(SwipeMenu menu, String menuDel) {
        SwipeMenuItem openItem = new SwipeMenuItem(
                getApplicationContext());
        openItem.setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));
        openItem.setWidth(DensityUtil.dp2px(getApplicationContext(), 90));
        openItem.setTitle(getString(R.string.other_swipe_update));
        openItem.setTitleSize(14);
        openItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(openItem);

        SwipeMenuItem item = new SwipeMenuItem(
                getApplicationContext());
        item.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
        item.setWidth(DensityUtil.dp2px(getApplicationContext(), 90));
        item.setTitle(menuDel);
        item.setTitleSize(14);
        item.setTitleColor(Color.WHITE);
        menu.addMenuItem(item);
    }

    private void showEditDialog(int selectedPosition) {
        showSpecDialog(true, selectedPosition);
    }

    private void showAddDialog() {
        showSpecDialog(false, -1);
    }

    private void showSpecDialog(boolean showEdit, int selectedPosition) {
        // Clears any highlight left by an earlier duplicate-name rejection.
        highlightSpecName(""); //重置列表状态
        // The dialog and its listener are created once and reused, so the position and mode for
        // each showing travel through the tag set below rather than through the closure.
        if (specDialog == null) {
            specDialog = new PlainInputDialog(activity);
            specDialog.setPositiveText(activity.getResources().getString(R.string.ok))
                    .setNegativeText(activity.getResources().getString(R.string.cancel))
                    .setListener(new InputDialog.ResultListener() {
                        @Override
                        public void onResult(Dialog dialog, boolean isOk, String inputTxt, String tag) {
                            if (isOk) {
                                pendingSpec = new ProdSpecVOSubmit();
                                //过滤表情符号
                                String TmpStr = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]|[\\x{10000}-\\x{10ffff}\ud800-\udfff]";
                                // Any match of this pattern in the trimmed name rejects it with a
                                // toast and leaves the dialog open.
                                Pattern pattern = Pattern.compile(TmpStr, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                                // Blank or whitespace-only input shows a toast and keeps the
                                // dialog open.
                                if (inputTxt.trim().equals("") || inputTxt.toString().trim().length() == 0) {
                                    ToastUtil.showToast(EditProductXHActivity.this, getString(R.string.product_tip_spec_not_none));
                                } else {
                                    inputName = inputTxt.toString().trim();
                                    if (!"".equals(inputTxt.toString())) {
                                        boolean breakFlg = false;
                                        for (int i = 0; i < specList.size(); i++) {
                                            // Names are compared case-insensitively, so "Red"
                                            // typed against an existing "red" counts as a
                                            // duplicate: the keyboard is hidden, the existing row
                                            // is highlighted and scrolled to, and the dialog stays
                                            // open.
                                            if (inputName.toLowerCase().equals(specList.get(i).getName().toLowerCase())) {
                                                ToastUtil.showToast(activity, getString(R.string.sku_spe_is_repeat2));
                                                specDialog.hideKeyboard();
                                                highlightSpecName(specList.get(i).getName());
                                                breakFlg = true;
                                                return;
                                            } else {
                                                Matcher m = pattern.matcher(inputName.trim());
                                                if (m.find()) {
                                                    ToastUtil.showToast(activity, getString(R.string.edit_fine_words));
                                                    breakFlg = true;
                                                    return;
                                                }
                                            }
                                        }
                                        if (breakFlg == false) {
                                            //校验不重复之后保存
                                            String[] stemp = tag.split(":"); //分割tag 获取position、showEdit属性
                                            int selectPos = Integer.parseInt(stemp[0]); //position
                                            boolean showEdit = "true".equals(stemp[1]) ? true : false;

                                            saveSpec(selectPos, showEdit);
                                            // Dismissal happens only after a successful save, so
                                            // every rejection above leaves the user's text in
                                            // place.
                                            dialog.dismiss();
                                        }
                                    } else {
                                        ToastUtil.showToast(EditProductXHActivity.this, getString(R.string.product_tip_spec_not_none));
                                    }
                                }
                            } else {
                                // Cancel closes the dialog without touching the list.
                                dialog.dismiss();
                            }
                        }
                    });
            specDialog.setCancelable(false);
        }

        // A dialog that is already showing is left alone, so a repeated trigger does not reset its
        // text or tag.
        if (!specDialog.isShowing()) {
            specDialog.show();
            specDialog.setFocusable(editCountPer);
            specDialog.setTag(String.valueOf(selectedPosition) + ":" + showEdit);
            specDialog.setHint(getString(R.string.product_tip_input_spec));
            specDialog.disableSuggestions();
            final String title = showEdit ? getString(R.string.product_edit_spec) : getString(R.string.product_add_spec);
            specDialog.setTitle(title);
            // Edit mode pre-fills the current name; add mode starts empty.
            String inputText = showEdit ? specList.get(selectedPosition).getName() : "";
            specDialog.setText(inputText);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch clears the duplicate highlight; highlightSpecName does nothing when no
        // highlight is set.
        highlightSpecName("");
        return super.dispatchTouchEvent(event);
    }

    private void highlightSpecName(String name) {
        // The adapter must already exist (initAdapter) and its selected name must be non-null,
        // because equals is called on it; redraw happens only when the name changes.
        if (!adapter.getSelectedName().equals(name)) {
            adapter.setSelectedName(name);
            adapter.notifyDataSetChanged();
            // Only a non-empty name scrolls the list; clearing the highlight just redraws it.
            if (!TextUtils.isEmpty(name)) {
                adapter.scrollToName(listview_xh, xh_sc);
            }
        }
    }

    protected void showRiskDialog(String content, boolean isEdit, final int position) {
        // A new dialog is built on every call, and the listener captures position directly; the
        // result value, such as "false/2", is set but the listener does not read it.
        riskDialog = new MultiTipDialog(activity).setPositiveText(getString(R.string.ok))
                .setNegativeText(getString(R.string.think))
                .setListener(new MultiTipDialog.MultiTipCallback() {
                    @Override
                    public void onTipResult(Dialog dialog, boolean isOk, String tag, boolean isReset, boolean isDoubck) {
                        if (isOk) {
                            confirmDelete(position);
                        }

                        dialog.dismiss();
                    }
                });
        riskDialog.setCancelable(false);
        if (!riskDialog.isShowing()) {
            riskDialog.show();
            riskDialog.setPlainContent(content);
            riskDialog.setResultValue(String.valueOf(isEdit) + "/" + String.valueOf(position));
            riskDialog.setTitleText(getString(R.string.risk_tip));
        }
    }

    protected void showConfirmDialog(String content, final int position) {
        // Built fresh on every call like the risk dialog, with position captured by the listener.
        confirmDialog = new TipDialog(activity)
                .setPositiveText(activity.getResources().getString(R.string.ok))
                .setNegativeText(activity.getResources().getString(R.string.cancel))
                .setListener(new TipDialog.TipCallback() {
                    @Override
                    public void onTipResult(Dialog dialog, boolean isOk, String tag) {
                        if (isOk) {
                            confirmDelete(position);
                        }

                        dialog.dismiss();
                    }
                });
        confirmDialog.setCancelable(false);
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setContentText(content);
        }
    }

    private void confirmDelete(int position) {
        removeSpec(position);
    }

    private void removeSpec(int selectedPosition) {
        // The name is read before removal because the index no longer points at this spec
        // afterwards; the delete event identifies the spec by this name.
        String pos = specList.get(selectedPosition).getName(); //删除的量规值

        specList.remove(selectedPosition);
        // Notifying the adapter and then refreshing the empty state shows the no-data panel after
        // the last spec is removed.
        adapter.notifyDataSetChanged();
        refreshEmptyState();
        RxBus.getInstance().post(new ProdRxbusBean("TYPE_DELETE_SPEC", pos, rxBusTag));
    }

    private void initAdapter() {
        listview_xh.setFocusable(false);
        // Adapter and list view share specList, so there is no separate copy to keep in sync.
        adapter = new ProdSpecAdapter(activity, specList);
        adapter.setEditable(editCountPer);
        listview_xh.setAdapter(adapter);
        listview_xh.setList(specList);
    }

    private void initViews() {
        title_txt.setText(getString(R.string.company_setting_item_spec));
        iv_submit.setImageResource(R.mipmap.icon_addclient);
        ll_submit.setVisibility(View.VISIBLE);
        // The switch starts from the syncSpecFlag extra; the listener keeps syncSpec current, and
        // onBackPressed returns it.
        speTypeSwitch.setState(syncSpec);
        // The adapter must exist before the menu is attached and before any dialog calls
        // highlightSpecName.
        initAdapter();
        initMenu();
        speTypeSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                syncSpec = true;
                Toast.makeText(context, R.string.product_spec_sync, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {
                syncSpec = false;
            }
        });
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    protected void specClicked(View view) {
        if (clickThrottle.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.ll_submit:
                showAddDialog();
                break;
        }
    }

    private void saveSpec(int position, boolean edit) {
        if (edit) {
            // Rename example: editing row 2 to "Blue" sets the name in place and posts
            // TYPE_REFRESH_SPEC carrying (2, "Blue"); adding instead appends pendingSpec and posts
            // the object itself as TYPE_ADD_SPEC.
            specList.get(position).setName(inputName);
            ProdRefreshData<String> prodRefreshData = new ProdRefreshData<>(position, inputName);

            RxBus.getInstance().post(new ProdRxbusBean("TYPE_REFRESH_SPEC", prodRefreshData, rxBusTag));
        } else {
            pendingSpec.setName(inputName);
            specList.add(pendingSpec);
            RxBus.getInstance().post(new ProdRxbusBean("TYPE_ADD_SPEC", pendingSpec, rxBusTag));
        }
        refreshEmptyState();
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onBackPressed() {
        // Only syncSpecFlag goes back with RESULT_OK; the list edits have already been delivered
        // through RxBus. The title back arrow also ends here.
        Bundle toProductIntent = new Bundle();
        Intent intent = new Intent();
        toProductIntent.putBoolean("syncSpecFlag", syncSpec);
        intent.putExtras(toProductIntent);
        setResult(RESULT_OK, intent);
        finish();
    }
}
