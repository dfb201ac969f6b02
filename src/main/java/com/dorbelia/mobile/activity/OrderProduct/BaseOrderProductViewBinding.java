/*
 * Drives the order product detail popup. It sets the popup layout on the host activity, binds its
 * column views, and then shows, hides, fills and locks them according to the order type, product
 * flags, display state and order permission. Callers first hand in data through setOrderData,
 * setStateHelper, setFormats and setClickHandler. onReady then picks the new or old header and
 * sets amount visibility, and updateColumnVisibility applies the product flags. Columns are
 * reached by the integer ID_* keys, which findColumnView maps to views; several keys can share one
 * view, with the sub-view chosen per key.
 */
package com.dorbelia.mobile.activity.OrderProduct;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.local.LocalOrderPermission;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderProductStatusBean;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.databinding.BaseBinding;
import com.dorbelia.mobile.dialog.KeyboardCallback;
import com.dorbelia.mobile.dialog.KeyboardPopup;
import com.dorbelia.mobile.utility.CallThrottle;
import com.dorbelia.mobile.utility.photo.ImageLoader;
import com.dorbelia.mobile.view.MyGridView;
import com.dorbelia.mobile.view.OrderProduct.BaseOrderProductColumnView;
import com.dorbelia.mobile.view.OrderProduct.OrderProductColumnView;
import com.dorbelia.mobile.view.OrderProductHeaderView.OrderProductHeaderNewView;
import com.dorbelia.mobile.view.OrderProductHeaderView.OrderProductHeaderOldView;
import com.dorbelia.mobile.view.compat.FourDecemberEditTextCompat;
import com.zalvania.base.binding.ViewInjector;
import com.zalvania.base.util.data.CurrencySymbols;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.dialog.LoadingDialog;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Binds the views of the order product popup.
 *
 * @param <K> The type of the click handler that receives the popup's click events.
 */
public class BaseOrderProductViewBinding<K extends BaseOrderProductActions> extends BaseBinding {

    /**
     * These are keys for findColumnView, not Android resource ids, and the column methods below
     * take them. They are public static and not final, so any code can reassign them and change
     * the mapping.
     */
    public static int ID_UNIT                   = 11;
    public static int ID_TOTAL_BOX              = 12;
    public static int ID_EVERY_BOX              = 13;
    public static int ID_DELIVERY_COUNT         = 14;
    public static int ID_DELIVERY_QTY           = 15;
    public static int ID_DELIVERY_QTY_NOW       = 16;
    public static int ID_PRODUCT_UNIT_PRICE     = 17;
    public static int ID_DELIVERY_RECEIVER      = 18;
    public static int ID_PROCESS_COUNT          = 19;
    public static int ID_WEIGHT                 = 20;
    public static int ID_TIJI                   = 22;
    public static int ID_BATCH                  = 23;
    public static int ID_REQUISITION_COUNT      = 24;
    public static int ID_PROCESS_RECEIVER_COUNT = 25;
    public static int ID_PROCESS_IN_COUNT       = 26;
    public static int ID_LOSS_RATE              = 27;
    public static int ID_WAREHOUSE              = 28;
    public static int ID_CUSTOMER_NUMBER        = 29;
    /**
     * ID_OUTER_SIZE_A, ID_HEADER_EXTRA_A, ID_HEADER_EXTRA_B and ID_OUTER_SIZE_B all resolve to
     * rl_outer_size. setColumnText writes them to the left, middle, right and count sub-views
     * respectively.
     */
    public static int ID_OUTER_SIZE_A           = 30;
    public static int ID_HEADER_EXTRA_A         = 31;
    public static int ID_HEADER_EXTRA_B         = 32;
    public static int ID_PROCESS_OUT_COUNT      = 33;
    public static int ID_OUTER_SIZE_B           = 34;
    /**
     * The _B keys share a column with their plain counterparts, but setColumnText writes them into
     * the column's label (TEXT_VIEW_ID) instead of its count.
     */
    public static int ID_DELIVERY_COUNT_B       = 35;
    public static int ID_DELIVERY_QTY_NOW_B     = 36;
    public static int ID_DELIVERY_QTY_B           = 37;

    /**
     * Receives the clicks forwarded by billClick. It must be set through setClickHandler before
     * the first click, or the dispatch throws.
     */
    protected K clickHandler;

    /**
     * Formats quantities with no grouping and up to six decimals, dropping trailing zeros: 2.50
     * becomes "2.5" and 3.0 becomes "3".
     */
    protected DecimalFormat qtyFormat = new DecimalFormat("############0.######");
    protected LoadingDialog loadingDialog;
    /**
     * onReady reads this for amount visibility. Once setStateHelper has been called, it is never
     * null.
     */
    protected ProductDisplayFlags stateHelper;

