/*
 * Shows the product type tree one level at a time in a swipeable list, with a breadcrumb indicator
 * above it. Lists are fetched by posting a query to the pageList endpoint, and replies are routed
 * by URL: acceptsEventCode records the URL and handleResult branches on it. Drilling into a
 * non-leaf row, tapping a breadcrumb tab, searching or coming back from the add and edit screens
 * reloads the list. Swiping a row edits it in ProductTypeActivity, or deletes it after a
 * business-data check. Depending on the From extra, the screen also lets the user toggle sale,
 * purchase and shop flags per row, or returns a chosen type to its caller.
 */
package com.dorbelia.mobile.product.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.prod.ProdTypeQueryVO;
import com.dorbelia.mobile.bean.prod.ProdTypeVO;
import com.dorbelia.mobile.bean.prod.ProdTypeVOSubmit;
import com.dorbelia.mobile.bean.product.ProdRxbusBean;
import com.dorbelia.mobile.http.HttpApi;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.product.ui.adapter.ProdTypeAdapter;
import com.dorbelia.mobile.utility.RxBus;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.view.NoRollSwipeMenuListView;
import com.dorbelia.mobile.view.TitleSimpleSelectView;
import com.dorbelia.mobile.view.dialog.MultiTipDialog;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.dorbelia.mobile.view.popupWindow.SearchPopupWindow;
import com.dorbelia.mobile.view.productTypeLayout.AllTypeFactory;
import com.dorbelia.mobile.view.productTypeLayout.ProductTypeIndicator;
import com.dorbelia.mobile.view.productTypeLayout.TypeSelectedListener;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenu;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuCreator;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuItem;
import com.dorbelia.mobile.view.swipemenulistview.SwipeMenuListView;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.IoMainTransformer;
import com.zalvania.base.http.retrofit.RetrofitManager;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 商品分类
 */

public class ProductClassifyActivity extends BaseRefreshListActivity<ProdTypeVO> implements View.OnClickListener {
    @BindView(R.id.title_back_img)
    LinearLayout ll_back;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;
    @BindView(R.id.layout_product_type_indicator)
    ProductTypeIndicator productTypeIndicator;
    @BindView(R.id.ll_print)
    protected LinearLayout ll_print;
    @BindView(R.id.iv_print)
    protected ImageView iv_print;

    /**
     * Rows currently shown; replaced as a whole by each non-empty pageList reply, and indexed by
     * list position in the update and delete paths.
     */
    private List<ProdTypeVO> typeList = new ArrayList<>();
    /**
     * True while the list holds keyword search results instead of one parent's children; cleared
     * by tab taps, breadcrumb rebuilds and add or edit results.
     */
    boolean searchMode = false;
    /**
     * Breadcrumb depth, 1 for the top level; cacheTypeList writes only at that level.
     */
    private int level = 1;
    /**
     * Type whose children are listed; starts as the synthetic root from AllTypeFactory and is
     * passed to ProductTypeActivity as the parent for add and edit.
     */
    private ProdTypeVO currentParent;
    /**
     * Starts as the prod_type_id extra, then is overwritten by navigateToType and by deleteType;
     * acceptsEventCode and handleResult rebuild the delete URL from it.
     */
    private String prodTypeId = "0";
    /**
     * URL last passed to acceptsEventCode; handleResult reads it to pick a branch.
     */
    private String lastRequestUrl;
    /**
     * Gson response types for the list, update and delete requests, in that order.
     */
    private Type childListType = new TypeToken<HttpResult<PageVO<ProdTypeVO>>>() {
    }.getType();
    private Type typeResultType = new TypeToken<HttpResult<ProdTypeVO>>() {
    }.getType();
    private Type boolResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();

