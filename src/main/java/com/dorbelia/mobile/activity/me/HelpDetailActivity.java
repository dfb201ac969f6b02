/*
 * Shows one help document in a full-screen WebView, taking the page URL and the window title from
 * intent extras.
 */
package com.dorbelia.mobile.activity.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorbelia.mobile.activity.comn.BaseActivity;

/**
 * Help text of one module (extras moduleName, docUrl, videoUrl from HelpVideoActivity): shows the
 * document page under the module's name.
 */
public class HelpDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // The default WebViewClient keeps followed links inside this view instead of passing them
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String moduleName = getIntent().getStringExtra("moduleName");
        // An empty or absent name keeps the default title, and an empty docUrl leaves the page
        // blank.
        if (!TextUtils.isEmpty(moduleName)) {
            setTitle(moduleName);
        }
        String docUrl = getIntent().getStringExtra("docUrl");
        if (!TextUtils.isEmpty(docUrl)) {
            webView.loadUrl(docUrl);
        }
    }
}
