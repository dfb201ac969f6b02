/*
 * Lets the user pick products for the order held in AppDataCache, with a cart badge showing the
 * number of detail lines and a running total amount. initSearchView reads the launch extras and
 * decides from permission checks whether prices are shown; initData then loads the spec and color
 * settings and draws the cart summary. Picking a product opens a product screen with request code
 * 4. This happens from the list, from a search hit, or after a product is created by name through
 * "/prod/createByName". When that screen returns, the order is reloaded from the cache and the
 * summary is redrawn. The order field is shared state: it is written back to AppDataCache before a
 * product screen opens and again on submit, which finishes with RESULT_OK.
 */
package com.dorbelia.mobile.activity.product;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.BaseOrderProductActivity2;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdListVO;
import com.dorbelia.mobile.bean.prod.ProdNameVO;
import com.dorbelia.mobile.bean.prod.ProdVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.product.ui.adapter.ProductListAdapter;
import com.dorbelia.mobile.product.ui.activity.BaseProductActivity;
import com.dorbelia.mobile.utility.FormulaCalculator;
import com.dorbelia.mobile.utility.PermissionChecker;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.ValueUtil;
import com.dorbelia.mobile.view.SwipeListView;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.util.activity.ActivityHolder;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.view.badgeview.QBadgeView;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses read fromType from their intent before onCreate and override onFavoriteToggle to
 * choose the product screen that gets opened.
 */
public class BaseSelectProductActivity extends BaseProductActivity {
    @BindView(R.id.select_product_money)
    protected TextView totalPriceTv;
    @BindView(R.id.select_product_je)
    protected TextView select_product_je;
    @BindView(R.id.amt_log)
    protected TextView amt_log;
    @BindView(R.id.productSubmit)
    protected TextView productSubmit;
    /**
     * Rounding is switched to HALF_UP in initSearchView, so a total of 2.125 is shown as 2.13
     * rather than the default half-even 2.12.
     */
    protected DecimalFormat priceFormat = new DecimalFormat("0.00");
    @BindView(R.id.ll_chart)
    protected LinearLayout ll_chart;
    /**
     * Stays null until initSearchView loads it from the cache; while it is null, updateCartSummary
     * does nothing and the clear-cart dialog is never offered.
     */
    protected OrderVO order = null;
    /**
     * Read from the intent extra "orderProductFlags" and forwarded to every product screen;
     * updateCartSummary uses its formula flag when it has to compute the total.
     */
    protected OrderProductFlags orderProductFlags;
    /**
     * Becomes false only when the "state" extra is "edit"; the clear-cart dialog is offered only
     * while this is true.
     */
    private boolean createMode = true;
    // 公司的规格/颜色设置（initData 读取）
    protected boolean specFlag;
    protected boolean colorFlag;
    protected boolean specUnifyFlag;
    protected boolean colorUnifyFlag;
    // 从单据带入的条码
    protected String searchBarcode;
    // 金额权限所属的单据类型
    protected String permissionOrderType = "";
    // 最近一次请求的地址
    private String eventCode = "";
    /**
     * Response type for the createByName post, so that handleResult can cast result.getData() to a
     * ProdVO.
     */
    protected Type productType = new TypeToken<HttpResult<ProdVO>>() {
    }.getType();
    @BindView(R.id.pop_main_view)
    protected RelativeLayout pop_main_view;
    protected TipDialog confirmDialog2;

    @Override
    protected void refreshYards() {
        setContentView(R.layout.draweractivity_base_select_product_activity);
    }

