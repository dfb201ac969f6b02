/*
 * Passes url and code straight to UrlUtils.fillPlaceholder and returns its result unchanged.
 */
package com.dorbelia.mobile.http;

/**
 * Fills the first {placeholder} of a url (see UrlUtils.fillPlaceholder).
 */
public class UrlFormatter {

    public static String format(String url, String code) {
        return UrlUtils.fillPlaceholder(url, code);
    }
}
