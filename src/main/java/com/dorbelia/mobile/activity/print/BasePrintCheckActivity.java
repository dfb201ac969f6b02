/*
 * Builds a print-settings screen with two lists: paper sizes, and on/off print options that are
 * read from and written back to the OwnerPrintVO in printVO. printVO, printParamVO and ownerVO3
 * are not assigned in this class. Once they are set, and printType has been read by
 * shutdownExecutor, refreshPrintSizes rebuilds the size list, then the option list, then calls
 * onSettingsLoaded. Tapping a size moves the selection and rebuilds the options, because several
 * options depend on whether a BT size is chosen. Tapping an option goes through toggleFlag, which
 * keeps paired options consistent in flagMap and then writes the new value into printVO through
 * applyFlagValue. initViews must run before any load, because setupListViews creates the adapters
 * that the loaders notify.
 */
package com.dorbelia.mobile.activity.print;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseImagePickerWithoutDisplayActivity2;
import com.dorbelia.mobile.adapter.sales.CompanyIndustryAdapter;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintParamVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerPrintVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.bean.me.PrintSettingTemplate;
import com.dorbelia.mobile.permission.PricePermission;
import com.dorbelia.mobile.permission.ProductPermission;
import com.dorbelia.mobile.view.CustomListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends the image-picker base but leaves its delete and upload hooks empty. The state that
 * matters is printVO, which every accepted switch writes to, and the flagMap and flagKeys pair
 * that the option list reads.
 */
public class BasePrintCheckActivity extends BaseImagePickerWithoutDisplayActivity2<Integer> {
    @BindView(R.id.title_back_img)
    protected LinearLayout title_back_img;

    @BindView(R.id.title_txt)
    protected TextView title_txt;

    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;

    @BindView(R.id.lv_print_setting)
    protected CustomListView lv_print_setting;
    @BindView(R.id.lv_print_size)
    protected CustomListView lv_print_size;
    /**
     * Order matters: a transfer document only offers the first five entries, so the two BT sizes
     * at the end are not offered for it. loadPrintFlags treats any name containing BT as a BT size
     * and handles BT80 separately.
     */
    public static final String[] PRINT_SIZES = {"A4", "A42", "A43", "A4Cross", "A40", "BT80", "BT110"};
    protected OwnerPrintVO printVO;
    protected OwnerPrintParamVO printParamVO;
    protected String printType;

    protected OwnerVO ownerVO3;
    @BindView(R.id.sv_view)
    protected ScrollView sv_view;
    /**
     * Gson type token for deserializing a List of PrintSettingTemplate. It is needed because type
     * erasure keeps a plain List class literal from carrying the element type.
     */
    protected Type printTemplateType = new TypeToken<List<PrintSettingTemplate>>() {
    }.getType();
    protected boolean flagEnabled = false;
    protected String keyword;
    private CompanyIndustryAdapter flagAdapter;
    private CompanyIndustryAdapter sizeAdapter;
    /**
     * Refilled by loadPrintSizes and shown through sizeAdapter. After a load with a non-null
     * printVO, or after a size tap, exactly one item is selected.
     */
    protected List<CompanyIndustryBean> sizeItems = new ArrayList<>();
    protected String goodsText;
    /**
     * Option state by key. flagKeys holds the same keys in display order, so a list position maps
     * to a key and the key maps to its entry. loadPrintFlags clears and refills both together.
     */
    protected Map<String, CompanyIndustryBean> flagMap = new HashMap<>();
    protected List<String> flagKeys = new ArrayList<>();
    /**
     * Set by loadPrintSizes and by size taps. loadPrintFlags calls contains on it, so it must be
     * non-null whenever printVO is non-null.
     */
    protected String selectedSize;
    protected boolean isLoaded = false;
    protected String printTermContent;
    protected boolean isSaving = false;
    /**
     * If this contains printOfGoodsFlag, a non-empty goodsText no longer forces the client SKU
     * option off in loadPrintFlags.
     */
    protected List<String> excludedFlags = new ArrayList<>();

    protected String printMode;

    @Override
    protected void performDelete() {
    }

    protected void cancelUpload() {
    }

