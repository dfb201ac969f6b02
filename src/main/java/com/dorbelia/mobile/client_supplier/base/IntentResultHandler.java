package com.dorbelia.mobile.client_supplier.base;

import android.content.Intent;

public interface IntentResultHandler {
    /**
     * Handles a returned Intent and passes any outcome to the given listener.
     */
    void handleResult(Intent data, ActivityResultListener resultListener);
}
