/*
 * A plain message carrying a target name, an action and three optional payloads, which
 * SignalManager routes by target; the nested Bulider fills one instance through chained setters.
 */
package com.tp.evtezo.common.signal;

public class Signal {
    public String target;
    public String action;
    public String stringValue;
    /**
     * An unset int stays 0, so a receiver can't tell an explicit 0 from no value.
     */
    public int intValue;
    public Object objectValue;

    public static class Bulider {
        private final Signal signal = new Signal();

        public Bulider setTarget(String target) {
            signal.target = target;
            return this;
        }

        public Bulider setAction(String action) {
            signal.action = action;
            return this;
        }

        public Bulider setStringValue(String stringValue) {
            signal.stringValue = stringValue;
            return this;
        }

        public Bulider setIntValue(int intValue) {
            signal.intValue = intValue;
            return this;
        }

        public Bulider setObjectValue(Object objectValue) {
            signal.objectValue = objectValue;
            return this;
        }

        /**
         * Returns the same instance the setters wrote into, so setters called after Build still
         * change that signal.
         */
        public Signal Build() {
            return signal;
        }
    }
}
