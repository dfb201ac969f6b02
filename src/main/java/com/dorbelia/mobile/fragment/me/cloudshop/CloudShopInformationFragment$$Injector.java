/*
 * Applies a read-only look to a CloudShopInformationFragment layout when the fragment's
 * uploadImages() check fails. inject receives the target fragment, the view source and a Finder.
 * Every block re-runs target.uploadImages(), which itself calls setReadOnly() on the fragment each
 * time it returns false, and then looks up views by id through the Finder. Each lookup is
 * null-checked before use, so a layout lacking one of these ids skips that view instead of
 * failing. When the check passes, inject changes no views.
 */
package com.dorbelia.mobile.fragment.me.cloudshop;

import android.view.View;

import com.dorbelia.mobile.R;
import com.zalvania.base.binding.Injector;
import com.zalvania.base.inject.finder.Finder;

public class CloudShopInformationFragment$$Injector implements Injector<CloudShopInformationFragment> {

    public CloudShopInformationFragment$$Injector() {

    }

    @Override
    public void inject(final CloudShopInformationFragment target, final Object source, final Finder finder) {


       // The add-address row is hidden here as well, the same change setReadOnly makes to
       // ll_cloud_shop_add_address.
       if (!target.uploadImages() && finder.findView(source, R.id.ll_cloud_shop_add_address) != null) {
            finder.findView(source, R.id.ll_cloud_shop_add_address).setVisibility(View.GONE);
        }

       // Removing plain click listeners and clickability from the logo, the add-address row and
       // the address list keeps taps on those views from reaching the fragment's click handling.
       if (!target.uploadImages() ){
           if (finder.findView(source, R.id.iv_cloud_shop_logo) != null)
       finder.findView(source, R.id.iv_cloud_shop_logo).setOnClickListener(null);


           if (finder.findView(source, R.id.iv_cloud_shop_logo) != null)
               finder.findView(source, R.id.iv_cloud_shop_logo).setClickable(false);
           if (finder.findView(source, R.id.ll_cloud_shop_add_address) != null)
               finder.findView(source, R.id.ll_cloud_shop_add_address).setOnClickListener(null);


           if (finder.findView(source, R.id.ll_cloud_shop_add_address) != null)
               finder.findView(source, R.id.ll_cloud_shop_add_address).setClickable(false);

           if (finder.findView(source, R.id.lv_address) != null)
               finder.findView(source, R.id.lv_address).setOnClickListener(null);


           if (finder.findView(source, R.id.lv_address) != null)
               finder.findView(source, R.id.lv_address).setClickable(false);
       }

       // The three editable texts are recolored with the color_666 resource, resolved through
       // finder.getColor2 against the same source.
       if (!target.uploadImages()){
           if (finder.findTextView(source, R.id.cle_cloud_name) != null)
               finder.findTextView(source, R.id.cle_cloud_name).setTextColor(finder.getColor2(source,R.color.color_666));
           if (finder.findTextView(source, R.id.cle_cloud_contract_name) != null)
               finder.findTextView(source, R.id.cle_cloud_contract_name).setTextColor(finder.getColor2(source,R.color.color_666));
           if (finder.findTextView(source, R.id.cle_cloud_describe) != null)
               finder.findTextView(source, R.id.cle_cloud_describe).setTextColor(finder.getColor2(source,R.color.color_666));

       }


        if (!target.uploadImages()) {


        }

       // These views are disabled on top of the focusability changes setReadOnly makes; the phone
       // field is not in this list, so setReadOnly only makes it non-focusable.
       if (!target.uploadImages()){
           if (finder.findView(source, R.id.iv_cloud_shop_logo) != null)
               finder.findView(source, R.id.iv_cloud_shop_logo).setEnabled(false);
           if (finder.findView(source, R.id.cle_cloud_name) != null)
               finder.findView(source, R.id.cle_cloud_name).setEnabled(false);
           if (finder.findView(source, R.id.cle_cloud_contract_name) != null)
               finder.findView(source, R.id.cle_cloud_contract_name).setEnabled(false);
           if (finder.findView(source, R.id.ll_cloud_shop_add_address) != null)
               finder.findView(source, R.id.ll_cloud_shop_add_address).setEnabled(false);
           if (finder.findView(source, R.id.cle_cloud_describe) != null)
               finder.findView(source, R.id.cle_cloud_describe).setEnabled(false);


       }





    }
}
