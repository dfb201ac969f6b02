/*
 * Shows and edits the print settings for one order type, which `printType` selects, and saves them
 * to the server. `onCreate` binds the views and runs `shutdownExecutor`, which rebuilds
 * `excludedFlags` from the intent, and then `cancelUpload`, which sets the title and visibility
 * and requests the settings list. `handleResult` picks the matching `OwnerPrintParamVO`, caches it
 * and fetches display names for custom template files before `refreshPrintSettings` continues.
 * `onSettingsLoaded` binds switches, text fields and photos to the shared `printParamVO` and
 * `printVO`. The submit and preview buttons both call `uploadSelectedImages`, which copies the
 * screen state into those objects and posts them; `flagEnabled` then decides whether the update
 * result opens the Bluetooth preview or closes the screen.
 */
package com.dorbelia.mobile.activity.me;

import com.dorbelia.mobile.utility.CallThrottle;
import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.pay.PayActivity2;
import com.dorbelia.mobile.activity.print.BasePrintCheckActivity;
import com.dorbelia.mobile.activity.print.BluetoothPrintPreviewActivity;
import com.dorbelia.mobile.activity.product.ShowImageActivity;
import com.dorbelia.mobile.adapter.me.PrintCustomModelAdapter;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.owner.OwnerALLPrintVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintParamVO;
import com.dorbelia.mobile.bean.order2.PageVO;
import com.dorbelia.mobile.bean.print.OwnerPrintCustomVO;
import com.dorbelia.mobile.bean.sys.FileInfoVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.http.HttpApi;
import com.dorbelia.mobile.http.UrlConfig;
import com.dorbelia.mobile.http.UrlUtils;
import com.dorbelia.mobile.permission.PrintPermission;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.photo.ImageLoader;
import com.dorbelia.mobile.view.CustomListView;
import com.dorbelia.mobile.view.SlideSwitch;
import com.dorbelia.mobile.view.dialog.TipDialog;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.IoMainTransformer;
import com.zalvania.base.http.retrofit.RetrofitManager;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Fields used here but not declared in this class, such as `printType`, `printParamVO`, `printVO`,
 * `flagMap`, `flagEnabled`, `keyword`, `pickMode`, `imageItems`, `httpClient` and the `ll_submit`,
 * `sv_view` and `title_txt` views, come from `BasePrintCheckActivity`. The overrides below plug
 * into that base class's load, toggle, photo and upload steps.
 */
public class CompanyPrintSettingActivity2 extends BasePrintCheckActivity {
    /**
     * `printOnClick` checks it with the tapped view's id, so a repeated tap on the same control
     * inside the throttle window is dropped.
     */
    protected CallThrottle clickThrottle = new CallThrottle();

    @BindView(R.id.header_name)
    protected EditText mEditheader_name;

    @BindView(R.id.iv_print_logo)
    protected ImageView mImageLogo;

    @BindView(R.id.iv_imagecode)
    protected ImageView mImageCode;

    @BindView(R.id.header_content)
    protected EditText mEditheader_content;

    @BindView(R.id.ed_headerContentEn)
    protected EditText mEditen_headerContentEn;

    @BindView(R.id.ed_headerContentTypeEn)
    protected EditText mEditen_headerContentTypeEn;

    @BindView(R.id.foot_content)
    protected EditText mEditfoot_content;

    @BindView(R.id.checkheader_header)
    protected SlideSwitch checkheader_header;

    @BindView(R.id.checkheader_foot)
    protected SlideSwitch checkheader_foot;

    @BindView(R.id.print_layout)
    protected LinearLayout print_layout;

    @BindView(R.id.rl_display_paging_header)
    protected RelativeLayout rl_display_paging_header;

    @BindView(R.id.rl_display_paging_foot)
    protected RelativeLayout rl_display_paging_foot;

    @BindView(R.id.ll_non_custom_template)
    protected LinearLayout ll_non_custom_template;

    @BindView(R.id.rl_photo_code_up)
    protected RelativeLayout rl_photo_code_up;

    @BindView(R.id.checkheader_photo_code_up)
    protected SlideSwitch checkheader_photo_code_up;

    @BindView(R.id.rl_set_custom_template)
    protected RelativeLayout rl_set_custom_template;

    @BindView(R.id.ss_set_custom_template)
    protected SlideSwitch ss_set_custom_template;

    @BindView(R.id.view_custom_model_line)
    protected View mCustomModelLineView;

    @BindView(R.id.lv_custom_model_list)
    protected CustomListView mCustomModelListView;

    @BindView(R.id.ll_print_show)
    protected LinearLayout ll_print_show;

    @BindView(R.id.shubottow)
    protected TextView shubottow;

    @BindView(R.id.shutop)
    protected TextView shutop;

    /**
     * Created in `onSettingsLoaded` over the same custom template list held by `printParamVO`, so
     * marking a row in that list shows up after `notifyDataSetChanged`.
     */
    PrintCustomModelAdapter customModelAdapter;

    /**
     * 图像类型（printlogo与imagecode）
     */
    private String imageType;
    /**
     * A value of 0 means no saved logo. `loadPhotos` fills it from the server settings and
     * `onUploadedFiles` fills it after an upload; deleting or picking a new picture resets it to
     * 0. On submit only positive values are copied into `printParamVO`.
     */
    protected long logoPhotoId = 0;
    /**
     * Same rules as `logoPhotoId`, for the code image, which is used whenever `imageType` is not
     * `"printlogo"`.
     */
    protected long codePhotoId = 0;
    /**
     * Created lazily by `showQuickBuyDialog` and reused; cleared in `onDestroy`.
     */
    private TipDialog quickBuyDialog;

    /**
     * The anonymous `TypeToken` subclass keeps the generic argument, so Gson can parse the list
     * response into `HttpResult<OwnerALLPrintVO>` rather than a raw map.
     */
    private Type allPrintType = new TypeToken<HttpResult<OwnerALLPrintVO>>() {
    }.getType();

