/*
 * Carries no data; only its type distinguishes it from other signals.
 */
package com.quaronia.main.helpers.events;

/***
 *  录制直播的相关事件
 *
 */
public class LiveRecordEvent {

    public LiveRecordEvent() {
    }

}
