/*
 * Screen for editing the shared list of product specification templates, shown as a grid whose
 * last cell adds a new entry. onInitComplete requests the list, and the response fills specList,
 * caches it and refreshes the adapter. Tapping an entry opens an action sheet that renames or
 * deletes it through reusable input and confirm dialogs, which change specList in place. onSubmit
 * posts the whole list as id/name pairs. The save response caches the list the server returns and
 * closes the screen. acceptsEventCode records each URL so handleResult can tell which request a
 * result belongs to.
 */
package com.dorbelia.mobile.activity.comn;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.product.BaseProductXHActivity;
import com.dorbelia.mobile.adapter.lists.SpecAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.prod.ProdSpecTemplateVO;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.dialog.InputDialog;
import com.dorbelia.mobile.view.dialog.PlainInputDialog;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.dialog.SelectDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class UnifiedXHActivity extends BaseProductXHActivity {
    /**
     * Backing list shared with SpecAdapter; changes made here show up only after
     * notifyDataSetChanged.
     */
    private List<ProdSpecVOSubmit> specList = new ArrayList<>();

    private String currentUrl;
    private GridView specGrid;
    private boolean isDirty = false;
    private PlainInputDialog editDialog;
    private TipDialog deleteDialog;
    /**
     * A fresh object is created for each confirmed input and appended when it is a new entry.
     */
    private ProdSpecVOSubmit pendingSpec;
    /**
     * Position of the last tapped entry, read by both rename and delete.
     */
    private int selectedPos;
    /**
     * Whitespace-stripped name from the last confirmed input, read later by updateSpecName.
     */
    private String specName;
    /**
     * When empty, the delete dialog falls back to the standard cancel label.
     */
    private String cancelText2;


    //规格
    @Override
    protected boolean acceptsEventCode(String url) {
        // Overwritten on every check, so handleResult depends on this call having been made for
        // the same response it then receives.
        currentUrl = url;
        return super.acceptsEventCode(url) || url.contains("/prod/spec/template/list") || url.contains("/prod/spec/template/save");
    }

    @Override
    protected void handleResult(HttpResult result) {
        super.handleResult(result);

        if (currentUrl.contains("/prod/spec/template/list")) {
            // Appends to whatever is already in the list, so a second list response would
            // duplicate the entries.
            specList.addAll((List<ProdSpecVOSubmit>) result.getData());
            AppDataCache.getInstance().saveProdSpecs(this, specList);
            adapter.notifyDataSetChanged();
        } else if (currentUrl.contains("/prod/spec/template/save")) {
            // The cache takes the list the server returned, not the local specList.
            List<ProdSpecVOSubmit> divSpecList = (List<ProdSpecVOSubmit>) result.getData();
            ToastUtil.showToast(activity, getResources().getString(R.string.save_ok));
            AppDataCache.getInstance().saveProdSpecs(this, divSpecList);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        flavor = UnifiedXHActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    //初始化
    @Override
    protected void cancelUpload() {
        super.cancelUpload();
        title_txt.setText(getResources().getString(R.string.company_setting_item_specUnify));
        ll_submit.setVisibility(View.VISIBLE);

        specGrid = (GridView) findViewById(R.id.specContainer);
        // Replaces the inherited adapter field with a SpecAdapter over specList; filterAdapter and
        // the dialogs use this instance.
        adapter = new SpecAdapter(activity, specList);
        specGrid.setAdapter(adapter);
        specGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // The last position is treated as the add cell. For example, with a count of 4,
                // position 3 opens an empty add dialog and positions 0–2 open the action sheet.
                if (parent.getCount() - 1 == position)
                    showSpecDialog(false, -1);
                else {
                    selectedPos = position;
                    showSpecActions();
                }
            }
        });
    }

    //删除规格
    protected void deleteSpec(int position) {
        showDeleteDialog(position);
    }

    //编辑
    protected void editSelectedSpec() {
        showEditDialog();
    }

    private void showEditDialog() {
        showSpecDialog(true, selectedPos);
    }

    @Override
    protected void requestCameraPermission() {
        super.requestCameraPermission();
    }

    //选择修改或删除
    protected void showSpecActions() {
        List<String> items = new ArrayList<>();
        items.add(getResources().getString(R.string.other_swipe_update));
        items.add(getResources().getString(R.string.other_swipe_delete));

        showActionSheet(new SelectDialog.ItemClickCallback() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int p, long id) {
                // The index follows the order in which items were added: 0 renames and 1 deletes.
                switch (p) {
                    case 0:
                        editSelectedSpec();
                        break;

                    case 1:
                        deleteSpec(selectedPos);
                        break;

                    default:
                        break;
                }
            }
        }, items);
    }

    protected SelectDialog showActionSheet(SelectDialog.ItemClickCallback cb, List<String> items) {
        SelectDialog sd = new SelectDialog(activity, R.style.transparentFrameWindowStyle, cb, items);

        // The dialog is not shown while the activity is finishing, but it is still returned.
        if (!activity.isFinishing())
            sd.show();
        return sd;
    }

    protected void showDeleteDialog(final int position) {
        // Built once and reused. Because the listener would otherwise keep the position from the
        // first call, the current position travels through the raw tip instead.
        if (deleteDialog == null) {
            deleteDialog = new TipDialog(activity).setPositiveText(activity.getResources().getString(R.string.ok))
                    .setNegativeText(TextUtils.isEmpty(cancelText2)
                            ? activity.getResources().getString(R.string.cancel) : cancelText2)
                    .setListener(new TipDialog.TipCallback() {
                        @Override
                        public void onTipResult(Dialog dialog, boolean positive, String tag) {
                            if (positive) {
                                // Parses back the position stored by setRawTip below.
                                int pos = Integer.valueOf(tag);
                                // remove(Object) deletes the first element equal to the one at
                                // pos.
                                specList.remove(specList.get(pos));
                                adapter.notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        }
                    });
            deleteDialog.setCancelable(false);
        }

        // A second tap while the dialog is open is ignored.
        if (deleteDialog.isShowing()) return;
        deleteDialog.show();
        // Text and tag are set after show, on each call, so the reused dialog always carries the
        // current position.
        deleteDialog.setContentText(getString(R.string.is_sure_delete_spect));
        deleteDialog.setRawTip(String.valueOf(position));
    }

    private void showSpecDialog(final boolean isUpdate, final int position) {
        // The same reuse applies here; whether this is a rename reaches the listener as the tag
        // string "true" or "false".
        if (editDialog == null) {
            editDialog = new PlainInputDialog(activity);
            editDialog.setPositiveText(activity.getResources().getString(R.string.ok))
                    .setNegativeText(activity.getResources().getString(R.string.cancel))
                    .setListener(new InputDialog.ResultListener() {
                        @Override
                        public void onResult(Dialog dialog, boolean positive, String value, String tag) {
                            if (positive) {
                                pendingSpec = new ProdSpecVOSubmit();

                                // Names containing characters in these Unicode ranges are
                                // rejected.
                                Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                                // Removes all whitespace, not only at the ends. For example, " red
                                // size " becomes "redsize".
                                specName = value.toString().replaceAll("\\s*", "");
                                // An empty result shows the "input required" toast and keeps the
                                // dialog open.
                                if (specName != null && !"".equals(specName)) {
                                    for (int i = 0; i < specList.size(); i++) {
                                        // A duplicate name shows a toast, hides the keyboard,
                                        // highlights the matching cell through filterAdapter and
                                        // keeps the dialog open. During a rename, keeping the
                                        // current name also counts as a duplicate because it
                                        // matches its own entry.
                                        if (specName.equals(specList.get(i).getName())) {
                                            ToastUtil.showToast(activity, getResources().getString(R.string.sku_spe_is_repeat2));

                                            editDialog.hideKeyboard();
                                            filterAdapter(specName);
                                            return;
                                        }else if (emoji.matcher(specName).find()) {
                                            ToastUtil.showToast(activity, getResources().getString(R.string.edit_fine_words));
                                            return;
                                        }
                                    }
                                    if (emoji.matcher(specName).find()) {
                                        ToastUtil.showToast(activity, getResources().getString(R.string.edit_fine_words));
                                        return;
                                    }

                                    // A "true" tag renames the entry at selectedPos; otherwise the
                                    // new entry is appended.
                                    if ("true".equals(tag)) updateSpecName(true, selectedPos);
                                    else {
                                        pendingSpec.setName(specName);
                                        specList.add(pendingSpec);
                                        adapter.notifyDataSetChanged();
                                    }
                                    // The dialog is dismissed only after a valid name has been
                                    // applied.
                                    dialog.dismiss();
                                } else
                                    ToastUtil.showToast(activity, getResources().getString(R.string.input_sku_spe));
                            } else
                                dialog.dismiss();
                        }
                    });
            editDialog.setCancelable(false);
        }

        if (editDialog.isShowing()) return;
        editDialog.show();
        editDialog.setTag(String.valueOf(isUpdate));
        editDialog.disableSuggestions();
        if (isUpdate) {
            editDialog.setTitle(getResources().getString(R.string.update_sku_spe));
            // A rename prefills the field with the entry's current name.
            editDialog.setText(specList.get(position).getName());
        } else {
            editDialog.setTitle(getResources().getString(R.string.add_sku_spe));
            editDialog.setHint(getResources().getString(R.string.add_sku_spe));
            editDialog.setText("");
        }
    }

    private void updateSpecName(boolean isUpdate, int position) {
        // Add requests never reach here; only renames change an existing entry.
        if (!isUpdate) return;
        specList.get(position).setName(specName);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onInitComplete() {
        super.onInitComplete();

        refreshList();
        // The response comes back through acceptsEventCode and handleResult, which fill specList.
        httpClient.get("/prod/spec/template/list", specListType, flavor);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onSubmit() {
        super.onSubmit();

        // Only id and name of each entry are sent.
        List<ProdSpecTemplateVO> divSpecList = new ArrayList<>();
        for (int i = 0; i < specList.size(); i++)
            divSpecList.add(new ProdSpecTemplateVO(specList.get(i).getId(), specList.get(i).getName()));

        String jsonStr = gson.toJson(divSpecList);
        // The save response is handled in handleResult, which caches the result and closes the
        // screen.
        httpClient.post("/prod/spec/template/save", jsonStr, specListType, flavor);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    //清除手动搜索词
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch clears the keyword, which removes the highlight set after a duplicate name.
        filterAdapter("");
        return super.dispatchTouchEvent(ev);
    }

    private void filterAdapter(String search) {
        // Returns early when the keyword is unchanged, so the frequent calls from
        // dispatchTouchEvent do not redraw the grid each time.
        if (adapter.getKeyword().equals(search)) return;
        adapter.setKeyword(search);
        adapter.notifyDataSetChanged();
        // Only a non-empty keyword asks the adapter to update the grid.
        if (!TextUtils.isEmpty(search))
            adapter.updateGrid(specGrid);
    }
}
