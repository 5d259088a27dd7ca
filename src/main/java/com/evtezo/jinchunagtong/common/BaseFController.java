/*
 * Base class for fragment screens. Its hooks do nothing, and handleSignal returns true for every
 * signal; subclasses override these to add behaviour.
 */
package com.evtezo.jinchunagtong.common;

import android.os.Bundle;

import com.tp.evtezo.common.signal.Signal;
import com.tp.evtezo.controller.FController;

public class BaseFController extends FController {
    @Override
    public boolean handleSignal(Signal signal) {
        return true;
    }

    @Override
    public void beforeInitView() {
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }


}
