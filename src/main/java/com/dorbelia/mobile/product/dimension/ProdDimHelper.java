/*
 * Keeps a product's dimension rows (ProdDimVOSubmit, one per color/spec pairing) in step with its
 * color, spec and unit lists as the user edits them. buildDimList rebuilds every row from scratch,
 * and the apply, remove and replace methods patch the existing prodDimList in place. All of them
 * read counts from the product's colorList and specList, so those lists must be updated before the
 * matching call here. New rows and units come from newProdDim and newDimUnit, which read the
 * cached owner for stock warning limits and price configs. Each public method turns a null product
 * into an empty ProdVOSubmit and returns it without building rows.
 */
package com.dorbelia.mobile.product.dimension;

import android.text.TextUtils;

import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.prod.ProdBeanConvertManager;
import com.dorbelia.mobile.bean.prod.ProdColorVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdDimVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdDimensionBoxingVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdDimensionUnitVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdMultiPriceVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdUnitVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdVOSubmit;
import com.dorbelia.mobile.bean.sys.OwnerPriceBaseVO;
import com.dorbelia.mobile.bean.sys.OwnerPriceVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.utility.DataUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 属性工具类
 */
public class ProdDimHelper extends DataUtil {

    /**
     * 创建默认的(颜色,规格,单位) 列表
     */
    public static ProdVOSubmit buildDimList(ProdVOSubmit prodVO) {

        // A null product yields a bare ProdVOSubmit whose dim list is not set, so callers should
        // use the returned object rather than the argument.
        if (prodVO == null) {
            prodVO = new ProdVOSubmit();

        } else {
            List<ProdColorVOSubmit> colorList = prodVO.getColorList();
            List<ProdSpecVOSubmit> specList = prodVO.getSpecList();
            List<ProdUnitVOSubmit> unitList = prodVO.getUnitList();
            // 记录颜色列表是否有效
            boolean hasColor = colorList != null && !colorList.isEmpty();
            // 记录规格列表是否有效
            boolean hasSpec = specList != null && !specList.isEmpty();
            // 待生成的列表
            List<ProdDimVOSubmit> prodDimList = new ArrayList<>();

            // Builds the spec-by-color cross product in spec-major order, e.g. specs S1,S2 and
            // colors C1,C2,C3 give six rows: S1C1, S1C2, S1C3, S2C1, S2C2, S2C3. With only specs
            // or only colors there is one row per entry, and with neither there is a single blank
            // row.
            if (hasSpec) {
                for (ProdSpecVOSubmit itemSpec : specList) {
                    if (hasColor) {
                        for (ProdColorVOSubmit itemColor : colorList) {
                            ProdDimVOSubmit newProdDimVO = newProdDim();
                            newProdDimVO.setColor(itemColor.getName());
                            newProdDimVO.setSpec(itemSpec.getName());
                            // 同步基础单位列表
                            List<ProdDimensionUnitVOSubmit> newUnitList = newProdDimVO.getProdDimUnitList();
                            // newProdDim already holds one dim unit, which fillDimUnits reuses for
                            // the first product unit before appending the rest.
                            newUnitList = fillDimUnits(newUnitList, unitList);
                            newProdDimVO.setProdDimUnitList(newUnitList);
                            prodDimList.add(newProdDimVO);
                        }
                    } else {
                        ProdDimVOSubmit newProdDimVO = newProdDim();
                        newProdDimVO.setSpec(itemSpec.getName());
                        // 同步基础单位列表
                        List<ProdDimensionUnitVOSubmit> newUnitList = newProdDimVO.getProdDimUnitList();
                        newUnitList = fillDimUnits(newUnitList, unitList);
                        newProdDimVO.setProdDimUnitList(newUnitList);
                        prodDimList.add(newProdDimVO);
                    }
                }

            } else {
                if (hasColor) {
                    for (ProdColorVOSubmit itemColor : colorList) {
                        ProdDimVOSubmit newProdDimVO = newProdDim();
                        newProdDimVO.setColor(itemColor.getName());
                        // 同步基础单位列表
                        List<ProdDimensionUnitVOSubmit> newUnitList = newProdDimVO.getProdDimUnitList();
                        newUnitList = fillDimUnits(newUnitList, unitList);
                        newProdDimVO.setProdDimUnitList(newUnitList);
                        prodDimList.add(newProdDimVO);
                    }

                } else {
                    ProdDimVOSubmit newProdDimVO = newProdDim();
                    // 同步基础单位列表
                    List<ProdDimensionUnitVOSubmit> newUnitList = newProdDimVO.getProdDimUnitList();
                    newUnitList = fillDimUnits(newUnitList, unitList);
                    newProdDimVO.setProdDimUnitList(newUnitList);
                    prodDimList.add(newProdDimVO);
                }
            }

            // Replaces any previous dim list outright, so per-row edits such as prices or stock
            // limits made on old rows are lost.
            prodVO.setProdDimList(prodDimList);
        }

        return prodVO;
    }

