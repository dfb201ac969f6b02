/*
 * Edits one order line (the OrderDetailVO passed in the launching Intent) in a popup screen. It
 * serves sales, purchase, refund, delivery/receive, requisition and processing order types.
 * onCreate builds a view binding reflectively from the subclass's type argument, reads the Intent
 * extras, and sets number formats and column states from permission checks. It then routes column
 * taps to a numeric input dialog, whose submissions arrive in the KeyboardCallback built by
 * createInputListener. Each accepted value is written into orderDetail and mirrored into a binding
 * column. Linked fields are then recomputed: cartons/per-carton/quantity in syncBoxQuantities,
 * original price/discount/unit price in syncPrices, and delivered quantities in syncDeliveryQty,
 * along with yards totals and composite-processing remarks.
 */
package com.dorbelia.mobile.activity.delivery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.OrderProduct.BaseOrderProductActions;
import com.dorbelia.mobile.activity.OrderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.activity.OrderProduct.ProductDisplayFlags;
import com.dorbelia.mobile.activity.order.OrderYardsDeliverReceiverActivity;
import com.dorbelia.mobile.activity.order.OrderYardsDeliverReceiverLogisticsActivity;
import com.dorbelia.mobile.activity.order.OrderYardsDeliverReceiverUnLogisticsActivity;
import com.dorbelia.mobile.activity.product.ShowImageActivity;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.local.LocalOrderPermission;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimensionUnitVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.dialog.KeyboardCallback;
import com.dorbelia.mobile.permission.PricePermission;
import com.dorbelia.mobile.product.dimension2.ProdUnitSorter;
import com.dorbelia.mobile.utility.DecimalUtil;
import com.dorbelia.mobile.utility.PermissionChecker;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.OrderProduct.BaseOrderProductColumnView;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Subclasses must extend this with a concrete binding class that has a no-argument constructor.
 * createBinding instantiates the first type argument it finds by walking up the generic superclass
 * chain.
 */
public class BaseOrderProductActivity2<T extends BaseOrderProductViewBinding> extends Activity implements BaseOrderProductActions {

    private String createBy;
    /**
     * Built by createInputListener as the last step of onCreate and handed to the binding's dialog
     * helper. It stays null until then.
     */
    protected KeyboardCallback valueInputListener;
    /**
     * Static, so every instance of this activity and its subclasses shares both formats.
     * applyDigitsFormat reconfigures them from the current order's custom digits on each onCreate.
     */
    public static YCDecimalFormat priceFormat = YCDecimalFormat.newInstance();
    public static YCDecimalFormat countFormat = YCDecimalFormat.newInstance();

    protected OrderDetailVO orderDetail;
    protected Activity activity;
    protected OrderProductFlags orderProductFlags;
    protected Gson gson = new Gson();

    /**
     * Allows up to six decimals with no grouping, and uses US symbols so the separator is always a
     * dot. HALF_UP is applied in applyRoundingModes, so 2.50 formats as "2.5" and 1.2345678 as
     * "1.234568".
     */
    protected DecimalFormat weightFormat = new DecimalFormat("############0.######", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Always shows two decimals. Unlike the other formats it uses the default locale's symbols.
     */
    protected DecimalFormat amountFormat = new DecimalFormat("################0.00");
    /**
     * Rounds a typed discount percentage to at most two decimals before onSubmit range-checks it.
     * For example, 95.5 stays "95.5".
     */
    protected DecimalFormat discountFormat = new DecimalFormat("###0.##", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Rounds a typed loss-rate percentage to at most two decimals before onSubmit checks that it
     * lies in 0..100.
     */
    protected DecimalFormat lossRateFormat = new DecimalFormat("##0.##", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Both default to 6 and are overridden from the order's custom digits in applyDigitsFormat.
     * qtyMinDigits is passed as the maxLength argument of the quantity input dialogs.
     */
    public int qtyMinDigits = 6, priceMinDigits = 6;

    public T binding;
    /**
     * openPhotoPreview opens the image screen only while this is non-empty.
     */
    protected String productPhotoUrl = null;
    /**
     * Defaults to true when the Intent lacks the extra. configureColumns passes it to
     * flags.setLocked.
     */
    protected boolean hasLookBillMoneyPermission = true;
    /**
     * Index passed by the caller; -1 when the extra is absent.
     */
    protected int position = -1;
    protected OwnerVO owner;
    /**
     * While null, getAssistantUnitText takes the multi-unit branch and returns an empty string,
     * and getPieceQtyText returns empty.
     */
    protected ProdAttrVO prodAttr = null;
    protected String displayText = "";
    private String roleName;
    protected String orderType = "";
    /**
     * onCreate calls loadYardsData only while this is false, so a subclass can set it in onPrepare
     * or readIntentExtras to skip the yards refresh.
     */
    protected boolean yardsReady = false;
    /**
     * Replaced only when the Intent carries a localOrderPermission extra. Its OCR flag decides
     * where refreshAssistantUnit takes its text from.
     */
    protected LocalOrderPermission localOrderPermission = new LocalOrderPermission();
    /**
     * Mirrors the last value given to setInputEnabled.
     */
    protected boolean inputEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be assigned first, because loadOwner only falls back to SharedPreferences when
        // activity is non-null, and the permission checks pass it as context.
        activity = this;
        binding = createBinding();
        binding.bindToActivity(activity);
        binding.setClickHandler(this);
        owner = loadOwner();
        roleName = SpUtil.getValue(activity, "roleName");

        // This hook runs before readIntentExtras, so orderDetail, orderType and orderProductFlags
        // are not yet filled in when it is called.
        onPrepare();

        readIntentExtras();

        // Called after the extras are read so the binding receives the real flags, order type and
        // permission object.
        binding.setOrderData(orderProductFlags, orderType, owner, localOrderPermission);

        applyRoundingModes();

        // setupViews dereferences orderProductFlags through applyDigitsFormat, so the launching
        // Intent must carry the orderProductFlags extra.
        setupViews();

        binding.inject();

        // The yards summary and column visibility are refreshed after inject, so the binding's
        // views already exist when they are written.
        if (!yardsReady) {
            loadYardsData();
        }

        Log.e("ch_permissionst", "--- BaseOrderProductActivity2 init ---");
        // The listener is created last and then passed to the dialog helper. Dialog submissions
        // therefore only work after onCreate has finished.
        createInputListener();
        binding.initDialogHelper(valueInputListener);
    }

    /**
     * Climbs getGenericSuperclass until it finds a ParameterizedType, then instantiates its first
     * type argument. A subclass declared as Foo extends BaseOrderProductActivity2<FooBinding>
     * matches on the first step, while a subclass of Foo needs one more step up. If instantiation
     * or access fails, it prints the stack trace and returns null.
     */
    public T createBinding() {
        Type superClass = getClass().getGenericSuperclass();
        ParameterizedType type = null;
        while (type == null) {
            if (superClass instanceof ParameterizedType) {
                type = (ParameterizedType) superClass;
            } else {
                superClass = ((Class) superClass).getGenericSuperclass();
            }
        }
        Class<T> classType = (Class<T>) type.getActualTypeArguments()[0];
        try {
            return classType.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * DecimalFormat rounds HALF_EVEN by default. With HALF_UP, discountFormat renders 0.125 as
     * "0.13" rather than "0.12".
     */
    private void applyRoundingModes() {
        weightFormat.setRoundingMode(RoundingMode.HALF_UP);
        amountFormat.setRoundingMode(RoundingMode.HALF_UP);
        discountFormat.setRoundingMode(RoundingMode.HALF_UP);
        lossRateFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    /**
     * Reads the line, its flags and the permission context from the Intent. A "product" extra
     * replaces orderDetail only when present, so a value set earlier survives when it is absent.
     */
    protected void readIntentExtras() {
        hasLookBillMoneyPermission = getIntent().getBooleanExtra("hasLookBillMoneyPermission", true);
        position = getIntent().getIntExtra("position", -1);

        if (getIntent().getSerializableExtra("product") != null) {
            orderDetail = (OrderDetailVO) getIntent().getSerializableExtra("product");
        }

        orderProductFlags = (OrderProductFlags) getIntent().getSerializableExtra("orderProductFlags");
        createBy = getIntent().getStringExtra("createBy");
        // getStringExtra yields null when the extra is missing. Later code calls methods such as
        // contains and equals on orderType, so this extra is required.
        orderType = getIntent().getStringExtra("orderType");
        if (getIntent().getSerializableExtra("localOrderPermission") != null) {
            localOrderPermission = (LocalOrderPermission) getIntent().getSerializableExtra("localOrderPermission");
        }

        // A generic "process" type is narrowed here: process_flag 2 becomes "processOut", and any
        // other value, including the default 0 for a missing extra, becomes "processIn".
        if ("process".equals(orderType)) {
            if (getIntent().getIntExtra("process_flag", 0) == 2) {
                orderType = "processOut";
            } else {
                orderType = "processIn";
            }
        }
    }

    /**
     * Hook for subclasses. It runs after the binding and owner exist but before the Intent is
     * read.
     */
    protected void onPrepare() {
    }

    /**
     * Formats are applied before binding.onReady and the listeners, so the first rendered values
     * and dialog limits already use the order's digit settings.
     */
    protected void setupViews() {
        applyDigitsFormat();
        configureColumns();
        binding.onReady();
        bindListeners();
    }

    /**
     * Builds the display flags from permissions. Only the two refund types compute the expanded
     * flag: salesRefund checks "biz:salesreturn:view:amt" and purchaseRefund checks
     * "biz:purchasereturn:view:amt".
     */
    private void configureColumns() {
        ProductDisplayFlags flags = new ProductDisplayFlags();
        if ("salesRefund".equals(orderType) || "purchaseRefund".equals(orderType)) {
            flags.setExpanded(hasAmountPermission("salesRefund".equals(orderType) ? "biz:salesreturn" : "biz:purchasereturn"));
        }
        flags.setSelected(isProcessEnabled());
        flags.setEditable(hasPriceViewPermission());
        flags.setLocked(hasLookBillMoneyPermission);
        binding.setStateHelper(flags);
    }

    /**
     * Recomputes the yards totals only for yards-mode products, but always refreshes column
     * visibility.
     */
    protected void loadYardsData() {
        if (orderProductFlags.isYards()) refreshYardsSummary();
        binding.updateColumnVisibility();
    }

    /**
     * Configures the shared price and count formats from the order's custom digits. It then
     * overrides the dialog length limits when the digit strings are non-empty. Integer.valueOf
     * throws NumberFormatException for a non-numeric digit string.
     */
    public void applyDigitsFormat() {
        priceFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE)
                .setOrderDecimalFormat(orderProductFlags.getCustomDigitsVO());
        countFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT)
                .setOrderDecimalFormat(orderProductFlags.getCustomDigitsVO());
        if (orderProductFlags.getCustomDigitsVO() != null) {
            String qty = orderProductFlags.getCustomDigitsVO().getQtyMinDigits();
            String price = orderProductFlags.getCustomDigitsVO().getPriceMinDigits();
            if (!TextUtils.isEmpty(qty)) {
                qtyMinDigits = Integer.valueOf(qty);
            }
            if (!TextUtils.isEmpty(price)) {
                priceMinDigits = Integer.valueOf(price);
            }
        }
        binding.setFormats(priceFormat, countFormat);
        binding.applyFormats();
    }


    /**
     * Wires column taps to showInputDialog. The typeValue argument (1 total cartons, 2 per carton,
     * 3 volume, 4 quantity) comes back as stateValue in onSubmit, which chooses the field to
     * update.
     */
    protected void bindListeners() {
        binding.setPictureClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhotoPreview();
            }
        });
        binding.setClosePopListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //总箱数
        binding.setNormalViewListener(new BaseOrderProductColumnView.NormalViewListener() {
            @Override
            public void onCountClick() {
                showInputDialog(getString(R.string.hint_input_total_box), "", false, 1, binding.getColumnText(BaseOrderProductViewBinding.ID_TOTAL_BOX), getInputMode(), 1, qtyMinDigits, countFormat);
            }
        }, BaseOrderProductViewBinding.ID_TOTAL_BOX);

        //每箱数量
        binding.setNormalViewListener(new BaseOrderProductColumnView.NormalViewListener() {
            @Override
            public void onCountClick() {
                showInputDialog(getString(R.string.every_boxsum_hint), "", false, 2, binding.getColumnText(BaseOrderProductViewBinding.ID_EVERY_BOX), 1, 1, qtyMinDigits, countFormat);
            }
        }, BaseOrderProductViewBinding.ID_EVERY_BOX);

        //体积
        binding.setNormalViewListener(new BaseOrderProductColumnView.NormalViewListener() {
            @Override
            public void onCountClick() {
                // Volume passes no length limit and no format to the dialog.
                showInputDialog(getString(R.string.allot_volume_hint), "", false, 3, binding.getColumnText(BaseOrderProductViewBinding.ID_TIJI), 1, 1, null, null);
            }
        }, BaseOrderProductViewBinding.ID_TIJI);

        // The plus and minus buttons of the quantity column do nothing here. Only tapping the
        // count opens the dialog, labelled with the column's current text.
        binding.setPlusMinusViewListener(new BaseOrderProductColumnView.PlusMinusViewListener() {
            @Override
            public void onSubtractClick() {

            }

            @Override
            public void onAddClick() {

            }

            @Override
            public void onCountClick() {
                showInputDialog(getString(R.string.hint_input) + binding.getColumnText(BaseOrderProductViewBinding.ID_DELIVERY_COUNT), "", false, 4, binding.getColumnText(BaseOrderProductViewBinding.ID_DELIVERY_COUNT), getInputMode(), 1, qtyMinDigits, countFormat);
            }
        }, BaseOrderProductViewBinding.ID_DELIVERY_COUNT);

        binding.initRemarkTouch();


    }


