/*
 * Edits the list of component parts (sub-products) that make up a product being submitted, and
 * keeps the product's purchase and sale price totals in step with those parts. init takes the
 * product and display config from the detail view model and makes the parts list and the two
 * total-price lists the same list objects the product holds. User actions then change the part at
 * selectedIndex. These actions are value input, duplicate, remove, spec/color/unit choice and
 * photo change. After each change the parts are renumbered, pushed to the group view model and the
 * totals are recalculated. Server calls go through httpHelper. matchesUrl stores the URL in title
 * and handleResult branches on it, so matchesUrl must run before each handleResult. Replies are
 * applied to whatever part selectedIndex points at when they arrive.
 */
package com.dorbelia.mobile.product.helper;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.refund.OrderSpecColorMoreActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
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
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.picker.DimensionUnitPickerHelper;
import com.dorbelia.mobile.product.dimension.NumberFormatter;
import com.dorbelia.mobile.product.dimension.ProdUnitConverter;
import com.dorbelia.mobile.product.model.ProdDisplayConfig;
import com.dorbelia.mobile.product.model.ProdUnitGroupVOSubmit;
import com.dorbelia.mobile.product.viewmodel.ProdDetailViewModel;
import com.dorbelia.mobile.product.viewmodel.ProdGroupViewModel;
import com.dorbelia.mobile.utility.DataUtil;
import com.dorbelia.mobile.utility.NullSafeStrings;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.utility.ValueUtil;
import com.dorbelia.mobile.view.dialog.TipDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the unit picker's callback, so a unit choice comes back through
 * onDimensionSelected.
 */
public class ProdBomEditor extends ProdDialogHelper implements DimensionUnitPickerHelper.OnDimensionUnitSelectedListener {

    /**
     * Units from single-unit groups, filled from the /prod/unit/list reply and added to by
     * /prod/unit/save. They are offered in the picker for parts whose multi-unit flag is false.
     */
    private List<ProdDimensionUnitVO> singleUnits = new ArrayList<>();

    /**
     * Position in bomParts of the part the current action applies to; -1 until a select or get
     * method sets it. Replies to the spec/color, unit-save and attribute requests read it when
     * they arrive, so it must still point at the same part by then.
     */
    private int selectedIndex = -1;
    /**
     * Either "spec" or "color", as sent by loadSpecColors. handleResult uses it to decide which
     * filtered list opens the picker.
     */
    private String pendingType;
    /**
     * Name sent to /prod/unit/save. The reply is searched for a group with this name, and the name
     * is written onto the selected part.
     */
    private String pendingUnitName;
    public ProdVOSubmit product;
    /**
     * Passed to getProdBomPartBySub when an attribute reply arrives. It is true after a unit is
     * picked for a multi-unit part and false after a spec or color change.
     */
    private boolean unitChanged;                            // 标记单位是否改变

    private DimensionUnitPickerHelper unitPicker;
    public ProdDisplayConfig unitModel;
    /**
     * The list last handed to the unit picker. onDimensionSelected indexes into it with the
     * picker's position, so it must not be rebuilt between refreshUnits and the selection.
     */
    private List<ProdDimensionUnitVO> dimensionUnits = new ArrayList<>();

    /**
     * After init this is the same list object as the product's parts list, so any change made here
     * also shows up in the product.
     */
    public List<ProdBomPartVOSubmit> bomParts = new ArrayList<>();
    /**
     * Total purchase price rows, one per price config. After init this is the same list object as
     * the product's BOM purchase price list.
     */
    public List<ProdMultiPriceVOSubmit> purchasePrices;
    /**
     * Total sale price rows, one per price config. After init this is the same list object as the
     * product's BOM sale price list.
     */
    public List<ProdMultiPriceVOSubmit> salePrices;

    private ProdDetailViewModel detailViewModel;
    private ProdGroupViewModel groupViewModel;

    /**
     * Private; instances are made through create.
     */
    private ProdBomEditor(ProdGroupViewModel groupViewModel, ProdDetailViewModel detailViewModel) {
        this.detailViewModel = detailViewModel;
        this.groupViewModel = groupViewModel;
    }

    public static ProdBomEditor create(ProdGroupViewModel groupViewModel, ProdDetailViewModel detailViewModel) {
        return new ProdBomEditor(groupViewModel, detailViewModel);
    }

