/*
 * Shows a product's stored photo in a PhotoView and lets the user replace it by picking or taking
 * a new picture and uploading it. It starts in a viewer state: the header is transparent, only the
 * edit entry is shown, and a tap closes the screen. The first picked image switches it, once, into
 * an editing state with retake and confirm buttons. Confirm starts the upload, and the first
 * uploaded file id is returned as the activity result and posted on EventBus before the screen
 * closes. A long press downloads the original file in an AsyncTask and shares it.
 */
package com.dorbelia.mobile.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseImagePickerWithoutDisplayActivity2;
import com.dorbelia.mobile.bean.sys.FileInfoVO;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.photo.ImageLoader;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.util.cache.ImageCacheCleaner;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ShowImageActivity2 extends BaseImagePickerWithoutDisplayActivity2<Integer> {

    @BindView(R.id.view_photo)
    protected PhotoView view_photo;
    @BindView(R.id.client_header)
    protected RelativeLayout client_header;
    @BindView(R.id.title_back_img)
    protected LinearLayout title_back_img;
    @BindView(R.id.ll_ignore_message)
    protected LinearLayout ll_ignore_message;
    @BindView(R.id.tv_ignore)
    protected TextView tv_ignore;
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.tv_take_again)
    protected TextView tv_take_again;
    @BindView(R.id.tv_take_confirm)
    protected TextView tv_take_confirm;

    private String prodPhoto;
    /**
     * First holds the remote download URL; after a successful long-press download it is replaced
     * by the local cached file path, so later long presses load that path instead.
     */
    private String localPhotoPath;
    /**
     * True until the first image is picked and never set back, so after that, taps on the photo no
     * longer close the screen.
     */
    private boolean isInitialState = true;

    @Override
    protected void performDelete() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        flavor = ShowImageActivity2.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        ButterKnife.bind(this);
        initStatusBar();
        prodPhoto = getIntent().getStringExtra("prodPhoto");
        setupPhotoView();
    }

    /**
     * Each click first sets a one-image selection limit and a Glide loader if none is set, and
     * aims the intent at ImageGridActivity even for branches that never launch it.
     */
    @OnClick({R.id.title_back_img, R.id.view_photo, R.id.tv_take_again, R.id.tv_take_confirm, R.id.ll_ignore_message})
    protected void showImageClick(View v) {
        Intent intent = new Intent();
        ImagePicker.getInstance().setSelectLimit(1);

        if (ImagePicker.getInstance().getImageLoader() == null) {
            ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
        }
        intent.setClass(activity, ImageGridActivity.class);
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.view_photo:
                if (isInitialState) { //初始状态，点击关闭
                    finish();
                }
                break;
            // Retake and edit both open the picker with request code 100; retake only adds
            // TAKE=true.
            case R.id.tv_take_again://重新拍照
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_take_confirm://决定
                startUpload();
                break;
            case R.id.ll_ignore_message:
                startActivityForResult(intent, 100);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onImagesSelected() {
        // The editing layout is applied once, reversing each change setupViewerHeader made; later
        // selections only swap the displayed image.
        if (isInitialState) {
            isInitialState = false;
            tv_take_again.setVisibility(View.VISIBLE);
            tv_take_confirm.setVisibility(View.VISIBLE);
            title_txt.setVisibility(View.VISIBLE);
            tv_ignore.setText(getString(R.string.photos));
            title_back_img.setVisibility(View.VISIBLE);
            client_header.setBackgroundColor(getResources().getColor(R.color.huise_font));
        }
        // Shows the last entry of imageItems, the most recently added selection.
        ImageLoader.loadDirectImage(view_photo, imageItems.get(imageItems.size() - 1).path, R.mipmap.noimage);
    }

    @Override
    protected void onUploadedFiles(List<FileInfoVO> fileIds) {
        // Only the first FileInfoVO is used; its id is sent both as the "uploadPhotoId" result
        // extra and as a CODE_SHOW_IMAGE event.
        if (fileIds != null && fileIds.size() > 0) {
            FileInfoVO vo = fileIds.get(0);
            if (vo != null) {

                String fileId = String.valueOf(fileIds.get(0).getId());
                imageItems.clear(); // 上传成功后清空列表中收集的选中的图片数据

                Intent data = new Intent();
                data.putExtra("uploadPhotoId", fileId);
                setResult(RESULT_OK, data);
                EventBus.getDefault().post(new EventObject("CODE_SHOW_IMAGE", fileId));
            }
        }

        // The screen closes even when no id came back, in which case no result is set.
        finish();
    }

    @Override
    protected void dismissUploadDialog() {
        super.dismissUploadDialog();

    }

    /**
     * The initial viewer layout; onImagesSelected undoes these settings when the first image is
     * picked.
     */
    private void setupViewerHeader() {
        tv_take_again.setVisibility(View.GONE);
        tv_take_confirm.setVisibility(View.GONE);
        title_txt.setText(R.string.select_photo);
        title_txt.setVisibility(View.GONE);
        ll_ignore_message.setVisibility(View.VISIBLE);
        tv_ignore.setText(R.string.edit);
        title_back_img.setVisibility(View.GONE);
        client_header.setBackgroundColor(getResources().getColor(R.color.transparent));
    }


    private void setupPhotoView() {
        setupViewerHeader();
        view_photo.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Same rule as the view_photo click branch: a tap closes the screen only in the
                // initial state.
                if (isInitialState) {
                    finish();
                }
            }
        });
        uploadStarted = true;
        resetSelection(1);
        // An empty id, or the strings "0" and "null", skip loading entirely, and then no
        // long-press sharing is attached.
        if (!TextUtils.isEmpty(prodPhoto) && !"0".equals(prodPhoto) && !"null".equals(prodPhoto)) {

            localPhotoPath = UrlConfig.getOriginalUrl() + prodPhoto + "/get?access_token=" + SpUtil.getString(activity, "SP_USER_TOKEN");
            // The noimage placeholder shows while loading, and the loading drawable replaces it if
            // the load fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.noimage)
                    .error(R.drawable.loading);
            try {
                Glide.with(activity)
                        .load(localPhotoPath)
                        .apply(options)
                        .into(view_photo);

            } catch (Exception e) {
                // Closes the screen if starting the Glide request throws synchronously.
                finish();
            }

            view_photo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // 在后台线程加载图片文件
                    loadTask = new LoadImageFileTask(ShowImageActivity2.this);
                    loadTask.execute(localPhotoPath);
                    return true;
                }
            });
        }
    }

    /**
     * Holds the most recently started download; each long press creates and runs a new task.
     */
    private LoadImageFileTask loadTask;

    /**
     * Downloads the image file through Glide at original size on a worker thread, then shares it
     * on the main thread. A failed download yields null and nothing is shared.
     */
    private class LoadImageFileTask extends AsyncTask<String, Void, File> {

        private final Context context;

        public LoadImageFileTask(Context context) {
            this.context = context;
        }

        @Override
        protected File doInBackground(String... params) {
            // get() blocks on the AsyncTask worker thread; any exception is swallowed and null is
            // returned.
            return loadFile(params);
        }

        protected File loadFile(String... params) {
            File result = null;
            String url = params[0];
            try {
                result = Glide
                        .with(context)
                        .downloadOnly()
                        .load(url)
                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
            } catch (Exception e) {
            }
            return result;
        }

        @Override
        protected void onPostExecute(File result) {
            // Runs on the main thread after doInBackground returns.
            onImageFileLoaded(result);
        }

        /**
         * Method calls upon loading image file ends
         *
         * @param file the loaded file; <b>null</b> otherwise
         */
        protected void onImageFileLoaded(File file) {
            //检查加载结果
            if (file != null) {
                localPhotoPath = file.getPath();
                shareScreenshot(localPhotoPath);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageCacheCleaner.clearCache();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            overridePendingTransition(0, 0);
        }
    }
}
