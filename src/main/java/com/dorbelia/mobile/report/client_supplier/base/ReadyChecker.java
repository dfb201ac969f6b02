/*
 * Declares one boolean query, isReady, that implementers answer on demand.
 */
package com.dorbelia.mobile.report.client_supplier.base;

public interface ReadyChecker {
    boolean isReady();
}
