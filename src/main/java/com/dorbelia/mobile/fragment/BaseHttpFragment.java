/*
 * Renames ImagePickerFragment's photo and request hooks for one detail screen. The picker's
 * callbacks onImagesChanged, onFilesUploaded and onNoPhotoSelected go to empty methods that
 * subclasses override, and the base's acceptsEventCode/onResult pair goes to
 * isServerRequest/onHttpResult. Upload replies and errors are handed back to the picker through
 * handleUploadSuccess and handleUploadFailed. photoAction reaches the picker's menuMode only when
 * openPhotoPicker or refreshPhotoState runs.
 */
package com.dorbelia.mobile.fragment;

import android.os.Bundle;

import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.sys.FileInfoVO;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.dorbelia.mobile.utility.CallThrottle;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo-picking network fragment (ImagePickerFragment) under the names the product detail
 * fragment uses: photoList/photoAction are the picked images and menu mode, openPhotoPicker shows
 * the take/choose menu, and the picker's callbacks arrive as onPhotoUploaded, onPhotoRemoved and
 * onCameraPhotoSelected.
 */
public abstract class BaseHttpFragment extends ImagePickerFragment {

    protected String requestTag;
    protected HttpRequestClient netHelper;
    protected CallThrottle clickGuard = new CallThrottle();
    /**
     * Initialised after the superclass constructor, so it refers to the list imageItems held at
     * construction; if imageItems is later replaced with a new list, photoList still points to the
     * old one.
     */
    protected ArrayList<ImageItem> photoList = imageItems;
    /**
     * Zero until set, and setting it alone changes nothing until the next openPhotoPicker or
     * refreshPhotoState.
     */
    protected int photoAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copied after super.onCreate, so it is null before onCreate.
        netHelper = httpManager;
    }

    protected boolean checkPermission(Gson gson, String beName, String right, boolean showPermDlg) {
        return checkPermissionWithFlag(gson, beName, right, showPermDlg);
    }

    protected boolean enforcePermission(Gson gson, String beName, String right, boolean showPermDlg) {
        // Same check made through checkPermissionFull with its last flag set to true;
        // checkPermission goes through checkPermissionWithFlag instead.
        return checkPermissionFull(gson, beName, right, showPermDlg, true);
    }

    protected void openPhotoPicker(int selectLimit) {
        // menuMode is updated before the menu opens, so the menu uses the current photoAction.
        menuMode = photoAction;
        showPickMenu(selectLimit);
    }

    protected void setPhotoMode(int pickMaxCount) {
        resetPickerLimits(pickMaxCount);
    }

    protected void refreshPhotoState() {
        menuMode = photoAction;
    }

    protected void handleUploadSuccess(MZResponsePacking<HttpResult<List<FileInfoVO>>> packing) {
        onUploadResponse(packing);
    }

    protected void handleUploadFailed(HttpErrorEvent event) {
        onUploadError(event);
    }

    @Override
    protected void onImagesChanged() {
        onCameraPhotoSelected();
    }

    @Override
    protected void onFilesUploaded(List<FileInfoVO> data) {
        onPhotoUploaded(data);
    }

    @Override
    protected void onNoPhotoSelected() {
        onPhotoRemoved();
    }

    protected void onCameraPhotoSelected() {
    }

    protected void onPhotoUploaded(List<FileInfoVO> dataList) {
    }

    protected void onPhotoRemoved() {
    }

    @Override
    protected boolean acceptsEventCode(String eventCode) {
        return isServerRequest(eventCode);
    }

    @Override
    protected void onResult(HttpResult data) {
        onHttpResult(data);
    }

    /**
     * Returns false by default, so no reply is accepted and onHttpResult never runs unless a
     * subclass overrides this.
     */
    protected boolean isServerRequest(String url) {
        return false;
    }

    protected void onHttpResult(HttpResult response) {
    }
}
