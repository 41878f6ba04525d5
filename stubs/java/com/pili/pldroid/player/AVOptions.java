// Stand-in for PLDroid player's AVOptions (com.pili.pldroid.player, not served): named player options.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    private final Map<String, Integer> ints = new HashMap<>();

    public void setInteger(String key, int value) {
        ints.put(key, value);
    }

    public int getInteger(String key, int defaultValue) {
        Integer v = ints.get(key);
        return v != null ? v : defaultValue;
    }
}
