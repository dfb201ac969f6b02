/*
 * Hosts a product screen with two tabs that share one container, a detail fragment and a group
 * fragment, which are shown and hidden rather than recreated. Both fragments reach the shared
 * product object, the permission checker and the title switch through the ProdDetailHost methods,
 * and prodData is the single object they both edit. Switching tabs first has the outgoing fragment
 * save its data into prodData and recompute derived prices, and only then shows the target
 * fragment. The header buttons change icon and visibility by tab and permission, and onDestroy
 * records how long the screen stayed open since the last resume.
 */
package com.dorbelia.mobile.activity.product;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.prod.ProdBeanConvertManager;
import com.dorbelia.mobile.bean.prod.ProdVOSubmit;
import com.dorbelia.mobile.fragment.prod.ProductDetailFragment;
import com.dorbelia.mobile.fragment.prod.ProductGroupFragment;
import com.dorbelia.mobile.utility.ToastUtils;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.permission.callback.ProdDetailHost;
import com.dorbelia.mobile.utility.permission.PermissionChecker;
import com.dorbelia.mobile.utility.StatisticsUtils;
import com.dorbelia.mobile.view.StatusBarUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 产品模块:产品详情
 */
public class ProductDetailActivity
        extends android.support.v4.app.FragmentActivity
        implements View.OnClickListener, ProdDetailHost {

    /**
     * These views are assigned by ProductDetailActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate.
     */
    @BindView(R.id.ll_back_img)
    LinearLayout ll_back_img;
    @BindView(R.id.ig_commit)
    ImageView ig_commit;
    @BindView(R.id.ig_print)
    ImageView ig_print;
    @BindView(R.id.tv_prod_detail)
    TextView tv_prod_detail;
    @BindView(R.id.tv_prod_group)
    TextView tv_prod_group;

    @BindView(R.id.ll_switch_title)
    LinearLayout ll_switch_title;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private Context context;

    /**
     * 编辑:true
     */
    private boolean isEdit;
    /**
     * Print visibility follows this copy of isEdit, which initView sets from isEdit.
     */
    private boolean isEditMode;

    private String from = "";
    /**
     * A from extra equal to this tag marks a sub-product screen, which changes the title and hides
     * the tab switch.
     */
    private final String subTag = "Sub";

    /**
     * Time of the latest onResume; onDestroy measures the stay time from it.
     */
    private long resumeTime;

    private ProductDetailFragment detailFragment;
    private ProductGroupFragment groupFragment;

    /**
     * Tab ids shared by currentTab, switchTab and showFragment; switchTab ignores any other value.
     */
    private final int detailMode = 11;
    private final int groupMode = 12;
    private CallThrottle clickDebouncer = new CallThrottle();
    private int currentTab = detailMode;

    /**
     * Formats prices with up to six decimals and no trailing zeros, so 2.50 becomes "2.5". With
     * HALF_UP, which onCreate sets, 0.12345678 becomes "0.123457".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.######");
    private PermissionChecker permissions = new PermissionChecker();

    private ProdVOSubmit prodData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        priceFormat.setRoundingMode(RoundingMode.HALF_UP);
        super.onCreate(savedInstanceState);

        //适配状态栏侵占式问题
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_frag_prod_detail);
        ButterKnife.bind(this);

        context = this;
        // readIntent must run before initView, which uses isEdit and from to pick the title and
        // the print visibility.
        readIntent();
        adjustHeader();
        initView();
    }

    public void adjustHeader() {
        /* 头部 */
        RelativeLayout rl_header = (RelativeLayout) findViewById(R.id.rl_header);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        // Adds the status bar height to the header height; for example, a 144 px header on a
        // device with a 72 px status bar becomes 216 px. setLayoutParams makes the view apply the
        // change.
        rl_header.getLayoutParams().height += statusBarHeight;
        rl_header.setLayoutParams(rl_header.getLayoutParams());
    }

    /**
     * 读取Extra
     */
    private void readIntent() {
        //是否编辑
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        //来源
        from = getIntent().getStringExtra("from");
    }

    /**
     * 初始化View
     */
    protected void initView() {
        tv_prod_detail.setOnClickListener(this);
        tv_prod_group.setOnClickListener(this);
        ig_print.setOnClickListener(this);
        ig_commit.setOnClickListener(this);
        ll_back_img.setOnClickListener(this);
        // Edit mode uses the product-detail title. Otherwise a from of "Sub" picks the
        // add-sub-product title, and anything else, including null, picks the add-product title.
        String title = isEdit ? getString(R.string.product_detail) : subTag.equals(from) ? getString(R.string.product_add_sub) : getString(R.string.product_add);
        tv_title.setText(title);

        isEditMode = isEdit;
        updatePrintVisibility();

        //Fragment Content内容
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        // Fragments found by tag are the ones the fragment manager restored after the activity was
        // recreated, and they are reused instead of being added again.
        Fragment f = fm.findFragmentByTag("message");
        detailFragment = (ProductDetailFragment) fm.findFragmentByTag("detail");
        groupFragment = (ProductGroupFragment) fm.findFragmentByTag("group");
        fragmentTransaction.remove(f);
        // A restored "message" fragment takes over fl_content. Otherwise a restored detail
        // fragment is shown with the group fragment hidden, and when nothing was restored,
        // showFragment builds the detail tab.
        if (f != null) {
            fragmentTransaction.replace(R.id.fl_content, f);
            fragmentTransaction.commit();
        } else if (detailFragment != null) {
            // Restored fragments are reused, and the screen opens on the detail tab.
            FragmentTransaction restoreTransaction = fm.beginTransaction().show(detailFragment);
            if (groupFragment != null) {
                restoreTransaction.hide(groupFragment);
            }
            restoreTransaction.commit();
        } else {
            showFragment(detailMode);
        }
    }

    private void switchTab(int index) {
        switch (index) {
            case detailMode:
                showFragment(detailMode);
                break;
            case groupMode:
                showFragment(groupMode);
                break;
        }
    }

    private void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Leaving the group tab, the group fragment first writes its data into prodData. Then the
        // first unit of the first dimension receives copies of the BOM sale and purchase price
        // lists.
        if (index == detailMode) {
            // 切换详情之前，保存分组数据
            if (groupFragment != null) {
                groupFragment.saveProduct();
                try {
                    // data is the same object as prodData, not a copy.
                    ProdVOSubmit data = prodData;
                    // 在详情模块同步组合模块默认规格的属性数据
                    ProdBeanConvertManager.getInstance().deepCopyPriceList(prodData.getProdDimList().get(0).getProdDimUnitList().get(0),
                            data.getBomSalePriceList(), data.getBomPurchasePriceList());
                    // 如果是多单位产品，让单位价格对齐
                    if (data.isMultiUnitFlag()) {
                        ProdBeanConvertManager.getInstance().sortMoreUnitPrice(data, priceFormat);
                    }
                } catch (Exception e) {
                    // Any failure here, such as a null prodData or an empty dimension or unit
                    // list, is printed, and the tab switch still goes ahead.
                    e.printStackTrace();
                }
            }
            // The first visit adds the fragment under its tag, so initView can find it after
            // recreation; later visits only show it.
            if (detailFragment == null) {
                detailFragment = new ProductDetailFragment();
                transaction.add(R.id.fl_content, detailFragment, "detail");
            } else {
                transaction.show(detailFragment);
            }
            if (groupFragment != null) {
                transaction.hide(groupFragment);
            }
            currentTab = detailMode;
        } else if (index == groupMode) {
            // 切换分组之前，保存详情数据
            if (detailFragment != null) {
                // Leaving the detail tab, its edits are saved into prodData and the BOM sum price
                // is set before the group fragment reads prodData.
                detailFragment.saveDetailData();
                ProdBeanConvertManager.getInstance().setBomSumPrice(prodData);
            }
            if (groupFragment == null) {
                groupFragment = new ProductGroupFragment();
                transaction.add(R.id.fl_content, groupFragment, "group");
            } else {
                transaction.show(groupFragment);
                // A returning group fragment reloads prodData, rebuilds its views and recalculates
                // its prices, so it shows edits made on the detail tab.
                groupFragment.loadProductData();
                groupFragment.setupViews(null);
                groupFragment.recalculatePrices(false);
            }
            if (detailFragment != null) {
                transaction.hide(detailFragment);
            }
            currentTab = groupMode;
        }
        // commitAllowingStateLoss lets the switch commit even after the activity state has been
        // saved, at the cost of losing it if that saved state is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        resumeTime = System.currentTimeMillis();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The back key goes to the detail fragment's back handling on either tab, instead of
        // closing the activity directly.
        detailFragment.onBackClicked();
    }

    /**
     * 记录页面停留时长
     */
    @Override
    protected void onDestroy() {
        // Stay time is reported in whole seconds, so 65400 ms since the last resume is reported as
        // 65.
        long time = System.currentTimeMillis() - resumeTime;
        // 模块编号
        String mod_addr_prod = getResources().getString(R.string.stock_detail);
        StatisticsUtils.recordPageStay(context, time / 1000, mod_addr_prod, mod_addr_prod, 6);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks on the same view id are dropped.
        if (clickDebouncer.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back_img: {
                detailFragment.onBackClicked();
                break;
            }
            case R.id.tv_prod_detail: {
                // currentTab changes before the two update calls because both read it to pick
                // their state; showFragment then sets it again.
                currentTab = detailMode;
                tv_prod_group.setTextColor(getResources().getColor(R.color.white_font_bg));
                tv_prod_group.setBackgroundResource(R.drawable.prod_right_click_button);
                tv_prod_detail.setTextColor(getResources().getColor(R.color.blue_word));
                tv_prod_detail.setBackground(getResources().getDrawable(R.drawable.left_button_null_click_white_shape));
                updatePrintVisibility();
                updateCommitVisibility();
                switchTab(detailMode);
                break;
            }
            case R.id.tv_prod_group: {
                // Opening the group tab needs create or edit permission. Without either, a toast
                // shows and the tab stays as it was.
                if (permissions.canCreate() || permissions.canEdit()) {
                    currentTab = groupMode;
                    tv_prod_detail.setTextColor(getResources().getColor(R.color.white_font_bg));
                    tv_prod_detail.setBackgroundResource(R.drawable.prod_left_click_button);
                    tv_prod_group.setTextColor(getResources().getColor(R.color.blue_word));
                    tv_prod_group.setBackground(getResources().getDrawable(R.drawable.right_button_null_click_white_shape));
                    updatePrintVisibility();
                    updateCommitVisibility();
                    switchTab(groupMode);
                } else {
                    ToastUtils.show(this, getString(R.string.permission_add_sub));
                }
                break;
            }
            case R.id.ig_print: {
                // Print acts only on the detail tab, which matches updatePrintVisibility hiding
                // the icon on the group tab.
                if (currentTab == detailMode) {
                    detailFragment.print();
                }
                break;
            }
            case R.id.ig_commit: {
                // The same button saves on the detail tab and opens the sub-product picker on the
                // group tab, matching the icon that updateCommitVisibility sets.
                if (currentTab == detailMode) {
                    detailFragment.save();
                } else if (currentTab == groupMode) {
                    groupFragment.openSubProductPicker();
                }
                break;
            }
        }
    }

    @Override
    public void showSwitchTitle(boolean notSub) {
        // For a sub-product the plain title shows and the tab switch is hidden. Otherwise, notSub
        // true shows the switch in place of the title, and false shows the title.
        tv_title.setVisibility(!isSub() && notSub ? View.GONE : View.VISIBLE);
        ll_switch_title.setVisibility(isSub() || !notSub ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getFragmentCount() {
        // Counts the fragments created so far, giving 0, 1 or 2.
        int size = 0;
        size += detailFragment != null ? 1 : 0;
        size += groupFragment != null ? 1 : 0;
        return size;
    }

    @Override
    public void setPermissionChecker(PermissionChecker p) {
        // The commit button is refreshed at once, because its visibility depends on these
        // permissions.
        permissions = p;
        updateCommitVisibility();
    }

    @Override
    public PermissionChecker getPermissionChecker() {
        return permissions;
    }

    @Override
    public ProdVOSubmit getProdData() {
        return prodData;
    }

    @Override
    public void setProdData(ProdVOSubmit d) {
        prodData = d;
    }

    private void updatePrintVisibility() {
        if (currentTab == detailMode) {
            // Print appears on the detail tab only when an existing product is being edited, and
            // never on the group tab.
            ig_print.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        } else if (currentTab == groupMode) {
            ig_print.setVisibility(View.GONE);
        }
    }

    private void updateCommitVisibility() {
        if (currentTab == detailMode) {
            ig_commit.setImageDrawable(getResources().getDrawable(R.mipmap.v26_icon_order_goods_save));
            // On the detail tab the save icon shows only with save permission.
            ig_commit.setVisibility(permissions.canSave() ? View.VISIBLE : View.GONE);
        } else if (currentTab == groupMode) {
            ig_commit.setImageDrawable(getResources().getDrawable(R.mipmap.v26_icon_order_add));
            // 编辑时需要编辑权限，新建时需要新增或编辑权限
            if (isEdit) {
                ig_commit.setVisibility(permissions.canEdit() ? View.VISIBLE : View.GONE);
            } else {
                ig_commit.setVisibility(permissions.canEdit() || permissions.canCreate() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * @return 判断当前单据是否是子产品
     */
    private boolean isSub() {
        return subTag.equals(from);
    }

}