    /**
     * Stores the code in keyword and returns false for every code.
     */
    @Override
    protected boolean acceptsEventCode(String type) {
        keyword = type;
        return false;
    }

    /**
     * Must run before refreshPrintSizes or either loader, because the loaders call
     * notifyDataSetChanged on adapters that only setupListViews creates.
     */
    protected void initViews() {
        title_txt.setText(getResources().getString(R.string.print_setting));
        ll_submit.setVisibility(View.VISIBLE);

        setupListViews();
    }

    /**
     * Rebuilds the size list from the size saved in printVO and sets selectedSize. With a null
     * printVO the list is only cleared. Example: for a transfer whose saved size is BT80, only A4
     * to A40 are offered, none of them matches, and A4 is selected as the fallback.
     */
    protected void loadPrintSizes() {
        sizeItems.clear();//初始化尺寸
        if (printVO != null) {
            int sizeEnd = PRINT_SIZES.length;
            // printType must already be set, or this call throws. For a transfer, sizeEnd 5 limits
            // the loop to indices 0 to 4.
            if (printType.equals("transfer")) {
                sizeEnd = 5;
            }
            for (int i = 0; i < sizeEnd; i++) {
                if (PRINT_SIZES[i].equals(printVO.getPrintSize())) {
                    sizeItems.add(new CompanyIndustryBean(PRINT_SIZES[i], true));
                } else {
                    sizeItems.add(new CompanyIndustryBean(PRINT_SIZES[i], false));
                }
            }
            // Takes the first selected item. At most one can match, because the names in
            // PRINT_SIZES are distinct.
            boolean sizeSelected = false;
            for (CompanyIndustryBean companyIndustryBean : sizeItems) {
                if (companyIndustryBean.isSelected()) {
                    selectedSize = companyIndustryBean.getCompanyIndustryName();
                    sizeSelected = true;
                    break;
                }
            }
            // The saved size is missing or not offered for this type, so the code falls back to
            // A4. A4 is index 0 and is therefore in the list for every type.
            if (!sizeSelected) {
                for (CompanyIndustryBean companyIndustryBean : sizeItems) {
                    if ("A4".equals(companyIndustryBean.getCompanyIndustryName())) {
                        companyIndustryBean.setSelected(true);
                        break;
                    }
                }
                selectedSize = "A4";
            }
        }
        // Runs even when printVO is null, so the cleared list is redrawn empty.
        sizeAdapter.notifyDataSetChanged();
    }

