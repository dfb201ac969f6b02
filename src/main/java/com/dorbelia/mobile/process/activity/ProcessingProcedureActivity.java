/*
 * Shows the list of processing steps, lets the user add, rename or delete them, and returns the
 * tapped step to the caller as the activity result. The base list activity fetches pages from the
 * get endpoint using the request URL, response type and query object that initSearchView sets up.
 * Add and rename go through one reused input dialog, and delete goes through one reused confirm
 * dialog. Both change dataList at once and then post a save request. acceptsEventCode records the
 * path of each incoming response so that handleResult can tell a save reply, which reloads page
 * one, from a page reply, which the base class handles.
 */
package com.dorbelia.mobile.process.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.HttpResultList3;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.process.ProcessStepQueryVO;
import com.dorbelia.mobile.bean.process.ProcessStepSaveVO;
import com.dorbelia.mobile.bean.process.ProcessStepVO;
import com.dorbelia.mobile.process.adapter.ProcessStepAdapter;
import com.dorbelia.mobile.view.SwipeListView;
import com.dorbelia.mobile.view.dialog.InputDialog;
import com.dorbelia.mobile.view.dialog.PlainInputDialog;
import com.dorbelia.mobile.view.dialog.TipDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProcessingProcedureActivity extends BaseRefreshListActivity<ProcessStepVO>
        implements AdapterView.OnItemClickListener, ProcessStepAdapter.ItemActionListener {

    /**
     * Written by acceptsEventCode and read by handleResult, so handleResult acts on the path of
     * the response that was most recently accepted.
     */
    private String lastRequestPath;

    /**
     * The Gson type used to parse replies to the save post; page replies use responseType instead.
     */
    protected Type saveResultType = new TypeToken<HttpResultList3<ProcessStepSaveVO>>() {}.getType();

    private TipDialog deleteDialog;
    /**
     * Stays 0, so the extra params passed to the edit dialog always end in ":0".
     */
    private int dialogSuffix = 0;

    /**
     * The id of the step to mark as selected in the adapter, taken from the launching intent.
     */
    private String stepId;
    @BindView(R.id.iv_print)
    protected ImageView iv_print;
    @BindView(R.id.title_back_img)
    protected LinearLayout title_back_img;

    @BindView(R.id.ll_print)
    protected LinearLayout ll_print;

    @Override
    protected void refreshYards() {
        setContentView(com.dorbelia.mobile.R.layout.activity_process_procedure_activity);
    }

    private PlainInputDialog editDialog;

    /**
     * Operation codes for saveStep, which choose the save-body list the step goes into. The
     * adapter's item action codes (1 delete, 2 edit) are a separate numbering.
     */
    private final int actionInsert = 1;
    private final int actionDelete = 2;
    private final int actionUpdate = 3;

    /**
     * The row the last swipe action was taken on; the delete dialog's callback reads it when the
     * user confirms.
     */
    private int selectedPosition = -1;

    /**
     * Resets paging to the first page before requesting, so the list is rebuilt from the server,
     * for example after a save reply.
     */
    private void reloadFirstPage() {
        pageIndex = 0;
        requestPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The same flavor value is passed as the last argument of each save post.
        flavor = ProcessingProcedureActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        activity = this;
        initStatusBar();
    }

    @Override
    protected void initSearchView() {
        // Sets the fields the base setup reads (URL, response type, adapter, query object) before
        // calling super.initSearchView.
        activityType = "ProcessingProcedureActivity";
        ll_submit.setVisibility(View.VISIBLE);
        title_txt.setText(getResources().getText(com.dorbelia.mobile.R.string.process_step));
        iv_print.setImageResource(com.dorbelia.mobile.R.mipmap.v26_icon_order_sale_search);
        stepId = getIntent().getStringExtra("stepId");
        requestUrl = "/sys/processStep/get";
        responseType = new TypeToken<HttpResult<PageVO<ProcessStepVO>>>() {
        }.getType();
        listAdapter = new ProcessStepAdapter(activity, dataList);
        ProcessStepAdapter adapter = (ProcessStepAdapter)listAdapter;
        adapter.setSelectedId(stepId);
        fitListViewToContent(lv_data);
        queryParams = new ProcessStepQueryVO();

        super.initSearchView();

        // Above KitKat the adapter is given the swipe list's right-view width; on older versions
        // that right view is set to zero width.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            adapter.setRightWidth(((SwipeListView) lv_data).getRightViewWidth());
        } else {
            ((SwipeListView) lv_data).setRightViewWidth(0);
        }

        iv_submit.setImageResource(com.dorbelia.mobile.R.mipmap.v26_icon_order_add);
        ((ProcessStepAdapter)listAdapter).setItemActionListener(this);
        lv_data.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is fetched again each time the user returns to this
        // screen.
        reloadFirstPage();
    }

    @Override
    protected boolean acceptsEventCode(String requestPath) {
        // Accepts only get and save responses for this screen, and records every path it is asked
        // about.
        boolean isPswRequestPath = false;
        lastRequestPath = requestPath;
        if (requestPath.contains("/sys/processStep/get")
                || requestPath.contains("/sys/processStep/save")) { isPswRequestPath = true; }
        return isPswRequestPath;
    }

    @Override
    protected void handleResult(HttpResult result) {
        if (lastRequestPath.contains("/sys/processStep/save")) {
            reloadFirstPage();
        } else if (lastRequestPath.contains("/sys/processStep/get")) {
            super.handleResult(result);
        }
    }

    /**
     * Builds a save body with three lists and places the copied step in exactly one of them,
     * chosen by action; the other two are sent empty. For delete, only the id is sent, and the row
     * at selectedPosition is removed locally before the post. Any other action value posts three
     * empty lists.
     */
    private void saveStep(ProcessStepVO stepVO, int action) {
        ProcessStepSaveVO processStepSaveVO = new ProcessStepSaveVO();
        ProcessStepVO newProcessStepVO = copyStep(stepVO);
        List<ProcessStepVO> insertList = new ArrayList<>();
        List<Long> deleteList = new ArrayList<>();
        List<ProcessStepVO> updateList = new ArrayList<>();
        if (action == actionInsert) {
            insertList.add(newProcessStepVO);
        } else if (action == actionDelete) {
            deleteList.add(newProcessStepVO.getId());
            dataList.remove(selectedPosition);
            updateEmptyView();
            listAdapter.notifyDataSetChanged();
        } else if (action == actionUpdate) {
            updateList.add(newProcessStepVO);
        }
        processStepSaveVO.setDelList(deleteList);
        processStepSaveVO.setInsertList(insertList);
        processStepSaveVO.setUpdateList(updateList);
        httpClient.post("/sys/processStep/save",
                gson.toJson(processStepSaveVO), saveResultType, flavor);
    }

    /**
     * Returns a new ProcessStepVO with only id, remark, name and the two pinyin name fields set,
     * so the save body holds those fields alone.
     */
    public static ProcessStepVO copyStep(ProcessStepVO stepVO) {
        ProcessStepVO newProcessStepVO = new ProcessStepVO();
        newProcessStepVO.setId(stepVO.getId());
        newProcessStepVO.setRemark(stepVO.getRemark());
        newProcessStepVO.setName(stepVO.getName());
        newProcessStepVO.setNamePinYin(stepVO.getNamePinYin());
        newProcessStepVO.setNamePY(stepVO.getNamePY());
        return newProcessStepVO;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When a row is tapped, its id and name go back as extras with RESULT_OK and the screen
        // closes. A null id or name is left out of the bundle.
        if (null != dataList && dataList.size() > 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            ProcessStepVO temp = dataList.get(position);
            if (temp != null && temp.getId() != null) {
                bundle.putLong("processStepId", temp.getId());
            }
            if (temp != null && temp.getName() != null) {
                bundle.putString("processStepName", temp.getName());
            }
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @OnClick({R.id.ll_submit, R.id.title_back_img, R.id.ll_print})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_submit:
                showEditDialog(false, -1);
                break;

            case R.id.title_back_img:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemAction(int position, int action) {
        // Stored before the switch because the delete dialog's callback runs later and reads
        // selectedPosition rather than position.
        selectedPosition = position;
        switch (action) {
            case 1:
                showDeleteDialog();
                break;

            case 2:
                showEditDialog(true, position);
                break;
            default:
                break;
        }

    }

    private void showDeleteDialog() {
        // Built once and reused. The callback looks up dataList at selectedPosition when the user
        // confirms, not when the dialog was opened.
        if (null == deleteDialog) {
            String ok = activity.getResources().getString(com.dorbelia.mobile.R.string.ok);
            String cancel = activity.getResources().getString(com.dorbelia.mobile.R.string.cancel);
            deleteDialog = new TipDialog(activity).setConfirmText(ok)
                    .setCancelText(cancel)
                    .setCallback(new TipDialog.TipCallback() {
                        @Override
                        public void onTipResult(Dialog dialog, boolean confirmed, String content) {
                            if (confirmed) {
                                dialog.dismiss();
                                ProcessStepVO deleteProcessStepVO = dataList.get(selectedPosition);
                                ProcessStepVO processStepSaveVO = new ProcessStepVO();
                                processStepSaveVO.setId(deleteProcessStepVO.getId());
                                saveStep(processStepSaveVO, actionDelete);
                            }
                        }
                    });
            deleteDialog.setCancelable(false);
        }
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
            String deleteString = getString(com.dorbelia.mobile.R.string.str_tip_delete_process_step_name);
            deleteDialog.setMessage(deleteString);
        }
    }

    /**
     * Sets the list view height so that all of its items are shown.
     *
     * @param listView the list view to resize
     */
    public void fitListViewToContent(ListView listView) {
        // Sets the list height to the sum of the item heights plus the dividers between them. For
        // example, 3 items of 40 px with a 2 px divider give 120 + 2 × 2 = 124 px. Returns without
        // changes when the list has no adapter yet.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // get listview height
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // Passing 0 for both measure specs is MeasureSpec.UNSPECIFIED with size 0, so each
            // item reports its natural height.
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * The dialog and its listener are built once, so the listener cannot use this call's position.
     * Instead, position travels through extraParams as "position:suffix". For example, editing row
     * 3 gives "3:0", and adding gives "-1:0".
     */
    private void showEditDialog(boolean isEdit, int position) {
        if (null == editDialog) {
            String ok = getString(com.dorbelia.mobile.R.string.ok);
            String cancel = getString(com.dorbelia.mobile.R.string.cancel);
            editDialog = new PlainInputDialog(activity);

            editDialog.setConfirmText(ok)
                    .setCancelText(cancel)
                    .setResultListener(new InputDialog.ResultListener() {
                        @Override
                        public void onResult(Dialog dialog, boolean confirmed, String result, String extraParams) {
                            if (confirmed) {                  // 按确定按钮
                                // Restores the row index from the extra params; -1 means a new
                                // step is being added.
                                String[] ex = extraParams.split(":");
                                int position = Integer.parseInt(ex[0]);
                                if(result != null){
                                    result = result.trim();
                                }
                                if (TextUtils.isEmpty(result)) {
                                    Toast.makeText(activity,
                                            getString(com.dorbelia.mobile.R.string.info_no_null), Toast.LENGTH_SHORT).show();
                                } else {
                                    // If a rename leaves the name unchanged, the dialog closes
                                    // with no save; this check runs before the duplicate check,
                                    // which would otherwise reject the row's own name.
                                    if ((position > -1 && position < dataList.size()) && result.equals(dataList.get(position).getName())){
                                        dialog.dismiss();
                                        return;
                                    }
                                    if(containsStepName(result)){
                                        Toast.makeText(activity,
                                                getString(com.dorbelia.mobile.R.string.input_no_muilty), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // A rename changes the loaded row in place and saves it. A new
                                    // step, with a null id, is put at index 0 and sent as an
                                    // insert; the reload that follows the save reply then replaces
                                    // the local list.
                                    if (position > -1) {       // 修改一条已存在的加工工序
                                        dataList.get(position).setName(result);
                                        saveStep(dataList.get(position), actionUpdate);
                                    } else {                           // 新的加工工序
                                        ProcessStepVO processStepVO = new ProcessStepVO();
                                        processStepVO.setName(result);
                                        processStepVO.setId(null);
                                        dataList.add(0, processStepVO);
                                        saveStep(dataList.get(0), actionInsert);
                                    }
                                    updateEmptyView();
                                    listAdapter.notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
        }
        if (!editDialog.isShowing()) {
            editDialog.show();
            // Extra params are set on every show, so the shared listener sees the position of the
            // current open.
            editDialog.setExtraParams(position + ":" + dialogSuffix);
            editDialog.setHint(getString(com.dorbelia.mobile.R.string.input_proc));
            editDialog.resetInput();
            if (isEdit) {       // 如果是修改，显示原加工工序的内容
                editDialog.setTitleText(getString(com.dorbelia.mobile.R.string.edit_proc));
                editDialog.setInputText(dataList.get(position).getName());
            } else {
                editDialog.setTitleText(getString(com.dorbelia.mobile.R.string.add_proc));
                editDialog.setInputText("");
            }
        }
    }

    private void updateEmptyView() {
        if (dataList != null && dataList.size() > 0) {
            rl_no_data.setVisibility(View.GONE);
        } else {
            rl_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares names exactly, case-sensitively, against the rows loaded in dataList only.
     */
    private boolean containsStepName(String name) {
        for (ProcessStepVO processProvider : dataList) {
            if(processProvider.getName().equals(name)){
                return  true;
            }
        }
        return  false;
    }
}
