/*
 * Home-screen business grid that builds a list of entry tiles from the owner's feature flags and
 * the user's permissions, shows it in a GridView, and routes each tap to the matching screen.
 * buildModelList fills modelList, then onRoleChanged decides whether the trailing quick-order tile
 * moves to a floating button and refreshes the shared adapter. The quick-order tile and the button
 * both open a photo source dialog that starts the image picker. The picker's result comes back
 * through onActivityResult, which opens the quick-sales detail screen with the chosen images. The
 * ImagePicker singleton is configured when the view is created and adjusted again before each
 * pick.
 */
package com.dorbelia.mobile.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.PayReceiveListActivity;
import com.dorbelia.mobile.activity.fee.FeeActivity;
import com.dorbelia.mobile.activity.fee.FeeListActivity;
import com.dorbelia.mobile.activity.logistics.LogisticsDetailActivity;
import com.dorbelia.mobile.activity.me.LogisticsListOrderActivity;
import com.dorbelia.mobile.activity.refund.ReturnBillActivity;
import com.dorbelia.mobile.activity.requisition.RequisitionActivity;
import com.dorbelia.mobile.activity.requisition.RequisitionListActivity;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.activity.sales.PurchaseActivity;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3;
import com.dorbelia.mobile.activity.sales.SaleActivity;
import com.dorbelia.mobile.activity.stock.StockListActivity;
import com.dorbelia.mobile.adapter.sales.ModelGridAdapter;
import com.dorbelia.mobile.bean.comm.BusinessModel;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.logistic.LocalLogisticsParam;
import com.dorbelia.mobile.client_supplier.ClientSupplierActivity_N;
import com.dorbelia.mobile.fragment.data.BusinessReportFragment;
import com.dorbelia.mobile.permission.ClientPermissionManager;
import com.dorbelia.mobile.permission.InventoryPermission;
import com.dorbelia.mobile.permission.OrderPermission;
import com.dorbelia.mobile.permission.PermissionManager;
import com.dorbelia.mobile.permission.ProductPermission;
import com.dorbelia.mobile.process.activity.ProcessActivity;
import com.dorbelia.mobile.process.activity.ProcessListActivity;
import com.dorbelia.mobile.product.ui.activity.ProductListActivity;
import com.dorbelia.mobile.utility.DebouncedItemClickListener;
import com.dorbelia.mobile.utility.OnItemSelectListener;
import com.dorbelia.mobile.utility.ToastUtil;
import com.zalvania.base.dialog.SelectDialog;

import java.util.ArrayList;
import java.util.List;

public class BusinessFragment extends BusinessListFragment {
    protected GridView gridView;
    protected ModelGridAdapter adapter;
    protected ImageView quickCreateButton;

    protected LinearLayout gridViewLayout;

    /**
     * Reused for every picker result: it is cleared before filling and passed as an intent extra,
     * so the detail screen receives only the latest selection.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();

    private ArrayList<ImageItem> resultImages = null;

    /**
     * Request code for the system camera intent started once permission request 222 is granted; it
     * differs from the picker's 100, but onActivityResult does not branch on either code.
     */
    private static int cameraRequestCode = 1;

