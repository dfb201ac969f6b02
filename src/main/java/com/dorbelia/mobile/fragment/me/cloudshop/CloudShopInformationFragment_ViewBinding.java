/*
 * Binds the views of a cloud-shop information layout into the target fragment's fields and sends
 * clicks on the logo image and the add-address row to the fragment's onClick. The constructor
 * looks up each view by id in the source view and casts it to the field's type; a missing view
 * makes the lookup throw instead of leaving a null field. It keeps the two clickable views so that
 * unbind can detach their listeners. unbind may run only once per binding, because a second call
 * throws.
 */
package com.dorbelia.mobile.fragment.me.cloudshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CursorLocationEdit;

public class CloudShopInformationFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as "already released" and
     * refuses to run again.
     */
    private CloudShopInformationFragment target;

    /**
     * Held only so unbind can remove the click listener; no other code reads it.
     */
    private View viewCloudShopLogo;

    private View viewAddAddress;

    @UiThread
    public CloudShopInformationFragment_ViewBinding(final CloudShopInformationFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method, so a failed lookup reports which
        // binding needed the view.
        view = Utils.findRequiredView(source, R.id.iv_cloud_shop_logo, "field 'iv_cloud_shop_logo' and method 'onClick'");
        target.iv_cloud_shop_logo = Utils.castView(view, R.id.iv_cloud_shop_logo, "field 'iv_cloud_shop_logo'", ImageView.class);
        viewCloudShopLogo = view;
        // Butter Knife's debouncing listener drops extra clicks that arrive in quick succession
        // before it forwards one to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views get fields only and no listener, so unbind needs nothing more than to null
        // them.
        target.cle_cloud_name = Utils.findRequiredViewAsType(source, R.id.cle_cloud_name, "field 'cle_cloud_name'", CursorLocationEdit.class);
        target.cle_cloud_contract_name = Utils.findRequiredViewAsType(source, R.id.cle_cloud_contract_name, "field 'cle_cloud_contract_name'", CursorLocationEdit.class);
        target.cle_cloud_shop_phone = Utils.findRequiredViewAsType(source, R.id.cle_cloud_shop_phone, "field 'cle_cloud_shop_phone'", CursorLocationEdit.class);
        view = Utils.findRequiredView(source, R.id.ll_cloud_shop_add_address, "field 'll_cloud_shop_add_address' and method 'onClick'");
        target.ll_cloud_shop_add_address = Utils.castView(view, R.id.ll_cloud_shop_add_address, "field 'll_cloud_shop_add_address'", LinearLayout.class);
        viewAddAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lv_address = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lv_address'", ListView.class);
        target.cle_cloud_describe = Utils.findRequiredViewAsType(source, R.id.cle_cloud_describe, "field 'cle_cloud_describe'", EditText.class);
        target.tv_address_count = Utils.findRequiredViewAsType(source, R.id.tv_address_count, "field 'tv_address_count'", TextView.class);
        target.sv_view = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'sv_view'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is nulled first, so any second unbind call
        // fails the null check and throws IllegalStateException.
        CloudShopInformationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_cloud_shop_logo = null;
        target.cle_cloud_name = null;
        target.cle_cloud_contract_name = null;
        target.cle_cloud_shop_phone = null;
        target.ll_cloud_shop_add_address = null;
        target.lv_address = null;
        target.cle_cloud_describe = null;
        target.tv_address_count = null;
        target.sv_view = null;

        // The anonymous listeners capture the fragment, so clearing them stops the views from
        // keeping the unbound fragment reachable.
        viewCloudShopLogo.setOnClickListener(null);
        viewCloudShopLogo = null;
        viewAddAddress.setOnClickListener(null);
        viewAddAddress = null;
    }
}
