/*
 * Carries no data; only its type distinguishes it from other signals.
 */
package com.quaronia.main.helpers.events;

/**
 * 重新刷新Feed数据
 *
 */
public class ReloadFeedDataEvent {


    public ReloadFeedDataEvent() {
    }
}
