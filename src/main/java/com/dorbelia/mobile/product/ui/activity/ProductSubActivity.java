/*
 * Lets the user pick products to link as sub-products, counts how many times each is tapped, and
 * hands the picks back to the caller. onCreate reads the launch extras before the base setup runs.
 * handleResult tells replies apart by requestUrl8: product pages seed partRates with zero counts,
 * and attribute replies are appended to attrList. The first tap on a product requests its
 * attributes and records it with count 1, and later taps raise the count. Submit copies the counts
 * into attrList, stores both lists in the cached ProdSubVO, sets RESULT_OK and finishes.
 */
package com.dorbelia.mobile.product.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.prod.ProdListVO;
import com.dorbelia.mobile.bean.prod.ProdSubVO;
import com.dorbelia.mobile.bean.prod.SubProdAttrQueryVO;
import com.dorbelia.mobile.bean.prod.SubProdAttrVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.params.ProdQueryVO;
import com.dorbelia.mobile.product.ui.adapter.ProductListAdapter;
import com.dorbelia.mobile.view.SwipeListView;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.view.badgeview.QBadgeView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 关联产品
 */
public class ProductSubActivity extends BaseProductActivity {

    /**
     * Request code for the detail screen opened by openProductDetail; onActivityResult checks for
     * it.
     */
    private static final int REQUEST_PRODUCT_ADD = 1;

    @BindView(R.id.select_product_money)
    protected TextView totalPriceTv;
    @BindView(R.id.select_product_je)
    protected TextView select_product_je;
    @BindView(R.id.amt_log)
    protected TextView amt_log;
    protected TipDialog dialog;

    @BindView(R.id.productSubmit)
    protected TextView productSubmit;
    @BindView(R.id.ll_chart)
    protected LinearLayout ll_chart;
    /**
     * Passed to httpClient so that attribute replies are parsed as HttpResult<SubProdAttrVO>.
     */
    protected Type httpResultType = new TypeToken<HttpResult<SubProdAttrVO>>() {
    }.getType();

    /**
     * One query object reused for every attribute request. It comes from the "IntelligentRecordVO"
     * extra or is created lazily in requestSubProdAttr.
     */
    private SubProdAttrQueryVO recordVO;
    /**
     * Re-applied as the excluded product in onFilterCleared; it is 0 when the extra is missing.
     */
    private long exceptProdId;
    /**
     * Products in order of first tap; addSelectedProduct checks ids, so no product is added twice.
     */
    private List<ProdListVO> selectedProds = new ArrayList<ProdListVO>();
    /**
     * Position of the last tapped row; -1 means none, so the next tap always goes through
     * addSelectedProduct.
     */
    private int selectedPosition = -1;
    @SuppressLint("UseSparseArrays")
    private HashMap<Long, Integer> partRates = new HashMap<Long, Integer>();
    /**
     * One attribute reply per newly selected product, in arrival order.
     */
    private List<SubProdAttrVO> attrList = new ArrayList<SubProdAttrVO>();
    /**
     * The same intent object is reused, so the extras put by onActivityResult and by
     * returnSelection accumulate on it.
     */
    private Intent resultIntent = new Intent();
    private boolean fromBill;

    @Override
    protected void refreshYards() {
        setContentView(R.layout.draweractivity_base_select_product_activity);
    }

