package com.dorbelia.mobile.http;

/**
 * Older name of UrlUtils, kept for the callers that use it.
 */
public class UrlUtil extends UrlUtils {
}
