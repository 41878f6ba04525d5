/*
 * Holds a string-to-count map as given, without copying it, and returns that same map from its
 * getter.
 */
package com.quaronia.main.shop.enumerable;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class CountMap {
    private final HashMap<String, Integer> counts;
    public CountMap(@NonNull HashMap<String, Integer> counts){
        this.counts = counts;
    }

    public HashMap<String, Integer> getCounts() {
        return counts;
    }
}
