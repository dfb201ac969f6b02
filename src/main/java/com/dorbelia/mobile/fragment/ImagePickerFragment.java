/*
 * Lets the user take or choose images and uploads them in the background. showPickMenu opens the
 * picker for request 100, onActivityResult stores the picked items and calls startUpload, and
 * startUpload shows the loading dialog and runs uploadImages on a single worker thread that sends
 * the paths under logTag. Dismissing the loading dialog for any reason cancels the upload.
 * onUploadResponse and onUploadError turn results into onFilesUploaded or onUploadFailed2.
 * acceptsEventCode returns false here, so BaseNetFragment's own response and error handlers take
 * no action.
 */
package com.dorbelia.mobile.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.dorbelia.mobile.bean.HttpResultList3;
import com.dorbelia.mobile.bean.sys.FileInfoVO;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.dorbelia.mobile.utility.ToastUtil;
import com.zalvania.base.dialog.SelectDialog;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片选择的Fragment 1.选择图片 2.开始上传 3.处理上传结果
 */
public class ImagePickerFragment extends BaseNetFragment {

	protected static String[] menuTitles;

	private SelectDialog menuDialog;

	private ExecutorService executor;

	private HttpRequestClient httpManager2;

	protected int maxSelectCount = 9;

	protected int retryCount = 30;

	private Future uploadTask = null;

	protected ArrayList<String> pathList = new ArrayList<String>();

	protected HashMap<String, String> paramMap = new HashMap<String, String>();

	protected List<String> typeList = new ArrayList<String>();

	protected ArrayList<ImageItem> selectedImages = null;

	protected ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>();

	protected String lastImagePath = "";

	protected int menuMode = 0;

	protected List<String> menuItemList = new ArrayList<String>();

	protected String logTag;

