package com.tp.evtezo.common;

import java.util.HashMap;
import java.util.Map;

/**
 * View ids by their resource name, filled by Evtezo.init.
 */
public class DynamicCode {
    public static final Map<String, Integer> customViewIdMap = new HashMap<String, Integer>();
}
