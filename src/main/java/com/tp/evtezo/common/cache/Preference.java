/*
 * Uses two SharedPreferences files. One keeps objects as fastjson text under their class name, so
 * each class holds at most one saved object. The other keeps data texts by key, and CacheManager
 * clears that one. Both need Evtezo.init to have set the context.
 */
package com.tp.evtezo.common.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.tp.evtezo.Evtezo;

/**
 * Saved objects (as JSON, one per class) and cached data texts by key.
 */
public class Preference {

    static final String OBJECTS = "evtezo_objects";
    static final String DATA = "evtezo_data";

    static SharedPreferences prefs(String name) {
        return Evtezo.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static <T> T get(Class<T> cls) {
        String json = prefs(OBJECTS).getString(cls.getName(), null);
        // Returns null when nothing is saved for the class.
        return json == null ? null : JSON.parseObject(json, cls);
    }

    public static void set(Object object) {
        // Keyed by the runtime class, so a subclass instance is stored apart from its parent, and
        // get must ask for that same class.
        prefs(OBJECTS).edit().putString(object.getClass().getName(), JSON.toJSONString(object)).apply();
    }

    public static void remove(Class cls) {
        prefs(OBJECTS).edit().remove(cls.getName()).apply();
    }

    public static String get(String key) {
        return prefs(DATA).getString(key, null);
    }

    public static void set(String key, String value) {
        prefs(DATA).edit().putString(key, value).apply();
    }
}
