package com.evtezo.jinchunagtong.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.common.BaseController;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.common.signal.Signal;
import com.tp.evtezo.common.signal.SignalManager;
import com.tp.evtezo.util.ToastUtil;

/**
 * 扫一扫：交给系统的条码扫描程序
 */
@C(Layout = R.layout.c_scan)
public class ScanController extends BaseController {

    public static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    private static final int REQUEST_SCAN = 1;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setToolbar(R.mipmap.ic_arrow_back, R.string.scan);
        if (savedInstanceState != null) return;
        try {
            startActivityForResult(new Intent(ACTION_SCAN), REQUEST_SCAN);
        } catch (ActivityNotFoundException e) {
            ToastUtil.toast(this, getString(R.string.scan_no_app), Gravity.CENTER);
            popController();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SCAN) return;
        String text = resultCode == RESULT_OK && data != null ? data.getStringExtra("SCAN_RESULT") : null;
        if (text != null && (text.startsWith("http://") || text.startsWith("https://"))) {
            SignalManager.sendSignal(new Signal.Bulider().setTarget("DetailController")
                    .setAction(getString(R.string.scan)).setObjectValue(text).Build());
            pushController(DetailController.class);
        } else if (text != null) {
            ToastUtil.toast(this, text, Gravity.CENTER);
        }
        popController();
    }
}
