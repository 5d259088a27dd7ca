/*
 * Waits three seconds after init, then opens MainController if a user is stored or LoginController
 * otherwise, and calls popController after the push in both cases. For a stored user, the user's
 * sid is copied into JDIParamParser.sid before MainController is pushed.
 */
package com.evtezo.jinchunagtong.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.common.AppContext;
import com.evtezo.jinchunagtong.common.BaseController;
import com.tp.evtezo.annotation.C;
import com.tp.evtezo.common.http.parser.JDIParamParser;

@C(Layout = R.layout.c_splash)
public class SplashController extends BaseController {

    private Handler handler;

    private LinearLayout TT_content;

    private static final long SPLASH_DELAY_MILLIS = 3000;

    public SplashController() {
        // A Handler made with no arguments is bound to the looper of the thread that runs this
        // constructor, which is where the delayed Runnable later runs.
        handler = new Handler();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppContext.getInstance().getCurrentUser() != null) {
                    JDIParamParser.sid = AppContext.getInstance().getCurrentUser().getSid();
                    pushController(MainController.class);
                    popController();
                } else {
                    pushController(LoginController.class);
                    popController();
                }
            }
        }, SPLASH_DELAY_MILLIS);
    }
}
