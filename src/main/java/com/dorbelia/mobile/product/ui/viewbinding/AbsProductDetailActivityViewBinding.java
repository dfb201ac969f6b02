/*
 * Controls the title bar and bottom action buttons of the product detail screen and forwards their
 * clicks to a DetailListener. configure sets the detail flag and the sub-type, and it must come
 * before onReady, which sets the title from them and attaches the click handlers. setMode and
 * setPermissions both recompute button visibility, which waits until permissions are known, so
 * either may be called first. Switching between the detail and group tabs restyles the two tab
 * labels and tells the listener.
 */
package com.dorbelia.mobile.product.ui.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.product.model.ProdDisplayConfig;
import com.dorbelia.mobile.utility.CallThrottle;

public class AbsProductDetailActivityViewBinding extends ResStringViewBinding implements View.OnClickListener {
    @BindView(R.id.ig_print)            ImageView ig_print;
    @BindView(R.id.ig_add)              ImageView ig_add;
    @BindView(R.id.tv_title)            TextView tv_title;
    @BindView(R.id.tv_product_copy)     TextView tv_product_copy;
    @BindView(R.id.tv_prod_detail)      TextView tv_prod_detail;
    @BindView(R.id.tv_prod_group)       TextView tv_prod_group;
    @BindView(R.id.tv_commit)           TextView tv_commit;
    @BindView(R.id.ll_back_img)         LinearLayout ll_back_img;
    @BindView(R.id.ll_bottom_operate)   LinearLayout ll_bottom_operate;
    @BindView(R.id.ll_switch_title)     LinearLayout ll_switch_title;

    private CallThrottle clickFilter = new CallThrottle();
    private String subType = "";

    private boolean detailMode;
    private DetailListener listener;
    private ProdDisplayConfig permissions;
    /**
     * Only 11 and 12 are acted on; at the default 0, neither the copy text nor the button
     * visibility changes.
     */
    private int mode;

    private AbsProductDetailActivityViewBinding(DetailListener listener) {
        this.listener = listener;
    }

    public static AbsProductDetailActivityViewBinding newInstance(DetailListener listener) {
        return new AbsProductDetailActivityViewBinding(listener);
    }

    public int getLayoutId() {
        return R.layout.activity_frag_prod_detail;
    }

    public AbsProductDetailActivityViewBinding configure(boolean detailMode, String subType) {
        this.detailMode = detailMode;
        this.subType = subType;
        return this;
    }

    @Override
    public void onReady() {
        updateTitle();

        this.tv_prod_detail.setOnClickListener(this);
        this.tv_prod_group.setOnClickListener(this);
        this.ig_print.setOnClickListener(this);
        this.tv_commit.setOnClickListener(this);
        this.ig_add.setOnClickListener(this);
        this.tv_product_copy.setOnClickListener(this);
        this.ll_back_img.setOnClickListener(this);
    }

    public void setMode(int mode) {
        this.mode = mode;

        updateCopyButton();
        updateButtonVisibility();
    }

    public void setPermissions(ProdDisplayConfig permissions) {
        this.permissions = permissions;

        updateButtonVisibility();
    }

    private void updateCopyButton() {
        // Mode 11 keeps print and copy-create in detail mode and the create layout otherwise; mode
        // 12 always forces the create layout, with print hidden and the copy button reading
        // cancel.
        if (mode == 11) {
            applyCreateMode(detailMode);
        } else if (mode == 12) {
            applyCreateMode(false);
        }
    }

