/*
 * Shows a paged list of past messages, filtered to messageType "systemRemind" with flag "Y",
 * fetched from "/sys/msg/pageList" through the refresh-list base class. setupRefreshLayout
 * installs the response type, adapter and request URL before the base setup runs. Every resume and
 * every reload go back to page 0 and request again. Each reply is checked in acceptsEventCode and
 * then handleResult, which hands the first group's messages, or null, to applyPageData.
 */
package com.dorbelia.mobile.activity.notify;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity;
import com.dorbelia.mobile.adapter.notice.MessageAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.notice.MessageHistoryQueryVO;
import com.dorbelia.mobile.bean.sys.MessageCenterVO;
import com.dorbelia.mobile.bean.sys.MessageVO;
import com.dorbelia.mobile.view.SwipeListView;

import java.util.List;

public class MessageHistoryActivity extends BaseRefreshListActivity<MessageVO> {
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.title_back_img)
    LinearLayout title_back_img;
    /**
     * Last URL offered to acceptsEventCode, kept apart from the base requestUrl that names the
     * endpoint to page through.
     */
    protected String requestUrl12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        flavor = MessageHistoryActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);

        initStatusBar();
        // Query parameters are created after the base onCreate; the cast below requires lv_data to
        // be a SwipeListView and turns swiping off.
        queryParams = new MessageHistoryQueryVO();
        ((SwipeListView) lv_data).setCanSwipeFlag(false);
    }

    @Override
    protected void refreshYards() {
        super.refreshYards();
        // The layout is set after the base refresh step finishes.
        setContentView(R.layout.activity_message_history);
    }

    @Override protected void onResume() {
        super.onResume();
        // Every resume reloads from the first page, so returning to this screen shows the current
        // first page.
        pageIndex = 0;

        requestPage();
    }

    @Override
    protected void onFilterCleared() {
        super.onFilterCleared();
        ((MessageHistoryQueryVO) queryParams).setMessageType("systemRemind");
        ((MessageHistoryQueryVO) queryParams).setFlag("Y");
    }

    @Override
    protected void initSearchView() {

        // Both values are assigned before super.initSearchView runs; hasSearch is false for this
        // screen.
        activityType = "MessageHistoryActivity";
        hasSearch = false;
        super.initSearchView();
    }

    @Override
    protected void setupRefreshLayout() {
        title_txt.setText(getString(R.string.message_history));
        responseType = new TypeToken<HttpResult<MessageCenterVO>>() {}.getType();
        // The adapter is attached to lv_data before super.setupRefreshLayout runs.
        listAdapter = new MessageAdapter(activity, dataList, R.layout.listview_info_center);
        lv_data.setAdapter(listAdapter);
        requestUrl = "/sys/msg/pageList";
        super.setupRefreshLayout();
    }

    @Override protected void reload() {
        super.reload();

        pageIndex = 0;
        requestPage();
    }

    @Override
    protected boolean acceptsEventCode(String mUrl) {
        requestUrl12 = mUrl;
        // contains also matches longer paths that begin with "/sys/msg/pageList", such as
        // "/sys/msg/pageListNoPaging".
        return mUrl.contains("/sys/msg/pageList");
    }

    @Override
    protected void handleResult(HttpResult result) {

        // Only the messages of the first list entry are used; null data, a null or empty list, or
        // a null first entry all pass null to applyPageData. Example: a list of two groups yields
        // the messages of group 0 only.
        if (requestUrl12.contains("/sys/msg/pageList")) {
            if( result.getData()!=null) {
                MessageCenterVO messageCenterVO = (MessageCenterVO) result.getData();
                if (messageCenterVO.getList() != null && messageCenterVO.getList().size() > 0) {
                    if (messageCenterVO.getList().get(0) != null) {
                        applyPageData(messageCenterVO.getList().get(0).getMessageVOs());
                    } else {
                        applyPageData((List<MessageVO>) null);
                    }
                } else {
                    applyPageData((List<MessageVO>) null);
                }
            }else{
                applyPageData((List<MessageVO>) null);
            }
        }
    }
    @OnClick(R.id.title_back_img)public void onClick(View view){
        // A repeated click on the same view, as judged by screenHelper, is ignored.
        if (screenHelper.isRepeatClick(view.getId())){
            return;
        }
        switch (view.getId()){
            case R.id.title_back_img:
                finish();
                break;
        }
    }

}
