package com.tp.evtezo.controller;

import android.os.Bundle;

import com.tp.evtezo.common.signal.SignalListener;

/**
 * A screen: an activity (AController) or a fragment (FController) built from its @C layout.
 */
public interface Controller extends SignalListener {

    /** Runs before the layout is set. */
    void beforeInitView();

    /** Runs once the TT_ views are found and held signals are delivered. */
    void init(Bundle savedInstanceState);

    void pushController(Class<?> controller);
}