    @Override
    protected void initSearchView() {
        // Must be set before the first format call, which happens in updateCartSummary from
        // initData.
        priceFormat.setRoundingMode(RoundingMode.HALF_UP);
        title_txt.setText(getString(R.string.select_product));
        amt_log.setText(CurrencySymbols.getCurrencySymbol(activity));

        // The base setup runs before the badge is built, and the badge must exist before
        // updateCartSummary reads it in initData.
        super.initSearchView();
        initBadgeView();

        // In strict mode the submit bar is hidden and list rows cannot be swiped.
        if (ownerVO.getOwnerBizVO().isStrictModeFlag()) {
            ll_submit.setVisibility(View.GONE);
            ((SwipeListView) this.lv_data).setCanSwipeFlag(false);
        }

        // An empty or missing barcode leaves searchBarcode unchanged.
        String barcode = getIntent().getStringExtra("barcode");
        if (!TextUtils.isEmpty(barcode)) {
            searchBarcode = barcode;
        }

        order = AppDataCache.getInstance().getOrder();
        orderProductFlags = (OrderProductFlags) getIntent().getSerializableExtra("orderProductFlags");
        fromTag = getIntent().getStringExtra("from");
        createMode = true;
        // Any state other than "edit", including none, keeps create mode.
        String state = getIntent().getStringExtra("state");
        if ("edit".equals(state)) {
            createMode = false;
        }
        // Refund screens also accept the amount-view permission of the return order type; other
        // screens rely only on the price permissions. INVISIBLE keeps the layout space of the
        // total row, unlike GONE.
        if ("salesRefund".equals(fromTag) || "purchaseRefund".equals(fromTag)) {
            boolean permission = doSearch("salesRefund".equals(fromTag) ? "biz:salesreturn" : "biz:purchasereturn");
            if (permission || hasPricePermission()) {
                totalPriceTv.setVisibility(View.VISIBLE);
                select_product_je.setVisibility(View.VISIBLE);
                amt_log.setVisibility(View.VISIBLE);
                ((ProductListAdapter) listAdapter).setShowPrice(true);
            } else {
                totalPriceTv.setVisibility(View.INVISIBLE);
                select_product_je.setVisibility(View.INVISIBLE);
                amt_log.setVisibility(View.INVISIBLE);
                ((ProductListAdapter) listAdapter).setShowPrice(false);
            }
        } else {
            if (hasPricePermission()) {
                totalPriceTv.setVisibility(View.VISIBLE);
                select_product_je.setVisibility(View.VISIBLE);
                amt_log.setVisibility(View.VISIBLE);
                ((ProductListAdapter) listAdapter).setShowPrice(true);
            } else {
                totalPriceTv.setVisibility(View.INVISIBLE);
                select_product_je.setVisibility(View.INVISIBLE);
                amt_log.setVisibility(View.INVISIBLE);
                ((ProductListAdapter) listAdapter).setShowPrice(false);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so it already holds the class name during base creation;
        // it also prefixes the click tags in openProductActivity and tags the createByName
        // request.
        flavor = BaseSelectProductActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupSlideViews(String[] filterArray) {
        super.setupSlideViews(filterArray);
        // The state filter is not offered here; if it was the only filter, the whole slide panel
        // is hidden.
        slideSelectView.removeSlideView(getResources().getString(R.string.state));
        if (slideSelectView.getSlideViewMap().size() == 0) {
            slideSelectView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs all four price checks against getOrderType2, then keeps the sales pair when fromTag
     * contains "sales" and the purchase pair when it contains "purchase". Either view or update
     * permission is enough. For example, "salesRefund" takes the sales branch. A tag containing
     * neither word yields false.
     */
    protected boolean hasPricePermission() {
        boolean canScrollToPendingPosition = false;
        boolean readBizPrice = PermissionChecker.checkPermission(activity, getOrderType2(), gson, "biz:prod:view:purchasePrice", "", false, false, false, "", "");
        boolean updateBizPrice = PermissionChecker.checkPermission(activity, getOrderType2(), gson, "biz:prod:update:purchasePrice", "", false, false, false, "", "");
        boolean readSalesPrice = PermissionChecker.checkPermission(activity, getOrderType2(), gson, "biz:prod:view:salesPrice", "", false, false, false, "", "");
        boolean updateSalesPrice = PermissionChecker.checkPermission(activity, getOrderType2(), gson, "biz:prod:update:salesPrice", "", false, false, false, "", "");
        if ((fromTag.contains("sales"))) {
            canScrollToPendingPosition = readSalesPrice || updateSalesPrice;
        } else if (fromTag.contains("purchase")) {
            canScrollToPendingPosition = readBizPrice || updateBizPrice;
        }
        return canScrollToPendingPosition;
    }

    /**
     * 判断是否有查看金额权限
     *
     * @return 是否有查看金额权限
     */
    private boolean doSearch(String s) {
        // Appends ":view:amt" to the prefix, so "biz:salesreturn" is checked as
        // "biz:salesreturn:view:amt" under permissionOrderType, which is empty unless assigned
        // elsewhere.
        return PermissionChecker.checkPermission(activity, permissionOrderType, gson, s + ":view:amt", "", false, false, false, "", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            dismissSearch();
            if (data != null && data.getSerializableExtra("productModle") != null) {
                ProdVO prodVO = (ProdVO) data.getSerializableExtra("productModle");
                // A product without an id is opened as "0".
                String productId = prodVO.getId() == null ? "0" : String.valueOf(prodVO.getId());

                openProductActivity(productId);
            }
        } else if (4 == requestCode && Activity.RESULT_OK == resultCode) {

            if (data != null) {

                // The order was put into the cache before the product screen opened, so reloading
                // it here picks up any lines changed there before the badge and total are redrawn.
                order = AppDataCache.getInstance().getOrder();
                updateCartSummary();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    protected boolean acceptsEventCode(String eventCode) {
        // The code is stored because handleResult receives only the result; createByName replies
        // are accepted on top of whatever the base accepts.
        this.eventCode = eventCode;
        return super.acceptsEventCode(eventCode) || eventCode.contains("/prod/createByName");
    }


    @Override
    protected void handleResult(HttpResult result) {
        Log.e("ch_product", "---eventCode == " + eventCode);
        if (eventCode.contains("/prod/createByName")) {
            ProdVO prodVO = (ProdVO) result.getData();

            // A reply with no positive id is ignored, so nothing is added and no screen opens.
            if (prodVO != null && prodVO.getId() != null && prodVO.getId() > 0) {
                addProductToList(prodVO);
            }
        } else {
            super.handleResult(result);
        }
    }


    @OnClick({R.id.left_cart, R.id.productSubmit})
    protected void productListClickExtend(View v) {
        // Repeated taps on the same view id are dropped before either action runs.
        if (screenHelper.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.productSubmit:
                finishWithOrder();
                break;
            case R.id.left_cart:
                showClearCartDialog(getString(R.string.sure_clear_shopping_car));
                break;
        }
    }

    @Override
    protected void onSelectItem(int i) {
        ProdListVO prodListVO = dataList.get(i);
        // Unavailable products only produce a toast and never open a product screen.
        if (prodListVO.isAvailable()) {
            String productId = String.valueOf(prodListVO.getId());
            openProductActivity(productId);
        } else {
            ToastUtil.showToast(activity, getString(R.string.order_product_disable));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Settings are stored as strings; only the exact text "true" enables a flag, and a missing
        // value gives false.
        specFlag = "true".equals(SpUtil.getString(activity, "specFlag"));
        colorFlag = "true".equals(SpUtil.getString(activity, "colorFlag"));
        specUnifyFlag = "true".equals(SpUtil.getString(activity, "specUnifyFlag"));
        colorUnifyFlag = "true".equals(SpUtil.getString(activity, "colorUnifyFlag"));
        // Runs after the base data setup, with the order already loaded by initSearchView.
        updateCartSummary();
    }

    @Override
    protected void hasDefaultPositions() {
        // Strict mode skips the base default positioning entirely.
        if (!ownerVO.getOwnerBizVO().isStrictModeFlag()) {
            super.hasDefaultPositions();
        }
    }

    /**
     * 初始化购物车数量角标
     */
    private void initBadgeView() {
        badgeView = new QBadgeView(activity);
        badgeView.a(ll_chart);
        badgeView.b(Color.RED);
        badgeView.c(Color.WHITE);
        badgeView.b(false);
    }

    /**
     * Builds the intent for a product screen and, as a side effect, puts the current order into
     * AppDataCache so that screen can work on it. No target class is set here; subclasses add it.
     */
    protected Intent onFavoriteToggle(String productId) {
        Intent intent = new Intent();
        intent.putExtra("productId", productId);
        AppDataCache.getInstance().setOrder(order);
        intent.putExtra("orderProductFlags", orderProductFlags);

        return intent;
    }

    private void openProductActivity(String productId) {
        String clickTag = flavor + productId;
        // The guard key combines flavor and product id, e.g. "BaseSelectProductActivity12", so
        // repeated opens of the same product are filtered by key.
        boolean antiShakeEnable = screenHelper.isFastClick(clickTag);

        Log.e("ch_test", "--- antiShakeEnable == " + antiShakeEnable + ", clickTag == " + clickTag);

        if (antiShakeEnable) {
            return;     // 避免狂点
        }

        Activity currentAct = ActivityHolder.getInstance().getActivity();

        // If the activity held by ActivityHolder is already an order product screen, no second one
        // is started on top of it.
        if (currentAct != null && currentAct instanceof BaseOrderProductActivity2) {

            return ;    // 避免多界面叠加
        }

         // Request code 4 routes the result to the order-reload branch of onActivityResult.
         startActivityForResult(onFavoriteToggle(productId), 4);


    }

    @Override
    protected void onSearchCode(String code, boolean hasProduct) {
        // A known code opens its product detail; an unknown one is sent to the server to create a
        // product with that name.
        if (hasProduct) {
            openProductDetail(code, true);
        } else {
            createProductByName(code);
        }
    }

    /**
     * 无法获取到产品时候
     * 如果不存在产品，就按照名称创建一个新产品
     */
    private void createProductByName(String productName) {
        // Needs a non-null order, because the new product's warehouse id is taken from it.
        refreshList();
        ProdNameVO prodNameVO = new ProdNameVO();
        prodNameVO.setName(productName);
        prodNameVO.setProdWHId(order.getProdWHId());
        String param = gson.toJson(prodNameVO);

        // The reply comes back through handleResult, which matches it by the "/prod/createByName"
        // event code.
        httpClient.postJson("/prod/createByName", param, productType, flavor);
    }

    /**
     * 创建产品成功，添加到列表中
     */
    private void addProductToList(ProdVO prodVO) {
        ProdListVO prodListVO = new ProdListVO();
        // The id is copied only when it is positive, while the name and availability are always
        // copied.
        if (prodVO != null && prodVO.getId() != null && prodVO.getId() > 0) {
            prodListVO.setId(prodVO.getId());
        }
        prodListVO.setName(prodVO.getName());
        prodListVO.setAvailable(prodVO.isAvailable());
        // The new product goes to the top of the list and its screen is opened right away with the
        // same id.
        dataList.add(0, prodListVO);
        updateListVisibility();
        openProductActivity(String.valueOf(prodVO.getId()));
    }

    /**
     * 保存单据并返回
     */
    private void finishWithOrder() {
        // Writes the order back to the cache so the caller can read it after the RESULT_OK with an
        // empty intent.
        AppDataCache.getInstance().setOrder(order);
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pop_main_view != null) {
            pop_main_view.clearAnimation();
        }
    }


    /**
     * Process orders keep their lines in inDetails, and all other orders keep them in details. On
     * confirm, the process list is cleared in place, while for the others a new empty list
     * replaces the old one; in both cases the badge and total are then redrawn.
     */
    private void showClearCartDialog(String title) {
        /*
         * 判断条件
         * 当前是添加订单的状态
         * 产品列表不能为空
         * 单据缓存不能空
         * 单据明细不能为空
         * 当前页面没有dialog正在显示
         * 可满足弹出弹框提示条件
         */

        if (createMode && !dataList.isEmpty() && null != order
                && (("process".equals(fromType) ? !ValueUtil.isEmptyList(order.getInDetails()) : !ValueUtil.isEmptyList(order.getDetails())))
                && (null == alertDialog || !alertDialog.isShowing())) {
            // Built once and reused, so the listener always sees the current order field.
            if (null == confirmDialog2) {
                confirmDialog2 = new TipDialog(activity).setListener(new TipDialog.TipCallback() {

                    @Override
                    public void onTipResult(Dialog dialog, boolean confirm, String noRemindThisYearFlag) {
                        if (confirm) {
                            if ("process".equals(fromType)) {
                                order.getInDetails().clear();
                            } else {
                                order.setDetails(new ArrayList<OrderDetailVO>());
                            }
                            updateCartSummary();
                        }
                        confirmDialog2.dismiss();
                    }

                });
            }
            if (!confirmDialog2.isShowing()) {
                confirmDialog2.show();
                // The text is set after show.
                confirmDialog2.setTipText(title);
            }
        }
    }

    /**
     * Supplies the lines that updateCartSummary counts and sums; here they are the order's details
     * as stored, so overriding this changes what the badge and total cover.
     */
    protected List<OrderDetailVO> applyDefaultSort() {
        return order.getDetails();
    }

    /**
     * The badge counts detail lines, not quantities. A total already cached on the order is shown
     * as is; otherwise it is summed and cached. For example, lines of 2 × 3.50 and 1 × 1.25 give
     * 8.25.
     */
    private void updateCartSummary() {
        if (null != order) {
            List<OrderDetailVO> detailVOList = applyDefaultSort();
            if (null != detailVOList && !detailVOList.isEmpty()) {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.a(String.valueOf(detailVOList.size()));

                // Once a total is cached, it is reused here without recomputing the lines.
                if (order.getLocalTotalProductAmt() != null) {
                    totalPriceTv.setText(priceFormat.format(order.getLocalTotalProductAmt()));
                } else {
                    BigDecimal totalPrice = BigDecimal.ZERO;
                    BigDecimal priceTemp = BigDecimal.ZERO;
                    for (OrderDetailVO vo : detailVOList) {
                        // With the formula flag on, each line's amount comes from
                        // FormulaCalculator. For example, quantity 3 with unit rate 12 passes 36,
                        // and with rate 0 it passes 3.
                        if (orderProductFlags.isCustFormulaFlag()) {
                            // A positive unit rate scales the used quantity into the base unit,
                            // as the order screens do; otherwise it is the used quantity.
                            priceTemp = vo.getUnitRate().compareTo(BigDecimal.ZERO) > 0
                                    ? vo.getLocalUseQty().multiply(vo.getUnitRate()) : vo.getLocalUseQty();
                            FormulaCalculator.calculateFormula(vo, priceTemp, orderProductFlags, false, true);
                            // Reads the formula amount from the line after calculateFormula has
                            // run on it.
                            totalPrice = totalPrice.add(vo.getLocalFormulaAmount());
                        } else {
                            totalPrice = totalPrice.add(vo.getLocalUseQty().multiply(vo.getUnitPrice()));
                        }

                    }
                    totalPriceTv.setText(priceFormat.format(totalPrice));
                    order.setLocalTotalProductAmt(totalPrice);
                }
            } else {
                badgeView.setVisibility(View.INVISIBLE);
                // An empty cart also resets the cached total, so the next non-empty summary
                // recomputes it.
                order.setLocalTotalProductAmt(BigDecimal.ZERO);
                totalPriceTv.setText("0.00");
            }
        }
    }

}
