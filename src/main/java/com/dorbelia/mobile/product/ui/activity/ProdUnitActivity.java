/*
 * Lets the user pick a product unit from a list fetched from the server, and create, rename or
 * delete units in that list. onCreate reads the intent extras, builds the list and its swipe menu,
 * then posts an unfiltered list query. Replies from the list and save endpoints are accepted in
 * acceptsEventCode and handled in handleResult, which rebuilds the shared unit lists. Edits go
 * through a single-name input dialog or through MoreUnitManageActivity, whose result returns in
 * onActivityResult. pendingAction, selectedPosition and selectedUnitGroup are set before each
 * dialog or request and decide what the later save reply does: a create or update ends the screen
 * with the saved unit as its result, while a delete posts an RxBus event and stays.
 */
package com.dorbelia.mobile.product.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.activity.me.MoreUnitManageActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.prod.ProdUnitGroupVO;
import com.dorbelia.mobile.bean.prod.ProdUnitQueryVO;
import com.dorbelia.mobile.bean.prod.ProdUnitVO;
import com.dorbelia.mobile.bean.prod.UnitSaveVO;
import com.dorbelia.mobile.bean.product.ProdRxbusBean;
import com.dorbelia.mobile.cache.TransDataStore;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.product.dimension.ProdUnitConverter;
import com.dorbelia.mobile.product.model.ProdUnitGroupVOSubmit;
import com.dorbelia.mobile.product.ui.adapter.ProdUnitGroupAdapter;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.RxBus;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.SlideSwitch;
import com.dorbelia.mobile.view.TitleSimpleSelectView;
import com.dorbelia.mobile.view.dialog.InputDialog;
import com.dorbelia.mobile.view.dialog.MultiTipDialog;
import com.dorbelia.mobile.view.dialog.PlainInputDialog;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.dorbelia.mobile.view.popupWindow.SearchPopupWindow;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenu;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuCreator;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuItem;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProdUnitActivity extends BaseHttpActivity {
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;
    @BindView(R.id.slide_reject)
    protected SlideSwitch slide_reject;
    @BindView(R.id.lv_unit)
    protected SwipeMenuListView lv_unit;
    @BindView(R.id.ll_add_unit)
    protected LinearLayout ll_add_unit;
    @BindView(R.id.rl_open_more_unit)
    protected RelativeLayout rl_open_more_unit;
    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;
    @BindView(R.id.ll_print)
    protected LinearLayout ll_print;
    @BindView(R.id.iv_print)
    protected ImageView iv_print;
    /**
     * URL most recently passed to acceptsEventCode; handleResult branches on it, so it must
     * describe the reply being handled.
     */
    private String requestUrl;
    /**
     * Codes stored in pendingAction to tell onActivityResult and handleResult which operation is
     * under way.
     */
    private final int actionCreate = 11;
    private final int actionUpdate = 12;
    private final int actionDelete = 13;
    /**
     * Set by openMoreUnitManage, openUnitEditor and the create, update and delete senders; read
     * when a picker result or save reply arrives.
     */
    private int pendingAction;
    TipDialog deleteDialog;
    private MultiTipDialog riskDialog;
    /**
     * Index into displayedUnits of the last swiped row, used later by deleteSelectedUnit and the
     * update path of onActivityResult, so it only means the same row while displayedUnits has not
     * been rebuilt.
     */
    private int selectedPosition;
    private SearchPopupWindow searchPopup;
    /**
     * Written only by validateSearchInput after trimming and checking, and reset to empty by
     * clearSearchKeyword.
     */
    private String searchKeyword;
    /**
     * Search keywords containing any match of this pattern are rejected in validateSearchInput.
     */
    private Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    /**
     * Gson target type for both endpoints; the save reply is parsed as the full unit list as well.
     */
    private Type unitListType = new TypeToken<HttpResult<List<ProdUnitGroupVO>>>() {
    }.getType();
    /**
     * Chooses whether displayedUnits holds grouped or single units; the switch only changes the
     * flag, and the list is re-split on the next refreshUnitList.
     */
    private boolean groupMode = false;
    private String rxBusTag;
    /**
     * 1 searches by unit name and adds through the input dialog; 2 searches by group name, starts
     * in group mode and adds through MoreUnitManageActivity.
     */
    private int unitType = 1;
    /**
     * Captured before a delete request so the RxBus event can carry the name after the list is
     * replaced.
     */
    private String deletedUnitName = "";
    /**
     * Passed with unitType to the adapter to mark the currently chosen unit; defaults to 0 when
     * the extra is absent.
     */
    private Long unitId;
    /**
     * Unit sent in the last create or update; it receives the server's parentId and is returned as
     * the activity result.
     */
    private ProdUnitGroupVO selectedUnitGroup;

    /**
     * Backs the adapter; holds either groupedUnits or singleUnits. allUnits keeps the whole reply,
     * split into the other two lists.
     */
    private List<ProdUnitGroupVO> displayedUnits = new ArrayList<>();
    private List<ProdUnitGroupVO> allUnits = new ArrayList<>();
    private List<ProdUnitGroupVO> singleUnits = new ArrayList<>();
    private List<ProdUnitGroupVO> groupedUnits = new ArrayList<>();

    private ProdUnitGroupAdapter unitAdapter;

    protected CallThrottle clickFilter = new CallThrottle();
    private PlainInputDialog inputDialog; // 输入框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor tags every request this screen posts, and is assigned before the base onCreate
        // runs.
        flavor = ProdUnitActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_type);
        ButterKnife.bind(this);
        title_txt.setText(R.string.product_select_unit);
        activity = this;
        initStatusBar();
        rxBusTag = getIntent().getStringExtra("rxBusTag");
        unitType = getIntent().getIntExtra("unitTypes", 1);
        groupMode = unitType == 2;
        unitId = getIntent().getLongExtra("unitId", 0L);
        initUnitViews();
        refreshList();
        //搜索最原始状态
        requestUnitList("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDeleteConfirm();
    }

    /**
     * Requests one page of up to 200 units starting at page 0; the filter goes into name for type
     * 1, groupName for type 2, and neither for any other type.
     */
    private void requestUnitList(String name) {
        ProdUnitQueryVO queryVO = new ProdUnitQueryVO();
        queryVO.setPageNum(0);
        queryVO.setPageSize(200);
        if (unitType == 1) {
            queryVO.setName(name);
        } else if (unitType == 2) {
            queryVO.setGroupName(name);
        }
        httpClient.post("/prod/unit/list", new Gson().toJson(queryVO), unitListType, flavor);
    }

    private void initUnitViews() {
        // The submit slot is reused as an add button and the print slot as a search button.
        ll_submit.setVisibility(View.VISIBLE);
        iv_submit.setImageResource(R.mipmap.v26_icon_order_add);
        ll_add_unit.setVisibility(View.GONE);
        rl_open_more_unit.setVisibility(View.GONE);
        ll_print.setVisibility(View.VISIBLE);
        iv_print.setImageResource(R.mipmap.v26_icon_order_sale_search);

        // The adapter keeps a reference to displayedUnits, so refreshUnitList edits that list in
        // place rather than replacing it.
        unitAdapter = new ProdUnitGroupAdapter(activity, displayedUnits, R.layout.item_simple_list_text);
        lv_unit.setAdapter(unitAdapter);
        lv_unit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A plain tap returns the row as the selection and closes the screen.
                ProdUnitGroupVO unitGroup = displayedUnits.get(position);
                returnSelectedUnit(unitGroup);
            }
        });
        // Item order matters: the click listener treats index 0 as update and index 1 as delete.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "update" item
                SwipeMenuItem updateItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                updateItem.setBackground(new ColorDrawable(Color.rgb(0xC9,
                        0xC9, 0xCE)));
                // set item width
                updateItem.setWidth(SpUtil.toPx(activity, 70.0F));
                // set item title
                updateItem.setTitle(getString(R.string.other_swipe_update));
                // set item title fontsize
                updateItem.setTitleSize(15);
                // set item title font color
                updateItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(updateItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(SpUtil.toPx(activity, 70.0F));
                // set item title
                deleteItem.setTitle(getString(R.string.other_swipe_delete));
                // set item title fontsize
                deleteItem.setTitleSize(15);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        lv_unit.setMenuCreator(creator);
        lv_unit.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Stored before any dialog opens, because the delete confirmation reads it back
                // later.
                selectedPosition = position;
                final ProdUnitGroupVO unitGroup = displayedUnits.get(position);
                switch (index) {
                    case 0:
                        // Units with the biz flag set go through a risk warning first; others open
                        // the editor directly.
                        if (unitGroup.getBizFlag()) {
                            showRiskDialog(getString(R.string.company_setting_unit_edit), true, position);
                        } else {
                            openUnitEditor(position);
                        }
                        break;
                    case 1:
                        if (unitGroup.getBizFlag()) {
                            showRiskDialog(getString(R.string.company_setting_unit_delete), false, position);
                        } else {
                            showDeleteConfirm();
                        }
                        break;
                    default:
                        break;
                }
                // The return value is passed back to the swipe menu list view unchanged.
                return false;
            }
        });
        // The switch starts from the mode derived from unitTypes.
        slide_reject.setState(groupMode);
        slide_reject.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                groupMode = true;
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {
                groupMode = false;
            }
        });
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit, R.id.ll_print})
    protected void unitTypeClick(View v) {
        if (!clickFilter.isAllowed(v.getId())) {
            switch (v.getId()) {
                case R.id.title_back_img:
                    finish();
                    break;
                case R.id.ll_print:
                    showSearchPopup();
                    break;
                case R.id.ll_submit:
                    // Type 1 opens the name dialog with position -1, meaning create; other types
                    // open MoreUnitManageActivity.
                    if (unitType == 1)
                        showUnitInputDialog(false, -1);
                    else
                        openMoreUnitManage();
                    break;
            }
        }
    }

    // 显示搜索pop
    private void showSearchPopup() {
        // The popup is built once and reused; each show pre-fills the last accepted keyword.
        if (searchPopup == null) {
            initSearchPopup();
        }
        searchPopup.setKeyword(searchKeyword);
        searchPopup.showAtLocation((View) findViewById(R.id.pop_main_view), Gravity.TOP, 0, 0);
        // Dims this window to 0.4 alpha while the popup is open; the dismiss listener restores 1.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    private void initSearchPopup() {
        searchPopup = new SearchPopupWindow(this, "prod");
        searchPopup.setTitle(getString(R.string.search_by_unit));
        searchPopup.titleSelectView.setBarcodeEnabled(false);
        searchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
            }
        });
        searchPopup.setOnSearchListener(new SearchPopupWindow.OnSearchListener() {
            @Override
            public void onSearch(String searchText) {
                // A request is sent only when validation passes and has stored the trimmed
                // keyword.
                if (validateSearchInput() == true) {
                    requestUnitList(searchKeyword);
                }
            }
        });
        searchPopup.titleSelectView.setClearListener(new TitleSimpleSelectView.OnClearListener() {
            @Override
            public void onClear() {
                // Clearing resets both the stored keyword and the search field, then reloads the
                // full list.
                clearSearchKeyword();
                requestUnitList("");
            }
        });
    }

    /**
     * Returns true only for non-empty text with no pattern match, storing the trimmed text as a
     * side effect; for example "  box " is stored as "box". Text of only spaces passes the empty
     * check and is stored as "", which fetches the full list.
     */
    private boolean validateSearchInput() {
        boolean isValidate = false;
        String keyword = searchPopup.titleSelectView.getEditTextContent();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToast(activity, getString(R.string.search_content_cant_none));
        } else {
            keyword = keyword.trim();
            Matcher m = emojiPattern.matcher(keyword);
            if (m.find() == true) {
                ToastUtil.showToast(activity, getString(R.string.edit_fine_words));
            } else {
                isValidate = true;
                searchKeyword = keyword;
            }
        }
        return isValidate;
    }

    private void clearSearchKeyword() {
        searchKeyword = "";
        if (searchPopup != null && searchPopup.titleSelectView != null) {
            searchPopup.titleSelectView.setSearchText(searchKeyword);
        }
    }

    private void openMoreUnitManage() {
        // pendingAction is set to create so the returned group is sent as a new unit; request code
        // 1 is the one onActivityResult checks.
        pendingAction = actionCreate;
        Intent intent = new Intent();
        intent.setClass(activity, MoreUnitManageActivity.class);
        // The single units are handed over through TransDataStore rather than the intent.
        TransDataStore.getInstance(true).putData(singleUnits);
        intent.putExtra("unitsType", unitType);
        startActivityForResult(intent, 1);
    }

    private void openUnitEditor(int position) {
        pendingAction = actionUpdate;
        // Single units are renamed in the input dialog; groups are edited in
        // MoreUnitManageActivity, which receives all units through AppDataCache, the displayed
        // list and the row position.
        if (displayedUnits.get(position).isSingle()) {
            showUnitInputDialog(true, position);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, MoreUnitManageActivity.class);
            AppDataCache.getInstance().setProdUnitGroups(allUnits);
            TransDataStore.getInstance(true).putData(displayedUnits);
            intent.putExtra("position", position);
            intent.putExtra("edit", true);
            intent.putExtra("unitsType", unitType);
            startActivityForResult(intent, 1);
        }
    }


    private void deleteSelectedUnit() {
        // Reads the row at selectedPosition, so it must still point at the swiped row when the
        // dialog is confirmed.
        deletedUnitName = displayedUnits.get(selectedPosition).getUnitGroupName();
        deleteUnitById(displayedUnits.get(selectedPosition).getId());
    }

    /**
     * Exact, case-sensitive comparison against the displayed list only, not against allUnits.
     */
    private boolean isUnitNameTaken(String name) {
        boolean taken = false;
        for (ProdUnitGroupVO unitGroup : displayedUnits) {
            if (unitGroup.getUnitGroupName().equals(name)) {
                taken = true;
                break;
            }
        }
        return taken;
    }

    /**
     * Returns the unit under the key "OwnerUnitTypeVO" with RESULT_OK and closes the screen.
     */
    private void returnSelectedUnit(ProdUnitGroupVO ownerUnitTypeVO) {
        Intent intent = new Intent();
        intent.putExtra("OwnerUnitTypeVO", ownerUnitTypeVO);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Every save request carries all three lists; here create and update are empty and delete
     * holds one id.
     */
    private void deleteUnitById(Long id) {
        UnitSaveVO unitSaveVO = new UnitSaveVO();
        pendingAction = actionDelete;
        unitSaveVO.setCreate(new ArrayList<ProdUnitGroupVOSubmit>());
        unitSaveVO.setUpdate(new ArrayList<ProdUnitGroupVOSubmit>());
        List<Long> deletes = new ArrayList<>();
        deletes.add(id);
        unitSaveVO.setDelete(deletes);
        httpClient.post("/prod/unit/save", new Gson().toJson(unitSaveVO), unitListType, flavor);
    }

    /**
     * Sends one converted group as an update with empty create and delete lists; handleResult
     * returns selectedUnitGroup after the reply.
     */
    private void updateUnitGroup(ProdUnitGroupVO prodUnitGroup) {
        selectedUnitGroup = prodUnitGroup;
        pendingAction = actionUpdate;
        UnitSaveVO unitSaveVO = new UnitSaveVO();
        unitSaveVO.setDelete(new ArrayList<Long>());
        unitSaveVO.setCreate(new ArrayList<ProdUnitGroupVOSubmit>());
        List<ProdUnitGroupVOSubmit> updates = new ArrayList<>();
        updates.add(ProdUnitConverter.toGroupSubmit(prodUnitGroup));
        unitSaveVO.setUpdate(updates);
        httpClient.post("/prod/unit/save", new Gson().toJson(unitSaveVO), unitListType, flavor);
    }

    /**
     * Same request shape as an update, with the single group placed in the create list instead.
     */
    private void createUnitGroup(ProdUnitGroupVO prodUnitGroup) {
        pendingAction = actionCreate;
        selectedUnitGroup = prodUnitGroup;
        UnitSaveVO unitSaveVO = new UnitSaveVO();
        unitSaveVO.setDelete(new ArrayList<Long>());
        unitSaveVO.setUpdate(new ArrayList<ProdUnitGroupVOSubmit>());
        List<ProdUnitGroupVOSubmit> creates = new ArrayList<>();
        creates.add(ProdUnitConverter.toGroupSubmit(prodUnitGroup));
        unitSaveVO.setCreate(creates);
        httpClient.post("/prod/unit/save", new Gson().toJson(unitSaveVO), unitListType, flavor);
    }

    /**
     * The dialog and its callback are created once; on confirm the callback deletes whatever row
     * selectedPosition names at that moment.
     */
    private void showDeleteConfirm() {
        if (deleteDialog == null) {
            deleteDialog = new TipDialog(this);
            deleteDialog.setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean yesOrNo, String resultVal) {
                    if (yesOrNo) {
                        deleteSelectedUnit();
                    }
                    dialog.dismiss();
                }
            });
            deleteDialog.setCancelable(false);
        }
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
            // The content text is set after show on each display.
            deleteDialog.setContentText(getString(R.string.product_tip_delete_unit));
        }
    }

    /**
     * 弹出风险提示
     *
     * @param message  提示内容
     * @param isUpdate 是否更改操作 true 更改风险弹出 false删除风险弹出
     */
    protected void showRiskDialog(String message, final boolean isUpdate, final int position) {
        // Built once; the position travels in the dialog's result value, so the shared listener
        // does not capture a stale argument.
        if (riskDialog == null) {
            riskDialog = new MultiTipDialog(activity)
                    .setPositiveText(activity.getResources().getString(R.string.continues))
                    .setNegativeText(activity.getResources().getString(R.string.think));
            riskDialog.setListener(new MultiTipDialog.MultiTipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean yesOrNo, String resultVal, boolean isCheck, boolean isChecks) {
                    if (yesOrNo) {
                        // The result value has the form "isUpdate/position", so "true/3" opens the
                        // editor for row 3, while "false/3" calls deleteSelectedUnit, which uses
                        // selectedPosition rather than the parsed number.
                        String[] flags = resultVal.split("/");
                        if (flags != null && flags.length > 1) {
                            int position = Integer.valueOf(flags[1]);
                            if ("true".equals(flags[0])) {
                                openUnitEditor(position);
                            } else {
                                deleteSelectedUnit();
                            }
                            // On confirm the dialog closes only when the value split into at least
                            // two parts.
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            riskDialog.setCancelable(false);
        }
        if (!riskDialog.isShowing()) {
            riskDialog.show();
            riskDialog.setPlainContent(message);
            // Encodes the choice and row for the listener, for example "false/2".
            riskDialog.setResultValue(String.valueOf(isUpdate) + "/" + position);
            riskDialog.setTitleText(getString(R.string.risk_tip));
        }
    }

    /**
     * Called from onDestroy so the confirmation dialog is closed while this activity is destroyed.
     */
    private void dismissDeleteConfirm() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, and only when the result code is 0 and the intent
        // carries "OwnerUnitTypeVO".
        if (1 == requestCode) {
            if (resultCode == 0 && data != null && data.getSerializableExtra("OwnerUnitTypeVO") != null) {
                ProdUnitGroupVO unitGroup = (ProdUnitGroupVO) data.getSerializableExtra("OwnerUnitTypeVO");
                // The outcome depends on pendingAction as set when the picker was opened.
                if (pendingAction == actionCreate) {
                    createUnitGroup(unitGroup);
                } else if (pendingAction == actionUpdate) {
                    // An update is sent only if the group name changed; it copies the new name and
                    // unit list onto the row at selectedPosition and saves that row. The same name
                    // sends nothing.
                    ProdUnitGroupVO localUnit = displayedUnits.get(selectedPosition);
                    if (!unitGroup.getUnitGroupName().equals(localUnit.getUnitGroupName())) {
                        localUnit.setUnitGroupName(unitGroup.getUnitGroupName());
                        localUnit.setUnitGroup(unitGroup.getUnitGroup());
                        updateUnitGroup(localUnit);
                    }
                }
            }
        }
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // Records the URL for handleResult and accepts only the unit list and save endpoints.
        requestUrl = url;
        return url.contains("/prod/unit/list") || url.contains("/prod/unit/save");
    }

    @Override
    protected void handleResult(HttpResult result) {
        // A list reply only refreshes the screen; a save reply also refreshes, because it is
        // parsed as the same unit list.
        if (requestUrl.contains("/prod/unit/list")) {
            refreshUnitList((List<ProdUnitGroupVO>) result.getData());
        } else if (requestUrl.contains("/prod/unit/save")) {
            // For create or update, the first group with a non-empty unit list whose name equals
            // selectedUnitGroup's gives its parentId; for example, saving "box" copies the
            // parentId of the returned "box" group before the screen returns it.
            List<ProdUnitGroupVO> units = refreshUnitList((List<ProdUnitGroupVO>) result.getData());
            if (pendingAction == actionCreate || pendingAction == actionUpdate) {
                for (ProdUnitGroupVO unit : units) {
                    if (unit != null && unit.getUnitGroup() != null && !unit.getUnitGroup().isEmpty()
                            && selectedUnitGroup.getUnitGroupName().equals(unit.getUnitGroupName())) {
                        selectedUnitGroup.setParentId(unit.getParentId());
                        break;
                    }
                }
                Toast.makeText(activity, getString(R.string.save_ok), Toast.LENGTH_SHORT).show();
                returnSelectedUnit(selectedUnitGroup);
            } else {
                if (pendingAction == actionDelete) {
                    // A delete keeps the screen open and broadcasts the removed name with the
                    // caller's rxBusTag.
                    RxBus.getInstance().post(new ProdRxbusBean("TYPE_DELETE_UNIT", deletedUnitName, rxBusTag));
                }
            }
        }
    }

    /**
     * A null reply leaves every list untouched and returns the current displayedUnits.
     */
    private List<ProdUnitGroupVO> refreshUnitList(List<ProdUnitGroupVO> unitGroups) {
        if (unitGroups != null) {
            displayedUnits.clear();
            singleUnits.clear();
            groupedUnits.clear();
            allUnits.clear();
            allUnits.addAll(unitGroups);
            for (ProdUnitGroupVO unitGroup : unitGroups) {
                // Null entries are counted as single units.
                if (unitGroup == null || unitGroup.isSingle()) {
                    singleUnits.add(unitGroup);
                } else {
                    groupedUnits.add(unitGroup);
                }
            }
            // groupMode is read here, so a switch toggle takes effect on the next reply.
            if (groupMode) {
                displayedUnits.addAll(groupedUnits);
            } else {
                displayedUnits.addAll(singleUnits);
            }
            unitAdapter.setSelection(unitType, unitId);
            unitAdapter.notifyDataSetChanged();
            // The empty-data view is shown exactly when the chosen subset is empty.
            if (!displayedUnits.isEmpty()) {
                rl_no_data.setVisibility(View.GONE);
            } else {
                rl_no_data.setVisibility(View.VISIBLE);
            }
        }
        return displayedUnits;
    }


    private void showUnitInputDialog(boolean isEdit, int position) {

        // Created once; the row and type are passed through the dialog tag because the listener
        // outlives any one call.
        if (inputDialog == null) {
            //初始化一个输入框
            String positive = getResources().getString(R.string.ok);
            String negative = getResources().getString(R.string.cancel);
            inputDialog = new PlainInputDialog(activity);
            inputDialog.setPositiveText(positive).setNegativeText(negative);
            inputDialog.setListener(new InputDialog.ResultListener() {
                @Override
                public void onResult(Dialog dialog, boolean yesOrNo, String inputResult, String resultVal) {
                    if (yesOrNo) {
                        // The tag has the form "position:unitType", so "-1:1" creates a new unit
                        // and "2:1" renames displayedUnits[2].
                        String[] vals = resultVal.split(":");
                        int position = Integer.parseInt(vals[0]);
                        int unitType = Integer.parseInt(vals[1]);
                        // Trimmed before the empty and duplicate checks, so "  kg " is stored as
                        // "kg".
                        if (inputResult != null) inputResult = inputResult.trim();
                        String unitName = inputResult;
                        if (!TextUtils.isEmpty(unitName)) {
                            if (isUnitNameTaken(unitName)) {
                                Toast.makeText(activity, getString(R.string.me_unit_input_same_tips), Toast.LENGTH_SHORT).show();
                            } else {
                                if (position > -1) {
                                    ProdUnitGroupVO prodUnitGroup = displayedUnits.get(position);
                                    prodUnitGroup.setUnitGroupName(unitName);
                                    // A single unit keeps its name in two places, the group name
                                    // and its first unit, and both are renamed.
                                    prodUnitGroup.getUnitGroup().get(0).setName(unitName);
                                    updateUnitGroup(prodUnitGroup);
                                } else {
                                    List<ProdUnitVO> units = new ArrayList<>();
                                    ProdUnitVO prodUnit = new ProdUnitVO();
                                    prodUnit.setName(unitName);
                                    // A new single unit is one unit at rate 1.0 with the group
                                    // named after it.
                                    prodUnit.setRate(1.0);
                                    units.add(prodUnit);
                                    ProdUnitGroupVO prodUnitGroup = new ProdUnitGroupVO();
                                    prodUnitGroup.setUnitGroup(units);
                                    prodUnitGroup.setSingle(true);
                                    prodUnitGroup.setUnitGroupName(unitName);
                                    createUnitGroup(prodUnitGroup);
                                }
                                // The dialog closes only after a request is sent; duplicate or
                                // empty input leaves it open with a toast.
                                dialog.dismiss();
                            }
                        } else {
                            Toast.makeText(ProdUnitActivity.this.activity, getString(R.string.info_no_null), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }

            });
            inputDialog.setCancelable(false);
        }
        if (!inputDialog.isShowing()) {
            inputDialog.show();
            // The tag is refreshed on every show so the listener reads the current row and type.
            inputDialog.setTag(position + ":" + unitType);
            inputDialog.setHint(getString(R.string.me_unit_input_unit));
            inputDialog.disableSuggestions();
            if (isEdit) {
                inputDialog.setTitle(getString(R.string.me_unit_edit_unit));
                // Edit mode pre-fills the current name from displayedUnits at the given position.
                inputDialog.setText(displayedUnits.get(position).getUnitGroupName());
            } else {
                inputDialog.setTitle(getString(R.string.me_unit_new_unit));
                inputDialog.setText("");
            }
        }
    }

}
