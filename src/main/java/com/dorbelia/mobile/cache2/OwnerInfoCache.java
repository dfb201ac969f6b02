/*
 * Returns AppDataCache.getInstance() on each call and holds no state of its own.
 */
package com.dorbelia.mobile.cache2;

/**
 * The logged-in owner's cached data, under the name some screens use: it is AppDataCache.
 */
public class OwnerInfoCache {

    public static AppDataCache getInstance() {
        return AppDataCache.getInstance();
    }
}