    @Override
    protected void initSearchView() {
        title_txt.setText(R.string.product_select_sub);
        amt_log.setText(CurrencySymbols.getCurrencySymbol(activity));

        super.initSearchView();
        initBadgeView();
        totalPriceTv.setVisibility(View.GONE);
        select_product_je.setVisibility(View.GONE);
        amt_log.setVisibility(View.GONE);
        // 取消单品滑动
        ((SwipeListView) lv_data).setCanSwipeFlag(false);

        // In strict mode, when the screen is opened from a bill, the submit bar is hidden;
        // hasDefaultPositions is skipped under the same condition.
        if (ownerVO.getOwnerBizVO().isStrictModeFlag() && fromBill) {
            ll_submit.setVisibility(View.GONE);
        }

        ((ProductListAdapter) listAdapter).setCounts(partRates);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The type tag and the launch extras are filled in before the base class's onCreate runs.
        fromType = "Sub";
        applyDefaultSort();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_PRODUCT_ADD == requestCode) {
            // A product added on the detail screen marks isAddSubProd in the result, but this
            // screen stays open.
            if (Activity.RESULT_OK == resultCode) {
                resultIntent.putExtra("isAddSubProd", true);
                setResult(Activity.RESULT_OK, resultIntent);
            }
        }
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // Also returns true for the create-by-name and sub-product attribute URLs, on top of the
        // URLs the base class accepts.
        return super.acceptsEventCode(url) || url.contains("/prod/createByName")
                || url.contains("/prod/facade/subprod/attr/get");
    }

    @Override
    protected void handleResult(HttpResult result) {
        if (requestUrl8.contains("/prod/pageList")) {
            super.handleResult(result);
            if (dataList != null) {
                // On the first page with an empty map, every product gets count 0. Otherwise
                // initPartRates adds only ids not yet seen, so counts taken before a reload
                // survive.
                if (pageIndex == 0) {
                    if (partRates.isEmpty()) {
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i) != null) {
                                partRates.put(dataList.get(i).getId(), 0);
                            }
                        }
                    } else {
                        initPartRates(dataList);
                    }
                } else {
                    initPartRates(dataList);
                }
            }
        } else if (requestUrl8.contains("/prod/facade/subprod/attr/get")) {
            // Each attribute reply is added to attrList; returnSelection later copies each
            // count into it.
            saveChanges();
            SubProdAttrVO subProdAttrVO = (SubProdAttrVO) result.getData();
            // A null payload is skipped, so attrList can hold fewer entries than selectedProds.
            if (subProdAttrVO != null) {
                attrList.add(subProdAttrVO);
            }
        } else {
            super.handleResult(result);
        }
    }

    @OnClick({R.id.left_cart, R.id.productSubmit})
    protected void productListClickExtend(View view) {
        // A repeat click on the same view arriving too quickly is ignored.
        if (screenHelper.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.left_cart:
                showClearSelectionDialog(getString(R.string.sure_clear_shopping_car));
                break;
            case R.id.productSubmit:
                returnSelection();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFilterCleared() {
        // After the filters are reset, the fixed constraints are put back: BOM flag off, buy flag
        // off, and exceptProdId excluded.
        super.onFilterCleared();
        ((ProdQueryVO) queryParams).setBomFlag(false);
        ((ProdQueryVO) queryParams).setExcludeProdId(exceptProdId);
        ((ProdQueryVO) queryParams).setBuyFlag(false);

    }

    @Override
    protected void initData() {
        super.initData();
        // Refreshes the badge from selectedProds once the data has loaded.
        updateBadge();
    }

    private void initBadgeView() {
        badgeView = new QBadgeView(activity);
        // The badge sits on the cart area; initSearchView must run before updateBadge, which uses
        // badgeView.
        badgeView.bindTarget(ll_chart);
        badgeView.setBadgeBackgroundColor(Color.RED);
        badgeView.setBadgeTextColor(Color.WHITE);
        badgeView.setShowShadow(false);

    }

    @Override
    protected void onSearchCode(String searchCode, boolean isLocationSearch) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", searchCode);
        // A search code opens the detail screen with the search text instead of filtering the
        // list.
        openProductDetail(searchCode, isLocationSearch);
    }

    @Override
    protected void onSelectItem(int position) {
        // Example: tap row 3, and it is added with count 1; tap row 3 again and showProductImage
        // raises it to 2; tap row 5 and then row 3, and addSelectedProduct finds 3 already
        // selected and raises it to 3.
        if (selectedPosition != position) {
            selectedPosition = position;
            addSelectedProduct(position);
        } else {
            showProductImage(position);
        }
        // Redraws the rows so the new counts appear; the badge shows the number of distinct
        // products.
        listAdapter.notifyDataSetChanged();
        updateBadge();
    }

    @Override
    protected void openProductDetail(String result, boolean resultLocation) {
        Intent intent = new Intent();
        // The search extras are added only for non-empty text, while "from" is always "Sub".
        if (!TextUtils.isEmpty(result)) {
            intent.putExtra("result", result);
            intent.putExtra("resultLocation", resultLocation);
        }
        intent.putExtra("from", "Sub");
        intent.setClass(activity, AbsProductDetailActivity.class);
        startActivityForResult(intent, REQUEST_PRODUCT_ADD);
    }

    @Override
    protected void hasDefaultPositions() {
        if (!(ownerVO.getOwnerBizVO().isStrictModeFlag() && fromBill)) {
            super.hasDefaultPositions();
        }
    }

    @Override
    protected void setupSlideViews(String[] perms) {
        super.setupSlideViews(perms);
        // The state filter is removed, and the panel is hidden when no slide views remain.
        slideSelectView.removeSlideView(getResources().getString(R.string.state));
        if (slideSelectView.getSlideViewMap().size() == 0) {
            slideSelectView.hide();
        }
    }

    private void addSelectedProduct(int position) {
        if (selectedProds != null) {
            ProdListVO product = dataList.get(position);
            boolean found = false;
            for (ProdListVO prod : selectedProds) {
                // Ids are compared with longValue, because comparing two Long objects with ==
                // would test identity, not value.
                if (prod != null && prod.getId().longValue() == product.getId().longValue()) {
                    found = true;
                    break;
                }
            }
            if (found) {
                // The count rises only for ids already seeded in partRates.
                if (partRates.containsKey(product.getId())) {
                    int count = partRates.get(product.getId());
                    partRates.put(product.getId(), ++count);
                }
            } else {
                showLoading(false);
                // The reply arrives later in handleResult, which appends it to attrList; the
                // product is recorded right away with count 1.
                requestSubProdAttr(product);
                selectedProds.add(product);
                partRates.put(product.getId(), 1);
            }
        }
    }

    private void requestSubProdAttr(ProdListVO product) {
        if (recordVO != null) {
            // An existing query has "requisition" switched to "sales"; without one, a fresh query
            // with request source "prod" is built. In both cases only prodId changes between
            // products.
            if ("requisition".equals(recordVO.getOrderType())) {
                recordVO.setOrderType("sales");
            }
        } else {
            recordVO = new SubProdAttrQueryVO();
            recordVO.setRequestSource("prod");
        }
        recordVO.setProdId(product.getId());
        httpClient.sendRequest("/prod/facade/subprod/attr/get", gson.toJson(recordVO), httpResultType, flavor);
    }

    /**
     * Raises the tapped product's count by one, or does nothing if its id is not in partRates.
     */
    private void showProductImage(int position) {
        ProdListVO product = dataList.get(position);
        // 选中产品添加数量
        if (partRates.containsKey(product.getId())) {
            int proCount = partRates.get(product.getId());
            partRates.put(product.getId(), ++proCount);
        }

    }

    /**
     * Adds count 0 for ids not yet present and leaves existing counts untouched.
     */
    private void initPartRates(List<ProdListVO> list) {
        if (list != null) {
            for (ProdListVO item : list) {
                if (item != null) {
                    if (!partRates.containsKey(item.getId())) {
                        partRates.put(item.getId(), 0);
                    }
                }
            }
        }
    }

    private void applyDefaultSort() {
        // Defaults when the extras are missing: recordVO null, exceptProdId 0, fromBill false.
        recordVO = (SubProdAttrQueryVO) getIntent().getSerializableExtra("IntelligentRecordVO");
        exceptProdId = getIntent().getLongExtra("exceptProdId", 0L);
        fromBill = getIntent().getBooleanExtra("isFromBill", false);
    }

    /**
     * Attribute entries whose id is a key in partRates take that count as their part rate, and the
     * others keep their own. Example: if A was tapped 3 times and B once, A's entry gets 3 and B's
     * gets 1. The lists travel through the AppDataCache singleton, while the intent carries only
     * flags.
     */
    private void returnSelection() {
        showLoading(false);
        ProdSubVO vo = AppDataCache.getInstance().getProdSub();
        for (SubProdAttrVO subProdAttrVO : attrList) {
            if (subProdAttrVO != null) {
                if (partRates.containsKey(subProdAttrVO.getId())) {
                    int proCount = partRates.get(subProdAttrVO.getId());
                    subProdAttrVO.setPartRate(proCount);
                }
            }
        }
        vo.setOrderList(attrList);
        vo.setProdList(selectedProds);
        resultIntent.putExtra("isRateSelected", true);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    private void showClearSelectionDialog(String message) {
        // Does nothing when nothing is selected or another alert dialog is already showing.
        if (selectedProds != null && !selectedProds.isEmpty()) {
            if (alertDialog == null || !alertDialog.isShowing()) {
                // Created once and reused. On confirm it clears both lists, zeroes every count
                // while keeping the keys, and resets selectedPosition so the next tap adds afresh.
                if (dialog == null) {
                    dialog = new TipDialog(activity).setListener(new TipDialog.TipCallback() {
                        @Override
                        public void onTipResult(Dialog tipDialog, boolean alertResult, String inpuText) {
                            if (alertResult == true) {
                                selectedProds.clear();
                                attrList.clear();
                                Set<Long> keys = partRates.keySet();
                                for (Long key : keys) {
                                    // Putting a value under an existing key is not a structural
                                    // change to a HashMap, so iterating keySet here does not throw
                                    // ConcurrentModificationException.
                                    partRates.put(key, 0);
                                }
                                selectedPosition = -1;
                                listAdapter.notifyDataSetChanged();
                                updateBadge();
                            }
                            dialog.dismiss();
                        }
                    });
                }
                if (!dialog.isShowing()) {
                    dialog.show();
                    // The text is set after show, on the already created dialog.
                    dialog.setContentText(message);
                }
            }
        }
    }

    private void updateBadge() {
        // Shows the number of distinct products, not the total taps: A tapped 3 times plus B once
        // shows "2". INVISIBLE hides the badge but keeps its layout space.
        if (selectedProds != null && !selectedProds.isEmpty()) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setBadgeText(String.valueOf(selectedProds.size()));
        } else {
            badgeView.setVisibility(View.INVISIBLE);
        }
    }

}
