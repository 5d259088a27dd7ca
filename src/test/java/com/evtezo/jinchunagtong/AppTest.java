/*
 * Base class for Robolectric tests that drive the app's activities against a local BackendServer.
 * Before each test, resetWorld starts the server once per JVM and routes plain HTTP to it through
 * the JVM proxy properties. It also resets the server, empties the app's two preference files,
 * rebuilds AppContext, and clears the session id, signal maps and activity stack. Subclasses then
 * use the helpers in this order: start or next to build screens, waitUntil or idle to let async
 * work land, and login to put a user in AppContext before a screen starts. The helpers depend on
 * the static server, so resetWorld must have run first.
 */
package com.evtezo.jinchunagtong;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.evtezo.jinchunagtong.bean.User;
import com.evtezo.jinchunagtong.common.AppContext;
import com.tp.evtezo.common.http.parser.JDIParamParser;
import com.tp.evtezo.common.signal.SignalManager;
import com.tp.evtezo.util.ActivityManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Runs the app against the backend stand-in, reached through the JVM's proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static, so one server on one port serves every test class in the JVM; it stays null until
     * the first resetWorld.
     */
    protected static BackendServer server;

    @Before
    public void resetWorld() throws Exception {
        // Port 0 lets the OS choose a free port, which server.port() then reports.
        if (server == null) server = BackendServer.start(0);
        // These JVM-wide properties make HttpURLConnection send plain-http requests to this host,
        // so URLs with the app's own host names still reach the local server. Setting the port on
        // every test also undoes a network(false) left by the previous test.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        server.reset();
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so both files are already empty when AppContext.init runs
        // below.
        for (String name : new String[]{"evtezo_objects", "evtezo_data"}) {
            app.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
        }
        // Nulls the private static appContext by reflection before init, so the previous test's
        // object is not left in that field.
        clearStatic(AppContext.class, "appContext");
        AppContext.init(app);
        // Drops any session id from an earlier login, so each test starts without a session.
        JDIParamParser.sid = null;
        ((Map) field(SignalManager.class, "listeners").get(null)).clear();
        ((Map) field(SignalManager.class, "held").get(null)).clear();
        // Empties the app's activity stack so activities built by earlier tests do not carry over.
        ActivityManager.getInstance().popAllActivity();
    }

    /**
     * getDeclaredField only sees fields declared on c itself, and throws NoSuchFieldException if
     * the name changes, which fails setup. setAccessible allows private fields to be read and
     * written.
     */
    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * A null receiver works because the field is static.
     */
    private static void clearStatic(Class<?> c, String name) throws Exception {
        field(c, name).set(null, null);
    }

    /** Points the proxy at the backend stand-in, or at a closed port so that every call fails. */
    protected void network(boolean up) throws IOException {
        // When up is false, a ServerSocket is bound to a free port and closed again, so that port
        // refuses connections and every proxied call fails.
        int port = server.port();
        if (!up) try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /**
     * setup() takes the activity through create, start, resume and visible before returning it.
     */
    protected <T extends Activity> T start(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    /**
     * Takes the next started intent from Robolectric's queue, which removes it. It then builds the
     * named activity with that intent, so the intent's extras reach the new screen.
     */
    protected Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started by " + from.getClass().getSimpleName(), intent);
        try {
            // Needs an explicit intent, because the component gives the class to build.
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Polls for up to 10 s of real time, about 500 passes. Each pass runs due main-looper tasks,
     * so results posted from worker threads get delivered, then checks the condition, then sleeps
     * 20 ms.
     */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // idle() runs only tasks that are already due; it does not move the virtual clock,
            // unlike idle(ms).
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in 10 s");
    }

    /**
     * Moves the paused main looper's virtual clock forward by ms and runs the delayed posts due in
     * that span, with no real sleep.
     */
    protected void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Logs in straight over HTTP, without the login screen, using a fixed password. The request
     * goes through the same proxy, so login fails while network(false) is in effect. The name goes
     * into the form body unencoded.
     */
    protected User login(String name) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(
                "http://www.contest.example/jct/api.php?_R=Modules&_M=JDI&_C=Person&_A=login").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("u=" + name + "&p=123456&deviceNum=test").getBytes("UTF-8"));
        }
        String reply;
        // The \A delimiter makes next() return the whole body as one token.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            reply = s.next();
        }
        // Takes the data object of the JSON reply as the User; a reply without data sets a null
        // user.
        User user = JSON.parseObject(reply).getObject("data", User.class);
        AppContext.getInstance().setCurrentUser(user);
        return user;
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Resolves the id by name at runtime, so tests need no R field. An unknown name gives id 0,
     * and the unchecked cast fails only where the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    protected <V extends View> V view(Activity a, String idName) {
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        return (V) a.findViewById(id);
    }
}
