/*
 * Drives photo selection and upload for a host screen. init registers the helper on EventBus and
 * creates a single-thread executor. showPicker then opens a menu whose entries depend on
 * pickerMode, and picking or taking photos launches the image grid with request code 100. The host
 * must forward its activity result to handleActivityResult. Newly picked images go to the callback
 * and are uploaded on the executor behind a blocking progress dialog, and the upload's reply
 * events, matched by eventTag, report back through PhotoPickerCallback. release cancels any
 * upload, stops the executor and unregisters.
 */
package com.dorbelia.mobile.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.sys.FileInfoVO;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.zalvania.base.dialog.SelectDialog;
import com.zalvania.base.util.activity.ActivityHolder;
import com.zalvania.base.view.dialog.LoadingDialog;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 照片选择或拍摄功能助手类
 */
public class PhotoPickerHelper {

    private Context context;
    protected String takePhotoLabel;
    protected String photosLabel;
    protected String lookLabel;
    protected String noPhotoLabel;
    protected String deleteLabel;
    /**
     * The click handler maps a position back to an action by comparing label strings, so each
     * label must differ from the others.
     */
    protected List<String> menuItems = new ArrayList<>();

    /**
     * Mode 0 lists only take-photo and album. Mode 1 adds the no-photo entry. Modes 2 and 4 add
     * view and delete: delete resets the selection in mode 2 and calls onSubmitClicked in mode 4.
     * Any other value behaves like 0.
     */
    protected int pickerMode = 0;
    /**
     * Nothing in this class sets this to true, so every picker result that leaves pickedImages
     * non-null starts an upload.
     */
    protected boolean uploadStarted = false;
    /**
     * Sent with the picker intent and the upload request; reply events carrying another tag are
     * ignored.
     */
    protected String eventTag;

    protected ArrayList<ImageItem> selectedItems = new ArrayList<>();  //用户最近选择图片集合
    /**
     * Replaced on each picker or editor result; the upload task reads it on the executor thread.
     */
    protected ArrayList<ImageItem> pickedImages = null;                //用户拾取图片或拍摄图片集合
    HttpRequestClient uploader;
    private PhotoPickerCallback callback;
    private ExecutorService executor;
    /**
     * Kept so that release can cancel an upload task that is queued or running.
     */
    private Future uploadFuture = null;
    LoadingDialog progressDialog;

