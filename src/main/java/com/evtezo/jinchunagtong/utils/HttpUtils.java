/*
 * Two backend calls whose results reach other screens through signals rather than the caller.
 * getMessageCount parses the unread count and signals MainController, using the count as the
 * action text. getTripInfo stores the trip in AppContext first and then signals both trip pages,
 * so their handlers find the trip when they read it. Both calls send the uid of AppContext's
 * current user.
 */
package com.evtezo.jinchunagtong.utils;

import android.view.Gravity;

import com.evtezo.jinchunagtong.api.Api;
import com.evtezo.jinchunagtong.bean.Trip;
import com.evtezo.jinchunagtong.common.AppContext;
import com.evtezo.jinchunagtong.ui.fc.TripOneController;
import com.tp.evtezo.common.http.util.ActionUtils;
import com.tp.evtezo.common.signal.Signal;
import com.tp.evtezo.common.signal.SignalManager;
import com.tp.evtezo.controller.AController;
import com.tp.evtezo.util.ToastUtil;

public class HttpUtils {

    /**
     * 未读消息数，大于0时通知首页显示角标
     */
    public static void getMessageCount(AController c) {
        ActionUtils.getInstance(c).request(new ActionUtils.OnResponse<String>() {
            @Override
            public void onSucceed(String data) {
                // A reply that is not an integer is dropped without notice, and a count of 0 or
                // less sends no signal.
                int count = 0;
                try {
                    count = Integer.parseInt(data.trim());
                } catch (Exception e) {
                    return;
                }
                if (count > 0) {
                    SignalManager.sendSignal(new Signal.Bulider().setTarget("MainController").setAction(count + "").Build());
                }
            }

            @Override
            public void onFailed(String msg, int code) {
            }
        }, String.class, false, Api.API_URL + Api.MESSAGE_COUNT, "uid", AppContext.getInstance().getCurrentUser().getUid());
    }

    /**
     * 行程信息，保存后通知两个行程页
     */
    public static void getTripInfo(final AController c) {
        ActionUtils.getInstance(c).request(new ActionUtils.OnResponse<Trip>() {
            @Override
            public void onSucceed(Trip trip) {
                // Stored before signalling because the receivers read the trip from AppContext,
                // not from the signal.
                AppContext.getInstance().setTrip(trip);
                SignalManager.sendSignal(new Signal.Bulider().setTarget(TripOneController.TAG).setAction(TripOneController.INIT_VIEW).Build());
                SignalManager.sendSignal(new Signal.Bulider().setTarget("TripTwoController").setAction(TripOneController.INIT_VIEW).Build());
            }

            @Override
            public void onFailed(String msg, int code) {
                // Either the server's msg or ActionUtils' fixed network or parse text.
                ToastUtil.toast(c, msg, Gravity.CENTER);
            }
        }, Trip.class, false, Api.API_URL + Api.GET_TRIP, "uid", AppContext.getInstance().getCurrentUser().getUid());
    }
}
