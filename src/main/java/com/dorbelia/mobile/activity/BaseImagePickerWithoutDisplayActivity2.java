/*
 * Base activity for picking images, uploading them in the background and reacting to the server's
 * reply, without showing them itself. showActionMenu offers camera or gallery, which open
 * ImageGridActivity with request code 100. onActivityResult stores the returned items and calls
 * startUpload, which submits uploadSelectedImages to a single-thread executor. Results come back
 * as EventBus events, filtered by eventTag, and go through handleUploadResponse or
 * handleUploadError. Subclasses react through empty hooks such as onImagesSelected and
 * onUploadedFiles.
 */
package com.dorbelia.mobile.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindString;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.sys.FileInfoVO;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.dorbelia.mobile.utility.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvania.base.dialog.SelectDialog;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseImagePickerWithoutDisplayActivity2<T> extends BaseDeleteActivity<T> {
    @BindString(R.string.take_photo)
    protected String takePhotoText;
    @BindString(R.string.photos)
    protected String photosText;
    @BindString(R.string.look)
    protected String lookText;
    @BindString(R.string.delete)
    protected String deleteText;
    @BindString(R.string.OPT_NO_PHOTO)
    protected String optNoPhotoText;
    /**
     * Key passed to the uploader and checked against incoming events, so replies for other screens
     * are ignored; set in onCreate before anything can compare against it.
     */
    protected String eventTag;

    /**
     * Single-thread executor, so submitted uploads run one after another; made in onCreate and
     * shut down and set to null in onDestroy.
     */
    private ExecutorService executor;
    protected int maxPickCount = 9;
    protected int maxCacheCount = 30;
    /**
     * Handle to the last submitted upload, kept so cancelUpload can interrupt it.
     */
    private Future uploadTask = null;
    private HttpRequestClient uploader;
    /**
     * Paths of the last picker result, as returned to onActivityResult; uploadSelectedImages sends
     * these, not imageItems.
     */
    protected ArrayList<String> pendingPaths = new ArrayList<>();
    protected HashMap<String, String> pathMap = new HashMap<>();
    protected List<String> pathList = new ArrayList<>();

    /**
     * Current working set of images; replaced, never appended, by each non-empty pick or preview
     * result.
     */
    protected ArrayList<ImageItem> selectedItems = null;
    protected ArrayList<ImageItem> imageItems = new ArrayList<>();
    /**
     * Set by uploadSelectedImages to the path of the last entry in imageItems.
     */
    protected String lastPath = "";
    /**
     * Decides the extra menu entries: 1 adds the no-photo option, 2 and 4 add look and delete, and
     * any other value adds nothing beyond camera and photos.
     */
    protected int pickMode = 0;
    protected List<String> menuItems = new ArrayList<>();
    private SelectDialog actionMenu;

    protected boolean uploadStarted = false;

    /**
     * Wraps uploadSelectedImages so it can be submitted to the executor off the main thread.
     */
    private Runnable uploadRunnable = new Runnable() {
        @Override
        public void run() {
            uploadSelectedImages();
        }
    };

    protected void resetSelection(int maxPickCount) {
        this.maxPickCount = 1;
        this.maxCacheCount = 1;
        imageItems.clear();
    }

    protected void onImagesSelected() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        eventTag = BaseImagePickerWithoutDisplayActivity2.class.getSimpleName();
        super.onCreate(savedInstanceState);
        this.executor = Executors.newSingleThreadExecutor();
        loadingDialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        cancelUpload();
        shutdownExecutor();
        super.onDestroy();
    }

    /**
     * An empty or null result leaves the current list untouched, and onImagesSelected fires only
     * when items were replaced.
     */
    protected void onImagesPicked(ArrayList<ImageItem> selectedItems) {
        if (selectedItems != null && !selectedItems.isEmpty()) {
            this.imageItems.clear();
            this.imageItems.addAll(selectedItems);
            onImagesSelected();
        }
    }

    /**
     * Same replacement as onImagesPicked but without a hook, used when returning from preview.
     */
    protected void onImagesPreviewed(ArrayList<ImageItem> selectedItems) {
        if (selectedItems != null && !selectedItems.isEmpty()) {
            this.imageItems.clear();
            this.imageItems.addAll(selectedItems);
        }
    }

    protected void onUploadedFiles(List<FileInfoVO> uploadedFiles) {
    }

    protected void dismissUploadDialog() {
    }

    /**
     * Only replies whose event code contains the upload endpoint are handled. Error code "200"
     * hands the file list to onUploadedFiles; any other code closes the upload dialog and shows a
     * failure toast. Either way onRequestFinished hides the loading view.
     */
    protected void handleUploadResponse(MZResponsePacking<HttpResult<List<FileInfoVO>>> responsePacking) {
        if (responsePacking.getEventCode().contains("/sys/common/file/upload")) {
            HttpResult<List<FileInfoVO>> result = responsePacking.saxResult;
            String code = result.getErrorCode();
            Log.e("ch_tagst", "---upload errorCode == " + code);
            if ("200".equals(code)) {
                List<FileInfoVO> uploadedFiles = result.getData();
                this.onUploadedFiles(uploadedFiles);
            } else {
                this.dismissUploadDialog();
                ToastUtil.showToast(this, this.activity.getResources().getString(R.string.upload_fail_selected_please));
            }
            this.onRequestFinished();
        }

    }

    /**
     * No exception means the login-expired message. A "cancel" message, as produced by cancelling
     * the upload, gets its own toast. Only the branch with an exception calls onRequestFinished.
     */
    protected void handleUploadError(HttpErrorEvent errorResp) {
        if (errorResp.getEventCode().contains("/sys/common/file/upload")) {
            dismissUploadDialog();
            if (errorResp.getException() == null) {
                ToastUtil.showToast(this, activity.getResources().getString(R.string.login_fail_please_relogin));
            } else {
                if ("cancel".equals(errorResp.getException().getMessage())) {
                    ToastUtil.showToast(this, this.activity.getResources().getString(R.string.cancel_please_reupload));
                } else {
                    ToastUtil.showToast(this, this.activity.getResources().getString(R.string.upload_fail_selected_please));
                }
                Log.e("ch_tagt", String.valueOf(errorResp.getException()));
                this.onRequestFinished();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_CODE_ITEMS is the picker's result for selected items from request 100; the upload
        // starts once items have been picked, as long as none is running yet.
        if(resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                this.selectedItems = (ArrayList) data.getSerializableExtra("extra_result_items");
                this.onImagesPicked(this.selectedItems);
            }

            if (!uploadStarted && this.selectedItems != null) {
                this.startUpload();
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK && data != null && requestCode == 101) {
            // Request 101 with the back result carries the edited list from preview, which
            // replaces imageItems.
            this.selectedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
            this.onImagesPreviewed(this.selectedItems);
        }
    }

    /**
     * Cancels the network request by tag first, then interrupts the executor task; the uploader is
     * created here if needed so the cancel by tag can always be sent.
     */
    private void cancelUpload() {
        if (this.uploadTask != null) {
            if (this.uploader == null) {
                this.uploader = new HttpRequestClient(this.getApplicationContext());
            }

            this.uploader.cancelUpload(this.eventTag);
            if (!this.uploadTask.isCancelled()) {
                this.uploadTask.cancel(true);
            }

            this.uploadTask = null;
        }

    }

    /**
     * Called after cancelUpload in onDestroy, so a running task is interrupted before the executor
     * stops taking work.
     */
    private void shutdownExecutor() {
        if (this.executor != null) {
            if (!this.executor.isShutdown()) {
                this.executor.shutdown();
            }

            this.executor = null;
        }

    }

    /**
     * Must run after onCreate and before onDestroy, since it needs the executor.
     */
    protected void startUpload() {
        this.refreshList();
        this.uploadTask = this.executor.submit(this.uploadRunnable);
    }

    /**
     * Runs on the executor thread. imageItems must hold at least one entry, or reading the last
     * one fails. The reply arrives later as an event tagged with eventTag.
     */
    private void uploadSelectedImages() {
        lastPath = this.imageItems.get(this.imageItems.size() - 1).path;
        if (this.uploader == null) {
            this.uploader = new HttpRequestClient(this.getApplicationContext());
        }

        List<String> uploadPaths = new ArrayList<>();
        for (ImageItem item : this.selectedItems) {
            uploadPaths.add(item.path);
        }

        this.uploader.uploadImages(this.eventTag, uploadPaths);
    }

    // Rewrites image paths between the original and thumbnail file locations.
    protected List<ImageItem> switchPathVariant(boolean thumbnail, List<ImageItem> items) {
        if (items == null || items.isEmpty()) {
            return items;
        } else if (thumbnail) {
            return replacePathPrefix(items, "ile/original/", "ile/thumbnail/");
        } else {
            return replacePathPrefix(items, "ile/thumbnail/", "ile/original/");
        }
    }

    /**
     * For example, ".../file/original/a.jpg" with thumbnail becomes ".../file/thumbnail/a.jpg";
     * paths without the source segment keep their value.
     */
    private List<ImageItem> replacePathPrefix(List<ImageItem> items, String from, String to) {
        for (ImageItem item : items) {
            String path = item.path;
            if (!TextUtils.isEmpty(path) && path.contains(from)) {
                item.path = path.replaceAll(from, to);
            }
        }

        return items;
    }

    /**
     * Rebuilds the shared list in place; the menu dialog reads this same list on each click, so a
     * rebuild changes what the next click resolves to.
     */
    protected List<String> buildMenuItems() {
        this.menuItems.clear();
        this.menuItems.add(this.takePhotoText);
        this.menuItems.add(this.photosText);
        if (2 == this.pickMode) {
            this.menuItems.add(this.lookText);
            this.menuItems.add(this.deleteText);
        } else if (1 == this.pickMode) {
            this.menuItems.add(this.optNoPhotoText);
        } else if (3 != this.pickMode && 4 == this.pickMode) {
            this.menuItems.add(this.lookText);
            this.menuItems.add(this.deleteText);
        }

        return this.menuItems;
    }

    /**
     * Only reports a denial with a toast; a grant does nothing further here.
     */
    protected void requestCameraPermission() {
        (new RxPermissions(this)).request(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}).subscribe(new Consumer<Boolean>() {
            @Override
            @SuppressLint({"MissingPermission"})
            public void accept(Boolean aBoolean) throws Exception {
                if (!aBoolean) {
                    ToastUtil.showToast(BaseImagePickerWithoutDisplayActivity2.this.activity, BaseImagePickerWithoutDisplayActivity2.this.getString(R.string.str_permission_tip));
                }

            }
        });
    }

    /**
     * The dialog and its callback are built once and reused, so the pickLimit captured is the one
     * from the first call. Clicks are resolved by comparing the label text at that position, so
     * two equal labels resolve to the first matching branch.
     */
    protected void showActionMenu(final int pickLimit) {
        if (this.actionMenu == null) {
            SelectDialog.ItemClickCallback itemClickCallback = new SelectDialog.ItemClickCallback() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position < menuItems.size()) {
                        String item = menuItems.get(position);
                        if (item.equals(takePhotoText)) {
                            // Camera and gallery set up the shared ImagePicker the same way and
                            // differ only in the "TAKE" extra; both use request code 100, which
                            // onActivityResult expects.
                            ImagePicker.getInstance().setSelectLimit(pickLimit);
                            ImagePicker.getInstance().setFilterPath("YiCache");
                            if (ImagePicker.getInstance().getImageLoader() == null) {
                                ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
                            }
                            Intent intent = new Intent(activity, ImageGridActivity.class);
                            intent.putExtra("TAKE", true);
                            startActivityForResult(intent, 100);
                        } else if (item.equals(photosText)) {
                            ImagePicker.getInstance().setSelectLimit(pickLimit);
                            ImagePicker.getInstance().setFilterPath("YiCache");
                            if (ImagePicker.getInstance().getImageLoader() == null) {
                                ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
                            }
                            Intent intent = new Intent(activity, ImageGridActivity.class);
                            startActivityForResult(intent, 100);
                        } else if (item.equals(lookText)) {
                            onViewPhotos();
                        }  else if (item.equals(optNoPhotoText)) {
                            onNoPhotoOption();
                        } else if (item.equals(deleteText)) {
                            // Delete means different things by mode: mode 2 resets to mode 0 and
                            // clears the list, mode 4 defers to onDeleteSelected.
                            if (pickMode == 2) {
                                onDeleteMode();
                            } else if (pickMode == 4) {
                                onDeleteSelected();
                            }
                        }
                    }
                }
            };
            this.actionMenu = new SelectDialog(this, itemClickCallback);
        }

        // Items are set after show on each display, so a rebuilt menuItems is shown the next time.
        if (!this.actionMenu.isShowing()) {
            this.actionMenu.show();
            this.actionMenu.setItems(this.menuItems);
        }

    }

    /** Called when an upload request has ended, successfully or not. */
    protected void onRequestFinished() {
        hideLoading();
    }

    protected void onViewPhotos() {
    }

    /**
     * Dropping to mode 0 removes look and delete from the rebuilt menu.
     */
    protected void onDeleteMode() {
        this.pickMode = 0;
        this.buildMenuItems();
        this.imageItems.clear();
    }

    protected void onDeleteSelected() {
    }

    protected void onNoPhotoOption() {
    }

    protected void onCleared() {
    }

    /**
     * Runs on the main thread with priority 100; events for another eventTag or with an empty
     * event code are ignored.
     */
    @Subscribe(
        threadMode = ThreadMode.MAIN,
        priority = 100
    )
    public void onUploadSuccess(MZResponsePacking<HttpResult<List<FileInfoVO>>> responsePacking) {
        if (responsePacking != null && responsePacking.getEventTag() != null && this.eventTag.equals(responsePacking.getEventTag()) && !TextUtils.isEmpty(responsePacking.getEventCode())) {
            this.handleUploadResponse(responsePacking);
        }

    }

    /**
     * Same filtering as onUploadSuccess, applied to failure events.
     */
    @Subscribe(
        threadMode = ThreadMode.MAIN,
        priority = 100
    )
    public void onUploadFailed(HttpErrorEvent errorResp) {
        if (errorResp != null && errorResp.getEventTag() != null && this.eventTag.equals(errorResp.getEventTag()) && !TextUtils.isEmpty(errorResp.getEventCode())) {
            this.handleUploadError(errorResp);
        }

    }
}
