/*
 * Lets objects other than activities expose their Activity for ProviderFinder lookups.
 */
package com.zalvania.base.inject.provider;

import android.app.Activity;

/**
 * Activity的持有者
 */
public interface ActivityProvider {
    Activity getActivity();
}