    /**
     * 应用规格
     */
    public static ProdVOSubmit applySpec(ProdVOSubmit prodVO, String spec) {
        // An empty spec name, or a product with no rows yet, leaves the product unchanged.
        if (prodVO == null) {
            prodVO = new ProdVOSubmit();

        } else if (!(TextUtils.isEmpty(spec))) {
            List<ProdDimVOSubmit> prodDimList = prodVO.getProdDimList();

            if (prodDimList != null && !prodDimList.isEmpty()) {
                List<ProdColorVOSubmit> colorList = prodVO.getColorList();
                List<ProdSpecVOSubmit> specList = prodVO.getSpecList();
                // 记录颜色列表是否有效
                boolean hasColor = colorList != null && !colorList.isEmpty();
                // 记录规格列表是否有效
                boolean hasSpec = specList != null && !specList.isEmpty();
                // A missing or empty list counts as one, so the product of the two counts equals
                // the number of rows a full cross product would have.
                int colorNum = hasColor ? colorList.size() : 1;
                int specNum = hasSpec ? specList.size() : 1;

                // A single possible combination means there is exactly one row to relabel, so the
                // spec is written onto it instead of adding a row.
                if ((colorNum * specNum) == 1) {
                    prodDimList.get(0).setSpec(spec);

                } else {
                    if (hasColor) {
                        // With exactly one spec entry, the existing rows are treated as color-only
                        // rows and each of the first colorNum rows receives the spec in place;
                        // e.g. 3 colors give rows 0 to 2 that spec.
                        if (specList.size() == 1) {
                            for (int i = 0; i < colorNum; i++) {
                                prodDimList.get(i).setSpec(spec);
                            }

                        } else {
                            // With several specs, one new row per color is appended at the end of
                            // the list, e.g. 3 colors and a second spec add 3 rows.
                            for (int i = 0; i < colorNum; i++) {
                                ProdDimVOSubmit newProdDimVO = newProdDim();
                                newProdDimVO.setSpec(spec);
                                newProdDimVO.setColor(colorList.get(i).getName());
                                // 同步基础单位列表
                                List<ProdDimensionUnitVOSubmit> newUnitList = newProdDimVO.getProdDimUnitList();
                                newUnitList = fillDimUnits(newUnitList, prodVO.getUnitList());
                                newProdDimVO.setProdDimUnitList(newUnitList);
                                prodDimList.add(newProdDimVO);
                            }
                        }

                    } else {
                        // Without colors, the spec simply becomes one more row, with units filled
                        // from the product unit list.
                        ProdDimVOSubmit newProdDimVO = newProdDim();
                        newProdDimVO.setSpec(spec);
                        // 同步基础单位列表
                        List<ProdDimensionUnitVOSubmit> newUnitList = newProdDimVO.getProdDimUnitList();
                        newUnitList = fillDimUnits(newUnitList, prodVO.getUnitList());
                        newProdDimVO.setProdDimUnitList(newUnitList);
                        prodDimList.add(newProdDimVO);
                    }
                }
            }
        }

        return prodVO;
    }

