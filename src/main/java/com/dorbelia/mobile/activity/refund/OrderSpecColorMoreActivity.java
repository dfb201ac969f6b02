/*
 * Lets the user pick, add or delete one spec or color of a product, chosen by the "from" extra,
 * and hands the resulting list back to the caller. The list from the intent is kept in
 * originalList, while the grid shows displayList, which a server name search can replace and
 * clearing the search restores. Add, search, used-check, password-check and delete requests all go
 * through httpClient.post. Their replies come back into handleResult, which branches on the URL
 * recorded by acceptsEventCode. Going back, pressing the confirm area, or tapping an item when
 * opened from an order calls setResultData, so the caller gets the list with the pick moved to the
 * front.
 */
package com.dorbelia.mobile.activity.refund;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.adapter.common.SpecGridAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.me.PropertyType;
import com.dorbelia.mobile.bean.prod.ProdCheckBizStatusVO;
import com.dorbelia.mobile.bean.prod.ProdSpecColorVO;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;
import com.dorbelia.mobile.bean.sys.SysUserVO;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.AddOtherAmtDialog2;
import com.dorbelia.mobile.view.MyGridView;
import com.dorbelia.mobile.view.TitleSimpleSelectView;
import com.dorbelia.mobile.view.ViewUtils;
import com.dorbelia.mobile.view.dialog.InputDialog;
import com.dorbelia.mobile.view.dialog.MultiTipDialog;
import com.dorbelia.mobile.view.dialog.PlainInputDialog;
import com.dorbelia.mobile.view.dialog.TipDialog;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OrderSpecColorMoreActivity extends BaseHttpActivity implements View.OnClickListener {


    private LinearLayout titleBackLayout;
    private LinearLayout typeSubLayout;
    private MyGridView gridView;
    private SpecGridAdapter adapter;
    /**
     * The list passed in as the "list" extra. Adds and deletes edit it in place, searches never
     * replace it, and setResultData returns it to the caller.
     */
    private List<ProdSpecVOSubmit> originalList;
    /**
     * What the grid shows: a copy of originalList at start, replaced by search results and
     * restored by clearing the search. selectedIndex and selectedPosition both index into this
     * list.
     */
    private List<ProdSpecVOSubmit> displayList = new ArrayList<>();
    /**
     * Either "color" or "spec"; it picks the title, hints, endpoints and messages. Any other value
     * is handled as color in checkUsed, deleteItem and the used-check label, and creates nothing
     * in the add dialog.
     */
    private String from;
    private TextView titleView;
    /**
     * True when opened from an order: the confirm area is hidden and tapping an item returns at
     * once.
     */
    protected boolean fromOrder;
    /**
     * Index in displayList of the highlighted item, or -1 for none; setResultData maps it back to
     * originalList by name.
     */
    private int selectedIndex = -1;
    private PlainInputDialog passwordDialog;
    /**
     * Keeps the last password entered in the password dialog.
     */
    private PropertyType passwordHolder = new PropertyType();
    /**
     * Position of the long-pressed item. checkUsed, deleteItem and removeItemLocally all read
     * displayList at this index.
     */
    protected int selectedPosition;
    private String productId;
    private TitleSimpleSelectView selectView;
    private String inputText;
    protected TipDialog confirmDialog;
    protected MultiTipDialog choiceDialog;
    /**
     * When true, tapping the last grid cell selects it instead of opening the add dialog; it is
     * also handed to the adapter.
     */
    private boolean strictEntry;
    /**
     * When "product", created and deleted entries are sent with prodDivideType "product"; any
     * other value, null included, sends "order".
     */
    private String source;
    /**
     * Id of the entry to preselect; the default of 0 preselects nothing.
     */
    private long selectedId;
    /**
     * URL of the latest response offered to acceptsEventCode; handleResult uses it to tell replies
     * apart.
     */
    protected String requestUrl;

    /**
     * Gson generic types used to parse each endpoint's reply: the create calls return the new
     * entry, the checks and deletes a Boolean, and the search a list of spec/color records.
     */
    protected Type specCreateType = new TypeToken<HttpResult<ProdSpecVOSubmit>>() {}.getType();
    protected Type colorCreateType = new TypeToken<HttpResult<ProdSpecVOSubmit>>() {}.getType();
    protected Type passwordCheckType = new TypeToken<HttpResult<Boolean>>() {}.getType();
    protected Type usedCheckType = new TypeToken<HttpResult<Boolean>>() {}.getType();
    protected Type deleteType = new TypeToken<HttpResult<Boolean>>() {}.getType();
    protected Type specColorListType = new TypeToken<HttpResult<List<ProdSpecColorVO>>>() {}.getType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // flavor is set before super.onCreate and is also the tag passed with every request this
        // screen sends.
        flavor = OrderSpecColorMoreActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type);
        activity = this;
        addStatusBarHeightToHeader();
        // The "list" extra is required: a null value makes displayList.addAll throw.
        originalList = (List<ProdSpecVOSubmit>) getIntent().getSerializableExtra("list");
        displayList.addAll(originalList);
        from = getIntent().getStringExtra("from");
        productId = getIntent().getStringExtra("productId");
        // Missing extras fall back to 0, false or null. A screen opened without them preselects
        // nothing, allows adding, and is not treated as coming from an order.
        selectedId = getIntent().getLongExtra("selectedId", 0L);
        strictEntry = getIntent().getBooleanExtra("isStrictEntry", false);
        source = getIntent().getStringExtra("source");
        fromOrder = getIntent().getBooleanExtra("isFromOrder", false);
        initViews();
    }

    //顶部布局加上状态栏高度，避免与状态栏重合
    public void addStatusBarHeightToHeader() {
        RelativeLayout rl = (RelativeLayout) activity.findViewById(R.id.header);
        int statusBarHeight = ViewUtils.getStatusBarHeight(activity);
        // The header grows by the status bar height, e.g. a 48 px header with a 24 px status bar
        // becomes 72 px tall.
        rl.getLayoutParams().height = statusBarHeight + rl.getLayoutParams().height;
        rl.setLayoutParams(rl.getLayoutParams());
    }

    private void initViews() {

        titleBackLayout = (LinearLayout) findViewById(R.id.title_back_img);
        typeSubLayout = (LinearLayout) findViewById(R.id.type_sub);
        titleView = (TextView) findViewById(R.id.tv_title);
        selectView = (TitleSimpleSelectView) findViewById(R.id.select_view);
        selectView.setBarcodeEnabled(false).setSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search runs only for non-empty text and only when originalList has entries.
                // The reply replaces displayList in handleResult.
                inputText = selectView.getEditTextContent();
                if ("".equals(inputText)) {
                    ToastUtil.showToast(activity, activity.getResources().getString(R.string.edit_if_contents));
                } else {
                    if (originalList.size() > 0) {
                        ProdSpecColorVO prodSpecColorVO = new ProdSpecColorVO();
                        // The owner id comes from the user id stored in shared preferences and is
                        // left unset when none is stored.
                        if (!TextUtils.isEmpty(SpUtil.getSpString(activity, "SP_JPUSH_USER_ID"))) {
                            prodSpecColorVO.setOwnerId(Long.valueOf(SpUtil.getSpString(activity, "SP_JPUSH_USER_ID")));
                        }
                        // productId must be a numeric string, since Long.valueOf throws otherwise;
                        // the same holds in every request built below.
                        prodSpecColorVO.setProdId(Long.valueOf(productId));
                        prodSpecColorVO.setName(inputText);
                        prodSpecColorVO.setType(from);
                        refreshList();
                        httpClient.post("/prod/specColor/list", gson.toJson(prodSpecColorVO), specColorListType, flavor);
                    }
                }
            }
        }).setClearListener(new TitleSimpleSelectView.OnClearListener() {
            @Override
            public void onClear() {
                // Clearing the search restores the full list and drops the selection, because the
                // old index no longer points at the same entry.
                displayList.clear();
                displayList.addAll(originalList);
                selectedIndex = -1;
                adapter.setSelectedPosition(selectedIndex);
                adapter.notifyDataSetChanged();
            }
        });
        if ("color".equals(from)) {
            selectView.setSearchHint(activity.getResources().getString(R.string.edit_color_find));
        } else {
            selectView.setSearchHint(activity.getResources().getString(R.string.edit_spec_find));
        }
        applyTitle(from, titleView);
        titleBackLayout.setOnClickListener(this);
        typeSubLayout.setOnClickListener(this);
        typeSubLayout.setVisibility(fromOrder ? View.GONE : View.VISIBLE); // 来自订单时隐藏
        gridView = (MyGridView) findViewById(R.id.type_linear);
        adapter = new SpecGridAdapter(activity, displayList, strictEntry);
        gridView.setAdapter(adapter);
        // The long-press listener is attached only here, and only if displayList already has items
        // at this point.
        if (displayList.size() > 0) {
            gridView.setOnItemLongClickListener(itemLongClickListener);
        }
        if (originalList != null) {
            bindItemClick();
            adapter.notifyDataSetChanged();
        }
        //首先获得传过来的id
        if (selectedId > 0 && displayList != null && displayList.size() > 0) {
            //然后在集合中进行比较，比较哪一个id与传过来的id相等
            int index = -1;
            // Linear search for the first entry whose id equals selectedId. For example, ids [5,
            // 9, 12] with selectedId 9 give index 1, which is highlighted; with no match the
            // selection stays at -1.
            for (int i = 0; i < displayList.size(); i++) {
                if (displayList.get(i).getId() == selectedId) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                selectedIndex = index;
                adapter.setSelectedPosition(selectedIndex);
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Any other from value leaves the title text as the layout set it.
     */
    private void applyTitle(String from, TextView titleView) {
        if ("color".equals(from)) {
            titleView.setText(activity.getResources().getString(R.string.color));
        } else if ("spec".equals(from)){
            titleView.setText(activity.getResources().getString(R.string.company_setting_item_spec));
        }
    }

    private void applyDialogTitle(String from, AddOtherAmtDialog2.Builder builder) {
        if ("color".equals(from)) {
            builder.setTitle(activity.getResources().getString(R.string.add_color));
        } else if ("spec".equals(from)){
            builder.setTitle(activity.getResources().getString(R.string.add_spec));
        }
    }

    private void bindItemClick() {
        if (originalList == null && !strictEntry) {
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    showAddDialog();
                }
            });
        } else {
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // A tap on the grid's last child cell opens the add dialog unless strictEntry
                    // is set. Any other tap toggles the selection: tapping the selected item again
                    // clears it to -1.
                    if ((parent.getChildCount() - 1) == position && !strictEntry) {
                        showAddDialog();
                    } else {
                        if (selectedIndex == position) {
                            selectedIndex = -1;
                        } else {
                            selectedIndex = position;
                        }
                        adapter.setSelectedPosition(selectedIndex);
                        adapter.notifyDataSetChanged();
                        if (fromOrder) { // 来自订单的立即返回
                            // The result is set before finish so the caller receives the pick.
                            setResultData();
                            finish();
                        }
                    }
                }
            });
        }
    }

    private void showAddDialog() {

        final AddOtherAmtDialog2.Builder builder = new AddOtherAmtDialog2.Builder(activity);
        builder.setMessage(getResources().getString(R.string.zdy_notice_dialog));
        applyDialogTitle(from, builder);

        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String text = builder.getInputText();
                // Empty input only shows a hint and leaves the dialog open; for a from other than
                // color or spec nothing is shown.
                if ("".equals(text)) {
                    if ("color".equals(from)) {
                        ToastUtil.showToast(activity, activity.getString(R.string.product_tip_input_color_info));
                    } else if ("spec".equals(from)) {
                        ToastUtil.showToast(activity, activity.getString(R.string.product_tip_input_spec));
                    }
                } else {
                    // 判断有无重复，有重复提示不能重复
                    boolean isRepeat = selectMatchingName(text);
                    // A duplicate is not created: selectMatchingName has already highlighted the
                    // existing entry with that name.
                    if (isRepeat) {
                        if ("color".equals(from)) {
                            ToastUtil.showToast(activity, activity.getString(R.string.sku_spe_is_repeat3));
                        } else if ("spec".equals(from)) {
                            ToastUtil.showToast(activity, activity.getString(R.string.sku_spe_is_repeat2));
                        }
                        dialog.dismiss();
                    } else {
                        // 不重复则新建
                        if ("color".equals(from)) {
                            // The new entry joins both lists and becomes selected only when the
                            // create reply reaches handleResult.
                            createColor(text.toString());
                        } else if ("spec".equals(from)) {
                            createSpec(text.toString());
                        }
                        dialog.dismiss();
                    }
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();

    }

    /**
     * Exact, case-sensitive name match against the adapter's current list. The first match also
     * becomes the selection, so the caller gets both the answer and a highlighted duplicate.
     */
    private boolean selectMatchingName(String s) {
        boolean isRepeat = false;
        List<ProdSpecVOSubmit> specSubmits = adapter.getSpecs();
        for (int i = 0, j = specSubmits.size(); i < j; i++) {
            if (specSubmits.get(i).getName().equals(s)) {
                selectedIndex = i;
                adapter.setSelectedPosition(i);
                adapter.notifyDataSetChanged();
                isRepeat = true;
                break;
            }
        }
        return isRepeat;
    }

    private void createSpec(String text) {
        // Spec and color creation differ only in the endpoint. The entry is sent as available and
        // tied to productId.
        ProdSpecVOSubmit specVOSubmit = new ProdSpecVOSubmit();
        specVOSubmit.setProdId(Long.valueOf(productId));
        specVOSubmit.setName(text);
        specVOSubmit.setAvailable(true);
        if ("product".equals(source)) {
            specVOSubmit.setProdDivideType("product");
        } else {
            specVOSubmit.setProdDivideType("order");
        }
        httpClient.post("/prod/spec/create", gson.toJson(specVOSubmit), specCreateType, flavor);
    }

    private void createColor(String text) {
        ProdSpecVOSubmit colorVOSubmit = new ProdSpecVOSubmit();
        colorVOSubmit.setProdId(Long.valueOf(productId));
        colorVOSubmit.setName(text);
        colorVOSubmit.setAvailable(true);
        if ("product".equals(source)) {
            colorVOSubmit.setProdDivideType("product");
        } else {
            colorVOSubmit.setProdDivideType("order");
        }
        httpClient.post("/prod/color/create", gson.toJson(colorVOSubmit), colorCreateType, flavor);
    }

    public void setResultData() {
        // 设置返回结果
        int realIndex = -1;
        if (selectedIndex != -1 && displayList.size() > 0) {
            String name = displayList.get(selectedIndex).getName();
            for (int i = 0, j = originalList.size(); i < j; i++) {
                if (name.equals(originalList.get(i).getName())) {
                    realIndex = i;
                    break;
                }
            }
        }

        // 将选中的项移到首位
        if (realIndex != -1 && originalList.size() > 0) {
            ProdSpecVOSubmit prodSpec = originalList.get(realIndex);
            originalList.remove(realIndex);
            originalList.add(0, prodSpec);
        }

        // The result reuses the launching intent, with the list and from added as extras.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) originalList);
        bundle.putString("from", from);
        // check tells the caller whether an item was picked; with nothing selected the list is
        // returned unreordered and check is false.
        if (selectedIndex != -1 && originalList.size() > 0) {
            bundle.putBoolean("check", true);
        } else {
            bundle.putBoolean("check", false);
        }
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the back arrow and the confirm area return the current list and pick.
            case R.id.title_back_img:
                setResultData();
                finish();
                break;
            case R.id.type_sub:
                setResultData();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so it reaches the
        // caller.
        setResultData();
        super.onBackPressed();
    }

    AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            selectedPosition = position;
            // Positions at or beyond displayList's size have no entry, so no check is sent.
            // Returning true consumes the long press, so no item click follows it.
            if (position < displayList.size()) {
                checkUsed();
            }
            return true;
        }
    };

    /**
     * Asks the server whether the long-pressed entry is in use. The reply chooses between a risk
     * warning and a plain delete confirmation in showUsedCheckResult.
     */
    private void checkUsed() {
        ProdCheckBizStatusVO bc = new ProdCheckBizStatusVO();
        if ("spec".equals(from)) {
            bc.setCheckSpec(true);
            bc.setSpecId(displayList.get(selectedPosition).getId());
        } else {
            bc.setCheckColor(true);
            bc.setColorId(displayList.get(selectedPosition).getId());
        }
        httpClient.post("/prod/status/used/check", gson.toJson(bc), usedCheckType, flavor);
    }

    private void showPasswordDialog() {
        // The dialog is built once and reused on later calls.
        if (passwordDialog == null) {
            passwordDialog = new PlainInputDialog(activity);

            passwordDialog.setPositiveText(getResources().getString(R.string.ok)).setNegativeText(getResources().getString(R.string.cancel)).setListener(new InputDialog.ResultListener() {
                @Override
                public void onResult(Dialog dialog, boolean cancel,
                                     String text, String rawResult) {
                    // When the listener reports cancel as true, the text with all whitespace
                    // removed is stored and sent for checking, e.g. " 12 3 " becomes "123". Blank
                    // text only shows a hint. The dialog is dismissed in every branch.
                    if (cancel) {
                        if (!TextUtils.isEmpty(text)) {
                            String str = text.trim().replaceAll("\\s*", "");
                            if (!TextUtils.isEmpty(str)) {
                                passwordHolder.setPassword(str);
                                verifyPassword(str);
                                dialog.dismiss();
                            } else {
                                ToastUtil.showToast(activity, getResources().getString(R.string.password_not_null));
                            }
                        } else {
                            ToastUtil.showToast(activity, getResources().getString(R.string.password_not_null));
                        }
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            passwordDialog.setCancelable(false);
        }
        // Text, password mode and title are reset on each show, so an earlier entry does not carry
        // over.
        if (!passwordDialog.isShowing()) {
            passwordDialog.show();
            passwordDialog.setText("");
            passwordDialog.setPasswordMode(true);
            passwordDialog.setTitle(getResources().getString(R.string.edit_password));
        }
    }

    /**
     * Sends the stored user id and name with the entered password. A true reply in handleResult
     * dismisses the dialog and goes on to deleteItem.
     */
    private void verifyPassword(String password) {
        SysUserVO userInfo = new SysUserVO();
        if (!TextUtils.isEmpty(SpUtil.getSpString(activity, "SP_JPUSH_USER_ID"))) {
            userInfo.setId(Long.valueOf(SpUtil.getSpString(activity, "SP_JPUSH_USER_ID")));
        }
        if (!TextUtils.isEmpty(SpUtil.getSpString(activity, "SP_USER_NAME"))) {
            userInfo.setUsername(SpUtil.getSpString(activity, "SP_USER_NAME"));
        }
        userInfo.setPassword(password);

        httpClient.post("/sys/user/pwd/check", gson.toJson(userInfo), passwordCheckType, flavor);
    }

    /**
     * Deletes the long-pressed entry on the server by id. The local lists change only after a true
     * reply, through handleDeleteResult.
     */
    protected void deleteItem() {
        Log.e("ch_order_product", "--- delete show dialog----");
        refreshList();
        ProdSpecVOSubmit specColorVOSubmit = new ProdSpecVOSubmit();
        specColorVOSubmit.setId(displayList.get(selectedPosition).getId());
        if ("product".equals(source)) {
            specColorVOSubmit.setProdDivideType("product");
        } else {
            specColorVOSubmit.setProdDivideType("order");
        }

        if ("spec".equals(from)) {
            httpClient.post("/prod/spec/delete", gson.toJson(specColorVOSubmit), deleteType, flavor);
        } else {
            httpClient.post("/prod/color/delete", gson.toJson(specColorVOSubmit), deleteType, flavor);
        }
    }

    private void handleDeleteResult(boolean success) {
        if (success) {
            removeItemLocally();
        } else {
            ToastUtil.showToast(activity, getResources().getString(R.string.do_fail_please_again));
        }
    }

    /**
     * Removes entries with a matching name from originalList, then removes the entry at
     * selectedPosition from displayList, and resets both selection fields to -1. selectedPosition
     * must still point at the deleted entry when this runs.
     */
    protected void removeItemLocally() {
        for (int i = 0; i < originalList.size(); i++) {
            if (displayList.get(selectedPosition).getName().equals(originalList.get(i).getName())) {
                originalList.remove(i);
            }
        }
        displayList.remove(selectedPosition);
        selectedIndex = -1;
        adapter.setSelectedPosition(selectedIndex);
        adapter.notifyDataSetChanged();
        selectedPosition = -1;
        ToastUtil.showToast(activity, getResources().getString(R.string.operation_ok));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any open confirm dialog is dismissed as the activity goes away.
        dismissConfirmDialog();
        confirmDialog = null;
    }

    private void dismissConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // Every URL offered is recorded, not only the accepted ones, so handleResult branches on
        // the latest one. Matching uses contains, so any URL holding one of these paths is
        // accepted.
        requestUrl = url;
        return url.contains("/prod/color/create") || url.contains("/prod/spec/create") || url.contains("/sys/user/pwd/check")
                || url.contains("/prod/status/used/check") || url.contains("/prod/spec/delete") || url.contains("/prod/color/delete")
                || url.contains("/prod/specColor/list");
    }

    @Override
    protected void handleResult(HttpResult result) {
        if (requestUrl.contains("/prod/spec/create")) {
            // A created entry goes to the front of both lists and becomes the selection, so
            // leaving right away returns it as the pick.
            ProdSpecVOSubmit prodSpecVOSubmit = (ProdSpecVOSubmit) result.getData();
            originalList.add(0, prodSpecVOSubmit);
            displayList.add(0, prodSpecVOSubmit);
            adapter.setSelectedPosition(0);
            selectedIndex = 0;
            adapter.notifyDataSetChanged();
        } else if (requestUrl.contains("/prod/color/create")) {
            ProdSpecVOSubmit prodColorVOSubmit = (ProdSpecVOSubmit) result.getData();
            originalList.add(0, prodColorVOSubmit);
            displayList.add(0, prodColorVOSubmit);
            adapter.setSelectedPosition(0);
            selectedIndex = 0;
            adapter.notifyDataSetChanged();
        } else if (requestUrl.contains("/sys/user/pwd/check")) {
            boolean pass = (Boolean) result.getData();
            if (pass) {
                dismissPasswordDialog();
                deleteItem();
            } else {
                // A wrong password only shows a toast; the dialog was already dismissed by its
                // listener.
                ToastUtil.showToast(activity, getResources().getString(R.string.password_error));
            }
        } else if (requestUrl.contains("/prod/status/used/check")) {
            // A true reply means the entry is already in use.
            boolean checkRst = (Boolean) result.getData();
            if ("spec".equals(from)) {
                showUsedCheckResult(getResources().getString(R.string.company_setting_item_spec), checkRst);
            } else {
                showUsedCheckResult(getResources().getString(R.string.color), checkRst);
            }
        } else if (requestUrl.contains("/prod/spec/delete") || requestUrl.contains("/prod/color/delete")) {
            saveChanges();
            boolean result_body = (Boolean) result.getData();
            handleDeleteResult(result_body);
        } else if (requestUrl.contains("/prod/specColor/list")) {
            // Search results replace the displayed list and clear the selection; originalList is
            // left as it was.
            List<ProdSpecColorVO> specVOList = (List<ProdSpecColorVO>) result.getData();
            if (displayList != null && displayList.size() >= 0) {
                displayList.clear();
                displayList.addAll(convertToSubmitList(specVOList));
                selectedIndex = -1;
                adapter.setSelectedPosition(selectedIndex);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns search records into the list's item type. Null or empty input gives an empty list,
     * every item gets this screen's productId, and photos are copied only for colors.
     */
    protected List<ProdSpecVOSubmit> convertToSubmitList(List<ProdSpecColorVO> specColorVOS) {
        List<ProdSpecVOSubmit> specVOSubmits = new ArrayList<>();
        if (specColorVOS != null && specColorVOS.size() > 0) {
            for (ProdSpecColorVO prodSpecColorVO : specColorVOS) {
                ProdSpecVOSubmit prodSpecVOSubmit = new ProdSpecVOSubmit();
                prodSpecVOSubmit.setId(prodSpecColorVO.getId());
                prodSpecVOSubmit.setName(prodSpecColorVO.getName());
                prodSpecVOSubmit.setProdId(Long.valueOf(productId));
                prodSpecVOSubmit.setAvailable(prodSpecColorVO.getAvailable());
                if ("color".equals(from)) {
                    prodSpecVOSubmit.setPhoto(prodSpecColorVO.getPhoto());
                }
                specVOSubmits.add(prodSpecVOSubmit);
            }
        }
        return specVOSubmits;
    }

    protected void dismissPasswordDialog() {
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
    }

    /**
     * Here from is the display label, not the field: matching the spec label picks the spec
     * warning, and anything else the color one. An entry in use gets a risk dialog, and an unused
     * one gets a plain delete confirmation with the label between the two strings.
     */
    private void showUsedCheckResult(String from, boolean checkRst) {
        if (checkRst) {
            if (getResources().getString(R.string.company_setting_item_spec).equals(from)) {
                showChoiceDialog(getString(R.string.order_spec_unavailable_tip), "false");
            } else {
                showChoiceDialog(getString(R.string.order_color_unavailable_tip), "false");
            }
        } else {
            showConfirmDialog(activity.getResources().getString(R.string.is_delete_this) + from + getString(R.string.str_question), "false");
        }
    }

    /**
     * Built once and reused. When cancel is reported true, a tip of "true" asks for the password
     * first and any other tip deletes at once; showUsedCheckResult always passes "false".
     */
    protected void showConfirmDialog(String content, String tip) {
        if (confirmDialog == null) {
            confirmDialog = new TipDialog(activity).setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean cancel, String text) {
                    if (cancel) {
                        if ("true".equals(text)) {
                            showPasswordDialog();
                        } else {
                            deleteItem();
                        }
                    }
                    dialog.dismiss();
                }
            });
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setContentText(content);
            confirmDialog.setRawTip(tip);
        }
    }

    /**
     * The listener deletes directly unless the result it receives is "true", in which case it asks
     * for the password first. The negative button only closes the dialog, and setCancelable(false)
     * stops back or an outside tap from closing it.
     */
    protected void showChoiceDialog(String content, String tip) {
        if (choiceDialog == null) {
            choiceDialog = new MultiTipDialog(activity).setPositiveText(getResources().getString(R.string.continues))
                    .setNegativeText(getResources().getString(R.string.think)).setListener(new MultiTipDialog.MultiTipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean positive, String result, boolean multiChecked, boolean editChecked) {
                    if (positive) {
                        if ("true".equals(result)) {
                            showPasswordDialog();
                        } else {
                            deleteItem();
                        }
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            choiceDialog.setCancelable(false);
        }
        if (!choiceDialog.isShowing()) {
            choiceDialog.show();
            choiceDialog.setPlainContent(content);
            choiceDialog.setResultValue(tip);
            choiceDialog.setTitleText(getResources().getString(R.string.risk_tip));
        }
    }
}