    private TipDialog deleteDialog;
    private MultiTipDialog riskDialog;
    /**
     * fromSource comes from the From extra: 11 turns on per-row flag toggles, 12 makes picks and
     * edits return to the caller. pendingPosition2 is the row awaiting an update or delete reply,
     * -1 until one is chosen.
     */
    private int fromSource, pendingPosition2 = -1;
    private String rxBusTag = "";
    /**
     * Set only when a non-leaf row is tapped outside search mode, so that the next list reply
     * pushes a breadcrumb tab; reset after each non-search reply.
     */
    private boolean expandFlag = false;
    /**
     * Cleared after an edit so the reload keeps the scroll position; set back to true after each
     * non-search reply.
     */
    private boolean resetSelection = true;

    /**
     * Builds two swipe actions per row, edit then delete; that order gives the indices 0 and 1
     * that the menu click listener switches on.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu swipeMenu) {
            // 更新
            SwipeMenuItem editItem = new SwipeMenuItem(
                    getApplicationContext());
            editItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
                    0xCE)));
            editItem.setWidth(SpUtil.dip2px(activity, 70.0F));
            editItem.setTitle(getString(R.string.other_swipe_update));
            editItem.setTitleSize(15);
            editItem.setTitleColor(Color.WHITE);
            swipeMenu.addMenuItem(editItem);
            // 删除
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    getApplicationContext());
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
                    0x25)));
            deleteItem.setWidth(SpUtil.dip2px(activity, 70.0F));
            deleteItem.setTitle(getString(R.string.other_swipe_delete));
            deleteItem.setTitleSize(15);
            deleteItem.setTitleColor(Color.WHITE);
            swipeMenu.addMenuItem(deleteItem);
        }
    };
    /**
     * Row most recently tapped; advanceLevel pushes it as a tab and setBreadcrumb appends it as
     * the last crumb.
     */
    private ProdTypeVO selectedType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        flavor = ProductClassifyActivity.class.getName();
        // Extras are read before the base onCreate so that fromSource and prodTypeId are already
        // set by the time any base setup runs; initSearchView reads both.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        initParams();
        // No starting type, or "0", lists the top level; otherwise the breadcrumb is rebuilt from
        // that type's ancestors, which then loads its children.
        if (TextUtils.isEmpty(prodTypeId) || prodTypeId.equals("0")) {
            loadChildren(0);
        } else {
            navigateToType(prodTypeId);
        }
    }

    @Override
    protected void refreshYards() {
        setContentView(R.layout.activity_product_classify);
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // Besides matching, this remembers the URL for handleResult. The delete URL is matched
        // with the current prodTypeId, which deleteType sets to the row being deleted.
        lastRequestUrl = url;
        return url.contains("/prod/type/pageList")
                || url.contains("/prod/type/update")
                || url.contains(UrlUtils.fillPlaceholder("/prod/type/{prodTypeId}/delete", prodTypeId));
    }

    @Override
    protected void handleResult(HttpResult result) {
        if (lastRequestUrl.contains("/prod/type/pageList")) {
            saveChanges();
            // Search replies replace the rows and return at once, leaving expandFlag,
            // resetSelection and the breadcrumb untouched.
            if (searchMode && !TextUtils.isEmpty(searchKeyword)) {
                if (result != null && result.getData() != null) {
                    typeList = ((PageVO<ProdTypeVO>) result.getData()).getList();
                    ((ProdTypeAdapter) listAdapter).updateTypes(typeList);
                    return;
                }
            } else {
                if (result != null && result.getData() != null) {
                    updateEmptyView(((PageVO<ProdTypeVO>) result.getData()).getList());
                    // An empty child list keeps the previous rows and level, so a non-leaf with no
                    // children shows only the empty view and pushes no tab.
                    if (((PageVO<ProdTypeVO>) result.getData()).getList().size() != 0) {
                        // advanceLevel runs before cacheTypeList so that the level check sees the
                        // new depth: drilling from level 1 makes level 2 first, so the children
                        // are not cached as the top level.
                        advanceLevel();
                        typeList = ((PageVO<ProdTypeVO>) result.getData()).getList();
                        ((ProdTypeAdapter) listAdapter).updateTypes(typeList);
                        if (resetSelection) {
                            lv_data.setSelection(0);
                        }
                        cacheTypeList();
                    }
                }
                // Both flags return to their defaults whether or not the reply had rows.
                expandFlag = false;
                resetSelection = true;
                finishRefreshing();
            }
        } else if (lastRequestUrl.contains("/prod/type/update")) {
            // The server's copy of the type replaces the row at the index saved by
            // updateTypeFlags.
            ProdTypeVO updatedType = (ProdTypeVO) result.getData();
            if (typeList.size() > pendingPosition2) {
                typeList.set(pendingPosition2, updatedType);
            }
            listAdapter.notifyDataSetChanged();
            cacheTypeList();
            // Finishes the screen only in picker mode (fromSource 12).
            returnSelectedType(updatedType);
        } else if (lastRequestUrl.contains(UrlUtils.fillPlaceholder("/prod/type/{prodTypeId}/delete", prodTypeId))) {
            // The reply body is a Boolean; false leaves the list unchanged.
            boolean deleted = (boolean) result.getData();
            if (deleted) {
                if (typeList.size() > pendingPosition2) {
                    // The name is posted on RxBus with rxBusTag before the row is removed, because
                    // it is read from that row.
                    RxBus.getInstance().post(new ProdRxbusBean("TYPE_DELETE_CLASSIFY", typeList.get(pendingPosition2).getName(), rxBusTag));
                    typeList.remove(pendingPosition2);
                    cacheTypeList();
                }
                updateEmptyView(typeList);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Breadcrumb bookkeeping only. After a drill-down it moves one
     * level deeper and makes the tapped type the new parent tab.
     */
    private void advanceLevel() {
        // expandFlag is set only by a non-leaf tap outside search, so reloads from tabs, adds or
        // edits do not push a tab.
        if (expandFlag) {
            level++;
            currentParent = selectedType;
            if (productTypeIndicator != null) {
                productTypeIndicator.addTypeTab(currentParent);
            }
        }
    }

    private void updateEmptyView(List<ProdTypeVO> typeList) {
        // A null list leaves both views as they are.
        if (typeList != null) {
            if (typeList.size() == 0) {
                srv_list_container.setVisibility(View.GONE);
                rl_no_data.setVisibility(View.VISIBLE);
            } else {
                srv_list_container.setVisibility(View.VISIBLE);
                rl_no_data.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Repeated fast taps on the same view are dropped.
        if (screenHelper.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_back_img:
                onBackPressed();
                break;
            case R.id.ll_print:
                // The print button slot serves as the search entry.
                showSearchPopup();
                break;
            case R.id.ll_submit:
                // Opens the add form under the current parent; null means there is no existing
                // type to edit.
                startActivityForResult(ProductTypeActivity.createIntent(this, null, currentParent), 101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 is the edit flow started from the swipe menu.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null) {
            ProdTypeVO updatedType = (ProdTypeVO) data.getSerializableExtra("key_prod_type");
            // In picker mode the edited type goes back to the caller; otherwise the current
            // parent's children are reloaded with the scroll position kept.
            if (fromSource == 12) {
                returnSelectedType(updatedType);
            } else {
                searchMode = false;
                resetSelection = false;
                loadChildren(currentParent == null ? 0 : (int) (currentParent.getId()));
            }
        }
        // Request 101 (add) reloads the current level whatever the result code, so a cancelled add
        // also reloads.
        if (requestCode == 101) {
            searchMode = false;
            loadChildren(currentParent != null ? (int) (currentParent.getId()) : 0);
        }
    }

    private void cacheTypeList() {
        // only the top-level list is cached
        if (level == 1) {
            // Stored as JSON under the prodTypeList key; deeper levels leave the stored list as it
            // was.
            SpUtil.putString(this.activity, gson.toJson(typeList), "prodTypeList");
        }
    }

    @Override
    protected void initSearchView() {
        title_txt.setText(getResources().getString(R.string.product_classify_name));
        initStatusBar();
        ll_back.setOnClickListener(this);
        ll_submit.setOnClickListener(this);
        ll_submit.setVisibility(View.VISIBLE);
        iv_submit.setImageResource(R.mipmap.v26_icon_order_add);
        ll_print.setVisibility(View.VISIBLE);
        iv_print.setImageResource(R.mipmap.v26_icon_order_sale_search);
        ll_print.setOnClickListener(this);

        // Owner setting passed to the adapter to show or hide the cloud-shop toggle.
        boolean cloudShopFlag = getOwnerInfo().getOwnerOtherVO().isCloudShopFlag();
        listAdapter = new ProdTypeAdapter(activity, typeList, R.layout.item_simple_list);

        // Highlights the type the caller passed in.
        if (!TextUtils.isEmpty(prodTypeId) && !prodTypeId.equals("0")) {
            ((ProdTypeAdapter) listAdapter).setSelectedId(prodTypeId);
        }
        // Flag-editing mode: each toggle flips one of the three flags, keeps the other two, and
        // sends an update for that row.
        if (fromSource == 11) {
            ((ProdTypeAdapter) listAdapter).setShowRadioContainer(true);
            ((ProdTypeAdapter) listAdapter).setShowCloudShop(cloudShopFlag);
            ((ProdTypeAdapter) listAdapter).setActionListener(new ProdTypeAdapter.ProdTypeListener() {
                @Override
                public void onSaleClick(int position) {
                    updateTypeFlags(position, !typeList.get(position).isCanSale(), typeList.get(position).isCanPurchase(),
                            typeList.get(position).isCanShopDisplay());
                }

                @Override
                public void onPurchaseClick(int position) {
                    updateTypeFlags(position, typeList.get(position).isCanSale(), !typeList.get(position).isCanPurchase(),
                            typeList.get(position).isCanShopDisplay());
                }

                @Override
                public void onCloudClick(int position) {
                    updateTypeFlags(position, typeList.get(position).isCanSale(), typeList.get(position).isCanPurchase(),
                            !typeList.get(position).isCanShopDisplay());
                }
            });
        }
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (typeList == null || typeList.get(position) == null) {
                    return;
                }
                selectedType = typeList.get(position);
                // Non-leaf rows open their children: in search mode by rebuilding the breadcrumb
                // from the server's ancestors, otherwise by a plain drill-down that pushes one
                // tab. Leaf rows are returned to the caller in picker mode and do nothing
                // otherwise.
                if (!selectedType.isLeaf()) {
                    if (searchMode) {
                        navigateToType(String.valueOf(selectedType.getId()));
                    } else {
                        expandFlag = true;
                        loadChildren((int) selectedType.getId());
                    }
                } else {
                    returnSelectedType(selectedType);
                }
            }
        });
        ((NoRollSwipeMenuListView) lv_data).setMenuCreator(swipeMenuCreator);
        ((NoRollSwipeMenuListView) lv_data).setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0: //修改
                        // Row index recorded before opening the editor for request 102.
                        pendingPosition2 = position;
                        startActivityForResult(ProductTypeActivity.createIntent(ProductClassifyActivity.this,
                                typeList.get(position), currentParent), 102);
                        break;
                    case 1: // 删除
                        // Deletion first asks whether the type has business data, which decides
                        // the warning shown.
                        checkBizData(typeList.get(position), position);
                        break;
                }
                return false;
            }
        });
        // Tapping a breadcrumb tab jumps to that level and lists its children, leaving search
        // mode.
        productTypeIndicator.setListener(new TypeSelectedListener() {
            @Override
            public void onTypeSelected(int currentLevel, ProdTypeVO type) {
                level = currentLevel;
                currentParent = type;
                searchMode = false;
                loadChildren((int) currentParent.getId());
            }
        });
        // Base setup runs after this screen's adapter and listeners are in place.
        super.initSearchView();
    }

    /**
     * Asks the server whether the row's type has business data. True shows a risk warning worded
     * for a leaf or a non-leaf type; false or a failed request falls back to the ordinary delete
     * confirmation. Both dialogs call deleteType with the same position when confirmed.
     */
    private void checkBizData(final ProdTypeVO prod, final int position) {
        RetrofitManager.getInstance().getService(HttpApi.class).fetchBoolean(
                UrlUtils.buildAuthUrl(UrlUtils.fillPlaceholder("/prod/type/{prodTypeId}/hasBizData", String.valueOf(prod.getId())))
        ).compose(IoMainTransformer.ioMain())
                .compose(lifecycleSubject.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new HttpResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        if (result) {
                            if (prod.isLeaf()) {
                                showRiskDialog(getString(R.string.delete_biz_classify), false, position);
                            } else {
                                showRiskDialog(getString(R.string.delete_biz_classify_has_leaf), false, position);
                            }
                        } else {
                            showDeleteDialog(position);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, int errorCode) {
                        showDeleteDialog(position);
                    }
                });
    }

    /**
     * Jumps to a type by id: fetches its ancestors, then setBreadcrumb rebuilds the tabs and loads
     * the last crumb's children. A failed fetch still lands on a breadcrumb holding only the root.
     */
    private void navigateToType(String key) {
        prodTypeId = key;
        refreshList();
        RetrofitManager.getInstance().getService(HttpApi.class).fetchProdTypes(
                UrlUtils.buildAuthUrl(UrlUtils.fillPlaceholder("/prod/type/{prodTypeId}/ancestors", key))
        ).compose(IoMainTransformer.ioMain())
                .compose(lifecycleSubject.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new HttpResponseObserver<List<ProdTypeVO>>() {
                    @Override
                    public void onSuccess(List<ProdTypeVO> types) {
                        setBreadcrumb(types);
                        saveChanges();
                    }

                    @Override
                    public void onFailure(Throwable throwable, int errorCode) {
                        setBreadcrumb(null);
                        saveChanges();
                    }
                });
    }

    /**
     * Example: if the server returns [A, B] and selectedType is C, the crumbs become [All, A, B,
     * C], level is 4 and C's children are loaded. On the first launch no row has been tapped yet,
     * so selectedType is null and nothing is appended.
     */
    private void setBreadcrumb(List<ProdTypeVO> breadcrumb) {
        if (breadcrumb != null) {
            // add a fake root
            breadcrumb.add(0, AllTypeFactory.create(this));
        } else {
            breadcrumb = new ArrayList<ProdTypeVO>();
            breadcrumb.add(AllTypeFactory.create(this));
        }
        if (selectedType != null) {
            breadcrumb.add(selectedType);
        }
        // The level counts the root crumb, so the top level is 1, as elsewhere.
        level = breadcrumb.size();
        productTypeIndicator.setItem(breadcrumb);
        // Search mode is cleared first so that loadChildren queries by parent id, not by keyword.
        searchMode = false;
        currentParent = breadcrumb.get(level - 1);
        loadChildren((int) currentParent.getId());
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // rxBusTag and prod_type_id are null when absent; From defaults to 0, which neither edits
        // flags nor returns a pick.
        rxBusTag = intent.getStringExtra("rxBusTag") ;
        fromSource = intent.getIntExtra("From", 0);
        prodTypeId = intent.getStringExtra("prod_type_id");
    }

    /**
     * Queries one parent's children, or, in search mode with a non-empty keyword, the keyword
     * alone with parentId left unset. Page 0 with size 5000 fetches a whole level in one request.
     * The reply is handled in the pageList branch of handleResult.
     */
    private void loadChildren(int parentId) {
        queryParams = new ProdTypeQueryVO();
        queryParams.setPageNum(0);
        queryParams.setPageSize(5000);
        if (searchMode && !TextUtils.isEmpty(searchKeyword)) {
            ((ProdTypeQueryVO) queryParams).setMobileSearch(searchKeyword);
        } else {
            ((ProdTypeQueryVO) queryParams).setParentId(parentId);
        }
        httpClient.post("/prod/type/pageList",
                new Gson().toJson(queryParams), childListType, flavor);
        refreshList();
    }

    /**
     * Only rebuilds the query: leaving search resets to the top level (parent 0), otherwise the
     * current parent is kept. No request is sent here.
     */
    @Override
    protected void onFilterCleared() {
        queryParams = new ProdTypeQueryVO();
        queryParams.setPageNum(0);
        queryParams.setPageSize(5000);
        if (searchMode) {
            searchMode = false;
            ((ProdTypeQueryVO) queryParams).setParentId(0);
        } else {
            ((ProdTypeQueryVO) queryParams).setParentId((int) currentParent.getId());
        }
    }

    private void initParams() {
        // Base paging fields, matching the query that loadChildren sends.
        pageSize = 5000;
        responseType = childListType;
        requestUrl = "/prod/type/pageList";
        // Starts at the synthetic all-types root.
        currentParent = AllTypeFactory.create(this);
    }

    private void updateTypeFlags(int position, boolean canSale, boolean canPurchase, boolean canShop) {
        pendingPosition2 = position;
        // Shop display can be on only while sale is on: turning sale off with shop on sends
        // canSale false and canShopDisplay false.
        boolean canShopDisplay = canSale && canShop;
        // The row's name, remark, id, used flag and parent are copied so the request carries them
        // unchanged beside the new flags.
        ProdTypeVOSubmit prodType = new ProdTypeVOSubmit();
        prodType.setName(typeList.get(position).getName());
        prodType.setRemark(typeList.get(position).getRemark());
        prodType.setId(typeList.get(position).getId());
        prodType.setUsedFlag(typeList.get(position).isUsedFlag());
        prodType.setParentId(typeList.get(position).getParentId());
        prodType.setCanPurchase(canPurchase);
        prodType.setCanSale(canSale);
        prodType.setCanShopDisplay(canShopDisplay);
        String body = gson.toJson(prodType);
        httpClient.post("/prod/type/update",
                body, typeResultType, flavor);
    }

    private void deleteType(int position) {
        pendingPosition2 = position;
        // prodTypeId takes the row id, which builds the delete URL and lets acceptsEventCode match
        // its reply.
        prodTypeId = String.valueOf(typeList.get(position).getId());
        httpClient.delete(UrlUtils.fillPlaceholder("/prod/type/{prodTypeId}/delete", prodTypeId),
                "", boolResultType, flavor);
    }

    /**
     * Acts only in picker mode (fromSource 12): returns the chosen type plus the whole current
     * list as ProdTypeListVO, then finishes. In any other mode it does nothing.
     */
    private void returnSelectedType(ProdTypeVO prodType) {
        if (fromSource == 12) {
            Intent result = new Intent();
            result.putExtra("ProdTypeVO", prodType);
            result.putExtra("ProdTypeListVO", (Serializable) typeList);
            setResult(Activity.RESULT_OK, result);
            finish();
        }
    }

    private void showDeleteDialog(final int position) {
        // The dialog is created once; its listener is set each time it is shown, so it acts on
        // the row chosen for this call.
        if (deleteDialog == null) {
            deleteDialog = new TipDialog(this);
            deleteDialog.setCancelable(false);
        }
        // A dialog already on screen is left alone, so a second delete swipe while it shows is
        // ignored.
        if (!deleteDialog.isShowing()) {
            deleteDialog.setListener(new TipDialog.TipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean result, String reason) {
                    if (result) {
                        deleteType(position);
                    }
                    dialog.dismiss();
                }
            });
            deleteDialog.show();
            deleteDialog.setContentText(getResources().getString(R.string.product_classify_delete_tip));
        }
    }


    /**
     * A new dialog is built on each call, so its listener holds this call's position.
     */
    protected void showRiskDialog(String tipInfo, boolean forCheckin, final int position) {
        riskDialog = new MultiTipDialog(activity)
                .setPositiveText(getString(R.string.ok))
                .setNegativeText(getString(R.string.think))
                .setListener(new MultiTipDialog.MultiTipCallback() {
                    @Override
                    public void onTipResult(Dialog dialog, boolean result, String resultValue, boolean showNext, boolean checkValue) {
                        if (result) {
                            deleteType(position);
                        }
                        dialog.dismiss();
                    }
                });
        riskDialog.setCancelable(false);
        if (!riskDialog.isShowing()) {
            riskDialog.show();
            riskDialog.setPlainContent(tipInfo);
            // Encodes the flag and row: forCheckin false and position 3 give "false/3". The
            // listener here deletes by the captured position.
            riskDialog.setResultValue(forCheckin + "" + "/" + position);
            riskDialog.setTitleText(getString(R.string.risk_tip));
        }
    }

    /**
     * Current search keyword; loadChildren uses it only while searchMode is true and it is
     * non-empty.
     */
    String searchKeyword;
    /**
     * Search popup, created on first use and then reused.
     */
    SearchPopupWindow searchPopup4;

    @Override
    protected void showSearchPopup() {
        if (searchPopup4 == null) {
            searchPopup4 = new SearchPopupWindow(this, "prod_detail");
            // Restores full window opacity when the popup closes, undoing the 0.4 dim set when it
            // opens.
            searchPopup4.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(lp);
                }
            });
            searchPopup4.setOnSearchListener(new SearchPopupWindow.OnSearchListener() {
                @Override
                public void onSearch(String searchCode) {
                    // Valid input switches to search mode, resets the breadcrumb and queries by
                    // keyword; the parent id 0 is not sent because the keyword takes its place.
                    if (readSearchInput()) {
                        searchMode = true;
                        productTypeIndicator.reset();
                        loadChildren(0);
                    }
                }
            });
            searchPopup4.searchView.setBarcodeEnabled(false);
            searchPopup4.searchView.setClearListener(new TitleSimpleSelectView.OnClearListener() {
                @Override
                public void onClear() {
                    clearSearch();
                }
            });
        }
        // The last keyword is shown again each time the popup opens.
        searchPopup4.setKeyword(searchKeyword);
        searchPopup4.showAtLocation((View) findViewById(R.id.root_container), Gravity.TOP, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Stores the trimmed keyword and returns true only when the input is non-empty and has no
     * character in the listed surrogate or U+2600–U+27FF ranges; otherwise it shows a toast and
     * returns false. Whitespace-only input passes the empty check and trims to an empty keyword,
     * so loadChildren then queries parent id 0.
     */
    private boolean readSearchInput() {
        boolean bool = false;
        String searchString = searchPopup4.searchView.getEditTextContent();
        if (TextUtils.isEmpty(searchString)) {
            ToastUtil.showToast(activity, getString(R.string.search_content_cant_none));
        } else {
            searchString = searchString.trim();
            Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            Matcher emojiMatcher = emoji.matcher(searchString);
            if (emojiMatcher.find()) {
                ToastUtil.showToast(activity, getString(R.string.edit_fine_words));
            } else {
                searchKeyword = searchString;
                bool = true;
            }
        }
        return bool;
    }

    /**
     * Clears the keyword and the popup's field; the list is not reloaded here.
     */
    @Override
    protected void clearSearch() {
        searchKeyword = "";
        if (searchPopup4 != null && searchPopup4.searchView != null) {
            searchPopup4.searchView.setSearchText(searchKeyword);
        }
    }

}
