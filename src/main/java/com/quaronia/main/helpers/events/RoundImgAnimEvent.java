/*
 * Event carrying a single int progress value, set by its constructor.
 */
package com.quaronia.main.helpers.events;

public class RoundImgAnimEvent{
    public int progress;

    public RoundImgAnimEvent(int progress){
        this.progress = progress;
    }



}