    /**
     * 删除规格
     */
    public static ProdVOSubmit removeSpec(ProdVOSubmit prodVO, String deletedSpec) {
        // Nothing happens unless the spec name is non-empty, rows exist and specList is non-null.
        if (prodVO == null) {
            prodVO = new ProdVOSubmit();

        } else if (!TextUtils.isEmpty(deletedSpec)) {
            List<ProdDimVOSubmit> prodDimList = prodVO.getProdDimList();

            if (prodDimList != null && !prodDimList.isEmpty()) {
                // 规格列表状态
                List<ProdSpecVOSubmit> specList = prodVO.getSpecList();

                if (specList != null) {
                    // An empty specList means the removed spec was the last one, so matching rows
                    // keep their color and only lose the spec; otherwise they are deleted.
                    boolean isEmpty = specList.size() == 0;
                    // Removal goes through the iterator so rows can be dropped while walking the
                    // list without skipping entries.
                    Iterator<ProdDimVOSubmit> iterator = prodDimList.iterator();

                    while (iterator.hasNext()) {
                        ProdDimVOSubmit itemProdDim = iterator.next();
                        String dimSpec = itemProdDim.getSpec();

                        if (!TextUtils.isEmpty(dimSpec) && dimSpec.equals(deletedSpec)) {
                            // 需要删除的属性集合
                            if (isEmpty) {
                                itemProdDim.setSpec("");

                            } else {
                                iterator.remove();
                            }
                        }
                    }
                    // 属性集合为空时，自动填充一个属性
                    if (prodDimList.isEmpty()) {
                        // Keeps at least one row; the refill row comes straight from newProdDim,
                        // so its single unit is not synced with the product units.
                        prodDimList.add(newProdDim());
                    }
                }
            }
        }

        return prodVO;
    }

    /**
     * 替换规格
     */
    public static ProdVOSubmit replaceSpec(ProdVOSubmit prodVO, String deletedSpec, String addedSpec) {

        if (prodVO == null) {
            prodVO = new ProdVOSubmit();

        } else if (!TextUtils.isEmpty(addedSpec) && !TextUtils.isEmpty(deletedSpec)) {
            List<ProdDimVOSubmit> prodDimList = prodVO.getProdDimList();

            if (prodDimList != null && !prodDimList.isEmpty()) {

                for (int i = 0; i < prodDimList.size(); i++) {
                    ProdDimVOSubmit prodDimVO = prodDimList.get(i);

                    if (!TextUtils.isEmpty(prodDimVO.getSpec()) && deletedSpec.equals(prodDimVO.getSpec())) {
                        prodDimVO.setSpec(addedSpec);
                    }
                }
            }
        }

        return prodVO;
    }

    /**
     * 替换颜色
     */
    public static ProdVOSubmit replaceColor(ProdVOSubmit prodVO, String deletedColor, ProdColorVOSubmit addedColorVO) {

        if (prodVO == null) {
            prodVO = new ProdVOSubmit();

        } else if (addedColorVO != null && !TextUtils.isEmpty(deletedColor)) {
            String addedColor = addedColorVO.getName();
            List<ProdDimVOSubmit> prodDimList = prodVO.getProdDimList();

            if (prodDimList != null && !prodDimList.isEmpty()) {

                for (int i = 0; i < prodDimList.size(); i++) {
                    ProdDimVOSubmit itemProdDim = prodDimList.get(i);

                    if (!TextUtils.isEmpty(itemProdDim.getColor()) && deletedColor.equals(itemProdDim.getColor())) {
                        itemProdDim.setColor(addedColor);
                    }
                }
            }
        }

        return prodVO;
    }

