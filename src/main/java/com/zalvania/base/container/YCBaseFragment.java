/*
 * Base fragment that, once its view exists, passes the root view and an optional flavor string to
 * FlavorHelper.applyFlavor. Callers store values with putExtra, where the key "FLAVOR" supplies
 * the flavor, or call disableFlavor to skip the step.
 */
package com.zalvania.base.container;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.zalvania.base.util.FlavorHelper;

import java.util.HashMap;
import java.util.Map;

public class YCBaseFragment extends Fragment {

    private Map<String, Object> extras = new HashMap<>();
    private boolean ready, flavorDisabled;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // putExtra and disableFlavor only affect this step if they are called before the view is
        // created.
        if (!flavorDisabled) {
            // A missing key gives a null flavor, and a non-String value under FLAVOR throws
            // ClassCastException at this cast.
            String flavor = extras.containsKey("FLAVOR") ? (String) extras.get("FLAVOR") : null;
            FlavorHelper.applyFlavor(null, (ViewGroup) view, flavor);
        }
    }

    public void markReady() {
        this.ready = true;
    }

    public void disableFlavor() {
        this.flavorDisabled = true;
    }

    public void putExtra(String key, Object value){
        this.extras.put(key, value);
    }

}