    /**
     * 加载打印开关
     */
    protected void loadPrintFlags() {//初始化开关
        // Rebuilds every option from printVO, the owner settings in ownerVO3 and the permission
        // checks, in the order they appear on screen. Each entry's initial state is read from
        // printVO. Four-argument entries also receive isBT, isBT80 or noNameOPEN as their third
        // argument, which ties them to the chosen size or the goods text. This must run after
        // loadPrintSizes, because it reads selectedSize.
        flagMap.clear();
        flagKeys.clear();
        if (printVO != null) {
            boolean isBT = false;
            boolean isBT80 = false;
            // Example: BT110 sets isBT true and isBT80 false. BT80 sets both true. Any A4 size
            // leaves both false.
            if (selectedSize.contains("BT")) {
                isBT = true;
                if ("BT80".equals(selectedSize)) {//BT80   BT110
                    isBT80 = true;
                } else {
                    isBT80 = false;
                }
            }
            flagMap.put("englishFlag", new CompanyIndustryBean("englishFlag", printVO.isPrintEnglishFlag(), isBT, false));
            flagKeys.add("englishFlag");
            if (ownerVO3.getOwnerItemVO().isImgFlag()) {
                flagMap.put("printPictureFlag", new CompanyIndustryBean("printPictureFlag", printVO.isPrintPictureFlag(), isBT, false));
                flagKeys.add("printPictureFlag");
            }
            if (PricePermission.getInstance().canViewPrice(activity, printType)) {
                flagMap.put("printPriceFlag", new CompanyIndustryBean("printPriceFlag", printVO.isPrintPriceFlag()));
                flagKeys.add("printPriceFlag");
            }
            // The discount options only appear while price printing is on in printVO. For this
            // reason toggleFlag reloads this list after the price switch changes.
            if (printVO.isPrintPriceFlag()) {
                if (("sales".equals(printType) || "delivery".equals(printType))
                        && ownerVO3.getOwnerItemVO().isProductDiscountFlag() && PricePermission.getInstance().canManageDiscount(activity, getOrderType2())) {
                    flagMap.put("printProductDiscountFlag", new CompanyIndustryBean("printProductDiscountFlag", printVO.isPrintProductDiscountFlag(), isBT80, false));
                    flagKeys.add("printProductDiscountFlag");
                }

                // This branch and the sales or delivery branch above cannot both match one
                // printType, so printProductDiscountFlag is added at most once.
                if ((("purchase".equals(printType) || "receive".equals(printType)))
                        && ownerVO3.getOwnerItemVO().isProductDiscountFlag()
                        && ProductPermission.getInstance().canManagePurchaseDiscount(activity)) {
                    flagMap.put("printProductDiscountFlag", new CompanyIndustryBean("printProductDiscountFlag", printVO.isPrintProductDiscountFlag(), isBT80, false));
                    flagKeys.add("printProductDiscountFlag");

                }

                if (("sales".equals(printType) || "purchase".equals(printType)
                        || "salesRefund".equals(printType) || "purchaseRefund".equals(printType)
                        || "process".equals(printType)) && ownerVO3.getOwnerItemVO().isOrderDiscountFlag()
                        && PricePermission.getInstance().canViewDiscount(activity, "", getOrderType2())) {//所有整单折扣
                    flagMap.put("printOrderDiscountFlag", new CompanyIndustryBean("printOrderDiscountFlag", printVO.isPrintOrderDiscountFlag()));
                    flagKeys.add("printOrderDiscountFlag");
                }
            }
            // Process documents never get the subproduct option. For every other type it depends
            // on the owner's composite processing setting.
            if ("process".equals(printType)) {
            } else {
                if (ownerVO3.getOwnerBizVO().isCompositeProcessingFlag()) {
                    flagMap.put("printSubproductFlag", new CompanyIndustryBean("printSubproductFlag", printVO.isPrintSubproductFlag()));
                    flagKeys.add("printSubproductFlag");
                }
            }
            // Yards options. The lot number option needs the detailed yards mode. Transfers skip
            // the empty-error option. The forecast-and-valuation option is limited to the six
            // listed document types.
            if (ownerVO3.getOwnerBizVO().isYardsFlag()) {
                if ("detailed".equals(ownerVO3.getOwnerBizVO().getYardsMode())) {
                    flagMap.put("printLotNoFlag", new CompanyIndustryBean("printLotNoFlag", printVO.isPrintLotNoFlag(), isBT, false));
                    flagKeys.add("printLotNoFlag");
                }
                if (!"transfer".equals(printType)) {
                    flagMap.put("printEmptyErrorFlag", new CompanyIndustryBean("printEmptyErrorFlag", printVO.isPrintEmptyErrorFlag(), isBT, false));
                    flagKeys.add("printEmptyErrorFlag");
                }
                flagMap.put("printForecastOutQtyFlag", new CompanyIndustryBean("printForecastOutQtyFlag", printVO.isPrintForecastOutQtyFlag()));
                flagKeys.add("printForecastOutQtyFlag");

                if ("sales".equals(printType) || "purchase".equals(printType)
                        || "salesRefund".equals(printType) || "purchaseRefund".equals(printType)
                        || "delivery".equals(printType) || "receive".equals(printType)) {
                    flagMap.put("printForecastOutAndValuationQtyFlag", new CompanyIndustryBean("printForecastOutAndValuationQtyFlag", printVO.isPrintForecastOutAndValuationQtyFlag(), isBT, false));
                    flagKeys.add("printForecastOutAndValuationQtyFlag");
                }
            }
            // printDeputyUnitFlag is left out when only the selected unit is shown.
            // printUnitSummaryFlag is added further down under the same unit setting.
            if (ownerVO3.getOwnerItemVO().isUnitFlag()) {
                if (!"showOnlySelectUnit".equals(ownerVO3.getOwnerItemVO().getShowUnitType())) {
                    flagMap.put("printDeputyUnitFlag", new CompanyIndustryBean("printDeputyUnitFlag", printVO.isPrintDeputyUnitFlag(), isBT, false));
                    flagKeys.add("printDeputyUnitFlag");
                }
                flagMap.put("printUnitRadioFlag", new CompanyIndustryBean("printUnitRadioFlag", printVO.isPrintUnitRadioFlag()));
                flagKeys.add("printUnitRadioFlag");
            }
            if (!"transfer".equals(printType)) {
                flagMap.put("printProductFeeFlag", new CompanyIndustryBean("printProductFeeFlag", printVO.isPrintNonProductCostFlag()));
                flagKeys.add("printProductFeeFlag");
            }
            if (!"transfer".equals(printType)) {
                flagMap.put("printItemFlag", new CompanyIndustryBean("printItemFlag", printVO.isPrintTermFlag(), isBT, false));
                flagKeys.add("printItemFlag");
            }
            if (ownerVO3.getOwnerItemVO().isWeightFlag()) {
                flagMap.put("printWeightFlag", new CompanyIndustryBean("printWeightFlag", printVO.isPrintWeightFlag()));
                flagKeys.add("printWeightFlag");
            }
            boolean noNameOPEN = false;
            // When goods text exists and printOfGoodsFlag is not excluded, the client SKU setting
            // is switched off in printVO before its entry is built. The entry then starts off and
            // receives noNameOPEN as true.
            if (!TextUtils.isEmpty(goodsText) && !excludedFlags.contains("printOfGoodsFlag")) {
                noNameOPEN = true;
            }
            if (noNameOPEN) {
                printVO.setPrintClientSkuFlag(false);
            }
            if (!"transfer".equals(printType)) {
                flagMap.put("printNameNoFlag", new CompanyIndustryBean("printNameNoFlag", printVO.isPrintClientSkuFlag(), noNameOPEN, false));
                flagKeys.add("printNameNoFlag");
            }
            flagMap.put("printAttachment", new CompanyIndustryBean("printAttachment", printVO.isPrintAttachmentFlag(), isBT, false));
            flagKeys.add("printAttachment");
            if ("sales".equals(printType) || "purchase".equals(printType) || "process".equals(printType)) {
                flagMap.put("printDeliveryProductFlag", new CompanyIndustryBean("printDeliveryProductFlag", printVO.isPrintOnlyDeliveryFlag()));
                flagKeys.add("printDeliveryProductFlag");
                flagMap.put("printDeliveryQtyFlag", new CompanyIndustryBean("printDeliveryQtyFlag", printVO.isPrintDeliveryQtyFlag(), isBT, false));
                flagKeys.add("printDeliveryQtyFlag");
                if (PricePermission.getInstance().canViewPrice(activity, printType)) {
                    flagMap.put("printPaymentRecordFlag", new CompanyIndustryBean("printPaymentRecordFlag", printVO.isPrintPaymentRecordFlag()));
                    flagKeys.add("printPaymentRecordFlag");
                }
            }
            if ("sales".equals(printType) || "salesRefund".equals(printType)) {
                if (PricePermission.getInstance().canViewPrice(activity, printType)) {
                    flagMap.put("sumDebt", new CompanyIndustryBean("sumDebt", printVO.isPrintTotalBalanceFlag()));
                    flagKeys.add("sumDebt");
                }
            }
            flagMap.put("barCodeFlag", new CompanyIndustryBean("barCodeFlag", printVO.isPrintBarCodeFlag(), isBT, false));
            flagKeys.add("barCodeFlag");
            Log.e("ch_print_setting", "---1、printType == " + printType);
            if (ownerVO3.getOwnerItemVO().isColorFlag()) {
                flagMap.put("printColorFlag", new CompanyIndustryBean("printColorFlag", printVO.isPrintColorFlag()));
                flagKeys.add("printColorFlag");
                // On BT80 the merge-color entry starts off regardless of printVO, and printVO
                // itself is not changed here. The same applies to merge spec below.
                flagMap.put("printMergeColorFlag", new CompanyIndustryBean("printMergeColorFlag", isBT80 ? false : printVO.isPrintMergeColorFlag(), isBT80, false));
                flagKeys.add("printMergeColorFlag");
            }
            if (ownerVO3.getOwnerItemVO().isSpecFlag()) {
                flagMap.put("printSpecFlag", new CompanyIndustryBean("printSpecFlag", printVO.isPrintSpecFlag()));
                flagKeys.add("printSpecFlag");
                flagMap.put("printMergeSpecFlag", new CompanyIndustryBean("printMergeSpecFlag", isBT80 ? false : printVO.isPrintMergeSpecFlag(), isBT80, false));
                flagKeys.add("printMergeSpecFlag");
            }
            if (!"receive".equals(printType) && !"delivery".equals(printType)) {
                if (PricePermission.getInstance().canViewPrice(activity, printType)) {
                    flagMap.put("printPaymentRecordDetailFlag", new CompanyIndustryBean("printPaymentRecordDetailFlag",
                            printVO.isPrintPaymentRecordDetailFlag(), isBT, false));
                    flagKeys.add("printPaymentRecordDetailFlag");
                }
            }
            flagMap.put("printTimeFlag", new CompanyIndustryBean("printTimeFlag", printVO.isPrintTimeFlag()));
            flagKeys.add("printTimeFlag");
            if ("sales".equals(printType)) {
                // sendRequestDefault serves here as a yes/no check with the logistic view code.
                // The logistics setting is read from ownerVO rather than ownerVO3.
                if (sendRequestDefault(gson, "biz:logistic:view", null)
                        && ownerVO.getOwnerMZServiceVO().isMzLogisticsFlag()) {
                    flagMap.put("printFlowFlag", new CompanyIndustryBean("printFlowFlag", printVO.isPrintFlowFlag()));
                    flagKeys.add("printFlowFlag");
                }
            }
            if (ownerVO3.getOwnerItemVO().isSkuFlag()) {
                flagMap.put("printSkuFlag", new CompanyIndustryBean("printSkuFlag", printVO.isPrintSkuFlag()));
                flagKeys.add("printSkuFlag");
            }

            // This is the only branch that checks getOwnerBizVO for null before using it.
            if (ownerVO3.getOwnerBizVO() != null && ownerVO3.getOwnerBizVO().isSeparateWareFlag()) {
                flagMap.put("printWareFlag", new CompanyIndustryBean("printWareFlag", printVO.isPrintWareFlag(), isBT80, false));
                flagKeys.add("printWareFlag");
            }
            // Reads the yards setting through getOwnerInfo(). The ten and one entries added here
            // are kept mutually exclusive by toggleFlag and applyFlagValue.
            if (getOwnerInfo().getOwnerBizVO().isYardsFlag()) {
                flagMap.put("printYardsCommonMergeFlag", new CompanyIndustryBean("printYardsCommonMergeFlag", printVO.isPrintYardsCommonMergeFlag(), isBT, false));
                flagKeys.add("printYardsCommonMergeFlag");

                flagMap.put("printYardsTenFlag", new CompanyIndustryBean("printYardsTenFlag", printVO.isPrintYardsTenFlag(), isBT, false));
                flagKeys.add("printYardsTenFlag");

                flagMap.put("printYardsOneFlag", new CompanyIndustryBean("printYardsOneFlag", printVO.isPrintYardsOneFlag(), isBT, false));
                flagKeys.add("printYardsOneFlag");
            }
            if (ownerVO3.getOwnerItemVO().isRemarkFlag()) {
                flagMap.put("printRemarkFlag", new CompanyIndustryBean("printRemarkFlag", printVO.isPrintRemarkFlag(), isBT, false));
                flagKeys.add("printRemarkFlag");
            }
            if (ownerVO3.getOwnerItemVO().isUnitFlag()) {
                flagMap.put("printUnitSummaryFlag", new CompanyIndustryBean("printUnitSummaryFlag", printVO.isPrintUnitSummaryFlag(), isBT, false));
                flagKeys.add("printUnitSummaryFlag");
            }
            // Takes the term text from printParamVO, which must be non-null whenever printVO is.
            printTermContent = printParamVO.getPrintTermConternt();
        }
        // Runs even when printVO is null, so the adapter then receives empty data.
        flagAdapter.setFlagData(flagMap, flagKeys);
        flagAdapter.setOwner(ownerVO3);
        flagAdapter.setPrintType(printType);
        flagAdapter.notifyDataSetChanged();
    }

