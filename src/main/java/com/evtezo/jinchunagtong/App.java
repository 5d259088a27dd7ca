/*
 * Application subclass that runs once per process: it keeps itself in a static field for
 * getInstance, initialises the Evtezo library with R.id.class and AppContext, then starts JPush.
 * When AppContext already has a current user, it registers a push alias made of the phone's unique
 * id, an underscore and the user's uid.
 */
package com.evtezo.jinchunagtong;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.evtezo.jinchunagtong.common.AppContext;
import com.tp.evtezo.Evtezo;
import com.tp.evtezo.util.L;
import com.tp.evtezo.util.Toolkit;

import java.util.Set;

public class App extends Application {

    private static App mApp;

    @Override public void onCreate() {
        super.onCreate();
        mApp = this;
        Evtezo.init(this, R.id.class);
        AppContext.init(this);
        initPush();
    }

    public static App getInstance() {
        return mApp;
    }

    private void initPush() {
        JPushInterface.setDebugMode(true); 	//设置开启日志,发布时请关闭日志
        JPushInterface.init(this);    		// 初始化 JPush

        if (AppContext.getInstance().getCurrentUser() != null) {
            final String tag = "" + Toolkit.getPhoneUniqueId(this) + "_" + AppContext.getInstance().getCurrentUser().getUid();
            JPushInterface.setAlias(this, tag, new TagAliasCallback() {
                @Override public void gotResult(int i, String s, Set<String> set) {
                    // A nonzero result code retries the alias once with no callback, so a second
                    // failure is neither retried nor logged.
                    if (i != 0) JPushInterface.setAlias(mApp, tag, null);
                    L.e("APP", "i " + i);
                    L.e("APP", "s " + s);
                }
            });
        }
    }
}
