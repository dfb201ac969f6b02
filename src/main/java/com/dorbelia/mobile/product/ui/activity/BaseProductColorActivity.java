/*
 * Manages a grid of product colours in which the last entry of items is the add tile and every
 * real colour sits before it. Taps are routed by manageMode: in normal mode a colour opens a photo
 * action menu, while in manage mode the adapter's click renames it and the grid's click starts
 * deletion. Deleting a colour with a server id first asks /prod/status/used/check and waits for
 * the reply in handleResult. A new colour is built in two steps: the input dialog stores
 * pendingColorName, and the later photo upload or no-photo choice creates the entry. Each add,
 * change or delete is posted on RxBus tagged with the rxBusTag intent extra.
 */
package com.dorbelia.mobile.product.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseImagePickerWithoutDisplayActivity2;
import com.dorbelia.mobile.activity.product.ShowImageActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.prod.ProdCheckBizStatusVO;
import com.dorbelia.mobile.bean.prod.ProdColorVOSubmit;
import com.dorbelia.mobile.bean.product.ProdRefreshData;
import com.dorbelia.mobile.bean.product.ProdRxbusBean;
import com.dorbelia.mobile.bean.sys.FileInfoVO;
import com.dorbelia.mobile.product.ui.adapter.ColorAdapter;
import com.dorbelia.mobile.product.ui.adapter.ColorDeleteAdapter;
import com.dorbelia.mobile.utility.RxBus;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.SlideSwitch;
import com.dorbelia.mobile.view.dialog.InputDialog;
import com.dorbelia.mobile.view.dialog.MultiTipDialog;
import com.dorbelia.mobile.view.dialog.PlainInputDialog;

import java.lang.reflect.Type;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Implements the grid's OnItemClickListener itself, and the adapter's own item listener set in
 * cancelUpload is a second click path; both record selectedPosition before acting.
 */
