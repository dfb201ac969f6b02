/*
 * Shows a paged list of sent mail records loaded from "/sys/mail/pageList" and opens
 * EmailDetailActivity for a tapped row. onCreate installs a MailQueryVO as queryParams, and
 * onResume, onQueryChanged and the search hooks reset pageIndex to 0 and call requestPage.
 * Responses are parsed as HttpResult<PageVO<SendMailVO>>. acceptsEventCode records each URL in
 * lastUrl, and handleResult later forwards a result to the base class only when that URL contains
 * requestUrl, so acceptsEventCode must run before handleResult.
 */
package com.dorbelia.mobile.activity.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity;
import com.dorbelia.mobile.adapter.email.SendHistoryAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.email.MailQueryVO;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.sys.SendMailVO;

import java.io.Serializable;
import java.util.ArrayList;

public class EmailHistoryActivity extends BaseRefreshListActivity<SendMailVO> implements View.OnClickListener {
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.iv_submit)
    ImageView iv_submit;
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The position indexes dataList directly because the adapter was built on that same
            // list. The cast is needed because putSerializable takes a Serializable, so the record
            // must implement it or the cast throws.
            bundle.putSerializable("SendMailVO", (Serializable) dataList.get(position));
            intent.putExtras(bundle);
            intent.setClass(context, EmailDetailActivity.class);
            startActivity(intent);
        }
    };
    private String lastUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is assigned before super.onCreate, so the value is already in place while the base
        // class sets up.
        flavor = EmailHistoryActivity.class.getSimpleName();

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        initStatusBar();

        // Every query path casts queryParams to MailQueryVO, so it must be this type before the first
        // request in onResume.
        queryParams = new MailQueryVO();
    }

    @Override
    protected void refreshYards() {
        super.refreshYards();
        setContentView(R.layout.activity_drawer_emailhistory_container);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen, for example back from the detail view, reloads from the first
        // page.
        pageIndex = 0;
        requestPage();
    }

    @Override
    protected void initSearchView() {
        hasSearch = true;
        hasSearch = true;
        // This is set before super.initSearchView so the base setup sees it.
        activityType = "EmailHistoryActivity";
        super.initSearchView();
        iv_submit.setImageResource(R.mipmap.v26_icon_order_sale_search);
        slide_title_view.setVisibility(View.GONE);
    }

    @Override
    protected void setupRefreshLayout() {
        title_txt.setText(getResources().getString(R.string.me_emial_history));

        // The adapter shares dataList, so rows the base class loads into that list are what it
        // shows.
        listAdapter = new SendHistoryAdapter(context, dataList, R.layout.listview_emailhistory);
        lv_data.setAdapter(listAdapter);
        lv_data.setOnItemClickListener(itemClickListener);

        // requestUrl also acts as the filter in acceptsEventCode and handleResult, and it is set
        // before super.setupRefreshLayout uses it.
        requestUrl = "/sys/mail/pageList";
        // An anonymous TypeToken subclass keeps the full generic type at runtime, so Gson can
        // build the nested PageVO<SendMailVO>.
        responseType = new TypeToken<HttpResult<PageVO<SendMailVO>>>() {
        }.getType();
        super.setupRefreshLayout();
    }

    @Override
    protected void onFilterCleared() {
        // After the base reset, the typed search text stays as the like term, but any sort order
        // is dropped.
        super.onFilterCleared();
        ((MailQueryVO) queryParams).setLike(mobileSearch);
        ((MailQueryVO) queryParams).setSortList(new ArrayList<>());
    }

    @Override
    protected void onQueryChanged() {
        super.onQueryChanged();
        // A changed query starts again at page 0 instead of continuing from the current page.
        pageIndex = 0;
        requestPage();
    }

    @Override
    protected void clearSearch() {
        // initSearchView always sets hasSearch, so this branch runs here.
        if (hasSearch) {
            slide_title_view.setContent(setDefaultDateRange());
            filter.reset();
            // mobileSearch is nulled first, so the setLike call on the next line clears the like
            // term too.
            mobileSearch = null;
            ((MailQueryVO) queryParams).setLike(mobileSearch);
            searchPopup.setSearchText((String) null);
            if (selectEnabled && slideSelectView != null) {
                slideSelectView.reset();
            }
            clearFilter();
            onFiltersReset();
            // The sort list and sort label are reset only when sorting is enabled.
            if (sortEnabled) {
                ((MailQueryVO) queryParams).setSortList(new ArrayList<>());
                slide_title_view.setSortContent(context.getResources().getString(R.string.sort));
                if (sortPopup != null) {
                    sortPopup.reset();
                }
            }
        }
    }

    @Override
    protected void handleView(View view) {
        super.handleView(view);
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // This records the URL as a side effect; handleResult reads lastUrl and only passes on
        // results whose URL contains requestUrl.
        lastUrl = url;
        // This is a containment test, not equality, so for example "/sys/mail/pageList?page=2"
        // still matches.
        return url.contains(requestUrl);
    }

    @Override
    protected void handleResult(HttpResult result) {
        //判断退回的url是否为当前，再处理
        if (lastUrl.contains(requestUrl)) {
            super.handleResult(result);
        }
    }

    @Override
    public void onBackPressed() {
        // This closes the screen directly and does not go through the base class back handling.
        finish();
    }

    @Override
    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.ll_submit:
                showSearchPopup();
                break;
        }

    }

}