    /**
     * Order matters: the sizes set selectedSize, which the options read, and onSettingsLoaded runs
     * last so that an override sees both lists already built.
     */
    protected void refreshPrintSettings() {
        loadPrintSizes();
        loadPrintFlags();
        onSettingsLoaded();
    }

    /**
     * Hook that does nothing in this class. refreshPrintSizes calls it once, after both lists are
     * rebuilt.
     */
    protected void onSettingsLoaded() {
    }

    /**
     * Sets printType from the printType extra of the launching Intent. Both loaders compare
     * against printType, so this must run before them.
     */
    protected void shutdownExecutor() {
        printType = getIntent().getStringExtra("printType");
    }

    protected void uploadSelectedImages() {
    }


    /**
     * Each adapter is created only once. Calling this again reuses them and only rebinds the
     * adapters and click listeners.
     */
    protected void setupListViews() {
        //设置ListView的适配器
        if (flagAdapter == null) {
            flagAdapter = new CompanyIndustryAdapter(activity, true);
        }
        lv_print_setting.setAdapter(flagAdapter);
        lv_print_setting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes flagKeys. This gives the right key as long as the adapter
                // shows entries in the order passed to setFlagData.
                String printKey = flagKeys.get(position);
                toggleFlag(printKey);

            }
        });
        if (sizeAdapter == null) {
            sizeAdapter = new CompanyIndustryAdapter(activity, false);
        }
        sizeAdapter.setItems(sizeItems);
        lv_print_size.setAdapter(sizeAdapter);
        lv_print_size.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the size that is already chosen does nothing. Otherwise the selection
                // moves to the tapped size and the options are rebuilt, because a BT size changes
                // which entries get isBT or isBT80.
                if (!sizeItems.get(position).isSelected()) {
                    for (CompanyIndustryBean item : sizeItems) {
                        item.setSelected(false);
                    }
                    sizeItems.get(position).setSelected(true);
                    sizeAdapter.notifyDataSetChanged();
                    // Must be set before loadPrintFlags, which reads it.
                    selectedSize = sizeItems.get(position).getCompanyIndustryName();
                    loadPrintFlags();
                }
            }
        });
    }


    /**
     * 获取并判断打印尺寸
     */
    protected String getSelectedSize() {
        // Keeps the last selected item it finds rather than the first. For example, an empty list
        // or a list with nothing selected returns A4.
        String size = null;
        if (!sizeItems.isEmpty()) {
            for (CompanyIndustryBean item : sizeItems) {
                size = item.isSelected() ? item.getCompanyIndustryName() : size;
            }
        }
        // Also covers a selected item whose name is empty.
        if (TextUtils.isEmpty(size)) {
            size = "A4";
        }
        return size;
    }


    @Override
    protected void onDestroy() {
        // Runs the upload-cancel hook before the parent's teardown. The hook does nothing in this
        // class.
        cancelUpload();
        super.onDestroy();
    }

    /**
     * 开关设置
     *
     * @param key
     */
    protected void toggleFlag(String key) {
        // A tap on an entry that reports isGray does nothing except the log below.
        // flagMap.get(key) must be non-null, which holds for keys taken from flagKeys, because
        // both are filled together.
        if (!flagMap.get(key).isGray()) {
            boolean isSelect = flagMap.get(key).isSelected();
            if (!isSelect) {
                // Turning on merged spec turns off merged color, if present, and turns spec on.
                // printSpecFlag always exists alongside printMergeSpecFlag, because both are added
                // together.
                if ("printMergeSpecFlag".equals(key)) {//打开合并规格 关闭合并颜色
                    if (flagMap.get("printMergeColorFlag") != null) {
                        flagMap.get("printMergeColorFlag").setSelected(false);
                    }
                    flagMap.get("printSpecFlag").setSelected(true);
                } else if ("printMergeColorFlag".equals(key)) {//打开合并颜色 关闭合并规格
                    if (flagMap.get("printMergeSpecFlag") != null) {
                        flagMap.get("printMergeSpecFlag").setSelected(false);
                    }
                    flagMap.get("printColorFlag").setSelected(true);
                }
                //打开10米则关闭1米 打开1米则关闭10米
                if ("printYardsTenFlag".equals(key)) {
                    if (flagMap.get("printYardsOneFlag") != null) {
                        flagMap.get("printYardsOneFlag").setSelected(false);
                    }
                } else if ("printYardsOneFlag".equals(key)) {
                    if (flagMap.get("printYardsTenFlag") != null) {
                        flagMap.get("printYardsTenFlag").setSelected(false);
                    }
                }
            } else {
                // Turning a column off clears its merge entry. Both entries are added together, so
                // the lookup is non-null.
                if ("printSpecFlag".equals(key)) {//关闭规格则
                    flagMap.get("printMergeSpecFlag").setSelected(false);//如果关闭规格那么打印设置里面的合并规格就关闭
                }
                if ("printColorFlag".equals(key)) {//关闭颜色则
                    flagMap.get("printMergeColorFlag").setSelected(false);//如果关闭颜色那么打印设置里面的合并颜色就关闭
                }
            }
            //关闭的时候一米和十米必有一个开着，所以不能关闭
            if (!("printYardsTenFlag".equals(key) || "printYardsOneFlag".equals(key)) || !isSelect) {
                // Reached unless the tap was on a yards ten or one switch that is already on.
                // Turning that switch off is refused so that one of the pair stays on. Example:
                // with ten on, tapping ten changes nothing; tapping one clears ten above and turns
                // one on.
                flagMap.get(key).setSelected(!isSelect);
                flagAdapter.notifyDataSetChanged();
                // printVO is updated after the map because applyFlagValue reads the yards entries'
                // new state from flagMap.
                applyFlagValue(key, !isSelect);
            }
            // Runs after printVO holds the new price value, so the discount options appear or
            // disappear with it. The rebuild reads every entry back from printVO.
            if ("printPriceFlag".equals(key)) {
                loadPrintFlags();
            }
        }
        // Logs the key for every tap, including taps on gray entries.
        Log.e("ch_print", "---print == " + key);
    }

    /**
     * Copies one switch into printVO by key. Several keys map to fields with other names:
     * printProductFeeFlag to the non-product cost flag, printNameNoFlag to client SKU,
     * printItemFlag to the term flag, sumDebt to the total balance flag, and
     * printDeliveryProductFlag to the only-delivery flag. A key matching no branch changes
     * nothing.
     */
    private void applyFlagValue(String key, boolean value) {
        if ("printPictureFlag".equals(key)) {
            printVO.setPrintPictureFlag(value);
        } else if ("englishFlag".equals(key)) {
            printVO.setPrintEnglishFlag(value);
        } else if ("printPriceFlag".equals(key)) {
            printVO.setPrintPriceFlag(value);
        } else if ("printWeightFlag".equals(key)) {
            printVO.setPrintWeightFlag(value);
        } else if ("printProductFeeFlag".equals(key)) {
            printVO.setPrintNonProductCostFlag(value);
        } else if ("printNameNoFlag".equals(key)) {
            printVO.setPrintClientSkuFlag(value);
        } else if ("printItemFlag".equals(key)) {
            printVO.setPrintTermFlag(value);
        } else if ("printAttachment".equals(key)) {
            printVO.setPrintAttachmentFlag(value);
        } else if ("barCodeFlag".equals(key)) {
            printVO.setPrintBarCodeFlag(value);
        } else if ("sumDebt".equals(key)) {
            printVO.setPrintTotalBalanceFlag(value);
        } else if ("printColorFlag".equals(key)) {
            printVO.setPrintColorFlag(value);
            if (!value) {
                printVO.setPrintMergeColorFlag(false);
            }
        } else if ("printMergeColorFlag".equals(key)) {
            // Merged color and merged spec exclude each other in the saved settings, a merge
            // turns its column on and turning a column off clears its merge, mirroring the switch
            // logic in toggleFlag.
            printVO.setPrintMergeColorFlag(value);
            if (value) {
                printVO.setPrintMergeSpecFlag(false);
                printVO.setPrintColorFlag(true);
            }
        } else if ("printSpecFlag".equals(key)) {
            printVO.setPrintSpecFlag(value);
            if (!value) {
                printVO.setPrintMergeSpecFlag(false);
            }
        } else if ("printMergeSpecFlag".equals(key)) {
            printVO.setPrintMergeSpecFlag(value);
            if (value) {
                printVO.setPrintMergeColorFlag(false);
                printVO.setPrintSpecFlag(true);
            }
        } else if ("printPaymentRecordDetailFlag".equals(key)) {
            printVO.setPrintPaymentRecordDetailFlag(value);
        } else if ("printTimeFlag".equals(key)) {
            printVO.setPrintTimeFlag(value);
        } else if ("printWareFlag".equals(key)) {
            printVO.setPrintWareFlag(value);
        } else if ("printSkuFlag".equals(key)) {
            printVO.setPrintSkuFlag(value);
        } else if ("printProductDiscountFlag".equals(key)) {
            printVO.setPrintProductDiscountFlag(value);
        } else if ("printOrderDiscountFlag".equals(key)) {
            printVO.setPrintOrderDiscountFlag(value);
        } else if ("printPaymentRecordFlag".equals(key)) {
            printVO.setPrintPaymentRecordFlag(value);
        } else if ("printDeliveryProductFlag".equals(key)) {
            printVO.setPrintOnlyDeliveryFlag(value);
        } else if ("printSubproductFlag".equals(key)) {
            printVO.setPrintSubproductFlag(value);
        } else if ("printLotNoFlag".equals(key)) {
            printVO.setPrintLotNoFlag(value);
        } else if ("printEmptyErrorFlag".equals(key)) {
            printVO.setPrintEmptyErrorFlag(value);
        } else if ("printForecastOutQtyFlag".equals(key)) {
            printVO.setPrintForecastOutQtyFlag(value);
        } else if ("printForecastOutAndValuationQtyFlag".equals(key)) {
            printVO.setPrintForecastOutAndValuationQtyFlag(value);
        } else if ("printDeliveryQtyFlag".equals(key)) {
            printVO.setPrintDeliveryQtyFlag(value);
        } else if ("printDeputyUnitFlag".equals(key)) {
            printVO.setPrintDeputyUnitFlag(value);
            // In printVO, deputy unit and printUnitRadioFlag exclude each other: turning one on
            // clears the other, and turning one off leaves the other unchanged.
            if (value) {
                printVO.setPrintUnitRadioFlag(false);
            }
        } else if ("printUnitRadioFlag".equals(key)) {
            printVO.setPrintUnitRadioFlag(value);
            if (value) {
                printVO.setPrintDeputyUnitFlag(false);
            }
        } else if ("printFlowFlag".equals(key)) {
            printVO.setPrintFlowFlag(value);
        } else if ("printYardsCommonMergeFlag".equals(key)) {
            printVO.setPrintYardsCommonMergeFlag(value);
        } else if ("printYardsTenFlag".equals(key)) {
            // The yards pair is written from the map entry, which toggleFlag has already flipped,
            // and the partner is set to the opposite value. Example: tapping ten while it is off
            // stores ten true and one false.
            printVO.setPrintYardsTenFlag(flagMap.get("printYardsTenFlag").isSelected());
            printVO.setPrintYardsOneFlag(! printVO.isPrintYardsTenFlag());
        } else if ("printYardsOneFlag".equals(key)) {
            printVO.setPrintYardsOneFlag(flagMap.get("printYardsOneFlag").isSelected());
            printVO.setPrintYardsTenFlag(printVO.isPrintYardsOneFlag() ? false:true);
        } else if ("printRemarkFlag".equals(key)) {
            printVO.setPrintRemarkFlag(value);
        } else if ("printUnitSummaryFlag".equals(key)) {
            printVO.setPrintUnitSummaryFlag(value);
        }
    }
}
