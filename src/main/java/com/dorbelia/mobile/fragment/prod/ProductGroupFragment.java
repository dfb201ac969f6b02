/*
 * Edits the parts list of a combined product and keeps the product's total prices in step with it.
 * Each row is a sub-product with its own rate, unit, spec, color, photo, count per carton and sale
 * and purchase prices, and two multi-price views show the combined totals. Row handlers from
 * BomPartAdapter first store the row in currentPosition. They then open the InputDialog, the unit
 * popup or a picker activity, or send an HTTP request, and the dialog listener, onActivityResult
 * and handleResponse later read currentPosition to find the row to change. Edits to a row's rate
 * or prices end in recalculatePrices(true), which rebuilds each total from the parts, while edits
 * to a total call recalculatePrices(false), which only rounds it.
 */
package com.dorbelia.mobile.fragment.prod;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.popup.UnitPopup;
import com.dorbelia.mobile.activity.product.ProductSubActivity;
import com.dorbelia.mobile.activity.refund.OrderSpecColorMoreActivity;
import com.dorbelia.mobile.adapter.prod.BomPartAdapter;
import com.dorbelia.mobile.image.ImageHelper;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.prod.ProdBeanConvertManager;
import com.dorbelia.mobile.bean.prod.ProdBomPartVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdDimensionUnitVO;
import com.dorbelia.mobile.bean.prod.ProdListVO;
import com.dorbelia.mobile.bean.prod.ProdMultiPriceVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdPhotoUpdateVO;
import com.dorbelia.mobile.bean.prod.ProdSpecColorVO;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdSubVO;
import com.dorbelia.mobile.bean.prod.ProdUnitGroupVO;
import com.dorbelia.mobile.bean.prod.ProdUnitVO;
import com.dorbelia.mobile.bean.prod.ProdUnitVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdVOSubmit;
import com.dorbelia.mobile.bean.prod.SubProdAttrQueryVO;
import com.dorbelia.mobile.bean.prod.SubProdAttrVO;
import com.dorbelia.mobile.bean.prod.UnitSaveVO;
import com.dorbelia.mobile.input.InputDialog;
import com.dorbelia.mobile.input.InputListener;
import com.dorbelia.mobile.fragment.BaseFragment;
import com.dorbelia.mobile.store.ProdSubStore;
import com.dorbelia.mobile.utility.PhotoUtils;
import com.dorbelia.mobile.utility.ToastUtils;
import com.dorbelia.mobile.utility.prod.PermissionChecker;
import com.dorbelia.mobile.utility.prod.ProdVOFactory;
import com.dorbelia.mobile.utility.prod.RateUtils;
import com.dorbelia.mobile.utility.prod.host.ProdDetailHost;
import com.dorbelia.mobile.view.MultiPriceView.BaseMultiPriceView;
import com.dorbelia.mobile.view.NoRollSwipeMenuListView;
import com.dorbelia.mobile.view.dialog.CommonDialog;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the adapter's row listener, the unit popup's callback and the image helper's callback,
 * so all three report back into the row state held in this fragment.
 */
public class ProductGroupFragment extends BaseFragment implements UnitPopup.Callback, BomPartAdapter.Listener, ImageHelper.Callback {

    /**
     * Hosting activity, cast in loadProductData; it supplies the product and the permission
     * checker and takes the product back in saveProduct.
     */
    private ProdDetailHost host;
    private ProdVOSubmit product;
    /**
     * Combined totals, one entry per price configuration, taken from the product in
     * loadProductData; entry i here is entry i of the matching multi-price view.
     */
    private List<ProdMultiPriceVOSubmit> salePriceList;
    private List<ProdMultiPriceVOSubmit> purchasePriceList;
    /**
     * Replaced by the host's checker in loadProductData; this default instance only exists until
     * then.
     */
    private PermissionChecker permissions = new PermissionChecker();

    private BomPartAdapter bomPartAdapter;
    private InputDialog inputDialog;
    private InputListener inputListener;

    @BindView(R.id.lv_classify)
    NoRollSwipeMenuListView lv_classify;
    @BindView(R.id.multi_sum_sale_price)
    BaseMultiPriceView multi_sum_sale_price;
    @BindView(R.id.multi_sum_purchase_price)
    BaseMultiPriceView multi_sum_purchase_price;

    /**
     * Gson types for the generic HttpResult bodies, passed to httpClient.send so that getData
     * returns the list or object that handleResponse casts it to.
     */
    protected Type specColorListType = new TypeToken<HttpResult<List<ProdSpecColorVO>>>() {
    }.getType();
    private Type unitGroupListType = new TypeToken<HttpResult<List<ProdUnitGroupVO>>>() {
    }.getType();
    protected Type unitSaveType = new TypeToken<HttpResult<List<ProdUnitGroupVO>>>() {
    }.getType();
    protected Type subProdAttrType = new TypeToken<HttpResult<SubProdAttrVO>>() {
    }.getType();
    protected Type booleanResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();

