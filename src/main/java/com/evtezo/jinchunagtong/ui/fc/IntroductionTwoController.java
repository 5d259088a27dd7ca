/*
 * Shows one fixed external article in a WebView with JavaScript enabled and UTF-8 as the default
 * text encoding. A VideoJSInterface bridge is registered under the name that object supplies. The
 * WebView's resume, pause and destroy calls follow this controller's own lifecycle callbacks.
 */
package com.evtezo.jinchunagtong.ui.fc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.common.BaseFController;
import com.evtezo.jinchunagtong.utils.VideoJSInterface;
import com.tp.evtezo.annotation.C;

@C(Layout = R.layout.fc_introduction_two)
public class IntroductionTwoController extends BaseFController{
    private WebView TT_content;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView("http://mp.weixin.qq.com/s?__biz=MzA3MjU4MDUyMA==&mid=208155278&idx=1&sn=be2ac0e84948e18f42d38d26e2adb106&scene=1&srcid=0909ZxrXkthZU9py4hmCZoOO#rd");
    }

    /**
     * Settings and the JavaScript bridge are applied before loadUrl, so the first page load
     * already runs with them.
     */
    private void initView(String data){
        WebViewSetting();
        TT_content.loadUrl(data);
    }

    @JavascriptInterface
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void WebViewSetting(){
        TT_content.getSettings().setJavaScriptEnabled(true);
        TT_content.getSettings().setDefaultTextEncodingName("utf-8");
        VideoJSInterface vi = new VideoJSInterface(getActivity());
        // The bridge name comes from vi.getInterface(), so page scripts must call the object by
        // that same name.
        TT_content.addJavascriptInterface(vi, vi.getInterface());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy, and no WebView calls may follow this
        // one.
        TT_content.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView is resumed and paused after the matching super call, so it tracks the
        // controller's visibility.
        TT_content.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        TT_content.onPause();
    }
}
