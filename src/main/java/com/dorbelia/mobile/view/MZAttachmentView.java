/*
 * Horizontal strip of image attachments that records each image by server file name, shows
 * thumbnails, and hands picking, previewing and uploading to PhotoPickerHelper. Names come in as a
 * comma-separated string through setImages and loadNames and go out the same way through getNames
 * or the ImagesChangedListener. The host must call setActivity first, which makes a per-instance
 * tag; activity results and upload events carrying a different tag are ignored, so several strips
 * on one screen do not take each other's results. Picker callbacks edit imageItems and push it to
 * the ImageAdapter, which receives this same list object at construction.
 */
package com.dorbelia.mobile.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.sys.FileInfoVO;
import com.dorbelia.mobile.adapter2.ImageAdapter;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.utility.PhotoPickerHelper;
import com.zalvania.base.util.AppPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MZAttachmentView extends HorizontalScrollView implements ImageAdapter.OnItemClickListener, PhotoPickerHelper.PhotoPickerCallback {
    private PhotoPickerHelper uploadHelper;

    /**
     * pickLimit caps one picker session and totalLimit the whole strip; onItemClick combines them.
     */
    protected int pickLimit = 9;
    protected int totalLimit = 30;

    protected ArrayList<ImageItem> imageItems = new ArrayList<>();
    protected ArrayList<ImageItem> pendingItems = null;

    protected ImageAdapter adapter;

    private ImagesChangedListener pictureCallback;
    private Activity activity;
    private int pickMode = 0;
    private String tag;
    private boolean onlyShowImages = false;

    public MZAttachmentView(Context context) {
        super(context);

        initView(context);
    }

    public MZAttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public MZAttachmentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    protected void onDataChanged() {

    }

    /**
     * A non-null result is forwarded only when its extra_from_tag equals this view's tag, so a
     * result with no tag extra is dropped; a null intent is always forwarded. tag must already be
     * set by setActivity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != data) {
            String tag = data.getStringExtra("extra_from_tag");
            Log.e("ch_chtt", "--- tag == " + tag);
            if (!this.tag.equals(tag)) {
                return;
            }
        }
        if (uploadHelper != null) {
            uploadHelper.onPickerResult(requestCode, resultCode, data);
        }
    }

    public void setPictureCallback(ImagesChangedListener pictureCallback) {
        this.pictureCallback = pictureCallback;
    }


    /**
     * The base is the view's own tag, which must be a String, or else the class name; the current
     * time in milliseconds is appended so instances get different tags.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;

        if (getTag() != null) {
            tag = (String) getTag();
        } else {
            tag = MZAttachmentView.class.getName();
        }
        tag = tag + System.currentTimeMillis();
    }

    /**
     * Drops the helper and the activity; a later refresh with items or an add tap makes a new
     * helper, but openPreview needs setActivity again.
     */
    public void release() {
        if (uploadHelper != null) {
            uploadHelper.release();
            uploadHelper = null;
        }
        activity = null;
    }

    /**
     * In this mode the strip hides when empty and previews are opened with deleting turned off.
     */
    public void setOnlyShowImagesFlag(boolean onlyShowImages) {
        this.onlyShowImages = onlyShowImages;

        adapter.setLoading(onlyShowImages);
        updateVisibility();
    }

    /**
     * Keeps items with a non-empty name: with an empty currentType, those whose type is empty;
     * otherwise those whose type equals it. Example: items a (no type) and b (type x) give "a" for
     * "" and "b" for "x"; the trailing comma is removed.
     */
    public String joinNamesByType(String currentType) {
        StringBuffer sb = new StringBuffer("");
        if (!imageItems.isEmpty()) {
            for (ImageItem item : imageItems) {
                if (!TextUtils.isEmpty(item.name)) {
                    if (TextUtils.isEmpty(currentType) && TextUtils.isEmpty(item.type)) {
                        sb.append(item.name);
                        sb.append(",");
                    } else if (currentType.equals(item.type)) {
                        sb.append(item.name);
                        sb.append(",");
                    }
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }

    public String getNames() {
        return joinNamesByType("");
    }

    public void loadNames(String fileNames) {
        setImages(fileNames, null);
    }

    // The requisition screen's names for getNames / loadNames.
    public String getFileIds() {
        return getNames();
    }

    public void setFileIds(String fileNames) {
        loadNames(fileNames);
    }

    public void setAttachmentIds(String fileNames) {
        loadNames(fileNames);
    }

    /**
     * Appends to the current items. Duplicates within one string collapse through a HashSet, so
     * their order is not kept and names already present are not checked: "a,b,a" adds two items.
     */
    public void addImages(String fileNames, String currentType) {
        if (!TextUtils.isEmpty(fileNames)) {
            String[] names = fileNames.split(",");
            if (names != null && names.length != 0) {
                List<String> list = Arrays.asList(names);
                Set<String> strings = new HashSet<>(list);
                names = strings.toArray(new String[strings.size()]);
                for (String s : names) {
                    ImageItem item = new ImageItem();
                    // Path is the thumbnail base for the type, then the name, then
                    // "/get?access_token=" and the stored user token.
                    item.path = UrlConfig.buildThumbnailUrl(currentType) + s + "/get?access_token=" + AppPreferences.getString(getContext(), "SP_USER_TOKEN");
                    item.name = s;
                    item.type = currentType;
                    imageItems.add(item);
                }
            }
        }
    }

    public void clearItems() {
        imageItems.clear();
    }

    /**
     * The picker helper is created only once there are items, or later when the add tile is
     * tapped.
     */
    public void refreshView() {
        adapter.setData(imageItems);
        if (!imageItems.isEmpty()) {
            ensureUploadHelper();
        }
        updateVisibility();
    }

    public void setImages(String fileNames, String type) {
        clearItems();
        addImages(fileNames, type);
        refreshView();
    }

    private void updateVisibility() {
        if (onlyShowImages) {
            if (imageItems.isEmpty()) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
        } else {
            setVisibility(VISIBLE);
        }
    }

    private void ensureUploadHelper() {
        if (null == uploadHelper) {
            uploadHelper = new PhotoPickerHelper();
            uploadHelper.init(getContext(), tag, this);
        }
    }

    private void initView(Context context) {
        // Inflated without a parent and wrapped in a RelativeLayout, since a HorizontalScrollView
        // takes a single direct child.
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.component_ecycler_attachment, null);
        imageItems.clear();
        adapter = new ImageAdapter(context, imageItems, totalLimit);
        adapter.setOnItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        RelativeLayout rl = new RelativeLayout(context);
        RelativeLayout.LayoutParams aParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl.setLayoutParams(aParams);
        rl.addView(recyclerView);
        addView(rl);
    }

    @Override
    public void onItemClick(View view, int position) {
        int size = imageItems.size();
        // Position -1 is handled as the add tile. The toast shows only when the list already holds
        // more than totalLimit items.
        if (size > totalLimit && -1 == position) {
            Toast.makeText(getContext(), getResources().getString(R.string.upload_img_out_infomation) + totalLimit + getResources().getString(R.string.pice), Toast.LENGTH_SHORT).show();
        } else {
            // The picker may return the smaller of the free room and pickLimit. Example: 25 items
            // give 30 − 25 = 5; 10 items give 20, capped to 9.
            int remainCount = totalLimit - size;
            if (remainCount > pickLimit) remainCount = pickLimit;
            switch (position) {
                case -1:
                    ensureUploadHelper();
                    uploadHelper.showPicker(remainCount);
                    break;
                default:
                    //打开预览
                    openPreview(position);
                    break;
            }
        }
    }

    /**
     * Uses request code 101 and needs activity from setActivity.
     */
    private void openPreview(int position) {
        Intent intent = createPreviewIntent(activity, position);
        if (onlyShowImages) {
            intent.putExtra("extra_can_delete", false);
        }
        activity.startActivityForResult(intent, 101);
    }

    private Intent createPreviewIntent(Context context, int position) {
        Intent intent = new Intent(context, ImagePreviewDelActivity.class);
        // withPathType(false) rewrites the adapter's items in place to original paths before they
        // are put into the intent.
        intent.putExtra("extra_image_items", (Serializable) withPathType(false, adapter.getItems()));
        intent.putExtra("selected_image_position", position);
        intent.putExtra("extra_from_items", true);
        intent.putExtra("extra_from_tag", tag);
        return intent;
    }

    /**
     * true swaps original for thumbnail segments and false the reverse; a null or empty list is
     * returned unchanged.
     */
    private List<ImageItem> withPathType(boolean isThumb, List<ImageItem> imageItems) {
        if (null == imageItems || imageItems.isEmpty()) {
            return imageItems;
        }

        if (isThumb) {
            return replacePathSegment(imageItems, "ile/original/", "ile/thumbnail/");
        } else {
            return replacePathSegment(imageItems, "ile/thumbnail/", "ile/original/");
        }
    }

    /**
     * Changes each item's path in place and returns the same list. replaceAll reads os as a
     * regular expression; these segments hold only letters and slashes, so they match literally.
     */
    private List<ImageItem> replacePathSegment(List<ImageItem> imageItems, String os, String ns) {
        for (ImageItem item: imageItems) {
            String path = item.path;
            if (!TextUtils.isEmpty(path) && path.contains(os)) {
                item.path = path.replaceAll(os, ns);
            }
        }

        return imageItems;
    }

    @Override
    public void onImagesSelected(ArrayList<ImageItem> list) {
        // Only stores the selection; the uploaded results arrive later through onUploadComplete.
        this.pendingItems = list;
        onDataChanged();
    }

    @Override
    public void onImagesEdited(ArrayList<ImageItem> list) {
        // A null list leaves items as they are; an empty list clears them; otherwise items are
        // replaced by the edited list with paths turned back into thumbnails, and the listener
        // then gets the new names.
        onDataChanged();
        if (null != list) {
            if (list.isEmpty()) {
                imageItems.clear();
                adapter.setData(imageItems);
            } else {
                imageItems.clear();
                imageItems.addAll(withPathType(true, list));
                adapter.setData(imageItems);
            }

            if (null != pictureCallback) {
                pictureCallback.onPathsChanged(getNames());
            }
        }
    }



    @Override
    public void onUploadFailure(String eventTag) {
        if (!tag.equals(eventTag)) {
            return;
        }
    }

    @Override
    public void onUploadComplete(List<FileInfoVO> result, String eventTag) {
        // Each uploaded file's id becomes the item name, so getNames then yields ids; the items
        // are appended, not replacing earlier ones, and the listener is told.
        if (!tag.equals(eventTag)) {
            return;
        }

        for (FileInfoVO vo : result) {
            ImageItem item = new ImageItem();
            String temp = String.valueOf(vo.getId());
            item.path = UrlConfig.buildThumbnailUrl("") + temp + "/get?access_token=" + AppPreferences.getString(getContext(), "SP_USER_TOKEN");
            item.name = temp;
            item.localName = vo.getShowName();
            imageItems.add(item);
        }

        adapter.setData(imageItems);
        if (null != pictureCallback) {
            pictureCallback.onPathsChanged(getNames());
        }
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onViewRequested() {

    }

    public interface ImagesChangedListener {
        void onPathsChanged(String newPaths);
    }
}
