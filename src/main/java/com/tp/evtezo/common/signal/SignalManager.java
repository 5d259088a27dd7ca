/*
 * Routes signals to listeners by a name, which is the name() of the S annotation on each
 * listener's handleSignal method. sendSignal hands a signal to the last-registered listener under
 * its target, or queues it if none is registered. addSignalListener moves the listener to the end
 * of its name's list, then delivers every signal queued for that name in send order. Both maps are
 * static, so this state is shared across the whole process.
 */
package com.tp.evtezo.common.signal;

import com.tp.evtezo.annotation.S;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Delivers a signal to the newest live listener named by its target; a signal whose target is not
 * registered yet is held until a listener of that name registers.
 */
public class SignalManager {

    /**
     * Per name, listeners in registration order; only the last entry receives signals.
     */
    private static final Map<String, List<SignalListener>> listeners = new HashMap<String, List<SignalListener>>();
    /**
     * Signals sent while no listener was registered under their target, kept in send order.
     */
    private static final Map<String, List<Signal>> held = new HashMap<String, List<Signal>>();

    public static void sendSignal(Signal signal) {
        List<SignalListener> named = listeners.get(signal.target);
        if (named != null && !named.isEmpty()) {
            // Only the newest listener is called; older ones under the same name receive nothing.
            named.get(named.size() - 1).handleSignal(signal);
            return;
        }
        List<Signal> waiting = held.get(signal.target);
        if (waiting == null) {
            waiting = new ArrayList<Signal>();
            held.put(signal.target, waiting);
        }
        waiting.add(signal);
    }

    public static void addSignalListener(SignalListener listener) {
        String name = nameOf(listener);
        if (name == null) return;
        List<SignalListener> named = listeners.get(name);
        if (named == null) {
            named = new ArrayList<SignalListener>();
            listeners.put(name, named);
        }
        // Removing first keeps one entry per listener and makes a re-registered listener the
        // newest.
        named.remove(listener);
        named.add(listener);
        // The queue is taken out of the map before delivery, so it is drained once, and signals
        // sent during delivery go straight to the now-registered listener.
        List<Signal> waiting = held.remove(name);
        if (waiting != null) {
            for (Signal signal : waiting) listener.handleSignal(signal);
        }
    }

    public static void removeSignalListener(SignalListener listener) {
        // A listener with no name was never added, so the lookup finds no list and nothing
        // happens.
        List<SignalListener> named = listeners.get(nameOf(listener));
        if (named != null) named.remove(listener);
    }

    private static String nameOf(SignalListener listener) {
        try {
            // getMethod finds the public handleSignal(Signal) of the runtime class, so the
            // annotation must be on the implementation found there; with no annotation the result
            // is null and the listener is never registered.
            S s = listener.getClass().getMethod("handleSignal", Signal.class).getAnnotation(S.class);
            return s == null ? null : s.name();
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