    /**
     * loadProductData either points this at the product's part list or gives this empty list to a
     * product that has none.
     */
    private List<ProdBomPartVOSubmit> bomPartList = new ArrayList<>();
    /**
     * Prints at most six decimals and no trailing zeros; once onCreate sets HALF_UP, 12.50 prints
     * as 12.5 and 1.23456789 as 1.234568.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.######");
    /**
     * URL of the latest request checked by isHandledUrl; handleResponse picks its branch from it.
     */
    private String requestUrl = "";
    /**
     * Row being edited, -1 until a row handler sets it; response handlers, picker results and the
     * unit and photo callbacks all index bomPartList with it.
     */
    private int currentPosition = -1;
    /**
     * Tells the spec/color response which of the two filtered lists to open.
     */
    private String colorOrSpecType;
    private UnitPopup unitPopup;
    /**
     * Options shown in the unit popup; onUnitSelected resolves the chosen position against this
     * same list, so it has to stay unchanged between show and selection.
     */
    private List<ProdDimensionUnitVO> unitOptions = new ArrayList<>();
    /**
     * Single units from /prod/unit/list plus any unit created through saveNewUnit, offered to rows
     * without the multi-unit flag.
     */
    private List<ProdDimensionUnitVO> singleUnitOptions = new ArrayList<>();