    /**
     * Must run before any other method, because they all use product, bomParts and the price
     * lists. setBomSumPrice runs before the price lists are read from the product.
     */
    public void init() {
        product = detailViewModel.getProdSubmit().getValue();
        unitModel = detailViewModel.getStockModel().getValue();

        ProdBeanConvertManager.getInstance().setBomSumPrice(product);
        purchasePrices = product.getBomPurchasePriceList();
        salePrices = product.getBomSalePriceList();
        // If the product has no parts list, the empty bomParts list is attached to it. This way
        // parts added later land inside the product.
        if (product.getProdBomPartList() != null) {
            bomParts = product.getProdBomPartList();
        } else {
            product.setProdBomPartList(bomParts);
        }

        // false only rounds the existing totals; it does not rebuild them from the parts.
        recalcPrices(false);
    }

    /**
     * Does anything only when the owner's unit flag is set. It creates the picker, registers this
     * object as its callback and requests the unit groups; the reply fills singleUnits.
     */
    public void loadUnitList(OwnerVO ownerVO) {
        if (ownerVO.getOwnerItemVO().isUnitFlag()) {
            unitPicker = DimensionUnitPickerHelper.create();
            unitPicker.init(activity);
            unitPicker.setCallback(this);
            showLoading();
            httpHelper.sendRequest("/prod/unit/list", "", new TypeToken<HttpResult<List<ProdUnitGroupVO>>>() {
            }.getType(), logTag);
        }
    }


