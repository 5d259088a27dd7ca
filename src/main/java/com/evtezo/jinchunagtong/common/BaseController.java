/*
 * Base class for the app's activity screens. init registers the screen with ActivityManager and
 * subscribes a push listener to SignalManager. onDestroy unsubscribes the listener, and
 * popController removes the screen from ActivityManager. onPause and onResume are forwarded to
 * JPushInterface, with onResume restarting stopped push first. The listener reads a push message's
 * extra JSON. Type 4 shows a message's detail screen, type 3 starts an update check, and other
 * types are ignored.
 */
package com.evtezo.jinchunagtong.common;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import cn.jpush.android.api.JPushInterface;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.bean.PushMessage;
import com.evtezo.jinchunagtong.ui.MainController;
import com.evtezo.jinchunagtong.ui.MessageDetailController;
import com.evtezo.jinchunagtong.utils.CheckUpdate;
import com.tp.evtezo.annotation.S;
import com.tp.evtezo.common.signal.Signal;
import com.tp.evtezo.common.signal.SignalListener;
import com.tp.evtezo.common.signal.SignalManager;
import com.tp.evtezo.controller.AController;
import com.tp.evtezo.util.ActivityManager;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseController extends AController {

    /**
     * Signal name the listener's handleSignal is annotated with; senders of push signals must use
     * the same name.
     */
    public static final String PUSH_LISTENER="pushListener";

    public Toolbar toolbar;

    /**
     * One listener per screen; the same instance must be handed to removeSignalListener in
     * onDestroy, so it is kept in a field.
     */
    private SignalListener jPushListener = new JPushListener();

    /**
     * Returns true for every signal; subclasses override this to react to signals.
     */
    @Override
    public boolean handleSignal(Signal signal) {
        return true;
    }

    @Override
    public void beforeInitView() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        ActivityManager.getInstance().pushActivity(this);
        SignalManager.addSignalListener(jPushListener);
    }

    /**
     * Needs a layout with an R.id.toolbar view, or the cast result is null and the next line
     * throws. An icon id of 0 removes the navigation icon, and a title id of 0 gives an empty
     * title.
     */
    public void setToolbar(int ico, int title) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.icons));
        toolbar.setBackgroundResource(R.color.primary);
        toolbar.setNavigationIcon(ico == 0 ? null : getResources().getDrawable(ico));
        toolbar.setTitle(title == 0 ? "" : getString(title));
        setSupportActionBar(toolbar);
    }

    /**
     * Same as the int version, except that a null title string becomes an empty title.
     */
    public void setToolbar(int ico, String title) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.icons));
        toolbar.setBackgroundResource(R.color.primary);
        toolbar.setNavigationIcon(ico == 0 ? null : getResources().getDrawable(ico));
        toolbar.setTitle(title == null ? "" : title);
        setSupportActionBar(toolbar);
    }

    /**
     * Removes the screen from ActivityManager's list before the superclass closes it, so the list
     * does not keep a closed screen.
     */
    @Override
    public void popController() {
        ActivityManager.getInstance().popActivity(this);
        super.popController();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Push is resumed first if it was stopped, so JPushInterface.onResume runs with push
        // active again.
        if(JPushInterface.isPushStopped(this)){
            JPushInterface.resumePush(this);
        }
        JPushInterface.onResume(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SignalManager.removeSignalListener(jPushListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen; the item still falls through to super, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            popController();
        }
        return super.onOptionsItemSelected(item);
    }

    private class JPushListener implements SignalListener {

        @S(name = PUSH_LISTENER)
        @Override
        public boolean handleSignal(Signal signal) {
            // Assumes every signal this listener receives carries a PushMessage; any other object
            // throws ClassCastException.
            PushMessage pushMessage = (PushMessage) signal.objectValue;
            if (pushMessage.getExtra() != null) {
                String jsonStr = pushMessage.getExtra();
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    // A missing "type" or "content" key throws JSONException. It is caught and
                    // printed, so the push is then ignored.
                    if (json.getInt("type") == 4) {
                        // For type 4, "content" is sent as the action to MessageDetail and -1 is
                        // sent to MessageController. Only then is MessageDetailController opened,
                        // so both signals are sent before the screen starts.
                        SignalManager.sendSignal(new Signal.Bulider()
                                .setTarget("MessageDetail")
                                .setAction(json.getString("content"))
                                .Build());
                        SignalManager.sendSignal(new Signal.Bulider()
                                .setTarget("MessageController")
                                .setIntValue(-1)
                                .Build());
                        pushController(MessageDetailController.class);
                    }else if(json.getInt("type") == 3){
                        // Type 3 starts an update check with this screen as context and
                        // MainController as the class passed to CheckUpdate.
                        CheckUpdate checkUpdate=new CheckUpdate(BaseController.this,MainController.class);
                        checkUpdate.check();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    }
}
