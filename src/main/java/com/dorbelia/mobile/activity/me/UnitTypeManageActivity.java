/*
 * Maintains the list of unit groups: it loads them from /prod/unit/list, shows them in a swipe
 * list, lets the user add, rename or delete groups locally, and then posts the differences to
 * /prod/unit/save. Single-unit groups are added and renamed in an inline input dialog. Multi-unit
 * groups go to MoreUnitManageActivity through TransDataStore and come back in onActivityResult.
 * unitGroups is the working copy and originalUnitGroups the last server copy, and the save request
 * is built by comparing the two. Both HTTP replies share one handleResult, which tells them apart
 * by the URL stored in acceptsEventCode.
 */
package com.dorbelia.mobile.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.prod.ProdUnitGroupVO;
import com.dorbelia.mobile.bean.prod.ProdUnitQueryVO;
import com.dorbelia.mobile.bean.prod.ProdUnitVO;
import com.dorbelia.mobile.bean.prod.UnitSaveVO;
import com.dorbelia.mobile.cache.TransDataStore;
import com.dorbelia.mobile.product.dimension.ProdUnitConverter;
import com.dorbelia.mobile.product.model.ProdUnitGroupVOSubmit;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.SlideSwitch;
import com.dorbelia.mobile.view.dialog.InputDialog;
import com.dorbelia.mobile.view.dialog.MultiTipDialog;
import com.dorbelia.mobile.view.dialog.PlainInputDialog;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenu;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuCreator;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuItem;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 单位类型管理
 *
 */
public class UnitTypeManageActivity extends BaseHttpActivity {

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

    /**
     * Built on first use and reused, so its result listener and button labels are set only once.
     */
    private PlainInputDialog editDialog;
    /**
     * Created at the first delete confirmation and reused; onDestroy dismisses it if it is still
     * showing.
     */
    private TipDialog deleteDialog;
    /**
     * Shown before editing or deleting a group whose bizFlag is set; created once and reused.
     */
    private MultiTipDialog riskDialog;

    /**
     * Backed directly by unitGroups, so any change to that list appears after
     * notifyDataSetChanged; ArrayAdapter renders each group through its toString().
     */
    private ArrayAdapter<ProdUnitGroupVO> unitAdapter;
    /**
     * Working copy changed in place by the dialogs and by onActivityResult; new groups are
     * inserted at index 0.
     */
    private List<ProdUnitGroupVO> unitGroups = new ArrayList<>();
    /**
     * Last list received from the server, used only to find which ids were removed when saving.
     */
    private List<ProdUnitGroupVO> originalUnitGroups = new ArrayList<>();
    /**
     * Gson reply type, used for both the list post and the save post.
     */
    private Type unitListType = new TypeToken<HttpResult<List<ProdUnitGroupVO>>>() {
    }.getType();
    /**
     * Last URL passed to acceptsEventCode; handleResult reads it to decide which reply it is
     * handling.
     */
    private String requestUrl;
    /**
     * Row being edited in MoreUnitManageActivity, or -1 when a new multi-unit group is being
     * created; onActivityResult branches on it.
     */
    private int selectedPosition = 0;//点击编辑时的position
    /**
     * Starts from the caller's extra, follows the switch, and is returned to the caller only after
     * a successful save.
     */
    private boolean multiUnitEnabled = false;
    /**
     * Passed to MoreUnitManageActivity, folded into the edit dialog tag, and checked on submit:
     * the submit button saves only while this is 0.
     */
    private int unitsType = 0;