    /***************** Public Behaviours **************/
    public void copyPriceLists() {
        try {
            // Passes the first unit of the first dimension, together with the BOM sale and
            // purchase lists, to deepCopyPriceList. Any exception is printed and skipped, for
            // example one thrown by get(0) on an empty list, and the product is still pushed
            // afterwards.
            ProdBeanConvertManager.getInstance().deepCopyPriceList(product.getProdDimList().get(0).getProdDimUnitList().get(0), product.getBomSalePriceList(), product.getBomPurchasePriceList());
            // 多价设置
            if (product.isMultiUnitFlag()) {
                ProdBeanConvertManager.getInstance().sortMoreUnitPrice(product);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Setting the value again tells observers of the detail view model about the changes made
        // to the product in place.
        pushProduct();
    }


    /**
     * 配件信息
     *******/
    private void setBomParts(List<ProdBomPartVOSubmit> parts) {
        // Always pushes the same list object. Observers therefore get the list after it has been
        // changed, not a new copy.
        groupViewModel.getBomPartList().setValue(parts);
    }


    /**************** Helps ***************/

    private void pushProduct() {
        detailViewModel.getProdSubmit().setValue(product);
    }

    private void pushPrices() {
        // Purchase totals go to the multi-price list and sale totals go to the price list.
        groupViewModel.getMultiPriceList().setValue(purchasePrices);
        groupViewModel.getPriceList().setValue(salePrices);
    }


    public void onActivityResult(int requestCode, Intent data) {

        // Code 3009 is the return from choosing sub-products. Code 3010 is the return from the
        // spec/color screen started by openSpecColorPicker.
        switch (requestCode) {
            case 3009:
                // 选择子产品返回
                if (data != null) {
                    // The chosen products and their attributes are read from AppDataCache, not
                    // from the intent; the intent only carries this flag.
                    boolean isRateSelected = data.getBooleanExtra("isRateSelected", false);
                    if (isRateSelected) {
                        ProdSubVO prodSubVO;
                        prodSubVO = AppDataCache.getInstance().getProdSub();
                        List<ProdListVO> mProdVOList = prodSubVO.getProdList();
                        List<SubProdAttrVO> subProdAttrVOList = prodSubVO.getOrderList();
                        // An empty product list adds nothing and pushes nothing.
                        if (ValueUtil.isEmptyValue(mProdVOList))
                            return;
                        // The new parts are converted, given their rates and appended after the
                        // existing parts. The list is then renumbered and pushed, and the totals
                        // are rebuilt from all parts.
                        List<ProdBomPartVOSubmit> parts = ProdBeanConvertManager.getInstance().getBomPartList(mProdVOList, subProdAttrVOList);
                        ProdBeanConvertManager.getInstance().setPartRate(parts, subProdAttrVOList);
                        bomParts.addAll(parts);
                        updateSequence(bomParts);
                        setBomParts(bomParts);
                        recalcPrices(true);

                        // The cached lists are emptied after their contents have been copied into
                        // parts.
                        mProdVOList.clear();
                        subProdAttrVOList.clear();

                    }

                }
                break;

            case 3010:
                // 规格/颜色选择返回
                boolean isCheck = data.getBooleanExtra("check", false);
                // Only the first item of the returned list is used. "from" tells whether it is a
                // spec or a color.
                List<ProdSpecVOSubmit> prodSpecVOSubmitList = (List<ProdSpecVOSubmit>) data.getSerializableExtra("list");
                String from = data.getStringExtra("from");

                // This is the part recorded by selectSpec or selectColor before the screen opened.
                ProdBomPartVOSubmit part = bomParts.get(selectedIndex);

                // Tracks whether the choice differs from what the part already holds; an id of 0
                // means "none" and is stored as null. Example: stored id null and picked id 0
                // gives no change. Stored 5 and picked 5 gives no change. Stored 5 and picked 7
                // gives a change, and the id is set to 7.
                boolean changed = true;
                if (isCheck) {
                    if (prodSpecVOSubmitList != null && prodSpecVOSubmitList.size() > 0) {
                        ProdSpecVOSubmit prodSpecVOSubmit = prodSpecVOSubmitList.get(0);
                        if (null == prodSpecVOSubmit) {
                            return;
                        }

                        if ("spec".equals(from)) {
                            if (part.getSubProdSpecId() == null && prodSpecVOSubmit.getId() == 0) {
                                changed = false;
                            }

                            if (part.getSubProdSpecId() != null && part.getSubProdSpecId() == prodSpecVOSubmit.getId()) {
                                changed = false;
                            }

                            part.setSubProdSpecId(prodSpecVOSubmit.getId() == 0 ? null : prodSpecVOSubmit.getId());
                            part.setSubProdSpec(prodSpecVOSubmit.getName());
                        } else {
                            if (part.getSubProdColorId() == null && prodSpecVOSubmit.getId() == 0) {
                                changed = false;
                            }

                            if (part.getSubProdColorId() != null && part.getSubProdColorId() == prodSpecVOSubmit.getId()) {
                                changed = false;
                            }

                            part.setSubProdColorId(prodSpecVOSubmit.getId() == 0 ? null : prodSpecVOSubmit.getId());
                            part.setSubProdColor(prodSpecVOSubmit.getName());
                            // A color photo id of 0 is stored as null, just as a spec or color id
                            // of 0 is.
                            part.setColorPhoto(prodSpecVOSubmit.getPhoto() == 0 ? null : prodSpecVOSubmit.getPhoto());
                        }
                    }
                } else {
                    // An unchecked return clears the spec or color. It counts as a change only
                    // when the part had an id before.
                    if ("spec".equals(from)) {
                        if (part.getSubProdSpecId() == null) {
                            changed = false;
                        }
                        part.setSubProdSpecId(null);
                        part.setSubProdSpec(null);
                    } else {
                        if (part.getSubProdColorId() == null) {
                            changed = false;
                        }

                        part.setSubProdColorId(null);
                        part.setSubProdColor(null);
                    }
                }

                // Only a real change refetches the part's attributes for the new spec or color.
                // The reply is applied in handleResult, which then recalculates the totals.
                if (changed) {
                    // 数据走服务器重新同步一遍
                    unitChanged = false;
                    loadAttrs(part);

                    // Pushed right away so the new spec or color name is shown before the server
                    // replies.
                    setBomParts(bomParts);
                }

                break;
        }

    }

    /**
     * flg chooses the field to set. 14 and 15 are a part's sale and purchase price rows, with tag
     * "partIndex:priceIndex". 16 is a part's rate and 11 its per-carton count, with tag a part
     * index. 13 and 12 are total purchase and sale rows, with tag a row index. Example: flg 14
     * with tag "2:0" sets sale row 0 of the third part.
     */
    public void onValueInput(String value, String tag, int flg) {
        try {
            if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(tag)) {
                // A value that is not a number throws here. The catch below prints it, and nothing
                // is changed or pushed.
                BigDecimal v = new BigDecimal(value);
                if (flg == 14 || flg == 15) {
                    // tag 格式为 "配件序号:价格序号"
                    String[] args = tag.split(":");
                    int partIndex = Integer.parseInt(args[0]);
                    int priceIndex = Integer.parseInt(args[1]);
                    if (flg == 14) {
                        bomParts.get(partIndex).getSalePriceJson().get(priceIndex).setPrice(v);
                        recalcPrices(true);
                    } else if (flg == 15) {
                        bomParts.get(partIndex).getPurchasePriceJson().get(priceIndex).setPrice(v);
                        recalcPrices(true);
                    }
                } else {
                    int index = Integer.valueOf(tag);
                    if (flg == 16) {  // 量
                        // A rate of zero or below is rejected with a toast, and the method returns
                        // before anything is pushed.
                        if (v.doubleValue() <= 0) {
                            ToastUtil.showToast(activity, activity.getResources().getString(R.string.input_prod_group_rate));
                            return;
                        } else {
                            bomParts.get(index).setPartRate(v);

                            // 成本重新计算
                            recalcPrices(true);
                        }
                    } else if (flg == 13) {
                        // 采购价格
                        purchasePrices.get(index).setPrice(v);
                        // A total entered by hand is rounded to 6 decimals; it is not recalculated
                        // from the parts.
                        recalcPrices(false);
                    } else if (flg == 12) {
                        // 销售价格
                        salePrices.get(index).setPrice(v);
                        recalcPrices(false);
                    } else if (flg == 11) {
                        // 每箱个数
                        bomParts.get(index).setSubProdEachCarton(v);
                    }
                }
                // Reached by every branch except the rejected rate. The per-carton count (11) is
                // pushed without any recalculation.
                setBomParts(bomParts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制bomParts中配件，并清空其ID；
     *
     * @param pos：被复制配件的项号；
     *                 副本插入在其后。
     */
    public void duplicatePart(int pos) {
        // The copy's id is cleared so it is not taken for the original part.
        ProdBomPartVOSubmit copy = DataUtil.deepCopy(bomParts.get(pos));
        copy.setId(null);
        // The copy is placed right after the original. Example: copying position 1 of [A,B,C]
        // gives [A,B,B',C], which is renumbered 1 to 4.
        bomParts.add(pos + 1, copy);

        updateSequence(bomParts);
        setBomParts(bomParts);

        recalcPrices(true);
    }

    /**********************
     * Delete Item
     ********/
    public void confirmRemovePart(final int pos) {
        // Falls back to the this_name text when the product has no name, then places the name
        // between the before and after text.
        String name = TextUtils.isEmpty(product.getName()) ? activity.getResources().getString(R.string.this_name) : product.getName();
        String str = activity.getResources().getString(R.string.clear_binding_before) + name + activity.getResources().getString(R.string.clear_binding_after);
        TipDialog tipDialog = new TipDialog(activity).setPositiveText(activity.getResources().getString(R.string.ok)).setNegativeText(activity.getResources().getString(R.string.cancel)).setListener(new TipDialog.TipCallback() {
            @Override
            public void onTipResult(Dialog dialog, boolean isConfirm, String remark) {
                // Only a confirmed choice removes the part, renumbers the rest, pushes the list
                // and rebuilds the totals.
                if (isConfirm) {
                    bomParts.remove(pos);

                    updateSequence(bomParts);
                    setBomParts(bomParts);

                    recalcPrices(true);
                    dialog.dismiss();
                }
            }
        });

        // Not cancelable, so the dialog can only be left through its buttons.
        tipDialog.setCancelable(false);
        tipDialog.show();
        tipDialog.setContentText(str);
    }

    /**
     * Only records the part and requests its colors; the picker opens when the reply reaches
     * handleResult.
     */
    public void selectColor(int pos) {
        selectedIndex = pos;
        loadSpecColors(pos, "color");
    }

    public void selectSpec(int pos) {
        selectedIndex = pos;
        loadSpecColors(pos, "spec");
    }

    /**
     * Builds the unit choices at once from data already held; no request is sent.
     */
    public void selectUnit(int pos) {
        selectedIndex = pos;
        refreshUnits();
    }


    /**
     * A part without the multi-unit flag gets the shared single units. A part with the flag gets
     * its own unit group, where a null rate becomes 0. The part's main unit name and current unit
     * name are also passed to the picker.
     */
    private void refreshUnits() {
        boolean useGroup = bomParts.get(selectedIndex).getMultiUnitFlag();
        dimensionUnits.clear();
        if (!useGroup) {
            dimensionUnits.addAll(singleUnits);
        } else {
            List<ProdUnitVOSubmit> units = bomParts.get(selectedIndex).getUnitGroup();
            if (units != null && units.size() > 0) {
                for (int i = 0; i < units.size(); i++) {
                    ProdDimensionUnitVO unit = new ProdDimensionUnitVO();
                    unit.setName(units.get(i).getName());
                    unit.setUnitId(units.get(i).getId());
                    unit.setRate(DataUtil.nullToZeroDecimal(units.get(i).getRate()).doubleValue());
                    dimensionUnits.add(unit);
                }
            }
        }

        unitPicker.setData(useGroup
                , bomParts.get(selectedIndex).getMainUnitName()
                , dimensionUnits != null && dimensionUnits.size() > 0 ? dimensionUnits : new ArrayList<>()
                , bomParts.get(selectedIndex).getSubProdUnitName(), false);
    }

    /**********************
     * Photo
     ********/

    public String[] getPhotoUrls(int pos) {
        // Returns {display photo, color photo}, and the color photo wins when present. Example:
        // color photo 17 and photo 42 give {"17","17"}. It also records pos so that a later
        // setPhoto2 updates this part.
        selectedIndex = pos;
        String colorUrl = NullSafeStrings.longToString(bomParts.get(pos).getColorPhoto());
        String url = NullSafeStrings.longToString(bomParts.get(pos).getPhoto());

        if (!TextUtils.isEmpty(colorUrl)) {
            url = colorUrl;
        } else if (TextUtils.isEmpty(url)) {
            url = "";
        }

        String[] urls = new String[2];
        urls[0] = url;
        urls[1] = colorUrl;

        return urls;
    }

    public double getSalePrice(String tag) {
        // tag is "partIndex:priceIndex". The part index also becomes selectedIndex.
        String[] args = tag.split(":");
        selectedIndex = Integer.parseInt(args[0]);
        int priceIndex = Integer.parseInt(args[1]);

        return bomParts.get(selectedIndex).getSalePriceJson().get(priceIndex).getPrice().doubleValue();
    }

    public double getPurchasePrice(String tag) {
        // Same tag format and the same side effect on selectedIndex as getSalePrice.
        String[] args = tag.split(":");
        selectedIndex = Integer.parseInt(args[0]);
        int priceIndex = Integer.parseInt(args[1]);

        return bomParts.get(selectedIndex).getPurchasePriceJson().get(priceIndex).getPrice().doubleValue();
    }

    /**
     * A null rate returns 0. It also records pos as selectedIndex.
     */
    public double getPartRate2(int pos) {
        selectedIndex = pos;
        return bomParts.get(selectedIndex).getPartRate() != null ? DataUtil.nullToZeroDecimal(bomParts.get(selectedIndex).getPartRate()).doubleValue() : 0;
    }

    /**
     * A null per-carton count returns 0. It also records pos as selectedIndex.
     */
    public double getEachCarton(int pos) {
        selectedIndex = pos;
        return bomParts.get(selectedIndex).getSubProdEachCarton() != null ? DataUtil.nullToZeroDecimal(bomParts.get(selectedIndex).getSubProdEachCarton()).doubleValue() : 0;
    }

    /**
     * photoPath is parsed as a Long, so it must be a numeric photo id. The id is stored as the
     * color photo when the part has a color id above 0, and as the part's photo otherwise. This
     * matches the update type sent by updatePhoto.
     */
    public void setPhoto2(String photoPath) {
        updatePhoto(photoPath);

        if (DataUtil.nullToZeroLong(bomParts.get(selectedIndex).getSubProdColorId()) > 0) {
            // 对应颜色
            bomParts.get(selectedIndex).setColorPhoto(Long.valueOf(photoPath));
        } else {
            bomParts.get(selectedIndex).setPhoto(Long.valueOf(photoPath));
        }

        setBomParts(bomParts);
    }


    /***********
     * Parts Helper
     ******/

    private void updateSequence(List<ProdBomPartVOSubmit> parts) {
        // Sequence numbers are 1-based strings that follow list order, so every insert or removal
        // needs a renumber.
        if (parts != null && !parts.isEmpty()) {
            for (int i = 0; i < parts.size(); i++) {
                parts.get(i).setSequence(String.valueOf(i + 1));
            }
        }
    }

    /********
     * Recalc prices
     ********/
    private void recalcPrices(boolean isAancestors) {
        try {
            if (!isAancestors) {
                // 按当前价格表保留6位小数
                for (int i = 0; i < product.getBomPurchasePriceList().size(); i++) {
                    double price = product.getBomPurchasePriceList().get(i).getPrice().doubleValue();
                    purchasePrices.get(i).setPrice(NumberFormatter.toBigDecimal(price, 6));
                }

                for (int i = 0; i < product.getBomSalePriceList().size(); i++) {
                    double price = product.getBomSalePriceList().get(i).getPrice().doubleValue();
                    salePrices.get(i).setPrice(NumberFormatter.toBigDecimal(price, 6));
                }
            } else {
                // 按配件价格乘以用量汇总
                for (int i = 0; i < purchasePrices.size(); i++) {
                    ProdMultiPriceVOSubmit parentPrice = purchasePrices.get(i);

                    if (null == parentPrice) {
                        continue;
                    }

                    double priceValue = 0;
                    for (ProdBomPartVOSubmit part : bomParts) {
                        if (part == null) {
                            continue;
                        }

                        for (int j = 0; j < part.getPurchasePriceJson().size(); j++) {
                            ProdMultiPriceVOSubmit multiPriceVO = part.getPurchasePriceJson().get(j);

                            if (null == multiPriceVO) {
                                continue;
                            }

                            // Skips pairs where both config ids are null or 0, so rows without a
                            // config add nothing.
                            if (DataUtil.nullToZeroLong(parentPrice.getPriceCfgId()) == 0 && DataUtil.nullToZeroLong(multiPriceVO.getPriceCfgId()) == 0) {
                                continue;
                            }

                            if (parentPrice.getPriceCfgId().longValue() == multiPriceVO.getPriceCfgId().longValue()) {
                                double price = multiPriceVO.getPrice().doubleValue();
                                // A null part rate counts as 0, so such a part adds nothing to the
                                // total.
                                price = price * DataUtil.nullToZeroDecimal(part.getPartRate()).doubleValue();

                                priceValue += price;
                            }
                        }
                    }

                    // A total row with no matching part rows becomes 0.
                    purchasePrices.get(i).setPrice(NumberFormatter.toBigDecimal(priceValue, 6));
                }

                for (int i = 0; i < salePrices.size(); i++) {
                    ProdMultiPriceVOSubmit parentPrice = salePrices.get(i);

                    if (null == parentPrice) {
                        continue;
                    }

                    double priceValue = 0;
                    for (ProdBomPartVOSubmit part : bomParts) {
                        if (part == null) {
                            continue;
                        }

                        for (int j = 0; j < part.getSalePriceJson().size(); j++) {
                            ProdMultiPriceVOSubmit multiPriceVO = part.getSalePriceJson().get(j);
                            if (null == multiPriceVO) {
                                continue;
                            }

                            if (DataUtil.nullToZeroLong(parentPrice.getPriceCfgId()) == 0 && DataUtil.nullToZeroLong(multiPriceVO.getPriceCfgId()) == 0) {
                                continue;
                            }

                            if (parentPrice.getPriceCfgId().longValue() == multiPriceVO.getPriceCfgId().longValue()) {
                                double price = multiPriceVO.getPrice().doubleValue();
                                price = price * DataUtil.nullToZeroDecimal(part.getPartRate()).doubleValue();

                                priceValue += price;
                            }
                        }
                    }

                    salePrices.get(i).setPrice(NumberFormatter.toBigDecimal(priceValue, 6));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        pushPrices();
    }


    /************* Dimension Units Helper **************/

    private void createUnit(String unitName) {
        // Requests a new single-unit group holding one unit of rate 1. The name is kept in
        // pendingUnitName so the reply can be matched to it.
        showLoading();

        UnitSaveVO unitSaveVO = new UnitSaveVO();
        ProdUnitGroupVO unitGroupVO = new ProdUnitGroupVO();
        ProdUnitVO unitVO = new ProdUnitVO();
        unitVO.setName(unitName);
        unitVO.setRate(1d);
        List<ProdUnitVO> list = new ArrayList<>();
        list.add(unitVO);
        unitGroupVO.setUnitGroup(list);
        unitGroupVO.setSingle(true);
        List<ProdUnitGroupVOSubmit> submit = new ArrayList<>();
        submit.add(ProdUnitConverter.toGroupSubmit(unitGroupVO));
        unitSaveVO.setCreate(submit);

        pendingUnitName = unitName;
        httpHelper.sendRequest("/prod/unit/save", gson.toJson(unitSaveVO), new TypeToken<HttpResult<List<ProdUnitGroupVO>>>() {
        }.getType(), logTag);
    }


    /*****************
     * Update Image
     ***********/
    private void updatePhoto(String photoPath) {
        // Sends a color photo update when the part has a color id above 0, and a product photo
        // update otherwise. With an empty path, the request object is sent with nothing set on it.
        ProdPhotoUpdateVO photoUpdateVO = new ProdPhotoUpdateVO();

        ProdBomPartVOSubmit partVOSubmit = bomParts.get(selectedIndex);
        if (partVOSubmit != null) {
            if (DataUtil.nullToZeroLong(partVOSubmit.getSubProdColorId()) > 0) {
                if (!TextUtils.isEmpty(photoPath)) {
                    photoUpdateVO.setId(partVOSubmit.getSubProdColorId());
                    photoUpdateVO.setPhoto(Long.valueOf(photoPath));
                    photoUpdateVO.setPhotoUpdateType("color");
                }
            } else {
                if (!TextUtils.isEmpty(photoPath)) {
                    photoUpdateVO.setId(partVOSubmit.getSubProdId());
                    photoUpdateVO.setPhoto(Long.valueOf(photoPath));
                    photoUpdateVO.setPhotoUpdateType("product");
                }
            }

            // 图片更新
            httpHelper.sendRequest("/prod/photo/update", gson.toJson(photoUpdateVO), new TypeToken<HttpResult<Boolean>>() {
            }.getType(), logTag);

        }
    }


    /************* Attrs Helper **************/

    private void loadSpecColors(int pos, String type) {
        // Remembered so handleResult opens the picker for the type that was asked for.
        pendingType = type;

        ProdSpecVOSubmit prodSpecVOSubmit = new ProdSpecVOSubmit();
        prodSpecVOSubmit.setProdId(bomParts.get(pos).getSubProdId());
        prodSpecVOSubmit.setType(type);

        httpHelper.sendRequest("/prod/specColor/list", new Gson().toJson(prodSpecVOSubmit), new TypeToken<HttpResult<List<ProdSpecColorVO>>>() {
        }.getType(), logTag);
    }


    /**************
     * Attr prices
     ************/

    private void loadAttrs(ProdBomPartVOSubmit part) {
        // Asks for the part's attributes by its product, unit, spec and color ids. The reply is
        // merged into the part at selectedIndex.
        SubProdAttrQueryVO vo = new SubProdAttrQueryVO();
        vo.setRequestSource("prod");
        vo.setProdId(part.getSubProdId());
        vo.setUnitId(part.getSubProdUnitId());
        vo.setSpecId(part.getSubProdSpecId());
        vo.setColorId(part.getSubProdColorId());

        httpHelper.sendRequest("/prod/facade/subprod/attr/get", gson.toJson(vo), new TypeToken<HttpResult<SubProdAttrVO>>() {
        }.getType(), logTag);
    }


    /*************
     * Http Handle
     *******/

    public boolean matchesUrl(String url) {
        // Stores the URL in title, which handleResult then branches on.
        title = url;
        if (title.contains("/prod/specColor/list")
                || title.contains("/prod/unit/list")
                || title.contains("/prod/unit/save")
                || title.contains("/prod/facade/subprod/attr/get")) {
            return true;
        }
        return false;
    }

    public void handleResult(HttpResult result) {
        // Loading is hidden first, for every reply.
        hideLoading();
        if (title.contains("/prod/specColor/list")) {

            // Splits the reply into colors and specs and drops other types. The list matching
            // pendingType opens the picker.
            List<ProdSpecColorVO> prodSpecVoSubmits = (List<ProdSpecColorVO>) result.getData();
            List<ProdSpecColorVO> specVos = new ArrayList<>();
            List<ProdSpecColorVO> colorVos = new ArrayList<>();
            for (ProdSpecColorVO submit : prodSpecVoSubmits) {
                if (submit != null) {
                    if (submit.getType().equals("color")) {
                        colorVos.add(submit);
                    } else if (submit.getType().equals("spec")) {
                        specVos.add(submit);
                    }
                }
            }

            if ("color".equals(pendingType)) {
                openSpecColorPicker(colorVos, pendingType);
            } else if ("spec".equals(pendingType)) {
                openSpecColorPicker(specVos, pendingType);
            }
        } else if (title.contains("/prod/unit/list")) {

            List<ProdUnitGroupVO> list = (List<ProdUnitGroupVO>) result.getData();
            // An empty reply keeps the units loaded before.
            if (list == null || list.size() == 0) {
                return;
            }
            singleUnits.clear();
            for (int i = 0; i < list.size(); i++) {
                // Only single-unit groups are kept. Each uses the group id as the unit id and
                // takes the name and rate of its first unit; a group that throws is printed and
                // skipped.
                if (list.get(i).isSingle()) {
                    try {
                        ProdDimensionUnitVO unit = new ProdDimensionUnitVO();
                        unit.setUnitId(list.get(i).getId());
                        unit.setName(list.get(i).getUnitGroup().get(0).getName());
                        unit.setRate(list.get(i).getUnitGroup().get(0).getRate());
                        singleUnits.add(unit);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (title.contains("/prod/unit/save")) {

            List<ProdUnitGroupVO> unitGroupVOS = (List<ProdUnitGroupVO>) result.getData();

            // Finds the group named pendingUnitName and adds it to singleUnits. Then it gives the
            // selected part that id, a rate of 1 and the name; if no group matches, the id stays
            // 0.
            if (unitGroupVOS != null && unitGroupVOS.size() > 0) {
                long id = 0;
                ProdDimensionUnitVO viewModel = null;

                for (ProdUnitGroupVO model : unitGroupVOS) {
                    if (null == model) {
                        continue;
                    }

                    if (pendingUnitName.equals(model.getUnitGroupName())) {
                        id = model.getId();
                        viewModel = new ProdDimensionUnitVO();
                        viewModel.setUnitId(model.getId());
                        if (model.getUnitGroup() != null && !model.getUnitGroup().isEmpty()) {
                            if (model.getUnitGroup().get(0) != null) {
                                viewModel.setName(model.getUnitGroup().get(0).getName());
                            }
                        }
                        singleUnits.add(viewModel);
                        break;
                    }
                }

                bomParts.get(selectedIndex).setSubProdUnitId(id);
                bomParts.get(selectedIndex).setSubProdUnitRate(new BigDecimal(1));
                bomParts.get(selectedIndex).setSubProdUnitName(pendingUnitName);

                setBomParts(bomParts);
            } else {
                // An empty reply only shows a toast and leaves the part unchanged.
                ToastUtil.showToast(activity, activity.getResources().getString(R.string.tip_add_unit_fail_and_again));
            }

        } else if (title.contains("/prod/facade/subprod/attr/get")) {
            // The attribute reply is merged into the selected part using unitChanged, then the
            // totals are rebuilt from the parts and the list is pushed.
            SubProdAttrVO subProdAttrVO = (SubProdAttrVO) result.getData();

            if (null != subProdAttrVO) {
                ProdBomPartVOSubmit part = bomParts.get(selectedIndex);
                ProdBeanConvertManager.getInstance().getProdBomPartBySub(unitChanged, part, subProdAttrVO, true);

                recalcPrices(true);
                setBomParts(bomParts);
            }
        } else if (title.contains("/prod/photo/update") && !(Boolean) result.getData()) {
            ToastUtil.showToast(activity, activity.getResources().getString(R.string.tip_failed_update_image));
        }
    }

    private void openSpecColorPicker(List<ProdSpecColorVO> prodSpecVoSubmits, String type) {
        // A selectedId of 0 is sent when the part has no spec or color.
        long selectedId = 0;

        Intent intent = new Intent(activity, OrderSpecColorMoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", type);
        bundle.putString("productId", bomParts.get(selectedIndex).getSubProdId() == null ? "0" : String.valueOf(bomParts.get(selectedIndex).getSubProdId()));
        bundle.putBoolean("isStrictEntry", false);
        bundle.putString("source", "product");
        if ("spec".equals(type)) {
            bundle.putLong("selectedId", bomParts.get(selectedIndex).getSubProdSpecId() == null ? 0L : bomParts.get(selectedIndex).getSubProdSpecId());
        } else {
            bundle.putLong("selectedId", bomParts.get(selectedIndex).getSubProdColorId() != null ? bomParts.get(selectedIndex).getSubProdColorId() : selectedId);
        }
        bundle.putBoolean("isFromOrder", true);
        bundle.putSerializable("list", (Serializable) ProdBeanConvertManager.getInstance().getProdSpecVoSubmitList(prodSpecVoSubmits));
        intent.putExtras(bundle);

        // The screen is started from the fragment with code 3010, which onActivityResult handles.
        // Without a fragment nothing opens.
        if (fragment != null) {
            fragment.startActivityForResult(intent, 3010);
        }
    }

    /*******
     * Selectors
     ********/

    @Override
    public void onDimensionSelected(String name, int selectedId) {
        // selectedId is a position in dimensionUnits. A position outside the list leaves the unit
        // fields unchanged.
        if (!TextUtils.isEmpty(name) && selectedId != -1) {
            ProdBomPartVOSubmit part = bomParts.get(selectedIndex);

            if (null == part) {
                return;
            }
            if (dimensionUnits != null && selectedId < dimensionUnits.size()) {
                ProdDimensionUnitVO unit = dimensionUnits.get(selectedId);
                if (null == unit) {
                    return;
                }

                String unitName = unit.getName();
                long unitId = unit.getUnitId();
                double unitRate = unit.getRate();

                part.setSubProdUnitId(unitId);
                part.setSubProdUnitName(unitName);
                part.setSubProdUnitRate(BigDecimal.valueOf(unitRate));
            }

            // For multi-unit parts, the attributes are fetched again with unitChanged set to true.
            if (part.getMultiUnitFlag()) {
                unitChanged = true;
                loadAttrs(part);
            }

            setBomParts(bomParts);
        }

        // -1 表示新建单位
        if (selectedId == -1) {
            createUnit(name);
        }
    }
}
