/*
 * Lets a receiver take a request code and result Intent.
 */
package com.dorbelia.mobile.client_supplier.base;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, Intent data);
}