    /**
     * Hook for subclasses, invoked from onCopyClick.
     */
    protected void onBindingReady() {

    }


    //判断单价的查看权限
    protected boolean hasPriceViewPermission() { //分单价类型和进销单据
        boolean canViewPurchasePrice = PermissionChecker.checkPermission(activity, roleName, gson, "biz:prod:view:purchasePrice", "", false, false, false, "", "");
        boolean canUpdatePurchasePrice = PermissionChecker.checkPermission(activity, roleName, gson, "biz:prod:update:purchasePrice", "", false, false, false, "", "");
        boolean canViewSalesPrice = PermissionChecker.checkPermission(activity, roleName, gson, "biz:prod:view:salesPrice", "", false, false, false, "", "");
        boolean canUpdateSalesPrice = PermissionChecker.checkPermission(activity, roleName, gson, "biz:prod:update:salesPrice", "", false, false, false, "", "");
        if (orderType.contains("sales") || "salesRefund".equals(orderType)) {
            return canViewSalesPrice || canUpdateSalesPrice;
        } else if (orderType.contains("purchase") || "purchaseRefund".equals(orderType) || "processIn".equals(orderType)) {
            return canViewPurchasePrice || canUpdatePurchasePrice;
        } else if (orderType.equals("delivery")) {
            return canViewSalesPrice || canUpdateSalesPrice;
        } else if (orderType.equals("receive")) {
            return canViewPurchasePrice || canUpdatePurchasePrice;
        }
        return false;
    }

    public boolean isProcessEnabled() {
        return PricePermission.getInstance().canViewMachiningAmt(activity, "process");
    }

    protected boolean canUpdateSalesPrice() {
        return PermissionChecker.checkPermission(activity, roleName, gson, "biz:prod:update:salesPrice", "", false, false, false, "", "");
    }

    /**
     * ifTempCanUpdate is forwarded unchanged as the sixth argument of
     * PermissionChecker.checkPermission.
     */
    protected boolean canUpdatePurchasePrice(boolean ifTempCanUpdate) {
        return PermissionChecker.checkPermission(activity, roleName, gson, "biz:prod:update:purchasePrice", "", false, ifTempCanUpdate, false, "", "");
    }


    //判断总金额查看权限
    private boolean hasAmountPermission(String str) {
        return PermissionChecker.checkPermission(activity, roleName, gson, str + ":view:amt", "", false, false, false, "", "");
    }

    //判断折扣率的查看权限
    protected boolean canViewDiscount() {
        boolean canViewDiscount = PermissionChecker.checkPermission(activity, roleName, gson, "biz:prod:view:discount", "", false, false, false, "", "");
        boolean canUpdateDiscount = PermissionChecker.checkPermission(activity, roleName, gson, "biz:prod:update:discount", "", false, false, false, "", "");
        return canViewDiscount || canUpdateDiscount;
    }


    //采购折扣查看权限
    protected boolean canViewPurchaseDiscount() {
        boolean canViewDiscount = PermissionChecker.checkPermission(activity, roleName, gson, "view:product:purchase:discount", "", false, false, false, "", "");
        boolean canUpdateDiscount = PermissionChecker.checkPermission(activity, roleName, gson, "update:product:purchase:discount", "", false, false, false, "", "");
        return canViewDiscount || canUpdateDiscount;
    }

    protected boolean canUpdateSalesDiscount(boolean ifTempCanUpdate) {
        return PermissionChecker.checkPermission(activity, roleName, gson, "biz:prod:update:discount", "", false, ifTempCanUpdate, false, "", "");
    }

    protected boolean canUpdatePurchaseDiscount(boolean ifTempCanUpdate) {
        return PermissionChecker.checkPermission(activity, roleName, gson, "update:product:purchase:discount", "", false, ifTempCanUpdate, false, "", "");
    }

    protected boolean hasBillPermission() {
        return PricePermission.getInstance().canViewAvePrice(activity);
    }

    protected boolean canEdit(boolean ifTempCanUpdate) {
        return PricePermission.getInstance().canUpdateAvePrice(activity, ifTempCanUpdate);
    }

    protected boolean canEditDefault() {
        return canEdit(false);
    }

    /**
     * Holding either the view or the update product permission counts. refreshProcessingDesc uses
     * this as a gate.
     */
    protected boolean canViewProduct() {
        boolean canViewProduct = PermissionChecker.checkPermission(activity, roleName, gson, "biz:prod:view", "", false, false, false, "", "");
        boolean canUpdateProduct = PermissionChecker.checkPermission(activity, roleName, gson, "biz:prod:update", "", false, false, false, "", "");
        return canViewProduct || canUpdateProduct;
    }

