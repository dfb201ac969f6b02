/*
 * Selects whether ExtendListView inflates a plain or an expandable list layout.
 */
package com.dorbelia.mobile.report.view;

public enum ExtendListType {
    list,
    expandableList
}
