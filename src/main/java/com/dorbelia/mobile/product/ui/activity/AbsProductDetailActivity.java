/*
 * Hosts the product detail and product group tabs as two fragments in R.id.fl_content and switches
 * between them by showing one and hiding the other. Before either tab is shown, the tab being left
 * is told to save, so the incoming tab reloads from current data. The shared view model publishes
 * a ProdDisplayConfig; the activity keeps it to gate the group tab and passes it to the binding
 * for the bottom buttons. Binding callbacks, the back key and activity results all go through here
 * to the fragments, and the detail fragment decides when the screen closes.
 */
package com.dorbelia.mobile.product.ui.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.product.model.ProdDisplayConfig;
import com.dorbelia.mobile.product.ui.editor.ProductDetailFragment;
import com.dorbelia.mobile.product.ui.editor.ProductGroupFragment;
import com.dorbelia.mobile.product.ui.viewbinding.AbsProductDetailActivityViewBinding;
import com.dorbelia.mobile.product.viewmodel.ProdDetailViewModel;
import com.dorbelia.mobile.utility.ToastUtil;

/**
 * 产品模块:新增/编辑产品（产品详情 + 组合产品两个页签）
 * Extras: "isEdit" and "id" (edit an existing product), "from" ("Sub" for a sub-product),
 * "result"/"resultLocation"/"resultsTip" (a scanned code to start a new product with).
 * The two fragments share ProdDetailViewModel; the detail fragment loads and saves the product.
 */
public class AbsProductDetailActivity extends BaseHttpActivity implements AbsProductDetailActivityViewBinding.DetailListener {

    /**
     * Tab ids passed to showFragment and binding.setMode; currentTab holds the last one shown and
     * onAdd branches on it.
     */
    private final int detailMode = 11;
    private final int groupMode = 12;

    private AbsProductDetailActivityViewBinding binding;
    private ProdDetailViewModel viewModel;
    private ProductDetailFragment detailFragment;
    private ProductGroupFragment groupFragment;
    /**
     * Stays null until the view model first emits, and onProdGroupSelected treats null as
     * permission granted.
     */
    private ProdDisplayConfig permissions;

    private boolean isEdit;
    private String from = "";
    private int currentTab = detailMode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        flavor = AbsProductDetailActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);

        isEdit = getIntent().getBooleanExtra("isEdit", false);
        // Is null when the extra is absent, replacing the "" default, and is passed to configure
        // either way.
        from = getIntent().getStringExtra("from");

        binding = AbsProductDetailActivityViewBinding.newInstance(this).configure(isEdit, from);
        setContentView(binding.getLayoutId());
        binding.bindToActivity(this);
        binding.onReady();
        binding.updateTitleVisibility(isEdit);

        // 详情页签发布的权限决定底部按钮
        viewModel = ViewModelProviders.of(this).get(ProdDetailViewModel.class);
        // Bound to this activity's lifecycle; every emission replaces the stored permissions and
        // re-applies them to the binding.
        viewModel.getStockModel().observe(this, new Observer<ProdDisplayConfig>() {
            @Override
            public void onChanged(@Nullable ProdDisplayConfig config) {
                permissions = config;
                binding.setPermissions(config);
            }
        });

        // 重建时取回系统恢复的页签，避免重复添加
        detailFragment = (ProductDetailFragment) getSupportFragmentManager().findFragmentByTag("detail");
        groupFragment = (ProductGroupFragment) getSupportFragmentManager().findFragmentByTag("group");
        // No restored detail fragment means a first launch, so the detail tab is added. Otherwise
        // the visible tab is read back, for example a restored, unhidden group fragment gives
        // currentTab = 12.
        if (detailFragment == null) {
            showFragment(detailMode);
        } else {
            currentTab = (groupFragment != null && !groupFragment.isHidden()) ? groupMode : detailMode;
            binding.setMode(currentTab);
        }
    }

    /**
     * Builds a single transaction. A fragment is added with its tag on first use so the tag lookup
     * in onCreate finds it after recreation; later it is reloaded and shown instead. Any index
     * other than the two modes leaves the transaction empty but still updates currentTab and the
     * binding mode.
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (index == detailMode) {
            // 切换详情之前，保存分组数据
            if (groupFragment != null) {
                // Runs before detailFragment.reloadData so the reloaded detail sees the group
                // edits.
                groupFragment.saveGroup();
            }
            if (detailFragment == null) {
                detailFragment = new ProductDetailFragment();
                transaction.add(R.id.fl_content, detailFragment, "detail");
            } else {
                detailFragment.reloadData();
                transaction.show(detailFragment);
            }
            if (groupFragment != null) {
                transaction.hide(groupFragment);
            }
        } else if (index == groupMode) {
            // 切换分组之前，保存详情数据
            if (detailFragment != null) {
                // Runs before groupFragment.reloadGroup so the group tab works with the latest
                // detail draft.
                detailFragment.commitDraft();
            }
            if (groupFragment == null) {
                groupFragment = new ProductGroupFragment();
                transaction.add(R.id.fl_content, groupFragment, "group");
            } else {
                groupFragment.reloadGroup();
                transaction.show(groupFragment);
            }
            if (detailFragment != null) {
                transaction.hide(detailFragment);
            }
        }
        currentTab = index;
        binding.setMode(index);
        // Lets a switch go through even after state has been saved, at the cost of losing it if
        // the activity is then recreated.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择的结果由宿主转交给详情页签
        if (detailFragment != null) {
            detailFragment.forwardResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key takes the same path as the toolbar back button.
        onBack();
    }

    @Override
    protected boolean acceptsEventCode(String eventCode) {
        return false;
    }

    @Override
    protected void handleResult(HttpResult httpResult) {
    }

    /***************** DetailListener **************/

    @Override
    public void refreshYards() {
        // Showing the detail tab again also saves the group tab and reloads detail data.
        showFragment(detailMode);
    }

    @Override
    public void onProdGroupSelected() {
        // 编辑组合需要新增或编辑权限
        if (permissions == null || permissions.canCreate || permissions.canUpdate) {
            showFragment(groupMode);
        } else {
            ToastUtil.showToast(this, getString(R.string.permission_add_sub));
        }
    }

    @Override
    public void onBack() {
        // The detail fragment decides whether to leave; finish is reached only while no detail
        // fragment exists.
        if (detailFragment != null) {
            detailFragment.handleBack();
        } else {
            finish();
        }
    }

    @Override
    public void onPrint() {
    }

    @Override
    public void onAdd() {
        if (currentTab == detailMode) {
            // detailFragment is not null-checked here; onCreate always sets it before any click
            // can arrive.
            detailFragment.saveProduct();
        } else if (groupFragment != null) {
            groupFragment.openSubProductPicker();
        }
    }

    @Override
    public void onCopy() {
        // 复制新增：清除产品身份后作为新产品编辑
        detailFragment.discardDraft();
        binding.applyCreateMode(false);
    }
}
