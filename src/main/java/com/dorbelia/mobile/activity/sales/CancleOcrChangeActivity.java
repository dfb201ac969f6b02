/*
 * Shows a fixed list of cancel reasons, lets the user pick one, and returns the chosen text to the
 * caller. onCreate fills reasonTexts from string resources, then setupReasonList wraps each text
 * in an OCRLogVO as its backRemark and gives that list to the adapter. Tapping a row marks it as
 * the single selected entry and enables submit. Submit sends the chosen backRemark back under
 * "cancelReason" with result code 101 and finishes. The HTTP hooks accept no URL and handle
 * nothing.
 */
package com.dorbelia.mobile.activity.sales;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.adapter.sales.CancelOcrAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.ocr.OCRLogVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CancleOcrChangeActivity extends BaseHttpActivity {

    /**
     * Row index of the last tapped reason, read by the submit click; it only matters once a tap
     * has enabled submit.
     */
    private int selectedIndex;
    private CancelOcrAdapter adapter;
    private List<OCRLogVO> ocrLogs=new ArrayList<>();
    private boolean hasSelection = false;
    private String[] reasonTexts=new  String[0];
    private List<String> reasonList=new ArrayList<>();
    @BindView(R.id.title_back_img)
    LinearLayout title_back_img;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.clv_res)
    ListView clv_res;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        flavor = CancleOcrChangeActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancle_ocr_change);
        ButterKnife.bind(this);
        activity=this;
        initStatusBar();
        // Must be filled before setupReasonList, because buildLogList copies these six texts, and
        // their order here is the order shown in the list.
        reasonTexts=new String[]{getString(R.string.order_not_return),getString(R.string.str_order_not_return_time),getString(R.string.str_order_return_too_long),
        getString(R.string.str_order_return_error),getString(R.string.str_order_return_error_submit),getString(R.string.company_setting_industry_other)};
        setupReasonList();
    }

    private void setupReasonList() {
        // Submit stays disabled until a row is tapped, so the submit click never reads an index
        // the user did not choose.
        tv_submit.setEnabled(false);
        title_txt.setText(getString(R.string.str_cancel_reason));
        ocrLogs = buildLogList();
        adapter = new CancelOcrAdapter(activity, ocrLogs,"origin");
        clv_res.setAdapter(adapter);
        clv_res.setOnItemClickListener(itemClickListener);
    }

    private List<OCRLogVO> buildLogList() {
        // reasonList is appended to, not replaced; with the single call from onCreate it holds
        // exactly the six texts.
        reasonList.addAll(Arrays.asList(reasonTexts));
        // The same ocrLogs instance is cleared, refilled and returned, so the adapter, the click
        // listener and the submit click all share one list.
        ocrLogs.clear();
        for (int i = 0; i < reasonList.size(); i++) {
            OCRLogVO ocrLogVO=new OCRLogVO();
            ocrLogVO.setBackRemark(reasonList.get(i));
            ocrLogs.add(ocrLogVO);
        }
        return ocrLogs;
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Every entry is reset before the tapped one is marked, so at most one is "select";
            // tapping row 2 after row 0 leaves only row 2 selected.
            for (OCRLogVO logVO : ocrLogs) {
                logVO.setStatus("unselect");
            }
            ocrLogs.get(position).setStatus("select");
            adapter.setMode("select");
            selectedIndex=position;
            adapter.notifyDataSetChanged();
            tv_submit.setEnabled(true);
            tv_submit.setBackgroundResource(R.drawable.shape);
            tv_submit.setTextColor(Color.parseColor("#FFFFFF"));
        }
    };

    @Override
    protected boolean acceptsEventCode(String httpUrl) {
        return false;
    }

    @Override
    protected void handleResult(HttpResult result) {

    }

    @OnClick({R.id.title_back_img, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.tv_submit:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller receives this text in onActivityResult with result code 101.
                bundle.putString("cancelReason",ocrLogs.get(selectedIndex).getBackRemark());
                intent.putExtras(bundle);
                setResult(101, intent);
                finish();
                break;
        }
    }
}