    /**
     * 应用颜色
     */
    public static ProdVOSubmit applyColor(ProdVOSubmit prodVO, ProdColorVOSubmit colorVO) {
        // Mirrors applySpec with the roles of color and spec swapped, apart from where new rows
        // are placed when several specs exist.
        if (prodVO == null) {
            prodVO = new ProdVOSubmit();

        } else if (colorVO != null) {
            String color = colorVO.getName();
            List<ProdDimVOSubmit> prodDimList = prodVO.getProdDimList();

            if (prodDimList != null && !prodDimList.isEmpty()) {
                List<ProdSpecVOSubmit> specList = prodVO.getSpecList();
                List<ProdColorVOSubmit> colorList = prodVO.getColorList();
                // 记录颜色列表是否有效
                boolean hasColor = colorList != null && !colorList.isEmpty();
                // 记录规格列表是否有效
                boolean hasSpec = specList != null && !specList.isEmpty();

                int colorNum = hasColor ? colorList.size() : 1;
                int specNum = hasSpec ? specList.size() : 1;

                // A single possible combination means there is one row, which simply takes the
                // color.
                if ((colorNum * specNum) == 1) {
                    prodDimList.get(0).setColor(color);

                } else {

                    if (hasSpec) {
                        // With exactly one color entry, the first specNum rows are treated as
                        // spec-only rows and get the color in place.
                        if (colorList.size() == 1) {

                            for (int i = 0; i < specNum; i++) {
                                prodDimList.get(i).setColor(color);
                            }

                        } else {

                            for (int i = 0; i < specNum; i++) {
                                String spec = specList.get(i).getName();

                                // Stops at the first spec entry without a name and returns early;
                                // rows already inserted for earlier specs stay in the list.
                                if (spec == null) {
                                    return prodVO;
                                }

                                ProdDimVOSubmit newProdDimVO = newProdDim();
                                newProdDimVO.setSpec(spec);
                                newProdDimVO.setColor(color);
                                // 同步基础单位列表
                                List<ProdDimensionUnitVOSubmit> newUnitList = newProdDimVO.getProdDimUnitList();
                                newUnitList = fillDimUnits(newUnitList, prodVO.getUnitList());
                                newProdDimVO.setProdDimUnitList(newUnitList);
                                // Finds the last row carrying this spec so the new row lands right
                                // after its group; if none matches, index stays 0 and the row goes
                                // to position 1.
                                int index = 0;

                                for (int j = 0; j < prodDimList.size(); j++) {
                                    String SpecVO = prodDimList.get(j).getSpec();

                                    if (SpecVO.equals(spec)) {
                                        index = j;
                                    }
                                }

                                if ((index + 1) <= prodDimList.size()) {
                                    // Example with specs A,B, rows [A-red, B-red] and color blue:
                                    // A's last row is 0, so A-blue goes to 1; B's last row is now
                                    // 2, so B-blue goes to 3, giving A-red, A-blue, B-red, B-blue.
                                    prodDimList.add(index + 1, newProdDimVO);
                                }
                            }
                        }

                    } else {
                        // Without specs, the color becomes one more row appended at the end.
                        ProdDimVOSubmit newProdDimVO = newProdDim();
                        newProdDimVO.setColor(color);
                        // 同步基础单位列表
                        List<ProdDimensionUnitVOSubmit> newUnitList = newProdDimVO.getProdDimUnitList();
                        newUnitList = fillDimUnits(newUnitList, prodVO.getUnitList());
                        newProdDimVO.setProdDimUnitList(newUnitList);
                        prodDimList.add(newProdDimVO);
                    }
                }
            }
        }

        return prodVO;
    }

    /**
     * 删除颜色
     */
    public static ProdVOSubmit removeColor(ProdVOSubmit prodVO, String deletedColor) {
        // Mirrors removeSpec for colors: rows are blanked when colorList is empty and deleted
        // otherwise, and an empty result is refilled with one new row.
        if (prodVO == null) {
            prodVO = new ProdVOSubmit();

        } else if (!TextUtils.isEmpty(deletedColor)) {
            List<ProdDimVOSubmit> prodDimList = prodVO.getProdDimList();

            if (prodDimList != null && !prodDimList.isEmpty()) {
                // 颜色列表状态
                List<ProdColorVOSubmit> colorList = prodVO.getColorList();

                if (colorList != null) {
                    boolean isEmpty = colorList.size() == 0;
                    Iterator<ProdDimVOSubmit> iterator = prodDimList.iterator();

                    while (iterator.hasNext()) {
                        ProdDimVOSubmit itemProdDim = iterator.next();
                        // Only rows with a non-empty color can match, so blank rows are never
                        // removed here.
                        String just = itemProdDim.getColor();

                        if (!TextUtils.isEmpty(just) && just.equals(deletedColor)) {
                            // 需要删除的属性集合
                            if (isEmpty) {
                                itemProdDim.setColor("");

                            } else {
                                iterator.remove();
                            }
                        }
                    }
                    // 属性集合为空时，自动填充一个属性
                    if (prodDimList.isEmpty()) {
                        prodDimList.add(newProdDim());
                    }
                }
            }
        }

        return prodVO;
    }

