/*
 * Returns whatever AppDataCache.getInstance() returns, so this name keeps no cache of its own and
 * reaches the same user and owner data.
 */
package com.dorbelia.mobile.cache;

import com.dorbelia.mobile.cache2.AppDataCache;

/**
 * The user/owner cache under the name some screens use: it is AppDataCache (saveUserToken,
 * saveOwner...).
 */
public class UserCacheManager {

    public static AppDataCache getInstance() {
        return AppDataCache.getInstance();
    }
}
