/*
 * Turns a JPush custom-message broadcast into a PushMessage with title, text and extra. It sends
 * that message as a signal to the BaseController.PUSH_LISTENER target. Other broadcast actions,
 * and intents without extras, are ignored.
 */
package com.evtezo.jinchunagtong.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.evtezo.jinchunagtong.bean.PushMessage;
import com.evtezo.jinchunagtong.common.BaseController;
import com.tp.evtezo.common.signal.Signal;
import com.tp.evtezo.common.signal.SignalManager;

/**
 * 接收JPush自定义消息，转交给当前页面的推送监听
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The extras are required because all three fields come from the bundle.
        if (bundle == null || !JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) return;
        PushMessage message = new PushMessage();
        message.setTitle(bundle.getString(JPushInterface.EXTRA_TITLE));
        message.setMessage(bundle.getString(JPushInterface.EXTRA_MESSAGE));
        message.setExtra(bundle.getString(JPushInterface.EXTRA_EXTRA));
        SignalManager.sendSignal(new Signal.Bulider().setTarget(BaseController.PUSH_LISTENER).setObjectValue(message).Build());
    }
}
