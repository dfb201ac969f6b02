/*
 * Shows a PDF in a PDFView, taking it either from a local file path or by downloading it first,
 * and for an order print offers a button that opens the Bluetooth device screen. onCreate binds
 * views with ButterKnife and sets the fixed texts; refreshYards then reads the start extras to
 * choose the source and fills downloadUrl and downloadPdfName. downloadPdf passes those two values
 * to a PdfDownloader. Its result path, like a local file path, ends in onFavoriteToggle, which
 * loads the file into view_pdf with this activity as load and page listener.
 */
package com.dorbelia.mobile.activity.print;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.print.PdfDownloader;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.text.SimpleDateFormat;

public class BluetoothPrintPreviewActivity extends BaseHttpActivity implements OnDrawListener, OnLoadCompleteListener, OnPageChangeListener {

    @BindView(R.id.view_pdf)
    protected PDFView view_pdf;

    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.tv_ignore)
    protected TextView tv_ignore;
    @BindView(R.id.title_txt)
    protected TextView title_txt;

    protected String downloadPdfName;
    protected String downloadUrl;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private PdfDownloader pdfDownloader;
    
    /**
     * Copied from the printSize extra in the order branch of refreshYards, where it picks the
     * report template.
     */
    private String printSize;

    /**
     * Only the asset-name extra is set, so refreshYards takes its first branch; the name must be
     * one of those that branch recognises.
     */
    public static void start(Context activity, String filePdf) {
        Intent intent = new Intent();
        intent.setClass(activity, BluetoothPrintPreviewActivity.class);
        intent.putExtra("displayLocalAssetPdfName", filePdf);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_print);
        ButterKnife.bind(this);

        initStatusBar();

        setupTexts();
        refreshYards();
    }

    protected void refreshYards() {
        // Extras are checked in a fixed order: asset name first, then a local file path, then the
        // order-print extras printType, printId and printSize.
        String localAsset = getIntent().getStringExtra("displayLocalAssetPdfName");
        if (TextUtils.isEmpty(localAsset)) {
            String localPdf = getIntent().getStringExtra("displayLocalFilePdfName");
            if (TextUtils.isEmpty(localPdf)) {
                String printId = getIntent().getStringExtra("printId");
                String type = getIntent().getStringExtra("printType");
                printSize = getIntent().getStringExtra("printSize");
                Log.e("ch_print", "--- printSize == " + printSize);

                // Without printType nothing is downloaded and only an error toast is shown.
                if (TextUtils.isEmpty(type)) {
                    ToastUtil.showToast(activity, activity.getResources().getString(R.string.look_error));

                } else {
                    // Without printId a template with id 0 is fetched and named after the type;
                    // with one, that order's report is fetched and named after the id.
                    if (TextUtils.isEmpty(printId)) {
                        if ("clientStatement".equals(type)) {
                            // 客户对账单
                            downloadUrl = UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?reportName=OrderPrint&searchJson=0&printType=pdf&orderType=" + type + "&access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN");
                        } else if ("vendorStatement".equals(type)) {
                            // 供应商对账单
                            downloadUrl = UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?reportName=OrderPrint&searchJson=0&printType=pdf&orderType=" + type + "&access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN");
                        } else {
                            // 选择了什么模版
                            if(!TextUtils.isEmpty(printSize) && (TextUtils.isEmpty(printSize) || !printSize.contains("BT"))){
                                // Reached when printSize is non-empty and does not contain "BT":
                                // for example "A4" picks OrderPrint here, while "BT58" or a
                                // missing size falls to OrderPrintBT below.
                                downloadUrl = UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?reportName=OrderPrint&orderId=0&printType=pdf&orderType=" + type + "&access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN");
                            }else{
                                downloadUrl = UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?reportName=OrderPrintBT&orderId=0&printType=pdf&orderType=" + type + "&access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN");
                            }
                        }
                        downloadPdfName = type;
                    } else {
                        // Order reports always use the OrderPrintBT template, whatever printSize
                        // holds.
                        downloadUrl = UrlConfig.getBaseUrl2() + "page/print/printHtml.jsp?reportName=OrderPrintBT&orderId=" + printId + "&printType=pdf&orderType=" + type + "&access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN");
                        downloadPdfName = printId;

                        // The submit button that leads to Bluetooth printing is made visible only
                        // in this branch.
                        ll_submit.setVisibility(View.VISIBLE);
                    }

                    downloadPdf();
                }
            } else {
                // A local file path is displayed directly, with no download.
                onFavoriteToggle(localPdf);
            }
        } else {
            // Each recognised asset name sets its own title, a remote URL and a download name
            // equal to the asset name. An unrecognised name keeps the title from setupTexts and
            // leaves downloadPdfName unset, so downloadPdf shows an error toast.
            if ("logisticServiceProtocol.pdf".equals(localAsset)) {
                title_txt.setText(getResources().getString(R.string.logistics_service_agreement));
                downloadUrl = "https://cdn1.appvendor.example/template/mzlogisticAgreement.pdf";
                downloadPdfName = "logisticServiceProtocol.pdf";
            } else if ("privacyPolicy.pdf".equals(localAsset)) {
                title_txt.setText(getResources().getString(R.string.yinsi));
                downloadUrl = UrlConfig.getBaseUrl2() + "template/privacyPolicy.pdf";
                downloadPdfName = "privacyPolicy.pdf";
            } else if ("userAgreement.pdf".equals(localAsset)) {
                title_txt.setText(getResources().getString(R.string.user_agreement));
                downloadUrl = UrlConfig.getBaseUrl2() + "/template/userAgreement.pdf";
                downloadPdfName = "userAgreement.pdf";
            } else if ("IntelligentTransformationServiceProtocol.pdf".equals(localAsset)) {
                title_txt.setText(getResources().getString(R.string.intelligence_agreement));
                downloadUrl = "https://cdn1.appvendor.example/template/IntelligentTransformationServiceProtocol.pdf";
                downloadPdfName = "IntelligentTransformationServiceProtocol.pdf";
            } else if ("mzServiceAgreement.pdf".equals(localAsset)) {
                title_txt.setText(getResources().getString(R.string.mz_server_agreement));
                downloadUrl = "https://cdn1.appvendor.example//template/mzServiceAgreement.pdf";
                downloadPdfName = "mzServiceAgreement.pdf";
            } else if ("logisticUserServiceProtocol.pdf".equals(localAsset)) {
                title_txt.setText(getResources().getString(R.string.logistic_user_server_contact));
                downloadUrl = UrlConfig.getBaseUrl2() + "/template/mzlogisticUser.pdf";
                downloadPdfName = "logisticUserServiceProtocol.pdf";
            }

            downloadPdf();
        }
    }


    public void downloadPdf() {
        // the URL carries the access token, so it is not logged
        Log.e("ch_blue_print", "--- downloadPdfName == "+ downloadPdfName);
        // Only the name is checked; downloadUrl is passed on as it stands.
        if (TextUtils.isEmpty(downloadPdfName)) {
            ToastUtil.showToast(activity, activity.getResources().getString(R.string.look_error));
        } else {
            pdfDownloader = new PdfDownloader();
            refreshList();

            // The listener receives the path of the downloaded file; an empty or null path is
            // treated as a failure and shows an error toast.
            PdfDownloader.create().setListener(new PdfDownloader.OnDownloadListener(){
                @Override
                public void onResult(String path) {
                    if (TextUtils.isEmpty(path)) {
                        ToastUtil.showToast(activity, activity.getResources().getString(R.string.look_error));
                    } else {
                        onFavoriteToggle(path);
                    }

                    // saveChanges runs after either outcome.
                    saveChanges();

                }
            }).download(downloadPdfName, downloadUrl);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // saveChanges also runs when the screen is destroyed, whether or not a download has
        // finished.
        saveChanges();
        
        if (pdfDownloader != null) {
            // Detaches the listener from the instance held in pdfDownloader before dropping the
            // reference.
            pdfDownloader.setListener(null);
            pdfDownloader = null;
        }
    }

    protected void setupTexts() {
        title_txt.setText(activity.getResources().getString(R.string.print_look));
        tv_ignore.setText(activity.getResources().getString(R.string.print_info));
    }


    @OnClick({R.id.title_back_img, R.id.ll_submit})
    protected void bluePrintClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img:
                finish();

                break;

            case R.id.ll_submit:

                // Opens the device list without counting the print, so no order type or id is
                // sent.
                BluetoothDeviceActivity.start(activity, false, "", "");

                break;
        }
    }



    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

    @Override
    public void loadComplete(int nbPages) {
        // Once view_pdf finishes loading, the document's metadata is logged under the flavor tag,
        // followed by the page count.
        PdfDocument.Meta meta = view_pdf.getDocumentMeta();
        Log.e(flavor, "title = " + meta.getTitle());
        Log.e(flavor, "author = " + meta.getAuthor());
        Log.e(flavor, "subject = " + meta.getSubject());
        Log.e(flavor, "keywords = " + meta.getKeywords());
        Log.e(flavor, "creator = " + meta.getCreator());
        Log.e(flavor, "producer = " + meta.getProducer());
        Log.e(flavor, "creationDate = " + meta.getCreationDate());
        Log.e(flavor, "modDate = " + meta.getModDate());

        Log.i("加载完成", "加载页数" + nbPages);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }


    @Override
    protected boolean acceptsEventCode(String result) {
        // Both base-class HTTP hooks are left inert: every code is declined and handleResult does
        // nothing.
        return false;
    }

    @Override
    protected void handleResult(HttpResult result) {

    }

    protected void onFavoriteToggle(String pdfName) {

        // Opens the file at the given path on page 0, with annotations drawn and a scroll handle.
        // This activity receives the page-change and load-complete callbacks, and the latter logs
        // the metadata.
        view_pdf.fromFile(new File(pdfName))
                .defaultPage(0)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }
}
