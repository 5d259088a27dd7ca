/*
 * Bridge object for a WebView's JavaScript: a page calls playVideo with a link, and the system's
 * video player opens it.
 */
package com.evtezo.jinchunagtong.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

/**
 * 网页中的视频交给系统播放器播放
 */
public class VideoJSInterface {

    private Context context;

    public VideoJSInterface(Context context) {
        this.context = context;
    }

    /**
     * The name that page scripts use to reach this object.
     */
    public String getInterface() {
        return "VideoJSInterface";
    }

    @JavascriptInterface
    public void playVideo(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        // Needed because the held context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
