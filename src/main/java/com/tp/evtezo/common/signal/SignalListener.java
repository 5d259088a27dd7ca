/*
 * Receives signals routed by SignalManager, which ignores the boolean returned.
 */
package com.tp.evtezo.common.signal;

public interface SignalListener {
    boolean handleSignal(Signal signal);
}