    /**
     * 复制基础单位到属性中
     */
    public static ProdVOSubmit copyUnitsToDims(ProdVOSubmit prodVO) {
        // Rebuilds every row's unit list from the product unit list, using the first unit of the
        // first row as the template for the converter.
        if (prodVO == null) {
            prodVO = new ProdVOSubmit();

        } else {
            List<ProdUnitVOSubmit> unitList = prodVO.getUnitList();

            if (unitList != null) {
                List<ProdDimVOSubmit> prodDimList = prodVO.getProdDimList();

                if (prodDimList != null && !prodDimList.isEmpty()) {
                    ProdDimVOSubmit prodDimVO = prodDimList.get(0);

                    // If the first row has no units there is no template, and no row is changed.
                    if (prodDimVO != null && prodDimVO.getProdDimUnitList() != null && !prodDimVO.getProdDimUnitList().isEmpty()) {
                        ProdDimensionUnitVOSubmit keyDimUnitVO = prodDimVO.getProdDimUnitList().get(0);

                        for (ProdDimVOSubmit forDimVO : prodDimList) {

                            try {
                                List<ProdUnitVOSubmit> newUnitList;

                                // An empty product unit list still produces one row unit, built
                                // from a blank ProdUnitVOSubmit.
                                if (unitList.isEmpty()) {
                                    newUnitList = new ArrayList<>();
                                    newUnitList.add(new ProdUnitVOSubmit());

                                } else {
                                    // copyList is called once per row rather than once overall.
                                    newUnitList = copyList(unitList);
                                }

                                List<ProdDimensionUnitVOSubmit> list = ProdBeanConvertManager.getInstance()
                                        .getProdDimensionUnitVOSubmitList(keyDimUnitVO, newUnitList);

                                forDimVO.setProdDimUnitList(list);

                            } catch (IOException e) {
                                e.printStackTrace();

                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        return prodVO;
    }

    /**
     * 清空属性单位
     */
    public static ProdVOSubmit clearUnits(ProdVOSubmit prodVO) {
        // Empties the product unit list and resets each row to one fresh default unit, dropping
        // its prices and names.
        if (prodVO == null) {
            prodVO = new ProdVOSubmit();

        } else {
            List<ProdDimVOSubmit> prodDimList = prodVO.getProdDimList();

            if (prodVO.getUnitList() != null) {
                prodVO.getUnitList().clear();
            }

            if (prodDimList != null && !prodDimList.isEmpty()) {

                for (int i = 0; i < prodDimList.size(); i++) {
                    ProdDimVOSubmit itemVO = prodDimList.get(i);

                    // Rows with a null or empty unit list are skipped and stay as they are.
                    if (itemVO != null && itemVO.getProdDimUnitList() != null && !itemVO.getProdDimUnitList().isEmpty()) {
                        itemVO.getProdDimUnitList().clear();
                        itemVO.getProdDimUnitList().add(newDimUnit());
                    }
                }
            }
        }

        return prodVO;
    }

    /**
     * 清空属性单位名称
     */
    public static ProdVOSubmit clearUnitNames(ProdVOSubmit prodVO) {
        // Unlike clearUnits, the row units are kept with their rates and price lists; only their
        // names are set to empty strings.
        if (prodVO == null) {
            prodVO = new ProdVOSubmit();

        } else {
            List<ProdDimVOSubmit> prodDimList = prodVO.getProdDimList();

            if (prodVO.getUnitList() != null) {
                prodVO.getUnitList().clear();
            }

            if (prodDimList != null && !prodDimList.isEmpty()) {

                for (int i = 0; i < prodDimList.size(); i++) {
                    ProdDimVOSubmit itemVO = prodDimList.get(i);

                    if (itemVO != null && itemVO.getProdDimUnitList() != null && !itemVO.getProdDimUnitList().isEmpty()) {

                        for (ProdDimensionUnitVOSubmit forUnitVO : itemVO.getProdDimUnitList()) {
                            forUnitVO.setName("");
                        }
                    }
                }
            }
        }

        return prodVO;
    }

    /**
     * 应用单位
     */
    public static ProdVOSubmit applyUnits(ProdVOSubmit prodVO) {
        // Pushes the first product unit's name and rate into the first unit of every row and marks
        // it available; all other row units are left alone.
        if (prodVO == null) {
            prodVO = new ProdVOSubmit();

        } else {
            List<ProdUnitVOSubmit> unitList = prodVO.getUnitList();

            // With no product units, nothing is copied, so rows keep their current first-unit
            // values.
            if (unitList != null && !unitList.isEmpty()) {
                List<ProdDimVOSubmit> prodDimList = prodVO.getProdDimList();

                if (prodDimList != null && !prodDimList.isEmpty()) {

                    for (int i = 0; i < prodDimList.size(); i++) {
                        ProdDimVOSubmit itemVO = prodDimList.get(i);

                        if (itemVO != null && itemVO.getProdDimUnitList() != null && !itemVO.getProdDimUnitList().isEmpty()) {
                            ProdDimensionUnitVOSubmit keyUnitVO = itemVO.getProdDimUnitList().get(0);
                            keyUnitVO.setName(unitList.get(0).getName());
                            keyUnitVO.setRate(unitList.get(0).getRate());
                            keyUnitVO.setUnitAvailable(true);
                        }
                    }
                }
            }
        }

        return prodVO;
    }

    /**
     * 创建属性
     */
    public static ProdDimVOSubmit newProdDim() {
        // Each new row is marked available and starts with one default unit and an empty boxing
        // object, so code that reads getProdDimUnitList().get(0), such as fillDimUnits, has an
        // entry to use.
        ProdDimVOSubmit prodDimVO = new ProdDimVOSubmit();
        List<ProdDimensionUnitVOSubmit> dimUnitList = new ArrayList<>();
        dimUnitList.add(newDimUnit());
        prodDimVO.setAvailable(true);
        prodDimVO.setProdDimUnitList(dimUnitList);
        prodDimVO.setProdDimBox(new ProdDimensionBoxingVOSubmit());

        //自动填充库存上下限
        OwnerVO owner = AppDataCache.getInstance().getOwner();

        // The owner is read from the cache on each call; only when inventory warnings are enabled
        // does the row get limits, here max 1000 and min 0.
        if (owner != null && owner.getOwnerBizVO() != null && owner.getOwnerBizVO().isInventoryWarningFlag()) {
            prodDimVO.setWarnMaxQty(new BigDecimal(1000));
            prodDimVO.setWarnMinQty(BigDecimal.ZERO);
        }

        return prodDimVO;
    }

    /**
     * Creates one unit with both availability flags on and its purchase and sale price lists
     * prefilled from the owner's price setup.
     */
    private static ProdDimensionUnitVOSubmit newDimUnit() {
        ProdDimensionUnitVOSubmit newUnitVO = new ProdDimensionUnitVOSubmit();
        newUnitVO.setDimUnitAvailable(true);
        newUnitVO.setUnitAvailable(true);
        // 11 and 12 are the type codes that selectPriceList maps to the purchase and the sales
        // price lists.
        List<ProdMultiPriceVOSubmit> purchaseList = buildPrices(11);
        newUnitVO.setProdPurchasePriceVOList(purchaseList);
        List<ProdMultiPriceVOSubmit> saleList = buildPrices(12);
        newUnitVO.setProdSalePriceVOList(saleList);

        return newUnitVO;
    }

    /**
     * 根据类型构造售价或进价属性
     *
     * @param priceType 属性类型(进价，售价)
     * @return 返回属性集合
     */
    private static List<ProdMultiPriceVOSubmit> buildPrices(int priceType) {
        // Without a cached owner or its business settings, the result is an empty list.
        OwnerVO ownerVO = AppDataCache.getInstance().getOwner();
        List<ProdMultiPriceVOSubmit> list = new ArrayList<>();

        if (ownerVO != null && ownerVO.getOwnerBizVO() != null) {

            // In multi-price mode, every configured price that is non-null and available becomes
            // an entry carrying its config id and display name.
            if (ownerVO.getOwnerBizVO().isMorePriceFlag()) {
                List<OwnerPriceVO> priceList = selectPriceList(priceType, ownerVO.getPriceVO());

                if (priceList != null && priceList.size() != 0) {

                    for (int i = 0; i < priceList.size(); i++) {
                        OwnerPriceVO priceVO = priceList.get(i);

                        if (priceVO != null && priceVO.isAvailable()) {
                            ProdMultiPriceVOSubmit multiPriceVO = new ProdMultiPriceVOSubmit();
                            multiPriceVO.setPriceCfgId((long) priceVO.getPriceCfgId());
                            multiPriceVO.setShowName(priceVO.getShowName());
                            list.add(multiPriceVO);
                        }

                    }
                }

            } else {

                // In single-price mode only the first configured price is used, and its
                // availability flag is not checked.
                if (ownerVO != null && ownerVO.getPriceVO() != null) {

                    // 多价格取第一个
                    List<OwnerPriceVO> priceList = selectPriceList(priceType, ownerVO.getPriceVO());

                    // No price list, or an empty one, for this type gives an empty result and no
                    // default entry.
                    if (priceList == null || priceList.size() == 0) {
                        return list;
                    }

                    OwnerPriceVO priceVO = priceList.get(0);

                    ProdMultiPriceVOSubmit multiPriceVO = new ProdMultiPriceVOSubmit();
                    // The config id is cast to long because the submit bean stores it as a long.
                    multiPriceVO.setPriceCfgId((long) priceVO.getPriceCfgId());
                    multiPriceVO.setShowName(priceVO.getShowName());
                    list.add(multiPriceVO);
                }
            }
        }

        return list;
    }

    /**
     * ownerPriceBaseVO 为空的时候，返回空list
     */
    private static List<OwnerPriceVO> selectPriceList(int type, OwnerPriceBaseVO ownerPriceBaseVO) {
        // Any type other than 11 or 12 gives the new empty list; the getters' result is returned
        // as is and can be null, which callers check.
        List<OwnerPriceVO> list = new ArrayList<>();

        if (ownerPriceBaseVO != null) {

            if (type == 11) {
                list = ownerPriceBaseVO.getPurchasePriceList();

            } else if (type == 12) {
                list = ownerPriceBaseVO.getSalesPriceList();
            }
        }

        return list;
    }

    /**
     * 对属性单位信息进行同步
     */
    private static List<ProdDimensionUnitVOSubmit> fillDimUnits(List<ProdDimensionUnitVOSubmit> dimUnitList, List<ProdUnitVOSubmit> unitList) {
        // With no product units, the row units are returned untouched, e.g. the single default
        // unit from newProdDim.
        if (unitList == null || unitList.isEmpty()) {
            return dimUnitList;
        }

        for (int i = 0; i < unitList.size(); i++) {
            ProdUnitVOSubmit unitVO = unitList.get(i);
            ProdDimensionUnitVOSubmit dimUnitVO;

            // Index 0 reuses the existing first row unit, so dimUnitList must already hold at
            // least one entry; later units are new ones appended after it.
            if (i == 0) {
                dimUnitVO = dimUnitList.get(i);

            } else {
                dimUnitVO = newDimUnit();
                dimUnitList.add(dimUnitVO);
            }

            // Example: product units [piece rate 1, box rate 12] turn the row's one unit into
            // piece/1 with the common flag set and append box/12 without it.
            dimUnitVO.setName(unitVO.getName());
            dimUnitVO.setRate(unitVO.getRate());
            dimUnitVO.setCommonFlag(i == 0);
        }

        // The same list instance is changed and returned, so callers may either keep their
        // reference or set the result.
        return dimUnitList;
    }
}
