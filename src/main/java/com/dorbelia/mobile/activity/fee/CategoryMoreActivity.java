/*
 * Lets the user pick a cash-flow category from a grid filled with the list passed in the intent,
 * and add, rename or delete categories on the server. A long press opens a popup: renaming goes
 * through showEditDialog and saveCategory, and deleting goes through checkCategoryUsed, the
 * confirm dialog and deleteCategory. Every reply arrives in handleResult. It picks a branch from
 * requestUrl, which only acceptsEventCode writes, and from pendingAction and saveAction, which are
 * set just before each post. It then edits categories in place and refreshes the adapter.
 * submitSelection returns the list with the tapped item moved to the front.
 */
package com.dorbelia.mobile.activity.fee;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.adapter.cashflow.CashFlowCategoryAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.sys.CashFlowByCategoryIDDetailIdVO;
import com.dorbelia.mobile.bean.sys.CashFlowCategorySaveListVO;
import com.dorbelia.mobile.bean.sys.CashFlowCategoryVO;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.AddOtherAmtDialog2;
import com.dorbelia.mobile.view.CustomPopupWindow;
import com.dorbelia.mobile.view.MyGridView;
import com.dorbelia.mobile.view.dialog.TipDialog;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 类目-查看更多
 */
public class CategoryMoreActivity extends BaseHttpActivity {

    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.ll_category)
    LinearLayout ll_category;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.mgv_category)
    MyGridView mgv_category;

    private CashFlowCategoryAdapter categoryAdapter;
    /**
     * Replaced in initCategoryGrid by the list from the intent, then changed in place by
     * handleResult and submitSelection, each followed by notifyDataSetChanged where the grid must
     * redraw.
     */
    private List<CashFlowCategoryVO> categories = new ArrayList<>();
    private AddOtherAmtDialog2.Builder dialogBuilder;

    private String fragmentType;
    private CustomPopupWindow popupWindow;
    /**
     * Passed to setResult when the screen closes through submitSelection.
     */
    private int resultCode = 1;
    private String requestUrl;

    private TipDialog confirmDialog;
    private String saveAction;// 「create」，「update」
    /**
     * When non-empty, handleResult treats a save reply as a delete and skips the create/update
     * branch entirely.
     */
    private String pendingAction;// 「deleteCategoryConfirm」
    /**
     * Set by checkCategoryUsed and read by the confirm dialog's callback at click time, so
     * confirming deletes the item that was checked most recently.
     */
    private int deletePosition;
    /**
     * Copy of the position taken when the delete is posted; handleResult removes this index and
     * shifts selectedIndex around it.
     */
    private int deleteIndex;
    /**
     * Index replaced by an update reply; -1 is stored for a create, where it is never read.
     */
    private int editPosition = -1;

    /**
     * Initial highlight from the "selectPos" extra, defaulting to 0 when the extra is absent.
     */
    private Long selectedPosition;
    /**
     * User's pick in this screen, -1 for none. It starts at -1 even when selectPos highlighted an
     * item, so submitSelection reorders only after a tap.
     */
    private int selectedIndex = -1;
    protected CallThrottle clickFilter = new CallThrottle();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate and later passed as the tag of every httpClient.post in
        // this class.
        flavor = CategoryMoreActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_more);
        ButterKnife.bind(this);
        activity = this;
        initStatusBar();

        initCategoryGrid();
    }

    public void initCategoryGrid() {
        ll_submit.setVisibility(View.VISIBLE);
        title_txt.setText(getResources().getString(R.string.fee_type));

        Bundle bundle = getIntent().getExtras();
        // Requires extras holding a Serializable List under "list"; getExtras returns null when
        // the intent has no extras, and this line then throws.
        categories = (List<CashFlowCategoryVO>) bundle.getSerializable("list");

        fragmentType = getIntent().getStringExtra("fragmentType");
        // A caller passes -1 to start with nothing highlighted; an absent extra gives 0, which
        // highlights the first item.
        selectedPosition = getIntent().getLongExtra("selectPos", 0L);

        dialogBuilder = new AddOtherAmtDialog2.Builder(activity);

        categoryAdapter = new CashFlowCategoryAdapter(activity, categories);
        mgv_category.setAdapter(categoryAdapter);

        if (selectedPosition > -1) {
            selectItem(selectedPosition);
        }

        mgv_category.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only positions inside categories open the edit/delete menu, so a grid cell past
                // the last category never gets one.
                if (i < categories.size()) {
                    showPopupMenu(i);
                }
                return false;
            }
        });

        mgv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (!clickFilter.isAllowed(view.getId())) {
                    if (adapterView.getChildCount() - 1 == position) {// 最后一个添加
                        showEditDialog(-1);
                    } else {
                        // Kept for submitSelection, while the adapter only uses the position for
                        // the highlight.
                        selectedIndex = position;
                        categoryAdapter.setSelectedPosition(position);
                        categoryAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    // 选中某项
    public void selectItem(Long position) {
        // Converts via the decimal string, for example 3L to "3" to 3. A value outside the int
        // range makes Integer.valueOf throw NumberFormatException.
        categoryAdapter.setSelectedPosition(Integer.valueOf(position.toString()));
        categoryAdapter.notifyDataSetChanged();
    }

    private void showPopupMenu(final int position) {
        final View menuView = LayoutInflater.from(activity).inflate(R.layout.pop_fee_type, null);

        bindPopupActions(menuView, position);

        // Stored in a field so the popup's click listener can dismiss it before acting.
        popupWindow = new CustomPopupWindow.Builder(activity)
                .setContentView(menuView)
                .setDimBackground(true)
                .setDimAmount(0.7f)
                .build()
                .showAtLocation(ll_category, Gravity.CENTER, 0, 0);
    }

    private void bindPopupActions(View menuView, final int position) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed on any tap, before the clickFilter check decides whether
                // the action runs.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (!clickFilter.isAllowed(view.getId())) {
                    switch (view.getId()) {
                        case R.id.tv_update:// 修改
                            showEditDialog(position);
                            break;
                        case R.id.tv_delete:// 删除
                            // "category" makes checkCategoryUsed send the id as a category id
                            // rather than a detail id.
                            checkCategoryUsed("category", position);
                            break;
                    }
                }
            }
        };
        menuView.findViewById(R.id.tv_update).setOnClickListener(listener);
        menuView.findViewById(R.id.tv_delete).setOnClickListener(listener);
    }

    // 添加或修改类目
    private void showEditDialog(final int position) {
        // The same builder is reused on every call; the buttons are registered again each time so
        // the listener captures the current position. The title is add_type for both add and edit.
        dialogBuilder.setMessage(getString(R.string.str_custom_tip_dialog));
        dialogBuilder.setTitle(getString(R.string.add_type));

        dialogBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                CashFlowCategoryVO category = new CashFlowCategoryVO();
                category.setName(dialogBuilder.getInputText());
                // A position of -1 means create, so no id is sent; a real position copies the
                // existing id so the server updates that row.
                if (position >= 0) {
                    category.setId(categories.get(position).getId());
                }
                // "income" maps to "feeIncome" and any other value to "expensePayment"; a null
                // fragmentType throws here.
                if (fragmentType.equals("income")) {
                    category.setCashFlowType("feeIncome");
                } else {
                    category.setCashFlowType("expensePayment");
                }

                if (dialogBuilder.getInputText().trim().equals("")) {
                    ToastUtil.showToast(activity, getResources().getString(R.string.type_not_null));
                } else {
                    if (categories.size() > 0) {
                        for (int i = 0; i < categories.size(); i++) {
                            // Rejects any trimmed input equal to an existing name, including
                            // renaming an item to its own current name. The name actually sent is
                            // the untrimmed input.
                            if (dialogBuilder.getInputText().trim().equals(categories.get(i).getName())) {
                                ToastUtil.showToast(activity, getResources().getString(R.string.type_existed));
                                return;

                            }
                        }
                    }

                    // The single category is wrapped as the update list when editing and the
                    // create list when adding, so the reply fills the matching list that
                    // handleResult reads.
                    List<CashFlowCategoryVO> updateList = new ArrayList<CashFlowCategoryVO>();
                    updateList.add(category);

                    CashFlowCategorySaveListVO saveListVO = new CashFlowCategorySaveListVO();
                    if (position >= 0) {
                        saveListVO.setUpdateCashFlowCategoryVOs(updateList);

                        saveCategory(gson.toJson(saveListVO), position, "update");
                    } else {
                        saveListVO.setCreateCashFlowCategoryVOs(updateList);

                        saveCategory(gson.toJson(saveListVO), position, "create");
                    }

                    dialog.dismiss();
                }
            }
        });

        dialogBuilder.setNegativeButton(activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        dialogBuilder.create().show();
    }

    // 保存
    private void saveCategory(String postData, int position, String action) {
        saveAction = action;
        // Clearing pendingAction routes the next save reply to the create/update branch instead of
        // the delete branch.
        pendingAction = null;
        // Stored so an update reply can be put back at the same grid index.
        editPosition = position;

        Log.e("-- postData = ,", postData);
        Type type = new TypeToken<HttpResult<CashFlowCategorySaveListVO>>() {
        }.getType();

        httpClient.post("/sys/cashFlow/category/save", postData, type, flavor);
    }

    // 检查收付款类目
    private void checkCategoryUsed(String type, int position) {
        // Remembered because the delete happens later, only after the used-check reply and the
        // user's confirmation.
        deletePosition = position;

        CashFlowByCategoryIDDetailIdVO categoryIDDetailIdVO = new CashFlowByCategoryIDDetailIdVO();
        // This class only passes "category"; any other type sends the same id as a cash-flow
        // detail id.
        if (type.equals("category")) {
            categoryIDDetailIdVO.setCashFlowCategoryId(categories.get(position).getId());
        } else {
            categoryIDDetailIdVO.setCashFlowDetailId(categories.get(position).getId());
        }

        String postData = gson.toJson(categoryIDDetailIdVO);
        Log.e("-- postData = ", postData);
        Type responseType = new TypeToken<HttpResult<CashFlowByCategoryIDDetailIdVO>>() {
        }.getType();

        httpClient.post("/sys/cashFlow/category/used/check", postData, responseType, flavor);
    }

    // 删除确认
    private void showDeleteConfirmDialog(String message) {
        // Created once and reused; the callback reads deletePosition when tapped, not when the
        // dialog was built.
        if (confirmDialog == null) {
            confirmDialog = new TipDialog(activity).setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog tipDialog, boolean positive, String password) {
                    if (positive) {
                        deleteCategory("deleteCategoryConfirm", deletePosition);
                    }

                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setCancelable(false);
        }
        // If the dialog is already showing, the new message is not applied.
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setContentText(message);
        }
    }

    // 删除收付款类目
    private void deleteCategory(String action, int position) {
        // pendingAction stays set until the next create or update, so this save reply is handled
        // as a delete.
        pendingAction = action;
        // Kept apart from deletePosition so the reply removes the index that was actually posted.
        deleteIndex = position;

        CashFlowCategorySaveListVO saveListVO = new CashFlowCategorySaveListVO();
        CashFlowCategoryVO category = new CashFlowCategoryVO();
        if (fragmentType.equals("income")) {
            category.setCashFlowType("feeIncome");
        } else {
            category.setCashFlowType("expensePayment");
        }
        category.setId(categories.get(position).getId());

        List<CashFlowCategoryVO> deleteList = new ArrayList<CashFlowCategoryVO>();
        deleteList.add(category);
        saveListVO.setDeleteCashFlowCategoryVOs(deleteList);

        String postData = gson.toJson(saveListVO);
        Log.e("-- postData = ", postData);
        Type responseType = new TypeToken<HttpResult<CashFlowCategorySaveListVO>>() {
        }.getType();

        httpClient.post("/sys/cashFlow/category/save", postData, responseType, flavor);
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // Every offered url is stored, including ones this screen rejects, so requestUrl always
        // holds the last url offered.
        requestUrl = url;
        return url.contains("/sys/cashFlow/category/save")
                || url.contains("/sys/cashFlow/category/used/check");
    }

    @Override
    protected void handleResult(HttpResult result) {
        // The two endpoints are told apart only by the url saved in acceptsEventCode.
        if (requestUrl.contains("/sys/cashFlow/category/save")) {
            CashFlowCategorySaveListVO categorySaveListVO = (CashFlowCategorySaveListVO) result.getData();

            if (!TextUtils.isEmpty(pendingAction)) {
                if (pendingAction.equals("deleteCategoryConfirm")) {
                    ToastUtil.showToast(activity, getResources().getString(R.string.delete_type_ok));

                    // Keeps the selection on the same item. For example, with item 4 selected,
                    // deleting index 2 makes it 3, and deleting index 4 clears it to -1.
                    categories.remove(deleteIndex);
                    if (selectedIndex == deleteIndex) {
                        selectedIndex = -1;
                    } else if (selectedIndex > deleteIndex) {
                        selectedIndex--;
                    }
                    categoryAdapter.notifyDataSetChanged();
                }
            } else {
                if ((categorySaveListVO.getCreateCashFlowCategoryVOs().equals("[]") && categorySaveListVO.getCreateCashFlowCategoryVOs().size() <= 0)) {
                    return;
                }

                if (!TextUtils.isEmpty(saveAction)) {
                    if (saveAction.equals("create")) {
                        List<CashFlowCategoryVO> createCategories = categorySaveListVO.getCreateCashFlowCategoryVOs();
                        for (CashFlowCategoryVO createCategory : createCategories) {
                            CashFlowCategoryVO category = new CashFlowCategoryVO();
                            category.setCashFlowType(createCategory.getCashFlowType());
                            category.setId(createCategory.getId());
                            category.setName(createCategory.getName());

                            // Each created item goes to the front, so the selection shifts down by
                            // one per insert; with item 2 selected and one insert, it becomes 3.
                            categories.add(0, category);
                            if (selectedIndex >= 0) {
                                selectedIndex++;
                            }
                        }
                    } else {
                        List<CashFlowCategoryVO> updateCategories = categorySaveListVO.getUpdateCashFlowCategoryVOs();

                        // The old entry is removed and the reply's items are inserted at the same
                        // index. If the reply list is empty, the item is simply removed; if it
                        // holds several items, later ones end up before earlier ones.
                        categories.remove(editPosition);
                        for (CashFlowCategoryVO updateCategory : updateCategories) {
                            CashFlowCategoryVO category = new CashFlowCategoryVO();
                            category.setCashFlowType(updateCategory.getCashFlowType());
                            category.setId(updateCategory.getId());
                            category.setName(updateCategory.getName());

                            categories.add(editPosition, category);
                        }
                    }

                    categoryAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestUrl.contains("/sys/cashFlow/category/used/check")) {
            CashFlowByCategoryIDDetailIdVO categoryIDDetailIdVO = (CashFlowByCategoryIDDetailIdVO) result.getData();

            // Both paths open the same confirm dialog, so either way the user can still confirm
            // the delete. A true status shows the standard prompt; otherwise the server's message
            // is shown.
            if (categoryIDDetailIdVO.isStatus() == Boolean.TRUE) {
                showDeleteConfirmDialog(getResources().getString(R.string.is_delete));
            } else {
                showDeleteConfirmDialog(categoryIDDetailIdVO.getMessage());
            }
        }
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void onClick(final View view) {
        if (!clickFilter.isAllowed(view.getId())) {
            switch (view.getId()) {
                case R.id.title_back_img:
                    onBackPressed();
                    break;
                case R.id.ll_submit:
                    submitSelection();
                    break;
            }
        }
    }

    // 选中的放在第一位
    public void submitSelection() {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        // Moves the user's pick to the front. For example, [A, B, C] with selectedIndex 2 becomes
        // [C, A, B]; with no pick the order is unchanged.
        if (categories != null && categories.size() > 0 && selectedIndex >= 0) {
            CashFlowCategoryVO temp = categories.get(selectedIndex);
            categories.remove(selectedIndex);
            categories.add(0, temp);
        }

        // The cast requires the list to be Serializable; the "categoryDel" flag is sent on every
        // submit.
        bundle.putSerializable("list", (Serializable) categories);
        bundle.putString("categoryDel", "categoryDel");
        intent.putExtras(bundle);
        setResult(resultCode, intent);
        finish();
    }
}
