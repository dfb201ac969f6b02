/*
 * Purchase-side variant of PaymentDelinquentBaseFragment: it only sets businessType to "purchase"
 * and leaves building the view to the base class.
 */
package com.dorbelia.mobile.fragment.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PurchaseDelinquentFragment extends PaymentDelinquentBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is in place while the base class's onCreate runs.
        businessType = "purchase";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Returns a new instance with no arguments bundle.
     */
    public static PurchaseDelinquentFragment scrollToSavedPosition() {
        PurchaseDelinquentFragment fragment = new PurchaseDelinquentFragment();
        return fragment;
    }


}