    /**
     * Row chosen for deletion, set when the delete swipe is tapped and read later by deleteUnit
     * after the confirm or risk dialog; -1 until then.
     */
    private int pendingDeletePosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor is assigned before the base onCreate runs and is passed as the tag of every post.
        flavor = UnitTypeManageActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_type);
        ButterKnife.bind(this);
        activity = this;
        initStatusBar();

        setupViews();
        refreshList();
        // The reply is routed through acceptsEventCode and handleResult, which replace both lists
        // with the server data.
        httpClient.post("/prod/unit/list", gson.toJson(new ProdUnitQueryVO()), unitListType, flavor);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDeleteDialog();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void setupViews() {
        ll_submit.setVisibility(View.VISIBLE);
        title_txt.setText(getString(R.string.company_setting_item_unitUnify));
        unitAdapter = new ArrayAdapter<>(activity, R.layout.item_simple_list, unitGroups);
        lv_unit.setAdapter(unitAdapter);
        // The order of the addMenuItem calls sets the menu index: edit is 0 and delete is 1, which
        // matches the switch in the click listener.
        final SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                //编辑
                SwipeMenuItem editItem = new SwipeMenuItem(getApplicationContext());
                editItem.setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));
                editItem.setWidth(SpUtil.dip2px(activity, 90.0F));
                editItem.setTitle(getString(R.string.other_swipe_update));
                editItem.setTitleSize(14);
                editItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(editItem);
                //删除
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                deleteItem.setWidth(SpUtil.dip2px(activity, 90.0F));
                deleteItem.setTitle(getString(R.string.other_swipe_delete));
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };

        lv_unit.setMenuCreator(creator);
        lv_unit.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Both actions require isCanOperate. Groups with bizFlag go through the risk
                // dialog first, which then calls editUnitGroup or deleteUnit.
                ProdUnitGroupVO prodUnitGroupVO = unitGroups.get(position);
                switch (index) {
                    case 0://编辑
                        if (prodUnitGroupVO != null && prodUnitGroupVO.isCanOperate()) {
                            if (prodUnitGroupVO.getBizFlag()) {
                                showRiskDialog(getString(R.string.company_setting_unit_edit), true, position);
                            } else {
                                editUnitGroup(position);
                            }
                        } else {
                            ToastUtil.showToast(UnitTypeManageActivity.this, getString(R.string.me_unit_modify_no_auth));
                        }
                        break;
                    case 1://删除
                        if (prodUnitGroupVO != null && prodUnitGroupVO.isCanOperate()) {
                            // Stored before either dialog appears, because deleteUnit takes the
                            // row from this field and not from the dialog.
                            pendingDeletePosition = position;
                            if (prodUnitGroupVO.getBizFlag()) {
                                showRiskDialog(getString(R.string.company_setting_unit_delete), false, position);
                            } else {
                                showDeleteConfirm();
                            }
                        } else {
                            ToastUtil.showToast(UnitTypeManageActivity.this, getString(R.string.me_unit_modify_no_auth));
                        }
                        break;
                }
                return false;
            }
        });
        // 是否开启多单位
        multiUnitEnabled = getIntent().getBooleanExtra("nultiUnitFlag", false);

        slide_reject.setState(multiUnitEnabled);

        // The switch only updates the flag here; the caller receives it only when handleResult
        // finishes a save.
        slide_reject.setSlideListener(new SlideSwitch.SlideListener() {

            @Override
            public void open(SlideSwitch slideSwitch) {
                multiUnitEnabled = true;

            }

            @Override
            public void close(SlideSwitch slideSwitch) {
                multiUnitEnabled = false;


            }
        });
    }

    /**
     * Single-unit groups are renamed in the inline dialog. Other groups open
     * MoreUnitManageActivity with request code 1, which receives the whole list through
     * TransDataStore and the row index as the position extra.
     */
    private void editUnitGroup(int position) {
        selectedPosition = position;
        if (unitGroups.get(position).isSingle()) {
            showEditUnitDialog(true, position);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, MoreUnitManageActivity.class);
            TransDataStore.getInstance(true).putData(unitGroups);
            intent.putExtra("position", position);
            intent.putExtra("edit", true);
            intent.putExtra("unitsType", unitsType);
            startActivityForResult(intent, 1);
        }
    }

    private void deleteUnit() {
        // At least one group must remain: with one row left the delete is refused with a toast, so
        // the list stays at one row.
        if (unitGroups.size() <= 1) {
            Toast.makeText(activity, R.string.me_unit_keep_one, Toast.LENGTH_SHORT).show();
        } else {
            // Removes by the stored index; the server learns of the removal only on save, through
            // buildDeleteIds.
            unitGroups.remove(pendingDeletePosition);
            unitAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit, R.id.tv_add_unit, R.id.tv_add_more_unit})
    protected void unitTypeClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.tv_add_unit:
                showEditUnitDialog(false, -1);//添加单一单位
                break;
            case R.id.tv_add_more_unit://添加多单位
                openMoreUnitEditor();
                break;
            case R.id.ll_submit:
                if (unitsType == 0) {
                    saveUnits();
                }
                break;
        }
    }

    /**
     * Opens the multi-unit editor for a new group, with no position extra and request code 1; the
     * -1 makes onActivityResult insert instead of rename.
     */
    private void openMoreUnitEditor() {
        selectedPosition = -1;
        Intent intent = new Intent();
        intent.setClass(activity, MoreUnitManageActivity.class);
        TransDataStore.getInstance(true).putData(unitGroups);
        intent.putExtra("unitsType", unitsType);
        startActivityForResult(intent, 1);
    }

    private void showDeleteConfirm() {
        if (deleteDialog == null) {
            deleteDialog = new TipDialog(activity);
            deleteDialog.setCallback(new TipDialog.TipCallback() {

                @Override
                public void onResult(Dialog dialog, boolean isOk, String extra) {
                    if (isOk) {
                        dialog.dismiss();
                        deleteUnit();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            deleteDialog.setCancelable(false);
        }

        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
            deleteDialog.setMessage(getString(R.string.product_tip_delete_unit));
        }
    }

    private void dismissDeleteDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 0 and a group in the OwnerUnitTypeVO extra is
        // applied; any other result leaves the list unchanged.
        if (1 == requestCode && resultCode == 0) {
            if (data != null && data.getSerializableExtra("OwnerUnitTypeVO") != null) {
                ProdUnitGroupVO unit = (ProdUnitGroupVO) data.getSerializableExtra("OwnerUnitTypeVO");
                if (selectedPosition > -1) {
                    ProdUnitGroupVO prodUnitGroupVO = unitGroups.get(selectedPosition);
                    // When editing, an unchanged group name returns early, so neither the name nor
                    // the unit list is copied and the list is not redrawn.
                    if (unit.getUnitGroupName().equals(prodUnitGroupVO.getUnitGroupName())) {
                        return;
                    } else {
                        prodUnitGroupVO.setUnitGroupName(unit.getUnitGroupName());
                        prodUnitGroupVO.setUnitGroup(unit.getUnitGroup());
                    }
                } else {
                    // A group created in the editor is marked operable and placed first, the same
                    // way as groups added in the inline dialog.
                    unit.setCanOperate(true);
                    unitGroups.add(0, unit);
                }

                updateNoDataView();
                unitAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows the empty placeholder when unitGroups is empty and hides it otherwise.
     */
    public void updateNoDataView() {
        if (unitGroups != null && unitGroups.size() > 0) {
            rl_no_data.setVisibility(View.GONE);
        } else {
            rl_no_data.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected boolean acceptsEventCode(String url) {
        requestUrl = url;
        if (url.contains("/prod/unit/list")) {
            return true;
        } else if (url.contains("/prod/unit/save")) {
            return true;
        }
        return false;
    }

    @Override
    protected void handleResult(HttpResult result) {
        if (requestUrl.contains("/prod/unit/list")) {//初始化数据
            saveChanges();
            // The cast relies on unitListType having parsed the data as a list of ProdUnitGroupVO.
            List<ProdUnitGroupVO> list = (List<ProdUnitGroupVO>) result.getData();
            unitGroups.clear();
            this.originalUnitGroups.clear();
            // Both lists receive the same objects; a null or empty reply leaves both empty and
            // shows the placeholder.
            if (list != null && !list.isEmpty()) {
                unitGroups.addAll(list);
                this.originalUnitGroups.addAll(list);
                unitAdapter.notifyDataSetChanged();
            }
            updateNoDataView();
        } else if (requestUrl.contains("/prod/unit/save")) {
            saveChanges();
            //保存单位结果
            Toast.makeText(activity, R.string.save_ok, Toast.LENGTH_SHORT).show();
            // The multi-unit flag goes back with RESULT_OK and the screen closes, so the caller
            // sees the switch state only after the save reply arrives.
            Intent intent = new Intent();
            intent.putExtra("nultiUnitFlag", multiUnitEnabled);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Serves both adding (edit false, position -1) and renaming (edit true, a row index).
     */
    private void showEditUnitDialog(final boolean edit, final int position) {
        if (editDialog == null) {
            String addString = getString(R.string.confirm);
            String endString = getString(R.string.cancel);
            // Labels are chosen only when the dialog is first built: adding while unitsType is 0
            // gives add and close, anything else gives confirm and cancel, and later calls keep
            // whatever the first call chose.
            if (!edit && unitsType == 0) {
                addString = getString(R.string.str_add);
                endString = getString(R.string.close);
            }
            editDialog = new PlainInputDialog(activity);
            editDialog.setConfirmText(addString).setCancelText(endString).setResultListener(new InputDialog.ResultListener() {

                @Override
                public void onResult(Dialog dialog, boolean isOk, String result, String tag) {
                    if (isOk) {
                        // The tag holds position and unitsType, for example "2:0" for renaming row
                        // 2 or "-1:0" for adding; only the position affects what follows.
                        String[] split = tag.split(":");
                        int pos = Integer.parseInt(split[0]);
                        int unitsTypePos = Integer.parseInt(split[1]);
                        if (result != null) {
                            result = result.trim();
                        }
                        // Input is trimmed first, so blank or whitespace-only names are rejected;
                        // a name already used by any group, compared exactly, is also rejected.
                        if (TextUtils.isEmpty(result)) {
                            Toast.makeText(activity, R.string.info_no_null, Toast.LENGTH_SHORT).show();
                        } else if (hasUnitGroup(result)) {
                            Toast.makeText(activity, R.string.me_unit_input_same_tips, Toast.LENGTH_SHORT).show();
                        } else {
                            if (pos > -1) {
                                // Renaming a single group also sets name and groupName on every
                                // unit inside it, so they stay equal to the group name.
                                unitGroups.get(pos).setUnitGroupName(result);
                                List<ProdUnitVO> list = unitGroups.get(pos).getUnitGroup();
                                if (null != list && !list.isEmpty()) {
                                    for (ProdUnitVO vo : list) {
                                        vo.setGroupName(result);
                                        vo.setName(result);
                                    }
                                }
                            } else {
                                // A new single group carries one ProdUnitVO with the same name and
                                // is inserted first.
                                ProdUnitGroupVO addUnit = new ProdUnitGroupVO();
                                addUnit.setUnitGroupName(result);
                                addUnit.setSingle(true);
                                addUnit.setCanOperate(true);
                                List<ProdUnitVO> list = new ArrayList<>();
                                list.add(new ProdUnitVO(addUnit.getUnitGroupName()));
                                addUnit.setUnitGroup(list);
                                unitGroups.add(0, addUnit);
                            }
                            updateNoDataView();
                            unitAdapter.notifyDataSetChanged();

                            // In add mode the dialog stays open with an empty field for the next
                            // name; a rename closes it.
                            if (pos == -1) {
                                editDialog.setInputText("");
                                Toast.makeText(activity, R.string.save_ok, Toast.LENGTH_SHORT).show();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            editDialog.setCancelable(false);

        }

        if (!editDialog.isShowing()) {
            editDialog.show();
            // The tag is refreshed at every showing because the listener built on first use reads
            // the position from the tag, not from this call's arguments.
            editDialog.setTag(position + ":" + unitsType);
            editDialog.setHint(getString(R.string.me_unit_input_unit));
            editDialog.initInput();
            if (edit) {
                editDialog.setTitle(getString(R.string.me_unit_edit_unit));//编辑
                editDialog.setInputText(unitGroups.get(position).getUnitGroupName());
            } else {
                editDialog.setTitle(getString(R.string.me_unit_new_unit));//新增
                editDialog.setInputText("");
            }
        }
    }

    //判断是否存在相同组名的单位
    private boolean hasUnitGroup(String unit) {
        // Linear scan using case-sensitive equals; it stops at the first match.
        boolean flag = false;
        for (ProdUnitGroupVO unitGroup : unitGroups) {
            if (unitGroup.getUnitGroupName().equals(unit)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    //保存单位接口
    private void saveUnits() {
        refreshList();
        List<ProdUnitGroupVO> units = new ArrayList<>();
        // Works on a copy of the list. When the list is empty, none of the three setters on
        // UnitSaveVO is called.
        if (!unitGroups.isEmpty()) {
            units.addAll(unitGroups);
        }
        UnitSaveVO unitSaveVO = new UnitSaveVO();
        // Example: original ids {5, 7} and current rows {5, a new row with id 0} give create [new
        // row], delete [7] and update [5].
        if (!units.isEmpty()) {
            unitSaveVO.setCreate(buildCreateList(units));
            unitSaveVO.setDelete(buildDeleteIds(units));
            unitSaveVO.setUpdate(buildUpdateList(units));
        }
        String data = gson.toJson(unitSaveVO);
        Log.e("ch_unit", "data == " + data);
        // The reply comes back through acceptsEventCode and handleResult, which closes the screen.
        httpClient.post("/prod/unit/save", data, unitListType, flavor);
    }

    /**
     * When the user continues, edit true leads to editUnitGroup(position) and edit false leads to
     * deleteUnit, which uses pendingDeletePosition.
     */
    protected void showRiskDialog(String _title, final boolean edit, final int position) {
        if (riskDialog == null) {
            riskDialog = new MultiTipDialog(activity)
                    .setConfirmText(getString(R.string.continues))
                    .setCancelText(getString(R.string.think))
                    .setCallback(new MultiTipDialog.MultiTipCallback() {
                        @Override
                        public void onResult(Dialog dialog, boolean isOK, String extra, boolean noTip, boolean upStep) {
                            if (isOK) {
                                // The tag has the form "edit/position", for example "true/3" to
                                // edit row 3 or "false/3" to delete. Because the callback is built
                                // once, it reads these values from the tag set at each showing.
                                String[] str = extra.split("/");
                                if (str != null && str.length > 1) {
                                    int pos = Integer.valueOf(str[1]);
                                    boolean flag = Boolean.valueOf("true".equals(str[0]));
                                    if (flag) {
                                        editUnitGroup(pos);
                                    } else {
                                        deleteUnit();
                                    }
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
            riskDialog.setMessage(_title);
            riskDialog.setTag(String.valueOf(edit) + "/" + position);
            riskDialog.setTitle(activity.getString(R.string.risk_tip));
        }
    }

    //统计需要新增的列表
    private List<ProdUnitGroupVOSubmit> buildCreateList(List<ProdUnitGroupVO> units) {
        // A group counts as new when its id is 0; each new group is converted by
        // ProdUnitConverter.toGroupSubmit.
        List<ProdUnitGroupVOSubmit> result = new ArrayList<>();
        for (ProdUnitGroupVO unitGroup : units) {
            if (unitGroup.getId() == 0) {
                result.add(ProdUnitConverter.toGroupSubmit(unitGroup));
            }
        }
        return result;
    }

    //统计删除列表
    private List<Long> buildDeleteIds(List<ProdUnitGroupVO> units) {
        // Returns every id in originalUnitGroups that has no matching id in units. For example,
        // original {5, 7, 9} against current {5, 9, 0} gives [7]. The inner loop has no break, so
        // every pair is compared.
        List<Long> result = new ArrayList<>();
        boolean flag;
        for (ProdUnitGroupVO sizeGroup1 : originalUnitGroups) {
            flag = false;
            for (ProdUnitGroupVO sizeGroup2 : units) {
                if (sizeGroup2.getId() == sizeGroup1.getId()) {
                    flag = true;
                }
            }
            if (!flag) {
                result.add(sizeGroup1.getId());
            }
        }
        return result;
    }

    //统计编辑列表
    private List<ProdUnitGroupVOSubmit> buildUpdateList(List<ProdUnitGroupVO> units) {
        // Every group with a nonzero id is sent as an update whether or not it changed, so the
        // create and update lists together cover every row exactly once.
        List<ProdUnitGroupVOSubmit> result = new ArrayList<>();
        for (ProdUnitGroupVO unitGroup : units) {
            if (unitGroup.getId() != 0) {
                result.add(ProdUnitConverter.toGroupSubmit(unitGroup));
            }
        }
        return result;
    }
}
