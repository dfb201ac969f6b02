/*
 * Runs a product add/edit form. It binds the form's views and collects every edit into one shared
 * ProdVOSubmit, prodSubmit, which submitProduct hands to a ProdDetailHost. Taps open pickers or
 * child activities under fixed request codes. onActivityResult copies what those screens return
 * into both the views and prodSubmit. Network replies depend on shared state: isServerRequest
 * stores each URL in requestUrl, and onHttpResult then branches on that stored URL to handle
 * product load, owner refresh, update, templates, barcode checks and, in add mode, creation. The
 * empty protected hooks, such as onInitViews, the pickers, onProductLoaded and onBarcodeAvailable,
 * are called at fixed points; onCreateView runs onInitViews only after view binding.
 */
package com.dorbelia.mobile.fragment.prod;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.label.LabelManager;
import com.dorbelia.mobile.activity.product.AddProductZxingActivity;
import com.dorbelia.mobile.activity.product.PurchaseDiscountSettingActivity;
import com.dorbelia.mobile.activity.product.SaleDiscountSettingActivity;
import com.dorbelia.mobile.bean.HttpErrorEvent;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.owner.UserTokenVO;
import com.dorbelia.mobile.bean.me.InventoryWarningVO;
import com.dorbelia.mobile.bean.prod.CheckBarcodeExistVO;
import com.dorbelia.mobile.bean.prod.ProdBeanConvertManager;
import com.dorbelia.mobile.bean.prod.ProdColorTmplVO;
import com.dorbelia.mobile.bean.prod.ProdColorVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdDimVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdDiscountVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdInventoryBatchDetailVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdSpecTemplateVO;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdTypeVO;
import com.dorbelia.mobile.bean.prod.ProdUnitGroupVO;
import com.dorbelia.mobile.bean.prod.ProdUnitVO;
import com.dorbelia.mobile.bean.prod.ProdUnitVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdVO;
import com.dorbelia.mobile.bean.prod.ProdVOSubmit;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseListVO;
import com.dorbelia.mobile.bean.sys.FileInfoVO;
import com.dorbelia.mobile.url.UrlFormatter;
import com.dorbelia.mobile.helper.DataHelper;
import com.dorbelia.mobile.helper.HttpHelper;
import com.dorbelia.mobile.fragment.BaseHttpFragment;
import com.dorbelia.mobile.cache.UserCacheManager;
import com.dorbelia.mobile.utility.ToastUtils;
import com.dorbelia.mobile.utility.prod.ProdSubmitHelper;
import com.dorbelia.mobile.utility.prod.host.ProdDetailHost;
import com.dorbelia.mobile.utility.photo.ImageLoader;
import com.dorbelia.mobile.view.MultiPriceView.BaseMultiPriceView;
import com.dorbelia.mobile.view.SlideSwitch;
import com.dorbelia.mobile.view.TagsEditText;
import com.dorbelia.mobile.view.compat.ProdRemarkEditTextCompat;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as a LabelManager.Listener. The manager delivers ranges and barcodes to this fragment
 * only while it is registered, which lasts from onActivityCreated until onDestroyView.
 */
public class BaseProductDetailFragment extends BaseHttpFragment implements LabelManager.Listener {

    @BindView(R.id.iv_product_photo)
    protected ImageView iv_product_photo;
    @BindView(R.id.rl_product_name)
    protected RelativeLayout rl_product_name;
    @BindView(R.id.et_product_name)
    protected ProdRemarkEditTextCompat et_product_name;
    @BindView(R.id.tag_product_label)
    protected TagsEditText tag_product_label;
    @BindView(R.id.rl_product_sku)
    protected RelativeLayout rl_product_sku;
    @BindView(R.id.et_product_suk)
    protected ProdRemarkEditTextCompat et_product_suk;
    @BindView(R.id.tv_price)
    protected TextView tv_price;
    @BindView(R.id.rl_product_xh)
    protected RelativeLayout rl_product_xh;
    @BindView(R.id.rl_product_barcode)
    protected RelativeLayout rl_product_barcode;
    @BindView(R.id.tv_product_zxing)
    protected TextView tv_product_zxing;
    @BindView(R.id.et_remark)
    protected ProdRemarkEditTextCompat et_remark;

