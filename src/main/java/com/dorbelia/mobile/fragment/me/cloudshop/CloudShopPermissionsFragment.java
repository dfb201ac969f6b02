/*
 * Shows and edits a cloud shop's settings: the yundian open/close button, a switch that lets
 * visitors visit and one that lets them order, and a checklist of product details that visitors
 * may see. bindCloudShop supplies a CloudShopVO. loadPermissionDetails then builds the 16 entries
 * in a fixed order and picks the subset the list shows. buildCloudShopVO reads the current state
 * back into a new VO. Closing an open shop passes through a risk dialog, then a password dialog,
 * then a password-check POST whose answer arrives in onResult and flips the button. Users without
 * the administrator role get read-only controls through checkEditable.
 */
package com.dorbelia.mobile.fragment.me.cloudshop;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.PermissionDetailAdapter;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.cloudShop.CloudShopPermissionsDetail;
import com.dorbelia.mobile.bean.cloudShop.CloudShopVO;
import com.dorbelia.mobile.bean.cloudShop.OwnerCloudShopClientPermissionVO;
import com.dorbelia.mobile.bean.cloudShop.OwnerCloudShopProductPermissionVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerItemVO;
import com.dorbelia.mobile.bean.sys.CheckPassVO;
import com.dorbelia.mobile.bean.sys.OwnerPriceVO;
import com.dorbelia.mobile.fragment.BaseNetFragment;
import com.dorbelia.mobile.http.RoleNames;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.SlideSwitch;
import com.dorbelia.mobile.view.dialog.InputDialog;
import com.dorbelia.mobile.view.dialog.MultiTipDialog;
import com.dorbelia.mobile.view.dialog.PlainInputDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CloudShopPermissionsFragment extends BaseNetFragment implements View.OnClickListener, SlideSwitch.SlideListener {
    protected ListView listView;
    protected TextView yundianStartButton;
    protected TextView cloudCodeText;
    protected SlideSwitch visitSwitch;
    protected SlideSwitch takeOrderSwitch;
    protected RelativeLayout takeOrderLayout;
    /**
     * This is the adapter's backing list, and it holds the same detail objects as
     * permissionDetails, so a row toggled in the list changes the entry that
     * buildProductPermission reads.
     */
    private List<CloudShopPermissionsDetail> visibleDetails = new ArrayList<>();
    private CloudShopVO cloudShopVO;
    /**
     * Stays null until loadPermissionDetails passes its price guard; after that it holds 16
     * entries whose index order buildProductPermission depends on.
     */
    private List<CloudShopPermissionsDetail> permissionDetails;
    private PermissionDetailAdapter permissionAdapter;
    /**
     * Mirrors the yundian button's current state; only updateYundianButton assigns it.
     */
    private boolean cloudShopFlag;
    /**
     * These stay true until the user moves the matching switch, and while true buildCloudShopVO
     * takes the bound VO's value instead of the field.
     */
    private boolean visitSwitchUntouched = true;
    private boolean orderSwitchUntouched = true;
    private boolean allowVisitorsVisit;
    private boolean allowVisitorsPlaceOrder;
    /**
     * Taken from the bound shop in loadPermissionDetails, then filled from the checklist by
     * buildProductPermission.
     */
    private OwnerCloudShopProductPermissionVO productPermission;
    private OwnerCloudShopClientPermissionVO clientPermission;
    private OwnerItemVO ownerItemVO;
    private boolean morePriceFlag;
    /**
     * Sales prices are read by index 0 to 3, which is why loadPermissionDetails requires at least
     * four entries.
     */
    private List<OwnerPriceVO> salesPriceList;
    /**
     * Prices two to four are shown only when multi-price is on and that price is marked available.
     */
    private boolean priceTwoAvailable;
    private boolean priceThreeAvailable;
    private boolean priceFourAvailable;
    private MultiTipDialog riskTipDialog;
    /**
     * The Gson type of the password-check response, so the POST's result data arrives as a
     * Boolean.
     */
    protected Type resultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();
    private PlainInputDialog passwordDialog;
    /**
     * The last event code seen by acceptsEventCode, which onResult uses to decide what the result
     * belongs to.
     */
    protected String lastUrl;

    /**
     * Records every code it is offered, even rejected ones, and accepts only the password-check
     * path; onResult depends on lastUrl having been set here first.
     */
    @Override
    protected boolean acceptsEventCode(String code) {
        lastUrl = code;
        return code.contains("/sys/common/passowrd/check");
    }

    @Override
    protected void onResult(HttpResult result) {
        if (lastUrl.contains("/sys/common/passowrd/check")) {
            // True means the password was accepted, so the dialog closes and the button flips. For
            // example, an open shop (flag true) ends up showing the start label with cloudShopFlag
            // false.
            if ((Boolean) result.getData()) {
                dismissPasswordDialog();
                boolean yundianStartButtonFlag;
                if (!cloudShopFlag) {
                    yundianStartButtonFlag = true;
                } else {
                    yundianStartButtonFlag = false;
                }
                updateYundianButton(yundianStartButtonFlag);
            } else {
                ToastUtil.showToast(getActivity(), getString(R.string.password_error));
            }
        }

    }

    /**
     * Toggles the selection of the tapped checklist row and redraws the list; this listener is
     * removed when the user is not an administrator.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // the list has a header view, so shift the position back by one
            position = position == 0 ? 0 : position - 1;
            // For example, tapping position 3 toggles visibleDetails index 2, the third row under
            // the header.
            if (!visibleDetails.get(position).isSelectFlag()) {
                visibleDetails.get(position).setSelectFlag(true);
            } else {
                visibleDetails.get(position).setSelectFlag(false);
            }
            permissionAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The same tag is later passed with the password-check POST.
        eventTag = CloudShopPermissionsFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the header, hooks up the listeners and attaches an adapter over visibleDetails,
     * which is still empty at this point and is filled later by bindCloudShop.
     */
    public void initViews(View view) {
        ownerItemVO = this.getOwnerVO().getOwnerItemVO();
        listView = (ListView) view.findViewById(R.id.lv_data);
        View cloudShopHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.includ_cloudshop_header_layout, null);
        yundianStartButton = (TextView) cloudShopHeaderView.findViewById(R.id.tv_yundian_start);
        cloudCodeText = (TextView) cloudShopHeaderView.findViewById(R.id.tv_cloud_code);
        visitSwitch = (SlideSwitch) cloudShopHeaderView.findViewById(R.id.visit_check);
        takeOrderSwitch = (SlideSwitch) cloudShopHeaderView.findViewById(R.id.take_order_check);
        takeOrderLayout = (RelativeLayout) cloudShopHeaderView.findViewById(R.id.rl_take_order_check);
        yundianStartButton.setOnClickListener(this);
        // Passing false for isSelectable makes the header produce no item clicks, so every click
        // the listener receives is for a data row.
        listView.addHeaderView(cloudShopHeaderView, null, false);
        permissionAdapter = new PermissionDetailAdapter(getActivity(), visibleDetails);
        listView.setAdapter(permissionAdapter);
        visitSwitch.setSlideListener(this);
        takeOrderSwitch.setSlideListener(this);
        listView.setOnItemClickListener(itemClickListener);
        // Runs last because it may disable the switches, the adapter and the list listener, all of
        // which must exist by then.
        checkEditable();
    }

    /**
     * Copies the selection flag at each fixed index of permissionDetails into productPermission.
     * Entries hidden from the list keep the value they were loaded with, because they sit in
     * permissionDetails but never in visibleDetails. This requires loadPermissionDetails to have
     * built the list.
     */
    private OwnerCloudShopProductPermissionVO buildProductPermission() {
        productPermission.setViewProductPhoto(permissionDetails.get(0).isSelectFlag());             //商品图片
        productPermission.setViewProductSpec(permissionDetails.get(1).isSelectFlag());              //规格
        productPermission.setViewProductColor(permissionDetails.get(2).isSelectFlag());             //颜色
        productPermission.setViewProductUnit(permissionDetails.get(3).isSelectFlag());              //单位
        productPermission.setViewProductMeas(permissionDetails.get(4).isSelectFlag());              //度量
        productPermission.setViewProductSalesPriceOne(permissionDetails.get(5).isSelectFlag());      //售价1
        productPermission.setViewProductSalesPriceTwo(permissionDetails.get(6).isSelectFlag());      //售价2
        productPermission.setViewProductSalesPriceThree(permissionDetails.get(7).isSelectFlag());    //售价3
        productPermission.setViewProductSalesPriceFour(permissionDetails.get(8).isSelectFlag());     //售价4
        productPermission.setViewProductClassify(permissionDetails.get(9).isSelectFlag());           //商品分类
        productPermission.setViewProductSku(permissionDetails.get(10).isSelectFlag());               //分类
        productPermission.setViewProductBarcode(permissionDetails.get(11).isSelectFlag());          //商品条码
        productPermission.setViewProductLabel(permissionDetails.get(12).isSelectFlag());            //商品标签
        productPermission.setViewProductRemark(permissionDetails.get(13).isSelectFlag());            //商品备注
        productPermission.setViewProductInInventory(permissionDetails.get(14).isSelectFlag());     //是否有库存
        productPermission.setViewProductInventoryQty(permissionDetails.get(15).isSelectFlag());      //库存数量显示
        return productPermission;
    }

    /**
     * Builds the 16 permission entries in the order that buildProductPermission reads them. Every
     * entry goes into permissionDetails, but an entry goes into visibleDetails only when the owner
     * enables that product field or that price. For example, with the image flag off, the photo
     * entry is index 0 in permissionDetails and the first visible row is spec. It then fills the
     * header from the bound shop.
     */
    private void loadPermissionDetails() {
        CloudShopPermissionsDetail detail;
        String priceShowName;
        morePriceFlag = this.getOwnerVO().getOwnerBizVO().isMorePriceFlag();
        salesPriceList = this.getOwnerVO().getPriceVO() != null ? this.getOwnerVO().getPriceVO().getSalesPriceList() : null;
        // With no price VO, or fewer than four sales prices (say three), the whole body is
        // skipped: permissionDetails stays null and the header is not filled.
        if (this.getOwnerVO().getPriceVO() != null && salesPriceList != null && salesPriceList.size() >= 4) {
            // Availability counts only when multi-price is on; otherwise prices two to four stay
            // hidden, whatever the list says.
            priceTwoAvailable = morePriceFlag ? salesPriceList.get(1).isAvailable() : false;
            priceThreeAvailable = morePriceFlag ? salesPriceList.get(2).isAvailable() : false;
            priceFourAvailable = morePriceFlag ? salesPriceList.get(3).isAvailable() : false;
            clientPermission = cloudShopVO.getClientPermissionVO();
            productPermission = cloudShopVO.getProductPermissionVO();
            permissionDetails = new ArrayList<>();
            detail = new CloudShopPermissionsDetail();
            detail.setPermissionName(getString(R.string.view_ProductPhoto));                                     //商品图片
            detail.setSelectFlag(productPermission.isViewProductPhoto());
            permissionDetails.add(detail);
            if (ownerItemVO.isImgFlag())
                visibleDetails.add(detail);

            detail = new CloudShopPermissionsDetail();
            detail.setPermissionName(getString(R.string.view_ProductSpec));                                   //规格
            detail.setSelectFlag(productPermission.isViewProductSpec());
            permissionDetails.add(detail);
            if (ownerItemVO.isSpecFlag())
                visibleDetails.add(detail);

            detail = new CloudShopPermissionsDetail();
            detail.setPermissionName(getString(R.string.view_ProductColor));                                   //颜色
            detail.setSelectFlag(productPermission.isViewProductColor());
            permissionDetails.add(detail);
            if (ownerItemVO.isColorFlag())
                visibleDetails.add(detail);

            detail = new CloudShopPermissionsDetail();
            detail.setPermissionName(getString(R.string.view_ProductUnit));                                  //单位
            detail.setSelectFlag(productPermission.isViewProductUnit());
            permissionDetails.add(detail);
            if (ownerItemVO.isUnitFlag())
                visibleDetails.add(detail);

            detail = new CloudShopPermissionsDetail();
            detail.setPermissionName(getString(R.string.view_ProductMeas));                                  //度量
            detail.setSelectFlag(productPermission.isViewProductMeas());
            permissionDetails.add(detail);
            if (ownerItemVO.isMeasFlag())
                visibleDetails.add(detail);

            detail = new CloudShopPermissionsDetail();
            // Price one is always shown, labelled with the first price's show name in multi-price
            // mode and with the generic sell label otherwise.
            priceShowName = morePriceFlag ? salesPriceList.get(0).getShowName() : getString(R.string.prod_group_sell);
            detail.setPermissionName(getString(R.string.str_view_Product) + priceShowName);                 //售价1
            detail.setSelectFlag(productPermission.isViewProductSalesPriceOne());
            permissionDetails.add(detail);
            visibleDetails.add(detail);

            detail = new CloudShopPermissionsDetail();
            // The label always uses the list's show name even when multi-price is off, while
            // priceTwoAvailable alone controls whether it appears.
            detail.setPermissionName(getString(R.string.str_view_Product) + salesPriceList.get(1).getShowName());      //售价2
            detail.setSelectFlag(productPermission.isViewProductSalesPriceTwo());
            permissionDetails.add(detail);
            if (priceTwoAvailable)
                visibleDetails.add(detail);

            detail = new CloudShopPermissionsDetail();
            detail.setPermissionName(getString(R.string.str_view_Product) + salesPriceList.get(2).getShowName());      //售价3
            detail.setSelectFlag(productPermission.isViewProductSalesPriceThree());
            permissionDetails.add(detail);
            if (priceThreeAvailable)
                visibleDetails.add(detail);

            detail = new CloudShopPermissionsDetail();
            detail.setPermissionName(getString(R.string.str_view_Product) + salesPriceList.get(3).getShowName());    //售价4
            detail.setSelectFlag(productPermission.isViewProductSalesPriceFour());
            permissionDetails.add(detail);
            if (priceFourAvailable)
                visibleDetails.add(detail);

            detail = new CloudShopPermissionsDetail();
            detail.setPermissionName(getString(R.string.view_ProductClassify));                                   //商品分类
            detail.setSelectFlag(productPermission.isViewProductClassify());
            permissionDetails.add(detail);
            if (ownerItemVO.isProductTypeFlag())
                visibleDetails.add(detail);

            detail = new CloudShopPermissionsDetail();
            detail.setPermissionName(getString(R.string.view_ProductSku));                                  //分类
            detail.setSelectFlag(productPermission.isViewProductSku());
            permissionDetails.add(detail);
            if (ownerItemVO.isSkuFlag())
                visibleDetails.add(detail);

            // From barcode to stock quantity, the entries are always shown; the order within each
            // list is still barcode first.
            detail = new CloudShopPermissionsDetail();
            detail.setPermissionName(getString(R.string.view_ProductBarcode));                               //商品条码
            detail.setSelectFlag(productPermission.isViewProductBarcode());
            visibleDetails.add(detail);
            permissionDetails.add(detail);

            detail = new CloudShopPermissionsDetail();
            detail.setPermissionName(getString(R.string.view_ProductLabel));                                 //商品标签
            detail.setSelectFlag(productPermission.isViewProductLabel());
            permissionDetails.add(detail);
            visibleDetails.add(detail);

            detail = new CloudShopPermissionsDetail();
            detail.setPermissionName(getString(R.string.view_ProductRemark));                                   //商品备注
            detail.setSelectFlag(productPermission.isViewProductRemark());
            permissionDetails.add(detail);
            visibleDetails.add(detail);

            detail = new CloudShopPermissionsDetail();
            detail.setPermissionName(getString(R.string.view_ProductInInventory));                          //是否有库存
            detail.setSelectFlag(productPermission.isViewProductInInventory());
            permissionDetails.add(detail);
            visibleDetails.add(detail);

            detail = new CloudShopPermissionsDetail();
            detail.setPermissionName(getString(R.string.view_ProductInventoryQty));                           //库存数量
            detail.setSelectFlag(productPermission.isViewProductInventoryQty());
            permissionDetails.add(detail);
            visibleDetails.add(detail);

            // The header is filled only after the lists are complete, and the take-order row is
            // visible only when visitors may visit.
            permissionAdapter.notifyDataSetChanged();
            cloudCodeText.setText(cloudShopVO.getCode());
            updateYundianButton(cloudShopVO.isCloudShopFlag());
            setSwitchState(visitSwitch, cloudShopVO.getClientPermissionVO().isAllowVisitorsVisit());
            setSwitchState(takeOrderSwitch, cloudShopVO.getClientPermissionVO().isAllowVisitorsPlaceOrder());
            setTakeOrderVisible(cloudShopVO.getClientPermissionVO().isAllowVisitorsVisit());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, bound with ButterKnife, and then initViews looks
        // up the header views by hand.
        View view = View.inflate(getActivity(), R.layout.fg_my_cloudshop_permission, null);
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    /**
     * Stores the state and restyles the button: true shows the close label and false shows the
     * start label.
     */
    protected void updateYundianButton(boolean cloudShopFlag) {
        this.cloudShopFlag = cloudShopFlag;
        if (cloudShopFlag) {
            yundianStartButton.setBackgroundResource(R.drawable.circle_shape_3);
            yundianStartButton.setTextColor(getResources().getColor(R.color.military_exploits_name));
            yundianStartButton.setText(getResources().getString(R.string.yundian_close));
        } else {
            yundianStartButton.setBackgroundResource(R.drawable.circle_unselected_shape);
            yundianStartButton.setTextColor(getResources().getColor(R.color.statusBar_bg));
            yundianStartButton.setText(getResources().getString(R.string.yundian_start));
        }
    }

    private void setSwitchState(SlideSwitch slideSwitch, boolean checked) {
        slideSwitch.setState(checked);
    }

    private void setTakeOrderVisible(boolean visible) {
        if (visible) {
            takeOrderLayout.setVisibility(View.VISIBLE);
        } else {
            takeOrderLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that helper reports as repeats for the same view id are ignored.
        if (!helper.isRepeatClick(v.getId())) {
            switch (v.getId()) {
                case R.id.tv_yundian_start:
                    // Closing an open shop requires the risk dialog and then the password, and the
                    // flip waits for onResult. Opening flips at once, because the ternary with a
                    // false flag always gives true.
                    if (cloudShopFlag) {
                        showRiskTipDialog(getResources().getString(R.string.cloud_shop_open_closed_details_tip_dialog_more), 1, false, false);
                    } else {
                        updateYundianButton(cloudShopFlag ? false : true);
                    }
                    break;
            }
        }
    }

    /**
     * Turning visiting on also turns ordering off and shows its row, and marks both switches as
     * touched, so buildCloudShopVO uses these fields.
     */
    @Override
    public void onOpen(SlideSwitch slideButton) {
        switch (slideButton.getId()) {
            case R.id.visit_check:
                visitSwitchUntouched = false;
                orderSwitchUntouched = false;
                allowVisitorsVisit = true;
                allowVisitorsPlaceOrder = false;
                setTakeOrderVisible(true);
                setSwitchState(takeOrderSwitch, false);
                break;
            case R.id.take_order_check:
                orderSwitchUntouched = false;
                allowVisitorsPlaceOrder = true;
                break;
        }
    }

    /**
     * Turning visiting off forces ordering off and hides the take-order row; both values count as
     * user choices from now on.
     */
    @Override
    public void onClose(SlideSwitch slideButton) {
        switch (slideButton.getId()) {
            case R.id.visit_check:
                visitSwitchUntouched = false;
                orderSwitchUntouched = false;
                allowVisitorsVisit = false;
                allowVisitorsPlaceOrder = false;
                setTakeOrderVisible(false);
                break;
            case R.id.take_order_check:
                orderSwitchUntouched = false;
                allowVisitorsPlaceOrder = false;
                break;
        }
    }

    /**
     * Builds a new VO from the current state, copying the code from the bound shop. A switch the
     * user never moved keeps the bound value. For example, if only take-order is turned on,
     * visiting comes from the bound VO and ordering is true. It requires a bound shop whose
     * details loaded.
     */
    public CloudShopVO buildCloudShopVO() {
        CloudShopVO cloudShopVO = new CloudShopVO();
        cloudShopVO.setCode(this.cloudShopVO.getCode());
        cloudShopVO.setCloudShopFlag(cloudShopFlag);
        cloudShopVO.setProductPermissionVO(buildProductPermission());
        OwnerCloudShopClientPermissionVO clientPermissionVO = new OwnerCloudShopClientPermissionVO();
        // The resolved value is also written back into the field, so later reads see the same
        // answer.
        allowVisitorsVisit = visitSwitchUntouched ? this.cloudShopVO.getClientPermissionVO().isAllowVisitorsVisit() : allowVisitorsVisit;
        clientPermissionVO.setAllowVisitorsVisit(allowVisitorsVisit);

        allowVisitorsPlaceOrder = orderSwitchUntouched ? this.cloudShopVO.getClientPermissionVO().isAllowVisitorsPlaceOrder() : allowVisitorsPlaceOrder;
        clientPermissionVO.setAllowVisitorsPlaceOrder(allowVisitorsPlaceOrder);
        cloudShopVO.setClientPermissionVO(clientPermissionVO);
        return cloudShopVO;
    }

    /**
     * The dialog is created once and reused. Confirming with input posts a password check and
     * leaves the dialog open, and onResult closes it only on success. Cancelling just dismisses
     * it.
     */
    protected void showPasswordDialog() {
        if (passwordDialog == null) {
            passwordDialog = new PlainInputDialog(getActivity());
            passwordDialog.setPositiveText(getResources().getString(R.string.ok)).setNegativeText(getResources().getString(R.string.cancel)).setListener(new InputDialog.ResultListener() {
                @Override
                public void onResult(Dialog dialog, boolean ret, String input, String info) {
                    if (ret) {
                        if (!TextUtils.isEmpty(input)) {
                            // All whitespace is removed, not just the ends; for example " 12 34 "
                            // becomes "1234", and input made only of spaces becomes empty and
                            // triggers the toast.
                            String result = input.trim().replaceAll("\\s*", "");
                            if (!TextUtils.isEmpty(result)) {
                                // The response comes back under eventTag, typed by resultType, and
                                // is handled in onResult.
                                httpManager.post("/sys/common/passowrd/check", gson2.toJson(buildCheckPassVO(result)), resultType, eventTag);
                            } else {
                                ToastUtil.showToast(getActivity(), getString(R.string.password_not_null));
                            }
                        } else {
                            ToastUtil.showToast(getActivity(), getString(R.string.password_not_null));
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            passwordDialog.setCancelable(false);
        }
        // The dialog is reset to empty password-mode input only when it is not already showing, so
        // a repeated call does not wipe text being typed.
        if (!passwordDialog.isShowing()) {
            passwordDialog.show();
            passwordDialog.setText("");
            passwordDialog.setPasswordMode(true);
            passwordDialog.setTitle(getString(R.string.edit_password));
        }
    }

    protected CheckPassVO buildCheckPassVO(String input) {
        CheckPassVO checkPassVO = new CheckPassVO();
        checkPassVO.setCheckPasswordType("cloudFlag");
        checkPassVO.setPassword(input);
        return checkPassVO;
    }

    protected void dismissPasswordDialog() {
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
    }

    /**
     * The dialog and its callback are created once. Content, code and flags are applied only when
     * it is not already showing. Confirming leads on to the password dialog, and either answer
     * dismisses it.
     */
    protected void showRiskTipDialog(final String content, int code, boolean flag, boolean flag2) {
        if (riskTipDialog == null) {
            riskTipDialog = new MultiTipDialog(getActivity()).setPositiveText(getResources().getString(R.string.ok)).setNegativeText(getString(R.string.think)).setListener(new MultiTipDialog.MultiTipCallback() {
                @Override
                public void onTipResult(Dialog dialog, boolean ret, String setCheckCode, boolean checkFlag, boolean checkFlag2) {
                    if (ret) {
                        dialog.dismiss();
                        showPasswordDialog();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            riskTipDialog.setCancelable(false);
        }
        if (!riskTipDialog.isShowing()) {
            riskTipDialog.show();
            riskTipDialog.setPlainContent(content);
            riskTipDialog.setResultValue(String.valueOf(code));
            riskTipDialog.setFirstFlag(flag);
            riskTipDialog.setSecondFlag(flag2);
            riskTipDialog.setTitleText(getString(R.string.risk_tip));
        }
    }

    private void dismissRiskTipDialog() {
        if (riskTipDialog != null && riskTipDialog.isShowing()) {
            riskTipDialog.dismiss();
        }
    }

    /**
     * A null shop is ignored, leaving the current state. Otherwise this needs initViews to have
     * run, since loading fills the adapter and the header views.
     */
    public void bindCloudShop(CloudShopVO cloudShopVO) {
        if (cloudShopVO != null) {
            this.cloudShopVO = cloudShopVO;
            loadPermissionDetails();
        }
    }

    /**
     * The user is editable when getSortField contains the administrator role name; otherwise the
     * switches, list and button are made read-only before false is returned.
     */
    public boolean checkEditable() {
        boolean editable = getSortField().contains(RoleNames.administratorRole(getActivity()));
        if (!editable) {
            disableSwitchesAndYundian();
        }
        return editable;
    }

    /**
     * Stops the switches from sliding, puts the adapter in read-only mode, drops the row click
     * listener and makes the yundian button unfocusable and unclickable.
     */
    private void disableSwitchesAndYundian() {
        visitSwitch.setSlideable(false);
        takeOrderSwitch.setSlideable(false);
        permissionAdapter.areAllItemsEnabled();
        permissionAdapter.setReadOnly(true);
        listView.setOnItemClickListener(null);
        yundianStartButton.setFocusable(false);
        yundianStartButton.setClickable(false);
    }

    /**
     * Uses the same role test as checkEditable but applies the clickability restrictions instead.
     */
    public boolean checkClickable() {
        boolean editable = getSortField().contains(RoleNames.administratorRole(getActivity()));
        if (!editable) {
            disableClickables();
        }
        return editable;
    }

    private void disableClickables() {
        permissionAdapter.setReadOnly(false);
        permissionAdapter.areAllItemsEnabled();
        takeOrderSwitch.setClickable(false);
        visitSwitch.setClickable(false);
        yundianStartButton.setClickable(false);
    }

    /**
     * Both dialogs are dismissed and their references dropped; showing one again creates a new
     * instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissRiskTipDialog();
        dismissPasswordDialog();
        riskTipDialog = null;
        passwordDialog = null;
    }
}
