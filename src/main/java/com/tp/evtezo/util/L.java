/*
 * Error logging that forwards the tag and message to Log.e; TAG is a shared tag for callers.
 */
package com.tp.evtezo.util;

import android.util.Log;

public class L {
    public static final String TAG = "Evtezo";

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
