/*
 * Handles entry of yard lengths for one order line. Each entry is a tag: a plain length, or
 * "count*length" for repeated lengths. The class builds its binding from the subclass's generic
 * argument and reads the order detail and flags from the intent. It splits any existing yard
 * records into entered and not-entered lists, then recalculates totals whenever the tags, the cut
 * switch or the balance value change. onCreate runs loadIntentData, setupFormats, initData and
 * bindListeners in that fixed order. balanceQty and calcMode are shared state: applyCalcMode and
 * onFavoriteToggle both read them to turn a raw length into an adjusted quantity. Subclasses fill
 * the empty hooks and call returnResult to send the order detail back.
 */
package com.dorbelia.mobile.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.activity.OrderYards.BaseOrderSelectYardsViewBinding;
import com.dorbelia.mobile.activity.OrderYards.YardsView;
import com.dorbelia.mobile.activity.sales.SaleActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.dialog.KeyboardCallback;
import com.dorbelia.mobile.dialog.KeyboardPopup;
import com.dorbelia.mobile.utility.ExpressionCalculator;
import com.dorbelia.mobile.utility.ToastUtil;
import com.dorbelia.mobile.view.SlideSwitch;
import com.dorbelia.mobile.view.TagsEditText;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 按匹选择基类
 */

public class BaseOrderSelectYardsActivity<T extends BaseOrderSelectYardsViewBinding> extends BaseHttpActivity implements YardsView {

    /**
     * Built by createBinding from the subclass's first type argument, so that binding class needs
     * an accessible no-argument constructor.
     */
    protected T binding;

    protected OrderDetailVO orderDetail;
    protected OrderProductFlags orderFlags;
    protected String orderType;
    protected String inventoryNumber;
    protected String inventoryPieceNumber;
    protected String mainUnit;

    /**
     * Request codes routed by the callback from createCallback. REQUEST_QTY goes to
     * onInputReturned and REQUEST_BALANCE to onInputCancelled. Any other code, such as
     * REQUEST_CUT, sets balanceQty instead.
     */
    public final int REQUEST_QTY = 11;
    public final int REQUEST_BALANCE = 12;
    public final int REQUEST_CUT = 13;

    protected KeyboardCallback inputCallback;
    protected KeyboardPopup keyboard;
    InputMethodManager inputMethodManager;

    /**
     * Static, so every instance shares it, and each onCreate reconfigures it in setupFormats. All
     * quantities pass through it, both before they are compared and when they are stored.
     */
    public static YCDecimalFormat qtyFormat = YCDecimalFormat.newInstance();

    protected BigDecimal totalQty = BigDecimal.ZERO;
    protected BigDecimal totalCount = BigDecimal.ZERO;
    /**
     * Comma-joined lengths of the entered yards, built in initData. It stays null when the order
     * detail has no yards, and fillYardsInput splits it back into tags.
     */
    protected String yardsString = null;
    protected boolean hasUnit;
    protected boolean isCut = false;

    // 切码每码的长度
    protected BigDecimal balanceQty = BigDecimal.ZERO;
    /**
     * One of "plusOrMinus", "times" or "division". It decides how balanceQty adjusts each entered
     * length.
     */
    protected String calcMode = "plusOrMinus";

    /**
     * Recorded by acceptsEventCode so that subclasses' handleResult can tell which request a
     * response belongs to.
     */
    protected String requestUrl;
    protected long warehouseId;
    protected long invBatchId;
    protected List<OrderDetailYardsVO> yardsList = new ArrayList<>();
    /**
     * Both lists are filled by buildYardsString. takeYardsVO removes records from inputYards as it
     * matches them, so each existing record is reused at most once.
     */
    protected List<OrderDetailYardsVO> noInputYards = new ArrayList<>();
    protected List<OrderDetailYardsVO> inputYards = new ArrayList<>();

    protected DecimalFormat decimalFormat = new DecimalFormat("############0.######");
    protected boolean isDirty = false;
    /**
     * 最小小数位数
     */
    public int minQtyDigits = 6;

    /**
     * Set only when the loaded yards include records that were not entered by hand.
     */
    protected long batchIdSaved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs; the filter subclass also passes it with each HTTP
        // request.
        flavor = SaleActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        activity = this;

