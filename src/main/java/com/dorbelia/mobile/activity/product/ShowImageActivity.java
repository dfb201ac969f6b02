/*
 * Shows one image full size in a zoomable view, picking its source in a fixed order: a ready
 * "photoUrl" extra, then a file id from "prodPhoto" or "cloudShopLogoPhoto" made into a download
 * URL with the stored user token, then a print URL sent to /image/pdfToImage/. For the print URL,
 * handleResult later builds the download URL from the first returned id. loadAndShowImage
 * downloads the bitmap through Glide on a pool thread, saves it with ShareImageUtils and hands the
 * saved path to the view on the main thread. The bitmap and path fields it fills are what the
 * long-press share dialog reuses. A tap closes the screen.
 */
package com.dorbelia.mobile.activity.product;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.onekeyshare.ShareDialogBuilder;
import com.dorbelia.mobile.utility.ImageDownloader;
import com.dorbelia.mobile.utility.RandomStringUtil;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.photo.ShareImageUtils;
import com.dorbelia.mobile.utility.print.PrintPdfHelper;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.util.cache.ImageCacheCleaner;
import com.zalvania.base.util.activity.ThreadPoolManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowImageActivity extends BaseHttpActivity implements View.OnClickListener {

    private SubsamplingScaleImageView zoomView;
    protected RelativeLayout clientHeader;
    protected TextView titleTxt;
    /**
     * Set to this in onCreate and used as the Glide context in downloadBitmap.
     */
    private ShowImageActivity imageActivity;
    protected String prodPhoto;
    protected String cloudShopLogoPhoto;
    protected String printUrl;

    protected String photoUrl;

    protected String activityType;

    /**
     * Copied into the pdfToImage request body when non-empty; for the two sales report types it is
     * replaced there by the encoded report JSON.
     */
    private String flag;
    /**
     * Written on the background thread once the bitmap is saved; stays null if the download or
     * save fails, and showShareDialog then omits the image.
     */
    private String photoPath;
    private Bitmap bitmap;
    /**
     * Set on every acceptsEventCode call so handleResult can tell which request a result belongs
     * to.
     */
    protected String lastRequestedUrl;

    @Override
    protected boolean acceptsEventCode(String url) {
        lastRequestedUrl = url;
        // Only the PDF-to-image conversion is accepted, which keeps handleResult limited to that
        // one response shape.
        return url.contains("/image/pdfToImage/");
    }

    @Override
    protected void handleResult(HttpResult result) {
        if ((lastRequestedUrl.contains("/image/pdfToImage/"))) {
            // The cast matches the HttpResult<List<Long>> type given with the post in
            // buildImageUrl; only the first id is shown and any others are ignored.
            List<Long> fileIdList = (List<Long>) result.getData();
            if (fileIdList != null && fileIdList.size() > 0) {
                photoUrl = UrlConfig.getOriginalUrl() + fileIdList.get(0) + "/get?access_token=" + SpUtil.getString(this, "SP_USER_TOKEN");
                loadAndShowImage();
            } else {
                // A null or empty id list leaves photoUrl unset and shows the noimage placeholder
                // instead of downloading.
                if (zoomView != null) {
                    zoomView.setImage(ImageSource.resource(R.mipmap.noimage));
                }
            }
        }
    }

    @Override
    protected void showResultError(MZResponsePacking packing) {
        super.showResultError(packing);
        if (zoomView != null) {
            zoomView.setImage(ImageSource.resource(R.mipmap.noimage));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // flavor is the tag passed with each httpClient request made here.
        flavor = ShowImageActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showimage);
        initStatusBar();
        imageActivity = this;
        // Extras must be read before bindViews, which checks activityType. Views must be bound
        // before initImage, whose loading and error paths write to zoomView.
        loadExtras();
        bindViews();
        initImage();
    }

    private void loadExtras() {
        flag = getIntent().getStringExtra("flag");
        prodPhoto = getIntent().getStringExtra("prodPhoto");
        cloudShopLogoPhoto = getIntent().getStringExtra("cloudShopLogoPhoto");
        photoUrl = getIntent().getStringExtra("photoUrl");
        printUrl = getIntent().getStringExtra("printUrl");
        activityType = getIntent().getStringExtra("activityType");
    }

    private void bindViews() {
        zoomView = (SubsamplingScaleImageView) findViewById(R.id.zoomview);
        clientHeader = (RelativeLayout) findViewById(R.id.client_header);
        titleTxt = (TextView) findViewById(R.id.title_txt);
        // The header is made visible only for the shop QR-code caller; otherwise the layout's own
        // visibility is kept.
        if ("ShareTwoCodeActivity".equals(activityType)) {
            clientHeader.setVisibility(View.VISIBLE);
            titleTxt.setText(R.string.str_shop_two_code);
        }
        zoomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        zoomView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showShareDialog();
                // Returning true consumes the long press, so the tap listener's finish() is not
                // also triggered.
                return true;
            }
        });
    }

    private void initImage() {
        // A non-empty "photoUrl" extra takes priority over every other source. When the URL comes
        // from a PDF, it stays empty here and loadAndShowImage runs later from handleResult.
        if (TextUtils.isEmpty(photoUrl)) {
            buildImageUrl();
        }
        if (!TextUtils.isEmpty(photoUrl)) {
            loadAndShowImage();
        }
    }

    private void buildImageUrl() {
        // Precedence is prodPhoto, then cloudShopLogoPhoto, then printUrl; each image URL is
        // original-URL base + id + "/get?access_token=" + saved token.
        if (!TextUtils.isEmpty(prodPhoto)) {
            photoUrl = UrlConfig.getOriginalUrl() + prodPhoto + "/get?access_token=" + SpUtil.getString(this, "SP_USER_TOKEN");
        } else if (!TextUtils.isEmpty(cloudShopLogoPhoto)) {
            photoUrl = UrlConfig.getOriginalUrl() + cloudShopLogoPhoto + "/get?access_token=" + SpUtil.getString(this, "SP_USER_TOKEN");
        } else if (!TextUtils.isEmpty(printUrl)) {
            Map<String, Object> map = new HashMap<>();
            String urlNew = "";
            // Example: "host/CXF/rs/a/b?access_token=t" becomes "CXF/rs/a/b". The URL must contain
            // "?access_token=" after "CXF/rs", or substring throws.
            if (printUrl.contains("CXF/rs")) {
                urlNew = printUrl.substring(printUrl.indexOf("CXF/rs")
                        , printUrl.indexOf("?access_token="));
            } else {
                // Whatever trimLeadingChars returns is cut just before its last "&access_token=",
                // so that marker must be present or substring throws.
                urlNew = RandomStringUtil.trimLeadingChars(printUrl, UrlConfig.getBaseUrl2());
                urlNew = urlNew.substring(0
                        , urlNew.lastIndexOf("&access_token="));
            }
            map.put("pdfUrl", urlNew);
            if (!TextUtils.isEmpty(flag)) {
                map.put("flag", flag);
            }

            SharedPreferences sp = activity.getSharedPreferences("saleResult", MODE_PRIVATE);
            String salesPerformanceJson = "";
            // For these two report screens, the "flag" entry is overwritten with the sales JSON
            // saved under a screen-specific key in the "saleResult" preferences. A missing key
            // encodes an empty string.
            if ("SaleResultReportDetailActivity".equals(activityType) || "SaleResultReportProductDetailActivity".equals(activityType)) {
                if ("SaleResultReportDetailActivity".equals(activityType)) {
                    salesPerformanceJson = sp.getString("saleResultModelNew", "");
                } else if ("SaleResultReportProductDetailActivity".equals(activityType)) {
                    salesPerformanceJson = sp.getString("saleResultModelDetailNew", "");
                }
                map.put("flag", "salesPerformanceJson=" + PrintPdfHelper.encodeFileName(salesPerformanceJson));
            }
            refreshList();
            // The reply arrives later through acceptsEventCode and handleResult, or
            // showResultError on failure, which in turn calls loadAndShowImage.
            httpClient.post("/image/pdfToImage/", gson.toJson(map), new TypeToken<HttpResult<List<Long>>>() {
            }.getType(), flavor);
        }
    }

    void loadAndShowImage() {
        // 将耗时操作移到后台
        refreshList();
        Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) {
                        // Runs on the pool thread, so bitmap and photoPath are written off the
                        // main thread before any emission.
                        bitmap = downloadBitmap(photoUrl);
                        if (bitmap != null) {
                            photoPath = ShareImageUtils.saveBitmap(ShowImageActivity.this, bitmap, true);
                            if (TextUtils.isEmpty(photoPath)) {
                                emitter.onNext(null); // 图片加载异常
                            } else {
                                emitter.onNext(photoPath); // 图片加载成功，则更新URI显示图片
                                // Only the success path completes the stream and sets RESULT_OK;
                                // the failure paths emit null and never complete.
                                emitter.onComplete();
                                setResult(RESULT_OK, new Intent());
                            }
                        } else {
                            emitter.onNext(null);
                        }
                    }
                })
                .subscribeOn(Schedulers.from(ThreadPoolManager.getInstance().getExecutor())) // 指定subscribe()发生的线程
                .observeOn(AndroidSchedulers.mainThread()) // 指定Subscriber的回调发生在主线程
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        showImageUri((String) o); // 更新图片显示
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 合成失败，更新界面
                        if (zoomView != null) {
                            zoomView.setImage(ImageSource.resource(R.mipmap.noimage));
                        }
                        // saveChanges runs after an error or after completion, not after a null
                        // emission, since those paths do not complete.
                        saveChanges();
                    }

                    @Override
                    public void onComplete() {
                        saveChanges();
                    }

                    /**
                     * 根据URI更新图片显示
                     */
                    public void showImageUri(String imgUri) {
                        zoomView.setImage(ImageSource.uri(imgUri));
                    }
                })
        ;
    }

    protected void showShareDialog() {
        com.dorbelia.mobile.onekeyshare.ShareDialogBuilder builder = new com.dorbelia.mobile.onekeyshare.ShareDialogBuilder();
        // The share target is fixed to WeChat Moments.
        builder.setPlatform("WechatMoments");
        // The image is attached only when both the download and the local save succeeded.
        if (bitmap != null && !TextUtils.isEmpty(photoPath)) {
            builder.setImagePath(photoPath);
            builder.setBitmap(bitmap);
        }
        builder.addAction(BitmapFactory.decodeResource(getResources(), R.mipmap.commn_share_save_to_photo), getResources().getString(R.string.save_to_album), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving to the album downloads photoUrl again instead of reusing the locally
                // saved copy.
                ImageDownloader.downloadImage(ShowImageActivity.this, photoUrl);
            }
        });
        builder.show(activity);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The image cache is cleared each time this screen is destroyed, after the base class's
        // teardown.
        ImageCacheCleaner.clearCache();
    }

    private Bitmap downloadBitmap(String url) {
        // get() blocks until Glide finishes, so this is only called from the background subscribe;
        // any exception yields null.
        Bitmap bitmap = null;
        try {
            // 按原图尺寸加载
            bitmap = Glide.with(imageActivity)
                    .asBitmap()
                    .load(url)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            // Transition animations are turned off only when the activity is really finishing, not
            // when it is merely paused.
            overridePendingTransition(0, 0);
        }
    }
}
