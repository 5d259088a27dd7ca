/*
 * Base fragment for screens. onCreateView runs beforeInitView, inflates the C layout and fills TT_
 * fields from views whose id names start with fc_. onActivityCreated then registers with
 * SignalManager and calls init, so the TT_ views exist before any held signals arrive.
 */
package com.tp.evtezo.controller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tp.evtezo.common.signal.SignalManager;

/**
 * A fragment built from its @C layout: TT_x fields get the views with ids fc_x.
 */
public abstract class FController extends Fragment implements Controller {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        beforeInitView();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(ViewBinder.layoutOf(this), container, false);
        ViewBinder.bind(this, FController.class, view, "fc_");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SignalManager.addSignalListener(this);
        init(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        SignalManager.removeSignalListener(this);
        super.onDestroy();
    }

    @Override
    public void pushController(Class<?> controller) {
        startActivity(new Intent(getActivity(), controller));
    }
}
