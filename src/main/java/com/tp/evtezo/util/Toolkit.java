/*
 * Returns the platform's ANDROID_ID, or else a dashless random UUID stored once in private
 * preferences.
 */
package com.tp.evtezo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public class Toolkit {

    /** The device's id; where the platform gives none, one made once and kept. */
    public static String getPhoneUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty ANDROID_ID counts as missing.
        if (id != null && id.length() > 0) return id;
        SharedPreferences prefs = context.getSharedPreferences("evtezo_device", Context.MODE_PRIVATE);
        id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            // apply writes to disk in the background, but the value is already in the preferences
            // object, so later calls in the process read it.
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }
}
