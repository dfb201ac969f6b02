/*
 * Drives the yards-quantity screen: it inflates the layout, shapes labels and rows by order type,
 * and shows piece and quantity totals. It also highlights the chosen yards type and exposes the
 * tag editor, the cut-out switch and the drawer to a presenter. Clicks are throttled per view id
 * and then forwarded to the presenter of type T, so setPresenter must run before any click.
 * onReady reads orderType and priceFormat, so setOrderType and setFormats have to come first for
 * their values to reach the labels and the tag editor.
 */
package com.dorbelia.mobile.activity.OrderYards;

import com.dorbelia.mobile.utility.CallThrottle;
import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.YardsAdapter;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.databinding.BaseBinding;
import com.dorbelia.mobile.utility.SwipeRefreshView;
import com.dorbelia.mobile.view.SlideSwitch;
import com.dorbelia.mobile.view.SlideView.SlideSelectView;
import com.dorbelia.mobile.view.TagsEditText;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class BaseOrderSelectYardsViewBinding<T extends YardsView> extends BaseBinding {
    /**
     * One throttle serves every click target and is checked with each view's id.
     */
    protected CallThrottle clickThrottle = new CallThrottle();
    @BindView(R.id.title_back_img)
    LinearLayout title_back_img;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.tv_yards_order_type)
    TextView tv_yards_order_type;
    @BindView(R.id.tv_yards_sales_piece_qty)
    TextView tv_yards_sales_piece_qty;
    @BindView(R.id.tv_yards_sales_piece_qty_unit)
    TextView tv_yards_sales_piece_qty_unit;
    @BindView(R.id.tv_yards_price_qty)
    TextView tv_yards_price_qty;
    @BindView(R.id.tv_yards_price_qty_unit)
    TextView tv_yards_price_qty_unit;
    @BindView(R.id.tag_xima)
    TagsEditText tag_xima;
    @BindView(R.id.tv_yards_type_normal)
    TextView tv_yards_type_normal;
    @BindView(R.id.tv_yards_type_multiplication)
    TextView tv_yards_type_multiplication;
    @BindView(R.id.tv_yards_type_division)
    TextView tv_yards_type_division;
    @BindView(R.id.tv_yards_sum_piece_qty)
    TextView tv_yards_sum_piece_qty;
    @BindView(R.id.tv_yards_sum_piece_qty_unit)
    TextView tv_yards_sum_piece_qty_unit;
    @BindView(R.id.tv_yards_sum_qty)
    TextView tv_yards_sum_qty;
    @BindView(R.id.tv_yards_sum_qty_unit)
    TextView tv_yards_sum_qty_unit;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.tv_yards_price_qty_name)
    TextView tv_yards_price_qty_name;
    @BindView(R.id.et_yards_every_cut)
    TextView et_yards_every_cut;
    @BindView(R.id.rl_yards_cut_out)
    RelativeLayout rl_yards_cut_out;
    @BindView(R.id.ss_yards_cut_out)
    SlideSwitch ss_yards_cut_out;
    @BindView(R.id.rl_yards_cut)
    RelativeLayout rl_yards_cut;

    @BindView(R.id.drawer_layout)
     DrawerLayout drawer_layout;
    @BindView(R.id.tv_search)
     TextView tv_search;
    @BindView(R.id.et_search)
     EditText et_search;
    @BindView(R.id.ll_barcode)
     LinearLayout ll_barcode;
    @BindView(R.id.iv_clear_text)
     ImageView iv_clear_text;

    @BindView(R.id.slide_view)
     SlideSelectView slide_view;
    @BindView(R.id.srv_list_container)
     SwipeRefreshView srv_list_container;
    @BindView(R.id.lv_data)
     ListView lv_data;
    @BindView(R.id.ll_list_container)
     LinearLayout ll_list_container;
    @BindView(R.id.ll_filter)
     LinearLayout ll_filter;
    @BindView(R.id.left)
    RelativeLayout left;

    /**
     * Stays null until setPresenter is called, yet onClick dereferences it on every click.
     */
    protected T callback;
    protected OrderProductFlags productFlags;
    protected YardsAdapter salesAdapter;

    /**
     * Formats order quantities and, through onReady, the tag editor's counts. setFormats replaces
     * it.
     */
    public YCDecimalFormat priceFormat = YCDecimalFormat.newInstance();
    /**
     * With the default empty string no branch in onReady matches, so the type label keeps the
     * layout's text and both the cut-out row and the cut row stay visible.
     */
    public String orderType = "";
    /**
     * Drops trailing zeros and keeps up to six decimals. For example, 2.50 prints as "2.5", 3
     * prints as "3", and 0.1234567 rounds to "0.123457".
     */
    protected DecimalFormat qtyFormat = new DecimalFormat("############0.######");

    @Override
    public BaseBinding bindToActivity(Activity activity) {
        // The layout is set before delegating, so the ids bound in onReady already exist.
        activity.setContentView(R.layout.activity_order_yards);
        return super.bindToActivity(activity);
    }

    @Override
    public void onReady() {
        super.onReady();
        ButterKnife.bind(activity);
        // The tag editor receives the formatter held at this moment, so a later setFormats call
        // does not reach the editor.
        tag_xima.setCountFormat(priceFormat);

        title_txt.setText(activity.getString(R.string.yards_quantity));
        ll_submit.setVisibility(View.VISIBLE);

        // Sales keeps every row. Purchase and both refund types hide the cut-out row. Requisition
        // instead renames the price-quantity label and hides the cut row.
        if ("sales".equals(orderType)){
            tv_yards_order_type.setText(activity.getString(R.string.yards_sales_piece_qty_label));
        }else if ("purchase".equals(orderType)){
            tv_yards_order_type.setText(activity.getString(R.string.yards_purchase_piece_qty_label));
            rl_yards_cut_out.setVisibility(View.GONE);
        }else if ("salesRefund".equals(orderType)){
            tv_yards_order_type.setText(activity.getString(R.string.yards_sales_refund_piece_qty_label));
            rl_yards_cut_out.setVisibility(View.GONE);
        }else if ("purchaseRefund".equals(orderType)){
            tv_yards_order_type.setText(activity.getString(R.string.yards_purchase_refund_piece_qty_label));
            rl_yards_cut_out.setVisibility(View.GONE);
        }else if ("requisition".equals(orderType)){
            tv_yards_order_type.setText(activity.getString(R.string.yards_requisition_piece_qty_label));
            tv_yards_price_qty_name.setText(activity.getString(R.string.yards_requisition_qty_label));
            rl_yards_cut.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.title_back_img,R.id.tv_yards_type_normal, R.id.tv_yards_type_multiplication, R.id.tv_yards_type_division,R.id.ll_submit,R.id.et_yards_every_cut})
    public void onClick(View v){
        // A rapid repeat on the same id is dropped before any presenter call.
        if (clickThrottle.isDoubleClick(v.getId())) return;
        // Routes each click to one presenter call: the back image to refreshYards, submit to
        // clearYards, the normal type to notifyListChanged, multiplication to resetSlide, division
        // to prepareYards, and the every-cut field to view_onYardsEveryCut with the clicked view.
        switch (v.getId()) {
            case R.id.title_back_img:
                callback.refreshYards();
                break;
            case R.id.ll_submit:
                callback.clearYards();
                break;
            case R.id.tv_yards_type_normal:
                callback.notifyListChanged();
                break;
            case R.id.tv_yards_type_multiplication:
                callback.resetSlide();
                break;
            case R.id.tv_yards_type_division:
                callback.prepareYards();
                break;
            case R.id.et_yards_every_cut:
                callback.view_onYardsEveryCut(v);
                break;
        }
    }


    public void setPresenter(T presenter) {
        callback = presenter;
    }

    /**
     * Highlights the yards type first, then writes the two totals as given, with no formatting.
     */
    public void showSummary(String sumPieceQty, String sumQty, String strYardsType) {
        setYardsType(strYardsType);
        tv_yards_sum_piece_qty.setText(sumPieceQty);
        tv_yards_sum_qty.setText(sumQty);
    }

    /**
     * The piece quantity uses qtyFormat and the order quantity uses priceFormat. The unit name is
     * written only when isPriceUnitVisible is true, and then detailVO must have a ProdDimUnitVO.
     * When the flag is false, the unit text is left as it was.
     */
    public void showQuantities(BigDecimal pieceQty, BigDecimal orderQty, boolean isPriceUnitVisible, OrderDetailVO detailVO) {
        tv_yards_sales_piece_qty.setText(qtyFormat.format(pieceQty));
        tv_yards_sales_piece_qty_unit.setText(activity.getString(R.string.text_piece_unit));
        tv_yards_price_qty.setText(priceFormat.format(orderQty));

        if (isPriceUnitVisible){
            tv_yards_price_qty_unit.setText(detailVO.getProdDimUnitVO().getUnitName());
        }
    }

    /**
     * All three buttons are first reset to the unselected style. Then "plusOrMinus" selects
     * normal, "times" selects multiplication and "division" selects division. Any other value,
     * including null, leaves none selected.
     */
    public void setYardsType(String strYardsType){
        tv_yards_type_normal.setBackgroundResource(R.drawable.bg_yards_type);
        tv_yards_type_normal.setTextColor(activity.getResources().getColor(R.color.color_333333));
        tv_yards_type_multiplication.setBackgroundResource(R.drawable.bg_yards_type);
        tv_yards_type_multiplication.setTextColor(activity.getResources().getColor(R.color.color_333333));
        tv_yards_type_division.setBackgroundResource(R.drawable.bg_yards_type);
        tv_yards_type_division.setTextColor(activity.getResources().getColor(R.color.color_333333));

        if ("plusOrMinus".equals(strYardsType)){
            tv_yards_type_normal.setBackgroundResource(R.drawable.bg_yards_type_selected);
            tv_yards_type_normal.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
        }else if ("times".equals(strYardsType)){
            tv_yards_type_multiplication.setBackgroundResource(R.drawable.bg_yards_type_selected);
            tv_yards_type_multiplication.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
        }else if ("division".equals(strYardsType)){
            tv_yards_type_division.setBackgroundResource(R.drawable.bg_yards_type_selected);
            tv_yards_type_division.setTextColor(activity.getResources().getColor(R.color.color_ffffff));
        }
    }

    /**
     * productFlags is only stored here. If this runs after onReady, the tag editor keeps the old
     * format.
     */
    public void setFormats(YCDecimalFormat formats, OrderProductFlags productFlags) {
        this.priceFormat = formats;
        this.productFlags = productFlags;
    }

    public void setOrderType(String orderType){
        this.orderType = orderType;
    }

    /**
     * Expects one of the DrawerLayout lock-mode constants.
     */
    public void lockDrawer(int lockMode) {
        drawer_layout.setDrawerLockMode(lockMode);
    }

    public void setYardsTextSize(int yardsTextSize) {
        tag_xima.setYardsTextSize(yardsTextSize);
    }


    public void setSumUnitVisible(boolean visible){
        // GONE frees the unit's layout space instead of leaving a blank gap.
        tv_yards_sum_qty_unit.setVisibility(visible?View.VISIBLE:View.GONE);
    }
    public void setPriceUnitVisible(boolean visible){
        tv_yards_price_qty_unit.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    public void setTagsListener(TagsEditText.TagsListener listener) {
        tag_xima.setTagsListener(listener);
    }

    public List<String> getTags() {
        return tag_xima.getTags();
    }

    public void setTags(String[] tags) {
        tag_xima.setTags(tags);
    }

    /**
     * Varargs overload; a String[] argument resolves to the String[] overload above.
     */
    public void setTags(CharSequence... tags) {
        tag_xima.setTags(tags);
    }

    public void setSlideListener(SlideSwitch.SlideListener slideListener) {
        ss_yards_cut_out.setSlideListener(slideListener);
    }


    /**
     * Moves the cut-out switch to the given state.
     */
    public void setYardsCutOutState(boolean state){
        ss_yards_cut_out.setState(state);
    }

    public void setEveryCutText(String strEveryCut){
        et_yards_every_cut.setText(strEveryCut);
    }
}
