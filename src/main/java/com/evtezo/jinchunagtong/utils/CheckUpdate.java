/*
 * Asks the backend for the newest app version and, when its version code is higher than the
 * installed one, shows a dialog that can open the download link or be put off. check starts the
 * request, and the reply arrives through ActionUtils on the main thread, where the comparison and
 * the dialog happen. A failed request shows nothing.
 */
package com.evtezo.jinchunagtong.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.evtezo.jinchunagtong.R;
import com.evtezo.jinchunagtong.api.Api;
import com.tp.evtezo.common.http.util.ActionUtils;
import com.tp.evtezo.controller.AController;
import com.tp.evtezo.widget.dialog.MaterialDialog;

/**
 * 检查新版本，有新版本时提示下载
 */
public class CheckUpdate {

    /**
     * Query part appended to Api.API_URL for the version call.
     */
    public static final String GET_VERSION = "_R=Modules&_M=JDI&_C=Person&_A=getVersion";

    private final AController controller;
    /*调用方指定的返回页面*/
    private final Class<?> back;

    public CheckUpdate(AController controller, Class<?> back) {
        this.controller = controller;
        this.back = back;
    }

    public void check() {
        ActionUtils.getInstance(controller).request(new ActionUtils.OnResponse<Version>() {
            @Override
            public void onSucceed(Version data) {
                // The check is strictly greater, so an equal server code shows no dialog.
                if (data.versionCode > currentVersionCode()) {
                    showDialog(data);
                }
            }

            @Override
            public void onFailed(String msg, int code) {
            }
        }, Version.class, false, Api.API_URL + GET_VERSION);
    }

    /**
     * Read from the package manager. If the app's own package is not found this returns 0, so any
     * positive server code counts as newer.
     */
    private int currentVersionCode() {
        try {
            return controller.getPackageManager().getPackageInfo(controller.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showDialog(final Version version) {
        final MaterialDialog dialog = new MaterialDialog(controller);
        dialog.setTitle(controller.getString(R.string.update_title) + " " + version.versionName);
        dialog.setMessage(version.des == null ? "" : version.des);
        dialog.setPositiveButton(controller.getString(R.string.update_download), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The url is handed to ACTION_VIEW as it is, so whichever app handles that link
                // opens it.
                controller.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.url)));
            }
        });
        dialog.setNegativeButton(controller.getString(R.string.update_later), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Filled by field name from the reply's data object.
     */
    public static class Version {
        public int versionCode;
        public String versionName;
        public String url;
        public String des;
    }
}
