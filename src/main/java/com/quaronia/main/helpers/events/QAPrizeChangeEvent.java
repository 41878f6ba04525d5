/*
 * Event carrying a prize value as a plain string, set by its constructor.
 */
package com.quaronia.main.helpers.events;

public class QAPrizeChangeEvent {
    public String prize;

    public QAPrizeChangeEvent(String prize) {
        this.prize = prize;
    }
}
