/*
 * Receives the popup's formatted input with its business id and type, or a cancel.
 */
package com.dorbelia.mobile.dialog;

public interface KeyboardCallback {
    void onSubmit(String text, String bizId, int bizType);

    void onCancel();
}