	protected boolean isPicking = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// logTag is set before super.onCreate because uploads are sent and cancelled under this
		// tag.
		logTag = ImagePickerFragment.class.getSimpleName();
		super.onCreate(savedInstanceState);
		// The check avoids registering twice, since the base class or a subclass may already have
		// registered this instance.
		if (!EventBus.getDefault()
				.isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		executor = Executors.newSingleThreadExecutor();

		// Any dismissal, including hideLoading after a response, runs cancelUpload.
		loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				cancelUpload();
			}
		});

		// menuTitles is static and rebuilt on each onCreate; buildMenuItems relies on this order:
		// 0 take photo, 1 photos, 2 look, 3 no photo, 4 delete.
		menuTitles = new String[] {getString(R.string.take_photo), getString(
				R.string.photos),
								   getString(R.string.look), getString(R.string.OPT_NO_PHOTO), getString(
				R.string.delete)};

	}

	public void initView(View rootView) {

	}

	@Override
	public void onDestroy() {
		// The running task is cancelled before the executor is shut down, and both happen before
		// the base class clears the dialog.
		cancelUpload();
		shutdownExecutor();
		super.onDestroy();
		if (EventBus.getDefault()
				.isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * Both limits become 1 whatever the argument is, and the current items are cleared.
	 */
	protected void resetPickerLimits(int pick_max_count) {
		maxSelectCount = 1;
		retryCount = 1;
		imageItems.clear();
	}

	protected void applySelectedImages(ArrayList<ImageItem> images) {
		// A null or empty result keeps the current items and skips onImagesChanged.
		if (images == null || images.isEmpty()) {
			return;
		}
		imageItems.clear();
		imageItems.addAll(images);
		onImagesChanged();
	}

	/**
	 * 拍照和图片回调结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_CODE_ITEMS carries images from the picker (request 100) and starts an upload once
		// images were picked, unless isPicking is set. RESULT_CODE_BACK carries the edited list from
		// request 101.
		if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
			//添加图片返回
			if (data != null && requestCode == 100) {
				selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
				applySelectedImages(selectedImages);
			}
			// This check sits outside the request-code check, so an items result with no new data
			// still uploads whatever selectedImages held before.
			if (!isPicking && selectedImages != null) {
				startUpload();
			}

		} else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
			if (data != null && requestCode == 101) {
				selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
				updateImageItems(selectedImages);
			}
		}

	}

	/**
	 * The client cancels the request by logTag, and the Future is then cancelled with
	 * interruption; a null Future means nothing is running.
	 */
	private void cancelUpload() {
		if (uploadTask != null) {
			if (httpManager2 == null) {
				httpManager2 = new HttpRequestClient(getActivity().getApplicationContext());
			}
			httpManager2.cancelUpload(logTag);
			if (!uploadTask.isCancelled()) {
				uploadTask.cancel(true);
			}
			uploadTask = null;
		}
	}

	private void shutdownExecutor() {
		if (executor != null) {
			if (!executor.isShutdown()) {
				executor.shutdown();
			}
			executor = null;
		}
	}

	/**
	 * 开始上传图片
	 */
	protected void startUpload() {
		// The dialog is shown before the task is submitted, so closing it can cancel the new
		// upload.
		prepareRequest();
		uploadTask = executor.submit(uploadRunnable);
	}

	private Runnable uploadRunnable = new Runnable() {

		@Override
		public void run() {
			uploadImages();
		}
	};

	private void uploadImages() {
		// Runs on the worker thread: records the last item's path, then uploads the paths from
		// selectedImages, not from imageItems.
		lastImagePath = imageItems.get(imageItems.size() - 1).path;

		if (httpManager2 == null) {
			httpManager2 = new HttpRequestClient(getActivity().getApplicationContext());
		}
		List<String> filePaths = new ArrayList<String>();
		for (ImageItem imageItem : selectedImages) {
			filePaths.add(imageItem.path);
		}
		httpManager2.uploadImages(logTag, filePaths);
	}

	protected void onImagesChanged() {
	}

	protected void updateImageItems(ArrayList<ImageItem> imageItems) {
		if (imageItems == null || imageItems.isEmpty()) {
			return;
		}
		this.imageItems.clear();
		this.imageItems.addAll(imageItems);
	}

	protected void onFilesUploaded(List<FileInfoVO> data) {

	}

	protected void onUploadFailed2() {

	}

	/**
	 * 处理上传图片的返回结果：逻辑错误码为200时上传成功
	 */
	protected void onUploadResponse(MZResponsePacking<HttpResult<List<FileInfoVO>>> newsPack) {

		String eventCode = newsPack.getEventCode();
		// Only results of the file upload request are handled here; other event codes pass through
		// untouched.
		if (eventCode.contains("/sys/common/file/upload")) {
			HttpResult<List<FileInfoVO>> httpObjRes = newsPack.saxResult;
			String errorCode = httpObjRes.getErrorCode();
			Log.e("ch_tagst", "---upload errorCode == " + errorCode);
			// Success is judged by the logical error code string "200" inside the result, not by
			// the transport code.
			if ("200".equals(errorCode)) {
				onFilesUploaded(httpObjRes.getData());
			} else {
				onUploadFailed2();
				ToastUtil.showToast(getActivity(), getResources().getString(R.string.upload_fail_selected_please));
			}
			hideLoading();
		}

	}

	protected void onUploadError(HttpErrorEvent exception) {

		String eventCode = exception.getEventCode();
		if (!eventCode.contains("/sys/common/file/upload")) {
			return;
		}

		onUploadFailed2();

		// A null exception shows the relogin message but leaves the loading dialog open; only the
		// branch below hides it.
		if (exception.getException() == null) {
			ToastUtil.showToast(getActivity(), getResources().getString(R.string.login_fail_please_relogin));
		} else {
			// An exception message of "cancel" is treated as a user cancel and asks for a
			// re-upload.
			if ("cancel".equals(exception.getException()
					.getMessage())) {
				ToastUtil.showToast(getActivity(), getResources().getString(R.string.cancel_please_reupload));
			} else {
				ToastUtil.showToast(getActivity(), getResources().getString(R.string.login_fail_please_relogin));
			}
			Log.e("ch_tagt", String.valueOf(exception.getException()));
			hideLoading();
		}
	}

	protected void onViewPhotos() {

	}

	/**
	 * The first two options are always present; for example, menuMode 2 gives take photo, photos,
	 * look and delete, mode 1 adds no photo, mode 3 adds look, and mode 0 adds nothing.
	 */
	protected List<String> buildMenuItems() {
		menuItemList.clear();
		menuItemList.add(menuTitles[0]);
		menuItemList.add(menuTitles[1]);
		if (2 == menuMode) {
			menuItemList.add(menuTitles[2]);
			menuItemList.add(menuTitles[4]);
		} else if (1 == menuMode) {
			menuItemList.add(menuTitles[3]);
		} else if (3 == menuMode) {
			menuItemList.add(menuTitles[2]);
		}
		return menuItemList;
	}

	protected void showPickMenu(final int selectLimit) {
		// The dialog and its callback are created once, so selectLimit is fixed from the first
		// call; later calls only show the dialog again.
		if (menuDialog == null) {
			SelectDialog.ItemClickCallback callback = new SelectDialog.ItemClickCallback() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

					// Options are matched by their displayed text, which is why the comparisons
					// use the same string resources as menuTitles.
					if (position < menuItemList.size()) {
						String item = menuItemList.get(position);
						if (getString(R.string.take_photo).equals(item)) {
							ImagePicker.getInstance()
									.setSelectLimit(selectLimit);
							ImagePicker.getInstance()
									.setFilterPath("YiCache");
							if (ImagePicker.getInstance()
									.getImageLoader() == null) {
								ImagePicker.getInstance()
										.setImageLoader(new GlideImageLoader());
							}
							Intent intent = new Intent(getActivity(), ImageGridActivity.class);
							intent.putExtra("TAKE", true);
							// Both picker options use request 100, so onActivityResult handles the
							// camera and the gallery the same way.
							startActivityForResult(intent, 100);
						} else if (getString(R.string.photos).equals(item)) {
							ImagePicker.getInstance()
									.setSelectLimit(selectLimit);
							ImagePicker.getInstance()
									.setFilterPath("YiCache");
							if (ImagePicker.getInstance()
									.getImageLoader() == null) {
								ImagePicker.getInstance()
										.setImageLoader(new GlideImageLoader());
							}
							Intent intent = new Intent(getActivity(), ImageGridActivity.class);
							startActivityForResult(intent, 100);
						} else if (getString(R.string.look).equals(item)) {
							onViewPhotos();
						} else if (getString(R.string.OPT_NO_PHOTO).equals(item)) {
							onNoPhotoSelected();
						} else if (getString(R.string.delete).equals(item)) {
							resetMenu();
						}
					}
				}
			};
			menuDialog = new SelectDialog(getActivity(), callback);
		}
		if (!menuDialog.isShowing()) {
			menuDialog.show();
			// Items are taken from menuItemList as it is now, so buildMenuItems must run before
			// this call for the right options to appear.
			menuDialog.setItems(menuItemList);
		}
	}

	protected void resetMenu() {
		// Mode 0 shrinks the menu back to the two picker options and drops the current images.
		menuMode = 0;
		buildMenuItems();
		imageItems.clear();
	}

	protected void onNoPhotoSelected() {

	}

	@Override
	protected boolean acceptsEventCode(String eventCode) {
		return false;
	}

	@Override
	protected void onResult(HttpResult data) {

	}

	@Override
	protected void onStringResult(String responseText) {

	}

	@Override
	protected void onListResult(HttpResultList3 result) {

	}
}