    /**
     * One throttle serves every button in billClick. It is asked per view id, so a rapid second
     * tap on the same control is dropped.
     */
    protected CallThrottle throttle = new CallThrottle();
    protected LocalOrderPermission orderPermission;
    protected String orderType;
    protected OwnerVO owner;
    /**
     * Always shows two decimals, so 3 becomes "3.00".
     */
    protected DecimalFormat amountFormat = new DecimalFormat("################0.00");
    /**
     * Both formats start as fresh instances and are replaced by setFormats. applyFormats hands
     * priceFormat to both headers.
     */
    protected YCDecimalFormat priceFormat = YCDecimalFormat.newInstance();
    protected YCDecimalFormat countFormat = YCDecimalFormat.newInstance();
    /**
     * These three views come from whichever header onReady selects. They are null until onReady
     * has run, and the setters that use them throw before that.
     */
    protected ImageView pictureImageView;
    protected RelativeLayout closePopView;
    protected TextView productNameView;
    /**
     * Set by setOrderData and read by updateColumnVisibility, loadPicture, onReady and the
     * box-label logic.
     */
    protected OrderProductFlags productFlags;

    /**
     * Drops the reference only. Call dismissDialog first, as destroy does, so a showing dialog is
     * closed before it becomes unreachable.
     */
    public void clearDialog() {
        loadingDialog = null;
    }

