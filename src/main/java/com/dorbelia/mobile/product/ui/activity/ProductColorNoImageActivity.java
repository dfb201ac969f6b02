/*
 * Shows a list of colours that have names but no images, and shares each change with another
 * screen over RxBus. refreshYards fills items from the intent, and the same items list backs both
 * the swipe list and ColorSubmitAdapter. Names from the input dialog are checked for duplicates
 * and emoji, then either rename the selected row or add a new one, depending on requestCode.
 * Deleting a colour with a non-zero id first posts a used-check request, and acceptsEventCode and
 * handleResult turn the reply into a risk dialog or the normal delete prompt. Every add, rename
 * and delete posts a ProdRxbusBean tagged with the intent's rxBusTag, and back returns the sync
 * flag.
 */
package com.dorbelia.mobile.product.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.prod.ProdCheckBizStatusVO;
import com.dorbelia.mobile.bean.prod.ProdColorVOSubmit;
import com.dorbelia.mobile.bean.product.ProdRefreshData;
import com.dorbelia.mobile.bean.product.ProdRxbusBean;
import com.dorbelia.mobile.product.ui.adapter.ColorSubmitAdapter;
import com.dorbelia.mobile.utility.RxBus;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.SlideSwitch;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProductColorNoImageActivity extends BaseRollListActivity<ProdColorVOSubmit> {
    private Context context;
    private boolean syncColor;
    private String rxBusTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor and context are assigned before super.onCreate, so any base setup that runs from
        // there already sees them; flavor is also the tag passed with the HTTP post.
        flavor = ProductColorNoImageActivity.class.getSimpleName();
        context = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListView() {
        super.initListView();
        colorButtonSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                syncColor = true;
                Toast.makeText(context, getString(R.string.product_color_sync), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {
                syncColor = false;
            }
        });
        colorButtonSwitch.setState(syncColor);
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        message = url;
        if (message.contains("/prod/status/used/check")) {
            return true;
        }

        return false;
    }

    @Override
    protected void handleResult(HttpResult result) {
        if (message.contains("/prod/status/used/check")) {
            // A true reply leads to the risk dialog and false to the ordinary delete confirmation.
            boolean flag = (Boolean) result.getData();
            showDeleteTip(flag);
        }
    }

    @Override
    protected void setupListAdapter() {
        title_txt.setText(getString(R.string.product_color_info));
        ll_color_button_switch.setVisibility(View.VISIBLE);
        // The adapter and the list view share the items list, so each change to items below is
        // followed only by notifyDataSetChanged.
        adapter = new ColorSubmitAdapter(activity, items, R.layout.listview_product_unit);
        smlv_data.setList(items);
        smlv_data.setAdapter(adapter);
    }

    @Override
    protected void refreshYards() {
        super.refreshYards();
        // The tag is attached to every posted event; when the extra is absent, the field becomes
        // null instead of the empty default.
        rxBusTag = getIntent().getStringExtra("rxBusTag");
        syncColor = getIntent().getBooleanExtra("syncColorFlag", false);
        List<ProdColorVOSubmit> intentList = (List<ProdColorVOSubmit>) getIntent().getSerializableExtra("prod_color_list");
        if (intentList != null && !intentList.isEmpty()) {
            // Incoming colours are appended after whatever the base call left in items.
            items.addAll(intentList);
        }
    }

    @Override
    public void onBackPressed() {
        saveResult();
        super.onBackPressed();
    }

    @Override
    protected void onEditItem(int position) {
        // A non-empty pendingName makes showInputDialog use the edit title and show this name as
        // the hint.
        pendingName = items.get(position).getName();
        showInputDialog();
    }

    @Override
    protected void onConfirmed() {
        // The name is read before removal because the delete event identifies the colour by name,
        // not by position.
        String name = items.get(selectedPosition).getName();
        items.remove(selectedPosition);
        adapter.notifyDataSetChanged();
        refreshEmptyState();
        RxBus.getInstance().post(new ProdRxbusBean("TYPE_DELETE_COLOR", name, rxBusTag));
    }

    @Override
    protected void addItemByName(String name) {
        // isColorRepeated shows its own toast and highlights the existing row, so this branch only
        // returns.
        if (isColorRepeated(name)) {
            return;
        }

        // emoji and symbol characters are not allowed in names
        String regulation = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]|[\\x{10000}-\\x{10ffff}\ud800-\udfff]";
        final Pattern pattern = Pattern.compile(regulation, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher emojiMatcher = pattern.matcher(name);
        // find() rejects the whole name if any single character matches the pattern.
        if (emojiMatcher.find()) {
            ToastUtil.showToast(activity, getString(R.string.edit_fine_words));
            return;
        }

        // requestCode 12 renames the row at selectedPosition and posts its index and item; 11
        // appends a new item and posts it. With any other value nothing changes, but the view is
        // still refreshed.
        if (requestCode == 12) {
            items.get(selectedPosition).setName(name);
            RxBus.getInstance().post(new ProdRxbusBean("TYPE_REFRESH_COLOR", new ProdRefreshData(selectedPosition, items.get(selectedPosition)), rxBusTag));
            // The selection is cleared once the rename has been posted.
            selectedPosition = -1;

        } else if (requestCode == 11) {
            ProdColorVOSubmit vo = new ProdColorVOSubmit();
            vo.setName(name);
            items.add(vo);
            RxBus.getInstance().post(new ProdRxbusBean("TYPE_ADD_COLOR", vo, rxBusTag));
        }

        adapter.notifyDataSetChanged();
        refreshEmptyState();
    }

    @Override
    protected void showInputDialog() {
        super.showInputDialog();
        // Any highlight left by an earlier duplicate is cleared before the dialog opens.
        filterColor("");

        // When the dialog is already visible, the return keeps its current texts from being reset.
        if (inputDialog.isShowing()) {
            return;
        }

        inputDialog.show();
        inputDialog.setInfoHint(getString(R.string.product_tip_input_color_info));
        inputDialog.useTextInput();

        if (!TextUtils.isEmpty(pendingName)) {
            inputDialog.setTitleText(getString(R.string.product_edit_color));
        } else {
            inputDialog.setTitleText(getString(R.string.create_color));
        }
        inputDialog.setAmountHint(pendingName);
    }

    @Override
    protected void onSwipeSecondaryAction() {
        super.onSwipeSecondaryAction();
        // An id of 0 skips the server check and goes straight to the delete confirmation.
        long id = items.get(selectedPosition).getId();
        if (id == 0) {
            onFavoriteToggle(getString(R.string.product_tip_delete_color));
            return;
        }

        ProdCheckBizStatusVO vo = new ProdCheckBizStatusVO();
        vo.setColorId(id);
        // The reply comes back through acceptsEventCode and handleResult, which leads to
        // showDeleteTip.
        httpClient.post("/prod/status/used/check", gson.toJson(vo), resultType, flavor);
    }

    /**
     * The comparison is exact and case-sensitive, and null entries are skipped; the first match
     * shows a toast, highlights that row and returns true.
     */
    private boolean isColorRepeated(String addName) {
        for (ProdColorVOSubmit item : items) {
            if (item == null) {
                continue;
            }

            String colorName = item.getName();
            if (addName.equals(colorName)) {
                ToastUtil.showToast(activity, getString(R.string.sku_spe_is_repeat3));
                filterColor(addName);
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch clears the highlight; filterColor returns early when nothing is highlighted,
        // so this adds no extra redraw.
        filterColor("");
        return super.dispatchTouchEvent(ev);
    }

    private void filterColor(String name) {
        ColorSubmitAdapter adapter = (ColorSubmitAdapter) this.adapter;
        String pendingName = adapter.getSelectedName();
        // When the requested name is already selected, the adapter is not redrawn again.
        if (pendingName.equals(name)) {
            return;
        }

        adapter.setSelectedName(name);
        adapter.notifyDataSetChanged();

        if (!TextUtils.isEmpty(name)) {
            // The list scrolls only for a real name, not when a highlight is being cleared.
            adapter.scrollToSelected(smlv_data, null);
        }
    }

    private void saveResult() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putBoolean("syncColorFlag", syncColor);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
    }

    /**
     * flag is the used-check reply: true shows the risk dialog for selectedPosition, false the
     * standard delete prompt.
     */
    private void showDeleteTip(boolean flag) {
        if (flag) {
            showRiskDialog(getString(R.string.order_color_unavailable_tip), false, selectedPosition);
        } else {
            onFavoriteToggle(getString(R.string.product_tip_delete_color));
        }
    }
}
