package com.evtezo.jinchunagtong.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.api.Api;
import com.evtezo.jinchunagtong.common.BaseController;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.annotation.S;
import com.tp.evtezo.common.signal.Signal;

/**
 * 详情页：标题为信号的action，网页地址为信号的objectValue
 */
@C(Layout = R.layout.c_detail)
public class DetailController extends BaseController {

    private static Signal signal = null;

    @Override
    @S(name = "DetailController")
    public boolean handleSignal(Signal signal) {
        DetailController.signal = signal;
        return true;
    }

    private WebView TT_content;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setToolbar(R.mipmap.ic_arrow_back, signal == null ? "" : signal.action);
        TT_content.getSettings().setJavaScriptEnabled(true);
        TT_content.setWebViewClient(new WebViewClient());
        if (signal != null && signal.objectValue != null) {
            String url = signal.objectValue.toString();
            TT_content.loadUrl(url.startsWith("/") ? Api.BASE_URL + url : url);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TT_content.destroy();
    }
}
