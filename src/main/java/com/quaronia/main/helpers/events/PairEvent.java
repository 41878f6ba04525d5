/*
 * Holds two Strings, first and second, which the constructor sets together.
 */
package com.quaronia.main.helpers.events;

public class PairEvent {
    public String first;
    public String second;

    public PairEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