    /**
     * 获取副单位文本
     */
    protected String getAssistantUnitText() {
        String assistantUnit = "";
        if (orderProductFlags.isShowSelectAndDeputyUnit() && !TextUtils.isEmpty(binding.getColumnText(BaseOrderProductViewBinding.ID_DELIVERY_COUNT))) {
            BigDecimal totalAbsCount = orderDetail.getLocalUseQty().abs().multiply(orderDetail.getUnitRate());
            if (totalAbsCount.compareTo(BigDecimal.ZERO) == 0) {
                return "";
            }

            if (prodAttr == null || prodAttr.isMultiUnitFlag()) {
                if (prodAttr != null && prodAttr.getProdDimensionUnitVOList().size() > 0) {
                    // A copy is needed because formatUnitList removes, sorts and re-appends
                    // entries in the list it receives. Passing prodAttr's own list would reorder
                    // it.
                    List<ProdDimensionUnitVO> displayList = new ArrayList();
                    displayList.addAll(prodAttr.getProdDimensionUnitVOList());
                    assistantUnit = formatUnitList(displayList, totalAbsCount);
                    if (!TextUtils.isEmpty(assistantUnit) && orderDetail.getLocalUseQty().compareTo(BigDecimal.ZERO) == -1) {
                        assistantUnit = "-" + assistantUnit;
                    }
                }
            } else {
                if (TextUtils.isEmpty(orderDetail.getProdDimUnitVO().getUnitName())) {
                    return String.valueOf(DecimalUtil.toPlainAmount(orderDetail.getLocalUseQty()));
                } else {
                    return DecimalUtil.toPlainAmount(orderDetail.getLocalUseQty())
                            + orderDetail.getProdDimUnitVO().getUnitName();
                }

            }

        }
        Log.e("zy_assistantUnit", assistantUnit);
        return assistantUnit;
    }

    //主单位的数量
    protected String formatQuantityWithUnit(BigDecimal deldQty) {
        String unitNameCount = "";
        BigDecimal totalQty = deldQty.abs();
        if (orderProductFlags.isShowDeputyUnit() && orderProductFlags.isUnitFlag()) {
            List<ProdDimensionUnitVO> displayList = new ArrayList();
            if (prodAttr != null && prodAttr.getProdDimensionUnitVOList().size() > 0) {
                if (prodAttr.isMultiUnitFlag()) {
                    displayList.addAll(prodAttr.getProdDimensionUnitVOList());
                } else if (!prodAttr.isMultiUnitFlag()) {
                    ProdDimensionUnitVO prodDimensionUnitVO = prodAttr.getProdDimensionUnitVOList().get(0);
                    if (prodDimensionUnitVO.isCommonFlag()) {
                        displayList.add(prodDimensionUnitVO);
                    }
                }
            }
            unitNameCount = formatUnitList(displayList, totalQty);
            if (!TextUtils.isEmpty(unitNameCount) && deldQty.compareTo(BigDecimal.ZERO) == -1) {
                unitNameCount = "-" + unitNameCount;
            }

        } else {
            unitNameCount = String.valueOf(DecimalUtil.toPlainAmount(deldQty));
        }
        Log.e("zy_assistantUnit", unitNameCount);
        return unitNameCount;
    }

    /**
     * Empty unless the product is in yards mode and prodAttr is set. The piece count is formatted
     * with up to six decimals.
     */
    public String getPieceQtyText() {
        String pieceQtyText = "";
        if (orderProductFlags.isYards() && prodAttr != null) {
            pieceQtyText = weightFormat.format(prodAttr.getPieceQty());
        }
        return pieceQtyText;
    }

    public String getDestPieceQtyText() {
        String destPieceQtyText = "";
        if (orderProductFlags.isYards() && prodAttr != null) {
            destPieceQtyText = weightFormat.format(prodAttr.getDestPieceQty());
        }
        return destPieceQtyText;
    }

    /**
     * Splits a quantity greedily across units. A null total returns null. A zero total or an empty
     * list returns the plain number. The main-flag unit is moved to the end after the others are
     * sorted by rate. Each earlier unit takes the integer quotient of the remainder by its rate,
     * and a quotient of zero is omitted. The last unit takes whatever is left. For example, a box
     * of rate 12 plus a main unit "pcs" with total 30 gives 30 = 2×12 + 6, so "2box6pcs". A total
     * of 24 gives "2box".
     */
    public String formatUnitList(List<ProdDimensionUnitVO> unitVOList, BigDecimal totalCount) {
        String unitString = null;
        if (totalCount == null) {
            return unitString;
        }
        totalCount = DecimalUtil.toPlainAmount(totalCount);
        if (totalCount.compareTo(BigDecimal.ZERO) == 0) {
            unitString = totalCount.toString();

        } else if (unitVOList == null || unitVOList.size() == 0) {
            unitString = totalCount.toString();
        } else {
            unitString = "";
            ProdDimensionUnitVO commonUnitVO = new ProdDimensionUnitVO();
            // When several units carry the main flag, the last one wins.
            for (ProdDimensionUnitVO prodDimensionUnitVO : unitVOList) {
                if (prodDimensionUnitVO.isMainUnitFlag()) {
                    commonUnitVO = prodDimensionUnitVO;
                }
            }
            // Only a found unit with a non-empty name is moved to the end. Otherwise the list is
            // sorted as it is.
            if (!TextUtils.isEmpty(commonUnitVO.getName())) {
                unitVOList.remove(commonUnitVO);
            }
            ProdUnitSorter.sortUnitsByRate(unitVOList);
            if (!TextUtils.isEmpty(commonUnitVO.getName())) {
                unitVOList.add(commonUnitVO);
            }
            BigDecimal leftQty = totalCount;
            for (int i = 0; i < unitVOList.size(); i++) {
                ProdDimensionUnitVO unitVO = unitVOList.get(i);
                // On the last unit any non-zero remainder is printed whole, even if it is
                // fractional, so nothing is lost to rounding.
                if (i == unitVOList.size() - 1 && leftQty.compareTo(BigDecimal.ZERO) != 0) {
                    unitString += DecimalUtil.toPlainAmount(leftQty) + unitVO.getName();
                } else {
                    // A unit rate of zero makes divideAndRemainder throw ArithmeticException.
                    BigDecimal[] divideResult = leftQty.divideAndRemainder(BigDecimal.valueOf(unitVO.getRate()));
                    if (divideResult[0].compareTo(BigDecimal.ZERO) > 0) {
                        unitString += DecimalUtil.toPlainAmount(divideResult[0]) + unitVO.getName();
                    }
                    leftQty = divideResult[1];
                }
            }
        }
        return unitString;
    }

