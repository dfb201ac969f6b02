/*
 * Keeps the product editor's working ProdVOSubmit and the ProdSubmitHolder the binding observes,
 * and posts both to the shared ProdDetailViewModel. The call order is create, attach (which reads
 * isEdit and id from the activity intent), setOwner, then loadData, which either requests the
 * saved product or builds a new one; the reply comes back through isOwnEvent and handleResult.
 * Sub-screens get the product through the put...Extras methods and TransDataStore, and the
 * on...Result methods write their answers back, while specs, colours and keyboard input edit the
 * product in place. save posts the product and finishes the activity on success, and isUnchanged
 * compares it with a JSON snapshot taken at load.
 */
package com.dorbelia.mobile.product.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.prod.ProdBeanConvertManager;
import com.dorbelia.mobile.bean.prod.ProdColorVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdDimVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdDiscountVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdLabelVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdMultiPriceVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdTypeVO;
import com.dorbelia.mobile.bean.prod.ProdUnitGroupVO;
import com.dorbelia.mobile.bean.prod.ProdVOSubmit;
import com.dorbelia.mobile.bean.prod.warehouse.WarehouseListVO;
import com.dorbelia.mobile.bean.product.ProdRefreshData;
import com.dorbelia.mobile.cache.TransDataStore;
import com.dorbelia.mobile.http.HttpRequestClient;
import com.dorbelia.mobile.http.UrlUtil;
import com.dorbelia.mobile.product.dimension.ProdDimHelper;
import com.dorbelia.mobile.product.dimension.ProdUnitConverter;
import com.dorbelia.mobile.product.dimension2.ProdCopyCleaner;
import com.dorbelia.mobile.product.model.ProdDisplayConfig;
import com.dorbelia.mobile.product.model.ProdFlagConfig;
import com.dorbelia.mobile.product.model.ProdSubmitHolder;
import com.dorbelia.mobile.product.ui.editor.ProductDetailFragment;
import com.dorbelia.mobile.product.viewmodel.ProdDetailViewModel;
import com.dorbelia.mobile.utility.ToastUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds the product being created or edited in the product editor (ProductDetailFragment) and
 * talks to the server for it: GET /prod/{prodId}/get to load, /prod/create or /prod/update to
 * save. The product lives in the activity-scoped ProdDetailViewModel, so the BOM tab
 * (ProductGroupFragment) edits the same object.
 */
public class ProdDetailPresenter {

    /**
     * UrlUtil.fillPlaceholder fills {prodId}; for prodId "15" the GET becomes "/prod/15/get", and
     * isOwnEvent matches replies against that same filled text.
     */
    private static final String URL_GET = "/prod/{prodId}/get";
    private static final String URL_CREATE = "/prod/create";
    private static final String URL_UPDATE = "/prod/update";

    /**
     * Only setProduct replaces it as a whole; everything else edits it in place, so after
     * setProduct the view model's prodSubmit refers to this same object.
     */
    public ProdVOSubmit product = new ProdVOSubmit();
    public String prodType = "prod";
    /**
     * Mirrors product's photo id; setProduct and setPhotoId keep the two in step.
     */
    public Long prodPhoto;

    private ProdDetailViewModel viewModel;
    /**
     * One holder for the presenter's whole life: setProduct changes its fields instead of posting
     * a new one, so anything holding it reads the new values.
     */
    private ProdSubmitHolder holder = new ProdSubmitHolder();
    /**
     * Null until getDetailData runs; loadData calls it if needed, and isColorImageEnabled answers
     * false while it is null.
     */
    private ProdFlagConfig flags;
    private ProdDisplayConfig displayConfig;

    private ProductDetailFragment fragment;
    private Activity activity;
    private HttpRequestClient httpClient;
    private String tag;
    private OwnerVO owner;
    private Gson gson = new Gson();

    private boolean isEdit;
    private String prodId;
    /**
     * reload passes this to setProduct: while it is true, a product coming back from the BOM tab
     * becomes the new baseline for isUnchanged.
     */
    private boolean firstLoad = true;
    /**
     * True from save's post until a reply reaches handleResult or onRequestFailed, and blocks a
     * second save in between.
     */
    private boolean saving;
    /**
     * JSON snapshot of the product as loaded; isUnchanged compares against it, and null makes
     * every product count as changed.
     */
    private String savedJson;

