package com.tp.evtezo.common.cache;

/**
 * Drops the cached data texts (the lists kept by Preference.set(key, value)).
 */
public class CacheManager {

    public static void clearDataCache() {
        Preference.prefs(Preference.DATA).edit().clear().apply();
    }
}
