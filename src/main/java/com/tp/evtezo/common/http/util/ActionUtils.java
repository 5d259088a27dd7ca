/*
 * Runs backend calls on a shared thread pool and delivers results through callbacks posted to the
 * main thread. request encodes the parameters with JDIParamParser.body, POSTs them as a form, and
 * turns the reply into parsed data or a failure with a message and code. download streams a url
 * into the cache directory and reports progress as it goes. Each callback is skipped if the
 * controller is an Activity that has been destroyed by the time the callback runs.
 */
package com.tp.evtezo.common.http.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tp.evtezo.Evtezo;
import com.tp.evtezo.common.http.parser.JDIParamParser;
import com.tp.evtezo.common.http.parser.ParameterMap;
import com.tp.evtezo.controller.Controller;
import com.tp.evtezo.util.L;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Calls the backend on a background thread and answers on the main thread, unless the calling
 * activity has been destroyed by then.
 */
public class ActionUtils {

    private static final String TAG = "ActionUtils";
    /**
     * Cached pool: each waiting call gets a thread, so calls run in parallel and may finish in any
     * order.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private final Controller controller;

    private ActionUtils(Controller controller) {
        this.controller = controller;
    }

    /**
     * Makes a new helper per call, tied to the controller whose lifetime decides whether callbacks
     * run.
     */
    public static ActionUtils getInstance(Controller controller) {
        return new ActionUtils(controller);
    }

    public interface OnResponse<T> {
        void onSucceed(T data);

        void onFailed(String msg, int code);
    }

    public interface OnFileResponse<T> extends OnResponse<T> {
        void onProgress(float total, float progress);
    }

    /**
     * Parameters come as key, value pairs, and ParameterMap drops a trailing key that has no
     * value.
     */
    public void request(OnResponse callback, Class dataClass, boolean isList, String url, String... parameters) {
        request(callback, dataClass, isList, url, new ParameterMap(parameters));
    }

    public void request(final OnResponse callback, final Class dataClass, final boolean isList, final String url,
                        ParameterMap parameters) {
        // Built on the calling thread, so the request carries the sid as it is at call time.
        final String body = JDIParamParser.body(parameters);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    L.e(TAG, url + " <- " + body);
                    String reply = new String(post(url, body), "UTF-8");
                    L.e(TAG, url + " -> " + reply);
                    // Failure codes: a server failure keeps the server's status, -1 means a
                    // network error, and -2 means a reply that could not be parsed, such as a body
                    // that is not JSON.
                    succeed(callback, JDIParamParser.parse(reply, dataClass, isList));
                } catch (JDIParamParser.Failure f) {
                    fail(callback, f.getMessage(), f.code);
                } catch (IOException e) {
                    fail(callback, "网络连接失败", -1);
                } catch (RuntimeException e) {
                    fail(callback, "数据解析失败", -2);
                }
            }
        });
    }

    public void download(final OnFileResponse<File> callback, final String url) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    // Any status other than 200 ends in the download failure callback.
                    if (c.getResponseCode() != 200) throw new IOException("HTTP " + c.getResponseCode());
                    // This is -1 when the server sends no length, and the progress callback
                    // receives that value unchanged.
                    final float total = c.getContentLength();
                    // The file name comes from the url's hash, so downloading the same url again
                    // overwrites the same file.
                    File file = new File(Evtezo.getContext().getCacheDir(), "download_" + Math.abs(url.hashCode()));
                    InputStream in = c.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int n;
                    long done = 0;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        final float progress = done;
                        // Posts once to the main thread for each chunk read, with the byte count
                        // so far.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (alive()) callback.onProgress(total, progress);
                            }
                        });
                    }
                    out.close();
                    in.close();
                    succeed(callback, file);
                } catch (IOException e) {
                    fail(callback, "下载失败", -1);
                }
            }
        });
    }

    /**
     * Waits up to 15 seconds to connect and 30 seconds to read. A timeout or an HTTP error status
     * makes this throw IOException, which request reports as code -1.
     */
    private static byte[] post(String url, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setConnectTimeout(15000);
        c.setReadTimeout(30000);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = c.getOutputStream();
        out.write(body.getBytes("UTF-8"));
        out.close();
        InputStream in = c.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) bytes.write(buffer, 0, n);
        in.close();
        return bytes.toByteArray();
    }

    /**
     * Only an Activity controller can be found destroyed; any other controller always counts as
     * alive.
     */
    private boolean alive() {
        return !(controller instanceof Activity) || !((Activity) controller).isDestroyed();
    }

    /**
     * Posted so the callback runs on the main thread, where alive is checked when the callback
     * runs, not when the reply arrived.
     */
    private void succeed(final OnResponse callback, final Object data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (alive()) callback.onSucceed(data);
            }
        });
    }

    private void fail(final OnResponse callback, final String msg, final int code) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (alive()) callback.onFailed(msg, code);
            }
        });
    }
}