    /**
     * Does nothing before createDialog, and never shows the same dialog twice.
     */
    public void showDialog() {
        if(loadingDialog != null) {
            if(!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    public void dismissDialog() {
        if(loadingDialog != null) {
            if(loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
    }

    /**
     * Needs the activity set by bindToActivity. A second call replaces the existing dialog
     * reference without dismissing it.
     */
    public void createDialog() {
        loadingDialog = new LoadingDialog(activity, R.layout.dialog_layout, R.style.DialogTheme);
    }

    public void setClickHandler(K clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public BaseBinding bindToActivity(Activity activity) {
        // The layout must be set before the base class binds, because the bound views are looked
        // up in this content.
        activity.setContentView(R.layout.pop_win_product_detail);
        return super.bindToActivity(activity);
    }

    @OnClick({
            R.id.rl_pop_container,
            R.id.rl_close_pop,
            R.id.tv_commit,
            R.id.rl_pop_layout,
            R.id.product_img
    })
    protected void billClick(View v) {
        // Clicks the throttle treats as too fast for the same view id are ignored. An id not
        // listed in the switch falls through with no action.
        if(!throttle.isFastClick(v.getId())){
            switch (v.getId()) {
                case R.id.rl_pop_container:
                    clickHandler.onAddClick();
                    break;
                case R.id.rl_close_pop:
                    clickHandler.onRemoveClick();
                    break;
                case R.id.tv_commit:
                    clickHandler.onCopyClick();
                    break;
                case R.id.rl_pop_layout:
                    clickHandler.onSaveClick();
                    break;
                case R.id.product_img:
                    clickHandler.onRefreshClick();
                    break;
            }
        }
    }

    /**
     * Use the passed-in
     * {@link com.dorbelia.mobile.bean.local.LocalOrderPermission}
     * to determine whether the current order is editable.
     *
     * @return Whether the order can be edited based on the order permission
     */
    public boolean checkEditPermission(){
        // Reads the permission set by setOrderData. When editing is not allowed, it also disables
        // the editable columns and resets the unit-price background before returning.
        boolean isEdit = orderPermission.isEditOrderPermission();
        if(!isEdit) {
            disableEditing();
            setUnitPriceHighlight(false);
        }
        return isEdit;
    }

    public boolean checkOcrPermission(){
        // Works in the opposite sense to checkEditPermission. When the OCR flag is true, it
        // disables editing and returns false; when the flag is false, it changes nothing and
        // returns true.
        boolean isEdit = orderPermission.isOcrPermission();
        if(isEdit) {
            disableEditing();
            setUnitPriceHighlight(false);
        }
        return !isEdit;
    }

    public void loadPicture(String url) {
        // Visibility follows the image flag. The load is attempted only if the view ends up
        // visible and the activity is not finishing, so a hidden picture never starts a request.
        if(productFlags.isImgFlag()){
            pictureImageView.setVisibility(View.VISIBLE);
        } else {
            pictureImageView.setVisibility(View.GONE);
        }
        if(pictureImageView.getVisibility() == View.VISIBLE) {
            if (!activity.isFinishing()) {
                ImageLoader.loadImage(pictureImageView, url);
            }
        }
    }

    public void inject() {
        // The class name is a literal rather than taken from getClass, so a subclass calling this
        // still passes the base class name.
        ViewInjector.bind(this, "com.dorbelia.mobile.activity.OrderProduct.BaseOrderProductViewBinding");
    }

    /**
     * Hide or show order columns according to the OrderProductFlags.
     */
    public void updateColumnVisibility() {
        // For yards products, the batch column follows yards mode and the cut block shows only
        // when the cut flag is set. Non-yards products hide both the batch column and the whole
        // yards block.
        if(productFlags.isYards()){
            if(productFlags.isYardsMode()) {
                rl_batch.setVisibility(View.VISIBLE);
            } else {
                rl_batch.setVisibility(View.GONE);
            }
            if(productFlags.isYardsCutFlag()){
                ll_yards_cut.setVisibility(View.VISIBLE);
                // The estimate label text depends on order type. Types matching neither pair keep
                // the label from the layout.
                if("sales".equals(orderType) || "purchaseRefund".equals(orderType)){
                    tv_estimate_delivery_label.setText(activity.getString(R.string.text_estimate_delivery));
                } else if("purchase".equals(orderType) || "salesRefund".equals(orderType)){
                    tv_estimate_delivery_label.setText(activity.getString(R.string.estimate_cut_inventory_1));
                }

                // Delivery and receive orders hide the estimate label and its value even when the
                // cut block is shown.
                if("delivery".equals(orderType) || "receive".equals(orderType)){
                    tv_estimate_delivery_label.setVisibility(View.GONE);
                    tv_yards_estimate_delivery.setVisibility(View.GONE);
                }
            } else {
                ll_yards_cut.setVisibility(View.GONE);
            }
        } else {
            rl_batch.setVisibility(View.GONE);
            ll_yards.setVisibility(View.GONE);
        }
        if(productFlags.isBoxFlag()) {
            rl_total_box.setVisibility(View.VISIBLE);
            rl_every_box.setVisibility(View.VISIBLE);
            // Custom box labels apply only when boxCustFlag is set, and an empty custom name falls
            // back to its default string. Example: with the flag true, an empty detail name and a
            // title name "Cases", the columns show "Cases" and the default every-box label. With
            // the flag false, both columns always show the defaults.
            boolean boxcusFlag = productFlags.isBoxCustFlag();
            String diffTotalBox = productFlags.getDetailNameCn();//每箱
            String diffItem     = productFlags.getTittltNameCn();//箱数
            if (TextUtils.isEmpty(diffItem)) {
                diffItem = activity.getString(R.string.str_total_box);
            }
            if (TextUtils.isEmpty(diffTotalBox)) {
                diffTotalBox = activity.getString(R.string.every_boxsum);
            }
            if (!boxcusFlag) {
                diffItem     = activity.getString(R.string.str_total_box);
                diffTotalBox = activity.getString(R.string.every_boxsum);
            }
            rl_total_box.setViewText(diffItem, OrderProductColumnView.TEXT_VIEW_ID);
            rl_every_box.setViewText(diffTotalBox, OrderProductColumnView.TEXT_VIEW_ID);
        } else {
            rl_total_box.setVisibility(View.GONE);
            rl_every_box.setVisibility(View.GONE);
        }

        if(productFlags.isMeasFlag()) {
            // With measurement on, isSize picks the outer-size column over the volume column, so
            // exactly one of them shows. With measurement off, both are hidden.
            if(productFlags.isSize()) {
                rl_tiji.setVisibility(View.GONE);
                rl_outer_size.setVisibility(View.VISIBLE);
            } else {
                rl_tiji.setVisibility(View.VISIBLE);
                rl_outer_size.setVisibility(View.GONE);
            }
        } else {
            rl_tiji.setVisibility(View.GONE);
            rl_outer_size.setVisibility(View.GONE);
        }
        if(!productFlags.isRemarkFlag()) {
            remark_edit.setVisibility(View.GONE);
        } else {
            remark_edit.setVisibility(View.VISIBLE);
        }

    }

    public void adjustDialogWidth(){
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Stretches the popup window to the full width of the default display.
        params.width = display.getWidth();
        activity.getWindow().setAttributes(params);
    }

    @Override
    public void onReady() {
        // orderType must be non-null before onReady, because the header test below calls equals on
        // it directly. Touching outside the popup finishes the activity.
        activity.setFinishOnTouchOutside(true);
        adjustDialogWidth();
        // requisition, delivery and receive orders use the old header
        if(!"requisition".equals(orderType) && !orderType.equals("delivery") && !orderType.equals("receive")) {
            pictureImageView = view_header_new.getPictureImageView();
            closePopView = view_header_new.getClosePop();
            productNameView = view_header_new.getProductName();
        } else {
            pictureImageView = view_header_old.getPictureImageView();
            closePopView = view_header_old.getClosePop();
            productNameView = view_header_old.getProductName();
        }
        // The inventory view always comes from the new header, whichever header was chosen above.
        inventoryView = view_header_new.getInventoryView();
        tv_amt.setText(CurrencySymbols.getCurrencySymbol(activity) + activity.getString(R.string.str_amt_zero));
        // Amount visibility by type: refunds show it when expanded or editable, processIn when
        // selected or editable, processOut never, and every other type only when both locked and
        // editable. Example: a sales order that is editable but not locked hides the price column
        // and the amount.
        if("salesRefund".equals(orderType) || "purchaseRefund".equals(orderType)) {
            setAmountVisible(stateHelper.isExpanded() || stateHelper.isEditable());
        } else if("processIn".equals(orderType)) {
            setAmountVisible(stateHelper.isSelected() || stateHelper.isEditable());
        } else if("processOut".equals(orderType)) {
            setAmountVisible(false);
        } else {
            setAmountVisible(stateHelper.isLocked() && stateHelper.isEditable());
        }
        // Purchase and sales refund orders get an input hint in the batch column's count view.
        if("purchase".equals(orderType) || "salesRefund".equals(orderType)) {
            rl_batch.setViewHint(activity.getString(R.string.text_batch_input_tip), OrderProductColumnView.COUNT_VIEW_ID);
        }
        // The warehouse column is only ever hidden here, never re-shown. When the flag is set, it
        // keeps the visibility from the layout.
        if(!productFlags.isWareHouseFlag()) {
            rl_warehouse.setVisibility(View.GONE);
        }
    }

    /**
     * The view binder fills the fields below from the popup layout, and they stay null until that
     * binding has run.
     */
    @BindView(R.id.ll_yards)            protected LinearLayout ll_yards;
    @BindView(R.id.rl_unit)             protected OrderProductColumnView rl_unit;
    @BindView(R.id.gv_spec)             protected MyGridView gv_spec;
    @BindView(R.id.ll_spec_container)   protected LinearLayout ll_spec_container;
    @BindView(R.id.ll_color_container)  protected LinearLayout ll_color_container;
    @BindView(R.id.rl_every_box)        protected OrderProductColumnView rl_every_box;
    @BindView(R.id.rl_total_box)        protected OrderProductColumnView rl_total_box;
    @BindView(R.id.rl_delivery_count)   protected OrderProductColumnView rl_delivery_count;
    @BindView(R.id.ll_chart)            protected LinearLayout ll_chart;
    @BindView(R.id.tv_continue_add)     protected TextView tv_continue_add;
    @BindView(R.id.rl_continue)         protected RelativeLayout rl_continue;
    @BindView(R.id.tv_commit)           protected TextView tv_commit;
    @BindView(R.id.tv_discount)         protected TextView tv_discount;
    @BindView(R.id.gv_color)            protected MyGridView gv_color;
    @BindView(R.id.tv_color_more)       protected TextView tv_color_more;
    @BindView(R.id.tv_spec_more)        protected TextView tv_spec_more;
    @BindView(R.id.tv_amt)              protected TextView tv_amt;
    @BindView(R.id.remark_edit)         protected FourDecemberEditTextCompat remark_edit;
    @BindView(R.id.rl_delivery_qty)     protected OrderProductColumnView rl_delivery_qty;
    @BindView(R.id.rl_delivery_qty_now) protected OrderProductColumnView rl_delivery_qty_now;
    @BindView(R.id.rl_product_unit_price) protected OrderProductColumnView rl_product_unit_price;
    @BindView(R.id.rl_tiji)             protected OrderProductColumnView rl_tiji;
    @BindView(R.id.rl_outer_size)       protected OrderProductColumnView rl_outer_size;
    @BindView(R.id.rl_batch)            protected OrderProductColumnView rl_batch;
    @BindView(R.id.rl_warehouse)        protected OrderProductColumnView rl_warehouse;
    @BindView(R.id.rl_weight)           protected OrderProductColumnView rl_weight;
    @BindView(R.id.view_header_new)     protected OrderProductHeaderNewView view_header_new;
    @BindView(R.id.view_header_old)     protected OrderProductHeaderOldView view_header_old;
    @BindView(R.id.ll_return_bill_extra) protected LinearLayout ll_return_bill_extra;
    @BindView(R.id.tv_amt_label)        protected TextView tv_amt_label;
    @BindView(R.id.tv_edit_cost)        protected TextView tv_edit_cost;
    @BindView(R.id.sale_count)          protected TextView sale_count;
    @BindView(R.id.tv_yards)            protected TextView tv_yards;
    @BindView(R.id.tv_yards_estimate_delivery)  protected TextView tv_yards_estimate_delivery;
    @BindView(R.id.tv_yards_piece_qty)          protected TextView tv_yards_piece_qty;
    @BindView(R.id.tv_estimate_delivery_label)  TextView tv_estimate_delivery_label;
    @BindView(R.id.tv_yards_cut)        protected TextView tv_yards_cut;
    @BindView(R.id.ll_yards_cut)        protected LinearLayout ll_yards_cut;
    @BindView(R.id.rl_requisition_count)         protected OrderProductColumnView rl_requisition_count;
    @BindView(R.id.rl_process_receiver_count)    protected OrderProductColumnView rl_process_receiver_count;
    @BindView(R.id.rl_process_in_count)          protected OrderProductColumnView rl_process_in_count;
    @BindView(R.id.rl_process_out_count)         protected OrderProductColumnView rl_process_out_count;
    @BindView(R.id.rl_loss_rate)                 protected OrderProductColumnView rl_loss_rate;
    @BindView(R.id.rl_customer_number)           protected OrderProductColumnView rl_customer_number;
    @BindView(R.id.sv_view)                      protected ScrollView sv_view;
    @BindView(R.id.rl_pop_container)        protected RelativeLayout rl_pop_container;

    /**
     * Created by initDialogHelper. cancelDialogHelper, setDialogHelperValue and showHelperInput
     * assume it already exists.
     */
    protected KeyboardPopup dialogHelper;
    protected TextView inventoryView;

    public void setStateHelper(ProductDisplayFlags flags) {
        // A null argument is replaced by default flags, so onReady can read stateHelper without a
        // null check.
        stateHelper = flags == null ? new ProductDisplayFlags() : flags;
    }

    public void setPictureResource(int resId) {
        pictureImageView.setImageResource(resId);
    }

    public void setPictureClickListener(View.OnClickListener listener) {
        pictureImageView.setOnClickListener(listener);
    }
    public void setClosePopListener(View.OnClickListener listener) {
        closePopView.setOnClickListener(listener);
    }

    public void bindDetailYards(OrderDetailVO vo, String yardsCount) {
        // An empty batch description clears the batch count view by passing null. Quantities go
        // through qtyFormat, so a piece quantity of 4.0 shows as "4" followed by the piece unit
        // string.
        if(!TextUtils.isEmpty(vo.getInvBatchDescr())) {
            rl_batch.setViewText(vo.getInvBatchDescr(), OrderProductColumnView.COUNT_VIEW_ID);
        } else {
            rl_batch.setViewText(null, OrderProductColumnView.COUNT_VIEW_ID);
        }
        tv_yards.setText(yardsCount);
        tv_yards_piece_qty.setText(qtyFormat.format(vo.getPieceQty())
                + activity.getString(R.string.text_piece_unit));
        tv_yards_estimate_delivery.setText(qtyFormat.format(vo.getExpectedOutboundQty()));
        tv_yards_cut.setText(qtyFormat.format(vo.getBalanceQty()));
    }

    public void setYards(String yards) {
        tv_yards.setText(yards);
    }

    public void setYardsEstimateDelivery(String estimate) {
        tv_yards_estimate_delivery.setText(estimate);
    }

    public void setYardsPieceQty(String pieceQty) {
        tv_yards_piece_qty.setText(pieceQty);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initRemarkTouch() {
        remark_edit.setInitTextFlag(true);
        // While a finger is down or moving on the remark field, the scroll view is told not to
        // intercept, so the field can scroll its own text; ACTION_UP hands control back. Returning
        // false leaves the event to the field's normal handling.
        remark_edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    sv_view.requestDisallowInterceptTouchEvent(false);
                }else{
                    sv_view.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    public void bindHeaderPrice(OrderDetailVO vo) {
        // Refreshes two header items by the numeric types the header view takes, then shows the
        // original price in the unit-price column.
        view_header_new.refreshItemValue(8, vo);
        view_header_new.refreshItemValue(17, vo);
        rl_product_unit_price.setViewText(priceFormat.format(vo.getOriginalPrice()), OrderProductColumnView.COUNT_VIEW_ID);
    }

    public void setRemark(String remark) {
        remark_edit.setText(remark);
    }

    public String getRemark() {
        // The text is trimmed, so whitespace-only input reads as an empty string.
        return remark_edit.getText().toString().trim();
    }

    public void setFormats(YCDecimalFormat pricef, YCDecimalFormat countf) {
        // Only stores the formats. The headers see the new price format after applyFormats, and
        // the count columns after the next bindBoxCounts.
        countFormat = countf;
        priceFormat = pricef;
    }

    /**
     * Must run before onReady, updateColumnVisibility, loadPicture and the permission checks,
     * because they all read these fields.
     */
    public void setOrderData(OrderProductFlags productFlags, String orderType, OwnerVO owner, LocalOrderPermission permission) {
        this.productFlags = productFlags;
        this.orderType = orderType;
        this.owner = owner;
        this.orderPermission = permission;
    }

    public void setOrderType(String newType) {
        orderType = newType;
    }
    public void applyFormats() {
        // Pushes the current price format and product flags into the headers. Call it after
        // setFormats and setOrderData so the headers receive the final values.
        view_header_old.setPriceFormat(priceFormat);
        view_header_new.setPriceFormat(priceFormat);
        view_header_new.setOrderProductFlags(productFlags);
    }

    public void setAmountVisible(boolean visible) {
        if(visible) {
            // When shown, the price column, amount and label are all visible. When hidden, the
            // price column is GONE and frees its space, while the amount and label are INVISIBLE
            // and keep theirs.
            rl_product_unit_price.setVisibility(View.VISIBLE);
            tv_amt.setVisibility(View.VISIBLE);
            tv_amt_label.setVisibility(View.VISIBLE);
        } else {
            rl_product_unit_price.setVisibility(View.GONE);
            tv_amt.setVisibility(View.INVISIBLE);
            tv_amt_label.setVisibility(View.INVISIBLE);
        }
    }



    public void setUnitPriceHighlight(boolean highlightFlag) {
        // Switches between two fixed background colours. In this class it is only called with
        // false, from the permission checks and from setInputEnabled.
        if(highlightFlag) {
            rl_product_unit_price.setBackgroundColor(Color.parseColor("#FFffffff"));
        } else {
            rl_product_unit_price.setBackgroundColor(Color.parseColor("#FFebeaf2"));
        }
    }

    public void bindBoxCounts(OrderDetailVO vo) {
        // The three box columns always get values through countFormat. The local use quantity is
        // also copied into the requisition, process-in or process-out count column when the order
        // type matches.
        rl_every_box.setViewText(
                countFormat.format(vo.getEachCarton()), OrderProductColumnView.COUNT_VIEW_ID);
        rl_total_box.setViewText(
                countFormat.format(vo.getCartons()), OrderProductColumnView.COUNT_VIEW_ID);
        rl_delivery_count.setViewText(
                countFormat.format(vo.getLocalUseQty()), OrderProductColumnView.COUNT_VIEW_ID);
        if("requisition".equals(orderType)) {
            rl_requisition_count.setViewText(
                    countFormat.format(vo.getLocalUseQty()), OrderProductColumnView.COUNT_VIEW_ID);
        } else if ("processIn".equals(orderType)) {
            rl_process_in_count.setViewText(
                    countFormat.format(vo.getLocalUseQty()), OrderProductColumnView.COUNT_VIEW_ID);
        }else if ("processOut".equals(orderType)) {
            rl_process_out_count.setViewText(
                    countFormat.format(vo.getLocalUseQty()), OrderProductColumnView.COUNT_VIEW_ID);
        }

    }
    public void setInventoryVisible(boolean visible) {
        // inventoryView is assigned in onReady, so this setter and setInventoryText need onReady
        // to have run.
        inventoryView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setInventoryText(String inventoryString) {
        inventoryView.setText(inventoryString);
    }


    public void setProductName(String name) {
        productNameView.setText(name);
    }

    public void setAmountText(String text) {
        tv_amt.setText(text);
    }

    public void setYardsCut(String text) {
        tv_yards_cut.setText(text);
    }

    /** Input off keeps the unit price from being changed; the other columns keep their own checks (checkEditPermission). */
    public void setInputEnabled(boolean enabled) {
        // Only disabling has an effect; passing true does not restore clicks removed earlier.
        if (!enabled) {
            disableViewClicks(rl_product_unit_price);
            setUnitPriceHighlight(false);
        }
    }

    public void disableEditing() {
        // Each column goes through disableViewClicks separately. A column that is not visible at
        // this moment is skipped and keeps its click handling.
        disableViewClicks(rl_total_box);
        disableViewClicks(rl_every_box);
        disableViewClicks(rl_delivery_count);
        disableViewClicks(rl_delivery_qty);
        disableViewClicks(rl_delivery_qty_now);
        disableViewClicks(rl_requisition_count);
        disableViewClicks(rl_process_in_count);
        disableViewClicks(rl_process_receiver_count);
        disableViewClicks(rl_process_out_count);
        disableViewClicks(rl_weight);
        disableViewClicks(rl_tiji);
        disableViewClicks(rl_warehouse);
        disableViewClicks(rl_product_unit_price);
        disableViewClicks(rl_unit);
        // The remark field is disabled directly rather than through disableViewClicks.
        remark_edit.setEnabled(false);
    }

    private void disableViewClicks(View parent){

        // Recursive walk: a ViewGroup is never made unclickable itself, only its leaf descendants
        // are. A group that is not visible stops the walk for its whole subtree.
        if(parent != null) {
            if (parent instanceof ViewGroup) {
                Log.e("ch_permission_test", "--- parent == " + parent);
                ViewGroup viewGroup = (ViewGroup) parent;
                if(viewGroup.getVisibility() != View.VISIBLE) {
                    return;
                }
                if(viewGroup.getChildCount() > 0) {
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        disableViewClicks(viewGroup.getChildAt(i));
                    }
                }
            } else {
                Log.e("ch_permission_test", parent + "--- set not click ---");
                // Each leaf view loses both its clickability and its listener.
                parent.setClickable(false);
                parent.setOnClickListener(null);

                // Leaves tagged "tag_update_count" are also greyed out. The cast assumes any view
                // with that tag is a TextView.
                if("tag_update_count".equals(parent.getTag())) {
                    TextView textView = (TextView) parent;
                    textView.setTextColor(activity.getResources().getColor(R.color.color_666));
                    return;
                }

            }
        }
    }

    private OrderProductColumnView findColumnView(int viewKey) {
        // Returns null for a key with no mapping, and every caller then does nothing.
        OrderProductColumnView view = null;
        if(viewKey == ID_UNIT) {
            view = rl_unit;
        } else if(viewKey == ID_PRODUCT_UNIT_PRICE) {
            view = rl_product_unit_price;
        } else if(viewKey == ID_WEIGHT) {
            view = rl_weight;
        } else if(viewKey == ID_TOTAL_BOX) {
            view = rl_total_box;
        } else if(viewKey == ID_EVERY_BOX) {
            view = rl_every_box;
        } else if(viewKey == ID_OUTER_SIZE_A || viewKey == ID_HEADER_EXTRA_A
                || viewKey == ID_HEADER_EXTRA_B || viewKey == ID_OUTER_SIZE_B) {
            view = rl_outer_size;
        } else if(viewKey == ID_TIJI) {
            view = rl_tiji;
        } else if(viewKey == ID_DELIVERY_QTY || viewKey == ID_DELIVERY_QTY_B) {
            view = rl_delivery_qty;
        } else if(viewKey == ID_DELIVERY_QTY_NOW || viewKey == ID_DELIVERY_QTY_NOW_B) {
            view = rl_delivery_qty_now;
        } else if(viewKey == ID_BATCH) {
            view = rl_batch;
        } else if(viewKey == ID_REQUISITION_COUNT) {
            view = rl_requisition_count;
        } else if(viewKey == ID_PROCESS_IN_COUNT) {
            view = rl_process_in_count;
        } else if(viewKey == ID_PROCESS_RECEIVER_COUNT) {
            view = rl_process_receiver_count;
        } else if(viewKey == ID_PROCESS_OUT_COUNT) {
            view = rl_process_out_count;
        } else if(viewKey == ID_LOSS_RATE) {
            view = rl_loss_rate;
        } else if(viewKey == ID_DELIVERY_COUNT || viewKey == ID_DELIVERY_COUNT_B) {
            view = rl_delivery_count;
        } else if(viewKey == ID_CUSTOMER_NUMBER) {
            view = rl_customer_number;
        }  else if (viewKey == ID_WAREHOUSE) {
            view = rl_warehouse;
        }
        return view;
    }

    public void initDialogHelper(KeyboardCallback callback) {
        // Replaces any previous popup reference without dismissing it.
        dialogHelper = new KeyboardPopup(activity, callback, 2);
    }

    public void cancelDialogHelper() {
        // Throws if initDialogHelper was never called, or after releaseDialogHelper has set the
        // field to null.
        dialogHelper.dismiss();
    }

    public void setDialogHelperValue(int type) {
        dialogHelper.setInputMode(type);
    }

    public void showHelperInput(String labelString, int keyboardMode, String valueString, String labelval,
                                int maxLength, Integer numberType, YCDecimalFormat yc) {
        // The remaining arguments are forwarded unchanged to showWithOptions.
        dialogHelper.showWithOptions("", keyboardMode, valueString, labelval, maxLength, numberType, yc);
    }

    public void releaseDialogHelper() {
        // Null-safe, so destroy can call it whether or not the helper was ever created.
        if(dialogHelper != null) {
            dialogHelper.dismiss();
            dialogHelper = null;
        }
    }

    public void destroy() {
        // The order is: unbind the views, close the keyboard popup, then dismiss and forget the
        // loading dialog. Dismissing must come before clearDialog, or the dialog is no longer
        // reachable.
        ViewInjector.unbind(this);
        releaseDialogHelper();
        dismissDialog();
        clearDialog();
    }

    public void setColumnText(String text, int viewKey) {
        OrderProductColumnView columnView = findColumnView(viewKey);
        if(columnView != null) {
            // Example: setColumnText("2", ID_HEADER_EXTRA_A) resolves rl_outer_size and writes its
            // middle sub-view. ID_OUTER_SIZE_B also resolves rl_outer_size but falls through to
            // the count view.
            if (viewKey == ID_OUTER_SIZE_A) {
                columnView.setViewText(text, OrderProductColumnView.LEFT_VIEW_ID);
            } else if (viewKey == ID_HEADER_EXTRA_A) {
                columnView.setViewText(text, OrderProductColumnView.MIDDLE_VIEW_ID);
            } else if (viewKey == ID_HEADER_EXTRA_B) {
                columnView.setViewText(text, OrderProductColumnView.RIGHT_VIEW_ID);
            } else if(viewKey == ID_DELIVERY_COUNT_B || viewKey == ID_DELIVERY_QTY_NOW_B || viewKey == ID_DELIVERY_QTY_B) {
                columnView.setViewText(text, OrderProductColumnView.TEXT_VIEW_ID);
            } else {
                columnView.setViewText(text, OrderProductColumnView.COUNT_VIEW_ID);
            }
        }
    }

    /**
     * Mirrors setColumnText but has no label branch, so the _B keys read the count view. An
     * unmapped key yields an empty string.
     */
    public String getColumnText(int viewKey){
        OrderProductColumnView columnView = findColumnView(viewKey);
        if(columnView != null) {
            if (viewKey == ID_OUTER_SIZE_A) {
                return columnView.getViewText(OrderProductColumnView.LEFT_VIEW_ID);
            } else if (viewKey == ID_HEADER_EXTRA_A) {
                return columnView.getViewText(OrderProductColumnView.MIDDLE_VIEW_ID);
            } else if (viewKey == ID_HEADER_EXTRA_B) {
                return columnView.getViewText(OrderProductColumnView.RIGHT_VIEW_ID);
            }  else {
                return columnView.getViewText(OrderProductColumnView.COUNT_VIEW_ID);
            }
        }
        return "";
    }

    public void setColumnSubText(String text, int viewKey) {
        OrderProductColumnView columnView = findColumnView(viewKey);
        if(columnView != null) {
            // Writes to the MODIFICATION_VIEW_ID sub-view, whose visibility setColumnSubFlag
            // toggles.
            columnView.setViewText(text, OrderProductColumnView.MODIFICATION_VIEW_ID);
        }
    }

    public void setColumnSubFlag(boolean visible, int viewKey) {
        OrderProductColumnView columnView = findColumnView(viewKey);
        if(columnView != null) {
            columnView.setViewVisible(visible, OrderProductColumnView.MODIFICATION_VIEW_ID);
        }
    }

    public void resetColumn(int viewKey) {
        OrderProductColumnView columnView = findColumnView(viewKey);
        if(columnView != null) {
            // Delegates to the column's own disable method. Unmapped keys are ignored.
            columnView.disable();
        }
    }

    public void setBelowViewListener(BaseOrderProductColumnView.BelowViewListener listener, int viewKey) {
        OrderProductColumnView columnView = findColumnView(viewKey);
        if(columnView != null) {
            columnView.setBelowViewListener(listener);
        }
    }

    public void setNormalViewListener(BaseOrderProductColumnView.NormalViewListener listener, int viewKey) {
        OrderProductColumnView columnView = findColumnView(viewKey);
        if(columnView != null) {
            columnView.setNormalViewListener(listener);
        }
    }

    public void setPullListener(View.OnClickListener listener, int viewKey) {
        OrderProductColumnView columnView = findColumnView(viewKey);
        if(columnView != null) {
            columnView.setOnPullListener(listener);
        }
    }

    public void setPlusMinusViewListener(BaseOrderProductColumnView.PlusMinusViewListener listener, int viewKey) {
        OrderProductColumnView columnView = findColumnView(viewKey);
        if(columnView != null) {
            columnView.setPlusMinusViewListener(listener);
        }
    }

    public void setColumnVisible(boolean visible, int viewKey) {
        OrderProductColumnView columnView = findColumnView(viewKey);
        if(columnView != null) {
            // A hidden column is GONE and takes no space.
            columnView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setColumnBackground(int color, int viewKey) {
        OrderProductColumnView columnView = findColumnView(viewKey);
        if(columnView != null) {
            // The colour is an ARGB int. For the price column, it replaces whatever background
            // setUnitPriceHighlight set.
            columnView.setBackgroundColor(color);
        }
    }

    public void setItemTypeClickListener(OrderProductHeaderNewView.OnItemTypeClickListener listener) {
        view_header_new.setOnItemTypeClickListener(listener);
    }

    public void bindOldHeader(OrderDetailVO vo) {
        view_header_old.setDiscountAndUnitPrice(vo);
    }

    public void setOldHeaderLabel(String weightUnit) {
        view_header_old.setTextLabel1(weightUnit);
    }

    public void bindOldHeaderFlags(OrderProductFlags flags, OrderDetailVO vo) {
        view_header_old.setWeightInfo(flags, vo);
    }

    public void setOldHeaderText(String count) {
        view_header_old.setWeight(count);
    }

    /**
     * columnType is passed straight to the header view, which decides what each number refreshes.
     */
    public void bindNewHeader(int columnType, OrderDetailVO vo) {
        view_header_new.refreshItemValue(columnType, vo);
    }

    public void bindNewHeaderStatus(List<OrderProductStatusBean> statusBeans, OrderDetailVO vo) {
        view_header_new.renderPriceItems(statusBeans, vo);
    }

    public void bindOldHeaderTexts(String piCount, String warehouse) {
        view_header_old.setWarehouseNumbers(piCount, warehouse);
    }

    public void hideContinue() {
        // INVISIBLE keeps the continue row's space, whereas setContinueVisible(false) uses GONE
        // and collapses it.
        rl_continue.setVisibility(View.INVISIBLE);
    }

    public void setContinueVisible(boolean visible) {
        rl_continue.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