    /**
     * Opens the full-screen image without a transition animation. Does nothing while
     * productPhotoUrl is empty.
     */
    protected void openPhotoPreview() {
        if (!TextUtils.isEmpty(productPhotoUrl)) {
            Intent intent = new Intent(activity, ShowImageActivity.class);
            intent.putExtra("prodPhoto", productPhotoUrl);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Opens the yards screen chosen by requestCode: 11 opens the logistics variant, 10 the
     * non-logistics one and 16 the general one. The result comes back under the same code.
     * hasIncompleteYards blocks the launch and shows its own toast.
     */
    protected void startYardsActivity(int requestCode) {
        if (!hasIncompleteYards()) {
            Intent intent = new Intent();
            intent.putExtra("orderType", orderType);
            intent.putExtra("orderDetail", orderDetail);
            intent.putExtra("orderProductFlag", orderProductFlags);
            switch (requestCode) {
                case 11:
                    intent.setClass(activity, OrderYardsDeliverReceiverLogisticsActivity.class);
                    break;
                case 10:
                    intent.setClass(activity, OrderYardsDeliverReceiverUnLogisticsActivity.class);
                    break;
                case 16:
                    intent.setClass(activity, OrderYardsDeliverReceiverActivity.class);
                    break;
            }
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Stops at the first yard whose quantity is null or negative, shows a toast and returns true.
     * A zero quantity counts as filled. No yards at all returns false.
     */
    public boolean hasIncompleteYards() {
        if (orderDetail != null && orderDetail.getDetailYards() != null && orderDetail.getDetailYards().size() > 0) {
            for (OrderDetailYardsVO detailYardsVO : orderDetail.getDetailYards()) {
                if (detailYardsVO.getYardsQty() == null
                        || detailYardsVO.getYardsQty().compareTo(BigDecimal.ZERO) == -1) {
                    ToastUtil.showToast(activity, getString(R.string.tip_un_update));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Every close path, including onAddClick and onRemoveClick, uses the bottom push animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    /**
     * Prefers the in-memory cache, then falls back to the JSON stored under SP_OWNER_INFO in
     * SharedPreferences. Returns null when both are absent.
     */
    protected OwnerVO loadOwner() {
        OwnerVO ownerVO = AppDataCache.getInstance().getOwner();
        if (ownerVO == null) {
            if (activity != null) {
                String ownerStr = SpUtil.getValue(activity, "SP_OWNER_INFO");
                if (!TextUtils.isEmpty(ownerStr)) {
                    ownerVO = gson.fromJson(ownerStr, OwnerVO.class);
                }
            }
        }
        return ownerVO;
    }

    /**
     * Normalises typed text before handing it to applyInputValue: empty text becomes zero, ".5"
     * becomes "0.5" and "3." becomes "3.0". Text that still fails to parse, or any exception
     * thrown while applying it, is swallowed and the method returns false.
     */
    protected boolean validateInput(String value, int type, int column) {
        boolean result = false;
        if (TextUtils.isEmpty(value)) {
            result = applyInputValue(value, type, BigDecimal.ZERO, column);
        } else {
            String assembleValue = value.startsWith(".") ? "0" + value : value;
            assembleValue = assembleValue.endsWith(".") ? assembleValue + "0" : assembleValue;
            try {
                result = applyInputValue(value, type, new BigDecimal(assembleValue), column);
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * type 0 steps the value up by one and type 1 steps it down by one. Other types apply the
     * value as given and enable the later "must be positive" checks, which are tied to type > 1.
     * Whatever the outcome, the value is written into orderDetail and the matching column, and
     * false is returned when a rule rejects it.
     */
    protected boolean applyInputValue(String origin, int type, BigDecimal value, int column) {
        boolean result = true;
        if (0 == type) {
            value = value.add(BigDecimal.ONE);
            // Columns 10 and 11 are the delivered-so-far and delivered-now quantities. A step that
            // makes their sign oppose the order quantity is undone. For example, with a quantity
            // of 5 and a delivered value of 0, a minus step gives -1, which isValidDelivery
            // rejects, so the value returns to 0 and an error toast shows.
            if (column == 11 || column == 10) {
                if (!isValidDelivery(value)) {
                    value = value.subtract(BigDecimal.ONE);
                    showDeliveryError(column);
                    result = false;
                }
            } else {
                result = true;
            }
        } else if (1 == type) {
            value = value.subtract(BigDecimal.ONE);
            if (column == 11 || column == 10) {
                if (!isValidDelivery(value)) {
                    value = value.add(BigDecimal.ONE);
                    showDeliveryError(column);
                    result = false;
                }
            } else {
                boolean showToast = false;
                // Stepping down clamps the listed positive-only columns to zero once the result is
                // not above zero. Quantity (4) and total cartons (1) are clamped only for refund
                // orders. For example, a weight of 1 stepped down becomes 0, and a toast shows.
                switch (column) {
                    case 19:
                    case 21:
                    case 0:
                    case 13:
                    case 3:
                    case 2:
                        showToast = value.compareTo(BigDecimal.ZERO) != 1;
                        break;
                    case 4:
                        showToast = ("salesRefund".equals(orderType) || "purchaseRefund".equals(orderType))
                                && value.compareTo(BigDecimal.ZERO) != 1;
                        break;
                    case 1:
                        showToast = ("salesRefund".equals(orderType) || "purchaseRefund".equals(orderType))
                                && value.compareTo(BigDecimal.ZERO) != 1;
                        break;
                }

                if (showToast) {
                    value = BigDecimal.ZERO;
                    Toast.makeText(activity, getString(R.string.tip_above_zero), Toast.LENGTH_SHORT).show();
                    result = false;
                }


                // Column 20, the processing receipt quantity, may reach zero when stepped down but
                // not go below it.
                if (column == 20 && value.compareTo(BigDecimal.ZERO) < 0) {
                    value = BigDecimal.ZERO;
                    Toast.makeText(activity, getString(R.string.tip_little_zero), Toast.LENGTH_SHORT).show();
                    result = false;
                }
            }
        } else if (3 == type) {
            if (!TextUtils.isEmpty(origin)) {
                value = BigDecimal.ZERO;
            } else {
                value = new BigDecimal(origin);
            }
        }


        switch (column) {
            //重量
            case 0:
                orderDetail.setWeight(value);
                binding.setColumnText(weightFormat.format(orderDetail.getWeight()), BaseOrderProductViewBinding.ID_WEIGHT);
                // A negative weight is still stored and displayed, but the call reports false.
                if (value.compareTo(BigDecimal.ZERO) == -1) {
                    Toast.makeText(activity, getString(R.string.tip_above_zero_weight), Toast.LENGTH_SHORT).show();
                    result = false;
                } else {
                    if (type < 2) {
                        orderDetail.setWeight(value);
                        binding.setColumnText(weightFormat.format(orderDetail.getWeight()), BaseOrderProductViewBinding.ID_WEIGHT);
                    }
                }
                break;
            //总箱数 cartons  ( 总箱数 = 销售数量/每箱数量 )
            case 1:
                orderDetail.setCartons(value);
                binding.setColumnText(countFormat.format(orderDetail.getCartons()), BaseOrderProductViewBinding.ID_TOTAL_BOX);
                // In box mode a stepped carton count recomputes the quantity or per-carton value
                // through syncBoxQuantities(0).
                if (orderProductFlags.isBoxFlag() && type < 2) {
                    syncBoxQuantities(0);
                }
                break;
            //每箱数量 eachCarton
            case 2:
                orderDetail.setEachCarton(value);
                binding.setColumnText(countFormat.format(orderDetail.getEachCarton()), BaseOrderProductViewBinding.ID_EVERY_BOX);

                if (orderProductFlags.isBoxFlag() && type < 2) {
                    syncBoxQuantities(1);
                }

                if (type > 1 && value.compareTo(BigDecimal.ZERO) == -1) {
                    Toast.makeText(activity, getString(R.string.tip_above_zero_every_box), Toast.LENGTH_SHORT).show();
                    result = false;
                }
                break;
            //体积
            case 3:
                orderDetail.setVolume(value);
                binding.setColumnText(weightFormat.format(orderDetail.getVolume()), BaseOrderProductViewBinding.ID_TIJI);
                if (value.compareTo(BigDecimal.ZERO) == -1) {
                    Toast.makeText(activity, getString(R.string.tip_above_zero_volume), Toast.LENGTH_SHORT).show();
                    result = false;
                } else {
                    if (type < 2) {
                        orderDetail.setVolume(value);
                        binding.setColumnText(weightFormat.format(orderDetail.getVolume()), BaseOrderProductViewBinding.ID_TIJI);
                    }
                }
                break;
            //销售数量/采购数量
            case 4:
                orderDetail.setLocalUseQty(value);
                binding.setColumnText(countFormat.format(orderDetail.getLocalUseQty()), BaseOrderProductViewBinding.ID_DELIVERY_COUNT);
                // Only steps copy the new quantity into the delivery fields here. In box mode
                // syncBoxQuantities does the same copying itself.
                if (type == 1 || type == 0) {
                    syncDeliveryQty(orderDetail.getLocalUseQty());
                }
                refreshProcessingDesc();
                if (orderProductFlags.isBoxFlag() && type < 2) {
                    syncBoxQuantities(2);
                } else {
                    // Without box mode, delivery and receive orders use the refreshDeliveryQty
                    // hook, and the other types refresh the small assistant-unit text.
                    if (orderProductFlags.isUnitFlag()) {
                        if (orderType.equals("delivery") || orderType.equals("receive")) {
                            refreshDeliveryQty();
                         } else {
                            refreshAssistantUnit();
                        }
                    }

                }
                // For typed values (type > 1) on non-requisition orders, sales and purchase reject
                // exactly zero, so negative quantities pass. All other types require a value above
                // zero.
                if (type > 1 && !"requisition".equals(orderType)) {//领用单 特殊判断
                    boolean showToast = false;
                    String toast = "";
                    if ("sales".equals(orderType) || "purchase".equals(orderType)) {
                        if (value.compareTo(BigDecimal.ZERO) == 0) {
                            showToast = true;
                            toast = "sales".equals(orderType) ? getString(R.string.tip_above_zero_sales) : getString(R.string.tip_above_zero_purchase);
                        }
                    } else {
                        if (value.compareTo(BigDecimal.ZERO) != 1) {
                            showToast = true;
                            toast = getString(R.string.tip_above_zero_refund);
                        }
                    }

                    if (showToast) {
                        Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
                        result = false;
                    }
                }
                break;
            //尺寸
            case 5:
                orderDetail.setExtent(value);
                binding.setColumnText(weightFormat.format(orderDetail.getExtent()), BaseOrderProductViewBinding.ID_OUTER_SIZE_A);
                if (type > 1 && value.compareTo(BigDecimal.ZERO) == -1) {
                    Toast.makeText(activity, getString(R.string.tip_above_zero_size), Toast.LENGTH_SHORT).show();
                    result = false;
                }
                break;
            //长度
            case 6:
                orderDetail.setWidth(value);
                binding.setColumnText(weightFormat.format(orderDetail.getWidth()), BaseOrderProductViewBinding.ID_HEADER_EXTRA_A);
                if (type > 1 && value.compareTo(BigDecimal.ZERO) == -1) {
                    Toast.makeText(activity, getString(R.string.tip_above_zero_size), Toast.LENGTH_SHORT).show();
                    result = false;
                }
                break;
            //宽度
            case 7:
                orderDetail.setHeight(value);
                binding.setColumnText(weightFormat.format(orderDetail.getHeight()), BaseOrderProductViewBinding.ID_HEADER_EXTRA_B);
                if (type > 1 && value.compareTo(BigDecimal.ZERO) == -1) {
                    Toast.makeText(activity, getString(R.string.tip_above_zero_size), Toast.LENGTH_SHORT).show();
                    result = false;
                }
                break;
            //累计交货 delivered
            case 10:
                // 累计交货
                if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
                    //箱数
                    orderDetail.setDisplayDeldCartons(value);
                    binding.setColumnText(countFormat.format(orderDetail.getDisplayDeldCartons()), BaseOrderProductViewBinding.ID_DELIVERY_QTY);
                } else {
                    orderDetail.setDisplayDeldQty(value);
                    binding.setColumnText(countFormat.format(orderDetail.getDisplayDeldQty()), BaseOrderProductViewBinding.ID_DELIVERY_QTY);
                }
                // Typed delivered-so-far values are sign-checked only when logistics is off. Typed
                // delivered-now values (case 11) are checked only when it is on.
                if (type > 1 && !orderProductFlags.isLogisticsFlag()) {//无物流
                    if (!isValidDelivery(value)) {
                        showDeliveryError(column);
                        result = false;
                    }
                }
                break;
            //本次交货  Not Now Delivered     delyNow
            case 11:
                if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
                    orderDetail.setDisplayDelyCartonsNow(value);
                    binding.setColumnText(countFormat.format(orderDetail.getDisplayDelyCartonsNow()), BaseOrderProductViewBinding.ID_DELIVERY_QTY_NOW);
                } else {
                    orderDetail.setDisplayDelyQtyNow(value);
                    binding.setColumnText(countFormat.format(orderDetail.getDisplayDelyQtyNow()), BaseOrderProductViewBinding.ID_DELIVERY_QTY_NOW);
                }
                if (type > 1 && orderProductFlags.isLogisticsFlag()) {//有物流
                    if (!isValidDelivery(value)) {
                        showDeliveryError(column);
                        result = false;
                    }
                }
                break;
            //领用数量，requisitionItem
            case 13:
                // Requisition, process-in (19) and process-out (21) quantities all share
                // localUseQty and follow the same box/unit refresh. Typed values must be above
                // zero.
                orderDetail.setLocalUseQty(value); //领用数量
                binding.setColumnText(countFormat.format(orderDetail.getLocalUseQty()), BaseOrderProductViewBinding.ID_REQUISITION_COUNT);
                refreshProcessingDesc();
                if (orderProductFlags.isBoxFlag() && type < 2) {
                    syncBoxQuantities(2);
                } else {
                    if (orderProductFlags.isUnitFlag()) {
                        refreshAssistantUnit();
                    }
                }
                if (type > 1 && value.compareTo(BigDecimal.ZERO) != 1) {
                    Toast.makeText(activity, getString(R.string.tip_above_zero_requisition), Toast.LENGTH_SHORT).show();
                    result = false;
                }
                break;
            //进加工数量
            case 19:
                orderDetail.setLocalUseQty(value);//进加工数量
                binding.setColumnText(countFormat.format(orderDetail.getLocalUseQty()), BaseOrderProductViewBinding.ID_PROCESS_IN_COUNT);
                refreshProcessingDesc();
                if (orderProductFlags.isBoxFlag() && type < 2) {
                    syncBoxQuantities(2);
                } else {
                    if (orderProductFlags.isUnitFlag()) {
                        refreshAssistantUnit();
                    }
                }
                if (type > 1 && value.compareTo(BigDecimal.ZERO) != 1) {//进加工数量需要自提示
                    Toast.makeText(activity, getString(R.string.tip_above_zero_process_in), Toast.LENGTH_SHORT).show();
                    result = false;
                }
                break;
            //进加工收货数量
            case 20:
                // The processing receipt quantity is stored in the same displayDeldQty field that
                // holds delivered-so-far.
                orderDetail.setDisplayDeldQty(value);//进加工收货数量
                binding.setColumnText(countFormat.format(orderDetail.getDisplayDeldQty()), BaseOrderProductViewBinding.ID_PROCESS_RECEIVER_COUNT);
                if (type > 1 && value.compareTo(BigDecimal.ZERO) != 1) {//进加工收货数量需要自提示
                    Toast.makeText(activity, getString(R.string.tip_above_zero_process_in), Toast.LENGTH_SHORT).show();
                    result = false;
                }
                break;
            //委外加工数量
            case 21:
                orderDetail.setLocalUseQty(value);// 委外加工数量
                binding.setColumnText(countFormat.format(orderDetail.getLocalUseQty()), BaseOrderProductViewBinding.ID_PROCESS_OUT_COUNT);
                refreshProcessingDesc();
                if (orderProductFlags.isBoxFlag() && type < 2) {
                    syncBoxQuantities(2);
                } else {
                    if (orderProductFlags.isUnitFlag()) {
                        refreshAssistantUnit();
                    }
                }
                if (type > 1 && value.compareTo(BigDecimal.ZERO) != 1) {
                    Toast.makeText(activity, getString(R.string.tip_above_zero_process_out), Toast.LENGTH_SHORT).show();
                    result = false;
                }
                break;
        }
        // Runs after every column update, whether or not the value was rejected.
        onValueApplied();
        return result;
    }

    /**
     * Hook for subclasses that need to react after any applied value.
     */
    protected void onValueApplied() {

    }

    /**
     * Only acts on sales or purchase orders with automatic delivery/receipt turned on. With
     * logistics on, delivered-now = qty − delivered-so-far, and it falls to 0 when the difference
     * has the wrong sign. For example, qty 10 with 4 delivered gives 6, but qty 3 with 4 delivered
     * gives 0. Without logistics, delivered-so-far simply becomes qty.
     */
    protected void syncDeliveryQty(BigDecimal qty) {
        if (!(orderType.equals("sales") || orderType.equals("purchase"))
                || !orderProductFlags.isAutomaticRecDelFlag()) {
            return;
        }
        if (orderProductFlags.isLogisticsFlag()) { //有物流时
            BigDecimal actualDeld = BigDecimal.ZERO;
            // Validity is judged against the sign of orderDetail's current localUseQty, not
            // against qty. When the stored delivered value has the wrong sign, the whole quantity
            // is treated as delivered now.
            if (isValidDelivery(orderDetail.getDisplayDeldQty())) {
                actualDeld = qty.subtract(orderDetail.getDisplayDeldQty());
                if (!isValidDelivery(actualDeld)) {
                    actualDeld = BigDecimal.ZERO;
                }
            } else {
                actualDeld = orderDetail.getLocalUseQty();
            }
            orderDetail.setDisplayDelyQtyNow(actualDeld);
            binding.setColumnText(countFormat.format(orderDetail.getDisplayDelyQtyNow()), BaseOrderProductViewBinding.ID_DELIVERY_QTY_NOW);
        } else {//无物流
            orderDetail.setDisplayDeldQty(qty);
            binding.setColumnText(countFormat.format(orderDetail.getDisplayDeldQty()), BaseOrderProductViewBinding.ID_DELIVERY_QTY);
        }
        // In yards mode every yard is marked as logistics, and with logistics on also as
        // logistics-now. refreshYardsSummary reads these two flags to split delivered from
        // delivered-now.
        if (orderProductFlags.isYards()) {
            if (orderDetail.getDetailYards() != null && orderDetail.getDetailYards().size() > 0) {
                for (int i = 0; i < orderDetail.getDetailYards().size(); i++) {
                    if (orderProductFlags.isLogisticsFlag()) {
                        orderDetail.getDetailYards().get(i).setLogisticsNow(true);
                        orderDetail.getDetailYards().get(i).setLogistics(true);
                    } else {
                        orderDetail.getDetailYards().get(i).setLogistics(true);
                    }
                }
            }
        }
    }

    /**
     * Builds the dialog callback. onSubmit dispatches on stateValue, which is the typeValue given
     * to showInputDialog. Most branches close the dialog with cancelDialogHelper. Validation
     * failures return or show a toast and leave it open. Branches that call new
     * BigDecimal(editData) without an emptiness check throw NumberFormatException on empty or
     * non-numeric text.
     */
    public void createInputListener() {
        valueInputListener = new KeyboardCallback() {// 内部监听器集合实现

            @Override
            public void onCancel() {
                binding.cancelDialogHelper();
            }

            @Override
            public void onSubmit(String editData, String itemSubName, int stateValue) {
                // The discount is typed as a percentage, rounded to two decimals and accepted from
                // 0 to 1000. It is stored as a fraction, so "95.5" becomes 0.955. syncPrices(1)
                // then recomputes the unit price or the original price. Empty input leaves the
                // dialog open.
                if (8 == stateValue) {/** 折扣 **/
                    if (!TextUtils.isEmpty(editData)) {
                        String discount = discountFormat.format(Double.valueOf(editData));
                        BigDecimal discountBig = new BigDecimal(discount);
                        if (discountBig.compareTo(BigDecimal.ZERO) == -1 || discountBig.compareTo(BigDecimal.valueOf(1000)) == 1) {
                            ToastUtil.showToast(activity, getString(R.string.tip_input_correct_discount));
                            return;
                        }
                        orderDetail.setDiscount(discountBig.divide(BigDecimal.valueOf(100)));
                        binding.bindNewHeader(8, orderDetail);
                        syncPrices(1);
                        binding.cancelDialogHelper();
                    }
                } else if (17 == stateValue) {
                    // 销售价
                    if (!TextUtils.isEmpty(editData)) {
                        orderDetail.setUnitPrice(new BigDecimal(editData));
                        binding.bindNewHeader(17, orderDetail);
                        syncPrices(2);
                    }
                    binding.cancelDialogHelper();
                } else if (12 == stateValue) {// 单价
                    // processIn changes only the unit price. Discounted sales and purchase orders
                    // change the original price and derive the unit price via syncPrices(0). All
                    // other cases set the original and unit prices to the same value.
                    binding.setColumnText(editData, BaseOrderProductViewBinding.ID_PRODUCT_UNIT_PRICE);
                    if ("processIn".equals(orderType)) {
                        orderDetail.setUnitPrice(new BigDecimal(editData));
                    } else if (orderProductFlags.isDiscountFlag() && (orderType.equals("sales") || orderType.equals("purchase"))) {
                        orderDetail.setOriginalPrice(new BigDecimal(editData));
                        syncPrices(0);
                    } else {
                        orderDetail.setOriginalPrice(new BigDecimal(editData));
                        orderDetail.setUnitPrice(new BigDecimal(editData));
                    }

                    binding.cancelDialogHelper();
                } else if (9 == stateValue) {// 采购价
                    if (!TextUtils.isEmpty(editData)) {
                        orderDetail.setPurchasePrice(new BigDecimal(editData));
                        binding.bindNewHeader(9, orderDetail);
                    }
                    binding.cancelDialogHelper();
                } else if (0 == stateValue) {// 重量
                    // The typed text is shown as entered, not reformatted through weightFormat as
                    // applyInputValue does.
                    binding.setColumnText(editData, BaseOrderProductViewBinding.ID_WEIGHT);
                    orderDetail.setWeight(new BigDecimal(editData));
                    binding.cancelDialogHelper();
                } else if (1 == stateValue) {// 总箱数
                    binding.setColumnText(editData, BaseOrderProductViewBinding.ID_TOTAL_BOX);
                    orderDetail.setCartons(new BigDecimal(editData));
                    syncBoxQuantities(0);
                    binding.cancelDialogHelper();
                } else if (2 == stateValue) {// 每箱数量
                    binding.setColumnText(editData, BaseOrderProductViewBinding.ID_EVERY_BOX);
                    orderDetail.setEachCarton(new BigDecimal(editData));
                    syncBoxQuantities(1);
                    binding.cancelDialogHelper();
                } else if (5 == stateValue) {// A尺寸
                    binding.setColumnText(editData, BaseOrderProductViewBinding.ID_OUTER_SIZE_A);
                    orderDetail.setExtent(new BigDecimal(editData));
                    binding.cancelDialogHelper();
                } else if (6 == stateValue) {// B尺寸
                    orderDetail.setWidth(new BigDecimal(editData));
                    binding.setColumnText(editData, BaseOrderProductViewBinding.ID_HEADER_EXTRA_A);
                    binding.cancelDialogHelper();
                } else if (7 == stateValue) {// C尺寸
                    binding.setColumnText(editData, BaseOrderProductViewBinding.ID_HEADER_EXTRA_B);
                    orderDetail.setHeight(new BigDecimal(editData));
                    binding.cancelDialogHelper();
                } else if (3 == stateValue) {// 体积
                    binding.setColumnText(editData, BaseOrderProductViewBinding.ID_TIJI);
                    binding.cancelDialogHelper();
                } else if (4 == stateValue) {// 销售数量/采购数量
                    // Mirrors applyInputValue case 4, except that box mode always recomputes here
                    // regardless of step type, and no positive-value rule is applied.
                    binding.setColumnText(editData, BaseOrderProductViewBinding.ID_DELIVERY_COUNT);
                    BigDecimal deldQty = new BigDecimal(editData);
                    orderDetail.setLocalUseQty(deldQty);
                    syncDeliveryQty(orderDetail.getLocalUseQty());
                    refreshProcessingDesc();
                    if (orderProductFlags.isBoxFlag()) {
                        syncBoxQuantities(2);
                    } else {
                        if (orderProductFlags.isUnitFlag()) {
                            if (orderType.equals("delivery") || orderType.equals("receive")) {
                                refreshDeliveryQty();
                             } else {
                                refreshAssistantUnit();
                            }
                        }


                    }
                    binding.cancelDialogHelper();
                } else if (10 == stateValue) {// 累计交货
                    // A delivered value whose sign opposes the order quantity is refused with a
                    // toast, and the dialog stays open for correction.
                    if (isValidDelivery(new BigDecimal(editData))) {
                        binding.setColumnText(editData, BaseOrderProductViewBinding.ID_DELIVERY_QTY);
                        if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
                            orderDetail.setDisplayDeldCartons(new BigDecimal(editData));
                        } else {
                            orderDetail.setDisplayDeldQty(new BigDecimal(editData));
                        }
                        binding.cancelDialogHelper();
                    } else {
                        showDeliveryError(stateValue);
                    }
                } else if (11 == stateValue) {// 本次交货
                    if (isValidDelivery(new BigDecimal(editData))) {
                        binding.setColumnText(editData, BaseOrderProductViewBinding.ID_DELIVERY_QTY_NOW);
                        if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
                            orderDetail.setDisplayDelyCartonsNow(new BigDecimal(editData));
                        } else {
                            orderDetail.setDisplayDelyQtyNow(new BigDecimal(editData));
                        }
                        binding.cancelDialogHelper();
                    } else {
                        showDeliveryError(stateValue);
                    }
                } else if (14 == stateValue) {//客户编码
                    // If the trimmed code contains any character from these Unicode ranges, a
                    // toast shows and nothing is stored. Only the untrimmed text is saved
                    // otherwise.
                    String regex = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
                    Pattern pattern = Pattern.compile(regex, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(editData.trim());
                    if (matcher.find()) {
                        ToastUtil.showToast(activity, getString(R.string.tip_input_correct_name));
                    } else {
                        orderDetail.setClientSku(editData);
                        binding.bindNewHeader(14, orderDetail);
                        binding.cancelDialogHelper();
                    }
                } else if (15 == stateValue) {// 批号
                    binding.setColumnText(editData, BaseOrderProductViewBinding.ID_BATCH);
                    orderDetail.setInvBatchDescr(editData);
                    // A typed batch description replaces any batch chosen earlier, so the stored
                    // batch id is cleared.
                    orderDetail.setInvBatchId(null);
                    binding.cancelDialogHelper();
                } else if (13 == stateValue) {//领用数量
                    binding.setColumnText(editData, BaseOrderProductViewBinding.ID_REQUISITION_COUNT);
                    BigDecimal deldQty = new BigDecimal(editData);
                    orderDetail.setLocalUseQty(deldQty);
                    refreshProcessingDesc();
                    if (orderProductFlags.isBoxFlag()) {
                        syncBoxQuantities(2);
                    } else {
                        if (orderProductFlags.isUnitFlag()) {
                            refreshAssistantUnit();
                        }
                    }
                    binding.cancelDialogHelper();
                } else if (19 == stateValue) {//进加工数量量
                    binding.setColumnText(editData, BaseOrderProductViewBinding.ID_PROCESS_IN_COUNT);
                    BigDecimal deldQty = new BigDecimal(editData);
                    orderDetail.setLocalUseQty(deldQty);
                    refreshProcessingDesc();
                    if (orderProductFlags.isBoxFlag()) {
                        syncBoxQuantities(2);
                    } else {
                        if (orderProductFlags.isUnitFlag()) {
                            refreshAssistantUnit();
                        }
                    }
                    binding.cancelDialogHelper();
                } else if (20 == stateValue) {//进加工收货数量
                    // Empty input keeps the previous receipt quantity but still closes the dialog.
                    if (!TextUtils.isEmpty(editData)) {
                        binding.setColumnText(editData, BaseOrderProductViewBinding.ID_PROCESS_RECEIVER_COUNT);
                        BigDecimal deldQty = new BigDecimal(editData);
                        orderDetail.setDisplayDeldQty(deldQty);
                    }
                    binding.cancelDialogHelper();
                } else if (21 == stateValue) {//委外加工数量
                    binding.setColumnText(editData, BaseOrderProductViewBinding.ID_PROCESS_OUT_COUNT);
                    BigDecimal deldQty = new BigDecimal(editData);
                    orderDetail.setLocalUseQty(deldQty);
                    refreshProcessingDesc();
                    if (orderProductFlags.isBoxFlag()) {
                        syncBoxQuantities(2);
                    } else {
                        if (orderProductFlags.isUnitFlag()) {
                            refreshAssistantUnit();
                        }
                    }
                    binding.cancelDialogHelper();
                } else if (18 == stateValue) {// 进派工费
                    if (!TextUtils.isEmpty(editData)) {
                        orderDetail.setPurchasePrice(new BigDecimal(editData));
                        binding.bindNewHeader(18, orderDetail);
                    }
                    binding.cancelDialogHelper();
                } else if (22 == stateValue) {
                    // The loss rate is a percentage from 0 to 100, rounded to two decimals and
                    // stored as a fraction. For example, "12.5" is stored as 0.125, while the
                    // column shows the rounded percentage text.
                    if (!TextUtils.isEmpty(editData)) {
                        String lossRate = lossRateFormat.format(Double.valueOf(editData));
                        BigDecimal lossRateBig = new BigDecimal(lossRate);
                        if (lossRateBig.compareTo(BigDecimal.ZERO) == -1 || lossRateBig.compareTo(BigDecimal.valueOf(100)) == 1) {
                            ToastUtil.showToast(activity, getString(R.string.tip_input_correct_loss_rate));
                            return;
                        }
                        orderDetail.setLossRate(lossRateBig.divide(BigDecimal.valueOf(100)));
                        binding.setColumnText(lossRate, BaseOrderProductViewBinding.ID_LOSS_RATE);
                        binding.cancelDialogHelper();
                    }
                }
            }
        };
    }

    // 更新输入面板数据
    protected void showInputDialog(String tipStr, String processName, boolean ifShowTip, int typeValue, String editString, int selectPositon, int inputType, Integer maxLength, YCDecimalFormat formatType) {
        if (ifShowTip) {
            if (orderType.contains("sales")) {
                displayText = tipStr;
            } else {
                displayText = processName;
            }
        } else {
            displayText = tipStr;
        }
        binding.setDialogHelperValue(selectPositon);
        binding.showHelperInput("", typeValue, editString, displayText, inputType, maxLength, formatType);
    }

    /**
     * 箱数变化--处理同每箱数量、总箱数、销售数量之间的联动
     *
     * @param type 0：代表总箱数变化，1：每箱数量变化，2：数量变化
     */
    public void syncBoxQuantities(int type) {
        boolean isEachCartonZero = orderDetail.getEachCarton().compareTo(BigDecimal.ZERO) == 0;
        boolean isCartonsZero = orderDetail.getCartons().compareTo(BigDecimal.ZERO) == 0;
        boolean isLocalUseQtyZero = orderDetail.getLocalUseQty().compareTo(BigDecimal.ZERO) == 0;
        if (!((isEachCartonZero && isCartonsZero) || (isEachCartonZero && isLocalUseQtyZero) || (isCartonsZero && isLocalUseQtyZero))) {
            // For a carton change with a per-carton of 0, per-carton = qty ÷ cartons, so 30 over 4
            // gives 7.5. Otherwise qty = cartons × per-carton, so 3 × 12 gives 36. Divisions use
            // six decimals HALF_UP and are then passed through countFormat.
            if (type == 0) {// 总箱数变化，同步数量
                if (isEachCartonZero) {
                    orderDetail.setEachCarton(new BigDecimal(countFormat.format(orderDetail.getLocalUseQty().divide(orderDetail.getCartons(), 6, BigDecimal.ROUND_HALF_UP))));
                } else {
                    //箱数*每箱数量
                    orderDetail.setLocalUseQty(new BigDecimal(countFormat.format(orderDetail.getCartons().multiply(orderDetail.getEachCarton()))));
                }
            } else if (type == 1) {// 每箱数量变化，同步箱数
                if (isCartonsZero) {
                    orderDetail.setCartons(new BigDecimal(countFormat.format(orderDetail.getLocalUseQty().divide(orderDetail.getEachCarton(), 6, BigDecimal.ROUND_HALF_UP))));
                } else {
                    //箱数*每箱数量
                    orderDetail.setLocalUseQty(new BigDecimal(countFormat.format(orderDetail.getCartons().multiply(orderDetail.getEachCarton()))));
                }
            } else {// 销售，采购数量变化
                if (isEachCartonZero) {
                    orderDetail.setEachCarton(new BigDecimal(countFormat.format(orderDetail.getLocalUseQty().divide(orderDetail.getCartons(), 6, BigDecimal.ROUND_HALF_UP))));
                } else if (isCartonsZero) {
                    orderDetail.setCartons(new BigDecimal(countFormat.format(orderDetail.getLocalUseQty().divide(orderDetail.getEachCarton(), 6, BigDecimal.ROUND_HALF_UP))));
                } else {// 同步总箱数
                    orderDetail.setCartons(new BigDecimal(countFormat.format(orderDetail.getLocalUseQty().divide(orderDetail.getEachCarton(), 6, BigDecimal.ROUND_HALF_UP))));
                }
            }
        }
        syncDeliveryQty(orderDetail.getLocalUseQty());
        binding.bindBoxCounts(orderDetail);
        refreshProcessingDesc();
    }

    /**
     * The carton labels apply only when box delivery/receipt is on. With the custom flag, a
     * non-empty configured name replaces the default text. Otherwise the plain delivered or
     * received quantity label is used.
     */
    public String getBoxLabel(boolean isDelivery) {
        String label;
        if (orderProductFlags.isBoxFlag() && orderProductFlags.isBoxDeliveryReceiveFlag()) {
            if (orderProductFlags.isBoxCustFlag()) {
                if (isDelivery) {
                    label = !TextUtils.isEmpty(orderProductFlags.getDeliveryCratonsNameCn()) ? orderProductFlags.getDeliveryCratonsNameCn() : activity.getString(R.string.delivery_box_sum);
                } else {
                    label = !TextUtils.isEmpty(orderProductFlags.getReceiveCratonsNameCn()) ? orderProductFlags.getReceiveCratonsNameCn() : activity.getString(R.string.receive_box_sum);
                }
            } else {
                if (isDelivery) {
                    label = activity.getString(R.string.delivery_box_sum);
                } else {
                    label = activity.getString(R.string.receive_box_sum);
                }
            }
        } else {
            if (isDelivery) {
                label = activity.getString(R.string.delivery_sum);
            } else {
                label = activity.getString(R.string.receiver_sum);
            }
        }
        return label;
    }

    /**
     * Regenerates the remark only for composite-processing lines, when product viewing is
     * permitted and the remark is empty, so a remark the user typed is never overwritten.
     * Components with no enabled unit, spec or color dimension are skipped. The quantity is
     * partRate × localUseQty, times unitRate when units are on and the rate is non-zero. For
     * example, 2 × 3 × 10 gives "60", followed by the unit, product, spec and color names. Entries
     * are joined by commas.
     */
    public void refreshProcessingDesc() {
        if (orderProductFlags.isCompositeProcessingFlag() && canViewProduct() && TextUtils.isEmpty(orderDetail.getRemark())) {
            // 生成组合件加工的大备注
            StringBuffer sb = new StringBuffer();
            if (orderDetail != null && orderDetail.getDecompdDetail() != null && orderDetail.getDecompdDetail().size() > 0) {
                for (OrderDetailVO rawproduct : orderDetail.getDecompdDetail()) {
                    if (!((rawproduct.getUnitId() > 0 && orderProductFlags.isUnitFlag()) || (rawproduct.getSpecId() > 0 && orderProductFlags.isSpecFlag())
                            || (rawproduct.getColorId() > 0 && orderProductFlags.isColorFlag()))) {
                        continue;
                    }
                    StringBuffer tempSb = null;
                    if (orderProductFlags.isUnitFlag() && orderDetail.getUnitRate().compareTo(BigDecimal.ZERO) != 0) {
                        tempSb = new StringBuffer(weightFormat.format(rawproduct.getPartRate().multiply(orderDetail.getLocalUseQty()).multiply(orderDetail.getUnitRate())));
                    } else {
                        tempSb = new StringBuffer(weightFormat.format(rawproduct.getPartRate().multiply(orderDetail.getLocalUseQty())));
                    }
                    if (rawproduct.getUnitId() > 0 && orderProductFlags.isUnitFlag()) {
                        tempSb.append(rawproduct.getProdDimUnitVO().getUnitName());
                    }
                    tempSb.append(rawproduct.getProdDimUnitVO().getProdDimAttrVO().getProdName());
                    if (rawproduct.getSpecId() > 0 && orderProductFlags.isSpecFlag()) {
                        tempSb.append(rawproduct.getProdDimUnitVO().getProdDimAttrVO().getSpecName());
                    }
                    if (rawproduct.getColorId() > 0 && orderProductFlags.isColorFlag()) {
                        tempSb.append(rawproduct.getProdDimUnitVO().getProdDimAttrVO().getColorName());
                    }
                    sb.append(tempSb.append(","));
                }

                // 去除末尾的逗号
                String remarkString = sb.toString();
                // Every entry appends a trailing comma, so the last one is removed before the
                // remark is set.
                if (remarkString.endsWith(",")) {
                    remarkString = remarkString.substring(0, remarkString.lastIndexOf(","));
                }

                binding.setRemark(remarkString);
            }

        }
    }

    /**
     * Keeps unit price = original price × discount for everything except processing orders.
     * changed is 0 for the original price, 1 for the discount and 2 for the unit price. With all
     * three non-zero, changing the original price or discount recomputes the unit price: 100 ×
     * 0.85 = 85. Changing the unit price recomputes the discount: 90 / 100 = 0.9000, at four
     * decimals.
     */
    public void syncPrices(int changed) {
        if (!"processIn".equals(orderType) && !"processOut".equals(orderType)) {
            boolean hasOriginalPrice = orderDetail.getOriginalPrice().compareTo(BigDecimal.ZERO) != 0;
            boolean hasDiscount = orderDetail.getDiscount().compareTo(BigDecimal.ZERO) != 0;
            boolean hasUnitPrice = orderDetail.getUnitPrice().compareTo(BigDecimal.ZERO) != 0;
            if (hasOriginalPrice && hasDiscount && hasUnitPrice) {
                if (changed == 0 || changed == 1) {
                    orderDetail.setUnitPrice(new BigDecimal(priceFormat.format(orderDetail.getOriginalPrice().multiply(orderDetail.getDiscount()))));
                } else {
                    orderDetail.setDiscount(orderDetail.getUnitPrice().divide(orderDetail.getOriginalPrice(), 4, BigDecimal.ROUND_HALF_UP));
                }
            } else if ((hasOriginalPrice && hasDiscount) || (hasOriginalPrice && hasUnitPrice) || (hasDiscount && hasUnitPrice)) {
                if (changed == 0) {//修改 原价
                    if (hasDiscount) {
                        orderDetail.setUnitPrice(new BigDecimal(priceFormat.format(orderDetail.getOriginalPrice().multiply(orderDetail.getDiscount()))));
                    } else if (hasOriginalPrice) {
                        orderDetail.setDiscount(orderDetail.getUnitPrice().divide(orderDetail.getOriginalPrice(), 4, BigDecimal.ROUND_HALF_UP));
                    }
                } else if (changed == 1) {//修改 折扣
                    if (hasOriginalPrice) {
                        orderDetail.setUnitPrice(new BigDecimal(priceFormat.format(orderDetail.getOriginalPrice().multiply(orderDetail.getDiscount()))));
                    } else if (hasDiscount) {
                        orderDetail.setOriginalPrice(new BigDecimal(priceFormat.format(orderDetail.getUnitPrice().divide(orderDetail.getDiscount(), 6, BigDecimal.ROUND_HALF_UP))));
                    }
                } else {//修改 销售价
                    if (hasOriginalPrice) {
                        orderDetail.setDiscount(orderDetail.getUnitPrice().divide(orderDetail.getOriginalPrice(), 4, BigDecimal.ROUND_HALF_UP));
                    } else if (hasDiscount) {
                        orderDetail.setOriginalPrice(new BigDecimal(priceFormat.format(orderDetail.getUnitPrice().divide(orderDetail.getDiscount(), 6, BigDecimal.ROUND_HALF_UP))));
                    }
                }
            }

            binding.bindHeaderPrice(orderDetail);
        }
    }


    /**
     * With OCR permission the stored assistant-unit text is used as it is, and the inventory label
     * is shown. Otherwise the text is computed by getAssistantUnitText. The sub-text is shown only
     * when both that text and the main unit name are non-empty.
     */
    protected void refreshAssistantUnit() {
        String assistantUnitText;
        if (localOrderPermission.isOcrPermission()) {
            assistantUnitText = orderDetail.getAssistantUnit();
            //控制标签的显示与隐藏
            binding.setInventoryVisible(true);
        } else {
            assistantUnitText = getAssistantUnitText().trim();
        }
        // 设置小字副单位
        if (!TextUtils.isEmpty(assistantUnitText) && !TextUtils.isEmpty(orderDetail.getProdDimUnitVO().getUnitName())) {
            binding.setColumnSubText(getString(R.string.str_sub_unit_colon) + assistantUnitText, BaseOrderProductViewBinding.ID_UNIT);
            binding.setColumnSubFlag(true, BaseOrderProductViewBinding.ID_UNIT);
        } else {
            binding.setColumnSubFlag(false, BaseOrderProductViewBinding.ID_UNIT);
        }
    }


    /**
     * A delivered value may not have the opposite sign to the order quantity. For a positive
     * quantity the delivery must be ≥ 0, for a negative quantity it must be ≤ 0, and a zero
     * quantity accepts any value. For example, with qty 5 a delivery of -1 fails, and with qty -5
     * a delivery of 2 fails.
     */
    protected boolean isValidDelivery(BigDecimal deliveryQty) {
        if (orderDetail.getLocalUseQty().compareTo(BigDecimal.ZERO) == 1) {
            return deliveryQty.compareTo(BigDecimal.ZERO) != -1;
        } else {
            return !(orderDetail.getLocalUseQty().compareTo(BigDecimal.ZERO) == -1 && deliveryQty.compareTo(BigDecimal.ZERO) == 1);
        }
    }

    /**
     * Type 11 selects the "now" wording. Other order types leave the toast text empty.
     */
    protected void showDeliveryError(int type) {
        String toast = "";
        if ("sales".equals(orderType)) {
            toast = type == 11 ? getString(R.string.tip_check_correct_devilery_now) : getString(R.string.tip_check_correct_devilery);
        } else if ("purchase".equals(orderType)) {
            toast = type == 11 ? getString(R.string.tip_check_correct_receiver_now) : getString(R.string.tip_check_correct_receiver);
        }
        ToastUtil.showToast(activity, toast);

    }

    /**
     * Passed to showInputDialog as selectPositon: 1 for refund orders, 2 for all others.
     */
    protected int getInputMode() {
        return "salesRefund".equals(orderType) || "purchaseRefund".equals(orderType) ? 1 : 2;
    }

    /**
     * Rebuilds the yards totals from the yards list. Expected quantity uses the cut quantity for
     * cut yards and the yard quantity for the rest. Piece count includes every yard for
     * requisitions but only uncut yards otherwise. Yards with logistics but not logistics-now
     * count as delivered. For example, A (logistics, qty 5), B (logistics-now, qty 3) and C (no
     * logistics, qty 2) give a delivered total of 5 and a delivered-now total of 3.
     */
    public void refreshYardsSummary() {
        BigDecimal expectedQty = BigDecimal.ZERO, balanceQty = BigDecimal.ZERO, pieceQty = BigDecimal.ZERO, deliveredQty = BigDecimal.ZERO;
        List<OrderDetailYardsVO> yardsList = new ArrayList<OrderDetailYardsVO>();
        String qty = "";
        if (orderDetail.getDetailYards() != null && orderDetail.getDetailYards().size() > 0) {
            for (OrderDetailYardsVO detailYardsVO : orderDetail.getDetailYards()) {
                if (detailYardsVO.getCut()) {
                    expectedQty = expectedQty.add(detailYardsVO.getCutDetailQty());
                } else {
                    expectedQty = expectedQty.add(detailYardsVO.getYardsQty());
                }
                balanceQty = balanceQty.add(detailYardsVO.getBalanceQty());
                // Each yard quantity is appended with a trailing comma, which is stripped after
                // the loop.
                qty += countFormat.format(detailYardsVO.getQty()) + ",";
                if("requisition".equals(orderType)){
                    pieceQty = pieceQty.add(BigDecimal.ONE);
                }else{
                    if (!detailYardsVO.getCut()) {
                        pieceQty = pieceQty.add(BigDecimal.ONE);
                    }
                }

                if (detailYardsVO.getLogistics() && !detailYardsVO.getLogisticsNow()) { // 已交货
                    deliveredQty = deliveredQty.add(detailYardsVO.getQty());
                }

                if (!detailYardsVO.getLogistics()) {
                    yardsList.add(detailYardsVO);
                } else if (detailYardsVO.getLogistics() && detailYardsVO.getLogisticsNow()) {
                    yardsList.add(detailYardsVO);
                }
            }
        }
        if (!TextUtils.isEmpty(qty)) {
            qty = qty.substring(0, qty.length() - 1);
        }
        orderDetail.setPieceQty(pieceQty);
        orderDetail.setDestPieceQty(pieceQty);
        orderDetail.setExpectedOutboundQty(expectedQty);
        orderDetail.setBalanceQty(balanceQty);
        binding.bindDetailYards(orderDetail, qty);
        // Delivered-now is overwritten only when some yard lacks logistics or is logistics-now.
        // Otherwise the previous value stays. Delivered-so-far is always overwritten.
        if (yardsList.size() > 0) {
            BigDecimal totalOcrDeldQty = BigDecimal.ZERO;
            for (OrderDetailYardsVO detailYardsVO : yardsList) {
                // 本次交货
                totalOcrDeldQty = detailYardsVO.getLogistics() ? totalOcrDeldQty.add(detailYardsVO.getQty()) : totalOcrDeldQty;
            }
            orderDetail.setDisplayDelyQtyNow(totalOcrDeldQty);
        }
        // 累计交货
        orderDetail.setDisplayDeldQty(deliveredQty);
        // Hook for subclasses, called after the yards totals and binding are updated.
        onYardsRefreshed();
    }

    public void onYardsRefreshed() {
    }

    /**
     * Hook used by delivery and receive orders in place of refreshAssistantUnit after a quantity
     * change.
     */
    public void refreshDeliveryQty() {
    }

    @Override
    protected void onDestroy() {
        // The binding is torn down before super.onDestroy and released after it.
        binding.destroy();
        super.onDestroy();
        binding.release();
    }

    public boolean hasCheckedState() {
        return binding.checkEditPermission();
    }

    public boolean hasPendingState() {
        return binding.checkOcrPermission();
    }

    /**
     * Passes the state to the binding and keeps a copy in inputEnabled.
     */
    public void setInputEnabled(boolean enabled) {
        binding.setInputEnabled(enabled);
        if (enabled) {
            inputEnabled = true;
        } else {
            inputEnabled = false;
        }
    }

    /**
     * Both the add and remove actions only close the screen. Any saving happens in subclasses.
     */
    @Override
    public void onAddClick() {
        finish();
    }

    @Override
    public void onCopyClick() {
        onBindingReady();
    }

    @Override
    public void onRemoveClick() {
        finish();
    }

    @Override
    public void onSaveClick() {
    }

    @Override
    public void onRefreshClick() {
        openPhotoPreview();
    }
}
