/*
 * Screen for creating a product category or editing one, and for choosing its parent from a
 * browsable category tree. The activity is in edit mode when an existing category arrives in the
 * intent, and in create mode otherwise; a parent passed in is only a starting point. After the
 * views are set up, the ancestor trail is fetched and restored into the tree layout, which also
 * fixes the parent label shown above the form. Tapping submit validates the name and posts a
 * create or an update request; an update that moves the category to another parent first asks for
 * confirmation.
 */
package com.dorbelia.mobile.product.ui.activity;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.prod.ProdTypeVO;
import com.dorbelia.mobile.bean.prod.ProdTypeVOSubmit;
import com.dorbelia.mobile.http.HttpApi;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.utility.DialogUtils2;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.compat.ProdRemarkEditTextCompat;
import com.dorbelia.mobile.view.productTypeLayout.AllTypeFactory;
import com.dorbelia.mobile.view.productTypeLayout.ProductTypeIndicator;
import com.dorbelia.mobile.view.productTypeLayout.ProductTypeLayout;
import com.dorbelia.mobile.view.productTypeLayout.TypeSelectedListener;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.IoMainTransformer;
import com.zalvania.base.http.retrofit.RetrofitManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 商品分类-新建/编辑分类页面
 */
public class ProductTypeActivity extends BaseHttpActivity {
    @BindView(R.id.et_product_name)
    EditText etProductName;

    @BindView(R.id.et_remark)
    ProdRemarkEditTextCompat etRemark;

    @BindView(R.id.fl_product_type_container)
    FrameLayout flProductTypeContainer;

    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;

    @BindView(R.id.tv_top_product_type)
    TextView tvParentProductType;

    @BindView(R.id.layout_product_type_indicator)
    ProductTypeIndicator productTypeIndicator;

    /**
     * Built in code by initFormViews rather than bound, and added into flProductTypeContainer; it
     * reports taps on categories through a TypeSelectedListener.
     */
    ProductTypeLayout productTypeLayout;

    /**
     * Category being edited; null means create mode, which selects the title, the submit branch
     * and the id used for the ancestors request.
     */
    private ProdTypeVO currentProdType;
    /**
     * Parent the new or edited category will sit under; replaced by tree selections and, once the
     * ancestors load, by the last entry of the trail.
     */
    private ProdTypeVO parentProdType;

    /**
     * Intent extra holding the category to edit.
     */
    public static final String KEY_CURRENT_PRODUCT_TYPE = "key_current_prod_type";
    /**
     * Intent extra holding the preselected parent category.
     */
    public static final String KEY_PARENT_PRODUCT_TYPE = "key_parent_prod_type";
    /**
     * Result extra carrying the updated category back to the caller.
     */
    public static final String KEY_PRODUCT_TYPE = "key_prod_type";

    /**
     * Either argument may be null; a null curType opens the screen in create mode, and
     * parentProdType preselects the parent.
     */
    public static Intent createIntent(Context context, ProdTypeVO curType, ProdTypeVO parentProdType) {
        Intent intent = new Intent(context, ProductTypeActivity.class);
        intent.putExtra(KEY_CURRENT_PRODUCT_TYPE, curType);
        intent.putExtra(KEY_PARENT_PRODUCT_TYPE, parentProdType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_type);
        // Views must be bound before initFormViews reads them, and initFormViews must create
        // productTypeLayout before loadAncestors restores a trail into it.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            currentProdType = (ProdTypeVO) getIntent().getSerializableExtra(KEY_CURRENT_PRODUCT_TYPE);
            parentProdType = (ProdTypeVO) getIntent().getSerializableExtra(KEY_PARENT_PRODUCT_TYPE);
        }

        initFormViews();

