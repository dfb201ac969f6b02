/*
 * Shows the user's invite code and lets them share it or open MyMilitaryExploitsActivity. onCreate
 * binds the views, then refreshYards attaches click handling and loadInviteCode requests the code.
 * The result reaches handleResult only after acceptsEventCode has recorded the request path in
 * currentUrl. handleResult then fills tv_invitatecode. shareInvite reads the code back from that
 * TextView, so what gets shared is whatever text is showing, including the no-invitations message.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.onekeyshare.ShareDialogBuilder;

import java.lang.reflect.Type;

/**
 * 分享APP
 */
public class ShareActivity extends BaseHttpActivity implements View.OnClickListener {

    @BindView(R.id.title_back_img)
    protected LinearLayout linearLayout;

    @BindView(R.id.tv_militaryexploits)
    protected TextView tv_militaryexploits;

    @BindView(R.id.tv_invitatecode)
    protected TextView tv_invitatecode;

    @BindView(R.id.btn_share)
    protected TextView btn_share;

    private boolean hasFetched = false;

    //网络请求相关
    private String currentUrl;

    /**
     * Records the path so handleResult can branch on it, and accepts only the invite-code path.
     */
    @Override
    protected boolean acceptsEventCode(String url) {
        this.currentUrl = url;
        if (url.contains("/crm/owner/code/myself/get")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the invite-code path is handled. Any other recorded path leaves the screen unchanged.
     */
    @Override
    protected void handleResult(HttpResult httpResult) {
        // handleResult relies on currentUrl from the most recent acceptsEventCode call, so with
        // overlapping requests a result could be matched against a different url.
        if (currentUrl.contains("/crm/owner/code/myself/get")) {
            // The cast matches the HttpResult<String> type passed in loadInviteCode. A null code
            // falls to the else branch through TextUtils.isEmpty.
            String code = (String) httpResult.getData();
            if (!TextUtils.isEmpty(code)) {
                tv_invitatecode.setText(code);
                // A real code is shown in large text (35). The fallback message below uses 14, so
                // longer wording fits.
                tv_invitatecode.setTextSize(35);
            } else {
                tv_invitatecode.setText(getResources().getString(R.string.no_invitations));
                tv_invitatecode.setTextSize(14);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor is set before super.onCreate, and loadInviteCode later passes it as the request
        // tag.
        flavor = ShareActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // setContentView must come first, because binding looks up views inside the content just
        // set; refreshYards relies on the bound fields.
        ButterKnife.bind(this);
        activity = this;
        initStatusBar();
        refreshYards();
    }

    /**
     * 邀请码弹框分享
     */
    private void shareInvite() {
        // Title, site and URL fields reuse the same base URL from UrlConfig, and the target
        // platform is fixed to "WechatMoments".
        ShareDialogBuilder dialog = new ShareDialogBuilder();
        dialog.disableSSOWhenAuthorize();
        dialog.setTitle(getString(R.string.me_share_title));
        dialog.setTitleUrl(UrlConfig.getBaseUrl2());
        // Text and comment are the displayed invite text followed by the me_share_invitate string.
        // For example, code "AB12" gives "AB12" plus that suffix.
        dialog.setText(tv_invitatecode.getText().toString() + getString(R.string.me_share_invitate));
        dialog.setUrl(UrlConfig.getBaseUrl2());
        dialog.setComment(tv_invitatecode.getText().toString() + getString(R.string.me_share_invitate));
        dialog.setSite(getString(R.string.me_share_title));
        dialog.setSiteUrl(UrlConfig.getBaseUrl2());
        dialog.setImageUrl("http://www.share-images.example/108.png");
        dialog.setPlatform("WechatMoments");
        dialog.show(this);
    }

    /**
     * Attaches this activity as the click listener before the request starts, so the back, share
     * and ranking views respond while the code loads.
     */
    protected void refreshYards() {

        linearLayout.setOnClickListener(this);
        btn_share.setOnClickListener(this);
        tv_militaryexploits.setOnClickListener(this);

        loadInviteCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        saveChanges();
    }

    @Override
    public void onClick(View view) {

        // Ids not listed here are ignored. Only the three views registered in refreshYards send
        // clicks here.
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.tv_militaryexploits:
                //战功榜
                startActivity(new Intent(this, MyMilitaryExploitsActivity.class));
                break;

            case R.id.btn_share:
                //分享
                shareInvite();
                break;
        }
    }

    /**
     * 获取我的邀请码
     */
    public void loadInviteCode() {
        refreshList();

        // The anonymous TypeToken subclass keeps the generic type HttpResult<String> at runtime,
        // so the response data is parsed as a String.
        Type type = new TypeToken<HttpResult<String>>() {
        }.getType();
        // The response comes back through acceptsEventCode and handleResult rather than as a
        // return value.
        httpClient.request("/crm/owner/code/myself/get", type, flavor);
    }


}
