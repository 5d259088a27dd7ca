package com.tp.evtezo.common.http.parser;

import java.util.LinkedHashMap;

/**
 * Request parameters in their order, built from key, value pairs.
 */
public class ParameterMap extends LinkedHashMap<String, String> {

    public ParameterMap(String... keyValues) {
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            put(keyValues[i], keyValues[i + 1]);
        }
    }
}