    /**
     * Name sent by saveNewUnit, used to find the created group in the save response.
     */
    private String newUnitName;
    private CommonDialog confirmDialog;
    private ImageHelper imageHelper;
    /**
     * Handed to getProdBomPartBySub when the attribute response arrives; onUnitSelected sets it
     * true and a spec/color result sets it false.
     */
    private boolean pendingAttrLoad; // 属性请求是否由单位选择触发
    private SubProdAttrQueryVO attrQuery;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // logTag is set before super.onCreate runs, and HALF_UP rounding is fixed on priceFormat,
        // through which every stored and shown total passes.
        logTag = ProductGroupFragment.class.getSimpleName();
        priceFormat.setRoundingMode(RoundingMode.HALF_UP);

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Order matters: views are bound first, loadProductData fills product and the price lists
        // that setupViews needs for the adapter and price views, and recalculatePrices(false)
        // rounds the totals only once the views exist.
        View view = View.inflate(getActivity(), R.layout.fragment_group, null);
        ButterKnife.bind(this, view);
        loadProductData();
        setupViews(view);
        imageHelper = new ImageHelper();
        imageHelper.init(getActivity(), ProductGroupFragment.this);
        recalculatePrices(false);
        return view;
    }

    @Override
    protected boolean isHandledUrl(String url) {
        // Records each URL it is asked about, so requestUrl holds the latest checked URL when
        // handleResponse runs.
        requestUrl = url;
        return (url.contains("/prod/specColor/list") || url.contains("/prod/unit/list") || url.contains("/prod/unit/save") || url.contains("/prod/facade/subprod/attr/get"));
    }

    /**
     * Each branch casts getData to the type that was given when that request was sent.
     */
    @Override
    protected void handleResponse(HttpResult httpResult) {

        // 规格、颜色
        if (requestUrl.contains("/prod/specColor/list")) {
            // Splits the combined list by type and drops entries of any other type; only the kind
            // asked for in colorOrSpecType is opened, for the row at currentPosition.
            List<ProdSpecColorVO> list = (List<ProdSpecColorVO>) httpResult.getData();
            // 过滤成 规格、与颜色 两类
            List<ProdSpecColorVO> colorList = new ArrayList<>();
            List<ProdSpecColorVO> specList = new ArrayList<>();
            for (ProdSpecColorVO prod : list) {
                if (prod == null) {
                    continue;
                }
                if (prod.getType().equals("color")) {
                    colorList.add(prod);
                } else if (prod.getType().equals("spec")) {
                    specList.add(prod);
                }
            }
            if ("color".equals(colorOrSpecType)) {
                openSpecColorPicker(colorList, colorOrSpecType);
            } else if ("spec".equals(colorOrSpecType)) {
                openSpecColorPicker(specList, colorOrSpecType);
            }
        } else if (requestUrl.contains("/prod/unit/list")) {

            // Rebuilds singleUnitOptions from the single-unit groups, taking name and rate from
            // each group's first unit; a group whose first unit cannot be read is skipped by the
            // catch without stopping the loop.
            List<ProdUnitGroupVO> list = (List<ProdUnitGroupVO>) httpResult.getData();
            if (list == null || list.size() == 0) {
                return;
            }
            singleUnitOptions.clear();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSingle()) {
                    try {
                        ProdDimensionUnitVO unitDimension = new ProdDimensionUnitVO();
                        unitDimension.setUnitId(list.get(i).getId());
                        unitDimension.setName(list.get(i).getUnitGroup().get(0).getName());
                        unitDimension.setRate(list.get(i).getUnitGroup().get(0).getRate());
                        singleUnitOptions.add(unitDimension);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Closes the progress opened by requestUnitList.
            hideProgress();
        } else if (requestUrl.contains("/prod/unit/save")) {
            List<ProdUnitGroupVO> list = (List<ProdUnitGroupVO>) httpResult.getData();
            if (list == null || list.size() <= 0) {
                ToastUtils.show(getActivity(), getString(R.string.tip_add_unit_fail_and_again));
                return;
            }
            // Finds the created group by the name remembered in saveNewUnit; if none matches, the
            // row still gets the name but its unit id is 0.
            long id = 0;
            for (ProdUnitGroupVO item : list) {
                if (item != null && newUnitName.equals(item.getUnitGroupName())) {
                    id = item.getId();
                    ProdDimensionUnitVO unitDimension = new ProdDimensionUnitVO();
                    unitDimension.setUnitId(item.getId());
                    if (item.getUnitGroup() != null && !item.getUnitGroup().isEmpty() && item.getUnitGroup().get(0) != null) {
                        unitDimension.setName(item.getUnitGroup().get(0).getName());
                    }
                    singleUnitOptions.add(unitDimension);
                    break;
                }
            }
            // The new unit becomes the current row's unit with rate 1, the same rate saveNewUnit
            // sent.
            bomPartList.get(currentPosition).setSubProdUnitId(id);
            bomPartList.get(currentPosition).setSubProdUnitRate(new BigDecimal(1));
            bomPartList.get(currentPosition).setSubProdUnitName(newUnitName);
            bomPartAdapter.notifyDataSetChanged();
        } else if (requestUrl.contains("/prod/facade/subprod/attr/get")) {
            hideProgress();
            // Merges the returned attribute data into the current row, then rebuilds the totals
            // from the updated row prices.
            SubProdAttrVO subProdAttrVO = (SubProdAttrVO) httpResult.getData();
            if (subProdAttrVO != null) {
                ProdBomPartVOSubmit b = bomPartList.get(currentPosition);
                ProdBeanConvertManager.getInstance().getProdBomPartBySub(pendingAttrLoad, b, subProdAttrVO, true);
                recalculatePrices(true);
                bomPartAdapter.notifyDataSetChanged();
            }

        } else if (requestUrl.contains("/prod/photo/update")) {
            if (!(Boolean) httpResult.getData()) {
                ToastUtils.show(getActivity(), getString(R.string.tip_failed_update_image));
            }
        }
    }

    /**
     * 打开规格颜色选择界面
     *
     * @param type “spec”或“color”
     */
    private void openSpecColorPicker(List<ProdSpecColorVO> list, String type) {
        // Starts the spec/color picker for the current row with request code 3010, handled in
        // onActivityResult; a missing sub-product id is sent as "0" and a missing selection as 0.
        Intent intent = new Intent(getActivity(), OrderSpecColorMoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", type);
        bundle.putString("productId", bomPartList.get(currentPosition).getSubProdId() == null ? "0" : String.valueOf(bomPartList.get(currentPosition).getSubProdId()));
        bundle.putBoolean("isStrictEntry", false);
        bundle.putString("source", "product");
        if ("spec".equals(type)) {
            bundle.putLong("selectedId", bomPartList.get(currentPosition).getSubProdSpecId() == null ? 0 : bomPartList.get(currentPosition).getSubProdSpecId());
        } else {
            bundle.putLong("selectedId", bomPartList.get(currentPosition).getSubProdColorId() == null ? 0 : bomPartList.get(currentPosition).getSubProdColorId());
        }
        bundle.putBoolean("isFromOrder",true);
        // The filtered list is converted to submit objects and sent as a Serializable extra.
        bundle.putSerializable("list", (Serializable) ProdBeanConvertManager.getInstance().getProdSpecVoSubmitList(list));
        intent.putExtras(bundle);
        startActivityForResult(intent, 3010);
    }

    public void setupViews(View view) {

        // The adapter is built from product.getProdBomPartList(), the same list loadProductData
        // used for bomPartList, and it reports row actions back through setListener(this).
        bomPartAdapter = new BomPartAdapter(getActivity(), product.getProdBomPartList(), 0);
        bomPartAdapter.setListener(this);
        bomPartAdapter.setPermissions(permissions);
        lv_classify.setAdapter(bomPartAdapter);
        createInputListener();
        inputDialog = new InputDialog(getActivity(), inputListener, 1);
        // Unit options are loaded and the unit popup created only when the owner has the unit
        // flag; for a multi-unit product both totals are labeled with its first unit's name.
        if (ownerHolder.getOwnerItemVO().isUnitFlag()) {
            requestUnitList();
            initUnitPopup();
            if (product.isMultiUnitFlag() && product.getUnitList() != null && product.getUnitList().size() > 0 && product.getUnitList().get(0) != null) {
                String unitName = product.getUnitList().get(0).getName();
                multi_sum_sale_price.setUnitName(unitName);
                multi_sum_purchase_price.setUnitName(unitName);
            }
        }

        // 判断是否显示价格
        if (!permissions.canViewSalePrice()) {
            // Without view permission a total is hidden, unless the user may edit it, in which
            // case it stays visible but disabled.
            if(!permissions.canEditSalePrice()){
                multi_sum_sale_price.setVisibility(View.GONE);
            }else {
                multi_sum_sale_price.setFocusable(false);
                multi_sum_sale_price.setFocusableInTouchMode(false);
                multi_sum_sale_price.setEnabled(false);
            }
        }

        // 判断是否显示成本
        if (!permissions.canViewPurchasePrice()) {
            if(!permissions.canEditPurchasePrice()){
                multi_sum_purchase_price.setVisibility(View.GONE);
            }else {
                multi_sum_purchase_price.setFocusable(false);
                multi_sum_purchase_price.setFocusableInTouchMode(false);
                multi_sum_purchase_price.setEnabled(false);
            }
        }

        multi_sum_purchase_price.setPriceClickListener(new BaseMultiPriceView.PriceClickListener() {
            @Override
            public void onPriceClick(String index) {
                // The view reports the tapped entry as a string index; its current value becomes
                // the hint, and the index returns as the id of action 13 in onConfirm.
                double doubleValue = purchasePriceList.get(Integer.parseInt(index)).getPrice().doubleValue();
                inputDialog.setMode(1);
                inputDialog.show(String.valueOf(index), 13, "", hintIfEmpty(priceFormat.format(doubleValue), 13), 1);
            }
        });
        multi_sum_purchase_price.setPrices(purchasePriceList);
        multi_sum_sale_price.setPriceClickListener(new BaseMultiPriceView.PriceClickListener() {
            @Override
            public void onPriceClick(String index) {
                // Same as the purchase total, but routed as action 12.
                double doubleValue = salePriceList.get(Integer.parseInt(index)).getPrice().doubleValue();
                inputDialog.setMode(1);
                inputDialog.show(String.valueOf(index), 12, "", hintIfEmpty(priceFormat.format(doubleValue), 12), 1);
            }
        });
        multi_sum_sale_price.setPrices(salePriceList);
    }

    public void loadProductData() {
        // The hosting activity has to implement ProdDetailHost, or this cast throws.
        host = (ProdDetailHost) getActivity();
        product = host.getProduct();
        purchasePriceList = product.getBomPurchasePriceList();
        salePriceList = product.getBomSalePriceList();
        permissions = host.getPermissions();
        if (product == null) {
            product = ProdVOFactory.createIfNull(product);
        }
        // Either takes the product's part list as bomPartList or hands this fragment's empty list
        // to the product, so no null part list is left in place.
        if(product.getProdBomPartList() != null) {
            bomPartList = product.getProdBomPartList();
        }else {
            product.setProdBomPartList(bomPartList);
        }
    }

    /**
     * Does nothing before loadProductData has set host.
     */
    public void saveProduct() {
        if (host != null) {
            host.setProduct(product);
        }
    }

    /**
     * 打开子产品选择页面
     */
    public void openSubProductPicker() {
        // Request code 3009; the product being edited is excluded from the choices by its id.
        Intent intent = new Intent(getContext(), ProductSubActivity.class);
        intent.putExtra("exceptProdId", product.getId());
        startActivityForResult(intent, 3009);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Any OK result flagged isAddSubProd also sets an OK result on the host activity.
                if (data.getBooleanExtra("isAddSubProd", false)) {
                    getActivity().setResult(Activity.RESULT_OK);
                }

                // Every OK result with data also goes to the image helper, which picks out its own
                // photo request codes.
                imageHelper.handleActivityResult(requestCode, resultCode, data, null);
            }

            switch (requestCode) {
                case 3009:
                    // Only a result flagged isRateSelected carries picked sub-products, and they
                    // are read from the shared ProdSubStore, not from the intent.
                    if (data != null && data.getBooleanExtra("isRateSelected", false)) {
                        ProdSubVO subVO = ProdSubStore.getInstance().getSubVO();
                        List<ProdListVO> prodList = subVO.getProdList();
                        List<SubProdAttrVO> orderList = subVO.getOrderList();
                        List<ProdBomPartVOSubmit> b = ProdBeanConvertManager.getInstance().getBomPartList(prodList, orderList);
                        // New parts get their rates and are appended at the end; all parts are
                        // then renumbered and the totals rebuilt.
                        ProdBeanConvertManager.getInstance().setPartRate(b, orderList);
                        bomPartList.addAll(b);
                        refreshSequence(bomPartList);
                        bomPartAdapter.notifyDataSetChanged();
                        recalculatePrices(true);
                        // Clearing the store's lists stops a later result from adding the same
                        // picks again.
                        prodList.clear();
                        orderList.clear();
                    }
                    break;
                case 3010:
                    List<ProdSpecVOSubmit> list =(List<ProdSpecVOSubmit> ) data.getSerializableExtra("list");
                    String from = data.getStringExtra("from");
                    boolean isCheck = data.getBooleanExtra("check", false);
                    // With check set, the first returned item goes to the current row, an id of 0
                    // is stored as null and so is a color photo of 0; without it, the row's spec
                    // or color is cleared.
                    ProdBomPartVOSubmit b = bomPartList.get(currentPosition);
                    if (isCheck) {
                        if (list != null && list.size() > 0) {
                            ProdSpecVOSubmit p = list.get(0);
                            if (p == null) {
                                break;
                            }
                            if ("spec".equals(from)) {
                                b.setSubProdSpecId(p.getId() == 0 ? null : p.getId());
                                b.setSubProdSpec(p.getName());
                            } else {
                                b.setSubProdColorId(p.getId() == 0 ? null : p.getId());
                                b.setSubProdColor(p.getName());
                                b.setColorPhoto(p.getPhoto() == 0 ? null : p.getPhoto());
                            }
                        }
                    } else {
                        // 重置属性
                        if ("spec".equals(from)) {
                            b.setSubProdSpecId(null);
                            b.setSubProdSpec(null);
                        } else {
                            b.setSubProdColorId(null);
                            b.setSubProdColor(null);
                        }
                    }
                    // 选择属性后，重新调接口获取价格
                    pendingAttrLoad = false;
                    // The false flag marks this attribute request as coming from a spec/color
                    // change, not a unit change.
                    requestSubProdAttr(b);
                    bomPartAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void copyBomPart(int position) {
        // The copy loses its id and goes right after its source, so copying the part at position 1
        // puts the copy at position 2 and refreshSequence numbers them "2" and "3"; the totals are
        // rebuilt because the copy's prices now count as well.
        ProdBomPartVOSubmit bomPart = bomPartList.get(position);
        ProdBomPartVOSubmit newBomPart = RateUtils.copyPart(bomPart);
        newBomPart.setId(null); // 去掉 id
        bomPartList.add(position + 1, newBomPart);
        refreshSequence(bomPartList);
        bomPartAdapter.notifyDataSetChanged();
        recalculatePrices(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The image helper is released together with the view and the field cleared.
        imageHelper.release();
        imageHelper = null;
    }

    /**
     * 确认删除子商品
     *
     * @param position
     */
    @Override
    public void confirmDeleteBomPart(int position) {
        // Uses a generic name string when the product has none, placed between the before and
        // after message strings.
        String productName = TextUtils.isEmpty(product.getName()) ? getString(R.string.this_name) : product.getName();
        String message = getString(R.string.clear_binding_before) + productName + getString(R.string.clear_binding_after);
        showDeleteConfirm(message, position);
    }

    /**
     * 请求规格、颜色列表, type: "color", "spec" ...
     *
     * @param type
     */
    private void requestSpecColorList(int position, String type) {
        // Remembers the requested type so handleResponse opens the matching picker; the request
        // carries the row's sub-product id.
        colorOrSpecType = type;
        ProdSpecVOSubmit vo = new ProdSpecVOSubmit();
        vo.setProdId(bomPartList.get(position).getSubProdId());
        vo.setType(type);
        httpClient.send("/prod/specColor/list", new Gson().toJson(vo), specColorListType, logTag);
    }

    @Override
    public void onColorClick(int position) {
        currentPosition = position;
        requestSpecColorList(position, "color");
    }

    @Override
    public void onSpecClick(int position) {
        currentPosition = position;
        requestSpecColorList(position, "spec");
    }

    @Override
    public void onRateClick(int position) {
        currentPosition = position;
        // A null rate shows as 0; the position goes out as the dialog id, and action 16 sends the
        // value to the rate branch of onConfirm.
        double rate = bomPartList.get(position).getPartRate() == null ? 0 : RateUtils.orZero(bomPartList.get(position).getPartRate()).doubleValue();
        inputDialog.setMode(1);
        inputDialog.show(String.valueOf(position), 16, "", hintIfEmpty(priceFormat.format(rate), 16), 6);
    }

    @Override
    public void onUnitClick(int position) {
        currentPosition = position;
        showUnitSelector();
    }

    @Override
    public void onSalePriceClick(String priceIndex) {
        // priceIndex has the form "row:entry", so "2:1" means price entry 1 of part 2; the whole
        // string goes on as the dialog id, and onConfirm splits it the same way for action 14.
        String[] idxArray = priceIndex.split(":");
        currentPosition = Integer.parseInt(idxArray[0]);
        int index = Integer.parseInt(idxArray[1]);
        double doubleValue = bomPartList.get(currentPosition).getSalePriceJson().get(index).getPrice().doubleValue();
        inputDialog.setMode(1);
        inputDialog.show(String.valueOf(priceIndex), 14, "", hintIfEmpty(priceFormat.format(doubleValue), 14), 1);
    }

    @Override
    public void onPurchasePriceClick(String priceIndex) {
        String[] idxArray = priceIndex.split(":");
        currentPosition = Integer.parseInt(idxArray[0]);
        int index = Integer.parseInt(idxArray[1]);
        // Same "row:entry" form as the sale price, routed as action 15.
        double doubleValue = bomPartList.get(currentPosition).getPurchasePriceJson().get(index).getPrice().doubleValue();
        inputDialog.setMode(1);
        inputDialog.show(String.valueOf(priceIndex), 15, "", hintIfEmpty(priceFormat.format(doubleValue), 15), 1);

    }

    @Override
    public void onPhotoClick(int position) {
        currentPosition = position;
        // A color photo, when present, is shown instead of the part's own photo; the second
        // argument is true only when the row has no color photo.
        String colorImage = PhotoUtils.toStringOrEmpty(bomPartList.get(position).getColorPhoto());
        String image = PhotoUtils.toStringOrEmpty(bomPartList.get(position).getPhoto());
        if (!TextUtils.isEmpty(colorImage)) {
            image = colorImage;
        } else if (TextUtils.isEmpty(image)) {
            image = "";
        }
        Log.e("ch_http", "--- this == " + this);
        imageHelper.showPhotoPicker(image, TextUtils.isEmpty(colorImage),  ProductGroupFragment.this);
        // Passing 0, 0 turns off the transition animation for the pending activity switch.
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onCartonClick(int position) {
        currentPosition = position;
        // A null count per carton shows as 0, and the value comes back as action 11.
        double carton = bomPartList.get(position).getSubProdEachCarton() == null ? 0 : RateUtils.orZero(bomPartList.get(position).getSubProdEachCarton()).doubleValue();
        inputDialog.setMode(1);
        inputDialog.show(String.valueOf(position), 11, "", hintIfEmpty(priceFormat.format(carton), 11), 1);
    }

    /**
     * One listener serves every InputDialog use; action codes 11 to 16 decide which value the
     * confirmed text replaces.
     */
    public void createInputListener() {
        inputListener = new InputListener() {

            @Override
            public void onCancel() {
                inputDialog.dismiss();
            }

            @Override
            public void onConfirm(String value, String id, int action) {
                try {
                    // Empty text or an empty id closes the dialog with no change.
                    if (TextUtils.isEmpty(value) || TextUtils.isEmpty(id)) {
                        inputDialog.dismiss();
                        return;
                    }
                    // Text that is not a number throws here; the catch logs it and the dialog
                    // still closes.
                    BigDecimal inputPrice = new BigDecimal(value);
                    int index;
                    // Actions 14 and 15 carry a "row:entry" id and change one price of one part;
                    // the other actions carry a plain index.
                    if (action == 14 || action == 15) {
                        String[] idxArray = id.split(":");
                        index = Integer.parseInt(idxArray[0]);
                        int idx = Integer.parseInt(idxArray[1]);
                        if (action == 14) {
                            bomPartList.get(index).getSalePriceJson().get(idx).setPrice(inputPrice);
                            recalculatePrices(true);
                        } else if (action == 15) {
                            bomPartList.get(index).getPurchasePriceJson().get(idx).setPrice(inputPrice);
                            recalculatePrices(true);
                        }
                    } else {
                        index = Integer.valueOf(id);
                        if (action == 16) {
                            // The rate has to be above 0; for 0 or less a toast is shown and the
                            // early return leaves the dialog open for another try.
                            if (inputPrice.doubleValue() > 0) {
                                bomPartList.get(index).setPartRate(inputPrice);
                                recalculatePrices(true);
                            } else {
                                ToastUtils.show(getActivity(), getString(R.string.input_prod_group_rate));
                                return;
                            }
                        } else if (action == 13) {
                            // A typed total replaces the stored value and is only rounded by
                            // recalculatePrices(false), not rebuilt from the parts.
                            purchasePriceList.get(index).setPrice(inputPrice);
                            multi_sum_purchase_price.setPrices(purchasePriceList);
                            recalculatePrices(false);
                        } else if (action == 12) {
                            salePriceList.get(index).setPrice(inputPrice);
                            multi_sum_sale_price.setPrices(salePriceList);
                            recalculatePrices(false);
                        } else if (action == 11) {
                            // The count per carton is not part of the totals, so no recalculation
                            // follows.
                            bomPartList.get(index).setSubProdEachCarton(inputPrice);
                        }
                    }
                    bomPartAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                inputDialog.dismiss();
            }
        };
    }

    /**
     * 根据换算率，计算总成本、及总售价
     * @param isBomChanged  组装商品中的子商品发生了变化时，按子商品价格重新计算配置合计的金额；
     *                      否则，只按格式重设配置合计的金额
     */
    public void recalculatePrices(boolean isBomChanged) {
        try {


            if (!isBomChanged) { // 修改了配置合计的价格
                // Reads each price from the product's list and writes it, rounded through
                // priceFormat, to the same index of the fragment's list; for example, 3.14159265
                // becomes 3.141593.
                for (int i = 0; i < product.getBomPurchasePriceList().size(); i++) {
                    double doubleValue = product.getBomPurchasePriceList().get(i).getPrice().doubleValue();
                    purchasePriceList.get(i).setPrice(new BigDecimal(priceFormat.format(doubleValue)));
                }
                for (int i = 0; i < product.getBomSalePriceList().size(); i++) {
                    double doubleValue = product.getBomSalePriceList().get(i).getPrice().doubleValue();
                    salePriceList.get(i).setPrice(new BigDecimal(priceFormat.format(doubleValue)));
                }
            } else { // 组装商品中的子商品发生了变化，重新计算配置合计的金额
                // Each total is the sum of price times part rate over every part price with the
                // same price configuration id; a total with config 5, part A at 10 with rate 2 and
                // part B at 3 with rate 1.5 gives 20 + 4.5 = 24.5, and a part with a null rate
                // adds 0.
                for (int i = 0; i < purchasePriceList.size(); i++) {
                    ProdMultiPriceVOSubmit firstPurchasePrice = purchasePriceList.get(i);
                    if (firstPurchasePrice == null) {
                        continue;
                    }
                    double price = 0;
                    for (ProdBomPartVOSubmit b : bomPartList) {
                        if (b == null) {
                            continue;
                        }
                        for (int j = 0; j < b.getPurchasePriceJson().size(); j++) {
                            ProdMultiPriceVOSubmit p = b.getPurchasePriceJson().get(j);
                            if (p == null) {
                                continue;
                            }
                            // Pairs where both config ids are 0 or null are skipped, so
                            // unconfigured entries do not match each other.
                            if (RateUtils.toLong(firstPurchasePrice.getPriceCfgId()) == 0 && RateUtils.toLong(p.getPriceCfgId()) == 0) {
                                continue;
                            }
                            if (firstPurchasePrice.getPriceCfgId().longValue() == p.getPriceCfgId().longValue()) { // 价格体系一致
                                price += p.getPrice().doubleValue() * RateUtils.orZero(b.getPartRate()).doubleValue();
                            }
                        }
                    }
                    // Rounding through priceFormat keeps the stored total to at most six decimals.
                    purchasePriceList.get(i).setPrice(new BigDecimal(priceFormat.format(price)));
                }
                // Sale totals follow the same matching and weighting rule as purchase totals.
                for (int i = 0; i < salePriceList.size(); i++) {
                    ProdMultiPriceVOSubmit firstSalePrice = salePriceList.get(i);
                    if (firstSalePrice == null) {
                        continue;
                    }
                    double price = 0;
                    for (ProdBomPartVOSubmit b : bomPartList) {
                        if (b == null) {
                            continue;
                        }
                        for (int j = 0; j < b.getSalePriceJson().size(); j++) {
                            ProdMultiPriceVOSubmit p = b.getSalePriceJson().get(j);
                            if (p == null) {
                                continue;
                            }
                            if (RateUtils.toLong(firstSalePrice.getPriceCfgId()) == 0 && RateUtils.toLong(p.getPriceCfgId()) == 0) {
                                continue;
                            }
                            if (firstSalePrice.getPriceCfgId().longValue() == p.getPriceCfgId().longValue()) {
                                price += p.getPrice().doubleValue() * RateUtils.orZero(b.getPartRate()).doubleValue();
                            }
                        }
                    }
                    salePriceList.get(i).setPrice(new BigDecimal(priceFormat.format(price)));
                }
            }

        } catch (Exception e) {
            // A failure such as a null price is only logged; the lists are still pushed to the
            // views below, with the entries done before the failure already updated.
            e.printStackTrace();
        }

        // Both views are refreshed whichever branch ran.
        multi_sum_purchase_price.setPrices(purchasePriceList);
        multi_sum_sale_price.setPrices(salePriceList);
    }

    private void removeBomPart(int position) {
        // After removal the remaining parts are renumbered and the totals rebuilt without the
        // removed part's prices.
        bomPartList.remove(position);
        refreshSequence(bomPartList);
        bomPartAdapter.notifyDataSetChanged();
        recalculatePrices(true);
    }

    /**
     * 请求物料组合中的子物料的属性关联的价格、图片
     */
    private void requestSubProdAttr(ProdBomPartVOSubmit b) {
        // The query carries the row's current unit, spec and color ids, and the response is merged
        // into the row at currentPosition, so that position has to stay unchanged until it
        // arrives.
        attrQuery = new SubProdAttrQueryVO();
        attrQuery.setRequestSource("prod"); // 是商品组中子商品的查询属性
        attrQuery.setProdId(b.getSubProdId());
        attrQuery.setUnitId(b.getSubProdUnitId());
        attrQuery.setSpecId(b.getSubProdSpecId());
        attrQuery.setColorId(b.getSubProdColorId());
        httpClient.send("/prod/facade/subprod/attr/get", gson.toJson(attrQuery), subProdAttrType, logTag);
    }

    private String hintIfEmpty(String price, int action) {
        // Returns the formatted value unchanged when it is not empty; otherwise the hint depends
        // on the action, for example 16 gives the rate hint, and 12 or 13 give an empty string.
        String hint = price;
        if (TextUtils.isEmpty(price)) {
            if (action == 16) {
                hint = getString(R.string.prod_sub_rate_hint);
            } else if (action == 14) {
                hint = getString(R.string.prod_sub_sell_hint);
            } else if (action == 15) {
                hint = getString(R.string.prod_sub_purchase_hint);
            } else if (action == 11) {
                hint = getString(R.string.prod_sub_each_carton_hint);
            }else {
                hint = "";
            }
        }
        return hint;
    }

    /**
     * 请求单位候选列表
     */
    private void requestUnitList() {
        // The progress closes when the /prod/unit/list response is handled.
        showProgress();
        httpClient.send("/prod/unit/list", "", unitGroupListType, logTag);
    }

    /**
     * 初始化 “单位” popup
     */
    private void initUnitPopup() {
        // Uses the shared UnitPopup instance with this fragment as its callback, so the choice
        // arrives in onUnitSelected.
        unitPopup = UnitPopup.getInstance();
        unitPopup.init(getActivity());
        unitPopup.setCallback(this);
    }

    /**
     * 弹出单位选择popup
     */
    private void showUnitSelector() {
        // Multi-unit parts offer their own unit group with its rates, other parts offer
        // singleUnitOptions; the popup also gets the main unit name and the row's current unit
        // name.
        boolean multiUnitFlag = bomPartList.get(currentPosition).getMultiUnitFlag();
        unitOptions.clear();
        if (!multiUnitFlag) {
            unitOptions.addAll(singleUnitOptions);
        } else {
            List<ProdUnitVOSubmit> multiUnitList = bomPartList.get(currentPosition).getUnitGroup();
            if (multiUnitList != null && multiUnitList.size() > 0) {
                for (int i = 0; i < multiUnitList.size(); i++) {
                    ProdDimensionUnitVO p = new ProdDimensionUnitVO();
                    p.setName(multiUnitList.get(i).getName());
                    p.setUnitId(multiUnitList.get(i).getId());
                    p.setRate(RateUtils.orZero(multiUnitList.get(i).getRate()).doubleValue());
                    unitOptions.add(p);
                }
            }
        }
        unitPopup.show(multiUnitFlag, bomPartList.get(currentPosition).getMainUnitName(), unitOptions == null || unitOptions.size() <= 0 ? new ArrayList<ProdDimensionUnitVO>() : unitOptions, bomPartList.get(currentPosition).getSubProdUnitName(), false);
    }

    /**
     * 保存新单位
     *
     * @param unitName  新单位名称。
     */
    protected void saveNewUnit(String unitName) {
        showProgress();
        // Builds a create request for one single-unit group that holds one unit of rate 1;
        // newUnitName keeps the name for matching the save response.
        UnitSaveVO vo = new UnitSaveVO();
        ProdUnitGroupVO group = new ProdUnitGroupVO();
        ProdUnitVO unit = new ProdUnitVO();
        unit.setName(unitName);
        unit.setRate(1.0);
        List<ProdUnitVO> unitGroup = new ArrayList<>();
        unitGroup.add(unit);
        group.setUnitGroup(unitGroup);
        group.setSingle(true);
        List<ProdUnitGroupVO> create = new ArrayList<>();
        create.add(group);
        vo.setCreate(create);
        newUnitName = unitName;
        httpClient.send("/prod/unit/save", gson.toJson(vo), unitSaveType, logTag);

    }

    /**
     * 删除子商品确认弹框
     */
    protected void showDeleteConfirm(String message, final int position) {
        confirmDialog = new CommonDialog(getActivity()).setPositiveText(getActivity().getResources().getString(R.string.ok))
                .setNegativeText(getActivity().getResources().getString(R.string.cancel)).setDialogListener(new CommonDialog.DialogListener() {
            @Override
            public void onResult(Dialog dialog, boolean confirm, String content) {
                // Only a confirmed choice removes the part, at the position captured when the
                // dialog was built.
                if (confirm) {
                    removeBomPart(position);
                    dialog.dismiss();
                }
            }
        });
        confirmDialog.setCancelable(false);
        confirmDialog.show();
        confirmDialog.setMessage(message);
    }

    /**
     * 刷新序列
     *
     * @param boms
     */
    private void refreshSequence(List<ProdBomPartVOSubmit> boms) {
        // Numbers the parts from 1 in list order as strings, so three parts get "1", "2" and "3";
        // a null or empty list is left alone.
        if (boms == null || boms.isEmpty()) {
            return;
        }
        for (int i = 0; i < boms.size(); i++) {
            boms.get(i).setSequence(String.valueOf(i + 1));
        }
    }

    @Override
    public void onUnitSelected(String item, int position) {
        // 单位选择
        if (!TextUtils.isEmpty(item) && position != -1) {
            ProdBomPartVOSubmit b = bomPartList.get(currentPosition);
            if (b == null) {
                return;
            }
            if (unitOptions != null) {
                // The position indexes unitOptions, the list that showUnitSelector built for this
                // popup.
                if (position < unitOptions.size()) {
                    ProdDimensionUnitVO vo = unitOptions.get(position);
                    if (vo == null) {
                        return;
                    }
                    String name = vo.getName();
                    long unitId = vo.getUnitId();
                    double rate = vo.getRate();

                    b.setSubProdUnitId(unitId);
                    b.setSubProdUnitName(name);
                    b.setSubProdUnitRate(BigDecimal.valueOf(rate));
                }
            }
            // Only multi-unit parts fetch attribute prices again after a unit change, with
            // pendingAttrLoad set to true.
            if (b.getMultiUnitFlag()) {
                pendingAttrLoad = true;
                requestSubProdAttr(b);
            }
            bomPartAdapter.notifyDataSetChanged();
        }
        if (position == -1) { // 新增单位
            saveNewUnit(item);
        }
    }

    @Override
    public void onPhotoSelected(String photoUrl) {
        // photoUrl is parsed as a numeric photo id. The photo goes to the color when the row's
        // color id is above 0, otherwise to the sub-product itself.
        uploadPhoto(photoUrl);
        if (RateUtils.toLong(bomPartList.get(currentPosition).getSubProdColorId()) > 0) {
            bomPartList.get(currentPosition).setColorPhoto(Long.valueOf(photoUrl));
        } else { // 需要编辑子产品本身的照片
            bomPartList.get(currentPosition).setPhoto(Long.valueOf(photoUrl));
        }
        bomPartAdapter.notifyDataSetChanged();
    }

    private void uploadPhoto(String imagePath) {
        // The update type "color" targets the row's color id and "product" targets the sub-product
        // id, the same choice onPhotoSelected makes when it stores the photo on the row.
        ProdPhotoUpdateVO vo = new ProdPhotoUpdateVO();
        ProdBomPartVOSubmit b = bomPartList.get(currentPosition);
        if (b != null) {
            if (RateUtils.toLong(b.getSubProdColorId()) > 0) {
                if (!TextUtils.isEmpty(imagePath)) {
                    vo.setId(b.getSubProdColorId());
                    vo.setPhoto(Long.valueOf(imagePath));
                    vo.setPhotoUpdateType("color");
                }
            } else { // 需要编辑子产品本身的照片
                if (!TextUtils.isEmpty(imagePath)) {
                    vo.setId(b.getSubProdId());
                    vo.setPhoto(Long.valueOf(imagePath));
                    vo.setPhotoUpdateType("product");
                }
            }
            httpClient.send("/prod/photo/update", gson.toJson(vo), booleanResultType, logTag);
        }
    }
}
