/*
 * Adds a horizontal RecyclerView of picked images to the image picker base and keeps several lists
 * in step with it. pathList holds this batch's keys, each an image path with a running counter
 * appended; pathMap maps such keys to uploaded file ids, and pendingPaths holds the ids. Picking
 * appends items, and upload results attach ids by position in pathList. A shortened preview result
 * rebuilds the ids from those keys. initRecyclerView must run before any pick, preview or click,
 * because it creates imageAdapter.
 */
package com.dorbelia.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter2.ImageAdapter;
import com.dorbelia.mobile.bean.sys.FileInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 带显示区图片选取器
 */
public abstract class BaseImagePickerActivity2 extends BaseImagePickerWithoutDisplayActivity2<Integer> implements ImageAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    protected ImageAdapter imageAdapter;

    protected String placeholder = "";
    /**
     * Counter appended to each picked path to make keys unique; picking a.jpg then b.jpg gives
     * "a.jpg0" and "b.jpg1".
     */
    private int nameSuffix = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        nameSuffix = 0;
        super.onCreate(savedInstanceState);
    }

    /**
     * No-op hook, called before the image lists change.
     */
    protected void cancelUpload() {
    }

    @Override
    protected void onImagesPicked(ArrayList<ImageItem> result) {
        cancelUpload();
        // pathList is reset on every pick while imageItems accumulates, so pathList covers only
        // the latest batch. onUploadedFiles matches against it by position.
        pathList.clear();
        if (result != null && result.size() > 0) {
            for (ImageItem imageItem : result) {
                pathList.add(imageItem.path + nameSuffix);
                nameSuffix++;
            }
            // 将选中的图片列表设置给适配器
            imageItems.addAll(result);
            imageAdapter.setData(imageItems);
        }
    }

    @Override
    protected void onImagesPreviewed(ArrayList<ImageItem> images) {
        cancelUpload();

        if (images != null) {
            // An empty preview result clears every list and restarts the counter at 0.
            if (images.isEmpty()) {
                pendingPaths.clear();
                pathMap.clear();
                nameSuffix = 0;
                imageItems.clear();
                imageAdapter.setData(imageItems);
            } else if (images.size() < pendingPaths.size()) {
                List<String> paths = new ArrayList<String>();
                for (int i = 0; i < images.size(); i++) {
                    // An item whose name is already one of the pending ids is kept as it is.
                    if (pendingPaths.contains(images.get(i).name)) {
                        paths.add(images.get(i).name);
                    } else {
                        // With no id under path+i, suffixes 0 up to pendingPaths.size()-1 are
                        // scanned for an id stored under the same path, and that entry is moved to
                        // path+i. For example, an id under "p2" for the image now at index 0 moves
                        // to "p0". If none is found, j ends at pendingPaths.size() and a null is
                        // moved.
                        if (TextUtils.isEmpty(pathMap.get(images.get(i).path + i)) || "null".equals(pathMap.get(images.get(i).path + i))) {
                            int j = 0;
                            for (j = 0; j < pendingPaths.size(); j++) {
                                if (!TextUtils.isEmpty(pathMap.get(images.get(i).path + j)) && !"null".equals(pathMap.get(images.get(i).path + j))) {
                                    paths.add(pathMap.get(images.get(i).path + j));
                                    break;
                                }
                            }
                            String temp = pathMap.get(images.get(i).path + j);
                            pathMap.put(images.get(i).path + i, temp);
                            pathMap.remove(images.get(i).path + j);
                        } else {
                            paths.add(pathMap.get(images.get(i).path + i));
                        }
                    }
                }
                pendingPaths.clear();
                pendingPaths.addAll(paths);
                nameSuffix = images.size() - 1;
                imageItems.clear();
                imageItems.addAll(switchPathVariant(true, images));
                imageAdapter.setData(imageItems);
            }
        }
    }

    @Override
    protected void resetSelection(int size) {
        // Sets the cap on how many images may be shown, which onItemClick checks.
        maxCacheCount = size;
    }

    protected void initRecyclerView(int maxVol) {
        resetSelection(maxVol);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        imageItems.clear();
        imageAdapter = new ImageAdapter(this, imageItems, maxVol);
        imageAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imageAdapter);
        // All list and adapter setup is done before buildMenuItems is called.
        buildMenuItems();
    }

    @Override
    protected final void performDelete() {
    }

    @Override
    protected void onUploadedFiles(List<FileInfoVO> files) {
        // Files are matched to pathList by position, so there must be no more files than keys, or
        // pathList.get throws. Every id goes into pendingPaths, but a pathMap entry is made only
        // when the key contains the file's show name.
        int i = 0;
        for (FileInfoVO f : files) {
            pendingPaths.add(String.valueOf(f.getId()));
            Log.e("ch_tagst","show name == " + f.getShowName());
            Log.e("ch_tagst","----------pic name == " + pathList.get(i));
            if (pathList.get(i) != null && pathList.get(i).contains(f.getShowName())) {
                pathMap.put(pathList.get(i), String.valueOf(f.getId()));
            }
            i++;
        }
    }

    @Override
    protected void dismissUploadDialog() {
        // Starts from the suffix given to the first of the selected items, assuming they were the
        // last ones numbered; e.g. counter 5 with 2 items starts at 3.
        int i = nameSuffix - selectedItems.size();
        // Also drops these keys from pathList, so a later upload cannot attach ids to the removed
        // images.
        for (ImageItem item : selectedItems) {
            pathList.remove(item.path + i);
            i++;
        }
        imageItems.removeAll(selectedItems);
        imageAdapter.setData(imageItems);
    }

    @Override
    public void onItemClick(View view, int position) {
        int s = imageItems.size();
        // Counts above the cap only show a toast. A count equal to the cap still proceeds, with 0
        // images allowed.
        if (s > maxCacheCount) {
            Toast.makeText(this, activity.getResources().getString(R.string.upload_img_out_infomation) + maxCacheCount + activity.getResources().getString(R.string.pice), Toast.LENGTH_SHORT).show();
        } else {
            // Picks are limited by both the room left and maxPickCount; for example cap 9, 4 shown
            // and maxPickCount 3 gives min(5, 3) = 3.
            int single = maxCacheCount - s;
            if (single > maxPickCount)
                single = maxPickCount;
            switch (position) {
                // Position -1 opens the action menu with the allowed count; any other position
                // opens the preview at that index.
                case -1:
                    showActionMenu(single);
                    break;
                default:
                    openPreview(position);
                    break;
            }
        }
    }

    protected Intent createPreviewIntent(int position) {
        // 跳转到图片预览界面
        Intent intent = new Intent(this, ImagePreviewDelActivity.class);
        // The extra keys are the ones read by the image-picker library's ImagePreviewDelActivity.
        intent.putExtra("extra_image_items", (Serializable) switchPathVariant(false, imageAdapter.getItems()));
        intent.putExtra("selected_image_position", position);
        intent.putExtra("extra_from_items", true);
        return intent;
    }

    protected void openPreview(int position) {
        // The preview activity's result returns under request code 101.
        startActivityForResult(createPreviewIntent(position), 101);
    }
}
