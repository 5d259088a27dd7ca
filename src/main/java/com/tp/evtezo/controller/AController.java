/*
 * Base activity for screens. onCreate runs beforeInitView, sets the layout from the class's C
 * annotation, fills TT_ fields with views whose id names start with ui_, registers with
 * SignalManager and then calls init. onDestroy unregisters and dismisses any wait dialog.
 */
package com.tp.evtezo.controller;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tp.evtezo.common.signal.SignalManager;

/**
 * An activity built from its @C layout: TT_x fields get the views with ids ui_x.
 */
public abstract class AController extends AppCompatActivity implements Controller {

    private ProgressDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeInitView();
        setContentView(ViewBinder.layoutOf(this));
        // Binding must follow setContentView so findViewById sees the layout; only fields of
        // subclasses below AController are bound.
        ViewBinder.bind(this, AController.class, getWindow().getDecorView(), "ui_");
        SignalManager.addSignalListener(this);
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        SignalManager.removeSignalListener(this);
        hideWaitDialog();
        super.onDestroy();
    }

    @Override
    public void pushController(Class<?> controller) {
        startActivity(new Intent(this, controller));
    }

    public void popController() {
        finish();
    }

    public void showWaitDialog(String message, boolean cancelable) {
        // Dismissing the earlier dialog first means at most one is held at a time.
        hideWaitDialog();
        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage(message);
        waitDialog.setCancelable(cancelable);
        waitDialog.show();
    }

    public void hideWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }
}
