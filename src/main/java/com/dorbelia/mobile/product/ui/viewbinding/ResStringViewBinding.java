/*
 * Looks up a string resource through the activity held by BaseBinding, which must already be set.
 */
package com.dorbelia.mobile.product.ui.viewbinding;

import com.dorbelia.mobile.databinding.BaseBinding;

public class ResStringViewBinding extends BaseBinding {
    public String getStringRes(int id) {
        return this.activity.getResources().getString(id);
    }
}