    private Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            uploadPickedImages();
        }
    };

    private SelectDialog actionPopup;

    public void showPicker(final int pickLimit) {
        final Activity activity = ActivityHolder.getInstance().getActivity();

        // The dialog and its click handler are built once, bound to the activity that is current
        // at that time, and reused on later calls.
        if (actionPopup == null) {
            SelectDialog.OnItemClickCallback itemClickCallback = new SelectDialog.OnItemClickCallback() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 当前选择索引小于集合大小，有效
                    if (position < menuItems.size()) {
                        Activity activity = ActivityHolder.getInstance().getActivity();

                        String menuItem = menuItems.get(position);
                        if (menuItem.equals(takePhotoLabel)) {
                            // ImagePicker is a shared singleton, so each launch reapplies this
                            // helper's select limit and filter path, and installs a Glide loader
                            // only if none is set.
                            ImagePicker.getInstance().setSelectLimit(pickLimit);
                            ImagePicker.getInstance().setFilterPath("YiCache");
                            if(ImagePicker.getInstance().getImageLoader() == null) {
                                ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
                            }
                            Intent intent = new Intent(activity, ImageGridActivity.class);
                            intent.putExtra("TAKE", true);    //直接选择照相
                            intent.putExtra("extra_from_tag", eventTag);
                            // onPickerResult reads the picked items only for request code 100.
                            activity.startActivityForResult(intent, 100);
                        } else if (menuItem.equals(photosLabel)) {
                            ImagePicker.getInstance().setSelectLimit(pickLimit);
                            ImagePicker.getInstance().setFilterPath("YiCache");
                            if(ImagePicker.getInstance().getImageLoader() == null) {
                                ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
                            }
                            Intent intent = new Intent(activity, ImageGridActivity.class);
                            intent.putExtra("extra_from_tag", eventTag);
                            activity.startActivityForResult(intent, 100);

                        } else if (menuItem.equals(lookLabel)) {
                            onViewRequested();
                        } else if (menuItem.equals(noPhotoLabel)) {
                            onNoPhotoClicked();
                        } else if (menuItem.equals(deleteLabel)) {
                            if(pickerMode == 2) {
                                onDeleteRequested();
                            } else if(pickerMode == 4) {
                                onSubmitClicked();
                            }
                        }
                    }
                }
            };

            actionPopup = new SelectDialog(activity, itemClickCallback);
        }

        // setItems runs on every show, so the reused dialog lists the current menuItems even after
        // setMode has changed them.
        if (!actionPopup.isShowing()) {
            actionPopup.show();
            actionPopup.setItems(menuItems);
        }
    }

    /**做初始化，传入必要参数，和回调
     */
    public void init(@NonNull Context context, @NonNull String eventTag, @NonNull PhotoPickerCallback callback) {
        // Must run before showPicker or any result handling: it sets the context used for dialogs
        // and uploads, builds the labels and menu, and registers for upload events. EventBus
        // throws if the helper is registered again without release in between.
        this.context = context;
        this.eventTag = eventTag;

        // labels
        takePhotoLabel = context.getString(R.string.take_photo);
        photosLabel = context.getString(R.string.photos);
        lookLabel = context.getString(R.string.look);
        noPhotoLabel = context.getString(R.string.OPT_NO_PHOTO);
        deleteLabel  = context.getString(R.string.delete);

        // The labels must be loaded first, or the menu would hold nulls.
        buildMenuItems();

        this.callback = callback;

        EventBus.getDefault().register(this);
        executor = Executors.newSingleThreadExecutor();
    }

    public void release() {
        // cancelUpload may need context to create the uploader, so it runs before context is
        // cleared.
        cancelUpload();
        shutdownExecutor();
        context = null;
        eventTag = null;
        callback = null;

        EventBus.getDefault().unregister(this);
    }

    protected void onViewRequested() {
        callback.onPreview();
    }

    protected void onDeleteRequested() {
        // Returns to mode 0 and rebuilds the menu before telling the host to clear its display.
        pickerMode = 0;
        buildMenuItems();
        selectedItems.clear();

        callback.onReset();
    }

    protected void onNoPhotoClicked() {

    }

    protected void onSubmitClicked() {

    }

    /**
     * 根据不同的业务设置不同的pickerMode
     */
    public void setMode(int pickerMode) {
        this.pickerMode = pickerMode;
        buildMenuItems();
    }

    /**
     * 构建menu item
     */
    protected List<String> buildMenuItems() {
        menuItems.clear();
        menuItems.add(takePhotoLabel);
        menuItems.add(photosLabel);

        if(2 == pickerMode) {
            menuItems.add(lookLabel);
            menuItems.add(deleteLabel);
        } else if(1 == pickerMode) {
            menuItems.add(noPhotoLabel);
        } else if(4 == pickerMode) {
            menuItems.add(lookLabel);
            menuItems.add(deleteLabel);
        }

        return menuItems;
    }

    /**
     * 上传成功 回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN,priority = 100)
    public void onUploadSuccess(MZResponsePacking<HttpResult<List<FileInfoVO>>> httpResult) {
        // Events with a null or different tag, or with an empty event code, are ignored.
        if(httpResult != null && httpResult.getEventTag() != null && eventTag.equals(httpResult.getEventTag())) {
            if(!TextUtils.isEmpty(httpResult.getEventCode())) {
                handleUploadResult(httpResult);
            }
        }
    }

    /**
     * 上传失败 回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN,priority = 100)
    public void onUploadFailed(HttpErrorEvent httpError) {
        if(httpError != null && httpError.getEventTag() != null && eventTag.equals(httpError.getEventTag())) {
            if(!TextUtils.isEmpty(httpError.getEventCode())) {
                handleUploadError(httpError);
            }
        }
    }

    protected void handleUploadResult(MZResponsePacking<HttpResult<List<FileInfoVO>>> httpResult) {
        // Only replies to the upload endpoint are handled. The server's error code is compared
        // with the string 200, and any other value, including null, counts as a failed upload. The
        // progress dialog closes either way.
        if(httpResult.getEventCode().contains("/sys/common/file/upload")) {
            HttpResult<List<FileInfoVO>> uploadResult = httpResult.saxResult;
            String errorCode = uploadResult.getErrorCode();
            Log.e("ch_tagst", "---upload errorCode == " + errorCode);
            if("200".equals(errorCode)) {
                List<FileInfoVO> fileList = uploadResult.getData();
                callback.onUploadComplete(fileList, eventTag);
            } else {
                callback.onUploadFailure(eventTag);
                Activity activity = ActivityHolder.getInstance().getActivity();
                ToastUtil.showToast(activity, activity.getResources().getString(R.string.upload_fail_selected_please));
            }
            hideProgress();
        }
    }

    protected void handleUploadError(HttpErrorEvent event) {
        // A failure without an exception shows the relogin message. An exception whose message is
        // cancel shows the re-upload message, and any other exception shows the generic failure
        // message.
        if(event.getEventCode().contains("/sys/common/file/upload")) {
            callback.onUploadFailure(eventTag);
            Activity activity = ActivityHolder.getInstance().getActivity();
            if(event.getException() == null) {
                ToastUtil.showToast(activity, activity.getResources().getString(R.string.login_fail_please_relogin));
                hideProgress();
            } else {
                String cause = event.getException().getMessage();
                if ("cancel".equals(cause)) {
                    ToastUtil.showToast(activity, activity.getResources().getString(R.string.cancel_please_reupload));
                } else {
                    ToastUtil.showToast(activity, activity.getResources().getString(R.string.upload_fail_selected_please));
                }
                Log.e("ch_tagt", String.valueOf(event.getException()));
                hideProgress();
            }
        }
    }

    /** The name the product editor calls onPickerResult by. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onPickerResult(requestCode, resultCode, data);
    }

    public void onPickerResult(int requestCode, int resultCode, Intent data) {
        // RESULT_CODE_ITEMS with request 100 carries newly picked items. RESULT_CODE_BACK with
        // request 101 carries an edited list, which is reported but not uploaded.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                callback.onImagesSelected(pickedImages);
            }

            // 照片未上传，开启上传
            if(!uploadStarted && pickedImages != null) {
                startUpload();      // 异步上传文件
            }

        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == 101) {
                pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                callback.onImagesEdited(pickedImages);
            }
        }
    }

    protected void startUpload() {
        showProgress();

        // The single-thread executor runs uploads one after another; the progress dialog is shown
        // first, on the calling thread.
        uploadFuture = executor.submit(uploadTask);
    }

    private void showProgress() {
        try {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(context, R.layout.dialog_layout, R.style.DialogTheme);
            }
            // The dialog cannot be cancelled by the user, so only an upload reply or error closes
            // it; any exception from showing it is swallowed.
            progressDialog.setCancelable(false);
            if(!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
        }
    }

    private void hideProgress() {
        try {
            // If no dialog was ever created, this throws and the catch swallows the exception.
            if(progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    private void uploadPickedImages() {
        // Runs on the executor thread; the uploader is created lazily from the application context
        // and then reused.
        if(uploader == null) {
            uploader = new HttpRequestClient(context.getApplicationContext());
        }
        List<String> imagePaths = new ArrayList<String>();
        for(ImageItem image : pickedImages) {
            imagePaths.add(image.path);
        }
        uploader.uploadImages(eventTag, imagePaths);
    }

    private void cancelUpload() {
        if(uploadFuture != null) {
            if(uploader == null) {
                uploader = new HttpRequestClient(context.getApplicationContext());
            }
            uploader.cancelUpload(eventTag);
            // cancel(true) interrupts the task if it is still running; clearing the future makes a
            // second cancel do nothing.
            if(!uploadFuture.isCancelled()) {
                uploadFuture.cancel(true);
            }
            uploadFuture = null;
        }
    }

    private void shutdownExecutor() {
        if(executor != null) {
            if(!executor.isShutdown()) {
                executor.shutdown();
            }
            // shutdown still lets an already queued upload finish; because the field is nulled,
            // startUpload needs init to run again.
            executor = null;
        }
    }

    public interface PhotoPickerCallback {
        public void onReset();

        /**
         * Receives the items read from the picker result before any upload starts.
         */
        public void onImagesSelected(ArrayList<ImageItem> imagePaths);

        public void onImagesEdited(ArrayList<ImageItem> imagePaths);

        public void onUploadComplete(List<FileInfoVO> fileInfos, String eventTag);

        // The pickers' hosts implement it as onViewRequested; the helper calls onPreview.
        public default void onPreview() {
            onViewRequested();
        }

        /**
         * Empty by default, so hosts that offer no preview need not implement it.
         */
        default void onViewRequested() {
        }

        void onUploadFailure(String eventTag);
    }
}