    @Override
    public void onCreate(Bundle bundle) {
        // Assigned before super.onCreate so the superclass's onCreate already sees this key; the
        // same value is later passed as the logistics screen's fromTag.
        busKey = BusinessReportFragment.class.getSimpleName();
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without a parent; the returned view is attached by the fragment machinery.
        View mMainView = View.inflate(getActivity(), R.layout.business_fragment,
                null);
        initViews(mMainView);
        // Configures the shared ImagePicker each time the view is created; these settings are
        // global to the singleton and stay until something changes them.
        captureViewState();
        return mMainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Looked up through the activity rather than the fragment's own view, so these ids are
        // resolved against the whole activity window.
        quickCreateButton = getActivity().findViewById(R.id.iv_quick_create_sales_order);
        gridViewLayout = getActivity().findViewById(R.id.gridViewLayout);

        gridView = getActivity().findViewById(R.id.gridView);
        // The adapter holds the same modelList instance that buildModelList and onRoleChanged
        // mutate, so their changes appear after notifyDataSetChanged.
        adapter = new ModelGridAdapter(getActivity(), gridViewLayout, modelList);
        gridView.setAdapter(adapter);

        // Permissions are read again on every tap, so a tile built earlier still opens the create
        // screen or the list according to the rights held at tap time.
        gridView.setOnItemClickListener(new DebouncedItemClickListener(new OnItemSelectListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                boolean isSalesPermit = OrderPermission.getInstance().canAccess(getActivity(),
                        "sales", false);

                boolean isPurchasePermit = OrderPermission.getInstance().canAccess(getActivity(),
                        "purchase", false);

                boolean isRefundSale = OrderPermission.getInstance().canAccess(getActivity(),
                        "salesRefund", false);

                boolean isRefundPurchase = OrderPermission.getInstance().canAccess(getActivity(),
                        "purchaseRefund", false);

                boolean isRefundPermit = isRefundSale || isRefundPurchase;

                boolean isRequisitionPermit = OrderPermission.getInstance()
                        .canAccess(getActivity(), "requisition",
                                false);

                //单据物流
                boolean isLogisticPermit = OrderPermission.getInstance().canAccess(getActivity(), "logistic", false);

                boolean isProcessPermit = OrderPermission.getInstance().canAccess(getActivity(), "process", false);

                boolean isFeePermit = PermissionManager.getInstance().canAccess(getActivity(), "", false);

                // Tiles are identified by their icon resource, not by position, so the order that
                // buildModelList produces does not affect routing.
                switch (modelList.get(pos).getModelIcon()) {
                    // With the sales right the sales screen opens with jumpTo set to sales;
                    // without it the sorted sales bill list opens instead.
                    case R.mipmap.v26_icon_main_business_sales:
                        if (isSalesPermit) {
                            Intent intent = new Intent(getActivity(),
                                    SaleActivity.class);
                            intent.putExtra("jumpTo", "sales");
                            startActivity(intent);
                        } else {
                            BillListSortActivity.start(getActivity(), "", "sales", false);
                        }
                        break;
                    case R.mipmap.v26_icon_main_business_purchase:
                        if (isPurchasePermit) {
                            Intent intent = new Intent(getActivity(),
                                    PurchaseActivity.class);
                            intent.putExtra("jumpTo", "purchase");
                            startActivity(intent);
                        } else {
                            // Purchase falls back to the purchase bill list; receive and delivery
                            // lists are opened with the last flag true, sales and purchase with
                            // false.
                            BillListSortActivity.startWithOrderId(getActivity(), "", "purchase", "", false);
                        }
                        break;

                    case R.mipmap.v26_icon_main_business_receive:
                        //收货单列表
                        BillListSortActivity.startWithOrderId(getActivity(), "", "receive", "", true);
                        break;
                    case R.mipmap.v26_icon_main_business_delivery:
                        //送货单列表
                        BillListSortActivity.start(getActivity(), "", "delivery", true);
                        break;

                    case R.mipmap.v26_icon_main_business_gathering:
                        // Collection and payment share one list screen, selected by the customer
                        // or vendor argument.
                        PayReceiveListActivity.start(getActivity(), "customer", null);
                        break;
                    case R.mipmap.v26_icon_main_business_payment:
                        PayReceiveListActivity.start(getActivity(), "vendor", null);
                        break;

                    // Customer and vendor tiles open the same screen and are told apart only by
                    // the queryType extra.
                    case R.mipmap.v26_icon_main_business_customer: {
                        Intent intent = new Intent();
                        intent.putExtra("queryType", "customer");
                        intent.setClass(getActivity(), ClientSupplierActivity_N.class);
                        startActivity(intent);
                    }
                    break;
                    case R.mipmap.v26_icon_main_business_vendor: {
                        Intent intent = new Intent();
                        intent.putExtra("queryType", "supplier");
                        intent.setClass(getActivity(), ClientSupplierActivity_N.class);
                        startActivity(intent);
                    }
                    break;

                    case R.mipmap.v26_icon_main_business_product:
                        //产品列表
                        startActivity(new Intent(getActivity(), ProductListActivity.class));
                        break;
                    case R.mipmap.v26_icon_main_business_stock:
                        //库存
                        startActivity(new Intent(getActivity(), StockListActivity.class));
                        break;
                    // Fee, refund, process, transfer and logistics tiles follow one pattern: with
                    // the right the create screen opens, otherwise the list screen.
                    case R.mipmap.v26_icon_main_business_cost:
                        //费用收益
                        if (isFeePermit) {
                            startActivity(new Intent(getActivity(), FeeActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), FeeListActivity.class));
                        }
                        break;
                    case R.mipmap.v26_icon_main_business_refund:
                        //退货单列表
                        if (!isRefundPermit) {
                            // The test is negated here, but the outcome matches the other tiles:
                            // without either refund right the default bill list opens.
                            startActivity(BillListSortActivity.createDefaultIntent(getActivity(), ""));
                        } else {
                            startActivity(new Intent(getActivity(), ReturnBillActivity.class));
                        }
                        break;
                    case R.mipmap.v26_icon_main_business_process:
                        //加工单
                        if (isProcessPermit) {
                            startActivity(new Intent(getActivity(), ProcessActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), ProcessListActivity.class));
                        }
                        break;
                    case R.mipmap.v26_icon_main_business_transfer:
                        //调拨单
                        if (isRequisitionPermit) {
                            startActivity(new Intent(getActivity(), RequisitionActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), RequisitionListActivity.class));
                        }
                        break;
                    case R.mipmap.v26_icon_main_business_logistics:
                        // Opens the logistics detail screen with a new parameter object carrying
                        // the fixed delivery way ydcfoLogistic, this fragment's busKey and an
                        // empty order id list, passed as a Serializable under LocalLogisticsParam.
                        if (isLogisticPermit) {
                            Intent intent = new Intent(getActivity(), LogisticsDetailActivity.class);
                            LocalLogisticsParam param = new LocalLogisticsParam();
                            param.setDelyWay("ydcfoLogistic");
                            param.setFromTag(busKey);
                            param.setLogisticOrderIds(new ArrayList<>());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("LocalLogisticsParam", param);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(getActivity(), LogisticsListOrderActivity.class));
                        }
                        break;
                    // The quick-order tile and the floating button both open the photo source
                    // dialog; after onRoleChanged only one of them is offered.
                    case R.mipmap.v26_icon_main_business_quick_sales:
                        applyRestoredState();
                        break;
                }
            }
        }));

        quickCreateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyRestoredState();
            }
        });
    }

    /**
     * Empty hook called from onCreateView with the inflated root, so subclasses can find their
     * views there.
     */
    public void initViews(View parent) {
    }

    @Override
    protected void onRoleChanged(String roleName) {
        super.onRoleChanged(roleName);
        // The quick-sales entry moves to the floating button only when it is the last
        // item and the grid holds more than 8 items with an odd count
        boolean quickFlg = false;
        // An empty list skips the lookup, which would otherwise read index -1.
        if (!modelList.isEmpty()) {
            quickFlg = modelList.get(modelList.size() - 1).getModelIcon() == R.mipmap.v26_icon_main_business_quick_sales;
        }
        // Example: 11 tiles ending in quick order give size > 8 and 11 % 2 = 1, so the button is
        // shown and the tile removed, leaving 10; with 10 tiles, or 11 whose last tile is
        // something else, the tile stays in the grid and the button is hidden.
        if (quickFlg && modelList.size() > 8) {
            quickFlg = modelList.size() % 2 != 0;
        } else {
            quickFlg = false;
        }
        setQuickButtonVisible(quickFlg);
        // Needed because setQuickButtonVisible may have removed the last tile from the list the
        // adapter shows.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void buildModelList() {

        // Cleared first so repeated calls rebuild the list rather than append to it.
        modelList.clear();
        OwnerVO ownerVO = loadOwner();

        // Without an owner, the refund and transfer tiles are dropped and the delivery/receive
        // block is skipped, while processing and logistics depend only on permissions because
        // their flags default to true.
        boolean orderLogistics = false;
        boolean orderCancel = false;
        boolean isSeparateWare = false;
        boolean isCombineProce = true;
        boolean mzLogisticsFlag = true;
        if (ownerVO != null) {
            orderLogistics = ownerVO.getOwnerBizVO().isLogisticsFlag();
            orderCancel = ownerVO.getOwnerBizVO().isOrderCancelFlag();
            isSeparateWare = ownerVO.getOwnerBizVO().isSeparateWareFlag();
            isCombineProce = ownerVO.getOwnerBizVO().isCompositeProcessingFlag();
            mzLogisticsFlag = ownerVO.getOwnerMZServiceVO().isMzLogisticsFlag();
        }

        boolean isSalesPermit = OrderPermission.getInstance().canAccess(getActivity(), "", "sales", false);

        boolean isPurchasePermit = OrderPermission.getInstance().canAccess(getActivity(), "", "purchase", false);

        boolean isRefundSale = OrderPermission.getInstance().canAccess(getActivity(),
                "", "salesRefund", false);

        boolean isRefundPurchase = OrderPermission.getInstance().canAccess(getActivity(),
                "", "purchaseRefund", false);

        boolean isRefundPermit = isRefundSale || isRefundPurchase;

        boolean isDeliveryPermit = OrderPermission.getInstance().canAccess(getActivity(), "", "delivery", false);

        boolean isReceivePermit = OrderPermission.getInstance().canAccess(getActivity(), "", "receive", false);

        boolean isRequisitionPermit = OrderPermission.getInstance().canAccess(getActivity(),
                "", "requisition", false);

        //单据物流
        boolean isLogisticPermit = OrderPermission.getInstance().canAccess(getActivity(), "", "logistic", false);

        boolean isProcessPermit = OrderPermission.getInstance().canAccess(getActivity(), "", "process", false);

        boolean isClientPermit = ClientPermissionManager.getInstance().canAccessModule(getActivity(), "", "customer", false);
        boolean isVendorPermit = ClientPermissionManager.getInstance().canAccessModule(getActivity(), "", "vendor", false);

        boolean canAccessModuleNew = ProductPermission.getInstance().canAccessWithRole(getActivity(), "", "", false, roleName);

        boolean isFeePermit = PermissionManager.getInstance().canAccessModule(getActivity(), "", "", false);

        // Uses the shorter canAccess overload with sales, the same call the tap handler uses for
        // the sales tile.
        boolean isQuickSalesPermit = OrderPermission.getInstance().canAccess(getActivity(), "sales", false);

        boolean isSalesPayPermit = OrderPermission.getInstance().canAccess(getActivity(), "", "salespay", false);

        boolean isPurchasePayPermit = OrderPermission.getInstance().canAccess(getActivity(), "", "purchasepay", false);

        boolean isStockPermit = InventoryPermission.getInstance().canAccessModule(getActivity(), "", "", false);

        // idx numbers tiles in the order they are added, so it has no gaps whatever permissions
        // skip; the order of the blocks below is the grid order.
        int idx = 0;

        // Delivery and receive tiles appear only with the owner's logistics flag, and only when
        // the user lacks the sales or the purchase right respectively.
        if (orderLogistics) {
            if (!isSalesPermit && isDeliveryPermit) {
                modelList.add(new BusinessModel(idx++, getResources().getString(R.string.delivery),
                        R.mipmap.v26_icon_main_business_delivery));
            }
            if (!isPurchasePermit && isReceivePermit) {
                modelList.add(new BusinessModel(idx++, getResources().getString(R.string.receiving),
                        R.mipmap.v26_icon_main_business_receive));
            }
        }

        if (isSalesPermit) {
            modelList.add(new BusinessModel(idx++, getResources().getString(R.string.menu_xiaoshou),
                    R.mipmap.v26_icon_main_business_sales));
        }
        if (isPurchasePermit) {
            modelList.add(new BusinessModel(idx++, getResources().getString(R.string.menu_caigou),
                    R.mipmap.v26_icon_main_business_purchase));
        }
        // Collection and payment tiles appear only for users without the customer (or vendor)
        // module who hold the salespay (or purchasepay) right.
        if (!isClientPermit && isSalesPayPermit) {
            modelList.add(new BusinessModel(idx++, getResources().getString(R.string.shoukuan),
                    R.mipmap.v26_icon_main_business_gathering));
        }
        if (!isVendorPermit && isPurchasePayPermit) {
            modelList.add(new BusinessModel(idx++, getResources().getString(R.string.paid),
                    R.mipmap.v26_icon_main_business_payment));
        }

        if (isClientPermit) {
            modelList.add(new BusinessModel(idx++, getResources().getString(R.string.menu_kehu),
                    R.mipmap.v26_icon_main_business_customer));
        }
        if (isVendorPermit) {
            modelList.add(new BusinessModel(idx++, getResources().getString(R.string.menu_gongyshang),
                    R.mipmap.v26_icon_main_business_vendor));
        }

        // 产品
        if (canAccessModuleNew) {
            modelList.add(new BusinessModel(idx++, getResources().getString(R.string.product),
                    R.mipmap.v26_icon_main_business_product));
        }
        // 库存
        if (isStockPermit) {
            modelList.add(new BusinessModel(idx++, getResources().getString(R.string.stock),
                    R.mipmap.v26_icon_main_business_stock));
        }
        // 费用收益
        if (isFeePermit) {
            modelList.add(new BusinessModel(idx++, getResources().getString(R.string.fee_income),
                    R.mipmap.v26_icon_main_business_cost));
        }

        // Each remaining tile needs both a permission and the matching owner flag.
        if (isRefundPermit && orderCancel) {
            modelList.add(new BusinessModel(idx++, getResources().getString(R.string.refund),
                    R.mipmap.v26_icon_main_business_refund));
        }
        if (isProcessPermit && isCombineProce) {
            modelList.add(new BusinessModel(idx++, getResources().getString(R.string.machining),
                    R.mipmap.v26_icon_main_business_process));
        }
        if (isRequisitionPermit && isSeparateWare) {
            modelList.add(new BusinessModel(idx++, getResources().getString(R.string.transfer),
                    R.mipmap.v26_icon_main_business_transfer));
        }

        if (isLogisticPermit && mzLogisticsFlag) {
            modelList.add(new BusinessModel(idx++, getResources().getString(R.string.logistic_name),
                    R.mipmap.v26_icon_main_business_logistics));
        }

        // Added as the final step, which is what lets onRoleChanged find it at the end of the
        // list.
        if (isQuickSalesPermit) {
            modelList.add(new BusinessModel(idx++, getResources().getString(R.string.quick_order),
                    R.mipmap.v26_icon_main_business_quick_sales));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handled here, whatever the requestCode, including the camera request.
        // Only the picker's items result with data continues.
        System.out.println("requestCode-------" + requestCode);
        // Created up front but started only on the picker's success branch.
        Intent intent = new Intent(getActivity(), QuickSalesDetailActivity3.class);
        // Cleared even when the result is ignored, so a cancelled pick leaves no stale images.
        selectedImages.clear();
        // Any result whose code is not the picker's items code, or that carries no data, ends here
        // without opening anything.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            // The picker returns its selection as a Serializable list under extra_result_items; a
            // null list sends an empty selection.
            resultImages  = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            selectedImages.clear();

            if (resultImages != null) {
                selectedImages.addAll(resultImages);
            }
            intent.putExtra("selImageList", selectedImages);
            intent.putExtra("isNewOrder", true);

            startActivity(intent);
        }
    }

    /**
     * Precondition: the list is non-empty and its last item is the quick-order tile, as
     * onRoleChanged checks; calling it twice with true would remove a second tile.
     */
    private void setQuickButtonVisible(boolean visible) {
        if (visible) {
            quickCreateButton.setVisibility(View.VISIBLE);
            modelList.remove(modelList.size() - 1);
        } else {
            quickCreateButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only request 222 is handled here; on grant the system camera is launched for a
            // result with cameraRequestCode, otherwise a toast is shown.
            case 222:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.opening_camera));
                    //跳转到调用系统相机
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, cameraRequestCode);
                } else {
                    ToastUtil.showToast(getActivity(), getResources().getString(R.string.opened_photos_permission));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Shows a two-entry dialog: entry 0 starts the picker for a single image with the TAKE extra
     * set, entry 1 for up to five images, and both use request code 100 so the result reaches
     * onActivityResult.
     */
    private void applyRestoredState() {
        List<String> pickerList = new ArrayList<>();
        pickerList.add(getResources().getString(R.string.take_photo));
        pickerList.add(getResources().getString(R.string.photos));

        showPickerDialog(new SelectDialog.ItemClickCallback() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        ImagePicker imagePicker = ImagePicker.getInstance();
                        // The select limit is set on every choice because the picker is a shared
                        // singleton that keeps the last limit it was given.
                        imagePicker.setSelectLimit(1);

                        // Restores a loader if the singleton has none, since captureViewState runs
                        // only when the view is created.
                        if (ImagePicker.getInstance().getImageLoader()==null){
                            ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
                        }
                        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                        intent.putExtra("TAKE", true);
                        startActivityForResult(intent, 100);
                        break;
                    case 1:
                        ImagePicker.getInstance().setSelectLimit(5);

                        if (ImagePicker.getInstance().getImageLoader()==null){
                            ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
                        }

                        Intent intent1 = new Intent(getActivity(), ImageGridActivity.class);
                        startActivityForResult(intent1, 100);
                        break;
                }

            }
        }, pickerList);
    }

    private SelectDialog showPickerDialog(SelectDialog.ItemClickCallback callback, List<String> dialogList) {
        SelectDialog dialog = new SelectDialog(getActivity(), R.style.transparentFrameWindowStyle, callback, dialogList);
        // The dialog is shown only while the activity is not finishing; it is returned either way,
        // and the caller ignores it.
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private void captureViewState() {
        /** picker */
        ImagePicker imagePicker = ImagePicker.getInstance();
        // These settings apply to every later picker launch until they are changed; the limit of 5
        // set below is overwritten by the choice made in the photo source dialog.
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);

        imagePicker.setSelectLimit(5);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }
}
