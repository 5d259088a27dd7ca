/*
 * Keeps the application context for the library and fills DynamicCode.customViewIdMap with the
 * name and value of every public static int field of the given id class. init must run before
 * Preference or ActionUtils.download call getContext.
 */
package com.tp.evtezo;

import android.content.Context;

import com.tp.evtezo.common.DynamicCode;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Library entry: keeps the application context and learns the view ids by name.
 */
public class Evtezo {

    private static Context context;

    public static void init(Context context, Class idClass) {
        Evtezo.context = context.getApplicationContext();
        for (Field f : idClass.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == int.class) {
                try {
                    DynamicCode.customViewIdMap.put(f.getName(), f.getInt(null));
                } catch (IllegalAccessException e) {
                    // A field that cannot be read stops init instead of leaving the map partly
                    // filled.
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public static Context getContext() {
        return context;
    }
}
