/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.dorbelia.mobile.report.base2;

public class ReportMarker {
}