        loadAncestors();
    }

    /**
     * 初始化界面
     */
    private void initFormViews() {
        setTitleText(getResources().getString(currentProdType == null ? R.string.product_classify_add : R.string.product_classify_edit));

        llSubmit.setVisibility(View.VISIBLE);
        llSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        if (currentProdType != null) {
            etProductName.setText(currentProdType.getName());
            etRemark.setText(currentProdType.getRemark());
        }

        // The layout starts with an empty list; its contents come from restoreTrail once the
        // ancestors request completes.
        this.productTypeLayout = new ProductTypeLayout(
                this,
                new ArrayList<ProdTypeVO>(),
                R.layout.prod_item_create_product_type);
        this.productTypeLayout.setListener(new TypeSelectedListener() {
            @Override
            public void onTypeSelected(int type, ProdTypeVO prodTypeVO) {
                // 层级最多只能选择5层
                if (prodTypeVO.getLevel() >= 5) {
                    // A rejected selection leaves parentProdType unchanged, so the previously
                    // chosen parent is kept.
                    ToastUtil.showToast(ProductTypeActivity.this, getString(R.string.pro_type_selected_large_max));
                } else {
                    if (prodTypeVO != null) {
                        parentProdType = prodTypeVO;
                        // An entry with id 0 gets an empty parent label, matching
                        // showParentProductType.
                        tvParentProductType.setText(parentProdType.getId() == 0 ? "" : parentProdType.getName());
                    }
                }
            }
        });
        if (currentProdType != null) {
            this.productTypeLayout.setExcludedType(currentProdType);
        }
        this.productTypeLayout.bindIndicator(this.productTypeIndicator);
        this.productTypeLayout.setMode(2);
        this.productTypeLayout.setMaxLevel(4);
        flProductTypeContainer.addView(this.productTypeLayout.getRootView());
    }

    /**
     * 显示上级目录名字
     */
    private void showParentProductType() {
        // Shows nothing when there is no parent or the parent has id 0, so a root-level category
        // has an empty label.
        tvParentProductType.setText((null != parentProdType && parentProdType.getId() != 0) ? parentProdType.getName() : "");
    }

    /**
     * 提交
     */
    private void submit() {
        String name = etProductName.getText().toString();
        String remark = etRemark.getText().toString();

        // Checks run in order: empty name, then the character pattern; each failure shows a toast
        // and returns without sending a request.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(activity, getResources().getString(R.string.info_no_null),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // 过滤表情等特殊字符
        if (Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]|[\\x{10000}-\\x{10ffff}\ud800-\udfff]",
                Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(name).find()) {
            // One match anywhere rejects the whole name; the remark is not checked.
            ToastUtil.showToast(activity, getResources().getString(R.string.edit_fine_words));
            return;
        }
        // Create when nothing is being edited; in edit mode, wait until the parent is known, ask
        // first if it differs from the stored parentId, otherwise update directly. Example:
        // editing a category with parentId 3 after picking id 8 goes through confirmUpdate.
        if (currentProdType == null) {
            createProdType(name.trim(), remark);
        } else if (parentProdType == null) {
            // 上级目录加载完成前不能提交
            return;
        } else if (currentProdType.getParentId() != parentProdType.getId()) {
            confirmUpdate(name.trim(), remark);
        } else {
            updateProdType(name.trim(), remark);
        }
    }

    /**
     * 更新上级目录时要提示
     *
     * @param name
     */
    private void confirmUpdate(final String name, final String remark) {
        // updateProdType runs only from the confirm callback, so the request waits on the user's
        // answer.
        String message = getString(R.string.prod_type_change_level,
                parentProdType.getName(),
                parentProdType.getName());
        DialogUtils2.showActionDialog(message, new DialogUtils2.ConfirmCallback() {
            @Override
            public void onConfirm() {
                updateProdType(name, remark);
            }
        });
    }

    /**
     * Fetches the ancestor chain of the edited category, or of the chosen parent in create mode.
     * Example: create mode with parent id 12 requests /prod/type/12/ancestors; with no parent the
     * id is 0. Success and failure both end in showAncestors, failure passing null, and both call
     * saveChanges to pair with refreshList at the start, as the other two requests also do.
     */
    private void loadAncestors() {
        refreshList();
        String prodTypeId = String.valueOf(
                currentProdType == null
                        ? (parentProdType == null ? 0 : parentProdType.getId())
                        : currentProdType.getId());
        RetrofitManager.getInstance()
                .getService(HttpApi.class)
                .fetchProdTypes(
                        UrlUtils.buildAuthUrl(
                                UrlUtils.fillPlaceholder("/prod/type/{prodTypeId}/ancestors", prodTypeId)))
                .compose(IoMainTransformer.ioMain())
                .compose(lifecycleSubject.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new HttpResponseObserver<List<ProdTypeVO>>() {
                    @Override
                    public void onSuccess(List<ProdTypeVO> items) {
                        showAncestors(items);
                        saveChanges();
                    }

                    @Override
                    public void onFailure(Throwable throwable, int responseCode) {
                        showAncestors(null);
                        saveChanges();
                    }
                });
    }

    /**
     * Builds the trail from root to parent: an entry from AllTypeFactory goes first, then the
     * fetched ancestors, then possibly the parent. Example: in edit mode with a failed request and
     * a parent of id 7, the trail is [all, parent 7].
     */
    private void showAncestors(List<ProdTypeVO> ancestors) {
        boolean failed = ancestors == null;
        if (ancestors == null) {
            ancestors = new ArrayList<>();
        }
        ancestors.add(0, AllTypeFactory.create(this));
        // In create mode the fetched ancestors belong to the parent, and when the request failed
        // none were fetched, so the parent itself is appended to finish the trail.
        if ((currentProdType == null || failed) && parentProdType != null && parentProdType.getId() != 0L) {
            ancestors.add(parentProdType);
        }
        // The list always holds at least the prepended entry, so reading its last element below
        // works on an empty or failed response; that element becomes the parent, which lets submit
        // proceed in edit mode.
        this.productTypeLayout.restoreTrail(ancestors);

        // 显示最后一级
        parentProdType = ancestors.get(ancestors.size() - 1);
        showParentProductType();
    }

    /**
     * Requests here go through Retrofit observers, so this hook declines every url.
     */
    @Override
    protected boolean acceptsEventCode(String url) {
        return false;
    }

    @Override
    protected void handleResult(HttpResult result) {

    }

    /**
     * 新建分类
     *
     * @param name   名字
     * @param remark
     */
    private void createProdType(String name, String remark) {
        // Flags default to true for a root-level category; with a parent they are copied from it,
        // and its id is narrowed to int for the request.
        refreshList();
        ProdTypeVOSubmit submit = new ProdTypeVOSubmit();
        submit.setName(name);
        submit.setRemark(remark);
        submit.setCanPurchase(true);
        submit.setCanSale(true);
        submit.setCanShopDisplay(true);
        if (parentProdType != null) {
            submit.setParentId((int) parentProdType.getId());
            submit.setCanPurchase(parentProdType.isCanPurchase());
            submit.setCanSale(parentProdType.isCanSale());
            submit.setCanShopDisplay(parentProdType.isCanShopDisplay());
        }
        MediaType json = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(json, new Gson().toJson(submit));
        RetrofitManager.getInstance()
                .getService(HttpApi.class)
                .postProdType(UrlUtils.buildAuthUrl("/prod/type/create"), requestBody)
                .compose(IoMainTransformer.ioMain())
                .compose(lifecycleSubject.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new HttpResponseObserver<ProdTypeVO>() {
                    @Override
                    public void onSuccess(ProdTypeVO items) {
                        // The screen stays open after success: both inputs are cleared and the
                        // current tree level reloaded, so several categories can be added in a row
                        // under the same parent.
                        saveChanges();
                        ToastUtil.showToast(ProductTypeActivity.this, getString(R.string.warehouse_create_ok));
                        // 新建完成后清空输入框
                        etProductName.setText("");
                        etRemark.setText("");

                        // 重新刷新列表
                        productTypeLayout.reloadCurrent();
                    }

                    @Override
                    public void onFailure(Throwable e, int responseCode) {
                        saveChanges();
                        // The toast shows the throwable's own message.
                        ToastUtil.showToast(ProductTypeActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * 编辑分类
     *
     * @param name   名字
     * @param remark
     */
    private void updateProdType(String name, String remark) {
        // Sends the edited category's id and its purchase, sale, display and used flags unchanged,
        // with the new name, remark and parent; a null parent is sent as id 0.
        refreshList();
        ProdTypeVOSubmit submit = new ProdTypeVOSubmit();
        submit.setId(currentProdType.getId());
        submit.setCanPurchase(currentProdType.isCanPurchase());
        submit.setCanSale(currentProdType.isCanSale());
        submit.setCanShopDisplay(currentProdType.isCanShopDisplay());
        submit.setUsedFlag(currentProdType.isUsedFlag());
        submit.setParentId(parentProdType == null ? 0 : (int) parentProdType.getId());
        submit.setName(name);
        submit.setRemark(remark);

        MediaType json = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(json, new Gson().toJson(submit));
        RetrofitManager.getInstance()
                .getService(HttpApi.class)
                .postProdType(UrlUtils.buildAuthUrl("/prod/type/update"), requestBody)
                .compose(IoMainTransformer.ioMain())
                .compose(lifecycleSubject.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new HttpResponseObserver<ProdTypeVO>() {
                    @Override
                    public void onSuccess(ProdTypeVO items) {
                        ToastUtil.showToast(ProductTypeActivity.this, getString(R.string.warehouse_edit_ok));
                        // Hands the server's updated category back to the caller with RESULT_OK
                        // and closes the screen.
                        Intent intent = new Intent();
                        intent.putExtra(KEY_PRODUCT_TYPE, items);  // <- 修改后的商品分类
                        setResult(RESULT_OK, intent);
                        finish();
                        saveChanges();
                    }

                    @Override
                    public void onFailure(Throwable e, int responseCode) {
                        ToastUtil.showToast(ProductTypeActivity.this, e.getMessage());
                        saveChanges();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The layout exists only after initFormViews; this cancels the layout's own requests,
        // separate from those bound to ON_DESTROY above.
        if (this.productTypeLayout != null) {
            this.productTypeLayout.cancelRequests();
        }
    }
}
