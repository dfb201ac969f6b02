/*
 * Main screen variant that hides the speech-bubble tab after the base views are set up, and
 * requests the print settings list for all order types.
 */
package com.dorbelia.mobile.activity.comn;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.http.UrlUtils;

public class MainActivity2 extends BaseMainActivity {

    @Override
    protected void initViews() {
        super.initViews();
        // Runs after super.initViews so the base setup cannot show the bubble again.
        id_tab_speech_bubble.setVisibility(View.GONE);
    }

    @BindView(R.id.id_tab_speech_bubble)
    protected LinearLayout id_tab_speech_bubble;

    @Override
    protected void initFragments() {
        super.initFragments();
    }

    // 获取打印设置列表
    protected void initOwnerPrintType() {
        String requestUrl = "/crm/owner/settings/{orderType}/print/list";
        // The {orderType} placeholder is filled with ALL before the GET, which passes
        // ownerPrintType and flavor.
        requestUrl = UrlUtils.fillPlaceholder(requestUrl, "ALL");
        httpClient.get(requestUrl, ownerPrintType, flavor);
    }
}
