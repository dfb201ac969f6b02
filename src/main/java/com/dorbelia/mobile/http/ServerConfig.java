/*
 * Returns UrlConfig.getCxfUrl() on every call, so both names give the same base address.
 */
package com.dorbelia.mobile.http;

/**
 * Server address of the REST API (the CXF base, see UrlConfig.getCxfUrl).
 */
public class ServerConfig {

    public static String getBaseUrl() {
        return UrlConfig.getCxfUrl();
    }
}