    /**
     * Response type for the update post, which returns a single `OwnerPrintParamVO`.
     */
    private Type printParamType = new TypeToken<HttpResult<OwnerPrintParamVO>>() {
    }.getType();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Set before `super.onCreate`, so it already holds this value while the base setup runs.
        // Every `httpClient` call below passes it as the last argument.
        flavor = BasePrintCheckActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_check_setting);
        // The `@BindView` fields stay null until this binding runs, so every view access below
        // must come after it.
        ButterKnife.bind(this);

        // Kept as the `Context` for callbacks and anonymous listeners further down.
        activity = this;

        hideKeyboard();
        initStatusBar();

        initViews();
        // Overridden below to reload `excludedFlags` from the intent extra after the base views
        // are built.
        shutdownExecutor();
        // Overridden below. It sets the title and visibility and sends the settings list request,
        // so it must run after the views are bound and initialised.
        cancelUpload();
    }

    @Override
    protected void shutdownExecutor() {
        super.shutdownExecutor();
        // Cleared first so that running this again never leaves entries from an earlier intent.
        excludedFlags.clear();
        // The extra is expected to be a serialized `List`; the raw cast below adds all of its
        // elements.
        Serializable excludedTypes = getIntent().getSerializableExtra("productSelectedTypes");
        if (excludedTypes != null) {
            excludedFlags.addAll((List) excludedTypes);
        }
    }

    @OnClick({R.id.title_back_img, R.id.iv_print_logo, R.id.ll_submit, R.id.iv_imagecode, R.id.print_show})
    protected void printOnClick(View v) {
        // The throttle is keyed on the view id, so quick taps on two different controls are both
        // handled.
        if (!clickThrottle.isFastClick(v.getId())) {
            switch (v.getId()) {
                case R.id.title_back_img:
                    finish();
                    break;
                case R.id.iv_print_logo:
                    // `imageType` tells every later photo callback (pick, upload, delete, view)
                    // whether to act on the logo or on the code image.
                    imageType = "printlogo";
                    // Sets `pickMode` to 0 or 2, depending on whether this image already has an
                    // id, before the menu is shown.
                    preparePhotoPicker();
                    showActionMenu(1);
                    break;
                case R.id.iv_imagecode:
                    imageType = "imagecode";
                    preparePhotoPicker();
                    showActionMenu(1);
                    break;
                case R.id.print_show:
                    // Both buttons save first. With `flagEnabled` true, the update result opens
                    // the print preview instead of closing the screen, so the preview reads the
                    // saved settings.
                    flagEnabled = true;
                    uploadSelectedImages();
                    break;
                case R.id.ll_submit:
                    // With `flagEnabled` false, a successful update shows a toast and finishes the
                    // activity.
                    flagEnabled = false;
                    uploadSelectedImages();
                    break;
            }
        }
    }

    private boolean isCustomPrintAllowed() {
        // Reads `printType` from the intent on every call rather than from the field, and asks
        // `PrintPermission` whether it may be edited. The result gates the submit and preview
        // buttons in `setCustomTemplateEnabled`.
        String printType = getIntent().getStringExtra("printType");
        return PrintPermission.getInstance().canEdit(this, "", printType, false);
    }

    @Override
    protected void cancelUpload() {

        // Resets the selection before the base step runs. The rest of this method then adjusts
        // views for the current `printType` and starts loading.
        resetSelection(1);
        super.cancelUpload();

        // With an empty `printType`, the title and custom-template rows are left unchanged, but
        // the list request below still runs.
        if (!TextUtils.isEmpty(printType)) {
            // Statement types hide the print layout block and the English header fields, since
            // those options are not offered for them.
            if ("clientStatement".equals(printType) ||
                    "vendorStatement".equals(printType)) {
                print_layout.setVisibility(View.GONE);
                mEditen_headerContentTypeEn.setVisibility(View.GONE);
                mEditen_headerContentEn.setVisibility(View.GONE);
                shubottow.setVisibility(View.GONE);
                shutop.setVisibility(View.GONE);
            }
            if ("sales".equals(printType)) {
                title_txt.setText(R.string.me_setting_sale_print);
            } else if ("purchase".equals(printType)) {
                title_txt.setText(R.string.me_setting_purchase_print);
            } else if ("process".equals(printType)) {
                title_txt.setText(R.string.me_setting_process_print);
            } else if ("salesRefund".equals(printType)) {
                title_txt.setText(R.string.me_setting_salesRefund);
            } else if ("purchaseRefund".equals(printType)) {
                title_txt.setText(R.string.me_setting_purchase_refund);
            } else if ("clientStatement".equals(printType)) {
                title_txt.setText(R.string.me_setting_client_statement);
            } else if ("vendorStatement".equals(printType)) {
                title_txt.setText(R.string.me_setting_vendor_statement);
            } else if ("receive".equals(printType)) {
                title_txt.setText(R.string.me_setting_receive_print);
            } else if ("delivery".equals(printType)) {
                title_txt.setText(R.string.me_setting_delivery_print);
            } else if ("transfer".equals(printType)) {
                title_txt.setText(R.string.me_setting_transfer_print);
            }

            // The custom-template switch row is shown for eight of the ten types; `transfer` and
            // `vendorStatement` hide it. The template list itself is only shown for `"sales"`.
            if ("sales".equals(printType) || "purchase".equals(printType) ||
                    "salesRefund".equals(printType) || "purchaseRefund".equals(printType) ||
                    "receive".equals(printType) || "delivery".equals(printType)||
                    "process".equals(printType)||"clientStatement".equals(printType)){
                rl_set_custom_template.setVisibility(View.VISIBLE);
                mCustomModelLineView.setVisibility("sales".equals(printType) ? View.VISIBLE : View.GONE);
                mCustomModelListView.setVisibility("sales".equals(printType) ? View.VISIBLE : View.GONE);
            } else {
                rl_set_custom_template.setVisibility(View.GONE);
                mCustomModelLineView.setVisibility(View.GONE);
                mCustomModelListView.setVisibility(View.GONE);
            }
        }
        // Called before each list request here, before the update post in `uploadSelectedImages`,
        // and again on a successful purchase.
        refreshList();

        // The path is built from `printType`. `acceptsEventCode` and `handleResult` rebuild the
        // same path to recognise the response, so all three must stay in step.
        httpClient.get(UrlUtils.fillPlaceholder("/crm/owner/settings/{orderType}/print/list", printType), allPrintType, flavor);

        mEditfoot_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down or moving, the scroll view `sv_view` is told not to
                // intercept touches, so the multi-line footer field can scroll its own text. On
                // `ACTION_UP` the scroll view may intercept again.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    sv_view.requestDisallowInterceptTouchEvent(false);
                } else {
                    sv_view.requestDisallowInterceptTouchEvent(true);
                }
                // Returning `false` lets the `EditText` still receive the event for cursor
                // placement and typing.
                return false;
            }
        });

        // Both buttons stay hidden until `setCustomTemplateEnabled` applies the permission check
        // after the settings arrive.
        ll_submit.setVisibility(View.GONE);
        ll_print_show.setVisibility(View.GONE);
    }

    @Override
    protected boolean acceptsEventCode(String keyword) {
        // Adds the list and update paths to the keywords the base class accepts. The match is a
        // substring test on the request keyword.
        return super.acceptsEventCode(keyword)
                || keyword.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{orderType}/print/list", printType))
                || keyword.contains("/crm/owner/settings/print/update");
    }

    @Override
    protected void handleResult(HttpResult result) {

        // `keyword` identifies the request this result belongs to. Paths not handled here fall
        // through to the base class.
        if (keyword.contains(UrlUtils.fillPlaceholder("/crm/owner/settings/{orderType}/print/list", printType))) {
            OwnerALLPrintVO allPrintVO = (OwnerALLPrintVO) result.getData();
            // Picks the sub-object for the current type from the combined response and also stores
            // it in `AppDataCache` under that type.
            if ("sales".equals(printType)) {
                printParamVO = allPrintVO.getSales();
                AppDataCache.getInstance().setSalesPrintParam(activity, printParamVO);
            } else if ("purchase".equals(printType)) {
                printParamVO = allPrintVO.getPurchase();
                AppDataCache.getInstance().setPurchasePrintParam(activity, printParamVO);
            } else if ("process".equals(printType)) {
                // process is read from this response, like the other types.
                printParamVO = allPrintVO.getProcess();
                AppDataCache.getInstance().setProcessPrintParam(activity, printParamVO);
            } else if ("salesRefund".equals(printType)) {
                printParamVO = allPrintVO.getSalesRefund();
                AppDataCache.getInstance().setSalesRefundPrintParam(activity, printParamVO);
            } else if ("purchaseRefund".equals(printType)) {
                printParamVO = allPrintVO.getPurchaseRefund();
                AppDataCache.getInstance().setPurchaseRefundPrintParam(activity, printParamVO);
            } else if ("transfer".equals(printType)) {
                printParamVO = allPrintVO.getTransfer();
                AppDataCache.getInstance().setTransferParam(activity, printParamVO);
            } else if ("clientStatement".equals(printType)) {
                printParamVO = allPrintVO.getClientStatement();
                AppDataCache.getInstance().setClientStatementParam(activity, printParamVO);
            } else if ("vendorStatement".equals(printType)) {
                printParamVO = allPrintVO.getVendorStatement();
                AppDataCache.getInstance().setVendorStatementParam(activity, printParamVO);
            } else if ("delivery".equals(printType)) {
                printParamVO = allPrintVO.getDelivery();
                AppDataCache.getInstance().setDeliveryParam(activity, printParamVO);
            } else if ("receive".equals(printType)) {
                printParamVO = allPrintVO.getReceive();
                AppDataCache.getInstance().setReceiveParam(activity, printParamVO);
            }

            // `printVO` is the inner print-options object that `uploadSelectedImages` fills from
            // `flagMap` before saving.
            this.printVO = printParamVO.getOwnerPrintVO();
            this.ownerVO3 = AppDataCache.getInstance().getOwner();
            // Display continues only after the template file names are resolved, or after that
            // lookup fails.
            loadCustomFileNames();
        } else if (keyword.contains("/crm/owner/settings/print/update")) {
            // This local variable shadows the field. Only the cache is updated from the update
            // response; the field keeps the object that was posted.
            OwnerPrintParamVO printParamVO = (OwnerPrintParamVO) result.getData();
            if ("sales".equals(printType)) {
                AppDataCache.getInstance().setSalesPrintParam(activity, printParamVO);
            } else if ("purchase".equals(printType)) {
                AppDataCache.getInstance().setPurchasePrintParam(activity, printParamVO);
            } else if ("process".equals(printType)) {
                AppDataCache.getInstance().setProcessPrintParam(activity, printParamVO);
            } else if ("salesRefund".equals(printType)) {
                AppDataCache.getInstance().setSalesRefundPrintParam(activity, printParamVO);
            } else if ("purchaseRefund".equals(printType)) {
                AppDataCache.getInstance().setPurchaseRefundPrintParam(activity,printParamVO);
            } else if ("clientStatement".equals(printType)) {
                AppDataCache.getInstance().setClientStatementParam(activity, printParamVO);
            } else if ("vendorStatement".equals(printType)) {
                AppDataCache.getInstance().setVendorStatementParam(activity, printParamVO);
            } else if ("transfer".equals(printType)) {
                AppDataCache.getInstance().setTransferParam(activity, printParamVO);
            } else if ("receive".equals(printType)) {
                AppDataCache.getInstance().setReceiveParam(activity, printParamVO);
            } else if ("delivery".equals(printType)) {
                AppDataCache.getInstance().setDeliveryParam(activity, printParamVO);
            }

            // Preview button: open the preview. Submit button: confirm and close.
            if (flagEnabled) {
                openPrintPreview();
            } else {
                ToastUtil.showToast(activity, getString(R.string.common_post_success));
                finish();
            }
        } else {
            super.handleResult(result);
        }
    }

    private void loadCustomFileNames() {
        // Without custom templates, the file-name lookup is skipped and the screen refreshes
        // directly.
        if (printParamVO.getOwnerPrintCustomVO() != null
                && printParamVO.getOwnerPrintCustomVO().size() > 0) {
            Map<String, Object> ids = new HashMap<>();
            StringBuffer fileIds = new StringBuffer();
            for (int i = 0; i < printParamVO.getOwnerPrintCustomVO().size(); i++) {
                OwnerPrintCustomVO ownerPrintCustomVO = printParamVO.getOwnerPrintCustomVO().get(i);
                // Only positive template file ids are sent. For example, ids 12, 0 and 7 give
                // `"12,7,"`, trailing comma included.
                if (ownerPrintCustomVO.getExcelTmplFileId() > 0) {
                    fileIds.append(ownerPrintCustomVO.getExcelTmplFileId());
                    fileIds.append(",");
                }
            }
            ids.put("fileIds", fileIds.toString());
            // The body is a JSON object with one string field, for example `{"fileIds":"12,7,"}`.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(ids));
            RetrofitManager.getInstance().getService(HttpApi.class).queryFileInfoPage(UrlUtils.buildAuthUrl("/sys/common/file/info/pageList"), body).compose(IoMainTransformer.ioMain())
                    .compose(lifecycleSubject.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new HttpResponseObserver<PageVO<FileInfoVO>>() {
                @Override
                public void onSuccess(PageVO<FileInfoVO> data) {
                    if (data != null) {
                        for (OwnerPrintCustomVO ownerPrintCustomVO : printParamVO.getOwnerPrintCustomVO()) {
                            for (FileInfoVO fileInfoVO : data.getList()) {
                                // Entries are matched by file id. Every `".xls"` is removed from
                                // the name, so `"Invoice.xls"` is shown as `"Invoice"`. Templates
                                // with no match, or with an empty name, keep their previous name.
                                if (fileInfoVO.getId() == ownerPrintCustomVO.getExcelTmplFileId() && !TextUtils.isEmpty(fileInfoVO.getShowName())) {
                                    ownerPrintCustomVO.setShowName(fileInfoVO.getShowName().replace(".xls", ""));
                                }
                            }
                        }
                    }
                    // Both success and failure continue to `refreshPrintSettings`, so a failed
                    // name lookup only leaves the template names unset.
                    refreshPrintSettings();
                }
                @Override
                public void onFailure(Throwable e, int requestCount) {
                    refreshPrintSettings();
                }
            });

        } else {
            refreshPrintSettings();
        }
    }

    private void setCustomTemplateEnabled(boolean isEnabled) {
        // Writes the flag to the settings object and moves the switch to match, so code paths that
        // did not come from the switch (dialog cancel, purchase cancel) keep both in agreement.
        printParamVO.setCustomExcelTmplFlag(isEnabled);
        ss_set_custom_template.setState(isEnabled);
        // Custom template mode hides the standard option block, and shows the template list only
        // for `"sales"`.
        if (printParamVO.isCustomExcelTmplFlag()) {
            ll_non_custom_template.setVisibility(View.GONE);
            ll_print_show.setVisibility(View.GONE);
            mCustomModelLineView.setVisibility("sales".equals(printType) ? View.VISIBLE : View.GONE);
            mCustomModelListView.setVisibility("sales".equals(printType) ? View.VISIBLE : View.GONE);
        } else {
            ll_non_custom_template.setVisibility(View.VISIBLE);
            ll_print_show.setVisibility(View.VISIBLE);
            mCustomModelListView.setVisibility(View.GONE);
            mCustomModelLineView.setVisibility(View.GONE);
        }
        boolean isCustomPrintAllowed = isCustomPrintAllowed();
        ll_submit.setVisibility(isCustomPrintAllowed ? View.VISIBLE : View.GONE);
        // This line decides the final visibility of `ll_print_show`, replacing the value set
        // above. Preview is shown only when editing is allowed and no custom template is in use.
        ll_print_show.setVisibility(isCustomPrintAllowed && !printParamVO.isCustomExcelTmplFlag() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onSettingsLoaded() {
        // Turning the switch on checks whether `accountName` contains the customization marker for
        // this type. For `"sales"`, the marker is `"simple:sales:customization"`. Types without a
        // branch, and an empty name, leave `isCustomUsed` false.
        ss_set_custom_template.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch ss) {
                String accountName = AppDataCache.getInstance().getAccountName();
                boolean isCustomUsed = false;
                if (!TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(printType)) {
                    if ("sales".equals(printType)) {
                        isCustomUsed = accountName.contains("simple:sales:customization");
                    } else if ("purchase".equals(printType)) {
                        isCustomUsed = accountName.contains("simple:purchase:customization");
                    } else if ("salesRefund".equals(printType)) {
                        isCustomUsed = accountName.contains("simple:salesRefund:customization");
                    } else if ("purchaseRefund".equals(printType)) {
                        isCustomUsed = accountName.contains("simple:purchaseRefund:customization");
                    } else if ("receive".equals(printType)) {
                        isCustomUsed = accountName.contains("simple:receive:customization");
                    } else if ("delivery".equals(printType)) {
                        isCustomUsed = accountName.contains("simple:delivery:customization");
                    }else if ("process".equals(printType)) {
                        isCustomUsed = accountName.contains("simple:process:customization");
                    }else if ("clientStatement".equals(printType)) {
                        isCustomUsed = accountName.contains("simple:clientStatement:customization");
                    }
                }
                if (isCustomUsed) {
                    setCustomTemplateEnabled(true);
                } else {
                    // Without the feature, the purchase dialog decides: buying goes to the payment
                    // screen, and cancelling turns the switch back off.
                    showQuickBuyDialog();
                }
            }

            @Override
            public void onClose(SlideSwitch ss) {
                setCustomTemplateEnabled(false);
            }
        });

        // The adapter is given the list from `printParamVO`, so changes to row flags below show up
        // once the adapter is notified.
        customModelAdapter = new PrintCustomModelAdapter(this, printParamVO.getOwnerPrintCustomVO(), R.layout.layout_company_setting_print_custom_model);
        mCustomModelListView.setAdapter(customModelAdapter);
        mCustomModelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                OwnerPrintCustomVO printCustomVO = printParamVO.getOwnerPrintCustomVO().get(position);
                // A row whose file id is 0 or less has no template uploaded; a toast is shown and
                // the selection is left unchanged.
                if (printCustomVO.getExcelTmplFileId() <= 0) {
                    ToastUtil.showToast(CompanyPrintSettingActivity2.this, getString(R.string.me_company_print_custom_null));
                } else {
                    // Keeps exactly one template marked as commonly used: every flag is cleared,
                    // then only the tapped row is set.
                    for (OwnerPrintCustomVO customVO : printParamVO.getOwnerPrintCustomVO()) {
                        customVO.setCommonUsedFlag(false);
                    }
                    printParamVO.getOwnerPrintCustomVO().get(position).setCommonUsedFlag(true);
                    // These changes stay local until the next submit posts `printParamVO`.
                    printParamVO.setPrintUpdateType("all");

                    customModelAdapter.notifyDataSetChanged();
                }

            }
        });

        // Applies the loaded flag, which also shows the buttons according to the edit permission.
        setCustomTemplateEnabled(printParamVO.isCustomExcelTmplFlag());
        // The paging and photo switch listeners only write to `printParamVO`; nothing is sent
        // until submit.
        checkheader_header.setState(printParamVO.isPagingHeaderFlag());
        checkheader_header.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch ss) {
                printParamVO.setPagingHeaderFlag(true);
                ToastUtil.showToast(activity, getResources().getString(R.string.pageheader_info));
            }

            @Override
            public void onClose(SlideSwitch ss) {
                printParamVO.setPagingHeaderFlag(false);
            }
        });

        checkheader_foot.setState(printParamVO.isPagingFooterFlag());
        checkheader_foot.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch ss) {
                printParamVO.setPagingFooterFlag(true);
                ToastUtil.showToast(activity, getResources().getString(R.string.pagefoot_info));
            }

            @Override
            public void onClose(SlideSwitch ss) {
                printParamVO.setPagingFooterFlag(false);
            }
        });

        checkheader_photo_code_up.setState(printParamVO.isPhotoCodeUpFlag());
        checkheader_photo_code_up.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch ss) {
                printParamVO.setPhotoCodeUpFlag(true);
            }

            @Override
            public void onClose(SlideSwitch ss) {
                printParamVO.setPhotoCodeUpFlag(false);
            }
        });

        // `uploadSelectedImages` reads these fields back in the same pairing: name to header
        // content, content to header type, and the two English fields to their English
        // counterparts.
        mEditheader_name.setText(printParamVO.getHeaderContent());
        mEditen_headerContentTypeEn.setText(printParamVO.getHeaderTypeEn());
        mEditheader_content.setText(printParamVO.getHeaderType());
        mEditen_headerContentEn.setText(printParamVO.getHeaderContentEn());
        mEditfoot_content.setText(printParamVO.getFooterContent());
        Editable text = mEditfoot_content.getText();
        // Puts the cursor at the end of the footer text.
        Selection.setSelection(text, text.length());

        Log.e("ch_company_print", "--- name == " + printParamVO.getHeaderContent());
        Log.e("ch_company_print", "--- content == " + printParamVO.getHeaderContentEn());
        Log.e("ch_company_print", "--- en_name == " + printParamVO.getHeaderType());
        Log.e("ch_company_print", "--- en_content == " + printParamVO.getHeaderTypeEn());
        Log.e("ch_company_print", "--- foot_content == " + printParamVO.getFooterContent());

        // Runs last, after the settings object is bound, because it reads the photo ids from
        // `printParamVO`.
        loadPhotos();
    }

    @Override
    protected void toggleFlag(String name) {

        // The base class flips the flag first, so `isSelected` below already shows the new state.
        super.toggleFlag(name);

        // Only switching the terms flag on opens the terms editor, passing the current text. Its
        // result comes back under request code 110 in `onActivityResult`.
        if ("printItemFlag".equals(name) && flagMap.get(name).isSelected()) {
            Intent i = new Intent();
            i.putExtra("printTermContent", printTermContent);
            i.setClass(activity, PrintArticleActivity.class);
            this.startActivityForResult(i, 110);
        }
    }

    /**
     * 处理服务器端异常
     */
    @Override
    protected void showResultError(MZResponsePacking response) {

        super.showResultError(response);
        // If saving fails while the preview was requested, the preview still opens after the base
        // class reports the error.
        if (keyword.contains("/crm/owner/settings/print/update") && flagEnabled) {
            openPrintPreview();
        }
    }

    /**
     * 处理请求异常
     *
     * @param event 请求返回结果事件
     */
    @Override
    protected void handleRequestError(HttpErrorEvent event) {
        super.handleRequestError(event);
        // Same handling for transport-level failures of the update request.
        if (keyword.contains("/crm/owner/settings/print/update") && flagEnabled) {
            openPrintPreview();
        }
    }

    private void openPrintPreview() {
        Intent intent = new Intent();
        intent.setClass(activity, BluetoothPrintPreviewActivity.class);
        // Passes the currently selected paper size. `printType` is only added when settings have
        // been loaded.
        intent.putExtra("printSize", getSelectedSize());
        if (this.printParamVO != null) {
            intent.putExtra("printType", printType);
        }
        startActivity(intent);
    }

    @Override
    protected void onViewPhotos() {
        Intent i = new Intent(activity, ShowImageActivity.class);
        long photoId;
        // Any `imageType` other than `"printlogo"` is treated as the code image.
        if ("printlogo".equals(imageType)) {
            photoId = logoPhotoId;
        } else {
            photoId = codePhotoId;
        }
        // An id of 0 means there is nothing on the server to show, so no viewer opens. Otherwise
        // the URL is the original-image base, then the id, then `/get?access_token=` and the
        // stored token.
        if (photoId != 0) {
            i.putExtra("photoUrl", UrlConfig.getOriginalUrl() + photoId + "/get?access_token="
                    + SpUtil.get(activity, "SP_USER_TOKEN"));
            startActivity(i);
            // Zero animation resources switch off the transition animation into the viewer.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDeleteMode() {

        super.onDeleteMode();
        if ("printlogo".equals(imageType)) {
            // Shows the placeholder and writes id 0 into `printParamVO`, so the removal is saved
            // with the next submit.
            mImageLogo.setImageDrawable(getResources().getDrawable(R.mipmap.noimage));
            logoPhotoId = 0;
            printParamVO.setPhotoLogoId(logoPhotoId);
        } else {
            mImageCode.setImageDrawable(getResources().getDrawable(R.mipmap.noimage));
            codePhotoId = 0;
            printParamVO.setPhotoCodeId(codePhotoId);
        }
    }

    @Override
    protected void performDelete() {

    }

    @Override
    protected void onImagesSelected() {

        // A newly picked image has no server id yet, so the id is reset to 0 until
        // `onUploadedFiles` sets it.
        if ("printlogo".equals(imageType)) {
            showSelectedPhoto(mImageLogo);
            logoPhotoId = 0;
        } else {
            showSelectedPhoto(mImageCode);
            codePhotoId = 0;
        }
    }

    @Override
    protected void uploadSelectedImages() {
        // After the base upload step, the screen state is copied into `printParamVO` and `printVO`
        // and posted as a whole.
        super.uploadSelectedImages();

        String name = mEditheader_name.getText().toString();
        String content = mEditheader_content.getText().toString();
        String en_name = mEditen_headerContentEn.getText().toString();
        String en_content = mEditen_headerContentTypeEn.getText().toString();
        String foot_content = mEditfoot_content.getText().toString();

        Log.e("ch_company_print", "--- name == " + name);
        Log.e("ch_company_print", "--- content == " + content);
        Log.e("ch_company_print", "--- en_name == " + en_name);
        Log.e("ch_company_print", "--- en_content == " + en_content);
        Log.e("ch_company_print", "--- foot_content == " + foot_content);

        printParamVO.setHeaderType(content);
        printParamVO.setHeaderTypeEn(en_content);
        printParamVO.setFooterContent(foot_content);
        printParamVO.setHeaderContent(name);
        printParamVO.setHeaderContentEn(en_name);
        // Each option is read from its switch in `flagMap` when that switch exists for this type.
        // When it does not, a fixed default is used, `false` for most options.
        if (flagMap.get("printPictureFlag") != null) {
            printVO.setPrintPictureFlag(flagMap.get("printPictureFlag").isSelected());
        } else {
            printVO.setPrintPictureFlag(false);
        }
        if (flagMap.get("englishFlag") != null) {
            printVO.setPrintEnglishFlag(flagMap.get("englishFlag").isSelected());
        } else {
            printVO.setPrintEnglishFlag(false);
        }
        if (flagMap.get("printYardsCommonMergeFlag") != null) {
            printVO.setPrintYardsCommonMergeFlag(flagMap.get("printYardsCommonMergeFlag").isSelected());
        } else {
            printVO.setPrintYardsCommonMergeFlag(false);
        }

        // Unlike the other options, the yards-ten option defaults to `true` when its switch is
        // absent.
        if (flagMap.get("printYardsTenFlag") != null) {
            printVO.setPrintYardsTenFlag(flagMap.get("printYardsTenFlag").isSelected());
        } else {
            printVO.setPrintYardsTenFlag(true);
        }

        // When absent, yards-one is the opposite of yards-ten, so with both switches missing the
        // result is ten = `true` and one = `false`.
        if (flagMap.get("printYardsOneFlag") != null) {
            printVO.setPrintYardsOneFlag(flagMap.get("printYardsOneFlag").isSelected());
        } else {
            printVO.setPrintYardsOneFlag(!printVO.isPrintYardsTenFlag());
        }

        if (flagMap.get("printRemarkFlag") != null) {
            printVO.setPrintRemarkFlag(flagMap.get("printRemarkFlag").isSelected());
        } else {
            printVO.setPrintRemarkFlag(false);
        }
        if (flagMap.get("printUnitSummaryFlag") != null) {
            printVO.setPrintUnitSummaryFlag(flagMap.get("printUnitSummaryFlag").isSelected());
        } else {
            printVO.setPrintUnitSummaryFlag(false);
        }
        if (flagMap.get("printPriceFlag") != null) {
            printVO.setPrintPriceFlag(flagMap.get("printPriceFlag").isSelected());
        } else {
            printVO.setPrintPriceFlag(false);
        }

        if (flagMap.get("printWeightFlag") != null) {
            printVO.setPrintWeightFlag(flagMap.get("printWeightFlag").isSelected());
        } else {
            printVO.setPrintWeightFlag(false);
        }

        // The `flagMap` key and the setter name differ here, as they do for `printNameNoFlag`,
        // `printItemFlag`, `printDeliveryProductFlag` and `sumDebt`. Renaming a key must keep this
        // mapping.
        if (flagMap.get("printProductFeeFlag") != null) {
            printVO.setPrintNonProductCostFlag(flagMap.get("printProductFeeFlag").isSelected());
        } else {
            printVO.setPrintNonProductCostFlag(false);
        }

        if (flagMap.get("printNameNoFlag") != null) {
            printVO.setPrintClientSkuFlag(flagMap.get("printNameNoFlag").isSelected());
        } else {
            printVO.setPrintClientSkuFlag(false);
        }

        if (flagMap.get("printItemFlag") != null) {
            printVO.setPrintTermFlag(flagMap.get("printItemFlag").isSelected());
        } else {
            printVO.setPrintTermFlag(false);
        }
        if (flagMap.get("printAttachment") != null) {
            printVO.setPrintAttachmentFlag(flagMap.get("printAttachment").isSelected());
        } else {
            printVO.setPrintAttachmentFlag(false);
        }
        if (flagMap.get("printPaymentRecordFlag") != null) {
            printVO.setPrintPaymentRecordFlag(flagMap.get("printPaymentRecordFlag").isSelected());
        } else {
            printVO.setPrintPaymentRecordFlag(false);
        }
        if (flagMap.get("printPaymentRecordDetailFlag") != null) {
            printVO.setPrintPaymentRecordDetailFlag(flagMap.get("printPaymentRecordDetailFlag").isSelected());
        } else {
            printVO.setPrintPaymentRecordDetailFlag(false);
        }
        if (flagMap.get("printDeliveryQtyFlag") != null) {
            printVO.setPrintDeliveryQtyFlag(flagMap.get("printDeliveryQtyFlag").isSelected());
        } else {
            printVO.setPrintDeliveryQtyFlag(false);
        }
        if (flagMap.get("printDeliveryProductFlag") != null) {
            printVO.setPrintOnlyDeliveryFlag(flagMap.get("printDeliveryProductFlag").isSelected());
        } else {
            printVO.setPrintOnlyDeliveryFlag(false);
        }

        if (flagMap.get("barCodeFlag") != null) {
            printVO.setPrintBarCodeFlag(flagMap.get("barCodeFlag").isSelected());
        } else {
            printVO.setPrintBarCodeFlag(false);
        }

        if (flagMap.get("sumDebt") != null) {
            printVO.setPrintTotalBalanceFlag(flagMap.get("sumDebt").isSelected());
        } else {
            printVO.setPrintTotalBalanceFlag(false);
        }

        if (flagMap.get("printTimeFlag") != null) {
            printVO.setPrintTimeFlag(flagMap.get("printTimeFlag").isSelected());
        } else {
            printVO.setPrintTimeFlag(false);
        }

        if (flagMap.get("printSkuFlag") != null) {
            printVO.setPrintSkuFlag(flagMap.get("printSkuFlag").isSelected());
        } else {
            printVO.setPrintSkuFlag(false);
        }

        if (flagMap.get("printDeputyUnitFlag") != null) {
            printVO.setPrintDeputyUnitFlag(flagMap.get("printDeputyUnitFlag").isSelected());
        } else {
            printVO.setPrintDeputyUnitFlag(false);
        }

        if (flagMap.get("printUnitRadioFlag") != null) {
            printVO.setPrintUnitRadioFlag(flagMap.get("printUnitRadioFlag").isSelected());
        } else {
            printVO.setPrintUnitRadioFlag(false);
        }

        if (flagMap.get("printProductDiscountFlag") != null) {
            printVO.setPrintProductDiscountFlag(flagMap.get("printProductDiscountFlag").isSelected());
        } else {
            printVO.setPrintProductDiscountFlag(false);
        }

        if (flagMap.get("printFlowFlag") != null) {
            printVO.setPrintFlowFlag(flagMap.get("printFlowFlag").isSelected());
        } else {
            printVO.setPrintFlowFlag(false);
        }

        if (flagMap.get("printOrderDiscountFlag") != null) {
            printVO.setPrintOrderDiscountFlag(flagMap.get("printOrderDiscountFlag").isSelected());
        } else {
            printVO.setPrintOrderDiscountFlag(false);
        }

        // The merge-spec switch is only read when the spec switch exists. Without it, both options
        // are `false`.
        if (flagMap.get("printSpecFlag") != null) {
            printVO.setPrintSpecFlag(flagMap.get("printSpecFlag").isSelected());
            if (flagMap.get("printMergeSpecFlag") != null) {
                printVO.setPrintMergeSpecFlag(flagMap.get("printMergeSpecFlag").isSelected());
            } else {
                printVO.setPrintMergeSpecFlag(false);
            }
        } else {
            printVO.setPrintSpecFlag(false);
            printVO.setPrintMergeSpecFlag(false);
        }

        // Same rule as for spec: merge-color depends on the presence of the color switch.
        if (flagMap.get("printColorFlag") != null) {
            printVO.setPrintColorFlag(flagMap.get("printColorFlag").isSelected());
            if (flagMap.get("printMergeColorFlag") != null) {
                printVO.setPrintMergeColorFlag(flagMap.get("printMergeColorFlag").isSelected());
            } else {
                printVO.setPrintMergeColorFlag(false);
            }
        } else {
            printVO.setPrintColorFlag(false);
            printVO.setPrintMergeColorFlag(false);
        }

        if (flagMap.get("printWareFlag") != null) {
            printVO.setPrintWareFlag(flagMap.get("printWareFlag").isSelected());
        } else {
            printVO.setPrintWareFlag(false);
        }

        if (flagMap.get("printSubproductFlag") != null) {
            printVO.setPrintSubproductFlag(flagMap.get("printSubproductFlag").isSelected());
        } else {
            printVO.setPrintSubproductFlag(false);
        }

        if (flagMap.get("printLotNoFlag") != null) {
            printVO.setPrintLotNoFlag(flagMap.get("printLotNoFlag").isSelected());
        } else {
            printVO.setPrintLotNoFlag(false);
        }
        if (flagMap.get("printEmptyErrorFlag") != null) {
            printVO.setPrintEmptyErrorFlag(flagMap.get("printEmptyErrorFlag").isSelected());
        } else {
            printVO.setPrintEmptyErrorFlag(false);
        }
        if (flagMap.get("printForecastOutQtyFlag") != null) {
            printVO.setPrintForecastOutQtyFlag(flagMap.get("printForecastOutQtyFlag").isSelected());
        } else {
            printVO.setPrintForecastOutQtyFlag(false);
        }
        if (flagMap.get("printForecastOutAndValuationQtyFlag") != null) {
            printVO.setPrintForecastOutAndValuationQtyFlag(flagMap.get("printForecastOutAndValuationQtyFlag").isSelected());
        } else {
            printVO.setPrintForecastOutAndValuationQtyFlag(false);
        }

        // The edited `printVO` is attached back to the settings object, together with the size and
        // terms text, so the post includes them.
        printVO.setPrintSize(getSelectedSize());
        printParamVO.setOwnerPrintVO(printVO);
        printParamVO.setPrintTermConternt(printTermContent);

        // Only positive ids are written here. A 0 from a delete has already been written in
        // `onDeleteMode`.
        if (logoPhotoId > 0) {
            printParamVO.setPhotoLogoId(logoPhotoId);
        }
        if (codePhotoId > 0) {
            printParamVO.setPhotoCodeId(codePhotoId);
        }
        // A settings object without an order type takes the current `printType`, so the server can
        // tell which type is being updated.
        if (TextUtils.isEmpty(printParamVO.getOrderType())) {
            printParamVO.setOrderType(printType);
        }

        refreshList();
        // The whole settings object is sent as JSON. The reply is handled in the update branch of
        // `handleResult`, or in the error hooks above.
        httpClient.post("/crm/owner/settings/print/update", gson.toJson(printParamVO), printParamType, flavor);
    }

    @Override
    protected void onUploadedFiles(List<FileInfoVO> vos) {

        // Only the first uploaded file is used, and its id goes to the image that `imageType`
        // selects.
        if (null != vos && vos.size() > 0 && vos.get(0) != null) {
            if ("printlogo".equals(imageType)) {
                logoPhotoId = Long.valueOf(vos.get(0).getId());
                printParamVO.setPhotoLogoId(logoPhotoId);
            } else {
                codePhotoId = Long.valueOf(vos.get(0).getId());
                printParamVO.setPhotoCodeId(codePhotoId);
            }
            // Cleared so the next pick starts from an empty selection.
            imageItems.clear();
        }
    }

    @Override
    protected void dismissUploadDialog() {

        // Both branches go back to pick mode 0 and show the camera placeholder on the image that
        // `imageType` selects. The pending selection is then dropped.
        if ("printlogo".equals(imageType)) {
            pickMode = 0;
            buildMenuItems();
            mImageLogo.setImageResource(R.mipmap.camor);
        } else {
            pickMode = 0;
            buildMenuItems();
            mImageCode.setImageResource(R.mipmap.camor);
        }
        imageItems.clear();
    }

    private void preparePhotoPicker() {

        // Pick mode 0 is used when the chosen image has no id, and mode 2 when one is saved, so
        // the menu that follows matches.
        Long photoId = "printlogo".equals(imageType) ? logoPhotoId : codePhotoId;
        if (photoId == null || photoId == 0) {
            pickMode = 0;
        } else {
            pickMode = 2;
        }

        buildMenuItems();
    }

    private void showSelectedPhoto(ImageView i) {

        // After a pick the image is treated as present (mode 2). The preview uses the last
        // selected item, so `imageItems` must not be empty here.
        pickMode = 2;
        buildMenuItems();
        if ("printlogo".equals(imageType)) {
            ImageLoader.loadDirectImage(i, imageItems.get(imageItems.size() - 1).path, R.mipmap.print_model_logo);
        } else {
            ImageLoader.loadDirectImage(i, imageItems.get(imageItems.size() - 1).path, R.mipmap.print_model_ercode);
        }
    }

    private void loadPhotos() {

        // A null id from the server keeps the current value in the field.
        if (printParamVO.getPhotoLogoId() != null) {
            logoPhotoId = printParamVO.getPhotoLogoId();
        }
        if (printParamVO.getPhotoCodeId() != null) {
            codePhotoId = printParamVO.getPhotoCodeId();
        }

        // Mode 2 is set before the menu is rebuilt. The logo is loaded only when its id is not 0,
        // while the code image gets its placeholder when its id is 0.
        pickMode = 2;
        if (logoPhotoId != 0) {
            mImageLogo.setImageResource(R.mipmap.print_model_logo);
            ImageLoader.loadImagePlaceholder(mImageLogo, String.valueOf(printParamVO.getPhotoLogoId()),
                    R.mipmap.print_model_logo);
        }

        if (codePhotoId == 0) {
            mImageCode.setImageResource(R.mipmap.print_model_ercode);
        } else {
            ImageLoader.loadImagePlaceholder(mImageCode, String.valueOf(printParamVO.getPhotoCodeId()),
                    R.mipmap.print_model_ercode);
        }

        buildMenuItems();
    }

    private void showQuickBuyDialog() {
        // Created once with a positive action that opens the payment screen, using request code
        // 1002 and a `"from"` entry naming this class. The other answer turns the custom-template
        // switch back off.
        if (quickBuyDialog == null) {
            quickBuyDialog = new TipDialog(activity).setPositiveText(getResources().getString(R.string.quick_buy))
                    .setListener(new TipDialog.TipCallback() {
                        @Override
                        public void onTipResult(Dialog dialog, boolean isPositive, String input) {
                            if (isPositive) {
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("from", CompanyPrintSettingActivity2.class.getSimpleName());
                                PayActivity2.launch(activity, map, 1002);
                            } else {
                                setCustomTemplateEnabled(false);
                            }
                            quickBuyDialog.dismiss();
                        }
                    });
            // Cannot be cancelled, so the user must choose one of the two answers, which keeps the
            // switch state decided.
            quickBuyDialog.setCancelable(false);
        }
        // Shown only when not already visible; the message text is set after `show()`.
        if (!quickBuyDialog.isShowing()) {
            quickBuyDialog.show();
            quickBuyDialog.setContentText(getString(R.string.me_company_print_custom_buy_tips));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed and released so the dialog does not outlive the activity.
        dismissQuickBuyDialog();
        quickBuyDialog = null;
    }

    private void dismissQuickBuyDialog() {
        if (quickBuyDialog != null && quickBuyDialog.isShowing()) {
            quickBuyDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Result from the terms editor. A missing intent or empty text leaves the current terms
        // unchanged.
        if (110 == requestCode) {
            if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("printTermContent"))) {
                printTermContent = intent.getStringExtra("printTermContent");
                printParamVO.setPrintTermConternt(printTermContent);
            }
        } else if (1002 == requestCode) {
            // A successful purchase reloads the settings list from the server. Any other result
            // turns the custom-template switch back off.
            if (Activity.RESULT_OK == resultCode) {
                refreshList();
                httpClient.get(UrlUtils.fillPlaceholder("/crm/owner/settings/{orderType}/print/list", printType), allPrintType, flavor);
            } else {
                setCustomTemplateEnabled(false);
            }
        } else {
            // Other request codes, such as those for photo picking, go to the base class.
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
