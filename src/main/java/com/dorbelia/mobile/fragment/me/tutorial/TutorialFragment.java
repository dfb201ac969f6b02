/*
 * Shows a help document in a WebView and can start a video player activity for the same help
 * topic. The page comes from docUrl, set through setDocUrl or setTutorialData and loaded in
 * onActivityCreated, so it has to be set before that step. The WebView itself is created in
 * initViews from onViewCreated, which runs earlier. While a page loads, prepareRequest runs when
 * it starts and hideLoading when it finishes, and onDestroyView tears the WebView down. No network
 * event code is accepted, so the result callbacks do nothing.
 */
package com.dorbelia.mobile.fragment.me.tutorial;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.HelpVideoActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.HttpResultList3;
import com.dorbelia.mobile.fragment.BaseNetFragment;
import com.zalvania.base.view.dialog.LoadingDialog;

public class TutorialFragment extends BaseNetFragment {

    protected String tutorialType;
    protected String moduleName;
    protected String videoUrl;
    protected String docUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.fragment_pic_video, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadPage(docUrl);
    }

    public void initViews(View view) {
        loadingDialog = new LoadingDialog(getContext(), 128, 96, R.layout.dialog_layout, R.style.DialogTheme);

        webView = (WebView) view.findViewById(R.id.help_webview);
        webView.setVisibility(View.VISIBLE);

        webSettings = webView.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // 设置为使用webview推荐的窗口
        webSettings.setUseWideViewPort(true);
        // 内容缩放至屏幕宽度
        webSettings.setLoadWithOverviewMode(true);
    }


    private WebView webView;
    private WebSettings webSettings;

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public void loadPage(String url) {

        //WebView加载web资源
        webView.getSettings().setSavePassword(false);
        // The url argument is appended to a fixed help-center base address, so a docUrl such as
        // a/b.html loads that path under the base.
        String finalPath = "http://www.help-center.example/" + url;
        webView.loadUrl(finalPath);
        Log.e("ch_help", "--- finalPath == " + finalPath);

        //覆盖WebView默认使用第三方或系统默认浏览器打开网页的行为，使网页用WebView打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.getSettings().setSavePassword(false);
                view.loadUrl(url);
                return false;
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }


        });

        // This client's page callbacks show the loading state when a page starts and hide it when
        // the page finishes, including pages reached through links.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap facIcon) {
                Log.e("ch_help", "--- url == " + url);
                prepareRequest();

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
            }

        });
    }


    @Override
    protected boolean acceptsEventCode(String eventCode) {
        // Returning false for every code means no network result reaches the empty handlers below.
        return false;
    }

    @Override
    protected void onResult(HttpResult result) {
    }

    @Override
    protected void onListResult(HttpResultList3 listResult) {

    }

    @Override
    protected void onStringResult(String eventCode) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideLoading();
        loadingDialog = null;
        // A blank page and cleared history drop the loaded content, and the WebView is detached
        // from its parent so that destroy runs on a view no longer in the hierarchy.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    public void setTutorialData(String moduleName, String videoUrl, String docUrl) {
        this.moduleName = moduleName;
        this.videoUrl = videoUrl;
        this.docUrl = docUrl;
    }

    /**
     * Opens HelpVideoActivity with videoUrl as the intent data and passes the module name, video
     * URL and document URL as extras; its result returns with request code 0.
     */
    public void startVideoActivity() {
        Intent intent = new Intent(getActivity(), HelpVideoActivity.class);

        intent.setData(Uri.parse(videoUrl));
        intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
        intent.putExtra("moduleName", moduleName);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("docUrl", docUrl);
        startActivityForResult(intent, 0);
    }
}
