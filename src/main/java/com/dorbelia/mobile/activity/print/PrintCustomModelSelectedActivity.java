/*
 * Lets the user pick one print template and returns its file id to the caller. On creation it
 * reads the template list for the intent's order type and drops entries without a positive file
 * id. It then asks the server for file info to replace the display names. Whether that request
 * succeeds or fails, the list is shown with single-choice tapping, and submitting sends the chosen
 * id and the isShare flag back through setResult.
 */
package com.dorbelia.mobile.activity.print;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.adapter.me.PrintCustomModelAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.print.OwnerPrintCustomVO;
import com.dorbelia.mobile.bean.sys.FileInfoVO;
import com.dorbelia.mobile.http.HttpApi;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.utility.print.PrintHelper;
import com.dorbelia.mobile.view.CustomListView;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.IoMainTransformer;
import com.zalvania.base.http.retrofit.RetrofitManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 打印模板列表
 */

public class PrintCustomModelSelectedActivity extends BaseHttpActivity {

    @BindView(R.id.lv_custom_model_list)
    CustomListView lvCustomModelList;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    /**
     * Templates shown in the list. loadTemplateNames filters and renames them in place, and the
     * commonUsedFlag on each entry marks the current choice.
     */
    List<OwnerPrintCustomVO> ownerPrintCustomVOs;
    PrintCustomModelAdapter adapter;
    /**
     * Passed unchanged from the launching intent to the result intent.
     */
    boolean isShare;

    @Override
    protected void handleResult(HttpResult result) {

    }

    @Override
    protected boolean acceptsEventCode(String requestType) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_list);
        ButterKnife.bind(this);
        setTitleText(getString(R.string.company_setting_print_custom_model));
        // Must run before loadTemplateNames, which reads and prunes this list; the orderType extra
        // selects which print parameters are used.
        ownerPrintCustomVOs = PrintHelper.getPrintParam(getIntent().getStringExtra("orderType")).getOwnerPrintCustomVO();
        isShare = getIntent().getBooleanExtra("isShare", false);
        loadTemplateNames();
    }

    private void loadTemplateNames() {
        refreshList();
        // With no templates there is nothing to look up, so the empty list is shown directly and
        // no request is made.
        if (ownerPrintCustomVOs == null || ownerPrintCustomVOs.size() <= 0) {
            showModelList();
            return;
        }
        Map<String, String> param = new HashMap<>();
        StringBuffer ids = new StringBuffer();
        // An explicit iterator is used so entries can be removed during the loop. Each kept id is
        // followed by a comma, so ids 12 and 34 give "12,34,".
        Iterator<OwnerPrintCustomVO> iterator = ownerPrintCustomVOs.iterator();
        while (iterator.hasNext()) {
            OwnerPrintCustomVO vo = iterator.next();
            if (vo.getExcelTmplFileId() > 0) {
                ids.append(vo.getExcelTmplFileId()).append(",");
            } else {
                iterator.remove();
            }
        }
        // The ids are sent as a JSON object with a single fileIds string field.
        param.put("fileIds", ids.toString());
        //Gson转换json格式
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(param));
        RetrofitManager.getInstance()
                .getService(HttpApi.class)
                .postFiles(UrlUtils.buildAuthUrl("/sys/common/file/info/pageList"), body)
                .compose(IoMainTransformer.ioMain())
                .compose(lifecycleSubject.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new HttpResponseObserver<PageVO<FileInfoVO>>() {
                    @Override
                    public void onSuccess(PageVO<FileInfoVO> data) {
                        // A template takes a returned file's name when its id equals that file's
                        // id and the name is non-empty. Every ".xls" is removed from the name, so
                        // "Invoice.xls" becomes "Invoice"; templates without a match keep their
                        // current name.
                        if (data != null) {
                            for (OwnerPrintCustomVO ownerVO : ownerPrintCustomVOs) {
                                for (FileInfoVO fileInfo : data.getList()) {
                                    if (fileInfo.getId() == ownerVO.getExcelTmplFileId() && !TextUtils.isEmpty(fileInfo.getShowName())) {
                                        ownerVO.setShowName(fileInfo.getShowName().replace(".xls", ""));
                                    }
                                }
                            }
                        }
                        showModelList();
                    }

                    @Override
                    public void onFailure(Throwable throwable, int responseCode) {
                        // On failure the list is still shown, with names left as they were.
                        showModelList();
                    }
                });
    }

    /**
     * Builds a fresh adapter over the same list each time it runs and only then shows the submit
     * button, so submitting becomes possible only once the list is displayed.
     */
    private void showModelList() {
        saveChanges();
        adapter = new PrintCustomModelAdapter(PrintCustomModelSelectedActivity.this, ownerPrintCustomVOs, R.layout.item_custom_model_selected);
        lvCustomModelList.setAdapter(adapter);
        lvCustomModelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the flag on every template and then sets it on the tapped one, leaving
                // exactly one selected; the adapter refresh redraws the marks.
                for (OwnerPrintCustomVO ownerPrintCustomVO : ownerPrintCustomVOs) {
                    ownerPrintCustomVO.setCommonUsedFlag(false);
                }
                ownerPrintCustomVOs.get(position).setCommonUsedFlag(true);
                adapter.notifyDataSetChanged();
            }
        });
        llSubmit.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ll_submit)
    protected void chooseCustomModel() {
        // RESULT_OK is sent even when nothing is selected, in which case the file id is 0.
        Intent intent = new Intent();
        intent.putExtra("isShare", isShare);
        intent.putExtra("excelTmplFileId", getSelectedFileId());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the id of the first template with commonUsedFlag set, scanning in list order, or 0
     * when the list is null or nothing is flagged.
     */
    private long getSelectedFileId() {
        if (ownerPrintCustomVOs != null) {
            for (OwnerPrintCustomVO ownerPrintCustomVO : ownerPrintCustomVOs) {
                if (ownerPrintCustomVO.isCommonUsedFlag()) {
                    return ownerPrintCustomVO.getExcelTmplFileId();
                }
            }
        }
        return 0;
    }
}
