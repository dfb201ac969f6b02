/*
 * Drives the screen that lists a product combination's parts, turning row taps into calls on an
 * Actions host and showing a keyboard popup and a price picker. The host calls createView first,
 * then bindOrder once the view fields are bound; bindOrder creates the list adapter, the input
 * popup and the price picker. observeData must come after bindOrder, because its observer uses
 * that adapter and picker. Row taps go through itemListener: some forward straight to Actions,
 * others prefill the shared popup from the tapped item, and submitted text returns through
 * Actions.submitInput. The two static formatters are reconfigured on every bindOrder, so all
 * instances share the last order's digit settings.
 */
package com.dorbelia.mobile.process.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.OrderProductAdapter;
import com.dorbelia.mobile.bean.local.LocalOrderPermission;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.dialog.KeyboardCallback;
import com.dorbelia.mobile.dialog.KeyboardPopup;
import com.dorbelia.mobile.picker.PriceUnitPicker;
import com.dorbelia.mobile.product.ui.viewbinding.ResStringViewBinding;
import com.dorbelia.mobile.product.viewmodel.BillProdGroupViewModel;
import com.dorbelia.mobile.utility.CallThrottle;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class ProcessProductCombinationActViewBinding extends ResStringViewBinding {
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.iv_submit)
    ImageView iv_submit;
    @BindView(R.id.list_view)
    ListView list_view;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    /**
     * Created in bindOrder and null until then, so updatePurchasePrice and the list observer
     * depend on bindOrder having run.
     */
    private PriceUnitPicker numericKeyboard;
    /**
     * One popup, reused for every numeric and text edit on the rows; initInputDialog creates it
     * inside bindOrder.
     */
    private KeyboardPopup inputDialog;
    private OrderProductAdapter orderAdapter;
    private BillProdGroupViewModel viewModel;
    private Actions actions;
    /**
     * Static, so the digit settings that applyDigitFormats writes are shared by every instance and
     * by any other code reading these fields.
     */
    public static YCDecimalFormat priceFormat = YCDecimalFormat.newInstance();
    public static YCDecimalFormat quantityFormat = YCDecimalFormat.newInstance();
    /**
     * Used for prefill text: no grouping, up to six fraction digits and trailing zeros dropped, so
     * 12.500 becomes "12.5"; separators follow the default locale.
     */
    protected DecimalFormat decimalFormat = new DecimalFormat("0.######");
    /**
     * US symbols guarantee a '.' decimal point, so Double.valueOf in updatePurchasePrice can parse
     * the output in any locale; 3.25 formats as "3.25", never "3,25".
     */
    protected DecimalFormat plainDecimalFormat = new DecimalFormat("############0.######", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Fallback minimum digit counts for the popup, replaced in applyDigitFormats when the order's
     * custom digit settings give non-empty values.
     */
    private int qtyMinDigits = 6;
    private int priceMinDigits = 6;
    protected CallThrottle clickFilter = new CallThrottle();


    /**
     * Only stores the collaborators; no views exist until createView runs and the view fields are
     * bound.
     */
    public ProcessProductCombinationActViewBinding(Actions actions, BillProdGroupViewModel viewModel) {
        this.actions = actions;
        this.viewModel = viewModel;
    }

    /**
     * Keeps the activity for popups and string lookups; the inflated root has no parent, so the
     * caller must set it as the content view.
     */
    public View createView(Activity activity) {
        this.activity = activity;
        return View.inflate(activity, R.layout.activity_process_product_combination, null);
    }

    /**
     * Registers only when the host is ProcessProductCombinationActivity2, which serves as the
     * lifecycle owner; any other activity gets no list updates.
     */
    public void observeData() {
        if (activity instanceof ProcessProductCombinationActivity2) {
            ProcessProductCombinationActivity2 acty = (ProcessProductCombinationActivity2) activity;
            viewModel.getOrderDetailList().observe(acty, new Observer() {
                @Override
                public void onChanged(@Nullable Object objects) {
                    // The LiveData is observed without a type, so the value is cast unchecked to a
                    // list of details.
                    onListChanged((List<OrderDetailVO>) objects);
                }

                public void onListChanged(@Nullable List<OrderDetailVO> detailVOS) {
                    // The adapter's items are replaced and redrawn before the placeholder is
                    // toggled, so a null or empty list shows the no-data layout.
                    orderAdapter.setItems(detailVOS);
                    orderAdapter.notifyDataSetChanged();
                    updateEmptyState(detailVOS);

                    // 有待处理的明细时，弹出采购价选择并清空
                    if (viewModel.getOrderDetail().getValue() != null) {
                        // The detail is handed over before it is cleared, because
                        // updatePurchasePrice reads its unit price and purchase price JSON.
                        updatePurchasePrice(viewModel.getOrderDetail().getValue());
                        viewModel.getOrderDetail().setValue(null);
                    }
                }
            });
        }
    }

    /**
     * Its callback dismisses the popup in every case, but only non-empty input reaches
     * Actions.submitInput, so confirming an empty field changes nothing.
     */
    private void initInputDialog() {
        // 输入Dialog
        KeyboardCallback keyboardCallback = new KeyboardCallback() {
            @Override
            public void onCancel() {
                inputDialog.dismiss();
            }

            @Override
            public void onSubmit(String input, String editType, int values) {
                if (!TextUtils.isEmpty(input)) {
                    actions.submitInput(input, editType, values);
                }
                inputDialog.dismiss();
            }
        };
        inputDialog = new KeyboardPopup(activity, keyboardCallback, 1);
    }

    /**
     * Must run after the view fields are bound and before observeData. The detail must carry its
     * product, attribute and flag objects, because they are dereferenced here without checks.
     */
    public void bindOrder(OrderDetailVO orderDetail, List<OrderDetailVO> orderDetails, LocalOrderPermission localOrderPermission) {
        title_txt.setText(orderDetail.getProdDimUnitVO().getProdDimAttrVO().getProdName() + "-" + getStringRes(R.string.prod_group_name));

        orderAdapter = new OrderProductAdapter(activity, orderDetails, orderDetail.getOrderProductFlags());
        list_view.setAdapter(orderAdapter);

        // The submit area appears only when the order type is neither "delivery" nor "receive",
        // hasOcrPermission returns true and the passed OCR flag is false; otherwise its visibility
        // stays as the layout sets it. With ProcessProductCombinationActivity2, buildPermission
        // sets that flag to false in exactly this case, so the two checks agree.
        if (!"delivery".equals(orderDetail.getOrderProductFlags().getOrderType())
                && !"receive".equals(orderDetail.getOrderProductFlags().getOrderType())) {
            if (actions.hasOcrPermission()) {
                if (!localOrderPermission.isOcrPermission()) {
                    ll_submit.setVisibility(View.VISIBLE);
                    iv_submit.setImageResource(R.mipmap.v26_icon_order_add);
                }
            }
        }

        // Gives the adapter the row listener and the permission object built by the host.
        orderAdapter.setListenerAndPermission(itemListener, localOrderPermission);

        updateEmptyState(orderDetails);

        initInputDialog();

        // 作为小数展示的精度
        applyDigitFormats(orderDetail);

        numericKeyboard = PriceUnitPicker.create();
        numericKeyboard.init(activity);
        numericKeyboard.setDecimalFormat(priceFormat);
        numericKeyboard.setListener(new PriceUnitPicker.OnPriceSelectListener() {
            @Override
            public void onPriceSelected(double value) {
                // The picked price goes back to the host through Actions.applyUnitValue.
                actions.applyUnitValue(value);
            }
        });
    }

    /**
     * Adapter row callbacks, each given the tapped row position. onDelete, onAdd, onPhoto,
     * onColor, onSpec and onWarehouse forward to moveItemUp, deleteItem, moveItemDown,
     * editItemFlag, editItemRemark and editItemDiscount, in that order.
     */
    OrderProductAdapter.OrderProductListener itemListener = new OrderProductAdapter.OrderProductListener() {
        @Override
        public void onDelete(int position) {
            actions.moveItemUp(position);
        }

        @Override
        public void onAdd(int position) {
            actions.deleteItem(position);
        }

        @Override
        public void onPhoto(int position) {
            actions.moveItemDown(position);
        }

        @Override
        public void onColor(int position) {
            actions.editItemFlag(position);
        }

        @Override
        public void onSpec(int position) {
            actions.editItemRemark(position);
        }

        @Override
        public void onUnit(int position) {
            actions.openUnitPicker(position);
        }

        @Override
        public void onPrice(int position) {
            // The popup opens only when the check with true passes. BigDecimal.compareTo returns 1
            // only for greater, so an original price of 12.50 prefills "12.5", while zero or null
            // prefills nothing.
            if (actions.canEditPurchasePrice(true)) {
                OrderDetailVO item = actions.getItem(position);
                String value = "";
                if (item.getOriginalPrice() != null && item.getOriginalPrice().compareTo(BigDecimal.ZERO) == 1) {
                    value = decimalFormat.format(item.getOriginalPrice());
                }
                inputDialog.setInputMode(1);
                // The position is sent as text, and the price digit settings apply here. Each
                // prompt passes its own code: 2 here, 8 discount, 9 discounted price, 4 per
                // carton, 3 rate, 5 remark.
                inputDialog.showWithOptions(
                        String.valueOf(position),
                        2,
                        value,
                        ProcessProductCombinationActViewBinding.this.getStringRes(R.string.input_prod_group_price),
                        1,
                        priceMinDigits,
                        priceFormat
                );
            }
        }

        @Override
        public void onDiscount(int position) {
            if (actions.canEditDiscount(true)) {
                OrderDetailVO item = actions.getItem(position);
                // 折扣率
                String value = "";
                // The discount is stored as a fraction and shown as a percentage: 0.85 times 100
                // prefills "85", and a discount of zero or less prefills nothing.
                if (item.getDiscount().compareTo(BigDecimal.ZERO) == 1) {
                    value = decimalFormat.format(item.getDiscount().multiply(new BigDecimal(100)));
                }
                inputDialog.setInputMode(1);
                inputDialog.showWithOptions(
                        String.valueOf(position),
                        8,
                        value,
                        "",
                        4,
                        null,
                        null
                );
            }
        }

        @Override
        public void onPriceAfterDiscount(int position) {
            // The discounted unit price is gated by the discount edit right, not the purchase
            // price right.
            if (actions.canEditDiscount(true)) {
                OrderDetailVO item = actions.getItem(position);
                // 折后单价
                String value = "";
                if (item.getUnitPrice() != null && item.getUnitPrice().compareTo(BigDecimal.ZERO) == 1) {
                    value = decimalFormat.format(item.getUnitPrice());
                }
                inputDialog.setInputMode(1);
                inputDialog.showWithOptions(
                        String.valueOf(position),
                        9,
                        value,
                        getStringRes(R.string.hint_discount_sale),
                        1,
                        priceMinDigits,
                        priceFormat
                );
            }
        }

        @Override
        public void onPriceSelect(int position) {
            // The price selector also needs the purchase price edit right; without it the tap does
            // nothing.
            if (actions.canEditPurchasePrice(true)) {
                actions.editItemPrice(position);
            }
        }

        @Override
        public void onWarehouse(int position) {
            actions.editItemDiscount(position);
        }

        // Per-carton quantity has no permission gate and uses the quantity digits and formatter in
        // place of the price ones.
        @Override
        public void onEachCarton(int position) {
            OrderDetailVO item = actions.getItem(position);
            String value = "";
            if (item.getEachCarton() != null && item.getEachCarton().compareTo(BigDecimal.ZERO) == 1) {
                value = decimalFormat.format(item.getEachCarton());
            }
            inputDialog.setInputMode(1);
            inputDialog.showWithOptions(
                    String.valueOf(position),
                    4,
                    value,
                    getStringRes(R.string.input_prod_group_eachCarton),
                    1,
                    qtyMinDigits,
                    quantityFormat
            );
        }

        @Override
        public void onRate(int position) {
            OrderDetailVO item = actions.getItem(position);
            String value = "";
            // Unlike the other numeric prompts, any non-zero rate is prefilled, negatives
            // included: -2 prefills "-2".
            if (item.getPartRate() != null && item.getPartRate().doubleValue() != 0) {
                value = decimalFormat.format(item.getPartRate());
            }
            inputDialog.setInputMode(1);
            inputDialog.showWithOptions(
                    String.valueOf(position),
                    3,
                    value,
                    getStringRes(R.string.input_prod_group_rate),
                    6,
                    null,
                    null
            );
        }

        @Override
        public void onRemark(int position) {
            OrderDetailVO item = actions.getItem(position);
            // 备注
            String value = "";
            if (!TextUtils.isEmpty(item.getRemark())) {
                value = item.getRemark();
            }
            // The remark prompt is the one that sets input mode 0 where the others set 1; it
            // passes no digit count or formatter and prefills the remark unchanged.
            inputDialog.setInputMode(0);
            inputDialog.showWithOptions(
                    String.valueOf(position),
                    5,
                    value,
                    getStringRes(R.string.input_prod_group_remark),
                    0,
                    null,
                    null
            );
        }

    };

    /**
     * 采购价
     */
    private void updatePurchasePrice(OrderDetailVO orderDetail) {
        // Shows the picker with the product's purchase price JSON and the current unit price. The
        // price goes through the US formatter and is parsed back, so 8.40 becomes "8.4" and then
        // 8.4. The unit price must be non-null, since it is formatted directly.
        numericKeyboard.show(
                orderDetail.getProdDimUnitVO().getProdDimAttrVO().getPurchasePriceJson(),
                Double.valueOf(plainDecimalFormat.format(orderDetail.getUnitPrice()))
        );
    }


    /**
     * Points both shared formatters at this order's custom digits. Non-empty minimum digit strings
     * replace the defaults of 6, and text that is not an integer makes Integer.valueOf throw
     * NumberFormatException. Null or empty strings keep the current values.
     */
    private void applyDigitFormats(OrderDetailVO orderDetail) {
        // 小数的位数配置
        priceFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE).setOrderDecimalFormat(orderDetail.getOrderProductFlags().getCustomDigitsVO());
        quantityFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT).setOrderDecimalFormat(orderDetail.getOrderProductFlags().getCustomDigitsVO());

        String qtyMinDigitsPrev = orderDetail.getOrderProductFlags().getCustomDigitsVO().getQtyMinDigits();
        String priceMinDigitsPrev = orderDetail.getOrderProductFlags().getCustomDigitsVO().getPriceMinDigits();
        if (!TextUtils.isEmpty(qtyMinDigitsPrev)) {
            qtyMinDigits = Integer.valueOf(qtyMinDigitsPrev);
        }
        if (!TextUtils.isEmpty(priceMinDigitsPrev)) {
            priceMinDigits = Integer.valueOf(priceMinDigitsPrev);
        }
    }

    /**
     * The list and the no-data layout are always set to opposite visibility, so exactly one of
     * them shows.
     */
    private void updateEmptyState(List<OrderDetailVO> detailList) {
        if (detailList != null && detailList.size() != 0) {
            rl_no_data.setVisibility(View.GONE);
            list_view.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.VISIBLE);
            list_view.setVisibility(View.GONE);
        }

    }

    /**
     * Bound to the back image and the submit area. When clickFilter.isAllowed returns true for the
     * view id, the click is dropped. Otherwise back goes to Actions.close, where the activity
     * saves and finishes, and the submit area opens the product selector.
     */
    @OnClick({R.id.title_back_img, R.id.ll_submit})
    public void onClick(View view) {
        // 点击屏蔽
        if (clickFilter.isAllowed(view.getId())) {
            return;
        }

        switch (view.getId()) {
            // 返回键
            case R.id.title_back_img:
                actions.close();
                break;
            case R.id.ll_submit:
                actions.openProductSelector();
                break;

        }
    }


    /**
     * Implemented by ProcessProductCombinationActivity2; positions are adapter row indexes exactly
     * as itemListener receives them.
     */
    public interface Actions {

        public OrderDetailVO getItem(int position);

        public void submitInput(String input, String editType, int values);

        void close();

        void openProductSelector();

        public void deleteItem(int position);

        public void moveItemUp(int position);

        public void moveItemDown(int position);

        public void editItemFlag(int position);

        public void editItemRemark(int position);

        public void editItemPrice(int position);

        public void editItemDiscount(int position);

        public void openUnitPicker(int position);

        public void applyUnitValue(double unit);

        boolean hasOcrPermission();

        /**
         * The flag is passed through to the permission check: this class passes true, and the
         * activity's buildPermission passes false.
         */
        boolean canEditPurchasePrice(boolean isControlPermission);

        boolean canEditDiscount(boolean isControlPermission);
    }

}
