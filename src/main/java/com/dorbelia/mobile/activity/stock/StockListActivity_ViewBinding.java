/*
 * Binds the stock list screen's views to fields of StockListActivity, on top of whatever the base
 * refresh-list binding binds, and clears those fields again on unbind. The constructor lets the
 * base class bind first and then looks up each view by id and type. unbind() works in the reverse
 * order: it clears this class's fields and then hands over to the base class. The held target
 * reference doubles as the "still bound" flag.
 */
package com.dorbelia.mobile.activity.stock;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseRefreshListActivity_ViewBinding;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoView;
import com.dorbelia.mobile.view.SlideView.SlideSelectView;
import com.dorbelia.mobile.view.SlideView.SlideTitleView;

public class StockListActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {
    /**
     * Set to null by unbind(), which is how a second unbind is detected.
     */
    private StockListActivity target;

    @UiThread
    public StockListActivity_ViewBinding(StockListActivity target, View source) {
        // Base bindings are made before this class's own bindings.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class. The quoted text only names the field in that exception's message.
        target.stock_button = Utils.findRequiredViewAsType(source, R.id.stock_spinner, "field 'stock_button'", Button.class);
        target.title_back_img = Utils.findRequiredViewAsType(source, R.id.stocklist_title_back_img, "field 'title_back_img'", LinearLayout.class);
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.stocklist_title_txt, "field 'title_txt'", TextView.class);
        target.slideTitleView = Utils.findRequiredViewAsType(source, com.dorbelia.mobile.R.id.slide_title_view, "field 'slideTitleView'", SlideTitleView.class);
        target.drawer_layout = Utils.findRequiredViewAsType(source, com.dorbelia.mobile.R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
        target.rl_left = Utils.findRequiredViewAsType(source, com.dorbelia.mobile.R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
        target.slideSelectView = Utils.findRequiredViewAsType(source, com.dorbelia.mobile.R.id.slide_view, "field 'slideSelectView'", SlideSelectView.class);
        target.tv_allot = Utils.findRequiredViewAsType(source, com.dorbelia.mobile.R.id.allot, "field 'tv_allot'", TextView.class);
        target.totalInfoView = Utils.findRequiredViewAsType(source, com.dorbelia.mobile.R.id.layout_total_info, "field 'totalInfoView'", TotalInfoView.class);
    }

    @Override
    public void unbind() {
        StockListActivity target = this.target;
        // A second call fails fast instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stock_button = null;
        target.title_back_img = null;
        target.title_txt = null;
        target.slideTitleView = null;
        target.drawer_layout = null;
        target.rl_left = null;
        target.slideSelectView = null;
        target.tv_allot = null;
        target.totalInfoView = null;

        // The base bindings are cleared last, mirroring the constructor, which binds them first.
        super.unbind();
    }
}
