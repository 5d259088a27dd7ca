/*
 * Builds a plain-text share intent, with the title as subject and the description followed by the
 * link as body, and shows it in a chooser.
 */
package com.evtezo.jinchunagtong.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Shares a link through the platform share sheet.
 */
public class ShareUtil {

    private Context mContext;

    private ShareUtil(Context context) {
        mContext = context;
    }

    public static ShareUtil getInstance(Context context) {
        return new ShareUtil(context);
    }

    public void share(String url, String title, String des, String imagePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, des + " " + url);
        Intent chooser = Intent.createChooser(intent, title);
        // A context that is not an Activity has no task to start into, so the chooser needs
        // NEW_TASK.
        if (!(mContext instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(chooser);
    }
}
