/*
 * Owns the views of the stock detail screen. The constructor builds the content view, and
 * setOwnerVO must be called before onReady. onReady reads a PSIReportVO from TransDataStore, sets
 * the title from the product, spec and colour names, asks PurchaseAndSaleDetailBuilder for the
 * sections and hands them to a PurchaseSaleDetailAdapter. The list is shown when sections exist,
 * and the empty-state layout otherwise. The @BindView fields are filled by
 * PurchaseAndSaleDetailViewBinding_ViewBinding.
 */
package com.dorbelia.mobile.report.purchaseandsale.detail;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.PurchaseSaleDetailAdapter;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.data2.PSIReportVO;
import com.dorbelia.mobile.cache.TransDataStore;
import com.dorbelia.mobile.databinding.BaseBinding;
import com.dorbelia.mobile.report.view.ExtendListView;
import com.dorbelia.mobile.utility.SwipeRefreshView;
import com.zalvania.base.view.fill.ViewItemModel;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 进销存明细
 */
public class PurchaseAndSaleDetailViewBinding extends BaseBinding {
    @BindView(R.id.srv_list_container)
    protected SwipeRefreshView srv_list_container;
    @BindView(R.id.lv_data)
    protected ListView lv_data;

    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;
    @BindView(R.id.title_txt)
    protected TextView title_txt;

    /**
     * Read in fillReportData without a null check, so it must be set before onReady whenever the
     * store holds a report.
     */
    private OwnerVO ownerVO;

    static PurchaseAndSaleDetailViewBinding create(Activity activity) {
        return new PurchaseAndSaleDetailViewBinding(activity);
    }

    private PurchaseAndSaleDetailViewBinding(Activity activity) {
        this.activity = activity;
        inflateLayout();
    }

    protected void inflateLayout() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The title bar is inflated first so it sits above the list in the vertical container, and
        // this container becomes the whole content view.
        View.inflate(activity, R.layout.fund_title_second_activity, layout);
        View.inflate(activity, R.layout.fragment_refresh_expandable_list, layout);
        activity.setContentView(layout);
    }

    public void setOwnerVO(OwnerVO ownerVO) {
        this.ownerVO = ownerVO;
    }

    public void refresh() {
    }

    @Override
    public void onReady() {
        // The ExtendListView wraps the refresh container, the list and the empty view; after setup
        // it is disabled, and the data is read once from the store.
        final ExtendListView expandableListView = new ExtendListView(srv_list_container, lv_data, rl_no_data);
        expandableListView.setupRefreshView();
        expandableListView.setEnabled(false);

        LinkedHashMap<String, List<List<ViewItemModel>>> datas = new LinkedHashMap<>();
        fillReportData(datas);
        // Empty only when the store held no PSIReportVO, because a build always adds at least one
        // section.
        if (datas.isEmpty()) {
            srv_list_container.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            srv_list_container.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
        }
        expandableListView.setAdapter(new PurchaseSaleDetailAdapter(activity, datas));
        expandableListView.expandAllGroups();
    }


    private void fillReportData(LinkedHashMap<String, List<List<ViewItemModel>>> datas) {
        TransDataStore store = TransDataStore.getInstance(false);
        final PSIReportVO psiReportVO = store.getData(PSIReportVO.class);
        if (psiReportVO != null) {

            // 当天状态  天状态  月状态
            boolean isDayType = activity.getIntent().getBooleanExtra("isDayType", false);

            String prodName = psiReportVO.getProductName();
            String specName = prodName;
            String prodSpecName = psiReportVO.getProdSpecName();
            String prodColorName = psiReportVO.getProdColourName();

            // With both flags set, name Shirt, spec L and colour Red give "Shirt-L-Red"; with only
            // the colour flag set the title is "Shirt-Red"; an empty spec or colour adds nothing.
            if (ownerVO.getOwnerItemVO().isSpecFlag()) {
                specName = TextUtils.isEmpty(prodSpecName) ? "" : "-" + prodSpecName;
                specName = prodName + specName;
            }
            if (ownerVO.getOwnerItemVO().isColorFlag()) {
                prodColorName = TextUtils.isEmpty(prodColorName) ? "" : "-" + prodColorName;
                specName += prodColorName;
            }
            title_txt.setText(specName);

            Intent intent = activity.getIntent();
            // Passed through unchanged; the builder parses it as yyyy-MM only for month queries.
            String date = intent.getStringExtra("date");

            PurchaseAndSaleDetailBuilder.buildSections(activity, psiReportVO, date, datas, isDayType);
        }
    }

    @OnClick({R.id.title_back_img})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.title_back_img://左侧返回键监听
                activity.onBackPressed();
                break;
        }
    }

}