public class BaseProductColorActivity extends BaseImagePickerWithoutDisplayActivity2<ProdColorVOSubmit> implements AdapterView.OnItemClickListener {
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.grid_upload_pictures)
    protected GridView grid_upload_pictures;
    @BindView(R.id.color_button_switch)
    protected SlideSwitch colorButtonSwitch;
    @BindView(R.id.ll_color_button_switch)
    protected RelativeLayout ll_color_button_switch;
    protected Context context;
    @BindView(R.id.tv_ignore)
    protected TextView tv_ignore;
    @BindView(R.id.ll_ignore_message)
    protected LinearLayout ll_ignore_message;
    protected ColorDeleteAdapter pictureAdapter;
    /**
     * When colorInUse is true, onDeleteMode skips the server usage check and goes straight to the
     * confirm dialog.
     */
    protected boolean colorInUse, isLoading = false;
    private PlainInputDialog inputDialog;
    /**
     * Response type for the usage check, so the reply is parsed as HttpResult<Boolean> and
     * handleResult can cast its data to Boolean.
     */
    private Type resultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    private MultiTipDialog riskDialog;
    /**
     * Name typed for a new colour, held between the input dialog and the photo step that actually
     * creates the colour; it is cleared once the colour is added.
     */
    private String pendingColorName;
    /**
     * Toggled by tv_ignore; when true, an adapter tap on a tile renames it and a grid tap deletes
     * it, instead of opening the photo menu.
     */
    private boolean manageMode;

    /**
     * Tag from the launching intent, attached to every RxBus event this screen posts.
     */
    private String rxBusTag = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place during the base class's
        // setup; it is also the tag passed with the usage check request.
        flavor = BaseProductColorActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_colorinfo2);
        // Binding has to come before cancelUpload, which writes to the bound views.
        ButterKnife.bind(this);
        context = this;

        initStatusBar();

        requestCameraPermission();
        // rxBusTag is read here, before any tile click can post an event carrying it.
        shutdownExecutor();
        uploadSelectedImages();
        cancelUpload();

    }

    private void uploadSelectedImages() {

    }

    protected void shutdownExecutor() {
        rxBusTag = getIntent().getStringExtra("rxBusTag");
    }

    /**
     * Sets up the screen: resetSelection(1), the title, the manage toggle, and the adapter with
     * its click listener; setManageMode runs only after the adapter exists because it writes to
     * it.
     */
    protected void cancelUpload() {
        resetSelection(1);
        title_txt.setText(R.string.product_color_info);

        ll_ignore_message.setVisibility(View.VISIBLE);
        tv_ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                manageMode = !manageMode;
                setManageMode(manageMode);
            }
        });

        pictureAdapter = new ColorDeleteAdapter(activity, items);
        pictureAdapter.setItemClickListener(new ColorAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // The index is stored first because onCleared reads selectedPosition rather than
                // the index.
                selectedPosition = index;
                if (manageMode) {
                    onCleared();
                } else {
                    onColorSelected(index);
                }
            }
        });
        setManageMode(manageMode);

        grid_upload_pictures.setAdapter(pictureAdapter);
        grid_upload_pictures.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedPosition = position;

        if (position == items.size() - 1) {
            onColorSelected(selectedPosition);
        } else {
            if (manageMode) {
                onDeleteMode();
            } else {
                onColorSelected(selectedPosition);
            }
        }
    }


    @Override
    protected boolean acceptsEventCode(String url) {
        // Adds the usage-check URL to the events the base class accepts, so its reply reaches
        // handleResult.
        return super.acceptsEventCode(url) || url.contains("/prod/status/used/check");
    }

    @Override
    protected void handleResult(HttpResult result) {
        // Only these two URL kinds are handled here; replies to other requests are ignored.
        if (requestUrl.contains("owner/checkPassword/")) {
            super.handleResult(result);
        } else if (requestUrl.contains("/prod/status/used/check")) {
            Boolean isUsed = (Boolean) result.getData();
            showColorStatusTip(isUsed.booleanValue());
        }
    }

    /**
     * A colour in use gets the risk dialog, whose confirm deletes it anyway; an unused one gets
     * the plain confirm dialog.
     */
    private void showColorStatusTip(boolean isUsed) {
        if (isUsed) {
            showRiskDialog(getString(R.string.order_color_unavailable_tip), false, selectedPosition);
        } else {
            showConfirmDialog(getString(R.string.product_tip_delete_color), "false");
        }
    }

    /**
     * The add tile opens an empty create dialog; an existing colour sets pickMode to 4 if it has a
     * photo and 3 if not, then rebuilds and shows the action menu.
     */
    private void onColorSelected(int position) {
        if (items.size() - 1 == position) {
            showColorInputDialog(null, false);
        } else {
            pickMode = items.get(position).getPhoto() != 0 ? 4 : 3;
            buildMenuItems();
            showActionMenu(1);
        }
    }

    /**
     * The dialog and its listener are created once and reused; the listener reads selectedPosition
     * when the user confirms, so the same dialog serves both create and rename.
     */
    private void showColorInputDialog(String initName, final boolean isEdit) {
        if (inputDialog == null) {
            inputDialog = new PlainInputDialog(activity);
            inputDialog.setPositiveText(activity.getResources().getString(R.string.ok)).setNegativeText(activity.getResources().getString(R.string.cancel)).setListener(new InputDialog.ResultListener() {
                @Override
                public void onResult(Dialog dialog, boolean confirm, String result, String position) {
                    if (confirm) {
                        // Names matching any of these character ranges are refused with a toast
                        // and the dialog stays open.
                        Pattern p = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]|[\\x{10000}-\\x{10FFFF}\uD800-\uDFFF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                        if (result != null) {
                            // Trimmed before every check, so "  Red " is compared and stored as
                            // "Red".
                            result = result.trim();
                        }
                        if (!TextUtils.isEmpty(result)) {
                            Log.e("dev_tag", "----type == " + position);
                            // A duplicate returns without dismissing, so the dialog stays open;
                            // isDuplicateColor shows its own toast.
                            if (isDuplicateColor(result)) {
                                return;
                            }
                            if (p.matcher(result).find()) {
                                ToastUtil.showToast(activity, getString(R.string.edit_fine_words));
                            } else {
                                // On the add tile nothing is created yet: the name waits in
                                // pendingColorName and pickMode 1 opens the photo menu, whose
                                // outcome adds the colour.
                                if (selectedPosition == items.size() - 1) {
                                    pendingColorName = result;
                                    pickMode = 1;
                                    buildMenuItems();
                                    showActionMenu(1);
                                } else {
                                    /*修改color*/
                                    items.get(selectedPosition).setName(result);
                                    // The colour is renamed in place, and the event carries its
                                    // position and the updated item so listeners can replace that
                                    // entry.
                                    pictureAdapter.notifyDataSetChanged();
                                    RxBus.getInstance().post(new ProdRxbusBean("TYPE_REFRESH_COLOR", new ProdRefreshData(selectedPosition, items.get(selectedPosition)), rxBusTag));
                                }
                                dialog.dismiss();
                            }
                        } else {
                            Toast.makeText(activity, getString(R.string.info_no_null), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // Not cancelable, so it closes only through its buttons.
            inputDialog.setCancelable(false);
        }

        // Hint, title and text are set only when the dialog was not already open, so an open
        // dialog keeps what the user has typed.
        if (!inputDialog.isShowing()) {
            inputDialog.show();
            inputDialog.setHint(getString(R.string.product_tip_input_color_info));
            inputDialog.disableSuggestions();
            String hint = isEdit ? getString(R.string.product_edit_color) : getString(R.string.create_color);
            inputDialog.setTitle(hint);
            inputDialog.setText(initName);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch anywhere clears the duplicate highlight before normal dispatch.
        setSearchText("");

        return super.dispatchTouchEvent(ev);
    }

    private void setSearchText(String query) {
        // The adapter is refreshed only when the value changes, so the per-touch call with "" does
        // nothing when no tile is highlighted; scrolling happens only for a non-empty name.
        if (!pictureAdapter.getSelectedName().equals(query)) {
            pictureAdapter.setSelectedName(query);
            pictureAdapter.notifyDataSetChanged();
            if (!TextUtils.isEmpty(query)) {
                pictureAdapter.scrollToSelected(grid_upload_pictures);
            }
        }
    }

    /**
     * Exact, case-sensitive match against every item, the add tile included; on a match it toasts
     * and highlights the existing tile.
     */
    private boolean isDuplicateColor(String newName) {
        for (ProdColorVOSubmit color : items) {
            if (color != null && newName.equals(color.getName())) {
                ToastUtil.showToast(activity, getString(R.string.sku_spe_is_repeat3));
                setSearchText(newName);
                return true;
            }
        }
        return false;
    }

    /**
     * true shows the done label and turns on the adapter's delete mode; false restores the manage
     * label.
     */
    private void setManageMode(boolean pseudoKeyboard) {
        String yes = getString(R.string.product_manager);
        if (pseudoKeyboard) {
            yes = getString(R.string.done);
        }

        tv_ignore.setText(yes);
        pictureAdapter.setDeleteMode(pseudoKeyboard);
        pictureAdapter.notifyDataSetChanged();
    }

    /**
     * Inserts just before the add tile so it stays last: with three colours plus the add tile, the
     * new colour lands at index 3 and the add tile moves to 4.
     */
    private void addColorBeforeLast(ProdColorVOSubmit color) {
        items.add(items.size() - 1, color);
    }

    @Override
    protected void performDelete() {
        deleteSelected();
    }

    @Override
    protected void onDeleteSelected() {
        items.get(selectedPosition).setPhoto(null);
        RxBus.getInstance().post(new ProdRxbusBean("TYPE_REFRESH_COLOR", new ProdRefreshData(selectedPosition, items.get(selectedPosition)), rxBusTag));

        pictureAdapter.notifyDataSetChanged();
    }

    @Override
    protected void deleteSelected() {
        // The name is read before the item is removed, so the posted event carries the deleted
        // colour. The adapter is notified after the remove, so the grid drops the deleted tile.
        String delete = items.get(selectedPosition).getName();
        RxBus.getInstance().post(new ProdRxbusBean("TYPE_DELETE_COLOR", delete, rxBusTag));

        items.remove(selectedPosition);
        pictureAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onNoPhotoOption() {
        // 添加不带图片的ColorVO
        ProdColorVOSubmit color = new ProdColorVOSubmit();
        color.setName(pendingColorName);
        addColorBeforeLast(color);
        pictureAdapter.notifyDataSetChanged();

        pendingColorName = null;
        RxBus.getInstance().post(new ProdRxbusBean("TYPE_ADD_COLOR", color, rxBusTag));

    }

    @Override
    protected void onUploadedFiles(List<FileInfoVO> files) {
        if (files != null && files.size() > 0 && files.get(0) != null) {
            // The add tile creates the pending colour with this photo; any other position replaces
            // that colour's photo.
            if (selectedPosition == items.size() - 1) {
                ProdColorVOSubmit color = new ProdColorVOSubmit();
                color.setPhoto(files.get(0).getId());
                color.setName(pendingColorName);
                addColorBeforeLast(color);
                RxBus.getInstance().post(new ProdRxbusBean("TYPE_ADD_COLOR", color, rxBusTag));

            } else {
                /*修改图片信息*/
                items.get(selectedPosition).setPhoto(files.get(0).getId());
                RxBus.getInstance().post(new ProdRxbusBean("TYPE_REFRESH_COLOR", new ProdRefreshData(selectedPosition, items.get(selectedPosition)), rxBusTag));
            }
            pictureAdapter.notifyDataSetChanged();
            pendingColorName = null;
            imageItems.clear();
        }
    }


    @Override
    protected void dismissUploadDialog() {
        imageItems.clear();
        // Cancelling the upload adds a photo-less colour only when selectedPosition is the add
        // tile, using the pending name.
        if (selectedPosition == items.size() - 1) {
            onNoPhotoOption();
        }
    }

    @Override
    protected void onViewPhotos() {
        super.onViewPhotos();

        Intent intent = new Intent(activity, ShowImageActivity.class);
        intent.putExtra("prodPhoto", String.valueOf(items.get(selectedPosition).getPhoto()));
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDeleteMode() {
        ProdColorVOSubmit color = items.get(selectedPosition);
        if(color.getId() != 0){
            /*颜色已存在服务器，删除之前判断是否已使用*/
            if (!colorInUse) {
                checkColorInUse();
            } else {
                showConfirmDialog(getString(R.string.product_tip_delete_color), "false");
            }
        }else {
            /*颜色未添加之前，直接删除*/
            deleteSelected();
        }
    }

    /**
     * Sends the colour id as JSON to the usage check, tagged with flavor; the Boolean reply comes
     * back through handleResult to showColorStatusTip.
     */
    private void checkColorInUse() {
        long colorId = items.get(selectedPosition).getId();
        ProdCheckBizStatusVO checkBizStatusVO = new ProdCheckBizStatusVO();
        checkBizStatusVO.setColorId(colorId);
        String param = gson.toJson(checkBizStatusVO);
        httpClient.post("/prod/status/used/check", param, resultType, flavor);

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        String colorName = items.get(selectedPosition).getName();
        showColorInputDialog(colorName, true);
    }

    /**
     * A new dialog is built on every call; confirm runs performDelete. The result value joins
     * isCreate and the position, so false and 2 give "false/2".
     */
    protected void showRiskDialog(String message, boolean isCreate, int selectedPosition) {
        riskDialog = new MultiTipDialog(activity).setPositiveText(getString(R.string.ok)).setNegativeText(getString(R.string.think)).setListener(new MultiTipDialog.MultiTipCallback() {
            @Override
            public void onTipResult(Dialog dialog, boolean confirm, String result, boolean isCreate, boolean noRemind) {
                if (confirm) {
                    performDelete();
                }
                dialog.dismiss();
            }
        });
        riskDialog.setCancelable(false);

        if (!riskDialog.isShowing()) {
            riskDialog.show();
            riskDialog.setPlainContent(message);
            riskDialog.setResultValue(String.valueOf(isCreate) + "/" + selectedPosition);
            riskDialog.setTitleText(getString(R.string.risk_tip));
        }
    }
}