    @BindView(R.id.rl_discount_switch_container)
    LinearLayout rlDiscountSwitchContainer;
    @BindView(R.id.rl_product_batch)
    RelativeLayout rl_product_batch;
    @BindView(R.id.iv_product_batch_arrow)
    ImageView iv_product_batch_arrow;
    @BindView(R.id.rl_product_every_box)
    RelativeLayout rl_product_every_box;
    @BindView(R.id.switch_discounts_sale)
    SlideSwitch switchDiscountsSale;
    @BindView(R.id.et_product_batch)
    TextView et_product_batch;
    @BindView(R.id.et_product_every_box)
    TextView et_product_every_box;
    @BindView(R.id.tv_product_every_box)
    TextView tv_product_every_box;
    @BindView(R.id.ll_switch_sale_discount)
    LinearLayout ll_switch_sale_discount;
    @BindView(R.id.switch_discounts_purchase)
    SlideSwitch switchDiscountsPurchase;
    @BindView(R.id.ll_switch_purchase_discount)
    LinearLayout ll_switch_purchase_discount;
    @BindView(R.id.multi_purchase_price)
    BaseMultiPriceView multi_purchase_price;
    @BindView(R.id.rl_product_qty)
    RelativeLayout rl_product_qty;
    @BindView(R.id.et_product_qty)
    TextView et_product_qty;
    @BindView(R.id.rl_product_classify)
    RelativeLayout rl_product_classify;
    @BindView(R.id.tv_product_classify)
    TextView tv_product_classify;
    @BindView(R.id.tv_product_detail)
    TextView tv_product_detail;
    @BindView(R.id.rl_product_warehouse)
    RelativeLayout rl_product_warehouse;
    @BindView(R.id.tv_product_warehouse)
    TextView productWarehouseView;
    @BindView(R.id.iv_product_qty_arrow)
    ImageView iv_product_qty_arrow;
    @BindView(R.id.rl_product_color)
    RelativeLayout rl_product_color;
    @BindView(R.id.rl_product_property_xh)
    RelativeLayout rlProductPropertyXh;
    @BindView(R.id.rl_product_unit)
    RelativeLayout rl_product_unit;
    @BindView(R.id.rl_product_unit_manage)
    RelativeLayout rl_product_unit_manage;
    @BindView(R.id.multi_sale_price)
    BaseMultiPriceView multi_sale_price;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_forbid)
    TextView tv_forbid;
    @BindView(R.id.rl_product_price)
    RelativeLayout rl_product_price;
    @BindView(R.id.rl_product_volume)
    RelativeLayout rl_product_volume;
    @BindView(R.id.et_product_volume)
    TextView et_product_volume;
    @BindView(R.id.outerSize)
    RelativeLayout outerSize;
    @BindView(R.id.width_edit)
    TextView widthEdit;
    @BindView(R.id.height_edit)
    TextView heightEdit;
    @BindView(R.id.long_edit)
    TextView longEdit;
    @BindView(R.id.rl_stock_limit_high)
    RelativeLayout rl_stock_limit_high;
    @BindView(R.id.rl_stock_limit_low)
    RelativeLayout rl_stock_limit_low;
    @BindView(R.id.et_stock_limit_low)
    TextView et_stock_limit_low;
    @BindView(R.id.et_stock_limit_high)
    TextView et_stock_limit_high;
    @BindView(R.id.slide_reject)
    SlideSwitch slide_reject;
    @BindView(R.id.rl_forbid)
    RelativeLayout rl_forbid;
    @BindView(R.id.rl_product_sale_discount)
    RelativeLayout rlProductSaleDiscount;
    @BindView(R.id.iv_sale_discount_right)
    ImageView ivSaleDiscountRight;

    @BindView(R.id.et_product_sale_discount)
    TextView etProductSaleDiscount;
    @BindView(R.id.rl_product_purchase_discount)
    RelativeLayout rlProductPurchaseDiscount;
    @BindView(R.id.iv_purchase_discount_right)
    ImageView ivPurchaseDiscountRight;
    @BindView(R.id.et_product_purchase_discount)
    TextView etProductPurchaseDiscount;

    /**
     * Holds the last dialog built by showTipDialog; each call replaces it.
     */
    private AlertDialog tipDialog;
    /**
     * Last barcode returned by the scanner screen under request code 2001; it is also copied into
     * the view and prodSubmit.
     */
    private String scanResult;
    /**
     * Mirrors the flags read back from request codes 2002 and 2003; each one is written to
     * prodSubmit at the same moment, so the field and the submit object stay equal.
     */
    protected boolean syncColorFlag;
    protected boolean syncSpecFlag;
    protected String prodIdentity;
    protected InventoryWarningVO inventoryWarning;
    protected String bizType;
    /**
     * Id of the first file in the last successful photo upload; it becomes prodSubmit's photo.
     */
    protected long productPhotoId;
    private LabelManager photoHelper;

    /**
     * One Gson instance serves JSON bodies such as the barcode check and is also passed into every
     * permission check.
     */
    protected Gson gson = new Gson();
    /**
     * Anonymous TypeToken subclasses keep the generic HttpResult payload type, which erasure would
     * otherwise lose, so Gson can build the right nested objects.
     */
    protected Type prodResultType = new TypeToken<HttpResult<ProdVO>>() {}.getType();
    protected Type prodSubmitResultType = new TypeToken<HttpResult<ProdVOSubmit>>() {}.getType();
    protected Type userTokenResultType = new TypeToken<HttpResult<UserTokenVO>>() {}.getType();
    protected Type colorTmplResultType = new
            TypeToken<HttpResult<List<ProdColorTmplVO>>>() {}.getType();
    protected Type specTmplResultType = new
            TypeToken<HttpResult<List<ProdSpecTemplateVO>>>() {}.getType();
    protected Type boolResultType = new TypeToken<HttpResult<Boolean>>() {}.getType();
    /**
     * The two lists are handed to prodSubmit by reference in onActivityResult and are later
     * refilled in place with clear and addAll, so prodSubmit keeps seeing the current entries.
     */
    protected List<ProdDiscountVOSubmit> saleDiscountList = new ArrayList<>();
    protected List<ProdDiscountVOSubmit> purchaseDiscountList = new ArrayList<>();

    protected boolean batchEnabled = false;
    protected boolean qtyEnabled = false;
    protected boolean colorEnabled = false;
    protected boolean specEnabled = false;
    protected boolean unitEnabled = false;
    protected boolean priceEnabled = false;
    protected boolean classifyEnabled = false;
    protected boolean warehouseEnabled = false;
    protected boolean volumeEnabled = false;
    protected boolean stockEnabled = false;
    protected boolean rejectEnabled = false;
    protected boolean forbidEnabled = false;
    protected boolean discountEnabled = false;
    protected boolean pendingFlag = false;
    /**
     * Chooses add or edit behaviour. It gates onPrepareAdd, decides whether update replies show
     * toasts and close the screen, and decides whether an unmatched reply counts as a successful
     * create.
     */
    protected boolean isEditMode = false;
    /**
     * Substituted into the product get path in both isServerRequest and onHttpResult, so its value
     * must stay the same between sending that request and handling its reply.
     */
    protected String prodId = "0";
    /**
     * These start true, so everything is editable and visible until the init*Permission methods
     * narrow it.
     */
    protected boolean purchasePriceEditable = true;
    protected boolean purchasePriceViewable = true;
    protected boolean salesPriceEditable = true;
    protected boolean salesPriceViewable = true;
    protected boolean initInventoryEditable = true;
    protected boolean saleDiscountEnabled = false;
    protected boolean purchaseDiscountEnabled = false;

    /**
     * Returned to the caller under the "result" key when a product is created with bizType
     * "stock".
     */
    protected String stockResultValue = "";
    /**
     * Set as a side effect of isServerRequest; onHttpResult reads it to decide which reply it is
     * handling.
     */
    protected String requestUrl;
    protected ProdDetailHost submitListener;
    /**
     * Single object holding every edited value; handlers write into it directly, and submitProduct
     * sends it unchanged.
     */
    protected ProdVOSubmit prodSubmit = new ProdVOSubmit();
    protected HttpHelper httpHelper;
    protected DataHelper dataHelper;

    /**
     * Shows quantities with up to six decimals and drops trailing zeros, so 5.50 becomes "5.5" and
     * 3.0 becomes "3". onCreate sets HALF_UP rounding on this format and on amountFormat, while
     * rateFormat keeps DecimalFormat's default HALF_EVEN.
     */
    protected DecimalFormat qtyFormat = new DecimalFormat("0.######");
    protected DecimalFormat amountFormat = new DecimalFormat("0.##");
    protected DecimalFormat rateFormat = new DecimalFormat("0.####");
    /**
     * Name of the unit at index 0 of the last unit group that handleUnitResult applied.
     */
    protected String firstUnitName = "";
    protected boolean saleDiscountViewable = true;
    protected boolean purchaseDiscountViewable = true;
    protected boolean saleDiscountEditable = true;
    protected boolean purchaseDiscountEditable = true;
    /**
     * Passed to every permission check except the purchase-price view check, which passes null.
     */
    protected String permissionSuffix = "";

    @Override
    public void onCreate(Bundle bundle) {
        // Class name plus the current millisecond time, so instances created at different moments
        // tag their requests differently; checkBarcodeExist posts with this tag.
        requestTag = BaseProductDetailFragment.class.getSimpleName() + System.currentTimeMillis();
        qtyFormat.setRoundingMode(RoundingMode.HALF_UP);
        amountFormat.setRoundingMode(RoundingMode.HALF_UP);
        super.onCreate(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable
            Bundle savedInstanceState) {
        // Views must be bound before onInitViews and loadProductData run, because both may touch
        // the bound fields.
        View rootView = View.inflate(getActivity(), R.layout.activity_product_detail, null);
        ButterKnife.bind(this, rootView);

        onInitViews();
        loadProductData();

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registration is paired with unregister in onDestroyView, so barcode callbacks only
        // arrive while the view exists.
        photoHelper = LabelManager.getInstance();
        photoHelper.register(getActivity(), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        photoHelper.unregister();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Asks for both permissions on every start. RxPermissions emits a single Boolean that is
        // true only when all requested permissions are granted, so a denial of either one shows
        // the toast.
        new RxPermissions(this)
                .request(Manifest.permission
                                .CAMERA, Manifest
                                .permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void accept(Object o) throws Exception {
                        onPermissionResult((Boolean) o);
                    }

                    @SuppressLint("MissingPermission")
                    public void onPermissionResult(Boolean success) throws Exception {
                        // 开启二维码需要的权限
                        if (!success) {
                            ToastUtils.show(getActivity(),
                                    getString(R.string.qr_code_need_light_permission));
                        }
                    }
                });
    }

    @Override
    protected void onCameraPhotoSelected() {
        // Sets photo mode 2, then previews the last entry in photoList, with the camera icon as
        // placeholder. photoList must not be empty here, or get(size - 1) throws.
        photoAction = 2;
        refreshPhotoState();
        ImageLoader.loadImagePlaceholder(iv_product_photo, photoList.get(photoList.size() - 1).path, R.mipmap.camor);
    }

    @Override
    protected void onPhotoUploaded(List<FileInfoVO> dataList) {
        // Only the first returned file is used. On a null or empty result nothing changes, so the
        // earlier photo id and the pending photoList are kept.
        if (dataList != null && dataList.size() > 0 && dataList.get(0) != null) {
            productPhotoId = dataList.get(0).getId();

            prodSubmit.setPhoto(productPhotoId);
            photoList.clear();
        }
    }

    @Override
    protected void onPhotoRemoved() {
        // Sets photo mode 0 and resets the preview to the camera placeholder.
        photoAction = 0;
        refreshPhotoState();
        photoList.clear();
        iv_product_photo.setImageResource(R.mipmap.camor);
    }

    protected void loadProductData() {
        // In this class, loading only selects photo mode 1. The owner-refresh reply calls it again
        // after caching new owner data.
        setPhotoMode(1);
    }

    @Override
    public void onRangeSelected(String braeCode) {
        if (!TextUtils.isEmpty(braeCode)) {
            String[] split = braeCode.split(",");
            if (split != null && split.length != 2) {
            }
        }
    }

    @OnClick({R.id.iv_product_photo, R.id.iv_product_zxing, R.id.rl_product_classify, R.id
            .rl_product_xh, R.id.rl_product_unit, R.id.rl_product_price, R.id
            .rl_product_sale_discount, R.id.rl_product_purchase_discount, R.id.tv_forbid, R.id
            .rl_product_color, R.id.rl_product_property_xh, R.id.rl_product_warehouse})
    protected void productClick(View view) {
        // Repeated taps on the same view id within the guard's window are dropped, so a double tap
        // does not open two screens.
        if (clickGuard.isFastClick(view.getId()))
            return;

        switch (view.getId()) {
            case R.id.iv_product_photo:
                openPhotoPicker(1);
                break;
            case R.id.iv_product_zxing:
                Intent mIntent = new Intent(getActivity(), AddProductZxingActivity.class);
                // The scanner result returns through onActivityResult case 2001.
                startActivityForResult(mIntent, 2001);
                break;
            case R.id.rl_product_classify:
                openClassifyPicker();
                break;
            case R.id.rl_product_warehouse:
                openWarehousePicker();
                break;
            case R.id.rl_product_xh:
                openSpecPicker();
                break;
            case R.id.rl_product_color:
                openColorPicker();
                break;
            case R.id.rl_product_property_xh:
                openPropertyPicker();
                break;
            case R.id.rl_product_unit:
                openUnitPicker();
                break;
            case R.id.rl_product_price:
                openPricePicker();
                break;
            case R.id.rl_product_sale_discount:
                //销售折扣
                if (saleDiscountEnabled) {
                    Intent intent = new Intent(getActivity(), SaleDiscountSettingActivity.class);
                    Bundle bundle = new Bundle();
                    // The list is attached only when it has entries, so on first use the settings
                    // screen receives no "discountList" extra.
                    if (null != saleDiscountList && saleDiscountList.size() > 0) {
                        bundle.putSerializable("discountList", (Serializable) saleDiscountList);
                    }
                    intent.putExtras(bundle);
                    // The edited list comes back under "discountClientTypeList" in
                    // onActivityResult case 22; case 23 does the same for purchase discounts.
                    startActivityForResult(intent, 22);
                }
                break;
            case R.id.rl_product_purchase_discount:
                //采购折扣
                if (purchaseDiscountEnabled) {
                    Intent intent = new Intent(getActivity(), PurchaseDiscountSettingActivity
                            .class);
                    Bundle bundle = new Bundle();
                    if (null != purchaseDiscountList && purchaseDiscountList.size() > 0) {
                        bundle.putSerializable("discountList", (Serializable)
                                purchaseDiscountList);
                    }
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 23);
                }
                break;
            case R.id.tv_forbid:
                //禁用
                onForbidClick();
                break;
        }
    }

    protected void openColorPicker() {

    }

    protected void openUnitPicker() {

    }

    protected void openSpecPicker() {

    }

    protected void openPricePicker() {

    }

    protected void openPropertyPicker() {

    }

    protected void openClassifyPicker() {

    }

    protected void openWarehousePicker() {

    }

    protected void onForbidClick() {

    }

    protected void onPrepareAdd() {

    }

    protected void onBarcodeAvailable() {

    }

    public void submitProduct() {
        // With no host attached, submitting does nothing and prodSubmit is not sent anywhere.
        if (null != submitListener) {
            submitListener.onSubmit(prodSubmit);
        }
    }

    public void prepareIfAdding() {
        // onPrepareAdd runs only when isEditMode is false, that is, when adding.
        if (!isEditMode) {
            onPrepareAdd();
        }
    }

    public void checkBarcode() {
        String barcode = tv_product_zxing.getText().toString();
        // An empty barcode skips the server check and continues straight away. A non-empty one
        // continues only after the reply reaches the barcode branch of onHttpResult.
        if (TextUtils.isEmpty(barcode)) {//无条码
            onBarcodeAvailable();
        } else {
            checkBarcodeExist(barcode);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without extras are ignored for every request code, so the
        // earlier values stay.
        if (data != null && data.getExtras() != null && resultCode == Activity.RESULT_OK) {
            Bundle mData = data.getExtras();
            switch (requestCode) {
                case 22:
                    //销售折扣

                    if (null != data.getSerializableExtra("discountClientTypeList")) {
                        // Refills the same list object rather than replacing it, then points
                        // prodSubmit at it. This keeps the field and the submitted discounts
                        // identical.
                        saleDiscountList.clear();
                        saleDiscountList.addAll((List<ProdDiscountVOSubmit>) data
                                .getSerializableExtra
                                        ("discountClientTypeList"));
                        prodSubmit.setDiscountList(saleDiscountList);
                    }

                    break;
                case 23:
                    //采购折扣

                    if (null != data.getSerializableExtra("discountClientTypeList")) {
                        purchaseDiscountList.clear();
                        purchaseDiscountList.addAll((List<ProdDiscountVOSubmit>) data
                                .getSerializableExtra("discountClientTypeList"));
                        prodSubmit.setDiscountPurList(purchaseDiscountList);
                    }
                    break;
                case 101://返回仓库
                    // Warehouse result. The view, the name and the id in prodSubmit are changed
                    // together, and only when an object came back.
                    WarehouseListVO vo = (WarehouseListVO) data.getSerializableExtra
                            ("key_warehouse_data");
                    if (vo != null) {
                        productWarehouseView.setText(vo.getName());
                        prodSubmit.setProdWarehouseName(vo.getName());
                        prodSubmit.setProdWHId(vo.getId());
                    }
                    break;
                case 2001:
                    scanResult = mData.getString("resultsCode");
                    tv_product_zxing.setText(scanResult);
                    prodSubmit.setBarcode(scanResult);
                    // The toast only shows when the scanner sets "resultsTip" to true; a missing
                    // key counts as false.
                    boolean tipRelation = mData.getBoolean("resultsTip", false);
                    if (tipRelation) {//提示条码进销存关联
                        Toast toast = Toast.makeText(getActivity(), R.string.scan_result_tip,
                                Toast.LENGTH_LONG);
                        toast.show();
                    }
                    break;
                // 颜色
                case 2002:
                    readSyncColor(mData);
                    break;
                case 2003:
                    readSyncSpec(mData);
                    break;
                case 2004:
                    syncUnitFromIntent(data);
                    break;
                // case 2005 价格模型
                case 2005:
                    List<ProdDimVOSubmit> prodDimList = (List<ProdDimVOSubmit>) data
                            .getSerializableExtra
                                    ("product_price_list");
                    // An empty or missing price list leaves the current dimension list untouched
                    // instead of clearing it. Case 2007 follows the same rule for properties.
                    if (prodDimList != null && !prodDimList.isEmpty()) {
                        prodSubmit.getProdDimList().clear();
                        prodSubmit.getProdDimList().addAll(prodDimList);
                    }
                    break;
                case 2006:
                    handleUnitResult(data);
                    break;
                case 2007:
                    List<ProdDimVOSubmit> newProdDimList = (List<ProdDimVOSubmit>) data
                            .getSerializableExtra
                                    ("product_property_list");
                    if (newProdDimList != null && !newProdDimList.isEmpty()) {
                        prodSubmit.getProdDimList().clear();
                        prodSubmit.getProdDimList().addAll(newProdDimList);
                    }
                    break;
                case 2008:
                    handleClassifyResult(data);
                    break;
                case 2009:
                    handleBatchResult(data);
                    break;

            }

        }
    }


    private void checkBarcodeExist(String barcode) {
        CheckBarcodeExistVO vo = new CheckBarcodeExistVO();
        vo.setBarcode(barcode);
        // Sends the current product id with the barcode, so the server receives both values to
        // decide the answer.
        vo.setProdId(prodSubmit.getId());
        netHelper.postJson("/prod/barcode/exist/check", gson.toJson(vo),
                boolResultType, requestTag);
    }

    private void handleBatchResult(Intent data) {
        // "isDataChange" defaults to false, so a screen that omits it only refreshes the totals
        // shown.
        List<ProdInventoryBatchDetailVOSubmit> batchDetailList = (List<ProdInventoryBatchDetailVOSubmit>) data.getSerializableExtra("BatchList");
        boolean batchDataChange = data.getBooleanExtra("isDataChange", false);
        if (batchDetailList != null) {
            double totalQty = 0.0;
            int totalBatch = 0;
            // Example: two entries with detail quantities 3 and 2.5 give a total of 5.5, shown as
            // "5.5". totalBatch adds each entry's invStatus converted to an int.
            for (ProdInventoryBatchDetailVOSubmit vo : batchDetailList) {
                totalQty += vo.getDetailQty().doubleValue();
                totalBatch = vo.getInvStatus().intValue() + totalBatch;
            }
            et_product_batch.setText(qtyFormat.format(totalBatch));
            et_product_qty.setText(qtyFormat.format(totalQty));
            if (batchDataChange) {
                //批次数据发生变化时修改提交的数据
                List<ProdInventoryBatchDetailVOSubmit> voList = prodSubmit.getProdDimList().get(0)
                        .getInvBatDtlList();
                // Writes only into the first dimension, so prodDimList must hold at least one
                // entry here. A missing batch list is created and attached first, so later reads
                // see the same list.
                if (voList == null) {
                    voList = new ArrayList<>();
                    prodSubmit.getProdDimList().get(0).setInvBatDtlList(voList);
                }
                voList.clear();
                voList.addAll(batchDetailList);
            }
        }

    }

    private void handleUnitResult(Intent data) {
        ProdUnitGroupVO groupVO = (ProdUnitGroupVO) data.getSerializableExtra("OwnerUnitTypeVO");
        // Compares the text currently shown with the new group name. The submitted unit list is
        // rebuilt only on a change, while the label and unit id are always updated.
        boolean unitChanged = (!tv_unit.getText().equals(groupVO.getUnitGroupName()));
        tv_unit.setText(groupVO.getUnitGroupName());
        prodSubmit.setUnitId(groupVO.getParentId());

        // 仅在单位发生更改时，重置提交的单位值
        if (unitChanged) {
            if (groupVO.getUnitGroup() != null && !groupVO.getUnitGroup().isEmpty()) {
                prodSubmit.getUnitList().clear();
                for (int i = 0; i < groupVO.getUnitGroup().size(); i++) {
                    ProdUnitVO unitVO = groupVO.getUnitGroup().get(i);

                    // Index 0 of the group also supplies firstUnitName.
                    if (i == 0) {
                        firstUnitName = unitVO.getName();
                    }

                    ProdUnitVOSubmit unitVOSubmit = new ProdUnitVOSubmit();
                    unitVOSubmit.setName(unitVO.getName());
                    // BigDecimal.valueOf goes through the double's shortest decimal text, so a
                    // rate of 0.1 becomes exactly 0.1 rather than its binary expansion.
                    unitVOSubmit.setRate(BigDecimal.valueOf(unitVO.getRate()));
                    prodSubmit.getUnitList().add(unitVOSubmit);
                }

                // Runs only after the list was rebuilt from a non-empty group. An empty group
                // keeps the previous unit list.
                ProdSubmitHelper.resetUnitList(prodSubmit);
            }
        }
    }

    /**
     * Unlike handleUnitResult, this always rebuilds the unit list from a non-empty group, even
     * when the name is unchanged. It then calls syncUnitList instead of resetUnitList and does not
     * touch firstUnitName.
     */
    protected void syncUnitFromIntent(Intent data) {
        ProdUnitGroupVO groupVO = (ProdUnitGroupVO) data.getSerializableExtra("OwnerUnitTypeVO");
        tv_unit.setText(groupVO.getUnitGroupName());
        prodSubmit.setUnitId(groupVO.getParentId());

        if (groupVO.getUnitGroup() != null && !groupVO.getUnitGroup().isEmpty()) {
            prodSubmit.getUnitList().clear();
            for (int i = 0; i < groupVO.getUnitGroup().size(); i++) {
                ProdUnitVO unitVO = groupVO.getUnitGroup().get(i);

                ProdUnitVOSubmit unitVOSubmit = new ProdUnitVOSubmit();
                unitVOSubmit.setName(unitVO.getName());
                unitVOSubmit.setRate(BigDecimal.valueOf(unitVO.getRate()));
                prodSubmit.getUnitList().add(unitVOSubmit);
            }

            ProdSubmitHelper.syncUnitList(prodSubmit);
        }
    }

    private void handleClassifyResult(Intent data) {
        // The selected type is dereferenced at once, so "ProdTypeVO" must be present. The type
        // list is replaced only when "ProdTypeListVO" is non-null.
        ProdTypeVO selectProdType = (ProdTypeVO) data.getSerializableExtra
                ("ProdTypeVO");
        List<ProdTypeVO> prodTypes = (List<ProdTypeVO>) data.getSerializableExtra
                ("ProdTypeListVO");
        prodSubmit.setProdTypeName(selectProdType.getName());
        prodSubmit.setProdTypeId(selectProdType.getId());
        tv_product_classify.setText(selectProdType.getName());

        if (prodTypes != null) {
            prodSubmit.getTypeList().clear();
            prodSubmit.getTypeList().addAll(ProdBeanConvertManager.getInstance().getProdTypeList
                    (prodTypes));
        }
    }

    private void readSyncColor(Bundle bundle) {
        // A missing key reads as false, which turns syncing off in prodSubmit.
        syncColorFlag = bundle.getBoolean("syncColorFlag");
        prodSubmit.setSyncColorFlag(syncColorFlag);
    }

    private void readSyncSpec(Bundle bundle) {
        syncSpecFlag = bundle.getBoolean("syncSpecFlag");
        prodSubmit.setSyncSpecFlag(syncSpecFlag);
    }

    /**
     * Converts each spec template to a submit entry, then lets ProdSubmitHelper recompute the
     * dimensions from the new list. Null or empty data leaves both the specs and the dimensions as
     * they were.
     */
    private void applySpecTemplates(List<ProdSpecTemplateVO> data) {
        List<ProdSpecVOSubmit> list = new ArrayList<>();

        if (data != null && !data.isEmpty()) {
            for (ProdSpecTemplateVO vo : data) {
                list.add(ProdSpecVOSubmit.transferTo(vo));
            }

            prodSubmit.setSpecList(list);
            ProdSubmitHelper.updateDimList(prodSubmit);
        }
    }

    /**
     * Same flow as applySpecTemplates, for color templates.
     */
    private void applyColorTemplates(List<ProdColorTmplVO> data) {
        List<ProdColorVOSubmit> list = new ArrayList<>();

        if (data != null && !data.isEmpty()) {
            for (ProdColorTmplVO vo : data) {
                list.add(ProdColorVOSubmit.transferTo(vo));
            }

            prodSubmit.setColorList(list);
            ProdSubmitHelper.updateDimList(prodSubmit);
        }
    }

    protected void onInitViews() {

    }

    protected void onProductLoaded(ProdVOSubmit data) {

    }

    @Override
    protected boolean isServerRequest(String url) {
        // Records the URL before deciding, so every request this method sees leaves its URL in
        // requestUrl for onHttpResult to read.
        requestUrl = url;
        // Accepts a request when the base class does, or when its URL contains one of the product
        // paths listed. The get path is built from the current prodId.
        return super.isServerRequest(url) || url.contains("/prod/update") || url.contains
                ("/prod/spec/template/list") || url.contains("/prod/color/template/list") || url
                .contains("/prod/create") || url.contains("/crm/owner/get") || url.contains
                (UrlFormatter.format("/prod/{prodId}/get", prodId)) || url.contains("/prod/barcode" +
                "/exist/check");
    }

    @Override
    protected void onHttpResult(HttpResult response) {
        // The checks run in order and the first match wins. The password check comes first and is
        // left to the base class.
        if (requestUrl.contains("owner/checkPassword/")) {
            super.onHttpResult(response);
        } else if (requestUrl.contains(UrlFormatter.format("/prod/{prodId}/get", prodId))) {
            // The reply is cast to ProdVOSubmit and passed to onProductLoaded, which is empty in
            // this class.
            ProdVOSubmit data = (ProdVOSubmit) response.getData();
            onProductLoaded(data);
        } else if (requestUrl.contains("/crm/owner/get")) {
            UserTokenVO userTokenVO = (UserTokenVO) response.getData();
            if (userTokenVO != null && userTokenVO.getOwnerVO() != null) {
                UserCacheManager.getInstance().saveUserToken(getActivity(), userTokenVO);
                UserCacheManager.getInstance().saveOwner(getActivity(), userTokenVO.getOwnerVO());
                // After saving the refreshed token and owner, the product data is loaded again.
                // This only happens when the owner object came back non-null.
                loadProductData();
            }
        } else if (requestUrl.contains("/prod/update")) {
            String errorCode = response.getErrorCode();
            // Success means the error code is exactly the string "200". In add mode an update
            // reply is ignored entirely.
            boolean success = "200".equals(errorCode);
            if (isEditMode) {
                if (success) {
                    ToastUtils.show(getActivity(), getString(R.string.update_ok));
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    ToastUtils.show(getActivity(), getString(R.string.update_fail));
                }
            }
        } else if (requestUrl.contains("/prod/spec/template/list")) {
            List<ProdSpecTemplateVO> data = (List<ProdSpecTemplateVO>) response.getData();
            applySpecTemplates(data);
        } else if (requestUrl.contains("/prod/color/template/list")) {
            List<ProdColorTmplVO> data = (List<ProdColorTmplVO>) response.getData();
            applyColorTemplates(data);
        } else if (requestUrl.contains("/prod/barcode/exist/check")) {
            // A reported duplicate shows a confirm dialog whose OK button can still continue. A
            // free barcode continues at once through onBarcodeAvailable.
            boolean exist = (Boolean) response.getData();
            if (exist) {
                showTipDialog(getString(R.string.tip_barcode_repeat));
            } else {
                onBarcodeAvailable();
            }
        } else if (!isEditMode) {
            ToastUtils.show(getActivity(), getString(R.string.add_product_success));

            Intent mIntent = new Intent();
            Bundle bundle = new Bundle();
            ProdVO prodVO = (ProdVO) response.getData();
            // bizType的值代表的是业务模块：sales/销售、purchase/采购、salesRefund/客户退货
            // purchaseRefund/供应商退货、requisition/领用、process/加工、stock/库存
            if ("sales".equals(bizType) || "purchase".equals(bizType) || "salesRefund".equals
                    (bizType)
                    || "purchaseRefund".equals(bizType) || "requisition".equals(bizType) || "process".equals(bizType)) {
                // For these business types the caller always gets the product under
                // "productModle". The barcode and id are added only when the product has a
                // barcode, so a product with barcode "123" and id 7 also returns result "123" and
                // productId 7.
                if (prodVO == null || TextUtils.isEmpty(prodVO.getBarcode())) {
                    bundle.putSerializable("productModle", prodVO);
                    mIntent.putExtras(bundle);
                    getActivity().setResult(Activity.RESULT_OK, mIntent);
                } else {
                    bundle.putString("result", prodVO.getBarcode());
                    bundle.putLong("productId", prodVO.getId());
                    bundle.putSerializable("productModle", prodVO);
                    mIntent.putExtras(bundle);
                    getActivity().setResult(Activity.RESULT_OK, mIntent);
                }
            } else if ("stock".equals(bizType)) {
                Intent intent = new Intent();
                intent.putExtra("result", stockResultValue);
                getActivity().setResult(Activity.RESULT_OK, intent);
            } else {
                getActivity().setResult(Activity.RESULT_OK);
            }

            // Every add-mode branch ends by finishing the activity, whichever result was set.
            getActivity().finish();
        }
    }


    /**
     * Message text controls what OK does: unless it contains the "sorry" string, OK continues as
     * though the barcode were free. Cancel only dismisses the dialog.
     */
    private void showTipDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!message.contains(getString(R.string.sorry))) {
                    onBarcodeAvailable();
                }
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        tipDialog = builder.create();// 获取dialog
        tipDialog.show();
    }

    /**
     * Edit permission is checked first. Only when editing is denied is view permission checked; a
     * view-only user gets a read-only price view, and a user who may not view has the price view
     * removed.
     */
    protected void initPurchasePricePermission() {
        purchasePriceEditable = checkPermission(gson, "biz:prod:update:purchasePrice", permissionSuffix, false);

        // 采购价权限(无编辑权限的情况)
        if (!purchasePriceEditable) {
            // 采购价权限(无查看权限的情况)
            purchasePriceViewable = checkPermission(gson, "biz:prod:view:purchasePrice", null, false);

            if (purchasePriceViewable) {
                multi_purchase_price.setViewPermission(false);
                multi_purchase_price.setPriceList(ProdBeanConvertManager.getInstance().getMultiSalePriceList(prodSubmit));
            } else {
                multi_purchase_price.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same editable, then view-only, then hidden order as the purchase price, here for the sale
     * price view.
     */
    protected void initSalesPricePermission() {
        salesPriceEditable = checkPermission(gson, "biz:prod:update:salesPrice", permissionSuffix, false);

        if (!salesPriceEditable) {
            salesPriceViewable = checkPermission(gson, "biz:prod:view:salesPrice", permissionSuffix, false);
            if (salesPriceViewable) {
                multi_sale_price.setViewPermission(false);
                multi_sale_price.setPriceList(ProdBeanConvertManager.getInstance().getMultiSalePriceList(prodSubmit));
            } else {
                multi_sale_price.setVisibility(View.GONE);
            }
        }
    }

    // 初始化折扣权限
    protected void initDiscountPermission() {

        // 销售折扣权限(1)
        saleDiscountEditable = checkPermission(gson, "biz:prod:update:discount", permissionSuffix, false);

        // A view-only user sees the discount row disabled and the switch locked. A user who may
        // not view has both the row and the switch hidden.
        if (!saleDiscountEditable) {
            // 销售折扣权限(2)
            saleDiscountViewable = checkPermission(gson, "biz:prod:view:discount", permissionSuffix, false);

            if (saleDiscountViewable) {
                etProductSaleDiscount.setFocusable(false);
                etProductSaleDiscount.setFocusableInTouchMode(false);
                etProductSaleDiscount.setEnabled(false);

                switchDiscountsSale.setSlideable(false);
            } else {
                rlProductSaleDiscount.setVisibility(View.GONE);
                ll_switch_sale_discount.setVisibility(View.GONE);
            }
        }

        // 采购折扣权限(1)
        purchaseDiscountEditable = checkPermission(gson, "update:product:purchase:discount", permissionSuffix, false);
        if (!purchaseDiscountEditable) {
            // 采购折扣权限(2)
            purchaseDiscountViewable = checkPermission(gson, "view:product:purchase:discount", permissionSuffix, false);
            if (purchaseDiscountViewable) {
                etProductPurchaseDiscount.setFocusable(false);
                etProductPurchaseDiscount.setFocusableInTouchMode(false);
                etProductPurchaseDiscount.setEnabled(false);

                switchDiscountsPurchase.setSlideable(false);
            } else {
                rlProductPurchaseDiscount.setVisibility(View.GONE);
                ll_switch_purchase_discount.setVisibility(View.GONE);
            }
        }

        // The shared discount container is hidden only when neither discount may be viewed. For
        // example, with sale viewable and purchase hidden, the container stays.
        if (!saleDiscountViewable && !purchaseDiscountViewable) {
            rlDiscountSwitchContainer.setVisibility(View.GONE);
        }
    }

    // 初始化编辑权限
    protected void initEditPermission() {
        // Passes true as the last argument, unlike the checkPermission calls, which pass false.
        enforcePermission(gson, "biz:prod:update", permissionSuffix, true);
    }

    // 初始化库存权限
    protected void initInventoryPermission() {
        initInventoryEditable = checkPermission(gson, "biz:prod:update:initInventory", permissionSuffix, false);
        // Without edit rights the initial quantity is greyed out and cannot take focus or input.
        // The label colour changes with it.
        if (!initInventoryEditable) {
            // 期初库存
            tv_product_detail.setTextColor(getResources().getColor(R.color.addressee));
            et_product_qty.setTextColor(getResources().getColor(R.color.addressee));
            et_product_qty.setFocusable(false);
            et_product_qty.setFocusableInTouchMode(false);
            et_product_qty.setEnabled(false);
        }
    }

    /**
     * 上传图片完成后回调
     *
     * @param packing
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onUploadSuccess(MZResponsePacking<HttpResult<List<FileInfoVO>>> packing) {
        // Accepts only events whose tag equals this fragment's eventTag and whose event code is
        // non-empty, so uploads started elsewhere are ignored.
        if (null != packing && null != packing.getEventTag() && eventTag.equals(packing
                .getEventTag()) && !TextUtils.isEmpty(packing.getEventCode())) {
            handleUploadSuccess(packing);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onUploadFailed(HttpErrorEvent httpErrorEvent) {
        // Uses the same tag and code filter as onUploadSuccess before passing a failure on.
        if (null != httpErrorEvent && null != httpErrorEvent.getEventTag() && eventTag.equals
                (httpErrorEvent.getEventTag()) && !TextUtils.isEmpty(httpErrorEvent.getEventCode
                ())) {
            handleUploadFailed(httpErrorEvent);
        }
    }

    @Override
    public void onBarcodeSet(String barcode) {
        prodSubmit.setBarcode(barcode);
        tv_product_zxing.setText(barcode);
    }
}
