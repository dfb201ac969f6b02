/*
 * Shows a list of logistics special-line unload options and lets the user flag at most one,
 * returning it to the launching activity as a result. The list comes either straight from the
 * intent, or, when autoJump is set, from a LogisticProviderManager that sends a fee query and gets
 * its HTTP results routed back through acceptsEventCode and handleResult. Both paths copy data
 * into unloadList, which the adapter shares, and then recompute selectedPosition from each item's
 * local select flag. Taps toggle the flags through onDealerSelected, and the save button returns
 * the flagged item and its index.
 */
package com.dorbelia.mobile.activity.logistics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.adapter.logistics.LogisticsDealerAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.logistic.EnterpriseSpeciallineUnloadVO;
import com.dorbelia.mobile.bean.logistic.LogisticOrderVO;
import com.dorbelia.mobile.utility.pinyinslide.ListDividerDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectLogisticProviderActivity extends BaseHttpActivity implements LogisticsDealerAdapter.OnDealerSelectListener {

    @BindView(R.id.title_txt)
    protected TextView title_txt;

    @BindView(R.id.rv_logistics_container)
    protected RecyclerView rv_logistics_container;
    private LogisticsDealerAdapter adapter;

    @BindColor(R.color.default_back)
    protected  int color_default_back;
    /**
     * The adapter holds this same list from initView, so it is only cleared and refilled, never
     * reassigned.
     */
    List<EnterpriseSpeciallineUnloadVO> unloadList = new ArrayList<>();
    /**
     * A value of -1 means nothing is selected. Otherwise it is the index in unloadList of the
     * single item whose local select flag is true.
     */
    private int selectedPosition = -1;
    /**
     * Stays null unless the activity was started with autoJump.
     */
    private LogisticProviderManager logisticPresenter;

    @Override
    protected boolean acceptsEventCode(String eventTag) {
        // Only autoJump launches create the manager, so other launches accept no HTTP events here.
        return (logisticPresenter != null) && logisticPresenter.isProviderEvent(eventTag);
    }

    @Override
    protected void handleResult(HttpResult result) {
        if (logisticPresenter == null) {return;}
        // When the manager claims the result, its current list replaces the shown one and the
        // selection is re-read from the flags. Otherwise the screen is left unchanged.
        boolean handled = logisticPresenter.handleProviderResult(result);
        if (handled){
            refreshData(logisticPresenter.getUnloadList());
            updateSelectedPosition();
        }
    }

    /**
     * context must be an Activity because of the cast, and the caller receives the choice under
     * request code 1008. The list is cast to Serializable, so it must be a serializable List
     * implementation.
     */
    public static void start(Context context,  List<EnterpriseSpeciallineUnloadVO> unloadList, boolean toVisitGetPrice, boolean autoJump, LogisticOrderVO logisticOrderVO){
        Intent intent = new Intent(context, SelectLogisticProviderActivity.class);
        intent.putExtra("enterpriseSpeciallineUnloadVOList",(Serializable) unloadList);
        intent.putExtra("toVisitGetPrice",toVisitGetPrice);
        intent.putExtra("autoJump",autoJump);
        intent.putExtra("logisticOrderVO", logisticOrderVO);
        ((Activity) context).startActivityForResult(intent,1008 );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor is set before super.onCreate, and it is later passed into the manager's init.
        flavor = SelectLogisticProviderActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_logistic_provider);
        ButterKnife.bind(this);
        initStatusBar();
        // initView creates the adapter, so it must run before setShowWeightPrice.
        initView();
        boolean toVisitGetPrice = getIntent().getBooleanExtra("toVisitGetPrice", false);
        adapter.setShowWeightPrice(toVisitGetPrice);
        boolean autoJump = getIntent().getBooleanExtra("autoJump", false);
        if (autoJump){
            LogisticOrderVO logisticOrderVO = (LogisticOrderVO) getIntent().getSerializableExtra("logisticOrderVO");
            // init runs before the fee query and selection sync below, giving the manager this
            // activity, the base httpClient and flavor before any request.
            logisticPresenter = LogisticProviderManager.newInstance();
            logisticPresenter.init(this, httpClient, flavor);
            refreshList();
            logisticPresenter.requestFeeQuery(logisticOrderVO);
            logisticPresenter.syncSelection(logisticOrderVO);
        } else {
            // This is an unchecked cast. A missing extra gives null, which refreshData turns into
            // an empty list.
            List<EnterpriseSpeciallineUnloadVO> dataList = (List<EnterpriseSpeciallineUnloadVO>) getIntent().getSerializableExtra("enterpriseSpeciallineUnloadVOList");
            refreshData(dataList);
            updateSelectedPosition();
        }
    }

    private void refreshData(List<EnterpriseSpeciallineUnloadVO> unloadVOList) {
        // The shared list is refilled in place so the adapter keeps seeing the data. A null input
        // leaves it empty.
        unloadList.clear();
        if (unloadVOList != null){
            unloadList.addAll(unloadVOList);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The first flagged item wins. If none is flagged, selectedPosition is reset to -1.
     */
    private void updateSelectedPosition() {
        selectedPosition = -1;
        int index = 0;
        for (EnterpriseSpeciallineUnloadVO unloadVO : unloadList){
            // A null flag counts as not selected. For example, flags null, false, true, true give
            // position 2.
            if (unloadVO.getLocalSelectFlag() !=null  && unloadVO.getLocalSelectFlag()) {
                selectedPosition = index;
                break;
            }
            index++;
        }
    }


    protected void initView() {
        title_txt.setText(R.string.str_select_logistic_provider);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv_logistics_container.setLayoutManager(manager);
        ListDividerDecoration dividerDecoration = new ListDividerDecoration(context, 0, 3, color_default_back);
        rv_logistics_container.addItemDecoration(dividerDecoration);
        adapter = new LogisticsDealerAdapter(context, unloadList, this);
        rv_logistics_container.setAdapter(adapter);
        rv_logistics_container.setNestedScrollingEnabled(false);// 禁用RecyclerView的嵌套滑动
    }

    @OnClick({R.id.title_back_img, R.id.tv_save})
    protected void logisticProviderClick(View view) {
        // Back finishes without setting a result, while save returns the current choice.
        switch (view.getId()) {
            case R.id.title_back_img:
                this.finish();
                break;
            case R.id.tv_save:
                confirmSelection();
                break;
        }
    }

    /**
     * With nothing selected, the result is still RESULT_OK, carrying a null unloadVO and position
     * -1, so callers must handle that case.
     */
    private void confirmSelection() {
        EnterpriseSpeciallineUnloadVO selectedUnloadVO = null;
        if (selectedPosition>=0){
            selectedUnloadVO = unloadList.get(selectedPosition);
        }
        Intent intent = new Intent();
        intent.putExtra("unloadVO",selectedUnloadVO);
        intent.putExtra("position", selectedPosition);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDealerSelected(int position) {
        // Example: with item 2 flagged, tapping item 4 clears all flags, sets item 4 true and
        // makes selectedPosition 4. Tapping item 4 again clears it and sets -1. At most one flag
        // is ever true afterward.
        EnterpriseSpeciallineUnloadVO selectedVO = unloadList.get(position);
        // 当前项原有的选中状态
        boolean select = selectedVO.getLocalSelectFlag() != null && selectedVO.getLocalSelectFlag();
        // 全部取消选中
        for (EnterpriseSpeciallineUnloadVO eachVO : unloadList){
            eachVO.setLocalSelectFlag(false);
        }
        // 切换当前项的选中状态
        unloadList.get(position).setLocalSelectFlag(!select);
        adapter.notifyDataSetChanged();
        if (!select){
            selectedPosition = position;
        } else {
            selectedPosition =-1;
        }
    }
}