    private void updateButtonVisibility() {
        // Skipped until setPermissions supplies a config.
        if (this.permissions != null) {
            if (mode == 11) {
                ig_add.setVisibility(View.GONE);
                ll_bottom_operate.setVisibility(View.VISIBLE);
                // Mode 11 hides the add icon and shows the bottom bar. The copy button follows
                // copyAllowed, and commit follows isShowSpec in detail mode or isShowItemName
                // otherwise.
                tv_product_copy.setVisibility(permissions.copyAllowed ? View.VISIBLE : View.GONE);

                if (detailMode) {
                    tv_commit.setVisibility(permissions.isShowSpec() ? View.VISIBLE : View.GONE);
                } else {
                    tv_commit.setVisibility(permissions.isShowItemName() ? View.VISIBLE : View.GONE);
                }
            } else if (mode == 12) {
                // Mode 12 hides the bottom bar; the add icon set visible here is then overridden
                // by isShowSku, or by isShowSku or isShowColor outside detail mode.
                ig_add.setVisibility(View.VISIBLE);
                ll_bottom_operate.setVisibility(View.GONE);

                if (detailMode) {
                    ig_add.setVisibility(permissions.isShowSku() ? View.VISIBLE : View.GONE);
                } else {
                    ig_add.setVisibility(permissions.isShowSku() || permissions.isShowColor() ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The switch runs only when clickFilter.isAllowed returns false for the clicked view id.
        if (!clickFilter.isAllowed(v.getId())) {
            switch (v.getId()) {
                case R.id.ll_back_img: {
                    listener.onBack();
                    break;
                }
                case R.id.tv_prod_detail:
                    // Each tab case gives the other tab the white-text style, highlights its own
                    // label in blue, then notifies the listener.
                    tv_prod_group.setTextColor(activity.getResources().getColor(R.color.white_font_bg));
                    tv_prod_group.setBackgroundResource(R.drawable.prod_right_click_button);
                    tv_prod_detail.setTextColor(activity.getResources().getColor(R.color.blue_word));
                    tv_prod_detail.setBackground(activity.getResources().getDrawable(R.drawable.left_button_null_click_white_shape));
                    listener.refreshYards();
                    break;
                case R.id.tv_prod_group:
                    tv_prod_detail.setTextColor(activity.getResources().getColor(R.color.white_font_bg));
                    tv_prod_detail.setBackgroundResource(R.drawable.prod_left_click_button);
                    tv_prod_group.setTextColor(activity.getResources().getColor(R.color.blue_word));
                    tv_prod_group.setBackground(activity.getResources().getDrawable(R.drawable.right_button_null_click_white_shape));
                    listener.onProdGroupSelected();
                    break;
                case R.id.ig_print: {
                    listener.onPrint();
                    break;
                }
                case R.id.ig_add: {
                    listener.onAdd();
                    break;
                }
                case R.id.tv_product_copy: {
                    // The copy button doubles as cancel. In detail mode its current text decides:
                    // after applyCreateMode(false) sets it to the cancel string a tap goes back,
                    // otherwise it copies. Outside detail mode it always goes back.
                    if (detailMode) {
                        if (activity.getString(R.string.cancel).equals(getCopyButtonText())) {
                            listener.onBack();
                        } else {
                            listener.onCopy();
                        }
                    } else {
                        listener.onBack();
                    }

                    break;
                }
                case R.id.tv_commit: {
                    // Commit and the add icon both lead to onAdd.
                    listener.onAdd();
                    break;
                }
                default:
                    break;
            }
        }
    }

    public String getCopyButtonText() {
        // Trimmed so surrounding whitespace does not break the comparison with the cancel string.
        return tv_product_copy.getText().toString().trim();
    }

    public void updateTitle() {
        String title;

        // Detail mode wins; otherwise subType "Sub" selects the add-sub title, and anything else,
        // null included, selects the plain add title.
        if (detailMode) {
            title = activity.getString(R.string.product_detail);
        } else {
            if ("Sub".equals(subType)) {
                title = activity.getString(R.string.product_add_sub);
            } else {
                title = activity.getString(R.string.product_add);
            }
        }

        tv_title.setText(title);
    }

    public void updateTitleVisibility(boolean isProdDetail) {
        // Exactly one of the title and the tab switch shows: sub products always show the title,
        // and others show the switch when isProdDetail is true and the title otherwise.
        tv_title.setVisibility((!isSubProduct() && isProdDetail) ? View.GONE : View.VISIBLE);
        ll_switch_title.setVisibility((isSubProduct() || !isProdDetail) ? View.GONE : View.VISIBLE);
    }

    private boolean isSubProduct() {
        return "Sub".equals(subType);
    }

    /**
     * The parameter shadows the field: true shows print and labels the copy button copy-create,
     * false hides print and labels it cancel.
     */
    public void applyCreateMode(boolean detailMode) {
        ig_print.setVisibility(detailMode ? View.VISIBLE : View.GONE);
        tv_product_copy.setText(detailMode ? activity.getString(R.string.copy_create) : activity.getString(R.string.cancel));
    }

    public interface DetailListener {
        void refreshYards();

        void onProdGroupSelected();

        void onBack();

        void onPrint();

        void onAdd();

        void onCopy();
    }
}
