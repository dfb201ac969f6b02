/*
 * Shows one H5 report page full screen in a WebView. onCreate hides the title and status bars,
 * inflates the layout and binds the WebView. initReportWebView then maps the activityType extra to
 * a page name, picks zh or en from the saved language, and builds a relative URL carrying the user
 * token and the base64Data extra. loadReportUrl adds the base URL, loads the page and installs the
 * clients. The page's script calls back through JavaScriptBridge, registered as "android"; its
 * exit destroys the WebView and finishes the activity.
 */
package com.dorbelia.mobile.activity.data;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.utility.SpUtil;
import com.zalvania.base.util.AppPreferences;

public class FullScreenLookActivity extends BaseHttpActivity {
    private String reportPage;
    private String reportUrl;

    private WebSettings webSettings;

    @BindView(R.id.wv_report)
    WebView wv_report;

    private String base64Data, activityType;

    @Override
    protected void handleResult(HttpResult result) {
    }

    @Override
    protected boolean acceptsEventCode(String requestType) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so any read during the base onCreate already sees this
        // class's name.
        flavor = FullScreenLookActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);

        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏最上方状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The window feature and fullscreen flag above must come before this call, because
        // requestWindowFeature throws once content has been added.
        setContentView(R.layout.activity_look_full_screen);
        ButterKnife.bind(this);
        // Binding must precede this call, since initReportWebView reads wv_report.
        initReportWebView();
    }

    private void initReportWebView() {
        // Both extras may be null, and a null then appears in the URL as the text "null", e.g.
        // request=null.
        activityType = getIntent().getStringExtra("activityType");
        base64Data = getIntent().getStringExtra("base64Data");

        webSettings = wv_report.getSettings();
        webSettings.setAppCacheEnabled(false); // 关闭应用缓存
        webSettings.setDomStorageEnabled(true); //打开本地缓存的提供JS调用
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);//  可用JS
        // The page's script reaches this bridge as the global object android, e.g. by calling
        // android.exit().
        wv_report.addJavascriptInterface(new JavaScriptBridge(this), "android");
        // Each known activityType selects one page under h5/report/. For any other value,
        // including a missing extra, reportPage stays null and the path becomes
        // h5/report/null.html.
        if ("Income".equals(activityType)) {  //营业外收入
            reportPage = "income";
        } else if ("AnnualBalance".equals(activityType)) {  //年末结转
            reportPage = "annualBalance";
        } else if ("Expense".equals(activityType)) {     //业外支出
            reportPage = "expense";
        } else if ("FundFlowReportActivity".equals(activityType)) {     //资金流水
            reportPage = "capitalFlow";
        } else if ("SaleDebt".equals(activityType)) {       //销售欠款
            reportPage = "salesArrears";
        } else if ("PurchaseArrears".equals(activityType)) {       //采购欠款
            reportPage = "purchasePay";
        } else if ("deliveryDetail".equals(activityType)) {       //交货明细
            reportPage = "delivery";
        } else if ("ReceivingDetail".equals(activityType)) {       //收货明细
            reportPage = "receive";
        } else if ("clientAccount".equals(activityType)) {       //对账单明细
            reportPage = "statement";
        } else if ("supplierAccount".equals(activityType)) {       //对账单明细
            reportPage = "venderbill";
        }
        String language = "";
        String currentLan = AppPreferences.getString(activity, "SP_CURRENT_LANG");
        // Only the exact value zh_CN gives zh; any other value, including null when nothing is
        // saved, gives en.
        if ("zh_CN".equals(currentLan)) {
            language = "zh";
        } else {
            language = "en";
        }
        // This path is relative and is joined to UrlConfig.getBaseUrl2() in loadReportUrl. The
        // token and base64Data are added without URL encoding.
        reportUrl = "h5/report/" + reportPage + ".html?access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN") + "&request=" + base64Data + "&client=android" + "&language=" + language;
        loadReportUrl(reportUrl);
    }

    /**
     * 加载H5
     */
    public void loadReportUrl(String reportUrl) {
        // Prefixes the relative path built in initReportWebView; loading starts before the clients
        // below are installed.
        wv_report.loadUrl(UrlConfig.getBaseUrl2() + reportUrl);
        wv_report.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.getSettings().setSavePassword(false);
                view.loadUrl(url);
                return true;
            }
        });
        wv_report.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });
        // Every page start and finish, including navigations inside the WebView, calls the
        // inherited refreshList and then saveChanges.
        wv_report.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                refreshList();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                saveChanges();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 供js调用的类
     */
    public class JavaScriptBridge {
        public JavaScriptBridge(Activity activity) {
        }

        /**
         * 提供给JavaScript调用.退出H5
         */
        @JavascriptInterface
        public void exit() {
            if (wv_report != null) {
                // Methods marked @JavascriptInterface run on a WebView background thread, so the
                // teardown is posted to the UI thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        wv_report.removeAllViews();
                        wv_report.destroy();
                    }
                });
            }
            finish();
        }

        /**
         * 提供给JavaScript调用.自定义分享内容事件
         */
        @JavascriptInterface
        public void definedShare(String reqJson) {
        }


    }
}