    /**
     * Gson type of the reply, so its data parses as ProdVOSubmit, which handleResult tests with
     * instanceof.
     */
    private Type prodResultType = new TypeToken<HttpResult<ProdVOSubmit>>() {
    }.getType();

    /**
     * Private, so create is the only entry point.
     */
    private ProdDetailPresenter(ProdDetailViewModel viewModel) {
        this.viewModel = viewModel;
        // The binding reads the holder once when it is created, so it must be set here.
        holder.code = "";
        holder.enabledFlag = true;
        viewModel.getProdModel().setValue(holder);
    }

    public static ProdDetailPresenter create(ProdDetailViewModel viewModel) {
        return new ProdDetailPresenter(viewModel);
    }

    /**
     * Must run before loadData, save or any put or on method, since they use activity and
     * httpClient; the fragment must already be attached so getActivity is not null.
     */
    public void attach(ProductDetailFragment fragment, HttpRequestClient httpClient, String tag) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.httpClient = httpClient;
        this.tag = tag;

        Intent intent = activity.getIntent();
        // An intent without extras reads as a new product: isEdit false and prodId null.
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        isEdit = extras.getBoolean("isEdit", false);
        prodId = extras.getString("id");
    }

    public void setOwner(OwnerVO owner) {
        this.owner = owner;
    }

    public void setDisplayConfig(ProdDisplayConfig config) {
        this.displayConfig = config;
    }

    /**
     * The feature flags of the company (spec, colour, unit, batch...), which decide the rows shown.
     */
    public ProdFlagConfig getDetailData() {
        // Rebuilt from owner on every call, so setOwner must come first; the result is also kept
        // in flags.
        flags = ProdFlagConfig.fromOwner(owner);
        return flags;
    }

    /***************** Loading and saving **************/

    public void loadData() {
        // The flags go to the price model before any product is posted.
        viewModel.getPriceModel().setValue(flags != null ? flags : getDetailData());
        // Edit mode needs both the flag and an id; isEdit with an empty id builds a new product
        // instead.
        if (isEdit && !TextUtils.isEmpty(prodId)) {
            // The reply arrives later through handleResult, which sets the product.
            httpClient.get(UrlUtil.fillPlaceholder(URL_GET, prodId), prodResultType, tag);
        } else {
            ProdVOSubmit fresh = ProdDimHelper.buildDimList(new ProdVOSubmit());
            // At least one dimension is kept because updateInput and putDimExtras work on
            // dimension 0.
            if (fresh.getProdDimList() == null || fresh.getProdDimList().isEmpty()) {
                List<ProdDimVOSubmit> dims = new ArrayList<>();
                dims.add(ProdDimHelper.newProdDim());
                fresh.setProdDimList(dims);
            }
            fresh.setAvailable(true);
            fresh.setSpecColorDisableFlag(false);
            // True only when the extra "from" is exactly "Sub"; a missing extra gives false.
            fresh.setSubProdFlag("Sub".equals(activity.getIntent().getStringExtra("from")));
            // A scanned code that found no product starts the new product with that barcode.
            String scanned = activity.getIntent().getStringExtra("result");
            if (!TextUtils.isEmpty(scanned)) {
                fresh.setBarcode(scanned);
            }
            // Remembered, so an untouched new product counts as unchanged.
            setProduct(fresh, true);
        }
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    /**
     * Shows the product again after the BOM tab changed it.
     */
    public void reload() {
        // Does nothing while the view model holds no product.
        ProdVOSubmit shared = viewModel.getProdSubmit().getValue();
        if (shared != null) {
            setProduct(shared, firstLoad);
        }
    }

    /**
     * holder is filled before the product is posted, so anything observing prodSubmit finds the
     * holder already current; when remember is true, the snapshot is taken before any further
     * edit.
     */
    private void setProduct(ProdVOSubmit submit, boolean remember) {
        product = submit;
        prodPhoto = submit.getPhoto();
        holder.product = submit;
        holder.selected = true;
        holder.name = submit.getName();
        holder.remark = submit.getRemark();
        if (remember) {
            savedJson = gson.toJson(submit);
        }
        viewModel.getProdSubmit().setValue(submit);
    }

    public boolean isOwnEvent(String code) {
        // A substring match, so any code containing the create or update path is accepted. The GET
        // is matched only while prodId is set, so in create mode or after discardDraft only save
        // replies count.
        return code != null && (code.contains("/prod/create") || code.contains("/prod/update")
                || (prodId != null && code.contains(UrlUtil.fillPlaceholder(URL_GET, prodId))));
    }

    public void handleResult(HttpResult result) {
        Object data = result.getData();
        // While a save is pending, the first reply handled is taken as the save's answer and its
        // data is not read.
        if (saving) {
            saving = false;
            ToastUtil.showToast(activity, activity.getString(R.string.save_ok));
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if (data instanceof ProdVOSubmit) {
            // A loaded product replaces the working one and becomes the baseline for isUnchanged.
            setProduct((ProdVOSubmit) data, true);
        }
    }

    public void onRequestFailed() {
        // Clears the guard so save can be tapped again.
        saving = false;
    }

    /**
     * 保存产品：新建走 /prod/create，编辑走 /prod/update。
     */
    public void save() {
        // Ignored while a save is in flight or no product is held.
        if (product == null || saving) {
            return;
        }
        if (TextUtils.isEmpty(product.getName())) {
            ToastUtil.showToast(activity, activity.getString(R.string.tip_input_correct_name));
            return;
        }
        saving = true;
        // Chosen by the product's own id, not by isEdit: an id of null or 0 gives /prod/create,
        // and id 15 gives /prod/update.
        String url = product.getId() != null && product.getId() > 0 ? URL_UPDATE : URL_CREATE;
        // The whole product is sent as JSON, and the reply is parsed with prodResultType.
        httpClient.post(url, gson.toJson(product), prodResultType, tag);
    }

    public boolean isUnchanged() {
        // Serialises the product and compares text, so any field change counts. After discardDraft
        // savedJson is null, and a non-null product always gives false.
        return product == null || gson.toJson(product).equals(savedJson);
    }

    public ProdVOSubmit getSubmit() {
        return product;
    }

    /**
     * Hands the edited product to the shared view model (before the BOM tab shows it).
     */
    public void commitDraft() {
        if (product != null) {
            // Posts the same object, so the BOM tab edits this presenter's product directly.
            viewModel.getProdSubmit().setValue(product);
        }
    }

    /**
     * Drops the saved identity of the product so it is edited and saved as a new one (copy).
     */
    public void discardDraft() {
        if (product == null) {
            return;
        }
        // The copy is cleaned by a ProdCopyCleaner built for the owner; edit mode and the id are
        // then dropped, so save and isOwnEvent treat it as a new product.
        ProdVOSubmit copy = ProdCopyCleaner.of(owner).cleanForCopy(product);
        isEdit = false;
        prodId = null;
        // Set before setProduct posts the copy, so the holder already carries the marker.
        holder.code = "copyProduct";
        setProduct(copy, false);
        // setProduct with remember false leaves the old snapshot in place, so it is cleared here
        // and the copy always counts as changed.
        savedJson = null;
    }

    public void release() {
        // Only the fragment reference is dropped; activity and httpClient are still held.
        fragment = null;
    }

    /***************** Flags **************/

    public boolean isMultiUnit() {
        // A null flag counts as false.
        return product != null && Boolean.TRUE.equals(product.isMultiUnitFlag());
    }

    public boolean isColorImageEnabled() {
        return flags != null && flags.isImgFlag2();
    }

    /***************** Sub-screen extras **************/

    public void putColorExtras(Intent intent) {
        // The (Serializable) casts need the list objects to be Serializable at runtime; otherwise
        // they throw ClassCastException.
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("syncColorFlag", Boolean.TRUE.equals(product.isSyncColorFlag()));
        intent.putExtra("prod_color_list", (Serializable) product.getColorList());
    }

    public void putXhExtras(Intent intent) {
        // Without a display config, the count stays editable.
        intent.putExtra("editProductCountPer", displayConfig == null || displayConfig.canUpdate);
        intent.putExtra("syncSpecFlag", Boolean.TRUE.equals(product.isSyncSpecFlag()));
        intent.putExtra("prodspec_list", (Serializable) product.getSpecList());
    }

    public void putPriceExtras(Intent intent) {
        // The product goes through TransDataStore rather than the intent; onPriceResult reads the
        // edited dimensions back from it.
        TransDataStore.getInstance(true).putData(product);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("multiUnitFlag", isMultiUnit());
        intent.putExtra("permission", owner);
        // With no display config, the four price rights are left out of the intent.
        if (displayConfig != null) {
            intent.putExtra("hasEditSalesPer", displayConfig.canUpdateSalesPrice);
            intent.putExtra("hasViewSalesPer", displayConfig.canViewSalesPrice);
            intent.putExtra("hasEditPurchasePer", displayConfig.canUpdatePurchasePrice);
            intent.putExtra("hasViewPurchasePer", displayConfig.canViewPurchasePrice);
        }
        if (product.getUnitList() != null && !product.getUnitList().isEmpty()) {
            // The first unit of the list is sent as the minimum unit.
            intent.putExtra("minUnitName", product.getUnitList().get(0).getName());
        }
    }

    public void putPropertyExtras(Intent intent) {
        TransDataStore.getInstance(true).putData(product);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("permission", owner);
        // Defaults to editable when no display config is set.
        intent.putExtra("hasProductInitVolumeByPer", displayConfig == null || displayConfig.canUpdateInitInventory);
    }

    public void putSaleDiscountExtras(Intent intent) {
        intent.putExtra("discountList", (Serializable) product.getDiscountList());
    }

    public void putPurchaseDiscountExtras(Intent intent) {
        intent.putExtra("discountList", (Serializable) product.getDiscountPurList());
    }

    public void putClassifyExtras(Intent intent) {
        if (product.getProdTypeId() != null) {
            intent.putExtra("prod_type_id", String.valueOf(product.getProdTypeId()));
        }
    }

    public void putForbiddenHistoryExtras(Intent intent) {
        // An unsaved product sends an empty id.
        intent.putExtra("proID", product.getId() == null ? "" : String.valueOf(product.getId()));
    }

    public void putQtyExtras(Intent intent) {
        // The quantity and batch screens share putDimExtras and differ only in title; both open on
        // dimension 0 and get its batch details only when a dimension exists.
        putDimExtras(intent, activity.getString(R.string.products_init_qty));
    }

    public void putBatchExtras(Intent intent) {
        putDimExtras(intent, activity.getString(R.string.products_batch));
    }

    private void putDimExtras(Intent intent, String title) {
        intent.putExtra("titleName", title);
        intent.putExtra("CurrentPosition", 0);
        if (product.getProdDimList() != null && !product.getProdDimList().isEmpty()) {
            intent.putExtra("ProdInventoryBatchDetailVO", (Serializable) product.getProdDimList().get(0).getInvBatDtlList());
        }
    }

    /***************** Sub-screen results **************/

    @SuppressWarnings("unchecked")
    public void onSaleDiscountResult(Intent data) {
        // A missing extra keeps the old list.
        List<ProdDiscountVOSubmit> list = (List<ProdDiscountVOSubmit>) data.getSerializableExtra("discountClientTypeList");
        if (list != null) {
            product.setDiscountList(list);
        }
    }

    @SuppressWarnings("unchecked")
    public void onPurchaseDiscountResult(Intent data) {
        List<ProdDiscountVOSubmit> list = (List<ProdDiscountVOSubmit>) data.getSerializableExtra("discountClientTypeList");
        if (list != null) {
            product.setDiscountPurList(list);
        }
    }

    public void onWarehouseResult(Intent data) {
        WarehouseListVO warehouse = (WarehouseListVO) data.getSerializableExtra("key_warehouse_data");
        if (warehouse != null) {
            product.setProdWHId(warehouse.getId());
            product.setProdWarehouseName(warehouse.getName());
            // A picked warehouse is marked available; setWarehouse below leaves that flag as it
            // was.
            product.setProdWarehouseAvailable(true);
        }
    }

    public void setWarehouse(long id, String name) {
        product.setProdWHId(id);
        product.setProdWarehouseName(name);
    }

    public void onColorResult(Bundle extras) {
        // A missing extra turns sync off.
        product.setSyncColorFlag(extras.getBoolean("syncColorFlag", false));
    }

    public void onXhResult(Bundle extras) {
        product.setSyncSpecFlag(extras.getBoolean("syncSpecFlag", false));
    }

    public void onUnitResult(Intent data) {
        ProdUnitGroupVO group = (ProdUnitGroupVO) data.getSerializableExtra("OwnerUnitTypeVO");
        if (group != null) {
            setUnitGroup(group, true);
        }
    }

    /**
     * A new unit group replaces the product's units and rebuilds the unit rows of its dimensions.
     */
    public void setUnitGroup(ProdUnitGroupVO group, boolean changed) {
        product.setUnitId(group.getId());
        // With changed false, only the unit id is replaced, and the existing unit list and
        // dimension rows are kept.
        if (changed) {
            product.setUnitList(ProdUnitConverter.toGroupSubmit(group).getUnitGroup());
            ProdDimHelper.applyUnits(product);
        }
    }

    @SuppressWarnings("unchecked")
    public void onPriceResult(Intent data) {
        // The intent is not read: the edited dimensions come back through TransDataStore, and null
        // keeps the current list.
        List<ProdDimVOSubmit> dims = TransDataStore.getInstance(false).getDataList(ProdDimVOSubmit.class);
        if (dims != null) {
            product.setProdDimList(dims);
        }
    }

    @SuppressWarnings("unchecked")
    public void onPropertyResult(Intent data) {
        // Same path as onPriceResult.
        List<ProdDimVOSubmit> dims = TransDataStore.getInstance(false).getDataList(ProdDimVOSubmit.class);
        if (dims != null) {
            product.setProdDimList(dims);
        }
    }

    public void onClassifyResult(Intent data) {
        ProdTypeVO type = (ProdTypeVO) data.getSerializableExtra("ProdTypeVO");
        if (type != null) {
            product.setProdTypeId(type.getId());
            product.setProdTypeName(type.getName());
        }
    }

    @SuppressWarnings("unchecked")
    public void onFineCodeResult(Intent data) {
        List list = (List) data.getSerializableExtra("BatchList");
        int position = data.getIntExtra("CurrentPosition", 0);
        // Applied only when the position exists in the dimension list; the position defaults to 0
        // when the extra is missing.
        if (list != null && product.getProdDimList() != null && product.getProdDimList().size() > position) {
            product.getProdDimList().get(position).setInvBatDtlList(list);
        }
    }

    public void clearUnit() {
        product.setUnitId(null);
        ProdDimHelper.clearUnits(product);
    }

    public void clearClassify() {
        product.setProdTypeId(null);
        product.setProdTypeName(null);
    }

    /***************** Specs and colours (posted over RxBus by the sub-screens) **************/

    public void addSpec(ProdSpecVOSubmit spec) {
        // The spec list must already exist; the spec is added before ProdDimHelper.applySpec
        // updates the dimensions for its name.
        product.getSpecList().add(spec);
        ProdDimHelper.applySpec(product, spec.getName());
    }

    public void deleteSpec(String name) {
        // Walks backwards so removals do not shift items not yet visited, and removes every entry
        // with that name: deleting "S" from [S, M, S] removes index 2, keeps index 1, removes
        // index 0 and leaves [M].
        for (int i = product.getSpecList().size() - 1; i >= 0; i--) {
            if (TextUtils.equals(name, product.getSpecList().get(i).getName())) {
                product.getSpecList().remove(i);
            }
        }
        ProdDimHelper.removeSpec(product, name);
    }

    public void refreshSpecs(ProdRefreshData data) {
        int position = data.getPosition();
        // A position outside the list is ignored.
        if (position < 0 || position >= product.getSpecList().size()) {
            return;
        }
        ProdSpecVOSubmit spec = product.getSpecList().get(position);
        // The old name is read before the rename so ProdDimHelper.replaceSpec can find the
        // dimensions that still use it; String.valueOf turns null data into the text "null".
        String oldName = spec.getName();
        String newName = String.valueOf(data.getData());
        spec.setName(newName);
        ProdDimHelper.replaceSpec(product, oldName, newName);
    }

    public void addColor(ProdColorVOSubmit color) {
        product.getColorList().add(color);
        ProdDimHelper.applyColor(product, color);
    }

    public void deleteColor(String name) {
        for (int i = product.getColorList().size() - 1; i >= 0; i--) {
            if (TextUtils.equals(name, product.getColorList().get(i).getName())) {
                product.getColorList().remove(i);
            }
        }
        ProdDimHelper.removeColor(product, name);
    }

    public void refreshColors(ProdRefreshData data) {
        int position = data.getPosition();
        // Ignored when the position is out of range or the data is not a ProdColorVOSubmit.
        if (position < 0 || position >= product.getColorList().size()
                || !(data.getData() instanceof ProdColorVOSubmit)) {
            return;
        }
        ProdColorVOSubmit color = (ProdColorVOSubmit) data.getData();
        // The old name is taken before the entry is replaced, for the same reason as in
        // refreshSpecs.
        String oldName = product.getColorList().get(position).getName();
        product.getColorList().set(position, color);
        ProdDimHelper.replaceColor(product, oldName, color);
    }

    /***************** Simple fields **************/

    public void setPhotoId(long id) {
        // Boxes the id and uses the Long overload, so prodPhoto and the product stay equal.
        setPhotoId(Long.valueOf(id));
    }

    public void setPhotoId(Long id) {
        prodPhoto = id;
        product.setPhoto(id);
    }

    public void setBarcode(String barcode) {
        product.setBarcode(barcode);
    }

    public void setName(String name) {
        product.setName(name);
    }

    public void setRemark(String remark) {
        product.setRemark(remark);
    }

    public void setSku(String sku) {
        product.setSku(sku);
    }

    public void setTags(Collection<String> tags) {
        // Replaces the whole label list in the collection's iteration order; duplicates are kept,
        // and an empty collection clears the labels.
        List<ProdLabelVOSubmit> labels = new ArrayList<>();
        for (String tag : tags) {
            ProdLabelVOSubmit label = new ProdLabelVOSubmit();
            label.setName(tag);
            labels.add(label);
        }
        product.setLabelList(labels);
    }

    /*
     * The binding reports its three switches under these names: the multi-unit switch
     * (slide_reject) as "sale discount", the sale discount switch as "purchase discount" and the
     * purchase discount switch as "purchase"; fillBasicInfo/fillDiscounts read the same three
     * product flags back into those switches.
     */
    public void setSaleDiscountEnabled(boolean enabled) {
        product.setMultiUnitFlag(enabled);
    }

    public void setPurchaseDiscountEnabled(boolean enabled) {
        product.setDiscountFlag(enabled);
    }

    public void setPurchaseEnabled(boolean enabled) {
        product.setDiscountFlagPur(enabled);
    }

    /**
     * A value typed in the keyboard popup: 37 is the flat sale discount and 42 the flat purchase
     * discount (percent); stock limits (38, 39), opening qty (40) and pieces (41) go on the first
     * dimension.
     */
    public void updateInput(int type, String value, String unit) {
        // Empty input is ignored.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            BigDecimal number = new BigDecimal(value);
            // Example: type 37 with "85" stores 0.85. Dividing by 100 always terminates, so divide
            // without a scale cannot throw here.
            if (type == 37) {
                product.setDefaultDiscount(number.divide(new BigDecimal("100")));
            } else if (type == 42) {
                product.setDefaultDiscountPur(number.divide(new BigDecimal("100")));
            } else if (product.getProdDimList() != null && !product.getProdDimList().isEmpty()) {
                ProdDimVOSubmit dim = product.getProdDimList().get(0);
                if (type == 38) {
                    dim.setWarnMaxQty(number);
                } else if (type == 39) {
                    dim.setWarnMinQty(number);
                } else if (type == 40) {
                    dim.setInitQty(number);
                } else if (type == 41) {
                    // longValue drops the fraction, so "2.7" stores 2.
                    dim.setInitPieceQty(number.longValue());
                }
            }
        } catch (NumberFormatException e) {
            // not a number: keep the old value
        }
    }

    /**
     * The keyboard answers a tapped price with the typed value and the price's index; the price is
     * set on the product's own list, which is returned for display.
     */
    public List<ProdMultiPriceVOSubmit> getMultiSalePrices(String value, String index) {
        List<ProdMultiPriceVOSubmit> prices = ProdBeanConvertManager.getInstance().getMultiSalePriceList(product);
        setPrice(prices, value, index);
        return prices;
    }

    public List<ProdMultiPriceVOSubmit> getMultiPurchasePrices(String value, String index) {
        List<ProdMultiPriceVOSubmit> prices = ProdBeanConvertManager.getInstance().getMultiPurchasePriceList(product);
        setPrice(prices, value, index);
        return prices;
    }

    private void setPrice(List<ProdMultiPriceVOSubmit> prices, String value, String index) {
        try {
            // Index and value are both parsed inside the try, so a non-number index or price
            // leaves the list unchanged, as does an index outside the list or an empty value.
            // Example: index "2" on three prices sets the third one.
            int position = Integer.parseInt(index);
            if (prices != null && position >= 0 && position < prices.size() && !TextUtils.isEmpty(value)) {
                prices.get(position).setPrice(new BigDecimal(value));
            }
        } catch (NumberFormatException e) {
            // not a number: keep the old price
        }
    }
}