        binding = createBinding();
        binding.bindToActivity(this);
        binding.setPresenter(this);

        // Must come before setupFormats and initData. setupFormats dereferences orderFlags and
        // orderDetail without null checks, and both methods read orderType.
        loadIntentData();
        binding.setOrderType(orderType);
        setupFormats();
        initData();
        bindListeners();
    }

    protected void loadIntentData() {
        Intent intent = getIntent();
        orderDetail = (OrderDetailVO) intent.getSerializableExtra("orderProductDetail");
        orderType = getIntent().getStringExtra("orderType");
        orderFlags = (OrderProductFlags) intent.getSerializableExtra("orderProductFlag");
        inventoryNumber = getIntent().getStringExtra("inventoryNumber");
        inventoryPieceNumber = getIntent().getStringExtra("inventoryPieceNumber");
        // Only requisitions take the warehouse from the intent. Other order types read it from the
        // order detail in initData.
        if ("requisition".equals(orderType)) {
            warehouseId = intent.getLongExtra("warehouseId", 0);
        }
        mainUnit = getIntent().getStringExtra("mainUnit");
        // A missing or empty extra leaves mainUnit as the empty string, never null.
        if (mainUnit != null && !TextUtils.isEmpty(mainUnit)) {

        } else {
            mainUnit = "";
        }
    }

    // 根据子类的泛型参数反射创建binding实例
    private T createBinding() {
        T result = null;
        // Climbs the superclass chain until it reaches a parameterized superclass, then uses that
        // declaration's first type argument as the binding class.
        Type genType = getClass().getGenericSuperclass();
        ParameterizedType parameterizedType = null;
        while (parameterizedType == null) {
            if (genType instanceof ParameterizedType) {
                parameterizedType = (ParameterizedType) genType;
            } else {
                genType = ((Class) genType).getGenericSuperclass();
            }
        }
        Class<T> clazz = (Class<T>) parameterizedType.getActualTypeArguments()[0];
        try {
            // If instantiation fails, the exception is printed and null is returned.
            result = clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 准备数据
     */
    protected void initData() {
        createCallback();
        // Needs inputCallback, so createCallback must run first.
        keyboard = new KeyboardPopup(activity, inputCallback, 2);

        if (!"requisition".equals(orderType) && orderDetail != null) {
            warehouseId = orderDetail.getProdWHId();
        }

        if (orderDetail != null) {
            invBatchId = orderDetail.getInvBatchId();

            balanceQty = orderDetail.getInputBalanceQty();
            // An empty sign from the order detail falls back to "plusOrMinus".
            if (!TextUtils.isEmpty(orderDetail.getInputBalanceSign())) {
                calcMode = orderDetail.getInputBalanceSign();
            } else {
                calcMode = "plusOrMinus";
            }
        }


        // Only a non-empty yards list replaces the empty default. buildYardsString then fills
        // inputYards and noInputYards as a side effect.
        if (orderDetail != null && orderDetail.getDetailYards() != null && orderDetail.getDetailYards().size() > 0) {
            yardsList = orderDetail.getDetailYards();
            yardsString = buildYardsString();
        }

        binding.showSummary(inventoryPieceNumber, inventoryNumber, calcMode);
    }

    protected void setupFormats() {
        // Configures the shared formatter for order counts, using the order's custom digit
        // settings.
        qtyFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT)
                .setOrderDecimalFormat(orderFlags.getCustomDigitsVO());
        binding.setFormats(qtyFormat, orderFlags);
        binding.onReady();

        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (orderFlags.getCustomDigitsVO() != null) {
            String qtyMinDigits = orderFlags.getCustomDigitsVO().getQtyMinDigits();
            if (!TextUtils.isEmpty(qtyMinDigits)) {
                // Integer.valueOf throws NumberFormatException if the text is not an integer.
                minQtyDigits = Integer.valueOf(qtyMinDigits);
            }
        }

        // Units are shown only when unitId is positive and the dimension unit has a non-empty
        // name.
        if (orderDetail.getUnitId() > 0 && orderDetail.getProdDimUnitVO() != null && !TextUtils.isEmpty(orderDetail.getProdDimUnitVO().getUnitName())) {
            hasUnit = true;
            binding.setSumUnitVisible(true);
            binding.setPriceUnitVisible(true);
        } else {
            hasUnit = false;
            binding.setSumUnitVisible(false);
            binding.setPriceUnitVisible(false);

        }
    }

    protected String buildYardsString() {
        String yardsString = "";
        if (yardsList != null && yardsList.size() > 0) {
            for (OrderDetailYardsVO vo : yardsList) {

                if (vo.getInput()) {
                    // Shows the raw length, which is the adjusted qty plus its balance. For
                    // example, qty 9.5 with balance 0.5 gives "10.0".
                    yardsString += vo.getQty().add(vo.getBalanceQty()) + ",";

                    inputYards.add(vo);
                } else {

                    noInputYards.add(vo);
                }
            }
            if (noInputYards.size() > 0) {

                batchIdSaved = orderDetail.getInvBatchId();
            }
        }
        if (!TextUtils.isEmpty(yardsString)) {
            // Strips the trailing comma left by the loop.
            yardsString = yardsString.substring(0, yardsString.length() - 1);
        }
        return yardsString;
    }

    protected void fillYardsInput() {
        if (!TextUtils.isEmpty(yardsString)) {
            String[] segments = yardsString.split(",");
            if (segments.length > 0) {
                binding.setTags(segments);
            }
        }
    }

    protected void bindListeners() {
        binding.setTagsListener(new TagsEditText.TagsListener() {
            @Override
            public void onTagsUpdated(Collection<String> tags) {
                // Ignores the collection passed in and rereads the tags from the binding. It then
                // runs the subclass hook before recalculating totals.
                List<String> realTag = binding.getTags();
                onTagsChanged(realTag);
                recalcTotals();
            }

            @Override
            public void onInputFinished() {
            }
        });

        // The switch starts from isCut, which is false unless something set it before this call.
        binding.setYardsCutOutState(isCut);

        binding.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onSwitchOn(SlideSwitch slideSwitch) {

                isCut = true;
                onSwitchChanged(isCut);
            }

            @Override
            public void onSwitchOff(SlideSwitch slideSwitch) {

                isCut = false;
                onSwitchChanged(isCut);
            }
        });

    }

    protected void onTagsChanged(List<String> tags) {
    }

    protected void onSwitchChanged(boolean cut) {
    }

    /**
     * The literal text "null" counts as empty, which gives zero. When valueOnly is true and the
     * tag contains '-', every '-' is removed and the evaluated result is negated; for example "-5"
     * gives -5.
     */
    protected BigDecimal parseAmount(String tag, boolean valueOnly) {
        BigDecimal amount;
        ExpressionCalculator calc = new ExpressionCalculator();
        if ("null".equals(tag)) {
            tag = "";
        }
        if (!TextUtils.isEmpty(tag)) {
            boolean ext = tag.contains("-");
            if (ext && valueOnly) {
                tag = tag.replace("-", "");
                double amt = ExpressionCalculator.evaluate(tag);
                amount = BigDecimal.ZERO.subtract(BigDecimal.valueOf(amt));
            } else {
                amount = BigDecimal.valueOf(ExpressionCalculator.evaluate(tag));
            }
        } else {
            amount = BigDecimal.ZERO;
        }
        return amount;
    }

    /**
     * Reads the count before the '*' or '-' separator, so "3*10.5" gives 3. A leading "0", a tag
     * without a separator, or a non-integer count yields zero.
     */
    protected BigDecimal parseCount(String tag) {
        BigDecimal count = BigDecimal.ZERO;
        try {
            tag = tag.replace("*", "-");
            String[] parts = tag.split("-");
            if (parts.length > 0 && parts.length > 1 && !"0".equals(parts[0])) {
                int i = Integer.parseInt(parts[0]);
                count = new BigDecimal(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Reads the length after the separator, so "3*10.5" gives 10.5. A "0" length or a tag without
     * a separator yields zero.
     */
    protected BigDecimal parseUnitQty(String tag) {
        BigDecimal amount = BigDecimal.ZERO;
        try {
            tag = tag.replace("*", "-");
            String[] parts = tag.split("-");
            if (parts.length > 0 && parts.length > 1 && !"0".equals(parts[1])) {
                amount = new BigDecimal(parts[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return amount;
    }

    /**
     * Expands each "n*len" tag into n copies of len, formatted by qtyFormat, and copies plain tags
     * as typed. For example, "2*10.5" and "8" give "10.5,10.5,8". Starred tags with a count of 0
     * or an unparsable count add nothing.
     */
    protected String buildQtyString() {
        String qtyString = "";
        try {
            List<String> tags = binding.getTags();
            if (tags != null && tags.size() > 0) {
                BigDecimal unitAmo;
                for (int i = 0; i < tags.size(); i++) {
                    //不含*时直接加tag +","；包含时需要split*，如果count>0，
                    if (!tags.get(i).contains("*")) {
                        qtyString += tags.get(i) + ",";
                    } else {
                        String tag = tags.get(i).replace("*", "-");
                        String[] parts = tag.split("-");
                        if (parts.length > 0 && parts.length > 1) {
                            if (!"0".equals(parts[0])) {
                                try {
                                    int i1 = Integer.parseInt(parts[0]);
                                    unitAmo = new BigDecimal(parts[1]);
                                    String am = qtyFormat.format(unitAmo);
                                    String tmpAmo = "";
                                    for (int j = 0; j < i1; j++) {
                                        tmpAmo += am + ",";
                                    }
                                    qtyString += tmpAmo;
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Drops the final comma. If nothing was appended, substring throws and the outer
                // catch returns the empty string.
                qtyString = qtyString.substring(0, qtyString.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return qtyString;
    }

    /**
     * Each length is normalised by qtyFormat and converted by onFavoriteToggle. When an existing
     * entered record has the same length, its id, detail id and logistics values are carried over.
     * The result is capped at 50 entries, with a toast when entries are cut off.
     */
    protected List<OrderDetailYardsVO> parseYards(String source) {
        List<OrderDetailYardsVO> list = new ArrayList<>();
        if (!TextUtils.isEmpty(source)) {
            String[] qtyArray = source.split(",");
            if (qtyArray.length > 0) {
                for (int i = 0; i < qtyArray.length; i++) {
                    BigDecimal yardVal = new BigDecimal(qtyArray[i]);
                    OrderDetailYardsVO vo = onFavoriteToggle(qtyFormat.format(yardVal));
                    OrderDetailYardsVO matched = takeYardsVO(new BigDecimal(qtyFormat.format(yardVal)));

                    if (matched != null) {
                        vo.setLogistics(matched.getLogistics());
                        vo.setLogisticsNow(matched.getLogisticsNow());
                        vo.setId(matched.getId());
                        vo.setInvDetailId(matched.getInvDetailId());
                    }

                    list.add(vo);
                }
            }
        }
        if (list.size() > 50) {
            list = list.subList(0, 50);
            ToastUtil.showToast(activity, getString(R.string.text_yards_limit_max_tip));
        }
        return list;
    }

    // 取出并移除数量匹配的已录入码单
    public OrderDetailYardsVO takeYardsVO(BigDecimal input) {

        if (inputYards.size() > 0) {
            for (OrderDetailYardsVO vo : inputYards) {

                if (vo.getCut()) {
                    BigDecimal qty = new BigDecimal(qtyFormat.format(vo.getCutDetailQty()));
                    if (qty.compareTo(input) == 0) {

                        inputYards.remove(vo);

                        return vo;
                    }

                } else {
                    BigDecimal qty = new BigDecimal(qtyFormat.format(vo.getYardsQty()));
                    if (qty.compareTo(input) == 0) {

                        inputYards.remove(vo);
                        return vo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * qty is the input adjusted by calcMode, and balanceQty on the record is the difference from
     * the input. For example, with balance 0.5 in plusOrMinus mode, input 10 gives qty 9.5 and
     * yardsQty 10. "times" and "division" apply only when the balance is positive; otherwise qty
     * stays equal to the input. Cut records store the input in cutDetailQty and leave yardsQty
     * unset.
     */
    protected OrderDetailYardsVO onFavoriteToggle(String input) {
        OrderDetailYardsVO vo = new OrderDetailYardsVO();
        BigDecimal inputAmo = new BigDecimal(input);

        vo.setQty(new BigDecimal(qtyFormat.format(inputAmo)));

        if ("plusOrMinus".equals(calcMode)) {

            vo.setQty(new BigDecimal(qtyFormat.format(inputAmo.subtract(balanceQty))));

        } else if ("times".equals(calcMode) && balanceQty.compareTo(BigDecimal.ZERO) == 1) {

            vo.setQty(new BigDecimal(qtyFormat.format(inputAmo.multiply(balanceQty).setScale(6, BigDecimal.ROUND_HALF_UP))));

        } else if ("division".equals(calcMode) && balanceQty.compareTo(BigDecimal.ZERO) == 1) {

            vo.setQty(new BigDecimal(qtyFormat.format(inputAmo.divide(balanceQty, 6, BigDecimal.ROUND_HALF_UP))));
        }

        vo.setBalanceQty(inputAmo.subtract(vo.getQty()));
        vo.setCut(isCut);

        if (vo.getCut()) {
            vo.setCutDetailQty(new BigDecimal(input));
        } else {

            vo.setCutDetailQty(BigDecimal.ZERO);

            vo.setYardsQty(vo.getQty().add(vo.getBalanceQty()));
        }
        vo.setInput(true);
        return vo;
    }

    protected void returnResult() {
        // Reuses the launching intent, so its original extras go back together with the updated
        // order detail.
        Intent data = getIntent();
        data.putExtra("orderProductDetail", orderDetail);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected boolean acceptsEventCode(String url) {
        // Records the URL and claims no event. Subclasses OR their own URLs onto this result.
        requestUrl = url;
        return false;
    }

    @Override
    protected void handleResult(HttpResult result) {

    }

    /**
     * 创建Callback对象
     */
    public void createCallback() {
        inputCallback = new KeyboardCallback() {
            @Override
            public void onCancel() {
                keyboard.dismiss();
            }

            @Override
            public void onSubmit(String moq, String unit, int requestCode) {

                // The keyboard is dismissed after every submit, whatever the request code.
                if (requestCode == REQUEST_QTY) {
                    onInputReturned(moq, unit);
                } else if (requestCode == REQUEST_BALANCE) {
                    onInputCancelled(moq, unit);
                } else {
                    binding.setEveryCutText(moq);
                    if (!TextUtils.isEmpty(moq)) {
                        // The cut value becomes the new balance, and an empty entry resets it to
                        // zero. The hook then runs and totals are recalculated with the new
                        // balance.
                        balanceQty = new BigDecimal(moq);
                    } else {
                        balanceQty = BigDecimal.ZERO;
                    }
                    onYardsChanged();
                    recalcTotals();
                }
                keyboard.dismiss();
            }
        };
    }

    protected void onInputReturned(String moq, String unit) {

    }

    protected void onInputCancelled(String moq, String unit) {

    }

    /**
     * Recomputes totalQty and totalCount from zero out of the current tags, and returns the tags
     * rejoined with commas. For example, with balance 0.5 in plusOrMinus mode, tags "10" and "2*8"
     * give 9.5 + 2×7.5 = 24.5 and a count of 3.
     */
    protected String recalcTotals() {

        List<String> realTag = binding.getTags();

        String tmpTag = "";
        totalQty = BigDecimal.ZERO;
        totalCount = BigDecimal.ZERO;

        if (realTag != null && realTag.size() > 0) {

            BigDecimal calcQty;
            for (int i = 0; i < realTag.size(); i++) {

                BigDecimal count = BigDecimal.ZERO;
                if ((!realTag.get(i).contains("*"))) {

                    BigDecimal singleQty = new BigDecimal(realTag.get(i));
                    totalQty = totalQty.add(applyCalcMode(singleQty));
                    // Requisitions always count each plain tag as one piece. Other order types add
                    // zero while cut mode is on.
                    if ("requisition".equals(orderType)) {
                        totalCount = totalCount.add(BigDecimal.ONE);
                    } else if (isCut) {
                        totalCount = totalCount.add(count);
                    } else {
                        totalCount = totalCount.add(BigDecimal.ONE);
                    }
                } else {
                    BigDecimal totalValue = parseAmount(realTag.get(i), true);
                    count = parseCount(realTag.get(i));
                    BigDecimal singleQty = parseUnitQty(realTag.get(i));
                    // The count multiplies the adjusted unit length, so the balance is applied
                    // once per piece.
                    calcQty = count.multiply(applyCalcMode(singleQty));
                    totalQty = totalQty.add(calcQty);

                    // Starred counts are added for requisitions, or for other order types only
                    // when cut mode is off.
                    if ("requisition".equals(orderType)) {
                        totalCount = totalCount.add(count);
                    } else if (!isCut) {
                        totalCount = totalCount.add(count);
                    }
                }

                tmpTag += realTag.get(i);
                tmpTag += ",";
            }
            tmpTag = tmpTag.substring(0, tmpTag.length() - 1);
        }
        return tmpTag;
    }

    protected void refreshMode() {
        binding.setYardsType(calcMode);
        // Times and division act only on a positive balance, so a negative balance is reset to
        // zero in those modes.
        if (balanceQty.compareTo(BigDecimal.ZERO) == -1 && ("times".equals(calcMode) || "division".equals(calcMode))) {

            balanceQty = BigDecimal.ZERO;
        }

        // A zero balance clears the cut text shown on screen.
        if (balanceQty.compareTo(BigDecimal.ZERO) == 0) {

            binding.setEveryCutText(null);
        }

        onYardsChanged();
        recalcTotals();
    }

    /**
     * Uses the same arithmetic as onFavoriteToggle, and the result passes through qtyFormat. In
     * plusOrMinus mode a negative balance increases the value; for example, 10 with balance -1
     * gives 11. Times and division round to six decimals.
     */
    protected BigDecimal applyCalcMode(BigDecimal input) {
        BigDecimal value = input;
        if ("plusOrMinus".equals(calcMode)) {

            value = input.subtract(balanceQty);
        } else if ("times".equals(calcMode) && balanceQty.compareTo(BigDecimal.ZERO) == 1) {

            value = input.multiply(balanceQty).setScale(6, BigDecimal.ROUND_HALF_UP);
        } else if ("division".equals(calcMode) && balanceQty.compareTo(BigDecimal.ZERO) == 1) {

            value = input.divide(balanceQty, 6, BigDecimal.ROUND_HALF_UP);
        }
        return new BigDecimal(qtyFormat.format(value));
    }

    protected void onYardsChanged() {

    }

    protected void showKeyboard(String title,
                                String preset,
                                int requestCode,
                                String unit,
                                int inputMode,
                                View target,
                                boolean rejectZero,
                                Integer mode, YCDecimalFormat format) {
        // Hides the system soft keyboard first so it does not cover the popup.
        inputMethodManager.hideSoftInputFromWindow(target.getWindowToken(), 0);
        keyboard.setInputMode(inputMode);
        keyboard.setRejectZero(rejectZero);
        keyboard.showWithOptions(preset, requestCode, unit, title, 1, mode, format);
    }

    @Override
    public void refreshYards() {
        // Closes the activity without setting a result.
        finish();
    }

    @Override
    public void clearYards() {
        onExtraAction();
    }

    protected void onExtraAction() {

    }

    @Override
    public void view_onYardsEveryCut(View view) {

        // plusOrMinus uses keyboard input mode 2, and the other modes use 1.
        int inputMode = "plusOrMinus".equals(calcMode) ? 2 : 1;

        // Zero is rejected only in division mode, where the entered value becomes the divisor.
        boolean rejectZero = "division".equals(calcMode);
        showKeyboard(getString(R.string.hint_yards_every_cut), "", REQUEST_CUT, ((TextView) view).getText().toString(), inputMode, view, rejectZero, null, null);
    }

    @Override
    public void notifyListChanged() {

        // Each of the three mode callbacks sets calcMode and then refreshMode reapplies the
        // balance rules and recalculates totals. This one selects "plusOrMinus".
        calcMode = "plusOrMinus";
        refreshMode();
    }

    @Override
    public void resetSlide() {

        // Selects "times".
        calcMode = "times";
        refreshMode();
    }

    @Override
    public void prepareYards() {

        // Selects "division".
        calcMode = "division";
        refreshMode();
    }
}
