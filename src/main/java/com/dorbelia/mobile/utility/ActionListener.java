/*
 * Single callback with no arguments and no result, run when an action happens.
 */
package com.dorbelia.mobile.utility;

public interface ActionListener {
    void onAction();
}
