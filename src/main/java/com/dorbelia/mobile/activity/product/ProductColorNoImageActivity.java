/*
 * Manages an editable list of colors that have no images. Colors passed through the intent fill
 * dataList, and the user adds, renames or deletes them through an input dialog. Each change
 * updates dataList, refreshes the adapter and the empty view, and posts an RxBus event carrying
 * the caller's rxBusTag, so list changes reach listeners through those events while the activity
 * result carries only the sync flag. deleteItem, doDelete and saveNewItem override base-list hooks
 * and share the base-class fields menuPosition, actionType and pendingInput.
 */
package com.dorbelia.mobile.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.product.ui.adapter.ColorSubmitAdapter;
import com.dorbelia.mobile.bean.HttpResultList3;
import com.dorbelia.mobile.bean.prod.ProdColorVOSubmit;
import com.dorbelia.mobile.bean.product.ProdRefreshData;
import com.dorbelia.mobile.bean.product.ProdRxbusBean;
import com.dorbelia.mobile.utility.RxBus;
import com.dorbelia.mobile.utility.ToastUtils;
import com.dorbelia.mobile.view.SlideSwitch;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 产品模块 颜色 无图片
 */
public class ProductColorNoImageActivity extends BaseRollListActivity<ProdColorVOSubmit> {

    private boolean syncColor;
    private String rxBusTag = "";
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // tagName and context are assigned before super.onCreate, so they already hold values
        // during whatever setup that call performs.
        tagName = ProductColorNoImageActivity.class.getSimpleName();
        context = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListView() {
        super.initListView();
        //颜色同步按钮
        colorButtonSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {   // 打开同步颜色
                syncColor = true;
                Toast.makeText(context, getString(R.string.product_color_sync), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {   // 关闭同步颜色
                syncColor = false;
            }
        });
        // Reflects syncColor as it stands when this runs; initView is where it is read from the
        // intent.
        colorButtonSwitch.setState(syncColor);
    }

    @Override
    protected boolean isBlockedInput(String str) {
        return false;
    }

    @Override
    protected void onDataLoaded(HttpResultList3 result) {
    }

    @Override
    protected void loadData() {
        title_txt.setText(getString(R.string.product_color_info));
        ll_color_button_switch.setVisibility(View.VISIBLE);//显示同步颜色的选项
        // The adapter and the list view share dataList, so later edits to dataList only need
        // notifyDataSetChanged to appear.
        adapter = new ColorSubmitAdapter(baseContext, dataList, R.layout.listview_product_unit);
        smlv_data.setList(dataList);
        smlv_data.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        super.initView();
        //rxBus Tag
        rxBusTag = getIntent().getStringExtra("rxBusTag");
        //是否同步颜色
        syncColor = getIntent().getBooleanExtra("syncColorFlag", false);
        //传入的颜色列表
        List<ProdColorVOSubmit> list = (List<ProdColorVOSubmit>) getIntent().getSerializableExtra("prod_color_list");
        if (list != null && !list.isEmpty()) {
            dataList.addAll(list);
        }
    }

    @Override
    public void onBackPressed() {
        returnResult();
        super.onBackPressed();
    }

    @Override
    protected void deleteItem(int menuPosition) {
        // Prefills pendingInput with the item's name, so showInputDialog opens with the edit title
        // and the current name filled in.
        pendingInput = dataList.get(menuPosition).getName();
        //修改或删除
        showInputDialog();
    }

    @Override
    protected void doDelete() {
        // Reads the name before the entry is removed, because the delete event identifies the
        // color by that name. menuPosition is the base-class field, so it must still point at the
        // item chosen in deleteItem.
        String pendingInput = dataList.get(menuPosition).getName();
        dataList.remove(menuPosition);
        adapter.notifyDataSetChanged();
        refreshEmptyView();
        RxBus.getInstance().post(new ProdRxbusBean("TYPE_DELETE_COLOR", pendingInput, rxBusTag));
    }

    @Override
    protected void saveNewItem(String inputString) {
        //重复判定
        if (!isDuplicateName(inputString)) {
            // Any character in the listed ranges rejects the whole input with a toast, leaving
            // dataList unchanged and posting no event.
            if (Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]|[\\x{10000}-\\x{10ffff}\ud800-\udfff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE).matcher(inputString).find()) {//过滤emjoy表情
                ToastUtils.show(baseContext, getString(R.string.edit_fine_words));
            } else {
                // actionType 12 renames the entry at menuPosition and posts its position and
                // object; 11 appends a new entry. Any other value changes nothing, but the adapter
                // and empty view are still refreshed.
                if (actionType == 12) {
                    //修改
                    dataList.get(menuPosition).setName(inputString);
                    RxBus.getInstance().post(new ProdRxbusBean("TYPE_REFRESH_COLOR", new ProdRefreshData(menuPosition, dataList.get(menuPosition)), rxBusTag));
                    menuPosition = -1;
                } else if (actionType == 11) {
                    //新建
                    ProdColorVOSubmit vo = new ProdColorVOSubmit();
                    vo.setName(inputString);
                    dataList.add(vo);
                    RxBus.getInstance().post(new ProdRxbusBean("TYPE_ADD_COLOR", vo, rxBusTag));
                }
                adapter.notifyDataSetChanged();
                refreshEmptyView();
            }
        }
    }

    @Override
    protected void showInputDialog() {
        super.showInputDialog();
        // The dialog is configured only when it is not already showing, so a second call leaves
        // the text being typed alone.
        if (!inputDialog.isShowing()) {
            inputDialog.show();
            inputDialog.setHint(getString(R.string.product_tip_input_color_info));//inputdialog的topic
            inputDialog.reset();
            // A non-empty pendingInput means an existing color is being edited; an empty or null
            // value gives the create title.
            if (!TextUtils.isEmpty(pendingInput)) {
                inputDialog.setTitle(getString(R.string.product_edit_color));
            } else {
                inputDialog.setTitle(getString(R.string.create_color));
            }
            inputDialog.setContent(pendingInput);
        }
    }

    private boolean isDuplicateName(String inputString) {
        for (ProdColorVOSubmit vo : dataList) {
            // The match is exact and case-sensitive, so "Red" and "red" are not duplicates. Null
            // entries are skipped, and the first match shows a toast and returns true.
            if (vo != null && inputString.equals(vo.getName())) {
                ToastUtils.show(baseContext, getString(R.string.product_tip_color_repeate));
                return true;
            }
        }
        return false;
    }

    /**
     * 回传数据
     */
    private void returnResult() {
        // Only the sync flag is returned; list changes have already gone out through RxBus events.
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putBoolean("syncColorFlag", syncColor);
        intent.putExtras(bundle);
        ProductColorNoImageActivity.this.setResult(Activity.RESULT_OK, intent);
    }
}
