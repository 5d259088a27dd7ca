/*
 * Tests launch routing and the signal bus under Robolectric, using helpers inherited from AppTest
 * such as start, idle, next, login and view. The splash screen goes to login or main depending on
 * whether a user is saved. A signal goes to one listener chosen by the name in its @S annotation.
 * A signal sent before its screen exists still reaches that screen when it starts.
 */
package com.evtezo.jinchunagtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.evtezo.jinchunagtong.bean.Trip;
import com.evtezo.jinchunagtong.bean.User;
import com.evtezo.jinchunagtong.common.AppContext;
import com.evtezo.jinchunagtong.ui.LoginController;
import com.evtezo.jinchunagtong.ui.MainController;
import com.evtezo.jinchunagtong.ui.SplashController;
import com.evtezo.jinchunagtong.ui.XiugaiController;
import com.tp.evtezo.annotation.S;
import com.tp.evtezo.common.http.parser.JDIParamParser;
import com.tp.evtezo.common.signal.Signal;
import com.tp.evtezo.common.signal.SignalListener;
import com.tp.evtezo.common.signal.SignalManager;

import org.junit.Test;

import java.lang.reflect.Field;

public class LaunchAndCoreTest extends AppTest {

    @Test
    public void launchWithoutUserOpensLoginAfterTheDelay() {
        SplashController splash = start(SplashController.class);
        // Splitting 3100 ms of idle time into 2900 and 200 pins the splash delay between those
        // marks: finishing too early fails the first assert, and not moving on by 3100 fails the
        // next one.
        idle(2900);
        assertTrue(!splash.isFinishing());
        idle(200);
        assertTrue(next(splash) instanceof LoginController);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchWithSavedUserOpensMain() throws Exception {
        User user = login("admin");
        // Nulling the static appContext field, calling init again and clearing JDIParamParser.sid
        // removes what login left in memory, so the final assert shows the splash itself restoring
        // the sid of the saved user.
        Field f = AppContext.class.getDeclaredField("appContext");
        f.setAccessible(true);
        f.set(null, null);
        AppContext.init(App.getInstance());
        JDIParamParser.sid = null;

        SplashController splash = start(SplashController.class);
        idle(3000);
        assertTrue(next(splash) instanceof MainController);
        assertEquals(user.getSid(), JDIParamParser.sid);
    }

    static class Named implements SignalListener {
        Signal got;

        @S(name = "Named")
        @Override
        public boolean handleSignal(Signal signal) {
            got = signal;
            return true;
        }
    }

    @Test
    public void signalReachesTheNewestLiveListenerOfItsName() {
        // Both listeners register under the same name, yet only newer gets the first signal; after
        // newer is removed, the second signal goes to older while newer still holds the first, so
        // delivery picks the most recently added live listener.
        Named older = new Named(), newer = new Named();
        SignalManager.addSignalListener(older);
        SignalManager.addSignalListener(newer);
        Signal first = new Signal.Bulider().setTarget("Named").setIntValue(1).Build();
        SignalManager.sendSignal(first);
        assertSame(first, newer.got);
        assertEquals(null, older.got);

        SignalManager.removeSignalListener(newer);
        Signal second = new Signal.Bulider().setTarget("Named").setIntValue(2).Build();
        SignalManager.sendSignal(second);
        assertSame(second, older.got);
        assertSame(first, newer.got);
    }

    @Test
    public void heldSignalReachesItsScreenBeforeInitAndViewsAreBound() throws Exception {
        login("admin");
        Trip trip = new Trip();
        trip.setTransportNum("G123");
        trip.setPeopleNum("3");
        trip.setTransport(2);
        // No XiugaiController exists yet when this is sent; the filled ui_checi and ui_count
        // fields after start show the held Trip was delivered to the new screen and used for its
        // form.
        SignalManager.sendSignal(new Signal.Bulider().setTarget("XiugaiController").setObjectValue(trip).Build());

        Activity edit = start(XiugaiController.class);
        EditText checi = view(edit, "ui_checi");
        assertEquals("G123", checi.getText().toString());
        assertEquals("3", ((EditText) view(edit, "ui_count")).getText().toString());
    }
}
